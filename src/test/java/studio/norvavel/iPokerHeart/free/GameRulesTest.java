package studio.norvavel.iPokerHeart.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The rules of play at the table: turns and the call, slaps on a match and on a wrong card, the end
 * of the game. Cards are numbered suit * 13 + rank, rank 0 being A. Hands are arranged so that each
 * run takes one path: a computer throws a random card of its hand, and one holding 8 to 13 cards now
 * and then slaps a wrong card, which one holding at most 7 never does.
 */
@RunWith(RobolectricTestRunner.class)
public class GameRulesTest {
	private mainProgram g;

	@Test
	public void throwsGoRoundTheTableAndTheCallWrapsAfterK() {
		start(new int[]{5, 6, 7, 8, 9, 10}, new int[]{18, 19, 20, 21, 22, 23},
				new int[]{31, 32, 33, 34, 35, 36}, new int[]{44, 45, 46, 47, 48, 49});
		tapCard(5);
		assertEquals(Arrays.asList(5), pile());
		assertEquals("the first throw calls A", 0, need());
		for (int p = 1; p <= 3; p++) {
			final int n = p + 1;
			until("player " + p + " throws", 5000, () -> pile().size() == n);
			assertEquals(p, (int) GameDriver.get(g, "gPlayer"));
			assertEquals("each throw calls the next rank", p, need());
			int card = pile().get(p);
			assertEquals("player " + p + " throws from its own hand", p, card / 13);
			until("the card leaves the hand", 1000, () -> !hand(n - 1).contains(card));
			assertEquals(5, hand(p).size());
		}
		assertFalse(hand(0).contains(5));
		waitPlayersTurn();
		assertEquals(4, pile().size());

		// A run of 13 throws takes about 20 s: the call is set to Q.
		GameDriver.set(g, "gNeedMapCardNum", 11);
		tapCard(6);
		assertEquals("K", 12, need());
		until("player 1 throws", 5000, () -> pile().size() == 6);
		assertEquals("after K comes A", 0, need());
	}

	@Test
	public void onAMatchTheSlowestSlapperTakesThePileAndLeads() {
		start(new int[]{5, 4, 0, 9, 10}, new int[]{18, 19, 20, 21, 22, 23},
				new int[]{31, 32, 33, 34, 35, 36}, new int[]{44, 45, 46, 47, 48, 49});
		// The player does not slap and so is the slowest: the 5 cards of the pile go to the player.
		tapCard(5);
		waitPlayersTurn();
		List<Integer> thrown = pile();
		assertEquals(4, thrown.size());
		tapCard(4);
		assertEquals("the 5th throw calls 5", 4, need());
		thrown.add(4);
		answerResult(0);
		waitPlayersTurn();
		assertTrue(hand(0).containsAll(thrown));
		assertEquals(3 + 5, hand(0).size());
		for (int p = 1; p <= 3; p++) assertEquals(5, hand(p).size());
		assertTrue(pile().isEmpty());

		// The player slaps at once with the slap icon: the slowest computer takes the pile and leads.
		tapCard(0);
		assertEquals("the call starts again from A", 0, need());
		((ImageView) GameDriver.get(g, "gGetCardsIcon")).performClick();
		int k = answerResult(-1);
		assertTrue("a computer is the slowest", k > 0);
		until("player " + k + " leads", 3000, () -> (int) GameDriver.get(g, "gPlayer") == k);
		assertTrue(hand(k).contains(0));
		assertEquals(6, hand(k).size());
		assertFalse(hand(0).contains(0));
		until("player " + k + " throws calling A", 2000, () -> pile().size() == 1);
		assertEquals(0, need());
	}

	@Test
	public void theSlapperOfAWrongCardTakesThePileAndLeads() {
		start(new int[]{5, 6, 7, 8}, new int[]{18, 19, 20, 21, 22, 23},
				new int[]{31, 32, 33, 34, 35, 36}, new int[]{44, 45, 46, 47, 48, 49});
		// The player slaps player 1's card, a 6 to 11 called 2, by tapping it on the pile.
		tapCard(5);
		until("player 1 throws", 5000, () -> pile().size() == 2);
		int card = pile().get(1);
		((ImageView[]) GameDriver.get(g, "gPage"))[card].performClick();
		answerResult(0);
		waitPlayersTurn();
		assertTrue(hand(0).containsAll(Arrays.asList(5, card)));
		assertEquals(5, hand(0).size());

		// Player 2, now holding 8 cards, is arranged to slap a wrong card: it takes the pile and leads.
		deal(2, 31, 32, 33, 34, 35, 36, 37, 38);
		int[][] ai = GameDriver.get(g, "gAILevelSetup");
		ai[(int) GameDriver.get(g, "gAILevel") - 1][2] = Integer.MAX_VALUE;
		tapCard(6);
		answerResult(2);
		until("player 2 leads", 3000, () -> (int) GameDriver.get(g, "gPlayer") == 2);
		assertTrue(hand(2).contains(6));
		assertEquals(9, hand(2).size());
	}

	@Test
	public void aThrowerWhoseHandEmptiesWinsTheGame() {
		start(new int[]{5, 6, 7, 8}, new int[]{18}, new int[]{31, 32, 33, 34, 35, 36},
				new int[]{44, 45, 46, 47, 48, 49});
		tapCard(5);
		until("the game ends", 5000, () -> (int) GameDriver.get(g, "gGameRunStatus") == 0);
		assertTrue(hand(1).isEmpty());
		assertEquals(1, (int) GameDriver.get(g, "gWinner"));
		assertNotNull("the winner is shown", GameDriver.byText(g.getWindow().getDecorView(), g.getString(R.string.winner)));
		assertNotNull("the player's cards left are shown", GameDriver.byText(g.getWindow().getDecorView(), "剩 3 張：5x3=15"));
	}

	/** Opens the table and, at the player's first turn, deals the given hands. */
	private void start(int[]... hands) {
		g = GameDriver.table();
		waitPlayersTurn();
		for (int p = 0; p < 4; p++) deal(p, hands[p]);
	}

	private void deal(int p, int... cards) {
		int[] row = ((int[][]) GameDriver.get(g, "gPageNum"))[p];
		Arrays.fill(row, -1);
		for (int i = 0; i < cards.length; i++) row[i] = cards[i];
		GameDriver.call(g, "RefreshPlayerPages", p);
	}

	private void tapCard(int card) {
		assertTrue(hand(0).contains(card));
		((ImageView[]) GameDriver.get(g, "gPage"))[card].performClick();
	}

	private void waitPlayersTurn() {
		until("the player's turn", 8000, () -> (int) GameDriver.get(g, "gPlayer") == 0 && !(boolean) GameDriver.get(g, "gAnimationRunningFlag"));
	}

	/** Waits for the slap result, checks it names player p (any computer when p is -1), answers it; returns who it names. */
	private int answerResult(int p) {
		until("the slap result", 8000, () -> GameDriver.dialog() != null && GameDriver.dialog().findViewById(R.id.get_player_name) != null);
		Dialog d = GameDriver.dialog();
		String name = ((TextView) d.findViewById(R.id.get_player_name)).getText().toString();
		int named = Arrays.asList((String[]) GameDriver.get(g, "gPlayerName")).indexOf(name);
		if (p >= 0) assertEquals(p, named);
		GameDriver.tapDialog(g.getString(R.string.button_ok));
		return named;
	}

	private List<Integer> hand(int p) {
		List<Integer> h = new ArrayList<>();
		int[] row = ((int[][]) GameDriver.get(g, "gPageNum"))[p];
		for (int i = 0; i <= ((int[]) GameDriver.get(g, "gPageOrder"))[p]; i++) h.add(row[i]);
		return h;
	}

	private List<Integer> pile() {
		return new ArrayList<>((List<Integer>) GameDriver.get(g, "gActualThrowTotalCards"));
	}

	private int need() {
		return GameDriver.get(g, "gNeedMapCardNum");
	}

	/**
	 * Polls c, running the main looper no faster than the real clock (10 ms per 12 ms or more). The
	 * computers react in background threads sleeping real time (900 to 1150 ms) while the game judges
	 * the slaps 1250 ms after a throw on the looper clock; GameDriver.idle runs that clock about three
	 * times faster than real time, so under it no computer ever slaps in time.
	 */
	private static void until(String what, long ms, BooleanSupplier c) {
		for (long t = 0; !c.getAsBoolean(); t += 10) {
			if (t > ms) throw new AssertionError("timed out waiting for " + what);
			long s = System.nanoTime();
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
			long rest = 12 - (System.nanoTime() - s) / 1000000;
			if (rest > 0) try {
				Thread.sleep(rest);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
	}
}
