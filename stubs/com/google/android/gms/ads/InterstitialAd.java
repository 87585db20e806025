// Stand-in for the Google Mobile Ads SDK (AdMob) InterstitialAd, used because the real SDK is not
// available here. Plain: never delivers an ad. loadAd reports "no fill" to the listener, posted
// to the main thread; isLoaded is always false and show does nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class InterstitialAd {
	private AdListener listener;

	public InterstitialAd(Context context) {}

	public void setAdUnitId(String adUnitId) {}
	public void setAdListener(AdListener adListener) { listener = adListener; }
	public AdListener getAdListener() { return listener; }

	public void loadAd(AdRequest request) {
		new Handler(Looper.getMainLooper()).post(() -> {
			AdListener l = listener;
			if (l != null)
				l.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
		});
	}

	public boolean isLoaded() { return false; }
	public void show() {}
}
