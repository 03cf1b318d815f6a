/*
 * Binds the title, time and amount views of an income or expense row to an
 * IncomeExpAdapter.ViewHolder. inject requires each id to be present in source and casts it, and
 * reset nulls the three fields.
 */
package com.example.administrator.xmy3.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.administrator.xmy3.R;

public class IncomeExpAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final IncomeExpAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_point_details_title, "field 'tvPointDetailsTitle'");
    target.tvPointDetailsTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_point_details_item_time, "field 'tvPointDetailsItemTime'");
    target.tvPointDetailsItemTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_point_details_item_point, "field 'tvPointDetailsItemPoint'");
    target.tvPointDetailsItemPoint = (TextView) view;
  }

  /**
   * After reset the holder no longer refers to the row's views until inject runs again.
   */
  public static void reset(IncomeExpAdapter.ViewHolder target) {
    target.tvPointDetailsTitle = null;
    target.tvPointDetailsItemTime = null;
    target.tvPointDetailsItemPoint = null;
  }
}
