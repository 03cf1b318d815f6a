/*
 * Binds ShowWebActivity's views and click handlers from its layout, in the form ButterKnife's
 * inject expects. inject looks up each view by id with findRequiredView, which fails with the
 * given description if a view is absent. It casts each view into the matching target field and
 * routes clicks on the praise text and the back icon to the target's single onClick. reset clears
 * the view fields so the activity no longer holds them.
 */
package com.example.administrator.xmy3.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.administrator.xmy3.R;

public class ShowWebActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ShowWebActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.showWeb_wv, "field 'showWebWv'");
    target.showWebWv = (WebView) view;
    view = finder.findRequiredView(source, R.id.iv_news_details_not_praise, "field 'ivNewsDetailsNotPraise'");
    target.ivNewsDetailsNotPraise = (ImageView) view;
    view = finder.findRequiredView(source, R.id.news_details_item_tv_free, "field 'newsDetailsItemTvFree'");
    target.newsDetailsItemTvFree = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_news_details_not_praise, "field 'llNewsDetailsNotPraise'");
    target.llNewsDetailsNotPraise = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_news_details_praise, "field 'tvNewsDetailsPraise' and method 'onClick'");
    target.tvNewsDetailsPraise = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View v) {
          target.onClick(v);
        }
      }
    );
    // The back icon has no field, only a click listener, so reset has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.icon_bai_back, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View v) {
          target.onClick(v);
        }
      }
    );
  }

  public static void reset(ShowWebActivity target) {
    target.showWebWv = null;
    target.ivNewsDetailsNotPraise = null;
    target.newsDetailsItemTvFree = null;
    target.llNewsDetailsNotPraise = null;
    target.tvNewsDetailsPraise = null;
  }
}
