/*
 * Handles a tap in the default shop grid. The shop id of the alipayIcons item at that position,
 * which holds the shop icon data, is written to both Config.tokenHolder and
 * NewShopActivity.shopProductParam, and then the VIP refresh dialog is shown.
 */
package com.jalneria.activity;

import android.view.View;
import android.widget.AdapterView;

import com.jalneria.data.ShopIconImageData;

final class ShopIconItemClickListener implements
		AdapterView.OnItemClickListener {
	final ShopDataHandler parentHandler;

	ShopIconItemClickListener(ShopDataHandler shopDataHandler) {
		this.parentHandler = shopDataHandler;
	}

	@Override
	public final void onItemClick(AdapterView adapterView, View view, int i,
			long j) {
		com.jalneria.download.Config.tokenHolder = NewShopActivity.shopProductParam = String
				.valueOf(((ShopIconImageData) this.parentHandler.activity.alipayIcons
						.get(i)).getShopId());
		this.parentHandler.activity.vipRefreshDialog.show();
	}
}
