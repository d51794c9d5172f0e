/*
 * Stand-in game hall backend (not part of the app): the profile screens' requests (e-mail and
 * Facebook login, register, forgotten password, bind e-mail, nickname, password) and the
 * customer-service pages. Passwords are kept as the md5(md5(password)) the app sends.
 */
package com.jalneria.stub;

import com.jalneria.stub.HallServer.Fail;
import com.jalneria.stub.HallServer.Request;
import com.jalneria.stub.HallServer.User;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

final class UserRoutes {
	/** The last mail sent to each address (forgotten password: the new password). */
	static final Map<String, String> mails = new ConcurrentHashMap<String, String>();

	static void register(HallServer server) {
		server.route("user/register", true, UserRoutes::register);
		server.route("user/forgetPassword", true, UserRoutes::forgetPassword);
		server.route("user/bindEmail", true, UserRoutes::bindEmail);
		server.route("user/modifyName", true, r -> {
			r.user().nickname = r.param("nickName");
			return HallServer.ok(null);
		});
		server.route("user/changePwd", true, r -> {
			User user = r.user();
			if (!user.password.equals(r.param("oldPwd"))) {
				throw new Fail(HallServer.WRONG_PASSWORD);
			}
			user.password = r.param("newPwd");
			return HallServer.ok(null);
		});
		server.route("user/facebookLogin", true, UserRoutes::facebookLogin);
		page(server, "instructions", "Instructions", "How to play: pick a game on the home screen and tap it.");
		page(server, "feedback", "Feedback", "Tell us what you think: feedback@jalneria.example");
		page(server, "helpdesk", "Helpdesk", "Questions about coins or your account: help@jalneria.example");
		page(server, "involvement", "Join in", "Play, invite friends and win rewards every week.");
		page(server, "home", "Jalneria", "The Jalneria game hall.");
	}

	/** user/login with e-mail and password (HallRoutes answers the refresh by uidx on the same path). */
	static String login(Request r) throws Fail {
		User user = r.server().userByEmail(r.param("email"));
		if (user == null) {
			throw new Fail(HallServer.NO_USER);
		}
		if (!user.password.equals(r.param("pwd"))) {
			throw new Fail(HallServer.WRONG_PASSWORD);
		}
		return HallServer.ok(HallServer.profile(user));
	}

	private static String register(Request r) throws Fail {
		String email = r.param("email");
		if (r.server().userByEmail(email) != null) {
			throw new Fail(HallServer.EMAIL_TAKEN);
		}
		User user = r.server().newUser(1);
		user.email = email;
		user.emailbind = true;
		user.password = r.param("pwd");
		user.nickname = email.substring(0, email.indexOf('@'));
		user.phoneId = r.param("phoneId");
		return HallServer.ok(HallServer.profile(user));
	}

	/** Gives the user a new password and mails it. */
	private static String forgetPassword(Request r) throws Fail {
		User user = r.server().userByEmail(r.param("email"));
		if (user == null) {
			throw new Fail(HallServer.NO_USER);
		}
		String password = UUID.randomUUID().toString().substring(0, 8);
		user.password = HallServer.md5(HallServer.md5(password));
		mails.put(user.email, password);
		return HallServer.ok(null);
	}

	private static String bindEmail(Request r) throws Fail {
		User user = r.user();
		String email = r.param("email");
		User owner = r.server().userByEmail(email);
		if (owner != null && owner != user) {
			throw new Fail(HallServer.EMAIL_TAKEN);
		}
		user.email = email;
		user.emailbind = true;
		return HallServer.ok(null);
	}

	/** Logs in the user of this Facebook id, or creates one. */
	private static String facebookLogin(Request r) throws Fail {
		String facebookId = r.param("AuthorizedID");
		for (User user : r.server().users.values()) {
			if (facebookId.equals(user.facebookId)) {
				return HallServer.ok(HallServer.profile(user));
			}
		}
		User user = r.server().newUser(2);
		user.facebookId = facebookId;
		user.nickname = r.param("nickname");
		user.phoneId = r.param("phoneid");
		return HallServer.ok(HallServer.profile(user));
	}

	private static void page(HallServer server, String name, String title, String text) {
		server.page("page/" + name, "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title
				+ "</title></head><body><h1>" + title + "</h1><p>" + text + "</p></body></html>");
	}
}
