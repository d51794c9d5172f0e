/*
 * Processes the server's reply to a password-reset request. It reads the reply string from the
 * message bundle under Config.findPasswordResultKey, closes the loading dialog, and then decodes
 * and parses the reply. When ResponseChecker accepts the errorcode, it shows the sent toast and
 * finishes each activity recorded in the application's activityList.
 */
package com.jalneria.activity;

import android.os.Handler;
import android.os.Message;

import com.jalneria.download.Config;
import com.jalneria.download.ResponseChecker;
import com.jalneria.download.StringCodec;
import com.jalneria.download.ToastUtils;

import org.json.JSONObject;

/**
 * 忘记密码结果处理
 * 
 */
final class ForgetPasswordResultHandler extends Handler
{

    final MyProfileForgetPassWordActivity activity;

    ForgetPasswordResultHandler(final MyProfileForgetPassWordActivity activity)
    {
        this.activity = activity;
    }

    public final void handleMessage(final Message msg)
    {
        final String result = msg.getData().getString(
                Config.findPasswordResultKey);
        // The dialog is dismissed before parsing, so a malformed reply that throws below still
        // leaves it closed.
        if (activity.loadingDialog != null && activity.loadingDialog.isShowing())
        {
            activity.loadingDialog.dismiss();
        }
        try
        {
            final JSONObject responseObject = new JSONObject(StringCodec.decode(
                    result).toString());
            if (ResponseChecker.checkResponse(responseObject.get(
                    "errorcode").toString(), activity.context))
            {
                ToastUtils.showToast(activity.context,
                        activity.context.getString(R.string.email_sent));
                // The current activity is added first so that the loop also finishes it. The list
                // is cleared afterwards so that it holds no finished activities.
                activity.app.activityList.add(activity);
                for (int i = 0; i < activity.app.activityList.size(); i++)
                {
                    activity.app.activityList.get(i).finish();
                }
                activity.app.activityList.clear();
            }
        }
        catch (final Exception e)
        {
            e.printStackTrace();
        }
        super.handleMessage(msg);
    }
}
