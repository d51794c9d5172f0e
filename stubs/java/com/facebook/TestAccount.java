/*
 * Stand-in for the Facebook SDK (not part of the app): the one Facebook account the stand-in
 * signs in, set by a test or a run. With none set, a sign-in is cancelled.
 */
package com.facebook;

public final class TestAccount {
	public final String id;
	public final String name;
	public final String pictureUrl;
	private static TestAccount current;

	private TestAccount(String id, String name, String pictureUrl) {
		this.id = id;
		this.name = name;
		this.pictureUrl = pictureUrl;
	}

	public static synchronized void set(String id, String name, String pictureUrl) {
		current = new TestAccount(id, name, pictureUrl);
	}

	public static synchronized void clear() {
		current = null;
	}

	public static synchronized TestAccount current() {
		return current;
	}
}
