/*
 * Binds the four view fields of UserSpaceHisAnsAdapter.ViewHolder to the views with matching ids
 * in a row, and clears them again. inject looks up each required view through the finder and casts
 * it to the field's type, and reset sets all four back to null.
 */
package com.example.administrator.xmy3.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.administrator.xmy3.R;

public class UserSpaceHisAnsAdapter$ViewHolder$$ViewInjector {
  /**
   * Each view must exist in the row under its id and be castable to the field's type. A view of
   * another type fails with a ClassCastException.
   */
  public static void inject(ButterKnife.Finder finder, final UserSpaceHisAnsAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_my_question_item_tu, "field 'rlMyQuestionItemTu'");
    target.rlMyQuestionItemTu = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.tv_his_question_item_title, "field 'tvHisQuestionItemTitle'");
    target.tvHisQuestionItemTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_his_qustion_item_answer, "field 'tvHisQustionItemAnswer'");
    target.tvHisQustionItemAnswer = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_his_qustion_item_time, "field 'tvHisQustionItemTime'");
    target.tvHisQustionItemTime = (TextView) view;
  }

  /**
   * After this the holder must be injected again before its fields are read.
   */
  public static void reset(UserSpaceHisAnsAdapter.ViewHolder target) {
    target.rlMyQuestionItemTu = null;
    target.tvHisQuestionItemTitle = null;
    target.tvHisQustionItemAnswer = null;
    target.tvHisQustionItemTime = null;
  }
}
