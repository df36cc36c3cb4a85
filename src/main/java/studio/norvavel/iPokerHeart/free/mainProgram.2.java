package studio.norvavel.iPokerHeart.free;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import studio.norvavel.library.effect.SnowEffect;
import studio.norvavel.library.effect.flower.SakuraEffect;
import studio.norvavel.library.holiday.HolidayLayout;
import studio.norvavel.library.view.ViewProcess;
import studio.norvavel.model.baseModel;

/**
 * Main game screen. It implements View.OnClickListener so that each card view created in
 * initialView routes its clicks to this activity.
 */
public class mainProgram extends Activity implements View.OnClickListener{
	//相關資訊
	private float px = 1;				//密度
	private int gScreenHeight;								//螢幕長度
	private int gScreenWidth;								//螢幕寬度
	private int gAvailableHeight;							//實際遊戲高度
	private int gAvailableWidth;							//實際遊戲寬度
	private int gPersonCardWidth;							//主人卡片寬度
	private int gPersonCardHeight;							//主人卡片高度
	private int gComputerCardWidth;							//電腦卡片寬度
	private int gComputerCardHeight;						//電腦卡片高度
	private int gComputerCardDistV;							//電腦卡片之間的間距
	private int gThrowPageY;								//投牌位置的Y
	private RelativeLayout ll = null;						//主內容Layout
	private RelativeLayout fabLayout;						//FAB Layout
	private SnowEffect se = null;
	private SakuraEffect sakuraView = null;
	private int gSnowEnable = 0;	//0:不動作  1:下雪   2:櫻花   3:下雪及櫻花
	
	private ContextThemeWrapper cts = new ContextThemeWrapper(this, android.R.style.Theme_Holo_Light);
	
	private int gWinner;													//冠軍
	private ImageView[] gPlayerHand;									//玩家手牌
	private ImageView[] gFace;												//頭像
	private Bitmap[] gFaceBitmap;											//頭像
	private int[][] gFaceSize;												//頭像長寬
	private int[][] gFaceLoc;												//頭像位置
	private TextView[] gFaceOrderNum;										//頭像順序
	private ImageView[] gPage;												//撲克牌
	private boolean[] gPageDisplay;											//撲克牌是否顯示
	private ImageView gRandomImage;											//隨機圖片
	private List<Integer> gPageCustomSeqList = new ArrayList<Integer>();	//手牌自訂順序清單
	private ImageView gShowMapCardView;										//顯示圖片
	private View gShowMapCardLayout;										//顯示圖片
	private ImageView gCurrentPlayerArrow;									//目前玩家箭頭
	private ImageView gPromptImage;											//提示圖片
	private ImageView gNoThrowNoGetCardPrompt;								//無需出牌也無需領牌的提示訊息
	private TextView gCollectCardsNum;										//領牌數量
	private TextView gCutoutTextViewL;										//螢幕缺口上面左邊的資訊顯示用
	private TextView gCutoutTextViewR;										//螢幕缺口上面右邊的資訊顯示用
	private ImageView gPlayerSayImage;										//Player說文字用
	
	/**
	 * Builds all game views. It relies on px and the screen and card size fields being set first,
	 * because every position and size below is derived from them.
	 */
	private void initialView(){
		ll = (RelativeLayout)findViewById(R.id.mainContent);	//Layout ID設定
		fabLayout = (RelativeLayout)findViewById(R.id.fabLayout);
		gRandomImage = new ImageView(this);
		gRandomImage.setVisibility(View.INVISIBLE);
		ll.addView(gRandomImage, new LinearLayout.LayoutParams(gPersonCardHeight , gPersonCardHeight ));
		gPlayerHand = new ImageView[4];										//玩家手牌
		gPlayerHand[0] = (ImageView)findViewById(R.id.player_me_hand);
		gPlayerHand[1] = (ImageView)findViewById(R.id.player_1_hand);
		gPlayerHand[2] = (ImageView)findViewById(R.id.player_2_hand);
		gPlayerHand[3] = (ImageView)findViewById(R.id.player_3_hand);
		
		gShowMapCardView = (ImageView)findViewById(R.id.card_num);
		gShowMapCardLayout = (RelativeLayout)findViewById(R.id.cardMapNumber);
		gShowMapCardLayout.bringToFront();
		
		int _iMonth;
		int _iYear;
		// The date is formatted as yyyyMMdd, so the year is the first four characters and _iMonth
		// gets month and day together. For example, 20241225 gives a year of 2024 and _iMonth =
		// 1225.
		String _sCurrentDate = new SimpleDateFormat("yyyyMMdd").format(new Date());
		String _sTodayYear = _sCurrentDate.substring( 0 , 4 );
		String _sTodayMonth = _sCurrentDate.substring( 4 );
		_iYear = Integer.parseInt(_sTodayYear);
		// Years earlier than 2015 are raised to 2015 before being passed to HolidayLayout.
		_iYear = (_iYear < 2015) ? 2015:_iYear;
		_iMonth = Integer.parseInt(_sTodayMonth);
		// Snow is created only for modes 1 and 3, and sakura only for modes 2 and 3, so mode 3
		// creates both effects.
		if(gSnowEnable==1 || gSnowEnable==3 ) se = new SnowEffect( this , gScreenWidth , gAvailableHeight , 100 , gSnowEnable==1 || gSnowEnable==3 , true );
		if(gSnowEnable==2 || gSnowEnable==3 ) sakuraView = new SakuraEffect( this , gScreenWidth , gAvailableHeight , gSnowEnable==2 || gSnowEnable==3 );
		HolidayLayout.showLayout(this, _iYear, _iMonth, gScreenWidth, gScreenHeight);
		
		sidebarInitial();
		gFace = new ImageView[4];										//頭像
		gFaceBitmap = new Bitmap[4];									//頭像
		gFaceSize = new int [4][2];
		gFaceLoc = new int [4][2];
		gFaceOrderNum = new TextView[4];
		gFace[0] = new ImageView(this);									//自己
		gFace[0].setImageResource(R.drawable.person_face1);
		// This cast requires person_face1 to be a bitmap resource; any other drawable type throws
		// ClassCastException here.
		gFaceBitmap[0] = ((BitmapDrawable) gFace[0].getDrawable()).getBitmap();
		gFaceSize[0][0] = gFaceSize[0][1] = gPersonCardWidth;
		gFaceLoc[0][0] = (int)(5 * px);
		// Places the player's face directly above the player's card row: a 5-unit bottom margin,
		// then the card height, then the face height.
		gFaceLoc[0][1] = gAvailableHeight - 5 - gPersonCardHeight - gFaceSize[0][1];
		ll.addView(gFace[0], ViewProcess.setRelativeLayoutParams( gFaceSize[0][0] , gFaceSize[0][1], gFaceLoc[0][0], gFaceLoc[0][1]));
		gFace[1] = new ImageView(this);
		gFace[1].setId(Integer.parseInt("1"));
		gFaceSize[1][0] = gFaceSize[1][1] = gComputerCardHeight;
		// Starts below the top margin of 15, one card height and 14 card gaps, so the face sits
		// under the right-hand computer card column.
		gFaceLoc[1][1] = 15 + gComputerCardHeight + gComputerCardDistV * 14;	//y軸位置
		gFaceLoc[1][0] = gScreenWidth - gComputerCardWidth;						//x軸位置
		gFaceBitmap[1] = getComputerPlayerCustomImage( 1 );
		gFace[1].setImageBitmap(gFaceBitmap[1]);
		ll.addView(gFace[1], ViewProcess.setRelativeLayoutParams( gFaceSize[1][0] , gFaceSize[1][1] , gFaceLoc[1][0], gFaceLoc[1][1]));
		gFace[2] = new ImageView(this);
		gFace[2].setId(Integer.parseInt("2"));
		gFaceSize[2][0] = gFaceSize[2][1] = gComputerCardHeight;
		gFaceLoc[2][0] = gScreenWidth - gComputerCardWidth - 10;								//x軸位置
		gFaceLoc[2][1] = 5;														//y軸位置
		gFaceBitmap[2] = getComputerPlayerCustomImage( 2 );
		gFace[2].setImageBitmap(gFaceBitmap[2]);
		ll.addView(gFace[2], ViewProcess.setRelativeLayoutParams( gFaceSize[2][0] , gFaceSize[2][1] , gFaceLoc[2][0], gFaceLoc[2][1]));
		gFace[3] = new ImageView(this);
		gFace[3].setId(Integer.parseInt("3"));
		gFaceSize[3][0] = gFaceSize[3][1] = gComputerCardHeight;
		gFaceLoc[3][0] = 5;														//x軸位置
		gFaceLoc[3][1] = 5;														//y軸位置
		gFaceBitmap[3] = getComputerPlayerCustomImage( 3 );
		gFace[3].setImageBitmap(gFaceBitmap[3]);
		ll.addView(gFace[3], ViewProcess.setRelativeLayoutParams( gFaceSize[3][0] , gFaceSize[3][1] , gFaceLoc[3][0], gFaceLoc[3][1]));
		
		// Order badges are 20 by 20 dp squares.
		int _iWidth = (int) (20 * px);
		int _iHeight = (int) (20 * px);
		for(int i=0 ; i<gFaceOrderNum.length ; i++){
			gFaceOrderNum[i] = new TextView(this);
			gFaceOrderNum[i].setBackgroundResource(R.drawable.layout_border);
			gFaceOrderNum[i].setPadding(0, 0, 0, 0);
			gFaceOrderNum[i].setGravity(Gravity.CENTER);
			gFaceOrderNum[i].setTextColor(Color.BLACK);
			gFaceOrderNum[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, px * 10);
		}
		// The player's badge overlaps the face's bottom-right corner by one third of its width.
		// The computer badges below are centered on a face edge and raised 4 dp.
		ll.addView(gFaceOrderNum[0], ViewProcess.setRelativeLayoutParams( _iWidth , _iHeight , gFaceLoc[0][0] + gFaceSize[0][0] - (int)(_iWidth/3), gFaceLoc[0][1] + gFaceSize[0][1] - _iHeight ));
		ll.addView(gFaceOrderNum[1], ViewProcess.setRelativeLayoutParams( _iWidth , _iHeight , gFaceLoc[1][0] - (int)(_iWidth/2), gFaceLoc[1][1] + gFaceSize[1][1] - (int)(_iHeight/2) - (int)(4*px) ));
		ll.addView(gFaceOrderNum[2], ViewProcess.setRelativeLayoutParams( _iWidth , _iHeight , gFaceLoc[2][0] - (int)(_iWidth/2), gFaceLoc[2][1] + gFaceSize[2][1] - (int)(_iHeight/2) - (int)(4*px) ));
		ll.addView(gFaceOrderNum[3], ViewProcess.setRelativeLayoutParams( _iWidth , _iHeight , gFaceLoc[3][0] + gFaceSize[3][0] - (int)(_iWidth/2), gFaceLoc[3][1] + gFaceSize[3][1] - (int)(_iHeight/2) - (int)(4*px) ));
		gCollectCardsNum = new TextView(this);
		gCollectCardsNum.setBackgroundResource(R.drawable.layout_border);
		gCollectCardsNum.setPadding(0, 0, 0, 0);
		gCollectCardsNum.setGravity(Gravity.CENTER);
		gCollectCardsNum.setTextColor(Color.BLACK);
		gCollectCardsNum.setTextSize(TypedValue.COMPLEX_UNIT_PX, px * 13);
		// The box is 5 badges wide and 1.8 badges tall, centered horizontally. With px = 2, it is
		// 200 by 72 with x = width/2 - 100, and it sits 10 dp below the thrown-card row.
		ll.addView(gCollectCardsNum, ViewProcess.setRelativeLayoutParams((int)( _iWidth * 5.0f ) , (int)(_iWidth*1.8f) , (int)(gAvailableWidth/2.0f-_iWidth*2.5f) , (int)(gThrowPageY + gPersonCardHeight + px * 10) ));
		gCollectCardsNum.setVisibility(View.INVISIBLE);
		
		gPlayerSayImage = new ImageView(this);
		// A 1 by 1 size is only the starting layout; the view stays invisible until it is shown.
		ll.addView( gPlayerSayImage , ViewProcess.setRelativeLayoutParams( 1 , 1 , 1 , 1 ) );
		gPlayerSayImage.setVisibility(View.INVISIBLE);
		
		// On API 35 and above with a cutout, two half-width labels fill the cutout strip.
		// Otherwise the window must have a title view, or getParent fails.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM && baseModel.gCutoutHeight > 0){
			if(gCutoutTextViewL==null){
				gCutoutTextViewL = new TextView(cts);
				gCutoutTextViewL.setGravity(Gravity.CENTER_VERTICAL);
				gCutoutTextViewL.setPadding((int)(10*px), 0, 0, 0);
				gCutoutTextViewL.setTypeface(null , Typeface.BOLD);
				gCutoutTextViewL.setTextSize(TypedValue.COMPLEX_UNIT_PX, px*17);
				gCutoutTextViewL.setShadowLayer(5, 0, 0, Color.WHITE);
				ll.addView(gCutoutTextViewL, ViewProcess.setRelativeLayoutParams((int)(gScreenWidth/2) , (int)(baseModel.gCutoutHeight) , 0 , 0 , 0 ));
			}
			if(gCutoutTextViewR==null){
				gCutoutTextViewR = new TextView(cts);
				gCutoutTextViewR.setGravity(Gravity.END|Gravity.CENTER_VERTICAL);
				gCutoutTextViewR.setPadding(0, 0, (int)(10*px), 0);
				gCutoutTextViewR.setTypeface(null , Typeface.BOLD);
				gCutoutTextViewR.setTextSize(TypedValue.COMPLEX_UNIT_PX, px*17);
				gCutoutTextViewR.setShadowLayer(5, 0, 0, Color.WHITE);
				ll.addView(gCutoutTextViewR, ViewProcess.setRelativeLayoutParams((int)(gScreenWidth/2) , (int)(baseModel.gCutoutHeight) , (int)(gScreenWidth/2) , 0 , 0 ));
			}
		}else{
			android.view.View titleView = getWindow().findViewById(android.R.id.title);
			View parent = (View) titleView.getParent();
			parent.setBackgroundResource(R.drawable.title_bg);
		}

		addToolbarLayout();
		addToolbarEvent();
		PlayerOnClickEvent();
		ComputerPlayerOnClickEvent();
		
		// Each card's id equals its array index, so the clicked view's id can index gPage and
		// gPageDisplay. Every card starts hidden.
		gPage = new ImageView[53];						//撲克牌
		gPageDisplay = new boolean[53];
		for(int i=0 ; i<gPage.length ; i++){
			gPage[i] = new ImageView(this);
			gPage[i].setId(i);
			gPage[i].setOnClickListener((android.view.View.OnClickListener) this);
			ll.addView(gPage[i]);
			gPageDisplay[i] = false;
		}
		
		// -1 means no winner yet.
		gWinner = -1;				//設定無冠軍
		getCustomPictureSequenceList( gPageCustomSeqList );
		
		gCurrentPlayerArrow = new ImageView(this);
		gCurrentPlayerArrow.setVisibility(View.INVISIBLE);
		ll.addView(gCurrentPlayerArrow);
		
		//提示圖片
		gPromptImage = new ImageView(this);
		gPromptImage.setVisibility(View.INVISIBLE);
		ll.addView(gPromptImage, new LinearLayout.LayoutParams( gAvailableWidth , gAvailableHeight ));

		//顯示牌數區塊位置，放在投牌位置上方
		int _iMapHeight = (int)(40 * px);
		// The band is 40 dp tall and leaves a 10 dp gap above the thrown-card row. For example,
		// with px = 2 and gThrowPageY = 600, the height is 80 and y = 500.
		int _iMapY = (int)(gThrowPageY - px * 10 - _iMapHeight);
		gShowMapCardLayout.setLayoutParams(ViewProcess.setRelativeLayoutParams( gAvailableWidth , _iMapHeight , 0 , _iMapY ));

		//無需出牌也無需領牌的提示訊息，圖片比例 450:75，放在顯示牌數區塊上方置中
		int _iPromptWidth = (int)(gAvailableWidth / 1.65f);
		// Keeps the 450:75 image ratio, so the height is width/6. A width of 1080 gives 654 by
		// 109. The prompt sits 10 dp above the band.
		int _iPromptHeight = (int)(_iPromptWidth * 75f / 450f);
		gNoThrowNoGetCardPrompt = new ImageView(this);
		gNoThrowNoGetCardPrompt.setImageResource(R.drawable.no_throw_no_get);
		gNoThrowNoGetCardPrompt.setVisibility(View.INVISIBLE);
		gNoThrowNoGetCardPrompt.setLayoutParams(ViewProcess.setRelativeLayoutParams( _iPromptWidth , _iPromptHeight , (int)((gAvailableWidth - _iPromptWidth) / 2.0f) , (int)(_iMapY - px * 10 - _iPromptHeight) ));
		ll.addView(gNoThrowNoGetCardPrompt);

		//玩家手牌圖示置於投牌位置中央
		for(int i=0 ; i<gPlayerHand.length ; i++){
			// A 180 dp square centered on the screen's horizontal middle and on gThrowPageY. Its x
			// comes from gScreenWidth, not gAvailableWidth.
			gPlayerHand[i].setLayoutParams(ViewProcess.setRelativeLayoutParams( (int)(180 * px) , (int)(180 * px) , gScreenWidth / 2 - (int)(90 * px) , gThrowPageY - (int)(90 * px) ));
		}
	}
}
