// Stand-in for the Astrisk (maru mrd) icon ad cell (IconCell), used because the real SDK is not
// available here. Plain: an empty view that never shows an ad.
package jp.maru.mrd;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class IconCell extends View {
	public IconCell(Context context, AttributeSet attrs) { super(context, attrs); }

	public void addToIconLoader(IconLoader<?> loader) {}
	public void setTitleColor(int color) {}
	public void setTitleShadowColor(int color) {}
}
