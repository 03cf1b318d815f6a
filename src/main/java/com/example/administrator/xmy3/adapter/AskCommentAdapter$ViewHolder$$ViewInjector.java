/*
 * Binds the single ImageView gv_item into a holder's gvItem field through the Butter Knife finder,
 * which throws if the id is missing from source, and reset nulls that field again.
 */
package com.example.administrator.xmy3.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.example.administrator.xmy3.R;

/**
 * Generated class from Butter Knife. Do not modify!
 */
public class AskCommentAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.example.administrator.xmy3.adapter.AskCommentAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gv_item, "field 'gvItem'");
    target.gvItem = (ImageView) view;
  }

  public static void reset(com.example.administrator.xmy3.adapter.AskCommentAdapter.ViewHolder target) {
    target.gvItem = null;
  }
}
