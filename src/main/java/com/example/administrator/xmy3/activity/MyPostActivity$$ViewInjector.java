/*
 * Binds the nine view fields of MyPostActivity (title bar, search box and post list) and sends
 * clicks on the back icon and the search text to the activity's onClick; reset nulls the same nine
 * fields. Each id is required, so a layout without any of them makes inject fail, quoting the
 * field description.
 */
package com.example.administrator.xmy3.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.administrator.xmy3.R;

public class MyPostActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MyPostActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = (ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_title_cancel, "field 'tvTitleCancel'");
    target.tvTitleCancel = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_title_name, "field 'tvTitleName'");
    target.tvTitleName = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_msg, "field 'ivMsg'");
    target.ivMsg = (ImageView) view;
    view = finder.findRequiredView(source, R.id.iv_more, "field 'ivMore'");
    target.ivMore = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_title_right, "field 'tvTitleRight'");
    target.tvTitleRight = (TextView) view;
    // The search EditText gets no listener here; the activity adds its own text watcher after
    // injection.
    view = finder.findRequiredView(source, R.id.et_my_post_bar_search, "field 'etMyPostBarSearch'");
    target.etMyPostBarSearch = (EditText) view;
    // The search button and the back icon share one handler, which dispatches on view id.
    view = finder.findRequiredView(source, R.id.my_post_bar_tv_search, "field 'myPostBarTvSearch' and method 'onClick'");
    target.myPostBarTvSearch = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // The cast needs the view with this id to be a ListView, otherwise a ClassCastException is
    // thrown.
    view = finder.findRequiredView(source, R.id.ll_my_post, "field 'llMyPost'");
    target.llMyPost = (ListView) view;
  }

  public static void reset(MyPostActivity target) {
    target.ivBack = null;
    target.tvTitleCancel = null;
    target.tvTitleName = null;
    target.ivMsg = null;
    target.ivMore = null;
    target.tvTitleRight = null;
    target.etMyPostBarSearch = null;
    target.myPostBarTvSearch = null;
    target.llMyPost = null;
  }
}
