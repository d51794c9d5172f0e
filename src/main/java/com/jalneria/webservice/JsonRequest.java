package com.jalneria.webservice;

import android.content.Context;
import android.net.Uri;

import com.jalneria.application.MyApplication;
import com.jalneria.download.Config;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.ArrayList;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HTTP;
import org.apache.http.protocol.HttpContext;

/**
 * Runs blocking HTTP requests and returns the response body as one string. Callers must stay off
 * the Android main thread.
 */
public class JsonRequest {
	private Context context;
	private MyApplication myApp;


	private String userAgent = "";

	public JsonRequest(Context context, MyApplication myApp) {
		this.context = context;
		this.myApp = myApp;
	}

	private String generalRequestGet(String url) {
		Uri.Builder path = new Uri.Builder();
		// encodedPath takes url as given, without encoding it again, so it must already be
		// percent-encoded.
		path.encodedPath(url);

		StringBuilder builder = new StringBuilder();

		HttpParams params = new BasicHttpParams(); // 连接超时
		// Limits connection setup, and each wait for the reply's data, to 5000 ms.
		HttpConnectionParams.setConnectionTimeout(params, 5000);
		HttpConnectionParams.setSoTimeout(params, 5000);

		HttpClient client = new DefaultHttpClient(params);
		try {


			HttpGet request = new HttpGet(path.build().toString());

			SSLSocketFactory.getSocketFactory().setHostnameVerifier(
					SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);


			// set User-Agent
			request.setHeader(
					"User-Agent",
					String.format(userAgent, "", "", "", "", "")
					);

			HttpResponse response = client.execute(request);
			if (response.getEntity() == null){
				return "";
			}
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					response.getEntity().getContent()));
			// Lines are joined without separators, so line breaks in the body are dropped.
			String line = reader.readLine();
			while (line != null) {
				builder.append(line);
				line = reader.readLine();
			}

		} catch (Exception e) {
			// Any exception ends the request, and the text read so far, possibly empty, is
			// returned in place of an error.
			e.printStackTrace();

		} finally {
			client.getConnectionManager().shutdown();
		}


		return builder.toString();
	}

	/**
	 * paramNames holds field names and paramValues the values at the same index. If the
	 * second list is shorter, get throws inside the try and the result is empty.
	 */
	public String generalRequestToImage(String url,ArrayList<String> paramNames, ArrayList<String> paramValues) {

		StringBuilder builder = new StringBuilder();


		HttpClient client = new DefaultHttpClient();
		HttpContext mHttpContext = new BasicHttpContext();
		Uri.Builder path = new Uri.Builder();
		path.encodedPath(Config.userPath);
		
		// url is appended under Config.userPath as an already-encoded segment.
		path.appendEncodedPath(url);

		try {

			MultipartEntity entity = new MultipartEntity(
					HttpMultipartMode.BROWSER_COMPATIBLE , null,
					 Charset.forName("UTF-8"));

	        for (int i = 0; i < paramNames.size(); i++) {
	        	
	        	// A "photo" field, in any case, becomes a JPEG file part read from the path in
	        	// paramValues. Every other field goes into both the query string and a UTF-8 text part.
	        	if (paramNames.get(i).equalsIgnoreCase("photo")){
	        		FileBody bin = new FileBody(new File(paramValues.get(i)),"image/jpg");
	        		entity.addPart(paramNames.get(i), bin);
		            System.out.println("File" + bin.toString());
	        	}else{
	        		// Unlike url, the builder encodes this name and value.
	        		path.appendQueryParameter(paramNames.get(i), paramValues.get(i));	        		
	        		entity.addPart(paramNames.get(i),
			                new StringBody(paramValues.get(i),Charset.forName("UTF-8")));		            
	        	}

	        }
    	    System.out.println("url  + " + path.build().toString());    
			HttpPost mPost = new HttpPost(path.build().toString());
			SSLSocketFactory.getSocketFactory().setHostnameVerifier(
					SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);
			mPost.setEntity(entity);
		    mPost.addHeader("charset", HTTP.UTF_8);
	        
			HttpResponse response = client.execute(mPost, mHttpContext);
			if (response.getEntity() == null){
				return "";
			}
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					response.getEntity().getContent()));
			String line = reader.readLine();
			while (line != null) {
				builder.append(line);
				line = reader.readLine();
			}

		} catch (Exception e) {
			e.printStackTrace();

		} finally {
			client.getConnectionManager().shutdown();
		}


		return builder.toString();
	}	

	public String getstartResult(String url) {
		return this.generalRequestGet( url);
	}

}
