/*
 * Binds the six child views of a comment and question row to the fields of
 * MyCommentAskAdapter.ViewHolder, and clears them again. inject looks up each view by resource id
 * through the ButterKnife finder, casts it to the field's declared type and assigns it to the
 * holder. reset sets the same six fields back to null. ButterKnife finds this class by its name
 * when the holder's constructor calls ButterKnife.inject.
 */
package com.example.administrator.xmy3.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.administrator.xmy3.R;

public class MyCommentAskAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MyCommentAskAdapter.ViewHolder target, Object source) {
    View view;
    // findRequiredView throws instead of returning null when the row layout lacks an id, and the
    // quoted string names the field in that error, so every one of these six ids must exist in the
    // layout.
    view = finder.findRequiredView(source, R.id.iv_comment_ask_item_portrait, "field 'ivCommentAskItemPortrait'");
    target.ivCommentAskItemPortrait = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_comment_item_name, "field 'tvCommentItemName'");
    target.tvCommentItemName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_comment_ask_item_time, "field 'tvCommentAskItemTime'");
    target.tvCommentAskItemTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_comment_item_content, "field 'tvCommentItemContent'");
    target.tvCommentItemContent = (TextView) view;
    view = finder.findRequiredView(source, R.id.rl_ask_item, "field 'rlAskItem'");
    target.rlAskItem = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.tv_comment_ask_que, "field 'tvCommentAskQue'");
    target.tvCommentAskQue = (TextView) view;
  }

  public static void reset(MyCommentAskAdapter.ViewHolder target) {
    target.ivCommentAskItemPortrait = null;
    target.tvCommentItemName = null;
    target.tvCommentAskItemTime = null;
    target.tvCommentItemContent = null;
    target.rlAskItem = null;
    target.tvCommentAskQue = null;
  }
}
