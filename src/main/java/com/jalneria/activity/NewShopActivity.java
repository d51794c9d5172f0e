/*
 * Runs the shop screen. It loads item lists for several shop types, sends order, payment and
 * verification requests to the server, and drives in-app billing through BillingHelper. Almost
 * every request follows one pattern: check connectivity, build a URL from the stored user id,
 * start a JsonRequeatThreadGetResult thread that reports to the shared resultCallback under its
 * own result key, and often show a loading dialog. When offline, a toast replaces the request. The
 * static helpers read prefs, app, resultCallback and the dialogs from the activity, so they depend
 * on onCreate having set these. onActivityResult and onDestroy hand billing results and cleanup to
 * the helper.
 */
package com.jalneria.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.inapp.billing.iab.util.BillingHelper;
import com.inapp.billing.iab.util.OnConsumeFinishedListener;
import com.inapp.billing.iab.util.OnPurchaseFinishedListener;
import com.inapp.billing.iab.util.OnSetupFinishedListener;
import com.inapp.billing.iab.util.PurchaseRecord;
import com.jalneria.adapter.ShopImageIconAdapter;
import com.jalneria.adapter.ShopImageIconAliPayAdapter;
import com.jalneria.adapter.ShopImageIconMolAdapter;
import com.jalneria.adapter.ShopImageIconPayPalAdapter;
import com.jalneria.adapter.ShopVipHorizontalListViewAdapter;
import com.jalneria.application.MyApplication;
import com.jalneria.data.ShopIconImageData;
import com.jalneria.data.ShopVipImageData;
import com.jalneria.dialog.DialogManager;
import com.jalneria.download.Config;
import com.jalneria.download.NetworkUtils;
import com.jalneria.download.RequestUtils;
import com.jalneria.download.StringCodec;
import com.jalneria.download.ToastUtils;
import com.jalneria.horizontallistview.HorizontalListView;
import com.jalneria.webservice.JsonRequeatThreadGetResult;

import java.util.ArrayList;
import java.util.List;

public class NewShopActivity extends Activity {
	/**
	 * Static, so one value is shared by every instance and outlives any single activity. The
	 * product URL builders read it, and it stays empty until something assigns it.
	 */
	public static String shopProductParam = "";
	/**
	 * Goes with platformParam into the Google Play verify URL; both start empty.
	 */
	public static String channelParam = "";
	public static String platformParam = "";

	Context context = this;
	Activity activity = this;
	MyApplication app;
	SharedPreferences prefs;

	/**
	 * One handler receives the results of most requests here, and the result key sent with each
	 * request is what tells them apart. requestPayOrder is the exception and gives each order its
	 * own ShopResultHandler.
	 */
	ShopDataHandler resultCallback;
	private ImageButton backButton;
	ImageButton aliPayButton;
	ImageButton payPalButton;
	ImageButton molButton;
	private ImageButton vipButton;

	ImageButton buyButton1;
	ImageButton buyButton2;
	ImageButton buyButton3;
	ImageButton buyButton4;

	ShopImageIconAdapter defaultIconAdapter;
	ShopImageIconAliPayAdapter alipayIconAdapter;
	ShopImageIconPayPalAdapter paypalIconAdapter;
	ShopImageIconMolAdapter molIconAdapter;
	ShopVipHorizontalListViewAdapter vipAdapter;

	LinearLayout defaultContainer;
	LinearLayout vipContainer;
	LinearLayout alipayContainer;
	LinearLayout paypalContainer;
	LinearLayout molContainer;
	LinearLayout iconContainer;

	GridView defaultGrid;
	GridView alipayGrid;
	GridView paypalGrid;
	GridView molGrid;

	HorizontalListView vipListView;

	List<ShopIconImageData> alipayIcons;
	List<ShopIconImageData> paypalIcons;
	List<ShopIconImageData> molIcons;
	List<ShopIconImageData> defaultIcons;
	List<ShopVipImageData> vipImages;

	ProgressBar progressBar;

	/**
	 * All of these except vipRefreshDialog are created in onCreate. Several requests reuse the
	 * same dialog; for example, loadMolDialog is shown by the pay, confirm, type-two and type-four
	 * requests.
	 */
	Dialog loadShopDialog;
	Dialog loadAliPayDialog;
	Dialog initDialog;
	Dialog loadPayPalDialog;
	Dialog loadMolDialog;
	Dialog vipRefreshDialog;

	private TextView totalAmountText;
	private View.OnClickListener clickListener = new ShopTabClickListener(this);
	TextView balanceText;
	TextView pointsText;

	// billing 相关参数
	BillingHelper billingHelper;

	String billingKey;

	ArrayList<String> purchasedSkus;

	/**
	 * Set true as soon as billing setup starts, and set false when the type-two list is requested.
	 */
	boolean billingReady;

	/**
	 * Requests the type-one shop list. onCreate calls it after resultCallback and loadShopDialog
	 * exist, because it uses both.
	 */
	final void loadShopData() {
		String url;
		if (NetworkUtils.isNetworkConnected(this)) {
			url = RequestUtils.buildShopUrl(Config.typeOne);
			new Thread(new JsonRequeatThreadGetResult(context,
					app, resultCallback, url, Config.shopImageResultKey)).start();
			loadShopDialog.show();
		} else {
			ToastUtils.showToast(context,
					context.getString(R.string.error_connect));
		}
	}

	/**
	 * The product requests share one shape: the URL is built from an action, the stored user id (0
	 * if none) and the static shopProductParam. Only the action, the result key and the dialog
	 * differ between them.
	 */
	static void requestProductOrder(NewShopActivity activity) {
		if (NetworkUtils.isNetworkConnected(activity)) {
			String url = RequestUtils.buildProductUrl(Config.productOrderAction,
					String.valueOf(activity.prefs.getInt("id", 0)), shopProductParam);
			new Thread(new JsonRequeatThreadGetResult(activity, activity.app,
					activity.resultCallback, url, Config.productOrderResultKey)).start();
			activity.loadPayPalDialog.show();
		} else {
			ToastUtils.showToast(activity.context,
					activity.context.getString(R.string.error_connect));
		}
	}

	static void requestProductPay(NewShopActivity activity) {
		if (NetworkUtils.isNetworkConnected(activity)) {
			String url = RequestUtils.buildProductUrl(Config.productPayAction,
					String.valueOf(activity.prefs.getInt("id", 0)), shopProductParam);
			new Thread(new JsonRequeatThreadGetResult(activity, activity.app,
					activity.resultCallback, url, Config.productPayResultKey)).start();
			activity.loadMolDialog.show();
		} else {
			ToastUtils.showToast(activity.context,
					activity.context.getString(R.string.error_connect));
		}
	}

	static void requestProductConfirm(NewShopActivity activity) {
		if (NetworkUtils.isNetworkConnected(activity)) {
			String url = RequestUtils.buildProductUrl(Config.productConfirmAction,
					String.valueOf(activity.prefs.getInt("id", 0)), shopProductParam);
			new Thread(new JsonRequeatThreadGetResult(activity, activity.app,
					activity.resultCallback, url, Config.productConfirmResultKey)).start();
			activity.loadMolDialog.show();
		} else {
			ToastUtils.showToast(activity.context,
					activity.context.getString(R.string.error_connect));
		}
	}

	/**
	 * Sends the finished purchase for checking, together with the user id, the static channel and
	 * platform values and the device id. No dialog is shown while the reply is pending.
	 */
	static void requestGooglePayVerify(NewShopActivity activity, PurchaseRecord purchase) {
		if (NetworkUtils.isNetworkConnected(activity)) {
			String url = RequestUtils.buildGooglePayVerifyUrl(String.valueOf(activity.prefs.getInt("id", 0)),
					channelParam, platformParam, RequestUtils.saveDeviceId(activity.context), purchase);
			new Thread(new JsonRequeatThreadGetResult(activity, activity.app,
					activity.resultCallback, url, Config.googlePayVerifyResultKey)).start();
		} else {
			ToastUtils.showToast(activity.context,
					activity.context.getString(R.string.error_connect));
		}
	}

	/**
	 * Signs its own query instead of using a RequestUtils builder. The uid is encrypted and
	 * encoded the same way as in the nickname request. payType and shopId are inserted as given.
	 * The result goes to a new ShopResultHandler that holds payType, not to resultCallback.
	 */
	static void requestPayOrder(NewShopActivity activity, String payType, String shopId) {
		if (NetworkUtils.isNetworkConnected(activity)) {
			String uid = String.valueOf(activity.prefs.getInt("id", 0));
			String productId = Config.productId;
			String channelId = Config.channelId;
			String encodedUid = String.valueOf(StringCodec.encode(StringCodec.encrypt(uid)));
			// 签名由请求地址和参数计算
			String token = RequestUtils.md5("{[(*" + Config.serverUrl + Config.payOrderAction
					+ "uidx=" + encodedUid + "&paytype=" + payType + "&shopId=" + shopId
					+ "&productId=" + productId + "&channelId=" + channelId + "*)]}");
			// Both the signed text and the URL join serverUrl directly to payOrderAction without
			// servicePath. The two must keep identical parameters in the same order.
			String url = Config.serverUrl + Config.payOrderAction
					+ "uidx=" + encodedUid + "&paytype=" + payType + "&shopId=" + shopId
					+ "&productId=" + productId + "&channelId=" + channelId + "&token=" + token;
			new Thread(new JsonRequeatThreadGetResult(activity.context, activity.app,
					new ShopResultHandler(activity, payType), url, Config.payOrderResultKey)).start();
		} else {
			ToastUtils.showToast(activity.context,
					activity.context.getString(R.string.error_connect));
		}
	}

	/**
	 * billingReady is set before setup finishes, so it means setup was started, not that it
	 * succeeded. Each call builds a new helper and replaces the field. setupFinishedListener is
	 * already set because field initializers run when the activity is constructed.
	 */
	static void startBillingSetup(NewShopActivity activity) {
		activity.billingReady = true;
		activity.billingKey = Config.billingKey;
		Log.d("inApp", "创建IAB helper...");
		activity.billingHelper = new BillingHelper(activity, activity.billingKey);
		activity.billingHelper.enableDebugLogging();
		Log.d("inApp", "开始初始化数据...");
		activity.billingHelper.startSetup(activity.setupFinishedListener);
	}

	/**
	 * Fetches the user's shop info under userShopInfoResultKey and shows loadAliPayDialog while it
	 * waits.
	 */
	static void requestUserShopInfo(NewShopActivity activity) {
		if (NetworkUtils.isNetworkConnected(activity)) {
			String url = RequestUtils.buildUserShopInfoUrl(String.valueOf(activity.prefs.getInt("id", 0)));
			new Thread(new JsonRequeatThreadGetResult(activity.context, activity.app,
					activity.resultCallback, url, Config.userShopInfoResultKey)).start();
			activity.loadAliPayDialog.show();
		} else {
			ToastUtils.showToast(activity.context,
					activity.context.getString(R.string.error_connect));
		}
	}

	/**
	 * Requests the type-three list and reuses loadPayPalDialog as its loading indicator.
	 */
	static void loadTypeThreeShopData(NewShopActivity activity) {
		if (NetworkUtils.isNetworkConnected(activity)) {
			String url = RequestUtils.buildShopUrl(Config.typeThree);
			new Thread(new JsonRequeatThreadGetResult(activity.context, activity.app,
					activity.resultCallback, url, Config.typeThreeResultKey)).start();
			activity.loadPayPalDialog.show();
		} else {
			ToastUtils.showToast(activity.context,
					activity.context.getString(R.string.error_connect));
		}
	}

	static void loadTypeTwoShopData(NewShopActivity activity) {
		// Clears billingReady before checking the network, so it is false afterwards whether or
		// not the request is sent.
		activity.billingReady = false;
		if (NetworkUtils.isNetworkConnected(activity)) {
			String url = RequestUtils.buildShopUrl(Config.typeTwo);
			new Thread(new JsonRequeatThreadGetResult(activity.context, activity.app,
					activity.resultCallback, url, Config.typeTwoResultKey)).start();
			activity.loadMolDialog.show();
		} else {
			ToastUtils.showToast(activity.context,
					activity.context.getString(R.string.error_connect));
		}
	}

	/**
	 * Same as the type-two request, except for the type and result key, and it leaves billingReady
	 * unchanged.
	 */
	static void loadTypeFourShopData(NewShopActivity activity) {
		if (NetworkUtils.isNetworkConnected(activity)) {
			String url = RequestUtils.buildShopUrl(Config.typeFour);
			new Thread(new JsonRequeatThreadGetResult(activity.context, activity.app,
					activity.resultCallback, url, Config.typeFourResultKey)).start();
			activity.loadMolDialog.show();
		} else {
			ToastUtils.showToast(activity.context,
					activity.context.getString(R.string.error_connect));
		}
	}

	/**
	 * Same shape as the other product requests, but shows no dialog.
	 */
	static void requestProductInfo(NewShopActivity activity) {
		if (NetworkUtils.isNetworkConnected(activity)) {
			String url = RequestUtils.buildProductUrl(Config.productInfoAction,
					String.valueOf(activity.prefs.getInt("id", 0)), shopProductParam);
			new Thread(new JsonRequeatThreadGetResult(activity, activity.app,
					activity.resultCallback, url, Config.productInfoResultKey)).start();
		} else {
			ToastUtils.showToast(activity.context,
					activity.context.getString(R.string.error_connect));
		}
	}

	// Google Play runs the billing flow; the other channels order on the server.
	final void payWithBilling() {
		startBillingSetup(this);
	}

	/**
	 * Server-side channels map as follows: payWithAliPay to the pay request, payWithPayPal to the
	 * confirm request, payWithMol to the info request. All read shopProductParam, so it must be
	 * set before any of them is called.
	 */
	final void payWithAliPay() {
		requestProductPay(this);
	}

	final void payWithPayPal() {
		requestProductConfirm(this);
	}

	final void payWithMol() {
		requestProductInfo(this);
	}

	/**
	 * Passing null as the neutral button's listener means OK just dismisses the dialog. The
	 * message is also logged under the inApp tag.
	 */
	final void showErrorDialog(String message) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(message);
		builder.setNeutralButton("OK", null);
		Log.d("inApp", "弹出错误框: " + message);
		builder.create().show();
	}

	/**
	 * Matches when the purchase's developer payload equals productPackage, ignoring case. A null
	 * payload gives false, because equalsIgnoreCase returns false for null.
	 */
	final boolean isSameProduct(PurchaseRecord purchase) {
		String boughtProduct = purchase.getDeveloperPayload();
		if (productPackage.equalsIgnoreCase(boughtProduct)) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The billing helper sees the result first. Only a result it does not handle goes on to
		// the default Activity handling.
		if (!billingHelper.handleActivityResult(requestCode, resultCode, data)) {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	/**
	 * The value isSameProduct compares each purchase's developer payload against.
	 */
	String productPackage = "cn.fentavik.together";

	String testSku = "test_01";

	boolean isBillingSetup = false;
	boolean isVipLoaded = false;
	boolean purchaseInProgress = false;
	String selectedPayType = "1";
	
	/**
	 * This listener and the three billing listeners below are created with the activity and keep a
	 * reference to this instance.
	 */
	View.OnClickListener vipClickListener = new ShopOptionClickListener(
			NewShopActivity.this);

	OnPurchaseFinishedListener purchaseFinishedListener = new ShopPurchaseListener(this);

	OnConsumeFinishedListener consumeFinishedListener = new ShopConsumeListener(this);
	OnSetupFinishedListener setupFinishedListener = new ShopSetupListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.view_newshop); 
		app = (MyApplication) getApplicationContext();
		// prefs must be set before loadShopData and the request helpers, which read the user id
		// and totalamount from it.
		prefs = getSharedPreferences(Config.myProfileAction, Context.MODE_PRIVATE);
	
		// Created before any request starts, because every request thread started here reports to
		// it.
		resultCallback = new ShopDataHandler(this);
		// All loading dialogs are created before the first request, so the request methods can
		// show them without null checks.
		initDialog=new DialogManager().show(NewShopActivity.this,getString(R.string.loading));
		loadShopDialog =new DialogManager().show(NewShopActivity.this,getString(R.string.loading));
		loadAliPayDialog =new DialogManager().show(NewShopActivity.this,getString(R.string.loading));
		loadPayPalDialog =new DialogManager().show(NewShopActivity.this,getString(R.string.loading));
		loadMolDialog =new DialogManager().show(NewShopActivity.this,getString(R.string.loading));

		alipayIcons = new ArrayList<ShopIconImageData>();
		paypalIcons = new ArrayList<ShopIconImageData>();
		molIcons = new ArrayList<ShopIconImageData>();
		vipImages = new ArrayList<ShopVipImageData>();
		defaultIcons = new ArrayList<ShopIconImageData>();

		defaultGrid = (GridView) findViewById(R.id.gridview1);
		alipayGrid  = (GridView) findViewById(R.id.gridview2);
		paypalGrid  = (GridView) findViewById(R.id.gridview3);
		molGrid     = (GridView) findViewById(R.id.gridview4);
		vipListView=(HorizontalListView) findViewById(R.id.listView1);
		
		totalAmountText =(TextView) findViewById(R.id.shop_totalamount);
		backButton =(ImageButton)findViewById(R.id.shop_back_image);
		aliPayButton=(ImageButton)findViewById(R.id.shop_alipay_image);
		payPalButton=(ImageButton)findViewById(R.id.shop_paypal_image);
		buyButton1=(ImageButton)findViewById(R.id.shop_buy1_image);
		buyButton2=(ImageButton)findViewById(R.id.shop_buy2_image);
		buyButton3=(ImageButton)findViewById(R.id.shop_buy3_image);
		buyButton4=(ImageButton)findViewById(R.id.shop_buy4_image);
		alipayContainer = (LinearLayout)findViewById(R.id.container2);
		paypalContainer = (LinearLayout)findViewById(R.id.container3);
		molContainer = (LinearLayout)findViewById(R.id.container4);
		iconContainer = (LinearLayout)findViewById(R.id.container6);
		buyButton1.setOnClickListener(clickListener);
		buyButton2.setOnClickListener(clickListener);
		buyButton3.setOnClickListener(clickListener);
		buyButton4.setOnClickListener(clickListener);
		defaultContainer=(LinearLayout)findViewById(R.id.container1);
		vipContainer=(LinearLayout)findViewById(R.id.container7);
		backButton.setOnClickListener(clickListener);
		aliPayButton.setOnClickListener(clickListener);
		payPalButton.setOnClickListener(clickListener);
		// Shows the stored total amount, or 0 if none is stored.
		totalAmountText.setText(String.valueOf(prefs.getInt("totalamount",0)));	

		molButton = (ImageButton) findViewById(R.id.shop_mol_image);
		vipButton=(ImageButton)findViewById(R.id.shop_vip_image);
		balanceText=(TextView) findViewById(R.id.shop_balance);
		pointsText =(TextView) findViewById(R.id.shop_points);
		progressBar =(ProgressBar)findViewById(R.id.progressbar);

		vipButton.setOnClickListener(clickListener);
		
		// Starts two requests that run in parallel: the type-one list, and, when online, the
		// Google Play key under googlePayImageResultKey. When offline, loadShopData and the else
		// branch below each show a toast.
		loadShopData();
		if(NetworkUtils.isNetworkConnected(this)){
			String key;
			key =RequestUtils.buildGooglePayKeyUrl(String.valueOf(prefs.getInt("id",0)));
			//使用自定义子线程获取json结果
			Runnable getJsonRequest = new JsonRequeatThreadGetResult(context, app, resultCallback, key, Config.googlePayImageResultKey);
			//开启子线程
			new Thread(getJsonRequest).start();
		}else{
			//显示错误网络Toast
			ToastUtils.showToast(context, context.getString(R.string.error_connect));
		}
		
		
		// ShopPopupDialog receives the activity and then the context twice.
		if(vipRefreshDialog == null) {
			vipRefreshDialog = new ShopPopupDialog(
					this, 
					context, 
					context
			);
		}

	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Disposing and clearing the helper releases its billing resources. The null check covers
		// an activity in which billing was never started.
		if (billingHelper != null) {
			billingHelper.dispose();
			billingHelper = null;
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
