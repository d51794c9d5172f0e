/*
 * Small device helpers. They give the screen width in pixels and say whether a package is
 * installed, where a failed lookup means it is not. The email check turns null into false.
 */
package com.jalneria.download;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.regex.Pattern;

public final class DeviceUtils {
	private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");

	public static int getScreenWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	public static boolean isAppInstalled(Context context, String packageName) {
		try {
			context.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	public static boolean isValidEmail(String email) {
		return email != null && EMAIL.matcher(email).matches();
	}
}
