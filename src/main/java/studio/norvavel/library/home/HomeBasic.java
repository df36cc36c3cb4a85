/*
 * Runs a game's home screen. The play button starts the activity given to setupDestClass and
 * passes it the launcher extras and the current settings as intent extras. The rank button submits
 * the saved score, and the menu changes settings through single-choice dialogs. Settings come from
 * the first preferenceSetup row of the helper given to setupDB, read there and again on each
 * onResume, and a subclass's savePreference writes them back. The shared MyMusic player keeps
 * playing while the game is being started and is paused when the home stops for any other reason.
 */
package studio.norvavel.library.home;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.ContextThemeWrapper;
import android.view.View;

import studio.norvavel.library.R;
import studio.norvavel.library.music.MyMusic;

/**
 * The app's home screen: title, play, leaderboard and a settings menu. The settings come from
 * the saved preferenceSetup row and go to the game as extras.
 */
public class HomeBasic extends Activity {
	protected String gPreferenceDB = null; //Preference DB Name
	protected int gVersion = 1; //版本編號
	protected boolean gVoiceSupportFlag = false; //是否支援語音
	protected int gScreenWidth; //螢幕寬度(直向)
	protected int gScreenHeight; //螢幕高度(直向)
	protected int gBackgroundType = 1; //桌布型態
	/**
	 * One-element arrays, the form WallpaperProcess's methods take for alpha and mark colour. Its
	 * dialog writes the chosen mark into index 0, so a value written there also shows up here.
	 */
	protected final int[] gBackgroundAlpha = {180}; //背景顏色透明值
	protected final int[] gBackgroundAlphaMarkColor = {1}; //背景顏色透明標記值
	protected int gMusicType = 2; //背景音樂型態
	protected int gSoundEnable = 1; //是否要執行音效
	protected int gSnowEnable = 0; //飄落效果(0:無, 1:雪花, 2:花瓣, 3:雪花及花瓣)
	/**
	 * These years come from the snow_start_year and ch_new_year_start_year columns and are only
	 * passed on to the game. 2012 stays when the table has no row.
	 */
	protected int gSnowAutoStartYear = 2012;
	protected int gChineseNewYearAutoStartYear = 2012;
	protected int gSwitchAnimator = 1; //畫面切換方式(0:無, 1:縮放, 2:滑動)
	protected int gAdsCoverType = 0; //廣告覆蓋遊戲區(0:無 ~ 3:大幅)

	// from the launcher
	private boolean gAppPayment = false;
	private String gAdMobKeyword = null;
	/**
	 * This and the other launcher extras are read in getDefault and handed unchanged to the game
	 * in startGame. -1 is the default when the extra is absent.
	 */
	private int gAdMobNotShowScore = -1;
	private String gAbout = "";
	private boolean gAppTestMode = false;

	/**
	 * Sent to the leaderboard by the rank button. It is overwritten from current_score whenever a
	 * row is read, so 100 lasts only while the table is empty.
	 */
	private int gCurrentScore = 100; //目前分數(排行榜用)
	/**
	 * Set by setupDB. readPreference dereferences it, so setupDB must run before the first
	 * onResume.
	 */
	private SQLiteOpenHelper gDB = null;
	private Class<?> gDestClass = null;
	private boolean gGameStarting = false; //正在進入遊戲, 不暫停音樂
	/**
	 * Holo Light wrapper used to build every dialog here, so the dialogs take that theme whatever
	 * the activity's own theme is.
	 */
	private ContextThemeWrapper cts;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.home);
		cts = new ContextThemeWrapper(this, android.R.style.Theme_Holo_Light);

		findViewById(R.id.playButton).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startGame();
			}
		});
		findViewById(R.id.menuButton).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				openMenu();
			}
		});
		findViewById(R.id.rankButton).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The app label, one space, then the score; with the default score the text ends
				// in " 100".
				String shareText = getApplicationInfo().loadLabel(getPackageManager()) + " " + gCurrentScore;
				MyGameServices.SubmitScoreAndShowLeaderboard(HomeBasic.this, HomeBasic.this, getString(R.string.leaderboard), shareText, gCurrentScore);
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Coming back ends the launch, so the next onStop pauses the music again.
		gGameStarting = false;
		// The game may have changed the settings.
		readPreference();
		// A false flag skips the music check exactly once and is then reset, so the following
		// resume checks again.
		if (MyMusic.gAllowCheckMusicFlag) checkMusic();
		else MyMusic.gAllowCheckMusicFlag = true;
	}

	@Override
	protected void onStop() {
		// The music keeps playing only when the stop follows the game launch.
		if (!gGameStarting && MyMusic.mp != null && MyMusic.mp.isPlaying())
			MyMusic.mp.pause();
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		// isFinishing is false when the system destroys the activity without it finishing, and
		// then the music is left as it is.
		if (isFinishing()) MyMusic.playMusic(this, 0); //離開 App, 停止音樂
		super.onDestroy();
	}

	/** Reads the launcher's extras, the DB name, the version and the portrait screen size. */
	protected void getDefault() {
		Intent intent = getIntent();
		gAppPayment = intent.getBooleanExtra("appPayment", false);
		gAdMobKeyword = intent.getStringExtra("admobKeyword");
		gAdMobNotShowScore = intent.getIntExtra("admobNotShowScore", -1);
		gAbout = intent.getStringExtra("about");
		gAppTestMode = intent.getBooleanExtra("appTestMode", false);

		// "studio.norvavel.iPokerHeart.free" gives "appuser_iPokerHeart".
		String strAppName = getPackageName().substring(0, getPackageName().lastIndexOf("."));
		gPreferenceDB = "appuser_" + strAppName.substring(strAppName.lastIndexOf(".") + 1);
		try {
			gVersion = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
		} catch (Exception e) {
			// keeps 1
		}

		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// min and max give portrait sizes in either orientation: a 1920x1080 landscape report
		// yields width 1080 and height 1920.
		gScreenWidth = Math.min(metrics.widthPixels, metrics.heightPixels);
		gScreenHeight = Math.max(metrics.widthPixels, metrics.heightPixels);
	}

	/** The preference DB; its saved settings are read now and on every return to the home. */
	protected void setupDB(SQLiteOpenHelper db) {
		gDB = db;
		readPreference();
	}

	/** The activity the play button starts. */
	protected void setupDestClass(Class<?> destClass) {
		gDestClass = destClass;
	}

	/** Called after a setting changed in the menu; the app writes the values. */
	protected void savePreference() {
	}

	private void readPreference() {
		// Only the first row is read; with an empty table every field keeps its current value.
		// getColumnIndexOrThrow throws if a column is missing.
		Cursor c = gDB.getReadableDatabase().rawQuery("select * from preferenceSetup", null);
		if (c.moveToFirst()) {
			gBackgroundType = c.getInt(c.getColumnIndexOrThrow("background_type"));
			gBackgroundAlpha[0] = c.getInt(c.getColumnIndexOrThrow("background_alpha"));
			gBackgroundAlphaMarkColor[0] = c.getInt(c.getColumnIndexOrThrow("background_alpha_mark_color"));
			gMusicType = c.getInt(c.getColumnIndexOrThrow("music_type"));
			gSoundEnable = c.getInt(c.getColumnIndexOrThrow("sound_enable"));
			gSnowEnable = c.getInt(c.getColumnIndexOrThrow("snow_enable"));
			gSnowAutoStartYear = c.getInt(c.getColumnIndexOrThrow("snow_start_year"));
			gChineseNewYearAutoStartYear = c.getInt(c.getColumnIndexOrThrow("ch_new_year_start_year"));
			gSwitchAnimator = c.getInt(c.getColumnIndexOrThrow("switch_animator"));
			gAdsCoverType = c.getInt(c.getColumnIndexOrThrow("ads_cover_type"));
			gCurrentScore = c.getInt(c.getColumnIndexOrThrow("current_score"));
		}
		c.close();
		// The cursor and the helper's database are both closed after every read, so each call
		// opens the database again.
		gDB.close();
	}

	/** Plays, resumes or stops the music as gMusicType says. */
	private void checkMusic() {
		// A type of 0 stops and releases any player. Otherwise, with no player the chosen tune
		// starts, and a paused player resumes. A player that is already playing is left alone.
		if (gMusicType == 0) {
			if (MyMusic.mp != null) MyMusic.playMusic(this, 0);
		} else if (MyMusic.mp == null) {
			MyMusic.playMusic(getApplicationContext(), gMusicType);
		} else if (!MyMusic.mp.isPlaying()) {
			MyMusic.mp.start();
		}
	}

	private void startGame() {
		// gDestClass must have been set through setupDestClass before play is pressed.
		Intent intent = new Intent(this, gDestClass);
		intent.putExtra("admobKeyword", gAdMobKeyword);
		intent.putExtra("appTestMode", gAppTestMode);
		intent.putExtra("appPayment", gAppPayment);
		intent.putExtra("admobNotShowScore", gAdMobNotShowScore);
		intent.putExtra("musicType", gMusicType);
		intent.putExtra("soundEnable", gSoundEnable);
		// The boolean is sent as 1 or 0, like the other switches.
		intent.putExtra("voiceEnable", gVoiceSupportFlag ? 1 : 0);
		intent.putExtra("snowEnable", gSnowEnable);
		intent.putExtra("snowStartYear", gSnowAutoStartYear);
		intent.putExtra("chNewYearStartYear", gChineseNewYearAutoStartYear);
		intent.putExtra("switchAnimator", gSwitchAnimator);
		intent.putExtra("coverAdsType", gAdsCoverType);
		intent.putExtra("backgroundType", gBackgroundType);
		intent.putExtra("backgroundAlpha", gBackgroundAlpha[0]);
		intent.putExtra("backgroundAlphaMarkColor", gBackgroundAlphaMarkColor[0]);
		// Set before startActivity so that the onStop following the launch leaves the music
		// playing.
		gGameStarting = true;
		startActivity(intent);
		// The transition is set right after startActivity so it applies to this launch. An exit
		// animation of 0 gives the home no exit animation, and a setting of 0 keeps the system
		// default.
		if (gSwitchAnimator == 1) //縮放進入
			overridePendingTransition(android.R.anim.fade_in, 0);
		else if (gSwitchAnimator == 2) //滑動進入
			overridePendingTransition(android.R.anim.slide_in_left, 0);
	}

	private void openMenu() {
		// The order of these labels is the index `which` that the switch and chooseSetting use to
		// pick the setting.
		CharSequence[] items = {getString(R.string.menu_fly_effect), getString(R.string.setup_label_switch_animator),
				getString(R.string.setup_label_ads_cover), getString(R.string.func_music_switch),
				getString(R.string.setup_label_sound), getString(R.string.menu_about)};
		new AlertDialog.Builder(cts)
			.setTitle(getString(R.string.func_menu))
			.setItems(items, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					switch (which) {
						case 0: //飄落效果
							chooseSetting(R.string.setup_label_fly_effect, new int[]{R.string.label_fly_effect_no, R.string.label_fly_effect_snow,
									R.string.label_fly_effect_flower, R.string.label_fly_effect_snow_flower}, gSnowEnable, which);
							break;
						case 1: //畫面切換方式
							chooseSetting(R.string.setup_label_switch_animator, new int[]{R.string.setup_label_switch_animator_none,
									R.string.setup_label_switch_animator_zoom, R.string.setup_label_switch_animator_move}, gSwitchAnimator, which);
							break;
						case 2: //廣告覆蓋
							chooseSetting(R.string.setup_label_ads_cover, new int[]{R.string.setup_label_ads_cover_0, R.string.setup_label_ads_cover_1,
									R.string.setup_label_ads_cover_2, R.string.setup_label_ads_cover_3}, gAdsCoverType, which);
							break;
						case 3: //背景音樂
							// The music names come from MyMusic. Each name's index is also the
							// tune type, with 0 meaning off.
							chooseSetting(R.string.func_music_switch, MyMusic.gMusicTypeStr, gMusicType, which);
							break;
						case 4: //音效
							chooseSetting(R.string.setup_label_sound, new int[]{R.string.button_disable, R.string.button_enable}, gSoundEnable, which);
							break;
						case 5: //關於
							// Shows the text of the launcher's about extra.
							new AlertDialog.Builder(cts)
								.setTitle(getString(R.string.menu_about))
								.setMessage(gAbout)
								.setPositiveButton(getString(R.string.button_ok), null)
								.show();
							break;
					}
				}
			})
			.show();
	}

	/** A single-choice dialog of the names; the chosen index becomes setting `which` of the menu and is saved. */
	private void chooseSetting(int titleId, int[] names, int current, final int which) {
		CharSequence[] items = new CharSequence[names.length];
		for (int i = 0; i < names.length; i++) items[i] = getString(names[i]);
		new AlertDialog.Builder(cts)
			.setTitle(getString(titleId))
			.setSingleChoiceItems(items, current, new DialogInterface.OnClickListener() {
				// A tap closes the dialog at once and stores the row index itself as the setting
				// value. The name order must therefore match the codes: for example, row 2 of the
				// fly effect sets gSnowEnable to 2.
				public void onClick(DialogInterface dialog, int item) {
					dialog.dismiss();
					switch (which) {
						case 0: gSnowEnable = item; break;
						case 1: gSwitchAnimator = item; break;
						case 2: gAdsCoverType = item; break;
						case 3:
							gMusicType = item;
							// Music changes take effect at once: playMusic stops the old tune and,
							// for index 0, starts none.
							MyMusic.playMusic(getApplicationContext(), item);
							break;
						case 4: gSoundEnable = item; break;
					}
					// Runs for every choice. It does nothing here; a subclass writes the values.
					// Cancel closes the dialog without saving.
					savePreference();
				}
			})
			.setNegativeButton(getString(R.string.button_cancel), null)
			.show();
	}
}
