// Stand-in for the Adfurikun SDK interstitial video (AdfurikunMovieInter), used because the real
// SDK is not available here. Plain: never delivers an ad; it is never prepared, play does nothing
// and the listener is never called.
package jp.tjkapp.adfurikunsdk.moviereward;

import android.app.Activity;

public class AdfurikunMovieInter {
	public AdfurikunMovieInter(String appId, Activity activity) {}

	public void setAdfurikunMovieInterListener(AdfurikunMovieInterListener listener) {}
	public boolean isPrepared() { return false; }
	public void play() {}

	public void onStart() {}
	public void onResume() {}
	public void onPause() {}
	public void onStop() {}
	public void onDestroy() {}
}
