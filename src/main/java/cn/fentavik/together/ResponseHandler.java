/*
 * Handles server replies posted by the request threads, reading two bundle keys. A create-order
 * reply stores the order id and launches the purchase flow, and a verification reply shows a
 * success or failure toast. Each key is parsed in its own try, so an exception while parsing one
 * key does not skip the other.
 */
package cn.fentavik.together;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.jalneria.download.ResponseChecker;
import com.jalneria.download.StringCodec;
import com.jalneria.download.ToastUtils;
import com.jalneria.download.Config;

import org.json.JSONObject;

final class ResponseHandler extends Handler {
	/**
	 * 处理逻辑
	 */
	@Override
	public final void handleMessage(Message message) {
		Bundle bundle = message.getData();
		String path1 = bundle
				.getString(Config.googlePayCreateListResultKey);
		String path2 = bundle
				.getString(Config.googlePayPurchaseSuccessResultKey);

		try {
			JSONObject object = new JSONObject(StringCodec.decode(path1)
					.toString());
			if (!ResponseChecker.checkResponse(
					object.get("errorcode").toString(), activity.context)) {
				// An error code rejected by ResponseChecker stops handling here, so the
				// verification key is not read either.
				return;
			} else {

				activity.orderId = String.valueOf(object.get("result"));

				activity.iabHelper.launchPurchaseFlow(activity.activity,
						activity.productId, activity.purchaseListener,
						activity.developerPayload);

			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			JSONObject object = new JSONObject(StringCodec.decode(path2)
					.toString());
			if (ResponseChecker
					.checkResponse(object.get("errorcode").toString(),
							activity.context)) {
				// Only "1" and "0" produce a toast; any other result shows nothing.
				if (String.valueOf(object.get("result")) == "1"
						|| String.valueOf(object.get("result")).equals(
								"1"))
					ToastUtils.showToast(activity.context,
							activity.context
									.getString(R.string.purchaseSuccess));
				else if (String.valueOf(object.get("result")) == "0"
						|| String.valueOf(object.get("result")).equals(
								"0"))
					ToastUtils.showToast(activity.context,
							activity.context
									.getString(R.string.purchaseFailure));
			} else {
				return;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.handleMessage(message);
	}

	ResponseHandler(GooglePayPurchaseActivity activity2) {
		activity = activity2;
	}

	final GooglePayPurchaseActivity activity;
}
