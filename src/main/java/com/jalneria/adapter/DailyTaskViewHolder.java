/*
 * Caches a row's ImageView so getView gets it from the view tag instead of calling findViewById.
 */
package com.jalneria.adapter;

import android.widget.ImageView;

class DailyTaskViewHolder {
	
	ImageView mImage;
	
}
