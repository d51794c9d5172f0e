/*
 * Checks the home screen reached from the launcher. home() starts the launcher and waits for three
 * things: the guest id is saved, the hall picture list is saved and a next activity is queued.
 * Only then does it set the guest's coins on the server and follow into MainActivity, waiting
 * until the wallet shows those coins and the private gameList holds three games. The tests cover
 * home navigation, the double-back exit caught through ExitTrap, the native game launch record, an
 * external game update, recreation and the photo adapter. prefs and get are helpers that the other
 * home tests reuse.
 */
package com.jalneria.home;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jalneria.AppTestBase;
import com.jalneria.R;
import com.jalneria.activity.*;
import com.jalneria.adapter.GamePhotoListAdapter;
import com.jalneria.data.GamePhotoInfo;
import com.jalneria.download.Config;
import com.jalneria.game.GameActivity;
import com.jalneria.view.Image3DSwitchView;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.junit.Test;
import org.robolectric.Robolectric;

public class HomeTest extends AppTestBase {
	/**
	 * Mode 0 is Context.MODE_PRIVATE.
	 */
	static SharedPreferences prefs(String name) {
		return app().getSharedPreferences(name, 0);
	}

	/** Launcher to home once the guest and the hall list are saved; the guest then has coins on the server. */
	static MainActivity home(int coins) throws Exception {
		NewStartActivity start = start(NewStartActivity.class);
		waitUntil(() -> prefs(Config.myProfileAction).getInt("id", 0) != 0
				&& prefs(Config.gamePhotoListAction).contains("gamephotolist") && shadowOf(start).peekNextStartedActivity() != null);
		// Coins are set only once the guest id exists, since the server user is looked up by that
		// id.
		server.userById(prefs(Config.myProfileAction).getInt("id", 0)).totalamount = coins;
		MainActivity main = follow(start, MainActivity.class);
		// gameList is private, so it is read through reflection.
		Field games = MainActivity.class.getDeclaredField("gameList");
		games.setAccessible(true);
		waitUntil(() -> text(main, R.id.tv_wallet).equals("" + coins) && ((List<?>) get(games, main)).size() == 3);
		return main;
	}

	static Object get(Field field, Object of) {
		try {
			return field.get(of);
		} catch (IllegalAccessException e) {
			// Turns the checked exception into a test failure so get can be called inside
			// waitUntil lambdas.
			throw new AssertionError(e);
		}
	}

	@Test
	public void homeShowsRefreshedProfileAndPicturesNavigatesAndExitsOnDoubleBack() throws Exception {
		MainActivity main = home(250);
		assertEquals(250, prefs(Config.myProfileAction).getInt("totalamount", 0));
		assertEquals(prefs(Config.myProfileAction).getString("nickname", "-"), text(main, R.id.tv_nickname));
		ViewGroup pictures = main.findViewById(R.id.gameSwitcher);
		assertEquals(3, pictures.getChildCount());
		waitUntil(() -> ((ImageView) pictures.getChildAt(2)).getDrawable() != null);
		// ids and screens are parallel: clicking ids[i] must start screens[i]; the wallet button
		// and the account nav both open NewShopActivity.
		int[] ids = { R.id.iv_my_avatar, R.id.btn_wallet, R.id.btn_settings, R.id.footerLayout, R.id.btn_reward_info,
				R.id.myprofile_nav_account, R.id.bottomLayout, R.id.btn_back };
		Class<?>[] screens = { MyProfileActivity.class, NewShopActivity.class, CustomerServiceActivity.class, NoticeActivity.class,
				TaskActivity.class, NewShopActivity.class, RankActivity.class, UserInvolvementActivity.class };
		for (int i = 0; i < ids.length; i++) {
			click(main, ids[i]);
			// getNextStartedActivity removes the intent it returns, so each loop pass sees only
			// what its own click started.
			assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		}
		// The first back press only shows the press-again toast; the second, inside ExitTrap,
		// reaches System.exit(0), which the trap turns into a SecurityException carrying the
		// status.
		main.onKeyDown(KeyEvent.KEYCODE_BACK, null);
		assertEquals(app().getString(R.string.once_more_press), lastToast());
		try (ExitTrap trap = new ExitTrap()) {
			main.onKeyDown(KeyEvent.KEYCODE_BACK, null);
			// Reached only if the second back press returned without calling System.exit.
			fail("no exit");
		} catch (SecurityException exit) {
			assertEquals("System.exit(0)", exit.getMessage());
		}
		assertTrue(main.isFinishing());
	}

	@Test
	public void lastGameStartsCocosWithItsLoadInfo() throws Exception {
		MainActivity main = home(250);
		click(main, R.id.btn_all_game_menu);
		GameActivity game = follow(main, GameActivity.class);
		String files = server.baseUrl() + "files/games/103";
		// The record holds key=value pairs joined by ';'; any exits=N entry is removed before
		// comparing, and money matches the 250 coins given in home().
		assertEquals("loadPath=" + files + "/;userId=" + prefs(Config.myProfileAction).getInt("id", 0) + ";gameId=103;money=250;version=3;resUrl="
				+ files + ".zip;isLand=true;host=127.0.0.1;port=9103", Cocos2dxActivity.nativeRecord().replaceAll(";exits=\\d+", ""));
		// The splash is the first child of the content view's second child; it must be gone after
		// 2000 ms of idle time.
		View splash = ((ViewGroup) ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(1)).getChildAt(0);
		assertEquals(View.VISIBLE, splash.getVisibility());
		idleFor(2000);
		assertEquals(View.GONE, splash.getVisibility());
		// finishGame is private and static, so it is invoked by reflection with a null receiver,
		// then 10 ms of idle lets its effect run.
		Method finishGame = GameActivity.class.getDeclaredMethod("finishGame");
		finishGame.setAccessible(true);
		finishGame.invoke(null);
		idleFor(10);
		assertTrue(game.isFinishing());
	}

	@Test
	public void externalGameAtAnotherVersionDownloadsInstallsThenLaunches() throws Exception {
		MainActivity main = home(0);
		// Installing a package under the external game's name makes the game present, so the
		// refresh button leads to a download and install.
		PackageInfo buyu = new PackageInfo();
		buyu.packageName = Config.buyuPackageName;
		shadowOf(app().getPackageManager()).installPackage(buyu);
		click(main, R.id.btn_refresh);
		// The uid saved for the external game is the guest id as text.
		assertEquals("" + prefs(Config.myProfileAction).getInt("id", 0), prefs(Config.sendBuyuDataAction).getString("uid", ""));
		DownLoadActivity download = follow(main, DownLoadActivity.class);
		waitUntil(download::isFinishing);
		Intent install = shadowOf(download).getNextStartedActivity();
		// The install intent points at jalneria/TFIGame.apk under external storage, and the saved
		// version number becomes 2.
		assertEquals(new File(Environment.getExternalStorageDirectory(), "jalneria/TFIGame.apk").getPath(), install.getData().getPath());
		assertEquals(app().getString(R.string.launch_install_client), lastToast());
		assertEquals(2, prefs(Config.buyuVersionAction).getInt("versionNumber", 0));
		// After the install, a click on the root layout launches the external game's own
		// MainActivity.
		click(main, R.id.rootLayout);
		assertEquals(new ComponentName(Config.buyuPackageName, "com.jalneria.buyu.MainActivity"),
				shadowOf(main).getNextStartedActivity().getComponent());
	}

	@Test
	public void homeMadeAnewSetsItselfUpAgain() {
		// recreate() destroys and rebuilds the activity, so the avatar click checks that the new
		// instance set its listeners again.
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().recreate().get();
		click(main, R.id.iv_my_avatar);
		assertEquals(MyProfileActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void photoRowsHandTheirPicturesToTheSwitchView() {
		Image3DSwitchView switcher = new Image3DSwitchView(app(), null);
		ArrayList<GamePhotoInfo> photos = new ArrayList<GamePhotoInfo>();
		photos.add(new GamePhotoInfo());
		photos.add(new GamePhotoInfo());
		GamePhotoListAdapter adapter = new GamePhotoListAdapter(app(), switcher, photos);
		// Row 0 is requested twice, the second time with its old view to reuse; the switcher must
		// still hold two children, one per photo.
		View row = adapter.getView(0, null, null);
		adapter.getView(1, null, null);
		adapter.getView(0, row, null);
		assertEquals(2, switcher.getChildCount());
	}
}
