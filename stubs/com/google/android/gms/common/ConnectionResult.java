// Stand-in for Google Play services ConnectionResult, used because the real Play services library
// is not available here. Plain: only the two result codes the stand-in answers with.
package com.google.android.gms.common;

public final class ConnectionResult {
	public static final int SUCCESS = 0;
	public static final int SERVICE_MISSING = 1;

	private ConnectionResult() {}
}
