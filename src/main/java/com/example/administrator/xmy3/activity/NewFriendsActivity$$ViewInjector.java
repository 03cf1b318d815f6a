/*
 * Assigns the list view from NewFriendsActivity's layout to newFriendLv, failing with the field
 * name if the view is absent. reset clears that field.
 */
package com.example.administrator.xmy3.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.example.administrator.xmy3.R;

public class NewFriendsActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.example.administrator.xmy3.activity.NewFriendsActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.newFriend_lv, "field 'newFriendLv'");
    target.newFriendLv = (ListView) view;
  }

  public static void reset(com.example.administrator.xmy3.activity.NewFriendsActivity target) {
    target.newFriendLv = null;
  }
}
