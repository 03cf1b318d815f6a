package com.example.administrator.xmy3.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.administrator.xmy3.R;

public class AccountChargeActivity$$ViewInjector {
  public static void inject(final ButterKnife.Finder finder, final com.example.administrator.xmy3.activity.AccountChargeActivity target, Object source) {
    View view;
    // Lookups are required, so a layout lacking any of these ids fails during inject rather than
    // leaving a null field.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = (android.widget.ImageView) view;
    // Both clickable views forward to the one onClick handler, which branches on the view id.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        public void onClick(
          android.view.View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_title_name, "field 'tvTitleName'");
    target.tvTitleName = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.iv_msg, "field 'ivMsg'");
    target.ivMsg = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.iv_more, "field 'ivMore'");
    target.ivMore = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_title_right, "field 'tvTitleRight'");
    target.tvTitleRight = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.et_charge_money, "field 'etChargeMoney'");
    target.etChargeMoney = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.tv_charge, "field 'tvCharge' and method 'onClick'");
    target.tvCharge = (android.widget.TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        public void onClick(
          android.view.View p0) {
          target.onClick(p0);
        }
      });
  }
  /**
   * Clears every injected field so the views are not referenced after the layout is torn down;
   * listeners stay attached to the views.
   */
  public static void reset(com.example.administrator.xmy3.activity.AccountChargeActivity target) {
    target.ivBack = null;
    target.tvTitleName = null;
    target.ivMsg = null;
    target.ivMore = null;
    target.tvTitleRight = null;
    target.etChargeMoney = null;
    target.tvCharge = null;
  }
}
