/*
 * Binds the three child views of a new-friends list row to the fields of
 * NewFriendsAdapter.ViewHolder, looking each one up by id through the given finder, and sets them
 * back to null on reset.
 */
package com.example.administrator.xmy3.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.administrator.xmy3.R;

// Generated code from Butter Knife. Do not modify!
public class NewFriendsAdapter$ViewHolder$$ViewInjector {
  /**
   * Each lookup is required, so a row layout lacking any of the three ids fails here; the quoted
   * text names the field in that failure.
   */
  public static void inject(ButterKnife.Finder finder, final NewFriendsAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.newFriend_item_iv_avatar, "field 'newFriendItemIvAvatar'");
    target.newFriendItemIvAvatar = (ImageView) view;
    view = finder.findRequiredView(source, R.id.newFriend_item_tv_name, "field 'newFriendItemTvName'");
    target.newFriendItemTvName = (TextView) view;
    view = finder.findRequiredView(source, R.id.newFriend_item_tv_add, "field 'newFriendItemTvAdd'");
    target.newFriendItemTvAdd = (TextView) view;
  }

  public static void reset(NewFriendsAdapter.ViewHolder target) {
    target.newFriendItemIvAvatar = null;
    target.newFriendItemTvName = null;
    target.newFriendItemTvAdd = null;
  }
}
