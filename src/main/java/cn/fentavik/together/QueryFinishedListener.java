/*
 * Continues the chain once the inventory query returns: marks the query done, asks the server to
 * create an order on a background thread, and shows a toast.
 */
package cn.fentavik.together;

import android.util.Log;
import android.widget.Toast;

import com.inapp.billing.iab.util.OnQueryFinishedListener;
import com.inapp.billing.iab.util.PurchaseInventory;

final class QueryFinishedListener implements OnQueryFinishedListener {
	/**
	 * 查询结束
	 */
	@Override
	public final void onQueryFinished(PurchaseInventory inventory) {

		Log.d("inApp", "查询操作完成");
		activity.inventoryQueried = true;
		// The server reply arrives in ResponseHandler, which then launches the purchase flow.
		GooglePayPurchaseActivity.requestCreateOrder(activity);

		// 更新用户界面
		Log.d("inApp", "查询完成; 接下来可以操作UI线程了..");
		Toast.makeText(activity.getApplicationContext(), "查询完成; 接下来可以操作UI线程了..",
				Toast.LENGTH_LONG).show();
	}

	QueryFinishedListener(GooglePayPurchaseActivity a) {
		activity = a;
	}

	final GooglePayPurchaseActivity activity;
}
