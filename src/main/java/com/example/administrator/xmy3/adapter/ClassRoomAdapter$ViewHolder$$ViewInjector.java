/*
 * Looks up ClassRoomAdapter.ViewHolder's image, title and container views by resource id, casts
 * them and stores them in its fields; findRequiredView fails at once if the row layout lacks one
 * of them.
 */
package com.example.administrator.xmy3.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.administrator.xmy3.R;

public class ClassRoomAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ClassRoomAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.classRoom_item_iv, "field 'classRoomItemIv'");
    target.classRoomItemIv = (ImageView) view;
    view = finder.findRequiredView(source, R.id.classRoom_item_tv, "field 'classRoomItemTv'");
    target.classRoomItemTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.classRoom_ly, "field 'classRoom_ly'");
    target.classRoom_ly = (LinearLayout) view;
  }

  /**
   * Sets all three fields back to null so the holder no longer keeps the views.
   */
  public static void reset(ClassRoomAdapter.ViewHolder target) {
    target.classRoomItemIv = null;
    target.classRoomItemTv = null;
    target.classRoom_ly = null;
  }
}
