// Stand-in for the Adfurikun SDK banner/icon view (AdfurikunLayout), used because the real SDK is
// not available here. Plain: an empty FrameLayout that never shows an ad; rotation and lifecycle
// calls do nothing.
package jp.tjkapp.adfurikunsdk;

import android.content.Context;
import android.widget.FrameLayout;

public class AdfurikunLayout extends FrameLayout {
	public AdfurikunLayout(Context context) { super(context); }

	public void setAdfurikunAppKey(String appKey) {}
	public void setTransitionType(int type) {}
	public void startRotateAd() {}
	public void stopRotateAd() {}
	public void restartRotateAd() {}
	public void nextAd() {}
	public void onResume() {}
	public void onPause() {}
	public void destroy() {}
}
