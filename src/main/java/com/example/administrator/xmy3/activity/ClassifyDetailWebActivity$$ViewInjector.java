/*
 * Binds the WebView with id classifyDetailWeb into mClassifyDetailWeb and sends clicks on
 * base_activity_back to the activity's onClick.
 */
package com.example.administrator.xmy3.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.example.administrator.xmy3.R;

public class ClassifyDetailWebActivity$$ViewInjector
{
  public static void inject( ButterKnife.Finder finder, final com.example.administrator.xmy3.activity.ClassifyDetailWebActivity target, Object source )
  {
    View view;
    view = finder.findRequiredView(source, R.id.classifyDetailWeb, "field 'mClassifyDetailWeb'");
    target.mClassifyDetailWeb = (WebView) view;
    // The back button view is looked up only to attach the listener and is not kept on the target.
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

  public static void reset(com.example.administrator.xmy3.activity.ClassifyDetailWebActivity target)
  {
    // Only the WebView field is cleared; the back button's listener stays in place.
    target.mClassifyDetailWeb = null;
  }
}
