/*
 * Task screen showing daily tasks in a horizontal list and progress tasks in a vertical list.
 * onCreate binds both adapters to lists that start empty, then requests the daily task list.
 * claimTask and loadProgressTasks are called from elsewhere. Every request checks connectivity and
 * signs its URL the same way, then starts a JsonRequeatThreadGetResult thread. That thread reports
 * to the one shared TaskResultHandler under a result key that names the request. Offline, each
 * request only shows a network-error toast.
 */
package com.jalneria.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.jalneria.R;
import com.jalneria.adapter.DailyTaskHorizontalListViewAdapter;
import com.jalneria.application.MyApplication;
import com.jalneria.data.DailyTaskData;
import com.jalneria.data.ProgressTaskData;
import com.jalneria.dialog.DialogManager;
import com.jalneria.horizontallistview.HorizontalListView;
import com.jalneria.download.Config;
import com.jalneria.download.NetworkUtils;
import com.jalneria.download.RequestUtils;
import com.jalneria.download.StringCodec;
import com.jalneria.download.ToastUtils;
import com.jalneria.webservice.JsonRequeatThreadGetResult;

import java.util.ArrayList;
import java.util.List;

public class TaskActivity extends Activity {
	Context context = this;
	Activity activity = this;
	SharedPreferences prefs;
	MyApplication app;
	
	/**
	 * The daily-list, claim and progress-list requests all report to this one handler, which tells
	 * them apart by their result keys.
	 */
	TaskResultHandler resultHandler;
	
	private ImageButton backButton;
	ImageButton refreshButton;
	ImageButton helpButton;
	
	/**
	 * The backing list of dailyTaskAdapter; code that changes it must notify the adapter for the
	 * horizontal list to redraw.
	 */
	List<DailyTaskData> dailyTasks;
	DailyTaskHorizontalListViewAdapter dailyTaskAdapter;
	private HorizontalListView dailyTaskListView;
	
	List<ProgressTaskData> progressTasks;
	ProgressTaskAdapter taskAdapter;
	private ListView taskListView;
	
	LinearLayout contentLayout;
	LinearLayout emptyLayout;
	
	/**
	 * loadingDialog is shown for the daily task list and claimDialog for the progress task list.
	 * claimTask shows neither.
	 */
	Dialog loadingDialog;
	Dialog claimDialog;
	
	/**
	 * One TaskTabClickListener instance serves the back, refresh and help buttons.
	 */
	private View.OnClickListener clickListener = new TaskTabClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_task);
		
		app = (MyApplication) getApplicationContext();
		prefs = getSharedPreferences(Config.myProfileAction, Context.MODE_PRIVATE);
		
		// Built after setContentView, before any request is started.
		resultHandler = new TaskResultHandler(this, (byte) 0);
		
		loadingDialog = new DialogManager().show(this, getString(R.string.dialog_loading));
		claimDialog = new DialogManager().show(this, getString(R.string.dialog_loading));
		
		backButton = (ImageButton) findViewById(R.id.task_btn_back);
		refreshButton = (ImageButton) findViewById(R.id.task_btn_refresh);
		helpButton = (ImageButton) findViewById(R.id.task_btn_help);
		
		contentLayout = (LinearLayout) findViewById(R.id.layout_task_content);
		emptyLayout = (LinearLayout) findViewById(R.id.layout_task_empty);
		
		backButton.setOnClickListener(clickListener);
		refreshButton.setOnClickListener(clickListener);
		helpButton.setOnClickListener(clickListener);
		
		// The list starts empty before the adapter is built over it, so the daily row shows no
		// items until a response fills it.
		dailyTasks = new ArrayList<DailyTaskData>();
		dailyTaskListView = (HorizontalListView) findViewById(R.id.horlistview_task_daily);
		dailyTaskAdapter = new DailyTaskHorizontalListViewAdapter(context, dailyTasks);
		dailyTaskListView.setAdapter(dailyTaskAdapter);
		// Daily task taps go to DailyTaskClickListener, separate from the button listener.
		dailyTaskListView.setOnItemClickListener(new DailyTaskClickListener(this));
		
		progressTasks = new ArrayList<ProgressTaskData>();
		taskListView = (ListView) findViewById(R.id.listview_task_progress);
		// Unlike the daily adapter, this one also receives the activity itself.
		taskAdapter = new ProgressTaskAdapter(this, progressTasks, context);
		taskListView.setAdapter(taskAdapter);
		// A cache color hint of 0 (transparent) and a null divider let the list background show
		// through with no separator lines between rows.
		taskListView.setCacheColorHint(0);
		taskListView.setDivider(null);
		
		// Only the daily list is requested at startup; the progress list waits for a separate call
		// to loadProgressTasks.
		loadTaskList();
		
	}
	
	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}
	
	final void loadTaskList() {
		if (NetworkUtils.isNetworkConnected(this)) {
			// The dialog is shown before the URL is built, and only when the device is online.
			loadingDialog.show();
			// The stored id, 0 if none, is encrypted and then encoded to form uidx, as in the
			// other task requests.
			String uidx = String.valueOf(StringCodec.encode(StringCodec.encrypt(String.valueOf(prefs.getInt("id", 0)))));
			// The token is the MD5 of the base URL, path and query text wrapped in fixed
			// delimiters. The URL on the next line repeats the same pieces in the same order and
			// adds the token, so the query and the token must change together.
			String token = RequestUtils.md5("{[(*" + Config.baseUrl + Config.taskDayListPath + "uidx=" + uidx + "&productId=" + Config.productId + "*)]}");
			String completeUrlWithParams = Config.baseUrl + Config.taskDayListPath + "uidx=" + uidx + "&productId=" + Config.productId + "&token=" + token; 
			new Thread(new JsonRequeatThreadGetResult(context, app, resultHandler, completeUrlWithParams, Config.dailyTaskResultKey)).start();
		} else {
			ToastUtils.showToast(context, context.getString(R.string.tips_show_network_error));
		}
	}
	
	/**
	 * Claims one task by id. taskId goes into both the signed text and the URL unchanged, so the
	 * same string must appear in both.
	 */
	final void claimTask(String taskId) {
		if (NetworkUtils.isNetworkConnected(this)) {
			String uidx = String.valueOf(StringCodec.encode(StringCodec.encrypt(String.valueOf(prefs.getInt("id", 0)))));
			String token = RequestUtils.md5("{[(*" + Config.baseUrl + Config.claimTaskPath + "uidx=" + uidx + "&id=" + taskId + "&productId=" + Config.productId + "*)]}");
			String completeUrlWithParams = Config.baseUrl + Config.claimTaskPath + "uidx=" + uidx + "&id=" + taskId + "&productId=" + Config.productId + "&token=" + token; 
			new Thread(new JsonRequeatThreadGetResult(context, app, resultHandler, completeUrlWithParams, Config.claimTaskResultKey)).start();
		} else {
			ToastUtils.showToast(context, context.getString(R.string.tips_show_network_error));
		}
	}
	
	final void loadProgressTasks() {
		if (NetworkUtils.isNetworkConnected(this)) {
			String uidx = String.valueOf(StringCodec.encode(StringCodec.encrypt(String.valueOf(prefs.getInt("id", 0)))));
			String token = RequestUtils.md5("{[(*" + Config.baseUrl + Config.progressTaskListPath + "uidx=" + uidx + "&productId=" + Config.productId + "*)]}");
			String completeUrlWithParams = Config.baseUrl + Config.progressTaskListPath + "uidx=" + uidx + "&productId=" + Config.productId + "&token=" + token; 
			// Here the dialog is shown after the URL is built but before the thread starts.
			claimDialog.show();
			new Thread(new JsonRequeatThreadGetResult(context, app, resultHandler, completeUrlWithParams, Config.progressTaskResultKey)).start();
		} else {
			ToastUtils.showToast(context, context.getString(R.string.tips_show_network_error));
		}
	}
}
