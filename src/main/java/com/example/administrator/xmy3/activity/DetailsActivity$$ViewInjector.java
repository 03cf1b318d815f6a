/*
 * Binds each view in DetailsActivity's layout to its matching field, routes clicks on seven of
 * those views to the activity's single onClick method, and later clears the fields again. inject
 * looks up every id through ButterKnife's Finder against source and casts each result to the
 * field's declared type. For ids listed in the activity's @OnClick, it also attaches a listener
 * that forwards the clicked view. reset sets the same fields back to null, so the activity must
 * not touch them after reset until inject runs again.
 */
package com.example.administrator.xmy3.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.administrator.xmy3.R;
import com.example.administrator.xmy3.view.MyListView;
import com.example.administrator.xmy3.view.MyScrollView;

public class DetailsActivity$$ViewInjector {
  /**
   * findRequiredView throws, using the quoted description, when an id is absent from source, so
   * every id here must exist in the inflated layout. Each cast also needs the view to really be
   * that class (for example MyListView or MyScrollView), otherwise a ClassCastException stops the
   * binding partway. The local view is reused for each lookup that needs both a field and a
   * listener; the field is assigned first.
   */
  public static void inject(ButterKnife.Finder finder, final DetailsActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = (ImageView) view;
    // Forwards the clicked view p0 unchanged, so DetailsActivity.onClick can pick its branch from
    // view.getId(); all seven listeners call that one method.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    target.tvTitleName = (TextView) finder.findRequiredView(source, R.id.tv_title_name, "field 'tvTitleName'");
    view = finder.findRequiredView(source, R.id.iv_msg, "field 'ivMsg' and method 'onClick'");
    target.ivMsg = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // Views bound without a listener are looked up and cast in a single statement, with no local
    // variable.
    target.ivMore = (ImageView) finder.findRequiredView(source, R.id.iv_more, "field 'ivMore'");
    view = finder.findRequiredView(source, R.id.tv_title_right, "field 'tvTitleRight'");
    target.tvTitleRight = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_details_title, "field 'llDetailsTitle'");
    target.llDetailsTitle = (LinearLayout) view;
    // The author portrait also gets a click listener, which the activity uses to open a profile
    // screen.
    view = finder.findRequiredView(source, R.id.iv_details_portrait, "field 'ivDetailsPortrait' and method 'onClick'");
    target.ivDetailsPortrait = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    target.tvPostBarItemTime = (TextView) finder.findRequiredView(source, R.id.tv_post_bar_item_time, "field 'tvPostBarItemTime'");
    view = finder.findRequiredView(source, R.id.tv_details_name, "field 'tvDetailsName'");
    target.tvDetailsName = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_details_star, "field 'llDetailsStar'");
    target.llDetailsStar = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_details_category, "field 'tvDetailsCategory'");
    target.tvDetailsCategory = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_details_title, "field 'tvDetailsTitle'");
    target.tvDetailsTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_details_content, "field 'tvDetailsContent'");
    target.tvDetailsContent = (TextView) view;
    view = finder.findRequiredView(source, R.id.lv_details_pic, "field 'lvDetailsPic'");
    target.lvDetailsPic = (MyListView) view;
    view = finder.findRequiredView(source, R.id.tv_details_praise, "field 'tvDetailsPraise' and method 'onClick'");
    target.tvDetailsPraise = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    target.llNoComment = (LinearLayout) finder.findRequiredView(source, R.id.ll_no_comment, "field 'llNoComment'");
    view = finder.findRequiredView(source, R.id.tv_details_comment_num, "field 'tvDetailsCommentNum'");
    target.tvDetailsCommentNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_comment_num, "field 'llCommentNum'");
    target.llCommentNum = (LinearLayout) view;
    // mlvDetails and msv are the app's own list and scroll view classes, so the layout must
    // declare those exact types at these ids.
    view = finder.findRequiredView(source, R.id.mlv_details, "field 'mlvDetails'");
    target.mlvDetails = (MyListView) view;
    view = finder.findRequiredView(source, R.id.ll_have_comment, "field 'llHaveComment'");
    target.llHaveComment = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.msv, "field 'msv'");
    target.msv = (MyScrollView) view;
    view = finder.findRequiredView(source, R.id.iv_details_despraise, "field 'ivDetailsDespraise'");
    target.ivDetailsDespraise = (ImageView) view;
    view = finder.findRequiredView(source, R.id.rl_dispraise, "field 'rlDispraise' and method 'onClick'");
    target.rlDispraise = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_comment, "field 'rlComment' and method 'onClick'");
    target.rlComment = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    target.ivDetailsPraise = (ImageView) finder.findRequiredView(source, R.id.iv_details_praise, "field 'ivDetailsPraise'");
    view = finder.findRequiredView(source, R.id.rl_praise, "field 'rlPraise' and method 'onClick'");
    target.rlPraise = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    target.tvTitleCancel = (TextView) finder.findRequiredView(source, R.id.tv_title_cancel, "field 'tvTitleCancel'");
    view = finder.findRequiredView(source, R.id.ll_pic, "field 'llPic'");
    target.llPic = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_details_item_praise, "field 'tvDetailsItemPraise'");
    target.tvDetailsItemPraise = (TextView) view;
  }

  /**
   * Nulls every field that inject assigned, 29 in all, in the same order. The click listeners stay
   * attached to the views themselves; only the activity's references are dropped.
   */
  public static void reset(DetailsActivity target) {
    target.ivBack = null;
    target.tvTitleName = null;
    target.ivMsg = null;
    target.ivMore = null;
    target.tvTitleRight = null;
    target.llDetailsTitle = null;
    target.ivDetailsPortrait = null;
    target.tvPostBarItemTime = null;
    target.tvDetailsName = null;
    target.llDetailsStar = null;
    target.tvDetailsCategory = null;
    target.tvDetailsTitle = null;
    target.tvDetailsContent = null;
    target.lvDetailsPic = null;
    target.tvDetailsPraise = null;
    target.llNoComment = null;
    target.tvDetailsCommentNum = null;
    target.llCommentNum = null;
    target.mlvDetails = null;
    target.llHaveComment = null;
    target.msv = null;
    target.ivDetailsDespraise = null;
    target.rlDispraise = null;
    target.rlComment = null;
    target.ivDetailsPraise = null;
    target.rlPraise = null;
    target.tvTitleCancel = null;
    target.llPic = null;
    target.tvDetailsItemPraise = null;
  }
}
