// Stand-in for play_billing.purchase.PurchaseObserver, the listener of the legacy (version 2)
// Google Play billing code that Purchase extends. This is a stand-in, written from how Purchase's
// DungeonsPurchaseObserver overrides it: the four callbacks, all called on the Handler given to
// the constructor (the main thread in Purchase).
package play_billing.purchase;

import android.app.Activity;
import android.os.Handler;

public abstract class PurchaseObserver
{
	private final Activity mActivity;
	private final Handler mHandler;

	public PurchaseObserver(Activity activity, Handler handler)
	{
		mActivity = activity;
		mHandler = handler;
	}

	/** Whether the billing service supports the given type ("inapp" or "subs"). */
	public abstract void onBillingSupported(boolean supported, String type);

	/** A purchase changed state (bought, cancelled or refunded). */
	public abstract void onPurchaseStateChange(Consts.PurchaseState purchaseState, String itemId, int quantity, long purchaseTime, String developerPayload);

	/** The billing service's answer to BillingService.requestPurchase. */
	public abstract void onRequestPurchaseResponse(BillingService.RequestPurchase request, Consts.ResponseCode responseCode);

	/** The billing service's answer to BillingService.restoreTransactions. */
	public abstract void onRestoreTransactionsResponse(BillingService.RestoreTransactions request, Consts.ResponseCode responseCode);

	/** Runs r on the observer's Handler, like an answer from the asynchronous service. */
	void post(Runnable r)
	{
		if (mHandler != null) {
			mHandler.post(r);
		} else if (mActivity != null) {
			mActivity.runOnUiThread(r);
		}
	}
}
