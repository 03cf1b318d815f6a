package com.example.administrator.xmy3.utils;

import android.view.View;

/**
 * RecyclerView Item Click Listener
 *
 */public interface OnItemClickListener {
	/**
	 * when RecyclerView Item Click,call the method
	 */
	 void onItemClick(View view, int position);
}
