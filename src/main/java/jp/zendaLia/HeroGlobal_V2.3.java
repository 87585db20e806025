package jp.zendaLia;

import jp.obdeTia.Game;
import jp.obdeTia.Global;

import play_billing.purchase.Purchase;

public class HeroGlobal_V2{
	
	public String[][] shopTxtSP = new String[10][4];
		
	
	public int indicatorID = -1;

	
	public int nonShop = 0;
	public int shopOpenScore = 0;
	public int fogFlag = 1;		//shop喷雾
	public boolean isOpenFlickingPage;
	public int touchCt;			//shopSE
	public int touchFlame;		//shopSE
	public boolean isUseShopInScoreScene;	//ランクインした時に出るアイテムは一色につき一個
	public int autoScrollProductNo = -1;
	boolean isPlayPrev;
	boolean isSHELLGetRankingShowPrev;

	

	//广告的计算
	public int gameOverCount;			//เอาไว้คำนวนโฆษณา
	public int trialHell;				//ムキマッチョ出現
	public int trialHellAlert;			//เอาไว้แสดงคำว่า ~~~ ได้เเล้ว
	public int trialSHell;		//タノモザキ出現
	public int trialSHellAlert;		//เอาไว้แสดงคำว่า ~~~ ได้เเล้ว
	public int trialContinue;

	//得点
	public int score;
	public int HiScore1;			//HiScore for Hell
	public int HiScore2;			//HiScore for SHell
	public int HiScore3;			//HiScore for EV //SP //QT
	public int totalScore1;			//トータルスコア（通常）
	public int totalScore2;			//トータルスコア（子供）
	public int totalScore3;			//ストロングモードを解放するためのスコア
	public boolean[] isAppealRanking = new boolean[3];
	
	//ステージ解放
	public boolean isEVStage;
	public boolean isSPStage;
	public boolean isHiScoreZero = true;
	
	//其他东西
	public float playModeScrollOffsetX;	
	int titleIconSetDir;
	float titleIconSetMag = 1.0f;

	
	public int firstHellFlagTimer;
	//SPステージ
	public boolean isReleaseSPStage;
	public String SPStageRockTxt;
	public String SPStageRockTxtPrev;
	//EVステージ
	public boolean isRemindEVStage = true;
	public boolean isAlreadyPlayEVStage;
	public boolean isScrollSPStage;
	public int EVStagePlayMonthCt;
	public boolean isReleaseEVStage;
	public boolean isUseEVStage = true;
	public boolean isUseSPStage;

	//EVステージの新しい日付設定方法
	int terminalYear = -1;	int terminalMonth = -1;	int terminalDay = -1;	int terminalHour = -1;	int terminalWeek = -1;
	public int trialEVScore;
	public int trialSPScore;
	//現在、プレイしている、しようとしている、モード、ステージ、終了までの時間等
	boolean isCheckPlayModeEV = true;
	public int playModeEV;
	public int _playModeEV;
	public int playModeEVNext= -1;
	public int playModeSP;//は、上EVにおなじ
	public int passageMonthCt;
	
	int EVStageHour = -1;	int EVStageHourNext = -1;	
	
	String[] EVStageTxtList = {
			null, 
			Global.isLocation_Japan ? Game.str("ちょいムズ") : Game.str("LITTLE HARD"), 
			Global.isLocation_Japan ? Game.str("激ムズ") : Game.str("HARDCORE"), 
	};	
	//チュートリアルにつかう
	int prevCheckTimeD = -1;
	int prevCheckTimeM = -1;
	
	public int reviewRemind;
	public boolean isAppActive = true;
	//自分の好きな称号カード表示
	public int getRankCardNoRecent = -1;
	public int getRankCardNoPrevReview = -1;
	public int playCountAtRemindReview;				//แจ้งเตือนพอเเล้ว ใน 1 เกม
	public int heartPresentStat;

	
	public int[] rankCardNum = new int[6];							//アチーブメントの結果を入れる（ただし取得済みのアチーブメントはフラグをオンにしない）
	public int getRankCardAlertFlag;

	public int HiScoreRenewCt;

	public boolean isRankCardShow = true;
	
	public int startingCt;
	
	public int cutinAdAppearTimer;
	public boolean isShopButtonTouch = true;
	
	boolean isPossibleScroll = true;	//投げの距離次第でスクロールをするかどうか
	public boolean isFloatingGrave;
	
	//ランキングのUI処理
	public boolean _isRankingScene;
	
	public float[][] explose = new float[3][4];
	public float[][] heart = new float[12][9]; //x, y, alpha, dir x, dir y, dir gravity, rotate, rotate dif

	public float quakeX = 0;
	public float quakeY = 0;

	public String V2 = "v2";
	
	
	//今現在のレビュー
	public int reviewStarSoundCt1;
	public int reviewStarSoundCt2;	
	public float[][] reviewStar = new float[5][3];//เก็บตำ แหน่งเเนวยาวของดาวเเต่ละดวง

	
	public int[][] reviewStarScoreEV = new int[3][5];//เก็บสกอร์แต่ละมุด
	public int[][] reviewStarScoreSP = new int[3][5];//เก็บสกอร์แต่ละมุด

	
	public boolean BackGroundVisible = true;
	public float titleAlpha = 1.0f;
	public float titleMoveRatio = 0;
	public float titleMoveRatio1 = 0;
	public float titleMoveRatio2 = 0;
	float staminaMoveYRatio = 0;

	public int playingBGMNo = -1;
	public int titleBGMNo = -1;
	public int titleBGMVolume = 0;
	public int[] volumeWhenDead = new int[10];
	
	float[] colorSP = new float[4];
	float[] colorEV = new float[4];
	float[] colorQT = new float[4];	
	float[] color1 = new float[4];
	float[] color2 = new float[4];
	float[] color3 = new float[4];
	float[] colorRectangle = new float[4];
	
	
	//QTステージ
	public int QTStageNumTotal;
	public int QTExStageNumTotal;
	public boolean isQTExStageFull;
	
	public int QTReviewStarTotal;
	public int QTPlayTimeTotal;
	public int QTPlayCtTotal;
	
	/**
	 * Stages open in blocks of five, starting with the first five.
	 */
	public int QTStageOpenNum = 5;
	/**
	 * Kept a multiple of 15, the number of stages per page.
	 */
	public int QTStageNumTotalView = 15;		//今現在有効なステージ数(多い時、新しいステージが有効になる)
	
	
	public int playModeQT;
	public boolean isStrobeQTStage;
	public int selectQT;
	public int openQTTimer = -1;
	public int openQTTime = 6;
	public boolean isQTStage;
	public boolean isQTExStage;
	public boolean isReleaseQTStage;
	public boolean isAlreadyRemindQTStage;
	public boolean isAutoScrollQTStage;
	public boolean isReleaseGatya;
	public boolean isAlreadyRemindGatya;
	public boolean isWelecomeQTStageAlert = true;
	public int QTPageNo;
	public int QTPageNoPrev;
	public int QTPageScrollCt;
	public float QTPageScrollX;
	public float QTPageScrollX2;
	public String QTStageUnLockTxt1, QTStageUnLockTxt2;
	public int QTStageUnLockAlertCt = 5;
	int volumeOfQT;
	public ModeDataQT[] modeDataQT;
	public ModeDataQT[] modeDataQTEx;
	
	//ガチャ関係
	int gatyaLest = 2;
	int gatyaLestPlus = 1;
	int gatyaLestRare = 0;
	boolean isGatyaTodayAlert;
	boolean isGatyaConditionAlert;
	boolean isGatyaRareAlert;
	boolean isStrobeGatya;
	boolean isNewStage;
	boolean isAlreadyGetFirstGatya;
	int gatyaAppearStageID;
	int gatyaTimer;
	int gatyaAnimeFrame1 = 0;
	/**
	 * gatyaTimer counts down from this value while the rainbow number fades in and out.
	 */
	int gatyaAnimeFrame2 = 85;
	int gatyaSlowFrame1 = 35;

	/**
	 * The global, game, g, sound, gameCenter, util and adCtr references are taken from _global
	 * here, so it must already hold them.
	 */
	public HeroGlobal_V2(Global _global, Purchase _store){
		//ガチャ関係
		gatyaSlowFrame2 = 25;
		gaytaLastWaitTime = 8;
		gatyaRotateAll = 0;
		gatyaFlyingLightControlPos = new float[2];
		gatyaBlackAlpha = 0;
		gatyaIcon = new float[10][7];
		
		//メインタイトルのキャラクターアニメーション
		titleCharaAnimeTimer = 0;
		titleCharaAnimeTime = 1;
		titleCharaAnimeDir = 1;
		titleCharaAnimeOffsetX = 0;
		
		//spの時のきらきらの処理
		kirakiraID = 0;
		kirakiraList = new Global.ListHead<>();
		rainbowBallList = new Global.ListHead<>();	//QTステージの虹玉列
		
		//体力の表示
		stamina = 5;
		staminaMax = 5;
		staminaRecoverSec = 240;
		staminaRecoverDifferenceSec = 0;
		staminaColor = new int[10][3];
		staminaWhiteTimer = 0;
		staminaPulstNum = 0;
		staminaRecoverStartTime = 0;	//回復開始した時間を記録する
		staminaElapsedSec = 0;
		staminMoveRatio = 0;
		closeBtnOffsetX = 0;
		
		//save
		notification = Global.isLocation_Japan ? Game.str("お知らせ機能") : Global.isLocation_Korea ? Game.str("알림 기능") : Game.str("Notification");
		isDataSaveing = false;
		isNowSave_data2 = false;
		isNowSave_data2_nonUseCode = false;
		isNowSave_modeQT = false;
		isNowSave_modeQT_nonUseCode = false;
		isNowSave_modeQTEx = false;
		isNowSave_modeQTEx_nonUseCode = false;
		isNowSave_modeEV = false;
		isNowSave_modeEV_nonUseCode = false;
		isNowSave_productUse = false;
		
		conditionAlert = -1;
		_otherDrawTouchPos2 = -1;
		alertSubTxtNum = 0;
		isTouchAlertSNS = new boolean[3];
		isCheckLoginBonus = false;
		getSNSBonus = 0;
		
		global = _global;
		game = global.game;
		g = global.g;
		sound = global.sound;
		gameCenter = global.gameCenter;
		util = global.util;
		
		//store
		store = _store;
		
		adCtr = global.adCtr;
	}

	public void addTwitter(){
		util.addTwitter();

	}
	public void addFaceBook(){
		util.getWebSite("http://ja-jp.facebook.com/");
	}
	public void getWebSite(String url){
		util.getWebSite(url);
	}
	public void addLineText(String text){
		util.addLineText(text);
	}

	public void checkReleaseQTStage(){
	}
	public void openQTPage(){
		selectQT = 1;

		isStrobeQTStage = false;
		int clearCt = 0;
		// Checks only the most recently opened block of five stages, and only while more stages
		// remain. Expects QTStageOpenNum to be at least 5 so the start index is not negative.
		for(int i=QTStageOpenNum - 5; i<QTStageOpenNum && QTStageOpenNum < QTStageNumTotal; i++){
			if(modeDataQT[i].HiScore > 0){
				clearCt ++;
			}
		}
		// Three cleared stages out of the block of five open the next five.
		if(clearCt >= 3){
			QTStageOpenNum += 5;
			util.createAlert(null, Game.str("新しいステージがオープンしました"));
			// Stages are paged 15 at a time, so 20 open stages lands on page 1 (19 / 15).
			QTPageNo = (QTStageOpenNum - 1) / 15;
			openQTTimer = openQTTime;
			titleMoveRatio1 = 1;
			sound.play(1108);
		}
		// Rounds the visible stage count up to a whole page of 15, e.g. 20 open stages gives 30.
		while(QTStageNumTotalView < QTStageOpenNum){
			QTStageNumTotalView += 15;
		}
		
		
		
		// Clears every flag first, so exactly the first QTStageOpenNum stages end up released.
		for(int i=0; i<QTStageNumTotal; i++){
			modeDataQT[i].isRelease = false;
		}
		for(int i=0; i<QTStageOpenNum; i++){
			modeDataQT[i].isRelease = true;
		}

		save_modeQT();
		
		game.hideNewAppIconWide();
	}
	public void checkQTExStageFull(){
		// Stays true when there are no Ex stages at all.
		isQTExStageFull = true;
		for(int i=0; i<QTExStageNumTotal; i++){
			if(!modeDataQTEx[i].isRelease){
				isQTExStageFull = false;
			}
		}
	}
	/**
	 * A negative ID draws a rainbow ball, and IDs past the normal range address Ex stages.
	 */
	public void drawQTIcon(int ID, float x, float y, float _addSizeF, float alpha){//addSizeFは割合(0.0f ～ 1.0f)
		boolean isRainbow = false;	if(ID < 0) isRainbow = true;
		boolean isEx = false;
		
		// The Ex offset is the visible page count normally, but the real stage count while the
		// gacha animation runs. For example, with 15 visible, ID 17 is Ex stage 2.
		if(gatyaTimer == 0){
			if(ID >= QTStageNumTotalView){ ID -= QTStageNumTotalView; isEx = true; }
		}
		else{
			if(ID >= QTStageNumTotal){ ID -= QTStageNumTotal; isEx = true; }			
		}
		
		boolean isBlack = false;	
		if(ID >= 0){
			if(isEx && !modeDataQTEx[ID].isRelease) isBlack = true;
			if(!isEx && !modeDataQT[ID].isRelease) isBlack = true;			
		}
		
		float addSizeF = _addSizeF;
		// Locked stages always draw at full size and ignore the requested scale.
		if(isBlack) addSizeF = 1.0f;
		
		g.setScale(x, y, 100 * addSizeF,100 * addSizeF);
		g.setColor(255, 255, 255, 255);
		int anime = 0;
		// Alternates the frame set every 4 ticks: ticks 0-3 use set 0 and ticks 4-7 use set 1.
		if(mainTimer % 8 >= 4) anime = 1;
		
		if(isBlack){
			game.drawImageCenter(imgG[10], rectG[10][34],x - 8,y, 1.0f);
		}
		else if(isRainbow){
			// The ID offsets each ball's phase by 10 ticks, so adjacent rainbow balls do not
			// animate in step.
			int timer = mainTimer + (-ID * 10);
			int spd = 3;
			int tmp1 = 10;
			int tmp2;
			
			// Steps through 12 frames at 3 ticks each, a 36-tick cycle. Timer 7 gives frame 2,
			// i.e. rect 12, or 24 in the second frame set.
			tmp2 = (timer % (spd * 12)) / spd + 10 + anime * 12;
			game.drawImageCenter(imgG[tmp1], rectG[tmp1][tmp2],x - 8,y, 1.0f);
			
			float alpha2;
			// Overlays the next frame with alpha 0, 1/3 or 2/3 across its 3 ticks, so the frames
			// cross-fade.
			tmp2 = (timer + spd) % (spd * 12);
			if(tmp2 == 0) alpha2 = 0.0f;
			else alpha2 = (float)(tmp2  % spd) / spd;
			tmp2 = tmp2 / spd + 10 + anime * 12;

			setColor(255 * alpha2 * alpha);
			game.drawImageCenter(imgG[tmp1], rectG[tmp1][tmp2],x - 8,y, 1.0f);			
			g.setColor(255, 255, 255, 255);
		}
		else{
			// Every fifth stage uses its own icon and a five-star rating instead of three.
			if(ID % 5 == 4){
				setColor(255 * alpha);
				if(isEx) game.drawImageCenter(imgG[10], rectG[10][anime * 12 + 16],x - 8,y, 1.0f);
				else game.drawImageCenter(imgG[10], rectG[10][anime * 12 + 10],x - 8,y, 1.0f);
			}
			else{
				setColor(255 * alpha);
				if(isEx) game.drawImageCenter(imgG[10], rectG[10][anime * 12 + 18],x - 8,y, 1.0f);
				else game.drawImageCenter(imgG[10], rectG[10][anime + 1],x - 8,y, 1.0f);
			}
		}
		
		if(ID >= 0){
			if(isEx && !modeDataQTEx[ID].isRelease){
				setColor(255 * alpha);
				game.drawImageCenter(imgG[10],  rectG[10][35],x,22.0f + y, 1.0f);			
			}
			else if(!isEx && !modeDataQT[ID].isRelease){
				setColor(255 * alpha);
				game.drawImageCenter(imgG[10],  rectG[10][35],x,22.0f + y, 1.0f);			
			}
			else if(isEx && modeDataQTEx[ID].rockTxt != null){
				setColor(255 * alpha);
				game.drawImageCenter(imgG[10],  rectG[10][7],x,22.0f + y, 1.0f);			
			}
			else if(!isEx && modeDataQT[ID].rockTxt != null){
				setColor(255 * alpha);
				game.drawImageCenter(imgG[10],  rectG[10][7],x,22.0f + y, 1.0f);			
			}
			else{
				float posX = 0;
				int imgNo = 0;
				setColor(255 * alpha);		
				// Stars use left, middle and right pieces, and the +3 variant marks each star the
				// stage has earned.
				if(ID % 5 == 4){

					float addSize = 0.8f;
					int[] imgNoList = {96, 97, 97, 97, 98};
					
					// Starts at the leftmost centre so the five scaled pieces are centred on x.
					// Each centre is a quarter of a rect width from its neighbours.
					posX = x - (rectG[10][96][2]/2/2 + rectG[10][97][2] / 2 / 2 * 3) * addSize;					
					for(int i=0; i<imgNoList.length; i++){
						if(i >= 1) posX += (rectG[10][imgNoList[i - 1]][2] / 2 / 2 + rectG[10][imgNoList[i]][2] / 2 / 2) * addSize;

						imgNo = imgNoList[i];
						if(modeDataQT[ID].reviewStar-1 >= i){
							imgNo += 3;
						}
						if(isEx){
							imgNo = imgNoList[i];
							if(modeDataQTEx[ID].reviewStar-1 >= i){
								imgNo += 3;
							}
						}
						game.drawImageCenter(imgG[10], rectG[10][imgNo],posX,23.0f + y, addSize, 1.0f);				
					}					
				}
				else{
					int[] imgNoList = {96, 97, 98};
					posX = x - rectG[10][96][2]/2/2    - rectG[10][97][2]/2/2   ;					
					for(int i=0; i<imgNoList.length; i++){
						if(i >= 1) posX += rectG[10][imgNoList[i - 1]][2]/2/2 + rectG[10][imgNoList[i]][2]/2/2;

						imgNo = imgNoList[i];
						if(modeDataQT[ID].reviewStar-1 >= i){
							imgNo += 3;
						}
						if(isEx){
							imgNo = imgNoList[i];
							if(modeDataQTEx[ID].reviewStar-1 >= i){
								imgNo += 3;
							}
						}
						game.drawImageCenter(imgG[10], rectG[10][imgNo],posX,23.0f + y,1.0f);				
					}					
				}

				
				// Stages never played get a "new" badge above the icon.
				if(isEx && modeDataQTEx[ID].playCt == 0){
					drawNew(x,y - 22);
				}
				if(!isEx && modeDataQT[ID].playCt == 0){
					drawNew(x,y - 22);
				}
			}
		}
		
		
		//虹玉数字表示
		if(ID < 0){
			float alpha2 = 0;
			// Hidden (alpha 0) until gatyaTimer drops to gatyaAnimeFrame2. It then fades in over
			// 23 ticks (gatyaSlowFrame1 - 12) and out over 10.
			if(gatyaTimer <= gatyaAnimeFrame2){
				int timer = gatyaAnimeFrame2 - gatyaTimer;
	    		int appearTime = gatyaSlowFrame1 - 12;
	    		int disAppearTime = 10;
	    		if(timer <= appearTime){
	    			alpha2 = Game.sinDecele(timer, appearTime, 0);
	    		}
	    		else if(timer - appearTime < disAppearTime){
	    			alpha2 = 1.0f - Game.sinAccele(timer - appearTime, disAppearTime, 0);
	    		}
	    		// Even ticks force a low alpha, giving the number a flicker.
	    		if(mainTimer % 2 == 0){
	    			alpha2 = 0.1f;
	    		}
	    	}
			setColor(255 * alpha * alpha2);	
			// The ball's number image cycles through 12 rects by |ID| % 12.
			game.drawImageCenter(imgG[10], rectG[10][75 + (int)Game.abs(ID)%12], x, y, 1.0f);
		}
		else{

			if(isBlack) setColor(255 * 0.3f * alpha);	
			else setColor(255 * alpha);
			int ex = 0;
			// Ex stages use the star and digit rects 11 entries further on.
			if(isEx) ex = 11;
						
			
			float posX;
			// Centres the star plus the digits of the 1-based stage number. ID 9 shows "10", so
			// two digit widths are counted.
			posX = x - (rectG[10][36 + ex][2]/2 + rectG[10][37 + ex][2]/2 * Game.intLength(ID + 1)) / 2;		
			game.drawImage(imgG[10],rectG[10][36 + ex],posX,y - 9);						//☆
			posX += rectG[10][36 + ex][2]/2;
			game.drawNumber(imgG[10], rectG[10], 37 + ex, ID + 1, posX, y - 9, "0");		//数字
		}
		// Resets scale and colour so later draws are unaffected.
		g.setScale(0, 0, 100, 100);
		g.setColor(255, 255, 255, 255);
	}
}
