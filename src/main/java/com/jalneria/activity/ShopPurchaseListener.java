package com.jalneria.activity;

import com.store.inapp.billing.util.BillingResult;
import com.store.inapp.billing.util.Purchase;
import com.store.inapp.billing.util.PurchaseFinishedListener;

final class ShopPurchaseListener implements PurchaseFinishedListener {
	final NewShopActivity	activity;

	ShopPurchaseListener(NewShopActivity newshopactivity)
	{
		activity = newshopactivity;
	}

	@Override
	public final void onPurchaseFinished(BillingResult result, Purchase purchase)
	{
		// Nothing happens once billingHelper is null, and failed results are ignored.
		if (activity.billingHelper != null) {
			result.getMessage();
			if (!result.isFailure()) {
				activity.isSameProduct(purchase);
				// Only testSku purchases are consumed, but handlePurchase runs for every
				// successful purchase. Its exceptions are only logged.
				if (purchase.getSku().equals(activity.testSku)) {
					activity.billingHelper.consumeAsync(purchase, activity.setupFinishedListener);
				}
				try {
					String.valueOf(purchase.getPurchaseTime());
					purchase.getOrderId();
					NewShopActivity.handlePurchase(activity, purchase);
				} catch (Exception exception) {
					exception.printStackTrace();
				}
			}
		}
	}
}
