/*
 * Binds the question screen's views and click handling for ButterKnife: inject looks up each view
 * by resource id in the given source, stores it in the matching field of the target activity, and
 * routes clicks on five views to the activity's single onClick. reset clears the stored view
 * fields again. inject must run after the activity's layout is set, because each lookup searches
 * the inflated content.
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

/**
 * Called by ButterKnife.inject and ButterKnife.reset for a QueActivity. It is not instantiated;
 * both methods are static.
 */
public class QueActivity$$ViewInjector {
  /**
   * Assigns every view field of the target from source. Each findRequiredView call fails with the
   * quoted description if the id is not present, so a layout missing any of these ids stops
   * injection at that view. The cast on each result also fails if the layout uses a different
   * widget type for that id.
   */
  public static void inject(ButterKnife.Finder finder, final QueActivity target, Object source) {
    View view;
    // iv_back, rl_que_category, tv_que_publish, rl_question_label and question_rl each get a
    // listener that forwards the clicked view to target.onClick, which switches on the view id.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onClick(p0);
        }
      });
    // Some lookups assign the cast result directly rather than going through the view variable;
    // the result is the same when no listener is needed.
    target.tvTitleName = (TextView) finder.findRequiredView(source, R.id.tv_title_name, "field 'tvTitleName'");
    view = finder.findRequiredView(source, R.id.iv_msg, "field 'ivMsg'");
    target.ivMsg = (ImageView) view;
    view = finder.findRequiredView(source, R.id.iv_more, "field 'ivMore'");
    target.ivMore = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_title_right, "field 'tvTitleRight'");
    target.tvTitleRight = (TextView) view;
    view = finder.findRequiredView(source, R.id.et_que, "field 'etQue'");
    target.etQue = (EditText) view;
    view = finder.findRequiredView(source, R.id.tv_que_category, "field 'tvQueCategory'");
    target.tvQueCategory = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_que_next, "field 'ivQueNext'");
    target.ivQueNext = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_que_category_name, "field 'tvQueCategoryName'");
    target.tvQueCategoryName = (TextView) view;
    view = finder.findRequiredView(source, R.id.rl_que_category, "field 'rlQueCategory' and method 'onClick'");
    target.rlQueCategory = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onClick(p0);
        }
      });
    target.etQueMoney = (EditText) finder.findRequiredView(source, R.id.et_que_money, "field 'etQueMoney'");
    view = finder.findRequiredView(source, R.id.et_que_num, "field 'etQueNum'");
    target.etQueNum = (EditText) view;
    view = finder.findRequiredView(source, R.id.ll_que_money, "field 'llQueMoney'");
    target.llQueMoney = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_question_total_money, "field 'tvQuestionTotalMoney'");
    target.tvQuestionTotalMoney = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_que_publish, "field 'tvQuePublish' and method 'onClick'");
    target.tvQuePublish = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onClick(p0);
        }
      });
    target.llDashang = (LinearLayout) finder.findRequiredView(source, R.id.ll_dashang, "field 'llDashang'");
    view = finder.findRequiredView(source, R.id.tv_title_cancel, "field 'tvTitleCancel'");
    target.tvTitleCancel = (TextView) view;
    view = finder.findRequiredView(source, R.id.mgv_que_pic, "field 'mgvQuePic'");
    target.mgvQuePic = (MyGridView) view;
    view = finder.findRequiredView(source, R.id.et_question_title, "field 'etQuestionTitle'");
    target.etQuestionTitle = (EditText) view;
    view = finder.findRequiredView(source, R.id.tv_label, "field 'tvLabel'");
    target.tvLabel = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_tv_label_next, "field 'ivTvLabelNext'");
    target.ivTvLabelNext = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_question_label_content, "field 'tvQuestionLabelContent'");
    target.tvQuestionLabelContent = (TextView) view;
    view = finder.findRequiredView(source, R.id.rl_question_label, "field 'rlQuestionLabel' and method 'onClick'");
    target.rlQuestionLabel = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onClick(p0);
        }
      });
    target.ivQuestionToTop = (ImageView) finder.findRequiredView(source, R.id.iv_question_to_top, "field 'ivQuestionToTop'");
    // question_rl gets only a click listener and no field, so reset has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.question_rl, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Nulls each injected field so the activity no longer holds its views. Click listeners set by
   * inject stay attached to the views.
   */
  public static void reset(QueActivity target) {
    target.ivBack = null;
    target.tvTitleName = null;
    target.ivMsg = null;
    target.ivMore = null;
    target.tvTitleRight = null;
    target.etQue = null;
    target.tvQueCategory = null;
    target.ivQueNext = null;
    target.tvQueCategoryName = null;
    target.rlQueCategory = null;
    target.etQueMoney = null;
    target.etQueNum = null;
    target.llQueMoney = null;
    target.tvQuestionTotalMoney = null;
    target.tvQuePublish = null;
    target.llDashang = null;
    target.tvTitleCancel = null;
    target.mgvQuePic = null;
    target.etQuestionTitle = null;
    target.tvLabel = null;
    target.ivTvLabelNext = null;
    target.tvQuestionLabelContent = null;
    target.rlQuestionLabel = null;
    target.ivQuestionToTop = null;
  }
}
