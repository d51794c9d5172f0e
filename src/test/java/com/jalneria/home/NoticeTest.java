/*
 * Checks notices and the crash log. Notices posted through the server's admin endpoint reach
 * DataCenter's shared noticeList and the home announcement line, and a repeated id is kept once.
 * The notice list screen shows each notice's content only after its head is clicked. An uncaught
 * exception on another thread writes a new crash-* log under /sdcard/crash/. postNotice reads the
 * whole reply so the server has handled the notice before it returns.
 */
package com.jalneria.home;

import static org.junit.Assert.*;

import android.os.Environment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.jalneria.AppTestBase;
import com.jalneria.R;
import com.jalneria.activity.MainActivity;
import com.jalneria.activity.NoticeActivity;
import com.jalneria.data.DataCenter;
import com.jalneria.data.NoticeInfo;
import com.jalneria.download.Config;
import com.jalneria.download.RequestUtils;

import java.io.File;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowEnvironment;

public class NoticeTest extends AppTestBase {
	static void postNotice(int id, String head, String content) throws Exception {
		// Only content is URL-encoded; head goes in as is, so the heads used here hold no spaces
		// or reserved characters.
		new URL(server.baseUrl() + "admin/notice?id=" + id + "&type=1&head=" + head + "&content=" + URLEncoder.encode(content, "UTF-8"))
				.openStream().readAllBytes();
	}

	@Test
	public void pushedNoticesShowInTheAnnouncementLineOncePerId() throws Exception {
		MainActivity main = HomeTest.home(30);
		int id = HomeTest.prefs(Config.myProfileAction).getInt("id", 0);
		idleFor(1000);
		// Notices are posted only after the push channel has received the registration line: md5
		// key, id, Guest name, 30 coins and version 1.0 joined by '|'.
		waitUntil(() -> server.push.received.contains(RequestUtils.md5(app()) + "|" + id + "|Guest" + id + "|30|1.0"));
		postNotice(7, "Welcome", "Double coins tonight");
		postNotice(8, "Update", "New game next week");
		// Id 7 a second time: the list must still end with two entries.
		postNotice(7, "Welcome", "Double coins tonight");
		List<NoticeInfo> notices = DataCenter.getInstance().noticeList;
		waitUntil(() -> {
			// Each poll first idles the main looper for a second so posted UI updates run before
			// the check.
			idleFor(1000);
			return notices.size() == 2 && text(main, R.id.tv_announcement).endsWith("Double coins tonight");
		});
		assertEquals("Update", notices.get(1).getHead());
		assertEquals(View.VISIBLE, main.findViewById(R.id.tv_announcement).getVisibility());
	}

	@Test
	public void noticeListOpensANoticeAndGoesBack() {
		// The notices are put into the shared list before the screen starts, so its list finds two
		// rows.
		for (int id = 1; id <= 2; id++) {
			NoticeInfo notice = new NoticeInfo();
			notice.setHead("Head " + id);
			notice.setContent("Content " + id);
			DataCenter.getInstance().noticeList.add(notice);
		}
		NoticeActivity screen = start(NoticeActivity.class);
		ListView list = screen.findViewById(R.id.noticesListview);
		assertEquals(2, list.getChildCount());
		View row = list.getChildAt(1);
		assertEquals("Head 2", ((TextView) row.findViewById(R.id.tv_head1)).getText().toString());
		// A row's content starts hidden, and a click on its head shows it with the notice's text.
		assertEquals(View.GONE, row.findViewById(R.id.ly_content).getVisibility());
		row.findViewById(R.id.ly_head).performClick();
		assertEquals(View.VISIBLE, row.findViewById(R.id.ly_content).getVisibility());
		assertEquals("Content 2", ((TextView) row.findViewById(R.id.tv_content)).getText().toString());
		click(screen, R.id.general_top_back);
		assertTrue(screen.isFinishing());
	}

	@Test
	public void uncaughtExceptionWritesCrashLog() throws Exception {
		// External storage is reported as mounted so the crash log can be written under /sdcard.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		File dir = new File("/sdcard/crash/");
		boolean existed = dir.exists();
		// Names present before the test are excluded, so only the log from this crash is counted.
		List<String> before = existed ? Arrays.asList(dir.list()) : Arrays.asList();
		Thread crashing = new Thread(() -> {
			throw new IllegalStateException("test crash");
		});
		// Any System.exit reached while the thread dies throws instead of ending the test run.
		try (ExitTrap trap = new ExitTrap()) {
			crashing.start();
			crashing.join(10000);
		}
		File[] logs = dir.listFiles((d, name) -> name.startsWith("crash-") && !before.contains(name));
		assertEquals(1, logs.length);
		String log = new String(Files.readAllBytes(logs[0].toPath()), "UTF-8");
		logs[0].delete();
		// The directory and its parent are removed only if the test created them.
		if (!existed) {
			dir.delete();
			dir.getParentFile().delete();
		}
		assertTrue(log.contains("versionName=1.0\n"));
		assertTrue(log.contains("java.lang.IllegalStateException: test crash"));
	}
}
