/* Stand-in for the Facebook SDK (not part of the app): FacebookCallback, told how a sign-in ended. */
package com.facebook;

public interface FacebookCallback<RESULT> {
	void onSuccess(RESULT result);

	/** The user cancelled; a callback that does not care leaves this out. */
	default void onCancel() {
	}
}
