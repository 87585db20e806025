// Stand-in for the Tapjoy SDK placement (TJPlacement), used because the real SDK is not available
// here. Plain: never delivers content. requestContent reports failure with error code 0 (which
// the caller does not retry), posted to the main thread; content is never available or ready and
// showContent does nothing.
package com.tapjoy;

import android.content.Context;

public class TJPlacement {
	private final TJPlacementListener listener;

	public TJPlacement(Context context, String placementName, TJPlacementListener listener) {
		this.listener = listener;
	}

	public void requestContent() {
		if (listener != null)
			Tapjoy.post(() -> listener.onRequestFailure(this, new TJError(0, "no content")));
	}

	public boolean isContentAvailable() { return false; }
	public boolean isContentReady() { return false; }
	public void showContent() {}
}
