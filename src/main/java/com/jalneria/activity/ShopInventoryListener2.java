/*
 * Purchase-finished callback. It dismisses the loading dialog and passes the purchase to
 * verifyPurchase, logging any exception, then stops if the result failed. On success it consumes
 * the purchase when its sku equals testSku, then finishes every activity in app.activityList.
 */
package com.jalneria.activity;

import com.inapp.billing.iab.util.BillingOperationResult;
import com.inapp.billing.iab.util.OnPurchaseFinishedListener;
import com.inapp.billing.iab.util.PurchaseRecord;

final class ShopInventoryListener2 implements OnPurchaseFinishedListener {
	final ShopActivity activity;

	ShopInventoryListener2(ShopActivity shopactivity) {
		activity = shopactivity;
	}

	@Override
	public final void onPurchaseFinished(BillingOperationResult billingResult,
			PurchaseRecord purchaseList) {
		activity.loadingDialog.dismiss();
		try {
			String.valueOf(purchaseList.getPurchaseState());
			purchaseList.getOrderId();
			activity.verifyPurchase(purchaseList);
		} catch (Exception e) {
			e.printStackTrace();
		}
		billingResult.getResponse();
		// A failed result stops here, after the verification has already been sent.
		if (billingResult.isFailure()) {
			return;
		}

		activity.isSamePackage(purchaseList);
		if (purchaseList.getSku().equals(
				activity.testSku)) {
			activity.billingHelper.consumeAsync(purchaseList,
					activity.consumeListener);
		}
		// The shop activity is added before the loop, so it is finished along with the others; the
		// list is not cleared here.
		activity.app.activityList.add(activity);
		int i = 0;
		for (; i < activity.app.activityList.size(); i++) {
			activity.app.activityList
					.get(i).finish();
		}
	}
}
