/*
 * Consume callback that sets isInitialized to whether consumption succeeded; ShopPurchaseListener2
 * sets the same flag to true after its query.
 */
package com.jalneria.activity;

import com.inapp.billing.iab.util.BillingOperationResult;
import com.inapp.billing.iab.util.OnConsumeFinishedListener;
import com.inapp.billing.iab.util.PurchaseRecord;

final class ShopStateListener implements OnConsumeFinishedListener {
	final ShopActivity activity;

	ShopStateListener(ShopActivity shopactivity) {
		activity = shopactivity;
	}

	@Override
	public final void onConsumeFinished(PurchaseRecord purchase, BillingOperationResult result) {
		if (result.isSuccess()) {
			activity.isInitialized = true;
			return;
		} else {
			activity.isInitialized = false;
			return;
		}
	}
}
