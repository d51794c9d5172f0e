/* Stand-in game hall backend (not part of the app): the head picture upload. */
package com.jalneria.stub;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Pattern;

final class HeadRoutes {
	private static final AtomicInteger uploads = new AtomicInteger();

	/**
	 * POST user/setHead?uidx=…&token=… with a multipart part "file": keeps the picture under a new
	 * name in server.files, makes its address the user's headpic and answers it as "headphoto".
	 */
	static void register(final HallServer server) {
		server.route("user/setHead", true, request -> {
			HallServer.User user = request.user();
			byte[] picture = part(request, "file");
			String name = "head" + user.id + "-" + uploads.incrementAndGet() + ".jpg";
			server.files.put(name, picture);
			user.headpic = server.baseUrl() + "files/" + name;
			JsonObject json = new JsonObject();
			json.addProperty("errorcode", HallServer.OK);
			json.addProperty("headphoto", HallServer.enc(user.headpic));
			return HallServer.enc(json.toString());
		});
	}

	/** The content of the multipart/form-data part called name. */
	static byte[] part(HallServer.Request request, String name) throws HallServer.Fail {
		String type = request.exchange.getRequestHeaders().getFirst("Content-Type");
		int at = type == null ? -1 : type.indexOf("boundary=");
		if (at < 0) {
			throw new HallServer.Fail(HallServer.BAD_INPUT);
		}
		String boundary = "--" + type.substring(at + 9).split(";")[0].replace("\"", "").trim();
		// ISO-8859-1 keeps one char per byte, so the picture's bytes come back unchanged
		String body = new String(request.body, StandardCharsets.ISO_8859_1);
		for (String part : body.split(Pattern.quote(boundary))) {
			int head = part.indexOf("\r\n\r\n");
			if (head > 0 && part.endsWith("\r\n") && part.substring(0, head).contains("name=\"" + name + "\"")) {
				return part.substring(head + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
			}
		}
		throw new HallServer.Fail(HallServer.BAD_INPUT);
	}
}
