/*
 * Declares the abstract ad-management contract the game calls into: lifecycle hooks, banner slots
 * addressed by an int position, cut-in image ads, wall and video ads, Tapjoy points, and pop-up ad
 * icons. It also holds a few public fields that callers and implementations read and write
 * directly. AdControllerListener casts the global controller to AdControllerNormal. That listener
 * calls setAdUseNonServerLoading when an AdMob interstitial closes and getTapJoyPoint when Tapjoy
 * content is dismissed. It reads isTapJoyNG before each Tapjoy reconnect or content request.
 */
package jp.obdeTia;

import android.graphics.Movie;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;

import java.util.HashMap;

public abstract class AdController {
	public boolean isAdStop = false;
	public boolean isUserBuyAdsDelete = false;
	/**
	 * When true, AdControllerListener makes no further Tapjoy connect retries, does not create or
	 * request the wall placement on connect success, and does not re-request after a failed
	 * request.
	 */
	public boolean isTapJoyNG = false;
	/**
	 * Both maps are keyed by string and start empty. This one holds still Drawables, while
	 * selvevikAdGifDic holds android.graphics.Movie objects, which can play animated images frame
	 * by frame.
	 */
	public HashMap<String,Drawable> selvevikAdDic = new HashMap<>();
	public HashMap<String,Movie> selvevikAdGifDic = new HashMap<>();
	public int selvevikAdInterval = 2;
	public int selvevikBannerAdCount = 0;

	public abstract void init(Global _g);
	abstract void onDestroy();
	
	abstract boolean isUseAd();
	public abstract boolean isAdUse();
	public abstract boolean isAdRun();
	public abstract void mainLoop();
	/**
	 * AdControllerListener.onAdClosed calls this each time an AdMob interstitial is dismissed.
	 */
	public abstract void setAdUseNonServerLoading();
	
	abstract void onPause();
	abstract void onResume();
	abstract void onStart();
	abstract void onStop();
	/** バナー */
	public abstract boolean isAdBannerUse();
	/**
	 * Each banner method takes the position int that identifies one banner slot, the same value
	 * given to addBanner.
	 */
	public abstract void startBanner(int position);
	public abstract void stopBanner(int position);
	public abstract void setBannerTextureable(int position);

	public abstract ViewGroup getBannerAdLayout(int position);
	public abstract Texture2D getBannerTexture(int position);
	public abstract void setBannerAdID(int Id, int w);
	public abstract void startAllBanner();
	public abstract void stopAllBanner();
	public abstract void showAllBanner();
	public abstract void hideAllBanner();
	public abstract void addBanner( int type, int id);
	public abstract void addBanner(int type, int position, int screen, int offsety, boolean isBack);
	public abstract void destroyBanner(int position);
	public abstract void doTouchActionBanner(int position);
	
	public abstract void setBannerScale(int position, float scale);
	public abstract void setBannerPos(int position, float x, float y);
	public abstract void setBannerPosition(int position, float x, float y);
	public abstract void setBannerPositionY(int position, float y);
	public abstract void setBannerRelativePositionY(int position, int axisY);
	public abstract void setBannerAlpha(int position, float alpha);
	public abstract void setBannerHidden(int position, boolean hidden);
	public abstract void setBannerStop(int position, boolean stop);
	public abstract void setBannerStartRotateAd(int position);
	public abstract void setBannerStopRotateAd(int position);
	public abstract void setBannerJishaExclusionString(int position, String str);
	public abstract void setBannerFixImg(int position, String url, int w, int h);
	public abstract void setBannerTouchEnable(int position, boolean enable);

	/** 画像広告 */
	public abstract boolean showCutinAd();
	public abstract boolean showCutinAdinBack();
	public abstract boolean showCutinAdinGame();
	public abstract void showCutinAdinRank();
	public abstract void setAdStop(boolean stop);
	public abstract void setAdPause(boolean stop);
	public abstract void stopAdsense(boolean isStop);
	public abstract boolean onEndKeyDown();
	/** ウォール広告・動画広告 */
	public abstract boolean isShowWallAd();
	public abstract void showWallAd();
	public abstract void showWallAd2();
	public abstract boolean isShowVideoAd();
	public abstract void showVideoAd();
	/** TapJoy */
	public abstract boolean isAllowReview();
	public abstract void setIsUserBuyAdsDelete(boolean _f);
	public abstract void showTapJoyWall();
	/** ユーザーID */
	public abstract void sendTapJoyUserID();
	/** ポイント */
	public abstract void getTapJoyPoint();
	public abstract void useTapJoyPoint(int _point);

	/** PopUpIcon */
	/** 広告ポイントの登録 */
	public abstract int setAdIcon(float[][] rectData, float[][] txcData, int number, int time);
	/** 広告ポイントの登録 */
	public abstract int setAdIcon(float[][] rectData, int time);
	/** 広告ポイントのアイコンを表示 */
	public abstract void showAdIcon();
	/** 広告ポイントのアイコンを非表示 */
	public abstract void hideAdIcon();
	/** 広告ポイントのアイコンと登録されたポイントの消去 */
	public abstract void deleteAdIcon();
	/** 広告ポイントの特定のポイントだけ消去 */
	public abstract void deleteAdIcon(float[][] rectData, int number, int time);
	/** 広告ポイントの停止設定 */
	public abstract void setAdIconStop(boolean isStop);
	/** 広告ポイントのアイコンが表示されてるか */
	public abstract boolean isShowAdIcon();
	public abstract void OPEndAndAdStart();
}
