/*
 * Binds the views of a ComplainActivity to its fields and wires its click handling. inject looks
 * up each required view by id in the source, casts it into the matching field, and gives the back
 * icon and the confirm text listeners that forward to the activity's onClick. reset sets the same
 * eight fields back to null, undoing what inject assigned.
 */
package com.example.administrator.xmy3.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.administrator.xmy3.R;

public class ComplainActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.example.administrator.xmy3.activity.ComplainActivity target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the layout; the description string names
    // the field and method for that failure message.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = (ImageView) view;
    // This listener and the one on the confirm text both call the same target.onClick, which tells
    // the two views apart by their id.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    target.tvTitleCancel = (TextView) finder.findRequiredView(source, R.id.tv_title_cancel, "field 'tvTitleCancel'");
    view = finder.findRequiredView(source, R.id.tv_title_name, "field 'tvTitleName'");
    target.tvTitleName = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_msg, "field 'ivMsg'");
    target.ivMsg = (ImageView) view;
    view = finder.findRequiredView(source, R.id.iv_more, "field 'ivMore'");
    target.ivMore = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_title_right, "field 'tvTitleRight'");
    target.tvTitleRight = (TextView) view;
    view = finder.findRequiredView(source, R.id.gv_complain, "field 'gvComplain'");
    target.gvComplain = (GridView) view;
    // The confirm text is both stored in a field and given a click listener, as its description
    // string states.
    view = finder.findRequiredView(source, R.id.tv_complain_ok, "field 'tvComplainOk' and method 'onClick'");
    target.tvComplainOk = (TextView) view;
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

  public static void reset(com.example.administrator.xmy3.activity.ComplainActivity target) {
    // Clears every field that inject assigned, so the activity holds no references to the views
    // after the reset.
    target.ivBack = null;
    target.tvTitleCancel = null;
    target.tvTitleName = null;
    target.ivMsg = null;
    target.ivMore = null;
    target.tvTitleRight = null;
    target.gvComplain = null;
    target.tvComplainOk = null;
  }
}
