package jp.pelmeLor;

import jp.obdeTia.AdController;
import jp.obdeTia.Game;
import jp.obdeTia.GameCenter;
import jp.obdeTia.Global;
import jp.obdeTia.Local;
import jp.obdeTia.Sound;
import jp.obdeTia.Texture2D;
import jp.obdeTia.Trace;
import jp.obdeTia.Utility;

import play_billing.purchase.Purchase;

public class HeroGlobal {

    // 新起録フラグ
    public int hellFlag;
    public int HiScore1;            /* normalMode 最高得点 */
    public int HiScore2;            /* hellMode 最高得点 */
    public int HiScore3;            /* 地獄モード　最高得点*/
    public int prevHiScore;     /* 直前の最高得点 */
    public static int playMode;

    public int totalScore1;
    public int totalScore2;
    public int totalScore3;

    public int shopFlag;            /* 0:ショップ拡張なし 1:ショップ拡張あり*/
    public int shopAlert;
    public int playCountTotal;
    public int playCountNormal;
    public int playCountHell;
    public int playCountSHell;
    public int firstHellFlag;
    public int firstSHellFlag;
    public int trialHell;
    public int trialSHell;
    public int trialHellAlert;
    public int trialSHellAlert;
    public int getHellAlertFlag;
    public int getSHellAlertFlag;
    public int trialContinue;
    public int twitterIntroductionFlag;

    public int saleEndDay;
    public int saleFlag;
    public int saleEndAlertFlag;
    public int firstShopFlag;
    public int reviewAppFlag;

    public int playTimeNormal;
    public int playTimeHell;
    public int playTimeSHell;
    public int heartPresentStat;
    public int HiScoreRenewCt;          /* 最高得点を更新した合計回数 */
    public int startingCt;                  /* 起動回数 */
    public int versionUpAlert;          /* バージョンアップのお知らせ */


    /*画像ファイル読み込み デフォルト画像 */
    public Texture2D[] imgG = new Texture2D[11];

    /* for shopscene */
    Texture2D[] imgS = new Texture2D[1];

    int addAdMenuBannerNum = 3;

    /* バナー移動方向 次:-1 前:1 */
    int adMenuBannerMoveDir=0;

    /*touch*/
    public int touchCt;
    public int touchFlame;

    /* ゲーム変数 */
    public int score;               /* スコア */

    public boolean isRankCardShow;
    boolean isPossibleScroll;
    public boolean isDataSaveing;
    boolean isNowSave_main;
    Global global;
    Game game;
    Sound sound;
    GameCenter gameCenter;
    Utility util;
    public Purchase store;
    AdController adCtr;

    /*************************************************
     4.5.メイン関数（商品の追加）
     *************************************************/
    public void getSHell() {
        /* 地獄モード解放 */
        Trace.trace("getSHell");
        // The flags are set before data_save so the unlocked state is persisted in the same save.
        hellFlag = 2;
        firstSHellFlag = 1;
        getSHellAlertFlag = -1;
        trialSHell = -2;
        trialSHellAlert = -1;
        // Outside isSP the purchase is also recorded in two separate files named after product 1.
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
    int volumeOfSCORESCENE;

    void setVolumeSCORESCENE(int volume_0to100, int No) {
        // 100.0f keeps the division in float; for example volume 80 with volumeOfSCORESCENE 50
        // gives 80 * 0.5 = 40.
        sound.setVolume(volume_0to100 * (volumeOfSCORESCENE / 100.0f), No);
    }

    /**************************************************
     5.6.サブ関数（セッティングアラート）
     **************************************************/
    void createSettingAlert() {
        sound.play(game.okSENo);
        // The alert is created empty first; the rows added below fill it in order, and " " rows
        // are spacers with no action.
        util.createAlert(null, null);
        String appName;
        appName = Global.isLocation_Japan ? global.local.appliNameJP : global.local.appliNameEN;
        appName = Game.str(appName);
        util.addSettingAlert(new Utility.CreateAlertClass.Setting(appName) {});
        util.addSettingAlert(new Utility.CreateAlertClass.Setting(" ") {});
        util.addSettingAlert(new Utility.CreateAlertClass.Setting(Game.str(Global.isLocation_Japan ? "【プライバシーポリシー】" : "[ Privacy Policy ]")) {
            @Override
            public void ACTION() {
                // Only this row overrides ACTION; it opens the policy text chosen by the _jp or
                // _en suffix.
                util.createAlertWithRawText(Game.str(Global.isLocation_Japan ? "【プライバシーポリシー】" : "[ Privacy Policy ]"), Game.str("privacy_policy", Global.isLocation_Japan ? "_jp" : "_en"), false);
            }
        });
        util.addSettingAlert(new Utility.CreateAlertClass.Setting(" ") {});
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
        // playMode is static, so resetting it affects every instance.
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
        int ts1;
        int ts2;
        int ts3;
        long tickTime = System.currentTimeMillis();
        // Busy-waits while another save holds isDataSaveing; if it is still held after 2000 ms
        // this save is dropped without writing anything.
        while (true) {
            /* ファイルを開けるまで待つ */
            if (!isDataSaveing) {
                break;
            }
            if (System.currentTimeMillis() - tickTime > 2000) {
                return;
            }
        }
        isDataSaveing = true;/* boolean フラグ */

        /* ファイルがないかチェック */
        Trace.trace(HiScore1, HiScore2, HiScore3);
        Utility.MyDataInputStream in = util.openFileForReading("timer");
        if (in != null) {
            Number n = util.readDataInt(in);
            ts1 = n == null ? 0 : n.intValue();
            n = util.readDataInt(in);
            ts2 = n == null ? 0 : n.intValue();
            n = util.readDataInt(in);
            ts3 = n == null ? 0 : n.intValue();
            // Read after the three values, so damage met in those reads is reflected in the flag.
            boolean isBreaked = in.isFileBreaked;
            util.closeFile(in);
            Trace.trace(ts1, ts2, ts3);
            // A stored high score above the in-memory one on an intact file means memory is behind
            // the file, so nothing is written; the file is merged into memory instead.
            if ((HiScore1 < ts1 || HiScore2 < ts2 || HiScore3 < ts3) && !isBreaked) {
                /* 仕方無いな、書き込む前に壊れたことにしちゃおっかな */
                fd_breaked(1);
                // ts1..ts3 and tf now hold the in-memory values, so after reloading the file each
                // high score and hellFlag keeps the larger of the two sources.
                int tf = hellFlag;
                ts1 = HiScore1;
                ts2 = HiScore2;
                ts3 = HiScore3;
                in = util.openFileForReading("timer");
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
                // The flag must be cleared on this early return too, or the next data_save would
                // wait the full 2000 ms and give up.
                isDataSaveing = false;
                return;
            } else if (isBreaked) {
                // A damaged file is reported and then overwritten with the in-memory values below.
                fd_breaked(3);
            }
        } else if (util.getPreferencesInt("data", "save") != -1) {
            fd_breaked(5);
        }
        Utility.MyDataOutputStream os = util.openFileForWriting("timer");
        // The field order here must match deta_load_tmp read for read; a new value goes at the end
        // of both, where older files read it as null and get 0.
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
        util.closeFile(os);

        {
            /*関係ないけどセーブしておく*/
            boolean ng = false;
            // Once this preference is set, a missing "timer" file is reported through fd_breaked
            // (5 on save, 4 on load).
            util.setPreferencesInt("data", "save", 1);/* 保存を試みたってことで */
            // Preference mirrors of each high score only ever rise; a mirror above the current
            // score sets ng and reports fd_breaked(6), but the file is already written.
            int s = util.getPreferencesInt("data", "s1tmp");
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

            if (ng) {
                fd_breaked(6);
            }
        }
        isDataSaveing = false;
        util.setPreferencesInt("tweet", "heartPresentStat", heartPresentStat);
        util.setPreferencesInt("data", "versionUpAlert", versionUpAlert);
    }

    /**
     * Pass a writer to save or a reader to load, with the other null; both are closed on every
     * path.
     */
    void saveOrLoad_main(Utility.MyDataOutputStream w, Utility.MyDataInputStream r) {
        if (isNowSave_main) {
            util.closeFile(w);
            util.closeFile(r);
            return;
        }
        // getSNSBonus is the only value stored in "saveData_main_hero".
        getSNSBonus = game.writeOrRead(getSNSBonus, w, r);
        util.closeFile(w);
        util.closeFile(r);
        isNowSave_main = false;
    }

    void save_main() {
        saveOrLoad_main(util.openFileForWriting(Game.str("saveData_main_hero")), null);
    }

    void load_main() {
        saveOrLoad_main(null, util.openFileForReading(Game.str("saveData_main_hero")));
    }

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
        if (in != null) {
            deta_load_tmp(in);
            // Damage is detected only after the whole read, and only the fields in data_reset_init
            // are zeroed; playTime*, getSHellAlertFlag, HiScoreRenewCt and startingCt keep what
            // was read.
            if (in.isFileBreaked) {
                fd_breaked(0);
                data_reset_init(0);
            }
            util.closeFile(in);
        } else if (util.getPreferencesInt("data", "save") != -1) {
            fd_breaked(4);
        }
        // Values above 1 are forced to 1, keeping shopFlag within the 0/1 meaning stated on the
        // field.
        if (shopFlag > 1) {
            shopFlag = 1;// this is cheat!!!
        }
        // These two values live in preferences, not in the "timer" file, with 0 as the default.
        heartPresentStat = util.getPreferencesInt("tweet", "heartPresentStat", 0);
        versionUpAlert = util.getPreferencesInt("data", "versionUpAlert", 0);
    }

    public void fd_breaked(int stat) {

    }

    /**************************************************
     4.8.メイン関数（プレイモードスクロール）
     **************************************************/
    int playModeScrollCt;
    public float playModeScrollPow;

    /**
     * プレイモードをスクロールさせる
     */
    public void titleScrollNext(int value) {
	gameCenter.cardShow(false);
        if (value == 1) {
            sound.play(1100);
        }
        isPossibleScroll = false;
        playModeScrollCt = 7;
        // The scroll covers one screen width over playModeScrollCt frames.
        playModeScrollPow = Global.orijinalScreenSizeX / playModeScrollCt;
        // playMode is not clamped here; openRanking maps only 0, 1 and 2 to a score and sends 0
        // for any other value.
        playMode++;
        PRTimer = 0;
        // Slow scroll divides the step by 3 and triples the frame count, so the total distance
        // stays the same; for example 7 frames become 21. It applies to one scroll only.
        if (isSlowScroll) {
            playModeScrollPow /= 3.0f;
            playModeScrollCt *= 3;
            isSlowScroll = false;
        }
        adMenuBannerMoveDir = -1;

    }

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


    public static int mainTimer;
    int PRTimer;
    int getSNSBonus;
    public boolean isTap;
    boolean isSlowScroll;

    void setTextureHeroGlobal() {
        game.setTexture(imgG, Game.arrayLength(imgG), "g");
        game.setTexture(imgS, Game.arrayLength(imgS), "s");
        game.setTexture(game.imgTitle, Game.arrayLength(game.imgTitle), Global.isLocation_Japan ? "title_j" : "title_e");
    }

    public void loadTitleTexture() {
        game.unLoadTexture(imgS);
        game.unLoadTexture(game.img, 0);
        // The title textures load only when slot 0 is empty, so repeated calls do not reload them.
        if (game.imgTitle[0] == null) {
            game.loadTexture(game.imgTitle);
        }
    }

    void loadMainTexture() {
        game.unLoadTexture(game.imgTitle);
        game.loadTexture(game.img, 0);
    }

    void loadGlobalTexture() {
        game.loadTexture(imgG);
    }

    void loadShopTexture() {
        game.unLoadTexture(game.imgTitle);
        // The shop texture loads only when slot 0 is empty.
        if (imgS[0] == null) {
            game.loadTexture(imgS);
        }
    }

    public void addCheckScore() {
        game.checkScore.add(score);
    }

    void openRanking(int mode) {
        boolean isCheck = true;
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
        gameCenter.checkRankingNonShowLeaderboard(value, playMode);

        // The upload goes out only when all three high scores pass checkScore and the random draw
        // is 0.
        if (isCheck && util.random(4) == 0) {
            game.userDataPostServer(Game.str("score1"), Game.str(HiScore1), Game.str("score2"), Game.str(HiScore2), Game.str("score3"), Game.str(HiScore3),
                    Game.str("pc1"), Game.str(playCountNormal), Game.str("pc2"), Game.str(playCountHell), Game.str("pc3"), Game.str(playCountSHell),
                    Game.str("pt1"), Game.str(playTimeNormal), Game.str("pt2"), Game.str(playTimeHell), Game.str("pt3"), Game.str(playTimeSHell), null);
        }
        if (Local.isDebug) {
            util.createAlert(Game.str(gameCenter.myHiScore[0], ",", gameCenter.myHiScore[1], ",", gameCenter.myHiScore[2]), Game.str(HiScore1, ",", HiScore2, ",", HiScore3));
        }
        for (int i = 0; i < addAdMenuBannerNum; i++) {
            // The x position is the window centre plus gapRetina4X minus 1280 / 8 = 160; the y
            // value is 1000.
            adCtr.setBannerPos(i, (Global.windowSizeX / 2.0f + Global.gapRetina4X) - (1280 / 8), 1000);
        }


    }

    void saleEndTimerMake() {
    }

    public void pushNotification_hero(String No, String value) {
    }

    public void applicationDidEnterBackground_hero() {
        game.userDataPostServer(Game.str("pc1"), Game.str(playCountNormal), Game.str("pc2"), Game.str(playCountHell), Game.str("pc3"), Game.str(playCountSHell),
                Game.str("pt1"), Game.str(playTimeNormal), Game.str("pt2"), Game.str(playTimeHell), Game.str("pt3"), Game.str(playTimeSHell), null);
    }

    public void applicationWillEnterForeground_hero() {
        mainTimer = 0;
        // 100 becomes 101 on return to the foreground.
        if (getHellAlertFlag == 100) {
            getHellAlertFlag = 101;
        }
        if (getSHellAlertFlag == 100) {
            getSHellAlertFlag = 101;
        }
        // getSNSBonus moves from 2 to 3 once; reviewAppFlag is set and both save files are
        // written.
        if (getSNSBonus == 2) {
            getSNSBonus = 3;
            reviewAppFlag = 1;
            data_save();
            save_main();
        }
    }

    /*touch flag*/
    public float touchStartX;
    public float touchStartY;
    public float touchX;
    public float touchY;
    public float prevTouchX;
    public float prevTouchY;
    public boolean isTouchListener;
    public boolean isTouch;

    public void appTouchesBeganGlogal(int x, int y) {
        touchX = x;
        touchY = y;
        prevTouchX = x;
        prevTouchY = y;
        touchStartX = x;
        touchStartY = y;
        isTouchListener = true;
        isTouch = true;
        // touchCt starts at 1, so the tap test below allows at most 8 move events.
        touchCt = 1;
    }

    public void appTouchesMovedGlogal(int x, int y) {
        touchX = x;
        touchY = y;
        touchCt++;
    }

    public void appTouchesEndedGlogal(int x, int y) {
        isTouchListener = false;
        // A tap needs fewer than 10 touch events, under 20 units of travel on each axis and
        // touchFlame below 8; the end position is not used, only the last moved one.
        if (touchCt < 10 && Math.abs(touchX - touchStartX) < 20 && Math.abs(touchY - touchStartY) < 20 && touchFlame < 8) {
            // isTap is only set here, never cleared.
            isTap = true;
        }
    }

    void purchaseCansel() {
    }
}
