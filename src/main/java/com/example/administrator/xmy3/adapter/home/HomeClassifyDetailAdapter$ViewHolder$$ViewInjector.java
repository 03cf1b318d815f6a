/*
 * Copies the icon, text and row views of a HomeClassifyDetailAdapter item, found by the
 * item_classify_detail ids, into the holder's fields; reset clears those fields to null.
 */
package com.example.administrator.xmy3.adapter.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.administrator.xmy3.R;

public class HomeClassifyDetailAdapter$ViewHolder$$ViewInjector {
  /**
   * Each lookup throws if its id is not under source, with the quoted field name in the message,
   * so a layout missing one of these ids fails when the holder is created.
   */
  public static void inject(ButterKnife.Finder finder, final HomeClassifyDetailAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_classify_detail_icon, "field 'mItemClassifyDetailIcon'");
    target.mItemClassifyDetailIcon = (ImageView) view;
    view = finder.findRequiredView(source, R.id.item_classify_detail_tv, "field 'mItemClassifyDetailTv'");
    target.mItemClassifyDetailTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.item_classify_detail_ll, "field 'mItemClassifyDetailLl'");
    target.mItemClassifyDetailLl = (LinearLayout) view;
  }

  public static void reset(HomeClassifyDetailAdapter.ViewHolder target) {
    target.mItemClassifyDetailIcon = null;
    target.mItemClassifyDetailTv = null;
    target.mItemClassifyDetailLl = null;
  }
}
