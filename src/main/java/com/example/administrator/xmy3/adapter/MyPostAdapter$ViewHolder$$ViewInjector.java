/*
 * Binds the nineteen child views of a post row to the fields of MyPostAdapter.ViewHolder and later
 * clears them. inject resolves each id through the ButterKnife finder against the row given as
 * source, casts the view to the field's declared type and assigns it to the holder. reset sets
 * every one of those fields back to null. Both methods cover the same fields, so a view added to
 * the holder has to be added to both.
 */
package com.example.administrator.xmy3.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.administrator.xmy3.R;

public class MyPostAdapter$ViewHolder$$ViewInjector {
  /**
   * source is the object the finder searches, here the inflated row view that the holder's
   * constructor passes to ButterKnife.inject.
   */
  public static void inject(ButterKnife.Finder finder, final MyPostAdapter.ViewHolder target, Object source) {
    View view;
    // Each lookup must succeed. A missing id makes findRequiredView throw with the quoted field
    // name, so the row layout must contain all nineteen ids, including the dispraise ones with the
    // post_bar prefix.
    view = finder.findRequiredView(source, R.id.iv_my_post_item_portrait, "field 'ivMyPostItemPortrait'");
    target.ivMyPostItemPortrait = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_my_post_item_time, "field 'tvMyPostItemTime'");
    target.tvMyPostItemTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_my_post_item_name, "field 'tvMyPostItemName'");
    target.tvMyPostItemName = (TextView) view;
    // The star container is a LinearLayout because MyPostAdapter empties it and adds one rating
    // view into it on every bind.
    view = finder.findRequiredView(source, R.id.ll_my_post_item_star, "field 'llMyPostItemStar'");
    target.llMyPostItemStar = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_my_post_item_category, "field 'tvMyPostItemCategory'");
    target.tvMyPostItemCategory = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_my_post_item_category, "field 'llMyPostItemCategory'");
    target.llMyPostItemCategory = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_my_post_item_title, "field 'tvMyPostItemTitle'");
    target.tvMyPostItemTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.rl_my_post_item_have_tu, "field 'rlMyPostItemHaveTu'");
    target.rlMyPostItemHaveTu = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.tv_my_post_item_content, "field 'tvMyPostItemContent'");
    target.tvMyPostItemContent = (TextView) view;
    // The dispraise, reply and praise groups each bind an icon, a count and a RelativeLayout. The
    // adapter attaches its click listeners to the layouts, not to the icons.
    view = finder.findRequiredView(source, R.id.iv_post_bar_item_dispraise, "field 'ivPostBarItemDispraise'");
    target.ivPostBarItemDispraise = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_my_post_item_dispraise_num, "field 'tvMyPostItemDispraiseNum'");
    target.tvMyPostItemDispraiseNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.rl_post_bar_item_dispraise, "field 'rlPostBarItemDispraise'");
    target.rlPostBarItemDispraise = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.iv_my_post_item_reply, "field 'ivMyPostItemReply'");
    target.ivMyPostItemReply = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_my_post_item_reply_num, "field 'tvMyPostItemReplyNum'");
    target.tvMyPostItemReplyNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.rl_my_post_item_comment, "field 'rlMyPostItemComment'");
    target.rlMyPostItemComment = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.iv_my_post_item_praise, "field 'ivMyPostItemPraise'");
    target.ivMyPostItemPraise = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_my_post_item_praise_num, "field 'tvMyPostItemPraiseNum'");
    target.tvMyPostItemPraiseNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.rl_my_post_item_praise, "field 'rlMyPostItemPraise'");
    target.rlMyPostItemPraise = (RelativeLayout) view;
    // The review-status label uses the plain id status, unlike the prefixed ids above it.
    view = finder.findRequiredView(source, R.id.status, "field 'status'");
    target.status = (TextView) view;
  }

  /**
   * Clearing these references lets the row's views be released while the holder still exists.
   * After reset, the holder needs a new inject before its fields can be used again.
   */
  public static void reset(MyPostAdapter.ViewHolder target) {
    target.ivMyPostItemPortrait = null;
    target.tvMyPostItemTime = null;
    target.tvMyPostItemName = null;
    target.llMyPostItemStar = null;
    target.tvMyPostItemCategory = null;
    target.llMyPostItemCategory = null;
    target.tvMyPostItemTitle = null;
    target.rlMyPostItemHaveTu = null;
    target.tvMyPostItemContent = null;
    target.ivPostBarItemDispraise = null;
    target.tvMyPostItemDispraiseNum = null;
    target.rlPostBarItemDispraise = null;
    target.ivMyPostItemReply = null;
    target.tvMyPostItemReplyNum = null;
    target.rlMyPostItemComment = null;
    target.ivMyPostItemPraise = null;
    target.tvMyPostItemPraiseNum = null;
    target.rlMyPostItemPraise = null;
    target.status = null;
  }
}
