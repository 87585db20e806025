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

public class HeroGlobal_V2 {
	int useAdIconNum = 0;
	public String[] modeName = new String[3];
	public boolean HiScoreFlag;
	// ハイスコア見せるよフラグ.今回/今回じゃない、ハイスコアだったか
	public int playCountTotal;
	public int playTime;
	
	// review alert用文字列
	String m = null;
	String b1 = null;
	String b2 = null;
	String b3 = null;
	
	Global global;
	Game game;
	GraphicsUtil g;
	Sound sound;
	GameCenter gameCenter;
	Utility util;
	AdController adCtr;
	
	//endless mode用data
	public class ModeDataEV {
		public int[] HiScore = new int[3];
		public int[] playCt = new int[3];
		public int[] playTime = new int[3];
		/**
		 * long so that summing many scores does not overflow an int.
		 */
		public long[] totalScore = new long[3];//全スコア合算スコア
		
		ModeDataEV(){
			// All four arrays have 3 entries, so the HiScore length bounds them all.
			for (int i = 0; i < Game.arrayLength(this.HiScore); i++) {
				this.HiScore[i] = this.playCt[i] = this.playTime[i] =0;
				this.totalScore[i] = 0;
			}
		}
	}
	//qt mode用data
	public class ModeDataQT {
		public int HiScore = 0;
		public int playCt = 0;
		public int playTime = 0;
		public int[] reviewStarScoreQT = new int[5];
		public int reviewStar = 0;
		public boolean isCreateAppearAlert = false;
		public boolean isRelease = false;
		public String rockTxt = null;
		
		ModeDataQT(){
		}
		/**
		 * Arguments fill the five star slots in order, one through five.
		 */
		public void setReviewStarScore(int one,int two,int three,int four,int five) {
			this.reviewStarScoreQT[0] = one;
			this.reviewStarScoreQT[1] = two;
			this.reviewStarScoreQT[2] = three;
			this.reviewStarScoreQT[3] = four;
			this.reviewStarScoreQT[4] = five;
		}
	}
	public static class ShopManagement{
		//各ショップの商品性質保管
		public String productName = "";
		int productSaveDataInteger = -1;
		public int priceHerdCording;
		public boolean isUse;
		public ShopManagement(final String productName,final int setProductSaveDataInteger,final int setPriceHerdCording) {
			this.productName = productName;
			this.productSaveDataInteger = setProductSaveDataInteger;
			this.priceHerdCording = setPriceHerdCording;
			this.isUse = true;
		}
		/**
		 * A name-only entry is unused: isUse is false and the save index stays -1.
		 */
		public ShopManagement(final String productName) {
			this.productName = productName;
			this.isUse = false;
		}
	}
	/**
	 * Static, so every instance shares the current mode.
	 */
	public static int playMode;
	
	//GK
	public int gameOverCount;
	public int reviewRemind;
	public boolean isAppActive;
	public int getRankCardNoRecent;
	public int getRankCardNoPrevReview;
	public int playCountAtRemindReview;
	public int heartPresentStat;
	public int[] rankCardNum;
	boolean isSHELLGetRankingShowPrev;
	
	public Texture2D[] imgG = new Texture2D[10];
	public static int[][][] rectG;
	
	
	int kirakiraID;
	
	float _otherDrawTouchPos2;
	int alertSubTxtNum;

	public int getSHellAlertFlag;
	void showAlertGetSHellTwitter() {
		this.getSHellAlertFlag = 51;
		String title,message,buttonText1,buttonText2,buttonText3;
		if(Global.isLocation_Japan){
			title = Game.str("【",modeName[2],"】GETのチャンス!!");
			buttonText1 = Game.str("とじる");
			buttonText3 = null;
			if(this.gameCenter.GKgetCardRank[1] >= 0){
				message = Game.str("【",modeName[1],"】の\nランクカードツイートで即ゲット！");
				buttonText2 = Game.str("ツイートする");
			}else{
				message = Game.str("【",modeName[1],"】の\nランクカードツイートで即ゲット！\n\n※カードはランキング上位50％でGET!");
				buttonText2 = Game.str("ランキングを見る");
			}
		}else if(Global.isLocation_Korea){
			title = Game.str("【",modeName[2],"】");
			buttonText1 = Game.str("닫는다");
			buttonText3 = null;
			if(this.gameCenter.GKgetCardRank[1] >= 0){
				message = Game.str("【",modeName[1],"】에서\n랭킹 카드 첨부해서 트윗하면\n곧바로 GET!!");
				buttonText2 = Game.str("트윗한다");
			}else{
				message = Game.str("【",modeName[1],"】에서\n랭킹 카드 첨부해서 트윗하면\n곧바로 GET!!");
				buttonText2 = Game.str("랭킹");
			}
		}else{
			title = Game.str("[",modeName[2],"]");
			buttonText1 = Game.str("cancel");
			buttonText3 = null;
			if(this.gameCenter.GKgetCardRank[1] >= 0){
				message = Game.str("Get by tweet with RANK CARD of [",modeName[1],"]!");
				buttonText2 = Game.str("tweet");
			}else{
				message = Game.str("Get by tweet with RANK CARD of [",modeName[1],"]!");
				buttonText2 = Game.str("ranking");
			}
		}
		util.createAlert(new Utility.CreateAlertClass(title,
				message,
				buttonText1,buttonText2,buttonText3){
			@Override
			public void ACTION2(){
				// A rank >= 0 for mode 1 switches the button from opening the ranking to tweeting
				// the card.
				if(gameCenter.GKgetCardRank[1] >= 0){
					if(util.checkInternetConnection()){
						gameCenter.addTwitter(1);
						data_save();
					}else{
						util.createAlert_NetworkDisconnect();
					}
				}else{
					isSHELLGetRankingShowPrev = true;
				}
			}
		});
		this.sound.play(1100);
		// This is saved as soon as the alert opens, whatever button is pressed later.
		this.heartPresentStat = 1;
		data_save();
	}
	
	/**
	 * This always returns false. Ranks are copied only when isSign1cardGet is set. rankCardNum
	 * needs GKcardNum entries and playMode must index within them.
	 */
	public boolean onGKCardClose(final int cardDiscNo,final boolean isSign1cardGet) {
		if(isSign1cardGet){
			//カードラック確認のみ行う
			for(int i=0;i<this.global.local.GKcardNum;i++){
				this.rankCardNum[i] = this.gameCenter.GKgetCardRank[i];
			}
			this.getRankCardNoRecent = this.rankCardNum[playMode];
			return false;
		}
		return false;
	}

	public void review() {
		if(Global.isLocation_Japan){
			m = Game.str("ぜひ感想をお聞かせください！");
			b1 = Game.str("たのしい！");
			b2 = Game.str("イマイチ");
			b3 = Game.str("とじる");
		}else if(Global.isLocation_Korea){
			m = Game.str("감상을 들려주세요!");
			b1 = Game.str("즐겁다!");
			b2 = Game.str("별로");
			b3 = Game.str("닫기");
		}else{
			m = Game.str("We try our best to improve our games!\n"
					+"Thank you for your support!\n\n"
					+"EXAMPLE STUDIO team");
			b1 = Game.str("GOOD!!");
			b2 = Game.str("BAD...");
			b3 = Game.str("CLOSE");
		}
		this.util.createAlert(new Utility.CreateAlertClass(null,
				m,
				b1,b2,b3 ) {
			@Override
			public void ACTION1() {
				if(util.checkInternetConnection()){
					util.getWebSite(global.marketURL+game.packageName);
					isAppActive = false;
					reviewRemind = 1;
					save_data2();
				}else{
					util.createAlert_NetworkDisconnect();
				}
			}
			@Override
			public void ACTION2() {
				if(util.checkInternetConnection()){
					// A form page opens only for these three package names. Any other package
					// still marks the review as done.
					if(Game.isEqual(game.packageName, Game.str("selvevik.app.avoooidHero"))){
						if(Global.isLocation_Japan){
							util.getWebSite("https://docs.google.com/forms/d/YOUR_FORM_ID_JA/viewform");
						}else{
							util.getWebSite("https://docs.google.com/forms/d/YOUR_FORM_ID_EN/viewform");
						}
					}
					if(Game.isEqual(game.packageName, Game.str("selvevik.app.flyyyHero"))){
						if(Global.isLocation_Japan){
							util.getWebSite("https://docs.google.com/forms/d/YOUR_FORM_ID_JA/viewform");
						}else{
							util.getWebSite("https://docs.google.com/forms/d/YOUR_FORM_ID_EN/viewform");
						}
					}
					if(Game.isEqual(game.packageName, Game.str("selvevik.app.slashHero"))){
						if(Global.isLocation_Japan){
							util.getWebSite("https://docs.google.com/forms/d/YOUR_FORM_ID_JA/viewform");
						}else{
							util.getWebSite("https://docs.google.com/forms/d/YOUR_FORM_ID_EN/viewform");
						}
					}
					isAppActive = false;
					reviewRemind = 1;
					save_data2();
				}else{
					util.createAlert_NetworkDisconnect();
				}
			}
			@Override
			public void ACTION3() {
				reviewRemind = -2;
				save_data2();
			}
		}).setSlow(true);
		// These run right after the alert is created, before any button is pressed. The buttons
		// then overwrite reviewRemind: 1 after a good or bad answer while online, -2 on close.
		// Offline it stays 2.
		reviewRemind = 2;
		// The card rank and play count at this prompt are kept so later prompts can be compared
		// against them.
		getRankCardNoPrevReview = this.rankCardNum[HeroGlobal_V2.playMode];
		playCountAtRemindReview = this.playCountTotal;
		save_data2();
	}

	int conditionAlert;
	boolean[] isTouchAlertSNS;
	public boolean onClickMsgIconHero(final String service, final int idx){
		// The card disc is cleared on every icon tap. The SNS bonus moves from 1 to 3 only for
		// twitter.
		this.gameCenter.setCardDisc(null);
		if(service != null){
			if(service.equals("twitter")){
				if(this.getSNSBonus == 1){
					this.getSNSBonus = 3;
					save_data2();
				}
			}
		}
		return false;
	}
	int getSNSBonus;
	
	void setAdIcon(){
		//配置位置共通
		useAdIconNum = 0;
		if(this.adCtr.isShowAdIcon() 
				&& this.util.checkInternetConnection()
				&& (this.gameOverCount >= 3 || Local.isDebug)){
			float[][] pos = new float[4][4];
			float size = 60.0f;
			float posY = Global.screenMinY+100.0f+5.0f;
			if(this.global.isPortrait){
				posY = Global.screenMinY+260.0f+Global.gapRetina4Y/2.0f+5.0f+15.0f;
			}
			// Each row is x, y, width, height. Two slots sit on the left and two mirror them on
			// the right. Example: slot 1 x = screenMinX+80, slot 3 x =
			// screenMinX+orijinalScreenSizeX-140.
			pos[0][0] = Global.screenMinX+5.0f;pos[0][1] = posY;pos[0][2] = pos[0][3] = size;
			pos[1][0] = 15.0f+pos[0][0]+size;pos[1][1] = posY;pos[1][2] = pos[1][3] = size;
			pos[2][0] = Global.screenMinX+Global.orijinalScreenSizeX-5.0f-size;pos[2][1] = posY;pos[2][2] = pos[2][3] = size;
			pos[3][0] = Global.screenMinX+Global.orijinalScreenSizeX-20.0f-2.0f*size;pos[3][1] = posY;pos[3][2] = pos[3][3] = size;
			//配置位置分岐
			if(!this.HiScoreFlag){
				this.useAdIconNum = this.adCtr.setAdIcon(pos, 4);
			}else if(this.global.isLandScape){
				this.useAdIconNum = this.adCtr.setAdIcon(pos, 2);
			}
		}
	}
	
	//class集
	class RainbowBall extends Global.List<RainbowBall>{
		int timer = 0;
		int rainbowTimer = 0;
		int endTime = 0;
		float x = 0;
		float y = 0;
		float startX = 0;
		float startY = 0;
		float scale = 0;
		boolean isEnd = false;
		boolean isNoAccele = false;
		public RainbowBall(final Global.ListHead<RainbowBall> _list, final float x, final float y, final int endTime, final boolean isNoAccele) {
			Global.setPointerLink(this, _list);
			this.x = x;
			this.y = y;
			this.endTime = endTime;
			this.isNoAccele = isNoAccele;
			this.startX = this.x;
			this.startY = this.y;
			// A random start point in 0..11 for the colour cycle, so balls created together do not
			// change colour in step.
			this.rainbowTimer = HeroGlobal_V2.this.util.random(12);
		}
	}
	
	
	// rotetion point用method
    public static void rotationPoint_old(final Global.CGPoint argument, final float originX, final float originY, final float angle){
    	// Angle is in radians and atan2 takes (dx, dy), so it is measured from the +Y axis; sin
    	// gives x and cos gives y. Example: point (1,0) about (0,0) with angle π/2 gives radian π
    	// and ends at (0,-1).
    	float radian = (float)(angle+Math.atan2(argument.x - originX, argument.y - originY));
    	float length = Game.sqrt((argument.x - originX)*(argument.x - originX) + (argument.y - originY)*(argument.y - originY));
    	argument.x = Game.sin(radian)*length + originX;
    	argument.y = Game.cos(radian)*length + originY;
    }
    // rotetion polygon用method
    public static void rotationPolygon_old(final float[] argument, final float originX, final float originY, final float angle){
	 	float radian;
		float length;
    	for (int i = 0; i < 4; i++) {
    		// Same rotation as rotationPoint_old, applied in place to four x,y pairs, so the array
    		// needs at least 8 floats.
    		radian = angle+(float)Math.atan2(argument[i*2] - originX, argument[i*2+1] - originY);
    	    length = Game.sqrt((argument[i*2] - originX)*(argument[i*2] - originX) + (argument[i*2+1] - originY)*(argument[i*2+1] - originY));
    		argument[i*2] = Game.sin(radian)*length + originX;
    		argument[i*2+1] = Game.cos(radian)*length + originY;
		}
    }
	int separateString(final String[] separatedString, final String orijinalString,final String separateWord,final int arrayMaxNum){
		String[] res;
		int num;
		// The separator is a regular expression, and limit 0 drops trailing empty pieces. Example:
		// "a,b,," split on "," gives 2 pieces, while "" gives one empty piece.
		res = orijinalString.split(separateWord,0);
		num = res.length;
		// The count is capped at arrayMaxNum, and slots past the returned count keep their old
		// contents.
		if(num > arrayMaxNum){
			num = arrayMaxNum;
		}
		for (int i = 0; i < num; i++) {
			separatedString[i] = res[i];
		}
		return num;
	}

	public void drawImageDialogOver_hero(final float scaleYAlpha) {
		float scaleX = this.global.otherDraw.getImageDialogScale();
		this.global.otherDraw.getImageDialogAlpha();
		this.g.font_size = 16;
		boolean isTapAlert = false;
    	// A tap counts only on the frame where touch2.x changes from 0 to non-zero, so holding a
    	// finger down does not fire again.
    	if(this._otherDrawTouchPos2 == 0 && this.global.otherDraw.touch2.x != 0){//tap時flag
    		isTapAlert = true;
    	}
    	if(scaleX < 100){
    		isTapAlert = false;//表示アニメーション間は受付Off
    	}
    	// The previous touch is saved after the test above; moving this line earlier would mean a
    	// tap is never seen.
    	this._otherDrawTouchPos2 = this.global.otherDraw.touch2.x;//touch保存

    	float touchXAlert = this.global.otherDraw.touch.x;
    	float touchYAlert = this.global.otherDraw.touch.y;
		if(conditionAlert == 0){
			int numIcon = 2;//ALERTのSNS表示アイコン論理数
			if(this.global.isLineInstall){
				numIcon = 3;
			}
			float gapWidth = HeroGlobal_V2.rectG[9][0][2]/2+20;
			//タッチ判定
			if(isTapAlert){
				if (this.global.isLineInstall) {
					for(int i=0;i<numIcon;i++){
						// Icons are centred on the window with gapWidth spacing. Example: with 3
						// icons the centres are W/2-gap, W/2 and W/2+gap. isTouchAlertSNS and
						// rectG[9] must hold numIcon entries.
						if(touchXAlert >= Global.windowSizeX/2.f-(numIcon-1)*(gapWidth)/2.f+i*(gapWidth)-(gapWidth)/2
						&& touchXAlert <= Global.windowSizeX/2.f-(numIcon-1)*(gapWidth)/2.f+i*(gapWidth)+(gapWidth)/2
						&& touchYAlert >= Global.windowSizeY/2.f+5-(gapWidth)/2-20
						&& touchYAlert <= Global.windowSizeY/2.f+5+(gapWidth)/2){
							if(i==0){
								isTouchAlertSNS[0] = true;
								this.util.forceTapAlert(3);
								break;//タップ探知
							}else if(i == 1 ){
								isTouchAlertSNS[1] = true;
								this.util.forceTapAlert(3);
								break;//タップ探知
							}else if(i == 2 && this.global.isLineInstall){
								isTouchAlertSNS[2] = true;
								this.util.forceTapAlert(3);
								break;//タップ探知
							}
							this.sound.play(1100);
						}
					}
				}else{
					for(int i=0;i<numIcon;i++){
						if(touchXAlert >= Global.windowSizeX/2.f-(numIcon-1)*(gapWidth)/2.f+i*(gapWidth)-(gapWidth)/2
						&& touchXAlert <= Global.windowSizeX/2.f-(numIcon-1)*(gapWidth)/2.f+i*(gapWidth)+(gapWidth)/2
						&& touchYAlert >= Global.windowSizeY/2.f+5-(gapWidth)/2-20
						&& touchYAlert <= Global.windowSizeY/2.f+5+(gapWidth)/2){
							if(i==0){
								isTouchAlertSNS[0] = true;
								this.util.forceTapAlert(3);
								break;//タップ探知
							}else if(i == 1 ){
								isTouchAlertSNS[1] = true;
								this.util.forceTapAlert(3);
								break;//タップ探知
							}
							this.sound.play(1100);
						}
					}
				}
			}
			//canvas描画
			float adjacementY = (float)this.alertSubTxtNum*10f;
			if(this.global.isLineInstall){
				for(int i=0;i<numIcon;i++){
					int imageNo = i;
					if(this.global.isLandScape){
						this.drawImageCenter(this.imgG[9], HeroGlobal_V2.rectG[9][imageNo],  Global.windowSizeX/2.f-(numIcon-1)*(gapWidth)/2.f+i*(gapWidth), 135 + adjacementY);
					}else{
						this.drawImageCenter(this.imgG[9], HeroGlobal_V2.rectG[9][imageNo],  Global.windowSizeX/2.f-(numIcon-1)*(gapWidth)/2.f+i*(gapWidth), Global.windowSizeY/2.f-25 +adjacementY);
					}
				}
			}else{
				for(int i=0;i<numIcon;i++){
					int imageNo = i;
					if(this.global.isLandScape){
						this.drawImageCenter(this.imgG[9], HeroGlobal_V2.rectG[9][imageNo],  Global.windowSizeX/2.f-(numIcon-1)*(gapWidth)/2.f+i*(gapWidth), 135 + adjacementY);
					}else{
						this.drawImageCenter(this.imgG[9], HeroGlobal_V2.rectG[9][imageNo],  Global.windowSizeX/2.f-(numIcon-1)*(gapWidth)/2.f+i*(gapWidth), Global.windowSizeY/2.f-25 +adjacementY);
					}
				}
			}
		}
	}

	public void onDestroy_hero() {
	}

	class Kirakira extends Global.List<Kirakira>{
    	int timer = 0;
    	int endTime = 0;
    	int eraseTimer = 0;
    	float x = 0;
    	float y = 0;
    	float movePow = 0;
    	float moveAngle = 0;
    	float scale = 0;
    	boolean isEnd = false;
    	int id=0;//作成ナンバー
    	public Kirakira(final Global.ListHead<Kirakira> _list,float x, float y, int startTime, int endTime, float movePow, float moveAngle){
    		Global.setPointerLink(this, _list);
    		this.x = x;this.y = y;this.timer = startTime;this.endTime = endTime;this.movePow = movePow;this.moveAngle = moveAngle;
    		this.scale = 1;
    		// Ids come from a shared counter and rise by one for each new sparkle.
    		this.id = kirakiraID;
    		kirakiraID++;
    	}
    }
}
