/*
 * Looks up the nine row views of ClassChildAdapter.ViewHolder by resource id, casts each one to
 * its field type and stores it in that field, and can clear them again. inject fills a holder once
 * for each inflated row, and reset sets every field back to null.
 */
package com.example.administrator.xmy3.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.administrator.xmy3.R;

public class ClassChildAdapter$ViewHolder$$ViewInjector {
  /**
   * Each id goes through findRequiredView, so a row layout that lacks any of these ids fails right
   * away instead of leaving the field null, and the quoted text names the field in that failure. A
   * view of the wrong widget type throws ClassCastException at its cast.
   */
  public static void inject(ButterKnife.Finder finder, final ClassChildAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_classchild_item_pic, "field 'ivClasschildItemPic'");
    target.ivClasschildItemPic = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_classchild_item_title, "field 'tvClasschildItemTitle'");
    target.tvClasschildItemTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_class_child_item_time, "field 'tvClassChildItemTime'");
    target.tvClassChildItemTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_news_browse_num, "field 'tvNewsBrowseNum'");
    target.tvNewsBrowseNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_classchild_item_share, "field 'tvClasschildItemShare'");
    target.tvClasschildItemShare = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_shang, "field 'ivShang'");
    target.ivShang = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_shang_num, "field 'tvShangNum'");
    target.tvShangNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_class_child_item_praise, "field 'llClassChildItemPraise'");
    target.llClassChildItemPraise = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.vipTv, "field 'vipTv'");
    target.vipTv = (TextView) view;
  }

  /**
   * Clears all nine references so the holder no longer keeps the row's views.
   */
  public static void reset(ClassChildAdapter.ViewHolder target) {
    target.ivClasschildItemPic = null;
    target.tvClasschildItemTitle = null;
    target.tvClassChildItemTime = null;
    target.tvNewsBrowseNum = null;
    target.tvClasschildItemShare = null;
    target.ivShang = null;
    target.tvShangNum = null;
    target.llClassChildItemPraise = null;
    target.vipTv = null;
  }
}
