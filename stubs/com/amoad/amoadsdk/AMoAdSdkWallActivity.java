// Stand-in for the AMoAd SDK wall screen (AMoAdSdkWallActivity), used because the real SDK is not
// available here. Plain: never delivers an ad; if it is ever started it closes at once.
package com.amoad.amoadsdk;

import android.app.Activity;
import android.os.Bundle;

public class AMoAdSdkWallActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		finish();
	}
}
