/*
 * Receives callbacks from four ad SDKs, AdMob, Adfurikun, DirectTap and Tapjoy, and forwards the
 * few that matter to the ad controller. Most callbacks only log or do nothing. An AdMob
 * interstitial close triggers setAdUseNonServerLoading, and the Adfurikun custom close button ends
 * the game and finishes the activity. On Tapjoy, a successful connect creates and requests the
 * "wall" placement stored on the controller. Failures retry under two counters, and dismissing
 * content refreshes points and requests the placement again.
 */
package jp.obdeTia;

import android.app.Activity;

import com.directtap.DirectTapListener;
import com.google.android.gms.ads.AdListener;
import com.tapjoy.TJActionRequest;
import com.tapjoy.TJConnectListener;
import com.tapjoy.TJError;
import com.tapjoy.TJPlacement;
import com.tapjoy.TJPlacementListener;
import com.tapjoy.Tapjoy;

import jp.tjkapp.adfurikunsdk.OnAdfurikunIntersAdFinishListener;

class AdControllerListener extends AdListener implements OnAdfurikunIntersAdFinishListener, DirectTapListener, TJConnectListener, TJPlacementListener{
	Global global;
	AdControllerNormal adCtr;
	String name;
	/**
	 * Counts connect failures for this object's whole life and is never reset. The first through
	 * ninth failures each retry, and the tenth stops, so at most 9 reconnects are made.
	 */
	int tapjoyFailureCount = 0;
	/**
	 * Counts failed placement requests in a row and is reset to 0 by onRequestSuccess.
	 */
	int tapjoyRequestFailureCount = 0;
	
	/**
	 * global.adCtr must already be set and be an AdControllerNormal, or the cast throws
	 * ClassCastException.
	 */
	AdControllerListener(Global _g){ global = _g; adCtr = (AdControllerNormal)global.adCtr; }
	/** AdMob */
	/** インタースティシャル終了時に呼ばれるリスナ */
	@Override
	public void onAdClosed() {
		Trace.log("adTrace", "admob 全画面閉じる > setAdUseNonServerLoading()");
		global.adCtr.setAdUseNonServerLoading();
	}
	/** 広告読み込み失敗 */
	@Override
	public void onAdFailedToLoad(int errorCode) {
		Trace.log("adTrace", "admob onAdFailedToLoad "+errorCode);
	}
	/** 広告をクリックしアプリが消えた時に呼ばれるリスナ */
	@Override
	public void onAdLeftApplication() {
		Trace.log("adTrace", "admob onAdLeftApplication");
	}
	/** 広告読み込み成功 */
	@Override
	public void onAdLoaded() {
		Trace.log("adTrace", "admob onAdLoaded");
	}
	/** 広告クリックしてオーバーレイが開いた時に呼ばれるリスナ */
	@Override
	public void onAdOpened() {
		Trace.log("adTrace", "admob onAdOpened");
	}

	/** アドフリクン */
	/** カスタムクローズボタン押下時に呼ばれるリスナ */
	@Override
	public void onAdfurikunIntersAdCustomClose( int type ){
        // The game's end handler runs first, then the activity is finished.
        global.game.onEndClick();
		global.activity.finish();
	}
	@Override
	public void onAdfurikunIntersAdClose( int type ){}
	@Override
	public void onAdfurikunIntersAdSkip( int type ){}
	@Override
	public void onAdfurikunIntersAdMaxEnd( int type ){}
	@Override
	public void onAdfurikunIntersAdError( int type, int nErrorCode ){}

	/** ダイレクトタップ */
	@Override
	public void onDismiss(Activity activity, int advertiseId) {}
	@Override
	public void onShow(Activity activity) {}
	@Override
	public boolean onShowNotPossible(Activity activity, int advertiseId) {return true;}
	@Override
	public void onStartWaiting(Activity activity) {}


	/** Tapjoy */
	@Override
	public void onConnectFailure() {
		Trace.log("adTrace", "TAPJOY onConnectFailure");
		tapjoyFailureCount++;
		if( adCtr.isTapJoyNG == false && tapjoyFailureCount < 10){
			// Passing this listener again means the next success or failure comes back to these
			// same callbacks.
			Tapjoy.connect(global.activity, global.local.TAPJOY_KEY, null, this);
		}
	}
	@Override
	public void onConnectSuccess() {
		Trace.log("adTrace", "TAPJOY onConnectSuccess");
		if( adCtr.isTapJoyNG == false ){
			// The placement is stored on the controller with this object as its listener, so the
			// request and content callbacks below handle it.
			adCtr.tapJoyWall = new TJPlacement(global.activity, "wall", this);
			adCtr.tapJoyWall.requestContent();
		}
	}
	@Override
	public void onContentDismiss(TJPlacement arg0) {
		Trace.log("adTrace", "TAPJOY 閉じた");
		// Points are refreshed after the wall closes, then the same placement is re-requested so
		// content is loaded for the next showing.
		adCtr.getTapJoyPoint();
		arg0.requestContent();
	}
	@Override
	public void onContentReady(TJPlacement arg0) {
		Trace.log("adTrace", "TAPJOY onContentReady");
	}
	@Override
	public void onContentShow(TJPlacement arg0) {
		Trace.log("adTrace", "TAPJOY 開いた");
	}
	@Override
	public void onPurchaseRequest(TJPlacement arg0, TJActionRequest arg1, String arg2) {}
	@Override
	public void onRequestFailure(TJPlacement arg0, TJError error) {
		Trace.log("adTrace", "TAPJOY onRequestFailure", error.code, error.message);
		// Error code 0 is not retried. Any other code re-requests immediately, up to 9 times in a
		// row until a request succeeds.
		tapjoyRequestFailureCount++;
		if( adCtr.isTapJoyNG == false && error.code != 0 && tapjoyRequestFailureCount < 10 ){
			arg0.requestContent();
		}
	}
	@Override
	public void onRequestSuccess(TJPlacement arg0) {
		Trace.log("adTrace", "TAPJOY onRequestSuccess");
		tapjoyRequestFailureCount = 0;
	}
	@Override
	public void onRewardRequest(TJPlacement arg0, TJActionRequest arg1,	String arg2, int arg3) {}

}
