package studio.norvavel.iPokerHeart.free;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.media.SoundPool;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import studio.norvavel.library.dialog.WaitingDialog;
import studio.norvavel.library.music.MyMusic;
import studio.norvavel.library.network.Network;
import studio.norvavel.libraryDialog.WallpaperProcess;
import studio.norvavel.model.baseModel;

public class mainProgram extends Activity implements View.OnClickListener {

	private DrawerLayout slideMenuLayout;
	private ListView slideMenuList;
	private SoundPool soundPool;
	private HashMap<Integer,Integer> soundPoolMap;

	private RewardedAd mRewardedAd;

	private InterstitialAd mInterstitialAd;

	//設定旗標，判斷是否在廣告載入之後，就立刻開始播放廣告
	private boolean gShowAdsAfterLoadedFlag;

	//提示沒有牌可出，同時也沒有可摸的牌了
	private ImageView gNoThrowNoGetCardPrompt;
	private int gCanGetCardStatus;
	private boolean gNoThrowNoGetCardPromptFlag;

	private ImageView gGetCardsIcon;
	private int gActualThrowCardNum;

	private boolean gAppTestMode;

	private int gScreenWidth;

	//美國廣告的關鍵字及廣告顯示寬度
	private String gAdMobKeyword = null;
	private String gAdMobKeywordUrl = "";
	private int gAdMobWidth = 0;

	//是否詢問要關閉應用程式；如為 true 則在按下回上一頁時，會詢問；否則則不詢問，直接結束任務
	private final boolean[] gAskCloseFlag = {true};

	private int gBackgroundType = 1;
	//設定背景圖及名稱的顯示透明度，有關於透明度的設定都用這個值
	private final int[] gBackgroundAlpha = {180};
	//設定顯示正確及錯誤標示文字的顯示顏色透明度
	private final int[] gBackgroundAlphaMarkColor = {1};

	private int gMusicType = 2;

	private ContextThemeWrapper cts = new ContextThemeWrapper(this, android.R.style.Theme_Holo_Light);

	//美國廣告每日一獎的關鍵字
	private String gAdMobRewardKeyword = null;
	//載入廣告的進度對話窗，用完之後記得要取消，否則會出錯
	private ProgressDialog gAdsLoadingProgressDialog;

	//最高分數及當前分數
	private int gMaxScore = 100;
	private int gCurrentScore = 100;
	//贏了掉書得的分數
	private int gAddScore = 0;

	//總共觀看廣告的次數
	private int gAdMobRewardTotalCnt;

	//觀看廣告後得到的獎勵數量，為 0 表示提前關閉了
	private int gAdMobRewardNum;

	//廣告視窗目前使用的圖片，記住他，以便隱藏
	private ImageView gRewardImage;

	private TextView gTvAddScore;
	private TextView gTvNewScore;

	private View gVoteDialogView;

	private int[] gPlayerSayId;

	private boolean[] gVote;

	//目前的遊戲執行狀態
	private int gGameRunStatus;

	//遊戲目前是否在重新開始的階段
	private boolean gGameRefreshing;

	private int gSoundEnable;

	private FloatingActionMenu fabMenu;
	private FloatingActionButton fabSetup;
	private FloatingActionButton fabMusic;
	private FloatingActionButton fabRefresh;

	private AlertDialog ad;

	private RelativeLayout mainLayout;
	private RelativeLayout ll;

	private ExecutorService TASK_EXECUTOR;

	/**
	 * Resolves the banner ad unit id off the UI thread and then adds the banner on the UI thread.
	 * The single Integer argument comes back as the result and selects the ad request type.
	 */
	private class getAdMobAsyncTask extends AsyncTask<Integer,Integer,String> {
		String vAdMobKeyword = "";
		@Override
		protected String doInBackground(Integer... values) {
			if (gAdMobKeyword != null && !gAdMobKeyword.equals(""))
				vAdMobKeyword = gAdMobKeyword;
			else if (!gAdMobKeywordUrl.equals("")) {
				// This lets the network read run on this worker thread without a StrictMode
				// violation. The policy applies only to the thread that sets it.
				StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
				StrictMode.setThreadPolicy(policy);

				vAdMobKeyword = Network.getContentFromHtml(gAdMobKeywordUrl, true).toString();
			}

			// The caller's first argument is passed through unchanged. The banner code reads it as
			// a string.
			return String.valueOf(values[0]);
		}

		@Override
		 protected void onPostExecute(String result) {
			// Any fetched text containing "Error" counts as a failed lookup, so no banner is added
			// at all.
			if (vAdMobKeyword.indexOf("Error")>-1) return;
			if (vAdMobKeyword!=null && !vAdMobKeyword.equals("")) {
				gAdMobKeyword = vAdMobKeyword;

				AdView adView = null;
				AdRequest adRequest;

				Bundle extras;
				LinearLayout layout = new LinearLayout(mainProgram.this);
				layout.setOrientation(LinearLayout.VERTICAL);
				layout.setGravity(Gravity.BOTTOM);
				// Bottom padding of gBottomNavigatorHeight keeps the bottom-aligned banner above
				// that strip.
				layout.setPadding(0, 0, 0, baseModel.gBottomNavigatorHeight);

				// A result of "0" requests ordinary ads. Any other value adds npa=1, which asks
				// for non-personalized ads. Both requests cap content at the "T" rating.
				if (result == null || result.equals("0")) {
					extras = new Bundle();
					extras.putString("max_ad_content_rating", "T");
					adRequest = new AdRequest
							.Builder()
							.addNetworkExtrasBundle(AdMobAdapter.class, extras)
							.build();
				} else {
					extras = new Bundle();
					extras.putString("npa", "1");
					extras.putString("max_ad_content_rating", "T");
					adRequest = new AdRequest
							.Builder()
							.addNetworkExtrasBundle(AdMobAdapter.class, extras)
							.build();
				}

				adView = new AdView(mainProgram.this);
				adView.setAdUnitId(gAdMobKeyword);
				if (gAdMobWidth == 0) {
					DisplayMetrics outMetrics = new DisplayMetrics ();
					getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
					// Converts the screen width from pixels to dp for AdSize, e.g. 1080 px at
					// density 3.0 gives 360 dp. It is computed once, and a nonzero value is reused
					// on later calls.
					gAdMobWidth = (int)((float)gScreenWidth / outMetrics.density);
				}
				adView.setAdSize(new AdSize(gAdMobWidth, 60));

				//使用剛剛編輯好的廣告需求來進行廣告載入
				adView.loadAd(adRequest);

				layout.addView(adView);
				// addContentView lays the banner over the current content instead of replacing it.
				// Each successful run adds another layer.
				addContentView(layout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
			}
		}
	}

	private void changeMusicAndBackgroundDialog() {
		View layout = LayoutInflater.from(this).inflate(R.layout.music_background_setup, null);

		LinearLayout music_main_setup = layout.findViewById(R.id.music_main_setup);
		music_main_setup.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v) {
				// The shared ad field is reassigned by the next dialog, so this one is dismissed
				// first.
				ad.dismiss();
				changeMusicDialog();
			}
		});

		LinearLayout background_main_setup = layout.findViewById(R.id.background_main_setup);
		background_main_setup.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v) {
				ad.dismiss();
				changeBackgroundDialog();
			}
		});

		ad = new AlertDialog
			.Builder(cts)
			.setTitle(getString(R.string.func_music_backgroud))
			.setView(layout)
			.setPositiveButton(getString(R.string.button_cancel), new DialogInterface.OnClickListener() {
				// The empty listener still closes the dialog, so the button acts as cancel.
				public void onClick(DialogInterface dialog, int which) {}
		}).create();
		ad.getWindow().getAttributes().windowAnimations = R.style.DialogAnimations_Default;   //加入動畫
		ad.show();
	}

	private void changeMusicDialog() {
		CharSequence[] musicList = new CharSequence[MyMusic.gMusicTypeStr.length];
		for (int i=0;i<musicList.length;i++) musicList[i] = getString(MyMusic.gMusicTypeStr[i]);
		ad = new AlertDialog
			.Builder(cts)
			.setTitle(getString(R.string.title_change_music))
			.setSingleChoiceItems(musicList, gMusicType, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int item) {
					playMusic(item);
					ad.dismiss();
				}
			})
			.create()
			;
		ad.getWindow().getAttributes().windowAnimations = R.style.DialogAnimations_Default;   //加入動畫
		ad.show();
	}

	private void playMusic(int vMusicNum) {
		//如果目前有音樂是在播放的，不要重新開始，避免過度消耗資源
		if (MyMusic.mp != null) {
			// While music exists, choosing the current type again is ignored. Type 1 always
			// restarts.
			if (vMusicNum != 1 && vMusicNum == gMusicType) {
				return;
			}
		}

		gMusicType = vMusicNum;
		MyMusic.playMusic(getBaseContext(), vMusicNum);
	}

	private void changeBackgroundDialog() {
		WallpaperProcess.openBackgroundDialog(this
			, cts
			, WallpaperProcess.gBackgroundTypeReturnValue
			, gBackgroundAlphaMarkColor
			, gBackgroundAlpha
			, ll
			, gSoundEnable
			, soundPool
			, soundPoolMap
			, "showTitle"
			, null
		);
	}

	private void changeBackgroundType(int type, boolean saveValue) {
		gBackgroundType = type;
		WallpaperProcess.changeBackgroundType(
				this
				, ll
				, type
				, gBackgroundAlpha
				, gBackgroundAlphaMarkColor
				, saveValue
				, false
		);
	}

	@Override
	public void onClick(View view) {
		// The draw icon and the view whose id equals gActualThrowCardNum behave the same way.
		// Every other unmatched view is cast to ImageView and treated as a card tap.
		if (view == gGetCardsIcon) {
			if (gCanGetCardStatus == 1) {
				new PlayerIsGetCard(0, 0).executeOnExecutor(TASK_EXECUTOR, 0);
			} else {
				// The no-move prompt is shown only once, until the flag is cleared elsewhere.
				if (!gNoThrowNoGetCardPromptFlag) {
					gNoThrowNoGetCardPrompt.setVisibility(View.VISIBLE);
					gNoThrowNoGetCardPromptFlag = true;
				}
			}
		} else if (view == fabSetup) {
			fabMenu.close(true);
			if (slideMenuLayout.isDrawerOpen(slideMenuList)) {
				slideMenuLayout.closeDrawer(slideMenuList);
			} else {
				setSidebarAdapter();
				slideMenuLayout.openDrawer(slideMenuList);
			}
		} else if (view == fabMusic) {
			fabMenu.close(true);
			changeMusicAndBackgroundDialog();
		} else if (view == fabRefresh) {
			fabMenu.close(true);
			refreshVoteProcess();
		} else if (view.getId() == gActualThrowCardNum) {
			if (gCanGetCardStatus == 1 ) {
				new PlayerIsGetCard(0, 0).executeOnExecutor(TASK_EXECUTOR, 0);
			} else {
				if (!gNoThrowNoGetCardPromptFlag) {
					gNoThrowNoGetCardPrompt.setVisibility(View.VISIBLE);
					gNoThrowNoGetCardPromptFlag = true;
				}
			}
			return;
		} else {
			personPlay((ImageView) view);
			return;
		}

	}

	//對於 Google Reward 每日一獎的起始設定
	private void addAdMobRewardedVideoAd() {
		// The reward unit id is read lazily. This must run before loadRewardedVideoAd, which
		// passes it to RewardedAd.load.
		if  (gAdMobRewardKeyword == null) {
			gAdMobRewardKeyword = getString(R.string.ads_reward_keyword);
		}
	}

	//開始執行每日一獎的動作
	private void OpenAskShowRewardDialog() {
		// Test mode never requests reward ads.
		if (gAppTestMode)
			return;

		ConnectivityManager connectivity = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		if (!Network.checkNetworkStatus(connectivity)) {
			//尚未連線上網路
			baseModel.showDialog(cts, getString(R.string.dialog_title_info), getString((gAddScore >=0 ? R.string.message_network_offline_reward : R.string.message_network_offline_reward_0)));
			return;
		}

		loadRewardedVideoAd();
	}

	//載入獎勵廣告，載入完成後立即播放
	private void loadRewardedVideoAd() {
		// The count is reset so that closing the ad before a reward is earned leaves it at 0. That
		// leads to the "not finished" message.
		gAdMobRewardNum = 0;

		//進度顯示對話窗，顯示目前讀取進度
		gAdsLoadingProgressDialog = ProgressDialog.show(
				cts,
				getString(R.string.label_reawrd_progress_title),
				getString(R.string.label_reawrd_progress_loading),
				true,
				false
		);

		//廣告要看完之後才能拿到獎勵
		Bundle extras = new Bundle();
		extras.putString("max_ad_content_rating", "T");
		AdRequest adRequest = new AdRequest
				.Builder()
				.addNetworkExtrasBundle(AdMobAdapter.class, extras)
				.build();

		RewardedAd.load(this, gAdMobRewardKeyword, adRequest, new RewardedAdLoadCallback() {
			@Override
			public void onAdFailedToLoad(LoadAdError adError) {
				mRewardedAd = null;
				gAdsLoadingProgressDialog.dismiss();
				baseModel.showDialog(cts, getString(R.string.dialog_title_info), getString(R.string.message_reawrd_load_failure));
			}

			@Override
			public void onAdLoaded(RewardedAd rewardedAd) {
				mRewardedAd = rewardedAd;
				gAdsLoadingProgressDialog.dismiss();

				if (mRewardedAd != null) {
					mRewardedAd.setFullScreenContentCallback(new FullScreenContentCallback(){
						@Override
						public void onAdClicked() {
							// Called when a click is recorded for an ad.
						}

						@Override
						public void onAdDismissedFullScreenContent() {
							// Set the ad reference to null so you don't show the ad a second time.
							mRewardedAd = null;
							// The reward is granted only if onUserEarnedReward stored an amount
							// above 0 before the ad was closed.
							if (gAdMobRewardNum>0) {
								afterRewardViewedProcess();
							} else {
								baseModel.showDialog(cts, getString(R.string.dialog_title_info), getString(R.string.message_reawrd_no_finish));
							}
						}

						@Override
						public void onAdFailedToShowFullScreenContent(AdError adError) {
							// Called when ad fails to show.
							mRewardedAd = null;
						}

						@Override
						public void onAdImpression() {
							// Called when an impression is recorded for an ad.
						}

						@Override
						public void onAdShowedFullScreenContent() {
							// Called when ad is shown.
						}
					});

					mRewardedAd.show(mainProgram.this, new OnUserEarnedRewardListener() {
						@Override
						public void onUserEarnedReward(RewardItem rewardItem) {
							gAdMobRewardNum = rewardItem.getAmount();
						}
					});
				}
			}
		});
	}

	//在對話窗收到關閉廣告事件後才要執行的內容
	private void afterRewardViewedProcess() {
		gAdMobRewardTotalCnt++;
		if (gSoundEnable == 1) {
			// Sound key 8 must be registered in soundPoolMap, or the get returns null and unboxing
			// throws.
			soundPool.play(soundPoolMap.get(8), 1, 1, 0, 0, 1);
		}

		// For a positive add, current 100 with gAddScore 20 becomes 120, and the label shows 40.
		// For a negative add, 70 with gAddScore -30 becomes 100, and the label shows 0. Only the
		// positive branch can raise gMaxScore.
		if (gAddScore>=0) {
			gCurrentScore += gAddScore;
			if (gCurrentScore > gMaxScore) {
				gMaxScore = gCurrentScore;
			}
			gTvAddScore.setText(""+(gAddScore*2));
			gTvNewScore.setText(""+gCurrentScore);
		} else {
			gCurrentScore -= gAddScore;
			gTvAddScore.setText("0");
			gTvNewScore.setText(""+gCurrentScore);
		}

		if (gRewardImage!=null)
			gRewardImage.setVisibility(View.GONE);
		//將設定值寫到檔案中，以便下一次直接執行
		savePreference();
	}

	//載入插頁廣告；如旗標為 true，則在載入完成後立刻播放
	private void loadInterstitialAd(boolean showAfterLoaded) {
		// The flag is kept in a field because the load callback reads it later. A second call
		// before loading finishes overrides it.
		gShowAdsAfterLoadedFlag = showAfterLoaded;
		if (gShowAdsAfterLoadedFlag) {
			gAdsLoadingProgressDialog = ProgressDialog.show(
					cts,
					getString(R.string.label_interstitial_progress_title),
					Html.fromHtml(getString(R.string.label_interstitial_progress_loading)),
					true,
					false
			);
		}

		AdRequest adRequest = new AdRequest.Builder().build();

		InterstitialAd.load(this, getString(R.string.ads_interstitial_keyword), adRequest, new InterstitialAdLoadCallback() {
			@Override
			public void onAdLoaded(InterstitialAd interstitialAd) {
				mInterstitialAd = interstitialAd;
				mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback(){
					@Override
					public void onAdDismissedFullScreenContent() {
						mInterstitialAd = null;
						//廣告關閉後，繼續播放音樂
						if (MyMusic.mp != null) {
							MyMusic.mp.start();
						}
					}

					@Override
					public void onAdFailedToShowFullScreenContent(AdError adError) {
						mInterstitialAd = null;
						// A failure to show still ends the game, the same as a successful show.
						GameOverProcessAfterShowAds();
					}

					@Override
					public void onAdShowedFullScreenContent() {
						//播放廣告時，暫停音樂
						if (MyMusic.mp != null && MyMusic.mp.isPlaying()) {
							MyMusic.mp.pause();
						}
						MyMusic.gAllowCheckMusicFlag = false;
						// The activity finishes as soon as the ad appears. Music stays paused and
						// music checks stay disabled until the dismiss callback restarts playback.
						GameOverProcessAfterShowAds();
					}

					@Override
					public void onAdClicked() {
					}

					@Override
					public void onAdImpression() {
					}
				});

				if (gShowAdsAfterLoadedFlag) {
					if (gAdsLoadingProgressDialog != null) {
						gAdsLoadingProgressDialog.dismiss();
					}
					mInterstitialAd.show(mainProgram.this);
				}
			}

			@Override
			public void onAdFailedToLoad(LoadAdError loadAdError) {
				mInterstitialAd = null;
				if (gAdsLoadingProgressDialog != null) {
					gAdsLoadingProgressDialog.dismiss();
				}
				// A failed load also ends the game, so the game over path never depends on ad
				// availability.
				GameOverProcessAfterShowAds();
			}
		});
	}

	//廣告播放之後，不再詢問而直接結束遊戲
	private void GameOverProcessAfterShowAds() {
		// Clearing the flag stops the back-key close prompt for this exit.
		gAskCloseFlag[0] = false;
		gGameRunStatus = 0;
		finish();
	}

	private void PersonVoicePlayCompleteProcess() {
	}

	private void PlayerOnClickEvent() {
	}

	private void addToolbarLayoutOnAdMob(final ViewGroup parent) {
	}

	private class myRestartAsyncTask extends WaitingDialog {

		public myRestartAsyncTask(Activity act, String message) {
			super(act, message);
		}

		@Override
		protected String doInBackground(String... message) {
			publishProgress();
			return null;
		}

		@Override
		protected void onProgressUpdate(String... p) {
			// onProgressUpdate runs on the UI thread, so the layout can be replaced and the game
			// restarted here. doInBackground only triggers this step.
			System.gc();
			setContentView(mainLayout);

			//重新開始進行發牌流程
			pokerRestart();

			addAdMobLayout();
		}

	}

	private class refreshVoteProcessAsyncTask extends AsyncTask<Integer, Integer, String> {
		@Override
		protected void onPreExecute() {
			int[] getPlayersAngryId = { R.string.label_refresh_angry1,
										R.string.label_refresh_angry2,
										R.string.label_refresh_angry3,
										R.string.label_refresh_angry4,
										R.string.label_refresh_angry5,
										R.string.label_refresh_angry6,
										R.string.label_refresh_angry7,
										R.string.label_refresh_angry8,
										R.string.label_refresh_angry9,
										R.string.label_refresh_angry10,
										R.string.label_refresh_angry11,
										R.string.label_refresh_angry12 };

			//沒有投票同意的玩家，隨機說一句抱怨的話
			for (int i=0;i<gVote.length;i++) {
               if (!gVote[i]) {
					// Math.random() * 12 yields indices 0 to 11, matching the twelve strings.
					// Adding strings means changing 12.
					String vMessage = getString(getPlayersAngryId[(int)(Math.random() * 12)]);

					// gPlayerSayId is read in parallel with gVote and needs at least as many
					// entries.
					TextView vTextView = gVoteDialogView.findViewById(gPlayerSayId[i]);
					vTextView.setText(vMessage);
				}
			}
			System.gc();
			// The guard keeps a second refresh from starting another restart while one is running.
			// It is not cleared here.
			if (!gGameRefreshing) {
				gGameRefreshing = true;
				String vShowMessage = getString(R.string.label_restart);
				new myRestartAsyncTask(mainProgram.this, vShowMessage).execute();
			}
		}

		@Override
		protected String doInBackground(Integer... values) {
			try {
				// The 250 ms delay keeps the vote dialog and the complaints visible briefly before
				// it closes.
				Thread.sleep(250);
			} catch (InterruptedException e) {

			}

			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			// At this point ad must still refer to the vote dialog. Opening another dialog in
			// between would close that one instead.
			ad.dismiss();
			if (gSoundEnable == 1) {
				soundPool.play(soundPoolMap.get(0), 1, 1, 0, 0, 1);
			}
		}
	}

}
