// Stand-in for play_billing.purchase.BillingService, the client of the legacy (version 2) Google
// Play billing service that Purchase uses when no v3 key is set. This is a stand-in, written from
// what Purchase calls: the constructor, setContext, requestPurchase, restoreTransactions, unbind,
// and the RequestPurchase / RestoreTransactions request types its observer receives.
// The billing service it plays answers UNPAID, through ResponseHandler on the observer's Handler,
// never from inside the call:
//  - requestPurchase -> onRequestPurchaseResponse(request, RESULT_BILLING_UNAVAILABLE), and no
//    onPurchaseStateChange ever follows;
//  - restoreTransactions -> onRestoreTransactionsResponse(request, RESULT_OK) with no purchase.
package play_billing.purchase;

import android.content.Context;
import android.util.Log;

import jp.obdeTia.Global;

public class BillingService
{
	/** A purchase request of one item. */
	public static class RequestPurchase
	{
		public final String mProductId;
		public final String mProductType;
		public final String mDeveloperPayload;

		public RequestPurchase(String productId, String productType, String developerPayload)
		{
			mProductId = productId;
			mProductType = productType;
			mDeveloperPayload = developerPayload;
		}
	}

	/** A request to send again every purchase of the account. */
	public static class RestoreTransactions
	{
	}

	private final Global global;
	private final Purchase purchase;
	private Context mContext;

	public BillingService(Global _global, Purchase _purchase)
	{
		global = _global;
		purchase = _purchase;
	}

	public void setContext(Context context)
	{
		mContext = context;
	}

	/**
	 * Asks to buy productId. Returns true: the request was taken, and its answer
	 * (RESULT_BILLING_UNAVAILABLE) reaches the registered observer later.
	 */
	public boolean requestPurchase(String productId, String productType, String developerPayload)
	{
		Log.v("billing", "requestPurchase " + productId + " (billing unavailable)");
		ResponseHandler.responseCodeReceived(new RequestPurchase(productId, productType, developerPayload), Consts.ResponseCode.RESULT_BILLING_UNAVAILABLE);
		return true;
	}

	/**
	 * Asks for the account's purchases. Returns true: the request was taken, and its answer
	 * (RESULT_OK, with no purchase) reaches the registered observer later.
	 */
	public boolean restoreTransactions()
	{
		Log.v("billing", "restoreTransactions (nothing owned)");
		ResponseHandler.responseCodeReceived(new RestoreTransactions(), Consts.ResponseCode.RESULT_OK);
		return true;
	}

	public void unbind()
	{
		mContext = null;
	}
}
