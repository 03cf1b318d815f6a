/*
 * Copies the five views of an AskCommonFragment layout into the fragment's fields and sends clicks
 * on the search text view to the fragment's onClick. ButterKnife.inject in the fragment's
 * onCreateView leads here, and ButterKnife.reset in onDestroyView leads to reset.
 */
package com.example.administrator.xmy3.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.administrator.xmy3.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class AskCommonFragment$$ViewInjector {
  /**
   * Each lookup is required and then cast. A missing id or a view of another type therefore fails
   * here rather than later, and the quoted text names the field in that failure.
   */
  public static void inject(ButterKnife.Finder finder,final AskCommonFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.plv_ask, "field 'plvAsk'");
    target.plvAsk = (PullToRefreshListView) view;
    view = finder.findRequiredView(source, R.id.plv_ask_select, "field 'plvAskSelect'");
    target.plvAskSelect = (PullToRefreshListView) view;
    view = finder.findRequiredView(source, R.id.et_ask_common_search, "field 'etAskCommonSearch'");
    target.etAskCommonSearch = (EditText) view;
    view = finder.findRequiredView(source, R.id.tv_ask_common_search, "field 'tvAskCommonSearch' and method 'onClick'");
    target.tvAskCommonSearch = (TextView) view;
    // The clicked view is not passed on, because the fragment's onClick takes no arguments.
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
   * The fragment's request callbacks check these fields for null, so nulling them tells the
   * callbacks that the view is gone.
   */
  public static void reset(AskCommonFragment target) {
    target.plvAsk = null;
    target.plvAskSelect = null;
    target.etAskCommonSearch = null;
    target.tvAskCommonSearch = null;
    target.rlAskCommonSearch = null;
  }
}
