package com.jalneria.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

/**
 * Dialog with a transparent theme holding two image buttons, both reporting to the activity's
 * itemClickListener.
 */
final class ImageButtonDialog extends Dialog {

	final MainActivity activity;
	
	RelativeLayout layout;

	private final Context context;

	/**
	 * The dialog is themed from the first context but inflates its layout from context1. Only
	 * activity and context1 are kept.
	 */
	ImageButtonDialog(final MainActivity activity,
			final Context context, final Context context1) {
		super(context, R.style.Theme_Transparent);
		this.activity = activity;
		this.context = context1;
	}

	protected final void onCreate(final Bundle bundle) {
		super.onCreate(bundle);
		final LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		layout = (RelativeLayout) inflater.inflate(R.layout.imagebutton1_dialog,
				null);

		final ImageButton btn1 = (ImageButton) layout
				.findViewById(R.id.main_account_clear_login_relayout_btn);
		final ImageButton btn2 = (ImageButton) layout
				.findViewById(R.id.main_account_clear_loadcache_relayour_btn);
		btn1.setOnClickListener(activity.itemClickListener);
		btn2.setOnClickListener(activity.itemClickListener);

		setContentView(layout);
		// The attributes are written back unchanged, so the window keeps the layout its theme
		// gives it.
		final Window window = getWindow();
		final android.view.WindowManager.LayoutParams layoutParams = window
				.getAttributes();
		window.setAttributes(layoutParams);
	}

	public final void show() {
		super.show();
	}
}
