package jp.zendaLia;

import android.app.AlertDialog;
import android.content.DialogInterface;
import javax.microedition.khronos.opengles.GL10;

import jp.obdeTia.AdController;
import jp.obdeTia.Game;
import jp.obdeTia.GameCenter;
import jp.obdeTia.Global;
import jp.obdeTia.GraphicsUtil;
import jp.obdeTia.Local;
import jp.obdeTia.Sound;
import jp.obdeTia.Texture2D;
import jp.obdeTia.Trace;
import jp.obdeTia.Utility;

import play_billing.purchase.Purchase;

/**
 * Holds the title-screen mode carousel, score and play-count state, and the save/load routines for
 * quest, extra-quest, event and purchase data. Each saveOrLoad_* method serves both directions:
 * pass a writer and null to save, or null and a reader to load.
 * <p>
 * Per-frame state and logic for the title, play, death, score and shop scenes. Static fields are
 * shared by every instance.
 */
public class HeroGlobal_V2
{
	public static boolean isFirstTouch = true;
	public static boolean isChaVisible;
	public static boolean isMainVisible;
	public static int spiderLoopCt = 1;
	public static float deadX;
	public static float deadY;
	
	Global global = null;
	GraphicsUtil g = null;
	Sound sound = null;
	GameCenter gameCenter;
	Utility util = null;
	Game game = null;
	public Purchase store = null;
	AdController adCtr = null;
	
	public String V2 = "v2";
	public int playCountTotal;			//全体のプレイ回数

	public int touchCt = 0;			//shopSE
	public int touchFlame = 0;		//shopSE

	public int fogFlag = 1;		//shop喷雾
	public int indicatorID = -1;
	int terminalMinute;
	public int nonShop = 0;
	public int shopOpenScore = 0;

	public int trialHell;				//ムキマッチョ出現
	public int trialHellAlert;			//เอาไว้แสดงคำว่า ~~~ ได้เเล้ว
	public int trialSHell;		//タノモザキ出現
	public int trialSHellAlert;		//เอาไว้แสดงคำว่า ~~~ ได้เเล้ว
	public int trialContinue;
	public int score;
	public int HiScore1;			//HiScore for Hell
	public int HiScore2;			//HiScore for SHell
	public int HiScore3;			//HiScore for EV //SP //QT
	public int totalScore1;			//トータルスコア（通常）
	public int totalScore2;			//トータルスコア（子供）
	public int totalScore3;			//ストロングモードを解放するためのスコア
	public int playCountHell;			//ヘルモードのプレイ回数
	public int playCountSHell;			//S.ヘルモードのプレイ回数
	public int playCountNormal;			//ノーマルモードのプレイ回数
	public int playTimeHell;
	public int playTimeSHell;
	public int playTimeNormal;
	/**
	 * Same x, y, width, height layout as rectG, for a single texture.
	 */
	public static int[][][] rectS = {
		{
			{1,1,344,216},{1,218,344,216},{346,1,336,216},{346,218,336,216},
			{683,1,336,216},{1,590,428,216},{1,807,428,216},{707,218,316,163},{764,382,259,160},
			{603,435,160,93},{1,435,403,39},{1,475,284,40},{1,516,37,31},{39,516,50,31},
			{90,516,48,31},{139,516,55,32},{195,516,32,32},{228,516,32,32},{1,550,39,39},
			{41,550,39,39},{81,550,39,39},{121,550,39,39},{161,550,39,39},{201,550,39,39},
			{241,550,39,39},{281,550,39,39},{321,550,39,39},{361,550,39,39},{286,475,39,39},
			{326,475,120,34}
		}
	};
	// Sprite rects per texture: x, y, width, height
	public static int[][][] rectG = {
		{
			{9999,9999,0,0},{9999,9999,0,0},{167,221,264,54},{205,56,275,54},{273,56,207,54},{1,111,208,54},
			{9999,9999,0,0},{9999,9999,0,0},{1,166,213,54},{215,166,197,54},{1,221,165,54},{9999,9999,0,0},
			{1,276,39,28},{41,276,33,28},{75,276,33,28},{109,276,33,28},{143,276,33,28},{177,276,33,28},
			{211,276,33,28},{245,276,33,28},{279,276,33,28},{313,276,33,28},{347,276,33,28},
			{9999,9999,0,0},{9999,9999,0,0},{1,406,128,52},{9999,9999,0,0},{259,406,52,52},{312,406,52,52},
			{365,390,42,68},{408,390,42,68},{451,390,42,68},{1,459,5,52},{7,459,8,52},{16,459,5,52},
			{22,459,480,52},{9999,9999,0,0},{9999,9999,0,0},{9999,9999,0,0},{396,297,115,37},
			{9999,9999,0,0},{9999,9999,0,0},{206,406,52,52},{443,206,68,27},{1,305,258,54},{1,1,190,62},
			{260,305,131,62}
		},
		{
			{1,1,239,239},{242,1,239,239},{483,1,239,239},{724,1,239,239},
			{1,242,239,239},{242,242,239,239},{483,242,239,239},{724,242,239,239},
			{1,483,239,239},{242,483,239,239},{483,483,239,239},{724,483,239,239},
			{1,724,239,239},{242,724,239,239},{483,724,239,239},{724,724,239,239},{965,1,10,320},
			{1,998,960,25}
		},
		{
			{1,1,509,509}
		},
		{
			{1,1,121,125},{123,1,146,144},{270,1,170,151},{1,146,197,161},
			{199,153,204,167},{1,321,206,170},{208,321,210,174}
		},
		{
			{1,1,242,250},{244,1,292,288},{537,1,340,302},{1,290,394,322},
			{396,304,408,334},{1,639,412,340},{414,639,420,348}
		},
		{
			{1,1,292,181},{9999,9999,0,0},{320,1,110,129},{9999,9999,0,0},
			{431,1,80,78},{431,80,80,78},{431,159,80,78},{431,238,80,78},{431,317,80,78},{431,396,80,78},
			{350,255,80,78},{350,334,80,78},{350,413,80,78},{296,255,53,51},{296,307,53,51},
			{1,365,240,21},{9999,9999,0,0}
		},
		{
			{1,1,42,34},{44,1,42,34},{87,1,42,34},{130,1,42,34},{173,1,42,34},
			{216,1,42,34},{259,1,42,34},{302,1,42,34},{345,1,42,34},{388,1,42,34},
			{431,1,42,34},{336,97,42,34},{1,36,38,30},{40,36,38,30},{79,36,38,30},
			{118,36,38,30},{157,36,38,30},{196,36,38,30},{235,36,38,30},{274,36,38,30},
			{313,36,38,30},{352,36,38,30},{391,36,38,30},{430,36,38,30},{1,67,29,26},
			{31,67,29,26},{61,67,29,26},{91,67,29,26},{121,67,29,26},{151,67,29,26},
			{181,67,29,26},{211,67,29,26},{241,67,29,26},{271,67,29,26},{301,67,29,26},
			{1,94,82,18},{1,113,82,18},{84,94,125,37},{210,94,125,37},{485,1,26,27},
			{485,29,26,27},{331,67,126,16},{370,67,87,16},{336,84,63,12},{1,356,72,101},
			{74,356,72,101},{147,367,52,52},{147,420,134,37},{1,458,510,53},{420,84,45,46},
			{466,67,45,46},{1,132,91,19},{93,132,91,19}
		},
		{
			{1,1,82,510}
		},
		{
			{1,1,52,52},{54,1,52,52},{1,54,52,52},{54,54,52,52}
		},
		{
			{0,166,82,82},{0,83,82,82},{0,0,82,82}
		}
	};
	public int playTime;			//プレイ時間
	public float[][] explose = new float[3][4];
	/**
	 * The blank static finals here and below must each be assigned exactly once while the class
	 * initializes, or the class does not compile.
	 *
	 * Ten x, y pairs; the last is 0,0, so the final frame has no offset.
	 */
	public static final int[][] quake = {{63,-43},{14,12},{-7,-5},{5,-14},{-2,-3},{-1,-1},{-1,4},{-16,-3},{-15,-7},
		{0,0}};
	public static int globalFogAlpha = 255;
	public boolean HiScoreFlag;				//新スコアが登録されたかどうか
	public int PRTimer;
	
	public int PRkind;
	/**
	 * The code also tests hellFlag >= 2 and < 2, and compares it with playMode to decide which
	 * modes are unlocked.
	 */
	public int hellFlag; // 0...Normal 1...Hell
	public int getHellAlertFlag;
	public int getSHellAlertFlag;
	public int twitterTextPlaymode;
	public boolean isPlayingBGM;			//BGM再生中?
	public boolean BackGroundVisible = true;
	public int playingBGMNo = -1;
	public int titleBGMNo = -1;
	public int titleBGMVolume = 0;
	public boolean isTouchListener = false;
	
	public int twitterIntroductionFlag;
	public float touchX;
	public float touchY;

	public static int deadFlag;	
	public boolean _isRankingScene = false;
	public int firstHellFlag;
	public int firstSHellFlag;
	public int releaseDay;
	public int releaseMonth;
	public int releaseYear;
	public float[][] heart = new float[12][9]; //x, y, alpha, dir x, dir y, dir gravity, rotate, rotate dif
	public int graveBoyonTimer;		//墓ボヨンタイマー
	public boolean isFloatingGrave;
	public float quakeX = 0;
	public float quakeY = 0;
	public int reviewStarSoundCt1;
	public int reviewStarSoundCt2;
	public float[][] reviewStar = new float[5][3];//เก็บตำ แหน่งเเนวยาวของดาวเเต่ละดวง

	/**
	 * These index image groups 0 to 2, while imgG holds 10 textures and imgS holds only 1.
	 */
	public static final int IMG_GLOBAL = 0;
	public static final int IMG_SHOP = 1;
	public static final int IMG_TITLE = 2;
	/**
	 * The scene values run from 0 (title) to 4 (quest clear). scene starts at SCENE_TITLE.
	 */
	public static final int SCENE_TITLE = 0;
	public static final int SCENE_PLAY = 1;
	public static final int SCENE_DEAD = 2;
	public static final int SCENE_SCORE = 3;
	public static final int SCENE_QUEST_CLEAR = 4;
	public int versionUpAlert;
	
	/**
	 * Static fields such as scene, mainTimer and playMode are shared by every HeroGlobal_V2
	 * instance. They keep their values for as long as the class stays loaded.
	 */
	public static int scene = SCENE_TITLE;
	/* 0     = タイトル画面
	1     = ゲーム画面
	*/
	public static int mainTimer;
	public int startingCt;
	public static float playModeScrollX = 0;
	/**
	 * The nine negative steps sum to -165 and the nine positive ones to +165, so adding all 18 in
	 * turn ends at the starting offset.
	 */
	public static final int[] continueScrollData = {-1,-3,-6,-10,-15,-21,-28,-36,-45,45,36,28,21,15,10,6,3,1};
	/**
	 * Twelve float pairs, ending at 0.3, 0.3.
	 */
	public static final float[][] continueAnime = {{1.4f,1.0f},{0.9f,1.8f},{0.8f,1.65f},{1.5f,0.8f},{1.45f,0.85f},
		{0.8f,1.2f},{0.85f,1.15f},{1.1f,0.9f},{1.05f,0.95f},{0.9f,1.05f},{0.5f,0.52f},{0.3f,0.3f}};
	/**
	 * Fifteen factors that start and end at 1.0, dipping to 0.865 and peaking at 1.035.
	 */
	public static final float[] graveBoyon = {1.0f,0.954f,0.924f,0.894f,0.865f,0.882f,0.912f,0.943f,0.974f,1.004f,1.035f,
		1.035f,1.021f,1.007f,1.0f};
	public int shopAlert = 0;
	public int[] shopSell;				//左から表示される販売商品の番号
	public boolean isTap = false;
	public float touchStartY;
	public float prevTouchX;
	public boolean isOpenHomePage = false;
	public boolean isViewButtonPrev = false;
	public static int globalFadeR = 0;
	public static int globalFadeG;
	public static int globalFadeB;
	public static int globalFadeAlpha;
	public float titleFadeTimer;
	public float titleMoveRatio = 0;
	public float titleMoveRatio1 = 0;
	public float titleMoveRatio2 = 0;
	public float titleAlpha = 1.0f;
	public boolean isRestoreScene = false;
	public static int backAnimeCt;
	public int[] volumeWhenDead = new int[10];

	/**
	 * Eighteen rows of seven; only the first and last entry of each row is non-zero, with values 0
	 * to 2.
	 */
	public static int[] playModeEVSeed = {
		0,0,0,0,0,0,1,
		2,0,0,0,0,0,0,
		1,0,0,0,0,0,0,
		2,0,0,0,0,0,1,
		0,0,0,0,0,0,2,
		0,0,0,0,0,0,2,
		1,0,0,0,0,0,2,
		0,0,0,0,0,0,1,
		2,0,0,0,0,0,1,
		0,0,0,0,0,0,2,
		1,0,0,0,0,0,0,
		2,0,0,0,0,0,0,
		1,0,0,0,0,0,0,
		2,0,0,0,0,0,1,
		0,0,0,0,0,0,1,
		2,0,0,0,0,0,0,
		1,0,0,0,0,0,2,
		1,0,0,0,0,0,2};
	/**
	 * Twenty rows of seven; only the first and last entry of each row is set, always between 17
	 * and 21.
	 */
	public static int[] playModeEVHourSeed = {
		20,0,0,0,0,0,17,
		18,0,0,0,0,0,19,
		21,0,0,0,0,0,20,
		19,0,0,0,0,0,17,
		21,0,0,0,0,0,18,
		20,0,0,0,0,0,19,
		17,0,0,0,0,0,21,
		18,0,0,0,0,0,20,
		21,0,0,0,0,0,19,
		18,0,0,0,0,0,17,
		20,0,0,0,0,0,21,
		19,0,0,0,0,0,18,
		17,0,0,0,0,0,20,
		18,0,0,0,0,0,21,
		17,0,0,0,0,0,19,
		20,0,0,0,0,0,18,
		21,0,0,0,0,0,17,
		19,0,0,0,0,0,20,
		17,0,0,0,0,0,18,
		19,0,0,0,0,0,21};

	// alert texts
	String t = null;
	String m = null;
	String b1 = null;
	String b2 = null;
	String b3 = null;
	public ShopManagement[] shopManagement;
	public int shopScrollX = 0;					//ショップでのスクロールのベース
	public int shopScrollPow = 0;
	public float shopTxtAlpha = 0;			//ショップテキストのアルファ値
	public int reviewAppFlag = 0;
	public int continueNum;			//コンティニュー回数
	public int continueTimer;
	public int continueFadeX;
	public boolean isContinueTempPlus;
	
	public int gameOverCount = 0;			//เอาไว้คำนวนโฆษณา

public int PRColorKind;		//PRColorListのどれを使うか タイトルで決める
/**
 * There are three groups of four offsets with alternating sign, and each group ends at 0. The
 * values do not sum to zero (net +7.3).
 *
 * Twelve horizontal shake offsets in pixels, one per frame.
 */
public final float[] PRShakeList = {2.8f, 3, 1.5f, 0, -2.8f, -3, -1.5f, 0, 2.8f, 3, 1.5f, 0};
/**
 * There are 18 vertical offsets, none positive.
 *
 * Eighteen vertical bounce steps for the NEW badge, scaled by 1.5 and shifted up 10 when
 * drawn.
 */
public final float[] newImgMoveY = {-2.7f, -4.8f, -4.9f, -5.0f, -4.9f, -2.3f, -0.1f, 0, -0.6f, -1.8f, -2.0f, -0.6f, -0.1f, 0, -0.5f, -1.0f, -0.1f, 0};
/**
 * There are five RGB triples, each channel either 140 or 255, so an index into this table must
 * stay within 0 to 4.
 *
 * RGB triples, with one picked at random by index on entering the score scene.
 */
public final int[][] PRColorList = {{140, 255, 140}, {140, 140, 255}, {255, 255, 140}, {255, 140, 255}, {140, 255, 255}};
public int shopSelect = 0;					//選択されているショップメニューのほう
public int shopSelectNext;
public int shopSelectPrev;
/**
 * Each colour here is four ints; the QT arrays hold a single colour, the Rectangle arrays two.
 */
public static int backGroundColor[][] = new int[3][4];
public static int backGroundColorQT[] = new int[4];
public static int backGroundColorEV[][] = new int[3][4];
public static int backGroundColorSP[][] = new int[3][4];
public static int backGroundColorRectangle[][] = new int[2][4];
public int continueMax;
public static float[][] fog = new float[7][5];
public float HiScorePosX;
public int shopScrollCourse = 0;
/**
 * shopTxt and modeName each have three slots, the same count as the three HiScore and totalScore
 * fields and the three-element ModeDataEV arrays.
 */
String[] shopTxt = new String[3];

public int saleFlag;
public int firstShopFlag;
public int getRankCardAlertFlag;
public int saleEndAlertFlag = 0;
public int saleEndDay;

public static int[][] reviewStarScore = new int[3][5];
public int HiScoreRenewCt = 0;
public String[] modeName = new String[3];			//モード名 通常、ヘル、S.ヘル

public int rankCardNum[] = new int[6];							//アチーブメントの結果を入れる（ただし取得済みのアチーブメントはフラグをオンにしない）
public boolean isRankCardShow = true;			//メニューのランクカードを表示するか否か

float titleIconSetMag = 1.0f;
int titleIconSetDir;

float staminaMoveYRatio = 0;
public int playModeScrollCt;
public float playModeScrollPow;
float _otherDrawTouchPos2;
public static int backSpiderColor[][] = new int[3][4];
public static int backSpiderColorQT[] = new int[4];
public static int backSpiderColorEV[][] = new int[3][4];
public static int backSpiderColorSP[][] = new int[3][4];
public static int backSpiderColorRectangle[][] = new int[2][4];

	public static final String SAVE_DATA = "timer";
	
	/**
	 * The sound-effect ids must stay distinct. GATYASTART1 (1110) is declared after 1113, so
	 * reading the list in order does not give the numeric order.
	 */
	public static final int HERO_SE_OK = 1100;
	public static final int HERO_SE_EXPLOSE = 1101;
	public static final int HERO_SE_DAMAGE = 1102;
	public static final int HERO_SE_START = 1103;
	public static final int HERO_SE_CONTINUE = 1104;
	public static final int HERO_SE_GOTITLE = 1105;
	public static final int HERO_SE_GRAVE = 1106;
	public static final int HERO_SE_CARDGET = 1107;
	public static final int HERO_SE_LEVELUP = 1108;
	public static final int HERO_SE_startGatya2 = 1111;
	public static final int HERO_SE_QUESTCLEAR1 = 1112;
	public static final int HERO_SE_QUESTCLEAR2 = 1113;
	public static final int HERO_SE_GATYASTART1 = 1110;
	
	public int prevHiScore;
	/**
	 * Static, so every instance shares the current mode.
	 */
	public static int playMode = 0; /*
									0    = NORMAL
									1    = HELL
									2    = S.HELL
									3〜5 = EVENT1〜EVENT3
									*/
	public static int exploseTime = 0;
	public static boolean isContinueFadeFlag = false;
	/**
	 * Twelve rows of six values each.
	 */
	public static final int[][] heartData = {
		{241,116,39,-57,-183,66},
		{121,105,39,-68,158,66},
		{105,84,48,-20,227,27},
		{169,63,17,1,43,136},
		{230,105,-25,11,-202,159},
		{323,84,-14,-41,-126,-189},
		{0,137,10,-57,10,-355},
		{295,105,-52,-36,-261,-134},
		{200,126,-10,48,-105,308},
		{134,126,42,6,242,198},
		{65,158,73,-45,387,-193},
		{-92,158,-62,-14,-409,-3}};
	public int[][] reviewStarScoreEV = new int[3][5];//เก็บสกอร์แต่ละมุด
	public int[][] reviewStarScoreSP = new int[3][5];//เก็บสกอร์แต่ละมุด
	/**
	 * Both rows hold 18 frames and should stay the same length. Row 0 ramps from 0 to 1 in steps
	 * of 0.2, then holds. Row 1 jumps to 7.0, falls below 1, overshoots to 1.3 and eases back to
	 * 1.0.
	 */
	public  static final float[][] reviewStarAnime = {
		{0.0f,0.2f,0.4f,0.6f,0.8f,1.0f,1.0f,1.0f,1.0f,1.0f,1.0f,1.0f,1.0f,
			1.0f,1.0f,1.0f,1.0f,1.0f},
		{0.0f,7.0f,4.0f,2.0f,0.8f,1.0f,1.15f,1.3f,1.27f,1.24f,1.21f,1.18f,1.15f,1.12f,1.09f,
			1.06f,1.03f,1.0f}};
	public static int SoundNumOfSCORESCENE;
	public boolean isScrollEVStage;
	public boolean isStrobeEVStage;
	public boolean isTouch;

	public boolean isRankCardZoom;

	public boolean isShopStrobe = false;
	public int shopEffectTimer;
	public int graphicTimer;
	public boolean isSlowScroll;

	int volumeOfSCORESCENE = 0;
	public boolean isVolumeOfSCORESCENE;
	
	public Global.touchSystem button;

	int rPlayModeEV;
	int useAdIconNum = 0;
	public boolean isViewButton = true;
	public float touchStartX;

	public boolean isShopReturn;
	public int shopFlag;
	public float prevTouchY;
public int noTouchPRCt = 0;
	public int shopPortrait1;
	public int shopPortrait2;
	public int shopPortrait3;
	public int shopPortrait4;
	public int playModeEV;
	public int _playModeEV;
	public int playModeEVNext = -1;
	public int playModeSP = 0;//は、上EVにおなじ
	public int passageMonthCt;
	public int nextGoodsDistance;			//次の商品の表示距離
	public int buyGoodsNum;				//購入した商品の番号
	public int loadShopPrice;
	
	public boolean isUseShopInScoreScene;	//ランクインした時に出るアイテムは一色につき一個
	public int autoScrollProductNo = -1;
	public boolean isSoldOut = false;
	public int shopCount;
	boolean isPlayPrev;
	public int[][] shopGraphicID;
	public int[][] shopID;
	public String[][] shopTxtSP = new String[10][4];

	boolean isSHELLGetRankingShowPrev;
	
	public boolean isAppearEVStage;
	public int EVStagePlayMonthCt;	//その月にEVステージを何回プレイしたかのカウント
	public boolean isUseEVStage = true;
	public boolean isUseSPStage;
	public boolean isReleaseEVStage;
	public boolean isAppealRankingEV;
	public boolean[] isAppealRanking = new boolean[3];

	public boolean isEVStage;
	public boolean isSPStage;

	public boolean isHiScoreZero = true;
	public float playModeScrollOffsetX = 0;
	public int firstHellFlagTimer = 0;
	public boolean isReleaseSPStage;
	public String SPStageRockTxt;
	public String SPStageRockTxtPrev;
	//EVステージ
	public boolean isRemindEVStage = true;
	public boolean isAlreadyPlayEVStage;
	public boolean isScrollSPStage;
	public boolean isAppearEVStageTrial;
	
	//EVステージの新しい日付設定方法
	int terminalMonth = -1;
	int terminalYear = -1;
	int terminalDay = -1;
	
	int terminalHour = -1;
	int terminalWeek = -1;
	
	public int trialEVScore;
	public int trialSPScore;

	public Texture2D[] imgG = new Texture2D[10];
	Texture2D[] imgS = new Texture2D[1];
	int EVStageHour = -1;
	int EVStageHourNext = -1;
	String[] EVStageTxtList = {
			null, 
			Global.isLocation_Japan ? Game.str("ちょいムズ") : Game.str("LITTLE HARD"), 
			Global.isLocation_Japan ? Game.str("激ムズ") : Game.str("HARDCORE"), 
	};

	//現在、プレイしている、しようとしている、モード、ステージ、終了までの時間等
	boolean isCheckPlayModeEV = true;
	//チュートリアルにつかう
	int prevCheckTimeM = -1;
	int prevCheckTimeD = -1;
	public int reviewRemind;
	public boolean isAppActive = true;
	//自分の好きな称号カード表示
	public int getRankCardNoRecent = -1;
	public int getRankCardNoPrevReview = -1;
	public int playCountAtRemindReview;				//แจ้งเตือนพอเเล้ว ใน 1 เกม
	public int heartPresentStat;
	public int cutinAdAppearTimer = 0;
	public boolean isShopButtonTouch = true;

	boolean isPossibleScroll = true;	//投げの距離次第でスクロールをするかどうか
	
	public int ghostAnimeNum=0;		//幽霊アニメーションに何を貼るか
	public int ghostStayTime;		//次に貼り変わるまでの停滞時間
	
	public boolean isOpenFlickingPage = false;
	

	public String chanceTimeTxt = null;
	boolean isCheckChanceTime = true;
	

	boolean isDebugMode = false;

	float shopTileX;
	float shopTileY;
	
	int addAdMenuBannerNum = 4;
	public int adRectangle=0;
	public float playModeRectangleX=0;
	float adMenuBannerOffsetX=0;
	float adMenuBannerOffsetX2=0;
	public float adMenuBannerOffsetY=0;
	int adMenuBannerActiveID=0;
	int adMenuBannerMoveDir=0;
	float[] adRectangleX = new float[2];
	
	/**
	 * The default rectangle is 450 by 300, a 3:2 ratio.
	 */
	float adRectangleW = 450;
	float adRectangleH = 300;
	int adRectangleEnableTouchTimer=0;
	int adRectangleGoBtnScaleTimer=0;
	int _adRectangleGoBtnScaleTimer=0;
	
	boolean isCheckBanner = false;
	boolean isNoBanner = false;
	
	float adIconOffsetX=150;
	boolean isAdIconPosReverse = false;
	
	float adTitleAlpha=0;
	/**
	 * -1 is a value no array index can take.
	 */
	int adTitleAppNo = -1;
	/**
	 * Two slots, matching the two entries of adRectangleX.
	 */
	int[] adTitle = new int[2];
	public EVDayAlarm mEVDayAlarm;
	public SundayAlarm mSundayAlarm;
	public ModeDataEV modeDataEV;
	/**
	 * The SP data reuses the ModeDataEV layout, so it also holds three entries per counter.
	 */
	public ModeDataEV modeDataSP;
	public boolean isFirstTap;
	public boolean isSeeYouAgainView;
	String notification;
	public boolean isDataSaveing;

	public int QTStageNumTotal = 0;

	public int QTExStageNumTotal = 0;
	
	public boolean isQTExStageFull;
	public int QTReviewStarTotal = 0;
	public int QTPlayTimeTotal = 0;
	public int QTPlayCtTotal = 0;
	public boolean isReleaseQTStage;
	public boolean isAlreadyRemindQTStage;
	
	/**
	 * Stages open in blocks of five, starting with the first five.
	 */
	public int QTStageOpenNum = 5;
	/**
	 * Kept a multiple of 15, the number of stages per page.
	 */
	public int QTStageNumTotalView = 15;		//今現在有効なステージ数(多い時、新しいステージが有効になる)
	public ModeDataQT[] modeDataQT;
	public ModeDataQT[] modeDataQTEx;

	public int playModeQT;
	public boolean isStrobeQTStage;
	public int selectQT;
	public boolean isQTStage;
	public boolean isQTExStage;

	public int QTPageNo;
	public int QTPageNoPrev;
	public int QTPageScrollCt;
	public float QTPageScrollX;
	public float QTPageScrollX2;
	public String QTStageUnLockTxt1;
	public String QTStageUnLockTxt2;
	public int QTStageUnLockAlertCt = 5;
	int volumeOfQT;

	public boolean isAutoScrollQTStage;
	public boolean isReleaseGatya = false;
	public boolean isAlreadyRemindGatya;
	//ガチャ関係
	int gatyaLest = 2;			//ガチャの残り回数
	int gatyaLestPlus = 1;
	int gatyaLestRare = 0;
	boolean isGatyaTodayAlert = false;
	boolean isGatyaConditionAlert = false;
	boolean isGatyaRareAlert = false;
	boolean isStrobeGatya = false;
	boolean isNewStage = false;
	public boolean isWelecomeQTStageAlert = true;
	
	boolean isAlreadyGetFirstGatya = false;
	
	int gatyaAppearStageID = 0;

	int gatyaTimer = 0;			//ガチャタイマー
	int gatyaAnimeFrame1 = 0;
	/**
	 * gatyaTimer counts down from this value while the rainbow number fades in and out.
	 */
	int gatyaAnimeFrame2 = 85;
	int gatyaSlowFrame1 = 35;
	int gatyaSlowFrame2 = 0;
	float gatyaRotateAll = 0;
	float[] gatyaFlyingLightControlPos;
	float gatyaBlackAlpha = 0f;
	float[][] gatyaIcon;
	int gaytaLastWaitTime = 0;
	public int openQTTime = 6;
	public int openQTTimer = -1;
	int titleCharaAnimeTimer = 0;
	int titleCharaAnimeTime;
	int titleCharaAnimeDir = 0;
	float titleCharaAnimeOffsetX;
	public static int localize = 0;
	int kirakiraID = 0;

	public int stamina;
	public int staminaMax;
	public int staminaRecoverSec;
	public int staminaRecoverDifferenceSec;
	public int[][] staminaColor;
	public int staminaWhiteTimer;
	public int staminaPulstNum;
    /**
     * Both stamina time values are long and start at 0.
     */
    long staminaRecoverStartTime = 0L;
	long staminaElapsedSec = 0L;

	public float staminMoveRatio;
	
	public float closeBtnOffsetX = 0;
    
	public Global.ListHead<Kirakira> kirakiraList;
	public Global.ListHead<RainbowBall> rainbowBallList;
	
	float[] colorSP = new float[4];
	float[] colorEV = new float[4];
	float[] colorQT = new float[4];
	float[] color1 = new float[4];
	float[] color2 = new float[4];
	float[] color3 = new float[4];
	float[] colorRectangle = new float[4];
	
	public boolean isFirstInit = true;
	
	int conditionAlert = 0;
	
	int alertSubTxtNum = 0;
	
	boolean[] isTouchAlertSNS;
	boolean isCheckLoginBonus = false;
	int getSNSBonus = 0;
	
	boolean isNowSave_data2 = false;
	boolean isNowSave_data2_nonUseCode = false;
	boolean isNowSave_modeQT = false;
	boolean isNowSave_modeQT_nonUseCode = false;
	boolean isNowSave_modeQTEx = false;
	boolean isNowSave_modeQTEx_nonUseCode = false;
	boolean isNowSave_modeEV = false;
	boolean isNowSave_modeEV_nonUseCode = false;
	boolean isNowSave_productUse = false;
	

	
public class ModeDataQT
{
	public String rockTxt;
	public int HiScore = 0;
	public int playCt = 0;
	public int playTime = 0;
	public int[] reviewStarScoreQT = new int[5];
	public int reviewStar = 0;

	public boolean isCreateAppearAlert = false;
	public boolean isRelease = false;

	/**
	 * Repeats the field initializers, so a new instance starts with rockTxt null, all counters 0
	 * and both flags false. This is an inner class, so it can only be built through a
	 * HeroGlobal_V2 instance.
	 */
	public ModeDataQT()
	{
		HiScore = 0;
		playCt = 0;
		playTime = 0;
		rockTxt = null;
		reviewStar = 0;

		isCreateAppearAlert = false;
		isRelease = false;
	}

	/**
	 * This takes exactly five scores, one per slot of reviewStarScoreQT (index 0 to 4). Growing
	 * that array would leave its extra slots untouched here.
	 */
	public void setReviewStarScore(int score1, int score2, int score3, int score4, int score5)
	{
		reviewStarScoreQT[0] = score1;
		reviewStarScoreQT[1] = score2;
		reviewStarScoreQT[2] = score3;
		reviewStarScoreQT[3] = score4;
		reviewStarScoreQT[4] = score5;
	}

};

public class ModeDataEV
{
	public int[] HiScore = new int[3];
	public int[] playCt = new int[3];
	public int[] playTime = new int[3];
	/**
	 * totalScore is long so that a running sum of many int scores has room past the int limit of
	 * 2,147,483,647.
	 */
	public long[] totalScore = new long[3];

	/**
	 * Reassigns the same zeros the field initializers already gave.
	 */
	ModeDataEV()
	{
		// The loop is bounded by HiScore's length but also indexes playCt, playTime and
		// totalScore, so all four arrays must stay the same size (3 now).
		for(int i = 0 ; i < Game.arrayLength(HiScore) ; i++)
		{
			HiScore[i] = 0;
			playCt[i] = 0;
			playTime[i] = 0;
			totalScore[i] = 0;
		}
	}
};

class Kirakira extends Global.List<Kirakira>
{
	int timer = 0;
	int endTime = 0;
	int eraseTimer = 0;
	float x = 0;
	float y = 0;
	float movePow = 0;
	float moveAngle = 0;
	float scale = 0;
	boolean isEnd = false;
	int id = 0;

	public Kirakira(Global.ListHead<Kirakira>_list,float _x,float _y,int t,int _end,float _pow, float _angle)
	{
		// The sparkle is linked into _list before its fields are assigned, so the list holds it
		// even while it still has its zero defaults.
		Global.setPointerLink(this,_list);
		x=_x;
		y=_y;
		timer=t;
		endTime=_end;
		movePow=_pow;
		moveAngle=_angle;
		scale=1;
		
		// kirakiraID belongs to the enclosing HeroGlobal_V2 instance, so ids rise by one per
		// sparkle created through that instance and are not reset when a sparkle ends. After
		// 2,147,483,647 creations the counter wraps to negative values.
		id = kirakiraID;
		kirakiraID++;
	}
};

class RainbowBall extends Global.List<RainbowBall>
{
	int timer = 0;
	int rainbowTimer = 0;
	int endTime = 0;
	float x = 0;
	float y = 0;
	float startX = 0;
	float startY = 0;
	float scale = 0;
	boolean isEnd = false;
	boolean isNoAccele = false;

	public RainbowBall(Global.ListHead<RainbowBall> _list,float _x,float _y,int _end,boolean _noAccele)
	{
		Global.setPointerLink(this,_list);
		x=_x;
		y=_y;
		endTime=_end;
		isNoAccele = _noAccele;
		// The spawn point is kept separately from x and y.
		startX=x;
		startY=y;
		// Kirakira and RainbowBall are inner classes, so they need an enclosing instance whose
		// util is already set. Otherwise this call throws NullPointerException. The spawn draws
		// one of 12 rainbow variants, 0 to 11.
		rainbowTimer = util.random(12);//12種類
	}
};

/**
 * This is static, unlike the other nested classes, so it can be built without a HeroGlobal_V2
 * instance.
 */
public static class ShopManagement
{
	public String productName = "";
	int productSaveDataInteger = -1;
	public boolean isUse;
	public int priceHerdCording;
	
	public ShopManagement(String name, int _productSaveDataInteger, int _priceHerdCording)
	{
		this.productName = name;
		this.productSaveDataInteger = _productSaveDataInteger;
		this.priceHerdCording = _priceHerdCording;
		isUse = true;
	}

	/**
	 * A name-only entry keeps productSaveDataInteger at -1, priceHerdCording at 0 and isUse false.
	 * Only the three-argument constructor sets isUse to true.
	 */
	public ShopManagement(String name)
	{
		this.productName = name;
		isUse = false;
	}
};

	/**
	 * The global, game, g, sound, gameCenter, util and adCtr references are taken from _global
	 * here, so it must already hold them.
	 */
	public HeroGlobal_V2(Global _global, Purchase _store){
		//ガチャ関係
		gatyaSlowFrame2 = 25;
		gaytaLastWaitTime = 8;
		gatyaRotateAll = 0;
		gatyaFlyingLightControlPos = new float[2];
		gatyaBlackAlpha = 0;
		gatyaIcon = new float[10][7];
		
		//メインタイトルのキャラクターアニメーション
		titleCharaAnimeTimer = 0;
		titleCharaAnimeTime = 1;
		titleCharaAnimeDir = 1;
		titleCharaAnimeOffsetX = 0;
		
		//spの時のきらきらの処理
		kirakiraID = 0;
		kirakiraList = new Global.ListHead<>();
		rainbowBallList = new Global.ListHead<>();	//QTステージの虹玉列
		
		//体力の表示
		stamina = 5;
		staminaMax = 5;
		staminaRecoverSec = 240;
		staminaRecoverDifferenceSec = 0;
		staminaColor = new int[10][3];
		staminaWhiteTimer = 0;
		staminaPulstNum = 0;
		staminaRecoverStartTime = 0;	//回復開始した時間を記録する
		staminaElapsedSec = 0;
		staminMoveRatio = 0;
		closeBtnOffsetX = 0;
		
		//save
		notification = Global.isLocation_Japan ? Game.str("お知らせ機能") : Global.isLocation_Korea ? Game.str("알림 기능") : Game.str("Notification");
		isDataSaveing = false;
		isNowSave_data2 = false;
		isNowSave_data2_nonUseCode = false;
		isNowSave_modeQT = false;
		isNowSave_modeQT_nonUseCode = false;
		isNowSave_modeQTEx = false;
		isNowSave_modeQTEx_nonUseCode = false;
		isNowSave_modeEV = false;
		isNowSave_modeEV_nonUseCode = false;
		isNowSave_productUse = false;
		
		conditionAlert = -1;
		_otherDrawTouchPos2 = -1;
		alertSubTxtNum = 0;
		isTouchAlertSNS = new boolean[3];
		isCheckLoginBonus = false;
		getSNSBonus = 0;
		
		global = _global;
		game = global.game;
		g = global.g;
		sound = global.sound;
		gameCenter = global.gameCenter;
		util = global.util;
		
		//store
		store = _store;
		
		adCtr = global.adCtr;
	}

	public void addTwitter(){
		util.addTwitter();

	}
	public void addFaceBook(){
		util.getWebSite("http://ja-jp.facebook.com/");
	}
	public void getWebSite(String url){
		util.getWebSite(url);
	}
	public void addLineText(String text){
		util.addLineText(text);
	}

	public void checkReleaseQTStage(){
	}
	public void openQTPage(){
		selectQT = 1;

		isStrobeQTStage = false;
		int clearCt = 0;
		// Checks only the most recently opened block of five stages, and only while more stages
		// remain. Expects QTStageOpenNum to be at least 5 so the start index is not negative.
		for(int i=QTStageOpenNum - 5; i<QTStageOpenNum && QTStageOpenNum < QTStageNumTotal; i++){
			if(modeDataQT[i].HiScore > 0){
				clearCt ++;
			}
		}
		// Three cleared stages out of the block of five open the next five.
		if(clearCt >= 3){
			QTStageOpenNum += 5;
			util.createAlert(null, Game.str("新しいステージがオープンしました"));
			// Stages are paged 15 at a time, so 20 open stages lands on page 1 (19 / 15).
			QTPageNo = (QTStageOpenNum - 1) / 15;
			openQTTimer = openQTTime;
			titleMoveRatio1 = 1;
			sound.play(1108);
		}
		// Rounds the visible stage count up to a whole page of 15, e.g. 20 open stages gives 30.
		while(QTStageNumTotalView < QTStageOpenNum){
			QTStageNumTotalView += 15;
		}
		
		
		
		// Clears every flag first, so exactly the first QTStageOpenNum stages end up released.
		for(int i=0; i<QTStageNumTotal; i++){
			modeDataQT[i].isRelease = false;
		}
		for(int i=0; i<QTStageOpenNum; i++){
			modeDataQT[i].isRelease = true;
		}

		save_modeQT();
		
		game.hideNewAppIconWide();
	}
	public void checkQTExStageFull(){
		// Stays true when there are no Ex stages at all.
		isQTExStageFull = true;
		for(int i=0; i<QTExStageNumTotal; i++){
			if(!modeDataQTEx[i].isRelease){
				isQTExStageFull = false;
			}
		}
	}
	/**
	 * A negative ID draws a rainbow ball, and IDs past the normal range address Ex stages.
	 */
	public void drawQTIcon(int ID, float x, float y, float _addSizeF, float alpha){//addSizeFは割合(0.0f ～ 1.0f)
		boolean isRainbow = false;	if(ID < 0) isRainbow = true;
		boolean isEx = false;
		
		// The Ex offset is the visible page count normally, but the real stage count while the
		// gacha animation runs. For example, with 15 visible, ID 17 is Ex stage 2.
		if(gatyaTimer == 0){
			if(ID >= QTStageNumTotalView){ ID -= QTStageNumTotalView; isEx = true; }
		}
		else{
			if(ID >= QTStageNumTotal){ ID -= QTStageNumTotal; isEx = true; }			
		}
		
		boolean isBlack = false;	
		if(ID >= 0){
			if(isEx && !modeDataQTEx[ID].isRelease) isBlack = true;
			if(!isEx && !modeDataQT[ID].isRelease) isBlack = true;			
		}
		
		float addSizeF = _addSizeF;
		// Locked stages always draw at full size and ignore the requested scale.
		if(isBlack) addSizeF = 1.0f;
		
		g.setScale(x, y, 100 * addSizeF,100 * addSizeF);
		g.setColor(255, 255, 255, 255);
		int anime = 0;
		// Alternates the frame set every 4 ticks: ticks 0-3 use set 0 and ticks 4-7 use set 1.
		if(mainTimer % 8 >= 4) anime = 1;
		
		if(isBlack){
			game.drawImageCenter(imgG[10], rectG[10][34],x - 8,y, 1.0f);
		}
		else if(isRainbow){
			// The ID offsets each ball's phase by 10 ticks, so adjacent rainbow balls do not
			// animate in step.
			int timer = mainTimer + (-ID * 10);
			int spd = 3;
			int tmp1 = 10;
			int tmp2;
			
			// Steps through 12 frames at 3 ticks each, a 36-tick cycle. Timer 7 gives frame 2,
			// i.e. rect 12, or 24 in the second frame set.
			tmp2 = (timer % (spd * 12)) / spd + 10 + anime * 12;
			game.drawImageCenter(imgG[tmp1], rectG[tmp1][tmp2],x - 8,y, 1.0f);
			
			float alpha2;
			// Overlays the next frame with alpha 0, 1/3 or 2/3 across its 3 ticks, so the frames
			// cross-fade.
			tmp2 = (timer + spd) % (spd * 12);
			if(tmp2 == 0) alpha2 = 0.0f;
			else alpha2 = (float)(tmp2  % spd) / spd;
			tmp2 = tmp2 / spd + 10 + anime * 12;

			setColor(255 * alpha2 * alpha);
			game.drawImageCenter(imgG[tmp1], rectG[tmp1][tmp2],x - 8,y, 1.0f);			
			g.setColor(255, 255, 255, 255);
		}
		else{
			// Every fifth stage uses its own icon and a five-star rating instead of three.
			if(ID % 5 == 4){
				setColor(255 * alpha);
				if(isEx) game.drawImageCenter(imgG[10], rectG[10][anime * 12 + 16],x - 8,y, 1.0f);
				else game.drawImageCenter(imgG[10], rectG[10][anime * 12 + 10],x - 8,y, 1.0f);
			}
			else{
				setColor(255 * alpha);
				if(isEx) game.drawImageCenter(imgG[10], rectG[10][anime * 12 + 18],x - 8,y, 1.0f);
				else game.drawImageCenter(imgG[10], rectG[10][anime + 1],x - 8,y, 1.0f);
			}
		}
		
		if(ID >= 0){
			if(isEx && !modeDataQTEx[ID].isRelease){
				setColor(255 * alpha);
				game.drawImageCenter(imgG[10],  rectG[10][35],x,22.0f + y, 1.0f);			
			}
			else if(!isEx && !modeDataQT[ID].isRelease){
				setColor(255 * alpha);
				game.drawImageCenter(imgG[10],  rectG[10][35],x,22.0f + y, 1.0f);			
			}
			else if(isEx && modeDataQTEx[ID].rockTxt != null){
				setColor(255 * alpha);
				game.drawImageCenter(imgG[10],  rectG[10][7],x,22.0f + y, 1.0f);			
			}
			else if(!isEx && modeDataQT[ID].rockTxt != null){
				setColor(255 * alpha);
				game.drawImageCenter(imgG[10],  rectG[10][7],x,22.0f + y, 1.0f);			
			}
			else{
				float posX = 0;
				int imgNo = 0;
				setColor(255 * alpha);		
				// Stars use left, middle and right pieces, and the +3 variant marks each star the
				// stage has earned.
				if(ID % 5 == 4){

					float addSize = 0.8f;
					int[] imgNoList = {96, 97, 97, 97, 98};
					
					// Starts at the leftmost centre so the five scaled pieces are centred on x.
					// Each centre is a quarter of a rect width from its neighbours.
					posX = x - (rectG[10][96][2]/2/2 + rectG[10][97][2] / 2 / 2 * 3) * addSize;					
					for(int i=0; i<imgNoList.length; i++){
						if(i >= 1) posX += (rectG[10][imgNoList[i - 1]][2] / 2 / 2 + rectG[10][imgNoList[i]][2] / 2 / 2) * addSize;

						imgNo = imgNoList[i];
						if(modeDataQT[ID].reviewStar-1 >= i){
							imgNo += 3;
						}
						if(isEx){
							imgNo = imgNoList[i];
							if(modeDataQTEx[ID].reviewStar-1 >= i){
								imgNo += 3;
							}
						}
						game.drawImageCenter(imgG[10], rectG[10][imgNo],posX,23.0f + y, addSize, 1.0f);				
					}					
				}
				else{
					int[] imgNoList = {96, 97, 98};
					posX = x - rectG[10][96][2]/2/2    - rectG[10][97][2]/2/2   ;					
					for(int i=0; i<imgNoList.length; i++){
						if(i >= 1) posX += rectG[10][imgNoList[i - 1]][2]/2/2 + rectG[10][imgNoList[i]][2]/2/2;

						imgNo = imgNoList[i];
						if(modeDataQT[ID].reviewStar-1 >= i){
							imgNo += 3;
						}
						if(isEx){
							imgNo = imgNoList[i];
							if(modeDataQTEx[ID].reviewStar-1 >= i){
								imgNo += 3;
							}
						}
						game.drawImageCenter(imgG[10], rectG[10][imgNo],posX,23.0f + y,1.0f);				
					}					
				}

				
				// Stages never played get a "new" badge above the icon.
				if(isEx && modeDataQTEx[ID].playCt == 0){
					drawNew(x,y - 22);
				}
				if(!isEx && modeDataQT[ID].playCt == 0){
					drawNew(x,y - 22);
				}
			}
		}
		
		
		//虹玉数字表示
		if(ID < 0){
			float alpha2 = 0;
			// Hidden (alpha 0) until gatyaTimer drops to gatyaAnimeFrame2. It then fades in over
			// 23 ticks (gatyaSlowFrame1 - 12) and out over 10.
			if(gatyaTimer <= gatyaAnimeFrame2){
				int timer = gatyaAnimeFrame2 - gatyaTimer;
	    		int appearTime = gatyaSlowFrame1 - 12;
	    		int disAppearTime = 10;
	    		if(timer <= appearTime){
	    			alpha2 = Game.sinDecele(timer, appearTime, 0);
	    		}
	    		else if(timer - appearTime < disAppearTime){
	    			alpha2 = 1.0f - Game.sinAccele(timer - appearTime, disAppearTime, 0);
	    		}
	    		// Even ticks force a low alpha, giving the number a flicker.
	    		if(mainTimer % 2 == 0){
	    			alpha2 = 0.1f;
	    		}
	    	}
			setColor(255 * alpha * alpha2);	
			// The ball's number image cycles through 12 rects by |ID| % 12.
			game.drawImageCenter(imgG[10], rectG[10][75 + (int)Game.abs(ID)%12], x, y, 1.0f);
		}
		else{

			if(isBlack) setColor(255 * 0.3f * alpha);	
			else setColor(255 * alpha);
			int ex = 0;
			// Ex stages use the star and digit rects 11 entries further on.
			if(isEx) ex = 11;
						
			
			float posX;
			// Centres the star plus the digits of the 1-based stage number. ID 9 shows "10", so
			// two digit widths are counted.
			posX = x - (rectG[10][36 + ex][2]/2 + rectG[10][37 + ex][2]/2 * Game.intLength(ID + 1)) / 2;		
			game.drawImage(imgG[10],rectG[10][36 + ex],posX,y - 9);						//☆
			posX += rectG[10][36 + ex][2]/2;
			game.drawNumber(imgG[10], rectG[10], 37 + ex, ID + 1, posX, y - 9, "0");		//数字
		}
		// Resets scale and colour so later draws are unaffected.
		g.setScale(0, 0, 100, 100);
		g.setColor(255, 255, 255, 255);
	}

void opeKirakiraList(){
	Kirakira list=kirakiraList.headAddress;
	while(list!=null){
		list.timer++;
		// Random size jitter is multiplied by a linear fade to 0 at endTime. For example, timer 10
		// of endTime 40 keeps 75%. endTime must be above 0.
		list.scale=(0.7f+0.1f*util.random(4))*(1-(float)list.timer/list.endTime);
		// moveAngle is in degrees and is converted to radians before Game.cos and Game.sin.
		list.x+=list.movePow*Game.cos(list.moveAngle*3.1415927F/180);list.y+=list.movePow*Game.sin(list.moveAngle*3.1415927F/180);
		// From frame 25 the sparkle blinks: one frame at scale 0, then eraseTimer frames at a
		// randomly reduced scale, then 0 again, repeating until endTime.
		if(list.timer>=25){
			if(list.eraseTimer==0){
				list.scale=0;list.eraseTimer=util.random(3)+1;
			}else{
				list.scale*=0.5f+0.01f*util.random(71);
				list.eraseTimer--;
			}
		}
		if(list.timer>=list.endTime){
			list.isEnd=true;
		}
		// The list is circular, so the walk ends when next wraps back to the head.
		if(list.next==kirakiraList.headAddress){
			list=null;
		}else{
			list=list.next;
		}
	}
	// Removal runs as a separate pass so the walk above never follows a link out of a deleted
	// node. After each delete it restarts from the head, because the head itself may have been
	// removed. An empty list has a null head and skips both loops.
	list=kirakiraList.headAddress;
	while(list!=null){
		if(list.isEnd==true){
			Global.linkDelete(list,kirakiraList);
			list=kirakiraList.headAddress;
		}else{
			list=list.next;
			if(list==kirakiraList.headAddress){
				break;
			}
		}
	}
}
void drawKirakiraList(){
	g.setRenderMode(1);
	g.setColor(255,255,255,255);
	Kirakira list=kirakiraList.headAddress;
	while(list!=null){
		// The angle is (timer%360)*10 degrees, so a sparkle spins 10 degrees per frame.
		game.drawImageCenter(imgG[11],rectG[11][27],list.x,list.y,list.scale*2.5f,list.scale*2.5f,0,0,list.timer%360*10);
		if(list.next==kirakiraList.headAddress){
			list=null;
		}else{
			list=list.next;
		}
	}
	g.setRenderMode(5);
}
void opeRainbowBallList(){
	RainbowBall list=rainbowBallList.headAddress;
	while(list!=null){
		list.timer++;list.rainbowTimer++;
		float mag=Game.sinAccele(list.timer,list.endTime,2.2f);
		// isNoAccele replaces the eased curve with plain timer/endTime.
		if(list.isNoAccele==true){mag=(float)list.timer/list.endTime;}
		// Interpolates linearly from the start point to the window centre by mag.
		list.x=list.startX+(Global.windowSizeX/2f-list.startX)*mag;list.y=list.startY+(Global.windowSizeY/2f-list.startY)*mag;
		list.scale=1-mag;list.scale*=(1+(1-Game.sinDecele(list.timer,list.endTime,0))*2);
		if(list.timer>=list.endTime){
			list.isEnd=true;
		}
		if(list.next==rainbowBallList.headAddress){
			list=null;
		}else{
			list=list.next;
		}
	}
	list=rainbowBallList.headAddress;
	while(list!=null){
		if(list.isEnd==true){
			Global.linkDelete(list,rainbowBallList);
			list=rainbowBallList.headAddress;
		}else{
			list=list.next;
			if(list==rainbowBallList.headAddress){
				break;
			}
		}
	}
}
void drawRainbowBallList(){
	g.setRenderMode(1);
	RainbowBall list=rainbowBallList.headAddress;
	
	while(list!=null){
		{
			int rainbow=list.rainbowTimer;
			float alpha=rainbow%2==0?0.1f:1;
			// Colours cycle over 36 steps through 12 frames, rectG[11][33..44], advancing every
			// spd=3 ticks. Odd ticks draw at alpha 1 and even ticks at 0.1, so the ball flickers.
			int spd=3,tmp=(rainbow)%36,tmp2=  tmp/spd  +33;
			g.setColor(255,255,255,255*alpha);
			game.drawImageCenter(imgG[11],rectG[11][tmp2 ],list.x,list.y,list.scale);
			// cross-fade into the next rainbow frame
			tmp = (rainbow+spd)%36; tmp2=  tmp/spd +33;
			float alpha2;
			// The blend weight grows within the current step. For example, rainbow 7 draws frame
			// 35 fully and frame 36 at 1/3.
			if(tmp==0) alpha2=0; else alpha2=(float)(tmp%spd)/spd;
			g.setColor(255,255,255,255*alpha2*alpha);
			game.drawImageCenter(imgG[11],rectG[11][tmp2 ],list.x,list.y,list.scale);
		}
		
		if(list.next==rainbowBallList.headAddress){
			list=null;
		}else{
			list=list.next;
		}
	}
	g.setColor(255,255,255,255);
	g.setRenderMode(5);
}


///////////////////////////////////////////////////////////////////////
public void checkQTReviewStarTotal(){
	QTReviewStarTotal=0;QTPlayTimeTotal=0;QTPlayCtTotal=0;
	// Index i runs over the normal stages, then the Ex stages. Totals are rebuilt from zero on
	// every call, so each array must be at least as long as its count.
	for(int i=0;i<QTStageNumTotal+QTExStageNumTotal;i++){
		int ID=i;
		boolean isEx=false;
		if(ID>=QTStageNumTotal) {ID-=QTStageNumTotal;isEx=true;}
		// Every fifth stage (IDs 4, 9, 14...) has five star thresholds and the rest have three;
		// reviewStarScoreQT must hold at least that many. Each threshold met counts on its own.
		int num=3;if(ID%5==4) num=5;
		if(isEx==true){
			modeDataQTEx[ID].reviewStar=0;
			for(int j=0;j<num;j++){if(modeDataQTEx[ID].HiScore>=modeDataQTEx[ID].reviewStarScoreQT[j]){modeDataQTEx[ID].reviewStar++;QTReviewStarTotal++;}}
			QTPlayTimeTotal+=modeDataQTEx[ID].playTime;QTPlayCtTotal+=modeDataQTEx[ID].playCt;
		}else{
			modeDataQT[ID].reviewStar=0;
			for(int j=0;j<num;j++){if(modeDataQT[ID].HiScore>=modeDataQT[ID].reviewStarScoreQT[j]){modeDataQT[ID].reviewStar++;QTReviewStarTotal++;}}
			QTPlayTimeTotal+=modeDataQT[ID].playTime;QTPlayCtTotal+=modeDataQT[ID].playCt;
		}
	}
	// This method never clears the flag, so it stays true even if the totals later drop below 15.
	if(QTReviewStarTotal>=15){
		isReleaseGatya=true;
	}
}


public void setQTStageOpen(int ID,boolean isCreateAlert){
	modeDataQT[ID].rockTxt=null;
	modeDataQT[ID].isCreateAppearAlert=isCreateAlert;
}



void createOKAlert(String title,String mes){
	// A single OK button whose action does nothing.
	util.createAlert(
	new Utility.CreateAlertClass(title,mes,Game.str("ＯＫ"),null,null){
		@Override
		public	void ACTION1(){
		}
	}
	);//AlertBoxEnd
}

////////////////////////////////////////////////////////////////////////////////////////////



public float sinTimer(float spd,float timer){
	// One full sine period every spd ticks. For example, spd 60 with timer 15 gives sin(π/2) = 1.
	return Game.sin(3.1415927F*timer/(spd/2f));
}


public void drawImage(int texNo,int imgNo,float x,float y,float width,float height){
	g.drawImage(game.img[texNo],x,y,width,height, game.rect(texNo,imgNo,0), game.rect(texNo,imgNo,1), game.rect(texNo,imgNo,2), game.rect(texNo,imgNo,3));
}
public void drawImage(int texNo,int imgNo,float x,float y){
	// The default size is half the rect's pixels, so a 64x32 rect draws at 32x16. The other
	// no-size overloads follow the same rule.
	g.drawImage(game.img[texNo],x,y,game.rect(texNo,imgNo,2)/2,game.rect(texNo,imgNo,3)/2, game.rect(texNo,imgNo,0), game.rect(texNo,imgNo,1), game.rect(texNo,imgNo,2), game.rect(texNo,imgNo,3));
}

/** IMG_KIND: 0 = imgG/rectG, 1 = imgS/rectS, 2 = title images */
public void drawImage(int IMG_KIND,int texNo,int imgNo,float x,float y,float width,float height){
	// These are separate ifs, so any IMG_KIND other than 0, 1 or 2 draws nothing.
	if(IMG_KIND==0) g.drawImage(imgG[texNo],x,y,width,height,rectG[texNo][imgNo][0],rectG[texNo][imgNo][1],rectG[texNo][imgNo][2],rectG[texNo][imgNo][3]);
	if(IMG_KIND==1) g.drawImage(imgS[texNo],x,y,width,height,rectS[texNo][imgNo][0],rectS[texNo][imgNo][1],rectS[texNo][imgNo][2],rectS[texNo][imgNo][3]);
	if(IMG_KIND==2) g.drawImage(game.imgTitle[texNo],x,y,width,height,game.rectTitle(texNo,imgNo,0),game.rectTitle(texNo,imgNo,1),game.rectTitle(texNo,imgNo,2),game.rectTitle(texNo,imgNo,3));
}

public void drawImage(int IMG_KIND,int texNo,int imgNo,float x,float y){
	if(IMG_KIND==0) drawImage(IMG_KIND,texNo,imgNo,x,y,rectG[texNo][imgNo][2]/2,rectG[texNo][imgNo][3]/2);
	if(IMG_KIND==1) drawImage(IMG_KIND,texNo,imgNo,x,y,rectS[texNo][imgNo][2]/2,rectS[texNo][imgNo][3]/2);
	if(IMG_KIND==2) drawImage(IMG_KIND,texNo,imgNo,x,y,game.rectTitle(texNo,imgNo,2)/2,game.rectTitle(texNo,imgNo,3)/2);
}

public void drawImage(Texture2D img,int[] rect,float x,float y,float width,float height) {
	g.drawImage(img,x,y,width,height,rect[0],rect[1],rect[2],rect[3]);
}

public void drawImage(Texture2D img,int[] rect,float x,float y) {
	drawImage(img, rect, x, y, rect[2]/2f, rect[3]/2f);
}
public void drawImage(Texture2D img,int[] rect,float x,float y,float scale) {
	drawImage(img, rect, x, y, rect[2]*scale/2f, rect[3]*scale/2f);
}
public void drawImageScale(Texture2D img,int[] rect,float x,float y,float scaleX,float scaleY) {
	drawImage(img, rect, x, y, rect[2]*scaleX/2f, rect[3]*scaleY/2f);
}

/** angle is in degrees; the quad is rotated around (x,y) */
public void drawImageCenter(Texture2D img,int[] rect,float x,float y,float scaleX,float scaleY,float offsetX,float offsetY,float angle) {
	float width=rect[2]/2f,height=rect[3]/2f;
	float[]p=new float[]{
		x-width/2f*scaleX+offsetX*scaleX,y-height/2f*scaleY+offsetY*scaleY,
		x-width/2f*scaleX+offsetX*scaleX,height/2f*scaleY+y+offsetY*scaleY,
		width/2f*scaleX+x+offsetX*scaleX,height/2f*scaleY+y+offsetY*scaleY,
		width/2f*scaleX+x+offsetX*scaleX,y-height/2f*scaleY+offsetY*scaleY,
	};
	util.rotatPolygon(p,x,y,3.1415927F*angle/180f);
	g.drawImage(img, p, rect[0],rect[1],rect[2],rect[3]);
}
public void drawImageCenter(Texture2D img,int[] rect,float x,float y,float scaleX,float scaleY) {
	// The drawn size is rect*scale/2, so subtracting a quarter centres it. For example, a 100-wide
	// rect at scale 1 spans x-25 to x+25.
	drawImage(img,rect,x-rect[2]*scaleX/4,y-rect[3]*scaleY/4,rect[2]*scaleX/2,rect[3]*scaleY/2);
}
public void drawImageCenter(Texture2D img,int[] rect,float x,float y,float scale) {
	drawImage(img,rect,x-rect[2]*scale/4,y-rect[3]*scale/4,rect[2]*scale/2,rect[3]*scale/2);
}
public void drawImageCenter(Texture2D img,int[] rect,float x,float y) {
	drawImageCenter(img,rect,x,y,1);
}


/**
 * "0"左寄せ     "1"右寄せ      "2"中央ぞろえ
 */
public float drawNumber(int texNo,int startImNo,int value,float x,float y,String drawPositionStatus,float ofsetX){
	int len=(value+"").length();
	int tmp=0;
	// Digits come out least significant first, and the i-th goes to slot len-i-1. For example, 123
	// with ofsetX 10 and "0" puts 3 at x+20, 2 at x+10 and 1 at x. value must be non-negative: a
	// minus sign would count in len and give digit indices below startImNo.
	for(int i=0;i<len;i++,value /= 10){
		if(Game.isEqual(drawPositionStatus,"0")){tmp=(int)((len-i-1)*ofsetX);}
		if(Game.isEqual(drawPositionStatus,"1"))           {tmp=(int)((len-i-1)*ofsetX-len*ofsetX);}
		if(Game.isEqual(drawPositionStatus,"2"))           {tmp=(int)((len-i-1)*ofsetX-len*ofsetX/2f);}
		drawImage(texNo,startImNo+value%10,x+tmp,y,game.rect(texNo, startImNo, 2)/2,game.rect(texNo, startImNo, 3)/2);
	}
	// Returns the x after the last digit for "0" and the left edge x-len*ofsetX for "1". For "2"
	// it returns a width, not a position.
	return (!Game.isEqual(drawPositionStatus,"0"))?(Game.isEqual(drawPositionStatus,"1")?tmp+x:game.rect(texNo, startImNo, 2)*len/2)
												: len*ofsetX+x;
}
public float drawNumber(int texNo,int startImNo,int value,float x,float y,String drawPositionStatus){
	return drawNumber(texNo,startImNo,value,x,y,drawPositionStatus,game.rect(texNo, startImNo, 2)/2);
}
public float drawNumber(int texNo,int startImNo,int value,float x,float y){
	return drawNumber(texNo,startImNo,value,x,y,"0",game.rect(texNo, startImNo, 2)/2);
}



public float drawNumber(int IMG_KIND,int texNo,int startImNo,int value,float x,float y,String drawPositionStatus,float ofsetX){
	int len=(value+"").length(),tmp=0,tmpf=0;
	for(int i=0;i<len;i++,value /= 10){
		if(Game.isEqual(drawPositionStatus,"0")){tmp=(int)((len-i-1)*ofsetX);}
		if(Game.isEqual(drawPositionStatus,"1"))           {tmp=(int)((len-i-1)*ofsetX-len*ofsetX);}
		if(Game.isEqual(drawPositionStatus,"2"))           {tmp=(int)((len-i-1)*ofsetX-len*ofsetX/2f);}
		if(IMG_KIND==0){drawImage(IMG_KIND,texNo,startImNo+value%10,x+tmp,y,rectG[texNo][startImNo][2]/2,rectG[texNo][startImNo][3]/2);}
		if(IMG_KIND==1){drawImage(IMG_KIND,texNo,startImNo+value%10,x+tmp,y,rectS[texNo][startImNo][2]/2,rectS[texNo][startImNo][3]/2);}
		if(IMG_KIND==2){drawImage(IMG_KIND,texNo,startImNo+value%10,x+tmp,y,game.rectTitle(texNo,startImNo,2)/2,game.rectTitle(texNo,startImNo,3)/2);}
	}
	if(IMG_KIND==0){tmpf=rectG[texNo][startImNo][2]/2;}
	if(IMG_KIND==1){tmpf=rectS[texNo][startImNo][2]/2;}
	if(IMG_KIND==2){tmpf=game.rectTitle(texNo,startImNo,2)/2;}
	// Same return rule as the texture-number version; for "2" the result is len times half the
	// glyph width.
	return (Game.isEqual(drawPositionStatus,"0") ? len*ofsetX+x  : (!Game.isEqual(drawPositionStatus,"1") ? len*tmpf  : tmp+x));
}
public float drawNumber(int IMG_KIND,int texNo,int startImNo,int value,float x,float y,String drawPositionStatus){

	return (IMG_KIND==1)
			?drawNumber(IMG_KIND,texNo,startImNo,value,x,y,drawPositionStatus,rectS[texNo][startImNo][2]/2)
			:drawNumber(IMG_KIND,texNo,startImNo,value,x,y,drawPositionStatus,rectG[texNo][startImNo][2]/2);
}
public float drawNumber(int IMG_KIND,int texNo,int startImNo,int value,float x,float y){
	return drawNumber(IMG_KIND,texNo,startImNo,value,x,y,"0",rectS[texNo][startImNo][2]/2);
}

float drawScore(int value,float x,float y,String drawPositionStatus,int R,int G,int B,int A,float ofsetX){
	// Two passes: untinted glyphs from image 0 under render mode 1, then tinted glyphs from image
	// 12 one pixel down-right under mode 0. Only the second pass's return is used.
	g.setColor(255,255,255,A);
	g.setRenderMode(1);
	drawNumber(0,6,0,value,x,y,drawPositionStatus,ofsetX);
	g.setRenderMode(0);
	g.setColor(R,G,B,A);
	return drawNumber(0,6,12,value,x+1,y+1,drawPositionStatus,ofsetX);
}
/** "0"左寄せ     "1"右寄せ      "2"中央ぞろえ */
public float drawScore(int value,float x,float y,String drawPositionStatus,int R,int G,int B,int A){
	return drawScore(value, x, y, drawPositionStatus, R, G, B, A, rectG[6][0][2]/2);}
public float drawScore(int value,float x,float y,int R,int G,int B,int A){
	return drawScore(value, x, y, "0", R, G, B, A, rectG[6][0][2]/2);
}


public float drawString(String str, float x, float y,String fontName,String drawPositionStatus,int fontSize,float scale) {
	g.font_size = fontSize;
	if(str!=null){
		float len = g.getDebugStringWidth(str,fontName)*scale;
		int No = g.getDebugStringTexNo(str,fontName);
		float drawX=x;
		if(Game.isEqual(drawPositionStatus, "2"))  drawX -= (len/2f);
		if(Game.isEqual(drawPositionStatus, "1"))  drawX -= len;
		g.drawImage(
			g.debug_str_tex[No],
			drawX,y,
			g.debug_str_tex[No].getWidth()*scale,
			g.debug_str_tex[No].getHeight()*scale, 
			0, 0,
			g.debug_str_tex[No].getWidth(),
			g.debug_str_tex[No].getHeight());
		// Returns the end x for "0", the left edge for "1", and half the width, not a position,
		// for "2". A null str draws nothing and returns x.
		if(Game.isEqual(drawPositionStatus, "0")) x = x+len;
		else if(Game.isEqual(drawPositionStatus, "2")) x=0+len/2f;
		else if(Game.isEqual(drawPositionStatus, "1")) x=x-len;
	}
	return x;
}

public float drawString(String str, float x, float y,String fontName,String drawPositionStatus) {
	return drawString(str, x, y, fontName, drawPositionStatus, 20, 1);
}
public float drawString(String str, float x, float y,String drawPositionStatus) {
	return drawString(str, x, y,null, drawPositionStatus, 20, 1);
}

public void drawStringWithFrame(String str, float x, float y,String fontName,String drawPositionStatus,float R,float G,float B,float A,float R2,float G2,float B2,float A2){
	g.setColor(R2,G2,B2,A2);
	// The outline is three copies 1px right, down and diagonal, in the second colour and the
	// default font; the main text is then drawn over them.
	game.drawString(str,1+x,0+y,drawPositionStatus);
	game.drawString(str,0+x,1+y,drawPositionStatus);
	game.drawString(str,1+x,1+y,drawPositionStatus);
	g.setColor(R,G,B,A);
	game.drawString(str,x,y,fontName,drawPositionStatus);
	g.setColor(255,255,255,255);
	
}

public void drawStringWithFrame(String str, float x, float y,String drawPositionStatus,float R,float G,float B,float A,float R2,float G2,float B2,float A2){
	drawStringWithFrame(str, x, y,null,drawPositionStatus, R, G, B, A, R2, G2, B2, A2);
}
public void drawStringWithFrame(String str, float x, float y,float R,float G,float B,float A,float R2,float G2,float B2,float A2){
	drawStringWithFrame(str, x, y,null,"0", R, G, B, A, R2, G2, B2, A2);
}

float drawStringSpecifiedWidth(String txt,float x,float y,float w,String fontName,String position) {
	// measure off screen first, then shrink to fit the width w
	float width=drawString(txt, 0, Global.screenMaxY*2, null,"0"),mag=1;
	// Text narrower than w is never enlarged. For example, width 200 into w 150 gives mag 0.75, so
	// the scale is 75.
	if(width>w) mag=w/width;
	g.setScale( x,y, 100*mag, 100*mag );
	float drawString = drawString(txt, x, y,null,position);
	// Restore 100% scale so that later drawing is unaffected.
	g.setScale(drawString,y, 100,100);
	return drawString;
}


public float scrollAlpha(float pos){
	float value=0;
	// The result is 1 at pos 0, falling linearly to 0 at ±orijinalScreenSizeX, and 0 beyond. For
	// example, a width of 960 with pos 240 gives 0.75.
	if( pos>=0 && pos<=Global.orijinalScreenSizeX){
		value=(Global.orijinalScreenSizeX-pos)/Global.orijinalScreenSizeX;
	}
	if( pos>=-Global.orijinalScreenSizeX && pos<0){
		value=(Global.orijinalScreenSizeX+pos)/Global.orijinalScreenSizeX;
	}
	return value;
}
public void setColor(int value) {
	// Alpha gets the same value as the colour channels.
	g.setColor(value, value, value, value);
}
public void setColor(float value) {
	g.setColor(value, value, value, value);
}

	/**
	 * One close button whose action does nothing beyond dismissing the alert.
	 */
	void createCloseAlert(String title,String mes) {
		util.createAlert(new Utility.CreateAlertClass(title,mes,Game.str("とじる"), null, null) {

			@Override
			public void ACTION1() {
			}
		});
	}


	public void card_set() {
		if (isRankCardShow) {
			float posx;
			float posy;
			posx=-110;
			posy=59;
			if (global.isPortrait) {
				posx=-122;
				posy=266;
			}
			float offx;
			// offx is how far the mode pages have scrolled. With playMode=2 and HiScorePosX=0 it
			// is 2W (W = orijinalScreenSizeX), so card 2 lands at screenMaxX+posx, the same spot
			// as card 0 on page 0.
			if (scene==0) {
				offx=playModeScrollX-playModeScrollOffsetX;
			} else if (isEVStage) {
				offx=-Global.orijinalScreenSizeX-HiScorePosX;
			} else {
				offx=(float)playMode*Global.orijinalScreenSizeX-HiScorePosX;
			}
			for (int i=0;i<global.local.GKcardNum;i++) {
				// park the card off screen unless it is shown below
				gameCenter.cardPos(i, Global.screenMaxX*2,Global.screenMaxY*2,0);
				// The empty branches leave the card parked off screen: no score for the mode,
				// another mode on scene 3, no new high score, or buttons hidden.
				if (i==0&&HiScore1==0||
						i==1&&HiScore2==0||
						i==2&&HiScore3==0) {
				} else if (scene==3&&playMode!=i) {
				} else if (scene==3&&!HiScoreFlag) {
				} else if (!isViewButton) {
				} else {
					// Card indexes 3 and up belong to EV modes and use modeDataEV.HiScore[i-3].
					// Only the card for playModeEV is placed, and only while an EV stage or its
					// trial is showing.
					if (i>=3&&(modeDataEV.HiScore[i-3]==0 || (!isAppearEVStage&&!isAppearEVStageTrial) || (i-3)!=playModeEV)) {
					} else {
						if (i>=3) {
							// When offx = -W - HiScorePosX this gives
							// screenMaxX+posx-W+W+HiScorePosX, so the EV card sits at the same x
							// as the normal cards.
							gameCenter.cardPos(i,Global.screenMaxX+posx-offx-Global.orijinalScreenSizeX,Global.gapRetina4Y+posy,0);
						} else {
							gameCenter.cardPos(i,Global.screenMaxX+posx-offx+i*Global.orijinalScreenSizeX,Global.gapRetina4Y+posy,0);
						}
						}
				}
			}
			gameCenter.setCardDisc(null);
		}
	}


	/**
	 * playingBGMNo holds the last track started; stopBGM sets it to -1 whatever number it stops.
	 */
	public void playBGM(int no) {
		sound.play(no);
		playingBGMNo=no;
	}

	public void stopBGM(int no) {
		sound.stop(no);
		playingBGMNo=-1;
	}

	/**
	 * hellFlag 1 unlocks Hell and 2 unlocks SHell. Saves at once so the unlock persists.
	 */
	public void getHell() {
		hellFlag=1;
		firstHellFlag=1;
		getHellAlertFlag=-1;
		data_save();
	}
	public void getSHell() {
		hellFlag=2;
		firstSHellFlag=1;
		getSHellAlertFlag=-1;
		data_save();
	}

	/**
	 * Scales by volumeOfSCORESCENE as a percentage: 80 with volumeOfSCORESCENE=50 gives 40.
	 */
	void setVolumeSCORESCENE(int volume_0to100,int No) {
		sound.setVolume(volume_0to100*((float)volumeOfSCORESCENE/100), No);
	}

	void createSettingAlert() {
		sound.play(game.okSENo);

		util.createAlert(null,null);

		// The label shows the push setting at the moment the menu is built. ACTION updates mes
		// when the setting changes.
		util.addSettingAlert(new Utility.CreateAlertClass.Setting(!mEVDayAlarm.getAllowPush() ? Game.str(" ",notification,"：【ＯＦＦ】"):Game.str(" ",notification,"：【ＯＮ】")) {
			@Override
			public void ACTION() {
				// Turning push on asks for confirmation first; turning it off takes effect at
				// once.
				if (!mEVDayAlarm.getAllowPush()) {//notice
					if (Global.isLocation_Japan) {
						m=Game.str("このゲームのお得な情報をお知らせします\n\n＊画面上部のステータスバーにのみ\n通知されますので\n安心してお使いいただけます");
						b1=Game.str("お知らせする");
						b2=Game.str("キャンセル");
					} else if (Global.isLocation_Korea) {
						m=Game.str("게임의 팁 정보를 알려드립니다\n\n＊화면 상부 스테이터스 바에만 통지되므로\n안심하고 사용해 주세요");
						b1=Game.str("알린다");
						b2=Game.str("취소");
					} else {
						m=Game.str("Notify this game information.\n\n＊The notification only appears\non the status bar\non top of the screen.");
						b1=Game.str("NOTIFY");
						b2=Game.str("CANCEL");
					}
					// Keeps this row so the confirm button can relabel it to ON after the alert
					// closes.
					final Utility.CreateAlertClass.Setting setting=this;
					util.createAlert(new Utility.CreateAlertClass(notification,m,b1,b2,null) {
						@Override
						public void ACTION1() {
							mEVDayAlarm.setAllowPush(true);
							setting.mes=Game.str(" ",notification,"：【ＯＮ】");
						}
					});
				} else {

					mEVDayAlarm.setAllowPush(false);
					mes=Game.str(" ",notification,"：【ＯＦＦ】");

				}
			}
		});

		util.addSettingAlert(new Utility.CreateAlertClass.Setting(" ") {});

		util.addSettingAlert(new Utility.CreateAlertClass.Setting(Game.str(Global.isLocation_Japan ? "【プライバシーポリシー】":"[ Privacy Policy ]")) {
			@Override
			public void ACTION() {
				util.createAlertWithRawText(Game.str(Global.isLocation_Japan ? "【プライバシーポリシー】":"[ Privacy Policy ]"), Game.str("privacy_policy", Global.isLocation_Japan ? "_jp":"_en"), false);
			}
		});
		util.addSettingAlert(new Utility.CreateAlertClass.Setting(" ") {});


		String version=Game.str("                              app version: ",global.versionNo,"  ");

		if (Global.isLocation_Japan) {
			version=Game.str("                        アプリバージョン: ",global.versionNo,"  ");
		}

		util.addSettingAlert(new Utility.CreateAlertClass.Setting(version) {
		});

	}

	void data_reset_init(int num) {
		HiScore1=num;
		HiScore2=num;
		HiScore3=num;
		prevHiScore=num;
		hellFlag=num;
		playMode=num;
		shopFlag=num;
		shopAlert=num;
		playCountTotal=num;
		playCountNormal=num;
		playCountHell=num;
		playCountSHell=num;
		firstHellFlag=num;
		firstSHellFlag=num;
		trialHell=num;
		trialHellAlert=num;
		trialSHell=num;
		trialSHellAlert=num;
		getHellAlertFlag=num;
		trialContinue=num;
		twitterIntroductionFlag=num;
		saleEndDay=num;
		saleFlag=num;
		saleEndAlertFlag=num;
		firstShopFlag=num;
		reviewAppFlag=num;
		totalScore1=num;
		totalScore2=num;
		totalScore3=num;
	}

	public void data_save() {

		final long waitSt=System.currentTimeMillis();

		// Waits at most 2 seconds for a save already in progress. If it has not finished by then,
		// this call returns without saving anything.
		while (isDataSaveing) {
			if (System.currentTimeMillis()-waitSt>1000*2) {
				//waiting 2 sec for data_save completed
				return;
			}
		}

		isDataSaveing=true;

		Trace.trace(HiScore1,HiScore2,HiScore3);

		Utility.MyDataInputStream r= util.openFileForReading(V2+"timer");
		int h1=0,h2=0,h3=0;
		boolean fdBreaked=false;
		if (r!=null) {
			Number n;
			n=util.readDataInt(r);
			h1=n==null ? 0:n.intValue();

			n=util.readDataInt(r);
			h2=n==null ? 0:n.intValue();

			n=util.readDataInt(r);
			h3=n==null ? 0:n.intValue();

			fdBreaked=r.isFileBreaked;
			util.closeFile(r);

			Trace.trace(h1,h2,h3);

			// When any stored high score beats the one in memory, the file is reloaded into every
			// field, only the higher high scores and hellFlag are kept, and nothing is written.
			// Other progress made since the last load is replaced by the stored values.
			if (HiScore1<h1||HiScore2<h2||HiScore3<h3) {
				if (!fdBreaked) {
					fd_breaked(1);

					int hellFlagTmp=hellFlag;
					h1=HiScore1;
					h2=HiScore2;
					h3=HiScore3;

					r= util.openFileForReading(V2+"timer");
					deta_load_tmp(r);
					util.closeFile(r);

					if (hellFlagTmp>hellFlag) {
						hellFlag=hellFlagTmp;
					}
					if (h1>HiScore1) {
						HiScore1=h1;
					}
					if (h2>HiScore2) {
						HiScore2=h2;
					}
					if (h3>HiScore3) {
						HiScore3=h3;
					}


					isDataSaveing=false;
					return;//セーブしない
				}
			}
			if (fdBreaked) {
				fd_breaked(3);
			}
		} else {
			// The file has never been written in this branch, yet the marker says a save happened.
			if (util.getPreferencesInt(Game.str(V2+"data"), "save")!=-1) {
				fd_breaked(5);
			}
		}

		// The write order must match deta_load_tmp field for field. Add new values at the end of
		// both, since a null read becomes 0.
		Utility.MyDataOutputStream w= util.openFileForWriting(V2+"timer");
		util.writeDataInt(HiScore1, w);
		util.writeDataInt(HiScore2, w);
		util.writeDataInt(HiScore3, w);
		util.writeDataInt(prevHiScore, w);
		util.writeDataInt(hellFlag, w);
		util.writeDataInt(playMode, w);
		util.writeDataInt(shopFlag, w);
		util.writeDataInt(shopAlert, w);
		util.writeDataInt(playCountTotal, w);
		util.writeDataInt(playCountNormal, w);
		util.writeDataInt(playCountHell, w);
		util.writeDataInt(playCountSHell, w);
		util.writeDataInt(firstHellFlag, w);
		util.writeDataInt(firstSHellFlag, w);
		util.writeDataInt(trialHell, w);
		util.writeDataInt(trialHellAlert, w);
		util.writeDataInt(trialSHell, w);
		util.writeDataInt(trialSHellAlert, w);
		util.writeDataInt(getHellAlertFlag, w);
		util.writeDataInt(trialContinue, w);
		util.writeDataInt(twitterIntroductionFlag, w);
		util.writeDataInt(saleEndDay, w);
		util.writeDataInt(saleFlag, w);
		util.writeDataInt(saleEndAlertFlag, w);
		util.writeDataInt(firstShopFlag, w);
		util.writeDataInt(reviewAppFlag, w);
		util.writeDataInt(playTimeNormal, w);
		util.writeDataInt(playTimeHell, w);
		util.writeDataInt(playTimeSHell, w);
		util.writeDataInt(totalScore1, w);
		util.writeDataInt(totalScore2, w);
		util.writeDataInt(totalScore3, w);
		util.writeDataInt(getSHellAlertFlag, w);
		util.writeDataInt(HiScoreRenewCt, w);
		util.writeDataInt(startingCt, w);
		util.closeFile(w);

		// The s1tmp..s3tmp preferences only ever rise. A preference above the score in memory,
		// e.g. s1tmp=500 while HiScore1=300, is reported as stat 6 and left unchanged.
		boolean fdbk=false;
		// This marker is set after every write, so a missing file with the marker not -1 is
		// reported as stat 5 (on save) or 4 (on load).
		util.setPreferencesInt(Game.str(V2+"data"), "save", 1);
		int s;
		s=util.getPreferencesInt(Game.str(V2+"data"), new StringBuilder().append("s1").append("tmp").toString());
		if (s<HiScore1) {
			util.setPreferencesInt(Game.str(V2+"data"), "s1tmp", HiScore1);
		} else if (s>HiScore1) {
			fdbk=true;
		}
		s=util.getPreferencesInt(Game.str(V2+"data"), new StringBuilder().append("s2").append("tmp").toString());
		if (s<HiScore2) {
			util.setPreferencesInt(Game.str(V2+"data"), "s2tmp", HiScore2);
		} else if (s>HiScore2) {
			fdbk=true;
		}
		s=util.getPreferencesInt(Game.str(V2+"data"), new StringBuilder().append("s3").append("tmp").toString());
		if (s<HiScore3) {
			util.setPreferencesInt(Game.str(V2+"data"), "s3tmp", HiScore3);
		} else if (s>HiScore3) {
			fdbk=true;
		}
		if (fdbk) {
			fd_breaked(6);
		}

		// These two values live in preferences, not in the file, so they are written even when the
		// file check returned early.
		isDataSaveing=false;

		util.setPreferencesInt(Game.str(V2+"tweet"), "heartPresentStat", heartPresentStat);
		util.setPreferencesInt(Game.str(V2+"data"), "versionUpAlert", versionUpAlert);
	}

	/**
	 * Reads the 35 ints in the order data_save writes them. Any null read becomes 0.
	 */
	void deta_load_tmp(Utility.MyDataInputStream r) {
		Number n;
		n=util.readDataInt(r);
		HiScore1=n==null ? 0:n.intValue();

		n=util.readDataInt(r);
		HiScore2=n==null ? 0:n.intValue();
		n=util.readDataInt(r);
		HiScore3=n==null ? 0:n.intValue();

		n=util.readDataInt(r);
		prevHiScore=n==null ? 0:n.intValue();
		n=util.readDataInt(r);
		hellFlag=n==null ? 0:n.intValue();
		n=util.readDataInt(r);
		playMode=n==null ? 0:n.intValue();
		n=util.readDataInt(r);
		shopFlag=n==null ? 0:n.intValue();
		n=util.readDataInt(r);
		shopAlert=n==null ? 0:n.intValue();
		n=util.readDataInt(r);
		playCountTotal=n==null ? 0:n.intValue();
		n=util.readDataInt(r);
		playCountNormal=n==null ? 0:n.intValue();
		n=util.readDataInt(r);
		playCountHell=n==null ? 0:n.intValue();
		n=util.readDataInt(r);
		playCountSHell=n==null ? 0:n.intValue();
		n=util.readDataInt(r);
		firstHellFlag=n==null ? 0:n.intValue();
		n=util.readDataInt(r);
		firstSHellFlag=n==null ? 0:n.intValue();
		n=util.readDataInt(r);
		trialHell=n==null ? 0:n.intValue();
		n=util.readDataInt(r);
		trialHellAlert=n==null ? 0:n.intValue();
		n=util.readDataInt(r);
		trialSHell=n==null ? 0:n.intValue();
		n=util.readDataInt(r);
		trialSHellAlert=n==null ? 0:n.intValue();
		n=util.readDataInt(r);
		getHellAlertFlag=n==null ? 0:n.intValue();
		n=util.readDataInt(r);
		trialContinue=n==null ? 0:n.intValue();
		n=util.readDataInt(r);
		twitterIntroductionFlag=n==null ? 0:n.intValue();
		n=util.readDataInt(r);
		saleEndDay=n==null ? 0:n.intValue();
		n=util.readDataInt(r);
		saleFlag=n==null ? 0:n.intValue();
		n=util.readDataInt(r);
		saleEndAlertFlag=n==null ? 0:n.intValue();
		n=util.readDataInt(r);
		firstShopFlag=n==null ? 0:n.intValue();
		n=util.readDataInt(r);
		reviewAppFlag=n==null ? 0:n.intValue();
		n=util.readDataInt(r);
		playTimeNormal=n==null ? 0:n.intValue();
		n=util.readDataInt(r);
		playTimeHell=n==null ? 0:n.intValue();
		n=util.readDataInt(r);
		playTimeSHell=n==null ? 0:n.intValue();
		n=util.readDataInt(r);
		totalScore1=n==null ? 0:n.intValue();
		n=util.readDataInt(r);
		totalScore2=n==null ? 0:n.intValue();
		n=util.readDataInt(r);
		totalScore3=n==null ? 0:n.intValue();
		n=util.readDataInt(r);
		getSHellAlertFlag=n==null ? 0:n.intValue();
		n=util.readDataInt(r);
		HiScoreRenewCt=n==null ? 0:n.intValue();
		n=util.readDataInt(r);
		startingCt=n==null ? 0:n.intValue();
	}


	void data_load() {
		Utility.MyDataInputStream r= util.openFileForReading(V2+"timer");
		if (r!=null) {
			deta_load_tmp(r);

			// A broken file zeroes the fields data_reset_init covers. The play times,
			// getSHellAlertFlag, HiScoreRenewCt and startingCt keep the values just read.
			if (r.isFileBreaked) {
				fd_breaked(0);
				data_reset_init(0);
			}
			util.closeFile(r);
		} else {
			if (util.getPreferencesInt(Game.str(V2+"data"), "save")!=-1) {
				fd_breaked(4);
			}
		}

		// Caps shopFlag at 1.
		if (shopFlag>1) {
			shopFlag=1;
		}

		heartPresentStat=util.getPreferencesInt(Game.str(V2+"tweet"), "heartPresentStat", 0);
		versionUpAlert=util.getPreferencesInt(Game.str(V2+"data"), "versionUpAlert", 0);
	}


	public void fd_breaked(int stat) {
	}


	void saveOrLoad_data2(Utility.MyDataOutputStream w,Utility.MyDataInputStream r) {
		// A nested call only closes the streams it was given and returns, so the fields are never
		// read or written twice at once.
		if (isNowSave_data2) {
			util.closeFile(w);
			util.closeFile(r);
			return;
		}
		isNowSave_data2=true;

		// The field order here is the data2 file format; keep it the same for reading and writing.
		isAlreadyPlayEVStage=game.writeOrRead(isAlreadyPlayEVStage, w, r);

		isReleaseEVStage=game.writeOrRead(isReleaseEVStage, w, r);

		reviewRemind=game.writeOrRead(reviewRemind, w, r);

		getRankCardNoPrevReview=game.writeOrRead(getRankCardNoPrevReview, w, r);

		playCountAtRemindReview=game.writeOrRead(playCountAtRemindReview, w, r);

		util.closeFile(w);
		util.closeFile(r);

		isNowSave_data2=false;
	}


	void saveOrLoad_data2_nonUseCode(Utility.MyDataOutputStream w,Utility.MyDataInputStream r) {

		util.nonUseCode(w);
		util.nonUseCode(r);

		if (isNowSave_data2_nonUseCode) {
			util.closeFile(w);
			util.closeFile(r);
			return;
		}
		isNowSave_data2_nonUseCode=true;

		// The field order here is the file format; keep it the same for reading and writing.
		EVStagePlayMonthCt=game.writeOrRead(EVStagePlayMonthCt, w, r);

		prevCheckTimeM=game.writeOrRead(prevCheckTimeM, w, r);

		prevCheckTimeD=game.writeOrRead(prevCheckTimeD, w, r);

		getSNSBonus=game.writeOrRead(getSNSBonus, w, r);

		util.closeFile(w);
		util.closeFile(r);

		isNowSave_data2_nonUseCode=false;
	}

	
	public void save_data2() {
		saveOrLoad_data2(util.openFileForWriting(Game.str("saveData_data2")), null);
		saveOrLoad_data2_nonUseCode(util.openFileForWriting(Game.str("saveData_data2_nonUseCode")), null);
	}
	public void load_data2() {
		saveOrLoad_data2(null, util.openFileForReading(Game.str("saveData_data2")));
		saveOrLoad_data2_nonUseCode(null, util.openFileForReading(Game.str("saveData_data2_nonUseCode")));
	}

	void saveOrLoad_modeQT(Utility.MyDataOutputStream w, Utility.MyDataInputStream r) {
		// This is a re-entry guard. A call made while one is already running skips all fields but
		// still closes the streams it was given, so no stream is left open on either path.
		if (isNowSave_modeQT == false) {
			isNowSave_modeQT = true;
			// The field order in this loop is the file format, so saving and loading share one
			// sequence. Any field added here changes both directions at once.
			for (int i = 0; i<Game.arrayLength(modeDataQT); i++) {
				modeDataQT[i].isRelease = game.writeOrRead(modeDataQT[i].isRelease, w, r);
				modeDataQT[i].HiScore = game.writeOrRead(modeDataQT[i].HiScore, w, r);
			}
			util.closeFile(w); util.closeFile(r);
			isNowSave_modeQT = false;
		} else {
			util.closeFile(w); util.closeFile(r);
		}
	}
	void saveOrLoad_modeQT_nonUseCode(Utility.MyDataOutputStream w, Utility.MyDataInputStream r) {
		util.nonUseCode(w); util.nonUseCode(r);
		if (isNowSave_modeQT_nonUseCode == false) {
			isNowSave_modeQT_nonUseCode = true;

			QTStageOpenNum = game.writeOrRead(QTStageOpenNum, w, r);
			
			// The page index is clamped before it is written. When loading, the stored value then
			// replaces it unclamped.
			if (QTPageNo == -1) QTPageNo = 0;
			// There are 15 stages per page. Only the value one past the last page is pulled back.
			// Example: 30 + 5 stages gives (35 - 1) / 15 = 2 as the last page, so a stored 3
			// becomes 2.
			if (QTPageNo == (QTStageNumTotalView + QTExStageNumTotal - 1) / 15 + 1) {
				QTPageNo = (QTStageNumTotalView + QTExStageNumTotal - 1) / 15;
			}
			QTPageNo = game.writeOrRead(QTPageNo, w, r);

			for (int i = 0; i<Game.arrayLength(modeDataQT); i++) {
				modeDataQT[i].playCt = game.writeOrRead(modeDataQT[i].playCt, w, r);
				modeDataQT[i].playTime = game.writeOrRead(modeDataQT[i].playTime, w, r);
			}
			util.closeFile(w); util.closeFile(r);
			isNowSave_modeQT_nonUseCode = false;
		} else {
			util.closeFile(w); util.closeFile(r);
		}
	}
	void save_modeQT() {
		saveOrLoad_modeQT(util.openFileForWriting(Game.str("saveData_modeQT")), null);
		saveOrLoad_modeQT_nonUseCode(util.openFileForWriting(Game.str("saveData_modeQT_nonUseCode")), null);
	}
	void load_modeQT() {
		saveOrLoad_modeQT(null, util.openFileForReading(Game.str("saveData_modeQT")));
		saveOrLoad_modeQT_nonUseCode(null, util.openFileForReading(Game.str("saveData_modeQT_nonUseCode")));
	}

	void saveOrLoad_modeQTEx(Utility.MyDataOutputStream w, Utility.MyDataInputStream r) {
		if (isNowSave_modeQTEx == false) {
			isNowSave_modeQTEx = true;
			for (int i = 0; i<Game.arrayLength(modeDataQTEx); i++) {
				modeDataQTEx[i].isRelease = game.writeOrRead(modeDataQTEx[i].isRelease, w, r);
				modeDataQTEx[i].HiScore = game.writeOrRead(modeDataQTEx[i].HiScore, w, r);
			}
			util.closeFile(w); util.closeFile(r);
			isNowSave_modeQTEx = false;
		} else {
			util.closeFile(w); util.closeFile(r);
		}
	}
	void saveOrLoad_modeQTEx_nonUseCode(Utility.MyDataOutputStream w, Utility.MyDataInputStream r) {
		util.nonUseCode(w); util.nonUseCode(r);
		if (isNowSave_modeQTEx_nonUseCode == false) {
			isNowSave_modeQTEx_nonUseCode = true;
			for (int i = 0; i<Game.arrayLength(modeDataQTEx); i++) {
				modeDataQTEx[i].playCt = game.writeOrRead(modeDataQTEx[i].playCt, w, r);
				modeDataQTEx[i].playTime = game.writeOrRead(modeDataQTEx[i].playTime, w, r);
			}
			util.closeFile(w); util.closeFile(r);
			isNowSave_modeQTEx_nonUseCode = false;
		} else {
			util.closeFile(w); util.closeFile(r);
		}
	}
	void save_modeQTEx() {
		saveOrLoad_modeQTEx(util.openFileForWriting(Game.str("saveData_modeQTEx")), null);
		saveOrLoad_modeQTEx_nonUseCode(util.openFileForWriting(Game.str("saveData_modeQTEx_nonUseCode")), null);
	}
	void load_modeQTEx() {
		saveOrLoad_modeQTEx(null, util.openFileForReading(Game.str("saveData_modeQTEx")));
		saveOrLoad_modeQTEx_nonUseCode(null, util.openFileForReading(Game.str("saveData_modeQTEx_nonUseCode")));
	}
	
	void saveOrLoad_modeEV(Utility.MyDataOutputStream w, Utility.MyDataInputStream r) {
		if (isNowSave_modeEV == false) {
			isNowSave_modeEV = true;
			rPlayModeEV = game.writeOrRead(rPlayModeEV, w, r);
			// The length of HiScore drives this loop, so totalScore must be at least as long.
			for (int i = 0; i<Game.arrayLength(modeDataEV.HiScore); i++) {
				modeDataEV.HiScore[i] = game.writeOrRead(modeDataEV.HiScore[i], w, r);
				modeDataEV.totalScore[i] = game.writeOrReadLong(modeDataEV.totalScore[i], w, r);
			}
			util.closeFile(w); util.closeFile(r);
			isNowSave_modeEV = false;
		} else {
			util.closeFile(w); util.closeFile(r);
		}
	}
	void saveOrLoad_modeEV_nonUseCode(Utility.MyDataOutputStream w, Utility.MyDataInputStream r) {
		util.nonUseCode(w); util.nonUseCode(r);
		if (isNowSave_modeEV_nonUseCode == false) {
			isNowSave_modeEV_nonUseCode = true;
			// The length of HiScore also bounds playCt and playTime here.
			for (int i = 0; i<Game.arrayLength(modeDataEV.HiScore); i++) {
				modeDataEV.playCt[i] = game.writeOrRead(modeDataEV.playCt[i], w, r);
				modeDataEV.playTime[i] = game.writeOrRead(modeDataEV.playTime[i], w, r);
			}
			util.closeFile(w); util.closeFile(r);
			isNowSave_modeEV_nonUseCode = false;
		} else {
			util.closeFile(w); util.closeFile(r);
		}
	}
	void save_modeEV() {
		saveOrLoad_modeEV(util.openFileForWriting(Game.str("saveData_modeEV")), null);
		saveOrLoad_modeEV_nonUseCode(util.openFileForWriting(Game.str("saveData_modeEV_nonUseCode")), null);
	}
	void load_modeEV() {
		saveOrLoad_modeEV(null, util.openFileForReading(Game.str("saveData_modeEV")));
		saveOrLoad_modeEV_nonUseCode(null, util.openFileForReading(Game.str("saveData_modeEV_nonUseCode")));
	}

	void saveOrLoad_productUse(Utility.MyDataOutputStream w, Utility.MyDataInputStream r) {
		if (isNowSave_productUse == false) {
			isNowSave_productUse = true;
			// The loop runs to store.productNum, not to the array's length, so productIsUse needs
			// at least that many entries.
			for (int i = 0; i<store.productNum ; i++) {
				store.productIsUse[i] = game.writeOrRead(store.productIsUse[i] , w, r);
			}
			util.closeFile(w); util.closeFile(r);
			isNowSave_productUse = false;
		} else {
			util.closeFile(w); util.closeFile(r);
		}
	}
	public void save_productUse() {
		saveOrLoad_productUse(util.openFileForWriting(Game.str("saveData_productUse")), null);
	}
	public void load_productUse() {
		saveOrLoad_productUse(null, util.openFileForReading(Game.str("saveData_productUse")));
	}
	
	public void titleScrollNext(int value) {
		// Seven steps of one seventh of the screen width each cover exactly one screen. Slow
		// scroll divides the step by 3 and triples the count, so the distance stays the same.
		// Example: width 480 gives 7 × 68.57, or 21 × 22.86.
		playModeScrollPow = Global.orijinalScreenSizeX / 7.0f;
		gameCenter.cardShow(false);
		if (value == 1) sound.play(1100);
		isPossibleScroll = false;
		playModeScrollCt = 7;
		// Leaving the event stage always wraps to mode 0. Otherwise the mode only goes up, with no
		// upper bound checked here.
		if (isEVStage) {
			isEVStage = false;
			playMode = 0;
		} else {
			playMode++;
		}
		PRTimer = 0;

		titleIconSetDir = -1;

		// Slow scroll is one-shot and is cleared as soon as it is used. The 40 px offset applies
		// only at normal speed.
		if (isSlowScroll) {
			playModeScrollPow /= 3;
			playModeScrollCt *= 3;
			isSlowScroll = false;
		} else {
			playModeScrollOffsetX = 40;
		}
		adMenuBannerMoveDir = -1;
	}
	public void titleScrollPrev(int value) {
		playModeScrollPow = -Global.orijinalScreenSizeX / 7.0f;
		gameCenter.cardShow(false);
		if (value == 1) sound.play(1100);
		isPossibleScroll = false;
		playModeScrollCt = 7;
		playMode--;
		// Going back past mode 0 enters the event stage. Event modes start at 3, which matches
		// openRanking, where modes 3 to 5 read modeDataEV.HiScore[0..2].
		if (playMode < 0) {
			isEVStage = true;
			playMode = playModeEV + 3;
		}
		PRTimer = 0;

		titleIconSetDir = 1;

		if (isSlowScroll) {
			playModeScrollPow /= 3;
			playModeScrollCt *= 3;
			isSlowScroll = false;
		} else {
			playModeScrollOffsetX = -40;
		}
		adMenuBannerMoveDir = 1;
	}

	public void setTextureHeroGlobal() {
		// Japan uses the base texture names. Every other region uses the "_e" variants.
		if (Global.isLocation_Japan) {
			game.setTexture(imgG, Game.arrayLength(imgG), "v2_g");
			game.setTexture(imgS, Game.arrayLength(imgS), "v2_s");
			game.setTexture(game.imgTitle, Game.arrayLength(game.imgTitle), "v2_title");
		} else {
			game.setTexture(imgG, Game.arrayLength(imgG), "v2_g_e");
			game.setTexture(imgS, Game.arrayLength(imgS), "v2_s_e");
			game.setTexture(game.imgTitle, Game.arrayLength(game.imgTitle), "v2_title_e");
		}
	}
	public void loadTitleTexture() {
		// Title and shop textures are swapped, never both loaded by these calls. Each one unloads
		// the other set before loading its own.
		game.unLoadTexture(imgS);
		game.loadTexture(game.imgTitle);
	}
	public void loadMainTexture() {
		game.loadTexture(game.img);
	}
	public void loadGlobalTexture() {
		game.loadTexture(imgG);
	}
	public void loadShopTexture() {
		game.unLoadTexture(game.imgTitle);
		game.loadTexture(imgS);
	}

	public void addCheckScore() {
		game.checkScore.add(score);
	}
	public void openRanking(int mode) {

		// If any one of the six high scores fails checkScore, the server post is blocked. The
		// ranking card and leaderboard check still go ahead.
		boolean isCheck=true;
		if(game.checkScore.isOK(HiScore1,0)==false)isCheck=false;
		if(game.checkScore.isOK(HiScore2,1)==false)isCheck=false;
		if(game.checkScore.isOK(HiScore3,2)==false)isCheck=false;

		if(game.checkScore.isOK(modeDataEV.HiScore[0],3)==false)isCheck=false;
		if(game.checkScore.isOK(modeDataEV.HiScore[1],4)==false)isCheck=false;
		if(game.checkScore.isOK(modeDataEV.HiScore[2],5)==false)isCheck=false;
		
		isRankCardShow = true;

		int value=0;
		// A playMode outside 0 to 5 reports a value of 0.
		if(playMode==0)value=HiScore1;
		if(playMode==1)value=HiScore2;
		if(playMode==2)value=HiScore3;
		if(playMode==3)value=modeDataEV.HiScore[0];
		if(playMode==4)value=modeDataEV.HiScore[1];
		if(playMode==5)value=modeDataEV.HiScore[2];
		gameCenter.checkRankingNonShowLeaderboard(value, playMode);

		// The post is sent only when every score passed and util.random(4) returns 0. Its
		// arguments alternate key and value and end with null.
		if(isCheck&&util.random(4)==0)
			game.userDataPostServer(Game.str("score1"), Game.str(HiScore1),
			Game.str("score2"), Game.str(HiScore2),
			Game.str("score3"), Game.str(HiScore3),
			Game.str("score4"), Game.str(modeDataEV.HiScore[0]),
			Game.str("score5"), Game.str(modeDataEV.HiScore[1]),
			Game.str("score6"), Game.str(modeDataEV.HiScore[2]),

			Game.str("pc1"), Game.str(playCountNormal),
			Game.str("pc2"), Game.str(playCountHell),
			Game.str("pc3"), Game.str(playCountSHell),
			Game.str("pc4"), Game.str(modeDataEV.playCt[0]),
			Game.str("pc5"), Game.str(modeDataEV.playCt[1]),
			Game.str("pc6"), Game.str(modeDataEV.playCt[2]),

			Game.str("pt1"), Game.str(playTimeNormal),
			Game.str("pt2"), Game.str(playTimeHell),
			Game.str("pt3"), Game.str(playTimeSHell),
			Game.str("pt4"), Game.str(modeDataEV.playTime[0]),
			Game.str("pt5"), Game.str(modeDataEV.playTime[1]),
			Game.str("pt6"), Game.str(modeDataEV.playTime[2]),

			null);
		
		if (Local.isDebug) util.createAlert(Game.str(gameCenter.myHiScore[0], ",", gameCenter.myHiScore[1], ",", gameCenter.myHiScore[2]),Game.str(HiScore1,",",HiScore2,",",HiScore3));
	}

	public static int getPlayModeEV(int release_year, int release_month, int release_day, int today_year, int today_month, int today_day, int offset) {

		// This is the day count since release. Dates before release clamp to day 0, and the seed
		// table repeats cyclically. Example: day 10 with 7 seeds picks index 3.
		int tmp = Game.getDifferentDay(release_year, release_month, release_day , today_year, today_month, today_day);

		if (tmp < 0) tmp = 0;

		int i;
		// Only zero versus non-zero matters for offset. Any non-zero value gives the same weekend
		// shift.
		if (offset == 0) {
			i = playModeEVSeed[tmp % Game.arrayLength(playModeEVSeed)];
		} else {
			// shift the day count forward to the coming weekend day
			
			int today_week = Game.getWeek(today_year, today_month, today_day);
			
			int i1;
			// Saturday (6) moves 1 day ahead to Sunday. Other days move to Saturday, e.g.
			// Wednesday (3) moves 3 and Sunday (0) moves 6.
			if (today_week == 6) {
				i1 = 1;
			} else {
				i1 = 6 - today_week; 
			}
			i = playModeEVSeed[(tmp + i1) % Game.arrayLength(playModeEVSeed)];
		}

		return i;
	}
	public static int getEVStageHour(int release_year, int release_month, int release_day, int today_year, int today_month, int today_day, int offset) {

		// This must stay identical to getPlayModeEV so that the event mode and its hour come from
		// the same day.
		int tmp = Game.getDifferentDay(release_year, release_month, release_day , today_year, today_month, today_day);

		if (tmp < 0) tmp = 0;

		int i;
		if (offset == 0) {
			i = playModeEVHourSeed[tmp % Game.arrayLength(playModeEVHourSeed)];
		} else {
			// shift the day count forward to the coming weekend day
			
			int today_week = Game.getWeek(today_year, today_month, today_day);
			
			int i1;
			if (today_week == 6) {
				i1 = 1;
			} else {
				i1 = 6 - today_week; 
			}
			i = playModeEVHourSeed[(tmp + i1) % Game.arrayLength(playModeEVHourSeed)];
		}

		return i;
	}

	String nextEVStageTxt() {
		String txt;
		if (Global.isLocation_Japan) {
			// Today's event text shows only on Saturday or Sunday before the event hour. After
			// that hour on Sunday, the text points to the next Saturday.
			if ((Game.getWeek() == 0 || Game.getWeek() == 6)&&Game.getHour() < EVStageHour) {
				// A null entry in the list gives the text without a stage name. playModeEV and
				// playModeEVNext must be valid indices into EVStageTxtList.
				if(EVStageTxtList[playModeEV] != null) {
					txt = Game.str("今日の", EVStageHour, "時に【", EVStageTxtList[playModeEV], "】が出現予定☆");
				} else {
					txt = Game.str("今日の", EVStageHour, "時に出現予定☆");
				}
			} else {
				// On Saturday once the hour has passed, the next event is Sunday's. It uses
				// EVStageHourNext and playModeEVNext.
				if(Game.getWeek() == 6) {
					if(EVStageTxtList[playModeEVNext] != null) {
						txt = Game.str("次回は日曜日の", EVStageHourNext, "時に【", EVStageTxtList[playModeEVNext], "】が出現予定☆");
					} else {
						txt = Game.str("次回は日曜日の", EVStageHourNext, "時に出現予定☆");
					}
				} else {
					if(EVStageTxtList[playModeEVNext] != null) {
						txt = Game.str("次回は土曜日の", EVStageHourNext, "時に【", EVStageTxtList[playModeEVNext], "】が出現予定☆");
					} else {
						txt = Game.str("次回は土曜日の", EVStageHourNext, "時に出現予定☆");
					}
				}
			}
		} else if (Global.isLocation_Korea) {
			if ((Game.getWeek() == 0 || Game.getWeek() == 6)&&Game.getHour() < EVStageHour) {
				if(EVStageTxtList[playModeEV] != null) {
					txt = Game.str("오늘", EVStageHour, "때【", EVStageTxtList[playModeEV], "】가 출현 예정");
				} else {
					txt = Game.str("오늘", EVStageHour, "때 출현 예정");
				}
			} else {
				if(Game.getWeek() == 6) {
					if(EVStageTxtList[playModeEVNext] != null) {
						txt = Game.str("다음은 일요일", EVStageHourNext, "때【", EVStageTxtList[playModeEVNext], "】가 출현 예정");
					} else {
						txt = Game.str("다음은 일요일", EVStageHourNext, "때 출현 예정");
					}
				} else {
					if(EVStageTxtList[playModeEVNext] != null) {
						txt = Game.str("다음은 토요일", EVStageHourNext, "때【", EVStageTxtList[playModeEVNext], "】가 출현 예정");
					} else {
						txt = Game.str("다음은 토요일", EVStageHourNext, "때 출현 예정");
					}
				}
			}
		} else {
			if ((Game.getWeek() == 0 || Game.getWeek() == 6)&&Game.getHour() < EVStageHour) {
				if(EVStageTxtList[playModeEV] != null) {
					txt = Game.str("[", EVStageTxtList[playModeEV], "] will be available on ", EVStageHour, ":00 today.");
				} else {
					txt = Game.str("Next will be available on ", EVStageHour, ":00 today.");
				}
			} else {
				if(Game.getWeek() == 6) {
					if(EVStageTxtList[playModeEVNext] != null) {
						txt = Game.str("[", EVStageTxtList[playModeEVNext], "] will be available on ", EVStageHourNext, ":00 next Sunday.");
					} else {
						txt = Game.str("Next will be available on ", EVStageHourNext, ":00 next Sunday.");
					}
				} else {
					if(EVStageTxtList[playModeEVNext] != null) {
						txt = Game.str("[", EVStageTxtList[playModeEVNext], "] will be available on ", EVStageHourNext, ":00 next Saturday.");
					} else {
						txt = Game.str("Next will be available on ", EVStageHourNext, ":00 next Saturday.");
					}
				}
			}
		}
		return txt;
	}

	public void applicationDidEnterBackground_hero() {
	}

    
    void purchaseCansel() {
        //キャンセル時の処理
        //なんもしない
    }

    public void create_shop() {
        shopCount = 0;
        // shopSell must hold at least PRODUCT_COUNT entries. -1 marks an empty slot.
        for (int i = 0; i < store.PRODUCT_COUNT; ++i) {
            shopSell[i] = -1;
        }
	// When the hook returns true, the default listing below is skipped.
	if (game.create_shop_selfMake()) return;
        // These flags are set before the loop so that items unlocked by hell level or the review
        // bonus are listed as owned.
        if ((hellFlag >= 1 && trialHell < 0) || reviewAppFlag == 1) store.isProductPurchase[0] = true;
        if (hellFlag >= 2 && trialSHell < 0) store.isProductPurchase[1] = true;
        for (int i = 0; i < store.PRODUCT_COUNT; ++i) {
            // nonShop 2 or 3, or an unused product 0, hides product 0 and every bundle that
            // includes it.
            if ((nonShop == 2 || nonShop == 3 || !store.productIsUse[0]) && (i == 0 || i == 8 || i == 10 || i == 11 || i == 12)) continue;
            // nonShop 1 or 3, or an unused product 1, hides product 1 and every bundle that
            // includes it.
            if ((nonShop == 1 || nonShop == 3 || !store.productIsUse[1]) && (i == 1 || i == 8 || i == 9 || i == 11 || i == 13)) continue;
            if (!store.productIsUse[i]) continue;
            // Owned items below 3 or from 7 up stay listed, and check_soldOut marks them sold out.
            // Owned items 3–6 are skipped so the next continue item is offered.
            if (store.isProductPurchase[i] && (i < 3 || i >= 7)) {
                shopSell[shopCount] = i;
                ++shopCount;
                continue;
            }
            if (i == 0) {
                shopSell[shopCount] = i;
                ++shopCount;
            }
            // Product 1 is offered only after product 0 is owned.
            if (i == 1 && store.isProductPurchase[0]) {
                shopSell[shopCount] = i;
                ++shopCount;
            }
            if (i == 2) {
                shopSell[shopCount] = i;
                ++shopCount;
            }
            if (i >= 3 && i <= 7 && (!store.isProductPurchase[i] || i == 7)) {
                shopSell[shopCount] = i;
                ++shopCount;
                // Only one item from 3–7 is listed: the first one not owned, or 7 as a fallback.
                // Setting i to 7 and continuing makes the loop resume at 8.
                i = 7;
				continue;
            }
            if (i >= 8 && i <= 15) {
                int tmp = 0;
                // tmp counts how many of products 0–2 are owned. It decides which bundle fits the
                // current ownership.
                for (int j = 0; j <= 2; ++j) {
                    if (store.isProductPurchase[j]) ++tmp;
                }
                // 5 - continueMax is the number of continue slots left under the cap of 5. A
                // bundle is listed only if its continues fit (8 needs 1, 9–11 need 2, 12–14 need
                // 3, 15 needs 4). For example, with continueMax 3 only 8–11 can still be listed.
                if (i == 8 && tmp == 0 && 5 - continueMax >= 1) {
                    shopSell[shopCount] = i;
                    ++shopCount;
                }
                if (i == 9 && tmp == 1 && store.isProductPurchase[0] && 5 - continueMax >= 2) {
                    shopSell[shopCount] = i;
                    ++shopCount;
                }
                if (i == 10 && tmp == 1 && store.isProductPurchase[1] && 5 - continueMax >= 2) {
                    shopSell[shopCount] = i;
                    ++shopCount;
                }
                if (i == 11 && tmp == 1 && store.isProductPurchase[2] && 5 - continueMax >= 2) {
                    shopSell[shopCount] = i;
                    ++shopCount;
                }
                if (i == 12 && !store.isProductPurchase[0] && 5 - continueMax >= 3) {
                    shopSell[shopCount] = i;
                    ++shopCount;
                }
                if (i == 13 && !store.isProductPurchase[1] && store.isProductPurchase[0] && 5 - continueMax >= 3) {
                    shopSell[shopCount] = i;
                    ++shopCount;
                }
                if (i == 14 && !store.isProductPurchase[2] && 5 - continueMax >= 3) {
                    shopSell[shopCount] = i;
                    ++shopCount;
                }
                if (i == 15 && 5 - continueMax >= 4) {
                    shopSell[shopCount] = i;
                    ++shopCount;
                }
            }
        }
    }
    public void check_kakin() {
        if (reviewAppFlag == 1) {
			// レビュー特典
            store.isProductPurchase[0] = true;
        }
	if (game.check_kakin_selfMake()) return;
        // Hell level and continue count are rebuilt from scratch on every call and then saved.
        hellFlag = 0;
        continueMax = 0;
        for (int i = 0; i < store.PRODUCT_COUNT; ++i) {
            if ((i == 0 || i == 8 || i == 10 || i == 11 || i == 12 || i == 1 || i == 9 || i == 13) && store.isProductPurchase[i]) {
                store.isProductPurchase[0] = true;
                // Products are scanned in ascending order. Once product 1 has set hellFlag to 2,
                // this guard stops a later bundle from lowering it to 1.
                if (hellFlag == 0) {
                    hellFlag = 1;
                }
                trialHell = -2;
                trialHellAlert = -1;
                if (getHellAlertFlag != 101) {
                    getHellAlertFlag = -1;
                }
            }
            if ((i == 1 || i == 8 || i == 9 || i == 11 || i == 13) && store.isProductPurchase[i]) {
                store.isProductPurchase[1] = true;
                hellFlag = 2;
                trialSHell = -2;
                trialSHellAlert = -1;
                if (getSHellAlertFlag != 101) {
                    getSHellAlertFlag = -1;
                }
            }
            // As soon as any of these is owned, index 2 is set true, so every later index takes
            // the else branch. "Ads" therefore ends as 1 whenever any of 2, 8, 9, 10 or 14 is
            // owned.
            if (i == 2 || i == 8 || i == 9 || i == 10 || i == 14) {
                if (!store.isProductPurchase[i] && !store.isProductPurchase[2]) {
		    Number number = util.openFileForReadOneValue("Ads");
		    if (number != null && number.intValue() == 1) {
                        util.openFileForWriteOneInt("Ads", 0);
			adCtr.setIsUserBuyAdsDelete(false);
			if (game.isShopScene && Global.windowSizeX > Global.windowSizeY) {
				adCtr.stopAdsense(true);
			}
		    }
                } else {
                    store.isProductPurchase[2] = true;
                    util.openFileForWriteOneInt("Ads", 1);
		    adCtr.setIsUserBuyAdsDelete(true);
                }
            }
            if (i >= 3 && i <= 8 && store.isProductPurchase[i]) {
                ++continueMax;
            }
            if (i >= 9 && i <= 11 && store.isProductPurchase[i]) {
                continueMax += 2;
            }
            if (i >= 12 && i <= 14 && store.isProductPurchase[i]) {
                continueMax += 3;
            }
            if (i == 15 && store.isProductPurchase[i]) {
                continueMax += 4;
            }

            // The cap is applied on every pass, so the final value is at most 5. For example,
            // owning 3, 4 and 12 gives 1 + 1 + 3 = 5.
            if (continueMax >= 5) continueMax = 5;
            if (continueMax > 0) {
                trialContinue = -2;
            }
        }
        // Active trials are applied after the purchase scan and override the hell level it
        // computed.
        if (trialHell > 0) {
            hellFlag = 1;
        }
        if (trialSHell > 0) {
            hellFlag = 2;
        }
        if (hellFlag == 1 && firstHellFlag == 0) {
            firstHellFlag = 1;
        }
        data_save();
    }

    public void check_soldOut() {
        // The flag is cleared before the hook, so it stays false unless something sets it.
        isSoldOut = false;
	if (game.check_soldout_selfMake()) return;
	if (global.local.isSP) {
		// shopSelect must point at a filled slot. A -1 entry would throw here.
		if (store.isProductPurchase[shopSell[shopSelect]]) {
			isSoldOut = true;
		}
		return;
	}
        if (shopSell[shopSelect] == 0 && hellFlag >= 1 && trialHell < 0) {
            isSoldOut = true;
        }
        if (shopSell[shopSelect] == 1 && hellFlag >= 2 && trialSHell < 0) {
            isSoldOut = true;
        }
        // Continue items share the cap of 5, so they sell out together.
        if (shopSell[shopSelect] >= 3 && shopSell[shopSelect] <= 7 && continueMax >= 5) {
            isSoldOut = true;
        }
        for (int i = 0; i < store.PRODUCT_COUNT; ++i) {
            if (shopSell[shopSelect] == 2 && (i == 2 || i == 8 || i == 9 || i == 10 || i == 14) && store.isProductPurchase[i]) {
                isSoldOut = true;
            }
        }
        if (shopSell[shopSelect] >= 8 && store.isProductPurchase[shopSell[shopSelect]]) {
            isSoldOut = true;
        }
    }

    void purchase_product(int productID) {
        // Two files are written per product, both keyed by the product name.
        util.openFileForWriteOneInt("tmp" + store.productName[productID], store.productSaveDataInteger[productID]);
        util.openFileForWriteOneInt("tmp" + store.productName[productID] + "tmp", 2);
    }

    public void first_init_hero() {
	if (Local.isDebug) isDebugMode = true;
        if (Global.isLocation_Japan) localize = 0;
        else localize = 1;
        float fontMasterPositionY = -3;
        g.setFontMasterPositionY(null, fontMasterPositionY);
        // The store arrays are sized before they are filled from shopManagement and before
        // store.init(). shopManagement needs at least PRODUCT_COUNT entries.
        store.productNum = store.PRODUCT_COUNT;
        store.productName = new String[store.PRODUCT_COUNT];
        store.productSaveDataInteger = new int[store.PRODUCT_COUNT];
        store.productIsUse = new boolean[store.PRODUCT_COUNT];
        store.productIsAppear = new boolean[store.PRODUCT_COUNT];
        store.productIsBuy = new boolean[store.PRODUCT_COUNT];
        store.productIsNew = new boolean[store.PRODUCT_COUNT];
	if (global.isLandScape) {
		game.setTitleAdIconPos(-100, Global.orijinalScreenSizeY - 160, 0, Global.orijinalScreenSizeY -160);
	} else {
		game.setTitleAdIconPos(-100, Global.orijinalScreenSizeY - 160 - 47 - 30, 0, Global.orijinalScreenSizeY - 160 - 47 - 30);
	}
        for (int i = 0; i < store.PRODUCT_COUNT; ++i) {
            store.productName[i] = shopManagement[i].productName;
            store.productSaveDataInteger[i] = shopManagement[i].productSaveDataInteger;
            store.productIsUse[i] = shopManagement[i].isUse;
        }
        store.init();

        g.font_size = 20;
        g.makeDebugMathString(20);

        modeDataEV = new ModeDataEV();

        // Saved data is loaded before the checks below, so they see stored values. Saving 50 makes
        // the introduction setup run only once.
        data_load();
        load_data2();
        load_modeEV();

        if (twitterIntroductionFlag == 0) {
            twitterIntroductionFlag = 50;
            data_save();
        }
        if (playMode >= 3) {
            // Each mode sits one screen width apart. With a width of 640, mode 2 gives 1280. EV
            // modes sit one width to the left.
            playModeScrollX = -Global.orijinalScreenSizeX;
            isEVStage = true;
        } else {
            playModeScrollX = playMode * Global.orijinalScreenSizeX;
        }
                                     //R    G    B  Alpha
                                            //白
        backGroundColor[0][0] = 255;backGroundColor[0][1] = 255;backGroundColor[0][2] = 255;backGroundColor[0][3] = 255;
                                            //赤
        backGroundColor[1][0] = 255;backGroundColor[1][1] = 0;backGroundColor[1][2] = 0;backGroundColor[1][3] = 255;
                                            //黒
        backGroundColor[2][0] = 0;backGroundColor[2][1] = 0;backGroundColor[2][2] = 0;backGroundColor[2][3] = 38;

                                      //    R    G    B  Alpha
                                            //白
        backGroundColorEV[0][0] = 255;backGroundColorEV[0][1] = 255;backGroundColorEV[0][2] = 255;backGroundColorEV[0][3] = 255;
                                            //白
        backGroundColorEV[1][0] = 255;backGroundColorEV[1][1] = 255;backGroundColorEV[1][2] = 255;backGroundColorEV[1][3] = 255;
                                            //紫
        backGroundColorEV[2][0] = 57;backGroundColorEV[2][1] = 3;backGroundColorEV[2][2] = 124;backGroundColorEV[2][3] = 255;

                                            //青
        backSpiderColor[0][0] = 0;backSpiderColor[0][1] = 0;backSpiderColor[0][2] = 255;backSpiderColor[0][3] = 255;
                                            //黒
        backSpiderColor[1][0] = 0;backSpiderColor[1][1] = 0;backSpiderColor[1][2] = 0;backSpiderColor[1][3] = 255;
                                            //白
        backSpiderColor[2][0] = 255;backSpiderColor[2][1] = 255;backSpiderColor[2][2] = 255;backSpiderColor[2][3] = 255;

                                            //青
        backSpiderColorEV[0][0] = 0;backSpiderColorEV[0][1] = 0;backSpiderColorEV[0][2] = 255;backSpiderColorEV[0][3] = 255;
                                            //黒
        backSpiderColorEV[1][0] = 0;backSpiderColorEV[1][1] = 0;backSpiderColorEV[1][2] = 0;backSpiderColorEV[1][3] = 255;
                                            //白
        backSpiderColorEV[2][0] = 255;backSpiderColorEV[2][1] = 255;backSpiderColorEV[2][2] = 255;backSpiderColorEV[2][3] = 255;

	if (global.isLandScape) {
		nextGoodsDistance = 300;
		shopScrollPow = 70;
	} else {
		nextGoodsDistance = 220;
		shopScrollPow = 50;
	}

        PRTimer = 0; mainTimer = 0; titleFadeTimer = 15f;
        scene = 0;
        PRkind = util.random(3);
        PRColorKind = util.random(Game.arrayLength(PRColorList));
        modeName[0] = (Global.isLocation_Japan) ? "ノーマルモード" : "NORMAL MODE";
        modeName[1] = (Global.isLocation_Japan) ? "ジゴクモード" : "HELL MODE";
        modeName[2] = (Global.isLocation_Japan) ? "S.ジゴクモード" : "S.HELL MODE";

        // check_kakin later resets this and recomputes it from purchases, unless its hook returns
        // true.
        continueMax = 1;

        setTextureHeroGlobal();
        loadGlobalTexture();
        for (int i = 0; i < Game.arrayLength(imgG); ++i) {
            g.drawImage(imgG[i], 0f, 1024f, 1024f, 1024f, (float)0, (float)0, (float)1024, (float)1024);
        }
        if (Global.isLocation_Japan) {
            game.setTexture(game.img, Game.arrayLength(game.img), "v2_t");
        } else {
            game.setTexture(game.img, Game.arrayLength(game.img), "v2_t_e");
        }
        loadTitleTexture();

        isMainVisible = false;
        game.first_init2();

        isContinueFadeFlag = false;
        continueFadeX = 568;
	if (global.isPortrait) {
		shopPortrait1 = 35;
		shopPortrait2 = 62;
		shopPortrait3 = 84;
		shopPortrait4 = 70;
	} else {
		shopPortrait1 = shopPortrait2 = shopPortrait3 = shopPortrait4 = 0;
	}

	// rankCardNum must be at least GKcardNum long.
	for (int i = 0; i <global.local.GKcardNum; ++i) {
		rankCardNum[i] = gameCenter.GKgetCardRank[i];
	}
	
	// This runs after loading, so purchases and trial values come from saved data.
	check_kakin();

        ++startingCt;
        sound.loadSE("hero_menu_ok", 1100);
        game.setOkSENo(1100);
        sound.loadSE("hero_explose_chara", 1101);
        sound.loadSE("hero_dead", 1102);
        sound.loadSE("hero_start_stereo", 1103);
        sound.loadSE("hero_continue_stereo", 1104);
        sound.loadSE("hero_backto_title", 1105);
        sound.loadSE("hero_grave_boyon", 1106);
        sound.loadSE("hero_level_up", 1108);
	// IDs 1300–1304 load star1 and IDs 1305–1309 load star2.
	for (int i = 1300; i < 1310; ++i) {
		if (i < 1305) {
			sound.loadSE("hero_review_star1_stereo", i);
		} else {
			sound.loadSE("hero_review_star2_stereo", i);
		}
	}

        gameCenter.setGetSound("hero_card_get", 1107);

        // Push is enabled only when no normal play has been recorded.
        if (playCountNormal == 0) {
            mEVDayAlarm.setAllowPush(true);
        }
        mEVDayAlarm.setReleaseDay(releaseYear, releaseMonth, releaseDay);
    }
    public void applicationWillEnterForeground_hero() {
        mainTimer = 0;
        isAppActive = true;
        isCheckChanceTime = true;
        if (!isAppearEVStageTrial) {
            isCheckPlayModeEV = true;
        }
        // Moving from 2 to 3 grants the review bonus only once. Both save files are written so the
        // bonus persists.
        if (getSNSBonus == 2) {
            getSNSBonus = 3;
            reviewAppFlag = 1;
            data_save();
            save_data2();
        }
    }

    public void appTouchesBeganGlogal(int x, int y) {
        touchX = (float)x;
        touchY = (float)y;
        prevTouchX = (float)x;
        prevTouchY = (float)y;
        touchStartX = (float)x;
        touchStartY = (float)y;

        isTouchListener = true;
        isTouch = true;
        // The began event counts as the first touch event.
        touchCt = 1;
    }

    public void appTouchesMovedGlogal(int x, int y) {
        touchX = (float)x;
        touchY = (float)y;
        ++touchCt;
    }

    public void appTouchesEndedGlogal(int x, int y) {
            isTouchListener = false;
            // A tap needs fewer than 10 touch events (at most 8 moves), less than 20 of travel on
            // each axis, and touchFlame below 8. The end position is not read; the last moved
            // position is used. isTap is only set here, never cleared.
            if ((touchCt < 10) && Math.abs(touchX - touchStartX) < 20 && Math.abs(touchY - touchStartY) < 20 && touchFlame < 8) {
                isTap = true;
            }
    }

	public void start_init() {
		// While a review alert is pending (flag 11) for the chosen HELL or S.HELL mode, only the
		// alert is shown. Scene, timers and score stay untouched.
		if (playMode == 1 && hellFlag == 0 && getHellAlertFlag == 11) {
			showAlertGetHellReview();
		} else if (playMode == 2 && hellFlag == 1 && getSHellAlertFlag == 11) {
			showAlertGetSHellReview();
		} else {

			//リソースを読み込む
			loadMainTexture();

			//シーン決定
			scene = 1;

			//タイマーリセット
			mainTimer = 0;

			game.hideNewAppIconWide();


			isChaVisible = true;

			//自分が死んでいるかどうか
			deadFlag = 0;

			playModeScrollPow = 0.0f;
			HiScorePosX = 0;
			isMainVisible = true;

			for(int i=0; i < 5; i++){
				reviewStar[i][0] = 0;
			}

			// Per-run resets, play counts and trackers are skipped when resuming from a continue,
			// so each mode is counted once per fresh run.
			if (!isContinueFadeFlag) {
				sound.play(1103);
				score = 0;
				game.checkScore.clear();
				playTime = 0;
				HiScoreFlag = false;

				//EVステージの現在モードの情報を取得
				rPlayModeEV = playModeEV;

				// The continue stock refills from continueMax, plus one extra while
				// isContinueTempPlus is set.
				continueNum = continueMax;

				if(isContinueTempPlus){
					continueNum++;
				}

				playCountTotal++;		//全てのモードのプレイ回数カウント
				if(playMode == 0){
					playCountNormal++;	//ノーマルモードのプレイ回数
				}

				if(playMode == 1){
					playCountHell++;	//ヘルモードのプレイ回数
				}

				if(playMode == 2){
					playCountSHell++;	//S.ヘルモードのプレイ回数
				}
				if(playMode == 3){
					modeDataEV.playCt[0]++;	//EV1のプレイ回数
				}
				if(playMode == 4){
					modeDataEV.playCt[1]++;	//EV2のプレイ回数
				}
				if(playMode == 5){
					modeDataEV.playCt[2]++;
				}

				if(globalFogAlpha > 0){
					//霧オブジェクト出現関連
					int i;
					for(i=0 ; i < Game.arrayLength(fog) ; i++){
						// The divisions are integer divisions. With 4 fog entries, column 0 is
						// 25,50,75,100 and column 3 is 300-62*i = 300,238,176,114, used below as a
						// percent scale.
						fog[i][0] = 100/Game.arrayLength(fog) + (100/Game.arrayLength(fog))*i;
						fog[i][2] = Global.windowSizeY/2.0f - 100.0f + (Global.orijinalScreenSizeY/2.0f+100.0f)/Game.arrayLength(fog)*i;
						fog[i][3] = 300 - 250/Game.arrayLength(fog)*i ;

						fog[i][4] = util.random(4);		//kind

						// The X start reaches half a scaled sprite width left of screenMinX, so
						// larger (nearer) fog can begin partly off screen.
						fog[i][1] = Global.screenMinX - (rectG[6][48][2]/2)*(fog[i][3]/100.0f) + util.random(Global.orijinalScreenSizeX+(rectG[6][48][2]/2)*(fog[i][3]/100.0f)) + util.random((rectG[6][48][2]/2)*(fog[i][3]/100.0f));
					}
				}
				game.checkScore.clear();
				isCheckPlayModeEV = true;

				if(isReleaseEVStage){
					mEVDayAlarm.setEVDayAlaramTxt();
					mEVDayAlarm.alarmSet(terminalYear,terminalMonth,terminalDay);
				}

				//ゲーム開始時にトラッカーに送信
				if(playMode == 0){
					game.setTracker(Game.str("play"),Game.str("NORMAL"));				//イベント作成 カテゴリー : play		アクション : NORMAL
				}
				if(playMode == 1){
					game.setTracker(Game.str("play"),Game.str("HELL"));				//イベント作成 カテゴリー : play		アクション : HELL
				}
				if(playMode == 2){
					game.setTracker(Game.str("play"),Game.str("S.HELL"));				//イベント作成 カテゴリー : play		アクション : S.HELL
				}

				if(playMode == 3){
					game.setTracker(Game.str("play"),Game.str("EVENT1"));			//イベント作成 カテゴリー : play		アクション : EVENT1
				}

				if(playMode == 4){
					game.setTracker(Game.str("play"),Game.str("EVENT2"));			//イベント作成 カテゴリー : play		アクション : EVENT2
				}

				if(playMode == 5){
					game.setTracker(Game.str("play"),Game.str("EVENT3"));			//イベント作成 カテゴリー : play		アクション : EVENT3
				}


				if(isEVStage){
					if(isAppearEVStageTrial){
						game.setTracker(Game.str("play"),Game.str("event"),Game.str("trial"));
					}	else if(!isAlreadyPlayEVStage){				//EVステージへ来て"初回"のゲーム開始時カウント
						isAlreadyPlayEVStage = true;
						EVStagePlayMonthCt++;		//その月のカウントを1上げる

						game.setTracker(Game.str("play"),Game.str("event"),Game.str("playMonthCt"+EVStagePlayMonthCt));
						//play,event,playMonthCt1  //play,event,playMonthCt2
					}
				}
			}

			g.font_size = 20;

			//ゲーム内データセット開始
			game.game_init();

			// A value of 2 is turned into -1 only after game_init has run with it.
			if(firstHellFlag == 2){
				firstHellFlag = -1;
			}

			if(firstSHellFlag == 2){
				firstSHellFlag = -1;
			}

			isShopStrobe = false;
			isStrobeEVStage = false;

			graveBoyonTimer = 0;	//墓ボヨン

			//アニメ関連 幽霊
			ghostStayTime = 0;
			ghostAnimeNum = 0;

			isRankCardShow = false;						//メニューのランクカードを表示するか否か
			getRankCardNoRecent = -1;

			if(isReleaseEVStage){
				mEVDayAlarm.alarmSet(terminalYear,terminalMonth,terminalDay);	//通知登録
			}

			adMenuBannerOffsetY = 150;


			//セーブ
			data_save();
			save_data2();

			save_modeEV();
		}
	}

	public void scene_title() {
		//タイトルのリソースを読み込む
		loadTitleTexture();

		//シーン決定
		scene = 0;

		PRTimer = 0;

		//タイマーリセット
		mainTimer = 0;

		// Each mode sits one screen width apart (NORMAL at 0, HELL at 1 width, ...). The EV stage
		// page is one width to the left of NORMAL.
		if(isEVStage){
			playModeScrollX = -Global.orijinalScreenSizeX;
		} else {
			playModeScrollX = playMode * Global.orijinalScreenSizeX;
		}

		globalFadeAlpha = 0;

		isCheckChanceTime = true;

		sound.play(1105);
		// Plays the title sound first, then stops every other sound, so only 1105 keeps playing.
		sound.stopALLWithoutNum(1105);
		isPlayingBGM = false;

		volumeOfSCORESCENE = 100;

		int i;
		// Restores score-scene channels 1000+i at 100% of their stored volumes. volumeWhenDead
		// must hold at least SoundNumOfSCORESCENE entries.
		for(i=0; i < SoundNumOfSCORESCENE ; i++){
			sound.setVolume(volumeWhenDead[i]*(volumeOfSCORESCENE/100.0f), 1000+i);
		}

		isRankCardShow = true;		//メニューのランクカードを表示するか否か

		if((playMode == 0 && HiScore1 > 0)||(playMode == 1 && HiScore2 > 0)||(playMode == 2 && HiScore3 > 0)){
			getRankCardAlertFlag = 1;
		}

		if(shopFlag >= 1 && isUseEVStage){
			isReleaseEVStage = true;
		}

		global.userDataFirstPost();

		save_data2();
		game.showNewAppIconWide();
		adCtr.hideAdIcon();

		if (adCtr.showCutinAdinGame()) {
			cutinAdAppearTimer = 5;
		}

		PRkind = util.random(3);
		PRColorKind = util.random(Game.arrayLength(PRColorList));

		// Banners start only when no ad is running and product 2 has not been purchased.
		if(!adCtr.isAdRun() && !store.isProductPurchase[2]){
			adCtr.startAllBanner();
		}

		global.userDataFirstPost();
	}

	public void continue_init(){
		// Reuses the full start; data_save then runs a second time after start_init's own save.
		start_init();	//コンティニューの再スタート
		data_save();
	}

	void gotoShop(){

		//GooglePlayServicesが利用可能？
		boolean check = util.isAvailableGooglePlayServices();
		// Without Google Play Services nothing changes and the shop is not entered.
		if(check){
			//ショップに必要なリソースを読み込む
			loadShopTexture();

			PRTimer = 0;

			//タイマーリセット
			mainTimer = 0;

			//初期設定
			shopScrollX = 0;
			shopScrollCourse = 0;
			shopSelectPrev = 0;
			shopSelect = 0;			//一つ目を選択中の状態
			shopTxtAlpha = 1.0f;

			isRankCardShow = false;			//メニューのランクカードを表示するか否か


			shopEffectTimer = 40;



			shopFlag = 2;
			shopTileX = Global.screenMinX;
			shopTileY = Global.screenMinY - 120;
			isShopStrobe = false;

			store.getPurchaseData();

			// An ID is dropped when no indicator views remain, so a new one is created below.
			if (indicatorID != -1 && this.util.indicatorViewNum() == 0) {
				this.indicatorID = -1;
			}
			if (indicatorID == -1) {
				indicatorID = util.createIndicatorView();
			}
			// Picks the first product that is in use, not yet bought and marked new. Product 0
			// leaves the value at -1, so the search runs again on the next shop entry.
			if (autoScrollProductNo == -1) {
				for (int i = 0; i < store.productNum; i++) {
					if (store.productIsUse[i] == false) {
						continue;
					}
					if (store.productIsBuy[i] == true) {
						continue;
					}
					if (store.productIsNew[i] == false) {
						continue;
					}

					autoScrollProductNo = i;
					if (i == 0) {
						autoScrollProductNo = -1;
					}
					break;
				}
			}

			adMenuBannerOffsetY = 150;

			game.hideNewAppIconWide();
			// Ads stay stopped while in the shop; the network-error dialog's OK resumes them.
			adCtr.setAdStop(true);
		}
	}

	public void purchaseEnd_hero(String key, int temp){
		//購入完了後の処理
		check_kakin();
		create_shop();	//リスト更新

		//購入した商品の位置までスクロールする
		if(buyGoodsNum >= 3 && buyGoodsNum < 7){
			int i;
			for(i=0; i < store.PRODUCT_COUNT ; i++){
				shopSelect = i;
				if(shopSell[shopSelect] == buyGoodsNum + 1){
					shopScrollX = -shopSelect * nextGoodsDistance;
					break;
				}
			}
		} else {
			int i;
			for(i=0; i < store.PRODUCT_COUNT ; i++){
				shopSelect = i;
				if(shopSell[shopSelect] == buyGoodsNum){
					shopScrollX = -shopSelect * nextGoodsDistance;
					break;
				}
			}
		}

		//サウンド
		sound.play(1107);
	}

	public void purchaseCanceld_hero(){		//購入キャンセルの場合
		// Inside the shop the scroll and selection are reset as for a restore. The title page is
		// realigned to the current mode either way.
		if(game.isShopScene){
			restoreFinished();
		} else {
			check_kakin();
		}
		playModeScrollX = playMode * Global.orijinalScreenSizeX;
	}

	public void restoreFinished(){
		//復帰処理をここで。
		shopScrollX = 0;
		shopScrollCourse = 0;
		shopSelectPrev = 0;
		shopSelect = 0;			//一つ目を選択中の状態

		check_kakin();
	}

	public void shopNetWorkError(){
		// State 5 holds while the error dialog is open. OK sets it back to 1 and leaves the shop.
		shopFlag = 5;


		// Android dialogs must be built on the UI thread, hence runOnUiThread.
		global.activity.runOnUiThread(
			new Runnable() {
				@Override
				public void run() {

					new AlertDialog.Builder(global.activity)
					.setTitle(Global.isLocation_Japan ? "通信エラー"	: "Network Error")
					.setMessage(Global.isLocation_Japan ? "商品の読み込みに失敗しました"	: "Failed to load the goods.")
					.setCancelable(false)
					.setPositiveButton("OK", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int id) {

							shopFlag = 1;

							graphicTimer = 0;

							shopScrollX = 0;
							shopScrollCourse = 0;


							//インジケーター消去
							util.indicatorViewDismiss(indicatorID);
							indicatorID = -1;

							game.isPushBackKey = true;
							game.isShopScene = false;

							adCtr.setAdStop(false);

						}
					}).create()
					.show();
				}
			}
		);
	}

	void showAlertGetHellReview(){
		// The flag is set and saved even when no alert can be shown, so start_init keeps routing
		// here until it changes.
		getHellAlertFlag = 11;

		playModeScrollPow = 0;
		isSlowScroll = false;

		if(!util.isAlertOpen()){	//アラートが閉じている時のみ出す
			if(isOpenFlickingPage == true){

				conditionAlert = 0;
				getSNSBonus = 1;

				String alertTitle;
				String alertMessage;
				String alertButtonTxt;

				if (Global.isLocation_Japan) {
					alertTitle = Game.str("【",modeName[1],"】");
					alertMessage = Game.str("ＳＮＳ投稿で即ゲット！\n\n");
					alertButtonTxt = "とじる";		//ぼたんの文字
					alertSubTxtNum = 3;
				}

				else if (Global.isLocation_Korea) {
					alertTitle = Game.str("【",modeName[1],"】");
					alertMessage = Game.str("SNS 이용하면 바로 GET\n\n");
					alertButtonTxt = Game.str("닫기");		//ぼたんの文字
					alertSubTxtNum = 3;
				}

				else {
					alertTitle = Game.str("[",modeName[1],"]");
					alertMessage = Game.str("Share with SNS and get it now!\n\n");
					alertButtonTxt = "CLOSE";			//ぼたんの文字
					alertSubTxtNum = 3;
				}                

				Utility.CreateAlertClass createAlertData = new Utility.CreateAlertClass( alertTitle, alertMessage, alertButtonTxt, null, null ){

					@Override
					public void ACTION1(){

					}
				};
				util.createAlert(createAlertData);
				sound.play(1100);
			}
		}
		data_save();
	}

	void showAlertGetSHellReview(){
		getSHellAlertFlag = 11;

		playModeScrollPow = 0;
		isSlowScroll = false;

		if(!util.isAlertOpen()){	//アラートが閉じている時のみ出す
			if(isOpenFlickingPage == true){
				// With reviewAppFlag nonzero, no alert is created but the sound still plays.
				if(reviewAppFlag == 0){
					conditionAlert = 0;
					getSNSBonus = 1;

					String alertTitle;
					String alertMessage;
					String alertButtonTxt;

					if (Global.isLocation_Japan) {
						alertTitle = Game.str("【",modeName[2],"】");
						alertMessage = Game.str("ＳＮＳ投稿で即ゲット！\n\n");
						alertButtonTxt = "とじる";		//ぼたんの文字
						alertSubTxtNum = 3;
					}

					else if (Global.isLocation_Korea) {
						alertTitle = Game.str("【",modeName[2],"】");
						alertMessage = Game.str("SNS 이용하면 바로 GET\n\n");
						alertButtonTxt = Game.str("닫기");		//ぼたんの文字
						alertSubTxtNum = 3;
					}

					else {
						alertTitle = Game.str("[",modeName[2],"]");
						alertMessage = Game.str("Share with SNS and get it now!\n\n");
						alertButtonTxt = "CLOSE";			//ぼたんの文字
						alertSubTxtNum = 3;
					}

					Utility.CreateAlertClass createAlertData = new Utility.CreateAlertClass( alertTitle, alertMessage, alertButtonTxt, null, null ){

						@Override
						public void ACTION1(){

						}
					};
					util.createAlert(createAlertData);
				}
				sound.play(1100);
			}
		}
		data_save();
	}

	public void gotoGatya(){
		String alertButtonTxt2 = null;
		String alertButtonTxt3 = null;
		String alertTitle = Game.str("ステージガチャ");
		boolean isGatyaFinish = false;
		String alertMessage;
		String alertButtonTxt;

		// Checks run in order: locked, all stages out, no tries left. Only when none apply is a
		// start button offered.
		if(!isReleaseGatya){
			alertMessage = Game.str("クエストのトータル★15で解放");
			alertButtonTxt = Game.str("OK");
			isGatyaFinish = true;
			isGatyaConditionAlert = true;
		} else if(isQTExStageFull){
			alertMessage = Game.str("全ステージ出現済みです！");
			alertButtonTxt = Game.str("OK");
			isGatyaFinish = true;
		} else if(gatyaLest == 0){
			alertMessage = Game.str("のこり回数が0です");
			alertButtonTxt = Game.str("OK");
			isGatyaFinish = true;
		} else {
			alertMessage = Game.str("Exステージがランダムで１つ出現☆");
			alertMessage = Game.str(alertMessage,"\n※ガチャの回数は日付が変わるとリセットされます");
			alertButtonTxt = Game.str("ガチャる！");
			alertButtonTxt2 = Game.str("とじる");
		}

		if(isGatyaFinish){
			util.createAlert(alertTitle,alertMessage);
		} else {
			util.createAlert(new Utility.CreateAlertClass(alertTitle,alertMessage,alertButtonTxt,alertButtonTxt2,alertButtonTxt3){
				@Override
				public void ACTION1(){
					startGatya();
				}
			});
		}

		//フラグリセット ボタンの点滅を消す
		isStrobeGatya = false;

		sound.play(1100);
	}

	/**
	 * Refreshes isQTExStageFull; the return value is always 0.
	 */
	public int getQTStage(){
		checkQTExStageFull();
		return 0;
	}

	public void drawNew(float X, float Y){
		drawNew(X,Y,1.0f);
	}
	public void drawNew(float X, float Y,float extend){	//タイマーに連動した現在のアニメフレーム設定を適用する
		float calcsY = 0;

		// Bounce frame is (PRTimer+15)%90, clamped to the last of the 18 offsets. For example,
		// PRTimer 0 gives frame 15, so Y shifts by -1.0*1.5-10 = -11.5. Frames 17 to 89 all rest
		// at -10, so the hop fills 18 of every 90 ticks.
		int nowFrame = (PRTimer+60-45)%90;
		if(nowFrame >= Game.arrayLength(newImgMoveY)){
			nowFrame = Game.arrayLength(newImgMoveY)-1;
		}

		calcsY = newImgMoveY[nowFrame]*1.5f - 10.0f;



		game.drawImageCenter(imgG[0],rectG[0][43],X,Y + calcsY,extend);
	}

	public void gatyaIconInit(int no, boolean hero){
		if(hero){
			gatyaIcon[no][1] = util.random(13)+6;
			gatyaIcon[no][0] = gatyaIcon[no][1] / 2.0f;	//現在のサイズ

			gatyaIcon[no][6] = 1;
		} else {
			gatyaIcon[no][1] = util.random(7)+10;
			gatyaIcon[no][0] = 1;	//現在のサイズ

			gatyaIcon[no][6] = game.randomPM();
		}
		gatyaIcon[no][2] = Global.windowSizeX/2.0f;
		gatyaIcon[no][3] = Global.windowSizeY/2.0f;
		gatyaIcon[no][4] = 180;
		if(hero){
			// Integer division spreads hero icons evenly. For example, 8 icons give 45-degree
			// steps.
			gatyaIcon[no][5] = 360 / Game.arrayLength(gatyaIcon) * no;
		} else {
			gatyaIcon[no][5] = util.random(360);
		}
	}

	public void startGatya(){
		gatyaAnimeFrame1 = 15;
		// The control point X is half a window width plus a random amount from the center, to
		// either side, so it lies beyond the screen edge.
		gatyaFlyingLightControlPos[0] = Global.windowSizeX/2.0f+(Global.windowSizeX/2.0f+util.random(101))*game.randomPM();
		gatyaFlyingLightControlPos[1] = 100-util.random(201);
		// The total animation length is the fixed 15 frames of phase 1 plus phase 2.
		gatyaTimer = gatyaAnimeFrame1+gatyaAnimeFrame2;

		// A try is consumed only when gatyaLestRare is 0.
		if(gatyaLestRare == 0){
			gatyaLest--;
		}

		//各アイコンの初期化
		int i;
		for(i=0; i < Game.arrayLength(gatyaIcon); i++){
			gatyaIconInit(i,true);
		}
		sound.play(1103);
	}

	/*
		ガチャ演出の更新処理。
		gatyaTimerが0でない間、演出を進める。
		gatyaTimer == -2 のときに獲得ステージを決定する。
	*/
	public void opeGatya() {
		// ガチャ演出中
		if(gatyaTimer != 0) {
			// ガチャ用の背景暗転アルファ値を1に近づける
			gatyaBlackAlpha += (1.0f - gatyaBlackAlpha) * 0.2f;
			// ガチャ終了の合図。
			if(gatyaTimer == 1) {
				// 終了!!(gaytaLastWaitTime分待つ)
				gatyaTimer = -gaytaLastWaitTime;
			}
			// 当たりステージを決定する。
			if(gatyaTimer == -2) {
				// Rejection sampling, where IDs run 0 to QTExStageNumTotal-1 and every fifth (ID %
				// 5 == 4) is max rarity. While a guarantee remains, QTExStageNumTotal must be at
				// least 5, or no ID is ever accepted and the loop never exits.
				int ID = -1;
				while(ID == -1) {
					ID = util.random(QTExStageNumTotal);
					// IDを5で割った余りが4のものが最大レアリティステージ。
					if(gatyaLestRare > 0) {
						// 最大レアリティ確定が残っている場合、それ以外のものが選ばれたときやり直し。
						if(ID % 5 != 4) ID = -1;
					}else {
						// 確定が残っていない場合、最大レアリティのものは10回に1回やり直し。
						if(ID % 5 == 4 && util.random(10) == 0) ID = -1;
					}
				}
				// 新規ステージかどうか
				isNewStage = false;
				// Read before isRelease is set below, so a repeat pull keeps isNewStage false.
				if(modeDataQTEx[ID].isRelease == false) {
					isNewStage = true;
				}
				// 獲得設定し、セーブ
				modeDataQTEx[ID].isRelease = true;
				// 全ステージ通しての番号
				gatyaAppearStageID = QTStageNumTotal + ID;
				// 最大レアリティ確定の残り回数を減らす
				if(gatyaLestRare > 0) gatyaLestRare --;
				// 獲得の通知とセーブ
				util.createAlert(null, Game.str("\n\n\n\n\n\n\n\n"));
				sound.play(1107);
				save_data2();
				save_modeQTEx();
			}
			// 演出開始からの経過フレーム
			int timer = gatyaAnimeFrame2 - gatyaTimer;
			// 各アイコンのタイマー更新
			for(int i = 0; i < Game.arrayLength(gatyaIcon); i++) {
				// 徐々に加速
				if(timer < gatyaSlowFrame1) {
					gatyaIcon[i][0] += 1.0f * Game.sinAccele(timer, gatyaSlowFrame1, 6.0f);
				// 最後の減速の前からはタイマーを止める
				}else if(timer >= (gatyaAnimeFrame2 - gatyaSlowFrame2 - 9) ) {
					// 配置を揃える
					if(timer == (gatyaAnimeFrame2 - gatyaSlowFrame2 - 9) ) {
						gatyaIcon[i][1] = 16;
						gatyaIcon[i][0] = gatyaIcon[i][1] / 2;
						// Integer division, so 7 icons get 51 degrees each. Index 6 is reset to 1
						// so every icon turns at the same rate from here on.
						gatyaIcon[i][5] = (360 / Game.arrayLength(gatyaIcon)) * i;
						gatyaIcon[i][6] = 1.0f;
					}
					gatyaIcon[i][0] += 0.0f;
				// 一定速度
				}else {
					gatyaIcon[i][0] += 1.0f;
				}
				if(gatyaIcon[i][0] >= gatyaIcon[i][1]) {
					// 周期が終わったら再初期化
					gatyaIconInit(i, false);
				}
			}
			// 虹色の球の追加
			int num = 0;
			if(timer >= (gatyaAnimeFrame2 - gatyaSlowFrame2 - 9) ) num = 2; // 最後は毎フレーム2個
			else if(timer >= (gatyaSlowFrame1) ) {
				if(mainTimer % 4 == 0) num = 1; // それまでは4フレームに1つ
			}
			// No new balls in the final 15 frames or during the light flight (timer <= 0).
			if(gatyaTimer > 15 && timer > 0){
				for(int i = 0; i < num; i++) {
					int angle = util.random(360);
					// The spawn radius is 200 to 300, squashed into an ellipse that is taller in
					// portrait.
					float pow = util.random(100+1) + 200;
					float magX = 1.0f;
					float magY = 0.7f;
					if(global.isPortrait == true) {
						magX = 0.7f; magY = 1.0f;
					}
					float x = Global.windowSizeX / 2.0f + Game.cos(angle * 3.1415927f / 180.0f) * pow * magX;
					float y = Global.windowSizeY / 2.0f + Game.sin(angle * 3.1415927f / 180.0f) * pow * magY;
					int endTime = 15;
					if(num > 1) endTime = 12;
					new RainbowBall(rainbowBallList, x, y, endTime, false);
				}
			}
			// 終了直前に一気に外から出す
			if(gatyaTimer == 2) {
				// 30 balls spaced 12 degrees apart close a full ring of radius 350.
				for(int i = 0; i < 30; i++) {
					float magX = 1.0f; float magY = 0.9f;
					if(global.isPortrait == true) { magX = magY = 1.0f; }
					float x = Global.windowSizeX / 2.0f + 350 * Game.cos(i * 12 * 3.1415927f / 180.0f) * magX;
					float y = Global.windowSizeY / 2.0f + 350 * Game.sin(i * 12 * 3.1415927f / 180.0f) * magY;
					new RainbowBall(rainbowBallList, x, y, 7, true);
				}
			}
			// サウンド
			if(gatyaTimer == gatyaAnimeFrame2) {
				sound.play(1110);
			}
			if(gatyaTimer == gatyaSlowFrame2 + 9) {
				sound.play(1111);
			}
		}else {
			// Once the timer reaches 0, the dark backdrop fades out by 20% per frame.
			gatyaBlackAlpha += (0.0f - gatyaBlackAlpha) * 0.2f;
		}
	}
	public void drawGatya() {
		if(gatyaTimer > 0) {
			float disAll = 0.0f;
			float scaleAll = 0.0f;
			// 光が飛んでくる間
			if(gatyaTimer > gatyaAnimeFrame2) {
				// Goes from 0 to 1 as gatyaTimer falls from Frame2 + Frame1 to Frame2, moving the
				// light along the curve from the lower right to the centre.
				float mag = 1.0f - (float)(gatyaTimer - gatyaAnimeFrame2) / gatyaAnimeFrame1;
				float[][] p = new float[3][];
				p[0] = new float[] {Global.windowSizeX * 3.0f / 4.0f, Global.screenMaxY - 65.0f};
				p[1] = new float[] {gatyaFlyingLightControlPos[0], gatyaFlyingLightControlPos[1]};
				p[2] = new float [] {Global.windowSizeX / 2.0f, Global.windowSizeY / 2.0f};
				float x = util.bezPoint(p, mag).x;
				float y = util.bezPoint(p, mag).y;
				new Kirakira(kirakiraList, x, y, 0, 15, 2.5f, util.random(360));
			}
			// アイコンが回る間
			else {
				int timer = gatyaAnimeFrame2 - gatyaTimer;
				// 回転の中心座標
				float x = Global.windowSizeX / 2.0f;
				float y = Global.windowSizeY / 2.0f - 15.0f;
				// 中心からの距離の倍率
				disAll = 1.0f;
				if(timer < gatyaSlowFrame1) {
					// 徐々に広がる
					disAll = Game.sinDecele(timer, gatyaSlowFrame1, 8.5f);
					gatyaRotateAll += 3.0f * Game.sinAccele(timer, gatyaSlowFrame1, 1.5f);
				}
				// 一定速度で回転
				if(timer >= gatyaSlowFrame1 && timer < gatyaAnimeFrame2 - gatyaSlowFrame2 - 12 - 9) {
					gatyaRotateAll += 15.0f;
				}
				// 縮む
				if(timer >= gatyaAnimeFrame2 - gatyaSlowFrame2 - 12 - 9 && timer < gatyaAnimeFrame2 - gatyaSlowFrame2 - 12) {
					// Distance falls from 1.0 to 0.2 over 9 frames.
					disAll = 1.0f - 0.8f * Game.sinAccDec(timer - (gatyaAnimeFrame2 - gatyaSlowFrame2 - 12 - 9), 9.0f, 2.5f);
					gatyaRotateAll += 15.0f;
				}
				// 広がる
				if(timer >= gatyaAnimeFrame2 - gatyaSlowFrame2 - 12 && timer < gatyaAnimeFrame2 - gatyaSlowFrame2) {
					// Distance rises from 0.2 to 1.5 over 12 frames.
					disAll = 0.2f + 1.3f * Game.sinAccDec(timer - (gatyaAnimeFrame2 - gatyaSlowFrame2 - 12), 12.0f, 1.5f);
					gatyaRotateAll += 15.0f - 10.0f * Game.sinDecele(timer - (gatyaAnimeFrame2 - gatyaSlowFrame2 - 12), 12.0f, 0);
				}
				// 回転を速めながら中心に集まる
				if(timer >= gatyaAnimeFrame2 - gatyaSlowFrame2) {
					// Distance falls from 1.5 to 0 over the last slow2 frames while the spin
					// speeds up.
					disAll = 1.5f - 1.5f * Game.sinAccele(timer - (gatyaAnimeFrame2 - gatyaSlowFrame2), gatyaSlowFrame2, 3.0f);
					gatyaRotateAll += 5.0f + 150.0f * Game.sinAccele(timer - (gatyaAnimeFrame2 - gatyaSlowFrame2), gatyaSlowFrame2, 3.5f);
					if(timer >= gatyaAnimeFrame2 - 12) disAll *= (1.0f - Game.sinDecele(timer - (gatyaAnimeFrame2 - 12), 12.0f, 2.5f));
				}

				scaleAll = 1.0f;
				// Icons shrink to nothing in the final 7 frames. Sparkles below stop once scaleAll
				// drops under 1.
				if(timer >= gatyaAnimeFrame2 - 7) {
					scaleAll = 1.0f - Game.sinDecele(timer - (gatyaAnimeFrame2 - 7), 7.0f, 0);
				}

				// 各アイコンの表示
				for(int i = 0; i < Game.arrayLength(gatyaIcon) && gatyaTimer > 0; i++) {
					float mag = sinTimer(gatyaIcon[i][1] * 2.0f, gatyaIcon[i][0]) * disAll;
					float rotate = gatyaRotateAll * gatyaIcon[i][6];
					float magX = 1.0f; float magY = 0.7f;
					if(global.isPortrait == true){
						magX = 1.0f; magY = 0.7f;
					}
					// 初期は円に近い配置にする
					if(timer < gatyaSlowFrame1){
						magX = 1.0f; magY = 0.9f;
						if(global.isPortrait == true) { magX = magY = 1.0f; }
					}
					gatyaIcon[i][2] = gatyaIcon[i][4] * mag * Game.cos((gatyaIcon[i][5] + rotate) * 3.1415927f / 180.0f) * magX + x;
					gatyaIcon[i][3] = gatyaIcon[i][4] * mag * Game.sin((gatyaIcon[i][5] + rotate) * 3.1415927f / 180.0f) * magY + y;
					// キラキラ生成
					int tmp = 25;
					if(timer >= gatyaAnimeFrame2 - gatyaSlowFrame2) tmp = util.random(35) + 35;
					// Adding i spreads the sparkles so that only every third icon emits on each
					// frame.
					if((mainTimer + i) % 3 == 1 && scaleAll >= 1.0f) {
						new Kirakira(kirakiraList, gatyaIcon[i][2], gatyaIcon[i][3], 0, tmp, 2.5f, util.random(360));
					}
					// 描画
					drawQTIcon((i + 1) * -1, gatyaIcon[i][2], gatyaIcon[i][3], (0.7f + 0.5f * mag) * scaleAll, 1.0f);
				}
			}
			// Restores white so that drawing after this is not tinted.
			g.setColor(255.0f, 255.0f, 255.0f, 255.0f);

		}
	} // drawGatya ends...

	// タイトルシーンで表示するキャラ
	public void drawTitleChara() {
		if(scene == 0) {
			if(titleCharaAnimeTimer != 0) {
				float offsetX = 200.0f + titleCharaAnimeOffsetX;
				float pow = 1.5f;
				if(titleCharaAnimeDir == -1) { pow = 2.5f; }
				// 画面外から滑り込む
				offsetX = -offsetX + Game.sinDecele(titleCharaAnimeTimer, titleCharaAnimeTime, pow) * offsetX;
				float x = Global.screenMinX + Global.orijinalScreenSizeX * 1.0f / 4 + titleCharaAnimeOffsetX + offsetX - 60;
				float y = Global.screenMaxY - 98;
				int charaNo = 0; // 表示キャラ
				// 登場し終わり、QTステージ中で広告が出ていないときのキャラ表示
				if(titleCharaAnimeTimer == titleCharaAnimeTime && isQTStage == true && adTitleAlpha == 0.0f) {
					charaNo = 1;
				}
				// 通常のアニメ
				if(charaNo == 0) {
					// Cycles 0 to 3, changing every 2 frames, across rects 87 to 90.
					int timer = mainTimer % 8 / 2;
					game.drawImageCenter(imgG[10], rectG[10][87+timer], x, y);
					if(timer == 0 ){
						game.drawImageCenter(imgG[10], rectG[10][91], x - rectG[10][87][2] / 2 / 2 - rectG[10][91][2] / 2 / 2,
								y + (rectG[10][87][3] / 2 - rectG[10][91][3] / 2) / 2);
					}
				}
				// QTステージ中のアニメ
				if(charaNo == 1) {
					// Cycles 0 to 7. Values 0 to 3 draw rects 92 to 95 flipped and values 4 to 7
					// draw them unflipped.
					int timer = mainTimer % 16 / 2;
					// 前半は反転して描画
					if(timer < 4) g.setFlipMode(2);
					game.drawImageCenter(imgG[10], rectG[10][92 + timer % 4], x, y + 2, 1.1f);
					// Resets the flip so that later images are drawn normally.
					g.setFlipMode(0);
				}
			}
		}
	}

    /**
     * Runs one frame: reads the clock, handles alerts and input, advances the scene timers, then
     * draws everything.
     */
    public void mainLoop_hero() {

        // The clock is re-read every 30 frames, or at once while terminalYear is still -1. The
        // list order is year, month, day, hour, minute, weekday, and weekday values 0 and 6 are
        // treated as the weekend below.
        if (mainTimer % 30 == 0 || terminalYear == -1) {
            int[] list = new int[6];
            Game.getYMDHMW(list);
            terminalYear = list[0];
            terminalMonth = list[1];
            terminalDay = list[2];
            terminalHour = list[3];
            terminalMinute = list[4];
            terminalWeek = list[5];
        }

        if (isFirstInit) {
            isFirstInit = false;
            // The loop starts at 1, so this adds banners 1..addAdMenuBannerNum-1 (1..3). It runs
            // only on the first frame because isFirstInit is cleared first.
            for (int i = 1; i < addAdMenuBannerNum; i++) {
                adCtr.addBanner(i, 50);
            }

        }
        // The restore is deferred to the next frame. The alert callback only sets isRestoreScene,
        // and the flag is cleared after the restore call.
        if (isRestoreScene) {
            store.reStore();
            isRestoreScene = false;
        }

        // 広告
        if (cutinAdAppearTimer > 0) {
            cutinAdAppearTimer--;
        }

        mainTimer++;
        // The timer wraps before int overflow: 2,100,000,000 is below Integer.MAX_VALUE
        // (2,147,483,647). After a wrap, checks such as mainTimer > 5 are false again for a few
        // frames.
        if (mainTimer >= 2100000000) {
            mainTimer = 0;
        }
        PRTimer++;

        // Score Setting
        if (HiScore1 == 0 && HiScore2 == 0 && HiScore3 == 0) {
            isHiScoreZero = true;
        } else {
            isHiScoreZero = false;
        }

        // The icon is shown only on the frame the timer lands exactly on 0. The title fade alpha
        // is titleFadeTimer/15*255, so 15 is fully black and 7.5 is half.
        if (titleFadeTimer > 0) {
            titleFadeTimer--;
            if (titleFadeTimer == 0) {
                game.showNewAppIconWide();
            }
        }

        // 購入済みフロー
        if (shopFlag == 0) {
            for (int i = 0; i < store.PRODUCT_COUNT; i++) {
                if (store.productIsUse[i]) {
                    // すでにどれかを購入済み。モード変更可能にする
                    shopFlag = 1;
                    isShopStrobe = true;
                    data_save();
                    break;
                }
            }
        }

        {
            // conditionAlert is reset only when the image dialog is fully transparent and no alert
            // is open.
            if (global.otherDraw.getImageDialogAlpha() == 0 && !util.isAlertOpen()) {
                conditionAlert = -1;
            }
            // SNS buttons act only once the image dialog has shrunk below scale 100. Each flag is
            // cleared before posting, so one tap posts at most once. The Facebook and LINE paths
            // set getSNSBonus to 2 and save; the Twitter path does not.
            if (global.otherDraw.getImageDialogScale() < 100) {
                // twitterを投稿
                if (isTouchAlertSNS[0]) {
                    conditionAlert = -1;
                    isTouchAlertSNS[0] = false;
                    if (util.checkInternetConnection()) {
                        game.setTwitterText(0);
                        util.addTwitter();
                    } else {
                        util.createAlert_NetworkDisconnect();
                    }
                }
                // facebook投稿
                if (isTouchAlertSNS[1]) {
                    conditionAlert = -1;
                    isTouchAlertSNS[1] = false;
                    if (util.checkInternetConnection()) {
                        game.setTwitterText(0);
                        addFaceBook();
                        getSNSBonus = 2;
                        save_data2();
                    } else {
                        util.createAlert_NetworkDisconnect();
                    }
                }
                // LINE投稿
                if (isTouchAlertSNS[2]) {
                    conditionAlert = -1;
                    isTouchAlertSNS[2] = false;
                    if (util.checkInternetConnection()) {
                        addLineText(null);
                        getSNSBonus = 2;
                        save_data2();
                    } else {
                        util.createAlert_NetworkDisconnect();
                    }
                }
            }
            if (!util.isAlertOpen()) {
                // レビューのお礼アラートを表示
                if (reviewRemind == 1) {
                    if (Global.isLocation_Japan) {
                        util.createAlert(null,
                                Game.str("\u3054\u5354\u529b\u3042\u308a\u304c\u3068\u3046\u3054\u3056\u3044\u307e\u3059\uff01\n\u7686\u69d8\u306e\u3054\u611f\u60f3\u4e00\u3064\u4e00\u3064\u3092\n\u53c2\u8003\u306b\u3055\u305b\u3066\u3044\u305f\u3060\u304d\u307e\u3059\uff01"));
                    } else if (Global.isLocation_Korea) {
                        util.createAlert(null,
                                Game.str("\ub3c4\uc640\uc8fc\uc154\uc11c \uac10\uc0ac\ud569\ub2c8\ub2e4!\n\uc5ec\ub7ec\ubd84\uc758 \uc18c\uc911\ud55c \uc758\uacac \ud558\ub098\ud558\ub098\n\ub193\uce58\uc9c0 \uc54a\uace0 \ucc38\uace0\ud558\uaca0\uc2b5\ub2c8\ub2e4!"));
                    } else {
                        util.createAlert(null,
                                Game.str("Thank you!\nYour comments are important to us!"));
                    }
                    reviewRemind = -1;
                    save_data2();
                }
            }
        }

        // アラートがでる条件 タイトルシーン
        if (scene == 0 && playModeScrollCt == 0 && !util.isAlertOpen()) {
            // ツイッター宣伝
            if (!util.isAlertOpen() && (playCountTotal >= twitterIntroductionFlag && twitterIntroductionFlag > 0)) {
                if (Global.isLocation_Japan) {
                    t = Game.str("\uff5e\u65b0\u4f5c\u304a\u77e5\u3089\u305b\u30c4\u30a4\u30fc\u30c8\uff5e");
                    m = Game.str("\u65b0\u4f5c\u30a2\u30d7\u30ea\u304c\u51fa\u305f\u3068\u304d\u306e\u307f\n\u30b7\u30f3\u30d7\u30eb\u306b\u304a\u77e5\u3089\u305b\uff01");
                    b1 = Game.str("\u77e5\u3089\u305b\u308b");
                    b2 = Game.str("\u307e\u305f\u3042\u3068\u3067");
                    b3 = Game.str("\u4eca\u5f8c\u306f\u8868\u793a\u3057\u306a\u3044");
                } else if (Global.isLocation_Korea) {
                    t = Game.str("\uff5e\uc2e0\uc791 \uacf5\uc9c0\uc0ac\ud56d \ud2b8\uc717\uff5e");
                    m = Game.str("\uc2e0\uc791 \uc5b4\ud50c\uc774 \ub098\uc62c\ub54c\ub9cc \uc2ec\ud50c\ud558\uac8c \uacf5\uc9c0!");
                    b1 = Game.str("\uc54c\ub9bc");
                    b2 = Game.str("\ub098\uc911\uc5d0 \uc54c\ub9bc");
                    b3 = Game.str("\uc55e\uc73c\ub85c \ud45c\uc2dc \uc548\ud568");
                } else {
                    t = Game.str("SELVEVIK Twitter");
                    m = Game.str("Get information about the new app!");
                    b1 = Game.str("Go Twitter");
                    b2 = Game.str("Tell me, later");
                    b3 = Game.str("Never show again");
                }
                util.createAlert(new Utility.CreateAlertClass(t, m, b1, b2, b3) {
                    @Override
                    public void ACTION1() {
                        if (HeroGlobal_V2.this.util.checkInternetConnection()) {
                            HeroGlobal_V2.this.game.setTwitterText(HeroGlobal_V2.playMode);
                            HeroGlobal_V2.this.game.addTwitter();
                            HeroGlobal_V2.this.twitterIntroductionFlag = -1;
                            HeroGlobal_V2.this.data_save();
                        } else
                            HeroGlobal_V2.this.util.createAlert_NetworkDisconnect();
                    }

                    @Override
                    public void ACTION2() {
                        HeroGlobal_V2.this.twitterIntroductionFlag = -1;
                        HeroGlobal_V2.this.data_save();
                    }

                    @Override
                    public void ACTION3() {
                        HeroGlobal_V2.this.twitterIntroductionFlag += 50;
                        HeroGlobal_V2.this.data_save();
                    }
                });
            }
            // HELL出現時 レビュー促し
            if (!util.isAlertOpen() && getHellAlertFlag == 10) {
                isSlowScroll = true;
                if (playMode == 1) {
                    showAlertGetHellReview();
                    sound.play(1108);
                } else {
                    if (playMode == 2)
                        titleScrollPrev(0);
                    else
                        titleScrollNext(0);
                }
            }
            // S-HELL出現時 レビュー促し
            if (!util.isAlertOpen() && getSHellAlertFlag == 10) {
                isSlowScroll = true;
                if (playMode == 2) {
                    showAlertGetSHellReview();
                    sound.play(1108);
                } else {
                    titleScrollNext(0);
                }
            }
            // SNSボーナスを得たが出現演出をしてなければ追加
            if (!util.isAlertOpen() && getSNSBonus == 3) {
                if (hellFlag == 0) {
                    getHell();
                } else if (hellFlag == 1) {
                    getSHell();
                }
                data_save();
                getSNSBonus = -1;
                save_data2();
            }
            // イベント出現等
            if (isCheckPlayModeEV) {
                isCheckPlayModeEV = false;
                playModeEV = 0;

                int y = terminalYear;
                int m = terminalMonth;
                int d = terminalDay;
                playModeEV = getPlayModeEV(releaseYear, releaseMonth, releaseDay, y, m, d, 0);
                playModeEVNext = getPlayModeEV(releaseYear, releaseMonth, releaseDay, y, m, d, 1);
                EVStageHour = getEVStageHour(releaseYear, releaseMonth, releaseDay, y, m, d, 0);
                EVStageHourNext = getEVStageHour(releaseYear, releaseMonth, releaseDay, y, m, d, 1);
            }

            // イベント出現等の演出
            if (!util.isAlertOpen() && isReleaseEVStage && game.checkTimeUnixEpochStat == 1
                    && firstHellFlag != 1
                    && firstSHellFlag != 1) {
                // リマインド促し更新
                if (prevCheckTimeD != terminalDay) {
                    // 日付が変わったので更新
                    if (!isAppearEVStage) {
                        isRemindEVStage = true;
                    }
                    prevCheckTimeD = terminalDay;
                    save_data2();
                }
                if (prevCheckTimeM != terminalDay) {
                    // 日付が変わったので再出現可能
                    isAlreadyPlayEVStage = false;
                    prevCheckTimeM = terminalDay;
                    save_data2();
                }
                // イベント出現演出開始
                if (!isAppearEVStage) {
                    // A trial event is offered while the reminder is armed, the trial high score
                    // is below trialEVScore and fewer than 5 trial plays were made. The real event
                    // index is stashed in _playModeEV and playModeEV is 0 during the trial.
                    if (isRemindEVStage && modeDataEV.HiScore[0] < trialEVScore && modeDataEV.playCt[0] < 5) {
                        isRemindEVStage = false;
                        isAppearEVStageTrial = true;
                        isStrobeEVStage = true;
                        isScrollEVStage = true;
                        _playModeEV = playModeEV;
                        playModeEV = 0;
                    } else if (isAppearEVStageTrial
                            && (modeDataEV.HiScore[0] >= trialEVScore || modeDataEV.playCt[0] >= 5)) {
                        isAppearEVStageTrial = false;
                        playModeEV = _playModeEV;

                        if (!mEVDayAlarm.getAllowPush()) {
                            if (Global.isLocation_Japan) {
                                t = Game.str("\u30c1\u30e3\u30f3\u30b9\u671f\u9593\u7d42\u4e86");
                                m = Game.str("\u3042\u305d\u3093\u3067\u304f\u308c\u3066\u3042\u308a\u304c\u3068\u3046\uff01\n\u6b21\u56de\u306e\u3010\u30a4\u30d9\u30f3\u30c8\u30bf\u30a4\u30e0\u3011\u3092\u304a\u697d\u3057\u307f\u306b\uff01");
                                b1 = Game.str("\u3068\u3058\u308b");
                            } else if (Global.isLocation_Korea) {
                                t = Game.str("\ucc2c\uc2a4 \uae30\uac04 \uc885\ub8cc");
                                m = Game.str("\ud50c\ub808\uc774 \ud574\uc918\uc11c \uace0\ub9c8\uc6cc\uc694!\n\ub2e4\uc74c\u3010EVENT TIME\u3011\uc744 \uae30\ub300\ud574 \uc8fc\uc138\uc694!");
                                b1 = Game.str("\ub2eb\uae30");
                            } else {
                                t = Game.str("Chance time has ended.");
                                m = Game.str("Thank you for playing!\nDon't miss next\u3010EVENT TIME\u3011!");
                                b1 = Game.str("CLOSE");
                            }

                            util.createAlert(new Utility.CreateAlertClass(t, m, b1, null, null) {
                                @Override
                                public void ACTION1() {
                                    if (Global.isLocation_Japan) {
                                        HeroGlobal_V2.this.t = Game.str("\u2606\u304a\u77e5\u3089\u305b\u6a5f\u80fd\u2606");
                                        HeroGlobal_V2.this.m = Game.str("\u3010\u30a4\u30d9\u30f3\u30c8\u30bf\u30a4\u30e0\u3011\u958b\u50ac\u3092\n\u304a\u77e5\u3089\u305b\u3057\u307e\u3059\u304b\uff1f(\u201d(\u30a8)\u201d)\n\n\uff0a\u3042\u3068\u304b\u3089\uff2f\uff26\uff26\u306b\u3082\u3067\u304d\u307e\u3059");
                                        HeroGlobal_V2.this.b1 = Game.str("\u304a\u77e5\u3089\u305b\u3059\u308b");
                                        HeroGlobal_V2.this.b2 = Game.str("\u3068\u3058\u308b");
                                    } else if (Global.isLocation_Korea) {
                                        HeroGlobal_V2.this.t = Game.str("\u2606\uc54c\ub9bc \uae30\ub2a5\u2606");
                                        HeroGlobal_V2.this.m = Game.str("\u3010EVENT TIME\u3011\uac1c\ucd5c\ub97c \uc54c\uace0 \uc788\uc2b5\ub2c8\uae4c?(\u201d(\u30a8)\u201d)\n\n\uff0a\ub2e4\uc74c\ubd80\ud130 OFF \ub3c4 \uac00\ub2a5\ud569\ub2c8\ub2e4 ");
                                        HeroGlobal_V2.this.b1 = Game.str("\uc54c\ub9b0\ub2e4");
                                        HeroGlobal_V2.this.b2 = Game.str("\ub2eb\uae30");
                                    } else {
                                        HeroGlobal_V2.this.t = Game.str("\u2606Notification\u2606");
                                        HeroGlobal_V2.this.m = Game.str("NOTIFY\u3010EVENT TIME\u3011?(\u201d(\u30a8)\u201d)\n\n\uff0aYou can turn it off later.");
                                        HeroGlobal_V2.this.b1 = Game.str("NOTIFY");
                                        HeroGlobal_V2.this.b2 = Game.str("CLOSE");
                                    }

                                    // The nested callbacks overwrite the shared t/m/b1/b2 fields.
                                    // Text built here replaces whatever the outer alert used.
                                    HeroGlobal_V2.this.util.createAlert(new Utility.CreateAlertClass(HeroGlobal_V2.this.t,
                                            HeroGlobal_V2.this.m, HeroGlobal_V2.this.b1, HeroGlobal_V2.this.b2, null) {
                                        @Override
                                        public void ACTION1() {
                                            if (Global.isLocation_Japan) {
                                                HeroGlobal_V2.this.t = Game.str("\uff0a\u304a\u77e5\u3089\u305b\u6a5f\u80fd\u304c\uff2f\uff2e\u306b\u306a\u308a\u307e\u3057\u305f\uff0a");
                                                HeroGlobal_V2.this.m = Game.str("\u304a\u77e5\u3089\u305b\u6a5f\u80fd\u306f\n\u30bf\u30a4\u30c8\u30eb\u306e\uff1c\u30e1\u30cb\u30e5\u30fc\u30dc\u30bf\u30f3\uff1e\u3067\n\u3044\u3064\u3067\u3082\uff2f\uff2e/\uff2f\uff26\uff26\u3067\u304d\u307e\u3059");
                                            } else if (Global.isLocation_Korea) {
                                                HeroGlobal_V2.this.t = Game.str("\uff0a\uc54c\ub9bc \uae30\ub2a5\uc774 ON \ub418\uc5c8\uc2b5\ub2c8\ub2e4\uff0a");
                                                HeroGlobal_V2.this.m = Game.str("\uc54c\ub9bc \uae30\ub2a5\uc740 \ud0c0\uc774\ud2c0 <\uba54\ub274 \ubc84\ud2bc>\uc5d0\uc11c\n\uc5b8\uc81c\ub4e0\uc9c0 ON/OFF \uac00\ub2a5\ud569\ub2c8\ub2e4");
                                            } else {
                                                HeroGlobal_V2.this.t = Game.str("\uff0aNotification is ON now.\uff0a");
                                                HeroGlobal_V2.this.m = Game.str("Notification can be turned ON/OFF\nfrom \uff1cMenu Button\uff1e");
                                            }
                                            HeroGlobal_V2.this.mEVDayAlarm.setAllowPush(true);
                                            HeroGlobal_V2.this.util.createAlert(HeroGlobal_V2.this.t,
                                                    HeroGlobal_V2.this.m);
                                            HeroGlobal_V2.this.isRemindEVStage = true;
                                            HeroGlobal_V2.this.isCheckPlayModeEV = true;
                                        }

                                        @Override
                                        public void ACTION2() {
                                            if (Global.isLocation_Japan) {
                                                HeroGlobal_V2.this.m = Game.str("\u304a\u77e5\u3089\u305b\u6a5f\u80fd\u306f\n\u30bf\u30a4\u30c8\u30eb\u306e\uff1c\u30e1\u30cb\u30e5\u30fc\u30dc\u30bf\u30f3\uff1e\u3067\n\u3044\u3064\u3067\u3082\uff2f\uff2e/\uff2f\uff26\uff26\u3067\u304d\u307e\u3059");
                                            } else if (Global.isLocation_Korea) {
                                                HeroGlobal_V2.this.m = Game.str("\uc54c\ub9bc \uae30\ub2a5\uc740 \ud0c0\uc774\ud2c0 <\uba54\ub274 \ubc84\ud2bc>\uc5d0\uc11c\n\uc5b8\uc81c\ub4e0\uc9c0 ON/OFF \uac00\ub2a5\ud569\ub2c8\ub2e4");
                                            } else {
                                                HeroGlobal_V2.this.m = Game.str("Notification can be turned ON/OFF\nfrom \uff1cMenu Button\uff1e");
                                            }
                                            HeroGlobal_V2.this.util.createAlert(null, HeroGlobal_V2.this.m);
                                            HeroGlobal_V2.this.isRemindEVStage = true;
                                            HeroGlobal_V2.this.isCheckPlayModeEV = true;
                                        }
                                    });
                                }
                            });
                        } else if (terminalWeek != 0 && terminalWeek != 6 || terminalHour != EVStageHour) {
                            if (Global.isLocation_Japan) {
                                t = Game.str("\u30c1\u30e3\u30f3\u30b9\u671f\u9593\u7d42\u4e86");
                                m = Game.str("\u3042\u305d\u3093\u3067\u304f\u308c\u3066\u3042\u308a\u304c\u3068\u3046\uff01\n\u3010\u30a4\u30d9\u30f3\u30c8\u30bf\u30a4\u30e0\u3011\u306b\u305c\u3072\u30c1\u30e3\u30ec\u30f3\u30b8\u3057\u3066\u307f\u3066\u306d\u2606\n\n",
                                        nextEVStageTxt());

                            } else if (Global.isLocation_Korea) {
                                t = Game.str("\ucc2c\uc2a4 \uae30\uac04 \uc885\ub8cc");
                                m = Game.str("\ud50c\ub808\uc774 \ud574\uc918\uc11c \uace0\ub9c8\uc6cc\uc694!\n\u3010EVENT TIME\u3011\uc5d0 \uaf2d \ub3c4\uc804\ud574 \ubcf4\uc138\uc694\u2606\n\n",
                                        nextEVStageTxt());
                            } else {
                                t = Game.str("Chance time has ended.");
                                m = Game.str("Thank you for playing!\nLet's challenge\u3010EVENT TIME\u3011!\u2606\n\n",
                                        nextEVStageTxt());
                            }

                            util.createAlert(new Utility.CreateAlertClass(t, m, Game.str("OK"),
                                    null, null) {
                                @Override
                                public void ACTION1() {
                                    HeroGlobal_V2.this.isCheckPlayModeEV = true;
                                }
                            });
                        } else {
                            if (Global.isLocation_Japan) {
                                t = Game.str("\u30c1\u30e3\u30f3\u30b9\u671f\u9593\u7d42\u4e86");
                                m = Game.str("\u3042\u305d\u3093\u3067\u304f\u308c\u3066\u3042\u308a\u304c\u3068\u3046\uff01\n",
                                        "\u73fe\u5728\u3010\u30a4\u30d9\u30f3\u30c8\u30bf\u30a4\u30e0\u3011\u306a\u306e\u3067\u30a4\u30d9\u30f3\u30c8\u7d99\u7d9a\u4e2d\uff01\n\u305c\u3072\u30c1\u30e3\u30ec\u30f3\u30b8\u3057\u3066\u307f\u3066\u306d\u2606");
                            } else if (Global.isLocation_Korea) {
                                t = Game.str("\ucc2c\uc2a4 \uae30\uac04 \uc885\ub8cc");
                                m = Game.str("\ud50c\ub808\uc774 \ud574\uc918\uc11c \uace0\ub9c8\uc6cc\uc694!\n",
                                        "\ud604\uc7ac\u3010EVENT TIME\u3011\uc774\ub77c \uc774\ubca4\ud2b8 \uc9c4\ud589\uc911!\n\uaf2d \ub3c4\uc804\ud574 \ubcf4\uc138\uc694\u2606");
                            } else {
                                t = Game.str("Chance time has ended.");
                                m = Game.str("Thank you for playing!\n",
                                        "\u3010EVENT TIME\u3011Now! The event is going on!\nLet's challenge!\u2606");
                            }

                            util.createAlert(new Utility.CreateAlertClass(t, m, Game.str("OK"),
                                    null, null) {
                                @Override
                                public void ACTION1() {
                                    HeroGlobal_V2.this.isCheckPlayModeEV = true;
                                }
                            });
                        }
                    }
                }

                // イベント出現・終了
                if (!util.isAlertOpen() && !isAppearEVStageTrial && (terminalWeek == 0 || terminalWeek == 6)
                        && terminalHour == EVStageHour) {
                    isAppearEVStage = true;
                    if (isRemindEVStage) {
                        isRemindEVStage = false;
                        isStrobeEVStage = true;
                        isScrollEVStage = true;
                    }
                } else if (isAppearEVStage && !isAppearEVStageTrial) {
                    isAppearEVStage = false;
                    if (Global.isLocation_Japan) {
                        t = Game.str("\u30a4\u30d9\u30f3\u30c8\u30bf\u30a4\u30e0\u7d42\u4e86");
                        m = Game.str("\u30a4\u30d9\u30f3\u30c8\u30b9\u30c6\u30fc\u30b8\u304c\u7d42\u4e86\u3057\u307e\u3057\u305f\n",
                                nextEVStageTxt());
                    } else if (Global.isLocation_Korea) {
                        t = Game.str("\u3010EVENT TIME\u3011\uc885\ub8cc");
                        m = Game.str("\u3010EVENT STAGE\u3011\uac00 \uc885\ub8cc\ud588\uc2b5\ub2c8\ub2e4\n",
                                nextEVStageTxt());
                    } else {
                        t = Game.str("\u3010EVENT TIME\u3011has ended.");
                        m = Game.str("\u3010EVENT STAGE\u3011has ended.\n", nextEVStageTxt());
                    }
                    util.createAlert(t, m);
                }
            }

            // チャンスタイムチェック
            if (!util.isAlertOpen() && isCheckChanceTime) {
                if (mSundayAlarm.checkChanceTime()) {
                    if (!isContinueTempPlus) {
                        if (Global.isLocation_Japan) {
                            t = Game.str("\u2606\u30c1\u30e3\u30f3\u30b9\u30bf\u30a4\u30e0\u2606");
                            m = Game.str("\uff12\uff14\u6642\u9593\u9650\u5b9a\uff01\n\u3010\u30b3\u30f3\u30c6\u30a3\u30cb\u30e5\u30fc\u30cf\u30fc\u30c8\uff0b\uff11\u3011",
                                    chanceTimeTxt);
                        } else if (Global.isLocation_Korea) {
                            t = Game.str("\u2606CHANCE TIME\u2606");
                            m = Game.str("24 \uc2dc\uac04 \ud55c\uc815!\n\u3010CONTINUE HEART +1\u3011",
                                    chanceTimeTxt);
                        } else {
                            t = Game.str("\u2606CHANCE TIME\u2606");
                            m = Game.str("24-hour limit!\n\u3010CONTINUE HEART +1\u3011", chanceTimeTxt);
                        }
                        util.createAlert(t, m);
                        isContinueTempPlus = true;
                        sound.play(1108);
                    }
                } else {
                    if (isContinueTempPlus) {
                        if (Global.isLocation_Japan) {
                            t = Game.str("\u30c1\u30e3\u30f3\u30b9\u30bf\u30a4\u30e0\u7d42\u4e86\uff01");
                            m = Game.str("\u307e\u305f\u3042\u305d\u3093\u3067\u306d(\u00b4\u25bd`)\uff89");
                        } else if (Global.isLocation_Korea) {
                            t = Game.str("CHANCE TIME \uc885\ub8cc!");
                            m = Game.str("\ub610\ud55c \ub180\uc544\uc8fc\uc138\uc694(\u00b4\u25bd`)\uff89");
                        } else {
                            t = Game.str("\u3010CHANCE TIME\u3011has ended!");
                            m = Game.str("Thank you for playing(\u00b4\u25bd`)\uff89");
                        }
                        util.createAlert(t, m);
                        isContinueTempPlus = false;
                    }
                }

                isCheckChanceTime = false;
            }
        }

        // タイトルシーンのスクロール操作
        if (scene == 0 && shopFlag < 2) {
            if (isTouch) {
                if (isPossibleScroll && !isShopReturn) {
                    int touchXi = (int) touchX;
                    int touchYi = (int) prevTouchY;

                    int scrollF = 0;
                    // Edge taps act only on the first touch frame while the scroll is idle. The
                    // right 50 px band means next and the left band means previous. The vertical
                    // band is windowSizeY/2-39 ± 25, the same row as the arrows drawn below.
                    if (isFirstTouch && playModeScrollPow == 0) {
                        if (touchXi >= Global.screenMaxX - 50 && touchXi <= Global.screenMaxX
                                && touchYi >= Global.windowSizeY / 2 - 39 - 25
                                && touchYi <= Global.windowSizeY / 2 - 39 + 25) {
                            scrollF = 1;
                        }
                        if (touchXi >= Global.screenMinX && touchXi <= Global.screenMinX +
                                50 && touchYi >= Global.windowSizeY / 2 - 39 - 25
                                && touchYi <= Global.windowSizeY / 2 - 39 + 25) {
                            scrollF = -1;
                        }
                    }
                    // A swipe is a horizontal move of more than 10 px since the previous frame.
                    // The bottom 102 px (87+15) are excluded because they hold the buttons. A
                    // leftward move goes to the next mode.
                    if (touchYi >= 0 && touchYi < Global.windowSizeY - 87 - 15 && playModeScrollPow == 0) {
                        if (touchXi - prevTouchX < -10)
                            scrollF = 1;
                        if (touchXi - prevTouchX > 10)
                            scrollF = -1;
                    }

                    // Next is blocked when no further mode is unlocked, an unlock alert or trial
                    // is pending for the next mode, or an event page is showing. A wall ad is
                    // shown instead, never on first run and at most once per touch.
                    if (scrollF == 1) {
                        if (playMode >= hellFlag
                                && (playMode != 0 || (getHellAlertFlag == 0 && trialHell <= 0))
                                && (playMode != 1 || (getSHellAlertFlag == 0 && trialSHell <= 0))
                                && !isEVStage) {
                            if (adCtr.isShowWallAd() && !isHiScoreZero && isOpenFlickingPage) {
                                // isHiScoreZero … 初めて起動したときのみ、ウォールを表示しない
                                if (util.checkInternetConnection()) {
                                    adCtr.showWallAd();
                                    // 複数のウィンドウが開くのを制御する
                                    isOpenFlickingPage = false;
                                    // isOpenFlickingPage and isPossibleScroll are restored only
                                    // when the finger lifts, so one swipe opens at most one page.
                                    isPossibleScroll = false; // アラート中にタッチしたときのエラーを防ぐ
                                } else {
                                    util.createAlert_NetworkDisconnect();
                                }
                                sound.play(1100);

                            }
                        } else {
                            titleScrollNext(1);
                        }
                    }

                    if (scrollF == -1) {
                        // Previous scrolls from modes 1 and 2, or from mode 0 once events are
                        // released. Otherwise, when there is a high score, the swipe opens the
                        // website once per touch.
                        if (playMode == 1 || playMode == 2 || (playMode == 0 && isReleaseEVStage)) {
                            titleScrollPrev(1);
                        } else if (isEVStage || !isHiScoreZero) {
                            if (isOpenFlickingPage && !isHiScoreZero && !util.isAlertOpen()) {
                                if (util.checkInternetConnection()) {
                                    util.get_AKU_NO_SOSIKI_WebSite();
                                    isOpenFlickingPage = false;
                                } else {
                                    util.createAlert_NetworkDisconnect();
                                }
                                sound.play(1100);
                            }
                        }
                    }

                }
            } else {
                isShopReturn = false;
            }
            // A pending first-unlock intro pulls the title toward the new mode, one step per idle
            // frame, until the intro branch below shows its alert.
            if ((firstHellFlag == 1 && playMode != 1) || (firstSHellFlag == 1 && playMode != 2)) {
                if (playModeScrollCt == 0 && !util.isAlertOpen()) {
                    isSlowScroll = true;
                    titleScrollNext(0);
                    data_save();
                    game.hideNewAppIconWide();
                }
            } else if ((firstHellFlag != 1 && firstSHellFlag != 1) && (isScrollEVStage && !isEVStage)) {
                if (playModeScrollCt == 0 && !util.isAlertOpen()) {
                    isSlowScroll = true;
                    titleScrollPrev(0);
                    game.hideNewAppIconWide();
                }
            } else {
                if (isScrollEVStage && playModeScrollCt == 0 && !util.isAlertOpen()) {
                    // イベントステージ登場！というお知らせ
                    if (isAppearEVStageTrial) {
                        // お試しイベントステージ
                        if (Global.isLocation_Japan) {
                            util.createAlert(Game.str("\u2606\u30a4\u30d9\u30f3\u30c8\u30b9\u30c6\u30fc\u30b8\u767b\u5834\u2606"),
                                    null);
                        } else if (Global.isLocation_Korea) {
                            util.createAlert(Game.str("\u2606EVENT STAGE \ub4f1\uc7a5\u2606"), null);
                        } else {
                            util.createAlert(Game.str("\u2606EVENT STAGE available\u2606"), null);
                        }
                    } else {
                        if (Global.isLocation_Japan) {
                            t = Game.str("\u2606\u30a4\u30d9\u30f3\u30c8\u30b9\u30c6\u30fc\u30b8\u767b\u5834\u2606");
                            if (playModeEV == 0) {
                                m = Game.str("\u6bce\u9031\u571f\u65e5\u306e\u3010\u30a4\u30d9\u30f3\u30c8\u30bf\u30a4\u30e0\u3011\u306b\u904a\u3079\u308b\u3088\uff01");
                            } else {
                                m = Game.str("\u6bce\u9031\u571f\u65e5\u306e\u3010\u30a4\u30d9\u30f3\u30c8\u30bf\u30a4\u30e0\u3011\u306b\u904a\u3079\u308b\u3088\uff01\n\n\u4eca\u56de\u306f\uff1c",
                                        EVStageTxtList[playModeEV], "\uff1e\u3060\u3088\uff01");
                            }
                        } else if (Global.isLocation_Korea) {
                            t = Game.str("\u2606EVENT STAGE \ub4f1\uc7a5\u2606");
                            if (playModeEV == 0) {
                                m = Game.str("\ub9e4\uc8fc \ud1a0\uc694\uc77c\u3010EVENT TIME\u3011\uc5d0\uc11c \ud50c\ub808\uc774 \uac00\ub2a5\ud574\uc694\uff01");
                            } else {
                                m = Game.str("\ub9e4\uc8fc \ud1a0\uc694\uc77c\u3010EVENT TIME\u3011\uc5d0\uc11c \ud50c\ub808\uc774 \uac00\ub2a5\ud574\uc694!\n\n\uc774\ubc88\uc5d0\ub294\uff1c",
                                        EVStageTxtList[playModeEV], "\uff1e\uc5d0\uc694!");
                            }
                        } else {
                            t = Game.str("\u2606EVENT STAGE available\u2606");
                            if (playModeEV == 0) {
                                m = Game.str("You can play at\u3010EVENT TIME\u3011every weekend!");
                            } else {
                                m = Game.str("You can play at\u3010EVENT TIME\u3011every weekend!\n\nWe have\uff1c",
                                        EVStageTxtList[playModeEV], "\uff1enow!");
                            }
                        }
                        util.createAlert(t, m);
                        // Event stages use play modes from 3 upward, so event n is play mode n+3.
                        playMode = playModeEV + 3;
                        isEVStage = true;
                    }

                    sound.play(1108);
                    isScrollEVStage = false;
                    playModeScrollPow = 0;
                    isSlowScroll = false;
                }
            }
            // When idle the scroll snaps to the current page. Mode n sits at n screen widths, so
            // with a width of 480 mode 2 is at 960; event pages sit one width to the left.
            if (playModeScrollCt == 0) {
                if (isEVStage) {
                    playModeScrollX = -Global.orijinalScreenSizeX;
                } else {
                    playModeScrollX = playMode * Global.orijinalScreenSizeX;
                }

                playModeScrollPow = 0;

                // HELL/S-HELL出現のお知らせ
                if (!util.isAlertOpen()) {
                    if (Global.isLocation_Japan) {
                        m = Game.str("\u3042\u305d\u3079\u308b\u3088\u3046\u306b\u306a\u308a\u307e\u3057\u305f\uff01\n\uff08\u901a\u5e38\u30e2\u30fc\u30c9\u3078\u306f\u3001\u30bf\u30a4\u30c8\u30eb\u3092\u53f3\u30d5\u30ea\u30c3\u30af\uff01\uff09");
                    } else if (Global.isLocation_Korea) {
                        m = Game.str("\ucd9c\ud604\ud558\uc600\uc2b5\ub2c8\ub2e4!\n\uff08\ud3c9\uc0c1 \ubaa8\ub4dc\uc5d0\ub294, \ud0c0\uc774\ud2c0\uc744 \uc624\ub978\ucabd \ud074\ub9ad!\uff09");
                    } else {
                        m = Game.str("now available!\n\uff08Flick right to return NORMAL MODE\uff09");
                    }
                    // firstHellFlag and firstSHellFlag: 1 means an intro is pending, 2 means it
                    // was shown. The value 2 also drives the blinking mode button when drawing.
                    if (firstHellFlag == 1) {
                        if (playMode == 1) {
                            firstHellFlag = 2;
                            util.createAlert(Game.str("\u3010", global.local.rankingTitle[0][1], "\u3011"), m);
                            sound.play(1108);
                        } else {
                            if (playMode > 1)
                                titleScrollPrev(0);
                            else
                                titleScrollNext(0);
                        }
                    }
                    if (firstSHellFlag == 1) {
                        if (playMode == 2) {
                            firstSHellFlag = 2;
                            util.createAlert(Game.str("\u3010", global.local.rankingTitle[0][2], "\u3011"), m);
                            sound.play(1108);
                        } else {
                            if (playMode < 2)
                                titleScrollNext(0);
                        }
                    }

                }

            }
            // 広告バナー処理
            if (playModeScrollCt > 3) {
                adMenuBannerOffsetX += (float) (adMenuBannerMoveDir * 90 * (7 - playModeScrollCt + 1));
            } else {
                if (adMenuBannerMoveDir != 0) {
                    // When the scroll nears its end, the banner for the new mode becomes active.
                    // Event modes (above 3) share banner 3. The banner then jumps to the opposite
                    // side and eases back in.
                    adMenuBannerActiveID = playMode;
                    if (playMode > 3) {
                        adMenuBannerActiveID = 3;
                    }
                    adMenuBannerOffsetX = adMenuBannerMoveDir * -1 * 1000;
                    adMenuBannerOffsetX2 = adMenuBannerMoveDir * -1 * 35;
                    adMenuBannerMoveDir = 0;
                }
            }
        }

        // banner position
        if (playModeScrollCt == 0) {
            // The offsets decay geometrically. With factor 0.64, -1000 becomes -640 and then -410;
            // with 0.87 the 35 px nudge settles more slowly.
            playModeScrollOffsetX *= 0.8f;
        }
        adMenuBannerOffsetX *= 0.64f;
        adMenuBannerOffsetX2 *= 0.87f;

        for (int i = 0; i < addAdMenuBannerNum; i++) {
            float tmpf = 0;
            // Inactive banners are pushed 200 px down, below the visible area.
            if (i != adMenuBannerActiveID)
                tmpf = 200;

            adCtr.setBannerPos(i, Global.windowSizeX / 2 + Global.gapRetina4X - 160 + adMenuBannerOffsetX
                    + adMenuBannerOffsetX2, Global.screenMaxY - 50 + Global.gapRetina4Y + tmpf + adMenuBannerOffsetY);
        }

        // ショップ
        if (shopFlag >= 2) {
            // 価格情報の読み込み待ち
            if (shopFlag == 2) {
                // Price data is ready when either the numeric price is not -1 or the price text is
                // non-empty. Connection errors, lost network or mainTimer reaching 600 end the
                // wait with the network error.
                loadShopPrice = store.purchaseData.get(store.productName[shopSelect]).price;
                String loadShopPriceS = store.purchaseData.get(store.productName[shopSelect]).priceS;
                if (store.isConectError) {
                    store.isConectError = false;
                    shopNetWorkError();
                } else if (util.checkInternetConnection()) {
                    if (loadShopPrice != -1 || loadShopPriceS.length() != 0) {
                        graphicTimer = 0;
                        util.indicatorViewDismiss(indicatorID);
                        indicatorID = -1;
                        create_shop();
                        shopFlag = 3;
                    }
                    if (mainTimer >= 600) {
                        shopNetWorkError();
                    }
                } else {
                    shopNetWorkError();
                }
            }
            if (shopFlag == 3 || shopFlag == 4) {
                isSoldOut = false;
                // A product counts as sold out only when its shop slot is not -1 and the store
                // marks it purchased. shopEffectTimer cycles 0..69.
                if (shopSell[shopSelect] != -1 && store.isProductPurchase[shopSell[shopSelect]]) {
                    isSoldOut = true;
                }
                shopEffectTimer++;
                if (shopEffectTimer == 70) {
                    shopEffectTimer = 0;
                }
            }
            if (isTouch || autoScrollProductNo != -1) {
                if (isFirstTouch) {
                    int touchXi = (int) touchX;
                    int touchYi = (int) touchY;
                    // ショップを閉じる
                    if (touchXi >= Global.screenMaxX - 40 && touchXi <= Global.screenMaxX
                            && touchYi >= Global.screenMinY && touchYi <= Global.screenMinY + 40
                            && autoScrollProductNo == -1) {
                        loadTitleTexture();
                        shopFlag = 1;
                        isShopReturn = true;
                        graphicTimer = 0;
                        util.indicatorViewDismiss(indicatorID);
                        indicatorID = -1;
                        PRTimer = 0;
                        mainTimer = 0;
                        playModeScrollPow = 0;
                        isRankCardShow = true;
                        isCheckChanceTime = true;
                        for (int i = 0; i < store.productNum; i++) {
                            store.productIsNew[i] = false;
                        }
                        sound.play(1100);
                        game.showNewAppIconWide();
                        adCtr.setAdStop(false);
                    }
                    // 購入ボタン
                    if (shopFlag == 3 && shopScrollCourse == 0 && store.productIsUse[shopSell[shopSelect]]
                            && autoScrollProductNo == -1 && !isSoldOut
                            && touchXi >= Global.windowSizeX / 2 - rectS[0][8][2] / 2 / 2
                            && touchXi <= Global.windowSizeX / 2 + rectS[0][8][2] / 2 / 2
                            && touchYi >= rectS[0][8][3] / 2 / 2 + 250 - 25 + shopPortrait3 + Global.gapRetina4Y
                            && touchYi <= rectS[0][8][3] / 2 / 2 + 250 + 25 + shopPortrait3 + Global.gapRetina4Y) {
                        // Free products are granted locally from the alert without the store. Paid
                        // products go to the store only with a network connection, and buyGoodsNum
                        // records which slot was bought.
                        if (store.productIsFree[shopSell[shopSelect]]) {
                            if (Global.isLocation_Japan) {
                                m = Game.str("\u30d0\u30fc\u30b8\u30e7\u30f3\u30a2\u30c3\u30d7\u671f\u9593\u9650\u5b9a\uff01\n",
                                        shopTxt[1], " \u21d2 \u3010\u7121\u6599\u3011");
                                b1 = Game.str("\u30b2\u30c3\u30c8\u3059\u308b\uff01");
                                b2 = Game.str("\u30ad\u30e3\u30f3\u30bb\u30eb");
                            } else if (Global.isLocation_Korea) {
                                m = Game.str("\ubc84\uc83c \uc5c5 \uae30\uac04 \ud55c\uc815!\n", shopTxt[1],
                                        " \u21d2 \u3010\ubb34\ub8cc\u3011");
                                b1 = Game.str("GET \ud55c\ub2e4!");
                                b2 = Game.str("\ucde8\uc18c");
                            } else {
                                m = Game.str("Version up Memorial!! Limited Free!!\n", shopTxt[1],
                                        " \u21d2 \u3010Free\u3011");
                                b1 = Game.str("GET");
                                b2 = Game.str("CANCEL");
                            }
                            util.createAlert(new Utility.CreateAlertClass(shopTxtSP[shopSell[shopSelect]][0], m,
                                    b1, b2, null) {
                                @Override
                                public void ACTION1() {
                                    HeroGlobal_V2.this.store.isProductPurchase[HeroGlobal_V2.this.shopSell[HeroGlobal_V2.this.shopSelect]] = true;
                                    HeroGlobal_V2.this.purchase_product(HeroGlobal_V2.this.shopSell[HeroGlobal_V2.this.shopSelect]);
                                    HeroGlobal_V2.this.store.productIsNew[HeroGlobal_V2.this.shopSell[HeroGlobal_V2.this.shopSelect]] = false;
                                    HeroGlobal_V2.this.sound.play(1107);
                                }
                            });
                        } else if (util.checkInternetConnection()) {
                            store.startPurchase(store.purchaseData.get(store.productName[shopSell[shopSelect]]).androidID);
                            buyGoodsNum = shopSell[shopSelect];
                        } else {
                            shopNetWorkError();
                        }
                        isPossibleScroll = false;
                        sound.play(1100);
                    }
                    // リストア
                    if (!global.local.isSP && touchXi >= Global.screenMinX
                            && touchXi < Global.screenMinX + rectS[0][29][2] / 2 + 15 && touchYi >= Global.screenMinY
                            && touchYi < Global.screenMinY + rectS[0][29][3] / 2 + 15) {
                        if (util.checkInternetConnection()) {
                            String title;
                            String mes;
                            if (Global.isLocation_Japan) {
                                title = Game.str("\u30ea\u30b9\u30c8\u30a2");
                                mes = Game.str("\u8cfc\u5165\u60c5\u5831\u3092\u5fa9\u5143\u3057\u307e\u3059\u304b\uff1f");
                            } else if (Global.isLocation_Korea) {
                                title = Game.str("\ub9ac\uc2a4\ud1a0\uc5b4");
                                mes = Game.str("\uad6c\uc785 \uc815\ubcf4\ub97c \ubcf5\uc6d0\ud569\ub2c8\uae4c?");
                            } else {
                                title = Game.str("RESTORE");
                                mes = Game.str("Do you want to RESTORE?");
                            }
                            util.createAlert(new Utility.CreateAlertClass(title, mes, Game.str("OK"), Game.str("NO"),
                                    null) {
                                @Override
                                public void ACTION1() {
                                    if (HeroGlobal_V2.this.util.checkInternetConnection()) {
                                        HeroGlobal_V2.this.isRestoreScene = true;
                                    } else {
                                        HeroGlobal_V2.this.shopNetWorkError();
                                    }
                                }
                            });
                        } else {
                            shopNetWorkError();
                        }
                        sound.play(1100);
                        isShopButtonTouch = false;
                    }
                }
                // 商品のスクロール
                if (shopFlag == 3 && shopScrollCourse == 0 && isPossibleScroll
                        && (autoScrollProductNo != -1 || isShopButtonTouch && touchFlame >= 2)) {
                    int touchXi = (int) touchX;
                    int prevTouchXi = (int) prevTouchX;
                    // An auto scroll fakes a 10 px leftward move so it always steps to the next
                    // product. It stops once the target product is selected, or at the last one.
                    if (autoScrollProductNo == shopSell[shopSelect] || shopSelect >= shopCount - 1) autoScrollProductNo = -1;
                    if (autoScrollProductNo != -1) {
                        touchXi = -10;
                        prevTouchXi = 0;
                    }
                    if (Math.abs(touchXi - prevTouchXi) >= 10) {
                        if (touchXi < prevTouchXi && shopSelect < shopCount - 1) {
                            shopScrollCourse = -1;
                            shopTxtAlpha = 0;
                            shopSelectPrev = shopSell[shopSelect];
                            shopSelect++;
                            shopFlag = 4;
                            PRTimer = 0;
                            shopEffectTimer = 40;
                            if (autoScrollProductNo == -1) {
                                sound.play(1100);
                            }
                            if (autoScrollProductNo == shopSell[shopSelect]) {
                                autoScrollProductNo = -1;
                            }
                        }
                        if (touchXi > prevTouchXi && shopSelect > 0) {
                            shopScrollCourse = 1;
                            shopTxtAlpha = 0;
                            shopSelectPrev = shopSell[shopSelect];
                            shopSelect--;
                            shopFlag = 4;
                            PRTimer = 0;
                            shopEffectTimer = 40;
                            sound.play(1100);
                        }
                    }
                }
                isFirstTouch = false;
            }
            // The scroll stops at -shopSelect*nextGoodsDistance. With a distance of 300 and
            // product 2 that is -600; passing 0 also stops it at the left end.
            shopScrollX += shopScrollPow * shopScrollCourse;
            if ((shopScrollCourse < 0
                    && Math.abs(shopScrollX) >= Math.abs(shopSelect * nextGoodsDistance * shopScrollCourse)
                    || shopScrollCourse > 0
                    && Math.abs(shopScrollX) <= Math.abs(shopSelect * nextGoodsDistance * shopScrollCourse)
                    || shopScrollX >= 0) && shopFlag == 4) {
                shopScrollX = -shopSelect * nextGoodsDistance;
                shopScrollCourse = 0;
                shopFlag = 3;
            }
            if (shopScrollCourse == 0 && shopTxtAlpha < 1) {
                shopTxtAlpha += 0.1f;
            }
            // 背景タイルの移動
            shopTileX -= 1;
            shopTileY += 1;
            // The tiles drift 1 px per frame diagonally. They reset after 120 px, two 60 px tiles,
            // so the checker colours line up across the jump.
            if (shopTileX == Global.screenMinX - 120) {
                shopTileX = Global.screenMinX;
                shopTileY = Global.screenMinY - 120;
            }
        }

        // Start and shop buttons are read on the title and score scenes. mainTimer > 5 ignores
        // touches carried over from the previous scene, and the cut-in ad timer must have run out.
        if ((scene == 0 || scene == 3) && shopFlag < 2 && mainTimer > 5 &&
                (isTouch && isFirstTouch || isTap && isFirstTap) && !isContinueFadeFlag) {
            if (playModeScrollCt == 0 && cutinAdAppearTimer == 0 && !util.isAlertOpen()) {
                int touchXi = (int) touchX;
                int touchYi = (int) touchY;

                // Before any product is flagged, the whole bottom strip is the start button.
                // Afterwards the left half starts and the right half opens the shop.
                if (!isTap && shopFlag == 0 && scene == 0) {
                    // 開始
                    if (touchXi >= Global.screenMinX && touchXi <= Global.screenMaxX
                            && touchYi >= Global.screenMaxY - 87 - 15 && touchYi <= Global.screenMaxY - 50
                            && isViewButton) {
                        if (scene == 0) {
                            start_init();
                        } else {
                            scene_title();
                        }
                        isFirstTouch = false;
                    }
                } else if (!isTap) {
                    // 開始
                    if (touchXi >= Global.screenMinX && touchXi < Global.windowSizeX / 2
                            && touchYi >= Global.screenMaxY - 87 - 15 && touchYi <= Global.screenMaxY -
                                    50
                            && isViewButton) {
                        if (scene == 0) {
                            if (isEVStage) {
                                if (isAppearEVStageTrial) {
                                    if (Global.isLocation_Japan) {
                                        t = Game.str("\u2606\u30a4\u30d9\u30f3\u30c8\u30b9\u30c6\u30fc\u30b8\u2606");
                                        m = Game.str("\u30ae\u30df\u30c3\u30af\u3044\u3063\u3071\u3044\u306e\u30b2\u30ea\u30e9\u30a4\u30d9\u30f3\u30c8\uff01\n\u6bce\u9031\u571f\u65e5\u306e\u3010\u30a4\u30d9\u30f3\u30c8\u30bf\u30a4\u30e0\u3011\u306b\u904a\u3079\u308b\u3088\uff01\n\n\uff0a\u4eca\u306a\u3089\u30c1\u30e3\u30f3\u30b9\u671f\u9593\u4e2d\uff0a\n\u307e\u305a\u306f\u3042\u305d\u3093\u3067\u307f\u3088\u3046\uff01\n\uff08\u901a\u5e38\u30e2\u30fc\u30c9\u3078\u306f\u3001\u30bf\u30a4\u30c8\u30eb\u3092\u5de6\u30d5\u30ea\u30c3\u30af\uff01\uff09");
                                        b1 = Game.str("\u30b9\u30bf\u30fc\u30c8");
                                        b2 = Game.str("\u30ad\u30e3\u30f3\u30bb\u30eb");
                                    } else if (Global.isLocation_Korea) {
                                        t = Game.str("\u2606EVENT STAGE\u2606");
                                        m = Game.str("\uc0c8\ub85c\uc6b4 \ud6a8\uacfc\uac00 \ud48d\uc131\ud574\uc694!\n\ub9e4\uc8fc \ud1a0\uc694\uc77c\u3010EVENT TIME\u3011\uc5d0\uc11c \ud50c\ub808\uc774 \uac00\ub2a5\ud574\uc694!\n\n\uff0a\uc9c0\uae08\uc740 \ucc2c\uc2a4 \uae30\uac04\uc911\uff0a\n\uc6b0\uc120\uc740 \ud50c\ub808\uc774 \ud574\ubcf4\uc790!\n\uff08\ud3c9\uc0c1 \ubaa8\ub4dc\uc5d0\ub294, \ud0c0\uc774\ud2c0\uc744 \uc67c\ucabd \ud074\ub9ad!\uff09");
                                        b1 = Game.str("\uc2dc\uc791");
                                        b2 = Game.str("\ucde8\uc18c");
                                    } else {
                                        t = Game.str("\u2606EVENT STAGE\u2606");
                                        m = Game.str("New gimmick included in the limited mode!\nYou can play at\u3010EVENT TIME\u3011every weekend!\n\n\uff0aChance time now! Let's play\u266a\n\n\uff08Flick left to return NORMAL MODE\uff09");
                                        b1 = Game.str("START");
                                        b2 = Game.str("CANCEL");
                                    }
                                    util.createAlert(new Utility.CreateAlertClass(t, m, b1, b2, null) {
                                        @Override
                                        public void ACTION1() {
                                            HeroGlobal_V2.this.start_init();
                                        }
                                    });

                                    sound.play(game.okSENo);
                                } else {
                                    if (isAppearEVStage) {
                                        // スタートする
                                        start_init();
                                    } else {
                                        // イベント情報があることを案内しとく
                                        if (Global.isLocation_Japan) {
                                            t = Game.str("\u2606\u30a4\u30d9\u30f3\u30c8\u30b9\u30c6\u30fc\u30b8\u2606");
                                            m = Game.str("\u30ae\u30df\u30c3\u30af\u3044\u3063\u3071\u3044\u306e\u30b2\u30ea\u30e9\u30a4\u30d9\u30f3\u30c8\uff01\n\u6bce\u9031\u571f\u65e5\u306e\u3010\u30a4\u30d9\u30f3\u30c8\u30bf\u30a4\u30e0\u3011\u306b\u904a\u3079\u308b\u3088\uff01\n\n",
                                                    nextEVStageTxt());
                                            b1 = Game.str("\u304a\u77e5\u3089\u305b\u3059\u308b");
                                            b2 = Game.str("\u3068\u3058\u308b");
                                        } else if (Global.isLocation_Korea) {
                                            t = Game.str("\u2606EVENT STAGE\u2606");
                                            m = Game.str("\uc0c8\ub85c\uc6b4 \ud6a8\uacfc\uac00 \ud48d\uc131\ud574\uc694!\n\ub9e4\uc8fc \ud1a0\uc694\uc77c\u3010EVENT TIME\u3011\uc5d0\uc11c \ud50c\ub808\uc774 \uac00\ub2a5\ud574\uc694!\n\n",
                                                    nextEVStageTxt());
                                            b1 = Game.str("\uc54c\ub9b0\ub2e4");
                                            b2 = Game.str("\ub2eb\uae30");
                                        } else {
                                            t = Game.str("\u2606EVENT STAGE\u2606");
                                            m = Game.str("New gimmick included in the limited mode!\nYou can play at\u3010EVENT TIME\u3011every weekend!\n\n",
                                                    nextEVStageTxt());
                                            b1 = Game.str("NOTIFY");
                                            b2 = Game.str("CLOSE");
                                        }

                                        // イベントをお知らせする
                                        if (!mEVDayAlarm.getAllowPush()) {
                                            util.createAlert(new Utility.CreateAlertClass(t, m, b1, b2, null) {
                                                @Override
                                                public void ACTION1() {
                                                    HeroGlobal_V2.this.mEVDayAlarm.setAllowPush(true);
                                                    if (Global.isLocation_Japan) {
                                                        HeroGlobal_V2.this.t = Game.str("\uff0a\u304a\u77e5\u3089\u305b\u6a5f\u80fd\u304c\uff2f\uff2e\u306b\u306a\u308a\u307e\u3057\u305f\uff0a");
                                                        HeroGlobal_V2.this.m = Game.str("\u304a\u77e5\u3089\u305b\u6a5f\u80fd\u306f\n\u30bf\u30a4\u30c8\u30eb\u306e\uff1c\u30e1\u30cb\u30e5\u30fc\u30dc\u30bf\u30f3\uff1e\u3067\n\u3044\u3064\u3067\u3082\uff2f\uff2e/\uff2f\uff26\uff26\u3067\u304d\u307e\u3059");
                                                    } else if (Global.isLocation_Korea) {
                                                        HeroGlobal_V2.this.t = Game.str("\uff0a\uc54c\ub9bc \uae30\ub2a5\uc774 ON \ub418\uc5c8\uc2b5\ub2c8\ub2e4\uff0a");
                                                        HeroGlobal_V2.this.m = Game.str("\uc54c\ub9bc \uae30\ub2a5\uc740 \ud0c0\uc774\ud2c0 <\uba54\ub274 \ubc84\ud2bc>\uc5d0\uc11c\n\uc5b8\uc81c\ub4e0\uc9c0 ON/OFF \uac00\ub2a5\ud569\ub2c8\ub2e4");
                                                    } else {
                                                        HeroGlobal_V2.this.t = Game.str("\uff0aNotification is ON now.\uff0a");
                                                        HeroGlobal_V2.this.m = Game.str("Notification can be turned ON/OFF\nfrom \uff1cMenu Button\uff1e");
                                                    }
                                                    HeroGlobal_V2.this.util.createAlert(HeroGlobal_V2.this.t,
                                                            HeroGlobal_V2.this.m);

                                                }
                                            });
                                        } else
                                            util.createAlert(t, m);
                                        sound.play(game.okSENo);
                                    }
                                }
                            } else {
                                // スタートする
                                start_init();
                            }

                        } else {
                            scene_title();
                        }
                        isFirstTouch = false;
                    }

                    // ショップボタン
                    else if (touchXi >= Global.windowSizeX / 2 && touchXi <= Global.screenMaxX
                            && touchYi >= Global.screenMaxY - 87 - 15 && touchYi <= Global.screenMaxY -
                                    50
                            && isViewButton) {
                        // On the score scene the right button shows a wall ad unless the shop is
                        // allowed there.
                        if (scene == 3 && !isUseShopInScoreScene) {
                            if (util.checkInternetConnection()) {
                                global.adCtr.showWallAd();
                            } else
                                util.createAlert_NetworkDisconnect();
                        } else {
                            gotoShop();
                        }
                        isFirstTouch = false;
                        sound.play(1100);

                    }

                    // お墓
                    else if (touchXi >= deadX - 25 && touchXi <= deadX + 25
                            && touchYi >= deadY - 50 && touchYi <= deadY + 10) {
                        if (graveBoyonTimer == Game.arrayLength(graveBoyon) - 1) {
                            ghostAnimeNum = 4;
                        }
                        // Stay times are 15, 30, 45 or 60 frames.
                        ghostStayTime = (util.random(4) + 1) * 15;

                    }
                }

                // ランキング・SNSボタン処理
                if (isTap && playModeScrollPow == 0 && HiScorePosX == 0 &&
                        shopFlag < 2) {
                    // 縦位置 Landscape or Portrait
                    int rectValH = 180;
                    if (global.isLandScape) {
                        rectValH = 180;
                    } else {
                        rectValH = 313;
                    }
                    if (scene == 3) {
                        // リザルトシーンでスコアが0 もしくはハイスコアでない場合画面外に出す
                        if (score == 0 || !HiScoreFlag) {
                            rectValH = (int) -Global.windowSizeY;
                        }
                    }
                    // In landscape the column is i. In portrait the settings button moves to the
                    // top-right corner, so SNS columns shift left by one. Column x is
                    // screenMaxX-29-col*53.
                    for (int i = 0; i < 4; i++) {
                        // 設定
                        if (global.isPortrait && i == 0) {
                            if (touchXi >= Global.screenMaxX - 50 && touchYi <= Global.screenMinY + 50) {
                                if (scene == 0) {
                                    createSettingAlert();
                                    break;
                                }
                            }
                        } else {
                            int rectValW;
                            if (global.isLandScape) {
                                rectValW = i;
                            } else {
                                rectValW = i - 1;
                            }

                            if (touchXi >= Global.screenMaxX - 29 - rectValW * 53 - 10
                                    && touchXi <= Global.screenMaxX - 29 - rectValW * 53 +
                                            rectG[0][27][2] / 2
                                            + 10
                                    && touchYi >= rectValH - 10 -
                                            10 +
                                            Global.gapRetina4Y
                                    && touchYi <= rectG[0][27 + i][3] /
                                            2 +
                                            rectValH +
                                            10 +
                                            Global.gapRetina4Y) {

                                if (util.checkInternetConnection()) {
                                    isPossibleScroll = false; // アラート中にタッチしたときのエラーを防ぐ
                                    // SNS buttons are skipped while mode 0 has no high score. The
                                    // drawing code hides them under the same rule.
                                    if (i >= 1 && HiScore1 == 0) {
                                        continue;
                                    }
                                    if (i == 0) {
                                        createSettingAlert();
                                        break;
                                    } else if (i == 1) {
                                        game.setTwitterText(playMode);
                                        game.addTwitter();
                                        sound.play(1100);
                                        break;
                                    } else if (i == 2) {
                                        game.setTwitterText(playMode);
                                        game.addFaceBook();
                                        sound.play(1100);
                                        break;
                                    } else if (i == 3 && game.isLineInstall) {
                                        game.addLineText(Game.str(""));
                                        game.sound.play(1100);
                                        Trace.trace("line");
                                    }
                                } else {
                                    util.createAlert_NetworkDisconnect();
                                }
                                isFirstTouch = false;
                            }
                        }
                    }

                    // 共通
                    float offsetY = 0;
                    if (global.isLandScape)
                        offsetY = -75;
                    // ランキング
                    if (touchXi >= Global.screenMaxX - 67 - 10
                            && touchXi <= Global.screenMaxX - 67 + rectG[0][25][2] / 2 + 10
                            && touchYi >= rectValH - 53 - 10 + Global.gapRetina4Y + offsetY
                            && touchYi <= rectValH - 53 + rectG[0][25][3] /
                                    2 + 10 +
                                    Global.gapRetina4Y +
                                    offsetY) {
                        // Ranking opens only for a mode with a nonzero high score. An event
                        // ranking also needs the event or its trial to be showing.
                        boolean isCheck = true;

                        if (isEVStage) {
                            if (modeDataEV.HiScore[playModeEV] == 0) {
                                isCheck = false;
                            } else if (!isAppearEVStage && !isAppearEVStageTrial) {
                                isCheck = false;
                            }
                        } else if ((playMode == 0 && HiScore1 == 0) || (playMode == 1 && HiScore2 == 0)
                                || (playMode == 2 && HiScore3 == 0)) {
                            isCheck = false;
                        }
                        if (isCheck) {
                            openRanking(playMode);
                            isRankCardZoom = false;
                            if (isEVStage) {
                                isAppealRankingEV = false;
                            } else {
                                isAppealRanking[playMode] = false;
                            }
                            sound.play(1100);
                            if (util.checkInternetConnection()) {
                                adMenuBannerOffsetY = 150;
                            }
                        }
                    }
                }
            }
        }

        game.main_ope();

        // デッド時処理
        if (scene == 1) {
            // playTime counts frames of play. It is later divided by FPS (or 30 for events) to get
            // seconds.
            playTime++;
            if (deadFlag > 0) {
                PRTimer = 0;
                mainTimer = 0;
                addCheckScore();
                if (deadFlag == 1) {
                    // 死んだ時
                    scene = 2;
                    // Each score-scene sound's current volume is captured at death. The
                    // score-scene ducking later scales from these values, indexed from sound 1000
                    // upward.
                    for (int i = 0; i < SoundNumOfSCORESCENE; i++) {
                        volumeWhenDead[i] = (int) sound.getVolume(i + 1000);
                    }
                } else {
                    // スコアへいく
                    scene = 3;
                    gameOverCount++;
                    PRkind = util.random(3);
                    PRColorKind = util.random(Game.arrayLength(PRColorList));
                    if (HiScoreFlag) {
                        isRankCardShow = true;
                    }

                }

                if (prevHiScore != 0) {
                    prevHiScore = HiScore1;
                }

                // Totals and high scores change only when checkHiscoreAndSave returns true. The
                // totals are capped just under Integer.MAX_VALUE.
                if (game.checkScore.checkHiscoreAndSave(score, playMode)) {
                    // Totalスコア
                    if (playMode == 0)
                        totalScore1 += score;
                    if (playMode == 1)
                        totalScore2 += score;
                    if (playMode == 2)
                        totalScore3 += score;
                    // 上限チェック
                    if (totalScore1 > 2140000000)
                        totalScore1 = 2140000000;
                    if (totalScore2 > 2140000000)
                        totalScore2 = 2140000000;
                    if (totalScore3 > 2140000000)
                        totalScore3 = 2140000000;

                    if (playMode == 0 && HiScore1 < score) {
                        // One tracker event is sent per thousand crossed. A high score of 2500 and
                        // a score of 4200 sends "3000" and "4000".
                        for (int i = HiScore1 / 1000; i < score / 1000; i++) {
                            game.setTracker(Game.str("score"), Game.str("NORMAL"),
                                    Game.str(i + 1, "000"));
                        }
                        HiScore1 = score;
                        playTimeNormal = playTime / global.local.FPS;
                        HiScoreFlag = true;
                        game.userDataPostServer(Game.str("score1"), Game.str(HiScore1),
                                Game.str("pt1"), Game.str(playTimeNormal), Game.str("pc1"),
                                Game.str(playCountNormal), null);
                    }
                    if (playMode == 1 && HiScore2 < score) {
                        for (int i = HiScore2 / 1000; i < score / 1000; i++) {
                            game.setTracker(Game.str("score"), Game.str("HELL"),
                                    Game.str(i + 1, "000"));
                        }
                        HiScore2 = score;
                        playTimeHell = playTime / global.local.FPS;
                        HiScoreFlag = true;
                        game.userDataPostServer(Game.str("score2"), Game.str(HiScore2),
                                Game.str("pt2"), Game.str(playTimeHell), Game.str("pc2"),
                                Game.str(playCountHell), null);
                    }
                    if (playMode == 2 && HiScore3 < score) {
                        for (int i = HiScore3 / 1000; i < score / 1000; i++) {
                            game.setTracker(Game.str("score"), Game.str("S.HELL"),
                                    Game.str(i + 1, "000"));
                        }
                        HiScore3 = score;
                        playTimeSHell = playTime / global.local.FPS;
                        HiScoreFlag = true;
                        game.userDataPostServer(Game.str("score3"), Game.str(HiScore3),
                                Game.str("pt3"), Game.str(playTimeSHell), Game.str("pc3"),
                                Game.str(playCountSHell), null);
                    }
                    if (isEVStage && modeDataEV.HiScore[playModeEV] < score) {
                        for (int i = modeDataEV.HiScore[playModeEV] / 1000; i < score / 1000; i++) {
                            game.setTracker(Game.str("score"),
                                    Game.str("EVENT", playModeEV + 1),
                                    Game.str(i + 1, "000"));
                        }
                        modeDataEV.HiScore[playModeEV] = score;
                        modeDataEV.playTime[playModeEV] = playTime / 30;
                        game.userDataPostServer(Game.str("score", playMode + 1), Game
                                .str(modeDataEV.HiScore[playModeEV]), Game.str("pt", playMode + 1),
                                Game.str(modeDataEV.playTime[playModeEV]),
                                Game.str("pc", playMode + 1),
                                Game.str(modeDataEV.playCt[playModeEV]), null);
                        HiScoreFlag = true;
                        isAppealRankingEV = true;

                        // Totalスコア
                        modeDataEV.totalScore[playModeEV] += score;
                        // 上限チェック
                        if (modeDataEV.totalScore[playModeEV] > 2000000000)
                            modeDataEV.totalScore[playModeEV] = 2000000000;
                    }

                }

                // The appeal flag makes the ranking button pulse when a new high score was set.
                if (isEVStage) {
                    isAppealRankingEV = HiScoreFlag;
                } else {
                    isAppealRanking[playMode] = HiScoreFlag;
                }

                data_save();
                save_modeEV();

                if (deadFlag == 1) {
                    // 消える演出の準備
                    // Explose
                    for (int i = 0; i < Game.arrayLength(explose); i++) {
                        explose[i][0] = 255;
                        explose[i][1] = deadX;
                        // Every explosion row starts fully opaque at the death point. Row 2 starts
                        // transparent because it only fades in later with row 1.
                        explose[i][2] = deadY;
                    }
                    explose[2][0] = 0;

                    // The half width of heart frame 39 is the base heart size. heartData is an int
                    // table, so heartData[i][1]/100 is integer division: 150 gives 1 and anything
                    // under 100 gives 0.
                    float tmpf = rectG[6][39][2] / 2;

                    // Heart
                    for (int i = 0; i < Game.arrayLength(heart); i++) {
                        heart[i][0] = 255; // Alpha
                        // The targets are offsets from the death point. heartData values are
                        // halved with integer division, so odd values lose their half pixel.
                        heart[i][1] = deadX + heartData[i][2] / 2; // MoveX
                        heart[i][2] = deadY + heartData[i][3] / 2; // MoveY
                        heart[i][3] = deadX + heartData[i][4] / 2; // DeadX
                        heart[i][4] = deadY + heartData[i][5] / 2; // DeadY
                        heart[i][5] = (heartData[i][1] / 100) * tmpf; // width
                        // 表示するフレーム番号
                        if (i < 6) {
                            heart[i][6] = 0;
                        } else {
                            heart[i][6] = 1;
                        }
                    }
                    sound.play(1102);
                    // With no continues left, every sound except the death sound is stopped and
                    // the BGM flag is cleared so music can be restarted later.
                    if (continueNum == 0) {
                        sound.stopALLWithoutNum(1102);
                        isPlayingBGM = false;
                    }
                }
            }
        }

        quakeY = 0;
        quakeX = 0;
        g.setOrigin(0, 0);

        // Death animation timeline in frames of mainTimer. Frames 10..20 blink the character.
        // Frame 21..22 is the black flash. At exploseTime (23) the burst starts and the character
        // is hidden. Frame 24 plays the sound and starts volume ducking. From frame 51 the rings
        // fade in and out. Frame 123 switches to the score scene.
        if (scene == 2) { // 死んだ時

            // ぴかぴか
            if (mainTimer >= 10 && mainTimer <= 20) {
                if (mainTimer % 2 == 0) {
                    isChaVisible = false;
                } else {
                    isChaVisible = true;
                }
            }

            // Explose
            exploseTime = 23;
            // The burst alpha drops 7.5 per frame from frame 26, so 255 reaches 0 after 34 frames
            // (frame 60). The draw code skips the burst once it hits 0.
            if (mainTimer >= exploseTime + 3) {
                explose[0][0] -= 7.5f;
                if (explose[0][0] < 0)
                    explose[0][0] = 0;
            }
            float tmpf = mainTimer;
            // The first ring snaps from 2.5 to 1.5 to 1 times its base width over three frames,
            // then hides at exploseTime+3 until the fade-in below.
            if (mainTimer == exploseTime) {
                explose[1][3] = rectG[2][0][2] * 2.5f;
            }
            if (mainTimer == exploseTime + 1) {
                explose[1][3] = rectG[2][0][2] * 1.5f;
            }
            if (mainTimer == exploseTime + 2) {
                explose[1][3] = rectG[2][0][2];
            }
            if (mainTimer == exploseTime + 3) {
                explose[1][0] = 0;
            }
            // The rings fade in over 20 frames, then fade out over 50. At frame 61, (61-23-28)/20
            // = 0.5 gives ring 1 alpha 63.5 and ring 2 alpha 127.5. Both sizes keep growing
            // linearly over 70 frames from frame 51.
            if (mainTimer >= exploseTime + 28) {
                if (mainTimer <= exploseTime + 48) {
                    explose[1][0] = 127 *
                            (((tmpf - exploseTime - 28) / 20));
                    explose[2][0] = 255 * ((tmpf - exploseTime - 28) / 20);
                } else {
                    explose[1][0] = 127 * ((50 - (tmpf - exploseTime - 48)) / 50);
                    explose[2][0] = 255 * ((50 - (tmpf - exploseTime - 48)) / 50);
                }
                if (explose[1][0] < 0)
                    explose[1][0] = 0;
                if (explose[2][0] < 0)
                    explose[2][0] = 0;
                explose[1][3] = rectG[2][0][2] * (1 + 0.8f *
                        ((tmpf - exploseTime - 28) / 70));
                explose[2][3] = rectG[2][0][2] * (0.25f + 0.65f *
                        ((tmpf - exploseTime - 28) / 70));
            }

            // Heart
            if (mainTimer >= exploseTime) {
                for (int i = 0; i < heart.length; i++) {
                    // Heart alpha falls linearly over 90 frames from exploseTime, reaching 0 at
                    // frame 113. The clamp keeps later frames from going negative.
                    heart[i][0] = 255 * ((90 - (tmpf - exploseTime)) / 90);
                    if (heart[i][0] < 0)
                        heart[i][0] = 0;

                    // Before frame 85 each heart moves 8% of its remaining distance to its target
                    // per frame, which eases out. After that the last velocity only decays by 1%
                    // per frame, so hearts drift on past the target.
                    if (mainTimer < 85) {
                        heart[i][7] = (heart[i][3] - heart[i][1]) * 0.08f;
                        heart[i][8] = (heart[i][4] - heart[i][2])
                                * 0.08f;
                    } else {
                        heart[i][7] = heart[i][7] * 0.99f;
                        heart[i][8] = heart[i][8] * 0.99f;
                    }
                    heart[i][1] += heart[i][7];
                    heart[i][2] += heart[i][8];
                }
            }

            // 画面揺れ処理
            quakeY = 0;
            quakeX = 0;
            if (mainTimer >= exploseTime) {
                // The quake offset index is held at the last table entry once the table is
                // exhausted. Both axes are halved before use.
                int tmp = mainTimer - exploseTime;
                if (tmp > quake.length - 1)
                    tmp = quake.length - 1;

                quakeX = quake[tmp][0] / 2;
                quakeY = quake[tmp][1] / 2;
            }
            g.setOrigin(quakeX, quakeY);

            if (mainTimer == exploseTime + 1) {
                sound.play(1101);
                isVolumeOfSCORESCENE = true;
            }

            // A touch after the explosion has started skips straight to the end of the animation.
            // It is ignored before exploseTime+1 so the hit frames always play.
            if (isTouch && isFirstTouch && mainTimer >= exploseTime + 1 && mainTimer < 123) {
                mainTimer = 123;
                isFirstTouch = false;
            }
            // Animation Finish
            if (mainTimer >= 123) {
                scene = 3;
                gameOverCount++;
                PRTimer = 0;
                mainTimer = 0;
                HiScorePosX = 100;
                PRkind = util.random(3);
                PRColorKind = util.random(Game.arrayLength(PRColorList));
                if (HiScoreFlag) {
                    isRankCardShow = true;
                }

                // The rank guide is offered only when no continues remain and the mode has a
                // score.
                if (HiScoreFlag) {
                    if (continueNum == 0 && ((playMode == 0 && HiScore1 > 0) || (playMode == 1 &&
                            HiScore2 > 0) || (playMode == 2 && HiScore3 > 0)
                            || (isEVStage && modeDataEV.HiScore[playModeEV] > 0))) {
                        isRankCardZoom = gameCenter.showRankGuide(playMode, null, true);
                    }
                }
            }

            // Explose
            if (mainTimer == exploseTime) {
                isMainVisible = false;
            }
        }

        // ゲームオーバー画面の表示
        else if (scene == 3) {
            // お墓とゴースト
            if (deadFlag == 1) {
                // The grave bounce plays through graveBoyon once, with its sound on the first
                // step.
                if (graveBoyonTimer < graveBoyon.length - 1) {
                    graveBoyonTimer++;
                    if (graveBoyonTimer == 1) {
                        sound.play(1106);
                    }
                }
                // Ghost frames run 4..12. Frame 10 holds for ghostStayTime, then advances every
                // other frame. Outside that range, after frame 45 there is a 1-in-200 chance per
                // frame to start again.
                if (ghostAnimeNum >= 4 && ghostAnimeNum <= 12) {
                    if (ghostAnimeNum == 10) {
                        if (ghostStayTime > 0) {
                            ghostStayTime--;
                        } else {
                            if (mainTimer % 2 == 1) {
                                ghostAnimeNum++;
                            }
                        }
                    } else {
                        ghostAnimeNum++;
                    }
                } else {
                    if (mainTimer > 45) {
                        if (util.random(200) == 0) {
                            if (graveBoyonTimer == Game.arrayLength(graveBoyon) - 1) {
                                ghostAnimeNum = 4;
                            }
                            ghostStayTime = (util.random(4) + 1) * 15;
                        }
                    }
                }
            }

            // スターレーティング処理
            if (!isContinueFadeFlag) {
                // Star i starts animating once mainTimer passes 15+5i, so the stars appear 5
                // frames apart. At animation step 5 a pass or fail sound plays.
                for (int i = 0; i < 5; i++) {
                    if (mainTimer - 15 > i * 5) {
                        if (reviewStar[i][0] < Game.arrayLength(reviewStarAnime[0]) - 1) {
                            reviewStar[i][0]++;
                            if (reviewStar[i][0] == 5) {
                                int tmp = 0;
                                if (isEVStage) {
                                    tmp = reviewStarScoreEV[playModeEV][i];
                                } else {
                                    tmp = reviewStarScore[playMode][i];
                                }

                                if (score >= tmp) {
                                    sound.play(1300 + reviewStarSoundCt1++);
                                    // Each counter wraps 0..4, so consecutive stars rotate through
                                    // five sound ids.
                                    if (reviewStarSoundCt1 == 5) {
                                        reviewStarSoundCt1 = 0;
                                    }

                                } else {
                                    sound.play(1305 + reviewStarSoundCt2++);
                                    if (reviewStarSoundCt2 == 5) {
                                        reviewStarSoundCt2 = 0;
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // Continue
            if (isViewButton && continueNum > 0 && !isContinueFadeFlag && (deadFlag == 1) &&
                    isTouch && isFirstTouch) {
                int touchXi = (int) touchX, touchYi = (int) touchY;

                int imgNumI = 5, imgNum = 0;
                float tmpf = 0;
                if (global.isPortrait && useAdIconNum > 0)
                    tmpf = 20;
                // The continue hit box is half the drawn button size in each axis (rect/2/2
                // half-extents), 30 px above centre.
                if (touchXi >= Global.windowSizeX / 2 -
                        rectG[imgNumI][imgNum][2] / 2 / 2 &&
                        touchXi <= Global.windowSizeX / 2 +
                                rectG[imgNumI][imgNum][2] / 2 /
                                        2
                        &&
                        touchYi >= Global.windowSizeY / 2 -
                                rectG[imgNumI][imgNum][3] /
                                        2 / 2 - 30 - tmpf &&
                        touchYi <= Global.windowSizeY / 2 +
                                rectG[imgNumI][imgNum][3] /
                                        2 / 2 - 30 - tmpf) {

                    isContinueFadeFlag = true;
                    continueNum--;
                    continueTimer = 0;
                    sound.play(1104);
                    isVolumeOfSCORESCENE = false;
                    isRankCardShow = false;

                    adCtr.deleteAdIcon();
                    useAdIconNum = 0;
                }

            }
        }

        // スコアの動的処理
        if (isViewButton && HiScorePosX > 0) {
            // The slide-in halves each frame. From 100 it reaches 100/2^17 ≈ 0.00076 after 17
            // frames and snaps to 0.
            HiScorePosX = HiScorePosX / 2;
            if (HiScorePosX <= 0.001f)
                HiScorePosX = 0;
        }

        // コンティニューするときの動的処理
        if (isContinueFadeFlag) {
            // The continue transition has two parts. For the first 22 frames only the button pop
            // plays. After that the screen origin follows continueScrollData and a curtain slides
            // left. continueScrollData therefore needs an entry for every frame until the curtain
            // leaves the screen.
            int fadeTime = 22;
            if (continueTimer >= fadeTime) {
                // Scroll Setting
                float tmpf = continueScrollData[continueTimer - fadeTime];
                g.setOrigin(tmpf, 0);

                int imgNumI = 7, imgNum = 0;
                // Gap is forced to either 0 or 44, so the curtain start is 480 or 568 and its
                // speed is 60 or 71 pixels per frame (gap/4 + 60).
                int gap = (int) Global.gapRetina4X;
                if (gap != 0 && gap != 44) {
                    gap = 44;
                }
                continueFadeX = (gap * 2 + 480) - rectG[imgNumI][imgNum][2]
                        / 2
                        - (continueTimer - fadeTime) * ((gap / 4) + 60);
                // The restart happens on the frame the curtain's midpoint reaches x = 0, under
                // full cover. It needs continueFadeX + half width to land on exactly 0.
                if (continueFadeX + rectG[imgNumI][imgNum][2] /
                        2 == 0) {
                    continue_init();
                    scene = 1;
                    HiScoreFlag = false;
                }
                // Once the curtain has moved a full screen plus its own width past the left edge,
                // the transition ends. The curtain is parked back off to the right.
                if (continueFadeX < -((gap * 2 + 480) +
                        rectG[imgNumI][imgNum][2] / 2 * 2)) {
                    isContinueFadeFlag = false;
                    continueFadeX = (gap * 2 + 480);
                    g.setOrigin(0, 0);
                }
            }
            continueTimer++;
        } else {
            continueTimer = 0;
        }

        // フォグ処理
        if (scene != 0) {
            for (int i = 0; i < fog.length; i++) {
                // Front layers move faster. With 4 layers, layer 0 moves 0.1*16 = 1.6 px per frame
                // and layer 3 moves 0.1.
                fog[i][1] -= 0.1f * (fog.length - i) * (fog.length - i);
                if (fog[i][1] + rectG[6][48][2] / 2
                        * (fog[i][3] / 100) < 0) {
                    // Respawned fog gets layer-based values: fog[i][0] alpha percent, [2] y, [3]
                    // scale percent, [4] flip variant 0..3. The divisions are integer ones, so 4
                    // layers give alpha 25, 50, 75, 100 and scale 300, 238, 176, 114. The new x is
                    // just right of the screen plus a random amount.
                    fog[i][0] = 100 / fog.length + 100 / fog.length * i;
                    fog[i][2] = Global.windowSizeY / 2 - 100
                            + (Global.orijinalScreenSizeY / 2 + 100) / fog.length * i;
                    fog[i][3] = 300 - 250 / fog.length * i;
                    fog[i][4] = util.random(4);
                    fog[i][1] = Global.screenMinX + Global.orijinalScreenSizeX +
                            util.random(rectG[6][48][2] / 2
                                    * (fog[i][3] / 100));
                }
            }
        }

        // SCORE_SCENE VOLUME
        if (isVolumeOfSCORESCENE) {
            // The score-scene volume ducks to 22 at 4 per frame, taking 20 frames from 100. It
            // recovers to 100 at 2 per frame, taking 39 frames.
            int volVal = 22;
            if (volumeOfSCORESCENE > volVal) {
                volumeOfSCORESCENE -= 4;
            }
            if (volumeOfSCORESCENE < volVal) {
                volumeOfSCORESCENE = volVal;
            }
        } else {
            if (volumeOfSCORESCENE < 100) {
                volumeOfSCORESCENE += 2;
            }
            if (volumeOfSCORESCENE > 100) {
                volumeOfSCORESCENE = 100;
            }
        }

        if (scene == 2 || scene == 3 || isContinueFadeFlag) {
            for (int i = 0; i < SoundNumOfSCORESCENE; i++) {
                setVolumeSCORESCENE(volumeWhenDead[i], i + 1000);
            }
        }

        // Ad Icon 表示処理
        if (mainTimer == 1 && !util.isAlertOpen()) {
            if (scene == 3 && isViewButton) {
                // スコア
                setAdIcon();
            } else {
                if (useAdIconNum != 0) {
                    adCtr.deleteAdIcon();
                    useAdIconNum = 0;
                }
            }
        }

        /** 以下共通制御 */
        gameCenter.cardShow(isRankCardShow);

        card_set();

        // Title Scroll
        if (playModeScrollCt == 1) {
            // The title icon direction flips on the last scroll step. The icon scale ramps 0.18
            // per frame, about 6 frames between 0 and 1.
            titleIconSetDir *= -1;
        }
        if (playModeScrollCt > 0) {
            playModeScrollCt--;
        }
        playModeScrollX += playModeScrollPow;

        // タイトルアイコンの変数関係
        if (playModeScrollCt != 0) {
            titleIconSetMag += 0.18f;
            if (titleIconSetMag > 1) {
                titleIconSetMag = 1;
            }
        } else {
            titleIconSetMag -= 0.18f;
            if (titleIconSetMag < 0) {
                titleIconSetMag = 0;
            }
        }

        // 広告のY軸アニメーション
        adMenuBannerOffsetY *= 0.88f;

        // アラートが出てる間や全画面アニメーションがあるときは非表示
        if (isContinueFadeFlag || shopFlag >= 2 || game.isRankingScene || util.isAlertOpen()
                || playModeScrollCt > 7) {
            // Banners are hidden during full-screen overlays, alerts, the shop, ranking, or the
            // early part of a mode scroll.
            adMenuBannerOffsetY = 150;
        }

        // isTouch
        if (touchCt >= 1) {
            isFirstTouch = false;
        }
        if (!isTouchListener) {
            isTouch = false;
            isFirstTouch = true;
            isShopButtonTouch = true;
            isPossibleScroll = true; // アラート中にタッチしたときのエラーを防ぐ
            isOpenFlickingPage = true;
            isOpenHomePage = true;
            prevTouchY = touchY = -1;
            prevTouchX = touchX = -1;
            touchCt = 0;
        }
        if (isTouchListener) {
            touchFlame++;
        } else {
            touchFlame = 0;
        }
        if (isTap) {
            isTap = false;
            isFirstTap = true;
        }
        // The previous-frame position is stored last, so next frame's swipe delta compares against
        // this frame.
        prevTouchX = touchX;
        prevTouchY = touchY;

        Global.gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
        // 描画を開始
        Global.gl.glEnable(GL10.GL_TEXTURE_2D);
        g.fillScreen(127, 127, 127, 255);

        if (!isPlayPrev) {
            // 背景色 (RED/GREEN/BLUE/ALPHA)

            int REV = 0, GEV = 0, BEV = 0, AEV = 0;
            int R1 = 0, G1 = 0, B1 = 0, A1 = 0;
            int tmp = 0;
            // Event pages sit left of mode 0, at negative scroll. Their colour weight is the
            // distance scrolled left over one screen width, so a full event page (x = -W) uses the
            // whole event colour.
            if (playModeScrollX < 0) {
                tmp = (int) (-playModeScrollX);
                REV = (int) (backGroundColorEV[playModeEV][0] *
                        tmp /
                        Global.orijinalScreenSizeX);
                if (R1 > 255) {
                    R1 = 255;
                }
                GEV = (int) (backGroundColorEV[playModeEV][1] *
                        tmp /
                        Global.orijinalScreenSizeX);
                if (G1 > 255) {
                    G1 = 255;
                }
                BEV = (int) (backGroundColorEV[playModeEV][2] *
                        tmp /
                        Global.orijinalScreenSizeX);
                if (B1 > 255) {
                    B1 = 255;
                }
                AEV = (int) (backGroundColorEV[playModeEV][3] *
                        tmp
                        /
                        Global.orijinalScreenSizeX);
                if (A1 > 255) {
                    A1 = 255;
                }
            }

            tmp = (int) (Global.orijinalScreenSizeX - playModeScrollX);
            if (playModeScrollX < 0) {
                tmp = (int) (Global.orijinalScreenSizeX + playModeScrollX);
            }

            if (tmp > Global.orijinalScreenSizeX) {
                tmp = (int) Global.orijinalScreenSizeX;
            }

            // The background colour is a sum of the three mode colours, each weighted by how much
            // of its page is on screen. With a screen width of 480 and playModeScrollX 240, mode 0
            // gets 480-240 = 240/480 = 0.5 and mode 1 gets 0.5. Mode 2 gets 0, so the colour is an
            // even mix of the first two pages. When scroll is negative the mode 0 weight shrinks
            // as 480+x. The clamps to 0 and 255 keep each term in range before the terms are
            // added.
            R1 = (int) (backGroundColor[0][0] * tmp / Global.orijinalScreenSizeX);
            if (R1 > 255) {
                R1 = 255;
            }
            if (R1 < 0) {
                R1 = 0;
            }

            G1 = (int) (backGroundColor[0][1] * tmp / Global.orijinalScreenSizeX);
            if (G1 > 255) {
                G1 = 255;
            }
            if (G1 < 0) {
                G1 = 0;
            }
            B1 = (int) (backGroundColor[0][2] * tmp / Global.orijinalScreenSizeX);
            if (B1 > 255) {
                B1 = 255;
            }
            if (B1 < 0) {
                B1 = 0;
            }
            A1 = (int) (backGroundColor[0][3] * tmp / Global.orijinalScreenSizeX);
            if (A1 > 255) {
                A1 = 255;
            }
            if (A1 < 0) {
                A1 = 0;
            }

            // The mode 1 weight is a triangle that peaks at one screen width. For x below the
            // width, 2W-x-(2W-2x) reduces to x. For x at or above the width it is 2W-x. At x = 0
            // the weight is 0, at x = W it is W, and at x = 2W it is 0 again. Negative scroll
            // gives a negative weight, which the clamps below turn into 0.
            tmp = (int) (Global.orijinalScreenSizeX * 2 - playModeScrollX);

            if (tmp > Global.orijinalScreenSizeX) {
                tmp = (int) (tmp - (Global.orijinalScreenSizeX * 2 - playModeScrollX * 2));
            }
            int R2 = (int) (backGroundColor[1][0] * tmp / Global.orijinalScreenSizeX);
            if (R2 > 255) {
                R2 = 255;
            }
            if (R2 < 0) {
                R2 = 0;
            }
            int G2 = (int) (backGroundColor[1][1] * tmp / Global.orijinalScreenSizeX);
            if (G2 > 255) {
                G2 = 255;
            }
            if (G2 < 0) {
                G2 = 0;
            }
            int B2 = (int) (backGroundColor[1][2] * tmp / Global.orijinalScreenSizeX);
            if (B2 > 255) {
                B2 = 255;
            }
            if (B2 < 0) {
                B2 = 0;
            }
            int A2 = (int) (backGroundColor[1][3] * tmp / Global.orijinalScreenSizeX);
            if (A2 > 255) {
                A2 = 255;
            }
            if (A2 < 0) {
                A2 = 0;
            }

            // Mode 2 only counts once scroll passes one screen width. With W = 480 and x = 720 the
            // weight is 240/480, so half the mode 2 colour is used.
            tmp = (int) (playModeScrollX - Global.orijinalScreenSizeX);
            if (tmp < 0) {
                tmp = 0;
            }
            int R3 = (int) (backGroundColor[2][0] * tmp / Global.orijinalScreenSizeX);
            if (R3 > 255) {
                R3 = 255;
            }
            if (R3 < 0) {
                R3 = 0;
            }
            int G3 = (int) (backGroundColor[2][1] * tmp / Global.orijinalScreenSizeX);
            if (G3 > 255) {
                G3 = 255;
            }
            if (G3 < 0) {
                G3 = 0;
            }
            int B3 = (int) (backGroundColor[2][2] * tmp / Global.orijinalScreenSizeX);
            if (B3 > 255) {
                B3 = 255;
            }
            if (B3 < 0) {
                B3 = 0;
            }
            int A3 = (int) (backGroundColor[2][3] * tmp / Global.orijinalScreenSizeX);
            if (A3 > 255) {
                A3 = 255;
            }
            if (A3 < 0) {
                A3 = 0;
            }

            g.setColor(REV + R1 + R2 + R3, GEV + G1 + G2 + G3, BEV + B1 + B2
                    + B3, AEV + A1 + A2 + A3);
            g.fillRect(Global.screenMinX, Global.screenMinY, Global.orijinalScreenSizeX,
                    Global.orijinalScreenSizeY);

            // The web animation cycles through frames 0..14 and wraps on the 15th step.
            backAnimeCt++;

            if (backAnimeCt >= 15) {
                backAnimeCt = 0;
            }

            int imgNumI = 1;
            if (backSpiderColor[2][0] == 255) {
                g.setRenderMode(5);
            }
            // 蜘蛛の巣の色 (RED/GREEN/BLUE/ALPHA)
            REV = 0;
            GEV = 0;
            BEV = 0;
            AEV = 0;
            R1 = 0;
            G1 = 0;
            B1 = 0;
            A1 = 0;
            // The web colour uses the same page-weighted blend as the background. It runs
            // spiderLoopCt times, and each pass draws the four mirrored quadrants once more on
            // top.
            for (int i = 0; i < spiderLoopCt; i++) {
                tmp = 0;
                if (playModeScrollX < 0) {
                    tmp = (int) (-playModeScrollX);
                    REV = (int) (backSpiderColorEV[playModeEV][0] * tmp
                            /
                            Global.orijinalScreenSizeX);
                    if (R1 > 255) {
                        R1 = 255;
                    }
                    GEV = (int) (backSpiderColorEV[playModeEV][1] * tmp
                            /
                            Global.orijinalScreenSizeX);
                    if (G1 > 255) {
                        G1 = 255;
                    }
                    BEV = (int) (backSpiderColorEV[playModeEV][2] * tmp
                            /
                            Global.orijinalScreenSizeX);
                    if (B1 > 255) {
                        B1 = 255;
                    }
                    AEV = (int) (backSpiderColorEV[playModeEV][3] * tmp
                            /
                            Global.orijinalScreenSizeX);
                    if (A1 > 255) {
                        A1 = 255;
                    }
                }

                tmp = (int) (Global.orijinalScreenSizeX - playModeScrollX);
                if (playModeScrollX < 0) {
                    tmp = (int) (Global.orijinalScreenSizeX + playModeScrollX);
                }

                if (tmp > Global.orijinalScreenSizeX) {
                    tmp = (int) Global.orijinalScreenSizeX;
                }

                R1 = (int) (backSpiderColor[0][0] * tmp / Global.orijinalScreenSizeX);
                if (R1 > 255) {
                    R1 = 255;
                }
                if (R1 < 0) {
                    R1 = 0;
                }

                G1 = (int) (backSpiderColor[0][1] * tmp / Global.orijinalScreenSizeX);
                if (G1 > 255) {
                    G1 = 255;
                }
                if (G1 < 0) {
                    G1 = 0;
                }
                B1 = (int) (backSpiderColor[0][2] * tmp / Global.orijinalScreenSizeX);
                if (B1 > 255) {
                    B1 = 255;
                }
                if (B1 < 0) {
                    B1 = 0;
                }
                A1 = (int) (backSpiderColor[0][3] * tmp / Global.orijinalScreenSizeX);
                if (A1 > 255) {
                    A1 = 255;
                }
                if (A1 < 0) {
                    A1 = 0;
                }

                tmp = (int) (Global.orijinalScreenSizeX * 2 - playModeScrollX);

                if (tmp > Global.orijinalScreenSizeX) {
                    tmp = (int) (tmp - (Global.orijinalScreenSizeX * 2 - playModeScrollX * 2));
                }
                R2 = (int) (backSpiderColor[1][0] * tmp / Global.orijinalScreenSizeX);
                if (R2 > 255) {
                    R2 = 255;
                }
                if (R2 < 0) {
                    R2 = 0;
                }
                G2 = (int) (backSpiderColor[1][1] * tmp / Global.orijinalScreenSizeX);
                if (G2 > 255) {
                    G2 = 255;
                }
                if (G2 < 0) {
                    G2 = 0;
                }
                B2 = (int) (backSpiderColor[1][2] * tmp / Global.orijinalScreenSizeX);
                if (B2 > 255) {
                    B2 = 255;
                }
                if (B2 < 0) {
                    B2 = 0;
                }
                A2 = (int) (backSpiderColor[1][3] * tmp / Global.orijinalScreenSizeX);
                if (A2 > 255) {
                    A2 = 255;
                }
                if (A2 < 0) {
                    A2 = 0;
                }

                tmp = (int) (playModeScrollX - Global.orijinalScreenSizeX);
                if (tmp < 0) {
                    tmp = 0;
                }
                R3 = (int) (backSpiderColor[2][0] * tmp / Global.orijinalScreenSizeX);
                if (R3 > 255) {
                    R3 = 255;
                }
                if (R3 < 0) {
                    R3 = 0;
                }
                G3 = (int) (backSpiderColor[2][1] * tmp / Global.orijinalScreenSizeX);
                if (G3 > 255) {
                    G3 = 255;
                }
                if (G3 < 0) {
                    G3 = 0;
                }
                B3 = (int) (backSpiderColor[2][2] * tmp / Global.orijinalScreenSizeX);
                if (B3 > 255) {
                    B3 = 255;
                }
                if (B3 < 0) {
                    B3 = 0;
                }
                A3 = (int) (backSpiderColor[2][3] * tmp / Global.orijinalScreenSizeX);
                if (A3 > 255) {
                    A3 = 255;
                }
                if (A3 < 0) {
                    A3 = 0;
                }

                g.setColor(REV + R1 + R2 + R3, GEV + G1 + G2 + G3, BEV + B1 +
                        B2 + B3,
                        AEV + A1 + A2 + A3);
                // The web is one quarter-screen frame drawn four times: unflipped top-left, flip 1
                // bottom-left, flip 5 bottom-right, flip 2 top-right. The flip mode is set back to
                // 0 after the last quadrant so later draws are not mirrored.
                drawImage(0, imgNumI, backAnimeCt, Global.screenMinX,
                        Global.screenMinY, Global.orijinalScreenSizeX / 2,
                        Global.orijinalScreenSizeY / 2);
                g.setFlipMode(1);
                drawImage(0, imgNumI, backAnimeCt, Global.screenMinX,
                        Global.windowSizeY / 2, Global.orijinalScreenSizeX / 2,
                        Global.orijinalScreenSizeY / 2);
                g.setFlipMode(5);
                drawImage(0, imgNumI, backAnimeCt, Global.windowSizeX / 2,
                        Global.windowSizeY / 2,
                        Global.orijinalScreenSizeX / 2, Global.orijinalScreenSizeY / 2);
                g.setFlipMode(2);
                drawImage(0, imgNumI, backAnimeCt, Global.windowSizeX / 2,
                        Global.screenMinY,
                        Global.orijinalScreenSizeX / 2, Global.orijinalScreenSizeY / 2);
                g.setFlipMode(0);
            }
            g.setColor(255, 255, 255, 255);

            g.setRenderMode(0);

            // フォグの描画
            if (scene != 0 && globalFogAlpha > 0) {
                for (int i = 0; i < fog.length; i++) {
                    g.setColor(255, 255, 255, (int) (globalFogAlpha *
                            fog[i][0] / 100));
                    // Flip variant 3 sets flip mode 1 and then 2.
                    if (fog[i][4] == 0)
                        g.setFlipMode(0);
                    if (fog[i][4] == 1)
                        g.setFlipMode(1);
                    if (fog[i][4] == 2)
                        g.setFlipMode(2);
                    if (fog[i][4] == 3) {
                        g.setFlipMode(1);
                        g.setFlipMode(2);
                    }
                    drawImage(0, 6, 48, fog[i][1], fog[i][2],
                            rectG[6][48][2] / 2 * (fog[i][3] / 100),
                            rectG[6][48][3] / 2 * (fog[i][3] / 100));

                }
                // Color戻し
                g.setColor(255, 255, 255, 255);
                g.setFlipMode(0);
            }

            g.setColor(255, 255, 255, 255);

            game.main_draw();

            g.setColor(255, 255, 255, 255);
            g.setColor(0, 0, 0, 255);

            if (scene == 0 || (scene == 3 && !isContinueFadeFlag)) {
                g.fillRect(Global.screenMinX - 100, Global.screenMaxY - 60, Global.orijinalScreenSizeX + 200,
                        200);
            }

            float tmpf = 0;
            g.setColor(255, 255, 255, 255);

            // タイトルシーン
            if (scene == 0) {
                // ヘルモード説明
                tmp = 0;
                // A locked mode's page is darkened in proportion to how far it has scrolled in. At
                // most 178.5, which is 70% of 255, is reached when fully on screen.
                if ((hellFlag == 0 && playModeScrollX > 0 && trialHell <= 0)
                        || (hellFlag == 1 && playModeScrollX > Global.orijinalScreenSizeX &&
                                trialSHell <= 0)) {
                    if (hellFlag == 0 && playModeScrollX > 0) {
                        tmpf = playModeScrollX / Global.orijinalScreenSizeX;
                    } else {
                        tmpf = (playModeScrollX - Global.orijinalScreenSizeX) /
                                Global.orijinalScreenSizeX;
                    }
                    g.setColor(0, 0, 0, 178.5f * tmpf);
                    g.fillRect(Global.screenMinX, Global.screenMinY, Global.orijinalScreenSizeX,
                            Global.orijinalScreenSizeY);
                    g.setColor(255, 255, 255, 255);
                }

                float offsetY = 80;
                if (global.isLandScape)
                    offsetY = -143;
                // Each mode's high score is drawn on its own page at j screen widths minus the
                // scroll. While idle only the current mode is drawn.
                for (int j = 0; j < 3; j++) {
                    // ハイスコアがゼロのモードは表示しない
                    if (((j == 0 && HiScore1 != 0) || (j == 1 && HiScore2 != 0) ||
                            (j == 2 && HiScore3 != 0))
                            && (!(HiScorePosX > 0) || playMode == j)) {
                        if (playModeScrollCt == 0 && j != playMode)
                            continue;
                        int hiScore = 0;
                        if (j == 0)
                            hiScore = HiScore1;
                        if (j == 1)
                            hiScore = HiScore2;
                        if (j == 2)
                            hiScore = HiScore3;
                        tmp = hiScore;

                        // HiScore
                        if (global.isLandScape)
                            drawScore(tmp, Global.screenMaxX - 1 - playModeScrollX +
                                    playModeScrollOffsetX +
                                    j * Global.orijinalScreenSizeX, 144 + offsetY, "1", 255, 0, 0, 255);
                        if (global.isPortrait)
                            drawNumber(0, 0, 13, tmp, Global.screenMaxX - 2 - playModeScrollX
                                    + playModeScrollOffsetX + j * Global.orijinalScreenSizeX,
                                    144
                                            + Global.gapRetina4Y + offsetY, "1");

                        // 1st 文字
                        g.setColor(255, 255, 255, 255);
                        int len = Game.intLength(tmp);
                        if (global.isLandScape)
                            drawImage(0, 0, 12,
                                    (Global.screenMaxX - (len +
                                            1) * rectG[6][0][2] / 2)
                                            + 1 -
                                            playModeScrollX +
                                            playModeScrollOffsetX
                                            + j * Global.orijinalScreenSizeX,
                                    147 + Global.gapRetina4Y + offsetY);
                        if (global.isPortrait)
                            drawImage(0, 0, 12,
                                    (Global.screenMaxX - (len +
                                            1) * rectG[0][13][2] / 2)
                                            - 5 - playModeScrollX +
                                            playModeScrollOffsetX
                                            + j * Global.orijinalScreenSizeX,
                                    144 + Global.gapRetina4Y + offsetY);

                        // ハイスコアのスターレーティング
                        float mag = 0.5f;
                        float offsetY2 = 0;
                        if (global.isLandScape) {
                            offsetY2 = 1;
                        }
                        // Five star slots are laid out from the right edge, each half a star width
                        // plus 4 px apart. A filled star is drawn over a slot when the score beats
                        // that star's threshold.
                        for (int i = 0; i < 5; i++) {

                            g.setColor(255, 255, 255, 255);
                            drawImage(0, 5, 14,
                                    ((Global.screenMaxX -
                                            ((rectG[5][14][2] / 2
                                                    * mag) + 4) * 5) +
                                            ((rectG[5][14][2] /
                                                    2 *
                                                    mag) + 4) * i) -
                                            playModeScrollX + playModeScrollOffsetX
                                            + j * Global.orijinalScreenSizeX,
                                    161 + offsetY + offsetY2 + Global.gapRetina4Y, rectG[5][14][2] / 2 *
                                            mag,
                                    rectG[5][14][3] / 2 * mag);

                            int tmp2 = 0;

                            if (isEVStage) {
                                tmp2 = reviewStarScoreEV[playModeEV][i];
                            } else {
                                tmp2 = reviewStarScore[playMode][i];

                            }

                            if (tmp > tmp2) {
                                drawImage(0, 5, 13,
                                        ((Global.screenMaxX -
                                                (rectG[5][13][2] /
                                                        2 * mag + 4) * 5) +
                                                (rectG[5][13][2] / 2 * mag + 4) * i) -
                                                playModeScrollX + playModeScrollOffsetX +
                                                j * Global.orijinalScreenSizeX,
                                        161 + offsetY + offsetY2 + Global.gapRetina4Y,
                                        rectG[5][13][2] / 2 * mag, rectG[5][13][3] / 2 * mag);
                            }
                        }
                    }
                }

                // EV
                if ((isAppearEVStage || isAppearEVStageTrial) && modeDataEV.HiScore[playModeEV] > 0
                        && (playModeScrollCt != 0 || playMode >= 3)) {
                    tmp = modeDataEV.HiScore[playModeEV];

                    // HiScore
                    if (global.isLandScape)
                        drawScore(tmp,
                                Global.screenMaxX - 1
                                        - playModeScrollX +
                                        playModeScrollOffsetX -
                                        Global.orijinalScreenSizeX, 144 + offsetY, "1", 255, 0, 0,
                                255);
                    if (global.isPortrait)
                        drawNumber(0, 0, 13, tmp,
                                Global.screenMaxX - 2 -
                                        playModeScrollX +
                                        playModeScrollOffsetX -
                                        Global.orijinalScreenSizeX, 144 + Global.gapRetina4Y +
                                        offsetY, "1");

                    // 1st 文字
                    g.setColor(255, 255, 255, 255);
                    int len = Game.intLength(tmp);
                    if (global.isLandScape)
                        drawImage(0, 0, 12,
                                (Global.screenMaxX - (len +
                                        1) * rectG[6][0][2] / 2)
                                        + 1 -
                                        playModeScrollX +
                                        playModeScrollOffsetX -
                                        Global.orijinalScreenSizeX,
                                147 + Global.gapRetina4Y + offsetY);
                    if (global.isPortrait)
                        drawImage(0, 0, 12,
                                (Global.screenMaxX - (len +
                                        1) * rectG[0][13][2] / 2)
                                        - 5 -
                                        playModeScrollX +
                                        playModeScrollOffsetX -
                                        Global.orijinalScreenSizeX, 144 + Global.gapRetina4Y +
                                        offsetY);

                    // ハイスコアのスターレーティング
                    float mag = 0.5f;
                    float offsetY2 = 0;
                    if (global.isLandScape) {
                        offsetY2 = 1;
                    }
                    for (int i = 0; i < 5; i++) {

                        g.setColor(255, 255, 255, 255);
                        drawImage(0, 5, 14,
                                ((Global.screenMaxX -
                                        ((rectG[5][14][2] /
                                                2 *
                                                mag) + 4) * 5) +
                                        ((rectG[5][14][2] / 2 *
                                                mag) + 4) * i) -
                                        playModeScrollX + playModeScrollOffsetX -
                                        Global.orijinalScreenSizeX,
                                161 + offsetY + offsetY2 + Global.gapRetina4Y,
                                rectG[5][14][2] / 2 * mag, rectG[5][14][3] / 2 * mag);

                        int tmp2 = 0;
                        if (isEVStage) {
                            tmp2 = reviewStarScoreEV[playModeEV][i];
                        } else {
                            tmp2 = reviewStarScore[playMode][i];
                        }

                        if (tmp > tmp2) {
                            drawImage(0, 5, 13,
                                    ((Global.screenMaxX -
                                            (rectG[5][13][2] / 2 *
                                                    mag + 4) * 5) +
                                            (rectG[5][13][2] / 2 * mag + 4) * i) -
                                            playModeScrollX + playModeScrollOffsetX -
                                            Global.orijinalScreenSizeX,
                                    161 + offsetY + offsetY2 + Global.gapRetina4Y,
                                    rectG[5][13][2] / 2 * mag, rectG[5][13][3] / 2 * mag);
                        }
                    }
                }

            }

            // 爆発演出
            if (scene == 2) {
                // Frames exploseTime-2 and exploseTime-1 are a full black flash just before the
                // burst.
                if (mainTimer >= exploseTime - 2 && mainTimer <= exploseTime - 1) {
                    g.setColor(0, 0, 0, 255);
                    g.fillRect(Global.screenMinX, Global.screenMinY, Global.orijinalScreenSizeX,
                            Global.orijinalScreenSizeY);
                }

                g.setColor(255, 255, 255, (int) explose[0][0]);
                int imgNum = 0, IDMinX = 0, IDMinY = 0;
                imgNumI = 3;
                g.setRenderMode(1);
                // Burst sprite schedule: frames 0..6 over windows of 3, 3, 4, 5, 6, 7 and 8 frames
                // from exploseTime. IDMinX/IDMinY shift each frame so its centre stays on the
                // death point.
                if (mainTimer >= exploseTime && mainTimer <= exploseTime + 2) {
                    imgNum = 0;
                    IDMinX = 108;
                    IDMinY = 188;
                }
                if (mainTimer >= exploseTime + 3 && mainTimer <= exploseTime + 5) {
                    imgNum = 1;
                    IDMinX = 125;
                    IDMinY = 218;
                }
                if (mainTimer >= exploseTime + 6 && mainTimer <= exploseTime + 9) {
                    imgNum = 2;
                    IDMinX = 124;
                    IDMinY = 233;
                }
                if (mainTimer >= exploseTime + 10 && mainTimer <= exploseTime + 14) {
                    imgNum = 3;
                    IDMinX = 146;
                    IDMinY = 247;
                }
                if (mainTimer >= exploseTime + 15 && mainTimer <= exploseTime + 20) {
                    imgNum = 4;
                    IDMinX = 157;
                    IDMinY = 251;
                }
                if (mainTimer >= exploseTime + 21 && mainTimer <= exploseTime + 27) {
                    imgNum = 5;
                    IDMinX = 161;
                    IDMinY = 253;
                }
                if (mainTimer >= exploseTime + 28 && mainTimer <= exploseTime + 35) {
                    imgNum = 6;
                    IDMinX = 164;
                    IDMinY = 257;
                }
                // This layer is drawn at twice the sprite size in render mode 1; the second layer
                // below uses the native size.
                if (mainTimer >= exploseTime && explose[0][0] > 0) {
                    drawImage(0, imgNumI, imgNum, explose[0][1] - IDMinX,
                            explose[0][2] - IDMinY,
                            rectG[imgNumI][imgNum][2] * 2, rectG[imgNumI][imgNum][3] * 2);
                }

                imgNumI = 4;
                g.setRenderMode(0);
                if (mainTimer >= exploseTime && mainTimer <= exploseTime + 2) {
                    imgNum = 0;
                    IDMinX = 108;
                    IDMinY = 188;
                }
                if (mainTimer >= exploseTime + 3 && mainTimer <= exploseTime + 5) {
                    imgNum = 1;
                    IDMinX = 125;
                    IDMinY = 218;
                }
                if (mainTimer >= exploseTime + 6 && mainTimer <= exploseTime + 9) {
                    imgNum = 2;
                    IDMinX = 124;
                    IDMinY = 233;
                }
                if (mainTimer >= exploseTime + 10 && mainTimer <= exploseTime + 14) {
                    imgNum = 3;
                    IDMinX = 146;
                    IDMinY = 247;
                }
                if (mainTimer >= exploseTime + 15 && mainTimer <= exploseTime + 20) {
                    imgNum = 4;
                    IDMinX = 157;
                    IDMinY = 251;
                }
                if (mainTimer >= exploseTime + 21 && mainTimer <= exploseTime + 27) {
                    imgNum = 5;
                    IDMinX = 161;
                    IDMinY = 253;
                }
                if (mainTimer >= exploseTime + 28 && mainTimer <= exploseTime + 35) {
                    imgNum = 6;
                    IDMinX = 164;
                    IDMinY = 257;
                }
                if (mainTimer >= exploseTime && explose[0][0] > 0) {
                    drawImage(0, imgNumI, imgNum, explose[0][1] - IDMinX,
                            explose[0][2] - IDMinY,
                            rectG[imgNumI][imgNum][2], rectG[imgNumI][imgNum][3]);
                }

                g.setColor(255, 255, 255, 255);

            }
            if (scene == 2) {
                if (mainTimer >= exploseTime) {
                    // Heart
                    for (int i = 0; i < heart.length; i++) {
                        g.setColor(255, 255, 255, (int) heart[i][0]);
                        imgNumI = 6;
                        int imgNum = (int) (39 + heart[i][6]);
                        float[] pol = new float[8];
                        pol[0] = heart[i][1];
                        pol[1] = heart[i][2];
                        pol[2] = heart[i][1];
                        pol[3] = heart[i][2] + heart[i][5];
                        pol[4] = heart[i][1] + heart[i][5];
                        pol[5] = heart[i][2] + heart[i][5];
                        pol[6] = heart[i][1] + heart[i][5];
                        pol[7] = heart[i][2];

                        // Each heart quad is rotated about its own centre by heartData[i][0]
                        // degrees, negated and converted to radians.
                        rotationPolygon_old(pol, heart[i][1] + heart[i][5] / 2, heart[i][2] + heart[i][5] / 2,
                                -heartData[i][0] * 3.1415927F / 180);
                        g.drawImage(imgG[imgNumI], pol, rectG[imgNumI][imgNum][0],
                                rectG[imgNumI][imgNum][1], rectG[imgNumI][imgNum][2],
                                rectG[imgNumI][imgNum][3]);
                    }

                    // Sizing
                    for (int i = 1; i <= 2; i++) {
                        // The rings are black on modes 0 and 1 and white from mode 2 up. Ring 2 is
                        // drawn with flip mode 5.
                        if (playMode < 2) {
                            g.setColor(0, 0, 0, (int) explose[i][0]);
                        } else {
                            g.setColor(255, 255, 255, (int) explose[i][0]);
                        }
                        imgNumI = 2;
                        int imgNum = 0;
                        if (i == 2) {
                            g.setFlipMode(5);
                        }
                        g.drawImage(imgG[imgNumI],
                                explose[i][1] - explose[i][3] / 2.0f,
                                explose[i][2] - explose[i][3] / 2.0f - 3,
                                explose[i][3], explose[i][3],
                                rectG[imgNumI][imgNum][0], rectG[imgNumI][imgNum][1],
                                rectG[imgNumI][imgNum][2], rectG[imgNumI][imgNum][3]);
                    }
                    g.setRenderMode(0);
                    g.setFlipMode(0);
                }

            }
            int imgNum = 0;
            if (scene == 3) {
                // リザルトシーン
                if (!isContinueFadeFlag) {
                    g.setOrigin(0, 0);
                }

                if (HiScoreFlag) {
                    // The new high score blinks: visible 6 of every 8 frames.
                    if (mainTimer % 8 <= 5) {
                        drawScore(score, Global.screenMaxX - 1, Global.screenMinY + 1, "1", 255, 0,
                                0, 255);
                        g.setColor(255, 255, 255, 255);
                        drawImage(0, 0, 12,
                                (Global.screenMaxX - (Game.intLength(score) +
                                        1) * rectG[6][0][2] / 2) + 1,
                                Global.screenMinY + 1 + 3);
                    }
                } else {
                    drawScore(score, Global.screenMaxX - 1, Global.screenMinY + 1, "1", 0, 0, 0, 255);
                }

                // グレイブ
                if (deadFlag == 1 && !isContinueFadeFlag) {
                    imgNumI = 5;
                    imgNum = 2;
                    float floating_offsetY = 0;
                    if (isFloatingGrave)
                        floating_offsetY = sinTimer(90, mainTimer) * 4;
                    // ゴースト
                    if (ghostAnimeNum >= 4 && ghostAnimeNum <= 12) {
                        if (mainTimer % 2 == 0) {
                            g.setColor(255, 255, 255, 191.25f);
                        } else {
                            g.setColor(255, 255, 255, 25.5f);
                        }
                        drawImage(0, 5, ghostAnimeNum, deadX -
                                rectG[imgNumI][2][2] / 2 / 2
                                        + 8 - 15,
                                deadY - rectG[imgNumI][2][3] / 2 /
                                        2 - 12 +
                                        floating_offsetY);
                        g.setColor(255, 255, 255, 255);
                    }

                    g.setColor(255, 255, 255, 255);
                    drawImage(0, 5, 2, deadX - rectG[imgNumI][2][2] / 2 /
                            2 + 8,
                            deadY + 30 -
                                    (rectG[imgNumI][2][3] / 2 *
                                            graveBoyon[graveBoyonTimer]) +
                                    floating_offsetY,
                            rectG[imgNumI][2][2] / 2,
                            (rectG[imgNumI][2][3] / 2 *
                                    graveBoyon[graveBoyonTimer]));
                    // 墓の台座
                    g.setColor(0, 0, 0, 255);
                    if (!isFloatingGrave) {
                        g.fillRect(deadX - rectG[imgNumI][2][2] / 2 / 2
                                + 8 + 13,
                                deadY + 13, 10, 300);
                    }
                }

                g.setColor(255, 255, 255, 255);

                game.drawHeroGlobalUnderContinue();

                float offsetY = 0;
                if ((continueNum > 0 && (deadFlag == 1) && isViewButton) || isContinueFadeFlag) {

                    imgNumI = 5;
                    imgNum = 0;
                    if (!isContinueFadeFlag) {
                        int interval = 80;
                        int distance = 4;
                        int scaleMax = 5;
                        float SIN_YA = 0, SIN_YA2 = 0;
                        // The button breathes on an 80-frame sine. The second sine is a quarter
                        // period (20 frames) behind, so the width wobble and vertical bounce are
                        // out of phase.
                        SIN_YA = Game.sin(
                                6.2831855F * (mainTimer % interval) / interval -
                                        3.1415927F);
                        SIN_YA2 = Game.sin(6.2831855F *
                                ((mainTimer - interval / 4) % interval) / interval -
                                3.1415927F);

                        g.drawImage(imgG[imgNumI],
                                Global.windowSizeX / 2
                                        - rectG[imgNumI][imgNum][2] / 2
                                        / 2
                                        + SIN_YA / 2f
                                                * distance,
                                Global.windowSizeY / 2
                                        - rectG[imgNumI][imgNum][3] / 2
                                        / 2 - 30 - offsetY
                                        - SIN_YA2
                                                * scaleMax,
                                (rectG[imgNumI][imgNum][2] / 2) -
                                        (SIN_YA *
                                                distance),
                                (rectG[imgNumI][imgNum][3] / 2) + (SIN_YA *
                                        distance),
                                rectG[imgNumI][imgNum][0], rectG[imgNumI][imgNum][1],
                                rectG[imgNumI][imgNum][2], rectG[imgNumI][imgNum][3]);

                    } else {
                        // フェードボタンの動き
                        float sizeX = 0, sizeY = 0;
                        int div = 0, fadeOutTime = 0;
                        if (continueTimer <= 12) {
                            // continueTimer is incremented before drawing, so here it is at least
                            // 1 and the index runs 0..11 over the first 12 frames.
                            sizeX = continueAnime[continueTimer - 1][0];
                            sizeY = continueAnime[continueTimer - 1][1];

                            fadeOutTime = 1;
                            div = 1;
                        } else {
                            // フェードアウトするボタン
                            sizeX = 1;
                            sizeY = 1;
                            // After the pop, the button grows by 6/15 of its size per frame: frame
                            // 17 gives (17-12)*6/15 = 2 times the base size.
                            fadeOutTime = (continueTimer - 12) * 6;
                            div = 15;
                        }
                        drawImage(0, imgNumI, imgNum,
                                Global.windowSizeX / 2 -
                                        (rectG[imgNumI][imgNum][2] / 2) *
                                                sizeX / div *
                                                fadeOutTime / 2f,
                                Global.windowSizeY / 2 -
                                        (rectG[imgNumI][imgNum][3] / 2)
                                                * sizeY / div *
                                                fadeOutTime / 2f -
                                        30 - offsetY,
                                (rectG[imgNumI][imgNum][2] / 2) * sizeX / div *
                                        fadeOutTime,
                                (rectG[imgNumI][imgNum][3] / 2) * sizeY / div *
                                        fadeOutTime);
                    }
                } else if (deadFlag == 1 && isViewButton) {

                    imgNumI = 5;
                    imgNum = 15;

                    drawImage(0, imgNumI, imgNum,
                            Global.windowSizeX / 2
                                    - rectG[imgNumI][imgNum][2] / 2 /
                                            2,
                            Global.windowSizeY / 2 -
                                    30 - offsetY);
                }

                // コンティニューハート
                if (continueMax > 0) {
                    // Empty hearts are drawn for the maximum, then filled hearts over them for the
                    // remaining continues, 18 px apart.
                    for (int i = 0; i < continueMax; i++) {
                        drawImage(0, 6, 40, Global.screenMinX + 6 + i * 18,
                                Global.screenMinY + 3);
                    }
                    for (int i = 0; i < continueNum; i++) {
                        drawImage(0, 6, 39, Global.screenMinX + 6 + i * 18,
                                Global.screenMinY + 3);
                    }

                    if (isContinueFadeFlag) {
                        int alp = 255;
                        // The used heart fades 13 alpha per frame and grows 1.6 pixels per frame.
                        // It is gone after 20 frames (255/13).
                        alp -= (continueTimer) * 13;
                        if (alp < 0)
                            alp = 0;

                        tmpf = continueTimer * 160 / 100;
                        g.setColor(255, 255, 255, alp);
                        drawImage(0, 6, 39,
                                Global.screenMinX + 6 + continueNum * 18 -
                                        tmpf / 2,
                                Global.screenMinY + 3 - tmpf / 2,
                                rectG[6][39][2] / 2 + tmpf, rectG[6][39][3] / 2 + tmpf);
                    }
                }
                g.setColor(255, 255, 255, 255);
                // 星
                if (!isContinueFadeFlag) {
                    imgNumI = 5;
                    for (int i = 0; i < 5; i++) {
                        if (reviewStar[i][0] > 0) {
                            int in = (int) reviewStar[i][0];
                            float alp = reviewStarAnime[0][in];
                            float mag = reviewStarAnime[1][in];
                            g.setColor(255, 255, 255, 255 * alp);
                            int gap;
                            int posY;
                            if (global.isLandScape) {
                                // Landscape star spacing widens with the screen gap: 40 at gap 0
                                // and 50 at gap 44.
                                gap = (int) (40 + 10 * Global.gapRetina4X / 44);
                                posY = 50;
                            } else {
                                gap = 45;
                                posY = 115;
                                // ハイスコア時はずらす
                                if (HiScoreFlag)
                                    posY = 125;
                            }
                            imgNum = 14;
                            g.drawImage(imgG[imgNumI],
                                    Global.windowSizeX / 2 - gap * 2 + gap * i
                                            - rectG[imgNumI][imgNum][2] / 2 / 2 * mag,
                                    Global.screenMinY + posY - rectG[imgNumI][imgNum][3] / 2 / 2 * mag,
                                    rectG[imgNumI][imgNum][2] / 2 * mag, rectG[imgNumI][imgNum][3] / 2 * mag,
                                    rectG[imgNumI][imgNum][0], rectG[imgNumI][imgNum][1], rectG[imgNumI][imgNum][2],
                                    rectG[imgNumI][imgNum][3]);

                            int tmp2 = 0;

                            if (isEVStage) {
                                tmp2 = reviewStarScoreEV[playModeEV][i];
                            } else {
                                tmp2 = reviewStarScore[playMode][i];
                            }

                            if (score >= tmp2) {
                                imgNum = 13;
                                g.drawImage(imgG[imgNumI],
                                        Global.windowSizeX / 2 - gap * 2 + gap * i
                                                - rectG[imgNumI][imgNum][2] / 2 / 2 * mag,
                                        Global.screenMinY + posY - rectG[imgNumI][imgNum][3] / 2 / 2 * mag,
                                        rectG[imgNumI][imgNum][2] / 2 * mag, rectG[imgNumI][imgNum][3] / 2 * mag,
                                        rectG[imgNumI][imgNum][0], rectG[imgNumI][imgNum][1], rectG[imgNumI][imgNum][2],
                                        rectG[imgNumI][imgNum][3]);
                            }
                        }
                    }
                }

                g.setColor(255, 255, 255, 255);
            }

            // シーンタイトル共通
            if ((scene == 0 || (scene == 3 && isViewButton)) && !isContinueFadeFlag) {
                if (scene == 0) {
                    tmpf = 0;
                    if (!isAppearEVStage && !isAppearEVStageTrial) {
                        if (playModeScrollX < 0) {
                            tmpf = -playModeScrollX / Global.orijinalScreenSizeX;
                        }
                    }

                    g.setColor(0, 0, 0, 178.5f * tmpf);
                    g.fillRect(Global.screenMinX, Global.screenMinY, Global.orijinalScreenSizeX,
                            Global.orijinalScreenSizeY);
                    g.setColor(255, 255, 255, 255);
                }

                // 台座の描画とシーン切り替えボタンの表示
                imgNumI = 0;
                imgNum = 35;
                drawImage(0, imgNumI, imgNum, Global.screenMinX, Global.screenMaxY - 50 -
                        rectG[imgNumI][imgNum][3] / 2, Global.orijinalScreenSizeX,
                        rectG[imgNumI][imgNum][3] / 2);

                // Sara
                float scrollXdis = -playModeScrollX + playModeScrollOffsetX;
                for (int i = 0; i < 3; i++) {
                    imgNum = 32;
                    drawImage(0, 0, imgNum, Global.screenMinX + scrollXdis + i *
                            Global.orijinalScreenSizeX,
                            Global.screenMaxY - 50 - rectG[0][imgNum][3] / 2);
                    if (shopFlag != 0 || scene == 3) {
                        imgNum = 33;
                        drawImage(0, 0, imgNum,
                                (Global.windowSizeX / 2 -
                                        rectG[0][imgNum][2] / 2 / 2)
                                        + scrollXdis
                                        + i * Global.orijinalScreenSizeX,
                                Global.screenMaxY - 50 - rectG[0][imgNum][3] / 2);
                    }
                    imgNum = 34;
                    drawImage(0, 0, imgNum,
                            Global.screenMaxX - rectG[0][imgNum][2] / 2
                                    + scrollXdis +
                                    i * Global.orijinalScreenSizeX,
                            Global.screenMaxY - 50 - rectG[0][34][3] / 2);

                    // ボタン
                    if (shopFlag == 0 && scene == 0) {
                        // スタートボタン
                        imgNum = 9;
                        if (scene == 3) {
                            imgNum = 5;
                        }
                        drawImage(0, 0, imgNum, Global.windowSizeX / 2 -
                                rectG[0][imgNum][2] / 2 / 2
                                + scrollXdis
                                + i * Global.orijinalScreenSizeX,
                                Global.screenMaxY - 87);
                    } else {
                        // モードセレクトボタン
                        imgNum = 9;
                        if (i == 1)
                            imgNum = 4;
                        if (i == 2)
                            imgNum = 3;
                        if (scene == 3) {
                            imgNum = 5;
                        }
                        // A newly unlocked mode button blinks 6 of every 8 frames until its intro
                        // flag changes.
                        if ((i == 1 && firstHellFlag == 2) || (i == 2 && firstSHellFlag == 2)) {
                            if (mainTimer % 8 <= 5) {
                                drawImage(0, 0, imgNum, Global.windowSizeX * 0.25f - Global.gapRetina4X /
                                        2 -
                                        rectG[0][imgNum][2] / 2 / 2
                                        + scrollXdis
                                        + i * Global.orijinalScreenSizeX,
                                        Global.screenMaxY - 87);
                            }
                        } else {

                            // A locked mode's button pulses between 0.2 and 1.0 brightness on a
                            // 120-frame cycle (3 degrees per frame).
                            if ((playMode == 1 && hellFlag < 1) ||
                                    (playMode == 2 && hellFlag < 2)) {
                                float alp = 0.6f + 0.4f * (Game.sin(PRTimer % 360 * 3 * 3.1415927F / 180));
                                g.setColor(255 * alp, 255 * alp, 255 * alp, 255);
                            }

                            drawImage(0, 0, imgNum, Global.windowSizeX * 0.25f - Global.gapRetina4X /
                                    2 -
                                    rectG[0][imgNum][2] / 2 / 2
                                    + scrollXdis
                                    + i * Global.orijinalScreenSizeX,
                                    Global.screenMaxY - 87);
                            g.setColor(255, 255, 255, 255);
                        }

                        if (scene == 3 && !isUseShopInScoreScene) {
                            imgNum = 44;
                        } else
                            imgNum = 10;

                        // ショップボタン
                        if (!isShopStrobe || mainTimer % 8 <= 5) {
                            drawImage(0, 0, imgNum, Global.windowSizeX * 0.75f +
                                    Global.gapRetina4X /
                                            2 - rectG[0][imgNum][2] / 2 / 2
                                    + scrollXdis
                                    + i * Global.orijinalScreenSizeX,
                                    Global.screenMaxY - 87);
                        }
                        g.setColor(255, 255, 255, 255);
                        g.setOrigin(0, 0);
                    }
                }

                if (shopFlag == 0 && scene == 0) {
                    imgNum = 2;
                    if (scene == 3) {
                        imgNum = 5;
                    }
                    if (!isStrobeEVStage || mainTimer % 8 <= 5) {
                        // エリア選択ボタン
                        drawImage(0, 0, imgNum, Global.windowSizeX / 2 -
                                rectG[0][imgNum][2] / 2 / 2
                                + scrollXdis - Global.orijinalScreenSizeX,
                                Global.screenMaxY - 87);
                    }

                    if (isAppearEVStage && playModeEV != 0) {
                        // The NEW badge bounces through the 18 newImgMoveY steps, then rests on
                        // the last entry for the remaining frames of each 90-frame cycle.
                        int no = (PRTimer + 60 - 45) % 90;
                        if (no >= Game.arrayLength(newImgMoveY)) {
                            no = Game.arrayLength(newImgMoveY) - 1;
                        }

                        float moveY = (newImgMoveY[no]) * 1.5f - 10;

                        game.drawImageCenter(imgG[0], rectG[0][playModeEV + 44],
                                Global.screenMinX + Global.orijinalScreenSizeX * 1.0f / 2 +
                                        scrollXdis - Global.orijinalScreenSizeX - 6,
                                Global.screenMaxY - 93 + moveY, 1.0f);
                    }
                } else {
                    // エリア選択ボタン
                    imgNum = 2;
                    if (scene == 3) {
                        imgNum = 5;
                    }

                    if (!isStrobeEVStage || mainTimer % 8 <= 5) {
                        drawImage(0, 0, imgNum,
                                Global.windowSizeX * 0.25f -
                                        Global.gapRetina4X / 2 -
                                        rectG[0][imgNum][2] / 2 / 2
                                        + scrollXdis -
                                        Global.orijinalScreenSizeX,
                                Global.screenMaxY - 87);
                    }

                    // ショップボタン
                    if (scene == 3 && !isUseShopInScoreScene) {
                        imgNum = 44;
                    } else
                        imgNum = 10;

                    if (!isShopStrobe || mainTimer % 8 <= 5) {
                        drawImage(0, 0, imgNum, Global.windowSizeX * 0.75f +
                                Global.gapRetina4X / 2
                                - rectG[0][imgNum][2] / 2 / 2
                                + scrollXdis -
                                Global.orijinalScreenSizeX,
                                Global.screenMaxY - 87);
                    }
                    imgNum = 32;
                    drawImage(0, 0, imgNum, Global.screenMinX + scrollXdis -
                            Global.orijinalScreenSizeX,
                            Global.screenMaxY - 50 - rectG[0][imgNum][3] /
                                    2);

                    // Sara
                    if (shopFlag != 0) {
                        imgNum = 33;
                        drawImage(0, 0, imgNum,
                                (Global.windowSizeX / 2 -
                                        rectG[0][imgNum][2] / 2 / 2)
                                        + scrollXdis -
                                        Global.orijinalScreenSizeX,
                                Global.screenMaxY - 50 - rectG[0][imgNum][3] /
                                        2);
                    }
                    imgNum = 34;
                    drawImage(0, 0, imgNum,
                            Global.screenMaxX - rectG[0][imgNum][2] / 2
                                    + scrollXdis -
                                    Global.orijinalScreenSizeX,
                            Global.screenMaxY - 50 - rectG[0][34][3] /
                                    2);

                    if (isAppearEVStage && playModeEV != 0 && scene == 0) {
                        int no = (PRTimer + 60 - 45) % 90;
                        if (no >= Game.arrayLength(newImgMoveY)) {
                            no = Game.arrayLength(newImgMoveY) - 1;
                        }
                        float moveY = (newImgMoveY[no]) * 1.5f - 10;
                        game.drawImageCenter(imgG[0], rectG[0][playModeEV + 44],
                                Global.screenMinX + Global.orijinalScreenSizeX * 1.0f / 4 +
                                        scrollXdis - Global.orijinalScreenSizeX - 6,
                                Global.screenMaxY - 93 + moveY, 1.0f);
                    }
                }

                // 上部品描画
                int rectValH = 180;
                if (global.isLandScape) {
                    rectValH = 180;
                } else {
                    rectValH = 313;
                }
                if (scene == 3) {
                    // リザルトシーンでスコアが0 もしくはハイスコアでない場合画面外に出す
                    if (score == 0 || !HiScoreFlag) {
                        rectValH = (int) -Global.windowSizeY;
                    }
                }
                float offsetX = 0;
                for (int i = 0; i < 4; i++) {

                    if (i >= 1 && HiScore1 == 0) {
                        continue;
                    }

                    // 設定ボタン（縦画面ではスコアシーンでは出さない）
                    if (i == 0) {
                        if (global.isPortrait && scene != 0)
                            continue;

                        if (!global.isPortrait) {
                            imgNum = 42;
                            drawImage(0, 0, imgNum,
                                    Global.screenMaxX - 29 -
                                            i * 53 + HiScorePosX + offsetX,
                                    rectValH + Global.gapRetina4Y);
                        } else {
                            imgNum = 42;
                            drawImage(0, 0, imgNum,
                                    Global.screenMaxX - 29 + HiScorePosX + offsetX,
                                    Global.screenMinY + 2);
                        }
                    }

                    int rectValW = i;
                    if (global.isPortrait) {
                        rectValW = i - 1;
                    }
                    if (i == 1) {
                        imgNum = 27;
                        drawImage(0, 0, imgNum, Global.screenMaxX -
                                29 - rectValW * 53
                                + HiScorePosX +
                                offsetX,
                                rectValH + Global.gapRetina4Y);
                    }
                    if (i == 2) {
                        imgNum = 28;
                        drawImage(0, 0, imgNum, Global.screenMaxX -
                                29 - rectValW * 53
                                + HiScorePosX +
                                offsetX,
                                rectValH + Global.gapRetina4Y);
                    }
                    if (i == 3 && game.isLineInstall) {
                        drawImage(0, 8, 3, (Global.screenMaxX -
                                29 - rectValW * 53
                                + HiScorePosX +
                                offsetX),
                                rectValH + Global.gapRetina4Y);
                    }
                }
                g.setColor(255, 255, 255, 255); // スタート押した時に消してるからもいちど

                float scrollX = 0;
                if (scene == 0) {
                    scrollX = playModeScrollX - playModeScrollOffsetX;
                } else {
                    // リザルトシーンでは現在のモードの位置に合わせる
                    if (isEVStage) {
                        scrollX = -1 * Global.orijinalScreenSizeX;
                    } else {
                        scrollX = playMode * Global.orijinalScreenSizeX;
                    }
                }

                // ランキングボタン
                for (int i = 0; i < 3; i++) {
                    imgNum = 25;

                    // ハイスコアがゼロのモードは表示しない
                    if (!((i == 0 && HiScore1 != 0) || (i == 1 && HiScore2 != 0) ||
                            (i == 2 && HiScore3 != 0))
                            || (HiScorePosX > 0) && playMode != i) {
                        // 処理しない
                    } else if (playModeScrollCt == 0 && playMode != i) {
                        // 処理しない
                    } else {

                        boolean isParticle = false;

                        // アピールしているもの
                        if (isRankCardZoom || isAppealRanking[i])
                            isParticle = true;

                        float mag = 1;
                        if (isParticle) {
                            // The size pulse repeats every 22.5 frames (16 degrees per frame) and
                            // the brightness pulse every 45 frames.
                            mag = 0.95f + 0.05f * (Game.sin(mainTimer % 360 * 16 *
                                    3.1415927F / 180));
                        }

                        float offsetY = 0;
                        if (global.isLandScape)
                            offsetY = -75;

                        if (isParticle) {
                            float alp = 0.70000005F + 0.3f * (Game.sin(mainTimer % 360 * 8 *
                                    3.1415927F / 180));
                            g.setColor(255 * alp, 255 * alp, 255 * alp, 255);
                        }
                        drawImage(0, 0, imgNum,
                                Global.screenMaxX - 67 + HiScorePosX -
                                        scrollX
                                        + i * Global.orijinalScreenSizeX +
                                        rectG[0][imgNum][2] / 2 / 2
                                        - rectG[0][imgNum][2] / 2 / 2 *
                                                mag,
                                rectValH - 53 + Global.gapRetina4Y +
                                        rectG[0][imgNum][3] / 2 / 2
                                        - rectG[0][imgNum][3] / 2 / 2 *
                                                mag +
                                        offsetY,
                                rectG[0][imgNum][2] / 2 * mag, rectG[0][imgNum][3] / 2 * mag);
                        g.setColor(255, 255, 255, 255);
                    }
                }

                // EV
                if ((isAppearEVStage || isAppearEVStageTrial) && modeDataEV.HiScore[playModeEV] > 0 &&
                        (isEVStage || scene == 0) && (playModeScrollCt != 0 || playMode >= 3)) {

                    boolean isParticle = false;

                    // アピールしているもの
                    if (isRankCardZoom || isAppealRankingEV)
                        isParticle = true;

                    float mag = 1;
                    if (isParticle) {
                        mag = 0.95f + 0.05f * (Game.sin(mainTimer % 360 * 16 * 3.1415927F / 180));
                    }

                    float offsetY = 0;
                    if (global.isLandScape)
                        offsetY = -75;

                    if (isParticle) {
                        float alp = 0.70000005F + 0.3f * (Game.sin(mainTimer % 360 * 8 * 3.1415927F / 180));
                        g.setColor(255 * alp, 255 * alp, 255 * alp, 255);
                    }
                    drawImage(0, 0, imgNum,
                            Global.screenMaxX - 67 + HiScorePosX -
                                    scrollX - Global.orijinalScreenSizeX +
                                    rectG[0][imgNum][2] / 2 /
                                            2
                                    - rectG[0][imgNum][2] / 2 / 2 * mag,
                            rectValH - 53 + Global.gapRetina4Y +
                                    rectG[0][imgNum][3] / 2 / 2
                                    - rectG[0][imgNum][3] / 2 / 2 *
                                            mag +
                                    offsetY,
                            rectG[0][imgNum][2] / 2 * mag, rectG[0][imgNum][3] / 2 * mag);
                    g.setColor(255, 255, 255, 255);
                }
            }

            // タイトルシーンで左右フリックを促す矢印
            if (scene == 0 && shopFlag < 2 && playModeScrollPow == 0) {
                // 1なら矢印を出す
                tmp = 0;
                int tmp2 = 0;
                float sizeX = 1;
                float sizeY = 1;

                float alp = 1;
                // The arrows fade in from half alpha over frames 0..2 of a 24-frame cycle and fade
                // out over 20..23. At frame 23 the alpha is 1-0.5*4/5 = 0.6.
                if (PRTimer % 24 < 3)
                    alp = 0.5f + 0.5f * (PRTimer % 24) / 3;
                if (PRTimer % 24 > 19)
                    alp = 1 - 0.5f * (PRTimer % 24 - 19) / 5;

                if ((playMode == 0 && (getHellAlertFlag != 0 || hellFlag >= 1)) ||
                        (playMode == 1 && (getSHellAlertFlag != 0 || hellFlag >= 2)) || isEVStage) {
                    tmp = 1;
                }
                if (playMode == 1 || playMode == 2 || (playMode == 0 && isReleaseEVStage)) {
                    tmp2 = 1;
                }
                g.setColor(255, 255, 255, 255 * alp);
                if (tmp == 1) {
                    drawImage(0, 0, 29, Global.screenMaxX -
                            (PRTimer % 24) -
                            rectG[0][29][2] / 2 * sizeX,
                            Global.windowSizeY / 2 - 39 - 17 -
                                    rectG[0][29][3] / 2 *
                                            (sizeY - 1),
                            rectG[0][29][2] / 2 * sizeX, rectG[0][29][3] / 2 * sizeY);
                }
                g.setFlipMode(2);
                if (tmp2 == 1) {
                    drawImage(0, 0, 29, Global.screenMinX +
                            (PRTimer % 24),
                            Global.windowSizeY / 2 - 39 - 17 -
                                    rectG[0][29][3] / 2 *
                                            (sizeY - 1),
                            rectG[0][29][2] / 2 * sizeX, rectG[0][29][3] / 2 * sizeY);
                }
                g.setColor(255, 255, 255, 255);
                g.setFlipMode(0);

                // Recommend
                if (adCtr.isShowWallAd() && !isHiScoreZero) {
                    if ((playMode == 0 && (hellFlag == 0 && getHellAlertFlag == 0 && !isReleaseEVStage)) ||
                            isEVStage) {
                        g.setFlipMode(2);
                        drawImage(0, 0, 30, (Global.screenMinX +
                                (PRTimer % 24)),
                                Global.windowSizeY / 2 - 39 - 17 -
                                        rectG[0][29][3] / 2 *
                                                (sizeY - 1),
                                rectG[0][29][2] / 2 * sizeX, rectG[0][29][3] / 2 * sizeY);
                        g.setFlipMode(0);
                    }
                    if ((playMode == 0 && (hellFlag == 0 && getHellAlertFlag == 0)) ||
                            (playMode == 1 && hellFlag < 2 && getSHellAlertFlag == 0) ||
                            playMode == 2) {
                        drawImage(0, 0, 30, Global.screenMaxX -
                                (PRTimer % 24) -
                                rectG[0][29][2] / 2 * sizeX,
                                Global.windowSizeY / 2 - 39 - 17 -
                                        rectG[0][29][3] / 2 *
                                                (sizeY - 1),
                                rectG[0][29][2] / 2 * sizeX, rectG[0][29][3] / 2 * sizeY);
                        imgNum = 8;
                        g.drawImage(game.buttonImg, Global.screenMaxX -
                                (PRTimer % 24)
                                - Game.buttonRect[imgNum][2] / 2
                                - rectG[0][29][2] /
                                        2 * sizeX + 2,
                                Global.windowSizeY / 2 - 39 + 1,
                                Game.buttonRect[imgNum][2] / 2,
                                Game.buttonRect[imgNum][3] / 2,
                                Game.buttonRect[imgNum][0], Game.buttonRect[imgNum][1],
                                Game.buttonRect[imgNum][2],
                                Game.buttonRect[imgNum][3]);
                    }
                }
            }

            // 画面外の黒枠
            g.setOrigin(quakeX, quakeY);
            // Four 50 px black bars border the play area. They follow the quake offset and cover
            // anything drawn outside the screen.
            g.setColor(0, 0, 0, 255);
            g.fillRect(Global.screenMinX - 50, Global.screenMinY - 50, Global.orijinalScreenSizeX + 200, 50);
            g.fillRect(Global.screenMaxX, Global.screenMinY - 50, 50, Global.orijinalScreenSizeY + 200);
            g.fillRect(Global.screenMinX - 50, Global.screenMaxY, Global.orijinalScreenSizeX + 200, 50);
            g.fillRect(Global.screenMinX - 50, Global.screenMinY - 50, 50, Global.orijinalScreenSizeY + 200);
            g.setColor(255, 255, 255, 255);
            g.setOrigin(0, 0);

            // タイトルのフェード
            if (scene == 0) {
                g.setColor(0, 0, 0, (int) (titleFadeTimer / 15 * 255));
                g.fillRect(Global.screenMinX, Global.screenMinY, Global.orijinalScreenSizeX,
                        Global.orijinalScreenSizeY);
                g.setColor(255, 255, 255, 255);
            }

            // ContinueFade
            if (continueFadeX < Global.orijinalScreenSizeX) {
                imgNumI = 7;
                imgNum = 0;
                tmpf = Global.screenMinY;
                // The curtain is a column of tiles 0.7 of the image height stacked down the
                // screen. A mirrored copy sits 568 pixels (480+88) to the right, and the gap
                // between them is filled black.
                while (tmpf < Global.orijinalScreenSizeY) {
                    drawImage(0, imgNumI, imgNum, continueFadeX, tmpf,
                            rectG[imgNumI][imgNum][2] / 2,
                            rectG[imgNumI][imgNum][3] * 0.7f);
                    g.setFlipMode(2);
                    drawImage(0, imgNumI, imgNum, continueFadeX +
                            rectG[imgNumI][imgNum][2] / 2
                            + (480 + 88),
                            tmpf,
                            rectG[imgNumI][imgNum][2] / 2,
                            rectG[imgNumI][imgNum][3] * 0.7f);
                    g.setFlipMode(0);
                    tmpf += rectG[imgNumI][imgNum][3] * 0.7f;
                }
                g.setColor(0, 0, 0, 255);
                g.fillRect(continueFadeX + rectG[imgNumI][imgNum][2] / 2,
                        Global.screenMinY, (480 + 88), Global.orijinalScreenSizeY);
                g.setColor(255, 255, 255, 255);
            }

            // ショップ画面
            if (shopFlag >= 2) {

                float offsetY = 10;
                g.setColor(0, 0, 0, 242.25f);

                g.fillRect(Global.screenMinX, Global.screenMinY, Global.orijinalScreenSizeX,
                        Global.orijinalScreenSizeY);
                g.setColor(255, 255, 255, 255);

                if (shopFlag == 3 || shopFlag == 4) {
                    check_soldOut();
                    // ショップの背景（市松模様）
                    int width = (int) (Global.orijinalScreenSizeX / 30);
                    int height = (int) (Global.orijinalScreenSizeY / 30);

                    for (int i = 0; i < width; i++) {
                        for (int j = 0; j < height; j++) {
                            if ((i % 2 == 0 && j % 2 == 1) || (i % 2 == 1 && j % 2 == 0)) {
                                g.setColor(86, 27, 23, 255);

                            } else {
                                g.setColor(73, 23, 19, 255);
                            }
                            g.fillRect(shopTileX + i * 60, shopTileY + j * 60, 60, 60);
                        }
                    }

                    g.setColor(85, 85, 85, 209.09999f);
                    // Drawing ShopItem
                    for (int i = 0; i < shopCount; i++) {
                        if (shopID[shopSell[i]][0] == 1) {
                            imgNumI = shopGraphicID[shopID[shopSell[i]][1]][0];
                            imgNum = shopGraphicID[shopID[shopSell[i]][1]][1];
                            float addX = Global.windowSizeX / 2 +
                                    shopGraphicID[shopID[shopSell[i]][1]][3];
                            float addY = (145 + offsetY - 10 +
                                    shopGraphicID[shopID[shopSell[i]][1]][4]);
                            drawImage(1, imgNumI, imgNum, shopScrollX + addX +
                                    nextGoodsDistance * i,
                                    addY + shopPortrait2);
                        }
                        // 4つ画像表示
                        else if (shopID[shopSell[i]][0] == 4) {
                            for (int j = 1; j <= 4; j++) {
                                float mag = 0.3f;
                                imgNumI = shopGraphicID[shopID[shopSell[i]][j]][0];
                                imgNum = shopGraphicID[shopID[shopSell[i]][j]][1];
                                float addX = Global.windowSizeX / 2 +
                                        shopGraphicID[shopID[shopSell[i]][j]][3] *
                                                2 * mag;
                                float addY = ((145
                                        - 6)
                                        +
                                        shopGraphicID[shopID[shopSell[i]][j]][4] *
                                                2 * mag +
                                        offsetY - 10);

                                if (j == 1) {
                                    drawImage(1, imgNumI, imgNum,
                                            addX - 55 + shopScrollX +
                                                    nextGoodsDistance * i,
                                            addY - 32 + shopPortrait2,
                                            rectS[imgNumI][imgNum][2] * 0.3f,
                                            rectS[imgNumI][imgNum][3] * 0.3f);
                                }
                                if (j == 2) {
                                    drawImage(1, imgNumI, imgNum,
                                            +55 + addX + shopScrollX +
                                                    nextGoodsDistance * i,
                                            addY - 32 + shopPortrait2,
                                            rectS[imgNumI][imgNum][2] * 0.3f,
                                            rectS[imgNumI][imgNum][3] * 0.3f);
                                }
                                if (j == 3) {
                                    drawImage(1, imgNumI, imgNum,
                                            addX - 55 + shopScrollX +
                                                    nextGoodsDistance * i,
                                            32 + addY + shopPortrait2,
                                            rectS[imgNumI][imgNum][2] *
                                                    0.3f,
                                            rectS[imgNumI][imgNum][3] *
                                                    0.3f);
                                }
                                if (j == 4) {
                                    drawImage(1, imgNumI, imgNum,
                                            55 + addX + shopScrollX +
                                                    nextGoodsDistance * i,
                                            32 + addY + shopPortrait2,
                                            rectS[imgNumI][imgNum][2] *
                                                    0.3f,
                                            rectS[imgNumI][imgNum][3] *
                                                    0.3f);
                                }
                            }
                        }
                    }

                    // 光弧
                    if (shopScrollCourse == 0 && store.productIsUse[shopSell[shopSelect]]) {
                        if (!isSoldOut) {
                            g.setColor(255, 255, 255, 255);
                            if (shopID[shopSell[shopSelect]][0] == 1) {
                                imgNumI = shopGraphicID[shopID[shopSell[shopSelect]][1]][0];
                                imgNum = shopGraphicID[shopID[shopSell[shopSelect]][1]][1];
                                int time = 20;
                                int num = 2;
                                // The glow fades out over 40 frames of shopEffectTimer. Setting
                                // the timer to 40 on a product change starts it invisible until
                                // the cycle wraps at 70.
                                float alp = 1 - ((float) shopEffectTimer / (time *
                                        num));
                                if (alp < 0)
                                    alp = 0;
                                g.setRenderMode(1);
                                for (int i = 0; i < num; i++) {
                                    // Two glow rings run half a period (10 frames) apart on a
                                    // 20-frame cycle. Each grows from 1.0 to 1.3 scale while
                                    // fading.
                                    float moveTime = (shopEffectTimer - i * time / num) % time;
                                    float alpha = ((time - moveTime) / time) * 0.9f * alp;
                                    float scale = 1.3f - 0.3f * ((time - moveTime) / time);
                                    g.setColor(255, 255, 255, 255 * alpha);
                                    if (moveTime > 0) {
                                        game.drawImageCenter(
                                                imgS[imgNumI],
                                                rectS[imgNumI][imgNum],
                                                Global.windowSizeX / 2,
                                                (145 + offsetY - 10 +
                                                        shopPortrait2),
                                                scale);
                                    }
                                }
                                g.setRenderMode(5);
                                g.setColor(255, 255, 255, 255);
                                game.drawImageCenter(
                                        imgS[imgNumI],
                                        rectS[imgNumI][imgNum],
                                        Global.windowSizeX / 2,
                                        (145 + offsetY - 10 +
                                                shopPortrait2));

                            }
                            // 4つ画像表示
                            else if (shopID[shopSell[shopSelect]][0] == 4) {
                                for (int j = 1; j <= 4; j++) {
                                    float mag = 0.3f;
                                    imgNumI = shopGraphicID[shopID[shopSell[shopSelect]][j]][0];
                                    imgNum = shopGraphicID[shopID[shopSell[shopSelect]][j]][1];
                                    float addX = Global.windowSizeX / 2 +
                                            shopGraphicID[shopID[shopSell[shopSelect]][j]][3] *
                                                    2 * mag;
                                    float addY = ((145
                                            - 6)
                                            +
                                            shopGraphicID[shopID[shopSell[shopSelect]][j]][4] *
                                                    2 * mag +
                                            offsetY -
                                            10);

                                    if (j == 1) {
                                        drawImage(1, imgNumI, imgNum, addX - 55,
                                                addY - 32 + shopPortrait2,
                                                rectS[imgNumI][imgNum][2] * 0.3f,
                                                rectS[imgNumI][imgNum][3] * 0.3f);
                                    }
                                    if (j == 2) {
                                        drawImage(1, imgNumI, imgNum, +55 + addX,
                                                addY - 32 + shopPortrait2,
                                                rectS[imgNumI][imgNum][2] * 0.3f,
                                                rectS[imgNumI][imgNum][3] * 0.3f);
                                    }
                                    if (j == 3) {
                                        drawImage(1, imgNumI, imgNum, addX - 55,
                                                32 + addY + shopPortrait2,
                                                rectS[imgNumI][imgNum][2] * 0.3f,
                                                rectS[imgNumI][imgNum][3] * 0.3f);
                                    }
                                    if (j == 4) {
                                        drawImage(1, imgNumI, imgNum, 55 + addX,
                                                32 + addY + shopPortrait2,
                                                rectS[imgNumI][imgNum][2] * 0.3f,
                                                rectS[imgNumI][imgNum][3] * 0.3f);
                                    }
                                }
                            }
                        }

                        g.setColor(255, 255, 255, 255);

                    }

                    // 購入ボタン
                    if (shopScrollCourse == 0 && store.productIsUse[shopSell[shopSelect]]) {
                        imgNumI = 0;
                        imgNum = 8;
                        if (!isSoldOut) {

                            int gap = 6;
                            // The buy button pulses ±6 px on a 24-frame sine, offset 6 frames from
                            // PRTimer.
                            tmpf = ((Game.sin(6.2831855F *
                                    ((PRTimer +
                                            gap) %
                                            24)
                                    / 24 -
                                    3.1415927F)) * 6);
                            drawImage(1, imgNumI, imgNum, Global.windowSizeX / 2 -
                                    rectS[imgNumI][imgNum][2] / 2 / 2 -
                                    (tmpf / 2),
                                    250
                                            -
                                            (tmpf
                                                    / 2)
                                            + shopPortrait3 +
                                            Global.gapRetina4Y,
                                    rectS[imgNumI][imgNum][2] / 2 + (tmpf),
                                    rectS[imgNumI][imgNum][3] / 2 + (tmpf));
                        } else {
                            g.setColor(130, 130, 130, 76.5f);
                            drawImage(1, imgNumI, imgNum, Global.windowSizeX / 2 -
                                    rectS[imgNumI][imgNum][2] / 2 / 2,
                                    (250) + shopPortrait3 +
                                            Global.gapRetina4Y);
                            g.setColor(255, 255, 255, 255);
                        }

                    }

                    // 商品情報
                    int lang = 2;
                    if (Global.isLocation_Japan)
                        lang = 0;
                    if (Global.isLocation_Korea)
                        lang = 1;
                    shopTxt[0] = store.purchaseData.get(store.productName[shopSell[shopSelect]]).name[lang];
                    shopTxt[1] = store.purchaseData.get(store.productName[shopSell[shopSelect]]).priceS;

                    shopTxt[2] = Game.str("");
                    for (int i = 0; i < 3; i++)
                        shopTxt[2] = Game.str(shopTxt[2],
                                store.purchaseData.get(store.productName[shopSell[shopSelect]]).disc[lang][i], "\n");

                    // 上限数があるのでわかりやすく
                    if (shopSell[shopSelect] >= 3 && shopSell[shopSelect] <= 7) {
                        shopTxt[2] = Game.str(shopTxt[2], "\uff08 ", continueMax, " / 5 \uff09");
                    }

                    if (isSoldOut) {
                        shopTxt[2] = Global.isLocation_Japan ? Game.str("\u58f2\u308a\u5207\u308c")
                                : Game.str("SOLD OUT");
                    }

                    g.setRenderMode(5);
                    g.setColor(255 * shopTxtAlpha,
                            255 * shopTxtAlpha, 255 * shopTxtAlpha,
                            255 * shopTxtAlpha); // 白テキスト

                    // ProductInfoを表示
                    if (global.isLandScape) {
                        if (store.productIsUse[shopSell[shopSelect]]) {
                            for (int i = 0; i < 2; i++) {
                                tmpf = drawString(Game.str(shopTxt[0], shopTxt[1]),
                                        Global.windowSizeX / 2 + i, 46, null, "2", 22,
                                        1.0F);
                                // 無料配布中の商品
                                if (store.productIsFree[shopSell[shopSelect]]) {
                                    float freeSizeX = 70;
                                    g.fillRect((Global.windowSizeX / 2 +
                                            tmpf) - freeSizeX *
                                                    0.9f,
                                            46 + 13, freeSizeX, 1);
                                    g.fillRect((Global.windowSizeX / 2 +
                                            tmpf) - freeSizeX *
                                                    0.9f,
                                            46 + 13 + 6, freeSizeX, 1);

                                    // 無料の状態を表示する
                                    g.setColor(255 * shopTxtAlpha, 0, 0,
                                            255 * shopTxtAlpha); // 赤テキスト
                                    if (!isSoldOut) {
                                        g.font_size = 16;
                                        // The shake uses the 12 PRShakeList offsets for 12 frames
                                        // out of every 90, and no offset for the rest.
                                        if ((PRTimer + 60) % 90 < Game.arrayLength(PRShakeList)) {
                                            g.setOrigin(
                                                    PRShakeList[(PRTimer + 60) %
                                                            90],
                                                    0);
                                        }
                                        if (Global.isLocation_Japan)
                                            drawString(Game.str("\u30d0\u30fc\u30b8\u30e7\u30f3\u30a2\u30c3\u30d7\u671f\u9593\u9650\u5b9a\u7121\u6599\uff01"),
                                                    Global.windowSizeX / 2 + i,
                                                    46 + 25, null, "2", 16, 1.0F);
                                        else if (Global.isLocation_Korea)
                                            drawString(Game.str("\ubc84\uc83c \uc5c5 \uae30\uac04 \ud55c\uc815 \ubb34\ub8cc!"),
                                                    Global.windowSizeX / 2 + i,
                                                    46 + 25, null, "2", 16, 1.0F);
                                        else {
                                            drawString(
                                                    Game.str(
                                                            "Version up Memorial!! Limited Free!!"),
                                                    Global.windowSizeX / 2 + i, 46 + 25,
                                                    null, "2", 16, 1.0F);

                                        }
                                    }
                                    // 入手済み
                                    else {
                                        if (Global.isLocation_Japan)
                                            drawString(Game.str("\u7121\u6599\u5165\u624b\u6e08\u307f"),
                                                    Global.windowSizeX / 2 + i, 46 + 25, null, "2", 16, 1.0F);
                                        else if (Global.isLocation_Korea)
                                            drawString(Game.str("\ubb34\ub8cc \uc785\uc218 \uc644\ub8cc"),
                                                    Global.windowSizeX / 2 + i,
                                                    46 + 25, null, "2", 16, 1.0F);
                                        else
                                            drawString(Game.str("obtained free"),
                                                    Global.windowSizeX / 2 + i,
                                                    46 + 25, null, "2", 16, 1.0F);

                                    }
                                }

                                g.setColor(255 * shopTxtAlpha,
                                        255 * shopTxtAlpha, 255 * shopTxtAlpha,
                                        255 * shopTxtAlpha); // 白テキスト
                                g.setOrigin(0, 0);
                            }

                        }

                        String list[] = new String[3];
                        int SIZE = 0;
                        int LINE_NUM = 0;
                        if (store.productIsUse[shopSell[shopSelect]]) {
                            LINE_NUM = separateString(list, shopTxt[2], Game.str("\n"), Game.arrayLength(list));

                            // Description lines shrink the font as they increase. At most 3 lines
                            // are used because the list holds 3.
                            if (LINE_NUM == 1) {
                                SIZE = 22;
                                offsetY = 0;
                            }

                            if (LINE_NUM == 2) {
                                SIZE = 15;
                                offsetY = -8;
                            }
                            if (LINE_NUM == 3) {
                                SIZE = 13;
                                offsetY = -17;
                            }

                            if (shopID[shopSell[shopSelect]][0] == 4) {
                                offsetY += 4;
                            }
                            for (int i = 0; i < LINE_NUM; i++) {
                                drawString(list[i], Global.windowSizeX / 2,
                                        218 + (i * 20) + offsetY, null, "2",
                                        SIZE, 1.0F);
                            }
                        }
                        // 購入済みのもの
                        else {
                            LINE_NUM = separateString(list, shopTxtSP[shopSell[shopSelect]][3], Game.str("\n"),
                                    Game.arrayLength(list));
                            if (LINE_NUM == 1) {
                                SIZE = 22;
                                offsetY = 0;
                            }

                            if (LINE_NUM == 2) {
                                SIZE = 22;
                                offsetY = -12;
                            }
                            if (LINE_NUM == 3) {
                                SIZE = 22;
                                offsetY = -24;
                            }
                            for (int i = 0; i < LINE_NUM; i++) {
                                drawString(list[i], Global.windowSizeX / 2,
                                        218 + (i * 24) + offsetY, null, "2",
                                        SIZE, 1.0F);
                            }
                        }
                    }
                    // Portrait
                    if (global.isPortrait) {
                        if (store.productIsUse[shopSell[shopSelect]]) {
                            for (int i = 0; i < 2; i++) {
                                offsetY = 0;
                                if (store.productIsFree[shopSell[shopSelect]])
                                    offsetY = -10;
                                drawString(shopTxt[0], Global.windowSizeX / 2 + i,
                                        41 + offsetY, null, "2", 22, 1.0F);
                                drawString(shopTxt[1], Global.windowSizeX / 2 + i,
                                        86 + offsetY, null, "2", 22, 1.0F);
                                if (store.productIsFree[shopSell[shopSelect]]) {
                                    float freeSizeX = 70;
                                    g.fillRect(
                                            Global.windowSizeX / 2 - freeSizeX * 0.5f,
                                            86 + 3, freeSizeX, 1);
                                    g.fillRect(
                                            Global.windowSizeX / 2 - freeSizeX * 0.5f,
                                            86 + 9, freeSizeX, 1);

                                    drawString(Game.str("\u2193"),
                                            Global.windowSizeX / 2 + i,
                                            92 + 4, null, "2", 22, 1.0F);

                                    // 無料の状態を表示する
                                    g.setColor(255 * shopTxtAlpha, 0, 0,
                                            255 * shopTxtAlpha); // 赤テキスト
                                    if (!isSoldOut) {
                                        if ((PRTimer + 60) % 90 < Game.arrayLength(PRShakeList)) {
                                            g.setOrigin(
                                                    PRShakeList[(PRTimer + 60) % 90],
                                                    0);
                                        }

                                        g.font_size = 22;
                                        if (Global.isLocation_Japan)
                                            drawStringSpecifiedWidth(Game.str("\u30d0\u30fc\u30b8\u30e7\u30f3\u30a2\u30c3\u30d7\u671f\u9593\u9650\u5b9a\u7121\u6599\uff01"),
                                                    Global.windowSizeX / 2 + i,
                                                    123,
                                                    300,
                                                    null,
                                                    "2");
                                        else if (Global.isLocation_Korea)
                                            drawStringSpecifiedWidth(Game.str("\ubc84\uc83c \uc5c5 \uae30\uac04 \ud55c\uc815 \ubb34\ub8cc!"),
                                                    Global.windowSizeX / 2 + i,
                                                    123,
                                                    300,
                                                    null,
                                                    "2");
                                        else
                                            drawStringSpecifiedWidth(
                                                    Game.str(
                                                            "Version up Memorial!! Limited Free!!"),
                                                    Global.windowSizeX / 2 + i,
                                                    123,
                                                    300,
                                                    null,
                                                    "2");

                                    }
                                    // 入手済み
                                    else {
                                        if (Global.isLocation_Japan)
                                            drawString(Game.str("\u7121\u6599\u5165\u624b\u6e08\u307f"),
                                                    Global.windowSizeX / 2 + i,
                                                    123, null, "2", 22, 1.0F);
                                        else if (Global.isLocation_Korea)
                                            drawString(Game.str("\ubb34\ub8cc \uc785\uc218 \uc644\ub8cc"),
                                                    Global.windowSizeX / 2 + i,
                                                    123, null, "2", 22, 1.0F);
                                        else
                                            drawString(Game.str("obtained free"),
                                                    Global.windowSizeX / 2 + i,
                                                    123, null, "2", 22, 1.0F);

                                    }
                                }
                                g.setColor(255 * shopTxtAlpha, 255 * shopTxtAlpha,
                                        255 * shopTxtAlpha,
                                        255 * shopTxtAlpha); // 白テキスト
                                g.setOrigin(0, 0);
                            }
                        }

                        String list[] = new String[3];
                        int SIZE = 0;
                        int LINE_NUM = 0;
                        // 未購入
                        if (store.productIsUse[shopSell[shopSelect]]) {
                            LINE_NUM = separateString(list, shopTxt[2], Game.str("\n"), Game.arrayLength(list));

                            if (LINE_NUM == 1) {
                                SIZE = 22;
                                offsetY = 0;
                            }

                            if (LINE_NUM == 2) {
                                SIZE = 15;
                                offsetY = -8;
                            }
                            if (LINE_NUM == 3) {
                                SIZE = 13;
                                offsetY = -17;
                            }
                            if (shopID[shopSell[shopSelect]][0] == 4) {
                                offsetY += 4;
                            }
                            for (int i = 0; i < LINE_NUM; i++) {
                                drawString(list[i], Global.windowSizeX / 2,
                                        298 + (i * 20) + offsetY, null, "2",
                                        SIZE, 1.0F);
                            }

                            // コンティニューハート商品なら所持数を表示
                            boolean isEvolution = false;
                            if (Game.isEqual(store.productName[shopSell[shopSelect]],
                                    Game.str("ID04")))
                                isEvolution = true;

                            if (Game.isEqual(store.productName[shopSell[shopSelect]],
                                    Game.str("ID05")))
                                isEvolution = true;

                            if (Game.isEqual(store.productName[shopSell[shopSelect]],
                                    Game.str("ID06")))
                                isEvolution = true;
                            if (Game.isEqual(store.productName[shopSell[shopSelect]],
                                    Game.str("ID07")))
                                isEvolution = true;

                            if (Game.isEqual(store.productName[shopSell[shopSelect]],
                                    Game.str("ID08")))
                                isEvolution = true;

                            if (isEvolution) {
                                drawString(
                                        Game.str("\uff08", continueMax, " / ", 5,
                                                "\uff09"),
                                        Global.windowSizeX / 2, 260,
                                        null, "2", 13, 1.0F);
                            }
                        }
                        // 購入済みのもの
                        else {
                            LINE_NUM = separateString(list, shopTxtSP[shopSell[shopSelect]][3],
                                    Game.str("\n"), Game.arrayLength(list));
                            if (LINE_NUM == 1) {
                                SIZE = 22;
                                offsetY = 0;
                            }

                            if (LINE_NUM == 2) {
                                SIZE = 22;
                                offsetY = -12;
                            }
                            if (LINE_NUM == 3) {
                                SIZE = 22;
                                offsetY = -24;
                            }

                            for (int i = 0; i < LINE_NUM; i++) {
                                drawString(list[i], Global.windowSizeX / 2,
                                        298 + (i * 24) + offsetY, null, "2",
                                        SIZE, 1.0F);
                            }
                        }
                    }
                    g.setRenderMode(0);
                }
                g.setColor(255, 255, 255, 255);

                // 上部の帯
                if (shopFlag == 3 || shopFlag == 4) {
                    int barOffsetY = 0;
                    if (global.isLandScape)
                        barOffsetY = -7;
                    for (float i = Global.screenMinX; i < Global.screenMaxX; i += (float) (rectS[0][9][2] / 2)) {
                        drawImage(1, 0, 9, i, Global.screenMinY + barOffsetY);
                    }
                }
                // リストアボタン
                if (shopFlag == 3 || shopFlag == 4) {
                    imgNumI = 0;
                    imgNum = 29;
                    tmpf = ((Game.sin(6.2831855F * ((mainTimer) % 24) / 24 - 3.1415927F)) * 2);
                    drawImage(1, imgNumI, imgNum, Global.screenMinX - (tmpf / 2),
                            Global.screenMinY - (tmpf / 2), rectS[imgNumI][imgNum][2] / 2 + (tmpf),
                            rectS[imgNumI][imgNum][3] / 2 + (tmpf));
                }
                // 閉じるボタン
                if (shopFlag >= 2) {
                    imgNumI = 0;
                    imgNum = 28;
                    float MAG = ((Game.sin(6.2831855F * ((mainTimer) % 24) / 24 - 3.1415927F)) * 2);
                    drawImage(1, imgNumI, imgNum,
                            Global.screenMaxX - 10 - rectS[imgNumI][imgNum][2] / 2 - (MAG / 2),
                            Global.screenMinY + 10 - (MAG / 2),
                            rectS[imgNumI][imgNum][2] / 2 + (MAG),
                            rectS[imgNumI][imgNum][3] / 2 + (MAG));

                }

                // NEW
                if (store.productIsNew[shopSell[shopSelect]]) {
                    g.font_size = 22;
                    int no = (PRTimer + 60 - 45) % 90;
                    if (no >= Game.arrayLength(newImgMoveY)) {
                        no = Game.arrayLength(newImgMoveY) - 1;
                    }

                    float moveY = (newImgMoveY[no]) * 1.5f - 10;
                    g.setColor(255, 255, 255, 255 * shopTxtAlpha);
                    if (global.isLandScape) {
                        drawImage(0, 0, 43, Global.windowSizeX / 2 - (rectG[0][43][2] / 2 * 1.5f) / 2, 36.5f + moveY,
                                rectG[0][43][2] / 2 * 1.5f, rectG[0][43][3] / 2 * 1.5f);
                    }
                    if (global.isPortrait) {
                        drawImage(0, 0, 43, Global.windowSizeX / 2 - (rectG[0][43][2] / 2 * 1.5f) / 2, 18.5f + moveY,
                                rectG[0][43][2] / 2 * 1.5f, rectG[0][43][3] / 2 * 1.5f);
                    }
                }
                g.setColor(255, 255, 255, 255);

            }

            g.setRenderMode(0);
            g.setOrigin(0, 0);
            g.setScale(0, 0, 100, 100);
            // 全体フェード
            g.setColor(globalFadeR, globalFadeG, globalFadeB, globalFadeAlpha);
            g.fillRect(Global.screenMinX - 100, Global.screenMinY - 100, Global.orijinalScreenSizeX + 200,
                    Global.orijinalScreenSizeY + 200);

            game.upperDraw();
        } else {
            g.setColor(0, 0, 0, 255);
            g.fillRect(Global.screenMinX, Global.screenMinY, Global.orijinalScreenSizeX, Global.orijinalScreenSizeY);
        }
    }

	void showAlertGetSHellTwitter() {
		this.getSHellAlertFlag = 51;
		String title,message,buttonText1,buttonText2,buttonText3;
		if(Global.isLocation_Japan){
			title = Game.str("【",modeName[2],"】GETのチャンス!!");
			buttonText1 = Game.str("とじる");
			buttonText3 = null;
			if(this.gameCenter.GKgetCardRank[1] >= 0){
				message = Game.str("【",modeName[1],"】の\nランクカードツイートで即ゲット！");
				buttonText2 = Game.str("ツイートする");
			}else{
				message = Game.str("【",modeName[1],"】の\nランクカードツイートで即ゲット！\n\n※カードはランキング上位50％でGET!");
				buttonText2 = Game.str("ランキングを見る");
			}
		}else if(Global.isLocation_Korea){
			title = Game.str("【",modeName[2],"】");
			buttonText1 = Game.str("닫는다");
			buttonText3 = null;
			if(this.gameCenter.GKgetCardRank[1] >= 0){
				message = Game.str("【",modeName[1],"】에서\n랭킹 카드 첨부해서 트윗하면\n곧바로 GET!!");
				buttonText2 = Game.str("트윗한다");
			}else{
				message = Game.str("【",modeName[1],"】에서\n랭킹 카드 첨부해서 트윗하면\n곧바로 GET!!");
				buttonText2 = Game.str("랭킹");
			}
		}else{
			title = Game.str("[",modeName[2],"]");
			buttonText1 = Game.str("cancel");
			buttonText3 = null;
			if(this.gameCenter.GKgetCardRank[1] >= 0){
				message = Game.str("Get by tweet with RANK CARD of [",modeName[1],"]!");
				buttonText2 = Game.str("tweet");
			}else{
				message = Game.str("Get by tweet with RANK CARD of [",modeName[1],"]!");
				buttonText2 = Game.str("ranking");
			}
		}
		util.createAlert(new Utility.CreateAlertClass(title,
				message,
				buttonText1,buttonText2,buttonText3){
			@Override
			public void ACTION2(){
				// A rank >= 0 for mode 1 switches the button from opening the ranking to tweeting
				// the card.
				if(gameCenter.GKgetCardRank[1] >= 0){
					if(util.checkInternetConnection()){
						gameCenter.addTwitter(1);
						data_save();
					}else{
						util.createAlert_NetworkDisconnect();
					}
				}else{
					isSHELLGetRankingShowPrev = true;
				}
			}
		});
		this.sound.play(1100);
		// This is saved as soon as the alert opens, whatever button is pressed later.
		this.heartPresentStat = 1;
		data_save();
	}
	
	/**
	 * This always returns false. Ranks are copied only when isSign1cardGet is set. rankCardNum
	 * needs GKcardNum entries and playMode must index within them.
	 */
	public boolean onGKCardClose(final int cardDiscNo,final boolean isSign1cardGet) {
		if(isSign1cardGet){
			//カードラック確認のみ行う
			for(int i=0;i<this.global.local.GKcardNum;i++){
				this.rankCardNum[i] = this.gameCenter.GKgetCardRank[i];
			}
			this.getRankCardNoRecent = this.rankCardNum[playMode];
			return false;
		}
		return false;
	}

	public void review() {
		if(Global.isLocation_Japan){
			m = Game.str("ぜひ感想をお聞かせください！");
			b1 = Game.str("たのしい！");
			b2 = Game.str("イマイチ");
			b3 = Game.str("とじる");
		}else if(Global.isLocation_Korea){
			m = Game.str("감상을 들려주세요!");
			b1 = Game.str("즐겁다!");
			b2 = Game.str("별로");
			b3 = Game.str("닫기");
		}else{
			m = Game.str("We try our best to improve our games!\n"
					+"Thank you for your support!\n\n"
					+"EXAMPLE STUDIO team");
			b1 = Game.str("GOOD!!");
			b2 = Game.str("BAD...");
			b3 = Game.str("CLOSE");
		}
		this.util.createAlert(new Utility.CreateAlertClass(null,
				m,
				b1,b2,b3 ) {
			@Override
			public void ACTION1() {
				if(util.checkInternetConnection()){
					util.getWebSite(global.marketURL+game.packageName);
					isAppActive = false;
					reviewRemind = 1;
					save_data2();
				}else{
					util.createAlert_NetworkDisconnect();
				}
			}
			@Override
			public void ACTION2() {
				if(util.checkInternetConnection()){
					// A form page opens only for these three package names. Any other package
					// still marks the review as done.
					if(Game.isEqual(game.packageName, Game.str("selvevik.app.avoooidHero"))){
						if(Global.isLocation_Japan){
							util.getWebSite("https://docs.google.com/forms/d/YOUR_FORM_ID_JA/viewform");
						}else{
							util.getWebSite("https://docs.google.com/forms/d/YOUR_FORM_ID_EN/viewform");
						}
					}
					if(Game.isEqual(game.packageName, Game.str("selvevik.app.flyyyHero"))){
						if(Global.isLocation_Japan){
							util.getWebSite("https://docs.google.com/forms/d/YOUR_FORM_ID_JA/viewform");
						}else{
							util.getWebSite("https://docs.google.com/forms/d/YOUR_FORM_ID_EN/viewform");
						}
					}
					if(Game.isEqual(game.packageName, Game.str("selvevik.app.slashHero"))){
						if(Global.isLocation_Japan){
							util.getWebSite("https://docs.google.com/forms/d/YOUR_FORM_ID_JA/viewform");
						}else{
							util.getWebSite("https://docs.google.com/forms/d/YOUR_FORM_ID_EN/viewform");
						}
					}
					isAppActive = false;
					reviewRemind = 1;
					save_data2();
				}else{
					util.createAlert_NetworkDisconnect();
				}
			}
			@Override
			public void ACTION3() {
				reviewRemind = -2;
				save_data2();
			}
		}).setSlow(true);
		// These run right after the alert is created, before any button is pressed. The buttons
		// then overwrite reviewRemind: 1 after a good or bad answer while online, -2 on close.
		// Offline it stays 2.
		reviewRemind = 2;
		// The card rank and play count at this prompt are kept so later prompts can be compared
		// against them.
		getRankCardNoPrevReview = this.rankCardNum[HeroGlobal_V2.playMode];
		playCountAtRemindReview = this.playCountTotal;
		save_data2();
	}
	public boolean onClickMsgIconHero(final String service, final int idx){
		// The card disc is cleared on every icon tap. The SNS bonus moves from 1 to 3 only for
		// twitter.
		this.gameCenter.setCardDisc(null);
		if(service != null){
			if(service.equals("twitter")){
				if(this.getSNSBonus == 1){
					this.getSNSBonus = 3;
					save_data2();
				}
			}
		}
		return false;
	}
	
	void setAdIcon(){
		//配置位置共通
		useAdIconNum = 0;
		if(this.adCtr.isShowAdIcon() 
				&& this.util.checkInternetConnection()
				&& (this.gameOverCount >= 3 || Local.isDebug)){
			float[][] pos = new float[4][4];
			float size = 60.0f;
			float posY = Global.screenMinY+100.0f+5.0f;
			if(this.global.isPortrait){
				posY = Global.screenMinY+260.0f+Global.gapRetina4Y/2.0f+5.0f+15.0f;
			}
			// Each row is x, y, width, height. Two slots sit on the left and two mirror them on
			// the right. Example: slot 1 x = screenMinX+80, slot 3 x =
			// screenMinX+orijinalScreenSizeX-140.
			pos[0][0] = Global.screenMinX+5.0f;pos[0][1] = posY;pos[0][2] = pos[0][3] = size;
			pos[1][0] = 15.0f+pos[0][0]+size;pos[1][1] = posY;pos[1][2] = pos[1][3] = size;
			pos[2][0] = Global.screenMinX+Global.orijinalScreenSizeX-5.0f-size;pos[2][1] = posY;pos[2][2] = pos[2][3] = size;
			pos[3][0] = Global.screenMinX+Global.orijinalScreenSizeX-20.0f-2.0f*size;pos[3][1] = posY;pos[3][2] = pos[3][3] = size;
			//配置位置分岐
			if(!this.HiScoreFlag){
				this.useAdIconNum = this.adCtr.setAdIcon(pos, 4);
			}else if(this.global.isLandScape){
				this.useAdIconNum = this.adCtr.setAdIcon(pos, 2);
			}
		}
	}
	
	
	// rotetion point用method
    public static void rotationPoint_old(final Global.CGPoint argument, final float originX, final float originY, final float angle){
    	// Angle is in radians and atan2 takes (dx, dy), so it is measured from the +Y axis; sin
    	// gives x and cos gives y. Example: point (1,0) about (0,0) with angle π/2 gives radian π
    	// and ends at (0,-1).
    	float radian = (float)(angle+Math.atan2(argument.x - originX, argument.y - originY));
    	float length = Game.sqrt((argument.x - originX)*(argument.x - originX) + (argument.y - originY)*(argument.y - originY));
    	argument.x = Game.sin(radian)*length + originX;
    	argument.y = Game.cos(radian)*length + originY;
    }
    // rotetion polygon用method
    public static void rotationPolygon_old(final float[] argument, final float originX, final float originY, final float angle){
	 	float radian;
		float length;
    	for (int i = 0; i < 4; i++) {
    		// Same rotation as rotationPoint_old, applied in place to four x,y pairs, so the array
    		// needs at least 8 floats.
    		radian = angle+(float)Math.atan2(argument[i*2] - originX, argument[i*2+1] - originY);
    	    length = Game.sqrt((argument[i*2] - originX)*(argument[i*2] - originX) + (argument[i*2+1] - originY)*(argument[i*2+1] - originY));
    		argument[i*2] = Game.sin(radian)*length + originX;
    		argument[i*2+1] = Game.cos(radian)*length + originY;
		}
    }
	int separateString(final String[] separatedString, final String orijinalString,final String separateWord,final int arrayMaxNum){
		String[] res;
		int num;
		// The separator is a regular expression, and limit 0 drops trailing empty pieces. Example:
		// "a,b,," split on "," gives 2 pieces, while "" gives one empty piece.
		res = orijinalString.split(separateWord,0);
		num = res.length;
		// The count is capped at arrayMaxNum, and slots past the returned count keep their old
		// contents.
		if(num > arrayMaxNum){
			num = arrayMaxNum;
		}
		for (int i = 0; i < num; i++) {
			separatedString[i] = res[i];
		}
		return num;
	}

	public void drawImageDialogOver_hero(final float scaleYAlpha) {
		float scaleX = this.global.otherDraw.getImageDialogScale();
		this.global.otherDraw.getImageDialogAlpha();
		this.g.font_size = 16;
		boolean isTapAlert = false;
    	// A tap counts only on the frame where touch2.x changes from 0 to non-zero, so holding a
    	// finger down does not fire again.
    	if(this._otherDrawTouchPos2 == 0 && this.global.otherDraw.touch2.x != 0){//tap時flag
    		isTapAlert = true;
    	}
    	if(scaleX < 100){
    		isTapAlert = false;//表示アニメーション間は受付Off
    	}
    	// The previous touch is saved after the test above; moving this line earlier would mean a
    	// tap is never seen.
    	this._otherDrawTouchPos2 = this.global.otherDraw.touch2.x;//touch保存

    	float touchXAlert = this.global.otherDraw.touch.x;
    	float touchYAlert = this.global.otherDraw.touch.y;
		if(conditionAlert == 0){
			int numIcon = 2;//ALERTのSNS表示アイコン論理数
			if(this.global.isLineInstall){
				numIcon = 3;
			}
			float gapWidth = HeroGlobal_V2.rectG[9][0][2]/2+20;
			//タッチ判定
			if(isTapAlert){
				if (this.global.isLineInstall) {
					for(int i=0;i<numIcon;i++){
						// Icons are centred on the window with gapWidth spacing. Example: with 3
						// icons the centres are W/2-gap, W/2 and W/2+gap. isTouchAlertSNS and
						// rectG[9] must hold numIcon entries.
						if(touchXAlert >= Global.windowSizeX/2.f-(numIcon-1)*(gapWidth)/2.f+i*(gapWidth)-(gapWidth)/2
						&& touchXAlert <= Global.windowSizeX/2.f-(numIcon-1)*(gapWidth)/2.f+i*(gapWidth)+(gapWidth)/2
						&& touchYAlert >= Global.windowSizeY/2.f+5-(gapWidth)/2-20
						&& touchYAlert <= Global.windowSizeY/2.f+5+(gapWidth)/2){
							if(i==0){
								isTouchAlertSNS[0] = true;
								this.util.forceTapAlert(3);
								break;//タップ探知
							}else if(i == 1 ){
								isTouchAlertSNS[1] = true;
								this.util.forceTapAlert(3);
								break;//タップ探知
							}else if(i == 2 && this.global.isLineInstall){
								isTouchAlertSNS[2] = true;
								this.util.forceTapAlert(3);
								break;//タップ探知
							}
							this.sound.play(1100);
						}
					}
				}else{
					for(int i=0;i<numIcon;i++){
						if(touchXAlert >= Global.windowSizeX/2.f-(numIcon-1)*(gapWidth)/2.f+i*(gapWidth)-(gapWidth)/2
						&& touchXAlert <= Global.windowSizeX/2.f-(numIcon-1)*(gapWidth)/2.f+i*(gapWidth)+(gapWidth)/2
						&& touchYAlert >= Global.windowSizeY/2.f+5-(gapWidth)/2-20
						&& touchYAlert <= Global.windowSizeY/2.f+5+(gapWidth)/2){
							if(i==0){
								isTouchAlertSNS[0] = true;
								this.util.forceTapAlert(3);
								break;//タップ探知
							}else if(i == 1 ){
								isTouchAlertSNS[1] = true;
								this.util.forceTapAlert(3);
								break;//タップ探知
							}
							this.sound.play(1100);
						}
					}
				}
			}
			//canvas描画
			float adjacementY = (float)this.alertSubTxtNum*10f;
			if(this.global.isLineInstall){
				for(int i=0;i<numIcon;i++){
					int imageNo = i;
					if(this.global.isLandScape){
						this.drawImageCenter(this.imgG[9], HeroGlobal_V2.rectG[9][imageNo],  Global.windowSizeX/2.f-(numIcon-1)*(gapWidth)/2.f+i*(gapWidth), 135 + adjacementY);
					}else{
						this.drawImageCenter(this.imgG[9], HeroGlobal_V2.rectG[9][imageNo],  Global.windowSizeX/2.f-(numIcon-1)*(gapWidth)/2.f+i*(gapWidth), Global.windowSizeY/2.f-25 +adjacementY);
					}
				}
			}else{
				for(int i=0;i<numIcon;i++){
					int imageNo = i;
					if(this.global.isLandScape){
						this.drawImageCenter(this.imgG[9], HeroGlobal_V2.rectG[9][imageNo],  Global.windowSizeX/2.f-(numIcon-1)*(gapWidth)/2.f+i*(gapWidth), 135 + adjacementY);
					}else{
						this.drawImageCenter(this.imgG[9], HeroGlobal_V2.rectG[9][imageNo],  Global.windowSizeX/2.f-(numIcon-1)*(gapWidth)/2.f+i*(gapWidth), Global.windowSizeY/2.f-25 +adjacementY);
					}
				}
			}
		}
	}

	public void onDestroy_hero() {
	}
}
