/* Stand-in for the SwipeMenuListView library, which no registry serves: one button of a row's
   menu, with its background, width in pixels, title, title size in sp and title colour. */
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;

public class SwipeMenuItem {

    Drawable background;
    int width;
    String title;
    int titleSize;
    int titleColor = Color.BLACK;

    public SwipeMenuItem(Context context) {
        // The item needs nothing from the context: its view is made by the list when shown.
    }

    public void setBackground(Drawable background) {
        this.background = background;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleSize(int titleSize) {
        this.titleSize = titleSize;
    }

    public void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
    }
}
