package selvevik.app.TobeHeroSP;

import android.annotation.SuppressLint;

import jp.obdeTia.Game;
import jp.obdeTia.Global;
import jp.zendaLia.HeroGlobal_V2;

@SuppressLint("FloatMath")
public class Main extends Game{
	static final int[][][] rectTitle;
	static final int[][] chaAnime;
	int backFilmNo;
	float cannonA;
	float cannonSizeX;
	float cannonSizeY;
	float cannonX;
	float cannonY;
	float chaA;
	int chaAnimeTimer;
	float chaX;
	float chaY;
	float cogWheelCanonA;
	float cogYukaCanonA;
	int demoTouch;
	int demoX;
	int demoY;
	float exStageAlpha;
	int exStgNum;
	int fadeStart;
	int firstBonus;
	int getScore1;
	int getScore3;
	int getScoreTotal;
	int getScoreTotalAlpha;
	int getScoreTotalY;
	int getStarCt2;
	int getStarTotal;
	boolean isChance;
	boolean isOnlyFlag;
	boolean isPrevLineFlag;
	boolean isRedLineFlag;
	int lastStgFlag;
	int lineAlpha;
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
	float screenMaxXZ;
	float scroll;
	float size;
	int stageByougaTimer;
	int starCt;
	int stgCt;
	int stgNo;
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
	HeroGlobal_V2 hg = null;
	int chaJumpTimer = 0;
	int chaJumpTime = 10;
	boolean isMirror = false;
	int[] getScore2 = new int[10];
	int[] scorePosX2 = new int[10];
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
	float[][] yukaFloat;
	float[][] yukaBlur;
	boolean[] isYukaFloat;
	float fadeX;
	int landingYukaID;
	float[][] dust;
	int dustAppearTime;
	int[] starAlpha;
	float[][] star;
	float chanceStarScale;
	float[][][] landingStar;
	float[] ompuBoyon;
	int playModePrev;
	boolean isNoGround;
	float[][] ground;
	float[][] mountain;
	int[][] backFilmColor;
	int[] backFilmColorQT;
	int[][] backFilmColorEV;
	int[][] backFilmColorSP;
	float[] colorSP;
	float[] colorEV;
	float[] colorQT;
	float[] color1;
	float[] color2;
	float[] color3;
	float scaleNow;
	float[] cogWheelYukaY;
	int stgLong;
	int[][] noMissBonusColor;
	float[][] kirakira;
	int demoFlag;
	boolean isShikkoku;
	float shikkokuAlphaTimer;
	float[] getChanceStarRing;
	float[][] rocket;
	float rocketScale;
	float[][] rocketSmoke;
	int rocketColorNo;
	int gimicFlag;

	@Override
	public void main_draw(){
		g.setColor(255,255,255,255);

		g.setRenderMode(5);
		// -1 mirrors the world horizontally through a negative X scale.
		float mirrRat = 1;
		if(isMirror)mirrRat = -1;
		int i;
		if(HeroGlobal_V2.scene != 0){
			if(isShikkoku){
				g.setColor(0,0,0,255);
				g.fillRect(Global.screenMinX,Global.screenMinY,Global.screenMaxX+Global.gapRetina4X,Global.screenMaxY+Global.gapRetina4Y);
				g.setColor(255,255,255,255);
			}

			// Counts 0..99 and only runs outside the title. The blink at the wind HUD and the star
			// total reads it.
			shikkokuAlphaTimer += 1;
			if(shikkokuAlphaTimer == 100)	shikkokuAlphaTimer = 0;

			// 霧描画 ///////////////////////////////////////////////////////
			if(nowPlayMode > 0 || HeroGlobal_V2.playMode > 0){
				tmp = 0;
				// Red and dark modes, and EV or SP stages, brighten the fog by 150, clamped at
				// 255.
				if(HeroGlobal_V2.playMode == 1 || nowPlayMode == 1) tmp = 150;
				if(HeroGlobal_V2.playMode == 2 || nowPlayMode == 2) tmp = 150;
				if(hg.isEVStage || hg.isSPStage)tmp = 150;
				for(i=0;i<arrayLength(HeroGlobal_V2.fog);i++){
					tmpf = HeroGlobal_V2.fog[i][0]+tmp;
					if(tmpf > 255)	tmpf = 255;
					hg.setColor(tmpf);
					if(HeroGlobal_V2.fog[i][4] == 0)	g.setFlipMode(0);
					if(HeroGlobal_V2.fog[i][4] == 1)	g.setFlipMode(1);
					if(HeroGlobal_V2.fog[i][4] == 2)	g.setFlipMode(2);
					if(HeroGlobal_V2.fog[i][4] == 3)	{g.setFlipMode(1); g.setFlipMode(2);}
					float fogX = HeroGlobal_V2.fog[i][1];
					float fogY = HeroGlobal_V2.fog[i][2];
					float fogWidth = HeroGlobal_V2.rectG[6][48][2]/2;
					drawImage(0,6,48,fogX,fogY,HeroGlobal_V2.fog[i][3]/100.0f*fogWidth,HeroGlobal_V2.rectG[6][48][3]/2*(HeroGlobal_V2.fog[i][3]/100.0f));
				}
				g.setColor(255,255,255,255);
				g.setFlipMode(0);
			}

			// 背景 /////////////////////////////////////////////////////////////////
			for(i=0;i<mountainCt;i++){
				if(nowPlayMode == 0){
					g.setColor(205,205,205,mountain[i][0]);
					g.setRenderMode(5);
				}
				if(nowPlayMode == 1){
					g.setColor(160,0,0,mountain[i][0]);
					g.setRenderMode(0);
				}
				if(nowPlayMode == 2){
					g.setColor(5,5,5,mountain[i][0]);
					g.setRenderMode(0);
				}
				// Checked last, so EV or SP stages override the mode colour.
				if(hg.isEVStage || hg.isSPStage){
					g.setColor(205,205,205,mountain[i][0]);
					g.setRenderMode(5);
				}
				float mountainX = mountain[i][1];
				float mountainY = mountain[i][2];
				float mountainW = rect[0][37][2]/2*(mountain[i][3]/100.0f);
				float size2 = rect[0][37][3]/2;
				drawImage(0,37,mountainX,mountainY,mountainW,mountain[i][3]/100.0f*size2);
				g.setRenderMode(5);
				g.setColor(255,255,255,255);
			}
		}
		// 背景カラー描画 //////////////////////////////////////////////////////////////////////////////////////////////////
		if(isShikkoku == false){
			float[] backFilm = {0,0,0,0};
			int backFilmPuls = 0;
			if(hg.isReleaseQTStage == true)	backFilmPuls = 1;

			for(i=0;i<arrayLength(backFilm);i++){
				if(HeroGlobal_V2.scene == 0){
					// タイトルではスクロール位置に応じて各モードの色を混ぜる
					colorSP[i] = colorEV[i] = colorQT[i] = color1[i] = color2[i] = color3[i] = 0;

					float tmpf;
					if(hg.isReleaseSPStage == true){
						// Each page's colour is weighted by scrollAlpha at its offset in screen
						// widths: hell pages at -1 and -2, normal at 0, QT at +1, EV at +1 or +2
						// and SP at +2 or +3, depending on whether QT is released (backFilmPuls).
						tmpf = HeroGlobal_V2.playModeScrollX+Global.orijinalScreenSizeX*(backFilmPuls+2);
						colorSP[i] = backFilmColorSP[hg.playModeSP][i]*hg.scrollAlpha(tmpf);
					}
					if(hg.isReleaseEVStage == true){
						tmpf = HeroGlobal_V2.playModeScrollX+Global.orijinalScreenSizeX*(backFilmPuls+1);
						colorEV[i] = backFilmColorEV[hg.playModeEV][i]*hg.scrollAlpha(tmpf);
					}
					if(hg.isReleaseQTStage == true){
						tmpf = HeroGlobal_V2.playModeScrollX+Global.orijinalScreenSizeX*1;
						colorQT[i] = backFilmColorQT[i]*hg.scrollAlpha(tmpf);
					}
					tmpf = HeroGlobal_V2.playModeScrollX;
					color1[i] = backFilmColor[1][i]*hg.scrollAlpha(tmpf);
					if(hg.hellFlag >= 1){
						tmpf = HeroGlobal_V2.playModeScrollX+Global.orijinalScreenSizeX*-1;
						color2[i] = backFilmColor[0][i]*hg.scrollAlpha(tmpf);
					}
					if(hg.hellFlag >= 2){
						tmpf = HeroGlobal_V2.playModeScrollX+Global.orijinalScreenSizeX*-2;
						color3[i] = backFilmColor[1][i]*hg.scrollAlpha(tmpf);
					}
					backFilm[i] = colorSP[i]+colorEV[i]+colorQT[i]+color1[i] + color2[i] + color3[i];
				}else if(gimicFlag != -1){
					backFilm[i] = backFilmColor[0][i];
				}else if(hg.isSPStage == true){
					backFilm[i] = backFilmColorSP[hg.playModeSP][i];
				}else if(hg.isEVStage == true){
					backFilm[i] = backFilmColorEV[hg.playModeEV][i];
				}else{
					backFilm[i] = backFilmColor[backFilmNo][i];
				}
			}

			// This case uses render mode 1 and its own film colour at alpha 12*titleAlpha,
			// ignoring the backFilm computed above.
			if(nowPlayMode == 0 && backFilmNo == 2){
				g.setRenderMode(1);
				g.setColor(backFilmColor[backFilmNo][0],backFilmColor[backFilmNo][1],backFilmColor[backFilmNo][2],12*hg.titleAlpha);
			}else{
				g.setRenderMode(0);
				float al = 1;
				if(HeroGlobal_V2.scene == 0)	al = hg.titleAlpha;
				g.setColor(backFilm[0],backFilm[1],backFilm[2],backFilm[3]*al);
			}
			tmp1 = 1;
			tmp2 = 15;
			// One quarter image is mirrored into the four quadrants with flips 0, 1, 5 and 2. The
			// flip is reset to 0 afterwards for later draws.
			drawImage(0,tmp1,tmp2,Global.screenMinX,Global.screenMinY,Global.orijinalScreenSizeX/2f,Global.orijinalScreenSizeY/2f);	// 左上
			g.setFlipMode(1);
			drawImage(0,tmp1,tmp2,Global.screenMinX,Global.windowSizeY/2f,Global.orijinalScreenSizeX/2f,Global.orijinalScreenSizeY/2f);	// 左下
			g.setFlipMode(5);
			drawImage(0,tmp1,tmp2,Global.windowSizeX/2f,Global.windowSizeY/2f,Global.orijinalScreenSizeX/2f,Global.orijinalScreenSizeY/2f);	// 右下
			g.setFlipMode(2);
			drawImage(0,tmp1,tmp2,Global.windowSizeX/2f,Global.screenMinY,Global.orijinalScreenSizeX/2f,Global.orijinalScreenSizeY/2f);	// 右上
			g.setFlipMode(0);
			g.setRenderMode(5);
		}
		if(hg.isEVStage == true || hg.isSPStage == true){
			g.setRenderMode(1);
			if(isShikkoku){
				g.setRenderMode(5);
				float al = 1;
				if(HeroGlobal_V2.scene == 0)	al = hg.titleAlpha;
				hg.setColor(255*al);
			}else{
				if(hg.isEVStage == true){
					if(hg.playModeEV == 0)	g.setColor(255,255,255,127.5f*hg.titleAlpha);
					if(hg.playModeEV == 1)	g.setColor(255,255,0,63.75f*hg.titleAlpha);
					if(hg.playModeEV == 2)	g.setColor(255,255,255,127.5f*hg.titleAlpha);
				}else if(hg.isSPStage == true){
					g.setColor(255,255,255,127.5f*hg.titleAlpha);
				}
			}
		}else{
			if(nowPlayMode == 0){
				g.setRenderMode(5);
				g.setColor(255*hg.titleAlpha,255*hg.titleAlpha,255*hg.titleAlpha,255*hg.titleAlpha);
			}else{
				g.setRenderMode(1);
				g.setColor(255,255,255,255*hg.titleAlpha);
			}
		}
		// The band is widened by 100 and shifted 50 left so that it overhangs both screen edges.
		drawImage(0,1,16,Global.screenMinX-50,210,100+Global.orijinalScreenSizeX,HeroGlobal_V2.rectG[1][16][3]/2);
		g.setRenderMode(5);
		g.setColor(255,255,255,255);

		// タイトル描画 //////////////////////////////////////////////////////////////////////////////////////////////////
		if(HeroGlobal_V2.scene == 0){
			float al = 0;

			int pos = 0;
			// al is the fraction scrolled past the first title page, which is page 1 when QT is
			// released. Example: a scroll of -0.5 screen widths with pos 0 gives al 0.5, so both
			// title sets are drawn at half alpha.
			if(hg.isReleaseQTStage == true && (HeroGlobal_V2.playMode == 0 || playModePrev == 0)) pos = 1;
			if(HeroGlobal_V2.playModeScrollX+pos*Global.orijinalScreenSizeX < 0)	al=-(HeroGlobal_V2.playModeScrollX+pos*Global.orijinalScreenSizeX)/Global.orijinalScreenSizeX;
			// With no released modes and no ad rectangle, the secondary title stays hidden.
			if(hg.adRectangle <= -1 && hg.isReleaseEVStage == false && hg.isReleaseSPStage == false && hg.isReleaseQTStage == false) al = 0;
			if(al>1)	al = 1;
			hg.setColor(255*(1f-al)*hg.titleAlpha);
			g.drawImage(imgTitle[0],Global.screenMinX,Global.screenMinY,rectTitle[0][2][2]/2*1.115f,rectTitle[0][2][3]/2,rectTitle[0][2][0],rectTitle[0][2][1],rectTitle[0][2][2],rectTitle[0][2][3]);
			g.drawImage(imgTitle[0],Global.screenMaxX-rectTitle[0][3][2]/2*1.115f,163,rectTitle[0][3][2]/2*1.115f,rectTitle[0][3][3]/2,rectTitle[0][3][0],rectTitle[0][3][1],rectTitle[0][3][2],rectTitle[0][3][3]);
			drawImage(2,0,1,Global.screenMaxX-rectTitle[0][1][2]/2,175);
			drawImage(2,0,0,-14,99);

			hg.setColor(255*al*hg.titleAlpha);
			drawImage(imgTitle[1],rectTitle[1][0],40,135,1.5f);
			g.setColor(0,0,0,255*al*hg.titleAlpha);
			drawImage(imgTitle[1],rectTitle[1][2],20,rectTitle[1][0][3]/2*1.5f+135,0.5f);
			for(int j=0;j<2;j++){
				if(j == 0){tmpf1 = 190;tmpf2 = 57;tmpf3 = 1;}
				if(j == 1){tmpf1 = 105;tmpf2 = 190;tmpf3 = 1;}
				// Five trailing copies behind each logo piece. Scale drops 0.2 per copy, from 1.5
				// to 0.7, and alpha goes 230*(6-i)/6, from 230 to about 77.
				for(i=0;i<5;i++){
					g.setColor(0,0,0,230*al*((6-i)/6f)*hg.titleAlpha);
					drawImageCenter(imgTitle[1],rectTitle[1][3],tmpf1+rectTitle[1][1][2]/2*tmpf3+(i*40+15)*tmpf3,rectTitle[1][1][3]/2*tmpf3/2f+tmpf2,
							(1.5f-i*0.2f)*tmpf3,tmpf3*(1.5f-i*0.2f),0,0,i*220+j*180);
				}
				hg.setColor(255*al*hg.titleAlpha);
				drawImage(imgTitle[1],rectTitle[1][1],tmpf1,tmpf2,tmpf3);
			}
			g.setColor(255,255,255,255);

			drawImage(2,0,4,Global.screenMinX,0-130*hg.titleMoveRatio);
			drawImage(2,0,5,Global.screenMinX,0-130*hg.titleMoveRatio-25*hg.staminMoveRatio);
		}

		if(HeroGlobal_V2.isMainVisible){
			g.setScale(Global.windowSizeX/2f,Global.windowSizeY/2f,100*mirrRat,100);
			// 風で舞う塵 /////////////////////////////////////////////
			if(windPow != 0){
				for(i=0;i<arrayLength(dust);i++){
					// Dust fades in over its first dustAppearTime frames and out over its last
					// ones, with dust[i][5] as the lifetime. Example: time 10, life 100, age 95
					// gives alpha 153*0.5. dustAppearTime must be nonzero.
					tmp = dustAppearTime;
					if(dust[i][0] < dustAppearTime) tmp = (int)dust[i][0];
					if(dust[i][0] > dust[i][5]-dustAppearTime) tmp = (int)(dust[i][5]-dust[i][0]);
					g.setColor(0,0,0,153*((float)tmp/dustAppearTime) * exStageAlpha);
					if(isShikkoku)	{
						hg.setColor(153*((float)tmp/dustAppearTime) * exStageAlpha);
					}
					g.fillRect(dust[i][1],dust[i][2],dust[i][3],dust[i][4]);
					g.setColor(255,255,255,255);
				}
			}

			// World layer: zoomed out by scaleNow (2 draws at 50%), and mirrored when isMirror is
			// set.
			g.setScale(Global.windowSizeX/2f,Global.windowSizeY/2f,100/scaleNow*mirrRat,100/scaleNow);	// 拡大率

			for(i=0;i<arrayLength(rocketSmoke);i++){
				// -1 in slot 0 (rocket uses slot 3) marks an unused entry.
				if(rocketSmoke[i][0] != -1){
					// Smoke shrinks from 1.5 to 1.0 and fades to 0 over rocketSmoke[i][6] frames.
					// During the first 3 frames it also grows from 0.7 and brightens from 0.5.
					// Example: age 0 gives scale 1.05 and alpha 0.5.
					float scale = 1.5f-0.5f*(rocketSmoke[i][0]/rocketSmoke[i][6]);
					float al = 1-1.0f*(rocketSmoke[i][0]/rocketSmoke[i][6]);

					if(rocketSmoke[i][0] < 3){
						scale *= 0.7f+0.3f*(rocketSmoke[i][0]/3f);
						al *= 0.5f+0.5f*(rocketSmoke[i][0]/3f);
					}
					g.setColor(0,0,0,255*al*0.7f);
					drawImageCenter(img[0],rect[0][43],rocketSmoke[i][1],rocketSmoke[i][2],scale*rocketScale,scale*rocketScale,0,0,rocketSmoke[i][3]);
					g.setColor(255,255,255,255);
				}
			}

			// ROCKET /////////////////////////////////////////////////////////////////////////////////////////////////
			for(i=0;i<arrayLength(rocket);i++){
				if(rocket[i][3] != -1){
					g.setColor(backFilmColor[rocketColorNo][0],backFilmColor[rocketColorNo][1],backFilmColor[rocketColorNo][2],255);
					// The sprite is rotated by angle+180, and it is flipped vertically when the
					// heading is within 90 degrees.
					if(Math.abs(rocket[i][4]) < 90){
						g.setFlipMode(1);
					}
					drawImageCenter(img[1],rect[1][0],rocket[i][1],rocket[i][2],rocketScale,rocketScale,0,0,rocket[i][4]+180);
					g.setFlipMode(0);
				}
			}

			// 星（値が1のもの）//////////////////////////////////////////////////////////////////////////////////////////////////
			for(i=0;i<starCt;i++){
				// This first pass draws only stars whose value is 1, the uncollected ones. Value 0
				// is an empty slot, and values of 2 or more are drawn in the later pass after the
				// floor.
				if(star[i][0] == 0 || star[i][0] >= 2) continue;
				if(star[i][0] == 1){
					hg.setColor(starAlpha[i]);
					size = 1f;
					star[i][4] -= 0.02f;
					if(star[i][4] < -3.14f)star[i][4] += 6.24f;
				}
				if(star[i][0] >= 2){
					if(HeroGlobal_V2.playMode == 0 && nowPlayMode == 0){
						g.setColor(255,255,255,starAlpha[i]*1);
						g.setRenderMode(1);
					}else{
						hg.setColor(starAlpha[i]*0.75f);
					}
					if(star[i][0] == 2)size = 1.8f;
					else if(star[i][0] == 3)size = 2.4f;
					else if(star[i][0] == 4)size = 2;
					else if(star[i][0] == 5)size = 1.6f;
					else	size = 1.2f;

					// After collection, star[i][0] counts frames. Its size runs 1.8, 2.4, 2, 1.6
					// and then stays at 1.2 while it spins 2 rad per frame.
					star[i][0]++;
					star[i][4] += 2;
					if(star[i][4] > 3.14f)star[i][4] -= 6.24f;
				}
				float angle = 0;
				// A chance star is scaled by chanceStarScale and turned an extra
				// chanceStarScale*6.24 rad.
				if(star[i][10] == 1){
					size *= chanceStarScale;
					angle = chanceStarScale*6.24f;
				}
				tmp1 = 0;
				// The sprite frame cycles through the 24 star cels with mainTimer.
				tmp2 = HeroGlobal_V2.mainTimer%24;
				// Half side = width * size * percent / 100 / 2. Example: width 40, size 1 and 100%
				// give 20.
				tmpf = rect[tmp1][tmp2][2]*size*star[i][3] /100/2f;
				// Corners are built top-left, bottom-left, bottom-right, top-right, then rotated
				// about the star centre.
				float[] figure2 = {star[i][1]-tmpf+scroll+cannonX,star[i][2]-tmpf,star[i][1]-tmpf+scroll+cannonX,star[i][2]+tmpf,star[i][1]+tmpf+scroll+cannonX,star[i][2]+tmpf,star[i][1]+tmpf+scroll+cannonX,star[i][2]-tmpf};
				HeroGlobal_V2.rotationPolygon_old(figure2,star[i][1]+scroll+cannonX,star[i][2],star[i][4] + angle);
				g.drawImage(img[tmp1],figure2
						,rect[tmp1][tmp2][0],rect[tmp1][tmp2][1],rect[tmp1][tmp2][2],rect[tmp1][tmp2][3]);	// 星
				g.setRenderMode(5);
				if(star[i][0] == 1 && star[i][10] == 1){
					g.setRenderMode(5);
					tmpf1 = (0.75f+0.25f*hg.sinTimer(90,HeroGlobal_V2.mainTimer)) * (starAlpha[i]/255f);
					g.setColor( 130*tmpf1,0,130*tmpf1,130*tmpf1 );
					g.drawImage(img[tmp1],figure2
							,rect[tmp1][tmp2][0],rect[tmp1][tmp2][1],rect[tmp1][tmp2][2],rect[tmp1][tmp2][3]);	// 星

					// 広がる輪 //////////////////////////////////////////////////////////////////////////////////////////////
					if(landingYukaID == -1){
						for(int j=0;j<2;j++){
							tmp = (HeroGlobal_V2.mainTimer+j*15)%30;
							g.setRenderMode(1);
							tmpf1 = 1-tmp/30f*(starAlpha[i]/255f);
							g.setColor(200*tmpf1,0,200*tmpf1,200*tmpf1);
							tmpf2 = 1+0.5f*sinDecele(tmp,30,0);
							drawImageCenter(img[2],rect[2][0],star[i][1]+scroll+cannonX,star[i][2],0.25f*tmpf2);
						}
					}
					g.setRenderMode(5);
				}

				if(star[i][0] >= 2){
					if(HeroGlobal_V2.playMode == 0 && nowPlayMode == 0){
						hg.setColor(starAlpha[i]*0.5f);
					}else{
						g.setRenderMode(1);
						g.setColor(255,255,255,starAlpha[i]*0.8f);
					}
					tmp1 = 0;
					tmp2 = 25;
					tmpf = rect[tmp1][tmp2][2]*size*star[i][3]/100/2f;
					float[] figure = {star[i][1]-tmpf+scroll+cannonX,star[i][2]-tmpf,star[i][1]-tmpf+scroll+cannonX,star[i][2]+tmpf,star[i][1]+tmpf+scroll+cannonX,star[i][2]+tmpf,star[i][1]+tmpf+scroll+cannonX,star[i][2]-tmpf};
					HeroGlobal_V2.rotationPolygon_old(figure,star[i][1]+scroll+cannonX,star[i][2],star[i][4]);
					g.drawImage(img[tmp1],figure
							,rect[tmp1][tmp2][0],rect[tmp1][tmp2][1],rect[tmp1][tmp2][2],rect[tmp1][tmp2][3]);	// 星
					g.setRenderMode(5);
				}
			}

			g.setColor(255,255,255,255);
			// -1 means no ring. Once started, the ring fades out over 45 frames and is skipped
			// after that.
			if(getChanceStarRing[0] != -1){
				tmpf1 = 1-getChanceStarRing[0]/45f;
				if(tmpf1 > 0){
					g.setRenderMode(1);
					tmpf3 = sinAccele(getChanceStarRing[0],45,0.5f);
					g.setColor((200+55*tmpf3)*tmpf1,(0+255*tmpf3)*tmpf1,(200+55*tmpf3)*tmpf1,200*tmpf1);
					tmpf2 = 1.5f+2.5f*sinDecele(getChanceStarRing[0],45,3);
					drawImageCenter(img[2],rect[2][0],getChanceStarRing[1]+scroll+cannonX,getChanceStarRing[2],0.25f*tmpf2);
					g.setRenderMode(5);
					g.setColor(255,255,255,255);
				}
			}

			// 横風 ////////////////////////////////////////////////////////////////////////////
			g.setScale(Global.windowSizeX/2f,Global.windowSizeY/2f,100,100);
			if(windPow != 0){
				// Bands of windPow: 1-3 move 0.3 px per frame, 4-6 move 0.6 and 7-9 move 0.9.
				// Anything else, including 10 and up, negatives or 3.5, moves 2.
				if(windPow >= 1 && windPow <= 3) tmpf = 0.3f;
				else if(windPow >= 4 && windPow <= 6) tmpf = 0.6f;
				else if(windPow >= 7 && windPow <= 9) tmpf = 0.9f;
				else tmpf = 2;

				float windCourseView = windCourse;
				if(mirrRat == -1){
					// 左右反転時は向きを入れ替える
					if(windCourse == 0)	windCourseView = 1;
					if(windCourse == 1) windCourseView = 0;
				}

				// 移動
				if(windCourseView == 0){
					windX -= tmpf;
					windY = 0;
					if(windX < -10) windX = 0;
				}else if(windCourseView == 1){
					windX += tmpf;
					windY = 0;
					if(windX > 0) windX = -10;
				}else if(windCourseView == 2){
					windX = 0;
					windY -= tmpf;
					if(windY < 0) windY = 10;
				}else{
					windX = 0;
					windY += tmpf;
					if(windY > 10) windY = 0;
				}

				if(isShikkoku == false){
					tmp = intLength((int)windPow);
				}else{
					tmp = 1;
				}
				// Centres the icon, label and digits as a group. In shikkoku a single blinking
				// glyph replaces the number, so one digit width is used.
				tmp = (int)(Global.windowSizeX/2f-(rect[0][26][2]/2+HeroGlobal_V2.rectG[6][22][2]/2+HeroGlobal_V2.rectG[6][12][2]/2*tmp)/2);
				hg.setColor(153 * exStageAlpha);
				if(windCourseView == 0)					{g.setFlipMode(2);				}
				else if(windCourseView == 2) 			{g.setFlipMode(6);				}
				else if(windCourseView == 3) 			{g.setFlipMode(4);				}
				tmp1 = 0;
				if(windPow <= 6) 					{tmp2 = 26;} 			else {tmp2 = 27;}
				g.drawImage(img[tmp1],tmp+windX,25+windY,rect[tmp1][tmp2][2]/4,rect[tmp1][tmp2][3]/4
						,rect[tmp1][tmp2][0],rect[tmp1][tmp2][1],rect[tmp1][tmp2][2],rect[tmp1][tmp2][3]);
				g.setFlipMode(0);
				if(isShikkoku == false){
					g.setColor(0,0,0,153 * exStageAlpha);
					drawImage(0,6,43,Global.windowSizeX/2f-HeroGlobal_V2.rectG[6][43][2]/2/2+windX,18+windY);
					drawImage(0,6,22,tmp+HeroGlobal_V2.rectG[6][43][2]/2+windX,27+windY);
					drawNumber(hg.imgG[6],HeroGlobal_V2.rectG[6],12,(int)Math.abs(windPow),tmp+rect[0][26][2]/2+HeroGlobal_V2.rectG[6][22][2]/2+windX,28+windY,"0");
				}else{
					hg.setColor(153 * exStageAlpha);
					drawImage(0,6,43,Global.windowSizeX/2f-HeroGlobal_V2.rectG[6][43][2]/2/2+windX,18+windY);
					drawImage(0,6,22,tmp+HeroGlobal_V2.rectG[6][43][2]/2+windX,27+windY);
					// 点滅
					if(shikkokuAlphaTimer < 50)		tmpf = 0.2f + 0.8f* ((shikkokuAlphaTimer)/50f);
					else							tmpf = 0.2f + 0.8f*(50-(shikkokuAlphaTimer-50))/50f;
					hg.setColor(153 * tmpf);
					drawImage(0,49,tmp+rect[0][26][2]/2+HeroGlobal_V2.rectG[6][0][2]/2+windX,29+windY);
				}
				g.setColor(255,255,255,255);
			}

			g.setRenderMode(5);
			g.setScale(Global.windowSizeX/2f,Global.windowSizeY/2f,100/scaleNow*mirrRat,100/scaleNow);

			if(isYukaFloat[1] == true){
				if(yukaFloat[1][6] == -1){
					g.setFlipMode(2);
				}
				// Drawn in reverse so that entry 0 ends on top. The source is trimmed by [3]*2
				// because source rects are double size.
				for(i=arrayLength(yukaBlur)-1;i>=0;i--){
					if(yukaBlur[i][4] != 0){
						g.setColor(rainbowR*yukaBlur[i][4],rainbowG*yukaBlur[i][4],rainbowB*yukaBlur[i][4],255*yukaBlur[i][4]);
						g.drawImage(img[0],yukaBlur[i][0]+scroll+cannonX,320-yukaBlur[i][2]-1,yukaBlur[i][1],3,
								rect[0][38][0]+yukaBlur[i][3]*2,rect[0][38][1],rect[0][38][2]-yukaBlur[i][3]*2,3);
						drawImage(img[1],rect[1][1],yukaBlur[i][0]+scroll+cannonX,320-yukaBlur[i][2]+2,yukaBlur[i][1]/(rect[1][1][2]/2));
					}
				}
				g.setFlipMode(0);
			}
			g.setColor(0,0,0,255);
			if(isShikkoku)	g.setColor(10,10,10,255);
			for(i = 0; i<2; i++){
				if(isOnlyFlag == true && i == 0)	continue;
				if(yuka[i][1] == 0) continue;
				if(isYukaFloat[i] == false){
					// The upper half, then a vertically flipped lower half overlapping by 1 px,
					// form the floor.
					drawImage(0,38,yuka[i][0]+scroll+cannonX,320-yuka[i][2],yuka[i][1],rect[0][38][3]/2);
					g.setFlipMode(1);
					drawImage(0,38,yuka[i][0]+scroll+cannonX,320-yuka[i][2]+rect[0][38][3]/2-1,yuka[i][1],rect[0][38][3]/2);
					g.setFlipMode(0);
				}else{
					if(i == 1)	g.setColor(rainbowR,rainbowG,rainbowB,255);
					if(yukaFloat[i][6] == -1){
						g.setFlipMode(2);
					}
					g.drawImage(img[0],yuka[i][0]+scroll+cannonX,320-yuka[i][2]-1,yuka[i][1],3,
							rect[0][38][0]+yuka[i][3]*2,rect[0][38][1],rect[0][38][2]-yuka[i][3]*2,3);
					drawImage(img[1],rect[1][1],yuka[i][0]+scroll+cannonX,320-yuka[i][2]+2,yuka[i][1]/(rect[1][1][2]/2));
					g.setFlipMode(0);
				}
			}
			g.setColor(255,255,255,255);

			// 床の歯車 ////////////////////////////////////////////////////////////
			g.setRenderMode(5);
			g.setColor(0,0,0,255);
			// && binds tighter than ||, so the gears show whenever yukaMovePow is nonzero, or on
			// stage 16 in playMode 0 even when the floor does not move.
			if(yukaMovePow != 0 || stgNo == 16 && HeroGlobal_V2.playMode == 0){
				tmp1 = 0;
				tmp2 = 41;
				for(i=0;i<2;i++){
					if(isYukaFloat[i] == false){
						if(i == 0){
							tmpf = 0.65f;
							tmp3 = 3;
						}
						if(i == 1){
							tmpf = 0.45f;
							tmp3 = (int)(yuka[i][1]-3);
						}
						// Floors narrower than 3 get smaller gears. Example: width 1 turns 0.65
						// into 0.45.
						if(3-yuka[i][1] > 0) tmpf -= (3-yuka[i][1])/10f;
						// When floor 0 sits at height 50, its gear is moved by the gap to floor 1.
						if(i == 0 && yuka[i][2]-50 == 0) tmp3 = (int)(tmp3+(yuka[1][0]-yuka[0][0]));
						float[] polygon = {yuka[i][0]-rect[tmp1][tmp2][2]/2/2*tmpf+scroll+cannonX+tmp3,
								cogWheelYukaY[i]-rect[tmp1][tmp2][3]/2/2*tmpf,
								yuka[i][0]-rect[tmp1][tmp2][2]/2/2*tmpf+scroll+cannonX+tmp3,
								cogWheelYukaY[i]+rect[tmp1][tmp2][3]/2/2*tmpf,
								yuka[i][0]+rect[tmp1][tmp2][2]/2/2*tmpf+scroll+cannonX+tmp3,
								cogWheelYukaY[i]+rect[tmp1][tmp2][3]/2/2*tmpf,
								yuka[i][0]+rect[tmp1][tmp2][2]/2/2*tmpf+scroll+cannonX+tmp3,
								cogWheelYukaY[i]-rect[tmp1][tmp2][3]/2/2*tmpf};
						HeroGlobal_V2.rotationPolygon_old(polygon,yuka[i][0]+scroll+cannonX+tmp3,cogWheelYukaY[i],cogYukaCanonA);
						g.drawImage(img[tmp1],polygon
								,rect[tmp1][tmp2][0],rect[tmp1][tmp2][1],rect[tmp1][tmp2][2],rect[tmp1][tmp2][3]);
					}
				}
			}
			g.setColor(255,255,255,255);
			if(isYukaFloat[1] == false){
				if(yukaBonus == 2){
					g.setColor(255,0,0,255);
				}
				if(yukaBonus == 3){
					g.setColor(0,0,255,255);
				}
				if(yukaBonus == 4){
					g.setColor(255,255,0,255);
				}
				if(yukaBonus == 5){
					g.setColor(rainbowR,rainbowG,rainbowB,255);
				}
				// One stripe per bonus level, 6 px apart: 2 red, 3 blue, 4 yellow, 5 rainbow.
				for(i=0; i<yukaBonus;i++){
					tmp1 = 0;
					tmp2 = 39;
					g.drawImage(img[tmp1],yuka[1][0]+scroll+cannonX,Global.windowSizeY-yuka[1][2]+(i*3*2)+5,yuka[1][1],3,
							rect[tmp1][tmp2][0]+rect[tmp1][tmp2][2]/2-yuka[1][1]/2f,rect[tmp1][tmp2][1],yuka[1][1],6);
				}
			}

			// 星（値が2以上のもの）//////////////////////////////////////////////////////////////////////////////////////////////////
			for(i=0;i<starCt;i++){
				if(star[i][0] == 0 || star[i][0] < 2) continue;
				if(star[i][0] == 1){
					hg.setColor(starAlpha[i]);
					size = 1f;
					star[i][4] -= 0.02f;
					if(star[i][4] < -3.14f)star[i][4] += 6.24f;
				}
				if(star[i][0] >= 2){
					if(HeroGlobal_V2.playMode == 0 && nowPlayMode == 0){
						g.setColor(255,255,255,starAlpha[i]*1);
						g.setRenderMode(1);
					}else{
						hg.setColor(starAlpha[i]*0.75f);
					}
					if(star[i][0] == 2)size = 1.8f;
					else if(star[i][0] == 3)size = 2.4f;
					else if(star[i][0] == 4)size = 2;
					else if(star[i][0] == 5)size = 1.6f;
					else	size = 1.2f;

					// The frame counter is advanced here while drawing, so a collected star only
					// animates on frames where this loop runs.
					star[i][0]++;
					star[i][4] += 2;
					if(star[i][4] > 3.14f)star[i][4] -= 6.24f;
				}
				tmp1 = 0;
				tmp2 = HeroGlobal_V2.mainTimer%24;
				tmpf = rect[tmp1][tmp2][2]*size*star[i][3] /100/2f;
				float[] polygon = {star[i][1]-tmpf+scroll+cannonX,star[i][2]-tmpf,star[i][1]-tmpf+scroll+cannonX,star[i][2]+tmpf,star[i][1]+tmpf+scroll+cannonX,star[i][2]+tmpf,star[i][1]+tmpf+scroll+cannonX,star[i][2]-tmpf};
				HeroGlobal_V2.rotationPolygon_old(polygon,star[i][1]+scroll+cannonX,star[i][2],star[i][4]);
				g.drawImage(img[tmp1],polygon
						,rect[tmp1][tmp2][0],rect[tmp1][tmp2][1],rect[tmp1][tmp2][2],rect[tmp1][tmp2][3]);	// 星
				g.setRenderMode(5);

				if(star[i][0] >= 2){
					if(HeroGlobal_V2.playMode == 0 && nowPlayMode == 0){
						hg.setColor(starAlpha[i]*0.5f);
					}else{
						g.setRenderMode(1);
						g.setColor(255,255,255,starAlpha[i]*0.8f);
					}
					tmp1 = 0;
					tmp2 = 25;
					tmpf = rect[tmp1][tmp2][2]*size*star[i][3]/100/2f;
					float[] figure = {star[i][1]-tmpf+scroll+cannonX,star[i][2]-tmpf,star[i][1]-tmpf+scroll+cannonX,star[i][2]+tmpf,star[i][1]+tmpf+scroll+cannonX,star[i][2]+tmpf,star[i][1]+tmpf+scroll+cannonX,star[i][2]-tmpf};
					HeroGlobal_V2.rotationPolygon_old(figure,star[i][1]+scroll+cannonX,star[i][2],star[i][4]);
					g.drawImage(img[tmp1],figure
							,rect[tmp1][tmp2][0],rect[tmp1][tmp2][1],rect[tmp1][tmp2][2],rect[tmp1][tmp2][3]);	// 星
					g.setRenderMode(5);
				}
			}

			// 3ステージ目の案内表示（点滅） ////////////////////////////////////////////////////////////////
			if(HeroGlobal_V2.playMode == 0 && stgCt == 3 && scene2 < 20){
				// Visible on 6 of every 8 frames.
				if(HeroGlobal_V2.mainTimer % 8 >= 2){
					g.setColor(255,255,255,255);
					drawImage(0,33,yuka[1][0]+yuka[1][1]+5,Global.windowSizeY-yuka[1][2]-rect[0][33][3]/2/2);
					drawImage(0,6,11,yuka[1][0]+yuka[1][1]+3+HeroGlobal_V2.rectG[6][43][2]/2,
							Global.windowSizeY-yuka[1][2]-HeroGlobal_V2.rectG[6][11][3]/2/2);
					g.setColor(255,0,0,255);
					drawImage(0,6,23,yuka[1][0]+yuka[1][1]+3+HeroGlobal_V2.rectG[6][43][2]/2+1,
							Global.windowSizeY-yuka[1][2]-HeroGlobal_V2.rectG[6][11][3]/2/2+1);
					hg.drawScore(2,
							yuka[1][0]+yuka[1][1]+3+HeroGlobal_V2.rectG[6][43][2]/2+HeroGlobal_V2.rectG[6][11][2]/2,
							Global.windowSizeY-yuka[1][2]-HeroGlobal_V2.rectG[6][0][3]/2/2,
							"0",255,0,0,255);
				}
			}

			// ガイド線の表示 ////////////////////////////////////////////////////////////////////////////////////////////
			if(isPrevLineFlag){													// 前回の軌道
				float al = lineAlpha*exStageAlpha/255f;
				g.setColor(210*al,210*al,210*al,lineAlpha * exStageAlpha);
				tmpf = missTargetX/10f;
				// Ten dots at equal steps up to missTargetX. Each dot reads its height from
				// prevPointY at the mirrored distance, round(step*(10-i)). Example: missTargetX
				// 200 gives a step of 20, dots at x 20..200, and indices 180 down to 20, with the
				// last dot at index 0. prevPointY must hold more than round(missTargetX*0.9)
				// entries.
				for(i=1;i<=10;i++){
					if(i < 10){
						drawImage(0,34,tmpf*i+scroll+cannonX-rect[0][34][2]/2/2,
								prevPointY[round(tmpf*(10-i))]-rect[0][34][3]/2/2,rect[0][34][2]/2,rect[0][34][3]/2);
					}else{
						drawImage(0,34,tmpf*i+scroll+cannonX-rect[0][34][2]/2/2,
								prevPointY[0]-rect[0][34][3]/2/2,rect[0][34][2]/2,rect[0][34][3]/2);
					}
				}
			}
			if(target == 1){
				g.setRenderMode(5);
				g.setColor(210*exStageAlpha,210*exStageAlpha,210*exStageAlpha,255 * exStageAlpha);
				if(isRedLineFlag){
					// Red only in a normal mode with no gimmick and no shikkoku; otherwise yellow.
					if(nowPlayMode == 0 && gimicFlag == -1 && isShikkoku == false) g.setColor(255*exStageAlpha,0,0,255 * exStageAlpha);
					else													   g.setColor(255*exStageAlpha,255*exStageAlpha,0,255 * exStageAlpha);
				}
				tmpf = targetX/10f;
				for(i=1;i<=10;i++){
					tmp = 0;
					// Only timer phases 1 to 10 of each 30 hit a dot, so a 5-px swell runs along
					// the line in 10 frames and then pauses for 20.
					if(scene2 == 10 && HeroGlobal_V2.mainTimer % 30 == i){
						tmp = 5;
					}
					if(i < 10){
						drawImage(0,34,tmpf*i+scroll+cannonX-rect[0][34][2]/2/2-tmp/2,
								pointY[round(tmpf*(10-i))]-rect[0][34][3]/2/2-tmp/2,rect[0][34][2]/2+tmp,rect[0][34][3]/2+tmp);
					}else{
						drawImage(0,34,tmpf*i+scroll+cannonX-rect[0][34][2]/2/2-tmp/2,
								pointY[0]-rect[0][34][3]/2/2-tmp/2,rect[0][34][2]/2+tmp,rect[0][34][3]/2+tmp);
					}
				}

				// ターゲット ///////////////////////////////////////////////////
				if(scene2 == 10){
					tmp1 = 0;
					tmp2 = 35;
					drawImage(tmp1,tmp2,targetX-rect[tmp1][tmp2][2]/2/2+scroll+cannonX,targetY-rect[tmp1][tmp2][3]/2/2);
				}
				g.setRenderMode(5);
			}

			// 主人公 ///////////////////////////////////////////////////////////////////////////////////////
			g.setColor(255,255,255,255);
			if(HeroGlobal_V2.isChaVisible){
				tmp1 = 0;
				tmp3 = 0;
				tmp4 = 0;
				float sub = 0;
				// Math.abs allows a negative timer. The two highest frames, chaJumpTime+1 and
				// chaJumpTime, use sprites 30 and 31 with no lift. Below that, sprite 28 rises to
				// -40 over the first half and falls back over the second. Example: chaJumpTime 10
				// rises while |timer| < 5 and falls from 5 to 9.
				if(chaJumpTimer != 0){			// ジャンプ中 /////////////////////////////
					if(Math.abs(chaJumpTimer) == chaJumpTime + 1) 				{tmp2 = 30;tmp3 = 2;tmp4 = -11;	}
					else if(Math.abs(chaJumpTimer) == chaJumpTime+0) 			{tmp2 = 31;tmp3 = 2;tmp4 = -11;	}
					else 														{tmp2 = 28; tmp3 = -7;tmp4 = 1;	}

					if(Math.abs(chaJumpTimer) == chaJumpTime + 1 || Math.abs(chaJumpTimer) == chaJumpTime+0){
						sub = 0;
					}
					else if(Math.abs(chaJumpTimer) < chaJumpTime/2){
						sub = -40*sinDecele(Math.abs(chaJumpTimer),chaJumpTime/2 + 1,1.5f);
					}
					else{
						sub = -40 + 40*sinAccele(Math.abs(chaJumpTimer)-chaJumpTime/2,chaJumpTime/2 + 1,1.5f);
					}

				}else if(scene2 == 0 || scene2 == 20 || HeroGlobal_V2.scene==2){
					tmp2 = 28;
					if(scene2 == 20)	tmp3 = -7;
					tmp4 = 1;
					if(HeroGlobal_V2.scene==2) g.setColor(0,0,0,255);
				}else if(scene2 == 30){
					if(HeroGlobal_V2.mainTimer < fadeStart-4){
						// Clamps to the last index of row 0, so every row chosen by zanki, and row
						// 3, must be at least that long.
						if(chaAnimeTimer > arrayLength(chaAnime[0])-1)	chaAnimeTimer = arrayLength(chaAnime[0])-1;
						tmp2 = chaAnime[zanki][chaAnimeTimer];
						if(zanki == 2 && firstBonus == 5) tmp2 = chaAnime[3][chaAnimeTimer];
						tmp3 = 2;
						tmp4 = -11;
						if(fadeStart-4 - HeroGlobal_V2.mainTimer < 3) tmp2 = 30;
					}else{
						tmp2 = 29;
						tmp3 = 0;
						tmp4 = -3;
					}
				}else if(scene2 == 40){
					if(HeroGlobal_V2.mainTimer <= togeTimer){
						if(chaAnimeTimer > 2)chaAnimeTimer = 2;
						tmp2 = chaAnime[1][chaAnimeTimer];
						tmp3 = 2;
						tmp4 = -11;
						if(togeTimer - HeroGlobal_V2.mainTimer < 3) tmp2 = 30;
					}else{
						tmp2 = 29;
						tmp3 = 0;
						tmp4 = 3;
					}
				}

				// 主人公描画 //////////////////////////////////////////////////////
				chaAnimeTimer += 1;
				if(zanki == 2){
				if(firstBonus < 5){
					if(chaAnimeTimer == 14)	chaAnimeTimer = 6;
				}else if(firstBonus == 5){
					if(chaAnimeTimer == 10)	chaAnimeTimer = 6;
				}}
				// The cap is applied after the increment. Any loop bound above 9999 would never be
				// reached.
				if( chaAnimeTimer > 9999 ) chaAnimeTimer = 9999 ;
				if(scene2 != 10){
					float[] figure2 = {chaX-rect[tmp1][tmp2][2]/2/2+tmp3+scroll+cannonX,
							chaY-rect[tmp1][tmp2][3]/2/2+tmp4+sub,
							chaX-rect[tmp1][tmp2][2]/2/2+tmp3+scroll+cannonX,
							chaY+rect[tmp1][tmp2][3]/2/2+tmp4+sub,
							chaX+rect[tmp1][tmp2][2]/2/2+tmp3+scroll+cannonX,
							chaY+rect[tmp1][tmp2][3]/2/2+tmp4+sub,
							chaX+rect[tmp1][tmp2][2]/2/2+tmp3+scroll+cannonX,
							chaY-rect[tmp1][tmp2][3]/2/2+tmp4+sub
					};
					HeroGlobal_V2.rotationPolygon_old(figure2,chaX+cannonX,chaY+sub,chaA);
					g.drawImage(img[tmp1],figure2,
							rect[tmp1][tmp2][0],rect[tmp1][tmp2][1],rect[tmp1][tmp2][2],rect[tmp1][tmp2][3]);
				}
			}

			// キラキラ ////////////////////////////////////////////////////////////////////////////////////////////////////////
			g.setRenderMode(1);
			tmp1 = 0;
			tmp2 = 32;
			for(i=0;i<arrayLength(kirakira);i++){
				if(kirakira[i][0] != 0){
					float size = 0.24f - kirakira[i][3]/100f * 1.5f;
					g.setColor(255,255,255,kirakira[i][0]);
					tmpf1 = rect[tmp1][tmp2][2] * size - 0.1f * HeroGlobal_V2.mainTimer;
					tmpf2 = rect[tmp1][tmp2][3] * size - 0.1f * HeroGlobal_V2.mainTimer;
					float[] figure2 = {kirakira[i][1]-tmpf1+scroll+cannonX,kirakira[i][2]-tmpf2,
							kirakira[i][1]-tmpf1+scroll+cannonX,kirakira[i][2]+tmpf2,
							kirakira[i][1]+tmpf1+scroll+cannonX,kirakira[i][2]+tmpf2,
							kirakira[i][1]+tmpf1+scroll+cannonX,kirakira[i][2]-tmpf2};
					HeroGlobal_V2.rotationPolygon_old(figure2,kirakira[i][1]+scroll+cannonX,kirakira[i][2],kirakira[i][4]);
					g.drawImage(img[tmp1],figure2
							,rect[tmp1][tmp2][0],rect[tmp1][tmp2][1],rect[tmp1][tmp2][2],rect[tmp1][tmp2][3]);
				}
			}
			g.setRenderMode(5);
			g.setColor(255,255,255,255);

			// 着地時の星 //////////////////////////////////////////////////////////////////////////////////////////////////
			tmp1 = 0;
			tmp2 = HeroGlobal_V2.mainTimer%24;
			for(i=0;i<arrayLength(landingStar);i++){
				for(int j=0;j<arrayLength(landingStar[0]);j++){
					// [0] is the remaining life. Each frame the star eases 30% toward ([3],[4]),
					// and over its last 10 frames it spins faster.
					if(landingStar[i][j][0] <= 0) continue;
					tmpf = rect[tmp1][tmp2][2]*0.08f;
					float[] polygon = {landingStar[i][j][1]-tmpf+scroll+cannonX,landingStar[i][j][2]-tmpf,
							landingStar[i][j][1]-tmpf+scroll+cannonX,landingStar[i][j][2]+tmpf,
							landingStar[i][j][1]+tmpf+scroll+cannonX,landingStar[i][j][2]+tmpf,
							landingStar[i][j][1]+tmpf+scroll+cannonX,landingStar[i][j][2]-tmpf};
					HeroGlobal_V2.rotationPolygon_old(polygon,landingStar[i][j][1]+scroll+cannonX,landingStar[i][j][2],landingStar[i][j][5]);
					g.drawImage(img[tmp1],polygon
							,rect[tmp1][tmp2][0],rect[tmp1][tmp2][1],rect[tmp1][tmp2][2],rect[tmp1][tmp2][3]);	// 星
					landingStar[i][j][0] -= 1;
					landingStar[i][j][1] += (landingStar[i][j][3]-landingStar[i][j][1])*0.3f;	// X
					landingStar[i][j][2] += (landingStar[i][j][4]-landingStar[i][j][2])*0.3f;	// Y
					if(landingStar[i][j][0] < 10)
						landingStar[i][j][5] += (-(10-landingStar[i][j][0])/10f);
				}
			}

			// 音符 ////////////////////////////////////////////////////////
			g.setScale(Global.windowSizeX/2f,Global.windowSizeY/2f,100/scaleNow,100/scaleNow);
			if(scene2== 30 && getScore3 > 0 && demoFlag == 0){
				int R,G,B;
				if(firstBonus == 5){													// 虹色
					R = rainbowR;
					G = rainbowG;
					B = rainbowB;
				}else{
					// Outside the rainbow case, firstBonus must be 1 to 4 here, because 0 would
					// index row -1.
					R = noMissBonusColor[firstBonus-1][0];
					G = noMissBonusColor[firstBonus-1][1];
					B = noMissBonusColor[firstBonus-1][2];
				}
				if( scene2== 30 && HeroGlobal_V2.mainTimer < 20){
					ompuX = (int)(chaX+cannonX+10);
					if(mirrRat == -1)ompuX += (Global.windowSizeX/2f-ompuX)*2;
					ompuY = (int)(chaY-30);
					ompuAlpha = 255;
					ompuA = 0;
				}else{
					// The note fades by 10 per frame and is gone after 26 frames. The rainbow note
					// also rises and sways.
					ompuAlpha -= 10;
					if(ompuAlpha < 0)ompuAlpha = 0;
					ompuA += 10;
					if(firstBonus == 5){
						ompuY -= 1;
						ompuX += 3*cos(ompuA*3.1415927f/180);
					}
				}
				for(i=0;i<2;i++){
					tmp1 = 6;
					tmp2 = 50-i;
					if(i == 0){
						g.setColor(255,255,255,ompuAlpha);
						g.setRenderMode(1);
					}
					if(i == 1){
						float al = ompuAlpha/255f;
						g.setColor(R*al,G*al,B*al,ompuAlpha);
						g.setRenderMode(5);
					}
					drawImage(0,tmp1,tmp2,ompuX,ompuY-HeroGlobal_V2.rectG[tmp1][tmp2][3]/2*ompuBoyon[ompuTimer]
							,HeroGlobal_V2.rectG[tmp1][tmp2][2]/2,HeroGlobal_V2.rectG[tmp1][tmp2][3]/2*ompuBoyon[ompuTimer]);
					// ompuTimer advances inside the two-pass loop. The outline and the fill
					// therefore read consecutive ompuBoyon entries, and the curve moves two
					// entries per frame until it stops at the last index.
					if(ompuTimer < arrayLength(ompuBoyon)-1){
						ompuTimer++;
					}
				}
			}else{
				ompuTimer = 0;
			}
			g.setColor(255,255,255,255);

			g.setScale(Global.windowSizeX/2f,Global.windowSizeY/2f,100/scaleNow*mirrRat,100/scaleNow);
			g.setColor(0,0,0,255);
			if(isShikkoku) g.setColor(10,10,10,255);
			// CANON ////////////////////////////////////////////////////////////
			tmp1 = 0;
			tmp2 = 42;
			drawImage(tmp1,tmp2,cannonX-rect[tmp1][tmp2][2]/2/2+scroll,cannonY);
			g.setFlipMode(1);
			drawImage(tmp1,tmp2,cannonX-rect[tmp1][tmp2][2]/2/2+scroll,cannonY+rect[tmp1][tmp2][3]/2-1);
			g.setFlipMode(0);

			// CANON 歯車 ////////////////////////////////////////////////////
			tmp1 = 0;
			tmp2 = 40;
			// The larger gear (0.6) turns opposite to the smaller one (0.4).
			for(i=0;i<2;i++){
				if(i == 0){
					tmpf = 0.6f;
					tmp3 = -11;
					tmp4 = 32;
					tmp5 = -1;				// 回転方向
				}
				if(i == 1){
					tmpf = 0.4f;
					tmp3 = 15;
					tmp4 = 22;
					tmp5 = 1;
				}
				float[] polygon = {cannonX-rect[tmp1][tmp2][2]/2/2*tmpf+scroll+tmp3,
						cannonY-rect[tmp1][tmp2][3]/2/2*tmpf+tmp4,
						cannonX-rect[tmp1][tmp2][2]/2/2*tmpf+scroll+tmp3,
						cannonY+rect[tmp1][tmp2][3]/2/2*tmpf+tmp4,
						cannonX+rect[tmp1][tmp2][2]/2/2*tmpf+scroll+tmp3,
						cannonY+rect[tmp1][tmp2][3]/2/2*tmpf+tmp4,
						cannonX+rect[tmp1][tmp2][2]/2/2*tmpf+scroll+tmp3,
						cannonY-rect[tmp1][tmp2][3]/2/2*tmpf+tmp4};
				HeroGlobal_V2.rotationPolygon_old(polygon,cannonX+scroll+tmp3,cannonY+tmp4,cogWheelCanonA*tmp5);
				g.drawImage(img[tmp1],polygon
						,rect[tmp1][tmp2][0],rect[tmp1][tmp2][1],rect[tmp1][tmp2][2],rect[tmp1][tmp2][3]);
			}

			// CANON 砲身 ////////////////////////////////////////////////////////////////
			tmp1 = 0;
			tmp2 = 36;
			tmpf = 0;
			tmp = 12;
			float[] polygon = {cannonX-rect[tmp1][tmp2][2]/2/2*cannonSizeX+scroll*cos(cannonA)+tmp
					,cannonY-(rect[tmp1][tmp2][3]/2/2+tmpf)*cannonSizeY+scroll*sin(cannonA)
					,cannonX-rect[tmp1][tmp2][2]/2/2*cannonSizeX+scroll*cos(cannonA)+tmp
					,cannonY+(rect[tmp1][tmp2][3]/2/2+tmpf)*cannonSizeY+scroll*sin(cannonA)
					,cannonX+rect[tmp1][tmp2][2]/2/2*cannonSizeX+scroll*cos(cannonA)+tmp
					,cannonY+(rect[tmp1][tmp2][3]/2/2+tmpf)*cannonSizeY+scroll*sin(cannonA)
					,cannonX+rect[tmp1][tmp2][2]/2/2*cannonSizeX+scroll*cos(cannonA)+tmp
					,cannonY-(rect[tmp1][tmp2][3]/2/2+tmpf)*cannonSizeY+scroll*sin(cannonA)};
			HeroGlobal_V2.rotationPolygon_old(polygon,cannonX-12+tmp,cannonY,cannonA);
			g.drawImage(img[tmp1],polygon
					,rect[tmp1][tmp2][0],rect[tmp1][tmp2][1],rect[tmp1][tmp2][2],rect[tmp1][tmp2][3]);

			g.setColor(255,255,255,255);

			// 煙 //////////////////////////////////////////////////////////////////////////////////
			tmp1 = 0;
			for(i=0;i<arrayLength(kemuri);i++){
				// Smoke is hidden entirely while jumping.
				if(chaJumpTimer != 0)			break;
				hg.setColor(kemuri[i][0]);
				if(i == 2)	g.setFlipMode(5);
				tmp2 = (int)kemuri[i][3];
				drawImage(tmp1,tmp2,kemuri[i][1]-rect[tmp1][tmp2][2]/2*(kemuri[i][4]/100f)/2f,
						kemuri[i][2]-rect[tmp1][tmp2][3]/2/2,rect[tmp1][tmp2][2]/2*(kemuri[i][4]/100f),rect[tmp1][tmp2][3]/2*(kemuri[i][5]/100f));// 煙
			}
			g.setFlipMode(0);

			g.setScale(Global.windowSizeX/2f,Global.windowSizeY/2f,100,100);		// 大きさ

			// ステージ数・スコア /////////////////////////////////////////////////////////////
			if(demoFlag == 0){
				g.setColor(0,0,0,255);
				if(nowPlayMode > 0) g.setColor(255,255,0,255);
				if( (HeroGlobal_V2.playMode == 0 && stgCt <= stgLong*5)
						|| (HeroGlobal_V2.playMode == 1 && stgCt <= 99)
						|| hg.isQTStage						){
					tmp1 = 6;
					tmp2 = 42;
				}else{
					tmp1 = 6;
					tmp2 = 41;
				}
				// Read as playMode != 0 || stgCt <= stgLong*5 || (timer <= 40 && timer%8 < 5).
				// Past stgLong*5 stages in playMode 0, the counter blinks for the first 41 ticks
				// of stageByougaTimer (visible on phases 0 to 4 of each 8) and then stays hidden.
				if(HeroGlobal_V2.playMode != 0 || stgCt <= stgLong*5 || stageByougaTimer <= 40
						&& stageByougaTimer%8<5){		// 点滅状態
					drawImage(0,tmp1,tmp2,Global.screenMinX+2,4);
					hg.drawNumber(0,6,12,stgCt,Global.screenMinX+HeroGlobal_V2.rectG[tmp1][tmp2][2]/2+2+2,2,"0");
				}

				g.setColor(255,255,255,255);
				if(HeroGlobal_V2.scene == 1 || HeroGlobal_V2.scene == 2){
					drawImage(0,6,46,Global.screenMinX,20);
				}
				hg.drawScore(hg.score,Global.screenMaxX-1,Global.screenMinY+1,"1",0,0,0,255);
			}else if(HeroGlobal_V2.mainTimer%8<=5){
				g.setColor(255,255,255,255);
				drawImage(0,6,47,1-Global.gapRetina4X,1);
			}

			if(HeroGlobal_V2.playMode == 0 && demoFlag == 0){
				// playMode is already 0 here, so this reduces to stgCt <= stgLong*5 or the same
				// 41-tick blink as the counter above.
				if(HeroGlobal_V2.playMode == 0 && (HeroGlobal_V2.playMode != 0 || stgCt <= stgLong*5
						|| stageByougaTimer <= 40 && stageByougaTimer%8 < 5)){
					if(nowPlayMode == 0) g.setColor(0,0,0,255);
					else				 g.setColor(255,255,0,255);
					tmp = intLength(stgCt);
					tmp2 = 42;
					if(stgCt > stgLong*5) tmp2 = 41;
					drawImage(0,6,24,Global.screenMinX+HeroGlobal_V2.rectG[6][tmp2][2]/2+2+2
							+HeroGlobal_V2.rectG[6][12][2]/2*tmp,4);
					hg.drawNumber(0,6,25,exStgNum,Global.screenMinX+HeroGlobal_V2.rectG[6][tmp2][2]/2+2+2
							+HeroGlobal_V2.rectG[6][12][2]/2*tmp+HeroGlobal_V2.rectG[6][12][2]/2,3,"0");
				}

				// 取得星の合計 ////////////////////////////////////////////////////////
				if((lastStgFlag != 1 || HeroGlobal_V2.mainTimer <= fadeStart+25
						|| HeroGlobal_V2.mainTimer > fadeStart+45 || (HeroGlobal_V2.mainTimer+2)%8 < 5)
						&& stgCt <= 30){
					float al = totalStarAlpha/255f;
					g.setColor(255*al*0.8f,255*al*0.8f,255*al*0.8f,totalStarAlpha*0.8f);
					tmp1 = 0;
					tmp2 = HeroGlobal_V2.mainTimer%24;
					tmpf = rect[tmp1][tmp2][2]*0.15f;
					// Shifts the icon left by half of (digits+1) glyph widths, so the group stays
					// centred near x 64.
					tmp3 = (intLength(getStarTotal)+1)*HeroGlobal_V2.rectG[6][25][2]/2/2;
					tmp4 = 26;
					float[] starIcon = {Global.screenMinX+64-tmp3-tmpf,tmp4+tmpf/2f-tmpf,
							Global.screenMinX+64-tmp3-tmpf,tmp4+tmpf/2f+tmpf,
							Global.screenMinX+64-tmp3+tmpf,tmp4+tmpf/2f+tmpf,
							Global.screenMinX+64-tmp3+tmpf,tmp4+tmpf/2f-tmpf};
					if(!isChance){
						totalStarRotation -= 0.04f;
					}else{
						totalStarRotation -= 0.16f;
					}
					if(totalStarRotation < -3.14)totalStarRotation += 6.28f;
					if(totalStarRotation > 3.14)totalStarRotation -= 6.28f;
					HeroGlobal_V2.rotationPolygon_old(starIcon,Global.screenMinX+64-tmp3,tmp4+tmpf/2f,totalStarRotation);
					g.drawImage(img[tmp1],starIcon
							,rect[tmp1][tmp2][0],rect[tmp1][tmp2][1],rect[tmp1][tmp2][2],rect[tmp1][tmp2][3]);
					if(isChance){
						g.setRenderMode(1);
						for(i=0;i<arrayLength(star);i++){
							if(HeroGlobal_V2.playMode == 0 && nowPlayMode == 0){
								g.setColor(255,255,255,starAlpha[i]*0.5f);
							}else{
								g.setColor(255,255,255,starAlpha[i]*0.8f);
							}
						}
						tmp1 = 0;
						tmp2 = 25;
						tmpf1 = rect[tmp1][tmp2][2]/2*0.3f;
						tmpf2 = rect[tmp1][tmp2][3]/2*0.3f;
						tmp4 = 32;
						float[] starGlow = {Global.screenMinX+64-tmp3-tmpf1,tmp4-tmpf2,
								Global.screenMinX+64-tmp3-tmpf1,tmp4+tmpf2,
								Global.screenMinX+64-tmp3+tmpf1,tmp4+tmpf2,
								Global.screenMinX+64-tmp3+tmpf1,tmp4-tmpf2};
						HeroGlobal_V2.rotationPolygon_old(starGlow,Global.screenMinX+64-tmp3,tmp4,totalStarRotation);
						// isChance is true in this branch, so the glow appears only when mainTimer
						// is a multiple of 13.
						if(!isChance || HeroGlobal_V2.mainTimer%13 == 0){
							g.drawImage(img[tmp1],starGlow
									,rect[tmp1][tmp2][0],rect[tmp1][tmp2][1],rect[tmp1][tmp2][2],rect[tmp1][tmp2][3]);
						}
						g.setRenderMode(5);
					}
					if(!isChance){
						if(nowPlayMode == 0){
							g.setColor(0,0,0,totalStarAlpha*0.8f);
						}else{
							float al1 = totalStarAlpha*0.8f/255f;
							g.setColor(255*al1,255*al1,0,totalStarAlpha);
						}
						drawImage(0,6,23,Global.screenMinX+64-tmp3+HeroGlobal_V2.rectG[6][25][2]/2-2,
								tmp4+1,HeroGlobal_V2.rectG[6][23][2]*0.4f,HeroGlobal_V2.rectG[6][23][3]*0.4f);
						hg.drawNumber(0,6,25,getStarTotal,
								Global.screenMinX+64-tmp3+HeroGlobal_V2.rectG[6][25][2]/2*2+2,tmp4,"0");
					}else{
						if(shikkokuAlphaTimer < 50)		tmpf = 0.2f + 0.8f* ((shikkokuAlphaTimer)/50f);
						else							tmpf = 0.2f + 0.8f*(50-(shikkokuAlphaTimer-50))/50f;
						if(nowPlayMode == 0){
							g.setColor(0,0,0,totalStarAlpha*0.8f*tmpf);
						}else{
							float al1 = totalStarAlpha*0.8f*tmpf/255f;
							g.setColor(255*al1,255*al1,0,totalStarAlpha);
						}
						drawImage(5,49,Global.screenMinX+68,29);
					}
				}
			}

			// 画面暗転用 ///////////////////////////////////////////////////////////////////////////////////////////////////////
			g.setColor(255,255,255,255);
			g.setScale(Global.windowSizeX/2f,Global.windowSizeY/2f,100*mirrRat,100);
			tmpf = 0;
			// Tiles the edge sprite down the screen at 0.7 of its height. rectG[7][0][3] must be
			// positive, or this loop never ends.
			while(tmpf < Global.orijinalScreenSizeY){
				tmp1 = 7;
				tmp2 = 0;
				drawImage(0,tmp1,tmp2,fadeX,0,HeroGlobal_V2.rectG[tmp1][tmp2][2]/2,HeroGlobal_V2.rectG[tmp1][tmp2][3]*0.7f);		// 左
				g.setFlipMode(2);
				drawImage(0,tmp1,tmp2,fadeX+HeroGlobal_V2.rectG[tmp1][tmp2][2]/2+Global.orijinalScreenSizeX,0,HeroGlobal_V2.rectG[tmp1][tmp2][2]/2,HeroGlobal_V2.rectG[tmp1][tmp2][3]*0.7f);		// 右
				g.setFlipMode(0);
				tmpf += HeroGlobal_V2.rectG[tmp1][tmp2][3] * 0.7f;
			}
			g.setColor(0,0,0,255);
			// Black fill between the left edge sprite and its mirrored copy one
			// orijinalScreenSizeX further right. It reads tmp1 and tmp2 as set by the loop above.
			g.fillRect(fadeX+HeroGlobal_V2.rectG[tmp1][tmp2][2]/2,0,Global.orijinalScreenSizeX,320);

			g.setColor(255,255,255,255);
			g.setScale(Global.windowSizeX/2f,Global.windowSizeY/2f,100,100);		// 大きさ

			if(demoFlag == 1){
				drawImage(0,6,44+demoTouch,demoX-18,demoY-17);
			}
		}

		// トゲ部 /////////////////////////////////////////////////////////////////////
		if(HeroGlobal_V2.scene != 0){
			// The toge scroll only advances in scene 1. It wraps at 480, but the texture offset
			// uses mod 240, so it repeats twice per wrap.
			if(HeroGlobal_V2.scene == 1){
				togeGraphicTimer++;
			}
			if(togeGraphicTimer > 480)		togeGraphicTimer = 0;

			tmp1 = 1;
			tmp2 = 17;
			// Example: togePercent 50 shows a quarter of the sprite height.
			float tgSize = HeroGlobal_V2.rectG[tmp1][tmp2][3]/2 * togePercent/100f;	// トゲの表示範囲
			if(isNoGround == false){
				g.setScale(Global.windowSizeX/2f,Global.windowSizeY/2f,100/scaleNow,100/scaleNow);
				for(i=0;i<arrayLength(ground)-1;i++){
					// Stops at the first point past screenMaxXZ, so ground points must be sorted
					// by X. The loop ends one short of the array end because each segment uses
					// point i+1.
					if(ground[i][0] > screenMaxXZ) break;
					g.setColor(0,0,0,255);
					float[] polygon = {ground[i][0]+scroll,ground[i][1]-1,ground[i][0]+scroll,ground[i][1]+200,
							ground[i+1][0]+scroll,ground[i+1][1]+200,ground[i+1][0]+scroll,ground[i+1][1]-1};
					g.fillPolygon(polygon, 4);											// 黒い部分

					float[] polygon2= {ground[i][0]+scroll,ground[i][1]-tgSize,ground[i][0]+scroll,ground[i][1]
							,ground[i+1][0]+scroll,ground[i+1][1]
							,ground[i+1][0]+scroll,ground[i+1][1]-tgSize};
					// Source X moves by ground[i][2]*2 plus the toge timer mod 240. The source
					// width is twice the segment width because source rects are at double the
					// drawn size.
					g.drawImage(hg.imgG[tmp1], polygon2
							,HeroGlobal_V2.rectG[tmp1][tmp2][0]+ground[i][2]*2+togeGraphicTimer%240,HeroGlobal_V2.rectG[tmp1][tmp2][1]
									,(ground[i+1][0]-ground[i][0])*2,HeroGlobal_V2.rectG[tmp1][tmp2][3]);
				}
				g.setScale(Global.windowSizeX/2f,Global.windowSizeY/2f,100,100);
			}else{
				g.setColor(0,0,0,255);
				float gr = Global.screenMaxY + HeroGlobal_V2.rectG[1][17][3]/2-tgSize;
				g.fillRect(Global.screenMinX, gr,Global.orijinalScreenSizeX,50);

				g.setColor(255,255,255,255);
				drawImage(hg.imgG[1],HeroGlobal_V2.rectG[1][17],Global.screenMinX+scroll-togeGraphicTimer%240,Global.screenMaxY-tgSize);	// 左
				drawImage(hg.imgG[1],HeroGlobal_V2.rectG[1][17],Global.screenMinX+HeroGlobal_V2.rectG[1][17][2]/2+scroll-togeGraphicTimer%240,Global.screenMaxY-tgSize);	// 右
			}
		}

		// 得点表示 /////////////////////////////////
		if(HeroGlobal_V2.isMainVisible){
			g.setOrigin(0,0);
			// The mirrored layout moves down 25 and measures from the left edge with "0" instead
			// of the right edge with "1".
			if(isMirror){
				g.setOrigin(0,25);
			}

			String draw_pos = "1";
			if(isMirror){
				draw_pos = "0";
			}

			if(scene2 == 30 && chaJumpTimer == 0){
				// Popups show only while the fade curtain edge is still on screen.
				if(fadeX+rect[0][27][2]/2 > 0 && demoFlag == 0){
					tmp5 = HeroGlobal_V2.rectG[6][0][3]/2+5;
					float size = 0.8f;
					if(scoreBonus >= 2){
						if(isMirror){
							tmpf1 = (HeroGlobal_V2.rectG[6][0][2]/2*intLength(getScore1)+HeroGlobal_V2.rectG[6][10][2]/2)*size;
						}else{
							tmpf1 = HeroGlobal_V2.rectG[6][12][2]/2*2-2;
						}
					}else{
						tmpf1 = 0;
					}
					float posX;
					if(isMirror){
						posX = Global.screenMinX+4-scorePosX1 + HeroGlobal_V2.rectG[6][10][2]/2*size;
					}else{
						posX = Global.screenMaxX-4+scorePosX1 - tmpf1;
					}
					drawStarScore(getScore1,posX,tmp5+12,draw_pos,size,0,0,0,scoreAlpha);
					tmp2 = intLength(getScore1)+1;
					g.setRenderMode(1);
					g.setColor(255,255,255,scoreAlpha);
					if(isMirror){
						posX = Global.screenMinX+4 - 2;

					}else{
						posX = Global.screenMaxX-4 - 2- (tmp2*HeroGlobal_V2.rectG[6][0][2]/2*size) +scorePosX1 -tmpf1;
					}
					drawImage(0,6,10,posX,tmp5+12,HeroGlobal_V2.rectG[6][10][2]/2*size,HeroGlobal_V2.rectG[6][10][3]/2*size);

					g.setRenderMode(5);
					g.setColor(0,0,0,scoreAlpha);
					drawImage(0,6,22,posX + 1,tmp5+13,HeroGlobal_V2.rectG[6][22][2]/2*size,HeroGlobal_V2.rectG[6][22][3]/2*size);
					int R=0,G=0,B=0;
					// The blink period shortens with the bonus, from 8 frames down to 5. It is set
					// only for values 2 to 5, and the first 2 frames of each period are hidden.
					if(scoreBonus == 2){ tmp = 8;R=255;G=0;B=0;}
					if(scoreBonus == 3){ tmp = 7;R=0;G=0;B=255;}
					if(scoreBonus == 4){ tmp = 6;R=255;G=255;B=0;}
					if(scoreBonus == 5){ tmp = 5;R=rainbowR;G=rainbowG;B=rainbowB;}
					if(scoreBonus >= 2){
						if(HeroGlobal_V2.mainTimer%tmp >= 2){
							if(isMirror){
								posX = Global.screenMinX+4-scorePosX1 + tmpf1 + HeroGlobal_V2.rectG[6][11][2]/2*size;
							}else{
								posX = Global.screenMaxX-4+scorePosX1 ;
							}
							drawStarScore(scoreBonus,posX,tmp5+12,draw_pos,size,R,G,B,scoreAlpha);

							g.setRenderMode(1);
							g.setColor(255,255,255,scoreAlpha);
							if(isMirror){
								posX = Global.screenMinX+4-scorePosX1 + tmpf1;
							}else{
								posX = Global.screenMaxX-4+scorePosX1	- HeroGlobal_V2.rectG[6][0][2]/2*2*size;
							}
							drawImage(0,6,11,posX,tmp5+12,HeroGlobal_V2.rectG[6][11][2]/2*size,HeroGlobal_V2.rectG[6][11][3]/2*size);
							g.setRenderMode(5);
							float al = scoreAlpha/255f;
							g.setColor(R*al,G*al,B*al,scoreAlpha);
							drawImage(0,6,23,posX + 1,tmp5+13,HeroGlobal_V2.rectG[6][23][2]/2*size,HeroGlobal_V2.rectG[6][23][3]/2*size);
						}
					}
					g.setColor(255,255,255,255);

					// 回収スコア //////////////////////////////////////////////////////////////////////
					size = 0.8f;
					// Recovered scores start lower when the no-miss bonus line is shown.
					if(getScore3 > 0){
						tmp3 = 60;
					}else{
						tmp3 = 37;
					}
					// getScore2 and scorePosX2 hold 10 entries, so getStarCt2 must not exceed 10.
					for(i=0;i<getStarCt2;i++){
						tmp = intLength(getScore2[i]);
						if(isMirror){
							posX = Global.screenMinX+3-scorePosX2[i] + HeroGlobal_V2.rectG[6][10][2]/2*size;
						}else{
							posX = Global.screenMaxX-3-tmp*HeroGlobal_V2.rectG[6][0][2]/2*size+scorePosX2[i];
						}
						drawStarScore(getScore2[i],posX,tmp3+i*18+tmp5,"0",size,rainbowR,rainbowG,rainbowB,scoreAlpha);

						g.setRenderMode(1);
						g.setColor(255,255,255,scoreAlpha);
						if(isMirror){
							posX = Global.screenMinX+3-scorePosX2[i];
						}else{
							posX = Global.screenMaxX-3-tmp*HeroGlobal_V2.rectG[6][0][2]/2*size-HeroGlobal_V2.rectG[6][0][2]/2*size+scorePosX2[i];
						}
						drawImage(0,6,10,posX,tmp3+i*18+tmp5,HeroGlobal_V2.rectG[6][10][2]/2*size,HeroGlobal_V2.rectG[6][10][3]/2*size);
						g.setRenderMode(5);
						float al = scoreAlpha/255f;
						g.setColor(rainbowR*al,rainbowG*al,rainbowB*al,scoreAlpha);
						drawImage(0,6,22,posX + 1,tmp3+i*18+1+tmp5,HeroGlobal_V2.rectG[6][22][2]/2*size,HeroGlobal_V2.rectG[6][22][3]/2*size);
					}
					g.setColor(255,255,255,255);

					// ノーミスボーナス //////////////////////////////////////////////////////////////////////
					if(getScore3 > 0){
						if(firstBonus == 5){													// 虹色
							R = rainbowR;
							G = rainbowG;
							B = rainbowB;
						}else{
							R = noMissBonusColor[firstBonus-1][0];
							G = noMissBonusColor[firstBonus-1][1];
							B = noMissBonusColor[firstBonus-1][2];
						}
						size = 0.75f;
						if(isMirror){
							posX = Global.screenMinX+4-2-scorePosX3 + HeroGlobal_V2.rectG[6][10][2]/2*size + HeroGlobal_V2.rectG[6][38][2]/2;
						}else{
							posX = Global.screenMaxX-4+scorePosX3;
						}
						drawStarScore(getScore3,posX,HeroGlobal_V2.rectG[6][0][3]/2+2+18+tmp5,draw_pos,size,R,G,B,scoreAlpha);

						tmp = intLength(getScore3)+1;
						g.setRenderMode(1);
						g.setColor(255,255,255,scoreAlpha);
						if(isMirror){
							posX = Global.screenMinX+4-2-scorePosX3 + HeroGlobal_V2.rectG[6][38][2]/2;
						}else{
							posX = Global.screenMaxX-4-2-tmp*HeroGlobal_V2.rectG[6][0][2]/2*size+scorePosX3;
						}
						drawImage(0,6,10,posX,HeroGlobal_V2.rectG[6][0][3]/2+15+5+tmp5,HeroGlobal_V2.rectG[6][10][2]/2*size,HeroGlobal_V2.rectG[6][10][3]/2*size);

						g.setRenderMode(5);
						float al = scoreAlpha/255f;
						g.setColor(R*al,G*al,B*al,scoreAlpha);
						drawImage(0,6,22,posX + 1,HeroGlobal_V2.rectG[6][0][3]/2+16+5+tmp5,HeroGlobal_V2.rectG[6][22][2]/2*size,HeroGlobal_V2.rectG[6][22][3]/2*size);

						g.setRenderMode(1);
						g.setColor(255,255,255,scoreAlpha);
						if(isMirror){
							posX = Global.screenMinX+4-2-scorePosX3 ;
						}else{
							posX = Global.screenMaxX-4-2-tmp*HeroGlobal_V2.rectG[6][0][2]/2*size-HeroGlobal_V2.rectG[6][38][2]/2 +scorePosX3;
						}
						drawImage(0,6,38,posX,HeroGlobal_V2.rectG[6][10][3]/2+2+12+tmp5);
						g.setRenderMode(5);
						float al2 = scoreAlpha/255f;
						g.setColor(R*al2,G*al2,B*al2,scoreAlpha);
						drawImage(0,6,37,posX,HeroGlobal_V2.rectG[6][10][3]/2+2+12+tmp5);
					}
					g.setColor(255,255,255,255);

					// トータルスコア ///////////////////////////////////////////////////////////////////
					hg.setColor(getScoreTotalAlpha);
					if(isMirror){
						posX = Global.screenMinX+6;
					}else{
						posX = Global.screenMaxX-HeroGlobal_V2.rectG[6][36][2]/2-6;
					}
					drawImage(0,6,36,posX,getScoreTotalY);
					float al = getScoreTotalAlpha/255f;
					g.setColor(48*al,48*al,48*al,getScoreTotalAlpha);
					drawImage(0,6,35,posX,getScoreTotalY);

					size = 0.69f;
					if(isMirror){
						posX = Global.screenMinX+6;
					}else{
						posX = Global.screenMaxX-6;
					}
					drawStarScore(getScoreTotal,posX,getScoreTotalY+HeroGlobal_V2.rectG[6][36][3]/2+2,draw_pos,size,48,48,48,getScoreTotalAlpha);
				}
			}
			g.setOrigin(0,0);
			g.setColor(255,255,255,255);
		}
		// Scene 4 hides the main layer from the next frame on.
		if(HeroGlobal_V2.scene == 4){
			HeroGlobal_V2.isMainVisible = false;
		}

		if(HeroGlobal_V2.scene == 3 && HeroGlobal_V2.deadFlag == 2 && hg.isQTStage == false){
			tmp1 = 0;
			tmp2 = 48;
			tmp = 30;
			tmp3 = 4;
			tmp4 = 2;
			// Squash and stretch with a 30-frame period. Example: at phase 7.5 the value is -1,
			// giving width +4, height -4 and a 2-px rise.
			tmpf1 = sin(6.2831855f*(HeroGlobal_V2.mainTimer%tmp)/tmp - 3.1415927f);
			tmpf2 = sin(6.2831855f*((HeroGlobal_V2.mainTimer-tmp/4)%tmp)/tmp - 3.1415927f);
			g.setColor(rainbow2R,rainbow2G,rainbow2B,255);
			g.drawImage(img[tmp1],Global.windowSizeX/2f-rect[tmp1][tmp2][2]/2/2+tmpf1/2f*tmp3
					,Global.windowSizeY/2f-rect[tmp1][tmp2][3]/2/2-20-tmpf1*tmp4
					,rect[tmp1][tmp2][2]/2 - tmpf1*tmp3,rect[tmp1][tmp2][3]/2+tmpf1*tmp3
					,rect[tmp1][tmp2][0],rect[tmp1][tmp2][1],rect[tmp1][tmp2][2],rect[tmp1][tmp2][3]);
		}

		g.setColor(255,255,255,255);
		g.setColor(255,255,0,255);
	}
}
