package play_billing3;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One entry of the DETAILS_LIST that version 3 of the billing service returns for getSkuDetails.
 * sku is the JSON's productId; price is the formatted price with its currency (e.g. "¥120").
 */
public class SkuDetails {

	public final String sku;
	public final String price;

	/**
	 * @throws JSONException when json is not a JSON object
	 */
	public SkuDetails(String json) throws JSONException {
		if ( json == null ) throw new JSONException("sku details are null");
		JSONObject o = new JSONObject(json);
		sku = o.optString("productId");
		price = o.optString("price");
	}
}
