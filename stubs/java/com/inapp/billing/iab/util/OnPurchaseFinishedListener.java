/* Stand-in for Google Play in-app billing (see BillingHelper): a callback. */
package com.inapp.billing.iab.util;

public interface OnPurchaseFinishedListener {
	void onPurchaseFinished(BillingOperationResult result, PurchaseRecord purchase);
}
