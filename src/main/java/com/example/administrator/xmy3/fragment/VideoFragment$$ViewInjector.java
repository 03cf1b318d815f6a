/*
 * Binds the VideoFragment's view fields and click handlers from an inflated layout, and clears
 * them again. inject looks up each required view by id through the Finder, casts it into the
 * matching field, and routes clicks on the left text, right image and search image to
 * target.onClick. reset nulls all five fields so the fragment keeps no reference to the views.
 * inject must run before the fields are used, and reset once those views are destroyed.
 */
package com.example.administrator.xmy3.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.example.administrator.xmy3.R;
import com.example.administrator.xmy3.view.MyGridView;

public class VideoFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.example.administrator.xmy3.fragment.VideoFragment target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from the source, and the quoted text only
    // names the binding in that failure.
    view = finder.findRequiredView(source, R.id.classRoom_gv, "field 'classRoomGv'");
    target.classRoomGv = (MyGridView) view;
    view = finder.findRequiredView(source, R.id.classRoom_iv_left, "field 'classRoomIvLeft' and method 'onClick'");
    target.classRoomIvLeft = (TextView) view;
    // All three clickable views share one handler, target.onClick, which tells them apart by view
    // id.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.classRoom_iv_right, "field 'classRoomIvRight' and method 'onClick'");
    target.classRoomIvRight = (ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_news_search, "field 'ivNewsSearch' and method 'onClick'");
    target.ivNewsSearch = (ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.convenientBanner, "field 'convenientBanner'");
    target.convenientBanner = (ConvenientBanner) view;
  }

  /**
   * Only the field references are dropped here; the listeners stay attached to the views
   * themselves.
   */
  public static void reset(com.example.administrator.xmy3.fragment.VideoFragment target) {
    target.classRoomGv = null;
    target.classRoomIvLeft = null;
    target.classRoomIvRight = null;
    target.ivNewsSearch = null;
    target.convenientBanner = null;
  }
}
