/*
 * Settings screen for changing the password, with back, logout, submit and two show-password
 * buttons all routed to one SettingsClickListener. onCreate loads the profile preferences, the app
 * object, a SettingsHandler and a loading dialog. The static changePassword reads these from the
 * activity passed in, so it must be called only after onCreate has run.
 */
package com.jalneria.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.jalneria.R;
import com.jalneria.application.MyApplication;
import com.jalneria.dialog.DialogManager;
import com.jalneria.download.Config;
import com.jalneria.download.NetworkUtils;
import com.jalneria.download.RequestUtils;
import com.jalneria.download.StringCodec;
import com.jalneria.download.ToastUtils;
import com.jalneria.webservice.JsonRequeatThreadGetResult;

public class SettingsActivity extends Activity{

	SharedPreferences userPrefs;
	MyApplication app;
	/**
	 * Receives the change-password result under Config.changePwdResultKey.
	 */
	SettingsHandler changePwdCallback;
	Dialog loadingDialog;
	Context context = this;
	private Activity activity = this;
	private ImageButton backButton;
	private ImageButton logoutButton;
	ImageButton showOldPwdButton;
	ImageButton showNewPwdButton;
	LinearLayout newPwdLayout;
	LinearLayout oldPwdLayout;
	private ImageButton submitButton;
	EditText oldPwdInput;
	EditText newPwdInput;
	EditText confirmPwdInput;

	// 密码经两次md5后提交修改请求
	static void changePassword(SettingsActivity activity, String oldPwd, String newPwd) {
		if (NetworkUtils.isNetworkConnected(activity)) {
			String path = Config.changePwdPath;
			String uidx = String.valueOf(StringCodec.encode(StringCodec.encrypt(String.valueOf(activity.userPrefs.getInt("id", 0)))));
			String oldPwdMd5 = RequestUtils.md5(RequestUtils.md5(oldPwd));
			String newPwdMd5 = RequestUtils.md5(RequestUtils.md5(newPwd));
			String token = RequestUtils.md5("{[(*" + Config.baseUrl + Config.userPath + path + "uidx=" + uidx + "&oldPwd=" + oldPwdMd5 + "&newPwd=" + newPwdMd5 + "*)]}");
			String url = Config.baseUrl + Config.userPath + path + "uidx=" + uidx + "&oldPwd=" + oldPwdMd5 + "&newPwd=" + newPwdMd5 + "&token=" + token;
			new Thread(new JsonRequeatThreadGetResult(activity.context, activity.app, activity.changePwdCallback, url,
					Config.changePwdResultKey)).start();
			activity.loadingDialog.show();
		}else {
			ToastUtils.showToast(activity.context, activity.context.getString(R.string.network_anomaly));
		}
	}

	@Override 
	protected void onCreate(Bundle savedInstanceState) { 
		super.onCreate(savedInstanceState); 
		setContentView(R.layout.settings);
		app = (MyApplication) getApplicationContext();
		userPrefs = getSharedPreferences(Config.myProfileAction,Context.MODE_PRIVATE);
		changePwdCallback = new SettingsHandler(this);
		loadingDialog = new DialogManager().show(context, getString(R.string.loadingText));
		submitButton = (ImageButton) findViewById(R.id.submit);
		backButton = (ImageButton) findViewById(R.id.settingBack);
		showOldPwdButton = (ImageButton) findViewById(R.id.showOldPwd);
		showNewPwdButton = (ImageButton) findViewById(R.id.showNewPwdL);
		logoutButton = (ImageButton) findViewById(R.id.logout);
		newPwdLayout = (LinearLayout) findViewById(R.id.newPwdLayout);
		oldPwdLayout = (LinearLayout) findViewById(R.id.oldPwdLayout);
		oldPwdInput = (EditText) findViewById(R.id.oldPwdInput);
		newPwdInput = (EditText) findViewById(R.id.newPwdInput);
		confirmPwdInput = (EditText) findViewById(R.id.confirmPwdInput);
		
		// clickListener is set at construction by its field initializer, so it is non-null here
		// although it is declared below.
		submitButton.setOnClickListener(clickListener);
		backButton.setOnClickListener(clickListener);
		showOldPwdButton.setOnClickListener(clickListener);
		showNewPwdButton.setOnClickListener(clickListener);
		logoutButton.setOnClickListener(clickListener);
	}
	private View.OnClickListener clickListener = new SettingsClickListener(this);
	
	
	/**
	 * These lifecycle overrides only call through to the base class.
	 */
	@Override
	public void onPause() {
		super.onPause(); 
	} 
	@Override
	public void onResume() {
		super.onResume(); 
	}
}
