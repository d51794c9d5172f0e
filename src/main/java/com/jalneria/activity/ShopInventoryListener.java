package com.jalneria.activity;

import android.util.Log;

import com.inapp.billing.iab.util.OnQueryFinishedListener;
import com.inapp.billing.iab.util.PurchaseInventory;
import com.inapp.billing.iab.util.PurchaseRecord;

/**
 * After the inventory query, a pending testSku purchase is consumed when isSameProduct accepts it.
 * Otherwise the billing order is requested.
 */
final class ShopInventoryListener implements OnQueryFinishedListener {
	final NewShopActivity	activity;

	ShopInventoryListener(NewShopActivity newshopactivity)
	{
		activity = newshopactivity;
	}

	@Override
	public final void onQueryFinished(PurchaseInventory result)
	{
		result.hasPurchase(activity.testSku);
		PurchaseRecord p;
		p = result.getPurchase(activity.testSku);
		// A null purchase, meaning none is owned, also takes the else branch.
		if (p != null && activity.isSameProduct(p)) {
			Log.d("inApp", "\u5c5e\u4e8eSKU_GAS");
			activity.billingHelper.consumeAsync(result.getPurchase(activity.testSku), activity.consumeFinishedListener);
		} else {
			NewShopActivity.requestProductOrder(activity);
		}
	}
}
