/*
 * Binds the ten views of NewsSearchActivity's search screen to its fields. Clicks on both the back
 * icon and the search text go to the activity's onClick(View), which receives the clicked view so
 * it can tell the two apart by id. Each lookup is required, so a missing id fails with the quoted
 * field description. reset sets the same ten fields back to null.
 */
package com.example.administrator.xmy3.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.administrator.xmy3.R;

public class NewsSearchActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.example.administrator.xmy3.activity.NewsSearchActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          // p0 is the clicked view, and onClick switches on its id.
          target.onClick(p0);
        }
      });
    target.tvTitleCancel = (TextView) finder.findRequiredView(source, R.id.tv_title_cancel, "field 'tvTitleCancel'");
    view = finder.findRequiredView(source, R.id.tv_title_name, "field 'tvTitleName'");
    target.tvTitleName = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_msg, "field 'ivMsg'");
    target.ivMsg = (ImageView) view;
    view = finder.findRequiredView(source, R.id.iv_more, "field 'ivMore'");
    target.ivMore = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_title_right, "field 'tvTitleRight'");
    target.tvTitleRight = (TextView) view;
    view = finder.findRequiredView(source, R.id.et_ask_search, "field 'etAskSearch'");
    target.etAskSearch = (EditText) view;
    // This is the second clickable view, and it shares the back icon's handler.
    view = finder.findRequiredView(source, R.id.news_tv_search, "field 'newsTvSearch' and method 'onClick'");
    target.newsTvSearch = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // No listener is needed here, so the lookup is assigned directly without going through the
    // view variable.
    target.rlSearch = (RelativeLayout) finder.findRequiredView(source, R.id.rl_search, "field 'rlSearch'");
    view = finder.findRequiredView(source, R.id.lv_news_search, "field 'lvNewsSearch'");
    target.lvNewsSearch = (ListView) view;
  }

  /**
   * Clears exactly the fields that inject assigned.
   */
  public static void reset(com.example.administrator.xmy3.activity.NewsSearchActivity target) {
    target.ivBack = null;
    target.tvTitleCancel = null;
    target.tvTitleName = null;
    target.ivMsg = null;
    target.ivMore = null;
    target.tvTitleRight = null;
    target.etAskSearch = null;
    target.newsTvSearch = null;
    target.rlSearch = null;
    target.lvNewsSearch = null;
  }
}
