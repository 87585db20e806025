// Stand-in for the Adfurikun SDK interstitial video listener (AdfurikunMovieInterListener), used
// because the real SDK is not available here. Plain: never delivers an ad, so nothing calls it.
package jp.tjkapp.adfurikunsdk.moviereward;

public interface AdfurikunMovieInterListener {
	void onPrepareSuccess();
	void onStartPlaying(MovieInterData data);
	void onFinishedPlaying(MovieInterData data);
	void onFailedPlaying(MovieInterData data);
	void onAdClose(MovieInterData data);
}
