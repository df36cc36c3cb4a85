package studio.norvavel.library.music;

import android.content.Context;
import android.media.MediaPlayer;

import studio.norvavel.library.R;

public class MyMusic {
	public static MediaPlayer mp = null; //目前的背景音樂
	/** Names of the choices; index 0 is off. */
	public static int[] gMusicTypeStr = {R.string.func_music_close, R.string.music_1, R.string.music_2, R.string.music_3};
	/** False while something else (e.g. a full-screen ad) holds the music; the home then skips its check once. */
	public static boolean gAllowCheckMusicFlag = true;

	private static final int[] gMusicRes = {0, R.raw.music_1, R.raw.music_2, R.raw.music_3};

	/** Stops what plays and loops the tune of that type (0: none). */
	public static void playMusic(Context ctx, int type) {
		if (mp != null) {
			mp.stop();
			mp.release();
			mp = null;
		}
		if (type <= 0 || type >= gMusicRes.length) return;
		mp = MediaPlayer.create(ctx, gMusicRes[type]);
		if (mp != null) {
			mp.setLooping(true);
			mp.start();
		}
	}
}
