/*
 * Row tag for a photo item: caches its ImageView together with the adapter that created it.
 */
package com.jalneria.adapter;

import android.widget.ImageView;

class GamePhotoHolderView {
	
	final GamePhotoListAdapter adapter;
	
	GamePhotoHolderView(GamePhotoListAdapter adapter)
	{
		this.adapter = adapter;
	}
	
	ImageView     imagesView;
	
}
