/*
 * Runs one in-app purchase of a shop item in a fixed chain: billing setup, inventory query, server
 * order creation, purchase flow, server verification, then consumption. onCreate reads the price
 * and shop id from the intent and starts the helper. Each later step is triggered from a listener
 * class or ResponseHandler that holds this activity and reads or writes its package-visible
 * fields, such as orderId, productId and iabHelper.
 */
package cn.fentavik.together;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import com.inapp.billing.iab.util.BillingHelper;
import com.inapp.billing.iab.util.OnConsumeFinishedListener;
import com.inapp.billing.iab.util.OnPurchaseFinishedListener;
import com.inapp.billing.iab.util.OnQueryFinishedListener;
import com.inapp.billing.iab.util.PurchaseRecord;
import com.jalneria.application.MyApplication;
import com.jalneria.download.Config;
import com.jalneria.download.RequestUtils;
import com.jalneria.dialog.DialogManager;
import com.jalneria.webservice.JsonRequeatThreadGetResult;

import java.util.ArrayList;

public class GooglePayPurchaseActivity extends Activity {
	Context context = this;
	Activity activity = this;
	MyApplication app;
	SharedPreferences prefs;
	ResponseHandler handler;
	Dialog progressDialog;

	String money;
	String shopId;
	String orderId;// 购买记录Id
	/**
	 * Fixed payload sent with the purchase and compared case-insensitively in
	 * verifyDeveloperPayload; both ends must use this same value.
	 */
	String developerPayload = "cn.fentavik.together";
	String productId = "test_01"; // 产品ID
	// app 的公钥.
	private String publicKey;

	// 变量用来追踪 in-app billing 不同curl的状态.
	boolean setupReady = false;
	boolean consumeBusy = false;
	boolean inventoryQueried = false;

	// IAB Helper 类的实例.
	BillingHelper iabHelper;
	ArrayList<String> skuList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.inapp);

		app = (MyApplication) getApplication();
		prefs = getSharedPreferences(Config.myProfileAction,
				MODE_PRIVATE);
		handler = new ResponseHandler(this);
		money = getIntent().getStringExtra("money");
		shopId = getIntent().getStringExtra("shopId");
		// Replaces the default: the product id is Config.shopPackage followed by the shop id, so
		// shopId "5" gives the package text plus "5". A missing extra makes shopId null, and the
		// id then ends in "null".
		productId = Config.shopPackage + shopId;
		progressDialog = new DialogManager().show(this,
				getString(R.string.purchaseing));
		publicKey = Config.publicKey;

		Log.d("inApp", "创建IAB helper...");
		iabHelper = new BillingHelper(GooglePayPurchaseActivity.this,
				publicKey);

		iabHelper.enableDebugLogging();
		Log.d("inApp", "开始初始化数据...");
		iabHelper.startSetup(new SetupFinishedListener(this));

	}

	// 查询结束
	OnQueryFinishedListener queryListener = new QueryFinishedListener(this);

	// 购买结束, 尝试消耗物品
	OnPurchaseFinishedListener purchaseListener = new PurchaseFinishedListener(this);

	// 处理物品消耗完成
	OnConsumeFinishedListener consumeListener = new ConsumeFinishedListener(this);

	// 向服务器请求创建订单
	static void requestCreateOrder(GooglePayPurchaseActivity activity) {
		// The user id comes from prefs key "id" and falls back to 0 when absent; the request runs
		// on a new thread and its reply reaches handler under the create-order key.
		String uidPath = RequestUtils.buildProductUrl(Config.createOrderPath,
				String.valueOf(activity.prefs.getInt("id", 0)), activity.shopId);
		new Thread(new JsonRequeatThreadGetResult(activity, activity.app,
				activity.handler, uidPath, Config.googlePayCreateListResultKey))
				.start();
	}

	// 向服务器提交购买结果
	static void requestPurchaseResult(GooglePayPurchaseActivity activity,
			PurchaseRecord purchase) {
		// Sends the user id, the orderId stored from the create-order reply, the price and the
		// device id with the purchase, so it must run after ResponseHandler has set orderId.
		String payPath = RequestUtils.buildGooglePayVerifyUrl(
				String.valueOf(activity.prefs.getInt("id", 0)),
				activity.orderId, activity.money,
				RequestUtils.saveDeviceId(activity.context), purchase);
		new Thread(new JsonRequeatThreadGetResult(activity, activity.app,
				activity.handler, payPath,
				Config.googlePayPurchaseSuccessResultKey)).start();
	}

	// 展示错误提示信息
	void showError(String message) {
		Log.e("inApp", "**** complain: " + message);
		AlertDialog.Builder bld = new AlertDialog.Builder(this);
		bld.setMessage(message);
		bld.setNeutralButton("OK", null);
		Log.d("inApp", "弹出错误框: " + message);
		bld.create().show();
	}

	// 验证购买的 developer payload
	boolean verifyDeveloperPayload(PurchaseRecord p) {
		System.out.println("p.getDeveloperPayload(): " + p.getDeveloperPayload());
		// A null payload on the purchase gives false, since equalsIgnoreCase rejects null.
		return developerPayload.equalsIgnoreCase(p.getDeveloperPayload());
	}

	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		Log.d("inApp", "onActivityResult(" + requestCode + "," + resultCode
				+ "," + data);

		// The helper returns true when the result belongs to its purchase flow; anything else goes
		// to the default handling.
		if (iabHelper.handleActivityResult(requestCode, resultCode, data)) {
			Log.d("inApp", "onActivityResult结果已被IABUtil处理.");
		} else {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// 很重要: 正确关闭上次创建的iab helper.
		if (iabHelper != null) {
			iabHelper.dispose();
			// Cleared after dispose so the null check prevents a second dispose on the same
			// helper.
			iabHelper = null;
		}
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}
}
