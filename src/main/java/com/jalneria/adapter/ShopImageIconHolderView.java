/*
 * Row tag for a ShopImageIconAdapter tile, caching its ImageView so recycled rows skip
 * findViewById.
 */
package com.jalneria.adapter;

import android.widget.ImageView;

class ShopImageIconHolderView {
	
	final ShopImageIconAdapter adapter;
	
	ShopImageIconHolderView(ShopImageIconAdapter adapter)
	{
		this.adapter = adapter;
	}
	
	ImageView     imagesView;
	
}
