/*
 * Finishes the account-details activity when its back button is clicked; clicks on any other view
 * id are ignored.
 */
package com.jalneria.activity;

import android.view.View;

/**
 * 关闭按钮监听器
 * 
 */
final class CloseClickListener implements View.OnClickListener {

	final MyProfileAccountDetailsActivity activity;

	CloseClickListener(final MyProfileAccountDetailsActivity activity) {
		this.activity = activity;
	}

	public final void onClick(final View v) {
		switch (v.getId()) {
		case R.id.my_account_details_btn_back:
			// 关闭Activity
			activity.finish();
			break;
		}
	}
}
