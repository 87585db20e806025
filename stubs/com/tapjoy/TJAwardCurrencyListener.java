// Stand-in for the Tapjoy SDK award currency listener (TJAwardCurrencyListener), used because the
// real SDK is not available here. Plain: the stand-in only ever reports failure.
package com.tapjoy;

public interface TJAwardCurrencyListener {
	void onAwardCurrencyResponse(String currencyName, int balance);
	void onAwardCurrencyResponseFailure(String error);
}
