package com.jalneria.activity;

import com.inapp.billing.iab.util.BillingOperationResult;
import com.inapp.billing.iab.util.OnPurchaseFinishedListener;
import com.inapp.billing.iab.util.PurchaseRecord;

final class ShopPurchaseListener implements OnPurchaseFinishedListener {
	final NewShopActivity	activity;

	ShopPurchaseListener(NewShopActivity newshopactivity)
	{
		activity = newshopactivity;
	}

	@Override
	public final void onPurchaseFinished(BillingOperationResult result, PurchaseRecord purchase)
	{
		activity.initDialog.dismiss();
		// Nothing happens once billingHelper is null; a failed result is shown.
		if (activity.billingHelper != null) {
			if (result.isFailure()) activity.showErrorDialog(result.getMessage());
			if (!result.isFailure()) {
				activity.isSameProduct(purchase);
				// Only testSku purchases are consumed, but the verification runs for every
				// successful purchase. Its exceptions are only logged.
				if (purchase.getSku().equals(activity.testSku)) {
					activity.billingHelper.consumeAsync(purchase, activity.consumeFinishedListener);
				}
				try {
					String.valueOf(purchase.getPurchaseTime());
					purchase.getOrderId();
					NewShopActivity.requestGooglePayVerify(activity, purchase);
				} catch (Exception exception) {
					exception.printStackTrace();
				}
			}
		}
	}
}
