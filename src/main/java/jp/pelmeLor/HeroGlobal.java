package jp.pelmeLor;

import jp.obdeTia.AdController;
import jp.obdeTia.Game;
import jp.obdeTia.GameCenter;
import jp.obdeTia.Global;
import jp.obdeTia.GraphicsUtil;
import jp.obdeTia.Sound;
import jp.obdeTia.Texture2D;
import jp.obdeTia.Utility;

import play_billing.purchase.Purchase;

/**
 * Holds the state and fixed tables for the hero game: scene and mode, scores, shop, continue,
 * alert and effect fields, plus the texture cut tables. Fields marked static are shared by every
 * instance and keep their values when a new HeroGlobal is built. The instance fields start from
 * Java defaults (0, false, null) unless an initializer is shown.
 */
public class HeroGlobal {

	/**
	 * ShopManagement has two constructors. The name-only one sets isUse to false, leaves
	 * productSaveDataInteger at -1 and leaves the price at 0. The three-argument one sets all of
	 * them and sets isUse to true.
	 */
	public static class ShopManagement {
		public String productName = "";
		/**
		 * -1 is what the name-only constructor leaves here.
		 */
		int productSaveDataInteger = -1;
		public boolean isUse;
		public int priceHerdCording;

		public ShopManagement(String name) {
			productName = name;
			isUse = false;
		}

		public ShopManagement(String name, int SaveDataInt, int price) {
			productName = name;
			productSaveDataInteger = SaveDataInt;
			priceHerdCording = price;
			isUse = true;
		}
	}

	public static boolean isChaVisible;
	public static boolean isMainVisible;
	public boolean BackGroundVisible;
	
	/**
	 * There are twelve offsets in three groups of four, and each group ends at 0.0. The second
	 * group mirrors the first with the signs flipped. Each group's nonzero values add up to ±7.3.
	 */
	static final float[] PRShakeList = new float[]{ 2.8f,  3.0f,  1.5f, 0.0f,
		   -2.8f, -3.0f, -1.5f, 0.0f,
		    2.8f,  3.0f,  1.5f, 0.0f};
	/**
	 * There are five RGB triples, and each channel is either 140 or 255. An index into this list
	 * must stay in 0..4.
	 */
	static final int[][] PRColorList = new int[][]{ {140, 255, 140},
													{140, 140, 255},
													{255, 255, 140},
													{255, 140, 255},
													{140, 255, 255}};
	int PRTimer;
	int PRkind;
	int PRColorKind;
	
	int noTouchPRCt = 0;
	
	boolean isVolumeOfSCORESCENE;
	int volumeOfSCORESCENE;

	public boolean isSeeYouAgainView;
	
	/**
	 * The default 0 equals SCENE_TITLE. Because this is static, the value survives a new
	 * HeroGlobal instance.
	 */
	public static int scene = 0;
	/**
	 * There are three slots, the same count as the three playCount, playTime and HiScore field
	 * sets.
	 */
	public String[] modeName = new String[3];
	
	/**
	 * This starts as true.
	 */
	boolean isFirstInit = true;
	
	public int nonShop;
	public int shopFlag;
	
	public int playCountNormal;
	public int playCountHell;
	public int playCountSHell;
	public int playCountTotal;
	
	public int playTimeNormal;
	public int playTimeHell;
	public int playTimeSHell;
	public int playTime;
	
	public int firstShopFlag;
	public int firstHellFlag;
	public int firstSHellFlag;
	public int hellFlag;

	public int getHellAlertFlag;
	public int getSHellAlertFlag;
	public int getRankCardAlertFlag;

	float shopTileX;
	float shopTileY;

	/**
	 * There are eleven slots, one for each group in rectG. imgS has one slot for the single group
	 * in rectS.
	 */
	public Texture2D[] imgG = new Texture2D[11];
	Texture2D[] imgS = new Texture2D[1];
	/**
	 * These constants hold the values 0, 1 and 2.
	 */
	public static final int IMG_GLOBAL = 0;
	public static final int IMG_SHOP = 1;
	public static final int IMG_TITLE = 2;

	/**
	 * These sound ids are consecutive, running from 1100 to 1107. A new one should take the next
	 * free value so it does not clash with these.
	 */
	public static final int HERO_SE_OK = 1100;
	public static final int HERO_SE_EXPLOSE = 1101;
	public static final int HERO_SE_DAMAGE = 1102;
	public static final int HERO_SE_START = 1103;
	public static final int HERO_SE_CONTINUE = 1104;
	public static final int HERO_SE_GOTITLE = 1105;
	public static final int HERO_SE_GRAVE = 1106;
	public static final int HERO_SE_CARDGET = 1107;

	/**
	 * This is the key string "timer".
	 */
	public static final String SAVE_DATA = "timer";

	private boolean isAmazon = false;
	private boolean isSP = false;
	public static boolean isSP_SELVEVIK_WEB = false;
	
	public boolean isRestoreScene = false;
	public boolean isDemo = false;
	public boolean HiScoreFlag;
	public float HiScorePosX;
	
	public boolean isSoldOut;
	public float touchStartX;
	public float touchStartY;
	public float touchX;
	public float touchY;
	public int shopSelect;
	public int shopSelectPrev;
	public int shopSelectNext;
	public static int backAnimeCt;
	public float shopTxtAlpha;
	public int continueNum;
	public int continueMax;
	public int continueTimer;
	public int continueFadeX;
	public static boolean isContinueFadeFlag;
	public int buyGoodsNum;
	
	public int versionUpAlert;

	public int trialHell;
	public int trialSHell;
	public int trialContinue; 
	
	public int shopAlert;
	
	public Global.touchSystem button;

	public boolean isTap;

	String[] shopTxt = new String[3];
	public String[][] shopTxtSP;
	public int[][] shopGraphicID;
	public int[][] shopID;
	public ShopManagement[] shopManagement;
	
	public float playModeScrollPow;
	public static int playMode;
	public static int playModeScrollX;
	/**
	 * Scene ids run from 0 to 3. SCENE_DEAD and SCENE_SCORE are declared final static, which is
	 * the same as static final.
	 */
	public static final int SCENE_TITLE = 0;
	public static final int SCENE_PLAY = 1;
	public final static int SCENE_DEAD = 2;
	public static final int SCENE_SCORE = 3;
	public final static int koukoku = 50;
	public static int localize;

	public float prevTouchX;

	public float prevTouchY;
	public int touchCt;
	public int touchFlame;
	public boolean isTouch;
	
	boolean isSlowScroll;
	
	public boolean isTouchListener;
	public float titleFadeTimer;
	
	int playModeScrollCt;

	public int gameOverCount;
	
	public int score;
	
	public int HiScore1;
	public int HiScore2;
	public int HiScore3;
	public int totalScore1;
	public int totalScore2;
	public int totalScore3;
	public boolean isHiScoreZero;
	public int HiScoreRenewCt;

	public boolean isAppealRanking[];
	boolean isTouchAlertSNS[];
	boolean isShowWallAd;

	public boolean isRankCardShow;
	public boolean isRankCardZoom; 
	
	public int rankCardNum[]; 
	
	public int thanksTimer[];
	public int heartPresentStat;
	
	public int shopScrollCourse;
	
	public int saleFlag;
	public int saleEndAlertFlag;
	public int saleEndDay; 
	
	public int nextGoodsDistance;
	public int prevHiScore;
	public int shopScrollX;
	
	public boolean isFirstTap;

	public boolean isShopButtonTouch;
	
	public int startingCt; 
	public int cutinAdAppearTimer;

	public int[] shopSell;
	public boolean isOpenHomePage;
	boolean isPlayPrev;
	
	float _otherDrawTouchPos2;
	int alertSubTxtNum;
	
	public int fogFlag;
	
	boolean isSHELLGetRankingShowPrev;
	
	public int shopScore;

	public int shopOpenScore;	
	
	public int shopCount;
	public int loadShopPrice;
	/**
	 * This starts as true. Most other flags here start as false.
	 */
	public boolean isViewButton = true;
	public boolean isViewButtonPrev;
	
	public boolean isDataSaveing;
	boolean isNowSave_main;
	
	int useAdIconNum = 0;
	public int firstHellFlagTimer;

	public int alertScoreCount;

	public int HellOpenScore;
	public int HellOpenTotalScoreSP;
	public int HellAlertScore;
	public int SHellOpenTotalScore;
	public int SHellOpenScore;
	public int SHellAlertScore;
	
	public int reviewAppFlag;

	public int trialHellAlert;
	public int trialSHellAlert;
	public int trialContinueAlert;
	
	String notification; 
	
	/**
	 * Each message comes as a JP, EN and KR triple. The KR trial labels reuse the English text.
	 */
	public final static String STR_OMISEOPEN_JP = "[オミセ]オープン";
	public final static String STR_OMISEOPEN_EN = "[SHOP] opens";
	public final static String STR_OMISEOPEN_KR = "[SHOP] 오픈 "; 

	public final static String STR_HELL_trialJP = "[お試しジゴク]";
	public final static String STR_HELL_trial_EN = "[HELL trial]";
	public final static String STR_HELL_trial_KR = "[HELL trial]";

	public final static String STR_S_HELL_trialJP = "[お試しS.ジゴク]";
	public final static String STR_S_HELL_trial_EN = "[S.HELL trial]";
	public final static String STR_S_HELL_trial_KR = "[S.HELL trial]";

	public final static String STR_ten_JP = "点！";
	/**
	 * The leading space is part of the constant. Removing it changes any text built by appending
	 * this constant.
	 */
	public final static String STR_ten_EN = " more points!";
	public final static String STR_ten_KR = "점!";

	public final static String STR_MADE_JP = "まで";
	public final static String STR_MADE_EN = " is god ";
	public final static String STR_MADE_KR = "까지";

	public final static String STR_by_JP = "あと";
	public final static String STR_by_EN = "by";
	public final static String STR_by_KR = "후";

	public int reviewStarSoundCt1;
	public int reviewStarSoundCt2;
	public float[][] reviewStar;
	
	public int shopScrollPow;
	
	public boolean isPresent;
	
	public static boolean isShopReturn;
	
	/**
	 * This is static and starts as true, so it is shared by all instances and is not reset when a
	 * new one is built.
	 */
	public static boolean isFirstTouch = true;
	/**
	 * This is static and starts at 1, not 0.
	 */
	public static int spiderLoopCt = 1;
		
	public int graveBoyonTimer;

	int conditionAlert;
	int getSNSBonus;

	boolean isCheckLoginBonus;
	
	public int indicatorID;

	boolean isPossibleScroll;

	/**
	 * deadFlag, deadX and deadY are static. They persist across instances and are shared by all of
	 * them.
	 */
	public static int deadFlag;
	
	public static float deadX;
	public static float deadY;
	
	public static int mainTimer;
	
	public int shopPortrait1;
	public int shopPortrait2;
	public int shopPortrait3;
	public int shopPortrait4;

	public int graphicTimer;
	
	/**
	 * This starts at 3. The other adMenuBanner fields start at zero.
	 */
	int addAdMenuBannerNum = 3;
	
	float adMenuBannerOffsetX = 0.0f;
	float adMenuBannerOffsetX2 = 0.0f;
	int adMenuBannerActiveID = 0;
	int adMenuBannerMoveDir = 0;
	
	public static int exploseTime;
	
	public boolean isContinueTempPlus;
	
	public int twitterIntroductionFlag;
	public boolean isShopStrobe;

	public int ghostAnimeNum;
	public int ghostStayTime;

	/**
	 * These are strings rather than ints. Comparing them needs equals(), not ==.
	 */
	public static final String DRAW_NUMBER_POSITION_LEFT = "0";
	public static final String DRAW_NUMBER_POSITION_RIGHT = "1";
	public static final String DRAW_NUMBER_POSITION_CENTER = "2";

	public int spiderColorR1;
	public int spiderColorG1;
	public int spiderColorB1;

	public int spiderColorR2;
	public int spiderColorG2;
	public int spiderColorB2;

	public int spiderColorR3;
	public int spiderColorG3;
	public int spiderColorB3;

	public boolean isOpenFlickingPage;

        //画像切り出し
        public static int[][][] rectG = new int[][][]{
                 new int[][]{new int[]{    1,    1,  198,   54},
                		 	 new int[]{  200,    1,  265,   54},
                		 	 new int[]{  167,  221,  258,   54},
                		 	 new int[]{  205,   56,  275,   54},
                		 	 new int[]{  273,   56,  207,   54},

                		 	 new int[]{    1,  111,  208,   54},
                		 	 new int[]{  210,  111,  296,   54},

                		 	 new int[]{  278,  111,  228,   54},
                		 	 new int[]{    1,  166,  213,   54},

                		 	 new int[]{  215,  166,  215,   54},
                		 	 new int[]{    1,  221,  165,   54},

                		 	 new int[]{  257,  335,  252,   54},
                		 	 
                		 	 new int[]{    1,  276,   39,   28},
                		 	 new int[]{   41,  276,   33,   28},
                		 	 new int[]{   75,  276,   33,   28},
                		 	 new int[]{  109,  276,   33,   28},
                		 	 new int[]{  143,  276,   33,   28},
                		 	 new int[]{  177,  276,   33,   28},
                		 	 new int[]{  211,  276,   33,   28},
                		 	 new int[]{  245,  276,   33,   28},
                		 	 new int[]{  279,  276,   33,   28},
                		 	 new int[]{  313,  276,   33,   28},
                		 	 new int[]{  347,  276,   33,   28},

                		 	 new int[]{    1,  368,  136,   37},
                		 	 new int[]{  138,  368,  118,   37},

                		 	 new int[]{    1,  406,  128,   52},
                		 	 new int[]{  130,  406,  128,   52},
                		 	 
                		 	 new int[]{  259,  406,   52,   52},
                		 	 new int[]{  312,  406,   52,   52},
                		 	 
                		 	 new int[]{  365,  390,   42,   68},
                		 	 new int[]{  408,  390,   42,   68},
                		 	 new int[]{  451,  390,   42,   68},

                		 	 new int[]{    1,  459,    5,   52},
                		 	 new int[]{    7,  459,    8,   52},
                		 	 new int[]{   16,  459,    5,   52},
                		 	 
                		 	 new int[]{  22,  459,  480,  52},
                		 	 
                		 	 new int[]{  435,  166,   76,   39},
                		 	 new int[]{  443,  206,   68,   27},
                		 	 new int[]{  469,  234,   42,   27},
                		 	 
                		 	 new int[]{  396,  297,  115,   37},
                		 	 new int[]{    1,  305,  255,   54},
                		 	 new int[]{    1,   56,  156,   54},
                		 	 new int[4],
                         },

                new int[][]{new int[]{    1,    1,  239,  239},
                            new int[]{  242,    1,  239,  239},
                            new int[]{  483,    1,  239,  239},
                            new int[]{  724,    1,  239,  239},
                            new int[]{    1,  242,  239,  239},
                            new int[]{  242,  242,  239,  239},
                            new int[]{  483,  242,  239,  239},
                            new int[]{  724,  242,  239,  239},
                            new int[]{    1,  483,  239,  239},
                            new int[]{  242,  483,  239,  239},
                            new int[]{  483,  483,  239,  239},
                            new int[]{  724,  483,  239,  239},
                            new int[]{    1,  724,  239,  239},
                            new int[]{  242,  724,  239,  239},
                            new int[]{  483,  724,  239,  239},
                            new int[]{  724,  724,  239,  239},
                            new int[]{  965,    1,   10,  320},
                            new int[]{    1,  998,  960,   25},
                         },

                 new int[][]{new int[]{    1,    1,  509,  509},
                 },

                 new int[][]{ new int[]{    1,    1,  121,  125},
                		 	  new int[]{  123,    1,  146,  144},
                		 	  new int[]{  270,    1,  170,  151},
                		 	  new int[]{    1,  146,  197,  161},
                		 	  new int[]{  199,  153,  204,  167},
                		 	  new int[]{    1,  321,  206,  170},
                		 	  new int[]{  208,  321,  210,  174},
                 },
                 new int[][]{ new int[]{    1,    1,  242,  250},
                		 	  new int[]{  244,    1,  292,  288},
                		 	  new int[]{  537,    1,  340,  302},
                		 	  new int[]{    1,  290,  394,  322},
                		 	  new int[]{  396,  304,  408,  334},
                		 	  new int[]{    1,  639,  412,  340},
                		 	  new int[]{  414,  639,  420,  348},
                 },
                 new int[][]{ new int[]{    1,    1,  292,  181},
                		 	  new int[]{    1,  183,  292,  181},
                		 	       
                		 	  new int[]{  320,    1,  110,  126},
                		 	  new int[]{  320,  128,  110,  126},
                		 	       
                		 	  new int[]{  431,    1,   80,   78},
                		 	  new int[]{  431,   80,   80,   78},       
                		 	  new int[]{  431,  159,   80,   78},       
                		 	  new int[]{  431,  238,   80,   78},       
                		 	  new int[]{  431,  317,   80,   78},       
                		 	  new int[]{  431,  396,   80,   78},       
                		 	  new int[]{  350,  255,   80,   78},
                		 	  new int[]{  350,  334,   80,   78},
                		 	  new int[]{  350,  413,   80,   78},
                		 	       
                		 	  new int[]{  296,  255,   53,   51},
                		 	  new int[]{  296,  307,   53,   51},
                		 	       
                		 	  new int[]{    1,  365,  240,   21},
                		 	  new int[]{    1,  387,  200,   43},
                 },
                 
                 new int[][]{ new int[]{    1,    1,   42,   34},
                		 	  new int[]{   44,    1,   42,   34},
                		 	  new int[]{   87,    1,   42,   34},
                		 	  new int[]{  130,    1,   42,   34},
                		 	  new int[]{  173,    1,   42,   34},
                		 	  new int[]{  216,    1,   42,   34},
                		 	  new int[]{  259,    1,   42,   34},
                		 	  new int[]{  302,    1,   42,   34},
                		 	  new int[]{  345,    1,   42,   34},
                		 	  new int[]{  388,    1,   42,   34},
                		 	  new int[]{  431,    1,   42,   34},
                		 	  new int[]{  336,   97,   42,   34},
                		 	  
                		 	  new int[]{    1,   36,   38,   30},
                		 	  new int[]{   40,   36,   38,   30},
                		 	  new int[]{   79,   36,   38,   30},
                		 	  new int[]{  118,   36,   38,   30},
                		 	  new int[]{  157,   36,   38,   30},
                		 	  new int[]{  196,   36,   38,   30},
                		 	  new int[]{  235,   36,   38,   30},
                		 	  new int[]{  274,   36,   38,   30},
                		 	  new int[]{  313,   36,   38,   30},
                		 	  new int[]{  352,   36,   38,   30},
                		 	  new int[]{  391,   36,   38,   30},
                		 	  new int[]{  430,   36,   38,   30},
                		 	  
                		 	  new int[]{    1,   67,   29,   26},
                		 	  new int[]{   31,   67,   29,   26},
                		 	  new int[]{   61,   67,   29,   26},
                		 	  new int[]{   91,   67,   29,   26},
                		 	  new int[]{  121,   67,   29,   26},
                		 	  new int[]{  151,   67,   29,   26},
                		 	  new int[]{  181,   67,   29,   26},
                		 	  new int[]{  211,   67,   29,   26},
                		 	  new int[]{  241,   67,   29,   26},
                		 	  new int[]{  271,   67,   29,   26},
                		 	  new int[]{  301,   67,   29,   26},
                		 	  
                		 	  new int[]{    1,   94,   82,   18},

                		 	  new int[]{    1,  113,   82,   18},

                		 	  new int[]{   84,  94,  125,   37},
                		 	  new int[]{  210,  94,  125,   37},
                		 	  
                		 	  new int[]{  485,    1,   26,   27},
                		 	  new int[]{  485,   29,   26,   27},

                		 	  new int[]{  331,  67,  126,   16},
                		 	  new int[]{  370,  67,   87,   16},
                		 	  new int[]{  336,  84,   63,   12},
                		 	  new int[]{    1, 356,   72,  101},
                		 	  new int[]{   74, 356,   72,  101},
                		 	  new int[]{  147, 367,   52,   52},
                		 	  new int[]{  147, 420,   134,  37},
                		 	  
                		 	  new int[]{    1, 458,  510,   53},
                		 	  new int[]{  420,  84,   45,   46},
                		 	  new int[]{  466,  67,   45,   46},
                		 	  
                 },
                 
                 
                 new int[][]{ new int[]{    1,    1,   82,  510},
                 },
                 new int[][]{ new int[]{    1,    1,   52,   52},
                		      new int[]{   54,    1,   52,   52},       
                		      new int[]{    1,   54,   52,   52},       
                		      new int[]{   54,   54,   52,   52},       
                 },
                 new int[][]{ new int[]{    0,  166,   82,   82},
                		      new int[]{    0,   83,   82,   82},       
                		      new int[]{    0,    0,   82,   82},       
                 },
                 
                 new int[][]{ new int[]{    0,    0,   52,   52},
                 },
        };
	
        
        /**
         * Each inner array holds four ints. rectS has one group, which matches the one slot in
         * imgS. rectG, declared just above, has eleven groups, which matches the eleven slots in
         * imgG. The last entry of rectG's first group is new int[4], so all four of its values are
         * zero.
         */
        public static int[][][] rectS = new int[][][]{
        		 new int[][]{new int[]{    1,    1,  344,  216},
        		             new int[]{    1,  218,  344,  216},
        		             new int[]{  346,    1,  336,  216},
        		             new int[]{  346,  218,  336,  216},
        		             new int[]{  683,    1,  336,  216},
        		             new int[]{    1,  590,  428,  216},
        		             new int[]{    1,  807,  428,  216},
        		             new int[]{  707,  218,  316,  163},
        		             new int[]{  764,  382,  259,  160},
        		             new int[]{  603,  435,  160,   93},
        		             new int[]{    1,  435,  403,   39},
        		             new int[]{    1,  475,  284,   40},
        		             
        		             new int[]{    1,  516,   37,   31},
        		             new int[]{   39,  516,   50,   31},
        		             new int[]{   90,  516,   48,   31},
        		             new int[]{  139,  516,   55,   32},
        		             new int[]{  195,  516,   32,   32},
        		             new int[]{  228,  516,   32,   32},
        		             
        		             new int[]{    1,  550,   39,   39},
        		             new int[]{   41,  550,   39,   39},
        		             new int[]{   81,  550,   39,   39},
        		             new int[]{  121,  550,   39,   39},
        		             new int[]{  161,  550,   39,   39},
        		             new int[]{  201,  550,   39,   39},
        		             new int[]{  241,  550,   39,   39},
        		             new int[]{  281,  550,   39,   39},
        		             new int[]{  321,  550,   39,   39},
        		             new int[]{  361,  550,   39,   39},
        		             
        		             new int[]{  286,  475,   39,   39},
        		             new int[]{  326,  475,  120,   34},       
        		 },                                               
        };


	/**
	 * There are eighteen steps: nine negative ones that grow from -1 to -45, then the same
	 * magnitudes in reverse as positives. Each half adds up to 165 (1+3+6+10+15+21+28+36+45). So
	 * if these are applied as cumulative offsets, the total comes back to zero and the scroll ends
	 * where it began. Edits should keep that balance.
	 */
	public final static int[] continueScrollData = new int[]{ -1,  -3,  -6, -10,
				  															 -15, -21, -28, -36, -45,  45,  36,  28,
				   																21,  15,  10,  6,   3,   1};
	/**
	 * There are twelve two-value rows. The first ten stay near 1.0 on both values. The last two
	 * fall to 0.5 and 0.3. An index into this table must stay in 0..11.
	 */
	public final static float[][] continueAnime = new  float[][]{{1.4f , 1.0f },
																 {0.9f , 1.8f },
																 {0.8f , 1.65f},
																 {1.5f , 0.8f },
																 {1.45f, 0.85f},
																 {0.8f , 1.2f },
																 {0.85f, 1.15f},
																 {1.1f , 0.9f },
																 {1.05f, 0.95f},
																 {0.9f , 1.05f},

																 {0.5f , 0.5f*1.04f},
																 {0.3f , 0.3f*1.00f},
																 
	};
	
	/**
	 * There are twelve rows, and each has exactly six ints. Code that reads by column depends on
	 * every row keeping that width.
	 */
	public final static int[][] heartData = new int[][]{{241, 116,  39, -57, -183,  66}, 
														{121, 105,  39, -68,  158,  66}, 
														{105,  84,  48, -20,  227,  27},
														{169,  63,  17,   1,   43, 136},
														{230, 105, -25,  11, -202, 159},
														{323,  84, -14, -41, -126, -189},
														{  0, 137,  10, -57,   10, -355},
														{295, 105, -52, -36, -261, -134},
														{200, 126, -10,  48, -105, 308},
														{134, 126,  42,   6,  242, 198},
														{ 65, 158,  73, -45,  387, -193},
														{-92, 158, -62, -14, -409, -3},
	};
	
	/**
	 * There are ten two-value offsets, and the last one is {0, 0}. Stopping on the final entry
	 * therefore adds no offset. The x values add up to 40 and the y values to -60, so the entries
	 * do not cancel out.
	 */
	public final static int[][] quake = new int[][]{{  63 , -43 },
												  	{  14 ,  12 },
												  	{  -7 ,  -5 },
												  	{   5 , -14 },
												  	{  -2 ,  -3 },
												  	{  -1 ,  -1 },
												  	{  -1 ,   4 },
												  	{ -16 ,  -3 },
												  	{ -15 ,  -7 },
												  	{   0 ,   0 },
	};
	public float quakeX;
	public float quakeY;
	
	/**
	 * This is a 7 by 5 table that starts all zeros. It is static, so every instance shares the
	 * same array.
	 */
	public static float[][] fog = new float[7][5];
	
	/**
	 * This starts at 255, and the fade alpha below starts at 0.
	 */
	public static int globalFogAlpha = 255;
	
	/**
	 * There are fifteen scale factors. They start at 1.0, dip to 0.865, overshoot to 1.035 and end
	 * at exactly 1.0. Ending on 1.0 means the last frame draws at full size.
	 */
	public final static float[] graveBoyon = new float[] {   1.0f,   0.954f,    0.924f,    0.894f,   0.865f,     .882f,    .912f,  .943f,  .974f,  1.004f,  1.035f, 1.035f,  1.021f,  1.007f, 1.000f};
	
	public static int globalFadeR = 0;
	public static int globalFadeG = 0;
	public static int globalFadeB = 0;
	public static int globalFadeAlpha = 0;

	public float[][] explose;
	
	public float[][] heart;

	/**
	 * This is a static 3 by 5 table. All instances share it, and it starts all zeros.
	 */
	public static int[][] reviewStarScore = new int[3][5];
	
	/**
	 * There are two rows of eighteen values each. Row 0 rises from 0.0 to 1.0 in steps of 0.2 and
	 * then holds. Row 1 jumps to 7.0, drops below 1.0, peaks at 1.30 and eases back to 1.0. Both
	 * rows must keep the same length if one index reads them together.
	 */
	public final static float[][] reviewStarAnime = new float[][]{{0.0f,  0.2f,   0.4f,  0.6f,   0.8f,   1.0f, 1.0f,1.0f,1.0f,1.0f,1.0f,1.0f,1.0f,1.0f,1.0f,1.0f,1.0f,1.0f,},
																  {0.0f,  7.0f,   4.0f,  2.0f,  0.8f,   1.0f, 1.15f,1.30f,1.270f,1.240f,1.210f,1.180f,1.150f,1.120f,1.090f,1.060f,1.030f,1.0f}};
	
	public static int SoundNumOfSCORESCENE = 0;
	
	/**
	 * These four arrays are parallel, with one column per entry, so they all must keep the same
	 * length (three). The third column's alpha is 38 rather than 255.
	 */
	public static int[] backGroundR = new int[]{   255,            255,                   0};
	public static int[] backGroundG = new int[]{   255,              0,                   0};
	public static int[] backGroundB = new int[]{   255,              0,                   0};
	public static int[] backGroundA = new int[]{   255,            255,                  38};

	/**
	 * These are parallel to each other in the same way as the backGround arrays. All four need to
	 * keep three entries.
	 */
	public static int[] backSpiderR = new int[]{     0,              0,                 255};
	public static int[] backSpiderG = new int[]{     0,              0,                 255};
	public static int[] backSpiderB = new int[]{   255,              0,                 255};
	public static int[] backSpiderA = new int[]{   255,            255,                 255};

	int[] volumeWhenDead;

	Global global;
	Game game;
	GraphicsUtil g;
	Sound sound;
	GameCenter gameCenter;
	Utility util;
	public Purchase store;
	AdController adCtr;
}
