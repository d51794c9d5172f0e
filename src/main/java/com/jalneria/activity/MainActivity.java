/*
 * Home screen of the hub. On first entry it wires its views to shared click listeners, fills the
 * 3D game switcher from the cached game-photo list, starts a background request for the game list
 * and, once per process, opens a socket and starts notice polling. Results come back through
 * handler objects that are given this activity. onResume asks again for the user's data each time
 * the screen returns while the network is up. launchGame is the static entry point the helpers
 * call to open a game, which starts GameActivity, an installed external package or the download
 * screen. A second Back press before the Timer task runs ends the process.
 */
package com.jalneria.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalneria.R;
import com.jalneria.application.MyApplication;
import com.jalneria.data.DataCenter;
import com.jalneria.data.GameInfo;
import com.jalneria.game.GameActivity;
import com.jalneria.image.ImageFileCache;
import com.jalneria.image.ImageGetFromHttp;
import com.jalneria.image.ImageMemoryCache;
import com.jalneria.imageloader.ImageLoader;
import com.jalneria.socket.Socket;
import com.jalneria.download.Config;
import com.jalneria.download.DeviceUtils;
import com.jalneria.download.NetworkUtils;
import com.jalneria.download.RequestUtils;
import com.jalneria.download.StringCodec;
import com.jalneria.download.ToastUtils;
import com.jalneria.view.Image3DSwitchView;
import com.jalneria.view.Image3DView;
import com.jalneria.view.RoundImageView;
import com.jalneria.webservice.JsonRequeatThreadGetResult;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Timer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends Activity {

	private ImageButton menuButton;
	private ImageButton refreshButton;
	private ImageButton settingsButton;
	private ImageButton walletButton;
	private ImageButton rewardButton;
	private ImageButton backButton;
	private LinearLayout profileLayout;

	/**
	 * These fields are package-private so that the listener, handler and runnable classes, which
	 * receive this activity, can reach them. launchGame reads loadingDialog, gameList, userPrefs,
	 * loginPrefs and versionPrefs the same way.
	 */
	RoundImageView avatarView;
	Image3DSwitchView gameSwitcher;
	TextView nicknameView;
	TextView walletView;
	TextView announcementView;
	Dialog loadingDialog;
	private LinearLayout footerLayout;
	private LinearLayout bottomLayout;
	private RelativeLayout rootLayout;
	private ImageView loadingImage;
	MyApplication app;

	SharedPreferences userPrefs;
	private SharedPreferences gameListPrefs;
	private SharedPreferences startPrefs;
	SharedPreferences versionPrefs;
	SharedPreferences loginPrefs;

	private LoginResultHandler2 resultCallback;
	/**
	 * Both this field and context refer to this instance, and they are set at construction, before
	 * onCreate runs.
	 */
	private Activity hostActivity = this;
	Context context = MainActivity.this;
	/**
	 * Starts empty; as long as it stays empty, launchGame shows the not-connected toast instead of
	 * opening any game.
	 */
	ArrayList<GameInfo> gameList = new ArrayList<GameInfo>();
	
	/**
	 * These two caches back loadBitmap, which checks memory first, then file, then the network.
	 */
	ImageMemoryCache memoryCache = new ImageMemoryCache(this);  
    ImageFileCache fileCache = new ImageFileCache();
    
    /**
     * Created while the activity is being constructed on the main thread, so the runnables posted
     * to these two handlers run on the UI thread.
     */
    private Handler delayHandler = new Handler();
    Handler handler = new Handler();
    
    Socket socket ;
    /**
     * Starts at one second (1 * 1000 ms); extendRefreshInterval raises it to 40 seconds.
     */
    long refreshInterval = 1 * 1000;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.homepage);
		
		// The flag lives in the DataCenter singleton, so the whole setup runs only when no other
		// instance has already done it; onDestroy clears the flag.
		if (!DataCenter.getInstance().isEnter) {
			DataCenter.getInstance().isEnter = true;
			
			if (loadingDialog == null) {
				loadingDialog = new ImageButtonDialog(MainActivity.this, context, context);
			}

			app = (MyApplication) getApplicationContext();
			startPrefs = getSharedPreferences(Config.startAction, Context.MODE_PRIVATE);
			userPrefs = getSharedPreferences(Config.myProfileAction, Context.MODE_PRIVATE);
			gameListPrefs = getSharedPreferences(Config.gamePhotoListAction, Context.MODE_PRIVATE);
			// The only store opened world-readable. launchGame writes the uid and pas keys into it
			// before it starts the external game package.
			loginPrefs = getSharedPreferences(Config.sendBuyuDataAction, Context.MODE_WORLD_READABLE);
			versionPrefs = getSharedPreferences(Config.buyuVersionAction, Context.MODE_PRIVATE);
			resultCallback = new LoginResultHandler2(MainActivity.this);

			avatarView = (RoundImageView) findViewById(R.id.iv_my_avatar);
			gameSwitcher = (Image3DSwitchView) findViewById(R.id.gameSwitcher);
			backButton = (ImageButton) findViewById(R.id.btn_back);
			profileLayout = (LinearLayout) findViewById(R.id.myprofile_nav_account);
			nicknameView = (TextView) findViewById(R.id.tv_nickname);
			walletView = (TextView) findViewById(R.id.tv_wallet);
			announcementView = (TextView) findViewById(R.id.tv_announcement);
			announcementView.setHorizontallyScrolling(true);  
			announcementView.setFocusable(true);

			menuButton = (ImageButton) findViewById(R.id.btn_all_game_menu);
			refreshButton = (ImageButton) findViewById(R.id.btn_refresh);
			settingsButton = (ImageButton) findViewById(R.id.btn_settings);
			walletButton = (ImageButton) findViewById(R.id.btn_wallet);
			rewardButton = (ImageButton) findViewById(R.id.btn_reward_info);
			footerLayout = (LinearLayout) findViewById(R.id.footerLayout);
			bottomLayout = (LinearLayout) findViewById(R.id.bottomLayout);
			loadingImage = (ImageView) findViewById(R.id.imageview_main_loading);
			Animation loadingAnimation = AnimationUtils.loadAnimation(
					MainActivity.this, R.anim.rotate);
			LinearInterpolator fixedInterpolator = new LinearInterpolator();
			// A linear interpolator makes the rotation turn at a constant speed instead of easing
			// at the start and end of each cycle.
			loadingAnimation.setInterpolator(fixedInterpolator);
			loadingImage.setAnimation(loadingAnimation);
			rootLayout = (RelativeLayout) findViewById(R.id.rootLayout);

			avatarView.setOnClickListener(clickListener);
			backButton.setOnClickListener(clickListener);
			profileLayout.setOnClickListener(clickListener);
			menuButton.setOnClickListener(clickListener);
			refreshButton.setOnClickListener(clickListener);
			settingsButton.setOnClickListener(clickListener);
			walletButton.setOnClickListener(clickListener);
			rewardButton.setOnClickListener(clickListener);
			footerLayout.setOnClickListener(clickListener);
			bottomLayout.setOnClickListener(clickListener);
			rootLayout.setOnClickListener(clickListener);
			
			// Must run after gameSwitcher is looked up, because it adds views into it; it reads
			// only the cached list in gameListPrefs, not the network result.
			loadGamePhotos();

			PackageManager pm = context.getPackageManager();
			// Stays null if the package lookup fails, and null is then what goes into the
			// game-list URL.
			String versionName = null;
			try {
				versionName = pm.getPackageInfo(context.getPackageName(), 0).versionName;
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
			String gameListUrl = RequestUtils.buildAreaUrl(Config.gameHallPath, "001", "2", versionName);
			// The request runs off the UI thread; GameListHandler receives the result under
			// Config.gameListResultKey.
			Thread gameListThread = new Thread(new JsonRequeatThreadGetResult(
					context, app, new GameListHandler(MainActivity.this),gameListUrl , Config.gameListResultKey));
			gameListThread.start();
			
			// Guarded by a process-wide flag, so there is at most one socket per process. A user
			// id that has not been stored yet is sent as "0". User info is submitted 1000 ms after
			// connecting, while pollTask is posted at once.
			if (!DataCenter.getInstance().isSocketConnected) {
				socket = new Socket(Config.serverHost, Config.timeoutMs, String.valueOf(userPrefs.getInt("id", 0)));
				socket.connect();
				delayHandler.postDelayed(new UserInfoSubmitRunnable(
						MainActivity.this), 1000);
				handler.post(pollTask);
				DataCenter.getInstance().isSocketConnected = true;
			}
		}
	}

	/**
	 * Field initializers run during construction, so pollTask and both listeners already exist
	 * when onCreate attaches them.
	 */
	Runnable pollTask = new NoticePollingRunnable(MainActivity.this);

	private View.OnClickListener clickListener = new MainNavClickListener(MainActivity.this); 

	View.OnClickListener itemClickListener = new GameItemClickListener(MainActivity.this);

	// Loads the game cover images, choosing the density folder by screen size
	private void loadGamePhotos() {
		// The width must match exactly. 2560 and 1920 map to xxhdpi and 1280 to xhdpi; 800 and any
		// other width, such as 1080, keep hdpi, because replacing the text with itself changes
		// nothing.
		if (DeviceUtils.getScreenWidth(context) == 2560) {
			try {
				// With nothing cached, the default "" fails to parse; the JSONException is caught
				// below and the switcher stays empty. A bad entry partway through stops the loop,
				// and the images added before it remain.
				JSONObject gamePhotoJson = new JSONObject(gameListPrefs.getString("gamephotolist", "").toString());
				JSONArray gamePhotoArray = gamePhotoJson.getJSONArray("result");
				for (int i = 0; i < gamePhotoArray.length(); i++) {
					JSONObject gamePhoto = gamePhotoArray.getJSONObject(i);
					// Only gids from 101 to 999 are shown; for example, gid 100 and gid 1000 are
					// both skipped.
					if (Integer.valueOf(gamePhoto.getInt("gid")) > 100 && Integer.valueOf(gamePhoto.getInt("gid")) < 1000) {
						Image3DView imageView = (Image3DView) LayoutInflater.from(context).inflate(R.layout.main_game_photo, null);
						String imageUrl = StringCodec.decode(gamePhoto.getString("cutimage").toString()).replace("drawable-hdpi", "drawable-xxhdpi");
						// Every cover gets its own ImageLoader instance.
						new ImageLoader().displayImage(imageUrl, imageView);
						gameSwitcher.addView(imageView);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else if (DeviceUtils.getScreenWidth(context) == 1920) {
			try {
				JSONObject gamePhotoJson = new JSONObject(gameListPrefs.getString("gamephotolist", "").toString());
				JSONArray gamePhotoArray = gamePhotoJson.getJSONArray("result");
				for (int i = 0; i < gamePhotoArray.length(); i++) {
					JSONObject gamePhoto = gamePhotoArray.getJSONObject(i);
					if (Integer.valueOf(gamePhoto.getInt("gid")) > 100 && Integer.valueOf(gamePhoto.getInt("gid")) < 1000) {
						Image3DView imageView = (Image3DView) LayoutInflater.from(context).inflate(R.layout.main_game_photo, null);
						String imageUrl = StringCodec.decode(gamePhoto.getString("cutimage").toString()).replace("drawable-hdpi", "drawable-xxhdpi");
						new ImageLoader().displayImage(imageUrl, imageView);
						gameSwitcher.addView(imageView);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else if (DeviceUtils.getScreenWidth(context) == 1280) {
			try {
				JSONObject gamePhotoJson = new JSONObject(gameListPrefs.getString("gamephotolist", "").toString());
				JSONArray gamePhotoArray = gamePhotoJson.getJSONArray("result");
				for (int i = 0; i < gamePhotoArray.length(); i++) {
					JSONObject gamePhoto = gamePhotoArray.getJSONObject(i);
					if (Integer.valueOf(gamePhoto.getInt("gid")) > 100 && Integer.valueOf(gamePhoto.getInt("gid")) < 1000) {
						Image3DView imageView = (Image3DView) LayoutInflater.from(context).inflate(R.layout.main_game_photo, null);
						String imageUrl = StringCodec.decode(gamePhoto.getString("cutimage").toString()).replace("drawable-hdpi", "drawable-xhdpi");
						new ImageLoader().displayImage(imageUrl, imageView);
						gameSwitcher.addView(imageView);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else if (DeviceUtils.getScreenWidth(context) == 800) {
			try {
				JSONObject gamePhotoJson = new JSONObject(gameListPrefs.getString("gamephotolist", "").toString());
				JSONArray gamePhotoArray = gamePhotoJson.getJSONArray("result");
				for (int i = 0; i < gamePhotoArray.length(); i++) {
					JSONObject gamePhoto = gamePhotoArray.getJSONObject(i);
					if (Integer.valueOf(gamePhoto.getInt("gid")) > 100 && Integer.valueOf(gamePhoto.getInt("gid")) < 1000) {
						Image3DView imageView = (Image3DView) LayoutInflater.from(context).inflate(R.layout.main_game_photo, null);
						String imageUrl = StringCodec.decode(gamePhoto.getString("cutimage").toString()).replace("drawable-hdpi", "drawable-hdpi");
						new ImageLoader().displayImage(imageUrl, imageView);
						gameSwitcher.addView(imageView);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else {
			try {
				JSONObject gamePhotoJson = new JSONObject(gameListPrefs.getString("gamephotolist", "").toString());
				JSONArray gamePhotoArray = gamePhotoJson.getJSONArray("result");
				for (int i = 0; i < gamePhotoArray.length(); i++) {
					JSONObject gamePhoto = gamePhotoArray.getJSONObject(i);
					if (Integer.valueOf(gamePhoto.getInt("gid")) > 100 && Integer.valueOf(gamePhoto.getInt("gid")) < 1000) {
						Image3DView imageView = (Image3DView) LayoutInflater.from(context).inflate(R.layout.main_game_photo, null);
						String imageUrl = StringCodec.decode(gamePhoto.getString("cutimage").toString()).replace("drawable-hdpi", "drawable-hdpi");
						new ImageLoader().displayImage(imageUrl, imageView);
						gameSwitcher.addView(imageView);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	// Opens the chosen game; 1001 selects the last game in the list
	static void launchGame(MainActivity activity, int position) {
		// Finishes every activity registered in app.activityList before it decides what to open.
		for (int i = 0; i < activity.app.activityList.size(); i++) {
			activity.app.activityList.get(i).finish();
		}
		if (activity.loadingDialog.isShowing()) {
			activity.loadingDialog.dismiss();
		}
		if (activity.gameList.size() == 0) {
			ToastUtils.showToast(activity.context, activity.context.getString(R.string.network_not_connected));
		} else if (position == 1001) {
			// Example: with 4 games, position 1001 opens gameList.get(3).
			GameInfo gameInfo = activity.gameList.get(activity.gameList.size() - 1);
			Intent intent = new Intent(activity, GameActivity.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable(Config.gameInfoKey, gameInfo);
			bundle.putInt(Config.userIdKey, activity.userPrefs.getInt("id", 0));
			bundle.putInt(Config.totalAmountKey, activity.userPrefs.getInt("totalamount", 0));
			intent.putExtras(bundle);
			activity.startActivity(intent);
		} else if (activity.gameList.get(position).getGameId() == Config.buyuGameId) {
			// Login data shared with the separately installed game app
			SharedPreferences.Editor editor = activity.loginPrefs.edit();
			editor.putString("uid", String.valueOf(activity.userPrefs.getInt("id", 0)));
			// The hash covers id, usertype, URL-encoded nickname and device id, joined with no
			// separators. For example, id 42, usertype 1 and nickname "a b" give "421a+b" followed
			// by the device id.
			editor.putString("pas", RequestUtils.md5(String.valueOf(activity.userPrefs.getInt("id", 0))
					+ String.valueOf(activity.userPrefs.getInt("usertype", 0))
					+ URLEncoder.encode(String.valueOf(activity.userPrefs.getString("nickname", "")))
					+ RequestUtils.saveDeviceId(activity)));
			// commit writes synchronously, so both keys are stored before the external app is
			// started.
			editor.commit();
			// Kept in a static Config field, so the value outlives this call for whatever screen
			// is started next.
			Config.buyuResUrl = activity.gameList.get(position).getResUrl().toString();
			String packageName = Config.buyuPackageName;
			if (DeviceUtils.isAppInstalled(activity.context, packageName)) {
				// The installed package is started directly only when the server version equals
				// the stored versionNumber (default 0). For example, a server version of 5 against
				// a stored 4 opens DownLoadActivity with 5.
				if (activity.gameList.get(position).getVersion() == activity.versionPrefs.getInt("versionNumber", 0)) {
					Intent intent = new Intent(Intent.ACTION_MAIN);
					// The component class name is the package name followed by
					// Config.buyuLaunchActivity.
					intent.setComponent(new ComponentName(packageName, packageName + Config.buyuLaunchActivity));
					activity.context.startActivity(intent);
				} else {
					Intent intent = new Intent(activity, DownLoadActivity.class);
					intent.putExtra("versionNumber", activity.gameList.get(position).getVersion());
					activity.startActivity(intent);
				}
			} else {
				Intent intent = new Intent(activity, DownLoadActivity.class);
				intent.putExtra("versionNumber", activity.gameList.get(position).getVersion());
				activity.startActivity(intent);
			}
		} else {
			// A position past the end falls back to the last game; with 3 games, position 7 opens
			// index 2.
			GameInfo gameInfo = position < activity.gameList.size() ? activity.gameList.get(position)
					: activity.gameList.get(activity.gameList.size() - 1);
			Intent intent = new Intent(activity, GameActivity.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable(Config.gameInfoKey, gameInfo);
			bundle.putInt(Config.userIdKey, activity.userPrefs.getInt("id", 0));
			bundle.putInt(Config.totalAmountKey, activity.userPrefs.getInt("totalamount", 0));
			intent.putExtras(bundle);
			activity.startActivity(intent);
		}
	}

	// 显示公告栏并让它滚动
	void prepareNoticeView() {
		announcementView.setVisibility(View.VISIBLE);
		announcementView.setSelected(true);
	}

	/**
	 * Static and taking the activity, so helper classes can slow down the refresh.
	 */
	static void extendRefreshInterval(MainActivity activity) {
		activity.refreshInterval = 40000L;
	}
	
    /**
     * Memory, file and network are tried in that order, and null is returned if all three miss.
     * Only a downloaded bitmap is put into the memory cache; a bitmap found in the file cache is
     * returned as it is.
     */
    public final Bitmap loadBitmap(String imageUrl) {
        Bitmap bitmap = this.memoryCache.getBitmapFromCache(imageUrl);
        if (bitmap == null) {
            bitmap = this.fileCache.getImage(imageUrl);
            if (bitmap == null) {
                bitmap = ImageGetFromHttp.downloadBitmap(imageUrl);
                if (bitmap != null) {
                    this.memoryCache.addBitmapToCache(imageUrl, bitmap);
                }
            }
        }
        return bitmap;
    }

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// a screen made anew (after a rotation, say) sets itself up again
		DataCenter.getInstance().isEnter = false;
		gameSwitcher.release();
		loadingDialog.dismiss();
	}

	/**
	 * Static, so the pending-exit state is shared by every instance of this screen.
	 */
	static Boolean exitPressed = false;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (exitPressed == false) {
				exitPressed = true;
				ToastUtils.showToast(context, context.getString(R.string.once_more_press));
				Timer timer = new Timer();
				// ClearFlagTask runs on a Timer thread after 2000 ms; a second Back press before
				// then takes the exit branch.
				timer.schedule(new ClearFlagTask(MainActivity.this), 2000);
			} else {
				app.isRunning = false;
				finish();
				// Kills the whole process, including the socket and any request threads.
				System.exit(0);
			}
		}
		return false;
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();

		// When offline, nothing is requested, and the views keep whatever they last showed.
		if (!NetworkUtils.isNetworkConnected(MainActivity.this)) {
			ToastUtils.showToast(context, context.getString(R.string.network_not_connected));
			return;
		} else {

			String actionParam = Config.loginPath;
			// The user id is encrypted, then hex-encoded into the uidx query value.
			String uidx = String.valueOf(StringCodec.toHex(StringCodec.encrypt(
					String.valueOf(userPrefs.getInt("id", 0)))));
			// The token is the MD5 of the same base URL, path and query that the request uses,
			// wrapped in fixed markers. The parameter order here must match the URL below, or the
			// token will not correspond to it.
			String tokenStr = RequestUtils.md5("{[(*" + Config.baseUrl
					+ Config.userPath + actionParam + "uidx=" + uidx + "&productId=" + Config.productId + "&channelId="
					+ Config.channelId + "&plat=" + Config.platform + "*)]}");
			String refreshRequestUrl = Config.baseUrl + Config.userPath + actionParam + "uidx=" + uidx + "&productId=" + Config.productId + "&channelId=" + Config.channelId + "&plat=" + Config.platform + "&token=" + tokenStr;
			// Runs on every resume, including the first one right after onCreate; resultCallback
			// receives the result under Config.refreshUserResultKey.
			Thread requestThread = new Thread(new JsonRequeatThreadGetResult(
					context, app, resultCallback, refreshRequestUrl, Config.refreshUserResultKey));
			requestThread.start();
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
	}
}
