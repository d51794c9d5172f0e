package com.jalneria.activity;

import com.store.billing.iab.util.BillingResult;
import com.store.billing.iab.util.Purchase;
import com.store.billing.iab.util.PurchaseFinishedListener;

final class ShopInventoryListener2 implements PurchaseFinishedListener {
	final ShopActivity activity;

	ShopInventoryListener2(ShopActivity shopactivity) {
		activity = shopactivity;
	}

	@Override
	public final void onPurchaseFinished(BillingResult billingResult,
			Purchase purchaseList) {
		// Dismissed first, so the dialog closes even when handling below throws.
		activity.loadingDialog.dismiss();
		try {
			String.valueOf(purchaseList.getPurchaseState());
			purchaseList.getOrderId();
			activity.handlePurchase(purchaseList);
		} catch (Exception e) {
			e.printStackTrace();
		}
		billingResult.getResponse();
		// A failed result stops here, after handlePurchase has already run.
		if (billingResult.isFailure()) {
			return;
		}

		activity.isSamePackage(purchaseList);
		// Only a purchase of the current testSku is consumed.
		if (purchaseList.getSku().equals(
				activity.testSku)) {
			activity.billingHelper.consumeAsync(purchaseList,
					activity.consumeListener);
		}
		// Adds this activity to the app list, then finishes every entry, this one included.
		activity.app.activities.add(activity);
		int i = 0;
		for (; i < activity.app.activities.size(); i++) {
			activity.app.activities
					.get(i).finish();
		}
	}
}
