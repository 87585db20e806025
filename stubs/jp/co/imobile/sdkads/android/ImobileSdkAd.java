// Stand-in for the i-mobile SDK (ImobileSdkAd), used because the real SDK is not available here.
// Plain: never delivers an ad. Registering, starting and stopping spots does nothing; showAd
// reports onFailed(NO_AD) to the listener set for that spot, posted to the main thread, and
// leaves any given container empty.
package jp.co.imobile.sdkads.android;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

public final class ImobileSdkAd {
	private static final Map<String, ImobileSdkAdListener> listeners = new HashMap<>();

	private ImobileSdkAd() {}

	public static void registerSpotInline(Activity activity, String publisherId, String mediaId, String spotId) {}
	public static void registerSpotFullScreen(Activity activity, String publisherId, String mediaId, String spotId) {}

	public static void start(String spotId) {}
	public static void stop(String spotId) {}
	public static void startAll() {}
	public static void stopAll() {}
	public static void activityDestory() {}

	public static synchronized void setImobileSdkAdListener(String spotId, ImobileSdkAdListener listener) {
		listeners.put(spotId, listener);
	}

	public static void showAd(Activity activity, String spotId) {
		reportNoAd(spotId);
	}

	public static void showAd(Activity activity, String spotId, ViewGroup container) {
		reportNoAd(spotId);
	}

	public static void showAd(Activity activity, String spotId, ViewGroup container, ImobileIconParams params) {
		reportNoAd(spotId);
	}

	private static void reportNoAd(String spotId) {
		new Handler(Looper.getMainLooper()).post(() -> {
			ImobileSdkAdListener l;
			synchronized (ImobileSdkAd.class) {
				l = listeners.get(spotId);
			}
			if (l != null)
				l.onFailed(FailNotificationReason.NO_AD);
		});
	}
}
