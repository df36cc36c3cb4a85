package studio.norvavel.libraryDialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.media.SoundPool;
import android.widget.RelativeLayout;

import java.util.HashMap;

import studio.norvavel.library.R;

public class WallpaperProcess {
	/** The background type last chosen or shown. */
	public static int gBackgroundTypeReturnValue = 1;
	/** Names of the choices. */
	public static int[] gBackgroundTypeStr = {R.string.label_background_dark, R.string.label_background_green_dark,
			R.string.label_background_green_light, R.string.label_background_light};

	// What each choice sets: type, mark colour (0: dark, 1: light) and colour.
	private static final int[] CHOICE_TYPE = {0, 1, 1, 2};
	private static final int[] CHOICE_MARK = {0, 0, 1, 1};
	private static final int[] CHOICE_COLOR = {0x000000, 0x0b4d2c, 0xc8ebd2, 0xf5f0e1};

	/** Index in gBackgroundTypeStr of a type and mark colour: type 1 is dark with mark 0, light with mark 1. */
	public static int getBackgroundSetupIndex(int type, int markColor) {
		if (type <= 0) return 0;
		if (type == 1) return (markColor == 1) ? 2 : 1;
		return 3;
	}

	/**
	 * Colours the table layout for the type (alpha[0] as its opacity). save keeps the type as
	 * gBackgroundTypeReturnValue; fadeIn fades the table in.
	 */
	public static void changeBackgroundType(Activity act, RelativeLayout layout, int type, int[] alpha, int[] markColor, boolean save, boolean fadeIn) {
		int color = CHOICE_COLOR[getBackgroundSetupIndex(type, markColor[0])];
		layout.setBackgroundColor(Color.argb(alpha[0], Color.red(color), Color.green(color), Color.blue(color)));
		if (fadeIn) {
			layout.setAlpha(0f);
			layout.animate().alpha(1f).setDuration(300);
		}
		if (save) gBackgroundTypeReturnValue = type;
	}

	/**
	 * The background choice dialog. A choice changes the background, keeps its type and mark
	 * colour, plays sound 0 when sound is on, and calls the public no-argument method methodName
	 * of target (the activity when target is null).
	 */
	public static void openBackgroundDialog(final Activity act, Context themed, int type, final int[] markColor, final int[] alpha,
			final RelativeLayout layout, final int soundEnable, final SoundPool soundPool, final HashMap<Integer, Integer> soundPoolMap,
			final String methodName, final Object target) {
		CharSequence[] items = new CharSequence[gBackgroundTypeStr.length];
		for (int i = 0; i < items.length; i++) items[i] = act.getString(gBackgroundTypeStr[i]);

		new AlertDialog.Builder(themed)
			.setTitle(act.getString(R.string.title_change_background))
			.setSingleChoiceItems(items, getBackgroundSetupIndex(type, markColor[0]), new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					markColor[0] = CHOICE_MARK[which];
					changeBackgroundType(act, layout, CHOICE_TYPE[which], alpha, markColor, true, true);
					if (soundEnable == 1) soundPool.play(soundPoolMap.get(0), 1, 1, 0, 0, 1);
					if (methodName != null) {
						Object obj = (target != null) ? target : act;
						try {
							obj.getClass().getMethod(methodName).invoke(obj);
						} catch (Exception e) {
							throw new RuntimeException(e);
						}
					}
				}
			})
			.setNegativeButton(act.getString(R.string.button_cancel), null)
			.show();
	}
}
