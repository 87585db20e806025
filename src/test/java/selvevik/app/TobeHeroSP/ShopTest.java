package selvevik.app.TobeHeroSP;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import jp.obdeTia.Global;
import jp.zendaLia.HeroGlobal_V2;
import play_billing.purchase.Purchase;

/** The shop of the app as it starts: legacy billing (the app holds no key), which answers unpaid. */
@RunWith(RobolectricTestRunner.class)
public class ShopTest {
	static final String PRICES = "ID01~100~ID02~200~ID03~300~ID04~400~ID05~500~ID06~600~";

	@Test
	public void shopListsProductsAndUnpaidBillingGrantsNothing() throws Exception {
		ShopKit.installPlayServices();
		try (ShopKit.Server server = new ShopKit.Server(PRICES)) {
			Host h = ShopKit.title(null);
			HeroGlobal_V2 hg = ShopKit.hg(h);
			Purchase store = hg.store;
			assertEquals(List.of("【オミセ】が出現！|ときどき便利なアイテムが\n追加されるので確認してみよう！"), ShopKit.closeAlerts(h));

			ShopKit.tapShopButton(h);
			ShopKit.waitShop(h);
			assertEquals(3, hg.shopFlag);
			assertEquals(List.of("http://ap.studio.example/php/androidPurchasePrice.php?appName=TobeHeroSP"), server.asked);
			for (int i = 0; i < 6; i++) assertEquals((i + 1) * 100, store.purchaseData.get(store.productName[i]).price);
			// Only the continue heart the score opened is on sale, with its texts.
			assertEquals(1, hg.shopCount);
			assertEquals(2, hg.shopSell[0]);
			Purchase.PurchaseData heart = store.purchaseData.get("ID03");
			int lang = Global.isLocation_Japan ? 0 : Global.isLocation_Korea ? 1 : 2;
			String[] shown = ShopKit.shown(h);
			assertEquals(heart.name[lang], shown[0]);
			assertTrue(shown[2].startsWith(heart.disc[lang][0] + "\n" + heart.disc[lang][1]));

			ShadowLog.clear();
			ShopKit.tapBuy(h);
			h.frames(10);
			assertTrue(ShadowLog.getLogsForTag("billing").stream().anyMatch(l -> l.msg.startsWith("requestPurchase v2_id03")));
			assertFalse(h.global.util.isAlertOpen());
			// The SP edition has no restore button; the restore alert's OK sets this flag.
			hg.isRestoreScene = true;
			h.frames(3);
			assertEquals(List.of(Purchase.STR_omatase_simasita_JP + "|" + Purchase.STR_Restore_completed_JP), ShopKit.closeAlerts(h));
			assertArrayEquals(new boolean[6], store.isProductPurchase);
			assertEquals(Integer.valueOf(0), ShopKit.saved(h, "tmpID03"));
			assertEquals(3, hg.shopFlag);

			ShopKit.tapCloseShop(h);
			assertEquals(1, hg.shopFlag);
		}
	}

	@Test
	public void productsOpenedByScoreJoinTheShop() throws Exception {
		ShopKit.installPlayServices();
		try (ShopKit.Server server = new ShopKit.Server(null)) {
			Host h = ShopKit.title(null);
			HeroGlobal_V2 hg = ShopKit.hg(h);
			ShopKit.closeAlerts(h);
			// No price list: the shop reports a network error and its OK goes back to the title.
			ShopKit.tapShopButton(h);
			ShopKit.waitShop(h);
			assertEquals(5, hg.shopFlag);
			ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			h.frames(1);
			assertEquals(1, hg.shopFlag);

			hg.HiScore1 = 20000;
			hg.HiScore3 = 3000;
			h.frames(3);
			assertEquals(List.of("☆新しい商品が追加されました☆|オミセを確認してみよう！"), ShopKit.closeAlerts(h));
			boolean[] use = {true, false, true, true, false, true};
			assertArrayEquals(use, hg.store.productIsUse);

			server.prices = PRICES;
			ShopKit.tapShopButton(h);
			ShopKit.waitShop(h);
			h.frames(20);
			// Hell mode, the heart and the first of the next hearts; the shop scrolls to the heart,
			// new and not seen yet (the failed visit showed nothing).
			assertEquals("[0, 2, 3]", Arrays.toString(Arrays.copyOf(hg.shopSell, hg.shopCount)));
			assertEquals(1, hg.shopSelect);
			assertEquals(3, hg.shopFlag);

			h = ShopKit.restart(h, null);
			assertArrayEquals(use, ShopKit.hg(h).store.productIsUse);
		}
	}
}
