/*
 * Drives the game's store against SigningBilling, a stub bound under the Play billing component,
 * and checks what Purchase grants, saves and reports. bindBilling gives every test a fresh key
 * pair and service. buy stands in for Android opening PlayBilling3Activity on the store's pending
 * intent and hands the billing result back to it. awaitAlert steps frames until an alert shows.
 * The tests cover a signed buy that survives a restart, a wrongly signed or cancelled buy, restore
 * and checkKakin with mixed owned items, and server prices used when the service gives no details.
 */
package play_billing3;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import jp.obdeTia.Game;
import jp.zendaLia.HeroGlobal_V2;
import play_billing.purchase.Purchase;
import selvevik.app.TobeHeroSP.Host;
import selvevik.app.TobeHeroSP.ShopKit;

/**
 * Billing v3 for real: the test alone makes a key pair, gives its public key to the app and binds
 * a billing service that signs with the private key.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowContextImplTarget.class)
public class PlayBilling3Test {
	/**
	 * Rebuilt before each test, so keys, price and owned lists never carry over between tests.
	 */
	SigningBilling billing;

	@Before
	public void bindBilling() throws Exception {
		billing = new SigningBilling();
		// Any bind to this component receives the stub's binder in process, so the store's billing
		// calls reach SigningBilling directly.
		shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
				new ComponentName("com.android.vending", "InAppBillingService"), billing);
	}

	/** Opens PlayBilling3Activity as Android would for the buy intent the store started, and hands it the result. */
	static PlayBilling3Activity buy(Host h, int resultCode, Intent result) {
		// getNextStartedActivity takes the oldest queued start off the shadow's list, so each buy
		// consumes the one launch the store made.
		Intent started = shadowOf(h.activity).getNextStartedActivity();
		assertEquals(PlayBilling3Activity.class.getName(), started.getComponent().getClassName());
		PlayBilling3Activity a = Robolectric.buildActivity(PlayBilling3Activity.class, started).setup().get();
		ShadowActivity.IntentSenderRequest r = shadowOf(a).getLastIntentSenderRequest();
		// Confirms the pending intent the store holds is the stub's buy intent rather than one
		// from an earlier step.
		assertEquals("test.billing.BUY", shadowOf(ShopKit.hg(h).store.iab3.mPendingIntent).getSavedIntent().getAction());
		assertEquals(r.intentSender, ShopKit.hg(h).store.iab3.mPendingIntent.getIntentSender());
		// The request code comes from the activity's own startIntentSenderForResult call, so the
		// result arrives under the code it waits for.
		a.onActivityResult(r.requestCode, resultCode, result);
		// Two frames let the game react to the result before the caller inspects the store.
		h.frames(2);
		return a;
	}

	static Intent result(String json, String signature) {
		// RESPONSE_CODE 0 is success, alongside the purchase JSON and its signature as the buy
		// result extras.
		return new Intent().putExtra("RESPONSE_CODE", 0).putExtra("INAPP_PURCHASE_DATA", json).putExtra("INAPP_DATA_SIGNATURE", signature);
	}

	/** Runs frames until an alert opens, at most five seconds. */
	static String awaitAlert(Host h) throws InterruptedException {
		// 250 rounds of 20 ms cap the wait at about five seconds.
		for (int i = 0; i < 250 && !h.global.util.isAlertOpen(); i++) {
			Thread.sleep(20);
			h.frames(1);
		}
		String a = ShopKit.alert(h);
		ShopKit.closeAlerts(h);
		return a;
	}

	@Test
	public void signedPurchaseThroughPlayBilling3ActivityIsGrantedAndKept() throws Exception {
		ShopKit.installPlayServices();
		Host h = ShopKit.title(billing.publicKey);
		HeroGlobal_V2 hg = ShopKit.hg(h);
		Purchase store = hg.store;
		ShopKit.closeAlerts(h);
		ShopKit.tapShopButton(h);
		ShopKit.waitShop(h);
		assertEquals(3, hg.shopFlag);
		// Every product shows the stub's price text, which proves the details list reached the
		// store.
		for (String p : store.productName) assertEquals("¥120", store.purchaseData.get(p).priceS);

		ShopKit.tapBuy(h);
		String json = SigningBilling.purchaseJson("v2_id03");
		PlayBilling3Activity a = buy(h, Activity.RESULT_OK, result(json, billing.sign(json)));
		assertTrue(a.isFinishing());
		// v2_id03 is the third of six products, so only index 2 turns true.
		assertArrayEquals(new boolean[]{false, false, true, false, false, false}, store.isProductPurchase);
		for (String f : new String[]{"tmpID03", "b3tmpID03"}) assertEquals(Integer.valueOf(21637261), ShopKit.saved(h, f));
		assertEquals(Integer.valueOf(2), ShopKit.saved(h, "tmpID03tmp"));
		// The game's own grant (one more continue) over Purchase's thanks.
		assertEquals(List.of("《禁断のコンティニュー》を手に入れました！|コンティニューできる上限回数が\n１回増えました！",
				Purchase.STR_Thank_you_JP + "|《禁断のコンティニュー》" + Purchase.STR_Purchase_completed_JP), ShopKit.closeAlerts(h));
		assertEquals(2, hg.continueMax);
		assertTrue(hg.isSoldOut);

		// The same public key is given again, and the flag for index 2 must still be set after
		// restart.
		h = ShopKit.restart(h, billing.publicKey);
		assertArrayEquals(new boolean[]{false, false, true, false, false, false}, ShopKit.hg(h).store.isProductPurchase);
	}

	@Test
	public void purchaseNotVerifiedOrCancelledGrantsNothing() throws Exception {
		Host h = ShopKit.boot(billing.publicKey);
		Purchase store = ShopKit.hg(h).store;
		String json = SigningBilling.purchaseJson("v2_id01");

		store.startPurchase("v2_id01");
		// A second SigningBilling signs with a different key, so verification against
		// billing.publicKey fails and the store's alert appears.
		buy(h, Activity.RESULT_OK, result(json, new SigningBilling().sign(json)));
		assertTrue(ShopKit.alert(h).startsWith("GooglePlay"));
		ShopKit.closeAlerts(h);
		store.startPurchase("v2_id01");
		// A cancelled buy must not raise any alert.
		buy(h, Activity.RESULT_CANCELED, new Intent().putExtra("RESPONSE_CODE", 1));
		assertNull(ShopKit.alert(h));

		// new boolean[6] is all false: no product marked.
		assertArrayEquals(new boolean[6], store.isProductPurchase);
		assertEquals(Integer.valueOf(0), ShopKit.saved(h, "tmpID01"));
		// null means the key was never written, unlike tmpID01, which reads 0.
		assertNull(ShopKit.saved(h, "b3tmpID01"));
	}

	@Test
	public void restoreAndCheckKakinGrantOnlyVerifiedOwnedItems() throws Exception {
		Host h = ShopKit.boot(billing.publicKey);
		Purchase store = ShopKit.hg(h).store;
		// Synchronized because onCheckKakin may be called on another thread while this one polls
		// the size.
		List<String> reported = Collections.synchronizedList(new ArrayList<>());
		Game game = h.global.game;
		Game recorder = new Game() {
			@Override
			public void onCheckKakin(String name, int No) {
				reported.add(name + "@" + No);
			}
		};

		store.reStore();
		assertTrue(awaitAlert(h).matches("(リストアが完了しました\\|購入されているアイテムはありません|restore done\\|no purchase item)"));
		assertArrayEquals(new boolean[6], store.isProductPurchase);
		// The lists now misalign: data is [v2_id02, v2_id06] and signatures are [sig of v2_id02,
		// sig of v2_id05]. Only v2_id02 pairs with its own signature, and v2_id06 meets the
		// signature of v2_id05.
		billing.own("v2_id02");
		billing.ownedData.add(SigningBilling.purchaseJson("v2_id06"));
		billing.ownedSignatures.add(billing.sign(SigningBilling.purchaseJson("v2_id05")));
		store.reStore();
		assertTrue(awaitAlert(h).matches("(お待たせしました\\|購入情報の復元が完了しました|Thank you!\\|Restore has been completed)"));
		// Only index 1, v2_id02, is restored.
		assertArrayEquals(new boolean[]{false, true, false, false, false, false}, store.isProductPurchase);
		assertEquals(Integer.valueOf(993627), ShopKit.saved(h, "tmpID02"));
		assertEquals(Integer.valueOf(0), ShopKit.saved(h, "tmpID06"));

		// The recorder replaces the game only for this block; finally puts the real one back even
		// if a wait or call throws.
		h.global.game = recorder;
		try {
			store.checkKakin();
			// Waits up to about five seconds for the first report before emptying the owned lists.
			for (int i = 0; i < 250 && reported.isEmpty(); i++) Thread.sleep(20);
			billing.ownedData.clear();
			billing.ownedSignatures.clear();
			store.checkKakin();
			for (int i = 0; i < 250 && reported.size() < 2; i++) Thread.sleep(20);
		} finally {
			h.global.game = game;
		}
		// The first check reports the owned v2_id02; with nothing owned the second reports an
		// empty name and -1.
		assertEquals(List.of("v2_id02@0", "@-1"), reported);

		// AppActivity's stop unbinds the service and its start binds it again.
		ServiceConnection conn = store.iab3.mServiceConn;
		h.controller.pause().stop();
		// Stopping clears the service reference along with unbinding.
		assertNull(store.iab3.mService);
		assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getUnboundServiceConnections().contains(conn));
		h.controller.start();
		assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBoundServiceConnections().contains(conn));
	}

	@Test
	public void serverPriceListFillsPricesWhenPlayHasNone() throws Exception {
		Host h = ShopKit.boot(billing.publicKey);
		Purchase store = ShopKit.hg(h).store;
		// With no price the stub answers RESPONSE_CODE 6 and no DETAILS_LIST, so prices must come
		// from the server.
		billing.price = null;
		// The reply is "~"-separated pairs: ID01 costs 100, ID02 200, and so on up to ID06 at 600.
		try (ShopKit.Server server = new ShopKit.Server("ID01~100~ID02~200~ID03~300~ID04~400~ID05~500~ID06~600~")) {
			store.getPurchaseData();
			// A price of -1 means not yet filled; ID06 is last in the reply, so waiting on it
			// waits for the whole list.
			for (int i = 0; i < 250 && store.purchaseData.get("ID06").price == -1; i++) {
				Thread.sleep(20);
				h.frames(1);
			}
			// Exactly one request, and to this address.
			assertEquals(List.of("http://ap.studio.example/php/androidPurchasePrice.php?appName=TobeHeroSP"), server.asked);
		}
		// Product i gets (i+1)*100; for example the sixth, at index 5, gets 600.
		for (int i = 0; i < 6; i++) assertEquals((i + 1) * 100, store.purchaseData.get(store.productName[i]).price);
	}
}
