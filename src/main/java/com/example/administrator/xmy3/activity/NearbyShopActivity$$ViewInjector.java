/*
 * Binds the views of NearbyShopActivity's layout to its fields, and sends a click on the back icon
 * to the activity's no-argument onClick. Each lookup is a required one, so a missing id fails with
 * the quoted field description. reset clears the same fields again.
 */
package com.example.administrator.xmy3.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.administrator.xmy3.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class NearbyShopActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.example.administrator.xmy3.activity.NearbyShopActivity target, Object source) {
    View view;
    // This description names both the field and the method, because the listener attached just
    // below uses this same view.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick();
        }
      });
    target.tvTitleName = (TextView) finder.findRequiredView(source, R.id.tv_title_name, "field 'tvTitleName'");
    view = finder.findRequiredView(source, R.id.iv_msg, "field 'ivMsg'");
    target.ivMsg = (ImageView) view;
    view = finder.findRequiredView(source, R.id.iv_more, "field 'ivMore'");
    target.ivMore = (ImageView) view;
    view = finder.findRequiredView(source, R.id.plv_nearby_shop, "field 'plvNearbyShop'");
    target.plvNearbyShop = (PullToRefreshListView) view;
  }

  /**
   * Nulls each of the five fields that inject assigned.
   */
  public static void reset(com.example.administrator.xmy3.activity.NearbyShopActivity target) {
    target.ivBack = null;
    target.tvTitleName = null;
    target.ivMsg = null;
    target.ivMore = null;
    target.plvNearbyShop = null;
  }
}
