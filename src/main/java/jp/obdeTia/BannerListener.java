/*
 * Receives banner ad callbacks from both the Google ad SDK and nend, and reports them to one
 * BannerControllerNormal. A successful load only writes a trace line. A failure bumps the
 * controller's failure counter and calls its reStartAdsense. Open and close events toggle the
 * controller's isAdViewOpen flag.
 */
package jp.obdeTia;

import com.google.android.gms.ads.AdListener;

import net.nend.android.NendAdListener;
import net.nend.android.NendAdView;

class BannerListener extends AdListener implements NendAdListener
{
	BannerControllerNormal bannerCtr;
	
	BannerListener(BannerControllerNormal bCtr)
	{
		bannerCtr = bCtr;
	}
	
	String name;
	
	/**
	 * Returns this, so the name can be set in the same expression that creates the listener.
	 */
	BannerListener setName(String n)
	{
		name = n;
		return this;
	}
	

	void ok()
	{
		Trace.log("adTrace", "onReceive  " + name);
	}
	
	void ok(String s)
	{
		Trace.log("adTrace", "onReceive  " + s);
	}

	
	void fail(String err)
	{
		Trace.log("adTrace", "fail Ad " + err + " " + name);
		bannerCtr.cntAdLoadFailedCounter++;
		bannerCtr.reStartAdsense();
	}

	/**
	 * The name parameter shadows the field, so the name passed in is logged rather than the stored
	 * one.
	 */
	void fail(String err,String name)
	{
		Trace.log("adTrace", "fail Ad " + err + " " + name);
		bannerCtr.cntAdLoadFailedCounter++;
		bannerCtr.reStartAdsense();
	}

	@Override
	public void onAdLoaded() { ok(); }
	@Override
	public void onAdFailedToLoad(int errorCode) { fail("ErrorCode " + errorCode); }
	@Override
	public void onAdOpened() { bannerCtr.isAdViewOpen = true; }
	@Override
	public void onAdClosed() { bannerCtr.isAdViewOpen = false; }
	@Override
	public void onAdLeftApplication() {}


	@Override
	public void onReceiveAd( NendAdView adView ) { ok(); }
	
	@Override
	public void onFailedToReceiveAd( NendAdView adView ) { fail(""); }
	
	@Override
	public void onClick( NendAdView adView ) {}
	
	@Override
	public void onDismissScreen( NendAdView adView )
	{
	}
	
}
