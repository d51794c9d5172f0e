/*
 * Drives the shop screens through Robolectric the way a user does and checks the result on two
 * sides: what the screens show, and what the test server recorded. Each test opens a screen and
 * waits for its grids to fill. It then taps a product and polls ShopRoutes.orders for the order
 * made for the current user. The current user is whichever server user's id sits under "id" in the
 * profile preferences. Payment results come from BillingHelper's static pay flag, which is reset
 * after every test.
 */
package com.jalneria.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.inapp.billing.iab.util.BillingHelper;
import com.jalneria.AppTestBase;
import com.jalneria.R;
import com.jalneria.activity.MainActivity;
import com.jalneria.activity.NewShopActivity;
import com.jalneria.activity.ShopActivity;
import com.jalneria.download.Config;
import com.jalneria.stub.HallServer.User;
import com.jalneria.stub.ShopRoutes;

import cn.fentavik.together.GooglePayPurchaseActivity;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** The shop, its payment channels and Google Play purchases through the billing stand-in. */
public class ShopTest extends AppTestBase {

	/**
	 * Runs after each test. The pay flag is static, so it survives from one test to the next;
	 * without this reset, a test that called setPaysForTest(true) would make the next test's
	 * purchase flows succeed.
	 */
	@After
	public void unpaid() {
		BillingHelper.setPaysForTest(false);
	}

	static SharedPreferences prefs() {
		// Mode 0 is private. These preferences hold the signed-in user's id under "id" and the
		// coin total the shop header shows under "totalamount".
		return app().getSharedPreferences(Config.myProfileAction, 0);
	}

	static User user() {
		// The server-side user whose id the app saved; with no saved id, the lookup key is 0.
		return server.users.get(prefs().getInt("id", 0));
	}

	/** A guest the app has saved (as its first start does). */
	static void savedGuest() {
		// Creates a server user and saves its id where both user() and the app read it. commit()
		// writes synchronously, so a screen started right after already sees the id.
		prefs().edit().putInt("id", server.newUser(0).id).commit();
	}

	static NewShopActivity openShop() {
		// Reaches the shop the way a user does: the home screen, then the wallet button, then the
		// NewShopActivity that the click started.
		MainActivity main = startToHome();
		click(main, R.id.btn_wallet);
		return follow(main, NewShopActivity.class);
	}

	/** The grid once filled, its item count. */
	static int filled(Activity a, int id) {
		AdapterView<?> grid = a.findViewById(id);
		// Tabs hide the grids they don't own, and an adapter may be set later, so the count is
		// read only once this grid has an adapter and is shown.
		waitUntil(() -> grid.getAdapter() != null && grid.isShown());
		return grid.getAdapter().getCount();
	}

	/**
	 * Fires the grid's item click listener for the given position, with a null view and the
	 * position as row id. The listener must therefore work without the clicked view.
	 */
	static void buy(Activity a, int grid, int position) {
		((AdapterView<?>) a.findViewById(grid)).performItemClick(null, position, position);
	}

	/** The id of the user's order through channel for shopId, once the server made it. */
	static String order(String channel, String shopId) {
		// Polls until the server has a matching order, then searches once more to return its id.
		waitUntil(() -> find(channel, shopId) != null);
		return find(channel, shopId).id;
	}

	static ShopRoutes.Order find(String channel, String shopId) {
		// Linear search over every server order for the current user, channel and shop id. The
		// first match is returned; null means no such order yet.
		for (ShopRoutes.Order o : ShopRoutes.orders.values()) {
			if (o.userId == user().id && o.channel.equals(channel) && o.shopId.equals(shopId)) {
				return o;
			}
		}
		return null;
	}

	@Test
	public void shopOpensWithProductsKeyAndVipProgress() {
		// Both keys are cleared first. The later waits can then pass only once opening the shop
		// has copied the server's "shop" billingKey into them.
		Config.publicKey = Config.billingKey = "";
		NewShopActivity shop = openShop();
		// The header shows the saved coin total as plain text, or 0 when none is saved.
		assertEquals(String.valueOf(prefs().getInt("totalamount", 0)), text(shop, R.id.shop_totalamount));
		assertEquals(3, filled(shop, R.id.gridview1));
		AdapterView<?> grid = shop.findViewById(R.id.gridview1);
		// Waits until the grid is actually laid out, with three children of non-zero height, not
		// merely given an adapter.
		waitUntil(() -> grid.getChildCount() == 3 && grid.getChildAt(0).getHeight() > 0 && grid.getHeight() > 0);
		String key = server.data("shop").get("billingKey").getAsString();
		waitUntil(() -> key.equals(Config.billingKey));
		assertEquals(key, Config.publicKey);

		// The VIP figures below are derived from this 35.
		user().recharged = 35;
		AdapterView<?> vip = shop.findViewById(R.id.listView1);
		// Opens the VIP tab and waits for three rows and for the first row's image.
		// fetchedOnUiThread must then report nothing for the "shop_vip" tag.
		assertEquals("[]", fetchedOnUiThread("shop_vip", () -> {
			click(shop, R.id.shop_buy2_image);
			assertEquals(3, filled(shop, R.id.listView1));
			waitUntil(() -> vip.getChildCount() > 0 && ((ImageView) vip.getChildAt(0)).getDrawable() != null);
		}).toString());
		// Worked numbers: 35 of 60 recharged; 60 - 35 = 25 points to level 3; 35 * 100 / 60 =
		// 58.3, shown as progress 58; the current level's badge is vip_level_2.
		assertEquals("Balance: 35/60", text(shop, R.id.shop_balance));
		assertEquals("Points to next level: 25, next level: 3", text(shop, R.id.shop_points));
		assertEquals(58, ((ProgressBar) shop.findViewById(R.id.progressbar)).getProgress());
		assertEquals(R.drawable.vip_level_2,
				shadowOf(shop.findViewById(R.id.shop_mol_image).getBackground()).getCreatedFromResId());
		// Showing the VIP tab hides the product grid.
		assertFalse(shop.findViewById(R.id.gridview1).isShown());
	}

	@Test
	public void channelTabsShowTheirProductsAndOrderThem() {
		NewShopActivity shop = openShop();
		// The PayPal tab fills gridview3 with two products. Buying the first makes the server
		// create a paypal order for shop id 201, and the shop then puts that order's id in
		// channelParam.
		click(shop, R.id.shop_paypal_image);
		assertEquals(2, filled(shop, R.id.gridview3));
		buy(shop, R.id.gridview3, 0);
		String paypal = order("paypal", "201");
		waitUntil(() -> paypal.equals(NewShopActivity.channelParam));

		click(shop, R.id.shop_alipay_image);
		assertEquals(2, filled(shop, R.id.gridview2));
		buy(shop, R.id.gridview2, 1);
		String alipay = order("alipay", "302");
		waitUntil(() -> alipay.equals(NewShopActivity.channelParam));
		// platformParam differs per product: 68 here for AliPay product 302, and 98 for product
		// 103 in the next test.
		assertEquals("68", NewShopActivity.platformParam);

		click(shop, R.id.shop_buy4_image);
		assertEquals(2, filled(shop, R.id.gridview4));
		buy(shop, R.id.gridview4, 0);
		// For MOL, channelParam is the order id prefixed with "MOL".
		String mol = "MOL" + order("mol", "401");
		waitUntil(() -> mol.equals(NewShopActivity.channelParam));
	}

	@Test
	public void buyingAsksForTheMethodAndOrdersThroughIt() {
		NewShopActivity shop = openShop();
		filled(shop, R.id.gridview1);
		// Position 2 of the main grid is shop id 103. Tapping it opens a payment method dialog
		// instead of ordering directly.
		buy(shop, R.id.gridview1, 2);
		Dialog methods = ShadowDialog.getLatestDialog();
		assertTrue(methods.isShowing());
		methods.findViewById(R.id.four).performClick(); // AliPay
		String alipay = order("alipay", "103");
		waitUntil(() -> alipay.equals(NewShopActivity.channelParam));
		assertEquals("98", NewShopActivity.platformParam);
		// The dialog stays open after a method is chosen; only its close button dismisses it.
		methods.findViewById(R.id.close).performClick();
		assertFalse(methods.isShowing());
	}

	@Test
	public void theTwoMolMethodsChooseTheirOwnPayTypes() throws Exception {
		NewShopActivity shop = openShop();
		filled(shop, R.id.gridview1);
		buy(shop, R.id.gridview1, 0);
		Dialog methods = ShadowDialog.getLatestDialog();
		// selectedPayType is private, so it is read by reflection. The test checks only that the
		// MOL and MOL points buttons store different values, not what those values are.
		Field payType = NewShopActivity.class.getDeclaredField("selectedPayType");
		payType.setAccessible(true);
		methods.findViewById(R.id.three).performClick(); // MOL
		String mol = "MOL" + order("mol", "101");
		waitUntil(() -> mol.equals(NewShopActivity.channelParam));
		Object three = payType.get(shop);
		methods.findViewById(R.id.five).performClick(); // MOL points
		assertNotEquals(three, payType.get(shop));
	}

	@Test
	public void googlePlayPurchaseFailsUnpaidAndCreditsCoinsWhenPaid() {
		NewShopActivity shop = openShop();
		filled(shop, R.id.gridview1);
		buy(shop, R.id.gridview1, 1);
		Dialog methods = ShadowDialog.getLatestDialog();
		// With the pay flag false, the purchase flow answers USER_CANCELED with "Payment not
		// made", and the app shows that message in an alert. The server's google order for 102
		// exists by then but stays unpaid.
		methods.findViewById(R.id.one).performClick(); // Google Play
		waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		assertEquals("Payment not made", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		assertTrue(find("google", "102") != null && !find("google", "102").paid);
		int coins = user().totalamount;

		BillingHelper.setPaysForTest(true);
		// The same dialog button is clicked again once payment is on. A paid flow finishes the
		// shop, shows "Payment done" and credits 3300 coins for product 102.
		methods.findViewById(R.id.one).performClick();
		waitUntil(shop::isFinishing);
		assertEquals("Payment done", lastToast());
		assertEquals(coins + 3300, user().totalamount);
	}

	@Test
	public void olderShopScreenShowsItsGridsAndFailsAnUnpaidPurchase() {
		// ShopActivity is started directly rather than from the home screen, so a saved guest has
		// to exist first.
		savedGuest();
		ShopActivity shop = start(ShopActivity.class);
		assertEquals(1, filled(shop, R.id.gridview_shop_icon));
		click(shop, R.id.shop_btn_gift);
		assertEquals(2, filled(shop, R.id.gridview_shop_alipay));
		click(shop, R.id.shop_btn_recharge);
		assertEquals(2, filled(shop, R.id.gridview_shop_paypal));
		click(shop, R.id.shop_btn_help);
		assertEquals(2, filled(shop, R.id.gridview_shop_mol));
		// The purchase starts only after the screen has loaded a non-empty
		// Config.billingPublicKey.
		waitUntil(() -> !Config.billingPublicKey.isEmpty());
		buy(shop, R.id.gridview_shop_icon, 0);
		waitUntil(() -> "Payment failed".equals(lastToast()));
		// find would return null and throw here if the server had made no google order for 501;
		// the order exists but is unpaid.
		assertFalse(find("google", "501").paid);
	}

	@Test
	public void googlePayScreenFailsUnpaidAndVerifiesAPaidPurchase() {
		savedGuest();
		// The same intent, with money "6" and shop id "101" as string extras, is used for both the
		// unpaid and the paid run.
		Intent buy = new Intent(app(), GooglePayPurchaseActivity.class).putExtra("money", "6").putExtra("shopId", "101");
		start(GooglePayPurchaseActivity.class, buy);
		waitUntil(() -> "Purchase failed".equals(lastToast()));
		int coins = user().totalamount;

		BillingHelper.setPaysForTest(true);
		GooglePayPurchaseActivity paid = start(GooglePayPurchaseActivity.class, buy);
		waitUntil(() -> "Purchase completed".equals(lastToast()) && paid.isFinishing());
		// The paid run credits 600 coins on top of the total taken after the failed run.
		assertEquals(coins + 600, user().totalamount);
	}
}
