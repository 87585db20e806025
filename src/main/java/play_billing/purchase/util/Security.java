package play_billing.purchase.util;

import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

/**
 * Checks that purchase data was signed by Google Play with the app's key. The key is the
 * Base64-encoded X.509 RSA public key from the Play console, and the signature is the
 * Base64-encoded SHA1withRSA signature that came with the purchase data.
 */
public class Security
{
	private static final String TAG = "billing";
	private static final String KEY_FACTORY_ALGORITHM = "RSA";
	private static final String SIGNATURE_ALGORITHM = "SHA1withRSA";

	/**
	 * Returns true only when signature is a valid signature of signedData under the key. Empty
	 * or null input, bad Base64, an unusable key or a mismatch all return false; nothing is thrown.
	 */
	public static boolean verifyPurchase(String base64PublicKey, String signedData, String signature)
	{
		if (TextUtils.isEmpty(base64PublicKey) || TextUtils.isEmpty(signedData) || TextUtils.isEmpty(signature)) {
			Log.v(TAG, "verifyPurchase: missing key, data or signature");
			return false;
		}
		try {
			byte[] keyBytes = Base64.decode(base64PublicKey, Base64.DEFAULT);
			PublicKey key = KeyFactory.getInstance(KEY_FACTORY_ALGORITHM).generatePublic(new X509EncodedKeySpec(keyBytes));
			byte[] signatureBytes = Base64.decode(signature, Base64.DEFAULT);
			Signature sig = Signature.getInstance(SIGNATURE_ALGORITHM);
			sig.initVerify(key);
			sig.update(signedData.getBytes("UTF-8"));
			boolean ok = sig.verify(signatureBytes);
			if (!ok) Log.v(TAG, "verifyPurchase: signature does not match");
			return ok;
		} catch (Exception e) {
			// IllegalArgumentException from bad Base64, InvalidKeySpecException from a bad key,
			// SignatureException from a malformed signature, and so on.
			Log.v(TAG, "verifyPurchase: " + e);
			return false;
		}
	}
}
