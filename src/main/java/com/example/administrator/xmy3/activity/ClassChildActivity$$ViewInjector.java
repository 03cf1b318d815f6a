/*
 * Binds ClassChildActivity's four view fields to views looked up in source by id, and routes
 * clicks on the search text view to the activity's no-argument onClick(); reset() nulls the same
 * four fields so the activity keeps no view references after unbinding.
 */
package com.example.administrator.xmy3.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.administrator.xmy3.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class ClassChildActivity$$ViewInjector {
    public static void inject(final ButterKnife.Finder finder, final ClassChildActivity target, Object source) {
        View view;
        // findRequiredView fails with the quoted description when the id is missing, so each field
        // is non-null once inject returns.
        view = finder.findRequiredView(source, R.id.classChild_lv, "field 'classChildLv'");
        target.classChildLv = (PullToRefreshListView) view;
        view = finder.findRequiredView(source, R.id.et_ask_search, "field 'etAskSearch'");
        target.etAskSearch = (EditText) view;
        view = finder.findRequiredView(source, R.id.news_tv_search, "field 'newsTvSearch' and method 'onClick'");
        target.newsTvSearch = (TextView) view;
        // The listener ignores the clicked view and calls target.onClick(), which reads the search
        // field itself.
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            android.view.View p0
                    ) {
                        target.onClick();
                    }
                }
        );
        view = finder.findRequiredView(source, R.id.rl_search, "field 'rlSearch'");
        target.rlSearch = (RelativeLayout) view;
    }

    public static void reset(ClassChildActivity target) {
        target.classChildLv = null;
        target.etAskSearch = null;
        target.newsTvSearch = null;
        target.rlSearch = null;
    }
}
