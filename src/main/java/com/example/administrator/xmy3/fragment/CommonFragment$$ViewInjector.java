/*
 * Binds five views from CommonFragment's inflated layout to its fields by resource id, casting
 * each found view to the field's type. Clicks on the search text view go to the fragment's
 * onClick. reset nulls the same five fields, so inject must run once the view exists, and reset
 * when that view is torn down.
 */
package com.example.administrator.xmy3.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.administrator.xmy3.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class CommonFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final CommonFragment target, Object source) {
    View view;
    // The description string names the field, and ButterKnife puts it in the error raised when the
    // id is missing from the layout.
    view = finder.findRequiredView(source, R.id.plv_common, "field 'plvCommon'");
    target.plvCommon = (PullToRefreshListView) view;
    view = finder.findRequiredView(source, R.id.plv_common_shang, "field 'plvCommonShang'");
    target.plvCommonShang = (PullToRefreshListView) view;
    view = finder.findRequiredView(source, R.id.et_post_bar_common_search, "field 'etPostBarCommonSearch'");
    target.etPostBarCommonSearch = (EditText) view;
    view = finder.findRequiredView(source, R.id.post_bar_tv_common_search, "field 'postBarTvCommonSearch' and method 'onClick'");
    target.postBarTvCommonSearch = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onClick();
        }
      });
    view = finder.findRequiredView(source, R.id.rl_common_search, "field 'rlCommonSearch'");
    target.rlCommonSearch = (RelativeLayout) view;
  }

  public static void reset(CommonFragment target) {
    target.plvCommon = null;
    target.plvCommonShang = null;
    target.etPostBarCommonSearch = null;
    target.postBarTvCommonSearch = null;
    target.rlCommonSearch = null;
  }
}
