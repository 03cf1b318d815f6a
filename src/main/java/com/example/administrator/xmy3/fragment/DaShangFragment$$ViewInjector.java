/*
 * Binds the views of a DaShangFragment. inject looks up each required view by id in the given
 * source, casts it into the matching fragment field, and attaches the search button's click
 * handler. reset nulls those same five fields so the fragment no longer holds views once its
 * layout is gone. inject must run before any of these fields is used, and reset pairs with it when
 * the view is torn down.
 */
package com.example.administrator.xmy3.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.administrator.xmy3.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class DaShangFragment$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final DaShangFragment target, Object source) {
        View view;
        // findRequiredView throws, naming the quoted field, if the id is missing from the source,
        // so a layout without any one of these ids stops injection.
        view = finder.findRequiredView(source, R.id.plv_buy_shang, "field 'plvCommonShang'");
        target.plvCommonShang = (PullToRefreshListView) view;
        view = finder.findRequiredView(source, R.id.plv_buy, "field 'plvCommon'");
        target.plvCommon = (PullToRefreshListView) view;
        view = finder.findRequiredView(source, R.id.et_post_bar_buy_search, "field 'etPostBarBuySearch'");
        target.etPostBarBuySearch = (EditText) view;
        view = finder.findRequiredView(source, R.id.post_bar_tv_buy_search, "field 'postBarTvBuySearch' and method 'onClick'");
        target.postBarTvBuySearch = (TextView) view;
        // The listener forwards every click to the fragment's no-argument onClick, which reruns
        // the search with the trimmed field text.
        view.setOnClickListener(
            new View.OnClickListener() {
                @Override
                public void onClick(
                    View p0) {
                    target.onClick();
                }
            });
        view = finder.findRequiredView(source, R.id.rl_buy_search, "field 'rlBuySearch'");
        target.rlBuySearch = (RelativeLayout) view;
    }

    public static void reset(DaShangFragment target) {
        target.plvCommonShang = null;
        target.plvCommon = null;
        target.etPostBarBuySearch = null;
        target.postBarTvBuySearch = null;
        target.rlBuySearch = null;
    }
}
