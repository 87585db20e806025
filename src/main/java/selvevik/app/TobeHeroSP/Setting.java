package selvevik.app.TobeHeroSP;

import jp.obdeTia.Global;
import jp.zendaLia.HeroGlobal_V2;
import play_billing.purchase.Purchase;

/**
 * This version's settings: the store with its six products, the release date the weekend events
 * count from, the event trial score and the quest stage records that first_init2 writes into.
 */
public class Setting {
	// Per product: English name and three lines, then Japanese, then Korean (as PurchaseData takes them)
	static final String[] HELL = {"《HELL MODE》", "An endless mode", "with no mercy!", "",
			"《ジゴク!!モード》", "勘と経験で切り抜けろ！", "容赦なきエンドレスモード！", "",
			"《지옥!! 모드》", "감과 경험으로 헤쳐 나가라!", "용서 없는 엔드리스 모드!", ""};
	static final String[] SHELL = {"《S.HELL MODE》", "Bet everything on 1cm!", "Survive on instinct!", "",
			"《S.ジゴク!!モード》", "１ｃｍに全てをかける！？", "直感で生き残れ！", "",
			"《S.지옥!! 모드》", "1cm에 모든 것을 건다!?", "직감으로 살아남아라!", ""};
	static final String[] HEART = {"《CONTINUE HEART》", "You can continue ", "one more time.", "",
			"《禁断のコンティニュー》", "コンティニューできる上限回数が", "１回増えるよ！", "使ってもなくならないよ！",
			"《금단의 이어하기》", "이어하기가 가능한 상한 횟수가 ", "한번 늘어요!", ""};

	public static void heroDataSet(Global global) {
		Main main = (Main) global.game;
		Purchase store = new Purchase(global);
		((AppActivity) global.activity).store = store;
		HeroGlobal_V2 hg = main.hg = new HeroGlobal_V2(global, store);

		// The products first_init lists in shopManagement ("ID01" to "ID06"); none is free.
		String[][] texts = {HELL, SHELL, HEART, HEART, HEART, HEART};
		store.PRODUCT_COUNT = texts.length;
		store.productIsFree = new boolean[store.PRODUCT_COUNT];
		for (int i = 0; i < store.PRODUCT_COUNT; i++) {
			String[] t = texts[i];
			store.purchaseData.put("ID0" + (i + 1), new Purchase.PurchaseData("v2_id0" + (i + 1), 120,
					t[0], t[1], t[2], t[3], t[4], t[5], t[6], t[7], t[8], t[9], t[10], t[11]));
		}
		// The project holds no billing key: an empty one selects the legacy billing service.
		store.SIG_BASE64KEY = global.local.BILLING_PUBLIC_KEY;

		hg.releaseYear = 2015;
		hg.releaseMonth = 1;
		hg.releaseDay = 4; // a Sunday: the event tables put their days in columns 0 and 6
		hg.trialEVScore = 3000;

		// Quest stage records: first_init2 names them up to No.57, four pages of 15.
		hg.QTStageNumTotal = 60;
		hg.modeDataQT = new HeroGlobal_V2.ModeDataQT[hg.QTStageNumTotal];
		for (int i = 0; i < hg.QTStageNumTotal; i++) hg.modeDataQT[i] = hg.new ModeDataQT();
		hg.modeDataQTEx = new HeroGlobal_V2.ModeDataQT[hg.QTExStageNumTotal];
	}
}
