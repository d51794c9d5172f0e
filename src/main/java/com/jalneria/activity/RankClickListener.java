package com.jalneria.activity;

import android.view.View;

final class RankClickListener implements View.OnClickListener {
	final RankActivity activity;

	RankClickListener(RankActivity rankactivity) {
		activity = rankactivity;
	}

	/**
	 * Both tab branches swap the two tab backgrounds, store the new rank type (1 or 2) and reload
	 * with it. Ids not listed here are ignored.
	 */
	public final void onClick(View view) {
		switch (view.getId()) {
		case 2131361925:
			activity.finish();
			break;
		case 2131361926:
			activity.tabButton2.setBackgroundResource(
					2130837584);
			activity.tabButton3.setBackgroundResource(
					2130837582);
			activity.currentRankType = 1;
			activity.loadRank(activity.currentRankType);
			break;
		case 2131361927:
			activity.tabButton2.setBackgroundResource(
					2130837585);
			activity.tabButton3.setBackgroundResource(
					2130837583);
			activity.currentRankType = 2;
			activity.loadRank(activity.currentRankType);
			break;
		}

	}
}
