/*
 * Stand-in game hall backend (not part of the app): the shop's requests. Product lists, the Google
 * Play billing key, the user's VIP progress, orders per payment channel and the verification of a
 * Google Play purchase, which credits the product's coins to the user (catalogue: data/shop.json).
 */
package com.jalneria.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.jalneria.stub.HallServer.Fail;
import com.jalneria.stub.HallServer.Request;
import com.jalneria.stub.HallServer.User;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public final class ShopRoutes {
	/** An order for one product through one channel (google, alipay, paypal, mol). */
	public static final class Order {
		public String id;
		public int userId;
		public String shopId;
		public String channel;
		public boolean paid;
	}

	public static final Map<String, Order> orders = new ConcurrentHashMap<String, Order>();
	private static final AtomicInteger nextOrder = new AtomicInteger(20001);

	static void register(HallServer server) {
		server.route("shop/list", true, r -> HallServer.ok(list(r)));
		server.route("shop/googlePayKey", true, r -> {
			r.user();
			return HallServer.ok(new JsonPrimitive(HallServer.enc(shop(r).get("billingKey").getAsString())));
		});
		server.route("shop/userInfo", true, ShopRoutes::userInfo);
		server.route("shop/payOrder", true, r -> {
			r.user();
			JsonObject product = product(r, r.param("shopId"));
			JsonObject result = new JsonObject();
			result.addProperty("shopId", product.get("shopId").getAsString());
			result.addProperty("money", product.get("money").getAsString());
			return HallServer.ok(result);
		});
		order(server, "shop/productOrder", "google");
		order(server, "shop/productPay", "alipay");
		order(server, "shop/productConfirm", "paypal");
		order(server, "shop/productInfo", "mol");
		server.route("shop/googlePayVerify", true, ShopRoutes::verify);
		server.route("shop/molKey", true, r -> {
			r.user();
			JsonObject mol = shop(r).getAsJsonObject("mol");
			JsonObject result = new JsonObject();
			result.addProperty("Secret_Key", HallServer.enc(mol.get("secretKey").getAsString()));
			result.addProperty("Application_Code", HallServer.enc(mol.get("applicationCode").getAsString()));
			return HallServer.ok(result);
		});
	}

	private static JsonObject shop(Request r) {
		return r.server().data("shop");
	}

	/** The products of a list type, their pictures as encoded URLs. */
	private static JsonArray list(Request r) throws Fail {
		JsonElement products = shop(r).getAsJsonObject("lists").get(r.param("type"));
		if (products == null) {
			throw new Fail(HallServer.BAD_INPUT);
		}
		JsonArray list = new JsonArray();
		for (JsonElement e : products.getAsJsonArray()) {
			JsonObject p = e.getAsJsonObject();
			JsonObject item = new JsonObject();
			item.addProperty("shopId", p.get("shopId").getAsString());
			item.addProperty("money", p.get("money").getAsString());
			item.addProperty("goldImage", HallServer.enc(r.server().baseUrl() + "files/" + p.get("goldImage").getAsString()));
			list.add(item);
		}
		return list;
	}

	private static JsonObject product(Request r, String shopId) throws Fail {
		for (Map.Entry<String, JsonElement> list : shop(r).getAsJsonObject("lists").entrySet()) {
			for (JsonElement e : list.getValue().getAsJsonArray()) {
				if (e.getAsJsonObject().get("shopId").getAsString().equals(shopId)) {
					return e.getAsJsonObject();
				}
			}
		}
		throw new Fail(HallServer.BAD_INPUT);
	}

	private static int level(Request r, int recharged) {
		JsonArray thresholds = shop(r).getAsJsonArray("vipThresholds");
		int level = 0;
		while (level + 1 < thresholds.size() && recharged >= thresholds.get(level + 1).getAsInt()) {
			level++;
		}
		return level;
	}

	/** The VIP level, the money paid, the next level's threshold and number, and the VIP pictures. */
	private static String userInfo(Request r) throws Fail {
		User user = r.user();
		JsonArray thresholds = shop(r).getAsJsonArray("vipThresholds");
		int level = level(r, user.recharged);
		int future = Math.min(level + 1, thresholds.size() - 1);
		JsonArray images = new JsonArray();
		for (JsonElement name : shop(r).getAsJsonArray("vipImages")) {
			JsonObject image = new JsonObject();
			image.addProperty("vipImage", HallServer.enc(r.server().baseUrl() + "files/" + name.getAsString()));
			images.add(image);
		}
		JsonObject json = new JsonObject();
		json.addProperty("errorcode", HallServer.OK);
		json.addProperty("level", level);
		json.addProperty("current", user.recharged);
		json.addProperty("completed", thresholds.get(future).getAsInt());
		json.addProperty("future", future);
		json.add("result", images);
		return HallServer.enc(json.toString());
	}

	/** A new order for the user's product through channel; the result is its id. */
	private static void order(HallServer server, String path, final String channel) {
		server.route(path, true, r -> {
			User user = r.user();
			Order order = new Order();
			order.shopId = product(r, r.param("shopId")).get("shopId").getAsString();
			order.id = String.valueOf(nextOrder.getAndIncrement());
			order.userId = user.id;
			order.channel = channel;
			orders.put(order.id, order);
			return HallServer.ok(new JsonPrimitive(order.id));
		});
	}

	/** "1" when a paid Google Play purchase of the order's product comes for the user's open order. */
	private static String verify(Request r) throws Fail {
		User user = r.user();
		Order order = orders.get(r.param("orderId"));
		JsonObject product = order == null ? null : product(r, order.shopId);
		boolean paid = order != null && order.userId == user.id && "google".equals(order.channel) && !order.paid
				&& "0".equals(r.param("purchaseState")) && r.param("purchaseOrderId").length() > 0
				&& r.param("sku").equals(shop(r).get("skuPrefix").getAsString() + order.shopId)
				&& product.get("money").getAsString().equals(r.param("money"));
		if (paid) {
			synchronized (user) {
				order.paid = true;
				user.totalamount += product.get("coins").getAsInt();
				user.recharged += product.get("money").getAsInt();
				user.viplevel = level(r, user.recharged);
			}
		}
		return HallServer.ok(new JsonPrimitive(paid ? "1" : "0"));
	}
}
