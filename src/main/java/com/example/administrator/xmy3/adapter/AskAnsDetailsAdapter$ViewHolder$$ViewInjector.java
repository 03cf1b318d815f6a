/*
 * Fills every view field of AskAnsDetailsAdapter.ViewHolder from one inflated row, and empties
 * them again. inject looks up each id in the given source view through the ButterKnife Finder and
 * casts the result to the field's declared type, so the row layout must contain all sixteen ids
 * with matching view classes. reset sets the same sixteen fields back to null. The quoted field
 * names only label a failed lookup.
 */
package com.example.administrator.xmy3.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.administrator.xmy3.R;
import com.example.administrator.xmy3.view.MyGridView;
import com.example.administrator.xmy3.view.MyListView;

public class AskAnsDetailsAdapter$ViewHolder$$ViewInjector {

  /**
   * findRequiredView throws instead of returning null when an id is absent, so binding stops at
   * the first missing id. A view of the wrong class fails at the cast that follows it.
   */
  public static void inject(final ButterKnife.Finder finder, final AskAnsDetailsAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_ask_ans_details_portrait, "field 'ivAskAnsDetailsPortrait'");
    target.ivAskAnsDetailsPortrait = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_ask_ans_details_name, "field 'tvAskAnsDetailsName'");
    target.tvAskAnsDetailsName = (TextView) view;
    // The view behind this id has to be an ImageView, because the field and the cast both require
    // one.
    view = finder.findRequiredView(source, R.id.tv_ask_ans_details_name_jubao, "field 'tvAskAnsDetailsNameJubao'");
    target.tvAskAnsDetailsNameJubao = (ImageView) view;
    view = finder.findRequiredView(source, R.id.ll_ans_ans_details_lv_item_star, "field 'llAnsAnsDetailsLvItemStar'");
    target.llAnsAnsDetailsLvItemStar = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_ans_ans_details_lv_item_name, "field 'llAnsAnsDetailsLvItemName'");
    target.llAnsAnsDetailsLvItemName = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_ask_ans_details_time, "field 'tvAskAnsDetailsTime'");
    target.tvAskAnsDetailsTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_ask_ans_details_despise, "field 'tvAskAnsDetailsDespise'");
    target.tvAskAnsDetailsDespise = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_ask_ans_details_comment, "field 'tvAskAnsDetailsComment'");
    target.tvAskAnsDetailsComment = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_ask_ans_details_item_praise, "field 'tvAskAnsDetailsItemPraise'");
    target.tvAskAnsDetailsItemPraise = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_ask_ans_details_content, "field 'tvAskAnsDetailsContent'");
    target.tvAskAnsDetailsContent = (TextView) view;
    // Bound as a TextView, and getView writes the expand or collapse label into it, so the layout
    // view must be a TextView or a subclass of it.
    view = finder.findRequiredView(source, R.id.iv_ask_ans_details_change, "field 'ivAskAnsDetailsChange'");
    target.ivAskAnsDetailsChange = (TextView) view;
    view = finder.findRequiredView(source, R.id.mgv_details, "field 'mgvDetails'");
    target.mgvDetails = (MyGridView) view;
    view = finder.findRequiredView(source, R.id.mlv_details_item, "field 'mlvDetailsItem'");
    target.mlvDetailsItem = (MyListView) view;
    view = finder.findRequiredView(source, R.id.tv_ask_ans_details_state_sure, "field 'tvAskAnsDetailsStateSure'");
    target.tvAskAnsDetailsStateSure = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_shang, "field 'llShang'");
    target.llShang = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_ask_ans_details_lv_item_praise, "field 'tvAskAnsDetailsLvItemPraise'");
    target.tvAskAnsDetailsLvItemPraise = (TextView) view;
  }

  /**
   * Only drops the references the holder keeps; the views themselves and any listeners set on them
   * stay as they are.
   */
  public static void reset(AskAnsDetailsAdapter.ViewHolder target) {
    target.ivAskAnsDetailsPortrait = null;
    target.tvAskAnsDetailsName = null;
    target.tvAskAnsDetailsNameJubao = null;
    target.llAnsAnsDetailsLvItemStar = null;
    target.llAnsAnsDetailsLvItemName = null;
    target.tvAskAnsDetailsTime = null;
    target.tvAskAnsDetailsDespise = null;
    target.tvAskAnsDetailsComment = null;
    target.tvAskAnsDetailsItemPraise = null;
    target.tvAskAnsDetailsContent = null;
    target.ivAskAnsDetailsChange = null;
    target.mgvDetails = null;
    target.mlvDetailsItem = null;
    target.tvAskAnsDetailsStateSure = null;
    target.llShang = null;
    target.tvAskAnsDetailsLvItemPraise = null;
  }
}
