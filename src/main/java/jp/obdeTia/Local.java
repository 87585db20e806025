package jp.obdeTia;

/**
 * The app's own settings. One app holds both game versions, so one Local serves both.
 * Ad and tracking ids are placeholders: no network delivers anything to them.
 */
public class Local {

	public static boolean isDebug = false;

	// Edition
	public boolean isSP = true;
	public boolean isAP = false;
	public boolean isAmazon = false;
	public boolean isAmazonDemo = false;
	public boolean isUUUM = false;
	public boolean isOpeningSkip = false;
	public boolean isOtherLogoOpening = false;
	public boolean isNonUseEndAd = false;
	public boolean isUpperAdFontIsSystem = false;

	// Names (APPIDENTIFIER is the server's appName and the save prefix)
	public String APPIDENTIFIER = "TobeHeroSP";
	public String AD_APPIDENTIFIER = "";
	public String appliNameJP = "TobeHeroSP";
	public String appliNameEN = "TobeHeroSP";
	public String socialRedirectURL = "http://ap.gamestudio.example/TobeHeroSP/";
	public String SCORE_UNIT_JP = "点";
	public String SCORE_UNIT_EN = "pts";

	// Design size (landscape: the games lay out cannon, floors and ground in 480 x 320) and the
	// frame rate their coordinates and timing assume
	public int iPhone_windowSizeX = 480;
	public int iPhone_windowSizeY = 320;
	public int FPS = 30;
	public int multiTouchMaxCount = 2;

	// Ranking boards: Normal, Hell, S.Hell, then the event's three
	public int GKcardNum = 6;
	public int[] rankingOrder = {0, 1, 2, 3, 4, 5};
	public String[][] rankingTitle = {
		{"ノーマル", "ヘル", "Sヘル", "イベント1", "イベント2", "イベント3"},
		{"Normal", "Hell", "S.Hell", "Event 1", "Event 2", "Event 3"},
	};

	// Save format keys (each digit + INC mod 10, then XOR)
	public int PASS_NUM_INC = 3;
	public int PASS_NUM_XOR = 5381;

	// The app's package name as Utility.makePackageName reads it; the billing key list holds no key
	public String PACKAGENAME_A = "046107105118101118108101115";
	public String PACKAGENAME_B = "046112112097";
	public String PACKAGENAME_C = "080083111114101072101098111084";
	public String BILLING_PUBLIC_KEY_CHARLIST = "";
	public String BILLING_PUBLIC_KEY = "";

	// Tracking and ad placeholders
	public String TRACKING_ID = "UA-placeholder-1";
	public String NEW_ADMOB_AD_UNIT_ID = "admob-banner-placeholder";
	public String NEW_ADMOB_AD_UNIT_INTERS_ID = "admob-interstitial-placeholder";
	public String NEND_KEY = "nend-key-placeholder";
	public String NEND250_KEY = "nend250-key-placeholder";
	public int NEND_ID = 1;
	public int NEND250_ID = 2;
	public String IMOBILE_PID = "1";
	public String IMOBILE_MID = "2";
	public String IMOBILE_SID = "3";
	public String IMOBILE_ICON_ID = "4";
	public String IMOBILE_WALL_ID = "5";
	public String IMOBILE_CUT_ID = "6";
	public String[] ADFURI_KEY = {"adfuri-placeholder-0", "adfuri-placeholder-1", "adfuri-placeholder-2", "adfuri-placeholder-3"};
	public String[] ADFURI_RECT_KEY = {"adfuri-rect-placeholder"};
	public String ADFURI_KEY_AMAZON = "adfuri-amazon-placeholder";
	public String ADFURI_ICON_KEY = "adfuri-icon-placeholder";
	public String ADFURI_INTERS_KEY = "adfuri-inters-placeholder";
	public String ADFURI_INTERS_VIDEO_KEY = "adfuri-inters-video-placeholder";
	public String ADFURI_VIDEO_KEY = "adfuri-video-placeholder";
	public String ADFURI_WALL_KEY = "adfuri-wall-placeholder";
	public String ASTRISK_ID = "astrisk-placeholder";
	public String DIRECTTAP_ID = "directtap-placeholder";
	public String TAPJOY_KEY = "tapjoy-placeholder";
	public String Chartboost_ID = "chartboost-placeholder";
	public String Chartboos_Signature = "chartboost-signature-placeholder";

	// Banner position: centred, at the bottom; -1 keeps the ranking's banner relative
	public int adPositionX0or1or2 = 1;
	public int adPositionY0or1 = 1;
	public int adPositionY_BackRanking = -1;
}
