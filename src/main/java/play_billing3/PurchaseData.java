package play_billing3;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One purchase as returned by version 3 of the billing service: the purchase JSON
 * (INAPP_PURCHASE_DATA) and the signature that came with it. sku is the JSON's productId.
 */
public class PurchaseData {

	public final String originalJson;
	public final String signature;

	public final String orderId;
	public final String packageName;
	public final String sku;
	public final long purchaseTime;
	public final int purchaseState;
	public final String developerPayload;
	public final String purchaseToken;

	/**
	 * @param json the purchase JSON, e.g. {"orderId":"...","packageName":"...","productId":"...",
	 *             "purchaseTime":0,"purchaseState":0,"developerPayload":"","purchaseToken":"..."}
	 * @param signature the Base64 signature of json
	 * @throws JSONException when json is not a JSON object
	 */
	public PurchaseData(String json, String signature) throws JSONException {
		this.originalJson = json;
		this.signature = signature;
		
		// new JSONObject(null) would throw a NullPointerException; null counts as bad JSON.
		if ( json == null ) throw new JSONException("purchase data is null");
		JSONObject o = new JSONObject(json);
		orderId = o.optString("orderId");
		packageName = o.optString("packageName");
		sku = o.optString("productId");
		purchaseTime = o.optLong("purchaseTime");
		purchaseState = o.optInt("purchaseState");
		developerPayload = o.optString("developerPayload");
		purchaseToken = o.optString("purchaseToken");
	}

	@Override
	public String toString() {
		return "PurchaseData(sku=" + sku + " orderId=" + orderId + " state=" + purchaseState + "):" + originalJson;
	}
}
