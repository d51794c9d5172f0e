/*
 * A transparent-themed dialog that shows two image buttons, clear login and clear cache, inflated
 * from imagebutton1_dialog. Both buttons share the activity's itemClickListener, so that listener
 * decides which action runs. The listener is read in onCreate, so it has to be set before the
 * dialog is first created.
 */
package com.jalneria.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

final class ImageButtonDialog extends Dialog {

	final MainActivity activity;
	
	/**
	 * Root of the inflated layout; it stays null until onCreate has run.
	 */
	RelativeLayout layout;

	private final Context context;

	/**
	 * The dialog is themed from the first context but inflates its layout from inflaterContext. Only
	 * activity and inflaterContext are kept.
	 */
	ImageButtonDialog(final MainActivity activity,
			final Context context, final Context inflaterContext) {
		super(context, R.style.Theme_Transparent);
		this.activity = activity;
		this.context = inflaterContext;
	}

	protected final void onCreate(final Bundle bundle) {
		super.onCreate(bundle);
		final LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		layout = (RelativeLayout) inflater.inflate(R.layout.imagebutton1_dialog,
				null);

		final ImageButton clearLoginButton = (ImageButton) layout
				.findViewById(R.id.main_account_clear_login_relayout_btn);
		final ImageButton clearCacheButton = (ImageButton) layout
				.findViewById(R.id.main_account_clear_loadcache_relayour_btn);
		clearLoginButton.setOnClickListener(activity.itemClickListener);
		clearCacheButton.setOnClickListener(activity.itemClickListener);

		setContentView(layout);
		final Window window = getWindow();
		// Writes the window's own attributes back unchanged.
		window.setAttributes(window.getAttributes());
	}

	public final void show() {
		super.show();
	}
}
