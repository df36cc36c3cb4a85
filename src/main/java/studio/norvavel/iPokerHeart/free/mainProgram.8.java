package studio.norvavel.iPokerHeart.free;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.ContextThemeWrapper;
import android.view.View;
import java.util.ArrayList;
import java.util.List;

import studio.norvavel.iPokerHeart.free.poker.GameRule;
import studio.norvavel.iPokerHeart.free.poker.PokerCard;
import studio.norvavel.library.iconListDialog.PrizeIconListDialogAdapter;
import studio.norvavel.library.item.PrizeIconItem;

/**
 * Activity that also handles view clicks; this part shows the card-style picker dialog.
 */
public class mainProgram extends Activity implements View.OnClickListener {
    private AlertDialog ad;
    /**
     * Gives the picker dialog a Holo Light theme. It is only used when the dialog is built, after
     * the activity is running.
     */
    private ContextThemeWrapper cts = new ContextThemeWrapper(this, android.R.style.Theme_Holo_Light);
    /**
     * Builds one row per card style (20 rows, positions 0 to 19) and shows them as an icon list.
     * List position equals the style number stored in gUserChooseCardStyle, so rows must stay in
     * this order.
     */
    private void myChooseCardStyle() {
        final List<PrizeIconItem> items = new ArrayList<PrizeIconItem>();
        // Row 0 has no sample picture and no unlock flag. Its last argument is 1 when it is the
        // current style and 0 otherwise.
        items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardStyleStr[0]), null, 1, PokerCard.gUserChooseCardStyle == 0 ? 1
                : 0));

        // Sample pictures use a style index one lower than the row. For example, row 3 (label
        // index 3, style 3) draws sample 2. Each preview uses the user's current card type, number
        // and front canvas.
        Drawable drawable = PokerCard.getPokerCardSampleDrawable(PokerCard.gUserCardType, 0, PokerCard.gUserCardNum,
                PokerCard.gUserFrontCanvas, 2, getBaseContext());
        // Rows 1 and 2 have no unlock flag, so they are never given -1.
        items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardStyleStr[1]), drawable, 1,
                PokerCard.gUserChooseCardStyle == 1 ? 1 : 0));
        // 1-立体
        drawable = PokerCard.getPokerCardSampleDrawable(PokerCard.gUserCardType, 1, PokerCard.gUserCardNum,
                PokerCard.gUserFrontCanvas, 2, getBaseContext());
        items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardStyleStr[2]), drawable, 1,
                PokerCard.gUserChooseCardStyle == 2 ? 1 : 0));
        // 2-火
        drawable = PokerCard.getPokerCardSampleDrawable(PokerCard.gUserCardType, 2, PokerCard.gUserCardNum,
                PokerCard.gUserFrontCanvas, 2, getBaseContext());
        // From here on, the last argument is -1 when element 0 of the style's flag array is 0.
        // Otherwise it is 1 for the current style and 0 for the rest. The flag is read once, when
        // the list is built.
        items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardStyleStr[3]), drawable, 1, PokerCard.gCardStyleFireFlag[0] == 0 ? -1
                : (PokerCard.gUserChooseCardStyle == 3 ? 1 : 0)));
        // 3-雪
        drawable = PokerCard.getPokerCardSampleDrawable(PokerCard.gUserCardType, 3, PokerCard.gUserCardNum,
                PokerCard.gUserFrontCanvas, 2, getBaseContext());
        items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardStyleStr[4]), drawable, 1, PokerCard.gCardStyleSnowFlag[0] == 0 ? -1
                : (PokerCard.gUserChooseCardStyle == 4 ? 1 : 0)));
        // 4-大理石
        drawable = PokerCard.getPokerCardSampleDrawable(PokerCard.gUserCardType, 4, PokerCard.gUserCardNum,
                PokerCard.gUserFrontCanvas, 2, getBaseContext());
        items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardStyleStr[5]), drawable, 1, PokerCard.gCardStyleMarbleFlag[0] == 0 ? -1
                : (PokerCard.gUserChooseCardStyle == 5 ? 1 : 0)));
        // 5-纸
        drawable = PokerCard.getPokerCardSampleDrawable(PokerCard.gUserCardType, 5, PokerCard.gUserCardNum,
                PokerCard.gUserFrontCanvas, 2, getBaseContext());
        items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardStyleStr[6]), drawable, 1, PokerCard.gCardStylePaperFlag[0] == 0 ? -1
                : (PokerCard.gUserChooseCardStyle == 6 ? 1 : 0)));
        // 6-金属
        drawable = PokerCard.getPokerCardSampleDrawable(PokerCard.gUserCardType, 6, PokerCard.gUserCardNum,
                PokerCard.gUserFrontCanvas, 2, getBaseContext());
        items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardStyleStr[7]), drawable, 1, PokerCard.gCardStyleMetalFlag[0] == 0 ? -1
                : (PokerCard.gUserChooseCardStyle == 7 ? 1 : 0)));
        // 7-Big平面
        drawable = PokerCard.getPokerCardSampleDrawable(PokerCard.gUserCardType, 7, PokerCard.gUserCardNum,
                PokerCard.gUserFrontCanvas, 2, getBaseContext());
        items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardStyleStr[8]), drawable, 1, PokerCard.gCardStyleBigFlatFlag[0] == 0 ? -1
                : (PokerCard.gUserChooseCardStyle == 8 ? 1 : 0)));
        // 8-发光
        drawable = PokerCard.getPokerCardSampleDrawable(PokerCard.gUserCardType, 8, PokerCard.gUserCardNum,
                PokerCard.gUserFrontCanvas, 2, getBaseContext());
        items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardStyleStr[9]), drawable, 1, PokerCard.gCardStyleLightFlag[0] == 0 ? -1
                : (PokerCard.gUserChooseCardStyle == 9 ? 1 : 0)));
        // 9-Big发光
        drawable = PokerCard.getPokerCardSampleDrawable(PokerCard.gUserCardType, 9, PokerCard.gUserCardNum,
                PokerCard.gUserFrontCanvas, 2, getBaseContext());
        items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardStyleStr[10]), drawable, 1, PokerCard.gCardStyleBigLightFlag[0] == 0 ? -1
                : (PokerCard.gUserChooseCardStyle == 10 ? 1 : 0)));
        // 10-气泡
        drawable = PokerCard.getPokerCardSampleDrawable(PokerCard.gUserCardType, 10, PokerCard.gUserCardNum,
                PokerCard.gUserFrontCanvas, 2, getBaseContext());
        items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardStyleStr[11]), drawable, 1, PokerCard.gCardStyleBubbleFlag[0] == 0 ? -1
                : (PokerCard.gUserChooseCardStyle == 11 ? 1 : 0)));
        // 11-镶嵌
        drawable = PokerCard.getPokerCardSampleDrawable(PokerCard.gUserCardType, 11, PokerCard.gUserCardNum,
                PokerCard.gUserFrontCanvas, 2, getBaseContext());
        items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardStyleStr[12]), drawable, 1, PokerCard.gCardStyleInlayFlag[0] == 0 ? -1
                : (PokerCard.gUserChooseCardStyle == 12 ? 1 : 0)));
        // 12-美女1
        drawable = PokerCard.getPokerCardSampleDrawable(PokerCard.gUserCardType, 12, PokerCard.gUserCardNum,
                PokerCard.gUserFrontCanvas, 2, getBaseContext());
        items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardStyleStr[13]), drawable, 1, PokerCard.gCardStyleBeauty1Flag[0] == 0 ? -1
                : (PokerCard.gUserChooseCardStyle == 13 ? 1 : 0)));
        // 13-美女2
        drawable = PokerCard.getPokerCardSampleDrawable(PokerCard.gUserCardType, 13, PokerCard.gUserCardNum,
                PokerCard.gUserFrontCanvas, 2, getBaseContext());
        items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardStyleStr[14]), drawable, 1, PokerCard.gCardStyleBeauty2Flag[0] == 0 ? -1
                : (PokerCard.gUserChooseCardStyle == 14 ? 1 : 0)));
        // 14-美女Big1
        drawable = PokerCard.getPokerCardSampleDrawable(PokerCard.gUserCardType, 14, PokerCard.gUserCardNum,
                PokerCard.gUserFrontCanvas, 2, getBaseContext());
        items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardStyleStr[15]), drawable, 1, PokerCard.gCardStyleBeautyBig1Flag[0] == 0 ? -1
                : (PokerCard.gUserChooseCardStyle == 15 ? 1 : 0)));
        // 15-美女Big2
        drawable = PokerCard.getPokerCardSampleDrawable(PokerCard.gUserCardType, 15, PokerCard.gUserCardNum,
                PokerCard.gUserFrontCanvas, 2, getBaseContext());
        items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardStyleStr[16]), drawable, 1, PokerCard.gCardStyleBeautyBig2Flag[0] == 0 ? -1
                : (PokerCard.gUserChooseCardStyle == 16 ? 1 : 0)));
        // 16-小型镶嵌
        drawable = PokerCard.getPokerCardSampleDrawable(PokerCard.gUserCardType, 16, PokerCard.gUserCardNum,
                PokerCard.gUserFrontCanvas, 2, getBaseContext());
        // With high-resolution cards this row shows a different label. The click handler accepts
        // both labels for style 17.
        items.add(new PrizeIconItem(getString(PokerCard.gCardHighResolutionFlag ? R.string.menu_card_style_small_inlay_h:PokerCard.gUserChooseCardStyleStr[17]), drawable, 1, PokerCard.gCardStyleSmallInlayFlag[0] == 0 ? -1
                : (PokerCard.gUserChooseCardStyle == 17 ? 1 : 0)));

        // 17-小型发光
        drawable = PokerCard.getPokerCardSampleDrawable(PokerCard.gUserCardType, 17, PokerCard.gUserCardNum,
                PokerCard.gUserFrontCanvas, 2, getBaseContext());
        // With high-resolution cards this row shows the stereoscopic_h label. The handler maps
        // that label to style 18, not to the plain stereoscopic style 2.
        items.add(new PrizeIconItem(getString(PokerCard.gCardHighResolutionFlag ?R.string.menu_card_style_stereoscopic_h:PokerCard.gUserChooseCardStyleStr[18]), drawable, 1, PokerCard.gCardStyleSmallLightFlag[0] == 0 ? -1
                : (PokerCard.gUserChooseCardStyle == 18 ? 1 : 0)));

        // 18-原版
        drawable = PokerCard.getPokerCardSampleDrawable(PokerCard.gUserCardType, 18, PokerCard.gUserCardNum,
                PokerCard.gUserFrontCanvas, 2, getBaseContext());
        items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardStyleStr[19]), drawable, 1, PokerCard.gCardStyleOriginalFlag[0] == 0 ? -1
                : (PokerCard.gUserChooseCardStyle == 19 ? 1 : 0)));

        // Each build creates a new dialog and replaces the previous reference in ad.
        ad = new AlertDialog.Builder(cts)
                .setTitle(getString(R.string.menu_card_style))
                .setAdapter(
                        new PrizeIconListDialogAdapter(this,
                                android.R.layout.select_dialog_item, items,
                                0), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The chosen row is found by its displayed text, not its position. Each
                        // label must equal one of the strings tested below. A label that matches
                        // none does nothing. If two branches could match, the first one wins.
                        final String item = items.get(which).text;
                        // Random, flat and stereoscopic pass no flag array and a score of 0. Every
                        // locked style passes its flag array, its style number and the general
                        // unlock score. The array itself is passed, so the callee can read or
                        // change element 0. Each branch's style number must equal the row position
                        // used above.
                        if (item.equals(getString(R.string.menu_card_type_rand)))
                            prizeCardStyleSingleProcess(null, 0, 0, true);
                        else if (item.equals(getString(R.string.menu_card_style_flat)))
                            prizeCardStyleSingleProcess(null, 1, 0, true);
                        else if (item.equals(getString(R.string.menu_card_style_stereoscopic)))
                            prizeCardStyleSingleProcess(null, 2, 0, true);
                        else if (item.equals(getString(R.string.menu_card_style_fire)))
                            prizeCardStyleSingleProcess(PokerCard.gCardStyleFireFlag, 3, GameRule.gGeneralUnlockScore, true);
                        else if (item.equals(getString(R.string.menu_card_style_snow)))
                            prizeCardStyleSingleProcess(PokerCard.gCardStyleSnowFlag, 4, GameRule.gGeneralUnlockScore, true);
                        else if (item.equals(getString(R.string.menu_card_style_marble)))
                            prizeCardStyleSingleProcess(PokerCard.gCardStyleMarbleFlag, 5, GameRule.gGeneralUnlockScore, true);
                        else if (item.equals(getString(R.string.menu_card_style_paper)))
                            prizeCardStyleSingleProcess(PokerCard.gCardStylePaperFlag, 6, GameRule.gGeneralUnlockScore, true);
                        else if (item.equals(getString(R.string.menu_card_style_metal)))
                            prizeCardStyleSingleProcess(PokerCard.gCardStyleMetalFlag, 7, GameRule.gGeneralUnlockScore, true);
                        else if (item.equals(getString(R.string.menu_card_style_big_flat)))
                            prizeCardStyleSingleProcess(PokerCard.gCardStyleBigFlatFlag, 8, GameRule.gGeneralUnlockScore, true);
                        else if (item.equals(getString(R.string.menu_card_style_light)))
                            prizeCardStyleSingleProcess(PokerCard.gCardStyleLightFlag, 9, GameRule.gGeneralUnlockScore, true);
                        else if (item.equals(getString(R.string.menu_card_style_big_light)))
                            prizeCardStyleSingleProcess(PokerCard.gCardStyleBigLightFlag, 10, GameRule.gGeneralUnlockScore, true);
                        else if (item.equals(getString(R.string.menu_card_style_bubble)))
                            prizeCardStyleSingleProcess(PokerCard.gCardStyleBubbleFlag, 11, GameRule.gGeneralUnlockScore, true);
                        else if (item.equals(getString(R.string.menu_card_style_inlay)))
                            prizeCardStyleSingleProcess(PokerCard.gCardStyleInlayFlag, 12, GameRule.gGeneralUnlockScore, true);
                        else if (item.equals(getString(R.string.menu_card_style_beauty1)))
                            prizeCardStyleSingleProcess(PokerCard.gCardStyleBeauty1Flag, 13, GameRule.gGeneralUnlockScore, true);
                        else if (item.equals(getString(R.string.menu_card_style_beauty2)))
                            prizeCardStyleSingleProcess(PokerCard.gCardStyleBeauty2Flag, 14, GameRule.gGeneralUnlockScore, true);
                        else if (item.equals(getString(R.string.menu_card_style_beauty_big1)))
                            prizeCardStyleSingleProcess(PokerCard.gCardStyleBeautyBig1Flag, 15, GameRule.gGeneralUnlockScore, true);
                        else if (item.equals(getString(R.string.menu_card_style_beauty_big2)))
                            prizeCardStyleSingleProcess(PokerCard.gCardStyleBeautyBig2Flag, 16, GameRule.gGeneralUnlockScore, true);
                        else if (item.equals(getString(R.string.menu_card_style_small_inlay)) || item.equals(getString(R.string.menu_card_style_small_inlay_h)))
                            prizeCardStyleSingleProcess(PokerCard.gCardStyleSmallInlayFlag, 17, GameRule.gGeneralUnlockScore, true);

                        else if (item.equals(getString(R.string.menu_card_style_small_light)) || item.equals(getString(R.string.menu_card_style_stereoscopic_h)))
                            prizeCardStyleSingleProcess(PokerCard.gCardStyleSmallLightFlag, 18, GameRule.gGeneralUnlockScore, true);
                        else if (item.equals(getString(R.string.menu_card_style_original)))
                            prizeCardStyleSingleProcess(PokerCard.gCardStyleOriginalFlag, 19, GameRule.gGeneralUnlockScore, true);
                    }
                }).create();
        // The animation is set after create() and before show(), so the window exists and the
        // animation applies when it opens.
        ad.getWindow().getAttributes().windowAnimations = R.style.DialogAnimations_Default;
        ad.show();
    }
}
