/*
 * Binds the RecyclerView of HomeClassifyDetailActivity under homeClassify2DetailRv, failing if the
 * source lacks that id; reset clears the field so the activity stops holding the view.
 */
package com.example.administrator.xmy3.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.example.administrator.xmy3.R;

public class HomeClassifyDetailActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.example.administrator.xmy3.activity.HomeClassifyDetailActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.homeClassify2DetailRv, "field 'mHomeClassify2DetailRv'");
    target.mHomeClassify2DetailRv = (RecyclerView) view;
  }

  public static void reset(com.example.administrator.xmy3.activity.HomeClassifyDetailActivity target) {
    target.mHomeClassify2DetailRv = null;
  }
}
