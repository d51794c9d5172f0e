/* Stand-in game hall backend (not part of the app): the requests of one area of the app. */
package com.jalneria.stub;

final class HallRoutes {
	static void register(HallServer server) {
	}
}
