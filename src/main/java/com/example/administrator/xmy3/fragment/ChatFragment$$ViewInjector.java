/*
 * Binds ChatFragment's four header views by id and gives each a click listener that forwards to
 * the fragment's onClick; reset clears the same four fields when the view is destroyed.
 */
package com.example.administrator.xmy3.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.administrator.xmy3.R;

public class ChatFragment$$ViewInjector {
  /**
   * Every id is looked up as required, so the layout must contain all four. inject must run before
   * the fragment reads these fields, as setWeather does in onCreateView.
   */
  public static void inject(ButterKnife.Finder finder, final ChatFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.chatFragment_tv_left, "field 'chatFragmentTvLeft' and method 'onClick'");
    target.chatFragmentTvLeft = (TextView) view;
    // target is final so the anonymous listener can capture it; onClick tells the four views apart
    // by id.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.chatFragment_tv_msg, "field 'chatFragmentTvMsg' and method 'onClick'");
    target.chatFragmentTvMsg = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.chatFragment_tv_book, "field 'chatFragmentTvBook' and method 'onClick'");
    target.chatFragmentTvBook = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.chatFragment_iv_right, "field 'chatFragmentIvRight' and method 'onClick'");
    target.chatFragmentIvRight = (ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Nulls exactly the four fields that inject set.
   */
  public static void reset(ChatFragment target) {
    target.chatFragmentTvLeft = null;
    target.chatFragmentTvMsg = null;
    target.chatFragmentTvBook = null;
    target.chatFragmentIvRight = null;
  }
}
