/*
 * Hands out one Gson instance, created once and shared.
 */
package com.jalneria.json;

import com.google.gson.Gson;

public final class GsonProvider {
	private static final Gson gson = new Gson();

	public static Gson getGson() {
		return gson;
	}
}
