/*
 * Stand-in for the game hall's backend (not part of the app): a small HTTP server on loopback that
 * speaks the app's protocol from its stored users and its catalogue (stubs/server/data), and serves
 * the files under stubs/server/files (pictures, APKs) and the pictures users upload.
 */
package com.jalneria.stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class HallServer {
	public static final int OK = 0, NO_USER = 1, WRONG_PASSWORD = 2, EMAIL_TAKEN = 3, BAD_TOKEN = 4, BAD_INPUT = 5;
	static final String UID_KEY = "jalneria#hall.16";
	static final File ROOT = new File("stubs/server");

	/** Answers one request with the text of its reply. */
	public interface Route {
		String handle(Request request) throws Exception;
	}

	/** A refusal with an errorcode, sent as {"errorcode": code}. */
	public static class Fail extends Exception {
		final int code;

		public Fail(int code) {
			super("errorcode " + code);
			this.code = code;
		}
	}

	public static class User {
		public int id;
		public String nickname;
		public String headpic = "";
		public String email = "";
		public String password = "";
		public boolean emailbind;
		public String rank = "1";
		public int usertype; // 0 guest, 1 e-mail, 2 Facebook
		public int isfrozen;
		public int viplevel;
		public int wallet;
		public int reward;
		public int totalamount;
		public int recharged; // money paid in the shop, for the VIP level
		public String phoneId = "";
		public String facebookId = "";
		public final Map<String, Integer> tasks = new ConcurrentHashMap<String, Integer>();
	}

	/** One request: its parameters and the server that answers it. */
	public class Request {
		public final HttpExchange exchange;
		public final Map<String, String> params = new LinkedHashMap<String, String>();
		public byte[] body = new byte[0];

		Request(HttpExchange exchange) {
			this.exchange = exchange;
			String query = exchange.getRequestURI().getRawQuery();
			if (query != null) {
				for (String pair : query.split("&")) {
					int eq = pair.indexOf('=');
					if (eq > 0) {
						params.put(pair.substring(0, eq), urlDecode(pair.substring(eq + 1)));
					}
				}
			}
		}

		public String param(String name) throws Fail {
			String value = params.get(name);
			if (value == null) {
				throw new Fail(BAD_INPUT);
			}
			return value;
		}

		/** The user named by the uidx parameter. */
		public User user() throws Fail {
			return userById(decryptUid(param("uidx")));
		}

		public HallServer server() {
			return HallServer.this;
		}
	}

	public final int port;
	public final int pushPort;
	public final Map<Integer, User> users = new ConcurrentHashMap<Integer, User>();
	public final Map<String, byte[]> files = new ConcurrentHashMap<String, byte[]>();
	private final AtomicInteger nextId = new AtomicInteger(10001);
	private final Map<String, JsonObject> data = new ConcurrentHashMap<String, JsonObject>();
	private HttpServer http;
	public PushServer push;
	/** The number of requests refused for their token. */
	public final AtomicInteger refused = new AtomicInteger();

	public HallServer(int port, int pushPort) {
		this.port = port;
		this.pushPort = pushPort;
	}

	public String baseUrl() {
		return "http://127.0.0.1:" + port + "/";
	}

	public HallServer start() throws IOException {
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		http.createContext("/files/", this::serveFile);
		HallRoutes.register(this);
		UserRoutes.register(this);
		ShopRoutes.register(this);
		TaskRoutes.register(this);
		HeadRoutes.register(this);
		http.start();
		push = new PushServer(pushPort).start();
		return this;
	}

	public void stop() {
		http.stop(0);
		push.stop();
	}

	/** Answers path with route; a signed route checks the request's token first. */
	public void route(String path, boolean signed, Route route) {
		http.createContext("/" + path, exchange -> {
			String reply;
			try {
				Request request = new Request(exchange);
				request.body = readAll(exchange.getRequestBody());
				if (signed) {
					checkToken(exchange);
				}
				reply = route.handle(request);
			} catch (Fail fail) {
				reply = reply(fail.code, null);
			} catch (Exception e) {
				e.printStackTrace();
				reply = reply(BAD_INPUT, null);
			}
			send(exchange, 200, reply.getBytes(StandardCharsets.UTF_8), "text/plain; charset=utf-8");
		});
	}

	/** Serves a plain HTML page at path. */
	public void page(String path, String html) {
		http.createContext("/" + path, exchange -> send(exchange, 200, html.getBytes(StandardCharsets.UTF_8),
				"text/html; charset=utf-8"));
	}

	private void checkToken(HttpExchange exchange) throws Fail {
		String raw = exchange.getRequestURI().getRawPath();
		String query = exchange.getRequestURI().getRawQuery();
		int at = query == null ? -1 : query.lastIndexOf("&token=");
		String token = at < 0 ? null : query.substring(at + 7);
		String signedText = "http://" + exchange.getRequestHeaders().getFirst("Host") + raw + "?"
				+ (at < 0 ? "" : query.substring(0, at));
		if (token == null || !token.equals(md5("{[(*" + signedText + "*)]}"))) {
			refused.incrementAndGet();
			throw new Fail(BAD_TOKEN);
		}
	}

	/** {"errorcode": code, "result": result}, URL-encoded as a whole. */
	public static String reply(int code, JsonElement result) {
		JsonObject json = new JsonObject();
		json.addProperty("errorcode", code);
		if (result != null) {
			json.add("result", result);
		}
		return enc(json.toString());
	}

	public static String ok(JsonElement result) {
		return reply(OK, result);
	}

	/** A text field as the app reads it through decodeField or decode. */
	public static String enc(String text) {
		try {
			return URLEncoder.encode(text, "UTF-8");
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	static String urlDecode(String text) {
		try {
			return URLDecoder.decode(text, "UTF-8");
		} catch (Exception e) {
			return text;
		}
	}

	/** The profile as the app saves it. */
	public static JsonObject profile(User user) {
		JsonObject json = new JsonObject();
		json.addProperty("id", user.id);
		json.addProperty("nickname", enc(user.nickname));
		json.addProperty("headpic", enc(user.headpic));
		json.addProperty("email", enc(user.email));
		json.addProperty("emailbind", user.emailbind);
		json.addProperty("rank", enc(user.rank));
		json.addProperty("usertype", user.usertype);
		json.addProperty("isfrozen", user.isfrozen);
		json.addProperty("viplevel", user.viplevel);
		json.addProperty("wallet", user.wallet);
		json.addProperty("reward", user.reward);
		json.addProperty("totalamount", user.totalamount);
		return json;
	}

	public User newUser(int usertype) {
		User user = new User();
		user.id = nextId.getAndIncrement();
		user.usertype = usertype;
		user.nickname = "Guest" + user.id;
		users.put(user.id, user);
		return user;
	}

	public User userById(int id) throws Fail {
		User user = users.get(id);
		if (user == null) {
			throw new Fail(NO_USER);
		}
		return user;
	}

	public User userByEmail(String email) {
		for (User user : users.values()) {
			if (email.equalsIgnoreCase(user.email)) {
				return user;
			}
		}
		return null;
	}

	/** The catalogue file stubs/server/data/NAME.json. */
	public JsonObject data(String name) {
		return data.computeIfAbsent(name, n -> {
			try {
				return JsonParser.parseString(new String(Files.readAllBytes(new File(ROOT, "data/" + n + ".json").toPath()),
						StandardCharsets.UTF_8)).getAsJsonObject();
			} catch (IOException e) {
				throw new IllegalStateException(e);
			}
		});
	}

	public static int decryptUid(String hex) throws Fail {
		try {
			byte[] bytes = new byte[hex.length() / 2];
			for (int i = 0; i < bytes.length; i++) {
				bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
			}
			Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
			cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(UID_KEY.getBytes(StandardCharsets.UTF_8), "AES"));
			return Integer.parseInt(new String(cipher.doFinal(bytes), StandardCharsets.UTF_8));
		} catch (Exception e) {
			throw new Fail(NO_USER);
		}
	}

	public static String md5(String text) {
		try {
			StringBuilder hex = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
				hex.append(String.format("%02x", b & 0xff));
			}
			return hex.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/** GET /files/NAME: an uploaded file or one under stubs/server/files, with Range answered by 206. */
	private void serveFile(HttpExchange exchange) throws IOException {
		String name = exchange.getRequestURI().getPath().substring("/files/".length());
		byte[] content = files.get(name);
		File file = new File(ROOT, "files/" + name);
		if (content == null && file.isFile() && !name.contains("..")) {
			content = Files.readAllBytes(file.toPath());
		}
		if (content == null) {
			send(exchange, 404, new byte[0], "text/plain");
			return;
		}
		String range = exchange.getRequestHeaders().getFirst("Range");
		if (range != null && range.startsWith("bytes=")) {
			String[] ends = range.substring(6).split("-", -1);
			int from = Integer.parseInt(ends[0]);
			int to = ends[1].isEmpty() ? content.length - 1 : Math.min(Integer.parseInt(ends[1]), content.length - 1);
			byte[] part = java.util.Arrays.copyOfRange(content, from, to + 1);
			exchange.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + content.length);
			send(exchange, 206, part, contentType(name));
		} else {
			send(exchange, 200, content, contentType(name));
		}
	}

	private static String contentType(String name) {
		if (name.endsWith(".png")) {
			return "image/png";
		}
		return name.endsWith(".jpg") ? "image/jpeg" : "application/octet-stream";
	}

	public static void send(HttpExchange exchange, int status, byte[] body, String type) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}

	static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		for (int n; (n = in.read(buffer)) > 0;) {
			out.write(buffer, 0, n);
		}
		return out.toByteArray();
	}

	public static void main(String[] args) throws Exception {
		HallServer server = new HallServer(Integer.getInteger("hall.port", 8090), Integer.getInteger("hall.pushPort", 8091))
				.start();
		System.out.println("Stand-in game hall server on " + server.baseUrl() + ", push socket on port " + server.pushPort);
	}
}
