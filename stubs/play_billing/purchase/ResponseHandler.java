// Stand-in for play_billing.purchase.ResponseHandler, which routes the answers of the legacy
// (version 2) Google Play billing service to the registered PurchaseObserver. This is a
// stand-in, written from what Purchase calls (register, unregister) plus the two routes the
// stand-in BillingService uses. Answers arriving while no observer is registered are dropped.
package play_billing.purchase;

import android.util.Log;

public class ResponseHandler
{
	private static PurchaseObserver sPurchaseObserver;

	public static synchronized void register(PurchaseObserver observer)
	{
		sPurchaseObserver = observer;
	}

	public static synchronized void unregister()
	{
		sPurchaseObserver = null;
	}

	private static synchronized PurchaseObserver observer()
	{
		return sPurchaseObserver;
	}

	static void responseCodeReceived(final BillingService.RequestPurchase request, final Consts.ResponseCode responseCode)
	{
		final PurchaseObserver o = observer();
		if (o == null) {
			Log.v("billing", "no observer for the purchase answer " + responseCode);
			return;
		}
		o.post(new Runnable() {
			public void run() {
				o.onRequestPurchaseResponse(request, responseCode);
			}
		});
	}

	static void responseCodeReceived(final BillingService.RestoreTransactions request, final Consts.ResponseCode responseCode)
	{
		final PurchaseObserver o = observer();
		if (o == null) {
			Log.v("billing", "no observer for the restore answer " + responseCode);
			return;
		}
		o.post(new Runnable() {
			public void run() {
				o.onRestoreTransactionsResponse(request, responseCode);
			}
		});
	}
}
