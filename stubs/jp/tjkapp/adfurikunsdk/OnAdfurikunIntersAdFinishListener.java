// Stand-in for the Adfurikun SDK interstitial listener (OnAdfurikunIntersAdFinishListener), used
// because the real SDK is not available here. Plain: never delivers an ad, so nothing calls it.
package jp.tjkapp.adfurikunsdk;

public interface OnAdfurikunIntersAdFinishListener {
	void onAdfurikunIntersAdClose(int index);
	void onAdfurikunIntersAdCustomClose(int index);
	void onAdfurikunIntersAdSkip(int index);
	void onAdfurikunIntersAdMaxEnd(int index);
	void onAdfurikunIntersAdError(int index, int errorCode);
}
