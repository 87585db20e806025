// Stand-in for the i-mobile SDK listener (ImobileSdkAdListener), used because the real SDK is not
// available here. Plain: the stand-in only ever calls onFailed.
package jp.co.imobile.sdkads.android;

public interface ImobileSdkAdListener {
	void onAdReadyCompleted();
	void onAdShowCompleted();
	void onAdCliclkCompleted();
	void onAdCloseCompleted();
	void onFailed(FailNotificationReason reason);
}
