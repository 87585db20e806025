package jp.zendaLia;

import jp.obdeTia.AdController;
import jp.obdeTia.Game;
import jp.obdeTia.GameCenter;
import jp.obdeTia.Global;
import jp.obdeTia.GraphicsUtil;
import jp.obdeTia.Sound;
import jp.obdeTia.Texture2D;
import jp.obdeTia.Utility;

import play_billing.purchase.Purchase;

public class HeroGlobal_V2
{
	public static boolean isFirstTouch;
	public static boolean isChaVisible;
	public static boolean isMainVisible;
	public static int spiderLoopCt = 0;
	public static float deadX;
	public static float deadY;
	
	Global global;
	GraphicsUtil g;
	Sound sound;
	GameCenter gameCenter;
	Utility util;
	Game game;
	public Purchase store;
	AdController adCtr;
	
	public String V2;
	public int playCountTotal;

	public int touchCt = 0;
	public int touchFlame = 0;

	public int fogFlag;
	public int indicatorID = 0;
	int terminalMinute;
	public int nonShop;
	public int shopOpenScore;

	public int trialHell;
	public int trialHellAlert;
	public int trialSHell;
	public int trialSHellAlert;
	public int trialContinue;
	public int score;
	public int HiScore1;
	public int HiScore2;
	public int HiScore3;
	public int totalScore1;
	public int totalScore2;
	public int totalScore3;
	public int playCountHell;
	public int playCountSHell;
	public int playCountNormal;
	public int playTimeHell;
	public int playTimeSHell;
	public int playTimeNormal;
	public static int[][][] rectS;
	public static int[][][] rectG;
	public int playTime;
	public float[][] explose;
	/**
	 * The blank static finals here and below must each be assigned exactly once while the class
	 * initializes, or the class does not compile.
	 */
	public static final int[][] quake;
	public static int globalFogAlpha;
	public boolean HiScoreFlag;
	public int PRTimer;
	
	public int PRkind;
	public int hellFlag;
	public int getHellAlertFlag;
	public int getSHellAlertFlag;
	public int twitterTextPlaymode;
	public boolean isPlayingBGM;
	public boolean BackGroundVisible;
	public int playingBGMNo;
	public int titleBGMNo;
	public int titleBGMVolume;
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
	public float[][] heart;	
	public int graveBoyonTimer;	
	public boolean isFloatingGrave;
	public float quakeX;
	public float quakeY;
	public int reviewStarSoundCt1;
	public int reviewStarSoundCt2;
	public float[][] reviewStar;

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
	public static int mainTimer;
	public int startingCt;
	public static float playModeScrollX = 0;
	public static final int[] continueScrollData;
	public static final float[][] continueAnime;
	public static final float[] graveBoyon;
	public int shopAlert = 0;
	public int[] shopSell;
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
	public float titleMoveRatio;
	public float titleMoveRatio1;
	public float titleMoveRatio2;
	public float titleAlpha;
	public boolean isRestoreScene = false;
	public static int backAnimeCt;
	public int[] volumeWhenDead;

	public static int[] playModeEVSeed;
	public static int[] playModeEVHourSeed;

	// alert texts
	String t = null;
	String m = null;
	String b1 = null;
	String b2 = null;
	String b3 = null;
	public ShopManagement[] shopManagement;
	public int shopScrollX = 0;
	public int shopScrollPow = 0;
	public float shopTxtAlpha = 0;
	public int reviewAppFlag = 0;
	public int continueNum;
	public int continueTimer;
	public int continueFadeX;
	public boolean isContinueTempPlus;
	
	public int gameOverCount = 0;

public int PRColorKind;
/**
 * There are three groups of four offsets with alternating sign, and each group ends at 0. The
 * values do not sum to zero (net +7.3).
 */
public final float[] PRShakeList = {2.8f, 3, 1.5f, 0, -2.8f, -3, -1.5f, 0, 2.8f, 3, 1.5f, 0};
/**
 * There are 18 vertical offsets, none positive.
 */
public final float[] newImgMoveY = {-2.7f, -4.8f, -4.9f, -5.0f, -4.9f, -2.3f, -0.1f, 0, -0.6f, -1.8f, -2.0f, -0.6f, -0.1f, 0, -0.5f, -1.0f, -0.1f, 0};
/**
 * There are five RGB triples, each channel either 140 or 255, so an index into this table must
 * stay within 0 to 4.
 */
public final int[][] PRColorList = {{140, 255, 140}, {140, 140, 255}, {255, 255, 140}, {255, 140, 255}, {140, 255, 255}};
public int shopSelect = 0;
public int shopSelectNext;
public int shopSelectPrev;
public static int backGroundColor[][];
public static int backGroundColorQT[];
public static int backGroundColorEV[][];
public static int backGroundColorSP[][];
public static int backGroundColorRectangle[][];
public int continueMax;
public static float[][] fog;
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

public static int[][] reviewStarScore;
public int HiScoreRenewCt = 0;
public String[] modeName = new String[3];

public int rankCardNum[];
public boolean isRankCardShow;

float titleIconSetMag = 0;
int titleIconSetDir;

float staminaMoveYRatio;
public int playModeScrollCt;
public float playModeScrollPow;
float _otherDrawTouchPos2;
public static int backSpiderColor[][];
public static int backSpiderColorQT[];
public static int backSpiderColorEV[][];
public static int backSpiderColorSP[][];
public static int backSpiderColorRectangle[][];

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
	public static int playMode = 0;
	public static int exploseTime = 0;
	public static boolean isContinueFadeFlag = false;
	public static final int[][] heartData;
	public int[][] reviewStarScoreEV;
	public int[][] reviewStarScoreSP;
	public  static final float[][] reviewStarAnime;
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
	public int playModeEVNext;
	public int playModeSP = 0;
	public int passageMonthCt;
	public int nextGoodsDistance;
	public int buyGoodsNum;
	public int loadShopPrice;
	
	public boolean isUseShopInScoreScene;
	public int autoScrollProductNo;
	public boolean isSoldOut = false;
	public int shopCount;
	boolean isPlayPrev;
	public int[][] shopGraphicID;
	public int[][] shopID;
	public String[][] shopTxtSP;

	boolean isSHELLGetRankingShowPrev;
	
	public boolean isAppearEVStage;
	public int EVStagePlayMonthCt;
	public boolean isUseEVStage;
	public boolean isUseSPStage;
	public boolean isReleaseEVStage;
	public boolean isAppealRankingEV;
	public boolean[] isAppealRanking;

	public boolean isEVStage;
	public boolean isSPStage;

	public boolean isHiScoreZero = false;
	public float playModeScrollOffsetX = 0;
	public int firstHellFlagTimer = 0;
	public boolean isReleaseSPStage;
	public String SPStageRockTxt;
	public String SPStageRockTxtPrev;
	public boolean isRemindEVStage;
	public boolean isAlreadyPlayEVStage;
	public boolean isScrollSPStage;
	public boolean isAppearEVStageTrial;
	
	int terminalMonth;
	int terminalYear;
	int terminalDay;
	
	int terminalHour;
	int terminalWeek;
	
	public int trialEVScore;
	public int trialSPScore;

	public Texture2D[] imgG = new Texture2D[10];
	Texture2D[] imgS = new Texture2D[1];
	int EVStageHour;
	int EVStageHourNext;
	String[] EVStageTxtList;

	boolean isCheckPlayModeEV;
	int prevCheckTimeM = 0;
	int prevCheckTimeD = 0;
	public int reviewRemind;
	public boolean isAppActive;
	public int getRankCardNoRecent;
	public int getRankCardNoPrevReview;
	public int playCountAtRemindReview;
	public int heartPresentStat;
	public int cutinAdAppearTimer = 0;
	public boolean isShopButtonTouch;

	boolean isPossibleScroll;
	
	public int ghostAnimeNum=0;
	public int ghostStayTime;
	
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

	public int QTStageNumTotal;

	public int QTExStageNumTotal;
	
	public boolean isQTExStageFull;
	public int QTReviewStarTotal;
	public int QTPlayTimeTotal;
	public int QTPlayCtTotal;
	public boolean isReleaseQTStage;
	public boolean isAlreadyRemindQTStage;
	
	public int QTStageOpenNum;
	public int QTStageNumTotalView;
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
	public int QTStageUnLockAlertCt;
	int volumeOfQT;

	public boolean isAutoScrollQTStage;
	public boolean isReleaseGatya;
	public boolean isAlreadyRemindGatya;
	int gatyaLest;
	int gatyaLestPlus;
	int gatyaLestRare;
	boolean isGatyaTodayAlert = false;
	boolean isGatyaConditionAlert = false;
	boolean isGatyaRareAlert = false;
	boolean isStrobeGatya = false;
	boolean isNewStage = false;
	public boolean isWelecomeQTStageAlert = false;
	
	boolean isAlreadyGetFirstGatya = false;
	
	int gatyaAppearStageID = 0;

	int gatyaTimer = 0;
	int gatyaAnimeFrame1 = 0;
	int gatyaAnimeFrame2 = 0;
	int gatyaSlowFrame1 = 0;
	int gatyaSlowFrame2 = 0;
	float gatyaRotateAll = 0;
	float[] gatyaFlyingLightControlPos;
	float gatyaBlackAlpha = 0f;
	float[][] gatyaIcon;
	int gaytaLastWaitTime = 0;
	public int openQTTime;
	public int openQTTimer;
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
	
	float[] colorSP;
	float[] colorEV;
	float[] colorQT;
	float[] color1;
	float[] color2;
	float[] color3;
	float[] colorRectangle;
	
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
	ModeDataQT()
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

	
}
