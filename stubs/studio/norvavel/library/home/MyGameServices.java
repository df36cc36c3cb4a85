// Stand-in for the Google Play Games services (sign-in, leaderboards, saved games): the data stays on the device.
package studio.norvavel.library.home;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import studio.norvavel.library.R;

public class MyGameServices {
	private static final String PREFS = "games_stand_in";
	private static final String SAVED_GAME = "saved_game";

	private static boolean gSignedIn = false;

	//set once backupGameInfoRead has filled gBackupList; mainProgram polls them from a worker thread
	public static volatile boolean gBackupReadArchieveFinished = false;
	public static volatile boolean gBackupReadLeaderboardFinished = false;
	//entries read back: "type" (leaderboard / archieve), "id", "val"
	public static final List<Map<String, String>> gBackupList = new ArrayList<>();

	//signs in the device's own player
	public static void initialGameService(Activity act) {
		gSignedIn = true;
	}

	public static void disconnect() {
		gSignedIn = false;
	}

	//the answer of a sign-in screen: the player is signed in
	public static void processOnActivityResult(Context context, Intent data) {
		gSignedIn = true;
	}

	//keeps the best score of the board and shows it with this score
	public static void SubmitScoreAndShowLeaderboard(Activity act, Context context, String leaderboardId, String shareText, int score) {
		if (!gSignedIn) initialGameService(act);
		SharedPreferences sp = act.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
		int best = Math.max(sp.getInt("best_" + leaderboardId, score), score);
		sp.edit().putInt("best_" + leaderboardId, best).apply();
		new AlertDialog.Builder(context)
				.setTitle(shareText + " 排行榜")
				.setMessage("最高分：" + best + "\n本次分數：" + score)
				.setPositiveButton(context.getString(R.string.button_ok), null)
				.show();
	}

	public static void addBackupInfo(List<String> list, String type, String id, String value) {
		list.add(type + "\t" + id + "\t" + value);
	}

	//saves the entries as the player's saved game
	public static void backupGameInfoSave(Activity act, Context context, List<String> list) {
		if (!gSignedIn) initialGameService(act);
		act.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(SAVED_GAME, TextUtils.join("\n", list)).apply();
		Toast.makeText(context, "遊戲資料已備份", Toast.LENGTH_SHORT).show();
	}

	//reads the saved game: every achievement and the leaderboard entries asked for in keys
	public static void backupGameInfoRead(Activity act, Context context, List<String> keys) {
		gBackupReadArchieveFinished = false;
		gBackupReadLeaderboardFinished = false;
		if (!gSignedIn) initialGameService(act);
		gBackupList.clear();
		String saved = act.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(SAVED_GAME, "");
		if (saved.isEmpty()) {
			Toast.makeText(context, "沒有備份資料", Toast.LENGTH_LONG).show();
		} else {
			for (String line : saved.split("\n")) {
				String[] e = line.split("\t", 3);
				if (e.length < 3 || (e[0].equals("leaderboard") && !keys.contains(e[1]))) continue;
				Map<String, String> m = new HashMap<>();
				m.put("type", e[0]);
				m.put("id", e[1]);
				m.put("val", e[2]);
				gBackupList.add(m);
			}
		}
		gBackupReadArchieveFinished = true;
		gBackupReadLeaderboardFinished = true;
	}
}
