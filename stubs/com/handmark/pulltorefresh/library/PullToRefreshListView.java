/* Stand-in for the Android-PullToRefresh library, which no registry serves: a ListView that refreshes
   when pulled. Its loading row is the list's header, so item positions start at 1. */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;

public class PullToRefreshListView extends PullToRefreshBase<ListView> {

    private ProgressBar headerProgress;
    private ProgressBar footerProgress;

    public PullToRefreshListView(Context context) {
        super(context);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        // The XML look of the list (divider, selector, ...) goes to the inner list; its id, visibility
        // and padding stay on this view.
        ListView listView = new ListView(context, attrs);
        listView.setId(View.NO_ID);
        listView.setVisibility(View.VISIBLE);
        listView.setPadding(0, 0, 0, 0);
        headerProgress = new ProgressBar(context);
        footerProgress = new ProgressBar(context);
        listView.addHeaderView(wrap(context, headerProgress), null, false);
        listView.addFooterView(wrap(context, footerProgress), null, false);
        return listView;
    }

    private static View wrap(Context context, ProgressBar progress) {
        FrameLayout row = new FrameLayout(context);
        progress.setVisibility(View.GONE);
        row.addView(progress, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return row;
    }

    @Override
    protected boolean isReadyForPullStart() {
        ListView listView = getRefreshableView();
        if (listView.getChildCount() == 0) {
            return true;
        }
        return listView.getFirstVisiblePosition() == 0
                && listView.getChildAt(0).getTop() >= listView.getPaddingTop();
    }

    @Override
    protected boolean isReadyForPullEnd() {
        ListView listView = getRefreshableView();
        int count = listView.getChildCount();
        if (count == 0) {
            return true;
        }
        return listView.getLastVisiblePosition() >= listView.getCount() - 1
                && listView.getChildAt(count - 1).getBottom() <= listView.getHeight() - listView.getPaddingBottom();
    }

    @Override
    protected void showRefreshing(boolean fromStart, boolean show) {
        ProgressBar progress = fromStart ? headerProgress : footerProgress;
        progress.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void setAdapter(ListAdapter adapter) {
        getRefreshableView().setAdapter(adapter);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        getRefreshableView().setOnItemClickListener(listener);
    }
}
