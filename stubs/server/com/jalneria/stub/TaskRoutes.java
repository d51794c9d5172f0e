/* Stand-in game hall backend (not part of the app): the rankings, daily tasks and progress tasks. */
package com.jalneria.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.ToIntFunction;

final class TaskRoutes {
	static void register(HallServer server) {
		// type 1: the richest users (totalamount); type 2: the most rewarded (reward). At most 8, best first.
		server.route("rank", true, request -> {
			String type = request.param("type");
			ToIntFunction<HallServer.User> figure;
			if (type.equals("1")) {
				figure = user -> user.totalamount;
			} else if (type.equals("2")) {
				figure = user -> user.reward;
			} else {
				throw new HallServer.Fail(HallServer.BAD_INPUT);
			}
			List<HallServer.User> users = new ArrayList<HallServer.User>(server.users.values());
			users.sort(Comparator.comparingInt(figure).reversed().thenComparingInt(user -> user.id));
			JsonArray result = new JsonArray();
			for (HallServer.User user : users.subList(0, Math.min(8, users.size()))) {
				JsonObject entry = new JsonObject();
				entry.addProperty("type", Integer.parseInt(type));
				entry.addProperty("nickname", user.nickname);
				entry.addProperty("coin", figure.applyAsInt(user));
				result.add(entry);
			}
			return HallServer.ok(result);
		});

		// Today's tasks of the user; isget 1 once claimed today.
		server.route("task/dayList", true, request -> {
			HallServer.User user = request.user();
			JsonArray result = new JsonArray();
			for (JsonElement element : server.data("tasks").getAsJsonArray("daily")) {
				JsonObject task = element.getAsJsonObject();
				JsonObject entry = new JsonObject();
				entry.addProperty("id", task.get("id").getAsInt());
				entry.addProperty("isget", user.tasks.getOrDefault(dayKey(task.get("id").getAsString()), 0));
				entry.addProperty("imageurl", HallServer.enc(server.baseUrl() + "files/" + task.get("image").getAsString()));
				result.add(entry);
			}
			return HallServer.ok(result);
		});

		// Claims a daily task once a day: its coins go to the user's reward and total.
		server.route("task/claim", true, request -> {
			HallServer.User user = request.user();
			JsonObject task = find(server, "daily", "id", request.param("id"));
			synchronized (user) {
				if (user.tasks.putIfAbsent(dayKey(request.param("id")), 1) != null) {
					throw new HallServer.Fail(HallServer.BAD_INPUT);
				}
				credit(user, task.get("coins").getAsInt());
			}
			return HallServer.ok(null);
		});

		// The progress tasks of the user: isget 0 still to do ("go"), -1 done.
		server.route("task/progressList", true, request -> {
			HallServer.User user = request.user();
			JsonArray result = new JsonArray();
			for (JsonElement element : server.data("tasks").getAsJsonArray("progress")) {
				JsonObject task = element.getAsJsonObject();
				JsonObject entry = new JsonObject();
				entry.addProperty("enName", task.get("enName").getAsString());
				entry.addProperty("goldcoin", task.get("goldcoin").getAsInt());
				entry.addProperty("isget", user.tasks.getOrDefault("grow:" + task.get("gtype").getAsString(), 0));
				entry.addProperty("gtype", task.get("gtype").getAsInt());
				result.add(entry);
			}
			return HallServer.ok(result);
		});

		// Does a progress task once: marks it done and credits its coins.
		server.route("task/doGrow", true, request -> {
			HallServer.User user = request.user();
			JsonObject task = find(server, "progress", "gtype", request.param("type"));
			synchronized (user) {
				if (user.tasks.putIfAbsent("grow:" + request.param("type"), -1) != null) {
					throw new HallServer.Fail(HallServer.BAD_INPUT);
				}
				credit(user, task.get("goldcoin").getAsInt());
			}
			return HallServer.ok(null);
		});
	}

	private static String dayKey(String id) {
		return "day:" + LocalDate.now() + ":" + id;
	}

	private static JsonObject find(HallServer server, String list, String key, String value) throws HallServer.Fail {
		for (JsonElement element : server.data("tasks").getAsJsonArray(list)) {
			if (element.getAsJsonObject().get(key).getAsString().equals(value)) {
				return element.getAsJsonObject();
			}
		}
		throw new HallServer.Fail(HallServer.BAD_INPUT);
	}

	private static void credit(HallServer.User user, int coins) {
		user.reward += coins;
		user.totalamount += coins;
	}
}
