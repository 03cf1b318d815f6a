/*
 * Binds the five views of a followed-user row to a HisFocusAdapter.ViewHolder: the picture, the
 * name, the star container, and the two layouts for the follow and already-followed states. inject
 * casts each looked-up view to its field type, and reset nulls all five.
 */
package com.example.administrator.xmy3.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.administrator.xmy3.R;

public class HisFocusAdapter$ViewHolder$$ViewInjector {
  /**
   * findRequiredView fails when an id is missing from source, so the row layout must contain all
   * five ids, both RelativeLayouts included.
   */
  public static void inject(ButterKnife.Finder finder, final HisFocusAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_his_focus_item_pic, "field 'ivHisFocusItemPic'");
    target.ivHisFocusItemPic = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_his_focus_item_name, "field 'tvHisFocusItemName'");
    target.tvHisFocusItemName = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_his_focus_item_star, "field 'llHisFocusItemStar'");
    target.llHisFocusItemStar = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.rl_facus, "field 'rlFacus'");
    target.rlFacus = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.rl_have_focused, "field 'rlHaveFocused'");
    target.rlHaveFocused = (RelativeLayout) view;
  }

  public static void reset(HisFocusAdapter.ViewHolder target) {
    target.ivHisFocusItemPic = null;
    target.tvHisFocusItemName = null;
    target.llHisFocusItemStar = null;
    target.rlFacus = null;
    target.rlHaveFocused = null;
  }
}
