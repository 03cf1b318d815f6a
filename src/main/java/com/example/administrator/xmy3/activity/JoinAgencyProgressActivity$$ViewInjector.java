/*
 * Binds the three number fields of JoinAgencyProgressActivity's layout: total, finished and
 * unfinished. reset nulls them again.
 */
package com.example.administrator.xmy3.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.administrator.xmy3.R;

public class JoinAgencyProgressActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final JoinAgencyProgressActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.totalNumTv, "field 'mTotalNumTv'");
    target.mTotalNumTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.finishNumTv, "field 'mFinishNumTv'");
    target.mFinishNumTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.unFinishNumTv, "field 'mUnFinishNumTv'");
    target.mUnFinishNumTv = (TextView) view;
  }

  /**
   * Clears exactly the three fields that inject set.
   */
  public static void reset(JoinAgencyProgressActivity target) {
    target.mTotalNumTv = null;
    target.mFinishNumTv = null;
    target.mUnFinishNumTv = null;
  }
}
