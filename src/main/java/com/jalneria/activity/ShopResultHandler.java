/*
 * Completes a shop order for one payment route. The encoded reply under shopOrderKey is decoded
 * and error-checked, and its result object supplies shopId and money to NewShopActivity's static
 * product and platform fields. The requestType given at construction then picks which payment
 * method runs. A failed errorcode check starts no payment, and a parse error is printed.
 */
package com.jalneria.activity;

import android.os.Handler;
import android.os.Message;

import com.jalneria.download.Config;
import com.jalneria.download.ResponseChecker;
import com.jalneria.download.StringCodec;

import org.json.JSONObject;

final class ShopResultHandler extends Handler {
	final NewShopActivity shopActivity;
	private final String requestType;

	ShopResultHandler(NewShopActivity shopActivity2, String str) {
		this.shopActivity = shopActivity2;
		this.requestType = str;
	}

	@Override
	public final void handleMessage(Message message) {
		String string = message.getData().getString(Config.shopOrderKey);
		if (string != null) {
			try {
				JSONObject jSONObject = new JSONObject(StringCodec.decodeResponse(string)
						.toString());
				if (ResponseChecker.checkResponse(
						jSONObject.get("errorcode").toString(),
						this.shopActivity.context)) {
					JSONObject jSONObject2 = new JSONObject(jSONObject.get(
							"result").toString());
					NewShopActivity.shopProductParam = jSONObject2
							.getString("shopId");
					NewShopActivity.platformParam = jSONObject2
							.getString("money");
					// requestType is compared by reference against the Config constants, so
					// callers must pass those same constant objects. The billing route first
					// builds testSku as skuPrefix followed by the shop id, for example the prefix
					// then 12.
					if (this.requestType == Config.billingRequest) {
						this.shopActivity.testSku = new StringBuilder(
								String.valueOf(Config.skuPrefix)).append(
								NewShopActivity.shopProductParam).toString();
						this.shopActivity.payWithBilling();
					} else if (this.requestType == Config.payPalRequest) {
						this.shopActivity.payWithPayPal();
					} else if (this.requestType == Config.aliPayRequest) {
						this.shopActivity.payWithAliPay();
					} else if (this.requestType == Config.molRequest || this.requestType == Config.typeFour) {
						this.shopActivity.payWithMol();
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
