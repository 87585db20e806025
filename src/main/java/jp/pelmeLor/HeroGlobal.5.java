package jp.pelmeLor;

import android.app.AlertDialog;
import android.content.DialogInterface;

import jp.obdeTia.AdController;
import jp.obdeTia.Game;
import jp.obdeTia.Global;
import jp.obdeTia.Sound;
import jp.obdeTia.Trace;
import jp.obdeTia.Utility;

import play_billing.purchase.Purchase;

public class HeroGlobal {

	static final int[][] PRColorList={{140,255,140},{140,140,255},{255,255,140},{255,140,255},{140,255,255}};
	
	
	/**デモモードかどうか*/
	public boolean isDemo=false;
	
	int PRTimer,PRColorKind,PRkind;
	int noTouchPRCt=0;

	public int indicatorID;
	
	public int hellFlag;
	
	public static int playMode;
	
	public int firstHellFlag;
	
	public int firstSHellFlag;
	
	public float shopTxtAlpha;
	
	public boolean isShopStrobe;
	
	public int buyGoodsNum;
	
	/**コンティニューの残り回数*/
	public int trialContinue;
	
	/**シーン*/
	public static int scene;
	
	public int HiScore1,HiScore2,HiScore3;
	
	public static int SoundNumOfSCORESCENE;
	public static int mainTimer;
	public static int globalFadeAlpha;
	
	int volumeOfSCORESCENE;
	int[] volumeWhenDead;
	public int getRankCardAlertFlag;

	public int shopScrollX,shopScrollCourse,shopSelectPrev,shopSelect;
	
	public static int playModeScrollX;
	
	/**商品と商品のへだたり*/
	public int nextGoodsDistance;
	
	public boolean isRankCardShow;
	

	float shopTileX,shopTileY;
	/**並ぶ商品のリスト*/
	public int[] shopSell;
	public int shopFlag;

	public int cutinAdAppearTimer;
	

	public Purchase store;
	
	Global global;
	AdController adCtr;
	Sound sound;
	Utility util;
	Game game;
	
	void scene_title(){
		loadTitleTexture();
		
		util.setAlertAdIconShow(true);

		scene=0;
		
		PRTimer=0;

		mainTimer=0;
		playModeScrollX=(int)(playMode*Global.orijinalScreenSizeX);
		globalFadeAlpha=0;
		
		

		sound.play(1105);
		
		// Sound 1105 is started first and then left out of the stop.
		sound.stopALLWithoutNum(1105);
		
		volumeOfSCORESCENE=100;
		for(int i=0;i<SoundNumOfSCORESCENE;i++){
			//各サウンドのボリュームを設定
			setVolumeSCORESCENE(volumeWhenDead[i],i+1000);
		}
		
		adCtr.hideAdIcon();
		if(adCtr.showCutinAdinGame()){
			cutinAdAppearTimer=5;
		}
		
		PRkind=util.random(3);
		PRColorKind=util.random(Game.arrayLength(PRColorList));

		if(isDemo==false){
			isRankCardShow=true;
			// The alert is flagged only if the current mode already has a score above 0.
			if(playMode==0&&HiScore1>0 || playMode==1&&HiScore2>0 || playMode==2&&HiScore3>0){
				getRankCardAlertFlag=1;
			}
		}

		//広告が動いておらず商品2が未購入ならバナーを開始
		if(adCtr.isAdRun()==false
				&& store.isProductPurchase[2]==false){
				adCtr.startAllBanner();
		}
		
		global.userDataFirstPost();
	}
	
	public void continue_init(){
		start_init();
		
		noTouchPRCt++;
		
		// A count reaching 0 is stored as -1, so after a continue it never stays at 0 (1 becomes
		// -1).
		trialContinue--;
		if(trialContinue==0){
			trialContinue=-1;
		}
		
		data_save();
	}


	void gotoShop(){

		// Without Play services, none of the shop setup runs.
		if(util.isAvailableGooglePlayServices()){


		loadShopTexture();
		PRTimer=0;
		mainTimer=0;
		shopScrollX=0;
		shopScrollCourse=0;
		shopSelectPrev=0;
		shopSelect=0;
		shopTxtAlpha=1.0f;
		
		// An ID with no live indicator is stale, so it is reset and a new one is made.
		if(indicatorID!=-1 && util.indicatorViewNum()==0)
			indicatorID=-1;
		
		if(indicatorID==-1)
			indicatorID=util.createIndicatorView();
		
		isRankCardShow=false;
		shopFlag=2;

		game.isShopScene=true;
		
		shopTileX=Global.screenMinX;
		shopTileY=Global.screenMinY-120.0f;
		
		isShopStrobe=false;
		
		
		//商品データを取得
		store.getPurchaseData();

		Trace.trace(Global.windowSizeX,Global.windowSizeY);
		// Ads stop only when the window is wider than tall.
		if(Global.windowSizeX>Global.windowSizeY){
			adCtr.stopAdsense(true);
		}

		
		
		util.hideNewAppIcon();
		}
	}
	
	

	

	public void purchaseEnd_hero(String name,int IDNo){
		
		check_kakin();
		
		// Each first-unlock flag is set only once, when hellFlag first reaches 1 or 2.
		if(hellFlag>=1 && firstHellFlag==0){
			firstHellFlag=1;
		}
		if(hellFlag>=2 && firstSHellFlag==0){
			firstSHellFlag=1;
		}
		
		create_shop();
		// Goods 3 to 6 are looked up as the shop entry one higher; others match their own number.
		// If nothing matches, shopSelect ends on the last index and shopScrollX keeps its value.
		if(buyGoodsNum<3||7<=buyGoodsNum){
			for(int i=0;i<store.PRODUCT_COUNT;i++){
				shopSelect=i;
				if(shopSell[shopSelect]==buyGoodsNum){
					// The scroll is minus the entry's offset, e.g. distance 200 at index 3 gives
					// -600.
					shopScrollX=nextGoodsDistance*shopSelect*(-1);
					break;
				}
			}
		}
		else{
			for(int i=0;i<store.PRODUCT_COUNT;i++){
				shopSelect=i;
				if(shopSell[shopSelect]==buyGoodsNum+1){
					shopScrollX=nextGoodsDistance*shopSelect*(-1);
					break;
				}
			}
		}
		
		sound.play(1107);
	}
	public void purchaseCanceld_hero(){
		if(game.isShopScene){
			restoreFinished();
		}
		else{
			check_kakin();
		}
		
		//解放されていないモードなら解放済みの最上位モードに戻す
		if(playMode>hellFlag){
			// This stops playMode from pointing past the highest unlocked mode.
			playMode=hellFlag;
		}
		// The scroll follows the mode, e.g. mode 2 at width 480 gives 960.
		playModeScrollX=(int)(playMode*Global.orijinalScreenSizeX);
	}
	public void restoreFinished(){
		shopScrollX=0;
		shopScrollCourse=0;
		shopSelectPrev=0;
		shopSelect=0;
		check_kakin();
	}
	
	
	public void shopNetWorkError(){
		shopFlag=5;

		// The dialog is built on the UI thread; shopFlag is set first on the calling thread.
		global.activity.runOnUiThread(new Runnable(){
			public void run(){

				String title,message;
				
				if(Global.isLocation_Japan){
					title="通信エラー";
					message="商品の読み込みに失敗しました";
				}
				else{
					title="Network Error";
					message="Network Error";
					
				}
				AlertDialog alertDialog = new AlertDialog.Builder(global.activity)
				.setTitle(title)
				.setMessage(message)
				
				//戻るキーなどで閉じられないようにする
				.setCancelable(false)
				.setPositiveButton("OK",new DialogInterface.OnClickListener(){
					
					@Override
					public void onClick(DialogInterface dialog, int which){
						shopScrollX=0;
						shopScrollCourse=0;
						util.indicatorViewDismiss(indicatorID);
						// Setting -1 makes gotoShop create a new indicator.
						indicatorID=-1;
						game.isPushBackKey=true;
					}
				})
				.create();
		    
			alertDialog.show();
		    }
		});
	}
   
}
