/*
 * Lets the user change their nickname. onCreate builds the view, reads the application object and
 * prefs, creates the result callback and a loading dialog, and binds the save and cancel buttons
 * to one click listener. requestModifyUserName does the network step: it reads the stored user id,
 * signs the query and gives the URL to a background request thread, which reports to
 * resultCallback under the modify-username result key. It reads prefs, app and resultCallback from
 * the activity, so it should only be called after onCreate has run.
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

import com.jalneria.application.MyApplication;
import com.jalneria.dialog.DialogManager;
import com.jalneria.download.Config;
import com.jalneria.download.NetworkUtils;
import com.jalneria.download.RequestUtils;
import com.jalneria.download.StringCodec;
import com.jalneria.download.ToastUtils;
import com.jalneria.webservice.JsonRequeatThreadGetResult;

import java.net.URLEncoder;

public class MyProfileModifyUserNameActivity extends Activity {
	Context context = this;
	private Activity activity = this;
	MyApplication app;
	SharedPreferences prefs;
	EditText nameInput;
	private ImageButton saveButton;
    private ImageButton cancelButton;
	ModifyUserNameHandler resultCallback;
	Dialog progressDialog;
	private View.OnClickListener clickListener = new ModifyUserNameClickListener(this);;

	/**
	 * Offline, it only shows a toast and sends nothing. The user id comes from the prefs key "id"
	 * and is 0 when none is stored; it is encrypted and then encoded before it goes into the query
	 * as uidx.
	 */
	static void requestModifyUserName(MyProfileModifyUserNameActivity activity, String nickName) {
		if (NetworkUtils.isNetworkConnected(activity)) {
			String action = Config.modifyUserNameAction;
			String uid = String.valueOf(StringCodec.encode(StringCodec.encrypt(String.valueOf(activity.prefs.getInt("id", 0)))));
			// 签名由请求地址和参数计算
			String token = RequestUtils.md5("{[(*" + Config.serverUrl + Config.servicePath + action
					+ "uidx=" + uid + "&nickName=" + URLEncoder.encode(nickName) + "*)]}");
			// The URL repeats the signed text exactly and puts the token last. Any change to
			// parameter order or encoding must be made in both strings, or they stop matching. For
			// example, a nickname "Ann Lee" becomes "Ann+Lee" in both.
			String url = Config.serverUrl + Config.servicePath + action
					+ "uidx=" + uid + "&nickName=" + URLEncoder.encode(nickName) + "&token=" + token;
			// The request runs off the UI thread, and nothing is returned here. The result reaches
			// resultCallback tagged with modifyUserNameResultKey.
			new Thread(new JsonRequeatThreadGetResult(activity.context, activity.app, activity.resultCallback, url,
					Config.modifyUserNameResultKey)).start();
		} else {
			ToastUtils.showToast(activity.context, activity.context.getString(R.string.error_connect));
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.view_myprofilemodifyusername);
		app = (MyApplication) getApplicationContext();
		progressDialog=new DialogManager().show(context,getString(R.string.loading));
		resultCallback = new ModifyUserNameHandler(this, (byte) 0);
		prefs = getSharedPreferences(Config.myProfileAction, Context.MODE_PRIVATE);
		
		nameInput	= (EditText) findViewById(R.id.modifyUserName_text); 
		saveButton  = (ImageButton) findViewById(R.id.modifyUserName_save);
		cancelButton= (ImageButton) findViewById(R.id.modifyUserName_cancel); 
		
		saveButton.setOnClickListener(clickListener);
        cancelButton.setOnClickListener(clickListener);
		
	}
	
	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	
	
	
	
}
