// Stand-in for the Chartboost SDK (Chartboost), used because the real SDK is not available here.
// Plain: never delivers an ad. Caching an interstitial and showing "more apps" report
// NO_AD_FOUND to the delegate, posted to the main thread; nothing is ever cached, and
// showInterstitial does nothing.
package com.chartboost.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.chartboost.sdk.Model.CBError;

public final class Chartboost {
	private static ChartboostDelegate delegate;

	private Chartboost() {}

	public static void startWithAppId(Activity activity, String appId, String appSignature) {}
	public static void setDelegate(ChartboostDelegate d) { delegate = d; }
	public static void setImpressionsUseActivities(boolean use) {}
	public static void setShouldRequestInterstitialsInFirstSession(boolean should) {}
	public static void setShouldDisplayLoadingViewForMoreApps(boolean should) {}
	public static void setShouldPrefetchVideoContent(boolean should) {}

	public static void onCreate(Activity activity) {}
	public static void onStart(Activity activity) {}
	public static void onResume(Activity activity) {}
	public static void onPause(Activity activity) {}
	public static void onStop(Activity activity) {}
	public static void onDestroy(Activity activity) {}

	public static void cacheInterstitial(String location) {
		new Handler(Looper.getMainLooper()).post(() -> {
			ChartboostDelegate d = delegate;
			if (d != null)
				d.didFailToLoadInterstitial(location, CBError.CBImpressionError.NO_AD_FOUND);
		});
	}

	public static boolean hasInterstitial(String location) { return false; }
	public static void showInterstitial(String location) {}

	public static void showMoreApps(String location) {
		new Handler(Looper.getMainLooper()).post(() -> {
			ChartboostDelegate d = delegate;
			if (d != null)
				d.didFailToLoadMoreApps(location, CBError.CBImpressionError.NO_AD_FOUND);
		});
	}
}
