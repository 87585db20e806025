// Stand-in for the Adfurikun SDK wall (AdfurikunWallAd), used because the real SDK is not
// available here. Plain: never delivers an ad; showWallAd does nothing.
package jp.tjkapp.adfurikunsdk;

import android.app.Activity;

public final class AdfurikunWallAd {
	private AdfurikunWallAd() {}

	public static void initializeWallAdSetting(Activity activity, String appKey) {}

	/** The caller passes no listener (null). */
	public static void showWallAd(Activity activity, Object listener) {}

	public static void adfurikunWallAdFinalizeAll() {}
}
