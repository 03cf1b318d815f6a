/*
 * Binds the views of MeActivity's layout to its fields and routes their clicks back to it. inject
 * looks up each view by id in source, casts it to the field's type and stores it on target. For
 * each clickable view it also installs a listener that forwards the clicked view to
 * target.onClick, which then switches on the view id. reset nulls the same fields again. inject
 * must run once the layout is in place, since every lookup is required.
 */
package com.example.administrator.xmy3.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.administrator.xmy3.R;

/**
 * Holds no state; both methods are static and act only on the target passed in.
 */
public class MeActivity$$ViewInjector {
  /**
   * Binds 21 fields and installs 17 click listeners, one view at a time in the order shown. source
   * is the object the finder searches; when called through ButterKnife.inject(Activity) it is the
   * activity itself. The single local view is reused for every lookup.
   */
  public static void inject(ButterKnife.Finder finder, final com.example.administrator.xmy3.activity.MeActivity target, Object source) {
    View view;
    // findRequiredView fails with an exception when the id is absent from the view tree, and the
    // quoted text names the field and method that needed it. The cast that follows throws
    // ClassCastException if the layout declares a different view type for this id.
    view = finder.findRequiredView(source, R.id.iv_me_sign, "field 'ivMeSign' and method 'onClick'");
    target.ivMeSign = (ImageView) view;
    // Each listener only forwards the clicked view, so all click handling lives in
    // MeActivity.onClick. target is final so that the anonymous listener can capture it.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_me_msg, "field 'ivMeMsg' and method 'onClick'");
    target.ivMeMsg = (ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_me_protrait, "field 'ivMeProtrait' and method 'onClick'");
    target.ivMeProtrait = (ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View p0) {
          target.onClick(p0);
        }
      });
    // Text views for the name and the counts get no listener; the activity only writes text into
    // them.
    view = finder.findRequiredView(source, R.id.tv_me_name, "field 'tvMeName'");
    target.tvMeName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_me_facus_num, "field 'tvMeFacusNum'");
    target.tvMeFacusNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.rl_me_focus, "field 'rlMeFocus' and method 'onClick'");
    target.rlMeFocus = (RelativeLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_me_fans_num, "field 'tvMeFansNum'");
    target.tvMeFansNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.rl_me_fans, "field 'rlMeFans' and method 'onClick'");
    target.rlMeFans = (RelativeLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_me_praise_num, "field 'tvMePraiseNum'");
    target.tvMePraiseNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.rl_me_praise, "field 'rlMePraise' and method 'onClick'");
    target.rlMePraise = (RelativeLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_comment_num, "field 'tvCommentNum'");
    target.tvCommentNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.rl_me_comment, "field 'rlMeComment' and method 'onClick'");
    target.rlMeComment = (RelativeLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_friends, "field 'rlFriends' and method 'onClick'");
    target.rlFriends = (RelativeLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_me_post, "field 'rlMePost' and method 'onClick'");
    target.rlMePost = (RelativeLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_me_question, "field 'rlMeQuestion' and method 'onClick'");
    target.rlMeQuestion = (RelativeLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_me_wallet, "field 'rlMeWallet' and method 'onClick'");
    target.rlMeWallet = (RelativeLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_me_set, "field 'rlMeSet' and method 'onClick'");
    target.rlMeSet = (RelativeLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_me_stars, "field 'llMeStars' and method 'onClick'");
    target.llMeStars = (LinearLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View p0) {
          target.onClick(p0);
        }
      });
    // The view id rl_my_invited_code and the field rlMeMoneyCode differ in name, so searching for
    // one will not find the other.
    view = finder.findRequiredView(source, R.id.rl_my_invited_code, "field 'rlMeMoneyCode' and method 'onClick'");
    target.rlMeMoneyCode = (RelativeLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_me_activity_back, "field 'ivMeActivityBack' and method 'onClick'");
    target.ivMeActivityBack = (ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_me_about_us, "field 'rlMeAboutUs' and method 'onClick'");
    target.rlMeAboutUs = (RelativeLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View p0) {
          target.onClick(p0);
        }
      });
    // This view is looked up only to attach a click listener. No field holds it, so reset has
    // nothing to clear for it and its listener stays in place.
    view = finder.findRequiredView(source, R.id.rl_become_agency, "method 'onClick'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View p0) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Clears the 21 references inject set. The listeners stay on their views and still hold target.
   * After this call, any use of these fields throws NullPointerException until inject runs again.
   */
  public static void reset(com.example.administrator.xmy3.activity.MeActivity target) {
    target.ivMeSign = null;
    target.ivMeMsg = null;
    target.ivMeProtrait = null;
    target.tvMeName = null;
    target.tvMeFacusNum = null;
    target.rlMeFocus = null;
    target.tvMeFansNum = null;
    target.rlMeFans = null;
    target.tvMePraiseNum = null;
    target.rlMePraise = null;
    target.tvCommentNum = null;
    target.rlMeComment = null;
    target.rlFriends = null;
    target.rlMePost = null;
    target.rlMeQuestion = null;
    target.rlMeWallet = null;
    target.rlMeSet = null;
    target.llMeStars = null;
    target.rlMeMoneyCode = null;
    target.ivMeActivityBack = null;
    target.rlMeAboutUs = null;
  }
}
