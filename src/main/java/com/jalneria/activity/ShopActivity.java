/*
 * Shop screen that loads catalog, payment-key and user data from a server and hosts Google in-app
 * billing. Each request method checks connectivity, builds a URL and starts a
 * JsonRequeatThreadGetResult thread. The thread reports to the one shared ShopDataHandler2 under a
 * result key that names the request. Most request methods also show a loading dialog; when the
 * device is offline they show a network-error toast instead. onCreate wires the views, then starts
 * the shop-data request and two key requests. Billing is set up only through setupBilling, and the
 * helper it creates is used by onActivityResult and released in onDestroy.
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
import com.inapp.billing.iab.util.OnQueryFinishedListener;
import com.inapp.billing.iab.util.PurchaseRecord;
import com.jalneria.R;
import com.jalneria.adapter.ShopImageIconAdapter;
import com.jalneria.adapter.ShopImageIconAliPayAdapter;
import com.jalneria.adapter.ShopImageIconMolAdapter;
import com.jalneria.adapter.ShopImageIconPayPalAdapter;
import com.jalneria.adapter.ShopVipHorizontalListViewAdapter;
import com.jalneria.application.MyApplication;
import com.jalneria.data.ShopIconImageData;
import com.jalneria.data.ShopVipImageData;
import com.jalneria.dialog.DialogManager;
import com.jalneria.horizontallistview.HorizontalListView;
import com.jalneria.download.Config;
import com.jalneria.download.NetworkUtils;
import com.jalneria.download.RequestUtils;
import com.jalneria.download.StringCodec;
import com.jalneria.download.ToastUtils;
import com.jalneria.webservice.JsonRequeatThreadGetResult;

import java.util.ArrayList;
import java.util.List;

public class ShopActivity extends Activity {
	// 上下文
	Context context = this;
	Activity activity = this;
	/**
	 * Profile preferences stored under Config.myProfileAction. Every request reads the "id" key
	 * from here, and a missing id is sent as 0.
	 */
	SharedPreferences prefs;
	/**
	 * Application object that is passed to every request thread together with the result handler.
	 */
	MyApplication app;
	
	// 结果处理器
	ShopDataHandler2 resultHandler;
	
	// 内购帮助类
	BillingHelper billingHelper;
	// 内购帮助类使用的key
	String billingKey;
	// 谷歌内购包名
	String packageName = "com.example.app";
	
	// 商品列表
	List<ShopIconImageData> iconItems; 
	List<ShopIconImageData> aliPayItems; 
	List<ShopIconImageData> payPalItems; 
	List<ShopIconImageData> molItems; 
	
	ArrayList<String> skuList;
	
	GridView iconGrid;
	GridView aliPayGrid;
	GridView payPalGrid;
	GridView molGrid;
	
	// 适配器
	ShopImageIconAdapter iconAdapter;
	ShopImageIconAliPayAdapter aliPayAdapter;
	ShopImageIconPayPalAdapter payPalAdapter;
	ShopImageIconMolAdapter molAdapter;
	
	List<ShopVipImageData> vipItems;
	ProgressBar progressBar;
	HorizontalListView vipListView;
	ShopVipHorizontalListViewAdapter vipAdapter;
	
	// 按钮
	private ImageButton backButton;
	ImageButton refreshButton;
	ImageButton helpButton;
	
	// ui
	TextView titleView;
	TextView subtitleView;
	private TextView totalAmountView;
	
	ImageButton coinsButton;
	ImageButton vipButton;
	ImageButton giftButton;
	ImageButton rechargeButton;
	
	LinearLayout emptyLayout;
	LinearLayout contentLayout;

	LinearLayout iconLayout;
	LinearLayout aliPayLayout;
	LinearLayout payPalLayout;
	LinearLayout molLayout;
	
	String currentItemId;
	private ImageButton closeButton;
	ImageButton menuButton;
	
	boolean isLoaded = false;
	boolean isBillingReady = false;
	boolean isInitialized = false;
	
	// Dialog
	Dialog vipDialog;
	Dialog pointsDialog;
	Dialog loadingDialog;
	Dialog orderDialog;
	Dialog paymentDialog;
	
	// 测试商品
	String testSku="test_01";
	/**
	 * Passed to buildProductUrl by requestOrder, requestPayment, requestRecharge and
	 * requestProductInfo. This class never assigns it.
	 */
	String sessionToken;
	/**
	 * Passed, together with accountName, into the verification URL built by verifyPurchase; this
	 * class never assigns either field.
	 */
	String deviceId;
	String accountName;
	
	/**
	 * A single ShopClickListener serves every button wired in onCreate. Field initializers run
	 * before onCreate, so the listener already exists when the buttons are bound.
	 */
	private View.OnClickListener clickListener = new ShopClickListener(this);
	/*
	 * Listener列表
	 */
	// 所有商品列表监听器
	OnQueryFinishedListener purchaseListener = new ShopPurchaseListener2(this);
	// 目前购买状态监听器
	OnPurchaseFinishedListener queryListener = new ShopInventoryListener2(this);
	// 商品消费的listener
	OnConsumeFinishedListener consumeListener = new ShopStateListener(this);

	/**
	 * 核心方法，在Acitivty跳起之后立即发出网络请求
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before any findViewById call below, or those lookups return null.
		setContentView(R.layout.activity_shop);
		
		// The cast requires the manifest's application class to be MyApplication.
		app = (MyApplication) getApplicationContext();
		prefs = getSharedPreferences(Config.myProfileAction, Context.MODE_PRIVATE);
		
		// 结果处理器初始化
		resultHandler = new ShopDataHandler2(this);
		
		// 各种Dialog初始化
		loadingDialog = new DialogManager().show(this, getString(R.string.dialog_loading));
		// Five separate dialogs share the same loading text. paymentDialog covers shop data,
		// payment, recharge and the Mol list; orderDialog covers orders and the AliPay list;
		// vipDialog covers the VIP list; pointsDialog covers the user shop info. This class never
		// dismisses any of them.
		vipDialog = new DialogManager().show(this, getString(R.string.dialog_loading));
		pointsDialog = new DialogManager().show(this, getString(R.string.dialog_loading));
		orderDialog = new DialogManager().show(this, getString(R.string.dialog_loading));
		paymentDialog = new DialogManager().show(this, getString(R.string.dialog_loading));
		// 商品列表
		iconItems = new ArrayList<ShopIconImageData>();
		aliPayItems = new ArrayList<ShopIconImageData>();
		payPalItems = new ArrayList<ShopIconImageData>();
		vipItems = new ArrayList<ShopVipImageData>();
		molItems = new ArrayList<ShopIconImageData>();
		
		iconGrid = (GridView) findViewById(R.id.gridview_shop_icon);
		aliPayGrid = (GridView) findViewById(R.id.gridview_shop_alipay);
		payPalGrid = (GridView) findViewById(R.id.gridview_shop_paypal);
		molGrid = (GridView) findViewById(R.id.gridview_shop_mol);
		
		vipListView = (HorizontalListView) findViewById(R.id.horlistview_shop_vip);
		totalAmountView = (TextView) findViewById(R.id.textview_shop_totalamount);
		
		// 按钮
		backButton = (ImageButton) findViewById(R.id.shop_btn_back);
		refreshButton = (ImageButton) findViewById(R.id.shop_btn_refresh);
		helpButton = (ImageButton) findViewById(R.id.shop_btn_help);
		
		coinsButton = (ImageButton) findViewById(R.id.shop_btn_coins);
		vipButton = (ImageButton) findViewById(R.id.shop_btn_vip);
		giftButton = (ImageButton) findViewById(R.id.shop_btn_gift);
		rechargeButton = (ImageButton) findViewById(R.id.shop_btn_recharge);
		
		iconLayout =  (LinearLayout)findViewById(R.id.layout_shop_icon);
		aliPayLayout = (LinearLayout) findViewById(R.id.layout_shop_alipay);
		payPalLayout = (LinearLayout) findViewById(R.id.layout_shop_paypal);
		molLayout = (LinearLayout) findViewById(R.id.layout_shop_mol);
		
		// The category buttons, the header buttons and the close button all share clickListener.
		// The menu button is looked up but gets no listener here.
		coinsButton.setOnClickListener(clickListener);
		vipButton.setOnClickListener(clickListener);
		giftButton.setOnClickListener(clickListener);
		rechargeButton.setOnClickListener(clickListener);
		
		
		emptyLayout = (LinearLayout) findViewById(R.id.layout_shop_empty);
		contentLayout = (LinearLayout) findViewById(R.id.layout_shop_content);

		backButton.setOnClickListener(clickListener);
		refreshButton.setOnClickListener(clickListener);
		helpButton.setOnClickListener(clickListener);
		
		// Shows the stored total amount, or 0 when nothing has been saved yet.
		totalAmountView.setText(String.valueOf(prefs.getInt("totalamount", 0)));
		
		
		// Menu
		menuButton = (ImageButton) findViewById(R.id.shop_btn_menu);

		closeButton = (ImageButton) findViewById(R.id.shop_btn_close);
		titleView = (TextView) findViewById(R.id.shop_title);
		subtitleView = (TextView) findViewById(R.id.shop_subtitle);
	

		progressBar = (ProgressBar) findViewById(R.id.shop_progress);
		closeButton.setOnClickListener(clickListener);
		
		// 加载商品数据
		loadShopData();
		
		
		// This key request and the one below each check connectivity on their own, so when the
		// device is offline the error toast is shown twice.
		if (NetworkUtils.isNetworkConnected(this)) {
			// The stored user id is encrypted and then encoded before being sent as uidx. With no
			// stored id, this encodes the encrypted form of "0".
			String id = String.valueOf(StringCodec.encode(StringCodec.encrypt(String.valueOf(prefs.getInt("id", 0)))));
			// The token is the MD5 of the base URL, path and query text wrapped in fixed delimiter
			// characters. Any change to those pieces changes the token, so the query sent below
			// must be built from the same pieces in the same order.
			String token = RequestUtils.md5("{[(*" + Config.baseUrl + Config.molKeyPath + "uidx=" + id + "*)]}");
			String completeUrlWithParams = Config.baseUrl + Config.molKeyPath + "uidx=" + id + "&token=" + token; 
			// The response reaches resultHandler tagged with molPaySignatureResultKey. This thread
			// and the two others started from onCreate run at the same time, so their results can
			// arrive in any order.
			new Thread(new JsonRequeatThreadGetResult(context, app, resultHandler, completeUrlWithParams, Config.molPaySignatureResultKey)).start();
		} else {
			ToastUtils.showToast(context, context.getString(R.string.tips_show_network_error));
		}
		
		if (NetworkUtils.isNetworkConnected(this)) {
			// Unlike the request above, this one sends the raw id and leaves URL building to
			// buildGooglePayKeyUrl.
			String id = String.valueOf(prefs.getInt("id", 0));
			String url = RequestUtils.buildGooglePayKeyUrl(id);
			new Thread(new JsonRequeatThreadGetResult(context, app, resultHandler, url, Config.googlePayImageResultKey)).start();
		} else {
			ToastUtils.showToast(context, context.getString(R.string.tips_show_network_error));
		}

	} 

	/**
	 * 加载商店数据
	 */
	final void loadShopData() {
		// 店铺JSon抓取
		if (NetworkUtils.isNetworkConnected(this)) {
			// Requests the shop catalog with type Config.typeFive; the handler receives it under
			// shopDataResultKey.
			String url = RequestUtils.buildShopUrl(Config.typeFive);
			new Thread(new JsonRequeatThreadGetResult(context, app, resultHandler, url, Config.shopDataResultKey)).start();
			// The dialog is shown only after the request thread has started, and only while the
			// device is online.
			paymentDialog.show();
		} else {
			ToastUtils.showToast(context, context.getString(R.string.tips_show_network_error));
		}
	}
	
	/**
	 * 初始化内购帮助类
	 */
	final void setupBilling() {
		// Must run before any purchase flow: onActivityResult dereferences the helper this method
		// creates without checking for null.
		billingKey = Config.billingPublicKey;
		Log.d("inApp", "创建IAB helper...");
		billingHelper = new BillingHelper(this, billingKey);
		billingHelper.enableDebugLogging();
		Log.d("inApp", "开始初始化数据...");
		// Setup finishes asynchronously. ShopSetupListener2 receives its outcome, so the helper
		// cannot be used for purchases as soon as this call returns.
		billingHelper.startSetup(new ShopSetupListener2(this));
	}
	
	/**
	 * Requests an order for the current user and session token, with the result under
	 * orderResultKey. The next two methods follow the same pattern with the payment and recharge
	 * paths.
	 */
	final void requestOrder() {
		if (NetworkUtils.isNetworkConnected(this)) {
			String url = RequestUtils.buildProductUrl(Config.orderPath, String.valueOf(prefs.getInt("id", 0)), sessionToken);
			new Thread(new JsonRequeatThreadGetResult(this, app, resultHandler, url, Config.orderResultKey)).start();
			orderDialog.show();
		} else {
			ToastUtils.showToast(context, context.getString(R.string.tips_show_network_error));
		}
	}
	
	final void requestPayment() {
		if (NetworkUtils.isNetworkConnected(this)) {
			String url = RequestUtils.buildProductUrl(Config.paymentPath, String.valueOf(prefs.getInt("id", 0)), sessionToken);
			new Thread(new JsonRequeatThreadGetResult(this, app, resultHandler, url, Config.paymentResultKey)).start();
			paymentDialog.show();
		} else {
			ToastUtils.showToast(context, context.getString(R.string.tips_show_network_error));
		}
	}
	
	final void requestRecharge() {
		if (NetworkUtils.isNetworkConnected(this)) {
			String url = RequestUtils.buildProductUrl(Config.rechargePath, String.valueOf(prefs.getInt("id", 0)), sessionToken);
			new Thread(new JsonRequeatThreadGetResult(this, app, resultHandler, url, Config.rechargeResultKey)).start();
			paymentDialog.show();
		} else {
			ToastUtils.showToast(context, context.getString(R.string.tips_show_network_error));
		}
	}
	
	/**
	 * 向服务器校验购买结果
	 */
	final void verifyPurchase(PurchaseRecord purchase) {
		// Sends the purchase record to the server together with the user id, account name, device
		// id and the value returned by RequestUtils.saveDeviceId. The result comes back under
		// purchaseVerifyResultKey, and no dialog is shown.
		if (NetworkUtils.isNetworkConnected(this)) {
			String url = RequestUtils.buildGooglePayVerifyUrl(String.valueOf(prefs.getInt("id", 0)), accountName, deviceId,
					RequestUtils.saveDeviceId(context), purchase);
			new Thread(new JsonRequeatThreadGetResult(this, app, resultHandler, url, Config.purchaseVerifyResultKey)).start();
		} else {
			ToastUtils.showToast(context, context.getString(R.string.tips_show_network_error));
		}
	}
	
	/**
	 * Requests the list at Config.vipListPath into vipListResultKey and shows vipDialog.
	 */
	final void loadPayPalData() {
		if (NetworkUtils.isNetworkConnected(this)) {
			String url = RequestUtils.buildShopUrl(Config.vipListPath);
			new Thread(new JsonRequeatThreadGetResult(context, app, resultHandler, url, Config.vipListResultKey)).start();
			vipDialog.show();
		} else {
			ToastUtils.showToast(context, context.getString(R.string.tips_show_network_error));
		}
	}
	
	/**
	 * Requests the current user's shop info, which the handler receives under pointsResultKey.
	 */
	final void loadVipData() {
		if (NetworkUtils.isNetworkConnected(this)) {
			String url = RequestUtils.buildUserShopInfoUrl(String.valueOf(prefs.getInt("id", 0)));
			new Thread(new JsonRequeatThreadGetResult(context, app, resultHandler, url, Config.pointsResultKey)).start();
			pointsDialog.show();
		} else {
			ToastUtils.showToast(context, context.getString(R.string.tips_show_network_error));
		}
	}
	
	/**
	 * Requests the list at Config.orderListPath into orderListResultKey and shows orderDialog.
	 */
	final void loadAliPayData() {
		if (NetworkUtils.isNetworkConnected(this)) {
			String url = RequestUtils.buildShopUrl(Config.orderListPath);
			new Thread(new JsonRequeatThreadGetResult(context, app, resultHandler, url, Config.orderListResultKey)).start();
			orderDialog.show();
		} else {
			ToastUtils.showToast(context, context.getString(R.string.tips_show_network_error));
		}
	}
	
	/**
	 * Requests the list at Config.paymentListPath into paymentListResultKey and shows
	 * paymentDialog.
	 */
	final void loadMolData() {
		if (NetworkUtils.isNetworkConnected(this)) {
			String url = RequestUtils.buildShopUrl(Config.paymentListPath);
			new Thread(new JsonRequeatThreadGetResult(context, app, resultHandler, url, Config.paymentListResultKey)).start();
			paymentDialog.show();
		} else {
			ToastUtils.showToast(context, context.getString(R.string.tips_show_network_error));
		}
	}
	
	/**
	 * Same pattern as requestOrder, but with the product-info path and result key, and without a
	 * loading dialog.
	 */
	final void requestProductInfo() {
		if (NetworkUtils.isNetworkConnected(this)) {
			String url = RequestUtils.buildProductUrl(Config.productInfoPath, String.valueOf(prefs.getInt("id", 0)), sessionToken);
			new Thread(new JsonRequeatThreadGetResult(this, app, resultHandler, url, Config.productInfoResultKey)).start();
		} else {
			ToastUtils.showToast(context, context.getString(R.string.tips_show_network_error));
		}
	}
	
	/**
	 * 弹出错误提示框
	 */
	final void showErrorDialog(String dialogText) {
		AlertDialog.Builder dialog = new AlertDialog.Builder(this);
		dialog.setMessage(dialogText);
		// A null listener still lets the OK button close the dialog, because AlertDialog dismisses
		// itself on any button press.
		dialog.setNeutralButton("OK", null);
		Log.d("inApp", "弹出错误框: " + dialogText);
		dialog.create().show();
	}
	
	final boolean isSamePackage(PurchaseRecord purchaseInfo) {
		// The package name is compared without regard to case. A null package name on the record
		// gives false, because equalsIgnoreCase(null) returns false.
		return packageName.equalsIgnoreCase(purchaseInfo.getPackageName());
	}

	@Override
	protected void onActivityResult(int requestCode, int responseCode,
			Intent data) {
		// The billing helper gets the first chance at each activity result, and super is called
		// only for results the helper does not claim.
		if (!billingHelper.handleActivityResult(requestCode, responseCode, data)) {
			super.onActivityResult(requestCode, responseCode, data);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The null check lets onDestroy run when setupBilling was never called. Clearing the field
		// afterwards keeps the helper from being disposed twice.
		if (billingHelper != null) {
			billingHelper.dispose();
			billingHelper = null;
		}
	}

	@Override
	public void onPause() {
		// Only defers to the superclass; the shop has no pause-time work.
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}
}
