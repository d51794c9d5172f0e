/*
 * Leaderboard screen with three tab buttons and sixteen fixed rows of name and score views.
 * onCreate binds every view and requests rank type 1 only when the network is connected. Otherwise
 * it shows a toast and leaves the views, lists, app, prefs, dialog and callback unset. loadRank
 * sends a signed request on a new thread, and its result goes to rankCallback under
 * Config.rankingsResultKey. All three tab buttons share tabClickListener, a RankClickListener
 * built on this activity; the view fields and loadRank are package-private, so classes in the same
 * package can reach them.
 */
package com.jalneria.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalneria.R;
import com.jalneria.application.MyApplication;
import com.jalneria.data.RankData;
import com.jalneria.dialog.DialogManager;
import com.jalneria.download.Config;
import com.jalneria.download.NetworkUtils;
import com.jalneria.download.RequestUtils;
import com.jalneria.download.ToastUtils;
import com.jalneria.webservice.JsonRequeatThreadGetResult;

import java.util.ArrayList;
import java.util.List;

public class RankActivity extends Activity {
	/**
	 * Created empty in onCreate only on the connected path, so they are null when the network was
	 * down.
	 */
	List<RankData> rankDataList1;
	List<RankData> rankDataList2;
	List<RankData> rankDataList3;
	/**
	 * Bound to the rank_tab1 view and wired to the same tab listener as tabButton2 and tabButton3.
	 */
	private ImageButton backButton;
	ImageButton tabButton2;
	ImageButton tabButton3;
	/**
	 * Rows 1 to 16; each row has a name view and a score view with the same number.
	 */
	LinearLayout rankRow1;
	LinearLayout rankRow2;
	LinearLayout rankRow3;
	LinearLayout rankRow4;
	LinearLayout rankRow5;
	LinearLayout rankRow6;
	LinearLayout rankRow7;
	LinearLayout rankRow8;
	LinearLayout rankRow9;
	LinearLayout rankRow10;
	LinearLayout rankRow11;
	LinearLayout rankRow12;
	LinearLayout rankRow13;
	LinearLayout rankRow14;
	LinearLayout rankRow15;
	LinearLayout rankRow16;
	/**
	 * Icons exist only for rows 1-3 and 9-11, and titles only for rows 4-8 and 12-16, so each row
	 * from 1 to 16 has exactly one of the two.
	 */
	ImageView rankIcon1;
	ImageView rankIcon2;
	ImageView rankIcon3;
	ImageView rankIcon9;
	ImageView rankIcon10;
	ImageView rankIcon11;
	TextView rankName1;
	TextView rankName2;
	TextView rankName3;
	TextView rankName4;
	TextView rankName5;
	TextView rankName6;
	TextView rankName7;
	TextView rankName8;
	TextView rankName9;
	TextView rankName10;
	TextView rankName11;
	TextView rankName12;
	TextView rankName13;
	TextView rankName14;
	TextView rankName15;
	TextView rankName16;
	TextView rankTitle4;
	TextView rankTitle5;
	TextView rankTitle6;
	TextView rankTitle7;
	TextView rankTitle8;
	TextView rankTitle12;
	TextView rankTitle13;
	TextView rankTitle14;
	TextView rankTitle15;
	TextView rankTitle16;
	TextView rankScore1;
	TextView rankScore2;
	TextView rankScore3;
	TextView rankScore4;
	TextView rankScore5;
	TextView rankScore6;
	TextView rankScore7;
	TextView rankScore8;
	TextView rankScore9;
	TextView rankScore10;
	TextView rankScore11;
	TextView rankScore12;
	TextView rankScore13;
	TextView rankScore14;
	TextView rankScore15;
	TextView rankScore16;
	/**
	 * The type sent by the first request; onCreate passes it to loadRank, giving a query of
	 * type=1.
	 */
	int currentRankType = 1;
	private Dialog loadingDialog;
	private Activity activity = this;
	Context context = this;
	private SharedPreferences prefs;
	private MyApplication app;
	/**
	 * Built in onCreate from this activity and a byte of 0; it receives the result of every
	 * loadRank call.
	 */
	private RankResultCallback rankCallback;
	@Override 
	protected void onCreate(Bundle savedInstanceState) { 
		super.onCreate(savedInstanceState); 
		setContentView(R.layout.rank);
		// Without a connection nothing else is set up: views stay unbound, buttons get no
		// listeners and no request is sent.
		if (!NetworkUtils.isNetworkConnected(this)) {
			ToastUtils.showToast(context, context.getString(R.string.network_anomaly)); 
		}else {
			app = (MyApplication) getApplicationContext();
			prefs = getSharedPreferences(Config.myProfileAction,
					Context.MODE_PRIVATE);
			rankCallback = new RankResultCallback(this, (byte) 0);
			loadingDialog = new DialogManager().show(context, getString(R.string.loadingText));
			rankDataList1 = new ArrayList<RankData>();
			rankDataList2 = new ArrayList<RankData>();
			rankDataList3 = new ArrayList<RankData>();
			backButton = (ImageButton) findViewById(R.id.rank_tab1);
			tabButton2 = (ImageButton) findViewById(R.id.rank_tab2);
			tabButton3 = (ImageButton) findViewById(R.id.rank_tab3);
			rankRow1 = (LinearLayout) findViewById(R.id.rank_row1);
			rankRow2 = (LinearLayout) findViewById(R.id.rank_row2);
			rankRow3 = (LinearLayout) findViewById(R.id.rank_row3);
			rankRow4 = (LinearLayout) findViewById(R.id.rank_row4);
			rankRow5 = (LinearLayout) findViewById(R.id.rank_row5);
			rankRow6 = (LinearLayout) findViewById(R.id.rank_row6);
			rankRow7 = (LinearLayout) findViewById(R.id.rank_row7);
			rankRow8 = (LinearLayout) findViewById(R.id.rank_row8);
			rankRow9 = (LinearLayout) findViewById(R.id.rank_row9);
			rankRow10 = (LinearLayout) findViewById(R.id.rank_row10);
			rankRow11 = (LinearLayout) findViewById(R.id.rank_row11);
			rankRow12 = (LinearLayout) findViewById(R.id.rank_row12);
			rankRow13 = (LinearLayout) findViewById(R.id.rank_row13);
			rankRow14 = (LinearLayout) findViewById(R.id.rank_row14);
			rankRow15 = (LinearLayout) findViewById(R.id.rank_row15);
			rankRow16 = (LinearLayout) findViewById(R.id.rank_row16);
			rankIcon1 = (ImageView) findViewById(R.id.rank_icon1);
			rankIcon2 = (ImageView) findViewById(R.id.rank_icon2);
			rankIcon3 = (ImageView) findViewById(R.id.rank_icon3);
			rankIcon9 = (ImageView) findViewById(R.id.rank_icon9);
			rankIcon10 = (ImageView) findViewById(R.id.rank_icon10);
			rankIcon11 = (ImageView) findViewById(R.id.rank_icon11);
			rankTitle4 = (TextView) findViewById(R.id.rank_title4);
			rankTitle5 = (TextView) findViewById(R.id.rank_title5);
			rankTitle6 = (TextView) findViewById(R.id.rank_title6);
			rankTitle7 = (TextView) findViewById(R.id.rank_title7);
			rankTitle8 = (TextView) findViewById(R.id.rank_title8);
			rankTitle12 = (TextView) findViewById(R.id.rank_title12);
			rankTitle13 = (TextView) findViewById(R.id.rank_title13);
			rankTitle14 = (TextView) findViewById(R.id.rank_title14);
			rankTitle15 = (TextView) findViewById(R.id.rank_title15);
			rankTitle16 = (TextView) findViewById(R.id.rank_title16);
			rankName1 = (TextView) findViewById(R.id.rank_name1);
			rankName2 = (TextView) findViewById(R.id.rank_name2);
			rankName3 = (TextView) findViewById(R.id.rank_name3);
			rankName4 = (TextView) findViewById(R.id.rank_name4);
			rankName5 = (TextView) findViewById(R.id.rank_name5);
			rankName6 = (TextView) findViewById(R.id.rank_name6);
			rankName7 = (TextView) findViewById(R.id.rank_name7);
			rankName8 = (TextView) findViewById(R.id.rank_name8);
			rankName9 = (TextView) findViewById(R.id.rank_name9);
			rankName10 = (TextView) findViewById(R.id.rank_name10);
			rankName11 = (TextView) findViewById(R.id.rank_name11);
			rankName12 = (TextView) findViewById(R.id.rank_name12);
			rankName13 = (TextView) findViewById(R.id.rank_name13);
			rankName14 = (TextView) findViewById(R.id.rank_name14);
			rankName15 = (TextView) findViewById(R.id.rank_name15);
			rankName16 = (TextView) findViewById(R.id.rank_name16);
			rankScore1 = (TextView) findViewById(R.id.rank_score1);
			rankScore2 = (TextView) findViewById(R.id.rank_score2);
			rankScore3 = (TextView) findViewById(R.id.rank_score3);
			rankScore4 = (TextView) findViewById(R.id.rank_score4);
			rankScore5 = (TextView) findViewById(R.id.rank_score5);
			rankScore6 = (TextView) findViewById(R.id.rank_score6);
			rankScore7 = (TextView) findViewById(R.id.rank_score7);
			rankScore8 = (TextView) findViewById(R.id.rank_score8);
			rankScore9 = (TextView) findViewById(R.id.rank_score9);
			rankScore10 = (TextView) findViewById(R.id.rank_score10);
			rankScore11 = (TextView) findViewById(R.id.rank_score11);
			rankScore12 = (TextView) findViewById(R.id.rank_score12);
			rankScore13 = (TextView) findViewById(R.id.rank_score13);
			rankScore14 = (TextView) findViewById(R.id.rank_score14);
			rankScore15 = (TextView) findViewById(R.id.rank_score15);
			rankScore16 = (TextView) findViewById(R.id.rank_score16);
			
			// tabClickListener is a field initializer, which runs at construction, so it is
			// already set here although it is declared after onCreate.
			backButton.setOnClickListener(tabClickListener);
			tabButton2.setOnClickListener(tabClickListener);
			tabButton3.setOnClickListener(tabClickListener);
			
			// Only type 1 is requested from onCreate.
			loadRank(currentRankType);
			
		}
		
	}
	
	private View.OnClickListener tabClickListener = new RankClickListener(this); 
	/**
	 * Builds the rank URL for the given type and fetches it on a new thread, off the UI thread.
	 * The token is the md5 of the base URL, the rank path and "type=N" wrapped in fixed
	 * delimiters; for example, type 2 gives a query of "type=2&token=" followed by that hash.
	 * Relies on app and rankCallback from onCreate's connected path.
	 */
	final void loadRank(int type){
		String rankType = String.valueOf(type);
		String token = RequestUtils.md5("{[(*" + Config.baseUrl + Config.rankPath + "type=" + rankType + "*)]}");
		String url = Config.baseUrl + Config.rankPath + "type="+ rankType + "&token=" + token;
		new Thread(new JsonRequeatThreadGetResult(context, app,
				rankCallback, url,
				Config.rankingsResultKey)).start();
	}
	/**
	 * These lifecycle overrides only call through to the base class.
	 */
	@Override
	public void onPause() {
		super.onPause(); 
	}
	@Override
	public void onResume() {
		super.onResume(); 
	}

}
