/*
 * Applies the server's reply to an avatar upload on MyProfileActivity. The reply under
 * Config.userHeadResultKey is decoded and checked. When it is accepted, the decoded headphoto
 * value is saved as headpic in the activity's preferences. A BitmapLoadTask3 is started for that
 * value if the memory cache lacks it, and the avatar view's background is set from the local file
 * at activity.imagePath. Any exception is printed and skips the remaining steps.
 */
package com.jalneria.activity;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;

import com.jalneria.download.Config;
import com.jalneria.download.ResponseChecker;
import com.jalneria.download.StringCodec;

import org.json.JSONObject;

/**
 * 用户头像设置结果处理
 * 
 */
final class HeadPicHandler extends Handler
{

    final MyProfileActivity activity;

    HeadPicHandler(final MyProfileActivity activity)
    {
        this.activity = activity;
    }

    public final void handleMessage(final Message msg)
    {
        final String result = msg.getData().getString(Config.userHeadResultKey);
        try
        {
            final JSONObject responseObject = new JSONObject(StringCodec.decode(
                    result).toString());
            if (ResponseChecker.checkResponse(responseObject.get(
                    "errorcode").toString(), activity.context))
            {
                // 保存用户头像到SharedPreferences
                final SharedPreferences.Editor editor = activity.prefs.edit();
                editor
                        .putString(
                                "headpic",
                                StringCodec.decodeField(
                                        responseObject.getString("headphoto")).toString() == null ? ""
                                        : StringCodec.decodeField(
                                                responseObject.getString("headphoto")).toString());
                // commit writes synchronously, so the reads just below see the new headpic value.
                editor.commit();
                // An empty headpic skips the cache lookup and the background load.
                if (activity.prefs.getString("headpic", "").toString() != null
                        && !activity.prefs.getString("headpic", "").equals(""))
                {
                    // A background task loads it when the memory cache holds no bitmap for it.
                    if (activity.memoryCache.getBitmapFromCache(activity.prefs.getString(
                            "headpic", "").toString()) == null)
                    {
                        new BitmapLoadTask3(activity).execute( new String[] { activity.prefs
                                .getString("headpic", "") });
                    }
                }
                // The displayed image comes from the locally stored file, not from the saved URL.
                // The image drawable is cleared so that only this background shows.
                Bitmap bitmap  = BitmapFactory.decodeFile(activity.imagePath);
       		 	activity.avatarView.setImageDrawable(null);
       		 	BitmapDrawable drawable = new BitmapDrawable(bitmap);
       			activity.avatarView.setBackgroundDrawable(drawable);
            }
        }
        catch (final Exception e)
        {
            e.printStackTrace();
        }
        super.handleMessage(msg);
    }
}
