/*
 * Thread that prepares its own Looper and then blocks in Looper.loop.
 */
package com.jalneria.crash;

import android.os.Looper;

final class CrashLooperThread extends Thread {
	final CrashHandler handler;
	
	CrashLooperThread(CrashHandler crashHandler)
	{
	this.handler = crashHandler;
	}
	
	@Override
	public final void run()
	{
	Looper.prepare();
	Looper.loop();
	}
}
