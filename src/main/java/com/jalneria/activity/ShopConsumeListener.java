/*
 * Reports the end of consuming an in-app purchase. A success shows the payment success toast and
 * sets the shop's purchaseInProgress flag to true. A failure shows the payment failure toast and
 * sets the flag to false.
 */
package com.jalneria.activity;

import com.inapp.billing.iab.util.BillingOperationResult;
import com.inapp.billing.iab.util.OnConsumeFinishedListener;
import com.inapp.billing.iab.util.PurchaseRecord;
import com.jalneria.R;
import com.jalneria.download.ToastUtils;

final class ShopConsumeListener implements OnConsumeFinishedListener {
	final NewShopActivity	activity;

	ShopConsumeListener(NewShopActivity newshopactivity)
	{
		activity = newshopactivity;
	}

	@Override
	public final void onConsumeFinished(PurchaseRecord purchase, BillingOperationResult result)
	{
		if (result.isSuccess()) {
			ToastUtils.showToast(activity.context, activity.context.getString(R.string.paysuc));
			activity.purchaseInProgress = true;
		} else {
			ToastUtils.showToast(activity.context, activity.context.getString(R.string.payfail));
			activity.purchaseInProgress = false;
		}
	}
}
