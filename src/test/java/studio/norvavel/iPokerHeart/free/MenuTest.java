/*
 * Checks the table's drawer menu, the music and background dialog, unlocks bought with score, and
 * the random card pickers by driving the activity from GameDriver.table() the way a player would.
 * Each test opens a menu row with item, answers the dialog that row opens with pick or
 * GameDriver.answer, and then reads the activity's private fields and the PokerCard, GameRule and
 * WallpaperProcess statics to see the choice take effect. Those statics and the MyMusic player
 * outlive a test, so keep copies them before each test and putBack restores them after it.
 */
package studio.norvavel.iPokerHeart.free;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import studio.norvavel.iPokerHeart.free.poker.GameRule;
import studio.norvavel.iPokerHeart.free.poker.PokerCard;
import studio.norvavel.library.music.MyMusic;
import studio.norvavel.libraryDialog.WallpaperProcess;

/** The table's drawer menu, the music and background dialog, unlocking by score and the random pickers. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {
	/**
	 * The table activity of the running test; each test sets it first, and every helper below
	 * reads from it.
	 */
	private mainProgram g;
	/**
	 * The value of each static field of the four classes before the test. int[] values are cloned
	 * so that the app writing into the live array leaves the copy unchanged.
	 */
	private final Map<Field, Object> kept = new HashMap<>();
	/**
	 * The MyMusic player as it was before the test; putBack releases only a player other than this
	 * one.
	 */
	private MediaPlayer tune;

	@Test
	public void drawerItemsOpenTheirDialogsAndApplyChoices() {
		g = GameDriver.table();
		// Row descriptions before any choice, compared row by row with those read at the end.
		String[] before = descs();
		int[][] num = GameDriver.get(g, "gPageNum");
		// Player 0's first card is turned face-up to show a face, and player 1's first card stays
		// face-down to show a back.
		int up = num[0][0], down = num[1][0];
		// Arranged: one card face-up as if thrown; a real throw would set the computers playing
		// (and their dialogs popping up) while the menus are used.
		((boolean[]) GameDriver.get(g, "gPageDisplay"))[up] = true;

		item(0, R.string.label_game_rule_desc);
		shows(R.string.label_game_rule_desc);
		GameDriver.answer(s(R.string.button_understand));

		// The back's bitmap before the change; switching resolution must draw a new bitmap rather
		// than keep this one.
		Bitmap back = card(down);
		item(1, R.string.menu_card_resolution);
		GameDriver.dialog().findViewById(R.id.resolutionLow).performClick();
		assertFalse(PokerCard.gCardHighResolutionFlag);
		assertNotSame(back, card(down));
		// The card widths asserted here are 120 at low resolution and 240 at high.
		assertEquals(120, card(up).getWidth());
		item(1, R.string.menu_card_resolution);
		GameDriver.dialog().findViewById(R.id.resolutionHigh).performClick();
		assertTrue(PokerCard.gCardHighResolutionFlag);
		assertEquals(240, card(up).getWidth());
		assertEquals(240, card(down).getWidth());

		item(2, R.string.menu_card_type_custom_menu);
		shows(R.string.label_title_prize_exchange);
		GameDriver.answer(s(R.string.button_understand));

		item(3, R.string.menu_card_type);
		pick(R.string.menu_card_type_blue);
		// In every pair asserted here, the used value is one below the chosen row (2 gives 1, 1
		// gives 0, 9 gives 8), and row 0 is the random row.
		assertEquals(2, PokerCard.gUserChooseCardType);
		assertEquals(1, PokerCard.gUserCardType);
		assertTrue(drawnFrom(down, "pokercard_back_1"));

		item(4, R.string.menu_card_style);
		pick(R.string.menu_card_style_flat);
		assertEquals(1, PokerCard.gUserChooseCardStyle);
		assertEquals(0, PokerCard.gUserCardStyle);
		assertTrue(drawnFrom(up, "pokercard_style_0"));

		Bitmap face = card(up);
		item(5, R.string.menu_card_num);
		pick(R.string.menu_card_num_white);
		assertEquals(9, PokerCard.gUserChooseCardNum);
		assertEquals(8, PokerCard.gUserCardNum);
		assertNotSame(face, card(up));

		item(6, R.string.menu_card_front);
		pick(R.string.menu_card_front_canvas_cream);
		assertEquals(2, PokerCard.gUserChooseFrontCanvas);
		assertEquals(1, PokerCard.gUserFrontCanvas);
		assertTrue(drawnFrom(up, "pokercard_canvas_1"));

		// Arranged: editing the computer players opens at 1800 points, many games away.
		GameRule.gDefinePlayerUnlocked = 1;
		// With the unlock set, this row opens the edit dialog, and peopleName1 holds player 1's
		// name.
		item(7, R.string.title_change_pepple);
		((EditText) GameDriver.dialog().findViewById(R.id.peopleName1)).setText("Alice");
		GameDriver.answer(s(R.string.button_ok));
		assertEquals("Alice", ((String[]) GameDriver.get(g, "gPlayerName"))[1]);

		// Row 8 must open a new dialog, so the assertNotSame check fails if the previous dialog is
		// merely still showing.
		Dialog last = GameDriver.dialog();
		item(8, R.string.label_world_leaderboard);
		assertNotNull(GameDriver.dialog());
		assertNotSame(last, GameDriver.dialog());
		GameDriver.answer(s(R.string.button_ok));

		item(9, R.string.menu_user_auto_throw_card);
		GameDriver.answer(s(R.string.button_enable));
		assertEquals(1, (int) GameDriver.get(g, "gUserAutoThrowCard"));

		View icon = GameDriver.get(g, "gGetCardsIcon");
		// The icon's left margin before the change; choosing the right-hand location must increase
		// it.
		int x = ((RelativeLayout.LayoutParams) icon.getLayoutParams()).leftMargin;
		item(10, R.string.menu_get_card_location);
		pick(R.string.label_get_card_location_right);
		assertEquals(1, (int) GameDriver.get(g, "gGetCardsIconLocation"));
		assertTrue(((RelativeLayout.LayoutParams) icon.getLayoutParams()).leftMargin > x);

		item(11, R.string.menu_show_get_card_result);
		GameDriver.answer(s(R.string.label_show_get_card_result_no));
		assertFalse(GameDriver.get(g, "gShowCheckGetCardResultFlag"));

		item(12, R.string.menu_get_card_broken_effect);
		GameDriver.answer(s(R.string.button_disable));
		assertEquals(0, (int) GameDriver.get(g, "gBrokenEffectFlag"));

		item(13, R.string.label_restart_dialog);
		GameDriver.answer(s(R.string.label_restart_dialog_no));
		assertEquals(0, (int) GameDriver.get(g, "gVoteDialogStatus"));

		item(14, R.string.menu_show_background);
		pick(R.string.label_background_dark);
		assertEquals(0, WallpaperProcess.gBackgroundTypeReturnValue);

		item(15, R.string.label_backup_game);
		shows(R.string.label_backup_game);
		GameDriver.answer(s(R.string.button_cancel));

		while (shadowOf(g).getNextStartedActivity() != null) ; // only what the store row starts
		// The drain loop above empties earlier started activities, so the intent read here is the
		// one this row starts.
		item(16, R.string.menu_view_all_app);
		assertEquals(Intent.ACTION_VIEW, shadowOf(g).getNextStartedActivity().getAction());

		String[] after = descs();
		// Rows 0, 2, 7, 8, 15 and 16 keep their descriptions, the changed rows now show the choice
		// made, and row 17 is blank.
		assertArrayEquals(new String[] {before[0],
				s(R.string.label_card_resolution_high) + "\n" + s(R.string.message_card_resolution_desc),
				before[2], s(R.string.menu_card_type_blue), s(R.string.menu_card_style_flat), s(R.string.menu_card_num_white),
				s(R.string.menu_card_front_canvas_cream), before[7], before[8], s(R.string.button_enable),
				s(R.string.label_get_card_location_right), s(R.string.label_show_get_card_result_no), s(R.string.button_disable),
				s(R.string.label_restart_dialog_no), s(R.string.label_background_dark), before[15], before[16], ""}, after);
		// The starting descriptions of these rows must differ from the chosen values, or the
		// equality check above would prove nothing.
		for (int i : new int[] {1, 3, 4, 5, 6, 9, 10, 11, 12, 13, 14}) assertNotEquals("row " + i, before[i], after[i]);
	}

	@Test
	public void musicAndBackgroundDialogChangesTuneAndTable() {
		g = GameDriver.table();
		// The resource id of the library's third tune; the assertion below compares it with the
		// source of the player the choice creates.
		int music = studio.norvavel.library.R.raw.music_3;
		// The host plays only media it is told about: this tune, of a second.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + g.getPackageName() + "/" + music),
				new ShadowMediaPlayer.MediaInfo(1000, 0));
		View fab = GameDriver.get(g, "fabMusic");
		fab.performClick();
		shows(R.string.func_music_backgroud);
		// music_main_setup opens the tune list; the 300 ms idle lets that second dialog show.
		GameDriver.dialog().findViewById(R.id.music_main_setup).performClick();
		GameDriver.idle(300);
		shows(R.string.title_change_music);
		pick(R.string.music_3);
		assertEquals(3, (int) GameDriver.get(g, "gMusicType"));
		assertEquals(music, shadowOf(MyMusic.mp).getSourceResId());
		assertTrue(MyMusic.mp.isPlaying());

		View table = g.findViewById(R.id.mainContent);
		// The table colour before the change, so the light background must visibly change it.
		int color = ((ColorDrawable) table.getBackground()).getColor();
		g.setTitle(""); // cleared, so the title shows again only if the choice runs showTitle
		fab.performClick();
		GameDriver.dialog().findViewById(R.id.background_main_setup).performClick();
		GameDriver.idle(300);
		shows(R.string.title_change_background);
		pick(R.string.label_background_light);
		assertEquals(2, WallpaperProcess.gBackgroundTypeReturnValue);
		int now = ((ColorDrawable) table.getBackground()).getColor();
		assertNotEquals(color, now);
		// The new colour's alpha must be gBackgroundAlpha[0].
		assertEquals(((int[]) GameDriver.get(g, "gBackgroundAlpha"))[0], Color.alpha(now));
		// The title must begin with the score label followed by the current score, which shows the
		// choice called showTitle.
		assertTrue(g.getTitle().toString().startsWith(s(R.string.label_title_score) + GameDriver.get(g, "gCurrentScore")));
	}

	@Test
	public void lockedChoicesNeedTheirPriceInScore() {
		g = GameDriver.table();
		// These are the live flag arrays, so the app's unlock writes show up through them, and
		// index 0 is 0 while locked.
		int[][] locked = {PokerCard.gCardTypeNightFlag, PokerCard.gCardStyleFireFlag, PokerCard.gCardNumBlackFlag};
		int[] rows = {R.string.menu_card_type_night, R.string.menu_card_style_fire, R.string.menu_card_num_black};
		int[] menus = {R.string.menu_card_type, R.string.menu_card_style, R.string.menu_card_num};
		int price = GameRule.gGeneralUnlockScore;
		for (int k = 0; k < 3; k++) {
			// At the starting score of 100, a locked row opens the prize-exchange dialog naming
			// the price but offering no OK button. Answering it leaves the choice locked and the
			// score unchanged.
			assertEquals(0, locked[k][0]);
			item(3 + k, menus[k]);
			pick(rows[k]);
			shows(R.string.label_title_prize_exchange);
			assertTrue(((TextView) GameDriver.dialog().findViewById(android.R.id.message)).getText().toString().contains("" + price));
			assertNull(GameDriver.byText(GameDriver.dialog().getWindow().getDecorView(), s(R.string.button_ok)));
			GameDriver.answer(s(R.string.button_understand));
			assertEquals(0, locked[k][0]);
			assertEquals(100, (int) GameDriver.get(g, "gCurrentScore"));
		}
		int[][] num = GameDriver.get(g, "gPageNum");
		int down = num[1][0];
		// Arranged: three unlocks cost more than a few games earn.
		GameDriver.set(g, "gCurrentScore", 100 + 3 * price);
		for (int k = 0; k < 3; k++) {
			item(3 + k, menus[k]);
			pick(rows[k]);
			GameDriver.answer(s(R.string.button_ok));
			// Each unlock takes one price. With price p the score goes 100 + 2p, then 100 + p,
			// then 100, and the title follows.
			int score = 100 + (2 - k) * price;
			assertEquals(score, (int) GameDriver.get(g, "gCurrentScore"));
			assertEquals(1, locked[k][0]);
			assertTrue(g.getTitle().toString().startsWith(s(R.string.label_title_score) + score));
		}
		// Once bought, each locked row becomes the choice: the night back is row 14 and type 13,
		// and the back is drawn from pokercard_back_13.
		assertEquals(14, PokerCard.gUserChooseCardType);
		assertEquals(13, PokerCard.gUserCardType);
		assertTrue(drawnFrom(down, "pokercard_back_13"));
		assertEquals(3, PokerCard.gUserChooseCardStyle);
		assertEquals(2, PokerCard.gUserCardStyle);
		assertEquals(10, PokerCard.gUserChooseCardNum);
		assertEquals(9, PokerCard.gUserCardNum);
	}

	@Test
	public void randomPickersChooseOnlyOpenOnes() {
		g = GameDriver.table(); // first run (g_time 1), starting flags, low resolution
		int[][] num = GameDriver.get(g, "gPageNum");
		// The same face-up and face-down pair as in the drawer test, so the style art and the back
		// art can each be checked.
		int up = num[0][0], down = num[1][0];
		// Arranged as in the drawer test: one card face-up.
		((boolean[]) GameDriver.get(g, "gPageDisplay"))[up] = true;
		// Open with the starting flags: decks 0-8 and 10-12; styles 7, 8 and 11 (0, 1 and 4 wait
		// for later runs, 18 for high resolution); types 0-2 and 5-12 (3 and 4 wait for later runs).
		List<Integer> decks = Arrays.asList(0, 1, 2, 3, 4, 5, 6, 7, 8, 10, 11, 12);
		List<Integer> styles = Arrays.asList(7, 8, 11);
		List<Integer> types = Arrays.asList(0, 1, 2, 5, 6, 7, 8, 9, 10, 11, 12);
		// Each round re-draws deck, style and back at random. A random row leaves the choice at 0
		// and must land only on open values.
		for (int i = 0; i < 4; i++) {
			random(5, R.string.menu_card_num);
			assertEquals(0, PokerCard.gUserChooseCardNum);
			assertTrue("deck " + PokerCard.gUserCardNum, decks.contains(PokerCard.gUserCardNum));
			random(4, R.string.menu_card_style);
			assertEquals(0, PokerCard.gUserChooseCardStyle);
			assertTrue("style " + PokerCard.gUserCardStyle, styles.contains(PokerCard.gUserCardStyle));
			assertTrue(drawnFrom(up, "pokercard_style_" + PokerCard.gUserCardStyle));
			random(3, R.string.menu_card_type);
			assertEquals(0, PokerCard.gUserChooseCardType);
			assertTrue("type " + PokerCard.gUserCardType, types.contains(PokerCard.gUserCardType));
			assertTrue(drawnFrom(down, "pokercard_back_" + PokerCard.gUserCardType));
			assertTrue(PokerCard.gUserCardType != 9 || PokerCard.gUserCardNum != 0); // flowers never with deck 0
		}
		// Arranged: only the fall-backs left open (decks 0, 2 and 8, style 7), so the picks must
		// land on them whether the first draws or the fall-back draws find them.
		for (int[] f : new int[][] {PokerCard.gCardNumBlackRedLightFlag, PokerCard.gCardNumBlueRedLightFlag,
				PokerCard.gCardNumBluePinkRomanFlag, PokerCard.gCardNumBluePinkCandyFlag, PokerCard.gCardNumBluePinkSugarFlag,
				PokerCard.gCardNumBluePinkBitmapFlag, PokerCard.gCardNumBlueLightFlag, PokerCard.gCardNumPinkLightFlag,
				PokerCard.gCardNumRedLightFlag, PokerCard.gCardStyleLightFlag, PokerCard.gCardStyleInlayFlag})
			f[0] = 0;
		// With the other flags cleared, repeated draws must all fall on decks 0, 2 or 8 and on
		// style 7.
		for (int i = 0; i < 4; i++) {
			random(5, R.string.menu_card_num);
			assertTrue("deck " + PokerCard.gUserCardNum, Arrays.asList(0, 2, 8).contains(PokerCard.gUserCardNum));
			random(4, R.string.menu_card_style);
			assertEquals(7, PokerCard.gUserCardStyle);
		}
		// The classic back with style and deck left to chance takes the classic style and deck.
		item(3, R.string.menu_card_type);
		pick(R.string.menu_card_type_original);
		// The classic back is type 3, and with deck and style still random it brings style 18 and
		// deck 0.
		assertEquals(3, PokerCard.gUserCardType);
		assertEquals(18, PokerCard.gUserCardStyle);
		assertEquals(0, PokerCard.gUserCardNum);
		assertTrue(drawnFrom(up, "pokercard_style_18"));
	}

	/**
	 * A string resource read through the table, for texts shown on screen.
	 */
	private String s(int res) {
		return g.getString(res);
	}

	/** Opens the drawer with fabSetup and taps row pos, which shows the text name. */
	private void item(int pos, int name) {
		((View) GameDriver.get(g, "fabSetup")).performClick();
		GameDriver.drawer(g, true);
		ListView list = GameDriver.get(g, "slideMenuList");
		// setSelection scrolls row pos into view. byText only finds shown views, so a row that is
		// not laid out could not be tapped.
		list.setSelection(pos);
		GameDriver.idle(100);
		GameDriver.tap(list, s(name));
		// The tap must close the drawer; GameDriver.drawer fails after 100 frames if it stays
		// open.
		GameDriver.drawer(g, false);
		GameDriver.idle(200);
	}

	/** Opens the drawer with the menu key and reads the descriptions of its rows. */
	private String[] descs() {
		KeyEvent menu = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU);
		// The menu key toggles the drawer: this press opens it, and the same key at the end closes
		// it.
		g.onKeyDown(KeyEvent.KEYCODE_MENU, menu);
		GameDriver.drawer(g, true);
		ListView list = GameDriver.get(g, "slideMenuList");
		ListAdapter a = list.getAdapter();
		assertEquals(18, a.getCount()); // items 0-16 and the blank row of the unpaid version
		String[] d = new String[a.getCount()];
		for (int i = 0; i < d.length; i++)
			d[i] = ((TextView) a.getView(i, null, list).findViewById(R.id.sidebarlistTextDesc)).getText().toString();
		g.onKeyDown(KeyEvent.KEYCODE_MENU, menu);
		GameDriver.drawer(g, false);
		return d;
	}

	/** Taps the row showing text res in the open list dialog, scrolling to it. */
	private void pick(int res) {
		ListView list = ((AlertDialog) GameDriver.dialog()).getListView();
		// The loop scrolls two rows at a time until the row shows, and fails once the step passes
		// the list's length. A row at position 9 is found after selecting 0, 2, 4, 6 and 8, or
		// earlier if it is already on screen.
		for (int p = 0; GameDriver.byText(list, s(res)) == null; p += 2) {
			assertTrue("no row " + s(res), p < list.getCount());
			list.setSelection(p);
			GameDriver.idle(50);
		}
		GameDriver.tap(list, s(res));
		GameDriver.idle(300);
	}

	/**
	 * Opens drawer row pos, then takes that list's random row.
	 */
	private void random(int pos, int name) {
		item(pos, name);
		pick(R.string.menu_card_type_rand);
	}

	private void shows(int title) {
		// Asserts that a dialog is open and that the title text appears in any of its views.
		Dialog d = GameDriver.dialog();
		assertNotNull("no dialog " + s(title), d);
		assertNotNull(s(title), GameDriver.byText(d.getWindow().getDecorView(), s(title)));
	}

	private Bitmap card(int c) {
		// The bitmap currently on card c; identity comparisons of these bitmaps show whether a
		// card was redrawn.
		return ((BitmapDrawable) ((ImageView[]) GameDriver.get(g, "gPage"))[c].getDrawable()).getBitmap();
	}

	/** Whether the card's picture was drawn from the art (Robolectric keeps that with the bitmap). */
	private boolean drawnFrom(int c, String art) {
		// The trailing " at " keeps "pokercard_back_1" from matching a picture drawn from
		// pokercard_back_13.
		return shadowOf(card(c)).getDescription().contains("drawable/" + art + " at ");
	}

	/** Choices, unlocks and the tune live in statics shared by every test in this JVM; each test puts them back. */
	@Before
	public void keep() throws IllegalAccessException {
		tune = MyMusic.mp;
		for (Class<?> k : new Class<?>[] {PokerCard.class, GameRule.class, WallpaperProcess.class, MyMusic.class})
			for (Field f : k.getDeclaredFields()) {
				int m = f.getModifiers();
				// Non-static fields are skipped, and so are finals other than int[]. A final int[]
				// is kept because its contents can still change.
				if (!Modifier.isStatic(m) || Modifier.isFinal(m) && !f.getType().equals(int[].class)) continue;
				f.setAccessible(true);
				Object v = f.get(null);
				kept.put(f, v instanceof int[] ? ((int[]) v).clone() : v);
			}
	}

	@After
	public void putBack() throws IllegalAccessException {
		// A tune left playing would go on posting its events into the next test's looper.
		if (MyMusic.mp != null && MyMusic.mp != tune) MyMusic.mp.release();
		for (Map.Entry<Field, Object> e : kept.entrySet()) {
			Object v = e.getValue();
			// int[] values are copied back into the same array, because final fields can't be
			// reassigned and code such as locked holds that array itself. Other fields are set
			// back directly.
			if (v instanceof int[]) System.arraycopy(v, 0, e.getKey().get(null), 0, ((int[]) v).length);
			else e.getKey().set(null, v);
		}
	}
}
