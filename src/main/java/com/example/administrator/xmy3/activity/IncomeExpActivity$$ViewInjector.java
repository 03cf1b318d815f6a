/*
 * Binds each view in IncomeExpActivity's layout to its matching field and routes three views'
 * clicks to the activity's onClick. inject looks up every id in source through the Finder, casts
 * the view to the field's type and stores it. findRequiredView gets a text naming the field, and
 * the method where one is bound, to use if the view cannot be found. reset clears the same ten
 * fields afterwards.
 */
package com.example.administrator.xmy3.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.administrator.xmy3.R;

public class IncomeExpActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final IncomeExpActivity target, Object source) {
    View view;
    // The back icon is one of three views whose clicks all reach target.onClick, which tells them
    // apart by view id.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = (ImageView) view;
    // The listener passes the clicked view along unchanged, so the activity's switch on getId sees
    // the real source.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_title_name, "field 'tvTitleName'");
    target.tvTitleName = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_msg, "field 'ivMsg'");
    target.ivMsg = (ImageView) view;
    view = finder.findRequiredView(source, R.id.iv_more, "field 'ivMore'");
    target.ivMore = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_title_right, "field 'tvTitleRight'");
    target.tvTitleRight = (TextView) view;
    // This is the income tab label; together with the expense label below, it drives tab switching
    // in the activity.
    view = finder.findRequiredView(source, R.id.tv_income_exp_imcome, "field 'tvIncomeExpImcome' and method 'onClick'");
    target.tvIncomeExpImcome = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_income_exp_exp, "field 'tvIncomeExpExp' and method 'onClick'");
    target.tvIncomeExpExp = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0) {
          target.onClick(p0);
        }
      });
    // The underlines are bound as TextViews so the activity can keep them in one TextView array
    // with the labels.
    view = finder.findRequiredView(source, R.id.tv_income_exp_income_line, "field 'tvIncomeExpIncomeLine'");
    target.tvIncomeExpIncomeLine = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_income_exp_exp_line, "field 'tvIncomeExpExpLine'");
    target.tvIncomeExpExpLine = (TextView) view;
    view = finder.findRequiredView(source, R.id.vp_income_exp, "field 'vpIncomeExp'");
    target.vpIncomeExp = (ViewPager) view;
  }

  /**
   * Nulls exactly the ten fields that inject assigned; the click listeners set on the views are
   * not touched here.
   */
  public static void reset(IncomeExpActivity target) {
    target.ivBack = null;
    target.tvTitleName = null;
    target.ivMsg = null;
    target.ivMore = null;
    target.tvTitleRight = null;
    target.tvIncomeExpImcome = null;
    target.tvIncomeExpExp = null;
    target.tvIncomeExpIncomeLine = null;
    target.tvIncomeExpExpLine = null;
    target.vpIncomeExp = null;
  }
}
