/*
 * Binds the views of the question-list layout into a MyQuestionActivity's fields and hooks up its
 * clicks. inject looks up each view by resource id in source, casts it to the field's type and
 * stores it. It routes clicks on the back icon and on the search label to the activity's onClick.
 * reset later sets the same nine fields back to null.
 */
package com.example.administrator.xmy3.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.administrator.xmy3.R;

public class MyQuestionActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MyQuestionActivity target, Object source) {
    View view;
    // findRequiredView gets a description naming the field and handler, which ButterKnife puts in
    // its error if the id is not in source. One view variable is reused for every lookup.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          // The clicked view is passed through unchanged, so onClick must tell back from search by
          // view id.
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_title_cancel, "field 'tvTitleCancel'");
    target.tvTitleCancel = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_title_name, "field 'tvTitleName'");
    target.tvTitleName = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_msg, "field 'ivMsg'");
    target.ivMsg = (ImageView) view;
    view = finder.findRequiredView(source, R.id.iv_more, "field 'ivMore'");
    target.ivMore = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_title_right, "field 'tvTitleRight'");
    target.tvTitleRight = (TextView) view;
    view = finder.findRequiredView(source, R.id.et_my_question_search, "field 'etMyQuestionSearch'");
    target.etMyQuestionSearch = (EditText) view;
    view = finder.findRequiredView(source, R.id.my_question_tv_search, "field 'myQuestionTvSearch' and method 'onClick'");
    target.myQuestionTvSearch = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.lv_my_question, "field 'lvMyQuestion'");
    target.lvMyQuestion = (ListView) view;
  }

  /**
   * Only the fields are cleared; the click listeners set in inject stay on the views.
   */
  public static void reset(MyQuestionActivity target) {
    target.ivBack = null;
    target.tvTitleCancel = null;
    target.tvTitleName = null;
    target.ivMsg = null;
    target.ivMore = null;
    target.tvTitleRight = null;
    target.etMyQuestionSearch = null;
    target.myQuestionTvSearch = null;
    target.lvMyQuestion = null;
  }
}
