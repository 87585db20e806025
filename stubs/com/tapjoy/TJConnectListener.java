// Stand-in for the Tapjoy SDK connect listener (TJConnectListener), used because the real SDK is
// not available here. Plain: the stand-in only ever calls onConnectFailure.
package com.tapjoy;

public interface TJConnectListener {
	void onConnectSuccess();
	void onConnectFailure();
}
