/*
 * Connects WithDrawHistoryActivity's fields to the views in its inflated layout and sends taps on
 * the back image to the activity's OnClick method; reset later nulls every bound field. inject has
 * to run after the layout is set, because each lookup searches source for the id.
 */
package com.example.administrator.xmy3.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.administrator.xmy3.R;

public class WithDrawHistoryActivity$$ViewInjector {
  /**
   * findRequiredView fails instead of returning null when an id is absent, and the quoted text
   * names the field in that error.
   */
  public static void inject(ButterKnife.Finder finder, final WithDrawHistoryActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'OnClick'");
    target.ivBack = (ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_title_name, "field 'tvTitleName'");
    target.tvTitleName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_no_data, "field 'tv_no_data'");
    target.tv_no_data = (TextView) view;
    view = finder.findRequiredView(source, R.id.rv_withdraw_history, "field 'rv_withdraw_history'");
    target.rv_withdraw_history = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.swipe_layout, "field 'swipe_layout'");
    target.swipe_layout = (SwipeRefreshLayout) view;
  }

  /**
   * Nulls the same five fields that inject assigns, so the activity holds no view references after
   * it is reset.
   */
  public static void reset(WithDrawHistoryActivity target) {
    target.ivBack = null;
    target.tvTitleName = null;
    target.tv_no_data = null;
    target.rv_withdraw_history = null;
    target.swipe_layout = null;
  }
}
