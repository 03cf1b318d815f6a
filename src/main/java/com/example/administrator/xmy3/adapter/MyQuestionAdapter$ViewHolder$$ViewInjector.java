/*
 * Binds each view field of MyQuestionAdapter.ViewHolder to the view with the matching resource id
 * in one question row, and can clear them again. inject fills all nine fields through
 * findRequiredView; reset sets the same nine back to null.
 */
package com.example.administrator.xmy3.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.administrator.xmy3.R;

public class MyQuestionAdapter$ViewHolder$$ViewInjector {
  /**
   * findRequiredView throws if an id is missing from source, using the quoted field name in its
   * message. A cast throws ClassCastException if the layout's view under that id has another type.
   * The status field is the one bound to statusTv.
   */
  public static void inject(ButterKnife.Finder finder, MyQuestionAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_my_question_item_tu, "field 'rlMyQuestionItemTu'");
    target.rlMyQuestionItemTu = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.tv_my_question_item_delete, "field 'tvMyQuestionItemDelete'");
    target.tvMyQuestionItemDelete = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_my_question_item_title, "field 'tvMyQuestionItemTitle'");
    target.tvMyQuestionItemTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_my_qustion_item_money, "field 'tvMyQustionItemMoney'");
    target.tvMyQustionItemMoney = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_my_qustion_item_person, "field 'tvMyQustionItemPerson'");
    target.tvMyQustionItemPerson = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_ask_lv_item_shang, "field 'llAskLvItemShang'");
    target.llAskLvItemShang = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_my_qustion_item_answer, "field 'tvMyQustionItemAnswer'");
    target.tvMyQustionItemAnswer = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_my_qustion_item_time, "field 'tvMyQustionItemTime'");
    target.tvMyQustionItemTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.statusTv, "field 'status'");
    target.status = (TextView) view;
  }

  /**
   * Nulls all nine fields so the holder stops referencing the row's views.
   */
  public static void reset(MyQuestionAdapter.ViewHolder target) {
    target.rlMyQuestionItemTu = null;
    target.tvMyQuestionItemDelete = null;
    target.tvMyQuestionItemTitle = null;
    target.tvMyQustionItemMoney = null;
    target.tvMyQustionItemPerson = null;
    target.llAskLvItemShang = null;
    target.tvMyQustionItemAnswer = null;
    target.tvMyQustionItemTime = null;
    target.status = null;
  }
}
