/*
 * Tests the profile screen and the screens it opens against the test server. save() writes a user
 * into the myProfileAction preferences with fixed wallet 5, reward 7 and total 12, and profileOf()
 * does that before starting the profile screen. user() creates a server user of a given type whose
 * password is stored as md5 applied twice. A login or password check with the plain text can then
 * succeed. Most tests chain screens with follow and wait for the server's answer to reach
 * preferences or a toast before checking.
 */
package com.jalneria.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.SharedPreferences;
import android.widget.EditText;

import com.facebook.TestAccount;
import com.jalneria.AppTestBase;
import com.jalneria.R;
import com.jalneria.activity.*;
import com.jalneria.download.Config;
import com.jalneria.stub.HallServer;
import com.jalneria.stub.HallServer.User;

import org.junit.Test;

/** The profile screen and the screens it opens, against the stand-in server. */
public class AccountTest extends AppTestBase {

	static SharedPreferences prefs() {
		return app().getSharedPreferences(Config.myProfileAction, 0);
	}

	/**
	 * Sets the field's text directly rather than typing keys.
	 */
	static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	/** Clicks and returns the last toast's text. */
	static String toastOn(Activity a, int id) {
		click(a, id);
		return lastToast();
	}

	/** A server user whose profile the app has saved, on its profile screen. */
	static MyProfileActivity profileOf(User u) {
		// The profile is saved first so the screen finds it when it is created.
		save(u);
		return start(MyProfileActivity.class);
	}

	static void save(User u) {
		// wallet, reward and totalamount are fixed and do not come from the server user.
		prefs().edit().putInt("id", u.id).putString("nickname", u.nickname).putString("email", u.email)
				.putBoolean("emailbind", u.emailbind).putInt("usertype", u.usertype).putInt("wallet", 5)
				.putInt("reward", 7).putInt("totalamount", 12).commit();
	}

	static User user(int type, String email, String pwd) {
		User u = server.newUser(type);
		u.email = email;
		// An empty e-mail leaves emailbind false, as for the type-2 user in bindEmailAndNickname.
		u.emailbind = email.length() > 0;
		// The doubled md5 is the form later compared with u.password after registration, reset and
		// change.
		u.password = HallServer.md5(HallServer.md5(pwd));
		return u;
	}

	@Test
	public void profileShowsUserAndDetails() {
		MainActivity main = startToHome();
		click(main, R.id.iv_my_avatar);
		MyProfileActivity p = follow(main, MyProfileActivity.class);
		int id = prefs().getInt("id", 0);
		assertEquals("ID: " + id, text(p, R.id.personal_user_id));
		assertEquals("Nickname: " + server.users.get(id).nickname, text(p, R.id.personal_name));
		assertEquals("E-mail: not bound", text(p, R.id.personal_user_email_bin));
		click(p, R.id.personal_email); // a guest logs in first
		follow(p, MyProfileLoginActivity.class);
		// Wallet and reward are written after the screen is up, so the details screen must read
		// them on opening to show "5 7".
		prefs().edit().putInt("wallet", 5).putInt("reward", 7).commit();
		click(p, R.id.personal_total_money);
		Activity d = follow(p, MyProfileAccountDetailsActivity.class);
		assertEquals("5 7", text(d, R.id.wallet) + " " + text(d, R.id.reward));
		click(d, R.id.my_account_details_btn_back);
		assertTrue(d.isFinishing());
	}

	@Test
	public void emailLoginChecksInputAndSavesProfile() {
		// nanoTime gives an e-mail no earlier run has registered on the server.
		String email = "ann" + System.nanoTime() + "@mail.example";
		User u = user(1, email, "secret1");
		// The profile screen shows a guest of type 0, while u is the type-1 account that logs in.
		Activity p = profileOf(server.newUser(0));
		click(p, R.id.personal_login);
		Activity l = follow(p, MyProfileLoginActivity.class);
		// The checks run in order: empty e-mail, malformed e-mail, then a password under 6
		// characters, each reported at once by toast.
		assertEquals("Please enter your e-mail", toastOn(l, R.id.my_profile_login_submit));
		type(l, R.id.my_profile_login_email, "ann@");
		assertEquals("This e-mail is not valid", toastOn(l, R.id.my_profile_login_submit));
		type(l, R.id.my_profile_login_email, email);
		type(l, R.id.my_profile_login_pwd, "12345");
		assertEquals("The password needs at least 6 characters", toastOn(l, R.id.my_profile_login_submit));
		type(l, R.id.my_profile_login_pwd, "wrong12");
		click(l, R.id.my_profile_login_submit);
		waitUntil(() -> "Login failed".equals(lastToast()));
		// A failed login leaves the saved usertype at the guest's 0.
		assertEquals(0, prefs().getInt("usertype", 0));
		type(l, R.id.my_profile_login_pwd, "secret1");
		click(l, R.id.my_profile_login_submit);
		waitUntil(() -> prefs().getBoolean("islogin", false));
		assertEquals(u.id, prefs().getInt("id", 0));
		assertEquals(email, prefs().getString("email", ""));
		assertEquals("Logged in", lastToast());
		// Success closes both the login screen and the profile screen beneath it.
		assertTrue(l.isFinishing() && p.isFinishing());
	}

	@Test
	public void guestLeavesLoginWithoutRequest() {
		Activity p = profileOf(server.newUser(0));
		click(p, R.id.personal_login);
		Activity l = follow(p, MyProfileLoginActivity.class);
		click(l, R.id.my_profile_login_guest);
		assertTrue(l.isFinishing() && p.isFinishing());
	}

	@Test
	public void registerCreatesUserOrRefusesTakenEmail() {
		// The modulo keeps the local part short; "taken" plus the e-mail is already held, so the
		// first save fails and the save with the bare e-mail succeeds.
		String email = "b" + System.nanoTime() % 1000000 + "@m.example";
		user(1, "taken" + email, "secret1");
		Activity p = profileOf(server.newUser(0));
		click(p, R.id.personal_login);
		Activity l = follow(p, MyProfileLoginActivity.class);
		click(l, R.id.my_profile_login_toregister);
		Activity r = follow(l, MyprofileRegisterActivity.class);
		type(r, R.id.myRegister_email, "bob");
		click(r, R.id.myRegister_save);
		// A malformed e-mail is reported in the screen's e-mail text view rather than by toast.
		assertEquals("This e-mail is not valid", text(r, R.id.myRegister_emailtext));
		type(r, R.id.myRegister_email, "taken" + email);
		type(r, R.id.myRegister_password, "pass1234");
		click(r, R.id.myRegister_save);
		waitUntil(() -> "Registration failed".equals(lastToast()));
		type(r, R.id.myRegister_email, email);
		click(r, R.id.myRegister_save);
		waitUntil(() -> email.equals(prefs().getString("email", "")));
		assertEquals(HallServer.md5(HallServer.md5("pass1234")), server.userByEmail(email).password);
		assertTrue(r.isFinishing() && l.isFinishing() && p.isFinishing());
	}

	@Test
	public void forgottenPasswordIsReset() {
		User u = user(1, "cy" + System.nanoTime() + "@mail.example", "secret1");
		Activity p = profileOf(server.newUser(0));
		click(p, R.id.personal_login);
		Activity l = follow(p, MyProfileLoginActivity.class);
		click(l, R.id.my_profile_login_phone);
		Activity f = follow(l, MyProfileForgetPassWordActivity.class);
		// The prefix gives an address that no user holds.
		type(f, R.id.my_profile_blind_email, "nobody" + u.email);
		click(f, R.id.my_profile_submit);
		waitUntil(() -> "No such user".equals(lastToast()));
		type(f, R.id.my_profile_blind_email, u.email);
		click(f, R.id.my_profile_submit);
		waitUntil(() -> f.isFinishing());
		assertEquals("Done. Please check your e-mail", lastToast());
		// The reset must have replaced the password stored on the server.
		assertTrue(!u.password.equals(HallServer.md5(HallServer.md5("secret1"))));
	}

	@Test
	public void bindEmailAndNickname() {
		// Type 2 with no e-mail, so the profile screen's e-mail row opens the binding screen.
		User u = user(2, "", "");
		MyProfileActivity p = profileOf(u);
		click(p, R.id.personal_email);
		Activity b = follow(p, MyProfileBlindEmailActivity.class);
		type(b, R.id.my_profile_blind_email, "dan+" + u.id + "@mail.example");
		click(b, R.id.my_profile_submit);
		waitUntil(() -> u.emailbind && b.isFinishing());
		assertEquals("dan+" + u.id + "@mail.example", u.email);
		p = start(MyProfileActivity.class);
		click(p, R.id.personal_edit_name);
		Activity n = follow(p, MyProfileModifyUserNameActivity.class);
		// ThirteenChars has 13 characters, one over the limit of 12.
		type(n, R.id.modifyUserName_text, "ThirteenChars");
		assertEquals("The nickname takes at most 12 characters", toastOn(n, R.id.modifyUserName_save));
		type(n, R.id.modifyUserName_text, "Dan Lee");
		click(n, R.id.modifyUserName_save);
		waitUntil(() -> "Dan Lee".equals(prefs().getString("nickname", "")));
		assertEquals("Dan Lee", u.nickname);
	}

	@Test
	public void changePassword() {
		Activity s = start(SettingsActivity.class);
		// With no e-mail account saved, submit refuses with a toast and opens the login screen,
		// which the next line consumes.
		assertEquals("Please log in with your e-mail first", toastOn(s, R.id.submit));
		follow(s, MyProfileLoginActivity.class);
		User u = user(1, "eve" + System.nanoTime() + "@mail.example", "secret1");
		save(u);
		Activity hub = start(CustomerServiceActivity.class);
		click(hub, R.id.layout_profile_settings);
		Activity s2 = follow(hub, SettingsActivity.class);
		type(s2, R.id.oldPwdInput, "secret1");
		// showNewPwdL reveals the new-password fields before they are filled.
		click(s2, R.id.showNewPwdL);
		type(s2, R.id.newPwdInput, "newpass1");
		type(s2, R.id.confirmPwdInput, "newpass2");
		// The mismatch is refused by toast; the matching pair then makes the server's stored
		// password md5(md5("newpass1")).
		assertEquals("The new passwords do not match", toastOn(s2, R.id.submit));
		type(s2, R.id.confirmPwdInput, "newpass1");
		click(s2, R.id.submit);
		waitUntil(() -> s2.isFinishing());
		assertEquals("Password changed", lastToast());
		assertEquals(HallServer.md5(HallServer.md5("newpass1")), u.password);
		// After success the settings screen leads back to the hub.
		follow(s2, CustomerServiceActivity.class);
	}

	@Test
	public void facebookLoginSavesAccountOrCancels() {
		Activity p = profileOf(server.newUser(0));
		click(p, R.id.personal_login);
		Activity l = follow(p, MyProfileLoginActivity.class);
		int users = server.users.size();
		// With no test account set, the login ends without a new server user and usertype stays 0.
		TestAccount.clear();
		click(l, R.id.my_profile_login_facebook);
		idleFor(500);
		assertEquals(users, server.users.size());
		assertEquals(0, prefs().getInt("usertype", 0));
		String fbId = "fb" + System.nanoTime();
		// The display name's space is dropped in the saved nickname, and the server user carries
		// the given id with usertype 2.
		TestAccount.set(fbId, "Fay Lee", "http://127.0.0.1/fay.png");
		click(l, R.id.my_profile_login_facebook);
		waitUntil(() -> prefs().getInt("usertype", 0) == 2);
		// Cleared so later tests start with no test account.
		TestAccount.clear();
		assertEquals("FayLee", prefs().getString("nickname", ""));
		assertEquals(fbId, server.users.get(prefs().getInt("id", 0)).facebookId);
	}
}
