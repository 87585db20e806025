// Stand-in for the Google Mobile Ads SDK (AdMob) AdRequest, used because the real SDK is not
// available here. Plain: never delivers an ad; a request carries nothing.
package com.google.android.gms.ads;

public final class AdRequest {
	public static final String DEVICE_ID_EMULATOR = "emulator";

	/** Error code the stand-in views report to onAdFailedToLoad: no ad to fill the request. */
	static final int ERROR_CODE_NO_FILL = 3;

	private AdRequest() {}

	public static final class Builder {
		public Builder addTestDevice(String deviceId) { return this; }
		public AdRequest build() { return new AdRequest(); }
	}
}
