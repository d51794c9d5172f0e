package com.jalneria.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.TextView;

import com.jalneria.R;

/** Builds a waiting dialog with a message; the caller shows it when the wait begins. */
public class DialogManager {

	public Dialog show(Context context, String message) {
		Dialog dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_loading);
		((TextView) dialog.findViewById(R.id.dialog_loading_text)).setText(message);
		dialog.setCancelable(true);
		return dialog;
	}
}
