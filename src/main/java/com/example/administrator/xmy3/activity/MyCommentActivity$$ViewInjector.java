/*
 * Binds the views of a MyCommentActivity from its layout and clears those references again. inject
 * looks up each required view by id through the ButterKnife finder, casts it to the field's widget
 * type and stores it on the target. It also puts click listeners on three of those views,
 * forwarding to the target's two onClick overloads. reset nulls each field that inject set.
 */
package com.example.administrator.xmy3.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.administrator.xmy3.R;

public class MyCommentActivity$$ViewInjector {
  public static void inject(final ButterKnife.Finder finder, final com.example.administrator.xmy3.activity.MyCommentActivity target, Object source) {
    View view;
    // findRequiredView fails with an error if the id is not in the layout, and the quoted
    // description names the field in that error, so every id here must exist in the layout.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = (ImageView) view;
    // The back image calls the no-argument onClick, which finishes the activity. The two tab
    // headers below call onClick(View) instead, so its switch can tell them apart by id.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(android.view.View p0) {
          target.onClick();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_changgui, "field 'tvChanggui'");
    target.tvChanggui = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_post_bar_title_changgui, "field 'llPostBarTitleChanggui' and method 'onClick'");
    target.llPostBarTitleChanggui = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(android.view.View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_changgui_line, "field 'tvChangguiLine'");
    target.tvChangguiLine = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_dashang, "field 'tvDashang'");
    target.tvDashang = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_post_bar_title_dashang, "field 'llPostBarTitleDashang' and method 'onClick'");
    target.llPostBarTitleDashang = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(android.view.View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_dashang_line, "field 'tvDashangLine'");
    target.tvDashangLine = (TextView) view;
    // Both lists are bound here. Which of them is visible is decided only later, by the tab click
    // handler.
    view = finder.findRequiredView(source, R.id.lv_my_comment, "field 'lvMyComment'");
    target.lvMyComment = (ListView) view;
    view = finder.findRequiredView(source, R.id.lv_my_question, "field 'lvMyQuestion'");
    target.lvMyQuestion = (ListView) view;
  }

  /**
   * Undoes inject by nulling each of the nine view fields it set. The activity's adapters and data
   * lists are not touched.
   */
  public static void reset(com.example.administrator.xmy3.activity.MyCommentActivity target) {
    target.ivBack = null;
    target.tvChanggui = null;
    target.llPostBarTitleChanggui = null;
    target.tvChangguiLine = null;
    target.tvDashang = null;
    target.llPostBarTitleDashang = null;
    target.tvDashangLine = null;
    target.lvMyComment = null;
    target.lvMyQuestion = null;
  }
}
