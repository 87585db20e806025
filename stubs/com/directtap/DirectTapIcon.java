// Stand-in for the DirectTap SDK icon view (DirectTapIcon), used because the real SDK is not
// available here. Plain: an empty view that never shows an ad.
package com.directtap;

import android.content.Context;
import android.view.View;

public class DirectTapIcon extends View {
	DirectTapIcon(Context context) { super(context); }

	public void release() {}
}
