/*
 * Share screen whose four buttons go to one ShareClickListener when the network is connected, plus
 * a static copyText helper for the clipboard. The Facebook SDK, a CallbackManager and a
 * ShareDialog are set up on every create, even offline, when the buttons get no listeners.
 */
package com.jalneria.activity;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import com.facebook.CallbackManager;
import com.facebook.FacebookSdk;
import com.facebook.share.widget.ShareDialog;
import com.jalneria.R;
import com.jalneria.application.MyApplication;
import com.jalneria.download.NetworkUtils;
import com.jalneria.download.ToastUtils;

public class ShareActivity extends Activity {

	private MyApplication app;
	Context context = this;
	private ImageButton closeButton;
	private ImageButton facebookShareButton;
	private ImageButton backButton;
	private ImageButton copyButton;
	

	private View.OnClickListener shareClickListener = new ShareClickListener(this);
	/**
	 * Trims the text before copying it, then shows the copy prompt toast; text must be non-null
	 * because trim is called on it.
	 */
	public static void copyText(String text,Context context){
		ClipboardManager clipboard = (ClipboardManager)context.getSystemService(Context.CLIPBOARD_SERVICE);
		clipboard.setText(text.trim());
		ToastUtils.showToast(context, context.getString(R.string.copy_code_prompt));
	}
	@Override 
	protected void onCreate(Bundle savedInstanceState) { 
		super.onCreate(savedInstanceState); 
		setContentView(R.layout.share);
		if (!NetworkUtils.isNetworkConnected(this)) {
			ToastUtils.showToast(context, context.getString(R.string.network_anomaly)); 
		}else {
			app = (MyApplication) getApplicationContext();
			// Each field takes the view id shown, which does not follow the field name, so match
			// by id when changing the layout.
			backButton = (ImageButton) findViewById(R.id.share_point);
			closeButton = (ImageButton) findViewById(R.id.share_friend_download);
			facebookShareButton = (ImageButton) findViewById(R.id.share_friend);
			copyButton = (ImageButton) findViewById(R.id.share_my_code);
			
			// The listener field is set at construction, so it is ready before these calls.
			closeButton.setOnClickListener(shareClickListener);
			facebookShareButton.setOnClickListener(shareClickListener);
			backButton.setOnClickListener(shareClickListener);
			copyButton.setOnClickListener(shareClickListener);
			
		}
//		初始化 Facebook SDK
		FacebookSdk.sdkInitialize(getApplicationContext());  
//		创建callbackManager对象
		callbackManager = CallbackManager.Factory.create();
//		创建ShareDialog对象
		shareDialog = new ShareDialog(this);
	}

	/**
	 * Assigned at the end of onCreate, so it is null before onCreate runs.
	 */
	CallbackManager callbackManager;
	ShareDialog shareDialog;//分享的对象
	
	@Override
	public void onDestroy(){
		super.onDestroy(); 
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
