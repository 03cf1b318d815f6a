/*
 * Fills a HomeClassifyAdapter holder's icon, label and row fields from the item_home_classify2
 * ids, which belong to the layout that adapter inflates; reset sets all three back to null.
 */
package com.example.administrator.xmy3.adapter.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.administrator.xmy3.R;

public class HomeClassifyAdapter$ViewHolder$$ViewInjector {
  /**
   * Reached through ButterKnife.inject in the holder's constructor. A missing id throws, with the
   * quoted field name in the message, instead of leaving a field null.
   */
  public static void inject(ButterKnife.Finder finder, final HomeClassifyAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_home_classify2_iv, "field 'mItemHomeClassify2Iv'");
    target.mItemHomeClassify2Iv = (ImageView) view;
    view = finder.findRequiredView(source, R.id.item_home_classify2_tv, "field 'mItemHomeClassify2Tv'");
    target.mItemHomeClassify2Tv = (TextView) view;
    view = finder.findRequiredView(source, R.id.item_home_classify2_ll, "field 'mItemHomeClassify2Ll'");
    target.mItemHomeClassify2Ll = (LinearLayout) view;
  }

  public static void reset(HomeClassifyAdapter.ViewHolder target) {
    target.mItemHomeClassify2Iv = null;
    target.mItemHomeClassify2Tv = null;
    target.mItemHomeClassify2Ll = null;
  }
}
