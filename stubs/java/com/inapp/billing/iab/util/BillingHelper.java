/*
 * Stand-in for Google Play in-app billing (the IAB helper the app drives; not part of the app).
 * Setup succeeds, the inventory holds no purchase, a purchase flow answers unpaid (a failure
 * result) unless a test has called setPaysForTest(true), and consume succeeds. Answers come back
 * on the main thread, as Google Play's do.
 */
package com.inapp.billing.iab.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class BillingHelper {
	private static boolean paysForTest;
	private static final AtomicInteger nextOrder = new AtomicInteger(1);

	private final Handler main = new Handler(Looper.getMainLooper());
	private final Context context;
	private final String publicKey;
	private boolean debug;
	private boolean disposed;

	/** Whether the next purchase flows are paid (only a test sets this). */
	public static void setPaysForTest(boolean pays) {
		paysForTest = pays;
	}

	public BillingHelper(Context context, String publicKey) {
		this.context = context;
		this.publicKey = publicKey;
	}

	public void enableDebugLogging() {
		debug = true;
	}

	public void startSetup(final OnSetupFinishedListener listener) {
		log("setup with key of " + (publicKey == null ? 0 : publicKey.length()) + " characters");
		post(new Runnable() {
			public void run() {
				listener.onSetupFinished(new BillingOperationResult(BillingOperationResult.OK, "Setup successful."));
			}
		});
	}

	public void queryInventoryAsync(final OnQueryFinishedListener listener, List<String> skus) {
		log("query " + skus);
		post(new Runnable() {
			public void run() {
				listener.onQueryFinished(new PurchaseInventory());
			}
		});
	}

	public void launchPurchaseFlow(Activity activity, String sku, final OnPurchaseFinishedListener listener,
			String payload) {
		final boolean paid = paysForTest;
		final PurchaseRecord purchase = new PurchaseRecord(paid ? "GPA.stand-in." + nextOrder.getAndIncrement() : "",
				sku, System.currentTimeMillis(), paid ? PurchaseRecord.PURCHASED : PurchaseRecord.CANCELED, payload,
				context.getPackageName());
		log("purchase " + sku + (paid ? " paid" : " unpaid"));
		post(new Runnable() {
			public void run() {
				listener.onPurchaseFinished(paid ? new BillingOperationResult(BillingOperationResult.OK, "Success")
						: new BillingOperationResult(BillingOperationResult.USER_CANCELED, "Payment not made"), purchase);
			}
		});
	}

	public void consumeAsync(final PurchaseRecord purchase, final OnConsumeFinishedListener listener) {
		log("consume " + purchase.getSku());
		post(new Runnable() {
			public void run() {
				listener.onConsumeFinished(purchase, new BillingOperationResult(BillingOperationResult.OK, "Successful consume"));
			}
		});
	}

	/** The stand-in starts no Google Play screen, so no activity result is its own. */
	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		return false;
	}

	public void dispose() {
		disposed = true;
	}

	private void post(Runnable answer) {
		if (!disposed) {
			main.post(answer);
		}
	}

	private void log(String text) {
		if (debug) {
			Log.d("BillingHelper", text);
		}
	}
}
