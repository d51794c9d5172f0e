/*
 * Turns the server's game-list reply into GameInfo objects and appends them to
 * MainActivity.gameList. The reply is read from the message bundle under Config.gameListResultKey.
 * A missing or empty reply only shows a long parse-error toast. Otherwise the reply is decoded and
 * its result array is walked, with each entry's play URL, download URL and ipport passed through
 * StringCodec.decodeField before they are stored.
 */
package com.jalneria.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.jalneria.data.GameInfo;
import com.jalneria.download.Config;
import com.jalneria.download.StringCodec;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 处理游戏列表请求返回
 */
final class GameListHandler extends Handler{

	final MainActivity activity;

	GameListHandler(final MainActivity activity) {
		this.activity = activity;
	}

	public final void handleMessage(Message msg) {
		JSONArray gameArray = null;
        String result = msg.getData().getString(Config.gameListResultKey);
        if (TextUtils.isEmpty(result)) {
        	Toast.makeText(activity,
        			activity.context.getString(R.string.detail_fragment_download_show_parse_error),
        			Toast.LENGTH_LONG).show();
        } else {
        	final String decodeResult = StringCodec.decode(result).toString();
			try {
				final JSONObject replyJson = new JSONObject(decodeResult);
                gameArray = replyJson.getJSONArray("result");
                // Entries are appended without clearing the list first. A JSONException partway
                // through keeps the entries added so far and shows the same parse-error toast.
                for (int i = 0; i < gameArray.length(); i++) {
                	final GameInfo info = new GameInfo();
                	final JSONObject gameJson = gameArray.getJSONObject(i);
                	String androidUrl = gameJson.getString("androidplayurl");
                	androidUrl = StringCodec.decodeField(androidUrl);
                	final int move = gameJson
							.getInt("move");
                	info.setLoadPath(androidUrl);
                	// A move value of 0 marks the game as landscape; any other value marks it as
                	// not landscape.
                	info.setLand(move == 0);
                	info.setVersion(gameJson.getInt("androidversion"));
                	String resUrl = gameJson.getString("androiddownurl");
                			resUrl = StringCodec.decodeField(resUrl);
                			info.setResUrl(resUrl);
                	info.setGameId(gameJson.getInt("gid"));
                	String socket = gameJson.getString("ipport");
              			socket = StringCodec.decodeField(socket);
              			info.setSocket(socket);
					activity.gameList.add(info);
				}
			} catch (JSONException e) {
				e.printStackTrace();
				Toast.makeText(activity,
						activity.context.getString(R.string.detail_fragment_download_show_parse_error),
						Toast.LENGTH_LONG).show();
			}
        }
	}
}
