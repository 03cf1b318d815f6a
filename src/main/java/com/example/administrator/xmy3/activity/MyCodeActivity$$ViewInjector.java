/*
 * Binds eight views of MyCodeActivity from the given source into its fields. Clicks on the back
 * icon and on the rl_my_code row go to the activity's onClick. The title views, the icons and the
 * code image are bound only as fields, with no listener. reset nulls all eight references.
 */
package com.example.administrator.xmy3.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.administrator.xmy3.R;

public class MyCodeActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MyCodeActivity target, Object source) {
    View view;
    // findRequiredView throws for a missing id, so every field below ends up with a view.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = (ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // From here only the field is assigned; these views get no click listener.
    view = finder.findRequiredView(source, R.id.tv_title_name, "field 'tvTitleName'");
    target.tvTitleName = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_msg, "field 'ivMsg'");
    target.ivMsg = (ImageView) view;
    view = finder.findRequiredView(source, R.id.iv_more, "field 'ivMore'");
    target.ivMore = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_title_right, "field 'tvTitleRight'");
    target.tvTitleRight = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_my_code_next, "field 'ivMyCodeNext'");
    target.ivMyCodeNext = (ImageView) view;
    view = finder.findRequiredView(source, R.id.iv_mycode_code, "field 'ivMycodeCode'");
    target.ivMycodeCode = (ImageView) view;
    // The row is the second view routed to onClick, where it starts the change-code flow.
    view = finder.findRequiredView(source, R.id.rl_my_code, "field 'rlMyCode' and method 'onClick'");
    target.rlMyCode = (RelativeLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Drops every bound view reference so the activity stops holding its layout.
   */
  public static void reset(MyCodeActivity target) {
    target.ivBack = null;
    target.tvTitleName = null;
    target.ivMsg = null;
    target.ivMore = null;
    target.tvTitleRight = null;
    target.ivMyCodeNext = null;
    target.ivMycodeCode = null;
    target.rlMyCode = null;
  }
}
