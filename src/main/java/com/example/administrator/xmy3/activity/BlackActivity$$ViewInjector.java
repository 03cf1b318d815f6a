/*
 * Binds the ListView with id newFriend_lv into BlackActivity.newFriendLv; ButterKnife's
 * findRequiredView throws if the layout lacks that id.
 */
package com.example.administrator.xmy3.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.example.administrator.xmy3.R;

public class BlackActivity$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, BlackActivity target, Object source)
    {
        View view;
        view = finder.findRequiredView(source, R.id.newFriend_lv, "field 'newFriendLv'");
        target.newFriendLv = (ListView) view;
    }

    /**
     * Clears the field so the ListView is no longer referenced; inject must run again before the
     * field is used.
     */
    public static void reset(BlackActivity target)
    {
        target.newFriendLv = null;
    }
}
