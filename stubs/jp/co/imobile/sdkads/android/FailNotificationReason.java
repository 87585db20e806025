// Stand-in for the i-mobile SDK failure reason (FailNotificationReason), used because the real SDK
// is not available here. Plain: the one reason the stand-in reports.
package jp.co.imobile.sdkads.android;

public enum FailNotificationReason {
	NO_AD
}
