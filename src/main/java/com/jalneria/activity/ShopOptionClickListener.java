/*
 * Maps each of five VIP option buttons to a pay type constant on the shop. It then asks the shop
 * to request a pay order with that type and Config.tokenHolder.
 */
package com.jalneria.activity;

import android.view.View;

import com.jalneria.R;
import com.jalneria.download.Config;

final class ShopOptionClickListener implements View.OnClickListener {
	final NewShopActivity	activity;

	ShopOptionClickListener(NewShopActivity newShopActivity)
	{
		activity = newShopActivity;
	}

	public final void onClick(View view)
	{
		switch (view.getId()) {
			case R.id.one: {
				activity.selectedPayType = Config.typeOne;
				break;
			}
			case R.id.two: {
				activity.selectedPayType = Config.typeTwo;
				break;
			}
			// Button three maps to typeFour and button four maps to typeThree.
			case R.id.three: {
				activity.selectedPayType = Config.typeFour;
				break;
			}
			case R.id.four: {
				activity.selectedPayType = Config.typeThree;
				break;
			}
			case R.id.five: {
				activity.selectedPayType = Config.typeFive;
				break;
			}
		}
		// An id outside the five cases still sends the request, using whatever selectedPayType was
		// set before.
		NewShopActivity.requestPayOrder(activity, activity.selectedPayType, Config.tokenHolder);
	}
}
