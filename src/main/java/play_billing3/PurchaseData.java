package play_billing3;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One purchase as returned by version 3 of the billing service: the purchase JSON
 * (INAPP_PURCHASE_DATA) and its signature. sku is the JSON's productId.
 */
public class PurchaseData {

	public final String sku;

	/**
	 * @throws JSONException when json is not a JSON object
	 */
	public PurchaseData(String json, String signature) throws JSONException {
		// new JSONObject(null) would throw a NullPointerException; null counts as bad JSON.
		if ( json == null ) throw new JSONException("purchase data is null");
		sku = new JSONObject(json).optString("productId");
	}
}
