// Stand-in for the AMoAd SDK (AMoAdSdk), used because the real SDK is not available here.
// Plain: never delivers an ad and sends nothing.
package com.amoad.amoadsdk;

import android.app.Activity;

public final class AMoAdSdk {
	private AMoAdSdk() {}

	public static void sendUUID(Activity activity) {}
}
