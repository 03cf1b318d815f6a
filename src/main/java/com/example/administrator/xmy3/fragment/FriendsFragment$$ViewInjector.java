/*
 * Binds seven views from a source into a FriendsFragment's fields and routes clicks on four of
 * them to its onClick method, while reset nulls all seven fields. Fields are filled one after
 * another in a fixed order, and a lookup with a missing id fails before any later field is set.
 */
package com.example.administrator.xmy3.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.example.administrator.xmy3.R;

public class FriendsFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.example.administrator.xmy3.fragment.FriendsFragment target, Object source) {
    // The local is reused for each lookup; only the target's fields keep the references.
    View view;
    view = finder.findRequiredView(source, R.id.friend_et_search, "field 'friendEtSearch'");
    target.friendEtSearch = (EditText) view;
    view = finder.findRequiredView(source, R.id.friend_tv_newFriend, "field 'friendTvNewFriend' and method 'onClick'");
    target.friendTvNewFriend = (TextView) view;
    // The listener captures target, which is declared final for this, and passes the clicked view
    // on, so onClick must tell the sources apart by view id.
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.friend_tv_blackList, "field 'friendTvBlackList' and method 'onClick'");
    target.friendTvBlackList = (TextView) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    // No listener is attached here; row clicks and swipe actions are set up by the fragment
    // itself.
    view = finder.findRequiredView(source, R.id.friends_lv, "field 'friendsLv'");
    target.friendsLv = (SwipeMenuListView) view;
    view = finder.findRequiredView(source, R.id.friends_ib_more, "field 'friendsIbMore' and method 'onClick'");
    target.friendsIbMore = (ImageView) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.friend_tv_search, "field 'friendTvSearch' and method 'onClick'");
    target.friendTvSearch = (TextView) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.friend_tv_notice, "field 'friendTvNotice'");
    target.friendTvNotice = (TextView) view;
  }

  /**
   * Listeners attached during inject stay on the views; only the fragment's references are
   * dropped.
   */
  public static void reset(com.example.administrator.xmy3.fragment.FriendsFragment target) {
    target.friendEtSearch = null;
    target.friendTvNewFriend = null;
    target.friendTvBlackList = null;
    target.friendsLv = null;
    target.friendsIbMore = null;
    target.friendTvSearch = null;
    target.friendTvNotice = null;
  }
}
