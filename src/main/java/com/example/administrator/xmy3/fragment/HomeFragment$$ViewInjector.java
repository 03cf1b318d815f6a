/*
 * Binds the views of HomeFragment's inflated layout to the fragment's fields and routes four
 * views' clicks to its onClick. reset clears the same nine fields, so inject must run on a view
 * hierarchy that holds every listed id, and reset must follow before that hierarchy is dropped.
 */
package com.example.administrator.xmy3.fragment;

import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.example.administrator.xmy3.R;

public class HomeFragment$$ViewInjector {
  /**
   * Looks up each id in source through the finder, casts the view to the field's type and stores
   * it on target. The string argument names the field and method for the finder's error message
   * when a view is absent. Each of the four clickable views gets a listener that forwards to
   * target.onClick, which then switches on the view id.
   */
  public static void inject(ButterKnife.Finder finder, final com.example.administrator.xmy3.fragment.HomeFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.classRoom_iv_left, "field 'mClassRoomIvLeft' and method 'onClick'");
    target.mClassRoomIvLeft = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.classRoom_iv_right, "field 'mClassRoomIvRight' and method 'onClick'");
    target.mClassRoomIvRight = (ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_news_search, "field 'mIvNewsSearch' and method 'onClick'");
    target.mIvNewsSearch = (ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // Plain field bindings with no listener. A cast throws ClassCastException if the layout
    // declares a different widget type under that id.
    target.mConvenientBanner = (ConvenientBanner) finder.findRequiredView(source, R.id.convenientBanner, "field 'mConvenientBanner'");
    view = finder.findRequiredView(source, R.id.homeClassifyPager, "field 'homeClassifyPager'");
    target.homeClassifyPager = (ViewPager) view;
    view = finder.findRequiredView(source, R.id.homeClassify2Rv, "field 'mHomeClassify2Rv'");
    target.mHomeClassify2Rv = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.homeRecommendRv, "field 'mHomeRecommendRv'");
    target.mHomeRecommendRv = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.homeBannerIv, "field 'homeBannerIv' and method 'onClick'");
    target.homeBannerIv = (ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    target.refresh = (SwipeRefreshLayout) finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
  }

  /**
   * Nulls exactly the fields inject assigned, so the fragment keeps no references to a destroyed
   * view tree. HomeFragment calls it through ButterKnife.reset in onDestroyView.
   */
  public static void reset(com.example.administrator.xmy3.fragment.HomeFragment target) {
    target.mClassRoomIvLeft = null;
    target.mClassRoomIvRight = null;
    target.mIvNewsSearch = null;
    target.mConvenientBanner = null;
    target.homeClassifyPager = null;
    target.mHomeClassify2Rv = null;
    target.mHomeRecommendRv = null;
    target.homeBannerIv = null;
    target.refresh = null;
  }
}
