/*
 * Wires the eight views of a HomeRecommendAdapter row from the item_home_recommend ids into the
 * holder: image, title, time, money, share, row container, click count and the wing text. reset
 * sets the same eight fields back to null. The holder's constructor triggers inject through
 * ButterKnife.inject, with the inflated row as source.
 */
package com.example.administrator.xmy3.adapter.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.administrator.xmy3.R;

public class HomeRecommendAdapter$ViewHolder$$ViewInjector {
  /**
   * Lookups run in field order and each throws on a missing id, so inject either fills all eight
   * fields or stops with an exception naming the first absent one.
   */
  public static void inject(ButterKnife.Finder finder, final HomeRecommendAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_home_recommend_iv, "field 'mItemHomeRecommendIv'");
    target.mItemHomeRecommendIv = (ImageView) view;
    view = finder.findRequiredView(source, R.id.item_home_recommend_tv, "field 'mItemHomeRecommendTv'");
    target.mItemHomeRecommendTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.item_home_recommend_time_tv, "field 'mItemHomeRecommendTimeTv'");
    target.mItemHomeRecommendTimeTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.item_home_recommend_money_tv, "field 'mItemHomeRecommendMoneyTv'");
    target.mItemHomeRecommendMoneyTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.item_home_recommend_share_tv, "field 'mItemHomeRecommendShareTv'");
    target.mItemHomeRecommendShareTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.item_home_recommend_ll, "field 'mItemHomeRecommendLl'");
    target.mItemHomeRecommendLl = (LinearLayout) view;
    // The last two fields keep the raw id spelling as their Java names, so the quoted names here
    // match the ids themselves.
    view = finder.findRequiredView(source, R.id.item_home_recommend_click_count_tv, "field 'item_home_recommend_click_count_tv'");
    target.item_home_recommend_click_count_tv = (TextView) view;
    view = finder.findRequiredView(source, R.id.item_home_recommend_wing_tv, "field 'item_home_recommend_wing_tv'");
    target.item_home_recommend_wing_tv = (TextView) view;
  }

  public static void reset(HomeRecommendAdapter.ViewHolder target) {
    target.mItemHomeRecommendIv = null;
    target.mItemHomeRecommendTv = null;
    target.mItemHomeRecommendTimeTv = null;
    target.mItemHomeRecommendMoneyTv = null;
    target.mItemHomeRecommendShareTv = null;
    target.mItemHomeRecommendLl = null;
    target.item_home_recommend_click_count_tv = null;
    target.item_home_recommend_wing_tv = null;
  }
}
