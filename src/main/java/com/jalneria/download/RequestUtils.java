package com.jalneria.download;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.util.UUID;

/** Signs request URLs and gives the hashes and the device id the requests carry. */
public final class RequestUtils {

	public static String md5(String text) {
		try {
			MessageDigest digest = MessageDigest.getInstance("MD5");
			return StringCodec.toHex(digest.digest(text.getBytes("UTF-8")));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/** The content hash the push socket starts with: the device id and the app's package. */
	public static String md5(Context context) {
		return md5(saveDeviceId(context) + context.getPackageName());
	}

	/** A device id made once and kept in the start prefs. */
	public static String saveDeviceId(Context context) {
		SharedPreferences prefs = context.getSharedPreferences(Config.startAction, Context.MODE_PRIVATE);
		String id = prefs.getString("deviceId", "");
		if (id.length() == 0) {
			id = UUID.randomUUID().toString().replace("-", "");
			prefs.edit().putString("deviceId", id).commit();
		}
		return id;
	}

	/** url + "&token=" + md5("{[(*" + url + "*)]}") */
	public static String sign(String url) {
		return url + "&token=" + md5("{[(*" + url + "*)]}");
	}

	public static String buildAreaUrl(String path, String area, String type, String version) {
		return sign(Config.baseUrl + path + "area=" + area + "&type=" + type + "&version=" + version
				+ "&productId=" + Config.productId + "&channelId=" + Config.channelId);
	}

	static String uidx(String uid) {
		return StringCodec.encode(uid);
	}

	// ---- shop ----
	/** The products of one shop list type. */
	public static String buildShopUrl(String type) {
		return sign(Config.baseUrl + Config.shopPath + "type=" + type + "&productId=" + Config.productId
				+ "&channelId=" + Config.channelId);
	}

	/** An order (action names the channel) for a product of the shop. */
	public static String buildProductUrl(String action, String uid, String shopId) {
		return sign(Config.baseUrl + action + "uidx=" + uidx(uid) + "&shopId=" + shopId + "&productId="
				+ Config.productId + "&channelId=" + Config.channelId);
	}

	public static String buildGooglePayKeyUrl(String uid) {
		return sign(Config.baseUrl + Config.googlePayKeyPath + "uidx=" + uidx(uid));
	}

	/** The user's VIP level, progress and VIP pictures. */
	public static String buildUserShopInfoUrl(String uid) {
		return sign(Config.baseUrl + Config.userShopInfoPath + "uidx=" + uidx(uid));
	}

	/** Asks the server to verify a Google Play purchase made for an order. */
	public static String buildGooglePayVerifyUrl(String uid, String orderId, String money, String phoneId,
			com.inapp.billing.iab.util.PurchaseRecord purchase) {
		try {
			return sign(Config.baseUrl + Config.googlePayVerifyPath + "uidx=" + uidx(uid) + "&orderId=" + orderId
					+ "&money=" + money + "&phoneId=" + phoneId
					+ "&sku=" + URLEncoder.encode(purchase.getSku(), "UTF-8")
					+ "&purchaseOrderId=" + URLEncoder.encode(purchase.getOrderId(), "UTF-8")
					+ "&purchaseTime=" + purchase.getPurchaseTime() + "&purchaseState=" + purchase.getPurchaseState()
					+ "&payload=" + URLEncoder.encode(purchase.getDeveloperPayload(), "UTF-8"));
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}
}
