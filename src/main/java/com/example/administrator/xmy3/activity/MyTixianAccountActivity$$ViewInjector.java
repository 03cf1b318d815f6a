/*
 * Binds MyTixianAccountActivity's title texts, three input fields and bottom button to views in
 * its layout, and sends clicks on the bottom button and the back icon to the activity's single
 * onClick handler. inject must run after the layout is set. reset drops the field references but
 * leaves the click listeners on the views.
 */
package com.example.administrator.xmy3.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.administrator.xmy3.R;

public class MyTixianAccountActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.example.administrator.xmy3.activity.MyTixianAccountActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title_name, "field 'tvTitleName'");
    target.tvTitleName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_title_right, "field 'tvTitleRight'");
    target.tvTitleRight = (TextView) view;
    view = finder.findRequiredView(source, R.id.alipayAccount, "field 'mAlipayAccount'");
    target.mAlipayAccount = (EditText) view;
    view = finder.findRequiredView(source, R.id.username, "field 'mUsername'");
    target.mUsername = (EditText) view;
    view = finder.findRequiredView(source, R.id.contactTel, "field 'mContactTel'");
    target.mContactTel = (EditText) view;
    // The bottom button is both stored and wired, so onClick can tell it apart from the back icon
    // only by view id.
    view = finder.findRequiredView(source, R.id.bottomBtn, "field 'mBottomBtn' and method 'onClick'");
    target.mBottomBtn = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // The back icon gets a listener but no field, which is why reset has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  public static void reset(com.example.administrator.xmy3.activity.MyTixianAccountActivity target) {
    target.tvTitleName = null;
    target.tvTitleRight = null;
    target.mAlipayAccount = null;
    target.mUsername = null;
    target.mContactTel = null;
    target.mBottomBtn = null;
  }
}
