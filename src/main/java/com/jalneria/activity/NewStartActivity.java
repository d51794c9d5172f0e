/*
 * Startup screen that on each creation asks the server for a photo list and for the latest
 * version, and on the first launch also tries an open-app request. An "istart" flag in the start
 * preferences tells the first launch from later ones; later launches instead fetch the stored head
 * picture through BitmapLoadTask2. loadBitmap is the shared image lookup, trying the memory cache,
 * then the file cache, then an HTTP download. Each request runs on a new thread with a handler and
 * a Config result key.
 */
package com.jalneria.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import com.facebook.appevents.AppEventsLogger;
import com.jalneria.R;
import com.jalneria.application.MyApplication;
import com.jalneria.data.GamePhotoInfo;
import com.jalneria.image.ImageFileCache;
import com.jalneria.image.ImageGetFromHttp;
import com.jalneria.image.ImageMemoryCache;
import com.jalneria.download.Config;
import com.jalneria.download.NetworkUtils;
import com.jalneria.download.RequestUtils;
import com.jalneria.download.ToastUtils;
import com.jalneria.webservice.JsonRequeatThreadGetResult;

import java.util.ArrayList;

public class NewStartActivity  extends Activity{

	public Context context = this; 
	private UserInfoHandler resultCallback;
	private MyApplication app;
	public MyApplication gameApp;
	private Activity activity = this;
	private ArrayList<GamePhotoInfo> photoList;
	Dialog updateDialog;
	ImageMemoryCache memoryCache = new ImageMemoryCache(this);
	ImageFileCache fileCache = new ImageFileCache();
	SharedPreferences startPrefs;
	SharedPreferences userPrefs;
	SharedPreferences gameListPrefs;

	// 头像取不到时交给后台任务加载
	static void loadHeadPic(NewStartActivity activity, String url) {
		if (url != null && !url.equals("") && activity.memoryCache.getBitmapFromCache(url) == null) {
			new BitmapLoadTask2(activity).execute(url);
		}
	}

	// 依次从内存缓存、文件缓存、网络获取图片
	public final Bitmap loadBitmap(String url){
		Bitmap bitmap = memoryCache.getBitmapFromCache(url);
		if (bitmap==null) {
			bitmap = fileCache.getImage(url);
			if (bitmap==null) {
				bitmap = ImageGetFromHttp.downloadBitmap(url);
				if (bitmap==null) {
					return null;
				}else {
					fileCache.saveBitmap(bitmap, url);
				}
			}
			memoryCache.addBitmapToCache(url, bitmap);
		}
		return bitmap;		
	}
	
	@Override 
	protected void onCreate(Bundle savedInstanceState) { 
		super.onCreate(savedInstanceState); 		
		setContentView(R.layout.new_start);
		gameApp = (MyApplication) getApplicationContext();
		resultCallback = new UserInfoHandler(this);
		photoList = new ArrayList<GamePhotoInfo>();
		if (updateDialog == null) {
			updateDialog = new UpdateDialog(this, context, context); 
		}
		startPrefs=getSharedPreferences(Config.startAction,Context.MODE_PRIVATE);
		userPrefs=getSharedPreferences(Config.myProfileAction,Context.MODE_PRIVATE);
		gameListPrefs=getSharedPreferences(Config.gamePhotoListAction,Context.MODE_PRIVATE);
		
		// On the first launch the flag is written as yes below whatever the request outcome, so
		// the open-app request is tried once and later launches take this branch.
		if (startPrefs.getString("istart","").equals("yes")) { 
			if (String.valueOf(RequestUtils.saveDeviceId(this))==null||String.valueOf(RequestUtils.saveDeviceId(this)).equals("")||String.valueOf(RequestUtils.saveDeviceId(this)).length()<5) {
				// A device id shorter than five characters only shows the version-check-failed
				// toast, skipping the head picture here and the open-app request below.
				ToastUtils.showToast(context, context.getString(R.string.version_check_failed)); 
			}else if (userPrefs.getString("headpic", "").toString()==null||userPrefs.getString("headpic", "").equals("")) {
			}else if(memoryCache.getBitmapFromCache(userPrefs.getString("headpic", ""))==null){ 
				// With no stored head picture URL nothing is loaded; otherwise the picture is
				// fetched only if the memory cache lacks it.
				new BitmapLoadTask2(this).execute(userPrefs.getString("headpic", ""));
			}			
		}else { 
			if (NetworkUtils.isNetworkConnected(this)) {//有网络并联网成功
				
				if (String.valueOf(RequestUtils.saveDeviceId(this))==null||String.valueOf(RequestUtils.saveDeviceId(this)).equals("")||String.valueOf(RequestUtils.saveDeviceId(this)).length()<5) {
					ToastUtils.showToast(context, context.getString(R.string.version_check_failed)); 
				}else {
					String phoneId = String.valueOf(RequestUtils.saveDeviceId(this));
					// The token is the md5 of the URL prefix and query, without the token
					// parameter, wrapped in fixed delimiters; the URL then carries it as token.
					String token = RequestUtils.md5("{[(*" + Config.baseUrl + Config.userPath + Config.openAppPath + "phoneId=" + phoneId + "&productId=" +Config.productId + "&channelId=" + Config.channelId + "&plat=" + Config.platform + "*)]}");
					String url = Config.baseUrl + Config.userPath + Config.openAppPath + "phoneId=" + phoneId + "&productId=" +Config.productId + "&channelId=" + Config.channelId + "&plat=" + Config.platform+"&token="+token;
					new Thread(new JsonRequeatThreadGetResult(this.context, app, resultCallback, url,
							Config.startResultKey)).start();
				}
			}else {
				ToastUtils.showToast(context, context.getString(R.string.network_anomaly)); 
			}
			SharedPreferences.Editor editor = startPrefs.edit();
			editor.putString("istart", "yes");
			// commit writes synchronously, so the flag is stored before the photo list and version
			// requests below start.
			editor.commit();
		}
		
		PackageManager pm = this.context.getPackageManager();
		// Stays null if the package lookup fails, and is then passed to buildAreaUrl as null.
		String currentVersion=null;
		try {
			currentVersion = pm.getPackageInfo(this.context.getPackageName(),0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		String photoListUrl=RequestUtils.buildAreaUrl(Config.gameHallPath, "001", "2",currentVersion);
		new Thread(new JsonRequeatThreadGetResult(this.context, app, resultCallback, photoListUrl,
				Config.gamePhotoListResultKey)).start();
		String callUrl = String.format("%s&channel=%s", Config.latestVersionUrl, Config.channelId);
		new Thread(new JsonRequeatThreadGetResult(this.context, gameApp,
				new VersionCheckHandler(this), callUrl,
				Config.latestVersionResultKey)).start();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Dismisses the dialog built in onCreate so its window does not outlive the activity.
		updateDialog.dismiss();
	}
	
	View.OnClickListener clickListener = new StartDialogClickListener(this);
	@Override
	public void onPause() { 
		super.onPause(); 
		AppEventsLogger.deactivateApp(this);
	} 
	@Override
	public void onResume() { 
		super.onResume(); 
		AppEventsLogger.activateApp(this);
	}
	
	@Override
	protected void onRestart() {
		super.onRestart(); 
	}
}
