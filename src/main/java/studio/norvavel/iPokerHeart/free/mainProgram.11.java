package studio.norvavel.iPokerHeart.free;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import studio.norvavel.iPokerHeart.free.poker.PokerCard;
import studio.norvavel.library.file.FileInfo;
import studio.norvavel.library.home.MyGameServices;
import studio.norvavel.model.Bitmap.DecodeImage;
import studio.norvavel.model.Bitmap.RoundRadiusImage;
import studio.norvavel.model.Bitmap.ShadowImage;
import studio.norvavel.model.baseModel;

/**
 * GAME MAIN
 * <p>
 * 主遊戲
 */
public class mainProgram extends Activity implements View.OnClickListener {
    /**
     * This is passed as the database version to every dbPreferenceAdapter.
     */
    private int gVersion = 1;//目前版本號碼
    private String gPreferenceDB = null;

    private int g_time = 0;
    /**
     * Dialogs and inflated views use this wrapper so they take the Holo Light theme.
     */
    private ContextThemeWrapper cts = new ContextThemeWrapper(this, android.R.style.Theme_Holo_Light);
    private int uCropType;

    private int gCurrentScore = 100;
    private List<Integer> gPageCustomSeqList = new ArrayList<>();
    private int gPageCustomType = 0;            //0:新增選擇 2:修改選擇
    private int gClickPlayerId;
    private ImageView peopleImage;
    private boolean gPlayerCustomImageFlag[];
    private AlertDialog ad;

    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for every request code.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1) {
                //使用者由相簿選擇自訂撲克牌背景圖時
                Uri uri = data.getData();
                if (uri != null) {
                    //產生剪切圖片檔
                    customImagePhotoCut(uri);
                }
            } else if (requestCode == 3) {
                //使用者選擇由相簿來設定個人頭像圖片時;
                Uri uri = data.getData();
                if (uri != null) {
                    playerPhotoCut(uri, gClickPlayerId);
                }
            } else if (requestCode == 0 || requestCode == 2 || (requestCode == UCrop.REQUEST_CROP && uCropType == 2)) {
                //自訂撲克牌圖片裁切完成
                try {
                    if (data != null) {
                        //切換為自訂圖片背景
                        if (gPageCustomType <= 1) {
                            // The chosen type is one-based and the working type zero-based, so
                            // choosing 25 gives gUserCardType 24. The same minus-one rule holds
                            // for styles.
                            PokerCard.gUserChooseCardType = 25;
                            PokerCard.gUserCardType = PokerCard.gUserChooseCardType - 1;
                            PokerCard.gCustomFileBitmap = null;
                            File folderFile = null;
                            folderFile = FileInfo.getExternalAccessDir(this);
                            if (folderFile == null) {//如果找不到相關來源路徑
                                Bundle extras = data.getExtras();
                                if (extras != null) {
                                    PokerCard.gCustomFileBitmap = (Bitmap) extras.getParcelable("data");
                                }
                            } else {
                                // This is the same file that customImagePhotoCut gave to UCrop as
                                // its output. The extras bitmap is read only when there is no
                                // external folder.
                                PokerCard.gCustomFileBitmap = DecodeImage.decodeFile(folderFile.getAbsolutePath() + "/" + ".pokerHeartImg" + ".jpg", 0, 0);//圖檔置換
                            }
                            // A missing image falls back to the default card type and returns
                            // before anything is written to the database.
                            if (PokerCard.gCustomFileBitmap == null) {
                                //找不到圖檔，直接套用預設的撲克牌
                                PokerCard.gUserChooseCardType = 0;
                                prizeCardTypeSingleProcess(null, 0, 0, false);
                                //顯示錯誤訊息
                                baseModel.showDialog(this, null, getString(R.string.message_custom_not_found));
                                return;
                            }
                            //切換置頁圖檔用的圖
                            PokerCard.gCardBackgroundBitmap = PokerCard.gCustomFileBitmap;

                            //資料庫存檔
                            dbPreferenceAdapter pdbMethod = new dbPreferenceAdapter(this, gPreferenceDB, null, gVersion);
                            // The database gets the plain cropped bitmap. Rounding and shadow are
                            // added only in memory, after OK.
                            pdbMethod.insertCutomPic(PokerCard.gCustomFileSeq, PokerCard.gCustomFileBitmap);
                            pdbMethod.close();
                            getCustomPictureSequenceList(gPageCustomSeqList);
                            LayoutInflater li = LayoutInflater.from(cts);
                            final View v = li.inflate(R.layout.poker_pic_define, null);
                            ((ImageView) v.findViewById(R.id.poker_pic_foreground)).setImageBitmap(PokerCard.gCustomFileBitmap);
                            ImageView bg = (ImageView) (v.findViewById(R.id.poker_pic_background));
                            bg.setImageBitmap(PokerCard.gCustomFileBitmap);
                            //切換圖片
                            bg.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Switching to modify mode makes the next crop result take the
                                    // update branch below. It also stops customImagePhotoCut from
                                    // allocating a new sequence.
                                    gPageCustomType = 2;//改為修改狀態
                                    FileInfo.OpenChooseImageActivity(mainProgram.this, getString(R.string.label_select_pic), 1);
                                    ad.dismiss();
                                }
                            });
                            // The dialog is kept in `ad` so the background click handler can
                            // dismiss it before the picker opens.
                            ad = new AlertDialog.Builder(cts)
                                    .setTitle(getString(R.string.title_poker_define))
                                    .setView(v)
                                    .setCancelable(false)
                                    .setPositiveButton(getString(R.string.button_ok), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            //整合前背景
                                            PokerCard.gCustomFileBitmap = RoundRadiusImage.generateRoundRadius(PokerCard.gCustomFileBitmap, 10);
                                            PokerCard.gCustomFileBitmap = ShadowImage.generateShadow(PokerCard.gCustomFileBitmap, 3);
                                            PokerCard.gCardBackgroundBitmap = PokerCard.gCustomFileBitmap;
                                            changeCardPictureWithCustom();
                                        }
                                    }).create();
                            ad.getWindow().getAttributes().windowAnimations = R.style.DialogAnimations_Default;
                            ad.show();
                        } else {
                            //這邊一定是修改背景圖才會進來，所以直接執行修改程序
                            File folderFile = null;
                            folderFile = FileInfo.getExternalAccessDir(this);
                            if (folderFile == null) {//如果找不到相關來源路徑
                                Bundle extras = data.getExtras();
                                if (extras != null) {
                                    PokerCard.gCardBackgroundBitmap = (Bitmap) extras.getParcelable("data");
                                }
                            } else {
                                PokerCard.gCardBackgroundBitmap = DecodeImage.decodeFile(folderFile.getAbsolutePath() + "/" + ".pokerHeartImg" + ".jpg", 0, 0);//圖檔置換
                            }
                            //資料庫存檔
                            dbPreferenceAdapter pdbMethod = new dbPreferenceAdapter(this, gPreferenceDB, null, gVersion);
                            // This updates the existing row for the current gCustomFileSeq rather
                            // than inserting a new one.
                            pdbMethod.updateCutomPic("pic_seq = " + PokerCard.gCustomFileSeq, null, PokerCard.gCardBackgroundBitmap);
                            pdbMethod.close();
                            //整合前背景
                            PokerCard.gCustomFileBitmap = RoundRadiusImage.generateRoundRadius(PokerCard.gCustomFileBitmap, 10);
                            PokerCard.gCustomFileBitmap = ShadowImage.generateShadow(PokerCard.gCustomFileBitmap, 3);
                            PokerCard.gCardBackgroundBitmap = RoundRadiusImage.generateRoundRadius(PokerCard.gCardBackgroundBitmap, 10);
                            PokerCard.gCardBackgroundBitmap = ShadowImage.generateShadow(PokerCard.gCardBackgroundBitmap, 3);
                            changeCardPictureWithCustom();
                        }
                    }
                } catch (Exception e) {
                    //忽略裁切結果讀取失敗
                }
            } else if (requestCode == 4 || (requestCode == UCrop.REQUEST_CROP && uCropType == 4)) {
                //玩家頭像裁切完成
                if (data != null) {
                    try {
                        Bitmap bitmap = null;
                        File folderFile = null;
                        folderFile = FileInfo.getExternalAccessDir(this);
                        if (folderFile == null) {//如果找不到相關來源路徑
                            Bundle extras = data.getExtras();
                            if (extras != null) {
                                bitmap = (Bitmap) extras.getParcelable("data");
                            }
                        } else {
                            bitmap = DecodeImage.decodeFile(folderFile.getAbsolutePath() + "/" + ".pokerHeartPlayer" + ".jpg", 0, 0);//圖檔置換
                        }
                        if (bitmap != null) {
                            peopleImage.setImageBitmap(bitmap);
                            // The flag array is indexed by player id, so it needs room for ids up
                            // to 3. Only a successful decode sets the flag.
                            gPlayerCustomImageFlag[gClickPlayerId] = true;
                        } else {
                            // If decoding fails, the default picture for players 1 to 3 is
                            // restored; other ids leave the image as it was.
                            switch (gClickPlayerId) {
                                case 1:
                                    peopleImage.setImageResource(R.drawable.player1);
                                    break;
                                case 2:
                                    peopleImage.setImageResource(R.drawable.player2);
                                    break;
                                case 3:
                                    peopleImage.setImageResource(R.drawable.player3);
                                    break;
                            }
                        }
                    } catch (Exception e) {
                        //忽略頭像讀取失敗
                    }
                }
            } else if (requestCode == 1002) {
                //遊戲服務的回傳結果交由底層程序處理
                MyGameServices.processOnActivityResult(cts, data);
            }
        }
    }

    private void customImagePhotoCut(Uri uri) {
        if (gPageCustomType == 0) {
            //新增時取得下一個自訂圖片序號
            dbPreferenceAdapter pdbMethod = new dbPreferenceAdapter(this, gPreferenceDB, null, gVersion);
            // Rows with a negative pic_seq do not count toward the maximum. A new picture takes
            // max + 1, so stored sequences 0 to 3 give 4.
            Cursor cursor = pdbMethod.select("select max(pic_seq) max_pic_seq from preferenceSetupCustomPic where pic_seq >= 0");
            PokerCard.gCustomFileSeq = 0;
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                if (cursor != null) {
                    do {
                        PokerCard.gCustomFileSeq = cursor.getInt(cursor.getColumnIndexOrThrow("max_pic_seq"));
                    } while (cursor.moveToNext());
                }
            }
            cursor.close();
            pdbMethod.close();
            // Only add mode allocates a sequence; modify mode keeps the sequence of the picture
            // being edited.
            PokerCard.gCustomFileSeq++;
        }
        File folderFile = FileInfo.getExternalAccessDir(this);
        if (folderFile != null) {
            // This must be set before start() so onActivityResult routes the crop result to the
            // card branch. With no external folder, no crop is started.
            uCropType = 2;
            //裁切成撲克牌的比例
            UCrop.of(uri, Uri.fromFile(new File(folderFile, ".pokerHeartImg.jpg")))
                    .withAspectRatio(75.0F, 110.0F).withMaxResultSize(150, 220).start(this);
        }
    }

    private void playerPhotoCut(Uri uri, int playerId) {
        File folderFile = FileInfo.getExternalAccessDir(this);
        if (folderFile != null) {
            uCropType = 4;
            //頭像裁切成正方形
            UCrop.of(uri, Uri.fromFile(new File(folderFile, ".pokerHeartPlayer.jpg")))
                    .withAspectRatio(1.0F, 1.0F).withMaxResultSize(240, 240).start(this);
        }
    }

    private void prizeCardStyleSingleProcess(final int[] pValue, final int pSelectedItem, final int pPrizeNum, boolean z) {
        // pValue is a one-element array shared with the caller, so setting pValue[0] marks the
        // style unlocked outside this method. A value of 0 means locked; a null array skips the
        // lock check.
        if (pValue != null && pValue[0] == 0) {
            //尚未解鎖，以積分兌換
            if (gCurrentScore >= pPrizeNum) {
                AlertDialog dialog = new AlertDialog.Builder(cts)
                        .setTitle(getString(R.string.label_title_prize_exchange))
                        .setMessage(Html.fromHtml(getString(R.string.message_prize_unlock)
                                .replace("xxx", "<font color='#0000FF'>" + gCurrentScore + "</font>")
                                .replace("yyy", "<font color='#FF0000'>" + pPrizeNum + "</font>").replaceAll("\n", "<br>")))
                        .setPositiveButton(getString(R.string.button_ok), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // The price is taken from the score only on OK; a score of 100 and
                                // a price of 30 leaves 70.
                                gCurrentScore -= pPrizeNum;
                                pValue[0] = 1;
                                PokerCard.gUserChooseCardStyle = pSelectedItem;
                                PokerCard.gUserCardStyle = PokerCard.gUserChooseCardStyle - 1;
                                changeCardPicture(PokerCard.gUserChooseCardType, PokerCard.gCustomFileSeq);
                                showTitle();
                                // This closes the dialog held in `ad`, not the exchange dialog
                                // itself.
                                ad.dismiss();
                            }
                        }).setNegativeButton(getString(R.string.button_cancel), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                            }
                        }).create();
                dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimations_Default;
                dialog.show();
            } else {
                //積分不足
                AlertDialog dialog = new AlertDialog.Builder(cts)
                        .setTitle(getString(R.string.label_title_prize_exchange))
                        .setMessage(Html.fromHtml(getString(R.string.message_prize_can_not_unlock)
                                .replace("xxx", "<font color='#0000FF'>" + gCurrentScore + "</font>")
                                .replace("yyy", "<font color='#FF0000'>" + pPrizeNum + "</font>").replaceAll("\n", "<br>")))
                        .setPositiveButton(getString(R.string.button_understand), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                            }
                        }).create();
                dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimations_Default;
                dialog.show();
            }
        } else {
            PokerCard.gUserChooseCardStyle = pSelectedItem;
            // Item 0 asks for a random unlocked style; any other item is taken directly as the
            // style number plus one.
            if (PokerCard.gUserChooseCardStyle == 0) {
                //隨機挑選一個已解鎖的樣式，多次失敗後改由基本樣式中挑選
                int tryCount = 0;
                boolean found = false;
                // The loop exits only once a candidate passes its unlock check, so at least one
                // fallback style (0, 1, 4, 7, 9 or 18) must be usable. A `continue` inside this
                // do-while jumps to the `!found` test, which is still true, so it means "draw
                // again".
                do {
                    // The first seven draws pick from every style in gCardStyle. From the eighth
                    // draw on, the pick narrows to a fallback set: 0 and 1 stay as drawn, while 2,
                    // 3, 4 and 5 map to 4, 7, 9 and 18. The draw from 0 to 5 is possible only with
                    // high resolution, so 18 needs it.
                    if (++tryCount < 8) {
                        PokerCard.gUserCardStyle = (int) (Math.random() * PokerCard.gCardStyle.length);
                    } else {
                        PokerCard.gUserCardStyle = (int) (Math.random() * (PokerCard.gCardHighResolutionFlag ? 6 : 5));
                        if (PokerCard.gUserCardStyle == 4) {
                            PokerCard.gUserCardStyle = 9;
                        } else if (PokerCard.gUserCardStyle == 3) {
                            PokerCard.gUserCardStyle = 7;
                        } else if (PokerCard.gUserCardStyle == 2) {
                            PokerCard.gUserCardStyle = 4;
                        } else if (PokerCard.gUserCardStyle == 5) {
                            PokerCard.gUserCardStyle = 18;
                        }
                    }
                    // Styles 0 and 1 are rejected while g_time is 1 or less.
                    if (PokerCard.gUserCardStyle <= 1) {
                        if (g_time <= 1) {
                            continue;
                        }
                    } else {
                        switch (PokerCard.gUserCardStyle) {
                            case 2:
                                if (PokerCard.gCardStyleFireFlag[0] == 1) {
                                    // This `break` leaves only the switch and falls through to
                                    // `found = true`; every rejected case uses `continue` instead.
                                    break;
                                }
                                continue;
                            case 3:
                                if (PokerCard.gCardStyleSnowFlag[0] == 1) {
                                    break;
                                }
                                continue;
                            case 4:
                                if (PokerCard.gCardStyleMarbleFlag[0] == 1 && g_time > 1) {
                                    break;
                                }
                                continue;
                            case 5:
                                if (PokerCard.gCardStylePaperFlag[0] == 1) {
                                    break;
                                }
                                continue;
                            case 6:
                                if (PokerCard.gCardStyleMetalFlag[0] == 1) {
                                    break;
                                }
                                continue;
                            case 7:
                                if (PokerCard.gCardStyleBigFlatFlag[0] == 1) {
                                    break;
                                }
                                continue;
                            case 8:
                                if (PokerCard.gCardStyleLightFlag[0] == 1) {
                                    break;
                                }
                                continue;
                            case 9:
                                if (PokerCard.gCardStyleBigLightFlag[0] == 1) {
                                    break;
                                }
                                continue;
                            case 10:
                                if (PokerCard.gCardStyleBubbleFlag[0] == 1) {
                                    break;
                                }
                                continue;
                            case 11:
                                if (PokerCard.gCardStyleInlayFlag[0] == 1) {
                                    break;
                                }
                                continue;
                            case 12:
                                if (PokerCard.gCardStyleBeauty1Flag[0] == 1) {
                                    break;
                                }
                                continue;
                            case 13:
                                if (PokerCard.gCardStyleBeauty2Flag[0] == 1) {
                                    break;
                                }
                                continue;
                            case 14:
                                if (PokerCard.gCardStyleBeautyBig1Flag[0] == 1) {
                                    break;
                                }
                                continue;
                            case 15:
                                if (PokerCard.gCardStyleBeautyBig2Flag[0] == 1) {
                                    break;
                                }
                                continue;
                            case 16:
                                if (PokerCard.gCardStyleSmallInlayFlag[0] == 1) {
                                    break;
                                }
                                continue;
                            case 17:
                                if (PokerCard.gCardStyleSmallLightFlag[0] == 1) {
                                    break;
                                }
                                continue;
                            case 18:
                                // In this branch gUserChooseCardStyle is always 0, so style 18 is
                                // accepted only when it is unlocked and high resolution is on.
                                if (PokerCard.gCardStyleOriginalFlag[0] == 1
                                        && (PokerCard.gCardHighResolutionFlag || PokerCard.gUserChooseCardStyle != 0)) {
                                    break;
                                }
                                continue;
                            // Any style number without its own case here is never chosen at
                            // random.
                            default:
                                continue;
                        }
                    }
                    found = true;
                } while (!found);
            } else {
                PokerCard.gUserCardStyle = PokerCard.gUserChooseCardStyle - 1;
            }
            // When z is false, only the selection state changes; the picture is not redrawn and
            // `ad` is not touched.
            if (z) {
                changeCardPicture(PokerCard.gUserChooseCardType, PokerCard.gCustomFileSeq);
                ad.dismiss();
            }
        }
    }
}
