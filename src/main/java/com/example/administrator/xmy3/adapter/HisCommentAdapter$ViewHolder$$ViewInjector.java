/*
 * Binds the ten views of a comment row to a HisCommentAdapter.ViewHolder by resource id, casting
 * each to its field's type. These are the commenter's portrait, name, time and text, and the
 * post's picture, author, stars, title, container and review status. reset clears all ten again.
 */
package com.example.administrator.xmy3.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.administrator.xmy3.R;

public class HisCommentAdapter$ViewHolder$$ViewInjector {
  /**
   * Each lookup goes through findRequiredView, which fails when the id is absent from source and
   * uses the quoted field name in that failure's message. A layout missing any one of these ids
   * therefore cannot be bound.
   */
  public static void inject(ButterKnife.Finder finder, final HisCommentAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_comment_item_portrait, "field 'ivCommentItemPortrait'");
    target.ivCommentItemPortrait = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_comment_item_name, "field 'tvCommentItemName'");
    target.tvCommentItemName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_comment_item_time, "field 'tvCommentItemTime'");
    target.tvCommentItemTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_comment_item_content, "field 'tvCommentItemContent'");
    target.tvCommentItemContent = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_comment_item_pic, "field 'ivCommentItemPic'");
    target.ivCommentItemPic = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_comment_item_post_auther, "field 'tvCommentItemPostAuther'");
    target.tvCommentItemPostAuther = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_comment_item_stars, "field 'llCommentItemStars'");
    target.llCommentItemStars = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_comment_item_post_title, "field 'tvCommentItemPostTitle'");
    target.tvCommentItemPostTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_his_comment_item_post, "field 'llHisCommentItemPost'");
    target.llHisCommentItemPost = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.statusTv, "field 'statusTv'");
    target.statusTv = (TextView) view;
  }

  /**
   * Nulling every field lets the holder outlive the row without keeping its views reachable;
   * inject must run again before any field is used.
   */
  public static void reset(HisCommentAdapter.ViewHolder target) {
    target.ivCommentItemPortrait = null;
    target.tvCommentItemName = null;
    target.tvCommentItemTime = null;
    target.tvCommentItemContent = null;
    target.ivCommentItemPic = null;
    target.tvCommentItemPostAuther = null;
    target.llCommentItemStars = null;
    target.tvCommentItemPostTitle = null;
    target.llHisCommentItemPost = null;
    target.statusTv = null;
  }
}
