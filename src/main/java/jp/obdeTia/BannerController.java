/*
 * Declares the base of one banner ad: the Android view and layout that hold it, its state flags,
 * and an optional custom image banner with its texture and source AppData. Subclasses implement
 * the positioning, scaling, alpha and lifecycle methods. The POSITION constants give origin
 * choices, and LEFT and UPPER share the value 0 because they apply to different axes.
 */
package jp.obdeTia;

import android.view.View;
import android.widget.LinearLayout;

abstract class BannerController {
	View adView = null;
	/** ダミーのNULL px, py方向固定位置もセット可能*/
	public final static int POSITION_FREE = -1;
	/** 横方向 原点を左にする */
	public final static int POSITION_LEFT = 0;
	/** 横方向 原点を中央にする */
	public final static int POSITION_CENTER = 1;
	/** 横方向 原点を右にする */
	public final static int POSITION_RIGHT = 2;
	/** 縦方向 原点を上にする */
	public final static int POSITION_UPPER = 0;
	/** 縦方向 原点を下にする */
	public final static int POSITION_UNDER = 1;
	public abstract void onStop();
	public abstract void mainLoop();
	public abstract void startAdsense();
	public abstract void setPosition(float x, float y);
	public abstract void setRelativePositionX(int _axisX);
	public abstract void setRelativePositionY(int _axisY);
	public abstract void setPositionX(float x);
	public abstract void setPositionY(float y);
	public abstract void setScale(float s);
	public abstract void setAlpha(float value);
	public abstract void destroy();
	
	LinearLayout adLayout = null;
	boolean isDeleteAdsense = false;
	boolean isStopAdBanner = false;
	TouchImageView selvevikBanner = null;
	boolean isTouchEnable = true;
	boolean isTextureable = false;
	AppData loadSelvevikBannerData = null;
	Texture2D selvevikBannerImg = null;
}
