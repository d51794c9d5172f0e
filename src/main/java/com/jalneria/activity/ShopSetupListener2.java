/*
 * Billing-setup callback that shows the loading dialog and then branches on the setup result.
 */
package com.jalneria.activity;

import android.util.Log;

import com.inapp.billing.iab.util.BillingOperationResult;
import com.inapp.billing.iab.util.OnSetupFinishedListener;

import java.util.ArrayList;

final class ShopSetupListener2 implements OnSetupFinishedListener {
	final ShopActivity activity;

	ShopSetupListener2(ShopActivity shopactivity) {
		activity = shopactivity;
	}

	@Override
	public final void onSetupFinished(BillingOperationResult result) {
		activity.loadingDialog.show();
		Log.d("inApp", "\u521d\u5316\u5b8c\u6210.");
		// On failure the setuperr message is shown and the dialog is dismissed. On success the
		// dialog stays up while the inventory query runs.
		if (!result.isSuccess()) {
			activity.showErrorDialog(
					activity
							.getResources()
							.getString(
									R.string.setuperr));
			activity.loadingDialog.dismiss();
		} else {
			Log.d("inApp",
					"\u521d\u59cb\u5316in-app biling\u6210\u529f. \u67e5\u8be2\u6211\u4eec\u5df2\u8d2d\u4e70\u7684\u7269\u54c1..");
			// The query list is rebuilt with testSku as its only entry, so testSku must already be
			// set when setup finishes.
			activity.skuList = new ArrayList();
			activity.skuList.add(
							activity.testSku);
			activity.billingHelper.queryInventoryAsync(
					activity.purchaseListener, activity.skuList);
		}
	}
}
