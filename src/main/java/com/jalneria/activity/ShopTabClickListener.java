/*
 * Switches the shop screen between its tabs. Back closes the shop. Every other tab id sets each of
 * the six tab buttons to its selected or normal drawable, shows a set of the six content
 * containers and hides the rest, then asks the shop to load that tab's data. Several ids share the
 * same look but load different data, so the buttons' look alone does not tell which data is on
 * screen. Ids that match no case are ignored.
 */
package com.jalneria.activity;

import android.view.View;

final class ShopTabClickListener implements View.OnClickListener {
	final NewShopActivity	activity;

	ShopTabClickListener(NewShopActivity newShopActivity)
	{
		activity = newShopActivity;
	}

	public final void onClick(View view)
	{
		switch (view.getId()) {
		// Back only closes the shop, with no change to buttons or containers.
		case R.id.shop_back_image:
			activity.finish();
			break;

		// All six buttons are set to normal and the default and alipay containers are shown before
		// loadShopData runs. shop_vip_image below does exactly the same.
		case R.id.shop_buy1_image:
			activity.buyButton1.setBackgroundResource(R.drawable.shop_buy1_normal);
			activity.buyButton2.setBackgroundResource(R.drawable.shop_buy2_normal);
			activity.buyButton3.setBackgroundResource(R.drawable.shop_buy3_normal);
			activity.buyButton4.setBackgroundResource(R.drawable.shop_buy4_normal);
			activity.aliPayButton.setBackgroundResource(R.drawable.shop_alipay_normal);
			activity.payPalButton.setBackgroundResource(R.drawable.shop_paypal_normal);
			// Each case sets the visibility of all six containers, so the result never depends on
			// which tab was open before.
			activity.defaultContainer.setVisibility(View.VISIBLE);
			activity.vipContainer.setVisibility(View.GONE);
			activity.alipayContainer.setVisibility(View.VISIBLE);
			activity.paypalContainer.setVisibility(View.GONE);
			activity.molContainer.setVisibility(View.GONE);
			activity.iconContainer.setVisibility(View.GONE);

			activity.loadShopData();
			break;

		// buy1 and buy2 both get their selected drawable. Only the VIP container is shown.
		case R.id.shop_buy2_image:
			activity.buyButton1.setBackgroundResource(R.drawable.shop_buy1_selected);
			activity.buyButton2.setBackgroundResource(R.drawable.shop_buy2_selected);
			activity.buyButton3.setBackgroundResource(R.drawable.shop_buy3_normal);
			activity.buyButton4.setBackgroundResource(R.drawable.shop_buy4_normal);
			activity.aliPayButton.setBackgroundResource(R.drawable.shop_alipay_normal);
			activity.payPalButton.setBackgroundResource(R.drawable.shop_paypal_normal);
			activity.defaultContainer.setVisibility(View.GONE);
			activity.vipContainer.setVisibility(View.VISIBLE);
			activity.alipayContainer.setVisibility(View.GONE);
			activity.paypalContainer.setVisibility(View.GONE);
			activity.molContainer.setVisibility(View.GONE);
			activity.iconContainer.setVisibility(View.GONE);

			// The data comes from the static requestUserShopInfo, not from loadShopData as in the
			// buy1 case.
			NewShopActivity.requestUserShopInfo(activity);
			break;

		// This id sets buy4 and aliPayButton to selected, not payPalButton. It shows the default
		// and icon containers and loads through loadTypeTwoShopData.
		case R.id.shop_paypal_image:
			activity.buyButton1.setBackgroundResource(R.drawable.shop_buy1_normal);
			activity.buyButton2.setBackgroundResource(R.drawable.shop_buy2_normal);
			activity.buyButton3.setBackgroundResource(R.drawable.shop_buy3_normal);
			activity.buyButton4.setBackgroundResource(R.drawable.shop_buy4_selected);
			activity.aliPayButton.setBackgroundResource(R.drawable.shop_alipay_selected);
			activity.payPalButton.setBackgroundResource(R.drawable.shop_paypal_normal);
			activity.defaultContainer.setVisibility(View.VISIBLE);
			activity.vipContainer.setVisibility(View.GONE);
			activity.alipayContainer.setVisibility(View.GONE);
			activity.paypalContainer.setVisibility(View.GONE);
			activity.molContainer.setVisibility(View.GONE);
			activity.iconContainer.setVisibility(View.VISIBLE);

			NewShopActivity.loadTypeTwoShopData(activity);

			break;

		// Same look as shop_buy4_image, with buy4 and aliPayButton selected and only the default
		// container visible, but the data loads through loadTypeThreeShopData.
		case R.id.shop_alipay_image:
			activity.buyButton1.setBackgroundResource(R.drawable.shop_buy1_normal);
			activity.buyButton2.setBackgroundResource(R.drawable.shop_buy2_normal);
			activity.buyButton3.setBackgroundResource(R.drawable.shop_buy3_normal);
			activity.buyButton4.setBackgroundResource(R.drawable.shop_buy4_selected);
			activity.aliPayButton.setBackgroundResource(R.drawable.shop_alipay_selected);
			activity.payPalButton.setBackgroundResource(R.drawable.shop_paypal_normal);
			activity.defaultContainer.setVisibility(View.VISIBLE);
			activity.vipContainer.setVisibility(View.GONE);
			activity.alipayContainer.setVisibility(View.GONE);
			activity.paypalContainer.setVisibility(View.GONE);
			activity.molContainer.setVisibility(View.GONE);
			activity.iconContainer.setVisibility(View.GONE);

			NewShopActivity.loadTypeThreeShopData(activity);
			break;

		// Same look as the alipay case. Only the loader differs, and here it is
		// loadTypeFourShopData.
		case R.id.shop_buy4_image:
			activity.buyButton1.setBackgroundResource(R.drawable.shop_buy1_normal);
			activity.buyButton2.setBackgroundResource(R.drawable.shop_buy2_normal);
			activity.buyButton3.setBackgroundResource(R.drawable.shop_buy3_normal);
			activity.buyButton4.setBackgroundResource(R.drawable.shop_buy4_selected);
			activity.aliPayButton.setBackgroundResource(R.drawable.shop_alipay_selected);
			activity.payPalButton.setBackgroundResource(R.drawable.shop_paypal_normal);
			activity.defaultContainer.setVisibility(View.VISIBLE);
			activity.vipContainer.setVisibility(View.GONE);
			activity.alipayContainer.setVisibility(View.GONE);
			activity.paypalContainer.setVisibility(View.GONE);
			activity.molContainer.setVisibility(View.GONE);
			activity.iconContainer.setVisibility(View.GONE);

			NewShopActivity.loadTypeFourShopData(activity);
			break;

		// buy3 and payPalButton are set to selected and the default and alipay containers are
		// shown. The data reloads with loadShopData, as in the buy1 case.
		case R.id.shop_buy3_image:
			activity.buyButton1.setBackgroundResource(R.drawable.shop_buy1_normal);
			activity.buyButton2.setBackgroundResource(R.drawable.shop_buy2_normal);
			activity.buyButton3.setBackgroundResource(R.drawable.shop_buy3_selected);
			activity.buyButton4.setBackgroundResource(R.drawable.shop_buy4_normal);
			activity.aliPayButton.setBackgroundResource(R.drawable.shop_alipay_normal);
			activity.payPalButton.setBackgroundResource(R.drawable.shop_paypal_selected);
			activity.defaultContainer.setVisibility(View.VISIBLE);
			activity.vipContainer.setVisibility(View.GONE);
			activity.alipayContainer.setVisibility(View.VISIBLE);
			activity.paypalContainer.setVisibility(View.GONE);
			activity.molContainer.setVisibility(View.GONE);
			activity.iconContainer.setVisibility(View.GONE);

			activity.loadShopData();
			break;

		// Identical to the buy1 case. As the last case it needs no break.
		case R.id.shop_vip_image:
			activity.buyButton1.setBackgroundResource(R.drawable.shop_buy1_normal);
			activity.buyButton2.setBackgroundResource(R.drawable.shop_buy2_normal);
			activity.buyButton3.setBackgroundResource(R.drawable.shop_buy3_normal);
			activity.buyButton4.setBackgroundResource(R.drawable.shop_buy4_normal);
			activity.aliPayButton.setBackgroundResource(R.drawable.shop_alipay_normal);
			activity.payPalButton.setBackgroundResource(R.drawable.shop_paypal_normal);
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
