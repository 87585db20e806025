// Stand-in for the i-mobile SDK icon settings (ImobileIconParams), used because the real SDK is not
// available here. Plain: never delivers an ad, so the settings are ignored.
package jp.co.imobile.sdkads.android;

public class ImobileIconParams {
	public void setIconNumber(int number) {}
	public void setIconSize(int size) {}
	public void setIconTitleFontColor(String color) {}
	public void setIconTitleShadowEnable(boolean enable) {}
}
