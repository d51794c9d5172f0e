/*
 * Holds the server addresses, request paths, preferences file names and message keys as public
 * static fields that screens read directly. All values are set once, in text order, when the class
 * is initialized. baseUrl and the full URLs built from it take serverIp and serverPort at that
 * moment. Each alias copies its source's value at that moment too. Assigning a source field later
 * therefore leaves everything built from it unchanged. Many groups give several names to one
 * string, so screens using different names still meet on the same key.
 */
package com.jalneria.download;

/**
 * Addresses, request paths, preference file names and message keys shared by the whole app.
 * Paths that are followed directly by parameters end in "?". A key a reply is sent under and the
 * key its handler reads are one value.
 */
public class Config {

	// 服务器地址：本机与一个可设置的端口
	public static String serverIp = "127.0.0.1";
	public static int serverPort = Integer.getInteger("hall.port", 8090);
	/**
	 * Ends in '/', so paths are appended with no separator, e.g. baseUrl + "page/feedback".
	 */
	public static String baseUrl = "http://" + serverIp + ":" + serverPort + "/";
	public static String serverUrl = baseUrl;
	// 推送服务器 host:port
	public static String serverHost = serverIp + ":" + Integer.getInteger("hall.pushPort", 8091);
	/**
	 * Five seconds, in milliseconds.
	 */
	public static int timeoutMs = 5000;
	// uidx 的加密密钥 (AES, 16 字节)
	public static String uidKey = "jalneria#hall.16";

	public static String productId = "1001";
	public static String channelId = "1";
	public static String platform = "2";
	/**
	 * plat and platform hold the same value, "2".
	 */
	public static String plat = platform;

	// ---- start, home, games, update ----
	public static String userPath = "user/";
	/**
	 * servicePath and userPath are one prefix, "user/".
	 */
	public static String servicePath = userPath;
	public static String openAppPath = "openApp?";
	public static String loginPath = "login?";
	public static String gameHallPath = "hall/list?";
	/**
	 * A complete URL with its parameter already attached: baseUrl +
	 * "version/latest?productId=1001".
	 */
	public static String latestVersionUrl = baseUrl + "version/latest?productId=" + productId;
	public static String downloadUrl = "";
	/**
	 * DownLoadActivity downloads the external game's package from this address.
	 */
	public static String buyuResUrl = "";
	// 外部安装的游戏 (捕鱼)，在大厅列表里排第一
	public static int buyuGameId = 101;
	public static String buyuPackageName = "com.jalneria.buyu";
	public static String buyuLaunchActivity = ".MainActivity";

	/**
	 * These names double as SharedPreferences file names. GameItemClickListener clears the
	 * gamePhotoListAction file, and DownLoadActivity opens the buyuVersionAction file.
	 */
	public static String startAction = "startAction";
	public static String myProfileAction = "myProfileAction";
	public static String gamePhotoListAction = "gamePhotoListAction";
	public static String sendBuyuDataAction = "sendBuyuDataAction";
	public static String buyuVersionAction = "buyuVersionAction";

	public static String startResultKey = "startResult";
	/**
	 * An alias copies a field declared above it. It must stay below that source, because static
	 * fields are initialized in text order.
	 */
	public static String userInfoKey = startResultKey;
	public static String gamePhotoListResultKey = "gamePhotoListResult";
	public static String gamePhotoKey = gamePhotoListResultKey;
	public static String latestVersionResultKey = "latestVersionResult";
	public static String versionKey = latestVersionResultKey;
	public static String gameListResultKey = "gameListResult";
	public static String refreshUserResultKey = "refreshUserResult";
	public static String gameInfoKey = "gameInfo";
	public static String userIdKey = "userId";
	public static String totalAmountKey = "totalAmount";
	/**
	 * userMoneyKey is the same "totalAmount" key.
	 */
	public static String userMoneyKey = totalAmountKey;

	// ---- profile, settings, service ----
	public static String registerAction = "register?";
	public static String modifyUserNameAction = "modifyName?";
	public static String forgetPasswordPath = "forgetPassword?";
	public static String bindEmailPath = "bindEmail?";
	public static String changePwdPath = "changePwd?";
	/**
	 * Unlike the other request paths in this group, it has no trailing '?'.
	 */
	public static String setUserHeadPath = "setHead";
	/**
	 * Already includes userPath, giving "user/facebookLogin?"; loginPath does not.
	 */
	public static String facebookLoginPath = userPath + "facebookLogin?";
	/**
	 * Each Request name here is the same string as its ResultKey alias; for example, loginRequest
	 * and loginResultKey are both "loginResult".
	 */
	public static String loginRequest = "loginResult";
	public static String loginResultKey = loginRequest;
	public static String facebookLoginRequest = "facebookLoginResult";
	public static String facebookLoginResultKey = facebookLoginRequest;
	public static String registerResultKey = "registerResult";
	public static String forgetPasswordRequest = "forgetPasswordResult";
	public static String findPasswordResultKey = forgetPasswordRequest;
	public static String bindEmailRequest = "bindEmailResult";
	public static String bindEmailResultKey = bindEmailRequest;
	public static String modifyUserNameResultKey = "modifyUserNameResult";
	public static String changePwdResultKey = "changePwdResult";
	public static String setPasswordResultKey = changePwdResultKey;
	public static String userHeadResultKey = "userHeadResult";
	/**
	 * IntructionsActivity picks among these first three pages by its isFlag extra, and
	 * UserInvolvementActivity loads the fourth.
	 */
	public static String instructionsUrl = baseUrl + "page/instructions";
	public static String feedbackUrl = baseUrl + "page/feedback";
	public static String helpdeskUrl = baseUrl + "page/helpdesk";
	public static String userInvolvementUrl = baseUrl + "page/involvement";
	public static String appName = "Jalneria";
	public static String appTitle = "Jalneria game hall";
	/**
	 * homeUrl and siteUrl are the same address.
	 */
	public static String homeUrl = baseUrl + "page/home";
	public static String logoUrl = baseUrl + "files/logo.png";
	public static String siteUrl = baseUrl + "page/home";

	// ---- rank and tasks ----
	public static String rankPath = "rank?";
	public static String taskDayListPath = "task/dayList?";
	public static String claimTaskPath = "task/claim?";
	public static String progressTaskListPath = "task/progressList?";
	public static String doTaskGrowPath = "task/doGrow?";
	public static String rankingsResultKey = "rankingsResult";
	public static String dailyTaskResultKey = "dailyTaskResult";
	public static String claimTaskResultKey = "claimTaskResult";
	/**
	 * dailyTaskSignResultKey is the same "claimTaskResult" key, so daily sign replies and claim
	 * replies share one key.
	 */
	public static String dailyTaskSignResultKey = claimTaskResultKey;
	public static String progressTaskResultKey = "progressTaskResult";
	public static String todoProgressTaskResultKey = "todoProgressTaskResult";

	// ---- shop ----
	// Shop list types: 1 default products, 2 PayPal, 3 AliPay, 4 MOL, 5 Google Play (ShopActivity).
	// Pay types (the popup's buttons): 1 Google Play, 2 PayPal, 3 AliPay, 4 MOL, 5 MOL points (both MOL).
	public static String typeOne = "1";
	public static String typeTwo = "2";
	public static String typeThree = "3";
	public static String typeFour = "4";
	public static String typeFive = "5";
	/**
	 * Pay-type requests as strings: billingRequest "1", payPalRequest "2", aliPayRequest "3",
	 * molRequest "5".
	 */
	public static String billingRequest = typeOne;
	public static String payPalRequest = typeTwo;
	public static String aliPayRequest = typeThree;
	public static String molRequest = typeFive;
	public static String tokenHolder = "";
	public static String publicKey = "";
	public static String billingKey = "";
	public static String billingPublicKey = "";
	public static String secretKey = "";
	public static String applicationCode = "";
	public static String secretKeyA = "";
	public static String secretKeyB = "";
	public static String skuPrefix = "com.jalneria.coin.";
	/**
	 * shopPackage equals skuPrefix, and shopPackageAlt equals molResultPrefix "MOL".
	 */
	public static String shopPackage = skuPrefix;
	public static String molResultPrefix = "MOL";
	public static String shopPackageAlt = molResultPrefix;
	public static String shopPath = "shop/list?";
	public static String googlePayKeyPath = "shop/googlePayKey?";
	public static String userShopInfoPath = "shop/userInfo?";
	public static String googlePayVerifyPath = "shop/googlePayVerify?";
	public static String molKeyPath = "shop/molKey?";
	public static String payOrderAction = "shop/payOrder?";
	// Orders: Google Play, AliPay, PayPal, MOL
	public static String productOrderAction = "shop/productOrder?";
	public static String productPayAction = "shop/productPay?";
	public static String productConfirmAction = "shop/productConfirm?";
	public static String productInfoAction = "shop/productInfo?";
	/**
	 * createOrderPath and orderPath are both "shop/productOrder?". paymentPath, rechargePath and
	 * productInfoPath copy the next three actions.
	 */
	public static String createOrderPath = productOrderAction;
	public static String orderPath = productOrderAction;
	public static String paymentPath = productPayAction;
	public static String rechargePath = productConfirmAction;
	public static String productInfoPath = productInfoAction;
	// ShopActivity's PayPal, AliPay and MOL lists
	public static String vipListPath = typeTwo;
	public static String orderListPath = typeThree;
	public static String paymentListPath = typeFour;
	public static String shopImageResultKey = "shopImageResult";
	public static String shopIconKey = shopImageResultKey;
	/**
	 * shopImageResultKey, shopIconKey and shopDataResultKey are all "shopImageResult".
	 */
	public static String shopDataResultKey = shopImageResultKey;
	public static String googlePayImageResultKey = "googlePayKeyResult";
	public static String publicKeyResultKey = googlePayImageResultKey;
	public static String userShopInfoResultKey = "userShopInfoResult";
	public static String vipKey = userShopInfoResultKey;
	public static String pointsResultKey = "pointsResult";
	/**
	 * shopVipResultKey shares "pointsResult" with pointsResultKey.
	 */
	public static String shopVipResultKey = pointsResultKey;
	public static String googlePayVerifyResultKey = "googlePayVerifyResult";
	public static String billingFinishKey = googlePayVerifyResultKey;
	public static String purchaseVerifyResultKey = "purchaseVerifyResult";
	public static String googlePayPurchaseSuccessResultKey = purchaseVerifyResultKey;
	public static String payOrderResultKey = "payOrderResult";
	public static String shopOrderKey = payOrderResultKey;
	public static String typeTwoResultKey = "typeTwoResult";
	public static String typeThreeResultKey = "typeThreeResult";
	public static String typeFourResultKey = "typeFourResult";
	/**
	 * Icon keys follow the list type: PayPal reads typeTwoResult, AliPay reads typeThreeResult,
	 * and MOL reads typeFourResult.
	 */
	public static String payPalIconKey = typeTwoResultKey;
	public static String aliPayIconKey = typeThreeResultKey;
	public static String molIconKey = typeFourResultKey;
	public static String productOrderResultKey = "productOrderResult";
	public static String billingOrderKey = productOrderResultKey;
	public static String productPayResultKey = "productPayResult";
	public static String productConfirmResultKey = "productConfirmResult";
	public static String productInfoResultKey = "productInfoResult";
	/**
	 * Order keys reuse the product result strings: aliPayOrderKey is "productPayResult",
	 * payPalOrderKey is "productConfirmResult", and molOrderKey is "productInfoResult".
	 */
	public static String aliPayOrderKey = productPayResultKey;
	public static String payPalOrderKey = productConfirmResultKey;
	public static String molOrderKey = productInfoResultKey;
	public static String molAltOrderKey = "molAltOrderResult";
	public static String orderFinishKey = "orderFinishResult";
	public static String molPaySignatureResultKey = "molSignatureResult";
	public static String molConfigKey = "molConfigResult";
	public static String orderResultKey = "orderResult";
	/**
	 * googlePayCreateListResultKey is "orderResult", the same as orderResultKey.
	 */
	public static String googlePayCreateListResultKey = orderResultKey;
	public static String vipListResultKey = "vipListResult";
	public static String payPalResultKey = vipListResultKey;
	public static String orderListResultKey = "orderListResult";
	public static String aliPayResultKey = orderListResultKey;
	public static String paymentListResultKey = "paymentListResult";
	public static String molResultKey = paymentListResultKey;
	public static String paymentResultKey = "paymentResult";
	public static String aliPayCreateListResultKey = paymentResultKey;
	public static String rechargeResultKey = "rechargeResult";
	public static String payPalCreateListResultKey = rechargeResultKey;
	/**
	 * A third name for "productInfoResult", alongside productInfoResultKey and molOrderKey, so a
	 * reply under it reaches code reading any of the three.
	 */
	public static String molCreateListResultKey = productInfoResultKey;
}
