/*
 * Sends a password-reset request for an e-mail address. The screen reuses the bind-email layout
 * and its view ids. requestPasswordReset builds a signed GET URL from only the e-mail and the
 * product id, runs it on a new thread, shows the loading dialog and leaves the reply to
 * ForgetPasswordResultHandler. No user id is sent, so no signed-in state is needed.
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

import com.jalneria.R;
import com.jalneria.application.MyApplication;
import com.jalneria.dialog.DialogManager;
import com.jalneria.download.Config;
import com.jalneria.download.NetworkUtils;
import com.jalneria.download.RequestUtils;
import com.jalneria.download.ToastUtils;
import com.jalneria.webservice.JsonRequeatThreadGetResult;

import java.net.URLEncoder;

public class MyProfileForgetPassWordActivity extends Activity{
	
	private Activity activity = this;
	private ImageButton backButton, submitButton;
	EditText emailInput;
	SharedPreferences prefs;
	ForgetPasswordResultHandler callback;
	Context context = this;
	Dialog loadingDialog;
    MyApplication app;
	
    /**
     * Sends the signed password reset request for the given e-mail.
     */
    static void requestPasswordReset(MyProfileForgetPassWordActivity activity, String email) {
    	// When offline, the method only shows a toast.
    	if (NetworkUtils.isNetworkConnected(activity)) {
    		String path = Config.forgetPasswordPath;
    		// The token is the MD5 of the URL without its token parameter, wrapped in fixed
    		// markers. The e-mail is URL-encoded the same way in both strings so that they match.
    		String token = RequestUtils.md5("{[(*" + Config.baseUrl + Config.userPath + path + "email=" + URLEncoder.encode(email)
    				+ "&productId=" + Config.productId + "*)]}");
    		String url = Config.baseUrl + Config.userPath + path + "email=" + URLEncoder.encode(email) + "&productId="
    				+ Config.productId + "&token=" + token;
    		new Thread(new JsonRequeatThreadGetResult(activity.context, activity.app, activity.callback, url,
    				Config.forgetPasswordRequest)).start();
    		activity.loadingDialog.show();
    	} else {
    		ToastUtils.showToast(activity.context, activity.context.getString(R.string.network_not_connected));
    	}
    }
    
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// This is the bind-email layout, so the input and buttons are found by that layout's ids.
		setContentView(R.layout.my_profile_blind_email);
		
		app = (MyApplication) getApplicationContext();
		// The loading dialog is created here and shown by requestPasswordReset after each request
		// starts.
		loadingDialog = new DialogManager().show(context, getString(R.string.loading));
		callback = new ForgetPasswordResultHandler(this);
		prefs = getSharedPreferences(Config.myProfileAction, Context.MODE_PRIVATE);
		emailInput = (EditText) findViewById(R.id.my_profile_blind_email);
		backButton = (ImageButton) findViewById(R.id.my_profile_back);
		submitButton = (ImageButton) findViewById(R.id.my_profile_submit);
		
		submitButton.setOnClickListener(clickListener);
		backButton.setOnClickListener(clickListener);
		
	}	
	
    /**
     * Field initializers run before onCreate, so this listener is set when onCreate uses it.
     */
    private View.OnClickListener clickListener = new ForgetPasswordClickListener(this);
    
    
    @Override
    public void onPause() {
    	super.onPause();  
    }   
       
    @Override
    public void onResume() {    	
        super.onResume();
    }
}
