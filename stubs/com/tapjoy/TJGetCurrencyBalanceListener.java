// Stand-in for the Tapjoy SDK currency balance listener (TJGetCurrencyBalanceListener), used
// because the real SDK is not available here. Plain: the stand-in never answers a balance request.
package com.tapjoy;

public interface TJGetCurrencyBalanceListener {
	void onGetCurrencyBalanceResponse(String currencyName, int balance);
	void onGetCurrencyBalanceResponseFailure(String error);
}
