// Stand-in for the Google Mobile Ads SDK (AdMob) banner AdView, used because the real SDK is not
// available here. Plain: never delivers an ad. It is an empty FrameLayout; loadAd reports "no
// fill" to the listener set at that moment, posted to the main thread.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
	private AdListener listener;
	private boolean destroyed;

	public AdView(Context context) { super(context); }

	public void setAdUnitId(String adUnitId) {}
	public void setAdSize(AdSize adSize) {}
	public void setAdListener(AdListener adListener) { listener = adListener; }

	public void loadAd(AdRequest request) {
		new Handler(Looper.getMainLooper()).post(() -> {
			AdListener l = listener;
			if (!destroyed && l != null)
				l.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
		});
	}

	public void destroy() { destroyed = true; }
}
