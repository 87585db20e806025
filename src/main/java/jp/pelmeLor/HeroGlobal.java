/*
 * Runs the shell around a three-mode action game. It keeps the saved progress (high scores, play
 * counts, unlock and trial flags, owned items), turns that progress into unlock alerts and shop
 * listings, and wraps game.main_ope and game.main_draw with the title pages, death explosion,
 * score screen, continue curtain and shop overlay. first_init_hero must run before the first
 * mainLoop_hero, because it copies shopManagement into store, loads the save, registers sounds and
 * loads textures. Progress is written to the "timer" file by data_save and read back by
 * deta_load_tmp as 35 ints in one fixed order, while a few values live in preferences or in a
 * second file written by save_main. Unlocking a mode walks getHellAlertFlag or getSHellAlertFlag
 * through numbered states, which the title frame turns into alerts and finally into getHell or
 * getSHell.
 */
package jp.pelmeLor;

import javax.microedition.khronos.opengles.GL10;

import android.app.AlertDialog;
import android.content.DialogInterface;

import jp.obdeTia.AdController;
import jp.obdeTia.Game;
import jp.obdeTia.GameCenter;
import jp.obdeTia.Global;
import jp.obdeTia.GraphicsUtil;
import jp.obdeTia.Local;
import jp.obdeTia.Sound;
import jp.obdeTia.Texture2D;
import jp.obdeTia.Trace;
import jp.obdeTia.Utility;

import play_billing.purchase.Purchase;

/**
 * Holds the state and fixed tables for the hero game: scene and mode, scores, shop, continue,
 * alert and effect fields, plus the texture cut tables. Fields marked static are shared by every
 * instance and keep their values when a new HeroGlobal is built. The instance fields start from
 * Java defaults (0, false, null) unless an initializer is shown.
 * <p>
 * Holds drawing helpers, score and unlock state for the hero screens, with shared references taken
 * from Global at construction.
 * <p>
 * Per-frame driver for the title, death and result screens and the shop overlay: input and state
 * first, then drawing. scene 0 is the title, 1 is play, 2 the death explosion and 3 the score
 * screen; most statics here are shared with other classes and saved through data_save().
 */
public class HeroGlobal {

	/**
	 * Describes one shop product slot. first_init_hero copies productName, productSaveDataInteger
	 * and isUse into the store arrays at the same index, so the order of the shopManagement array
	 * fixes the product numbers that create_shop, check_kakin and check_soldOut test against.
	 */
	public static class ShopManagement {
		public String productName = "";
		/**
		 * Stays -1 for slots built with the name-only constructor; first_init_hero passes it to
		 * store.productSaveDataInteger unchanged.
		 */
		int productSaveDataInteger = -1;
		public boolean isUse;
		/**
		 * Set only by the three-argument constructor; the prices the shop shows come from
		 * store.purchaseData or shopTxtSP.
		 */
		public int priceHerdCording;

		/**
		 * Slot that is not on sale: with isUse false, create_shop leaves it out on both the SP and
		 * the normal path, and the save integer keeps its -1 default.
		 */
		public ShopManagement(String name) {
			productName = name;
			isUse = false;
		}

		/**
		 * Slot that is on sale: isUse true lets create_shop list it, and SaveDataInt is the value
		 * that purchase_product, getHell and getSHell write to the product's "tmp" file.
		 */
		public ShopManagement(String name, int SaveDataInt, int price) {
			productName = name;
			productSaveDataInteger = SaveDataInt;
			priceHerdCording = price;
			isUse = true;
		}
	}

	//主人公の表示非表示
	public static boolean isChaVisible;
	/**
	 * Cleared by first_init_hero, set when a run starts in start_init, and cleared again on the
	 * frame the death explosion begins (mainTimer == exploseTime in scene 2).
	 */
	public static boolean isMainVisible;
	public boolean BackGroundVisible = true;
	
	/**
	 * There are twelve offsets in three groups of four, and each group ends at 0.0. The second
	 * group mirrors the first with the signs flipped. Each group's nonzero values add up to ±7.3.
	 * <p>
	 * Horizontal shake offsets for the PR button. They apply only while PRTimer%90 is below 12, so
	 * the button shakes for 12 frames out of every 90.
	 */
	static final float[] PRShakeList = new float[]{ 2.8f,  3.0f,  1.5f, 0.0f,
		   -2.8f, -3.0f, -1.5f, 0.0f,
		    2.8f,  3.0f,  1.5f, 0.0f};
	/**
	 * There are five RGB triples, and each channel is either 140 or 255. An index into this list
	 * must stay in 0..4.
	 * <p>
	 * Tints for the PR button; PRColorKind is drawn with util.random(PRColorList.length), so
	 * adding a row widens the choice with no other change.
	 */
	static final int[][] PRColorList = new int[][]{ {140, 255, 140},
													{140, 140, 255},
													{255, 255, 140},
													{255, 140, 255},
													{140, 255, 255}};
	/**
	 * Frame counter for button effects. mainLoop_hero adds one per frame and most scene or page
	 * changes reset it to 0; the title arrows bob with PRTimer%24.
	 */
	int PRTimer;
	/**
	 * Random 0, 1 or 2, drawn again on each title or score entry; when nonzero, the score screen's
	 * right button uses rectG[0][39 + PRkind] instead of the localized default image.
	 */
	int PRkind;
	/**
	 * Row of PRColorList used to tint the score screen's right button; drawn again together with
	 * PRkind.
	 */
	int PRColorKind;
	
	/**
	 * Counts starts and continues since the score-screen right button was last pressed. Every
	 * third count (3, 6, 9 …) makes that button shake, and from 6 on it is also tinted.
	 */
	int noTouchPRCt = 0;
	
	/**
	 * While true, the score-scene sounds fall 4 points per frame to a floor of 22; while false
	 * they climb 2 points per frame back to 100. It turns true one frame after the explosion
	 * starts and false when a continue is taken.
	 */
	boolean isVolumeOfSCORESCENE;
	/**
	 * Percentage applied on top of each captured sound volume by setVolumeSCORESCENE; scene_title
	 * sets it straight back to 100 so the volumes are restored unchanged.
	 */
	int volumeOfSCORESCENE;

	public boolean isSeeYouAgainView;
	
	/**
	 * Static, so every HeroGlobal reads and writes the same scene; the values match the SCENE_*
	 * constants.
	 */
	public static int scene = 0;
	/**
	 * Display names filled in by first_init_hero and indexed by playMode (0 normal, 1 HELL, 2
	 * S.HELL); the unlock alerts splice them into their text.
	 */
	public String[] modeName = new String[3];
	
	/**
	 * Lets the first mainLoop_hero frame add banners 1 to addAdMenuBannerNum - 1 exactly once;
	 * banner 0 is not added there.
	 */
	boolean isFirstInit = true;
	
	/**
	 * Shop-extension switch. Values 2 and 3 block the HELL unlock check and the products tied to
	 * product 0; values 1 and 3 block the S.HELL check and the products tied to product 1; 4 or
	 * more also stops the automatic shop opening and its alert.
	 */
	public int nonShop;
	/* 0:ショップ拡張なし 1:ショップ拡張あり*/
	//0未開放 1開放済み 2読み込み中 3表示中 4スクロール中
	public int shopFlag;
	
	/**
	 * Raised once per fresh start in start_init (continues do not count) and held at 2,000,000,000
	 * so the int cannot wrap.
	 */
	public int playCountNormal;
	public int playCountHell;
	public int playCountSHell;
	public int playCountTotal;
	
	/**
	 * playTime counts frames spent in scene 1, continued runs included. The three per-mode fields
	 * keep it converted to whole seconds (playTime / FPS), taken from the run that set that mode's
	 * current high score.
	 */
	public int playTimeNormal;
	public int playTimeHell;
	public int playTimeSHell;
	public int playTime;
	
	/**
	 * Walks 1 → 3 → -1: when no alert is open, the shop is available (shopFlag 1) and the value is
	 * 1, it becomes 3, and the next check in the same frame turns that into -1 and saves.
	 */
	public int firstShopFlag;
	//ハードモード出現フラグ 1始まったばかり。2追いスクロール終わった後
	public int firstHellFlag;
	//エクストラハードモード出現フラグ 1始まったばかり。2追いスクロール終わった後
	public int firstSHellFlag;
	// 新起録フラグ
	public int hellFlag;

	/**
	 * HELL unlock flow: 10 asks for the unlock prompt, 11 means the prompt was shown, 20 means the
	 * score goal was met, 100 becomes 101 at start-up or on return to the foreground, 101 makes
	 * the title call getHell once firstHellFlagTimer is 0, and -1 means open.
	 */
	public int getHellAlertFlag;
	/**
	 * Same numbering for S.HELL, plus 30 for the total-score route and 50/51 for the rank-card
	 * post offer (50 asks for it, 51 means it was shown).
	 */
	public int getSHellAlertFlag;
	/**
	 * Set to 1 by scene_title when the current mode already has a score; the next title frame with
	 * no alert shows the rank guide once and clears it.
	 */
	public int getRankCardAlertFlag;

	/**
	 * Top-left of the scrolling checkerboard behind the shop. It moves one pixel left and one down
	 * per frame and jumps back after 120 frames, which is exactly two 60-pixel tiles, so the
	 * pattern looks continuous.
	 */
	float shopTileX;
	float shopTileY;

	/**
	 * One texture per group of rectG: imgG[t] is cut with rectG[t][n] through drawImage(0, t, n,
	 * …) and the IMG_KIND 0 drawNumber; imgS likewise pairs with rectS.
	 */
	public Texture2D[] imgG = new Texture2D[11];
	/* for shopscene */
	Texture2D[] imgS = new Texture2D[1];
	/**
	 * Values for the IMG_KIND argument of drawImage and drawNumber: 0 reads imgG/rectG, 1 reads
	 * imgS/rectS, 2 reads game.imgTitle[0] with game.rectTitle.
	 */
	public static final int IMG_GLOBAL = 0;
	public static final int IMG_SHOP = 1;
	public static final int IMG_TITLE = 2;

	/**
	 * Sound ids registered by first_init_hero. The code below passes the matching literals (1100,
	 * 1107 and so on) rather than these names, so changing a value here alone does not redirect
	 * those calls.
	 */
	public static final int HERO_SE_OK = 1100;
	public static final int HERO_SE_EXPLOSE = 1101;
	public static final int HERO_SE_DAMAGE = 1102;
	public static final int HERO_SE_START = 1103;
	public static final int HERO_SE_CONTINUE = 1104;
	public static final int HERO_SE_GOTITLE = 1105;
	public static final int HERO_SE_GRAVE = 1106;
	public static final int HERO_SE_CARDGET = 1107;

	/**
	 * Name of the progress file. data_save and data_load spell "timer" out literally instead of
	 * using this constant.
	 */
	public static final String SAVE_DATA = "timer";

	/**
	 * Copied from global.local in the constructor; the bottom-button drawing reads this copy,
	 * while the input code reads global.local.isAmazon or game.local.isAmazon directly.
	 */
	private boolean isAmazon = false;
	private boolean isSP = false;
	/**
	 * Static switch that lets SP builds keep the left-page web link and its arrow on mode 0.
	 */
	public static boolean isSP_SELVEVIK_WEB = false;
	
	/**
	 * Set by the restore confirmation in the shop; the next mainLoop_hero frame calls
	 * store.reStore() and clears it.
	 */
	public boolean isRestoreScene = false;
	/**デモモードかどうか*/
	public boolean isDemo = false;
	/**
	 * True when the current run beat its mode's high score. It is reset on a fresh start and after
	 * a continue, makes the score blink, reveals the high-score board on the result screen and
	 * turns the rank card on.
	 */
	public boolean HiScoreFlag;
	/**
	 * Slide-in offset of the high-score board. It is set to 100 on entering the score screen and
	 * halved each frame, reaching 0 after 17 halvings (100 / 2^17 ≈ 0.00076); the board takes
	 * touches only once it is exactly 0.
	 */
	public float HiScorePosX;
	
	/**
	 * Recomputed by check_soldOut on every frame the shop contents are drawn; true greys out the
	 * buy button, ignores taps on it and replaces the description with a sold-out label.
	 */
	public boolean isSoldOut;
	/**
	 * Touch coordinates written by the appTouches*Glogal callbacks; mainLoop_hero resets touchX
	 * and touchY to -1 on the first frame after release.
	 */
	public float touchStartX;
	public float touchStartY;
	public float touchX;
	public float touchY;
	//ショップ、表示しているのが何番目の商品か
	public int shopSelect;
	//ショップ、表示していた商品
	public int shopSelectPrev;
	public int shopSelectNext;
	/**
	 * Frame 0–14 of the spider background, advanced once per drawn frame; it indexes rectG[1],
	 * whose first sixteen cuts are the 239-pixel frames.
	 */
	public static int backAnimeCt;
	/**
	 * Alpha of the shop text. It is set to 0 when a swipe starts and rises by 0.1 per frame once
	 * the list has settled, so the text fades back in over about ten frames.
	 */
	public float shopTxtAlpha;
	//未使用コンティニュー残り数
	public int continueNum;
	/**
	 * Continue hearts owned. check_kakin rebuilds it from purchases and caps it at 5, and
	 * start_init refills continueNum from it on each fresh start.
	 */
	public int continueMax;
	//コンティニュー演出のカウンタ
	public int continueTimer;
	/**
	 * Left x of the continue curtain. It is drawn only while below orijinalScreenSizeX, and the
	 * sweep puts it back to gap*2 + 480 when it ends.
	 */
	public int continueFadeX;
	/**
	 * True from the continue tap until the curtain has swept past; start_init reads it to keep the
	 * current score and counters instead of starting a fresh run.
	 */
	public static boolean isContinueFadeFlag;
	//買った商品の番号
	public int buyGoodsNum;
	
	/* バージョンアップのお知らせ */
	public int versionUpAlert;

	//ハードモード　お試し可残り時間
	public int trialHell;
	//エクストラハードモード　お試し可残り時間
	public int trialSHell;
	/**コンティニューの残り回数*/
	public int trialContinue; 
	
	//ショップ解禁表示 1表示待ち  -1表示済
	public int shopAlert;
	
	public Global.touchSystem button;

	/**
	 * Set by appTouchesEndedGlogal for a short, still touch; mainLoop_hero turns it into
	 * isFirstTap at the end of the next frame.
	 */
	public boolean isTap;

	/**
	 * Text on show in the shop: [0] name, [1] price, [2] description; refilled every shop frame
	 * from store.purchaseData or shopTxtSP.
	 */
	String[] shopTxt = new String[3];
	/**
	 * SP-build text per product number: [0] title (also the purchase alert title), [1] price, [2]
	 * description.
	 */
	public String[][] shopTxtSP = new String[10][3];
	/**
	 * Per-graphic layout row: [0] texture index into imgS, [localize + 1] cut index for the
	 * language, [3] x offset from screen centre, [4] y offset.
	 */
	public int[][] shopGraphicID;
	/**
	 * Per-product row: [0] is 1 for one picture, whose shopGraphicID row is [1], or 4 for a 2×2
	 * group whose rows are [1] to [4].
	 */
	public int[][] shopID;
	/**
	 * Must hold at least store.PRODUCT_COUNT entries before first_init_hero copies them into
	 * store.
	 */
	public ShopManagement[] shopManagement;
	
	/**
	 * Pixels per frame added to playModeScrollX while a page change runs; 0 means idle, and
	 * several title checks only act when it is 0.
	 */
	public float playModeScrollPow;
	//1がハードモード
	public static int playMode;
	/**
	 * Horizontal offset of the three mode pages; it equals playMode × orijinalScreenSizeX whenever
	 * no scroll is running.
	 */
	public static int playModeScrollX;
	public static final int SCENE_TITLE = 0;
	public static final int SCENE_PLAY = 1;
	public final static int SCENE_DEAD = 2;
	public static final int SCENE_SCORE = 3;
	public final static int koukoku = 50;
	//0=jpU 1=eng
	public static int localize;

	/**
	 * Previous frame's touchX, copied at the end of mainLoop_hero and -1 after release; the title
	 * and shop swipes compare touchX against it.
	 */
	public float prevTouchX;

	public float prevTouchY;
	/**
	 * Counts callbacks since the touch began (1 on began, +1 per move); the tap test in
	 * appTouchesEndedGlogal needs it below 10.
	 */
	public int touchCt;
	//タッチし続けたフレーム数
	public int touchFlame;
	/**
	 * Set by the touch-began callback and cleared only on the frame after release, so even a very
	 * short tap is seen for one frame.
	 */
	public boolean isTouch;
	
	/**
	 * One-shot flag: the next titleScrollNext or titleScrollPrev runs three times slower (21
	 * frames) and clears it.
	 */
	boolean isSlowScroll;
	
	/**
	 * True between the touch-began and touch-ended callbacks; its fall at the end of a frame
	 * resets all touch state.
	 */
	public boolean isTouchListener;
	/**
	 * Title fade-in counter from 15 down to 0; the black overlay alpha is titleFadeTimer / 15 ×
	 * 255.
	 */
	public float titleFadeTimer;
	
	/**
	 * Frames left of a page scroll; decremented at the end of mainLoop_hero, and when it reaches 0
	 * the title snaps the pages to playMode.
	 */
	int playModeScrollCt;

	/**
	 * Number of score screens reached this session; setAdIcon places ad icons only from the third
	 * on.
	 */
	public int gameOverCount;
	
	/* スコア */
	public int score;
	
	/* normalMode 最高得点 */
	public int HiScore1;
	/* hellMode 最高得点 */
	public int HiScore2;
	/* 地獄モード　最高得点*/
	public int HiScore3;
	/**
	 * Score sums per mode, added to at each death and held at 2,140,000,000; normal plus HELL
	 * feeds the S.HELL total-score route.
	 */
	public int totalScore1;
	public int totalScore2;
	public int totalScore3;
	/**
	 * Recomputed each frame: true only while all three high scores are 0; it hides the left-page
	 * link and the wall-ad arrow.
	 */
	public boolean isHiScoreZero = true;
	/* 最高得点を更新した合計回数 */
	public int HiScoreRenewCt;

	/**
	 * Per-mode pulse flag for the ranking button, set to HiScoreFlag when a run ends and cleared
	 * when that button opens the ranking.
	 */
	public boolean isAppealRanking[] = new boolean[3];
	/**
	 * Set by drawImageDialogOver_hero when an SNS icon under the alert is tapped; mainLoop_hero
	 * handles and clears it once the dialog scale drops below 100.
	 */
	boolean isTouchAlertSNS[] = new boolean[3];
	boolean isShowWallAd = true;

	/**
	 * Passed to gameCenter.cardShow every frame; cleared during play and in the shop, set again on
	 * the title or after a new record.
	 */
	public boolean isRankCardShow = true;
	/**
	 * Result of gameCenter.showRankGuide; while true the ranking button pulses in size and
	 * brightness.
	 */
	public boolean isRankCardZoom; 
	
	/**
	 * Copy of gameCenter.GKgetCardRank; a value of 0 or more in slot 1 is required for the S.HELL
	 * rank-card offer.
	 */
	public int rankCardNum[] = new int[3]; 
	
	public int thanksTimer[] = new int[2];
	/**
	 * Gift-for-post state, kept in preferences: the title offers it every 20th play while it is 0,
	 * 2 or 3; posting sets 10, onClickMsgIconHero turns 10 into -2 and grants a heart, -1 stops
	 * the offer, and start_init turns 1 or 10 into 2.
	 */
	public int heartPresentStat;
	
	//ショップ　スクロール方向　0不動　-1次へ　1前へ
	public int shopScrollCourse;
	
	public int saleFlag;
	public int saleEndAlertFlag;
	public int saleEndDay; 
	
	/**商品と商品のへだたり*/
	//商品の表示間隔
	public int nextGoodsDistance;
	/* 直前の最高得点 */
	public int prevHiScore;
	/**
	 * Horizontal offset of the product row; when settled it equals -shopSelect ×
	 * nextGoodsDistance.
	 */
	public int shopScrollX;
	
	/**
	 * Set for one frame after a tap is detected; nothing in this class clears it.
	 */
	public boolean isFirstTap;

	/**
	 * Cleared when the restore button is pressed so the same touch cannot also swipe the product
	 * row; reset on release.
	 */
	public boolean isShopButtonTouch = true;
	
	/* 起動回数 */
	//起動回数カウント
	public int startingCt; 
	/**
	 * Set to 5 when a cut-in ad shows on the title; the title and result buttons ignore touches
	 * until it counts back to 0.
	 */
	public int cutinAdAppearTimer;

	/**並ぶ商品のリスト*/
	//商品を陳列させる順
	public int[] shopSell;
	public boolean isOpenHomePage;
	/**
	 * Deferred start: the start button sets it, the current frame draws only a black screen and
	 * returns, and the next frame's mainLoop_hero runs start_init.
	 */
	boolean isPlayPrev;
	
	/**
	 * Previous value of global.otherDraw.touch2.x; a change from 0 to nonzero counts as a tap on
	 * the alert overlay.
	 */
	float _otherDrawTouchPos2 = -1;
	/**
	 * Pushes the SNS icon row under an alert down by 10 pixels per unit; the unlock prompts set it
	 * to 5.
	 */
	int alertSubTxtNum;
	
	public int fogFlag = 1;
	
	//次のループでランキングを開く
	boolean isSHELLGetRankingShowPrev;
	
	public int shopScore;

	/**
	 * HiScore1 needed before the shop opens by itself; 100 total plays also open it.
	 */
	public int shopOpenScore;	
	
	//shopSellの数
	public int shopCount;
	/**
	 * Price of the product being loaded; -1 together with an empty price string means the store
	 * data has not arrived yet.
	 */
	public int loadShopPrice;
	/**
	 * Gate for the start, continue and high-score buttons and for the ad icons; this class only
	 * reads it.
	 */
	public boolean isViewButton = true;
	public boolean isViewButtonPrev;
	
	/**
	 * Guard against overlapping data_save calls; a second caller waits at most 2000 ms for it to
	 * clear.
	 */
	public boolean isDataSaveing;
	/**
	 * Guard tested by saveOrLoad_main; while true the streams are closed without reading or
	 * writing.
	 */
	boolean isNowSave_main;
	
	//広告アイコン使用数
	int useAdIconNum = 0;
	/**
	 * Countdown on the title; the guided scroll to a newly opened mode and the 101 unlock alerts
	 * wait until it is 0.
	 */
	public int firstHellFlagTimer;

	public int alertScoreCount;

	//ハードモードの解放スコア
	public int HellOpenScore;
	public int HellOpenTotalScoreSP;
	//ハードモードのお知らせ条件
	public int HellAlertScore;
	//エクストラハードモードの解放トータルスコア
	public int SHellOpenTotalScore;
	//エクストラハードモードの解放スコア
	public int SHellOpenScore;
	//エクストラハードモードのお知らせ条件
	public int SHellAlertScore;
	
	/**
	 * 1 once the SNS or review bonus has been taken; check_kakin and create_shop then count
	 * product 0 as owned.
	 */
	public int reviewAppFlag;

	public int trialHellAlert;
	public int trialSHellAlert;
	public int trialContinueAlert;
	
	String notification = Global.isLocation_Japan ? Game.str("お知らせ機能") :  Global.isLocation_Korea ? Game.str("알림 기능") : Game.str("Notification"); 
	
	public final static String STR_OMISEOPEN_JP = "[オミセ]オープン";
	public final static String STR_OMISEOPEN_EN = "[SHOP] opens";
	public final static String STR_OMISEOPEN_KR = "[SHOP] 오픈 "; 

	public final static String STR_HELL_trialJP = "[お試しジゴク]";
	public final static String STR_HELL_trial_EN = "[HELL trial]";
	public final static String STR_HELL_trial_KR = "[HELL trial]";

	public final static String STR_S_HELL_trialJP = "[お試しS.ジゴク]";
	public final static String STR_S_HELL_trial_EN = "[S.HELL trial]";
	public final static String STR_S_HELL_trial_KR = "[S.HELL trial]";

	public final static String STR_ten_JP = "点！";
	public final static String STR_ten_EN = " more points!";
	public final static String STR_ten_KR = "점!";

	public final static String STR_MADE_JP = "まで";
	public final static String STR_MADE_EN = " is god ";
	public final static String STR_MADE_KR = "까지";

	public final static String STR_by_JP = "あと";
	public final static String STR_by_EN = "by";
	public final static String STR_by_KR = "후";

	/**
	 * Cycle 0–4 over the five copies of the star sound (1300–1304 for met goals, ids 1305–1309 via
	 * reviewStarSoundCt2), so overlapping stars each play on their own id.
	 */
	public int reviewStarSoundCt1;
	public int reviewStarSoundCt2;
	/**
	 * Per-star animation state: [i][0] is the frame index into reviewStarAnime, 0 meaning not
	 * started.
	 */
	public float[][] reviewStar = new float[5][3];
	
	/**
	 * Pixels per frame the product row moves: 70 in landscape, 50 in portrait.
	 */
	public int shopScrollPow;
	
	public boolean isPresent;
	
	/**
	 * Set when the shop closes; the title ignores mode swipes until the finger is lifted, so the
	 * closing tap cannot also flick a page.
	 */
	public static boolean isShopReturn;
	
	/**
	 * Static; true only during the first frame that sees a new touch, because the end of each
	 * frame clears it once touchCt is at least 1.
	 */
	public static boolean isFirstTouch = true;
	/**
	 * How many times the spider background layer is drawn per frame.
	 */
	public static int spiderLoopCt = 1;
		
	/**
	 * Index into graveBoyon; it climbs from 0 to 14 one step per score-screen frame and stays
	 * there.
	 */
	public int graveBoyonTimer;

	/**
	 * 0 tells drawImageDialogOver_hero to draw SNS icons under the open alert; mainLoop_hero
	 * resets it to -1 once neither the dialog nor an alert is visible.
	 */
	int conditionAlert = -1;
	/**
	 * SNS bonus state: 1 offered, 2 shared and waiting for the app to come back, 3 reward pending
	 * on the title, -1 used; saved separately through save_main.
	 */
	int getSNSBonus;

	boolean isCheckLoginBonus;
	
	//ショップ読み込み中インジケータのID
	public int indicatorID = -1;

	/**
	 * Cleared when a page scroll starts or a button is pressed and reset on release, so one touch
	 * triggers one action.
	 */
	boolean isPossibleScroll = true;

	/**
	 * Static death marker read in scene 1: 1 plays the explosion (scene 2) and offers a continue,
	 * any other positive value jumps straight to the score screen.
	 */
	public static int deadFlag;
	
	/**
	 * Where the character died; the explosion, hearts, gravestone and grave tap box are placed
	 * around it.
	 */
	public static float deadX;
	public static float deadY;
	
	/**
	 * Frames since the last scene change; mainLoop_hero wraps it to 0 at 2,100,000,000 and most
	 * scene changes reset it.
	 */
	public static int mainTimer;
	
	/**
	 * Portrait layout offsets set by first_init_hero and 0 in landscape; the shop reads
	 * shopPortrait2 for the goods and shopPortrait3 for the buy button.
	 */
	public int shopPortrait1;
	public int shopPortrait2;
	public int shopPortrait3;
	public int shopPortrait4;

	public int graphicTimer;
	
	/**
	 * Number of menu banners positioned each frame; the first mainLoop_hero frame adds banners 1
	 * and 2.
	 */
	int addAdMenuBannerNum = 3;
	
	/**
	 * Horizontal offsets of the menu banners during a page change; they decay by ×0.64 and ×0.87
	 * per frame toward 0.
	 */
	float adMenuBannerOffsetX = 0.0f;
	float adMenuBannerOffsetX2 = 0.0f;
	/**
	 * Banner that stays on screen; the others are pushed 200 pixels down. It switches to playMode
	 * in the middle of a page scroll.
	 */
	int adMenuBannerActiveID = 0;
	/* バナー移動方向 次:-1 前:1 */
	int adMenuBannerMoveDir = 0;
	
	//この時間に達すると爆発演出が始まる
	public static int exploseTime;
	
	/**
	 * When true, each fresh start grants one more continue than continueMax.
	 */
	public boolean isContinueTempPlus;
	
	//新作告知アラートを出すプレイ回数　-1で表示しない
	public int twitterIntroductionFlag;
	/**
	 * Makes the shop button on the bottom bar blink (hidden when mainTimer%8 is 6 or 7); set when
	 * the shop first opens.
	 */
	public boolean isShopStrobe;

	/**
	 * Ghost frame: 4 to 12 index rectG[5] while the ghost is visible above the grave; other values
	 * mean no ghost.
	 */
	public int ghostAnimeNum;
	/**
	 * Frames the ghost lingers on frame 10, chosen as 15, 30, 45 or 60.
	 */
	public int ghostStayTime;

	/**
	 * drawNumber and drawString compare these strings: "0" left-aligned from x, "1" right-aligned
	 * ending at x, "2" centred on x.
	 */
	public static final String DRAW_NUMBER_POSITION_LEFT = "0";
	public static final String DRAW_NUMBER_POSITION_RIGHT = "1";
	public static final String DRAW_NUMBER_POSITION_CENTER = "2";

	public int spiderColorR1;
	public int spiderColorG1;
	public int spiderColorB1;

	public int spiderColorR2;
	public int spiderColorG2;
	public int spiderColorB2;

	public int spiderColorR3;
	public int spiderColorG3;
	public int spiderColorB3;

	/**
	 * Reset to true on release and cleared after a flick opens a web page or wall ad, so one touch
	 * opens at most one.
	 */
	public boolean isOpenFlickingPage;

        //画像切り出し
        public static int[][][] rectG = new int[][][]{
                 new int[][]{new int[]{    1,    1,  198,   54},
                		 	 new int[]{  200,    1,  265,   54},
                		 	 new int[]{  167,  221,  258,   54},
                		 	 new int[]{  205,   56,  275,   54},
                		 	 new int[]{  273,   56,  207,   54},

                		 	 new int[]{    1,  111,  208,   54},
                		 	 new int[]{  210,  111,  296,   54},

                		 	 new int[]{  278,  111,  228,   54},
                		 	 new int[]{    1,  166,  213,   54},

                		 	 new int[]{  215,  166,  215,   54},
                		 	 new int[]{    1,  221,  165,   54},

                		 	 new int[]{  257,  335,  252,   54},
                		 	 
                		 	 new int[]{    1,  276,   39,   28},
                		 	 new int[]{   41,  276,   33,   28},
                		 	 new int[]{   75,  276,   33,   28},
                		 	 new int[]{  109,  276,   33,   28},
                		 	 new int[]{  143,  276,   33,   28},
                		 	 new int[]{  177,  276,   33,   28},
                		 	 new int[]{  211,  276,   33,   28},
                		 	 new int[]{  245,  276,   33,   28},
                		 	 new int[]{  279,  276,   33,   28},
                		 	 new int[]{  313,  276,   33,   28},
                		 	 new int[]{  347,  276,   33,   28},

                		 	 new int[]{    1,  368,  136,   37},
                		 	 new int[]{  138,  368,  118,   37},

                		 	 new int[]{    1,  406,  128,   52},
                		 	 new int[]{  130,  406,  128,   52},
                		 	 
                		 	 new int[]{  259,  406,   52,   52},
                		 	 new int[]{  312,  406,   52,   52},
                		 	 
                		 	 new int[]{  365,  390,   42,   68},
                		 	 new int[]{  408,  390,   42,   68},
                		 	 new int[]{  451,  390,   42,   68},

                		 	 new int[]{    1,  459,    5,   52},
                		 	 new int[]{    7,  459,    8,   52},
                		 	 new int[]{   16,  459,    5,   52},
                		 	 
                		 	 new int[]{  22,  459,  480,  52},
                		 	 
                		 	 new int[]{  435,  166,   76,   39},
                		 	 new int[]{  443,  206,   68,   27},
                		 	 new int[]{  469,  234,   42,   27},
                		 	 
                		 	 new int[]{  396,  297,  115,   37},
                		 	 new int[]{    1,  305,  255,   54},
                		 	 new int[]{    1,   56,  156,   54},
                		 	 new int[4],
                         },

                new int[][]{new int[]{    1,    1,  239,  239},
                            new int[]{  242,    1,  239,  239},
                            new int[]{  483,    1,  239,  239},
                            new int[]{  724,    1,  239,  239},
                            new int[]{    1,  242,  239,  239},
                            new int[]{  242,  242,  239,  239},
                            new int[]{  483,  242,  239,  239},
                            new int[]{  724,  242,  239,  239},
                            new int[]{    1,  483,  239,  239},
                            new int[]{  242,  483,  239,  239},
                            new int[]{  483,  483,  239,  239},
                            new int[]{  724,  483,  239,  239},
                            new int[]{    1,  724,  239,  239},
                            new int[]{  242,  724,  239,  239},
                            new int[]{  483,  724,  239,  239},
                            new int[]{  724,  724,  239,  239},
                            new int[]{  965,    1,   10,  320},
                            new int[]{    1,  998,  960,   25},
                         },

                 new int[][]{new int[]{    1,    1,  509,  509},
                 },

                 new int[][]{ new int[]{    1,    1,  121,  125},
                		 	  new int[]{  123,    1,  146,  144},
                		 	  new int[]{  270,    1,  170,  151},
                		 	  new int[]{    1,  146,  197,  161},
                		 	  new int[]{  199,  153,  204,  167},
                		 	  new int[]{    1,  321,  206,  170},
                		 	  new int[]{  208,  321,  210,  174},
                 },
                 new int[][]{ new int[]{    1,    1,  242,  250},
                		 	  new int[]{  244,    1,  292,  288},
                		 	  new int[]{  537,    1,  340,  302},
                		 	  new int[]{    1,  290,  394,  322},
                		 	  new int[]{  396,  304,  408,  334},
                		 	  new int[]{    1,  639,  412,  340},
                		 	  new int[]{  414,  639,  420,  348},
                 },
                 new int[][]{ new int[]{    1,    1,  292,  181},
                		 	  new int[]{    1,  183,  292,  181},
                		 	       
                		 	  new int[]{  320,    1,  110,  126},
                		 	  new int[]{  320,  128,  110,  126},
                		 	       
                		 	  new int[]{  431,    1,   80,   78},
                		 	  new int[]{  431,   80,   80,   78},       
                		 	  new int[]{  431,  159,   80,   78},       
                		 	  new int[]{  431,  238,   80,   78},       
                		 	  new int[]{  431,  317,   80,   78},       
                		 	  new int[]{  431,  396,   80,   78},       
                		 	  new int[]{  350,  255,   80,   78},
                		 	  new int[]{  350,  334,   80,   78},
                		 	  new int[]{  350,  413,   80,   78},
                		 	       
                		 	  new int[]{  296,  255,   53,   51},
                		 	  new int[]{  296,  307,   53,   51},
                		 	       
                		 	  new int[]{    1,  365,  240,   21},
                		 	  new int[]{    1,  387,  200,   43},
                 },
                 
                 new int[][]{ new int[]{    1,    1,   42,   34},
                		 	  new int[]{   44,    1,   42,   34},
                		 	  new int[]{   87,    1,   42,   34},
                		 	  new int[]{  130,    1,   42,   34},
                		 	  new int[]{  173,    1,   42,   34},
                		 	  new int[]{  216,    1,   42,   34},
                		 	  new int[]{  259,    1,   42,   34},
                		 	  new int[]{  302,    1,   42,   34},
                		 	  new int[]{  345,    1,   42,   34},
                		 	  new int[]{  388,    1,   42,   34},
                		 	  new int[]{  431,    1,   42,   34},
                		 	  new int[]{  336,   97,   42,   34},
                		 	  
                		 	  new int[]{    1,   36,   38,   30},
                		 	  new int[]{   40,   36,   38,   30},
                		 	  new int[]{   79,   36,   38,   30},
                		 	  new int[]{  118,   36,   38,   30},
                		 	  new int[]{  157,   36,   38,   30},
                		 	  new int[]{  196,   36,   38,   30},
                		 	  new int[]{  235,   36,   38,   30},
                		 	  new int[]{  274,   36,   38,   30},
                		 	  new int[]{  313,   36,   38,   30},
                		 	  new int[]{  352,   36,   38,   30},
                		 	  new int[]{  391,   36,   38,   30},
                		 	  new int[]{  430,   36,   38,   30},
                		 	  
                		 	  new int[]{    1,   67,   29,   26},
                		 	  new int[]{   31,   67,   29,   26},
                		 	  new int[]{   61,   67,   29,   26},
                		 	  new int[]{   91,   67,   29,   26},
                		 	  new int[]{  121,   67,   29,   26},
                		 	  new int[]{  151,   67,   29,   26},
                		 	  new int[]{  181,   67,   29,   26},
                		 	  new int[]{  211,   67,   29,   26},
                		 	  new int[]{  241,   67,   29,   26},
                		 	  new int[]{  271,   67,   29,   26},
                		 	  new int[]{  301,   67,   29,   26},
                		 	  
                		 	  new int[]{    1,   94,   82,   18},

                		 	  new int[]{    1,  113,   82,   18},

                		 	  new int[]{   84,  94,  125,   37},
                		 	  new int[]{  210,  94,  125,   37},
                		 	  
                		 	  new int[]{  485,    1,   26,   27},
                		 	  new int[]{  485,   29,   26,   27},

                		 	  new int[]{  331,  67,  126,   16},
                		 	  new int[]{  370,  67,   87,   16},
                		 	  new int[]{  336,  84,   63,   12},
                		 	  new int[]{    1, 356,   72,  101},
                		 	  new int[]{   74, 356,   72,  101},
                		 	  new int[]{  147, 367,   52,   52},
                		 	  new int[]{  147, 420,   134,  37},
                		 	  
                		 	  new int[]{    1, 458,  510,   53},
                		 	  new int[]{  420,  84,   45,   46},
                		 	  new int[]{  466,  67,   45,   46},
                		 	  
                 },
                 
                 
                 new int[][]{ new int[]{    1,    1,   82,  510},
                 },
                 new int[][]{ new int[]{    1,    1,   52,   52},
                		      new int[]{   54,    1,   52,   52},       
                		      new int[]{    1,   54,   52,   52},       
                		      new int[]{   54,   54,   52,   52},       
                 },
                 new int[][]{ new int[]{    0,  166,   82,   82},
                		      new int[]{    0,   83,   82,   82},       
                		      new int[]{    0,    0,   82,   82},       
                 },
                 
                 new int[][]{ new int[]{    0,    0,   52,   52},
                 },
        };
	
        
        /**
         * Cut rectangles for imgS[0] as {x, y, width, height} in texture pixels; index 8 and 7 are
         * the buy button by language, 9 the top border, 28 the close button and 29 the restore
         * button.
         */
        public static int[][][] rectS = new int[][][]{
        		 new int[][]{new int[]{    1,    1,  344,  216},
        		             new int[]{    1,  218,  344,  216},
        		             new int[]{  346,    1,  336,  216},
        		             new int[]{  346,  218,  336,  216},
        		             new int[]{  683,    1,  336,  216},
        		             new int[]{    1,  590,  428,  216},
        		             new int[]{    1,  807,  428,  216},
        		             new int[]{  707,  218,  316,  163},
        		             new int[]{  764,  382,  259,  160},
        		             new int[]{  603,  435,  160,   93},
        		             new int[]{    1,  435,  403,   39},
        		             new int[]{    1,  475,  284,   40},
        		             
        		             new int[]{    1,  516,   37,   31},
        		             new int[]{   39,  516,   50,   31},
        		             new int[]{   90,  516,   48,   31},
        		             new int[]{  139,  516,   55,   32},
        		             new int[]{  195,  516,   32,   32},
        		             new int[]{  228,  516,   32,   32},
        		             
        		             new int[]{    1,  550,   39,   39},
        		             new int[]{   41,  550,   39,   39},
        		             new int[]{   81,  550,   39,   39},
        		             new int[]{  121,  550,   39,   39},
        		             new int[]{  161,  550,   39,   39},
        		             new int[]{  201,  550,   39,   39},
        		             new int[]{  241,  550,   39,   39},
        		             new int[]{  281,  550,   39,   39},
        		             new int[]{  321,  550,   39,   39},
        		             new int[]{  361,  550,   39,   39},
        		             
        		             new int[]{  286,  475,   39,   39},
        		             new int[]{  326,  475,  120,   34},       
        		 },                                               
        };


	/**
	 * Horizontal screen shake for the continue sweep, read as continueScrollData[continueTimer -
	 * 22]. The sweep lasts 17 or 18 frames at both supported gaps, so its 18 values are enough.
	 */
	public final static int[] continueScrollData = new int[]{ -1,  -3,  -6, -10,
				  															 -15, -21, -28, -36, -45,  45,  36,  28,
				   																21,  15,  10,  6,   3,   1};
	/**
	 * Squash-and-stretch of the continue button as {scaleX, scaleY}; row continueTimer - 1 is used
	 * for the first 12 frames after the tap.
	 */
	public final static float[][] continueAnime = new  float[][]{{1.4f , 1.0f },
																 {0.9f , 1.8f },
																 {0.8f , 1.65f},
																 {1.5f , 0.8f },
																 {1.45f, 0.85f},
																 {0.8f , 1.2f },
																 {0.85f, 1.15f},
																 {1.1f , 0.9f },
																 {1.05f, 0.95f},
																 {0.9f , 1.05f},

																 {0.5f , 0.5f*1.04f},
																 {0.3f , 0.3f*1.00f},
																 
	};
	
	/**
	 * One row per death heart: [0] is a rotation in degrees, [2],[3] the start offset and [4],[5]
	 * the target offset from the death point, each halved when used.
	 */
	public final static int[][] heartData = new int[][]{{241, 116,  39, -57, -183,  66}, 
														{121, 105,  39, -68,  158,  66}, 
														{105,  84,  48, -20,  227,  27},
														{169,  63,  17,   1,   43, 136},
														{230, 105, -25,  11, -202, 159},
														{323,  84, -14, -41, -126, -189},
														{  0, 137,  10, -57,   10, -355},
														{295, 105, -52, -36, -261, -134},
														{200, 126, -10,  48, -105, 308},
														{134, 126,  42,   6,  242, 198},
														{ 65, 158,  73, -45,  387, -193},
														{-92, 158, -62, -14, -409, -3},
	};
	
	/**
	 * Explosion camera shake as {dx, dy}, halved with int division; row mainTimer - exploseTime is
	 * used and the last row, {0, 0}, holds once the table runs out. Example: the first frame
	 * shifts by (31, -21).
	 */
	public final static int[][] quake = new int[][]{{  63 , -43 },
												  	{  14 ,  12 },
												  	{  -7 ,  -5 },
												  	{   5 , -14 },
												  	{  -2 ,  -3 },
												  	{  -1 ,  -1 },
												  	{  -1 ,   4 },
												  	{ -16 ,  -3 },
												  	{ -15 ,  -7 },
												  	{   0 ,   0 },
	};
	/**
	 * Origin shift applied to the whole frame; reset to 0 each frame and set only in scene 2.
	 */
	public float quakeX;
	public float quakeY;
	
	/**
	 * Seven fog layers: [0] alpha percent, [1] x, [2] y, [3] size percent, [4] flip mode 0–3.
	 */
	public static float[][] fog = new float[7][5];
	
	/**
	 * Master alpha of the fog; 0 disables both its setup in start_init and its drawing.
	 */
	public static int globalFogAlpha = 255;
	
	/**
	 * Vertical scale of the gravestone per frame of its bounce, from 1.0 down to 0.865, up to
	 * 1.035 and back to 1.0.
	 */
	public final static float[] graveBoyon = new float[] {   1.0f,   0.954f,    0.924f,    0.894f,   0.865f,     .882f,    .912f,  .943f,  .974f,  1.004f,  1.035f, 1.035f,  1.021f,  1.007f, 1.000f};
	
	/**
	 * Colour and alpha of the full-screen overlay drawn at the very end of mainLoop_hero; alpha 0
	 * hides it, and scene_title resets the alpha.
	 */
	public static int globalFadeR = 0;
	public static int globalFadeG = 0;
	public static int globalFadeB = 0;
	public static int globalFadeAlpha = 0;

	/**
	 * Three explosion layers: [0] alpha, [1],[2] centre, [3] drawn size; layer 0 is the burst,
	 * layers 1 and 2 the rings.
	 */
	public float[][] explose = new float[3][4];
	
	/**
	 * Twelve flying hearts: [0] alpha, [1],[2] position, [3],[4] target, [5] size, [6] cut offset
	 * (0 → rectG[6][39], 1 → 40), [7],[8] velocity.
	 */
	public float[][] heart = new float[12][9];

	/**
	 * Score each of the five stars needs, per playMode; a star is filled when the score reaches
	 * its entry.
	 */
	public static int[][] reviewStarScore = new int[3][5];
	
	/**
	 * Star animation over 18 frames: row 0 is alpha, row 1 is scale (flies in at 7×, lands at 1.0
	 * on frame 5, pops to 1.3 and settles back to 1.0).
	 */
	public final static float[][] reviewStarAnime = new float[][]{{0.0f,  0.2f,   0.4f,  0.6f,   0.8f,   1.0f, 1.0f,1.0f,1.0f,1.0f,1.0f,1.0f,1.0f,1.0f,1.0f,1.0f,1.0f,1.0f,},
																  {0.0f,  7.0f,   4.0f,  2.0f,  0.8f,   1.0f, 1.15f,1.30f,1.270f,1.240f,1.210f,1.180f,1.150f,1.120f,1.090f,1.060f,1.030f,1.0f}};
	
	/**
	 * Number of sound ids from 1000 up whose volume is captured at death and faded on the score
	 * scene; it must not exceed volumeWhenDead.length (10).
	 */
	public static int SoundNumOfSCORESCENE = 0;
	
	/**
	 * Background colour per mode page (white, red, faint black); first_init_hero writes the same
	 * values again, and the title blends them by scroll position.
	 */
	public static int[] backGroundR = new int[]{   255,            255,                   0};
	public static int[] backGroundG = new int[]{   255,              0,                   0};
	public static int[] backGroundB = new int[]{   255,              0,                   0};
	public static int[] backGroundA = new int[]{   255,            255,                  38};

	/**
	 * Spider layer colour per mode page, blended the same way; a red of 255 in the third entry
	 * switches the layer to render mode 5.
	 */
	public static int[] backSpiderR = new int[]{     0,              0,                 255};
	public static int[] backSpiderG = new int[]{     0,              0,                 255};
	public static int[] backSpiderB = new int[]{   255,              0,                 255};
	public static int[] backSpiderA = new int[]{   255,            255,                 255};

	/**
	 * Volumes of sounds 1000 and up, captured when the character dies and reapplied through
	 * setVolumeSCORESCENE.
	 */
	int[] volumeWhenDead = new int[10];

	Global global;
	Game game;
	GraphicsUtil g;
	Sound sound;
	GameCenter gameCenter;
	Utility util;
	public Purchase store;
	AdController adCtr;
	
	
	/**
	 * Takes all shared helpers from the Global it is given; the shop tables, thresholds and
	 * textures stay unset until other code and first_init_hero fill them.
	 */
	public  HeroGlobal(Global _global , Purchase _store)
	{
		global = _global;
        game = global.game;
        g = global.g;
        sound = global.sound;
        gameCenter = global.gameCenter;
        util = global.util;
        store = _store;
        adCtr = global.adCtr;
        isSP = global.local.isSP;

        isAmazon = this.global.local.isAmazon;    

	}

	/** Add the twitter. */
	public void addTwitter()
	{
		util.addTwitter();
	}

	public void addFaceBook()
	{
		util.getWebSite("http://ja-jp.facebook.com/");
	}
	
	public void getWebSite(String url)
	{
		util.getWebSite(url);
	}
	
	/** Add the line text. */
	public void addLineText(String str)
	{
		util.addLineText(str);
	}

	/** Draw image. */
	public void drawImage(int texNo, int imgNo, float x, float y, float width, float height)
	{
		// Draws cut imgNo of game texture texNo at an explicit size; the cut's x, y, width and
		// height come from game.rect(texNo, imgNo, 0..3).
		g.drawImage(game.img[texNo], x, y, width, height, game.rect(texNo, imgNo, 0), game.rect(texNo, imgNo, 1), game.rect(texNo, imgNo, 2), game.rect(texNo, imgNo, 3));
	}

	/** Draw image. */
	public void drawImage(int texNo, int imgNo, float x, float y)
	{
		// Default size is half the cut, so a 52×52 cut appears as 26×26; the helpers below keep
		// the same half-size rule.
		g.drawImage(game.img[texNo], x, y, game.rect(texNo, imgNo, 2) / 2, game.rect(texNo, imgNo, 3) / 2, game.rect(texNo, imgNo, 0),
				game.rect(texNo, imgNo, 1), game.rect(texNo, imgNo, 2), game.rect(texNo, imgNo, 3));
	}

	/** Draw image. */
	public void drawImage(int IMG_KIND,int texNo, int imgNo, float x, float y, float width, float height)
	{
		// Separate ifs, so a kind other than 0, 1 or 2 draws nothing. Kind 2 always uses
		// game.imgTitle[0]; texNo only picks the cut.
		if (IMG_KIND == 0)
		{
			g.drawImage(imgG[texNo], x, y, width, height, rectG[texNo][imgNo][0], rectG[texNo][imgNo][1],
					rectG[texNo][imgNo][2], rectG[texNo][imgNo][3]);
		}
		if (IMG_KIND == 1)
		{
			g.drawImage(imgS[texNo], x, y, width, height, rectS[texNo][imgNo][0], rectS[texNo][imgNo][1],
					rectS[texNo][imgNo][2], rectS[texNo][imgNo][3]);
		}
		if (IMG_KIND == 2)
		{
			g.drawImage(game.imgTitle[0], x, y, width, height, game.rectTitle(texNo, imgNo, 0), game.rectTitle(texNo, imgNo, 1),
					game.rectTitle(texNo, imgNo, 2), game.rectTitle(texNo, imgNo, 3));
		}
	}

	/** Draw image. */
	public void drawImage(int IMG_KIND, int texNo, int imgNo, float x, float y)
	{
		if (IMG_KIND == 0)
		{
			// Width and height are the cut halved with int division; for example rectG[0][0]
			// (198×54) draws at 99×27.
			drawImage(IMG_KIND, texNo, imgNo, x, y, rectG[texNo][imgNo][2] / 2, rectG[texNo][imgNo][3] / 2);
		}
		if (IMG_KIND == 1)
		{
			drawImage(IMG_KIND, texNo, imgNo, x, y, rectS[texNo][imgNo][2] / 2, rectS[texNo][imgNo][3] / 2);
		}
		if (IMG_KIND == 2)
		{
			drawImage(IMG_KIND, texNo, imgNo, x, y, game.rectTitle(texNo, imgNo, 2) / 2, game.rectTitle(texNo, imgNo, 3) / 2);
		}
	}

	/** Draw image. */
	public void drawImage(Texture2D img, int[] rect, float x, float y, float width, float height)
	{
		g.drawImage(img, x, y, width, height, rect[0], rect[1], rect[2], rect[3]);
	}

	/** Draw image. */
	public void drawImage(Texture2D img, int[] rect, float x, float y)
	{
		// Same half-size rule with float division, so an odd width keeps its half pixel.
		drawImage(img, rect, x, y, rect[2] / 2f, rect[3] / 2f);
	}

	/** Draw image. */
	public void drawImage(Texture2D img, int[] rect, float x, float y, float scale)
	{
		// Scale applies on top of the half size; a scale of 2 draws the cut at its full texture
		// size.
		drawImage(img, rect, x, y, rect[2] * scale / 2f, rect[3] * scale / 2f);
	}



	/** Draw image scale. */
	public void drawImageScale(Texture2D img, int[] rect, float x, float y, float scaleX, float scaleY)
	{
		// Same as the scaled form, with separate horizontal and vertical factors.
		drawImage(img, rect, x, y, rect[2] * scaleX / 2f, rect[3] * scaleY / 2f);
	}


	

	
	/** Draw image center, rotated by angle (degrees). */
	public void drawImageCenter(Texture2D img, int[] rect, float x, float y, float scaleX, float scaleY, float shiftX, float shiftY, float angle)
	{
		// Builds the four corners of the half-size cut, scaled about (x, y) and moved back by the
		// shift, then turns them about (x, y) itself, so a nonzero shift makes the image orbit the
		// point instead of spinning in place. Example: a 100×60 cut at scale 1 with no shift spans
		// x±25, y±15 before rotation.
		float width = rect[2] / 2f;
		float height = rect[3] / 2f;
		float[] p = {
				x - width / 2f * scaleX - shiftX * scaleX,
				y - height / 2f * scaleY - shiftY * scaleY,
				x - width / 2f * scaleX - shiftX * scaleX,
				height / 2f * scaleY + y - shiftY * scaleY,
				width / 2f * scaleX + x - shiftX * scaleX,
				height / 2f * scaleY + y - shiftY * scaleY,
				width / 2f * scaleX + x - shiftX * scaleX,
				y - height / 2f * scaleY - shiftY * scaleY
		};
		// Converts degrees to radians before rotating the corner list in place.
		util.rotatPolygon(p, x, y, 3.1415927f * angle / 180.0f);
		g.drawImage(img, p, rect[0], rect[1], rect[2], rect[3]);
	}

	/** Draw image center. */
	public void drawImageCenter(Texture2D img, int[] rect, float x, float y, float scaleX, float scaleY)
	{
		// The drawn size is cut × scale / 2, so moving back a quarter of cut × scale centres it on
		// (x, y); a 52-pixel cut at scale 1 spans x-13 to x+13.
		drawImage(img, rect, x - rect[2] * scaleX / 4f, y - rect[3] * scaleY / 4f, rect[2] * scaleX / 2f, rect[3] * scaleY / 2f);
	}

	/** Draw image center. */
	public void drawImageCenter(Texture2D img, int[] rect, float x, float y, float scale)
	{
		drawImage(img, rect, x - rect[2] * scale / 4f, y - rect[3] * scale / 4f, rect[2] * scale / 2f, rect[3] * scale / 2f);
	}

	/** Draw image center. */
	public void drawImageCenter(Texture2D img, int[] rect, float x, float y)
	{
		drawImageCenter(img, rect, x, y, 1f);
	}


	
	/** param1:テクスチャ番号、param2:画像の開始番号 */
	public float drawNumber(int texNo, int startImNo, int value, float x, float y, String drawNumberPositionStatus,
			float ofsetX)
	{
		// Works from the rightmost digit: each pass draws image startImNo + value % 10, so the ten
		// digit cuts must follow one another from startImNo, then divides value by 10. len comes
		// from the decimal text of value. Example with 305 and ofsetX 10: mode "0" puts 3, 0, 5 at
		// x, x+10, x+20 and returns x+30; mode "1" puts them at x-30, x-20, x-10 and returns x-30.
		int len = ("" + value).length();
        int tmp = 0;
		for (int i = 0; i < len; i++)
		{
			if (drawNumberPositionStatus.equals("0"))
			{
				tmp = (int) ((len - i - 1) * ofsetX);
			}
			if (drawNumberPositionStatus.equals("1"))
			{
				tmp = (int) ((len - i - 1) * ofsetX - len * ofsetX);
			}
			if (drawNumberPositionStatus.equals("2"))
			{
				// Centring: for 305 with step 10 the offsets come out as -15, -5 and +5.
				tmp = (int) ((len - i - 1) * ofsetX - len * ofsetX / 2f);
			}
			// Every digit is drawn at the halved size of startImNo's cut, not of its own cut.
			drawImage(texNo, (startImNo + value % 10), x + tmp, y, game.rect(texNo, startImNo, 2) / 2,
					game.rect(texNo, startImNo, 3) / 2);
			value /= 10;
		}
		// For mode "2" the result is the drawn width (first cut width × len / 2), not a position.
		return drawNumberPositionStatus.equals("0") ? len * ofsetX + x
				: drawNumberPositionStatus.equals("1") ? tmp + x
						: game.rect(texNo, startImNo, 2) * len / 2;
	}

	/** 基準の座標が数字の出現時の終点。画像半分の幅、ずつ違う。 */
	public float drawNumber(int texNo, int startImNo, int value, float x, float y, String drawNumberPositionStatus)
	{
		// Default step is the drawn width of the first digit cut, so the digits sit edge to edge.
		return drawNumber(texNo, startImNo, value, x, y, drawNumberPositionStatus, game.rect(texNo, startImNo, 2) / 2);
	}

	/** IMG_KIND 0:通常、1:S、2:タイトル、texNo:テクスチャ番号、startImNo:画像の開始番号 */
	public float drawNumber(int IMG_KIND, int texNo, int startImNo, int value, float x, float y,
			String drawNumberPositionStatus, float ofsetX)
	{
		// Same layout as the game-texture version, with texture and cuts chosen by IMG_KIND; every
		// digit again takes the size of the startImNo cut.
		int len = ("" + value).length();
        int tmp = 0;

        float tmp2 = 0;

		for (int i = 0; i < len; i++)
		{
			if (drawNumberPositionStatus.equals("0"))
			{
				tmp = (int) ((len - i - 1) * ofsetX);
			}

			if (drawNumberPositionStatus.equals("1"))
			{
				tmp = (int) ((len - i - 1) * ofsetX - len * ofsetX);
			}
			if (drawNumberPositionStatus.equals("2"))
			{
				tmp = (int) ((len - i - 1) * ofsetX - len * ofsetX / 2f);
			}
			if (IMG_KIND == 0)
			{
				drawImage(IMG_KIND, texNo, (startImNo + value % 10), x + tmp, y, rectG[texNo][startImNo][2] / 2,
						rectG[texNo][startImNo][3] / 2);
			}
			if (IMG_KIND == 1)
			{
				drawImage(IMG_KIND, texNo, (startImNo + value % 10), x + tmp, y, rectS[texNo][startImNo][2] / 2,
						rectS[texNo][startImNo][3] / 2);
			}
			if (IMG_KIND == 2)
			{
				drawImage(IMG_KIND, texNo, (startImNo + value % 10), x + tmp, y, game.rectTitle(texNo, startImNo, 2) / 2,
						game.rectTitle(texNo, startImNo, 3) / 2);
			}
			value /= 10;
		}
		if (IMG_KIND == 0)
		{
			tmp2 = rectG[texNo][startImNo][2] / 2;
		}
		if (IMG_KIND == 1)
		{
			tmp2 = rectS[texNo][startImNo][2] / 2;
		}
		if (IMG_KIND == 2)
		{
			tmp2 = game.rectTitle(texNo, startImNo, 2) / 2;
		}
		// Mode "2" returns len × half the startImNo cut width, measured from the table that
		// belongs to IMG_KIND.
		return drawNumberPositionStatus.equals("0") ? len * ofsetX + x
				: drawNumberPositionStatus.equals("1") ? tmp + x
						: len * tmp2;
	}

	/** 基準の座標が数字の出現時の終点。画像半分の幅、ずつ違う */
	public float drawNumber(int IMG_KIND, int texNo, int startImNo, int value, float x, float y,
			String drawNumberPositionStatus)
	{
		// The default step is half the startImNo cut width, read from rectS for kind 1 and from
		// rectG for any other kind.
		return IMG_KIND == 1 ? drawNumber(IMG_KIND, texNo, startImNo, value, x, y, drawNumberPositionStatus, rectS[texNo][startImNo][2] / 2)
				: drawNumber(IMG_KIND, texNo, startImNo, value, x, y, drawNumberPositionStatus, rectG[texNo][startImNo][2] / 2);
	}

	/** スコアを描画する */
	float drawScore(int value, float x, float y, String drawPositionStatus, int R, int G, int B, int A,
			float ofsetX)
	{
		// Draws the number twice: first digit cuts rectG[6][0..9] in white with render mode 1,
		// then cuts rectG[6][12..21] one pixel right and down in the requested colour. Alpha A
		// applies to both passes, and the result is the second pass's return value.
		g.setColor(255, 255, 255, A);
		g.setRenderMode(1);
		drawNumber(0, 6, 0, value, x, y, drawPositionStatus, ofsetX);
		g.setRenderMode(0);
		g.setColor(R, G, B, A);
		return drawNumber(0, 6, 12, value, x + 1, y + 1, drawPositionStatus, ofsetX);
	}

	/** スコアを描画する */
	public float drawScore(int value, float x, float y, int R, int G, int B, int A,
			String drawPositionStatus)
	{
		// Step is 42 / 2 = 21 pixels, the drawn width of rectG[6][0].
		return drawScore(value, x, y, drawPositionStatus, R, G, B, A, rectG[6][0][2] / 2);
	}

	/** スコアを描画する */
	public float drawScore(int value, float x, float y, int R, int G, int B, int A)
	{
		// Left-aligned form, position "0".
		return drawScore(value, x, y, "0",R, G, B, A, rectG[6][0][2] / 2);
	}



	/** 文字列を描画し、その幅、すなわち次の文字列の開始位置を返す。(フォント名で描画) */
	float drawString(String str, float x, float y, String fontName, String position, int fontSize, float scale)
	{
		// font_size is stored before the null check, so even a null string changes the size used
		// by later text. The width is getDebugStringWidth × scale; "2" centres the text on x and
		// "1" ends it at x.
		g.font_size = fontSize;
		if (str == null) {return x;}
		float len = g.getDebugStringWidth(str,fontName) * scale;
		int No = g.getDebugStringTexNo(str,fontName);
        float drawX = x;
		if (position.equals("2"))
		{
			drawX -= len / 2.0f;
		}
		if (position.equals("1"))
		{
			drawX -= len;
		}

		// Draws the whole texture picked by getDebugStringTexNo, scaled by scale; the source
		// rectangle is always the full texture.
		g.drawImage(g.debug_str_tex[No], drawX, y, (float) g.debug_str_tex[No].getWidth() * scale,
				(float) g.debug_str_tex[No].getHeight() * scale, 0, 0, g.debug_str_tex[No].getWidth(),
				g.debug_str_tex[No].getHeight());
		
		// "0" returns x plus the width so left-aligned pieces can be chained; "1" returns x minus
		// the width.
		if (position.equals("0"))
		{
			x += len;
		}
		else if (position.equals("2"))
		{
			x = 0 + len / 2.0f;
		}
		else if (position.equals("1"))
		{
			x -= len;
		}
		return x;
	}

	/** 文字列を描画し、その幅、すなわち次の文字列の開始位置を返す。(フォント名で描画) */
	float drawString(String str, float x, float y, String fontName, String position)
	{
		// Size 20 at scale 1 with the given font.
		return drawString(str, x, y, fontName, position, 20, 1.0f);
	}

	/** 文字列を描画し、その幅、すなわち次の文字列の開始位置を返す。(デフォルトフォントで描画) */
	float drawString(String str, float x, float y, String position)
	{
		// Size 20 at scale 1 with a null font name.
		return drawString(str, x, y, null, position, 20, 1.0f);
	}

	/** 縁取りをして文字列を描画する */
	public void drawString(String str, float x, float y, float R, float G, float B, float A, float R2, float G2,
			float B2, float A2)
	{
		// Paints the second colour at (+1, 0), (0, +1) and (+1, +1), then the main colour on top,
		// so the edge shows only on the right and lower sides; the colour is left white
		// afterwards.
		g.setColor(R2, G2, B2, A2);
		g.drawString(str, 1 + x, 0 + y);
		g.drawString(str, 0 + x, 1 + y);
		g.drawString(str, 1 + x, 1 + y);
		g.setColor(R, G, B, A);
		g.drawString(str, x, y);
		g.setColor(255, 255, 255, 255);
	}


    /**
     * ゲームセンターのライブラリでカードを表示する
     */
    public void card_set()
    {
    	// Places one rank card per mode each frame. Every card is first moved to twice the screen
    	// extent, then put back on its own page only when its mode has a score, isViewButton is
    	// set, and (on the score screen) it belongs to the mode just played.
    	if (isRankCardShow)
    	{
            float tmpf;
    		if (HeroGlobal.scene == 0)
    		{
    			// On the title the cards follow the page scroll exactly.
    			tmpf = playModeScrollX;
    		}
    		else
    		{
    			// Elsewhere the base is the current mode's page minus HiScorePosX, so the card
    			// slides in with the high-score board; with playMode 1, width 480 and HiScorePosX
    			// 50 it is 430.
    			tmpf = HeroGlobal.playMode * Global.orijinalScreenSizeX - HiScorePosX;
    		}
            for(int i=0; i<global.local.GKcardNum; i++)
            {
                // move the card off screen first
                gameCenter.cardPos(i,Global.screenMaxX * 2, Global.screenMaxY * 2, 0);

                // Empty branch: these cards stay off-screen.
                if(((i==0) && (HiScore1==0))||
                ((i==1) && (HiScore2==0))||
                ((i==2) && (HiScore3==0))||
                ((scene==3) && (playMode!=i)))
                {
                }
                	else if (isViewButton)
                {
                	// Landscape offsets from the right edge; portrait moves the card further down.
                	int x = -110;
                	int y = 59;
                	if (global.isPortrait)
                	{
                		x = -122;                	
                		y = 266;
                	}
                	// Card i sits at i × screen width minus the base, so it scrolls with its mode
                	// page.
                	gameCenter.cardPos(i,x + Global.screenMaxX - tmpf + i * Global.orijinalScreenSizeX,y + Global.gapRetina4Y,0);
                }
            }
            // The card caption is set only on the HELL or S.HELL page, with a HELL rank card held
            // and the S.HELL post offer shown (51); otherwise it is cleared.
            if (! (playMode==1 || playMode==2) || gameCenter.GKgetCardRank[1] < 0 || !(getSHellAlertFlag==51))
            {
            	gameCenter.setCardDisc(null);
            	return;
            }
            // The two orientations carry different caption texts.
            if (global.isLandScape)
            {
                if (Global.isLocation_Korea)
                    gameCenter.setCardDisc(Game.str("《Twitter》에서 트윗하면、지금은 《Sジゴク》선물！"));
                else if (Global.isLocation_Japan)
                    gameCenter.setCardDisc(Game.str("《Twitter》からつぶやくと、今なら《Sジゴク》プレゼント！"));
                else
                    gameCenter.setCardDisc(Game.str("Let's get <S.HELL> by Twitter!!"));
            }
            else
            {
                if (Global.isLocation_Korea)
                    gameCenter.setCardDisc(Game.str("《Twitter》에서 트윗하면、지금은 《Sジゴク》GET！"));
                else if (Global.isLocation_Japan)
                    gameCenter.setCardDisc(Game.str("《Twitter》でつぶやいて《Sジゴク》GET！"));
                else
                    gameCenter.setCardDisc(Game.str("Let's get <S.HELL> by Twitter!!"));
            }
    	}
    }
	
	/** ジゴクモードを解放する */
    public void getHell()
    {
    	// Opens HELL: hellFlag 1, the guided scroll armed (firstHellFlag 1) and the alert flow
    	// closed (-1).
    	hellFlag = 1;
    	firstHellFlag = 1;
        getHellAlertFlag = -1;
        // -2 ends the trial, so start_init stops counting it and the expiry alert never fires.
        trialHell = -2;
        trialHellAlert = -1;
        // Outside SP builds, HELL is also recorded as owned product 0, with the same two files
        // purchase_product writes.
        if (! global.local.isSP)
        {
        	store.isProductPurchase[0] = true;
        	util.openFileForWriteOneInt("tmp" + store.productName[0],store.productSaveDataInteger[0]);
        	util.openFileForWriteOneInt("tmp" + store.productName[0] +"tmp", 2);
        }
        // Saved before the sound and the alert.
        data_save();
        // HERO_SE_CARDGET.
        sound.play(1107);
        String t = Global.isLocation_Japan ? Game.str("【ジゴクモード】") : Game.str("[HELL MODE]");
        String s =Global.isLocation_Japan ?  Game.str("出現しました！") : Game.str("available now!!");
        util.createAlert(t, s);
    	
    }

    /*************************************************
     4.5.メイン関数（商品の追加）
     *************************************************/
    public void getSHell() {
        /* 地獄モード解放 */
        Trace.trace("getSHell");
        // Same steps as getHell for S.HELL: hellFlag 2 and product index 1.
        hellFlag = 2;
        firstSHellFlag = 1;
        getSHellAlertFlag = -1;
        trialSHell = -2;
        trialSHellAlert = -1;
        if (!global.local.isSP) {
            store.isProductPurchase[1] = true;
            util.openFileForWriteOneInt("tmp" + store.productName[1], store.productSaveDataInteger[1]);
            /* 保存 */
            util.openFileForWriteOneInt("tmp" + store.productName[1] + "tmp", 2);/* 保存 */
        }
        data_save();/* 保存 */

        sound.play(1107);
        String t;
        if (Global.isLocation_Japan) {
            t = Game.str("【S.ジゴクモード】");
        } else {
            t = Game.str("[S.HELL MODE]");
        }
        String s;
        if (Global.isLocation_Japan) {
            s = Game.str("出現しました！");
        } else {
            s = Game.str("available now!!");
        }
        util.createAlert(t, s);

    }
    //************************************************/
    /* 5.5サブ関数（ボリュームコントロール）
     *************************************************/

    void setVolumeSCORESCENE(int volume_0to100, int No) {
        // Scales a 0–100 volume by the current score-scene percentage: volume 80 with
        // volumeOfSCORESCENE 22 becomes 17.6.
        sound.setVolume(volume_0to100 * (volumeOfSCORESCENE / 100.0f), No);
    }

    /**************************************************
     5.6.サブ関数（セッティングアラート）
     **************************************************/
    void createSettingAlert() {
        // Builds the settings alert from rows: app name, a blank spacer, the privacy policy,
        // another spacer and the version line.
        sound.play(game.okSENo);
        util.createAlert(null, null);
        String appName;
        appName = Global.isLocation_Japan ? global.local.appliNameJP : global.local.appliNameEN;
        appName = Game.str(appName);
        util.addSettingAlert(new Utility.CreateAlertClass.Setting(appName) {});
        util.addSettingAlert(new Utility.CreateAlertClass.Setting(" ") {});
        // Only this row overrides ACTION; it opens the raw privacy text chosen by language suffix.
        util.addSettingAlert(new Utility.CreateAlertClass.Setting(Game.str(Global.isLocation_Japan ? "【プライバシーポリシー】" : "[ Privacy Policy ]")) {
            @Override
            public void ACTION() {
                util.createAlertWithRawText(Game.str(Global.isLocation_Japan ? "【プライバシーポリシー】" : "[ Privacy Policy ]"), Game.str("privacy_policy", Global.isLocation_Japan ? "_jp" : "_en"), false);
            }
        });
        util.addSettingAlert(new Utility.CreateAlertClass.Setting(" ") {});
        // The version line is padded with leading spaces; the Japanese label uses a shorter pad.
        String version = Game.str("                              app version: ", global.versionNo, "  ");
        if (Global.isLocation_Japan) {
            version = Game.str("                        アプリバージョン: ", global.versionNo, "  ");
        }
        util.addSettingAlert(new Utility.CreateAlertClass.Setting(version) {});
    }

    /**************************************************
     5.7.サブ関数（!!初期化!!）
     **************************************************/
    void data_reset_init(int value) {
        // Sets most saved progress fields to value; play times, getSHellAlertFlag, HiScoreRenewCt
        // and startingCt are left alone.
        HiScore1 = value;
        HiScore2 = value;
        HiScore3 = value;
        prevHiScore = value;
        hellFlag = value;
        playMode = value;
        shopFlag = value;
        shopAlert = value;
        playCountTotal = value;
        playCountNormal = value;
        playCountHell = value;
        playCountSHell = value;
        firstHellFlag = value;
        firstSHellFlag = value;
        trialHell = value;
        trialHellAlert = value;
        trialSHell = value;
        trialSHellAlert = value;
        getHellAlertFlag = value;
        trialContinue = value;
        twitterIntroductionFlag = value;
        saleEndDay = value;
        saleFlag = value;
        saleEndAlertFlag = value;
        firstShopFlag = value;
        reviewAppFlag = value;
        totalScore1 = value;
        totalScore2 = value;
        totalScore3 = value;
    }

    /**************************************************
     5.8.サブ関数
     **************************************************/
    /**
     * ゲームデータを保存するmethod
     */
    public void data_save() {
        // Saves progress. It first compares the three high scores already in the file with memory,
        // and if the file holds a higher one it reloads instead of writing, so an older in-memory
        // state cannot lower a saved record.
        int ts1;
        int ts2;
        int ts3;
        // Spins, without sleeping, until a running save clears isDataSaveing; after 2000 ms it
        // gives up and returns without saving.
        long tickTime = System.currentTimeMillis();
        while (true) {
            /* ファイルを開けるまで待つ */
            if (!isDataSaveing) {
                break;
            }
            if (System.currentTimeMillis() - tickTime > 2000) {
                return;
            }
        }
        // Taken before any file access and cleared on both exits that follow.
        isDataSaveing = true;/* boolean フラグ */

        /* ファイルがないかチェック */
        Trace.trace(HiScore1, HiScore2, HiScore3);
        // Reads only the first three ints, which are the high scores in the save order.
        Utility.MyDataInputStream in = util.openFileForReading("timer");
        if (in != null) {
            Number n = util.readDataInt(in);
            ts1 = n == null ? 0 : n.intValue();
            n = util.readDataInt(in);
            ts2 = n == null ? 0 : n.intValue();
            n = util.readDataInt(in);
            ts3 = n == null ? 0 : n.intValue();
            boolean isBreaked = in.isFileBreaked;
            util.closeFile(in);
            Trace.trace(ts1, ts2, ts3);
            // Stale-memory case: the file is intact but holds a higher score for some mode.
            if ((HiScore1 < ts1 || HiScore2 < ts2 || HiScore3 < ts3) && !isBreaked) {
                /* 仕方無いな、書き込む前に壊れたことにしちゃおっかな */
                fd_breaked(1);
                // Keeps the in-memory hellFlag and scores, reloads every field from the file, then
                // takes the larger of each. Example: HiScore1 100 in memory and 250 in the file
                // ends as 250, and a higher hellFlag in memory survives the reload.
                int tf = hellFlag;
                ts1 = HiScore1;
                ts2 = HiScore2;
                ts3 = HiScore3;
                in = util.openFileForReading("timer");
                // The stream is reopened because the first one was closed after the three reads.
                deta_load_tmp(in);
                util.closeFile(in);
                if (tf > hellFlag) {
                    hellFlag = tf;
                }
                if (ts1 > HiScore1) {
                    HiScore1 = ts1;
                }
                if (ts2 > HiScore2) {
                    HiScore2 = ts2;
                }
                if (ts3 > HiScore3) {
                    HiScore3 = ts3;
                }
                // Returns without writing, so this call saves nothing new.
                isDataSaveing = false;
                return;
            } else if (isBreaked) {
                // A broken file is reported with code 3, and then overwritten by the write below.
                fd_breaked(3);
            }
        } else if (util.getPreferencesInt("data", "save") != -1) {
            // The file is missing while the save preference differs from -1, i.e. the preference
            // set by an earlier save is present.
            fd_breaked(5);
        }
        // Writes 35 ints; deta_load_tmp reads them back in exactly this order, so any change must
        // be made in both places.
        Utility.MyDataOutputStream os = util.openFileForWriting("timer");
        util.writeDataInt(HiScore1, os);
        util.writeDataInt(HiScore2, os);
        util.writeDataInt(HiScore3, os);
        util.writeDataInt(prevHiScore, os);
        util.writeDataInt(hellFlag, os);
        util.writeDataInt(playMode, os);
        util.writeDataInt(shopFlag, os);
        util.writeDataInt(shopAlert, os);
        util.writeDataInt(playCountTotal, os);
        util.writeDataInt(playCountNormal, os);
        util.writeDataInt(playCountHell, os);
        util.writeDataInt(playCountSHell, os);
        util.writeDataInt(firstHellFlag, os);
        util.writeDataInt(firstSHellFlag, os);
        util.writeDataInt(trialHell, os);
        util.writeDataInt(trialHellAlert, os);
        util.writeDataInt(trialSHell, os);
        util.writeDataInt(trialSHellAlert, os);
        util.writeDataInt(getHellAlertFlag, os);
        util.writeDataInt(trialContinue, os);
        util.writeDataInt(twitterIntroductionFlag, os);
        util.writeDataInt(saleEndDay, os);
        util.writeDataInt(saleFlag, os);
        util.writeDataInt(saleEndAlertFlag, os);
        util.writeDataInt(firstShopFlag, os);
        util.writeDataInt(reviewAppFlag, os);
        util.writeDataInt(playTimeNormal, os);
        util.writeDataInt(playTimeHell, os);
        util.writeDataInt(playTimeSHell, os);
        util.writeDataInt(totalScore1, os);
        util.writeDataInt(totalScore2, os);
        util.writeDataInt(totalScore3, os);
        util.writeDataInt(getSHellAlertFlag, os);
        util.writeDataInt(HiScoreRenewCt, os);
        util.writeDataInt(startingCt, os);
        // The write stream is closed before the preference checks.
        util.closeFile(os);

        {
            /*関係ないけどセーブしておく*/
            boolean ng = false;
            // Marks that a save has been made, which data_load and data_save use to tell a lost
            // file from a first run.
            util.setPreferencesInt("data", "save", 1);/* 保存を試みたってことで */
            int s = util.getPreferencesInt("data", "s1tmp");
            // Each sNtmp preference only ever rises to the current high score; finding it above
            // memory sets ng.
            if (s < HiScore1) {
                util.setPreferencesInt("data", "s1tmp", HiScore1);
            } else if (s > HiScore1) {
                ng = true;
            }

            s = util.getPreferencesInt("data", "s2tmp");
            if (s < HiScore2) {
                util.setPreferencesInt("data", "s2tmp", HiScore2);
            } else if (s > HiScore2) {
                ng = true;
            }

            s = util.getPreferencesInt("data", "s3tmp");
            if (s < HiScore3) {
                util.setPreferencesInt("data", "s3tmp", HiScore3);
            } else if (s > HiScore3) {
                ng = true;
            }

            // A preference higher than memory is reported once with code 6 after all three checks.
            if (ng) {
                fd_breaked(6);
            }
        }
        // Cleared before the two preference writes, which are not part of the file.
        isDataSaveing = false;
        util.setPreferencesInt("tweet", "heartPresentStat", heartPresentStat);
        util.setPreferencesInt("data", "versionUpAlert", versionUpAlert);
    }

    /**
     * Serves both directions: exactly one stream is non-null and game.writeOrRead either writes
     * getSNSBonus or returns the value read. Only getSNSBonus lives in "saveData_main_hero".
     */
    void saveOrLoad_main(Utility.MyDataOutputStream w, Utility.MyDataInputStream r) {
        if (isNowSave_main) {
            util.closeFile(w);
            util.closeFile(r);
            return;
        }
        // On a read the field takes the loaded value; on a write it keeps its own value.
        getSNSBonus = game.writeOrRead(getSNSBonus, w, r);
        util.closeFile(w);
        util.closeFile(r);
        isNowSave_main = false;
    }

    /**
     * Writes getSNSBonus to its own file, separate from the "timer" progress.
     */
    void save_main() {
        saveOrLoad_main(util.openFileForWriting(Game.str("saveData_main_hero")), null);
    }

    /**
     * Reads the value back; first_init_hero calls this right after data_load.
     */
    void load_main() {
        saveOrLoad_main(null, util.openFileForReading(Game.str("saveData_main_hero")));
    }

    /**
     * Reads the 35 fields in save order; a null from readDataInt becomes 0, so a shorter, older
     * file leaves the later fields at 0.
     */
    void deta_load_tmp(Utility.MyDataInputStream in) {
        Number n = util.readDataInt(in);
        HiScore1 = n == null ? 0 : n.intValue();
        n = util.readDataInt(in);
        HiScore2 = n == null ? 0 : n.intValue();
        n = util.readDataInt(in);
        HiScore3 = n == null ? 0 : n.intValue();
        n = util.readDataInt(in);
        prevHiScore = n == null ? 0 : n.intValue();
        n = util.readDataInt(in);
        hellFlag = n == null ? 0 : n.intValue();
        n = util.readDataInt(in);
        playMode = n == null ? 0 : n.intValue();
        n = util.readDataInt(in);
        shopFlag = n == null ? 0 : n.intValue();
        n = util.readDataInt(in);
        shopAlert = n == null ? 0 : n.intValue();
        n = util.readDataInt(in);
        playCountTotal = n == null ? 0 : n.intValue();
        n = util.readDataInt(in);
        playCountNormal = n == null ? 0 : n.intValue();
        n = util.readDataInt(in);
        playCountHell = n == null ? 0 : n.intValue();
        n = util.readDataInt(in);
        playCountSHell = n == null ? 0 : n.intValue();
        n = util.readDataInt(in);
        firstHellFlag = n == null ? 0 : n.intValue();
        n = util.readDataInt(in);
        firstSHellFlag = n == null ? 0 : n.intValue();
        n = util.readDataInt(in);
        trialHell = n == null ? 0 : n.intValue();
        n = util.readDataInt(in);
        trialHellAlert = n == null ? 0 : n.intValue();
        n = util.readDataInt(in);
        trialSHell = n == null ? 0 : n.intValue();
        n = util.readDataInt(in);
        trialSHellAlert = n == null ? 0 : n.intValue();
        n = util.readDataInt(in);
        getHellAlertFlag = n == null ? 0 : n.intValue();
        n = util.readDataInt(in);
        trialContinue = n == null ? 0 : n.intValue();
        n = util.readDataInt(in);
        twitterIntroductionFlag = n == null ? 0 : n.intValue();
        n = util.readDataInt(in);
        saleEndDay = n == null ? 0 : n.intValue();
        n = util.readDataInt(in);
        saleFlag = n == null ? 0 : n.intValue();
        n = util.readDataInt(in);
        saleEndAlertFlag = n == null ? 0 : n.intValue();
        n = util.readDataInt(in);
        firstShopFlag = n == null ? 0 : n.intValue();
        n = util.readDataInt(in);
        reviewAppFlag = n == null ? 0 : n.intValue();
        n = util.readDataInt(in);
        playTimeNormal = n == null ? 0 : n.intValue();
        n = util.readDataInt(in);
        playTimeHell = n == null ? 0 : n.intValue();
        n = util.readDataInt(in);
        playTimeSHell = n == null ? 0 : n.intValue();
        n = util.readDataInt(in);
        totalScore1 = n == null ? 0 : n.intValue();
        n = util.readDataInt(in);
        totalScore2 = n == null ? 0 : n.intValue();
        n = util.readDataInt(in);
        totalScore3 = n == null ? 0 : n.intValue();
        n = util.readDataInt(in);
        getSHellAlertFlag = n == null ? 0 : n.intValue();
        n = util.readDataInt(in);
        HiScoreRenewCt = n == null ? 0 : n.intValue();
        n = util.readDataInt(in);
        startingCt = n == null ? 0 : n.intValue();
    }

    /**
     * ゲームデータを読み込むmethod
     */
    void data_load() {
        /* データロード */
        /* ロードでファイルがないとき */
        Utility.MyDataInputStream in = util.openFileForReading("timer");
        // A missing file leaves the defaults in place.
        if (in != null) {
            deta_load_tmp(in);
            // A damaged file is still read first, then the progress fields listed in
            // data_reset_init are cleared to 0.
            if (in.isFileBreaked) {
                fd_breaked(0);
                data_reset_init(0);
            }
            util.closeFile(in);
        } else if (util.getPreferencesInt("data", "save") != -1) {
            fd_breaked(4);
        }
        // States 2 and up only exist while the shop is loading or shown, so a saved one is turned
        // back into "open".
        if (shopFlag > 1) {
            shopFlag = 1;// this is cheat!!!
        }
        // These two live in preferences, with 0 as the default for a first run.
        heartPresentStat = util.getPreferencesInt("tweet", "heartPresentStat", 0);
        versionUpAlert = util.getPreferencesInt("data", "versionUpAlert", 0);
    }

    public void fd_breaked(int stat) {

    }

    /**************************************************
     4.8.メイン関数（プレイモードスクロール）
     **************************************************/

    /**
     * プレイモードをスクロールさせる
     */
    public void titleScrollNext(int value) {
	// Starts a page change to the next mode: it hides the cards, plays the OK sound only when
	// value is 1, and blocks further scrolling for this touch.
	gameCenter.cardShow(false);
        if (value == 1) {
            sound.play(1100);
        }
        isPossibleScroll = false;
        // Seven frames at width / 7 pixels each; with a 480-pixel page that is about 68.6 pixels
        // per frame. The page is snapped to playMode × width at the end, so rounding does not
        // build up.
        playModeScrollCt = 7;
        playModeScrollPow = Global.orijinalScreenSizeX / playModeScrollCt;
        playMode++;
        PRTimer = 0;
        // Slow variant: 21 frames at a third of the speed, used for guided scrolls.
        if (isSlowScroll) {
            playModeScrollPow /= 3.0f;
            playModeScrollCt *= 3;
            isSlowScroll = false;
        }
        // Makes the menu banners slide out to the left during the scroll.
        adMenuBannerMoveDir = -1;

    }

    /**
     * Mirror of titleScrollNext: negative speed, playMode down by one, banners slide out to the
     * right.
     */
    public void titleScrollPrev(int value) {
        gameCenter.cardShow(false);
        if (value == 1) {
            sound.play(1100);
        }
        isPossibleScroll = false;
        playModeScrollCt = 7;
        playModeScrollPow = ((-1.0f * Global.orijinalScreenSizeX) / (float) playModeScrollCt);
        playMode--;
        PRTimer = 0;
        if (isSlowScroll) {
            playModeScrollPow /= 3.0f;
            playModeScrollCt *= 3;
            isSlowScroll = false;
        }
        adMenuBannerMoveDir = 1;
    }

    /**
     * Registers the texture arrays with their file prefixes; the title texture set depends on
     * whether the device location is Japan.
     */
    void setTextureHeroGlobal() {
        game.setTexture(imgG, Game.arrayLength(imgG), "g");
        game.setTexture(imgS, Game.arrayLength(imgS), "s");
        game.setTexture(game.imgTitle, Game.arrayLength(game.imgTitle), Global.isLocation_Japan ? "title_j" : "title_e");
    }

    /**
     * Title state: shop texture and main texture 0 released, title texture loaded only if not
     * already in memory.
     */
    public void loadTitleTexture() {
        game.unLoadTexture(imgS);
        game.unLoadTexture(game.img, 0);
        if (game.imgTitle[0] == null) {
            game.loadTexture(game.imgTitle);
        }
    }

    /**
     * Play state: title texture released and main texture 0 loaded; the other main textures stay
     * loaded from first_init_hero.
     */
    void loadMainTexture() {
        game.unLoadTexture(game.imgTitle);
        game.loadTexture(game.img, 0);
    }

    void loadGlobalTexture() {
        game.loadTexture(imgG);
    }

    /**
     * Shop state: title texture released and the shop texture loaded once.
     */
    void loadShopTexture() {
        game.unLoadTexture(game.imgTitle);
        if (imgS[0] == null) {
            game.loadTexture(imgS);
        }
    }

    /**
     * Records the finished run's score with game.checkScore, which openRanking and the high-score
     * check use.
     */
    public void addCheckScore() {
        game.checkScore.add(score);
    }

    /**
     * Opens the ranking for the current playMode; the score it sends is that mode's high score.
     */
    void openRanking(int mode) {
        boolean isCheck = true;
        // isCheck stays true only if all three high scores pass checkScore.isOK.
        if (!game.checkScore.isOK(HiScore1, 0)) {
            isCheck = false;
        }
        if (!game.checkScore.isOK(HiScore2, 1)) {
            isCheck = false;
        }
        if (!game.checkScore.isOK(HiScore3, 2)) {
            isCheck = false;
        }
        isRankCardShow = true;
        int value = 0;
        if (playMode == 0) {
            value = HiScore1;
        }
        if (playMode == 1) {
            value = HiScore2;
        }
        if (playMode == 2) {
            value = HiScore3;
        }
        // Submits the high score of the current mode to the leaderboard.
        gameCenter.checkRankingNonShowLeaderboard(value, playMode);

        // Stats are posted only with all scores valid and when util.random(4) returns 0.
        if (isCheck && util.random(4) == 0) {
            game.userDataPostServer(Game.str("score1"), Game.str(HiScore1), Game.str("score2"), Game.str(HiScore2), Game.str("score3"), Game.str(HiScore3),
                    Game.str("pc1"), Game.str(playCountNormal), Game.str("pc2"), Game.str(playCountHell), Game.str("pc3"), Game.str(playCountSHell),
                    Game.str("pt1"), Game.str(playTimeNormal), Game.str("pt2"), Game.str(playTimeHell), Game.str("pt3"), Game.str(playTimeSHell), null);
        }
        if (Local.isDebug) {
            util.createAlert(Game.str(gameCenter.myHiScore[0], ",", gameCenter.myHiScore[1], ",", gameCenter.myHiScore[2]), Game.str(HiScore1, ",", HiScore2, ",", HiScore3));
        }
        // Moves every menu banner to y 1000.
        for (int i = 0; i < addAdMenuBannerNum; i++) {
            adCtr.setBannerPos(i, (Global.windowSizeX / 2.0f + Global.gapRetina4X) - (1280 / 8), 1000);
        }


    }

    void saleEndTimerMake() {
    }

    public void pushNotification_hero(String No, String value) {
    }

    /**
     * Posts per-mode play counts and play times when the app goes to the background.
     */
    public void applicationDidEnterBackground_hero() {
        game.userDataPostServer(Game.str("pc1"), Game.str(playCountNormal), Game.str("pc2"), Game.str(playCountHell), Game.str("pc3"), Game.str(playCountSHell),
                Game.str("pt1"), Game.str(playTimeNormal), Game.str("pt2"), Game.str(playTimeHell), Game.str("pt3"), Game.str(playTimeSHell), null);
    }

    /**
     * Return from background: mainTimer restarts and pending 100 states turn into 101 so the title
     * runs getHell or getSHell.
     */
    public void applicationWillEnterForeground_hero() {
        mainTimer = 0;
        if (getHellAlertFlag == 100) {
            getHellAlertFlag = 101;
        }
        if (getSHellAlertFlag == 100) {
            getSHellAlertFlag = 101;
        }
        // A completed share (2) becomes a pending reward (3); reviewAppFlag is set and both saves
        // run now, while the reward itself is granted on the title.
        if (getSNSBonus == 2) {
            getSNSBonus = 3;
            reviewAppFlag = 1;
            data_save();
            save_main();
        }
    }

    /**
     * Starts a touch: all positions set to the touch point, so the first frame sees no movement;
     * touchCt restarts at 1.
     */
    public void appTouchesBeganGlogal(int x, int y) {
        touchX = x;
        touchY = y;
        prevTouchX = x;
        prevTouchY = y;
        touchStartX = x;
        touchStartY = y;
        isTouchListener = true;
        isTouch = true;
        touchCt = 1;
    }

    public void appTouchesMovedGlogal(int x, int y) {
        touchX = x;
        touchY = y;
        touchCt++;
    }

    /**
     * A tap is a touch with fewer than 10 callbacks, under 20 pixels of travel on each axis and
     * under 8 frames held.
     */
    public void appTouchesEndedGlogal(int x, int y) {
        isTouchListener = false;
        if (touchCt < 10 && Math.abs(touchX - touchStartX) < 20 && Math.abs(touchY - touchStartY) < 20 && touchFlame < 8) {
            isTap = true;
        }
    }

    void purchaseCansel() {
    }

  /**
   * Fills shopSell with the product numbers to show, in order, and counts them in shopCount,
   * unless game.create_shop_selfMake builds the list itself.
   */
  public void create_shop() {
    // Every slot is first set to -1, so shopSell needs at least store.PRODUCT_COUNT entries.
    if (!game.create_shop_selfMake()) {
      shopCount = 0;
      
      for (int i = 0; i < store.PRODUCT_COUNT; i++) {
        shopSell[i] = -1;
      }
      // SP builds list every product in use, in index order, with no other filter.
      if(global.local.isSP ){
        for (int i = 0; i < store.PRODUCT_COUNT; i++) {
          if(store.productIsUse[i]){
            shopSell[shopCount] = i;
            shopCount++;
          }
        }
        return;
      }
  
      // 解放済みのモードは購入済み扱いにする
      if((hellFlag>=1 && trialHell<0) ||reviewAppFlag==1){
        store.isProductPurchase[0]=true;
      }
      if(hellFlag>=2 && trialSHell<0){
        store.isProductPurchase[1]=true;
      }
      
      for (int i = 0; i < store.PRODUCT_COUNT; i++) {
  
        // Products tied to HELL (0, 8, 10, 11, 12) need product 0 in use and nonShop not 2 or 3;
        // products tied to S.HELL (1, 8, 9, 11, 13) need product 1 in use and nonShop not 1 or 3;
        // every listed product must itself be in use.
        if(
            ((nonShop!=2&&nonShop!=3&& (store.productIsUse[0]))||( i !=0 && i !=8 && i !=10&& i!=11 && i!=12)) && 
            ((nonShop!=1&&nonShop!=3&& (store.productIsUse[1]))||( i !=1 && i !=8 && i !=9 && i!=11 && i!=13)) && 
            (store.productIsUse[i])
            ){
        
          // Owned products 0–2 and 7 and up are still listed so they can show as sold out.
          if(store.isProductPurchase[i] && (i<3||i>=7)){
            shopSell[shopCount] = i;
            shopCount++;
          } else {
            if (i == 0) {
              shopSell[shopCount] = i;
              shopCount++;
            }
            
            // S.HELL is offered only once HELL is owned.
            if (i == 1 && store.isProductPurchase[0]){
              shopSell[shopCount] = i;
              shopCount++;
            }
        
            if (i == 2) {
              shopSell[shopCount] = i;
              shopCount++;
            }
        
            // コンティニュー商品(3〜7)は一つだけ並べる
            if (i >= 3 && i <= 7) {
              // From continues 3–7 only the first one not yet owned is listed (7 even if owned),
              // and i jumps to 7 so the loop resumes at 8. Example: 3 and 4 owned lists 5 only.
              if(store.isProductPurchase[i] && i!=7){
        
              } else {
                shopSell[shopCount] = i;
                shopCount++;
                i=7;
              }
            }
        
            // Bundles depend on how many of products 0–2 are owned (tmp) and how many hearts still
            // fit (5 - continueMax).
            if (i >= 8 && i <= 15) {
              int tmp = 0;
              for (int j = 0; j <= 2; j++) {
                if (store.isProductPurchase[j]) {
                  tmp++;
                }
              }
        
              // Example: with nothing owned and continueMax 3, two hearts fit, so bundle 8 is
              // listed while 12, 14 and 15 are not.
              if (i == 8 && tmp == 0 && 5 - continueMax >= 1) {
                shopSell[shopCount] = i;
                shopCount++;
              }
              if (i == 9 && tmp == 1 && store.isProductPurchase[0] && 5 - continueMax >= 2) {
                shopSell[shopCount] = i;
                shopCount++;
              }
              if (i == 10 && tmp == 1 && store.isProductPurchase[1] && 5 - continueMax >= 2) {
                shopSell[shopCount] = i;
                shopCount++;
              }
              if (i == 11 && tmp == 1 && store.isProductPurchase[2] && 5 - continueMax >= 2) {
                shopSell[shopCount] = i;
                shopCount++;
              }
        
              // Three-heart bundles need three free slots and exclude the matching mode or ad item
              // already owned.
              if (i == 12 && (!store.isProductPurchase[0]) && 5 - continueMax >= 3) {
                shopSell[shopCount] = i;
                shopCount++;
              }
              if (i == 13 && (!store.isProductPurchase[1]) && (store.isProductPurchase[0]) && 5 - continueMax >= 3) {
                shopSell[shopCount] = i;
                shopCount++;
              }
              if (i == 14 && (!store.isProductPurchase[2]) && 5 - continueMax >= 3) {
                shopSell[shopCount] = i;
                shopCount++;
              }
        
              // The four-heart bundle depends only on room for four hearts.
              if (i == 15 &&  5 - continueMax >= 4) {
                shopSell[shopCount] = i;
                shopCount++;
              }
        
            }
          }
        }
      }
    }
  }

  /**
   * Rebuilds hellFlag and continueMax from store.isProductPurchase and syncs the ad-removal file,
   * then saves; skipped on SP builds or when game.check_kakin_selfMake handles it.
   */
  public void check_kakin() {
    if(!isSP && !game.check_kakin_selfMake()){
      if(reviewAppFlag==1){
        store.isProductPurchase[0]=true;
      }
      // Both counts start over from 0, so they only reflect what the loop below finds.
      hellFlag = 0;
      continueMax = 0;
      
      for (int i = 0; i < store.PRODUCT_COUNT; i++) { 
        
        // Any product tied to HELL counts as owning HELL: the trial is closed and the alert state
        // moves to -1 unless a 101 alert is still pending.
        if(
            (i == 0 || i == 8 || i == 10|| i==11 || i==12 ||
                i==1 || i==9 || i==13) && store.isProductPurchase[i]  
            ){
          store.isProductPurchase[0] = true;
          if(hellFlag==0){
            hellFlag = 1;
          }
          //trialFlag排他的解消
          trialHell = -2;
          trialHellAlert = -1;
          if(!(getHellAlertFlag==101)){
            getHellAlertFlag=-1;
          }
        }
        
        // Products tied to S.HELL set hellFlag 2; a later HELL match does not lower it because
        // that step only raises 0 to 1.
        if((i == 1 || i == 8 || i == 9 || i==11 || i==13)  && store.isProductPurchase[i]) {
          store.isProductPurchase[1] = true;
          hellFlag = 2;
          //trialFlag排他的解消
          trialSHell = -2;
          trialSHellAlert = -1;
          if(!(getSHellAlertFlag==101)){
            getSHellAlertFlag=-1;
          }
        }
          
        // Products 2, 8, 9, 10 and 14 remove ads: owning any of them sets product 2, writes 1 to
        // "Ads" and tells adCtr.
        if((i==2 || i==8 || i==9 || i==10|| i==14) ){
          if(store.isProductPurchase[i] || store.isProductPurchase[2]){
            store.isProductPurchase[2]=true;
            util.openFileForWriteOneInt("Ads", 1);
            adCtr.setIsUserBuyAdsDelete(true);
          } else {
            // Nothing owned but the "Ads" file still says 1: it is reset and ads come back; in a
            // landscape shop the banner ads stay stopped.
            Number num = util.openFileForReadOneValue("Ads");
            if(num!=null && num.intValue()==1){
              util.openFileForWriteOneInt("Ads", 0);
              adCtr.setIsUserBuyAdsDelete(false);
              if(game.isShopScene && Global.windowSizeX > Global. windowSizeY){
                adCtr.stopAdsense(true);
              }
            }
          }
        }
        
        
        // Hearts per product: 3–8 give 1, 9–11 give 2, 12–14 give 3, 15 gives 4. Example: owning 3
        // and 9 gives 3.
        if(i>=3&& i<=8 && store.isProductPurchase[i]) {
          continueMax++;
        }
        if(i>=9&& i<=11 && store.isProductPurchase[i]) {
          continueMax+=2;
        }
        if(i>=12&& i<=14 && store.isProductPurchase[i]) {
          continueMax+=3;
        }
        if(i==15 && store.isProductPurchase[i]){
          continueMax+=4;
        }
          

        
          
        // The cap is applied after every product, so the total never exceeds 5.
        if(continueMax>=5){
          continueMax = 5;
        }
        
        // Any heart owned ends the continue trial.
        if(continueMax>0){
          trialContinue = -2;
        }


      }
      
      
      // A running trial lifts hellFlag again after the recount.
      if(trialHell>0){
        hellFlag = 1;
      }
      if(trialSHell>0){
        hellFlag = 2;
      }
      
      // A newly owned HELL arms the guided scroll.
      if(hellFlag==1 && firstHellFlag==0){
        firstHellFlag = 1;
      }
      data_save();
    }
  }


  /**
   * Decides whether the product on show can still be bought; game.check_soldout_selfMake can take
   * over the decision.
   */
  public void check_soldOut() {
    if(!game.check_soldout_selfMake()){
      isSoldOut=false;
      // SP builds: sold out exactly when that product is owned.
      if(global.local.isSP ){
        if(store.isProductPurchase[shopSell[shopSelect]]){
          isSoldOut = true;
        }
      return;
      }
      
      
      // A mode is sold out once open outside a trial.
      if( shopSell[shopSelect]==0 && (hellFlag>=1&&trialHell<0)) {
        isSoldOut = true;
      }
      
      if( shopSell[shopSelect]==1 && (hellFlag>=2&&trialSHell<0)) {
        isSoldOut = true;
      }
      
      // Any continue product is sold out once five hearts are owned.
      if( (shopSell[shopSelect]>=3 && shopSell[shopSelect]<=7) && continueMax>=5 ){
        isSoldOut = true;
      }

      for (int i = 0; i < store.PRODUCT_COUNT; i++) {
        
        // Ad removal is sold out when product 2 or any bundle that includes it is owned.
        if(shopSell[shopSelect] == 2 && (i == 2 || i == 8 || i == 9 || i==10|| i==14)  && store.isProductPurchase[i]) {
          isSoldOut = true;
        }          
      }
        
      // Bundles (8 and up) are sold out once owned.
      if( shopSell[shopSelect]>=8 && (store.isProductPurchase[shopSell[shopSelect]])){
        isSoldOut = true;
      }
    }
  }

  /**
   * Records an owned product as two files: "tmp" + name holds its save integer, "tmp" + name +
   * "tmp" holds 2.
   */
  void purchase_product(int productID) {
    util.openFileForWriteOneInt("tmp"+store.productName[productID], store.productSaveDataInteger[productID]);
    util.openFileForWriteOneInt("tmp"+store.productName[productID]+"tmp", 2);
  }


  /**
   * One-time start-up: store set-up, save loading, flag repair, textures and sounds. store.init
   * runs only after the product tables are copied into store.
   */
  public void first_init_hero() {
    if(Global.isLocation_Japan){
      localize=0;
    } else {
      localize=1;
    }
    

    if (global.isLandScape) {
      game.setTitleAdIconPos(-70, Global.orijinalScreenSizeY - 160, 0, Global.orijinalScreenSizeY - 160);
    } else {
      game.setTitleAdIconPos( -70, Global.orijinalScreenSizeY - 160 - 47, 0, Global.orijinalScreenSizeY - 160 - 47);
    }

    g.setFontMasterPositionY(null, -3);


    // Product name, save integer and use flag are copied slot by slot from shopManagement.
    for(int i=0; i<store.PRODUCT_COUNT; i++){
      store.productName[i]=shopManagement[i].productName;
      store.productSaveDataInteger[i]=shopManagement[i].productSaveDataInteger;
      store.productIsUse[i] = shopManagement[i].isUse;
    }
    store.init();
    g.font_size = 20;
    g.makeDebugMathString(20);

    // Progress must be loaded before load_main and before any flag below is checked.
    data_load();

    load_main();

    // Pending 100 states become 101 so the title finishes the unlock.
    if (getHellAlertFlag == 100) {
      getHellAlertFlag = 101;
    }
    if (getSHellAlertFlag == 100) {
      getSHellAlertFlag = 101;
    }

    // First run: the post-introduction prompt is set to appear after 50 plays.
    if (twitterIntroductionFlag == 0) {
      twitterIntroductionFlag = 50;
      data_save();
    }

    // A saved page beyond the open modes falls back to the highest open one, unless
    // getSHellAlertFlag is nonzero.
    if (playMode > hellFlag && getSHellAlertFlag == 0) {
      playMode = hellFlag;
    }
    // Pages start settled on the saved mode.
    playModeScrollX = (int) (playMode * Global.orijinalScreenSizeX);

    // Background and spider colours are written again here, matching their initial values.
    backGroundR[0] = 255;
    backGroundG[0] = 255;
    backGroundB[0] = 255;
    backGroundA[0] = 255;
    backGroundR[1] = 255;
    backGroundG[1] = 0;
    backGroundB[1] = 0;
    backGroundA[1] = 255;
    backGroundR[2] = 0;
    backGroundG[2] = 0;
    backGroundB[2] = 0;
    
    backGroundA[2] = 38;

    backSpiderR[0] = 0;
    backSpiderG[0] = 0;
    backSpiderB[0] = 255;
    backSpiderA[0] = 255;
    backSpiderR[1] = 0;
    backSpiderG[1] = 0;
    backSpiderB[1] = 0;
    backSpiderA[1] = 255;
    backSpiderR[2] = 255;
    backSpiderG[2] = 255;
    backSpiderB[2] = 255;
    backSpiderA[2] = 255;

    // Spacing and speed of the product row depend on orientation.
    if (global.isLandScape) {
      nextGoodsDistance = 300;
      shopScrollPow = 70;
    } else {
      nextGoodsDistance = 220;
      shopScrollPow = 50;
    }

    PRTimer = 0;
    mainTimer = 0;
    titleFadeTimer = 15;
    scene = 0;
    // PR image and tint are chosen for the first score screen.
    PRkind = util.random(3);
    PRColorKind = util.random(Game.arrayLength(PRColorList));

    modeName[0] = Global.isLocation_Japan ? "ノーマルモード" : "NORMAL MODE";
    modeName[1] = Global.isLocation_Japan ? "ジゴクモード" : "HELL MODE";
    modeName[2] = Global.isLocation_Japan ? "S.ジゴクモード" : "S.HELL MODE";

    game.first_init2();

    // isAmazon and SP builds start with one free heart.
    if (global.local.isAmazon || global.local.isSP) {
      continueMax = 1;
    }

    // A heart granted for posting (-2) adds one.
    if (heartPresentStat == -2) {
      continueMax = continueMax + 1;
    }
    
    // Outside SP, those hearts are marked as owned continue products from 3 upward so check_kakin
    // counts them back. Example: isAmazon with the posting heart marks 3 and 4, giving 2.
    if(!isSP){
      for(int i=0 ; i<continueMax; i++){
        store.isProductPurchase[i+3]=true;
      }
    }
    
    // Recounts modes and hearts from everything owned.
    check_kakin();
    
    // Guided scroll for modes already owned, unless nonShop blocks that mode.
    if(hellFlag>=1 && firstHellFlag==0 && (nonShop==0 || nonShop==1)){
      firstHellFlag=1;
    }
    
    if(hellFlag==2 && firstSHellFlag==0 && (nonShop==0 || nonShop==2)){
      firstSHellFlag=1;
    }

    isMainVisible = false;

    isContinueFadeFlag = false;
    continueFadeX = 568;

    // Portrait needs extra vertical room in the shop; landscape uses none.
    if (global.isPortrait) {
      shopPortrait1 = 35;
      shopPortrait2 = 62;
      shopPortrait3 = 84;
      shopPortrait4 = 70;
    } else {
      shopPortrait4 = 0;
      shopPortrait3 = 0;
      shopPortrait2 = 0;
      shopPortrait1 = 0;
    }
    
    // Caches which rank cards are held.
    for(int i=0 ; i<3; i++){
      rankCardNum[i] = gameCenter.GKgetCardRank[i];
    }

    // Builds other than isAmazon and SP open the shop at once and skip its opening alert.
    if (!global.local.isAmazon && !global.local.isSP) {
      shopFlag = 1;
      shopAlert = -1;
      data_save();
    }

    // One-time check: with HELL closed and the normal score already at the shop threshold, the
    // HELL prompt is asked for (10).
    if (hellFlag == 0 && versionUpAlert == 0) {
      if (HiScore1 >= shopOpenScore) {
        getHellAlertFlag = 10;
      }
      versionUpAlert = 1;
      util.setPreferencesInt("data", "versionUpAlert", versionUpAlert);
    }

    // Counted once per start-up and saved with the next data_save.
    startingCt++;

    sound.loadSE("hero_menu_ok",1100);
    game.setOkSENo(1100);

    sound.loadSE("hero_explose_chara",1101);
    sound.loadSE("hero_dead",1102);
    sound.loadSE("hero_start_stereo",1103);
    sound.loadSE("hero_continue_stereo",1104);
    sound.loadSE("hero_backto_title",1105);
    sound.loadSE("hero_grave_boyon",1106);
        
    // Five copies of each star sound, one per star, so a star's sound is not cut off by the next
    // one.
    sound.loadSE("hero_review_star1_stereo",1300);
    sound.loadSE("hero_review_star1_stereo",1301);
    sound.loadSE("hero_review_star1_stereo",1302);
    sound.loadSE("hero_review_star1_stereo",1303);
    sound.loadSE("hero_review_star1_stereo",1304);

    sound.loadSE("hero_review_star2_stereo",1305);
    sound.loadSE("hero_review_star2_stereo",1306);
    sound.loadSE("hero_review_star2_stereo",1307);
    sound.loadSE("hero_review_star2_stereo",1308);
    sound.loadSE("hero_review_star2_stereo",1309);

    gameCenter.setGetSound("hero_card_get",1107);
    
    setTextureHeroGlobal();
    loadGlobalTexture();
    
    // Loads imgG again and draws each texture once at y 1024.
    game.loadTexture(imgG);
    for(int i=0; i<Game.arrayLength(imgG); i++){
      g.drawImage(imgG[i], 0, 1024, 1024, 1024, 0, 0, 1024, 1024);
    }
    
    // Main textures from index 1 up stay loaded; index 0 is swapped with the title texture by
    // loadTitleTexture and loadMainTexture.
    game.setTexture(game.img, Game.arrayLength(game.img), "t");
    for(int i = 1 ; i<Game.arrayLength(game.img) ;i++){
      game.loadTexture(game.img, i);
    }
    
    loadTitleTexture();
    
  }

  /**
   * Starts or resumes a run. If the chosen page is a locked mode whose prompt was already shown,
   * or the S.HELL post offer is pending, it shows that alert again instead and nothing starts.
   */
  public void start_init() {
      if(playMode==1 && hellFlag==0 && getHellAlertFlag==11){
        showAlertGetHellReview();
      } else if(playMode==2 && hellFlag==1 && getSHellAlertFlag==11){
        showAlertGetSHellReview();
      } else if(playMode==2 && hellFlag==1 && getSHellAlertFlag==51 && trialSHell<=0){
        showAlertGetSHellTwitter();
      } else {

        // Main texture loaded and title ad icon hidden before scene 1 begins.
        loadMainTexture();
        
        util.setAlertAdIconShow(false);
        
       
        scene = 1;

        mainTimer = 0;
        util.hideNewAppIcon_and_loading();

        isChaVisible = true;
        deadFlag = 0;
        playModeScrollPow = 0;
        HiScorePosX = 0;

        isMainVisible = true;


        for (int i = 0; i < 5; i++) {
          reviewStar[i][0] = 0;
        }

        // A continue keeps the score, play time and counters; only a fresh start runs the else
        // branch.
        if (isContinueFadeFlag) {

        } else {
          sound.play(1103);// hero_start_stereo

          playTime = 0;
          score = 0;
          HiScoreFlag = false;
          // Hearts refill from continueMax, plus one with isContinueTempPlus.
          continueNum = continueMax;

          if (isContinueTempPlus) {
            continueNum += 1;
          }

          // A trial start uses one trial play; on the last one trialHell becomes -1 (expiry alert
          // pending) and hellFlag drops back unless HELL is owned.
          if (playMode == 1 && trialHell > 0) {
            trialHell -= 1;
            if (trialHell == 0) {
              trialHell = -1;
              if(!store.isProductPurchase[0]){
                hellFlag = 0;
              }
            }
          }
          if (playMode == 2 && trialSHell > 0) {
            trialSHell -= 1;
            if (trialSHell == 0) {
              trialSHell = -1;
              if(!store.isProductPurchase[1]){
                hellFlag = 1;
              }
            }
          }

          // Total and per-mode play counts, each held at 2,000,000,000.
          playCountTotal++;
          if(playCountTotal>2000000000){
            playCountTotal = 2000000000;
          }
          
          if(playMode==0){
            playCountNormal++;
            if(playCountNormal>2000000000){
              playCountNormal = 2000000000;
            }
          }
          if(playMode==1){
            playCountHell++;
            if(playCountHell>2000000000){
              playCountHell = 2000000000;
            }
          }
          if(playMode==2){
            playCountSHell++;
            if(playCountSHell>2000000000){
              playCountSHell = 2000000000;
            }
          }

          // Seven fog layers: alpha 14 + 14 × i (14 to 98 with int division), size 300 - 35 × i
          // percent (300 down to 90), rows spread down the lower screen, random flip.
          if (globalFogAlpha > 0) {
            for (int i = 0; i < fog.length; i++) {
              fog[i][0] = 100/fog.length+ 100/fog.length * i;
              fog[i][2] = Global.windowSizeY/2.0F - 100 + (Global.orijinalScreenSizeY/2.0F + 100) / fog.length * i;
              fog[i][3] = 300 - 250/fog.length * i;
              fog[i][4] = util.random(4);
              // Random start x so the layers do not begin lined up.
              fog[i][1] = Global.screenMinX - rectG[6][48][2] / 2 *(fog[i][3]/100)
                  + util.random(Global.orijinalScreenSizeX  + rectG[6][48][2] / 2 *(fog[i][3]/100)) + util.random(rectG[6][48][2] / 2 *(fog[i][3]/100));
            }
          }
          // Fresh run: score history cleared.
          game.checkScore.clear();
          // A declined offer (1) or a finished post (10) moves to 2, so the gift offer can come
          // back at the next twentieth play.
          if(heartPresentStat==1 || heartPresentStat==10){
            heartPresentStat = 2;
          }
        }
        g.font_size = 20;
        game.game_init();

        // A mode just opened (2, blinking) stops blinking once played.
        if (firstHellFlag == 2) {
          firstHellFlag = -1;
        }
        if (firstSHellFlag == 2) {
          firstSHellFlag = -1;
        }
        
        graveBoyonTimer = 0;
        ghostStayTime=0;
        ghostAnimeNum=0;
        isRankCardShow=false;
        noTouchPRCt++;
        // Saves counters and trial state at every start.
        data_save();
        return;
    }
  }
	
	/**
	 * Returns to the title: restores textures, plays the return sound, restores the sound volumes
	 * and resets the page position.
	 */
	void scene_title(){
		loadTitleTexture();
		
		util.setAlertAdIconShow(true);

		scene=0;
		
		PRTimer=0;

		mainTimer=0;
		playModeScrollX=(int)(playMode*Global.orijinalScreenSizeX);
		globalFadeAlpha=0;
		
		

		sound.play(1105);
		
		// Stops every sound except the return sound just started.
		sound.stopALLWithoutNum(1105);
		
		// 100 % so the captured volumes are reapplied unchanged.
		volumeOfSCORESCENE=100;
		for(int i=0;i<SoundNumOfSCORESCENE;i++){
			//各サウンドのボリュームを設定
			setVolumeSCORESCENE(volumeWhenDead[i],i+1000);
		}
		
		adCtr.hideAdIcon();
		// A cut-in ad blocks title touches for 5 frames.
		if(adCtr.showCutinAdinGame()){
			cutinAdAppearTimer=5;
		}
		
		PRkind=util.random(3);
		PRColorKind=util.random(Game.arrayLength(PRColorList));

		// On the title the rank card shows, and the guide is requested if the current mode has a
		// score.
		if(isDemo==false){
			isRankCardShow=true;
			if(playMode==0&&HiScore1>0 || playMode==1&&HiScore2>0 || playMode==2&&HiScore3>0){
				getRankCardAlertFlag=1;
			}
		}

		//広告が動いておらず商品2が未購入ならバナーを開始
		if(adCtr.isAdRun()==false
				&& store.isProductPurchase[2]==false){
				// Banners restart only if not running and ad removal is not owned.
				adCtr.startAllBanner();
		}
		
		global.userDataFirstPost();
	}
	
	/**
	 * Continue: start_init runs while isContinueFadeFlag is still true, so the score and play
	 * counts are kept.
	 */
	public void continue_init(){
		start_init();
		
		noTouchPRCt++;
		
		// The continue trial counts down; reaching 0 stores -1.
		trialContinue--;
		if(trialContinue==0){
			trialContinue=-1;
		}
		
		data_save();
	}


	/**
	 * Opens the shop only when util.isAvailableGooglePlayServices() is true; otherwise the tap
	 * does nothing.
	 */
	void gotoShop(){

		if(util.isAvailableGooglePlayServices()){


		loadShopTexture();
		PRTimer=0;
		mainTimer=0;
		shopScrollX=0;
		shopScrollCourse=0;
		shopSelectPrev=0;
		shopSelect=0;
		shopTxtAlpha=1.0f;
		
		// An indicator id is dropped when util reports no indicator views, then a new one is
		// created if none is recorded.
		if(indicatorID!=-1 && util.indicatorViewNum()==0)
			indicatorID=-1;
		
		if(indicatorID==-1)
			indicatorID=util.createIndicatorView();
		
		isRankCardShow=false;
		// State 2: mainLoop_hero waits for the price data before building the list.
		shopFlag=2;

		game.isShopScene=true;
		
		shopTileX=Global.screenMinX;
		shopTileY=Global.screenMinY-120.0f;
		
		isShopStrobe=false;
		
		
		//商品データを取得
		store.getPurchaseData();

		Trace.trace(Global.windowSizeX,Global.windowSizeY);
		// Landscape stops the banner ads while the shop is up.
		if(Global.windowSizeX>Global.windowSizeY){
			adCtr.stopAdsense(true);
		}

		
		
		util.hideNewAppIcon();
		}
	}
	
	

	

	/**
	 * Purchase completed: recount ownership, open guided scrolls for new modes, rebuild the list
	 * and scroll it to the product bought.
	 */
	public void purchaseEnd_hero(String name,int IDNo){
		
		check_kakin();
		
		if(hellFlag>=1 && firstHellFlag==0){
			firstHellFlag=1;
		}
		if(hellFlag>=2 && firstSHellFlag==0){
			firstSHellFlag=1;
		}
		
		create_shop();
		// For a continue 3–6 the list now shows the next continue, so the search looks for
		// buyGoodsNum + 1; buying 4 scrolls to 5.
		if(buyGoodsNum<3||7<=buyGoodsNum){
			for(int i=0;i<store.PRODUCT_COUNT;i++){
				shopSelect=i;
				if(shopSell[shopSelect]==buyGoodsNum){
					shopScrollX=nextGoodsDistance*shopSelect*(-1);
					break;
				}
			}
		}
		else{
			for(int i=0;i<store.PRODUCT_COUNT;i++){
				shopSelect=i;
				if(shopSell[shopSelect]==buyGoodsNum+1){
					shopScrollX=nextGoodsDistance*shopSelect*(-1);
					break;
				}
			}
		}
		
		sound.play(1107);
	}
	/**
	 * Cancel or failure: in the shop the list returns to its first product; elsewhere only the
	 * ownership is recounted.
	 */
	public void purchaseCanceld_hero(){
		if(game.isShopScene){
			restoreFinished();
		}
		else{
			check_kakin();
		}
		
		//解放されていないモードなら解放済みの最上位モードに戻す
		if(playMode>hellFlag){
			// A page beyond the open modes falls back to the highest open one.
			playMode=hellFlag;
		}
		playModeScrollX=(int)(playMode*Global.orijinalScreenSizeX);
	}
	public void restoreFinished(){
		shopScrollX=0;
		shopScrollCourse=0;
		shopSelectPrev=0;
		shopSelect=0;
		check_kakin();
	}
	
	
	public void shopNetWorkError(){
		// State 5 stops the loading branch from running again.
		shopFlag=5;

		// The AlertDialog is built on the UI thread through runOnUiThread; its OK handler only
		// sets fields that the next frame reads.
		global.activity.runOnUiThread(new Runnable(){
			public void run(){

				String title,message;
				
				if(Global.isLocation_Japan){
					title="通信エラー";
					message="商品の読み込みに失敗しました";
				}
				else{
					title="Network Error";
					message="Network Error";
					
				}
				AlertDialog alertDialog = new AlertDialog.Builder(global.activity)
				.setTitle(title)
				.setMessage(message)
				
				//戻るキーなどで閉じられないようにする
				.setCancelable(false)
				.setPositiveButton("OK",new DialogInterface.OnClickListener(){
					
					@Override
					public void onClick(DialogInterface dialog, int which){
						// OK resets the row, drops the indicator and sets isPushBackKey, so the
						// next mainLoop_hero closes the shop the same way the back key does.
						shopScrollX=0;
						shopScrollCourse=0;
						util.indicatorViewDismiss(indicatorID);
						indicatorID=-1;
						game.isPushBackKey=true;
					}
				})
				.create();
		    
			alertDialog.show();
		    }
		});
	}

	/**
	 * One frame: deferred actions, title alerts and unlock checks, input for the title pages, shop
	 * and bottom buttons, scene timelines, sound fades and touch bookkeeping, then drawing. Its
	 * early return after isPlayPrev skips all drawing except a black fill.
	 */
	public void mainLoop_hero(){
		// The back key closes only the shop; when the shop is not shown the flag is left set.
		if(game.isPushBackKey){
			if(game.isShopScene){
				game.isShopScene = false;
				g.debug_release();
				game.closeShop();
				game.isPushBackKey = false;
			}
		}
		if(isRestoreScene){
			store.reStore();
			isRestoreScene = false;
		}
		// A pending purchase cancel is processed only on the title.
		if(store.isPurchaseCancel && scene == 0){store.canceldPurchase();}
		// Start button pressed last frame; the start runs here, before any other state is updated.
		if(isPlayPrev){
			start_init();
			isPlayPrev = false;
		}
		// Ranking asked for by the S.HELL post alert in a previous frame; openRanking uses
		// playMode.
		if(isSHELLGetRankingShowPrev){
			isSHELLGetRankingShowPrev = false;
			openRanking(1);
		}
		// First frame only: banners 1 and 2 are added with 50 as the second argument.
		if(isFirstInit == true){
			isFirstInit = false;
			for(int i = 1;i < addAdMenuBannerNum;i++){
				adCtr.addBanner(i,50);
			}
		}
		mainTimer++;
		// Wraps long before the int limit.
		if(mainTimer >= 2100000000){ mainTimer = 0; }
		PRTimer++;

	    // Recomputed every frame.
	    if(HiScore1 == 0 && HiScore2 == 0 && HiScore3 == 0){
	    	isHiScoreZero = true;
	    }else{
	    	isHiScoreZero = false;
	    }

   	 	if(titleFadeTimer > 0f){
   	 		titleFadeTimer-=1f;
   	 	}

   	 	if(cutinAdAppearTimer > 0){
   	 		cutinAdAppearTimer--;
   	 	}
   	 	// SP builds open the shop as soon as any product is in use, and save.
   	 	if(global.local.isSP && shopFlag == 0){
   	 		for(int i = 0;i < store.PRODUCT_COUNT;i++){
   	 			if(store.productIsUse[i] == true){
   	   	   	 		shopFlag = 1;
   	   	   	 		isShopStrobe = true;
   	   	   	 		data_save();
   	   	   	 		break;
   	 			}
   	 		}
   	 	}

    	// With no image dialog and no alert visible, the SNS icon row is switched off.
    	if(   global.otherDraw.getImageDialogAlpha() == 0f
    			&& util.isAlertOpen() == false){
    		conditionAlert = -1;
    	}
    	// SNS icon taps are acted on only once the dialog scale drops below 100; each needs a
    	// connection, and the second and third set getSNSBonus 2 and save it.
    	if(global.otherDraw.getImageDialogScale() < 100f ){
        	if(isTouchAlertSNS[0]){
        		conditionAlert = -1;
        		isTouchAlertSNS[0] = false;
        		if(util.checkInternetConnection() == true){
    				game.setTwitterText(playMode);
    				util.addTwitter();
        		}else{
        			util.createAlert_NetworkDisconnect();
        		}
        	}
        	if(isTouchAlertSNS[1]){
        		conditionAlert = -1;
        		isTouchAlertSNS[1] = false;
        		if(util.checkInternetConnection() == true){
        			game.setTwitterText(playMode);
        			addFaceBook();
        			// 2 waits for the return to foreground, which turns it into 3.
        			getSNSBonus = 2;
            		save_main();
        		}else{
        			util.createAlert_NetworkDisconnect();
        		}
        	}
        	if(isTouchAlertSNS[2]){
        		conditionAlert = -1;
        		isTouchAlertSNS[2] = false;
        		if(util.checkInternetConnection() == true){
        			addLineText(null);
        			getSNSBonus = 2;
            		save_main();
        		}else{
        			util.createAlert_NetworkDisconnect();
        		}
        	}
    	}

		// Title alerts; each block checks util.isAlertOpen() itself.
		if(scene == 0 && isDemo == false){

			// One-time shop opening alert; with nonShop 4 or more only the flags change.
			if(util.isAlertOpen() == false && shopAlert == 1){
				if(nonShop < 4){
					if(Global.isLocation_Japan){
						util.createAlert("お知らせ","[オミセ]がオープンしました!!");
					}else if(Global.isLocation_Korea){
						util.createAlert("알림", "[SHOP]이 오픈 했습니다!!");
					}else{
						util.createAlert("information", "[SHOP] is Open!!");
					}
				}
				shopAlert = -1;
				isShopStrobe = true;
				data_save();
			}
    		if(   util.isAlertOpen() == false ){
	    		// Unlock prompt requested: shows it and slowly scrolls to the locked page.
	    		if(getHellAlertFlag == 10){
	    			showAlertGetHellReview();
	    			isSlowScroll = true;
	    			titleScrollNext(0);
	    		}
		    	// Score goal met: announces it, then getHell opens the mode and sets the flag to
		    	// -1.
		    	if(getHellAlertFlag == 20){
		    		String s1 = "";
		    		String s2 = "";
		    		if(Global.isLocation_Japan){
		    			s1 = Game.str("スコア",HellOpenScore,"p達成!!");
		    			s2 = Game.str("【",modeName[1],"】が\n解放されました");
		    		}else if(Global.isLocation_Korea){
		    			s1 = Game.str("스코어 ",HellOpenScore,"달성!!");
		    			s2 = Game.str("【",modeName[1],"】가\n해제되었습니다");
		    		}else{
		    			s1 = Game.str("Achieved",HellOpenScore,"pts!!");
		    			s2 = Game.str("[",modeName[1],"] available now.");
		    		}
					util.createAlert(s1,s2);
					getHell();
		    	}
		    	// S.HELL prompt requested: same slow scroll to the locked page.
		    	if(getSHellAlertFlag == 10){
		    		showAlertGetSHellReview();
	    			isSlowScroll = true;
	    			titleScrollNext(0);
		    	}
		    	// 20 is the score route and 30 the total-score route; both end in getSHell.
		    	if(getSHellAlertFlag == 20 || getSHellAlertFlag == 30){
		    		String s1 = "", s2 = "";
		    		if(getSHellAlertFlag == 20){
			    		if(Global.isLocation_Japan){
			    			s1 = Game.str("スコア",SHellOpenScore,"p達成!!");
			    			s2 = Game.str("【",modeName[2],"】が\n解放されました");
			    		}else if(Global.isLocation_Korea){
			    			s1 = Game.str("스코어 ",SHellOpenScore,"달성!!");
			    			s2 = Game.str("【",modeName[2],"】가\n해제되었습니다");
			    		}else{
			    			s1 = Game.str("Achieved",SHellOpenScore,"pts!!");
			    			s2 = Game.str("[",modeName[2],"] available now.");
			    		}
		    		}
		    		if(getSHellAlertFlag == 30){
			    		if(Global.isLocation_Japan){
			    			// The Japanese and Korean texts show the total in units of ten
			    			// thousand: 300000 shows as 30.
			    			s1 = Game.str("トータルスコア",SHellOpenTotalScore/10000,"万達成!!");
			    			s2 = Game.str("【",modeName[2],"】が\n解放されました");
			    		}else if(Global.isLocation_Korea){
			    			s1 = Game.str("토탈 스코어 ",SHellOpenTotalScore/10000,"달성!!");
			    			s2 = Game.str("【",modeName[2],"】가\n해제되었습니다");
			    		}else{
			    			s1 = Game.str("Total score is achieved\n",SHellOpenTotalScore,"pts!!");
			    			s2 = Game.str("[",modeName[2],"] available now.");
			    		}
		    		}
					util.createAlert(s1,s2);
					getSHell();
		    	}
		    	// Post offer requested (50): showAlertGetSHellTwitter sets 51 and the page scrolls
		    	// to S.HELL.
		    	if(getSHellAlertFlag == 50){
		    		showAlertGetSHellTwitter();
	    			isSlowScroll = true;
	    			titleScrollNext(0);
		    	}
    		}
    		if(   util.isAlertOpen() == false ){
	    		// 101 from start-up or foreground: announced and opened once the guided scroll
	    		// countdown is 0.
	    		if(firstHellFlagTimer == 0 && getHellAlertFlag == 101){
					if(Global.isLocation_Japan){
						util.createAlert(Game.str("【",modeName[1],"】"),Game.str("出現しました！"));
					}else if(Global.isLocation_Korea){
						util.createAlert(Game.str("【",modeName[1],"】"),Game.str("해제되었습니다"));
					}else{
						util.createAlert(Game.str("[",modeName[1],"]"),Game.str("available now."));
					}
		    		getHell();
	    		}
	    		if(firstHellFlagTimer == 0 && getSHellAlertFlag == 101){
					if(Global.isLocation_Japan){
						util.createAlert(Game.str("【",modeName[2],"】"),Game.str("出現しました！"));
					}else if(Global.isLocation_Korea){
						util.createAlert(Game.str("【",modeName[2],"】"),Game.str("해제되었습니다"));
					}else{
						util.createAlert(Game.str("[",modeName[2],"]"),Game.str("available now."));
					}
		    		getSHell();
	    		}
    		}
    		// Trial ended: the alert shows once (-1 → -2); if the mode was never opened another
    		// way, the page returns to normal mode.
    		if(util.isAlertOpen() == false && trialHell == -1){
				if(Global.isLocation_Japan){
					util.createAlert("お知らせ",Game.str("[",modeName[1],"] お試し\nが終了しました"));
				}else if(Global.isLocation_Korea){
					util.createAlert("알림",Game.str("[",modeName[1],"] 시험 기간이 종료하였습니다"));
				}else{
					util.createAlert("information",Game.str("[",modeName[1],"] trial is expired."));
				}
    			trialHell = -2;
    			if(getHellAlertFlag == 0){
    				hellFlag = 0;
    				playMode = 0;
    		    	titleScrollPrev(0);
    			}
    			data_save();
    		}
    		if(util.isAlertOpen() == false && trialSHell == -1){
				if(Global.isLocation_Japan){
					util.createAlert("お知らせ",Game.str("[",modeName[2],"] お試し\nが終了しました"));
				}else if(Global.isLocation_Korea){
					util.createAlert("알림",Game.str("[",modeName[2],"] 시험 기간이 종료하였습니다"));
				}else{
					util.createAlert("information",Game.str("[",modeName[2],"] trial is expired."));
				}
    			trialSHell = -2;
    			// S.HELL trial end drops back to HELL.
    			if(getSHellAlertFlag == 0){
    				hellFlag = 1;
    				playMode = 1;
    		    	titleScrollPrev(0);
    			}
    			data_save();
    		}
    		// Post-introduction prompt once total plays reach the stored count; a flag of 0 or -1
    		// disables it.
    		if(util.isAlertOpen() == false && playCountTotal >= twitterIntroductionFlag && twitterIntroductionFlag > 0){
    			String title;
    			String message;
    			String button1;
    			String button2;
    			String button3;
				if(Global.isLocation_Japan){
					title = Game.str("～新作お知らせツイート～");
					message = Game.str("新作アプリが出たときのみ\nシンプルにお知らせ！");
					button1 = Game.str("知らせる");
					button2 = Game.str("またあとで");
					button3 = Game.str("今後は表示しない");
				}else if(Global.isLocation_Korea){
					title = Game.str("~신작 공지사항 트윗~");
					message = Game.str("신작 어플이 나올때만 심플하게 공지!");
					button1 = Game.str("알림");
					button2 = Game.str("나중에 알림");
					button3 = Game.str("앞으로 표시 안함");
				}else{
					title = Game.str("GAME STUDIO Twitter");
					message = Game.str("Get information about the new app!");
					button1 = Game.str("Go Twitter");
					button2 = Game.str("Tell me, later");
					button3 = Game.str("Never show again");
				}
				// The buttons are passed in the order button1, button3, button2; ACTION2 disables
				// the prompt and ACTION3 postpones it.
				util.createAlert(
						new Utility.CreateAlertClass(title, message, button1, button3, button2 ){

					@Override
					public void ACTION1() {
						if( util.checkInternetConnection() == true ){
							if(Global.isLocation_Japan){
								util.getWebSite("http://social.example/studio_j");
							}else if(Global.isLocation_Korea){
								util.getWebSite("http://social.example/studio_k");
							}else{
								util.getWebSite("http://social.example/studio_e");
							}
							// Disabled only when the page could be opened; offline the flag stays,
							// so the prompt returns.
							twitterIntroductionFlag = -1;
							data_save();
						}else{
							util.createAlert_NetworkDisconnect();
						}
					}
					@Override
					public void ACTION2() {
						twitterIntroductionFlag = -1;
						data_save();
					}
					@Override
					public void ACTION3() {
						// "Later" moves the next prompt 50 plays on.
						twitterIntroductionFlag += 50;
						data_save();
					}
				});
    		}


			// Shop first-open marker: 1 becomes 3 here and -1 on the next line, then saved.
			if( util.isAlertOpen() == false && shopFlag == 1 && firstShopFlag == 1 ){ firstShopFlag = 3; }
	    	if( firstShopFlag == 3 ){ firstShopFlag = -1; data_save(); }


			// S.HELL post offer when HELL is owned outside a trial, S.HELL is closed or on trial,
			// a HELL rank card is held and the review bonus was taken; the alert sets 51, so this
			// fires once.
			if( global.local.isAmazon == false &&
				global.local.isSP == false &&
					( nonShop == 0 || nonShop == 2 ) &&
							trialHell < 0 &&
								( hellFlag == 1 || ( hellFlag == 2 && trialSHell  > 0 ) ) &&
									rankCardNum[1] >= 0 &&
										getSHellAlertFlag != 51 &&
											getSHellAlertFlag != 11 &&
												reviewAppFlag == 1	){
				showAlertGetSHellTwitter();
				isSlowScroll = true;
	    		titleScrollNext(0);
			}

	    	// Heart offer on every twentieth total play while the state is 0, 2 or 3; with five
	    	// hearts already it is switched off for good (-1).
	    	if( global.local.isSP == false && util.isAlertOpen() == false && playCountTotal > 0 && playCountTotal%20 == 0 && (heartPresentStat == 0 || heartPresentStat == 2 || heartPresentStat == 3) ){		//20回プレイ毎に
	    		if(continueMax < 5){
	    			String title = "infomation";
	    			String message = "Let's tweet this app!\nYou will get\n<<CONTINUE HEART>>\nby tweeting now!";
	    			String button1 = "tweet";
	    			String button2 = "cancel";
	    			String button3 = "no more show";
					if(Global.isLocation_Japan){
						title = "お知らせ";
						message = "Twitterでこのゲームを\nツイートしてみませんか？\n今なら\n《コンティニューハート》\nを１つプレゼント！";
						button1 = "ツイートする";
						button2 = "とじる";
						button3 = "今後は表示しない";
					}
					if(Global.isLocation_Korea){
						title = "알림";
						message = "트위터에서 이 게임을\n트윗하지 않겠습니까?\n지금이면\n《CONTINUE HEART》\n를 하나 증정";
						button1 = "트윗한다";
						button2 = "닫는다";
						button3 = "앞으로 표시 안함";
					}
					util.createAlert(
							new Utility.CreateAlertClass(title, message, button1, button3, button2 ){
						@Override
						public void ACTION2() {
							heartPresentStat = -1;
							data_save();
						}
						@Override
						public void ACTION3() {
							heartPresentStat = 1;
							data_save();
						}
						@Override
						public void ACTION1() {
							if( util.checkInternetConnection() == true ){
								// Attaches the rank card of the current mode if held, else the
								// first held one; 3 means none, so a plain post is made instead.
								int no = 3;

			    				if(gameCenter.GKcardTex[playMode] != null){
			    					no = playMode;
			    				}else{
			    					for(int i = 0;i < 3;i++){
			    						if(gameCenter.GKcardTex[i] != null){
			    							no = i;
			    							break;
			    						}
			    					}
			    				}

			    				// no is still 3: no rank card texture is held.
			    				if(no == 3){
									game.setTwitterText(playMode);
			    					util.addTwitter();
			    				}else{
			    					gameCenter.addTwitter(no);
			    				}
								// 10 waits for the post to be confirmed in onClickMsgIconHero.
								heartPresentStat = 10;
								data_save();
							}else{
								util.createAlert_NetworkDisconnect();
								heartPresentStat = 1;
								data_save();
							}
						}
					});
	    		}else{
	    			// Five hearts: the offer is stopped and saved.
	    			heartPresentStat = -1;
	    			data_save();
	    		}
	    	}

    		// Shows the rank guide once for the current mode.
    		if(util.isAlertOpen() == false && scene == 0 && getRankCardAlertFlag == 1){
	        	if(global.local.isSP){
	               	isRankCardZoom = gameCenter.showRankGuide(playMode,null,false);
	        	}else{
	               	isRankCardZoom = gameCenter.showRankGuide(playMode,null,false);
	        	}
               	getRankCardAlertFlag = 0;
    		 }

    		if(util.isAlertOpen() == false && isCheckLoginBonus == true){
    		}
    		// SNS reward: opens HELL if closed, otherwise S.HELL, then marks the bonus used and
    		// saves both files.
    		if(util.isAlertOpen() == false && getSNSBonus == 3){
    			if(hellFlag == 0){
    				getHell();
    			}else
    			if(hellFlag == 1){
    				getSHell();
    			}
    			data_save();
    			getSNSBonus = -1;
        		save_main();
    		}
		}


		// Page flicking on the title while the shop is closed.
		if(scene == 0 && shopFlag < 2){
			if( isTouch && isDemo == false ){
				// Blocked while the scroll lock is on or right after the shop closed, until
				// release.
				if(isPossibleScroll && !isShopReturn){

					int tmp1 = (int)touchX;
					int tmp2 = (int)prevTouchY;
					// On the first frame of a touch the previous x is the current x, so a swipe
					// starts at zero movement.
					if(isFirstTouch)prevTouchX = tmp1;
					int mode = 0;	//0 = スクロール無し　1 = 次へ　-1 = ひとつ前へ

					// The edge arrows react only on the first touch frame and with no scroll
					// running: 50-pixel strips at each side, 50 pixels tall, centred at
					// windowSizeY / 2 - 39.
					if(isFirstTouch && playModeScrollPow == 0){
						if(tmp1 >= Global.screenMaxX - 50 && tmp1 <= Global.screenMaxX && tmp2 >= Global.windowSizeY/2 - 39 -25 && tmp2 <= Global.windowSizeY/2 - 39 +25){
							mode = 1;
						}
						if(tmp1 >= Global.screenMinX && tmp1 <= Global.screenMinX + 50 && tmp2 >= Global.windowSizeY/2 - 39 -25 && tmp2 <= Global.windowSizeY/2 - 39 +25){
							mode = -1;
						}
					}

					// A horizontal move of more than 10 pixels between frames above the bottom bar
					// (windowSizeY - 102) counts as a swipe.
					if(tmp2>=0 && tmp2 < Global.windowSizeY - 87 - 15 && playModeScrollPow == 0){
						if(tmp1 - prevTouchX < -10)mode = 1;
						if(tmp1 - prevTouchX > 10)mode = -1;
					}
					if(mode == 1){
						// The next page is locked (no open level, alert or trial for it): instead
						// of scrolling, a wall ad may be shown.
						if( playMode >= hellFlag &&
								( playMode != 0 || getHellAlertFlag == 0 && trialHell <= 0 ) &&
								( playMode != 1 || getSHellAlertFlag == 0 && trialSHell <= 0 ) ){
							//次のモードが未解放ならウォール広告
							if(adCtr.isShowWallAd() && isShowWallAd && !isHiScoreZero && isOpenFlickingPage == true){
								// The wall ad needs a connection and is shown once per touch; the
								// OK sound plays either way.
								if(util.checkInternetConnection() == true){
									adCtr.showWallAd();
									isOpenFlickingPage = false;
									isPossibleScroll = false;
								}else{
									util.createAlert_NetworkDisconnect();
								}
								sound.play(1100);
							}
						}else{
							titleScrollNext(1);
						}
					}
					// Back from a higher mode scrolls; on mode 0 a left flick opens the web page
					// once per touch.
					if(mode == -1){
						if(playMode > 0){
							titleScrollPrev(1);
						}else if(isOpenFlickingPage == true && isHiScoreZero == false && util.isAlertOpen() == false && (global.local.isSP == false || isSP_SELVEVIK_WEB == true) ){
							// The link opens once a connection is found, and then further opens
							// are blocked until release.
							util.get_AKU_NO_SOSIKI_WebSite();
			     			if( util.checkInternetConnection()  == true ){
								isOpenFlickingPage = false;
							}
							sound.play(1100);
						}
					}

					if(    util.isAlertOpen() == false
									){
					}
				}
			}else{
				// Without a touch the post-shop block is lifted.
				isShopReturn = false;
			}

			// Guided-scroll countdown.
			if(firstHellFlagTimer > 0)firstHellFlagTimer--;

			// A newly opened mode (flag 1) pulls the pages toward it at the slow speed, one step
			// per scroll.
			if(firstHellFlagTimer == 0 && firstHellFlag == 1 && playMode < 1		//ハードモードへ導く
			||
			firstHellFlagTimer == 0 && firstSHellFlag == 1 && playMode < 2		//エクストラハードモードへ導く
				){
				isSlowScroll = true;
				titleScrollNext(0);
				data_save();
			}
			// playModeScrollX is an int, so each step is truncated; the snap below corrects the
			// position.
			playModeScrollX = (int)(playModeScrollX + playModeScrollPow);
			// Scroll finished: exact page position, and a newly opened mode reached becomes 2 (its
			// start button blinks).
			if(playModeScrollCt == 0){
				playModeScrollX = (int)(playMode * Global.orijinalScreenSizeX);
				playModeScrollPow = 0;
				if(firstHellFlagTimer == 0 && playMode >= 1 && firstHellFlag == 1){
					firstHellFlag = 2;
				}
				if(firstHellFlagTimer == 0 && playMode == 2 && firstSHellFlag == 1){
					firstSHellFlag = 2;
				}
			}
			// During a 7-frame scroll the banners first push out by 90 × (8 - count) per frame
			// (90, 180, 270, 360); from count 3 the new mode's banner starts 1000 pixels on the
			// other side and slides in.
			if(playModeScrollCt > 3){
		    	adMenuBannerOffsetX += (float)(adMenuBannerMoveDir*90 * (7-playModeScrollCt+1));
			}else if(adMenuBannerMoveDir != 0){
				adMenuBannerActiveID = playMode;
		    	adMenuBannerOffsetX = adMenuBannerMoveDir * -1 * 1000;
		    	adMenuBannerOffsetX2 = adMenuBannerMoveDir * -1 * 35;
		    	adMenuBannerMoveDir = 0;
			}
		}
		// Geometric decay: 1000 becomes 640, 410, 262 and so on.
		adMenuBannerOffsetX *= 0.64f;
		adMenuBannerOffsetX2 *= 0.87f;
		// The banner matching the page sits at the bottom; the others are 200 pixels lower.
		for(int i = 0;i < addAdMenuBannerNum;i++){
			float tmpf = 0f;
			if(i != adMenuBannerActiveID){
				tmpf = 200f;
			}
			adCtr.setBannerPos(i, Global.windowSizeX/2 + Global.gapRetina4X -160 + adMenuBannerOffsetX + adMenuBannerOffsetX2, Global.screenMaxY - 50 + tmpf + Global.gapRetina4Y );
		}


		// Shop states 2–5: loading, input, scrolling and the moving floor.
		if(shopFlag >= 2){
			// Waiting for store data; SP builds skip the wait.
			if(shopFlag == 2){		//ショップ読み込み待ち
				if(global.local.isSP == false){
					// Reads the price for product index shopSelect, which gotoShop has just set to
					// 0.
					loadShopPrice = store.purchaseData.get(store.productName[shopSelect]).price;
					String loadShopPriceS = store.purchaseData.get(store.productName[shopSelect]).priceS;
					// A connection error reported by store ends the wait with the error dialog.
					if(store.isConectError){
						store.isConectError = false;
						shopNetWorkError();
					}else if(util.checkInternetConnection() == true){
						// Data arrived: build the list and show it (state 3).
						if(loadShopPrice != -1 || loadShopPriceS.length() != 0){
						    graphicTimer = 0;
						    util.indicatorViewDismiss(indicatorID);indicatorID = -1;
							create_shop();
							shopFlag = 3;
						}

						// Still nothing after 600 frames since gotoShop: error dialog.
						if(mainTimer >= 600){
							shopNetWorkError();
						}
					}else{
						shopNetWorkError();
					}
				}else{
				    graphicTimer = 0;
				    util.indicatorViewDismiss(indicatorID);indicatorID = -1;
					create_shop();
					shopFlag = 3;
				}
			}


			if(isTouch){
				if(isFirstTouch){
				   	int tmp1 = (int)touchX;
				   	int tmp2 = (int)touchY;
					// Close button: a 40×40 box in the top-right corner; it works in any shop
					// state.
					if(tmp1 >= Global.screenMaxX - 40 && tmp1 <= Global.screenMaxX && tmp2 >= Global.screenMinY && tmp2 <= Global.screenMinY + 40 ){
						playModeScrollPow = 0;
						closeShop_hero();
					}
					// Buy button: only in state 3 with the row settled and the item not sold out.
					// The box is half the button's drawn width on each side and ±25 pixels around
					// its centre below y 250.
					if(shopFlag == 3 && shopScrollCourse == 0 && isSoldOut == false &&
							tmp1 >= Global.windowSizeX/2 - rectS[0][8-localize][2]/2/2 && tmp1 <= Global.windowSizeX/2 + rectS[0][8-localize][2]/2/2 &&
							tmp2 >= rectS[0][8-localize][3]/2/2 + 250 - 25 + shopPortrait3 + Global.gapRetina4Y && tmp2 <= rectS[0][8-localize][3]/2/2 + 250 + 25 + shopPortrait3 + Global.gapRetina4Y){		//購入ボタン
						// SP builds grant the product directly after confirmation.
						if(global.local.isSP){
							util.createAlert(
									new Utility.CreateAlertClass(shopTxtSP[shopSell[shopSelect]][0], "\nauスマートパス会員の方のみ限定！\n１００円 ⇒ 【無料】\nでお届け！！\n", Game.str("ゲットする！"), Game.str("キャンセル"), null ){
								@Override
								public void ACTION1() {
									sound.play(1107);
									store.isProductPurchase[shopSell[shopSelect]] = true;
									purchase_product( shopSell[shopSelect] );
								}
							});
						}else{
							// The purchase starts with the product's store id; buyGoodsNum lets
							// purchaseEnd_hero find it afterwards.
							if(util.checkInternetConnection() == true){
								store.startPurchase(store.purchaseData.get(store.productName[shopSell[shopSelect]]).androidID);
								buyGoodsNum = shopSell[shopSelect];
							}else{
								shopNetWorkError();
							}
						}
						// Stops the same touch from also swiping the row.
						isPossibleScroll = false;
						sound.play(1100);
					}

					// Restore button at the top-left, with a 15-pixel margin; not shown in SP
					// builds.
					if(global.local.isSP == false && tmp1 >= Global.screenMinX && tmp1 < Global.screenMinX + rectS[0][29][2]/2 + 15 && tmp2 >= Global.screenMinY && tmp2 < Global.screenMinY + rectS[0][29][3]/2 + 15){		//リストアボタン
						if(util.checkInternetConnection() == true){
							String s1 = "";
				    		String s2 = "";
				    		if(Global.isLocation_Japan){
				    			s1 = Game.str("リストア");
				    			s2 = Game.str("購入情報を復元しますか？");
				    		}else if(Global.isLocation_Korea){
				    			s1 = Game.str("리스토어");
				    			s2 = Game.str("구입 정보를 복원합니까?");
				    		}else{
				    			s1 = Game.str("RESTORE");
				    			s2 = Game.str("Do you want to RESTORE?");
				    		}

							util.createAlert(new Utility.CreateAlertClass(s1,s2,Game.str("OK"),Game.str("NO"),null){
								@Override
								public void ACTION1() {
					     			if( util.checkInternetConnection()  == true ){
					     				isRestoreScene = true;
					     			}else{
						     			shopNetWorkError();
					     			}
								}
							});
						}else{
			     			shopNetWorkError();
						}
						sound.play(1100);
						isShopButtonTouch = false;
					}
				}
				// Swipe after the finger has been down two frames: moving left shows the next
				// product, moving right the previous one; state 4 blocks further swipes until the
				// row settles.
				if(shopFlag == 3 && shopScrollCourse == 0 && isShopButtonTouch && touchFlame >= 2 && isPossibleScroll){
				   	int tmp1 = (int)touchX;
				   	int tmp2 = (int)prevTouchX;
				   	if(Math.abs(tmp1-tmp2)>10){
						if(tmp1 < tmp2 && shopSelect < shopCount-1){
							shopScrollCourse = -1;
							shopTxtAlpha = 0f;
							shopSelectPrev = shopSell[shopSelect];
							shopSelect++;
							shopFlag = 4;
							PRTimer = 0;
							sound.play(1100);
						}
						if(tmp1 > tmp2 && shopSelect > 0){
							shopScrollCourse = 1;
							shopTxtAlpha = 0f;
							shopSelectPrev = shopSell[shopSelect];
							shopSelect--;
							shopFlag = 4;
							PRTimer = 0;
							sound.play(1100);
						}
					}
				}
				isFirstTouch = false;
			}

			// Example in landscape moving to product 1 (target -300, step 70): -70, -140, -210,
			// -280, -350, and the fifth step passes the target and snaps to -300.
			shopScrollX += shopScrollPow * shopScrollCourse;
			// Ends when the target is reached or passed, or the row is back at 0 or beyond.
			if(
					(shopScrollCourse < 0 && Math.abs(shopScrollX) >= Math.abs(shopSelect*nextGoodsDistance*shopScrollCourse) ) ||
							(shopScrollCourse > 0 && Math.abs(shopScrollX) <= Math.abs(shopSelect*nextGoodsDistance*shopScrollCourse)) ||
									shopScrollX >= 0 ){
				// The row returns to state 3 only with a connection (or on SP builds); offline it
				// shows the error dialog.
				if(shopFlag == 4){
					shopScrollX = -shopSelect*nextGoodsDistance;
					shopScrollCourse = 0;
					if(isSP){
						shopFlag = 3;
					}else{
						if(util.checkInternetConnection()){
							shopFlag = 3;
						}else{
				     		shopNetWorkError();
						}
					}
				}
			}
			// Text fades back in while settled.
			if(shopScrollCourse == 0 && shopTxtAlpha < 1f ){shopTxtAlpha += 0.1f;}


			shopTileX -= 1f;
			shopTileY += 1f;
			// Float equality works here because the tile position only ever moves by whole steps
			// of 1 from an int-valued start.
			if(shopTileX == Global.screenMinX - 120){
				shopTileX = Global.screenMinX;
				shopTileY =  Global.screenMinY  - 120;
			}

		}


		/*タイトル、リザルトのボタン*/
		if( (scene == 0 || scene == 3) && shopFlag < 2){
			// Needs at least 6 frames in the scene, a fresh touch, no continue sweep, no page
			// scroll, no cut-in block and no alert.
			if(mainTimer > 5 && isTouch && isFirstTouch && !isContinueFadeFlag && playModeScrollCt == 0 && cutinAdAppearTimer == 0 && util.isAlertOpen() == false){
				int tmp1 = (int)touchX;
				int tmp2 = (int)touchY;
				// Demo: the whole bottom bar is start or replay, and the grave can be tapped.
				if(isDemo){
					if( tmp1 >= Global.screenMinX && tmp1 <= Global.screenMaxX  &&  tmp2 >= Global.screenMaxY - 87 - 15 && tmp2 <= Global.screenMaxY - 50 && isViewButton){		//はじめるボタン
						isFirstTouch = false;

							if(scene == 0){
								start_init();
							}else{
								scene_title();
							}
					}else
					if( tmp1 >= deadX - 25 && tmp1 <= deadX + 25  &&  tmp2 >= deadY - 50 && tmp2 <= deadY + 10 ){		//墓
							// The ghost appears only after the grave bounce has finished; it stays
							// 15 to 60 frames.
							if(graveBoyonTimer == graveBoyon.length - 1){
								ghostAnimeNum = 4;
							}
							ghostStayTime = (util.random(4)+1) * 15;
					}
				}else{
					// Not isAmazon: a single wide start button while the shop is closed on the
					// title (or on an SP score screen), otherwise start on the left half and shop
					// or PR on the right.
					if(game.local.isAmazon == false){
						// Single-button layout.
						if(  (shopFlag == 0 && scene == 0) || (isSP && shopFlag == 0 && scene == 3) ){
							if( tmp1 >= Global.screenMinX && tmp1 <= Global.screenMaxX  &&  tmp2 >= Global.screenMaxY - 87 - 15 && tmp2 <= Global.screenMaxY - 50 && isViewButton){		//はじめるボタン
								if(scene == 0){
									isPlayPrev = true;
								}else{
									scene_title();
								}
								isFirstTouch = false;
							}
						}else{
							// Left half: start on the title, back to the title on the result
							// screen.
							if( tmp1 >= Global.screenMinX && tmp1 < Global.windowSizeX/2  &&  tmp2 >= Global.screenMaxY - 87 - 15 && tmp2 <= Global.screenMaxY - 50 && isViewButton){		//はじめるボタン
								if(scene == 0){
									isPlayPrev = true;
								}else{
									scene_title();
								}
								isFirstTouch = false;
							}
							else
							if( tmp1 >= Global.windowSizeX/2  &&  tmp1 <= Global.screenMaxX  &&  tmp2 >= Global.screenMaxY - 87 - 15 && tmp2 <= Global.screenMaxY - 50 && isViewButton){		//買い物ボタン
								// On the result screen outside SP, the right half is the PR slot:
								// a wall ad if available, else the web page; it also resets the
								// shake counter.
								if(scene == 3 && isSP == false){
									if(global.adCtr.isShowWallAd() == false){
										util.get_AKU_NO_SOSIKI_WebSite();
									}else{
					     				if( util.checkInternetConnection()  == true ){
					     					global.adCtr.showWallAd();
					     				}else{util.createAlert_NetworkDisconnect();}
									}
									noTouchPRCt = 0;
								}else{
									gotoShop();
								}
								isFirstTouch = false;
								sound.play(1100);
							}else
							if( tmp1 >= deadX - 25 && tmp1 <= deadX + 25  &&  tmp2 >= deadY - 50 && tmp2 <= deadY + 10 ){		//墓
								if(graveBoyonTimer == graveBoyon.length - 1){
									ghostAnimeNum = 4;
								}
								ghostStayTime = (util.random(4)+1) * 15;
							}
						}
					}else{
						// isAmazon builds: before the first normal score there is only a start
						// button.
						if( HiScore1 == 0 && scene == 0 ){
							if( tmp1 >= Global.screenMinX && tmp1 <= Global.screenMaxX  &&  tmp2 >= Global.screenMaxY - 87 - 15 && tmp2 <= Global.screenMaxY - 50 && isViewButton){		//はじめるボタン
								isPlayPrev = true;
								isFirstTouch = false;
							}
						}else{
							if( tmp1 >= Global.screenMinX && tmp1 < Global.windowSizeX/2  &&  tmp2 >= Global.screenMaxY - 87 - 15 && tmp2 <= Global.screenMaxY - 50 && isViewButton){		//はじめるボタン
								if(scene == 0){
									if(util.isAlertOpen() == false){
										isPlayPrev = true;
									}
								}else{
									scene_title();
								}
								isFirstTouch = false;
							}else
							if( tmp1 >= Global.windowSizeX/2  &&  tmp1 <= Global.screenMaxX  &&  tmp2 >= Global.screenMaxY - 87 - 15 && tmp2 <= Global.screenMaxY - 50 && isViewButton ){
					     		if( util.checkInternetConnection()  == true ){
					     			if( global.adCtr.isShowWallAd() && global.local.isSP == false ){
					     				global.adCtr.showWallAd();
					     			}else{
					     				util.get_AKU_NO_SOSIKI_WebSite();
					     			}
					     		}else{util.createAlert_NetworkDisconnect();}
								noTouchPRCt = 0;
								isFirstTouch = false;
								sound.play(1100);
							}else
							if( tmp1 >= deadX - 25 && tmp1 <= deadX + 25  &&  tmp2 >= deadY - 50 && tmp2 <= deadY + 10 ){		//墓
								if(graveBoyonTimer == graveBoyon.length - 1){
									ghostAnimeNum = 4;
								}
								ghostStayTime = (util.random(4)+1) * 15;
							}
						}
					}
				}

				/*ハイスコアボード*/
				if(isDemo == false && playModeScrollPow == 0 && HiScorePosX == 0  && shopFlag < 2 ){
   					// Board height: 180 in landscape, 313 in portrait; on a result screen without
   					// a new record it is moved off-screen so it cannot be hit.
   					int ythUnko;
   					if(Global.windowSizeX > Global.windowSizeY){
   						ythUnko = 180;
    				}else{
    					ythUnko = 313;
    				}
    				if(scene == 3 && (score == 0 || HiScoreFlag == false) ){
    					ythUnko = (int) - Global.windowSizeY;	//ハイスコア更新してなかったら出さない
    				}

					// Four icons from the right edge, 53 pixels apart, each with a 10-pixel
					// margin; icon 0 spans screenMaxX-39 to screenMaxX+7, icon 1 spans
					// screenMaxX-92 to screenMaxX-46.
					for(int i = 0;i < 4;i++){
						int mode = playMode;
						// A mode without a score posts about normal mode instead.
						if((playMode == 1 && HiScore2 == 0) || (playMode == 2 && HiScore3 == 0)  ){mode = 0;}
						if( tmp1 >= Global.screenMaxX - 29 - i*53 -10 && tmp1 <=  Global.screenMaxX - 29 - i*53 + rectG[0][27][2]/2 + 10
								&& tmp2 >= ythUnko - 10 + Global.gapRetina4Y
								&& tmp2 <= rectG[0][i+27][3]/2 + ythUnko + 10 + Global.gapRetina4Y   ){
							if( util.checkInternetConnection() ){
								isPossibleScroll = false;
								// Even the settings icon needs a connection here; the share icons
								// are skipped while normal mode has no score, without consuming
								// the touch.
								if(i >= 1 && HiScore1 == 0){continue;}
								if(i == 0){
									createSettingAlert();
									break;
								}
								if(i == 1){
									game.setTwitterText(mode);
									game.addTwitter();
					     			sound.play(1100);
					     			break;
								}
								if(i == 2){
									game.setTwitterText(mode);
									game.addFaceBook();
					     			sound.play(1100);
					     			break;
								}
		    					if(i == 3 && game.isLineInstall){
		    				    	game.addLineText(Game.str(""));
				     				sound.play(1100);
		    				    	Trace.trace("line");
								}
							}else{
						   		util.createAlert_NetworkDisconnect();
							}
							isFirstTouch = false;
						}
					}
					// The ranking button works only for a mode with a score.
					boolean isOK = true;
					if(playMode == 0 && HiScore1 == 0 || playMode == 1 && HiScore2 == 0 || playMode == 2 && HiScore3 == 0){isOK=false;}

					float offsetY = 0;
					// The button sits 75 pixels higher in landscape.
					if(global.isLandScape)offsetY = -75;

					// The box is the half-size ranking cut plus 10 pixels, 53 pixels above the
					// icon row.
					if( isOK && tmp1 >= Global.screenMaxX - 67 - 10 && tmp1 <=  Global.screenMaxX - 67 + rectG[0][25][2]/2 + 10
							&& tmp2 >= ythUnko - 53 - 10 + Global.gapRetina4Y + offsetY
							&& tmp2 <= ythUnko - 53 + rectG[0][25][3]/2 + 10 + Global.gapRetina4Y + offsetY ){		//ランキングボタン
						openRanking(playMode);

					    isRankCardZoom = false;
						isAppealRanking[playMode] = false;
						sound.play(1100);
					}
				}
			}
		}
		// The game's own input runs only while the shop is closed.
		if(shopFlag < 2){
			game.main_ope();
		}

		// Unlock detection, evaluated every title frame.
		if(scene == 0 && isDemo == false){
	    	// HELL: checked while nonShop allows it, HELL is closed or on trial, and the flow is
	    	// neither finished (-1) nor in the 100s.
	    	if(getHellAlertFlag < 100 && ( nonShop == 0 || nonShop == 1 ) &&
	    			( hellFlag == 0 || ( hellFlag == 1 && trialHell > 0 ) ) && getHellAlertFlag != -1  ){
	        	// Reaching the open score sets 20; getting near it, or five normal plays outside
	        	// SP, asks for the prompt (10) unless it was already shown.
	        	if(HiScore1 >= HellOpenScore && HellOpenScore > 0 ){
	        		getHellAlertFlag = 20;
	        	}else if( ( HiScore1 >= HellAlertScore || ( playCountNormal >= 5 && isSP == false) ) && HellAlertScore > 0 && getHellAlertFlag != 11){
	        		getHellAlertFlag = 10;
	        	}
    		}

	    	// S.HELL: needs the HELL trial closed, HELL owned, S.HELL closed or on trial, and
	    	// nonShop allowing it.
	    	if(getSHellAlertFlag < 100 && ( nonShop == 0 || nonShop == 2 ) &&
	    			trialHell < 0 && ( hellFlag == 1 || ( hellFlag == 2 && trialSHell  > 0 ) ) && getSHellAlertFlag != -1  ){
		    	// Review route: score goal (20) or near it (10).
		    	if(reviewAppFlag == 0 && global.local.isAmazon == false && adCtr.isAllowReview()){
		    		if(HiScore2 >= SHellOpenScore && SHellOpenScore > 0 ){
		    			getSHellAlertFlag = 20;
		    		}else if( HiScore2 >= SHellAlertScore && SHellAlertScore > 0 && getSHellAlertFlag != 11){
		    			getSHellAlertFlag = 10;
		    		}
		    	}else{
		    		// Other route, for isAmazon builds or when review is not allowed: normal +
		    		// HELL totals reaching the goal (30) or the score goal (20).
		    		if( totalScore1 + totalScore2 >= SHellOpenTotalScore && SHellOpenTotalScore > 0 && ( global.local.isAmazon == true || adCtr.isAllowReview() == false ) ){
		    			getSHellAlertFlag = 30;
		    		}else if( HiScore2 >= SHellOpenScore && SHellOpenScore > 0 && ( global.local.isAmazon == true || adCtr.isAllowReview() == false ) ){
		    			getSHellAlertFlag = 20;
		    		}else if( HiScore2 >= SHellAlertScore && SHellAlertScore > 0 && getSHellAlertFlag != 11 && getSHellAlertFlag != 51 ){
		    			if(global.local.isAmazon == false && adCtr.isAllowReview()){
		    				getSHellAlertFlag = 50;
		    			}else{
		    				getSHellAlertFlag = 10;
		    			}
		    		}
		    	}
	    	}
			// The shop opens by itself at the normal-score threshold or after 100 plays.
			if(global.local.isAmazon == false && global.local.isSP == false && shopFlag == 0 && nonShop < 4 && (HiScore1 >= shopOpenScore || playCountTotal >= 100) ){
				shopAlert = 1;shopFlag = 1;
    		}
        }


	    // Play scene: play time counts, and a death is handled once because the scene changes in
	    // the same pass.
	    if(scene == 1){
			playTime++;
			// Both kinds of death reset the timers and record the score.
			if(deadFlag > 0){		//死亡時の初期化
				PRTimer = 0;
				mainTimer = 0;
				addCheckScore();
				if(deadFlag == 1){
					scene = 2;

					// Captures the live sound volumes before the fade so they can be scaled and
					// restored.
					for(int i = 0;i < SoundNumOfSCORESCENE;i++){
						volumeWhenDead[i] = (int) sound.getVolume(i+1000);
					}
				}else{
					// A death without explosion goes straight to the score screen.
					scene = 3;
					gameOverCount++;
					PRkind = util.random(3);
					PRColorKind = util.random(PRColorList.length);
					if(HiScoreFlag)isRankCardShow = true;
				}
				// prevHiScore follows HiScore1 only once it is already nonzero.
				if(prevHiScore != 0)prevHiScore = HiScore1;
				if(playMode == 0)totalScore1 += score;
				if(playMode == 1)totalScore2 += score;
				if(playMode == 2)totalScore3 += score;
				// Totals held below the int limit.
				if(totalScore1 > 2140000000)totalScore1 = 2140000000;
				if(totalScore2 > 2140000000)totalScore2 = 2140000000;
				if(totalScore3 > 2140000000)totalScore3 = 2140000000;

		        // Only scores accepted by checkScore count, and demo runs never set records.
		        if( game.checkScore.checkHiscoreAndSave(score,playMode) ){
		        	if(isDemo == false){
						if(playMode == 0 && HiScore1 < score){
	    					HiScore1 = score;
	    					// Best time in whole seconds, posted with the new record.
	    					playTimeNormal = playTime/ global.local.FPS;
	    					HiScoreFlag = true;
	    			    	game.userDataPostServer(Game.str("score1"),Game.str(HiScore1),Game.str("pt1"),Game.str(playTimeNormal),null);
			            }
						if(playMode == 1 && HiScore2 < score){
	    					HiScore2 = score;
	    					playTimeHell = playTime/ global.local.FPS;
	    					HiScoreFlag = true;
					    	game.userDataPostServer(Game.str("score2"),Game.str(HiScore2),Game.str("pt2"),Game.str(playTimeHell),null);
						}
						if(playMode == 2 && HiScore3 < score){
	    					HiScore3 = score;
	    					playTimeSHell = playTime/ global.local.FPS;
	    					HiScoreFlag = true;
					    	game.userDataPostServer(Game.str("score3"),Game.str(HiScore3),Game.str("pt3"),Game.str(playTimeSHell),null);
						}
		        	}
		        }
		        // The ranking button pulses on this mode after a new record.
		        isAppealRanking[playMode] = HiScoreFlag;
				data_save();


				// Explosion set-up: every layer starts at the death point at full alpha, except
				// ring 2, which starts transparent.
				if(deadFlag == 1){
					for(int i = 0;i < explose.length;i++){
						explose[i][0] = 255f;
						explose[i][1] = deadX;
						explose[i][2] = deadY;

					}
					explose[2][0] = 0;

					// Size base is the drawn width of the heart cut (26 / 2 = 13).
					float tmpf = rectG[6][39][2]/2;
					for(int i = 0;i < heart.length;i++){
						heart[i][0] = 255f;
						// Hearts start at half the table offsets and fly toward half the target
						// offsets.
						heart[i][1] = deadX + heartData[i][2]/2;
						heart[i][2] = deadY + heartData[i][3]/2;
						heart[i][3] = deadX + heartData[i][4]/2;
						heart[i][4] = deadY + heartData[i][5]/2;
						heart[i][5] = heartData[i][1]/100 * tmpf;
						// First six hearts use cut 39, the rest cut 40.
						if(i < 6){
							heart[i][6] = 0f;
						}else{
							heart[i][6] = 1F;
						}
					}

					sound.play(1102);
					// With no continues left, every other sound stops and only the death sound
					// remains.
					if(continueNum == 0){
						sound.stopALLWithoutNum(1102);
					}
				}
			}
	    }

		// Shake and origin are reset each frame; only scene 2 sets them again.
		quakeY = 0.0F;
		quakeX = 0.0F;
		g.setOrigin(0,0);
    	// Explosion timeline with exploseTime 23: character flicker on frames 10–20, burst on 23,
    	// sound on 24, rings return on 51, score screen on 123.
    	if(scene == 2){
    		///爆発
    		if(mainTimer >= 10 && mainTimer <= 20){
    			// Even frames hide the character, odd frames show it.
    			if(mainTimer%2 == 0){isChaVisible = false;}else{isChaVisible = true;}
    		}
    		exploseTime = 23;
    		// From frame 26 the burst loses 7.5 alpha per frame and is gone after 34 frames.
    		if(mainTimer >= exploseTime+3){
				explose[0][0] -= 7.5f;
				if(explose[0][0] < 0){explose[0][0] = 0;}
    		}
	    	float tmpf = mainTimer;

			// Ring 1 shrinks 2.5×, 1.5×, 1× the 509-pixel cut over three frames (1272.5, 763.5,
			// 509), then hides on frame 26.
			if(mainTimer == exploseTime)explose[1][3] = rectG[2][0][2] * 2.5f;
			if(mainTimer == exploseTime + 1)explose[1][3] = rectG[2][0][2] * 1.5f;
			if(mainTimer == exploseTime + 2)explose[1][3] = rectG[2][0][2];
	    	if(mainTimer == exploseTime + 3)explose[1][0] = 0f;
	    	// From frame 51 the rings fade in over 20 frames; at frame 61 they are at 63.5 and
	    	// 127.5 alpha.
	    	if(mainTimer >= exploseTime + 28){
	    		if(mainTimer <= exploseTime + 48){
	    			explose[1][0] = 127f*((tmpf-exploseTime-28f)/20f);
	    			explose[2][0] = 255f*((tmpf-exploseTime-28f)/20f);
	    		}else{
	    			// After frame 71 they fade out over 50 frames; at frame 96 ring 1 is back at
	    			// 63.5.
	    			explose[1][0] = 127f*((50f-(tmpf-exploseTime-48f))/50f);
	    			explose[2][0] = 255f*((50f-(tmpf-exploseTime-48f))/50f);
	    		}
    			if(explose[1][0] < 0){explose[1][0] = 0;}
    			if(explose[2][0] < 0){explose[2][0] = 0;}
		    	// Both rings grow linearly; at frame 121 ring 1 is 1.8× and ring 2 0.9× the cut.
		    	explose[1][3] = rectG[2][0][2] * (1f + (0.8f)*((tmpf-exploseTime-28f)/70f));
		    	explose[2][3] = rectG[2][0][2] * (0.25f + (0.65f)*((tmpf-exploseTime-28f)/70f));
	    	}

			if(mainTimer >= exploseTime){
			    for(int i = 0;i < heart.length;i++){
					// Hearts fade over 90 frames from the burst, reaching 0 at frame 113.
					heart[i][0] = 255f*((90f-(tmpf-exploseTime))/90f);
					if(heart[i][0] < 0){heart[i][0] = 0;}
					// Before frame 85 each heart moves 8 % of its remaining distance per frame;
					// afterwards the last velocity decays by 1 % per frame.
					if(mainTimer < 85){
						heart[i][7] = (heart[i][3]-heart[i][1])*0.08f;
						heart[i][8] = (heart[i][4]-heart[i][2])*0.08f;
					}else{
						heart[i][7] *= 0.99f;
						heart[i][8] *= 0.99f;
					}
					heart[i][1] += heart[i][7];
					heart[i][2] += heart[i][8];
			    }
			}

			/*画面揺れ*/
			quakeY = 0.0F;
			quakeX = 0.0F;
			if(mainTimer >= exploseTime){
				int tmp = mainTimer-exploseTime;
				if(tmp > quake.length-1){tmp = quake.length-1;}
				// Row mainTimer - exploseTime, clamped to the last row.
				quakeX = quake[tmp][0]/2;
				quakeY = quake[tmp][1]/2;
			}
			g.setOrigin(quakeX,quakeY);
	    	// Explosion sound one frame after the burst, and the score-scene fade starts.
	    	if(mainTimer == exploseTime + 1){sound.play(1101);isVolumeOfSCORESCENE = true; }
			// Touching from frame 24 jumps to the end of the sequence.
			if(isTouch && isFirstTouch && mainTimer >= exploseTime + 1 && mainTimer < 123){mainTimer = 123;isFirstTouch = false;}		//タッチで演出を飛ばす
	    	// Enters the score screen with the high-score board sliding in.
	    	if(mainTimer >= 123){		//スコア表示へ
				scene = 3;
				gameOverCount++;
				PRTimer = 0;
				mainTimer = 0;
				HiScorePosX = 100;
				PRkind = util.random(3);
				PRColorKind = util.random(PRColorList.length);
				if(HiScoreFlag)isRankCardShow = true;
				// With a new record and no continues left, the rank guide opens at once.
				if( HiScoreFlag && continueNum == 0 &&
					( ( playMode == 0 && HiScore1 > 0 ) || ( playMode == 1 && HiScore2 > 0 ) || ( playMode == 2 && HiScore3 > 0 ) )  ){
					isRankCardZoom = gameCenter.showRankGuide(playMode,null,true);
	    		 }
	    	}
	    	// The main layer is hidden as the burst starts.
	    	if(mainTimer == exploseTime)isMainVisible = false;
    	}else
    	if(scene == 3){
			// Grave and ghost: only for an explosion death and not during a continue.
			if(deadFlag == 1 && isContinueFadeFlag == false ){
	    		// One bounce step per frame; the landing sound plays on the first.
	    		if(graveBoyonTimer < graveBoyon.length - 1){
	    			graveBoyonTimer++;
    				if(graveBoyonTimer == 1)sound.play(1106);
	    		}

	    		// Frames 4–9 advance every frame, frame 10 holds for ghostStayTime, then every odd
	    		// frame until it leaves the 4–12 range.
	    		if(ghostAnimeNum >= 4 && ghostAnimeNum <= 12){
	    			if(ghostAnimeNum == 10){
						if(ghostStayTime > 0)ghostStayTime--;else{
							if(mainTimer%2 == 1)ghostAnimeNum++;
						}
	    			}else{
	    				ghostAnimeNum++;
	    			}
	    		}else{
	    			// From frame 46, a 1-in-200 chance per frame that the ghost rises on its own.
	    			if(mainTimer > 45 && util.random(200) == 0){
	    				if(graveBoyonTimer == graveBoyon.length - 1){
	    					ghostAnimeNum = 4;
	    				}
			    		ghostStayTime = (util.random(4)+1) * 15;
	    			}
	    		}
			}
    		// Star j starts once mainTimer - 15 exceeds 5 × j (star 0 on frame 16, star 1 on frame
    		// 21) and advances to the last animation frame.
    		if(isContinueFadeFlag == false){ for(int i = 0;i < 5;i++){if(mainTimer-15 > i*5 && reviewStar[i][0] < reviewStarAnime[0].length-1){reviewStar[i][0] += 1f;
					// At animation frame 5 (the landing) the met-goal or missed-goal sound plays,
					// rotating through its five copies.
					if(reviewStar[i][0] == 5){
						if(score >= reviewStarScore[playMode][i]){
							sound.play(reviewStarSoundCt1 + 1300);reviewStarSoundCt1++;if(reviewStarSoundCt1==5){reviewStarSoundCt1 = 0;}
						}else{
							sound.play(reviewStarSoundCt2 + 1305);reviewStarSoundCt2++;if(reviewStarSoundCt2==5){reviewStarSoundCt2 = 0;}
						}
					}
				}}}

    		// Continue button, while hearts are left after an explosion death.
    		if(isViewButton && continueNum > 0 && isContinueFadeFlag == false &&  deadFlag == 1 && isTouch && isFirstTouch){		//コンティニューボタン
	   			int tmp1 = (int)touchX;
	   			int tmp2 = (int)touchY;
	    		int tmp3 = 5;
	    		int tmp4 = localize+0;
				float tmpf = 0f;
				// In portrait with ad icons, the button sits 20 pixels higher.
				if(global.isPortrait && useAdIconNum > 0){
					tmpf = 20f;
				}
				// Box is half the drawn button size on each side of the screen centre, shifted 30
				// pixels up.
				if(tmp1 >= Global.windowSizeX/2 - rectG[tmp3][tmp4][2]/2/2 && tmp1 <= Global.windowSizeX/2 + rectG[tmp3][tmp4][2]/2/2
						&& tmp2 >= Global.windowSizeY/2 - rectG[tmp3][tmp4][3]/2/2 - 30 - tmpf && tmp2 <=  Global.windowSizeY/2 + rectG[tmp3][tmp4][3]/2/2 - 30 - tmpf){
					// A heart is spent immediately; the sweep, sound and fade-back of the volume
					// start.
					isContinueFadeFlag = true;
					continueNum--;
					continueTimer = 0;
	     			sound.play(1104);
	     			isVolumeOfSCORESCENE = false;
	     			isRankCardShow = false;
	     			adCtr.deleteAdIcon();useAdIconNum = 0;
				}
    		}
    	}
    	// Only slides while buttons are shown.
    	if(isViewButton && HiScorePosX > 0){
    		HiScorePosX /= 2;
    		if(HiScorePosX <= 0.001f){HiScorePosX = 0;}
    	}
		// Continue sweep: the first 22 frames animate the button; then the curtain crosses the
		// screen while the view shakes.
		if(isContinueFadeFlag){
			int tmp = 22;
			if(continueTimer >= tmp){
				// continueTimer - 22 runs from 0 to 17.
				float tmpf = continueScrollData[continueTimer-tmp];
				g.setOrigin(tmpf,0);
				int tmp1 = 7;
				int tmp2 = 0;
				int gap = ((int)Global.gapRetina4X);
				// Any gap other than 0 or 44 is treated as 44.
				if(gap != 0 && gap != 44){ gap = 44; }
				// The curtain starts at gap × 2 + 480 - 41 and moves gap / 4 + 60 pixels per
				// frame: 439 - 60k with no gap, 527 - 71k with a 44 gap.
				continueFadeX = gap*2 + 480 - rectG[tmp1][tmp2][2]/2 - (continueTimer-tmp) * (gap/4 + 60);
				// The edge reaches exactly 0 at k = 8 for both gaps (439 - 480 and 527 - 568 are
				// both -41), which restarts play at continueTimer 30.
				if(continueFadeX + rectG[tmp1][tmp2][2]/2 == 0){continue_init(); scene = 1;HiScoreFlag = false;}
				// The sweep ends at k = 17 for both gaps, and the curtain and origin reset.
				if(continueFadeX < -( gap*2 + 480 + rectG[tmp1][tmp2][2]/2 * 2 )   ){
					isContinueFadeFlag = false;
					continueFadeX = gap*2 + 480;
					g.setOrigin(0,0);
				}
			}
			// The counter only runs during the sweep; the else branch holds it at 0.
			continueTimer++;
		}else{continueTimer = 0;}


		/*フォグ*/
    	if(scene != 0){
			// Fog drifts left, near layers faster: layer 0 moves 4.9 and layer 6 moves 0.1 pixels
			// per frame.
			for(int i = 0;i < fog.length;i++){
				fog[i][1] -= 0.1f*(fog.length-i)*(fog.length-i);
				// A layer that has left the screen respawns past the right edge with a new size,
				// alpha and flip.
				if(fog[i][1] + rectG[6][48][2]/2 * (fog[i][3]/100f) < 0){
					fog[i][0] = 100/fog.length + 100/fog.length * i;
					fog[i][2] = Global.windowSizeY/2 -100 + (Global.orijinalScreenSizeY/2+100)/fog.length * i;
					fog[i][3] = 300 - 250/fog.length * i;
					fog[i][4] = util.random(4);
					fog[i][1] = Global.screenMinX + Global.orijinalScreenSizeX + util.random(rectG[6][48][2]/2 * (fog[i][3]/100f));
				}
			}
    	}


	    /*SE音量変更*/
	    if(isVolumeOfSCORESCENE == true){
	    	// Fade down: 100 reaches the floor of 22 in 20 frames.
	    	if(volumeOfSCORESCENE > 22){volumeOfSCORESCENE -= 4;}
	    	if(volumeOfSCORESCENE < 22){volumeOfSCORESCENE = 22;}
	    }else{
	    	// Fade up: 22 returns to 100 in 39 frames.
	    	if(volumeOfSCORESCENE < 100){volumeOfSCORESCENE += 2;}
	    	if(volumeOfSCORESCENE > 100){volumeOfSCORESCENE = 100;}
	    }
	    // Volumes are reapplied each frame in these states so the fade takes effect.
	    if(scene == 2 || scene == 3 || isContinueFadeFlag){
	    	for(int i = 0;i < SoundNumOfSCORESCENE;i++){
	    		setVolumeSCORESCENE( volumeWhenDead[i], i+1000 );
	    	}
	    }


        /*広告アイコン削除、表示*/
		if(mainTimer == 1){
			// On the second frame of the score screen the ad icons are placed; otherwise any icons
			// are removed.
			if(scene == 3 && isDemo == false && isViewButton){
				setAdIcon();
			}else{
				if(useAdIconNum != 0){
					adCtr.deleteAdIcon();useAdIconNum = 0;
				}
			}
		}


		// Card visibility and position follow this frame's state.
		gameCenter.cardShow(isRankCardShow);
		card_set();

		// Counts down the page scroll.
		if(playModeScrollCt > 0)playModeScrollCt--;
		// A touch is "first" for one frame only.
		if(touchCt >= 1) isFirstTouch = false;
		// Released: every per-touch lock is reset and positions go to -1.
		if(isTouchListener == false){
			isTouch = false;
			isFirstTouch = true;
			isShopButtonTouch = true;
			isPossibleScroll = true;
			isOpenFlickingPage = true;
			isOpenHomePage = true;

			prevTouchY = -1;
			prevTouchX = -1;
			touchY = -1;
			touchX = -1;
			touchCt = 0;
		}
		// touchFlame counts frames held and restarts at 0 on release.
		if(isTouchListener){
			touchFlame++;
		}else{
			touchFlame = 0;
		}
		// A tap detected at release becomes isFirstTap.
		if(isTap == true){
			isTap = false;
			isFirstTap = true;
		}
		// Stored last, so the next frame's swipes compare against this frame.
		prevTouchX = touchX;
		prevTouchY = touchY;


		// Drawing starts here.
		Global.gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
		Global.gl.glEnable(GL10.GL_TEXTURE_2D);
		g.fillScreen(127, 127, 127, 255);


		// A start is queued for next frame: black screen only.
		if(isPlayPrev == true){
			g.setColor(0,0,0,255);
			g.fillRect(Global.screenMinX,Global.screenMinY, Global.orijinalScreenSizeX, Global.orijinalScreenSizeY);
			return;
		}

		/*backGroundR,backGroundG,backGroundB,backGroundA 背景のＲＧＢＡ*/
		int tmp;
		int tmp1;
		int tmp2;
		float R1,R2,R3;
		float G1,G2,G3;
		float B1,B2,B3;
		float A1,A2,A3;


		// Background = the three page colours weighted by scroll. Example with 480-pixel pages at
		// scroll 240: page 0 weight 240/480 and page 1 weight 240/480 give R 255, G 127.5, B
		// 127.5, A 255.
		tmp = (int) (Global.orijinalScreenSizeX - playModeScrollX);
		if(tmp > Global.orijinalScreenSizeX)tmp = (int) Global.orijinalScreenSizeX;
		R1 = backGroundR[0] * tmp / Global.orijinalScreenSizeX;
		if(R1 > 255)R1 = 255;if(R1 < 0)R1 = 0;
		G1 = backGroundG[0] * tmp / Global.orijinalScreenSizeX;
		if(G1 > 255)G1 = 255;if(G1 < 0)G1 = 0;
		B1 = backGroundB[0] * tmp / Global.orijinalScreenSizeX;
		if(B1 > 255)B1 = 255;if(B1 < 0)B1 = 0;
		A1 = backGroundA[0] * tmp / Global.orijinalScreenSizeX;
		if(A1 > 255)A1 = 255;if(A1 < 0)A1 = 0;
		// Page 1's weight rises from 0 at scroll 0 to full at 480, then falls back to 0 at 960.
		tmp = (int) (Global.orijinalScreenSizeX*2 - playModeScrollX);
		if(tmp > Global.orijinalScreenSizeX)tmp -= (Global.orijinalScreenSizeX*2 - playModeScrollX*2);
		R2 = backGroundR[1] * tmp / Global.orijinalScreenSizeX;
		if(R2 > 255)R2 = 255;if(R2 < 0)R2 = 0;
		G2 = backGroundG[1] * tmp / Global.orijinalScreenSizeX;
		if(G2 > 255)G2 = 255;if(G2 < 0)G2 = 0;
		B2 = backGroundB[1] * tmp / Global.orijinalScreenSizeX;
		if(B2 > 255)B2 = 255;if(B2 < 0)B2 = 0;
		A2 = backGroundA[1] * tmp / Global.orijinalScreenSizeX;
		if(A2 > 255)A2 = 255;if(A2 < 0)A2 = 0;
		// Page 2's weight grows from scroll 480 upward.
		tmp = (int) (playModeScrollX - Global.orijinalScreenSizeX);
		if(tmp<0)tmp = 0;
		R3 = backGroundR[2] * tmp / Global.orijinalScreenSizeX;
		if(R3 > 255)R3 = 255;if(R3 < 0)R3 = 0;
		G3 = backGroundG[2] * tmp / Global.orijinalScreenSizeX;
		if(G3 > 255)G3 = 255;if(G3 < 0)G3 = 0;
		B3 = backGroundB[2] * tmp / Global.orijinalScreenSizeX;
		if(B3 > 255)B3 = 255;if(B3 < 0)B3 = 0;
		A3 = backGroundA[2] * tmp / Global.orijinalScreenSizeX;
		if(A3 > 255)A3 = 255;if(A3 < 0)A3 = 0;
		g.setColor(R1+R2+R3, G1+G2+G3, B1+B2+B3, A1+A2+A3);
		g.fillRect(Global.screenMinX,Global.screenMinY, Global.orijinalScreenSizeX, Global.orijinalScreenSizeY);

		/*背景　スパイダー*/
		backAnimeCt++;if(backAnimeCt >= 15){backAnimeCt = 0;}
		// Texture 1, the spider animation.
		tmp1 = 1;
		// Additive-style render mode 5 when the third spider colour is white.
		if(backSpiderR[2] == 255)g.setRenderMode(5);
		// Same blend for the spider layer, drawn spiderLoopCt times.
		for(int i = 0;i < spiderLoopCt;i++){

			tmp = (int) (Global.orijinalScreenSizeX - playModeScrollX);
			if(tmp > Global.orijinalScreenSizeX)tmp = (int) Global.orijinalScreenSizeX;
			R1 = backSpiderR[0] * tmp / Global.orijinalScreenSizeX;
			if(R1 > 255)R1 = 255;if(R1 < 0)R1 = 0;
			G1 = backSpiderG[0] * tmp / Global.orijinalScreenSizeX;
			if(G1 > 255)G1 = 255;if(G1 < 0)G1 = 0;
			B1 = backSpiderB[0] * tmp / Global.orijinalScreenSizeX;
			if(B1 > 255)B1 = 255;if(B1 < 0)B1 = 0;
			A1 = backSpiderA[0] * tmp / Global.orijinalScreenSizeX;
			if(A1 > 255)A1 = 255;if(A1 < 0)A1 = 0;
			tmp = (int) (Global.orijinalScreenSizeX*2 - playModeScrollX);
			if(tmp > Global.orijinalScreenSizeX)tmp -= (Global.orijinalScreenSizeX*2 - playModeScrollX*2);
			R2 = backSpiderR[1] * tmp / Global.orijinalScreenSizeX;
			if(R2 > 255)R2 = 255;if(R2 < 0)R2 = 0;
			G2 = backSpiderG[1] * tmp / Global.orijinalScreenSizeX;
			if(G2 > 255)G2 = 255;if(G2 < 0)G2 = 0;
			B2 = backSpiderB[1] * tmp / Global.orijinalScreenSizeX;
			if(B2 > 255)B2 = 255;if(B2 < 0)B2 = 0;
			A2 = backSpiderA[1] * tmp / Global.orijinalScreenSizeX;
			if(A2 > 255)A2 = 255;if(A2 < 0)A2 = 0;
			tmp = (int) (playModeScrollX - Global.orijinalScreenSizeX);
			if(tmp<0)tmp = 0;
			R3 = backSpiderR[2] * tmp / Global.orijinalScreenSizeX;
			if(R3 > 255)R3 = 255;if(R3 < 0)R3 = 0;
			G3 = backSpiderG[2] * tmp / Global.orijinalScreenSizeX;
			if(G3 > 255)G3 = 255;if(G3 < 0)G3 = 0;
			B3 = backSpiderB[2] * tmp / Global.orijinalScreenSizeX;
			if(B3 > 255)B3 = 255;if(B3 < 0)B3 = 0;
			A3 = backSpiderA[2] * tmp / Global.orijinalScreenSizeX;
			if(A3 > 255)A3 = 255;if(A3 < 0)A3 = 0;
			g.setColor(R1+R2+R3, G1+G2+G3, B1+B2+B3, A1+A2+A3);

			// One cut mirrored into four quadrants with flip modes 1, 5 and 2.
			drawImage(0,tmp1,backAnimeCt,Global.screenMinX, Global.screenMinY,Global.orijinalScreenSizeX/2, Global.orijinalScreenSizeY/2);
			g.setFlipMode(1 );
			drawImage(0,tmp1,backAnimeCt,Global.screenMinX, Global.windowSizeY/2  ,Global.orijinalScreenSizeX/2, Global.orijinalScreenSizeY/2);
			g.setFlipMode(5);
			drawImage(0,tmp1,backAnimeCt,Global.windowSizeX/2, Global.windowSizeY/2,Global.orijinalScreenSizeX/2, Global.orijinalScreenSizeY/2);
			g.setFlipMode(2);
			drawImage(0,tmp1,backAnimeCt,Global.windowSizeX/2, Global.screenMinY,Global.orijinalScreenSizeX/2, Global.orijinalScreenSizeY/2);
			g.setFlipMode(0);
		}
		g.setColor(255, 255, 255, 255);
		g.setRenderMode(0);

    	/*フォグ*/
    	if(scene != 0 && globalFogAlpha > 0){
			// Fog only outside the title.
			for(int i = 0;i < fog.length;i++){
				// Layer alpha is its percentage of globalFogAlpha.
				g.setColor(255, 255, 255, (int)(globalFogAlpha * fog[i][0]/100f) );
    			if(fog[i][4] == 0)g.setFlipMode(0 );
    			if(fog[i][4] == 1)g.setFlipMode(1 );
    			if(fog[i][4] == 2)g.setFlipMode(2);
    			if(fog[i][4] == 3){g.setFlipMode(1 );g.setFlipMode(2);}
				// Fog cut 48 (510×53) drawn at half size times its percentage; a 300 % layer is
				// 765 pixels wide.
				drawImage(0,6,48,fog[i][1], fog[i][2], rectG[6][48][2]/2 * (fog[i][3]/100f), rectG[6][48][3]/2 * (fog[i][3]/100f)  );
			}
			g.setColor(255, 255, 255, 255);
			g.setFlipMode(0);
    	}
		g.setColor(255, 255, 255, 255);
		// The game's own drawing goes between the background and the interface.
		game.main_draw();
		g.setColor( 255, 255, 255, 255);

	    g.setColor(  0, 0, 0, 255);
	    if(scene == 0 || (scene == 3 && isContinueFadeFlag == false ) ){
		    // Black strip behind the bottom buttons.
		    g.fillRect(Global.screenMinX - 100, Global.screenMaxY - 50 - 10 , Global.orijinalScreenSizeX + 200 , 200 );
	    }
	    g.setColor( 255, 255, 255, 255);
		if(scene == 0){

			// Locked pages darken up to 70 % (alpha 178.5) as they scroll into view, unless a
			// trial is running.
			if( (hellFlag == 0 && playModeScrollX > 0 && trialHell <= 0) || (hellFlag == 1 && playModeScrollX > Global.orijinalScreenSizeX && trialSHell <= 0) ){		//未解放モードを暗くする
				float tmpf;
				if(hellFlag == 0 && playModeScrollX > 0)tmpf = playModeScrollX / Global.orijinalScreenSizeX;
				else tmpf = (playModeScrollX - Global.orijinalScreenSizeX) / Global.orijinalScreenSizeX;
		    	g.setColor( 0, 0, 0, 178.5f*tmpf);
			    g.fillRect(Global.screenMinX, Global.screenMinY,  Global.orijinalScreenSizeX, Global.orijinalScreenSizeY );
		    	g.setColor( 255, 255, 255, 255);

	    	}

			// High scores on each page; landscape draws them 223 pixels higher than portrait.
			float offsetY = 80;
			if(global.isLandScape) offsetY = -143;


			for(int j=0;j<3;j++){
				// Pages without a score are skipped; while the board slides in only the current
				// mode shows.
				if( HiScore1 == 0 && j == 0 || HiScore2 == 0 && j == 1 || HiScore3 == 0 && j == 2 ){}else if(HiScorePosX > 0 && playMode != j ){}else{
				int i = 0;
				if(j == 0)i = HiScore1;
				if(j == 1)i = HiScore2;
				if(j == 2)i = HiScore3;

				// Landscape uses the outlined score digits; portrait uses digit cuts 13–22.
				if(global.isLandScape)drawScore(i,Global.screenMaxX - 1 - playModeScrollX +j*Global.orijinalScreenSizeX ,144 + offsetY,255,0,0,255,"1");
				if(global.isPortrait)drawNumber(0,0,13,i,Global.screenMaxX - 2 -playModeScrollX +j*Global.orijinalScreenSizeX ,144 + Global.gapRetina4Y + offsetY,"1" );
				g.setColor( 255, 255, 255, 255);
				int len = Game.intLength(i);

				if(global.isLandScape)drawImage(0,0,12, Global.screenMaxX - (len+1)*rectG[6][0][2]/2 + 1 -playModeScrollX +j*Global.orijinalScreenSizeX ,147 + Global.gapRetina4Y + offsetY  );
				if(global.isPortrait)drawImage(0,0,12, Global.screenMaxX - (len+1)*rectG[0][13][2]/2 - 5 -playModeScrollX +j*Global.orijinalScreenSizeX ,144 + Global.gapRetina4Y + offsetY  );


				// Stars at half size with 4-pixel gaps, right-aligned.
				float size = 0.5f;

				float offsetY2 = 0;
				if(global.isLandScape) offsetY2 = 1f;
				for(int k = 0;k < 5;k++){g.setColor( 255, 255, 255, 255);
					drawImage(0,5,14,Global.screenMaxX - (rectG[5][14][2]/2*size + 4)*5 + (rectG[5][14][2]/2*size + 4)*k -playModeScrollX +j*Global.orijinalScreenSizeX, 161 + offsetY + offsetY2 + Global.gapRetina4Y,rectG[5][14][2]/2*size,rectG[5][14][3]/2*size);
					// A star is filled when the high score is above the current mode's threshold.
					if(i > reviewStarScore[playMode][k])drawImage(0,5,13,Global.screenMaxX - (rectG[5][13][2]/2*size + 4)*5 +(rectG[5][13][2]/2*size + 4)*k -playModeScrollX +j*Global.orijinalScreenSizeX, 161 + offsetY + offsetY2 + Global.gapRetina4Y,rectG[5][13][2]/2*size,rectG[5][13][3]/2*size);
				}
				}
			}

			// Arrows show only when the pages are at rest.
			if(shopFlag < 2 && isDemo == false ){
				if(playModeScrollPow == 0){
					int rank = 0;		//右矢印を出すか
					int i;
					float sizeX=1,sizeY=1;	//画像サイズの倍率
					// Right arrow when the next mode is open or its flow has started.
					if( ( playMode == 0 && ( getHellAlertFlag != 0 || hellFlag >= 1 ) ) ||
							( playMode == 1 && ( getSHellAlertFlag != 0 || hellFlag >= 2 ) ) ){
						rank = 1;
					}
					i = 0;
					if(playMode == 1 || playMode == 2){i = 1;}

					g.setColor(255, 255, 255, 255);
					if(rank == 1){		//右
						// Arrows bob 24 pixels with PRTimer.
						drawImage(0,0,29, Global.screenMaxX - PRTimer%24 - rectG[0][29][2]/2*sizeX, Global.windowSizeY/2 - 39 - 17 - rectG[0][29][3]/2*(sizeY-1), rectG[0][29][2]/2*sizeX, rectG[0][29][3]/2*sizeY);
					}
					g.setFlipMode(2);
					if(i == 1){		//左
						drawImage(0,0,29, Global.screenMinX + PRTimer%24 , Global.windowSizeY/2 - 39 - 17 - rectG[0][29][3]/2*(sizeY-1), rectG[0][29][2]/2*sizeX, rectG[0][29][3]/2*sizeY);
					}

					// Extra left arrow (cut 30) for the web link on mode 0 once any score exists.
					if(playMode == 0 && isHiScoreZero == false && (global.local.isSP == false || isSP_SELVEVIK_WEB == true) ){		//左
						g.setFlipMode(2);
						drawImage(0,0,30, Global.screenMinX + PRTimer%24 , Global.windowSizeY/2 - 39 - 17 - rectG[0][29][3]/2*(sizeY-1), rectG[0][29][2]/2*sizeX, rectG[0][29][3]/2*sizeY);
					}

					g.setFlipMode(0);

					// Wall-ad arrow and badge on a page whose next mode is still locked.
					if(adCtr.isShowWallAd() && isShowWallAd && !isHiScoreZero &&
							(
								 ( playMode == 0 && hellFlag == 0 && getHellAlertFlag == 0 ) ||
								 ( playMode == 1 && hellFlag < 2 && getSHellAlertFlag == 0 ) ||
								 ( playMode == 2 )
							)
							){		//右
						drawImage(0,0,30, Global.screenMaxX - PRTimer%24 - rectG[0][29][2]/2*sizeX, Global.windowSizeY/2 - 39 - 17 - rectG[0][29][3]/2*(sizeY-1), rectG[0][29][2]/2*sizeX, rectG[0][29][3]/2*sizeY);
						g.drawImage(game.buttonImg,
								Global.screenMaxX - PRTimer%24 - Game.buttonRect[8][2]/2 - rectG[0][29][2]/2*sizeX + 2, Global.windowSizeY/2 - 39 + 1, Game.buttonRect[8][2]/2, Game.buttonRect[8][3]/2,
								Game.buttonRect[8][0], Game.buttonRect[8][1], Game.buttonRect[8][2], Game.buttonRect[8][3] 		);
					}
					g.setColor(255, 255, 255, 255);
				}
			}
		}
		/*爆発*/
		if(scene == 2){
	    	// Two black frames before the burst.
	    	if(mainTimer >= exploseTime-2 && mainTimer <= exploseTime-1){
			    g.setColor( 0, 0, 0, 255);
	    		g.fillRect(Global.screenMinX,Global.screenMinY, Global.orijinalScreenSizeX, Global.orijinalScreenSizeY);
	    	}
			// Burst alpha from layer 0.
			g.setColor(255, 255, 255, (int)(explose[0][0]) );


			int ImgNo = 0,tmpX=0,tmpY=0;

			// Two passes with the same frame table: texture 3 at double size in render mode 1,
			// then texture 4 at cut size.
			tmp1 = 3;
			g.setRenderMode(1);
		// Frames 23–58 step through cuts 0–6, each with its own anchor offset from the death
		// point.
		if(mainTimer >= exploseTime && mainTimer <= exploseTime + 2){
			ImgNo = 0;
			tmpX = 108;
			tmpY = 188;
		}
		if(mainTimer >= exploseTime + 3 && mainTimer <= exploseTime + 5){
			ImgNo = 1;
			tmpX = 125;
			tmpY = 218;
		}
		if(mainTimer >= exploseTime +6 && mainTimer <= exploseTime + 9){
			ImgNo = 2;
			tmpX = 124;
			tmpY = 233;
		}
		if(mainTimer >= exploseTime +10 && mainTimer <= exploseTime + 14){
			ImgNo = 3;
			tmpX = 146;
			tmpY = 247;
		}
		if(mainTimer >= exploseTime +15 && mainTimer <= exploseTime +20){
			ImgNo = 4;
			tmpX = 157;
			tmpY = 251;
		}
		if(mainTimer >= exploseTime +21 && mainTimer <= exploseTime +27){
			ImgNo = 5;
			tmpX = 161;
			tmpY = 253;
		}
		if(mainTimer >= exploseTime +28 && mainTimer <= exploseTime +35){
			ImgNo = 6;
			tmpX = 164;
			tmpY = 257;
		}

			if(mainTimer >= exploseTime && explose[0][0] > 0){
				drawImage(0,tmp1,ImgNo, explose[0][1] - tmpX, explose[0][2] - tmpY, rectG[tmp1][ImgNo][2]*2, rectG[tmp1][ImgNo][3]*2);
			}
			tmp1 = 4;
			g.setRenderMode(0);
		if(mainTimer >= exploseTime && mainTimer <= exploseTime + 2){
			ImgNo = 0;
			tmpX = 108;
			tmpY = 188;
		}
		if(mainTimer >= exploseTime + 3 && mainTimer <= exploseTime + 5){
			ImgNo = 1;
			tmpX = 125;
			tmpY = 218;
		}
		if(mainTimer >= exploseTime +6 && mainTimer <= exploseTime + 9){
			ImgNo = 2;
			tmpX = 124;
			tmpY = 233;
		}
		if(mainTimer >= exploseTime +10 && mainTimer <= exploseTime + 14){
			ImgNo = 3;
			tmpX = 146;
			tmpY = 247;
		}
		if(mainTimer >= exploseTime +15 && mainTimer <= exploseTime +20){
			ImgNo = 4;
			tmpX = 157;
			tmpY = 251;
		}
		if(mainTimer >= exploseTime +21 && mainTimer <= exploseTime +27){
			ImgNo = 5;
			tmpX = 161;
			tmpY = 253;
		}
		if(mainTimer >= exploseTime +28 && mainTimer <= exploseTime +35){
			ImgNo = 6;
			tmpX = 164;
			tmpY = 257;
		}

			if(mainTimer >= exploseTime && explose[0][0] > 0){
				drawImage(0,tmp1,ImgNo, explose[0][1] - tmpX, explose[0][2] - tmpY, rectG[tmp1][ImgNo][2], rectG[tmp1][ImgNo][3]);
			}
			g.setColor(255, 255, 255, 255);
		}

		// Hearts: a square of side heart[i][5] rotated about its own centre by the table angle.
		if(scene == 2 && mainTimer >= exploseTime){
			for(int i = 0;i < heart.length;i++){
				g.setColor(255, 255, 255, (int)(heart[i][0]) );
				tmp1 = 6;
				int ImgNo2 = (int)(39+heart[i][6]);
				float[] p = new float[8];
				p[0] = heart[i][1];		p[1] = heart[i][2];
				p[2] = heart[i][1];		p[3] = heart[i][2]+heart[i][5];
				p[4] = heart[i][1]+heart[i][5];		p[5] = heart[i][2]+heart[i][5];
				p[6] = heart[i][1]+heart[i][5];		p[7] = heart[i][2];

				rotationPolygon_old(p, heart[i][1]+heart[i][5]/2,heart[i][2]+heart[i][5]/2, -heartData[i][0]*3.1415927f/180);
				g.drawImage(imgG[tmp1], p, rectG[tmp1][ImgNo2][0], rectG[tmp1][ImgNo2][1], rectG[tmp1][ImgNo2][2], rectG[tmp1][ImgNo2][3]);
			}
			for(int i = 1;i <= 2;i++){

				// Rings are black in normal and HELL, white in S.HELL; ring 2 is drawn mirrored.
				if(playMode < 2)g.setColor(  0, 0, 0, (int)explose[i][0] );
				else g.setColor(  255, 255, 255, (int)explose[i][0] );

				tmp1 = 2;
				int ImgNo = 0;
				if(i == 2){g.setFlipMode(5);}

				g.drawImage(imgG[tmp1], explose[i][1] - (explose[i][3]/2), explose[i][2] - (explose[i][3]/2) - 3,
						explose[i][3], explose[i][3], rectG[tmp1][ImgNo][0], rectG[tmp1][ImgNo][1], rectG[tmp1][ImgNo][2], rectG[tmp1][ImgNo][3] );
			}
			g.setRenderMode(0);
			g.setFlipMode(0);
		}

		/*スコア表示　枠とスコア*/
		if(scene == 3){
			// The origin is cleared unless the continue shake is running.
			if(isContinueFadeFlag == false)g.setOrigin(0,0);

			// A new record blinks (visible 6 of every 8 frames) with its label.
			if(HiScoreFlag){
		    	if(mainTimer%8 <= 5){
					drawScore(score,Global.screenMaxX - 1,Global.screenMinY + 1 ,255,0,0,255,"1");
		    		g.setColor(255, 255, 255, 255);
					drawImage(0,0,12,Global.screenMaxX - (Game.intLength(score)+1)*rectG[6][0][2]/2 + 1,Global.screenMinY + 1 + 3 );
		    	}
			}else{
				drawScore(score,Global.screenMaxX - 1,Global.screenMinY + 1 ,0,0,0,255,"1");
			}

			// Grave after an explosion death.
			if(deadFlag == 1){
				if(ghostAnimeNum >= 4 && ghostAnimeNum <= 12){
					if(mainTimer%2 == 0){
						g.setColor(255, 255, 255, 191);
					}else{
						g.setColor(255, 255, 255, 25);
					}
					// The ghost flickers between 75 % and 10 % alpha on alternate frames.
					drawImage(0,5,ghostAnimeNum, deadX - rectG[5][2][2]/2/2 - 7 , deadY - rectG[5][2][3]/2/2 - 12 );
					g.setColor( 255, 255, 255, 255);
				}

		    	g.setColor(255, 255, 255, 255);
				// Gravestone squashes from its base with the bounce table.
				drawImage(0,5,localize+2,deadX - rectG[5][2][2]/2/2 + 8 , deadY + 30 - rectG[5][2][3]/2 * graveBoyon[graveBoyonTimer]
, rectG[5][2][2]/2 , rectG[5][2][3]/2 * graveBoyon[graveBoyonTimer]);
			    g.setColor( 0, 0, 0, 255);
			    // Black post under the gravestone.
			    g.fillRect(deadX - rectG[5][2][2]/2/2 + 8 + 13 , deadY + 30, 10 ,100);
			}


	    	g.setColor( 255, 255, 255, 255);
			game.drawHeroGlobalUnderContinue();


			float tmpf = 0f;
			if(global.isPortrait && useAdIconNum > 0){
				tmpf = 20f;
			}
			// Continue button while hearts are left, or during the sweep.
			if( (continueNum > 0 && deadFlag == 1 && isViewButton) || isContinueFadeFlag == true){		//コンティニューボタン
				tmp1 = 5;tmp2 = localize+0;
				if(isContinueFadeFlag == false){
					tmp = 80;
					int tmp3 = 4;
					int tmp4 = 5;
		    		float tmpfA;
		    		float tmpfB;
		    		// Two sines with an 80-frame period, the second 20 frames (a quarter cycle)
		    		// behind: the first squashes width against height, the second bobs the button
		    		// up and down by 5 pixels.
		    		tmpfA = Game.sin(  6.2831855f * ( (mainTimer)%tmp  ) / tmp - 3.1415927f );
		    		tmpfB = Game.sin(  6.2831855f * ( (mainTimer-20)%tmp  ) / tmp - 3.1415927f );


					g.drawImage(  imgG[tmp1], Global.windowSizeX/2 - rectG[tmp1][tmp2][2]/2/2 + tmpfA/2*tmp3, Global.windowSizeY/2 - rectG[tmp1][tmp2][3]/2/2 - 30 - tmpf - tmp4*tmpfB,
							rectG[tmp1][tmp2][2]/2-tmp3*tmpfA, rectG[tmp1][tmp2][3]/2+tmp3*tmpfA, rectG[tmp1][tmp2][0], rectG[tmp1][tmp2][1], rectG[tmp1][tmp2][2], rectG[tmp1][tmp2][3]);
				}else{
					float scaleX,scaleY;
					int allTimer;
					int divider;
					// First 12 frames follow continueAnime; then the button grows by
					// (continueTimer - 12) × 6 / 15, reaching 4× at frame 22.
					if(continueTimer <= 12){scaleX = continueAnime[continueTimer-1][0];scaleY = continueAnime[continueTimer-1][1];allTimer = 1;divider = 1;}
					else{scaleX = 1;scaleY = 1;allTimer = (continueTimer-12)*6;divider = 15;}
					drawImage(0,tmp1,tmp2,
							Global.windowSizeX/2 - rectG[tmp1][tmp2][2]/2 * scaleX/divider * allTimer/2,
							Global.windowSizeY/2 - rectG[tmp1][tmp2][3]/2 * scaleY/divider * allTimer/2 - 30 - tmpf,
							rectG[tmp1][tmp2][2]/2   * scaleX/divider * allTimer,
							rectG[tmp1][tmp2][3]/2   * scaleY/divider * allTimer		); }
			}else{
				// No hearts left after an explosion death: cut 15 is drawn in its place.
				if(deadFlag == 1 && isViewButton){
					tmp1 = 5;tmp2 = 15;
					drawImage( 0,tmp1,tmp2,Global.windowSizeX/2 - rectG[tmp1][tmp2][2]/2/2 , Global.windowSizeY/2 - 30 - tmpf);
				}
			}
			// Outlines for every owned heart, filled hearts for those left, 18 pixels apart.
			if(continueMax > 0){
				for(int i = 0;i < continueMax;i++){
					drawImage(0,6,40,Global.screenMinX + 6 + i*18,Global.screenMinY + 3);
				}
				for(int i = 0;i < continueNum;i++){
					drawImage(0,6,39,Global.screenMinX + 6 + i*18,Global.screenMinY + 3);
				}
				// The spent heart fades 13 alpha per frame (gone after 20 frames) while growing.
				if(isContinueFadeFlag == true){		//使ったコンティニューハートが消える演出
					tmp = 255-continueTimer*13;if(tmp < 0)tmp = 0;
					// Int arithmetic: frame 10 grows it by 16 pixels.
					float tmpf2 = continueTimer*160/100;
					g.setColor(255, 255, 255, tmp);
					drawImage(0,6,39,Global.screenMinX + 6 + continueNum*18 - tmpf2/2,Global.screenMinY + 3 - tmpf2/2,     rectG[6][39][2]/2 + tmpf2   ,     rectG[6][39][3]/2 +tmpf2      );
				}
			}
	    	g.setColor( 255, 255, 255, 255);


			/*評価　小さい星*/
			if(isContinueFadeFlag == false){ tmp1 = 5; for(int j=0;j<5;j++){
				if(reviewStar[j][0] > 0){
					tmp = (int) reviewStar[j][0];

					float R_tmp = reviewStarAnime[0][tmp];
					float tmpf2 = reviewStarAnime[1][tmp];
			    	g.setColor(255, 255, 255, (int)(255*R_tmp) );
					int nx,ny;
					// Landscape spacing 50 at y 50; portrait spacing 45 at y 115, or 125 with a
					// new record.
					if(global.isLandScape){nx = 50;ny = 50;}else{nx = 45;ny = 115;if(HiScoreFlag){ny = 125;}	}


					tmp2 = 14;


					g.drawImage(  imgG[tmp1], Global.windowSizeX/2 - nx*2 + j*nx - rectG[tmp1][tmp2][2]/2/2 *tmpf2, Global.screenMinY + ny - rectG[tmp1][tmp2][3]/2/2*tmpf2, rectG[tmp1][tmp2][2]/2*tmpf2, rectG[tmp1][tmp2][3]/2*tmpf2, rectG[tmp1][tmp2][0], rectG[tmp1][tmp2][1], rectG[tmp1][tmp2][2], rectG[tmp1][tmp2][3]);
					// A filled star is added once the score meets its threshold.
					if(score >= reviewStarScore[playMode][j]){

						tmp2 = 13;
						g.drawImage(  imgG[tmp1], Global.windowSizeX/2 - nx*2 + j*nx - rectG[tmp1][tmp2][2]/2/2 *tmpf2, Global.screenMinY + ny - rectG[tmp1][tmp2][3]/2/2*tmpf2, rectG[tmp1][tmp2][2]/2*tmpf2, rectG[tmp1][tmp2][3]/2*tmpf2, rectG[tmp1][tmp2][0], rectG[tmp1][tmp2][1], rectG[tmp1][tmp2][2], rectG[tmp1][tmp2][3]);
					}
				}
			}}
			g.setColor( 255, 255, 255, 255);
		}

		int tmpi2;
		// Bottom bar on the title, or on the result screen with buttons shown, not during a sweep.
		if( (scene == 0 || scene == 3 && isViewButton) && isContinueFadeFlag == false ){
			/*ボタン　買い物、スタート*/
			drawImage( 0,0,35,Global.screenMinX,Global.screenMaxY - 50 - rectG[0][35][3]/2,Global.orijinalScreenSizeX,rectG[0][35][3]/2 );//下背景

			// One bar per mode page, scrolled with the pages.
			for(int i = 0;i < 3;i++){
				drawImage( 0,0,32,Global.screenMinX - playModeScrollX + i*Global.orijinalScreenSizeX,Global.screenMaxY - 50 - rectG[0][32][3]/2);//下真ん中


				// The divider shows whenever the bar has two buttons.
				if((shopFlag != 0 || isSP == false && scene == 3 || isAmazon && isHiScoreZero == false || isSP && shopFlag != 0 && scene == 0) && isDemo == false){
					drawImage( 0,0,33,Global.windowSizeX/2 - rectG[0][33][2]/2/2 - playModeScrollX + i*Global.orijinalScreenSizeX,Global.screenMaxY - 50 - rectG[0][33][3]/2);//下区切り
				}
				drawImage( 0,0,34, Global.screenMaxX - rectG[0][34][2]/2 - playModeScrollX + i*Global.orijinalScreenSizeX ,Global.screenMaxY - 50 - rectG[0][34][3]/2);//下右

				int tmpi = 0;
				// Demo builds show only start (title) or replay (result).
				if(isDemo){
					if(scene == 0){	drawImage(0,0,9-localize*8, Global.windowSizeX/2 - rectG[0][9-localize*8][2]/2/2,Global.screenMaxY - 87); }	//はじめるボタン
					if(scene == 3){	drawImage(0,0,5+localize*3, Global.windowSizeX/2 - rectG[0][5+localize*3][2]/2/2,Global.screenMaxY - 87); } //リプレイボタン
				}else{
					if(isAmazon == false){
						// Single centred start button.
						if( (shopFlag == 0 && scene == 0) || (isSP && shopFlag == 0 && scene == 3)  ){
							tmpi = 0;
							tmpi2 = 9-localize*8;
							if(scene == 3){
								tmpi2 = 5+localize*3;
							}
							drawImage( 0,tmpi,tmpi2, Global.windowSizeX/2 - rectG[tmpi][tmpi2][2]/2/2 - playModeScrollX + i*Global.orijinalScreenSizeX,Global.screenMaxY - 87);//はじめるボタン
						}else{
							// Left button per page: start for normal, the mode's own start for
							// HELL (i == 1) and S.HELL (i == 2), replay on the result screen.
							tmpi = 0;
							tmpi2 = 9-localize*8;
							if(i == 1){tmpi2 = 4+localize*3;}
							if(i == 2){tmpi2 = 3+localize*3;}
							if(scene == 3){tmpi2 = 5+localize*3;}
							// A mode just opened blinks its start button.
							if(i == 1 && firstHellFlag == 2 || i == 2 && firstSHellFlag == 2){
								if(mainTimer%8 <= 5){
									drawImage( 0,tmpi,tmpi2, Global.windowSizeX*0.25f - Global.gapRetina4X/2 - rectG[tmpi][tmpi2][2]/2/2 - playModeScrollX +i*Global.orijinalScreenSizeX,Global.screenMaxY - 87);//はじめるボタン
								}
							}else{
								drawImage( 0,tmpi,tmpi2, Global.windowSizeX*0.25f - Global.gapRetina4X/2 - rectG[tmpi][tmpi2][2]/2/2 - playModeScrollX +i*Global.orijinalScreenSizeX,Global.screenMaxY - 87);//はじめるボタン
							}


							tmpi = 0;
							// Result screen outside SP: the right button is the PR slot with its
							// chosen image.
							if(scene == 3 && isSP == false){
								tmpi2 = 9*localize+2;
								if( PRkind != 0 && isSP == false){tmpi2 = 39 + PRkind;}
								// Shakes for the first 12 frames of every 90 on every third start
								// without a PR tap.
								if(noTouchPRCt%3 == 0 && noTouchPRCt > 0 && PRTimer%90 < PRShakeList.length ){g.setOrigin(PRShakeList[PRTimer%90],0);}
								int R = 255;
								int G = 255;
								int B = 255;
								// Tinted from the sixth such start on.
								if(noTouchPRCt%3 == 0 && noTouchPRCt > 3){R = PRColorList[PRColorKind][0];G = PRColorList[PRColorKind][1];B = PRColorList[PRColorKind][2];}
								g.setColor( R, G, B, 255);	//色変え
							}else{
								tmpi2 = 10-localize*10;
							}

							// The strobe blinks only the shop image, not a PR image.
							if(isShopStrobe == false || mainTimer%8 <= 5  || tmpi2 != 10-localize*10){		//ショップボタンの点滅
								drawImage( 0,tmpi,tmpi2, Global.windowSizeX*0.75f + Global.gapRetina4X/2  - rectG[tmpi][tmpi2][2]/2/2 - playModeScrollX + i*Global.orijinalScreenSizeX ,Global.screenMaxY - 87);
							}
							g.setColor(255, 255, 255, 255);
							g.setOrigin(0,0);
						}
					}else{
						// isAmazon builds before the first normal score: single start button.
						if( HiScore1 == 0 && scene == 0 ){
							tmpi = 0;
							tmpi2 = 9-localize*8;
							drawImage( 0,tmpi,tmpi2, Global.windowSizeX/2 - rectG[tmpi][tmpi2][2]/2/2 - playModeScrollX ,Global.screenMaxY - 87);//はじめるボタン
						}else{
							tmpi = 0;
							tmpi2 = 9-localize*8;
							if(i == 1){tmpi2 = 4+localize*3;}
							if(i == 2){tmpi2 = 3+localize*3;}
							if(scene == 3){tmpi2 = 5+localize*3;}
							if(i == 1 && firstHellFlag == 2 || i == 2 && firstSHellFlag == 2){
								if(mainTimer%8 <= 5){
									drawImage( 0,tmpi,tmpi2, Global.windowSizeX*0.25f - Global.gapRetina4X/2 - rectG[tmpi][tmpi2][2]/2/2 - playModeScrollX +i*Global.orijinalScreenSizeX,Global.screenMaxY - 87);//はじめるボタン
								}
							}else{
								drawImage( 0,tmpi,tmpi2, Global.windowSizeX*0.25f - Global.gapRetina4X/2 - rectG[tmpi][tmpi2][2]/2/2 - playModeScrollX +i*Global.orijinalScreenSizeX,Global.screenMaxY - 87);//はじめるボタン
							}


							tmpi = 0;
							tmpi2 = 9*localize+2;
							if( PRkind != 0 && global.local.isSP == false){tmpi2 = 39 + PRkind;}
							if(noTouchPRCt%3 == 0 && noTouchPRCt > 0 && PRTimer%90 < PRShakeList.length && isSP == false  ){g.setOrigin(PRShakeList[PRTimer%90],0);}
							int R = 255;
							int G = 255;
							int B = 255;
							if(noTouchPRCt%3 == 0 && noTouchPRCt > 3 && global.local.isSP == false){R = PRColorList[PRColorKind][0];G = PRColorList[PRColorKind][1];B = PRColorList[PRColorKind][2];}

							g.setColor( R, G, B, 255);	//色変え
							drawImage( 0,tmpi,tmpi2, Global.windowSizeX*0.75f + Global.gapRetina4X/2   - rectG[tmpi][tmpi2][2]/2/2 - playModeScrollX + i*Global.orijinalScreenSizeX ,Global.screenMaxY - 87);
							g.setColor(255, 255, 255, 255);
							g.setOrigin(0,0);
						}
					}
				}
			}

			/*お試し表示*/
			if(scene == 0 && playModeScrollPow == 0 && (playMode == 1 && trialHell > 0 || playMode == 2 && trialSHell > 0)){
				// Trial badge over the start button; it blinks while the mode is newly opened.
				if(playMode == 1 && firstHellFlag == 2 || playMode == 2 && firstSHellFlag == 2){
					if(mainTimer%8 <= 5){
						drawImage( 0,0,24-localize, Global.windowSizeX*1f/4f - Global.gapRetina4X/2 - rectG[0][24-localize][2]/2/2,Global.screenMaxY - 105);
					}
				}else{
					drawImage( 0,0,24-localize, Global.windowSizeX*1f/4f - Global.gapRetina4X/2 - rectG[0][24-localize][2]/2/2,Global.screenMaxY - 105);
				}
			}

				// Share icons and ranking button.
				if(isDemo == false){
					int ythUnko;
					if(Global.windowSizeX > Global.windowSizeY){
						ythUnko = 180;
					}else{
						ythUnko = 313;
					}
					// Same off-screen rule as the input code.
					if(scene == 3 && (score == 0 || HiScoreFlag == false) ){
						ythUnko = (int) - Global.windowSizeY;	//ハイスコア更新してなかったら出さない
					}
					float x;
					// The title follows the scroll; other scenes stay fixed on the current mode.
					if(scene == 0){x = playModeScrollX;}else{x = playMode*Global.orijinalScreenSizeX;}
					for(int j=0;j<3;j++){
					// While the board slides in, only the current mode's page is drawn.
					if(HiScorePosX > 0 && playMode != j){}else{
						float tmpxUnko = 0;
						for(int i = 0;i < 4;i++){
							// Share icons need a normal-mode score; the settings icon does not.
							if(i < 1 || HiScore1 != 0){
								if(i == 0){
									// Portrait puts the settings icon at the top and only on the
									// title; the other icons then move one slot right.
									if(global.isPortrait && scene != 0){continue;}
									if(global.isPortrait ){
										drawImage( 0,10,0, Global.screenMaxX - 29 + HiScorePosX + tmpxUnko, Global.screenMinY + 2);
									}else{
										drawImage( 0,10,0, Global.screenMaxX - 29 - i*53 + HiScorePosX + tmpxUnko, ythUnko + Global.gapRetina4Y);
									}
								}
								tmp = i;
								if(global.isPortrait)tmp = i-1;
								if(i == 1)drawImage( 0,0,27,Global.screenMaxX - 29 - (tmp)*53 + HiScorePosX + tmpxUnko, ythUnko + Global.gapRetina4Y);
								if(i == 2)drawImage( 0,0,28,Global.screenMaxX - 29 - (tmp)*53 + HiScorePosX + tmpxUnko, ythUnko + Global.gapRetina4Y);
								if(i == 3 && game.isLineInstall){
									drawImage( 0,8,3,Global.screenMaxX - 29 - (tmp)*53 + HiScorePosX + tmpxUnko, ythUnko + Global.gapRetina4Y);
								}
							}
						}

						g.setColor( 255, 255, 255, 255);
						if(HiScore1 == 0 && j == 0 || HiScore2 == 0 && j == 1 || HiScore3 == 0 && j == 2 ){}else{

							// The ranking button pulses after a new record or while the rank guide
							// is zoomed.
							boolean isCheck = false;
							if(isRankCardZoom || isAppealRanking[j]) isCheck = true;

							float scale = 1;
							if(isCheck){
								// Scale between 0.90 and 1.00 with a 22.5-frame period, offset so
								// it shrinks about its centre.
								scale =  0.95f + 0.05f*Game.sin( mainTimer%360*16*3.1415927f/180f );
							}
							float offsetY = 0;
							if(global.isLandScape)offsetY = -75;

							/*ランキングボタン*/
							if(isCheck){
								// Brightness between 0.4 and 1.0 with a 120-frame period.
								float R_tmp = 0.70000005f + 0.3f*Game.sin( mainTimer%360*3*3.1415927f/180f );
								g.setColor( 255*R_tmp, 255*R_tmp, 255*R_tmp, 255 );
							}

							drawImage( 0,0,localize+25,Global.screenMaxX - 67 + HiScorePosX - x + j*Global.orijinalScreenSizeX + rectG[0][25][2]/2/2 - rectG[0][25][2]/2/2*scale ,ythUnko - 53 + Global.gapRetina4Y + rectG[0][25][3]/2/2 - rectG[0][25][3]/2/2*scale+ offsetY,  rectG[0][25][2]/2 *scale  , rectG[0][25][3]/2 *scale);
							g.setColor(255, 255, 255, 255);
						}
					}
					}
				}
			}
		// Letterbox bands move with the explosion shake.
		g.setOrigin(quakeX,quakeY);


		// Four 50-pixel black bands just outside the design area.
		g.setColor( 0, 0, 0, 255);
		g.fillRect(Global.screenMinX - 50, Global.screenMinY - 50 , Global.orijinalScreenSizeX + 100 * 2 , 50);		//x,y 幅、高さ
		g.fillRect(Global.screenMaxX, Global.screenMinY - 50 , 50 , Global.orijinalScreenSizeY + 100 * 2);	//x,y 幅、高さ
		g.fillRect(Global.screenMinX - 50, Global.screenMaxY , Global.orijinalScreenSizeX + 100 * 2 , 50);	//x,y 幅、高さ
		g.fillRect(Global.screenMinX - 50, Global.screenMinY - 50 , 50 , Global.orijinalScreenSizeY + 100 * 2);
		g.setColor( 255, 255, 255, 255);
    	g.setOrigin(0,0);

    	// Title fade-in from black: timer 5 draws alpha 85.
    	if(scene == 0){
		    g.setColor(  0, 0, 0, (int)(titleFadeTimer/15f*255f));
		    g.fillRect(Global.screenMinX,Global.screenMinY, Global.orijinalScreenSizeX, Global.orijinalScreenSizeY);
		    g.setColor( 255, 255, 255, 255);
    	}

		/*コンティニュー前フェードアウト*/
    	if(continueFadeX < Global.orijinalScreenSizeX){
			// Curtain: cut 7/0 (82×510) drawn 41 wide and 357 tall, repeated down the screen, with
			// a mirrored copy 609 pixels to the right and black between them.
			float fadeY = Global.screenMinY;
			tmp1 = 7;tmp2 = 0;
			while(fadeY < Global.orijinalScreenSizeY){
				drawImage(0,tmp1,tmp2,continueFadeX, fadeY, rectG[tmp1][tmp2][2]/2, rectG[tmp1][tmp2][3] *0.7f);
				g.setFlipMode(2 );
				drawImage(0,tmp1,tmp2,continueFadeX + 480 + 88 + rectG[tmp1][tmp2][2]/2, fadeY, rectG[tmp1][tmp2][2]/2, rectG[tmp1][tmp2][3] *0.7f);
				g.setFlipMode(0 );
				fadeY += rectG[tmp1][tmp2][3] *0.7f;
			}
	    	g.setColor(  0, 0, 0, 255);
	    	g.fillRect(continueFadeX + rectG[tmp1][tmp2][2]/2, Global.screenMinY, 568  , Global.orijinalScreenSizeY  );
		    g.setColor( 255, 255, 255, 255);
    	}

		/*ショップ画面*/
		if(shopFlag >= 2){
			// Landscape keeps the banner ads stopped while the shop is up.
			if(adCtr.isAdBannerUse() && global.isLandScape){adCtr.stopAdsense( true ); }

			float offsetY = 0;
			if(isSP)offsetY = 10;

			 // Dims the game to about 95 %.
			 g.setColor(  0, 0, 0, 242);
			 g.fillRect(Global.screenMinX,Global.screenMinY, Global.orijinalScreenSizeX, Global.orijinalScreenSizeY);
			 g.setColor( 255, 255, 255, 255);


			// Contents only once the list is built.
			if(shopFlag == 3 || shopFlag == 4){
				check_soldOut();

				// Checkerboard of 60-pixel tiles, orijinalScreenSizeX / 30 columns; for a
				// 480-pixel width that is 16 tiles (960 pixels), enough to cover the 120-pixel
				// drift.
				tmp1 = (int)(Global.orijinalScreenSizeX/30) ;
				tmp2 = (int)(Global.orijinalScreenSizeY/30) ;
		    	for(int j=0;j < tmp1 ;j++){for(int k=0;k < tmp2 ;k++){
		    		if( (j%2 == 0 && k%2 == 1) || (j%2 == 1 && k%2 == 0) ){g.setColor( 86, 27, 23, 255);}else{g.setColor( 73, 23, 19, 255);}
		    		g.fillRect(shopTileX + j*60,shopTileY + k*60,60,60);
		    	}}
		    	// Every product is first drawn greyed at its row position.
		    	g.setColor( 85, 85, 85, 209.09999f );

				for(int i=0;i < shopCount;i++){
					// One-picture products use their single layout row.
					if(shopID[shopSell[i]][0] == 1){
				    	tmp1 = shopGraphicID[shopID[shopSell[i]][1]][0];
				    	tmp2 = shopGraphicID[shopID[shopSell[i]][1]][localize+1];
				    	float shopHeidouX = Global.windowSizeX/2 + shopGraphicID[shopID[shopSell[i]][1]][3];
				    	float shopHeidouY = shopGraphicID[shopID[shopSell[i]][1]][4] + 145 + offsetY;
						drawImage(1,tmp1,tmp2,
								shopScrollX +shopHeidouX + nextGoodsDistance * i, shopHeidouY + shopPortrait2);
					}else if(shopID[shopSell[i]][0] == 4){
						for(int j = 1;j <= 4;j++){
					    	tmp1 = shopGraphicID[shopID[shopSell[i]][j]][0];
					    	tmp2 = shopGraphicID[shopID[shopSell[i]][j]][localize+1];
							float shopHeidouX = (float)(Global.windowSizeX/2 + shopGraphicID[shopID[shopSell[i]][j]][3] * 2 * 0.3 );
							float shopHeidouY = (float)(145.0 + shopGraphicID[shopID[shopSell[i]][j]][4] * 2 * 0.3 );

							if(j == 1)drawImage(1,tmp1,tmp2, shopHeidouX - 55 + shopScrollX + nextGoodsDistance * i, shopHeidouY - 32 + shopPortrait2, rectS[tmp1][tmp2][2]*0.3f, rectS[tmp1][tmp2][3]*0.3f );
							if(j == 2)drawImage(1,tmp1,tmp2, 55 + shopHeidouX + shopScrollX + nextGoodsDistance * i, shopHeidouY - 32 + shopPortrait2, rectS[tmp1][tmp2][2]*0.3f, rectS[tmp1][tmp2][3]*0.3f );
							if(j == 3)drawImage(1,tmp1,tmp2, shopHeidouX - 55 + shopScrollX + nextGoodsDistance * i, 32 + shopHeidouY + shopPortrait2, rectS[tmp1][tmp2][2]*0.3f, rectS[tmp1][tmp2][3]*0.3f );
							if(j == 4)drawImage(1,tmp1,tmp2, 55 + shopHeidouX + shopScrollX + nextGoodsDistance * i, 32 + shopHeidouY + shopPortrait2   , rectS[tmp1][tmp2][2]*0.3f, rectS[tmp1][tmp2][3]*0.3f );
						}
					}
				}

				// Once settled, the selected product is drawn again in full colour at the centre,
				// unless sold out.
				if(shopScrollCourse == 0){
					if(isSoldOut == false){
				    	g.setColor( 255, 255, 255, 255);
						if(shopID[shopSell[shopSelect]][0] == 1){
							tmp1 = shopGraphicID[shopID[shopSell[shopSelect]][1]][0];
							tmp2 = shopGraphicID[shopID[shopSell[shopSelect]][1]][localize+1];
							float shopHeidouX = Global.windowSizeX/2 + shopGraphicID[shopID[shopSell[shopSelect]][1]][3];
							float shopHeidouY = shopGraphicID[shopID[shopSell[shopSelect]][1]][4] + 145 + offsetY;
							drawImage(1,tmp1,tmp2,
									shopHeidouX,shopHeidouY + shopPortrait2);
						}else if(shopID[shopSell[shopSelect]][0] == 4){
							for(int j = 1;j <= 4;j++){
						    	tmp1 = shopGraphicID[shopID[shopSell[shopSelect]][j]][0];
						    	tmp2 = shopGraphicID[shopID[shopSell[shopSelect]][j]][localize+1];
								float shopHeidouX = (float)(Global.windowSizeX/2 + shopGraphicID[shopID[shopSell[shopSelect]][j]][3] * 2 * 0.3 );
								float shopHeidouY = (float)(145.0 + shopGraphicID[shopID[shopSell[shopSelect]][j]][4] * 2 * 0.3 + offsetY);
								if(j == 1)drawImage(1,tmp1,tmp2, shopHeidouX - 55 , shopHeidouY - 32 + shopPortrait2, rectS[tmp1][tmp2][2]*0.3f, rectS[tmp1][tmp2][3]*0.3f );
								if(j == 2)drawImage(1,tmp1,tmp2, shopHeidouX + 55 , shopHeidouY - 32 + shopPortrait2, rectS[tmp1][tmp2][2]*0.3f, rectS[tmp1][tmp2][3]*0.3f );
								if(j == 3)drawImage(1,tmp1,tmp2, shopHeidouX - 55 , 32 + shopHeidouY + shopPortrait2, rectS[tmp1][tmp2][2]*0.3f, rectS[tmp1][tmp2][3]*0.3f );
								if(j == 4)drawImage(1,tmp1,tmp2, shopHeidouX + 55 , 32 + shopHeidouY + shopPortrait2, rectS[tmp1][tmp2][2]*0.3f, rectS[tmp1][tmp2][3]*0.3f );
							}
						}
					}
			    	g.setColor( 255, 255, 255, 255);
				}
				if(shopScrollCourse == 0){		//購入ボタン
					tmp1 = 0;
					tmp2 = 8-localize;
					if(isSoldOut == false){
						float tmpf;
			    		// Buy button pulses ±6 pixels over 24 frames, kept centred.
			    		tmpf = 6*Game.sin(  6.2831855f * ( (mainTimer)%24  ) / 24f - 3.1415927f );
						drawImage(1,tmp1,tmp2, Global.windowSizeX/2 - rectS[tmp1][tmp2][2]/2/2 - tmpf/2, 250 - tmpf/2 + shopPortrait3 + Global.gapRetina4Y , rectS[tmp1][tmp2][2]/2+tmpf, rectS[tmp1][tmp2][3]/2+tmpf );
					}else{
						// Sold out: grey at 30 % alpha.
						g.setColor( 130, 130, 130, 76.5f);
						drawImage(1,tmp1,tmp2, Global.windowSizeX/2 - rectS[tmp1][tmp2][2]/2/2, shopPortrait3 + 250 + Global.gapRetina4Y );
						g.setColor( 255, 255, 255, 255);
					}
				}
				int _local = 2;
				if(Global.isLocation_Japan)	_local = 0;
				if(Global.isLocation_Korea)	_local = 1;
				if(isSP == false){
			    	shopTxt[0] = store.purchaseData.get(store.productName[shopSell[shopSelect]]).name[_local];
			    	shopTxt[1] = store.purchaseData.get(store.productName[shopSell[shopSelect]]).priceS;
			    	shopTxt[2] = Game.str("");
			    	for(int i = 0;i < 3;i++){
			    		shopTxt[2] = Game.str(shopTxt[2],store.purchaseData.get(store.productName[shopSell[shopSelect]]).disc[_local][i],"\n");
			    	}
			    	if(shopSell[shopSelect] >= 3 && shopSell[shopSelect] <= 7 ){
			    		shopTxt[2] = Game.str(shopTxt[2],"（ ",continueMax," / 5 ）");
			    	}
				}else{
			    	shopTxt[0] = shopTxtSP[shopSell[shopSelect]][0];
			    	shopTxt[1] = shopTxtSP[shopSell[shopSelect]][1];
			    	shopTxt[2] = shopTxtSP[shopSell[shopSelect]][2];
				}

				if(isSoldOut){		//売り切れ文字
					if(Global.isLocation_Japan){
						shopTxt[2] = Game.str("売り切れ");
					}else if(Global.isLocation_Korea){
						shopTxt[2] = Game.str("매진");
					}else{
						shopTxt[2] = Game.str("SOLD OUT");
					}
				}

				g.setRenderMode(5 );
				g.setColor(  255*shopTxtAlpha, 255*shopTxtAlpha, 255*shopTxtAlpha, 255*shopTxtAlpha);


			if(global.isLandScape){
				for(int i = 0;i < 2;i++){
					drawString(Game.str(shopTxt[0],shopTxt[1]),Global.windowSizeX/2 + i,50,null,"2",22,1);
				}
				String[] description = new String[3];
				int fontSize = 0;
				int len = separateString( description, shopTxt[2], Game.str("\n"), description.length);
				if(len == 1){fontSize = 22;offsetY = 0;}
				if(len == 2){fontSize = 15;offsetY = -8;}
				if(len == 3){fontSize = 13;offsetY = -17;}

				if(shopID[shopSell[shopSelect]][0] == 4)offsetY += 4;
				for(int i = 0;i < len;i++){
					drawString(description[i],Global.windowSizeX/2, i*20 + 220 + offsetY + localize*4,null,"2",fontSize,1);
				}
			}
			if(global.isPortrait){
				for(int i = 0;i < 2;i++){
					offsetY = 0;
					if(isSP )offsetY = -10;
					drawString(shopTxt[0],Global.windowSizeX/2 + i,45 + offsetY,null,"2",22,1);
					drawString(shopTxt[1],Global.windowSizeX/2 + i,90 + offsetY,null,"2",22,1);

					if(isSP){
						g.fillRect(Global.windowSizeX/2 - 35,89,70,1);
						g.fillRect(Global.windowSizeX/2 - 35,89+6,70,1);

						drawString(Game.str("↓"),Global.windowSizeX/2 + i,100,null,"2",22,1 );
				    	g.setColor( 255*shopTxtAlpha, 0, 0, 255*shopTxtAlpha);
				    	if(isSoldOut == false){
							if((PRTimer+60)%90 < PRShakeList.length  ){g.setOrigin(PRShakeList[(PRTimer+60)%90],0);}
							drawString(Game.str("auスマートパス限定無料！"),Global.windowSizeX/2 + i,100+ 27,null,"2",22,1 );
				    	}else{
							drawString(Game.str("無料入手済み"),Global.windowSizeX/2 + i,100+ 27,null,"2",22,1 );
				    	}
				    	g.setColor( 255*shopTxtAlpha, 255*shopTxtAlpha, 255*shopTxtAlpha, 255*shopTxtAlpha);
						g.setOrigin(0,0);
					}
				}
				String[] description = new String[3];
				int fontSize = 0;
				int len = separateString( description, shopTxt[2], Game.str("\n"), description.length);
				if(global.isPortrait){fontSize = 13;offsetY = -17;if(isSoldOut){fontSize = 22;offsetY = 0;}		}
				else{
					if(len == 1){fontSize = 22;offsetY = 0;}
					if(len == 2){fontSize = 15;offsetY = -8;}
					if(len == 3){fontSize = 18;offsetY = -17;}
				}
				if(shopID[shopSell[shopSelect]][0] == 4)offsetY += 4;
				if(isSP)offsetY += 10;
				for(int i = 0;i < len;i++){
					drawString(description[i],Global.windowSizeX/2, i*20 + 300 + offsetY + localize*4,null,"2",fontSize,1);
				}
				if(shopSell[shopSelect] >= 3 && shopSell[shopSelect] <= 7){
					drawString(Game.str("（",continueMax," / ",5,"）"),Global.windowSizeX/2,   260,null,"2",13,1);
				}
			}

					g.setRenderMode(0 );
				}
				g.setColor(  255, 255, 255, 255);

				if(shopFlag == 3 || shopFlag == 4){
					tmp = 0;if(Global.windowSizeX > Global.windowSizeY)tmp = -7;
					float tmpX;
					for(tmpX = Global.screenMinX;tmpX < Global.screenMaxX;tmpX += (float)(rectS[0][9][2]/2)){
						drawImage( 1,0,9,tmpX,Global.screenMinY + tmp);//入り口上
					}
				}
				if(shopFlag == 3 || shopFlag == 4){		//リストアボタン
						tmp1 = 0;tmp2 = 29;
						float tmpf;
						tmpf = 2*Game.sin(  6.2831855f * ( (mainTimer)%24  ) / 24f - 3.1415927f );
						drawImage( 1,tmp1,tmp2, Global.screenMinX                             - tmpf/2,        Global.screenMinY  - tmpf/2,rectS[tmp1][tmp2][2]/2+tmpf,rectS[tmp1][tmp2][3]/2+tmpf);
				}
				if(shopFlag >= 2){		//閉じるボタン
					tmp1 = 0;tmp2 = 28;
					float tmpf;
					tmpf = 2*Game.sin(  6.2831855f * ( (mainTimer)%24  ) / 24f - 3.1415927f );
					drawImage( 1,tmp1,tmp2, Global.screenMaxX - 10 - rectS[tmp1][tmp2][2]/2- tmpf/2,        Global.screenMinY + 10 - tmpf/2,rectS[tmp1][tmp2][2]/2+tmpf,rectS[tmp1][tmp2][3]/2+tmpf);
				}
				g.setColor(  255, 255, 255, 255);
		}


		/*画面フェード*/
		g.setColor( globalFadeR, globalFadeG, globalFadeB, globalFadeAlpha );
		g.fillRect(Global.screenMinX - 100,Global.screenMinY - 100,Global.orijinalScreenSizeX + 200, Global.orijinalScreenSizeY + 200);

		g.setColor(  255, 255, 0, 255);


		g.setOrigin(0, 0);
	}


	public boolean onGetCard(){
		for( int i = 0 ; i < 3 ; i++)	rankCardNum[i] = gameCenter.GKgetCardRank[i];
		if(playMode == 1 && (nonShop == 0 || nonShop == 2) &&  trialHell < 0 && (hellFlag == 1 || trialSHell > 0) 
				&& rankCardNum[1] >= 0 && getSHellAlertFlag != 51 && getSHellAlertFlag != 11){
			if(reviewAppFlag == 1){
				getSHellAlertFlag = 50;
				data_save();
				return true;
			}
		}

		return false;
	}
	protected static final int HERTSTAT_GETTWITTER = 1;
	protected static final int CONDITION_HELL = 0;

	public void closeShop_hero() {
		if(scene < 1)	loadTitleTexture();
		else	game.unLoadTexture(imgS);
		shopFlag = 1;
		isShopReturn  = true;
		util.indicatorViewDismiss(indicatorID);
		indicatorID = -1;
		graphicTimer = 0;
		PRTimer = 0;
		mainTimer = 0;
		if(adCtr.isAdStop)adCtr.stopAdsense(false);

			sound.play(1100);
		game.isShopScene = false;

		if(scene < 1 || HiScoreFlag)	isRankCardShow = true;
	}

	public void drawStringWithFrame(String gimicText, float alpha, int posX, int posY, int col, int col2, float size, int widthDot, int heightDot, int txtSize, float threshold) {

	}
	public void drawStringWithFrame(String gimicText, float alpha,int posX, int posY, int col, int col2, int txtSize, int widthDot, int heightDot, int dotSize,int push) {

	}
	void showAlertGetHellReview() {
		getHellAlertFlag = 11;
		if(!util.isAlertOpen() && isOpenFlickingPage){
			if( adCtr.isAllowReview() ){
				conditionAlert = CONDITION_HELL;
				getSNSBonus = 1;
				String t,m,b;
				if (Global.isLocation_Japan){
					t = Game.str("【", modeName[1], "】");
					m = Game.str("ＳＮＳ投稿で即ゲット！\n(または",modeName[0],"のスコア\n",HellOpenScore,"pでゲット)\n\n");
					b = "とじる";
					alertSubTxtNum = 5;
				} else if (Global.isLocation_Korea){
					t = Game.str("【", modeName[1], "】");
					m = Game.str("SNS 이용하면 바로 GET\n(아니면　",modeName[0],"의 스코어\n",HellOpenScore,"p로 GET)\n\n");
					b = Game.str("닫기");
					alertSubTxtNum = 5;
				} else {
					t = Game.str("[", modeName[1], "]");
					m = Game.str("Share with SNS and get it now!\n(Or by scoring ",HellOpenScore,"pts in ",modeName[0],".)\n\n");
					b = "CLOSE";
					alertSubTxtNum = 5;
				}
				util.createAlert(new Utility.CreateAlertClass(t,m,b,null,null){
					@Override public void ACTION1() {
						return ;
					}}
				);
			} else {
				String t,m;
				if (Global.isLocation_Japan){
					t = Game.str("【", modeName[1], "】");
					m = Game.str(modeName[0],"のスコア\n",HellOpenScore,"pでゲット!!");
				} else if (Global.isLocation_Korea){
					t = Game.str("【", modeName[1], "】");
					m = Game.str(modeName[0],"의　스코어\n",HellOpenScore,"로 GET!!");
				} else {
					t = Game.str("[", modeName[1], "]");
					m = Game.str("Get by scoring\n",HellOpenScore,"pts in ",modeName[0],"!!");}
				util.createAlert(t,m);
			}
			sound.play(1100);
		}
		data_save();
	}

	public void onDestroy_hero() {}

	void showAlertGetSHellReview() {
		getSHellAlertFlag = 11;
		if(!util.isAlertOpen() && isOpenFlickingPage){
			if(reviewAppFlag == 0 && adCtr.isAllowReview() ){
				conditionAlert = 0;
				getSNSBonus = 1;
				String t,m,b;
				if (Global.isLocation_Japan){
					t = Game.str("【", modeName[2], "】");
					m = Game.str("ＳＮＳ投稿で即ゲット！\n(または",modeName[1],"のスコア\n",SHellOpenScore,"pでゲット)\n\n");
					b = "とじる";
					alertSubTxtNum = 5;
				} else if (Global.isLocation_Korea){
					t = Game.str("【", modeName[2], "】");
					m = Game.str("SNS 이용하면 바로 GET\n(아니면　",modeName[1],"의 스코어\n",SHellOpenScore,"p로 GET)\n\n");
					b = Game.str("닫기");
					alertSubTxtNum = 5;
				} else {
					t = Game.str("[", modeName[2], "]");
					m = Game.str("Share with SNS and get it now!\n(Or by scoring ",SHellOpenScore,"pts in ",modeName[1],".)\n\n");
					b = "CLOSE";
					alertSubTxtNum = 5;
				}

				util.createAlert(new Utility.CreateAlertClass(t,m,b,null,null){
					@Override public void ACTION1() {
						return ;
					}}
				);
			} else {
				String t,m;
				int TotalScore = totalScore1 + totalScore2;

				if (Global.isLocation_Japan){
					t = Game.str("【", modeName[2], "】ゲットのチャンス!!");
					m = Game.str(modeName[1],"のスコア\n",SHellOpenScore,
							"pでゲット!!\n\n※またはトータルスコア\n", (SHellOpenTotalScore/10000),
							"万でゲット\n(現在：",TotalScore,"p)");
				} else if (Global.isLocation_Korea){
					t = Game.str("【", modeName[2], "】");
					m = Game.str(modeName[1], "의　스코어\n", SHellOpenScore, "로 GET!!\n\n※아니면 토탈 스코어\n",
							(SHellOpenTotalScore / 10000), "만으로 GET\n(현재：", TotalScore, "p)");
				} else {
					t = Game.str("[", modeName[2], "]");
					m = Game.str("Get by scoring\n",SHellOpenScore,"pts in ",modeName[1],"!!\n\n※Or the total score of\n",
							SHellOpenTotalScore,"pts to reveal.\n(Current:",
							TotalScore,"pts)");
				}
				util.createAlert(t,m);
			}
			sound.play(1100);
		}
		data_save();
	}
	void showAlertGetSHellTwitter(){
		getSHellAlertFlag = 51;
		String t,m,b1,b2;
		if (Global.isLocation_Japan){
			t = Game.str("【", modeName[2], "】GETのチャンス!!");
			b2 = Game.str("とじる");
			if(gameCenter.GKgetCardRank[1] >= 0){
				m = Game.str("【", modeName[1], "】の\nランクカードツイートで即ゲット！");
				b1 = Game.str("ツイートする");
			} else {
				m = Game.str("【", modeName[1], "】の\nランクカードツイートで即ゲット！\n\n※カードはランキング上位50％でGET!");
				b1 = Game.str("ランキングを見る");
			}
		} else if (Global.isLocation_Korea){
			t = Game.str("【", modeName[2], "】");
			b2 = Game.str("닫는다");
			if(gameCenter.GKgetCardRank[1] >= 0){
				m = Game.str("【", modeName[1], "】에서\n랭킹 카드 첨부해서 트윗하면\n곧바로 GET!!");
				b1 = Game.str("트윗한다");
			} else {
				m = Game.str("【", modeName[1], "】에서\n랭킹 카드 첨부해서 트윗하면\n곧바로 GET!!");
				b1 = Game.str("랭킹");
			}
		} else {
			t = Game.str("[", modeName[2], "]");
			b2 = Game.str("cancel");
			if(gameCenter.GKgetCardRank[1] >= 0){
				m = Game.str("Get by tweet with RANK CARD of [", modeName[1], "]!");
				b1 = Game.str("tweet");
			} else {
				m = Game.str("Get by tweet with RANK CARD of [", modeName[1], "]!");
				b1 = Game.str("ranking");
			}
		}
		util.createAlert(new Utility.CreateAlertClass(t,m,b2,b1,null){
			@Override public void ACTION2() {
				if(gameCenter.GKgetCardRank[1] >= 0){
					if(util.checkInternetConnection()){
						gameCenter.addTwitter(1);
						data_save();
					} else util.createAlert_NetworkDisconnect();
				} else {
					isSHELLGetRankingShowPrev = true;
				}
				return ;
			}});
		sound.play(1100);
		heartPresentStat = HERTSTAT_GETTWITTER;
		data_save();
	}

	public boolean onGKCardClose(int scoreNo, boolean isCardGetScene) {
		return false;
	}

	public boolean onClickMsgIconHero(String msgName, int work){
		gameCenter.setCardDisc(null);
		boolean isEvent = false;
		if(heartPresentStat == 10){
			String t = "Thank you for your tweet!";
			String m = "<<coninue heart>>\n present for you!\n\nMany thanks!";
			if (Global.isLocation_Japan){
				t = "ツイートありがとう\nございます！";
				m = "《コンティニューハート》\nを１つプレゼントいたしました！\n\nまた何かあれば\nつぶやいてみてくださいね！";
			} if (Global.isLocation_Korea){
				t = "트윗해 주셔서 감사드립니다!";
				m = "《CONTINUE HEART》\n를 하나 증정해 드리겠습니다!\n\n또 뭔가 있으면\n트윗해 주세요!";
			} 
			util.createAlert(t,m);
			store.isProductPurchase[ continueMax +2] = true;
			continueMax++;
			heartPresentStat = -2;
			data_save();
			isEvent = true;
		}

		//ヒーローモード用--------------------------------------------------------------------------
		if(msgName != null && msgName.equals("twitterImage") && (playMode == 1 || playMode == 2) &&
				(gameCenter.GKgetCardRank[1] >= 0) && getSHellAlertFlag == 51){
			String t = Game.str("Thank you for your tweet!");
			String m = Game.str("[", modeName[2], "] available now!");
			if (Global.isLocation_Japan){
				t = Game.str("ツイートありがとう\nございます！");
				m = Game.str("【", modeName[2], "】が\n解放されました！");
			} if (Global.isLocation_Korea){
				t = Game.str("트윗해 주셔서 감사드립니다!");
				m = Game.str("【", modeName[2], "】가\n해제되었습니다!!");
			}
			util.createAlert(t,m);
			getSHell();
			isEvent = true;
		}

		if(msgName != null && msgName.equals("twitter") && getSNSBonus == 1){
			getSNSBonus = 3;
			reviewAppFlag = 1;
			data_save();
			save_main();
			isEvent = true;
		}


		return isEvent;
	}
	public void drawImageDialogOver_hero(float scaleA) {
		float scale = global.otherDraw.getImageDialogScale();
		global.otherDraw.getImageDialogAlpha();


		g.font_size = 16;


		boolean isTap = false;

		if(_otherDrawTouchPos2 == 0 && global.otherDraw.touch2.x != 0){
			isTap = true;
		}
		if(scale < 100 ){
			isTap = false;
		}
		_otherDrawTouchPos2 = global.otherDraw.touch2.x;
		float touchXAlert = global.otherDraw.touch.x;
		float touchYAlert = global.otherDraw.touch.y;


		//SNS link icons shown under the alert text
		if(conditionAlert == 0)	{
			float w,posY;
			int iconNum = 0;
			int loopNum = 2;
			if(global.isLineInstall)	loopNum++;

			w = rectG[9][iconNum][2]/2 + 20;
			posY = 135 + alertSubTxtNum*10;
			if(global.isPortrait)	posY = Global.windowSizeY/2.0f-25 + alertSubTxtNum*10;

			if(isTap){
				for(int i = 0 ; i < loopNum; i++ ){
					if(touchXAlert >= Global.windowSizeX/2.0f-(loopNum-1)*w/2+i*w  - w/2 
							&& touchXAlert <= Global.windowSizeX/2.0f-(loopNum-1)*w/2+i*w + w/2
							&& touchYAlert >= posY - w/2 - 20 && touchYAlert <= posY + w/2
							){
						if(i == 0){
							isTouchAlertSNS[0]  = true;
							util.forceTapAlert(3);
							break;
						} else if(i == 1){
							isTouchAlertSNS[1]  = true;
							util.forceTapAlert(3);

							break;
						} else if(i == 2 && global.isLineInstall){
							isTouchAlertSNS[2] = true;
							util.forceTapAlert(3);

							break;
						}
						sound.play(1100);
					}
				}
			}
			for(int i = 0 ; i < loopNum; i++ ){
				iconNum = i + 0;
				drawImageCenter(imgG[9],rectG[9][iconNum],Global.windowSizeX/2.0f-(loopNum-1)*w/2+i*w, posY);
			}
		}
		return;
    }

	//広告アイコンを最大4つ配置する
	void setAdIcon(){
		useAdIconNum = 0;
		if(!isDemo && adCtr.isShowAdIcon() && util.checkInternetConnection() && (gameOverCount >= 3 || Local.isDebug)){
			float size = 60;
			float xMin = Global.screenMinX + 5;
			float xMax = Global.screenMinX + Global.orijinalScreenSizeX;
			float y = Global.screenMinY + 100 + 5;
			if(global.isPortrait) y = Global.screenMinY + 260 + Global.gapRetina4Y/2.0f + 5;
			float[][] pos = {{xMin, y, size, size}, {15 + xMin + size, y, size, size},
					{xMax - 5 - size, y, size, size}, {xMax - 20 - 2*size, y, size, size}};
			if(!HiScoreFlag) useAdIconNum = adCtr.setAdIcon(pos, 4);
			else if(global.isLandScape) useAdIconNum = adCtr.setAdIcon(pos, 2);
		}
	}
	
	//関数用-----------------------------------------------------------------------
	public static void rotationPoint_old(Global.CGPoint p, float px, float py, float rad){
		float w = (float) (rad + Math.atan2(p.x - px, p.y - py));
		float l = Game.sqrt((p.x - px)*(p.x - px) + (p.y - py)*(p.y - py));
		p.x = Game.sin(w) * l + px;
		p.y = Game.cos(w) * l + py;
	}
	public static void rotationPolygon_old(float[] p, float px, float py, float rad){
		for( int i = 0 ; i < 4 ; i++ ){
			float w = rad + (float)Math.atan2(p[i*2] - px, p[i*2+1] - py);
			float l = Game.sqrt((p[i*2] - px)*(p[i*2] - px) + (p[i*2+1] - py)*(p[i*2+1] - py));
			p[i*2] = Game.sin(w) * l + px;
			p[i*2+1] = Game.cos(w) * l + py;
		}
	}


	int separateString(String[] separatedString, String orijinalString, String separateWord, int arrayMaxNum) {
		String[] str = orijinalString.split(separateWord,0);
		int num = str.length;
		if(num > arrayMaxNum) num = arrayMaxNum;

		for (int i = 0; i < num; i++) separatedString[i] = str[i];
		return num;
	}
}
