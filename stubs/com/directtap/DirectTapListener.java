// Stand-in for the DirectTap SDK listener (DirectTapListener), used because the real SDK is not
// available here. Plain: never delivers an ad, so nothing calls it.
package com.directtap;

import android.app.Activity;

public interface DirectTapListener {
	void onShow(Activity activity);
	boolean onShowNotPossible(Activity activity, int advertiseId);
	void onDismiss(Activity activity, int advertiseId);
	void onStartWaiting(Activity activity);
}
