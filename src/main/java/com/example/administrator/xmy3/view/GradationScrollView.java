package com.example.administrator.xmy3.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * A ScrollView that reports every scroll change to a ScrollViewListener, e.g. to fade a title bar
 * in as the page scrolls.
 */
public class GradationScrollView extends ScrollView {

    /**
     * One listener only. Setting another replaces it, and null stops the reports.
     */
    private ScrollViewListener scrollViewListener;

    public GradationScrollView(Context context) {
        super(context);
    }

    public GradationScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GradationScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setScrollViewListener(ScrollViewListener listener) {
        scrollViewListener = listener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        // This runs for every scroll step, including flings and scrolls made in code, so the
        // listener should be cheap.
        super.onScrollChanged(x, y, oldx, oldy);
        if (scrollViewListener != null) {
            // y is the new top offset in pixels, 0 at the top; oldy is the previous offset.
            scrollViewListener.onScrollChanged(this, x, y, oldx, oldy);
        }
    }

    public interface ScrollViewListener {
        void onScrollChanged(GradationScrollView scrollView, int x, int y, int oldx, int oldy);
    }
}
