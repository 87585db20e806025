package selvevik.app.TobeHeroSP;

import android.annotation.SuppressLint;

import jp.obdeTia.Game;
import jp.zendaLia.HeroGlobal_V2;

/**
 * Turns off Android lint's FloatMath check for every member of this class.
 */
@SuppressLint("FloatMath")
public class Main extends Game {
	boolean isDebugMode = false;

	/**
	 * These values follow the order of the labelled groups in rect: global first, then shop, then
	 * title. Reordering either side breaks the match.
	 */
	public static final int IMG_GLOBAL = 0;
	/**
	 * The shop group holds 2 cells.
	 */
	public static final int IMG_SHOP = 1;
	/**
	 * The title group holds a single cell.
	 */
	public static final int IMG_TITLE = 2;

	boolean isBlockFlag;

	float cannonX;
	float cannonY;
	float cannonSizeX;
	float cannonSizeY;

	float cannonPow;
	float cannonA;
	float cogWheelCanonA;

	float windX;
	float windY;
	int windCourse;
	float windIdouX;
	float windIdouY;
	float windPow;

	float scroll;
	int prevGetStarTotal;
	int getStarTotal;
	int getStarCt;
	int getStarCt2;
	float totalStarAlpha;
	float totalStarRotation;
	int gimicCt;
	int gimicFlag;
	int lineAlpha;

	float screenMaxXZ;
	float screenMaxYZ;
	float screenMinXZ;
	float screenMinYZ;

	int starCt;

	float distance;
	float scaleNow;
	float scaleNext;
	float scaleMax;
	float targetX;
	float targetY;
	float prevTargetX;
	float prevTargetY;
	boolean rocketRandomY;

	float missTargetX;
	float missTargetY;

	int demoTouch = 0;
	int demoX;
	int demoY;

	int stageByougaTimer;
	float yukaMoveTimer;
	int fadeStart = 0;
	float fadeX = 0;
	int demoA = 0;
	int demoTimer = 0;
	int chikichikiTimer = 0;
	int kirakiraCt;
	int mutekiTimer = 0;

	int[][] starColor;
	int ompuAlpha;
	int ompuH;
	int ompuW;
	int ompuX;
	int ompuY;
	int ompuTimer = 0;
	int ompuA = 0;
	int chaAnimeTimer;
	int animationTimer;

	float chaX;
	float chaY;
	float chaNextX;
	float chaNextY;
	float chaPrevX;
	float chaPrevY;
	float chaSpd;

	boolean isMirror = false;
	float chaA;

	int getScoreTotal = 0;
	int getScoreTotalAlpha = 0;
	int getScoreTotalY = 0;

	int getScore1 = 0;
	int scorePosX1;
	int scorePosStartX1;
	/**
	 * Sized 10, the same as scorePosX2 and scorePosStartX2. Resizing one alone leaves the three
	 * with different lengths.
	 */
	int getScore2[] = new int[10];
	int getScore3 = 0;
	int scorePosX3;
	int scorePosStartX3;

	boolean isPrevLineFlag = false;
	boolean isRedLineFlag = false;

	boolean isOnlyFlag = false;
	boolean isPrevOnlyFlag = false;
	int onlyCt = 0;

	int yukaBonus;
	boolean isFirstYukaNormal;
	boolean isFirstYukaNormalPrev;

	int firstBonus;
	int scoreBonus;
	float idouPow;
	int lastStgFlag;
	int scoreAlpha;
	int scoreAlpha2;
	int mountainCt;

	boolean isNoGround;
	boolean isNewProductAlert;
	boolean isNoNewProductAlert;
	boolean isChance;
	String[] chanceTimeAlarmTxtList;
	boolean isShikkoku;
	boolean isClearStage30;
	float shikkokuAlphaTimer;
	int nextGimicStg;

	int debugSwitch;
	int openProductScore[];
	int shopOpenScore;
	int rocketType;

	int chaHantei = 8;
	int chaHantei2 = 0;
	int prevStgNum;
	int stgNo;
	int stgNoEV;
	int stgNoSP;
	int prevStgNumEV;
	int prevStgNumSP;
	int exStgNum;
	int zanki;
	int zankiMax = 2;
	int QTStgNum;
	int demoFlag;
	int togeTimer;
	int touchTimer;
	int togeAnimeCt;
	int togeAnime[];
	float togePercent;
	int scene2;
	int chaJumpTimer = 0;
	int scorePosX2[] = new int[10];
	int scorePosStartX2[] = new int[10];

	int prevScene;
	int nowPlayMode;
	int rimitX;
	int windHyouji[];
	int noWindCt;

	int dustAppearTime;
	int backFilmNo;
	int getStarNum[];
	int starAlpha[];

	int seido;
	int pointCt;
	float prevPointX[];
	float prevPointY[];
	int nowPointX;
	float pointX[];
	float pointY[];

	int chaJumpTime = 10;
	float size;

	float yukaMovePow;
	int stgCt;

	int target;
	int hanteiX = 30;
	int hanteiY = 15;
	int chaR = 5;

	/**
	 * Starts null, so it has to be assigned before any of its members are used.
	 */
	HeroGlobal_V2 hg = null;
	boolean isRemindShopAlert = true;

	float ompuBoyon[];

	int playModePrev;

	float dust[][];
	float landingStar[][][];
	float star[][];
	float starScore[][];
	float kemuri[][];
	float starEffects[][][];
	float starEffects2[][][];
	int rainbowSpd;
	int rainbowCt;
	int rainbowR;
	int rainbowG;
	int rainbowB;
	int rainbow2Spd;
	int rainbow2R;
	int rainbow2G;
	int rainbow2B;
	int rainbow2Ct;
	float chanceStarScale;
	float[][] ground;
	float[][] mountain;
	int scrollData[];

	// 背景
	int backGroundColorQTDefault[];
	int backGroundColorEVDefault[][];
	int backGroundColorSPDefault[][];
	int backGroundColorDefault[][];
	int backGroundDangerColor[];

	// 背景クモ色
	int backSpiderColorQTDefault[];
	int backSpiderColorEVDefault[][];
	int backSpiderColorSPDefault[][];
	int backSpiderColorDefault[][];

	int backSpiderDangerColor[];

	int backFilmColorQT[];
	int backFilmColorEV[][];
	int backFilmColorSP[][];

	float colorSP[];
	float colorEV[];
	float colorQT[];

	int backFilmColor[][];

	float[] getStarScore;
	float cogYukaCanonA;

	float color1[];
	float color2[];
	float color3[];

	int soundCt[];

	float[] starMove;

	// 床や壁など
	float yuka[][];
	float yukaFloat[][];
	float yukaBlur[][];
	boolean isYukaFloat[];
	int landingYukaID;
	float blockOffsetY;

	float cannonAnime[][];
	float cannonAnime2[][];

	// 音
	int volume_wind;
	int volume_wind2;
	int volume_bgm;
	int volume_bgm2;

	int stgDebug;
	int stgLong;
	int onlyStage[][];

	int[][] noMissBonusColor;

	// 動く床用
	int moveYukaData[][];
	int orijinalAnime;
	float stgData[][];
	Game.AnimationController[] yukaAnime;
	float[] cogWheelYukaY;
	float[] firstBonusScore;

	boolean isDemoScroll;

	float[][] kirakira;
	int stgDataEV1[][];
	int stgDataEV2[][];
	int stgDataEV3[][];
	int stgDataSP1[][];

	// ロケット
	float[][] rocket;
	int rocketNum;
	float rocketScale;
	float rocketOffsetY;
	float[][] rocketSmoke;
	int rocketSmokeCt;
	int rocketColorNo;
	int rocketReverseProbability;
	int[][] rocketStatusList;

	int togeGraphicTimer;

	float exStageAlpha;
	float[] getChanceStarRing;
	int[][] starEffectsAngleList;
	int[] starEffectsAngle;
	boolean isUseOldVersionOnly = false;

	// 画像ごとの切り出し矩形 {x, y, 幅, 高さ}
	static final int[][][] rect = {
	// IMG_GLOBAL
	{
	{ 1, 1, 90, 95 },
	{ 92, 1, 90, 95 },
	{ 183, 1, 90, 95 },
	{ 274, 1, 90, 95 },
	{ 365, 1, 90, 95 },
	{ 1, 97, 90, 95 },
	{ 92, 97, 90, 95 },
	{ 183, 97, 90, 95 },
	{ 274, 97, 90, 95 },
	{ 365, 97, 90, 95 },
	{ 1, 193, 90, 95 },
	{ 92, 193, 90, 95 },
	{ 183, 193, 90, 95 },
	{ 274, 193, 90, 95 },
	{ 365, 193, 90, 95 },
	{ 1, 289, 90, 95 },
	{ 92, 289, 90, 95 },
	{ 183, 289, 90, 95 },
	{ 274, 289, 90, 95 },
	{ 365, 289, 90, 95 },
	{ 1, 385, 90, 95 },
	{ 92, 385, 90, 95 },
	{ 183, 385, 90, 95 },
	{ 274, 385, 90, 95 },
	{ 365, 385, 90, 95 },
	{ 1, 481, 165, 190 },
	{ 456, 1, 83, 84 },
	{ 456, 86, 83, 84 },
	{ 540, 1, 100, 59 },
	{ 540, 61, 100, 59 },
	{ 641, 1, 56, 56 },
	{ 641, 58, 56, 56 },

	{ 167, 481, 85, 85 },
	{ 204, 567, 48, 42 },
	{ 167, 567, 12, 12 },

	{ 253, 481, 152, 152 },
	{ 1, 672, 121, 84 },
	{ 456, 171, 225, 529 },
	{ 723, 1, 300, 500 },
	{ 723, 502, 300, 8 },

	{ 865, 564, 110, 110 },
	{ 865, 675, 110, 110 },
	{ 976, 573, 47, 450 },

	{ 1, 786, 174, 155 },
	{ 176, 786, 174, 155 },
	{ 351, 786, 174, 155 },
	{ 526, 786, 174, 155 },
	{ 701, 786, 174, 155 },

	{ 1, 942, 900, 81 },
	{ 167, 580, 36, 28 },
	},
	// IMG_SHOP
	{
	{ 1, 1, 271, 244 },
	{ 1, 246, 300, 130 },
	},
	// IMG_TITLE
	{
	{ 1, 1, 254, 254 },
	} };

	/**
	 * Two groups of 6 and 4 cells, in the same {x, y, width, height} order as rect. Cells in the
	 * second group start at 0 rather than 1. final fixes only the reference, so the entries can
	 * still be written, and any write is seen by every Main instance.
	 */
	static final int[][][] rectTitle = {
	{
	{ 1, 371, 597, 290 },
	{ 599, 523, 326, 138 },
	{ 1, 662, 1022, 198 },
	{ 1, 861, 1022, 162 },
	{ 1, 1, 971, 250 },
	{ 1, 252, 279, 63 },
	},
	{
	{ 133, 380, 54, 55 },
	{ 0, 135, 271, 244 },
	{ 0, 0, 300, 134 },
	{ 0, 380, 132, 122 },
	}, };

	/**
	 * Four rows of 15 values each. Row 0 is all zero, and rows 1 to 3 switch between 30 and 31 at
	 * different points. Like rect, the contents stay writable and are shared across instances.
	 */
	static final int[][] chaAnime = {
	{ 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 },
	{ 30, 30, 31, 31, 31, 31, 31, 31, 31, 31, 31, 31, 31, 31, 31 },
	{ 30, 30, 31, 31, 31, 31, 31, 31, 31, 31, 30, 30, 30, 30, 31 },
	{ 30, 30, 31, 31, 31, 31, 31, 31, 30, 30, 30, 30, 30, 30, 31 } };
}
