package com.jalneria.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.jalneria.R;

/**
 * Popup with a close button and five option buttons that all share shop.vipClickListener.
 */
final class ShopPopupDialog extends Dialog {
	LinearLayout			layout;
	final NewShopActivity	shop;
	private final Context	context;

	ShopPopupDialog(NewShopActivity newshopactivity, Context context1, Context context2)
	{
		// context1 backs the dialog with R.style.Dialog. context2 is used only to get the layout
		// inflater.
		super(context1, R.style.Dialog);
		shop = newshopactivity;
		context = context2;
	}

	protected final void onCreate(Bundle bundle)
	{
		super.onCreate(bundle);
		// Inflated with no parent, then set as the content view below.
		layout = (LinearLayout) ((LayoutInflater) context.getSystemService("layout_inflater")).inflate(R.layout.new_shop_vip_refresh_view, null);
		ImageButton imageButton = (ImageButton) layout.findViewById(R.id.close);
		ImageButton imageButton1 = (ImageButton) layout.findViewById(R.id.one);
		ImageButton imageButton2 = (ImageButton) layout.findViewById(R.id.two);
		ImageButton imageButton3 = (ImageButton) layout.findViewById(R.id.three);
		ImageButton imageButton4 = (ImageButton) layout.findViewById(R.id.four);
		ImageButton imageButton5 = (ImageButton) layout.findViewById(R.id.five);
		// The close button dismisses through the shop's vipRefreshHandler rather than through this
		// instance.
		imageButton.setOnClickListener(new DialogDismissListener(this));
		imageButton1.setOnClickListener(shop.vipClickListener);
		imageButton2.setOnClickListener(shop.vipClickListener);
		imageButton3.setOnClickListener(shop.vipClickListener);
		imageButton4.setOnClickListener(shop.vipClickListener);
		imageButton5.setOnClickListener(shop.vipClickListener);
		setContentView(layout);
		Window window = getWindow();
		android.view.WindowManager.LayoutParams layoutparams = window.getAttributes();
		window.setAttributes(layoutparams);
	}

	public final void show()
	{
		super.show();
	}
}
