/*
 * Shows short messages in a custom layout through one shared Toast.
 */
package com.jalneria.download;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;
import com.jalneria.R;

public final class ToastUtils {
	/**
	 * The shared Toast is created on the first call. Later calls only replace the text in its view
	 * and show it again.
	 */
	public static Toast toast = null;

	public static void showToast(Context context, String msg) {
		if (toast == null) {
			// the toast outlives the screen that first shows it, so it holds the application
			context = context.getApplicationContext();
			toast = new Toast(context);
			toast.setDuration(Toast.LENGTH_SHORT);
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View view = inflater.inflate(R.layout.toast_view, null);
			TextView message = (TextView) view.findViewById(R.id.toast_text);
			message.setText(msg);
			toast.setView(view);
			toast.show();
		} else {
			TextView message = (TextView) toast.getView().findViewById(
					R.id.toast_text);
			message.setText(msg);
			toast.show();
		}
	}

}
