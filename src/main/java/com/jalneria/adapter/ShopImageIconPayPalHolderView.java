/*
 * Holds one shop tile's ImageView plus the creating adapter as the row tag; it is Serializable
 * with a fixed serialVersionUID.
 */
package com.jalneria.adapter;

import android.widget.ImageView;

import java.io.Serializable;

class ShopImageIconPayPalHolderView implements Serializable {
	
	final ShopImageIconPayPalAdapter adapter;
	
	ShopImageIconPayPalHolderView(ShopImageIconPayPalAdapter adapter)
	{
		this.adapter = adapter;
	}
	
    private static final long serialVersionUID = 8202294968497901240L;
    public ImageView images;
    
}
