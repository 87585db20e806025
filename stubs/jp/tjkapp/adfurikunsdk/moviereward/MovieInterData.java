// Stand-in for the Adfurikun SDK interstitial video data (MovieInterData), used because the real
// SDK is not available here. Plain: never delivers an ad, so none is ever made.
package jp.tjkapp.adfurikunsdk.moviereward;

public class MovieInterData {
}
