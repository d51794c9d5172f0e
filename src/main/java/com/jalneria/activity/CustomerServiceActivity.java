/*
 * Shows the customer-service menu and sends taps on its six entries and its back button to one
 * listener that is given this activity.
 */
package com.jalneria.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.jalneria.R;

/**
 * 客服中心: instructions, feedback, helpdesk, about, settings and share.
 */
public class CustomerServiceActivity extends Activity {

	/**
	 * Built when the field is initialized, before onCreate runs, so it is ready for the
	 * setOnClickListener calls below; every registered view shares this one instance.
	 */
	private View.OnClickListener clickListener = new CustomerServiceClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.customer_service);
		findViewById(R.id.layout_profile_instructions).setOnClickListener(clickListener);
		findViewById(R.id.layout_profile_feedback).setOnClickListener(clickListener);
		findViewById(R.id.layout_profile_helpdesk).setOnClickListener(clickListener);
		findViewById(R.id.layout_profile_about).setOnClickListener(clickListener);
		findViewById(R.id.layout_profile_settings).setOnClickListener(clickListener);
		findViewById(R.id.layout_profile_share).setOnClickListener(clickListener);
		findViewById(R.id.customerservice_btn_back).setOnClickListener(clickListener);
	}
}
