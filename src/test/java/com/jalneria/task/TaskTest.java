/*
 * Tests the task screen reached from the home screen's reward button. Daily tasks sit in a
 * horizontal list that is tapped with real touch events; progress tasks sit in a list whose Go
 * button is clicked. Each claim is checked on three sides: the toast, the adapter item's isget
 * flag and the coins on the server's user object, which the server changes in place.
 */
package com.jalneria.task;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.jalneria.AppTestBase;
import com.jalneria.R;
import com.jalneria.activity.MainActivity;
import com.jalneria.activity.TaskActivity;
import com.jalneria.data.DailyTaskData;
import com.jalneria.data.ProgressTaskData;
import com.jalneria.download.Config;
import com.jalneria.horizontallistview.HorizontalListView;
import com.jalneria.stub.HallServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Daily tasks and progress tasks, on the task screen. */
public class TaskTest extends AppTestBase {

	/** The task screen opened from the home screen by its guest. */
	private TaskActivity openTasks() {
		MainActivity main = startToHome();
		click(main, R.id.btn_reward_info);
		return follow(main, TaskActivity.class);
	}

	private static HallServer.User guest() throws Exception {
		// Returns the server user whose id the app saved in its profile preferences. Because the
		// server updates this same object, its totalamount reflects claims made later.
		return server.userById(app().getSharedPreferences(Config.myProfileAction, 0).getInt("id", 0));
	}

	/** A finger's tap on the middle of a view inside the list. */
	private static void tap(View list, View item) {
		// getLeft and getTop are relative to the list, so this gives the item's centre in the
		// list's own coordinates.
		float x = item.getLeft() + item.getWidth() / 2f, y = item.getTop() + item.getHeight() / 2f;
		long now = SystemClock.uptimeMillis();
		// A down and an up event 50 ms apart at one point form a tap. The list's own touch
		// handling then picks the item, which performClick on the item would bypass.
		list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
	}

	@Test
	public void dailyTaskPicturesLoadOffTheUiThread() {
		// The empty result means no "task_day" fetch was reported on the UI thread while the three
		// daily items and the third one's picture loaded.
		assertEquals("[]", fetchedOnUiThread("task_day", () -> {
			HorizontalListView list = openTasks().findViewById(R.id.horlistview_task_daily);
			waitUntil(() -> list.getChildCount() == 3
					&& ((ImageView) list.getChildAt(2).findViewById(R.id.iv_item)).getDrawable() != null);
		}).toString());
	}

	@Test
	public void tappingADailyTaskClaimsItOnce() throws Exception {
		TaskActivity tasks = openTasks();
		HallServer.User user = guest();
		int coins = user.totalamount;
		HorizontalListView list = tasks.findViewById(R.id.horlistview_task_daily);
		waitUntil(() -> list.getChildCount() == 3);

		// Claiming item 1 adds 200 coins and sets its isget to 1, while item 0 stays at 0, so only
		// the tapped task is marked.
		tap(list, list.getChildAt(1));
		waitUntil(() -> app().getString(R.string.task_claimed).equals(lastToast()));
		waitUntil(() -> ((DailyTaskData) list.getAdapter().getItem(1)).getIsget() == 1);
		assertEquals(coins + 200, user.totalamount);
		assertEquals(0, ((DailyTaskData) list.getAdapter().getItem(0)).getIsget());

		// A second tap on a claimed task must change nothing: no new toast and no coins. The sleep
		// and idle give any late answer time to arrive before the counts are compared.
		int toasts = ShadowToast.shownToastCount();
		tap(list, list.getChildAt(1));
		Thread.sleep(300);
		idleFor(100);
		assertEquals(toasts, ShadowToast.shownToastCount());
		assertEquals(coins + 200, user.totalamount);
	}

	@Test
	public void theGoButtonDoesAProgressTask() throws Exception {
		TaskActivity tasks = openTasks();
		HallServer.User user = guest();
		int coins = user.totalamount;
		click(tasks, R.id.task_btn_help);
		// Right after the tab switch, the empty layout is visible, before the progress list has
		// filled.
		assertEquals(View.VISIBLE, tasks.findViewById(R.id.layout_task_empty).getVisibility());
		ListView list = tasks.findViewById(R.id.listview_task_progress);
		waitUntil(() -> list.getChildCount() == 3);
		View row = list.getChildAt(0);
		assertEquals("Play your first game", ((TextView) row.findViewById(R.id.task_item_progress_title_label)).getText().toString());
		assertEquals("300", ((TextView) row.findViewById(R.id.task_item_progress_coin_label)).getText().toString());

		// Go completes the first task. Its isget becomes -1, unlike the 1 of a claimed daily task,
		// and its 300 coins are credited.
		row.findViewById(R.id.task_item_progress_button).performClick();
		waitUntil(() -> app().getString(R.string.task_done_mark).equals(lastToast()));
		waitUntil(() -> ((ProgressTaskData) list.getAdapter().getItem(0)).getIsget() == -1);
		assertEquals(coins + 300, user.totalamount);
		// The row is fetched again because the list may rebuild its children after the change. The
		// button then carries the done drawable.
		Button shown = list.getChildAt(0).findViewById(R.id.task_item_progress_button);
		assertEquals(R.drawable.progress_task_button_done_in_gp_normal, shadowOf(shown.getBackground()).getCreatedFromResId());
	}
}
