package selvevik.app.TobeHeroSP;

import android.annotation.SuppressLint;

import jp.obdeTia.Game;
import jp.obdeTia.Global;
import jp.zendaLia.HeroGlobal_V2;

@SuppressLint("FloatMath")
public class Main extends Game{

	// デバッグモード
	boolean isDebugMode = false;

	float chaX, chaY;
	float cannonX, cannonY;

	int prevStgNum;
	int prevStgNumEV;
	int demoFlag;

	// スクリーン座標限界
	float screenMinXZ, screenMaxXZ;
	float screenMinYZ, screenMaxYZ;

	// ステージ変数
	int stgNo, stgNoEV, stgNoSP;
	int stgCt;
	int backFilmNo;
	float[][] kemuri;
	float[][] yuka;
	float[][] yukaFloat;
	float[][] yukaBlur;
	boolean isFirstYukaNormalPrev;
	boolean isFirstYukaNormal;
	boolean[] isYukaFloat; // 浮遊物のフラグ
	float[][] stgData;
	AnimationController[] yukaAnime;
	int animationTimer;
	int orijinalAnime;
	float scaleNow;
	float[] cogWheelYukaY;
	int[][] backGroundColorEVDefault;
	int[][] backGroundColorSPDefault;
	int[][] backGroundColorDefault;
	int[] backGroundDangerColor;
	int[][] backSpiderColorEVDefault;
	int[][] backSpiderColorSPDefault;
	int[][] backSpiderColorDefault;
	int[] backSpiderDangerColor;

	int[][] moveYukaData;
	int[][] stgDataEV1;
	int[][] stgDataEV2;
	int[][] stgDataEV3;
	int[][] stgDataSP1;

	int starAlpha[];
	int getStarCt;
	int getStarTotal;
	int prevGetStarTotal;
	float star[][], starEffects[][][];
	float chanceStarScale;
	int starEffectsAngle[];
	int getScore2[] = new int[10];
	float[] getStarScore;

	int stgLong;
	int onlyCt;
	int[][] onlyStage;
	float[][] kirakira;
	float windPow;
	int windCourse;
	int yukaBonus;
	float yukaMoveTimer, yukaMovePow;
	boolean isOnlyFlag, isPrevOnlyFlag;
	boolean isNoGround;
	boolean isShikkoku;
	float exStageAlpha;
	float[][] rocket;
	int rocketType, rocketNum;
	float rocketScale, rocketOffsetY;
	float[][] rocketSmoke;
	int rocketReverseProbability;
	boolean rocketRandomY;
	int rocketColorNo;
	int gimicFlag, gimicCt, nextGimicStg;
	int exStgNum, noWindCt;
	int stgDebug, stageByougaTimer;
	int nowPlayMode;

	int getScoreTotalAlpha;
	float togePercent;
	int togeAnimeCt;
	int scoreAlpha;
	int scoreAlpha2;

	boolean isMirror = false;

	HeroGlobal_V2 hg = null;

	/**
	 * Builds the next stage: it picks stgNo, the cannon offset, the floors, their motion, rockets,
	 * wind, bonus and flags, then creates stars, ground and mountains from them. util.random(n) is
	 * used here as an index into arrays of length n, so its result is read as 0..n-1. Most later
	 * steps read stgCt after the increment below, so moving them above it shifts every stage
	 * threshold by one.
	 */
	void create_stg(){
		int temp = 0;
		float tempF = 0;
		int courseFlag0 = 0;
		int courseFlag1 = 0;
		int courseFlag2 = 0;
		int courseFlag3 = 0;
		nowPlayMode = HeroGlobal_V2.playMode;
		gimicFlag = -1;
		if(hg.isQTStage){
			if(hg.isQTExStage){
				// For quest stages, stgNo is read before stgCt is incremented, so the row index is
				// the number of stages already played.
				stgNo = QuestData.questDataEx[hg.playModeQT][stgCt];
			}else{
				stgNo = QuestData.questData[hg.playModeQT][stgCt];
			}
		}


		cannonX = 0.0f;
		cannonY = 190.0f;
		scaleNow = 1.0f;

		if(hg.isSPStage){
			// SP stages zoom to a random scale of 1.40 to 1.50 in steps of 0.01.
			scaleNow = 1.4f + (0.01f * (float)util.random(11) );
		}
		if(hg.isQTStage){
			// スケール変更
			scaleNow = QuestStageDataMain.questStageDataMain[stgNo][3];
		}

		// スクリーン座標限界
		screenMinXZ = Global.windowSizeX / 2.0f - Global.orijinalScreenSizeX / 2.0f * scaleNow;
		// The play area is the original screen size scaled by scaleNow and centred in the window.
		// For example, with window and original width both 480 and scaleNow 1.4, the range is -96
		// to 576.
		screenMaxXZ = Global.windowSizeX / 2.0f + Global.orijinalScreenSizeX / 2.0f * scaleNow;
		screenMinYZ = Global.windowSizeY / 2.0f - Global.orijinalScreenSizeY / 2.0f  * scaleNow;
		screenMaxYZ = Global.windowSizeY / 2.0f + Global.orijinalScreenSizeY / 2.0f  * scaleNow;

		// A value of -1 marks a rocket or smoke slot as unused. Only the first rocketNum rocket
		// slots are refilled below, so the remaining slots stay cleared.
		for(int i = 0;i < arrayLength(rocket); i++){
			rocket[i][3] = -1;
		}
		for(int i = 0;i < arrayLength(rocketSmoke); i++){
			rocketSmoke[i][0] = -1;
		}
		if(hg.isQTStage){
			cannonX += QuestStageDataMain.questStageDataMain[stgNo][4];
			cannonY += QuestStageDataMain.questStageDataMain[stgNo][5];
		}else{
			if(nowPlayMode == 0){
				if(stgCt >= 5){
					if(util.random(2) == 0){
						cannonX += util.random(36);
					}
				}
				// In stages 10-14, Y is only shifted when X was left unshifted. From stage 15 both
				// can shift, by -90 to +50.
				if((stgCt >= 10 && stgCt < 15 && cannonX == 0) || stgCt >= 15){
					if(util.random(2) == 0){
						cannonY += 50 - util.random(141);
					}
				}
			}else if(hg.isEVStage){
				cannonX += util.random(36);
				if(stgCt < 10){
					// This shifts Y by -70 to +50.
					cannonY += 50 - util.random(121);
				}else{
					// This shifts Y by -70 to +90.
					cannonY += util.random(161) - 70;
				}
			}else if(hg.isSPStage){
				cannonX += util.random(36);
				if(stgCt < 10){
					cannonY += 50 - util.random(121);
				}else{
					cannonY += util.random(161) - 70;
				}
			}else{
				cannonX += util.random(36);
				cannonY += 50 - util.random(121);
			}
		}


		// Demo stages do not advance the stage count.
		if(demoFlag == 0){
			stgCt++;
		}




		if(isDebugMode){
			if(HeroGlobal_V2.playMode == 0 && stgCt < 29){
				stgCt = 29;
			}
		}

		isOnlyFlag = false;

		if(hg.isSPStage){
			int rnd[] = new int[1];
			stgNoSP = rnd[util.random(arrayLength(rnd))];
			stgNo = util.random(arrayLength(stgData));
			// A rocket gimmick appears when stgCt reaches nextGimicStg. In SP mode 0, the first
			// four gimmicks escalate in a fixed order and later ones are random.
			if(stgCt == nextGimicStg){
				gimicCt++;
				gimicFlag = 0;
				if(hg.playModeSP == 0 && gimicCt == 1){
					rocketType = 0;
					rocketNum = 1;
					rocketScale = 1.0f;
					rocketReverseProbability = 0;
				}else if(hg.playModeSP == 0 && gimicCt == 2){
					rocketType = 0;
					rocketNum = 2;
					rocketScale = 1.0f;
					rocketReverseProbability = 50;
				}else if(hg.playModeSP == 0 && gimicCt == 3){
					rocketType = 1;
					rocketNum = 3;
					rocketScale = 0.5f;
					rocketReverseProbability = 10;
					rocketRandomY = false;
				}else if(hg.playModeSP == 0 && gimicCt == 4){
					rocketType = 1;
					rocketNum = 3;
					rocketScale = 0.5f;
					rocketReverseProbability = 20;
					rocketRandomY = true;
				}else{

					// Draws 0-1 (half the time) give one to three large rockets. Draw 2 gives
					// three to five small rockets in fixed lane order. Draw 3 gives three to five
					// small rockets in shuffled lane order.
					temp = util.random(4);
					if(temp <= 1){
						rocketType = 0;
						rocketNum = util.random(3) + 1;
						rocketScale = 1.0f;
						rocketReverseProbability = 50;
					}
					if(temp == 2){
						rocketType = 1;
						rocketNum = util.random(3) + 3;
						rocketScale = 0.5f;
						rocketReverseProbability = 50;
						rocketRandomY = false;
					}
					if(temp == 3){
						rocketType = 1;
						rocketNum = util.random(3) + 3;
						rocketScale = 0.5f;
						rocketReverseProbability = 50;
						rocketRandomY = true;
					}
					// From stage 10, one gimmick in ten becomes a single rocket at 1.5 scale.
					if(stgCt >= 10){
						if(util.random(10) == 0){
							rocketType = 0;
							rocketNum = 1;
							rocketScale = 1.5f;
							rocketReverseProbability = 50;
						}
					}
				}
				// The next gimmick comes 1 to 5 stages later.
				nextGimicStg += util.random(5) + 1;
				sound.play(50);
			}
			// A solo stage can only start on a stage without rockets, never directly after another
			// solo stage, and then with a 1 in 7 chance.
			if(gimicFlag == -1){
				if(isPrevOnlyFlag == false){
					if(util.random(7) == 0){
						isOnlyFlag = true;
					}
				}
			}
			isPrevOnlyFlag = isOnlyFlag;

			// The normal first floor has a 1 in 7 chance and never happens on two stages in a row.
			if(isFirstYukaNormalPrev == false && util.random(7) == 0){
				isFirstYukaNormal = true;
			}else{
				isFirstYukaNormal = false;
			}
			isFirstYukaNormalPrev = isFirstYukaNormal;




		}else if(hg.isEVStage){

			// The loop below rerolls stgNoEV until it differs from the previous EV pattern, so the
			// same pattern never appears on two EV stages in a row while a list offers more than
			// one choice.
			prevStgNumEV = stgNoEV;
			while(prevStgNumEV == stgNoEV){
				int listLength = 0;
				int rnd[];
				if(hg.playModeEV == 0){

					// stgNo selects the stgData layout row. The first seven EV stages use a
					// different row than the later ones.
					stgNo = 21;
					if(stgCt <= 7){
						stgNo = 20;
					}

					if(stgCt == 2){
						rnd = new int[1];
						rnd[0] = 7;
						listLength = arrayLength(rnd);
						stgNoEV = rnd[util.random(listLength)];
					}else if(stgCt <= 4){
						rnd = new int[4];
						rnd[0] = 1;
						rnd[1] = 2;
						rnd[2] = 3;
						rnd[3] = 4;
						listLength = arrayLength(rnd);
						stgNoEV = rnd[util.random(listLength)];
					}else if(stgCt <= 5){
						rnd = new int[1];
						rnd[0] = 6;
						listLength = arrayLength(rnd);
						stgNoEV = rnd[util.random(listLength)];
					}else if(stgCt <= 6){
						rnd = new int[2];
						rnd[0] = 12;
						rnd[1] = 13;
						listLength = arrayLength(rnd);
						stgNoEV = rnd[util.random(listLength)];
					}else if(stgCt <= 7){
						rnd = new int[2];
						rnd[0] = 1;
						rnd[1] = 2;
						listLength = arrayLength(rnd);
						stgNoEV = rnd[util.random(listLength)];
					}else if(stgCt <= 8){
						rnd = new int[3];
						rnd[0] = 5;
						rnd[1] = 6;
						rnd[2] = 7;
						listLength = arrayLength(rnd);
						stgNoEV = rnd[util.random(listLength)];
					}else if(stgCt <= 9){
						rnd = new int[2];
						rnd[0] = 8;
						rnd[1] = 9;
						listLength = arrayLength(rnd);
						stgNoEV = rnd[util.random(listLength)];
					}else if(stgCt <= 11){
						rnd = new int[5];
						rnd[0] = 3;
						rnd[1] = 4;
						rnd[2] = 5;
						rnd[3] = 6;
						rnd[4] = 7;
						listLength = arrayLength(rnd);
						stgNoEV = rnd[util.random(listLength)];
					}else if(stgCt <= 12){
						rnd = new int[2];
						rnd[0] = 12;
						rnd[1] = 13;
						listLength = arrayLength(rnd);
						stgNoEV = rnd[util.random(listLength)];
					}else if(stgCt <= 13){
						rnd = new int[5];
						rnd[0] = 3;
						rnd[1] = 4;
						rnd[2] = 5;
						rnd[3] = 6;
						rnd[4] = 7;
						listLength = arrayLength(rnd);
						stgNoEV = rnd[util.random(listLength)];
					}else if(stgCt == 25){
						rnd = new int[4];
						rnd[0] = 1;
						rnd[1] = 2;
						rnd[2] = 3;
						rnd[3] = 4;
						listLength = arrayLength(rnd);
						stgNoEV = rnd[util.random(listLength)];
					}else if(stgCt <= 35){
						// From stage 14 to 35, except stage 25, any row of stgDataEV1 can be
						// picked.
						listLength = arrayLength(stgDataEV1);
						stgNoEV = util.random(listLength);
					}else{
						rnd = new int[1];
						listLength = arrayLength(rnd);
						stgNoEV = rnd[util.random(listLength)];
					}
				}
				if(hg.playModeEV == 1){

					stgNo = 23;
					if(stgCt <= 7){
						stgNo = 22;
					}

					if(stgCt == 1){
						rnd = new int[1];
						rnd[0] = 6;
						listLength = arrayLength(rnd);
						stgNoEV = rnd[util.random(listLength)];
					}else if(stgCt == 2){
						rnd = new int[1];
						rnd[0] = 5;
						listLength = arrayLength(rnd);
						stgNoEV = rnd[util.random(listLength)];
					}else if(stgCt == 3){
						rnd = new int[2];
						rnd[0] = 11;
						rnd[1] = 12;
						listLength = arrayLength(rnd);
						stgNoEV = rnd[util.random(listLength)];
					}else if(stgCt <= 4){
						rnd = new int[4];
						rnd[0] = 1;
						rnd[1] = 2;
						rnd[2] = 3;
						rnd[3] = 4;
						listLength = arrayLength(rnd);
						stgNoEV = rnd[util.random(listLength)];
					}else if(stgCt <= 5){
						rnd = new int[1];
						rnd[0] = 7;
						listLength = arrayLength(rnd);
						stgNoEV = rnd[util.random(listLength)];
					}else if(stgCt <= 6){
						rnd = new int[2];
						rnd[0] = 8;
						rnd[1] = 6;
						listLength = arrayLength(rnd);
						stgNoEV = rnd[util.random(listLength)];
					}else if(stgCt <= 7){
						rnd = new int[2];
						rnd[0] = 1;
						rnd[1] = 2;
						listLength = arrayLength(rnd);
						stgNoEV = rnd[util.random(listLength)];
					}else if(stgCt <= 9){
						rnd = new int[2];
						rnd[0] = 9;
						rnd[1] = 10;
						listLength = arrayLength(rnd);
						stgNoEV = rnd[util.random(listLength)];
					}else if(stgCt <= 17){
						rnd = new int[10];
						rnd[0] = 1;
						rnd[1] = 2;
						rnd[2] = 3;
						rnd[3] = 4;
						rnd[4] = 5;
						rnd[5] = 9;
						rnd[6] = 11;
						rnd[7] = 12;
						rnd[8] = 13;
						rnd[9] = 14;
						listLength = arrayLength(rnd);
						stgNoEV = rnd[util.random(listLength)];
					}else if(stgCt == 25){
						rnd = new int[4];
						rnd[0] = 1;
						rnd[1] = 2;
						rnd[2] = 3;
						rnd[3] = 4;
						listLength = arrayLength(rnd);
						stgNoEV = rnd[util.random(listLength)];
					}else if(stgCt <= 35){
						listLength = arrayLength(stgDataEV2);
						stgNoEV = util.random(listLength);
					}else{
						rnd = new int[1];
						listLength = arrayLength(rnd);
						stgNoEV = rnd[util.random(listLength)];
					}

				}

				if(hg.playModeEV == 2){

					stgNo = 25;
					if(stgCt <= 7){
						stgNo = 24;
					}

					if(stgCt == 1){
						rnd = new int[2];
						rnd[0] = 5;
						rnd[1] = 6;
						listLength = arrayLength(rnd);
						stgNoEV = rnd[util.random(listLength)];
					}else if(stgCt == 2){
						rnd = new int[2];
						rnd[0] = 8;
						rnd[1] = 9;
						listLength = arrayLength(rnd);
						stgNoEV = rnd[util.random(listLength)];
					}else if(stgCt <= 4){
						rnd = new int[4];
						rnd[0] = 1;
						rnd[1] = 2;
						rnd[2] = 3;
						rnd[3] = 4;
						listLength = arrayLength(rnd);
						stgNoEV = rnd[util.random(listLength)];
					}else if(stgCt <= 5){
						rnd = new int[1];
						rnd[0] = 7;
						listLength = arrayLength(rnd);
						stgNoEV = rnd[util.random(listLength)];
					}else if(stgCt <= 6){
						rnd = new int[2];
						rnd[0] = 8;
						rnd[1] = 9;
						listLength = arrayLength(rnd);
						stgNoEV = rnd[util.random(listLength)];
					}else if(stgCt <= 7){
						rnd = new int[2];
						rnd[0] = 1;
						rnd[1] = 2;
						listLength = arrayLength(rnd);
						stgNoEV = rnd[util.random(listLength)];
					}else if(stgCt <= 13){
						rnd = new int[5];
						rnd[0] = 3;
						rnd[1] = 4;
						rnd[2] = 10;
						rnd[3] = 11;
						rnd[4] = 12;
						listLength = arrayLength(rnd);
						stgNoEV = rnd[util.random(listLength)];
					}else if(stgCt <= 19){
						rnd = new int[5];
						rnd[0] = 1;
						rnd[1] = 2;
						rnd[2] = 8;
						rnd[3] = 13;
						rnd[4] = 14;
						listLength = arrayLength(rnd);
						stgNoEV = rnd[util.random(listLength)];
					}else if(stgCt == 25){
						rnd = new int[4];
						rnd[0] = 1;
						rnd[1] = 2;
						rnd[2] = 3;
						rnd[3] = 4;
						listLength = arrayLength(rnd);
						stgNoEV = rnd[util.random(listLength)];
					}else if(stgCt <= 35){
						listLength = arrayLength(stgDataEV3);
						stgNoEV = util.random(listLength);
					}else{
						rnd = new int[1];
						listLength = arrayLength(rnd);
						stgNoEV = rnd[util.random(listLength)];
					}
				}
				// A one-entry list cannot yield a different pattern, so the loop exits here
				// instead of spinning forever when that entry equals the previous pick. A
				// playModeEV outside 0-2 leaves listLength at 0 and exits the same way.
				if(listLength <= 1){
					break;
				}
			}
			if(stgCt == nextGimicStg){
				gimicCt++;
				gimicFlag = 0;

				if(hg.playModeEV == 0 && gimicCt == 1){
					rocketType = 0;
					rocketNum = 1;
					rocketScale = 1.0f;
					rocketReverseProbability = 0;
				}else if(hg.playModeEV == 0 && gimicCt == 2){
					rocketType = 0;
					rocketNum = 2;
					rocketScale = 1.0f;
					rocketReverseProbability = 50;
				}else if(hg.playModeEV == 0 && gimicCt == 3){
					rocketType = 1;
					rocketNum = 3;
					rocketScale = 0.5f;
					rocketReverseProbability = 10;
					rocketRandomY = false;
				}else if(hg.playModeEV == 0 && gimicCt == 4){
					rocketType = 1;
					rocketNum = 3;
					rocketScale = 0.5f;
					rocketReverseProbability = 20;
					rocketRandomY = true;
				}else if(hg.playModeEV == 1 && gimicCt == 1){
					rocketType = 0;
					rocketNum = 1;
					rocketScale = 1.5f;
					rocketReverseProbability = 50;
				}else if(hg.playModeEV == 1 && gimicCt == 2){
					rocketType = 1;
					rocketNum = 3;
					rocketScale = 0.5f;
					rocketReverseProbability = 50;
					rocketRandomY = true;
				}else if(hg.playModeEV == 1 && gimicCt == 3){
					rocketType = 0;
					rocketNum = 2;
					rocketScale = 1.0f;
					rocketReverseProbability = 50;
				}else if(hg.playModeEV == 1 && gimicCt == 4){
					rocketType = 1;
					rocketNum = 4;
					rocketScale = 0.5f;
					rocketReverseProbability = 50;
					rocketRandomY = false;
				}else if(hg.playModeEV == 2 && gimicCt == 1){
					rocketType = 1;
					rocketNum = util.random(3) + 3;
					rocketScale = 0.5f;
					rocketReverseProbability = 10;
					rocketRandomY = false;
				}else if(hg.playModeEV == 2 && gimicCt == 2){
					rocketType = 0;
					rocketNum = util.random(2) + 2;
					rocketScale = 1.0f;
					rocketReverseProbability = 50;
				}else if(hg.playModeEV == 2 && gimicCt == 3){
					rocketType = 1;
					rocketNum = util.random(2) + 4;
					rocketScale = 0.5f;
					rocketReverseProbability = 50;
					rocketRandomY = true;
				}else{
					temp = util.random(4);
					if(temp <= 1){
						rocketType = 0;
						rocketNum = util.random(3) + 1;
						rocketScale = 1.0f;
						rocketReverseProbability = 50;
					}
					if(temp == 2){
						rocketType = 1;
						rocketNum = util.random(3) + 3;
						rocketScale = 0.5f;
						rocketReverseProbability = 50;
						rocketRandomY = false;
					}
					if(temp == 3){
						rocketType = 1;
						rocketNum = util.random(3) + 3;
						rocketScale = 0.5f;
						rocketReverseProbability = 50;
						rocketRandomY = true;
					}
					if(stgCt >= 10){
						if(util.random(10) == 0){
							rocketType = 0;
							rocketNum = 1;
							rocketScale = 1.5f;
							rocketReverseProbability = 50;
						}
					}
				}

				// EV gimmicks are pinned to stages 8, 12 and 16, and after that come every 2 to 3
				// stages.
				if(stgCt < 8){
					nextGimicStg = 8;
				}else if(stgCt < 12){
					nextGimicStg = 12;
				}else if(stgCt < 16){
					nextGimicStg = 16;
				}else{
					nextGimicStg += util.random(2) + 2;
				}
				sound.play(50);
			}
			// Stages 7, 10 and 25 are always solo stages. From stage 17, solo stages can also
			// appear at random under the same rules as SP stages.
			if(stgCt == 7){
				isOnlyFlag = true;
			}
			if(stgCt == 10){
				isOnlyFlag = true;
			}
			if(stgCt == 25){
				isOnlyFlag = true;
			}
			if(stgCt >= 17){
				if(gimicFlag == -1){
					if(isPrevOnlyFlag == false){
						if(util.random(7) == 0){
							isOnlyFlag = true;
						}
					}
				}
			}
			isPrevOnlyFlag = isOnlyFlag;

			// Stages 6 and 13 always get the normal first floor, and stage 25 never does. The
			// random 1 in 7 chance only applies from stage 15.
			if(stgCt == 6){
				isFirstYukaNormal = true;
			}else if(stgCt == 13){
				isFirstYukaNormal = true;
			}else if(stgCt == 25){
				isFirstYukaNormal = false;
			}else{
				if(stgCt >= 15 && isFirstYukaNormalPrev == false && util.random(7) == 0){
					isFirstYukaNormal = true;
				}else{
					isFirstYukaNormal = false;
				}
			}
			isFirstYukaNormalPrev = isFirstYukaNormal;

		}else if(hg.isQTStage){

			// A rocket type of -1 in the quest table means no rockets, so gimicFlag stays -1.
			rocketType = (int)QuestStageDataRocket.questStageDataRocket[stgNo][0];
			if(rocketType != -1){
				gimicFlag = 0;
				rocketNum = (int)QuestStageDataRocket.questStageDataRocket[stgNo][1];
				rocketScale = QuestStageDataRocket.questStageDataRocket[stgNo][2];
				rocketRandomY = false;
				if(QuestStageDataRocket.questStageDataRocket[stgNo][3] == 1){
					rocketRandomY = true;
				}
			}
		}else if(HeroGlobal_V2.playMode == 0 && onlyCt < 7
				 && stgCt == onlyStage[stgDebug][onlyCt]){
			// onlyCt is incremented before it maps to a layout, so the seven scheduled solo stages
			// use values 1-7.
			isOnlyFlag = true;
			onlyCt++;
			stgNo = 12;
			if(onlyCt == 2 || onlyCt == 4){
				stgNo = 13;
			}
			if(onlyCt == 5){
				stgNo = 15;
			}
			if(onlyCt == 6){
				stgNo = 14;
			}
			if(onlyCt == 7){
				stgNo = 16;
			}

		}else if(HeroGlobal_V2.playMode == 0 && stgCt >= (stgLong * 5) + 1){
			// After stgLong * 5 stages, the story mode stays on layout 9.
			stgNo = 9;
		}else if(HeroGlobal_V2.playMode == 1){
			stgNo = 8;
			if(stgCt >= 3 && util.random(12) == 0){
				stgNo = 18;
			}
			// Stage 100 always gets layout 9, and after that there is a 1 in 10 chance each stage.
			if(stgCt == 100 || (stgCt > 100 && util.random(10) == 0)){
				stgNo = 9;
			}
		}else if(HeroGlobal_V2.playMode == 2){
			stgNo = 9;
		}else if(stgCt >= 9 && util.random(10) == 0 && prevStgNum != 10){
			stgNo = 10;
		}else if(stgCt >= 10 && util.random(10) == 0 && prevStgNum != 11){
			stgNo = 11;
		}else{
			if(stgCt < 5){
				stgNo = 0;
			}else if(stgCt < 7){
				stgNo = 1;
			}else if(stgCt < 9){
				stgNo = 2;
			}else if(stgCt < 12){
				stgNo = 3;
			}else if(stgCt < 15){
				stgNo = 4;
			}else if(stgCt < 17){
				stgNo = 5;
			}else if(stgCt < 20){
				stgNo = 6;
			}else if(stgCt == 27){
				stgNo = 19;
			}else{
				stgNo = 7;
			}
		}
		// Story stage 24 and demo stages override every earlier layout choice, so these checks
		// must stay after the selection chain.
		if(HeroGlobal_V2.playMode == 0 && stgCt == 24){
			stgNo = 19;
		}
		if(demoFlag == 1){
			stgNo = 17;
		}


		// These values are compared on the next call: the repeat checks on layouts 10 and 11, and
		// the solo-stage spacing.
		prevStgNum = stgNo;
		isPrevOnlyFlag = isOnlyFlag;

		// nowPlayMode is rederived here from the chosen layout. The background colours, the width
		// reroll and the wind rules below read this value, not the global mode.
		nowPlayMode = 0;
		if(hg.isEVStage || hg.isSPStage){
			nowPlayMode = HeroGlobal_V2.playMode;
		}else if(hg.isQTStage){
			backFilmNo = (int)QuestStageDataMain.questStageDataMain[stgNo][0];
			if(backFilmNo == -1){
				backFilmNo = -1;
			}
		}else{
			if(stgNo == 8 || stgNo == 18){
				backFilmNo = 0;
				nowPlayMode = 1;
			}else if(stgNo == 9){
				backFilmNo = 1;
				nowPlayMode = 2;
			}else{
				if(isOnlyFlag == false){
					// Each scheduled solo stage seen moves the background film one further. The
					// first two stages always use film 2.
					backFilmNo = onlyCt + 3;
					if(stgCt <= 2){
						backFilmNo = 2;
					}

				}else{
					if(stgCt <= stgLong * 5){
						backFilmNo = 0;
						nowPlayMode = 1;
					}else{
						backFilmNo = 1;
						nowPlayMode = 2;
					}

					if(HeroGlobal_V2.playMode == 0 && stgCt >= 28 && stgCt <= 30){
					backFilmNo = 3;

					}
				}
			}
		}



		if(HeroGlobal_V2.playMode == 0){
			// 背景色変化
			for(int i = 0;i < arrayLength(HeroGlobal_V2.backSpiderColor[0]); i++){
				// Row 0 is the live colour. It takes row 2 after stage 30, row 1 on mode-1
				// layouts, and the default otherwise.
				if(stgCt > 30){
					HeroGlobal_V2.backGroundColor[0][i] = HeroGlobal_V2.backGroundColor[2][i];
					HeroGlobal_V2.backSpiderColor[0][i] = HeroGlobal_V2.backSpiderColor[2][i];
				}else if(nowPlayMode == 1){
					HeroGlobal_V2.backGroundColor[0][i] = HeroGlobal_V2.backGroundColor[1][i];
					HeroGlobal_V2.backSpiderColor[0][i] = HeroGlobal_V2.backSpiderColor[1][i];
				}else{
					HeroGlobal_V2.backGroundColor[0][i] = backGroundColorDefault[0][i];
					HeroGlobal_V2.backSpiderColor[0][i] = backSpiderColorDefault[0][i];
				}
			}
		}

		// ステージ設定
		if(hg.isQTStage){

			for(int i = 0;i < 2; i++){
				yuka[i][0] = QuestStageDataYuka.questStageDataYuka[i][stgNo][0];
				yuka[i][1] = QuestStageDataYuka.questStageDataYuka[i][stgNo][1];
				yuka[i][2] = QuestStageDataYuka.questStageDataYuka[i][stgNo][2];
				isYukaFloat[i] = false;
				if(QuestStageDataYuka.questStageDataYuka[i][stgNo][3] != -1){
					isYukaFloat[i] = true;
				}
			}

		}else{
			for(int i = 0;i < 2; i++){
				isYukaFloat[i] = false;
				if(hg.isEVStage || hg.isSPStage){
					isYukaFloat[i] = true;
				}

				// Each floor uses six stgData columns: min/max x, min/max width and min/max
				// height. The x and height ranges are widened by scaleNow.
				yuka[i][0] = stgData[stgNo][i * 6] + util.random(((int)(stgData[stgNo][i * 6 + 1] - stgData[stgNo][i * 6])) * scaleNow + 1);
				if(i == 1){
					// The second floor's x is measured from the right end of the first floor. For
					// example, with x0 = 100, w0 = 60 and a draw of 40, x1 is 200.
					yuka[i][0] += yuka[i-1][0] + yuka[i-1][1];
				}
				yuka[i][1] = stgData[stgNo][i * 6 + 2] + util.random(stgData[stgNo][i * 6 + 3] - stgData[stgNo][i * 6 + 2] + 1);
				if(HeroGlobal_V2.playMode == 0 && (stgNo != 11 || i == 0)){
					tempF = 1-((stgCt-20)/100);
					if(tempF < 0.5f){
						tempF = 0.5f;
					}
					if(stgCt > 20){
						yuka[i][1] *= tempF;

					}
				}
				// The floor is pushed left so that its right edge plus the cannon offset stays at
				// or below 470. For example, with x 430, w 60 and cannonX 10, the total is 500, so
				// x moves to 400.
				if(yuka[i][0] + yuka[i][1] + cannonX > 470){
					yuka[i][0] -= yuka[i][0] + yuka[i][1] + cannonX - 470;
				}
				yuka[i][2] = stgData[stgNo][i * 6 + 4] + util.random(((int)(stgData[stgNo][i * 6 + 5] - stgData[stgNo][i * 6 + 4])) * scaleNow + 1);
				yuka[i][2] += 50;
				if(i == 1){
					// The second floor's height is taken relative to the first. The 50 added above
					// is removed so it is not counted twice.
					yuka[i][2] += yuka[i-1][2] - 50;
					if(HeroGlobal_V2.playMode == 0 && stgCt >= 20 && stgNo != 10){
						// From story stage 20, a gap narrower than 100 lowers the second floor by
						// half the gap. For example, a gap of 60 lowers it by 30.
						if(yuka[1][0] - (yuka[0][0] + yuka[0][1]) < 100){
						yuka[i][2] -= (yuka[1][0] - (yuka[0][0] + yuka[0][1]))/2;
						}
					}
				}
				if(yuka[i][2] > 280){
					yuka[i][2] -= yuka[i][2] - 280;
				}
				// yuka[3] is a random offset from 0 up to the difference between half the sprite
				// width and the floor width.
				yuka[i][3] = util.random(abs((rect[0][38][2] / 2) - yuka[i][1]) + 1);
				// The first two story stages have only one floor: the second has zero width here
				// and zero height below.
				if(i == 1 && HeroGlobal_V2.playMode == 0 && stgCt <= 2){
					yuka[i][1] = 0;
				}

			}


		}

		if(hg.isEVStage || hg.isSPStage || hg.isQTStage){
			chanceStarScale = 3.5f;
			if(hg.isEVStage || hg.isSPStage){
				// For EV and SP stages the second floor's height is redrawn as an absolute value,
				// not relative to the first floor.
				yuka[1][2] = stgData[stgNo][10] + util.random(stgData[stgNo][11] - stgData[stgNo][10] + 1 ) + 50;
				if(hg.isEVStage){
					if(stgCt == 5 && hg.playModeEV == 0){
						yuka[0][1] = util.random(6) + 35;
						yuka[1][1] = util.random(8) + 13;
					}else if(stgCt == 5 && hg.playModeEV == 0){
						yuka[0][1] = util.random(6) + 35;
						yuka[1][1] = util.random(8) + 16;
					}else if(stgCt == 7 && hg.playModeEV == 2){
						yuka[1][1] = util.random(6) + 18;
					}else{
						if(stgCt >= 10){
							for(int i = 0; i < 2; i++){
								temp = stgCt - 10;
								if(temp > 100){
									temp = 100;
								}
								// From stage 10, each floor shrinks by a random amount up to 0.5 *
								// (stgCt - 10) / 100, capped at 50 % from stage 110. For example,
								// stage 30 shrinks a floor by up to 10 %.
								tempF = (0.5f * util.random(temp + 1) ) / 100;
								yuka[i][1] *= 1.0f - tempF;
							}
						}
					}
				}
				if(isOnlyFlag == true){
					yuka[1][1] *= 1.25f;
				}
				if(stgCt < 10){
					for(int i = 0; i < 2; i++){
						// Before stage 10 the floors are widened by 1.2 - 0.01 * stgCt. For
						// example, stage 3 uses x1.17.
						yuka[i][1] *= 1.2f - (stgCt*0.01f);
					}
				}

				// The normal first floor does not float. It is 10-15 wide and sits at height
				// 150-250.
				if(isFirstYukaNormal){
					isYukaFloat[0] = false;
					yuka[0][1] = util.random(6) + 10;
					yuka[0][2] = util.random(101) + 150;
				}
			}
			animationTimer = 0;

			for(int i = 0; i < 2; i++){
				if(isYukaFloat[i]){

					orijinalAnime = -1;
					int moveYukaNo = 0;
					if(hg.isSPStage && hg.playModeSP == 0){
						moveYukaNo = stgDataSP1[stgNoSP][i];
					}
					if(hg.isEVStage){
						if(hg.playModeEV == 0){
							moveYukaNo = stgDataEV1[stgNoEV][i];
						}
						if(hg.playModeEV == 1){
							moveYukaNo = stgDataEV2[stgNoEV][i];
						}
						if(hg.playModeEV == 2){
							moveYukaNo = stgDataEV3[stgNoEV][i];
						}
					}
					if(hg.isQTStage){
						moveYukaNo = 1;
					}
					// A value of -1 in a pattern table means a random moveYukaData row. The first
					// floor never draws row 0.
					if(moveYukaNo == -1){
						if(i == 0){
							moveYukaNo = util.random(arrayLength(moveYukaData) - 1) + 1;
						}
						if(i == 1){
							moveYukaNo = util.random(arrayLength(moveYukaData));
						}
					}
					// moveYukaData columns: 0 is the pattern, 1-2 the x swing range, 3-4 the y
					// swing range, 5-6 the speed range, 7-8 the angle range in degrees, and 9-10
					// the flips. The x swing gets a random sign.
					int animeStat = moveYukaData[moveYukaNo][0];
					float xPow = (moveYukaData[moveYukaNo][1] + util.random(moveYukaData[moveYukaNo][2] - moveYukaData[moveYukaNo][1] + 1)) * randomPM();
					float yPow = moveYukaData[moveYukaNo][3] + util.random(moveYukaData[moveYukaNo][4] - moveYukaData[moveYukaNo][3] + 1);
					float speed = moveYukaData[moveYukaNo][5] + util.random(moveYukaData[moveYukaNo][6] - moveYukaData[moveYukaNo][5] + 1);
					float angle = moveYukaData[moveYukaNo][7] + util.random(moveYukaData[moveYukaNo][8] - moveYukaData[moveYukaNo][7] + 1);
					int xFlip = moveYukaData[moveYukaNo][9];
					int yFlip = moveYukaData[moveYukaNo][10];
					// A random phase offset keeps the floors from moving in lockstep.
					yukaAnime[i].advanceCnt(util.random(100));


					// Quest data replaces the randomly drawn values, but the random draws above
					// still happen, so the random sequence advances the same way on every stage
					// type.
					if(hg.isQTStage){
						animeStat = QuestStageDataYuka.questStageDataYuka[i][stgNo][3];
						xPow = QuestStageDataYuka.questStageDataYuka[i][stgNo][4];
						yPow = QuestStageDataYuka.questStageDataYuka[i][stgNo][5];
						speed = QuestStageDataYuka.questStageDataYuka[i][stgNo][6];
						angle = QuestStageDataYuka.questStageDataYuka[i][stgNo][7];
						xFlip = QuestStageDataYuka.questStageDataYuka[i][stgNo][8];
						yFlip = QuestStageDataYuka.questStageDataYuka[i][stgNo][9];
						yukaAnime[i].advanceCnt(QuestStageDataYuka.questStageDataYuka[i][stgNo][10]);
					}



					// The per-stage speed and swing tuning below only applies to patterns under
					// 100.
					if(animeStat < 100){
						if(hg.isSPStage){
							if(stgCt == 3){
								speed *= 1.3f;
								xPow *= 0.7f;
								yPow *= 0.7f;
							}else if(stgCt == 8){
								speed *= 0.5f;
							}else if(stgCt == 10){
								speed *= 1.5f;
							}else if(stgCt >= 5){
								// Beyond stage 5, except stages 8 and 10, speed is scaled
								// 0.70-1.00 and both swings 1.00-1.30.
								speed *= 0.7f + (0.01f * util.random(31));
								xPow *= 1.0f + (0.01f * util.random(31));
								yPow *= 1.0f + (0.01f * util.random(31));
							}
						}

						if(hg.isEVStage){
							if(hg.playModeEV == 0){
								if(stgCt == 3){
									speed *= 1.3f;
									xPow *= 0.7f;
									yPow *= 0.7f;
								}else if(stgCt == 8){
									speed *= 0.5f;
								}else if(stgCt == 10){
									speed *= 1.5f;
								}else if(stgCt >= 5){
									speed *= 0.7f + (0.01f * util.random(31));
									xPow *= 1.0f + (0.01f * util.random(31));
									yPow *= 1.0f + (0.01f * util.random(31));
								}
							}
							if(hg.playModeEV == 1){
								if(stgCt == 3){
									speed *= 1.1f;
									xPow *= 0.7f;
									yPow *= 0.7f;
								}else{
									xPow *= 1.1f + (0.01f * util.random(21));
									yPow *= 1.1f + (0.01f * util.random(21));
									if(stgCt == 1){
										speed *= 0.9099999994039536;
									}else{
										// In 85 % of cases speed is scaled 0.70-0.80. Otherwise, a
										// 5 % draw scales it 0.50-0.70, and in the remaining cases
										// it is left unchanged.
										if(util.random(100) < 85){
											speed *= 0.7f + (0.01f * util.random(11));
										}else{
											if(util.random(100) < 5){
												speed *= 0.5f + (0.01f * util.random(21));
											}
										}
									}

								}
							}

							if(hg.playModeEV == 2){
								if(stgCt == 3){
									xPow *= 2.5f;
									yPow *= 2.5f;
								}else{
									if(isOnlyFlag == false && util.random(12) == 0){
										xPow *= 2.2f;
										yPow *= 2.2f;
									}else{
										xPow *= 1.0f + (0.01f * util.random(31));
										yPow *= 1.0f + (0.01f * util.random(31));
									}
								}
								if(stgCt == 1){
									speed *= 1.0f;
								}else{
									// In 55 % of cases speed is x0.8. Otherwise it is x0.7 in 10 %
									// of cases and x0.9 in the rest.
									if(util.random(100) < 55){
										speed *= 0.8f;
									}else{
										if(util.random(100) < 10){
											speed *= 0.7f;
										}else{
											speed *= 0.9f;
										}
									}
								}
							}
						}
					}
					if(animeStat == 100){
						orijinalAnime = 100;
						// This quantises the angle to a multiple of itself. For example, an angle
						// of 45 gives one of 0, 45, ..., 315 degrees.
						if(angle != 0){
							angle *= util.random(360 / angle);
						}
						yukaAnime[i].animationSet(1, xPow, yPow, speed, 3.1415927f * angle / 180,xFlip, yFlip);
						// Pattern 100 always moves the first floor into the right half of the
						// window, leaving its width plus 10 clear of the right edge.
						yuka[0][0] = Global.windowSizeX / 2.0f + util.random((Global.windowSizeX / 2.0f - yuka[0][1] - 10));
						// The floor is raised so its height is at least 20 + yPow, keeping the
						// vertical swing above 20.
						if(yuka[0][2] < 20 + yPow){
							yuka[0][2] += (20 + yPow) - yuka[0][2];
						}
					}else if(animeStat == 101 || (animeStat == -1 && i == 1)){
						// Pattern 101, or -1 on the second floor, gives the second floor the first
						// floor's animation so both move together. Pattern 101 also places it xPow
						// to the side and ±yPow vertically of the first floor.
						if(animeStat == 101){
							yuka[i][0] = yuka[0][0] + xPow;
							yuka[i][2] = yuka[0][2] + (randomPM() * yPow);
							// Both floors are shifted by the same amount, so their spacing is kept
							// while the second floor stays between yPow / 2 + 20 and 250.
							if(yuka[1][2] < (yPow / 2) + 20){
							yuka[0][2] += ((yPow / 2) + 20) - yuka[1][2];
							yuka[1][2] += ((yPow / 2) + 20) - yuka[1][2];
							}
							if(yuka[1][2] > 250){
								yuka[0][2] -= yuka[1][2] - 250;
								yuka[1][2] -= yuka[1][2] - 250;
							}
						}
						yukaAnime[i].animationSet(
								yukaAnime[0].animeStat, yukaAnime[0].xPow, yukaAnime[0].yPow,
								yukaAnime[0].speed, yukaAnime[0].angle * 3.1415927f / 180,
								yukaAnime[0].xFlip, yukaAnime[0].yFlip);
					}else{
						// Pattern 2 has a 1 in 5 chance of keeping only one axis of movement.
						if(animeStat == 2 && util.random(5) == 0){
							if(util.random(2) == 0){
								yPow = 0;
							}else{
								xPow = 0;
							}
						}
						// On solo stages, pattern 8 stops the first floor's animation, whichever
						// floor is being set.
						if(animeStat == 8 && isOnlyFlag == true){
							yukaAnime[0].animationSet(-1, 0, 0, 0, 0,0,0);
						}

						yukaAnime[i].animationSet(animeStat, xPow, yPow, speed, 3.1415927f * angle / 180,xFlip, yFlip);
						if(yuka[i][2] < 20 + yPow){
							yuka[i][2] += (20 + yPow) - yuka[i][2];
						}
					}
				}
			}

			// 浮遊物格納
			for(int i = 0; i < 2; i++){
				if(isYukaFloat[i]){
					yukaFloat[i][0] = yuka[i][0];
					yukaFloat[i][1] = yuka[i][1];
					yukaFloat[i][2] = yuka[i][2];
					yukaFloat[i][3] = 0;
					yukaFloat[i][4] = 0;
					yukaFloat[i][5] = 0;
					// Slots 3-5 start the float state at zero. Slot 6 is a random ±1.
					yukaFloat[i][6] = randomPM()*1;
				}
			}

			// 残像の透明度
			int num = 3;
			float alpha = 0.350f;
			// Only every third blur entry is visible, and the alpha fades linearly. For example,
			// with 9 entries, entries 2, 5 and 8 get 0.35, about 0.233 and about 0.117.
			for(int i = 0;i < arrayLength(yukaBlur); i++){
				yukaBlur[i][4] = 0.0f;
				if(i % num == num - 1){
					yukaBlur[i][4] = alpha - ((alpha * (i / num)) / (arrayLength(yukaBlur) / num));
				}
			}

			// ロケット生成
			if(gimicFlag != -1){
				rocketOffsetY = 0;
				if(rocketType == 1){
					if(hg.isQTStage){
						// The 290 * scaleNow band is split into rocketNum lanes, offset by half a
						// lane plus up to half a lane more. For example, with scale 1 and three
						// rockets, lanes are about 96.7 tall and the offset is about 48.3-96.7.
						rocketOffsetY = (290.0f * scaleNow / rocketNum) / 2 + randomQT((290.0f * scaleNow / rocketNum) / 2);
					}else{
						rocketOffsetY = (290.0f * scaleNow / rocketNum) / 2 + util.random((290.0f * scaleNow / rocketNum) / 2);
					}
				}
				rocketColorNo = util.random(11);
				for(int i = 0;i < rocketNum; i++){
					rocket[i][0] = 0;
					// rocketReverseProbability is the percent chance that a rocket gets angle 0
					// instead of 180. An angle above 90 sets dir to -1.
					if(util.random(100) < rocketReverseProbability){
						rocket[i][4] = 0;
					}else{
						rocket[i][4] = 180.0f;
					}
					int dir = 1; // 1左 -1右
					if(abs(rocket[i][4]) > 90){
						dir = -1;
					}
					if(hg.isQTStage){
						if(i == 0 && QuestStageDataRocket.questStageDataRocket[i][4] == 1){
							dir = -1;
						}
						if(i == 1 && QuestStageDataRocket.questStageDataRocket[i][5] == 1){
							dir = -1;
						}
						if(i == 2 && QuestStageDataRocket.questStageDataRocket[i][6] == 1){
							dir = -1;
						}
						if(i == 3 && QuestStageDataRocket.questStageDataRocket[i][7] == 1){
							dir = -1;
						}
						if(i == 4 && QuestStageDataRocket.questStageDataRocket[i][8] == 1){
							dir = -1;
						}
					}
					rocket[i][6] = util.random(6);


					if(rocketType == 0){
						if(i == 0){
							if(hg.isQTStage){
								rocket[i][1] = screenMinXZ + ((rect[1][0][2] / 2) * rocketScale) + randomQT(Global.orijinalScreenSizeX * scaleNow - ((rect[1][0][2] / 2) * 2) + 1);
							}else{
								rocket[i][1] = screenMinXZ + ((rect[1][0][2] / 2) * rocketScale) + util.random(Global.orijinalScreenSizeX * scaleNow - ((rect[1][0][2] / 2) * 2) + 1);
							}

							if(hg.isQTStage){
								rocket[i][2] = screenMinYZ + ((rect[1][0][2] / 2) * rocketScale) + 10 + randomQT(250 - (rect[1][0][2] / 2) - 10);
							}else{
								rocket[i][2] = screenMinYZ + ((rect[1][0][2] / 2) * rocketScale) + 10 + util.random(250 - (rect[1][0][2] / 2) - 10);
							}

							// クエストステージの場合
							if(hg.isQTStage){
								if(rocketScale >= 1.5f){
									rocket[i][2] = Global.windowSizeY / 2.0f + (randomQT(100) * (randomQT(2) * -1));
								}else if(rocketScale >= 1.5f){
									rocket[i][2] = Global.windowSizeY / 2.0f + (util.random(100) * (randomPM()));
								}
							}


						}else{
							if(hg.isQTStage){
								rocket[i][1] = screenMinXZ - ((rect[1][0][2] / 2) * rocketScale) + randomQT(Global.orijinalScreenSizeX * scaleNow + ((rect[1][0][2] / 2) * 2) + 1);
							}else{
								rocket[i][1] = screenMinXZ - ((rect[1][0][2] / 2) * rocketScale) + util.random(Global.orijinalScreenSizeX * scaleNow + ((rect[1][0][2] / 2) * 2) + 1);
							}
							if(hg.isQTStage){
								rocket[i][2] = screenMinYZ + randomQT(300);
							}else{
								rocket[i][2] = screenMinYZ + util.random(300);
							}
						}

						// The base speed is 7.1. The second rocket gets x2 or x0.75, and the third
						// gets x1.5, x0.75 or stays unchanged.
						rocket[i][3] = 7.1000004f; // 速度

						if(i == 1){
							if(hg.isQTStage){
								if(randomQT(2) == 0){
									rocket[i][3] *= 2.0f;
								}else{
									rocket[i][3] *= 0.75f;
								}
							}else{
								if(util.random(2) == 0){
									rocket[i][3] *= 2.0f;
								}else{
									rocket[i][3] *= 0.75f;
								}
							}
						}
						if(i == 2){
							if(hg.isQTStage){
								temp = randomQT(3);
							}else{
								temp = util.random(3);
							}
							if(temp == 0){
								rocket[i][3] *= 1.5f;
							}else if(temp == 1){
								rocket[i][3] *= 0.75f;
							}
						}
						// For example, speed 7.1 with two rockets gives 3 + 7.1 * 4 = 31.4.
						rocket[i][5] = 3 + (rocket[i][3] * (rocketNum + 2));
					}

					if(rocketType == 1){
						int cardNo[] = new int[rocketNum];
						if(rocketRandomY){
							if(hg.isQTStage){
								shuffleQT(cardNo, arrayLength(cardNo));
							}else{
								util.shuffle(cardNo, arrayLength(cardNo));
							}
						}else{

							for(int j = 0; j < arrayLength(cardNo); j++){
								cardNo[j] = j;
							}
						}
						// The row position times 20 staggers rocket[i][0] below zero, so a row of
						// three starts at 0, -20 and -40.
						rocket[i][0] = 0 - (cardNo[i] * 20);
						if(dir == 1){
							rocket[i][1] = screenMinXZ - ((rect[1][0][2] / 2) * rocketScale);
						}
						if(dir == -1){
							rocket[i][1] = screenMaxXZ + ((rect[1][0][2] / 2) * rocketScale);
						}
						// Each rocket sits in its own lane, starting from the top of the play
						// area.
						rocket[i][2] = screenMinYZ + (i * (290.0f * scaleNow / rocketNum)) + rocketOffsetY;
						rocket[i][3] = 18.0f; // 速度
						rocket[i][5] = (rocketNum * 20) + 20;
					}
				}
				// Rocket stages switch the colours of the active mode to the danger colours. Other
				// stages restore that mode's defaults.
				for(int i = 0; i < arrayLength(HeroGlobal_V2.backSpiderColor);i++){
					for(int j = 0; j < arrayLength(HeroGlobal_V2.backSpiderColor[i]);j++){
						if(hg.isSPStage){
							HeroGlobal_V2.backGroundColorSP[i][j] = backGroundDangerColor[j];
							HeroGlobal_V2.backSpiderColorSP[i][j] = backSpiderDangerColor[j];

						}
						else if(hg.isEVStage){
							HeroGlobal_V2.backGroundColorEV[i][j] = backGroundDangerColor[j];
							HeroGlobal_V2.backSpiderColorEV[i][j] = backSpiderDangerColor[j];
						}else{
							HeroGlobal_V2.backGroundColor[i][j] = backGroundDangerColor[j];
							HeroGlobal_V2.backSpiderColor[i][j] = backSpiderDangerColor[j];
						}
					}
				}

				if(hg.isQTStage){
					for(int j = 0; j < arrayLength(HeroGlobal_V2.backSpiderColorQT);j++){
						HeroGlobal_V2.backGroundColorQT[j] = backGroundDangerColor[j];
						HeroGlobal_V2.backSpiderColorQT[j] = backSpiderDangerColor[j];
					}
				}

			}else{
				for(int i = 0; i < arrayLength(HeroGlobal_V2.backSpiderColor);i++){
					for(int j = 0; j < arrayLength(HeroGlobal_V2.backSpiderColor[i]);j++){
						if(hg.isSPStage){
							HeroGlobal_V2.backGroundColorSP[i][j] = backGroundColorSPDefault[i][j];
							HeroGlobal_V2.backSpiderColorSP[i][j] = backSpiderColorSPDefault[i][j];
						}
						else if(hg.isEVStage){
							HeroGlobal_V2.backGroundColorEV[i][j] = backGroundColorEVDefault[i][j];
							HeroGlobal_V2.backSpiderColorEV[i][j] = backSpiderColorEVDefault[i][j];
						}else{
							HeroGlobal_V2.backGroundColor[i][j] = backGroundColorDefault[i][j];
							HeroGlobal_V2.backSpiderColor[i][j] = backSpiderColorDefault[i][j];
						}
					}
				}

				if(hg.isQTStage){
					HeroGlobal_V2.backGroundColorQT[0] = 255;
					HeroGlobal_V2.backGroundColorQT[1] = 255;
					HeroGlobal_V2.backGroundColorQT[2] = 255;
					HeroGlobal_V2.backGroundColorQT[3] = 255;
					HeroGlobal_V2.backSpiderColorQT[0] = 0;
					HeroGlobal_V2.backSpiderColorQT[1] = 0;
					HeroGlobal_V2.backSpiderColorQT[2] = 255;
					HeroGlobal_V2.backSpiderColorQT[3] = 255;

				}
			}
		}


		// Layouts 11 and 18 redraw the second floor with an absolute x and without scaleNow,
		// replacing the chained position set above.
		if(stgNo == 11 || stgNo == 18){
			if(hg.isQTStage == false){
				yuka[1][0] = (stgData[stgNo][6] + util.random(stgData[stgNo][7] - stgData[stgNo][6] + 1 ) );
				yuka[1][1] = (stgData[stgNo][8] + util.random(stgData[stgNo][9] - stgData[stgNo][8] + 1 ) );
				yuka[1][2] = (stgData[stgNo][10] + util.random(stgData[stgNo][11] - stgData[stgNo][10] + 1 ) ) + 50;
			}
		}

		if(HeroGlobal_V2.playMode == 0 && stgCt < 3 ){
			yuka[1][2] = 0;
		}


		// Outside the story layouts, and from story stage 100, the widths are redrawn unscaled.
		// This undoes the earlier shrinking and the zero width of the second floor.
		if( nowPlayMode != 0 || (nowPlayMode == 0 && stgCt >= 100)){

			if(hg.isEVStage == false && hg.isSPStage == false && hg.isQTStage == false){
				for(int i = 0;i < 2; i++){
					yuka[i][1] = stgData[stgNo][ i * 6 + 2] + util.random(stgData[stgNo][i * 6 + 3] - stgData[stgNo][i * 6 + 2] + 1);
				}
			}
		}


		// 風設定
		windPow = 0;
		if(hg.isQTStage){
			windPow = QuestStageDataMain.questStageDataMain[stgNo][8];
			windCourse = (int)QuestStageDataMain.questStageDataMain[stgNo][9];
		}else{
			// Column 12 is the wind chance in percent, compared against a draw of 0-100.
			temp = (int)stgData[stgNo][12]; // 風の発生率
			if(stgNo == 9){
				if(HeroGlobal_V2.playMode == 0 && stgCt > 40){
					temp += (stgCt - 40) * 2;
				}
				if(HeroGlobal_V2.playMode == 2){
					temp += stgCt * 2;
				}
				// On layout 9 the chance grows by 2 per stage and is capped at 50. Story stage 40
				// and the extra stage always get wind.
				if(temp > 50){
					temp = 50;
				}
				if(HeroGlobal_V2.playMode == 0 && (stgCt == 40 || stgCt == exStgNum)){
					temp = 100;
				}
			}
			// Besides the random rate, wind is forced on story stage 20, after two windless stages
			// in story stages 20-27, after five windless stages in mode 1, on mode 2 stage 7 or
			// after five windless stages there, and in 85 % of stages whose first floor is the
			// normal one.
			if(temp > util.random(100+1) || (nowPlayMode == 0 && stgCt == 20)
					|| (HeroGlobal_V2.playMode == 0 && stgCt >= 20 && stgCt <= 27 && noWindCt == 2) || (HeroGlobal_V2.playMode == 1 && noWindCt == 5)
					|| (HeroGlobal_V2.playMode == 2 && (stgCt == 7 || noWindCt == 5))
					|| (isFirstYukaNormal && util.random(100) < 85)){
				windPow = stgData[stgNo][13] + util.random(stgData[stgNo][14] - stgData[stgNo][13] + 1 );
				if(HeroGlobal_V2.playMode == 0 && stgCt == 40){
					windPow = util.random(4)+10;
				}
				if(HeroGlobal_V2.playMode == 0 && stgCt > 30 && stgCt == exStgNum){
					windPow = util.random(3)+13;
				}
				temp = (int)stgData[stgNo][15]; // 風のパターン
				courseFlag0 = 0;
				courseFlag1 = 0;
				courseFlag2 = 0;
				courseFlag3 = 0;
				// stgData column 15 is a bit mask of allowed wind courses: bit 8 allows course 3,
				// 4 allows 2, 2 allows 1 and 1 allows 0. For example, 10 = 8 + 2 allows courses 1
				// and 3.
				if(temp >= 8){
					courseFlag3 = 1;
					temp -= 8;
				}
				if(temp >= 4){
					courseFlag2 = 1;
					temp -= 4;
				}
				if(temp >= 2){
					courseFlag1 = 1;
					temp -= 2;
				}
				if(temp >= 1){
					courseFlag0 = 1;
					temp -= 1;
				}
				// This retries until the drawn course is allowed by the mask. The mask must be
				// non-zero or the loop never ends. On the story extra stage only courses 0-2 are
				// drawn, so the mask must also contain one of bits 1, 2 or 4.
				while(true){
					windCourse = util.random(4);
					if(HeroGlobal_V2.playMode == 0
					&& stgCt > 30 && stgCt == exStgNum){
						windCourse = util.random(3);
					}
					if((windCourse == 0 && courseFlag0 == 1)
					|| (windCourse == 1 && courseFlag1 == 1)
					|| (windCourse == 2 && courseFlag2 == 1)
					|| (windCourse == 3 && courseFlag3 == 1)){
						break;
					}
				}
			}
			if(HeroGlobal_V2.playMode == 0 ){
				if(isOnlyFlag){
					if(onlyCt == 1 || onlyCt == 6){
						windPow = 0;
					}
					if(onlyCt == 4){
						windCourse = 2;
					}
				}
				if(stgCt == 27){
					windPow = util.random(3)+6;
					windCourse = util.random(3);
				}
			}

			if(hg.isEVStage){
				if(hg.playModeEV == 0 || hg.playModeEV == 1){
					if(stgCt <= 6){
						windPow = 0;
					}else if(stgCt <= 14){
						if(windPow > 0){
							windPow = (int)(windPow * 0.3f);
						}
					}else if(stgCt <= 21){
						if(windPow > 0){
							windPow = (int)(windPow * 0.6f);
						}
					}
				}
				if(hg.playModeEV == 2){
					if(stgCt == 1 || stgCt == 3){
						windPow = util.random(3)+2;
						windCourse = util.random(4);
					}else if(stgCt <= 4){
						windPow = 0;
					}else if(stgCt <= 14){
						if(windPow > 0){
							windPow = (int)(windPow * 0.75f);
						}
					}
				}


				if(stgCt == 5){
					windPow = util.random(3)+2;
					windCourse = util.random(4);
				}else if(stgCt == 6){
					windPow = util.random(4)+4;
					windCourse = util.random(3);
				}else if(stgCt == 10){
					windPow = util.random(4)+9;
					windCourse = util.random(3);
				}else if(stgCt == 25){
					windPow = util.random(6)+7;
					windCourse = util.random(3);
				}
			}
			if((HeroGlobal_V2.playMode == 1 && stgCt == 5 )
				|| (HeroGlobal_V2.playMode == 2 && stgCt <= 6)){
				windPow = 0;
			}

			// Course 3 never blows harder than 4.
			if(windCourse == 3){
				if(windPow > 4){
					windPow = 4;
				}
			}

			// noWindCt counts consecutive windless stages and feeds the forced-wind conditions
			// above on the next call. Quest stages skip this block, so they leave it untouched.
			if(windPow == 0){
				noWindCt++;
			}else{
				noWindCt = 0;
			}
		}

		// The bonus rises in steps across the story stages. For example, with stgLong 10 and stage
		// 15, (15 - 11) * 2 + 34 = 42 % chance of bonus 3.
		if(HeroGlobal_V2.playMode == 0 && stgCt <= stgLong * 5){
			if(stgCt < stgLong){
				yukaBonus = 2;
			}else if(stgCt == stgLong){
				yukaBonus = 3;
			}else if(stgCt < stgLong * 2){
				temp = (stgCt - 11) * 2 + 34;
				if(util.random(100) < temp){
					yukaBonus = 3;
				}else{
					yukaBonus = 2;
				}
			}else if(stgCt == stgLong * 2){
				yukaBonus = 4;
			}else if(stgCt < stgLong * 3){
				temp = (stgCt - 21) * 2 + 22;
				if(util.random(100) < temp){
					yukaBonus = 4;
				}else{
					if(util.random(100) < 80){
						yukaBonus = 3;
					}else{
						yukaBonus = 2;
					}
				}
			}else if(stgCt % stgLong == 0){
				yukaBonus = 5;
			}else{
				temp = (stgCt - 31) * 2 + 10;
				if(temp > 25){
					temp = 25;
				}
				if(util.random(100) < temp){
					yukaBonus = 5;
				}else{
					if(util.random(100) < 70){
						yukaBonus = 4;
					}else{
						yukaBonus = 3;
					}
				}
			}
		}else if(HeroGlobal_V2.playMode == 1 && stgCt <= 100){

			// The cascade gives about 25 % for 5, 52.5 % for 4, 18 % for 3 and 4.5 % for 2. Every
			// tenth stage always gets 5.
			if(util.random(100) < 25){
				yukaBonus = 5;
			}else if(util.random(100) < 70){
				yukaBonus = 4;
			}else if(util.random(100) < 80){
				yukaBonus = 3;
			}else{
				yukaBonus = 2;
			}
			if(stgCt % 10 == 0){
				yukaBonus = 5;
			}
		}else{
			yukaBonus = 5;
		}

		yukaMoveTimer = 0;
		yukaMovePow = 0;

		// クエストステージ
		if(hg.isQTStage){
			yukaMovePow = QuestStageDataMain.questStageDataMain[stgNo][6];
		}else{
			if(HeroGlobal_V2.playMode == 0){
				if(isOnlyFlag){
					if(onlyCt == 3){
						// This gives -0.3 or -0.4.
						yukaMovePow = -(util.random(2)+3)/10.0f;
					}
					if(stgNo == 15){
						yukaMovePow = 1.8f;
					}
					if(onlyCt == 7){
						yukaMovePow = -4.5f;
					}
				}
			}
			else if(HeroGlobal_V2.playMode == 1){
				if( (util.random(7) == 0 && stgCt >= 5) || stgCt == 5){
					yukaMovePow = -(util.random(2)+3)/10.0f;
				}
				if( yukaMovePow != 0 ){
					if(util.random(3) == 0){
						// This is integer division: (10..25) / 10 adds 1 for draws 0-9 and 2 for
						// draws 10-15. For example, -0.3 + 1 gives 0.7.
						yukaMovePow += (util.random(16)+10 ) / 10;
					}
				}

			}else if(HeroGlobal_V2.playMode == 2){
				if(stgCt > 10 && util.random(13) == 0){
					yukaMovePow = -(util.random(2)+3)/10.0f;
				}
				if((stgCt > 5 && util.random(13) == 0) || stgCt == 5){
					temp = util.random(4)+1;
					// This gives a pull of -0.6 to -2.4 and widens the second floor by x5 to x20.
					yukaMovePow = (float)(-temp*0.6);
					yuka[1][1] *= temp*5;
				}
			}
		}


		isShikkoku = false;
		if(hg.isSPStage == false){
			if(hg.isEVStage){
				if(stgCt == 10){isShikkoku = true;}
				if(stgCt == 25){isShikkoku = true;}
				if(isOnlyFlag){
					if(windPow != 0){
						if(stgCt >= 25){
							if(util.random(5) == 0){isShikkoku = true;}
						}
					}
				}
			}else if(hg.isQTStage){
				if(QuestStageDataMain.questStageDataMain[stgNo][0] == -1){
					isShikkoku = true;
				}
			}else{
				if(HeroGlobal_V2.playMode == 0 && stgCt > 30 && stgCt == exStgNum){isShikkoku = true;}
				if(HeroGlobal_V2.playMode == 2){
					if(stgCt == 7){
						isShikkoku = true;
					}else{
						// The nested ifs have no braces, so all three conditions must hold
						// together.
						if(windPow > 0)
							if(util.random(7) == 0)
								if(stgCt > 7)
							isShikkoku = true;
					}
				}
			}
		}


		togeAnimeCt = 0;
		togePercent = 0;
		for(int i = 0; i < arrayLength(kemuri); i++){
			kemuri[i][0] = 0;
		}
		for(int i = 0; i < arrayLength(kirakira); i++){
			kirakira[i][0] = 0;
		}
		getScoreTotalAlpha = 0;
		prevGetStarTotal = getStarTotal;
		getScore2[0] = 0;

		exStageAlpha = 1.0f;
		isMirror = false;
		if(hg.isSPStage){
			isMirror = true;
		}
		if(hg.isQTStage){
			if(QuestStageDataMain.questStageDataMain[stgNo][2] == 1){
				isMirror = true;
			}
		}

		isNoGround = false;
		if(hg.isEVStage || hg.isSPStage){
			isNoGround = true;
		}
		if(hg.isQTStage){
			if(QuestStageDataMain.questStageDataMain[stgNo][1] == 1){
				isNoGround = true;
			}
		}

		// Without ground the gear floor sits at the bottom edge. Otherwise it sits 60 above it.
		for(int i = 0; i < 2; i++){
			if(isNoGround){
				cogWheelYukaY[i] = screenMaxYZ;
			}else{
				cogWheelYukaY[i] = screenMaxYZ - 60;
			}
		}

		// These read the floors, scale and flags set above, so they must run last.
		create_star();
		create_ground();
		create_mountain();

		stageByougaTimer = 0;
		if( yukaMovePow != 0){
			sound.play(7);
		}
		hg.addCheckScore();
	}

	/**
	 * Only stars whose state is 2 or more are cleared. Lower states are kept.
	 */
	void getStar_reset(){
		getStarCt = 0;

		for(int i = 0; i < arrayLength(star); i++){
			if(star[i][0] >= 2){
				star[i][0] = star[i][9] = 0;
			}
		}
		for(int i = 0; i < arrayLength(star); i++){
			for(int j = 0; j < arrayLength(starEffects[0]); j++){
				starEffects[i][j][0] = 0;
			}
		}
		for(int i = 0; i < arrayLength(star); i++){
			starAlpha[i] = 255;
		}
		scoreAlpha2 = scoreAlpha = 255;
		getStarScore[0] = 0;
	}


	void makeLandingEffect(){
		// The array length follows getStarCt, so when no star was taken it is empty.
		starEffectsAngle = new int[getStarCt];
		util.shuffle(starEffectsAngle, getStarCt);
		kemuri[1][0] = 191.25F;
		kemuri[1][1] = chaX + cannonX;
		kemuri[1][2] = chaY + 15F;
		kemuri[1][4] = 70;
		kemuri[1][5] = 50;
	}

	@Override
	public void mainloop(){
		// hg stays null until it is assigned, and until then each frame does nothing.
		if(hg != null){
			hg.mainLoop_hero();
		}
	}


}
