/* Stand-in for the SwipeMenuListView library, which no registry serves: fills the menu of a
   list row with its items. */
package com.baoyz.swipemenulistview;

public interface SwipeMenuCreator {

    void create(SwipeMenu menu);
}
