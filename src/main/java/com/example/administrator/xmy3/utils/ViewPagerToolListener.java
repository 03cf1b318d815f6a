/*
 * Lets one component pass a scroll amount, dy, to another.
 */
package com.example.administrator.xmy3.utils;

public interface ViewPagerToolListener {
    // 每次滑动的数值
    void viewPagerToolListener(int dy);
}
