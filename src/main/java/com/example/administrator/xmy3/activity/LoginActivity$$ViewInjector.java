/*
 * Binds the login button and the text view under it from the given source into LoginActivity's
 * fields, and sends clicks on both to the activity's onClick; reset drops the two references
 * again.
 */
package com.example.administrator.xmy3.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.administrator.xmy3.R;

public class LoginActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final LoginActivity target, Object source) {
    View view;
    // findRequiredView throws when the id is absent, so the cast and listener below always get a
    // view; the quoted text only names this binding in that error.
    view = finder.findRequiredView(source, R.id.login_btn, "field 'loginBtn' and method 'onClick'");
    target.loginBtn = (Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.login_tv, "field 'loginTv' and method 'onClick'");
    target.loginTv = (TextView) view;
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
   * Clears both fields so the activity no longer holds its views once unbound.
   */
  public static void reset(LoginActivity target) {
    target.loginBtn = null;
    target.loginTv = null;
  }
}
