package jp.zendaLia;

import jp.obdeTia.AdController;
import jp.obdeTia.Game;
import jp.obdeTia.GameCenter;
import jp.obdeTia.Global;
import jp.obdeTia.GraphicsUtil;
import jp.obdeTia.Local;
import jp.obdeTia.Sound;
import jp.obdeTia.Texture2D;
import jp.obdeTia.Utility;

import play_billing.purchase.Purchase;

public class HeroGlobal_V2 {
    public final int[][] PRColorList = {{140, 255, 140}, {140, 140, 255}, {255, 255, 140}, {255, 140, 255}, {140, 255, 255}};
    public int PRColorKind;
    public String[] modeName = new String[3];
    public static int scene;
    public static int mainTimer;
    public static int playMode;
    public static int localize;
    public int nonShop;
    public int trialHell, trialHellAlert, trialSHell, trialSHellAlert;
    public int trialContinue;
    public int startingCt;

    public class ModeDataEV {
        /**
         * One slot per mode index, 0 to 2.
         */
        public int[] HiScore = new int[3];
        public int[] playCt = new int[3];
        public int[] playTime = new int[3];
        public long[] totalScore = new long[3];

        ModeDataEV() {
            for (int i = 0; i < Game.arrayLength(HiScore); ++i) {
                HiScore[i] = playCt[i] = playTime[i] = 0;
                totalScore[i] = (long)0;
            }
        }
    }
    public static int[][] backGroundColor, backGroundColorEV;                 //背景色
    public static int[][] backSpiderColor, backSpiderColorEV;
    public int hellFlag, firstHellFlag;
    public int continueMax;
    public int reviewAppFlag;
    public int[] rankCardNum;
    public int releaseYear, releaseMonth, releaseDay;
    public boolean isEVStage;
    public ModeDataEV modeDataEV;
    public int playCountNormal;
    boolean isCheckChanceTime = true;
    public Texture2D[] imgG = new Texture2D[10];
    public int touchCt, touchFlame;
    boolean isDebugMode = false;
    public int twitterIntroductionFlag;
    public float prevTouchX, prevTouchY;
    public int shopCount;
    public int[] shopSell;
    public int shopSelect;
    public ShopManagement[] shopManagement;
    public int nextGoodsDistance;
    public int shopScrollPow;
    public int shopPortrait1, shopPortrait2, shopPortrait3, shopPortrait4;
    int getSNSBonus;
    public boolean isTouchListener, isTouch;
    public boolean isTap;
    public float touchX, touchY;
    public float touchStartX, touchStartY;
    boolean isCheckPlayModeEV;
    public boolean isAppearEVStageTrial;
    public static float playModeScrollX;
    public EVDayAlarm mEVDayAlarm;

    Global global;
    Game game;
    GraphicsUtil g;
    Sound sound;
    GameCenter gameCenter;
    Utility util;
    public Purchase store;
    AdController adCtr;
    
    void purchaseCansel() {
        //キャンセル時の処理
        //なんもしない
    }

    public void create_shop() {
        shopCount = 0;
        // shopSell must hold at least PRODUCT_COUNT entries. -1 marks an empty slot.
        for (int i = 0; i < store.PRODUCT_COUNT; ++i) {
            shopSell[i] = -1;
        }
	// When the hook returns true, the default listing below is skipped.
	if (game.create_shop_selfMake()) return;
        // These flags are set before the loop so that items unlocked by hell level or the review
        // bonus are listed as owned.
        if ((hellFlag >= 1 && trialHell < 0) || reviewAppFlag == 1) store.isProductPurchase[0] = true;
        if (hellFlag >= 2 && trialSHell < 0) store.isProductPurchase[1] = true;
        for (int i = 0; i < store.PRODUCT_COUNT; ++i) {
            // nonShop 2 or 3, or an unused product 0, hides product 0 and every bundle that
            // includes it.
            if ((nonShop == 2 || nonShop == 3 || !store.productIsUse[0]) && (i == 0 || i == 8 || i == 10 || i == 11 || i == 12)) continue;
            // nonShop 1 or 3, or an unused product 1, hides product 1 and every bundle that
            // includes it.
            if ((nonShop == 1 || nonShop == 3 || !store.productIsUse[1]) && (i == 1 || i == 8 || i == 9 || i == 11 || i == 13)) continue;
            if (!store.productIsUse[i]) continue;
            // Owned items below 3 or from 7 up stay listed, and check_soldOut marks them sold out.
            // Owned items 3–6 are skipped so the next continue item is offered.
            if (store.isProductPurchase[i] && (i < 3 || i >= 7)) {
                shopSell[shopCount] = i;
                ++shopCount;
                continue;
            }
            if (i == 0) {
                shopSell[shopCount] = i;
                ++shopCount;
            }
            // Product 1 is offered only after product 0 is owned.
            if (i == 1 && store.isProductPurchase[0]) {
                shopSell[shopCount] = i;
                ++shopCount;
            }
            if (i == 2) {
                shopSell[shopCount] = i;
                ++shopCount;
            }
            if (i >= 3 && i <= 7 && (!store.isProductPurchase[i] || i == 7)) {
                shopSell[shopCount] = i;
                ++shopCount;
                // Only one item from 3–7 is listed: the first one not owned, or 7 as a fallback.
                // Setting i to 7 and continuing makes the loop resume at 8.
                i = 7;
				continue;
            }
            if (i >= 8 && i <= 15) {
                int tmp = 0;
                // tmp counts how many of products 0–2 are owned. It decides which bundle fits the
                // current ownership.
                for (int j = 0; j <= 2; ++j) {
                    if (store.isProductPurchase[j]) ++tmp;
                }
                // 5 - continueMax is the number of continue slots left under the cap of 5. A
                // bundle is listed only if its continues fit (8 needs 1, 9–11 need 2, 12–14 need
                // 3, 15 needs 4). For example, with continueMax 3 only 8–11 can still be listed.
                if (i == 8 && tmp == 0 && 5 - continueMax >= 1) {
                    shopSell[shopCount] = i;
                    ++shopCount;
                }
                if (i == 9 && tmp == 1 && store.isProductPurchase[0] && 5 - continueMax >= 2) {
                    shopSell[shopCount] = i;
                    ++shopCount;
                }
                if (i == 10 && tmp == 1 && store.isProductPurchase[1] && 5 - continueMax >= 2) {
                    shopSell[shopCount] = i;
                    ++shopCount;
                }
                if (i == 11 && tmp == 1 && store.isProductPurchase[2] && 5 - continueMax >= 2) {
                    shopSell[shopCount] = i;
                    ++shopCount;
                }
                if (i == 12 && !store.isProductPurchase[0] && 5 - continueMax >= 3) {
                    shopSell[shopCount] = i;
                    ++shopCount;
                }
                if (i == 13 && !store.isProductPurchase[1] && store.isProductPurchase[0] && 5 - continueMax >= 3) {
                    shopSell[shopCount] = i;
                    ++shopCount;
                }
                if (i == 14 && !store.isProductPurchase[2] && 5 - continueMax >= 3) {
                    shopSell[shopCount] = i;
                    ++shopCount;
                }
                if (i == 15 && 5 - continueMax >= 4) {
                    shopSell[shopCount] = i;
                    ++shopCount;
                }
            }
        }
    }
    public void check_kakin() {
        if (reviewAppFlag == 1) {
			// レビュー特典
            store.isProductPurchase[0] = true;
        }
	if (game.check_kakin_selfMake()) return;
        // Hell level and continue count are rebuilt from scratch on every call and then saved.
        hellFlag = 0;
        continueMax = 0;
        for (int i = 0; i < store.PRODUCT_COUNT; ++i) {
            if ((i == 0 || i == 8 || i == 10 || i == 11 || i == 12 || i == 1 || i == 9 || i == 13) && store.isProductPurchase[i]) {
                store.isProductPurchase[0] = true;
                // Products are scanned in ascending order. Once product 1 has set hellFlag to 2,
                // this guard stops a later bundle from lowering it to 1.
                if (hellFlag == 0) {
                    hellFlag = 1;
                }
                trialHell = -2;
                trialHellAlert = -1;
                if (getHellAlertFlag != 101) {
                    getHellAlertFlag = -1;
                }
            }
            if ((i == 1 || i == 8 || i == 9 || i == 11 || i == 13) && store.isProductPurchase[i]) {
                store.isProductPurchase[1] = true;
                hellFlag = 2;
                trialSHell = -2;
                trialSHellAlert = -1;
                if (getSHellAlertFlag != 101) {
                    getSHellAlertFlag = -1;
                }
            }
            // As soon as any of these is owned, index 2 is set true, so every later index takes
            // the else branch. "Ads" therefore ends as 1 whenever any of 2, 8, 9, 10 or 14 is
            // owned.
            if (i == 2 || i == 8 || i == 9 || i == 10 || i == 14) {
                if (!store.isProductPurchase[i] && !store.isProductPurchase[2]) {
		    Number number = util.openFileForReadOneValue("Ads");
		    if (number != null && number.intValue() == 1) {
                        util.openFileForWriteOneInt("Ads", 0);
			adCtr.setIsUserBuyAdsDelete(false);
			if (game.isShopScene && Global.windowSizeX > Global.windowSizeY) {
				adCtr.stopAdsense(true);
			}
		    }
                } else {
                    store.isProductPurchase[2] = true;
                    util.openFileForWriteOneInt("Ads", 1);
		    adCtr.setIsUserBuyAdsDelete(true);
                }
            }
            if (i >= 3 && i <= 8 && store.isProductPurchase[i]) {
                ++continueMax;
            }
            if (i >= 9 && i <= 11 && store.isProductPurchase[i]) {
                continueMax += 2;
            }
            if (i >= 12 && i <= 14 && store.isProductPurchase[i]) {
                continueMax += 3;
            }
            if (i == 15 && store.isProductPurchase[i]) {
                continueMax += 4;
            }

            // The cap is applied on every pass, so the final value is at most 5. For example,
            // owning 3, 4 and 12 gives 1 + 1 + 3 = 5.
            if (continueMax >= 5) continueMax = 5;
            if (continueMax > 0) {
                trialContinue = -2;
            }
        }
        // Active trials are applied after the purchase scan and override the hell level it
        // computed.
        if (trialHell > 0) {
            hellFlag = 1;
        }
        if (trialSHell > 0) {
            hellFlag = 2;
        }
        if (hellFlag == 1 && firstHellFlag == 0) {
            firstHellFlag = 1;
        }
        data_save();
    }

    public void check_soldOut() {
        // The flag is cleared before the hook, so it stays false unless something sets it.
        isSoldOut = false;
	if (game.check_soldout_selfMake()) return;
	if (global.local.isSP) {
		// shopSelect must point at a filled slot. A -1 entry would throw here.
		if (store.isProductPurchase[shopSell[shopSelect]]) {
			isSoldOut = true;
		}
		return;
	}
        if (shopSell[shopSelect] == 0 && hellFlag >= 1 && trialHell < 0) {
            isSoldOut = true;
        }
        if (shopSell[shopSelect] == 1 && hellFlag >= 2 && trialSHell < 0) {
            isSoldOut = true;
        }
        // Continue items share the cap of 5, so they sell out together.
        if (shopSell[shopSelect] >= 3 && shopSell[shopSelect] <= 7 && continueMax >= 5) {
            isSoldOut = true;
        }
        for (int i = 0; i < store.PRODUCT_COUNT; ++i) {
            if (shopSell[shopSelect] == 2 && (i == 2 || i == 8 || i == 9 || i == 10 || i == 14) && store.isProductPurchase[i]) {
                isSoldOut = true;
            }
        }
        if (shopSell[shopSelect] >= 8 && store.isProductPurchase[shopSell[shopSelect]]) {
            isSoldOut = true;
        }
    }

    void purchase_product(int productID) {
        // Two files are written per product, both keyed by the product name.
        util.openFileForWriteOneInt("tmp" + store.productName[productID], store.productSaveDataInteger[productID]);
        util.openFileForWriteOneInt("tmp" + store.productName[productID] + "tmp", 2);
    }

    public void first_init_hero() {
	if (Local.isDebug) isDebugMode = true;
        if (Global.isLocation_Japan) localize = 0;
        else localize = 1;
        float fontMasterPositionY = -3;
        g.setFontMasterPositionY(null, fontMasterPositionY);
        // The store arrays are sized before they are filled from shopManagement and before
        // store.init(). shopManagement needs at least PRODUCT_COUNT entries.
        store.productNum = store.PRODUCT_COUNT;
        store.productName = new String[store.PRODUCT_COUNT];
        store.productSaveDataInteger = new int[store.PRODUCT_COUNT];
        store.productIsUse = new boolean[store.PRODUCT_COUNT];
        store.productIsAppear = new boolean[store.PRODUCT_COUNT];
        store.productIsBuy = new boolean[store.PRODUCT_COUNT];
        store.productIsNew = new boolean[store.PRODUCT_COUNT];
	if (global.isLandScape) {
		game.setTitleAdIconPos(-100, Global.orijinalScreenSizeY - 160, 0, Global.orijinalScreenSizeY -160);
	} else {
		game.setTitleAdIconPos(-100, Global.orijinalScreenSizeY - 160 - 47 - 30, 0, Global.orijinalScreenSizeY - 160 - 47 - 30);
	}
        for (int i = 0; i < store.PRODUCT_COUNT; ++i) {
            store.productName[i] = shopManagement[i].productName;
            store.productSaveDataInteger[i] = shopManagement[i].productSaveDataInteger;
            store.productIsUse[i] = shopManagement[i].isUse;
        }
        store.init();

        g.font_size = 20;
        g.makeDebugMathString(20);

        modeDataEV = new ModeDataEV();

        // Saved data is loaded before the checks below, so they see stored values. Saving 50 makes
        // the introduction setup run only once.
        data_load();
        load_data2();
        load_modeEV();

        if (twitterIntroductionFlag == 0) {
            twitterIntroductionFlag = 50;
            data_save();
        }
        if (playMode >= 3) {
            // Each mode sits one screen width apart. With a width of 640, mode 2 gives 1280. EV
            // modes sit one width to the left.
            playModeScrollX = -Global.orijinalScreenSizeX;
            isEVStage = true;
        } else {
            playModeScrollX = playMode * Global.orijinalScreenSizeX;
        }
                                     //R    G    B  Alpha
                                            //白
        backGroundColor[0][0] = 255;backGroundColor[0][1] = 255;backGroundColor[0][2] = 255;backGroundColor[0][3] = 255;
                                            //赤
        backGroundColor[1][0] = 255;backGroundColor[1][1] = 0;backGroundColor[1][2] = 0;backGroundColor[1][3] = 255;
                                            //黒
        backGroundColor[2][0] = 0;backGroundColor[2][1] = 0;backGroundColor[2][2] = 0;backGroundColor[2][3] = 38;

                                      //    R    G    B  Alpha
                                            //白
        backGroundColorEV[0][0] = 255;backGroundColorEV[0][1] = 255;backGroundColorEV[0][2] = 255;backGroundColorEV[0][3] = 255;
                                            //白
        backGroundColorEV[1][0] = 255;backGroundColorEV[1][1] = 255;backGroundColorEV[1][2] = 255;backGroundColorEV[1][3] = 255;
                                            //紫
        backGroundColorEV[2][0] = 57;backGroundColorEV[2][1] = 3;backGroundColorEV[2][2] = 124;backGroundColorEV[2][3] = 255;

                                            //青
        backSpiderColor[0][0] = 0;backSpiderColor[0][1] = 0;backSpiderColor[0][2] = 255;backSpiderColor[0][3] = 255;
                                            //黒
        backSpiderColor[1][0] = 0;backSpiderColor[1][1] = 0;backSpiderColor[1][2] = 0;backSpiderColor[1][3] = 255;
                                            //白
        backSpiderColor[2][0] = 255;backSpiderColor[2][1] = 255;backSpiderColor[2][2] = 255;backSpiderColor[2][3] = 255;

                                            //青
        backSpiderColorEV[0][0] = 0;backSpiderColorEV[0][1] = 0;backSpiderColorEV[0][2] = 255;backSpiderColorEV[0][3] = 255;
                                            //黒
        backSpiderColorEV[1][0] = 0;backSpiderColorEV[1][1] = 0;backSpiderColorEV[1][2] = 0;backSpiderColorEV[1][3] = 255;
                                            //白
        backSpiderColorEV[2][0] = 255;backSpiderColorEV[2][1] = 255;backSpiderColorEV[2][2] = 255;backSpiderColorEV[2][3] = 255;

	if (global.isLandScape) {
		nextGoodsDistance = 300;
		shopScrollPow = 70;
	} else {
		nextGoodsDistance = 220;
		shopScrollPow = 50;
	}

        PRTimer = 0; mainTimer = 0; titleFadeTimer = 15f;
        scene = 0;
        PRkind = util.random(3);
        PRColorKind = util.random(Game.arrayLength(PRColorList));
        modeName[0] = (Global.isLocation_Japan) ? "ノーマルモード" : "NORMAL MODE";
        modeName[1] = (Global.isLocation_Japan) ? "ジゴクモード" : "HELL MODE";
        modeName[2] = (Global.isLocation_Japan) ? "S.ジゴクモード" : "S.HELL MODE";

        // check_kakin later resets this and recomputes it from purchases, unless its hook returns
        // true.
        continueMax = 1;

        setTextureHeroGlobal();
        loadGlobalTexture();
        for (int i = 0; i < Game.arrayLength(imgG); ++i) {
            g.drawImage(imgG[i], 0f, 1024f, 1024f, 1024f, (float)0, (float)0, (float)1024, (float)1024);
        }
        if (Global.isLocation_Japan) {
            game.setTexture(game.img, Game.arrayLength(game.img), "v2_t");
        } else {
            game.setTexture(game.img, Game.arrayLength(game.img), "v2_t_e");
        }
        loadTitleTexture();

        isMainVisible = false;
        game.first_init2();

        isContinueFadeFlag = false;
        continueFadeX = 568;
	if (global.isPortrait) {
		shopPortrait1 = 35;
		shopPortrait2 = 62;
		shopPortrait3 = 84;
		shopPortrait4 = 70;
	} else {
		shopPortrait1 = shopPortrait2 = shopPortrait3 = shopPortrait4 = 0;
	}

	// rankCardNum must be at least GKcardNum long.
	for (int i = 0; i <global.local.GKcardNum; ++i) {
		rankCardNum[i] = gameCenter.GKgetCardRank[i];
	}
	
	// This runs after loading, so purchases and trial values come from saved data.
	check_kakin();

        ++startingCt;
        sound.loadSE("hero_menu_ok", 1100);
        game.setOkSENo(1100);
        sound.loadSE("hero_explose_chara", 1101);
        sound.loadSE("hero_dead", 1102);
        sound.loadSE("hero_start_stereo", 1103);
        sound.loadSE("hero_continue_stereo", 1104);
        sound.loadSE("hero_backto_title", 1105);
        sound.loadSE("hero_grave_boyon", 1106);
        sound.loadSE("hero_level_up", 1108);
	// IDs 1300–1304 load star1 and IDs 1305–1309 load star2.
	for (int i = 1300; i < 1310; ++i) {
		if (i < 1305) {
			sound.loadSE("hero_review_star1_stereo", i);
		} else {
			sound.loadSE("hero_review_star2_stereo", i);
		}
	}

        gameCenter.setGetSound("hero_card_get", 1107);

        // Push is enabled only when no normal play has been recorded.
        if (playCountNormal == 0) {
            mEVDayAlarm.setAllowPush(true);
        }
        mEVDayAlarm.setReleaseDay(releaseYear, releaseMonth, releaseDay);
    }

    public float titleFadeTimer; public static boolean isMainVisible;
    public static boolean isContinueFadeFlag;
    public int continueFadeX;
    public int getHellAlertFlag, getSHellAlertFlag;
    
    public int PRkind, PRTimer;
    public void applicationWillEnterForeground_hero() {
        mainTimer = 0;
        isAppActive = true;
        isCheckChanceTime = true;
        if (!isAppearEVStageTrial) {
            isCheckPlayModeEV = true;
        }
        // Moving from 2 to 3 grants the review bonus only once. Both save files are written so the
        // bonus persists.
        if (getSNSBonus == 2) {
            getSNSBonus = 3;
            reviewAppFlag = 1;
            data_save();
            save_data2();
        }
    }

    public void appTouchesBeganGlogal(int x, int y) {
        touchX = (float)x;
        touchY = (float)y;
        prevTouchX = (float)x;
        prevTouchY = (float)y;
        touchStartX = (float)x;
        touchStartY = (float)y;

        isTouchListener = true;
        isTouch = true;
        // The began event counts as the first touch event.
        touchCt = 1;
    }

    public void appTouchesMovedGlogal(int x, int y) {
        touchX = (float)x;
        touchY = (float)y;
        ++touchCt;
    }

    public void appTouchesEndedGlogal(int x, int y) {
            isTouchListener = false;
            // A tap needs fewer than 10 touch events (at most 8 moves), less than 20 of travel on
            // each axis, and touchFlame below 8. The end position is not read; the last moved
            // position is used. isTap is only set here, never cleared.
            if ((touchCt < 10) && Math.abs(touchX - touchStartX) < 20 && Math.abs(touchY - touchStartY) < 20 && touchFlame < 8) {
                isTap = true;
            }
    }
	
    public boolean isSoldOut;
	public boolean isAppActive;
}
