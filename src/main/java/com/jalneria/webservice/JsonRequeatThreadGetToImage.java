/*
 * Uploads files through JsonRequestToImage from a Runnable and posts the response text to
 * myHandler. The Bundle key is always Config.userHeadResultKey, not one the caller chooses.
 */
package com.jalneria.webservice;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.jalneria.application.MyApplication;
import com.jalneria.download.Config;

import java.util.ArrayList;

public class JsonRequeatThreadGetToImage implements Runnable {

	private Context context;
	private MyApplication myApp;
	private Handler myHandler;
	private String url;
	private ArrayList<String> paramNames;
	private ArrayList<String> paramValues;


	/**
	 * Unlike the GET runnable, url comes first here.
	 */
	public JsonRequeatThreadGetToImage(String url,Context context,
			MyApplication myApp, Handler myHandler,ArrayList<String> paramNames, ArrayList<String> paramValues){
		this.context = context;
		this.myApp = myApp;

		this.myHandler=myHandler;
		this.paramNames=paramNames;
		this.paramValues=paramValues;
		this.url =  url;
	}

	
	
	
	public void run() {
		// paramNames and paramValues are matched by index, and only entries named "file" are
		// uploaded. A failed upload yields an empty or partial string.
		String result=new JsonRequestToImage(context, myApp,paramNames, paramValues).generalRequestToImage( url);
		Message msg = new Message();
		Bundle bundle = new Bundle();
			// Any handler shared with other requests must read this fixed key to tell the upload
			// reply apart.
			bundle.putString( Config.userHeadResultKey, result);
		msg.setData(bundle);
		myHandler.sendMessage(msg);	
	}

}
