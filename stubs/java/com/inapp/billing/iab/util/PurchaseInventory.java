/* Stand-in for Google Play in-app billing (see BillingHelper): the purchases owned, by SKU. */
package com.inapp.billing.iab.util;

import java.util.HashMap;
import java.util.Map;

public class PurchaseInventory {
	private final Map<String, PurchaseRecord> purchases = new HashMap<String, PurchaseRecord>();

	public boolean hasPurchase(String sku) {
		return purchases.containsKey(sku);
	}

	public PurchaseRecord getPurchase(String sku) {
		return purchases.get(sku);
	}
}
