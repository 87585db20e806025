// Stand-in for the Google Mobile Ads SDK (AdMob) AdListener, used because the real SDK is not
// available here. Plain: never delivers an ad. Subclasses override the callbacks they need.
package com.google.android.gms.ads;

public abstract class AdListener {
	public void onAdLoaded() {}
	public void onAdFailedToLoad(int errorCode) {}
	public void onAdOpened() {}
	public void onAdClosed() {}
	public void onAdLeftApplication() {}
}
