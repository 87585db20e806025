package jp.pelmeLor;

import javax.microedition.khronos.opengles.GL10;

import jp.obdeTia.Game;
import jp.obdeTia.Global;
import jp.obdeTia.Texture2D;
import jp.obdeTia.Trace;
import jp.obdeTia.Utility;

/**
 * Per-frame driver for the title, death and result screens and the shop overlay: input and state
 * first, then drawing. scene 0 is the title, 1 is play, 2 the death explosion and 3 the score
 * screen; most statics here are shared with other classes and saved through data_save().
 */
public class HeroGlobal {
	public static int backAnimeCt;
	public static int deadFlag;
	public static float deadX;
	public static float deadY;
	public static int exploseTime;		//この時間に達すると爆発演出が始まる
	public static boolean isChaVisible;	//主人公の表示非表示
	public static boolean isContinueFadeFlag;
	public static boolean isMainVisible;
	public static boolean isShopReturn;
	public static int localize;
	public static int mainTimer;
	public static int playMode;		//1がハードモード
	public static int playModeScrollX;
	public static boolean isSP_SELVEVIK_WEB = false;
	/**
	 * Horizontal shake offsets for the PR button. They apply only while PRTimer%90 is below 12, so
	 * the button shakes for 12 frames out of every 90.
	 */
	static final float[] PRShakeList = {2.8f,3.0f,1.5f,0,-2.8f,-3.0f,-1.5f,0,2.8f,3.0f,1.5f,0};
	/**
	 * Tints for the PR button; PRColorKind is drawn with util.random(PRColorList.length), so
	 * adding a row widens the choice with no other change.
	 */
	static final int[][] PRColorList={{140,255,140},{140,140,255},{255,255,140},{255,140,255},{140,255,255}};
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
	public static int[] backGroundR,backGroundG,backGroundB,backGroundA;
	public static int[] backSpiderR,backSpiderG,backSpiderB,backSpiderA;

	public int HellAlertScore;	//ハードモードのお知らせ条件
	public int HellOpenScore;		//ハードモードの解放スコア
	public boolean HiScoreFlag;
	public float HiScorePosX;
	int PRColorKind;
	int PRTimer;
	int PRkind;
	public int SHellAlertScore;	//エクストラハードモードのお知らせ条件
	public int SHellOpenScore;	//エクストラハードモードの解放スコア
	public int SHellOpenTotalScore;	//エクストラハードモードの解放トータルスコア
	public int buyGoodsNum;		//買った商品の番号
	public int continueFadeX;
	public int continueMax;
	public int continueNum;		//未使用コンティニュー残り数
	public int continueTimer;		//コンティニュー演出のカウンタ
	public int firstHellFlag;				//ハードモード出現フラグ 1始まったばかり。2追いスクロール終わった後
	public int firstSHellFlag;			//エクストラハードモード出現フラグ 1始まったばかり。2追いスクロール終わった後
	public int firstShopFlag;
	public int getHellAlertFlag;
	public int getSHellAlertFlag;
	public int ghostAnimeNum;
	public int ghostStayTime;
	public int graphicTimer;
	public int graveBoyonTimer;
	public int hellFlag;
	public boolean isFirstTap;
	public boolean isOpenHomePage;
	public boolean isRankCardZoom;
	public boolean isShopStrobe;
	boolean isSlowScroll;
	public boolean isSoldOut;
	public boolean isTap;
	public boolean isTouch;
	public boolean isTouchListener;
	boolean isVolumeOfSCORESCENE;
	public int loadShopPrice;
	public int nextGoodsDistance;	//商品の表示間隔
	public int playCountNormal;
	public int playCountTotal;
	int playModeScrollCt;
	public float playModeScrollPow;
	public int playTime;
	public int playTimeHell;
	public int playTimeNormal;
	public int playTimeSHell;
	public int prevHiScore;
	public float prevTouchX;
	public float prevTouchY;
	public int reviewAppFlag;
	public int shopAlert;	//ショップ解禁表示 1表示待ち  -1表示済
	public int shopCount;		//shopSellの数
	public int shopFlag;	//0未開放 1開放済み 2読み込み中 3表示中 4スクロール中
	public int[][] shopGraphicID;
	public int[][] shopID;
	public int shopPortrait2;
	public int shopPortrait3;
	public int shopScrollCourse;	//ショップ　スクロール方向　0不動　-1次へ　1前へ
	public int shopScrollPow;
	public int shopScrollX;
	public int shopSelect;	//ショップ、表示しているのが何番目の商品か
	public int shopSelectPrev;	//ショップ、表示していた商品
	public int[] shopSell;	//商品を陳列させる順
	float shopTileX;
	float shopTileY;
	public float shopTxtAlpha;
	public float titleFadeTimer;
	public float touchX;
	public float touchY;
	public int twitterIntroductionFlag;		//新作告知アラートを出すプレイ回数　-1で表示しない
	int volumeOfSCORESCENE;
	private boolean isAmazon = false;
	private boolean isSP = false;
	public boolean isRestoreScene = false;
	public boolean isDemo = false;
	int useAdIconNum = 0; //広告アイコン使用数
	public boolean isViewButton = true;
	int noTouchPRCt = 0;
	public String[] modeName = new String[3];
	boolean isFirstInit = true;
	public Texture2D[] imgG = new Texture2D[11];
	int addAdMenuBannerNum = 3;
	float adMenuBannerOffsetX = 0.0F;
	float adMenuBannerOffsetX2 = 0.0F;
	int adMenuBannerActiveID = 0;
	int adMenuBannerMoveDir = 0;
	String[] shopTxt = new String[3];
	public String[][] shopTxtSP;
	public int indicatorID;	//ショップ読み込み中インジケータのID
	public int nonShop;
	public int shopOpenScore;
	public boolean isOpenFlickingPage;
	public int touchCt;
	public int touchFlame;		//タッチし続けたフレーム数
	boolean isPlayPrev;
	boolean isSHELLGetRankingShowPrev;	//次のループでランキングを開く
	public int gameOverCount;
	public int trialHell;		//ハードモード　お試し可残り時間
	public int trialSHell;		//エクストラハードモード　お試し可残り時間
	public int score;
	public int HiScore1;
	public int HiScore2;

	/**
	 * Called once per frame. Touch handlers read isFirstTouch and prevTouchX/Y before the
	 * bookkeeping near the end of the update part overwrites them, so new input code must stay
	 * above that point.
	 */
	public void mainLoop_hero(){
		// The back key is consumed only while the shop scene is up; otherwise isPushBackKey stays
		// set for other code to read.
		if(game.isPushBackKey){
			if(game.isShopScene){
				game.isShopScene = false;
				g.debug_release();
				game.closeShop();
				game.isPushBackKey = false;
			}
		}
		// The restore alert's OK callback only raises this flag, so store.reStore() runs here on
		// the loop thread one frame later.
		if(isRestoreScene){
			store.reStore();
			isRestoreScene = false;
		}
		if(store.isPurchaseCancel && scene == 0){store.canceldPurchase();}
		// The start button sets isPlayPrev instead of calling start_init directly; the frame in
		// between returns early after drawing a black screen, so start_init runs behind a blank
		// frame.
		if(isPlayPrev){
			start_init();
			isPlayPrev = false;
		}
		if(isSHELLGetRankingShowPrev){
			isSHELLGetRankingShowPrev = false;
			openRanking(1);
		}
		// Runs once per instance and adds banners 1 to addAdMenuBannerNum-1 only, while
		// setBannerPos below positions every index from 0.
		if(isFirstInit == true){
			isFirstInit = false;
			for(int i = 1;i < addAdMenuBannerNum;i++){
				adCtr.addBanner(i,50);
			}
		}
		mainTimer++;
		// Wraps well below Integer.MAX_VALUE (2,147,483,647), so mainTimer++ never overflows. Many
		// timelines compare mainTimer to small values, which holds because scene changes reset it
		// to 0.
		if(mainTimer >= 2100000000){ mainTimer = 0; }
		PRTimer++;

	    // True only when all three modes have no score; it hides the wall-ad arrow, the left web
	    // arrow and the left swipe to the web page.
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
   	 	// When global.local.isSP is set, the shop opens by itself as soon as any product is in
   	 	// use, and the save makes that stick.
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

    	// conditionAlert is cleared only once the image dialog is fully transparent and no alert
    	// is open.
    	if(   global.otherDraw.getImageDialogAlpha() == 0f
    			&& util.isAlertOpen() == false){
    		conditionAlert = -1;
    	}
    	// SNS taps are acted on only once the dialog has shrunk below full scale. Each flag is
    	// cleared before the network check, so a tap is handled once even when offline.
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

		if(scene == 0 && isDemo == false){

			// Shown once: shopAlert moves from 1 to -1 here. With nonShop 4 or more the text is
			// skipped, but the shop still counts as announced and the button still strobes.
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
    		// The getHellAlertFlag and getSHellAlertFlag values are raised by the unlock checks at
    		// the end of the title update, so the matching alert opens on the next frame. 10 shows
    		// the review prompt and scrolls slowly to the next mode; 20 and 30 announce the unlock
    		// and call getHell/getSHell.
    		if(   util.isAlertOpen() == false ){
	    		if(getHellAlertFlag == 10){
	    			showAlertGetHellReview();
	    			isSlowScroll = true;
	    			titleScrollNext(0);
	    		}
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
		    	if(getSHellAlertFlag == 10){
		    		showAlertGetSHellReview();
	    			isSlowScroll = true;
	    			titleScrollNext(0);
		    	}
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
			    			// Japanese and Korean show the total in units of 10,000 with integer
			    			// division, so 1,234,567 shows as 123. English shows the full number.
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
		    	if(getSHellAlertFlag == 50){
		    		showAlertGetSHellTwitter();
	    			isSlowScroll = true;
	    			titleScrollNext(0);
		    	}
    		}
    		if(   util.isAlertOpen() == false ){
	    		// The 101 states wait for firstHellFlagTimer to reach 0 before announcing the
	    		// mode.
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
    		// trialHell -1 means the trial has just run out; setting -2 makes this alert fire only
    		// once. If the mode was never earned (getHellAlertFlag 0), play falls back to mode 0
    		// and the title scrolls back.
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
    			// The same expiry for the third mode; without the unlock it falls back to mode 1.
    			if(getSHellAlertFlag == 0){
    				hellFlag = 1;
    				playMode = 1;
    		    	titleScrollPrev(0);
    			}
    			data_save();
    		}
    		// twitterIntroductionFlag is the play count at which this prompt appears; values of 0
    		// or less never show it.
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
				// Buttons go to the constructor as (button1, button3, button2), so ACTION2 is
				// "never show again" and ACTION3 is "later".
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
						// "Later" asks again 50 plays on.
						twitterIntroductionFlag += 50;
						data_save();
					}
				});
    		}


			// firstShopFlag goes 1 → 3 → -1 within the same frame once the shop is open and no
			// alert is up, then saves, so this runs once.
			if( util.isAlertOpen() == false && shopFlag == 1 && firstShopFlag == 1 ){ firstShopFlag = 3; }
	    	if( firstShopFlag == 3 ){ firstShopFlag = -1; data_save(); }


			// Raises the third-mode prompt only when reviewAppFlag is 1, the hard-mode trial is
			// over, the first rank card exists, and the flag is not already 11 or 51.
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

	    	// Fires on every 20th play (20, 40, …) while heartPresentStat is 0, 2 or 3. Every path
	    	// below moves it to -1, 1 or 10, so once answered the alert stops reopening until the
	    	// flag is reset to 0, 2 or 3.
	    	if( global.local.isSP == false && util.isAlertOpen() == false && playCountTotal > 0 && playCountTotal%20 == 0 && (heartPresentStat == 0 || heartPresentStat == 2 || heartPresentStat == 3) ){		//20回プレイ毎に
	    		// Continue hearts stop at 5, so at the cap the offer is dropped for good.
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
					// As above, ACTION2 is the third label ("no more show") and ACTION3 the second
					// ("cancel").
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
								// 3 means no rank card texture exists. The current mode's card is
								// preferred, then the first mode that has one; with none, plain
								// text is tweeted.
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

			    				if(no == 3){
									game.setTwitterText(playMode);
			    					util.addTwitter();
			    				}else{
			    					gameCenter.addTwitter(no);
			    				}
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
	    			heartPresentStat = -1;
	    			data_save();
	    		}
	    	}

    		// Shows the rank guide once, then clears the request.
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
    		// getSNSBonus 3 grants the next locked mode; -1 marks the bonus as used so it is not
    		// granted twice.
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


		if(scene == 0 && shopFlag < 2){
			if( isTouch && isDemo == false ){
				if(isPossibleScroll && !isShopReturn){

					int tmp1 = (int)touchX;
					int tmp2 = (int)prevTouchY;
					if(isFirstTouch)prevTouchX = tmp1;
					int mode = 0;	//0 = スクロール無し　1 = 次へ　-1 = ひとつ前へ

					// The edge arrows react only on the first frame of a touch and only while no
					// scroll is in progress.
					if(isFirstTouch && playModeScrollPow == 0){
						// Arrow hit boxes are 50 px wide at each screen edge and 50 px tall,
						// centred 39 px above mid-screen. With windowSizeY 320 the band is y 96 to
						// 146.
						if(tmp1 >= Global.screenMaxX - 50 && tmp1 <= Global.screenMaxX && tmp2 >= Global.windowSizeY/2 - 39 -25 && tmp2 <= Global.windowSizeY/2 - 39 +25){
							mode = 1;
						}
						if(tmp1 >= Global.screenMinX && tmp1 <= Global.screenMinX + 50 && tmp2 >= Global.windowSizeY/2 - 39 -25 && tmp2 <= Global.windowSizeY/2 - 39 +25){
							mode = -1;
						}
					}

					// A drag of more than 10 px between two frames counts as a swipe, except
					// inside the bottom button bar (windowSizeY - 102 and below).
					if(tmp2>=0 && tmp2 < Global.windowSizeY - 87 - 15 && playModeScrollPow == 0){
						if(tmp1 - prevTouchX < -10)mode = 1;
						if(tmp1 - prevTouchX > 10)mode = -1;
					}
					if(mode == 1){
						// Going right past the last unlocked mode, with no unlock alert or trial
						// pending, opens the wall ad instead of scrolling.
						if( playMode >= hellFlag &&
								( playMode != 0 || getHellAlertFlag == 0 && trialHell <= 0 ) &&
								( playMode != 1 || getSHellAlertFlag == 0 && trialSHell <= 0 ) ){
							//次のモードが未解放ならウォール広告
							if(adCtr.isShowWallAd() && isShowWallAd && !isHiScoreZero && isOpenFlickingPage == true){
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
					if(mode == -1){
						// At mode 0 a right swipe or left arrow opens the web page instead, once
						// per touch: isOpenFlickingPage is restored only when the finger lifts.
						if(playMode > 0){
							titleScrollPrev(1);
						}else if(isOpenFlickingPage == true && isHiScoreZero == false && util.isAlertOpen() == false && (global.local.isSP == false || isSP_SELVEVIK_WEB == true) ){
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
				isShopReturn = false;
			}

			if(firstHellFlagTimer > 0)firstHellFlagTimer--;

			// Once the timer runs out, a newly unlocked mode pulls the title over to it;
			// firstHellFlag/firstSHellFlag become 2 when that scroll settles.
			if(firstHellFlagTimer == 0 && firstHellFlag == 1 && playMode < 1		//ハードモードへ導く
			||
			firstHellFlagTimer == 0 && firstSHellFlag == 1 && playMode < 2		//エクストラハードモードへ導く
				){
				isSlowScroll = true;
				titleScrollNext(0);
				data_save();
			}
			// The int cast drops the fraction each frame, so when playModeScrollCt hits 0 the
			// position snaps to playMode screens over, which removes any drift.
			playModeScrollX = (int)(playModeScrollX + playModeScrollPow);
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
			// While more than 3 scroll frames remain, the banner slides by dir*90*(8-ct): 90 px at
			// ct 7, up to 360 px at ct 4.
			if(playModeScrollCt > 3){
		    	adMenuBannerOffsetX += (float)(adMenuBannerMoveDir*90 * (7-playModeScrollCt+1));
			}else if(adMenuBannerMoveDir != 0){
				adMenuBannerActiveID = playMode;
		    	adMenuBannerOffsetX = adMenuBannerMoveDir * -1 * 1000;
		    	adMenuBannerOffsetX2 = adMenuBannerMoveDir * -1 * 35;
		    	adMenuBannerMoveDir = 0;
			}
		}
		// Banner offsets ease back each frame; 0.64^10 leaves about 11 px of the 1000.
		adMenuBannerOffsetX *= 0.64f;
		adMenuBannerOffsetX2 *= 0.87f;
		for(int i = 0;i < addAdMenuBannerNum;i++){
			float tmpf = 0f;
			// Inactive banners sit 200 px lower, below the visible area.
			if(i != adMenuBannerActiveID){
				tmpf = 200f;
			}
			adCtr.setBannerPos(i, Global.windowSizeX/2 + Global.gapRetina4X -160 + adMenuBannerOffsetX + adMenuBannerOffsetX2, Global.screenMaxY - 50 + tmpf + Global.gapRetina4Y );
		}


		if(shopFlag >= 2){
			// shopFlag 2 waits for prices. A product counts as loaded once it has a price other
			// than -1 or a non-empty price string; after 600 frames of mainTimer it is treated as
			// a network error.
			if(shopFlag == 2){		//ショップ読み込み待ち
				if(global.local.isSP == false){
					loadShopPrice = store.purchaseData.get(store.productName[shopSelect]).price;
					String loadShopPriceS = store.purchaseData.get(store.productName[shopSelect]).priceS;
					if(store.isConectError){
						store.isConectError = false;
						shopNetWorkError();
					}else if(util.checkInternetConnection() == true){
						if(loadShopPrice != -1 || loadShopPriceS.length() != 0){
						    graphicTimer = 0;
						    util.indicatorViewDismiss(indicatorID);indicatorID = -1;
							create_shop();
							shopFlag = 3;
						}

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
					// The close button hit box is 40×40 px at the top-right corner.
					if(tmp1 >= Global.screenMaxX - 40 && tmp1 <= Global.screenMaxX && tmp2 >= Global.screenMinY && tmp2 <= Global.screenMinY + 40 ){
						playModeScrollPow = 0;
						closeShop_hero();
					}
					// The buy button hit box follows its drawn size (half the sheet size, centred)
					// and is 50 px tall around its middle. It is live only while idle, not sold
					// out and at rest.
					if(shopFlag == 3 && shopScrollCourse == 0 && isSoldOut == false &&
							tmp1 >= Global.windowSizeX/2 - rectS[0][8-localize][2]/2/2 && tmp1 <= Global.windowSizeX/2 + rectS[0][8-localize][2]/2/2 &&
							tmp2 >= rectS[0][8-localize][3]/2/2 + 250 - 25 + shopPortrait3 + Global.gapRetina4Y && tmp2 <= rectS[0][8-localize][3]/2/2 + 250 + 25 + shopPortrait3 + Global.gapRetina4Y){		//購入ボタン
						// With global.local.isSP the item is granted straight from the alert;
						// otherwise it goes through the store, and buyGoodsNum is recorded for the
						// purchase result.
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
							if(util.checkInternetConnection() == true){
								store.startPurchase(store.purchaseData.get(store.productName[shopSell[shopSelect]]).androidID);
								buyGoodsNum = shopSell[shopSelect];
							}else{
								shopNetWorkError();
							}
						}
						isPossibleScroll = false;
						sound.play(1100);
					}

					// The restore button uses half the sheet size plus 15 px of slack at the
					// top-left corner; it is never offered when global.local.isSP is set.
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
						// Clearing isShopButtonTouch stops the same touch from also counting as a
						// swipe below.
						isShopButtonTouch = false;
					}
				}
				// A shop swipe needs the touch held for 2 frames or more and over 10 px of
				// movement since the last frame. Left moves to the next item, right to the
				// previous, clamped to 0..shopCount-1.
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

			// Scrolling stops on reaching -shopSelect*nextGoodsDistance (item 2 at a distance of
			// 300 gives -600) or at 0, then snaps exactly to that slot.
			shopScrollX += shopScrollPow * shopScrollCourse;
			if(
					(shopScrollCourse < 0 && Math.abs(shopScrollX) >= Math.abs(shopSelect*nextGoodsDistance*shopScrollCourse) ) ||
							(shopScrollCourse > 0 && Math.abs(shopScrollX) <= Math.abs(shopSelect*nextGoodsDistance*shopScrollCourse)) ||
									shopScrollX >= 0 ){
				if(shopFlag == 4){
					shopScrollX = -shopSelect*nextGoodsDistance;
					shopScrollCourse = 0;
					// Unless isSP is set, the shop returns to the idle state only with a
					// connection; otherwise the network error path runs.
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
			if(shopScrollCourse == 0 && shopTxtAlpha < 1f ){shopTxtAlpha += 0.1f;}


			// The checkerboard drifts 1 px per frame diagonally. Two 60 px tiles repeat every 120
			// px, so jumping back by 120 px is seamless; the exact == works because the steps are
			// whole numbers.
			shopTileX -= 1f;
			shopTileY += 1f;
			if(shopTileX == Global.screenMinX - 120){
				shopTileX = Global.screenMinX;
				shopTileY =  Global.screenMinY  - 120;
			}

		}


		/*タイトル、リザルトのボタン*/
		if( (scene == 0 || scene == 3) && shopFlag < 2){
			// Buttons ignore the first 5 frames after mainTimer is reset, and any time during a
			// mode scroll, a cut-in ad, an open alert or the continue wipe.
			if(mainTimer > 5 && isTouch && isFirstTouch && !isContinueFadeFlag && playModeScrollCt == 0 && cutinAdAppearTimer == 0 && util.isAlertOpen() == false){
				int tmp1 = (int)touchX;
				int tmp2 = (int)touchY;
				if(isDemo){
					// The start button band runs from screenMaxY-102 to screenMaxY-50 across the
					// full width.
					if( tmp1 >= Global.screenMinX && tmp1 <= Global.screenMaxX  &&  tmp2 >= Global.screenMaxY - 87 - 15 && tmp2 <= Global.screenMaxY - 50 && isViewButton){		//はじめるボタン
						isFirstTouch = false;

							if(scene == 0){
								start_init();
							}else{
								scene_title();
							}
					}else
					if( tmp1 >= deadX - 25 && tmp1 <= deadX + 25  &&  tmp2 >= deadY - 50 && tmp2 <= deadY + 10 ){		//墓
							// The ghost replays only after the grave bounce has finished; it then
							// lingers 15, 30, 45 or 60 frames.
							if(graveBoyonTimer == graveBoyon.length - 1){
								ghostAnimeNum = 4;
							}
							ghostStayTime = (util.random(4)+1) * 15;
					}
				}else{
					if(game.local.isAmazon == false){
						// A full-width start button is shown while the shop is closed; otherwise
						// the bar splits into a left start half and a right half for the shop or
						// web page.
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
								// On the result screen, unless isSP is set, the right half opens
								// the web page or wall ad instead of the shop, and the PR counter
								// restarts.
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
						// Before the first normal-mode score on the title, only a full-width start
						// button exists.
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
   					// Vertical base of the high-score board: 180 in landscape, 313 in portrait. On
   					// the result screen it is pushed off screen unless a new high score was set.
   					int ythUnko;
   					if(Global.windowSizeX > Global.windowSizeY){
   						ythUnko = 180;
    				}else{
    					ythUnko = 313;
    				}
    				if(scene == 3 && (score == 0 || HiScoreFlag == false) ){
    					ythUnko = (int) - Global.windowSizeY;	//ハイスコア更新してなかったら出さない
    				}

					// Icons run right to left, 53 px apart: 0 settings, 1 Twitter, 2 Facebook, 3
					// LINE (only if installed). Icons 1 to 3 need a normal-mode score, and they
					// share the current mode's text, or mode 0's when the current mode has no
					// score.
					for(int i = 0;i < 4;i++){
						int mode = playMode;
						if((playMode == 1 && HiScore2 == 0) || (playMode == 2 && HiScore3 == 0)  ){mode = 0;}
						if( tmp1 >= Global.screenMaxX - 29 - i*53 -10 && tmp1 <=  Global.screenMaxX - 29 - i*53 + rectG[0][27][2]/2 + 10
								&& tmp2 >= ythUnko - 10 + Global.gapRetina4Y
								&& tmp2 <= rectG[0][i+27][3]/2 + ythUnko + 10 + Global.gapRetina4Y   ){
							if( util.checkInternetConnection() ){
								isPossibleScroll = false;
								// isPossibleScroll is already cleared, so a skipped icon still
								// blocks swiping for this touch.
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
					boolean isOK = true;
					// && binds tighter than ||: the ranking button is live only when the current
					// mode has a score.
					if(playMode == 0 && HiScore1 == 0 || playMode == 1 && HiScore2 == 0 || playMode == 2 && HiScore3 == 0){isOK=false;}

					float offsetY = 0;
					if(global.isLandScape)offsetY = -75;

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
		// Game logic is held while the shop is open.
		if(shopFlag < 2){
			game.main_ope();
		}

		if(scene == 0 && isDemo == false){
	    	// Unlock checks for mode 1; they run only before the 100s states and never at -1. 20
	    	// means unlocked by score; 10 means the alert score was reached, or 5 normal plays
	    	// when isSP is off, and it is not raised again while the flag is 11.
	    	if(getHellAlertFlag < 100 && ( nonShop == 0 || nonShop == 1 ) &&
	    			( hellFlag == 0 || ( hellFlag == 1 && trialHell > 0 ) ) && getHellAlertFlag != -1  ){
	        	if(HiScore1 >= HellOpenScore && HellOpenScore > 0 ){
	        		getHellAlertFlag = 20;
	        	}else if( ( HiScore1 >= HellAlertScore || ( playCountNormal >= 5 && isSP == false) ) && HellAlertScore > 0 && getHellAlertFlag != 11){
	        		getHellAlertFlag = 10;
	        	}
    		}

	    	// Mode 2 is considered only after the mode 1 trial has ended and mode 1 is unlocked,
	    	// or mode 2 is on trial.
	    	if(getSHellAlertFlag < 100 && ( nonShop == 0 || nonShop == 2 ) &&
	    			trialHell < 0 && ( hellFlag == 1 || ( hellFlag == 2 && trialSHell  > 0 ) ) && getSHellAlertFlag != -1  ){
		    	// When reviews are allowed, unlocking goes by score. Otherwise the normal and hard
		    	// totals can unlock it (30) before the score rule (20) is tried.
		    	if(reviewAppFlag == 0 && global.local.isAmazon == false && adCtr.isAllowReview()){
		    		if(HiScore2 >= SHellOpenScore && SHellOpenScore > 0 ){
		    			getSHellAlertFlag = 20;
		    		}else if( HiScore2 >= SHellAlertScore && SHellAlertScore > 0 && getSHellAlertFlag != 11){
		    			getSHellAlertFlag = 10;
		    		}
		    	}else{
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
			// The shop opens at shopOpenScore in normal mode or after 100 plays in total.
			if(global.local.isAmazon == false && global.local.isSP == false && shopFlag == 0 && nonShop < 4 && (HiScore1 >= shopOpenScore || playCountTotal >= 100) ){
				shopAlert = 1;shopFlag = 1;
    		}
        }


	    // Death is handled in the single frame where deadFlag is set, because scene changes right
	    // away. deadFlag 1 leads to the explosion (scene 2); any other value goes straight to the
	    // score screen.
	    if(scene == 1){
			playTime++;
			if(deadFlag > 0){		//死亡時の初期化
				PRTimer = 0;
				mainTimer = 0;
				addCheckScore();
				if(deadFlag == 1){
					scene = 2;

					// Keeps each sound's volume at death so the score screen can duck and restore
					// them.
					for(int i = 0;i < SoundNumOfSCORESCENE;i++){
						volumeWhenDead[i] = (int) sound.getVolume(i+1000);
					}
				}else{
					scene = 3;
					gameOverCount++;
					PRkind = util.random(3);
					PRColorKind = util.random(PRColorList.length);
					if(HiScoreFlag)isRankCardShow = true;
				}
				if(prevHiScore != 0)prevHiScore = HiScore1;
				if(playMode == 0)totalScore1 += score;
				if(playMode == 1)totalScore2 += score;
				if(playMode == 2)totalScore3 += score;
				// Caps each total at 2,140,000,000, leaving 7,483,647 below Integer.MAX_VALUE for
				// the next score.
				if(totalScore1 > 2140000000)totalScore1 = 2140000000;
				if(totalScore2 > 2140000000)totalScore2 = 2140000000;
				if(totalScore3 > 2140000000)totalScore3 = 2140000000;

		        // A high score is kept only if checkScore accepts it and this is not a demo.
		        // playTime counts frames, so dividing by FPS gives seconds: 5400 frames at 60 FPS
		        // is 90 s.
		        if( game.checkScore.checkHiscoreAndSave(score,playMode) ){
		        	if(isDemo == false){
						if(playMode == 0 && HiScore1 < score){
	    					HiScore1 = score;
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
		        isAppealRanking[playMode] = HiScoreFlag;
				data_save();


				if(deadFlag == 1){
					// Each explose row holds alpha, x, y and size. Row 2 starts transparent and
					// fades in later in the timeline.
					for(int i = 0;i < explose.length;i++){
						explose[i][0] = 255f;
						explose[i][1] = deadX;
						explose[i][2] = deadY;

					}
					explose[2][0] = 0;

					// Each heart row holds alpha, x, y, target x, target y, size, image offset and
					// x/y velocity. heartData holds angle in degrees, scale, start offset and
					// target offset; the offsets are halved.
					float tmpf = rectG[6][39][2]/2;
					for(int i = 0;i < heart.length;i++){
						heart[i][0] = 255f;
						heart[i][1] = deadX + heartData[i][2]/2;
						heart[i][2] = deadY + heartData[i][3]/2;
						heart[i][3] = deadX + heartData[i][4]/2;
						heart[i][4] = deadY + heartData[i][5]/2;
						heart[i][5] = heartData[i][1]/100 * tmpf;
						// The first 6 pieces use image 39, the rest image 40.
						if(i < 6){
							heart[i][6] = 0f;
						}else{
							heart[i][6] = 1F;
						}
					}

					sound.play(1102);
					// With no continues left, every sound except the explosion stops.
					if(continueNum == 0){
						sound.stopALLWithoutNum(1102);
					}
				}
			}
	    }

		quakeY = 0.0F;
		quakeX = 0.0F;
		g.setOrigin(0,0);
    	// Death timeline in frames of mainTimer: blink at 10–20, black at 21–22, burst at 23, the
    	// flash fades 7.5 per frame from 26 (gone after 34 frames), rings return at 51 and the
    	// score screen comes at 123.
    	if(scene == 2){
    		///爆発
    		if(mainTimer >= 10 && mainTimer <= 20){
    			if(mainTimer%2 == 0){isChaVisible = false;}else{isChaVisible = true;}
    		}
    		exploseTime = 23;
    		if(mainTimer >= exploseTime+3){
				explose[0][0] -= 7.5f;
				if(explose[0][0] < 0){explose[0][0] = 0;}
    		}
	    	float tmpf = mainTimer;

			// The shock ring shrinks over three frames: 2.5×, 1.5×, then 1× the sprite width.
			if(mainTimer == exploseTime)explose[1][3] = rectG[2][0][2] * 2.5f;
			if(mainTimer == exploseTime + 1)explose[1][3] = rectG[2][0][2] * 1.5f;
			if(mainTimer == exploseTime + 2)explose[1][3] = rectG[2][0][2];
	    	if(mainTimer == exploseTime + 3)explose[1][0] = 0f;
	    	if(mainTimer >= exploseTime + 28){
	    		if(mainTimer <= exploseTime + 48){
	    			// Rings fade in over 20 frames, then out over 50. At mainTimer 61:
	    			// (61-23-28)/20 = 0.5, so ring 1 alpha is 63.5.
	    			explose[1][0] = 127f*((tmpf-exploseTime-28f)/20f);
	    			explose[2][0] = 255f*((tmpf-exploseTime-28f)/20f);
	    		}else{
	    			explose[1][0] = 127f*((50f-(tmpf-exploseTime-48f))/50f);
	    			explose[2][0] = 255f*((50f-(tmpf-exploseTime-48f))/50f);
	    		}
    			if(explose[1][0] < 0){explose[1][0] = 0;}
    			if(explose[2][0] < 0){explose[2][0] = 0;}
		    	explose[1][3] = rectG[2][0][2] * (1f + (0.8f)*((tmpf-exploseTime-28f)/70f));
		    	explose[2][3] = rectG[2][0][2] * (0.25f + (0.65f)*((tmpf-exploseTime-28f)/70f));
	    	}

			if(mainTimer >= exploseTime){
			    for(int i = 0;i < heart.length;i++){
					// Hearts fade over the 90 frames after the burst. Until frame 85 they move 8%
					// of the remaining distance each frame, so they ease out; after that their
					// speed decays by 1% per frame.
					heart[i][0] = 255f*((90f-(tmpf-exploseTime))/90f);
					if(heart[i][0] < 0){heart[i][0] = 0;}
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
				// The quake table is indexed by frames since the burst and held at its last entry;
				// values are halved.
				if(tmp > quake.length-1){tmp = quake.length-1;}
				quakeX = quake[tmp][0]/2;
				quakeY = quake[tmp][1]/2;
			}
			g.setOrigin(quakeX,quakeY);
	    	if(mainTimer == exploseTime + 1){sound.play(1101);isVolumeOfSCORESCENE = true; }
			// A tap can skip only once the burst has started.
			if(isTouch && isFirstTouch && mainTimer >= exploseTime + 1 && mainTimer < 123){mainTimer = 123;isFirstTouch = false;}		//タッチで演出を飛ばす
	    	if(mainTimer >= 123){		//スコア表示へ
				scene = 3;
				gameOverCount++;
				PRTimer = 0;
				mainTimer = 0;
				// The board slides in by halving each frame: 100 falls below 0.001 after 17
				// halvings and then snaps to 0.
				HiScorePosX = 100;
				PRkind = util.random(3);
				PRColorKind = util.random(PRColorList.length);
				if(HiScoreFlag)isRankCardShow = true;
				// The rank guide opens only for a new high score with no continues left.
				if( HiScoreFlag && continueNum == 0 &&
					( ( playMode == 0 && HiScore1 > 0 ) || ( playMode == 1 && HiScore2 > 0 ) || ( playMode == 2 && HiScore3 > 0 ) )  ){
					isRankCardZoom = gameCenter.showRankGuide(playMode,null,true);
	    		 }
	    	}
	    	if(mainTimer == exploseTime)isMainVisible = false;
    	}else
    	if(scene == 3){
			if(deadFlag == 1 && isContinueFadeFlag == false ){
	    		if(graveBoyonTimer < graveBoyon.length - 1){
	    			graveBoyonTimer++;
    				if(graveBoyonTimer == 1)sound.play(1106);
	    		}

	    		// The ghost plays frames 4–12, holds at 10 for ghostStayTime, then advances every
	    		// other frame. After 45 frames it reappears at random, 1 chance in 200 per frame.
	    		if(ghostAnimeNum >= 4 && ghostAnimeNum <= 12){
	    			if(ghostAnimeNum == 10){
						if(ghostStayTime > 0)ghostStayTime--;else{
							if(mainTimer%2 == 1)ghostAnimeNum++;
						}
	    			}else{
	    				ghostAnimeNum++;
	    			}
	    		}else{
	    			if(mainTimer > 45 && util.random(200) == 0){
	    				if(graveBoyonTimer == graveBoyon.length - 1){
	    					ghostAnimeNum = 4;
	    				}
			    		ghostStayTime = (util.random(4)+1) * 15;
	    			}
	    		}
			}
    		// Star i starts 15 + 5i frames in. At its 5th step it plays one of 1300–1304 when
    		// reached, or 1305–1309 when missed; each set cycles on its own.
    		if(isContinueFadeFlag == false){ for(int i = 0;i < 5;i++){if(mainTimer-15 > i*5 && reviewStar[i][0] < reviewStarAnime[0].length-1){reviewStar[i][0] += 1f;
					if(reviewStar[i][0] == 5){
						if(score >= reviewStarScore[playMode][i]){
							sound.play(reviewStarSoundCt1 + 1300);reviewStarSoundCt1++;if(reviewStarSoundCt1==5){reviewStarSoundCt1 = 0;}
						}else{
							sound.play(reviewStarSoundCt2 + 1305);reviewStarSoundCt2++;if(reviewStarSoundCt2==5){reviewStarSoundCt2 = 0;}
						}
					}
				}}}

    		if(isViewButton && continueNum > 0 && isContinueFadeFlag == false &&  deadFlag == 1 && isTouch && isFirstTouch){		//コンティニューボタン
	   			int tmp1 = (int)touchX;
	   			int tmp2 = (int)touchY;
	    		int tmp3 = 5;
	    		int tmp4 = localize+0;
				float tmpf = 0f;
				if(global.isPortrait && useAdIconNum > 0){
					tmpf = 20f;
				}
				// Matches the drawn continue button: half size, centred, 30 px above the middle,
				// and 20 px more in portrait with ad icons.
				if(tmp1 >= Global.windowSizeX/2 - rectG[tmp3][tmp4][2]/2/2 && tmp1 <= Global.windowSizeX/2 + rectG[tmp3][tmp4][2]/2/2
						&& tmp2 >= Global.windowSizeY/2 - rectG[tmp3][tmp4][3]/2/2 - 30 - tmpf && tmp2 <=  Global.windowSizeY/2 + rectG[tmp3][tmp4][3]/2/2 - 30 - tmpf){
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
    	// Applies the halving slide-in described above while buttons are visible.
    	if(isViewButton && HiScorePosX > 0){
    		HiScorePosX /= 2;
    		if(HiScorePosX <= 0.001f){HiScorePosX = 0;}
    	}
		if(isContinueFadeFlag){
			int tmp = 22;
			if(continueTimer >= tmp){
				// continueScrollData must cover every frame from 22 until the wipe leaves the
				// screen, or this index goes out of range.
				float tmpf = continueScrollData[continueTimer-tmp];
				g.setOrigin(tmpf,0);
				int tmp1 = 7;
				int tmp2 = 0;
				// gap is forced to 0 or 44, so the wipe's right edge starts at 480 or 568 and
				// moves 60 or 71 px per frame; both reach exactly 0 on the 8th step. That exact
				// hit is what the == below needs to restart play.
				int gap = ((int)Global.gapRetina4X);
				if(gap != 0 && gap != 44){ gap = 44; }
				continueFadeX = gap*2 + 480 - rectG[tmp1][tmp2][2]/2 - (continueTimer-tmp) * (gap/4 + 60);
				if(continueFadeX + rectG[tmp1][tmp2][2]/2 == 0){continue_init(); scene = 1;HiScoreFlag = false;}
				// The wipe ends once it is fully past the left edge, and the origin is reset.
				if(continueFadeX < -( gap*2 + 480 + rectG[tmp1][tmp2][2]/2 * 2 )   ){
					isContinueFadeFlag = false;
					continueFadeX = gap*2 + 480;
					g.setOrigin(0,0);
				}
			}
			continueTimer++;
		}else{continueTimer = 0;}


		/*フォグ*/
    	if(scene != 0){
			for(int i = 0;i < fog.length;i++){
				// Lower rows drift faster: with 4 rows, row 0 moves 1.6 px per frame and row 3
				// moves 0.1.
				fog[i][1] -= 0.1f*(fog.length-i)*(fog.length-i);
				if(fog[i][1] + rectG[6][48][2]/2 * (fog[i][3]/100f) < 0){
					// A fog sprite that has left on the left respawns past the right edge. Later
					// rows are more opaque, lower and smaller (scale 300% less 250/n per row).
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
	    	// Game sounds duck to 22 at 4 per frame (100 to 22 in 20 frames) and recover to 100 at
	    	// 2 per frame (39 frames).
	    	if(volumeOfSCORESCENE > 22){volumeOfSCORESCENE -= 4;}
	    	if(volumeOfSCORESCENE < 22){volumeOfSCORESCENE = 22;}
	    }else{
	    	if(volumeOfSCORESCENE < 100){volumeOfSCORESCENE += 2;}
	    	if(volumeOfSCORESCENE > 100){volumeOfSCORESCENE = 100;}
	    }
	    if(scene == 2 || scene == 3 || isContinueFadeFlag){
	    	for(int i = 0;i < SoundNumOfSCORESCENE;i++){
	    		setVolumeSCORESCENE( volumeWhenDead[i], i+1000 );
	    	}
	    }


        /*広告アイコン削除、表示*/
		if(mainTimer == 1){
			if(scene == 3 && isDemo == false && isViewButton){
				setAdIcon();
			}else{
				if(useAdIconNum != 0){
					adCtr.deleteAdIcon();useAdIconNum = 0;
				}
			}
		}


		gameCenter.cardShow(isRankCardShow);
		card_set();

		// This countdown drives both the mode snap and the banner slide above.
		if(playModeScrollCt > 0)playModeScrollCt--;
		// From here, isFirstTouch is true only on the first frame of a touch; a lifted finger
		// restores every once-per-touch permission.
		if(touchCt >= 1) isFirstTouch = false;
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
		if(isTouchListener){
			touchFlame++;
		}else{
			touchFlame = 0;
		}
		if(isTap == true){
			isTap = false;
			isFirstTap = true;
		}
		// prev is updated after all handlers, so swipe deltas always span one frame.
		prevTouchX = touchX;
		prevTouchY = touchY;


		Global.gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
		Global.gl.glEnable(GL10.GL_TEXTURE_2D);
		g.fillScreen(127, 127, 127, 255);


		// Blank frame while start_init is pending.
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


		// The background colour blends the three modes by scroll position. With a width of 480 and
		// scroll 240, the weights are 0.5, 0.5 and 0; at 720 they are 0, 0.5 and 0.5.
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
		tmp1 = 1;
		if(backSpiderR[2] == 255)g.setRenderMode(5);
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

			// One quarter-screen image drawn four times, mirrored with flip modes 1, 5 and 2.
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
			for(int i = 0;i < fog.length;i++){
				g.setColor(255, 255, 255, (int)(globalFogAlpha * fog[i][0]/100f) );
    			if(fog[i][4] == 0)g.setFlipMode(0 );
    			if(fog[i][4] == 1)g.setFlipMode(1 );
    			if(fog[i][4] == 2)g.setFlipMode(2);
    			if(fog[i][4] == 3){g.setFlipMode(1 );g.setFlipMode(2);}
				drawImage(0,6,48,fog[i][1], fog[i][2], rectG[6][48][2]/2 * (fog[i][3]/100f), rectG[6][48][3]/2 * (fog[i][3]/100f)  );
			}
			g.setColor(255, 255, 255, 255);
			g.setFlipMode(0);
    	}
		g.setColor(255, 255, 255, 255);
		game.main_draw();
		g.setColor( 255, 255, 255, 255);

	    g.setColor(  0, 0, 0, 255);
	    if(scene == 0 || (scene == 3 && isContinueFadeFlag == false ) ){
		    g.fillRect(Global.screenMinX - 100, Global.screenMaxY - 50 - 10 , Global.orijinalScreenSizeX + 200 , 200 );
	    }
	    g.setColor( 255, 255, 255, 255);
		if(scene == 0){

			// A locked mode darkens as it scrolls in, up to 178.5 alpha (70%) when fully shown,
			// unless it is on trial.
			if( (hellFlag == 0 && playModeScrollX > 0 && trialHell <= 0) || (hellFlag == 1 && playModeScrollX > Global.orijinalScreenSizeX && trialSHell <= 0) ){		//未解放モードを暗くする
				float tmpf;
				if(hellFlag == 0 && playModeScrollX > 0)tmpf = playModeScrollX / Global.orijinalScreenSizeX;
				else tmpf = (playModeScrollX - Global.orijinalScreenSizeX) / Global.orijinalScreenSizeX;
		    	g.setColor( 0, 0, 0, 178.5f*tmpf);
			    g.fillRect(Global.screenMinX, Global.screenMinY,  Global.orijinalScreenSizeX, Global.orijinalScreenSizeY );
		    	g.setColor( 255, 255, 255, 255);

	    	}

			float offsetY = 80;
			if(global.isLandScape) offsetY = -143;


			for(int j=0;j<3;j++){
				// Each mode's score is offset by one screen per mode so it scrolls with its page;
				// modes without a score are skipped, and during the slide-in only the current mode
				// is drawn.
				if( HiScore1 == 0 && j == 0 || HiScore2 == 0 && j == 1 || HiScore3 == 0 && j == 2 ){}else if(HiScorePosX > 0 && playMode != j ){}else{
				int i = 0;
				if(j == 0)i = HiScore1;
				if(j == 1)i = HiScore2;
				if(j == 2)i = HiScore3;

				if(global.isLandScape)drawScore(i,Global.screenMaxX - 1 - playModeScrollX +j*Global.orijinalScreenSizeX ,144 + offsetY,255,0,0,255,"1");
				if(global.isPortrait)drawNumber(0,0,13,i,Global.screenMaxX - 2 -playModeScrollX +j*Global.orijinalScreenSizeX ,144 + Global.gapRetina4Y + offsetY,"1" );
				g.setColor( 255, 255, 255, 255);
				int len = Game.intLength(i);

				if(global.isLandScape)drawImage(0,0,12, Global.screenMaxX - (len+1)*rectG[6][0][2]/2 + 1 -playModeScrollX +j*Global.orijinalScreenSizeX ,147 + Global.gapRetina4Y + offsetY  );
				if(global.isPortrait)drawImage(0,0,12, Global.screenMaxX - (len+1)*rectG[0][13][2]/2 - 5 -playModeScrollX +j*Global.orijinalScreenSizeX ,144 + Global.gapRetina4Y + offsetY  );


				float size = 0.5f;

				float offsetY2 = 0;
				if(global.isLandScape) offsetY2 = 1f;
				for(int k = 0;k < 5;k++){g.setColor( 255, 255, 255, 255);
					drawImage(0,5,14,Global.screenMaxX - (rectG[5][14][2]/2*size + 4)*5 + (rectG[5][14][2]/2*size + 4)*k -playModeScrollX +j*Global.orijinalScreenSizeX, 161 + offsetY + offsetY2 + Global.gapRetina4Y,rectG[5][14][2]/2*size,rectG[5][14][3]/2*size);
					if(i > reviewStarScore[playMode][k])drawImage(0,5,13,Global.screenMaxX - (rectG[5][13][2]/2*size + 4)*5 +(rectG[5][13][2]/2*size + 4)*k -playModeScrollX +j*Global.orijinalScreenSizeX, 161 + offsetY + offsetY2 + Global.gapRetina4Y,rectG[5][13][2]/2*size,rectG[5][13][3]/2*size);
				}
				}
			}

			if(shopFlag < 2 && isDemo == false ){
				if(playModeScrollPow == 0){
					int rank = 0;		//右矢印を出すか
					int i;
					float sizeX=1,sizeY=1;	//画像サイズの倍率
					// The right arrow shows when the next mode is unlocked or has an unlock
					// pending; the wall-ad arrow covers the locked case.
					if( ( playMode == 0 && ( getHellAlertFlag != 0 || hellFlag >= 1 ) ) ||
							( playMode == 1 && ( getSHellAlertFlag != 0 || hellFlag >= 2 ) ) ){
						rank = 1;
					}
					i = 0;
					if(playMode == 1 || playMode == 2){i = 1;}

					g.setColor(255, 255, 255, 255);
					if(rank == 1){		//右
						drawImage(0,0,29, Global.screenMaxX - PRTimer%24 - rectG[0][29][2]/2*sizeX, Global.windowSizeY/2 - 39 - 17 - rectG[0][29][3]/2*(sizeY-1), rectG[0][29][2]/2*sizeX, rectG[0][29][3]/2*sizeY);
					}
					g.setFlipMode(2);
					if(i == 1){		//左
						drawImage(0,0,29, Global.screenMinX + PRTimer%24 , Global.windowSizeY/2 - 39 - 17 - rectG[0][29][3]/2*(sizeY-1), rectG[0][29][2]/2*sizeX, rectG[0][29][3]/2*sizeY);
					}

					if(playMode == 0 && isHiScoreZero == false && (global.local.isSP == false || isSP_SELVEVIK_WEB == true) ){		//左
						g.setFlipMode(2);
						drawImage(0,0,30, Global.screenMinX + PRTimer%24 , Global.windowSizeY/2 - 39 - 17 - rectG[0][29][3]/2*(sizeY-1), rectG[0][29][2]/2*sizeX, rectG[0][29][3]/2*sizeY);
					}

					g.setFlipMode(0);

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
	    	// Two black frames just before the burst.
	    	if(mainTimer >= exploseTime-2 && mainTimer <= exploseTime-1){
			    g.setColor( 0, 0, 0, 255);
	    		g.fillRect(Global.screenMinX,Global.screenMinY, Global.orijinalScreenSizeX, Global.orijinalScreenSizeY);
	    	}
			g.setColor(255, 255, 255, (int)(explose[0][0]) );


			int ImgNo = 0,tmpX=0,tmpY=0;

			tmp1 = 3;
			g.setRenderMode(1);
		// Burst sprite by frame range, with per-frame offsets. It is drawn twice: at double size
		// in render mode 1, then at normal size.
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

		if(scene == 2 && mainTimer >= exploseTime){
			for(int i = 0;i < heart.length;i++){
				g.setColor(255, 255, 255, (int)(heart[i][0]) );
				tmp1 = 6;
				// heart[i][6] picks sprite 39 or 40.
				int ImgNo2 = (int)(39+heart[i][6]);
				float[] p = new float[8];
				p[0] = heart[i][1];		p[1] = heart[i][2];
				p[2] = heart[i][1];		p[3] = heart[i][2]+heart[i][5];
				p[4] = heart[i][1]+heart[i][5];		p[5] = heart[i][2]+heart[i][5];
				p[6] = heart[i][1]+heart[i][5];		p[7] = heart[i][2];

				// Rotates each heart square about its centre; degrees times π/180 gives radians.
				rotationPolygon_old(p, heart[i][1]+heart[i][5]/2,heart[i][2]+heart[i][5]/2, -heartData[i][0]*3.1415927f/180);
				g.drawImage(imgG[tmp1], p, rectG[tmp1][ImgNo2][0], rectG[tmp1][ImgNo2][1], rectG[tmp1][ImgNo2][2], rectG[tmp1][ImgNo2][3]);
			}
			for(int i = 1;i <= 2;i++){

				// Rings are black in modes 0 and 1 and white in mode 2.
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
			if(isContinueFadeFlag == false)g.setOrigin(0,0);

			if(HiScoreFlag){
		    	// Shown 6 of every 8 frames, which makes it blink; the same test is used for the
		    	// other blinking items.
		    	if(mainTimer%8 <= 5){
					drawScore(score,Global.screenMaxX - 1,Global.screenMinY + 1 ,255,0,0,255,"1");
		    		g.setColor(255, 255, 255, 255);
					drawImage(0,0,12,Global.screenMaxX - (Game.intLength(score)+1)*rectG[6][0][2]/2 + 1,Global.screenMinY + 1 + 3 );
		    	}
			}else{
				drawScore(score,Global.screenMaxX - 1,Global.screenMinY + 1 ,0,0,0,255,"1");
			}

			if(deadFlag == 1){
				if(ghostAnimeNum >= 4 && ghostAnimeNum <= 12){
					if(mainTimer%2 == 0){
						g.setColor(255, 255, 255, 191);
					}else{
						g.setColor(255, 255, 255, 25);
					}
					drawImage(0,5,ghostAnimeNum, deadX - rectG[5][2][2]/2/2 - 7 , deadY - rectG[5][2][3]/2/2 - 12 );
					g.setColor( 255, 255, 255, 255);
				}

		    	g.setColor(255, 255, 255, 255);
				drawImage(0,5,localize+2,deadX - rectG[5][2][2]/2/2 + 8 , deadY + 30 - rectG[5][2][3]/2 * graveBoyon[graveBoyonTimer]
, rectG[5][2][2]/2 , rectG[5][2][3]/2 * graveBoyon[graveBoyonTimer]);
			    g.setColor( 0, 0, 0, 255);
			    // Black strip under the grave.
			    g.fillRect(deadX - rectG[5][2][2]/2/2 + 8 + 13 , deadY + 30, 10 ,100);
			}


	    	g.setColor( 255, 255, 255, 255);
			game.drawHeroGlobalUnderContinue();


			float tmpf = 0f;
			if(global.isPortrait && useAdIconNum > 0){
				tmpf = 20f;
			}
			if( (continueNum > 0 && deadFlag == 1 && isViewButton) || isContinueFadeFlag == true){		//コンティニューボタン
				tmp1 = 5;tmp2 = localize+0;
				if(isContinueFadeFlag == false){
					tmp = 80;
					int tmp3 = 4;
					int tmp4 = 5;
		    		float tmpfA;
		    		float tmpfB;
		    		// 80-frame wobble; B lags 20 frames, a quarter cycle.
		    		tmpfA = Game.sin(  6.2831855f * ( (mainTimer)%tmp  ) / tmp - 3.1415927f );
		    		tmpfB = Game.sin(  6.2831855f * ( (mainTimer-20)%tmp  ) / tmp - 3.1415927f );


					g.drawImage(  imgG[tmp1], Global.windowSizeX/2 - rectG[tmp1][tmp2][2]/2/2 + tmpfA/2*tmp3, Global.windowSizeY/2 - rectG[tmp1][tmp2][3]/2/2 - 30 - tmpf - tmp4*tmpfB,
							rectG[tmp1][tmp2][2]/2-tmp3*tmpfA, rectG[tmp1][tmp2][3]/2+tmp3*tmpfA, rectG[tmp1][tmp2][0], rectG[tmp1][tmp2][1], rectG[tmp1][tmp2][2], rectG[tmp1][tmp2][3]);
				}else{
					float scaleX,scaleY;
					int allTimer;
					int divider;
					// continueTimer is at least 1 here because it is incremented before drawing,
					// so continueAnime is read from index 0 and needs 12 entries. After that the
					// button grows by 0.4× per frame.
					if(continueTimer <= 12){scaleX = continueAnime[continueTimer-1][0];scaleY = continueAnime[continueTimer-1][1];allTimer = 1;divider = 1;}
					else{scaleX = 1;scaleY = 1;allTimer = (continueTimer-12)*6;divider = 15;}
					drawImage(0,tmp1,tmp2,
							Global.windowSizeX/2 - rectG[tmp1][tmp2][2]/2 * scaleX/divider * allTimer/2,
							Global.windowSizeY/2 - rectG[tmp1][tmp2][3]/2 * scaleY/divider * allTimer/2 - 30 - tmpf,
							rectG[tmp1][tmp2][2]/2   * scaleX/divider * allTimer,
							rectG[tmp1][tmp2][3]/2   * scaleY/divider * allTimer		); }
			}else{
				if(deadFlag == 1 && isViewButton){
					tmp1 = 5;tmp2 = 15;
					drawImage( 0,tmp1,tmp2,Global.windowSizeX/2 - rectG[tmp1][tmp2][2]/2/2 , Global.windowSizeY/2 - 30 - tmpf);
				}
			}
			if(continueMax > 0){
				for(int i = 0;i < continueMax;i++){
					drawImage(0,6,40,Global.screenMinX + 6 + i*18,Global.screenMinY + 3);
				}
				for(int i = 0;i < continueNum;i++){
					drawImage(0,6,39,Global.screenMinX + 6 + i*18,Global.screenMinY + 3);
				}
				if(isContinueFadeFlag == true){		//使ったコンティニューハートが消える演出
					// The used heart fades 13 per frame (gone by frame 20) and grows by integer
					// steps of 1.6 px: frame 5 gives 8.
					tmp = 255-continueTimer*13;if(tmp < 0)tmp = 0;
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
					// Star spacing and height; portrait moves them 10 px lower when the high-score
					// line is shown.
					if(global.isLandScape){nx = 50;ny = 50;}else{nx = 45;ny = 115;if(HiScoreFlag){ny = 125;}	}


					tmp2 = 14;


					g.drawImage(  imgG[tmp1], Global.windowSizeX/2 - nx*2 + j*nx - rectG[tmp1][tmp2][2]/2/2 *tmpf2, Global.screenMinY + ny - rectG[tmp1][tmp2][3]/2/2*tmpf2, rectG[tmp1][tmp2][2]/2*tmpf2, rectG[tmp1][tmp2][3]/2*tmpf2, rectG[tmp1][tmp2][0], rectG[tmp1][tmp2][1], rectG[tmp1][tmp2][2], rectG[tmp1][tmp2][3]);
					if(score >= reviewStarScore[playMode][j]){

						tmp2 = 13;
						g.drawImage(  imgG[tmp1], Global.windowSizeX/2 - nx*2 + j*nx - rectG[tmp1][tmp2][2]/2/2 *tmpf2, Global.screenMinY + ny - rectG[tmp1][tmp2][3]/2/2*tmpf2, rectG[tmp1][tmp2][2]/2*tmpf2, rectG[tmp1][tmp2][3]/2*tmpf2, rectG[tmp1][tmp2][0], rectG[tmp1][tmp2][1], rectG[tmp1][tmp2][2], rectG[tmp1][tmp2][3]);
					}
				}
			}}
			g.setColor( 255, 255, 255, 255);
		}

		int tmpi2;
		if( (scene == 0 || scene == 3 && isViewButton) && isContinueFadeFlag == false ){
			/*ボタン　買い物、スタート*/
			drawImage( 0,0,35,Global.screenMinX,Global.screenMaxY - 50 - rectG[0][35][3]/2,Global.orijinalScreenSizeX,rectG[0][35][3]/2 );//下背景

			// The bottom bar is drawn once per mode page so it scrolls with them.
			for(int i = 0;i < 3;i++){
				drawImage( 0,0,32,Global.screenMinX - playModeScrollX + i*Global.orijinalScreenSizeX,Global.screenMaxY - 50 - rectG[0][32][3]/2);//下真ん中


				if((shopFlag != 0 || isSP == false && scene == 3 || isAmazon && isHiScoreZero == false || isSP && shopFlag != 0 && scene == 0) && isDemo == false){
					drawImage( 0,0,33,Global.windowSizeX/2 - rectG[0][33][2]/2/2 - playModeScrollX + i*Global.orijinalScreenSizeX,Global.screenMaxY - 50 - rectG[0][33][3]/2);//下区切り
				}
				drawImage( 0,0,34, Global.screenMaxX - rectG[0][34][2]/2 - playModeScrollX + i*Global.orijinalScreenSizeX ,Global.screenMaxY - 50 - rectG[0][34][3]/2);//下右

				int tmpi = 0;
				if(isDemo){
					if(scene == 0){	drawImage(0,0,9-localize*8, Global.windowSizeX/2 - rectG[0][9-localize*8][2]/2/2,Global.screenMaxY - 87); }	//はじめるボタン
					if(scene == 3){	drawImage(0,0,5+localize*3, Global.windowSizeX/2 - rectG[0][5+localize*3][2]/2/2,Global.screenMaxY - 87); } //リプレイボタン
				}else{
					if(isAmazon == false){
						if( (shopFlag == 0 && scene == 0) || (isSP && shopFlag == 0 && scene == 3)  ){
							tmpi = 0;
							tmpi2 = 9-localize*8;
							if(scene == 3){
								tmpi2 = 5+localize*3;
							}
							drawImage( 0,tmpi,tmpi2, Global.windowSizeX/2 - rectG[tmpi][tmpi2][2]/2/2 - playModeScrollX + i*Global.orijinalScreenSizeX,Global.screenMaxY - 87);//はじめるボタン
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
							if(scene == 3 && isSP == false){
								tmpi2 = 9*localize+2;
								if( PRkind != 0 && isSP == false){tmpi2 = 39 + PRkind;}
								// Every 3rd PR cycle shakes the button; tinting starts from the
								// 6th.
								if(noTouchPRCt%3 == 0 && noTouchPRCt > 0 && PRTimer%90 < PRShakeList.length ){g.setOrigin(PRShakeList[PRTimer%90],0);}
								int R = 255;
								int G = 255;
								int B = 255;
								if(noTouchPRCt%3 == 0 && noTouchPRCt > 3){R = PRColorList[PRColorKind][0];G = PRColorList[PRColorKind][1];B = PRColorList[PRColorKind][2];}
								g.setColor( R, G, B, 255);	//色変え
							}else{
								tmpi2 = 10-localize*10;
							}

							// The strobe blinks only the shop sprite, not a PR sprite swapped into
							// the same slot.
							if(isShopStrobe == false || mainTimer%8 <= 5  || tmpi2 != 10-localize*10){		//ショップボタンの点滅
								drawImage( 0,tmpi,tmpi2, Global.windowSizeX*0.75f + Global.gapRetina4X/2  - rectG[tmpi][tmpi2][2]/2/2 - playModeScrollX + i*Global.orijinalScreenSizeX ,Global.screenMaxY - 87);
							}
							g.setColor(255, 255, 255, 255);
							g.setOrigin(0,0);
						}
					}else{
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
				// The trial badge blinks while the mode's first-time highlight (flag 2) is active.
				if(playMode == 1 && firstHellFlag == 2 || playMode == 2 && firstSHellFlag == 2){
					if(mainTimer%8 <= 5){
						drawImage( 0,0,24-localize, Global.windowSizeX*1f/4f - Global.gapRetina4X/2 - rectG[0][24-localize][2]/2/2,Global.screenMaxY - 105);
					}
				}else{
					drawImage( 0,0,24-localize, Global.windowSizeX*1f/4f - Global.gapRetina4X/2 - rectG[0][24-localize][2]/2/2,Global.screenMaxY - 105);
				}
			}

				if(isDemo == false){
					int ythUnko;
					if(Global.windowSizeX > Global.windowSizeY){
						ythUnko = 180;
					}else{
						ythUnko = 313;
					}
					if(scene == 3 && (score == 0 || HiScoreFlag == false) ){
						ythUnko = (int) - Global.windowSizeY;	//ハイスコア更新してなかったら出さない
					}
					float x;
					if(scene == 0){x = playModeScrollX;}else{x = playMode*Global.orijinalScreenSizeX;}
					for(int j=0;j<3;j++){
					if(HiScorePosX > 0 && playMode != j){}else{
						float tmpxUnko = 0;
						for(int i = 0;i < 4;i++){
							// Icons 1–3 need a normal-mode score. In portrait the settings icon
							// sits at the top only on the title, and the rest shift one slot
							// right.
							if(i < 1 || HiScore1 != 0){
								if(i == 0){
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

							boolean isCheck = false;
							if(isRankCardZoom || isAppealRanking[j]) isCheck = true;

							float scale = 1;
							if(isCheck){
								// The pulse scale runs 0.95–1.05, advancing 16° per frame (a
								// 22.5-frame period).
								scale =  0.95f + 0.05f*Game.sin( mainTimer%360*16*3.1415927f/180f );
							}
							float offsetY = 0;
							if(global.isLandScape)offsetY = -75;

							/*ランキングボタン*/
							if(isCheck){
								// Brightness 0.4–1.0, advancing 3° per frame (a 120-frame period).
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
		g.setOrigin(quakeX,quakeY);


		g.setColor( 0, 0, 0, 255);
		// Black margins around the play area hide anything drawn past it, including the quake
		// offset.
		g.fillRect(Global.screenMinX - 50, Global.screenMinY - 50 , Global.orijinalScreenSizeX + 100 * 2 , 50);		//x,y 幅、高さ
		g.fillRect(Global.screenMaxX, Global.screenMinY - 50 , 50 , Global.orijinalScreenSizeY + 100 * 2);	//x,y 幅、高さ
		g.fillRect(Global.screenMinX - 50, Global.screenMaxY , Global.orijinalScreenSizeX + 100 * 2 , 50);	//x,y 幅、高さ
		g.fillRect(Global.screenMinX - 50, Global.screenMinY - 50 , 50 , Global.orijinalScreenSizeY + 100 * 2);
		g.setColor( 255, 255, 255, 255);
    	g.setOrigin(0,0);

    	if(scene == 0){
		    // titleFadeTimer counts 15 → 0, so the black cover fades out over 15 frames.
		    g.setColor(  0, 0, 0, (int)(titleFadeTimer/15f*255f));
		    g.fillRect(Global.screenMinX,Global.screenMinY, Global.orijinalScreenSizeX, Global.orijinalScreenSizeY);
		    g.setColor( 255, 255, 255, 255);
    	}

		/*コンティニュー前フェードアウト*/
    	if(continueFadeX < Global.orijinalScreenSizeX){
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
			// In landscape the banner is stopped while the shop is shown.
			if(adCtr.isAdBannerUse() && global.isLandScape){adCtr.stopAdsense( true ); }

			float offsetY = 0;
			if(isSP)offsetY = 10;

			 g.setColor(  0, 0, 0, 242);
			 g.fillRect(Global.screenMinX,Global.screenMinY, Global.orijinalScreenSizeX, Global.orijinalScreenSizeY);
			 g.setColor( 255, 255, 255, 255);


			if(shopFlag == 3 || shopFlag == 4){
				check_soldOut();

				// Columns are counted as width/30 for 60 px tiles, twice the width, to cover the
				// up-to-120 px drift: a width of 480 gives 16 columns, 960 px.
				tmp1 = (int)(Global.orijinalScreenSizeX/30) ;
				tmp2 = (int)(Global.orijinalScreenSizeY/30) ;
		    	for(int j=0;j < tmp1 ;j++){for(int k=0;k < tmp2 ;k++){
		    		if( (j%2 == 0 && k%2 == 1) || (j%2 == 1 && k%2 == 0) ){g.setColor( 86, 27, 23, 255);}else{g.setColor( 73, 23, 19, 255);}
		    		g.fillRect(shopTileX + j*60,shopTileY + k*60,60,60);
		    	}}
		    	g.setColor( 85, 85, 85, 209.09999f );

				for(int i=0;i < shopCount;i++){
					// shopID[..][0] is the layout: 1 is a single image; 4 is a 2×2 set at 30%
					// scale placed ±55 px and ±32 px from centre.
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
			    		tmpf = 6*Game.sin(  6.2831855f * ( (mainTimer)%24  ) / 24f - 3.1415927f );
						drawImage(1,tmp1,tmp2, Global.windowSizeX/2 - rectS[tmp1][tmp2][2]/2/2 - tmpf/2, 250 - tmpf/2 + shopPortrait3 + Global.gapRetina4Y , rectS[tmp1][tmp2][2]/2+tmpf, rectS[tmp1][tmp2][3]/2+tmpf );
					}else{
						g.setColor( 130, 130, 130, 76.5f);
						drawImage(1,tmp1,tmp2, Global.windowSizeX/2 - rectS[tmp1][tmp2][2]/2/2, shopPortrait3 + 250 + Global.gapRetina4Y );
						g.setColor( 255, 255, 255, 255);
					}
				}
				// Index into names and descriptions: 0 Japan, 1 Korea, 2 anything else.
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
			    	// Products 3 to 7 also show the heart count out of 5.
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
				// Drawn twice, 1 px apart, to thicken the text.
				for(int i = 0;i < 2;i++){
					drawString(Game.str(shopTxt[0],shopTxt[1]),Global.windowSizeX/2 + i,50,null,"2",22,1);
				}
				String[] description = new String[3];
				int fontSize = 0;
				// At most 3 lines; the font shrinks as lines are added.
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
				// Portrait uses 13 px text, or 22 px for the single sold-out line.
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
					// Repeats the top edge across the full width.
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
		// The global fade is drawn last so it covers everything, shop included.
		g.fillRect(Global.screenMinX - 100,Global.screenMinY - 100,Global.orijinalScreenSizeX + 200, Global.orijinalScreenSizeY + 200);

		g.setColor(  255, 255, 0, 255);


		g.setOrigin(0, 0);
	}
}
