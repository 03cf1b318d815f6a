/*
 * Binds the twelve row widgets of a VideoAdapter.ViewHolder to views found by id in a row layout,
 * and clears those references again. inject looks up each id through the ButterKnife Finder and
 * casts the result to the field's widget type. reset sets every field back to null, so the holder
 * no longer refers to the row's views.
 */
package com.example.administrator.xmy3.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.administrator.xmy3.R;

public class VideoAdapter$ViewHolder$$ViewInjector {
  /**
   * Each lookup is required, so findRequiredView reports a failure that names the quoted field
   * when the id is absent from source. The cast then fixes the widget type, so a layout id bound
   * to a different widget class fails here with ClassCastException.
   */
  public static void inject(ButterKnife.Finder finder, final VideoAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.video_item_iv, "field 'videoItemIv'");
    target.videoItemIv = (ImageView) view;
    view = finder.findRequiredView(source, R.id.video_item_tv_title, "field 'videoItemTvTitle'");
    target.videoItemTvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.video_item_tv_date, "field 'videoItemTvDate'");
    target.videoItemTvDate = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_video_share, "field 'ivVideoShare'");
    target.ivVideoShare = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_video_browse_num, "field 'tvVideoBrowseNum'");
    target.tvVideoBrowseNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_video_pay_num, "field 'tvVideoPayNum'");
    target.tvVideoPayNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.video_item_tv_amountCount, "field 'videoItemTvAmountCount'");
    target.videoItemTvAmountCount = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_video_not_praise, "field 'ivVideoNotPraise'");
    target.ivVideoNotPraise = (ImageView) view;
    view = finder.findRequiredView(source, R.id.video_item_tv_free, "field 'videoItemTvFree'");
    target.videoItemTvFree = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_video_not_praise, "field 'llVideoNotPraise'");
    target.llVideoNotPraise = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.video_item_tv_count, "field 'videoItemTvCount'");
    target.videoItemTvCount = (TextView) view;
    view = finder.findRequiredView(source, R.id.vipTv, "field 'vipTv'");
    target.vipTv = (TextView) view;
  }

  /**
   * Nulls the same twelve fields that inject assigns, in the same order, so a field added to
   * inject needs a matching line here.
   */
  public static void reset(VideoAdapter.ViewHolder target) {
    target.videoItemIv = null;
    target.videoItemTvTitle = null;
    target.videoItemTvDate = null;
    target.ivVideoShare = null;
    target.tvVideoBrowseNum = null;
    target.tvVideoPayNum = null;
    target.videoItemTvAmountCount = null;
    target.ivVideoNotPraise = null;
    target.videoItemTvFree = null;
    target.llVideoNotPraise = null;
    target.videoItemTvCount = null;
    target.vipTv = null;
  }
}
