/*
 * Renders a ranking response from a Message into two fixed panels of eight rows each on the owning
 * RankActivity. handleMessage first blanks every medal icon, place label, nickname and score and
 * empties the activity's three ranking lists. It then decodes the message payload, parses it as
 * JSON and passes the errorcode field to ResponseChecker, which decides whether rendering goes on.
 * On success the "result" array is turned by Gson into RankData objects, which are split by their
 * type value into one list for rows 1 to 8 and one for rows 9 to 16. Each panel then shows as many
 * rows as its list holds, for sizes one to eight, with medal drawables on its first three places
 * and text labels "4" to "8" on the rest. The handler reads and writes the activity's view and
 * list fields directly, so it must run on the thread that owns those views.
 */
package com.jalneria.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jalneria.data.RankData;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONObject;

/**
 * 랭킹리스트 처리 Handler
 */
final class RankResultCallback extends Handler {
    /**
     * Activity whose views and ranking lists this handler changes on every message. It is set once
     * in the constructor and is package-visible like the activity fields it reaches into.
     */
    final RankActivity activity;

    /**
     * The no-argument Handler constructor binds this handler to the Looper of the thread that
     * creates it, so handleMessage runs on that thread. Creating it on the main thread is what
     * allows handleMessage to touch the activity's views.
     */
    private RankResultCallback(RankActivity activity) {
        super();
        this.activity = activity;
    }

    /**
     * Package-visible way to build the handler, because the other constructor is private. It
     * forwards straight to that constructor and never reads the byte argument, so any value gives
     * the same handler.
     */
    RankResultCallback(RankActivity activity, byte unused) {
        this(activity);
    }

    /**
     * Runs on the handler's Looper thread for each message sent to it. It reaches
     * super.handleMessage at the end after a full render and after a caught exception, but not
     * when the server check returns early.
     */
    @Override
    public final void handleMessage(Message msg) {
        // The payload is one string in the message's data Bundle under Config.rankingsResultKey.
        // Bundle.getString gives null when that key is absent.
        String result = msg.getData().getString(com.jalneria.download.Config.rankingsResultKey);

        // The view resets, parsing and rendering all sit in this one try block, so the first
        // exception stops everything after it.
        try {
            // Medal icons exist only on rows 1 to 3 and 9 to 11. They are blanked first so that
            // medals from an earlier response do not stay on rows a shorter new list leaves empty
            // or hidden.
            activity.rankIcon1.setBackgroundDrawable(null);
            activity.rankIcon2.setBackgroundDrawable(null);
            activity.rankIcon3.setBackgroundDrawable(null);
            activity.rankIcon9.setBackgroundDrawable(null);
            activity.rankIcon10.setBackgroundDrawable(null);
            activity.rankIcon11.setBackgroundDrawable(null);

            // Only rows 4 to 8 and 12 to 16 have place labels. The branches below write a label
            // back only when the list reaches that place, so clearing them here keeps, for
            // example, a "7" from an earlier eight-entry response off the screen after a refresh
            // with five entries.
            activity.rankTitle4.setText(null);
            activity.rankTitle5.setText(null);
            activity.rankTitle6.setText(null);
            activity.rankTitle7.setText(null);
            activity.rankTitle8.setText(null);
            activity.rankTitle12.setText(null);
            activity.rankTitle13.setText(null);
            activity.rankTitle14.setText(null);
            activity.rankTitle15.setText(null);
            activity.rankTitle16.setText(null);

            // Names are blanked on all sixteen rows because each size branch fills only the rows
            // below its list size and never writes the rest.
            activity.rankName1.setText(null);
            activity.rankName2.setText(null);
            activity.rankName3.setText(null);
            activity.rankName4.setText(null);
            activity.rankName5.setText(null);
            activity.rankName6.setText(null);
            activity.rankName7.setText(null);
            activity.rankName8.setText(null);
            activity.rankName9.setText(null);
            activity.rankName10.setText(null);
            activity.rankName11.setText(null);
            activity.rankName12.setText(null);
            activity.rankName13.setText(null);
            activity.rankName14.setText(null);
            activity.rankName15.setText(null);
            activity.rankName16.setText(null);

            // Scores are cleared the same way. setText(null) makes a TextView show empty text, so
            // unfilled rows read as blank rather than keeping old values.
            activity.rankScore1.setText(null);
            activity.rankScore2.setText(null);
            activity.rankScore3.setText(null);
            activity.rankScore4.setText(null);
            activity.rankScore5.setText(null);
            activity.rankScore6.setText(null);
            activity.rankScore7.setText(null);
            activity.rankScore8.setText(null);
            activity.rankScore9.setText(null);
            activity.rankScore10.setText(null);
            activity.rankScore11.setText(null);
            activity.rankScore12.setText(null);
            activity.rankScore13.setText(null);
            activity.rankScore14.setText(null);
            activity.rankScore15.setText(null);
            activity.rankScore16.setText(null);

            // The lists are emptied before parsing. rankDataList1 is replaced by the Gson result
            // below, but rankDataList2 and rankDataList3 are only appended to. Without these
            // clears each refresh would add its entries after the old ones, and the size branches
            // would count both responses together. If parsing fails later, the lists stay empty to
            // match the blanked views.
            activity.rankDataList1.clear();
            activity.rankDataList2.clear();
            activity.rankDataList3.clear();

            // The raw payload goes through StringCodec.decode, and the decoded text is parsed as a
            // JSON object. Text that is not a JSON object makes JSONObject throw JSONException,
            // which lands in the catch below.
            JSONObject decJson = new JSONObject(com.jalneria.download.StringCodec.decode(result).toString());

            // JSONObject.get throws when the errorcode key is missing. toString turns a numeric or
            // string code into text, so ResponseChecker always receives a String.
            String errorCode = decJson.get("errorcode").toString();
            // 서버응답에 따른 오류처리
            if (!com.jalneria.download.ResponseChecker.checkResponse(errorCode, activity.context)) {
                // When the check fails the method ends here. The views stay blank, the lists stay
                // empty and super.handleMessage is not called on this path.
                return;
            }

            // The Gson instance comes from GsonProvider and is not built here, so any settings it
            // carries also apply to RankData.
            Gson gson = com.jalneria.json.GsonProvider.getGson();
            // The anonymous TypeToken subclass keeps the generic type List<RankData> available at
            // runtime despite erasure. With a plain List.class, Gson would fill the list with map
            // objects instead of RankData.
            Type type = new TypeToken<List<RankData>>() {
            }.getType();
            // The "result" value is turned back into JSON text with toString and handed to Gson. A
            // missing key throws JSONException. A JSON null makes Gson return null, and the size()
            // call in the loop below then throws into the catch.
            activity.rankDataList1 = gson.fromJson(decJson.get("result").toString(), type);

            // Splits the parsed entries by getType while keeping the server's order, because index
            // 0 of each sublist always lands on that panel's gold row. Type 1 goes to
            // rankDataList2 for rows 1 to 8, type 2 goes to rankDataList3 for rows 9 to 16, and
            // every other type is dropped. For types [1, 2, 1, 3], list2 gets entries 0 and 2,
            // list3 gets entry 1, and entry 3 is shown nowhere.
            for (int i = 0; i < activity.rankDataList1.size(); i++) {
                if (activity.rankDataList1.get(i).getType() == 1) {
                    activity.rankDataList2.add(activity.rankDataList1.get(i));
                }
                else if (activity.rankDataList1.get(i).getType() == 2) {
                    activity.rankDataList3.add(activity.rankDataList1.get(i));
                }
            }

            // Panel one: exactly one branch, picked by the list size, decides how many of rows 1
            // to 8 are visible and which labels are filled. Sizes one to eight each have a branch.
            // Zero and any size above eight reach the final else.
            if (activity.rankDataList2 != null) {
                // All eight places are filled. Every row is visible, rows 1 to 3 get medals, rows
                // 4 to 8 get labels "4" to "8", and row n takes its nickname and score from index
                // n - 1.
                if (activity.rankDataList2.size() == 8) {
                    // Rows are made VISIBLE explicitly because an earlier, smaller response may
                    // have left some of them INVISIBLE.
                    activity.rankRow8.setVisibility(View.VISIBLE);
                    activity.rankRow7.setVisibility(View.VISIBLE);
                    activity.rankRow6.setVisibility(View.VISIBLE);
                    activity.rankRow5.setVisibility(View.VISIBLE);
                    activity.rankRow4.setVisibility(View.VISIBLE);
                    activity.rankRow3.setVisibility(View.VISIBLE);
                    activity.rankRow2.setVisibility(View.VISIBLE);
                    activity.rankRow1.setVisibility(View.VISIBLE);

                    // setBackgroundResource puts back the medal drawables that the reset at the
                    // top removed with setBackgroundDrawable(null).
                    activity.rankIcon1.setBackgroundResource(R.drawable.rank_medal_gold);
                    activity.rankIcon2.setBackgroundResource(R.drawable.rank_medal_silver);
                    activity.rankIcon3.setBackgroundResource(R.drawable.rank_medal_bronze);

                    activity.rankTitle4.setText("4");
                    activity.rankTitle5.setText("5");
                    activity.rankTitle6.setText("6");
                    activity.rankTitle7.setText("7");
                    activity.rankTitle8.setText("8");

                    // Row n reads index n - 1 of rankDataList2, so rankName1 shows the first
                    // type-1 entry the server sent.
                    activity.rankName1.setText((activity.rankDataList2.get(0)).getNickname());
                    activity.rankName2.setText((activity.rankDataList2.get(1)).getNickname());
                    activity.rankName3.setText((activity.rankDataList2.get(2)).getNickname());
                    activity.rankName4.setText((activity.rankDataList2.get(3)).getNickname());
                    activity.rankName5.setText((activity.rankDataList2.get(4)).getNickname());
                    activity.rankName6.setText((activity.rankDataList2.get(5)).getNickname());
                    activity.rankName7.setText((activity.rankDataList2.get(6)).getNickname());
                    activity.rankName8.setText((activity.rankDataList2.get(7)).getNickname());

                    // String.valueOf turns the coin value into text, so a coin of 1500 shows as
                    // "1500". If getCoin returns an int, passing it straight to setText would pick
                    // the resource-id overload instead.
                    activity.rankScore1.setText(String.valueOf((activity.rankDataList2.get(0)).getCoin()));
                    activity.rankScore2.setText(String.valueOf((activity.rankDataList2.get(1)).getCoin()));
                    activity.rankScore3.setText(String.valueOf((activity.rankDataList2.get(2)).getCoin()));
                    activity.rankScore4.setText(String.valueOf((activity.rankDataList2.get(3)).getCoin()));
                    activity.rankScore5.setText(String.valueOf((activity.rankDataList2.get(4)).getCoin()));
                    activity.rankScore6.setText(String.valueOf((activity.rankDataList2.get(5)).getCoin()));
                    activity.rankScore7.setText(String.valueOf((activity.rankDataList2.get(6)).getCoin()));
                    activity.rankScore8.setText(String.valueOf((activity.rankDataList2.get(7)).getCoin()));
                } else if (activity.rankDataList2.size() == 7) {
                    // INVISIBLE keeps the row's layout space, unlike GONE, so the panel keeps its
                    // height as entries drop away.
                    activity.rankRow8.setVisibility(View.INVISIBLE);
                    activity.rankRow7.setVisibility(View.VISIBLE);
                    activity.rankRow6.setVisibility(View.VISIBLE);
                    activity.rankRow5.setVisibility(View.VISIBLE);
                    activity.rankRow4.setVisibility(View.VISIBLE);
                    activity.rankRow3.setVisibility(View.VISIBLE);
                    activity.rankRow2.setVisibility(View.VISIBLE);
                    activity.rankRow1.setVisibility(View.VISIBLE);

                    activity.rankIcon1.setBackgroundResource(R.drawable.rank_medal_gold);
                    activity.rankIcon2.setBackgroundResource(R.drawable.rank_medal_silver);
                    activity.rankIcon3.setBackgroundResource(R.drawable.rank_medal_bronze);

                    activity.rankTitle4.setText("4");
                    activity.rankTitle5.setText("5");
                    activity.rankTitle6.setText("6");
                    activity.rankTitle7.setText("7");

                    activity.rankName1.setText((activity.rankDataList2.get(0)).getNickname());
                    activity.rankName2.setText((activity.rankDataList2.get(1)).getNickname());
                    activity.rankName3.setText((activity.rankDataList2.get(2)).getNickname());
                    activity.rankName4.setText((activity.rankDataList2.get(3)).getNickname());
                    activity.rankName5.setText((activity.rankDataList2.get(4)).getNickname());
                    activity.rankName6.setText((activity.rankDataList2.get(5)).getNickname());
                    activity.rankName7.setText((activity.rankDataList2.get(6)).getNickname());

                    activity.rankScore1.setText(String.valueOf((activity.rankDataList2.get(0)).getCoin()));
                    activity.rankScore2.setText(String.valueOf((activity.rankDataList2.get(1)).getCoin()));
                    activity.rankScore3.setText(String.valueOf((activity.rankDataList2.get(2)).getCoin()));
                    activity.rankScore4.setText(String.valueOf((activity.rankDataList2.get(3)).getCoin()));
                    activity.rankScore5.setText(String.valueOf((activity.rankDataList2.get(4)).getCoin()));
                    activity.rankScore6.setText(String.valueOf((activity.rankDataList2.get(5)).getCoin()));
                    activity.rankScore7.setText(String.valueOf((activity.rankDataList2.get(6)).getCoin()));
                } else if (activity.rankDataList2.size() == 6) {
                    activity.rankRow8.setVisibility(View.INVISIBLE);
                    activity.rankRow7.setVisibility(View.INVISIBLE);
                    activity.rankRow6.setVisibility(View.VISIBLE);
                    activity.rankRow5.setVisibility(View.VISIBLE);
                    activity.rankRow4.setVisibility(View.VISIBLE);
                    activity.rankRow3.setVisibility(View.VISIBLE);
                    activity.rankRow2.setVisibility(View.VISIBLE);
                    activity.rankRow1.setVisibility(View.VISIBLE);

                    activity.rankIcon1.setBackgroundResource(R.drawable.rank_medal_gold);
                    activity.rankIcon2.setBackgroundResource(R.drawable.rank_medal_silver);
                    activity.rankIcon3.setBackgroundResource(R.drawable.rank_medal_bronze);

                    activity.rankTitle4.setText("4");
                    activity.rankTitle5.setText("5");
                    activity.rankTitle6.setText("6");

                    activity.rankName1.setText((activity.rankDataList2.get(0)).getNickname());
                    activity.rankName2.setText((activity.rankDataList2.get(1)).getNickname());
                    activity.rankName3.setText((activity.rankDataList2.get(2)).getNickname());
                    activity.rankName4.setText((activity.rankDataList2.get(3)).getNickname());
                    activity.rankName5.setText((activity.rankDataList2.get(4)).getNickname());
                    activity.rankName6.setText((activity.rankDataList2.get(5)).getNickname());

                    activity.rankScore1.setText(String.valueOf((activity.rankDataList2.get(0)).getCoin()));
                    activity.rankScore2.setText(String.valueOf((activity.rankDataList2.get(1)).getCoin()));
                    activity.rankScore3.setText(String.valueOf((activity.rankDataList2.get(2)).getCoin()));
                    activity.rankScore4.setText(String.valueOf((activity.rankDataList2.get(3)).getCoin()));
                    activity.rankScore5.setText(String.valueOf((activity.rankDataList2.get(4)).getCoin()));
                    activity.rankScore6.setText(String.valueOf((activity.rankDataList2.get(5)).getCoin()));
                } else if (activity.rankDataList2.size() == 5) {
                    activity.rankRow8.setVisibility(View.INVISIBLE);
                    activity.rankRow7.setVisibility(View.INVISIBLE);
                    activity.rankRow6.setVisibility(View.INVISIBLE);
                    activity.rankRow5.setVisibility(View.VISIBLE);
                    activity.rankRow4.setVisibility(View.VISIBLE);
                    activity.rankRow3.setVisibility(View.VISIBLE);
                    activity.rankRow2.setVisibility(View.VISIBLE);
                    activity.rankRow1.setVisibility(View.VISIBLE);

                    activity.rankIcon1.setBackgroundResource(R.drawable.rank_medal_gold);
                    activity.rankIcon2.setBackgroundResource(R.drawable.rank_medal_silver);
                    activity.rankIcon3.setBackgroundResource(R.drawable.rank_medal_bronze);

                    activity.rankTitle4.setText("4");
                    activity.rankTitle5.setText("5");

                    activity.rankName1.setText((activity.rankDataList2.get(0)).getNickname());
                    activity.rankName2.setText((activity.rankDataList2.get(1)).getNickname());
                    activity.rankName3.setText((activity.rankDataList2.get(2)).getNickname());
                    activity.rankName4.setText((activity.rankDataList2.get(3)).getNickname());
                    activity.rankName5.setText((activity.rankDataList2.get(4)).getNickname());

                    activity.rankScore1.setText(String.valueOf((activity.rankDataList2.get(0)).getCoin()));
                    activity.rankScore2.setText(String.valueOf((activity.rankDataList2.get(1)).getCoin()));
                    activity.rankScore3.setText(String.valueOf((activity.rankDataList2.get(2)).getCoin()));
                    activity.rankScore4.setText(String.valueOf((activity.rankDataList2.get(3)).getCoin()));
                    activity.rankScore5.setText(String.valueOf((activity.rankDataList2.get(4)).getCoin()));
                } else if (activity.rankDataList2.size() == 4) {
                    activity.rankRow8.setVisibility(View.INVISIBLE);
                    activity.rankRow7.setVisibility(View.INVISIBLE);
                    activity.rankRow6.setVisibility(View.INVISIBLE);
                    activity.rankRow5.setVisibility(View.INVISIBLE);
                    activity.rankRow4.setVisibility(View.VISIBLE);
                    activity.rankRow3.setVisibility(View.VISIBLE);
                    activity.rankRow2.setVisibility(View.VISIBLE);
                    activity.rankRow1.setVisibility(View.VISIBLE);

                    activity.rankIcon1.setBackgroundResource(R.drawable.rank_medal_gold);
                    activity.rankIcon2.setBackgroundResource(R.drawable.rank_medal_silver);
                    activity.rankIcon3.setBackgroundResource(R.drawable.rank_medal_bronze);

                    activity.rankTitle4.setText("4");

                    activity.rankName1.setText((activity.rankDataList2.get(0)).getNickname());
                    activity.rankName2.setText((activity.rankDataList2.get(1)).getNickname());
                    activity.rankName3.setText((activity.rankDataList2.get(2)).getNickname());
                    activity.rankName4.setText((activity.rankDataList2.get(3)).getNickname());

                    activity.rankScore1.setText(String.valueOf((activity.rankDataList2.get(0)).getCoin()));
                    activity.rankScore2.setText(String.valueOf((activity.rankDataList2.get(1)).getCoin()));
                    activity.rankScore3.setText(String.valueOf((activity.rankDataList2.get(2)).getCoin()));
                    activity.rankScore4.setText(String.valueOf((activity.rankDataList2.get(3)).getCoin()));
                } else if (activity.rankDataList2.size() == 3) {
                    activity.rankRow8.setVisibility(View.INVISIBLE);
                    activity.rankRow7.setVisibility(View.INVISIBLE);
                    activity.rankRow6.setVisibility(View.INVISIBLE);
                    activity.rankRow5.setVisibility(View.INVISIBLE);
                    activity.rankRow4.setVisibility(View.INVISIBLE);
                    activity.rankRow3.setVisibility(View.VISIBLE);
                    activity.rankRow2.setVisibility(View.VISIBLE);
                    activity.rankRow1.setVisibility(View.VISIBLE);

                    activity.rankIcon1.setBackgroundResource(R.drawable.rank_medal_gold);
                    activity.rankIcon2.setBackgroundResource(R.drawable.rank_medal_silver);
                    activity.rankIcon3.setBackgroundResource(R.drawable.rank_medal_bronze);

                    activity.rankName1.setText((activity.rankDataList2.get(0)).getNickname());
                    activity.rankName2.setText((activity.rankDataList2.get(1)).getNickname());
                    activity.rankName3.setText((activity.rankDataList2.get(2)).getNickname());

                    activity.rankScore1.setText(String.valueOf((activity.rankDataList2.get(0)).getCoin()));
                    activity.rankScore2.setText(String.valueOf((activity.rankDataList2.get(1)).getCoin()));
                    activity.rankScore3.setText(String.valueOf((activity.rankDataList2.get(2)).getCoin()));
                } else if (activity.rankDataList2.size() == 2) {
                    activity.rankRow8.setVisibility(View.INVISIBLE);
                    activity.rankRow7.setVisibility(View.INVISIBLE);
                    activity.rankRow6.setVisibility(View.INVISIBLE);
                    activity.rankRow5.setVisibility(View.INVISIBLE);
                    activity.rankRow4.setVisibility(View.INVISIBLE);
                    activity.rankRow3.setVisibility(View.INVISIBLE);
                    activity.rankRow2.setVisibility(View.VISIBLE);
                    activity.rankRow1.setVisibility(View.VISIBLE);

                    activity.rankIcon1.setBackgroundResource(R.drawable.rank_medal_gold);
                    activity.rankIcon2.setBackgroundResource(R.drawable.rank_medal_silver);

                    activity.rankName1.setText((activity.rankDataList2.get(0)).getNickname());
                    activity.rankName2.setText((activity.rankDataList2.get(1)).getNickname());

                    activity.rankScore1.setText(String.valueOf((activity.rankDataList2.get(0)).getCoin()));
                    activity.rankScore2.setText(String.valueOf((activity.rankDataList2.get(1)).getCoin()));
                } else if (activity.rankDataList2.size() == 1) {
                    activity.rankRow8.setVisibility(View.INVISIBLE);
                    activity.rankRow7.setVisibility(View.INVISIBLE);
                    activity.rankRow6.setVisibility(View.INVISIBLE);
                    activity.rankRow5.setVisibility(View.INVISIBLE);
                    activity.rankRow4.setVisibility(View.INVISIBLE);
                    activity.rankRow3.setVisibility(View.INVISIBLE);
                    activity.rankRow2.setVisibility(View.INVISIBLE);
                    activity.rankRow1.setVisibility(View.VISIBLE);

                    activity.rankIcon1.setBackgroundResource(R.drawable.rank_medal_gold);

                    activity.rankName1.setText((activity.rankDataList2.get(0)).getNickname());
                    activity.rankScore1.setText(String.valueOf((activity.rankDataList2.get(0)).getCoin()));
                } else {
                    activity.rankRow8.setVisibility(View.INVISIBLE);
                    activity.rankRow7.setVisibility(View.INVISIBLE);
                    activity.rankRow6.setVisibility(View.INVISIBLE);
                    activity.rankRow5.setVisibility(View.INVISIBLE);
                    activity.rankRow4.setVisibility(View.INVISIBLE);
                    activity.rankRow3.setVisibility(View.INVISIBLE);
                    activity.rankRow2.setVisibility(View.INVISIBLE);
                    activity.rankRow1.setVisibility(View.INVISIBLE);
                }
            } else {
                // With no list object at all, panel one is hidden in the same way as for an empty
                // list.
                activity.rankRow8.setVisibility(View.INVISIBLE);
                activity.rankRow7.setVisibility(View.INVISIBLE);
                activity.rankRow6.setVisibility(View.INVISIBLE);
                activity.rankRow5.setVisibility(View.INVISIBLE);
                activity.rankRow4.setVisibility(View.INVISIBLE);
                activity.rankRow3.setVisibility(View.INVISIBLE);
                activity.rankRow2.setVisibility(View.INVISIBLE);
                activity.rankRow1.setVisibility(View.INVISIBLE);
            }

            // Panel two applies the same size-driven layout to type-2 entries on rows 9 to 16.
            // Index n - 9 goes to row n, medals go on rows 9 to 11, and rankTitle12 to rankTitle16
            // show "4" to "8". Each panel therefore numbers its places from one on its own. For
            // example, index 3 of rankDataList3 appears on row 12 labelled "4".
            if (activity.rankDataList3 != null) {
                // Eight type-2 entries: rows 9 to 16 are all visible, and every name, score and
                // label slot in this panel is written.
                if (activity.rankDataList3.size() == 8) {
                    activity.rankRow9.setVisibility(View.VISIBLE);
                    activity.rankRow10.setVisibility(View.VISIBLE);
                    activity.rankRow11.setVisibility(View.VISIBLE);
                    activity.rankRow12.setVisibility(View.VISIBLE);
                    activity.rankRow13.setVisibility(View.VISIBLE);
                    activity.rankRow14.setVisibility(View.VISIBLE);
                    activity.rankRow15.setVisibility(View.VISIBLE);
                    activity.rankRow16.setVisibility(View.VISIBLE);

                    // The panel's first three rows get the gold, silver and bronze drawables,
                    // matching rows 1 to 3 of panel one.
                    activity.rankIcon9.setBackgroundResource(R.drawable.rank_medal_gold);
                    activity.rankIcon10.setBackgroundResource(R.drawable.rank_medal_silver);
                    activity.rankIcon11.setBackgroundResource(R.drawable.rank_medal_bronze);

                    // Place labels start again at "4" here instead of following the row numbers to
                    // "12".
                    activity.rankTitle12.setText("4");
                    activity.rankTitle13.setText("5");
                    activity.rankTitle14.setText("6");
                    activity.rankTitle15.setText("7");
                    activity.rankTitle16.setText("8");

                    // rankName9 reads index 0, so in this panel the row numbers run eight ahead of
                    // the list indexes.
                    activity.rankName9.setText((activity.rankDataList3.get(0)).getNickname());
                    activity.rankName10.setText((activity.rankDataList3.get(1)).getNickname());
                    activity.rankName11.setText((activity.rankDataList3.get(2)).getNickname());
                    activity.rankName12.setText((activity.rankDataList3.get(3)).getNickname());
                    activity.rankName13.setText((activity.rankDataList3.get(4)).getNickname());
                    activity.rankName14.setText((activity.rankDataList3.get(5)).getNickname());
                    activity.rankName15.setText((activity.rankDataList3.get(6)).getNickname());
                    activity.rankName16.setText((activity.rankDataList3.get(7)).getNickname());

                    activity.rankScore9.setText(String.valueOf((activity.rankDataList3.get(0)).getCoin()));
                    activity.rankScore10.setText(String.valueOf((activity.rankDataList3.get(1)).getCoin()));
                    activity.rankScore11.setText(String.valueOf((activity.rankDataList3.get(2)).getCoin()));
                    activity.rankScore12.setText(String.valueOf((activity.rankDataList3.get(3)).getCoin()));
                    activity.rankScore13.setText(String.valueOf((activity.rankDataList3.get(4)).getCoin()));
                    activity.rankScore14.setText(String.valueOf((activity.rankDataList3.get(5)).getCoin()));
                    activity.rankScore15.setText(String.valueOf((activity.rankDataList3.get(6)).getCoin()));
                    activity.rankScore16.setText(String.valueOf((activity.rankDataList3.get(7)).getCoin()));
                } else if (activity.rankDataList3.size() == 7) {
                    // These branches set rows from 16 downward, the opposite of panel one's
                    // eight-entry case. The calls are independent, so their order has no effect.
                    activity.rankRow16.setVisibility(View.INVISIBLE);
                    activity.rankRow15.setVisibility(View.VISIBLE);
                    activity.rankRow14.setVisibility(View.VISIBLE);
                    activity.rankRow13.setVisibility(View.VISIBLE);
                    activity.rankRow12.setVisibility(View.VISIBLE);
                    activity.rankRow11.setVisibility(View.VISIBLE);
                    activity.rankRow10.setVisibility(View.VISIBLE);
                    activity.rankRow9.setVisibility(View.VISIBLE);

                    activity.rankIcon9.setBackgroundResource(R.drawable.rank_medal_gold);
                    activity.rankIcon10.setBackgroundResource(R.drawable.rank_medal_silver);
                    activity.rankIcon11.setBackgroundResource(R.drawable.rank_medal_bronze);

                    activity.rankTitle12.setText("4");
                    activity.rankTitle13.setText("5");
                    activity.rankTitle14.setText("6");
                    activity.rankTitle15.setText("7");

                    activity.rankName9.setText((activity.rankDataList3.get(0)).getNickname());
                    activity.rankName10.setText((activity.rankDataList3.get(1)).getNickname());
                    activity.rankName11.setText((activity.rankDataList3.get(2)).getNickname());
                    activity.rankName12.setText((activity.rankDataList3.get(3)).getNickname());
                    activity.rankName13.setText((activity.rankDataList3.get(4)).getNickname());
                    activity.rankName14.setText((activity.rankDataList3.get(5)).getNickname());
                    activity.rankName15.setText((activity.rankDataList3.get(6)).getNickname());

                    activity.rankScore9.setText(String.valueOf((activity.rankDataList3.get(0)).getCoin()));
                    activity.rankScore10.setText(String.valueOf((activity.rankDataList3.get(1)).getCoin()));
                    activity.rankScore11.setText(String.valueOf((activity.rankDataList3.get(2)).getCoin()));
                    activity.rankScore12.setText(String.valueOf((activity.rankDataList3.get(3)).getCoin()));
                    activity.rankScore13.setText(String.valueOf((activity.rankDataList3.get(4)).getCoin()));
                    activity.rankScore14.setText(String.valueOf((activity.rankDataList3.get(5)).getCoin()));
                    activity.rankScore15.setText(String.valueOf((activity.rankDataList3.get(6)).getCoin()));
                } else if (activity.rankDataList3.size() == 6) {
                    activity.rankRow16.setVisibility(View.INVISIBLE);
                    activity.rankRow15.setVisibility(View.INVISIBLE);
                    activity.rankRow14.setVisibility(View.VISIBLE);
                    activity.rankRow13.setVisibility(View.VISIBLE);
                    activity.rankRow12.setVisibility(View.VISIBLE);
                    activity.rankRow11.setVisibility(View.VISIBLE);
                    activity.rankRow10.setVisibility(View.VISIBLE);
                    activity.rankRow9.setVisibility(View.VISIBLE);

                    activity.rankIcon9.setBackgroundResource(R.drawable.rank_medal_gold);
                    activity.rankIcon10.setBackgroundResource(R.drawable.rank_medal_silver);
                    activity.rankIcon11.setBackgroundResource(R.drawable.rank_medal_bronze);

                    activity.rankTitle12.setText("4");
                    activity.rankTitle13.setText("5");
                    activity.rankTitle14.setText("6");

                    activity.rankName9.setText((activity.rankDataList3.get(0)).getNickname());
                    activity.rankName10.setText((activity.rankDataList3.get(1)).getNickname());
                    activity.rankName11.setText((activity.rankDataList3.get(2)).getNickname());
                    activity.rankName12.setText((activity.rankDataList3.get(3)).getNickname());
                    activity.rankName13.setText((activity.rankDataList3.get(4)).getNickname());
                    activity.rankName14.setText((activity.rankDataList3.get(5)).getNickname());

                    activity.rankScore9.setText(String.valueOf((activity.rankDataList3.get(0)).getCoin()));
                    activity.rankScore10.setText(String.valueOf((activity.rankDataList3.get(1)).getCoin()));
                    activity.rankScore11.setText(String.valueOf((activity.rankDataList3.get(2)).getCoin()));
                    activity.rankScore12.setText(String.valueOf((activity.rankDataList3.get(3)).getCoin()));
                    activity.rankScore13.setText(String.valueOf((activity.rankDataList3.get(4)).getCoin()));
                    activity.rankScore14.setText(String.valueOf((activity.rankDataList3.get(5)).getCoin()));
                } else if (activity.rankDataList3.size() == 5) {
                    activity.rankRow16.setVisibility(View.INVISIBLE);
                    activity.rankRow15.setVisibility(View.INVISIBLE);
                    activity.rankRow14.setVisibility(View.INVISIBLE);
                    activity.rankRow13.setVisibility(View.VISIBLE);
                    activity.rankRow12.setVisibility(View.VISIBLE);
                    activity.rankRow11.setVisibility(View.VISIBLE);
                    activity.rankRow10.setVisibility(View.VISIBLE);
                    activity.rankRow9.setVisibility(View.VISIBLE);

                    activity.rankIcon9.setBackgroundResource(R.drawable.rank_medal_gold);
                    activity.rankIcon10.setBackgroundResource(R.drawable.rank_medal_silver);
                    activity.rankIcon11.setBackgroundResource(R.drawable.rank_medal_bronze);

                    activity.rankTitle12.setText("4");
                    activity.rankTitle13.setText("5");

                    activity.rankName9.setText((activity.rankDataList3.get(0)).getNickname());
                    activity.rankName10.setText((activity.rankDataList3.get(1)).getNickname());
                    activity.rankName11.setText((activity.rankDataList3.get(2)).getNickname());
                    activity.rankName12.setText((activity.rankDataList3.get(3)).getNickname());
                    activity.rankName13.setText((activity.rankDataList3.get(4)).getNickname());

                    activity.rankScore9.setText(String.valueOf((activity.rankDataList3.get(0)).getCoin()));
                    activity.rankScore10.setText(String.valueOf((activity.rankDataList3.get(1)).getCoin()));
                    activity.rankScore11.setText(String.valueOf((activity.rankDataList3.get(2)).getCoin()));
                    activity.rankScore12.setText(String.valueOf((activity.rankDataList3.get(3)).getCoin()));
                    activity.rankScore13.setText(String.valueOf((activity.rankDataList3.get(4)).getCoin()));
                } else if (activity.rankDataList3.size() == 4) {
                    activity.rankRow16.setVisibility(View.INVISIBLE);
                    activity.rankRow15.setVisibility(View.INVISIBLE);
                    activity.rankRow14.setVisibility(View.INVISIBLE);
                    activity.rankRow13.setVisibility(View.INVISIBLE);
                    activity.rankRow12.setVisibility(View.VISIBLE);
                    activity.rankRow11.setVisibility(View.VISIBLE);
                    activity.rankRow10.setVisibility(View.VISIBLE);
                    activity.rankRow9.setVisibility(View.VISIBLE);

                    activity.rankIcon9.setBackgroundResource(R.drawable.rank_medal_gold);
                    activity.rankIcon10.setBackgroundResource(R.drawable.rank_medal_silver);
                    activity.rankIcon11.setBackgroundResource(R.drawable.rank_medal_bronze);

                    activity.rankTitle12.setText("4");

                    activity.rankName9.setText((activity.rankDataList3.get(0)).getNickname());
                    activity.rankName10.setText((activity.rankDataList3.get(1)).getNickname());
                    activity.rankName11.setText((activity.rankDataList3.get(2)).getNickname());
                    activity.rankName12.setText((activity.rankDataList3.get(3)).getNickname());

                    activity.rankScore9.setText(String.valueOf((activity.rankDataList3.get(0)).getCoin()));
                    activity.rankScore10.setText(String.valueOf((activity.rankDataList3.get(1)).getCoin()));
                    activity.rankScore11.setText(String.valueOf((activity.rankDataList3.get(2)).getCoin()));
                    activity.rankScore12.setText(String.valueOf((activity.rankDataList3.get(3)).getCoin()));
                } else if (activity.rankDataList3.size() == 3) {
                    activity.rankRow16.setVisibility(View.INVISIBLE);
                    activity.rankRow15.setVisibility(View.INVISIBLE);
                    activity.rankRow14.setVisibility(View.INVISIBLE);
                    activity.rankRow13.setVisibility(View.INVISIBLE);
                    activity.rankRow12.setVisibility(View.INVISIBLE);
                    activity.rankRow11.setVisibility(View.VISIBLE);
                    activity.rankRow10.setVisibility(View.VISIBLE);
                    activity.rankRow9.setVisibility(View.VISIBLE);

                    activity.rankIcon9.setBackgroundResource(R.drawable.rank_medal_gold);
                    activity.rankIcon10.setBackgroundResource(R.drawable.rank_medal_silver);
                    activity.rankIcon11.setBackgroundResource(R.drawable.rank_medal_bronze);

                    activity.rankName9.setText((activity.rankDataList3.get(0)).getNickname());
                    activity.rankName10.setText((activity.rankDataList3.get(1)).getNickname());
                    activity.rankName11.setText((activity.rankDataList3.get(2)).getNickname());

                    activity.rankScore9.setText(String.valueOf((activity.rankDataList3.get(0)).getCoin()));
                    activity.rankScore10.setText(String.valueOf((activity.rankDataList3.get(1)).getCoin()));
                    activity.rankScore11.setText(String.valueOf((activity.rankDataList3.get(2)).getCoin()));
                } else if (activity.rankDataList3.size() == 2) {
                    activity.rankRow16.setVisibility(View.INVISIBLE);
                    activity.rankRow15.setVisibility(View.INVISIBLE);
                    activity.rankRow14.setVisibility(View.INVISIBLE);
                    activity.rankRow13.setVisibility(View.INVISIBLE);
                    activity.rankRow12.setVisibility(View.INVISIBLE);
                    activity.rankRow11.setVisibility(View.INVISIBLE);
                    activity.rankRow10.setVisibility(View.VISIBLE);
                    activity.rankRow9.setVisibility(View.VISIBLE);

                    activity.rankIcon9.setBackgroundResource(R.drawable.rank_medal_gold);
                    activity.rankIcon10.setBackgroundResource(R.drawable.rank_medal_silver);

                    activity.rankName9.setText((activity.rankDataList3.get(0)).getNickname());
                    activity.rankName10.setText((activity.rankDataList3.get(1)).getNickname());

                    activity.rankScore9.setText(String.valueOf((activity.rankDataList3.get(0)).getCoin()));
                    activity.rankScore10.setText(String.valueOf((activity.rankDataList3.get(1)).getCoin()));
                } else if (activity.rankDataList3.size() == 1) {
                    activity.rankRow16.setVisibility(View.INVISIBLE);
                    activity.rankRow15.setVisibility(View.INVISIBLE);
                    activity.rankRow14.setVisibility(View.INVISIBLE);
                    activity.rankRow13.setVisibility(View.INVISIBLE);
                    activity.rankRow12.setVisibility(View.INVISIBLE);
                    activity.rankRow11.setVisibility(View.INVISIBLE);
                    activity.rankRow10.setVisibility(View.INVISIBLE);
                    activity.rankRow9.setVisibility(View.VISIBLE);

                    activity.rankIcon9.setBackgroundResource(R.drawable.rank_medal_gold);

                    activity.rankName9.setText((activity.rankDataList3.get(0)).getNickname());
                    activity.rankScore9.setText(String.valueOf((activity.rankDataList3.get(0)).getCoin()));
                } else {
                    activity.rankRow16.setVisibility(View.INVISIBLE);
                    activity.rankRow15.setVisibility(View.INVISIBLE);
                    activity.rankRow14.setVisibility(View.INVISIBLE);
                    activity.rankRow13.setVisibility(View.INVISIBLE);
                    activity.rankRow12.setVisibility(View.INVISIBLE);
                    activity.rankRow11.setVisibility(View.INVISIBLE);
                    activity.rankRow10.setVisibility(View.INVISIBLE);
                    activity.rankRow9.setVisibility(View.INVISIBLE);
                }
            } else {
                // With no list object, panel two is hidden in the same way as for an empty list.
                activity.rankRow16.setVisibility(View.INVISIBLE);
                activity.rankRow15.setVisibility(View.INVISIBLE);
                activity.rankRow14.setVisibility(View.INVISIBLE);
                activity.rankRow13.setVisibility(View.INVISIBLE);
                activity.rankRow12.setVisibility(View.INVISIBLE);
                activity.rankRow11.setVisibility(View.INVISIBLE);
                activity.rankRow10.setVisibility(View.INVISIBLE);
                activity.rankRow9.setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {
            // Every failure in the try block, such as a missing JSON key, a null result list or an
            // out-of-range index, is only printed. Rendering stops where it failed: view changes
            // made before that point stay, and later ones never happen. No message is shown to the
            // user.
            e.printStackTrace();
        }

        // Reached after a full render or after a caught exception, but not after the early return
        // on a rejected errorcode. The default Handler.handleMessage does nothing, so this call
        // changes no state.
        super.handleMessage(msg);
    }
}
