/*
 * Binds AskFragment's view fields to views in the inflated layout by resource id. It also routes
 * clicks on seven of those views to the fragment's single onClick handler. inject runs each time
 * the view is created and must finish before the fragment reads any of these fields. reset nulls
 * the twelve fields again when the view goes away.
 */
package com.example.administrator.xmy3.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.administrator.xmy3.R;

public class AskFragment$$ViewInjector {
  /**
   * source is what the Finder searches, here the view passed to ButterKnife.inject. A missing id
   * makes findRequiredView fail, and the quoted description names the field or method in that
   * failure, so every id listed here must exist in the layout.
   */
  public static void inject(ButterKnife.Finder finder, final AskFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_changgui, "field 'tvChanggui'");
    target.tvChanggui = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_ask_title_changgui, "field 'llAskTitleChanggui' and method 'onClick'");
    target.llAskTitleChanggui = (LinearLayout) view;
    // The anonymous listener captures the final target, so each click calls the fragment's onClick
    // with the clicked view, and that handler tells the views apart by id.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_changgui_line, "field 'tvChangguiLine'");
    target.tvChangguiLine = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_dashang, "field 'tvDashang'");
    target.tvDashang = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_ask_title_dashang, "field 'llAskTitleDashang' and method 'onClick'");
    target.llAskTitleDashang = (LinearLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_dashang_line, "field 'tvDashangLine'");
    target.tvDashangLine = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_ask_msg, "field 'ivAskMsg' and method 'onClick'");
    target.ivAskMsg = (ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.et_ask_search, "field 'etAskSearch'");
    target.etAskSearch = (EditText) view;
    view = finder.findRequiredView(source, R.id.vp_ask_bar, "field 'vpAskBar'");
    target.vpAskBar = (ViewPager) view;
    view = finder.findRequiredView(source, R.id.iv_ask, "field 'ivAsk' and method 'onClick'");
    target.ivAsk = (ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_ask_location, "field 'ivAskLocation' and method 'onClick'");
    // The cast is to TextView, so the view under iv_ask_location must be a TextView or a subclass,
    // or the cast throws ClassCastException.
    target.ivAskLocation = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_no_shang, "field 'ivNoShang' and method 'onClick'");
    target.ivNoShang = (ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // ask_tv_search only gets a click listener and no field, so the fragment can react to it but
    // cannot read it later.
    view = finder.findRequiredView(source, R.id.ask_tv_search, "method 'onClick'");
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
   * Nulls each field that inject set; ask_tv_search had no field and so needs nothing here.
   */
  public static void reset(AskFragment target) {
    target.tvChanggui = null;
    target.llAskTitleChanggui = null;
    target.tvChangguiLine = null;
    target.tvDashang = null;
    target.llAskTitleDashang = null;
    target.tvDashangLine = null;
    target.ivAskMsg = null;
    target.etAskSearch = null;
    target.vpAskBar = null;
    target.ivAsk = null;
    target.ivAskLocation = null;
    target.ivNoShang = null;
  }
}
