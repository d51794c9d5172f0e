package com.jalneria.activity;

import com.store.inapp.billing.util.BillingResult;
import com.store.inapp.billing.util.ConsumeFinishedListener;
import com.store.inapp.billing.util.Purchase;
import com.jalneria.R;
import com.jalneria.download.ToastUtils;

final class ShopConsumeListener implements ConsumeFinishedListener {
	final NewShopActivity	activity;

	ShopConsumeListener(NewShopActivity newshopactivity)
	{
		activity = newshopactivity;
	}

	@Override
	public final void onConsumeFinished(Purchase purchase, BillingResult result)
	{
		// purchaseInProgress ends up true after a successful consume and false after a failed one,
		// and a toast reports the outcome.
		if (result.isSuccess()) {
			ToastUtils.showToast(activity.context, activity.context.getString(R.string.paysuc));
			activity.purchaseInProgress = true;
		} else {
			ToastUtils.showToast(activity.context, activity.context.getString(R.string.payfail));
			activity.purchaseInProgress = false;
		}
	}
}
