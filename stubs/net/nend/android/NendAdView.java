// Stand-in for the nend SDK banner view (NendAdView), used because the real SDK is not available
// here. Plain: an empty LinearLayout that never shows an ad. loadAd reports onFailedToReceiveAd
// to the listener set at that moment, posted to the main thread.
package net.nend.android;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.LinearLayout;

public class NendAdView extends LinearLayout {
	private NendAdListener listener;

	public NendAdView(Context context, int spotId, String apiKey) { super(context); }

	public void setListener(NendAdListener l) { listener = l; }

	public void loadAd() {
		new Handler(Looper.getMainLooper()).post(() -> {
			NendAdListener l = listener;
			if (l != null)
				l.onFailedToReceiveAd(this);
		});
	}

	public void resume() {}
}
