/*
 * Reports whether the device has any connected network, by scanning every NetworkInfo the
 * connectivity service returns.
 */
package com.jalneria.download;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class NetworkUtils {
	
	public static boolean isNetworkConnected(Activity activity) {
		boolean result = false;
		ConnectivityManager connectivityManager = (ConnectivityManager) activity
				.getApplicationContext().getSystemService(
						Context.CONNECTIVITY_SERVICE);
		if (connectivityManager != null) {
			NetworkInfo[] networkInfos = connectivityManager
					.getAllNetworkInfo();
			if (networkInfos != null && networkInfos.length > 0) {
				for (int i = 0; i < networkInfos.length; i++) {
					// Stops at the first CONNECTED entry. If the manager or the list is null or
					// empty, the result stays false.
					if (networkInfos[i].getState() == NetworkInfo.State.CONNECTED) {
						result = true;
						break;
					}
				}
			}
		}
		return result;
	}
}
