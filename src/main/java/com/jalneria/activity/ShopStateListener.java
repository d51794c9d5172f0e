package com.jalneria.activity;

import com.store.billing.iab.util.BillingResult;
import com.store.billing.iab.util.ConsumeFinishedListener;
import com.store.billing.iab.util.Purchase;

final class ShopStateListener implements ConsumeFinishedListener {
	final ShopActivity activity;

	ShopStateListener(ShopActivity shopactivity) {
		activity = shopactivity;
	}

	/**
	 * isInitialized follows the last consume outcome: true on success, false on any failure.
	 */
	@Override
	public final void onConsumeFinished(Purchase purchase, BillingResult result) {
		if (result.isSuccess()) {
			activity.isInitialized = true;
			return;
		} else {
			activity.isInitialized = false;
			return;
		}
	}
}
