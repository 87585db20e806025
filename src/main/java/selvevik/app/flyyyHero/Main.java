/*
 * Runs one cannon-launch game on the engine's Game class. game_init builds or resumes a stage,
 * main_ope advances it one tick at a time, and main_draw paints it; first_init and first_init2
 * fill the shop, review and sound tables once. Play moves through scene2 values 0 (the hero drops
 * into the cannon), 10 (aim by touch), 20 (flight under wind), 30 (landed: scoring and the curtain
 * wipe to the next stage) and 40 (missed: retry). create_stg draws each stage's platforms, wind,
 * bonus and stars from the stgData rows. The update and draw passes share state through fields of
 * this class and static fields of HeroGlobal, and main_draw itself advances some animation
 * counters, so draw calls are not free of side effects.
 */
package selvevik.app.flyyyHero;

import java.lang.reflect.Array;

import jp.obdeTia.Game;
import jp.obdeTia.Global;
import jp.obdeTia.Local;
import jp.obdeTia.Texture2D;
import jp.pelmeLor.HeroGlobal;

import play_billing.purchase.Purchase;

//hero親クラス
/**
 * Game entry that fills the shop tables in hg before handing over to the hero setup.
 * <p>
 * Game callbacks are forwarded to hg, which starts as null, so hg must be assigned before any
 * purchase callback or mainloop runs.
 * <p>
 * Layers in main_draw are painted in code order, and each block overdraws the ones before it, so
 * moving a block changes what sits in front.
 */
public class Main extends Game {

	public static final int IMG_GLOBAL = 0;
	public static final int IMG_SHOP = 1;
	public static final int IMG_TITLE = 2;

	/**
	 * Vertical margin below the play area. cannonY starts at 240 - 50 = 190, every platform height
	 * gets +50 added, and a hero lower than windowSizeY - 50 counts as a miss.
	 */
	int koukoku = 50;

	/**
	 * Selects the first index of rectTitle, so it must stay 0 or 1, the two layouts listed there.
	 */
	int localize = 0;
	int cntChangeOldVersion = 0;
	boolean isOldPlayed = false;

	//このゲーム用のグローバルクラスのインスタンス
	HeroGlobal hg = null;

	/**
	 * Look of the current stage (0, 1 or 2). create_stg can set it apart from HeroGlobal.playMode
	 * for special stages, and it picks playModeScrollX, mountain tint, guide line colour and HUD
	 * colour.
	 */
	int nowPlayMode;

	/**
	 * Source rectangles {x, y, width, height} in texture pixels, indexed [texture][image]; only
	 * texture 0 is listed. As used below: 0-23 are the star frames picked by mainTimer % 24, 28-31
	 * hero poses, 36 cannon barrel, 37 mountain, 38 platform top, 39 bonus stripe, 40/41 cogs, 42
	 * cannon base and 43-47 smoke frames. Most draw calls use half the listed size.
	 */
	static final int[][][] rect = { 
			{ { 1, 1, 90, 95 }, { 92, 1, 90, 95 }, { 183, 1, 90, 95 }, { 274, 1, 90, 95 }, { 365, 1, 90, 95 },//0-4
			{ 1, 97, 90, 95 }, { 92, 97, 90, 95 }, { 183, 97, 90, 95 }, { 274, 97, 90, 95 }, { 365, 97, 90, 95 },//5-9
			{ 1, 193, 90, 95 }, { 92, 193, 90, 95 }, { 183, 193, 90, 95 }, { 274, 193, 90, 95 }, { 365, 193, 90, 95 },//10-14
			{ 1, 289, 90, 95 }, { 92, 289, 90, 95 }, { 183, 289, 90, 95 }, { 274, 289, 90, 95 }, { 365, 289, 90, 95 },//15-19
			{ 1, 385, 90, 95 }, { 92, 385, 90, 95 }, { 183, 385, 90, 95 }, { 274, 385, 90, 95 }, { 365, 385, 90, 95 },//20-24
			{ 1, 481, 165, 190 }, {456,1,83,84},{456,86,83,84},//25-27
			{540,1,100,59},{540,61,100,59},{641,1,56,56},{641,58,56,56},//28-31
			{167,481,85,85},{204,567,48,42},{167,567,12,12},{253,481,152,152},//32-35
			{1,672,121,84},{456,171,225,529},{723,1,300,500},{723,502,300,8},//36-39
			{865,564,110,110},{865,675,110,110},{976,573,47,450},{1,786,174,155},//40-43
			{176,786,174,155},{351,786,174,155},{526,786,174,155},{701,786,174,155},//44-47
			{1,942,900,81},{167,580,36,28}},//48-49
			};

	/**
	 * Title layouts, indexed [localize][image][x, y, width, height]; the two rows differ only in
	 * image 4. Images 2 and 3 are stretched across the title screen directly, and 0, 1 and 4 go
	 * through hg.drawImage with kind 2.
	 */
	static final int[][][] rectTitle = { 
			{ { 1, 371, 597, 290 }, { 599, 523, 326, 138 }, { 1, 662, 1022, 198 },{ 1, 861, 1022, 162 },
				{1,1,971,250},{1,252,231,63}},
			{ { 1, 371, 597, 290 }, { 599, 523, 326, 138 }, { 1, 662, 1022, 198 },{ 1, 861, 1022, 162 },
				{1,1,970,242},{1,252,231,63}},
			};

	public Main() {
	}

	/**
	 * Lets the engine look up a source rectangle component (h = 0..3 for x, y, width, height). Any
	 * index outside the table throws ArrayIndexOutOfBoundsException.
	 */
	@Override
	public int rect(int texNo,int imgNo, int h) {
		return rect[texNo][imgNo][h];
	}

	@Override
	public int rectTitle(int texNo,int imgNo, int h) {
		return rectTitle[texNo][imgNo][h];
	}

	/**
	 * Draws an integer with the digit images of HeroGlobal.rectG texture 6 in two passes: a white
	 * additive base from images 0-9, then a copy tinted R, G, B from images 12-21, shifted down
	 * and right by size pixels. position "0" starts the number at x, "1" ends it at x, and "2"
	 * centres it on x.
	 */
	float drawStarScore(int value, float x, float y, String position, float size, int R, int G, int B, int alpha) {
		int len = ("" + value).length();
		int tmp = 0;
		int tmpValue = 0;
		int texNo = 6;
		int startImNo = 0;
		int R2 = 0;
		int G2 = 0;
		int B2 = 0;
		int alpha2 = 0;
		// pass 0 draws the white base digits, pass 1 the tinted digits on top
		for (int i = 0; i < 2; i++) {
			if (i == 0) {
				startImNo = 0;
				R2 = 255;
				G2 = 255;
				B2 = 255;
				alpha2 = alpha;
				g.setRenderMode(1);
			}
			if (i == 1) {
				startImNo = 12;
				R2 = R;
				G2 = G;
				B2 = B;
				alpha2 = alpha;
				g.setRenderMode(0);
			}
			g.setColor(R2, G2, B2, alpha2);
			// Walks the digits from the ones place: j = 0 uses value % 10 and each later step
			// divides by 10. A minus sign would count in len and give a negative image index, so
			// value must be non-negative.
			for (int j = 0; j < len; j++) {
				if (j == 0) {
					tmpValue = value;
				} else {
					tmpValue /= 10;
				}
				// Left-aligned: digit j sits (len - j - 1) half-widths right of x, so the ones
				// digit ends up rightmost.
				if (isEqual(position, "0")) {
					tmp = (int) ((len - j - 1) * HeroGlobal.rectG[texNo][0][2] / 2 * size);
				}
				// Right-aligned: the whole number's width (len half-widths) is subtracted, so the
				// ones digit ends exactly at x.
				if (isEqual(position, "1")) {
					tmp = (int) ((len - j - 1) * HeroGlobal.rectG[texNo][0][2] / 2 * size
							- HeroGlobal.rectG[texNo][0][2] * len / 2 * size);
				}
				// Centred: half the total width is subtracted. For len 3 and digit width W the
				// digits span from x - 0.75W*size to x + 0.75W*size.
				if (isEqual(position, "2")) {
					tmp = (int) ((len - j - 1) * HeroGlobal.rectG[texNo][0][2] / 2 * size
							- HeroGlobal.rectG[texNo][0][2] * len / 2 / 2 * size);
				}
				// Slots are spaced by the width of digit 0, while each image is drawn at its own
				// width. Example for 305 with position "1": the 5 is drawn at x - W/2*size, the 0
				// at x - W*size and the 3 at x - 3W/2*size.
				drawImage(0, texNo, startImNo + tmpValue % 10, i * size + (tmp + x), y + i * size,
						HeroGlobal.rectG[texNo][tmpValue % 10 + startImNo][2] / 2 * size,
						HeroGlobal.rectG[texNo][tmpValue % 10 + startImNo][3] / 2 * size);
			}
		}
		// Callers in this class ignore the result. For "0" it is the unscaled width W * len / 2,
		// and for "2" it is half of that.
		return isEqual(position, "0") ? HeroGlobal.rectG[texNo][0][2] * len / 2
				: isEqual(position, "1") ? len * tmp + x : HeroGlobal.rectG[texNo][0][2] * len / 2 / 2;
	}

	/**
	 * Hero pose image indices per frame, indexed by zanki (row 1 or 2), with row 3 used when zanki
	 * is 2 and firstBonus is 5. Row 0 is all zeros and is never selected while zanki is 1 or 2.
	 */
	static final int[][] chaAnime = {
			new int[15],
			{ 30, 30, 31, 31, 31, 31, 31, 31, 31, 31, 31, 31, 31, 31, 31 },
			{ 30, 30, 31, 31, 31, 31, 31, 31, 31, 31, 30, 30, 30, 30, 31 },
			{ 30, 30, 31, 31, 31, 31, 31, 31, 30, 30, 30, 30, 30, 30, 31 },
	};

	/**
	 * Hero position and angle in play coordinates. Drawing adds cannonX and scroll, and chaPrev*
	 * hold the last tick's values for the crossing tests.
	 */
	float chaX;
	float chaY;
	float chaA;
	float chaSpd;
	float chaPrevX;
	float chaPrevY;
	float chaNextX;
	float chaNextY;
	int chaAnimeTimer;
	int chikichikiTimer;

	/**
	 * Cannon pose. cannonSizeX/Y are squash factors taken from cannonAnime and cannonAnime2, and
	 * cannonA is the barrel angle in radians, from 1.3 at rest down to 0.5 when loaded.
	 */
	float cannonX;
	float cannonY;
	float cannonPow;
	float cannonA;
	float cannonSizeX;
	float cannonSizeY;

	/**
	 * Number of the last stage in main mode, starting at 30. Each star left at stage 30 adds one
	 * extra stage, and landing on stage exStgNum (> 30) ends the game.
	 */
	int exStgNum;
	float exStageAlpha;

	/**
	 * Phase of a try: 0 loading, 10 aiming, 20 flying, 30 landed, 40 missed. main_ope and
	 * main_draw branch on it.
	 */
	int scene2;
	boolean isLandingFlag;
	int touchTimer;
	int togeTimer;
	int togeAnimeCt;
	/**
	 * Height percentages of the toge strip, stepped one entry per tick after the first miss. It
	 * rises past 100 to 140 (which plays sound 6), then settles at 100 on the last entry.
	 */
	int[] togeAnime = new int[] { 0, 20, 40, 60, 80, 100, 120, 140, 40, 110, 80, 105, 94, 100 };
	float distance;
	/**
	 * Wind state. windX/windY animate the gauge arrow, windIdouX/Y hold the drift built up during
	 * a flight, and windPow is the stage's strength (0 means calm).
	 */
	float windX;
	float windY;
	float windIdouX;
	float windIdouY;
	float windPow;
	float idouPow;
	/**
	 * Horizontal progress along the shot, in pixels from the cannon. It indexes pointY while the
	 * hero is before the apex.
	 */
	int nowPointX;
	/**
	 * Count of consecutive calm stages. create_stg forces wind once it reaches 2 (main stages
	 * 20-27) or 5 (hell modes).
	 */
	int noWindCt;
	float cogWheelCanonA;
	float yukaMovePow;
	float yukaMoveTimer;
	float cogYukaCanonA;

	/**
	 * 1 while a finger is aiming. A release with target 1 fires or cancels, and main_draw draws
	 * the aim line only while it is 1.
	 */
	int target;
	float targetX;
	float targetY;
	/**
	 * Aim of the shot fired while isPrevLineFlag was still false. After a miss the guide line
	 * keeps showing that shot because the copy is skipped once the flag is set.
	 */
	float missTargetX;
	float missTargetY;
	float prevTargetX;
	float prevTargetY;
	float size;

	int mountainCt;

	/**
	 * Hit margin of the hero in pixels, used for star pickup distance and for platform edge tests.
	 */
	int chaHantei = 8;
	int chaHantei2 = 0;
	int hanteiX = 30;
	int hanteiY = 15;
	int chaR = 5;

	/**
	 * Horizontal shake added to most drawn x positions during the stage wipe, taken from
	 * scrollData.
	 */
	float scroll;
	/**
	 * Tries left on the current stage. It counts down on each miss, and at 0 HeroGlobal.deadFlag
	 * is set.
	 */
	int zanki;
	/**
	 * Only reset_init refills zanki from this, and create_stg is always followed by reset_init, so
	 * every new stage starts with 2 tries. Scene 40 resets the hero by hand and keeps zanki.
	 */
	int zankiMax = 2;

	/**
	 * Points for the landing, one per collected star, and for the first-try streak. All three are
	 * worked out in the landing branch of main_ope.
	 */
	int getScore1;
	int[] getScore2 = new int[10];
	int getScore3;
	/**
	 * Slide-in offsets of the score lines in pixels. They halve each tick until 0, and the points
	 * are added to hg.score on the tick the offset still equals its start value.
	 */
	int scorePosX1;
	int scorePosX3;
	int scorePosStartX1;
	int scorePosStartX3;
	int[] scorePosX2 = new int[10];
	int[] scorePosStartX2 = new int[10];
	/**
	 * Stars collected on this try; getStarCt2 counts how many of them have already been scored
	 * during the landing phase.
	 */
	int getStarCt;
	int getStarCt2;
	int scoreAlpha;
	int scoreAlpha2;
	/**
	 * Stars collected across the run. At stage 30 the remainder turns into extra stages;
	 * prevGetStarTotal is the value at stage start, which a continue restores.
	 */
	int getStarTotal;
	int prevGetStarTotal;
	int getScoreTotal;
	int getScoreTotalX;
	int getScoreTotalY;
	int getScoreTotalAlpha;
	float totalStarAlpha;
	float totalStarRotation;

	/**
	 * Colour that main_ope cycles every tick, used for five-times bonuses, star scores and the
	 * fifth first-try note; rainbow2 is a paler variant cycled only in scene 3.
	 */
	int rainbowR = 255;
	int rainbowG = 0;
	int rainbowB = 0;
	int rainbowCt = 0;
	int rainbowSpd = 24;
	int rainbow2R = 255;
	int rainbow2G = 96;
	int rainbow2B = 96;
	int rainbow2Ct = 0;
	int rainbow2Spd = 16;

	/**
	 * Closest allowed aim point, in pixels right of the cannon. It clamps targetX and enters the
	 * speed and angle formulas as 480 - rimitX.
	 */
	int rimitX = 80;
	/**
	 * Extra trajectory samples past the target. pointX/pointY need targetX + seido + 1 entries,
	 * and targetX is capped at 450, so 459 of the 480 slots are the most used.
	 */
	int seido = 8;
	/**
	 * Sampled shot path: entry i is i pixels back from the apex toward the cannon. prev* keep the
	 * path of the last shot fired before the first miss.
	 */
	float[] pointX = new float[480];
	float[] pointY = new float[480];
	float[] prevPointX = new float[480];
	float[] prevPointY = new float[480];

	/**
	 * Width/height percentages for the cannon squash while loading, applied on mainTimer ticks
	 * 10-14.
	 */
	float[][] cannonAnime = {
			{ 80f, 110f }, { 90f, 105f }, { 100f, 100f }, { 103f, 98f },
			{ 100f, 100f }, };
	/**
	 * Recoil squash after firing, one entry per mainTimer tick from 0 to 12.
	 */
	float[][] cannonAnime2 = {
			{ 80f, 120f }, { 200f, 71f }, { 210f, 62f }, { 100f, 100f },
			{ 60f, 125f }, { 56f, 127f }, { 100f, 100f }, { 136f, 83f },
			{ 144f, 76f }, { 100f, 100f }, { 83f, 110f }, { 78f, 112f },
			{ 100f, 100f }, };

	/**
	 * Two platforms, each {left x, width, height above the screen bottom including koukoku, random
	 * offset}. Platform 1 is the scored target and platform 0 the nearer one.
	 */
	float[][] yuka = new float[2][4];
	int togeGraphicTimer;
	/**
	 * Two smoke puffs {alpha, x, y, image index, width %, height %}: entry 0 at the cannon mouth
	 * on firing, entry 1 under the hero on landing.
	 */
	float[][] kemuri = new float[2][6];

	/**
	 * 0 while the hero flies freely. Otherwise it is the x the hero is pinned to after striking
	 * the side of a platform, and chaX is forced to it each tick.
	 */
	float blockFlag;
	int stageByougaTimer;
	/**
	 * Left edge of the wipe curtain. It starts at screenMaxX, off screen to the right, and moves
	 * left during the stage change.
	 */
	float fadeX = 524;
	/**
	 * Tick of scene 30 at which the hero leaves and the curtain starts. It is set to collected
	 * stars * 4 + 36, so each star gives its scoring step time to finish first.
	 */
	int fadeStart;
	/**
	 * Scripted demo state: demoX/demoY is the fake finger, demoA its angle in degrees, and
	 * demoTouch 1 while it presses.
	 */
	int demoTimer;
	int demoX;
	int demoY;
	int demoA;
	int demoTouch;
	int lineAlpha;
	int ompuX;
	int ompuY;
	int ompuA;
	int ompuAlpha;
	int ompuTimer;

	/**
	 * Index into makuColor for the backdrop tint, chosen by create_stg.
	 */
	int makuNum;

	/**
	 * Shake offsets for the ticks after the curtain starts: a left swing that grows to -45, a jump
	 * to +45, then a settle; past the end the last value (1) is held until scroll is cleared.
	 */
	int[] scrollData = new int[] { -1, -3, -6, -10, -15, -21, -28, -36, -45,
			45, 36, 28, 21, 15, 10, 6, 3, 1, 1 };

	/**
	 * One row per stage type, 16 columns. For platform i (0, 1), columns i*6+0..1 give the x range
	 * (platform 1's x is added to the end of platform 0), +2..3 the width range and +4..5 the
	 * height range (platform 1's is added to platform 0's). Column 12 is the wind chance in
	 * percent, 13-14 the wind strength range and 15 a bit mask of allowed wind courses. Example
	 * row 0: platform 0 at x 230-300, width 80; platform 1 right after it, 25-35 wide and 20-40
	 * higher; wind 0%.
	 */
	float[][] stgData = {
			{ 230, 300, 80, 80, 70, 120, 0, 0, 25, 35, 20, 40, 0f, 1f, 1f, 1f},
			{ 200, 300, 60, 70, 70, 120, 10, 30, 25, 35, 25, 45, 0f, 1f, 1f, 1f},
			{ 230, 320, 70, 80, 70, 120, 0, 0, 25, 35, 20, 40, 100f, 3f, 3f, 3f},
			{ 200, 330, 60, 80, 70, 120, 20, 45, 25, 35, 25, 45, 0f, 1f, 1f, 1f},
			{ 230, 340, 70, 80, 70, 120, 0, 5, 25, 35, 25, 45, 90f, 1f, 3f, 12f},
			{ 200, 300, 55, 60, 140, 170, 5, 30, 20, 35, 20, 35, 20f, 1f, 3f, 6f},
			{ 200, 260, 60, 80, 50, 150, 10, 50, 20, 35, 20, 60, 70f, 4f, 6f, 15f},
			{ 180, 280, 50, 80, 50, 200, 0, 150, 20, 35, 15, 150, 30f, 1f, 9f, 15f},
			{ 200, 320, 20, 40, 50, 200, 20, 150, 10, 20, 15, 150, 20f, 1f, 15f, 15f},
			{ 200, 320, 0, 0, 0, 0, 20, 150, 1, 2, 65, 300, 20f, 1f, 15f, 15f},
			{ 200, 250, 50, 80, 160, 200, 80, 100, 20, 26, -100, -90, 30f, 1f, 9f, 15f},
			{ 350, 400, 50, 70, 70, 100, 160, 160, 5, 6, 210, 220, 90f, 1f, 3f, 15f},
			{ 240, 400, 0, 0, 0, 0, 0, 0, 25, 25, 120, 180, 0f, 1f, 3f, 15f},
			{ 310, 350, 0, 0, 0, 0, 200, 240, 60, 70, 80, 120, 100f, 10f, 10f, 3f},
			{ 310, 350, 0, 0, 0, 0, 200, 240, 8, 8, 90, 120, 100f, 3f, 4f, 15f},
			{ 380, 400, 0, 0, 0, 0, 0, 0, 55, 65, 90, 130, 100f, 0f, 0f, 7f},
			{ 250, 260, 0, 0, 0, 0, 200, 240, 50, 60, 90, 130, 100f, 10f, 10f, 7f},
			{ 300, 300, 80, 80, 110, 110, 0, 0, 0, 0, 0, 0, 0f, 1f, 1f, 1f,},
			{ 350, 400, 20, 40, 70, 100, 160, 160, 1, 2, 210, 220, 90f, 1f, 15f, 15f},
			{ 180, 280, 50, 80, 50, 200, 0, 150, 8, 9, 15, 150, 30f, 1f, 9f, 15f},
			{ 180, 280, 50, 80, 50, 200, 0, 150, 8, 9, 15, 150, 30f, 1f, 9f, 15f},

			};

	/**
	 * Number of trajectory samples, targetX + seido + 1; flight indexes pointY with pointCt -
	 * nowPointX - seido.
	 */
	int pointCt;
	/**
	 * Wind direction: 0 lowers x, 1 raises x, 2 lowers y, 3 raises y, applied to both the hero and
	 * the dust.
	 */
	int windCourse;
	int[] windHyouji = new int[10];

	/**
	 * Wind particles {ticks left, x, y, width, height, lifetime, extra speed}.
	 */
	float[][] dust = new float[45][7];
	/**
	 * Ticks over which a dust particle fades in and out; it also scales how far upstream new
	 * particles spawn.
	 */
	int dustAppearTime = 20;

	/**
	 * First-try landings in a row, capped at 5. A miss resets it, and it pays 20 points each as
	 * getScore3.
	 */
	int firstBonus;
	/**
	 * Multiplier (2-5) for landing on platform 1. Platform 0 pays 1, and main_draw paints this
	 * many coloured stripes on platform 1.
	 */
	int yukaBonus;

	/**
	 * Multiplier of the last landing: 1 on platform 0, yukaBonus on platform 1.
	 */
	int scoreBonus;
	/**
	 * Star indices in the order they were collected, so scoring and the fly-to-hero motion follow
	 * pickup order.
	 */
	int getStarNum[] = new int[9];
	int starCt;
	int starAlpha[] = new int[9];

	int lastStgFlag;

	/**
	 * Up to 9 stars {state, x, y, size %, rotation, bob amplitude, bob phase, start x, start y,
	 * fly step}. State 0 is absent, 1 floating, and 2 or more collected, with main_draw raising
	 * the value each frame to drive the pop size.
	 */
	float[][] star = new float[9][10];
	float[][] starScore = new float[9][7];

	float[][][] starEffects = new float[9][8][6];
	float[][][] starEffects2 = new float[9][8][9];
	/**
	 * Shuffled order of the angles in starEffectsAngleList, one entry per collected star.
	 */
	int[] starEffectsAngle;
	/**
	 * Tint table for star effects; 0x3E7 is 999, which the pickup and scoring code replaces with a
	 * random channel value from 216 to 255.
	 */
	int[][] starColor = new int[][] { { 0xFF, 0xD8, 0xD8, },
			{ 0xD8, 0xFF, 0xD8 }, { 0xD8, 0xD8, 0xFF }, { 0xFF, 0xFF, 0xD8 },
			{ 0xFF, 0xD8, 0xFF }, { 0xD8, 0xFF, 0xFF },
			{ 0xFF, 0xD8, 0x3E7 }, { 0xD8, 0xFF, 0x3E7 },
			{ 0xFF, 0x3E7, 0xD8 }, { 0xD8, 0x3E7, 0xFF },
			{ 0x3E7, 0xFF, 0xD8 }, { 0x3E7, 0xD8, 0xFF }, };

	/**
	 * Burst angles in degrees for the landing stars. Row n - 1 is used when n stars were
	 * collected, and the first n entries are taken in shuffled order.
	 */
	int[][] starEffectsAngleList = new int[][] { { 40, 0, 0, 0, 0, 0, 0, 0, 0 },
			{ 20, 53, 0, 0, 0, 0, 0, 0, 0 }, { 37, 15, 59, 0, 0, 0, 0, 0, 0 },
			{ 26, 60, 9, 43, 0, 0, 0, 0, 0 }, { 40, 13, 53, 0, 26, 0, 0, 0, 0 },
			{ 33, 62, 5, 48, 19, -9, 0, 0 }, { 40, 13, 53, 0, 26, -13, 66, 0, 0 },
			{ 26, 53, 0, 40, 13, -13, 66, 79, 0 },
			{ 40, 13, 53, 0, 26, -13, 66, -26, 79 }, };


	/**
	 * For each scored star a mirrored pair {ticks left, x, y, target x, target y, rotation}.
	 * main_draw moves them 30% toward the target each frame for 26 frames and spins them during
	 * the last 10.
	 */
	float[][][] landingStar = new float[9][2][6];
	/**
	 * Vertical scale per frame for the bouncing note; ompuTimer stops at the last entry (1).
	 */
	float[]ompuBoyon = new float[]{1,0.9f,0.8f,0.7f,0.6f,0.7f,0.8f,0.9f,1,1.1f,1.2f,1.15f,1.1f,1.05f,1};
	int ompuH;
	int ompuW;

	/**
	 * Seven ground points {x, y, texture phase} forming six sloped segments; a hero below a
	 * segment misses.
	 */
	float[][] ground = new float[7][3];
	/**
	 * Backdrop mountains {alpha, x, y, scale %}; only the first mountainCt rows are used.
	 */
	float[][] mountain = new float[6][4];

	/**
	 * Eleven tints for makuNum: 0 and 1 for the hell looks, 2 for early stages, 3 + onlyCt (at
	 * most 3 + 7 = 10) for later stages.
	 */
	int[][] makuColor = new int[][]{
				{128,0,255},
				{255,255,255},
				{255,255,255},
				{255,255,0},
				{0,255,255},
				{219,128,255},
				{0,255,0},
				{255,0,0},
				{0,0,255},
				{255,0,255},
				{192,255,0},
			};

	/**
	 * Y of the cogs drawn under moving platforms, set to windowSizeY - 60 by create_stg.
	 */
	float[] cogWheelYukaY = new float[2];
	float[] firstBonusScore = new float[2];
	float[] getStarScore = new float[6];
	/**
	 * Flips between 0 and 1 on each pickup, so sound slots 10 and 11, both loaded with the same
	 * effect, take turns.
	 */
	int[] soundCt = new int[2];
	/**
	 * Fraction of the way from a star's pickup point to the hero for fly steps 0-4; step 4 (0.9)
	 * is held after that.
	 */
	float[] starMove = new float[] { 0.1f, 0.2f, 0.35f, 0.6f, 0.9f };
	/**
	 * Stages built this run. It is 1-based once create_stg has run with demoFlag 0, and most
	 * difficulty rules key on it.
	 */
	int stgCt;
	/**
	 * stgData row of the current stage.
	 */
	int stgNum;
	/**
	 * Selects the onlyStage row and the group length (6 when 0, 8 otherwise).
	 */
	int stgDebug = 0;
	/**
	 * Stops rows 10 and 11 from being picked twice in a row.
	 */
	int prevStgNum;


	/**
	 * Group length. Main mode runs stgLong * 5 = 30 regular stages, and every stgLong-th stage
	 * gets special treatment for stars and bonus.
	 */
	int stgLong = 6;

	/**
	 * Special stages used so far; it picks the row and the overrides in create_stg and raises
	 * getScore1 and makuNum.
	 */
	int onlyCt;
	/**
	 * Stage numbers at which special stages appear in main mode, one row per stgDebug value.
	 */
	int[][] onlyStage = new int[][] {
			{6,12,18,23,28,29,30},
			{8,16,23,28,33,37,40},
		};
	/**
	 * True while the current stage is one of the onlyStage entries.
	 */
	boolean isOnlyFlag;

	/**
	 * Volumes 0-100 for sound slots 1000 (music), 1001 (strong wind) and 1002 (light wind).
	 */
	int volume_bgm;
	int volume_wind;
	int volume_bgm2;
	int volume_wind2;

	/**
	 * Set after the first miss on a stage; main_draw then shows the dotted path of that missed
	 * shot.
	 */
	boolean isPrevLineFlag;
	/**
	 * Set while aiming after the first miss, turning the aim line red (yellow on hell looks).
	 */
	boolean isRedLineFlag;
	boolean isChance;

	/**
	 * Note colours for first-try streaks 1-4, indexed firstBonus - 1; a streak of 5 uses the
	 * rainbow.
	 */
	int[][] noMissBonusColor = new int[][]{
		{0,128,255},
		{0,192,0},
		{255,128,0},
		{255,0,212}
	};

	/**
	 * Current toge strip height in percent, copied from togeAnime.
	 */
	float togePercent;

	int kirakiraCt = 0;
	/**
	 * Sparkle trail behind the hero {alpha, x, y, age, rotation}, filled as a ring buffer through
	 * kirakiraCt.
	 */
	float[][] kirakira = new float[10][5];



	/**
	 * True while the curtain wipe that leaves the demo is running.
	 */
	boolean isDemoScroll = false;
	/**
	 * 1 runs the scripted demo, 2 while leaving it after a touch, 0 for real play. Scoring, stage
	 * counting and the HUD check it.
	 */
	int demoFlag = 1;
	/**
	 * Black-stage look: black background, white dust and a hidden wind number.
	 */
	boolean isShikkoku = false;
	/**
	 * Counts 0-99 in main_draw and drives a pulse from 0.2 up to 1.0 and back for the hidden wind
	 * value and the chance mark.
	 */
	float shikkokuAlphaTimer = 0;

	//画面やオブジェクトなどを作成する
	@Override
	public void game_init(){
		//更新関係における変数。
		volume_wind2=volume_wind=0;
		// game_init either resumes the current stage after a continue (isContinueFadeFlag) or
		// starts a new run, then resets the hero and the sounds. Any play mode other than 0 turns
		// the demo off first.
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

			// Takes back the stars counted on the failed try, since create_stg saved the total at
			// stage start.
			getStarTotal=prevGetStarTotal;

			// Puts every star of this stage back to floating, so a continue sees the stage as new.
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
			// New run: counters back to the start and the final stage back to 30 before the first
			// stage is built.
			stgCt=0;
			onlyCt=0;
			getStarTotal=0;
			exStgNum=30;
			// create_stg increments stgCt when the demo is off, so the music check below sees
			// stage 1, not 0.
			create_stg();

			//BGMを流す。
			if(HeroGlobal.playMode==0&&stgCt<=30){
				// Slot 1000 is the music slot whose volume main_ope drives; main mode up to stage
				// 30 gets one track and everything else the other.
				sound.loadBGM("bgm_008",1000);
			}else{
				sound.loadBGM("bgm_010",1000);
			}
			sound.play(1000);
		}

		// Runs after create_stg so the hero, cannon and tries restart on the built stage.
		this.reset_init();
		scene2 =0;
		// Puts the curtain off screen to the right so no wipe is visible at start.
		fadeX=Global.screenMaxX;
		g.setOrigin(0, 0);

		//風の音を出す。
		sound.play(1001);

		sound.play(1002);
		// Group length follows stgDebug, matching the onlyStage row create_stg reads.
		if(stgDebug==0){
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
		// Three rows of five ascending score thresholds for the review ranks.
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
		// Slot ids here are the ones sound.play uses below: 1 landing, 2 firing, 3 looped aim
		// tick, 4 leaving, 5 entering the cannon, 6 toge rise, 7 moving platforms, 10/11 star
		// pickup, 20/21 score ticks, 30-34 first-try voices (firstBonus + 29) and 35 the ending.
		sound.loadSE("bazooka",2);
		sound.loadBGM("chikichiki",3);//BGM
		sound.loadSE("jump",4);
		sound.loadSE("supon",5);
		sound.loadSE("toge_toujou",6);
		sound.loadSE("uiiiin",7);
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
		
		// Dereferences hg, so hg has to be set before first_init2 runs.
		hg.store.isProductPurchase[3]=true;
		hg.continueMax=1;

		// White fade colour; main_ope raises globalFadeAlpha toward 255 when the game is cleared.
		HeroGlobal.globalFadeR=255;
		HeroGlobal.globalFadeG=255;
		HeroGlobal.globalFadeB=255;
		HeroGlobal.globalFogAlpha=0;

		if(Local.isDebug)hg.hellFlag=1;

	}

	@Override
	public void first_init()
	{
		// Engine setup runs first, and HeroGlobal tables are filled before the shop rows that
		// follow.
		super.first_init();
		
		Setting.heroDataSet(global);

		// Item graphics indexed by the numbers in shopID rows.
		hg.shopGraphicID = new int[][]{
		{ 0	,0	,1	,-86, -54},
		{ 0	,5	,6	,-107, -54},
		{ 0	,2	,3	,-84, -54},
		{ 0	,4	,4	,-84, -54},
		};
		
		// One row per product: a count, then that many shopGraphicID indices. Rows 8-15 list four
		// items, in the same order as the bundle descriptions in shopDiscliption.
		hg.shopID =
			new int[][]{
			{ 1, 0 },
			{ 1, 1 },
			{ 1, 2 },
			{ 1, 3 },
			{ 1, 3 },
			{ 1, 3 },
			{ 1, 3 },
			{ 1, 3 },
			{ 4, 0, 1, 2, 3 },
			{ 4, 1, 2, 3, 3 },
			{ 4, 0, 2, 3, 3 },
			{ 4, 0, 1, 3, 3 },
			{ 4, 0, 3, 3, 3 },
			{ 4, 1, 3, 3, 3 },
			{ 4, 2, 3, 3, 3 },
			{ 4, 3, 3, 3, 3 },
			};		

			// Product records, one per shopDiscliption row in the same order; the loop below reads
			// both with the same index, so both need at least PRODUCT_COUNT rows.
			hg.shopManagement =	new HeroGlobal.ShopManagement[]{
			new HeroGlobal.ShopManagement("ID01",45423,100),
			new HeroGlobal.ShopManagement("ID02",714134,100),
			new HeroGlobal.ShopManagement("ID03",414334,100),
			new HeroGlobal.ShopManagement("ID04",614143,100),
			new HeroGlobal.ShopManagement("ID05",45432,100),
			new HeroGlobal.ShopManagement("ID06",5414514,100),
			new HeroGlobal.ShopManagement("ID07",1451,100),
			new HeroGlobal.ShopManagement("ID08",45141,100),
                
			new HeroGlobal.ShopManagement("ID09",173451,200),
			new HeroGlobal.ShopManagement("ID10",41461,200),
			new HeroGlobal.ShopManagement("ID11",123423,200),
			new HeroGlobal.ShopManagement("ID12",713457,200),
			new HeroGlobal.ShopManagement("ID13",34562,200),
			new HeroGlobal.ShopManagement("ID14",8245,200),
			new HeroGlobal.ShopManagement("ID15",90217,200),
			new HeroGlobal.ShopManagement("ID16",7481910,200),
        							
			};

		// each row: id, English title and 3 lines, Japanese title and 3 lines, Korean title and 3 lines
		String[][] shopDiscliption = {	
			{"id01",
			"《HELL MODE》","Sudden climax!!"
			,"endless stage that pull no punches!!"
			,"Very cool Mode!"
			,"《ジゴク!!モード》","勘と経験で切り抜けろ！","いきなりクライマックス!?(;`((工)´)ﾉ","容赦なきエンドレスモード！"//jp
			,"《HELL MODE》","느닷없이 최절정! (;`((工)´)ﾉ","직감과 경험으로 진행!","용서없는 무한 모드!"}//kr

			,{"id02",
			"《S.HELL MODE》","NOOOooooOOOOoOOoo!!"
			,"if You can activate the brain cells,you survive!"
			,"Extremely hard game !!"
			,"《S.ジゴク!!モード》","1cmに全てをかける！？","脳細胞をフル稼働させ直感で生き残れ！","１発でも決められれば神!?ヽ(ﾟ(Д))ﾟ;)ﾉ！"//jp
			,"《S.HELL MODE》","\uc73c\uc544\uc544\uc544\uc544\uc544\uc544\uc544\uc544\uc544\uc544\uc544\uc544\uc544\uc544\uc544","1cm에 올인! ?","1 발로도 결정되면 신ヽ(`(Д))´;)ﾉ이건 무리게—임!!"}//kr

			,{"id03",
			"《ADs REMOVE》","Won't show ads.","It clears screen.",""
			,"《広告かいじょ！》","画面すっきり！","ゲーム中のバナー広告などが","表示されなくなるよ！"//jp
			,"《광고 해제!》","화면이 깔끔!","광고가 표시되지 않아요!",""}//kr

			,{"id04",
			"《CONTINUE HEART》","You can continue ","one more time."
			,""
			,"《禁断のコンティニュー》","コンティニューできる上限回数が","1回増えるよ！","使ってもなくならないよ！"//jp
			,"《금단의 이어하기》","이어하기가 가능한 상한 횟수가 ","한번 늘어요!",""}//kr

			,{"id05",
			"《CONTINUE HEART》","You can continue ","one more time."
			,""
			,"《禁断のコンティニュー》","コンティニューできる上限回数が","1回増えるよ！","使ってもなくならないよ！"//jp
			,"《금단의 이어하기》","이어하기가 가능한 상한 횟수가 ","한번 늘어요!",""}//kr

			,{"id06",
			"《CONTINUE HEART》","You can continue ","one more time."
			,""
			,"《禁断のコンティニュー》","コンティニューできる上限回数が","1回増えるよ！","使ってもなくならないよ！"//jp
			,"《금단의 이어하기》","이어하기가 가능한 상한 횟수가 ","한번 늘어요!",""}//kr

			,{"id07",
			"《CONTINUE HEART》","You can continue ","one more time."
			,""
			,"《禁断のコンティニュー》","コンティニューできる上限回数が","1回増えるよ！","使ってもなくならないよ！"//jp
			,"《금단의 이어하기》","이어하기가 가능한 상한 횟수가 ","한번 늘어요!",""}//kr

			,{"id08",
			"《CONTINUE HEART》","You can continue ","one more time."
			,""
			,"《禁断のコンティニュー》","コンティニューできる上限回数が","1回増えるよ！","使ってもなくならないよ！"//jp
			,"《금단의 이어하기》","이어하기가 가능한 상한 횟수가 ","한번 늘어요!",""}//kr

			,{"id09",
			"《PREMIUM PACKAGE》","《HELL MODE》《S.HELL MODE》","《ADs REMOVE》《CONTINUE HEART》","All included !!"
			,"《限定！プレミアムパック》","《ジゴク!!モード》《S.ジゴク!!モード》","《広告かいじょ！》《禁断のコンティニュー》","ぜんぶまとめたお得パック！"//jp
			,"《한정! 프리미엄 패키지》","《HELL MODE》《S.HELL MODE》","《광고 해제!》《금단의 이어하기》","전부 합쳐 저렴한 패키지!"}//kr

			,{"id10",
			"《PREMIUM PACKAGE》","《S.HELL MODE》《ADs REMOVE》","《CONTINUE HEART》《CONTINUE HEART》","All included !!"
			,"《限定！プレミアムパック》","《S.ジゴク!!モード》《広告かいじょ！》","《禁断のコンティニュー》《禁断のコンティニュー》","ぜんぶまとめたお得パック！"//jp
			,"《한정! 프리미엄 패키지》","《S.HELL MODE》《광고 해제!》","《금단의 이어하기》《금단의 이어하기》","전부 합쳐 저렴한 패키지!"}//kr

			,{"id11",
			"《PREMIUM PACKAGE》","《HELL MODE》《ADs REMOVE》","《CONTINUE HEART》《CONTINUE HEART》","All included !!"
			,"《限定！プレミアムパック》","《ジゴク!!モード》《広告かいじょ！》","《禁断のコンティニュー》《禁断のコンティニュー》","ぜんぶまとめたお得パック！"//jp
			,"《한정! 프리미엄 패키지》","《HELL MODE》《광고 해제!》","《금단의 이어하기》《금단의 이어하기》","전부 합쳐 저렴한 패키지!"}//kr

			,{"id12",
			"《PREMIUM PACKAGE》","《HELL MODE》《S.HELL MODE》","《CONTINUE HEART》《CONTINUE HEART》","All included !!"
			,"《限定！プレミアムパック》","《ジゴク!!モード》《S.ジゴク!!モード》","《禁断のコンティニュー》《禁断のコンティニュー》","ぜんぶまとめたお得パック！"//jp
			,"《한정! 프리미엄 패키지》","《HELL MODE》《S.HELL MODE》","《금단의 이어하기》《금단의 이어하기》","전부 합쳐 저렴한 패키지!"}//kr

			,{"id13",
			"《PREMIUM PACKAGE》","《HELL MODE》《CONTINUE HEART》","《CONTINUE HEART》《CONTINUE HEART》","All included !!"
			,"《限定！プレミアムパック》","《ジゴク!!モード》《禁断のコンティニュー》","《禁断のコンティニュー》《禁断のコンティニュー》","ぜんぶまとめたお得パック！"//jp
			,"《한정! 프리미엄 패키지》","《HELL MODE》《금단의 이어하기》","《금단의 이어하기》《금단의 이어하기》","전부 합쳐 저렴한 패키지!"}//kr

			,{"id14",
			"《PREMIUM PACKAGE》","《S.HELL MODE》《CONTINUE HEART》","《CONTINUE HEART》《CONTINUE HEART》","All included !!"
			,"《限定！プレミアムパック》","《S.ジゴク!!モード》《禁断のコンティニュー》","《禁断のコンティニュー》《禁断のコンティニュー》","ぜんぶまとめたお得パック！"//jp
			,"《한정! 프리미엄 패키지》","《S.HELL MODE》《금단의 이어하기》","《금단의 이어하기》《금단의 이어하기》","전부 합쳐 저렴한 패키지!"}//kr

			,{"id15",
			"《PREMIUM PACKAGE》","《ADs REMOVE》《CONTINUE HEART》","《CONTINUE HEART》《CONTINUE HEART》","All included !!"
			,"《限定！プレミアムパック》","《広告かいじょ！》《禁断のコンティニュー》","《禁断のコンティニュー》《禁断のコンティニュー》","ぜんぶまとめたお得パック！"//jp
			,"《한정! 프리미엄 패키지》","《광고 해제!》《금단의 이어하기》","《금단의 이어하기》《금단의 이어하기》","전부 합쳐 저렴한 패키지!"}//kr

			,{"id16",
			"《PREMIUM PACKAGE》","《CONTINUE HEART》《CONTINUE HEART》","《CONTINUE HEART》《CONTINUE HEART》","All included !!"
			,"《限定！プレミアムパック》","《禁断のコンティニュー》《禁断のコンティニュー》","《禁断のコンティニュー》《禁断のコンティニュー》","ぜんぶまとめたお得パック！"//jp
			,"《한정! 프리미엄 패키지》","《금단의 이어하기》《금단의 이어하기》","《금단의 이어하기》《금단의 이어하기》","전부 합쳐 저렴한 패키지!"}	//kr
       
        };

			// register each product's texts and price with the store, keyed by product name
			for(int i = 0; i < hg.store.PRODUCT_COUNT; i ++){
				// Thirteen columns go in: the product id, the price from shopManagement, then the
				// English, Japanese and Korean title and three lines each.
				Purchase.PurchaseData pd = new Purchase.PurchaseData(
				shopDiscliption[i][0]
			, hg.shopManagement[i].priceHerdCording 
			, shopDiscliption[i][1]
			, shopDiscliption[i][2]
			, shopDiscliption[i][3]
			, shopDiscliption[i][4]
			, shopDiscliption[i][5]
			, shopDiscliption[i][6]
			, shopDiscliption[i][7]
			, shopDiscliption[i][8]
			, shopDiscliption[i][9]
			, shopDiscliption[i][10]
			, shopDiscliption[i][11]
			, shopDiscliption[i][12]);

				// Product 0 alone is registered with isDoCancel false.
				if(i == 0){
					pd.isDoCancel = false;
				}		
				// Registered under the record's productName, so names must differ or one product's
				// data replaces another's.
				hg.store.purchaseData.put(hg.shopManagement[i].productName, pd);
				// The SP build's shop shows these: Japanese name, price and description.
				hg.shopTxtSP[i] = new String[]{shopDiscliption[i][5], hg.shopManagement[i].priceHerdCording + "円",
						shopDiscliption[i][6] + "\n" + shopDiscliption[i][7] + "\n" + shopDiscliption[i][8]};
				
			}
			// One sale slot per product, sized from the same PRODUCT_COUNT as the loop.
			hg.shopSell = new int[hg.store.PRODUCT_COUNT];
			
			img = new Texture2D[1];
			imgTitle = new Texture2D[1];

		// Runs last, after the shop tables and texture arrays exist.
		hg.first_init_hero();
	}

    @Override
    public void purchaseEnd(String name, int No) {
        // Purchase results go straight to hg, which must already be set.
        hg.purchaseEnd_hero(name, No);
    }

    @Override
    public void purchaseCanceld() {
        // Cancellation is also handled only by hg.
        hg.purchaseCanceld_hero();
    }

    /**
     * Starts a new try on a freshly built stage: hero back at the cannon, aim cleared, tries
     * refilled and guide lines off. Scene 40 repeats most of this by hand without refilling tries.
     */
    void reset_init() {
        chaX = 8;
        chaA = atan2(1, 0);
        HeroGlobal.isChaVisible = true;
        idouPow = 0;
        windIdouX = windIdouY = 0;
        scroll = 0;
        cannonA = 1.3f;
        target = 0;
        targetX = targetY = 0;
        cannonSizeX = cannonSizeY = 1;
        isLandingFlag = false;
        blockFlag = 0;
        // Refills the tries, which is why a miss does not call this method.
        zanki = zankiMax;
        isRedLineFlag = false;
        isPrevLineFlag = false;
        lineAlpha = 255;
    }

    /**
     * Places the stage's stars in a row above the platforms, with random heights and bob settings.
     * It reads yuka and cannonX, so create_stg must build the platforms first.
     */
    void create_star() {
        // Clears the previous stage's stars and effects before placing new ones.
        getStarCt2 = getStarCt = 0;
        for (int i = 0; i < arrayLength(star); i++) {
            star[i][9] = star[i][0] = 0;
            getStarScore[0] = 0;
            for (int j = 0; j < arrayLength(starEffects[0]); j++) {
                starEffects[i][j][0] = 0;
                starEffects2[i][j][0] = 0;
            }
            for (int j = 0; j < arrayLength(star); j++) {
                starAlpha[j] = 255;
            }
        }
        // util.random(n) is used below to index arrays of length n, so it yields 0..n-1; stars are
        // 25-45 pixels apart.
        int starDistance = 25 + util.random(21);
        float x1 = cannonX;
        float y1 = cannonY;
        float x2 = (yuka[1][0] + yuka[1][1] / 2 - cannonX) / 2;
        float y2 = 10 + util.random((320 - yuka[1][2]) / 2);
        float x3 = yuka[1][0] + yuka[1][1] / 2;
        float y3 = 320 - yuka[1][2];

        // coefficients of the parabola through the three points
        float detA = -(x1 - x2) * (x2 - x3) * (x3 - x1);
        float detAa = y1 * x2 + y2 * x3 + y3 * x1 - x2 * y3 - x3 * y1 - x1 * y2;
        float detAb = x1 * x1 * y2 + x2 * x2 * y3 + x3 * x3 * y1 - y1 * x2 * x2 - y2 * x3 * x3 - y3 * x1 * x1;
        float detAc = x1 * x1 * x2 * y3 + x2 * x2 * x3 * y1 + x3 * x3 * x1 * y2 - y1 * x2 * x3 * x3 - y2 * x3 * x1 * x1 - y3 * x1 * x2 * x2;

        float a = detAa / detA;
        float b = detAb / detA;
        float c = detAc / detA;

        // Default is 3-8 stars; the following rules override it in order. Main mode gives none on
        // stages 1-6 and on every stgLong-th stage up to 30, 1-5 stars on stages 7-11 (stgCt - 6),
        // and all 9 on stages 28-30 and in the hell modes.
        starCt = 3 + util.random(arrayLength(star) - 3);
        if (HeroGlobal.playMode == 0 && stgCt <= stgLong) starCt = 0;
        if (HeroGlobal.playMode == 0 && stgCt % stgLong == 0 && stgCt <= stgLong * 5) starCt = 0;
        if (stgCt >= stgLong + 1 && stgCt <= stgLong + 5) starCt = stgCt - stgLong;
        if (HeroGlobal.playMode != 0 || stgCt >= 28 && stgCt <= 30) starCt = arrayLength(star);

        star[0][0] = 1;
        // Room for the first star: half the screen width minus rimitX minus the row's length, kept
        // at 1 or more so the random draw stays valid.
        tmp = (int) (Global.windowSizeX / 2.0f - rimitX - starCt * starDistance);
        if (tmp < 1) tmp = 1;
        star[0][1] = rimitX + util.random(tmp);
        star[0][2] = (util.random(Global.windowSizeY / 3.0f) + 30);

        star[0][3] = 30;
        star[0][4] = 3.14f;
        star[0][5] = (30 + util.random(51)) * 0.03f;
        star[0][6] = util.random(6);
        // The row stops at the far edge of the target platform (platform 0 for rows 11 and 18);
        // stars after a break stay at state 0 and are skipped even though starCt counts them.
        for (int i = 1; i < starCt; i++) {
            // stop placing stars once they pass the far edge of the floor
            if (stgNum == 11 || stgNum == 18) {
                if (yuka[0][0] + yuka[0][1] < star[0][1] + i * starDistance) break;
            } else {
                if (yuka[1][0] + yuka[1][1] < star[0][1] + i * starDistance) break;
            }
            star[i][0] = 1;
            star[i][1] = star[0][1] + i * starDistance;
            star[i][2] = (util.random(Global.windowSizeY / 3.0f) + 30);
            star[i][3] = star[0][3];
            star[i][4] = star[0][4];
            star[i][5] = (30 + util.random(51)) * 0.03f;
            star[i][6] = util.random(6);
        }
        // Moves a star down by its bob amplitude if its highest point would go above y = 0.
        for (int i = 0; i < starCt; i++) {
            if (star[i][2] - star[i][5] * cos(0) < 0) {
                star[i][2] += star[i][5] * cos(0);
            }
        }

    }

    /**
     * Lays six ground segments from screenMinX, 100-199 pixels apart, at heights 251-270.
     */
    void create_ground() {
        ground[0][0] = Global.screenMinX;
        ground[0][1] = 270 - util.random(20);
        ground[0][2] = 0;
        for (int i = 1; i < arrayLength(ground); i++) {
            ground[i][0] = ground[i - 1][0] + 100 + util.random(100);
            ground[i][1] = 270 - util.random(20);
            // Texture phase carried from segment to segment (mod 20), so the grass pattern runs on
            // across the joins.
            ground[i][2] = (int) (ground[i][0] - ground[i - 1][0] + ground[i - 1][2]) % 20;
        }
    }

    /**
     * Picks 2-6 mountains, with a 1-in-12 chance of one and a 1-in-17 chance of none. The demo
     * gets none.
     */
    void create_mountain() {
        mountainCt = 2 + util.random(5);
        if (util.random(12) == 0) mountainCt = 1;
        if (util.random(17) == 0) mountainCt = 0;
        if (demoFlag > 0) mountainCt = 0;
        mountain[0][0] = 200 + util.random(56);
        mountain[0][3] = 50 + util.random(101);
        if (util.random(50) == 0) mountain[0][3] = 200;
        mountain[0][1] = util.random(200) - 50;
        // Larger mountains sit higher: scale 150 puts the top 100 pixels above the scale-50 line.
        mountain[0][2] = Global.windowSizeY - 100 - (mountain[0][3] - 50);
        for (int i = 1; i < mountainCt; i++) {
            mountain[i][0] = 200 + util.random(56);
            mountain[i][3] = 50 + util.random(101);
            // Each mountain starts after the previous one's scaled half width, plus up to 199
            // random pixels.
            mountain[i][1] = mountain[i - 1][1] + rect[0][37][2] / 2 * (mountain[i - 1][3] / 100) + util.random(200);
            mountain[i][2] = Global.windowSizeY - 100 - (mountain[i][3] - 50);
        }
    }

    /**
     * Builds the next stage: cannon spot, stage row and look, platforms, wind, landing bonus,
     * platform motion, then stars, ground and mountains, and finally hg.addCheckScore. The callers
     * follow it with reset_init.
     */
    void create_stg() {
        nowPlayMode = HeroGlobal.playMode;
        cannonX = 0;
        // Main mode moves the cannon right from stage 5 and up or down from stage 10, each on a
        // coin flip; hell modes always move it.
        cannonY = 240 - koukoku;
        if (nowPlayMode == 0) {
            if (stgCt >= 5 && util.random(2) == 0) cannonX += util.random(36);
            if (((stgCt >= 10 && stgCt < 15 && cannonX == 0) || stgCt >= 15) && util.random(2) == 0)
                cannonY += 50 - util.random(141);
        } else {
            cannonX += util.random(36);
            cannonY += 50 - util.random(121);
        }

        // Only real play counts stages, so the demo and the wipe out of it do not advance stgCt.
        if (demoFlag == 0) stgCt++;
        isOnlyFlag = false;
        // A special stage when stgCt hits the next onlyStage entry: specials 1 and 3 use row 12, 2
        // and 4 row 13, 5 row 15, 6 row 14, 7 row 16. Example: stage 18 is the third, so onlyCt 3
        // and row 12.
        if (HeroGlobal.playMode == 0 && onlyCt < onlyStage[0].length && stgCt == onlyStage[stgDebug][onlyCt]) {
            isOnlyFlag = true;
            onlyCt++;
            stgNum = 12;
            if (onlyCt == 2 || onlyCt == 4) stgNum = 13;
            if (onlyCt == 5) stgNum = 15;
            if (onlyCt == 6) stgNum = 14;
            if (onlyCt == 7) stgNum = 16;
        } else if (HeroGlobal.playMode == 0 && stgCt >= stgLong * 5 + 1) {
            // Main mode past stage 30 (the extra stages) uses row 9.
            stgNum = 9;
        } else if (HeroGlobal.playMode == 1) {
            // Mode 1 uses row 8, with a 1-in-12 chance of row 18 from stage 3, row 9 at stage 100
            // and a 1-in-10 chance of row 9 after that.
            stgNum = 8;
            if (stgCt >= 3 && util.random(12) == 0) stgNum = 18;
            if (stgCt == 100) stgNum = 9;
            if (stgCt > 100 && util.random(10) == 0) stgNum = 9;
        } else if (HeroGlobal.playMode == 2) {
            // Mode 2 always uses row 9.
            stgNum = 9;
        } else if (stgCt >= 9 && util.random(10) == 0 && prevStgNum != 10) stgNum = 10;
        else if (stgCt >= 10 && util.random(10) == 0 && prevStgNum != 11) stgNum = 11;
        else if (stgCt < 5) stgNum = 0;
        else if (stgCt < 7) stgNum = 1;
        else if (stgCt < 9) stgNum = 2;
        else if (stgCt < 12) stgNum = 3;
        else if (stgCt < 15) stgNum = 4;
        else if (stgCt < 17) stgNum = 5;
        else if (stgCt < 20) stgNum = 6;
        else if (stgCt == 27) stgNum = 19;
        else stgNum = 7;
        // Regular main stages go by stgCt: row 0 for stages 1-4, 1 for 5-6, 2 for 7-8, 3 for 9-11,
        // 4 for 12-14, 5 for 15-16, 6 for 17-19, then 7. There is a 1-in-10 chance of row 10 from
        // stage 9 or row 11 from stage 10, and row 19 at stage 27; this line also forces row 19 at
        // stage 24.
        if (HeroGlobal.playMode == 0 && stgCt == 24) stgNum = 19;
        if (demoFlag == 1) stgNum = 17;//デモ用

        // Saved before the look is set, so the next build can refuse repeating row 10 or 11.
        prevStgNum = stgNum;
        nowPlayMode = 0;
        // Rows 8 and 18 take the mode-1 look and row 9 or mode 2 the mode-2 look. Other stages
        // tint by 3 + onlyCt (2 for stages 1-2). Specials take the mode-1 look up to stage 30 and
        // the mode-2 look after, with tint 3 on stages 28-30.
        if (stgNum == 8 || stgNum == 18) {
            makuNum = 0;
            nowPlayMode = 1;
        } else if (stgNum == 9 || HeroGlobal.playMode == 2) {
            makuNum = 1;
            nowPlayMode = 2;
        } else {
            if (!isOnlyFlag) {
                makuNum = 3 + onlyCt;
                if (stgCt <= 2) makuNum = 2;
            } else {
                if (stgCt <= stgLong * 5) {
                    makuNum = 0;
                    nowPlayMode = 1;
                } else {
                    makuNum = 1;
                    nowPlayMode = 2;
                }
                if (HeroGlobal.playMode == 0 && stgCt >= 28 && stgCt <= 30) makuNum = 3;
            }
        }
        // Shifts the shared backdrop by one screen width per look level.
        HeroGlobal.playModeScrollX = (int) (nowPlayMode * Global.orijinalScreenSizeX);

        for (int i = 0; i < 2; i++) {
            // x is drawn from the row's range; for platform 1 it counts from the right end of
            // platform 0.
            yuka[i][0] = stgData[stgNum][i * 6 + 0] + util.random(stgData[stgNum][i * 6 + 1] - stgData[stgNum][i * 6 + 0] + 1);
            if (i == 1) yuka[i][0] += yuka[i - 1][0] + yuka[i - 1][1];
            yuka[i][1] = stgData[stgNum][i * 6 + 2] + util.random(stgData[stgNum][i * 6 + 3] - stgData[stgNum][i * 6 + 2] + 1);
            if (HeroGlobal.playMode == 0 && (stgNum != 11 || i == 0)) {
                // From stage 21, main-mode widths shrink by 1% per stage past 20, down to half.
                // Example: stage 40 gives 0.8 and stage 80 would give 0.5.
                tmpf = 1 - (stgCt - 20) / 100.0f;
                if (tmpf < 0.5f) tmpf = 0.5f;
                if (stgCt > 20) yuka[i][1] *= tmpf;
            }
            // Keeps the platform's right end, plus the cannon offset, at or left of 470 by moving
            // it left.
            if (yuka[i][0] + yuka[i][1] + cannonX > 470) yuka[i][0] -= yuka[i][0] + yuka[i][1] + cannonX - 470;
            // Heights include koukoku. For platform 1 the next lines add platform 0's height and
            // take koukoku off once, so it counts only once.
            yuka[i][2] = stgData[stgNum][i * 6 + 4] + util.random(stgData[stgNum][i * 6 + 5] - stgData[stgNum][i * 6 + 4] + 1) + koukoku;
            if (i == 1) {
                yuka[i][2] += yuka[i - 1][2] - koukoku;
                if (HeroGlobal.playMode == 0 && stgCt >= 20) {
                    // From stage 20, a gap under 100 pixels lowers platform 1 by half the gap (gap
                    // 40 lowers it 20), except on row 10.
                    if (stgNum != 10 && yuka[1][0] - (yuka[0][0] + yuka[0][1]) < 100) yuka[i][2] -= (yuka[1][0] - (yuka[0][0] + yuka[0][1])) / 2;
                }
            }
            // Caps the platform top at koukoku + 230 = 280 above the screen bottom.
            if (yuka[i][2] > koukoku + 230) yuka[i][2] -= yuka[i][2] - (koukoku + 230);
            // Random value up to the difference between half the width of image 38 and the
            // platform width.
            yuka[i][3] = util.random(Math.abs(rect[0][38][2] / 2 - yuka[i][1]) + 1);
            cogWheelYukaY[i] = Global.windowSizeY - 60;
        }
        // Rows 11 and 18 place platform 1 by columns 6-11 as absolute x, width and height instead
        // of relative to platform 0.
        if (stgNum == 11 || stgNum == 18) {
            yuka[1][0] = stgData[stgNum][6] + util.random(stgData[stgNum][7] - stgData[stgNum][6] + 1);
            yuka[1][1] = stgData[stgNum][8] + util.random(stgData[stgNum][9] - stgData[stgNum][8] + 1);
            yuka[1][2] = stgData[stgNum][10] + util.random(stgData[stgNum][11] - stgData[stgNum][10] + 1) + koukoku;
        }
        // Main stages 1-2 get platform 1 at height 0.
        if (HeroGlobal.playMode == 0 && stgCt < 3) yuka[1][2] = 0;
        // Hell looks and main stage 100 on re-roll widths straight from the table, without the
        // shrink above.
        if (nowPlayMode != 0 || nowPlayMode == 0 && stgCt >= 100) {
            for (int i = 0; i < 2; i++) {
                yuka[i][1] = stgData[stgNum][i * 6 + 2] + util.random(stgData[stgNum][i * 6 + 3] - stgData[stgNum][i * 6 + 2] + 1);
            }
        }

        windPow = 0;
        // Wind chance from column 12. Row 9 adds 2 per stage past 40 (main) or per stage (mode 2),
        // capped at 50, and gives 100 at stage 40 or on the final extra stage. Example: main stage
        // 45 gives 20 + 10 = 30%.
        tmp = (int) stgData[stgNum][12];
        if (stgNum == 9) {
            if (HeroGlobal.playMode == 0 && stgCt > 40) tmp += (stgCt - 40) * 2;
            if (HeroGlobal.playMode == 2) tmp += (stgCt) * 2;
            if (tmp > 50) tmp = 50;
            if (HeroGlobal.playMode == 0 && (stgCt == 40 || stgCt == exStgNum)) tmp = 100;
        }
        // Wind when the chance beats random(101), or when forced: main stage 20, main stages 20-27
        // after two calm stages, mode 1 after five calm stages, mode 2 at stage 7 or after five
        // calm stages.
        if (tmp > util.random(101) || (nowPlayMode == 0 && stgCt == 20) || (HeroGlobal.playMode == 0 && stgCt >= 20 && stgCt <= 27 && noWindCt == 2) || (HeroGlobal.playMode == 1 && noWindCt == 5) || (HeroGlobal.playMode == 2 && (stgCt == 7 || noWindCt == 5))) {
            // Strength from columns 13-14; stage 40 forces 10-13 and the final extra stage 13-15.
            windPow = stgData[stgNum][13] + util.random(stgData[stgNum][14] - stgData[stgNum][13] + 1);
            if (HeroGlobal.playMode == 0 && stgCt == 40) windPow = 10 + util.random(4);
            if (HeroGlobal.playMode == 0 && stgCt > 30 && stgCt == exStgNum) windPow = 13 + util.random(3);
            // stgData[stgNum][15] is a bit mask of the allowed wind courses
            tmp = (int) stgData[stgNum][15];
            tmp1 = tmp2 = tmp3 = tmp4 = 0;
            // Splits the mask into one flag per course; example mask 12 (8 + 4) allows courses 2
            // and 3 only.
            if (tmp >= 8) {
                tmp4 = 1;
                tmp -= 8;
            }
            if (tmp >= 4) {
                tmp3 = 1;
                tmp -= 4;
            }
            if (tmp >= 2) {
                tmp2 = 1;
                tmp -= 2;
            }
            if (tmp >= 1) {
                tmp1 = 1;
                tmp -= tmp1;
            }
            // Draws courses until an allowed one comes up, so the mask must contain a course the
            // draw can reach; on the final extra stage only courses 0-2 are drawn.
            while (true) {
                windCourse = util.random(4);
                if (HeroGlobal.playMode == 0 && stgCt > 30 && stgCt == exStgNum) windCourse = util.random(3);
                if (windCourse == 0 && tmp1 == 1) break;
                if (windCourse == 1 && tmp2 == 1) break;
                if (windCourse == 2 && tmp3 == 1) break;
                if (windCourse == 3 && tmp4 == 1) break;
            }
        }
        // Specials 1 and 6 are calm and special 4 blows along course 2; stage 27 always has wind
        // 6-8 along course 0-2.
        if (HeroGlobal.playMode == 0) {
            if (isOnlyFlag) {
                if (onlyCt == 1 || onlyCt == 6) windPow = 0;
                if (onlyCt == 4) windCourse = 2;
            }
            if (stgCt == 27) {
                windPow = 6 + util.random(3);
                windCourse = util.random(3);
            }
        }
        // Calm openings: mode 1 stage 5 and mode 2 stages 1-6.
        if (HeroGlobal.playMode == 1 && stgCt == 5 || HeroGlobal.playMode == 2 && stgCt <= 6) windPow = 0;
        // Wind along course 3 is held to strength 4.
        if (windCourse == 3 && windPow > 4) windPow = 4;
        // Counts calm stages in a row for the forced-wind rules above.
        if (windPow == 0) noWindCt++;
        else noWindCt = 0;
        // Main mode bonus: 2 before stage 6, 3 at 6, 4 at 12, 5 at 18, 24 and 30, with rising odds
        // between. Example: stage 8 has a (8 - 11) * 2 + 34 = 28% chance of 3; stage 29 has (29 -
        // 31) * 2 + 10 = 6% for 5.
        if (HeroGlobal.playMode == 0 && stgCt <= stgLong * 5) {
            if (stgCt < stgLong) yukaBonus = 2;
            else if (stgCt == stgLong) yukaBonus = 3;
            else if (stgCt < stgLong * 2) {
                tmp = (stgCt - 11) * 2 + (34);
                if (util.random(100) < tmp) yukaBonus = 3;
                else yukaBonus = 2;
            }
            else if (stgCt == stgLong * 2) yukaBonus = 4;
            else if (stgCt < stgLong * 3) {
                tmp = (stgCt - 21) * 2 + (22);
                if (util.random(100) < tmp) yukaBonus = 4;
                else if (util.random(100) < 80) yukaBonus = 3;
                else yukaBonus = 2;
            } else if (stgCt % stgLong == 0) yukaBonus = 5;
            else {
                tmp = (stgCt - 31) * 2 + (10);
                if (tmp > 25) tmp = 25;
                if (util.random(100) < tmp) yukaBonus = 5;
                else if (util.random(100) < 70) yukaBonus = 4;
                else yukaBonus = 3;
            }
        } else if (HeroGlobal.playMode == 1 && stgCt <= 100) {
            // Sequential rolls give 5 at 25%, 4 at 52.5%, 3 at 18% and 2 at 4.5%, and every tenth
            // stage is 5.
            if (util.random(100) < 25) yukaBonus = 5;
            else if (util.random(100) < 70) yukaBonus = 4;
            else if (util.random(100) < 80) yukaBonus = 3;
            else yukaBonus = 2;
            if (stgCt % 10 == 0) yukaBonus = 5;
        } else {
            // Later mode-1 stages, mode 2 and the extra stages all pay 5.
            yukaBonus = 5;
        }
        yukaMoveTimer = 0;
        yukaMovePow = 0;
        // Special motion: the third special drifts at -0.3 or -0.4, row 15 at 1.8 and the seventh
        // special at -4.5.
        if (HeroGlobal.playMode == 0 && isOnlyFlag) {
            if (onlyCt == 3) yukaMovePow = -(3 + util.random(2)) / 10.0f;
            if (stgNum == 15) yukaMovePow = 1.8f;
            if (onlyCt == 7) yukaMovePow = -4.5f;
        }
        // Mode 1 moves platforms at stage 5 and 1 in 7 of later stages; a further 1-in-3 roll adds
        // 1.0-2.5, which also flips the direction (example -0.3 + 1.5 = 1.2).
        if (HeroGlobal.playMode == 1) {
            if ((util.random(7) == 0 && stgCt >= 5) || stgCt == 5) {
                yukaMovePow = -(3 + util.random(2)) / 10.0f;
            }
            if (yukaMovePow != 0 && util.random(3) == 0) {
                yukaMovePow += (10 + util.random(16)) / 10.0f;
            }
        }

        // Mode 2 motion. The second rule overrides the first: speed -0.6 times 1-4, and platform 1
        // made 5 times that factor wider (factor 2 gives -1.2 and ten times the width).
        if (HeroGlobal.playMode == 2) {
            if (stgCt > 10 && util.random(13) == 0) {
                yukaMovePow = -(3 + util.random(2)) / 10.0f;
            }
            if (stgCt > 5 && util.random(13) == 0 || stgCt == 5) {
                tmp = util.random(4) + 1;
                yukaMovePow = (float) ((float) -tmp * 0.6);
                yuka[1][1] *= (tmp) * 5;
            }
        }
        // Black look for the final extra stage, for mode-2 stage 7, and for 1 in 7 windy mode-2
        // stages after 7.
        isShikkoku = false;
        if (HeroGlobal.playMode == 0 && stgCt > 30 && stgCt == exStgNum) isShikkoku = true;
        if (HeroGlobal.playMode == 2 && (stgCt == 7 || (windPow > 0 && util.random(7) == 0 && stgCt > 7))) isShikkoku = true;
        togeAnimeCt = 0;
        togePercent = 0;
        for (int i = 0; i < arrayLength(kemuri); i++) {
            kemuri[i][0] = 0;
        }
        for (int i = 0; i < arrayLength(kirakira); i++) {
            kirakira[i][0] = 0;
        }
        getScoreTotalAlpha = 0;
        // Snapshot that game_init restores when the stage is continued.
        prevGetStarTotal = getStarTotal;
        getScore2[0] = 0;
        exStageAlpha = 1;
        // Runs after the platforms and cannon are final, since star placement reads them.
        create_star();
        create_ground();
        create_mountain();
        stageByougaTimer = 0;
        // Starts the moving-platform sound for stages that move.
        if (yukaMovePow != 0) sound.play(7);
        hg.addCheckScore();
    }

    /**
     * Removes the stars taken on a failed or unfinished try (state 2 or more) and clears the score
     * display state. Floating stars stay, so a retry sees only what is left. It is called on every
     * loading tick and on the retry touch.
     */
    void getStar_reset() {
        getStarCt = 0;
        for (int i = 0; i < arrayLength(star); i++) {
            if (star[i][0] >= 2) {
                star[i][9] = star[i][0] = 0;
            }
        }
        for (int i = 0; i < arrayLength(star); i++) {
            for (int j = 0; j < arrayLength(starEffects[0]); j++) {
                starEffects[i][j][0] = 0;
            }
        }
        for (int i = 0; i < arrayLength(star); i++) {
            starAlpha[i] = 255;
        }
        scoreAlpha2 = scoreAlpha = 255;
        getStarScore[0] = 0;
    }

    @Override
    public void mainloop() {
        // Each tick is run by hg, which must be set by then.
        hg.mainLoop_hero();
    }

	@Override
	public void main_ope(){
		// rainbow colour cycle
		if(rainbowCt==0){
			// Each phase steps one channel by 12 (rainbowSpd / 2), so a phase takes about 22 ticks
			// to cross 0-255 before it clamps and moves on.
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
			// This phase steps by the full 24 and the next ones by 8 for red, so the cycle does
			// not run at an even rate.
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
			// Runs only in scene 3 and keeps every channel at 96 or more, giving a paler cycle for
			// the ending image.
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
		// Platform cogs turn with the platform speed, capped at 0.3 radians per tick.
		if(tmpf>0.3F) tmpf = 0.3F;
		if(tmpf<-0.3F) tmpf = -0.3F;
		cogYukaCanonA -= tmpf;
		if(cogYukaCanonA>3.14F) cogYukaCanonA -= 6.28F;
		if(cogYukaCanonA<3.14F) cogYukaCanonA += 6.28F;
		// Cannon cogs turn at a fixed 0.05 radians per tick.
		cogWheelCanonA += 0.05F;
		if(cogWheelCanonA>3.14F) cogWheelCanonA -= 6.28F;

		// After stage 30 the music volume climbs back by 1 per tick.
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
			// Wind below 7 raises the light wind loop (1002) and lowers the strong one; 7 or more
			// does the reverse; calm fades both by 2 per tick.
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
		// Volumes are pushed only outside scenes 2 and 3 and outside a continue fade.
		if(HeroGlobal.scene!=2 && HeroGlobal.scene!=3 && !HeroGlobal.isContinueFadeFlag){
			sound.setVolume(volume_bgm,1000);
			sound.setVolume(volume_wind,1001);
			sound.setVolume(volume_wind2,1002);
		}
		// The global fade clears by 20 per tick everywhere except scene 1, where the clear
		// sequence drives it.
		if(HeroGlobal.scene!=1){
			if(HeroGlobal.globalFadeAlpha>0) HeroGlobal.globalFadeAlpha -= 20;
			if(HeroGlobal.globalFadeAlpha<0) HeroGlobal.globalFadeAlpha = 0;
		}
		// The star total readout fades by 6 per tick, about 43 ticks from full.
		if(totalStarAlpha()>0.0F) totalStarAlpha -= 6.0F;
		if(totalStarAlpha<0.0F) totalStarAlpha = 0.0F;
		if(isChance) totalStarAlpha = 255.0F;

		if(HeroGlobal.scene==1){
			// A landed hero rides the moving platform.
			if(isLandingFlag) chaX += yukaMovePow;
			int i;
			for(i=0;i<2;i++){
				yuka[i][0] += yukaMovePow;
			}
			yukaMoveTimer += 1.0F;
			// Direction flips every 105 ticks, or every 18 on the seventh special; at -4.5 that is
			// an 81-pixel swing.
			tmp = 105;
			if(HeroGlobal.playMode==0 && onlyCt==7) tmp = 18;
			if(yukaMoveTimer>tmp){
				yukaMoveTimer = 0.0F;
				yukaMovePow *= -1.0F;
			}
			for(i=0;i<starCt;i++){
				if(star[i][0]==1.0F){
					// Floating stars bob: y moves by amplitude * cos(phase), and the phase
					// advances 0.05 per tick.
					star[i][2] += star[i][5]*cos(star[i][6]);
					star[i][6] += 0.05;
				}
			}
			for(i=0;i<arrayLength(kirakira);i++){
				if(kirakira[i][0]>0.0F) kirakira[i][0] -= 23.0F;
				if(kirakira[i][0]<0.0F) kirakira[i][0] = 0.0F;
				kirakira[i][3] += 1.0F;
			}
			// Sparkles trail the hero every fourth tick while flying on the first try, starting
			// dimmer the longer the flight has lasted.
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
			// After the first miss, from tick 32 the toge strip steps through togeAnime.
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
				// Squash frames 0-4 play on ticks 10-14.
				if(HeroGlobal.mainTimer>=tmp && HeroGlobal.mainTimer<tmp+arrayLength(cannonAnime)){
					cannonSizeX = cannonAnime[HeroGlobal.mainTimer-tmp][0]/100.0F;
					cannonSizeY = cannonAnime[HeroGlobal.mainTimer-tmp][1]/100.0F;
				}
				// From tick 16 the barrel tips from 1.3 by 0.3 per tick (1.0, 0.7, then 0.4
				// clamped to 0.5).
				if(HeroGlobal.mainTimer>tmp+5){
					if(cannonA>0.5F) cannonA -= 0.3F;
					if(cannonA<0.5F) cannonA = 0.5F;
				}
				// The clamp sets exactly 0.5, so this equality is reached and aiming starts.
				if(cannonA==0.5){
					scene2 = 10;
					target = 0;
				}
				// Called on every loading tick, so a retry starts with no collected stars.
				getStar_reset();
			}

			// aiming
			if(scene2==10){
				// Second try: the aim line turns red.
				if(zanki==1 && !isRedLineFlag) isRedLineFlag = true;
				if(lineAlpha>180) lineAlpha -= 2;
				idouPow = 0.0F;
				// The body reads hg.isTouch or the scripted demo touch, so every pass of this loop
				// acts on the same input.
				for(i=0;i<local.multiTouchMaxCount;i++){
					if(hg.isTouch && demoFlag==0 || demoTouch==1){
						if(demoTouch==1){
							targetX = demoX - cannonX;
							targetY = demoY - 75;
						}
						else{
							targetX = hg.touchX - cannonX;
							targetY = hg.touchY - 75.0F;
						}
						// Aim is held between 80 and 450 pixels right of the cannon and between y
						// = 2 and 10 pixels above the cannon.
						if(targetX<rimitX) targetX = rimitX;
						if(targetX>450.0F) targetX = 450.0F;
						if(targetY<2.0F) targetY = 2.0F;
						if(targetY>cannonY-10.0F) targetY = cannonY - 10.0F;
						// The first touched tick records the aim so the tick sound does not start
						// at once.
						if(target==0){
							prevTargetX = targetX;
							prevTargetY = targetY;
						}
						target = 1;
						touchTimer++;
					}
					else if(target==1){
						// A release after more than two touched counts fires; a shorter tap just
						// cancels the aim.
						if(touchTimer>2){
							// Launch speed grows with the aim point's distance right and down.
							// Example with cannonY 190 and aim (250, 100): 22 * 350 / 580 * 0.9,
							// about 11.95 pixels per tick.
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
							// Keeps the path of the shot fired before the first miss; later shots
							// on the same stage do not overwrite it.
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
					// (cannonY - targetY) / targetX^2, so the path below passes through the aim
					// point and, targetX back, through the cannon height.
					cannonPow = (cannonY-targetY)/-targetX/-targetX;
					// Point 0 is the aim point, the apex. Example aim (250, 100), cannonY 190:
					// cannonPow 0.00144, and point 250 lands at y 190 at the cannon.
					for(i=0;i<=targetX+seido;i++){
						pointX[i] = targetX - i + cannonX;
						pointY[i] = targetY + cannonPow*i*i;
					}
					// After the loop i is the sample count, targetX + seido + 1 rounded down.
					pointCt = i;
					// The barrel angle comes from the slope between two samples 31-81 back from
					// the path's end (62 for aim x 250), tilted slightly more for higher aims.
					tmp = (int)(31.0F + 50.0F*targetX/(480-rimitX));
					cannonA = atan2(pointX[i-(tmp+1)]-pointX[i-tmp], pointY[i-(tmp+1)]-pointY[i-tmp]);
					cannonA = (float)(cannonA + (atan2(-1.0F,0.0F) + 0.06*(cannonY-10.0F-targetY)/(cannonY-10.0F)));
					tmp1 = (int)(targetX - rimitX);
					tmp2 = (int)(cannonY - targetY - 10.0F);
					distance = sqrt(tmp1*tmp1+tmp2*tmp2)
							/ sqrt((480-rimitX)*(480-rimitX) + (cannonY-10.0F)*(cannonY-10.0F));
					// Any aim change restarts the tick loop, which stops two ticks after the aim
					// holds still.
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
				// The hero moves chaSpd pixels along the path per tick, three times that on the
				// first tick.
				nowPointX = (int)(nowPointX + chaSpd);
				if(HeroGlobal.mainTimer==0) nowPointX = (int)(nowPointX + chaSpd*2.0F);
				// Wind adds a steady 0.25 * windPow pixels per tick of drift (2 at strength 8), so
				// longer flights drift further.
				if(windCourse==0) windIdouX -= windPow*0.25;
				if(windCourse==1) windIdouX += windPow*0.25;
				if(windCourse==2) windIdouY -= windPow*0.25;
				if(windCourse==3) windIdouY += windPow*0.25;
				chaX = nowPointX + windIdouX;
				// Before the apex the hero reads the sampled path backward from the cannon; after
				// it, the mirrored parabola is computed directly.
				if(nowPointX<=targetX) chaY = pointY[pointCt-nowPointX-seido] + windIdouY;
				else chaY = cannonPow*(nowPointX-targetX)*(nowPointX-targetX) + targetY + windIdouY;
				// A side hit pins the hero's x, so it slides down the platform wall.
				if(blockFlag!=0.0F) chaX = blockFlag;
				chaA -= 0.7;
				// Recoil frames play on flight ticks 0-12.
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
						// Pickup radius is chaHantei plus half the star's scaled width: 8 + 90 *
						// 30 / 100 / 2 = 21.5 pixels at the default size.
						if(tmpf<chaHantei+rect[0][0][2]*star[i][3]/100.0F/2.0F || isChance){
							star[i][0] = 2.0F;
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
							// Pickups raise both the try count and the run total at once, which is
							// why a continue restores prevGetStarTotal.
							getStarCt++;
							getStarTotal++;
							if(totalStarAlpha!=255.0F) totalStarAlpha = 255.0F;
							if(soundCt[0]!=0) soundCt[0] = 0;
							else soundCt[0] = 1;
							sound.play(soundCt[0]+10);
						}
					}
				}
				// Cleared after the pickup pass, so it affects only one flight tick.
				isChance = false;
				// landing on a floor; a floor of no width (floor 0 in stage data rows 9 and 12 to 16)
				// is no floor
				for(i=1;i>=0;i--){
					// Platform 1 is tried before platform 0, and the break below stops at the
					// first landing.
					if(yuka[i][1]==0) continue;
					// Landing is tested only while falling: either crossing the top edge while
					// over the platform, or passing its right end from above.
					if(chaPrevY<chaY){
						if(chaX+chaHantei/2>=yuka[i][0] && chaX-chaHantei/2<=yuka[i][0]+yuka[i][1]
								&& chaY>=Global.windowSizeY-yuka[i][2]
								&& chaPrevY<=Global.windowSizeY-yuka[i][2]){
							isLandingFlag = true;
						}
						// Catches a hero moving fast enough to cross the platform's right corner
						// between two ticks.
						if(chaPrevX-chaHantei/2<yuka[i][0]+yuka[i][1]
								&& chaPrevY<Global.windowSizeY-yuka[i][2]
								&& chaX+chaHantei/2>=yuka[i][0]+yuka[i][1]
								&& chaY>Global.windowSizeY-yuka[i][2]){
							isLandingFlag = true;
						}
					}
					if(isLandingFlag){
						// Puts the hero where its step crossed the top edge. Example: from (100,
						// 200) to (110, 210) with the top at 205, the step is cut in half, giving
						// x 105.
						tmpf1 = chaX - chaPrevX;
						tmpf2 = chaY - chaPrevY;
						tmpf3 = chaY - (Global.windowSizeY-yuka[i][2]);
						chaX = chaPrevX + tmpf1*((tmpf2-tmpf3)/tmpf2);
						if(chaX<yuka[i][0]) chaX = yuka[i][0];
						if(chaX>yuka[i][0]+yuka[i][1]) chaX = yuka[i][0]+yuka[i][1];
						// One pixel above the top, so the next tick's tests do not catch it again.
						chaY = Global.windowSizeY - yuka[i][2] - 1.0F;
						chaA = 0.0F;
						blockFlag = 0.0F;
						kemuri[1][0] = 191.25F;
						kemuri[1][1] = chaX + cannonX;
						kemuri[1][2] = chaY + 15.0F;
						kemuri[1][4] = 70.0F;
						kemuri[1][5] = 50.0F;
						// The near platform always pays 1; only platform 1 uses the stage bonus.
						if(i==0) scoreBonus = 1;
						else scoreBonus = yukaBonus;
						// Base points grow by 10 every third stage and every special. Example:
						// stage 10 with one special gives (3 + 1) * 10 + 30 = 70.
						getScore1 = ((stgCt-1)/3+onlyCt)*10 + 30;
						int j;
						for(j=0;j<getStarCt;j++){
							// Star j pays a tenth of the base times j + 1, so with base 70 the
							// stars give 7, 14, 21 and so on.
							getScore2[j] = getScore1/10*(j+1);
						}
						// Only a first-try landing in real play extends the streak.
						if(zanki==2 && demoFlag==0) firstBonus++;
						if(firstBonus>5) firstBonus = 5;
						getScore3 = firstBonus*20;
						firstBonusScore[0] = chaX;
						firstBonusScore[1] = chaY + 10.0F;
						// Example: base 70 on bonus 3, streak 2 and two stars gives 210 + 40 + 7 +
						// 14 = 271.
						getScoreTotal = getScore1*scoreBonus + getScore3;
						for(j=0;j<getStarCt;j++){
							getScoreTotal += getScore2[j];
						}
						// Slide-in distances equal the widths of the score texts, so each line
						// starts just off screen.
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
						// scene 30 timing starts from 0 here.
						scene2 = 30;
						HeroGlobal.mainTimer = 0;
						chaAnimeTimer = 0;
						fadeX = Global.screenMaxX;
						// A random order for the landing-star angles of the collected stars.
						starEffectsAngle = new int[getStarCt];
						util.shuffle(starEffectsAngle,getStarCt);
						sound.play(1);
						if(zanki==2 && demoFlag==0) sound.play(firstBonus+30-1);
						// Four ticks per collected star plus 36 before the hero leaves.
						fadeStart = getStarCt*4 + 36;
						lastStgFlag = 0;
						// Stage 30 with stars converts them into extra stages (flag 1); stage 30
						// without stars, or the final extra stage, ends the game (flag 2).
						if(HeroGlobal.playMode==0){
							if(stgCt==30){
								if(getStarTotal>0) lastStgFlag = 1;
								else lastStgFlag = 2;
							}
							if(stgCt>30 && stgCt==exStgNum) lastStgFlag = 2;
						}
						// Stops platform 0 from being tested after landing on platform 1.
						break;
					}
					// Falling below the platform top while inside its span means a side hit: the
					// hero is pinned left of the platform and y goes back to the last tick's
					// value.
					if(blockFlag==0.0F && chaY>Global.windowSizeY-yuka[i][2] && (chaX+chaHantei>=yuka[i][0]
							&& chaX<yuka[i][0]+yuka[i][1]
							|| chaX>=yuka[i][0] && chaPrevX<yuka[i][0]+yuka[i][1])){
						blockFlag = yuka[i][0] - chaHantei;
						chaY = chaPrevY;
					}
				}
				// pushed back by the side of a floor
				if(blockFlag!=0.0F){
					// While pinned, the pin is taken again from whichever platform the hero
					// overlaps.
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
					// Ground height is interpolated along the segment under the hero, and reaching
					// it is a miss.
					if(chaX>=ground[i][0] && chaX<ground[i+1][0]){
						if(chaY>=ground[i][1]+(ground[i+1][1]-ground[i][1])*(chaX-ground[i][0])/(ground[i+1][0]-ground[i][0])){
							chaY = ground[i][1]+(ground[i+1][1]-ground[i][1])*(chaX-ground[i][0])/(ground[i+1][0]-ground[i][0]) - 2.0F;
							isMissFlag = true;
						}
						break;
					}
				}
				// Falling below the bottom margin is also a miss.
				if(chaY>Global.windowSizeY-koukoku) isMissFlag = true;
				boolean isDebug = Local.isDebug;
				if(isMissFlag){
					// Each miss costs one try and ends the first-try streak.
					zanki--;
					firstBonus = 0;
					// With tries left, scene 40 replays the stage; otherwise deadFlag 1 hands over
					// to the game-over handling with the hero's position.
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
				// Saved after all tests so next tick's crossing tests compare against this tick.
				chaPrevX = chaX;
				chaPrevY = chaY;
			}

			// landed: scoring and stage change
			if(scene2==30){
				// Four ticks before fadeStart the hero jumps up and out at 25 pixels per tick
				// while the bonus line fades.
				if(HeroGlobal.mainTimer>=fadeStart-4){
					chaY -= 25.0F;
					chaA = atan2(1.0F,0.0F);
					if(HeroGlobal.mainTimer==fadeStart-4) sound.play(4);
					if(scoreAlpha2>0) scoreAlpha2 -= 40;
					if(scoreAlpha2<0) scoreAlpha2 = 0;
				}
				else if(chaY>0.0F){
					// The total panel fades in once a scoring step has set its alpha to 10.
					if(getScoreTotalAlpha>0 && getScoreTotalAlpha<255) getScoreTotalAlpha += 50;
					if(getScoreTotalAlpha>255) getScoreTotalAlpha = 255;
				}
				// Two ticks after fadeStart all score lines fade out by 40 per tick.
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
				// The demo shows the landing without adding points.
				if(demoFlag==0){
					if(scorePosX1>0){
						// Adds the points on the first tick only, while the offset still equals
						// its start; halving then slides the line in (30, 15, 7, 3, 1, 0).
						if(scorePosX1==scorePosStartX1){
							hg.score += getScore1*scoreBonus;
							sound.play(20);
							if(Local.isDebug) hg.score += 4000;
						}
						scorePosX1 /= 2;
						// With no star or streak lines, the total appears right under the base
						// line.
						if(scorePosX1==0 && getScore3==0 && getScore2[0]==0){
							getScoreTotalAlpha = 10;
							getScoreTotalY = 59;
						}
					}
					// The streak line starts sliding on tick 3, after the base line.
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
					// Stars are scored every third tick starting at tick 8. Example with two
					// stars: ticks 8 and 11 score getScore2[0] and getScore2[1].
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
						// Index of the star scored on this tick, 0-based.
						tmp = (HeroGlobal.mainTimer-starMoveTime)/interval - 1;
						tmpf = starEffectsAngleList[getStarCt-1][starEffectsAngle[tmp]]*3.1415927F/180.0F;
						for(i=0;i<2;i++){
							landingStar[tmp][i][0] = 26.0F;
							landingStar[tmp][i][1] = chaX;
							landingStar[tmp][i][2] = chaY;
							if(i==0) landingStar[tmp][i][3] = chaX + 50.0F*cos(tmpf);
							else landingStar[tmp][i][3] = chaX - 50.0F*cos(tmpf);
							if(i==0) landingStar[tmp][i][4] = chaY - 50.0F*sin(tmpf);
							else landingStar[tmp][i][4] = landingStar[tmp][0][4];
							landingStar[tmp][i][5] = 0.0F;
						}
						// A scored star disappears from the field as its points are added.
						star[getStarNum[getStarCt2]][0] = 0.0F;
						hg.score += getScore2[getStarCt2];
						getStarCt2++;
						sound.play(20);
					}
					// Each scored line slides in; the total panel drops below the last one once it
					// arrives.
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
					// Star i starts flying after 3 * (i + 1) ticks, easing toward the hero through
					// starMove and holding 90% after five steps.
					if(HeroGlobal.mainTimer/interval>i){
						tmp = (int)star[getStarNum[i]][9];
						if(tmp>starMove.length-1) tmp = starMove.length-1;
						star[getStarNum[i]][1] = star[getStarNum[i]][7] + (chaX-star[getStarNum[i]][7])*starMove[tmp];
						star[getStarNum[i]][2] = star[getStarNum[i]][8] + (chaY-star[getStarNum[i]][8])*starMove[tmp];
						star[getStarNum[i]][9] += 1.0F;
					}
				}
				for(i=0;i<arrayLength(star);i++){
					// Stars left uncollected dim to 120 while the scoring runs.
					if(star[i][0]==1.0F && HeroGlobal.mainTimer<fadeStart && starAlpha[i]>0) starAlpha[i] = 120;
				}
				// Normal stage change after scoring.
				if(lastStgFlag==0 && HeroGlobal.mainTimer>=fadeStart){
					// The demo just restarts the same stage 20 ticks later.
					if(demoFlag==1){
						if(HeroGlobal.mainTimer>=fadeStart+20){
							scene2 = 0;
							HeroGlobal.mainTimer = 0;
							reset_init();
						}
					}
					else{
						// Curtain ticks since fadeStart select the shake offset and move the
						// curtain left by an eighth of the screen width per tick.
						int c = HeroGlobal.mainTimer - fadeStart;
						if(c<0) c = 0;
						if(c<scrollData.length) scroll = scrollData[c];
						else scroll = scrollData[scrollData.length-1];
						fadeX = Global.screenMaxX - HeroGlobal.rectG[7][0][2]/2
								- (HeroGlobal.mainTimer-fadeStart)*Global.orijinalScreenSizeX/8.0F;
						// The stage is rebuilt on the tick where this sum is exactly zero, while
						// the curtain covers the screen, so curtain width, screen size and step
						// must line up on it.
						if(fadeX+HeroGlobal.rectG[7][0][2]/2+Global.gapRetina4X==0.0F){
							create_stg();
							reset_init();
							// Entering the first extra stage switches the music track.
							if(HeroGlobal.playMode==0 && stgCt==31){
								sound.loadBGM("bgm_010",1000);
								sound.play(1000);
							}
						}
						// Once the curtain has gone fully off the left side, loading starts on the
						// new stage.
						if(fadeX<-(Global.orijinalScreenSizeX+Global.gapRetina4X+HeroGlobal.rectG[7][0][2]/2*2)){
							scene2 = 0;
							HeroGlobal.mainTimer = 0;
							scroll = 0.0F;
						}
					}
				}
				// last stage cleared with stars: stars become extra stages
				if(lastStgFlag==1){
					// The platform motion dies out by 6% per tick and the HUD fades while the
					// stars are converted.
					if(HeroGlobal.mainTimer>=fadeStart){
						yukaMovePow *= 0.94F;
						if(yukaMovePow>0.0F && yukaMovePow<0.001 || yukaMovePow<0.0F && yukaMovePow>-0.001) yukaMovePow = 0.0F;
						if(exStageAlpha>0.0F) exStageAlpha -= 0.03F;
						if(exStageAlpha<0.0F) exStageAlpha = 0.0F;
					}
					if(HeroGlobal.mainTimer>=fadeStart+25) totalStarAlpha = 255.0F;
					// From fadeStart + 65, every third tick turns one star into one more extra
					// stage. Example: 5 stars make stage 35 the last, which then ends the game
					// through flag 2.
					if(HeroGlobal.mainTimer>=fadeStart+65 && HeroGlobal.mainTimer%3==0){
						if(getStarTotal>0){
							getStarTotal--;
							exStgNum++;
							if(soundCt[0]!=0) soundCt[0] = 0;
							else soundCt[0] = 1;
							sound.play(soundCt[0]+10);
						}
						else{
							// With no stars left, the flag drops to 0 and the timer restarts, so
							// the normal change waits another fadeStart ticks.
							lastStgFlag = 0;
							HeroGlobal.mainTimer = 0;
						}
					}
					// The music fades during the conversion; past stage 30 main_ope brings it
					// back.
					if(volume_bgm>0) volume_bgm--;
					if(volume_bgm<0) volume_bgm = 0;
				}
				// game cleared
				if(lastStgFlag==2 && HeroGlobal.mainTimer>=fadeStart+40){
					// Fades to the global colour at 4 per tick, about 64 ticks, before the ending
					// starts.
					if(HeroGlobal.globalFadeAlpha<255){
						HeroGlobal.globalFadeAlpha += 4;
					}
					else{
						// deadFlag 2 starts the ending. The look is reset to the first backdrop
						// and every sound but the ending effect stops.
						HeroGlobal.deadFlag = 2;
						isShikkoku = false;
						HeroGlobal.globalFogAlpha = 0;
						HeroGlobal.playModeScrollX = 0;
						nowPlayMode = 0;
						makuNum = 2;
						sound.stopALLWithoutNum(35);
						sound.play(1107);
						HeroGlobal.isMainVisible = false;
						// Posts the number of the last extra stage reached under the key "cong".
						util.userDataPostServerPlayerDataUPDATE("cong",""+exStgNum);
					}
					if(HeroGlobal.globalFadeAlpha>255) HeroGlobal.globalFadeAlpha = 255;
					if(HeroGlobal.mainTimer==fadeStart+40) sound.play(35);
				}
			}

			// missed: retry the same stage
			if(scene2==40){
				// After 20 ticks, the stars taken on the failed try fade out by 25 per tick.
				if(HeroGlobal.mainTimer>20){
					for(i=0;i<arrayLength(star);i++){
						if(star[i][0]>=2.0F){
							if(starAlpha[i]>0) starAlpha[i] -= 25;
							if(starAlpha[i]<0) starAlpha[i] = 0;
						}
					}
				}
				// The hero leaves at tick 28, the barrel rises from tick 62 and the try restarts
				// at tick 67.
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
					// Keeps the earlier missed path on screen for the next aim.
					isPrevLineFlag = true;
				}
				// A fresh touch skips the rest of the miss animation and goes straight to aiming,
				// with the toge strip at its final height.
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
				// Smoke steps through images 43-46 by mainTimer, then holds 47 while fading from
				// 125 over six ticks (tick 17 gives 125 - 62 = 63).
				if(kemuri[i][0]!=0.0F){
					if(HeroGlobal.mainTimer<2) kemuri[i][3] = 43.0F;
					else if(HeroGlobal.mainTimer<5) kemuri[i][3] = 44.0F;
					else if(HeroGlobal.mainTimer<9) kemuri[i][3] = 45.0F;
					else if(HeroGlobal.mainTimer<14) kemuri[i][3] = 46.0F;
					else{
						kemuri[i][3] = 47.0F;
						kemuri[i][0] = 125 - (HeroGlobal.mainTimer-14)*125/6;
						if(kemuri[i][0]<0.0F) kemuri[i][0] = 0.0F;
					}
				}
			}

			// dust blown by the wind
			if(windPow!=0.0F){
				// Every particle ages one tick and moves with the wind.
				for(i=0;i<arrayLength(dust);i++){
					dust[i][0] -= 1.0F;
					// Margin past the screen edges, and how far upstream new dust spawns: strength
					// 5 gives 5 * 20 * 1.2 = 120 pixels.
					tmp = (int)(windPow*dustAppearTime*1.2F);
					if(dust[i][0]<=0.0F || dust[i][1]<-tmp
							|| dust[i][1]>Global.windowSizeX+tmp+Global.gapRetina4X || dust[i][2]<-tmp
							|| dust[i][2]>Global.windowSizeY-koukoku+tmp){
						// Expired or off-screen particles respawn with a 90-120 tick life, shifted
						// upstream of the wind.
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
						// Extra speed of up to 20% of the wind strength, so particles do not move
						// in lockstep.
						dust[i][6] = util.random(windPow*100.0F*0.2F)/100.0F;
					}
					// Dust moves at 90% of the wind strength plus its own extra speed.
					if(windCourse==0) dust[i][1] -= windPow - windPow*0.1F + dust[i][6];
					if(windCourse==1) dust[i][1] += windPow - windPow*0.1F + dust[i][6];
					if(windCourse==2) dust[i][2] -= windPow - windPow*0.1F + dust[i][6];
					if(windCourse==3) dust[i][2] += windPow - windPow*0.1F + dust[i][6];
				}
			}
		}

		// demo play
		if(HeroGlobal.scene==1 && demoFlag>0){
			// Scripted aim: press at tick 30, sweep the fake finger around an ellipse from tick
			// 60, release at tick 155.
			if(scene2<20){
				if(HeroGlobal.mainTimer==30) demoTouch = 1;
				if(HeroGlobal.mainTimer>=60 && demoA>0) demoA -= 5;
				if(HeroGlobal.mainTimer==155){
					demoTouch = 0;
					demoA = 360;
				}
				// At demoA 360 the finger sits at (180, 160); the sweep runs it along an ellipse
				// 60 wide and 30 tall around (240, 160).
				demoX = (int)(240.0F - 60.0F*cos(demoA*3.1415927F/180.0F));
				demoY = (int)(160.0F + 30.0F*sin(demoA*3.1415927F/180.0F));
			}
			if(demoTimer<99999999) demoTimer++;
			// A touch after 15 demo ticks starts the wipe into real play.
			if(demoTimer>15 && hg.isTouch && !isDemoScroll){
				HeroGlobal.mainTimer = 0;
				demoTimer = 0;
				fadeStart = 0;
				isDemoScroll = true;
				// Set here because create_stg does not count stages while demoFlag is non-zero.
				stgCt = 1;
				demoFlag = 2;
				sound.stop(3);
				sound.play(1105);
			}
			// The same curtain wipe as a stage change, timed by demoTimer.
			if(isDemoScroll){
				if(demoTimer<scrollData.length) scroll = scrollData[demoTimer];
				else scroll = scrollData[scrollData.length-1];
				fadeX = Global.screenMaxX - HeroGlobal.rectG[7][0][2]/2 - demoTimer*Global.orijinalScreenSizeX/8.0F;
				// The first real stage is built behind the curtain and goes straight to aiming.
				if(fadeX+HeroGlobal.rectG[7][0][2]/2+Global.gapRetina4X==0.0F){
					create_stg();
					reset_init();
					scene2 = 10;
					target = 0;
					demoTouch = 0;
				}
				// Once the curtain has passed, the demo is over and play starts.
				if(fadeX<-(Global.orijinalScreenSizeX+Global.gapRetina4X+HeroGlobal.rectG[7][0][2]/2*2)){
					scene2 = 0;
					HeroGlobal.mainTimer = 0;
					scroll = 0.0F;
					demoFlag = 0;
					isDemoScroll = false;
				}
			}
		}
		// Counts up to 40 after each stage build and drives the HUD blink past stage 30.
		if(stageByougaTimer<40) stageByougaTimer++;

		// back button at the top left returns to the title
		if((HeroGlobal.scene==1 || HeroGlobal.scene==2) && demoFlag==0 && hg.isTap
				&& hg.touchX<=Global.screenMinX+HeroGlobal.rectG[6][46][2]/2
				&& hg.touchY<=HeroGlobal.rectG[6][46][3]/2+20){
			// The top-left button leaves play, reloads the title art, resets the fades and stops
			// all sounds but the one just played.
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
			// Clears the landing stars so none appear on the next run.
			for(int i=0;i<9;i++){
				for(int j=0;j<2;j++){
					landingStar[i][j][0] = 0.0F;
				}
			}
			sound.play(1105);
			sound.stopALLWithoutNum(1105);
			adCtr.showCutinAdinGame();
			// Returns at once so nothing else runs on the tick the scene changes.
			return;
		}
	}

	private float totalStarAlpha(){
		return totalStarAlpha;
	}
	
	@Override
	public void main_draw() {
		
		// Layers are painted back to front: title or backdrop, dust, floating stars, wind gauge,
		// platforms, collected stars, guide lines, hero, effects, cannon, HUD, curtain, grass,
		// score panel and ending.
		g.setColor(255,255,255,255);
		
		// The title screen is drawn only outside the shop.
		if(HeroGlobal.scene==0 && !isShopScene) {
			
			// Both title strips are stretched 1.115 times in width.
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
		
		// Backdrop for play scenes: black fill, fog, mountains, tint and a band across the screen.
		if(HeroGlobal.scene!=0) {
			
			//白黒背景
			if(isShikkoku) {
				g.setColor(0, 0, 0,255);
				g.fillRect(Global.screenMinX, Global.screenMinY, Global.screenMaxX+Global.gapRetina4X, Global.screenMaxY+Global.gapRetina4Y);
				g.setColor(255, 255, 255,255);
			}
			
			// Advanced here, so the pulse runs at the draw rate.
			shikkokuAlphaTimer++;
			if(shikkokuAlphaTimer==100) shikkokuAlphaTimer=0;
	
			// Fog is drawn only for hell looks or hell modes.
			if(nowPlayMode>0 || HeroGlobal.playMode>0) {
				
				//前景霧描画
				if(HeroGlobal.playMode==1||nowPlayMode==1) tmp=150;
				if(HeroGlobal.playMode==2||nowPlayMode==2) tmp=150;
				// Fog alpha is raised by 150 and capped at 255; each patch's flip comes from entry
				// 4 and its scale from entry 3.
				for(int i=0; i<arrayLength(HeroGlobal.fog); i++) {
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
				
				// Mountains are grey with render mode 5 on the normal look, dark red on look 1 and
				// near black on look 2, each with its own alpha.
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
	
			// The tint fills four quarters of the screen from one image, each quarter flipped
			// differently, so they meet edge to edge.
			if(!isShikkoku) {
				tmp1 = 1;
				tmp2 = 15;
				// Tint 2 on the normal look is drawn faintly in render mode 1; every other tint
				// uses half alpha.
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
			// Band image from rectG texture 1, 100 pixels wider than the screen and starting 50
			// pixels left.
			drawImage(0,1,16,Global.screenMinX-50,210,100+Global.orijinalScreenSizeX,HeroGlobal.rectG[1][16][3]/2);
			g.setRenderMode(0);
			
		}
		
		if(HeroGlobal.isMainVisible) {

			//風で流れる塵
			if(windPow!=0) {
				
				for(int i=0; i<arrayLength(dust); i++) {
					// Dust alpha ramps over the first and last 20 ticks of a life. Example: life
					// 100 of 110 gives 10 / 20, so alpha 255 * 0.6 * 0.5 = 76.
					tmp=dustAppearTime;
					if(dust[i][0]<dustAppearTime) tmp = (int)dust[i][0];
					if(dust[i][0]>dust[i][5]-dustAppearTime)
						tmp = (int)(dust[i][5]-dust[i][0]);
					// exStageAlpha fades the dust while stars are converted.
					g.setColor(0,0,0, (int)(255*0.6*((float)tmp/dustAppearTime)*exStageAlpha));
					if(isShikkoku) g.setColor(255,255,255, (int)(255*0.6*((float)tmp/dustAppearTime)*exStageAlpha));
					g.fillRect(dust[i][1],dust[i][2],dust[i][3],dust[i][4]);
				}
			}
			
			///////斜め流れ星
			for(int i=0; i<starCt; i++) {
				// This pass draws only floating stars; collected ones are drawn after the
				// platforms, in front of them.
				if(star[i][0]==0) continue;
				if(star[i][0]>=2) continue;
				
				// Floating stars turn slowly backward, 0.02 radians per frame.
				if(star[i][0]==1) {
					g.setColor(255, 255, 255, starAlpha[i]);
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
				// All stars share one animation frame from mainTimer % 24.
				tmp2 = HeroGlobal.mainTimer%24;
				
				// Half-size of the quad: image width * size * star size % / 100 / 2.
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
				
				// Arrow speed by strength band: 0.3, 0.6 or 0.9 for 1-3, 4-6 and 7-9, and 2.0 for
				// anything else.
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
				
				// The arrow offset loops over a 10-pixel span in the wind direction.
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
				
				// On black stages the number is hidden and one slot is kept for the pulsing mark.
				if(!isShikkoku) tmp = ("" + ((int)windPow)).length();
				else  tmp = 1;
				// Centres the gauge: arrow, label and number widths together.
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
				// A larger arrow image is used above strength 6.
				if(windPow<=6) tmp2=26;
				else tmp2=27;
				g.drawImage(img[tmp1],tmp+windX,25+windY, rect[tmp1][tmp2][2]/4, rect[tmp1][tmp2][3]/4,
				rect[tmp1][tmp2][0],rect[tmp1][tmp2][1],rect[tmp1][tmp2][2],rect[tmp1][tmp2][3]);	
			
				g.setFlipMode(0);
				
				if(!isShikkoku) {
					g.setColor(0,0,0,(int)(255*0.6*exStageAlpha));
					drawImage(0,6,43,Global.windowSizeX/2f - HeroGlobal.rectG[6][43][2]/2/2 + windX,18+windY);
					drawImage(0,6,22,tmp + HeroGlobal.rectG[6][43][2]/2 + windX,27+windY);
					hg.drawNumber(0,6,12, (int)Math.abs(windPow), tmp + rect[0][26][2]/2 + HeroGlobal.rectG[6][22][2]/2 + windX,28+windY, "0");
				}else {
					g.setColor(255,255,255,(int)(255*0.6*exStageAlpha));
					drawImage(0,6,43,Global.windowSizeX/2f - HeroGlobal.rectG[6][43][2]/2/2 + windX,18+windY);
					drawImage(0,6,22,tmp + HeroGlobal.rectG[6][43][2]/2 + windX,27+windY);
					// The hidden value pulses from 0.2 to 1.0 and back over 100 frames.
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
			// Platforms and cannon are drawn in black, or near black on black stages.
			g.setColor(0,0,0,255);
			if(isShikkoku) g.setColor(10, 10, 10,255);
			
			//落下防止の突起
			for(int i=0; i<2; i++) {
				tmp1=0;tmp2=38;
				// The platform top is stretched to the platform width.
				hg.drawImage(tmp1,tmp2, yuka[i][0] + scroll+cannonX, 320 - yuka[i][2], yuka[i][1],rect[tmp1][tmp2][3]/2);				
	
			}
			
			//回転歯車
			if(yukaMovePow!=0) {
				// Cogs appear only on moving platforms.
				tmp1=0;tmp2=41;
				for(int i=0; i<2; i++) {
					if(i==0) {
						tmpf=0.65f;
						tmp3=3;
					}if(i==1) {
						tmpf=0.45f;
						// The second cog sits 3 pixels in from the right end of platform 1.
						tmp3= (int)(yuka[i][1]-3);
					}
	
					// Platforms narrower than 3 pixels get smaller cogs.
					if(3-yuka[i][1]>0) tmpf -= (3-yuka[i][1])/10f;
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
			// Stripe colour by bonus: 2 red, 3 blue, 4 yellow, 5 rainbow.
			if(yukaBonus==2) g.setColor(255,0,0,255);
			if(yukaBonus==3) g.setColor(0,0,255,255);
			if(yukaBonus==4) g.setColor(255,255,0,255);
			if(yukaBonus==5) g.setColor(rainbowR,rainbowG,rainbowB,255);
			// One 3-pixel stripe per bonus level, 6 pixels apart, starting 5 below the top of
			// platform 1.
			for(int i=0; i<yukaBonus; i++) {
				tmp1 = 0;
				tmp2 = 39;
				// Samples a strip from the middle of image 39 as wide as the platform.
				g.drawImage(img[tmp1], 
					yuka[1][0] + scroll+cannonX, Global.windowSizeY-yuka[1][2]+(i*3*2) + 5f, 
					yuka[1][1],3,
					rect[tmp1][tmp2][0]+ rect[tmp1][tmp2][2]/2 -yuka[1][1]/2, rect[tmp1][tmp2][1],
					yuka[1][1], 6);
			}
			
			////////////打ち上げ花火
			
			for(int i=0; i<starCt; i++) {
				// Second pass: collected stars only, drawn in front of the platforms.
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
					
					// The pop size follows the state count: 1.8, 2.4, 2.0, 1.6, then 1.2 from
					// state 6 on.
					if(star[i][0]==2) size=1.8f;
					else if(star[i][0]==3) size=2.4f;
					else if(star[i][0]==4) size=2.0f;
					else if(star[i][0]==5) size=1.6f;
					else size=1.2f;
					
					// Advanced in main_draw, so the pop runs one step per draw call.
					star[i][0]++; //大きさ
					
					// Collected stars spin fast, 2 radians per frame.
					star[i][4] += 2.0f;
					if(star[i][4]>3.14f) star[i][4] -= 6.24f;
				}
				
				tmp1 = 0;
				tmp2 = HeroGlobal.mainTimer%24;
				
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
				// On main stage 3 a marker blinks beside platform 1, shown 6 of every 8 ticks
				// while loading and aiming.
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
				// Ten dots spaced evenly from the cannon to the missed shot's apex.
				tmpf = missTargetX/10;
				for(int i=1; i<=10; i++) {
					// pointY is indexed from the apex back, so the dot at tmpf * i reads entry
					// tmpf * (10 - i); with targetX 250, dot 1 reads entry 225.
					if(i<10) drawImage(0,34, tmpf*i + scroll+cannonX - rect[0][34][2]/2/2, prevPointY[Math.round((tmpf*(10-i)))]-rect[0][34][3]/2/2,rect[0][34][2]/2,rect[0][34][3]/2);
					else drawImage(0,34, tmpf*i + scroll+cannonX - rect[0][34][2]/2/2, prevPointY[0]-rect[0][34][3]/2/2,rect[0][34][2]/2,rect[0][34][3]/2);
				}
			}
			
			////////後方補助ライン
			if(target==1) {
				g.setColor(210,210,210,255*exStageAlpha);
				// After the first miss the aim line is red on the normal look and yellow on hell
				// looks.
				if(isRedLineFlag) {
					if(nowPlayMode==0) { 
						g.setColor(255,0,0,255*exStageAlpha);
					}else {
						g.setColor(255,255,0,255*exStageAlpha);
					}
				}
				
				tmpf = targetX/10;
				for(int i=1; i<=10; i++) {
					tmp = 0;
					if(scene2==10) {
						// A 5-pixel swell runs out along the dots on ticks 1-10 of every 30 while
						// aiming.
						if(HeroGlobal.mainTimer%30==i) tmp = 5;
					}
					if(i<10) drawImage(0,34, tmpf*i + scroll+cannonX - rect[0][34][2]/2/2 -tmp/2, pointY[Math.round((tmpf*(10-i)))]-rect[0][34][3]/2/2 - tmp/2,rect[0][34][2]/2+tmp,rect[0][34][3]/2+tmp);
					else drawImage(0,34, tmpf*i + scroll+cannonX - rect[0][34][2]/2/2 - tmp/2, pointY[0]-rect[0][34][3]/2/2 - tmp/2,rect[0][34][2]/2+tmp,rect[0][34][3]/2+tmp);
				}
				
				//ロックオンポイントの二重丸
				if(scene2==10) {
					// Ring at the aim point, shown only while aiming.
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
				// Flying, loading and scene 2 use pose 28, raised 7 pixels in flight; scene 2
				// draws it black.
				if(scene2==0 || scene2==20 || HeroGlobal.scene==2) {
					tmp2 = 28;
					if(scene2==20) tmp3 = -7;
					tmp4 = 1;
					if(HeroGlobal.scene==2) {
						g.setColor(0,0,0,255);
					}
				}else if(scene2==30) {
					// Landed: the pose runs through chaAnime, with pose 30 for the last 3 ticks
					// before the jump and pose 29 once leaving.
					if(HeroGlobal.mainTimer<fadeStart-4) {	
						// Holds the last of the 15 frames.
						if(chaAnimeTimer>arrayLength(chaAnime[0])-1) chaAnimeTimer = arrayLength(chaAnime[0])-1;
						tmp2 = chaAnime[zanki][chaAnimeTimer];
						// A full streak uses row 3.
						if(zanki==2&&firstBonus==5) {
							tmp2 = chaAnime[3][chaAnimeTimer];
						}
						tmp3 = 2;
						tmp4 = -11;
						
						if(fadeStart-4-HeroGlobal.mainTimer<3) {
							tmp2 = 30;
						}
					}else {
						tmp2 = 29;
						tmp3 = 0;
						tmp4 = -3;
					}
				}else if(scene2==40) {
					// Missed: the first frames of row 1, pose 30 for 3 ticks before leaving, then
					// pose 29.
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
				// Advanced per draw; on the first try frames 6-13 loop, or 6-9 with a full streak.
				chaAnimeTimer++;
				
				if(zanki==2) {
					if(firstBonus<5) {
						if(chaAnimeTimer==14) chaAnimeTimer = 6;
					}if(firstBonus==5) {
						if(chaAnimeTimer==10) chaAnimeTimer = 6;
					}
				}
				// Keeps the counter from growing without bound.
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
				// Sparkles shrink with age (age 10 gives 0.24 - 0.15 = 0.09) and lose 23 alpha per
				// tick in main_ope.
				float size = (float)(0.24-1.5f*(kirakira[i][3]/100));
				g.setColor(255,255,255,kirakira[i][0]);
				// Width also shrinks with mainTimer, so sparkles from later in a flight start
				// smaller.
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
			// Landing stars share one animation frame, drawn at 16% of its width.
			tmp2 = HeroGlobal.mainTimer%24;
			
			for(int i=0; i<arrayLength(landingStar); i++) {
				for(int j=0; j<arrayLength(landingStar[0]); j++) {
					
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
	
					// Updated in main_draw: one frame of life used and 30% of the remaining
					// distance covered (50 pixels gives 35, then 24.5).
					landingStar[i][j][0]--;
					landingStar[i][j][1] += (landingStar[i][j][3] - landingStar[i][j][1])*0.3f;
					landingStar[i][j][2] += (landingStar[i][j][4] - landingStar[i][j][2])*0.3f;
					
					// The last 10 frames spin faster each frame.
					if(landingStar[i][j][0]<10) {
						landingStar[i][j][5] += -(10.0f-landingStar[i][j][0])/10.0f;
					}
				}
		
			}
			
			/////音符演出
			if(scene2==30 && getScore3>0 && demoFlag==0) {
				// The note shows during scoring whenever the streak paid; getScore3 > 0 means
				// firstBonus is at least 1, so the colour index is valid.
				int R,G,B;
				if(firstBonus==5) {
					R=rainbowR;
					G=rainbowG;
					B=rainbowB;
				}else {
					R=noMissBonusColor[firstBonus-1][0];
					G=noMissBonusColor[firstBonus-1][1];
					B=noMissBonusColor[firstBonus-1][2];
				}
				// Pinned above the hero for the first 20 ticks, then fading by 10 per frame; a
				// full streak also floats up and sways.
				if(scene2==30 && HeroGlobal.mainTimer<20) {
					ompuX=(int)(chaX + cannonX + 10);
					ompuY=(int)(chaY - 30);
					ompuAlpha=255;
					ompuA=0;
				}else {
					ompuAlpha -=10;
					if(ompuAlpha<0) ompuAlpha=0;
					
					ompuA+=10;
					if(firstBonus==5) {
						ompuY--;
						ompuX = (int)(ompuX + 3*cos(ompuA*3.1415927f/180f));
					}
				}
				// Two layers: a white additive outline (image 50) and the tinted note (image 49).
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
					
					// Advanced once per layer, so the bounce moves two entries per frame.
					if(ompuTimer<arrayLength(ompuBoyon) -1) ompuTimer++;
				}
				
			}else {
				// Restarts the bounce for the next landing.
				ompuTimer = 0;
			}
			g.setColor(255, 255, 255, 255);
			
			g.setColor(0,0,0,255);
			if(isShikkoku) g.setColor(10, 10, 10,255);
			
			///////////大砲台
			tmp1 = 0;
			tmp2 = 42;
			
			// Cannon base, centred on cannonX and shaken by scroll.
			drawImage(tmp1, tmp2, cannonX - rect[tmp1][tmp2][2]/2/2 + scroll, cannonY);
				
			///////////大歯車
			tmp1 = 0;
			tmp2 = 40;
		
			// Two cogs behind the cannon at different sizes and offsets, turning in opposite
			// directions.
			for(int i=0; i<2; i++) {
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
			
			tmp=12;
	
			// The barrel corners move by scroll along the barrel's angle, so the wipe shake pushes
			// it along its own axis.
			float[] p = {
					cannonX - rect[tmp1][tmp2][2]/2/2*cannonSizeX + scroll*cos(cannonA) + tmp, cannonY - (rect[tmp1][tmp2][3]/2/2 + tmpf)*cannonSizeY + scroll*sin(cannonA),
					cannonX - rect[tmp1][tmp2][2]/2/2*cannonSizeX + scroll*cos(cannonA) + tmp, cannonY + (rect[tmp1][tmp2][3]/2/2 + tmpf)*cannonSizeY + scroll*sin(cannonA),
					cannonX + rect[tmp1][tmp2][2]/2/2*cannonSizeX + scroll*cos(cannonA) + tmp, cannonY + (rect[tmp1][tmp2][3]/2/2 + tmpf)*cannonSizeY + scroll*sin(cannonA),
					cannonX + rect[tmp1][tmp2][2]/2/2*cannonSizeX + scroll*cos(cannonA) + tmp, cannonY - (rect[tmp1][tmp2][3]/2/2 + tmpf)*cannonSizeY + scroll*sin(cannonA),
			};	
			// The barrel rotates around cannonX (12 - 12) at cannon height.
			HeroGlobal.rotationPolygon_old(p, cannonX-12 + tmp, cannonY, cannonA);
			g.drawImage(img[tmp1], p	, rect[tmp1][tmp2][0],rect[tmp1][tmp2][1],rect[tmp1][tmp2][2],rect[tmp1][tmp2][3]);	
	
			g.setColor(255,255,255,255);
				
			tmp1 = 0;
			for(int i=0; i<arrayLength(kemuri); i++) {
				// Smoke alpha comes from kemuri[i][0], which main_ope fades.
				g.setColor(255,255,255, kemuri[i][0]);
				if(i==2) g.setFlipMode(5);
				tmp2 = (int)kemuri[i][3];
				drawImage(tmp1, tmp2,kemuri[i][1]-rect[tmp1][tmp2][2]/2*(kemuri[i][4]/100f)/2f, kemuri[i][2]-rect[tmp1][tmp2][3]/2/2,rect[tmp1][tmp2][2]/2*(kemuri[i][4]/100f), rect[tmp1][tmp2][3]/2*(kemuri[i][5]/100f));		
			}
			g.setFlipMode(0);
			
			// The HUD is drawn only in real play; the demo shows a blinking label instead.
			if(demoFlag==0) {
				g.setColor(0,0,0,255);
				if(nowPlayMode>0) g.setColor(255,255,0,255);
	
				// The stage label uses image 42 through the main run and mode 1 up to stage 99,
				// and the wider 41 after.
				if(HeroGlobal.playMode==0 && stgCt<=stgLong*5 || HeroGlobal.playMode==1 && stgCt<=99) {
					tmp1=6;tmp2=42;
				}else {
					tmp1=6;tmp2=41;
				}
	
				// Past stage 30 the label blinks for 40 ticks after each build; stageByougaTimer
				// then holds 40, which passes the % 8 < 5 test, so it stays shown.
				if(HeroGlobal.playMode!=0 || stgCt<=stgLong*5 || (stageByougaTimer<=40 && stageByougaTimer%8<5)) {
					drawImage(0,tmp1,tmp2,Global.screenMinX+2,4);
					hg.drawNumber(0,6,12, stgCt, Global.screenMinX+ HeroGlobal.rectG[tmp1][tmp2][2]/2+2f+2f,2,"0");							
				}
	
				g.setColor(255,255,255,255);
				if(HeroGlobal.scene==1 || HeroGlobal.scene==2) {
					drawImage(0,6,46,Global.screenMinX,20);
				}
	
				// Score right-aligned at the top right.
				hg.drawScore(hg.score, Global.screenMaxX-1, Global.screenMinY+1, 0,0,0,255, "1");
			}else {
			
				if(HeroGlobal.mainTimer%8<=5) {
					
					g.setColor(255,255,255,255);
					
					drawImage(0,6,47, 1-Global.gapRetina4X,1);
				}
			}
	
			// Main mode shows the final stage number and the star total.
			if((HeroGlobal.playMode==0 && demoFlag==0) || isChance) {
				if(HeroGlobal.playMode==0 && (HeroGlobal.playMode!=0 || stgCt<=stgLong*5 || (stageByougaTimer<=40 && stageByougaTimer%8<5))) {
					if(nowPlayMode==0) g.setColor(0,0,0,255);
					else g.setColor(255,255,0,255);
	
					// The final stage number sits after the stage number's digits.
					tmp=intLength(stgCt);
					tmp2=42;
					if(stgCt>stgLong*5) tmp2=41;//CLEARの場合は幅が広いので
					drawImage(0,6,24,Global.screenMinX + HeroGlobal.rectG[6][tmp2][2]/2+2f+2f + HeroGlobal.rectG[6][12][2]/2*tmp,4);
					hg.drawNumber(0,6,25, exStgNum,  Global.screenMinX + HeroGlobal.rectG[6][tmp2][2]/2+2f+2f + HeroGlobal.rectG[6][12][2]/2*tmp +  HeroGlobal.rectG[6][12][2]/2,3,"0");							
				}
	
				// While stars are converted, the star total blinks between fadeStart + 25 and +
				// 45.
				if(lastStgFlag!=1 || (HeroGlobal.mainTimer <= fadeStart+25 || HeroGlobal.mainTimer > fadeStart+45 || (HeroGlobal.mainTimer+2)%8<5)) { 
	
					// The star total is shown only up to stage 30.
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
						
						// The star mark spins four times faster in chance mode.
						if(!isChance)  totalStarRotation-=0.04f;
						else  totalStarRotation-=0.16f;
						if(totalStarRotation<-3.14d) totalStarRotation += 6.28f; 
						if(totalStarRotation>3.14d) totalStarRotation -= 6.28f; 
						
						HeroGlobal.rotationPolygon_old(p2, Global.screenMinX +  64 - tmp3, tmp4+(tmpf)/2, totalStarRotation);
						
						g.drawImage(img[tmp1], p2, rect[tmp1][tmp2][0],rect[tmp1][tmp2][1],
								rect[tmp1][tmp2][2],rect[tmp1][tmp2][3]);	
						
						// Chance mode lays a glow over the star mark, shown one tick in 13.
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
							if(!isChance || HeroGlobal.mainTimer%13==0) {
								g.drawImage(img[tmp1], p3, rect[tmp1][tmp2][0],rect[tmp1][tmp2][1],
										rect[tmp1][tmp2][2],rect[tmp1][tmp2][3]);	
							}
							
							g.setRenderMode(0);
						}
						
						// Otherwise the total is drawn as a count after the star mark.
						if(!isChance) {
							
							if(nowPlayMode==0) g.setColor(0,0,0,totalStarAlpha*0.8f);
							else g.setColor(255,255,0,(float)(totalStarAlpha*0.8));
							
							drawImage(0,6,23,Global.screenMinX + 64-tmp3 + HeroGlobal.rectG[6][25][2]/2-2,tmp4+1,HeroGlobal.rectG[6][23][2]*0.4f,HeroGlobal.rectG[6][23][3]*0.4f);
							hg.drawNumber(0,6,25, getStarTotal,  Global.screenMinX + 64-tmp3 + HeroGlobal.rectG[6][25][2]/2*2+2 ,tmp4,"0");
						
						}else {
							
							// Chance mode shows a pulsing mark instead of the count, on the same
							// 100-frame pulse as the hidden wind value.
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
			// Stacks curtain tiles at 0.7 scale down the screen, with a flipped copy one screen
			// width to the right.
			while(tmpf<Global.orijinalScreenSizeY) {
				tmp1 = 7;tmp2 = 0;
				drawImage(0,tmp1,tmp2, fadeX, 0, HeroGlobal.rectG[tmp1][tmp2][2]/2,HeroGlobal.rectG[tmp1][tmp2][3]*0.7f);
				g.setFlipMode(2);
				drawImage(0,tmp1,tmp2, fadeX+HeroGlobal.rectG[tmp1][tmp2][2]/2+Global.orijinalScreenSizeX, 0, HeroGlobal.rectG[tmp1][tmp2][2]/2,HeroGlobal.rectG[tmp1][tmp2][3]*0.7f);
				g.setFlipMode(0);
				tmpf += HeroGlobal.rectG[tmp1][tmp2][3]*0.7f;
				
			}
			
			// tmp1 and tmp2 still hold 7 and 0 from the loop, so the black fill spans from the
			// first column's right edge across one screen width.
			g.setColor(0,0,0,255);
			g.fillRect(fadeX + HeroGlobal.rectG[tmp1][tmp2][2]/2, 0, Global.orijinalScreenSizeX, 320);
	
			g.setColor(255,255,255,255);
			// The fake finger from the demo script, open or pressing.
			if(demoFlag==1) {
				drawImage(0,6,demoTouch+44, demoX-18, demoY-17);
			}
			
		}

		if(HeroGlobal.scene!=0) {

			// Grass scroll timer, advanced only in scene 1 and wrapped at 480.
			if(HeroGlobal.scene==1) togeGraphicTimer++;
			if(togeGraphicTimer>480) togeGraphicTimer=0;

			//草
			tmp1 = 1;
			tmp2 = 17;
			// Grass height is half the image height scaled by togePercent, so it grows with the
			// toge animation after the first miss.
			tmpf = (HeroGlobal.rectG[tmp1][tmp2][3]/2) * togePercent/100f;
			
			for(int i=0;i<arrayLength(ground)-1; i++) {
				g.setColor(0,0,0,255);
				
				// Black fill under each ground segment, 100 pixels deep.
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
				// The texture source moves with the segment phase and the timer; the width is
				// twice the segment length because drawing uses half scale.
				g.drawImage(hg.imgG[tmp1], p	, 
						HeroGlobal.rectG[tmp1][tmp2][0]+ground[i][2]*2+ togeGraphicTimer%240,
						HeroGlobal.rectG[tmp1][tmp2][1], (ground[i+1][0]-ground[i][0])*2, HeroGlobal.rectG[tmp1][tmp2][3]);
				
			}		
		}

		if(HeroGlobal.isMainVisible) {
			
			//ステージクリア時の獲得スコア表示
			if(scene2==30 && fadeX + rect[0][27][2]/2 > 0 && demoFlag==0) {
				// The score panel shows while scoring and until the curtain covers it, only in
				// real play.
				tmp5 = HeroGlobal.rectG[6][0][3]/2 + 5;
				float size = 0.8f;
				// With a multiplier, the base line moves left to make room for the bonus digits.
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
				// Multiplier colour and blink period: 2 red every 8, 3 blue every 7, 4 yellow
				// every 6, 5 rainbow every 5 ticks, hidden 2 ticks of each period.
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
				// Star lines start lower when a streak line is shown above them.
				if(getScore3>0) tmp3 = 60;
				else tmp3 = 37;
				// Only stars already scored have lines, 18 pixels apart.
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
				
				// Streak line with the note icon, tinted like the note above the hero.
				if(getScore3>0) {
					if(firstBonus==5) {
						R=rainbowR;
						G=rainbowG;
						B=rainbowB;
					}else {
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
				
				// The total panel's label and value fade with getScoreTotalAlpha at the y set by
				// the last scoring step.
				g.setColor(255,255,255,getScoreTotalAlpha);
				drawImage(0,6,36, Global.screenMaxX - HeroGlobal.rectG[6][36][2]/2 - 6f, getScoreTotalY);
				g.setColor(48,48,48,getScoreTotalAlpha);
				drawImage(0,6,35, Global.screenMaxX - HeroGlobal.rectG[6][36][2]/2 - 6f, getScoreTotalY);
				size = 0.69f;
				getScoreTotalX = (int)(intLength(getScoreTotal)*HeroGlobal.rectG[6][0][2]/2*size);
				drawStarScore(getScoreTotal, Global.screenMaxX - 6f, getScoreTotalY + HeroGlobal.rectG[6][36][3]/2 + 2, "1", size, 48,48,48, getScoreTotalAlpha);
			}
			g.setColor(255,255,255,255);
		}
		
		// Ending image pulsing with a 30-tick period, tinted by the pale rainbow.
		if(HeroGlobal.scene==3 && HeroGlobal.deadFlag==2) {
			tmp1 = 0;
			tmp2 = 48;
			tmp = 30;
			tmp3 = 4;
			tmp4 = 2;
			//周期tmpで伸び縮みさせる
			tmpf1 = sin(6.2831855f*(HeroGlobal.mainTimer%tmp)/tmp - 3.1415927f);
			// Same wave a quarter period later.
			tmpf2 = sin(6.2831855f*((HeroGlobal.mainTimer - tmp/4)%tmp)/tmp - 3.1415927f);
			g.setColor(rainbow2R,rainbow2G,rainbow2B,255);
			g.drawImage(img[tmp1], Global.windowSizeX/2f - rect[tmp1][tmp2][2]/2/2 + tmpf1/2f*tmp3,
					Global.windowSizeY/2f - rect[tmp1][tmp2][3]/2/2 - 20f - tmpf1*tmp4,
					rect[tmp1][tmp2][2]/2 - tmpf1*tmp3, rect[tmp1][tmp2][3]/2 + tmpf1*tmp3,
					rect[tmp1][tmp2][0],rect[tmp1][tmp2][1],rect[tmp1][tmp2][2],rect[tmp1][tmp2][3]);
		}
		g.setColor(255,255,255,255);
		g.setColor(255,255,0,255);
	}

	//-----------------------------------------------------------
	//--------------------クリックイベント-----------------------
	//-----------------------------------------------------------
	public void appTouchesBegan(int index, int x, int y) {
		// Only the first touch reaches the ranking screen; the game ignores moves and releases
		// while it is open.
		if (isRankingScene) {
			super.appTouchesBegan(index, x, y);
		} else {
			hg.appTouchesBeganGlogal(x,y);
		}
	}
	public void appTouchesMoved(int index, int x, int y) {
		if (!isRankingScene) {
			hg.appTouchesMovedGlogal(x,y);
		}
	}
	public void appTouchesEnded(int index, int x, int y) {
		if (!isRankingScene) {
			hg.appTouchesEndedGlogal(x,y);
		}
	}

	/**
	 * Sets share text with the high score of mode 0, 1 or 2 in Japanese, Korean or English by
	 * region; any other mode sets nothing.
	 */
	public void setTwitterText(int mode){
		if (Global.isLocation_Japan) {
			if (mode == 0)util.setTwitterText("飛べぇぇ！ヒーロー\n[ﾊｲｽｺｱ "+hg.HiScore1+"点]\n\n大砲でぶっ飛べ！\n無料ゲーム！iPhone/Android");
			if (mode == 1)util.setTwitterText("飛べぇぇ！ヒーロー\n[ジゴク "+hg.HiScore2+"点]\n\n地獄好き集まれ\uff5e^o^／\n無料ゲーム！iPhone/Android");
			if (mode == 2)util.setTwitterText("飛べぇぇ！ヒーロー\n[S.ジゴク "+hg.HiScore3+"点]\n\n飛びゲーマーへの挑戦状!\n無料ゲーム！iPhone/Android");
		} else if(Global.isLocation_Korea){
			if (mode == 0)util.setTwitterText("Flyyy!Hero\n[Hi-Score "+hg.HiScore1+"점]\n\n대포로 힘차게 날아!\n\n무료 게임! iPhone/Android");
			if (mode == 1)util.setTwitterText("Flyyy!Hero\n[HELL MODE "+hg.HiScore2+"점]\n\n게임 고수들 모여라\uff5e^o^／\n\n무료 게임! iPhone/Android");
			if (mode == 2)util.setTwitterText("Flyyy!Hero\n[S.HELL MODE "+hg.HiScore3+"점]\n\n날아오르는 게임을 즐기는 고수들에게 도전장!!\n\n무료 게임! iPhone/Android");
		}else{
			if (mode == 0)util.setTwitterText("Flyyy!Hero\n[HiScore "+hg.HiScore1+"p]\n\nFlying and landing!!\nFree Game!iPhone/Android");
			if (mode == 1)util.setTwitterText("Flyyy!Hero\n[HELL "+hg.HiScore2+"p]\n\nGet together, HELL lovers!!\nFree Game!iPhone/Android");
			if (mode == 2)util.setTwitterText("Flyyy!Hero\n[S.HELL "+hg.HiScore3+"p]\n\nTher challenge to Gamers!!\nFree Game!iPhone/Android");
		}
	}

	//-----------------------------------------------------------
	//--------------------プッシュ通知---------------------------
	//-----------------------------------------------------------
	// プッシュ通知のために呼ばれる
	public void pushNotification(String No, String value) {
	}

	//-----------------------------------------------------------
	//----------------バックグラウンド／フォアグラウンド---------------
	//-----------------------------------------------------------
	// アンドのバックグランド/フォアグランド判定用コード
	public void applicationDidEnterBackground() {
		// hg is checked for null here, so lifecycle events can arrive before hg exists.
		if (hg != null) hg.applicationDidEnterBackground_hero();
		// A release fires only when target is 1, so a touch cut off by going to the background
		// cannot fire a shot on return.
		target = 0;
	}
	public void applicationWillEnterForeground() {
		if (hg != null) hg.applicationWillEnterForeground_hero();
	}
	
	public void onDestroy(){
		if (hg != null) hg.onDestroy_hero();
	}

	/**
	 * The drawImage overloads pass straight to hg, with no own logic.
	 */
	public void drawImage(int texNo,int imgNo, float x, float y, float width, float height){
		hg.drawImage(texNo,imgNo,x,y,width,height);
	}

	public void drawImage(int texNo,int imgNo, float x, float y){
		hg.drawImage(texNo,imgNo,x,y);
	}

	public void drawImage(int IMG_KIND,int texNo,int imgNo, float x, float y, float width, float height){
		hg.drawImage(IMG_KIND,texNo,imgNo,x,y,width,height);
	}
	
	public void drawImage(int IMG_KIND,int texNo,int imgNo, float x, float y){
		hg.drawImage(IMG_KIND,texNo,imgNo,x,y);
	}
	
	public void closeShop() {
		hg.closeShop_hero();
	}

	public void onRankingClose(int scoreNo, boolean isOnGetCard) {
		//not use
	}

	public void returnServerOtherValue(){}
	
	/**
	 * Message icon clicks are answered by hg.
	 */
	public boolean onClickMsgIcon(String iconName, int stat){
		return hg.onClickMsgIconHero(iconName,stat);
	}
	
	public boolean onGKCardClose(int scoreNo, boolean isCardGetScene){
		return hg.onGKCardClose(scoreNo,isCardGetScene);
	}

	/**
	 * Overlay drawing is skipped while hg is null.
	 */
	public void drawImageDialogOver(float alpha1){
		if (hg != null) hg.drawImageDialogOver_hero(alpha1);
	}

}
