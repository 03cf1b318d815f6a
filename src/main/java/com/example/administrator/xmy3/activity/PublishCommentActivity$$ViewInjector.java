/*
 * Binds the views of the comment screen's layout to fields of PublishCommentActivity and connects
 * the cancel and right title buttons to its onClick, while reset clears those same fields. Each
 * lookup uses findRequiredView, which ButterKnife makes fail when the id is absent from the
 * source, so inject must run after the layout is set.
 */
package com.example.administrator.xmy3.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.administrator.xmy3.R;
import com.example.administrator.xmy3.view.MyGridView;

public class PublishCommentActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.example.administrator.xmy3.activity.PublishCommentActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = (ImageView) view;
    // Both title text views get the same kind of listener, which passes the clicked view to
    // target.onClick; that method tells the two apart by view id.
    view = finder.findRequiredView(source, R.id.tv_title_cancel, "field 'tvTitleCancel' and method 'onClick'");
    target.tvTitleCancel = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
            android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_title_name, "field 'tvTitleName'");
    target.tvTitleName = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_msg, "field 'ivMsg'");
    target.ivMsg = (ImageView) view;
    view = finder.findRequiredView(source, R.id.iv_more, "field 'ivMore'");
    target.ivMore = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_title_right, "field 'tvTitleRight' and method 'onClick'");
    target.tvTitleRight = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
            android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.et_publish_com, "field 'etPublishCom'");
    target.etPublishCom = (EditText) view;
    view = finder.findRequiredView(source, R.id.mgv_publish_commemt, "field 'mgvPublishCommemt'");
    target.mgvPublishCommemt = (MyGridView) view;
  }

  /**
   * Nulls each of the eight fields that inject assigned, so the activity no longer holds
   * references to those views.
   */
  public static void reset(com.example.administrator.xmy3.activity.PublishCommentActivity target) {
    target.ivBack = null;
    target.tvTitleCancel = null;
    target.tvTitleName = null;
    target.ivMsg = null;
    target.ivMore = null;
    target.tvTitleRight = null;
    target.etPublishCom = null;
    target.mgvPublishCommemt = null;
  }
}
