package selvevik.app.flyyyHero;

import jp.obdeTia.Game;
import jp.obdeTia.Global;
import jp.obdeTia.Local;
import jp.pelmeLor.HeroGlobal;

public class Main extends Game {

	int scene2;

	float cannonA,cannonX,cannonY,cannonSizeX,cannonSizeY,cannonPow;
	int touchTimer;
	int rimitX;
	float chaX,chaY,chaPrevX,chaPrevY,chaA,chaSpd;
	int chaAnimeTimer;
	float yukaMovePow;
	float yukaMoveTimer;
	float cogYukaCanonA;
	float cogWheelCanonA;

	int scoreAlpha;
	int scoreAlpha2;
	
	int zanki;
	int fadeStart;

	int stageByougaTimer;

	int demoFlag;
	int demoTimer,demoX,demoY,demoA,demoTouch;
	boolean isDemoScroll;

	int windCourse;
	float windPow;
	int volume_wind;
	int volume_wind2;
	float windIdouX,windIdouY;
	
	int lineAlpha;
	boolean isRedLineFlag;
	int stgCt;
	int onlyCt;
	float firstBonusScore[];
	int firstBonus;
	int yukaBonus;
	int scoreBonus;
	
	boolean isShikkoku;
	int kirakiraCt,makuNum=0;
	
	int exStgNum;
	int chikichikiTimer;

	int togeTimer,togeAnimeCt;
	float togePercent;

	HeroGlobal hg = null;

	int rainbowR,rainbowG,rainbowB,rainbowCt,rainbowSpd;
	int rainbow2R,rainbow2G,rainbow2B,rainbow2Ct,rainbow2Spd;

	float exStageAlpha;

	float blockFlag;
	float distance;
	int getScore1,getScore3,getScoreTotal,getScoreTotalAlpha,getScoreTotalY;
	int getStarCt,getStarCt2,getStarTotal;
	float idouPow;
	boolean isChance,isLandingFlag,isPrevLineFlag;
	int lastStgFlag;
	float missTargetX,missTargetY;
	int nowPlayMode;
	int nowPointX;
	int pointCt;
	float prevTargetX,prevTargetY;
	int scorePosStartX1,scorePosStartX3,scorePosX1,scorePosX3;
	float scroll;
	int starCt;
	int starEffectsAngle[];
	int target;
	float targetX,targetY;
	int volume_bgm;
	int koukoku = 50;
	int chaHantei = 8;
	int getScore2[] = new int[10];
	int scorePosX2[] = new int[10];
	int scorePosStartX2[] = new int[10];
	int togeAnime[];
	float kemuri[][];
	int scrollData[];
	int seido;
	float pointX[],pointY[],prevPointX[],prevPointY[];
	float cannonAnime[][],cannonAnime2[][];
	float yuka[][];
	float fadeX;
	float dust[][];
	int dustAppearTime;
	int getStarNum[];
	int starAlpha[];
	float star[][];
	float starEffects[][][];
	float starEffects2[][][];
	int starColor[][];
	float landingStar[][][];
	float ground[][];
	float getStarScore[];
	int soundCt[];
	float starMove[];
	float kirakira[][];
	int starEffectsAngleList[][];

	@Override
	public void main_ope(){
		// rainbow colour cycle
		if(rainbowCt==0){
			// Integer division sets the step size: rainbowSpd/2 and rainbowSpd/3 are 0 below 2 and
			// 3, so those channels stay still at small speeds.
			rainbowG += rainbowSpd/2;
			if(rainbowG>=255){
				rainbowG = 255;
				rainbowCt = 1;
			}
		}
		else if(rainbowCt==1){
			rainbowB += rainbowSpd/2;
			rainbowG -= rainbowSpd/2;
			if(rainbowB>=255){
				rainbowB = 255;
				rainbowG = 0;
				rainbowCt = 2;
			}
		}
		else if(rainbowCt==2){
			rainbowG += rainbowSpd/2;
			rainbowR -= rainbowSpd/2;
			if(rainbowG>=255){
				rainbowG = 255;
				rainbowR = 0;
				rainbowCt = 3;
			}
		}
		else if(rainbowCt==3){
			rainbowB -= rainbowSpd;
			if(rainbowB<=0){
				rainbowB = 0;
				rainbowCt = 4;
			}
		}
		else if(rainbowCt==4){
			rainbowG -= rainbowSpd/2;
			rainbowR += rainbowSpd/3;
			rainbowB += rainbowSpd;
			if(rainbowR>=128) rainbowR = 128;
			if(rainbowB>=128) rainbowB = 128;
			if(rainbowG<=0){
				rainbowG = 0;
				rainbowCt = 5;
			}
		}
		else if(rainbowCt==5){
			rainbowR += rainbowSpd/3;
			rainbowB -= rainbowSpd/3;
			if(rainbowB<=0) rainbowB = 0;
			if(rainbowR>=255){
				rainbowR = 255;
				rainbowCt = 0;
			}
		}
		// second, paler rainbow cycle
		if(HeroGlobal.scene==3){
			if(rainbow2Ct==0){
				rainbow2G += rainbow2Spd/2;
				if(rainbow2G>=255){
					rainbow2G = 255;
					rainbow2Ct = 1;
				}
			}
			else if(rainbow2Ct==1){
				rainbow2B += rainbow2Spd/2;
				rainbow2G -= rainbow2Spd/2;
				if(rainbow2B>=255){
					rainbow2B = 255;
					rainbow2G = 96;
					rainbow2Ct = 2;
				}
			}
			else if(rainbow2Ct==2){
				rainbow2G += rainbow2Spd/2;
				rainbow2R -= rainbow2Spd/2;
				if(rainbow2G>=255){
					rainbow2G = 255;
					rainbow2R = 96;
					rainbow2Ct = 3;
				}
			}
			else if(rainbow2Ct==3){
				rainbow2B -= rainbow2Spd;
				if(rainbow2B<=96){
					rainbow2B = 96;
					rainbow2Ct = 4;
				}
			}
			else if(rainbow2Ct==4){
				rainbow2G -= rainbow2Spd/2;
				rainbow2R += rainbow2Spd/3;
				rainbow2B += rainbow2Spd;
				if(rainbow2R>=128) rainbow2R = 128;
				if(rainbow2B>=128) rainbow2B = 128;
				if(rainbow2G<=96){
					rainbow2G = 96;
					rainbow2Ct = 5;
				}
			}
			else if(rainbow2Ct==5){
				rainbow2R += rainbow2Spd/3;
				rainbow2B -= rainbow2Spd/3;
				if(rainbow2B<=96) rainbow2B = 96;
				if(rainbow2R>=255){
					rainbow2R = 255;
					rainbow2Ct = 0;
				}
			}
		}

		// cog wheel rotation
		tmpf = yukaMovePow/10.0F;
		if(tmpf>0.3F) tmpf = 0.3F;
		if(tmpf<-0.3F) tmpf = -0.3F;
		cogYukaCanonA -= tmpf;
		if(cogYukaCanonA>3.14F) cogYukaCanonA -= 6.28F;
		if(cogYukaCanonA<3.14F) cogYukaCanonA += 6.28F;
		cogWheelCanonA += 0.05F;
		if(cogWheelCanonA>3.14F) cogWheelCanonA -= 6.28F;

		if(HeroGlobal.playMode==0 && stgCt>=31){
			if(volume_bgm<100) volume_bgm++;
			if(volume_bgm>100) volume_bgm = 100;
		}
		// wind sound volumes follow the wind strength
		if(scene2==30){
			if(volume_wind>0) volume_wind -= 4;
			if(volume_wind2>0) volume_wind2 -= 4;
		}
		else{
			// Wind under 7 fades in channel 1002 and wind of 7 or more fades in 1001; each channel
			// rises 1 per frame and falls 2.
			if(windPow>0.0F && windPow<7.0F){
				if(volume_wind2<100) volume_wind2++;
				if(volume_wind>0) volume_wind -= 2;
			}
			else if(volume_wind2>0) volume_wind2 -= 2;
			if(windPow>=7.0F){
				if(volume_wind<100) volume_wind++;
				if(volume_wind2>0) volume_wind2 -= 2;
			}
			else if(volume_wind>0) volume_wind -= 2;
		}
		if(volume_wind>100) volume_wind = 100;
		if(volume_wind<0) volume_wind = 0;
		if(volume_wind2>100) volume_wind2 = 100;
		if(volume_wind2<0) volume_wind2 = 0;
		// Volumes are not applied in scenes 2 and 3 or during the continue fade.
		if(HeroGlobal.scene!=2 && HeroGlobal.scene!=3 && !HeroGlobal.isContinueFadeFlag){
			sound.setVolume(volume_bgm,1000);
			sound.setVolume(volume_wind,1001);
			sound.setVolume(volume_wind2,1002);
		}
		if(HeroGlobal.scene!=1){
			if(HeroGlobal.globalFadeAlpha>0) HeroGlobal.globalFadeAlpha -= 20;
			if(HeroGlobal.globalFadeAlpha<0) HeroGlobal.globalFadeAlpha = 0;
		}
		if(totalStarAlpha()>0.0F) totalStarAlpha -= 6.0F;
		if(totalStarAlpha<0.0F) totalStarAlpha = 0.0F;
		if(isChance) totalStarAlpha = 255.0F;

		if(HeroGlobal.scene==1){
			if(isLandingFlag) chaX += yukaMovePow;
			int i;
			for(i=0;i<2;i++){
				yuka[i][0] += yukaMovePow;
			}
			yukaMoveTimer += 1.0F;
			tmp = 105;
			// Floors reverse every 105 frames, or every 18 frames when playMode is 0 and onlyCt is
			// 7.
			if(HeroGlobal.playMode==0 && onlyCt==7) tmp = 18;
			if(yukaMoveTimer>tmp){
				yukaMoveTimer = 0.0F;
				yukaMovePow *= -1.0F;
			}
			for(i=0;i<starCt;i++){
				if(star[i][0]==1.0F){
					star[i][2] += star[i][5]*cos(star[i][6]);
					star[i][6] += 0.05;
				}
			}
			for(i=0;i<arrayLength(kirakira);i++){
				if(kirakira[i][0]>0.0F) kirakira[i][0] -= 23.0F;
				if(kirakira[i][0]<0.0F) kirakira[i][0] = 0.0F;
				kirakira[i][3] += 1.0F;
			}
			// The trail takes a slot every 4 frames, cycling through kirakira as a ring; its alpha
			// starts at 255 - 2*mainTimer, floored at 0.
			if(scene2==20 && zanki==2 && HeroGlobal.mainTimer%4==0){
				kirakiraCt++;
				if(kirakiraCt==arrayLength(kirakira)) kirakiraCt = 0;
				kirakira[kirakiraCt][0] = 255 - HeroGlobal.mainTimer*2;
				if(kirakira[kirakiraCt][0]<0.0F) kirakira[kirakiraCt][0] = 0.0F;
				kirakira[kirakiraCt][1] = chaX;
				kirakira[kirakiraCt][2] = chaY;
				kirakira[kirakiraCt][3] = 0.0F;
				kirakira[kirakiraCt][4] = util.random(628)/100.0F;
			}
			if(zanki==1 && HeroGlobal.mainTimer>31){
				if(togeAnimeCt<arrayLength(togeAnime)-1) togeAnimeCt++;
				togePercent = togeAnime[togeAnimeCt];
				if(togePercent==140.0F) sound.play(6);
			}

			// cannon loading
			if(scene2==0){
				if(HeroGlobal.isChaVisible){
					chaY = HeroGlobal.mainTimer*20;
					if(chaY>cannonY-20.0F && HeroGlobal.isChaVisible){
						HeroGlobal.isChaVisible = false;
						sound.play(5);
					}
				}
				tmp = 10;
				// Cannon scale follows cannonAnime from mainTimer 10, one row per frame.
				if(HeroGlobal.mainTimer>=tmp && HeroGlobal.mainTimer<tmp+arrayLength(cannonAnime)){
					cannonSizeX = cannonAnime[HeroGlobal.mainTimer-tmp][0]/100.0F;
					cannonSizeY = cannonAnime[HeroGlobal.mainTimer-tmp][1]/100.0F;
				}
				if(HeroGlobal.mainTimer>tmp+5){
					if(cannonA>0.5F) cannonA -= 0.3F;
					if(cannonA<0.5F) cannonA = 0.5F;
				}
				// The exact compare works because the line above sets cannonA to exactly 0.5F.
				if(cannonA==0.5){
					scene2 = 10;
					target = 0;
				}
				getStar_reset();
			}

			// aiming
			if(scene2==10){
				if(zanki==1 && !isRedLineFlag) isRedLineFlag = true;
				if(lineAlpha>180) lineAlpha -= 2;
				idouPow = 0.0F;
				for(i=0;i<local.multiTouchMaxCount;i++){
					// Precedence reads as (isTouch && demoFlag==0) || demoTouch==1, so the demo's
					// fake touch counts even while demoFlag is set.
					if(hg.isTouch && demoFlag==0 || demoTouch==1){
						if(demoTouch==1){
							targetX = demoX - cannonX;
							targetY = demoY - 75;
						}
						else{
							targetX = hg.touchX - cannonX;
							targetY = hg.touchY - 75.0F;
						}
						// Clamps keep the apex between rimitX and 450 across and at least 10 above
						// the cannon, which keeps targetX nonzero for the divisions below.
						if(targetX<rimitX) targetX = rimitX;
						if(targetX>450.0F) targetX = 450.0F;
						if(targetY<2.0F) targetY = 2.0F;
						if(targetY>cannonY-10.0F) targetY = cannonY - 10.0F;
						if(target==0){
							prevTargetX = targetX;
							prevTargetY = targetY;
						}
						target = 1;
						touchTimer++;
					}
					else if(target==1){
						// A release after 2 frames of touch or fewer cancels the aim instead of
						// firing.
						if(touchTimer>2){
							// Speed scales with how far the apex is. If targetX+targetY equals the
							// denominator, chaSpd = 22*0.9 = 19.8; at half of it, 9.9.
							chaSpd = (float)(22.0F*(targetX+targetY)/(480-rimitX+cannonY-10.0F)*0.9);
							nowPointX = 0;
							HeroGlobal.isChaVisible = true;
							chaPrevX = 0.0F;
							chaPrevY = cannonY;
							scene2 = 20;
							HeroGlobal.mainTimer = 0;
							kemuri[0][0] = 125.0F;
							kemuri[0][1] = 50.0F*cos(cannonA);
							kemuri[0][2] = cannonY - 50.0F*sin(cannonA);
							kemuri[0][4] = 100.0F;
							kemuri[0][5] = 100.0F;
							// Only the first shot of a stage copies its path; retries set
							// isPrevLineFlag, so the missed shot's line is kept for comparison.
							if(!isPrevLineFlag){
								missTargetX = targetX;
								missTargetY = targetY;
								for(int j=0;j<=missTargetX+seido;j++){
									prevPointX[j] = pointX[j];
									prevPointY[j] = pointY[j];
								}
							}
							sound.play(2);
							sound.stop(3);
						}
						else{
							target = 0;
							chikichikiTimer = 0;
							sound.stop(3);
						}
						touchTimer = 0;
					}
				}
				if(target==1){
					// The two negatives cancel: cannonPow = (cannonY-targetY)/targetX². For
					// targetY 100, cannonY 300 and targetX 200, cannonPow = 0.005, and pointY
					// reaches cannonY at i = 200.
					cannonPow = (cannonY-targetY)/-targetX/-targetX;
					// Index 0 is the apex and index targetX is the cannon end; pointX and pointY
					// need at least targetX+seido+1 entries, up to 451+seido.
					for(i=0;i<=targetX+seido;i++){
						pointX[i] = targetX - i + cannonX;
						pointY[i] = targetY + cannonPow*i*i;
					}
					pointCt = i;
					// The barrel angle is taken from a path segment tmp points back from the end.
					// With targetX at half of 480-rimitX, tmp = 56.
					tmp = (int)(31.0F + 50.0F*targetX/(480-rimitX));
					cannonA = atan2(pointX[i-(tmp+1)]-pointX[i-tmp], pointY[i-(tmp+1)]-pointY[i-tmp]);
					cannonA = (float)(cannonA + (atan2(-1.0F,0.0F) + 0.06*(cannonY-10.0F-targetY)/(cannonY-10.0F)));
					tmp1 = (int)(targetX - rimitX);
					tmp2 = (int)(cannonY - targetY - 10.0F);
					// Apex distance from the lower-left limit divided by the largest such
					// distance, giving 0 to 1.
					distance = sqrt(tmp1*tmp1+tmp2*tmp2)
							/ sqrt((480-rimitX)*(480-rimitX) + (cannonY-10.0F)*(cannonY-10.0F));
					if(prevTargetX!=targetX || prevTargetY!=targetY){
						if(chikichikiTimer==0) sound.play(3);
						chikichikiTimer = 2;
					}
					if(chikichikiTimer>0) chikichikiTimer--;
					if(chikichikiTimer==0) sound.stop(3);
					prevTargetX = targetX;
					prevTargetY = targetY;
				}
			}

			// flight
			if(scene2==20){
				nowPointX = (int)(nowPointX + chaSpd);
				// On the first flight frame the step is three times chaSpd.
				if(HeroGlobal.mainTimer==0) nowPointX = (int)(nowPointX + chaSpd*2.0F);
				if(windCourse==0) windIdouX -= windPow*0.25;
				if(windCourse==1) windIdouX += windPow*0.25;
				if(windCourse==2) windIdouY -= windPow*0.25;
				if(windCourse==3) windIdouY += windPow*0.25;
				chaX = nowPointX + windIdouX;
				// Up to the apex, the flight reads the stored path backwards from the cannon end;
				// past it, the same parabola is computed directly so the descent continues.
				if(nowPointX<=targetX) chaY = pointY[pointCt-nowPointX-seido] + windIdouY;
				else chaY = cannonPow*(nowPointX-targetX)*(nowPointX-targetX) + targetY + windIdouY;
				// A nonzero blockFlag pins x; 0 means not blocked.
				if(blockFlag!=0.0F) chaX = blockFlag;
				chaA -= 0.7;
				if(HeroGlobal.mainTimer>=0 && HeroGlobal.mainTimer<arrayLength(cannonAnime2)){
					cannonSizeX = cannonAnime2[HeroGlobal.mainTimer][0]/100.0F;
					cannonSizeY = cannonAnime2[HeroGlobal.mainTimer][1]/100.0F;
				}
				// star pickup
				for(i=0;i<starCt;i++){
					if(star[i][0]==1.0F){
						tmpf1 = star[i][1] - chaX;
						tmpf2 = star[i][2] - chaY;
						tmpf = sqrt(tmpf1*tmpf1+tmpf2*tmpf2);
						// isChance collects every remaining star on this frame; it is cleared
						// right after the loop.
						if(tmpf<chaHantei+rect[0][0][2]*star[i][3]/100.0F/2.0F || isChance){
							star[i][0] = 2.0F;
							// getStarCt must stay below the lengths of getStarNum, starEffects,
							// starEffects2 and getScore2 (10).
							getStarNum[getStarCt] = i;
							star[i][7] = star[i][1];
							star[i][8] = star[i][2];
							int j;
							for(j=0;j<arrayLength(starEffects[0]);j++){
								starEffects[getStarCt][j][1] = star[i][1];
								starEffects[getStarCt][j][2] = star[i][2];
								starEffects[getStarCt][j][3] = star[i][1] + 60.0F*cos(6.28F*j/arrayLength(starEffects[0]));
								starEffects[getStarCt][j][4] = star[i][2] + 60.0F*sin(6.28F*j/arrayLength(starEffects[0]));
								starEffects[getStarCt][j][5] = -0.785F*(j+2);
							}
							for(j=0;j<arrayLength(starEffects2[0]);j++){
								starEffects2[getStarCt][j][1] = star[i][1] + 80.0F*cos(6.28F*j/arrayLength(starEffects2[0]));
								starEffects2[getStarCt][j][2] = star[i][2] + 80.0F*sin(6.28F*j/arrayLength(starEffects2[0]));
								starEffects2[getStarCt][j][3] = star[i][1] + 100.0F*cos(6.28F*j/arrayLength(starEffects2[0]));
								starEffects2[getStarCt][j][4] = star[i][2] + 100.0F*sin(6.28F*j/arrayLength(starEffects2[0]));
								starEffects2[getStarCt][j][5] = -0.785F*(j+2);
								tmp = util.random(arrayLength(starColor));
								starEffects2[getStarCt][j][6] = starColor[tmp][0];
								starEffects2[getStarCt][j][7] = starColor[tmp][1];
								starEffects2[getStarCt][j][8] = starColor[tmp][2];
								// 999 means a random light colour
								if(starEffects2[getStarCt][j][6]==999.0F) starEffects2[getStarCt][j][6] = util.random(40)+216;
								if(starEffects2[getStarCt][j][7]==999.0F) starEffects2[getStarCt][j][7] = util.random(40)+216;
								if(starEffects2[getStarCt][j][8]==999.0F) starEffects2[getStarCt][j][8] = util.random(40)+216;
							}
							getStarCt++;
							getStarTotal++;
							if(totalStarAlpha!=255.0F) totalStarAlpha = 255.0F;
							// Toggles between 0 and 1 so successive pickups alternate sounds 10
							// and 11.
							if(soundCt[0]!=0) soundCt[0] = 0;
							else soundCt[0] = 1;
							sound.play(soundCt[0]+10);
						}
					}
				}
				isChance = false;
				// landing on a floor
				for(i=1;i>=0;i--){
					// Landing is only tested while falling, since y grows downward.
					if(chaPrevY<chaY){
						if(chaX+chaHantei/2>=yuka[i][0] && chaX-chaHantei/2<=yuka[i][0]+yuka[i][1]
								&& chaY>=Global.windowSizeY-yuka[i][2]
								&& chaPrevY<=Global.windowSizeY-yuka[i][2]){
							isLandingFlag = true;
						}
						if(chaPrevX-chaHantei/2<yuka[i][0]+yuka[i][1]
								&& chaPrevY<Global.windowSizeY-yuka[i][2]
								&& chaX+chaHantei/2>=yuka[i][0]+yuka[i][1]
								&& chaY>Global.windowSizeY-yuka[i][2]){
							isLandingFlag = true;
						}
					}
					if(isLandingFlag){
						tmpf1 = chaX - chaPrevX;
						tmpf2 = chaY - chaPrevY;
						tmpf3 = chaY - (Global.windowSizeY-yuka[i][2]);
						// This moves x back to where the step crossed the floor top. From
						// (100,380) to (110,400) with the top at 390: tmpf2 20, tmpf3 10, x = 100
						// + 10*0.5 = 105.
						chaX = chaPrevX + tmpf1*((tmpf2-tmpf3)/tmpf2);
						if(chaX<yuka[i][0]) chaX = yuka[i][0];
						if(chaX>yuka[i][0]+yuka[i][1]) chaX = yuka[i][0]+yuka[i][1];
						chaY = Global.windowSizeY - yuka[i][2] - 1.0F;
						chaA = 0.0F;
						blockFlag = 0.0F;
						kemuri[1][0] = 191.25F;
						kemuri[1][1] = chaX + cannonX;
						kemuri[1][2] = chaY + 15.0F;
						kemuri[1][4] = 70.0F;
						kemuri[1][5] = 50.0F;
						if(i==0) scoreBonus = 1;
						else scoreBonus = yukaBonus;
						// Base score rises by 10 every 3 stages plus 10 per onlyCt. For stgCt 7
						// and onlyCt 2: (2+2)*10+30 = 70.
						getScore1 = ((stgCt-1)/3+onlyCt)*10 + 30;
						int j;
						for(j=0;j<getStarCt;j++){
							// Star j is worth j+1 tenths of the base; with 70 that gives 7, 14,
							// 21.
							getScore2[j] = getScore1/10*(j+1);
						}
						// The bonus grows only for landings with zanki at 2 outside the demo, is
						// capped at 5 (getScore3 up to 100), and is zeroed on a miss.
						if(zanki==2 && demoFlag==0) firstBonus++;
						if(firstBonus>5) firstBonus = 5;
						getScore3 = firstBonus*20;
						firstBonusScore[0] = chaX;
						firstBonusScore[1] = chaY + 10.0F;
						// With base 70, scoreBonus 1, getScore3 20 and three stars: 70+20+7+14+21
						// = 132.
						getScoreTotal = getScore1*scoreBonus + getScore3;
						for(j=0;j<getStarCt;j++){
							getScoreTotal += getScore2[j];
						}
						// The digit count sizes the sliding score labels.
						tmp = (""+getScore1).length();
						scorePosX1 = tmp*HeroGlobal.rectG[6][0][2]/2 + HeroGlobal.rectG[6][10][2]/2;
						if(scoreBonus>=2) scorePosX1 += HeroGlobal.rectG[6][12][2]/2*2 + 2;
						scorePosStartX1 = scorePosX1;
						tmp = (""+getScore1/10).length();
						for(j=0;j<arrayLength(star);j++){
							scorePosX2[j] = (int)(tmp*HeroGlobal.rectG[6][0][2]/2*0.8F + HeroGlobal.rectG[6][10][2]/2*0.8F);
							scorePosStartX2[j] = scorePosX2[j];
						}
						tmp = (""+getScore3).length();
						scorePosX3 = (int)(tmp*HeroGlobal.rectG[6][0][2]/2*0.75F
								+ HeroGlobal.rectG[6][10][2]/2*0.75F + 2.0F + HeroGlobal.rectG[6][38][2]/2);
						scorePosStartX3 = scorePosX3;
						scene2 = 30;
						HeroGlobal.mainTimer = 0;
						chaAnimeTimer = 0;
						fadeX = Global.screenMaxX;
						starEffectsAngle = new int[getStarCt];
						util.shuffle(starEffectsAngle,getStarCt);
						sound.play(1);
						// Plays sounds 30 to 34 for bonus levels 1 to 5.
						if(zanki==2 && demoFlag==0) sound.play(firstBonus+30-1);
						// The display lasts 4 frames per star on top of 36; 3 stars give fadeStart
						// 48.
						fadeStart = getStarCt*4 + 36;
						lastStgFlag = 0;
						if(HeroGlobal.playMode==0){
							// Clearing stage 30 with stars in hand (1) turns them into extra
							// stages; without stars (2) the game ends. Past 30, it ends on
							// reaching exStgNum.
							if(stgCt==30){
								if(getStarTotal>0) lastStgFlag = 1;
								else lastStgFlag = 2;
							}
							if(stgCt>30 && stgCt==exStgNum) lastStgFlag = 2;
						}
						break;
					}
					// A side hit stops x at the floor's left edge minus chaHantei and undoes this
					// frame's y step.
					if(blockFlag==0.0F && chaY>Global.windowSizeY-yuka[i][2] && (chaX+chaHantei>=yuka[i][0]
							&& chaX<yuka[i][0]+yuka[i][1]
							|| chaX>=yuka[i][0] && chaPrevX<yuka[i][0]+yuka[i][1])){
						blockFlag = yuka[i][0] - chaHantei;
						chaY = chaPrevY;
					}
				}
				// pushed back by the side of a floor
				if(blockFlag!=0.0F){
					for(i=0;i<2;i++){
						if(chaX+chaHantei>=yuka[i][0] && chaX<yuka[i][0]+yuka[i][1]
								|| chaX>=yuka[i][0] && chaPrevX<yuka[i][0]+yuka[i][1]){
							blockFlag = yuka[i][0] - chaHantei;
						}
					}
					chaX = blockFlag;
				}
				// hitting the ground
				boolean isMissFlag = false;
				for(i=0;i<arrayLength(ground)-1;i++){
					if(chaX>=ground[i][0] && chaX<ground[i+1][0]){
						// Ground height is linear between points, so consecutive ground x values
						// must increase or the division fails.
						if(chaY>=ground[i][1]+(ground[i+1][1]-ground[i][1])*(chaX-ground[i][0])/(ground[i+1][0]-ground[i][0])){
							chaY = ground[i][1]+(ground[i+1][1]-ground[i][1])*(chaX-ground[i][0])/(ground[i+1][0]-ground[i][0]) - 2.0F;
							isMissFlag = true;
						}
						break;
					}
				}
				// The bottom band of height koukoku counts as a miss.
				if(chaY>Global.windowSizeY-koukoku) isMissFlag = true;
				boolean isDebug = Local.isDebug;
				if(isMissFlag){
					// At 0 the run ends through deadFlag 1; otherwise scene2 40 replays the stage.
					zanki--;
					firstBonus = 0;
					if(zanki>0){
						scene2 = 40;
						HeroGlobal.mainTimer = 0;
						chaA = 0.0F;
						chaAnimeTimer = 0;
						sound.play(1);
					}
					else{
						HeroGlobal.deadFlag = 1;
						HeroGlobal.mainTimer = 0;
						totalStarAlpha = 0.0F;
						HeroGlobal.deadX = chaX;
						HeroGlobal.deadY = Global.windowSizeY - 90.0F;
					}
				}
				chaPrevX = chaX;
				chaPrevY = chaY;
			}

			// landed: scoring and stage change
			if(scene2==30){
				if(HeroGlobal.mainTimer>=fadeStart-4){
					chaY -= 25.0F;
					chaA = atan2(1.0F,0.0F);
					if(HeroGlobal.mainTimer==fadeStart-4) sound.play(4);
					if(scoreAlpha2>0) scoreAlpha2 -= 40;
					if(scoreAlpha2<0) scoreAlpha2 = 0;
				}
				else if(chaY>0.0F){
					if(getScoreTotalAlpha>0 && getScoreTotalAlpha<255) getScoreTotalAlpha += 50;
					if(getScoreTotalAlpha>255) getScoreTotalAlpha = 255;
				}
				if(HeroGlobal.mainTimer>=fadeStart+2){
					if(scoreAlpha>0){
						scoreAlpha -= 40;
						getScoreTotalAlpha -= 40;
					}
					if(scoreAlpha<0){
						scoreAlpha = 0;
						getScoreTotalAlpha = 0;
					}
				}
				if(demoFlag==0){
					if(scorePosX1>0){
						// Points are added once, on the frame the label still sits at its start
						// offset.
						if(scorePosX1==scorePosStartX1){
							hg.score += getScore1*scoreBonus;
							sound.play(20);
							if(Local.isDebug) hg.score += 4000;
						}
						// Halving slides the label in: 40, 20, 10, 5, 2, 1, 0.
						scorePosX1 /= 2;
						if(scorePosX1==0 && getScore3==0 && getScore2[0]==0){
							getScoreTotalAlpha = 10;
							getScoreTotalY = 59;
						}
					}
					if(getScore3>0 && scorePosX3>0 && HeroGlobal.mainTimer>2){
						if(scorePosX3==scorePosStartX3){
							hg.score += getScore3;
							sound.play(20);
						}
						scorePosX3 /= 2;
						if(scorePosX3==0 && getScore2[0]==0){
							getScoreTotalAlpha = 10;
							getScoreTotalY = HeroGlobal.rectG[6][0][3]/2 + 59 + 10;
						}
					}
				}
				int starMoveTime = 5;
				int interval = 3;
				if(chaY>0.0F){
					// With starMoveTime 5 and interval 3, one star scores at mainTimer 8, 11, 14,
					// … until getStarCt stars are done; tmp counts them from 0.
					if((HeroGlobal.mainTimer-starMoveTime)%interval==0 && HeroGlobal.mainTimer-starMoveTime>0
							&& (HeroGlobal.mainTimer-starMoveTime)/interval<=getStarCt
							&& HeroGlobal.mainTimer-starMoveTime>=interval){
						getStarScore[0] = 1.0F;
						getStarScore[1] = chaX;
						getStarScore[2] = chaY - 40.0F;
						if(getStarScore[2]<0.0F) getStarScore[2] = 0.0F;
						tmp = util.random(arrayLength(starColor));
						getStarScore[3] = starColor[tmp][0];
						getStarScore[4] = starColor[tmp][1];
						getStarScore[5] = starColor[tmp][2];
						if(getStarScore[3]==999.0F) getStarScore[3] = util.random(40)+216;
						if(getStarScore[4]==999.0F) getStarScore[4] = util.random(40)+216;
						if(getStarScore[5]==999.0F) getStarScore[5] = util.random(40)+216;
						tmp = (HeroGlobal.mainTimer-starMoveTime)/interval - 1;
						// The row for getStarCt-1 holds angles in degrees; the shuffled
						// starEffectsAngle picks their order.
						tmpf = starEffectsAngleList[getStarCt-1][starEffectsAngle[tmp]]*3.1415927F/180.0F;
						for(i=0;i<2;i++){
							// Two stars per pickup leave mirrored left and right at the same
							// height.
							landingStar[tmp][i][0] = 26.0F;
							landingStar[tmp][i][1] = chaX;
							landingStar[tmp][i][2] = chaY;
							if(i==0) landingStar[tmp][i][3] = chaX + 50.0F*cos(tmpf);
							else landingStar[tmp][i][3] = chaX - 50.0F*cos(tmpf);
							if(i==0) landingStar[tmp][i][4] = chaY - 50.0F*sin(tmpf);
							else landingStar[tmp][i][4] = landingStar[tmp][0][4];
							landingStar[tmp][i][5] = 0.0F;
						}
						star[getStarNum[getStarCt2]][0] = 0.0F;
						hg.score += getScore2[getStarCt2];
						getStarCt2++;
						sound.play(20);
					}
					for(i=0;i<getStarCt2;i++){
						if(scorePosX2[i]>0){
							scorePosX2[i] /= 2;
							if(scorePosX2[getStarCt2-1]==0){
								getScoreTotalAlpha = 10;
								if(getScore3>0) tmp = 90;
								else tmp = 67;
								getScoreTotalY = tmp + (i+1)*18;
							}
						}
					}
				}
				// collected stars fly to the hero
				for(i=0;i<getStarCt;i++){
					if(HeroGlobal.mainTimer/interval>i){
						tmp = (int)star[getStarNum[i]][9];
						// Past the end of starMove, the last factor holds, keeping the star on the
						// hero.
						if(tmp>starMove.length-1) tmp = starMove.length-1;
						star[getStarNum[i]][1] = star[getStarNum[i]][7] + (chaX-star[getStarNum[i]][7])*starMove[tmp];
						star[getStarNum[i]][2] = star[getStarNum[i]][8] + (chaY-star[getStarNum[i]][8])*starMove[tmp];
						star[getStarNum[i]][9] += 1.0F;
					}
				}
				for(i=0;i<arrayLength(star);i++){
					// Stars not taken dim to 120 while the scores show.
					if(star[i][0]==1.0F && HeroGlobal.mainTimer<fadeStart && starAlpha[i]>0) starAlpha[i] = 120;
				}
				if(lastStgFlag==0 && HeroGlobal.mainTimer>=fadeStart){
					if(demoFlag==1){
						if(HeroGlobal.mainTimer>=fadeStart+20){
							scene2 = 0;
							HeroGlobal.mainTimer = 0;
							reset_init();
						}
					}
					else{
						int c = HeroGlobal.mainTimer - fadeStart;
						if(c<0) c = 0;
						if(c<scrollData.length) scroll = scrollData[c];
						else scroll = scrollData[scrollData.length-1];
						fadeX = Global.screenMaxX - HeroGlobal.rectG[7][0][2]/2
								- (HeroGlobal.mainTimer-fadeStart)*Global.orijinalScreenSizeX/8.0F;
						// The new stage is built only on the frame where the curtain's right edge
						// equals -gapRetina4X exactly.
						if(fadeX+HeroGlobal.rectG[7][0][2]/2+Global.gapRetina4X==0.0F){
							create_stg();
							reset_init();
							if(HeroGlobal.playMode==0 && stgCt==31){
								sound.loadBGM("bgm_010",1000);
								sound.play(1000);
							}
						}
						if(fadeX<-(Global.orijinalScreenSizeX+Global.gapRetina4X+HeroGlobal.rectG[7][0][2]/2*2)){
							scene2 = 0;
							HeroGlobal.mainTimer = 0;
							scroll = 0.0F;
						}
					}
				}
				// last stage cleared with stars: stars become extra stages
				if(lastStgFlag==1){
					if(HeroGlobal.mainTimer>=fadeStart){
						yukaMovePow *= 0.94F;
						// Near-zero speeds snap to 0 so the 0.94 decay ends with the floors
						// stopped.
						if(yukaMovePow>0.0F && yukaMovePow<0.001 || yukaMovePow<0.0F && yukaMovePow>-0.001) yukaMovePow = 0.0F;
						if(exStageAlpha>0.0F) exStageAlpha -= 0.03F;
						if(exStageAlpha<0.0F) exStageAlpha = 0.0F;
					}
					if(HeroGlobal.mainTimer>=fadeStart+25) totalStarAlpha = 255.0F;
					// Every third frame from fadeStart+65, one collected star becomes one extra
					// stage. Once none are left, mainTimer restarts, and the normal transition
					// waits for fadeStart again.
					if(HeroGlobal.mainTimer>=fadeStart+65 && HeroGlobal.mainTimer%3==0){
						if(getStarTotal>0){
							getStarTotal--;
							exStgNum++;
							if(soundCt[0]!=0) soundCt[0] = 0;
							else soundCt[0] = 1;
							sound.play(soundCt[0]+10);
						}
						else{
							lastStgFlag = 0;
							HeroGlobal.mainTimer = 0;
						}
					}
					if(volume_bgm>0) volume_bgm--;
					if(volume_bgm<0) volume_bgm = 0;
				}
				// game cleared
				if(lastStgFlag==2 && HeroGlobal.mainTimer>=fadeStart+40){
					if(HeroGlobal.globalFadeAlpha<255){
						HeroGlobal.globalFadeAlpha += 4;
					}
					else{
						HeroGlobal.deadFlag = 2;
						isShikkoku = false;
						HeroGlobal.globalFogAlpha = 0;
						HeroGlobal.playModeScrollX = 0;
						nowPlayMode = 0;
						makuNum = 2;
						sound.stopALLWithoutNum(35);
						sound.play(1107);
						HeroGlobal.isMainVisible = false;
						util.userDataPostServerPlayerDataUPDATE("cong",""+exStgNum);
					}
					if(HeroGlobal.globalFadeAlpha>255) HeroGlobal.globalFadeAlpha = 255;
					if(HeroGlobal.mainTimer==fadeStart+40) sound.play(35);
				}
			}

			// missed: retry the same stage
			if(scene2==40){
				if(HeroGlobal.mainTimer>20){
					for(i=0;i<arrayLength(star);i++){
						if(star[i][0]>=2.0F){
							if(starAlpha[i]>0) starAlpha[i] -= 25;
							if(starAlpha[i]<0) starAlpha[i] = 0;
						}
					}
				}
				// The hero rises after frame 27, the cannon tilts back after 61, and the stage
				// resets at 67.
				togeTimer = 27;
				if(HeroGlobal.mainTimer>togeTimer){
					chaY -= 25.0F;
					chaA = atan2(1.0F,0.0F);
					if(HeroGlobal.mainTimer-1==togeTimer) sound.play(4);
				}
				if(HeroGlobal.mainTimer>togeTimer+34){
					if(cannonA<1.3) cannonA += 0.15F;
					if(cannonA>1.3) cannonA = 1.3F;
				}
				if(HeroGlobal.mainTimer==togeTimer+40){
					scene2 = 0;
					HeroGlobal.mainTimer = 0;
					chaX = 8.0F;
					chaA = atan2(1.0F,0.0F);
					idouPow = 0.0F;
					windIdouX = 0.0F;
					windIdouY = 0.0F;
					scroll = 0.0F;
					scorePosX3 = 0;
					scorePosX1 = 0;
					cannonA = 1.3F;
					target = 0;
					targetX = 0.0F;
					targetY = 0.0F;
					cannonSizeX = 1.0F;
					cannonSizeY = 1.0F;
					blockFlag = 0.0F;
					isPrevLineFlag = true;
				}
				// A new touch skips the wait and goes straight to aiming instead of reloading.
				if(hg.isTouch && HeroGlobal.isFirstTouch){
					scene2 = 10;
					HeroGlobal.mainTimer = 0;
					chaX = 8.0F;
					chaA = atan2(1.0F,0.0F);
					idouPow = 0.0F;
					windIdouX = 0.0F;
					windIdouY = 0.0F;
					scroll = 0.0F;
					scorePosX3 = 0;
					scorePosX1 = 0;
					targetY = 0.0F;
					targetX = 0.0F;
					target = 0;
					blockFlag = 0.0F;
					isPrevLineFlag = true;
					cannonSizeY = 1.0F;
					cannonSizeX = 1.0F;
					HeroGlobal.isChaVisible = false;
					HeroGlobal.isFirstTouch = false;
					togePercent = 100.0F;
					togeAnimeCt = arrayLength(togeAnime)-1;
					getStar_reset();
				}
			}

			// smoke animation
			for(i=0;i<arrayLength(kemuri);i++){
				if(kemuri[i][0]!=0.0F){
					// All smoke puffs share mainTimer, showing frames 43 to 47.
					if(HeroGlobal.mainTimer<2) kemuri[i][3] = 43.0F;
					else if(HeroGlobal.mainTimer<5) kemuri[i][3] = 44.0F;
					else if(HeroGlobal.mainTimer<9) kemuri[i][3] = 45.0F;
					else if(HeroGlobal.mainTimer<14) kemuri[i][3] = 46.0F;
					else{
						kemuri[i][3] = 47.0F;
						// Alpha falls from 125 to 0 over 6 frames after frame 14; at frame 17 it
						// is 125 - 375/6 = 63.
						kemuri[i][0] = 125 - (HeroGlobal.mainTimer-14)*125/6;
						if(kemuri[i][0]<0.0F) kemuri[i][0] = 0.0F;
					}
				}
			}

			// dust blown by the wind
			if(windPow!=0.0F){
				for(i=0;i<arrayLength(dust);i++){
					dust[i][0] -= 1.0F;
					// The respawn margin grows with wind strength and dustAppearTime, so upwind
					// spawns sit farther off screen.
					tmp = (int)(windPow*dustAppearTime*1.2F);
					if(dust[i][0]<=0.0F || dust[i][1]<-tmp
							|| dust[i][1]>Global.windowSizeX+tmp+Global.gapRetina4X || dust[i][2]<-tmp
							|| dust[i][2]>Global.windowSizeY-koukoku+tmp){
						dust[i][5] = util.random(31)+90;
						dust[i][0] = dust[i][5];
						dust[i][1] = -Global.gapRetina4X + util.random(Global.orijinalScreenSizeX);
						if(windCourse==0) dust[i][1] += (float)util.random(tmp);
						if(windCourse==1) dust[i][1] -= (float)util.random(tmp);
						dust[i][2] = util.random(Global.screenMaxY-koukoku);
						if(windCourse==2) dust[i][2] += (float)util.random(tmp);
						if(windCourse==3) dust[i][2] -= (float)util.random(tmp);
						dust[i][3] = util.random(2)+1;
						dust[i][4] = util.random(2)+1;
						dust[i][6] = util.random(windPow*100.0F*0.2F)/100.0F;
					}
					// Dust drifts at 0.9 of windPow plus each particle's own extra in slot 6.
					if(windCourse==0) dust[i][1] -= windPow - windPow*0.1F + dust[i][6];
					if(windCourse==1) dust[i][1] += windPow - windPow*0.1F + dust[i][6];
					if(windCourse==2) dust[i][2] -= windPow - windPow*0.1F + dust[i][6];
					if(windCourse==3) dust[i][2] += windPow - windPow*0.1F + dust[i][6];
				}
			}
		}

		// demo play
		if(HeroGlobal.scene==1 && demoFlag>0){
			if(scene2<20){
				// The demo presses at frame 30, sweeps demoA down by 5 per frame from 60, and
				// releases at 155.
				if(HeroGlobal.mainTimer==30) demoTouch = 1;
				if(HeroGlobal.mainTimer>=60 && demoA>0) demoA -= 5;
				if(HeroGlobal.mainTimer==155){
					demoTouch = 0;
					demoA = 360;
				}
				// The fake touch moves on an ellipse centred at (240,160) with radii 60 and 30.
				demoX = (int)(240.0F - 60.0F*cos(demoA*3.1415927F/180.0F));
				demoY = (int)(160.0F + 30.0F*sin(demoA*3.1415927F/180.0F));
			}
			// The cap keeps the counter from overflowing in a long demo.
			if(demoTimer<99999999) demoTimer++;
			// Touches in the first 15 demo frames are ignored; a later touch scrolls from the demo
			// into stage 1.
			if(demoTimer>15 && hg.isTouch && !isDemoScroll){
				HeroGlobal.mainTimer = 0;
				demoTimer = 0;
				fadeStart = 0;
				isDemoScroll = true;
				stgCt = 1;
				demoFlag = 2;
				sound.stop(3);
				sound.play(1105);
			}
			if(isDemoScroll){
				if(demoTimer<scrollData.length) scroll = scrollData[demoTimer];
				else scroll = scrollData[scrollData.length-1];
				fadeX = Global.screenMaxX - HeroGlobal.rectG[7][0][2]/2 - demoTimer*Global.orijinalScreenSizeX/8.0F;
				if(fadeX+HeroGlobal.rectG[7][0][2]/2+Global.gapRetina4X==0.0F){
					create_stg();
					reset_init();
					scene2 = 10;
					target = 0;
					demoTouch = 0;
				}
				if(fadeX<-(Global.orijinalScreenSizeX+Global.gapRetina4X+HeroGlobal.rectG[7][0][2]/2*2)){
					scene2 = 0;
					HeroGlobal.mainTimer = 0;
					scroll = 0.0F;
					demoFlag = 0;
					isDemoScroll = false;
				}
			}
		}
		if(stageByougaTimer<40) stageByougaTimer++;

		// back button at the top left returns to the title
		if((HeroGlobal.scene==1 || HeroGlobal.scene==2) && demoFlag==0 && hg.isTap
				&& hg.touchX<=Global.screenMinX+HeroGlobal.rectG[6][46][2]/2
				&& hg.touchY<=HeroGlobal.rectG[6][46][3]/2+20){
			hg.loadTitleTexture();
			HeroGlobal.scene = 0;
			HeroGlobal.isMainVisible = false;
			HeroGlobal.mainTimer = 0;
			HeroGlobal.playModeScrollX = (int)(HeroGlobal.playMode*Global.orijinalScreenSizeX);
			totalStarAlpha = 0.0F;
			hg.isRankCardShow = true;
			hg.card_set();
			util.showNewAppIcon();
			HeroGlobal.globalFadeAlpha = 0;
			for(int i=0;i<9;i++){
				for(int j=0;j<2;j++){
					landingStar[i][j][0] = 0.0F;
				}
			}
			sound.play(1105);
			sound.stopALLWithoutNum(1105);
			adCtr.showCutinAdinGame();
			return;
		}
	}

	float totalStarAlpha;

	private float totalStarAlpha(){
		return totalStarAlpha;
	}

}
