// Stand-in for the Adfurikun SDK reward video data (MovieRewardData), used because the real SDK is
// not available here. Plain: never delivers an ad, so none is ever made.
package jp.tjkapp.adfurikunsdk.moviereward;

public class MovieRewardData {
	public String adnetworkName;
}
