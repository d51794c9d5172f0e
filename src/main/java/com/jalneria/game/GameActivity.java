/*
 * Runs a Cocos2d-x game screen whose settings come from a GameInfo passed in the launch intent.
 * onCreate passes the load path, the user and game data, and the host and port to native code
 * through setLoadInfo. It then covers the screen with a loading image, which it hides after two
 * seconds. finishGame shows that image again before calling the native exitGame.
 */
package com.jalneria.game;

import android.content.pm.ActivityInfo;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.jalneria.application.MyApplication;
import com.jalneria.data.GameInfo;
import com.jalneria.download.Config;

import java.io.IOException;
import java.io.InputStream;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

/**
 * 游戏界面
 */
public class GameActivity extends Cocos2dxActivity {
	ImageView game_bg;
	/**
	 * Set in onCreate. The static finishGame reaches the running instance through it, so calling
	 * finishGame before onCreate would fail on null.
	 */
	static GameActivity context;
	private MyApplication myApplication;
	private boolean isLand;

	final native void exitGame();

	static void finishGame() {
		context.finishTheGame();
	}

	Handler handler = new Handler();

	/**
	 * Puts the loading image back on the UI thread, then queues exitGame on the handler.
	 */
	private void finishTheGame() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				game_bg.setVisibility(View.VISIBLE);
			}
		});
		// Even with a delay of 0, exitGame runs later, as a separate message on the handler's
		// queue, after the current message finishes.
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				exitGame();
			}
		}, 0);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		myApplication = (MyApplication) this.getApplicationContext();
		myApplication.gameRunning = true;
		context = this;
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		Bundle bundle = getIntent().getExtras();
		// The extras must hold a GameInfo under Config.gameInfoKey. A missing bundle or entry
		// throws NullPointerException here or on the next line.
		GameInfo gameInfo = (GameInfo) bundle.getSerializable(Config.gameInfoKey);
		isLand = gameInfo.isLand();
		if (isLand)
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		else
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);// 强制为竖屏
		String loadPath = gameInfo.getLoadPath();
		int version = gameInfo.getVersion();
		String resUrl = gameInfo.getResUrl();
		String socket = gameInfo.getSocket();
		// The socket must be in host:port form; "game:9000" gives the host "game" and the port
		// "9000". With no colon, indexOf returns -1 and substring throws.
		String host = socket.substring(0, socket.indexOf(":"));
		String port = socket.substring(socket.indexOf(":") + 1);
		int gameId = gameInfo.getGameId();
		int userId = bundle.getInt(Config.userIdKey);
		int userMoney = bundle.getInt(Config.userMoneyKey);
		Log.d("zq", "loadPath is " + loadPath + ";" + " userId is " + userId +";" + " money is " + userMoney +";" +" version is " + version +";"+" resUrl is " + resUrl +";"+" host is " + host +";"+" port is " + port);
		// Integer.valueOf throws NumberFormatException if the port text is not a number.
		setLoadInfo(loadPath, userId, gameId, userMoney, version, resUrl, isLand, host, Integer.valueOf(port));
		initView();
		// Hides the loading image two seconds after creation. initView must run first, or game_bg
		// is still null.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {game_bg.setVisibility(View.GONE);}
		}, 2000);
	}

	/**
	 * Returns null if the asset cannot be opened, so the ImageView then shows no image.
	 */
	private Bitmap getImageFromAssetsFile(String fileName)
	{
	  Bitmap image = null;
	  AssetManager am = getResources().getAssets();
	  try
	  {
	    InputStream is = am.open(fileName);
	    image = BitmapFactory.decodeStream(is);
	    is.close();
	  }
	  catch (IOException e)
	  {
	    e.printStackTrace();
	  }

	  return image;

	}
	private void initView() {
		FrameLayout layout = new FrameLayout(this);
		// The FrameLayout is added on top of the Cocos2d-x view, so the loading image covers the
		// whole game surface.
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT);
		layoutParams.gravity = Gravity.CENTER;
		addContentView(layout, layoutParams);
		game_bg = new ImageView(this);
		if (isLand) {
			game_bg.setImageBitmap(getImageFromAssetsFile("load_landscape.jpg"));
		}else{
			game_bg.setImageBitmap(getImageFromAssetsFile("load_potrait.jpg"));
		}
		layout.addView(game_bg);
	}

	private native void setLoadInfo(String loadPath, int userId, int gameId, int money, int version, String resUrl,
			boolean isLand, String host, int port);

	@Override
	public Cocos2dxGLSurfaceView onCreateView() {
		Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
		// Requests 5-6-5 RGB colour with no alpha, a 16-bit depth buffer and an 8-bit stencil
		// buffer.
		glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
		return glSurfaceView;
	}

}
