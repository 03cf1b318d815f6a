package com.example.administrator.xmy3.utils;

import android.support.v7.widget.DefaultItemAnimator;

/**
 * The default RecyclerView animations, except that a changed item is redrawn in place instead of
 * cross-fading (which makes refreshed pictures blink).
 */
public class NoAlphaItemAnimator extends DefaultItemAnimator {

    public NoAlphaItemAnimator() {
        // Without this, notifyItemChanged cross-fades the old and new views, which makes pictures
        // blink.
        setSupportsChangeAnimations(false);
    }
}
