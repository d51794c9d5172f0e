package com.jalneria.activity;

import android.util.Log;

import com.store.inapp.billing.util.Inventory;
import com.store.inapp.billing.util.Purchase;
import com.store.inapp.billing.util.QueryInventoryListener;

/**
 * After the inventory query, a pending testSku purchase is consumed when isSameProduct accepts it.
 * Otherwise handleUnknownPurchase runs.
 */
final class ShopInventoryListener implements QueryInventoryListener {
	final NewShopActivity	activity;

	ShopInventoryListener(NewShopActivity newshopactivity)
	{
		activity = newshopactivity;
	}

	@Override
	public final void onQueryInventoryFinished(Inventory result)
	{
		result.hasPurchase(activity.testSku);
		Purchase p;
		p = result.getPurchase(activity.testSku);
		// A null purchase, meaning none is owned, also takes the else branch.
		if (p != null && activity.isSameProduct(p)) {
			Log.d("inApp", "\u5c5e\u4e8eSKU_GAS");
			activity.billingHelper.consumeAsync(result.getPurchase(activity.testSku), activity.setupFinishedListener);
		} else {
			NewShopActivity.handleUnknownPurchase(activity);
		}
	}
}
