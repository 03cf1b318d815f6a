/*
 * Binds MyIncomeActivity's view fields to views found by id in the source, and routes clicks on
 * the back icon and the withdraw text to the activity's OnClick; reset nulls the same thirteen
 * fields. inject must run after the layout is set. Each lookup is required, so a missing id makes
 * the finder fail with an error that quotes the description string.
 */
package com.example.administrator.xmy3.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.administrator.xmy3.R;

public class MyIncomeActivity$$ViewInjector {
  /**
   * Each lookup reuses the local view. A listener is therefore attached right after the cast,
   * before view is pointed at the next id. Both click listeners forward to the same OnClick, which
   * tells them apart by view id.
   */
  public static void inject(ButterKnife.Finder finder, final MyIncomeActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'OnClick'");
    target.ivBack = (ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_title_name, "field 'tvTitleName'");
    target.tvTitleName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tv_money'");
    target.tv_money = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_is_member, "field 'tv_is_member'");
    target.tv_is_member = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_withdraw, "field 'tv_withdraw' and method 'OnClick'");
    target.tv_withdraw = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.OnClick(p0);
        }
      });
    // The three Num/Price pairs, downTotal and teacherNum only display values and get no listener.
    view = finder.findRequiredView(source, R.id.oneNum, "field 'mOneNum'");
    target.mOneNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.onePrice, "field 'mOnePrice'");
    target.mOnePrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.twoNum, "field 'mTwoNum'");
    target.mTwoNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.twoPrice, "field 'mTwoPrice'");
    target.mTwoPrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.threeNum, "field 'mThreeNum'");
    target.mThreeNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.threePrice, "field 'mThreePrice'");
    target.mThreePrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.downTotal, "field 'downTotal'");
    target.downTotal = (TextView) view;
    view = finder.findRequiredView(source, R.id.teacherNum, "field 'teacherNum'");
    target.teacherNum = (TextView) view;
  }

  /**
   * Nulls every field that inject set, so the activity keeps no view references; the click
   * listeners stay on the views themselves.
   */
  public static void reset(MyIncomeActivity target) {
    target.ivBack = null;
    target.tvTitleName = null;
    target.tv_money = null;
    target.tv_is_member = null;
    target.tv_withdraw = null;
    target.mOneNum = null;
    target.mOnePrice = null;
    target.mTwoNum = null;
    target.mTwoPrice = null;
    target.mThreeNum = null;
    target.mThreePrice = null;
    target.downTotal = null;
    target.teacherNum = null;
  }
}
