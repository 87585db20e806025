// Stand-in for the Tapjoy SDK (Tapjoy), used because the real SDK is not available here. Plain:
// never delivers an ad or content and keeps no currency. connect always reports failure, posted
// to the main thread. Award and spend report failure the same way; a balance request is never
// answered, because the caller asks again at once after each failed balance and would loop.
package com.tapjoy;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Hashtable;

public final class Tapjoy {
	private Tapjoy() {}

	public static void connect(Context context, String sdkKey, Hashtable<String, ?> flags,
			TJConnectListener listener) {
		if (listener != null)
			post(listener::onConnectFailure);
	}

	public static void setDebugEnabled(boolean enable) {}
	public static void setUserID(String userId) {}
	public static void setAppDataVersion(String version) {}
	public static void onActivityStart(Activity activity) {}
	public static void onActivityStop(Activity activity) {}

	public static void getCurrencyBalance(TJGetCurrencyBalanceListener listener) {}

	public static void awardCurrency(int amount, TJAwardCurrencyListener listener) {
		if (listener != null)
			post(() -> listener.onAwardCurrencyResponseFailure("Tapjoy is not available"));
	}

	public static void spendCurrency(int amount, TJSpendCurrencyListener listener) {
		if (listener != null)
			post(() -> listener.onSpendCurrencyResponseFailure("Tapjoy is not available"));
	}

	static void post(Runnable r) {
		new Handler(Looper.getMainLooper()).post(r);
	}
}
