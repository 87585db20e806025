package selvevik.app.flyyyHero;

import jp.obdeTia.Game;
import jp.obdeTia.Global;
import jp.obdeTia.Local;
import jp.pelmeLor.HeroGlobal;

public class Main extends Game{
	int demoA;
	int demoTimer;
	int demoTouch;
	int demoX;
	int demoY;
	int exStgNum;
	int firstBonus;
	int getStarCt;
	int getStarCt2;
	int getStarTotal;
	boolean isChance;
	int noWindCt;
	int onlyCt;
	int prevGetStarTotal;
	int scene2;
	int starCt;
	int stgCt;
	int togeAnimeCt;
	float togePercent;
	float totalStarAlpha;
	int volume_bgm;
	int volume_wind;
	int volume_wind2;
	float yukaMovePow;
	HeroGlobal hg=null;
	float fadeX;
	float[][] star;
	int stgDebug;
	int stgLong;
	int demoFlag;

	//画面やオブジェクトなどを作成する
	@Override
	public void game_init(){
		//更新関係における変数。
		volume_wind2=volume_wind=0;
		volume_bgm=100;
		noWindCt=0;

		//フラグ関係の変数を初期化する。
		firstBonus=0;
		isChance=false;
		totalStarAlpha=0;

		//プレイモードで、デモ用フラグに手を加える。
		if(HeroGlobal.playMode!=0)demoFlag=0;

		//デモ用の変数初期化。
		if(demoFlag==1){
			demoX=240;
			demoY=160;
			demoA=360;
			demoTimer=0;
			demoTouch=0;
		}

		//★コンテニューの場合は、ステージを作り直さない。
		if(HeroGlobal.isContinueFadeFlag){
			//ゲット数系の初期化。
			getStarCt2 =getStarCt =0;

			// On a continue, the star total falls back to prevGetStarTotal, so stars taken during
			// the failed attempt do not count.
			getStarTotal=prevGetStarTotal;

			// Only the first starCt rows are reset: field 0 goes back to 1 and field 9 to 0, while
			// the stage layout is kept.
			for(int ii=0;ii<starCt;ii++){
				star[ii][0]=1;
				star[ii][9]=0;
			}

			//トゲ変数を初期化する。
			togeAnimeCt=0;
			togePercent=0;

			//床が動いているときの音を鳴らす。
			if(yukaMovePow!=0){
				sound.play(7);
			}

		}else{
			// Counters are cleared before create_stg so a new run starts from zero.
			stgCt=0;
			onlyCt=0;
			getStarTotal=0;
			exStgNum=30;
			create_stg();

			//BGMを流す。
			if(HeroGlobal.playMode==0&&stgCt<=30){
				// bgm_008 plays only in playMode 0 with stgCt at most 30; otherwise bgm_010. Both
				// use slot 1000.
				sound.loadBGM("bgm_008",1000);
			}else{
				sound.loadBGM("bgm_010",1000);
			}
			sound.play(1000);
		}

		// This runs for both new and continued games.
		this.reset_init();
		scene2 =0;
		fadeX=Global.screenMaxX;
		g.setOrigin(0, 0);

		//風の音を出す。
		sound.play(1001);

		sound.play(1002);
		if(stgDebug==0){
			// stgLong is 6 normally, 8 when stgDebug is nonzero.
			stgLong=6;
		}else{
			stgLong=8;
		}

	}


	//ゲームで１度だけ呼び出される設定を記述します。
	@Override
	public void first_init2(){
		//ステージ評価に関する設定。
		HeroGlobal.reviewStarScore[0  ][0]	=500;
		// Each row holds five ascending score thresholds.
		HeroGlobal.reviewStarScore[0][1]	=1500;
		HeroGlobal.reviewStarScore[0][2]	=3000;
		HeroGlobal.reviewStarScore[0][3]	=5000;
		HeroGlobal.reviewStarScore[0][4]	=15000;
		HeroGlobal.reviewStarScore[1      ][0]	=1000;
		HeroGlobal.reviewStarScore[1      ][1]	=3000;
		HeroGlobal.reviewStarScore[1      ][2]	=5000;
		HeroGlobal.reviewStarScore[1      ][3]	=10000;
		HeroGlobal.reviewStarScore[1      ][4]	=30000;


		HeroGlobal.reviewStarScore[2      ][0]	=500;
		HeroGlobal.reviewStarScore[2      ][1]	=1000;
		HeroGlobal.reviewStarScore[2      ][2]	=2000;
		HeroGlobal.reviewStarScore[2      ][3]	=3000;
		HeroGlobal.reviewStarScore[2      ][4]	=10000;


		//スコア画面で演奏する音。
		HeroGlobal.SoundNumOfSCORESCENE=3;


		//音をスタンバイさせる。
		sound.loadSE("landing",1);
		sound.loadSE("bazooka",2);
		sound.loadBGM("chikichiki",3);//BGM
		sound.loadSE("jump",4);
		sound.loadSE("supon",5);
		sound.loadSE("toge_toujou",6);
		sound.loadSE("uiiiin",7);
		// Slots 1001 and 1002 start again on every game_init.
		sound.loadBGM("wind",1001);//BGM,風の音
		sound.loadBGM("wind2",1002);//BGM,風の音
		sound.loadSE("bonus3",10);//ボーナス音
		sound.loadSE("bonus3",11);
		sound.loadSE("bonus1_1",20);//ボーナス音
		sound.loadSE("bonus1_1",21);
		sound.loadSE("hero_voice001",30);
		sound.loadSE("hero_voice003",31);
		sound.loadSE("hero_voice004",32);
		sound.loadSE("hero_voice005",33);
		sound.loadSE("hero_voice006",34);
		sound.loadSE("whiteout",35);
		
		hg.store.isProductPurchase[3]=true;
		hg.continueMax=1;

		HeroGlobal.globalFadeR=255;
		HeroGlobal.globalFadeG=255;
		HeroGlobal.globalFadeB=255;
		HeroGlobal.globalFogAlpha=0;

		if(Local.isDebug)hg.hellFlag=1;

	}

}
