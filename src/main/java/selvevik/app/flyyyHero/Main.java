package selvevik.app.flyyyHero;

import java.lang.reflect.Array;

import jp.obdeTia.Game;
import jp.pelmeLor.HeroGlobal;

public class Main extends Game {

	public static final int IMG_GLOBAL = 0;
	public static final int IMG_SHOP = 1;
	public static final int IMG_TITLE = 2;

	int koukoku = 50;

	int localize = 0;
	int cntChangeOldVersion = 0;
	boolean isOldPlayed = false;

	HeroGlobal hg = null;

	int nowPlayMode;

	/**
	 * Each entry is {x, y, width, height} in the texture, packed with a 1-pixel gap. For example,
	 * 1 + 90 + 1 = 92 gives the next x, and 1 + 95 + 1 = 97 gives the next row's y. Only texNo 0
	 * exists.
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
	 * The two rows differ only in entry 4, which is 971x250 in one and 970x242 in the other. Both
	 * rows must keep the same entry order.
	 */
	static final int[][][] rectTitle = { 
			{ { 1, 371, 597, 290 }, { 599, 523, 326, 138 }, { 1, 662, 1022, 198 },{ 1, 861, 1022, 162 },
				{1,1,971,250},{1,252,231,63}},
			{ { 1, 371, 597, 290 }, { 599, 523, 326, 138 }, { 1, 662, 1022, 198 },{ 1, 861, 1022, 162 },
				{1,1,970,242},{1,252,231,63}},
			};

	public Main() {
	}

	@Override
	public int rect(int texNo,int imgNo, int h) {
		return rect[texNo][imgNo][h];
	}

	@Override
	public int rectTitle(int texNo,int imgNo, int h) {
		return rectTitle[texNo][imgNo][h];
	}

	/**
	 * Draws value as sprite digits from texture 6, half of each glyph's width and height, scaled
	 * by size. Digit spacing always uses the width of glyph 0. Example: value 305, glyph width 40,
	 * size 1 gives a 20-pixel step and a 60-pixel-wide number.
	 */
	float drawStarScore(int value, float x, float y, String position, float size, int R, int G, int B, int alpha) {
		// One digit is drawn per character of the decimal text, so len must match the digits that
		// the loop below takes out.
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
			for (int j = 0; j < len; j++) {
				if (j == 0) {
					tmpValue = value;
				} else {
					// Digits are taken least significant first, so j == 0 is the rightmost digit
					// at offset (len - 1) * step.
					tmpValue /= 10;
				}
				// Position "0" draws from x to the right. For 305 this puts 3 at x, 0 at x+20 and
				// 5 at x+40.
				if (isEqual(position, "0")) {
					tmp = (int) ((len - j - 1) * HeroGlobal.rectG[texNo][0][2] / 2 * size);
				}
				// Position "1" shifts left by the full width, so the number ends at x: 3 at x-60,
				// 0 at x-40, 5 at x-20.
				if (isEqual(position, "1")) {
					tmp = (int) ((len - j - 1) * HeroGlobal.rectG[texNo][0][2] / 2 * size
							- HeroGlobal.rectG[texNo][0][2] * len / 2 * size);
				}
				// Position "2" shifts left by half the width, so the number is centred on x: 3 at
				// x-30, 0 at x-10, 5 at x+10.
				if (isEqual(position, "2")) {
					tmp = (int) ((len - j - 1) * HeroGlobal.rectG[texNo][0][2] / 2 * size
							- HeroGlobal.rectG[texNo][0][2] * len / 2 / 2 * size);
				}
				drawImage(0, texNo, startImNo + tmpValue % 10, i * size + (tmp + x), y + i * size,
						HeroGlobal.rectG[texNo][tmpValue % 10 + startImNo][2] / 2 * size,
						HeroGlobal.rectG[texNo][tmpValue % 10 + startImNo][3] / 2 * size);
			}
		}
		// For "0" and "2" the returned width is not multiplied by size. For "2" it is half the
		// width, 30 for 305.
		return isEqual(position, "0") ? HeroGlobal.rectG[texNo][0][2] * len / 2
				: isEqual(position, "1") ? len * tmp + x : HeroGlobal.rectG[texNo][0][2] * len / 2 / 2;
	}

	/**
	 * Every row has 15 entries. Row 0 is all zeros.
	 */
	static final int[][] chaAnime = {
			new int[15],
			{ 30, 30, 31, 31, 31, 31, 31, 31, 31, 31, 31, 31, 31, 31, 31 },
			{ 30, 30, 31, 31, 31, 31, 31, 31, 31, 31, 30, 30, 30, 30, 31 },
			{ 30, 30, 31, 31, 31, 31, 31, 31, 30, 30, 30, 30, 30, 30, 31 },
	};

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

	float cannonX;
	float cannonY;
	float cannonPow;
	float cannonA;
	float cannonSizeX;
	float cannonSizeY;

	int exStgNum;
	float exStageAlpha;

	int scene2;
	boolean isLandingFlag;
	int touchTimer;
	int togeTimer;
	int togeAnimeCt;
	int[] togeAnime = new int[] { 0, 20, 40, 60, 80, 100, 120, 140, 40, 110, 80, 105, 94, 100 };
	float distance;
	float windX;
	float windY;
	float windIdouX;
	float windIdouY;
	float windPow;
	float idouPow;
	int nowPointX;
	int noWindCt;
	float cogWheelCanonA;
	float yukaMovePow;
	float yukaMoveTimer;
	float cogYukaCanonA;

	int target;
	float targetX;
	float targetY;
	float missTargetX;
	float missTargetY;
	float prevTargetX;
	float prevTargetY;
	float size;

	int mountainCt;

	int chaHantei = 8;
	int chaHantei2 = 0;
	int hanteiX = 30;
	int hanteiY = 15;
	int chaR = 5;

	float scroll;
	int zanki;
	int zankiMax = 2;

	int getScore1;
	int[] getScore2 = new int[10];
	int getScore3;
	int scorePosX1;
	int scorePosX3;
	int scorePosStartX1;
	int scorePosStartX3;
	int[] scorePosX2 = new int[10];
	int[] scorePosStartX2 = new int[10];
	int getStarCt;
	int getStarCt2;
	int scoreAlpha;
	int scoreAlpha2;
	int getStarTotal;
	int prevGetStarTotal;
	int getScoreTotal;
	int getScoreTotalX;
	int getScoreTotalY;
	int getScoreTotalAlpha;
	float totalStarAlpha;
	float totalStarRotation;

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

	int rimitX = 80;
	int seido = 8;
	float[] pointX = new float[480];
	float[] pointY = new float[480];
	float[] prevPointX = new float[480];
	float[] prevPointY = new float[480];

	/**
	 * Each step is a pair of values, and the sequence ends on {100, 100} so it settles back at
	 * rest.
	 */
	float[][] cannonAnime = {
			{ 80f, 110f }, { 90f, 105f }, { 100f, 100f }, { 103f, 98f },
			{ 100f, 100f }, };
	/**
	 * The sequence returns to {100, 100} after every two steps.
	 */
	float[][] cannonAnime2 = {
			{ 80f, 120f }, { 200f, 71f }, { 210f, 62f }, { 100f, 100f },
			{ 60f, 125f }, { 56f, 127f }, { 100f, 100f }, { 136f, 83f },
			{ 144f, 76f }, { 100f, 100f }, { 83f, 110f }, { 78f, 112f },
			{ 100f, 100f }, };

	float[][] yuka = new float[2][4];
	int togeGraphicTimer;
	float[][] kemuri = new float[2][6];

	float blockFlag;
	int stageByougaTimer;
	float fadeX = 524;
	int fadeStart;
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

	int makuNum;

	/**
	 * Steps are triangular numbers that grow and then shrink. The negatives sum to -165 and the
	 * positives to 166.
	 */
	int[] scrollData = new int[] { -1, -3, -6, -10, -15, -21, -28, -36, -45,
			45, 36, 28, 21, 15, 10, 6, 3, 1, 1 };

	/**
	 * Every row holds 16 values. The last two rows are identical.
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

	int pointCt;
	int windCourse;
	int[] windHyouji = new int[10];

	float[][] dust = new float[45][7];
	int dustAppearTime = 20;

	int firstBonus;
	int yukaBonus;

	int scoreBonus;
	int getStarNum[] = new int[9];
	int starCt;
	int starAlpha[] = new int[9];

	int lastStgFlag;

	float[][] star = new float[9][10];
	float[][] starScore = new float[9][7];

	float[][][] starEffects = new float[9][8][6];
	float[][][] starEffects2 = new float[9][8][9];
	int[] starEffectsAngle;
	int[][] starColor = new int[][] { { 0xFF, 0xD8, 0xD8, },
			{ 0xD8, 0xFF, 0xD8 }, { 0xD8, 0xD8, 0xFF }, { 0xFF, 0xFF, 0xD8 },
			{ 0xFF, 0xD8, 0xFF }, { 0xD8, 0xFF, 0xFF },
			{ 0xFF, 0xD8, 0x3E7 }, { 0xD8, 0xFF, 0x3E7 },
			{ 0xFF, 0x3E7, 0xD8 }, { 0xD8, 0x3E7, 0xFF },
			{ 0x3E7, 0xFF, 0xD8 }, { 0x3E7, 0xD8, 0xFF }, };

	int[][] starEffectsAngleList = new int[][] { { 40, 0, 0, 0, 0, 0, 0, 0, 0 },
			{ 20, 53, 0, 0, 0, 0, 0, 0, 0 }, { 37, 15, 59, 0, 0, 0, 0, 0, 0 },
			{ 26, 60, 9, 43, 0, 0, 0, 0, 0 }, { 40, 13, 53, 0, 26, 0, 0, 0, 0 },
			{ 33, 62, 5, 48, 19, -9, 0, 0 }, { 40, 13, 53, 0, 26, -13, 66, 0, 0 },
			{ 26, 53, 0, 40, 13, -13, 66, 79, 0 },
			{ 40, 13, 53, 0, 26, -13, 66, -26, 79 }, };


	float[][][] landingStar = new float[9][2][6];
	/**
	 * Scale runs from 1 down to 0.6, up to 1.2, and back to 1, so it can repeat without a jump.
	 */
	float[]ompuBoyon = new float[]{1,0.9f,0.8f,0.7f,0.6f,0.7f,0.8f,0.9f,1,1.1f,1.2f,1.15f,1.1f,1.05f,1};
	int ompuH;
	int ompuW;

	float[][] ground = new float[7][3];
	float[][] mountain = new float[6][4];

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

	float[] cogWheelYukaY = new float[2];
	float[] firstBonusScore = new float[2];
	float[] getStarScore = new float[6];
	int[] soundCt = new int[2];
	float[] starMove = new float[] { 0.1f, 0.2f, 0.35f, 0.6f, 0.9f };
	int stgCt;
	int stgNum;
	int stgDebug = 0;
	int prevStgNum;


	int stgLong = 6;

	int onlyCt;
	int[][] onlyStage = new int[][] {
			{6,12,18,23,28,29,30},
			{8,16,23,28,33,37,40},
		};
	boolean isOnlyFlag;

	int volume_bgm;
	int volume_wind;
	int volume_bgm2;
	int volume_wind2;

	boolean isPrevLineFlag;
	boolean isRedLineFlag;
	boolean isChance;

	int[][] noMissBonusColor = new int[][]{
		{0,128,255},
		{0,192,0},
		{255,128,0},
		{255,0,212}
	};

	float togePercent;

	int kirakiraCt = 0;
	float[][] kirakira = new float[10][5];



	boolean isDemoScroll = false;
	int demoFlag = 1;
	boolean isShikkoku = false;
	float shikkokuAlphaTimer = 0;

}
