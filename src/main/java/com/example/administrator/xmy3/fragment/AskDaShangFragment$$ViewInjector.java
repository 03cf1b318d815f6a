/*
 * Puts the five views of an AskDaShangFragment layout into the fragment's fields and forwards
 * clicks on the search text view to the fragment's onClick. The fragment calls it through
 * ButterKnife.inject when its view is created, and calls reset through ButterKnife.reset when the
 * view is destroyed.
 */
package com.example.administrator.xmy3.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.administrator.xmy3.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class AskDaShangFragment$$ViewInjector {
  /**
   * Every view here is required and cast straight to the field's type. A wrong or missing id fails
   * at injection time, and the quoted description names the field concerned.
   */
  public static void inject(ButterKnife.Finder finder,final AskDaShangFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.plv_ask, "field 'plvAsk'");
    target.plvAsk = (PullToRefreshListView) view;
    view = finder.findRequiredView(source, R.id.plv_ask_select, "field 'plvAskSelect'");
    target.plvAskSelect = (PullToRefreshListView) view;
    view = finder.findRequiredView(source, R.id.et_ask_common_search, "field 'etAskCommonSearch'");
    target.etAskCommonSearch = (EditText) view;
    view = finder.findRequiredView(source, R.id.tv_ask_common_search, "field 'tvAskCommonSearch' and method 'onClick'");
    target.tvAskCommonSearch = (TextView) view;
    // The listener ignores the clicked view and calls the fragment's no-argument onClick.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onClick();
        }
      });
    view = finder.findRequiredView(source, R.id.rl_ask_common_search, "field 'rlAskCommonSearch'");
    target.rlAskCommonSearch = (RelativeLayout) view;
  }

  /**
   * Clearing the fields is what the fragment's request callbacks rely on: they return early once a
   * view field is null.
   */
  public static void reset(AskDaShangFragment target) {
    target.plvAsk = null;
    target.plvAskSelect = null;
    target.etAskCommonSearch = null;
    target.tvAskCommonSearch = null;
    target.rlAskCommonSearch = null;
  }
}
