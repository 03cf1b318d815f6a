/*
 * Binds the views of VideoDetailsActivity's layout to its fields and sends clicks on four of them
 * to its onClick method. inject looks up each view by resource id through the given finder, casts
 * it to the field's type and stores it on the target. reset later sets the same twelve fields back
 * to null. inject has to run after the layout is set, because every lookup here is required.
 */
package com.example.administrator.xmy3.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.example.administrator.xmy3.R;

public class VideoDetailsActivity$$ViewInjector {
  /**
   * Each lookup uses findRequiredView, so a layout without one of these ids makes injection fail
   * instead of leaving a null field. The quoted text names the field, and any bound method, for
   * that failure's message. source is the object the views are searched in.
   */
  public static void inject(ButterKnife.Finder finder, final com.example.administrator.xmy3.activity.VideoDetailsActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.videoDetails_vv, "field 'videoDetailsVv'");
    target.videoDetailsVv = (fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard) view;
    view = finder.findRequiredView(source, R.id.videoDetails_tv_title, "field 'videoDetailsTvTitle'");
    target.videoDetailsTvTitle = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.videoDetails_tv_date, "field 'videoDetailsTvDate'");
    target.videoDetailsTvDate = (android.widget.TextView) view;
    // The praise button, the reward row, the reward label and the back button each get a listener
    // of the same shape. It passes the clicked view to target.onClick, which picks the action by
    // view id.
    view = finder.findRequiredView(source, R.id.videoDetails_btn_praise, "field 'videoDetailsBtnPraise' and method 'onClick'");
    target.videoDetailsBtnPraise = (android.widget.Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.video_fullView, "field 'videoFullView'");
    target.videoFullView = (android.widget.FrameLayout) view;
    view = finder.findRequiredView(source, R.id.videoDetails_rl, "field 'videoDetailsRl'");
    target.videoDetailsRl = (android.widget.RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.tv_video_details_pay, "field 'tvVideoDetailsPay'");
    target.tvVideoDetailsPay = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.iv_video_details_not_praise, "field 'ivVideoDetailsNotPraise'");
    target.ivVideoDetailsNotPraise = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.video_details_item_tv_free, "field 'videoDetailsItemTvFree'");
    target.videoDetailsItemTvFree = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.ll_video_details_not_praise, "field 'llVideoDetailsNotPraise' and method 'onClick'");
    target.llVideoDetailsNotPraise = (android.widget.LinearLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.videoDetails_praise, "field 'videoDetailsPraise' and method 'onClick'");
    target.videoDetailsPraise = (android.widget.TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.icon_bai_back, "field 'icon_bai_back' and method 'onClick'");
    target.icon_bai_back = (android.widget.ImageButton) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Clears every field that inject assigned, so the activity stops referring to its views. The
   * click listeners set on the views are not removed here.
   */
  public static void reset(com.example.administrator.xmy3.activity.VideoDetailsActivity target) {
    target.videoDetailsVv = null;
    target.videoDetailsTvTitle = null;
    target.videoDetailsTvDate = null;
    target.videoDetailsBtnPraise = null;
    target.videoFullView = null;
    target.videoDetailsRl = null;
    target.tvVideoDetailsPay = null;
    target.ivVideoDetailsNotPraise = null;
    target.videoDetailsItemTvFree = null;
    target.llVideoDetailsNotPraise = null;
    target.videoDetailsPraise = null;
    target.icon_bai_back = null;
  }
}
