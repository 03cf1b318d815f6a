/*
 * Binds NewPostActivity's view fields to the views of its layout and routes their clicks back to
 * the activity. inject looks up each view by id in the given source through the finder, casts it
 * to the field's declared type and stores it on the target, so it can only run once the layout is
 * in place. Six of the views also get a listener that forwards to the target's single
 * onClick(View), which then switches on the view id. reset clears the same 22 fields again.
 */
package com.example.administrator.xmy3.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.administrator.xmy3.R;
import com.example.administrator.xmy3.view.MyGridView;

public class NewPostActivity$$ViewInjector {
  /**
   * Lookups run in a fixed order, one per field; findRequiredView fails with an error when an id
   * is absent, so binding stops there and the fields after it stay unset.
   */
  public static void inject(ButterKnife.Finder finder, final NewPostActivity target, Object source) {
    View view;
    // The description string only feeds that error message, naming both the field and the click
    // method bound to this id.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    // The cast is unchecked at compile time: if the layout holds another view type under this id,
    // a ClassCastException is raised here.
    target.ivBack = (ImageView) view;
    // The listener captures target, which is why the parameter is final, and passes the clicked
    // view through so NewPostActivity.onClick can tell the sources apart by id.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // Views without a click binding are assigned in one step, without going through the shared
    // view variable.
    target.tvTitleName = (TextView) finder.findRequiredView(source, R.id.tv_title_name, "field 'tvTitleName'");
    view = finder.findRequiredView(source, R.id.iv_msg, "field 'ivMsg'");
    target.ivMsg = (ImageView) view;
    view = finder.findRequiredView(source, R.id.iv_more, "field 'ivMore'");
    target.ivMore = (ImageView) view;
    view = finder.findRequiredView(source, R.id.et_new_tipic_title, "field 'etNewTipicTitle'");
    target.etNewTipicTitle = (EditText) view;
    view = finder.findRequiredView(source, R.id.tv_category, "field 'tvCategory'");
    target.tvCategory = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_category_next, "field 'ivCategoryNext'");
    target.ivCategoryNext = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_category_content, "field 'tvCategoryContent'");
    target.tvCategoryContent = (TextView) view;
    // Same pattern as iv_back: assign the field first, then attach the forwarding listener to the
    // same view.
    view = finder.findRequiredView(source, R.id.rl_new_tipic_category, "field 'rlNewTipicCategory' and method 'onClick'");
    target.rlNewTipicCategory = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    target.tvLabel = (TextView) finder.findRequiredView(source, R.id.tv_label, "field 'tvLabel'");
    view = finder.findRequiredView(source, R.id.iv_tv_label_next, "field 'ivTvLabelNext'");
    target.ivTvLabelNext = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_tv_label_content, "field 'tvTvLabelContent'");
    target.tvTvLabelContent = (TextView) view;
    view = finder.findRequiredView(source, R.id.rl_new_topic_label, "field 'rlNewTopicLabel' and method 'onClick'");
    target.rlNewTopicLabel = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_to_top, "field 'ivToTop' and method 'onClick'");
    target.ivToTop = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    target.etNewPostMoney = (EditText) finder.findRequiredView(source, R.id.et_new_post_money, "field 'etNewPostMoney'");
    view = finder.findRequiredView(source, R.id.et_new_post_content, "field 'etNewPostContent'");
    target.etNewPostContent = (EditText) view;
    view = finder.findRequiredView(source, R.id.mgv_new_post, "field 'mgvNewPost'");
    target.mgvNewPost = (MyGridView) view;
    view = finder.findRequiredView(source, R.id.tv_new_topic_publish, "field 'tvNewTopicPublish' and method 'onClick'");
    target.tvNewTopicPublish = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    target.tvTitleCancel = (TextView) finder.findRequiredView(source, R.id.tv_title_cancel, "field 'tvTitleCancel'");
    view = finder.findRequiredView(source, R.id.tv_title_right, "field 'tvTitleRight'");
    target.tvTitleRight = (TextView) view;
    view = finder.findRequiredView(source, R.id.newPost_rl, "field 'newPostRl' and method 'onClick'");
    target.newPostRl = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // Last lookup; the activity sets this row's visibility afterwards from its intent flag.
    target.llBuyMoney = (LinearLayout) finder.findRequiredView(source, R.id.ll_buy_money, "field 'llBuyMoney'");
  }

  /**
   * Drops every reference inject set, in the same field order, so the target no longer holds the
   * views; the listeners stay attached to the views themselves.
   */
  public static void reset(NewPostActivity target) {
    target.ivBack = null;
    target.tvTitleName = null;
    target.ivMsg = null;
    target.ivMore = null;
    target.etNewTipicTitle = null;
    target.tvCategory = null;
    target.ivCategoryNext = null;
    target.tvCategoryContent = null;
    target.rlNewTipicCategory = null;
    target.tvLabel = null;
    target.ivTvLabelNext = null;
    target.tvTvLabelContent = null;
    target.rlNewTopicLabel = null;
    target.ivToTop = null;
    target.etNewPostMoney = null;
    target.etNewPostContent = null;
    target.mgvNewPost = null;
    target.tvNewTopicPublish = null;
    target.tvTitleCancel = null;
    target.tvTitleRight = null;
    target.newPostRl = null;
    target.llBuyMoney = null;
  }
}
