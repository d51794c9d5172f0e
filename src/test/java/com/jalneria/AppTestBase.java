package com.jalneria;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;


import com.jalneria.activity.MainActivity;
import com.jalneria.data.DataCenter;
import com.jalneria.download.Config;
import com.jalneria.download.ToastUtils;
import com.jalneria.stub.HallServer;

import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Runs the app under Robolectric against the stand-in server, started once in this process. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
	protected static HallServer server;

	@Before
	public void startServerAndResetState() throws Exception {
		if (server == null) {
			server = new HallServer(Config.serverPort, Integer.getInteger("hall.pushPort", 8091)).start();
		}
		DataCenter.getInstance().isEnter = false;
		DataCenter.getInstance().isSocketConnected = false;
		DataCenter.getInstance().noticeList.clear();
		ToastUtils.toast = null;
	}

	protected static Context app() {
		return org.robolectric.RuntimeEnvironment.getApplication();
	}

	/** Runs the UI thread's queue until cond holds (the app's requests run on their own threads). */
	protected static void waitUntil(BooleanSupplier cond) {
		long end = System.currentTimeMillis() + 15000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (cond.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting");
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** The addresses holding part that the UI thread connected to while run ran. */
	protected static List<String> fetchedOnUiThread(String part, Runnable run) {
		List<String> fetched = new CopyOnWriteArrayList<String>();
		ProxySelector direct = ProxySelector.getDefault();
		ProxySelector.setDefault(new ProxySelector() {
			public List<Proxy> select(URI uri) {
				if (uri.toString().contains(part) && Looper.getMainLooper().isCurrentThread()) {
					fetched.add(uri.toString());
				}
				return direct.select(uri);
			}

			public void connectFailed(URI uri, SocketAddress address, IOException e) {
				direct.connectFailed(uri, address, e);
			}
		});
		try {
			run.run();
		} finally {
			ProxySelector.setDefault(direct);
		}
		return fetched;
	}

	/** Lets the UI thread's clock run on by the given time (delayed posts, timers on the looper). */
	protected static void idleFor(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** The text of the last toast ToastUtils showed, or null. */
	protected static String lastToast() {
		Toast toast = ShadowToast.getLatestToast();
		if (toast == null || toast.getView() == null) {
			return null;
		}
		return ((TextView) toast.getView().findViewById(R.id.toast_text)).getText().toString();
	}

	/** Starts an activity and brings it to the resumed state. */
	protected static <T extends Activity> T start(Class<T> type) {
		return Robolectric.buildActivity(type).setup().get();
	}

	protected static <T extends Activity> T start(Class<T> type, Intent intent) {
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Starts the activity that the given one started last, as Android would. */
	protected static <T extends Activity> T follow(Activity from, Class<T> expected) {
		Intent next = shadowOf(from).getNextStartedActivity();
		if (next == null || !expected.getName().equals(next.getComponent().getClassName())) {
			throw new AssertionError("expected " + expected.getSimpleName() + " to start, got " + next);
		}
		return Robolectric.buildActivity(expected, next).setup().get();
	}

	protected static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	protected static void click(Activity activity, int id) {
		View view = activity.findViewById(id);
		if (view == null) {
			throw new AssertionError("no view " + id);
		}
		view.performClick();
	}

	/** Starts the app from its launcher activity until the home screen shows the saved profile. */
	protected static MainActivity startToHome() {
		Activity start = start(com.jalneria.activity.NewStartActivity.class);
		waitUntil(() -> shadowOf(start).peekNextStartedActivity() != null);
		MainActivity main = follow(start, MainActivity.class);
		waitUntil(() -> app().getSharedPreferences(Config.myProfileAction, 0).getInt("id", 0) != 0);
		return main;
	}
}
