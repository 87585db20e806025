package jp.zendaLia;
import jp.obdeTia.Game;
import jp.obdeTia.GameCenter;
import jp.obdeTia.Global;
import jp.obdeTia.Local;
import jp.obdeTia.Sound;
import jp.obdeTia.Texture2D;
import jp.obdeTia.Utility;

import play_billing.purchase.Purchase;

/**
 * Holds the title-screen mode carousel, score and play-count state, and the save/load routines for
 * quest, extra-quest, event and purchase data. Each saveOrLoad_* method serves both directions:
 * pass a writer and null to save, or null and a reader to load.
 */
public class HeroGlobal_V2 {

	public static int playMode;
	
	public Texture2D[] imgG = new Texture2D[10];
	Texture2D[] imgS = new Texture2D[1];
	
	int adMenuBannerMoveDir = 0;

	public int score;
	public int HiScore1;
	public int HiScore2;
	public int HiScore3;

	public ModeDataEV modeDataEV;
	public int playCountNormal;
	public int playCountHell;
	public int playCountSHell;
	public int playTimeNormal;
	public int playTimeHell;
	public int playTimeSHell;
	
	public boolean isEVStage;
	public float playModeScrollOffsetX;
	public float playModeScrollPow;
	public int playModeScrollCt;
	public boolean isSlowScroll;
	int titleIconSetDir;
	public int playModeEV;
	public int playModeEVNext;
	int rPlayModeEV;
	int EVStageHour;
	int EVStageHourNext;
	public static int playModeEVSeed[];
	public static int playModeEVHourSeed[];
	String[] EVStageTxtList;
	
	public boolean isRankCardShow;
	boolean isPossibleScroll;
	public int PRTimer;

	public int QTExStageNumTotal;
	public int QTStageOpenNum;
	public int QTStageNumTotalView;

	public int QTPageNo;
	public ModeDataQT[] modeDataQT;
	public ModeDataQT[] modeDataQTEx;
	boolean isNowSave_modeQT;
	boolean isNowSave_modeQT_nonUseCode;
	boolean isNowSave_modeQTEx;
	boolean isNowSave_modeQTEx_nonUseCode;
	boolean isNowSave_modeEV;
	boolean isNowSave_modeEV_nonUseCode;
	boolean isNowSave_productUse;
	
	Game game;
	Sound sound;
	GameCenter gameCenter;
	Utility util;
	
	public Purchase store;
	
	public void save_data2() {
		saveOrLoad_data2(util.openFileForWriting(Game.str("saveData_data2")), null);
		saveOrLoad_data2_nonUseCode(util.openFileForWriting(Game.str("saveData_data2_nonUseCode")), null);
	}
	public void load_data2() {
		saveOrLoad_data2(null, util.openFileForReading(Game.str("saveData_data2")));
		saveOrLoad_data2_nonUseCode(null, util.openFileForReading(Game.str("saveData_data2_nonUseCode")));
	}

	void saveOrLoad_modeQT(Utility.MyDataOutputStream w, Utility.MyDataInputStream r) {
		// This is a re-entry guard. A call made while one is already running skips all fields but
		// still closes the streams it was given, so no stream is left open on either path.
		if (isNowSave_modeQT == false) {
			isNowSave_modeQT = true;
			// The field order in this loop is the file format, so saving and loading share one
			// sequence. Any field added here changes both directions at once.
			for (int i = 0; i<Game.arrayLength(modeDataQT); i++) {
				modeDataQT[i].isRelease = game.writeOrRead(modeDataQT[i].isRelease, w, r);
				modeDataQT[i].HiScore = game.writeOrRead(modeDataQT[i].HiScore, w, r);
			}
			util.closeFile(w); util.closeFile(r);
			isNowSave_modeQT = false;
		} else {
			util.closeFile(w); util.closeFile(r);
		}
	}
	void saveOrLoad_modeQT_nonUseCode(Utility.MyDataOutputStream w, Utility.MyDataInputStream r) {
		util.nonUseCode(w); util.nonUseCode(r);
		if (isNowSave_modeQT_nonUseCode == false) {
			isNowSave_modeQT_nonUseCode = true;

			QTStageOpenNum = game.writeOrRead(QTStageOpenNum, w, r);
			
			// The page index is clamped before it is written. When loading, the stored value then
			// replaces it unclamped.
			if (QTPageNo == -1) QTPageNo = 0;
			// There are 15 stages per page. Only the value one past the last page is pulled back.
			// Example: 30 + 5 stages gives (35 - 1) / 15 = 2 as the last page, so a stored 3
			// becomes 2.
			if (QTPageNo == (QTStageNumTotalView + QTExStageNumTotal - 1) / 15 + 1) {
				QTPageNo = (QTStageNumTotalView + QTExStageNumTotal - 1) / 15;
			}
			QTPageNo = game.writeOrRead(QTPageNo, w, r);

			for (int i = 0; i<Game.arrayLength(modeDataQT); i++) {
				modeDataQT[i].playCt = game.writeOrRead(modeDataQT[i].playCt, w, r);
				modeDataQT[i].playTime = game.writeOrRead(modeDataQT[i].playTime, w, r);
			}
			util.closeFile(w); util.closeFile(r);
			isNowSave_modeQT_nonUseCode = false;
		} else {
			util.closeFile(w); util.closeFile(r);
		}
	}
	void save_modeQT() {
		saveOrLoad_modeQT(util.openFileForWriting(Game.str("saveData_modeQT")), null);
		saveOrLoad_modeQT_nonUseCode(util.openFileForWriting(Game.str("saveData_modeQT_nonUseCode")), null);
	}
	void load_modeQT() {
		saveOrLoad_modeQT(null, util.openFileForReading(Game.str("saveData_modeQT")));
		saveOrLoad_modeQT_nonUseCode(null, util.openFileForReading(Game.str("saveData_modeQT_nonUseCode")));
	}

	void saveOrLoad_modeQTEx(Utility.MyDataOutputStream w, Utility.MyDataInputStream r) {
		if (isNowSave_modeQTEx == false) {
			isNowSave_modeQTEx = true;
			for (int i = 0; i<Game.arrayLength(modeDataQTEx); i++) {
				modeDataQTEx[i].isRelease = game.writeOrRead(modeDataQTEx[i].isRelease, w, r);
				modeDataQTEx[i].HiScore = game.writeOrRead(modeDataQTEx[i].HiScore, w, r);
			}
			util.closeFile(w); util.closeFile(r);
			isNowSave_modeQTEx = false;
		} else {
			util.closeFile(w); util.closeFile(r);
		}
	}
	void saveOrLoad_modeQTEx_nonUseCode(Utility.MyDataOutputStream w, Utility.MyDataInputStream r) {
		util.nonUseCode(w); util.nonUseCode(r);
		if (isNowSave_modeQTEx_nonUseCode == false) {
			isNowSave_modeQTEx_nonUseCode = true;
			for (int i = 0; i<Game.arrayLength(modeDataQTEx); i++) {
				modeDataQTEx[i].playCt = game.writeOrRead(modeDataQTEx[i].playCt, w, r);
				modeDataQTEx[i].playTime = game.writeOrRead(modeDataQTEx[i].playTime, w, r);
			}
			util.closeFile(w); util.closeFile(r);
			isNowSave_modeQTEx_nonUseCode = false;
		} else {
			util.closeFile(w); util.closeFile(r);
		}
	}
	void save_modeQTEx() {
		saveOrLoad_modeQTEx(util.openFileForWriting(Game.str("saveData_modeQTEx")), null);
		saveOrLoad_modeQTEx_nonUseCode(util.openFileForWriting(Game.str("saveData_modeQTEx_nonUseCode")), null);
	}
	void load_modeQTEx() {
		saveOrLoad_modeQTEx(null, util.openFileForReading(Game.str("saveData_modeQTEx")));
		saveOrLoad_modeQTEx_nonUseCode(null, util.openFileForReading(Game.str("saveData_modeQTEx_nonUseCode")));
	}
	
	void saveOrLoad_modeEV(Utility.MyDataOutputStream w, Utility.MyDataInputStream r) {
		if (isNowSave_modeEV == false) {
			isNowSave_modeEV = true;
			rPlayModeEV = game.writeOrRead(rPlayModeEV, w, r);
			// The length of HiScore drives this loop, so totalScore must be at least as long.
			for (int i = 0; i<Game.arrayLength(modeDataEV.HiScore); i++) {
				modeDataEV.HiScore[i] = game.writeOrRead(modeDataEV.HiScore[i], w, r);
				modeDataEV.totalScore[i] = game.writeOrReadLong(modeDataEV.totalScore[i], w, r);
			}
			util.closeFile(w); util.closeFile(r);
			isNowSave_modeEV = false;
		} else {
			util.closeFile(w); util.closeFile(r);
		}
	}
	void saveOrLoad_modeEV_nonUseCode(Utility.MyDataOutputStream w, Utility.MyDataInputStream r) {
		util.nonUseCode(w); util.nonUseCode(r);
		if (isNowSave_modeEV_nonUseCode == false) {
			isNowSave_modeEV_nonUseCode = true;
			// The length of HiScore also bounds playCt and playTime here.
			for (int i = 0; i<Game.arrayLength(modeDataEV.HiScore); i++) {
				modeDataEV.playCt[i] = game.writeOrRead(modeDataEV.playCt[i], w, r);
				modeDataEV.playTime[i] = game.writeOrRead(modeDataEV.playTime[i], w, r);
			}
			util.closeFile(w); util.closeFile(r);
			isNowSave_modeEV_nonUseCode = false;
		} else {
			util.closeFile(w); util.closeFile(r);
		}
	}
	void save_modeEV() {
		saveOrLoad_modeEV(util.openFileForWriting(Game.str("saveData_modeEV")), null);
		saveOrLoad_modeEV_nonUseCode(util.openFileForWriting(Game.str("saveData_modeEV_nonUseCode")), null);
	}
	void load_modeEV() {
		saveOrLoad_modeEV(null, util.openFileForReading(Game.str("saveData_modeEV")));
		saveOrLoad_modeEV_nonUseCode(null, util.openFileForReading(Game.str("saveData_modeEV_nonUseCode")));
	}

	void saveOrLoad_productUse(Utility.MyDataOutputStream w, Utility.MyDataInputStream r) {
		if (isNowSave_productUse == false) {
			isNowSave_productUse = true;
			// The loop runs to store.productNum, not to the array's length, so productIsUse needs
			// at least that many entries.
			for (int i = 0; i<store.productNum ; i++) {
				store.productIsUse[i] = game.writeOrRead(store.productIsUse[i] , w, r);
			}
			util.closeFile(w); util.closeFile(r);
			isNowSave_productUse = false;
		} else {
			util.closeFile(w); util.closeFile(r);
		}
	}
	public void save_productUse() {
		saveOrLoad_productUse(util.openFileForWriting(Game.str("saveData_productUse")), null);
	}
	public void load_productUse() {
		saveOrLoad_productUse(null, util.openFileForReading(Game.str("saveData_productUse")));
	}
	
	public void titleScrollNext(int value) {
		// Seven steps of one seventh of the screen width each cover exactly one screen. Slow
		// scroll divides the step by 3 and triples the count, so the distance stays the same.
		// Example: width 480 gives 7 × 68.57, or 21 × 22.86.
		playModeScrollPow = Global.orijinalScreenSizeX / 7.0f;
		gameCenter.cardShow(false);
		if (value == 1) sound.play(1100);
		isPossibleScroll = false;
		playModeScrollCt = 7;
		// Leaving the event stage always wraps to mode 0. Otherwise the mode only goes up, with no
		// upper bound checked here.
		if (isEVStage) {
			isEVStage = false;
			playMode = 0;
		} else {
			playMode++;
		}
		PRTimer = 0;

		titleIconSetDir = -1;

		// Slow scroll is one-shot and is cleared as soon as it is used. The 40 px offset applies
		// only at normal speed.
		if (isSlowScroll) {
			playModeScrollPow /= 3;
			playModeScrollCt *= 3;
			isSlowScroll = false;
		} else {
			playModeScrollOffsetX = 40;
		}
		adMenuBannerMoveDir = -1;
	}
	public void titleScrollPrev(int value) {
		playModeScrollPow = -Global.orijinalScreenSizeX / 7.0f;
		gameCenter.cardShow(false);
		if (value == 1) sound.play(1100);
		isPossibleScroll = false;
		playModeScrollCt = 7;
		playMode--;
		// Going back past mode 0 enters the event stage. Event modes start at 3, which matches
		// openRanking, where modes 3 to 5 read modeDataEV.HiScore[0..2].
		if (playMode < 0) {
			isEVStage = true;
			playMode = playModeEV + 3;
		}
		PRTimer = 0;

		titleIconSetDir = 1;

		if (isSlowScroll) {
			playModeScrollPow /= 3;
			playModeScrollCt *= 3;
			isSlowScroll = false;
		} else {
			playModeScrollOffsetX = -40;
		}
		adMenuBannerMoveDir = 1;
	}

	public void setTextureHeroGlobal() {
		// Japan uses the base texture names. Every other region uses the "_e" variants.
		if (Global.isLocation_Japan) {
			game.setTexture(imgG, Game.arrayLength(imgG), "v2_g");
			game.setTexture(imgS, Game.arrayLength(imgS), "v2_s");
			game.setTexture(game.imgTitle, Game.arrayLength(game.imgTitle), "v2_title");
		} else {
			game.setTexture(imgG, Game.arrayLength(imgG), "v2_g_e");
			game.setTexture(imgS, Game.arrayLength(imgS), "v2_s_e");
			game.setTexture(game.imgTitle, Game.arrayLength(game.imgTitle), "v2_title_e");
		}
	}
	public void loadTitleTexture() {
		// Title and shop textures are swapped, never both loaded by these calls. Each one unloads
		// the other set before loading its own.
		game.unLoadTexture(imgS);
		game.loadTexture(game.imgTitle);
	}
	public void loadMainTexture() {
		game.loadTexture(game.img);
	}
	public void loadGlobalTexture() {
		game.loadTexture(imgG);
	}
	public void loadShopTexture() {
		game.unLoadTexture(game.imgTitle);
		game.loadTexture(imgS);
	}

	public void addCheckScore() {
		game.checkScore.add(score);
	}
	public void openRanking(int mode) {

		// If any one of the six high scores fails checkScore, the server post is blocked. The
		// ranking card and leaderboard check still go ahead.
		boolean isCheck=true;
		if(game.checkScore.isOK(HiScore1,0)==false)isCheck=false;
		if(game.checkScore.isOK(HiScore2,1)==false)isCheck=false;
		if(game.checkScore.isOK(HiScore3,2)==false)isCheck=false;

		if(game.checkScore.isOK(modeDataEV.HiScore[0],3)==false)isCheck=false;
		if(game.checkScore.isOK(modeDataEV.HiScore[1],4)==false)isCheck=false;
		if(game.checkScore.isOK(modeDataEV.HiScore[2],5)==false)isCheck=false;
		
		isRankCardShow = true;

		int value=0;
		// A playMode outside 0 to 5 reports a value of 0.
		if(playMode==0)value=HiScore1;
		if(playMode==1)value=HiScore2;
		if(playMode==2)value=HiScore3;
		if(playMode==3)value=modeDataEV.HiScore[0];
		if(playMode==4)value=modeDataEV.HiScore[1];
		if(playMode==5)value=modeDataEV.HiScore[2];
		gameCenter.checkRankingNonShowLeaderboard(value, playMode);

		// The post is sent only when every score passed and util.random(4) returns 0. Its
		// arguments alternate key and value and end with null.
		if(isCheck&&util.random(4)==0)
			game.userDataPostServer(Game.str("score1"), Game.str(HiScore1),
			Game.str("score2"), Game.str(HiScore2),
			Game.str("score3"), Game.str(HiScore3),
			Game.str("score4"), Game.str(modeDataEV.HiScore[0]),
			Game.str("score5"), Game.str(modeDataEV.HiScore[1]),
			Game.str("score6"), Game.str(modeDataEV.HiScore[2]),

			Game.str("pc1"), Game.str(playCountNormal),
			Game.str("pc2"), Game.str(playCountHell),
			Game.str("pc3"), Game.str(playCountSHell),
			Game.str("pc4"), Game.str(modeDataEV.playCt[0]),
			Game.str("pc5"), Game.str(modeDataEV.playCt[1]),
			Game.str("pc6"), Game.str(modeDataEV.playCt[2]),

			Game.str("pt1"), Game.str(playTimeNormal),
			Game.str("pt2"), Game.str(playTimeHell),
			Game.str("pt3"), Game.str(playTimeSHell),
			Game.str("pt4"), Game.str(modeDataEV.playTime[0]),
			Game.str("pt5"), Game.str(modeDataEV.playTime[1]),
			Game.str("pt6"), Game.str(modeDataEV.playTime[2]),

			null);
		
		if (Local.isDebug) util.createAlert(Game.str(gameCenter.myHiScore[0], ",", gameCenter.myHiScore[1], ",", gameCenter.myHiScore[2]),Game.str(HiScore1,",",HiScore2,",",HiScore3));
	}

	public static int getPlayModeEV(int release_year, int release_month, int release_day, int today_year, int today_month, int today_day, int offset) {

		// This is the day count since release. Dates before release clamp to day 0, and the seed
		// table repeats cyclically. Example: day 10 with 7 seeds picks index 3.
		int tmp = Game.getDifferentDay(release_year, release_month, release_day , today_year, today_month, today_day);

		if (tmp < 0) tmp = 0;

		int i;
		// Only zero versus non-zero matters for offset. Any non-zero value gives the same weekend
		// shift.
		if (offset == 0) {
			i = playModeEVSeed[tmp % Game.arrayLength(playModeEVSeed)];
		} else {
			// shift the day count forward to the coming weekend day
			
			int today_week = Game.getWeek(today_year, today_month, today_day);
			
			int i1;
			// Saturday (6) moves 1 day ahead to Sunday. Other days move to Saturday, e.g.
			// Wednesday (3) moves 3 and Sunday (0) moves 6.
			if (today_week == 6) {
				i1 = 1;
			} else {
				i1 = 6 - today_week; 
			}
			i = playModeEVSeed[(tmp + i1) % Game.arrayLength(playModeEVSeed)];
		}

		return i;
	}
	public static int getEVStageHour(int release_year, int release_month, int release_day, int today_year, int today_month, int today_day, int offset) {

		// This must stay identical to getPlayModeEV so that the event mode and its hour come from
		// the same day.
		int tmp = Game.getDifferentDay(release_year, release_month, release_day , today_year, today_month, today_day);

		if (tmp < 0) tmp = 0;

		int i;
		if (offset == 0) {
			i = playModeEVHourSeed[tmp % Game.arrayLength(playModeEVHourSeed)];
		} else {
			// shift the day count forward to the coming weekend day
			
			int today_week = Game.getWeek(today_year, today_month, today_day);
			
			int i1;
			if (today_week == 6) {
				i1 = 1;
			} else {
				i1 = 6 - today_week; 
			}
			i = playModeEVHourSeed[(tmp + i1) % Game.arrayLength(playModeEVHourSeed)];
		}

		return i;
	}

	String nextEVStageTxt() {
		String txt;
		if (Global.isLocation_Japan) {
			// Today's event text shows only on Saturday or Sunday before the event hour. After
			// that hour on Sunday, the text points to the next Saturday.
			if ((Game.getWeek() == 0 || Game.getWeek() == 6)&&Game.getHour() < EVStageHour) {
				// A null entry in the list gives the text without a stage name. playModeEV and
				// playModeEVNext must be valid indices into EVStageTxtList.
				if(EVStageTxtList[playModeEV] != null) {
					txt = Game.str("今日の", EVStageHour, "時に【", EVStageTxtList[playModeEV], "】が出現予定☆");
				} else {
					txt = Game.str("今日の", EVStageHour, "時に出現予定☆");
				}
			} else {
				// On Saturday once the hour has passed, the next event is Sunday's. It uses
				// EVStageHourNext and playModeEVNext.
				if(Game.getWeek() == 6) {
					if(EVStageTxtList[playModeEVNext] != null) {
						txt = Game.str("次回は日曜日の", EVStageHourNext, "時に【", EVStageTxtList[playModeEVNext], "】が出現予定☆");
					} else {
						txt = Game.str("次回は日曜日の", EVStageHourNext, "時に出現予定☆");
					}
				} else {
					if(EVStageTxtList[playModeEVNext] != null) {
						txt = Game.str("次回は土曜日の", EVStageHourNext, "時に【", EVStageTxtList[playModeEVNext], "】が出現予定☆");
					} else {
						txt = Game.str("次回は土曜日の", EVStageHourNext, "時に出現予定☆");
					}
				}
			}
		} else if (Global.isLocation_Korea) {
			if ((Game.getWeek() == 0 || Game.getWeek() == 6)&&Game.getHour() < EVStageHour) {
				if(EVStageTxtList[playModeEV] != null) {
					txt = Game.str("오늘", EVStageHour, "때【", EVStageTxtList[playModeEV], "】가 출현 예정");
				} else {
					txt = Game.str("오늘", EVStageHour, "때 출현 예정");
				}
			} else {
				if(Game.getWeek() == 6) {
					if(EVStageTxtList[playModeEVNext] != null) {
						txt = Game.str("다음은 일요일", EVStageHourNext, "때【", EVStageTxtList[playModeEVNext], "】가 출현 예정");
					} else {
						txt = Game.str("다음은 일요일", EVStageHourNext, "때 출현 예정");
					}
				} else {
					if(EVStageTxtList[playModeEVNext] != null) {
						txt = Game.str("다음은 토요일", EVStageHourNext, "때【", EVStageTxtList[playModeEVNext], "】가 출현 예정");
					} else {
						txt = Game.str("다음은 토요일", EVStageHourNext, "때 출현 예정");
					}
				}
			}
		} else {
			if ((Game.getWeek() == 0 || Game.getWeek() == 6)&&Game.getHour() < EVStageHour) {
				if(EVStageTxtList[playModeEV] != null) {
					txt = Game.str("[", EVStageTxtList[playModeEV], "] will be available on ", EVStageHour, ":00 today.");
				} else {
					txt = Game.str("Next will be available on ", EVStageHour, ":00 today.");
				}
			} else {
				if(Game.getWeek() == 6) {
					if(EVStageTxtList[playModeEVNext] != null) {
						txt = Game.str("[", EVStageTxtList[playModeEVNext], "] will be available on ", EVStageHourNext, ":00 next Sunday.");
					} else {
						txt = Game.str("Next will be available on ", EVStageHourNext, ":00 next Sunday.");
					}
				} else {
					if(EVStageTxtList[playModeEVNext] != null) {
						txt = Game.str("[", EVStageTxtList[playModeEVNext], "] will be available on ", EVStageHourNext, ":00 next Saturday.");
					} else {
						txt = Game.str("Next will be available on ", EVStageHourNext, ":00 next Saturday.");
					}
				}
			}
		}
		return txt;
	}

	public void applicationDidEnterBackground_hero() {
	}

}
