package jp.zendaLia;
import javax.microedition.khronos.opengles.GL10;

import jp.obdeTia.Game;
import jp.obdeTia.Global;
import jp.obdeTia.Texture2D;
import jp.obdeTia.Trace;
import jp.obdeTia.Utility;

/**
 * Per-frame state and logic for the title, play, death, score and shop scenes. Static fields are
 * shared by every instance.
 */
public class HeroGlobal_V2 {
    public static int backAnimeCt;
    public static int deadFlag;
    public static float deadX;
    public static float deadY;
    public static int exploseTime;
    public static boolean isChaVisible;
    public static boolean isContinueFadeFlag;
    public static boolean isMainVisible;
    public static int mainTimer;
    public static int playMode;
    public static float playModeScrollX;
    public static int[][][] rectG;
    public static int[][][] rectS;
    public static int scene;
    public static boolean isFirstTouch;
    public static int spiderLoopCt;
    public static final int[] continueScrollData;
    public static final float[][] continueAnime;
    public static final int[][] heartData;
    public static final int[][] quake;
    public static float[][] fog;
    public static int globalFogAlpha;
    public static final float[] graveBoyon;
    public static int globalFadeR;
    public static int globalFadeG;
    public static int globalFadeB;
    public static int globalFadeAlpha;
    public static int[][] reviewStarScore;
    public static final float[][] reviewStarAnime;
    public static int SoundNumOfSCORESCENE;
    public static int[][] backGroundColor;
    public static int[][] backGroundColorEV;
    public static int[][] backSpiderColor;
    public static int[][] backSpiderColorEV;
    public boolean HiScoreFlag;
    public float HiScorePosX;
    public int PRColorKind;
    public int PRTimer;
    public int PRkind;
    public int buyGoodsNum;
    public int continueFadeX;
    public int continueMax;
    public int continueNum;
    public int continueTimer;
    public int firstHellFlag;
    public int firstSHellFlag;
    public int getHellAlertFlag;
    public int getSHellAlertFlag;
    public int ghostAnimeNum;
    public int ghostStayTime;
    public int graphicTimer;
    public int graveBoyonTimer;
    /**
     * The code also tests hellFlag >= 2 and < 2, and compares it with playMode to decide which
     * modes are unlocked.
     */
    public int hellFlag; // 0...Normal 1...Hell
    public boolean isAppealRankingEV;
    public boolean isAppearEVStage;
    public boolean isAppearEVStageTrial;
    public boolean isContinueTempPlus;
    public boolean isFirstTap;
    public boolean isOpenHomePage;
    public boolean isPlayingBGM;
    public boolean isRankCardZoom;
    public boolean isScrollEVStage;
    public boolean isShopReturn;
    public boolean isShopStrobe;
    public boolean isSlowScroll;
    public boolean isSoldOut;
    public boolean isStrobeEVStage;
    public boolean isTap;
    public boolean isTouch;
    public boolean isTouchListener;
    public boolean isVolumeOfSCORESCENE;
    public int loadShopPrice;
    public EVDayAlarm mEVDayAlarm;
    public SundayAlarm mSundayAlarm;
    public ModeDataEV modeDataEV;
    public int nextGoodsDistance;
    public int playCountHell;
    public int playCountNormal;
    public int playCountSHell;
    public int playCountTotal;
    public int playModeScrollCt;
    public float playModeScrollPow;
    public int playTime;
    public int playTimeHell;
    public int playTimeNormal;
    public int playTimeSHell;
    public int prevHiScore;
    public float prevTouchX;
    public float prevTouchY;
    public int releaseDay;
    public int releaseMonth;
    public int releaseYear;
    public int shopCount;
    public int shopEffectTimer;
    public int shopFlag;
    public int[][] shopGraphicID;
    public int[][] shopID;
    public int shopPortrait2;
    public int shopPortrait3;
    public int shopScrollCourse;
    public int shopScrollPow;
    public int shopScrollX;
    public int shopSelect;
    public int shopSelectPrev;
    public int[] shopSell;
    float shopTileX;
    float shopTileY;
    public float shopTxtAlpha;
    int terminalMinute;
    public float titleFadeTimer;
    public float touchX;
    public float touchY;
    public int twitterIntroductionFlag;
    int volumeOfSCORESCENE;
    public boolean isRestoreScene = false;
    int useAdIconNum = 0;
    public boolean isViewButton = true;
    /**
     * Twelve horizontal shake offsets in pixels, one per frame.
     */
    public final float[] PRShakeList = { 2.8f, 3.0f, 1.5f, 0, -2.8f, -3.0f, -1.5f, 0, 2.8f, 3.0f, 1.5f, 0 };

    /**
     * Eighteen vertical bounce steps for the NEW badge, scaled by 1.5 and shifted up 10 when
     * drawn.
     */
    public final float[] newImgMoveY = { -2.7f, -4.8f, -4.9f, -5.0f, -4.9f, -2.3f, -0.1f, 0.0f, -0.6f, -1.8f, -2.0f,
            -0.6f, -0.1f, 0.0f, -0.5f, -1.0f, -0.1f, 0.0f };

    /**
     * RGB triples, with one picked at random by index on entering the score scene.
     */
    public final int[][] PRColorList = { { 140, 255, 140 }, { 140, 140, 255 }, { 255, 255, 140 }, { 255, 140, 255 },
            { 140, 255, 255 } };

    public boolean isFirstInit = true;
    public String chanceTimeTxt = null;
    boolean isCheckChanceTime = true;
    public Texture2D[] imgG = new Texture2D[10];
    Texture2D[] imgS = new Texture2D[1];
    // アラートのタイトル・メッセージ・ボタン文言
    String t = null;
    String m = null;
    String b1 = null;
    String b2 = null;
    String b3 = null;
    int addAdMenuBannerNum = 4;
    float adMenuBannerOffsetX = 0.0F;
    float adMenuBannerOffsetX2 = 0.0F;
    public int score;

    /**
     * Runs one frame: reads the clock, handles alerts and input, advances the scene timers, then
     * draws everything.
     */
    public void mainLoop_hero() {

        // The clock is re-read every 30 frames, or at once while terminalYear is still -1. The
        // list order is year, month, day, hour, minute, weekday, and weekday values 0 and 6 are
        // treated as the weekend below.
        if (mainTimer % 30 == 0 || terminalYear == -1) {
            int[] list = new int[6];
            Game.getYMDHMW(list);
            terminalYear = list[0];
            terminalMonth = list[1];
            terminalDay = list[2];
            terminalHour = list[3];
            terminalMinute = list[4];
            terminalWeek = list[5];
        }

        if (isFirstInit) {
            isFirstInit = false;
            // The loop starts at 1, so this adds banners 1..addAdMenuBannerNum-1 (1..3). It runs
            // only on the first frame because isFirstInit is cleared first.
            for (int i = 1; i < addAdMenuBannerNum; i++) {
                adCtr.addBanner(i, 50);
            }

        }
        // The restore is deferred to the next frame. The alert callback only sets isRestoreScene,
        // and the flag is cleared after the restore call.
        if (isRestoreScene) {
            store.reStore();
            isRestoreScene = false;
        }

        // 広告
        if (cutinAdAppearTimer > 0) {
            cutinAdAppearTimer--;
        }

        mainTimer++;
        // The timer wraps before int overflow: 2,100,000,000 is below Integer.MAX_VALUE
        // (2,147,483,647). After a wrap, checks such as mainTimer > 5 are false again for a few
        // frames.
        if (mainTimer >= 2100000000) {
            mainTimer = 0;
        }
        PRTimer++;

        // Score Setting
        if (HiScore1 == 0 && HiScore2 == 0 && HiScore3 == 0) {
            isHiScoreZero = true;
        } else {
            isHiScoreZero = false;
        }

        // The icon is shown only on the frame the timer lands exactly on 0. The title fade alpha
        // is titleFadeTimer/15*255, so 15 is fully black and 7.5 is half.
        if (titleFadeTimer > 0) {
            titleFadeTimer--;
            if (titleFadeTimer == 0) {
                game.showNewAppIconWide();
            }
        }

        // 購入済みフロー
        if (shopFlag == 0) {
            for (int i = 0; i < store.PRODUCT_COUNT; i++) {
                if (store.productIsUse[i]) {
                    // すでにどれかを購入済み。モード変更可能にする
                    shopFlag = 1;
                    isShopStrobe = true;
                    data_save();
                    break;
                }
            }
        }

        {
            // conditionAlert is reset only when the image dialog is fully transparent and no alert
            // is open.
            if (global.otherDraw.getImageDialogAlpha() == 0 && !util.isAlertOpen()) {
                conditionAlert = -1;
            }
            // SNS buttons act only once the image dialog has shrunk below scale 100. Each flag is
            // cleared before posting, so one tap posts at most once. The Facebook and LINE paths
            // set getSNSBonus to 2 and save; the Twitter path does not.
            if (global.otherDraw.getImageDialogScale() < 100) {
                // twitterを投稿
                if (isTouchAlertSNS[0]) {
                    conditionAlert = -1;
                    isTouchAlertSNS[0] = false;
                    if (util.checkInternetConnection()) {
                        game.setTwitterText(0);
                        util.addTwitter();
                    } else {
                        util.createAlert_NetworkDisconnect();
                    }
                }
                // facebook投稿
                if (isTouchAlertSNS[1]) {
                    conditionAlert = -1;
                    isTouchAlertSNS[1] = false;
                    if (util.checkInternetConnection()) {
                        game.setTwitterText(0);
                        addFaceBook();
                        getSNSBonus = 2;
                        save_data2();
                    } else {
                        util.createAlert_NetworkDisconnect();
                    }
                }
                // LINE投稿
                if (isTouchAlertSNS[2]) {
                    conditionAlert = -1;
                    isTouchAlertSNS[2] = false;
                    if (util.checkInternetConnection()) {
                        addLineText(null);
                        getSNSBonus = 2;
                        save_data2();
                    } else {
                        util.createAlert_NetworkDisconnect();
                    }
                }
            }
            if (!util.isAlertOpen()) {
                // レビューのお礼アラートを表示
                if (reviewRemind == 1) {
                    if (Global.isLocation_Japan) {
                        util.createAlert(null,
                                Game.str("\u3054\u5354\u529b\u3042\u308a\u304c\u3068\u3046\u3054\u3056\u3044\u307e\u3059\uff01\n\u7686\u69d8\u306e\u3054\u611f\u60f3\u4e00\u3064\u4e00\u3064\u3092\n\u53c2\u8003\u306b\u3055\u305b\u3066\u3044\u305f\u3060\u304d\u307e\u3059\uff01"));
                    } else if (Global.isLocation_Korea) {
                        util.createAlert(null,
                                Game.str("\ub3c4\uc640\uc8fc\uc154\uc11c \uac10\uc0ac\ud569\ub2c8\ub2e4!\n\uc5ec\ub7ec\ubd84\uc758 \uc18c\uc911\ud55c \uc758\uacac \ud558\ub098\ud558\ub098\n\ub193\uce58\uc9c0 \uc54a\uace0 \ucc38\uace0\ud558\uaca0\uc2b5\ub2c8\ub2e4!"));
                    } else {
                        util.createAlert(null,
                                Game.str("Thank you!\nYour comments are important to us!"));
                    }
                    reviewRemind = -1;
                    save_data2();
                }
            }
        }

        // アラートがでる条件 タイトルシーン
        if (scene == 0 && playModeScrollCt == 0 && !util.isAlertOpen()) {
            // ツイッター宣伝
            if (!util.isAlertOpen() && (playCountTotal >= twitterIntroductionFlag && twitterIntroductionFlag > 0)) {
                if (Global.isLocation_Japan) {
                    t = Game.str("\uff5e\u65b0\u4f5c\u304a\u77e5\u3089\u305b\u30c4\u30a4\u30fc\u30c8\uff5e");
                    m = Game.str("\u65b0\u4f5c\u30a2\u30d7\u30ea\u304c\u51fa\u305f\u3068\u304d\u306e\u307f\n\u30b7\u30f3\u30d7\u30eb\u306b\u304a\u77e5\u3089\u305b\uff01");
                    b1 = Game.str("\u77e5\u3089\u305b\u308b");
                    b2 = Game.str("\u307e\u305f\u3042\u3068\u3067");
                    b3 = Game.str("\u4eca\u5f8c\u306f\u8868\u793a\u3057\u306a\u3044");
                } else if (Global.isLocation_Korea) {
                    t = Game.str("\uff5e\uc2e0\uc791 \uacf5\uc9c0\uc0ac\ud56d \ud2b8\uc717\uff5e");
                    m = Game.str("\uc2e0\uc791 \uc5b4\ud50c\uc774 \ub098\uc62c\ub54c\ub9cc \uc2ec\ud50c\ud558\uac8c \uacf5\uc9c0!");
                    b1 = Game.str("\uc54c\ub9bc");
                    b2 = Game.str("\ub098\uc911\uc5d0 \uc54c\ub9bc");
                    b3 = Game.str("\uc55e\uc73c\ub85c \ud45c\uc2dc \uc548\ud568");
                } else {
                    t = Game.str("SELVEVIK Twitter");
                    m = Game.str("Get information about the new app!");
                    b1 = Game.str("Go Twitter");
                    b2 = Game.str("Tell me, later");
                    b3 = Game.str("Never show again");
                }
                util.createAlert(new Utility.CreateAlertClass(t, m, b1, b2, b3) {
                    @Override
                    public void ACTION1() {
                        if (HeroGlobal_V2.this.util.checkInternetConnection()) {
                            HeroGlobal_V2.this.game.setTwitterText(HeroGlobal_V2.playMode);
                            HeroGlobal_V2.this.game.addTwitter();
                            HeroGlobal_V2.this.twitterIntroductionFlag = -1;
                            HeroGlobal_V2.this.data_save();
                        } else
                            HeroGlobal_V2.this.util.createAlert_NetworkDisconnect();
                    }

                    @Override
                    public void ACTION2() {
                        HeroGlobal_V2.this.twitterIntroductionFlag = -1;
                        HeroGlobal_V2.this.data_save();
                    }

                    @Override
                    public void ACTION3() {
                        HeroGlobal_V2.this.twitterIntroductionFlag += 50;
                        HeroGlobal_V2.this.data_save();
                    }
                });
            }
            // HELL出現時 レビュー促し
            if (!util.isAlertOpen() && getHellAlertFlag == 10) {
                isSlowScroll = true;
                if (playMode == 1) {
                    showAlertGetHellReview();
                    sound.play(1108);
                } else {
                    if (playMode == 2)
                        titleScrollPrev(0);
                    else
                        titleScrollNext(0);
                }
            }
            // S-HELL出現時 レビュー促し
            if (!util.isAlertOpen() && getSHellAlertFlag == 10) {
                isSlowScroll = true;
                if (playMode == 2) {
                    showAlertGetSHellReview();
                    sound.play(1108);
                } else {
                    titleScrollNext(0);
                }
            }
            // SNSボーナスを得たが出現演出をしてなければ追加
            if (!util.isAlertOpen() && getSNSBonus == 3) {
                if (hellFlag == 0) {
                    getHell();
                } else if (hellFlag == 1) {
                    getSHell();
                }
                data_save();
                getSNSBonus = -1;
                save_data2();
            }
            // イベント出現等
            if (isCheckPlayModeEV) {
                isCheckPlayModeEV = false;
                playModeEV = 0;

                int y = terminalYear;
                int m = terminalMonth;
                int d = terminalDay;
                playModeEV = getPlayModeEV(releaseYear, releaseMonth, releaseDay, y, m, d, 0);
                playModeEVNext = getPlayModeEV(releaseYear, releaseMonth, releaseDay, y, m, d, 1);
                EVStageHour = getEVStageHour(releaseYear, releaseMonth, releaseDay, y, m, d, 0);
                EVStageHourNext = getEVStageHour(releaseYear, releaseMonth, releaseDay, y, m, d, 1);
            }

            // イベント出現等の演出
            if (!util.isAlertOpen() && isReleaseEVStage && game.checkTimeUnixEpochStat == 1
                    && firstHellFlag != 1
                    && firstSHellFlag != 1) {
                // リマインド促し更新
                if (prevCheckTimeD != terminalDay) {
                    // 日付が変わったので更新
                    if (!isAppearEVStage) {
                        isRemindEVStage = true;
                    }
                    prevCheckTimeD = terminalDay;
                    save_data2();
                }
                if (prevCheckTimeM != terminalDay) {
                    // 日付が変わったので再出現可能
                    isAlreadyPlayEVStage = false;
                    prevCheckTimeM = terminalDay;
                    save_data2();
                }
                // イベント出現演出開始
                if (!isAppearEVStage) {
                    // A trial event is offered while the reminder is armed, the trial high score
                    // is below trialEVScore and fewer than 5 trial plays were made. The real event
                    // index is stashed in _playModeEV and playModeEV is 0 during the trial.
                    if (isRemindEVStage && modeDataEV.HiScore[0] < trialEVScore && modeDataEV.playCt[0] < 5) {
                        isRemindEVStage = false;
                        isAppearEVStageTrial = true;
                        isStrobeEVStage = true;
                        isScrollEVStage = true;
                        _playModeEV = playModeEV;
                        playModeEV = 0;
                    } else if (isAppearEVStageTrial
                            && (modeDataEV.HiScore[0] >= trialEVScore || modeDataEV.playCt[0] >= 5)) {
                        isAppearEVStageTrial = false;
                        playModeEV = _playModeEV;

                        if (!mEVDayAlarm.getAllowPush()) {
                            if (Global.isLocation_Japan) {
                                t = Game.str("\u30c1\u30e3\u30f3\u30b9\u671f\u9593\u7d42\u4e86");
                                m = Game.str("\u3042\u305d\u3093\u3067\u304f\u308c\u3066\u3042\u308a\u304c\u3068\u3046\uff01\n\u6b21\u56de\u306e\u3010\u30a4\u30d9\u30f3\u30c8\u30bf\u30a4\u30e0\u3011\u3092\u304a\u697d\u3057\u307f\u306b\uff01");
                                b1 = Game.str("\u3068\u3058\u308b");
                            } else if (Global.isLocation_Korea) {
                                t = Game.str("\ucc2c\uc2a4 \uae30\uac04 \uc885\ub8cc");
                                m = Game.str("\ud50c\ub808\uc774 \ud574\uc918\uc11c \uace0\ub9c8\uc6cc\uc694!\n\ub2e4\uc74c\u3010EVENT TIME\u3011\uc744 \uae30\ub300\ud574 \uc8fc\uc138\uc694!");
                                b1 = Game.str("\ub2eb\uae30");
                            } else {
                                t = Game.str("Chance time has ended.");
                                m = Game.str("Thank you for playing!\nDon't miss next\u3010EVENT TIME\u3011!");
                                b1 = Game.str("CLOSE");
                            }

                            util.createAlert(new Utility.CreateAlertClass(t, m, b1, null, null) {
                                @Override
                                public void ACTION1() {
                                    if (Global.isLocation_Japan) {
                                        HeroGlobal_V2.this.t = Game.str("\u2606\u304a\u77e5\u3089\u305b\u6a5f\u80fd\u2606");
                                        HeroGlobal_V2.this.m = Game.str("\u3010\u30a4\u30d9\u30f3\u30c8\u30bf\u30a4\u30e0\u3011\u958b\u50ac\u3092\n\u304a\u77e5\u3089\u305b\u3057\u307e\u3059\u304b\uff1f(\u201d(\u30a8)\u201d)\n\n\uff0a\u3042\u3068\u304b\u3089\uff2f\uff26\uff26\u306b\u3082\u3067\u304d\u307e\u3059");
                                        HeroGlobal_V2.this.b1 = Game.str("\u304a\u77e5\u3089\u305b\u3059\u308b");
                                        HeroGlobal_V2.this.b2 = Game.str("\u3068\u3058\u308b");
                                    } else if (Global.isLocation_Korea) {
                                        HeroGlobal_V2.this.t = Game.str("\u2606\uc54c\ub9bc \uae30\ub2a5\u2606");
                                        HeroGlobal_V2.this.m = Game.str("\u3010EVENT TIME\u3011\uac1c\ucd5c\ub97c \uc54c\uace0 \uc788\uc2b5\ub2c8\uae4c?(\u201d(\u30a8)\u201d)\n\n\uff0a\ub2e4\uc74c\ubd80\ud130 OFF \ub3c4 \uac00\ub2a5\ud569\ub2c8\ub2e4 ");
                                        HeroGlobal_V2.this.b1 = Game.str("\uc54c\ub9b0\ub2e4");
                                        HeroGlobal_V2.this.b2 = Game.str("\ub2eb\uae30");
                                    } else {
                                        HeroGlobal_V2.this.t = Game.str("\u2606Notification\u2606");
                                        HeroGlobal_V2.this.m = Game.str("NOTIFY\u3010EVENT TIME\u3011?(\u201d(\u30a8)\u201d)\n\n\uff0aYou can turn it off later.");
                                        HeroGlobal_V2.this.b1 = Game.str("NOTIFY");
                                        HeroGlobal_V2.this.b2 = Game.str("CLOSE");
                                    }

                                    // The nested callbacks overwrite the shared t/m/b1/b2 fields.
                                    // Text built here replaces whatever the outer alert used.
                                    HeroGlobal_V2.this.util.createAlert(new Utility.CreateAlertClass(HeroGlobal_V2.this.t,
                                            HeroGlobal_V2.this.m, HeroGlobal_V2.this.b1, HeroGlobal_V2.this.b2, null) {
                                        @Override
                                        public void ACTION1() {
                                            if (Global.isLocation_Japan) {
                                                HeroGlobal_V2.this.t = Game.str("\uff0a\u304a\u77e5\u3089\u305b\u6a5f\u80fd\u304c\uff2f\uff2e\u306b\u306a\u308a\u307e\u3057\u305f\uff0a");
                                                HeroGlobal_V2.this.m = Game.str("\u304a\u77e5\u3089\u305b\u6a5f\u80fd\u306f\n\u30bf\u30a4\u30c8\u30eb\u306e\uff1c\u30e1\u30cb\u30e5\u30fc\u30dc\u30bf\u30f3\uff1e\u3067\n\u3044\u3064\u3067\u3082\uff2f\uff2e/\uff2f\uff26\uff26\u3067\u304d\u307e\u3059");
                                            } else if (Global.isLocation_Korea) {
                                                HeroGlobal_V2.this.t = Game.str("\uff0a\uc54c\ub9bc \uae30\ub2a5\uc774 ON \ub418\uc5c8\uc2b5\ub2c8\ub2e4\uff0a");
                                                HeroGlobal_V2.this.m = Game.str("\uc54c\ub9bc \uae30\ub2a5\uc740 \ud0c0\uc774\ud2c0 <\uba54\ub274 \ubc84\ud2bc>\uc5d0\uc11c\n\uc5b8\uc81c\ub4e0\uc9c0 ON/OFF \uac00\ub2a5\ud569\ub2c8\ub2e4");
                                            } else {
                                                HeroGlobal_V2.this.t = Game.str("\uff0aNotification is ON now.\uff0a");
                                                HeroGlobal_V2.this.m = Game.str("Notification can be turned ON/OFF\nfrom \uff1cMenu Button\uff1e");
                                            }
                                            HeroGlobal_V2.this.mEVDayAlarm.setAllowPush(true);
                                            HeroGlobal_V2.this.util.createAlert(HeroGlobal_V2.this.t,
                                                    HeroGlobal_V2.this.m);
                                            HeroGlobal_V2.this.isRemindEVStage = true;
                                            HeroGlobal_V2.this.isCheckPlayModeEV = true;
                                        }

                                        @Override
                                        public void ACTION2() {
                                            if (Global.isLocation_Japan) {
                                                HeroGlobal_V2.this.m = Game.str("\u304a\u77e5\u3089\u305b\u6a5f\u80fd\u306f\n\u30bf\u30a4\u30c8\u30eb\u306e\uff1c\u30e1\u30cb\u30e5\u30fc\u30dc\u30bf\u30f3\uff1e\u3067\n\u3044\u3064\u3067\u3082\uff2f\uff2e/\uff2f\uff26\uff26\u3067\u304d\u307e\u3059");
                                            } else if (Global.isLocation_Korea) {
                                                HeroGlobal_V2.this.m = Game.str("\uc54c\ub9bc \uae30\ub2a5\uc740 \ud0c0\uc774\ud2c0 <\uba54\ub274 \ubc84\ud2bc>\uc5d0\uc11c\n\uc5b8\uc81c\ub4e0\uc9c0 ON/OFF \uac00\ub2a5\ud569\ub2c8\ub2e4");
                                            } else {
                                                HeroGlobal_V2.this.m = Game.str("Notification can be turned ON/OFF\nfrom \uff1cMenu Button\uff1e");
                                            }
                                            HeroGlobal_V2.this.util.createAlert(null, HeroGlobal_V2.this.m);
                                            HeroGlobal_V2.this.isRemindEVStage = true;
                                            HeroGlobal_V2.this.isCheckPlayModeEV = true;
                                        }
                                    });
                                }
                            });
                        } else if (terminalWeek != 0 && terminalWeek != 6 || terminalHour != EVStageHour) {
                            if (Global.isLocation_Japan) {
                                t = Game.str("\u30c1\u30e3\u30f3\u30b9\u671f\u9593\u7d42\u4e86");
                                m = Game.str("\u3042\u305d\u3093\u3067\u304f\u308c\u3066\u3042\u308a\u304c\u3068\u3046\uff01\n\u3010\u30a4\u30d9\u30f3\u30c8\u30bf\u30a4\u30e0\u3011\u306b\u305c\u3072\u30c1\u30e3\u30ec\u30f3\u30b8\u3057\u3066\u307f\u3066\u306d\u2606\n\n",
                                        nextEVStageTxt());

                            } else if (Global.isLocation_Korea) {
                                t = Game.str("\ucc2c\uc2a4 \uae30\uac04 \uc885\ub8cc");
                                m = Game.str("\ud50c\ub808\uc774 \ud574\uc918\uc11c \uace0\ub9c8\uc6cc\uc694!\n\u3010EVENT TIME\u3011\uc5d0 \uaf2d \ub3c4\uc804\ud574 \ubcf4\uc138\uc694\u2606\n\n",
                                        nextEVStageTxt());
                            } else {
                                t = Game.str("Chance time has ended.");
                                m = Game.str("Thank you for playing!\nLet's challenge\u3010EVENT TIME\u3011!\u2606\n\n",
                                        nextEVStageTxt());
                            }

                            util.createAlert(new Utility.CreateAlertClass(t, m, Game.str("OK"),
                                    null, null) {
                                @Override
                                public void ACTION1() {
                                    HeroGlobal_V2.this.isCheckPlayModeEV = true;
                                }
                            });
                        } else {
                            if (Global.isLocation_Japan) {
                                t = Game.str("\u30c1\u30e3\u30f3\u30b9\u671f\u9593\u7d42\u4e86");
                                m = Game.str("\u3042\u305d\u3093\u3067\u304f\u308c\u3066\u3042\u308a\u304c\u3068\u3046\uff01\n",
                                        "\u73fe\u5728\u3010\u30a4\u30d9\u30f3\u30c8\u30bf\u30a4\u30e0\u3011\u306a\u306e\u3067\u30a4\u30d9\u30f3\u30c8\u7d99\u7d9a\u4e2d\uff01\n\u305c\u3072\u30c1\u30e3\u30ec\u30f3\u30b8\u3057\u3066\u307f\u3066\u306d\u2606");
                            } else if (Global.isLocation_Korea) {
                                t = Game.str("\ucc2c\uc2a4 \uae30\uac04 \uc885\ub8cc");
                                m = Game.str("\ud50c\ub808\uc774 \ud574\uc918\uc11c \uace0\ub9c8\uc6cc\uc694!\n",
                                        "\ud604\uc7ac\u3010EVENT TIME\u3011\uc774\ub77c \uc774\ubca4\ud2b8 \uc9c4\ud589\uc911!\n\uaf2d \ub3c4\uc804\ud574 \ubcf4\uc138\uc694\u2606");
                            } else {
                                t = Game.str("Chance time has ended.");
                                m = Game.str("Thank you for playing!\n",
                                        "\u3010EVENT TIME\u3011Now! The event is going on!\nLet's challenge!\u2606");
                            }

                            util.createAlert(new Utility.CreateAlertClass(t, m, Game.str("OK"),
                                    null, null) {
                                @Override
                                public void ACTION1() {
                                    HeroGlobal_V2.this.isCheckPlayModeEV = true;
                                }
                            });
                        }
                    }
                }

                // イベント出現・終了
                if (!util.isAlertOpen() && !isAppearEVStageTrial && (terminalWeek == 0 || terminalWeek == 6)
                        && terminalHour == EVStageHour) {
                    isAppearEVStage = true;
                    if (isRemindEVStage) {
                        isRemindEVStage = false;
                        isStrobeEVStage = true;
                        isScrollEVStage = true;
                    }
                } else if (isAppearEVStage && !isAppearEVStageTrial) {
                    isAppearEVStage = false;
                    if (Global.isLocation_Japan) {
                        t = Game.str("\u30a4\u30d9\u30f3\u30c8\u30bf\u30a4\u30e0\u7d42\u4e86");
                        m = Game.str("\u30a4\u30d9\u30f3\u30c8\u30b9\u30c6\u30fc\u30b8\u304c\u7d42\u4e86\u3057\u307e\u3057\u305f\n",
                                nextEVStageTxt());
                    } else if (Global.isLocation_Korea) {
                        t = Game.str("\u3010EVENT TIME\u3011\uc885\ub8cc");
                        m = Game.str("\u3010EVENT STAGE\u3011\uac00 \uc885\ub8cc\ud588\uc2b5\ub2c8\ub2e4\n",
                                nextEVStageTxt());
                    } else {
                        t = Game.str("\u3010EVENT TIME\u3011has ended.");
                        m = Game.str("\u3010EVENT STAGE\u3011has ended.\n", nextEVStageTxt());
                    }
                    util.createAlert(t, m);
                }
            }

            // チャンスタイムチェック
            if (!util.isAlertOpen() && isCheckChanceTime) {
                if (mSundayAlarm.checkChanceTime()) {
                    if (!isContinueTempPlus) {
                        if (Global.isLocation_Japan) {
                            t = Game.str("\u2606\u30c1\u30e3\u30f3\u30b9\u30bf\u30a4\u30e0\u2606");
                            m = Game.str("\uff12\uff14\u6642\u9593\u9650\u5b9a\uff01\n\u3010\u30b3\u30f3\u30c6\u30a3\u30cb\u30e5\u30fc\u30cf\u30fc\u30c8\uff0b\uff11\u3011",
                                    chanceTimeTxt);
                        } else if (Global.isLocation_Korea) {
                            t = Game.str("\u2606CHANCE TIME\u2606");
                            m = Game.str("24 \uc2dc\uac04 \ud55c\uc815!\n\u3010CONTINUE HEART +1\u3011",
                                    chanceTimeTxt);
                        } else {
                            t = Game.str("\u2606CHANCE TIME\u2606");
                            m = Game.str("24-hour limit!\n\u3010CONTINUE HEART +1\u3011", chanceTimeTxt);
                        }
                        util.createAlert(t, m);
                        isContinueTempPlus = true;
                        sound.play(1108);
                    }
                } else {
                    if (isContinueTempPlus) {
                        if (Global.isLocation_Japan) {
                            t = Game.str("\u30c1\u30e3\u30f3\u30b9\u30bf\u30a4\u30e0\u7d42\u4e86\uff01");
                            m = Game.str("\u307e\u305f\u3042\u305d\u3093\u3067\u306d(\u00b4\u25bd`)\uff89");
                        } else if (Global.isLocation_Korea) {
                            t = Game.str("CHANCE TIME \uc885\ub8cc!");
                            m = Game.str("\ub610\ud55c \ub180\uc544\uc8fc\uc138\uc694(\u00b4\u25bd`)\uff89");
                        } else {
                            t = Game.str("\u3010CHANCE TIME\u3011has ended!");
                            m = Game.str("Thank you for playing(\u00b4\u25bd`)\uff89");
                        }
                        util.createAlert(t, m);
                        isContinueTempPlus = false;
                    }
                }

                isCheckChanceTime = false;
            }
        }

        // タイトルシーンのスクロール操作
        if (scene == 0 && shopFlag < 2) {
            if (isTouch) {
                if (isPossibleScroll && !isShopReturn) {
                    int touchXi = (int) touchX;
                    int touchYi = (int) prevTouchY;

                    int scrollF = 0;
                    // Edge taps act only on the first touch frame while the scroll is idle. The
                    // right 50 px band means next and the left band means previous. The vertical
                    // band is windowSizeY/2-39 ± 25, the same row as the arrows drawn below.
                    if (isFirstTouch && playModeScrollPow == 0) {
                        if (touchXi >= Global.screenMaxX - 50 && touchXi <= Global.screenMaxX
                                && touchYi >= Global.windowSizeY / 2 - 39 - 25
                                && touchYi <= Global.windowSizeY / 2 - 39 + 25) {
                            scrollF = 1;
                        }
                        if (touchXi >= Global.screenMinX && touchXi <= Global.screenMinX +
                                50 && touchYi >= Global.windowSizeY / 2 - 39 - 25
                                && touchYi <= Global.windowSizeY / 2 - 39 + 25) {
                            scrollF = -1;
                        }
                    }
                    // A swipe is a horizontal move of more than 10 px since the previous frame.
                    // The bottom 102 px (87+15) are excluded because they hold the buttons. A
                    // leftward move goes to the next mode.
                    if (touchYi >= 0 && touchYi < Global.windowSizeY - 87 - 15 && playModeScrollPow == 0) {
                        if (touchXi - prevTouchX < -10)
                            scrollF = 1;
                        if (touchXi - prevTouchX > 10)
                            scrollF = -1;
                    }

                    // Next is blocked when no further mode is unlocked, an unlock alert or trial
                    // is pending for the next mode, or an event page is showing. A wall ad is
                    // shown instead, never on first run and at most once per touch.
                    if (scrollF == 1) {
                        if (playMode >= hellFlag
                                && (playMode != 0 || (getHellAlertFlag == 0 && trialHell <= 0))
                                && (playMode != 1 || (getSHellAlertFlag == 0 && trialSHell <= 0))
                                && !isEVStage) {
                            if (adCtr.isShowWallAd() && !isHiScoreZero && isOpenFlickingPage) {
                                // isHiScoreZero … 初めて起動したときのみ、ウォールを表示しない
                                if (util.checkInternetConnection()) {
                                    adCtr.showWallAd();
                                    // 複数のウィンドウが開くのを制御する
                                    isOpenFlickingPage = false;
                                    // isOpenFlickingPage and isPossibleScroll are restored only
                                    // when the finger lifts, so one swipe opens at most one page.
                                    isPossibleScroll = false; // アラート中にタッチしたときのエラーを防ぐ
                                } else {
                                    util.createAlert_NetworkDisconnect();
                                }
                                sound.play(1100);

                            }
                        } else {
                            titleScrollNext(1);
                        }
                    }

                    if (scrollF == -1) {
                        // Previous scrolls from modes 1 and 2, or from mode 0 once events are
                        // released. Otherwise, when there is a high score, the swipe opens the
                        // website once per touch.
                        if (playMode == 1 || playMode == 2 || (playMode == 0 && isReleaseEVStage)) {
                            titleScrollPrev(1);
                        } else if (isEVStage || !isHiScoreZero) {
                            if (isOpenFlickingPage && !isHiScoreZero && !util.isAlertOpen()) {
                                if (util.checkInternetConnection()) {
                                    util.get_AKU_NO_SOSIKI_WebSite();
                                    isOpenFlickingPage = false;
                                } else {
                                    util.createAlert_NetworkDisconnect();
                                }
                                sound.play(1100);
                            }
                        }
                    }

                }
            } else {
                isShopReturn = false;
            }
            // A pending first-unlock intro pulls the title toward the new mode, one step per idle
            // frame, until the intro branch below shows its alert.
            if ((firstHellFlag == 1 && playMode != 1) || (firstSHellFlag == 1 && playMode != 2)) {
                if (playModeScrollCt == 0 && !util.isAlertOpen()) {
                    isSlowScroll = true;
                    titleScrollNext(0);
                    data_save();
                    game.hideNewAppIconWide();
                }
            } else if ((firstHellFlag != 1 && firstSHellFlag != 1) && (isScrollEVStage && !isEVStage)) {
                if (playModeScrollCt == 0 && !util.isAlertOpen()) {
                    isSlowScroll = true;
                    titleScrollPrev(0);
                    game.hideNewAppIconWide();
                }
            } else {
                if (isScrollEVStage && playModeScrollCt == 0 && !util.isAlertOpen()) {
                    // イベントステージ登場！というお知らせ
                    if (isAppearEVStageTrial) {
                        // お試しイベントステージ
                        if (Global.isLocation_Japan) {
                            util.createAlert(Game.str("\u2606\u30a4\u30d9\u30f3\u30c8\u30b9\u30c6\u30fc\u30b8\u767b\u5834\u2606"),
                                    null);
                        } else if (Global.isLocation_Korea) {
                            util.createAlert(Game.str("\u2606EVENT STAGE \ub4f1\uc7a5\u2606"), null);
                        } else {
                            util.createAlert(Game.str("\u2606EVENT STAGE available\u2606"), null);
                        }
                    } else {
                        if (Global.isLocation_Japan) {
                            t = Game.str("\u2606\u30a4\u30d9\u30f3\u30c8\u30b9\u30c6\u30fc\u30b8\u767b\u5834\u2606");
                            if (playModeEV == 0) {
                                m = Game.str("\u6bce\u9031\u571f\u65e5\u306e\u3010\u30a4\u30d9\u30f3\u30c8\u30bf\u30a4\u30e0\u3011\u306b\u904a\u3079\u308b\u3088\uff01");
                            } else {
                                m = Game.str("\u6bce\u9031\u571f\u65e5\u306e\u3010\u30a4\u30d9\u30f3\u30c8\u30bf\u30a4\u30e0\u3011\u306b\u904a\u3079\u308b\u3088\uff01\n\n\u4eca\u56de\u306f\uff1c",
                                        EVStageTxtList[playModeEV], "\uff1e\u3060\u3088\uff01");
                            }
                        } else if (Global.isLocation_Korea) {
                            t = Game.str("\u2606EVENT STAGE \ub4f1\uc7a5\u2606");
                            if (playModeEV == 0) {
                                m = Game.str("\ub9e4\uc8fc \ud1a0\uc694\uc77c\u3010EVENT TIME\u3011\uc5d0\uc11c \ud50c\ub808\uc774 \uac00\ub2a5\ud574\uc694\uff01");
                            } else {
                                m = Game.str("\ub9e4\uc8fc \ud1a0\uc694\uc77c\u3010EVENT TIME\u3011\uc5d0\uc11c \ud50c\ub808\uc774 \uac00\ub2a5\ud574\uc694!\n\n\uc774\ubc88\uc5d0\ub294\uff1c",
                                        EVStageTxtList[playModeEV], "\uff1e\uc5d0\uc694!");
                            }
                        } else {
                            t = Game.str("\u2606EVENT STAGE available\u2606");
                            if (playModeEV == 0) {
                                m = Game.str("You can play at\u3010EVENT TIME\u3011every weekend!");
                            } else {
                                m = Game.str("You can play at\u3010EVENT TIME\u3011every weekend!\n\nWe have\uff1c",
                                        EVStageTxtList[playModeEV], "\uff1enow!");
                            }
                        }
                        util.createAlert(t, m);
                        // Event stages use play modes from 3 upward, so event n is play mode n+3.
                        playMode = playModeEV + 3;
                        isEVStage = true;
                    }

                    sound.play(1108);
                    isScrollEVStage = false;
                    playModeScrollPow = 0;
                    isSlowScroll = false;
                }
            }
            // When idle the scroll snaps to the current page. Mode n sits at n screen widths, so
            // with a width of 480 mode 2 is at 960; event pages sit one width to the left.
            if (playModeScrollCt == 0) {
                if (isEVStage) {
                    playModeScrollX = -Global.orijinalScreenSizeX;
                } else {
                    playModeScrollX = playMode * Global.orijinalScreenSizeX;
                }

                playModeScrollPow = 0;

                // HELL/S-HELL出現のお知らせ
                if (!util.isAlertOpen()) {
                    if (Global.isLocation_Japan) {
                        m = Game.str("\u3042\u305d\u3079\u308b\u3088\u3046\u306b\u306a\u308a\u307e\u3057\u305f\uff01\n\uff08\u901a\u5e38\u30e2\u30fc\u30c9\u3078\u306f\u3001\u30bf\u30a4\u30c8\u30eb\u3092\u53f3\u30d5\u30ea\u30c3\u30af\uff01\uff09");
                    } else if (Global.isLocation_Korea) {
                        m = Game.str("\ucd9c\ud604\ud558\uc600\uc2b5\ub2c8\ub2e4!\n\uff08\ud3c9\uc0c1 \ubaa8\ub4dc\uc5d0\ub294, \ud0c0\uc774\ud2c0\uc744 \uc624\ub978\ucabd \ud074\ub9ad!\uff09");
                    } else {
                        m = Game.str("now available!\n\uff08Flick right to return NORMAL MODE\uff09");
                    }
                    // firstHellFlag and firstSHellFlag: 1 means an intro is pending, 2 means it
                    // was shown. The value 2 also drives the blinking mode button when drawing.
                    if (firstHellFlag == 1) {
                        if (playMode == 1) {
                            firstHellFlag = 2;
                            util.createAlert(Game.str("\u3010", global.local.rankingTitle[0][1], "\u3011"), m);
                            sound.play(1108);
                        } else {
                            if (playMode > 1)
                                titleScrollPrev(0);
                            else
                                titleScrollNext(0);
                        }
                    }
                    if (firstSHellFlag == 1) {
                        if (playMode == 2) {
                            firstSHellFlag = 2;
                            util.createAlert(Game.str("\u3010", global.local.rankingTitle[0][2], "\u3011"), m);
                            sound.play(1108);
                        } else {
                            if (playMode < 2)
                                titleScrollNext(0);
                        }
                    }

                }

            }
            // 広告バナー処理
            if (playModeScrollCt > 3) {
                adMenuBannerOffsetX += (float) (adMenuBannerMoveDir * 90 * (7 - playModeScrollCt + 1));
            } else {
                if (adMenuBannerMoveDir != 0) {
                    // When the scroll nears its end, the banner for the new mode becomes active.
                    // Event modes (above 3) share banner 3. The banner then jumps to the opposite
                    // side and eases back in.
                    adMenuBannerActiveID = playMode;
                    if (playMode > 3) {
                        adMenuBannerActiveID = 3;
                    }
                    adMenuBannerOffsetX = adMenuBannerMoveDir * -1 * 1000;
                    adMenuBannerOffsetX2 = adMenuBannerMoveDir * -1 * 35;
                    adMenuBannerMoveDir = 0;
                }
            }
        }

        // banner position
        if (playModeScrollCt == 0) {
            // The offsets decay geometrically. With factor 0.64, -1000 becomes -640 and then -410;
            // with 0.87 the 35 px nudge settles more slowly.
            playModeScrollOffsetX *= 0.8f;
        }
        adMenuBannerOffsetX *= 0.64f;
        adMenuBannerOffsetX2 *= 0.87f;

        for (int i = 0; i < addAdMenuBannerNum; i++) {
            float tmpf = 0;
            // Inactive banners are pushed 200 px down, below the visible area.
            if (i != adMenuBannerActiveID)
                tmpf = 200;

            adCtr.setBannerPos(i, Global.windowSizeX / 2 + Global.gapRetina4X - 160 + adMenuBannerOffsetX
                    + adMenuBannerOffsetX2, Global.screenMaxY - 50 + Global.gapRetina4Y + tmpf + adMenuBannerOffsetY);
        }

        // ショップ
        if (shopFlag >= 2) {
            // 価格情報の読み込み待ち
            if (shopFlag == 2) {
                // Price data is ready when either the numeric price is not -1 or the price text is
                // non-empty. Connection errors, lost network or mainTimer reaching 600 end the
                // wait with the network error.
                loadShopPrice = store.purchaseData.get(store.productName[shopSelect]).price;
                String loadShopPriceS = store.purchaseData.get(store.productName[shopSelect]).priceS;
                if (store.isConectError) {
                    store.isConectError = false;
                    shopNetWorkError();
                } else if (util.checkInternetConnection()) {
                    if (loadShopPrice != -1 || loadShopPriceS.length() != 0) {
                        graphicTimer = 0;
                        util.indicatorViewDismiss(indicatorID);
                        indicatorID = -1;
                        create_shop();
                        shopFlag = 3;
                    }
                    if (mainTimer >= 600) {
                        shopNetWorkError();
                    }
                } else {
                    shopNetWorkError();
                }
            }
            if (shopFlag == 3 || shopFlag == 4) {
                isSoldOut = false;
                // A product counts as sold out only when its shop slot is not -1 and the store
                // marks it purchased. shopEffectTimer cycles 0..69.
                if (shopSell[shopSelect] != -1 && store.isProductPurchase[shopSell[shopSelect]]) {
                    isSoldOut = true;
                }
                shopEffectTimer++;
                if (shopEffectTimer == 70) {
                    shopEffectTimer = 0;
                }
            }
            if (isTouch || autoScrollProductNo != -1) {
                if (isFirstTouch) {
                    int touchXi = (int) touchX;
                    int touchYi = (int) touchY;
                    // ショップを閉じる
                    if (touchXi >= Global.screenMaxX - 40 && touchXi <= Global.screenMaxX
                            && touchYi >= Global.screenMinY && touchYi <= Global.screenMinY + 40
                            && autoScrollProductNo == -1) {
                        loadTitleTexture();
                        shopFlag = 1;
                        isShopReturn = true;
                        graphicTimer = 0;
                        util.indicatorViewDismiss(indicatorID);
                        indicatorID = -1;
                        PRTimer = 0;
                        mainTimer = 0;
                        playModeScrollPow = 0;
                        isRankCardShow = true;
                        isCheckChanceTime = true;
                        for (int i = 0; i < store.productNum; i++) {
                            store.productIsNew[i] = false;
                        }
                        sound.play(1100);
                        game.showNewAppIconWide();
                        adCtr.setAdStop(false);
                    }
                    // 購入ボタン
                    if (shopFlag == 3 && shopScrollCourse == 0 && store.productIsUse[shopSell[shopSelect]]
                            && autoScrollProductNo == -1 && !isSoldOut
                            && touchXi >= Global.windowSizeX / 2 - rectS[0][8][2] / 2 / 2
                            && touchXi <= Global.windowSizeX / 2 + rectS[0][8][2] / 2 / 2
                            && touchYi >= rectS[0][8][3] / 2 / 2 + 250 - 25 + shopPortrait3 + Global.gapRetina4Y
                            && touchYi <= rectS[0][8][3] / 2 / 2 + 250 + 25 + shopPortrait3 + Global.gapRetina4Y) {
                        // Free products are granted locally from the alert without the store. Paid
                        // products go to the store only with a network connection, and buyGoodsNum
                        // records which slot was bought.
                        if (store.productIsFree[shopSell[shopSelect]]) {
                            if (Global.isLocation_Japan) {
                                m = Game.str("\u30d0\u30fc\u30b8\u30e7\u30f3\u30a2\u30c3\u30d7\u671f\u9593\u9650\u5b9a\uff01\n",
                                        shopTxt[1], " \u21d2 \u3010\u7121\u6599\u3011");
                                b1 = Game.str("\u30b2\u30c3\u30c8\u3059\u308b\uff01");
                                b2 = Game.str("\u30ad\u30e3\u30f3\u30bb\u30eb");
                            } else if (Global.isLocation_Korea) {
                                m = Game.str("\ubc84\uc83c \uc5c5 \uae30\uac04 \ud55c\uc815!\n", shopTxt[1],
                                        " \u21d2 \u3010\ubb34\ub8cc\u3011");
                                b1 = Game.str("GET \ud55c\ub2e4!");
                                b2 = Game.str("\ucde8\uc18c");
                            } else {
                                m = Game.str("Version up Memorial!! Limited Free!!\n", shopTxt[1],
                                        " \u21d2 \u3010Free\u3011");
                                b1 = Game.str("GET");
                                b2 = Game.str("CANCEL");
                            }
                            util.createAlert(new Utility.CreateAlertClass(shopTxtSP[shopSell[shopSelect]][0], m,
                                    b1, b2, null) {
                                @Override
                                public void ACTION1() {
                                    HeroGlobal_V2.this.store.isProductPurchase[HeroGlobal_V2.this.shopSell[HeroGlobal_V2.this.shopSelect]] = true;
                                    HeroGlobal_V2.this.purchase_product(HeroGlobal_V2.this.shopSell[HeroGlobal_V2.this.shopSelect]);
                                    HeroGlobal_V2.this.store.productIsNew[HeroGlobal_V2.this.shopSell[HeroGlobal_V2.this.shopSelect]] = false;
                                    HeroGlobal_V2.this.sound.play(1107);
                                }
                            });
                        } else if (util.checkInternetConnection()) {
                            store.startPurchase(store.purchaseData.get(store.productName[shopSell[shopSelect]]).androidID);
                            buyGoodsNum = shopSell[shopSelect];
                        } else {
                            shopNetWorkError();
                        }
                        isPossibleScroll = false;
                        sound.play(1100);
                    }
                    // リストア
                    if (!global.local.isSP && touchXi >= Global.screenMinX
                            && touchXi < Global.screenMinX + rectS[0][29][2] / 2 + 15 && touchYi >= Global.screenMinY
                            && touchYi < Global.screenMinY + rectS[0][29][3] / 2 + 15) {
                        if (util.checkInternetConnection()) {
                            String title;
                            String mes;
                            if (Global.isLocation_Japan) {
                                title = Game.str("\u30ea\u30b9\u30c8\u30a2");
                                mes = Game.str("\u8cfc\u5165\u60c5\u5831\u3092\u5fa9\u5143\u3057\u307e\u3059\u304b\uff1f");
                            } else if (Global.isLocation_Korea) {
                                title = Game.str("\ub9ac\uc2a4\ud1a0\uc5b4");
                                mes = Game.str("\uad6c\uc785 \uc815\ubcf4\ub97c \ubcf5\uc6d0\ud569\ub2c8\uae4c?");
                            } else {
                                title = Game.str("RESTORE");
                                mes = Game.str("Do you want to RESTORE?");
                            }
                            util.createAlert(new Utility.CreateAlertClass(title, mes, Game.str("OK"), Game.str("NO"),
                                    null) {
                                @Override
                                public void ACTION1() {
                                    if (HeroGlobal_V2.this.util.checkInternetConnection()) {
                                        HeroGlobal_V2.this.isRestoreScene = true;
                                    } else {
                                        HeroGlobal_V2.this.shopNetWorkError();
                                    }
                                }
                            });
                        } else {
                            shopNetWorkError();
                        }
                        sound.play(1100);
                        isShopButtonTouch = false;
                    }
                }
                // 商品のスクロール
                if (shopFlag == 3 && shopScrollCourse == 0 && isPossibleScroll
                        && (autoScrollProductNo != -1 || isShopButtonTouch && touchFlame >= 2)) {
                    int touchXi = (int) touchX;
                    int prevTouchXi = (int) prevTouchX;
                    // An auto scroll fakes a 10 px leftward move so it always steps to the next
                    // product. It stops once the target product is selected.
                    if (autoScrollProductNo != -1) {
                        touchXi = -10;
                        prevTouchXi = 0;
                    }
                    if (Math.abs(touchXi - prevTouchXi) >= 10) {
                        if (touchXi < prevTouchXi && shopSelect < shopCount - 1) {
                            shopScrollCourse = -1;
                            shopTxtAlpha = 0;
                            shopSelectPrev = shopSell[shopSelect];
                            shopSelect++;
                            shopFlag = 4;
                            PRTimer = 0;
                            shopEffectTimer = 40;
                            if (autoScrollProductNo == -1) {
                                sound.play(1100);
                            }
                            if (autoScrollProductNo == shopSell[shopSelect]) {
                                autoScrollProductNo = -1;
                            }
                        }
                        if (touchXi > prevTouchXi && shopSelect > 0) {
                            shopScrollCourse = 1;
                            shopTxtAlpha = 0;
                            shopSelectPrev = shopSell[shopSelect];
                            shopSelect--;
                            shopFlag = 4;
                            PRTimer = 0;
                            shopEffectTimer = 40;
                            sound.play(1100);
                        }
                    }
                }
                isFirstTouch = false;
            }
            // The scroll stops at -shopSelect*nextGoodsDistance. With a distance of 300 and
            // product 2 that is -600; passing 0 also stops it at the left end.
            shopScrollX += shopScrollPow * shopScrollCourse;
            if ((shopScrollCourse < 0
                    && Math.abs(shopScrollX) >= Math.abs(shopSelect * nextGoodsDistance * shopScrollCourse)
                    || shopScrollCourse > 0
                    && Math.abs(shopScrollX) <= Math.abs(shopSelect * nextGoodsDistance * shopScrollCourse)
                    || shopScrollX >= 0) && shopFlag == 4) {
                shopScrollX = -shopSelect * nextGoodsDistance;
                shopScrollCourse = 0;
                shopFlag = 3;
            }
            if (shopScrollCourse == 0 && shopTxtAlpha < 1) {
                shopTxtAlpha += 0.1f;
            }
            // 背景タイルの移動
            shopTileX -= 1;
            shopTileY += 1;
            // The tiles drift 1 px per frame diagonally. They reset after 120 px, two 60 px tiles,
            // so the checker colours line up across the jump.
            if (shopTileX == Global.screenMinX - 120) {
                shopTileX = Global.screenMinX;
                shopTileY = Global.screenMinY - 120;
            }
        }

        // Start and shop buttons are read on the title and score scenes. mainTimer > 5 ignores
        // touches carried over from the previous scene, and the cut-in ad timer must have run out.
        if ((scene == 0 || scene == 3) && shopFlag < 2 && mainTimer > 5 &&
                (isTouch && isFirstTouch || isTap && isFirstTap) && !isContinueFadeFlag) {
            if (playModeScrollCt == 0 && cutinAdAppearTimer == 0 && !util.isAlertOpen()) {
                int touchXi = (int) touchX;
                int touchYi = (int) touchY;

                // Before any product is flagged, the whole bottom strip is the start button.
                // Afterwards the left half starts and the right half opens the shop.
                if (!isTap && shopFlag == 0 && scene == 0) {
                    // 開始
                    if (touchXi >= Global.screenMinX && touchXi <= Global.screenMaxX
                            && touchYi >= Global.screenMaxY - 87 - 15 && touchYi <= Global.screenMaxY - 50
                            && isViewButton) {
                        if (scene == 0) {
                            start_init();
                        } else {
                            scene_title();
                        }
                        isFirstTouch = false;
                    }
                } else if (!isTap) {
                    // 開始
                    if (touchXi >= Global.screenMinX && touchXi < Global.windowSizeX / 2
                            && touchYi >= Global.screenMaxY - 87 - 15 && touchYi <= Global.screenMaxY -
                                    50
                            && isViewButton) {
                        if (scene == 0) {
                            if (isEVStage) {
                                if (isAppearEVStageTrial) {
                                    if (Global.isLocation_Japan) {
                                        t = Game.str("\u2606\u30a4\u30d9\u30f3\u30c8\u30b9\u30c6\u30fc\u30b8\u2606");
                                        m = Game.str("\u30ae\u30df\u30c3\u30af\u3044\u3063\u3071\u3044\u306e\u30b2\u30ea\u30e9\u30a4\u30d9\u30f3\u30c8\uff01\n\u6bce\u9031\u571f\u65e5\u306e\u3010\u30a4\u30d9\u30f3\u30c8\u30bf\u30a4\u30e0\u3011\u306b\u904a\u3079\u308b\u3088\uff01\n\n\uff0a\u4eca\u306a\u3089\u30c1\u30e3\u30f3\u30b9\u671f\u9593\u4e2d\uff0a\n\u307e\u305a\u306f\u3042\u305d\u3093\u3067\u307f\u3088\u3046\uff01\n\uff08\u901a\u5e38\u30e2\u30fc\u30c9\u3078\u306f\u3001\u30bf\u30a4\u30c8\u30eb\u3092\u5de6\u30d5\u30ea\u30c3\u30af\uff01\uff09");
                                        b1 = Game.str("\u30b9\u30bf\u30fc\u30c8");
                                        b2 = Game.str("\u30ad\u30e3\u30f3\u30bb\u30eb");
                                    } else if (Global.isLocation_Korea) {
                                        t = Game.str("\u2606EVENT STAGE\u2606");
                                        m = Game.str("\uc0c8\ub85c\uc6b4 \ud6a8\uacfc\uac00 \ud48d\uc131\ud574\uc694!\n\ub9e4\uc8fc \ud1a0\uc694\uc77c\u3010EVENT TIME\u3011\uc5d0\uc11c \ud50c\ub808\uc774 \uac00\ub2a5\ud574\uc694!\n\n\uff0a\uc9c0\uae08\uc740 \ucc2c\uc2a4 \uae30\uac04\uc911\uff0a\n\uc6b0\uc120\uc740 \ud50c\ub808\uc774 \ud574\ubcf4\uc790!\n\uff08\ud3c9\uc0c1 \ubaa8\ub4dc\uc5d0\ub294, \ud0c0\uc774\ud2c0\uc744 \uc67c\ucabd \ud074\ub9ad!\uff09");
                                        b1 = Game.str("\uc2dc\uc791");
                                        b2 = Game.str("\ucde8\uc18c");
                                    } else {
                                        t = Game.str("\u2606EVENT STAGE\u2606");
                                        m = Game.str("New gimmick included in the limited mode!\nYou can play at\u3010EVENT TIME\u3011every weekend!\n\n\uff0aChance time now! Let's play\u266a\n\n\uff08Flick left to return NORMAL MODE\uff09");
                                        b1 = Game.str("START");
                                        b2 = Game.str("CANCEL");
                                    }
                                    util.createAlert(new Utility.CreateAlertClass(t, m, b1, b2, null) {
                                        @Override
                                        public void ACTION1() {
                                            HeroGlobal_V2.this.start_init();
                                        }
                                    });

                                    sound.play(game.okSENo);
                                } else {
                                    if (isAppearEVStage) {
                                        // スタートする
                                        start_init();
                                    } else {
                                        // イベント情報があることを案内しとく
                                        if (Global.isLocation_Japan) {
                                            t = Game.str("\u2606\u30a4\u30d9\u30f3\u30c8\u30b9\u30c6\u30fc\u30b8\u2606");
                                            m = Game.str("\u30ae\u30df\u30c3\u30af\u3044\u3063\u3071\u3044\u306e\u30b2\u30ea\u30e9\u30a4\u30d9\u30f3\u30c8\uff01\n\u6bce\u9031\u571f\u65e5\u306e\u3010\u30a4\u30d9\u30f3\u30c8\u30bf\u30a4\u30e0\u3011\u306b\u904a\u3079\u308b\u3088\uff01\n\n",
                                                    nextEVStageTxt());
                                            b1 = Game.str("\u304a\u77e5\u3089\u305b\u3059\u308b");
                                            b2 = Game.str("\u3068\u3058\u308b");
                                        } else if (Global.isLocation_Korea) {
                                            t = Game.str("\u2606EVENT STAGE\u2606");
                                            m = Game.str("\uc0c8\ub85c\uc6b4 \ud6a8\uacfc\uac00 \ud48d\uc131\ud574\uc694!\n\ub9e4\uc8fc \ud1a0\uc694\uc77c\u3010EVENT TIME\u3011\uc5d0\uc11c \ud50c\ub808\uc774 \uac00\ub2a5\ud574\uc694!\n\n",
                                                    nextEVStageTxt());
                                            b1 = Game.str("\uc54c\ub9b0\ub2e4");
                                            b2 = Game.str("\ub2eb\uae30");
                                        } else {
                                            t = Game.str("\u2606EVENT STAGE\u2606");
                                            m = Game.str("New gimmick included in the limited mode!\nYou can play at\u3010EVENT TIME\u3011every weekend!\n\n",
                                                    nextEVStageTxt());
                                            b1 = Game.str("NOTIFY");
                                            b2 = Game.str("CLOSE");
                                        }

                                        // イベントをお知らせする
                                        if (!mEVDayAlarm.getAllowPush()) {
                                            util.createAlert(new Utility.CreateAlertClass(t, m, b1, b2, null) {
                                                @Override
                                                public void ACTION1() {
                                                    HeroGlobal_V2.this.mEVDayAlarm.setAllowPush(true);
                                                    if (Global.isLocation_Japan) {
                                                        HeroGlobal_V2.this.t = Game.str("\uff0a\u304a\u77e5\u3089\u305b\u6a5f\u80fd\u304c\uff2f\uff2e\u306b\u306a\u308a\u307e\u3057\u305f\uff0a");
                                                        HeroGlobal_V2.this.m = Game.str("\u304a\u77e5\u3089\u305b\u6a5f\u80fd\u306f\n\u30bf\u30a4\u30c8\u30eb\u306e\uff1c\u30e1\u30cb\u30e5\u30fc\u30dc\u30bf\u30f3\uff1e\u3067\n\u3044\u3064\u3067\u3082\uff2f\uff2e/\uff2f\uff26\uff26\u3067\u304d\u307e\u3059");
                                                    } else if (Global.isLocation_Korea) {
                                                        HeroGlobal_V2.this.t = Game.str("\uff0a\uc54c\ub9bc \uae30\ub2a5\uc774 ON \ub418\uc5c8\uc2b5\ub2c8\ub2e4\uff0a");
                                                        HeroGlobal_V2.this.m = Game.str("\uc54c\ub9bc \uae30\ub2a5\uc740 \ud0c0\uc774\ud2c0 <\uba54\ub274 \ubc84\ud2bc>\uc5d0\uc11c\n\uc5b8\uc81c\ub4e0\uc9c0 ON/OFF \uac00\ub2a5\ud569\ub2c8\ub2e4");
                                                    } else {
                                                        HeroGlobal_V2.this.t = Game.str("\uff0aNotification is ON now.\uff0a");
                                                        HeroGlobal_V2.this.m = Game.str("Notification can be turned ON/OFF\nfrom \uff1cMenu Button\uff1e");
                                                    }
                                                    HeroGlobal_V2.this.util.createAlert(HeroGlobal_V2.this.t,
                                                            HeroGlobal_V2.this.m);

                                                }
                                            });
                                        } else
                                            util.createAlert(t, m);
                                        sound.play(game.okSENo);
                                    }
                                }
                            } else {
                                // スタートする
                                start_init();
                            }

                        } else {
                            scene_title();
                        }
                        isFirstTouch = false;
                    }

                    // ショップボタン
                    else if (touchXi >= Global.windowSizeX / 2 && touchXi <= Global.screenMaxX
                            && touchYi >= Global.screenMaxY - 87 - 15 && touchYi <= Global.screenMaxY -
                                    50
                            && isViewButton) {
                        // On the score scene the right button shows a wall ad unless the shop is
                        // allowed there.
                        if (scene == 3 && !isUseShopInScoreScene) {
                            if (util.checkInternetConnection()) {
                                global.adCtr.showWallAd();
                            } else
                                util.createAlert_NetworkDisconnect();
                        } else {
                            gotoShop();
                        }
                        isFirstTouch = false;
                        sound.play(1100);

                    }

                    // お墓
                    else if (touchXi >= deadX - 25 && touchXi <= deadX + 25
                            && touchYi >= deadY - 50 && touchYi <= deadY + 10) {
                        if (graveBoyonTimer == Game.arrayLength(graveBoyon) - 1) {
                            ghostAnimeNum = 4;
                        }
                        // Stay times are 15, 30, 45 or 60 frames.
                        ghostStayTime = (util.random(4) + 1) * 15;

                    }
                }

                // ランキング・SNSボタン処理
                if (isTap && playModeScrollPow == 0 && HiScorePosX == 0 &&
                        shopFlag < 2) {
                    // 縦位置 Landscape or Portrait
                    int rectValH = 180;
                    if (global.isLandScape) {
                        rectValH = 180;
                    } else {
                        rectValH = 313;
                    }
                    if (scene == 3) {
                        // リザルトシーンでスコアが0 もしくはハイスコアでない場合画面外に出す
                        if (score == 0 || !HiScoreFlag) {
                            rectValH = (int) -Global.windowSizeY;
                        }
                    }
                    // In landscape the column is i. In portrait the settings button moves to the
                    // top-right corner, so SNS columns shift left by one. Column x is
                    // screenMaxX-29-col*53.
                    for (int i = 0; i < 4; i++) {
                        // 設定
                        if (global.isPortrait && i == 0) {
                            if (touchXi >= Global.screenMaxX - 50 && touchYi <= Global.screenMinY + 50) {
                                if (scene == 0) {
                                    createSettingAlert();
                                    break;
                                }
                            }
                        } else {
                            int rectValW;
                            if (global.isLandScape) {
                                rectValW = i;
                            } else {
                                rectValW = i - 1;
                            }

                            if (touchXi >= Global.screenMaxX - 29 - rectValW * 53 - 10
                                    && touchXi <= Global.screenMaxX - 29 - rectValW * 53 +
                                            rectG[0][27][2] / 2
                                            + 10
                                    && touchYi >= rectValH - 10 -
                                            10 +
                                            Global.gapRetina4Y
                                    && touchYi <= rectG[0][27 + i][3] /
                                            2 +
                                            rectValH +
                                            10 +
                                            Global.gapRetina4Y) {

                                if (util.checkInternetConnection()) {
                                    isPossibleScroll = false; // アラート中にタッチしたときのエラーを防ぐ
                                    // SNS buttons are skipped while mode 0 has no high score. The
                                    // drawing code hides them under the same rule.
                                    if (i >= 1 && HiScore1 == 0) {
                                        continue;
                                    }
                                    if (i == 0) {
                                        createSettingAlert();
                                        break;
                                    } else if (i == 1) {
                                        game.setTwitterText(playMode);
                                        game.addTwitter();
                                        sound.play(1100);
                                        break;
                                    } else if (i == 2) {
                                        game.setTwitterText(playMode);
                                        game.addFaceBook();
                                        sound.play(1100);
                                        break;
                                    } else if (i == 3 && game.isLineInstall) {
                                        game.addLineText(Game.str(""));
                                        game.sound.play(1100);
                                        Trace.trace("line");
                                    }
                                } else {
                                    util.createAlert_NetworkDisconnect();
                                }
                                isFirstTouch = false;
                            }
                        }
                    }

                    // 共通
                    float offsetY = 0;
                    if (global.isLandScape)
                        offsetY = -75;
                    // ランキング
                    if (touchXi >= Global.screenMaxX - 67 - 10
                            && touchXi <= Global.screenMaxX - 67 + rectG[0][25][2] / 2 + 10
                            && touchYi >= rectValH - 53 - 10 + Global.gapRetina4Y + offsetY
                            && touchYi <= rectValH - 53 + rectG[0][25][3] /
                                    2 + 10 +
                                    Global.gapRetina4Y +
                                    offsetY) {
                        // Ranking opens only for a mode with a nonzero high score. An event
                        // ranking also needs the event or its trial to be showing.
                        boolean isCheck = true;

                        if (isEVStage) {
                            if (modeDataEV.HiScore[playModeEV] == 0) {
                                isCheck = false;
                            } else if (!isAppearEVStage && !isAppearEVStageTrial) {
                                isCheck = false;
                            }
                        } else if ((playMode == 0 && HiScore1 == 0) || (playMode == 1 && HiScore2 == 0)
                                || (playMode == 2 && HiScore3 == 0)) {
                            isCheck = false;
                        }
                        if (isCheck) {
                            openRanking(playMode);
                            isRankCardZoom = false;
                            if (isEVStage) {
                                isAppealRankingEV = false;
                            } else {
                                isAppealRanking[playMode] = false;
                            }
                            sound.play(1100);
                            if (util.checkInternetConnection()) {
                                adMenuBannerOffsetY = 150;
                            }
                        }
                    }
                }
            }
        }

        game.main_ope();

        // デッド時処理
        if (scene == 1) {
            // playTime counts frames of play. It is later divided by FPS (or 30 for events) to get
            // seconds.
            playTime++;
            if (deadFlag > 0) {
                PRTimer = 0;
                mainTimer = 0;
                addCheckScore();
                if (deadFlag == 1) {
                    // 死んだ時
                    scene = 2;
                    // Each score-scene sound's current volume is captured at death. The
                    // score-scene ducking later scales from these values, indexed from sound 1000
                    // upward.
                    for (int i = 0; i < SoundNumOfSCORESCENE; i++) {
                        volumeWhenDead[i] = (int) sound.getVolume(i + 1000);
                    }
                } else {
                    // スコアへいく
                    scene = 3;
                    gameOverCount++;
                    PRkind = util.random(3);
                    PRColorKind = util.random(Game.arrayLength(PRColorList));
                    if (HiScoreFlag) {
                        isRankCardShow = true;
                    }

                }

                if (prevHiScore != 0) {
                    prevHiScore = HiScore1;
                }

                // Totals and high scores change only when checkHiscoreAndSave returns true. The
                // totals are capped just under Integer.MAX_VALUE.
                if (game.checkScore.checkHiscoreAndSave(score, playMode)) {
                    // Totalスコア
                    if (playMode == 0)
                        totalScore1 += score;
                    if (playMode == 1)
                        totalScore2 += score;
                    if (playMode == 2)
                        totalScore3 += score;
                    // 上限チェック
                    if (totalScore1 > 2140000000)
                        totalScore1 = 2140000000;
                    if (totalScore2 > 2140000000)
                        totalScore2 = 2140000000;
                    if (totalScore3 > 2140000000)
                        totalScore3 = 2140000000;

                    if (playMode == 0 && HiScore1 < score) {
                        // One tracker event is sent per thousand crossed. A high score of 2500 and
                        // a score of 4200 sends "3000" and "4000".
                        for (int i = HiScore1 / 1000; i < score / 1000; i++) {
                            game.setTracker(Game.str("score"), Game.str("NORMAL"),
                                    Game.str(i + 1, "000"));
                        }
                        HiScore1 = score;
                        playTimeNormal = playTime / global.local.FPS;
                        HiScoreFlag = true;
                        game.userDataPostServer(Game.str("score1"), Game.str(HiScore1),
                                Game.str("pt1"), Game.str(playTimeNormal), Game.str("pc1"),
                                Game.str(playCountNormal), null);
                    }
                    if (playMode == 1 && HiScore2 < score) {
                        for (int i = HiScore2 / 1000; i < score / 1000; i++) {
                            game.setTracker(Game.str("score"), Game.str("HELL"),
                                    Game.str(i + 1, "000"));
                        }
                        HiScore2 = score;
                        playTimeHell = playTime / global.local.FPS;
                        HiScoreFlag = true;
                        game.userDataPostServer(Game.str("score2"), Game.str(HiScore2),
                                Game.str("pt2"), Game.str(playTimeHell), Game.str("pc2"),
                                Game.str(playCountHell), null);
                    }
                    if (playMode == 2 && HiScore3 < score) {
                        for (int i = HiScore3 / 1000; i < score / 1000; i++) {
                            game.setTracker(Game.str("score"), Game.str("S.HELL"),
                                    Game.str(i + 1, "000"));
                        }
                        HiScore3 = score;
                        playTimeSHell = playTime / global.local.FPS;
                        HiScoreFlag = true;
                        game.userDataPostServer(Game.str("score3"), Game.str(HiScore3),
                                Game.str("pt3"), Game.str(playTimeSHell), Game.str("pc3"),
                                Game.str(playCountSHell), null);
                    }
                    if (isEVStage && modeDataEV.HiScore[playModeEV] < score) {
                        for (int i = modeDataEV.HiScore[playModeEV] / 1000; i < score / 1000; i++) {
                            game.setTracker(Game.str("score"),
                                    Game.str("EVENT", playModeEV + 1),
                                    Game.str(i + 1, "000"));
                        }
                        modeDataEV.HiScore[playModeEV] = score;
                        modeDataEV.playTime[playModeEV] = playTime / 30;
                        game.userDataPostServer(Game.str("score", playMode + 1), Game
                                .str(modeDataEV.HiScore[playModeEV]), Game.str("pt", playMode + 1),
                                Game.str(modeDataEV.playTime[playModeEV]),
                                Game.str("pc", playMode + 1),
                                Game.str(modeDataEV.playCt[playModeEV]), null);
                        HiScoreFlag = true;
                        isAppealRankingEV = true;

                        // Totalスコア
                        modeDataEV.totalScore[playModeEV] += score;
                        // 上限チェック
                        if (modeDataEV.totalScore[playModeEV] > 2000000000)
                            modeDataEV.totalScore[playModeEV] = 2000000000;
                    }

                }

                // The appeal flag makes the ranking button pulse when a new high score was set.
                if (isEVStage) {
                    isAppealRankingEV = HiScoreFlag;
                } else {
                    isAppealRanking[playMode] = HiScoreFlag;
                }

                data_save();
                save_modeEV();

                if (deadFlag == 1) {
                    // 消える演出の準備
                    // Explose
                    for (int i = 0; i < Game.arrayLength(explose); i++) {
                        explose[i][0] = 255;
                        explose[i][1] = deadX;
                        // Every explosion row starts fully opaque at the death point. Row 2 starts
                        // transparent because it only fades in later with row 1.
                        explose[i][2] = deadY;
                    }
                    explose[2][0] = 0;

                    // The half width of heart frame 39 is the base heart size. heartData is an int
                    // table, so heartData[i][1]/100 is integer division: 150 gives 1 and anything
                    // under 100 gives 0.
                    float tmpf = rectG[6][39][2] / 2;

                    // Heart
                    for (int i = 0; i < Game.arrayLength(heart); i++) {
                        heart[i][0] = 255; // Alpha
                        // The targets are offsets from the death point. heartData values are
                        // halved with integer division, so odd values lose their half pixel.
                        heart[i][1] = deadX + heartData[i][2] / 2; // MoveX
                        heart[i][2] = deadY + heartData[i][3] / 2; // MoveY
                        heart[i][3] = deadX + heartData[i][4] / 2; // DeadX
                        heart[i][4] = deadY + heartData[i][5] / 2; // DeadY
                        heart[i][5] = (heartData[i][1] / 100) * tmpf; // width
                        // 表示するフレーム番号
                        if (i < 6) {
                            heart[i][6] = 0;
                        } else {
                            heart[i][6] = 1;
                        }
                    }
                    sound.play(1102);
                    // With no continues left, every sound except the death sound is stopped and
                    // the BGM flag is cleared so music can be restarted later.
                    if (continueNum == 0) {
                        sound.stopALLWithoutNum(1102);
                        isPlayingBGM = false;
                    }
                }
            }
        }

        quakeY = 0;
        quakeX = 0;
        g.setOrigin(0, 0);

        // Death animation timeline in frames of mainTimer. Frames 10..20 blink the character.
        // Frame 21..22 is the black flash. At exploseTime (23) the burst starts and the character
        // is hidden. Frame 24 plays the sound and starts volume ducking. From frame 51 the rings
        // fade in and out. Frame 123 switches to the score scene.
        if (scene == 2) { // 死んだ時

            // ぴかぴか
            if (mainTimer >= 10 && mainTimer <= 20) {
                if (mainTimer % 2 == 0) {
                    isChaVisible = false;
                } else {
                    isChaVisible = true;
                }
            }

            // Explose
            exploseTime = 23;
            // The burst alpha drops 7.5 per frame from frame 26, so 255 reaches 0 after 34 frames
            // (frame 60). The draw code skips the burst once it hits 0.
            if (mainTimer >= exploseTime + 3) {
                explose[0][0] -= 7.5f;
                if (explose[0][0] < 0)
                    explose[0][0] = 0;
            }
            float tmpf = mainTimer;
            // The first ring snaps from 2.5 to 1.5 to 1 times its base width over three frames,
            // then hides at exploseTime+3 until the fade-in below.
            if (mainTimer == exploseTime) {
                explose[1][3] = rectG[2][0][2] * 2.5f;
            }
            if (mainTimer == exploseTime + 1) {
                explose[1][3] = rectG[2][0][2] * 1.5f;
            }
            if (mainTimer == exploseTime + 2) {
                explose[1][3] = rectG[2][0][2];
            }
            if (mainTimer == exploseTime + 3) {
                explose[1][0] = 0;
            }
            // The rings fade in over 20 frames, then fade out over 50. At frame 61, (61-23-28)/20
            // = 0.5 gives ring 1 alpha 63.5 and ring 2 alpha 127.5. Both sizes keep growing
            // linearly over 70 frames from frame 51.
            if (mainTimer >= exploseTime + 28) {
                if (mainTimer <= exploseTime + 48) {
                    explose[1][0] = 127 *
                            (((tmpf - exploseTime - 28) / 20));
                    explose[2][0] = 255 * ((tmpf - exploseTime - 28) / 20);
                } else {
                    explose[1][0] = 127 * ((50 - (tmpf - exploseTime - 48)) / 50);
                    explose[2][0] = 255 * ((50 - (tmpf - exploseTime - 48)) / 50);
                }
                if (explose[1][0] < 0)
                    explose[1][0] = 0;
                if (explose[2][0] < 0)
                    explose[2][0] = 0;
                explose[1][3] = rectG[2][0][2] * (1 + 0.8f *
                        ((tmpf - exploseTime - 28) / 70));
                explose[2][3] = rectG[2][0][2] * (0.25f + 0.65f *
                        ((tmpf - exploseTime - 28) / 70));
            }

            // Heart
            if (mainTimer >= exploseTime) {
                for (int i = 0; i < heart.length; i++) {
                    // Heart alpha falls linearly over 90 frames from exploseTime, reaching 0 at
                    // frame 113. The clamp keeps later frames from going negative.
                    heart[i][0] = 255 * ((90 - (tmpf - exploseTime)) / 90);
                    if (heart[i][0] < 0)
                        heart[i][0] = 0;

                    // Before frame 85 each heart moves 8% of its remaining distance to its target
                    // per frame, which eases out. After that the last velocity only decays by 1%
                    // per frame, so hearts drift on past the target.
                    if (mainTimer < 85) {
                        heart[i][7] = (heart[i][3] - heart[i][1]) * 0.08f;
                        heart[i][8] = (heart[i][4] - heart[i][2])
                                * 0.08f;
                    } else {
                        heart[i][7] = heart[i][7] * 0.99f;
                        heart[i][8] = heart[i][8] * 0.99f;
                    }
                    heart[i][1] += heart[i][7];
                    heart[i][2] += heart[i][8];
                }
            }

            // 画面揺れ処理
            quakeY = 0;
            quakeX = 0;
            if (mainTimer >= exploseTime) {
                // The quake offset index is held at the last table entry once the table is
                // exhausted. Both axes are halved before use.
                int tmp = mainTimer - exploseTime;
                if (tmp > quake.length - 1)
                    tmp = quake.length - 1;

                quakeX = quake[tmp][0] / 2;
                quakeY = quake[tmp][1] / 2;
            }
            g.setOrigin(quakeX, quakeY);

            if (mainTimer == exploseTime + 1) {
                sound.play(1101);
                isVolumeOfSCORESCENE = true;
            }

            // A touch after the explosion has started skips straight to the end of the animation.
            // It is ignored before exploseTime+1 so the hit frames always play.
            if (isTouch && isFirstTouch && mainTimer >= exploseTime + 1 && mainTimer < 123) {
                mainTimer = 123;
                isFirstTouch = false;
            }
            // Animation Finish
            if (mainTimer >= 123) {
                scene = 3;
                gameOverCount++;
                PRTimer = 0;
                mainTimer = 0;
                HiScorePosX = 100;
                PRkind = util.random(3);
                PRColorKind = util.random(Game.arrayLength(PRColorList));
                if (HiScoreFlag) {
                    isRankCardShow = true;
                }

                // The rank guide is offered only when no continues remain and the mode has a
                // score.
                if (HiScoreFlag) {
                    if (continueNum == 0 && ((playMode == 0 && HiScore1 > 0) || (playMode == 1 &&
                            HiScore2 > 0) || (playMode == 2 && HiScore3 > 0)
                            || (isEVStage && modeDataEV.HiScore[playModeEV] > 0))) {
                        isRankCardZoom = gameCenter.showRankGuide(playMode, null, true);
                    }
                }
            }

            // Explose
            if (mainTimer == exploseTime) {
                isMainVisible = false;
            }
        }

        // ゲームオーバー画面の表示
        else if (scene == 3) {
            // お墓とゴースト
            if (deadFlag == 1) {
                // The grave bounce plays through graveBoyon once, with its sound on the first
                // step.
                if (graveBoyonTimer < graveBoyon.length - 1) {
                    graveBoyonTimer++;
                    if (graveBoyonTimer == 1) {
                        sound.play(1106);
                    }
                }
                // Ghost frames run 4..12. Frame 10 holds for ghostStayTime, then advances every
                // other frame. Outside that range, after frame 45 there is a 1-in-200 chance per
                // frame to start again.
                if (ghostAnimeNum >= 4 && ghostAnimeNum <= 12) {
                    if (ghostAnimeNum == 10) {
                        if (ghostStayTime > 0) {
                            ghostStayTime--;
                        } else {
                            if (mainTimer % 2 == 1) {
                                ghostAnimeNum++;
                            }
                        }
                    } else {
                        ghostAnimeNum++;
                    }
                } else {
                    if (mainTimer > 45) {
                        if (util.random(200) == 0) {
                            if (graveBoyonTimer == Game.arrayLength(graveBoyon) - 1) {
                                ghostAnimeNum = 4;
                            }
                            ghostStayTime = (util.random(4) + 1) * 15;
                        }
                    }
                }
            }

            // スターレーティング処理
            if (!isContinueFadeFlag) {
                // Star i starts animating once mainTimer passes 15+5i, so the stars appear 5
                // frames apart. At animation step 5 a pass or fail sound plays.
                for (int i = 0; i < 5; i++) {
                    if (mainTimer - 15 > i * 5) {
                        if (reviewStar[i][0] < Game.arrayLength(reviewStarAnime[0]) - 1) {
                            reviewStar[i][0]++;
                            if (reviewStar[i][0] == 5) {
                                int tmp = 0;
                                if (isEVStage) {
                                    tmp = reviewStarScoreEV[playModeEV][i];
                                } else {
                                    tmp = reviewStarScore[playMode][i];
                                }

                                if (score >= tmp) {
                                    sound.play(1300 + reviewStarSoundCt1++);
                                    // Each counter wraps 0..4, so consecutive stars rotate through
                                    // five sound ids.
                                    if (reviewStarSoundCt1 == 5) {
                                        reviewStarSoundCt1 = 0;
                                    }

                                } else {
                                    sound.play(1305 + reviewStarSoundCt2++);
                                    if (reviewStarSoundCt2 == 5) {
                                        reviewStarSoundCt2 = 0;
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // Continue
            if (isViewButton && continueNum > 0 && !isContinueFadeFlag && (deadFlag == 1) &&
                    isTouch && isFirstTouch) {
                int touchXi = (int) touchX, touchYi = (int) touchY;

                int imgNumI = 5, imgNum = 0;
                float tmpf = 0;
                if (global.isPortrait && useAdIconNum > 0)
                    tmpf = 20;
                // The continue hit box is half the drawn button size in each axis (rect/2/2
                // half-extents), 30 px above centre.
                if (touchXi >= Global.windowSizeX / 2 -
                        rectG[imgNumI][imgNum][2] / 2 / 2 &&
                        touchXi <= Global.windowSizeX / 2 +
                                rectG[imgNumI][imgNum][2] / 2 /
                                        2
                        &&
                        touchYi >= Global.windowSizeY / 2 -
                                rectG[imgNumI][imgNum][3] /
                                        2 / 2 - 30 - tmpf &&
                        touchYi <= Global.windowSizeY / 2 +
                                rectG[imgNumI][imgNum][3] /
                                        2 / 2 - 30 - tmpf) {

                    isContinueFadeFlag = true;
                    continueNum--;
                    continueTimer = 0;
                    sound.play(1104);
                    isVolumeOfSCORESCENE = false;
                    isRankCardShow = false;

                    adCtr.deleteAdIcon();
                    useAdIconNum = 0;
                }

            }
        }

        // スコアの動的処理
        if (isViewButton && HiScorePosX > 0) {
            // The slide-in halves each frame. From 100 it reaches 100/2^17 ≈ 0.00076 after 17
            // frames and snaps to 0.
            HiScorePosX = HiScorePosX / 2;
            if (HiScorePosX <= 0.001f)
                HiScorePosX = 0;
        }

        // コンティニューするときの動的処理
        if (isContinueFadeFlag) {
            // The continue transition has two parts. For the first 22 frames only the button pop
            // plays. After that the screen origin follows continueScrollData and a curtain slides
            // left. continueScrollData therefore needs an entry for every frame until the curtain
            // leaves the screen.
            int fadeTime = 22;
            if (continueTimer >= fadeTime) {
                // Scroll Setting
                float tmpf = continueScrollData[continueTimer - fadeTime];
                g.setOrigin(tmpf, 0);

                int imgNumI = 7, imgNum = 0;
                // Gap is forced to either 0 or 44, so the curtain start is 480 or 568 and its
                // speed is 60 or 71 pixels per frame (gap/4 + 60).
                int gap = (int) Global.gapRetina4X;
                if (gap != 0 && gap != 44) {
                    gap = 44;
                }
                continueFadeX = (gap * 2 + 480) - rectG[imgNumI][imgNum][2]
                        / 2
                        - (continueTimer - fadeTime) * ((gap / 4) + 60);
                // The restart happens on the frame the curtain's midpoint reaches x = 0, under
                // full cover. It needs continueFadeX + half width to land on exactly 0.
                if (continueFadeX + rectG[imgNumI][imgNum][2] /
                        2 == 0) {
                    continue_init();
                    scene = 1;
                    HiScoreFlag = false;
                }
                // Once the curtain has moved a full screen plus its own width past the left edge,
                // the transition ends. The curtain is parked back off to the right.
                if (continueFadeX < -((gap * 2 + 480) +
                        rectG[imgNumI][imgNum][2] / 2 * 2)) {
                    isContinueFadeFlag = false;
                    continueFadeX = (gap * 2 + 480);
                    g.setOrigin(0, 0);
                }
            }
            continueTimer++;
        } else {
            continueTimer = 0;
        }

        // フォグ処理
        if (scene != 0) {
            for (int i = 0; i < fog.length; i++) {
                // Front layers move faster. With 4 layers, layer 0 moves 0.1*16 = 1.6 px per frame
                // and layer 3 moves 0.1.
                fog[i][1] -= 0.1f * (fog.length - i) * (fog.length - i);
                if (fog[i][1] + rectG[6][48][2] / 2
                        * (fog[i][3] / 100) < 0) {
                    // Respawned fog gets layer-based values: fog[i][0] alpha percent, [2] y, [3]
                    // scale percent, [4] flip variant 0..3. The divisions are integer ones, so 4
                    // layers give alpha 25, 50, 75, 100 and scale 300, 238, 176, 114. The new x is
                    // just right of the screen plus a random amount.
                    fog[i][0] = 100 / fog.length + 100 / fog.length * i;
                    fog[i][2] = Global.windowSizeY / 2 - 100
                            + (Global.orijinalScreenSizeY / 2 + 100) / fog.length * i;
                    fog[i][3] = 300 - 250 / fog.length * i;
                    fog[i][4] = util.random(4);
                    fog[i][1] = Global.screenMinX + Global.orijinalScreenSizeX +
                            util.random(rectG[6][48][2] / 2
                                    * (fog[i][3] / 100));
                }
            }
        }

        // SCORE_SCENE VOLUME
        if (isVolumeOfSCORESCENE) {
            // The score-scene volume ducks to 22 at 4 per frame, taking 20 frames from 100. It
            // recovers to 100 at 2 per frame, taking 39 frames.
            int volVal = 22;
            if (volumeOfSCORESCENE > volVal) {
                volumeOfSCORESCENE -= 4;
            }
            if (volumeOfSCORESCENE < volVal) {
                volumeOfSCORESCENE = volVal;
            }
        } else {
            if (volumeOfSCORESCENE < 100) {
                volumeOfSCORESCENE += 2;
            }
            if (volumeOfSCORESCENE > 100) {
                volumeOfSCORESCENE = 100;
            }
        }

        if (scene == 2 || scene == 3 || isContinueFadeFlag) {
            for (int i = 0; i < SoundNumOfSCORESCENE; i++) {
                setVolumeSCORESCENE(volumeWhenDead[i], i + 1000);
            }
        }

        // Ad Icon 表示処理
        if (mainTimer == 1 && !util.isAlertOpen()) {
            if (scene == 3 && isViewButton) {
                // スコア
                setAdIcon();
            } else {
                if (useAdIconNum != 0) {
                    adCtr.deleteAdIcon();
                    useAdIconNum = 0;
                }
            }
        }

        /** 以下共通制御 */
        gameCenter.cardShow(isRankCardShow);

        card_set();

        // Title Scroll
        if (playModeScrollCt == 1) {
            // The title icon direction flips on the last scroll step. The icon scale ramps 0.18
            // per frame, about 6 frames between 0 and 1.
            titleIconSetDir *= -1;
        }
        if (playModeScrollCt > 0) {
            playModeScrollCt--;
        }
        playModeScrollX += playModeScrollPow;

        // タイトルアイコンの変数関係
        if (playModeScrollCt != 0) {
            titleIconSetMag += 0.18f;
            if (titleIconSetMag > 1) {
                titleIconSetMag = 1;
            }
        } else {
            titleIconSetMag -= 0.18f;
            if (titleIconSetMag < 0) {
                titleIconSetMag = 0;
            }
        }

        // 広告のY軸アニメーション
        adMenuBannerOffsetY *= 0.88f;

        // アラートが出てる間や全画面アニメーションがあるときは非表示
        if (isContinueFadeFlag || shopFlag >= 2 || game.isRankingScene || util.isAlertOpen()
                || playModeScrollCt > 7) {
            // Banners are hidden during full-screen overlays, alerts, the shop, ranking, or the
            // early part of a mode scroll.
            adMenuBannerOffsetY = 150;
        }

        // isTouch
        if (touchCt >= 1) {
            isFirstTouch = false;
        }
        if (!isTouchListener) {
            isTouch = false;
            isFirstTouch = true;
            isShopButtonTouch = true;
            isPossibleScroll = true; // アラート中にタッチしたときのエラーを防ぐ
            isOpenFlickingPage = true;
            isOpenHomePage = true;
            prevTouchY = touchY = -1;
            prevTouchX = touchX = -1;
            touchCt = 0;
        }
        if (isTouchListener) {
            touchFlame++;
        } else {
            touchFlame = 0;
        }
        if (isTap) {
            isTap = false;
            isFirstTap = true;
        }
        // The previous-frame position is stored last, so next frame's swipe delta compares against
        // this frame.
        prevTouchX = touchX;
        prevTouchY = touchY;

        Global.gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
        // 描画を開始
        Global.gl.glEnable(GL10.GL_TEXTURE_2D);
        g.fillScreen(127, 127, 127, 255);

        if (!isPlayPrev) {
            // 背景色 (RED/GREEN/BLUE/ALPHA)

            int REV = 0, GEV = 0, BEV = 0, AEV = 0;
            int R1 = 0, G1 = 0, B1 = 0, A1 = 0;
            int tmp = 0;
            // Event pages sit left of mode 0, at negative scroll. Their colour weight is the
            // distance scrolled left over one screen width, so a full event page (x = -W) uses the
            // whole event colour.
            if (playModeScrollX < 0) {
                tmp = (int) (-playModeScrollX);
                REV = (int) (backGroundColorEV[playModeEV][0] *
                        tmp /
                        Global.orijinalScreenSizeX);
                if (R1 > 255) {
                    R1 = 255;
                }
                GEV = (int) (backGroundColorEV[playModeEV][1] *
                        tmp /
                        Global.orijinalScreenSizeX);
                if (G1 > 255) {
                    G1 = 255;
                }
                BEV = (int) (backGroundColorEV[playModeEV][2] *
                        tmp /
                        Global.orijinalScreenSizeX);
                if (B1 > 255) {
                    B1 = 255;
                }
                AEV = (int) (backGroundColorEV[playModeEV][3] *
                        tmp
                        /
                        Global.orijinalScreenSizeX);
                if (A1 > 255) {
                    A1 = 255;
                }
            }

            tmp = (int) (Global.orijinalScreenSizeX - playModeScrollX);
            if (playModeScrollX < 0) {
                tmp = (int) (Global.orijinalScreenSizeX + playModeScrollX);
            }

            if (tmp > Global.orijinalScreenSizeX) {
                tmp = (int) Global.orijinalScreenSizeX;
            }

            // The background colour is a sum of the three mode colours, each weighted by how much
            // of its page is on screen. With a screen width of 480 and playModeScrollX 240, mode 0
            // gets 480-240 = 240/480 = 0.5 and mode 1 gets 0.5. Mode 2 gets 0, so the colour is an
            // even mix of the first two pages. When scroll is negative the mode 0 weight shrinks
            // as 480+x. The clamps to 0 and 255 keep each term in range before the terms are
            // added.
            R1 = (int) (backGroundColor[0][0] * tmp / Global.orijinalScreenSizeX);
            if (R1 > 255) {
                R1 = 255;
            }
            if (R1 < 0) {
                R1 = 0;
            }

            G1 = (int) (backGroundColor[0][1] * tmp / Global.orijinalScreenSizeX);
            if (G1 > 255) {
                G1 = 255;
            }
            if (G1 < 0) {
                G1 = 0;
            }
            B1 = (int) (backGroundColor[0][2] * tmp / Global.orijinalScreenSizeX);
            if (B1 > 255) {
                B1 = 255;
            }
            if (B1 < 0) {
                B1 = 0;
            }
            A1 = (int) (backGroundColor[0][3] * tmp / Global.orijinalScreenSizeX);
            if (A1 > 255) {
                A1 = 255;
            }
            if (A1 < 0) {
                A1 = 0;
            }

            // The mode 1 weight is a triangle that peaks at one screen width. For x below the
            // width, 2W-x-(2W-2x) reduces to x. For x at or above the width it is 2W-x. At x = 0
            // the weight is 0, at x = W it is W, and at x = 2W it is 0 again. Negative scroll
            // gives a negative weight, which the clamps below turn into 0.
            tmp = (int) (Global.orijinalScreenSizeX * 2 - playModeScrollX);

            if (tmp > Global.orijinalScreenSizeX) {
                tmp = (int) (tmp - (Global.orijinalScreenSizeX * 2 - playModeScrollX * 2));
            }
            int R2 = (int) (backGroundColor[1][0] * tmp / Global.orijinalScreenSizeX);
            if (R2 > 255) {
                R2 = 255;
            }
            if (R2 < 0) {
                R2 = 0;
            }
            int G2 = (int) (backGroundColor[1][1] * tmp / Global.orijinalScreenSizeX);
            if (G2 > 255) {
                G2 = 255;
            }
            if (G2 < 0) {
                G2 = 0;
            }
            int B2 = (int) (backGroundColor[1][2] * tmp / Global.orijinalScreenSizeX);
            if (B2 > 255) {
                B2 = 255;
            }
            if (B2 < 0) {
                B2 = 0;
            }
            int A2 = (int) (backGroundColor[1][3] * tmp / Global.orijinalScreenSizeX);
            if (A2 > 255) {
                A2 = 255;
            }
            if (A2 < 0) {
                A2 = 0;
            }

            // Mode 2 only counts once scroll passes one screen width. With W = 480 and x = 720 the
            // weight is 240/480, so half the mode 2 colour is used.
            tmp = (int) (playModeScrollX - Global.orijinalScreenSizeX);
            if (tmp < 0) {
                tmp = 0;
            }
            int R3 = (int) (backGroundColor[2][0] * tmp / Global.orijinalScreenSizeX);
            if (R3 > 255) {
                R3 = 255;
            }
            if (R3 < 0) {
                R3 = 0;
            }
            int G3 = (int) (backGroundColor[2][1] * tmp / Global.orijinalScreenSizeX);
            if (G3 > 255) {
                G3 = 255;
            }
            if (G3 < 0) {
                G3 = 0;
            }
            int B3 = (int) (backGroundColor[2][2] * tmp / Global.orijinalScreenSizeX);
            if (B3 > 255) {
                B3 = 255;
            }
            if (B3 < 0) {
                B3 = 0;
            }
            int A3 = (int) (backGroundColor[2][3] * tmp / Global.orijinalScreenSizeX);
            if (A3 > 255) {
                A3 = 255;
            }
            if (A3 < 0) {
                A3 = 0;
            }

            g.setColor(REV + R1 + R2 + R3, GEV + G1 + G2 + G3, BEV + B1 + B2
                    + B3, AEV + A1 + A2 + A3);
            g.fillRect(Global.screenMinX, Global.screenMinY, Global.orijinalScreenSizeX,
                    Global.orijinalScreenSizeY);

            // The web animation cycles through frames 0..14 and wraps on the 15th step.
            backAnimeCt++;

            if (backAnimeCt >= 15) {
                backAnimeCt = 0;
            }

            int imgNumI = 1;
            if (backSpiderColor[2][0] == 255) {
                g.setRenderMode(5);
            }
            // 蜘蛛の巣の色 (RED/GREEN/BLUE/ALPHA)
            REV = 0;
            GEV = 0;
            BEV = 0;
            AEV = 0;
            R1 = 0;
            G1 = 0;
            B1 = 0;
            A1 = 0;
            // The web colour uses the same page-weighted blend as the background. It runs
            // spiderLoopCt times, and each pass draws the four mirrored quadrants once more on
            // top.
            for (int i = 0; i < spiderLoopCt; i++) {
                tmp = 0;
                if (playModeScrollX < 0) {
                    tmp = (int) (-playModeScrollX);
                    REV = (int) (backSpiderColorEV[playModeEV][0] * tmp
                            /
                            Global.orijinalScreenSizeX);
                    if (R1 > 255) {
                        R1 = 255;
                    }
                    GEV = (int) (backSpiderColorEV[playModeEV][1] * tmp
                            /
                            Global.orijinalScreenSizeX);
                    if (G1 > 255) {
                        G1 = 255;
                    }
                    BEV = (int) (backSpiderColorEV[playModeEV][2] * tmp
                            /
                            Global.orijinalScreenSizeX);
                    if (B1 > 255) {
                        B1 = 255;
                    }
                    AEV = (int) (backSpiderColorEV[playModeEV][3] * tmp
                            /
                            Global.orijinalScreenSizeX);
                    if (A1 > 255) {
                        A1 = 255;
                    }
                }

                tmp = (int) (Global.orijinalScreenSizeX - playModeScrollX);
                if (playModeScrollX < 0) {
                    tmp = (int) (Global.orijinalScreenSizeX + playModeScrollX);
                }

                if (tmp > Global.orijinalScreenSizeX) {
                    tmp = (int) Global.orijinalScreenSizeX;
                }

                R1 = (int) (backSpiderColor[0][0] * tmp / Global.orijinalScreenSizeX);
                if (R1 > 255) {
                    R1 = 255;
                }
                if (R1 < 0) {
                    R1 = 0;
                }

                G1 = (int) (backSpiderColor[0][1] * tmp / Global.orijinalScreenSizeX);
                if (G1 > 255) {
                    G1 = 255;
                }
                if (G1 < 0) {
                    G1 = 0;
                }
                B1 = (int) (backSpiderColor[0][2] * tmp / Global.orijinalScreenSizeX);
                if (B1 > 255) {
                    B1 = 255;
                }
                if (B1 < 0) {
                    B1 = 0;
                }
                A1 = (int) (backSpiderColor[0][3] * tmp / Global.orijinalScreenSizeX);
                if (A1 > 255) {
                    A1 = 255;
                }
                if (A1 < 0) {
                    A1 = 0;
                }

                tmp = (int) (Global.orijinalScreenSizeX * 2 - playModeScrollX);

                if (tmp > Global.orijinalScreenSizeX) {
                    tmp = (int) (tmp - (Global.orijinalScreenSizeX * 2 - playModeScrollX * 2));
                }
                R2 = (int) (backSpiderColor[1][0] * tmp / Global.orijinalScreenSizeX);
                if (R2 > 255) {
                    R2 = 255;
                }
                if (R2 < 0) {
                    R2 = 0;
                }
                G2 = (int) (backSpiderColor[1][1] * tmp / Global.orijinalScreenSizeX);
                if (G2 > 255) {
                    G2 = 255;
                }
                if (G2 < 0) {
                    G2 = 0;
                }
                B2 = (int) (backSpiderColor[1][2] * tmp / Global.orijinalScreenSizeX);
                if (B2 > 255) {
                    B2 = 255;
                }
                if (B2 < 0) {
                    B2 = 0;
                }
                A2 = (int) (backSpiderColor[1][3] * tmp / Global.orijinalScreenSizeX);
                if (A2 > 255) {
                    A2 = 255;
                }
                if (A2 < 0) {
                    A2 = 0;
                }

                tmp = (int) (playModeScrollX - Global.orijinalScreenSizeX);
                if (tmp < 0) {
                    tmp = 0;
                }
                R3 = (int) (backSpiderColor[2][0] * tmp / Global.orijinalScreenSizeX);
                if (R3 > 255) {
                    R3 = 255;
                }
                if (R3 < 0) {
                    R3 = 0;
                }
                G3 = (int) (backSpiderColor[2][1] * tmp / Global.orijinalScreenSizeX);
                if (G3 > 255) {
                    G3 = 255;
                }
                if (G3 < 0) {
                    G3 = 0;
                }
                B3 = (int) (backSpiderColor[2][2] * tmp / Global.orijinalScreenSizeX);
                if (B3 > 255) {
                    B3 = 255;
                }
                if (B3 < 0) {
                    B3 = 0;
                }
                A3 = (int) (backSpiderColor[2][3] * tmp / Global.orijinalScreenSizeX);
                if (A3 > 255) {
                    A3 = 255;
                }
                if (A3 < 0) {
                    A3 = 0;
                }

                g.setColor(REV + R1 + R2 + R3, GEV + G1 + G2 + G3, BEV + B1 +
                        B2 + B3,
                        AEV + A1 + A2 + A3);
                // The web is one quarter-screen frame drawn four times: unflipped top-left, flip 1
                // bottom-left, flip 5 bottom-right, flip 2 top-right. The flip mode is set back to
                // 0 after the last quadrant so later draws are not mirrored.
                drawImage(0, imgNumI, backAnimeCt, Global.screenMinX,
                        Global.screenMinY, Global.orijinalScreenSizeX / 2,
                        Global.orijinalScreenSizeY / 2);
                g.setFlipMode(1);
                drawImage(0, imgNumI, backAnimeCt, Global.screenMinX,
                        Global.windowSizeY / 2, Global.orijinalScreenSizeX / 2,
                        Global.orijinalScreenSizeY / 2);
                g.setFlipMode(5);
                drawImage(0, imgNumI, backAnimeCt, Global.windowSizeX / 2,
                        Global.windowSizeY / 2,
                        Global.orijinalScreenSizeX / 2, Global.orijinalScreenSizeY / 2);
                g.setFlipMode(2);
                drawImage(0, imgNumI, backAnimeCt, Global.windowSizeX / 2,
                        Global.screenMinY,
                        Global.orijinalScreenSizeX / 2, Global.orijinalScreenSizeY / 2);
                g.setFlipMode(0);
            }
            g.setColor(255, 255, 255, 255);

            g.setRenderMode(0);

            // フォグの描画
            if (scene != 0 && globalFogAlpha > 0) {
                for (int i = 0; i < fog.length; i++) {
                    g.setColor(255, 255, 255, (int) (globalFogAlpha *
                            fog[i][0] / 100));
                    // Flip variant 3 sets flip mode 1 and then 2.
                    if (fog[i][4] == 0)
                        g.setFlipMode(0);
                    if (fog[i][4] == 1)
                        g.setFlipMode(1);
                    if (fog[i][4] == 2)
                        g.setFlipMode(2);
                    if (fog[i][4] == 3) {
                        g.setFlipMode(1);
                        g.setFlipMode(2);
                    }
                    drawImage(0, 6, 48, fog[i][1], fog[i][2],
                            rectG[6][48][2] / 2 * (fog[i][3] / 100),
                            rectG[6][48][3] / 2 * (fog[i][3] / 100));

                }
                // Color戻し
                g.setColor(255, 255, 255, 255);
                g.setFlipMode(0);
            }

            g.setColor(255, 255, 255, 255);

            game.main_draw();

            g.setColor(255, 255, 255, 255);
            g.setColor(0, 0, 0, 255);

            if (scene == 0 || (scene == 3 && !isContinueFadeFlag)) {
                g.fillRect(Global.screenMinX - 100, Global.screenMaxY - 60, Global.orijinalScreenSizeX + 200,
                        200);
            }

            float tmpf = 0;
            g.setColor(255, 255, 255, 255);

            // タイトルシーン
            if (scene == 0) {
                // ヘルモード説明
                tmp = 0;
                // A locked mode's page is darkened in proportion to how far it has scrolled in. At
                // most 178.5, which is 70% of 255, is reached when fully on screen.
                if ((hellFlag == 0 && playModeScrollX > 0 && trialHell <= 0)
                        || (hellFlag == 1 && playModeScrollX > Global.orijinalScreenSizeX &&
                                trialSHell <= 0)) {
                    if (hellFlag == 0 && playModeScrollX > 0) {
                        tmpf = playModeScrollX / Global.orijinalScreenSizeX;
                    } else {
                        tmpf = (playModeScrollX - Global.orijinalScreenSizeX) /
                                Global.orijinalScreenSizeX;
                    }
                    g.setColor(0, 0, 0, 178.5f * tmpf);
                    g.fillRect(Global.screenMinX, Global.screenMinY, Global.orijinalScreenSizeX,
                            Global.orijinalScreenSizeY);
                    g.setColor(255, 255, 255, 255);
                }

                float offsetY = 80;
                if (global.isLandScape)
                    offsetY = -143;
                // Each mode's high score is drawn on its own page at j screen widths minus the
                // scroll. While idle only the current mode is drawn.
                for (int j = 0; j < 3; j++) {
                    // ハイスコアがゼロのモードは表示しない
                    if (((j == 0 && HiScore1 != 0) || (j == 1 && HiScore2 != 0) ||
                            (j == 2 && HiScore3 != 0))
                            && (!(HiScorePosX > 0) || playMode == j)) {
                        if (playModeScrollCt == 0 && j != playMode)
                            continue;
                        int hiScore = 0;
                        if (j == 0)
                            hiScore = HiScore1;
                        if (j == 1)
                            hiScore = HiScore2;
                        if (j == 2)
                            hiScore = HiScore3;
                        tmp = hiScore;

                        // HiScore
                        if (global.isLandScape)
                            drawScore(tmp, Global.screenMaxX - 1 - playModeScrollX +
                                    playModeScrollOffsetX +
                                    j * Global.orijinalScreenSizeX, 144 + offsetY, "1", 255, 0, 0, 255);
                        if (global.isPortrait)
                            drawNumber(0, 0, 13, tmp, Global.screenMaxX - 2 - playModeScrollX
                                    + playModeScrollOffsetX + j * Global.orijinalScreenSizeX,
                                    144
                                            + Global.gapRetina4Y + offsetY, "1");

                        // 1st 文字
                        g.setColor(255, 255, 255, 255);
                        int len = Game.intLength(tmp);
                        if (global.isLandScape)
                            drawImage(0, 0, 12,
                                    (Global.screenMaxX - (len +
                                            1) * rectG[6][0][2] / 2)
                                            + 1 -
                                            playModeScrollX +
                                            playModeScrollOffsetX
                                            + j * Global.orijinalScreenSizeX,
                                    147 + Global.gapRetina4Y + offsetY);
                        if (global.isPortrait)
                            drawImage(0, 0, 12,
                                    (Global.screenMaxX - (len +
                                            1) * rectG[0][13][2] / 2)
                                            - 5 - playModeScrollX +
                                            playModeScrollOffsetX
                                            + j * Global.orijinalScreenSizeX,
                                    144 + Global.gapRetina4Y + offsetY);

                        // ハイスコアのスターレーティング
                        float mag = 0.5f;
                        float offsetY2 = 0;
                        if (global.isLandScape) {
                            offsetY2 = 1;
                        }
                        // Five star slots are laid out from the right edge, each half a star width
                        // plus 4 px apart. A filled star is drawn over a slot when the score beats
                        // that star's threshold.
                        for (int i = 0; i < 5; i++) {

                            g.setColor(255, 255, 255, 255);
                            drawImage(0, 5, 14,
                                    ((Global.screenMaxX -
                                            ((rectG[5][14][2] / 2
                                                    * mag) + 4) * 5) +
                                            ((rectG[5][14][2] /
                                                    2 *
                                                    mag) + 4) * i) -
                                            playModeScrollX + playModeScrollOffsetX
                                            + j * Global.orijinalScreenSizeX,
                                    161 + offsetY + offsetY2 + Global.gapRetina4Y, rectG[5][14][2] / 2 *
                                            mag,
                                    rectG[5][14][3] / 2 * mag);

                            int tmp2 = 0;

                            if (isEVStage) {
                                tmp2 = reviewStarScoreEV[playModeEV][i];
                            } else {
                                tmp2 = reviewStarScore[playMode][i];

                            }

                            if (tmp > tmp2) {
                                drawImage(0, 5, 13,
                                        ((Global.screenMaxX -
                                                (rectG[5][13][2] /
                                                        2 * mag + 4) * 5) +
                                                (rectG[5][13][2] / 2 * mag + 4) * i) -
                                                playModeScrollX + playModeScrollOffsetX +
                                                j * Global.orijinalScreenSizeX,
                                        161 + offsetY + offsetY2 + Global.gapRetina4Y,
                                        rectG[5][13][2] / 2 * mag, rectG[5][13][3] / 2 * mag);
                            }
                        }
                    }
                }

                // EV
                if ((isAppearEVStage || isAppearEVStageTrial) && modeDataEV.HiScore[playModeEV] > 0
                        && (playModeScrollCt != 0 || playMode >= 3)) {
                    tmp = modeDataEV.HiScore[playModeEV];

                    // HiScore
                    if (global.isLandScape)
                        drawScore(tmp,
                                Global.screenMaxX - 1
                                        - playModeScrollX +
                                        playModeScrollOffsetX -
                                        Global.orijinalScreenSizeX, 144 + offsetY, "1", 255, 0, 0,
                                255);
                    if (global.isPortrait)
                        drawNumber(0, 0, 13, tmp,
                                Global.screenMaxX - 2 -
                                        playModeScrollX +
                                        playModeScrollOffsetX -
                                        Global.orijinalScreenSizeX, 144 + Global.gapRetina4Y +
                                        offsetY, "1");

                    // 1st 文字
                    g.setColor(255, 255, 255, 255);
                    int len = Game.intLength(tmp);
                    if (global.isLandScape)
                        drawImage(0, 0, 12,
                                (Global.screenMaxX - (len +
                                        1) * rectG[6][0][2] / 2)
                                        + 1 -
                                        playModeScrollX +
                                        playModeScrollOffsetX -
                                        Global.orijinalScreenSizeX,
                                147 + Global.gapRetina4Y + offsetY);
                    if (global.isPortrait)
                        drawImage(0, 0, 12,
                                (Global.screenMaxX - (len +
                                        1) * rectG[0][13][2] / 2)
                                        - 5 -
                                        playModeScrollX +
                                        playModeScrollOffsetX -
                                        Global.orijinalScreenSizeX, 144 + Global.gapRetina4Y +
                                        offsetY);

                    // ハイスコアのスターレーティング
                    float mag = 0.5f;
                    float offsetY2 = 0;
                    if (global.isLandScape) {
                        offsetY2 = 1;
                    }
                    for (int i = 0; i < 5; i++) {

                        g.setColor(255, 255, 255, 255);
                        drawImage(0, 5, 14,
                                ((Global.screenMaxX -
                                        ((rectG[5][14][2] /
                                                2 *
                                                mag) + 4) * 5) +
                                        ((rectG[5][14][2] / 2 *
                                                mag) + 4) * i) -
                                        playModeScrollX + playModeScrollOffsetX -
                                        Global.orijinalScreenSizeX,
                                161 + offsetY + offsetY2 + Global.gapRetina4Y,
                                rectG[5][14][2] / 2 * mag, rectG[5][14][3] / 2 * mag);

                        int tmp2 = 0;
                        if (isEVStage) {
                            tmp2 = reviewStarScoreEV[playModeEV][i];
                        } else {
                            tmp2 = reviewStarScore[playMode][i];
                        }

                        if (tmp > tmp2) {
                            drawImage(0, 5, 13,
                                    ((Global.screenMaxX -
                                            (rectG[5][13][2] / 2 *
                                                    mag + 4) * 5) +
                                            (rectG[5][13][2] / 2 * mag + 4) * i) -
                                            playModeScrollX + playModeScrollOffsetX -
                                            Global.orijinalScreenSizeX,
                                    161 + offsetY + offsetY2 + Global.gapRetina4Y,
                                    rectG[5][13][2] / 2 * mag, rectG[5][13][3] / 2 * mag);
                        }
                    }
                }

            }

            // 爆発演出
            if (scene == 2) {
                // Frames exploseTime-2 and exploseTime-1 are a full black flash just before the
                // burst.
                if (mainTimer >= exploseTime - 2 && mainTimer <= exploseTime - 1) {
                    g.setColor(0, 0, 0, 255);
                    g.fillRect(Global.screenMinX, Global.screenMinY, Global.orijinalScreenSizeX,
                            Global.orijinalScreenSizeY);
                }

                g.setColor(255, 255, 255, (int) explose[0][0]);
                int imgNum = 0, IDMinX = 0, IDMinY = 0;
                imgNumI = 3;
                g.setRenderMode(1);
                // Burst sprite schedule: frames 0..6 over windows of 3, 3, 4, 5, 6, 7 and 8 frames
                // from exploseTime. IDMinX/IDMinY shift each frame so its centre stays on the
                // death point.
                if (mainTimer >= exploseTime && mainTimer <= exploseTime + 2) {
                    imgNum = 0;
                    IDMinX = 108;
                    IDMinY = 188;
                }
                if (mainTimer >= exploseTime + 3 && mainTimer <= exploseTime + 5) {
                    imgNum = 1;
                    IDMinX = 125;
                    IDMinY = 218;
                }
                if (mainTimer >= exploseTime + 6 && mainTimer <= exploseTime + 9) {
                    imgNum = 2;
                    IDMinX = 124;
                    IDMinY = 233;
                }
                if (mainTimer >= exploseTime + 10 && mainTimer <= exploseTime + 14) {
                    imgNum = 3;
                    IDMinX = 146;
                    IDMinY = 247;
                }
                if (mainTimer >= exploseTime + 15 && mainTimer <= exploseTime + 20) {
                    imgNum = 4;
                    IDMinX = 157;
                    IDMinY = 251;
                }
                if (mainTimer >= exploseTime + 21 && mainTimer <= exploseTime + 27) {
                    imgNum = 5;
                    IDMinX = 161;
                    IDMinY = 253;
                }
                if (mainTimer >= exploseTime + 28 && mainTimer <= exploseTime + 35) {
                    imgNum = 6;
                    IDMinX = 164;
                    IDMinY = 257;
                }
                // This layer is drawn at twice the sprite size in render mode 1; the second layer
                // below uses the native size.
                if (mainTimer >= exploseTime && explose[0][0] > 0) {
                    drawImage(0, imgNumI, imgNum, explose[0][1] - IDMinX,
                            explose[0][2] - IDMinY,
                            rectG[imgNumI][imgNum][2] * 2, rectG[imgNumI][imgNum][3] * 2);
                }

                imgNumI = 4;
                g.setRenderMode(0);
                if (mainTimer >= exploseTime && mainTimer <= exploseTime + 2) {
                    imgNum = 0;
                    IDMinX = 108;
                    IDMinY = 188;
                }
                if (mainTimer >= exploseTime + 3 && mainTimer <= exploseTime + 5) {
                    imgNum = 1;
                    IDMinX = 125;
                    IDMinY = 218;
                }
                if (mainTimer >= exploseTime + 6 && mainTimer <= exploseTime + 9) {
                    imgNum = 2;
                    IDMinX = 124;
                    IDMinY = 233;
                }
                if (mainTimer >= exploseTime + 10 && mainTimer <= exploseTime + 14) {
                    imgNum = 3;
                    IDMinX = 146;
                    IDMinY = 247;
                }
                if (mainTimer >= exploseTime + 15 && mainTimer <= exploseTime + 20) {
                    imgNum = 4;
                    IDMinX = 157;
                    IDMinY = 251;
                }
                if (mainTimer >= exploseTime + 21 && mainTimer <= exploseTime + 27) {
                    imgNum = 5;
                    IDMinX = 161;
                    IDMinY = 253;
                }
                if (mainTimer >= exploseTime + 28 && mainTimer <= exploseTime + 35) {
                    imgNum = 6;
                    IDMinX = 164;
                    IDMinY = 257;
                }
                if (mainTimer >= exploseTime && explose[0][0] > 0) {
                    drawImage(0, imgNumI, imgNum, explose[0][1] - IDMinX,
                            explose[0][2] - IDMinY,
                            rectG[imgNumI][imgNum][2], rectG[imgNumI][imgNum][3]);
                }

                g.setColor(255, 255, 255, 255);

            }
            if (scene == 2) {
                if (mainTimer >= exploseTime) {
                    // Heart
                    for (int i = 0; i < heart.length; i++) {
                        g.setColor(255, 255, 255, (int) heart[i][0]);
                        imgNumI = 6;
                        int imgNum = (int) (39 + heart[i][6]);
                        float[] pol = new float[8];
                        pol[0] = heart[i][1];
                        pol[1] = heart[i][2];
                        pol[2] = heart[i][1];
                        pol[3] = heart[i][2] + heart[i][5];
                        pol[4] = heart[i][1] + heart[i][5];
                        pol[5] = heart[i][2] + heart[i][5];
                        pol[6] = heart[i][1] + heart[i][5];
                        pol[7] = heart[i][2];

                        // Each heart quad is rotated about its own centre by heartData[i][0]
                        // degrees, negated and converted to radians.
                        rotationPolygon_old(pol, heart[i][1] + heart[i][5] / 2, heart[i][2] + heart[i][5] / 2,
                                -heartData[i][0] * 3.1415927F / 180);
                        g.drawImage(imgG[imgNumI], pol, rectG[imgNumI][imgNum][0],
                                rectG[imgNumI][imgNum][1], rectG[imgNumI][imgNum][2],
                                rectG[imgNumI][imgNum][3]);
                    }

                    // Sizing
                    for (int i = 1; i <= 2; i++) {
                        // The rings are black on modes 0 and 1 and white from mode 2 up. Ring 2 is
                        // drawn with flip mode 5.
                        if (playMode < 2) {
                            g.setColor(0, 0, 0, (int) explose[i][0]);
                        } else {
                            g.setColor(255, 255, 255, (int) explose[i][0]);
                        }
                        imgNumI = 2;
                        int imgNum = 0;
                        if (i == 2) {
                            g.setFlipMode(5);
                        }
                        g.drawImage(imgG[imgNumI],
                                explose[i][1] - explose[i][3] / 2.0f,
                                explose[i][2] - explose[i][3] / 2.0f - 3,
                                explose[i][3], explose[i][3],
                                rectG[imgNumI][imgNum][0], rectG[imgNumI][imgNum][1],
                                rectG[imgNumI][imgNum][2], rectG[imgNumI][imgNum][3]);
                    }
                    g.setRenderMode(0);
                    g.setFlipMode(0);
                }

            }
            int imgNum = 0;
            if (scene == 3) {
                // リザルトシーン
                if (!isContinueFadeFlag) {
                    g.setOrigin(0, 0);
                }

                if (HiScoreFlag) {
                    // The new high score blinks: visible 6 of every 8 frames.
                    if (mainTimer % 8 <= 5) {
                        drawScore(score, Global.screenMaxX - 1, Global.screenMinY + 1, "1", 255, 0,
                                0, 255);
                        g.setColor(255, 255, 255, 255);
                        drawImage(0, 0, 12,
                                (Global.screenMaxX - (Game.intLength(score) +
                                        1) * rectG[6][0][2] / 2) + 1,
                                Global.screenMinY + 1 + 3);
                    }
                } else {
                    drawScore(score, Global.screenMaxX - 1, Global.screenMinY + 1, "1", 0, 0, 0, 255);
                }

                // グレイブ
                if (deadFlag == 1 && !isContinueFadeFlag) {
                    imgNumI = 5;
                    imgNum = 2;
                    float floating_offsetY = 0;
                    if (isFloatingGrave)
                        floating_offsetY = sinTimer(90, mainTimer) * 4;
                    // ゴースト
                    if (ghostAnimeNum >= 4 && ghostAnimeNum <= 12) {
                        if (mainTimer % 2 == 0) {
                            g.setColor(255, 255, 255, 191.25f);
                        } else {
                            g.setColor(255, 255, 255, 25.5f);
                        }
                        drawImage(0, 5, ghostAnimeNum, deadX -
                                rectG[imgNumI][2][2] / 2 / 2
                                        + 8 - 15,
                                deadY - rectG[imgNumI][2][3] / 2 /
                                        2 - 12 +
                                        floating_offsetY);
                        g.setColor(255, 255, 255, 255);
                    }

                    g.setColor(255, 255, 255, 255);
                    drawImage(0, 5, 2, deadX - rectG[imgNumI][2][2] / 2 /
                            2 + 8,
                            deadY + 30 -
                                    (rectG[imgNumI][2][3] / 2 *
                                            graveBoyon[graveBoyonTimer]) +
                                    floating_offsetY,
                            rectG[imgNumI][2][2] / 2,
                            (rectG[imgNumI][2][3] / 2 *
                                    graveBoyon[graveBoyonTimer]));
                    // 墓の台座
                    g.setColor(0, 0, 0, 255);
                    if (!isFloatingGrave) {
                        g.fillRect(deadX - rectG[imgNumI][2][2] / 2 / 2
                                + 8 + 13,
                                deadY + 13, 10, 300);
                    }
                }

                g.setColor(255, 255, 255, 255);

                game.drawHeroGlobalUnderContinue();

                float offsetY = 0;
                if ((continueNum > 0 && (deadFlag == 1) && isViewButton) || isContinueFadeFlag) {

                    imgNumI = 5;
                    imgNum = 0;
                    if (!isContinueFadeFlag) {
                        int interval = 80;
                        int distance = 4;
                        int scaleMax = 5;
                        float SIN_YA = 0, SIN_YA2 = 0;
                        // The button breathes on an 80-frame sine. The second sine is a quarter
                        // period (20 frames) behind, so the width wobble and vertical bounce are
                        // out of phase.
                        SIN_YA = Game.sin(
                                6.2831855F * (mainTimer % interval) / interval -
                                        3.1415927F);
                        SIN_YA2 = Game.sin(6.2831855F *
                                ((mainTimer - interval / 4) % interval) / interval -
                                3.1415927F);

                        g.drawImage(imgG[imgNumI],
                                Global.windowSizeX / 2
                                        - rectG[imgNumI][imgNum][2] / 2
                                        / 2
                                        + SIN_YA / 2f
                                                * distance,
                                Global.windowSizeY / 2
                                        - rectG[imgNumI][imgNum][3] / 2
                                        / 2 - 30 - offsetY
                                        - SIN_YA2
                                                * scaleMax,
                                (rectG[imgNumI][imgNum][2] / 2) -
                                        (SIN_YA *
                                                distance),
                                (rectG[imgNumI][imgNum][3] / 2) + (SIN_YA *
                                        distance),
                                rectG[imgNumI][imgNum][0], rectG[imgNumI][imgNum][1],
                                rectG[imgNumI][imgNum][2], rectG[imgNumI][imgNum][3]);

                    } else {
                        // フェードボタンの動き
                        float sizeX = 0, sizeY = 0;
                        int div = 0, fadeOutTime = 0;
                        if (continueTimer <= 12) {
                            // continueTimer is incremented before drawing, so here it is at least
                            // 1 and the index runs 0..11 over the first 12 frames.
                            sizeX = continueAnime[continueTimer - 1][0];
                            sizeY = continueAnime[continueTimer - 1][1];

                            fadeOutTime = 1;
                            div = 1;
                        } else {
                            // フェードアウトするボタン
                            sizeX = 1;
                            sizeY = 1;
                            // After the pop, the button grows by 6/15 of its size per frame: frame
                            // 17 gives (17-12)*6/15 = 2 times the base size.
                            fadeOutTime = (continueTimer - 12) * 6;
                            div = 15;
                        }
                        drawImage(0, imgNumI, imgNum,
                                Global.windowSizeX / 2 -
                                        (rectG[imgNumI][imgNum][2] / 2) *
                                                sizeX / div *
                                                fadeOutTime / 2f,
                                Global.windowSizeY / 2 -
                                        (rectG[imgNumI][imgNum][3] / 2)
                                                * sizeY / div *
                                                fadeOutTime / 2f -
                                        30 - offsetY,
                                (rectG[imgNumI][imgNum][2] / 2) * sizeX / div *
                                        fadeOutTime,
                                (rectG[imgNumI][imgNum][3] / 2) * sizeY / div *
                                        fadeOutTime);
                    }
                } else if (deadFlag == 1 && isViewButton) {

                    imgNumI = 5;
                    imgNum = 15;

                    drawImage(0, imgNumI, imgNum,
                            Global.windowSizeX / 2
                                    - rectG[imgNumI][imgNum][2] / 2 /
                                            2,
                            Global.windowSizeY / 2 -
                                    30 - offsetY);
                }

                // コンティニューハート
                if (continueMax > 0) {
                    // Empty hearts are drawn for the maximum, then filled hearts over them for the
                    // remaining continues, 18 px apart.
                    for (int i = 0; i < continueMax; i++) {
                        drawImage(0, 6, 40, Global.screenMinX + 6 + i * 18,
                                Global.screenMinY + 3);
                    }
                    for (int i = 0; i < continueNum; i++) {
                        drawImage(0, 6, 39, Global.screenMinX + 6 + i * 18,
                                Global.screenMinY + 3);
                    }

                    if (isContinueFadeFlag) {
                        int alp = 255;
                        // The used heart fades 13 alpha per frame and grows 1.6 pixels per frame.
                        // It is gone after 20 frames (255/13).
                        alp -= (continueTimer) * 13;
                        if (alp < 0)
                            alp = 0;

                        tmpf = continueTimer * 160 / 100;
                        g.setColor(255, 255, 255, alp);
                        drawImage(0, 6, 39,
                                Global.screenMinX + 6 + continueNum * 18 -
                                        tmpf / 2,
                                Global.screenMinY + 3 - tmpf / 2,
                                rectG[6][39][2] / 2 + tmpf, rectG[6][39][3] / 2 + tmpf);
                    }
                }
                g.setColor(255, 255, 255, 255);
                // 星
                if (!isContinueFadeFlag) {
                    imgNumI = 5;
                    for (int i = 0; i < 5; i++) {
                        if (reviewStar[i][0] > 0) {
                            int in = (int) reviewStar[i][0];
                            float alp = reviewStarAnime[0][in];
                            float mag = reviewStarAnime[1][in];
                            g.setColor(255, 255, 255, 255 * alp);
                            int gap;
                            int posY;
                            if (global.isLandScape) {
                                // Landscape star spacing widens with the screen gap: 40 at gap 0
                                // and 50 at gap 44.
                                gap = (int) (40 + 10 * Global.gapRetina4X / 44);
                                posY = 50;
                            } else {
                                gap = 45;
                                posY = 115;
                                // ハイスコア時はずらす
                                if (HiScoreFlag)
                                    posY = 125;
                            }
                            imgNum = 14;
                            g.drawImage(imgG[imgNumI],
                                    Global.windowSizeX / 2 - gap * 2 + gap * i
                                            - rectG[imgNumI][imgNum][2] / 2 / 2 * mag,
                                    Global.screenMinY + posY - rectG[imgNumI][imgNum][3] / 2 / 2 * mag,
                                    rectG[imgNumI][imgNum][2] / 2 * mag, rectG[imgNumI][imgNum][3] / 2 * mag,
                                    rectG[imgNumI][imgNum][0], rectG[imgNumI][imgNum][1], rectG[imgNumI][imgNum][2],
                                    rectG[imgNumI][imgNum][3]);

                            int tmp2 = 0;

                            if (isEVStage) {
                                tmp2 = reviewStarScoreEV[playModeEV][i];
                            } else {
                                tmp2 = reviewStarScore[playMode][i];
                            }

                            if (score >= tmp2) {
                                imgNum = 13;
                                g.drawImage(imgG[imgNumI],
                                        Global.windowSizeX / 2 - gap * 2 + gap * i
                                                - rectG[imgNumI][imgNum][2] / 2 / 2 * mag,
                                        Global.screenMinY + posY - rectG[imgNumI][imgNum][3] / 2 / 2 * mag,
                                        rectG[imgNumI][imgNum][2] / 2 * mag, rectG[imgNumI][imgNum][3] / 2 * mag,
                                        rectG[imgNumI][imgNum][0], rectG[imgNumI][imgNum][1], rectG[imgNumI][imgNum][2],
                                        rectG[imgNumI][imgNum][3]);
                            }
                        }
                    }
                }

                g.setColor(255, 255, 255, 255);
            }

            // シーンタイトル共通
            if ((scene == 0 || (scene == 3 && isViewButton)) && !isContinueFadeFlag) {
                if (scene == 0) {
                    tmpf = 0;
                    if (!isAppearEVStage && !isAppearEVStageTrial) {
                        if (playModeScrollX < 0) {
                            tmpf = -playModeScrollX / Global.orijinalScreenSizeX;
                        }
                    }

                    g.setColor(0, 0, 0, 178.5f * tmpf);
                    g.fillRect(Global.screenMinX, Global.screenMinY, Global.orijinalScreenSizeX,
                            Global.orijinalScreenSizeY);
                    g.setColor(255, 255, 255, 255);
                }

                // 台座の描画とシーン切り替えボタンの表示
                imgNumI = 0;
                imgNum = 35;
                drawImage(0, imgNumI, imgNum, Global.screenMinX, Global.screenMaxY - 50 -
                        rectG[imgNumI][imgNum][3] / 2, Global.orijinalScreenSizeX,
                        rectG[imgNumI][imgNum][3] / 2);

                // Sara
                float scrollXdis = -playModeScrollX + playModeScrollOffsetX;
                for (int i = 0; i < 3; i++) {
                    imgNum = 32;
                    drawImage(0, 0, imgNum, Global.screenMinX + scrollXdis + i *
                            Global.orijinalScreenSizeX,
                            Global.screenMaxY - 50 - rectG[0][imgNum][3] / 2);
                    if (shopFlag != 0 || scene == 3) {
                        imgNum = 33;
                        drawImage(0, 0, imgNum,
                                (Global.windowSizeX / 2 -
                                        rectG[0][imgNum][2] / 2 / 2)
                                        + scrollXdis
                                        + i * Global.orijinalScreenSizeX,
                                Global.screenMaxY - 50 - rectG[0][imgNum][3] / 2);
                    }
                    imgNum = 34;
                    drawImage(0, 0, imgNum,
                            Global.screenMaxX - rectG[0][imgNum][2] / 2
                                    + scrollXdis +
                                    i * Global.orijinalScreenSizeX,
                            Global.screenMaxY - 50 - rectG[0][34][3] / 2);

                    // ボタン
                    if (shopFlag == 0 && scene == 0) {
                        // スタートボタン
                        imgNum = 9;
                        if (scene == 3) {
                            imgNum = 5;
                        }
                        drawImage(0, 0, imgNum, Global.windowSizeX / 2 -
                                rectG[0][imgNum][2] / 2 / 2
                                + scrollXdis
                                + i * Global.orijinalScreenSizeX,
                                Global.screenMaxY - 87);
                    } else {
                        // モードセレクトボタン
                        imgNum = 9;
                        if (i == 1)
                            imgNum = 4;
                        if (i == 2)
                            imgNum = 3;
                        if (scene == 3) {
                            imgNum = 5;
                        }
                        // A newly unlocked mode button blinks 6 of every 8 frames until its intro
                        // flag changes.
                        if ((i == 1 && firstHellFlag == 2) || (i == 2 && firstSHellFlag == 2)) {
                            if (mainTimer % 8 <= 5) {
                                drawImage(0, 0, imgNum, Global.windowSizeX * 0.25f - Global.gapRetina4X /
                                        2 -
                                        rectG[0][imgNum][2] / 2 / 2
                                        + scrollXdis
                                        + i * Global.orijinalScreenSizeX,
                                        Global.screenMaxY - 87);
                            }
                        } else {

                            // A locked mode's button pulses between 0.2 and 1.0 brightness on a
                            // 120-frame cycle (3 degrees per frame).
                            if ((playMode == 1 && hellFlag < 1) ||
                                    (playMode == 2 && hellFlag < 2)) {
                                float alp = 0.6f + 0.4f * (Game.sin(PRTimer % 360 * 3 * 3.1415927F / 180));
                                g.setColor(255 * alp, 255 * alp, 255 * alp, 255);
                            }

                            drawImage(0, 0, imgNum, Global.windowSizeX * 0.25f - Global.gapRetina4X /
                                    2 -
                                    rectG[0][imgNum][2] / 2 / 2
                                    + scrollXdis
                                    + i * Global.orijinalScreenSizeX,
                                    Global.screenMaxY - 87);
                            g.setColor(255, 255, 255, 255);
                        }

                        if (scene == 3 && !isUseShopInScoreScene) {
                            imgNum = 44;
                        } else
                            imgNum = 10;

                        // ショップボタン
                        if (!isShopStrobe || mainTimer % 8 <= 5) {
                            drawImage(0, 0, imgNum, Global.windowSizeX * 0.75f +
                                    Global.gapRetina4X /
                                            2 - rectG[0][imgNum][2] / 2 / 2
                                    + scrollXdis
                                    + i * Global.orijinalScreenSizeX,
                                    Global.screenMaxY - 87);
                        }
                        g.setColor(255, 255, 255, 255);
                        g.setOrigin(0, 0);
                    }
                }

                if (shopFlag == 0 && scene == 0) {
                    imgNum = 2;
                    if (scene == 3) {
                        imgNum = 5;
                    }
                    if (!isStrobeEVStage || mainTimer % 8 <= 5) {
                        // エリア選択ボタン
                        drawImage(0, 0, imgNum, Global.windowSizeX / 2 -
                                rectG[0][imgNum][2] / 2 / 2
                                + scrollXdis - Global.orijinalScreenSizeX,
                                Global.screenMaxY - 87);
                    }

                    if (isAppearEVStage && playModeEV != 0) {
                        // The NEW badge bounces through the 18 newImgMoveY steps, then rests on
                        // the last entry for the remaining frames of each 90-frame cycle.
                        int no = (PRTimer + 60 - 45) % 90;
                        if (no >= Game.arrayLength(newImgMoveY)) {
                            no = Game.arrayLength(newImgMoveY) - 1;
                        }

                        float moveY = (newImgMoveY[no]) * 1.5f - 10;

                        game.drawImageCenter(imgG[0], rectG[0][playModeEV + 44],
                                Global.screenMinX + Global.orijinalScreenSizeX * 1.0f / 2 +
                                        scrollXdis - Global.orijinalScreenSizeX - 6,
                                Global.screenMaxY - 93 + moveY, 1.0f);
                    }
                } else {
                    // エリア選択ボタン
                    imgNum = 2;
                    if (scene == 3) {
                        imgNum = 5;
                    }

                    if (!isStrobeEVStage || mainTimer % 8 <= 5) {
                        drawImage(0, 0, imgNum,
                                Global.windowSizeX * 0.25f -
                                        Global.gapRetina4X / 2 -
                                        rectG[0][imgNum][2] / 2 / 2
                                        + scrollXdis -
                                        Global.orijinalScreenSizeX,
                                Global.screenMaxY - 87);
                    }

                    // ショップボタン
                    if (scene == 3 && !isUseShopInScoreScene) {
                        imgNum = 44;
                    } else
                        imgNum = 10;

                    if (!isShopStrobe || mainTimer % 8 <= 5) {
                        drawImage(0, 0, imgNum, Global.windowSizeX * 0.75f +
                                Global.gapRetina4X / 2
                                - rectG[0][imgNum][2] / 2 / 2
                                + scrollXdis -
                                Global.orijinalScreenSizeX,
                                Global.screenMaxY - 87);
                    }
                    imgNum = 32;
                    drawImage(0, 0, imgNum, Global.screenMinX + scrollXdis -
                            Global.orijinalScreenSizeX,
                            Global.screenMaxY - 50 - rectG[0][imgNum][3] /
                                    2);

                    // Sara
                    if (shopFlag != 0) {
                        imgNum = 33;
                        drawImage(0, 0, imgNum,
                                (Global.windowSizeX / 2 -
                                        rectG[0][imgNum][2] / 2 / 2)
                                        + scrollXdis -
                                        Global.orijinalScreenSizeX,
                                Global.screenMaxY - 50 - rectG[0][imgNum][3] /
                                        2);
                    }
                    imgNum = 34;
                    drawImage(0, 0, imgNum,
                            Global.screenMaxX - rectG[0][imgNum][2] / 2
                                    + scrollXdis -
                                    Global.orijinalScreenSizeX,
                            Global.screenMaxY - 50 - rectG[0][34][3] /
                                    2);

                    if (isAppearEVStage && playModeEV != 0 && scene == 0) {
                        int no = (PRTimer + 60 - 45) % 90;
                        if (no >= Game.arrayLength(newImgMoveY)) {
                            no = Game.arrayLength(newImgMoveY) - 1;
                        }
                        float moveY = (newImgMoveY[no]) * 1.5f - 10;
                        game.drawImageCenter(imgG[0], rectG[0][playModeEV + 44],
                                Global.screenMinX + Global.orijinalScreenSizeX * 1.0f / 4 +
                                        scrollXdis - Global.orijinalScreenSizeX - 6,
                                Global.screenMaxY - 93 + moveY, 1.0f);
                    }
                }

                // 上部品描画
                int rectValH = 180;
                if (global.isLandScape) {
                    rectValH = 180;
                } else {
                    rectValH = 313;
                }
                if (scene == 3) {
                    // リザルトシーンでスコアが0 もしくはハイスコアでない場合画面外に出す
                    if (score == 0 || !HiScoreFlag) {
                        rectValH = (int) -Global.windowSizeY;
                    }
                }
                float offsetX = 0;
                for (int i = 0; i < 4; i++) {

                    if (i >= 1 && HiScore1 == 0) {
                        continue;
                    }

                    // 設定ボタン（縦画面ではスコアシーンでは出さない）
                    if (i == 0) {
                        if (global.isPortrait && scene != 0)
                            continue;

                        if (!global.isPortrait) {
                            imgNum = 42;
                            drawImage(0, 0, imgNum,
                                    Global.screenMaxX - 29 -
                                            i * 53 + HiScorePosX + offsetX,
                                    rectValH + Global.gapRetina4Y);
                        } else {
                            imgNum = 42;
                            drawImage(0, 0, imgNum,
                                    Global.screenMaxX - 29 + HiScorePosX + offsetX,
                                    Global.screenMinY + 2);
                        }
                    }

                    int rectValW = i;
                    if (global.isPortrait) {
                        rectValW = i - 1;
                    }
                    if (i == 1) {
                        imgNum = 27;
                        drawImage(0, 0, imgNum, Global.screenMaxX -
                                29 - rectValW * 53
                                + HiScorePosX +
                                offsetX,
                                rectValH + Global.gapRetina4Y);
                    }
                    if (i == 2) {
                        imgNum = 28;
                        drawImage(0, 0, imgNum, Global.screenMaxX -
                                29 - rectValW * 53
                                + HiScorePosX +
                                offsetX,
                                rectValH + Global.gapRetina4Y);
                    }
                    if (i == 3 && game.isLineInstall) {
                        drawImage(0, 8, 3, (Global.screenMaxX -
                                29 - rectValW * 53
                                + HiScorePosX +
                                offsetX),
                                rectValH + Global.gapRetina4Y);
                    }
                }
                g.setColor(255, 255, 255, 255); // スタート押した時に消してるからもいちど

                float scrollX = 0;
                if (scene == 0) {
                    scrollX = playModeScrollX - playModeScrollOffsetX;
                } else {
                    // リザルトシーンでは現在のモードの位置に合わせる
                    if (isEVStage) {
                        scrollX = -1 * Global.orijinalScreenSizeX;
                    } else {
                        scrollX = playMode * Global.orijinalScreenSizeX;
                    }
                }

                // ランキングボタン
                for (int i = 0; i < 3; i++) {
                    imgNum = 25;

                    // ハイスコアがゼロのモードは表示しない
                    if (!((i == 0 && HiScore1 != 0) || (i == 1 && HiScore2 != 0) ||
                            (i == 2 && HiScore3 != 0))
                            || (HiScorePosX > 0) && playMode != i) {
                        // 処理しない
                    } else if (playModeScrollCt == 0 && playMode != i) {
                        // 処理しない
                    } else {

                        boolean isParticle = false;

                        // アピールしているもの
                        if (isRankCardZoom || isAppealRanking[i])
                            isParticle = true;

                        float mag = 1;
                        if (isParticle) {
                            // The size pulse repeats every 22.5 frames (16 degrees per frame) and
                            // the brightness pulse every 45 frames.
                            mag = 0.95f + 0.05f * (Game.sin(mainTimer % 360 * 16 *
                                    3.1415927F / 180));
                        }

                        float offsetY = 0;
                        if (global.isLandScape)
                            offsetY = -75;

                        if (isParticle) {
                            float alp = 0.70000005F + 0.3f * (Game.sin(mainTimer % 360 * 8 *
                                    3.1415927F / 180));
                            g.setColor(255 * alp, 255 * alp, 255 * alp, 255);
                        }
                        drawImage(0, 0, imgNum,
                                Global.screenMaxX - 67 + HiScorePosX -
                                        scrollX
                                        + i * Global.orijinalScreenSizeX +
                                        rectG[0][imgNum][2] / 2 / 2
                                        - rectG[0][imgNum][2] / 2 / 2 *
                                                mag,
                                rectValH - 53 + Global.gapRetina4Y +
                                        rectG[0][imgNum][3] / 2 / 2
                                        - rectG[0][imgNum][3] / 2 / 2 *
                                                mag +
                                        offsetY,
                                rectG[0][imgNum][2] / 2 * mag, rectG[0][imgNum][3] / 2 * mag);
                        g.setColor(255, 255, 255, 255);
                    }
                }

                // EV
                if ((isAppearEVStage || isAppearEVStageTrial) && modeDataEV.HiScore[playModeEV] > 0 &&
                        (isEVStage || scene == 0) && (playModeScrollCt != 0 || playMode >= 3)) {

                    boolean isParticle = false;

                    // アピールしているもの
                    if (isRankCardZoom || isAppealRankingEV)
                        isParticle = true;

                    float mag = 1;
                    if (isParticle) {
                        mag = 0.95f + 0.05f * (Game.sin(mainTimer % 360 * 16 * 3.1415927F / 180));
                    }

                    float offsetY = 0;
                    if (global.isLandScape)
                        offsetY = -75;

                    if (isParticle) {
                        float alp = 0.70000005F + 0.3f * (Game.sin(mainTimer % 360 * 8 * 3.1415927F / 180));
                        g.setColor(255 * alp, 255 * alp, 255 * alp, 255);
                    }
                    drawImage(0, 0, imgNum,
                            Global.screenMaxX - 67 + HiScorePosX -
                                    scrollX - Global.orijinalScreenSizeX +
                                    rectG[0][imgNum][2] / 2 /
                                            2
                                    - rectG[0][imgNum][2] / 2 / 2 * mag,
                            rectValH - 53 + Global.gapRetina4Y +
                                    rectG[0][imgNum][3] / 2 / 2
                                    - rectG[0][imgNum][3] / 2 / 2 *
                                            mag +
                                    offsetY,
                            rectG[0][imgNum][2] / 2 * mag, rectG[0][imgNum][3] / 2 * mag);
                    g.setColor(255, 255, 255, 255);
                }
            }

            // タイトルシーンで左右フリックを促す矢印
            if (scene == 0 && shopFlag < 2 && playModeScrollPow == 0) {
                // 1なら矢印を出す
                tmp = 0;
                int tmp2 = 0;
                float sizeX = 1;
                float sizeY = 1;

                float alp = 1;
                // The arrows fade in from half alpha over frames 0..2 of a 24-frame cycle and fade
                // out over 20..23. At frame 23 the alpha is 1-0.5*4/5 = 0.6.
                if (PRTimer % 24 < 3)
                    alp = 0.5f + 0.5f * (PRTimer % 24) / 3;
                if (PRTimer % 24 > 19)
                    alp = 1 - 0.5f * (PRTimer % 24 - 19) / 5;

                if ((playMode == 0 && (getHellAlertFlag != 0 || hellFlag >= 1)) ||
                        (playMode == 1 && (getSHellAlertFlag != 0 || hellFlag >= 2)) || isEVStage) {
                    tmp = 1;
                }
                if (playMode == 1 || playMode == 2 || (playMode == 0 && isReleaseEVStage)) {
                    tmp2 = 1;
                }
                g.setColor(255, 255, 255, 255 * alp);
                if (tmp == 1) {
                    drawImage(0, 0, 29, Global.screenMaxX -
                            (PRTimer % 24) -
                            rectG[0][29][2] / 2 * sizeX,
                            Global.windowSizeY / 2 - 39 - 17 -
                                    rectG[0][29][3] / 2 *
                                            (sizeY - 1),
                            rectG[0][29][2] / 2 * sizeX, rectG[0][29][3] / 2 * sizeY);
                }
                g.setFlipMode(2);
                if (tmp2 == 1) {
                    drawImage(0, 0, 29, Global.screenMinX +
                            (PRTimer % 24),
                            Global.windowSizeY / 2 - 39 - 17 -
                                    rectG[0][29][3] / 2 *
                                            (sizeY - 1),
                            rectG[0][29][2] / 2 * sizeX, rectG[0][29][3] / 2 * sizeY);
                }
                g.setColor(255, 255, 255, 255);
                g.setFlipMode(0);

                // Recommend
                if (adCtr.isShowWallAd() && !isHiScoreZero) {
                    if ((playMode == 0 && (hellFlag == 0 && getHellAlertFlag == 0 && !isReleaseEVStage)) ||
                            isEVStage) {
                        g.setFlipMode(2);
                        drawImage(0, 0, 30, (Global.screenMinX +
                                (PRTimer % 24)),
                                Global.windowSizeY / 2 - 39 - 17 -
                                        rectG[0][29][3] / 2 *
                                                (sizeY - 1),
                                rectG[0][29][2] / 2 * sizeX, rectG[0][29][3] / 2 * sizeY);
                        g.setFlipMode(0);
                    }
                    if ((playMode == 0 && (hellFlag == 0 && getHellAlertFlag == 0)) ||
                            (playMode == 1 && hellFlag < 2 && getSHellAlertFlag == 0) ||
                            playMode == 2) {
                        drawImage(0, 0, 30, Global.screenMaxX -
                                (PRTimer % 24) -
                                rectG[0][29][2] / 2 * sizeX,
                                Global.windowSizeY / 2 - 39 - 17 -
                                        rectG[0][29][3] / 2 *
                                                (sizeY - 1),
                                rectG[0][29][2] / 2 * sizeX, rectG[0][29][3] / 2 * sizeY);
                        imgNum = 8;
                        g.drawImage(game.buttonImg, Global.screenMaxX -
                                (PRTimer % 24)
                                - Game.buttonRect[imgNum][2] / 2
                                - rectG[0][29][2] /
                                        2 * sizeX + 2,
                                Global.windowSizeY / 2 - 39 + 1,
                                Game.buttonRect[imgNum][2] / 2,
                                Game.buttonRect[imgNum][3] / 2,
                                Game.buttonRect[imgNum][0], Game.buttonRect[imgNum][1],
                                Game.buttonRect[imgNum][2],
                                Game.buttonRect[imgNum][3]);
                    }
                }
            }

            // 画面外の黒枠
            g.setOrigin(quakeX, quakeY);
            // Four 50 px black bars border the play area. They follow the quake offset and cover
            // anything drawn outside the screen.
            g.setColor(0, 0, 0, 255);
            g.fillRect(Global.screenMinX - 50, Global.screenMinY - 50, Global.orijinalScreenSizeX + 200, 50);
            g.fillRect(Global.screenMaxX, Global.screenMinY - 50, 50, Global.orijinalScreenSizeY + 200);
            g.fillRect(Global.screenMinX - 50, Global.screenMaxY, Global.orijinalScreenSizeX + 200, 50);
            g.fillRect(Global.screenMinX - 50, Global.screenMinY - 50, 50, Global.orijinalScreenSizeY + 200);
            g.setColor(255, 255, 255, 255);
            g.setOrigin(0, 0);

            // タイトルのフェード
            if (scene == 0) {
                g.setColor(0, 0, 0, (int) (titleFadeTimer / 15 * 255));
                g.fillRect(Global.screenMinX, Global.screenMinY, Global.orijinalScreenSizeX,
                        Global.orijinalScreenSizeY);
                g.setColor(255, 255, 255, 255);
            }

            // ContinueFade
            if (continueFadeX < Global.orijinalScreenSizeX) {
                imgNumI = 7;
                imgNum = 0;
                tmpf = Global.screenMinY;
                // The curtain is a column of tiles 0.7 of the image height stacked down the
                // screen. A mirrored copy sits 568 pixels (480+88) to the right, and the gap
                // between them is filled black.
                while (tmpf < Global.orijinalScreenSizeY) {
                    drawImage(0, imgNumI, imgNum, continueFadeX, tmpf,
                            rectG[imgNumI][imgNum][2] / 2,
                            rectG[imgNumI][imgNum][3] * 0.7f);
                    g.setFlipMode(2);
                    drawImage(0, imgNumI, imgNum, continueFadeX +
                            rectG[imgNumI][imgNum][2] / 2
                            + (480 + 88),
                            tmpf,
                            rectG[imgNumI][imgNum][2] / 2,
                            rectG[imgNumI][imgNum][3] * 0.7f);
                    g.setFlipMode(0);
                    tmpf += rectG[imgNumI][imgNum][3] * 0.7f;
                }
                g.setColor(0, 0, 0, 255);
                g.fillRect(continueFadeX + rectG[imgNumI][imgNum][2] / 2,
                        Global.screenMinY, (480 + 88), Global.orijinalScreenSizeY);
                g.setColor(255, 255, 255, 255);
            }

            // ショップ画面
            if (shopFlag >= 2) {

                float offsetY = 10;
                g.setColor(0, 0, 0, 242.25f);

                g.fillRect(Global.screenMinX, Global.screenMinY, Global.orijinalScreenSizeX,
                        Global.orijinalScreenSizeY);
                g.setColor(255, 255, 255, 255);

                if (shopFlag == 3 || shopFlag == 4) {
                    check_soldOut();
                    // ショップの背景（市松模様）
                    int width = (int) (Global.orijinalScreenSizeX / 30);
                    int height = (int) (Global.orijinalScreenSizeY / 30);

                    for (int i = 0; i < width; i++) {
                        for (int j = 0; j < height; j++) {
                            if ((i % 2 == 0 && j % 2 == 1) || (i % 2 == 1 && j % 2 == 0)) {
                                g.setColor(86, 27, 23, 255);

                            } else {
                                g.setColor(73, 23, 19, 255);
                            }
                            g.fillRect(shopTileX + i * 60, shopTileY + j * 60, 60, 60);
                        }
                    }

                    g.setColor(85, 85, 85, 209.09999f);
                    // Drawing ShopItem
                    for (int i = 0; i < shopCount; i++) {
                        if (shopID[shopSell[i]][0] == 1) {
                            imgNumI = shopGraphicID[shopID[shopSell[i]][1]][0];
                            imgNum = shopGraphicID[shopID[shopSell[i]][1]][1];
                            float addX = Global.windowSizeX / 2 +
                                    shopGraphicID[shopID[shopSell[i]][1]][3];
                            float addY = (145 + offsetY - 10 +
                                    shopGraphicID[shopID[shopSell[i]][1]][4]);
                            drawImage(1, imgNumI, imgNum, shopScrollX + addX +
                                    nextGoodsDistance * i,
                                    addY + shopPortrait2);
                        }
                        // 4つ画像表示
                        else if (shopID[shopSell[i]][0] == 4) {
                            for (int j = 1; j <= 4; j++) {
                                float mag = 0.3f;
                                imgNumI = shopGraphicID[shopID[shopSell[i]][j]][0];
                                imgNum = shopGraphicID[shopID[shopSell[i]][j]][1];
                                float addX = Global.windowSizeX / 2 +
                                        shopGraphicID[shopID[shopSell[i]][j]][3] *
                                                2 * mag;
                                float addY = ((145
                                        - 6)
                                        +
                                        shopGraphicID[shopID[shopSell[i]][j]][4] *
                                                2 * mag +
                                        offsetY - 10);

                                if (j == 1) {
                                    drawImage(1, imgNumI, imgNum,
                                            addX - 55 + shopScrollX +
                                                    nextGoodsDistance * i,
                                            addY - 32 + shopPortrait2,
                                            rectS[imgNumI][imgNum][2] * 0.3f,
                                            rectS[imgNumI][imgNum][3] * 0.3f);
                                }
                                if (j == 2) {
                                    drawImage(1, imgNumI, imgNum,
                                            +55 + addX + shopScrollX +
                                                    nextGoodsDistance * i,
                                            addY - 32 + shopPortrait2,
                                            rectS[imgNumI][imgNum][2] * 0.3f,
                                            rectS[imgNumI][imgNum][3] * 0.3f);
                                }
                                if (j == 3) {
                                    drawImage(1, imgNumI, imgNum,
                                            addX - 55 + shopScrollX +
                                                    nextGoodsDistance * i,
                                            32 + addY + shopPortrait2,
                                            rectS[imgNumI][imgNum][2] *
                                                    0.3f,
                                            rectS[imgNumI][imgNum][3] *
                                                    0.3f);
                                }
                                if (j == 4) {
                                    drawImage(1, imgNumI, imgNum,
                                            55 + addX + shopScrollX +
                                                    nextGoodsDistance * i,
                                            32 + addY + shopPortrait2,
                                            rectS[imgNumI][imgNum][2] *
                                                    0.3f,
                                            rectS[imgNumI][imgNum][3] *
                                                    0.3f);
                                }
                            }
                        }
                    }

                    // 光弧
                    if (shopScrollCourse == 0 && store.productIsUse[shopSell[shopSelect]]) {
                        if (!isSoldOut) {
                            g.setColor(255, 255, 255, 255);
                            if (shopID[shopSell[shopSelect]][0] == 1) {
                                imgNumI = shopGraphicID[shopID[shopSell[shopSelect]][1]][0];
                                imgNum = shopGraphicID[shopID[shopSell[shopSelect]][1]][1];
                                int time = 20;
                                int num = 2;
                                // The glow fades out over 40 frames of shopEffectTimer. Setting
                                // the timer to 40 on a product change starts it invisible until
                                // the cycle wraps at 70.
                                float alp = 1 - ((float) shopEffectTimer / (time *
                                        num));
                                if (alp < 0)
                                    alp = 0;
                                g.setRenderMode(1);
                                for (int i = 0; i < num; i++) {
                                    // Two glow rings run half a period (10 frames) apart on a
                                    // 20-frame cycle. Each grows from 1.0 to 1.3 scale while
                                    // fading.
                                    float moveTime = (shopEffectTimer - i * time / num) % time;
                                    float alpha = ((time - moveTime) / time) * 0.9f * alp;
                                    float scale = 1.3f - 0.3f * ((time - moveTime) / time);
                                    g.setColor(255, 255, 255, 255 * alpha);
                                    if (moveTime > 0) {
                                        game.drawImageCenter(
                                                imgS[imgNumI],
                                                rectS[imgNumI][imgNum],
                                                Global.windowSizeX / 2,
                                                (145 + offsetY - 10 +
                                                        shopPortrait2),
                                                scale);
                                    }
                                }
                                g.setRenderMode(5);
                                g.setColor(255, 255, 255, 255);
                                game.drawImageCenter(
                                        imgS[imgNumI],
                                        rectS[imgNumI][imgNum],
                                        Global.windowSizeX / 2,
                                        (145 + offsetY - 10 +
                                                shopPortrait2));

                            }
                            // 4つ画像表示
                            else if (shopID[shopSell[shopSelect]][0] == 4) {
                                for (int j = 1; j <= 4; j++) {
                                    float mag = 0.3f;
                                    imgNumI = shopGraphicID[shopID[shopSell[shopSelect]][j]][0];
                                    imgNum = shopGraphicID[shopID[shopSell[shopSelect]][j]][1];
                                    float addX = Global.windowSizeX / 2 +
                                            shopGraphicID[shopID[shopSell[shopSelect]][j]][3] *
                                                    2 * mag;
                                    float addY = ((145
                                            - 6)
                                            +
                                            shopGraphicID[shopID[shopSell[shopSelect]][j]][4] *
                                                    2 * mag +
                                            offsetY -
                                            10);

                                    if (j == 1) {
                                        drawImage(1, imgNumI, imgNum, addX - 55,
                                                addY - 32 + shopPortrait2,
                                                rectS[imgNumI][imgNum][2] * 0.3f,
                                                rectS[imgNumI][imgNum][3] * 0.3f);
                                    }
                                    if (j == 2) {
                                        drawImage(1, imgNumI, imgNum, +55 + addX,
                                                addY - 32 + shopPortrait2,
                                                rectS[imgNumI][imgNum][2] * 0.3f,
                                                rectS[imgNumI][imgNum][3] * 0.3f);
                                    }
                                    if (j == 3) {
                                        drawImage(1, imgNumI, imgNum, addX - 55,
                                                32 + addY + shopPortrait2,
                                                rectS[imgNumI][imgNum][2] * 0.3f,
                                                rectS[imgNumI][imgNum][3] * 0.3f);
                                    }
                                    if (j == 4) {
                                        drawImage(1, imgNumI, imgNum, 55 + addX,
                                                32 + addY + shopPortrait2,
                                                rectS[imgNumI][imgNum][2] * 0.3f,
                                                rectS[imgNumI][imgNum][3] * 0.3f);
                                    }
                                }
                            }
                        }

                        g.setColor(255, 255, 255, 255);

                    }

                    // 購入ボタン
                    if (shopScrollCourse == 0 && store.productIsUse[shopSell[shopSelect]]) {
                        imgNumI = 0;
                        imgNum = 8;
                        if (!isSoldOut) {

                            int gap = 6;
                            // The buy button pulses ±6 px on a 24-frame sine, offset 6 frames from
                            // PRTimer.
                            tmpf = ((Game.sin(6.2831855F *
                                    ((PRTimer +
                                            gap) %
                                            24)
                                    / 24 -
                                    3.1415927F)) * 6);
                            drawImage(1, imgNumI, imgNum, Global.windowSizeX / 2 -
                                    rectS[imgNumI][imgNum][2] / 2 / 2 -
                                    (tmpf / 2),
                                    250
                                            -
                                            (tmpf
                                                    / 2)
                                            + shopPortrait3 +
                                            Global.gapRetina4Y,
                                    rectS[imgNumI][imgNum][2] / 2 + (tmpf),
                                    rectS[imgNumI][imgNum][3] / 2 + (tmpf));
                        } else {
                            g.setColor(130, 130, 130, 76.5f);
                            drawImage(1, imgNumI, imgNum, Global.windowSizeX / 2 -
                                    rectS[imgNumI][imgNum][2] / 2 / 2,
                                    (250) + shopPortrait3 +
                                            Global.gapRetina4Y);
                            g.setColor(255, 255, 255, 255);
                        }

                    }

                    // 商品情報
                    int lang = 2;
                    if (Global.isLocation_Japan)
                        lang = 0;
                    if (Global.isLocation_Korea)
                        lang = 1;
                    shopTxt[0] = store.purchaseData.get(store.productName[shopSell[shopSelect]]).name[lang];
                    shopTxt[1] = store.purchaseData.get(store.productName[shopSell[shopSelect]]).priceS;

                    shopTxt[2] = Game.str("");
                    for (int i = 0; i < 3; i++)
                        shopTxt[2] = Game.str(shopTxt[2],
                                store.purchaseData.get(store.productName[shopSell[shopSelect]]).disc[lang][i], "\n");

                    // 上限数があるのでわかりやすく
                    if (shopSell[shopSelect] >= 3 && shopSell[shopSelect] <= 7) {
                        shopTxt[2] = Game.str(shopTxt[2], "\uff08 ", continueMax, " / 5 \uff09");
                    }

                    if (isSoldOut) {
                        shopTxt[2] = Global.isLocation_Japan ? Game.str("\u58f2\u308a\u5207\u308c")
                                : Game.str("SOLD OUT");
                    }

                    g.setRenderMode(5);
                    g.setColor(255 * shopTxtAlpha,
                            255 * shopTxtAlpha, 255 * shopTxtAlpha,
                            255 * shopTxtAlpha); // 白テキスト

                    // ProductInfoを表示
                    if (global.isLandScape) {
                        if (store.productIsUse[shopSell[shopSelect]]) {
                            for (int i = 0; i < 2; i++) {
                                tmpf = drawString(Game.str(shopTxt[0], shopTxt[1]),
                                        Global.windowSizeX / 2 + i, 46, null, "2", 22,
                                        1.0F);
                                // 無料配布中の商品
                                if (store.productIsFree[shopSell[shopSelect]]) {
                                    float freeSizeX = 70;
                                    g.fillRect((Global.windowSizeX / 2 +
                                            tmpf) - freeSizeX *
                                                    0.9f,
                                            46 + 13, freeSizeX, 1);
                                    g.fillRect((Global.windowSizeX / 2 +
                                            tmpf) - freeSizeX *
                                                    0.9f,
                                            46 + 13 + 6, freeSizeX, 1);

                                    // 無料の状態を表示する
                                    g.setColor(255 * shopTxtAlpha, 0, 0,
                                            255 * shopTxtAlpha); // 赤テキスト
                                    if (!isSoldOut) {
                                        g.font_size = 16;
                                        // The shake uses the 12 PRShakeList offsets for 12 frames
                                        // out of every 90, and no offset for the rest.
                                        if ((PRTimer + 60) % 90 < Game.arrayLength(PRShakeList)) {
                                            g.setOrigin(
                                                    PRShakeList[(PRTimer + 60) %
                                                            90],
                                                    0);
                                        }
                                        if (Global.isLocation_Japan)
                                            drawString(Game.str("\u30d0\u30fc\u30b8\u30e7\u30f3\u30a2\u30c3\u30d7\u671f\u9593\u9650\u5b9a\u7121\u6599\uff01"),
                                                    Global.windowSizeX / 2 + i,
                                                    46 + 25, null, "2", 16, 1.0F);
                                        else if (Global.isLocation_Korea)
                                            drawString(Game.str("\ubc84\uc83c \uc5c5 \uae30\uac04 \ud55c\uc815 \ubb34\ub8cc!"),
                                                    Global.windowSizeX / 2 + i,
                                                    46 + 25, null, "2", 16, 1.0F);
                                        else {
                                            drawString(
                                                    Game.str(
                                                            "Version up Memorial!! Limited Free!!"),
                                                    Global.windowSizeX / 2 + i, 46 + 25,
                                                    null, "2", 16, 1.0F);

                                        }
                                    }
                                    // 入手済み
                                    else {
                                        if (Global.isLocation_Japan)
                                            drawString(Game.str("\u7121\u6599\u5165\u624b\u6e08\u307f"),
                                                    Global.windowSizeX / 2 + i, 46 + 25, null, "2", 16, 1.0F);
                                        else if (Global.isLocation_Korea)
                                            drawString(Game.str("\ubb34\ub8cc \uc785\uc218 \uc644\ub8cc"),
                                                    Global.windowSizeX / 2 + i,
                                                    46 + 25, null, "2", 16, 1.0F);
                                        else
                                            drawString(Game.str("obtained free"),
                                                    Global.windowSizeX / 2 + i,
                                                    46 + 25, null, "2", 16, 1.0F);

                                    }
                                }

                                g.setColor(255 * shopTxtAlpha,
                                        255 * shopTxtAlpha, 255 * shopTxtAlpha,
                                        255 * shopTxtAlpha); // 白テキスト
                                g.setOrigin(0, 0);
                            }

                        }

                        String list[] = new String[3];
                        int SIZE = 0;
                        int LINE_NUM = 0;
                        if (store.productIsUse[shopSell[shopSelect]]) {
                            LINE_NUM = separateString(list, shopTxt[2], Game.str("\n"), Game.arrayLength(list));

                            // Description lines shrink the font as they increase. At most 3 lines
                            // are used because the list holds 3.
                            if (LINE_NUM == 1) {
                                SIZE = 22;
                                offsetY = 0;
                            }

                            if (LINE_NUM == 2) {
                                SIZE = 15;
                                offsetY = -8;
                            }
                            if (LINE_NUM == 3) {
                                SIZE = 13;
                                offsetY = -17;
                            }

                            if (shopID[shopSell[shopSelect]][0] == 4) {
                                offsetY += 4;
                            }
                            for (int i = 0; i < LINE_NUM; i++) {
                                drawString(list[i], Global.windowSizeX / 2,
                                        218 + (i * 20) + offsetY, null, "2",
                                        SIZE, 1.0F);
                            }
                        }
                        // 購入済みのもの
                        else {
                            LINE_NUM = separateString(list, shopTxtSP[shopSell[shopSelect]][3], Game.str("\n"),
                                    Game.arrayLength(list));
                            if (LINE_NUM == 1) {
                                SIZE = 22;
                                offsetY = 0;
                            }

                            if (LINE_NUM == 2) {
                                SIZE = 22;
                                offsetY = -12;
                            }
                            if (LINE_NUM == 3) {
                                SIZE = 22;
                                offsetY = -24;
                            }
                            for (int i = 0; i < LINE_NUM; i++) {
                                drawString(list[i], Global.windowSizeX / 2,
                                        218 + (i * 24) + offsetY, null, "2",
                                        SIZE, 1.0F);
                            }
                        }
                    }
                    // Portrait
                    if (global.isPortrait) {
                        if (store.productIsUse[shopSell[shopSelect]]) {
                            for (int i = 0; i < 2; i++) {
                                offsetY = 0;
                                if (store.productIsFree[shopSell[shopSelect]])
                                    offsetY = -10;
                                drawString(shopTxt[0], Global.windowSizeX / 2 + i,
                                        41 + offsetY, null, "2", 22, 1.0F);
                                drawString(shopTxt[1], Global.windowSizeX / 2 + i,
                                        86 + offsetY, null, "2", 22, 1.0F);
                                if (store.productIsFree[shopSell[shopSelect]]) {
                                    float freeSizeX = 70;
                                    g.fillRect(
                                            Global.windowSizeX / 2 - freeSizeX * 0.5f,
                                            86 + 3, freeSizeX, 1);
                                    g.fillRect(
                                            Global.windowSizeX / 2 - freeSizeX * 0.5f,
                                            86 + 9, freeSizeX, 1);

                                    drawString(Game.str("\u2193"),
                                            Global.windowSizeX / 2 + i,
                                            92 + 4, null, "2", 22, 1.0F);

                                    // 無料の状態を表示する
                                    g.setColor(255 * shopTxtAlpha, 0, 0,
                                            255 * shopTxtAlpha); // 赤テキスト
                                    if (!isSoldOut) {
                                        if ((PRTimer + 60) % 90 < Game.arrayLength(PRShakeList)) {
                                            g.setOrigin(
                                                    PRShakeList[(PRTimer + 60) % 90],
                                                    0);
                                        }

                                        g.font_size = 22;
                                        if (Global.isLocation_Japan)
                                            drawStringSpecifiedWidth(Game.str("\u30d0\u30fc\u30b8\u30e7\u30f3\u30a2\u30c3\u30d7\u671f\u9593\u9650\u5b9a\u7121\u6599\uff01"),
                                                    Global.windowSizeX / 2 + i,
                                                    123,
                                                    300,
                                                    null,
                                                    "2");
                                        else if (Global.isLocation_Korea)
                                            drawStringSpecifiedWidth(Game.str("\ubc84\uc83c \uc5c5 \uae30\uac04 \ud55c\uc815 \ubb34\ub8cc!"),
                                                    Global.windowSizeX / 2 + i,
                                                    123,
                                                    300,
                                                    null,
                                                    "2");
                                        else
                                            drawStringSpecifiedWidth(
                                                    Game.str(
                                                            "Version up Memorial!! Limited Free!!"),
                                                    Global.windowSizeX / 2 + i,
                                                    123,
                                                    300,
                                                    null,
                                                    "2");

                                    }
                                    // 入手済み
                                    else {
                                        if (Global.isLocation_Japan)
                                            drawString(Game.str("\u7121\u6599\u5165\u624b\u6e08\u307f"),
                                                    Global.windowSizeX / 2 + i,
                                                    123, null, "2", 22, 1.0F);
                                        else if (Global.isLocation_Korea)
                                            drawString(Game.str("\ubb34\ub8cc \uc785\uc218 \uc644\ub8cc"),
                                                    Global.windowSizeX / 2 + i,
                                                    123, null, "2", 22, 1.0F);
                                        else
                                            drawString(Game.str("obtained free"),
                                                    Global.windowSizeX / 2 + i,
                                                    123, null, "2", 22, 1.0F);

                                    }
                                }
                                g.setColor(255 * shopTxtAlpha, 255 * shopTxtAlpha,
                                        255 * shopTxtAlpha,
                                        255 * shopTxtAlpha); // 白テキスト
                                g.setOrigin(0, 0);
                            }
                        }

                        String list[] = new String[3];
                        int SIZE = 0;
                        int LINE_NUM = 0;
                        // 未購入
                        if (store.productIsUse[shopSell[shopSelect]]) {
                            LINE_NUM = separateString(list, shopTxt[2], Game.str("\n"), Game.arrayLength(list));

                            if (LINE_NUM == 1) {
                                SIZE = 22;
                                offsetY = 0;
                            }

                            if (LINE_NUM == 2) {
                                SIZE = 15;
                                offsetY = -8;
                            }
                            if (LINE_NUM == 3) {
                                SIZE = 13;
                                offsetY = -17;
                            }
                            if (shopID[shopSell[shopSelect]][0] == 4) {
                                offsetY += 4;
                            }
                            for (int i = 0; i < LINE_NUM; i++) {
                                drawString(list[i], Global.windowSizeX / 2,
                                        298 + (i * 20) + offsetY, null, "2",
                                        SIZE, 1.0F);
                            }

                            // コンティニューハート商品なら所持数を表示
                            boolean isEvolution = false;
                            if (Game.isEqual(store.productName[shopSell[shopSelect]],
                                    Game.str("ID04")))
                                isEvolution = true;

                            if (Game.isEqual(store.productName[shopSell[shopSelect]],
                                    Game.str("ID05")))
                                isEvolution = true;

                            if (Game.isEqual(store.productName[shopSell[shopSelect]],
                                    Game.str("ID06")))
                                isEvolution = true;
                            if (Game.isEqual(store.productName[shopSell[shopSelect]],
                                    Game.str("ID07")))
                                isEvolution = true;

                            if (Game.isEqual(store.productName[shopSell[shopSelect]],
                                    Game.str("ID08")))
                                isEvolution = true;

                            if (isEvolution) {
                                drawString(
                                        Game.str("\uff08", continueMax, " / ", 5,
                                                "\uff09"),
                                        Global.windowSizeX / 2, 260,
                                        null, "2", 13, 1.0F);
                            }
                        }
                        // 購入済みのもの
                        else {
                            LINE_NUM = separateString(list, shopTxtSP[shopSell[shopSelect]][3],
                                    Game.str("\n"), Game.arrayLength(list));
                            if (LINE_NUM == 1) {
                                SIZE = 22;
                                offsetY = 0;
                            }

                            if (LINE_NUM == 2) {
                                SIZE = 22;
                                offsetY = -12;
                            }
                            if (LINE_NUM == 3) {
                                SIZE = 22;
                                offsetY = -24;
                            }

                            for (int i = 0; i < LINE_NUM; i++) {
                                drawString(list[i], Global.windowSizeX / 2,
                                        298 + (i * 24) + offsetY, null, "2",
                                        SIZE, 1.0F);
                            }
                        }
                    }
                    g.setRenderMode(0);
                }
                g.setColor(255, 255, 255, 255);

                // 上部の帯
                if (shopFlag == 3 || shopFlag == 4) {
                    int barOffsetY = 0;
                    if (global.isLandScape)
                        barOffsetY = -7;
                    for (float i = Global.screenMinX; i < Global.screenMaxX; i += (float) (rectS[0][9][2] / 2)) {
                        drawImage(1, 0, 9, i, Global.screenMinY + barOffsetY);
                    }
                }
                // リストアボタン
                if (shopFlag == 3 || shopFlag == 4) {
                    imgNumI = 0;
                    imgNum = 29;
                    tmpf = ((Game.sin(6.2831855F * ((mainTimer) % 24) / 24 - 3.1415927F)) * 2);
                    drawImage(1, imgNumI, imgNum, Global.screenMinX - (tmpf / 2),
                            Global.screenMinY - (tmpf / 2), rectS[imgNumI][imgNum][2] / 2 + (tmpf),
                            rectS[imgNumI][imgNum][3] / 2 + (tmpf));
                }
                // 閉じるボタン
                if (shopFlag >= 2) {
                    imgNumI = 0;
                    imgNum = 28;
                    float MAG = ((Game.sin(6.2831855F * ((mainTimer) % 24) / 24 - 3.1415927F)) * 2);
                    drawImage(1, imgNumI, imgNum,
                            Global.screenMaxX - 10 - rectS[imgNumI][imgNum][2] / 2 - (MAG / 2),
                            Global.screenMinY + 10 - (MAG / 2),
                            rectS[imgNumI][imgNum][2] / 2 + (MAG),
                            rectS[imgNumI][imgNum][3] / 2 + (MAG));

                }

                // NEW
                if (store.productIsNew[shopSell[shopSelect]]) {
                    g.font_size = 22;
                    int no = (PRTimer + 60 - 45) % 90;
                    if (no >= Game.arrayLength(newImgMoveY)) {
                        no = Game.arrayLength(newImgMoveY) - 1;
                    }

                    float moveY = (newImgMoveY[no]) * 1.5f - 10;
                    g.setColor(255, 255, 255, 255 * shopTxtAlpha);
                    if (global.isLandScape) {
                        drawImage(0, 0, 43, Global.windowSizeX / 2 - (rectG[0][43][2] / 2 * 1.5f) / 2, 36.5f + moveY,
                                rectG[0][43][2] / 2 * 1.5f, rectG[0][43][3] / 2 * 1.5f);
                    }
                    if (global.isPortrait) {
                        drawImage(0, 0, 43, Global.windowSizeX / 2 - (rectG[0][43][2] / 2 * 1.5f) / 2, 18.5f + moveY,
                                rectG[0][43][2] / 2 * 1.5f, rectG[0][43][3] / 2 * 1.5f);
                    }
                }
                g.setColor(255, 255, 255, 255);

            }

            g.setRenderMode(0);
            g.setOrigin(0, 0);
            g.setScale(0, 0, 100, 100);
            // 全体フェード
            g.setColor(globalFadeR, globalFadeG, globalFadeB, globalFadeAlpha);
            g.fillRect(Global.screenMinX - 100, Global.screenMinY - 100, Global.orijinalScreenSizeX + 200,
                    Global.orijinalScreenSizeY + 200);

            game.upperDraw();
        } else {
            g.setColor(0, 0, 0, 255);
            g.fillRect(Global.screenMinX, Global.screenMinY, Global.orijinalScreenSizeX, Global.orijinalScreenSizeY);
        }
    }

}
