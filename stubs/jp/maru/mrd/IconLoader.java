// Stand-in for the Astrisk (maru mrd) icon ad loader (IconLoader), used because the real SDK is not
// available here. Plain: never delivers an ad; loading does nothing.
package jp.maru.mrd;

import android.content.Context;

public class IconLoader<T> {
	public IconLoader(String mediaCode, Context context) {}

	public void setRefreshInterval(int seconds) {}
	public void startLoading() {}
	public void stopLoading() {}
}
