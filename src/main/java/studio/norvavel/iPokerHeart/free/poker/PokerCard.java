package studio.norvavel.iPokerHeart.free.poker;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.util.HashMap;

import studio.norvavel.iPokerHeart.free.R;
import studio.norvavel.iPokerHeart.free.dbPreferenceAdapter;

/**
 * Card look shared by the game: the player's choices, what they resolve to, the unlock flags and
 * the card pictures. A choice of 0 is random; any other choice n gives n - 1.
 */
public class PokerCard {
	public static int gUserChooseCardType=0;
	public static int gUserCardType=0;
	public static int gUserChooseCardStyle=0;
	public static int gUserCardStyle=0;
	public static int gUserChooseCardNum=0;
	public static int gUserCardNum=0;
	public static int gUserChooseFrontCanvas=0;
	public static int gUserFrontCanvas=0;
	public static int gCustomFileSeq=0;
	public static boolean gCardHighResolutionFlag=false;
	public static Bitmap gCustomFileBitmap=null;
	public static Bitmap gCardBackgroundBitmap=null;

	/** Back art of the built-in types 0-23; a type from gCard.length on is a stored custom picture. */
	public static final int[] gCard={R.drawable.pokercard_back_0, R.drawable.pokercard_back_1, R.drawable.pokercard_back_2, R.drawable.pokercard_back_3,
		R.drawable.pokercard_back_4, R.drawable.pokercard_back_5, R.drawable.pokercard_back_6, R.drawable.pokercard_back_7,
		R.drawable.pokercard_back_8, R.drawable.pokercard_back_9, R.drawable.pokercard_back_10, R.drawable.pokercard_back_11,
		R.drawable.pokercard_back_12, R.drawable.pokercard_back_13, R.drawable.pokercard_back_14, R.drawable.pokercard_back_15,
		R.drawable.pokercard_back_16, R.drawable.pokercard_back_17, R.drawable.pokercard_back_18, R.drawable.pokercard_back_19,
		R.drawable.pokercard_back_20, R.drawable.pokercard_back_21, R.drawable.pokercard_back_22, R.drawable.pokercard_back_23};
	/** Marker art of the 19 styles, drawn behind the rank. */
	public static final int[] gCardStyle={R.drawable.pokercard_style_0, R.drawable.pokercard_style_1, R.drawable.pokercard_style_2, R.drawable.pokercard_style_3,
		R.drawable.pokercard_style_4, R.drawable.pokercard_style_5, R.drawable.pokercard_style_6, R.drawable.pokercard_style_7,
		R.drawable.pokercard_style_8, R.drawable.pokercard_style_9, R.drawable.pokercard_style_10, R.drawable.pokercard_style_11,
		R.drawable.pokercard_style_12, R.drawable.pokercard_style_13, R.drawable.pokercard_style_14, R.drawable.pokercard_style_15,
		R.drawable.pokercard_style_16, R.drawable.pokercard_style_17, R.drawable.pokercard_style_18};
	/** Art of the 25 number decks: upper half the colour of spades and clubs, lower half that of hearts and diamonds. */
	public static final int[] gCardNum={R.drawable.pokercard_num_0, R.drawable.pokercard_num_1, R.drawable.pokercard_num_2, R.drawable.pokercard_num_3,
		R.drawable.pokercard_num_4, R.drawable.pokercard_num_5, R.drawable.pokercard_num_6, R.drawable.pokercard_num_7,
		R.drawable.pokercard_num_8, R.drawable.pokercard_num_9, R.drawable.pokercard_num_10, R.drawable.pokercard_num_11,
		R.drawable.pokercard_num_12, R.drawable.pokercard_num_13, R.drawable.pokercard_num_14, R.drawable.pokercard_num_15,
		R.drawable.pokercard_num_16, R.drawable.pokercard_num_17, R.drawable.pokercard_num_18, R.drawable.pokercard_num_19,
		R.drawable.pokercard_num_20, R.drawable.pokercard_num_21, R.drawable.pokercard_num_22, R.drawable.pokercard_num_23,
		R.drawable.pokercard_num_24};
	private static final int[] gFrontCanvas={R.drawable.pokercard_canvas_0, R.drawable.pokercard_canvas_1};
	/** 0 spades, 1 hearts, 2 diamonds, 3 clubs. */
	private static final int[] gSuit={R.drawable.pokercard_suit_0, R.drawable.pokercard_suit_1, R.drawable.pokercard_suit_2, R.drawable.pokercard_suit_3};
	/** Rank 0 = A ... 12 = K. */
	private static final int[] gRank={R.drawable.poker_a, R.drawable.poker_2, R.drawable.poker_3, R.drawable.poker_4, R.drawable.poker_5,
		R.drawable.poker_6, R.drawable.poker_7, R.drawable.poker_8, R.drawable.poker_9, R.drawable.poker_10,
		R.drawable.poker_j, R.drawable.poker_q, R.drawable.poker_k};

	// Labels of the choice dialogs, indexed by choice. The random rows use menu_card_type_rand,
	// which is the text every choice handler matches them against.
	public static final int[] gUserChooseCardTypeStr={R.string.menu_card_type_rand, R.string.menu_card_type_yellow, R.string.menu_card_type_blue,
		R.string.menu_card_type_pink, R.string.menu_card_type_original, R.string.menu_card_type_chinese_new_year, R.string.menu_card_type_sea,
		R.string.menu_card_type_snow, R.string.menu_card_type_earth, R.string.menu_card_type_galaxy, R.string.menu_card_type_flower,
		R.string.menu_card_type_sunflower, R.string.menu_card_type_dandelion, R.string.menu_card_type_waterdroplet, R.string.menu_card_type_night,
		R.string.menu_card_type_light1, R.string.menu_card_type_light2, R.string.menu_card_type_taipei101, R.string.menu_card_type_tower,
		R.string.menu_card_type_balloon, R.string.menu_card_type_hot_balloon, R.string.menu_card_type_beach_wave, R.string.menu_card_type_dubai01,
		R.string.menu_card_type_dubai02, R.string.menu_card_type_dubai03, R.string.menu_card_type_custom};
	public static final int[] gUserChooseCardStyleStr={R.string.menu_card_type_rand, R.string.menu_card_style_flat, R.string.menu_card_style_stereoscopic,
		R.string.menu_card_style_fire, R.string.menu_card_style_snow, R.string.menu_card_style_marble, R.string.menu_card_style_paper,
		R.string.menu_card_style_metal, R.string.menu_card_style_big_flat, R.string.menu_card_style_light, R.string.menu_card_style_big_light,
		R.string.menu_card_style_bubble, R.string.menu_card_style_inlay, R.string.menu_card_style_beauty1, R.string.menu_card_style_beauty2,
		R.string.menu_card_style_beauty_big1, R.string.menu_card_style_beauty_big2, R.string.menu_card_style_small_inlay,
		R.string.menu_card_style_small_light, R.string.menu_card_style_original};
	public static final int[] gUserChooseCardNumStr={R.string.menu_card_type_rand, R.string.menu_card_num_black_red, R.string.menu_card_num_black_red_light,
		R.string.menu_card_num_blue_pink_light, R.string.menu_card_num_blue_red_light, R.string.menu_card_num_blue_pink_roman,
		R.string.menu_card_num_blue_pink_canday, R.string.menu_card_num_blue_pink_sugar, R.string.menu_card_num_blue_pink_bitmap,
		R.string.menu_card_num_white, R.string.menu_card_num_black, R.string.menu_card_num_blue_light, R.string.menu_card_num_pink_light,
		R.string.menu_card_num_red_light, R.string.menu_card_num_green_light, R.string.menu_card_num_black_yellow_light,
		R.string.menu_card_num_black_cyan_light, R.string.menu_card_num_black_green_light, R.string.menu_card_num_blue_light_roman,
		R.string.menu_card_num_pink_light_roman, R.string.menu_card_num_blue_light_candy, R.string.menu_card_num_pink_light_candy,
		R.string.menu_card_num_blue_light_bitmap, R.string.menu_card_num_pink_light_bitmap, R.string.menu_card_num_blue_light_sugar,
		R.string.menu_card_num_pink_light_sugar};
	public static final int[] gUserChooseFrontCanvasStr={R.string.menu_card_type_rand, R.string.menu_card_front_canvas_white, R.string.menu_card_front_canvas_cream};

	// Unlock flags ({0} locked, {1} open); the ones saved as achievements start locked.
	public static int[] gCardTypeNewYearFlag={1};
	public static int[] gCardTypeSeaFlag={1};
	public static int[] gCardTypeSnowFlag={1};
	public static int[] gCardTypeEarthFlag={1};
	public static int[] gCardTypeGalaxyFlag={1};
	public static int[] gCardTypeFlowerFlag={1};
	public static int[] gCardTypeSunflowerFlag={1};
	public static int[] gCardTypeDandelionFlag={1};
	public static int[] gCardTypeWaterdropletFlag={1};
	public static int[] gCardTypeNightFlag={0};
	public static int[] gCardTypeLight1Flag={0};
	public static int[] gCardTypeLight2Flag={0};
	public static int[] gCardTypeTaipei101Flag={0};
	public static int[] gCardTypeTowerFlag={0};
	public static int[] gCardTypeBalloonFlag={0};
	public static int[] gCardTypeHotBalloonFlag={0};
	public static int[] gCardTypeBeachWaveFlag={0};
	public static int[] gCardTypeDubai01Flag={0};
	public static int[] gCardTypeDubai02Flag={0};
	public static int[] gCardTypeDubai03Flag={0};
	public static int[] gCardTypeCustomFlag={0};

	public static int[] gCardStyleFireFlag={0};
	public static int[] gCardStyleSnowFlag={0};
	public static int[] gCardStyleMarbleFlag={1};
	public static int[] gCardStylePaperFlag={0};
	public static int[] gCardStyleMetalFlag={0};
	public static int[] gCardStyleBigFlatFlag={1};
	public static int[] gCardStyleLightFlag={1};
	public static int[] gCardStyleBigLightFlag={0};
	public static int[] gCardStyleBubbleFlag={0};
	public static int[] gCardStyleInlayFlag={1};
	public static int[] gCardStyleBeauty1Flag={0};
	public static int[] gCardStyleBeauty2Flag={0};
	public static int[] gCardStyleBeautyBig1Flag={0};
	public static int[] gCardStyleBeautyBig2Flag={0};
	public static int[] gCardStyleSmallInlayFlag={0};
	public static int[] gCardStyleSmallLightFlag={0};
	public static int[] gCardStyleOriginalFlag={1};

	public static int[] gCardNumBlackRedFlag={1};
	public static int[] gCardNumBlackRedLightFlag={1};
	public static int[] gCardNumBluePinkLightFlag={1};
	public static int[] gCardNumBlueRedLightFlag={1};
	public static int[] gCardNumBluePinkRomanFlag={1};
	public static int[] gCardNumBluePinkCandyFlag={1};
	public static int[] gCardNumBluePinkSugarFlag={1};
	public static int[] gCardNumBluePinkBitmapFlag={1};
	public static int[] gCardNumWhiteFlag={1};
	public static int[] gCardNumBlackFlag={0};
	public static int[] gCardNumBlueLightFlag={1};
	public static int[] gCardNumPinkLightFlag={1};
	public static int[] gCardNumRedLightFlag={1};
	public static int[] gCardNumGreenLightFlag={0};
	public static int[] gCardNumBlackYellowLightFlag={0};
	public static int[] gCardNumBlackCyanLightFlag={0};
	public static int[] gCardNumBlackGreenLightFlag={0};
	public static int[] gCardNumBlueLightRomanFlag={0};
	public static int[] gCardNumPinkLightRomanFlag={0};
	public static int[] gCardNumBlueLightCandyFlag={0};
	public static int[] gCardNumPinkLightCandyFlag={0};
	public static int[] gCardNumBlueLightBitmapFlag={0};
	public static int[] gCardNumPinkLightBitmapFlag={0};
	public static int[] gCardNumBlueLightSugarFlag={0};
	public static int[] gCardNumPinkLightSugarFlag={0};

	/** Decoded art by drawable id. */
	private static final HashMap<Integer, Bitmap> gArt=new HashMap<Integer, Bitmap>();

	private static Bitmap art(Context pContext, int pId) {
		Bitmap b=gArt.get(pId);
		if(b==null) {
			b=BitmapFactory.decodeResource(pContext.getResources(), pId);
			gArt.put(pId, b);
		}
		return b;
	}

	private static int cardWidth() { return gCardHighResolutionFlag ? 240 : 120; }
	private static int cardHeight() { return gCardHighResolutionFlag ? 320 : 160; }

	/** Face of card (suit, rank) for a built-in type; a custom type (>= gCard.length) shows gCustomFileBitmap. */
	public static Bitmap getPokerCardBitmap(int pType, int pStyle, int pNum, int pCanvas, int pSuit, int pRank, Context pContext) {
		return face(pContext, pType<gCard.length ? null : gCustomFileBitmap, pStyle, pNum, pCanvas, pSuit, pRank, cardWidth(), cardHeight());
	}

	/** Face of card (suit, rank) on the custom picture pFront; pBack is not part of the face. */
	public static Bitmap getPokerCardBitmap(Bitmap pFront, Bitmap pBack, int pStyle, int pNum, int pCanvas, int pSuit, int pRank, Context pContext) {
		return face(pContext, pFront, pStyle, pNum, pCanvas, pSuit, pRank, cardWidth(), cardHeight());
	}

	/**
	 * Front canvas (or pFront scaled to fill), the style marker with the rank in the deck colour of
	 * the suit over it, and the suit mark in the top-left and bottom-right corners.
	 */
	private static Bitmap face(Context pContext, Bitmap pFront, int pStyle, int pNum, int pCanvas, int pSuit, int pRank, int w, int h) {
		Bitmap card=Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		Canvas c=new Canvas(card);
		Paint p=new Paint(Paint.FILTER_BITMAP_FLAG|Paint.ANTI_ALIAS_FLAG);
		c.drawBitmap(pFront!=null ? pFront : art(pContext, gFrontCanvas[pCanvas]), null, new RectF(0, 0, w, h), p);
		c.drawBitmap(art(pContext, gCardStyle[pStyle]), null, new RectF(w*0.12f, h*0.22f, w*0.88f, h*0.78f), p);

		// deck art: upper half for spades/clubs, lower half for hearts/diamonds
		Bitmap deck=art(pContext, gCardNum[pNum]);
		boolean red=(pSuit==1 || pSuit==2);
		int color=deck.getPixel(deck.getWidth()/2, red ? deck.getHeight()*3/4 : deck.getHeight()/4);
		Bitmap rank=art(pContext, gRank[pRank]);
		RectF box=fit(rank, new RectF(w*0.18f, h*0.3f, w*0.82f, h*0.7f));
		// a dark shadow keeps light colours readable on light canvases
		p.setColorFilter(new PorterDuffColorFilter(0x80000000, PorterDuff.Mode.SRC_IN));
		box.offset(w/120f, w/120f);
		c.drawBitmap(rank, null, box, p);
		p.setColorFilter(new PorterDuffColorFilter(color|0xFF000000, PorterDuff.Mode.SRC_IN));
		box.offset(-w/120f, -w/120f);
		c.drawBitmap(rank, null, box, p);
		p.setColorFilter(null);

		Bitmap suit=art(pContext, gSuit[pSuit]);
		c.drawBitmap(suit, null, fit(suit, new RectF(w*0.05f, h*0.04f, w*0.3f, h*0.2f)), p);
		c.drawBitmap(suit, null, fit(suit, new RectF(w*0.7f, h*0.8f, w*0.95f, h*0.96f)), p);
		return card;
	}

	/** The largest rect of pBitmap's shape centred in pBox. */
	private static RectF fit(Bitmap pBitmap, RectF pBox) {
		float s=Math.min(pBox.width()/pBitmap.getWidth(), pBox.height()/pBitmap.getHeight());
		float dx=(pBox.width()-pBitmap.getWidth()*s)/2, dy=(pBox.height()-pBitmap.getHeight()*s)/2;
		return new RectF(pBox.left+dx, pBox.top+dy, pBox.right-dx, pBox.bottom-dy);
	}

	/** Back of a built-in type at the current resolution; null for a custom type (>= gCard.length). */
	public static Bitmap getPokerCardBackgroundBitmap(Context pContext, int pType) {
		return back(pContext, pType, cardWidth(), cardHeight());
	}

	private static Bitmap back(Context pContext, int pType, int w, int h) {
		if(pType<0 || pType>=gCard.length) return null;
		Bitmap back=Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		new Canvas(back).drawBitmap(art(pContext, gCard[pType]), null, new RectF(0, 0, w, h), new Paint(Paint.FILTER_BITMAP_FLAG));
		return back;
	}

	/**
	 * Preview in the choice dialogs, at low resolution. pKind 1: the back of pType; 2 (style) and
	 * 3 (canvas): the ace of hearts; 4 (number deck): the aces of spades and hearts side by side.
	 */
	public static Drawable getPokerCardSampleDrawable(int pType, int pStyle, int pNum, int pCanvas, int pKind, Context pContext) {
		Bitmap b;
		Bitmap front=pType<gCard.length ? null : gCustomFileBitmap;
		if(pKind==1) {
			b=back(pContext, pType, 120, 160);
		} else if(pKind==4) {
			b=Bitmap.createBitmap(250, 160, Bitmap.Config.ARGB_8888);
			Canvas c=new Canvas(b);
			c.drawBitmap(face(pContext, front, pStyle, pNum, pCanvas, 0, 0, 120, 160), 0, 0, null);
			c.drawBitmap(face(pContext, front, pStyle, pNum, pCanvas, 1, 0, 120, 160), 130, 0, null);
		} else {
			b=face(pContext, front, pStyle, pNum, pCanvas, 1, 0, 120, 160);
		}
		return b==null ? null : new BitmapDrawable(pContext.getResources(), b);
	}

	/** The king of hearts at the current resolution, for the resolution dialog. */
	public static Bitmap getPokerCardResolutionSampleDrawable(int pType, int pStyle, int pNum, int pCanvas, Context pContext) {
		return getPokerCardBitmap(pType, pStyle, pNum, pCanvas, 1, 12, pContext);
	}

	/** Stored front (pic_image) of custom picture pSeq, or null. */
	public static Bitmap getPokerCustomPicBitmap(Context pContext, String pDB, int pVersion, int pSeq) {
		return convertDbBlobToBitmap(pContext, pDB, pVersion, pSeq, "pic_image");
	}

	/** Stored back (pic_image2) of custom picture pSeq, or null. */
	public static Bitmap getPokerCustomPicBackBitmap(Context pContext, String pDB, int pVersion, int pSeq) {
		return convertDbBlobToBitmap(pContext, pDB, pVersion, pSeq, "pic_image2");
	}

	/** The front picture, with the back (scaled to the same height) beside it when there is one; null without a front. */
	public static Bitmap getPokerCustomPicBitmap(byte[] pFront, byte[] pBack) {
		Bitmap front=decode(pFront);
		Bitmap back=decode(pBack);
		if(front==null || back==null) return front;
		int h=front.getHeight();
		int bw=back.getWidth()*h/back.getHeight(), gap=h/8;
		Bitmap both=Bitmap.createBitmap(front.getWidth()+gap+bw, h, Bitmap.Config.ARGB_8888);
		Canvas c=new Canvas(both);
		c.drawBitmap(front, 0, 0, null);
		c.drawBitmap(back, null, new RectF(front.getWidth()+gap, 0, front.getWidth()+gap+bw, h), new Paint(Paint.FILTER_BITMAP_FLAG));
		return both;
	}

	private static Bitmap decode(byte[] pImage) {
		return (pImage==null || pImage.length==0) ? null : BitmapFactory.decodeByteArray(pImage, 0, pImage.length);
	}

	/** Blob pColumn of row pic_seq = pSeq in preferenceSetupCustomPic as a Bitmap, or null. */
	public static Bitmap convertDbBlobToBitmap(Context pContext, String pDB, int pVersion, int pSeq, String pColumn) {
		dbPreferenceAdapter dbPreference=new dbPreferenceAdapter(pContext, pDB, null, pVersion);
		Cursor cr=dbPreference.getReadableDatabase().rawQuery("select " + pColumn + " from preferenceSetupCustomPic where pic_seq=?", new String[]{String.valueOf(pSeq)});
		byte[] image=null;
		if(cr.moveToFirst() && !cr.isNull(0)) image=cr.getBlob(0);
		cr.close();
		dbPreference.close();
		return decode(image);
	}
}
