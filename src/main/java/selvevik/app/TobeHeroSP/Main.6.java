package selvevik.app.TobeHeroSP;

import android.annotation.SuppressLint;

import jp.obdeTia.Game;
import jp.obdeTia.Global;
import jp.zendaLia.HeroGlobal_V2;




/**
 * Per-frame game logic; main_ope advances every scene, timer and effect by one frame.
 */
@SuppressLint("FloatMath")
public class Main extends Game{


	boolean isDebugMode=false;


	boolean isRemindShopAlert=true;

	int scoreAlpha;
	int scoreAlpha2;

	int shopOpenScore;

	int stgNo;
	int fadeStart;

	int landingYukaID;

	int zanki;
	int stageByougaTimer;
	int prevScene;
	float chaPrevX;
	float chaPrevY;
	int getStarCt;
	int getStarCt2;
	int getStarTotal;
	int getScore1;
	int getScore2[]=new int[10];
	int scorePosX1;
	int scorePosX2[]=new int[10];
	int scorePosX3;
	int scorePosStartX1;
	int scorePosStartX2[]=new int[10];
	int scorePosStartX3;
	int getScoreTotalAlpha;
	int getScoreTotalY;


	int firstBonus;

	int lastStgFlag;
	float exStageAlpha;

	int mutekiTimer;
	int exStgNum;
	int getScore3;
	int getScoreTotal;
	float distance;
	int chaAnimeTimer;
	float chaSpd;
	float cannonX;
	float cannonY;

	float scroll;
	float totalStarAlpha;
	boolean isNoGround;

	int starCt;
	float[][] star;
	int[][] starColor;
	int[] starEffectsAngle;

	int[][] starEffectsAngleList;
	float[] getChanceStarRing;

	float[][] rocket;

	float cannonAnime[][];

	int seido;

	boolean isChance;

	float chaX;
	float chaY;
	float chaA;
	int chaHantei=8;
	int chaJumpTimer=0;
	int chaJumpTime=10;
	boolean isMirror=false;

	int getStarNum[];
	float blockOffsetY;
	int backFilmNo;

	int togeAnime[];
	float togePercent;
	int gimicFlag;
	int togeAnimeCt;
	int togeTimer;

	float[][] kemuri;

	float cogYukaCanonA;
	float cogWheelCanonA;

	float scaleNow;

	int[] openProductScore;
	float[] firstBonusScore;

	float[] getStarScore;
	int[] soundCt;


	HeroGlobal_V2 hg=null;
	float yukaMovePow;
	float yukaMoveTimer;
	float cannonSizeX;
	float cannonSizeY;

	boolean isPrevLineFlag;
	int lineAlpha;

	int QTStgNum;

	boolean isOnlyFlag;
	float[] starMove;

	int backGroundColorQTDefault[];

	int backGroundColorEVDefault[][];
	int backGroundColorSPDefault[][];
	int[][] backGroundColorDefault;

	int backSpiderColorQTDefault[];

	int backSpiderColorEVDefault[][];
	int backSpiderColorSPDefault[][];
	int[][] backSpiderColorDefault;



	float targetX;
	float targetY;
	float prevTargetX;
	float prevTargetY;

	boolean isDemoScroll;
	int demoFlag;

	int demoTimer;

	float cannonA;
	float cannonPow;
	int chikichikiTimer;
	int demoA;
	int demoTouch;
	int demoX;
	int demoY;
	float idouPow;
	boolean isBlockFlag;
	boolean isRedLineFlag;
	float missTargetX;
	float missTargetY;
	int nowPlayMode;
	int nowPointX;
	int onlyCt;
	int pointCt;
	int scene2;
	int scoreBonus;
	float screenMaxXZ;
	float screenMaxYZ;
	float screenMinXZ;
	float screenMinYZ;
	int stgCt;
	int target;
	int touchTimer;
	int windCourse;
	float windIdouX;
	float windIdouY;
	float windPow;
	int yukaBonus;
	int[] scrollData;
	int rainbowR;
	int rainbowG;
	int rainbowB;
	int rainbowCt;
	int rainbowSpd;
	int rainbow2R;
	int rainbow2G;
	int rainbow2B;
	int rainbow2Ct;
	int rainbow2Spd;
	int rimitX;
	float[] pointX;
	float[] pointY;
	float[] prevPointX;
	float[] prevPointY;
	float[][] cannonAnime2;
	float[][] yuka;
	float[][] yukaFloat;
	float[][] yukaBlur;
	boolean[] isYukaFloat;
	float fadeX;
	Game.AnimationController[] yukaAnime;
	int animationTimer;
	int orijinalAnime;
	float[][] dust;
	int dustAppearTime;
	int[] starAlpha;
	float chanceStarScale;
	float[][][] landingStar;
	int playModePrev;
	float[][] ground;
	int volume_wind;
	int volume_wind2;
	int volume_bgm;
	int kirakiraCt;
	float[][] kirakira;
	boolean isShikkoku;
	boolean isClearStage30;
	boolean isNewProductAlert;
	boolean isNoNewProductAlert;
	int rocketType;
	float rocketScale;
	float[][] rocketSmoke;

	@Override
	public void main_ope() {

		// Runs on every frame while the title shows and no normal play has been counted.
		if(hg.playCountNormal==0 && HeroGlobal_V2.scene==0){
			hg.start_init();
		}




		// Bounds of the scaled play area centred in the window. Example: window and original width
		// 480 at scaleNow 1.2 give -48 to 528.
		screenMinXZ=Global.windowSizeX/2f-Global.orijinalScreenSizeX/2f*scaleNow;
		screenMaxXZ=Global.windowSizeX/2f+Global.orijinalScreenSizeX/2f*scaleNow;
		screenMinYZ=Global.windowSizeY/2f-Global.orijinalScreenSizeY/2f*scaleNow;
		screenMaxYZ=Global.windowSizeY/2f+Global.orijinalScreenSizeY/2f*scaleNow;

		animationTimer++;

		if(hg.shopFlag>=3){ 
			checkPurchase();



			for(int i=0;i<hg.store.productNum;i++){


				// A purchase state that differs from the recorded one is announced once. Copying
				// it into productIsBuy below stops both the alert and the grant from repeating on
				// later frames.
				if(hg.store.productIsBuy[i]!=hg.store.isProductPurchase[i]){
					String txt=null;

					if(i==0){
						txt=null;
					}
					if(i==1){
						txt=null;
					}
					if(i==2 || i==3|| i==4|| i==5){
						txt=str("コンティニューできる上限回数が\n１回増えました！");
					}


					util.createAlert(str(hg.shopTxtSP[i][0],"を手に入れました！"),txt );

					hg.store.productIsBuy[i]=hg.store.isProductPurchase[i];

					if(i==0){
						hg.getHell();
					}
					if(i==1){
						hg.getSHell();
					}
					if(i==2 || i==3|| i==4|| i==5){
						// Each of products 2 to 5 raises the continue limit by one.
						hg.continueNum++;
					}

				}
			}



		}

		boolean isOK=true;
		// Unlock checks and alerts wait while a stage-select scroll is in progress.
		if(hg.isScrollEVStage  || hg.isScrollSPStage || hg.playModeScrollCt!=0){isOK=false;}

		if( !util.isAlertOpen() && isOK && hg.shopFlag>0){


			// Products 0, 1, 3, 4 and 5 unlock from high scores, on scene 0 or 3 only. Product 2
			// is the shop itself and is handled below.
			if( (HeroGlobal_V2.scene==0||HeroGlobal_V2.scene==3) && hg.HiScore1>=openProductScore[0] && !hg.store.productIsUse[0]){
				setProductUse(0);
			}
			if( (HeroGlobal_V2.scene==0||HeroGlobal_V2.scene==3) && hg.HiScore2>=openProductScore[1] && !hg.store.productIsUse[1]){
				setProductUse(1);
			}
			if( (HeroGlobal_V2.scene==0||HeroGlobal_V2.scene==3) && hg.HiScore1>=openProductScore[3] && !hg.store.productIsUse[3]){
				setProductUse(3);
			}
			if( (HeroGlobal_V2.scene==0||HeroGlobal_V2.scene==3) && hg.HiScore2>=openProductScore[4] && !hg.store.productIsUse[4]){
				setProductUse(4);
			}
			if( (HeroGlobal_V2.scene==0||HeroGlobal_V2.scene==3) && hg.HiScore3>=openProductScore[5] && !hg.store.productIsUse[5]){
				setProductUse(5);
			}

		}
		if(!util.isAlertOpen() && isOK && HeroGlobal_V2.scene==0 && hg.HiScore1>=shopOpenScore && !hg.store.productIsUse[2] ){
			setProductUse(2);
			util.createAlert(str("【オミセ】が出現！"),str("ときどき便利なアイテムが\n追加されるので確認してみよう！") );

			hg.shopFlag=1;
			hg.isShopStrobe=true;
			hg.data_save();
			// This suppresses the next "new product" alert once, so opening the shop does not show
			// two alerts back to back.
			isNoNewProductAlert=true;

			sound.play(1108);
		}

		if(!util.isAlertOpen() && isOK && isNewProductAlert && hg.shopFlag>=1){
			isNewProductAlert=false;

			if(!isNoNewProductAlert){
				util.createAlert(str( "☆新しい商品が追加されました☆"), str("オミセを確認してみよう！") );
				sound.play(1108);
			}
			isNoNewProductAlert=false;
		}

		if( !util.isAlertOpen() && isOK && HeroGlobal_V2.scene==0 && !hg.isReleaseQTStage && isClearStage30){
			hg.isReleaseQTStage=true;
		}




		// rainbow colour cycle
		if(rainbowCt==0){
			// Six-step colour cycle. The /2 and /3 steps are integer division, so rainbowSpd below
			// 3 leaves step 5 unable to reach 255 and the cycle stalls there.
			rainbowG+=rainbowSpd/2;
			if(rainbowG>=255){rainbowG=255;rainbowCt=1;}
		}else if(rainbowCt==1){
			rainbowB+=rainbowSpd/2;
			rainbowG-=rainbowSpd/2;
			if(rainbowB>=255){rainbowB=255;rainbowG=0;rainbowCt=2;}
		}else if(rainbowCt==2){
			rainbowG+=rainbowSpd/2;
			rainbowR-=rainbowSpd/2;
			if(rainbowG>=255){rainbowG=255;rainbowR=0;rainbowCt=3;}
		}else if(rainbowCt==3){
			rainbowB-=rainbowSpd;
			if(rainbowB<=0){rainbowB=0;rainbowCt=4;}
		}else if(rainbowCt==4){
			rainbowG-=rainbowSpd/2;
			rainbowR+=rainbowSpd/3;
			rainbowB+=rainbowSpd;
			if(rainbowR>=128){rainbowR=128;}
			if(rainbowB>=128){rainbowB=128;}
			if(rainbowG<=0){rainbowG=0;rainbowCt=5;}
		}else if(rainbowCt==5){
			rainbowR+=rainbowSpd/3;
			rainbowB-=rainbowSpd/3;
			if(rainbowB<=0){rainbowB=0;}
			if(rainbowR>=255){rainbowR=255;rainbowCt=0;}
		}

		if(HeroGlobal_V2.scene==3){



			// Same cycle with 96 as the floor of the falling channels, advanced only on scene 3.
			if(rainbow2Ct==0){
				rainbow2G+=rainbow2Spd/2;
				if(rainbow2G>=255){rainbow2G=255;rainbow2Ct=1;}
			}else if(rainbow2Ct==1){
				rainbow2B+=rainbow2Spd/2;
				rainbow2G-=rainbow2Spd/2;

				if(rainbow2B>=255){rainbow2B=255;rainbow2G=96;rainbow2Ct=2;}
			}else if(rainbow2Ct==2){
				rainbow2G+=rainbow2Spd/2;
				rainbow2R-=rainbow2Spd/2;
				if(rainbow2G>=255){rainbow2G=255;rainbow2R=96;rainbow2Ct=3;}
			}else if(rainbow2Ct==3){
				rainbow2B-=rainbow2Spd;
				if(rainbow2B<=96){rainbow2B=96;rainbow2Ct=4;}
			}else if(rainbow2Ct==4){
				rainbow2G-=rainbow2Spd/2;
				rainbow2R+=rainbow2Spd/3;
				rainbow2B+=rainbow2Spd;
				if(rainbow2R>=128){rainbow2R=128;}
				if(rainbow2B>=128){rainbow2B=128;}
				if(rainbow2G<=96){rainbow2G=96;rainbow2Ct=5;}
			}else if(rainbow2Ct==5){
				rainbow2R+=rainbow2Spd/3;
				rainbow2B-=rainbow2Spd/3;
				if(rainbow2B<=96){rainbow2B=96;}
				if(rainbow2R>=255){rainbow2R=255;rainbow2Ct=0;}
			}
		}



		// Cog rotation follows floor speed but is capped at 0.3 rad per frame. yukaMovePow 5 would
		// give 0.5 and is clamped.
		tmpf=yukaMovePow/10;
		if(tmpf>0.3f){tmpf=0.3f;}
		if(tmpf<-0.3f){tmpf=-0.3f;}
		cogYukaCanonA-=tmpf;

		if(cogYukaCanonA>3.14f){cogYukaCanonA-=6.28f;};
		if(cogYukaCanonA<3.14f){cogYukaCanonA+=6.28f;};

		// About 126 frames per full turn.
		cogWheelCanonA+=0.05f;
		if(cogWheelCanonA>3.14f){cogWheelCanonA-=6.28f;};

		if(HeroGlobal_V2.playMode==0 && stgCt>=31){
			if(volume_bgm<100){volume_bgm++;}
			if(volume_bgm>100){volume_bgm=100;}
		}




		// During landing both wind loops fade by 4 per frame. Otherwise light wind (0 to 7) raises
		// loop 1002 and strong wind raises 1001, each by 1, while the other falls by 2. The clamps
		// below catch overshoot.
		if(scene2==30){
			if(volume_wind>0){volume_wind-=4;}
			if(volume_wind2>0){ volume_wind2-=4;}
		}else{
			if(windPow>0 && windPow<7){
				if(volume_wind2<100){volume_wind2++;}
				if(volume_wind>0){ volume_wind-=2;}
			}else{
				if(volume_wind2>0){ volume_wind2-=2;}
			}

			if(windPow>=7){
				if(volume_wind<100){volume_wind++;}
				if(volume_wind2>0){ volume_wind2-=2;}
			}else{
				if(volume_wind>0){ volume_wind-=2;}
			}
		}
		if(volume_wind>100){volume_wind=100;}
		if(volume_wind<0){volume_wind=0;}

		if(volume_wind2>100){volume_wind2=100;}
		if(volume_wind2<0){volume_wind2=0;}

		// Volumes reach the mixer only on scene 1 outside a continue fade. QT stages leave the BGM
		// channels alone.
		if(HeroGlobal_V2.scene!=0 && HeroGlobal_V2.scene!=2 && HeroGlobal_V2.scene!=3 && !HeroGlobal_V2.isContinueFadeFlag){
			if(!hg.isQTStage){
				sound.setVolume(volume_bgm, 1000);
				sound.setVolume(volume_bgm, 1003);
			}
			sound.setVolume(volume_wind, 1001);
			sound.setVolume(volume_wind2, 1002);
		}



		if(HeroGlobal_V2.scene!=1){
			// A full 255 fades out in 13 frames.
			if(HeroGlobal_V2.globalFadeAlpha>0){HeroGlobal_V2.globalFadeAlpha-=20;}
			if(HeroGlobal_V2.globalFadeAlpha<0){HeroGlobal_V2.globalFadeAlpha=0;}
		}


		if(totalStarAlpha>0){totalStarAlpha-=6;}
		if(totalStarAlpha<0){totalStarAlpha=0;}
		if(isChance){totalStarAlpha=255;}

		if(HeroGlobal_V2.scene==1){

			// A landed character rides the moving floor.
			if(landingYukaID!=-1){
				chaX+=yukaMovePow;
			}
			for(int i=0;i<2;i++){
				yuka[i][0]+=yukaMovePow;
			}
			yukaMoveTimer++;

			// The floor's direction flips once the timer passes tmp: 105 frames by default, 18 for
			// onlyCt 7 in playMode 0, and a per-stage value on QT stages. Because the test is >,
			// each leg lasts tmp+1 frames.
			tmp=105;
			if(HeroGlobal_V2.playMode==0 &&  onlyCt==7){tmp=18;}
			if(hg.isQTStage){
				tmp=(int) QuestStageDataMain.questStageDataMain[stgNo][7];
			}

			if(yukaMoveTimer>tmp){
				yukaMoveTimer=0;
				yukaMovePow*=-1;
			}


			if(hg.isEVStage  || hg.isSPStage || hg.isQTStage){
				// Entries are shifted from the end toward the start so each copies its predecessor
				// before that one is overwritten. Running forward would spread a single value over
				// the whole trail.
				for(int i=arrayLength(yukaBlur)-1;i>=0;i--){
					for(int j=0;j<4;j++){
						if(i==0){yukaBlur[i][j]=yuka[1][j];}
						else{yukaBlur[i][j]=yukaBlur[i-1][j];}
					}
				}

				Global.CGPoint pos;
				for(int i=0;i<2;i++){
					// Columns 4 to 6 keep the floor's previous x, width and y for the swept checks
					// against last frame's surface.
					yuka[i][4]=yuka[i][0];		
					yuka[i][5]=yuka[i][1];		
					yuka[i][6]=yuka[i][2];		


					if(isYukaFloat[i]){
						float beforeX=yuka[i][0];
						float beforeY=yuka[i][2];



						pos=yukaAnime[i].getPos(1);
						yuka[i][0]=yukaFloat[i][0]+pos.x;
						yuka[i][2]=yukaFloat[i][2]+pos.y;

						if(orijinalAnime==100){if(i==1){
							yuka[1][0]=yuka[0][0]+yuka[0][1]/2-yuka[1][1]/2+pos.x;
							yuka[1][2]=yuka[0][2]+pos.y;
						}}



						// before minus after gives the floor's movement with its sign flipped, so
						// chaX subtracts it. yuka[i][2] is a height measured up from the bottom
						// while chaY grows downward, so chaY adds it. Example: the floor rises
						// from 100 to 104, beforeY is -4, and chaY moves up 4.
						beforeX-=yuka[i][0];
						beforeY-=yuka[i][2];

						// carry the character along with the floor it stands on
						if(i==landingYukaID){
							chaX-=beforeX;
							chaY+=beforeY;
						}

					}

				}
				// On the first frame the whole trail is placed on the floor so the blur does not
				// start from whatever it held.
				if(animationTimer==1){
					for(int i=0;i<arrayLength(yukaBlur);i++){ 
						yukaBlur[i][0]=yuka[1][0];		
						yukaBlur[i][1]=yuka[1][1];		
						yukaBlur[i][2]=yuka[1][2];	
					}
				}


			}





			// A smoke slot is free when [0] is -1. [0] is its age and [6] its lifetime.
			for(int i=0;i<arrayLength(rocketSmoke) ;i++){
				if(rocketSmoke[i][0]!=-1){

					rocketSmoke[i][0]+=1;
					rocketSmoke[i][1]+=rocketSmoke[i][4];
					rocketSmoke[i][3]+=rocketSmoke[i][5];
					if(rocketSmoke[i][0]>=rocketSmoke[i][6]){rocketSmoke[i][0]=-1;}

				}
			}

			for(int i=0;i<arrayLength(rocket);i++){
				// [3] is -1 for an unused rocket. A heading beyond ±90 degrees means travel to the
				// left.
				if(rocket[i][3]!=-1){ 
					int addNum=1;

					if(abs(rocket[i][4])>90){
						addNum=-1;
					}



					if(rocketType==0){

						rocket[i][1]+=rocket[i][3]*cos(rocket[i][4]*3.1415927f/180);
						rocket[i][2]+=rocket[i][3]*sin(rocket[i][4]*3.1415927f/180);
					}
					// Type 1 creeps 3 px per frame for 20 frames, pauses 10, then runs at full
					// speed from frame 30.
					if(rocketType==1){
						rocket[i][0]+=1;
						if(rocket[i][0]>=0 && rocket[i][0]<20){rocket[i][1]+=3*addNum;}
						if(rocket[i][0]>=30){rocket[i][1]+=rocket[i][3]*addNum;}

						if(rocket[i][0]==30){sound.play(50);}
					}

					boolean isReset=false;
					if(addNum==1 && rocket[i][1]-rect[1][0][2]/2>screenMaxXZ){
						isReset=true;
					}
					if(addNum==-1 && rocket[i][1]+rect[1][0][2]/2<screenMinXZ){
						isReset=true;
					}
					// An off-screen rocket waits [5] frames before re-entering from the opposite
					// side.
					if(isReset){
						if(rocketType==0){
							rocket[i][0]+=1;
							if(rocket[i][0]>=rocket[i][5])	{
								rocket[i][0]=0;

								if(addNum==1 ){rocket[i][1]=(screenMinXZ)-rect[1][0][2]/2*rocketScale;	}
								if(addNum==-1){rocket[i][1]=(screenMaxXZ)+rect[1][0][2]/2*rocketScale;	}



								sound.play(50);
							}

						}
						if(rocketType==1){
							if(rocket[i][0]>=rocket[i][5]){rocket[i][0]=0;	

							if(addNum==1){rocket[i][1]=(screenMinXZ)-rect[1][0][2]/2*rocketScale;	}
							if(addNum==-1){rocket[i][1]=(screenMaxXZ)+rect[1][0][2]/2*rocketScale;	}
							}
						}
					}

					rocket[i][6]+=1;
					// Faster rockets smoke more often: speed 4 puffs every 8 frames.
					if(rocket[i][6]>=10-rocket[i][3]*0.5f){
						rocket[i][6]=0;							

						setSmoke(rocket[i][1],rocket[i][2],rocket[i][3],addNum);

					}

				}
			}

			for(int i=0;i<starCt;i++){
				if(star[i][0]==1){


					// Active stars bob with phase stepping 0.05 per frame, about 126 frames per
					// cycle.
					star[i][2]+=star[i][5]*cos(star[i][6]);


					star[i][6]+=0.05;



				}
			}

			// The scale eases 10% of the remaining gap toward 1 each frame.
			chanceStarScale+=((1f)-chanceStarScale)*(0.1f);

			for(int i=0;i<arrayLength(kirakira);i++){
				if(kirakira[i][0]>0){kirakira[i][0]-=23;}

				if(kirakira[i][0]<0){kirakira[i][0]=0;}

				kirakira[i][3]+=1;
			}


			if(scene2==20){
				if(zanki==2){

					if(HeroGlobal_V2.mainTimer%4==0){
						kirakiraCt++;
						if(kirakiraCt==arrayLength(kirakira)){kirakiraCt=0;}

						// kirakira is a ring buffer. Alpha starts at 255-2*mainTimer, so sparkles
						// spawned after frame 127 are invisible.
						kirakira[kirakiraCt][0]=255-HeroGlobal_V2.mainTimer*2;
						if(kirakira[kirakiraCt][0]<0){kirakira[kirakiraCt][0]=0;}

						kirakira[kirakiraCt][1]=chaX;
						kirakira[kirakiraCt][2]=chaY;

						kirakira[kirakiraCt][3]=0;
						kirakira[kirakiraCt][4]=util.random(628)/100f;
					}

				}
			}


			if(getChanceStarRing[0]!=-1){
				getChanceStarRing[0]+=1;
			}

			// The spike animation runs once on the last life and holds on its final frame.
			if(zanki==1 &&HeroGlobal_V2.mainTimer>31){

				if(togeAnimeCt<arrayLength(togeAnime)-1){
					togeAnimeCt++;
				}

				togePercent=togeAnime[togeAnimeCt];

				if(togePercent==140){sound.play(6);}
			}



			if(scene2==0){

				if(HeroGlobal_V2.isChaVisible){
					chaY=HeroGlobal_V2.mainTimer*20;

					if(chaY>cannonY-20 && HeroGlobal_V2.isChaVisible){
						HeroGlobal_V2.isChaVisible=false;
						sound.play(5);
					}

				}

				tmp=10;
				if(HeroGlobal_V2.mainTimer>=tmp && HeroGlobal_V2.mainTimer<tmp+arrayLength(cannonAnime)){
					cannonSizeX=cannonAnime[HeroGlobal_V2.mainTimer-tmp][0]/100f;
					cannonSizeY=cannonAnime[HeroGlobal_V2.mainTimer-tmp][1]/100f;
				}

				if(HeroGlobal_V2.mainTimer>tmp+5){
					if(cannonA>0.5f){cannonA-=0.3f;}	
					if(cannonA<0.5f){cannonA=0.5f;}
				}

				// The exact float comparison works only because the clamp above writes exactly
				// 0.5f.
				if(cannonA==0.5f){
					scene2=10;
					target=0;
				}
				getStar_reset();

			}



			if(scene2==10){

				if(zanki==1 && !isRedLineFlag){
					isRedLineFlag=true;
				}
				if(lineAlpha>180){
					lineAlpha-=2;
				}

				idouPow=0;
				for(int i=0;i<local.multiTouchMaxCount;i++){



					if((hg.isTouch && demoFlag==0)|| demoTouch==1){

						if(demoTouch==1){
							targetX=demoX-cannonX;
							targetY=demoY-75;
						}else{
							float x1=Global.windowSizeX/2f+(hg.touchX-Global.windowSizeX/2f)*scaleNow;
							float y1=Global.windowSizeY/2f+(hg.touchY-Global.windowSizeY/2f)*scaleNow;

							targetX=mirrorPos( x1 )-cannonX;
							targetY=y1-75*scaleNow;
						}

						// The curve loop writes pointX up to index targetX+seido. Capping targetX
						// at pointX.length-30 keeps that inside the array only while seido stays
						// below 30.
						if(targetX<rimitX){targetX=rimitX;}
						if(targetX>arrayLength(pointX)-30){targetX=arrayLength(pointX)-30;} 

						if(targetY<screenMinYZ+2){targetY=screenMinYZ+2;}
						if(targetY>cannonY-10){targetY=cannonY-10;}




						// On the first touched frame the previous target equals the current one,
						// so no click sounds at once.
						if(target==0){
							prevTargetX=targetX;	
							prevTargetY=targetY;	
						}

						target=1;

						touchTimer++;

					}else{

						if(target==1){


							// released after aiming long enough: fire
							if(touchTimer>2){

								// Launch speed grows with how far out and how low the aim is.
								// Example: rimitX 0, cannonY 290, target (240,140) gives
								// 22*380/760*0.9 = 9.9.
								chaSpd=(float) (22*(targetX+targetY)/(480-rimitX+cannonY-10f)*0.9);

								nowPointX=0;

								HeroGlobal_V2.isChaVisible=true;

								chaPrevX=0;
								chaPrevY=cannonY;
								scene2=20;	
								HeroGlobal_V2.mainTimer=0;


								// mutekiTimer is decremented before the rocket test, which needs
								// -1, so rockets can first hit on the sixth flight frame.
								mutekiTimer=5;



								kemuri[0][0]=125;		
								kemuri[0][1]=50*cos(cannonA);
								kemuri[0][2]=cannonY-50*sin(cannonA);
								kemuri[0][4]=100;		
								kemuri[0][5]=100;		

								// The guide line of this shot is kept only when no previous line
								// is shown.
								if(!isPrevLineFlag){
									missTargetX=targetX;
									missTargetY=targetY;

									for(int j=0;j<=missTargetX+seido;j++){
										prevPointX[j]=pointX[j];
										prevPointY[j]=pointY[j];
									}
								}
								sound.play(2);
								sound.stop(3);

							}else{
								target=0;

								chikichikiTimer=0;

								sound.stop(3);

							}

							touchTimer=0;
						}
					}
				}

				if(target==1){

					// This picks cannonPow so the parabola y = targetY + cannonPow*i*i has its
					// apex at index 0 and passes through cannonY at i = targetX. The two negatives
					// cancel, giving (cannonY-targetY)/targetX². Example: cannonY 290, targetY
					// 140, targetX 150 gives 150/22500, about 0.0067.
					cannonPow=((cannonY-targetY)/-targetX/-targetX);
					int i=0;
					for(i=0;i<=targetX+seido;i++){					 													
						pointX[i]=(targetX-i + cannonX);	
						pointY[i]=(targetY+cannonPow*i*i); 
					}

					pointCt=i;	

					// tmp sets how far back from the cannon end of the curve the barrel angle is
					// sampled. For rimitX 0 and targetX 240 it is 56, so the curve must hold more
					// than tmp+1 points.
					tmp=(int) (31+50*targetX/(480-rimitX));

					cannonA=atan2(pointX[i-(tmp+1)]-pointX[i-tmp], pointY[i-(tmp+1)]-pointY[i-tmp]);

					// atan2(-1,0) turns the angle by -π/2. High targets add up to 0.06 rad more.
					cannonA+=(float) (atan2(-1f, 0f)+ 0.06*((cannonY-10-targetY)/(cannonY-10)));

					tmp1=(int) (targetX-rimitX);		
					tmp2=(int) (cannonY-targetY-10);		
					// distance is 0 at the nearest allowed aim and 1 at the farthest corner.
					distance=(float) sqrt(tmp1*tmp1+tmp2*tmp2)/sqrt((480-rimitX)*(480-rimitX)+(cannonY-10)*(cannonY-10));



					// The click sound starts when the aim moves and stops two frames after it
					// stays still.
					if(prevTargetX!=targetX || prevTargetY!=targetY){
						if(chikichikiTimer==0){
							sound.play(3);
						}
						chikichikiTimer=2;
					}
					if(chikichikiTimer>0){chikichikiTimer--;}


					if(chikichikiTimer==0){
						sound.stop(3);
					}

					prevTargetX=targetX;	
					prevTargetY=targetY;	

				}


			}
			if(scene2==20){

				boolean isMissFlag=false;

				mutekiTimer--;


				nowPointX+=chaSpd;
				// The first flight frame moves three steps.
				if(HeroGlobal_V2.mainTimer==0){nowPointX+=chaSpd*2;}


				// Wind drift accumulates, so it grows each frame: windPow 4 adds 1 px per frame in
				// the windCourse direction.
				if(windCourse==0){windIdouX-=windPow*0.25f;}
				if(windCourse==1){windIdouX+=windPow*0.25f;}
				if(windCourse==2){windIdouY-=windPow*0.25f;} 
				if(windCourse==3){windIdouY+=windPow*0.25f;} 


				if(!isBlockFlag){
					chaX=nowPointX+windIdouX;
				}
				// Up to the apex, the flight replays the stored curve from the cannon end, which
				// is index pointCt-seido when nowPointX is 0. Past the apex, the same parabola
				// continues in closed form on the far side.
				if(nowPointX<=targetX){
					chaY=pointY[pointCt-nowPointX-seido]+windIdouY+blockOffsetY;
				}else{
					chaY=(cannonPow*(nowPointX-targetX)*(nowPointX-targetX)+targetY)+windIdouY+blockOffsetY;
				}


				chaA-=0.7;


				if(HeroGlobal_V2.mainTimer>=0 && HeroGlobal_V2.mainTimer<arrayLength(cannonAnime2)+0){

					cannonSizeX=cannonAnime2[HeroGlobal_V2.mainTimer+0][0]/100f;
					cannonSizeY=cannonAnime2[HeroGlobal_V2.mainTimer+0][1]/100f;

				} 

				for(int i=0;i<starCt;i++){
					if(star[i][0]==1){
						tmpf1=star[i][1]-chaX;
						tmpf2=star[i][2]-chaY;

						tmpf=(float) sqrt(tmpf1*tmpf1+tmpf2*tmpf2);

						if(tmpf<chaHantei+rect[0][0][2]*star[i][3]/100f/2 || isChance){
							star[i][0]=2;
							getStarNum[getStarCt]=i;
							star[i][7]=star[i][1];
							star[i][8]=star[i][2];
							getStarCt++;	
							getStarTotal++;	



							if(totalStarAlpha!=255){
								totalStarAlpha=255;
							}
							if(!isChance){
								if(soundCt[0]!=0){ 
									soundCt[0]=0;
								}else{ 
									soundCt[0]=1;
								}
								sound.play(10+soundCt[0]);
							}						 


							// chance star: restart the loop so every remaining star is collected
							if(star[i][10]==1){

								isChance=true;

								getChanceStarRing[0]=0;
								getChanceStarRing[1]=star[i][1];
								getChanceStarRing[2]=star[i][2];

								// Setting i to -1 restarts the scan from the first star. With
								// isChance now true, every remaining state-1 star is collected
								// this same frame, including ones earlier in the array. A
								// collected star is already state 2, so it is not counted twice.
								i=-1;

								sound.play(41);
							}


						}

					}

				}







				for(int i=0;i<arrayLength(rocket);i++){
					if(mutekiTimer<=-1){
						if(rocket[i][3]!=-1){

							tmpf1=rocket[i][1]+8*cos(rocket[i][4]*3.1415927f/180);
							tmpf2=rocket[i][2]+8*sin(rocket[i][4]*3.1415927f/180);


							// A rocket hit sets zanki to 1 before the miss decrement below, so it
							// ends the run however many lives remain. Two shapes are tested: a
							// circle centred 8 px ahead along the heading, and a box over the
							// body.
							if(judge.circle_circle(tmpf1,tmpf2,61f*rocketScale,chaX+cannonX,chaY,1)){
								zanki=1;
								isMissFlag=true;
								hg.isFloatingGrave=true;
							}

							tmpf=0;
							if(abs(rocket[i][4])<90){
								tmpf=-rect[1][0][2]/2/2*rocketScale;
							}
							if(judge.box_circle(

									rocket[i][1]+tmpf				      ,
									rocket[i][2]-rect[1][0][3]/2/2*rocketScale ,
									68f*rocketScale  							  ,
									rect[1][0][3]/2*rocketScale						 ,
									chaX+cannonX										  ,
									chaY										  ,
									1 ) 										  ){
								zanki=1;
								isMissFlag=true;
								hg.isFloatingGrave=true;
							} 


						}

					}
				}






				// Floors are tested from 1 down to 0, and the break after a landing makes floor 1
				// win when both match. Landing is only tested while moving down, with chaPrevY
				// above chaY. Zero-width floors, floor 0 in isOnlyFlag stages, and any frame that
				// already missed are skipped.
				for(int i=1;i>=0;i--){
					if((isOnlyFlag && i==0)||yuka[i][1]==0){continue;}

					if(isMissFlag){continue;}




					if(chaPrevY<chaY){
						if(chaX+chaHantei/2>=yuka[i][0] 				 && chaX-chaHantei/2<=yuka[i][0]+yuka[i][1] 					 && chaY>=(Global.windowSizeY)-yuka[i][2] 				 && chaPrevY<=(Global.windowSizeY)-yuka[i][2] 				 	  ){
							landingYukaID=i;
						}

						if(chaPrevX-chaHantei/2<yuka[i][0]+yuka[i][1]				 && chaPrevY<(Global.windowSizeY)-yuka[i][2] 	 && chaX+chaHantei/2>=yuka[i][0]+yuka[i][1]							&& chaY>(Global.windowSizeY)-yuka[i][2] 				 	  ){
							landingYukaID=i;
						}

						if(isYukaFloat[i]){


							if(judge.line_line(chaPrevX-chaHantei/2,chaPrevY,chaX-chaHantei/2,chaY, yuka[i][0],(Global.windowSizeY)-yuka[i][2],yuka[i][0]+yuka[i][1],(Global.windowSizeY)-yuka[i][2]) ){
								landingYukaID=i;
							}else if(judge.line_line(chaPrevX+chaHantei/2,chaPrevY,chaX+chaHantei/2,chaY, yuka[i][0],(Global.windowSizeY)-yuka[i][2],yuka[i][0]+yuka[i][1],(Global.windowSizeY)-yuka[i][2]) ){
								landingYukaID=i;
							}else if(judge.line_line(chaPrevX-chaHantei/2,chaPrevY,chaX-chaHantei/2,chaY, yuka[i][4],(Global.windowSizeY)-yuka[i][6],yuka[i][0]+yuka[i][5],(Global.windowSizeY)-yuka[i][6]) ){
								landingYukaID=i;
							}else if(judge.line_line(chaPrevX+chaHantei/2,chaPrevY,chaX+chaHantei/2,chaY, yuka[i][4],(Global.windowSizeY)-yuka[i][6],yuka[i][0]+yuka[i][5],(Global.windowSizeY)-yuka[i][6]) ){
								landingYukaID=i;
							}

						}
					}

					if(landingYukaID!=-1){
						// Interpolates where the path crossed the surface. tmpf3 is how far chaY
						// has passed below it. Example: prev (100,180), now (110,200), surface 190
						// gives tmpf3 10, fraction 0.5 and chaX 105. If the result lies past an
						// end of the floor, x is snapped to that end and the tumble timer starts,
						// positive at the left end and negative at the right.
						tmpf1=chaX-chaPrevX;
						tmpf2=chaY-chaPrevY;
						tmpf3=chaY-((Global.windowSizeY)-yuka[i][2]);

						chaX=chaPrevX+tmpf1*((tmpf2-tmpf3)/tmpf2);
						if(chaX<yuka[i][0]){
							chaX=yuka[i][0];
							chaJumpTimer=chaJumpTime+1;
						}
						if(chaX>yuka[i][0]+yuka[i][1]){
							chaX=yuka[i][0]+yuka[i][1];
							chaJumpTimer=(chaJumpTime+1)*-1;
						}

						chaY=((Global.windowSizeY)-yuka[i][2])-1;
						chaA=0;
						isBlockFlag=false;
						blockOffsetY=-1;

						if(i==0){
							scoreBonus=1;
						}else{
							scoreBonus=yukaBonus;
						}


						// Worked example with stgCt 7 and onlyCt 0: getScore1 = 30+2*10 = 50, and
						// stars score 5, 10, 15… in pickup order. firstBonus is the streak of
						// first-try landings, capped at 5, so getScore3 is at most 100. With bonus
						// 2, firstBonus 2 and two stars: 100+40+5+10 = 155.
						getScore1=30+((stgCt-1)/3+onlyCt)*10;

						for(int j=0;j<getStarCt;j++){
							// getScore2, scorePosX2 and scorePosStartX2 hold 10 entries. The loops
							// here index them by getStarCt and by star's length, so a stage must
							// hold no more than 10 stars.
							getScore2[j]=getScore1/10*(j+1);
						}

						if(zanki==2 && demoFlag==0){firstBonus++;};
						if(firstBonus>5){firstBonus=5;};
						getScore3=firstBonus*20;


						firstBonusScore[0]=chaX;
						firstBonusScore[1]=chaY+10;

						getScoreTotal=getScore1*scoreBonus+getScore3;
						for(int j=0;j<getStarCt;j++){
							getScoreTotal+=getScore2[j];
						}

						tmp=intLength(getScore1);
						scorePosX1=tmp*HeroGlobal_V2.rectG[6][0][2]/2+HeroGlobal_V2.rectG[6][10][2]/2;

						if(scoreBonus>=2){																																	
							scorePosX1+=HeroGlobal_V2.rectG[6][12][2]/2*2+2;																						
						}
						scorePosStartX1=scorePosX1;


						tmp=intLength(getScore1/10);
						for(int j=0;j<arrayLength(star);j++){
							scorePosX2[j]=(int) (tmp*HeroGlobal_V2.rectG[6][0][2]/2*0.8f+HeroGlobal_V2.rectG[6][10][2]/2*0.8f);
							scorePosStartX2[j]=scorePosX2[j];
						}

						tmp=intLength(getScore3);
						scorePosX3=(int) (tmp*HeroGlobal_V2.rectG[6][0][2]/2*0.75f+HeroGlobal_V2.rectG[6][10][2]/2*0.75f+2+HeroGlobal_V2.rectG[6][38][2]/2);				
						scorePosStartX3=scorePosX3;

						scene2=30;

						HeroGlobal_V2.mainTimer=0;
						chaAnimeTimer=0;

						fadeX=Global.screenMaxX;


						makeLandingEffect();																												

						sound.play(1);

						if(zanki==2 && demoFlag==0 && chaJumpTimer==0){
							sound.play(30+firstBonus-1);
						}

						// 4 extra frames per star let every tally finish before the fade starts.
						fadeStart=36+getStarCt*4;

						lastStgFlag=0;

						// lastStgFlag is 1 at stage 30 with stars to convert into extra stages, 2
						// when play ends (stage 30 without stars, or the last extra stage), and 3
						// on the last QT stage.
						if(HeroGlobal_V2.playMode==0){


							if(stgCt==30){
								if(getStarTotal>0){
									lastStgFlag=1;
								}else{
									lastStgFlag=2;
								}
							}

							if(stgCt>30 && stgCt==exStgNum){
								lastStgFlag=2;
							}
						}

						if(hg.isQTStage){
							if(stgCt==QTStgNum){
								lastStgFlag=3;
							}
						}



						break;
					}

					// A solid floor acts as a wall. A character below its surface and overlapping
					// it is pushed to its left side, and x is frozen through isBlockFlag.
					if(!isYukaFloat[i]){
						if( 	  chaY>Global.windowSizeY-yuka[i][2]    && 			
								(	
										(chaX+chaHantei>=yuka[i][0] && chaX<yuka[i][0]+yuka[i][1] )

										||
										(chaPrevX<(yuka[i][0]+yuka[i][1])&&chaX>=yuka[i][0])

										)				

								){
							chaX=yuka[i][0]-chaHantei;
							isBlockFlag=true;
						}
					}else{

						// sloped edges of a floating floor
						float scaleX=(yuka[0][1]/(rect[1][1][2]/2));
						tmpf=rect[1][1][3]/2;


						if(yukaFloat[i][6]==1){tmpf1=yuka[i][0]+cannonX+scroll+tmpf*scaleX;}
						else					 {tmpf1=(yuka[i][0]+yuka[i][1])+cannonX+scroll-tmpf*scaleX;}

						float hikisuu1[]={
								yuka[i][0],((320)-yuka[i][2]),tmpf1							,(320)-yuka[i][2]+tmpf*scaleX,
						};


						if( 

								judge.line_line(chaPrevX+chaHantei,chaPrevY,chaX+chaHantei,chaY, 
										hikisuu1[0],hikisuu1[1],hikisuu1[2],hikisuu1[3]		)


								){
							Global.CGPoint pos=judge.line_line_point(chaPrevX+chaHantei,chaPrevY,chaX+chaHantei,chaY, 
									hikisuu1[0],hikisuu1[1],hikisuu1[2],hikisuu1[3]	);

							chaX=pos.x-chaHantei-1;
							chaY=pos.y+1;
							isBlockFlag=true;
							blockOffsetY=chaY-chaPrevY;
						}


						float hikisuu2[]={
								(yuka[i][0]+yuka[i][1]),((320)-yuka[i][2]),tmpf1							,(320)-yuka[i][2]+tmpf*scaleX,
						};


						if( 

								judge.line_line(chaPrevX-chaHantei/2,chaPrevY,chaX-chaHantei/2,chaY, 
										hikisuu2[0],hikisuu2[1],hikisuu2[2],hikisuu2[3]		)


								){
							Global.CGPoint pos=judge.line_line_point(chaPrevX-chaHantei/2,chaPrevY,chaX-chaHantei/2,chaY, 
									hikisuu2[0],hikisuu2[1],hikisuu2[2],hikisuu2[3]	);

							chaX=pos.x+chaHantei/2+1;
							chaY=pos.y+1;
							isBlockFlag=true;
							blockOffsetY=chaY-chaPrevY;
						}


					}
				}




				// Without ground, the miss line is the scaled screen bottom, 25 px lower on the
				// first life and 10 px higher on the last. It moves up to just above any floor
				// whose surface lies below that line.
				if(isNoGround){
					float groundBsY=screenMaxYZ;

					if(zanki==2){
						groundBsY=screenMaxYZ+25;
					}

					for(int i=0;i<arrayLength(yuka);i++){
						if(groundBsY<((320)-yuka[i][2])){
							groundBsY=((320)-yuka[i][2])-1;
						}


					}

					if(zanki==1){
						groundBsY=screenMaxYZ-10;
					}


					if(chaY>groundBsY){
						isMissFlag=true;
						hg.isFloatingGrave=false;
						chaY=groundBsY;

					}
				}else{

					// Ground is a polyline in ascending x. The segment containing chaX gives a
					// linear height. Example: points (0,280) and (100,300) at chaX 50 give 290.
					// Reaching it is a miss, and the character is placed 2 px above it.
					for(int i=0;i<arrayLength(ground)-1;i++){


						if(
								chaX>=ground[i][0] 	&& 			
								chaX< ground[i+1][0] 	


								)
						{


							if(
									chaY																							>=

									ground[i][1]+
									(
											((ground[i+1][1])-(ground[i][1]))
											*(chaX-ground[i][0])
											/
											(ground[i+1][0]-ground[i][0])
									)


							)
							{
								chaY=ground[i][1]+
										(
												((ground[i+1][1])-(ground[i][1]))
												*(chaX-ground[i][0])
												/
												(ground[i+1][0]-ground[i][0])
										)
										-2;	




								isMissFlag=true;
								hg.isFloatingGrave=false;
							}


							break;
						}
					} 
					if(chaY>screenMaxYZ-50){
						isMissFlag=true;
						hg.isFloatingGrave=false;
					}

				}


				// On a miss with lives left, play goes to the retry sequence (scene2 40). On the
				// last life, deadFlag is raised and the death point is converted back out of the
				// scaled screen space.
				if(isMissFlag){
					zanki--;
					firstBonus=0;

					if(zanki>0){
						scene2=40;

						HeroGlobal_V2.mainTimer=0;
						chaA=0;
						chaAnimeTimer=0;
						sound.play(1);
					}else{
						HeroGlobal_V2.deadFlag=1;
						HeroGlobal_V2.mainTimer=0;

						totalStarAlpha=0;

						HeroGlobal_V2.deadX=mirrorPos(chaX)/scaleNow;
						HeroGlobal_V2.deadY=chaY;

						HeroGlobal_V2.deadX=Global.windowSizeX/2f+(HeroGlobal_V2.deadX-Global.windowSizeX/2f)/scaleNow;
						HeroGlobal_V2.deadY=Global.windowSizeY/2f+(HeroGlobal_V2.deadY-Global.windowSizeY/2f)/scaleNow;

						if(HeroGlobal_V2.playMode==0 && stgCt>=31){
							isClearStage30=true;
						}
					}

				}


				// The previous position is stored after all snapping, so next frame's swept tests
				// start from where the character was actually left.
				chaPrevX=chaX;
				chaPrevY=chaY;
			}

			// chaJumpTimer counts toward 0 from ±(chaJumpTime+1). The first two frames stay
			// upright, then the character turns a full 2π over the rest, with the sign setting the
			// direction. mainTimer is pinned at 0 so the landing sequence waits for the tumble to
			// end.
			if(chaJumpTimer!=0){


				if(chaJumpTimer>0){

					chaJumpTimer--;
				}
				if(chaJumpTimer<0){chaJumpTimer++;}

				if(abs(chaJumpTimer)==chaJumpTime+1 || abs(chaJumpTimer)==chaJumpTime+0 ){
					chaA=0;

				}else{

					chaA=6.2831855f/chaJumpTime*chaJumpTimer;

				}	
				HeroGlobal_V2.mainTimer=0;
				chaAnimeTimer=0;
				if(chaJumpTimer==0){

					sound.play(1);
					sound.play(30+(firstBonus-1));			 			

					setFPS(30);
				}

			}else{

				if(scene2==30){

					if(HeroGlobal_V2.mainTimer>=fadeStart-4){

						chaY-=25;
						chaA=atan2(1, 0);

						if(HeroGlobal_V2.mainTimer==fadeStart-4){sound.play(4);}

						if(scoreAlpha2>0){ scoreAlpha2-=40;}
						if(scoreAlpha2<0){scoreAlpha2=0;}

					}else{
						if(chaY>0){	 		

							if(getScoreTotalAlpha>0 && getScoreTotalAlpha<255){	
								getScoreTotalAlpha+=50;
							}
							if(getScoreTotalAlpha>255){	
								getScoreTotalAlpha=255;
							}

						}
					}

					if(HeroGlobal_V2.mainTimer>=fadeStart+2){
						if(scoreAlpha>0){ scoreAlpha-=40;getScoreTotalAlpha-=40;}
						if(scoreAlpha<0){scoreAlpha=0; getScoreTotalAlpha=0;}

					}


					// Each label's start width is awarded once, on the frame it still equals its
					// start value. The width then halves in integer steps, for example 40, 20, 10,
					// 5, 2, 1, 0, and the total appears when the last one reaches 0.
					if(demoFlag==0){
						if(scorePosX1>0){
							if(scorePosX1==scorePosStartX1){
								hg.score+=getScore1*scoreBonus;

								sound.play(20);

								if(isDebugMode){
									if(HeroGlobal_V2.playMode==0){hg.score+=4000;}
								}
							}
							scorePosX1=scorePosX1/2;

							if(scorePosX1==0 && getScore3==0 && getScore2[0]==0){ getScoreTotalAlpha=10;getScoreTotalY=59;}
						}
						if(getScore3>0 && scorePosX3>0 && HeroGlobal_V2.mainTimer>2){
							if(scorePosX3==scorePosStartX3){
								hg.score+=getScore3;
								sound.play(20);
							}
							scorePosX3/=2;
							if(scorePosX3==0 &&  getScore2[0]==0){ getScoreTotalAlpha=10;getScoreTotalY=59+HeroGlobal_V2.rectG[6][0][3]/2+10;}		
						}
					}


					int fadeTimer=5;
					int fadeTime=3;

					if(chaY>0){
						// The k-th collected star is tallied on frame 5+3k, that is 8, 11, 14…,
						// and this stops after getStarCt stars. Because it only runs from k = 1,
						// tmp below is never negative and getStarCt is at least 1 for the angle
						// table row.
						if( (HeroGlobal_V2.mainTimer-fadeTimer)%fadeTime==0 && HeroGlobal_V2.mainTimer-fadeTimer>0 && (HeroGlobal_V2.mainTimer-fadeTimer)/fadeTime<=getStarCt && HeroGlobal_V2.mainTimer-fadeTimer>=fadeTime ){

							getStarScore[0]=1;
							getStarScore[1]=chaX;
							getStarScore[2]=chaY-40;	

							if(getStarScore[2]<0){getStarScore[2]=0;}

							tmp=util.random(arrayLength(starColor));



							getStarScore[3]=starColor[tmp][0];
							getStarScore[4]=starColor[tmp][1];
							getStarScore[5]=starColor[tmp][2];


							// 999 in starColor means that channel is drawn at random from 216
							// upward.
							if(getStarScore[3]==999){
								getStarScore[3]=util.random(40)+216;
							}
							if(getStarScore[4]==999){
								getStarScore[4]=util.random(40)+216;
							}
							if(getStarScore[5]==999){
								getStarScore[5]=util.random(40)+216;
							}							

							tmp=(HeroGlobal_V2.mainTimer-fadeTimer)/fadeTime-1;



							tmpf=starEffectsAngleList[getStarCt-1][starEffectsAngle[tmp]]*3.1415927f/180;

							for(int i=0;i<2;i++){
								landingStar[tmp][i][0]=26;
								landingStar[tmp][i][1]=chaX;
								landingStar[tmp][i][2]=chaY;



								float dis=50;


								if(i==0){
									landingStar[tmp][i][3]=chaX+							(dis  )*cos(  tmpf  );
								}else{
									landingStar[tmp][i][3]=chaX-							(dis  )*cos(  tmpf  );
								}
								if(i==0){
									landingStar[tmp][i][4]=chaY-				(dis  )*sin(  tmpf   ); 
								}else{
									landingStar[tmp][i][4]=landingStar[tmp][0][4];
								}


								landingStar[tmp][i][5]=0;	

							}
							star[getStarNum[getStarCt2]][0]=0;
							hg.score+=getScore2[getStarCt2];

							getStarCt2++;	
							sound.play(20);

						}

						for(int i=0;i<getStarCt2;i++){
							if(scorePosX2[i]>0){ 

								scorePosX2[i]/=2; 

								if(scorePosX2[getStarCt2-1]==0){
									getScoreTotalAlpha=10;

									if(getScore3>0){
										tmp=90;
									}else{
										tmp=67;
									}

									getScoreTotalY=tmp+(i+1)*18;
								}
							}
						}


					}



					// Collected stars fly to the character along starMove, starting 3 frames
					// apart. The step index is clamped to the last entry.
					for(int i=0;i<getStarCt;i++){
						if((HeroGlobal_V2.mainTimer)/fadeTime>i){


							tmp=(int)star[getStarNum[i]][9];

							if(tmp>starMove.length-1){tmp=starMove.length-1;}





							star[getStarNum[i]][1]=star[getStarNum[i]][7]+(chaX-star[getStarNum[i]][7])*(starMove[tmp]);
							star[getStarNum[i]][2]=star[getStarNum[i]][8]+(chaY-star[getStarNum[i]][8])*(starMove[tmp]);					

							star[getStarNum[i]][9]+=1;


						}
					}


					for(int i=0;i<arrayLength(star);i++){
						if(star[i][0]==1 && HeroGlobal_V2.mainTimer<fadeStart){	
							if(starAlpha[i]>0){
								starAlpha[i]=120;
							}
						}
					}





					if(lastStgFlag==0 && HeroGlobal_V2.mainTimer>=fadeStart){


						if(demoFlag==1){
							if(HeroGlobal_V2.mainTimer>=fadeStart+20){
								scene2=0;
								HeroGlobal_V2.mainTimer=0;

								reset_init();
							}
						}else{



							int tc=HeroGlobal_V2.mainTimer-fadeStart;
							if(tc<0){tc=0;}

							if(tc<scrollData.length){

								scroll=scrollData[tc];
							}else{

								scroll=scrollData[scrollData.length-1];
							}

							if(isMirror){scroll*=-1;}




							// The wipe moves one eighth of the original width per frame, 60 px at
							// 480. The next stage is built on the frame its right edge meets 0.
							fadeX=Global.screenMaxX-HeroGlobal_V2.rectG[7][0][2]/2-(HeroGlobal_V2.mainTimer-fadeStart)*Global.orijinalScreenSizeX/8f;
							if((fadeX+(HeroGlobal_V2.rectG[7][0][2]/2)+Global.gapRetina4X)==0){								

								create_stg();
								reset_init();

								if(HeroGlobal_V2.playMode==0 && stgCt==31){
									hg.stopBGM(1000);
									hg.playBGM(1003);
								}

							}

							if(fadeX<-(Global.orijinalScreenSizeX+Global.gapRetina4X+HeroGlobal_V2.rectG[7][0][2]/2*2)){
								scene2=0;
								HeroGlobal_V2.mainTimer=0;	
								scroll=0;	
							}
						}


					}


					// Floor motion decays 6% per frame to 0. From fadeStart+65, one star becomes
					// one extra stage every 3 frames. Once they run out, lastStgFlag returns to 0
					// with mainTimer reset.
					if(lastStgFlag==1){
						if(HeroGlobal_V2.mainTimer>=fadeStart){
							yukaMovePow*=0.94f;

							if(yukaMovePow>0 && yukaMovePow<0.001 || yukaMovePow<0 && yukaMovePow>-0.001){yukaMovePow=0;}

							if(exStageAlpha>0){exStageAlpha-=0.03f;}
							if(exStageAlpha<0){exStageAlpha=0;}
						}


						if(HeroGlobal_V2.mainTimer>=fadeStart+25){
							totalStarAlpha=255;
						}

						// convert the collected stars into extra stages
						if(HeroGlobal_V2.mainTimer>=fadeStart+25+40){

							if(HeroGlobal_V2.mainTimer%3==0){

								if(getStarTotal>0){
									getStarTotal--;

									exStgNum++;



									if(soundCt[0]!=0){ 
										soundCt[0]=0;
									}else{ 
										soundCt[0]=1;
									}
									sound.play(10+soundCt[0]);

								}else{
									lastStgFlag=0;							
									HeroGlobal_V2.mainTimer=0;
								}
							}
						}

						if(volume_bgm>0){ volume_bgm--;}
						if(volume_bgm<0){volume_bgm=0; }
					}


					if(lastStgFlag==2){ 
						if(HeroGlobal_V2.mainTimer>=fadeStart+40){


							// At 4 per frame the fade reaches 255 after about 64 frames.
							if(HeroGlobal_V2.globalFadeAlpha<255){ 
								HeroGlobal_V2.globalFadeAlpha+=4;

							}else{

								HeroGlobal_V2.deadFlag=2;
								isShikkoku=false;

								nowPlayMode=0;
								HeroGlobal_V2.globalFogAlpha=0;
								HeroGlobal_V2.playModeScrollX=0;
								backFilmNo=2;
								isClearStage30=true;

								sound.stopALLWithoutNum(35);
								sound.play(1107);

								HeroGlobal_V2.isMainVisible=false;

								util.userDataPostServerPlayerDataUPDATE("cong", ""+exStgNum);

							}


							if(HeroGlobal_V2.globalFadeAlpha>255){ 
								HeroGlobal_V2.globalFadeAlpha=255;

							}

							if(HeroGlobal_V2.mainTimer==fadeStart+40){sound.play(35);};



						}

					}


					if(lastStgFlag==3){
						if(HeroGlobal_V2.mainTimer==fadeStart+32){
							HeroGlobal_V2.deadFlag=3;
						}
					}




				}

			}




			// Retry sequence: collected stars fade after 20 frames, the character leaves at 28,
			// the cannon rises from 62, and everything resets at 67. A touch skips straight to
			// aiming.
			if(scene2==40){

				if(HeroGlobal_V2.mainTimer>20){
					for(int i=0;i<arrayLength(star);i++){
						if(star[i][0] >= 2){
							if(starAlpha[i]>0){starAlpha[i]-=25;}
							if(starAlpha[i]<0){starAlpha[i]=0;}
						}
					}
				}


				togeTimer=27;

				if(HeroGlobal_V2.mainTimer>togeTimer){

					chaY-=25;
					chaA=atan2(1, 0);
					if(HeroGlobal_V2.mainTimer-1==togeTimer){sound.play(4);}
				}
				if(HeroGlobal_V2.mainTimer>togeTimer+34){

					if(cannonA<1.3){cannonA+=0.15f;}	
					if(cannonA>1.3){cannonA=1.3f;}
				}



				if(HeroGlobal_V2.mainTimer==togeTimer+40){

					scene2=0;
					HeroGlobal_V2.mainTimer=0;

					chaX=8;
					chaA=atan2(1, 0);

					idouPow=0;
					windIdouX=0;
					windIdouY=0;
					scroll=0;
					scorePosX3=0;
					scorePosX1=0;
					cannonA=1.3f;
					target=0;
					targetX=0;
					targetY=0;

					cannonSizeX=1;
					cannonSizeY=1;	

					isBlockFlag=false;
					blockOffsetY=-1;

					isPrevLineFlag=true;
				}

				// touch skips the retry animation
				if(hg.isTouch && HeroGlobal_V2.isFirstTouch){
					scene2=10;
					HeroGlobal_V2.mainTimer=0;

					chaX=8;
					chaA=atan2(1, 0);

					idouPow=0;
					windIdouX=0;
					windIdouY=0;
					scroll=0;
					scorePosX3=0;
					scorePosX1=0;

					targetY=0;
					targetX=0;
					target=0;


					isBlockFlag=false;
					blockOffsetY=-1;

					isPrevLineFlag=true;

					cannonSizeY=1;	
					cannonSizeX=1;	

					HeroGlobal_V2.isChaVisible=false;


					HeroGlobal_V2.isFirstTouch=false;


					togePercent=100;
					togeAnimeCt=arrayLength(togeAnime)-1;

					getStar_reset();

				}



			}

			// The frame index steps 43 to 47 by mainTimer, then alpha drops from 125 to 0 over 6
			// frames.
			for(int i=0;i<arrayLength(kemuri);i++){
				if(kemuri[i][0]!=0){

					if(HeroGlobal_V2.mainTimer<2){
						kemuri[i][3]=43;
					}else if(HeroGlobal_V2.mainTimer<5){
						kemuri[i][3]=44;
					}else if(HeroGlobal_V2.mainTimer<9){
						kemuri[i][3]=45;
					}else if(HeroGlobal_V2.mainTimer<14){
						kemuri[i][3]=46;
					}else{

						kemuri[i][3]=47;
						kemuri[i][0]=125-(HeroGlobal_V2.mainTimer-14)*125/6; 
						if(kemuri[i][0]<0){kemuri[i][0]=0;}
					}
				}
			}


			if(windPow!=0){


				for(int i=0;i<arrayLength(dust);i++){
					dust[i][0]-=1;

					// Dust respawns when its life ends or it drifts past a margin that grows with
					// wind strength. It spawns offset upwind and moves at 0.9*windPow plus its own
					// extra.
					tmp=(int) (windPow*dustAppearTime*1.2F);

					// respawn dust that expired or blew off screen
					if(dust[i][0]<=0 
							|| dust[i][1]<-tmp  || dust[i][1]>Global.windowSizeX+tmp+Global.gapRetina4X

							|| dust[i][2]<-tmp  || dust[i][2]>Global.windowSizeY-50f+tmp
					){

						dust[i][5]=util.random(31)+90;
						dust[i][0]=dust[i][5];
						dust[i][1]=	-(Global.gapRetina4X)+util.random(Global.orijinalScreenSizeX);


						if(windCourse==0){
							dust[i][1]+=util.random(tmp);
						}
						if(windCourse==1){
							dust[i][1]-=util.random(tmp);
						}

						dust[i][2]=util.random(Global.screenMaxY-50f);

						if(windCourse==2){
							dust[i][2]+=util.random(tmp);
						}
						if(windCourse==3){
							dust[i][2]-=util.random(tmp);
						}

						dust[i][3]=util.random(2)+1;
						dust[i][4]=util.random(2)+1;

						dust[i][6]=util.random(windPow*100*0.2F)/100f;


					}	

					if(windCourse==0){dust[i][1]-=windPow-windPow*0.1F+dust[i][6];}
					if(windCourse==1){dust[i][1]+=windPow-windPow*0.1F+dust[i][6];}
					if(windCourse==2){dust[i][2]-=windPow-windPow*0.1F+dust[i][6];}
					if(windCourse==3){dust[i][2]+=windPow-windPow*0.1F+dust[i][6];}

				}	

			}



		}





		// attract-mode demo
		if(HeroGlobal_V2.scene==1 && demoFlag>0){

			if(scene2<20){


				// Scripted aim: press at frame 30, sweep demoA down 5 per frame from frame 60,
				// release at 155.
				if(HeroGlobal_V2.mainTimer==30){demoTouch=1;}
				if(HeroGlobal_V2.mainTimer>=60 && demoA>0){demoA-=5;}
				if(HeroGlobal_V2.mainTimer==155){demoTouch=0;demoA=360;}

				demoX=(int)(240-60*cos(demoA*3.1415927f/180));
				demoY=(int)(160+30*sin(demoA*3.1415927f/180));

			}


			if(demoTimer<99999999){demoTimer++;}



			// A touch after 15 frames leaves the demo through the stage wipe.
			if(demoTimer>15 && hg.isTouch && !isDemoScroll){
				HeroGlobal_V2.mainTimer=0;
				demoTimer=0;

				fadeStart=0;

				isDemoScroll=true;
				stgCt=1;demoFlag=2;

				sound.stop(3);

				sound.play(1105);

			}

			if(isDemoScroll){

				if(demoTimer<scrollData.length){
					scroll=scrollData[demoTimer];
				}else{
					scroll=scrollData[scrollData.length-1];
				}

				fadeX=Global.screenMaxX-HeroGlobal_V2.rectG[7][0][2]/2-(demoTimer)*Global.orijinalScreenSizeX/8f;
				if((fadeX+(HeroGlobal_V2.rectG[7][0][2]/2)+Global.gapRetina4X)==0){								
					create_stg();
					reset_init();

					scene2=10;
					target=0;
					demoTouch=0;

				}



				if(fadeX<-(Global.orijinalScreenSizeX+Global.gapRetina4X+HeroGlobal_V2.rectG[7][0][2]/2*2)){
					scene2=0;
					HeroGlobal_V2.mainTimer=0;	
					scroll=0;	

					demoFlag=0;
					isDemoScroll=false;

				}

			}


		}


		if(stageByougaTimer<40){		stageByougaTimer++;}


		if((HeroGlobal_V2.scene==1||HeroGlobal_V2.scene==2)&& demoFlag==0){
			// A tap in the top-left corner returns to the title and cancels any tumble.
			if(Global.touch.isTap && hg.touchX<=Global.screenMinX+HeroGlobal_V2.rectG[6][46][2]/2+10f && hg.touchY<=HeroGlobal_V2.rectG[6][46][3]/2+20+10 ){
				hg.scene_title();
				if(chaJumpTimer!=0){ chaJumpTimer=0; }
			}
		}


		// back on the title: restore the default background colours
		if(prevScene!=0 && HeroGlobal_V2.scene==0){
			int j;
			// The loop bounds come from backSpiderColor, so all six colour arrays and their
			// defaults must share its dimensions.
			for(int i=0;i<arrayLength(HeroGlobal_V2.backSpiderColor);i++){
				for(j=0;j<arrayLength(HeroGlobal_V2.backSpiderColor[i]);j++){
					HeroGlobal_V2.backGroundColor[i][j]=backGroundColorDefault[i][j];
					HeroGlobal_V2.backSpiderColor[i][j]=backSpiderColorDefault[i][j];
					HeroGlobal_V2.backGroundColorEV[i][j]=backGroundColorEVDefault[i][j];
					HeroGlobal_V2.backSpiderColorEV[i][j]=backSpiderColorEVDefault[i][j];
					HeroGlobal_V2.backGroundColorSP[i][j]=backGroundColorSPDefault[i][j];
					HeroGlobal_V2.backSpiderColorSP[i][j]=backSpiderColorSPDefault[i][j];
				}
			}
			for(j=0;j<arrayLength(HeroGlobal_V2.backGroundColorQT);j++){
				HeroGlobal_V2.backGroundColorQT[j]=backGroundColorQTDefault[j];
				HeroGlobal_V2.backSpiderColorQT[j]=backSpiderColorQTDefault[j];
			}
			gimicFlag=-1;
		}




		// Shown at most once per run of this object, on every third normal play while the score is
		// below the shop threshold.
		if(isRemindShopAlert &&  HeroGlobal_V2.scene==3 && hg.shopFlag==0 &&   hg.playCountNormal>0 && hg.playCountNormal%3==0 && hg.score<shopOpenScore
				&& !util.isAlertOpen()

				){

			util.createAlert(str("☆めざせハイスコア！☆"), str("スコア",shopOpenScore,"で【オミセ】が出現！\n便利なアイテムを購入できます\n\n＊スマパスユーザー限定、すべて無料！") );

			isRemindShopAlert=false;
		}



		if(hg.reviewRemind==0 || hg.reviewRemind==2){
			if(!util.isAlertOpen()){



				if(hg.reviewRemind==0){
					if(hg.playCountTotal>=20 && hg.getRankCardNoRecent>=2){
						hg.review();
					}else{
						if(hg.playCountTotal>=50 && hg.getRankCardNoRecent>=1){
							hg.review();
						}
					}


					if(isDebugMode){if(hg.getRankCardNoRecent>=0){hg.review();}}


				}


				if(hg.reviewRemind==2){
					if( (hg.playCountTotal-hg.playCountAtRemindReview)>=30 && hg.getRankCardNoRecent>hg.getRankCardNoPrevReview ){
						hg.review();
					}

				}

			}
		}







		// Stored last so the title-entry check above compares against the previous frame.
		// playModePrev keeps the mode from before a mode scroll until the scroll ends.
		prevScene=HeroGlobal_V2.scene;
		if(hg.playModeScrollCt==0){
			playModePrev=HeroGlobal_V2.playMode;
		}

	}


}
