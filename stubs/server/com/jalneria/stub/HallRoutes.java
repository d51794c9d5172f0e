/*
 * Stand-in game hall backend (not part of the app): the start and home screens' requests (open the
 * app as a guest, the hall list, the latest version, the profile refresh; e-mail login on the same
 * path goes to UserRoutes) and the admin path that pushes a notice to the clients of the push socket.
 */
package com.jalneria.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jalneria.stub.HallServer.Request;
import com.jalneria.stub.HallServer.User;

final class HallRoutes {
	static void register(HallServer server) {
		server.route("user/openApp", true, HallRoutes::openApp);
		server.route("user/login", true, r -> r.params.containsKey("uidx") ? HallServer.ok(HallServer.profile(r.user()))
				: UserRoutes.login(r));
		server.route("hall/list", true, r -> HallServer.ok(games(r.server())));
		// plain JSON, not signed: the app reads it as it comes
		server.route("version/latest", false, r -> {
			JsonObject hall = r.server().data("hall");
			JsonObject latest = new JsonObject();
			latest.addProperty("version", hall.get("version").getAsString());
			latest.addProperty("downurl", r.server().baseUrl() + "files/" + hall.get("downurl").getAsString());
			return latest.toString();
		});
		// admin/notice?id=&type=&head=&content= : pushed to every client as "123#id|type|head|content"
		server.route("admin/notice", false, r -> {
			r.server().push.broadcast("123#" + r.param("id") + "|" + r.param("type") + "|" + r.param("head") + "|"
					+ r.param("content"));
			return HallServer.ok(null);
		});
	}

	/** The guest account of this phone, made on its first open. */
	private static String openApp(Request r) throws HallServer.Fail {
		String phoneId = r.param("phoneId");
		for (User user : r.server().users.values()) {
			if (phoneId.equals(user.phoneId)) {
				return HallServer.ok(HallServer.profile(user));
			}
		}
		User user = r.server().newUser(0);
		user.phoneId = phoneId;
		return HallServer.ok(HallServer.profile(user));
	}

	/** The hall list with the catalogue's file names made into addresses and its text fields encoded. */
	private static JsonArray games(HallServer server) {
		JsonArray games = new JsonArray();
		for (JsonElement element : server.data("hall").getAsJsonArray("games")) {
			JsonObject game = element.getAsJsonObject();
			JsonObject out = new JsonObject();
			out.addProperty("gid", game.get("gid").getAsInt());
			out.addProperty("cutimage", HallServer.enc(server.baseUrl() + "files/" + game.get("cutimage").getAsString()));
			out.addProperty("androidplayurl", HallServer.enc(server.baseUrl() + "files/" + game.get("androidplayurl").getAsString()));
			out.addProperty("move", game.get("move").getAsInt());
			out.addProperty("androidversion", game.get("androidversion").getAsInt());
			out.addProperty("androiddownurl", HallServer.enc(server.baseUrl() + "files/" + game.get("androiddownurl").getAsString()));
			out.addProperty("ipport", HallServer.enc(game.get("ipport").getAsString()));
			games.add(out);
		}
		return games;
	}
}
