/*
 * Binds the views of AskAnsDetailsActivity from its layout into the activity's fields, and clears
 * them again. inject looks up each id through the ButterKnife Finder, casts the view to the
 * field's type and stores it on the target. For the three ids tied to the target's onClick, it
 * also installs a listener that forwards the tapped view there. reset sets the same fields to
 * null, so after it runs the target finds null in each of them. inject must run after the layout
 * is in place, since every lookup is required.
 */
package com.example.administrator.xmy3.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.administrator.xmy3.R;
import com.example.administrator.xmy3.view.MyListView;
import com.example.administrator.xmy3.view.MyScrollView;

/**
 * Holds no state of its own; both static methods act only on the target passed in.
 */
public class AskAnsDetailsActivity$$ViewInjector {
  /**
   * The source is what the finder searches for views; for an activity it is the activity itself.
   * Each findRequiredView call fails with an error built from the quoted text when the id is
   * missing, so one absent view stops the binding there and later fields stay unset.
   */
  public static void inject(ButterKnife.Finder finder, final com.example.administrator.xmy3.activity.AskAnsDetailsActivity target, Object source) {
    // One local is reused for every lookup, and each cast after a lookup throws ClassCastException
    // if the layout's view has another type.
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = (ImageView) view;
    // The anonymous listener captures the final target, so a tap on the back button reaches the
    // activity's single onClick, which tells the views apart by id.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_title_name, "field 'tvTitleName'");
    target.tvTitleName = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_msg, "field 'ivMsg'");
    target.ivMsg = (ImageView) view;
    view = finder.findRequiredView(source, R.id.iv_more, "field 'ivMore'");
    target.ivMore = (ImageView) view;
    view = finder.findRequiredView(source, R.id.ll_top, "field 'llTop'");
    target.llTop = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.iv_ask_ans_details_portrait, "field 'ivAskAnsDetailsPortrait' and method 'onClick'");
    target.ivAskAnsDetailsPortrait = (ImageView) view;
    // Same forwarding as for the back button; the target's onClick handles the portrait tap by its
    // id.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_ask_ans_details_name, "field 'tvAskAnsDetailsName'");
    target.tvAskAnsDetailsName = (TextView) view;
    view = finder.findRequiredView(source, R.id.rl_ask, "field 'rlAsk'");
    target.rlAsk = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.tv_ask_ans_details_que, "field 'tvAskAnsDetailsQue'");
    target.tvAskAnsDetailsQue = (TextView) view;
    view = finder.findRequiredView(source, R.id.textView, "field 'textView'");
    target.textView = (TextView) view;
    view = finder.findRequiredView(source, R.id.rl_ans, "field 'rlAns'");
    target.rlAns = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.ll_ask_ans_details_comment_num, "field 'llAskAnsDetailsCommentNum'");
    target.llAskAnsDetailsCommentNum = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.mlv_ask_ans_details, "field 'mlvAskAnsDetails'");
    target.mlvAskAnsDetails = (MyListView) view;
    view = finder.findRequiredView(source, R.id.ll_ask_ans_details_have_comment, "field 'llAskAnsDetailsHaveComment'");
    target.llAskAnsDetailsHaveComment = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_ask_ans_details_send, "field 'tvAskAnsDetailsSend'");
    target.tvAskAnsDetailsSend = (TextView) view;
    view = finder.findRequiredView(source, R.id.et_ask_ans_details, "field 'etAskAnsDetails'");
    // The input view is stored as a TextView because the field is declared that way, and any
    // TextView subclass such as an EditText passes the cast.
    target.etAskAnsDetails = (TextView) view;
    view = finder.findRequiredView(source, R.id.msv, "field 'msv'");
    target.msv = (MyScrollView) view;
    view = finder.findRequiredView(source, R.id.ll_ask_ans_details_without_comment, "field 'llAskAnsDetailsWithoutComment'");
    target.llAskAnsDetailsWithoutComment = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_comment, "field 'llComment'");
    target.llComment = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_title_right, "field 'tvTitleRight'");
    target.tvTitleRight = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_ask_ans_details_star, "field 'llAskAnsDetailsStar'");
    target.llAskAnsDetailsStar = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_ask_ans_details, "field 'llAskAnsDetails'");
    target.llAskAnsDetails = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_ask_ans_details_time, "field 'tvAskAnsDetailsTime'");
    target.tvAskAnsDetailsTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_ask_ans_details_num, "field 'tvAskAnsDetailsNum'");
    target.tvAskAnsDetailsNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_title_cancel, "field 'tvTitleCancel'");
    target.tvTitleCancel = (TextView) view;
    view = finder.findRequiredView(source, R.id.rl_ask_ans_send, "field 'rlAskAnsSend' and method 'onClick'");
    target.rlAskAnsSend = (RelativeLayout) view;
    // The send area is the third and last view given a listener; the other bindings are plain
    // field assignments.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_ask_ans_details_pic, "field 'llAskAnsDetailsPic'");
    target.llAskAnsDetailsPic = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_ask_ans_details_category, "field 'tvAskAnsDetailsCategory'");
    target.tvAskAnsDetailsCategory = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_ask_details_content, "field 'tvAskDetailsContent'");
    target.tvAskDetailsContent = (TextView) view;
  }

  /**
   * Nulls every field that inject set, in the same order, and leaves the listeners already
   * attached to the views untouched.
   */
  public static void reset(com.example.administrator.xmy3.activity.AskAnsDetailsActivity target) {
    target.ivBack = null;
    target.tvTitleName = null;
    target.ivMsg = null;
    target.ivMore = null;
    target.llTop = null;
    target.ivAskAnsDetailsPortrait = null;
    target.tvAskAnsDetailsName = null;
    target.rlAsk = null;
    target.tvAskAnsDetailsQue = null;
    target.textView = null;
    target.rlAns = null;
    target.llAskAnsDetailsCommentNum = null;
    target.mlvAskAnsDetails = null;
    target.llAskAnsDetailsHaveComment = null;
    target.tvAskAnsDetailsSend = null;
    target.etAskAnsDetails = null;
    target.msv = null;
    target.llAskAnsDetailsWithoutComment = null;
    target.llComment = null;
    target.tvTitleRight = null;
    target.llAskAnsDetailsStar = null;
    target.llAskAnsDetails = null;
    target.tvAskAnsDetailsTime = null;
    target.tvAskAnsDetailsNum = null;
    target.tvTitleCancel = null;
    target.rlAskAnsSend = null;
    target.llAskAnsDetailsPic = null;
    target.tvAskAnsDetailsCategory = null;
    target.tvAskDetailsContent = null;
  }
}
