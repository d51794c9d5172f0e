package com.jalneria.activity;

import android.view.View;

final class ShopClickListener implements View.OnClickListener {
	final ShopActivity activity;

	ShopClickListener(ShopActivity shopactivity) {
		activity = shopactivity;
	}

	/**
	 * Each branch sets every tab background and every layout's visibility, so the result never
	 * depends on the tab shown before. A new view must be set in all branches. 0 is View.VISIBLE
	 * and 8 is View.GONE.
	 */
	public final void onClick(View view) {
		switch (view.getId()) {
		// Both ids lead to the same state: the empty and mol layouts are shown, the content, icon,
		// AliPay and PayPal layouts are hidden, and PayPal data is loaded.
		case R.id.shop_btn_coins:
		case R.id.shop_btn_close:
			activity.coinsButton
					.setBackgroundResource(
							2130837654);
			activity.vipButton
					.setBackgroundResource(
							2130837831);
			activity.emptyLayout
					.setVisibility(0);
			activity.contentLayout
					.setVisibility(8);
			activity.iconLayout
					.setVisibility(8);
			activity.refreshButton
					.setBackgroundResource(
							2130837722);
			activity.aliPayLayout
					.setVisibility(8);
			activity.payPalLayout
					.setVisibility(8);
			activity.molLayout
					.setVisibility(0);
			activity.helpButton
					.setBackgroundResource(
							2130837508);
			activity.giftButton
					.setBackgroundResource(
							2130837790);
			activity.rechargeButton
					.setBackgroundResource(
							2130837770);
			activity.loadVipList();
			break;

		case R.id.shop_btn_back:
			activity.finish();
			break;
			
		// This is the only branch that shows contentLayout. It hides emptyLayout and every payment
		// layout, then loads VIP data.
		case R.id.shop_btn_vip:
			activity.coinsButton
					.setBackgroundResource(
							2130837655);
			activity.vipButton
					.setBackgroundResource(
							2130837830);
			activity.emptyLayout
					.setVisibility(8);
			activity.iconLayout
					.setVisibility(8);
			activity.aliPayLayout
					.setVisibility(8);
			activity.payPalLayout
					.setVisibility(8);
			activity.molLayout
					.setVisibility(8);
			activity.refreshButton
					.setBackgroundResource(
							2130837722);
			activity.helpButton
					.setBackgroundResource(
							2130837508);
			activity.giftButton
					.setBackgroundResource(
							2130837790);
			activity.rechargeButton
					.setBackgroundResource(
							2130837770);
			activity.contentLayout
					.setVisibility(0);
			activity.loadPoints();
			break;
			
		// Same layouts as the first branch, but with the alternate help and gift backgrounds. Data
		// comes from loadShopData.
		case R.id.shop_btn_refresh:
			activity.refreshButton
					.setBackgroundResource(
							2130837722);
			activity.helpButton
					.setBackgroundResource(
							2130837507);
			activity.coinsButton
					.setBackgroundResource(
							2130837654);
			activity.vipButton
					.setBackgroundResource(
							2130837831);
			activity.giftButton
					.setBackgroundResource(
							2130837789);
			activity.rechargeButton
					.setBackgroundResource(
							2130837770);
			activity.emptyLayout
					.setVisibility(0);
			activity.contentLayout
					.setVisibility(8);
			activity.iconLayout
					.setVisibility(8);
			activity.aliPayLayout
					.setVisibility(8);
			activity.payPalLayout
					.setVisibility(8);
			activity.molLayout
					.setVisibility(0);
			activity.loadShopData();
			break;
		// Every layout except emptyLayout is hidden while AliPay data loads.
		case R.id.shop_btn_gift:
			activity.refreshButton
					.setBackgroundResource(
							2130837722);
			activity.helpButton
					.setBackgroundResource(
							2130837507);
			activity.giftButton
					.setBackgroundResource(
							2130837789);
			activity.rechargeButton
					.setBackgroundResource(
							2130837770);
			activity.coinsButton
					.setBackgroundResource(
							2130837654);
			activity.vipButton
					.setBackgroundResource(
							2130837831);
			activity.emptyLayout
					.setVisibility(0);
			activity.contentLayout
					.setVisibility(8);
			activity.iconLayout
					.setVisibility(8);
			activity.aliPayLayout
					.setVisibility(8);
			activity.payPalLayout
					.setVisibility(8);
			activity.molLayout
					.setVisibility(8);
			activity.loadOrderList();
			break;
			
		// Same view state as the AliPay branch, but Mol data is loaded.
		case R.id.shop_btn_help:
			activity.refreshButton
					.setBackgroundResource(
							2130837722);
			activity.helpButton
					.setBackgroundResource(
							2130837507);
			activity.coinsButton
					.setBackgroundResource(
							2130837654);
			activity.vipButton
					.setBackgroundResource(
							2130837831);
			activity.giftButton
					.setBackgroundResource(
							2130837789);
			activity.rechargeButton
					.setBackgroundResource(
							2130837770);
			activity.emptyLayout
					.setVisibility(0);
			activity.contentLayout
					.setVisibility(8);
			activity.iconLayout
					.setVisibility(8);
			activity.aliPayLayout
					.setVisibility(8);
			activity.payPalLayout
					.setVisibility(8);
			activity.molLayout
					.setVisibility(8);
			activity.loadPaymentList();
			break;
			
		// This is the only branch that shows iconLayout and uses the alternate refresh and
		// recharge backgrounds. Like the first branch, it loads PayPal data.
		case R.id.shop_btn_recharge:
			activity.refreshButton
					.setBackgroundResource(
							2130837721);
			activity.helpButton
					.setBackgroundResource(
							2130837508);
			activity.giftButton
					.setBackgroundResource(
							2130837790);
			activity.rechargeButton
					.setBackgroundResource(
							2130837776);
			activity.coinsButton
					.setBackgroundResource(
							2130837654);
			activity.vipButton
					.setBackgroundResource(
							2130837831);
			activity.emptyLayout
					.setVisibility(0);
			activity.contentLayout
					.setVisibility(8);
			activity.iconLayout
					.setVisibility(0);
			activity.aliPayLayout
					.setVisibility(8);
			activity.payPalLayout
					.setVisibility(8);
			activity.molLayout
					.setVisibility(8);
			activity.loadVipList();
			break;
		}
	}
}
