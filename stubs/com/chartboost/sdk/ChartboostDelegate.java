// Stand-in for the Chartboost SDK delegate (ChartboostDelegate), used because the real SDK is not
// available here. Plain: the stand-in only ever calls the two failure callbacks.
package com.chartboost.sdk;

import com.chartboost.sdk.Model.CBError;

public abstract class ChartboostDelegate {
	public void didCacheInterstitial(String location) {}
	public void didCacheMoreApps(String location) {}
	public void didFailToLoadInterstitial(String location, CBError.CBImpressionError error) {}
	public void didFailToLoadMoreApps(String location, CBError.CBImpressionError error) {}
}
