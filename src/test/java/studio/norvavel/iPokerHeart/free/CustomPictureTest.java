package studio.norvavel.iPokerHeart.free;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.yalantis.ucrop.UCropActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import studio.norvavel.iPokerHeart.free.poker.GameRule;
import studio.norvavel.iPokerHeart.free.poker.PokerCard;

/** Custom card pictures and computer faces through the picker and the crop screen; the game backup. */
@RunWith(RobolectricTestRunner.class)
public class CustomPictureTest {
	// PokerCard keeps its statics from test to test, and a fresh table (empty settings) reads none back
	private final int[] saved = {PokerCard.gUserChooseCardType, PokerCard.gUserCardType, PokerCard.gCustomFileSeq,
			PokerCard.gCardTypeCustomFlag[0], PokerCard.gCardTypeNightFlag[0], PokerCard.gCardNumPinkLightSugarFlag[0]};
	private final Bitmap[] savedBitmaps = {PokerCard.gCustomFileBitmap, PokerCard.gCardBackgroundBitmap};

	@After
	public void restoreStatics() {
		PokerCard.gUserChooseCardType = saved[0];
		PokerCard.gUserCardType = saved[1];
		PokerCard.gCustomFileSeq = saved[2];
		PokerCard.gCardTypeCustomFlag[0] = saved[3];
		PokerCard.gCardTypeNightFlag[0] = saved[4];
		PokerCard.gCardNumPinkLightSugarFlag[0] = saved[5];
		PokerCard.gCustomFileBitmap = savedBitmaps[0];
		PokerCard.gCardBackgroundBitmap = savedBitmaps[1];
	}

	@Test
	public void customPicturePickCropStoreChooseDelete() throws Exception {
		mainProgram g = GameDriver.table();
		// unlocking costs 3600 points, many won games away
		PokerCard.gCardTypeCustomFlag[0] = 1;
		drawer(g, 2, R.string.menu_card_type_custom_menu);
		// nothing stored yet: the picker opens at once
		pickAndCrop(g, 1);
		GameDriver.tapDialog(g.getString(R.string.button_ok));
		GameDriver.idle(300);
		List<Integer> seqs = GameDriver.get(g, "gPageCustomSeqList");
		assertEquals(Arrays.asList(1), seqs);
		assertEquals(24, PokerCard.gUserCardType);
		assertNotNull(PokerCard.gCustomFileBitmap);
		// stored as cropped: the card's 75:110 shape, at most 150 x 220
		Bitmap stored = stored(g, 1);
		assertEquals(75f / 110, (float) stored.getWidth() / stored.getHeight(), 0.02);
		assertTrue(stored.getHeight() <= 220);

		// a second picture through the list's "new" row
		drawer(g, 2, R.string.menu_card_type_custom_menu);
		GameDriver.tapDialog(g.getString(R.string.label_select_pic_new));
		pickAndCrop(g, 1);
		GameDriver.tapDialog(g.getString(R.string.button_ok));
		GameDriver.idle(300);
		assertEquals(Arrays.asList(1, 2), seqs);

		// the list shows both; choosing the first puts it on the cards
		drawer(g, 2, R.string.menu_card_type_custom_menu);
		GameDriver.tapDialog("1");
		GameDriver.idle(300);
		assertEquals(1, PokerCard.gCustomFileSeq);
		assertEquals(24, PokerCard.gUserCardType);
		assertNotNull(PokerCard.gCustomFileBitmap);
		ImageView[] page = GameDriver.get(g, "gPage");
		int[][] num = GameDriver.get(g, "gPageNum");
		// a computer's card lies face down and shows the picture (it has no separate back)
		assertSame(PokerCard.gCustomFileBitmap, ((BitmapDrawable) page[num[1][0]].getDrawable()).getBitmap());

		// the second one is deleted through its row's button
		drawer(g, 2, R.string.menu_card_type_custom_menu);
		View root = GameDriver.dialog().getWindow().getDecorView();
		View row = GameDriver.byText(root, "2");
		while (!(row.getParent() instanceof ListView)) row = (View) row.getParent();
		row.findViewById(studio.norvavel.library.R.id.iconListButtonWithDelete).performClick();
		GameDriver.idle(300);
		assertEquals(Arrays.asList(1), seqs);
		assertNull(stored(g, 2));
		assertNull(GameDriver.byText(root, "2"));
		assertNotNull(GameDriver.byText(root, "1"));
	}

	@Test
	public void computerFacePickCrop() throws Exception {
		mainProgram g = GameDriver.table();
		// editing players unlocks at 1800 points, many won games away
		GameRule.gDefinePlayerUnlocked = 1;
		ImageView[] face = GameDriver.get(g, "gFace");
		Bitmap before = ((BitmapDrawable) face[2].getDrawable()).getBitmap();
		// tapping a computer's face opens its editor; its picture opens the picker
		face[2].performClick();
		GameDriver.idle(300);
		GameDriver.dialog().findViewById(R.id.peopleImage).performClick();
		pickAndCrop(g, 3);
		GameDriver.tapDialog(g.getString(R.string.button_ok));
		GameDriver.idle(300);
		assertFace(g, 2, -12, before);

		// the players dialog in the drawer does the same for another seat
		before = ((BitmapDrawable) face[3].getDrawable()).getBitmap();
		drawer(g, 7, R.string.title_change_pepple);
		GameDriver.dialog().findViewById(R.id.peopleImage3).performClick();
		pickAndCrop(g, 3);
		GameDriver.tapDialog(g.getString(R.string.button_ok));
		GameDriver.idle(300);
		assertFace(g, 3, -13, before);
	}

	@Test
	public void backupSaveRestore() {
		mainProgram g = GameDriver.table();
		int night = PokerCard.gCardTypeNightFlag[0], custom = PokerCard.gCardTypeCustomFlag[0];
		// nothing saved yet: the read ends and changes nothing
		backup(g, R.id.gameBackupRead);
		assertEquals(100, (int) GameDriver.get(g, "gCurrentScore"));
		assertEquals(night, PokerCard.gCardTypeNightFlag[0]);
		assertEquals(custom, PokerCard.gCardTypeCustomFlag[0]);

		// a score and unlocks that take many games to reach
		GameDriver.set(g, "gCurrentScore", 2500);
		PokerCard.gCardTypeNightFlag[0] = 1;
		PokerCard.gCardTypeCustomFlag[0] = 0;
		PokerCard.gCardNumPinkLightSugarFlag[0] = 1;
		backup(g, R.id.gameBackupSave);
		GameDriver.set(g, "gCurrentScore", 300);
		PokerCard.gCardTypeNightFlag[0] = 0;
		PokerCard.gCardTypeCustomFlag[0] = 1;
		PokerCard.gCardNumPinkLightSugarFlag[0] = 0;
		GameRule.gDefinePlayerUnlocked = 0;
		backup(g, R.id.gameBackupRead);
		assertEquals(2500, (int) GameDriver.get(g, "gCurrentScore"));
		assertEquals(1, PokerCard.gCardTypeNightFlag[0]);
		assertEquals(0, PokerCard.gCardTypeCustomFlag[0]);
		assertEquals(1, PokerCard.gCardNumPinkLightSugarFlag[0]);
		assertEquals(1, GameRule.gDefinePlayerUnlocked);
		assertTrue(g.getTitle().toString().contains("2500"));
	}

	/** Drawer item 15, then its save or read row; a read is waited for until its task ends. */
	private static void backup(mainProgram g, int row) {
		ShadowToast.reset();
		drawer(g, 15, R.string.label_backup_game);
		Dialog d = GameDriver.dialog();
		assertNotNull("backup dialog not shown", d);
		d.findViewById(row).performClick();
		String done = g.getString(R.string.message_play_services_readed);
		for (int t = 0; row == R.id.gameBackupRead && !done.equals(ShadowToast.getTextOfLatestToast()); t += 100) {
			assertTrue("restore never ended", t < 5000);
			GameDriver.idle(100);
		}
		assertFalse(d.isShowing());
	}

	/** The seat's face is stored under seq, cropped square, and shown instead of before. */
	private static void assertFace(mainProgram g, int seat, int seq, Bitmap before) {
		Bitmap stored = stored(g, seq);
		assertNotNull("face " + seat + " not stored", stored);
		assertEquals(stored.getWidth(), stored.getHeight());
		assertTrue(stored.getWidth() <= 240);
		Bitmap shown = ((BitmapDrawable) ((ImageView[]) GameDriver.get(g, "gFace"))[seat].getDrawable()).getBitmap();
		assertNotSame(before, shown);
		assertSame(((Bitmap[]) GameDriver.get(g, "gFaceBitmap"))[seat], shown);
	}

	/** The picture stored under seq in preferenceSetupCustomPic, or null. */
	private static Bitmap stored(mainProgram g, int seq) {
		return PokerCard.getPokerCustomPicBitmap(g, GameDriver.get(g, "gPreferenceDB"), (int) GameDriver.get(g, "gVersion"), seq);
	}

	/** Opens the drawer and taps its row at pos, which shows the text of string res. */
	private static void drawer(mainProgram g, int pos, int res) {
		ListView list = g.findViewById(R.id.slideMenuList);
		// without frames drawn the drawer's slide never runs, so it is opened at once
		((DrawerLayout) g.findViewById(R.id.slideMenuLayout)).openDrawer(list, false);
		list.setSelection(pos);
		GameDriver.idle(200);
		View row = list.getChildAt(pos - list.getFirstVisiblePosition());
		assertNotNull("drawer row " + pos + " not shown", row);
		GameDriver.tap(row, g.getString(res));
		GameDriver.idle(300);
	}

	/**
	 * Checks that g started the image picker for requestCode, answers it with a 300 x 300 picture,
	 * builds the crop screen g then starts and hands its result back, as the system would.
	 */
	private static void pickAndCrop(mainProgram g, int requestCode) throws Exception {
		ShadowActivity sg = shadowOf(g);
		ShadowActivity.IntentForResult pick = sg.getNextStartedActivityForResult();
		assertNotNull("no picker started", pick);
		assertEquals(requestCode, pick.requestCode);
		assertEquals(Intent.ACTION_CHOOSER, pick.intent.getAction());
		Intent inner = pick.intent.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_GET_CONTENT, inner.getAction());
		assertEquals("image/*", inner.getType());
		File f = new File(g.getCacheDir(), "pick" + System.nanoTime() + ".png");
		Bitmap b = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
		b.eraseColor(Color.RED);
		try (FileOutputStream out = new FileOutputStream(f)) {
			b.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		sg.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
		GameDriver.idle(200);
		ShadowActivity.IntentForResult crop = sg.getNextStartedActivityForResult();
		assertNotNull("no crop started", crop);
		assertEquals(UCropActivity.class.getName(), crop.intent.getComponent().getClassName());
		UCropActivity c = Robolectric.buildActivity(UCropActivity.class, crop.intent).setup().get();
		sg.receiveResult(crop.intent, shadowOf(c).getResultCode(), shadowOf(c).getResultIntent());
		GameDriver.idle(300);
	}
}
