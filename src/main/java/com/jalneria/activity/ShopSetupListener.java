package com.jalneria.activity;

import android.util.Log;

import com.inapp.billing.iab.util.BillingOperationResult;
import com.inapp.billing.iab.util.OnSetupFinishedListener;
import com.jalneria.R;

import java.util.ArrayList;

final class ShopSetupListener implements OnSetupFinishedListener {
	final NewShopActivity	activity;

	ShopSetupListener(NewShopActivity newshopactivity)
	{
		activity = newshopactivity;
	}

	@Override
	public final void onSetupFinished(BillingOperationResult result)
	{
		// initDialog is shown before the result is checked. On failure it is dismissed after the
		// error dialog. On success it stays open until the purchase flow finishes.
		activity.initDialog.show();
		Log.d("inApp", "\u521d\u5316\u5b8c\u6210.");
		if (!result.isSuccess()) {
			activity.showErrorDialog(activity.getResources().getString(R.string.setuperr));
			activity.initDialog.dismiss();
		} else if (activity.billingHelper != null) {
			Log.d("inApp", "\u521d\u59cb\u5316in-app biling\u6210\u529f. \u67e5\u8be2\u6211\u4eec\u5df2\u8d2d\u4e70\u7684\u7269\u54c1..");
			// The list is rebuilt on every setup and holds only testSku.
			activity.purchasedSkus = new ArrayList<String>();
			activity.purchasedSkus.add(activity.testSku);
			activity.billingHelper.queryInventoryAsync(new ShopInventoryListener(activity), activity.purchasedSkus);
		}
	}
}
