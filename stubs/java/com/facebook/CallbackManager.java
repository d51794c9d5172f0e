/*
 * Stand-in for the Facebook SDK (not part of the app): CallbackManager, which hands the result of
 * a Facebook screen to the callback registered for its request code.
 */
package com.facebook;

import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

public interface CallbackManager {

	boolean onActivityResult(int requestCode, int resultCode, Intent data);

	/** A result reader for one request code; the last one registered for a code is kept. */
	interface Callback {
		void onActivityResult(int resultCode, Intent data);
	}

	void registerCallback(int requestCode, Callback callback);

	class Factory {
		public static CallbackManager create() {
			return new CallbackManager() {
				private final Map<Integer, Callback> callbacks = new HashMap<Integer, Callback>();

				public void registerCallback(int requestCode, Callback callback) {
					callbacks.put(requestCode, callback);
				}

				public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
					Callback callback = callbacks.get(requestCode);
					if (callback == null) {
						return false;
					}
					callback.onActivityResult(resultCode, data);
					return true;
				}
			};
		}
	}
}
