// Stand-in for the Adfurikun SDK reward video listener (AdfurikunMovieRewardListener), used because
// the real SDK is not available here. Plain: never delivers an ad, so nothing calls it.
package jp.tjkapp.adfurikunsdk.moviereward;

public interface AdfurikunMovieRewardListener {
	void onPrepareSuccess();
	void onStartPlaying(MovieRewardData data);
	void onFinishedPlaying(MovieRewardData data);
	void onFailedPlaying(MovieRewardData data);
	void onAdClose(MovieRewardData data);
}
