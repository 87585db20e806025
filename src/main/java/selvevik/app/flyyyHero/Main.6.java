package selvevik.app.flyyyHero;

import jp.obdeTia.Game;
import jp.obdeTia.Global;
import jp.pelmeLor.HeroGlobal;

/**
 * Layers in main_draw are painted in code order, and each block overdraws the ones before it, so
 * moving a block changes what sits in front.
 */
public class Main extends Game {

	float cannonA;
	float cannonSizeX;
	float cannonSizeY;
	float cannonX;
	float cannonY;
	float chaA, chaX, chaY;
	int chaAnimeTimer;
	float cogWheelCanonA;
	float cogYukaCanonA;
	int demoTouch;
	int demoX, demoY;
	float exStageAlpha;
	int exStgNum;
	int fadeStart;
	int firstBonus;
	int getScore1;
	int getScore3;
	int getScoreTotal;
	int getScoreTotalAlpha;
	int getScoreTotalX;
	int getScoreTotalY;
	int getStarCt2;
	int getStarTotal;
	boolean isChance;
	boolean isPrevLineFlag;
	boolean isRedLineFlag;
	int lastStgFlag;
	int lineAlpha;
	int makuNum;
	float missTargetX;
	int mountainCt;
	int nowPlayMode;
	int ompuA;
	int ompuAlpha;
	int ompuTimer;
	int ompuX;
	int ompuY;
	int scene2;
	int scoreAlpha;
	int scoreBonus;
	int scorePosX1;
	int scorePosX3;
	float scroll;
	float size;
	int stageByougaTimer;
	int starCt;
	int stgCt;
	int target;
	float targetX;
	float targetY;
	int togeGraphicTimer;
	float togePercent;
	int togeTimer;
	float totalStarAlpha;
	float totalStarRotation;
	int windCourse;
	float windPow;
	float windX;
	float windY;
	int yukaBonus;
	float yukaMovePow;
	int zanki;

	int localize = 0;
	
	HeroGlobal hg = null;

	int getScore2[] = new int[10];
	int scorePosX2[] = new int[10];
	float[][] kemuri;
	int rainbowR;
	int rainbowG;
	int rainbowB;
	int rainbow2R;
	int rainbow2G;
	int rainbow2B;
	float[] pointY;
	float[] prevPointY;
	float[][] yuka;
	float fadeX;
	float[][] dust;
	int dustAppearTime;
	int[] starAlpha;
	float[][] star;
	float[][][] landingStar;
	float[] ompuBoyon;
	float[][] ground;
	float[][] mountain;
	int[][] makuColor;
	float[] cogWheelYukaY;
	int stgLong;
	int[][] noMissBonusColor;
	float[][] kirakira;
	int demoFlag;
	boolean isShikkoku;
	float shikkokuAlphaTimer;
	
	@Override
	public void main_draw() {
		
		g.setColor(255,255,255,255);
		
		if(HeroGlobal.scene==0 && !isShopScene) {
			
			// The title panels are drawn at half source size and widened by 1.115. The right panel
			// is anchored to screenMaxX by subtracting its drawn width.
			g.drawImage(imgTitle[0], Global.screenMinX, Global.screenMinY,rectTitle[localize][2][2]/2*1.115f, rectTitle[localize][2][3]/2,
					rectTitle[localize][2][0], rectTitle[localize][2][1], rectTitle[localize][2][2], rectTitle[localize][2][3]);
			g.drawImage(imgTitle[0], Global.screenMaxX-rectTitle[localize][3][2]/2*1.115f,  163, rectTitle[localize][3][2]/2*1.115f, rectTitle[localize][3][3]/2,
					rectTitle[localize][3][0], rectTitle[localize][3][1], rectTitle[localize][3][2], rectTitle[localize][3][3]);
			
			//タイトル部分描画
			hg.drawImage(2,localize,1, Global.screenMaxX-rectTitle[localize][1][2]/2, 175);
			hg.drawImage(2,localize,0, -14,99);
			hg.drawImage(2,localize,4, Global.screenMinX,0);

			drawImage(2,0, 5, Global.screenMinX,0);
			
		}
		
		if(HeroGlobal.scene!=0) {
			
			//白黒背景
			if(isShikkoku) {
				g.setColor(0, 0, 0,255);
				// The fill is widened by the retina gaps so the black covers beyond the nominal
				// screen edges.
				g.fillRect(Global.screenMinX, Global.screenMinY, Global.screenMaxX+Global.gapRetina4X, Global.screenMaxY+Global.gapRetina4Y);
				g.setColor(255, 255, 255,255);
			}
			
			// shikkokuAlphaTimer cycles 0..99. The reset uses equality, so the timer must start at
			// or below 100 and step by exactly 1.
			shikkokuAlphaTimer++;
			if(shikkokuAlphaTimer==100) shikkokuAlphaTimer=0;
	
			if(nowPlayMode>0 || HeroGlobal.playMode>0) {
				
				//前景霧描画
				if(HeroGlobal.playMode==1||nowPlayMode==1) tmp=150;
				if(HeroGlobal.playMode==2||nowPlayMode==2) tmp=150;
				for(int i=0; i<arrayLength(HeroGlobal.fog); i++) {
					// Fog alpha is the fog's own alpha plus 150, clamped to 255. For example, 120
					// + 150 = 270 becomes 255.
					tmpf = HeroGlobal.fog[i][0]+tmp;
					if(tmpf>255) tmpf=255;
					g.setColor(255,255,255,(int)tmpf);
					
					if(HeroGlobal.fog[i][4]==0) g.setFlipMode(0);
					if(HeroGlobal.fog[i][4]==1) g.setFlipMode(1);
					if(HeroGlobal.fog[i][4]==2) g.setFlipMode(2);
					if(HeroGlobal.fog[i][4]==3) {
						g.setFlipMode(1);
						g.setFlipMode(2);
					}
					
					float x = HeroGlobal.fog[i][1];
					float y = HeroGlobal.fog[i][2];
					// fog[i][3] is a percent applied to the half-size sprite, so 50 draws it at a
					// quarter of source size.
					float w = HeroGlobal.rectG[6][48][2]/2;
					w = (HeroGlobal.fog[i][3]/100f) * w;
					float h = HeroGlobal.rectG[6][48][3]/2;
					h = (HeroGlobal.fog[i][3]/100f) * h;
					drawImage(0,6,48,x,y,w,h);

				}
				
				g.setColor(255,255,255,255);
				g.setFlipMode(0);
	
			}
			
			//山
			for(int i=0; i<mountainCt; i++) {
				
				// Render mode 5 is set only in normal mode and is reset to 0 after each mountain,
				// so it never leaks into the next layer.
				if(nowPlayMode==0) {
					g.setColor(205,205,205,(int)mountain[i][0]);
					g.setRenderMode(5);
				}
				if(nowPlayMode==1) g.setColor(160,0,0,(int)mountain[i][0]);
				if(nowPlayMode==2) g.setColor(5,5,5,(int)mountain[i][0]);
	
				float x = mountain[i][1];
				float y = mountain[i][2];
				float w = rect[0][37][2]/2;
				w = (mountain[i][3]/100f) * w;
				float h = rect[0][37][3]/2;
				h = (mountain[i][3]/100f) * h;
				drawImage(0,37,x,y,w,h);
				
				g.setRenderMode(0);
	
			}
	
			if(!isShikkoku) {
				tmp1 = 1;
				tmp2 = 15;
				// One tile is drawn into four quarters with different flip modes. Flip mode
				// returns to 0 afterwards so later draws are unflipped.
				if(makuNum==2 && nowPlayMode==0) { 
					g.setRenderMode(1);
					g.setColor(makuColor[makuNum][0],makuColor[makuNum][1],makuColor[makuNum][2],12);
				}else {
					g.setColor(makuColor[makuNum][0],makuColor[makuNum][1],makuColor[makuNum][2],127);
				}
				drawImage(0,tmp1,tmp2,Global.screenMinX,Global.screenMinY,Global.orijinalScreenSizeX/2f,Global.orijinalScreenSizeY/2f);
				g.setFlipMode(1);
				drawImage(0,tmp1,tmp2,Global.screenMinX,Global.windowSizeY/2f,Global.orijinalScreenSizeX/2f,Global.orijinalScreenSizeY/2f);
				g.setFlipMode(5);
				drawImage(0,tmp1,tmp2,Global.windowSizeX/2f,Global.windowSizeY/2f,Global.orijinalScreenSizeX/2f,Global.orijinalScreenSizeY/2f);
				g.setFlipMode(2);
				drawImage(0,tmp1,tmp2,Global.windowSizeX/2f,Global.screenMinY,Global.orijinalScreenSizeX/2f,Global.orijinalScreenSizeY/2f);
				g.setFlipMode(0);
			}

			//怪しいホログラム
			g.setRenderMode(0);
			if(nowPlayMode==0) g.setRenderMode(5);
			g.setColor(255,255,255,255);
			drawImage(0,1,16,Global.screenMinX-50,210,100+Global.orijinalScreenSizeX,HeroGlobal.rectG[1][16][3]/2);
			g.setRenderMode(0);
			
		}
		
		if(HeroGlobal.isMainVisible) {

			//風で流れる塵
			if(windPow!=0) {
				
				for(int i=0; i<arrayLength(dust); i++) {
					// The fade weight is the smallest of age, remaining life and dustAppearTime.
					// With dustAppearTime 10, age 4 and life 100, the alpha is 153*0.4 = 61 at
					// full exStageAlpha. dustAppearTime must be positive.
					tmp=dustAppearTime;
					if(dust[i][0]<dustAppearTime) tmp = (int)dust[i][0];
					if(dust[i][0]>dust[i][5]-dustAppearTime)
						tmp = (int)(dust[i][5]-dust[i][0]);
					g.setColor(0,0,0, (int)(255*0.6*((float)tmp/dustAppearTime)*exStageAlpha));
					if(isShikkoku) g.setColor(255,255,255, (int)(255*0.6*((float)tmp/dustAppearTime)*exStageAlpha));
					g.fillRect(dust[i][1],dust[i][2],dust[i][3],dust[i][4]);
				}
			}
			
			///////斜め流れ星
			for(int i=0; i<starCt; i++) {
				// This pass draws only state-1 stars. Stars at state 2 or higher are drawn in the
				// second pass after the platform, so they appear in front of it.
				if(star[i][0]==0) continue;
				if(star[i][0]>=2) continue;
				
				if(star[i][0]==1) {
					g.setColor(255, 255, 255, (int)(starAlpha[i]));
					size=1.0f;
					
					star[i][4] -= 0.02f;
					if(star[i][4]<-3.14f) star[i][4] += 6.24f;
				}
				if(star[i][0]>=2) {
					//ステージクリア時の星
					if(HeroGlobal.playMode==0 && nowPlayMode==0) {
						g.setColor(255, 255, 255, (int)(starAlpha[i]*1.0f));
						g.setRenderMode(1);
					}else {
						g.setColor(255, 255, 255, (int)(starAlpha[i]*0.75f));
					}
					
					if(star[i][0]==2) size=1.8f;
					else if(star[i][0]==3) size=2.4f;
					else if(star[i][0]==4) size=2.0f;
					else if(star[i][0]==5) size=1.6f;
					else size=1.2f;
					
					star[i][0]++; //大きさ
					
					star[i][4] += 2.0f;
					if(star[i][4]>3.14f) star[i][4] -= 6.24f;
				}
				
				tmp1 = 0;
				// The sprite index cycles through frames 0..23 with mainTimer.
				tmp2 = HeroGlobal.mainTimer%24;
				
				// Half side of the star quad. For example, width 40, size 1.8 and scale 50 give
				// 40*1.8*0.5/2 = 18.
				tmpf = (rect[tmp1][tmp2][2]*size*star[i][3]/100f)/2;
				// The quad is built around the star centre and then rotated about that same centre
				// by star[i][4].
				float[] p2 = {
						star[i][1]-tmpf + scroll+cannonX, star[i][2]-tmpf,
						star[i][1]-tmpf+ scroll+cannonX, star[i][2]+tmpf,
						star[i][1]+tmpf+ scroll+cannonX, star[i][2]+tmpf,
						star[i][1]+tmpf+ scroll+cannonX, star[i][2]-tmpf,};				
				HeroGlobal.rotationPolygon_old(p2, star[i][1]+ scroll+cannonX, star[i][2], star[i][4]);
				g.drawImage(img[tmp1], p2, rect[tmp1][tmp2][0],rect[tmp1][tmp2][1],
						rect[tmp1][tmp2][2],rect[tmp1][tmp2][3]);	
				g.setRenderMode(0);
				
				if(star[i][0]>=2) {
					//ステージクリア時の星
					if(HeroGlobal.playMode==0 && nowPlayMode==0) {
						g.setColor(255, 255, 255, (int)(starAlpha[i]*0.5f));
					}else {
						g.setRenderMode(1);
						g.setColor(255, 255, 255, (int)(starAlpha[i]*0.8f));
					}
					
					tmp1 = 0;
					tmp2 = 25; 
					
					tmpf = (rect[tmp1][tmp2][2]*size*star[i][3]/100f)/2;
					float[] p = {
							star[i][1]-tmpf + scroll+cannonX, star[i][2]-tmpf,
							star[i][1]-tmpf+ scroll+cannonX, star[i][2]+tmpf,
							star[i][1]+tmpf+ scroll+cannonX, star[i][2]+tmpf,
							star[i][1]+tmpf+ scroll+cannonX, star[i][2]-tmpf,};				
					HeroGlobal.rotationPolygon_old(p, star[i][1]+ scroll+cannonX, star[i][2], star[i][4]);
					g.drawImage(img[tmp1], p, rect[tmp1][tmp2][0],rect[tmp1][tmp2][1],
							rect[tmp1][tmp2][2],rect[tmp1][tmp2][3]);	
					g.setRenderMode(0);
					
				}
				
			}
			
			g.setColor(255, 255, 255, 255);

			//風ゲージ
			if(windPow!=0) {
				
				// Wind strength bands: 1-3 gives 0.3, 4-6 gives 0.6, 7-9 gives 0.9. Everything
				// else gives 2.0, including negative values, values above 9, and non-integer
				// values between bands such as 3.5.
				if(windPow>=1 && windPow<=3) {
					tmpf = 0.3f;
				}
				else if(windPow>=4 && windPow<=6) {
					tmpf = 0.6f;
				}
				else if(windPow>=7 && windPow<=9) {
					tmpf = 0.9f;
				}else {
					tmpf = 2.0f;
				}
				
				// The gauge wobbles within 10 px: course 0 drifts left, 1 right, 2 up, and
				// anything else down, each wrapping back to its start.
				if(windCourse==0) {
					windX -= tmpf;
					windY=0;
					if(windX<-10) windX = 0;
				}else if(windCourse==1) {
					windX+=tmpf;
					windY=0;
					if(windX>0) windX = -10;
				}else if(windCourse==2) {
					windX=0;
					windY -= tmpf;
					if(windY<0) windY = 10;						
				}else {
					windX=0;
					windY += tmpf;
					if(windY>10) windY = 0;
				}
				
				// The digit count is taken from the text form, so a negative windPow counts its
				// minus sign (-5 counts as 2). In the black-background mode the number is replaced
				// by one symbol, so the count is 1.
				if(!isShikkoku) tmp = ("" + ((int)windPow)).length();
				else  tmp = 1;
				// Centres the whole gauge: half the window width minus half of (arrow + label +
				// digits). For example, two digits add two half-width digit cells.
				tmp = (int)(Global.windowSizeX/2f - (rect[0][26][2]/2+HeroGlobal.rectG[6][22][2]/2+HeroGlobal.rectG[6][12][2]/2*tmp)/2);
				
				g.setColor(255,255,255,(int)(255*0.6*exStageAlpha));
				if(windCourse==0) {
					g.setFlipMode(2);
				}else if(windCourse==2) {
					g.setFlipMode(6);
				}else if(windCourse==3) {
					g.setFlipMode(4);
				}
				tmp1=0;
				// The arrow sprite switches from 26 to 27 above strength 6.
				if(windPow<=6) tmp2=26;
				else tmp2=27;
				g.drawImage(img[tmp1],tmp+windX,25+windY, rect[tmp1][tmp2][2]/4, rect[tmp1][tmp2][3]/4,
				rect[tmp1][tmp2][0],rect[tmp1][tmp2][1],rect[tmp1][tmp2][2],rect[tmp1][tmp2][3]);	
			
				g.setFlipMode(0);
				
				if(!isShikkoku) {
					g.setColor(0,0,0,(int)(255*0.6*exStageAlpha));
					drawImage(0,6,43,Global.windowSizeX/2f - HeroGlobal.rectG[6][43][2]/2/2 + windX,18+windY);
					drawImage(0,6,22,tmp + HeroGlobal.rectG[6][43][2]/2 + windX,27+windY);
					// The number is drawn with Math.abs, so the direction is shown only by the
					// arrow flip.
					hg.drawNumber(0,6,12, (int)Math.abs(windPow), tmp + rect[0][26][2]/2 + HeroGlobal.rectG[6][22][2]/2 + windX,28+windY, "0");
				}else {
					g.setColor(255,255,255,(int)(255*0.6*exStageAlpha));
					drawImage(0,6,43,Global.windowSizeX/2f - HeroGlobal.rectG[6][43][2]/2/2 + windX,18+windY);
					drawImage(0,6,22,tmp + HeroGlobal.rectG[6][43][2]/2 + windX,27+windY);
					// Triangle pulse from 0.2 to 1.0 and back over 100 frames, e.g. timer 0 gives
					// 0.2, 25 gives 0.6, 50 gives 1.0, and 75 gives 0.6.
					if(shikkokuAlphaTimer<50) {
						tmpf = 0.2f + 0.8f*(shikkokuAlphaTimer/50f);
					}else {
						tmpf = 0.2f + 0.8f*(50-(shikkokuAlphaTimer-50))/50f;
					}
					g.setColor(255,255,255,(int)(255*0.6*tmpf));
					drawImage(0,49,tmp + rect[0][26][2]/2 + HeroGlobal.rectG[6][0][2]/2 + windX,29+windY);
				}

				g.setColor(255,255,255,255);
			}
			g.setColor(0,0,0,255);
			if(isShikkoku) g.setColor(10, 10, 10,255);
			
			//落下防止の突起
			for(int i=0; i<2; i++) {
				tmp1=0;tmp2=38;
				// yuka rows hold x in [0], width in [1] and height above the bottom in [2]. Here
				// the bottom is fixed at 320.
				hg.drawImage(tmp1,tmp2, yuka[i][0] + scroll+cannonX, 320 - yuka[i][2], yuka[i][1],rect[tmp1][tmp2][3]/2);				
	
			}
			
			//回転歯車
			if(yukaMovePow!=0) {
				tmp1=0;tmp2=41;
				for(int i=0; i<2; i++) {
					if(i==0) {
						tmpf=0.65f;
						tmp3=3;
					}if(i==1) {
						tmpf=0.45f;
						tmp3= (int)(yuka[i][1]-3);
					}
	
					// A gear shrinks by 0.1 per unit of platform width below 3. The i==1 gear sits
					// at the right edge (width minus 3).
					if(3-yuka[i][1]>0) tmpf -= (3-yuka[i][1])/10f;
					// When platform 0 is at height 50, its gear is shifted by the gap to platform
					// 1.
					if(i==0 && yuka[i][2]-50==0) tmp3 += (yuka[1][0] - yuka[0][0]);
					float[] p2 = {
							yuka[i][0] - rect[tmp1][tmp2][2]/2/2*tmpf + scroll + cannonX + tmp3, cogWheelYukaY[i] - rect[tmp1][tmp2][3]/2/2*tmpf,
							yuka[i][0] - rect[tmp1][tmp2][2]/2/2*tmpf + scroll + cannonX + tmp3, cogWheelYukaY[i] + rect[tmp1][tmp2][3]/2/2*tmpf,
							yuka[i][0] + rect[tmp1][tmp2][2]/2/2*tmpf + scroll + cannonX + tmp3, cogWheelYukaY[i] + rect[tmp1][tmp2][3]/2/2*tmpf,
							yuka[i][0] + rect[tmp1][tmp2][2]/2/2*tmpf + scroll + cannonX + tmp3, cogWheelYukaY[i] - rect[tmp1][tmp2][3]/2/2*tmpf};
		
					HeroGlobal.rotationPolygon_old(p2, yuka[i][0] + scroll + cannonX + tmp3, cogWheelYukaY[i], cogYukaCanonA);
					g.drawImage(img[tmp1],p2, rect[tmp1][tmp2][0],rect[tmp1][tmp2][1],
							rect[tmp1][tmp2][2],rect[tmp1][tmp2][3]);	
	
				}
			}

			//落下防止の色つき部分
			g.setColor(255,255,255,255);
			// yukaBonus picks both the stripe colour and the number of stripes. Stripes are 3 px
			// high and 6 px apart, so 3 gives blue bars at +5, +11 and +17.
			if(yukaBonus==2) g.setColor(255,0,0,255);
			if(yukaBonus==3) g.setColor(0,0,255,255);
			if(yukaBonus==4) g.setColor(255,255,0,255);
			if(yukaBonus==5) g.setColor(rainbowR,rainbowG,rainbowB,255);
			for(int i=0; i<yukaBonus; i++) {
				tmp1 = 0;
				tmp2 = 39;
				g.drawImage(img[tmp1], 
					yuka[1][0] + scroll+cannonX, Global.windowSizeY-yuka[1][2]+(i*3*2) + 5f, 
					yuka[1][1],3,
					rect[tmp1][tmp2][0]+ rect[tmp1][tmp2][2]/2 -yuka[1][1]/2, rect[tmp1][tmp2][1],
					yuka[1][1], 6);
			}
			
			////////////打ち上げ花火
			
			for(int i=0; i<starCt; i++) {
				if(star[i][0]==0) continue;
				if(star[i][0]<2) continue;
				
				if(star[i][0]==1) {
					g.setColor(255, 255, 255, (starAlpha[i]));
					size=1.0f;
					
					star[i][4] -= 0.02f;
					if(star[i][4]<-3.14f) star[i][4] += 6.24f;
				}
				if(star[i][0]>=2) {
					//ステージクリア時の星
					if(HeroGlobal.playMode==0 && nowPlayMode==0) {
						g.setColor(255, 255, 255, (starAlpha[i]*1.0f));
						g.setRenderMode(1);
					}else {
						g.setColor(255, 255, 255, (starAlpha[i]*0.75f));
					}
					
					// From state 2 on, star[i][0] doubles as a size stage. It advances one step
					// per frame: 2 gives 1.8, 3 gives 2.4, 4 gives 2.0, 5 gives 1.6, and 6 or more
					// stays at 1.2.
					if(star[i][0]==2) size=1.8f;
					else if(star[i][0]==3) size=2.4f;
					else if(star[i][0]==4) size=2.0f;
					else if(star[i][0]==5) size=1.6f;
					else size=1.2f;
					
					star[i][0]++; //大きさ
					
					star[i][4] += 2.0f;
					if(star[i][4]>3.14f) star[i][4] -= 6.24f;
				}
				
				tmp1 = 0;
				tmp2 = HeroGlobal.mainTimer%24;
				
				// Half side of the quad. It scales the sprite width by size and by the star's own
				// percent in star[i][3].
				tmpf = (rect[tmp1][tmp2][2]*size*star[i][3]/100f)/2;
				float[] p2 = {
						star[i][1]-tmpf + scroll+cannonX, star[i][2]-tmpf,
						star[i][1]-tmpf+ scroll+cannonX, star[i][2]+tmpf,
						star[i][1]+tmpf+ scroll+cannonX, star[i][2]+tmpf,
						star[i][1]+tmpf+ scroll+cannonX, star[i][2]-tmpf,};				
				HeroGlobal.rotationPolygon_old(p2, star[i][1]+ scroll+cannonX, star[i][2], star[i][4]);
				g.drawImage(img[tmp1], p2, rect[tmp1][tmp2][0],rect[tmp1][tmp2][1],
						rect[tmp1][tmp2][2],rect[tmp1][tmp2][3]);	
				g.setRenderMode(0);
				
				if(star[i][0]>=2) {
					//ステージクリア時の星
					if(HeroGlobal.playMode==0 && nowPlayMode==0) {
						g.setColor(255, 255, 255, (starAlpha[i]*0.5f));
					}else {
						g.setRenderMode(1);
						g.setColor(255, 255, 255, (starAlpha[i]*0.8f));
					}
					
					tmp1 = 0;
					tmp2 = 25; 
					
					tmpf = (rect[tmp1][tmp2][2]*size*star[i][3]/100f)/2;
					float[] p = {
							star[i][1]-tmpf + scroll+cannonX, star[i][2]-tmpf,
							star[i][1]-tmpf+ scroll+cannonX, star[i][2]+tmpf,
							star[i][1]+tmpf+ scroll+cannonX, star[i][2]+tmpf,
							star[i][1]+tmpf+ scroll+cannonX, star[i][2]-tmpf,};				
					HeroGlobal.rotationPolygon_old(p, star[i][1]+ scroll+cannonX, star[i][2], star[i][4]);
					g.drawImage(img[tmp1], p, rect[tmp1][tmp2][0],rect[tmp1][tmp2][1],
							rect[tmp1][tmp2][2],rect[tmp1][tmp2][3]);	
					g.setRenderMode(0);
					
				}
			}
		
			//イリーガル
			if(HeroGlobal.playMode==0 && stgCt==3 && scene2<20) {
				// Blinks: visible on 6 of every 8 frames.
				if(HeroGlobal.mainTimer%8>=2) {
						g.setColor(255,255,255,255);
						drawImage(0,33,yuka[1][0]+yuka[1][1]+5,Global.windowSizeY-yuka[1][2] - rect[0][33][3]/2/2);
						drawImage(0,6,11,yuka[1][0]+yuka[1][1]+3 + HeroGlobal.rectG[6][43][2]/2, Global.windowSizeY-yuka[1][2] - HeroGlobal.rectG[6][11][3]/2/2);
						g.setColor(255,0,0,255);
						drawImage(0,6,23,yuka[1][0]+yuka[1][1]+3 + HeroGlobal.rectG[6][43][2]/2+1, Global.windowSizeY-yuka[1][2] - HeroGlobal.rectG[6][11][3]/2/2+1);
						hg.drawScore(2, yuka[1][0]+yuka[1][1]+3 + HeroGlobal.rectG[6][43][2]/2 + HeroGlobal.rectG[6][11][2]/2 , Global.windowSizeY-yuka[1][2] - HeroGlobal.rectG[6][0][3]/2/2, 255,0,0,255, "0");
				}
			}
	
			////////前方補助ライン
			if(isPrevLineFlag) {
				g.setColor(210,210,210,lineAlpha*exStageAlpha);
				// Ten dots are spaced missTargetX/10 apart. Each dot's y is read from prevPointY
				// at the mirrored index round(tmpf*(10-i)), and the last dot uses index 0.
				// round(missTargetX*0.9) must be non-negative and inside prevPointY. For example,
				// 200 gives tmpf 20 and first index 180.
				tmpf = missTargetX/10;
				for(int i=1; i<=10; i++) {
					if(i<10) drawImage(0,34, tmpf*i + scroll+cannonX - rect[0][34][2]/2/2, prevPointY[Math.round((tmpf*(10-i)))]-rect[0][34][3]/2/2,rect[0][34][2]/2,rect[0][34][3]/2);
					else drawImage(0,34, tmpf*i + scroll+cannonX - rect[0][34][2]/2/2, prevPointY[0]-rect[0][34][3]/2/2,rect[0][34][2]/2,rect[0][34][3]/2);
				}
			}
			
			////////後方補助ライン
			if(target==1) {
				g.setColor(210,210,210,255*exStageAlpha);
				if(isRedLineFlag) {
					if(nowPlayMode==0) { 
						g.setColor(255,0,0,255*exStageAlpha);
					}else {
						g.setColor(255,255,0,255*exStageAlpha);
					}
				}
				
				// Same layout as the forward line, but it reads pointY up to index
				// round(targetX*0.9).
				tmpf = targetX/10;
				for(int i=1; i<=10; i++) {
					tmp = 0;
					// During lock-on, dot i grows by 5 px on frame i of every 30, so a highlight
					// runs along the line. tmp/2 is integer division, so the dot is recentred by 2
					// px.
					if(scene2==10) {
						if(HeroGlobal.mainTimer%30==i) tmp = 5;
					}
					if(i<10) drawImage(0,34, tmpf*i + scroll+cannonX - rect[0][34][2]/2/2 -tmp/2, pointY[Math.round((tmpf*(10-i)))]-rect[0][34][3]/2/2 - tmp/2,rect[0][34][2]/2+tmp,rect[0][34][3]/2+tmp);
					else drawImage(0,34, tmpf*i + scroll+cannonX - rect[0][34][2]/2/2 - tmp/2, pointY[0]-rect[0][34][3]/2/2 - tmp/2,rect[0][34][2]/2+tmp,rect[0][34][3]/2+tmp);
				}
				
				//ロックオンポイントの二重丸
				if(scene2==10) {
					tmp1 = 0;
					tmp2 = 35;
					drawImage(tmp1, tmp2, targetX - rect[tmp1][tmp2][2]/2/2 + scroll+cannonX, targetY - rect[tmp1][tmp2][3]/2/2);
	
				}		
				
			}
			g.setColor(255,255,255,255);
			
			////////姫
			
			if(HeroGlobal.isChaVisible) {
			
				tmp1 = 0;
				tmp3 = 0;
				tmp4 = 0;
				if(scene2==0 || scene2==20 || HeroGlobal.scene==2) {
					tmp2 = 28;
					if(scene2==20) tmp3 = -7;
					tmp4 = 1;
					if(HeroGlobal.scene==2) {
						g.setColor(0,0,0,255);
					}
				}else if(scene2==30) {
					if(HeroGlobal.mainTimer<fadeStart-4) {	
						// The clamp uses the length of chaAnime row 0, so rows picked by zanki and
						// row 3 must be at least that long.
						if(chaAnimeTimer>arrayLength(chaAnime[0])-1) chaAnimeTimer = arrayLength(chaAnime[0])-1;
						tmp2 = chaAnime[zanki][chaAnimeTimer];
						if(zanki==2&&firstBonus==5) {
							tmp2 = chaAnime[3][chaAnimeTimer];
						}
						tmp3 = 2;
						tmp4 = -11;
						
						// The last 3 frames before fadeStart-4 switch to sprite 30. After that,
						// sprite 29 is used with a smaller offset.
						if(fadeStart-4-HeroGlobal.mainTimer<3) {
							tmp2 = 30;
						}
					}else {
						tmp2 = 29;
						tmp3 = 0;
						tmp4 = -3;
					}
				}else if(scene2==40) {
					if(HeroGlobal.mainTimer<=togeTimer) {	
						if(chaAnimeTimer>2) chaAnimeTimer = 2;
						tmp2 = chaAnime[1][chaAnimeTimer];
						tmp3 = 2;
						tmp4 = -11;
						
						if(togeTimer-HeroGlobal.mainTimer<3) {
							tmp2 = 30;
						}
						
					}else {
						tmp2 = 29;
						tmp3 = 0;
						tmp4 = 3;
					}
				}
				// The frame was already chosen from the old value, so this increment takes effect
				// next frame.
				chaAnimeTimer++;
				
				// With zanki 2, the timer loops over frames 6-13 (firstBonus below 5) or 6-9
				// (firstBonus 5).
				if(zanki==2) {
					if(firstBonus<5) {
						if(chaAnimeTimer==14) chaAnimeTimer = 6;
					}if(firstBonus==5) {
						if(chaAnimeTimer==10) chaAnimeTimer = 6;
					}
				}
				// Capped so the counter cannot grow without bound while other scenes keep
				// incrementing it.
				if(chaAnimeTimer>9999) chaAnimeTimer = 9999;
				float[] p2 = {
						chaX - rect[tmp1][tmp2][2]/2/2+tmp3 + scroll + cannonX, chaY - rect[tmp1][tmp2][3]/2/2+tmp4,
						chaX - rect[tmp1][tmp2][2]/2/2+tmp3 + scroll + cannonX, chaY + rect[tmp1][tmp2][3]/2/2+tmp4,
						chaX + rect[tmp1][tmp2][2]/2/2+tmp3  + scroll + cannonX, chaY + rect[tmp1][tmp2][3]/2/2+tmp4,
						chaX + rect[tmp1][tmp2][2]/2/2+tmp3  + scroll + cannonX, chaY - rect[tmp1][tmp2][3]/2/2+tmp4};
				
				HeroGlobal.rotationPolygon_old(p2, chaX + cannonX, chaY, chaA);
				g.drawImage(img[tmp1],p2, rect[tmp1][tmp2][0],rect[tmp1][tmp2][1],
						rect[tmp1][tmp2][2],rect[tmp1][tmp2][3]);
	
			}
			/////お姫さん光演出
			g.setRenderMode(1);
			tmp1 = 0;
			tmp2 = 32; 
			for(int i=0; i<arrayLength(kirakira); i++) {
				if(kirakira[i][0]==0) continue;
				// Sparkle size is 0.24 - 1.5*[3]/100, so it shrinks as [3] grows, e.g. 10 gives
				// 0.09. The half-extent also falls by mainTimer*0.1.
				float size = (float)(0.24-1.5f*(kirakira[i][3]/100));
				g.setColor(255,255,255,kirakira[i][0]);
				tmpf1 = (rect[tmp1][tmp2][2]*size - HeroGlobal.mainTimer*0.1f) ;
				tmpf2 = (rect[tmp1][tmp2][3]*size - HeroGlobal.mainTimer*0.1f);
				float[] p = {
						kirakira[i][1]-tmpf1 + scroll+cannonX, kirakira[i][2]-tmpf2,
						kirakira[i][1]-tmpf1+ scroll+cannonX, kirakira[i][2]+tmpf2,
						kirakira[i][1]+tmpf1+ scroll+cannonX, kirakira[i][2]+tmpf2,
						kirakira[i][1]+tmpf1+ scroll+cannonX, kirakira[i][2]-tmpf2,};				
				HeroGlobal.rotationPolygon_old(p, kirakira[i][1]+scroll+cannonX, kirakira[i][2], kirakira[i][4]);
				g.drawImage(img[tmp1], p, rect[tmp1][tmp2][0],rect[tmp1][tmp2][1],
						rect[tmp1][tmp2][2],rect[tmp1][tmp2][3]);	
				
			}
			g.setRenderMode(0);
			g.setColor(255,255,255,255);
	
			///////////着弾時星演出
			
			tmp1 = 0;
			tmp2 = HeroGlobal.mainTimer%24;
			
			for(int i=0; i<arrayLength(landingStar); i++) {
				for(int j=0; j<arrayLength(landingStar[0]); j++) {
					
					// [0] is remaining life. Only stars with life left are drawn and updated.
					if(landingStar[i][j][0]<=0) continue;
					tmpf = rect[tmp1][tmp2][2]*0.08f;
					
					float[] p2 = {
							landingStar[i][j][1]-tmpf + scroll+cannonX, landingStar[i][j][2]-tmpf,
							landingStar[i][j][1]-tmpf+ scroll+cannonX, landingStar[i][j][2]+tmpf,
							landingStar[i][j][1]+tmpf+ scroll+cannonX, landingStar[i][j][2]+tmpf,
							landingStar[i][j][1]+tmpf+ scroll+cannonX, landingStar[i][j][2]-tmpf,};				
					HeroGlobal.rotationPolygon_old(p2, landingStar[i][j][1]+ scroll+cannonX, landingStar[i][j][2], landingStar[i][j][5]);
					g.drawImage(img[tmp1], p2, rect[tmp1][tmp2][0],rect[tmp1][tmp2][1],
							rect[tmp1][tmp2][2],rect[tmp1][tmp2][3]);	
	
					landingStar[i][j][0]--;
					// Position eases 30% of the remaining distance toward [3],[4] each frame, e.g.
					// 0 toward 100 gives 30, 51, 65.7.
					landingStar[i][j][1] += (landingStar[i][j][3] - landingStar[i][j][1])*0.3f;
					landingStar[i][j][2] += (landingStar[i][j][4] - landingStar[i][j][2])*0.3f;
					
					// In the last 10 frames the spin speeds up: at life 5 the angle changes by
					// -0.5 per frame.
					if(landingStar[i][j][0]<10) {
						landingStar[i][j][5] += -(10.0f-landingStar[i][j][0])/10.0f;
					}
				}
		
			}
			
			/////音符演出
			if(scene2==30 && getScore3>0 && demoFlag==0) {
				int R,G,B;
				if(firstBonus==5) {
					R=rainbowR;
					G=rainbowG;
					B=rainbowB;
				}else {
					// Indexes firstBonus-1, so whenever getScore3 is above 0, firstBonus must be
					// 1..5.
					R=noMissBonusColor[firstBonus-1][0];
					G=noMissBonusColor[firstBonus-1][1];
					B=noMissBonusColor[firstBonus-1][2];
				}
				// For the first 20 frames the note is pinned above the character. Afterwards alpha
				// drops 10 per frame, reaching 0 after 26 frames.
				if(scene2==30 && HeroGlobal.mainTimer<20) {
					ompuX=(int)(chaX + cannonX + 10);
					ompuY=(int)(chaY - 30);
					ompuAlpha=255;
					ompuA=0;
				}else {
					ompuAlpha -=10;
					if(ompuAlpha<0) ompuAlpha=0;
					
					ompuA+=10;
					// Only the rainbow bonus makes the note drift up 1 px per frame and sway by
					// 3*cos of an angle that grows 10 degrees per frame.
					if(firstBonus==5) {
						ompuY--;
						ompuX = (int)(ompuX + 3*cos(ompuA*3.1415927f/180f));
					}
				}
				// Pass 0 draws a white glow in render mode 1, and pass 1 draws the coloured note
				// on top.
				for(int i=0; i<2; i++) {
					
					tmp1=6;
					tmp2=50-i;
					
					if(i==0) {
						g.setColor(255, 255, 255, ompuAlpha);
						g.setRenderMode(1);
					}
					if(i==1) {
						g.setColor(R,G, B, ompuAlpha);
						g.setRenderMode(0);
					}
					drawImage(0,tmp1,tmp2, ompuX, ompuY - HeroGlobal.rectG[tmp1][tmp2][3]/2*ompuBoyon[ompuTimer],HeroGlobal.rectG[tmp1][tmp2][2]/2, HeroGlobal.rectG[tmp1][tmp2][3]/2*ompuBoyon[ompuTimer]);
					
					// ompuTimer advances inside the two-pass loop, so the bounce table moves two
					// entries per frame and then holds on its last entry.
					if(ompuTimer<arrayLength(ompuBoyon) -1) ompuTimer++;
				}
				
			}else {
				// Reset so the next note bounce starts from the first table entry.
				ompuTimer = 0;
			}
			g.setColor(255, 255, 255, 255);
			
			g.setColor(0,0,0,255);
			if(isShikkoku) g.setColor(10, 10, 10,255);
			
			///////////大砲台
			tmp1 = 0;
			tmp2 = 42;
			
			drawImage(tmp1, tmp2, cannonX - rect[tmp1][tmp2][2]/2/2 + scroll, cannonY);
				
			///////////大歯車
			tmp1 = 0;
			tmp2 = 40;
		
			for(int i=0; i<2; i++) {
				// The two cannon gears use different scales and offsets. tmp5 of -1 and 1 turns
				// them in opposite directions.
				if(i==0) {
					tmpf=0.6f;
					tmp3=-11;
					tmp4=32;
					tmp5=-1;
				}
				if(i==1) {
					tmpf=0.4f;
					tmp3=15;
					tmp4=22;
					tmp5=1;						
				}
				float[] p2 = {
						cannonX - rect[tmp1][tmp2][2]/2/2*tmpf + scroll + tmp3, cannonY - rect[tmp1][tmp2][3]/2/2*tmpf + tmp4,
						cannonX - rect[tmp1][tmp2][2]/2/2*tmpf + scroll + tmp3, cannonY + rect[tmp1][tmp2][3]/2/2*tmpf + tmp4,
						cannonX + rect[tmp1][tmp2][2]/2/2*tmpf + scroll + tmp3, cannonY + rect[tmp1][tmp2][3]/2/2*tmpf + tmp4,
						cannonX + rect[tmp1][tmp2][2]/2/2*tmpf + scroll + tmp3, cannonY - rect[tmp1][tmp2][3]/2/2*tmpf + tmp4};
				HeroGlobal.rotationPolygon_old(p2, cannonX + scroll + tmp3, cannonY + tmp4, cogWheelCanonA*tmp5);
				g.drawImage(img[tmp1], p2	, rect[tmp1][tmp2][0],rect[tmp1][tmp2][1],rect[tmp1][tmp2][2],rect[tmp1][tmp2][3]);	
	
			}
			
			/////////大砲/////////
			tmp1 = 0;
			tmp2 = 36;
			
			tmpf=0;
			
			// The sprite is shifted 12 px right, but the pivot cannonX-12+tmp equals cannonX, so
			// it still rotates about the cannon base.
			tmp=12;
	
			// scroll is applied along the barrel direction (cos and sin of cannonA), not only on x
			// like the other layers.
			float[] p = {
					cannonX - rect[tmp1][tmp2][2]/2/2*cannonSizeX + scroll*cos(cannonA) + tmp, cannonY - (rect[tmp1][tmp2][3]/2/2 + tmpf)*cannonSizeY + scroll*sin(cannonA),
					cannonX - rect[tmp1][tmp2][2]/2/2*cannonSizeX + scroll*cos(cannonA) + tmp, cannonY + (rect[tmp1][tmp2][3]/2/2 + tmpf)*cannonSizeY + scroll*sin(cannonA),
					cannonX + rect[tmp1][tmp2][2]/2/2*cannonSizeX + scroll*cos(cannonA) + tmp, cannonY + (rect[tmp1][tmp2][3]/2/2 + tmpf)*cannonSizeY + scroll*sin(cannonA),
					cannonX + rect[tmp1][tmp2][2]/2/2*cannonSizeX + scroll*cos(cannonA) + tmp, cannonY - (rect[tmp1][tmp2][3]/2/2 + tmpf)*cannonSizeY + scroll*sin(cannonA),
			};	
			HeroGlobal.rotationPolygon_old(p, cannonX-12 + tmp, cannonY, cannonA);
			g.drawImage(img[tmp1], p	, rect[tmp1][tmp2][0],rect[tmp1][tmp2][1],rect[tmp1][tmp2][2],rect[tmp1][tmp2][3]);	
	
			g.setColor(255,255,255,255);
				
			tmp1 = 0;
			for(int i=0; i<arrayLength(kemuri); i++) {
				g.setColor(255,255,255, kemuri[i][0]);
				// Flip mode 5 is set at index 2 and not cleared inside the loop, so every smoke
				// puff from index 2 on is flipped.
				if(i==2) g.setFlipMode(5);
				tmp2 = (int)kemuri[i][3];
				drawImage(tmp1, tmp2,kemuri[i][1]-rect[tmp1][tmp2][2]/2*(kemuri[i][4]/100f)/2f, kemuri[i][2]-rect[tmp1][tmp2][3]/2/2,rect[tmp1][tmp2][2]/2*(kemuri[i][4]/100f), rect[tmp1][tmp2][3]/2*(kemuri[i][5]/100f));		
			}
			g.setFlipMode(0);
			
			if(demoFlag==0) {
				g.setColor(0,0,0,255);
				if(nowPlayMode>0) g.setColor(255,255,0,255);
	
				// && binds tighter than ||. The clear label (41) is shown past stage stgLong*5 in
				// play mode 0, or past stage 99 in play mode 1.
				if(HeroGlobal.playMode==0 && stgCt<=stgLong*5 || HeroGlobal.playMode==1 && stgCt<=99) {
					tmp1=6;tmp2=42;
				}else {
					tmp1=6;tmp2=41;
				}
	
				// In play mode 0 past the last stage, the label blinks for the first 40 frames of
				// stageByougaTimer (5 of every 8 frames) and then stays hidden.
				if(HeroGlobal.playMode!=0 || stgCt<=stgLong*5 || (stageByougaTimer<=40 && stageByougaTimer%8<5)) {
					drawImage(0,tmp1,tmp2,Global.screenMinX+2,4);
					hg.drawNumber(0,6,12, stgCt, Global.screenMinX+ HeroGlobal.rectG[tmp1][tmp2][2]/2+2f+2f,2,"0");							
				}
	
				g.setColor(255,255,255,255);
				if(HeroGlobal.scene==1 || HeroGlobal.scene==2) {
					drawImage(0,6,46,Global.screenMinX,20);
				}
	
				hg.drawScore(hg.score, Global.screenMaxX-1, Global.screenMinY+1, 0,0,0,255, "1");
			}else {
			
				if(HeroGlobal.mainTimer%8<=5) {
					
					g.setColor(255,255,255,255);
					
					drawImage(0,6,47, 1-Global.gapRetina4X,1);
				}
			}
	
			if((HeroGlobal.playMode==0 && demoFlag==0) || isChance) {
				if(HeroGlobal.playMode==0 && (HeroGlobal.playMode!=0 || stgCt<=stgLong*5 || (stageByougaTimer<=40 && stageByougaTimer%8<5))) {
					if(nowPlayMode==0) g.setColor(0,0,0,255);
					else g.setColor(255,255,0,255);
	
					tmp=intLength(stgCt);
					tmp2=42;
					if(stgCt>stgLong*5) tmp2=41;//CLEARの場合は幅が広いので
					// The EX number is placed after the stage label and the stage digits, using
					// the width of sprite 41 or 42 to match.
					drawImage(0,6,24,Global.screenMinX + HeroGlobal.rectG[6][tmp2][2]/2+2f+2f + HeroGlobal.rectG[6][12][2]/2*tmp,4);
					hg.drawNumber(0,6,25, exStgNum,  Global.screenMinX + HeroGlobal.rectG[6][tmp2][2]/2+2f+2f + HeroGlobal.rectG[6][12][2]/2*tmp +  HeroGlobal.rectG[6][12][2]/2,3,"0");							
				}
	
				// On the last stage, the star counter blinks between fadeStart+26 and
				// fadeStart+45, hidden whenever (mainTimer+2)%8 is 5 or more.
				if(lastStgFlag!=1 || (HeroGlobal.mainTimer <= fadeStart+25 || HeroGlobal.mainTimer > fadeStart+45 || (HeroGlobal.mainTimer+2)%8<5)) { 
	
					if(stgCt<=30) {
						
						//今ステージと総合星数
						g.setColor(255,255,255,totalStarAlpha*0.8f);					
						tmp1 = 0;
						tmp2 = HeroGlobal.mainTimer%24;
						tmpf = rect[tmp1][tmp2][2]*0.15f;
						
						tmp3 = (intLength(getStarTotal)+1) * HeroGlobal.rectG[6][25][2]/2/2; //+1は星マーク考慮
						tmp4 = 26;
						
						float[] p2 = {
								Global.screenMinX +  64 - tmp3 - tmpf, tmp4+(tmpf)/2 - tmpf, 
								Global.screenMinX +  64 - tmp3 - tmpf, tmp4+(tmpf)/2 + tmpf, 
								Global.screenMinX +  64 - tmp3 + tmpf, tmp4+(tmpf)/2 + tmpf,
								Global.screenMinX +  64 - tmp3 + tmpf, tmp4+(tmpf)/2 - tmpf};				
						
						// During a chance the total-star icon spins four times faster. The angle
						// is wrapped back into about ±3.14.
						if(!isChance)  totalStarRotation-=0.04f;
						else  totalStarRotation-=0.16f;
						if(totalStarRotation<-3.14d) totalStarRotation += 6.28f; 
						if(totalStarRotation>3.14d) totalStarRotation -= 6.28f; 
						
						HeroGlobal.rotationPolygon_old(p2, Global.screenMinX +  64 - tmp3, tmp4+(tmpf)/2, totalStarRotation);
						
						g.drawImage(img[tmp1], p2, rect[tmp1][tmp2][0],rect[tmp1][tmp2][1],
								rect[tmp1][tmp2][2],rect[tmp1][tmp2][3]);	
						
						if(isChance) {
							g.setRenderMode(1);
							for(int i=0; i<arrayLength(star); i++) {
								if(HeroGlobal.playMode==0 && nowPlayMode==0) {
									g.setColor(255, 255, 255, starAlpha[i]*0.5f);
								}else {
									g.setColor(255, 255, 255, starAlpha[i]*0.8f);
								}
							}
							
							tmp1 = 0;
							tmp2 = 25; 
							
							tmpf1 = rect[tmp1][tmp2][2]/2*0.3f;
							tmpf2 = rect[tmp1][tmp2][3]/2*0.3f;
							
							tmp4 = 32;
							float[] p3 = {
									Global.screenMinX +  64 - tmp3 - tmpf1, tmp4 - tmpf2,
									Global.screenMinX +  64 - tmp3 - tmpf1, tmp4 + tmpf2,
									Global.screenMinX +  64 - tmp3 + tmpf1, tmp4 + tmpf2,
									Global.screenMinX +  64 - tmp3 + tmpf1, tmp4 - tmpf2,
							};				
							HeroGlobal.rotationPolygon_old(p3, Global.screenMinX +  64 - tmp3, tmp4, totalStarRotation);
							// The chance glow is drawn on only one frame in 13.
							if(!isChance || HeroGlobal.mainTimer%13==0) {
								g.drawImage(img[tmp1], p3, rect[tmp1][tmp2][0],rect[tmp1][tmp2][1],
										rect[tmp1][tmp2][2],rect[tmp1][tmp2][3]);	
							}
							
							g.setRenderMode(0);
						}
						
						if(!isChance) {
							
							if(nowPlayMode==0) g.setColor(0,0,0,totalStarAlpha*0.8f);
							else g.setColor(255,255,0,(float)(totalStarAlpha*0.8));
							
							drawImage(0,6,23,Global.screenMinX + 64-tmp3 + HeroGlobal.rectG[6][25][2]/2-2,tmp4+1,HeroGlobal.rectG[6][23][2]*0.4f,HeroGlobal.rectG[6][23][3]*0.4f);
							hg.drawNumber(0,6,25, getStarTotal,  Global.screenMinX + 64-tmp3 + HeroGlobal.rectG[6][25][2]/2*2+2 ,tmp4,"0");
						
						}else {
							
							// Same 100-frame triangle pulse as the wind gauge: timer 25 or 75
							// gives 0.6, and 50 gives 1.0.
							if(shikkokuAlphaTimer<50) {
								tmpf = 0.2f+0.8f*(shikkokuAlphaTimer/50f);
							}else {
								tmpf = 0.2f + 0.8f*(50-(shikkokuAlphaTimer-50))/50f;
							}
							
							if(nowPlayMode==0) g.setColor(0,0,0,totalStarAlpha*0.8f*tmpf);
							else g.setColor(255,255,0,(float)(totalStarAlpha*0.8*tmpf));
							drawImage(5,49,Global.screenMinX + 68,29);
						}
						
					}
				}
			}
	
			g.setColor(255,255,255,255);
			
			tmpf=0;
			// Curtain tiles are stacked until they cover the screen height. Each tile is 0.7 of
			// the sprite height, and a mirrored copy sits one screen width further right.
			while(tmpf<Global.orijinalScreenSizeY) {
				tmp1 = 7;tmp2 = 0;
				drawImage(0,tmp1,tmp2, fadeX, 0, HeroGlobal.rectG[tmp1][tmp2][2]/2,HeroGlobal.rectG[tmp1][tmp2][3]*0.7f);
				g.setFlipMode(2);
				drawImage(0,tmp1,tmp2, fadeX+HeroGlobal.rectG[tmp1][tmp2][2]/2+Global.orijinalScreenSizeX, 0, HeroGlobal.rectG[tmp1][tmp2][2]/2,HeroGlobal.rectG[tmp1][tmp2][3]*0.7f);
				g.setFlipMode(0);
				tmpf += HeroGlobal.rectG[tmp1][tmp2][3]*0.7f;
				
			}
			
			g.setColor(0,0,0,255);
			// This fill reuses tmp1/tmp2 (7/0) left by the loop above to cover the gap between the
			// two curtain edges.
			g.fillRect(fadeX + HeroGlobal.rectG[tmp1][tmp2][2]/2, 0, Global.orijinalScreenSizeX, 320);
	
			g.setColor(255,255,255,255);
			if(demoFlag==1) {
				drawImage(0,6,demoTouch+44, demoX-18, demoY-17);
			}
			
		}

		if(HeroGlobal.scene!=0) {

			// The grass timer advances only in scene 1 and wraps after 480. The texture offset
			// uses %240, so the pattern repeats twice per cycle.
			if(HeroGlobal.scene==1) togeGraphicTimer++;
			if(togeGraphicTimer>480) togeGraphicTimer=0;

			//草
			tmp1 = 1;
			tmp2 = 17;
			// Grass height is the half-size sprite height scaled by togePercent.
			tmpf = (HeroGlobal.rectG[tmp1][tmp2][3]/2) * togePercent/100f;
			
			// Each strip joins point i to i+1, so the loop stops one short. Ground with fewer than
			// two points draws nothing.
			for(int i=0;i<arrayLength(ground)-1; i++) {
				g.setColor(0,0,0,255);
				
				float[] p2 = {
						ground[i][0] + scroll, ground[i][1]-1,
						ground[i][0] + scroll, ground[i][1]+100,
						ground[i+1][0] + scroll, ground[i+1][1]+100,
						ground[i+1][0] + scroll, ground[i+1][1]-1};
				g.fillPolygon(p2, 4);

				float[] p = {
						ground[i][0] + scroll, ground[i][1]-tmpf,
						ground[i][0] + scroll, ground[i][1],
						ground[i+1][0] + scroll, ground[i+1][1],
						ground[i+1][0] + scroll, ground[i+1][1]-tmpf};
				// The source width is doubled because the texture is drawn at half scale.
				// ground[i][2]*2 shifts the texture per segment.
				g.drawImage(hg.imgG[tmp1], p	, 
						HeroGlobal.rectG[tmp1][tmp2][0]+ground[i][2]*2+ togeGraphicTimer%240,
						HeroGlobal.rectG[tmp1][tmp2][1], (ground[i+1][0]-ground[i][0])*2, HeroGlobal.rectG[tmp1][tmp2][3]);
				
			}		
		}

		if(HeroGlobal.isMainVisible) {
			
			//ステージクリア時の獲得スコア表示
			if(scene2==30 && fadeX + rect[0][27][2]/2 > 0 && demoFlag==0) {
				tmp5 = HeroGlobal.rectG[6][0][3]/2 + 5;
				float size = 0.8f;
				// When a multiplier is shown, the score moves left by two digit widths to make
				// room.
				if(scoreBonus>=2) tmp1 = HeroGlobal.rectG[6][12][2]/2*2 - 2;
				else tmp1 = 0;
				drawStarScore(getScore1, Global.screenMaxX-4f + scorePosX1 - tmp1, tmp5+12, "1", size, 0,0,0, scoreAlpha);
				tmp2 = intLength(getScore1)+1;
				g.setRenderMode(1);
				g.setColor(255,255,255,scoreAlpha);
				drawImage(0,6,10, Global.screenMaxX-4f-2f - tmp2*HeroGlobal.rectG[6][0][2]/2*size + scorePosX1 - tmp1, tmp5+12,
						HeroGlobal.rectG[6][10][2]/2*size, HeroGlobal.rectG[6][10][3]/2*size);
				g.setRenderMode(0);
				g.setColor(0,0,0,scoreAlpha);
				drawImage(0,6,22, Global.screenMaxX-4f-2f - tmp2*HeroGlobal.rectG[6][0][2]/2*size + scorePosX1 - tmp1 + 1f, tmp5+13,
						HeroGlobal.rectG[6][22][2]/2*size, HeroGlobal.rectG[6][22][3]/2*size);
				
				int R=0;
				int G=0;
				int B=0;
				// Each bonus 2..5 sets its own colour and blink period (8, 7, 6, 5 frames), so
				// higher bonuses blink faster.
				if(scoreBonus==2) {
					tmp=8;
					R=255;G=0;B=0;
				}
				if(scoreBonus==3) {
					tmp=7;
					R=0;G=0;B=255;
				}
				if(scoreBonus==4) {
					tmp=6;
					R=255;G=255;B=0;
				}
				if(scoreBonus==5) {
					tmp=5;
					R=rainbowR;G=rainbowG;B=rainbowB;
				}
				if(scoreBonus>=2 && HeroGlobal.mainTimer%tmp>=2) {
					drawStarScore(scoreBonus, Global.screenMaxX-4f + scorePosX1, tmp5+12, "1", size, R,G,B, scoreAlpha);
					g.setRenderMode(1);
					g.setColor(255,255,255,scoreAlpha);
					drawImage(0,6,11, Global.screenMaxX-4f + scorePosX1 - HeroGlobal.rectG[6][0][2]/2*2*size, tmp5+12,
							HeroGlobal.rectG[6][11][2]/2*size, HeroGlobal.rectG[6][11][3]/2*size);
					g.setRenderMode(0);
					g.setColor(R,G,B,scoreAlpha);
					drawImage(0,6,23, Global.screenMaxX-4f + scorePosX1 - HeroGlobal.rectG[6][0][2]/2*2*size + 1f, tmp5+13,
							HeroGlobal.rectG[6][23][2]/2*size, HeroGlobal.rectG[6][23][3]/2*size);
				}
				g.setColor(255,255,255,255);
				
				size = 0.8f;
				if(getScore3>0) tmp3 = 60;
				else tmp3 = 37;
				// getScore2 and scorePosX2 hold 10 entries, so getStarCt2 must not exceed 10. Rows
				// sit 18 px apart, starting at 60 when the third score line is shown, else 37.
				for(int i=0; i<getStarCt2; i++) {
					tmp = intLength(getScore2[i]);
					drawStarScore(getScore2[i], Global.screenMaxX-3f - tmp*HeroGlobal.rectG[6][0][2]/2*size + scorePosX2[i],
							tmp3 + i*18 + tmp5, "0", size, rainbowR,rainbowG,rainbowB, scoreAlpha);
					g.setRenderMode(1);
					g.setColor(255,255,255,scoreAlpha);
					drawImage(0,6,10, Global.screenMaxX-3f - tmp*HeroGlobal.rectG[6][0][2]/2*size - HeroGlobal.rectG[6][0][2]/2*size + scorePosX2[i],
							tmp3 + i*18 + tmp5, HeroGlobal.rectG[6][10][2]/2*size, HeroGlobal.rectG[6][10][3]/2*size);
					g.setRenderMode(0);
					g.setColor(rainbowR,rainbowG,rainbowB,scoreAlpha);
					drawImage(0,6,22, Global.screenMaxX-3f - tmp*HeroGlobal.rectG[6][0][2]/2*size - HeroGlobal.rectG[6][0][2]/2*size + scorePosX2[i] + 1f,
							tmp3 + i*18 + 1 + tmp5, HeroGlobal.rectG[6][22][2]/2*size, HeroGlobal.rectG[6][22][3]/2*size);
				}
				g.setColor(255,255,255,255);
				
				if(getScore3>0) {
					if(firstBonus==5) {
						R=rainbowR;
						G=rainbowG;
						B=rainbowB;
					}else {
						// Same rule: firstBonus must be 1..5 here.
						R=noMissBonusColor[firstBonus-1][0];
						G=noMissBonusColor[firstBonus-1][1];
						B=noMissBonusColor[firstBonus-1][2];
					}
					size = 0.75f;
					drawStarScore(getScore3, Global.screenMaxX-4f + scorePosX3, HeroGlobal.rectG[6][0][3]/2 + 2 + 18 + tmp5, "1", size, R,G,B, scoreAlpha);
					tmp = intLength(getScore3)+1;
					g.setRenderMode(1);
					g.setColor(255,255,255,scoreAlpha);
					drawImage(0,6,10, Global.screenMaxX-4f-2f - tmp*HeroGlobal.rectG[6][0][2]/2*size + scorePosX3,
							HeroGlobal.rectG[6][0][3]/2 + 15 + 5 + tmp5, HeroGlobal.rectG[6][10][2]/2*size, HeroGlobal.rectG[6][10][3]/2*size);
					g.setRenderMode(0);
					g.setColor(R,G,B,scoreAlpha);
					drawImage(0,6,22, Global.screenMaxX-4f-2f - tmp*HeroGlobal.rectG[6][0][2]/2*size + scorePosX3 + 1f,
							HeroGlobal.rectG[6][0][3]/2 + 16 + 5 + tmp5, HeroGlobal.rectG[6][22][2]/2*size, HeroGlobal.rectG[6][22][3]/2*size);
					g.setRenderMode(1);
					g.setColor(255,255,255,scoreAlpha);
					drawImage(0,6,38, Global.screenMaxX-4f-2f - tmp*HeroGlobal.rectG[6][0][2]/2*size - HeroGlobal.rectG[6][38][2]/2 + scorePosX3,
							HeroGlobal.rectG[6][10][3]/2 + 2 + 12 + tmp5);
					g.setRenderMode(0);
					g.setColor(R,G,B,scoreAlpha);
					drawImage(0,6,37, Global.screenMaxX-4f-2f - tmp*HeroGlobal.rectG[6][0][2]/2*size - HeroGlobal.rectG[6][37][2]/2 + scorePosX3,
							HeroGlobal.rectG[6][10][3]/2 + 2 + 12 + tmp5);
				}
				g.setColor(255,255,255,255);
				
				g.setColor(255,255,255,getScoreTotalAlpha);
				drawImage(0,6,36, Global.screenMaxX - HeroGlobal.rectG[6][36][2]/2 - 6f, getScoreTotalY);
				g.setColor(48,48,48,getScoreTotalAlpha);
				drawImage(0,6,35, Global.screenMaxX - HeroGlobal.rectG[6][36][2]/2 - 6f, getScoreTotalY);
				size = 0.69f;
				// Total width = digits * half digit width * 0.69, e.g. 4 digits of width 20 give
				// 27.
				getScoreTotalX = (int)(intLength(getScoreTotal)*HeroGlobal.rectG[6][0][2]/2*size);
				drawStarScore(getScoreTotal, Global.screenMaxX - 6f, getScoreTotalY + HeroGlobal.rectG[6][36][3]/2 + 2, "1", size, 48,48,48, getScoreTotalAlpha);
			}
			g.setColor(255,255,255,255);
		}
		
		if(HeroGlobal.scene==3 && HeroGlobal.deadFlag==2) {
			tmp1 = 0;
			tmp2 = 48;
			tmp = 30;
			tmp3 = 4;
			tmp4 = 2;
			//周期tmpで伸び縮みさせる
			tmpf1 = sin(6.2831855f*(HeroGlobal.mainTimer%tmp)/tmp - 3.1415927f);
			tmpf2 = sin(6.2831855f*((HeroGlobal.mainTimer - tmp/4)%tmp)/tmp - 3.1415927f);
			g.setColor(rainbow2R,rainbow2G,rainbow2B,255);
			// Width shrinks by tmpf1*4 while height grows by the same amount. x moves by half that
			// change so the sprite stays centred.
			g.drawImage(img[tmp1], Global.windowSizeX/2f - rect[tmp1][tmp2][2]/2/2 + tmpf1/2f*tmp3,
					Global.windowSizeY/2f - rect[tmp1][tmp2][3]/2/2 - 20f - tmpf1*tmp4,
					rect[tmp1][tmp2][2]/2 - tmpf1*tmp3, rect[tmp1][tmp2][3]/2 + tmpf1*tmp3,
					rect[tmp1][tmp2][0],rect[tmp1][tmp2][1],rect[tmp1][tmp2][2],rect[tmp1][tmp2][3]);
		}
		g.setColor(255,255,255,255);
		g.setColor(255,255,0,255);
	}

}
