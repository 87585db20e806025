/*
 * Checks Security.verifyPurchase against signatures made here as SHA1withRSA over the data's UTF-8
 * bytes. makeKey builds one 1024-bit RSA pair per class and Base64-encodes its X.509 public key;
 * sign returns a Base64 signature. The tests expect true only when key, data and signature all
 * belong together, and false for every altered, foreign, malformed or empty input.
 */
package play_billing.purchase.util;

import static org.junit.Assert.*;

import android.util.Base64;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The purchase check, with a key pair made here (as Play signs: SHA1withRSA, X.509 key in Base64). */
@RunWith(RobolectricTestRunner.class)
public class SecurityTest {
	private static final String DATA = "{\"productId\":\"item1\",\"purchaseState\":0}";

	private static KeyPair kp;
	private static String key;

	@BeforeClass
	public static void makeKey() throws Exception {
		kp = newPair();
		// Base64.DEFAULT may wrap long output with line breaks, so the key text verifyPurchase
		// receives can contain newlines.
		key = Base64.encodeToString(kp.getPublic().getEncoded(), Base64.DEFAULT);
	}

	private static KeyPair newPair() throws Exception {
		KeyPairGenerator g = KeyPairGenerator.getInstance("RSA");
		g.initialize(1024);
		return g.generateKeyPair();
	}

	private static String sign(KeyPair kp, String data) throws Exception {
		Signature s = Signature.getInstance("SHA1withRSA");
		s.initSign(kp.getPrivate());
		s.update(data.getBytes("UTF-8"));
		return Base64.encodeToString(s.sign(), Base64.DEFAULT);
	}

	@Test
	public void onlyTheKeysOwnSignatureOfTheSameDataPasses() throws Exception {
		String sig = sign(kp, DATA);

		assertTrue(Security.verifyPurchase(key, DATA, sig));
		assertFalse(Security.verifyPurchase(key, DATA.replace("item1", "item2"), sig)); // tampered data
		// newPair makes a fresh pair, so this signature is well-formed but belongs to a different
		// key.
		assertFalse(Security.verifyPurchase(key, DATA, sign(newPair(), DATA))); // another key's signature
		assertFalse(Security.verifyPurchase(key, DATA, "not*base64!")); // garbled
		// Well-formed Base64, but ten bytes is far short of the 128 a 1024-bit RSA signature has.
		assertFalse(Security.verifyPurchase(key, DATA, Base64.encodeToString(new byte[10], Base64.DEFAULT)));
		// Valid Base64 that does not decode to an X.509 public key.
		assertFalse(Security.verifyPurchase("AAAA", DATA, sig)); // not a key
	}

	@Test
	public void emptyKeyDataOrSignatureFails() throws Exception {
		String sig = sign(kp, DATA);
		assertFalse(Security.verifyPurchase("", DATA, sig));
		assertFalse(Security.verifyPurchase(null, DATA, sig));
		// sign(kp, "") is a correct signature, so only the empty data itself can cause the
		// refusal.
		assertFalse(Security.verifyPurchase(key, "", sign(kp, ""))); // even validly signed, empty data is refused
		assertFalse(Security.verifyPurchase(key, DATA, ""));
	}
}
