package play_billing3;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;

import com.android.vending.billing.IInAppBillingService;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.ArrayList;
import java.util.Base64;

import org.robolectric.RuntimeEnvironment;

/**
 * A billing v3 service for the tests alone: it signs purchases with a key pair made here, whose
 * public key the test hands to the store. It sells every SKU at the price given, offers a buy
 * intent for each, and owns what the test puts in owned (signed as they come).
 */
public class SigningBilling extends IInAppBillingService.Stub {
	final KeyPair keys;
	/** The store's key: the public half, Base64 X.509 as Play shows it. */
	public final String publicKey;
	/** The price text of every SKU, or null to answer without a DETAILS_LIST. */
	public String price = "¥120";
	/** Owned purchases: their JSON and signature. */
	public final ArrayList<String> ownedData = new ArrayList<>(), ownedSignatures = new ArrayList<>();

	public SigningBilling() throws Exception {
		KeyPairGenerator g = KeyPairGenerator.getInstance("RSA");
		g.initialize(2048);
		keys = g.generateKeyPair();
		publicKey = Base64.getEncoder().encodeToString(keys.getPublic().getEncoded());
	}

	public static String purchaseJson(String sku) {
		return "{\"orderId\":\"order." + sku + "\",\"packageName\":\"selvevik.app.TobeHeroSP\",\"productId\":\"" + sku
				+ "\",\"purchaseTime\":1,\"purchaseState\":0,\"developerPayload\":\"\",\"purchaseToken\":\"token." + sku + "\"}";
	}

	public String sign(String data) throws Exception {
		Signature s = Signature.getInstance("SHA1withRSA");
		s.initSign(keys.getPrivate());
		s.update(data.getBytes("UTF-8"));
		return Base64.getEncoder().encodeToString(s.sign());
	}

	public void own(String sku) throws Exception {
		ownedData.add(purchaseJson(sku));
		ownedSignatures.add(sign(purchaseJson(sku)));
	}

	@Override
	public int isBillingSupported(int apiVersion, String packageName, String type) {
		return RESULT_OK;
	}

	@Override
	public Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle) {
		Bundle b = new Bundle();
		b.putInt("RESPONSE_CODE", price == null ? 6 : RESULT_OK);
		if (price == null) return b;
		ArrayList<String> list = new ArrayList<>();
		for (String sku : skusBundle.getStringArrayList("ITEM_ID_LIST")) {
			list.add("{\"productId\":\"" + sku + "\",\"type\":\"inapp\",\"price\":\"" + price + "\"}");
		}
		b.putStringArrayList("DETAILS_LIST", list);
		return b;
	}

	@Override
	public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) {
		Bundle b = new Bundle();
		b.putInt("RESPONSE_CODE", RESULT_OK);
		Intent buy = new Intent("test.billing.BUY").putExtra("sku", sku);
		b.putParcelable("BUY_INTENT", PendingIntent.getActivity(RuntimeEnvironment.getApplication(), 0, buy, PendingIntent.FLAG_IMMUTABLE));
		return b;
	}

	@Override
	public Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
		Bundle b = new Bundle();
		b.putInt("RESPONSE_CODE", RESULT_OK);
		ArrayList<String> items = new ArrayList<>();
		for (String d : ownedData) items.add(d.replaceAll(".*\"productId\":\"([^\"]*)\".*", "$1"));
		b.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", items);
		b.putStringArrayList("INAPP_PURCHASE_DATA_LIST", new ArrayList<>(ownedData));
		b.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", new ArrayList<>(ownedSignatures));
		return b;
	}
}
