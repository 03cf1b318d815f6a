/*
 * Binds the activity's view fields to views found by id through the ButterKnife finder, and clears
 * them again. inject looks up each required view in source, casts it to the field's type and
 * stores it on target. Four of these views also get a click listener that forwards to the
 * activity's single onClick method. reset nulls every bound field so the activity stops holding
 * references to the views.
 */
package com.example.administrator.xmy3.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.administrator.xmy3.R;

public class VideoWebActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final VideoWebActivity target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description in its message if the layout has no
    // view with this id, so every id here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.web, "field 'web'");
    // The cast must match the widget type declared in the layout, or injection fails with a
    // ClassCastException.
    target.web = (WebView) view;
    view = finder.findRequiredView(source, R.id.box, "field 'mVideoContainer'");
    target.mVideoContainer = (FrameLayout) view;
    view = finder.findRequiredView(source, R.id.titleBox, "field 'titleBox'");
    target.titleBox = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClick'");
    target.mIvBack = (ImageView) view;
    // Each clickable view gets its own listener, but all of them call the same target.onClick,
    // which tells them apart by view id.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.videoDetails_tv_date, "field 'mVideoDetailsTvDate'");
    target.mVideoDetailsTvDate = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_video_details_not_praise, "field 'mIvVideoDetailsNotPraise'");
    target.mIvVideoDetailsNotPraise = (ImageView) view;
    view = finder.findRequiredView(source, R.id.video_details_item_tv_free, "field 'mVideoDetailsItemTvFree'");
    target.mVideoDetailsItemTvFree = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_video_details_not_praise, "field 'mLlVideoDetailsNotPraise' and method 'onClick'");
    target.mLlVideoDetailsNotPraise = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_video_details_pay, "field 'mTvVideoDetailsPay'");
    target.mTvVideoDetailsPay = (TextView) view;
    view = finder.findRequiredView(source, R.id.videoDetails_btn_praise, "field 'mVideoDetailsBtnPraise' and method 'onClick'");
    target.mVideoDetailsBtnPraise = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.videoDetails_ll, "field 'mVideoDetailsLl'");
    target.mVideoDetailsLl = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.videoDetails_praise, "field 'mVideoDetailsPraise' and method 'onClick'");
    target.mVideoDetailsPraise = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Call after the views are no longer needed; it only nulls fields and does not remove the click
   * listeners set in inject.
   */
  public static void reset(VideoWebActivity target) {
    target.web = null;
    target.mVideoContainer = null;
    target.titleBox = null;
    target.mIvBack = null;
    target.mVideoDetailsTvDate = null;
    target.mIvVideoDetailsNotPraise = null;
    target.mVideoDetailsItemTvFree = null;
    target.mLlVideoDetailsNotPraise = null;
    target.mTvVideoDetailsPay = null;
    target.mVideoDetailsBtnPraise = null;
    target.mVideoDetailsLl = null;
    target.mVideoDetailsPraise = null;
  }
}
