/*
 * Stand-in for the Cocos2d-x engine's Java activity (org.cocos2dx.lib.Cocos2dxActivity); not part of
 * the app. It loads the game's native library (stubs/cocos2dx/game.c, built as libgame.so) and shows
 * the engine's view from onCreateView(). The native library keeps what the game was given, which
 * nativeRecord() reads back for a run or a test.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

public class Cocos2dxActivity extends Activity {
	static {
		System.loadLibrary("game");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		FrameLayout frame = new FrameLayout(this);
		frame.addView(onCreateView());
		setContentView(frame);
	}

	public Cocos2dxGLSurfaceView onCreateView() {
		return new Cocos2dxGLSurfaceView(this);
	}

	/** The native library's record: the last load info given to it and how many times the game exited. */
	public static native String nativeRecord();
}
