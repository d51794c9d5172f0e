/*
 * Receives the billing setup outcome. On failure it shows an error dialog and the chain stops; on
 * success it queries the inventory for the single product id so the query listener can create the
 * order.
 */
package cn.fentavik.together;

import android.util.Log;

import com.inapp.billing.iab.util.BillingOperationResult;
import com.inapp.billing.iab.util.OnSetupFinishedListener;

import java.util.ArrayList;

final class SetupFinishedListener implements OnSetupFinishedListener {

	@Override
	public final void onSetupFinished(BillingOperationResult curlResult) {
		activity.progressDialog.show();

		Log.d("inApp", "初化完成.");
		if (!curlResult.isSuccess()) {
			// 如果Google Play上无法设置in-app billing, 通知用户
			activity.showError(activity.getResources().getString(
					R.string.errorSetUp)
					+ curlResult);
		} else {
			// 初始化成功.
			// 当查询完成后, 它会通知我们的listener ....
			Log.d("inApp", "初始化in-app biling成功. 查询我们已购买的物品..");
			// A fresh list holding only productId, as built in onCreate.
			activity.skuList = new ArrayList<String>();
			activity.skuList.add(activity.productId);
			activity.iabHelper.queryInventoryAsync(activity.queryListener, activity.skuList);
		}
	}

	SetupFinishedListener(GooglePayPurchaseActivity a) {
		activity = a;
	}

	final GooglePayPurchaseActivity activity;
}
