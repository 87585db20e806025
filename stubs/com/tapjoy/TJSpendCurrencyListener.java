// Stand-in for the Tapjoy SDK spend currency listener (TJSpendCurrencyListener), used because the
// real SDK is not available here. Plain: the stand-in only ever reports failure.
package com.tapjoy;

public interface TJSpendCurrencyListener {
	void onSpendCurrencyResponse(String currencyName, int balance);
	void onSpendCurrencyResponseFailure(String error);
}
