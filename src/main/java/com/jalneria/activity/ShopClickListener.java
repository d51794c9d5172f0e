/*
 * Click listener for the shop screen that switches tabs by view id. Each tab id repaints the six
 * tab buttons, sets which of six layouts are shown, and then asks ShopActivity to load that tab's
 * data. The back id only finishes the activity. Nothing here reads the current tab, so the outcome
 * depends only on the clicked id.
 */
package com.jalneria.activity;

import android.view.View;

final class ShopClickListener implements View.OnClickListener {
	final ShopActivity activity;

	ShopClickListener(ShopActivity shopActivity) {
		activity = shopActivity;
	}

	/**
	 * Each branch sets every tab background and every layout's visibility, so the result never
	 * depends on the tab shown before. A new view must be set in all branches.
	 */
	public final void onClick(View view) {
		// No branch here makes aliPayLayout or payPalLayout visible; every tab branch hides both.
		switch (view.getId()) {
		// shop_btn_coins and shop_btn_close share this branch. It leaves all buttons at their
		// normal backgrounds, shows emptyLayout and molLayout, and loads PayPal data.
		case R.id.shop_btn_coins:
		case R.id.shop_btn_close:
			activity.coinsButton
					.setBackgroundResource(
							R.drawable.shop_buy1_normal);
			activity.vipButton
					.setBackgroundResource(
							R.drawable.shop_buy2_normal);
			activity.emptyLayout
					.setVisibility(View.VISIBLE);
			activity.contentLayout
					.setVisibility(View.GONE);
			activity.iconLayout
					.setVisibility(View.GONE);
			activity.refreshButton
					.setBackgroundResource(
							R.drawable.shop_buy3_normal);
			activity.aliPayLayout
					.setVisibility(View.GONE);
			activity.payPalLayout
					.setVisibility(View.GONE);
			activity.molLayout
					.setVisibility(View.VISIBLE);
			activity.helpButton
					.setBackgroundResource(
							R.drawable.shop_buy4_normal);
			activity.giftButton
					.setBackgroundResource(
							R.drawable.shop_alipay_normal);
			activity.rechargeButton
					.setBackgroundResource(
							R.drawable.shop_paypal_normal);
			// In every tab branch the loader is called only after all views have been set.
			activity.loadPayPalData();
			break;

		// Back finishes the activity without touching any view.
		case R.id.shop_btn_back:
			activity.finish();
			break;
			
		// The vip tab is the only branch that shows contentLayout and hides emptyLayout. It also
		// gives both coinsButton and vipButton their selected backgrounds.
		case R.id.shop_btn_vip:
			activity.coinsButton
					.setBackgroundResource(
							R.drawable.shop_buy1_selected);
			activity.vipButton
					.setBackgroundResource(
							R.drawable.shop_buy2_selected);
			activity.emptyLayout
					.setVisibility(View.GONE);
			activity.iconLayout
					.setVisibility(View.GONE);
			activity.aliPayLayout
					.setVisibility(View.GONE);
			activity.payPalLayout
					.setVisibility(View.GONE);
			activity.molLayout
					.setVisibility(View.GONE);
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
					.setVisibility(View.VISIBLE);
			activity.loadVipData();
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
					.setVisibility(View.VISIBLE);
			activity.contentLayout
					.setVisibility(View.GONE);
			activity.iconLayout
					.setVisibility(View.GONE);
			activity.aliPayLayout
					.setVisibility(View.GONE);
			activity.payPalLayout
					.setVisibility(View.GONE);
			activity.molLayout
					.setVisibility(View.VISIBLE);
			activity.loadShopData();
			break;
		// Gift and help set identical backgrounds and visibilities, and only their loaders differ:
		// loadAliPayData here and loadMolData below. They differ from the refresh branch only in
		// hiding molLayout.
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
					.setVisibility(View.VISIBLE);
			activity.contentLayout
					.setVisibility(View.GONE);
			activity.iconLayout
					.setVisibility(View.GONE);
			activity.aliPayLayout
					.setVisibility(View.GONE);
			activity.payPalLayout
					.setVisibility(View.GONE);
			activity.molLayout
					.setVisibility(View.GONE);
			activity.loadAliPayData();
			break;
			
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
					.setVisibility(View.VISIBLE);
			activity.contentLayout
					.setVisibility(View.GONE);
			activity.iconLayout
					.setVisibility(View.GONE);
			activity.aliPayLayout
					.setVisibility(View.GONE);
			activity.payPalLayout
					.setVisibility(View.GONE);
			activity.molLayout
					.setVisibility(View.GONE);
			activity.loadMolData();
			break;
			
		// Recharge is the only branch that shows iconLayout, and the only one that selects
		// refreshButton and rechargeButton.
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
					.setVisibility(View.VISIBLE);
			activity.contentLayout
					.setVisibility(View.GONE);
			activity.iconLayout
					.setVisibility(View.VISIBLE);
			activity.aliPayLayout
					.setVisibility(View.GONE);
			activity.payPalLayout
					.setVisibility(View.GONE);
			activity.molLayout
					.setVisibility(View.GONE);
			// Recharge and the coins/close branch both call loadPayPalData but leave different
			// layouts visible: iconLayout here and molLayout there.
			activity.loadPayPalData();
			break;
		}
	}
}
