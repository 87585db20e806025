// Stand-in for the Adfurikun SDK interstitial (AdfurikunIntersAd), used because the real SDK is
// not available here. Plain: never delivers an ad; no interstitial ever finishes loading and
// showIntersAd does nothing.
package jp.tjkapp.adfurikunsdk;

import android.app.Activity;

public final class AdfurikunIntersAd {
	private AdfurikunIntersAd() {}

	public static void addIntersAdSetting(Activity activity, String appKey, String title, int frequency,
			int max, String clickButtonName, String closeButtonName) {}

	public static boolean isLoadFinished(int index) { return false; }

	public static void showIntersAd(Activity activity, int index, OnAdfurikunIntersAdFinishListener listener) {}

	public static void adfurikunIntersAdFinalizeAll() {}
}
