/*
 * Click listener for the rank tabs: rank_tab1 closes the activity, while rank_tab2 and rank_tab3
 * swap the pressed and normal backgrounds of the two tab buttons and reload the ranking.
 */
package com.jalneria.activity;

import android.view.View;

final class RankClickListener implements View.OnClickListener {
	final RankActivity activity;

	RankClickListener(RankActivity rankActivity) {
		activity = rankActivity;
	}

	public final void onClick(View view) {
		switch (view.getId()) {
		case R.id.rank_tab1:
			activity.finish();
			break;
		case R.id.rank_tab2:
			activity.tabButton2.setBackgroundResource(
					R.drawable.rank_tab_coins_pressed);
			activity.tabButton3.setBackgroundResource(
					R.drawable.rank_tab_rewards_normal);
			// Tab 2 stores type 1 and tab 3 stores type 2 in the activity before loadRank reads it
			// back, so the activity keeps the selected type.
			activity.currentRankType = 1;
			activity.loadRank(activity.currentRankType);
			break;
		case R.id.rank_tab3:
			activity.tabButton2.setBackgroundResource(
					R.drawable.rank_tab_coins_normal);
			activity.tabButton3.setBackgroundResource(
					R.drawable.rank_tab_rewards_pressed);
			activity.currentRankType = 2;
			activity.loadRank(activity.currentRankType);
			break;
		}

	}
}
