/*
 * Binds the views of the post bar layout into a PostBarFragment's fields and wires click listeners
 * that all forward to its one onClick method, then clears those fields again. ButterKnife.inject
 * in the fragment's onCreateView leads to inject here, and ButterKnife.reset in onDestroyView
 * leads to reset, so the fields hold views only between those two calls. Each view is looked up by
 * its layout id under source, the inflated root view.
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

public class PostBarFragment$$ViewInjector {

  /**
   * Each findRequiredView call takes an id and a description that names the field and method; if
   * any of the thirteen ids is absent from the layout, the call throws and the binding stops
   * there.
   */
  public static void inject(ButterKnife.Finder finder, final PostBarFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_changgui, "field 'tvChanggui' and method 'onClick'");
    target.tvChanggui = (TextView) view;
    // The listener closes over the final target and passes the clicked view on, so onClick can
    // tell the seven clickable views apart by their ids.
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llPostBarTitleChanggui = (LinearLayout) finder.findRequiredView(source, R.id.ll_post_bar_title_changgui, "field 'llPostBarTitleChanggui'");
    view = finder.findRequiredView(source, R.id.tv_changgui_line, "field 'tvChangguiLine'");
    target.tvChangguiLine = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_dashang, "field 'tvDashang' and method 'onClick'");
    target.tvDashang = (TextView) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llPostBarTitleDashang = (LinearLayout) finder.findRequiredView(source, R.id.ll_post_bar_title_dashang, "field 'llPostBarTitleDashang'");
    view = finder.findRequiredView(source, R.id.tv_dashang_line, "field 'tvDashangLine'");
    target.tvDashangLine = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_post_bar_msg, "field 'ivPostBarMsg' and method 'onClick'");
    target.ivPostBarMsg = (ImageView) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etPostBarSearch = (EditText) finder.findRequiredView(source, R.id.et_post_bar_search, "field 'etPostBarSearch'");
    view = finder.findRequiredView(source, R.id.vp_post_bar, "field 'vpPostBar'");
    target.vpPostBar = (ViewPager) view;
    view = finder.findRequiredView(source, R.id.iv_post, "field 'ivPost' and method 'onClick'");
    target.ivPost = (ImageView) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_main_location, "field 'ivMainLocation' and method 'onClick'");
    // Cast to TextView to match the field, because the fragment writes weather text into this view
    // in setWeather.
    target.ivMainLocation = (TextView) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.post_bar_tv_search, "field 'postBarTvSearch' and method 'onClick'");
    target.postBarTvSearch = (TextView) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_post_bar_shang, "field 'ivPostBarShang' and method 'onClick'");
    target.ivPostBarShang = (ImageView) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls all thirteen fields that inject filled, so after onDestroyView any use of them in the
   * fragment finds null until the next inject.
   */
  public static void reset(PostBarFragment target) {
    target.tvChanggui = null;
    target.llPostBarTitleChanggui = null;
    target.tvChangguiLine = null;
    target.tvDashang = null;
    target.llPostBarTitleDashang = null;
    target.tvDashangLine = null;
    target.ivPostBarMsg = null;
    target.etPostBarSearch = null;
    target.vpPostBar = null;
    target.ivPost = null;
    target.ivMainLocation = null;
    target.postBarTvSearch = null;
    target.ivPostBarShang = null;
  }
}
