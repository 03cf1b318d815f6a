/*
 * Connects MeFragment's nineteen view fields to the inflated layout. inject looks each id up in
 * source, casts the view to its field's type and, for the thirteen clickable ones, adds a listener
 * that passes the clicked view to MeFragment.onClick, which tells them apart by id. reset nulls
 * all nineteen fields; it does not remove the listeners.
 */
package com.example.administrator.xmy3.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.administrator.xmy3.R;

public class MeFragment$$ViewInjector {
  /**
   * target is final so each anonymous listener can capture it; every listener calls back into this
   * same fragment instance.
   */
  public static void inject(ButterKnife.Finder finder, final com.example.administrator.xmy3.fragment.MeFragment target, Object source) {
    // One local is reused for every lookup; each lookup is followed right away by the cast and the
    // field assignment.
    View view;
    // The string is the description ButterKnife uses in its error if the id is not in the layout;
    // "and method 'onClick'" marks views that also get a listener.
    view = finder.findRequiredView(source, R.id.iv_me_sign, "field 'ivMeSign' and method 'onClick'");
    // The cast fails with ClassCastException if the layout declares a different widget type for
    // this id.
    target.ivMeSign = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          // p0 is the clicked view, so onClick can switch on its id.
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_me_msg, "field 'ivMeMsg' and method 'onClick'");
    target.ivMeMsg = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // The portrait, name and count views are bound as fields only, with no click listener.
    view = finder.findRequiredView(source, R.id.iv_me_protrait, "field 'ivMeProtrait'");
    target.ivMeProtrait = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_me_name, "field 'tvMeName'");
    target.tvMeName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_me_facus_num, "field 'tvMeFacusNum'");
    target.tvMeFacusNum = (TextView) view;
    // The focus row and its count text are separate fields; only the row receives taps.
    view = finder.findRequiredView(source, R.id.rl_me_focus, "field 'rlMeFocus' and method 'onClick'");
    target.rlMeFocus = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_me_fans_num, "field 'tvMeFansNum'");
    target.tvMeFansNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.rl_me_fans, "field 'rlMeFans' and method 'onClick'");
    target.rlMeFans = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_me_praise_num, "field 'tvMePraiseNum'");
    target.tvMePraiseNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.rl_me_praise, "field 'rlMePraise' and method 'onClick'");
    target.rlMePraise = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_comment_num, "field 'tvCommentNum'");
    target.tvCommentNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.rl_me_comment, "field 'rlMeComment' and method 'onClick'");
    target.rlMeComment = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_friends, "field 'rlFriends' and method 'onClick'");
    target.rlFriends = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_me_post, "field 'rlMePost' and method 'onClick'");
    target.rlMePost = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_me_question, "field 'rlMeQuestion' and method 'onClick'");
    target.rlMeQuestion = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_me_wallet, "field 'rlMeWallet' and method 'onClick'");
    target.rlMeWallet = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_me_set, "field 'rlMeSet' and method 'onClick'");
    target.rlMeSet = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // The star strip is a LinearLayout that MeFragment fills with star images; taps on it reach
    // onClick with the ll_me_stars id.
    view = finder.findRequiredView(source, R.id.ll_me_stars, "field 'llMeStars' and method 'onClick'");
    target.llMeStars = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // The id rl_my_invited_code is stored in a field named rlMeMoneyCode; MeFragment's switch
    // matches the id, not the field name.
    view = finder.findRequiredView(source, R.id.rl_my_invited_code, "field 'rlMeMoneyCode' and method 'onClick'");
    target.rlMeMoneyCode = (RelativeLayout) view;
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
   * Called through ButterKnife.reset from MeFragment.onDestroyView, so these fields stay null
   * until the next inject.
   */
  public static void reset(com.example.administrator.xmy3.fragment.MeFragment target) {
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
    // This is the last of the nineteen fields assigned in inject, so after reset none of
    // MeFragment's bound views is held.
    target.rlMeMoneyCode = null;
  }
}
