/*
 * Runs an HTTP GET for url through JsonRequest and posts the response text to myHandler inside a
 * Message's Bundle. The caller builds it, hands it to a worker thread, and reads the result in the
 * handler under resultKey.
 */
package com.jalneria.webservice;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.jalneria.application.MyApplication;

public class JsonRequeatThreadGetResult implements Runnable {

	private Context context;
	private MyApplication myApp;
	private Handler myHandler;
	private String url;
	private String resultKey ;


	public JsonRequeatThreadGetResult(Context context,
			MyApplication myApp, Handler myHandler, String url ,String resultKey ){
		this.context = context;
		this.myApp = myApp;
		this.myHandler = myHandler;

		this.url = url;
		this.resultKey = resultKey ;

	}



	
	
	
	/**
	 * The request blocks the calling thread, and any failure inside JsonRequest arrives as an
	 * empty or partial string, never as an exception.
	 */
	public void run() {


		String result=new JsonRequest(context, myApp).getstartResult( url);
		Message msg = new Message();
		Bundle bundle = new Bundle();
			// Keyed by resultKey, so the handler must read it back with that same string.
			bundle.putString( resultKey, result);
		msg.setData(bundle);
		myHandler.sendMessage(msg);	
	}

}
