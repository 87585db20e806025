// Stand-in for the Google Mobile Ads SDK (AdMob) AdSize, used because the real SDK is not
// available here. Plain: never delivers an ad.
package com.google.android.gms.ads;

public final class AdSize {
	public static final AdSize BANNER = new AdSize();

	private AdSize() {}
}
