package studio.norvavel.iPokerHeart.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.function.BooleanSupplier;

import studio.norvavel.iPokerHeart.free.poker.GameRule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class GameOverTest {
	/** The end of a game by play is covered in GameRulesTest; here the hands are arranged (cards left per player) and gameOver is called. */
	private static void endGame(mainProgram g, int... left) {
		int[] order = GameDriver.get(g, "gPageOrder");
		for (int i = 0; i < 4; i++) order[i] = left[i] - 1;
		GameDriver.call(g, "gameOver");
		GameDriver.idle(100);
	}

	private static void until(String what, long ms, BooleanSupplier done) {
		for (long t = 0; !done.getAsBoolean(); t += 100) {
			if (t > ms) throw new AssertionError("timed out waiting for " + what);
			GameDriver.idle(100);
		}
	}

	private static int score(mainProgram g) {
		return GameDriver.get(g, "gCurrentScore");
	}

	private static String text(mainProgram g, String field) {
		return ((TextView) GameDriver.get(g, field)).getText().toString();
	}

	private static boolean dealt(mainProgram g) {
		int[] order = GameDriver.get(g, "gPageOrder");
		return Arrays.equals(order, new int[] {12, 12, 12, 12});
	}

	/** Four hands of 13 made of the 52 distinct cards, all shown. */
	private static void assertNewDeal(mainProgram g) {
		int[][] num = GameDriver.get(g, "gPageNum");
		ImageView[] page = GameDriver.get(g, "gPage");
		Set<Integer> cards = new HashSet<>();
		for (int p = 0; p < 4; p++)
			for (int j = 0; j < 13; j++) cards.add(num[p][j]);
		assertEquals(52, cards.size());
		assertFalse(cards.contains(-1));
		for (int c = 0; c < 52; c++) assertEquals(View.VISIBLE, page[c].getVisibility());
	}

	private static int progressDialogs() {
		int n = 0;
		for (Dialog d : ShadowDialog.getShownDialogs()) if (d instanceof ProgressDialog) n++;
		return n;
	}

	@Test
	public void gameOverShowsResultAndRestartDealsNewGame() {
		mainProgram g = GameDriver.table();
		View root = g.getWindow().getDecorView();
		endGame(g, 0, 3, 5, 1);
		assertEquals(0, (int) GameDriver.get(g, "gGameRunStatus"));
		assertNotNull(GameDriver.byText(root, g.getString(R.string.winner)));
		assertNotNull(GameDriver.byText(root, "剩 3 張：5x3=15"));
		assertNotNull(GameDriver.byText(root, "剩 5 張：5x5=25"));
		ImageView[] page = GameDriver.get(g, "gPage");
		for (int c = 0; c < 52; c++) assertEquals(View.GONE, page[c].getVisibility());

		// two quick taps on the restart control start one restart
		int waits = progressDialogs();
		GameDriver.tap(root, g.getString(R.string.button_reset));
		GameDriver.tap(root, g.getString(R.string.button_reset));
		until("the new deal", 5000, () -> dealt(g) && GameDriver.byText(root, g.getString(R.string.winner)) == null);
		assertEquals(waits + 1, progressDialogs());
		assertNewDeal(g);
		assertEquals(1, (int) GameDriver.get(g, "gGameRunStatus"));
		// the winner (player 0) leads the new game; a computer winner would leave its turns running past the test
		until("the winner's turn", 5000, () -> !(boolean) GameDriver.get(g, "gAnimationRunningFlag"));
		assertEquals(0, (int) GameDriver.get(g, "gPlayer"));
		// the toolbar buttons are on screen again and open the drawer
		assertTrue(((View) GameDriver.get(g, "fabLayout")).isShown());
		g.findViewById(R.id.fabSetup).performClick();
		GameDriver.drawer(g, true);
	}

	@Test
	public void rewardAfterLossGivesTheLostPointsBack() {
		mainProgram g = GameDriver.table();
		// a score of 300 comes from earlier wins; set here
		GameDriver.set(g, "gCurrentScore", 300);
		GameDriver.set(g, "gMaxScore", 300);
		endGame(g, 6, 0, 4, 4);
		assertEquals(270, score(g));
		ImageView reward = GameDriver.get(g, "gRewardImage");
		assertNotNull(reward);
		assertTrue(reward.isShown());

		reward.performClick();
		until("the reward", 5000, () -> score(g) == 300);
		GameDriver.idle(200);
		assertEquals(300, score(g));
		assertEquals("0", text(g, "gTvAddScore"));
		assertEquals("300", text(g, "gTvNewScore"));
		assertEquals(View.GONE, reward.getVisibility());
		assertEquals(300, (int) GameDriver.get(g, "gMaxScore"));
		assertEquals(1, (int) GameDriver.get(g, "gAdMobRewardTotalCnt"));
		assertNull(GameDriver.dialog());
	}

	@Test
	public void scoreAfterWinAndLossWithFloorBestAndUnlock() {
		mainProgram g = GameDriver.table();
		View root = g.getWindow().getDecorView();
		// loss from the start score: 100 - 5 x 6 = 70 is raised to the floor of 100, no reward offered
		endGame(g, 6, 0, 4, 4);
		assertEquals(100, score(g));
		assertNotNull(GameDriver.byText(root, "100 (" + g.getString(R.string.label_least_min_score) + ")"));
		assertNull(GameDriver.get(g, "gRewardImage"));
		assertEquals(0, GameRule.gDefinePlayerUnlocked);

		// a score of 1790 comes from many earlier wins; set here
		GameDriver.set(g, "gCurrentScore", 1790);
		GameDriver.set(g, "gMaxScore", 1790);
		// win: 5 x (3 + 5 + 1) = 45 for the cards left in the others' hands
		endGame(g, 0, 3, 5, 1);
		assertEquals(1835, score(g));
		assertEquals("45", text(g, "gTvAddScore"));
		assertEquals("1835", text(g, "gTvNewScore"));
		assertEquals(1835, (int) GameDriver.get(g, "gMaxScore"));
		assertEquals(1, GameRule.gDefinePlayerUnlocked);

		// loss: 5 x 8 own cards left, below 1800 the player edit is locked again; the best stays
		endGame(g, 8, 2, 0, 7);
		assertEquals(1795, score(g));
		assertEquals("40", text(g, "gTvAddScore"));
		assertEquals("1795", text(g, "gTvNewScore"));
		assertEquals(1835, (int) GameDriver.get(g, "gMaxScore"));
		assertEquals(0, GameRule.gDefinePlayerUnlocked);
	}

	@Test
	public void aiLevelFollowsScoreCappedAtTopLevel() {
		mainProgram g = GameDriver.table();
		assertEquals(1, (int) GameDriver.get(g, "gAILevel"));
		// scores of thousands come from many earlier wins; set here. 2480 + 45 gives level 3
		GameDriver.set(g, "gCurrentScore", 2480);
		endGame(g, 0, 3, 5, 1);
		GameDriver.tap(g.getWindow().getDecorView(), g.getString(R.string.button_reset));
		until("the new deal", 5000, () -> dealt(g));
		assertEquals(3, (int) GameDriver.get(g, "gAILevel"));
		assertEquals(3, (int) GameDriver.get(g, "gAILevelShow"));

		// the saved score (7445) sets the level of the next table: 8, capped at 5 for play, shown uncapped
		GameDriver.set(g, "gCurrentScore", 7400);
		endGame(g, 0, 3, 5, 1);
		mainProgram next = GameDriver.table();
		assertEquals(7445, score(next));
		assertEquals(5, (int) GameDriver.get(next, "gAILevel"));
		assertEquals(8, (int) GameDriver.get(next, "gAILevelShow"));
		assertTrue(next.getTitle().toString().endsWith(g.getString(R.string.label_title_ai_level) + "8"));
	}

	@Test
	public void restartVoteNeedsMajority() {
		mainProgram g = GameDriver.table();
		View fab = GameDriver.get(g, "fabRefresh");
		assertTrue(fab.isEnabled());
		int[][] num = GameDriver.get(g, "gPageNum");
		int[] hand = Arrays.copyOf(num[0], 13);
		boolean seenOne = false;
		// the computers vote at random; the dialog is reopened until 1 yes (no majority) and then 2 yes are seen
		for (int round = 0; round < 40; round++) {
			fab.performClick();
			GameDriver.idle(200);
			Dialog d = GameDriver.dialog();
			assertNotNull(d);
			View v = GameDriver.get(g, "gVoteDialogView");
			int yes = 0;
			for (boolean b : (boolean[]) GameDriver.get(g, "gVote")) if (b) yes++;
			TextView cancel = v.findViewById(R.id.refresh_cancel_button);
			TextView go = v.findViewById(R.id.refresh_continue_button);
			if (yes < 2) {
				assertEquals(View.VISIBLE, cancel.getVisibility());
				assertEquals(g.getString(R.string.label_refresh_continue), go.getText().toString());
				GameDriver.tapDialog(g.getString(R.string.button_cancel));
				GameDriver.idle(200);
				assertFalse(d.isShowing());
				assertEquals(1, (int) GameDriver.get(g, "gVoteDialogStatus"));
				assertTrue(Arrays.equals(hand, Arrays.copyOf(num[0], 13)));
				if (yes == 1) seenOne = true;
			} else {
				assertEquals(View.GONE, cancel.getVisibility());
				assertEquals(g.getString(R.string.label_refresh_pass), go.getText().toString());
				if (!seenOne || yes == 3) {
					d.cancel(); // the back key
					GameDriver.idle(200);
					assertEquals(1, (int) GameDriver.get(g, "gVoteDialogStatus"));
					continue;
				}
				GameDriver.tapDialog(g.getString(R.string.label_refresh_pass));
				until("the new deal", 5000, () -> !d.isShowing() && !Arrays.equals(hand, Arrays.copyOf(num[0], 13)));
				assertNewDeal(g);
				assertEquals(1, (int) GameDriver.get(g, "gVoteDialogStatus"));
				return;
			}
		}
		throw new AssertionError("no votes of 1 and then 2 yes in 40 rounds");
	}
}
