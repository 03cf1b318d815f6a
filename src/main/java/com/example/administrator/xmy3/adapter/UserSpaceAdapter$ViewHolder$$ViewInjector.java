/*
 * Binds every view field of UserSpaceAdapter.ViewHolder to the view with the matching id under a
 * given root, and can clear them again. inject looks up each view through the ButterKnife finder
 * and casts it to the field's declared type. reset sets the same eighteen fields back to null. The
 * holder's constructor relies on inject, and the adapter reads these fields on every row bind.
 */
package com.example.administrator.xmy3.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.administrator.xmy3.R;

public class UserSpaceAdapter$ViewHolder$$ViewInjector {
  /**
   * Each lookup is independent, so the order of the pairs does not matter. The quoted field name
   * is handed to the finder to identify the field being bound. A view whose id exists but whose
   * type differs from the field fails the cast with a ClassCastException.
   */
  public static void inject(ButterKnife.Finder finder, final UserSpaceAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_user_space_item_portrait, "field 'ivUserSpaceItemPortrait'");
    target.ivUserSpaceItemPortrait = (ImageView) view;
    // This id and rl_post_bar_item_comment use a post_bar prefix rather than user_space, so the
    // inflated row layout must define those exact ids.
    view = finder.findRequiredView(source, R.id.tv_post_bar_item_time, "field 'tvPostBarItemTime'");
    target.tvPostBarItemTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_user_space_item_name, "field 'tvUserSpaceItemName'");
    target.tvUserSpaceItemName = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_user_space_item_star, "field 'llUserSpaceItemStar'");
    target.llUserSpaceItemStar = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_user_space_item_category, "field 'tvUserSpaceItemCategory'");
    target.tvUserSpaceItemCategory = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_user_space_item_title, "field 'tvUserSpaceItemTitle'");
    target.tvUserSpaceItemTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_user_space_item_praise, "field 'tvUserSpaceItemPraise'");
    target.tvUserSpaceItemPraise = (TextView) view;
    // The field is a RelativeLayout, so the view carrying this id must be a RelativeLayout or a
    // subclass of it.
    view = finder.findRequiredView(source, R.id.user_space_item_isPicture, "field 'userSpaceItemIsPicture'");
    target.userSpaceItemIsPicture = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.tv_user_space_item_content, "field 'tvUserSpaceItemContent'");
    target.tvUserSpaceItemContent = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_user_space_item_dispraise, "field 'ivUserSpaceItemDispraise'");
    target.ivUserSpaceItemDispraise = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_user_space_item_dispraise_num, "field 'tvUserSpaceItemDispraiseNum'");
    target.tvUserSpaceItemDispraiseNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.rl_user_space_item_dispraise, "field 'rlUserSpaceItemDispraise'");
    target.rlUserSpaceItemDispraise = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.iv_user_space_item_reply, "field 'ivUserSpaceItemReply'");
    target.ivUserSpaceItemReply = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_user_space_item_reply_num, "field 'tvUserSpaceItemReplyNum'");
    target.tvUserSpaceItemReplyNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.rl_post_bar_item_comment, "field 'rlPostBarItemComment'");
    target.rlPostBarItemComment = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.iv_user_space_item_praise, "field 'ivUserSpaceItemPraise'");
    target.ivUserSpaceItemPraise = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_user_space_item_praise_num, "field 'tvUserSpaceItemPraiseNum'");
    target.tvUserSpaceItemPraiseNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.rl_user_space_item_praise, "field 'rlUserSpaceItemPraise'");
    target.rlUserSpaceItemPraise = (RelativeLayout) view;
  }

  /**
   * After reset the holder keeps no references to the row's views. It must be injected again
   * before getView touches any field, or the first setText hits a null.
   */
  public static void reset(UserSpaceAdapter.ViewHolder target) {
    target.ivUserSpaceItemPortrait = null;
    target.tvPostBarItemTime = null;
    target.tvUserSpaceItemName = null;
    target.llUserSpaceItemStar = null;
    target.tvUserSpaceItemCategory = null;
    target.tvUserSpaceItemTitle = null;
    target.tvUserSpaceItemPraise = null;
    target.userSpaceItemIsPicture = null;
    target.tvUserSpaceItemContent = null;
    target.ivUserSpaceItemDispraise = null;
    target.tvUserSpaceItemDispraiseNum = null;
    target.rlUserSpaceItemDispraise = null;
    target.ivUserSpaceItemReply = null;
    target.tvUserSpaceItemReplyNum = null;
    target.rlPostBarItemComment = null;
    target.ivUserSpaceItemPraise = null;
    target.tvUserSpaceItemPraiseNum = null;
    target.rlUserSpaceItemPraise = null;
  }
}
