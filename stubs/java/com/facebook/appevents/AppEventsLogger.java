/*
 * Stand-in for the Facebook SDK (not part of the app): AppEventsLogger. It keeps the app's
 * activation events (events) instead of sending them.
 */
package com.facebook.appevents;

import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AppEventsLogger {
	public static final List<String> events = new CopyOnWriteArrayList<String>();

	public static void activateApp(Context context) {
		events.add("activateApp " + context.getPackageName());
	}

	public static void deactivateApp(Context context) {
		events.add("deactivateApp " + context.getPackageName());
	}
}
