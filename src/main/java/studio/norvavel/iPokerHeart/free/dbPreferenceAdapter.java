/*
 * Keeps the game's settings in one SQLite table and custom pictures in a second, both created and
 * rebuilt through SQLiteOpenHelper. COLS drives both the schema built in onCreate and the column
 * names that toValues pairs with positional values, so insert and update must pass values in
 * exactly that order. simpleUpdate does the same with the shorter HOME_COLS list. Pictures are
 * stored as PNG bytes from toPng. Each helper that takes a where maps an empty one to null so it
 * touches every row.
 */
package studio.norvavel.iPokerHeart.free;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Bitmap;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;

/**
 * The saved settings (one row of preferenceSetup) and the custom pictures
 * (preferenceSetupCustomPic: card pictures with seq >= 0, computer players' faces with -11, -12, -13).
 */
public class dbPreferenceAdapter extends SQLiteOpenHelper {
	private static final String TABLE="preferenceSetup";
	private static final String PIC_TABLE="preferenceSetupCustomPic";
	/**
	 * Columns in the order savePreference passes its values to insert/update.
	 * A bare name is INTEGER DEFAULT 0; any other type or default is written after the name.
	 */
	private static final String[] COLS={
		"time", "get_admob_date TEXT DEFAULT ''", "admob_keyword TEXT DEFAULT ''", "card_type",
		"background_type INTEGER DEFAULT 1", "background_setup INTEGER DEFAULT 1", "background_alpha INTEGER DEFAULT 180", "background_alpha_mark_color INTEGER DEFAULT 1",
		"card_style", "card_front_canvas", "card_num",
		"music_type INTEGER DEFAULT 2", "sound_enable INTEGER DEFAULT 1", "switch_animator INTEGER DEFAULT 1", "ads_cover_type",
		"score_type", "is_score INTEGER DEFAULT 1", "max_score INTEGER DEFAULT 100", "current_score INTEGER DEFAULT 100",
		"card_resolution", "card_type_newyear_unlock", "card_type_sea_unlock", "card_type_snow_unlock", "card_type_earth_unlock", "card_type_galaxy_unlock",
		"card_type_flower_unlock", "card_type_sunflower_unlock", "card_type_dandelion_unlock", "card_type_waterdroplet_unlock", "card_type_night_unlock", "card_type_light1_unlock",
		"card_type_light2_unlock", "card_type_taipei101_unlock", "card_type_tower_unlock", "card_type_balloon_unlock", "card_type_hot_balloon_unlock", "card_type_beach_wave_unlock",
		"card_type_dubai1_unlock", "card_type_dubai2_unlock", "card_type_dubai3_unlock", "card_type_custom_unlock", "card_type_custom_pic_seq",
		"card_style_fire_unlock", "card_style_snow_unlock", "card_style_marble_unlock", "card_style_paper_unlock", "card_style_metal_unlock", "card_style_big_flat_unlock",
		"card_style_light_unlock", "card_style_big_light_unlock", "card_style_bubble_unlock", "card_style_inlay_unlock", "card_style_small_inlay_unlock",
		"card_style_small_light_unlock", "card_style_beauty1_unlock", "card_style_beauty2_unlock", "card_style_beauty_big1_unlock", "card_style_beauty_big2_unlock",
		"card_num_blue_light_roman_unlock", "card_num_pink_light_roman_unlock", "card_num_blue_light_bitmap_unlock", "card_num_pink_light_bitmap_unlock",
		"card_num_blue_light_candy_unlock", "card_num_pink_light_candy_unlock", "card_num_blue_light_sugar_unlock", "card_num_pink_light_sugar_unlock",
		"card_num_black_unlock", "card_num_blue_light_unlock", "card_num_pink_light_unlock", "card_num_red_light_unlock",
		"card_num_green_light_unlock", "card_num_blank_yellow_light_unlock", "card_num_black_cyan_light_unlock", "card_num_blank_green_light_unlock",
		"card_num_blue_pink_light_unlock", "card_num_blue_red_light_unlock", "card_num_blue_pink_roman_unlock", "card_num_blue_pink_candy_unlock",
		"card_num_blue_pink_sugar_unlock", "card_num_blue_pink_bitmap_unlock", "card_num_black_red_light_unlock", "card_num_white_unlock",
		"player1_name TEXT DEFAULT ''", "player2_name TEXT DEFAULT ''", "player3_name TEXT DEFAULT ''",
		"player0_voice", "player1_voice INTEGER DEFAULT 5", "player2_voice INTEGER DEFAULT 1", "player3_voice INTEGER DEFAULT 4", "voice_enable",
		"throw_speed INTEGER DEFAULT 250", "snow_enable", "snow_start_year INTEGER DEFAULT 2012", "ch_new_year_start_year INTEGER DEFAULT 2012",
		"vote_dialog_status INTEGER DEFAULT 1", "ads_not_show_score",
		"ads_interstitial_show", "ads_reward_total_cnt", "show_check_cow_result INTEGER DEFAULT 1", "user_auto_throw_card", "get_cards_icon_location", "broken_effect_flag INTEGER DEFAULT 1",
		"unlock_general_score INTEGER DEFAULT 350", "unlock_define_pic_score INTEGER DEFAULT 3600", "unlock_define_user_score INTEGER DEFAULT 1800"
	};
	/** The columns the home screen saves, in simpleUpdate's order. */
	private static final String[] HOME_COLS={"background_type", "background_alpha", "background_alpha_mark_color", "music_type", "sound_enable",
		"snow_enable", "snow_start_year", "ch_new_year_start_year", "switch_animator", "ads_cover_type"};

	/**
	 * name is the database file and version the schema version; opening a database stored at a
	 * lower version runs onUpgrade, and opening one that does not exist yet runs onCreate.
	 */
	public dbPreferenceAdapter(Context context, String name, CursorFactory factory, int version) {
		super(context, name, factory, version);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Builds each column definition: a bare name gets INTEGER DEFAULT 0, so "time" becomes
		// "time INTEGER DEFAULT 0", while "music_type INTEGER DEFAULT 2" is kept as written
		// because it contains a space.
		String[] defs=new String[COLS.length];
		for (int i=0; i<COLS.length; i++)
			defs[i]=COLS[i].indexOf(' ')<0 ? COLS[i]+" INTEGER DEFAULT 0" : COLS[i];
		db.execSQL("create table "+TABLE+" ("+TextUtils.join(", ", defs)+")");
		// pic_seq has no key or unique constraint, so inserting the same seq twice leaves two
		// rows.
		db.execSQL("create table "+PIC_TABLE+" (pic_seq INTEGER, pic_image BLOB, pic_image2 BLOB)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Any version change discards every saved setting and custom picture; both tables come
		// back empty from onCreate.
		db.execSQL("drop table if exists "+TABLE);
		db.execSQL("drop table if exists "+PIC_TABLE);
		onCreate(db);
	}

	/** The caller closes the cursor. */
	public Cursor select(String sql) {
		// No selection arguments are bound, so any value in sql must already be part of the
		// string.
		return getReadableDatabase().rawQuery(sql, null);
	}

	/** Values in COLS order (ints and Strings). */
	public void insert(Object... values) {
		// toValues reads values[0] through values[COLS.length-1], so fewer values throw
		// ArrayIndexOutOfBoundsException and extra ones are ignored.
		getWritableDatabase().insert(TABLE, null, toValues(COLS, values));
	}

	/** where "" updates every row (there is only one). */
	public void update(String where, Object... values) {
		// Every column in COLS is overwritten, so a caller changing one setting must still pass
		// the current values of all the others.
		getWritableDatabase().update(TABLE, toValues(COLS, values), whereOrNull(where), null);
	}

	public void simpleUpdate(String where, int... values) {
		// Boxes the ints so toValues can be shared; values are taken in HOME_COLS order, at least
		// HOME_COLS.length of them, and only those ten columns change.
		Object[] v=new Object[values.length];
		for (int i=0; i<v.length; i++)
			v[i]=values[i];
		getWritableDatabase().update(TABLE, toValues(HOME_COLS, v), whereOrNull(where), null);
	}

	public void insertCutomPic(int seq, Bitmap front) {
		ContentValues cv=new ContentValues();
		// Only the front is written; pic_image2 starts NULL until updateCutomPic sets it, and a
		// null front stores NULL.
		cv.put("pic_seq", seq);
		cv.put("pic_image", toPng(front));
		getWritableDatabase().insert(PIC_TABLE, null, cv);
	}

	/** A null front keeps the stored one; back is always written (null clears it). */
	public void updateCutomPic(String where, Bitmap front, Bitmap back) {
		ContentValues cv=new ContentValues();
		if (front!=null)
			cv.put("pic_image", toPng(front));
		cv.put("pic_image2", toPng(back));
		getWritableDatabase().update(PIC_TABLE, cv, whereOrNull(where), null);
	}

	public void deleteCutomPic(String where) {
		// An empty where deletes every stored picture.
		getWritableDatabase().delete(PIC_TABLE, whereOrNull(where), null);
	}

	private static ContentValues toValues(String[] cols, Object[] values) {
		ContentValues cv=new ContentValues();
		for (int i=0; i<cols.length; i++) {
			// Strips the type and default from a definition: "background_alpha INTEGER DEFAULT
			// 180" gives "background_alpha".
			String name=cols[i].split(" ")[0];
			// Any value that is neither a String nor null is cast to Integer, so a Long or Boolean
			// throws ClassCastException.
			if (values[i] instanceof String)
				cv.put(name, (String) values[i]);
			else if (values[i]==null)
				cv.putNull(name);
			else
				cv.put(name, (Integer) values[i]);
		}
		return cv;
	}

	private static String whereOrNull(String where) {
		// An empty or null where becomes null, which SQLiteDatabase reads as no WHERE clause, so
		// every row is affected.
		return TextUtils.isEmpty(where) ? null : where;
	}

	private static byte[] toPng(Bitmap bitmap) {
		if (bitmap==null)
			return null;
		ByteArrayOutputStream out=new ByteArrayOutputStream();
		// PNG is lossless, so the quality argument of 100 has no effect; the bytes go straight
		// into a BLOB column.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		return out.toByteArray();
	}
}
