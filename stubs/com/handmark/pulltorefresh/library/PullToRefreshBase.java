/* Stand-in for the Android-PullToRefresh library, which no registry serves: a vertical layout holding a
   scrollable view; a downward drag at its top or an upward drag at its bottom starts a refresh and
   calls the listener until onRefreshComplete() is called. */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /** Which ends of the view can be pulled. */
    public enum Mode {
        /** A pull down at the top and a pull up at the bottom both refresh. */
        BOTH
    }

    /** Told when the user pulls the view down at its top or up at its bottom. */
    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    /** How far, in dp, a drag must go before it counts as a pull. */
    private static final int PULL_DISTANCE_DP = 48;

    private final T refreshableView;
    private final int touchSlop;
    private final float pullDistance;
    /**
     * Starts as BOTH. In the library, the default mode pulls from the start only.
     */
    private Mode mode = Mode.BOTH;
    private OnRefreshListener2<T> refreshListener;
    private boolean refreshing;
    private float initialX;
    private float initialY;
    /** 1 while a pull down is being dragged, -1 for a pull up, 0 otherwise. */
    private int pullDirection;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        pullDistance = PULL_DISTANCE_DP * context.getResources().getDisplayMetrics().density;
        refreshableView = createRefreshableView(context, attrs);
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Makes the view that scrolls inside this one. */
    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** Whether the view is scrolled to its top, so a pull down can start. */
    protected abstract boolean isReadyForPullStart();

    /** Whether the view is scrolled to its bottom, so a pull up can start. */
    protected abstract boolean isReadyForPullEnd();

    /** Shows or hides the loading indicator at the top (fromStart) or at the bottom. */
    protected abstract void showRefreshing(boolean fromStart, boolean show);

    public final T getRefreshableView() {
        return refreshableView;
    }

    /**
     * Only BOTH exists in this stub, so any mode set here pulls both ways. The library also has
     * DISABLED, PULL_FROM_START, PULL_FROM_END and MANUAL_REFRESH_ONLY.
     */
    public final void setMode(Mode mode) {
        this.mode = mode;
    }

    public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
        refreshListener = listener;
    }

    /** Ends the refresh that a pull started, so the indicators hide and a new pull can start. */
    public final void onRefreshComplete() {
        refreshing = false;
        showRefreshing(true, false);
        showRefreshing(false, false);
    }

    private boolean canPullDown() {
        return mode == Mode.BOTH && isReadyForPullStart();
    }

    private boolean canPullUp() {
        return mode == Mode.BOTH && isReadyForPullEnd();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (refreshing || refreshListener == null) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                initialX = event.getX();
                initialY = event.getY();
                pullDirection = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (pullDirection == 0) {
                    float dy = event.getY() - initialY;
                    float dx = event.getX() - initialX;
                    if (Math.abs(dy) > touchSlop && Math.abs(dy) > Math.abs(dx)) {
                        if (dy > 0 && canPullDown()) {
                            pullDirection = 1;
                        } else if (dy < 0 && canPullUp()) {
                            pullDirection = -1;
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                pullDirection = 0;
                break;
            default:
                break;
        }
        return pullDirection != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (pullDirection == 0) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_UP:
                float dy = event.getY() - initialY;
                int direction = pullDirection;
                pullDirection = 0;
                if (direction * dy >= pullDistance) {
                    startRefresh(direction > 0);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                pullDirection = 0;
                break;
            default:
                break;
        }
        return true;
    }

    private void startRefresh(boolean fromStart) {
        if (refreshing || refreshListener == null) {
            return;
        }
        refreshing = true;
        showRefreshing(fromStart, true);
        if (fromStart) {
            refreshListener.onPullDownToRefresh(this);
        } else {
            refreshListener.onPullUpToRefresh(this);
        }
    }
}
