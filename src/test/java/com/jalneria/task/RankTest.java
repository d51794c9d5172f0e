/*
 * Seeds server users with chosen coin totals and rewards, opens the rankings from the home
 * screen's bottom bar, and checks each tab's order. Each tab fills its own block of rows and hides
 * the other tab's rows.
 */
package com.jalneria.task;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.jalneria.AppTestBase;
import com.jalneria.R;
import com.jalneria.activity.MainActivity;
import com.jalneria.activity.RankActivity;
import com.jalneria.stub.HallServer;

import org.junit.Test;

/** The rankings, computed by the server from its users, and their category tabs. */
public class RankTest extends AppTestBase {

	private static void seed(String nickname, int totalamount, int reward) {
		// Fields are set on the server's own user object, so the rankings the server computes
		// later include them.
		HallServer.User user = server.newUser(0);
		user.nickname = nickname;
		user.totalamount = totalamount;
		user.reward = reward;
	}

	@Test
	public void rankingsShowTheRichestAndTheMostRewardedInOrder() {
		// Coins order the seeds A, B, C (80000003 > 80000002 > 80000001); rewards order them C, A,
		// B. The two tabs therefore must list them differently.
		seed("RichB", 80000002, 3);
		seed("RichA", 80000003, 80000001);
		seed("RichC", 80000001, 80000002);
		MainActivity main = startToHome();
		click(main, R.id.bottomLayout);
		RankActivity rank = follow(main, RankActivity.class);

		waitUntil(() -> text(rank, R.id.rank_name1).equals("RichA"));
		assertEquals("80000003", text(rank, R.id.rank_score1));
		assertEquals("RichB", text(rank, R.id.rank_name2));
		assertEquals("RichC", text(rank, R.id.rank_name3));
		assertEquals(View.INVISIBLE, rank.findViewById(R.id.rank_row9).getVisibility());

		// The reward tab fills rows from rank_row9 on and hides row 1, so rank_name9 holds the top
		// reward (RichC, 80000002) and rank_name10 the next (RichA).
		click(rank, R.id.rank_tab3);
		waitUntil(() -> "RichC".equals(text(rank, R.id.rank_name9)));
		assertEquals("80000002", text(rank, R.id.rank_score9));
		assertEquals("RichA", text(rank, R.id.rank_name10));
		assertEquals(View.INVISIBLE, rank.findViewById(R.id.rank_row1).getVisibility());
	}
}
