package studio.norvavel.iPokerHeart.free;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.Html;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import studio.norvavel.iPokerHeart.free.poker.GameRule;
import studio.norvavel.iPokerHeart.free.poker.PokerCard;
import studio.norvavel.library.file.FileInfo;
import studio.norvavel.model.baseModel;

/**
 * Activity that also handles the card-face prize unlock flow and the dialog for editing the three
 * computer players' names and faces.
 */
public class mainProgram extends Activity implements View.OnClickListener {

    private int gVersion = 1;
    private String gPreferenceDB = null;
    /**
     * Dialogs and inflated layouts use this Holo Light wrapper, so they share one theme whatever
     * the activity's own theme is.
     */
    private ContextThemeWrapper cts = new ContextThemeWrapper(this, android.R.style.Theme_Holo_Light);
    /**
     * Score spent on prize unlocks; a confirmed unlock subtracts the prize cost from it.
     */
    private int gCurrentScore = 100;
    private String[] gPlayerName;
    private boolean gPlayerVoiceFlag;
    private int[] gPlayerVoiceType;
    private boolean gAppPayment;
    private AlertDialog ad;
    private ImageView peopleImage;
    private boolean[] gPlayerCustomImageFlag;
    private int gClickPlayerId;
    private ImageView[] gFace;
    private Bitmap[] gFaceBitmap;

    /**
     * Applies a card-face choice, or asks the player to spend score to unlock it first. pValue is
     * a one-element unlock flag for that face: null or non-zero means usable now, 0 means locked.
     * Its unlock is written back through the array, so the caller's flag changes too.
     * pSelectedItem 0 means "random"; any other value n selects face n - 1.
     */
    private void prizeCardNumSingleProcess(final int[] pValue,
                                           final int pSelectedItem, final int pPrizeNum, final boolean pChangeCard) {
        // Free or already unlocked faces skip the score check and are applied at once.
        if (pValue == null || pValue[0] != 0) {
            PokerCard.gUserChooseCardNum = pSelectedItem;
            if (PokerCard.gUserChooseCardNum == 0) {
                // pick random card faces until an unlocked one is found
                int lCount = 0;
                boolean lNoDup = false;
                do {
                    lCount++;
                    boolean lFound = false;
                    // The first seven tries draw from every face. From the eighth on, only faces
                    // 0, 2 and 8 can be drawn (0 stays 0, 1 becomes 2, 2 becomes 8). This narrows
                    // later draws but still needs at least one unlocked face, or the loop never
                    // ends.
                    if (lCount < 8) {
                        PokerCard.gUserCardNum = (int) (Math.random() * PokerCard.gCardNum.length);
                    } else {
                        PokerCard.gUserCardNum = (int) (Math.random() * 3);
                        if (PokerCard.gUserCardNum == 2) PokerCard.gUserCardNum = 8;
                        else if (PokerCard.gUserCardNum == 1) PokerCard.gUserCardNum = 2;
                    }
                    if (PokerCard.gUserCardNum > -1) {
                        // A face counts as usable only when element 0 of its flag array is 1.
                        // Indexes without a case fall to default, stay not found, and cause
                        // another draw.
                        switch (PokerCard.gUserCardNum) {
                            case 0:
                                if (PokerCard.gCardNumBlackRedFlag[0] == 1) {
                                    lFound = true;
                                }
                                break;
                            case 1:
                                if (PokerCard.gCardNumBlackRedLightFlag[0] == 1) {
                                    lFound = true;
                                }
                                break;
                            case 2:
                                if (PokerCard.gCardNumBluePinkLightFlag[0] == 1) {
                                    lFound = true;
                                }
                                break;
                            case 3:
                                if (PokerCard.gCardNumBlueRedLightFlag[0] == 1) {
                                    lFound = true;
                                }
                                break;
                            case 4:
                                if (PokerCard.gCardNumBluePinkRomanFlag[0] == 1) {
                                    lFound = true;
                                }
                                break;
                            case 5:
                                if (PokerCard.gCardNumBluePinkCandyFlag[0] == 1) {
                                    lFound = true;
                                }
                                break;
                            case 6:
                                if (PokerCard.gCardNumBluePinkSugarFlag[0] == 1) {
                                    lFound = true;
                                }
                                break;
                            case 7:
                                if (PokerCard.gCardNumBluePinkBitmapFlag[0] == 1) {
                                    lFound = true;
                                }
                                break;
                            case 8:
                                if (PokerCard.gCardNumWhiteFlag[0] == 1) {
                                    lFound = true;
                                }
                                break;
                            case 9:
                                if (PokerCard.gCardNumBlackFlag[0] == 1) {
                                    lFound = true;
                                }
                                break;
                            case 10:
                                if (PokerCard.gCardNumBlueLightFlag[0] == 1) {
                                    lFound = true;
                                }
                                break;
                            case 11:
                                if (PokerCard.gCardNumPinkLightFlag[0] == 1) {
                                    lFound = true;
                                }
                                break;
                            case 12:
                                if (PokerCard.gCardNumRedLightFlag[0] == 1) {
                                    lFound = true;
                                }
                                break;
                            case 13:
                                if (PokerCard.gCardNumGreenLightFlag[0] == 1) {
                                    lFound = true;
                                }
                                break;
                            case 14:
                                if (PokerCard.gCardNumBlackYellowLightFlag[0] == 1) {
                                    lFound = true;
                                }
                                break;
                            case 15:
                                if (PokerCard.gCardNumBlackCyanLightFlag[0] == 1) {
                                    lFound = true;
                                }
                                break;
                            case 16:
                                if (PokerCard.gCardNumBlackGreenLightFlag[0] == 1) {
                                    lFound = true;
                                }
                                break;
                            case 17:
                                if (PokerCard.gCardNumBlueLightRomanFlag[0] == 1) {
                                    lFound = true;
                                }
                                break;
                            case 18:
                                if (PokerCard.gCardNumPinkLightRomanFlag[0] == 1) {
                                    lFound = true;
                                }
                                break;
                            case 19:
                                if (PokerCard.gCardNumBlueLightCandyFlag[0] == 1) {
                                    lFound = true;
                                }
                                break;
                            case 20:
                                if (PokerCard.gCardNumPinkLightCandyFlag[0] == 1) {
                                    lFound = true;
                                }
                                break;
                            case 21:
                                if (PokerCard.gCardNumBlueLightBitmapFlag[0] == 1) {
                                    lFound = true;
                                }
                                break;
                            case 22:
                                if (PokerCard.gCardNumPinkLightBitmapFlag[0] == 1) {
                                    lFound = true;
                                }
                                break;
                            case 23:
                                if (PokerCard.gCardNumBlueLightSugarFlag[0] == 1) {
                                    lFound = true;
                                }
                                break;
                            case 24:
                                if (PokerCard.gCardNumPinkLightSugarFlag[0] == 1) {
                                    lFound = true;
                                }
                                break;
                            default:
                                break;
                        }
                    } else lFound = true;
                    if (lFound) lNoDup = true;
                } while (lNoDup == false);
            } else {
                // Shift by one because item 0 of the selection list is the random choice.
                PokerCard.gUserCardNum = PokerCard.gUserChooseCardNum - 1;
            }
            // When the face is chosen from the selection dialog, redraw the cards and close that
            // dialog. Without this flag only the global card numbers change.
            if (pChangeCard) {
                changeCardPicture(PokerCard.gUserChooseCardType, PokerCard.gCustomFileSeq);
                ad.dismiss();
            }
            return;
        }
        // Any null pValue already returned above, so the OK handler below can write pValue[0].
        if (gCurrentScore >= pPrizeNum) {
            // The message text marks the current score as "xxx" and the cost as "yyy".
            // Html.fromHtml treats plain newlines as spaces, so they become <br>.
            AlertDialog lDialog = new AlertDialog.Builder(cts)
                    .setTitle(getString(R.string.label_title_prize_exchange))
                    .setMessage(Html.fromHtml(getString(R.string.message_prize_unlock)
                            .replace("xxx", "<font color='#0000FF'>" + gCurrentScore + "</font>")
                            .replace("yyy", "<font color='#FF0000'>" + pPrizeNum + "</font>")
                            .replaceAll("\n", "<br>")))
                    .setPositiveButton(getString(R.string.button_ok), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            // Order matters: deduct score and mark the face unlocked before
                            // applying it, then refresh the title. The title then shows the
                            // reduced score.
                            gCurrentScore -= pPrizeNum;
                            pValue[0] = 1;
                            PokerCard.gUserChooseCardNum = pSelectedItem;
                            // Same one-off shift as the free path: list item n is face n - 1.
                            PokerCard.gUserCardNum = PokerCard.gUserChooseCardNum - 1;
                            changeCardPicture(PokerCard.gUserChooseCardType, PokerCard.gCustomFileSeq);
                            showTitle();
                            ad.dismiss();
                        }
                    })
                    .setNegativeButton(getString(R.string.button_cancel), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                        }
                    })
                    .create();
            // The animation has to be set on the created window before show() for it to apply to
            // this dialog.
            lDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimations_Default;
            lDialog.show();
        } else {
            // Score is below the cost: show the shortfall only, with no way to unlock.
            AlertDialog lDialog =
                    new AlertDialog.Builder(cts)
                            .setTitle(getString(R.string.label_title_prize_exchange))
                            .setMessage(Html.fromHtml(getString(R.string.message_prize_can_not_unlock)
                                    .replace("xxx", "<font color='#0000FF'>" + gCurrentScore + "</font>")
                                    .replace("yyy", "<font color='#FF0000'>" + pPrizeNum + "</font>")
                                    .replaceAll("\n", "<br>")))
                            .setPositiveButton(getString(R.string.button_understand), new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                }
                            })
                            .create();
            lDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimations_Default;
            lDialog.show();
        }
    }

    /**
     * Builds the player dialog. Slot 0 is the user and stays read-only. Slots 1 to 3 are the
     * computer players, editable only when GameRule.gDefinePlayerUnlocked is 1 or gAppPayment is
     * true.
     */
    private void myDefinePlayer() {

        View lLayout = LayoutInflater.from(cts).inflate(R.layout.change_player_all, null);
        // Clear every changed-image flag so OK saves only the images marked as changed while this
        // dialog is open.
        for (int ctr = 0; ctr < 4; ctr++)
            gPlayerCustomImageFlag[ctr] = false;
        final ImageView peopleImage0 = (ImageView) lLayout.findViewById(R.id.peopleImage0);
        peopleImage0.setImageDrawable(gFace[0].getDrawable());
        peopleImage0.setEnabled((GameRule.gDefinePlayerUnlocked == 1 || gAppPayment));
        peopleImage0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Slot 0 stays clickable only to explain that the user's own entry cannot be
                // edited.
                baseModel.showDialog(cts, getString(R.string.dialog_title_info), getString(R.string.me_not_edit));
            }
        });
        final EditText peopleName0 = (EditText) lLayout.findViewById(R.id.peopleName0);
        peopleName0.setText(getString(R.string.me));
        peopleName0.setEnabled(false);
        // The voice controls are hidden but still filled from gPlayerVoiceType. On OK they write
        // back the same values, not defaults.
        final Spinner sp0 = (Spinner) lLayout.findViewById(R.id.peopleVoice0);
        sp0.setSelection(gPlayerVoiceType[0]);
        sp0.setEnabled((GameRule.gDefinePlayerUnlocked == 1 || gAppPayment));
        sp0.setVisibility(View.GONE);
        ImageView voice0 = (ImageView) lLayout.findViewById(R.id.voicePlay0);
        voice0.setEnabled((GameRule.gDefinePlayerUnlocked == 1 || gAppPayment));
        voice0.setVisibility(View.GONE);

        final ImageView peopleImage1 = (ImageView) lLayout.findViewById(R.id.peopleImage1);
        peopleImage1.setImageDrawable(gFace[1].getDrawable());
        peopleImage1.setEnabled((GameRule.gDefinePlayerUnlocked == 1 || gAppPayment));
        peopleImage1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Remember which slot and view asked for a picture so the chosen image can be
                // routed to them when the picker returns.
                gClickPlayerId = 1;
                peopleImage = peopleImage1;
                FileInfo.OpenChooseImageActivity(mainProgram.this, getString(R.string.label_select_pic), 3);
            }
        });
        final EditText peopleName1 = (EditText) lLayout.findViewById(R.id.peopleName1);
        peopleName1.setText(gPlayerName[1]);
        peopleName1.setEnabled((GameRule.gDefinePlayerUnlocked == 1 || gAppPayment));
        final Spinner sp1 = (Spinner) lLayout.findViewById(R.id.peopleVoice1);
        sp1.setSelection(gPlayerVoiceType[1]);
        sp1.setEnabled((GameRule.gDefinePlayerUnlocked == 1 || gAppPayment));
        sp1.setVisibility(View.GONE);
        ImageView voice1 = (ImageView) lLayout.findViewById(R.id.voicePlay1);
        voice1.setEnabled((GameRule.gDefinePlayerUnlocked == 1 || gAppPayment));
        voice1.setVisibility(View.GONE);

        final ImageView peopleImage2 = (ImageView) lLayout.findViewById(R.id.peopleImage2);
        peopleImage2.setImageDrawable(gFace[2].getDrawable());
        peopleImage2.setEnabled((GameRule.gDefinePlayerUnlocked == 1 || gAppPayment));
        peopleImage2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gClickPlayerId = 2;
                peopleImage = peopleImage2;
                FileInfo.OpenChooseImageActivity(mainProgram.this, getString(R.string.label_select_pic), 3);
            }
        });
        final EditText peopleName2 = (EditText) lLayout.findViewById(R.id.peopleName2);
        peopleName2.setText(gPlayerName[2]);
        peopleName2.setEnabled((GameRule.gDefinePlayerUnlocked == 1 || gAppPayment));
        final Spinner sp2 = (Spinner) lLayout.findViewById(R.id.peopleVoice2);
        sp2.setSelection(gPlayerVoiceType[2]);
        sp2.setEnabled((GameRule.gDefinePlayerUnlocked == 1 || gAppPayment));
        sp2.setVisibility(View.GONE);
        ImageView voice2 = (ImageView) lLayout.findViewById(R.id.voicePlay2);
        voice2.setEnabled((GameRule.gDefinePlayerUnlocked == 1 || gAppPayment));
        voice2.setVisibility(View.GONE);

        final ImageView peopleImage3 = (ImageView) lLayout.findViewById(R.id.peopleImage3);
        peopleImage3.setImageDrawable(gFace[3].getDrawable());
        peopleImage3.setEnabled((GameRule.gDefinePlayerUnlocked == 1 || gAppPayment));
        peopleImage3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gClickPlayerId = 3;
                peopleImage = peopleImage3;
                FileInfo.OpenChooseImageActivity(mainProgram.this, getString(R.string.label_select_pic), 3);
            }
        });
        final EditText peopleName3 = (EditText) lLayout.findViewById(R.id.peopleName3);
        peopleName3.setText(gPlayerName[3]);
        peopleName3.setEnabled((GameRule.gDefinePlayerUnlocked == 1 || gAppPayment));
        final Spinner sp3 = (Spinner) lLayout.findViewById(R.id.peopleVoice3);
        sp3.setSelection(gPlayerVoiceType[3]);
        sp3.setEnabled((GameRule.gDefinePlayerUnlocked == 1 || gAppPayment));
        sp3.setVisibility(View.GONE);
        ImageView voice3 = (ImageView) lLayout.findViewById(R.id.voicePlay3);
        voice3.setEnabled((GameRule.gDefinePlayerUnlocked == 1 || gAppPayment));
        voice3.setVisibility(View.GONE);

        // Locked: show the score needed for automatic unlock ("yyy") and the current score
        // ("xxx"). Unlocked: hide the lock image and show editing help.
        if (GameRule.gDefinePlayerUnlocked != 1 && gAppPayment == false) {
            TextView tv = (TextView) lLayout.findViewById(R.id.descTextView);
            String lDesc = getString(R.string.message_auto_unlock);
            // replaceAll treats the pattern as a regex and the replacement as a template. Plain
            // numbers in the replacement are fine, but text with '$' or '\' would need quoting.
            lDesc = lDesc.replaceAll("yyy", "<font color='#FF0000'>" + GameRule.gDefinePlayerAutoUnlockScore + "</font>");
            lDesc = lDesc.replaceAll("\n", "<br>");
            lDesc += getString(R.string.message_auto_unlock3).replaceAll("xxx", "<font color='#FF0000'>" + gCurrentScore + "</font>").replaceAll("\n", "<br>");
            tv.setText(Html.fromHtml(lDesc));
        } else {
            TextView tv = (TextView) lLayout.findViewById(R.id.descTextView);
            tv.setText(getString(R.string.label_click_image_to_edit_player));
            View lockimg = lLayout.findViewById(R.id.lockPeopleEditImage);
            lockimg.setVisibility(View.GONE);
        }

        // Hidden like the spinners, but its state is still copied to gPlayerVoiceFlag on OK, so it
        // is seeded from the current flag.
        final CheckBox peopleVoiceCheck = (CheckBox) lLayout.findViewById(R.id.peopleVoiceCheck);
        peopleVoiceCheck.setChecked(gPlayerVoiceFlag);
        peopleVoiceCheck.setVisibility(View.GONE);
        final AlertDialog.Builder adb = new AlertDialog.Builder(cts)
                .setTitle(getString(R.string.title_change_pepple)).setView(lLayout);
        // Only an unlocked dialog gets an OK button, so a locked one can never save changes.
        if (GameRule.gDefinePlayerUnlocked == 1 || gAppPayment) {
            adb.setPositiveButton(getString(R.string.button_ok),
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            gPlayerName[1] = peopleName1.getText().toString();
                            gPlayerName[2] = peopleName2.getText().toString();
                            gPlayerName[3] = peopleName3.getText().toString();
                            gPlayerVoiceFlag = peopleVoiceCheck.isChecked();
                            gPlayerVoiceType[0] = sp0.getSelectedItemPosition();
                            gPlayerVoiceType[1] = sp1.getSelectedItemPosition();
                            gPlayerVoiceType[2] = sp2.getSelectedItemPosition();
                            gPlayerVoiceType[3] = sp3.getSelectedItemPosition();
                            // A new preference store for each save. It is closed after all three
                            // slots are handled.
                            dbPreferenceAdapter db = new dbPreferenceAdapter(getBaseContext(), gPreferenceDB,
                                    null, gVersion);
                            // Each slot is saved only if it was marked as changed. The cast
                            // expects the ImageView to hold a BitmapDrawable; any other drawable
                            // type throws ClassCastException.
                            if (gPlayerCustomImageFlag[1]) {
                                Bitmap lBitmap;
                                lBitmap = ((BitmapDrawable) peopleImage1.getDrawable()).getBitmap();
                                if (lBitmap != null) {
                                    // Each computer player keeps one stored picture under its own
                                    // key (-11, -12, -13 for slots 1 to 3). The old row is deleted
                                    // before inserting so only one remains per slot.
                                    db.deleteCutomPic("pic_seq = -11");
                                    db.insertCutomPic(-11, lBitmap);
                                    // Reload from the store instead of reusing lBitmap, so the
                                    // table face shows exactly what was saved.
                                    gFaceBitmap[1] = getComputerPlayerCustomImage(1);
                                    gFace[1].setImageBitmap(gFaceBitmap[1]);
                                }
                            }
                            if (gPlayerCustomImageFlag[2]) {
                                Bitmap lBitmap;
                                lBitmap = ((BitmapDrawable) peopleImage2.getDrawable()).getBitmap();
                                if (lBitmap != null) {
                                    db.deleteCutomPic("pic_seq = -12");
                                    db.insertCutomPic(-12, lBitmap);
                                    gFaceBitmap[2] = getComputerPlayerCustomImage(2);
                                    gFace[2].setImageBitmap(gFaceBitmap[2]);
                                }
                            }
                            if (gPlayerCustomImageFlag[3]) {
                                Bitmap lBitmap;
                                lBitmap = ((BitmapDrawable) peopleImage3.getDrawable()).getBitmap();
                                if (lBitmap != null) {
                                    db.deleteCutomPic("pic_seq = -13");
                                    db.insertCutomPic(-13, lBitmap);
                                    gFaceBitmap[3] = getComputerPlayerCustomImage(3);
                                    gFace[3].setImageBitmap(gFaceBitmap[3]);
                                }
                            }
                            db.close();
                        }
                    });
        }
        // A locked dialog has only this button, so it is labelled as an acknowledgement, not a
        // cancel.
        adb.setNegativeButton(GameRule.gDefinePlayerUnlocked == 1 || gAppPayment ? getString(R.string.button_cancel) : getString(R.string.button_understand),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        ad.dismiss();
                    }
                });
        // Keep the dialog in ad so the other handlers can dismiss it.
        ad = adb.create();
        ad.getWindow().getAttributes().windowAnimations = R.style.DialogAnimations_Default;
        ad.show();
    }

}
