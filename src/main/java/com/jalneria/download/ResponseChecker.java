/*
 * Maps a reply's errorcode string to a result. "0" passes, and codes 1 to 4 fail with a toast
 * naming the cause.
 */
package com.jalneria.download;

import android.content.Context;

import com.jalneria.R;

/** Checks a reply's errorcode: true for success, otherwise the user is told why. */
public final class ResponseChecker {
	public static final String SUCCESS = "0";

	public static boolean checkResponse(String errorcode, Context context) {
		if (SUCCESS.equals(errorcode)) {
			return true;
		}
		int message;
		if ("1".equals(errorcode)) {
			message = R.string.error_user_not_found;
		} else if ("2".equals(errorcode)) {
			message = R.string.error_wrong_password;
		} else if ("3".equals(errorcode)) {
			message = R.string.error_email_taken;
		} else if ("4".equals(errorcode)) {
			message = R.string.error_token;
		} else {
			// Any other code, null included, gets the generic busy message.
			message = R.string.server_busy_warning;
		}
		ToastUtils.showToast(context, context.getString(message));
		return false;
	}
}
