/*
 * Receives the billing helper's report after a purchased item is consumed and records the outcome
 * in the activity's inventoryQueried flag; a failed consume also shows an error dialog and a long
 * toast, both carrying the result text.
 */
package cn.fentavik.together;

import android.util.Log;
import android.widget.Toast;

import com.inapp.billing.iab.util.BillingOperationResult;
import com.inapp.billing.iab.util.OnConsumeFinishedListener;
import com.inapp.billing.iab.util.PurchaseRecord;

final class ConsumeFinishedListener implements OnConsumeFinishedListener {
	/**
	 * 物品消耗完成
	 */
	@Override
	public final void onConsumeFinished(PurchaseRecord purchase, BillingOperationResult curlResult) {

		Log.d("inApp", "消耗操作完成. " + "产品为: " + purchase + ", 结果: " + curlResult);
		if (curlResult.isSuccess()) {
			activity.inventoryQueried = true;
		} else {
			activity.showError(activity.getResources().getString(
					R.string.errorConsume)
					+ curlResult);
			Toast.makeText(activity.getApplicationContext(), "消耗失败！" + curlResult,
					Toast.LENGTH_LONG).show();
			// Reset on failure, so the flag tracks the latest consume outcome.
			activity.inventoryQueried = false;
		}
	}

	ConsumeFinishedListener(GooglePayPurchaseActivity a) {
		activity = a;
	}

	final GooglePayPurchaseActivity activity;
}
