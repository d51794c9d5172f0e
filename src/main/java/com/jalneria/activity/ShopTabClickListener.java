package com.jalneria.activity;

import android.view.View;

/**
 * Every tab case sets all six button backgrounds and all six container visibilities before
 * loading. The resulting screen depends only on the tapped tab, never on the previous one, so any
 * new case must set every field too.
 */
final class ShopTabClickListener implements View.OnClickListener {
	final NewShopActivity	activity;

	ShopTabClickListener(NewShopActivity newshopactivity)
	{
		activity = newshopactivity;
	}

	public final void onClick(View view)
	{
		switch (view.getId()) {
		case 2131361893:
			activity.finish();
			break;

		case 2131361894:
			activity.buyButton1.setBackgroundResource(2130837654);
			activity.buyButton2.setBackgroundResource(2130837831);
			activity.buyButton3.setBackgroundResource(2130837722);
			activity.buyButton4.setBackgroundResource(2130837508);
			activity.aliPayButton.setBackgroundResource(2130837790);
			activity.payPalButton.setBackgroundResource(2130837770);
			// The default and Alipay containers are shown and all others hidden before the shop
			// data loads.
			activity.defaultContainer.setVisibility(View.VISIBLE);
			activity.vipContainer.setVisibility(View.GONE);
			activity.alipayContainer.setVisibility(View.VISIBLE);
			activity.paypalContainer.setVisibility(View.GONE);
			activity.molContainer.setVisibility(View.GONE);
			activity.iconContainer.setVisibility(View.GONE);

			activity.loadShopData();
			break;

		case 2131361895:
			activity.buyButton1.setBackgroundResource(2130837655);
			activity.buyButton2.setBackgroundResource(2130837830);
			activity.buyButton3.setBackgroundResource(2130837722);
			activity.buyButton4.setBackgroundResource(2130837508);
			activity.aliPayButton.setBackgroundResource(2130837790);
			activity.payPalButton.setBackgroundResource(2130837770);
			// Only the VIP container is visible here. Unlike the other cases, the default
			// container is hidden as well.
			activity.defaultContainer.setVisibility(View.GONE);
			activity.vipContainer.setVisibility(View.VISIBLE);
			activity.alipayContainer.setVisibility(View.GONE);
			activity.paypalContainer.setVisibility(View.GONE);
			activity.molContainer.setVisibility(View.GONE);
			activity.iconContainer.setVisibility(View.GONE);

			NewShopActivity.requestUserShopInfo(activity);
			break;

		case 2131361897:
			activity.buyButton1.setBackgroundResource(2130837654);
			activity.buyButton2.setBackgroundResource(2130837831);
			activity.buyButton3.setBackgroundResource(2130837722);
			activity.buyButton4.setBackgroundResource(2130837507);
			activity.aliPayButton.setBackgroundResource(2130837789);
			activity.payPalButton.setBackgroundResource(2130837770);
			// The default and icon containers are visible before the icon data loads.
			activity.defaultContainer.setVisibility(View.VISIBLE);
			activity.vipContainer.setVisibility(View.GONE);
			activity.alipayContainer.setVisibility(View.GONE);
			activity.paypalContainer.setVisibility(View.GONE);
			activity.molContainer.setVisibility(View.GONE);
			activity.iconContainer.setVisibility(View.VISIBLE);

			NewShopActivity.loadTypeTwoShopData(activity);

			break;

		case 2131361898:
			activity.buyButton1.setBackgroundResource(2130837654);
			activity.buyButton2.setBackgroundResource(2130837831);
			activity.buyButton3.setBackgroundResource(2130837722);
			activity.buyButton4.setBackgroundResource(2130837507);
			activity.aliPayButton.setBackgroundResource(2130837789);
			activity.payPalButton.setBackgroundResource(2130837770);
			// Only the default container is visible while the Alipay data loads.
			activity.defaultContainer.setVisibility(View.VISIBLE);
			activity.vipContainer.setVisibility(View.GONE);
			activity.alipayContainer.setVisibility(View.GONE);
			activity.paypalContainer.setVisibility(View.GONE);
			activity.molContainer.setVisibility(View.GONE);
			activity.iconContainer.setVisibility(View.GONE);

			NewShopActivity.loadTypeThreeShopData(activity);
			break;

		case 2131361899:
			activity.buyButton1.setBackgroundResource(2130837654);
			activity.buyButton2.setBackgroundResource(2130837831);
			activity.buyButton3.setBackgroundResource(2130837722);
			activity.buyButton4.setBackgroundResource(2130837507);
			activity.aliPayButton.setBackgroundResource(2130837789);
			activity.payPalButton.setBackgroundResource(2130837770);
			// Only the default container is visible while the Mol data loads.
			activity.defaultContainer.setVisibility(View.VISIBLE);
			activity.vipContainer.setVisibility(View.GONE);
			activity.alipayContainer.setVisibility(View.GONE);
			activity.paypalContainer.setVisibility(View.GONE);
			activity.molContainer.setVisibility(View.GONE);
			activity.iconContainer.setVisibility(View.GONE);

			NewShopActivity.loadTypeFourShopData(activity);
			break;

		case 2131361900:
			activity.buyButton1.setBackgroundResource(2130837654);
			activity.buyButton2.setBackgroundResource(2130837831);
			activity.buyButton3.setBackgroundResource(2130837721);
			activity.buyButton4.setBackgroundResource(2130837508);
			activity.aliPayButton.setBackgroundResource(2130837790);
			activity.payPalButton.setBackgroundResource(2130837776);
			// Same containers as the first shop case, but with different button backgrounds.
			activity.defaultContainer.setVisibility(View.VISIBLE);
			activity.vipContainer.setVisibility(View.GONE);
			activity.alipayContainer.setVisibility(View.VISIBLE);
			activity.paypalContainer.setVisibility(View.GONE);
			activity.molContainer.setVisibility(View.GONE);
			activity.iconContainer.setVisibility(View.GONE);

			activity.loadShopData();
			break;

		case 2131361914:
			activity.buyButton1.setBackgroundResource(2130837654);
			activity.buyButton2.setBackgroundResource(2130837831);
			activity.buyButton3.setBackgroundResource(2130837722);
			activity.buyButton4.setBackgroundResource(2130837508);
			activity.aliPayButton.setBackgroundResource(2130837790);
			activity.payPalButton.setBackgroundResource(2130837770);
			// Same backgrounds and containers as the first shop case, followed by loadShopData.
			activity.defaultContainer.setVisibility(View.VISIBLE);
			activity.vipContainer.setVisibility(View.GONE);
			activity.alipayContainer.setVisibility(View.VISIBLE);
			activity.paypalContainer.setVisibility(View.GONE);
			activity.molContainer.setVisibility(View.GONE);
			activity.iconContainer.setVisibility(View.GONE);

			activity.loadShopData();
		}
	}
}
