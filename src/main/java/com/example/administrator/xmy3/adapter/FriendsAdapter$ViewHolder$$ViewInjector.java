/*
 * Binds the two views of a friend row to a FriendsAdapter.ViewHolder by resource id and clears
 * them again. inject looks up each id in source and casts the result to the field's type, and
 * reset sets both fields back to null.
 */
package com.example.administrator.xmy3.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.administrator.xmy3.R;

public class FriendsAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final FriendsAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.friendItem_iv_avatar, "field 'friendItemIvAvatar'");
    target.friendItemIvAvatar = (ImageView) view;
    view = finder.findRequiredView(source, R.id.friendItem_tv_name, "field 'friendItemTvName'");
    target.friendItemTvName = (TextView) view;
  }

  public static void reset(FriendsAdapter.ViewHolder target) {
    target.friendItemIvAvatar = null;
    target.friendItemTvName = null;
  }
}
