/*
 * Signs the user in with e-mail and password or through Facebook. login and facebookLogin each
 * build a signed GET URL and send it on a new thread, with the reply going to the shared
 * LoginResultHandler. The Facebook SDK is set up in onCreate, and onActivityResult must forward
 * results to callbackManager so that the registered callbacks fire. requestUserInfo asks the Graph
 * API for the user's profile fields and passes the answer to ProfileRequestCallback.
 * onSaveInstanceState keeps the text of tokenCache across recreation.
 */
package com.jalneria.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.login.widget.LoginButton;
import com.jalneria.R;
import com.jalneria.application.MyApplication;
import com.jalneria.dialog.DialogManager;
import com.jalneria.download.Config;
import com.jalneria.download.NetworkUtils;
import com.jalneria.download.RequestUtils;
import com.jalneria.download.StringCodec;
import com.jalneria.download.ToastUtils;
import com.jalneria.holder.TextHolder;
import com.jalneria.image.ImageFileCache;
import com.jalneria.image.ImageGetFromHttp;
import com.jalneria.image.ImageMemoryCache;
import com.jalneria.imageloader.ImageLoader;
import com.jalneria.webservice.JsonRequeatThreadGetResult;

import java.net.URLEncoder;
import java.util.regex.Pattern;

public class MyProfileLoginActivity extends Activity{
	
	private Activity activity = this;
	private ImageButton registerButton, loginButton, backButton, forgetPasswordButton, guestButton;
	private TextView registerText;
	EditText emailInput, passwordInput;
	SharedPreferences prefs;
	LoginResultHandler callback;
	Context context = this;
	Dialog loadingDialog;
    MyApplication app;
    ImageMemoryCache memoryCache = new ImageMemoryCache(this);
	ImageFileCache fileCache = new ImageFileCache();
	ImageLoader helper;
	private TextHolder tokenCache;
	private LoginButton facebookLoginButton;
	com.facebook.CallbackManager callbackManager;
	
	/**
	 * Sends the signed e-mail login request; the password is hashed twice.
	 */
	static void login(MyProfileLoginActivity activity, String email, String password) {
		// When offline, the method only shows a toast, and no request or dialog starts.
		if (NetworkUtils.isNetworkConnected(activity)) {
			String path = Config.loginPath;
			String.valueOf(RequestUtils.saveDeviceId(activity));
			// The password is MD5-hashed twice, so the plain text never appears in the URL. For
			// example, the password "abc" is sent as md5(md5("abc")).
			String pwd = RequestUtils.md5(RequestUtils.md5(password));
			// The token hashes the URL text that precedes "&token=" inside fixed markers, so both
			// strings must list the parameters in the same order with the same encoding.
			String token = RequestUtils.md5("{[(*" + Config.baseUrl + Config.userPath + path + "email=" + URLEncoder.encode(email)
					+ "&pwd=" + pwd + "&productId=" + Config.productId + "&channelId=" + Config.channelId
					+ "&plat=" + Config.plat + "*)]}");
			String url = Config.baseUrl + Config.userPath + path + "email=" + URLEncoder.encode(email) + "&pwd=" + pwd
					+ "&productId=" + Config.productId + "&channelId=" + Config.channelId + "&plat=" + Config.plat
					+ "&token=" + token;
			new Thread(new JsonRequeatThreadGetResult(activity.context, activity.app, activity.callback, url,
					Config.loginRequest)).start();
			activity.loadingDialog.show();
		} else {
			ToastUtils.showToast(activity.context, activity.context.getString(R.string.network_not_connected));
		}
	}
	
	/**
	 * Sends the signed Facebook login request; special characters and spaces are stripped from the nickname.
	 */
	static void facebookLogin(MyProfileLoginActivity activity, String name, String authorizedId) {
		// A missing stored id is read as 0, which becomes the uidx after a StringCodec encode and
		// decode.
		String id = String.valueOf(activity.prefs.getInt("id", 0));
		String noSpaces = name.replace(" ", "");
		// Spaces are removed first, then every character in the ASCII and full-width punctuation
		// class is removed. For example, "Big Bob!" becomes "BigBob".
		String nickname = Pattern.compile("[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~\uff01@#\uffe5%\u2026\u2026&*\uff08\uff09\u2014\u2014+|{}\u3010\u3011\u2018\uff1b\uff1a\u201d\u201c\u2019\u3002\uff0c\u3001\uff1f]")
				.matcher(noSpaces).replaceAll("").trim();
		String phoneId = String.valueOf(RequestUtils.saveDeviceId(activity));
		String uidx = String.valueOf(StringCodec.decode(StringCodec.encode(id)));
		// The nickname, Facebook id and device id go into the hashed text unencoded, exactly as
		// they appear in the URL.
		String token = RequestUtils.md5("{[(*" + Config.baseUrl + Config.facebookLoginPath + "uidx=" + uidx
				+ "&nickname=" + nickname + "&AuthorizedID=" + authorizedId + "&phoneid=" + phoneId
				+ "&productId=" + Config.productId + "&channelId=" + Config.channelId + "&plat=" + Config.plat
				+ "*)]}");
		String url = Config.baseUrl + Config.facebookLoginPath + "uidx=" + uidx + "&nickname=" + nickname
				+ "&AuthorizedID=" + authorizedId + "&phoneid=" + phoneId + "&productId=" + Config.productId
				+ "&channelId=" + Config.channelId + "&plat=" + Config.plat + "&token=" + token;
		new Thread(new JsonRequeatThreadGetResult(activity.context, activity.app, activity.callback, url,
				Config.facebookLoginRequest)).start();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.my_profile_login);
		
		app = (MyApplication) getApplicationContext();
		prefs = getSharedPreferences(Config.myProfileAction, Context.MODE_PRIVATE);
		loadingDialog = new DialogManager().show(this.context, getString(R.string.loading));
		// One handler instance serves both login paths, and it must exist before any click can
		// start a request.
		callback = new LoginResultHandler(this, (byte) 0);
		helper = new ImageLoader();
		prefs = getSharedPreferences(Config.myProfileAction, Context.MODE_PRIVATE);
		registerButton = (ImageButton) findViewById(R.id.my_profile_login_register);
		registerButton.setOnClickListener(new NoOpClickListener(this));
		registerText = (TextView) findViewById(R.id.my_profile_login_toregister);
		emailInput = (EditText) findViewById(R.id.my_profile_login_email);
		passwordInput = (EditText) findViewById(R.id.my_profile_login_pwd);
		loginButton = (ImageButton) findViewById(R.id.my_profile_login_submit);
		backButton = (ImageButton) findViewById(R.id.my_profile_login_back);
		forgetPasswordButton = (ImageButton) findViewById(R.id.my_profile_login_phone);
		guestButton = (ImageButton) findViewById(R.id.my_profile_login_guest);
			
		loginButton.setOnClickListener(clickListener);
		backButton.setOnClickListener(clickListener);
		forgetPasswordButton.setOnClickListener(clickListener);
		registerText.setOnClickListener(clickListener);
		guestButton.setOnClickListener(clickListener);
		
		// The SDK is initialized before the callback manager is created and before the login
		// button is configured.
		com.facebook.FacebookSdk.sdkInitialize(getApplicationContext());
	    
	    callbackManager = com.facebook.CallbackManager.Factory.create();
		
		facebookLoginButton = (LoginButton) findViewById(R.id.my_profile_login_facebook);
		facebookLoginButton.setBackgroundResource(R.drawable.my_profile_login_facebook);
		facebookLoginButton.setReadPermissions("user_friends");
	    // The button and the shared LoginManager both register callbacks with the same
	    // callbackManager, so one forwarded activity result reaches both.
	    facebookLoginButton.registerCallback(callbackManager, new LoginIgnoredCallback(this));
	    
	    com.facebook.login.LoginManager.getInstance().registerCallback(callbackManager, new LoginResultCallback(this));
		
	}
	
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The token text is saved only when tokenCache has been set.
        if (tokenCache != null) {
            outState.putString("TokenCacheName", tokenCache.getText());
        }
    }
	
	public final void requestUserInfo(AccessToken accessToken) {      
        GraphRequest request = GraphRequest.newMeRequest(accessToken, new ProfileRequestCallback(this));     
        Bundle parameters = new Bundle();    
        // The fields list sets which profile attributes the Graph API returns to
        // ProfileRequestCallback.
        parameters.putString("fields", "id,name,link,gender,birthday,email,picture,locale,updated_time,timezone,age_range,first_name,last_name");   
        request.setParameters(parameters); 
        request.executeAsync(); 
    }
	
	@Override  
	public void onActivityResult(int requestCode, int resultCode, Intent data)     
	{    
	  super.onActivityResult(requestCode, resultCode, data);   
	  // Forwarding to callbackManager is what delivers the Facebook login outcome to the
	  // registered callbacks.
	  callbackManager.onActivityResult(requestCode, resultCode, data);  
	}
	
	
	/**
	 * Checks the memory cache, then the file cache, then the network. A download is saved to both
	 * caches; a null download returns null and stores nothing.
	 */
	public final Bitmap loadBitmap(String url) {
	    Bitmap bitmap = memoryCache.getBitmapFromCache(url);

	    if (bitmap == null) {
	    	bitmap = fileCache.getImage(url);
	        if (bitmap == null) {
	            bitmap = ImageGetFromHttp.downloadBitmap(url);
	            if(bitmap == null)
	            	return bitmap;
	            fileCache.saveBitmap(bitmap, url);
	        }
	        memoryCache.addBitmapToCache(url, bitmap);
	    }

	    return bitmap;
	}
	
    /**
     * As a field initializer, this listener is built before onCreate attaches it to the buttons.
     */
    private View.OnClickListener clickListener = new LoginClickListener(this);
    
    
    @Override
    protected void onPause() {
    	super.onPause();  
    }   
       
    @Override
    protected void onResume() {    	
        super.onResume();
    }
    
    @Override  
    protected void onDestroy() {  
        super.onDestroy();  
    }  
}
