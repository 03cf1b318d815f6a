/*
 * Binds the views of the question-detail layout into a MyQusDetailsActivity's fields and wires its
 * clicks. inject finds each view by resource id in source, casts it to the field's declared type
 * and assigns it. Three of the views, the back icon, the portrait image and the delete label, also
 * get a listener that forwards the click to the activity's onClick. reset assigns null to all
 * twenty fields that inject filled.
 */
package com.example.administrator.xmy3.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.administrator.xmy3.R;
import com.example.administrator.xmy3.view.MyListView;

public class MyQusDetailsActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MyQusDetailsActivity target, Object source) {
    View view;
    // Each lookup is required: if an id is absent from source, findRequiredView fails with the
    // quoted description, so the layout must contain all twenty ids.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          // All three listeners forward the same way, so the activity's single onClick switches on
          // the view id to choose between finishing, starting MeActivity and opening the delete
          // dialog.
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_title_name, "field 'tvTitleName'");
    target.tvTitleName = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_msg, "field 'ivMsg'");
    target.ivMsg = (ImageView) view;
    view = finder.findRequiredView(source, R.id.iv_more, "field 'ivMore'");
    target.ivMore = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_title_right, "field 'tvTitleRight'");
    target.tvTitleRight = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_my_que_details_portrait, "field 'ivMyQueDetailsPortrait' and method 'onClick'");
    target.ivMyQueDetailsPortrait = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_my_que_details_name, "field 'tvMyQueDetailsName'");
    target.tvMyQueDetailsName = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_my_que_details_star, "field 'llMyQueDetailsStar'");
    target.llMyQueDetailsStar = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_my_que_details, "field 'llMyQueDetails'");
    target.llMyQueDetails = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_my_que_details_time, "field 'tvMyQueDetailsTime'");
    target.tvMyQueDetailsTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.rl_ask, "field 'rlAsk'");
    target.rlAsk = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.tv_my_que_details_que, "field 'tvMyQueDetailsQue'");
    target.tvMyQueDetailsQue = (TextView) view;
    // The layout id here is the plain name textView, bound to a field of the same name.
    view = finder.findRequiredView(source, R.id.textView, "field 'textView'");
    target.textView = (TextView) view;
    view = finder.findRequiredView(source, R.id.rl_my_que_details, "field 'rlMyQueDetails'");
    target.rlMyQueDetails = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.tv_my_que_details_number, "field 'tvMyQueDetailsNumber'");
    target.tvMyQueDetailsNumber = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_comment, "field 'llComment'");
    target.llComment = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_ask_ans_details_comment_num, "field 'llAskAnsDetailsCommentNum'");
    target.llAskAnsDetailsCommentNum = (LinearLayout) view;
    // The cast is to MyListView, so the view at this id must be that class or a subclass, or the
    // cast throws ClassCastException.
    view = finder.findRequiredView(source, R.id.lv_my_que_details, "field 'lvMyQueDetails'");
    target.lvMyQueDetails = (MyListView) view;
    // sv is kept so the activity can scroll it back to the top after onCreate.
    view = finder.findRequiredView(source, R.id.sv, "field 'sv'");
    target.sv = (ScrollView) view;
    // The last lookup is the delete label, whose click reaches onClick and opens the confirmation
    // dialog.
    view = finder.findRequiredView(source, R.id.tv_my_que_details_delete, "field 'tvMyQueDetailsDelete' and method 'onClick'");
    target.tvMyQueDetailsDelete = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only the twenty fields are cleared; the views keep their click listeners, so reset belongs
   * after the views are no longer used.
   */
  public static void reset(MyQusDetailsActivity target) {
    target.ivBack = null;
    target.tvTitleName = null;
    target.ivMsg = null;
    target.ivMore = null;
    target.tvTitleRight = null;
    target.ivMyQueDetailsPortrait = null;
    target.tvMyQueDetailsName = null;
    target.llMyQueDetailsStar = null;
    target.llMyQueDetails = null;
    target.tvMyQueDetailsTime = null;
    target.rlAsk = null;
    target.tvMyQueDetailsQue = null;
    target.textView = null;
    target.rlMyQueDetails = null;
    target.tvMyQueDetailsNumber = null;
    target.llComment = null;
    target.llAskAnsDetailsCommentNum = null;
    target.lvMyQueDetails = null;
    target.sv = null;
    target.tvMyQueDetailsDelete = null;
  }
}
