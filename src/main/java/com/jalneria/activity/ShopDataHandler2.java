/*
 * Main-thread handler for every shop network reply. One message may carry any of twelve result
 * strings keyed by Config constants. Each string that is present is handled in a fixed order,
 * after the four progress dialogs are dismissed. Every result is decoded with StringCodec, parsed
 * as JSON and passed through ResponseChecker on its errorcode before use. Results fill an activity
 * list and its grid adapter, update the VIP header and list, write keys into Config, or set
 * activity.accountName. The Google Play create result also starts the purchase flow, and the grid
 * listeners receive this handler and reach the activity through it.
 */
package com.jalneria.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.jalneria.adapter.ShopImageIconAdapter;
import com.jalneria.adapter.ShopImageIconAliPayAdapter;
import com.jalneria.adapter.ShopImageIconMolAdapter;
import com.jalneria.adapter.ShopImageIconPayPalAdapter;
import com.jalneria.adapter.ShopVipHorizontalListViewAdapter;
import com.jalneria.download.Config;
import com.jalneria.download.DrawableMapper;
import com.jalneria.download.ResponseChecker;
import com.jalneria.download.StringCodec;
import com.jalneria.download.ToastUtils;
import com.jalneria.json.GsonProvider;

import java.lang.reflect.Type;

import org.json.JSONObject;

final class ShopDataHandler2 extends Handler {
	final ShopActivity activity;

	ShopDataHandler2(ShopActivity shopActivity) {
		activity = shopActivity;
	}

	public final void handleMessage(Message msg) {
		String imageResult = null;
		String vipResult = null;
		String gmImageResult = null;
		String gmCreateResult = null;
		String gmPurchaseResult = null;
		String apImageResult = null;
		String apCreateResult = null;
		String ppImageResult = null;
		String ppCreateResult = null;
		String molSignatureResult = null;
		String molImageResult = null;
		String molCreateResult = null;

		Bundle b = msg.getData();

		// Any subset of the keys may be present. An absent key leaves its local null, and the
		// matching block below is skipped.
		imageResult = b.getString(Config.shopImageResultKey);
		vipResult = b.getString(Config.shopVipResultKey);
		gmImageResult = b.getString(Config.googlePayImageResultKey);
		gmCreateResult = b.getString(Config.googlePayCreateListResultKey);
		gmPurchaseResult = b.getString(Config.googlePayPurchaseSuccessResultKey);
		apImageResult = b.getString(Config.aliPayResultKey);
		apCreateResult = b.getString(Config.aliPayCreateListResultKey);
		ppImageResult = b.getString(Config.payPalResultKey);
		ppCreateResult = b.getString(Config.payPalCreateListResultKey);
		molSignatureResult = b.getString(Config.molPaySignatureResultKey);
		molImageResult = b.getString(Config.molResultKey);
		molCreateResult = b.getString(Config.molCreateListResultKey);
		
		// stop show dialog
		if((activity.vipDialog != null) && (activity.vipDialog.isShowing())){
			activity.vipDialog.dismiss();
		}
		if((activity.pointsDialog != null) && (activity.pointsDialog.isShowing())){
			activity.pointsDialog.dismiss();
		}
		if((activity.orderDialog != null) && (activity.orderDialog.isShowing())){
			activity.orderDialog.dismiss();
		}
		if((activity.paymentDialog != null) && (activity.paymentDialog.isShowing())){
			activity.paymentDialog.dismiss();
		}

		JSONObject jsonObject;

		// Each block follows the same pattern: decode, parse, check errorcode, then apply. A
		// rejected errorcode returns from handleMessage entirely, so later blocks in the same
		// message and super.handleMessage never run. An exception is caught within its own block,
		// and the next block still runs.
		if (molSignatureResult != null){
			try{
				jsonObject = new JSONObject(StringCodec.decode(molSignatureResult).toString());
				if (!ResponseChecker.checkResponse(jsonObject.get("errorcode").toString(), activity.context)){
					return;
				}
				JSONObject object = new JSONObject(jsonObject.get(
						"result").toString());
				// Both values are stored in StringCodec-encoded form rather than as received.
				Config.secretKeyB = StringCodec.encode(object.getString("Secret_Key").toString());
				Config.secretKeyA = StringCodec.encode(object.getString("Application_Code").toString());
			} catch (Exception e){
					e.printStackTrace();
			}
		}

		if (imageResult != null){
			try{
					jsonObject = new JSONObject(StringCodec.decode(imageResult).toString());
					if (!ResponseChecker.checkResponse(jsonObject.get("errorcode")
								.toString(), activity.context)){
						return;
					}
					Gson gson = GsonProvider.getGson();
					// ShopIconListType2 carries List<ShopIconImageData>, so Gson builds typed
					// items for iconItems.
					Type type = new ShopIconListType2(this).getType();
					activity.iconItems = gson.fromJson(jsonObject.get("result").toString(), type);
					activity.iconAdapter = new ShopImageIconAdapter(activity.iconItems, activity.context);
					activity.iconGrid.setAdapter(activity.iconAdapter);
					// The listener reads iconItems through this handler's activity at click time,
					// so a later result that replaces iconItems changes what a tap selects.
					activity.iconGrid.setOnItemClickListener(new ShopIconItemClickListener2(this));
			} catch (Exception e) {
					e.printStackTrace();
			}
		}
		if (gmImageResult != null){
			try{
					jsonObject = new JSONObject(StringCodec.decode(gmImageResult).toString());
					if (!ResponseChecker.checkResponse(jsonObject.get("errorcode")
								.toString(), activity.context)){
						return;
					}
					// The decoded key replaces the billing key for the whole process.
					Config.publicKey = Config.billingKey = Config.billingPublicKey = StringCodec.decodeField(jsonObject.get("result").toString());
			} catch (Exception e){
					e.printStackTrace();
			}
		}
		if (vipResult != null){
			try{
				jsonObject = new JSONObject(StringCodec.decode(vipResult).toString());
				if (!ResponseChecker.checkResponse(jsonObject.get("errorcode")
							.toString(), activity.context)){
					return;
				}
				new DrawableMapper();
				// The integer level selects the menu button background through
				// DrawableMapper.getIconRes.
				activity.menuButton.setBackgroundResource(DrawableMapper.getIconRes(jsonObject.getInt("level")));
				activity.titleView.setText(
							"Amount:" +
									String.valueOf(jsonObject
											.getInt("current"))
									+ "/" +
									String.valueOf(jsonObject
											.getInt("completed")));
				// The shortfall is completed minus current, followed by the future value. For
				// example, completed 120 and current 30 give 90.
				activity.subtitleView.setText(
							"\u00a5" +
									String.valueOf(jsonObject
											.getInt("completed")
											- jsonObject
													.getInt("current"))
									+ "More To Become VIP" +
									String.valueOf(jsonObject
											.getInt("future")));
				// Progress is an integer percentage: current 30 of completed 120 gives 3000 / 120
				// = 25. A completed of 0 throws ArithmeticException, which the catch logs; by then
				// both texts are already set, and the vip list is not replaced.
				activity.progressBar.setMax(100);
				activity.progressBar.setProgress(jsonObject
							.getInt("current")
							* 100 / jsonObject
									.getInt("completed"));
				Gson gson = GsonProvider.getGson();
				Type type = new ShopVipImageListType(this).getType();
				activity.vipItems = gson.fromJson(jsonObject.get("result").toString(), type);
				activity.vipAdapter = new ShopVipHorizontalListViewAdapter(activity.context, activity.vipItems);
				activity.vipListView.setAdapter(activity.vipAdapter);
			} catch (Exception e){
				e.printStackTrace();
			}
		}
		
		// This block stores the account name and then starts the purchase flow for
		// activity.testSku. ShopIconItemClickListener2 sets testSku when an icon is tapped.
		if (gmCreateResult != null){
			try {
				jsonObject = new JSONObject(StringCodec.decode(gmCreateResult).toString());
				if (!ResponseChecker.checkResponse(jsonObject.get("errorcode")
							.toString(), activity.context)){
					return;
				}
				activity.accountName = String.valueOf(jsonObject.get("result"));
				activity.billingHelper.launchPurchaseFlow(activity.activity, activity.testSku, activity.queryListener, activity.packageName);
			} catch (Exception e){
					e.printStackTrace();
			}
		}

		if (gmPurchaseResult != null){
			try {
				jsonObject = new JSONObject(StringCodec.decode(gmPurchaseResult).toString());
				if (!ResponseChecker.checkResponse(jsonObject.get("errorcode")
							.toString(), activity.context)){
						return;
				}
				// Only the result strings "1" and "0" show a toast; any other value is passed over
				// silently.
				if ((String.valueOf(jsonObject.get("result")) == "1" )
							|| (String.valueOf(jsonObject.get("result")).equals("1"))){
					ToastUtils.showToast(activity.context, activity.context
								.getString(R.string.alipay_success));
				} else if ((String.valueOf(jsonObject.get("result")) == "0")
							|| (String.valueOf(jsonObject.get("result")).equals("0"))){
					ToastUtils.showToast(activity.context, activity.context
								.getString(R.string.alipay_error));
				}
			} catch (Exception e){
				e.printStackTrace();
			}
		}

		if (apImageResult != null){
			try {
				jsonObject = new JSONObject(StringCodec.decode(apImageResult).toString());
				if (!ResponseChecker.checkResponse(
							jsonObject.get("errorcode").toString(),
							activity.context)){
					return;
				}
				Gson gson = GsonProvider.getGson();
				Type type = new ShopIconListTypeC(this).getType();
				activity.aliPayItems = gson.fromJson(jsonObject.get("result").toString(), type);
				activity.aliPayAdapter = new ShopImageIconAliPayAdapter(activity.aliPayItems, activity.context);
				activity.aliPayGrid.setAdapter(activity.aliPayAdapter);
				activity.aliPayGrid.setOnItemClickListener(new ShopIconCClickListener(this));
			} catch (Exception e){
				e.printStackTrace();
			}
		}
		if (apCreateResult != null){
			try {
				jsonObject = new JSONObject(StringCodec.decode(apCreateResult).toString());
				if (!ResponseChecker.checkResponse(jsonObject.get("errorcode")
						.toString(), activity.context)){
					return;
				}
				// The Google Play, aliPay, payPal and mol create blocks each write accountName. If
				// several arrive in one message, the last one in this order wins.
				activity.accountName = String.valueOf(jsonObject.get("result"));
			} catch (Exception e){
				e.printStackTrace();
			}
		}

		if (ppImageResult != null){
			try {
				jsonObject = new JSONObject(StringCodec.decode(ppImageResult).toString());
				if (!ResponseChecker.checkResponse(jsonObject.get("errorcode")
						.toString(), activity.context)){
					return;
				}
				Gson gson = GsonProvider.getGson();
				Type type = new ShopIconListTypeD(this).getType();
				activity.payPalItems = gson.fromJson(jsonObject.get("result").toString(), type);
				activity.payPalAdapter = new ShopImageIconPayPalAdapter(activity.payPalItems, activity.context);
				activity.payPalGrid.setAdapter(activity.payPalAdapter);
				activity.payPalGrid.setOnItemClickListener(new ShopIconDClickListener(this));
			}
			catch (Exception e){
				e.printStackTrace();
			}
		}

		if (ppCreateResult != null){
			try {
				jsonObject = new JSONObject(StringCodec.decode(ppCreateResult).toString());
				if (!ResponseChecker.checkResponse(jsonObject.get("errorcode")
							.toString(), activity.context)){
					return;
				}
				activity.accountName = String.valueOf(jsonObject.get("result"));
			} catch (Exception e){
				e.printStackTrace();
			}
		}

		if (molImageResult != null){
			try {
				jsonObject = new JSONObject(StringCodec.decode(molImageResult).toString());
				if (!ResponseChecker.checkResponse(jsonObject.get("errorcode")
							.toString(), activity.context)){
					return;
				}
				Gson gson = GsonProvider.getGson();
				Type type = new ShopIconListTypeE(this).getType();
				activity.molItems = gson.fromJson(jsonObject.get("result").toString(), type);
				activity.molAdapter = new ShopImageIconMolAdapter(activity.molItems, activity.context);
				activity.molGrid.setAdapter(activity.molAdapter);
				activity.molGrid.setOnItemClickListener(new ShopIconEClickListener(this));
			} catch (Exception e){
				e.printStackTrace();
			}
		}
		if (molCreateResult != null){
			try {
				jsonObject = new JSONObject(StringCodec.decode(molCreateResult).toString());
				if (!ResponseChecker.checkResponse(jsonObject.get("errorcode")
							.toString(),
							activity.context)){
					return;
				}
				// The mol account name has Config.shopPackageAlt prepended, so a result of 42
				// becomes shopPackageAlt + "42".
				activity.accountName = Config.shopPackageAlt + String.valueOf(jsonObject.get("result"));
			} catch (Exception e){
				e.printStackTrace();
			}
		}

		// This line is reached only when no block returned early.
		super.handleMessage(msg);
	}
}
