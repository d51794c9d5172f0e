package com.jalneria.activity;

import com.store.billing.iab.util.QueryFinishedListener;
import com.store.billing.iab.util.QueryResult;

final class ShopPurchaseListener2 implements QueryFinishedListener {
	final ShopActivity activity;

	ShopPurchaseListener2(ShopActivity shopactivity) {
		activity = shopactivity;
	}

	/**
	 * Marks billing as ready whatever the query result holds, then queries purchases.
	 */
	@Override
	public final void onQueryFinished(QueryResult billingResponseCode) {
		activity.isInitialized = true;
		ShopActivity.queryPurchases(activity);
	}
}
