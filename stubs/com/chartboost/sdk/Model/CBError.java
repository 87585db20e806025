// Stand-in for the Chartboost SDK error model (CBError), used because the real SDK is not
// available here. Plain: the one impression error the stand-in reports.
package com.chartboost.sdk.Model;

public final class CBError {
	private CBError() {}

	public enum CBImpressionError {
		NO_AD_FOUND
	}
}
