package selvevik.app.TobeHeroSP;

import android.annotation.SuppressLint;

import jp.obdeTia.Game;
import jp.obdeTia.Global;
import jp.obdeTia.Local;
import jp.zendaLia.HeroGlobal_V2;

@SuppressLint("FloatMath")
public class Main extends Game {
	static final int[][][] rectTitle;
	boolean isDebugMode = false;
	HeroGlobal_V2 hg = null;

	@Override
	public int rect(int i, int j, int k) {
		return rect[i][j][k];
	}
	@Override
	public int rectTitle(int i, int j, int k) {
		return rectTitle[i][j][k];
	}

	//===================================================================
	int stgDebug;
	int stgLong;
	int QTStgNum;
	
	int demoX;
	int demoY;
	int demoA;
	int demoFlag;
	int demoTimer;
	int demoTouch;
	
	int prevGetStarTotal;

	int exStgNum;
	int firstBonus;
	int getStarCt;
	int getStarCt2;
	int getStarTotal;
	boolean isChance;
	int nextGimicStg;
	int noWindCt;
	int onlyCt;
	int prevScene;
	int scene2;
	int starCt;
	int stgCt;
	int togeAnimeCt;
	float togePercent;
	float totalStarAlpha;
	float yukaMovePow;
	float[][] yuka;
	float fadeX;
	Game.AnimationController[] yukaAnime;
	float[][] star;
	float chanceStarScale;
	int[] backGroundColorQTDefault;
	int[][] backGroundColorEVDefault;
	int[][] backGroundColorSPDefault;
	int[][] backGroundColorDefault;
	int[] backGroundDangerColor;
	int[] backSpiderColorQTDefault;
	int[][] backSpiderColorEVDefault;
	int[][] backSpiderColorSPDefault;
	int[][] backSpiderColorDefault;
	int[] backSpiderDangerColor;
	int volume_wind;
	int volume_wind2;
	int volume_bgm;
	float[] getChanceStarRing;
	String[] chanceTimeAlarmTxtList;
	int gimicFlag;
	int gimicCt;

	//星の数字表示（1周目: 白の下地、2周目: 指定色を加算で重ねる）
	float drawStarScore(int value, float x, float y, String position, float size, int R, int G, int B, int alpha) {
		// The value 0 still gives one digit and draws "0".
		int len = ("" + value).length();
		int tmp = 0;
		int tmpValue = 0;
		int texNo = 6;
		int startImNo = 0;
		int R2 = 0;
		int G2 = 0;
		int B2 = 0;
		int alpha2 = 0;
		// Two passes. The first lays a white base with render mode 1. The second draws the given
		// colour with render mode 5, one size unit right and down, with glyphs from index 12 on.
		for (int i = 0; i < 2; i++) {
			if (i == 0) {
				startImNo = 0;
				R2 = 255;
				G2 = 255;
				B2 = 255;
				alpha2 = alpha;
				g.setRenderMode(1);
			}
			if (i == 1) {
				startImNo = 12;
				R2 = R;
				G2 = G;
				B2 = B;
				alpha2 = alpha;
				g.setRenderMode(5);
			}
			float alpha3 = 1.0f;
			if (i == 1)
				alpha3 = alpha2 / 255.0f;
			g.setColor(R2 * alpha3, G2 * alpha3, B2 * alpha3, alpha2);
			for (int j = 0; j < len; j++) {
				if (j == 0)
					tmpValue = value;
				else
					tmpValue /= 10;
				if (isEqual(position, "0"))
					tmp = (int) ((len - j - 1) * HeroGlobal_V2.rectG[texNo][0][2] / 2 * size);
				// Position "1" subtracts the full drawn width, so the number ends at x. Position
				// "2" subtracts half of it, so the number is centred on x.
				if (isEqual(position, "1"))
					tmp = (int) ((len - j - 1) * HeroGlobal_V2.rectG[texNo][0][2] / 2 * size
							- HeroGlobal_V2.rectG[texNo][0][2] * len / 2 * size);
				if (isEqual(position, "2"))
					tmp = (int) ((len - j - 1) * HeroGlobal_V2.rectG[texNo][0][2] / 2 * size
							- HeroGlobal_V2.rectG[texNo][0][2] * len / 2 / 2 * size);
				// Digits are drawn from the least significant up, and digit j goes at slot len-j-1
				// from the left, each slot half a glyph width times size. For example, 305 draws 5
				// in slot 2, 0 in slot 1 and 3 in slot 0.
				drawImage(0, texNo, startImNo + tmpValue % 10, i * size + (tmp + x), y + i * size,
						HeroGlobal_V2.rectG[texNo][tmpValue % 10 + startImNo][2] / 2 * size,
						HeroGlobal_V2.rectG[texNo][tmpValue % 10 + startImNo][3] / 2 * size);
			}
		}
		// The "0" and "2" results are widths without the size factor. The "1" result uses tmp from
		// the last digit drawn.
		return isEqual(position, "0") ? HeroGlobal_V2.rectG[texNo][0][2] * len / 2
				: isEqual(position, "1") ? len * tmp + x : HeroGlobal_V2.rectG[texNo][0][2] * len / 2 / 2;
	}

	@Override
	public void game_init() {
		volume_wind2 = 0;
		volume_wind = 0;
		volume_bgm = 100;
		noWindCt = 0;
		firstBonus = 0;
		isChance = false;
		getChanceStarRing[0] = -1;
		totalStarAlpha = 0;
		//========================================
		if (HeroGlobal_V2.playMode != 0) {
			demoFlag = 0;
		}
		if (demoFlag == 1) {
			demoX = 240;
			demoY = 160;
			demoA = 360;
			demoTimer = 0;
			demoTouch = 0;
		}
		//========================================
		if (HeroGlobal_V2.isContinueFadeFlag) {//コンティニュー

			getStarCt2 = 0;
			getStarCt = 0;
			getStarTotal = prevGetStarTotal;
			// A continue keeps the stage as it was but restores the star total saved in
			// prevGetStarTotal and resets every star's colour flags.
			for (int i = 0; i < starCt; i++) {//続き星色変え
				star[i][0] = 1;
				star[i][9] = 0;
			}
			if (hg.isQTStage) {
				int chanceStarNum = 0;
				for (int i = 0; i < starCt; i++) {
					if (star[i][10] == 1)
						chanceStarNum++;
				}
				// A quest stage must keep at least one chance star, so one is picked at random if
				// none is left.
				if (chanceStarNum == 0) {
					star[util.random(starCt)][10] = 1;
				}
			}
			chanceStarScale = 3.5f;
			togeAnimeCt = 0;
			togePercent = 0;

			if (yukaMovePow != 0) {
				sound.play(7);
			}
			//ジゴクの時は地面の座標をジゴクに戻す
			if (hg.isEVStage || hg.isSPStage) {
					// Only the height of the two ground rows is scaled, back to the ジゴク value.
					for (int i = 0; i < 2;i ++)
							yuka[i][1] *= 1.5f;
			}

			// On a continue, BGM is started only when nothing is playing, so a running track is
			// not restarted.
			if (!hg.isQTStage && hg.playingBGMNo == -1) {
				if (HeroGlobal_V2.playMode == 0 && stgCt <= 30)
					hg.playBGM(1000);
				else
					hg.playBGM(1003);
			}
		}
		else {//コンティニューじゃないとき
			stgCt = 0;
			onlyCt = 0;
			getStarTotal = 0;
			exStgNum = 30;
			gimicCt = 0;

			if (hg.isEVStage) {
				nextGimicStg = 4;
			}
			if (hg.isSPStage) {
				// SP stages place the first gimmick at stage 1 to 3 at random. EV stages place it
				// at stage 4.
				nextGimicStg = util.random(3) + 1;
			}
			if(hg.isQTStage) {
				QTStgNum = 3;
				// Every fifth quest mode (playModeQT % 5 == 4) has 5 stages instead of 3.
				if (hg.playModeQT % 5 == 4)
					QTStgNum = 5;
			}
			create_stg();

			if (!hg.isQTStage) {
				if (HeroGlobal_V2.playMode == 0 && stgCt <= 30) {
					// Skips the call when track 1000 is already playing, so the title music
					// carries on without a restart.
					if (hg.playingBGMNo != 1000)
						hg.playBGM(1000);
				}
				else
					hg.playBGM(1003);
			}

			// Both wind loops are muted before they start further down, so the start is silent
			// until volumes are raised.
			sound.setVolume(0, 1001);
			sound.setVolume(0, 1002);

			hg.QTStageUnLockTxt1 = str("新たなる挑戦！");
			if (HeroGlobal_V2.playMode == 0)
				hg.QTStageUnLockTxt2 = str("【ステージ30クリア】達成で\n\n新モード\n【クエストモード】\n\nが出現するよ☆");
			else
				hg.QTStageUnLockTxt2 = str("【オリジンのステージ30クリア】達成で\n\n新モード\n【クエストモード】\n\nが出現するよ☆");
		}
		reset_init();

		scene2 = 0;
		fadeX = Global.screenMaxX;

		g.setOrigin(0, 0);
		
		sound.play(1001); // 風
		sound.play(1002); // 風2

		if (stgDebug == 0) stgLong = 6;
		else stgLong = 8;
		
		//--------------------------
		if (gimicFlag != -1) {
			// While a gimmick is active, the EV and SP sky and spider colours are overwritten with
			// the danger colours. The originals survive in the *Default arrays filled in
			// first_init2.
			for (int i = 0; i < arrayLength(HeroGlobal_V2.backSpiderColor); i++)
				for (int j = 0; j < arrayLength(HeroGlobal_V2.backSpiderColor[i]); j++) {
					HeroGlobal_V2.backGroundColorEV[i][j] = backGroundDangerColor[j];
					HeroGlobal_V2.backSpiderColorEV[i][j] = backSpiderDangerColor[j];
					HeroGlobal_V2.backGroundColorSP[i][j] = backGroundDangerColor[j];
					HeroGlobal_V2.backSpiderColorSP[i][j] = backSpiderDangerColor[j];
				}
		}
	}
	//====================================================================
	public void checkQTStageUnRock(boolean isCreateAlert) {
		// A stage is only checked while its rockTxt is set. The thresholds match the lock texts
		// set in first_init2, where index 35 is stage No.36.
		if (hg.modeDataQT[13].rockTxt != null) {
			if (hg.QTReviewStarTotal >= 30)
				hg.setQTStageOpen(13, isCreateAlert);
		}
		if (hg.modeDataQT[21].rockTxt != null) {
			if (hg.HiScore2 >= 3500)
				hg.setQTStageOpen(21, isCreateAlert);
		}
		if (hg.modeDataQT[39].rockTxt != null) {
			if (hg.modeDataQT[35].reviewStar == 3)
				hg.setQTStageOpen(39, isCreateAlert);
		}
		if (hg.modeDataQT[49].rockTxt != null) {
			if (hg.QTReviewStarTotal >= 100)
				hg.setQTStageOpen(49, isCreateAlert);
		}
		if (hg.modeDataQT[56].rockTxt != null) {
			if (hg.HiScore3 >= 1500)
				hg.setQTStageOpen(56, isCreateAlert);
		}
	}
	//----------------------------------------------------------------------------------------
	@Override
	public void first_init2()
	{
		if (Local.isDebug)
			isDebugMode = true;
		
		//星の評価
		for (int i = 0;i < hg.QTStageNumTotal;i ++)
			hg.modeDataQT[i].setReviewStarScore(1,350,550,750,1000);
		for (int i = 0;i < hg.QTExStageNumTotal;i ++)
			hg.modeDataQTEx[i].setReviewStarScore(1,350,550,750,1000);

		//ロック内容
		hg.modeDataQT[13].rockTxt = str("トータル★30");
		hg.modeDataQT[21].rockTxt = str("【ジゴク】スコア3500");
		hg.modeDataQT[39].rockTxt = str("No.36を★3");
		hg.modeDataQT[49].rockTxt = str("トータル★100");
		hg.modeDataQT[56].rockTxt = str("【S.ジゴク】スコア1500");

		//スコアモードのリザルトの星の数のスコア
		HeroGlobal_V2.reviewStarScore[0][0] = 500;
		HeroGlobal_V2.reviewStarScore[0][1] = 1500;
		HeroGlobal_V2.reviewStarScore[0][2] = 3000;
		HeroGlobal_V2.reviewStarScore[0][3] = 5000;
		HeroGlobal_V2.reviewStarScore[0][4] = 15000;
		HeroGlobal_V2.reviewStarScore[1][0] = 1000;
		HeroGlobal_V2.reviewStarScore[1][1] = 3000;
		HeroGlobal_V2.reviewStarScore[1][2] = 5000;
		HeroGlobal_V2.reviewStarScore[1][3] = 10000;
		HeroGlobal_V2.reviewStarScore[1][4] = 30000;
		HeroGlobal_V2.reviewStarScore[2][0] = 500;
		HeroGlobal_V2.reviewStarScore[2][1] = 1000;
		HeroGlobal_V2.reviewStarScore[2][2] = 2000;
		HeroGlobal_V2.reviewStarScore[2][3] = 3000;
		HeroGlobal_V2.reviewStarScore[2][4] = 10000;
		hg.reviewStarScoreEV[0][0] = 1000;
		hg.reviewStarScoreEV[0][1] = 3000;
		hg.reviewStarScoreEV[0][2] = 5000;
		hg.reviewStarScoreEV[0][3] = 15000;
		hg.reviewStarScoreEV[0][4] = 30000;
		hg.reviewStarScoreEV[1][0] = 1000;
		hg.reviewStarScoreEV[1][1] = 3000;
		hg.reviewStarScoreEV[1][2] = 5000;
		hg.reviewStarScoreEV[1][3] = 10000;
		hg.reviewStarScoreEV[1][4] = 20000;
		hg.reviewStarScoreEV[2][0] = 1000;
		hg.reviewStarScoreEV[2][1] = 2000;
		hg.reviewStarScoreEV[2][2] = 4000;
		hg.reviewStarScoreEV[2][3] = 8000;
		hg.reviewStarScoreEV[2][4] = 15000;
		hg.reviewStarScoreSP[0][0] = 1000;
		hg.reviewStarScoreSP[0][1] = 2000;
		hg.reviewStarScoreSP[0][2] = 4000;
		hg.reviewStarScoreSP[0][3] = 8000;
		hg.reviewStarScoreSP[0][4] = 15000;
		
		HeroGlobal_V2.SoundNumOfSCORESCENE = 3;

		// サウンド
		sound.loadBGM("bgm_008", 1000);
		hg.titleBGMNo = 1000;
		sound.loadBGM("bgm_010", 1003);
		sound.loadSE("landing", 1);
		sound.loadSE("bazooka", 2);
		sound.loadBGM("chikichiki", 3);
		sound.loadSE("jump", 4);
		sound.loadSE("supon", 5);
		sound.loadSE("toge_toujou", 6);
		sound.loadSE("uiiiin", 7);
		sound.loadBGM("wind", 1001); // 風
		sound.loadBGM("wind2", 1002); // 風2
		sound.loadSE("bonus3", 10);
		sound.loadSE("bonus3", 11);
		sound.loadSE("bonus1_1", 20);
		sound.loadSE("bonus1_1", 21);
		sound.loadSE("hero_voice001", 30);
		sound.loadSE("hero_voice003", 31);
		sound.loadSE("hero_voice004", 32);
		sound.loadSE("hero_voice005", 33);
		sound.loadSE("hero_voice006", 34);
		sound.loadSE("whiteout", 35);

		sound.loadSE("get_chance_star", 41);
		
		sound.loadSE("bazooka2", 50);

		// These ジゴク and S.ジゴク sky colours must be set before the defaults are copied below, so
		// that they are included in the saved defaults.
		HeroGlobal_V2.backGroundColorEV[2][0] = 0;//ジゴク空
		HeroGlobal_V2.backGroundColorEV[2][1] = 0;
		HeroGlobal_V2.backGroundColorEV[2][2] = 200;
		HeroGlobal_V2.backGroundColorEV[2][3] = 255;
		HeroGlobal_V2.backGroundColorSP[0][0] = 255;
		HeroGlobal_V2.backGroundColorSP[0][1] = 255;
		HeroGlobal_V2.backGroundColorSP[0][2] = 255;
		HeroGlobal_V2.backGroundColorSP[0][3] = 255;
	

		// Both loops take their bounds from backSpiderColor, so every copied colour table needs at
		// least those dimensions.
		for (int i = 0; i < arrayLength(HeroGlobal_V2.backSpiderColor); i++) {
			for (int j = 0; j < arrayLength(HeroGlobal_V2.backSpiderColor[i]); j++) {
				backGroundColorDefault[i][j] = HeroGlobal_V2.backGroundColor[i][j];
				backSpiderColorDefault[i][j] = HeroGlobal_V2.backSpiderColor[i][j];
				backGroundColorEVDefault[i][j] = HeroGlobal_V2.backGroundColorEV[i][j];
				backSpiderColorEVDefault[i][j] = HeroGlobal_V2.backSpiderColorEV[i][j];
				backGroundColorSPDefault[i][j] = HeroGlobal_V2.backGroundColorSP[i][j];
				backSpiderColorSPDefault[i][j] = HeroGlobal_V2.backSpiderColorSP[i][j];
			}
		}
		for (int j = 0; j < arrayLength(backGroundColorQTDefault); j++) {
			backGroundColorQTDefault[j] = HeroGlobal_V2.backGroundColorQT[j];
			backSpiderColorQTDefault[j] = HeroGlobal_V2.backSpiderColorQT[j];
		}
	
		HeroGlobal_V2.globalFadeB = 255;
		HeroGlobal_V2.globalFadeG = 255;
		HeroGlobal_V2.globalFadeR = 255;
		HeroGlobal_V2.globalFogAlpha = 0;
		
		//初期化
		for (int i = 0; i < hg.store.productNum; i++)
			hg.store.productIsUse[i] = false;
		for (int i = 0; i < hg.store.productNum; i++)
			hg.store.productIsAppear[i] = true;
		for (int i = 0; i < hg.store.productNum; i++) {
			hg.store.productIsBuy[i] = hg.store.isProductPurchase[i];
		}
		
		hg.load_productUse();
		
		checkPurchase();

		int tmp = util.random(arrayLength(chanceTimeAlarmTxtList));
		hg.mSundayAlarm.setNotificationString(chanceTimeAlarmTxtList[tmp], str("２４時間限定！【コンティニュー＋１】"));
		
		
		for (int i = 0; i < arrayLength(yukaAnime); i++)
			yukaAnime[i] = new Game.AnimationController();
		
		prevScene = 0;
	}
	//----------------------------------------------------------------------------------------
}
