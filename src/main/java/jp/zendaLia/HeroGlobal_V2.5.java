package jp.zendaLia;

import jp.obdeTia.Game;
import jp.obdeTia.GameCenter;
import jp.obdeTia.Global;
import jp.obdeTia.Sound;
import jp.obdeTia.Trace;
import jp.obdeTia.Utility;

public class HeroGlobal_V2 {
	public int startingCt;

	public int shopFlag;
	public int getHellAlertFlag;
	public int getSHellAlertFlag;
	public int firstHellFlag;
	public int firstSHellFlag;
	public int saleFlag;
	public int shopAlert;
	public int trialHellAlert;
	public int trialSHellAlert;
	public int firstShopFlag;
	public int saleEndAlertFlag;
	public int reviewAppFlag;
	public int saleEndDay;
	public int trialContinue;
	public int trialHell;
	public int trialSHell;
	public int twitterIntroductionFlag;
	public int HiScore1;
	public int HiScore2;
	public int HiScore3;
	public int hellFlag;
	public int prevHiScore;
	public int playCountTotal;
	public int playCountNormal;
	public int playCountHell;
	public int playCountSHell;
	public int totalScore1;
	public int totalScore2;
	public int totalScore3;

	public int HiScoreRenewCt;
	public int playTimeNormal;
	public int playTimeHell;

	public int playTimeSHell;

	public ModeDataEV modeDataEV;
	public static int scene;
	public static int playMode;
	public static float playModeScrollX;

	int volumeOfSCORESCENE;

	Global global;
	Game game;
	GameCenter gameCenter;
	Utility util;
	public EVDayAlarm mEVDayAlarm;
	Sound sound;

	public boolean HiScoreFlag;
	public float HiScorePosX;

	public int playCountAtRemindReview;
	int prevCheckTimeM;
	int prevCheckTimeD;
	public boolean isAlreadyPlayEVStage;
	public boolean isReleaseEVStage;
	public int playModeEV;
	public float playModeScrollOffsetX;
	public int playingBGMNo;
	public int EVStagePlayMonthCt;
	public int heartPresentStat;
	public int reviewRemind;
	public int getRankCardNoPrevReview;

	public boolean isAppearEVStage;
	public boolean isAppearEVStageTrial;
	public int versionUpAlert;
	public boolean isEVStage;

	public boolean isViewButton=true;
	String notification;

	public String V2;

	public boolean isDataSaveing;
	public boolean isRankCardShow;
	boolean isNowSave_data2;
	boolean isNowSave_data2_nonUseCode;

	int getSNSBonus;

	String m=null;
	String b1=null;
	String b2=null;

	/**
	 * One close button whose action does nothing beyond dismissing the alert.
	 */
	void createCloseAlert(String title,String mes) {
		util.createAlert(new Utility.CreateAlertClass(title,mes,Game.str("とじる"), null, null) {

			@Override
			public void ACTION1() {
			}
		});
	}


	public void card_set() {
		if (isRankCardShow) {
			float posx;
			float posy;
			posx=-110;
			posy=59;
			if (global.isPortrait) {
				posx=-122;
				posy=266;
			}
			float offx;
			// offx is how far the mode pages have scrolled. With playMode=2 and HiScorePosX=0 it
			// is 2W (W = orijinalScreenSizeX), so card 2 lands at screenMaxX+posx, the same spot
			// as card 0 on page 0.
			if (scene==0) {
				offx=(float)playModeScrollX-(float)playModeScrollOffsetX;
			} else if (isEVStage) {
				offx=(float)-Global.orijinalScreenSizeX-HiScorePosX;
			} else {
				offx=(float)playMode*Global.orijinalScreenSizeX-HiScorePosX;
			}
			for (int i=0;i<global.local.GKcardNum;i++) {
				// park the card off screen unless it is shown below
				gameCenter.cardPos(i, Global.screenMaxX*2,Global.screenMaxY*2,0);
				// The empty branches leave the card parked off screen: no score for the mode,
				// another mode on scene 3, no new high score, or buttons hidden.
				if (i==0&&HiScore1==0||
						i==1&&HiScore2==0||
						i==2&&HiScore3==0) {
				} else if (scene==3&&playMode!=i) {
				} else if (scene==3&&!HiScoreFlag) {
				} else if (!isViewButton) {
				} else {
					// Card indexes 3 and up belong to EV modes and use modeDataEV.HiScore[i-3].
					// Only the card for playModeEV is placed, and only while an EV stage or its
					// trial is showing.
					if (i>=3&&(modeDataEV.HiScore[i-3]==0 || (!isAppearEVStage&&!isAppearEVStageTrial) || (i-3)!=playModeEV)) {
					} else {
						if (i>=3) {
							// When offx = -W - HiScorePosX this gives
							// screenMaxX+posx-W+W+HiScorePosX, so the EV card sits at the same x
							// as the normal cards.
							gameCenter.cardPos(i,Global.screenMaxX+posx-offx-Global.orijinalScreenSizeX,Global.gapRetina4Y+posy,0);
						} else {
							gameCenter.cardPos(i,Global.screenMaxX+posx-offx+i*Global.orijinalScreenSizeX,Global.gapRetina4Y+posy,0);
						}
						}
				}
			}
			gameCenter.setCardDisc(null);
		}
	}


	/**
	 * playingBGMNo holds the last track started; stopBGM sets it to -1 whatever number it stops.
	 */
	public void playBGM(int no) {
		sound.play(no);
		playingBGMNo=no;
	}

	public void stopBGM(int no) {
		sound.stop(no);
		playingBGMNo=-1;
	}

	/**
	 * hellFlag 1 unlocks Hell and 2 unlocks SHell. Saves at once so the unlock persists.
	 */
	public void getHell() {
		hellFlag=1;
		firstHellFlag=1;
		getHellAlertFlag=-1;
		data_save();
	}
	public void getSHell() {
		hellFlag=2;
		firstSHellFlag=1;
		getSHellAlertFlag=-1;
		data_save();
	}

	/**
	 * Scales by volumeOfSCORESCENE as a percentage: 80 with volumeOfSCORESCENE=50 gives 40.
	 */
	void setVolumeSCORESCENE(int volume_0to100,int No) {
		sound.setVolume(volume_0to100*((float)volumeOfSCORESCENE/100), No);
	}

	void createSettingAlert() {
		sound.play(game.okSENo);

		util.createAlert(null,null);

		// The label shows the push setting at the moment the menu is built. ACTION updates mes
		// when the setting changes.
		util.addSettingAlert(new Utility.CreateAlertClass.Setting(!mEVDayAlarm.getAllowPush() ? Game.str(" ",notification,"：【ＯＦＦ】"):Game.str(" ",notification,"：【ＯＮ】")) {
			@Override
			public void ACTION() {
				// Turning push on asks for confirmation first; turning it off takes effect at
				// once.
				if (!mEVDayAlarm.getAllowPush()) {//notice
					if (Global.isLocation_Japan) {
						m=Game.str("このゲームのお得な情報をお知らせします\n\n＊画面上部のステータスバーにのみ\n通知されますので\n安心してお使いいただけます");
						b1=Game.str("お知らせする");
						b2=Game.str("キャンセル");
					} else if (Global.isLocation_Korea) {
						m=Game.str("게임의 팁 정보를 알려드립니다\n\n＊화면 상부 스테이터스 바에만 통지되므로\n안심하고 사용해 주세요");
						b1=Game.str("알린다");
						b2=Game.str("취소");
					} else {
						m=Game.str("Notify this game information.\n\n＊The notification only appears\non the status bar\non top of the screen.");
						b1=Game.str("NOTIFY");
						b2=Game.str("CANCEL");
					}
					// Keeps this row so the confirm button can relabel it to ON after the alert
					// closes.
					final Utility.CreateAlertClass.Setting setting=this;
					util.createAlert(new Utility.CreateAlertClass(notification,m,b1,b2,null) {
						@Override
						public void ACTION1() {
							mEVDayAlarm.setAllowPush(true);
							((Utility.CreateAlertClass.Setting)setting).mes=Game.str(" ",notification,"：【ＯＮ】");
						}
					});
				} else {

					mEVDayAlarm.setAllowPush(false);
					mes=Game.str(" ",notification,"：【ＯＦＦ】");

				}
			}
		});

		util.addSettingAlert(new Utility.CreateAlertClass.Setting(" ") {});

		util.addSettingAlert(new Utility.CreateAlertClass.Setting(Game.str(Global.isLocation_Japan ? "【プライバシーポリシー】":"[ Privacy Policy ]")) {
			@Override
			public void ACTION() {
				util.createAlertWithRawText(Game.str(Global.isLocation_Japan ? "【プライバシーポリシー】":"[ Privacy Policy ]"), Game.str("privacy_policy", Global.isLocation_Japan ? "_jp":"_en"), false);
			}
		});
		util.addSettingAlert(new Utility.CreateAlertClass.Setting(" ") {});


		String version=Game.str("                              app version: ",global.versionNo,"  ");

		if (Global.isLocation_Japan) {
			version=Game.str("                        アプリバージョン: ",global.versionNo,"  ");
		}

		util.addSettingAlert(new Utility.CreateAlertClass.Setting(version) {
		});

	}

	void data_reset_init(int num) {
		HiScore1=num;
		HiScore2=num;
		HiScore3=num;
		prevHiScore=num;
		hellFlag=num;
		playMode=num;
		shopFlag=num;
		shopAlert=num;
		playCountTotal=num;
		playCountNormal=num;
		playCountHell=num;
		playCountSHell=num;
		firstHellFlag=num;
		firstSHellFlag=num;
		trialHell=num;
		trialHellAlert=num;
		trialSHell=num;
		trialSHellAlert=num;
		getHellAlertFlag=num;
		trialContinue=num;
		twitterIntroductionFlag=num;
		saleEndDay=num;
		saleFlag=num;
		saleEndAlertFlag=num;
		firstShopFlag=num;
		reviewAppFlag=num;
		totalScore1=num;
		totalScore2=num;
		totalScore3=num;
	}

	public void data_save() {

		final long waitSt=System.currentTimeMillis();

		// Waits at most 2 seconds for a save already in progress. If it has not finished by then,
		// this call returns without saving anything.
		while (isDataSaveing) {
			if (System.currentTimeMillis()-waitSt>1000*2) {
				//waiting 2 sec for data_save completed
				return;
			}
		}

		isDataSaveing=true;

		Trace.trace(HiScore1,HiScore2,HiScore3);

		Utility.MyDataInputStream r= util.openFileForReading(V2+"timer");
		int h1=0,h2=0,h3=0;
		boolean fdBreaked=false;
		if (r!=null) {
			Number n;
			n=util.readDataInt(r);
			h1=n==null ? 0:n.intValue();

			n=util.readDataInt(r);
			h2=n==null ? 0:n.intValue();

			n=util.readDataInt(r);
			h3=n==null ? 0:n.intValue();

			fdBreaked=r.isFileBreaked;
			util.closeFile(r);

			Trace.trace(h1,h2,h3);

			// When any stored high score beats the one in memory, the file is reloaded into every
			// field, only the higher high scores and hellFlag are kept, and nothing is written.
			// Other progress made since the last load is replaced by the stored values.
			if (HiScore1<h1||HiScore2<h2||HiScore3<h3) {
				if (!fdBreaked) {
					fd_breaked(1);

					int hellFlagTmp=hellFlag;
					h1=HiScore1;
					h2=HiScore2;
					h3=HiScore3;

					r= util.openFileForReading(V2+"timer");
					deta_load_tmp(r);
					util.closeFile(r);

					if (hellFlagTmp>hellFlag) {
						hellFlag=hellFlagTmp;
					}
					if (h1>HiScore1) {
						HiScore1=h1;
					}
					if (h2>HiScore2) {
						HiScore2=h2;
					}
					if (h3>HiScore3) {
						HiScore3=h3;
					}


					isDataSaveing=false;
					return;//セーブしない
				}
			}
			if (fdBreaked) {
				fd_breaked(3);
			}
		} else {
			// The file has never been written in this branch, yet the marker says a save happened.
			if (util.getPreferencesInt(Game.str(V2+"data"), "save")!=-1) {
				fd_breaked(5);
			}
		}

		// The write order must match deta_load_tmp field for field. Add new values at the end of
		// both, since a null read becomes 0.
		Utility.MyDataOutputStream w= util.openFileForWriting(V2+"timer");
		util.writeDataInt(HiScore1, w);
		util.writeDataInt(HiScore2, w);
		util.writeDataInt(HiScore3, w);
		util.writeDataInt(prevHiScore, w);
		util.writeDataInt(hellFlag, w);
		util.writeDataInt(playMode, w);
		util.writeDataInt(shopFlag, w);
		util.writeDataInt(shopAlert, w);
		util.writeDataInt(playCountTotal, w);
		util.writeDataInt(playCountNormal, w);
		util.writeDataInt(playCountHell, w);
		util.writeDataInt(playCountSHell, w);
		util.writeDataInt(firstHellFlag, w);
		util.writeDataInt(firstSHellFlag, w);
		util.writeDataInt(trialHell, w);
		util.writeDataInt(trialHellAlert, w);
		util.writeDataInt(trialSHell, w);
		util.writeDataInt(trialSHellAlert, w);
		util.writeDataInt(getHellAlertFlag, w);
		util.writeDataInt(trialContinue, w);
		util.writeDataInt(twitterIntroductionFlag, w);
		util.writeDataInt(saleEndDay, w);
		util.writeDataInt(saleFlag, w);
		util.writeDataInt(saleEndAlertFlag, w);
		util.writeDataInt(firstShopFlag, w);
		util.writeDataInt(reviewAppFlag, w);
		util.writeDataInt(playTimeNormal, w);
		util.writeDataInt(playTimeHell, w);
		util.writeDataInt(playTimeSHell, w);
		util.writeDataInt(totalScore1, w);
		util.writeDataInt(totalScore2, w);
		util.writeDataInt(totalScore3, w);
		util.writeDataInt(getSHellAlertFlag, w);
		util.writeDataInt(HiScoreRenewCt, w);
		util.writeDataInt(startingCt, w);
		util.closeFile(w);

		// The s1tmp..s3tmp preferences only ever rise. A preference above the score in memory,
		// e.g. s1tmp=500 while HiScore1=300, is reported as stat 6 and left unchanged.
		boolean fdbk=false;
		// This marker is set after every write, so a missing file with the marker not -1 is
		// reported as stat 5 (on save) or 4 (on load).
		util.setPreferencesInt(Game.str(V2+"data"), "save", 1);
		int s;
		s=util.getPreferencesInt(Game.str(V2+"data"), new StringBuilder().append("s1").append("tmp").toString());
		if (s<HiScore1) {
			util.setPreferencesInt(Game.str(V2+"data"), "s1tmp", HiScore1);
		} else if (s>HiScore1) {
			fdbk=true;
		}
		s=util.getPreferencesInt(Game.str(V2+"data"), new StringBuilder().append("s2").append("tmp").toString());
		if (s<HiScore2) {
			util.setPreferencesInt(Game.str(V2+"data"), "s2tmp", HiScore2);
		} else if (s>HiScore2) {
			fdbk=true;
		}
		s=util.getPreferencesInt(Game.str(V2+"data"), new StringBuilder().append("s3").append("tmp").toString());
		if (s<HiScore3) {
			util.setPreferencesInt(Game.str(V2+"data"), "s3tmp", HiScore3);
		} else if (s>HiScore3) {
			fdbk=true;
		}
		if (fdbk) {
			fd_breaked(6);
		}

		// These two values live in preferences, not in the file, so they are written even when the
		// file check returned early.
		isDataSaveing=false;

		util.setPreferencesInt(Game.str(V2+"tweet"), "heartPresentStat", heartPresentStat);
		util.setPreferencesInt(Game.str(V2+"data"), "versionUpAlert", versionUpAlert);
	}

	/**
	 * Reads the 35 ints in the order data_save writes them. Any null read becomes 0.
	 */
	void deta_load_tmp(Utility.MyDataInputStream r) {
		Number n;
		n=util.readDataInt(r);
		HiScore1=n==null ? 0:n.intValue();

		n=util.readDataInt(r);
		HiScore2=n==null ? 0:n.intValue();
		n=util.readDataInt(r);
		HiScore3=n==null ? 0:n.intValue();

		n=util.readDataInt(r);
		prevHiScore=n==null ? 0:n.intValue();
		n=util.readDataInt(r);
		hellFlag=n==null ? 0:n.intValue();
		n=util.readDataInt(r);
		playMode=n==null ? 0:n.intValue();
		n=util.readDataInt(r);
		shopFlag=n==null ? 0:n.intValue();
		n=util.readDataInt(r);
		shopAlert=n==null ? 0:n.intValue();
		n=util.readDataInt(r);
		playCountTotal=n==null ? 0:n.intValue();
		n=util.readDataInt(r);
		playCountNormal=n==null ? 0:n.intValue();
		n=util.readDataInt(r);
		playCountHell=n==null ? 0:n.intValue();
		n=util.readDataInt(r);
		playCountSHell=n==null ? 0:n.intValue();
		n=util.readDataInt(r);
		firstHellFlag=n==null ? 0:n.intValue();
		n=util.readDataInt(r);
		firstSHellFlag=n==null ? 0:n.intValue();
		n=util.readDataInt(r);
		trialHell=n==null ? 0:n.intValue();
		n=util.readDataInt(r);
		trialHellAlert=n==null ? 0:n.intValue();
		n=util.readDataInt(r);
		trialSHell=n==null ? 0:n.intValue();
		n=util.readDataInt(r);
		trialSHellAlert=n==null ? 0:n.intValue();
		n=util.readDataInt(r);
		getHellAlertFlag=n==null ? 0:n.intValue();
		n=util.readDataInt(r);
		trialContinue=n==null ? 0:n.intValue();
		n=util.readDataInt(r);
		twitterIntroductionFlag=n==null ? 0:n.intValue();
		n=util.readDataInt(r);
		saleEndDay=n==null ? 0:n.intValue();
		n=util.readDataInt(r);
		saleFlag=n==null ? 0:n.intValue();
		n=util.readDataInt(r);
		saleEndAlertFlag=n==null ? 0:n.intValue();
		n=util.readDataInt(r);
		firstShopFlag=n==null ? 0:n.intValue();
		n=util.readDataInt(r);
		reviewAppFlag=n==null ? 0:n.intValue();
		n=util.readDataInt(r);
		playTimeNormal=n==null ? 0:n.intValue();
		n=util.readDataInt(r);
		playTimeHell=n==null ? 0:n.intValue();
		n=util.readDataInt(r);
		playTimeSHell=n==null ? 0:n.intValue();
		n=util.readDataInt(r);
		totalScore1=n==null ? 0:n.intValue();
		n=util.readDataInt(r);
		totalScore2=n==null ? 0:n.intValue();
		n=util.readDataInt(r);
		totalScore3=n==null ? 0:n.intValue();
		n=util.readDataInt(r);
		getSHellAlertFlag=n==null ? 0:n.intValue();
		n=util.readDataInt(r);
		HiScoreRenewCt=n==null ? 0:n.intValue();
		n=util.readDataInt(r);
		startingCt=n==null ? 0:n.intValue();
	}


	void data_load() {
		Utility.MyDataInputStream r= util.openFileForReading(V2+"timer");
		if (r!=null) {
			deta_load_tmp(r);

			// A broken file zeroes the fields data_reset_init covers. The play times,
			// getSHellAlertFlag, HiScoreRenewCt and startingCt keep the values just read.
			if (r.isFileBreaked) {
				fd_breaked(0);
				data_reset_init(0);
			}
			util.closeFile(r);
		} else {
			if (util.getPreferencesInt(Game.str(V2+"data"), "save")!=-1) {
				fd_breaked(4);
			}
		}

		// Caps shopFlag at 1.
		if (shopFlag>1) {
			shopFlag=1;
		}

		heartPresentStat=util.getPreferencesInt(Game.str(V2+"tweet"), "heartPresentStat", 0);
		versionUpAlert=util.getPreferencesInt(Game.str(V2+"data"), "versionUpAlert", 0);
	}


	public void fd_breaked(int stat) {
	}


	void saveOrLoad_data2(Utility.MyDataOutputStream w,Utility.MyDataInputStream r) {
		// A nested call only closes the streams it was given and returns, so the fields are never
		// read or written twice at once.
		if (isNowSave_data2) {
			util.closeFile(w);
			util.closeFile(r);
			return;
		}
		isNowSave_data2=true;

		// The field order here is the data2 file format; keep it the same for reading and writing.
		isAlreadyPlayEVStage=game.writeOrRead(isAlreadyPlayEVStage, w, r);

		isReleaseEVStage=game.writeOrRead(isReleaseEVStage, w, r);

		reviewRemind=game.writeOrRead(reviewRemind, w, r);

		getRankCardNoPrevReview=game.writeOrRead(getRankCardNoPrevReview, w, r);

		playCountAtRemindReview=game.writeOrRead(playCountAtRemindReview, w, r);

		util.closeFile(w);
		util.closeFile(r);

		isNowSave_data2=false;
	}


	void saveOrLoad_data2_nonUseCode(Utility.MyDataOutputStream w,Utility.MyDataInputStream r) {

		util.nonUseCode(w);
		util.nonUseCode(r);

		if (isNowSave_data2_nonUseCode) {
			util.closeFile(w);
			util.closeFile(r);
			return;
		}
		isNowSave_data2_nonUseCode=true;

		// The field order here is the file format; keep it the same for reading and writing.
		EVStagePlayMonthCt=game.writeOrRead(EVStagePlayMonthCt, w, r);

		prevCheckTimeM=game.writeOrRead(prevCheckTimeM, w, r);

		prevCheckTimeD=game.writeOrRead(prevCheckTimeD, w, r);

		getSNSBonus=game.writeOrRead(getSNSBonus, w, r);

		util.closeFile(w);
		util.closeFile(r);

		isNowSave_data2_nonUseCode=false;
	}

}
