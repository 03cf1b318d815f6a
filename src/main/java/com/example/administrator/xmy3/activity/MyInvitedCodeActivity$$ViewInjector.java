/*
 * Binds four text fields of MyInvitedCodeActivity and wires the back icon and both copy buttons to
 * its OnClick; reset clears only the four fields. Every lookup is required, so a layout lacking
 * any of these ids makes inject fail.
 */
package com.example.administrator.xmy3.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.administrator.xmy3.R;

public class MyInvitedCodeActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MyInvitedCodeActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title_name, "field 'tvTitleName'");
    target.tvTitleName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_title_right, "field 'tvTitleRight'");
    target.tvTitleRight = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_my_code, "field 'tv_my_code'");
    target.tv_my_code = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_my_leader_code, "field 'tv_my_leader_code'");
    target.tv_my_leader_code = (TextView) view;
    // These three views are looked up only to attach listeners, so they have no field and reset
    // has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'OnClick'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_copy_my_code, "method 'OnClick'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_copy_leader_code, "method 'OnClick'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.OnClick(p0);
        }
      });
  }

  /**
   * Listeners set in inject stay on the views; only the field references are dropped.
   */
  public static void reset(MyInvitedCodeActivity target) {
    target.tvTitleName = null;
    target.tvTitleRight = null;
    target.tv_my_code = null;
    target.tv_my_leader_code = null;
  }
}
