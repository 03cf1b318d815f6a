/*
 * Binds each view field of MyQueDetailsAdapter.ViewHolder to the view with the matching resource
 * id inside one answer row, and can clear those fields again. ButterKnife.inject in the holder's
 * constructor reaches inject, which fills all eight fields; reset sets the same eight fields back
 * to null.
 */
package com.example.administrator.xmy3.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.administrator.xmy3.R;

public class MyQueDetailsAdapter$ViewHolder$$ViewInjector {
  /**
   * Each lookup goes through findRequiredView, which throws if the id is absent from source; the
   * quoted text names the field for that error. Each cast throws ClassCastException if the layout
   * holds a different view type under that id.
   */
  public static void inject(ButterKnife.Finder finder, MyQueDetailsAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_my_question_details_item_portrait, "field 'ivMyQuestionDetailsItemPortrait'");
    target.ivMyQuestionDetailsItemPortrait = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_my_question_details_item_name, "field 'tvMyQuestionDetailsItemName'");
    target.tvMyQuestionDetailsItemName = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_my_question_details_item_star, "field 'llMyQuestionDetailsItemStar'");
    target.llMyQuestionDetailsItemStar = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_my_question_details_item_name, "field 'llMyQuestionDetailsItemName'");
    target.llMyQuestionDetailsItemName = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_my_question_details_item_time, "field 'tvMyQuestionDetailsItemTime'");
    target.tvMyQuestionDetailsItemTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_my_question_details_item_content, "field 'tvMyQuestionDetailsItemContent'");
    target.tvMyQuestionDetailsItemContent = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_my_question_details_item_sure, "field 'tvMyQuestionDetailsItemSure'");
    target.tvMyQuestionDetailsItemSure = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_my_question_details_item_to_sure, "field 'tvMyQuestionDetailsItemToSure'");
    target.tvMyQuestionDetailsItemToSure = (TextView) view;
  }

  /**
   * Nulls all eight fields so the holder no longer references the row's views; it touches nothing
   * else.
   */
  public static void reset(MyQueDetailsAdapter.ViewHolder target) {
    target.ivMyQuestionDetailsItemPortrait = null;
    target.tvMyQuestionDetailsItemName = null;
    target.llMyQuestionDetailsItemStar = null;
    target.llMyQuestionDetailsItemName = null;
    target.tvMyQuestionDetailsItemTime = null;
    target.tvMyQuestionDetailsItemContent = null;
    target.tvMyQuestionDetailsItemSure = null;
    target.tvMyQuestionDetailsItemToSure = null;
  }
}
