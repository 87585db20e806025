/*
 * Routes every ad network the game uses through one controller: banners, full-screen cut-ins, app
 * walls, end-of-app interstitials, icon ads, reward videos and offerwall currency. init fills
 * adServerDataMap with regional default weights and starts each SDK whose key is set.
 * OPEndAndAdStart then fetches weights from the server, and getDataInAdServer merges them into the
 * same map. Every display path draws a network with getAdName from those weights. Lifecycle calls
 * (onStart, onStop, onPause, onResume, onDestroy) and setAdPause move the shared pause and stop
 * flags and restart or silence banners and icons.
 */
package jp.obdeTia;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.amoad.amoadsdk.AMoAdSdk;
import com.amoad.amoadsdk.AMoAdSdkWallActivity;
import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.chartboost.sdk.Model.CBError;
import com.directtap.DirectTap;
import com.directtap.DirectTapIcon;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.tapjoy.TJAwardCurrencyListener;
import com.tapjoy.TJGetCurrencyBalanceListener;
import com.tapjoy.TJPlacement;
import com.tapjoy.TJSpendCurrencyListener;
import com.tapjoy.Tapjoy;

import java.util.ArrayList;
import java.util.HashMap;

import jp.obdeTia.httpAsync.HttpMessegeGet;
import jp.co.imobile.sdkads.android.FailNotificationReason;
import jp.co.imobile.sdkads.android.ImobileIconParams;
import jp.co.imobile.sdkads.android.ImobileSdkAd;
import jp.co.imobile.sdkads.android.ImobileSdkAdListener;
import jp.maru.mrd.IconCell;
import jp.maru.mrd.IconLoader;
import jp.tjkapp.adfurikunsdk.AdfurikunIntersAd;
import jp.tjkapp.adfurikunsdk.AdfurikunLayout;
import jp.tjkapp.adfurikunsdk.AdfurikunWallAd;
import jp.tjkapp.adfurikunsdk.moviereward.AdfurikunMovieInter;
import jp.tjkapp.adfurikunsdk.moviereward.AdfurikunMovieInterListener;
import jp.tjkapp.adfurikunsdk.moviereward.AdfurikunMovieReward;
import jp.tjkapp.adfurikunsdk.moviereward.AdfurikunMovieRewardListener;
import jp.tjkapp.adfurikunsdk.moviereward.MovieInterData;
import jp.tjkapp.adfurikunsdk.moviereward.MovieRewardData;

/**
 * Banner work is handed to BannerControllerNormal instances kept by id, while everything else is
 * decided here from adServerDataMap. Most view changes are posted with runOnUiThread, so callers
 * may come from the game thread.
 */
public class AdControllerNormal extends AdController {
	/**
	 * Each *List array names the weight keys of one ad category. getAdName draws among the keys of
	 * one array whose map value is above zero, so a weight of 0 switches a network off.
	 */
	static final String bannerAd50List[] = { "adMob", "nend", "iMobile",
			"adfuri" };
	static final String wallAdList[] = { "wallAMOAD", "wallADFURI",
			"wallIMOBILE", "wallCBOOST", "PRadmob" };
	static final String cutAdList[] = { "cutADFURI", "cutADMOB", "cutIMOBILE",
			"cutDTAP", "cutCBOOST" };
	/**
	 * Holds only one key, so an end ad is either drawn or, when its weight is 0, skipped.
	 */
	static final String endAdList[] = { "endADFURI" };
	static final String iconAdList[] = { "iconAST", "iconIMOBILE", "iconDTAP",
			"iconADFURI" };
	static final String bannerAd250List[] = { "adfuri250", "nend250",
			"adGene250" };

	/**
	 * Icon types are multiplied by 100 in adIconMap keys, so key 402 is ICON_ADFURI slot 2; key /
	 * 100 gives the type and key % 100 gives the slot.
	 */
	private static final int ICON_AST = 0;
	private static final int ICON_IMOBILE = 1;
	private static final int ICON_DTAP = 3;
	private static final int ICON_ADFURI = 4;

	/**
	 * Holds both network weights and plain settings such as "used", "jishaAd", "CUTinGAME",
	 * "CUTinRANK", "CUTinWALL", "CUTinBACK" and "review"; adServerDataMapGet returns 0 for any
	 * missing key.
	 */
	private HashMap<String, Integer> adServerDataMap = new HashMap<String, Integer>();

	/**
	 * Each counter counts calls since the last cut-in for its trigger and is compared with the
	 * matching CUTin* setting.
	 */
	private int countCutinRank, countCutinGame, countCutinWall;
	/**
	 * Time in milliseconds of the last back-triggered cut-in, or of init; showCutinAdinBack
	 * measures elapsed time from it.
	 */
	private long timeCutinBack;

	/**
	 * Passed to Tapjoy.connect, used as the AdMob interstitial listener and as the end-ad
	 * callback, so SDK events come back through one object.
	 */
	private AdControllerListener listener; // for SDK

	private AdfurikunMovieReward adfuriVideoAd;
	private AdfurikunMovieInter adfuriInterVideoAd;

	/**
	 * Created lazily on the UI thread by loadAdmobInterstitialAd and reloaded after each show.
	 */
	private InterstitialAd admobInterstitial = null;
	public HashMap<Integer, BannerControllerNormal> bannerList = new HashMap<Integer, BannerControllerNormal>();
	
	/**
	 * When true, isShowAdIcon returns false, so no icons are placed or shown until
	 * setAdIconStop(false).
	 */
	private boolean isStopAdIcon = false;
	/**
	 * Built on first use of an iconAST icon and shared by every iconAST cell; it is started and
	 * stopped with the icon visibility.
	 */
	private IconLoader<Integer> astriskIconLoader =null;
	/**
	 * FrameLayouts stay in this map after they are detached, so setAdIcon can reattach one and
	 * reuse its ad view instead of building a new one.
	 */
	private HashMap<Integer, FrameLayout> adIconMap = new HashMap<Integer, FrameLayout>();
	/**
	 * Holds the slide-out animator started by the animated delete so that setAdIcon can cancel it
	 * and animate from where the icon currently is.
	 */
	private HashMap<Integer, ObjectAnimator> adIconAnimatorMap = new HashMap<Integer, ObjectAnimator>();

	private boolean isOpenEndAd = false;
	/**
	 * Set when a wall ad is opened; onResume clears it and counts the return toward CUTinWALL,
	 * except for the iMobile wall, whose close callback does this itself.
	 */
	private boolean isOpenWallAd = false;
	boolean isOpenImobileWallAd = false;
	boolean isAdUse = true;
	boolean isAdPause = false;
	boolean isAdViewOpen = false;//addMobで広告をオープン中

	/**
	 * Guards getAdServerData so that only one server request is in flight.
	 */
	private boolean isDoGetAdServerData = false;
	/**
	 * Remaining retries after a failed server fetch; success resets it to 1.
	 */
	private int cntServerLoadCount =1;

	private Global global;

	private Local local;
	TJPlacement tapJoyWall;

	/**
	 * Stays false until OPEndAndAdStart, and setAdPause(false) only shows icons or restarts
	 * banners once it is true.
	 */
	private boolean isOPEND_AndAdOK = false;
	/**
	 * Cleared when the server sends "review" as -1; isAllowReview reports it.
	 */
	private boolean isAllowReviewForReword=true;
	
	int _adfuriCount=0;
	private boolean isSendTapJoyUserID = false;
	/**
	 * Ads are suppressed only when an alert is open and the game is not in its ranking scene; in
	 * ranking, ads stay up even behind an alert.
	 */
	public boolean isAlertOpen(){
		return ((global.util.isAlertOpen()==true)
				&&
				(global.game.isRankingScene==false)//Ranking中はAlert中も広告を出す
				);
	}

	/**
	 * Must run before any other method, because almost every method reads global and local. On
	 * Amazon builds only the banner weight is set and no other SDK is started.
	 */
	public void init(Global _global) {
		global = _global;
		local = global.local;
		listener = new AdControllerListener(global);
		Trace.log("adTrace", "AdController");
		// A stored value of 1 under "Ads" marks the ad-removal purchase; any other value or a
		// missing file leaves the flag as it is.
		Number adsDeleteBuy = global.util.openFileForReadOneValue("Ads");
		if ((adsDeleteBuy != null) && (adsDeleteBuy.intValue() == 1)) {
			isUserBuyAdsDelete = true;
		}
		// Starts the CUTinBACK clock so that the first back-triggered cut-in waits a full
		// interval.
		timeCutinBack = System.currentTimeMillis();

		// Every category key starts at 0 so a network is off unless a regional default or the
		// server sets it; "used" starts at 1 so ads run before the server answers.
		adServerDataMap.put("used", 1);
		adServerDataMap.put("jishaAd", 2);
		int i;
		for (i = 0; i < bannerAd50List.length; i++)
			adServerDataMap.put(bannerAd50List[i], 0);
		for (i = 0; i < wallAdList.length; i++)
			adServerDataMap.put(wallAdList[i], 0);
		for (i = 0; i < cutAdList.length; i++)
			adServerDataMap.put(cutAdList[i], 0);
		for (i = 0; i < iconAdList.length; i++)
			adServerDataMap.put(iconAdList[i], 0);
		for (i = 0; i < bannerAd250List.length; i++)
			adServerDataMap.put(bannerAd250List[i], 0);

		// Regional defaults let ads run before and without server data. Japan weights networks one
		// way and other regions another, so banners are 50 for "adfuri" or "adMob" respectively.
		if (local.isAmazon==true) {
			adServerDataMap.put("adfuri", 50);
		} else {
			if (Global.isLocation_Japan){
				adServerDataMap.put("adfuri", 50);
				adServerDataMap.put("adfuri250", 50);
				adServerDataMap.put("cutADFURI", 1);
				adServerDataMap.put("endADFURI", 1);
				adServerDataMap.put("wallADFURI", 10);
				adServerDataMap.put("iconAST", 1);
				adServerDataMap.put("PRadmob", 0);
			}
			else{
				adServerDataMap.put("adMob", 50);
				adServerDataMap.put("adfuri250", 50);
				adServerDataMap.put("cutADMOB", 1);
				adServerDataMap.put("endADFURI", 1);
				adServerDataMap.put("iconDTAP", 1);
				adServerDataMap.put("PRadmob", 1);
			}
				
			// Default cut-in frequencies: every 5th game call, every 3rd ranking call and every
			// 3rd wall return.
			adServerDataMap.put("CUTinGAME", 5);
			adServerDataMap.put("CUTinRANK", 3);
			adServerDataMap.put("CUTinWALL", 3);
			
			AMoAdSdk.sendUUID(global.activity);

			// An empty ID leaves Chartboost unstarted, and adServerDataMapCheck then zeroes
			// cutCBOOST and wallCBOOST so that they are never drawn.
			if (local.Chartboost_ID.length() > 0) {
				Chartboost.startWithAppId(
						global.activity, local.Chartboost_ID,
						local.Chartboos_Signature);
				Chartboost.setDelegate(new ChartboostDelegate() {
					@Override
					public void didCacheInterstitial(String location) {
						Trace.log("adTrace", "Chartboost didCacheInterstitial");
					}
		
					@Override
					public void didCacheMoreApps(String location) {
						Trace.log("adTrace", "Chartboost didCacheMoreApps");
					}
		
					@Override
					public void didFailToLoadInterstitial(String location,
							CBError.CBImpressionError error) {
						Trace.log("adTrace",
								"Chartboost didFailToLoadInterstitial", error);
					}
		
					@Override
					public void didFailToLoadMoreApps(String location,
							CBError.CBImpressionError error) {
						Trace.log("adTrace",
								"Chartboost didFailToLoadMoreApps", error);
					}
				});
				Chartboost.setImpressionsUseActivities(true);
				Chartboost.setShouldRequestInterstitialsInFirstSession(true);
				Chartboost.setShouldDisplayLoadingViewForMoreApps(true);
				Chartboost.setShouldPrefetchVideoContent(true);
				Chartboost.onCreate(global.activity);
				// Caches an interstitial at start so that showCutinAd can find one ready at the
				// "Home Screen" location.
				Chartboost.cacheInterstitial("Home Screen");
			}
			if (local.ADFURI_INTERS_KEY.length() > 0) {
				// Two interstitial settings are added; the second also carries an end-app label.
				// Cut-ins check and show slot 0, and onEndKeyDown checks and shows slot 1.
				AdfurikunIntersAd.addIntersAdSetting( global.activity,local.ADFURI_INTERS_KEY, Global.isLocation_Japan?"オススメアプリ":"HOT APP", 1, 0,Global.isLocation_Japan?"チェックする":"Check it","");
				AdfurikunIntersAd.addIntersAdSetting(global.activity,local.ADFURI_INTERS_KEY,Global.isLocation_Japan?"オススメアプリ":"HOT APP", 1, 0,Global.isLocation_Japan?"チェックする":"Check it", Global.isLocation_Japan?"アプリ終了":"END the App");
			}
			if (local.ADFURI_WALL_KEY.length() > 0) {
				AdfurikunWallAd.initializeWallAdSetting(global.activity,local.ADFURI_WALL_KEY);
			}
			// The reward video object exists only when its key is set; isShowVideoAd, showVideoAd
			// and the lifecycle calls all check it for null.
			if (local.ADFURI_VIDEO_KEY.length() > 0) {
				adfuriVideoAd = new AdfurikunMovieReward(local.ADFURI_VIDEO_KEY, global.activity);
				adfuriVideoAd.setAdfurikunMovieRewardListener(new AdfurikunMovieRewardListener() {
					
					@Override
					public void onAdClose(MovieRewardData arg0) {
						
					}

					@Override
					public void onFailedPlaying(MovieRewardData arg0) {
						Trace.log("adTrace", "adfuriVideo onFailedPlaying "+arg0.adnetworkName);
					}

					@Override
					public void onFinishedPlaying(MovieRewardData adData) {
						Trace.log("adTrace", "adfuriVideo onFinishedPlaying "+adData.adnetworkName);
						global.game.videoAdClosed(adData.adnetworkName);
					}

					@Override
					public void onPrepareSuccess() {
					}

					// The game is told the video completed as soon as playback starts (with false
					// as the second argument), and videoAdClosed is sent on onFinishedPlaying;
					// onAdClose does nothing.
					@Override
					public void onStartPlaying(MovieRewardData adData) {
						Trace.log("adTrace", "adfuriVideo onStartPlaying "+adData.adnetworkName);
						global.game.videoAdCompleted(adData.adnetworkName,false);
					}} );
			}
			if (local.ADFURI_INTERS_VIDEO_KEY.length() > 0) {
				adfuriInterVideoAd = new AdfurikunMovieInter(local.ADFURI_INTERS_VIDEO_KEY,global.activity);
				adfuriInterVideoAd.setAdfurikunMovieInterListener(new AdfurikunMovieInterListener(){
					@Override
					public void onAdClose(MovieInterData adData) {
						Trace.log("adTrace", "adfuriIntersVideo onAdClose ");
					}
		
					@Override
					public void onFailedPlaying(MovieInterData adData) {
						Trace.log("adTrace", "adfuriIntersVideo onFailedPlaying ");
					}
		
					@Override
					public void onFinishedPlaying(MovieInterData adData) {
						Trace.log("adTrace", "adfuriIntersVideo onFinishedPlaying ");
					}
	
					@Override
					public void onPrepareSuccess() {
						Trace.log("adTrace", "adfuriIntersVideo onPrepareSuccess ");
						
					}
	
					@Override
					public void onStartPlaying(MovieInterData adData) {
						Trace.log("adTrace", "adfuriIntersVideo onStartPlaying ");
						
					}});
			}
			
			// Each iMobile spot is registered only when its ID is present; the wall and cut spots
			// are also started so that their ads can load ahead of showAd.
			if (local.IMOBILE_SID.length() > 0) {
				ImobileSdkAd.registerSpotInline(global.activity, local.IMOBILE_PID, local.IMOBILE_MID,local.IMOBILE_SID);
			}
			if (local.IMOBILE_ICON_ID.length() > 0) {
				ImobileSdkAd.registerSpotInline(global.activity, local.IMOBILE_PID, local.IMOBILE_MID,local.IMOBILE_ICON_ID);
			}
			if (local.IMOBILE_WALL_ID.length() > 0) {
				Trace.log("adTrace","local.IMOBILE_WALL_ID"+local.IMOBILE_WALL_ID);
				ImobileSdkAd.registerSpotFullScreen(global.activity, local.IMOBILE_PID,local.IMOBILE_MID, local.IMOBILE_WALL_ID);
				ImobileSdkAd.start(local.IMOBILE_WALL_ID);
			}
			if (local.IMOBILE_CUT_ID.length() > 0) {
				ImobileSdkAd.registerSpotFullScreen(global.activity, local.IMOBILE_PID,local.IMOBILE_MID, local.IMOBILE_CUT_ID);
				ImobileSdkAd.start(local.IMOBILE_CUT_ID);
			}

			// The full-screen orientation argument is chosen from global.isPortrait, and test mode
			// follows Local.isDebug.
			if (local.DIRECTTAP_ID.length() > 0) {
				new DirectTap.Starter(global.activity, local.DIRECTTAP_ID)
						.setFullScreenOrientation(
								global.isPortrait ? 2
										: 3).setTestMode(
								Local.isDebug).start();
			}
			System.out.println("local.TAPJOY_KEY.length() "+local.TAPJOY_KEY.length());
			// isTapJoyNG is cleared only here, so every Tapjoy method that checks it does nothing
			// when no key is configured.
			if (local.TAPJOY_KEY.length() > 0) {
				isTapJoyNG=false;
				Tapjoy.connect(global.activity,local.TAPJOY_KEY,null, listener);
				Tapjoy.setDebugEnabled(Local.isDebug);
			}
		}

		// Starts loading an AdMob interstitial on every build, Amazon included, so that cutADMOB
		// and PRadmob can have one ready.
		loadAdmobInterstitialAd();
		// Zeroes every network whose key is missing or whose SDK level is too low, so the defaults
		// above never select an unusable network.
		adServerDataMapCheck();
	}

	/**
	 * Called once the opening sequence ends; it unpauses, sets isOPEND_AndAdOK and starts the
	 * first server fetch.
	 */
	public void OPEndAndAdStart() {
		Trace.log("adTrace", "OPEndAndAdStart()");
		this.setAdPause(false);
		isOPEND_AndAdOK = true;
		getAdServerData();
	}

	/**
	 * Skipped after the ad-removal purchase or while a request is running. Amazon builds never
	 * contact the server and just restart their banners.
	 */
	private void getAdServerData() {
		Trace.log("adTrace", "サーバからアドデータ取得？  OP終:" + isOPEND_AndAdOK,
				"  広告除去:" + this.isUserBuyAdsDelete, "  取得中:"+this.isDoGetAdServerData);
		if ((this.isUserBuyAdsDelete == false)&&(this.isDoGetAdServerData==false)) {
			if (local.isAmazon==true){
				for (BannerControllerNormal banner : bannerList.values())
					banner.startAdsense();
			}else{
				isDoGetAdServerData=true;
				// Falls back to APPIDENTIFIER when no separate ad identifier is set, and this
				// writes the fallback back into local.
				if (local.AD_APPIDENTIFIER.length() == 0)
					local.AD_APPIDENTIFIER = local.APPIDENTIFIER;

				// Posts the region code ("j" for Japan, "e" otherwise) and the app identifier, and
				// handles the response in SUCCESS and FAIL below.
				Game.postDataUtilityMake(global, new Game.PostDataUtility(
						"adServerDataLoad.php") {
					// adServerDataLoad
					@Override
					public void SUCCESS() {
						// Parsing and banner restarts run on the UI thread; cntAdLoadFailedCounter
						// is reset so every banner starts fresh with the new weights.
						global.activity.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								Trace.log("adTrace", "アドデータ取得 成功 " + pd.data);
								getDataInAdServer(pd.data);
								for (BannerControllerNormal banner : bannerList
										.values()) {
									banner.cntAdLoadFailedCounter = 0;
									banner.startAdsense();
								}
								cntServerLoadCount = 1;
								isDoGetAdServerData = false;
							}
						});
					}

					@Override
					public void FAIL() {
						Trace.log("adTrace", "アドデータ取得 敗 " + pd.data);
						// On failure the current map values stay, but getDataInAdServer still
						// reapplies "used", "jishaAd" and "review" and reruns
						// adServerDataMapCheck.
						getDataInAdServer(null);
						isDoGetAdServerData = false;

						// 一定時間後に再取得
						new Handler().postDelayed(new Runnable() {
							// Runs 100 seconds after a failure, and only while the app is active.
							// cntServerLoadCount starts at 1, so the first retry decrements it to
							// 0 and proceeds, and the next failure takes it to -1 and stops
							// retrying until a success resets it.
							@Override
							public void run() {
								if (global.isActive == true) {
									if (--cntServerLoadCount >= 0) {
										getAdServerData();
									}
								}
							}
						}, 100 * 1000);
					}
				}).set("local", Global.isLocation_Japan ? "j" : "e")
						.set("appName", local.AD_APPIDENTIFIER).post();

			}
		}

	}

	/**
	 * The response is a flat "~"-delimited list of key, value, key, value. For example
	 * "adMob~30~nend~20" sets adMob to 30 and nend to 20, and keys the server omits keep their
	 * previous values.
	 */
	void getDataInAdServer(final String response) {
		HttpMessegeGet phpData = new HttpMessegeGet(response);
		// Parsing stops at the first missing key or at a value that is not an integer; pairs read
		// before that point are kept.
		while (true) {
			String res = phpData.getString_onDelimiter("~");
			if (res == null)
				break;
			try {
				adServerDataMap.put(res,
						Integer.parseInt(phpData.getString_onDelimiter("~")));
			}
			catch (NumberFormatException e) {
				break;
			}
		}

		// Any "used" value other than 1, 2 or 3, including 0, turns off the isAdUse field that
		// isAdBannerUse checks.
		this.isAdUse = true;
		if (adServerDataMapGet("used") != 1
				&& adServerDataMapGet("used") != 2
				&& adServerDataMapGet("used") != 3)
			this.isAdUse = false;

		// Runs after the merge so that server weights cannot enable a network whose key is missing
		// or whose SDK level is too low.
		adServerDataMapCheck();

		// A missing "jishaAd" key gives 0, since adServerDataMapGet returns 0 for absent keys.
		selvevikAdInterval = adServerDataMapGet("jishaAd");
		isAllowReviewForReword=true;
		if(adServerDataMapGet("review") == -1)
			isAllowReviewForReword=false;
	}

	/**
	 * Applied after defaults and after every server merge; it only ever lowers weights to 0,
	 * except for the "_wallADFURI" override below.
	 */
	private void adServerDataMapCheck() {
		// A server-sent "_wallADFURI" value replaces "wallADFURI" before the SDK-level and key
		// checks, so those checks can still zero it.
		if (adServerDataMap.containsKey("_wallADFURI") == true)
			adServerDataMap.put("wallADFURI",adServerDataMap.get("_wallADFURI"));

		// Networks are zeroed by Android API level: below 9 the AdMob and AMoAd entries, below 10
		// also the Adfurikun and iMobile entries.
		if (global.androidSDKVer < 9) {
			adServerDataMap.put("adMob", 0);
			adServerDataMap.put("cutADMOB", 0);
			adServerDataMap.put("wallAMOAD", 0);
		}

		if (global.androidSDKVer < 10) {
			adServerDataMap.put("cutADFURI", 0);
			adServerDataMap.put("endADFURI", 0);
			adServerDataMap.put("wallADFURI", 0);
			adServerDataMap.put("adfuri", 0);
			adServerDataMap.put("iMobile", 0);
			adServerDataMap.put("wallIMOBILE", 0);
		}

		if (local.NEND_KEY.length() == 0)
			adServerDataMap.put("nend", 0);
		if (local.NEND250_KEY.length() == 0)
			adServerDataMap.put("nend250", 0);
		if (local.IMOBILE_SID.length() == 0)
			adServerDataMap.put("iMobile", 0);
		if (local.IMOBILE_WALL_ID.length() == 0)
			adServerDataMap.put("wallIMOBILE", 0);
		if (local.IMOBILE_CUT_ID.length() == 0)
			adServerDataMap.put("cutIMOBILE", 0);
		if (local.ASTRISK_ID.length() == 0)
			adServerDataMap.put("iconAST", 0);

		// Amazon builds check only the Amazon banner key, because init starts none of the other
		// Adfurikun formats there.
		if (local.isAmazon==true) {// Amazon版
			if (local.ADFURI_KEY_AMAZON.length() == 0) {
				adServerDataMap.put("adfuri", 0);
			}
		} else {
			if (local.ADFURI_KEY[0].length() == 0)
				adServerDataMap.put("adfuri", 0);
			if (local.ADFURI_INTERS_KEY.length() == 0) {
				adServerDataMap.put("cutADFURI", 0);
				adServerDataMap.put("endADFURI", 0);
			}
			if (local.ADFURI_WALL_KEY.length() == 0)
				adServerDataMap.put("wallADFURI", 0);
			if (local.ADFURI_RECT_KEY[0].length() == 0)
				adServerDataMap.put("adfuri250", 0);
		}
		if (local.DIRECTTAP_ID.length() == 0) {
			adServerDataMap.put("cutDTAP", 0);
			adServerDataMap.put("iconDTAP", 0);
		}
		if (local.Chartboost_ID.length() == 0) {
			adServerDataMap.put("cutCBOOST", 0);
			adServerDataMap.put("wallCBOOST", 0);
		}
	}

	/**
	 * Returns 0 for absent keys, so unknown networks and unset settings both read as "off".
	 */
	int adServerDataMapGet(String name) {
		if (adServerDataMap.containsKey(name) == true)
			return adServerDataMap.get(name);
		else
			return 0;
	}

	/**
	 * Picks one name by weight. once is the pool: when it is empty it is filled with every name in
	 * adList whose weight is above 0. Each name is then tested against the weight still left: with
	 * adMob 50 and nend 30, all is 80, so adMob wins when random(80) is below 50; otherwise all
	 * drops to 30 and nend is tested with random(30) below 30.
	 */
	String getAdName(String[] adList, ArrayList<String> once) {
		int i, all;
		// A non-empty once is used as it is, so a caller reusing one list draws without
		// replacement across calls.
		if (once.size() == 0) {
			for (i = 0; i < adList.length; i++)
				if (adServerDataMapGet(adList[i]) > 0)
					once.add(adList[i]);
		}

		all = 0;
		for (String name : once) {
			all += adServerDataMapGet(name);
			Trace.log("adTrace", "ad抽出:" + name, " 確率:" + adServerDataMapGet(name),
					" 全確率:" + all);
		}
		for (String name : once) {
			int res = adServerDataMapGet(name);
			Trace.log("adTrace", "ad選択:" + name, " 確率:" + res, " 全確率:" + all);

			// all > 0 keeps random from being called with 0 when every remaining weight is 0.
			if (all > 0 && res > 0 && global.util.random(all) < res) {
				// The winner leaves the pool so a retry in showCutinAd cannot draw it again; the
				// immediate return keeps the for-each from continuing after the removal.
				once.remove(name);
				return name;
			}
			all -= res;
		}
		// Reached when no name won; the pool is emptied so the next call with this list refills it
		// from adList.
		once.clear();
		return null;
	}

	/**
	 * Checks only whether any wall network has a non-zero weight, not whether its ad is loaded.
	 */
	public boolean isShowWallAd() {
		if (global.local.isAmazon==false) {
			for (int i = 0; i < wallAdList.length; i++) {
				// 抽選結果が0以外なら
				if (adServerDataMapGet(wallAdList[i]) != 0)
					return true;
			}
		}
		return false;
	}

	public void showWallAd2() {
		showWallAd();
	}

	/**
	 * Draws one wall network from a fresh pool, so every network with a positive weight is
	 * eligible on each call. The chosen ad is opened on the UI thread.
	 */
	public void showWallAd() {
		if (global.local.isAmazon==false) {
			final String name = getAdName(wallAdList, new ArrayList<String>());
			Trace.log("adTrace", "showWallAd",name);
			if (name != null) {
				global.activity.runOnUiThread(new Runnable() {
					public void run() {
						isOpenWallAd = true;
						if (name.equals("wallAMOAD") == true) {
							Intent intent = new Intent(global.activity,AMoAdSdkWallActivity.class);
							global.activity.startActivity(intent);
						} else if (name.equals("wallADFURI") == true) {
							AdfurikunWallAd.showWallAd(global.activity, null);// main thread
						} else if (name.equals("wallIMOBILE") == true) {
							showImobileWall();
						} else if (name.equals("PRadmob") == true) {
							// If no AdMob interstitial is loaded, nothing is shown, but
							// isOpenWallAd is already true, so the next onResume still counts a
							// wall return.
							if(isAdmobInterstitialAdLoaded()){
								admobInterstitial.show();
								loadAdmobInterstitialAd();
							}
						} else if (name.equals("wallCBOOST") == true) {
							Chartboost.showMoreApps("Home Screen");
						}
					}
				});
			}
		}
	}

	/**
	 * Hides icons and stops every banner while the iMobile wall is up; the listener undoes this on
	 * close or failure.
	 */
	void showImobileWall() {
		Trace.log("adTrace", "showImobileWall");

		this.hideAdIcon();
		for (BannerControllerNormal banner : bannerList.values()) {
			banner.onStop();
		}
		// Marks the iMobile wall so that onResume leaves the wall count to onAdCloseCompleted.
		isOpenImobileWallAd = true;
		// The listener is set before showAd, so close and failure events from this showing reach
		// it.
		ImobileSdkAd.setImobileSdkAdListener(local.IMOBILE_WALL_ID,
				new ImobileSdkAdListener() {
					@Override
					public void onAdCloseCompleted() {
						Trace.log("adTrace", "IMOBAWALL CLOSE");

						// Only a normal close counts toward CUTinWALL; the failure path below
						// restores banners and icons without a cut-in.
						isOpenImobileWallAd = false;
						isOpenWallAd = false;
						startAllBanner();
						showAdIcon();
						showCutinAdinWall();
					}

					@Override
					public void onAdCliclkCompleted() {
						Trace.log("adTrace", "IMOBAWALL Cliclk");
					}

					@Override
					public void onAdReadyCompleted() {
						Trace.log("adTrace", "IMOBAWALL Ready");
					}

					@Override
					public void onAdShowCompleted() {
						Trace.log("adTrace", "IMOBAWALL Show");
					}

					@Override
					public void onFailed(FailNotificationReason reason) {
						Trace.log("adTrace", "IMOBAWALL FAIL! " + reason);
						isOpenImobileWallAd = false;
						isOpenWallAd = false;
						startAllBanner();
						showAdIcon();
					}
				});
		ImobileSdkAd.showAd(global.activity, local.IMOBILE_WALL_ID);
	}

	/**
	 * Sends the user ID and app data version to Tapjoy at most once per run, and only when a
	 * Tapjoy key is set.
	 */
	public void sendTapJoyUserID(){
		if (isSendTapJoyUserID == false) {
			if (local.TAPJOY_KEY.length() > 0) {
				System.out.println("sendTapJoyUserID "+ global.uuid);
				isSendTapJoyUserID=true;
				Tapjoy.setUserID(global.uuid);
				Tapjoy.setAppDataVersion(global.versionNo);
			}
		}
	}
	/**
	 * True only when Tapjoy is configured, the placement exists, and it reports content both
	 * available and ready.
	 */
	public boolean isTapJoyAvailable(){
		return 		(isTapJoyNG==false)&&(tapJoyWall != null) 
				&& (tapJoyWall.isContentAvailable() == true) &&
				(tapJoyWall.isContentReady() == true); 
	}
	/**
	 * When the placement is not ready it requests content instead of showing, so a later call can
	 * succeed.
	 */
	public void showTapJoyWall() {
		if (isTapJoyNG == false) {
			if (tapJoyWall != null) {
				// 表示できなければコンテンツを再リクエスト
				if(isTapJoyAvailable()==true) {
					Trace.log("adTrace","OK");
			    	global.activity.runOnUiThread(new Runnable() {
						public void run() {				
			    			tapJoyWall.showContent();}});
			    } else {
					Trace.log("adTrace","NO tapJoyWall");
					tapJoyWall.requestContent();
			    }
			}
		}
	}
	/**
	 * The balance reaches the game through global.game.onGetAdPoint, and a failed request is
	 * retried at once by calling this method again.
	 */
	public void getTapJoyPoint() {
		Trace.log("adTrace", "getTapJoyPoint "+isTapJoyNG);
		if ((local.TAPJOY_KEY.length() != 0) && (isTapJoyNG == false)) {
			Trace.log("adTrace", "getCurrencyBalance");
			Tapjoy.getCurrencyBalance(new TJGetCurrencyBalanceListener() {
				public void onGetCurrencyBalanceResponse(String currencyName, int balance) {
					Trace.log("adTrace", "getCurrencyBalance returned  :" + balance);
					global.game.onGetAdPoint(balance);
				}
				public void onGetCurrencyBalanceResponseFailure(String error) {
					Trace.log("adTrace", "Tapjoy","getCurrencyBalance error: " + error);
					getTapJoyPoint();
				}
			});
		}
	}
	/**
	 * After a successful award the balance is fetched again, so the game sees the new total
	 * through onGetAdPoint.
	 */
	public void presentTapJoyPoint(int num) {
		Tapjoy.awardCurrency(num, new TJAwardCurrencyListener() {
			@Override
			public void onAwardCurrencyResponse(String currencyName, int balance) {
				Trace.log("adTrace", "awardCurrency returned :" + balance);
				getTapJoyPoint();
			}
	
			@Override
			public void onAwardCurrencyResponseFailure(String error) {
				Trace.log("adTrace", "Tapjoy", "awardCurrency error: " + error);
			}
		});
	}
	/**
	 * Spending only logs the new balance; the game is not sent an updated point total from here.
	 */
	public void useTapJoyPoint(int num) {
		Tapjoy.spendCurrency(num, new TJSpendCurrencyListener() {
			@Override
			public void onSpendCurrencyResponse(String currencyName, int balance) {
				Trace.log("adTrace", "spendCurrency returned :" + balance);
			}
			@Override
			public void onSpendCurrencyResponseFailure(String error) {
				Trace.log("adTrace", "Tapjoy", "spendCurrency error: " + error);
			}
		});
	}
	public void getDeviceAdID() {
	}

	/**
	 * With CUTinWALL at 3, every third wall return shows a cut-in; a setting of 0 turns this
	 * trigger off.
	 */
	private void showCutinAdinWall() {
		int res = adServerDataMapGet("CUTinWALL");
		if (res != 0) {
			if (++countCutinWall >= res) {
				showCutinAd();
				countCutinWall = 0;
			}
		}
	}

	/**
	 * Skipped while an alert is open. Returns true only when a cut-in name was chosen.
	 */
	public boolean showCutinAdinBack() {
		boolean isDo = false;
		if (isAlertOpen()==false) {
			int res = adServerDataMapGet("CUTinBACK");
			if (res != 0) {
				// Elapsed milliseconds must reach CUTinBACK * 3600; a value of 5 needs 18000 ms.
				// The clock resets before the cut-in is attempted, so a draw that finds nothing
				// still waits a full interval.
				if (System.currentTimeMillis() - timeCutinBack >= res* 60 * 60) {
					Trace.log("adTrace", "showCutinAdinBack");
					timeCutinBack = System.currentTimeMillis();
					isDo = showCutinAd();
				}
			}
		}
		return isDo;
	}

	/**
	 * The counter resets before the cut-in, so with CUTinGAME at 5 the 5th, 10th and later calls
	 * try one. The return value tells the caller whether a cut-in name was chosen.
	 */
	public boolean showCutinAdinGame() {
		boolean isDo = false;
		int res = adServerDataMapGet("CUTinGAME");
		Trace.log("adTrace", "countCutinGame " + countCutinGame + " " + res);
		if (res != 0) {
			if (++countCutinGame >= res) {
				countCutinGame = 0;
				isDo = showCutinAd();
			}
		}
		return isDo;
	}

	/**
	 * Works like showCutinAdinGame but uses CUTinRANK and countCutinRank, and returns nothing.
	 */
	public void showCutinAdinRank() {
		int res = adServerDataMapGet("CUTinRANK");
		Trace.log("adTrace", "showCutinAdinRank " + countCutinRank + " " + res);
		if (res != 0) {
			if (++countCutinRank >= res) {
				showCutinAd();
				countCutinRank = 0;
			}
		}
	}

	/**
	 * Draws cut-in networks from a shared pool until one is usable, then opens it on the UI
	 * thread. Amazon builds, paused or stopped ads, purchases and "used" = 0 all return false
	 * without drawing.
	 */
	public boolean showCutinAd() {
		boolean isAdOpen = false;
		if (global.local.isAmazon==false && isUseAd() == true) {
			String _name;
			// One pool for the whole loop, so each unusable network is drawn at most once per
			// call.
			ArrayList<String> once = new ArrayList<String>();
			do {
				_name = getAdName(cutAdList, once);
				Trace.log("adTrace", "showCutinAd1  " + _name + "  " + once.size());
				if (_name == null)
					break;

				// 読み込み未完了の広告は抽選し直す
				if (_name.equals("cutADFURI") == true
						&& !((adfuriInterVideoAd != null && adfuriInterVideoAd.isPrepared()) || AdfurikunIntersAd.isLoadFinished(0))) {
					// cutADFURI is skipped when neither its video nor interstitial slot 0 is
					// ready. The loop still ends if the pool is now empty, in which case _name
					// keeps "cutADFURI".
					continue;
				}
				// Any network other than cutCBOOST is taken as it is; cutCBOOST is taken only when
				// an interstitial is cached, otherwise one is requested and the draw continues.
				if (_name.equals("cutCBOOST") == false || Chartboost.hasInterstitial("Home Screen") == true) {
					break;
				}
				Chartboost.cacheInterstitial("Home Screen");

			} while (once.size() > 0);
			Trace.log("adTrace", "showCutinAd2  " + _name);
			// When the filtered loop found nothing, one more draw is made from a fresh pool
			// without readiness checks.
			if (_name == null)
				_name  = getAdName(cutAdList, new ArrayList<String>());
			Trace.log("adTrace", "showCutinAd3  " + _name);

			if (_name != null) {
				// iMobile spots are restarted before showing because onPause stops them all; this
				// runs only on API 10 and above, like every other iMobile lifecycle call here.
				if (_name.equals("cutIMOBILE") == true) {
					if (global.androidSDKVer >= 10) {
						ImobileSdkAd.startAll();
					}
				}
				// From here on isAdOpen becomes true once a name is chosen; it is set before the
				// UI runnable runs, so it means a network was picked, not that an ad appeared.
				final String name=_name;
				global.activity.runOnUiThread(new Runnable() {
					public void run() {
						// The video interstitial is preferred, and the static interstitial in slot
						// 0 is the fallback.
						if (name.equals("cutADFURI") == true && adfuriInterVideoAd != null && adfuriInterVideoAd.isPrepared() == true) {
							adfuriInterVideoAd.play();
						}
						else if (name.equals("cutADFURI") == true && AdfurikunIntersAd.isLoadFinished(0) == true) {
							AdfurikunIntersAd.showIntersAd(global.activity,0, null);
						}else if (name.equals("cutADMOB") == true && isAdmobInterstitialAdLoaded()) {
									admobInterstitial.show();
									loadAdmobInterstitialAd();
						} else if (name.equals("cutDTAP") == true) {
							new DirectTap.FullScreen(global.activity).show();
						} else if (name.equals("cutIMOBILE") == true) {
							ImobileSdkAd.setImobileSdkAdListener(local.IMOBILE_CUT_ID, new ImobileSdkAdListener() {
								@Override
								public void onAdCloseCompleted() {
									Trace.log("adTrace", "onAdCloseCompleted");
								}
								@Override
								public void onAdCliclkCompleted() {
								}
								@Override
								public void onAdReadyCompleted() {
								}
								@Override
								public void onAdShowCompleted() {
								}
								@Override
								public void onFailed(FailNotificationReason reason) {
									Trace.log("adTrace", "reason", reason);
								}
							});
							ImobileSdkAd.showAd(global.activity,local.IMOBILE_CUT_ID);
						} else if (name.equals("cutCBOOST") == true)
							if (Chartboost.hasInterstitial("Home Screen") == true)
								Chartboost.showInterstitial("Home Screen");
							else
								Chartboost.cacheInterstitial("Home Screen"); // 再度cache
					}
				});
				// main thread
				isAdOpen = true;
			}
		}
		return isAdOpen;
	}

	/**
	 * Asking also starts a reload when the ad is not loaded, so the next check may find one ready.
	 */
	private boolean isAdmobInterstitialAdLoaded() {
		boolean isLoad;

		if (admobInterstitial != null) {
			isLoad = admobInterstitial.isLoaded();
			if (isLoad == false)
				loadAdmobInterstitialAd();
			Trace.log("adTrace", "isAdmobInterstitialAdLoaded " + isLoad);
		} else {
			Trace.log("adTrace", "isAdmobInterstitialAdLoaded null");
			isLoad = false;
		}

		return isLoad;
	}

	/**
	 * The InterstitialAd is built once, with the controller listener; each call issues a new
	 * request. Debug builds add test devices to the request.
	 */
	private void loadAdmobInterstitialAd() {
		global.activity.runOnUiThread(new Runnable() {
			public void run() {
				if (admobInterstitial == null) {
					admobInterstitial = new InterstitialAd(global.activity);
					admobInterstitial
							.setAdUnitId(local.NEW_ADMOB_AD_UNIT_INTERS_ID);
					admobInterstitial.setAdListener(listener);
				}
				AdRequest adRequest = new AdRequest.Builder().build();
				if (Local.isDebug == true) {
					adRequest = new AdRequest.Builder()
							.addTestDevice(
									AdRequest.DEVICE_ID_EMULATOR)
							.addTestDevice("56A992FA5D12D8989DD10DED65EF9014")
							.addTestDevice("9AC9E6924AF601F31C81D9B5C4361469")
							.build();
				}
				admobInterstitial.loadAd(adRequest);
				Trace.log("adTrace", "loadAdmobInterstitialAd "+local.NEW_ADMOB_AD_UNIT_INTERS_ID +" listner:"+admobInterstitial.getAdListener());
			}
		});
	}

	//////////////////////////////////////////////////////////////////
	// pos＝{{x,y,width,height},{x,y,width,height}}
	// offset:番号（0から0-99）
	public int setAdIcon(final float[][] pos, final int iconCount) {
		// The zero-filled aPos means no slide-in animation, and offset 0 places the icons in slots
		// 0 upward.
		float[][] aPos = new float[iconCount][2];
		return setAdIcon(pos, aPos, iconCount, 0);
	}

	/**
	 * Places iconCount icons of one drawn icon network at pos, where each row is x, y, width and
	 * height in game units. A non-zero aPos row makes that icon slide in from pos plus aPos.
	 * Returns 0 only when icons are disabled; otherwise iconCount, even though the work runs later
	 * on the UI thread.
	 */
	public int setAdIcon(final float[][] pos,final float[][] aPos,final int iconCount,final int offset) {
		try {
			if (isShowAdIcon() == false)
				return 0;
			global.activity.runOnUiThread(new Runnable() {
				@SuppressLint("NewApi")
				@Override
				public void run() {
					// Debug builds always use iconDTAP; otherwise one icon network is drawn per
					// call, so all icons of a call share a type.
					final String _name = Local.isDebug?"iconDTAP":getAdName(iconAdList,new ArrayList<String>());
					Trace.log("adTrace", "adIconName", _name);

					if (_name != null) {
						int iconType = 0;
						// kijyun is the base size at which the ad view is laid out before being
						// scaled to pos. It defaults to the first icon's width, and each network
						// sets its own value.
						float kijyun = pos[0][2];
						int yPlus = 0;
						
						// A drawn network whose ID is missing falls to the final else and places
						// nothing.
						if (_name.equals("iconAST") == true && local.ASTRISK_ID.length() > 0) {
							if(astriskIconLoader==null){
								astriskIconLoader = new IconLoader<Integer>(local.ASTRISK_ID, global.activity);
								astriskIconLoader.setRefreshInterval(20);
							}
							kijyun = 70;
							yPlus = 2;
							iconType = ICON_AST;
						} else if (_name.equals("iconIMOBILE") == true && local.IMOBILE_ICON_ID.length() > 0) {
							kijyun = 70;
							yPlus = 2;
							iconType = ICON_IMOBILE;
						} else if (_name.equals("iconDTAP") == true && local.DIRECTTAP_ID.length() > 0) {
							iconType = ICON_DTAP;
						} 
						else if (_name.equals("iconADFURI") == true && local.ADFURI_ICON_KEY.length() > 0) {
							kijyun = 75;
							yPlus = 2;
							iconType = ICON_ADFURI;
						} else
							return; 
						Trace.log("adTrace","global.g.i_to_a_scale",global.g.i_to_a_scale,global.android_dip);
						// Converts the base size by the ratio of the game scale to the display
						// density before it is multiplied by i_to_a_scale below.
						kijyun=kijyun/(global.g.i_to_a_scale/global.android_dip);
						// At most 100 icons per call, because the slot is only the low two digits
						// of the map key.
						for (int i = 0; i < iconCount && i < 100; i++) {
							// For example, with ICON_ADFURI, offset 10 and i 2 the key is 412.
							int No = offset + i + iconType * 100;
							FrameLayout fl = adIconMap.get(No);
							// An attached layout means this slot is already on screen and is left
							// as it is; only new or detached slots are built or reattached.
							if (fl == null ||  fl.getParent() == null) {
								View iconView = null;
								// A detached layout's old ad view is taken out for reuse, so a
								// reshown icon keeps its loaded ad.
								if (fl != null && fl.getChildCount() != 0) {
									iconView = fl.getChildAt(0);
									fl.removeAllViews();
								}

								// iMobile icons are not reused; their holder is emptied and a new
								// one is requested.
								if (iconType == ICON_IMOBILE && iconView != null) {// iMobile
									((FrameLayout) iconView).removeAllViews();
									iconView = null;
								}
								Trace.log("adTrace", "fl", fl, iconView);
								// A new ad view is built when the slot has no layout yet or its
								// old view was discarded.
								if (fl == null || iconView == null) {
									if (fl == null) {
										fl = new FrameLayout(global.activity);
										fl.setBackgroundColor(Color.BLACK);
									}
									if (iconType == ICON_AST) {
										IconCell view =new IconCell(global.activity,null);
										view.addToIconLoader(astriskIconLoader);
										view.setTitleColor(Color.argb(0xff,0xff,0xb9,0x00));
										view.setTitleShadowColor(Color.argb(0xff,0,0,0));
										iconView = view;
									}
									else if (iconType == ICON_IMOBILE) { // ICON_IMOBILE												
										Trace.log("adTrace", "iconIMOBILE");
										iconView  = new FrameLayout(global.activity);
										ImobileIconParams iconParams = new ImobileIconParams();
										iconParams.setIconNumber(1);
										iconParams.setIconSize((int) (0.9f * kijyun));
										iconParams.setIconTitleFontColor("#FFAA00");
										iconParams.setIconTitleShadowEnable(true);
										ImobileSdkAd.showAd(global.activity, local.IMOBILE_ICON_ID,(FrameLayout) iconView, iconParams);
										// From API 11 on, the holder layout is switched to
										// software rendering for the iMobile icon.
										if (global.androidSDKVer >= 11) {
											// hardwareAccelerationをoffにしておく
											fl.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
										}
									}
									else if (iconType == ICON_DTAP) {
										Trace.log("adTrace", "new DirectTap");
										iconView = new DirectTap.Icon(global.activity)
												.setIconSize( (int)pos[i][2])
												.setLoadOnCreate(false)
												.setRefreshTimeInterval(10 * 1000)
												.setReleaseOnDetached(false)
												.build();
									}
									else if (iconType == ICON_ADFURI) {
										AdfurikunLayout adfuriView = new AdfurikunLayout(global.activity);
										adfuriView.setAdfurikunAppKey(local.ADFURI_ICON_KEY);
										adfuriView.setTransitionType(-2);
										adfuriView.startRotateAd();
										adfuriView.onResume();
										iconView = adfuriView;
									}
								}
									
								// The holder is sized to pos times i_to_a_scale, plus 1 pixel.
								fl.setLayoutParams(new FrameLayout.LayoutParams(
											(int)(1+pos[i][2]*global.g.i_to_a_scale), (int)(1+pos[i][3]*global.g.i_to_a_scale)));
								
									// Clears the holder so that the ad view and its touch overlay
									// are added once.
									fl.removeAllViews();
									
									boolean isPrevAnima = false;
									// A slot still sliding out from _deleteAdIcon has its animator
									// cancelled, and the slide-in then starts from the current
									// position.
									if (adIconAnimatorMap.containsKey(No) == true) {
										adIconAnimatorMap.get(No).cancel();
										adIconAnimatorMap.remove(No);
										isPrevAnima = true;
									}
									float sX = (pos[i][0]+Global.gapRetina4X)*global.g.i_to_a_scale;
									float sY = (pos[i][1]+Global.gapRetina4Y)*global.g.i_to_a_scale;
									// An aPos row of 0,0 places the icon directly; any other value
									// animates translation from the offset position to the target
									// over 600 ms.
									if (aPos[i][0] == 0 && aPos[i][1] == 0){
										fl.setX(sX);
										fl.setY(sY);
									}
									else{
										float sX2 = sX + aPos[i][0]*global.g.i_to_a_scale;
										float sY2 = sY + aPos[i][1]*global.g.i_to_a_scale;
										if(isPrevAnima==true){
											sX2=fl.getX();
											sY2=fl.getY();
										}
										PropertyValuesHolder[] pvah = new PropertyValuesHolder[2];
										pvah[0] = PropertyValuesHolder.ofFloat( "translationX", sX2, sX);
										pvah[1] = PropertyValuesHolder.ofFloat( "translationY", sY2, sY);
										ObjectAnimator oa = ObjectAnimator.ofPropertyValuesHolder(fl, pvah).setDuration(600);
										oa.start();
									}
									
									
								// The ad view is laid out at the base size and scaled by pos over
								// kijyun around its centre, then shifted back by half the size
								// difference. With kijyun 70 and width 35 the scale is 0.5, the
								// shift is -17.5 units, and the visible 35 units line up with the
								// holder's left edge; yPlus moves some networks down by 2 units.
								if (iconView != null) {
									fl.addView(iconView,new LinearLayout.LayoutParams(
										(int)(global.g.i_to_a_scale*kijyun), 
										(int)(global.g.i_to_a_scale*kijyun)));
									// 基準サイズの広告を指定サイズに縮小
									iconView.setScaleX(pos[i][2]/kijyun);
									iconView.setScaleY(pos[i][3]/kijyun);
									iconView.setX((-(kijyun / 2f - pos[i][2] / 2f))	*	global.g.i_to_a_scale);
									iconView.setY((-(kijyun / 2f - pos[i][3] / 2f) + yPlus) * global.g.i_to_a_scale);
									
									// onClick
									fl.addView( new touchView(global, "ad",
											"[a]"+ global.local.appliNameJP,_name+ "_" + (No % 100)),
													new LinearLayout.LayoutParams(
													(int) (pos[i][2] * global.g.i_to_a_scale),
													(int) (pos[i][3] * global.g.i_to_a_scale)));
								}
								
								// 追加
								adIconMap.put(No, fl);
								// The holder is attached to the shared game layout, and the map
								// keeps it for reuse after deletion.
								global.fLayout.addView(fl);
							}
								
						}
							
						// Starts the icon loaders and makes every stored icon visible, including
						// ones placed earlier.
						showAdIcon();
						// DirectTap icons are built with loading on create turned off, so loading
						// is triggered here after they are attached.
						if (iconType == ICON_DTAP)
							DirectTap.Icon.load(global.activity);
					}
				}
			});
		} catch (IllegalArgumentException e) {}
		return iconCount;
	}

	/**
	 * Detaches every icon in slots 0 to 9 of any type, releasing DirectTap views and stopping
	 * Adfurikun rotation; slots 10 and above are left alone. Must run on the main thread.
	 */
	private void _deleteAdIcon() {// main thread
		Trace.log("adTrace", "_deleteAdIcon");
		this.hideAdIcon();
		// The layouts stay in adIconMap, so a later setAdIcon reattaches them.
		for (Integer i : adIconMap.keySet()) {
			if (i % 100 < 10) {
				FrameLayout v = adIconMap.get(i);
				if (v.getChildAt(0) != null) {
					if (i / 100 == ICON_DTAP) {
						DirectTapIcon view = (DirectTapIcon) v.getChildAt(0);
						view.release();
					    v.removeAllViews();
					}
					else if (i / 100 == ICON_ADFURI) {
						AdfurikunLayout view = (AdfurikunLayout) v.getChildAt(0);
						view.nextAd();
						view.stopRotateAd();
					}
				}
				FrameLayout p = (FrameLayout) v.getParent();
				if (p != null)
					p.removeView(v);
			}
		}
	}

	/**
	 * An iconCount of 0 removes slots 0 to 9 at once. Otherwise the slots from offset to offset +
	 * iconCount - 1 slide by their aPos row over 600 ms and are detached when the slide ends.
	 */
	private void _deleteAdIcon(final float[][] aPos, final int iconCount,final int offset) {// main thread
		if (iconCount == 0) {
			_deleteAdIcon();
		} else {//アニメあり 
			for (final Integer i : adIconMap.keySet()) {
				Trace.log("adTrace", "_deleteAdIcon_loop",i," iconNum:" + iconCount," offset:" + offset);
				// For example offset 10 and iconCount 3 selects slots 10, 11 and 12 of every icon
				// type, each read from aPos rows 0 to 2.
				if (i % 100 >= offset && i % 100 < iconCount + offset) {
					final FrameLayout v = adIconMap.get(i);
					if (v.getParent() != null) {
						float x = aPos[i % 100 - offset][0]* global.g.i_to_a_scale;
						float y = aPos[i % 100 - offset][1]* global.g.i_to_a_scale;
						PropertyValuesHolder[] pvah = new PropertyValuesHolder[2];
						pvah[0] = PropertyValuesHolder.ofFloat("translationX",v.getX(), v.getX() + x);
						pvah[1] = PropertyValuesHolder.ofFloat("translationY",v.getY(), v.getY() + y);
						ObjectAnimator o = ObjectAnimator.ofPropertyValuesHolder(v, pvah).setDuration(600);
						// Stored so that setAdIcon can cancel the slide if the same slot is placed
						// again before it ends.
						adIconAnimatorMap.put(i, o);
						o.addListener(new Animator.AnimatorListener() {
							@Override
							public void onAnimationStart(Animator animation) {}
							@Override
							public void onAnimationEnd(Animator animation) {
								if (v.getChildAt(0) != null) {
									if (i / 100 == ICON_DTAP) {
										DirectTapIcon view = (DirectTapIcon) v.getChildAt(0);
										view.release();
									    v.removeAllViews();
									}
									else if (i / 100 == ICON_ADFURI) {
										AdfurikunLayout view = (AdfurikunLayout) v.getChildAt(0);
										view.nextAd();
										view.stopRotateAd();
									}
								}

									FrameLayout p = (FrameLayout) v.getParent();
									if (p != null)
										p.removeView(v);
								
								{
									// After each removal, the shared icon loaders are stopped only
									// if no icon remains both visible and attached.
									boolean isOtherAdIconHide = true;
									for(Integer i2:adIconMap.keySet()){
										if(adIconMap.get(i2).getVisibility()==View.VISIBLE && adIconMap.get(i2).getParent()!=null)
											isOtherAdIconHide=false;//表示中のアイコンあり
									}
									if (isOtherAdIconHide == true) {
										Trace.log("adTrace", "全てのアイコン広告が不要");
										if(astriskIconLoader!=null)
											astriskIconLoader.stopLoading();
										if (local.IMOBILE_ICON_ID.length() > 0) {
												if (adServerDataMapGet("iconIMOBILE") > 0)
													ImobileSdkAd.stop(local.IMOBILE_ICON_ID);
										}
									}
								}
								
							}
							@Override
							public void onAnimationCancel(Animator animation) {}
							@Override
							public void onAnimationRepeat(Animator animation) {}
						});
						o.start();
					}
	
				}
			}
		}
	}

	/**
	 * Removes slots 0 to 9 without animation, on the UI thread.
	 */
	public void deleteAdIcon() {
		deleteAdIcon(null, 0, 0);
	}

	public void deleteAdIcon(final float[][] aPos, final int iconCount,final int offset) {
		global.activity.runOnUiThread(new Runnable() {
			public void run() {
				_deleteAdIcon(aPos, iconCount, offset);
			}
		});

	}

	/**
	 * True when any icon network has a non-zero weight and ads are allowed; it does not check
	 * whether an icon ad is loaded.
	 */
	public boolean isShowAdIcon() {
		if (global.local.isAmazon==false && isUseAd() == true && isStopAdIcon == false) {
			for (int i = 0; i < iconAdList.length; i++) {
				// 抽選結果が0以外なら
				if (adServerDataMapGet(iconAdList[i]) != 0)
					return true;
			}
		}
		return false;
	}

	/**
	 * Restarts shared loaders and makes every stored layout visible. Visibility only matters for
	 * attached layouts, so detached ones stay off screen.
	 */
	public void showAdIcon() {
		if (isShowAdIcon() == true) {
			Trace.log("adTrace","showAdIcon()");
			global.activity.runOnUiThread(new Runnable() {
				public void run() {
					if (astriskIconLoader != null)
						astriskIconLoader.startLoading();
					if (local.IMOBILE_ICON_ID.length() > 0) {
							if (adServerDataMapGet("iconIMOBILE") > 0)
								ImobileSdkAd.start(local.IMOBILE_ICON_ID);
					}
					for (Integer i : adIconMap.keySet()) {
						FrameLayout v = adIconMap.get(i);
						v.setVisibility(View.VISIBLE);
						if (v.getChildAt(0) != null) {
							if (i / 100 == ICON_ADFURI) {
								AdfurikunLayout view = (AdfurikunLayout) v
										.getChildAt(0);
								view.restartRotateAd();
							}
						}
					}
				}
			});
		}
	}

	/**
	 * Hides slots 0 to 9 and stops Adfurikun rotation there. Slots 10 and above keep showing, and
	 * while any of them is visible and attached the shared loaders keep running.
	 */
	public void hideAdIcon() {
		Trace.log("adTrace", "hideAdIcon");
		global.activity.runOnUiThread(new Runnable() {
			public void run() {
				boolean isOtherAdIconHide = true;
				for (Integer i : adIconMap.keySet()) {
					FrameLayout v = adIconMap.get(i);
					if (i % 100 >= 10) {
						// 番号10以上のアイコンが表示中か調べる
						if (v.getVisibility() == View.VISIBLE && v.getParent()!=null) {
							isOtherAdIconHide = false;
						}
						continue;// 無視
					}
	
					v.setVisibility(View.INVISIBLE);
					if (v.getChildAt(0) != null) {
						if (i / 100 == ICON_ADFURI) {
							AdfurikunLayout view = (AdfurikunLayout) v.getChildAt(0);
							view.stopRotateAd();
						}
					}
				}
				if (isOtherAdIconHide == true) {
					Trace.log("adTrace", "全てのアイコン広告が不要");
					if(astriskIconLoader!=null)
						astriskIconLoader.stopLoading();
					if (local.IMOBILE_ICON_ID.length() > 0) {
							if (adServerDataMapGet("iconIMOBILE") > 0)
								ImobileSdkAd.stop(local.IMOBILE_ICON_ID);
					}
				}
			}
		});
	}

	/**
	 * Only Adfurikun icons are forwarded the resume and pause events; other icon types need none
	 * here.
	 */
	private void onResumeAdIcon() {
		for (Integer i : adIconMap.keySet()) {
			FrameLayout v = adIconMap.get(i);
			if (v.getChildAt(0) != null) {
				if (i / 100 == AdControllerNormal.ICON_ADFURI) {
					AdfurikunLayout view = (AdfurikunLayout) v.getChildAt(0);
					view.onResume();
				}
			}
		}
	}

	private void onPauseAdIcon() {
		for (Integer i : adIconMap.keySet()) {
			FrameLayout v = adIconMap.get(i);
			if (v.getChildAt(0) != null) {
				if (i / 100 == AdControllerNormal.ICON_ADFURI) {
					AdfurikunLayout view = (AdfurikunLayout) v.getChildAt(0);
					view.onPause();
				}
			}
		}
	}

	/**
	 * Takes effect on the next isShowAdIcon check; icons already on screen are not hidden here.
	 */
	public void setAdIconStop(boolean isStop) {
		isStopAdIcon = isStop;
	}

	/**
	 * True only when the reward video exists and reports it is prepared; showVideoAd does nothing
	 * otherwise.
	 */
	public boolean isShowVideoAd() {
		return adfuriVideoAd != null && adfuriVideoAd.isPrepared();
	}

	public void showVideoAd() {
		if (adfuriVideoAd != null && adfuriVideoAd.isPrepared()) {
			adfuriVideoAd.play();
		}
	}

	public boolean isAllowReview(){
		return isAllowReviewForReword;
	}

	/**
	 * Uses the isAdUse field set from the server "used" value, which is separate from the
	 * isAdUse() method below.
	 */
	public boolean isAdBannerUse() {
		return !isUserBuyAdsDelete && isAdUse && !isAdPause&& !isAdStop ;
	}
	public void addBanner(int id, int bannerType) {
		addBanner(id, local.adPositionX0or1or2,local.adPositionY0or1, bannerType, true);
	}
	/**
	 * Each id is created and started once; repeated calls with the same id are ignored. The banner
	 * is stored and started before the type check, so a type other than 50 or 250 only raises a
	 * developer alert.
	 */
	public void addBanner(int id, int relativeX, int relativeY,int bannerType,boolean isAddParent) {
		if(bannerList.containsKey(id)==false) {
			Trace.log("adTrace","バナー追加 id;"+id);
			BannerControllerNormal b = new BannerControllerNormal(global, relativeX,relativeY, false, bannerType,isAddParent,id);
			bannerList.put(id, b);
			b.startAdsense();
			if (bannerType != 50 && bannerType != 250) {
				global.util.createAlert("addBanner仕様変更",	"sizeTypeが不正です\naddBannerの引数\n ID,sizeType(50or250),adNo(250の場合のみ)");
				return;
			}
		}
	}
	public void setBannerFixImg(final int id, final String fileName,final int adx,final int ady) {
		BannerControllerNormal b =bannerList.get(id);
		if (b != null)
			b.initFixView(fileName,adx,ady);
	}
	
	public ViewGroup getBannerAdLayout(final int id) {
		BannerControllerNormal b =bannerList.get(id);
		if (b != null)
			return b.adLayout;
		else
			return null;
	}
	public void setBannerRelativePositionY(final int id, final int relativeY) {
		BannerControllerNormal b =bannerList.get(id);
		if (b != null)
			b.setRelativePositionY(relativeY);
	}
	public void setBannerPositionY(final int id, final float y) {
		BannerControllerNormal b =bannerList.get(id);
		if (b != null)
			b.setPositionY(y);
	}
	public void setBannerPos(final int bannerID, final float x,final float y) {setBannerPosition( bannerID,  x, y);}
	public void setBannerPosition(final int id, final float x, final float y) {
		BannerControllerNormal b =bannerList.get(id);
		if (b != null)
			b.setPosition(x, y);
	}

	public void setBannerScale(final int id, final float scale) {
		BannerControllerNormal b =bannerList.get(id);
		if (b != null)
			b.setScale(scale);
	}

	public void setBannerHidden(final int id, final boolean isHidden) {
		final BannerControllerNormal b =bannerList.get(id);
		if (b != null) {
			Trace.log("adTrace", "setBannerHidden", isHidden);
			// isHide is set now, and the UI runnable reads it when it runs, so if calls overlap
			// the latest value decides visibility.
			b.isHide = isHidden;
			global.activity.runOnUiThread(new Runnable() {
				public void run() {
					if (b.isHide == true)
						b.fixChildView.setVisibility(View.INVISIBLE);
					else
						b.fixChildView.setVisibility(View.VISIBLE);
				}
			});
		}
	}

	public void setBannerAlpha(final int id, final float alpha) {
		global.activity.runOnUiThread(new Runnable() {
		public void run() {
		BannerControllerNormal b =bannerList.get(id);
		if (b != null)
			b.setAlpha(alpha);
		}});
	}

	/**
	 * Stopping only marks the banner for ad removal; starting calls startAdsense at once. The
	 * isStopAdBanner flag also keeps showAllBanner from restarting it.
	 */
	public void setBannerStop(final int id, final boolean isStop) {
		Trace.log("adTrace","setBannerStop("+isStop+")  bannerID:"+id);
		BannerControllerNormal b =bannerList.get(id);
		if (b != null)
			b.isStopAdBanner = isStop;
		if(isStop==true)
			stopBanner(id);
		else
			startBanner(id);
	}
	public void setBannerTouchEnable(final int id, final boolean isClickable) {
		global.activity.runOnUiThread(new Runnable() {
		public void run() {
		BannerControllerNormal b =bannerList.get(id);
		if (b != null){
			b.isTouchEnable = isClickable;
			if(isClickable==false)
				b.makeTouchGuardView();
			else
				b.deleteTouchGuardView();
		}
		}});
	}
	public void setBannerTextureable(final int id) {
		BannerControllerNormal b =bannerList.get(id);
		if (b != null)
			b.isTextureable = true;
	}
	public Texture2D getBannerTexture(final int id) {
		BannerControllerNormal b =bannerList.get(id);
		if (b != null)
			return b.selvevikBannerImg;
		else
			return null;
	}
	public void setBannerStopRotateAd(final int id) {
		BannerControllerNormal b =bannerList.get(id);
		if (b != null)
			b.stopRotateAd();
	}

	public void setBannerStartRotateAd(final int id) {
		BannerControllerNormal b =bannerList.get(id);
		if (b != null)
			b.startRotateAd();
	}
	public void setBannerAdID(final int id ,final int No) {
		BannerControllerNormal b =bannerList.get(id);
		if (b != null)
			b.adIDNo = No;
	}
	public void setBannerJishaExclusionString(final int id ,final String name ) {
		BannerControllerNormal b =bannerList.get(id);
		if (b != null)
			b.exclusionString = name;
	}
	public void doTouchActionBanner(int bannerID){
		BannerControllerNormal b =bannerList.get(bannerID);
		if (b != null && b.selvevikBanner != null)
			b.selvevikBanner.doTouch();
		}
	/**
	 * Unknown ids are ignored; a destroyed id can be reused by a later addBanner.
	 */
	public void destroyBanner(int id) {
		Trace.log("adTrace", "destroyBanner"+id);
		Trace.log("adTrace", "deleteBanner", id);
		BannerControllerNormal b =bannerList.get(id);
		if(b!=null){
			bannerList.get(id).destroy();
			bannerList.remove(id);
		}
	}

	public void hideAllBanner() {
		Trace.log("adTrace", "hideAllBanner");
		for (BannerControllerNormal banner : bannerList.values())
			banner.isHide = true;
		global.activity.runOnUiThread(new Runnable() {
			public void run() {
				for (BannerControllerNormal banner : bannerList.values())
					banner.fixChildView.setVisibility(View.INVISIBLE);
			}
		});
	}

	/**
	 * Does nothing while isAlertOpen is true. Otherwise it shows every banner and starts ads on
	 * banners that have no ad view and are not stopped.
	 */
	public void showAllBanner() {
		Trace.log("adTrace", "showAllBanner");
		if (isAlertOpen() == false) {
			global.activity.runOnUiThread(new Runnable() {
				public void run() {
					for (BannerControllerNormal banner : bannerList.values()) {
						Trace.log("adTrace", "showBanner", banner.isHide);
						banner.isHide = false;
						banner.fixChildView.setVisibility(View.VISIBLE);
						if (banner.isStopAdBanner == false) { // 停止中でなく、アドなし
							if (banner.adView == null)
								banner.startAdsense();
						}
					}
				}
			});
		}
	}

	/**
	 * Only sets the flag; the banner itself acts on isDeleteAdsense.
	 */
	public void stopBanner(int No) {
		BannerControllerNormal b =bannerList.get(No);
		if (b != null) {
			b.isDeleteAdsense = true;
		}
	}
	public void startBanner(int No) {
		BannerControllerNormal b =bannerList.get(No);
		if (b != null) {
			b.startAdsense();
		}
	}

	public void stopAllBanner() {
		for (BannerControllerNormal banner : bannerList.values()) {
			banner.isDeleteAdsense = true;
		}
	}

	public void startAllBanner() { 
		for (BannerControllerNormal banner : bannerList.values()) {
			banner.startAdsense();
		}
	}

	/**
	 * Resumes banners and icons without a server fetch. It does nothing after an ad-removal
	 * purchase or when "used" is 0.
	 */
	public void setAdUseNonServerLoading() {
		if (this.isUserBuyAdsDelete == true || adServerDataMapGet("used") == 0)
			return;
		this.isAdStop = false;
		this.isAdPause = false;
		for (BannerControllerNormal banner : bannerList.values()) {
			banner.startAdsense();
		}
		showAdIcon();
	}

	/**
	 * A purchase also sets isAdStop and pauses, so banners and icons are hidden at once.
	 */
	public void setIsUserBuyAdsDelete(boolean b) {
		Trace.log("adTrace", "isUserBuyAdsDelete " + b);
		isUserBuyAdsDelete = b;
		stopAdsense(b);
	}

	public void stopAdsense(boolean b) {
		Trace.log("adTrace", "stopAdsense", b);
		this.isAdStop = b;
		this.setAdPause(b);
	}

	/**
	 * Pausing hides every banner and the icons. Unpausing shows icons only after OPEndAndAdStart
	 * and when not stopped.
	 */
	public void setAdPause(boolean b) {
		Trace.log("adTrace", "setAdPause(" + b + ")" + "  OP終:"
				+ isOPEND_AndAdOK, "  admob広告open:" + isAdViewOpen);

		// Ignored while an AdMob ad is open, so closing the game view under it does not change the
		// pause state.
		if (isAdViewOpen == true)
			return;
		this.isAdPause = b;

		if (this.isAdPause == true) {
			for (int id : bannerList.keySet())
				setBannerHidden(id, true);// バナーを消す
			hideAdIcon();
			return;
		}
		// On each unpause, the second random(20) call decides: a result of 0 fetches fresh server
		// weights, and any other result restarts each banner timer unless an alert is open.
		if (!this.isAdStop && isOPEND_AndAdOK == true) {
			showAdIcon();
			Trace.log("adTrace", "global.util.random(20):" + global.util.random(20));
			if (global.util.random(20) != 0) {
				for (BannerControllerNormal banner : bannerList.values()) {
					if (isAlertOpen()==false)									
						banner.reStartTimer(1);
				}
			} else {
				getAdServerData();// ランダムに取得
			}
		}
	}

	public void setAdStop(boolean isStop) {
		this.stopAdsense(isStop);
	}

	/**
	 * Reports only the stop and pause flags; isUseAd also checks the purchase and the server
	 * "used" value.
	 */
	public boolean isAdUse() {
		return !this.isAdStop && !this.isAdPause;
	}

	boolean isUseAd() {
		return !this.isUserBuyAdsDelete && !this.isAdStop && !this.isAdPause
				&& adServerDataMapGet("used") != 0;
	}

	/**
	 * Looks only at banner id 0; other banners do not count.
	 */
	public boolean isAdRun() {
		if (bannerList.get(0) != null && bannerList.get(0).adView != null)
			return true;
		else
			return false;
	}

	/**
	 * The key set is copied before the loop and each id is checked again, so banners destroyed
	 * before the runnable runs are skipped.
	 */
	public void mainLoop() {
		global.activity.runOnUiThread(new Runnable() {
			public void run() {
				// Copying the keys first means a banner removed during the loop does not disturb
				// the iteration.
				Object[] set=bannerList.keySet().toArray();
				for(int i=0;i<set.length;i++){
				int bannerID =(Integer)set[i];
					if(bannerList.containsKey(bannerID)==true)
						bannerList.get(bannerID).mainLoop();
				}
			}
		});
	}

	/**
	 * Returns true when the end key was handled by an end ad, so the caller can keep the app open.
	 */
	public boolean onEndKeyDown() {
		boolean isCutinOpenNOW = false;
		if(local.isNonUseEndAd==false) {
			// A set isOpenEndAd makes this key press count as handled and clears the flag.
			if (isOpenEndAd == true) {
				isOpenEndAd = false;
				isCutinOpenNOW = true;
			}
			else {
	 			// endADFURI is shown only on non-Amazon builds and only when interstitial slot 1
	 			// has finished loading; the listener receives its callbacks.
	 			String name = getAdName(endAdList, new ArrayList<String>());
				if (name!=null && global.local.isAmazon==false && name.equals("endADFURI") == true
						&& AdfurikunIntersAd.isLoadFinished(1) == true) {
					AdfurikunIntersAd.showIntersAd(global.activity, 1,
							listener);// main thread
					isCutinOpenNOW = true;
				}
			}
		}

		return isCutinOpenNOW;
	}

	////////////////////////////////////////////////////////////

	void onStart() {
		// Unpauses when paused or when banner 0 has no ad. The back-triggered cut-in is checked on
		// each start.
		Trace.log("adTrace", "****************  onStart() isAdPause:"
				+ isAdPause, "  isAdRun:" + isAdRun());
		if (isAdPause == true || isAdRun() == false)
			setAdPause(false);
		showCutinAdinBack();
		
		if (adfuriVideoAd != null)
			adfuriVideoAd.onStart();
		if (adfuriInterVideoAd != null)
			adfuriInterVideoAd.onStart();

		if ((global.androidSDKVer >= 9)&& local.Chartboost_ID.length() > 0) {
			Chartboost.onStart(global.activity);
		}

		Tapjoy.onActivityStart(global.activity);
	}

	/**
	 * Sets isAdPause directly rather than through setAdPause, so the isAdViewOpen guard is
	 * bypassed and banners are stopped rather than hidden; onStart then sees the flag and
	 * unpauses.
	 */
	void onStop() {
		Trace.log("adTrace", "****************  onStop()  *******************");
		isAdPause = true;
		for (BannerControllerNormal banner : bannerList.values()) {
			banner.onStop();
		}
		if (adfuriVideoAd != null)
			adfuriVideoAd.onStop();
		if (adfuriInterVideoAd != null)
			adfuriInterVideoAd.onStop();
		if (global.androidSDKVer >= 9 && local.Chartboost_ID.length() > 0) {
			Chartboost.onStop(global.activity);
		}
		Tapjoy.onActivityStop(global.activity);
	}

	/**
	 * Stops the shared icon loaders and all iMobile spots; onResume restarts both, and showCutinAd
	 * restarts iMobile before a cut-in.
	 */
	void onPause() {
		Trace.log("adTrace", "****************  onPause()  *******************");
		if (astriskIconLoader != null)
			astriskIconLoader.stopLoading();
		if (global.androidSDKVer >= 10) {
			ImobileSdkAd.stopAll();
		}
		if (adfuriVideoAd != null)
			adfuriVideoAd.onPause();
		if (adfuriInterVideoAd != null)
			adfuriInterVideoAd.onPause();

		onPauseAdIcon();
		if (global.androidSDKVer >= 9 && local.Chartboost_ID.length() > 0) {
			Chartboost.onPause(global.activity);
		}
	}

	/**
	 * Restarts loaders, forwards resume to the videos, icons and Chartboost, and counts a finished
	 * non-iMobile wall toward CUTinWALL.
	 */
	void onResume() {
		Trace.log("adTrace", "****************  onResume()  *******************");
		if (astriskIconLoader != null)
			astriskIconLoader.startLoading();
		if (global.androidSDKVer >= 10) {
			ImobileSdkAd.startAll();
		}

		if (adfuriVideoAd != null)
			adfuriVideoAd.onResume();
		if (adfuriInterVideoAd != null)
			adfuriInterVideoAd.onResume();
		// Returning from a wall opened by showWallAd lands here, so this is where non-iMobile
		// walls are counted; the iMobile wall counts in its close callback.
		if (isOpenWallAd == true && isOpenImobileWallAd == false) {
			isOpenWallAd = false;
			showCutinAdinWall();
		}
		onResumeAdIcon();
		if ((global.androidSDKVer >= 9)&& local.Chartboost_ID.length() > 0) {
			Chartboost.onResume(global.activity);
		}

	}
	
	/**
	 * Shuts down the SDKs and destroys every banner; bannerList is cleared, so later banner calls
	 * find nothing.
	 */
	void onDestroy() {
		Trace.log("adTrace", "onDestroy()");
		if(global.androidSDKVer>=10){
			AdfurikunWallAd.adfurikunWallAdFinalizeAll();
			AdfurikunIntersAd.adfurikunIntersAdFinalizeAll();
		}
		if(global.androidSDKVer>=10)
			ImobileSdkAd.activityDestory();
		if (adfuriVideoAd != null) {
			adfuriVideoAd.onDestroy();
			adfuriVideoAd=null;
		}
		if (adfuriInterVideoAd != null) {
			adfuriInterVideoAd.onDestroy();
			adfuriInterVideoAd=null;
		}
		for (BannerControllerNormal banner : bannerList.values())
			banner.destroy();
		bannerList.clear();
		if (global.androidSDKVer >= 9 && local.Chartboost_ID.length() > 0)
			Chartboost.onDestroy(global.activity);
	}
}
