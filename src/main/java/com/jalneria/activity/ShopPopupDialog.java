/*
 * A dialog for the shop's VIP refresh options. onCreate inflates its layout, wires a close button
 * and five option buttons, and sets the layout as the content. The five option buttons share the
 * shop's vipClickListener, so picking one is handled by the shop and not by this dialog.
 */
package com.jalneria.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.jalneria.R;

final class ShopPopupDialog extends Dialog {
	LinearLayout			layout;
	final NewShopActivity	shop;
	private final Context	context;

	ShopPopupDialog(NewShopActivity newShopActivity, Context dialogContext, Context inflaterContext)
	{
		// dialogContext backs the dialog with R.style.Dialog. inflaterContext is used only to get the
		// layout inflater.
		super(dialogContext, R.style.Dialog);
		shop = newShopActivity;
		context = inflaterContext;
	}

	protected final void onCreate(Bundle bundle)
	{
		super.onCreate(bundle);
		// The layout is inflated with no parent view, so the layout parameters on its XML root are
		// not kept.
		layout = (LinearLayout) ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.new_shop_vip_refresh_view, null);
		ImageButton closeButton = (ImageButton) layout.findViewById(R.id.close);
		ImageButton imageButton1 = (ImageButton) layout.findViewById(R.id.one);
		ImageButton imageButton2 = (ImageButton) layout.findViewById(R.id.two);
		ImageButton imageButton3 = (ImageButton) layout.findViewById(R.id.three);
		ImageButton imageButton4 = (ImageButton) layout.findViewById(R.id.four);
		ImageButton imageButton5 = (ImageButton) layout.findViewById(R.id.five);
		// The close button dismisses through the shop's vipRefreshDialog rather than through this
		// instance.
		closeButton.setOnClickListener(new DialogDismissListener(this));
		// Every option button gets the same listener instance, which tells the buttons apart by
		// their view ids.
		imageButton1.setOnClickListener(shop.vipClickListener);
		imageButton2.setOnClickListener(shop.vipClickListener);
		imageButton3.setOnClickListener(shop.vipClickListener);
		imageButton4.setOnClickListener(shop.vipClickListener);
		imageButton5.setOnClickListener(shop.vipClickListener);
		setContentView(layout);
		Window window = getWindow();
		// The window's own attributes are written back unchanged.
		window.setAttributes(window.getAttributes());
	}

	public final void show()
	{
		// show adds nothing to Dialog.show. onCreate runs on the first show.
		super.show();
	}
}
