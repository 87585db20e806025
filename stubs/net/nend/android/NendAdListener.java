// Stand-in for the nend SDK listener (NendAdListener), used because the real SDK is not available
// here. Plain: the stand-in only ever calls onFailedToReceiveAd.
package net.nend.android;

public interface NendAdListener {
	void onReceiveAd(NendAdView adView);
	void onFailedToReceiveAd(NendAdView adView);
	void onClick(NendAdView adView);
	void onDismissScreen(NendAdView adView);
}
