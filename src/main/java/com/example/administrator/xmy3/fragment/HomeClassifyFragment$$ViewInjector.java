/*
 * Finds the RecyclerView with id homeClassifyFgtRv in source, casts it and stores it in the
 * fragment's mHomeClassifyFgtRv; reset clears that field again when the fragment's view is torn
 * down.
 */
package com.example.administrator.xmy3.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.example.administrator.xmy3.R;

public class HomeClassifyFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.example.administrator.xmy3.fragment.HomeClassifyFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.homeClassifyFgtRv, "field 'mHomeClassifyFgtRv'");
    target.mHomeClassifyFgtRv = (RecyclerView) view;
  }

  public static void reset(com.example.administrator.xmy3.fragment.HomeClassifyFragment target) {
    target.mHomeClassifyFgtRv = null;
  }
}
