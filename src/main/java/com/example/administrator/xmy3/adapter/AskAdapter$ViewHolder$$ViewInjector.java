/*
 * Copies the views of one ask list row into the fields of AskAdapter.ViewHolder and later clears
 * them. inject looks up each id under source through the Butter Knife finder, casts the result to
 * the field's type and stores it. reset sets the same twenty fields back to null. The ViewHolder
 * constructor in AskAdapter reaches inject through ButterKnife.inject, so every field is filled
 * before getView reads any of them.
 */
package com.example.administrator.xmy3.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.administrator.xmy3.R;
import com.example.administrator.xmy3.view.MyGridView;

/**
 * Generated class from Butter Knife. Do not modify!
 */
public class AskAdapter$ViewHolder$$ViewInjector {
  /**
   * findRequiredView throws when an id is absent from source, so the inflated row layout must
   * contain all twenty ids. Each cast also requires the view at that id to have the declared type,
   * or a ClassCastException stops injection part way with the later fields left unset.
   */
  public static void inject(ButterKnife.Finder finder, final com.example.administrator.xmy3.adapter.AskAdapter.ViewHolder target, Object source) {
    // One local is reused for every lookup and only carries the found view to the assignment that
    // follows it.
    View view;
    view = finder.findRequiredView(source, R.id.rl_ask, "field 'rlAsk'");
    target.rlAsk = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.iv_ask_lv_item_protrait, "field 'ivAskLvItemProtrait'");
    target.ivAskLvItemProtrait = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_ask_content, "field 'tvAskContent'");
    target.tvAskContent = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_ask_lv_item_money, "field 'tvAskLvItemMoney'");
    target.tvAskLvItemMoney = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_lv_item_person, "field 'tvLvItemPerson'");
    target.tvLvItemPerson = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_ask_lv_item_shang, "field 'llAskLvItemShang'");
    target.llAskLvItemShang = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_ask_lv_item_stars, "field 'llAskLvItemStars'");
    target.llAskLvItemStars = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_ask_shang, "field 'llAskShang'");
    target.llAskShang = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_ask_lv_item_pic, "field 'llAskLvItemPic'");
    target.llAskLvItemPic = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.mgv, "field 'mgv'");
    target.mgv = (MyGridView) view;
    view = finder.findRequiredView(source, R.id.textView, "field 'textView'");
    target.textView = (TextView) view;
    view = finder.findRequiredView(source, R.id.rl_ans, "field 'rlAns'");
    target.rlAns = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.tv_ask_item_answer, "field 'tvAskItemAnswer'");
    target.tvAskItemAnswer = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_ask_item_all_answer, "field 'tvAskItemAllAnswer'");
    target.tvAskItemAllAnswer = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_ask_item_time, "field 'tvAskItemTime'");
    target.tvAskItemTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_browse_right, "field 'tvBrowseRight'");
    target.tvBrowseRight = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_ask_down, "field 'llAskDown'");
    target.llAskDown = (LinearLayout) view;
    // The field is declared as a plain View, so this result is stored without a cast.
    view = finder.findRequiredView(source, R.id.view, "field 'view'");
    target.view = view;
    // The field name iv_praise does not follow the id, and the quoted name is what the finder
    // reports if this lookup fails.
    view = finder.findRequiredView(source, R.id.iv_ask_lv_item_have_praised, "field 'iv_praise'");
    target.iv_praise = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_ask_lv_item_category, "field 'tvAskLvItemCategory'");
    target.tvAskLvItemCategory = (TextView) view;
  }

  /**
   * Nulls exactly the fields inject set, so the holder no longer keeps the row's views reachable.
   */
  public static void reset(com.example.administrator.xmy3.adapter.AskAdapter.ViewHolder target) {
    target.rlAsk = null;
    target.ivAskLvItemProtrait = null;
    target.tvAskContent = null;
    target.tvAskLvItemMoney = null;
    target.tvLvItemPerson = null;
    target.llAskLvItemShang = null;
    target.llAskLvItemStars = null;
    target.llAskShang = null;
    target.llAskLvItemPic = null;
    target.mgv = null;
    target.textView = null;
    target.rlAns = null;
    target.tvAskItemAnswer = null;
    target.tvAskItemAllAnswer = null;
    target.tvAskItemTime = null;
    target.tvBrowseRight = null;
    target.llAskDown = null;
    target.view = null;
    target.iv_praise = null;
    target.tvAskLvItemCategory = null;
  }
}
