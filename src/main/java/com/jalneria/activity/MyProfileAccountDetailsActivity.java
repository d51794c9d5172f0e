/*
 * Shows the wallet, reward and total amount stored in the profile preferences, read once in
 * onCreate. A missing network only triggers a toast, because the figures come from local storage.
 * The back button is handled by CloseClickListener, which is given this activity.
 */
package com.jalneria.activity;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.jalneria.R;
import com.jalneria.application.MyApplication;
import com.jalneria.download.Config;
import com.jalneria.download.NetworkUtils;
import com.jalneria.download.ToastUtils;

public class MyProfileAccountDetailsActivity extends Activity {

	private ImageButton backButton;
	private TextView walletText;
	private TextView rewardText;
	private TextView totalAmountText;

	private MyApplication app;
	SharedPreferences prefs;

	private View.OnClickListener backClickListener = new CloseClickListener(
			MyProfileAccountDetailsActivity.this);

	Context context = this;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.myprofile_account_details);

		// The check only warns; the screen still loads.
		if (!NetworkUtils.isNetworkConnected(MyProfileAccountDetailsActivity.this)) {
			ToastUtils.showToast(context, context.getString(R.string.network_not_connected));
		}
		app = (MyApplication) getApplicationContext();
		prefs = getSharedPreferences(Config.myProfileAction, Context.MODE_PRIVATE);

		backButton = (ImageButton) findViewById(R.id.my_account_details_btn_back);
		walletText = (TextView) findViewById(R.id.wallet);
		rewardText = (TextView) findViewById(R.id.reward);
		totalAmountText = (TextView) findViewById(R.id.total_amount);

		// Each figure shows 0 when its key has never been stored.
		walletText.setText(String.valueOf(prefs.getInt("wallet", 0)));
		rewardText.setText(String.valueOf(prefs.getInt("reward", 0)));
		totalAmountText.setText(String.valueOf(prefs.getInt("totalamount", 0)));

		backButton.setOnClickListener(backClickListener);
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}
}
