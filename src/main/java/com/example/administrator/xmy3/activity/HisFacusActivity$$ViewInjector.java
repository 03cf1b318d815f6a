/*
 * Binds the five views of HisFacusActivity from the given source and sends clicks on the back and
 * more icons to the activity's onClick, passing the tapped view along; reset sets the same five
 * fields back to null.
 */
package com.example.administrator.xmy3.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.administrator.xmy3.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class HisFacusActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final HisFacusActivity target, Object source) {
    View view;
    // findRequiredView raises an error when the id is missing from the source, and the quoted text
    // names the field and method in that error.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_title_name, "field 'tvTitleName'");
    target.tvTitleName = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_msg, "field 'ivMsg'");
    target.ivMsg = (ImageView) view;
    view = finder.findRequiredView(source, R.id.iv_more, "field 'ivMore' and method 'onClick'");
    target.ivMore = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // The list is found under plv_his_focus, the same id the fans screen reads from the shared
    // his_focus layout.
    view = finder.findRequiredView(source, R.id.plv_his_focus, "field 'plvHisFocus'");
    target.plvHisFocus = (PullToRefreshListView) view;
  }

  public static void reset(HisFacusActivity target) {
    target.ivBack = null;
    target.tvTitleName = null;
    target.ivMsg = null;
    target.ivMore = null;
    target.plvHisFocus = null;
  }
}
