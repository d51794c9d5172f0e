package com.jalneria.application;

import android.app.Activity;
import android.app.Application;

import com.jalneria.crash.CrashHandler;

import java.util.ArrayList;
import java.util.List;

/** The app: the screens to close together, the run state, and the crash log handler. */
public class MyApplication extends Application {
	public List<Activity> activityList = new ArrayList<Activity>();
	public boolean isRunning = true;
	public boolean gameRunning = false;
	public boolean isLoggedIn = false;

	@Override
	public void onCreate() {
		super.onCreate();
		CrashHandler.getInstance().init(this);
	}
}
