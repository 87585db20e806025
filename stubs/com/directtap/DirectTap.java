// Stand-in for the DirectTap SDK (DirectTap), used because the real SDK is not available here.
// Plain: never delivers an ad. Starting does nothing, the full-screen ad never shows and icons
// are empty views that never load.
package com.directtap;

import android.app.Activity;

public final class DirectTap {
	private DirectTap() {}

	public static class Starter {
		public Starter(Activity activity, String appId) {}

		public Starter setFullScreenOrientation(int orientation) { return this; }
		public Starter setTestMode(boolean testMode) { return this; }
		public void start() {}
	}

	public static class FullScreen {
		public FullScreen(Activity activity) {}

		public void show() {}
	}

	public static class Icon {
		private final Activity activity;

		public Icon(Activity activity) { this.activity = activity; }

		public Icon setIconSize(int size) { return this; }
		public Icon setLoadOnCreate(boolean load) { return this; }
		public Icon setRefreshTimeInterval(long millis) { return this; }
		public Icon setReleaseOnDetached(boolean release) { return this; }
		public DirectTapIcon build() { return new DirectTapIcon(activity); }

		/** Loads the icons built with setLoadOnCreate(false): nothing to load. */
		public static void load(Activity activity) {}
	}
}
