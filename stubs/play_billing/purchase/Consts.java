// Stand-in for play_billing.purchase.Consts, the constants of the legacy (version 2) Google Play
// billing code that Purchase uses from its own package. This is a stand-in, written from what
// Purchase and the stand-in BillingService use: only those members.
package play_billing.purchase;

public class Consts
{
	/** The state of a purchase, as reported to PurchaseObserver.onPurchaseStateChange. */
	public enum PurchaseState
	{
		PURCHASED,
		CANCELED,
		REFUNDED,
	}

	/** The answer of the billing service to a request. */
	public enum ResponseCode
	{
		RESULT_OK,
		RESULT_BILLING_UNAVAILABLE,
	}
}
