/*
 * Binds MyWalletActivity's header views, balance text and menu rows to its layout, and hooks every
 * clickable row to the activity's one onClick method, which switches on the view id. Each lookup
 * goes through the finder with a description naming the field or method, so a layout lacking one
 * of these ids fails at binding time. reset nulls only the twelve stored fields; four rows are
 * wired for clicks without being kept as fields.
 */
package com.example.administrator.xmy3.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.administrator.xmy3.R;

public class MyWalletActivity$$ViewInjector {
  /**
   * Must run after the layout is inflated, since every id is looked up in the view hierarchy of
   * source. target is final so the anonymous listeners can call back into it.
   */
  public static void inject(ButterKnife.Finder finder, final com.example.administrator.xmy3.activity.MyWalletActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // ivMsg, ivMore and tvTitleCancel are only stored; no click listener is attached to them here.
    view = finder.findRequiredView(source, R.id.iv_msg, "field 'ivMsg'");
    target.ivMsg = (ImageView) view;
    view = finder.findRequiredView(source, R.id.iv_more, "field 'ivMore'");
    target.ivMore = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_title_name, "field 'tvTitleName'");
    target.tvTitleName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_title_right, "field 'tvTitleRight' and method 'onClick'");
    target.tvTitleRight = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_my_wallet_balance, "field 'tvMyWalletBalance'");
    target.tvMyWalletBalance = (TextView) view;
    view = finder.findRequiredView(source, R.id.rl_my_wallet_charge, "field 'rlMyWalletCharge' and method 'onClick'");
    target.rlMyWalletCharge = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_my_wallet_withdraw, "field 'rlMyWalletWithdraw' and method 'onClick'");
    target.rlMyWalletWithdraw = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_my_wallet_donate, "field 'rlMyWalletDonate' and method 'onClick'");
    target.rlMyWalletDonate = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_title_cancel, "field 'tvTitleCancel'");
    target.tvTitleCancel = (TextView) view;
    // The set-password and modify-password rows both forward to onClick; the activity shows only
    // one of them at a time.
    view = finder.findRequiredView(source, R.id.rl_set_code_down, "field 'rlSetCodeDown' and method 'onClick'");
    target.rlSetCodeDown = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_set_modify_psd, "field 'rlSetModifyPsd' and method 'onClick'");
    target.rlSetModifyPsd = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // From here on, the four rows get listeners without being kept in fields, so reset leaves them
    // untouched.
    view = finder.findRequiredView(source, R.id.rl_my_income_code, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_withdraw_history, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_my_income, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_my_tixian_account, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Clears the stored references so the activity no longer holds the views; the click listeners
   * stay on the views and still point at target.
   */
  public static void reset(com.example.administrator.xmy3.activity.MyWalletActivity target) {
    target.ivBack = null;
    target.ivMsg = null;
    target.ivMore = null;
    target.tvTitleName = null;
    target.tvTitleRight = null;
    target.tvMyWalletBalance = null;
    target.rlMyWalletCharge = null;
    target.rlMyWalletWithdraw = null;
    target.rlMyWalletDonate = null;
    target.tvTitleCancel = null;
    target.rlSetCodeDown = null;
    target.rlSetModifyPsd = null;
  }
}
