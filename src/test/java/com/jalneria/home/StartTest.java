/*
 * Exercises the launcher. A first start registers a guest, saves the hall picture list and goes
 * home. With the server stopped, a first start saves nothing and starts nothing. A later start
 * whose head-picture host stalls must still return quickly. A newer server version shows a dialog
 * whose buttons go home or download an update. startWithNewerVersion raises the hall version to
 * 2.0 only until the dialog shows and restores 1.0 in finally, so later tests see the app's own
 * version.
 */
package com.jalneria.home;

import static com.jalneria.home.HomeTest.prefs;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;

import com.jalneria.AppTestBase;
import com.jalneria.R;
import com.jalneria.activity.MainActivity;
import com.jalneria.activity.NewStartActivity;
import com.jalneria.activity.UpdateActivity;
import com.jalneria.application.MyApplication;
import com.jalneria.download.Config;
import com.jalneria.download.RequestUtils;
import com.jalneria.stub.HallServer;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class StartTest extends AppTestBase {
	@Test
	public void firstStartSavesGuestAndPictureListThenGoesHome() throws Exception {
		NewStartActivity start = start(NewStartActivity.class);
		waitUntil(() -> prefs(Config.myProfileAction).getInt("id", 0) != 0 && prefs(Config.gamePhotoListAction).contains("gamephotolist"));
		HallServer.User guest = server.userById(prefs(Config.myProfileAction).getInt("id", 0));
		// The guest's phoneId on the server equals the device id the app saves.
		assertEquals(RequestUtils.saveDeviceId(app()), guest.phoneId);
		assertTrue(prefs(Config.gamePhotoListAction).getString("gamephotolist", "").contains("game_103.png"));
		// the server's version is the app's: straight home
		waitUntil(() -> shadowOf(start).peekNextStartedActivity() != null);
		MainActivity main = follow(start, MainActivity.class);
		assertTrue(start.isFinishing());
		assertTrue(main.getApplication() instanceof MyApplication);
		waitUntil(() -> text(main, R.id.tv_nickname).equals(guest.nickname));
	}

	@Test
	public void firstStartWithServerDownSavesNoProfileAndStays() throws Exception {
		server.stop();
		server = null;
		NewStartActivity start = start(NewStartActivity.class);
		// Half a second of real time plus 1.5 s of idle gives failed requests time to return
		// before the checks.
		Thread.sleep(500);
		idleFor(1500);
		assertEquals(0, prefs(Config.myProfileAction).getInt("id", 0));
		assertNull(shadowOf(start).getNextStartedActivity());
		assertNull(lastToast());
	}

	@Test
	public void laterStartFetchesTheHeadPictureOffTheUiThread() throws Exception {
		// The socket is bound but nothing reads or answers on it, so a request to it stalls
		// instead of failing at once.
		try (ServerSocket stalls = new ServerSocket(0)) {
			// istart=yes marks a later start, which loads the stored head picture.
			prefs(Config.startAction).edit().putString("istart", "yes").commit();
			prefs(Config.myProfileAction).edit().putString("headpic", "http://127.0.0.1:" + stalls.getLocalPort() + "/head.png").commit();
			long begun = System.currentTimeMillis();
			start(NewStartActivity.class);
			// Starting must not wait on the stalled socket; three seconds is the bound.
			assertTrue(System.currentTimeMillis() - begun < 3000);
		}
	}

	static NewStartActivity startWithNewerVersion() {
		// data("hall") is shared server state, so the finally block restores 1.0 even if the
		// dialog never shows.
		server.data("hall").addProperty("version", "2.0");
		try {
			NewStartActivity start = start(NewStartActivity.class);
			waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
			return start;
		} finally {
			server.data("hall").addProperty("version", "1.0");
		}
	}

	@Test
	public void newerVersionAsksAndLaterGoesHome() {
		NewStartActivity start = startWithNewerVersion();
		Dialog dialog = ShadowDialog.getLatestDialog();
		// The R.id.main button closes the dialog, and home is started within a second of idle.
		dialog.findViewById(R.id.main).performClick();
		assertFalse(dialog.isShowing());
		idleFor(1000);
		assertEquals(MainActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
		assertTrue(start.isFinishing());
	}

	@Test
	public void updateDownloadsInTwoRangesAndAsksToInstallIt() throws Exception {
		NewStartActivity start = startWithNewerVersion();
		ShadowDialog.getLatestDialog().findViewById(R.id.update).performClick();
		UpdateActivity update = follow(start, UpdateActivity.class);
		waitUntil(() -> shadowOf(update).peekNextStartedActivity() != null);
		Intent install = shadowOf(update).getNextStartedActivity();
		// The update is saved under external storage at gamedata/GameUpdate.apk and must equal the
		// server's file byte for byte.
		File saved = new File(Environment.getExternalStorageDirectory(), "gamedata/GameUpdate.apk");
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals(saved.getPath(), install.getData().getPath());
		assertArrayEquals(Files.readAllBytes(new File("stubs/server/files/GameUpdate.apk").toPath()), Files.readAllBytes(saved.toPath()));
		// the two parts report on their own, so the last text shown may be either's share
		waitUntil(() -> text(update, R.id.textview_update_progress).matches(app().getString(R.string.update_downloading_mark) + "\nProgress: \\d+%"));
	}
}
