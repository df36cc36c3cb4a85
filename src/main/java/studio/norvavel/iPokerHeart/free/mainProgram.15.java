package studio.norvavel.iPokerHeart.free;
import android.app.Activity;
import android.database.Cursor;
import android.view.View;
import java.text.SimpleDateFormat;
import java.util.Date;

import studio.norvavel.iPokerHeart.free.poker.GameRule;
import studio.norvavel.iPokerHeart.free.poker.PokerCard;

/**
 * Activity whose readPreference copies the saved settings row into its own fields and into static
 * fields of PokerCard and GameRule, so those statics change for all users of those classes.
 */
public class mainProgram extends Activity implements View.OnClickListener {
    /**
     * Static, so the value read from the table is shared by every instance of this activity.
     */
    private static int gScoreType;
    private int gAdMobNotShowScore;
    private int gVersion = 1;
    private String gPreferenceDB = null;
    private String gAdMobKeywordDate = null;
    private int gAdMobInterstitialShowFlag = 0;
    private int g_time = 0;
    /**
     * Only element 0 is written; it stays 180 when the table has no row.
     */
    private final int[] gBackgroundAlpha = new int[]{180};
    private int gAdMobRewardTotalCnt = 0;
    /**
     * 0:否 1:是
     **/
    private int gIsScore = 1;
    private int gStartScore = 100;
    private int gMaxScore = 100;
    private int gCurrentScore = 100;
    private int gUserAutoThrowCard;
    private boolean gShowCheckGetCardResultFlag;
    private String[] gPlayerName;
    private int[] gPlayerVoiceType;
    private int gGetCardsIconLocation;
    private int gVoteDialogStatus;
    private int gThrowSpeed;
    private int gBrokenEffectFlag;

    /**
     * Loads preferenceSetup, then adjusts the values. With an empty table every field keeps its
     * current value, but the usage counter, the date, the icon location and the score rules below
     * still run. gPlayerName and gPlayerVoiceType must already hold at least 4 elements, because
     * indexes 1 to 3 and 0 to 3 are written.
     */
    private void readPreference() {
        // read preference data from preferenceSetup table
        dbPreferenceAdapter dbPreference = new dbPreferenceAdapter(this, gPreferenceDB, null, gVersion);
        // getColumnIndexOrThrow throws IllegalArgumentException for an unknown name, so every
        // column name below must match the table schema exactly.
        Cursor cur = dbPreference.select("select * from preferenceSetup");
        if (cur.getCount() > 0) {
            cur.moveToFirst();

            // read all data
            if (cur != null) {
                // Every row is read into the same fields, so with several rows the last one wins.
                do {
                    // usage counter
                    g_time = cur.getInt(cur.getColumnIndexOrThrow("time"));
                    // May be null or empty; the check after the loop replaces either with today's
                    // date.
                    gAdMobKeywordDate = cur.getString(cur.getColumnIndexOrThrow("get_admob_date"));
                    // Select the card mode
                    PokerCard.gUserChooseCardType = cur.getInt(cur.getColumnIndexOrThrow("card_type"));
                    // Background opacity
                    gBackgroundAlpha[0] = cur.getInt(cur.getColumnIndexOrThrow("background_alpha"));
                    // Select the card style
                    PokerCard.gUserChooseCardStyle = cur.getInt(cur.getColumnIndexOrThrow("card_style"));
                    //Adjustments card front appearance
                    PokerCard.gUserChooseFrontCanvas = cur.getInt(cur.getColumnIndexOrThrow("card_front_canvas"));
                    // Select the card number deck
                    PokerCard.gUserChooseCardNum = cur.getInt(cur.getColumnIndexOrThrow("card_num"));
                    // Is and max score are stored as-is; nothing here checks the current score
                    // against the maximum.
                    gScoreType = cur.getInt(cur.getColumnIndexOrThrow("score_type"));
                    gIsScore = cur.getInt(cur.getColumnIndexOrThrow("is_score"));
                    gMaxScore = cur.getInt(cur.getColumnIndexOrThrow("max_score"));
                    gCurrentScore = cur.getInt(cur.getColumnIndexOrThrow("current_score"));
                    // 是否為高解析度
                    PokerCard.gCardHighResolutionFlag = (cur.getInt(cur.getColumnIndexOrThrow("card_resolution")) == 1);
                    // read card type unlocked status
                    PokerCard.gCardTypeNewYearFlag[0] = cur.getInt(cur.getColumnIndexOrThrow("card_type_newyear_unlock"));
                    PokerCard.gCardTypeSeaFlag[0] = cur.getInt(cur.getColumnIndexOrThrow("card_type_sea_unlock"));
                    PokerCard.gCardTypeSnowFlag[0] = cur.getInt(cur.getColumnIndexOrThrow("card_type_snow_unlock"));
                    PokerCard.gCardTypeEarthFlag[0] = cur.getInt(cur.getColumnIndexOrThrow("card_type_earth_unlock"));
                    PokerCard.gCardTypeGalaxyFlag[0] = cur.getInt(cur.getColumnIndexOrThrow("card_type_galaxy_unlock"));
                    PokerCard.gCardTypeFlowerFlag[0] = cur.getInt(cur.getColumnIndexOrThrow("card_type_flower_unlock"));
                    PokerCard.gCardTypeSunflowerFlag[0] = cur.getInt(cur.getColumnIndexOrThrow("card_type_sunflower_unlock"));
                    PokerCard.gCardTypeDandelionFlag[0] = cur.getInt(cur.getColumnIndexOrThrow("card_type_dandelion_unlock"));
                    PokerCard.gCardTypeWaterdropletFlag[0] = cur.getInt(cur.getColumnIndexOrThrow("card_type_waterdroplet_unlock"));
                    PokerCard.gCardTypeNightFlag[0] = cur.getInt(cur.getColumnIndexOrThrow("card_type_night_unlock"));
                    PokerCard.gCardTypeLight1Flag[0] = cur.getInt(cur.getColumnIndexOrThrow("card_type_light1_unlock"));
                    PokerCard.gCardTypeLight2Flag[0] = cur.getInt(cur.getColumnIndexOrThrow("card_type_light2_unlock"));
                    PokerCard.gCardTypeTaipei101Flag[0] = cur.getInt(cur.getColumnIndexOrThrow("card_type_taipei101_unlock"));
                    PokerCard.gCardTypeTowerFlag[0] = cur.getInt(cur.getColumnIndexOrThrow("card_type_tower_unlock"));
                    PokerCard.gCardTypeBalloonFlag[0] = cur.getInt(cur.getColumnIndexOrThrow("card_type_balloon_unlock"));
                    PokerCard.gCardTypeHotBalloonFlag[0] = cur.getInt(cur.getColumnIndexOrThrow("card_type_hot_balloon_unlock"));
                    PokerCard.gCardTypeBeachWaveFlag[0] = cur.getInt(cur.getColumnIndexOrThrow("card_type_beach_wave_unlock"));
                    PokerCard.gCardTypeDubai01Flag[0] = cur.getInt(cur.getColumnIndexOrThrow("card_type_dubai1_unlock"));
                    PokerCard.gCardTypeDubai02Flag[0] = cur.getInt(cur.getColumnIndexOrThrow("card_type_dubai2_unlock"));
                    PokerCard.gCardTypeDubai03Flag[0] = cur.getInt(cur.getColumnIndexOrThrow("card_type_dubai3_unlock"));
                    PokerCard.gCardTypeCustomFlag[0] = cur.getInt(cur.getColumnIndexOrThrow("card_type_custom_unlock"));
                    // A sequence number, not an unlock flag, though it is read among them.
                    PokerCard.gCustomFileSeq = cur.getInt(cur.getColumnIndexOrThrow("card_type_custom_pic_seq"));
                    // read style unlocked status
                    PokerCard.gCardStyleFireFlag[0] = cur.getInt(cur.getColumnIndexOrThrow("card_style_fire_unlock"));
                    PokerCard.gCardStyleSnowFlag[0] = cur.getInt(cur.getColumnIndexOrThrow("card_style_snow_unlock"));
                    PokerCard.gCardStyleMarbleFlag[0] = cur.getInt(cur.getColumnIndexOrThrow("card_style_marble_unlock"));
                    PokerCard.gCardStylePaperFlag[0] = cur.getInt(cur.getColumnIndexOrThrow("card_style_paper_unlock"));
                    PokerCard.gCardStyleMetalFlag[0] = cur.getInt(cur.getColumnIndexOrThrow("card_style_metal_unlock"));
                    PokerCard.gCardStyleBigFlatFlag[0] = cur.getInt(cur.getColumnIndexOrThrow("card_style_big_flat_unlock"));
                    PokerCard.gCardStyleLightFlag[0] = cur.getInt(cur.getColumnIndexOrThrow("card_style_light_unlock"));
                    PokerCard.gCardStyleBigLightFlag[0] = cur.getInt(cur.getColumnIndexOrThrow("card_style_big_light_unlock"));
                    PokerCard.gCardStyleBubbleFlag[0] = cur.getInt(cur.getColumnIndexOrThrow("card_style_bubble_unlock"));
                    PokerCard.gCardStyleInlayFlag[0] = cur.getInt(cur.getColumnIndexOrThrow("card_style_inlay_unlock"));
                    PokerCard.gCardStyleSmallInlayFlag[0] = cur.getInt(cur.getColumnIndexOrThrow("card_style_small_inlay_unlock"));
                    PokerCard.gCardStyleSmallLightFlag[0] = cur.getInt(cur.getColumnIndexOrThrow("card_style_small_light_unlock"));

                    PokerCard.gCardStyleBeauty1Flag[0] = cur.getInt(cur.getColumnIndexOrThrow("card_style_beauty1_unlock"));
                    PokerCard.gCardStyleBeauty2Flag[0] = cur.getInt(cur.getColumnIndexOrThrow("card_style_beauty2_unlock"));
                    PokerCard.gCardStyleBeautyBig1Flag[0] = cur.getInt(cur.getColumnIndexOrThrow("card_style_beauty_big1_unlock"));
                    PokerCard.gCardStyleBeautyBig2Flag[0] = cur.getInt(cur.getColumnIndexOrThrow("card_style_beauty_big2_unlock"));

                    // read number unlocked status
                    PokerCard.gCardNumBlueLightRomanFlag[0] = cur.getInt(cur.getColumnIndexOrThrow("card_num_blue_light_roman_unlock"));
                    PokerCard.gCardNumPinkLightRomanFlag[0] = cur.getInt(cur.getColumnIndexOrThrow("card_num_pink_light_roman_unlock"));
                    PokerCard.gCardNumBlueLightBitmapFlag[0] = cur.getInt(cur.getColumnIndexOrThrow("card_num_blue_light_bitmap_unlock"));
                    PokerCard.gCardNumPinkLightBitmapFlag[0] = cur.getInt(cur.getColumnIndexOrThrow("card_num_pink_light_bitmap_unlock"));
                    PokerCard.gCardNumBlueLightCandyFlag[0] = cur.getInt(cur.getColumnIndexOrThrow("card_num_blue_light_candy_unlock"));
                    PokerCard.gCardNumPinkLightCandyFlag[0] = cur.getInt(cur.getColumnIndexOrThrow("card_num_pink_light_candy_unlock"));
                    PokerCard.gCardNumBlueLightSugarFlag[0] = cur.getInt(cur.getColumnIndexOrThrow("card_num_blue_light_sugar_unlock"));
                    PokerCard.gCardNumPinkLightSugarFlag[0] = cur.getInt(cur.getColumnIndexOrThrow("card_num_pink_light_sugar_unlock"));
                    PokerCard.gCardNumBlackFlag[0] = cur.getInt(cur.getColumnIndexOrThrow("card_num_black_unlock"));

                    PokerCard.gCardNumBlueLightFlag[0] = cur.getInt(cur.getColumnIndexOrThrow("card_num_blue_light_unlock"));
                    PokerCard.gCardNumPinkLightFlag[0] = cur.getInt(cur.getColumnIndexOrThrow("card_num_pink_light_unlock"));
                    PokerCard.gCardNumRedLightFlag[0] = cur.getInt(cur.getColumnIndexOrThrow("card_num_red_light_unlock"));
                    PokerCard.gCardNumGreenLightFlag[0] = cur.getInt(cur.getColumnIndexOrThrow("card_num_green_light_unlock"));
                    // The column name spells "blank" while the field says Black; the column name
                    // must keep the table's spelling.
                    PokerCard.gCardNumBlackYellowLightFlag[0] = cur.getInt(cur.getColumnIndexOrThrow("card_num_blank_yellow_light_unlock"));
                    PokerCard.gCardNumBlackCyanLightFlag[0] = cur.getInt(cur.getColumnIndexOrThrow("card_num_black_cyan_light_unlock"));
                    // Same spelling rule as above: the column uses "blank".
                    PokerCard.gCardNumBlackGreenLightFlag[0] = cur.getInt(cur.getColumnIndexOrThrow("card_num_blank_green_light_unlock"));
                    PokerCard.gCardNumBluePinkLightFlag[0] = cur.getInt(cur.getColumnIndexOrThrow("card_num_blue_pink_light_unlock"));
                    PokerCard.gCardNumBlueRedLightFlag[0] = cur.getInt(cur.getColumnIndexOrThrow("card_num_blue_red_light_unlock"));

                    PokerCard.gCardNumBluePinkRomanFlag[0] = cur.getInt(cur.getColumnIndexOrThrow("card_num_blue_pink_roman_unlock"));
                    PokerCard.gCardNumBluePinkCandyFlag[0] = cur.getInt(cur.getColumnIndexOrThrow("card_num_blue_pink_candy_unlock"));
                    PokerCard.gCardNumBluePinkSugarFlag[0] = cur.getInt(cur.getColumnIndexOrThrow("card_num_blue_pink_sugar_unlock"));
                    PokerCard.gCardNumBluePinkBitmapFlag[0] = cur.getInt(cur.getColumnIndexOrThrow("card_num_blue_pink_bitmap_unlock"));
                    PokerCard.gCardNumBlackRedLightFlag[0] = cur.getInt(cur.getColumnIndexOrThrow("card_num_black_red_light_unlock"));
                    PokerCard.gCardNumWhiteFlag[0] = cur.getInt(cur.getColumnIndexOrThrow("card_num_white_unlock"));
                    // player name
                    gPlayerName[1] = cur.getString(cur.getColumnIndexOrThrow("player1_name"));
                    gPlayerName[2] = cur.getString(cur.getColumnIndexOrThrow("player2_name"));
                    gPlayerName[3] = cur.getString(cur.getColumnIndexOrThrow("player3_name"));
                    gPlayerVoiceType[0] = cur.getInt(cur.getColumnIndexOrThrow("player0_voice"));
                    gPlayerVoiceType[1] = cur.getInt(cur.getColumnIndexOrThrow("player1_voice"));
                    gPlayerVoiceType[2] = cur.getInt(cur.getColumnIndexOrThrow("player2_voice"));
                    gPlayerVoiceType[3] = cur.getInt(cur.getColumnIndexOrThrow("player3_voice"));
                    gThrowSpeed = cur.getInt(cur.getColumnIndexOrThrow("throw_speed"));
                    gVoteDialogStatus = cur.getInt(cur.getColumnIndexOrThrow("vote_dialog_status"));
                    gAdMobNotShowScore = cur.getInt(cur.getColumnIndexOrThrow("ads_not_show_score"));
                    gAdMobInterstitialShowFlag = cur.getInt(cur.getColumnIndexOrThrow("ads_interstitial_show"));
                    gAdMobRewardTotalCnt = cur.getInt(cur.getColumnIndexOrThrow("ads_reward_total_cnt"));
                    // Only 1 turns the flag on.
                    gShowCheckGetCardResultFlag = (cur.getInt(cur.getColumnIndexOrThrow("show_check_cow_result")) == 1);
                    gUserAutoThrowCard = cur.getInt(cur.getColumnIndexOrThrow("user_auto_throw_card"));
                    gGetCardsIconLocation = cur.getInt(cur.getColumnIndexOrThrow("get_cards_icon_location"));
                    gBrokenEffectFlag = cur.getInt(cur.getColumnIndexOrThrow("broken_effect_flag"));
                    GameRule.gGeneralUnlockScore = cur.getInt(cur.getColumnIndexOrThrow("unlock_general_score"));
                    GameRule.gDefinePictureUnlockScore = cur.getInt(cur.getColumnIndexOrThrow("unlock_define_pic_score"));
                    GameRule.gDefinePlayerAutoUnlockScore = cur.getInt(cur.getColumnIndexOrThrow("unlock_define_user_score"));
                } while (cur.moveToNext());
            }
        }
        // The cursor is closed before the values are adjusted; the adjustments only touch fields.
        cur.close();

        // add the usage time
        ++g_time;

        // if the MobAdKeyword date is empty, store the current date
        if (gAdMobKeywordDate == null || gAdMobKeywordDate.equals("")) {
            // Gives eight digits, year then month then day, in the device's default time zone.
            SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd");
            String today = df.format(new Date());
            gAdMobKeywordDate = today;
        }

        // location 2 falls back to 0
        if ( gGetCardsIconLocation == 2 ) {
            gGetCardsIconLocation = 0;
        }

        // Floors the score at the start score. With the start score of 100, a stored 40 becomes
        // 100 and a stored 250 stays 250.
        if(gCurrentScore < gStartScore) {
            gCurrentScore = gStartScore;
        }

        // unlock DefinePlayer
        if(gCurrentScore >= GameRule.gDefinePlayerAutoUnlockScore) {
            GameRule.gDefinePlayerUnlocked = 1;
        } else {
            GameRule.gDefinePlayerUnlocked = 0;
        }

        // close dbPreference
        dbPreference.close();
    }

}
