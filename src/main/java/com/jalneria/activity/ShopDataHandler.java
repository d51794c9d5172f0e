/*
 * Applies shop-screen server replies that arrive as a message Bundle. Each Config key may carry an
 * encoded JSON reply, and every one that is present is decoded, checked for its errorcode, then
 * applied to the activity's fields, views or static parameters. The blocks run in a fixed order:
 * MOL config, order finish, shop icons, public key, VIP, billing order, billing finish, AliPay
 * icons and order, PayPal icons and order, then the two MOL orders. The icon lists filled here are
 * the ones the grid click listeners later read by position. A parse error in one block is printed,
 * and the next block still runs.
 */
package com.jalneria.activity;

import android.os.Handler;
import android.os.Message;

import com.jalneria.R;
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

import org.json.JSONObject;

final class ShopDataHandler extends Handler {
	final NewShopActivity activity;

	ShopDataHandler(NewShopActivity shopActivity) {
		this.activity = shopActivity;
	}

	@Override
	public final void handleMessage(Message message) {
		// getString returns null for an absent key, and a null value skips its block below, so one
		// message may carry any mix of replies.
		String string = message.getData().getString(Config.shopIconKey);
		String string2 = message.getData().getString(Config.vipKey);
		String string3 = message.getData().getString(Config.publicKeyResultKey);
		String string4 = message.getData().getString(Config.billingOrderKey);
		String string5 = message.getData().getString(Config.billingFinishKey);
		String string6 = message.getData().getString(Config.aliPayIconKey);
		String string7 = message.getData().getString(Config.aliPayOrderKey);
		String string8 = message.getData().getString(Config.payPalIconKey);
		String string9 = message.getData().getString(Config.payPalOrderKey);
		String string10 = message.getData().getString(Config.molConfigKey);
		String string11 = message.getData().getString(Config.molIconKey);
		String string12 = message.getData().getString(Config.molOrderKey);
		String string13 = message.getData().getString(Config.molAltOrderKey);
		// The shop order reply is handled by ShopResultHandler. Reading it here changes nothing.
		message.getData().getString(Config.shopOrderKey);
		String string14 = message.getData().getString(Config.orderFinishKey);
		// Every message closes whichever loading dialogs are showing, even if its own block later
		// fails. The null checks cover dialogs that were never created.
		if (this.activity.loadShopDialog != null && this.activity.loadShopDialog.isShowing()) {
			this.activity.loadShopDialog.dismiss();
		}
		if (this.activity.loadAliPayDialog != null && this.activity.loadAliPayDialog.isShowing()) {
			this.activity.loadAliPayDialog.dismiss();
		}
		if (this.activity.loadPayPalDialog != null && this.activity.loadPayPalDialog.isShowing()) {
			this.activity.loadPayPalDialog.dismiss();
		}
		if (this.activity.loadMolDialog != null && this.activity.loadMolDialog.isShowing()) {
			this.activity.loadMolDialog.dismiss();
		}
		// A response that fails the error code check ends the handling of the whole message
		if (string10 != null) {
			try {
				// The MOL config result is itself a JSON object. Its Secret_Key and
				// Application_Code strings are each decoded and stored in static Config fields
				// that the whole process shares.
				JSONObject jSONObject = new JSONObject(StringCodec.decodeResponse(
								string10).toString());
				if (!ResponseChecker.checkResponse(jSONObject.get("errorcode")
						.toString(), this.activity.context)) {
					return;
				}
				JSONObject jSONObject2 = new JSONObject(jSONObject.get(
						"result").toString());
				Config.secretKey = StringCodec.decodeField(jSONObject2.getString( "Secret_Key").toString());
				Config.applicationCode = StringCodec.decodeField(jSONObject2.getString("Application_Code").toString());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		if (string14 != null) {
			try {
				JSONObject jSONObject = new JSONObject(StringCodec.decodeResponse(
						string14).toString());
				if (!ResponseChecker.checkResponse(jSONObject.get("errorcode")
						.toString(), this.activity.context)) {
					return;
				}
				// The order-finish reply is only validated: the result object is parsed and then
				// discarded, so a result that is not an object just reaches the catch.
				new JSONObject(jSONObject.get("result").toString());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		if (string != null) {
			try {
				JSONObject jSONObject = new JSONObject(StringCodec.decodeResponse(
						string).toString());
				if (!ResponseChecker.checkResponse(jSONObject.get("errorcode")
						.toString(), this.activity.context)) {
					return;
				}
				// The shop icon list is stored in alipayIcons, and ShopIconItemClickListener reads
				// it by the tapped grid position. The list and the adapter built from it must
				// therefore describe the same items.
				this.activity.alipayIcons = GsonProvider.getGson()
						.fromJson(
								jSONObject.get("result").toString(),
								new ShopIconListType(this).getType());
				this.activity.defaultIconAdapter = new ShopImageIconAdapter(
						this.activity.alipayIcons, this.activity.context);
				this.activity.defaultGrid.setAdapter(this.activity.defaultIconAdapter);
				this.activity.defaultGrid.setOnItemClickListener(new ShopIconItemClickListener(this)); // 点击购买框
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		if (string3 != null) {
			try {
				JSONObject jSONObject = new JSONObject(StringCodec.decodeResponse(
						string3).toString());
				if (!ResponseChecker.checkResponse(jSONObject.get("errorcode")
						.toString(), this.activity.context)) {
					return;
				}
				// The decoded public key replaces the billing key for the whole process.
				Config.publicKey = Config.billingKey = Config.billingPublicKey = StringCodec.decodeField(jSONObject.get("result").toString());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		if (string2 != null) {
			try {
				JSONObject jSONObject = new JSONObject(StringCodec.decodeResponse(
						string2).toString());
				if (!ResponseChecker.checkResponse(jSONObject.get("errorcode")
						.toString(), this.activity.context)) {
					return;
				}
				new DrawableMapper();
				// The VIP level chooses the background drawable for molButton through
				// DrawableMapper.
				this.activity.molButton.setBackgroundResource( DrawableMapper.getIconRes(jSONObject.getInt("level"))); // 设置VIP顶图标资源
				// The balance text is the balance label followed by current/completed, so current
				// 30 and completed 120 show the label then 30/120.
				this.activity.balanceText.setText( new StringBuilder(String.valueOf(this.activity.context.getString(R.string.balance))).append(
										String.valueOf(jSONObject.getInt("current"))).append("/").append(
										String.valueOf(jSONObject.getInt("completed"))).toString()); // 设置vip土豪值
				// The remaining points are completed minus current, for example 120 - 30 = 90. The
				// future-level label and the future level value follow them.
				this.activity.pointsText.setText(new StringBuilder( String.valueOf(this.activity.context .getString(R.string.have_points))) .append(String .valueOf(jSONObject .getInt("completed") - jSONObject.getInt("current"))) .append( this.activity.context .getString(R.string.future_level)).append( String.valueOf(jSONObject .getInt("future"))) .toString()); // 设置当前vip等级还需享领值
				this.activity.progressBar.setMax(100); // 设置vip进度条
				// The progress is a percentage with integer division: current 30 of completed 120
				// gives 3000 / 120 = 25. If completed is 0, the division throws
				// ArithmeticException, the catch takes it, and the VIP list below is not set.
				this.activity.progressBar.setProgress( (jSONObject.getInt("current") * 100) / jSONObject.getInt("completed")); // 设置vip显示进度
				// The VIP image list comes from the same reply's result field as the counters
				// above.
				this.activity.vipImages = GsonProvider.getGson().fromJson( jSONObject.get("result").toString(), new ShopVipListType(this).getType()); 
				this.activity.vipAdapter = new ShopVipHorizontalListViewAdapter( this.activity.context, this.activity.vipImages);
				this.activity.vipListView.setAdapter(this.activity.vipAdapter); // 设定VIP图标
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		if (string4 != null) {
			try {
				JSONObject jSONObject = new JSONObject(StringCodec.decodeResponse(
						string4).toString());
				if (!ResponseChecker.checkResponse(jSONObject.get("errorcode")
						.toString(), this.activity.context)) {
					return;
				}
				// The billing order result is saved in the static channelParam, then the billing
				// purchase flow is launched for testSku with the activity's purchase listener and
				// productPackage.
				NewShopActivity.channelParam = String.valueOf(jSONObject
						.get("result"));
				this.activity.billingHelper.launchPurchaseFlow(this.activity.activity,
						this.activity.testSku,
						this.activity.purchaseFinishedListener,
						this.activity.productPackage);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		if (string5 != null) {
			try {
				JSONObject jSONObject = new JSONObject(StringCodec.decodeResponse(
						string5).toString());
				if (!ResponseChecker.checkResponse(jSONObject.get("errorcode")
						.toString(), this.activity.context)) {
					return;
				}
				// A result of "1" shows the success toast and "0" the error toast. Any other value
				// shows no toast, but the dialog and the activities are still closed below.
				if (String.valueOf(jSONObject.get("result")) == "1"
						|| String.valueOf(jSONObject.get("result"))
								.equals("1")) {
					ToastUtils.showToast( this.activity.context, this.activity.context.getString(R.string.alipay_success));
				} else if (String.valueOf(jSONObject.get("result")) == "0"
						|| String.valueOf(jSONObject.get("result"))
								.equals("0")) {
					ToastUtils.showToast(this.activity.context, this.activity.context.getString(R.string.alipay_error));
				}
				// This closes the VIP refresh dialog that ShopIconItemClickListener shows on a
				// shop icon tap.
				this.activity.vipRefreshDialog.dismiss();
				// Adding the shop activity to the shared list lets the loop finish it together
				// with every other tracked activity. The list is then emptied so no finished
				// activity stays referenced.
				this.activity.app.activityList.add(this.activity);
				for (int i = 0; i < this.activity.app.activityList.size(); i++) {
					this.activity.app.activityList.get(i).finish();
				}
				this.activity.app.activityList.clear();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		if (string6 != null) {
			try {
				JSONObject jSONObject = new JSONObject(StringCodec.decodeResponse(
						string6).toString());
				if (!ResponseChecker.checkResponse(jSONObject.get("errorcode")
						.toString(), this.activity.context)) {
					return;
				}
				// The AliPay icon list is stored in paypalIcons, which ShopAliPayItemClickListener
				// reads by position.
				this.activity.paypalIcons = GsonProvider.getGson().fromJson( jSONObject.get("result").toString(), new ShopAliPayListType(this).getType());
				this.activity.alipayIconAdapter = new ShopImageIconAliPayAdapter( this.activity.paypalIcons, this.activity.context);
				this.activity.alipayGrid.setAdapter(this.activity.alipayIconAdapter); // 支付宝
				this.activity.alipayGrid.setOnItemClickListener(new ShopAliPayItemClickListener(this));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		if (string7 != null) {
			try {
				JSONObject jSONObject = new JSONObject(StringCodec.decodeResponse(
						string7).toString());
				if (!ResponseChecker.checkResponse(jSONObject.get("errorcode")
						.toString(), this.activity.context)) {
					return;
				}
				// The AliPay order result overwrites channelParam, just as the billing, PayPal and
				// MOL order replies do. When one message carries several of them, the last block
				// to run wins.
				NewShopActivity.channelParam = String.valueOf(jSONObject
								.get("result"));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		if (string8 != null) {
			try {
				JSONObject jSONObject = new JSONObject(StringCodec.decodeResponse(
						string8).toString());
				if (!ResponseChecker.checkResponse(jSONObject.get("errorcode")
						.toString(), this.activity.context)) {
					return;
				}
				// The PayPal icon list is stored in molIcons, which ShopPayPalItemClickListener
				// reads by position.
				this.activity.molIcons = GsonProvider.getGson().fromJson( jSONObject.get("result").toString(), new ShopPayPalListType(this).getType());
				this.activity.paypalIconAdapter = new ShopImageIconPayPalAdapter( this.activity.molIcons, this.activity.context);
				this.activity.paypalGrid.setAdapter(this.activity.paypalIconAdapter);
				this.activity.paypalGrid.setOnItemClickListener(new ShopPayPalItemClickListener(this));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		if (string9 != null) {
			try {
				JSONObject jSONObject = new JSONObject(StringCodec.decodeResponse(
						string9).toString());
				if (!ResponseChecker.checkResponse(jSONObject.get("errorcode")
						.toString(), this.activity.context)) {
					return;
				}
				NewShopActivity.channelParam = String.valueOf(jSONObject
								.get("result"));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		if (string11 != null) {
			try {
				JSONObject jSONObject = new JSONObject(StringCodec.decodeResponse(
						string11).toString());
				if (!ResponseChecker.checkResponse(jSONObject.get("errorcode")
						.toString(), this.activity.context)) {
					return;
				}
				// The MOL icon list is stored in defaultIcons, which ShopMolItemClickListener
				// reads by position.
				this.activity.defaultIcons = GsonProvider.getGson()
						.fromJson(
								jSONObject.get("result").toString(),
								new ShopMolListType(this).getType());
				this.activity.molIconAdapter = new ShopImageIconMolAdapter( this.activity.defaultIcons, this.activity.context);
				this.activity.molGrid.setAdapter(this.activity.molIconAdapter);
				this.activity.molGrid
						.setOnItemClickListener(new ShopMolItemClickListener(this));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		if (string12 != null) {
			try {
				JSONObject jSONObject = new JSONObject(StringCodec.decodeResponse(
						string12).toString());
				if (!ResponseChecker.checkResponse(jSONObject.get("errorcode")
						.toString(), this.activity.context)) {
					return;
				}
				// For MOL orders, channelParam is Config.molResultPrefix followed by the result,
				// so a result of 1057 gives the prefix then 1057.
				NewShopActivity.channelParam = new StringBuilder(String
						.valueOf(Config.molResultPrefix)).append(
						String.valueOf(jSONObject.get("result"))).toString();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		if (string13 != null) {
			try {
				JSONObject jSONObject = new JSONObject(StringCodec.decodeResponse(
						string13).toString());
				if (!ResponseChecker.checkResponse(jSONObject.get("errorcode")
						.toString(), this.activity.context)) {
					return;
				}
				// The alternate MOL order reply builds channelParam in the same way and runs after
				// the one above, so its value is the one kept.
				NewShopActivity.channelParam = new StringBuilder( String.valueOf(Config.molResultPrefix)).append(
						String.valueOf(jSONObject.get("result"))).toString();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		super.handleMessage(message);
	}
}
