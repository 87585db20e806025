package jp.pelmeLor;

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

public class HeroGlobal{
	public boolean isDemo = false;
	 public int continueMax;
	public static int scene;

	int useAdIconNum = 0;

	float _otherDrawTouchPos2;

	public String[] modeName = new String[3];
	public Texture2D[] imgG = new Texture2D[11];
	Texture2D[] imgS = new Texture2D[1];
	public static int[][][] rectG;
	public int[] rankCardNum;
	public int hellFlag;
	public int reviewAppFlag;
	public int shopFlag;
	int getSNSBonus;

	Global global;
	Game game;
	GraphicsUtil g;
	Sound sound;
	GameCenter gameCenter;
	Utility util;
	public Purchase store;
	AdController adCtr;


	public boolean onGetCard(){
		for( int i = 0 ; i < 3 ; i++)	rankCardNum[i] = gameCenter.GKgetCardRank[i];
		// Flags 11 and 51 are set by the SHell alerts, so this returns false once either alert has
		// been shown. It returns true only when reviewAppFlag is also 1, and it marks the flag 50.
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

	public static class ShopManagement {
		public String productName = "";
		int productSaveDataInteger = -1;
		public boolean isUse;
		public int priceHerdCording;

		public ShopManagement(String p) {
			productName = p;
			isUse = false;
		}
		public ShopManagement(String p, int u, int price) {
			productName = p;
			productSaveDataInteger = u;
			priceHerdCording = price;
			isUse = true;
		}
	}
	public int indicatorID;
	public int nonShop;


	public boolean isOpenFlickingPage;

	public int gameOverCount;
	public boolean isRankCardShow;
	public int trialHell;
	public int HellOpenScore;
	public int SHellOpenScore;
	public int getSHellAlertFlag;
	public int getHellAlertFlag;
	public int heartPresentStat;
	protected static final int HERTSTAT_GETTWITTER = 1;
	int alertSubTxtNum;
	public boolean HiScoreFlag;
	boolean[] isTouchAlertSNS;
	protected static final int CONDITION_HELL = 0;

	public int SHellOpenTotalScore;

	public int trialSHell;

	public int totalScore1;

	public int totalScore2;

	int conditionAlert;


	public static boolean isShopReturn;

	public void closeShop_hero() {
		// Below scene 1 the title textures are reloaded; otherwise only the shop textures are
		// unloaded.
		if(scene < 1)	loadTitleTexture();
		else	game.unLoadTexture(imgS);
		shopFlag = 1;
		isShopReturn  = true;
		util.indicatorViewDismiss(indicatorID);
		// -1 marks that no indicator is showing.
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
		// The flag is set and saved even when an open alert or a closed page keeps this alert from
		// showing.
		getHellAlertFlag = 11;
		if(!util.isAlertOpen() && isOpenFlickingPage){
			if( adCtr.isAllowReview() ){
				// drawImageDialogOver_hero draws the SNS icons only while conditionAlert is 0.
				// alertSubTxtNum 5 moves the icon row down 50 pixels, to posY 185 in landscape.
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
					// The Japanese and Korean texts show the total in units of 10000, rounded
					// down: 300000 shows as 30.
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
				// A tweet is sent only when a rank card exists and the network is up. Otherwise
				// the ranking is flagged to be shown.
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
			// The slot index uses continueMax before the increment. For example, continueMax 1
			// marks slot 3 and then becomes 2.
			store.isProductPurchase[ continueMax +2] = true;
			continueMax++;
			// -2 no longer equals 10, so this heart is given only once.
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

		// getSNSBonus is set to 1 only by the review alerts. Moving it to 3 makes this reward
		// one-time. Setting reviewAppFlag to 1 lets onGetCard succeed and skips the SNS offer in
		// showAlertGetSHellReview.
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

		// A tap registers only on the frame where touch2.x turns from zero to nonzero, so holding
		// a finger down does not fire again on later frames.
		if(_otherDrawTouchPos2 == 0 && global.otherDraw.touch2.x != 0){
			isTap = true;
		}
		// Taps are ignored until the dialog's scale reaches 100, so nothing is hit while the
		// dialog is still opening.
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

			// w is the distance between icon centres: half the icon width (integer division) plus
			// 20. With an 80-wide icon, w = 60. With three icons on a 480-wide window the centres
			// are 180, 240 and 300.
			w = rectG[9][iconNum][2]/2 + 20;
			posY = 135 + alertSubTxtNum*10;
			if(global.isPortrait)	posY = Global.windowSizeY/2.0f-25 + alertSubTxtNum*10;

			if(isTap){
				for(int i = 0 ; i < loopNum; i++ ){
					// The hit box is w wide around each centre. It reaches 20 pixels further above
					// the icon than below it. The break means only the first icon hit counts.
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
	int PRTimer;
	boolean isSHELLGetRankingShowPrev;


	//----------------------------------------------------------モード識別--------------------------------------
	public static int playMode;

	public static int mainTimer;
	public int graphicTimer;

	//広告アイコンを最大4つ配置する
	void setAdIcon(){
		useAdIconNum = 0;
		// Ad icons appear only after at least 3 game overs, unless in debug. Otherwise
		// useAdIconNum stays 0.
		if(!isDemo && adCtr.isShowAdIcon() && util.checkInternetConnection() && (gameOverCount >= 3 || Local.isDebug)){
			float size = 60;
			float xMin = Global.screenMinX + 5;
			float xMax = Global.screenMinX + Global.orijinalScreenSizeX;
			float y = Global.screenMinY + 100 + 5;
			if(global.isPortrait) y = Global.screenMinY + 260 + Global.gapRetina4Y/2.0f + 5;
			// Two slots sit on the left edge and two on the right, each 60 square, with a 15 or 20
			// gap between them.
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
	/**
	 * p holds four interleaved x,y pairs, so it needs at least 8 floats.
	 */
	public static void rotationPolygon_old(float[] p, float px, float py, float rad){
		for( int i = 0 ; i < 4 ; i++ ){
			float w = rad + (float)Math.atan2(p[i*2] - px, p[i*2+1] - py);
			float l = Game.sqrt((p[i*2] - px)*(p[i*2] - px) + (p[i*2+1] - py)*(p[i*2+1] - py));
			p[i*2] = Game.sin(w) * l + px;
			p[i*2+1] = Game.cos(w) * l + py;
		}
	}


	/**
	 * separateWord is a regex, and limit 0 drops trailing empty parts: "a,b,," gives 2. At most
	 * arrayMaxNum parts are copied, so separatedString must hold that many.
	 */
	int separateString(String[] separatedString, String orijinalString, String separateWord, int arrayMaxNum) {
		String[] str = orijinalString.split(separateWord,0);
		int num = str.length;
		if(num > arrayMaxNum) num = arrayMaxNum;

		for (int i = 0; i < num; i++) separatedString[i] = str[i];
		return num;
	}

}
