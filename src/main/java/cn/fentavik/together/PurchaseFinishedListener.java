/*
 * Handles the end of the purchase flow: dismisses the progress dialog and reports the purchase to
 * the server when its payload matches. On success it also consumes the product and finishes the
 * activities listed in the application.
 */
package cn.fentavik.together;

import android.util.Log;

import com.inapp.billing.iab.util.BillingOperationResult;
import com.inapp.billing.iab.util.OnPurchaseFinishedListener;
import com.inapp.billing.iab.util.PurchaseRecord;

final class PurchaseFinishedListener implements OnPurchaseFinishedListener {
	PurchaseFinishedListener(GooglePayPurchaseActivity a) {
		activity = a;
	}

	final GooglePayPurchaseActivity activity;

	@Override
	public final void onPurchaseFinished(BillingOperationResult curlResult, PurchaseRecord purchase) {
		activity.progressDialog.dismiss();
		Log.d("inApp", "购买操作完成: " + curlResult + ", 购买的产品: " + purchase);
		// Inside this try a null purchase throws and is only printed, so the server report is
		// skipped; the report does not depend on the result's failure flag.
		try {
			String.valueOf(purchase.getPurchaseTime());
			purchase.getOrderId();
			if (activity.verifyDeveloperPayload(purchase)) {
				GooglePayPurchaseActivity.requestPurchaseResult(activity, purchase);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		curlResult.getResponse();
		if (!curlResult.isFailure()) {
			// 成功了.
			if (!activity.verifyDeveloperPayload(purchase)) {
				activity.showError("购买验证失败: developer payload 不匹配.");
				return;
			}
			Log.d("inApp", "购买成功.");
			if (purchase.getSku().equals(activity.productId)) {
				Log.d("inApp", "购买的产品是金币， 执行消耗操作。");
				activity.iabHelper.consumeAsync(purchase, activity.consumeListener);
			}
			// Every listed activity, this one included, is finished, whether or not the sku
			// matched the product id.
			activity.app.activityList.add(activity);
			for (int i = 0; i < activity.app.activityList.size(); i++)
				activity.app.activityList.get(i).finish();
		}

	}
}
