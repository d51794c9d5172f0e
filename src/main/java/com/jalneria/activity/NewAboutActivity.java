/*
 * Shows an about screen with the installed version. onCreate gets the package versionName through
 * getVersionName and writes it between two string resources in the version label. The back and
 * share buttons share one click listener.
 */
package com.jalneria.activity;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.jalneria.application.MyApplication;

public class NewAboutActivity extends Activity {

	Context context = this;
	private MyApplication app;

	private TextView versionText;

	private ImageButton backButton;
	private ImageButton shareButton;
	
	private View.OnClickListener clickListener = new AboutClickListener(this);
	
	/**
	 * Returns an empty string if the package lookup fails. If versionName is null, the
	 * concatenation gives the text "null".
	 */
	private String getVersionName() {  
	    // 获取packagemanager的实例  
	    String result = ""; 
	    try {  
	        PackageInfo packInfo = getPackageManager().getPackageInfo(getPackageName(), 0);  
	        result = result + packInfo.versionName;  
	    } catch (PackageManager.NameNotFoundException e) {  
	        e.printStackTrace();  
	    }  
	    return result;  
	} 
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.view_newabout);
		app = (MyApplication) getApplicationContext();
		versionText = (TextView) findViewById(R.id.about_version);
		// For a versionName of 2.1, the label reads: the app_version text, then 2.1, then three
		// spaces, then the app_version_latest text.
		versionText.setText(context.getString(R.string.app_version)+getVersionName() + "   " +context.getString(R.string.app_version_latest));
		backButton  = (ImageButton) findViewById(R.id.about_back);
		shareButton  = (ImageButton) findViewById(R.id.about_share);
		
		backButton.setOnClickListener(clickListener);
		shareButton.setOnClickListener(clickListener);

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
