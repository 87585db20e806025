// Stand-in for Google Analytics (Play services analytics) GoogleAnalytics, used because the real
// SDK is not available here. Plain: sends nothing; it only hands out trackers that drop every hit.
package com.google.android.gms.analytics;

import android.content.Context;

public final class GoogleAnalytics {
	private static final GoogleAnalytics INSTANCE = new GoogleAnalytics();

	private GoogleAnalytics() {}

	public static GoogleAnalytics getInstance(Context context) { return INSTANCE; }

	public Tracker newTracker(String trackingId) { return new Tracker(); }
}
