package jp.zendaLia;

import android.app.AlertDialog;
import android.content.DialogInterface;

import jp.obdeTia.AdController;
import jp.obdeTia.Game;
import jp.obdeTia.Global;
import jp.obdeTia.GraphicsUtil;
import jp.obdeTia.Sound;
import jp.obdeTia.Texture2D;
import jp.obdeTia.Utility;

import play_billing.purchase.Purchase;

public class HeroGlobal_V2 {

	//タイマー
	public static int mainTimer;
	public int graphicTimer;
	public int graveBoyonTimer;		//墓ボヨンタイマー

	//位置
	public float HiScorePosX;

	//シーン
	public static int scene;
	/* 0     = タイトル画面
	1     = ゲーム画面
	*/

	//複数画像に対応する用
	public int ghostAnimeNum;		//幽霊アニメーションに何を貼るか
	public int ghostStayTime;		//次に貼り変わるまでの停滞時間

	//スコアとハイスコア
	public int score;
	public int HiScore1;
	public int HiScore2;
	public int HiScore3;

	//プレイモード
	public static int playMode; /*
									0    = NORMAL
									1    = HELL
									2    = S.HELL
									3〜5 = EVENT1〜EVENT3
									*/

	public int playModeEV;
	public boolean isReleaseEVStage;
	public boolean isUseEVStage;

	public ModeDataEV modeDataEV;

	boolean isCheckPlayModeEV;
	int rPlayModeEV;

	public EVDayAlarm mEVDayAlarm;
	int terminalYear;
	int terminalMonth;
	int terminalDay;
	
	public int EVStagePlayMonthCt;	//その月にEVステージを何回プレイしたかのカウント

	public boolean isPlayingBGM;			//BGM再生中?

	public boolean HiScoreFlag;				//新スコアが登録されたかどうか

	//お知らせアイコン関連
	public int getHellAlertFlag;
	public int getSHellAlertFlag;
	public int getRankCardAlertFlag;
	public boolean isRankCardShow;			//メニューのランクカードを表示するか否か
	public int getRankCardNoRecent;

	public int hellFlag;
	public int firstHellFlag;
	public int firstSHellFlag;

	//ショップ
	public int shopFlag;
	int volumeOfSCORESCENE;
	public int[] volumeWhenDead;
	public static int SoundNumOfSCORESCENE;

	public int shopSelect;					//選択されているショップメニューのほう
	public int shopSelectPrev;
	public int shopScrollX;					//ショップでのスクロールのベース
	public int shopScrollCourse;
	public int[] shopSell;				//左から表示される販売商品の番号
	public int buyGoodsNum;				//購入した商品の番号
	public float shopTxtAlpha;			//ショップテキストのアルファ値
	public int shopEffectTimer;
	float shopTileX;
	float shopTileY;
	public boolean isShopStrobe;
	public int indicatorID;
	public int autoScrollProductNo;

	//アニメ関連
	public final float[] newImgMoveY = {
		-2.7f
		,-4.8f   ,-4.9f    ,-5.0f   ,-4.9f   ,-2.3f   ,-0.1f
		,0.0f   ,-0.6f    ,-1.8f   ,-2.0f   ,-0.6f   ,-0.1f
		,0.0f     ,-0.5f     ,-1.0f  ,-0.1f  ,0.0f
	};
	public final int[][] PRColorList = {
		{140,255,140},
		{140,140,255},
		{255,255,140},
		{255,140,255},
		{140,255,255}
	};
	public int PRColorKind;		//PRColorListのどれを使うか タイトルで決める
	public int PRTimer;
	public int PRkind;

	public String[] modeName = new String[3];			//モード名 通常、ヘル、S.ヘル

	boolean isCheckChanceTime = true;

	public Texture2D[] imgG = new Texture2D[10];

	String t = null;

	String m = null;

	public static float playModeScrollX;
	public float playModeScrollPow;
	public static boolean isMainVisible;
	public static boolean isChaVisible;
	public static boolean isContinueFadeFlag;
	public boolean isSlowScroll;
	public boolean isOpenFlickingPage;

	public boolean isContinueTempPlus;
	public int continueNum;			//コンティニュー回数
	public int continueMax;
	public static int deadFlag;

	public float[][] reviewStar;

	public int playCountTotal;			//全体のプレイ回数
	public int playCountNormal;			//ノーマルモードのプレイ回数
	public int playCountHell;			//ヘルモードのプレイ回数
	public int playCountSHell;			//S.ヘルモードのプレイ回数
	public int reviewAppFlag;

	public int playTime;			//プレイ時間
	public int nextGoodsDistance;			//次の商品の表示距離
	public boolean isQTExStageFull;
	public boolean isEVStage;
	public boolean isAlreadyPlayEVStage;
	public boolean isStrobeEVStage;
	public boolean isAppearEVStageTrial;
	public boolean isReleaseGatya;
	boolean isStrobeGatya;
	public float adMenuBannerOffsetY;
	public int cutinAdAppearTimer;
	int gatyaTimer;			//ガチャタイマー
	int gatyaAnimeFrame1;
	int gatyaAnimeFrame2;
	int gatyaLest;			//ガチャの残り回数
	int gatyaLestRare;
	boolean isGatyaConditionAlert;
	float[] gatyaFlyingLightControlPos;
	float[][] gatyaIcon;
	int conditionAlert;
	int alertSubTxtNum;
	int getSNSBonus;

	public static int[][][] rectG;
	public static float[][] fog;
	public static int globalFogAlpha;
	public static int globalFadeAlpha;


	Game game = null;
	Global global = null;
	GraphicsUtil g = null;
	Sound sound = null;
	Utility util = null;
	public Purchase store = null;
	AdController adCtr = null;

	public void start_init() {
		// While a review alert is pending (flag 11) for the chosen HELL or S.HELL mode, only the
		// alert is shown. Scene, timers and score stay untouched.
		if (playMode == 1 && hellFlag == 0 && getHellAlertFlag == 11) {
			showAlertGetHellReview();
		} else if (playMode == 2 && hellFlag == 1 && getSHellAlertFlag == 11) {
			showAlertGetSHellReview();
		} else {

			//リソースを読み込む
			loadMainTexture();

			//シーン決定
			scene = 1;

			//タイマーリセット
			mainTimer = 0;

			game.hideNewAppIconWide();


			isChaVisible = true;

			//自分が死んでいるかどうか
			deadFlag = 0;

			playModeScrollPow = 0.0f;
			HiScorePosX = 0;
			isMainVisible = true;

			for(int i=0; i < 5; i++){
				reviewStar[i][0] = 0;
			}

			// Per-run resets, play counts and trackers are skipped when resuming from a continue,
			// so each mode is counted once per fresh run.
			if (!isContinueFadeFlag) {
				sound.play(1103);
				score = 0;
				game.checkScore.clear();
				playTime = 0;
				HiScoreFlag = false;

				//EVステージの現在モードの情報を取得
				rPlayModeEV = playModeEV;

				// The continue stock refills from continueMax, plus one extra while
				// isContinueTempPlus is set.
				continueNum = continueMax;

				if(isContinueTempPlus){
					continueNum++;
				}

				playCountTotal++;		//全てのモードのプレイ回数カウント
				if(playMode == 0){
					playCountNormal++;	//ノーマルモードのプレイ回数
				}

				if(playMode == 1){
					playCountHell++;	//ヘルモードのプレイ回数
				}

				if(playMode == 2){
					playCountSHell++;	//S.ヘルモードのプレイ回数
				}
				if(playMode == 3){
					modeDataEV.playCt[0]++;	//EV1のプレイ回数
				}
				if(playMode == 4){
					modeDataEV.playCt[1]++;	//EV2のプレイ回数
				}
				if(playMode == 5){
					modeDataEV.playCt[2]++;
				}

				if(globalFogAlpha > 0){
					//霧オブジェクト出現関連
					int i;
					for(i=0 ; i < Game.arrayLength(fog) ; i++){
						// The divisions are integer divisions. With 4 fog entries, column 0 is
						// 25,50,75,100 and column 3 is 300-62*i = 300,238,176,114, used below as a
						// percent scale.
						fog[i][0] = 100/Game.arrayLength(fog) + (100/Game.arrayLength(fog))*i;
						fog[i][2] = Global.windowSizeY/2.0f - 100.0f + (Global.orijinalScreenSizeY/2.0f+100.0f)/Game.arrayLength(fog)*i;
						fog[i][3] = 300 - 250/Game.arrayLength(fog)*i ;

						fog[i][4] = util.random(4);		//kind

						// The X start reaches half a scaled sprite width left of screenMinX, so
						// larger (nearer) fog can begin partly off screen.
						fog[i][1] = Global.screenMinX - (rectG[6][48][2]/2)*(fog[i][3]/100.0f) + util.random(Global.orijinalScreenSizeX+(rectG[6][48][2]/2)*(fog[i][3]/100.0f)) + util.random((rectG[6][48][2]/2)*(fog[i][3]/100.0f));
					}
				}
				game.checkScore.clear();
				isCheckPlayModeEV = true;

				if(isReleaseEVStage){
					mEVDayAlarm.setEVDayAlaramTxt();
					mEVDayAlarm.alarmSet(terminalYear,terminalMonth,terminalDay);
				}

				//ゲーム開始時にトラッカーに送信
				if(playMode == 0){
					game.setTracker(Game.str("play"),Game.str("NORMAL"));				//イベント作成 カテゴリー : play		アクション : NORMAL
				}
				if(playMode == 1){
					game.setTracker(Game.str("play"),Game.str("HELL"));				//イベント作成 カテゴリー : play		アクション : HELL
				}
				if(playMode == 2){
					game.setTracker(Game.str("play"),Game.str("S.HELL"));				//イベント作成 カテゴリー : play		アクション : S.HELL
				}

				if(playMode == 3){
					game.setTracker(Game.str("play"),Game.str("EVENT1"));			//イベント作成 カテゴリー : play		アクション : EVENT1
				}

				if(playMode == 4){
					game.setTracker(Game.str("play"),Game.str("EVENT2"));			//イベント作成 カテゴリー : play		アクション : EVENT2
				}

				if(playMode == 5){
					game.setTracker(Game.str("play"),Game.str("EVENT3"));			//イベント作成 カテゴリー : play		アクション : EVENT3
				}


				if(isEVStage){
					if(isAppearEVStageTrial){
						game.setTracker(Game.str("play"),Game.str("event"),Game.str("trial"));
					}	else if(!isAlreadyPlayEVStage){				//EVステージへ来て"初回"のゲーム開始時カウント
						isAlreadyPlayEVStage = true;
						EVStagePlayMonthCt++;		//その月のカウントを1上げる

						game.setTracker(Game.str("play"),Game.str("event"),Game.str("playMonthCt"+EVStagePlayMonthCt));
						//play,event,playMonthCt1  //play,event,playMonthCt2
					}
				}
			}

			g.font_size = 20;

			//ゲーム内データセット開始
			game.game_init();

			// A value of 2 is turned into -1 only after game_init has run with it.
			if(firstHellFlag == 2){
				firstHellFlag = -1;
			}

			if(firstSHellFlag == 2){
				firstSHellFlag = -1;
			}

			isShopStrobe = false;
			isStrobeEVStage = false;

			graveBoyonTimer = 0;	//墓ボヨン

			//アニメ関連 幽霊
			ghostStayTime = 0;
			ghostAnimeNum = 0;

			isRankCardShow = false;						//メニューのランクカードを表示するか否か
			getRankCardNoRecent = -1;

			if(isReleaseEVStage){
				mEVDayAlarm.alarmSet(terminalYear,terminalMonth,terminalDay);	//通知登録
			}

			adMenuBannerOffsetY = 150;


			//セーブ
			data_save();
			save_data2();

			save_modeEV();
		}
	}

	public void scene_title() {
		//タイトルのリソースを読み込む
		loadTitleTexture();

		//シーン決定
		scene = 0;

		PRTimer = 0;

		//タイマーリセット
		mainTimer = 0;

		// Each mode sits one screen width apart (NORMAL at 0, HELL at 1 width, ...). The EV stage
		// page is one width to the left of NORMAL.
		if(isEVStage){
			playModeScrollX = -Global.orijinalScreenSizeX;
		} else {
			playModeScrollX = playMode * Global.orijinalScreenSizeX;
		}

		globalFadeAlpha = 0;

		isCheckChanceTime = true;

		sound.play(1105);
		// Plays the title sound first, then stops every other sound, so only 1105 keeps playing.
		sound.stopALLWithoutNum(1105);
		isPlayingBGM = false;

		volumeOfSCORESCENE = 100;

		int i;
		// Restores score-scene channels 1000+i at 100% of their stored volumes. volumeWhenDead
		// must hold at least SoundNumOfSCORESCENE entries.
		for(i=0; i < SoundNumOfSCORESCENE ; i++){
			sound.setVolume(volumeWhenDead[i]*(volumeOfSCORESCENE/100.0f), 1000+i);
		}

		isRankCardShow = true;		//メニューのランクカードを表示するか否か

		if((playMode == 0 && HiScore1 > 0)||(playMode == 1 && HiScore2 > 0)||(playMode == 2 && HiScore3 > 0)){
			getRankCardAlertFlag = 1;
		}

		if(shopFlag >= 1 && isUseEVStage){
			isReleaseEVStage = true;
		}

		global.userDataFirstPost();

		save_data2();
		game.showNewAppIconWide();
		adCtr.hideAdIcon();

		if (adCtr.showCutinAdinGame()) {
			cutinAdAppearTimer = 5;
		}

		PRkind = util.random(3);
		PRColorKind = util.random(Game.arrayLength(PRColorList));

		// Banners start only when no ad is running and product 2 has not been purchased.
		if(!adCtr.isAdRun() && !store.isProductPurchase[2]){
			adCtr.startAllBanner();
		}

		global.userDataFirstPost();
	}

	public void continue_init(){
		// Reuses the full start; data_save then runs a second time after start_init's own save.
		start_init();	//コンティニューの再スタート
		data_save();
	}

	void gotoShop(){

		//GooglePlayServicesが利用可能？
		boolean check = util.isAvailableGooglePlayServices();
		// Without Google Play Services nothing changes and the shop is not entered.
		if(check){
			//ショップに必要なリソースを読み込む
			loadShopTexture();

			PRTimer = 0;

			//タイマーリセット
			mainTimer = 0;

			//初期設定
			shopScrollX = 0;
			shopScrollCourse = 0;
			shopSelectPrev = 0;
			shopSelect = 0;			//一つ目を選択中の状態
			shopTxtAlpha = 1.0f;

			isRankCardShow = false;			//メニューのランクカードを表示するか否か


			shopEffectTimer = 40;



			shopFlag = 2;
			shopTileX = Global.screenMinX;
			shopTileY = Global.screenMinY - 120;
			isShopStrobe = false;

			store.getPurchaseData();

			// An ID is dropped when no indicator views remain, so a new one is created below.
			if (indicatorID != -1 && this.util.indicatorViewNum() == 0) {
				this.indicatorID = -1;
			}
			if (indicatorID == -1) {
				indicatorID = util.createIndicatorView();
			}
			// Picks the first product that is in use, not yet bought and marked new. Product 0
			// leaves the value at -1, so the search runs again on the next shop entry.
			if (autoScrollProductNo == -1) {
				for (int i = 0; i < store.productNum; i++) {
					if (store.productIsUse[i] == false) {
						continue;
					}
					if (store.productIsBuy[i] == true) {
						continue;
					}
					if (store.productIsNew[i] == false) {
						continue;
					}

					autoScrollProductNo = i;
					if (i == 0) {
						autoScrollProductNo = -1;
					}
					break;
				}
			}

			adMenuBannerOffsetY = 150;

			game.hideNewAppIconWide();
			// Ads stay stopped while in the shop; the network-error dialog's OK resumes them.
			adCtr.setAdStop(true);
		}
	}

	public void purchaseEnd_hero(String key, int temp){
		//購入完了後の処理
		check_kakin();
		create_shop();	//リスト更新

		//購入した商品の位置までスクロールする
		if(buyGoodsNum >= 3 && buyGoodsNum < 7){
			int i;
			for(i=0; i < store.PRODUCT_COUNT ; i++){
				shopSelect = i;
				if(shopSell[shopSelect] == buyGoodsNum + 1){
					shopScrollX = -shopSelect * nextGoodsDistance;
					break;
				}
			}
		} else {
			int i;
			for(i=0; i < store.PRODUCT_COUNT ; i++){
				shopSelect = i;
				if(shopSell[shopSelect] == buyGoodsNum){
					shopScrollX = -shopSelect * nextGoodsDistance;
					break;
				}
			}
		}

		//サウンド
		sound.play(1107);
	}

	public void purchaseCanceld_hero(){		//購入キャンセルの場合
		// Inside the shop the scroll and selection are reset as for a restore. The title page is
		// realigned to the current mode either way.
		if(game.isShopScene){
			restoreFinished();
		} else {
			check_kakin();
		}
		playModeScrollX = playMode * Global.orijinalScreenSizeX;
	}

	public void restoreFinished(){
		//復帰処理をここで。
		shopScrollX = 0;
		shopScrollCourse = 0;
		shopSelectPrev = 0;
		shopSelect = 0;			//一つ目を選択中の状態

		check_kakin();
	}

	public void shopNetWorkError(){
		// State 5 holds while the error dialog is open. OK sets it back to 1 and leaves the shop.
		shopFlag = 5;


		// Android dialogs must be built on the UI thread, hence runOnUiThread.
		global.activity.runOnUiThread(
			new Runnable() {
				@Override
				public void run() {

					new AlertDialog.Builder(global.activity)
					.setTitle(Global.isLocation_Japan ? "通信エラー"	: "Network Error")
					.setMessage(Global.isLocation_Japan ? "商品の読み込みに失敗しました"	: "Failed to load the goods.")
					.setCancelable(false)
					.setPositiveButton("OK", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int id) {

							shopFlag = 1;

							graphicTimer = 0;

							shopScrollX = 0;
							shopScrollCourse = 0;


							//インジケーター消去
							util.indicatorViewDismiss(indicatorID);
							indicatorID = -1;

							game.isPushBackKey = true;
							game.isShopScene = false;

							adCtr.setAdStop(false);

						}
					}).create()
					.show();
				}
			}
		);
	}

	void showAlertGetHellReview(){
		// The flag is set and saved even when no alert can be shown, so start_init keeps routing
		// here until it changes.
		getHellAlertFlag = 11;

		playModeScrollPow = 0;
		isSlowScroll = false;

		if(!util.isAlertOpen()){	//アラートが閉じている時のみ出す
			if(isOpenFlickingPage == true){

				conditionAlert = 0;
				getSNSBonus = 1;

				String alertTitle;
				String alertMessage;
				String alertButtonTxt;

				if (Global.isLocation_Japan) {
					alertTitle = Game.str("【",modeName[1],"】");
					alertMessage = Game.str("ＳＮＳ投稿で即ゲット！\n\n");
					alertButtonTxt = "とじる";		//ぼたんの文字
					alertSubTxtNum = 3;
				}

				else if (Global.isLocation_Korea) {
					alertTitle = Game.str("【",modeName[1],"】");
					alertMessage = Game.str("SNS 이용하면 바로 GET\n\n");
					alertButtonTxt = Game.str("닫기");		//ぼたんの文字
					alertSubTxtNum = 3;
				}

				else {
					alertTitle = Game.str("[",modeName[1],"]");
					alertMessage = Game.str("Share with SNS and get it now!\n\n");
					alertButtonTxt = "CLOSE";			//ぼたんの文字
					alertSubTxtNum = 3;
				}                

				Utility.CreateAlertClass createAlertData = new Utility.CreateAlertClass( alertTitle, alertMessage, alertButtonTxt, null, null ){

					@Override
					public void ACTION1(){

					}
				};
				util.createAlert(createAlertData);
				sound.play(1100);
			}
		}
		data_save();
	}

	void showAlertGetSHellReview(){
		getSHellAlertFlag = 11;

		playModeScrollPow = 0;
		isSlowScroll = false;

		if(!util.isAlertOpen()){	//アラートが閉じている時のみ出す
			if(isOpenFlickingPage == true){
				// With reviewAppFlag nonzero, no alert is created but the sound still plays.
				if(reviewAppFlag == 0){
					conditionAlert = 0;
					getSNSBonus = 1;

					String alertTitle;
					String alertMessage;
					String alertButtonTxt;

					if (Global.isLocation_Japan) {
						alertTitle = Game.str("【",modeName[2],"】");
						alertMessage = Game.str("ＳＮＳ投稿で即ゲット！\n\n");
						alertButtonTxt = "とじる";		//ぼたんの文字
						alertSubTxtNum = 3;
					}

					else if (Global.isLocation_Korea) {
						alertTitle = Game.str("【",modeName[2],"】");
						alertMessage = Game.str("SNS 이용하면 바로 GET\n\n");
						alertButtonTxt = Game.str("닫기");		//ぼたんの文字
						alertSubTxtNum = 3;
					}

					else {
						alertTitle = Game.str("[",modeName[2],"]");
						alertMessage = Game.str("Share with SNS and get it now!\n\n");
						alertButtonTxt = "CLOSE";			//ぼたんの文字
						alertSubTxtNum = 3;
					}

					Utility.CreateAlertClass createAlertData = new Utility.CreateAlertClass( alertTitle, alertMessage, alertButtonTxt, null, null ){

						@Override
						public void ACTION1(){

						}
					};
					util.createAlert(createAlertData);
				}
				sound.play(1100);
			}
		}
		data_save();
	}

	public void gotoGatya(){
		String alertButtonTxt2 = null;
		String alertButtonTxt3 = null;
		String alertTitle = Game.str("ステージガチャ");
		boolean isGatyaFinish = false;
		String alertMessage;
		String alertButtonTxt;

		// Checks run in order: locked, all stages out, no tries left. Only when none apply is a
		// start button offered.
		if(!isReleaseGatya){
			alertMessage = Game.str("クエストのトータル★15で解放");
			alertButtonTxt = Game.str("OK");
			isGatyaFinish = true;
			isGatyaConditionAlert = true;
		} else if(isQTExStageFull){
			alertMessage = Game.str("全ステージ出現済みです！");
			alertButtonTxt = Game.str("OK");
			isGatyaFinish = true;
		} else if(gatyaLest == 0){
			alertMessage = Game.str("のこり回数が0です");
			alertButtonTxt = Game.str("OK");
			isGatyaFinish = true;
		} else {
			alertMessage = Game.str("Exステージがランダムで１つ出現☆");
			alertMessage = Game.str(alertMessage,"\n※ガチャの回数は日付が変わるとリセットされます");
			alertButtonTxt = Game.str("ガチャる！");
			alertButtonTxt2 = Game.str("とじる");
		}

		if(isGatyaFinish){
			util.createAlert(alertTitle,alertMessage);
		} else {
			util.createAlert(new Utility.CreateAlertClass(alertTitle,alertMessage,alertButtonTxt,alertButtonTxt2,alertButtonTxt3){
				@Override
				public void ACTION1(){
					startGatya();
				}
			});
		}

		//フラグリセット ボタンの点滅を消す
		isStrobeGatya = false;

		sound.play(1100);
	}

	/**
	 * Refreshes isQTExStageFull; the return value is always 0.
	 */
	public int getQTStage(){
		checkQTExStageFull();
		return 0;
	}

	public void drawNew(float X, float Y){
		drawNew(X,Y,1.0f);
	}
	public void drawNew(float X, float Y,float extend){	//タイマーに連動した現在のアニメフレーム設定を適用する
		float calcsY = 0;

		// Bounce frame is (PRTimer+15)%90, clamped to the last of the 18 offsets. For example,
		// PRTimer 0 gives frame 15, so Y shifts by -1.0*1.5-10 = -11.5. Frames 17 to 89 all rest
		// at -10, so the hop fills 18 of every 90 ticks.
		int nowFrame = (PRTimer+60-45)%90;
		if(nowFrame >= Game.arrayLength(newImgMoveY)){
			nowFrame = Game.arrayLength(newImgMoveY)-1;
		}

		calcsY = newImgMoveY[nowFrame]*1.5f - 10.0f;



		game.drawImageCenter(imgG[0],rectG[0][43],X,Y + calcsY,extend);
	}

	public void gatyaIconInit(int no, boolean hero){
		if(hero){
			gatyaIcon[no][1] = util.random(13)+6;
			gatyaIcon[no][0] = gatyaIcon[no][1] / 2.0f;	//現在のサイズ

			gatyaIcon[no][6] = 1;
		} else {
			gatyaIcon[no][1] = util.random(7)+10;
			gatyaIcon[no][0] = 1;	//現在のサイズ

			gatyaIcon[no][6] = game.randomPM();
		}
		gatyaIcon[no][2] = Global.windowSizeX/2.0f;
		gatyaIcon[no][3] = Global.windowSizeY/2.0f;
		gatyaIcon[no][4] = 180;
		if(hero){
			// Integer division spreads hero icons evenly. For example, 8 icons give 45-degree
			// steps.
			gatyaIcon[no][5] = 360 / Game.arrayLength(gatyaIcon) * no;
		} else {
			gatyaIcon[no][5] = util.random(360);
		}
	}

	public void startGatya(){
		gatyaAnimeFrame1 = 15;
		// The control point X is half a window width plus a random amount from the center, to
		// either side, so it lies beyond the screen edge.
		gatyaFlyingLightControlPos[0] = Global.windowSizeX/2.0f+(Global.windowSizeX/2.0f+util.random(101))*game.randomPM();
		gatyaFlyingLightControlPos[1] = 100-util.random(201);
		// The total animation length is the fixed 15 frames of phase 1 plus phase 2.
		gatyaTimer = gatyaAnimeFrame1+gatyaAnimeFrame2;

		// A try is consumed only when gatyaLestRare is 0.
		if(gatyaLestRare == 0){
			gatyaLest--;
		}

		//各アイコンの初期化
		int i;
		for(i=0; i < Game.arrayLength(gatyaIcon); i++){
			gatyaIconInit(i,true);
		}
		sound.play(1103);
	}

}
