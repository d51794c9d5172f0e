/*
 * Shows the signed-in user's profile from the Config.myProfileAction preferences and lets the user
 * replace the avatar. onCreate fills the views from stored values, and one ProfileClickListener
 * handles every tappable view. The avatar flow passes through onActivityResult: a picked image
 * (request 5) or a camera shot (request 6) is sent to CropImageActivity as request 7. The cropped
 * path is then uploaded on a background thread, and HeadPicHandler receives the reply. loadBitmap
 * and showPhotoDialog are helpers that other code can call with this activity.
 */
package com.jalneria.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.TextView;

import com.jalneria.R;
import com.jalneria.application.MyApplication;
import com.jalneria.crop.CropImageActivity;
import com.jalneria.download.Config;
import com.jalneria.download.DrawableMapper;
import com.jalneria.download.NetworkUtils;
import com.jalneria.download.RequestUtils;
import com.jalneria.download.StringCodec;
import com.jalneria.download.ToastUtils;
import com.jalneria.image.ImageFileCache;
import com.jalneria.image.ImageGetFromHttp;
import com.jalneria.image.ImageMemoryCache;
import com.jalneria.imageloader.ImageLoader;
import com.jalneria.view.RoundImageView;
import com.jalneria.webservice.JsonRequeatThreadGetToImage;

import java.io.File;
import java.util.ArrayList;

public class MyProfileActivity extends Activity{
	
	private Activity activity = this;
	private ImageButton backButton, loginButton, logoutButton, nicknameButton, emailButton, passwordButton, vipButton;
	private TextView nicknameText, idText, amountText, emailText;
	MyApplication app;
	RoundImageView avatarView;
	SharedPreferences prefs;
	/**
	 * Both caches are built in field initializers, so they exist before onCreate runs; loadBitmap
	 * checks them in order, memory first and then file.
	 */
	ImageMemoryCache memoryCache = new ImageMemoryCache(this);
	ImageFileCache fileCache = new ImageFileCache();
	ImageLoader helper;
	Context context = this;
	private HeadPicHandler requestCallback;
	/**
	 * These paths come from external storage, and the camera result for request 6 looks for its
	 * file under screenshotDir.
	 */
	public static final File externalDir = Environment.getExternalStorageDirectory();
    public static final File appDir = new File(externalDir, "jalneria");
    public static final File screenshotDir = new File(appDir, "images/screenshots");
    /**
     * These parallel lists hold the upload's form fields, so the name and value at the same index
     * belong together.
     */
    public ArrayList<String> paramNames = new ArrayList<String>();
	public ArrayList<String> paramValues = new ArrayList<String>();
    Dialog photoDialog;
    /**
     * This holds the captured photo's name across the camera round trip; it must name the saved
     * file when request 6 returns, or the crop screen gets a path that does not exist.
     */
    static String fileName = ""; 
    /**
     * This keeps the last cropped image path returned by the crop screen as request 7.
     */
    String imagePath;
    
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.personal_main);
		app = (MyApplication) getApplicationContext();
		// The same preferences file is read by the login and email screens, so keys such as "id"
		// and "islogin" are shared with them.
		prefs = getSharedPreferences(Config.myProfileAction, Context.MODE_PRIVATE);
		requestCallback = new HeadPicHandler(this);
		helper = new ImageLoader();
		backButton = (ImageButton) findViewById(R.id.wallet_act_back);
		loginButton = (ImageButton) findViewById(R.id.personal_login);
		logoutButton = (ImageButton) findViewById(R.id.personal_logout);
		nicknameButton = (ImageButton) findViewById(R.id.personal_edit_name);
		emailButton = (ImageButton) findViewById(R.id.personal_email);
		passwordButton = (ImageButton) findViewById(R.id.personal_edit_pwd);
		vipButton = (ImageButton) findViewById(R.id.personal_vip_grade);
		
		avatarView = (RoundImageView) findViewById(R.id.personal_photo);
		nicknameText = (TextView) findViewById(R.id.personal_name);
		idText = (TextView) findViewById(R.id.personal_user_id);
		amountText = (TextView) findViewById(R.id.personal_total_money);
		emailText = (TextView) findViewById(R.id.personal_user_email_bin);
		
		// clickListener is a field initializer and so is already set here, even though it is
		// declared below onCreate.
		backButton.setOnClickListener(clickListener);
		loginButton.setOnClickListener(clickListener);
		logoutButton.setOnClickListener(clickListener);
		nicknameButton.setOnClickListener(clickListener);
		passwordButton.setOnClickListener(clickListener);
		emailButton.setOnClickListener(clickListener);
		avatarView.setOnClickListener(clickListener);
		amountText.setOnClickListener(clickListener);
		
		// The avatar is loaded only when a non-empty "headpic" URL is stored; otherwise the view
		// keeps its layout image.
		if(prefs.getString("headpic", "").toString() != null && !prefs.getString("headpic", "").toString().equals(""))
		{
			helper.displayImage(prefs.getString("headpic", "").toString(), avatarView);
		}	
		// A missing "viplevel" is read as 0, which gives DrawableMapper's icon for level 0.
		vipButton.setBackgroundResource(new DrawableMapper().getIconRes(prefs.getInt("viplevel", 0)));
		nicknameText.setText(context.getString(R.string.my_name)+prefs.getString("nickname", ""));
		idText.setText(context.getString(R.string.my_id)+String.valueOf(prefs.getInt("id", 0)));
		amountText.setText(context.getString(R.string.my_amount)+String.valueOf(prefs.getInt("totalamount", 0)));
		// The e-mail line shows the stored address only while "emailbind" is true; otherwise it
		// shows the not-bound text.
		if(prefs.getBoolean("emailbind", false) == true){
			emailText.setText(context.getString(R.string.my_email)+String.valueOf(prefs.getString("email", "")));
		}else{
			emailText.setText(context.getString(R.string.my_email_not_bind));
		}
		
	    
	    // Only one of the login and logout buttons is visible at a time, chosen by the "islogin"
	    // flag.
	    if(prefs.getBoolean("islogin", false)){
			loginButton.setVisibility(View.GONE);
			logoutButton.setVisibility(View.VISIBLE);
		}else{
			loginButton.setVisibility(View.VISIBLE);
			logoutButton.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Shows the head picture dialog at the bottom of the screen.
	 */
	static void showPhotoDialog(MyProfileActivity activity) {
		// The dialog is stored on the activity so code beyond this method can reach it, and each
		// of the three buttons gets a listener bound to the same activity.
		activity.photoDialog = new Dialog(activity, R.style.PhotoDialogStyle);
		View view = LayoutInflater.from(activity.context).inflate(R.layout.photo_dialog, null);
		view.findViewById(R.id.photo_take).setOnClickListener(new CameraClickListener(activity));
		view.findViewById(R.id.photo_choose).setOnClickListener(new ChoosePhotoClickListener(activity));
		view.findViewById(R.id.photo_cancel).setOnClickListener(new DismissClickListener(activity));
		Window window = activity.photoDialog.getWindow();
		window.setContentView(view);
		// The dialog sits at the bottom at full width with its content's height, and a touch
		// outside it cancels it.
		window.setGravity(Gravity.BOTTOM);
		window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		window.setWindowAnimations(R.style.PhotoDialogAnimation);
		activity.photoDialog.setCanceledOnTouchOutside(true);
		activity.photoDialog.show();
	}
	
	/**
	 * Tries the memory cache, then the file cache, then the network. A downloaded bitmap is
	 * written to both caches, and a file hit is copied into memory. A failed download returns null
	 * and caches nothing. For example, the first call for a URL downloads it, and a second call is
	 * served from memory.
	 */
	public final Bitmap loadBitmap(String url) {
	    Bitmap bitmap = memoryCache.getBitmapFromCache(url);

	    if (bitmap == null) {
	    	bitmap = fileCache.getImage(url);
	        if (bitmap == null) {
	            bitmap = ImageGetFromHttp.downloadBitmap(url);
	            if(bitmap == null)
	            	return bitmap;
	            fileCache.saveBitmap(bitmap, url);
	        }
	        memoryCache.addBitmapToCache(url, bitmap);
	    }

	    return bitmap;
	}
	
    
    /**
     * Field initializers run in textual order before onCreate, so this listener exists by the time
     * onCreate attaches it.
     */
    private View.OnClickListener clickListener = new ProfileClickListener(this);
    @Override
    public void onPause() {
    	super.onPause();  
    }   
       
    @Override
    public void onResume() {    	
        super.onResume();
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// Request 5 carries the picked image's Uri in the intent data.
		if (requestCode == 5 && resultCode == RESULT_OK) {

			if (intent != null) {
				Uri selectedImage = intent.getData();
				Cursor cursor = null;
				// A Uri with an authority is resolved through MediaStore's DATA column. If the
				// cursor is null or empty, or has no "_data" column, the user gets a toast and no
				// crop starts.
				if (!TextUtils.isEmpty(selectedImage.getAuthority())) {
					cursor = getContentResolver()
							.query(selectedImage,
									new String[] { MediaStore.Images.Media.DATA },
									null, null, null);
					if (cursor == null || !cursor.moveToFirst() || cursor.getColumnIndex("_data") < 0) {
						if (cursor != null) {
							cursor.close();
						}
						ToastUtils.showToast(context, context.getString(R.string.picture_cannot_use));
					} else {
						String path = cursor.getString(cursor.getColumnIndex("_data"));
						cursor.close();
						Intent toCrop = new Intent(this, CropImageActivity.class);
						toCrop.putExtra("path", path);
						startActivityForResult(toCrop, 7);
					}
					
				} else {
					// A Uri with an empty authority has its own path passed straight to the crop
					// screen.
					Intent toCrop = new Intent(this, CropImageActivity.class);
					toCrop.putExtra("path", selectedImage.getPath());
					startActivityForResult(toCrop, 7);
				}
			}
		} else if (requestCode == 6 && resultCode == RESULT_OK) {
			// Request 6 carries no data, so the photo is found by rebuilding its path from
			// screenshotDir and the static fileName.
			File photoFile = new File(screenshotDir, fileName);
			Intent toCrop = new Intent(this, CropImageActivity.class);
			toCrop.putExtra("path", photoFile.getAbsolutePath());
			startActivityForResult(toCrop, 7);
		} else if (requestCode == 7 && resultCode == RESULT_OK && intent != null) {
			// Request 7 returns the cropped file's path in the "path" extra.
			imagePath = intent.getStringExtra("path");
			String path = imagePath;
			if(NetworkUtils.isNetworkConnected(this)){
    				// uidx is the stored user id after a StringCodec encode and decode; a missing
    				// id is read as 0.
    				String uidx = String.valueOf(
    						StringCodec.decode(
    								StringCodec.encode(
    										String.valueOf(prefs.getInt("id", 0)))));
    				// The token is the MD5 of the request URL before the token parameter, wrapped
    				// in fixed markers. For example, with uidx "42" the hashed text holds
    				// "…?uidx=42" and the final URL ends "?uidx=42&token=" plus that hash.
    				String token = RequestUtils.md5("{[(*"
            				+ Config.baseUrl + Config.userPath + Config.setUserHeadPath + "?uidx=" + uidx
        					+ "*)]}");
    				String url = Config.baseUrl + Config.userPath + Config.setUserHeadPath + "?uidx=" + uidx + "&token=" + token;
    				// Fresh lists replace the old ones, so each upload sends exactly three pairs:
    				// uidx, file (the local path) and token.
    				paramNames=null;
    				paramValues=null;
    				paramNames = new ArrayList<String>();
    				paramValues = new ArrayList<String>();
    				System.gc();
    				paramNames.add("uidx");
    				paramValues.add(uidx);
    				paramNames.add("file");
    				paramValues.add(path);
    				paramNames.add("token");
    				paramValues.add(token);
    				// The upload runs on its own thread, and its outcome is delivered to
    				// requestCallback.
    				new Thread(new JsonRequeatThreadGetToImage(url, context, app, requestCallback,
    						paramNames, paramValues)).start();
			}else{
				ToastUtils.showToast(context, context.getString(R.string.network_not_connected));
			}
			
		}
	}
    
}
