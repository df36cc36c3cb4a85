/*
 * Drives the joined app under Robolectric. The launcher's splash hands extras to the home screen,
 * the home starts the table, and the tests press buttons, answer dialogs and read the activities'
 * private fields through GameDriver's static helpers. Each test begins and ends by putting the
 * game's process-wide statics back to their start values, because statics outlive a single test. A
 * relaunch is imitated by calling that reset mid-test and building a fresh home, so whatever then
 * survives must come from what the app stored. HeldTasks replaces the home's executor, so its
 * background hand tasks run only when a test calls run().
 */
package studio.norvavel.iPokerHeart.free;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static studio.norvavel.iPokerHeart.free.GameDriver.*;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.github.clans.fab.FloatingActionMenu;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.AbstractExecutorService;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import studio.norvavel.iPokerHeart.free.poker.GameRule;
import studio.norvavel.iPokerHeart.free.poker.PokerCard;
import studio.norvavel.model.baseModel;

/** The app as it is joined: launcher, home, table, the prompts around them and what a relaunch keeps. */
@RunWith(RobolectricTestRunner.class)
public class AppFlowTest {
	/** The statics the game keeps for its process (and these tests count on) go back to their start values, as in a new process. */
	@Before
	@After
	public void newProcess() {
		// These are the start values the asserts below count on. gDefinePlayerUnlocked = 0 keeps
		// the face editor locked at the start score of 100, and gGeneralUnlockScore = 350 makes
		// the night cards cost 500 - 350 = 150.
		PokerCard.gUserChooseCardType = 0;
		PokerCard.gCardTypeNightFlag[0] = 0;
		GameRule.gGeneralUnlockScore = 350;
		GameRule.gDefinePlayerAutoUnlockScore = 1800;
		GameRule.gDefinePlayerUnlocked = 0;
		baseModel.gBottomNavigatorHeight = 0;
	}

	@Test
	public void launcherShowsSplashThenHomeWithItsExtras() {
		// setup() runs create, start and resume, so the splash is on screen before any looper time
		// passes.
		startProgram start = Robolectric.buildActivity(startProgram.class, new Intent(Intent.ACTION_MAIN)).setup().get();
		ImageView splash = start.findViewById(R.id.start_image);
		assertTrue(splash.isShown());
		assertNotNull(splash.getDrawable());
		// Home must not start within the first 1000 ms but must have started by 2000 ms, so the
		// splash delay lies between them.
		idle(1000);
		assertNull("home before the splash time", shadowOf(start).peekNextStartedActivity());
		idle(1000);
		Intent next = shadowOf(start).peekNextStartedActivity();
		assertNotNull(next);
		assertEquals(start.getString(R.string.about), next.getStringExtra("about"));
		assertTrue(next.getStringExtra("admobKeyword").startsWith("ca-app-pub-"));
		assertFalse(next.getBooleanExtra("appPayment", true));
		assertFalse(next.getBooleanExtra("appTestMode", true));
		assertTrue(start.isFinishing());

		// Home is built from the intent checked above, so it gets those extras.
		homeProgram home = follow(start, homeProgram.class);
		assertTrue(home.findViewById(R.id.playButton).isShown());
		assertTrue(home.findViewById(R.id.menuButton).isShown());
		assertTrue(home.findViewById(R.id.rankButton).isShown());
		assertEquals(home.getString(R.string.label_goto_play), ((TextView) home.findViewById(R.id.playButton)).getText().toString());
		// the about text came from the launcher's extras
		home.findViewById(R.id.menuButton).performClick();
		idle(100);
		answer(home.getString(R.string.menu_about));
		assertTrue(shows(home.getString(R.string.about)));
	}

	@Test
	public void playDealsFourHandsOfThirteen() {
		// gPageOrder holds each hand's last filled index, so 12 means 13 cards in slots 0..12, and
		// gPageNum lists the card numbers per hand.
		mainProgram g = table();
		int[] order = get(g, "gPageOrder");
		int[][] num = get(g, "gPageNum");
		ImageView[] page = get(g, "gPage");
		ImageView[] face = get(g, "gFace");
		TextView[] count = get(g, "gFaceOrderNum");
		Set<Integer> dealt = new HashSet<>();
		for (int p = 0; p < 4; p++) {
			assertEquals("last index of hand " + p, 12, order[p]);
			assertEquals("13", count[p].getText().toString());
			for (int j = 0; j < 13; j++) {
				int c = num[p][j];
				// add returns false on a repeat, so each card number 0..51 may appear only once
				// across the hands; with 4 x 13 = 52 distinct cards the whole deck is dealt.
				assertTrue("card " + c, c >= 0 && c < 52 && dealt.add(c));
				assertTrue(page[c].isShown());
			}
			// Slot 13 holds -1, which ends a full hand.
			assertEquals(-1, num[p][13]);
			assertTrue(face[p].isShown());
			assertNotNull(face[p].getDrawable());
		}
		assertEquals(52, dealt.size());
		String title = g.getTitle().toString();
		// A new game's title shows the start score of 100.
		assertTrue(title, title.contains(g.getString(R.string.label_title_score) + "100"));

		// the starter prompt stays a second after its animation, and the main thread runs on meanwhile
		ImageView prompt = get(g, "gPromptImage");
		Animation a = prompt.getAnimation();
		// Asking for the transformation at its end time finishes the animation without any frames
		// drawn. The prompt must still show then and disappear only after another 1000 ms of
		// looper time.
		a.getTransformation(a.getStartTime() + a.getDuration(), new Transformation());
		assertTrue(prompt.isShown());
		idle(1000);
		assertFalse(prompt.isShown());
	}

	@Test
	public void homeHandsKeepOneChainEachAcrossQuickRestarts() {
		startProgram start = Robolectric.buildActivity(startProgram.class, new Intent(Intent.ACTION_MAIN)).setup().get();
		idle(3000);
		// getNextStartedActivity also removes the intent from the queue, and it carries the
		// launcher's extras into home.
		ActivityController<homeProgram> home = Robolectric.buildActivity(homeProgram.class, shadowOf(start).getNextStartedActivity()).setup();
		HeldTasks hands = new HeldTasks();
		set(home.get(), "TASK_EXECUTOR", hands);
		idle(210);
		// Six chains are held, one per hand shown on the home screen.
		assertEquals(6, hands.held.size());
		hands.run();
		// back before the hands' next showings are due
		home.pause().stop().restart().resume();
		idle(210);
		hands.run();
		idle(3500);
		// Six after 3500 ms means each chain posted exactly one next step and none was duplicated.
		assertEquals(6, hands.held.size());
		// back while the hands' waits still run
		home.pause().stop().restart().resume();
		idle(210);
		hands.run();
		idle(3500);
		assertEquals(6, hands.held.size());
	}

	/** Holds the home's hand tasks until the test runs them; a run task's wait ends at once. */
	private static final class HeldTasks extends AbstractExecutorService {
		/**
		 * Tasks in the order submitted, kept until run() takes them.
		 */
		final List<Runnable> held = new ArrayList<>();

		public void execute(Runnable r) { held.add(r); }

		/** Runs the held tasks on this thread, their waits cut short, and delivers their results. */
		void run() {
			// The list is copied and cleared first, so a task submitted during this loop (a
			// chain's next step) waits for the next run() instead of running now.
			List<Runnable> now = new ArrayList<>(held);
			held.clear();
			for (Runnable r : now) {
				// Setting this thread's interrupt flag before each task makes a sleep or wait
				// inside it throw InterruptedException at once; that is how the waits are cut
				// short.
				Thread.currentThread().interrupt();
				r.run();
			}
			// Clears any interrupt a task left unconsumed, so it cannot break the test's own later
			// waits.
			Thread.interrupted();
			// Results the tasks posted to the main thread are delivered here.
			shadowOf(Looper.getMainLooper()).idle();
		}

		/**
		 * The rest of the ExecutorService contract is stubbed; shutdownNow returns the live held
		 * list itself.
		 */
		public void shutdown() {}
		public List<Runnable> shutdownNow() { return held; }
		public boolean isShutdown() { return false; }
		public boolean isTerminated() { return false; }
		public boolean awaitTermination(long t, TimeUnit u) { return false; }
	}

	@Test
	public void rulesDialogOnlyOnFirstGame() {
		homeProgram home = home();
		home.findViewById(R.id.playButton).performClick();
		mainProgram g = follow(home, mainProgram.class);
		idle(300);
		// g_time counts launches of the table: 1 here and 2 on the second play below.
		assertEquals(1, (int) get(g, "g_time"));
		assertTrue(shows(g.getString(R.string.label_game_rule_desc)));
		// Hand 0's last index is still 0 while the rules dialog waits, so nothing has been dealt
		// yet.
		assertEquals("no deal before the rules are answered", 0, ((int[]) get(g, "gPageOrder"))[0]);
		answer(g.getString(R.string.button_understand));
		idle(300);
		int[] order = get(g, "gPageOrder");
		for (int p = 0; p < 4; p++) assertEquals(12, order[p]);
		// leaving saves the preferences
		g.onBackPressed();
		answer(g.getString(R.string.label_return_home));
		assertTrue(g.isFinishing());

		home.findViewById(R.id.playButton).performClick();
		mainProgram g2 = follow(home, mainProgram.class);
		idle(300);
		assertEquals(2, (int) get(g2, "g_time"));
		// The second launch reads the saved launch count and skips the rules, dealing at once.
		assertNull("rules dialog on a later launch", dialog());
		order = get(g2, "gPageOrder");
		for (int p = 0; p < 4; p++) assertEquals(12, order[p]);
	}

	@Test
	public void faceClicks() {
		mainProgram g = table();
		ImageView[] face = get(g, "gFace");
		face[0].performClick();
		idle(100);
		// Seat 0 is the user, whose face only explains that it cannot be edited.
		assertTrue(shows(g.getString(R.string.me_not_edit)));
		answer(g.getString(R.string.button_ok));

		// at the start score of 100 the editor is still locked: the note tells the unlock score
		face[1].performClick();
		idle(100);
		assertTrue(shows(g.getString(R.string.title_change_pepple)));
		// The locked note has no name field, which tells it apart from the editor.
		assertNull(dialog().findViewById(R.id.peopleName));
		answer(g.getString(R.string.button_understand));

		// Unlocked as a score of 1800 would do (reached only after many games).
		GameRule.gDefinePlayerUnlocked = 1;
		face[1].performClick();
		idle(100);
		Dialog editor = dialog();
		EditText name = editor.findViewById(R.id.peopleName);
		// The default name is the player string followed by the seat number.
		assertEquals(g.getString(R.string.player) + " 1", name.getText().toString());
		assertSame(face[1].getDrawable(), ((ImageView) editor.findViewById(R.id.peopleImage)).getDrawable());
		name.setText("Alice");
		answer(g.getString(R.string.button_ok));
		assertEquals("Alice", ((String[]) get(g, "gPlayerName"))[1]);
		// A rename keeps the seat's voice type, 5 for seat 1.
		assertEquals("voice kept", 5, ((int[]) get(g, "gPlayerVoiceType"))[1]);
		face[1].performClick();
		idle(100);
		assertEquals("Alice", ((EditText) dialog().findViewById(R.id.peopleName)).getText().toString());
		// The reset button puts the default name back in gPlayerName.
		answer(g.getString(R.string.label_player_info_init));
		assertEquals(g.getString(R.string.player) + " 1", ((String[]) get(g, "gPlayerName"))[1]);
	}

	@Test
	public void backKeyClosesMenusThenAsksThenLeaves() {
		homeProgram home = home();
		mainProgram g = table(home);
		FloatingActionMenu fab = get(g, "fabMenu");
		DrawerLayout drawer = get(g, "slideMenuLayout");
		View list = get(g, "slideMenuList");
		((View) get(fab, "mMenuButton")).performClick();
		idle(500);
		assertTrue(fab.isOpened());
		// The first back closes the open FAB menu and shows no dialog.
		g.onBackPressed();
		idle(500);
		assertFalse(fab.isOpened());
		assertNull(dialog());
		g.findViewById(R.id.fabSetup).performClick();
		drawer(g, true);
		assertTrue(drawer.isDrawerOpen(list));
		// The second back closes the drawer, again with no dialog.
		g.onBackPressed();
		drawer(g, false);
		assertFalse(drawer.isDrawerOpen(list));
		assertNull(dialog());

		// Only with both menus closed does back ask before leaving.
		g.onBackPressed();
		assertTrue(shows(g.getString(R.string.message_is_app_return_home)));
		answer(g.getString(R.string.label_return_home_cancel));
		assertFalse(g.isFinishing());
		// The interstitial is offered only when the stored row says so; set as such a row would.
		set(g, "gAdMobInterstitialShowFlag", 1);
		g.onBackPressed();
		answer(g.getString(R.string.label_return_home));
		idle(300);
		assertTrue(g.isFinishing());
		assertFalse(((boolean[]) get(g, "gAskCloseFlag"))[0]);
		// the ad's loading note came and went
		assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
		assertNull(dialog());

		// don't ask again: the next back leaves at once
		home.findViewById(R.id.playButton).performClick();
		mainProgram g2 = follow(home, mainProgram.class);
		idle(300);
		// "Not ask again" followed by cancel keeps this game open, but the next back then leaves
		// without any dialog.
		g2.onBackPressed();
		answer(g2.getString(R.string.label_not_ask_again));
		answer(g2.getString(R.string.label_return_home_cancel));
		assertFalse(g2.isFinishing());
		g2.onBackPressed();
		assertNull(dialog());
		assertTrue(g2.isFinishing());
	}

	@Test
	public void settingsAndUnlocksKeptAcrossRelaunch() {
		homeProgram home = home();
		mainProgram g = table(home);
		// A score of 500 takes many won games; arranged.
		set(g, "gCurrentScore", 500);
		g.findViewById(R.id.fabSetup).performClick();
		drawer(g, true);
		// The card-type row opens the list of types.
		tap((View) get(g, "slideMenuList"), g.getString(R.string.menu_card_type));
		drawer(g, false);
		// the list of 26 types scrolls down to the night row
		((AlertDialog) dialog()).getListView().setSelection(14);
		idle(100);
		answer(g.getString(R.string.menu_card_type_night));
		answer(g.getString(R.string.button_ok));
		// Buying the night cards costs gGeneralUnlockScore: 500 - 350 = 150.
		assertEquals(150, (int) get(g, "gCurrentScore"));
		// Leaving through the dialog saves the row the home settings update next.
		g.onBackPressed();
		answer(g.getString(R.string.label_return_home));
		assertTrue(g.isFinishing());
		// home settings after the game saved its row (the home only updates a saved row)
		homeMenu(home, R.string.setup_label_switch_animator, R.string.setup_label_switch_animator_none);
		homeMenu(home, R.string.setup_label_sound, R.string.button_disable);
		home.finish();

		// Statics reset and a new home built imitate a relaunch, so every value checked below must
		// come from storage.
		newProcess();
		home = home();
		home.findViewById(R.id.playButton).performClick();
		Intent play = shadowOf(home).peekNextStartedActivity();
		// Both home choices reach the table through the play intent as 0.
		assertEquals(0, play.getIntExtra("switchAnimator", -1));
		assertEquals(0, play.getIntExtra("soundEnable", -1));
		mainProgram g2 = follow(home, mainProgram.class);
		idle(300);
		assertNull(dialog());
		assertEquals(150, (int) get(g2, "gCurrentScore"));
		assertEquals(0, (int) get(g2, "gSwitchAnimator"));
		// The night unlock and the chosen type come back from storage: chosen index 14 gives card
		// type 13.
		assertEquals(1, PokerCard.gCardTypeNightFlag[0]);
		assertEquals(14, PokerCard.gUserChooseCardType);
		assertEquals(13, PokerCard.gUserCardType);
		assertTrue(g2.getTitle().toString().contains(g2.getString(R.string.label_title_score) + "150"));
	}

	@Test
	public void navigationBarSeenByTheLauncherKeepsTheAdAboveIt() throws Exception {
		// A three-button bar gives the display a nonzero bottom inset.
		navigationBar("THREE_BUTTON_NAVIGATION");
		try {
			mainProgram g = table();
			int bar = g.getWindow().getDecorView().getRootWindowInsets().getStableInsetBottom();
			assertTrue(bar > 0);
			// The ad's parent is padded by exactly the bar height, which keeps the ad above the
			// bar.
			assertEquals(bar, ((View) byText(g.getWindow().getDecorView(), "AD").getParent()).getPaddingBottom());
		} finally {
			// Restored in finally, so later tests run with no bar even if an assert fails.
			navigationBar("NO_NAVIGATION_BAR");
		}
	}

	/** Robolectric's navigation bar for the default display (its SystemUi class is package-private). */
	private static void navigationBar(String behavior) throws Exception {
		Class<?> ui = Class.forName("org.robolectric.shadows.SystemUi");
		Field kind = ui.getField(behavior);
		Method display = ui.getMethod("systemUiForDefaultDisplay"), set = ui.getMethod("setNavigationBarBehavior", kind.getType());
		// The class is package-private, so its public members still need setAccessible before they
		// can be invoked from here.
		kind.setAccessible(true);
		display.setAccessible(true);
		set.setAccessible(true);
		// systemUiForDefaultDisplay is static, hence invoked on null; kind.get(null) reads the
		// static constant.
		set.invoke(display.invoke(null), kind.get(null));
	}

	/** The home screen's menu: a setting, then a choice for it. */
	private static void homeMenu(homeProgram home, int setting, int choice) {
		// The menu opens its dialog after a short idle, and each answer then taps a row by its
		// text.
		home.findViewById(R.id.menuButton).performClick();
		idle(100);
		answer(home.getString(setting));
		answer(home.getString(choice));
	}
}
