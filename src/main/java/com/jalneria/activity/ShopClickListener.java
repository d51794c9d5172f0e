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
							R.drawable.shop_buy1_normal);
			activity.vipButton
					.setBackgroundResource(
							R.drawable.shop_buy2_normal);
			activity.emptyLayout
					.setVisibility(0);
			activity.contentLayout
					.setVisibility(8);
			activity.iconLayout
					.setVisibility(8);
			activity.refreshButton
					.setBackgroundResource(
							R.drawable.shop_buy3_normal);
			activity.aliPayLayout
					.setVisibility(8);
			activity.payPalLayout
					.setVisibility(8);
			activity.molLayout
					.setVisibility(0);
			activity.helpButton
					.setBackgroundResource(
							R.drawable.shop_buy4_normal);
			activity.giftButton
					.setBackgroundResource(
							R.drawable.shop_alipay_normal);
			activity.rechargeButton
					.setBackgroundResource(
							R.drawable.shop_paypal_normal);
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
							R.drawable.shop_buy1_selected);
			activity.vipButton
					.setBackgroundResource(
							R.drawable.shop_buy2_selected);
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
							R.drawable.shop_buy3_normal);
			activity.helpButton
					.setBackgroundResource(
							R.drawable.shop_buy4_normal);
			activity.giftButton
					.setBackgroundResource(
							R.drawable.shop_alipay_normal);
			activity.rechargeButton
					.setBackgroundResource(
							R.drawable.shop_paypal_normal);
			activity.contentLayout
					.setVisibility(0);
			activity.loadPoints();
			break;
			
		// Same layouts as the first branch, but with the alternate help and gift backgrounds. Data
		// comes from loadShopData.
		case R.id.shop_btn_refresh:
			activity.refreshButton
					.setBackgroundResource(
							R.drawable.shop_buy3_normal);
			activity.helpButton
					.setBackgroundResource(
							R.drawable.shop_buy4_selected);
			activity.coinsButton
					.setBackgroundResource(
							R.drawable.shop_buy1_normal);
			activity.vipButton
					.setBackgroundResource(
							R.drawable.shop_buy2_normal);
			activity.giftButton
					.setBackgroundResource(
							R.drawable.shop_alipay_selected);
			activity.rechargeButton
					.setBackgroundResource(
							R.drawable.shop_paypal_normal);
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
							R.drawable.shop_buy3_normal);
			activity.helpButton
					.setBackgroundResource(
							R.drawable.shop_buy4_selected);
			activity.giftButton
					.setBackgroundResource(
							R.drawable.shop_alipay_selected);
			activity.rechargeButton
					.setBackgroundResource(
							R.drawable.shop_paypal_normal);
			activity.coinsButton
					.setBackgroundResource(
							R.drawable.shop_buy1_normal);
			activity.vipButton
					.setBackgroundResource(
							R.drawable.shop_buy2_normal);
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
							R.drawable.shop_buy3_normal);
			activity.helpButton
					.setBackgroundResource(
							R.drawable.shop_buy4_selected);
			activity.coinsButton
					.setBackgroundResource(
							R.drawable.shop_buy1_normal);
			activity.vipButton
					.setBackgroundResource(
							R.drawable.shop_buy2_normal);
			activity.giftButton
					.setBackgroundResource(
							R.drawable.shop_alipay_selected);
			activity.rechargeButton
					.setBackgroundResource(
							R.drawable.shop_paypal_normal);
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
							R.drawable.shop_buy3_selected);
			activity.helpButton
					.setBackgroundResource(
							R.drawable.shop_buy4_normal);
			activity.giftButton
					.setBackgroundResource(
							R.drawable.shop_alipay_normal);
			activity.rechargeButton
					.setBackgroundResource(
							R.drawable.shop_paypal_selected);
			activity.coinsButton
					.setBackgroundResource(
							R.drawable.shop_buy1_normal);
			activity.vipButton
					.setBackgroundResource(
							R.drawable.shop_buy2_normal);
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
