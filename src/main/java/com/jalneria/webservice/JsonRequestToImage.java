/*
 * Sends a multipart POST to url carrying local files and returns the response body as one string.
 * paramNames and paramValues are paired by index. Only pairs named "file", in any case, become
 * file parts, and every other pair is dropped. Any exception is printed, and whatever text was
 * read so far is returned.
 */
package com.jalneria.webservice;

import android.content.Context;

import com.jalneria.application.MyApplication;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;

/**
 * 上传图片
 *
 */
public class JsonRequestToImage {
	 private ArrayList<String> paramNames ;   
	 private ArrayList<String> paramValues ;   
	 private Context context;
	 private MyApplication myApp;
	
	 public JsonRequestToImage(Context context,MyApplication myApp,ArrayList<String> paramNames, ArrayList<String> paramValues) {
		 this.context=context;
		 this.myApp=myApp;
		 this.paramNames=paramNames;
		 this.paramValues=paramValues;
	 }

	public String generalRequestToImage(String url) {
		StringBuilder builder = new StringBuilder();
		HttpClient client = new DefaultHttpClient();
	    HttpContext mHttpContext = new BasicHttpContext();
	    // url is used exactly as given, with no base path or encoding added.
	    HttpPost post = new HttpPost(url);
	   
		try {
			MultipartEntity entity = new MultipartEntity(
					HttpMultipartMode.BROWSER_COMPATIBLE);
	        // If paramValues is shorter than paramNames, get throws inside the try and the result
	        // is empty.
	        for (int i = 0; i < paramNames.size(); i++) {
	        	
	        	if (paramNames.get(i).equalsIgnoreCase("file")){
	        		// The value is a local file path, and no MIME type is given for the part.
	        		FileBody bin = new FileBody(new File(paramValues.get(i)));
	        		entity.addPart(paramNames.get(i), bin);
	        	}
	        }
		 
		    post.setEntity(entity);
			HttpResponse response = client.execute( post, mHttpContext);
			if (response.getEntity() == null){
				return "";
			}
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					response.getEntity().getContent()));
			String line = reader.readLine();
			// readLine drops line breaks, so a reply of "a\nb" comes back as "ab".
			while (line != null) {
				builder.append(line);
				line = reader.readLine();
			}

		} catch (Exception e) {
			e.printStackTrace();

		} finally {
			// This runs even after the early empty return, so each call's client is closed and
			// never reused.
			client.getConnectionManager().shutdown();
		}

		 
	    return builder.toString();
	    
	}


}
