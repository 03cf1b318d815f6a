/*
 * Binds the single friend list view of a MyFriendActivity on inject and nulls it on reset. No
 * click listener is installed here; the activity sets its own item listener.
 */
package com.example.administrator.xmy3.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.example.administrator.xmy3.R;

public class MyFriendActivity$$ViewInjector {
  public static void inject(final ButterKnife.Finder finder, final com.example.administrator.xmy3.activity.MyFriendActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.myFriend_lv, "field 'myFriendLv'");
    target.myFriendLv = (ListView) view;
  }

  public static void reset(com.example.administrator.xmy3.activity.MyFriendActivity target) {
    target.myFriendLv = null;
  }
}
