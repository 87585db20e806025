// Stand-in for Google Analytics (Play services analytics) Tracker, used because the real SDK is
// not available here. Plain: stores nothing and sends nothing.
package com.google.android.gms.analytics;

import java.util.Map;

public final class Tracker {
	Tracker() {}

	public void setScreenName(String screenName) {}
	public void enableExceptionReporting(boolean enable) {}
	public void enableAdvertisingIdCollection(boolean enable) {}

	/** The hit is dropped. */
	public void send(Map<String, String> params) {}
}
