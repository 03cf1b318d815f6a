/* Stand-in for the ConvenientBanner library, which no registry serves: told which banner page
   was clicked. */
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {

    void onItemClick(int position);
}
