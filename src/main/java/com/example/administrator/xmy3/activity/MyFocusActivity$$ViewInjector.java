/*
 * Binds the six views of a MyFocusActivity, looked up by id in its layout, and clears them again.
 * inject stores each cast view on the target and gives only the back image a click listener. That
 * listener forwards to the target's no-argument onClick. reset nulls the same six fields that
 * inject set.
 */
package com.example.administrator.xmy3.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.administrator.xmy3.R;

public class MyFocusActivity$$ViewInjector {
  public static void inject(final ButterKnife.Finder finder, final com.example.administrator.xmy3.activity.MyFocusActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = (ImageView) view;
    // Forwards the back tap to onClick(), which finishes the activity.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(android.view.View p0) {
          target.onClick();
        }
      });
    // These views, including the list, are bound without listeners. The activity fills the title
    // text and the list itself.
    view = finder.findRequiredView(source, R.id.tv_title_name, "field 'tvTitleName'");
    target.tvTitleName = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_msg, "field 'ivMsg'");
    target.ivMsg = (ImageView) view;
    view = finder.findRequiredView(source, R.id.iv_more, "field 'ivMore'");
    target.ivMore = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_title_right, "field 'tvTitleRight'");
    target.tvTitleRight = (TextView) view;
    view = finder.findRequiredView(source, R.id.lv_my_focus, "field 'lvMyFocus'");
    target.lvMyFocus = (ListView) view;
  }

  public static void reset(com.example.administrator.xmy3.activity.MyFocusActivity target) {
    target.ivBack = null;
    target.tvTitleName = null;
    target.ivMsg = null;
    target.ivMore = null;
    target.tvTitleRight = null;
    target.lvMyFocus = null;
  }
}
