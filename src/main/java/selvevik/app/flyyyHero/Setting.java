package selvevik.app.flyyyHero;

import jp.obdeTia.Global;
import jp.pelmeLor.HeroGlobal;
import play_billing.purchase.Purchase;
import selvevik.app.TobeHeroSP.AppActivity;

/**
 * The older version's settings: the store sized for the 16 products first_init lists, and the
 * scores that unlock the shop, HELL and S.HELL (each alert comes before its unlock).
 */
public class Setting {
	public static void heroDataSet(Global global) {
		Main main = (Main) global.game;
		Purchase store = new Purchase(global);
		((AppActivity) global.activity).store = store;
		HeroGlobal hg = main.hg = new HeroGlobal(global, store);

		store.PRODUCT_COUNT = 16;
		store.productName = new String[store.PRODUCT_COUNT];
		store.productSaveDataInteger = new int[store.PRODUCT_COUNT];
		store.productIsUse = new boolean[store.PRODUCT_COUNT];
		// One SP shop text row per product (first_init fills them); HeroGlobal's own has 10.
		hg.shopTxtSP = new String[store.PRODUCT_COUNT][];
		// The project holds no billing key: an empty one selects the legacy billing service.
		store.SIG_BASE64KEY = global.local.BILLING_PUBLIC_KEY;

		hg.nonShop = 0;
		hg.shopOpenScore = 3500;
		hg.HellAlertScore = 3000;
		hg.HellOpenScore = 7000;
		hg.SHellAlertScore = 2000;
		hg.SHellOpenScore = 5000;
		hg.SHellOpenTotalScore = 100000;
		hg.isContinueTempPlus = false;
	}
}
