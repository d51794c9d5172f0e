/*
 * Builds the start-up update dialog from the startupdate layout. It wires the main and update
 * buttons to the activity's shared click listener, which dismisses the dialog and then either
 * continues to the main screen or opens the update screen.
 */
package com.jalneria.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.jalneria.R;

final class UpdateDialog extends Dialog {
	final NewStartActivity activity;
	private final Context context;
	RelativeLayout contentView;

	/**
	 * The first context supplies the dialog's theme, and the second is used only to get the layout
	 * inflater in onCreate.
	 */
	UpdateDialog(NewStartActivity activity, Context context, Context inflaterContext) {
		super(context, R.style.UpdateDialogStyle);
		this.activity = activity;
		this.context = inflaterContext;
	}

	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout is inflated in onCreate, so contentView stays null until the dialog is first
		// shown.
		this.contentView = (RelativeLayout) ((LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.startupdate, null);
		ImageButton main = (ImageButton) this.contentView
				.findViewById(R.id.main);
		ImageButton update = (ImageButton) this.contentView
				.findViewById(R.id.update);
		// Both buttons share one listener, which tells them apart by view id.
		main.setOnClickListener(this.activity.clickListener);
		update.setOnClickListener(this.activity.clickListener);
		setContentView(this.contentView);
		Window window = getWindow();
		window.setAttributes(window.getAttributes());
	}

	@Override
	public final void show() {
		super.show();
	}
}
