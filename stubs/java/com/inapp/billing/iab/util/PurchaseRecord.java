/* Stand-in for Google Play in-app billing (see BillingHelper): one purchase, paid or not. */
package com.inapp.billing.iab.util;

public class PurchaseRecord {
	static final int PURCHASED = 0;
	/**
	 * Google Play billing also reports purchaseState 2 for a refunded order, but this stub has no
	 * constant for it.
	 */
	static final int CANCELED = 1;

	private final String orderId;
	private final String sku;
	private final long purchaseTime;
	private final int purchaseState;
	private final String developerPayload;
	private final String packageName;

	PurchaseRecord(String orderId, String sku, long purchaseTime, int purchaseState, String developerPayload,
			String packageName) {
		this.orderId = orderId;
		this.sku = sku;
		this.purchaseTime = purchaseTime;
		this.purchaseState = purchaseState;
		this.developerPayload = developerPayload;
		this.packageName = packageName;
	}

	public String getOrderId() {
		return orderId;
	}

	public String getSku() {
		return sku;
	}

	public long getPurchaseTime() {
		return purchaseTime;
	}

	/** 0 purchased, 1 canceled (not paid). */
	public int getPurchaseState() {
		return purchaseState;
	}

	public String getDeveloperPayload() {
		return developerPayload;
	}

	public String getPackageName() {
		return packageName;
	}

	public String toString() {
		return "PurchaseRecord(" + sku + ", order " + orderId + ", state " + purchaseState + ")";
	}
}
