/* Stand-in for Google Play in-app billing (see BillingHelper): the outcome of one operation. */
package com.inapp.billing.iab.util;

public class BillingOperationResult {
	static final int OK = 0;
	static final int USER_CANCELED = 1;

	private final int response;
	private final String message;

	BillingOperationResult(int response, String message) {
		this.response = response;
		this.message = message;
	}

	public boolean isSuccess() {
		return response == OK;
	}

	public boolean isFailure() {
		return !isSuccess();
	}

	public int getResponse() {
		return response;
	}

	public String getMessage() {
		return message;
	}

	public String toString() {
		return "BillingOperationResult: " + message + " (response " + response + ")";
	}
}
