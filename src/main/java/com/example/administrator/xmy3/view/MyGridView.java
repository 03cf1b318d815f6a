package com.example.administrator.xmy3.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.GridView;

/**
 * A GridView as tall as all its rows, for use inside a scrolling parent. A tap on its blank
 * area (no cell under the finger) can be handled by an OnTouchInvalidPositionListener.
 */
public class MyGridView extends GridView {

    private OnTouchInvalidPositionListener onTouchInvalidPositionListener;
    private boolean touchStartedOnBlank;

    public MyGridView(Context context) {
        super(context);
    }

    public MyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 is the largest size a MeasureSpec can carry, because its top two
        // bits hold the mode. AT_MOST with that size lets the grid measure every row, so it is as
        // tall as its content and never scrolls itself.
        int fullHeight = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, fullHeight);
    }

    public void setOnTouchInvalidPositionListener(OnTouchInvalidPositionListener listener) {
        onTouchInvalidPositionListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no listener, or while disabled, the grid acts as a plain GridView and the
        // blank-area flag is left as it was.
        if (onTouchInvalidPositionListener == null || !isEnabled()) {
            return super.onTouchEvent(event);
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            // Whether the touch is on the blank area is decided on ACTION_DOWN only, and that
            // answer holds for the rest of the gesture.
            touchStartedOnBlank = pointToPosition((int) event.getX(), (int) event.getY()) == INVALID_POSITION;
        }
        if (!touchStartedOnBlank) {
            return super.onTouchEvent(event);
        }
        // A touch that starts on the blank area is kept and reported once, when the finger lifts.
        if (action == MotionEvent.ACTION_UP) {
            touchStartedOnBlank = false;
            return onTouchInvalidPositionListener.onTouchInvalidPosition(action);
        }
        if (action == MotionEvent.ACTION_CANCEL) {
            touchStartedOnBlank = false;
        }
        // Every other event of a blank-area gesture is consumed, so the grid neither scrolls nor
        // selects a cell for it.
        return true;
    }

    /** Called when a tap ends on the blank area of the grid; returns whether it was handled. */
    public interface OnTouchInvalidPositionListener {
        boolean onTouchInvalidPosition(int motionEvent);
    }
}
