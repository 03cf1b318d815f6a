/*
 * Binds each view field of a UsersSpaceActivity to the view found under its layout id, and routes
 * clicks on eleven of those views to the activity's single onClick(View) handler. inject looks up
 * every id through the given ButterKnife Finder against source and casts the result to the field's
 * declared type. Where the description string names a method, it also attaches an anonymous
 * listener that forwards the clicked view. reset sets the same fields back to null, so after reset
 * the activity must not touch its views until inject runs again.
 */
package com.example.administrator.xmy3.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.administrator.xmy3.R;
import com.example.administrator.xmy3.view.GradationScrollView;
import com.example.administrator.xmy3.view.MyListView;

public class UsersSpaceActivity$$ViewInjector {
  /**
   * findRequiredView throws when the id is not found under source; the third argument only names
   * the field and method for that error message. Bindings run in field declaration order, and the
   * shared view local is reassigned before each listener is attached, so each listener goes on the
   * view bound just above it.
   */
  public static void inject(ButterKnife.Finder finder, final UsersSpaceActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.userSpace_iv_avatar, "field 'userSpaceIvAvatar' and method 'onClick'");
    target.userSpaceIvAvatar = (ImageView) view;
    // Every listener in this method does the same thing: it passes the clicked view to
    // target.onClick, which tells the views apart by switching on view.getId(). The anonymous
    // class captures target, which is why that parameter is final.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // This single-expression form is used for views that get no click listener, so the view local
    // is not needed for them.
    target.userSpaceTvLevel = (TextView) finder.findRequiredView(source, R.id.userSpace_tv_level, "field 'userSpaceTvLevel'");
    view = finder.findRequiredView(source, R.id.userSpace_tv_name, "field 'userSpaceTvName'");
    target.userSpaceTvName = (TextView) view;
    view = finder.findRequiredView(source, R.id.userSpace_ly_start, "field 'userSpaceLyStart'");
    target.userSpaceLyStart = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.userSpace_iv_attention, "field 'userSpaceIvAttention'");
    // The cast is to TextView, matching the field's declared type, so the layout must hold a
    // TextView under this id or inject fails with ClassCastException.
    target.userSpaceIvAttention = (TextView) view;
    view = finder.findRequiredView(source, R.id.userSpace_ly_attention, "field 'userSpaceLyAttention' and method 'onClick'");
    target.userSpaceLyAttention = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    target.userSpaceIvFans = (TextView) finder.findRequiredView(source, R.id.userSpace_iv_fans, "field 'userSpaceIvFans'");
    view = finder.findRequiredView(source, R.id.userSpace_ly_fans, "field 'userSpaceLyFans' and method 'onClick'");
    target.userSpaceLyFans = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    target.userSpaceIvPraise = (TextView) finder.findRequiredView(source, R.id.userSpace_iv_praise, "field 'userSpaceIvPraise'");
    view = finder.findRequiredView(source, R.id.userSpace_ly_praise, "field 'userSpaceLyPraise' and method 'onClick'");
    target.userSpaceLyPraise = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    target.userSpaceIvReview = (TextView) finder.findRequiredView(source, R.id.userSpace_iv_review, "field 'userSpaceIvReview'");
    view = finder.findRequiredView(source, R.id.userSpace_ly_review, "field 'userSpaceLyReview' and method 'onClick'");
    target.userSpaceLyReview = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // The history tab header text, its underline and its clickable row are bound as a group;
    // onClick toggles these three views against the answer tab's three.
    target.tvHistory = (TextView) finder.findRequiredView(source, R.id.tv_history, "field 'tvHistory'");
    view = finder.findRequiredView(source, R.id.tv_history_line, "field 'tvHistoryLine'");
    target.tvHistoryLine = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_history, "field 'llHistory' and method 'onClick'");
    target.llHistory = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    target.tvHisAnswer = (TextView) finder.findRequiredView(source, R.id.tv_his_answer, "field 'tvHisAnswer'");
    view = finder.findRequiredView(source, R.id.tv_his_answer_line, "field 'tvHisAnswerLine'");
    target.tvHisAnswerLine = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_his_answer, "field 'llHisAnswer' and method 'onClick'");
    target.llHisAnswer = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // Both lists are MyListView instances inside the GradationScrollView bound just after; the
    // activity listens to that scroll view to fade the title bar.
    target.userSpaceLv = (MyListView) finder.findRequiredView(source, R.id.userSpace_lv, "field 'userSpaceLv'");
    view = finder.findRequiredView(source, R.id.userSpace_sv, "field 'userSpaceSv'");
    target.userSpaceSv = (GradationScrollView) view;
    view = finder.findRequiredView(source, R.id.userSpace_lv_ans, "field 'userSpaceLvAns'");
    target.userSpaceLvAns = (MyListView) view;
    view = finder.findRequiredView(source, R.id.userSpace_ll_addFriend, "field 'userSpaceLlAddFriend' and method 'onClick'");
    target.userSpaceLlAddFriend = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    target.ivUserSpaceFocus = (ImageView) finder.findRequiredView(source, R.id.iv_user_space_focus, "field 'ivUserSpaceFocus'");
    view = finder.findRequiredView(source, R.id.tv_user_space_focus, "field 'tvUserSpaceFocus'");
    target.tvUserSpaceFocus = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_user_space_focus, "field 'llUserSpaceFocus' and method 'onClick'");
    target.llUserSpaceFocus = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // ivComplain only shows or hides a marker, so it gets no listener; the complaint entry point
    // is the popup opened from libBaseIbMore.
    target.ivComplain = (ImageView) finder.findRequiredView(source, R.id.iv_complain, "field 'ivComplain'");
    view = finder.findRequiredView(source, R.id.userSpace_ll_chat, "field 'userSpaceLlChat' and method 'onClick'");
    target.userSpaceLlChat = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    target.llInvisible = (LinearLayout) finder.findRequiredView(source, R.id.ll_invisible, "field 'llInvisible'");
    view = finder.findRequiredView(source, R.id.lib_base_tv_title, "field 'libBaseTvTitle'");
    target.libBaseTvTitle = (TextView) view;
    // The id and field names differ here; binding goes by the id, and a click on this image
    // reaches onClick, which finishes the activity.
    view = finder.findRequiredView(source, R.id.iv_bai_back, "field 'iconBaiBack' and method 'onClick'");
    target.iconBaiBack = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // No listener is attached here; the activity sets its own listener on libBaseIbMore in
    // onCreate to open the popup menu.
    target.libBaseIbMore = (ImageView) finder.findRequiredView(source, R.id.iv_base_ib_more, "field 'libBaseIbMore'");
    view = finder.findRequiredView(source, R.id.rl_base_fl, "field 'libBaseFl'");
    target.libBaseFl = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.ll_bg, "field 'llBg'");
    target.llBg = (LinearLayout) view;
  }

  /**
   * Nulls all thirty-three fields that inject sets, including the clickable ones. Listeners
   * already attached stay on their views and still hold the target.
   */
  public static void reset(UsersSpaceActivity target) {
    target.userSpaceIvAvatar = null;
    target.userSpaceTvLevel = null;
    target.userSpaceTvName = null;
    target.userSpaceLyStart = null;
    target.userSpaceIvAttention = null;
    target.userSpaceLyAttention = null;
    target.userSpaceIvFans = null;
    target.userSpaceLyFans = null;
    target.userSpaceIvPraise = null;
    target.userSpaceLyPraise = null;
    target.userSpaceIvReview = null;
    target.userSpaceLyReview = null;
    target.tvHistory = null;
    target.tvHistoryLine = null;
    target.llHistory = null;
    target.tvHisAnswer = null;
    target.tvHisAnswerLine = null;
    target.llHisAnswer = null;
    target.userSpaceLv = null;
    target.userSpaceSv = null;
    target.userSpaceLvAns = null;
    target.userSpaceLlAddFriend = null;
    target.ivUserSpaceFocus = null;
    target.tvUserSpaceFocus = null;
    target.llUserSpaceFocus = null;
    target.ivComplain = null;
    target.userSpaceLlChat = null;
    target.llInvisible = null;
    target.libBaseTvTitle = null;
    target.iconBaiBack = null;
    target.libBaseIbMore = null;
    target.libBaseFl = null;
    target.llBg = null;
  }
}
