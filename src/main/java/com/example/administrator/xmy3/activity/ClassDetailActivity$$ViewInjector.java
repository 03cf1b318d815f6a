/*
 * Binds the WebView with id homeClassDetailWeb into mHomeClassDetailWeb and routes clicks on
 * base_activity_back to the activity's onClick.
 */
package com.example.administrator.xmy3.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.example.administrator.xmy3.R;

public class ClassDetailActivity$$ViewInjector
{
  public static void inject( ButterKnife.Finder finder, final com.example.administrator.xmy3.activity.ClassDetailActivity target, Object source )
  {
    View view;
    view = finder.findRequiredView(source, R.id.homeClassDetailWeb, "field 'mHomeClassDetailWeb'");
    target.mHomeClassDetailWeb = (WebView) view;
    // The back button's view is found only to attach the listener; it is not stored on the target.
    view = finder.findRequiredView(source, R.id.base_activity_back, "method 'onClick'");
    view.setOnClickListener(
      new android.view.View.OnClickListener()
      {
        public void onClick(android.view.View p0)
        {
          target.onClick(p0);
        }
      });
  }

  public static void reset(com.example.administrator.xmy3.activity.ClassDetailActivity target)
  {
    // Only the WebView field is cleared; the click listener stays on the back button.
    target.mHomeClassDetailWeb = null;
  }
}
