/*
 * Registers a new account from an email and password, and also offers a two-level image lookup.
 * onCreate sets up the view, the application object, the result handler, the prefs and a loading
 * dialog, then binds both buttons to one click listener. requestRegister hashes the password and
 * adds the device id and the fixed product, channel and platform values. It then signs the query,
 * starts a background request that reports to resultCallback, and shows the loading dialog. The
 * memory and file caches are created with the instance and serve loadBitmap.
 */
package com.jalneria.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.jalneria.application.MyApplication;
import com.jalneria.dialog.DialogManager;
import com.jalneria.download.Config;
import com.jalneria.download.NetworkUtils;
import com.jalneria.download.RequestUtils;
import com.jalneria.download.ToastUtils;
import com.jalneria.image.ImageFileCache;
import com.jalneria.image.ImageGetFromHttp;
import com.jalneria.image.ImageMemoryCache;
import com.jalneria.webservice.JsonRequeatThreadGetResult;

import java.net.URLEncoder;

public class MyprofileRegisterActivity extends Activity {
	Context context = this;
	private Activity activity = this;
	MyApplication app;
	
	/**
	 * Built during construction, with this activity as its context, before onCreate runs.
	 */
	ImageMemoryCache memoryCache = new ImageMemoryCache(this);
	ImageFileCache fileCache = new ImageFileCache();
	SharedPreferences prefs;
	
	RegisterResultHandler resultCallback;
    Dialog loadingDialog;
    private ImageButton backButton;
    private ImageButton submitButton;
    EditText emailInput;
    EditText passwordInput;
    TextView emailLabel;
    TextView passwordLabel;
	private View.OnClickListener clickListener = new RegisterClickListener(this);

	/**
	 * Reads app, resultCallback and loadingDialog from the activity, so onCreate must have run
	 * first. It does not check connectivity itself.
	 */
	static void requestRegister(MyprofileRegisterActivity activity, String email, String password) {
		String action = Config.registerAction;
		String phoneId = String.valueOf(RequestUtils.saveDeviceId(activity));
		// The password never goes into the query as typed. It is MD5-hashed twice, so pwd is the
		// digest of the first hex digest.
		String pwd = RequestUtils.md5(RequestUtils.md5(password));
		// 签名由请求地址和参数计算
		String token = RequestUtils.md5("{[(*" + Config.serverUrl + Config.servicePath + action
				+ "email=" + URLEncoder.encode(email) + "&pwd=" + pwd + "&phoneId=" + phoneId
				+ "&productId=" + Config.productId + "&channelId=" + Config.channelId
				+ "&plat=" + Config.platform + "*)]}");
		// The query and the signed text list the same parameters in the same order, with the token
		// added last. Only the email is URL-encoded; the other values are inserted as they are.
		String url = Config.serverUrl + Config.servicePath + action
				+ "email=" + URLEncoder.encode(email) + "&pwd=" + pwd + "&phoneId=" + phoneId
				+ "&productId=" + Config.productId + "&channelId=" + Config.channelId
				+ "&plat=" + Config.platform + "&token=" + token;
		new Thread(new JsonRequeatThreadGetResult(activity.context, activity.app, activity.resultCallback, url,
				Config.registerResultKey)).start();
		activity.loadingDialog.show();
	}

	/**
	 * Looks in memory first, then in the file cache, then downloads. A file-cache hit is copied
	 * into memory. A download is written to the file cache and then to memory. If the download
	 * gives null, nothing is cached and null is returned, so the next call for that URL tries the
	 * network again.
	 */
	public final Bitmap loadBitmap(String url) {
		Bitmap bitmap = memoryCache.getBitmapFromCache(url);
		if (bitmap == null) {
			bitmap = fileCache.getImage(url);
			if (bitmap == null) {
				bitmap = ImageGetFromHttp.downloadBitmap(url);
				if (bitmap == null) {
					return null;
				}
				fileCache.saveBitmap(bitmap, url);

			}
			memoryCache.addBitmapToCache(url, bitmap);
		}
		return bitmap;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.view_myprofileregister);
		app = (MyApplication) getApplicationContext();
		loadingDialog=new DialogManager().show(MyprofileRegisterActivity.this,getString(R.string.loading_reg));
		
		resultCallback = new RegisterResultHandler(this, (byte) 0);
		prefs = getSharedPreferences(Config.myProfileAction, Context.MODE_PRIVATE);
		
		backButton = (ImageButton) findViewById(R.id.myRegister_back); 
		submitButton=(ImageButton) findViewById(R.id.myRegister_save);
		emailInput=(EditText) findViewById(R.id.myRegister_email);
		passwordInput=(EditText) findViewById(R.id.myRegister_password);
		emailLabel =(TextView) findViewById(R.id.myRegister_emailtext);
		passwordLabel =(TextView) findViewById(R.id.myRegister_passwordtext);
		
		backButton.setOnClickListener(clickListener);
		submitButton.setOnClickListener(clickListener);

		// Being offline only produces a toast here. The buttons stay bound and active.
		if (!NetworkUtils.isNetworkConnected(this)) {
			//显示错误网络Toast
			ToastUtils.showToast(context, context.getString(R.string.error_connect));
		}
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
