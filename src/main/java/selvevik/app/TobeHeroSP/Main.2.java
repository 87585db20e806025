package selvevik.app.TobeHeroSP;

import android.annotation.SuppressLint;

import jp.obdeTia.Game;

/**
 * Turns off Android lint's FloatMath check for every member of this class.
 */
@SuppressLint("FloatMath")
public class Main extends Game{

	int[] togeAnime = {
			0,20,40,60,80,100,120,140,40,110,80,105,94,100,
	};

	float[][] kemuri = new float[2][6];

	/**
	 * The first nine steps are negated triangular numbers (1, 3, 6 … 45), mirrored as positives
	 * and ended with an extra 1. The sequence sums to -165 + 166 = 1, not 0.
	 */
	int[] scrollData = new int[]{
			-1,-3,-6,-10,-15,-21,-28,-36,-45,45,36,28,21,15,10,6,3,1,1
	};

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

	/**
	 * 120*8 = 960 entries, while the prev arrays below hold 90*8 = 720. Any copy between them must
	 * stay within the shorter length.
	 */
	float[] pointX = new float[120*8];
	float[] pointY = new float[120*8];

	float[] prevPointX = new float[90*8];
	float[] prevPointY = new float[90*8];

	float[][] cannonAnime = {
		{80,110},{90,105},{100,100},{103,98},{100,100},
	};

	float[][] cannonAnime2 = {
			{80,120},{200,71},{210,62},{100,100},
			{60,125},{56,127},{100,100},{136,83},{144,76},{100,100},
			{83,110},{78,112},{100,100},
	};

	float[][] yuka = new float[2][7];
	float[][] yukaFloat = new float[2][7];
	float[][] yukaBlur = new float[9][5];
	boolean[] isYukaFloat = new boolean[2];

	float fadeX = 524;
	int landingYukaID = 0;
	float blockOffsetY = -1;

	//ステージごとの設定値
	float[][] stgData= new float[][]{
			{230,300,80,80,70,120,0,0,25,35,20,40,0,1,1,1},
			{200,300,60,70,70,120,10,30,25,35,25,45,0,1,1,1},
			{230,320,70,80,70,120,0,0,25,35,20,40,100,3,3,3},
			{200,330,60,80,70,120,20,45,25,35,25,45,0,1,1,1},
			{230,340,70,80,70,120,0,5,25,35,25,45,90,1,3,12},
			{200,300,55,60,140,170,5,30,20,35,20,35,20,1,3,6},
			{200,260,60,80,50,150,10,50,20,35,20,60,70,4,6,15},
			{180,280,50,80,50,200,0,150,20,35,15,150,30,1,9,15},
			{200,320,20,40,50,200,20,150,10,20,15,150,20,1,15,15},
			{200,320,0,0,0,0,20,150,1,2,65,300,20,1,15,15},
			{200,250,50,80,160,200,80,100,20,26,-100,-90,30,1,9,15},
			{350,400,50,70,70,100,160,160,5,6,210,220,90,1,3,15},
			{240,400,0,0,0,0,0,0,25,25,120,180,0,1,3,15},
			{310,350,0,0,0,0,200,240,60,70,80,120,100,10,10,3},
			{310,350,0,0,0,0,200,240,8,8,90,120,100,3,4,15},
			{380,400,0,0,0,0,0,0,55,65,90,130,100,0,0,7},
			{250,260,0,0,0,0,200,240,50,60,90,130,100,10,10,7},
			{300,300,80,80,110,110,0,0,0,0,0,0,0,1,1,1},
			{350,400,20,40,70,100,160,160,1,2,210,220,90,1,15,15},
			{180,280,50,80,50,200,0,150,8,9,15,150,30,1,9,15},
			{230,300,50,90,100,170,20,150,30,40,100,170,35,1,15,15},
			{150,320,50,90,0,200,20,150,30,40,0,200,35,1,15,15},
			{230,300,80,110,100,170,20,150,40,55,100,170,35,1,15,15},
			{150,320,80,110,0,200,20,150,40,55,0,200,35,1,15,15},
			{230,300,60,80,100,170,20,150,30,45,100,170,35,1,15,15},
			{150,320,60,80,0,200,20,150,30,45,0,200,35,1,15,15},
	};

	AnimationController yukaAnime[] = new AnimationController[2];

	int animationTimer = 0;//アニメーション管理用のタイマー

	int orijinalAnime = -1;//オリジナルアニメ指定

	int[][] moveYukaData = new int[][] {
			{-1,0,0,0,0,0,0,0,0,0,0},
			{0,30,60,0,0,50,80,0,0,0,0},
			{0,30,60,0,0,50,80,90,90,0,0},
			{1,0,80,20,80,50,90,0,0,0,0},
			{8,50,80,50,80,70,110,0,0,0,0},
			{100,80,100,70,80,70,110,0,0,0,0},
			{100,80,100,70,80,70,110,90,90,2,0},
			{101,0,0,90,150,0,0,0,0,0,0},
			{2,30,60,30,60,30,50,0,0,0,0},
			{4,30,60,30,60,30,50,0,0,0,0},
			{5,30,60,30,60,30,50,0,0,0,0},
			{5,30,60,30,60,30,50,0,0,0,0},
			{9,30,60,30,60,50,80,0,0,0,0},
			{11,30,60,30,60,30,50,0,0,0,0},
	};

	/**
	 * In this table and the three below, row 0 is {-1,-1}. This one has 14 rows while EV2, EV3 and
	 * SP1 have 15, so the same row number is not valid in all of them.
	 */
	int[][] stgDataEV1 = new int[][]{
		{-1,-1},
		{1,1},
		{2,2},
		{1,2},
		{2,1},
		{3,3},
		{2,5},
		{2,6},
		{8,0},
		{8,7},
		{3,5},
		{4,5},
		{9,5},
		{13,5},
	};
	int[][] stgDataEV2 = new int[][]{
		{-1,-1},
		{1,1},
		{2,2},
		{1,2},
		{2,1},
		{10,10},
		{8,8},
		{4,5},
		{9,6},
		{3,3},
		{3,7},
		{8,5},
		{8,6},
		{11,5},
		{11,6},
	};
	int[][] stgDataEV3 = new int[][]{
		{-1,-1},
		{1,1},
		{2,2},
		{1,2},
		{2,1},
		{1,6},
		{2,6},
		{3,5},
		{4,4},
		{8,8},
		{3,3},
		{2,5},
		{2,6},
		{12,7},
		{13,7},
	};

	/**
	 * Holds the same values as stgDataEV2 but is a separate array, so changing one leaves the
	 * other as is.
	 */
	int[][] stgDataSP1 = new int[][]{
		{-1,-1},
		{1,1},
		{2,2},
		{1,2},
		{2,1},
		{10,10},
		{8,8},
		{4,5},
		{9,6},
		{3,3},
		{3,7},
		{8,5},
		{8,6},
		{11,5},
		{11,6},
	};
	int[] windHyouji = new int[10];
	float[][] dust = new float[45][7];
	int dustAppearTime = 20;
	int[] getStarNum = new int[9];
	int[] starAlpha = new int[9];

	float[][] star = new float[9][11];
	float[][] starScore = new float[9][7];
	float[][][] starEffects = new float[9][8][6];

	float[][][] starEffects2 = new float[9][8][9];
	int[][] starColor = new int[][]{//スターカラー
			{255,216,216},{216,255,216},{216,216,255},
			{255,255,216},{255,216,255},{216,255,255},
			{255,216,999},{216,255,999},{255,999,216},{216,999,255},{999,255,216},{999,216,255},
	};
	float chanceStarScale = 1;

	float[][][] landingStar = new float[9][2][6];
	/**
	 * 15 scale factors that dip from 1.0 to 0.6, rise to 1.2, and settle back to 1.0. Because the
	 * sequence starts and ends at 1.0, cycling through it ends at the normal size.
	 */
	float[] ompuBoyon = new float[]{
			1.0f,0.9f,0.8f,0.7f,0.6f,0.7f,0.8f,0.9f,1.0f,1.1f,1.2f,1.15f,1.1f,1.05f,1.0f,
	};

	int playModePrev = 0;

	boolean isNoGround = false;

	float ground[][] = new float[14][3];
	float mountain[][] = new float[6][4];
	int backFilmColor[][] = new int[][]{
			{128,0,255,127},{255,255,255,127},{49,255,151,127},{255,255,0,127},
			{0,255,255,127},{219,128,255,127},{0,255,0,127},{255,0,0,127},
			{0,0,255,127},{255,0,255,127},{192,255,0,127},{0,0,0,127},
	};
	int backFilmColorQT[] = new int[4];
	int backFilmColorEV[][] = new int[][]{{78,201,255,255},{255,0,0,178},{78,201,255,86}};
	int backFilmColorSP[][] = new int[][]{{0,255,0,255}};
	int backGroundColorQTDefault[] = new int[4];
	int backGroundColorEVDefault[][] = new int[3][4];
	int backGroundColorSPDefault[][] = new int[3][4];
	int backGroundColorDefault[][] = new int[3][4];
	int backGroundDangerColor[] = new int[]{255,0,0,255};
	int backSpiderColorQTDefault[] = new int[4];
	int backSpiderColorEVDefault[][] = new int[3][4];
	int backSpiderColorSPDefault[][] = new int[3][4];
	int backSpiderColorDefault[][] = new int[3][4];
	int backSpiderDangerColor[] = new int[]{0,0,0,255};
	float colorSP[] = new float[4];
	float colorEV[] = new float[4];
	float colorQT[] = new float[4];
	float color1[] = new float[4];
	float color2[] = new float[4];
	float color3[] = new float[4];

	float scaleNext = 1;
	float scaleNow = 1;
	float scaleMax = 2;

	float cogWheelYukaY[] = new float[2];

	float[] firstBonusScore = new float[2];
	float getStarScore[] = new float[6];
	int soundCt[] = new int[2];

	float starMove[] = new float[]{0.1f,0.2f,0.35f,0.6f,0.9f};

	int volume_wind = 0;
	int volume_wind2 = 0;

	int volume_bgm = 0;
	int volume_bgm2 = 0;

	//デバッグ用
	int stgDebug = 0;
	int stgLong = 6;

	int QTStgNum = 0;
	/**
	 * Both rows hold seven values in ascending order.
	 */
	int onlyStage[][] = new int[][]{
			{6,12,18,23,28,29,30},
			{8,16,23,28,33,37,40},
	};

	int noMissBonusColor[][] = new int[][]{
			{0,128,255},{0,192,0},
			{255,128,0},{255,0,212},
	};

	int kirakiraCt = 0;
	float kirakira[][] = new float[10][5];

	boolean isDemoScroll = false;
	int demoFlag = 1;

	boolean isShikkoku = false;

	boolean isClearStage30 = false;

	int[][] starEffectsAngleList = new int[][]{
			{40,0,0,0,0,0,0,0,0},
			{20,53,0,0,0,0,0,0,0},
			{37,15,59,0,0,0,0,0,0},
			{26,60,9,43,0,0,0,0,0},
			{40,13,53,0,26,0,0,0,0},
			{33,62,5,48,19,-9,0,0},
			{40,13,53,0,26,-13,66,0,0},
			{26,53,0,40,13,-13,66,79,0},
			{40,13,53,0,26,-13,66,-26,79},
	};

	float shikkokuAlphaTimer = 0;

	float[] getChanceStarRing = new float[3];

	int mutekiTimer = -1;//無敵？

	boolean isNewProductAlert = false;
	boolean isNoNewProductAlert = false;

	String[] chanceTimeAlarmTxtList = new String[]{
			str("(\uff40((\u30a8)\u00b4)\u309e [\uff80\uff6f\uff8c\uff9f\u3067\uff7d\uff80\uff70\uff84\u2606] \u65e5\u66dc\u65e5\u306e\u8d08\u308a\u7269"),
			str("(\uff40((\u30a8)\u00b4)\u309e [\uff80\uff6f\uff8c\uff9f\u3067\uff7d\uff80\uff70\uff84\u2606] \u30c1\u30e3\u30f3\u30b9\u30bf\u30a4\u30e0\uff01"),
			str("(\uff40((\u30a8)\u00b4)\u309e [\uff80\uff6f\uff8c\uff9f\u3067\uff7d\uff80\uff70\uff84\u2606] \u304a\u3068\u3069\u3051\u3082\u306e\u3067\u3059\uff01"),
	};

	int debugSwitch = 0;
	
	int shopOpenScore = 3500;
	/**
	 * Six entries, one of them 0; the shop itself starts from its own value of 3500.
	 */
	int[] openProductScore = new int[]{7000,5000,0,20000,20000,3000};

	float[][] rocket = new float[5][7];//ロケットデータ
	int rocketType = 0;
	int rocketNum = 0;
	float rocketScale = 1;
	float rocketOffsetY = 0;
	float[][] rocketSmoke = new float[100][7];
	int rocketSmokeCt = 0;
	int[][] rocketStatusList = new int[][]{
		{0,2,3,50,200,0},
	};
	int rocketColorNo = 0;

	int gimicFlag = -1;
	int gimicCt = 0;

	boolean isUseOldVersionOnly = true;
}
