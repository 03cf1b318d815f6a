/*
 * Looks up the icon, label and clickable row of a HomeClassify2Adapter item by the
 * item_home_classify ids and stores them in the holder; reset nulls the same three fields.
 */
package com.example.administrator.xmy3.adapter.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.administrator.xmy3.R;

public class HomeClassify2Adapter$ViewHolder$$ViewInjector {
  /**
   * findRequiredView throws rather than returning null when an id is missing, naming the field in
   * its message, so the casts below never see null.
   */
  public static void inject(ButterKnife.Finder finder, final HomeClassify2Adapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_home_classify_iv, "field 'mItemHomeClassify2Iv'");
    target.mItemHomeClassify2Iv = (ImageView) view;
    view = finder.findRequiredView(source, R.id.item_home_classify_tv, "field 'mItemHomeClassify2Tv'");
    target.mItemHomeClassify2Tv = (TextView) view;
    view = finder.findRequiredView(source, R.id.item_home_classify_ll, "field 'mItemHomeClassify2Ll'");
    target.mItemHomeClassify2Ll = (LinearLayout) view;
  }

  public static void reset(HomeClassify2Adapter.ViewHolder target) {
    target.mItemHomeClassify2Iv = null;
    target.mItemHomeClassify2Tv = null;
    target.mItemHomeClassify2Ll = null;
  }
}
