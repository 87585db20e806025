/*
 * Runs the per-frame logic and drawing for a cannon game: the player aims a parabola, the
 * character flies along it under wind, collects stars, dodges rockets and must land on one of two
 * floors. first_init and first_init2 build the shared HeroGlobal_V2 object, shop texts, sounds,
 * scoring tables and default colours, and game_init either resumes a continued stage or resets
 * counters and calls create_stg. create_stg builds each stage from tables and random draws
 * (floors, floor motion, rockets, wind, bonus stripes), then calls create_star, create_ground and
 * create_mountain, which read the floors and cannon it has just set. main_ope advances the state
 * machine held in scene2 (0 reload, 10 aiming, 20 flight, 30 landed and scoring, 40 retry), and
 * main_draw renders from the same fields. Almost all state lives in instance fields and in static
 * fields of HeroGlobal_V2, so create_stg must run before a stage's first frame and reset_init
 * right after it.
 */
package selvevik.app.TobeHeroSP;

import android.annotation.SuppressLint;
import java.util.HashMap;

import jp.obdeTia.Game;
import jp.obdeTia.Global;
import jp.obdeTia.Local;
import jp.obdeTia.Texture2D;
import jp.zendaLia.EVDayAlarm;
import jp.zendaLia.HeroGlobal_V2;
import jp.zendaLia.SundayAlarm;

/**
 * Turns off Android lint's FloatMath check for every member of this class.
 * <p>
 * Per-frame game logic; main_ope advances every scene, timer and effect by one frame.
 */
@SuppressLint("FloatMath")
public class Main extends Game {
	/**
	 * Set to true by first_init2 when Local.isDebug is on; while set, create_stg jumps a normal
	 * run straight to stage 29, each scored landing in playMode 0 adds 4000 extra points, and
	 * main_ope asks for a review whenever getRankCardNoRecent is 0 or more.
	 */
	boolean isDebugMode = false;

	/**
	 * Names for the first index of rect (sheet 0 global, 1 shop, 2 title); the drawing code
	 * indexes rect with literal numbers, so the order of rect's blocks must stay in step with
	 * these values.
	 */
	public static final int IMG_GLOBAL = 0;
	public static final int IMG_SHOP = 1;
	public static final int IMG_TITLE = 2;

	/**
	 * True while the character is pressed against the side of a floor; during flight it stops chaX
	 * from following nowPointX, so the character slides down the wall. Landing and reset_init
	 * clear it.
	 */
	boolean isBlockFlag;

	/**
	 * cannonX is added to every world x when drawing, so stars, path points, floors and the
	 * character are stored relative to the cannon; cannonY is the muzzle height that the aim
	 * parabola must pass through.
	 */
	float cannonX;
	float cannonY;
	/**
	 * Squash factors of the cannon sprite, taken from the percentage pairs in cannonAnime and
	 * cannonAnime2 divided by 100, and reset to 1 between attempts.
	 */
	float cannonSizeX;
	float cannonSizeY;

	/**
	 * Coefficient of the aim parabola y = targetY + cannonPow*d*d, where d is the horizontal
	 * distance back from the target. It is chosen so that at d = targetX the curve reaches
	 * cannonY: with cannonY 190 and target (200,100) it is 90/40000 = 0.00225, and 100 +
	 * 0.00225*40000 = 190.
	 */
	float cannonPow;
	/**
	 * Barrel angle in radians: 1.3 at rest, lowered to 0.5 by the reload animation, then
	 * recomputed from the path while aiming.
	 */
	float cannonA;
	/**
	 * Rotation of the two cannon cogs; main_ope adds 0.05 each frame and wraps it past pi.
	 */
	float cogWheelCanonA;

	/**
	 * Offsets of the on-screen wind arrow; main_draw slides them by a speed that depends on the
	 * wind band and wraps them within 10 units.
	 */
	float windX;
	float windY;
	/**
	 * Wind direction: 0 pushes the flight left, 1 right, 2 up and 3 down, following the signs used
	 * in the flight step of main_ope.
	 */
	int windCourse;
	/**
	 * Drift accumulated during one flight, added to the path position; reset_init and the retry
	 * code clear it.
	 */
	float windIdouX;
	float windIdouY;
	/**
	 * Wind strength chosen in create_stg; 0 means no wind, which also turns off the dust and the
	 * arrow.
	 */
	float windPow;

	/**
	 * Horizontal offset added to everything in world space while a stage slides out; it is read
	 * frame by frame from scrollData, not accumulated.
	 */
	float scroll;
	/**
	 * prevGetStarTotal is saved by create_stg so a continue can rewind getStarTotal; getStarCt
	 * counts stars caught in the current flight and getStarCt2 how many of them have been turned
	 * into points after landing.
	 */
	int prevGetStarTotal;
	int getStarTotal;
	int getStarCt;
	int getStarCt2;
	/**
	 * Opacity of the star-total HUD; catching a star sets it to 255 and main_ope lowers it by 6 a
	 * frame, so it vanishes after 43 frames unless a chance star keeps it at 255.
	 */
	float totalStarAlpha;
	float totalStarRotation;
	/**
	 * gimicCt counts rocket stages so far in this run; gimicFlag is -1 on a stage without rockets
	 * and 0 on a stage with them.
	 */
	int gimicCt = 0;
	int gimicFlag = -1;
	/**
	 * Opacity of the previous-path guide; reset_init sets 255 and each aiming frame lowers it by 2
	 * until it reaches 180.
	 */
	int lineAlpha;

	/**
	 * World-space edges of the visible area at zoom scaleNow, centred on the window. With a
	 * 480-wide window and screen and scaleNow 1.4, screenMinXZ is 240 - 336 = -96 and screenMaxXZ
	 * is 576.
	 */
	float screenMaxXZ;
	float screenMaxYZ;
	float screenMinXZ;
	float screenMinYZ;

	/**
	 * Number of star slots used by the current stage, from 0 up to the 9 rows of star.
	 */
	int starCt;

	/**
	 * Aim distance normalised to 0..1 against the longest possible aim from (rimitX, cannonY-10).
	 */
	float distance;
	/**
	 * Current zoom of the world layer; main_draw divides the draw scale by it and the touch point
	 * is mapped through it.
	 */
	float scaleNow = 1;
	float scaleNext = 1;
	float scaleMax = 2;
	float targetX;
	float targetY;
	float prevTargetX;
	float prevTargetY;
	/**
	 * When true, type 1 rockets take a shuffled launch order instead of launching top to bottom.
	 */
	boolean rocketRandomY;

	/**
	 * Target used for the last recorded path, kept so the previous-path guide can be drawn again
	 * after a miss.
	 */
	float missTargetX;
	float missTargetY;

	/**
	 * demoTouch 1 makes the aiming code behave as if a finger were held at (demoX, demoY) during
	 * the attract demo.
	 */
	int demoTouch = 0;
	int demoX;
	int demoY;

	/**
	 * Counts up to 40 after each frame; past stage 30 in playMode 0 the stage label is only drawn
	 * while it is at most 40, blinking 5 frames out of 8.
	 */
	int stageByougaTimer;
	/**
	 * Frames since the floor drift last reversed direction.
	 */
	float yukaMoveTimer;
	/**
	 * Frame of the landing sequence at which the character jumps away: 36 plus 4 per star caught,
	 * so 3 stars give 48.
	 */
	int fadeStart = 0;
	/**
	 * x position of the screen wipe; screenMaxX parks it off to the right.
	 */
	float fadeX = 524;
	/**
	 * Angle in degrees that moves the demo finger around an ellipse; it sweeps from 360 down to 0.
	 */
	int demoA = 0;
	int demoTimer = 0;
	/**
	 * Keeps the aiming click loop alive for 2 frames after the target last moved.
	 */
	int chikichikiTimer = 0;
	/**
	 * Ring index into kirakira for the next trail sparkle.
	 */
	int kirakiraCt = 0;
	/**
	 * Set to 5 when the cannon fires and decremented at the start of each flight frame; rockets
	 * are only tested once it is -1 or lower, which is the sixth flight frame counting the firing
	 * frame itself.
	 */
	int mutekiTimer = -1;//無敵？

	/**
	 * RGB rows for the score stars that burst out after landing; a 999 channel is replaced by a
	 * random value from 216 to 255 when the row is used.
	 */
	int[][] starColor = new int[][]{//スターカラー
			{255,216,216},{216,255,216},{216,216,255},
			{255,255,216},{255,216,255},{216,255,255},
			{255,216,999},{216,255,999},{255,999,216},{216,999,255},{999,255,216},{999,216,255},
	};
	/**
	 * Position, opacity and angle of the no-miss bonus note; ompuTimer indexes ompuBoyon and stops
	 * at its last entry.
	 */
	int ompuAlpha;
	int ompuH;
	int ompuW;
	int ompuX;
	int ompuY;
	int ompuTimer = 0;
	int ompuA = 0;
	/**
	 * Index into a chaAnime row for the landing pose; main_draw advances it and loops it back to
	 * 6.
	 */
	int chaAnimeTimer;
	/**
	 * Reset to 0 by create_stg on event, special and quest stages; on the first frame after that
	 * the floor trail is filled with the current floor so no old positions show.
	 */
	int animationTimer = 0;//アニメーション管理用のタイマー

	/**
	 * Character position relative to cannonX, the next and previous positions; chaPrevX and
	 * chaPrevY hold last frame's position so collisions can test the segment swept this frame.
	 */
	float chaX;
	float chaY;
	float chaNextX;
	float chaNextY;
	float chaPrevX;
	float chaPrevY;
	/**
	 * Horizontal speed along the path per frame. nowPointX is an int, so the compound add
	 * truncates: a chaSpd of 11.6 moves it 11 units per frame.
	 */
	float chaSpd;

	/**
	 * When true the world layer is drawn with a negative x scale; special stages always mirror and
	 * quest stages mirror when their table says so.
	 */
	boolean isMirror = false;
	/**
	 * Character rotation in radians; pi/2 is the upright rest value used by reset_init.
	 */
	float chaA;

	/**
	 * Total points of the last landing, and the opacity and y at which that total is shown.
	 */
	int getScoreTotal = 0;
	int getScoreTotalAlpha = 0;
	int getScoreTotalY = 0;

	/**
	 * Base landing points and the slide-in offset of their label; the offset starts at the label's
	 * width and is halved each frame until it reaches 0.
	 */
	int getScore1 = 0;
	int scorePosX1;
	int scorePosStartX1;
	/**
	 * Points for each caught star, indexed by catch order.
	 */
	int getScore2[] = new int[10];
	/**
	 * No-miss streak bonus, 20 points per streak level.
	 */
	int getScore3 = 0;
	int scorePosX3;
	int scorePosStartX3;

	/**
	 * isPrevLineFlag draws the path of the missed shot during a retry; isRedLineFlag recolours the
	 * aim guide once only one try is left.
	 */
	boolean isPrevLineFlag = false;
	boolean isRedLineFlag = false;

	/**
	 * True on a stage where floor 0 is skipped in collision and drawing, leaving only the far
	 * floor; isPrevOnlyFlag stops two such stages in a row in the random cases.
	 */
	boolean isOnlyFlag = false;
	boolean isPrevOnlyFlag = false;
	/**
	 * Number of only-floor stages so far in playMode 0; it indexes onlyStage and picks the layout
	 * and drift of those stages.
	 */
	int onlyCt = 0;

	/**
	 * Score multiplier (2 to 5) for landing on floor 1; main_draw also draws this many stripes
	 * under that floor.
	 */
	int yukaBonus;
	/**
	 * When true the first floor is replaced by a narrow, fixed, non-moving floor; the Prev copy
	 * stops it happening on two stages in a row.
	 */
	boolean isFirstYukaNormal;
	boolean isFirstYukaNormalPrev;

	/**
	 * Count of consecutive first-try landings, capped at 5; a miss resets it to 0.
	 */
	int firstBonus;
	/**
	 * Multiplier that applied to the last landing: 1 on floor 0, yukaBonus on floor 1.
	 */
	int scoreBonus;
	float idouPow;
	/**
	 * What follows a landing: 0 next stage, 1 stage-30 star conversion, 2 ending fade, 3 quest
	 * end.
	 */
	int lastStgFlag;
	/**
	 * Opacity of the landing score labels, lowered by 40 a frame once the character has left.
	 */
	int scoreAlpha;
	int scoreAlpha2;
	/**
	 * Number of background mountains drawn, from 0 to 6.
	 */
	int mountainCt;

	/**
	 * True on stages with no ground line; falling below a computed bottom line counts as a miss
	 * instead of touching the ground.
	 */
	boolean isNoGround = false;
	/**
	 * isNewProductAlert asks for a new-product alert on the next quiet frame; isNoNewProductAlert
	 * suppresses that one alert when the shop-opening alert is already shown.
	 */
	boolean isNewProductAlert = false;
	boolean isNoNewProductAlert = false;
	/**
	 * Set when a chance star is caught; while true every remaining floating star is caught on
	 * contact with nothing, and the star HUD stays fully visible.
	 */
	boolean isChance;
	/**
	 * One entry is chosen at random in first_init2 as the title of the weekly notification.
	 */
	String[] chanceTimeAlarmTxtList = new String[]{
			str("(\uff40((\u30a8)\u00b4)\u309e [\uff80\uff6f\uff8c\uff9f\u3067\uff7d\uff80\uff70\uff84\u2606] \u65e5\u66dc\u65e5\u306e\u8d08\u308a\u7269"),
			str("(\uff40((\u30a8)\u00b4)\u309e [\uff80\uff6f\uff8c\uff9f\u3067\uff7d\uff80\uff70\uff84\u2606] \u30c1\u30e3\u30f3\u30b9\u30bf\u30a4\u30e0\uff01"),
			str("(\uff40((\u30a8)\u00b4)\u309e [\uff80\uff6f\uff8c\uff9f\u3067\uff7d\uff80\uff70\uff84\u2606] \u304a\u3068\u3069\u3051\u3082\u306e\u3067\u3059\uff01"),
	};
	/**
	 * Blackout stage: the screen is filled black, the background film is skipped and the wind
	 * number becomes a blinking icon.
	 */
	boolean isShikkoku = false;
	/**
	 * Set after clearing stage 30 in playMode 0; main_ope then unlocks quest mode on the title
	 * screen.
	 */
	boolean isClearStage30 = false;
	/**
	 * Cycles 0..99 and drives the blink of the blackout wind icon and the chance star count:
	 * brightness goes 0.2 to 1 over the first 50 frames and back over the next 50.
	 */
	float shikkokuAlphaTimer = 0;
	/**
	 * Stage count at which the next rocket stage happens on event and special runs.
	 */
	int nextGimicStg;

	int debugSwitch = 0;
	/**
	 * High-score thresholds at which shop products 0, 1, 3, 4 and 5 become available; product 2
	 * uses shopOpenScore instead.
	 */
	int openProductScore[] = new int[]{7000,5000,0,20000,20000,3000};
	/**
	 * playMode 0 high score at which the shop opens.
	 */
	int shopOpenScore = 3500;
	/**
	 * Rocket behaviour: 0 flies straight along its heading and reappears after a delay, 1 is a row
	 * that creeps in, pauses and then dashes across.
	 */
	int rocketType = 0;

	/**
	 * Width of the character's hit box in collisions; star pickup also adds it to the star radius.
	 */
	int chaHantei = 8;
	int chaHantei2 = 0;
	/**
	 * stgNo of the previous stage, so stages 10 and 11 are never picked twice in a row.
	 */
	int prevStgNum;
	/**
	 * Row of stgData (and of the quest tables on quest stages) that lays out the current stage.
	 */
	int stgNo;
	/**
	 * Row of stgDataEV1, stgDataEV2 or stgDataEV3 that picks the floor motions on event stages;
	 * stgNoSP does the same for stgDataSP1.
	 */
	int stgNoEV;
	int stgNoSP;
	/**
	 * Previous stgNoEV, used to redraw until a different row comes up.
	 */
	int prevStgNumEV;
	int prevStgNumSP;
	/**
	 * Stage at which a playMode 0 run ends; it starts at 30 and grows by one for each star
	 * converted after stage 30.
	 */
	int exStgNum;
	/**
	 * Tries left on this stage: 2 on the first attempt, 1 on the retry; reset_init restores it to
	 * zankiMax.
	 */
	int zanki;
	int zankiMax = 2;
	/**
	 * Stages in a quest: 3, or 5 when playModeQT % 5 is 4.
	 */
	int QTStgNum = 0;
	/**
	 * 1 during the attract demo, 2 while the demo hands over to real play, 0 in real play.
	 */
	int demoFlag = 1;
	int togeTimer;
	int touchTimer;
	int togeAnimeCt;
	/**
	 * Spike heights in percent, stepped one entry per frame once a retry starts; it overshoots to
	 * 140 and settles at 100.
	 */
	int togeAnime[] = {
			0,20,40,60,80,100,120,140,40,110,80,105,94,100,
	};
	/**
	 * Current spike height in percent of the spike image.
	 */
	float togePercent;
	/**
	 * Stage state: 0 reload, 10 aiming, 20 flight, 30 landed, 40 retry after a miss.
	 */
	int scene2;
	/**
	 * Non-zero while the character hops back onto a floor after landing past one of its ends; the
	 * sign gives the direction and main_ope counts it toward 0.
	 */
	int chaJumpTimer = 0;
	int scorePosX2[] = new int[10];
	int scorePosStartX2[] = new int[10];

	int prevScene;
	/**
	 * Look of the stage (0 normal, 1 and 2 darker styles); normal stages in playMode 0 borrow 1 or
	 * 2 on special stage rows and only-floor stages.
	 */
	int nowPlayMode;
	/**
	 * Smallest allowed aim x, so the target is never closer than 80 to the cannon.
	 */
	int rimitX = 80;
	int windHyouji[] = new int[10];
	/**
	 * Consecutive stages without wind; some modes force wind after 2 or 5 of them.
	 */
	int noWindCt;

	/**
	 * Frames a dust particle takes to fade in and out.
	 */
	int dustAppearTime = 20;
	/**
	 * Row of backFilmColor used for the stage tint.
	 */
	int backFilmNo;
	/**
	 * star indexes in the order they were caught this flight.
	 */
	int getStarNum[] = new int[9];
	int starAlpha[] = new int[9];

	/**
	 * Extra path samples taken past the cannon. The path holds targetX+seido+1 points, and the
	 * flight lookup pointY[pointCt - nowPointX - seido] subtracts seido again, so the index runs
	 * from about targetX+1 down to 1.
	 */
	int seido = 8;
	int pointCt;
	/**
	 * Copy of the path of the shot that set missTarget, used for the previous-path guide.
	 */
	float prevPointX[] = new float[90*8];
	float prevPointY[] = new float[90*8];
	int nowPointX;
	/**
	 * Aim path sampled one unit apart, index 0 at the target and growing toward the cannon.
	 * targetX is clamped to 960 - 30 = 930, so the last index, targetX + 8, stays inside the 960
	 * entries.
	 */
	float pointX[] = new float[120*8];
	float pointY[] = new float[120*8];

	/**
	 * Length of the hop back onto a floor; the timer starts at 11 or -11.
	 */
	int chaJumpTime = 10;
	float size;

	/**
	 * Per-frame horizontal shift of both floors, and of the character while it stands on one;
	 * main_ope reverses its sign every 105 frames unless a stage sets another period.
	 */
	float yukaMovePow;
	/**
	 * Stage counter of the run; create_stg increments it, so the first real stage is 1.
	 */
	int stgCt;

	/**
	 * 1 while the player is aiming; releasing after more than two touch frames fires.
	 */
	int target;
	int hanteiX = 30;
	int hanteiY = 15;
	int chaR = 5;

	/**
	 * Shared game object; null until setup, and mainloop and the lifecycle hooks check for that.
	 */
	HeroGlobal_V2 hg = null;
	/**
	 * Lets the shop reminder alert on the results screen show only once per session.
	 */
	boolean isRemindShopAlert = true;

	/**
	 * Height scale of the bouncing note, one entry per frame; ompuTimer stops at the final 1.0.
	 */
	float ompuBoyon[] = new float[]{
			1.0f,0.9f,0.8f,0.7f,0.6f,0.7f,0.8f,0.9f,1.0f,1.1f,1.2f,1.15f,1.1f,1.05f,1.0f,
	};

	/**
	 * Last playMode seen while the mode picker was not scrolling; the title art uses it to decide
	 * its fade.
	 */
	int playModePrev = 0;

	/**
	 * 45 wind dust particles: [0] life left, [1] and [2] position, [3] and [4] size, [5] lifetime,
	 * [6] extra speed.
	 */
	float dust[][] = new float[45][7];
	/**
	 * Two sparkles per scored star: [0] life from 26, [1] and [2] position, [3] and [4]
	 * destination, [5] rotation.
	 */
	float landingStar[][][] = new float[9][2][6];
	/**
	 * Star slots: [0] state (0 none, 1 floating, 2 and up caught, raised each frame by the draw),
	 * [1] and [2] position, [3] size percent, [4] rotation, [5] bob speed, [6] bob phase, [7] and
	 * [8] where it was caught, [9] frames pulled toward the character, [10] 1 for a chance star.
	 */
	float star[][] = new float[9][11];
	float starScore[][] = new float[9][7];
	/**
	 * Two smoke puffs, 0 at the muzzle and 1 at the landing spot: [0] opacity, [1] and [2]
	 * position, [3] image index 43 to 47, [4] and [5] width and height in percent.
	 */
	float kemuri[][] = new float[2][6];
	float starEffects[][][] = new float[9][8][6];
	float starEffects2[][][] = new float[9][8][9];
	/**
	 * Shared rainbow colour, advanced through six phases each frame by main_ope and used for bonus
	 * stripes, trails and streak colours.
	 */
	int rainbowSpd = 24;
	int rainbowCt = 0;
	int rainbowR = 255;
	int rainbowG = 0;
	int rainbowB = 0;
	/**
	 * Softer rainbow used only on the results screen; its channels never drop below 96.
	 */
	int rainbow2Spd = 16;
	int rainbow2R = 255;
	int rainbow2G = 96;
	int rainbow2B = 96;
	int rainbow2Ct = 0;
	/**
	 * Scale of chance stars; stages start it at 3.5 and main_ope moves it 10 percent of the way to
	 * 1 each frame: 3.5, 3.25, 3.025 and so on.
	 */
	float chanceStarScale = 1;
	/**
	 * Ground polyline of 14 points: [0] x, [1] y, [2] texture phase so the spike texture continues
	 * across segment joints.
	 */
	float[][] ground = new float[14][3];
	/**
	 * Mountains: [0] opacity, [1] x, [2] y, [3] scale in percent.
	 */
	float[][] mountain = new float[6][4];
	/**
	 * Scroll position per frame of a stage change: the stage slides left to -45, jumps to +45 and
	 * settles at 1; indexes past the end reuse the last value.
	 */
	int scrollData[] = new int[]{
			-1,-3,-6,-10,-15,-21,-28,-36,-45,45,36,28,21,15,10,6,3,1,1
	};

	// 背景
	int backGroundColorQTDefault[] = new int[4];
	/**
	 * Copies of the background and spider colours taken in first_init2, so the red rocket colours
	 * can be undone.
	 */
	int backGroundColorEVDefault[][] = new int[3][4];
	int backGroundColorSPDefault[][] = new int[3][4];
	int backGroundColorDefault[][] = new int[3][4];
	/**
	 * Background and spider colours written over the palettes on stages with rockets.
	 */
	int backGroundDangerColor[] = new int[]{255,0,0,255};

	// 背景クモ色
	int backSpiderColorQTDefault[] = new int[4];
	int backSpiderColorEVDefault[][] = new int[3][4];
	int backSpiderColorSPDefault[][] = new int[3][4];
	int backSpiderColorDefault[][] = new int[3][4];

	int backSpiderDangerColor[] = new int[]{0,0,0,255};

	int backFilmColorQT[] = new int[4];
	/**
	 * Tint per event difficulty, indexed by hg.playModeEV.
	 */
	int backFilmColorEV[][] = new int[][]{{78,201,255,255},{255,0,0,178},{78,201,255,86}};
	int backFilmColorSP[][] = new int[][]{{0,255,0,255}};

	/**
	 * Working buffers for mixing each mode's tint on the title screen.
	 */
	float colorSP[] = new float[4];
	float colorEV[] = new float[4];
	float colorQT[] = new float[4];

	/**
	 * Stage tint rows picked by backFilmNo; rockets also take their colour from row rocketColorNo
	 * (0 to 10).
	 */
	int backFilmColor[][] = new int[][]{
			{128,0,255,127},{255,255,255,127},{49,255,151,127},{255,255,0,127},
			{0,255,255,127},{219,128,255,127},{0,255,0,127},{255,0,0,127},
			{0,0,255,127},{255,0,255,127},{192,255,0,127},{0,0,0,127},
	};

	/**
	 * Score star burst: [0] active flag, [1] and [2] position, [3] to [5] colour.
	 */
	float[] getStarScore = new float[6];
	/**
	 * Rotation of the floor cogs, driven by the floor drift.
	 */
	float cogYukaCanonA;

	float color1[] = new float[4];
	float color2[] = new float[4];
	float color3[] = new float[4];

	/**
	 * Alternates 0 and 1 so successive star sounds use ids 10 and 11, which load the same file and
	 * can overlap.
	 */
	int soundCt[] = new int[2];

	/**
	 * Fraction of the way from where a star was caught to the character, indexed by how many
	 * frames it has been pulled and clamped at 0.9.
	 */
	float[] starMove = new float[]{0.1f,0.2f,0.35f,0.6f,0.9f};

	// 床や壁など
	float yuka[][] = new float[2][7];
	/**
	 * Anchor of each floating floor (x, width and height as in yuka); main_ope adds the animation
	 * offset to it each frame, and [6] is a random facing that picks the sloped side and the image
	 * flip.
	 */
	float yukaFloat[][] = new float[2][7];
	/**
	 * Nine-frame history of floor 1 for its trail: [0] to [3] copied from yuka, [4] opacity, which
	 * create_stg makes non-zero only on every third entry.
	 */
	float yukaBlur[][] = new float[9][5];
	boolean isYukaFloat[] = new boolean[2]; // 浮遊物のフラグ
	/**
	 * Floor the character stands on, or -1 while in the air; the floor drift carries the character
	 * only when it is not -1.
	 */
	int landingYukaID = 0;
	/**
	 * Vertical correction added to the flight y; -1 normally, and after a slope block it holds the
	 * jump made so following frames keep it.
	 */
	float blockOffsetY = -1;

	/**
	 * Cannon squash in percent (x, y) for reload frames 10 to 14.
	 */
	float cannonAnime[][] = {
		{80,110},{90,105},{100,100},{103,98},{100,100},
	};
	/**
	 * Cannon squash in percent for the first 13 flight frames.
	 */
	float cannonAnime2[][] = {
			{80,120},{200,71},{210,62},{100,100},
			{60,125},{56,127},{100,100},{136,83},{144,76},{100,100},
			{83,110},{78,112},{100,100},
	};

	// 音
	int volume_wind = 0;
	/**
	 * Volumes of the strong and light wind loops and of the music, moved a step each frame and
	 * pushed to the sound layer by main_ope.
	 */
	int volume_wind2 = 0;
	int volume_bgm = 0;
	int volume_bgm2 = 0;

	//デバッグ用
	int stgDebug = 0;
	/**
	 * Stages per block in playMode 0; stgLong*5 gives the 30 main stages (40 when stgDebug is 1).
	 */
	int stgLong = 6;
	/**
	 * Stage counts at which playMode 0 switches to an only-floor stage, row chosen by stgDebug;
	 * onlyCt indexes the row.
	 */
	int onlyStage[][] = new int[][]{
			{6,12,18,23,28,29,30},
			{8,16,23,28,33,37,40},
	};

	/**
	 * Streak colours for firstBonus 1 to 4; a streak of 5 uses the rainbow.
	 */
	int[][] noMissBonusColor = new int[][]{
			{0,128,255},{0,192,0},
			{255,128,0},{255,0,212},
	};

	// 動く床用
	int moveYukaData[][] = new int[][] {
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
	 * 100 while floor 0 uses motion type 100; floor 1 is then recentred on floor 0 every frame.
	 */
	int orijinalAnime = -1;//オリジナルアニメ指定
	//ステージごとの設定値
	float stgData[][] = new float[][]{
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
	/**
	 * One motion controller per floor; first_init2 creates them and create_stg configures them
	 * with animationSet.
	 */
	Game.AnimationController[] yukaAnime = new AnimationController[2];
	/**
	 * y of each floor's cog: the screen bottom on stages without ground, 60 above it otherwise.
	 */
	float[] cogWheelYukaY = new float[2];
	/**
	 * Where the no-miss bonus appeared at the last landing.
	 */
	float[] firstBonusScore = new float[2];

	/**
	 * True while a tap on the demo slides into real play.
	 */
	boolean isDemoScroll = false;

	/**
	 * Ten trail sparkles: [0] opacity, [1] and [2] position, [3] age, [4] angle.
	 */
	float[][] kirakira = new float[10][5];
	/**
	 * Event motion rows: each pair gives the moveYukaData row for floor 0 and floor 1; row 0
	 * {-1,-1} means both are drawn at random.
	 */
	int stgDataEV1[][] = new int[][]{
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
	int stgDataEV2[][] = new int[][]{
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
	int stgDataEV3[][] = new int[][]{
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
	 * Special stage motion rows in the same format as stgDataEV1.
	 */
	int stgDataSP1[][] = new int[][]{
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

	// ロケット
	float[][] rocket = new float[5][7];//ロケットデータ
	/**
	 * Number of rockets on the stage, at most the 5 rows of rocket.
	 */
	int rocketNum = 0;
	/**
	 * Size factor of the rockets; it scales their image, hit shapes and smoke.
	 */
	float rocketScale = 1;
	/**
	 * Extra vertical offset of a type 1 rocket row, so the row does not start at the very top.
	 */
	float rocketOffsetY = 0;
	/**
	 * 100 smoke puffs used as a ring buffer: [0] age (-1 free), [1] and [2] position, [3]
	 * rotation, [4] x drift, [5] spin, [6] lifetime.
	 */
	float[][] rocketSmoke = new float[100][7];
	int rocketSmokeCt = 0;
	/**
	 * Row of backFilmColor that tints every rocket of the stage.
	 */
	int rocketColorNo = 0;
	/**
	 * Percent chance a rocket heads right (0 degrees) instead of left (180 degrees).
	 */
	int rocketReverseProbability;
	int[][] rocketStatusList = new int[][]{
		{0,2,3,50,200,0},
	};

	/**
	 * Scroll of the spike texture, advanced in play and wrapped after 480.
	 */
	int togeGraphicTimer;

	/**
	 * Fades the guides, dust and wind arrow out during the stage-30 finale.
	 */
	float exStageAlpha;
	/**
	 * Ring shown when a chance star is caught: [0] frame count or -1 when off, [1] and [2]
	 * position.
	 */
	float[] getChanceStarRing = new float[3];
	/**
	 * Sparkle angles in degrees for a landing, row getStarCt-1.
	 */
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
	/**
	 * Order used to pick one angle from a starEffectsAngleList row per scored star.
	 */
	int[] starEffectsAngle;
	/**
	 * When true, first_init hands control to the older version and skips all setup.
	 */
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
	 * Title sheet rectangles {x, y, width, height}; the first index selects imgTitle[0] or
	 * imgTitle[1] as used in main_draw.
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
	 * Landing pose frames: the row is zanki (1 after a retry, 2 on a first try), row 3 is used on
	 * a first try with a full streak; the values are rect[0] indexes 30 and 31.
	 */
	static final int[][] chaAnime = {
	{ 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 },
	{ 30, 30, 31, 31, 31, 31, 31, 31, 31, 31, 31, 31, 31, 31, 31 },
	{ 30, 30, 31, 31, 31, 31, 31, 31, 31, 31, 30, 30, 30, 30, 31 },
	{ 30, 30, 31, 31, 31, 31, 31, 31, 30, 30, 30, 30, 30, 30, 31 } };

	/**
	 * Lets shared base-class code read this game's rect table.
	 */
	@Override
	public int rect(int i, int j, int k) {
		return rect[i][j][k];
	}
	@Override
	public int rectTitle(int i, int j, int k) {
		return rectTitle[i][j][k];
	}

	//星の数字表示（1周目: 白の下地、2周目: 指定色を加算で重ねる）
	float drawStarScore(int value, float x, float y, String position, float size, int R, int G, int B, int alpha) {
		// Number of decimal digits, used to position each glyph.
		int len = ("" + value).length();
		int tmp = 0;
		int tmpValue = 0;
		int texNo = 6;
		int startImNo = 0;
		int R2 = 0;
		int G2 = 0;
		int B2 = 0;
		int alpha2 = 0;
		// Two passes: a white base with render mode 1, then tinted glyphs starting at glyph 12
		// drawn with mode 5 and shifted by size to the right and down.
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
				g.setRenderMode(5);
			}
			// In the tinted pass the colour is multiplied by alpha/255, so a half-transparent
			// label also darkens its tint.
			float alpha3 = 1.0f;
			if (i == 1)
				alpha3 = alpha2 / 255.0f;
			g.setColor(R2 * alpha3, G2 * alpha3, B2 * alpha3, alpha2);
			// j counts from the lowest digit; digit j sits in slot len-j-1. For 305 the 5 goes in
			// slot 2, the 0 in slot 1 and the 3 in slot 0.
			for (int j = 0; j < len; j++) {
				if (j == 0)
					tmpValue = value;
				else
					tmpValue /= 10;
				// "0" grows right from x, "1" subtracts the whole width so it ends at x, "2"
				// subtracts half the width so it is centred; if rectG[6][0][2] were 20, each slot
				// would be 10*size wide.
				if (isEqual(position, "0"))
					tmp = (int) ((len - j - 1) * HeroGlobal_V2.rectG[texNo][0][2] / 2 * size);
				if (isEqual(position, "1"))
					tmp = (int) ((len - j - 1) * HeroGlobal_V2.rectG[texNo][0][2] / 2 * size
							- HeroGlobal_V2.rectG[texNo][0][2] * len / 2 * size);
				if (isEqual(position, "2"))
					tmp = (int) ((len - j - 1) * HeroGlobal_V2.rectG[texNo][0][2] / 2 * size
							- HeroGlobal_V2.rectG[texNo][0][2] * len / 2 / 2 * size);
				drawImage(0, texNo, startImNo + tmpValue % 10, i * size + (tmp + x), y + i * size,
						HeroGlobal_V2.rectG[texNo][tmpValue % 10 + startImNo][2] / 2 * size,
						HeroGlobal_V2.rectG[texNo][tmpValue % 10 + startImNo][3] / 2 * size);
			}
		}
		// For "0" this is the drawn width and for "2" half of it, in unscaled glyph units.
		return isEqual(position, "0") ? HeroGlobal_V2.rectG[texNo][0][2] * len / 2
				: isEqual(position, "1") ? len * tmp + x : HeroGlobal_V2.rectG[texNo][0][2] * len / 2 / 2;
	}

	/**
	 * Starts a play session: a continue keeps the current stage and only restores its stars, any
	 * other start resets the run and builds stage 1.
	 */
	@Override
	public void game_init() {
		// Both wind loops start silent and music at full volume; main_ope moves them from here.
		volume_wind2 = 0;
		volume_wind = 0;
		volume_bgm = 100;
		noWindCt = 0;
		firstBonus = 0;
		isChance = false;
		// -1 hides the chance ring.
		getChanceStarRing[0] = -1;
		totalStarAlpha = 0;
		//========================================
		if (HeroGlobal_V2.playMode != 0) {
			demoFlag = 0;
		}
		// Demo finger starts at (240,160) with its angle at 360.
		if (demoFlag == 1) {
			demoX = 240;
			demoY = 160;
			demoA = 360;
			demoTimer = 0;
			demoTouch = 0;
		}
		//========================================
		if (HeroGlobal_V2.isContinueFadeFlag) {//コンティニュー

			// The stage is kept, so the star total rewinds to the value create_stg saved and each
			// of the starCt slots is made floating again.
			getStarCt2 = 0;
			getStarCt = 0;
			getStarTotal = prevGetStarTotal;
			for (int i = 0; i < starCt; i++) {//続き星色変え
				star[i][0] = 1;
				star[i][9] = 0;
			}
			// On a quest stage a continue guarantees at least one chance star.
			if (hg.isQTStage) {
				int chanceStarNum = 0;
				for (int i = 0; i < starCt; i++) {
					if (star[i][10] == 1)
						chanceStarNum++;
				}
				if (chanceStarNum == 0) {
					star[util.random(starCt)][10] = 1;
				}
			}
			// Chance stars pop in again from 3.5 times size, and the retry spikes are hidden.
			chanceStarScale = 3.5f;
			togeAnimeCt = 0;
			togePercent = 0;

			// The machinery sound restarts if the floors drift on this stage.
			if (yukaMovePow != 0) {
				sound.play(7);
			}
			//ジゴクの時は地面の座標をジゴクに戻す
			if (hg.isEVStage || hg.isSPStage) {
					for (int i = 0; i < 2;i ++)
							yuka[i][1] *= 1.5f;
			}

			// Music restarts only if nothing is playing: 1000 up to stage 30 of playMode 0, 1003
			// otherwise; quest stages leave music alone.
			if (!hg.isQTStage && hg.playingBGMNo == -1) {
				if (HeroGlobal_V2.playMode == 0 && stgCt <= 30)
					hg.playBGM(1000);
				else
					hg.playBGM(1003);
			}
		}
		else {//コンティニューじゃないとき
			// A new run: counters cleared and the playMode 0 goal set to stage 30.
			stgCt = 0;
			onlyCt = 0;
			getStarTotal = 0;
			exStgNum = 30;
			gimicCt = 0;

			// First rocket stage: 4 on event runs, 1 to 3 on special runs.
			if (hg.isEVStage) {
				nextGimicStg = 4;
			}
			if (hg.isSPStage) {
				nextGimicStg = util.random(3) + 1;
			}
			// Quests are 3 stages long, 5 for every fifth quest.
			if(hg.isQTStage) {
				QTStgNum = 3;
				if (hg.playModeQT % 5 == 4)
					QTStgNum = 5;
			}
			// Builds the first stage; stgCt becomes 1 here unless the demo is running.
			create_stg();

			// Music 1000 is only started when it is not already playing, so title music carries on
			// into play.
			if (!hg.isQTStage) {
				if (HeroGlobal_V2.playMode == 0 && stgCt <= 30) {
					if (hg.playingBGMNo != 1000)
						hg.playBGM(1000);
				}
				else
					hg.playBGM(1003);
			}

			// Wind loops stay at volume 0 until main_ope raises them.
			sound.setVolume(0, 1001);
			sound.setVolume(0, 1002);

			hg.QTStageUnLockTxt1 = str("新たなる挑戦！");
			if (HeroGlobal_V2.playMode == 0)
				hg.QTStageUnLockTxt2 = str("【ステージ30クリア】達成で\n\n新モード\n【クエストモード】\n\nが出現するよ☆");
			else
				hg.QTStageUnLockTxt2 = str("【オリジンのステージ30クリア】達成で\n\n新モード\n【クエストモード】\n\nが出現するよ☆");
		}
		// Tries, aim and character are reset after either branch.
		reset_init();

		scene2 = 0;
		// The wipe waits off the right edge until a landing moves it.
		fadeX = Global.screenMaxX;

		g.setOrigin(0, 0);
		
		// The wind loops start playing silently here and are faded in by main_ope.
		sound.play(1001); // 風
		sound.play(1002); // 風2

		if (stgDebug == 0) stgLong = 6;
		else stgLong = 8;
		
		//--------------------------
		if (gimicFlag != -1) {
			for (int i = 0; i < arrayLength(HeroGlobal_V2.backSpiderColor); i++)
				for (int j = 0; j < arrayLength(HeroGlobal_V2.backSpiderColor[i]); j++) {
					HeroGlobal_V2.backGroundColorEV[i][j] = backGroundDangerColor[j];
					HeroGlobal_V2.backSpiderColorEV[i][j] = backSpiderDangerColor[j];
					HeroGlobal_V2.backGroundColorSP[i][j] = backGroundDangerColor[j];
					HeroGlobal_V2.backSpiderColorSP[i][j] = backSpiderDangerColor[j];
				}
		}
	}
	//====================================================================
	public void checkQTStageUnRock(boolean isCreateAlert) {
		if (hg.modeDataQT[13].rockTxt != null) {
			if (hg.QTReviewStarTotal >= 30)
				hg.setQTStageOpen(13, isCreateAlert);
		}
		if (hg.modeDataQT[21].rockTxt != null) {
			if (hg.HiScore2 >= 3500)
				hg.setQTStageOpen(21, isCreateAlert);
		}
		if (hg.modeDataQT[39].rockTxt != null) {
			if (hg.modeDataQT[35].reviewStar == 3)
				hg.setQTStageOpen(39, isCreateAlert);
		}
		if (hg.modeDataQT[49].rockTxt != null) {
			if (hg.QTReviewStarTotal >= 100)
				hg.setQTStageOpen(49, isCreateAlert);
		}
		if (hg.modeDataQT[56].rockTxt != null) {
			if (hg.HiScore3 >= 1500)
				hg.setQTStageOpen(56, isCreateAlert);
		}
	}
	//----------------------------------------------------------------------------------------
	@Override
	public void first_init2()
	{
		// Debug switches follow Local.isDebug; see isDebugMode.
		if (Local.isDebug)
			isDebugMode = true;
		
		//星の評価
		for (int i = 0;i < hg.QTStageNumTotal;i ++)
			hg.modeDataQT[i].setReviewStarScore(1,350,550,750,1000);
		for (int i = 0;i < hg.QTExStageNumTotal;i ++)
			hg.modeDataQTEx[i].setReviewStarScore(1,350,550,750,1000);

		//ロック内容
		hg.modeDataQT[13].rockTxt = str("トータル★30");
		hg.modeDataQT[21].rockTxt = str("【ジゴク】スコア3500");
		hg.modeDataQT[39].rockTxt = str("No.36を★3");
		hg.modeDataQT[49].rockTxt = str("トータル★100");
		hg.modeDataQT[56].rockTxt = str("【S.ジゴク】スコア1500");

		//スコアモードのリザルトの星の数のスコア
		HeroGlobal_V2.reviewStarScore[0][0] = 500;
		HeroGlobal_V2.reviewStarScore[0][1] = 1500;
		HeroGlobal_V2.reviewStarScore[0][2] = 3000;
		HeroGlobal_V2.reviewStarScore[0][3] = 5000;
		HeroGlobal_V2.reviewStarScore[0][4] = 15000;
		HeroGlobal_V2.reviewStarScore[1][0] = 1000;
		HeroGlobal_V2.reviewStarScore[1][1] = 3000;
		HeroGlobal_V2.reviewStarScore[1][2] = 5000;
		HeroGlobal_V2.reviewStarScore[1][3] = 10000;
		HeroGlobal_V2.reviewStarScore[1][4] = 30000;
		HeroGlobal_V2.reviewStarScore[2][0] = 500;
		HeroGlobal_V2.reviewStarScore[2][1] = 1000;
		HeroGlobal_V2.reviewStarScore[2][2] = 2000;
		HeroGlobal_V2.reviewStarScore[2][3] = 3000;
		HeroGlobal_V2.reviewStarScore[2][4] = 10000;
		hg.reviewStarScoreEV[0][0] = 1000;
		hg.reviewStarScoreEV[0][1] = 3000;
		hg.reviewStarScoreEV[0][2] = 5000;
		hg.reviewStarScoreEV[0][3] = 15000;
		hg.reviewStarScoreEV[0][4] = 30000;
		hg.reviewStarScoreEV[1][0] = 1000;
		hg.reviewStarScoreEV[1][1] = 3000;
		hg.reviewStarScoreEV[1][2] = 5000;
		hg.reviewStarScoreEV[1][3] = 10000;
		hg.reviewStarScoreEV[1][4] = 20000;
		hg.reviewStarScoreEV[2][0] = 1000;
		hg.reviewStarScoreEV[2][1] = 2000;
		hg.reviewStarScoreEV[2][2] = 4000;
		hg.reviewStarScoreEV[2][3] = 8000;
		hg.reviewStarScoreEV[2][4] = 15000;
		hg.reviewStarScoreSP[0][0] = 1000;
		hg.reviewStarScoreSP[0][1] = 2000;
		hg.reviewStarScoreSP[0][2] = 4000;
		hg.reviewStarScoreSP[0][3] = 8000;
		hg.reviewStarScoreSP[0][4] = 15000;
		
		HeroGlobal_V2.SoundNumOfSCORESCENE = 3;

		// サウンド
		sound.loadBGM("bgm_008", 1000);
		hg.titleBGMNo = 1000;
		sound.loadBGM("bgm_010", 1003);
		sound.loadSE("landing", 1);
		sound.loadSE("bazooka", 2);
		sound.loadBGM("chikichiki", 3);
		sound.loadSE("jump", 4);
		sound.loadSE("supon", 5);
		sound.loadSE("toge_toujou", 6);
		sound.loadSE("uiiiin", 7);
		sound.loadBGM("wind", 1001); // 風
		sound.loadBGM("wind2", 1002); // 風2
		sound.loadSE("bonus3", 10);
		sound.loadSE("bonus3", 11);
		sound.loadSE("bonus1_1", 20);
		sound.loadSE("bonus1_1", 21);
		sound.loadSE("hero_voice001", 30);
		sound.loadSE("hero_voice003", 31);
		sound.loadSE("hero_voice004", 32);
		sound.loadSE("hero_voice005", 33);
		sound.loadSE("hero_voice006", 34);
		sound.loadSE("whiteout", 35);

		sound.loadSE("get_chance_star", 41);
		
		sound.loadSE("bazooka2", 50);

		// Palette tweaks must come before the snapshot below, or the defaults restored later would
		// lose them.
		HeroGlobal_V2.backGroundColorEV[2][0] = 0;//ジゴク空
		HeroGlobal_V2.backGroundColorEV[2][1] = 0;
		HeroGlobal_V2.backGroundColorEV[2][2] = 200;
		HeroGlobal_V2.backGroundColorEV[2][3] = 255;
		HeroGlobal_V2.backGroundColorSP[0][0] = 255;
		HeroGlobal_V2.backGroundColorSP[0][1] = 255;
		HeroGlobal_V2.backGroundColorSP[0][2] = 255;
		HeroGlobal_V2.backGroundColorSP[0][3] = 255;
	

		// Snapshot of every palette, restored by create_stg on stages without rockets and by
		// main_ope when returning to the title.
		for (int i = 0; i < arrayLength(HeroGlobal_V2.backSpiderColor); i++) {
			for (int j = 0; j < arrayLength(HeroGlobal_V2.backSpiderColor[i]); j++) {
				backGroundColorDefault[i][j] = HeroGlobal_V2.backGroundColor[i][j];
				backSpiderColorDefault[i][j] = HeroGlobal_V2.backSpiderColor[i][j];
				backGroundColorEVDefault[i][j] = HeroGlobal_V2.backGroundColorEV[i][j];
				backSpiderColorEVDefault[i][j] = HeroGlobal_V2.backSpiderColorEV[i][j];
				backGroundColorSPDefault[i][j] = HeroGlobal_V2.backGroundColorSP[i][j];
				backSpiderColorSPDefault[i][j] = HeroGlobal_V2.backSpiderColorSP[i][j];
			}
		}
		for (int j = 0; j < arrayLength(backGroundColorQTDefault); j++) {
			backGroundColorQTDefault[j] = HeroGlobal_V2.backGroundColorQT[j];
			backSpiderColorQTDefault[j] = HeroGlobal_V2.backSpiderColorQT[j];
		}
	
		// Global fade colour white with no fog.
		HeroGlobal_V2.globalFadeB = 255;
		HeroGlobal_V2.globalFadeG = 255;
		HeroGlobal_V2.globalFadeR = 255;
		HeroGlobal_V2.globalFogAlpha = 0;
		
		//初期化
		for (int i = 0; i < hg.store.productNum; i++)
			hg.store.productIsUse[i] = false;
		for (int i = 0; i < hg.store.productNum; i++)
			hg.store.productIsAppear[i] = true;
		for (int i = 0; i < hg.store.productNum; i++) {
			hg.store.productIsBuy[i] = hg.store.isProductPurchase[i];
		}
		
		// Product usage is loaded first so checkPurchase sees it.
		hg.load_productUse();
		
		checkPurchase();

		// Picks one of the three notification titles.
		int tmp = util.random(arrayLength(chanceTimeAlarmTxtList));
		hg.mSundayAlarm.setNotificationString(chanceTimeAlarmTxtList[tmp], str("２４時間限定！【コンティニュー＋１】"));
		
		
		// The floor controllers must exist before create_stg configures them.
		for (int i = 0; i < arrayLength(yukaAnime); i++)
			yukaAnime[i] = new Game.AnimationController();
		
		// 0 means the title was the last scene, so the colour restore in main_ope does not run at
		// once.
		prevScene = 0;
	}
	//----------------------------------------------------------------------------------------

	@Override
	public void first_init() {
		// The switch to the older version skips every step below.
		if (isUseOldVersionOnly == true) {
			((AppActivity) global.activity).changeToOldVersion(global);
		} else {
			// Base setup runs first; the hg fields set below depend on it.
			super.first_init();

			{
				Setting.heroDataSet(global);
				// Event-day and Sunday alarms that reopen the app through AlarmReceiver.
				hg.mEVDayAlarm = new EVDayAlarm(global.activity, AppActivity.class, AlarmReceiver.class);
				hg.mSundayAlarm = new SundayAlarm(global.activity, AppActivity.class, AlarmReceiver.class);
				hg.shopGraphicID = new int[][]{{0, 0, 1, -86, -54}, {0, 5, 6, -107, -54}, {0, 2, 3, -84, -54}, {0, 4, 4, -84, -54}};
				hg.shopID = new int[][]{{1, 0}, {1, 1}, {1, 3}, {1, 3},
						{1, 3}, {1, 3}};
				hg.shopManagement = new HeroGlobal_V2.ShopManagement[]{
						new HeroGlobal_V2.ShopManagement("ID01", 2678163, 100),
						new HeroGlobal_V2.ShopManagement("ID02", 993627, 100),
						new HeroGlobal_V2.ShopManagement("ID03", 21637261, 100),
						new HeroGlobal_V2.ShopManagement("ID04", 616315, 100),
						new HeroGlobal_V2.ShopManagement("ID05", 1236783, 100),
						new HeroGlobal_V2.ShopManagement("ID06", 7726812, 100)
				};
				hg.shopSell = new int[hg.store.PRODUCT_COUNT];
				// Product texts per index: [0] name, [1] price, [2] description, [3] how it
				// unlocks, built from openProductScore; product 2 has no unlock text because it
				// opens with the shop.
				for (int i = 0; i < hg.store.PRODUCT_COUNT; i++) {
					hg.shopTxtSP[i][1] = "120円";
					if (i == 0) {
						hg.shopTxtSP[i][0] = "《ジゴク!!モード》";
						hg.shopTxtSP[i][2] = "勘と経験で切り抜けろ！\nいきなりクライマックス!?(;`((工)´)ﾉ\n容赦なきエンドレスモード！";
					}
					if (i == 1) {
						hg.shopTxtSP[i][0] = "《S.ジゴク!!モード》";
						hg.shopTxtSP[i][2] = "１ｃｍに全てをかける！？\n脳細胞をフル稼働させ直感で生き残れ！\n１発でも決められれば神!?ヽ(ﾟ(Д))ﾟ;)ﾉ！";
					}
					if (i == 2 || i == 3 || i == 4 || i == 5) {
						hg.shopTxtSP[i][0] = "《禁断のコンティニュー》";
						hg.shopTxtSP[i][2] = "コンティニューできる上限回数が\n１回増えるよ！\n使ってもなくならないよ！";
					}
					if (i == 0) {
						hg.shopTxtSP[i][3] = str("スコア", openProductScore[0], "p達成で出現");
					}
					if (i == 1) {
						hg.shopTxtSP[i][3] = str("【ジゴク!!モード】の\nスコア", openProductScore[1], "p達成で出現！");
					}
					if (i == 2) {
						hg.shopTxtSP[i][3] = "";
					}
					if (i == 3) {
						hg.shopTxtSP[i][3] = str("スコア", openProductScore[3], "p達成で出現！");
					}
					if (i == 4) {
						hg.shopTxtSP[i][3] = str("【ジゴク!!モード】の\nスコア", openProductScore[4], "p達成で出現！");
					}
					if (i == 5) {
						hg.shopTxtSP[i][3] = str("【S.ジゴク!!モード】の\nスコア", openProductScore[5], "p達成で出現！");
					}
					hg.shopManagement[i].isUse = false;
				}

				// One of three chance-time texts at random.
				int tmp = util.random(3);
				if(tmp==0) hg.chanceTimeTxt = str("\n高得点をねらおう！！");
				if(tmp==1) hg.chanceTimeTxt = str("\nハイスコアのチャンス！");
				if(tmp==2) hg.chanceTimeTxt = str("\nちょっとお得なひととき☆");
			}

			{
				// Three textures for rect's three sheets and two for rectTitle's two blocks.
				img = new Texture2D[3];
				imgTitle = new Texture2D[2];
				hg.first_init_hero();
			}

			// The Sunday alarm is armed only after at least one normal play (loaded by first_init_hero).
			if (hg.playCountNormal >= 1) {
				hg.mSundayAlarm.alarmSet();
			}
		}
	}

	@Override
	public void purchaseEnd(String name, int No) {
	}

	@Override
	public void purchaseCanceld() {
	}

	/**
	 * Quest-stage random number below random. Xor is reseeded from the stage's seed pair plus
	 * addSeed on every call, so the same stage and arguments always give the same value; callers
	 * change addSeed when they need different draws.
	 */
	public int randomQT(int random, int addSeed) {
		int getInt;

		global.game.Xor.reset(QuestStageDataSeed.questStageDataSeed[stgNo][0]+addSeed, QuestStageDataSeed.questStageDataSeed[stgNo][1]+addSeed);
		getInt = global.game.Xor.random(random);

		return getInt;
	}
	/**
	 * Truncates a float bound to int before drawing.
	 */
	public int randomQT(float random, int addSeed) {
		return randomQT((int)random, addSeed);
	}
	public int randomQT(int random) {
		return randomQT(random, 0);
	}
	public int randomQT(float random) {
		return randomQT(random, 0);
	}
	/**
	 * Deterministic shuffle of 0..shuffleCt-1: position i is swapped with i plus a draw below
	 * shuffleCt-i seeded with addSeed i, so each quest stage gets the same order every time.
	 */
	public void shuffleQT(int[] shuffle, int shuffleCt) {
		for(int i=0;i<shuffleCt;i++) shuffle[i] = i;
		for(int i=0;i<shuffleCt;i++){
			int value = shuffle[i];
			int value1 = i + randomQT(shuffleCt-i,i);
			shuffle[i] = shuffle[value1];
			shuffle[value1] = value;
		}
	}

	/**
	 * Resets the per-attempt state before a new stage or demo round: character back at the cannon,
	 * aim cleared, cannon at rest and tries restored.
	 */
	void reset_init(){
		// atan2(1,0) is pi/2, the upright pose.
		chaX = 8;chaA = atan2(1,0);
		HeroGlobal_V2.isChaVisible = true;
		idouPow = 0;
		windIdouX = 0;windIdouY = 0;
		scroll = 0;
		isChance = false;
		getChanceStarRing[0] = -1;

		cannonA = 1.3f;
		target = 0;
		targetX = 0;targetY = 0;
		cannonSizeX = 1;cannonSizeY = 1;
		landingYukaID = -1;
		isBlockFlag = false;
		blockOffsetY = -1;
		// A stage always starts with zankiMax tries.
		zanki = zankiMax;
		isRedLineFlag = false;isPrevLineFlag = false;
		lineAlpha = 255;
	}



	/** This version's own purchase rules stand in for HeroGlobal_V2.check_kakin's. */
	@Override
	public boolean check_kakin_selfMake(){
		checkPurchase();
		// Refreshes hellFlag and continueMax and reports true on every call.
		return true;
	}

	/**
	 * hellFlag becomes 2 if product 1 is bought, otherwise 1 for product 0; each of products 2 to
	 * 5 adds one continue to the base of 1, so continueMax ranges from 1 to 5.
	 */
	void checkPurchase(){
		hg.hellFlag = 0;
		hg.continueMax = 1;
		if(hg.store.isProductPurchase[0]==true) hg.hellFlag = 1;
		if(hg.store.isProductPurchase[1]==true) hg.hellFlag = 2;
		if(hg.store.isProductPurchase[2]==true) hg.continueMax++;
		if(hg.store.isProductPurchase[3]==true) hg.continueMax++;
		if(hg.store.isProductPurchase[4]==true) hg.continueMax++;
		if(hg.store.isProductPurchase[5]==true) hg.continueMax++;
	}

	/**
	 * Marks a product as available and new, picks which product the shop scrolls to, raises the
	 * alerts and saves.
	 */
	void setProductUse(int scID){
		boolean[] productIsUse = hg.store.productIsUse;
		hg.store.productIsNew[scID] = true;
		productIsUse[scID] = true;
		// The shop scrolls to the first new product, moving to a lower index only when the current
		// choice is no longer new; product 0 is never chosen.
		if(hg.autoScrollProductNo==-1) hg.autoScrollProductNo = scID;
		else{
			if(hg.store.productIsNew[hg.autoScrollProductNo]==false && scID<hg.autoScrollProductNo) hg.autoScrollProductNo = scID;
		}
		if(hg.autoScrollProductNo==0) hg.autoScrollProductNo = -1;
		isNewProductAlert=true;
		hg.isShopStrobe = true;
		hg.save_productUse();
	}


	/**
	 * Reflects x about the window centre when mirrored: x + (W/2 - x)*2 = W - x, so 100 becomes
	 * 380 in a 480-wide window.
	 */
	float mirrorPos(float addNo){
		float MPNum=2;
		if(isMirror==true) addNo += (Global.windowSizeX/MPNum-addNo)*MPNum;
		return addNo;
	}


	/**
	 * Adds one rocket smoke puff behind the rocket, overwriting the oldest slot when the 100 slots
	 * are used up.
	 */
	void setSmoke(float value, float value2, float value3, int LorR){
		float wd;

		// Quarter of the rocket image width, with integer division.
		wd = rect[1][0][2]/2/2;

		rocketSmoke[rocketSmokeCt][0] = 0;
		// Starts the puff behind the rocket by its scaled half width plus 5, on the side given by
		// LorR, and drifts it 0.5 per frame that way.
		rocketSmoke[rocketSmokeCt][1] = value-(wd*rocketScale+5)*LorR;
		rocketSmoke[rocketSmokeCt][4] = .5f*LorR;
		rocketSmoke[rocketSmokeCt][2] = value2+util.random(10)*randomPM();
		rocketSmoke[rocketSmokeCt][3] = util.random(360);
		rocketSmoke[rocketSmokeCt][5] = .8f*randomPM();
		// Faster rockets leave shorter smoke: speed 7.1 lives 56 frames, speed 18 about 20.
		rocketSmoke[rocketSmokeCt][6] = 60-(value3-6)*3.3f;

		rocketSmokeCt++;
		// Wraps the ring buffer.
		if(rocketSmokeCt>=arrayLength(rocketSmoke)) rocketSmokeCt = 0;
	}

	void create_star() {
		// Clears every star slot, effect and opacity before the new layout.
		getStarCt2 = 0;
		getStarCt = 0;
		for (int i = 0; i < arrayLength(star); i++) {
			star[i][9] = 0;
			star[i][0] = 0;
			getStarScore[0] = 0;

			for(int i2=0;i2<arrayLength(starEffects[0]);i2++)
			{
				starEffects2[i][i2][0] = 0;
				starEffects[i][i2][0] = 0;
			}
			for (int i2 = 0; i2 < arrayLength(star); i2++) {
				starAlpha[i2] = 255;
			}
		}

		// Horizontal spacing between stars, 25 to 45.
		int w = util.random(21) + 25;
		float dummyX[] = new float[3];
		float dummyY[] = new float[3];
		dummyX[0] = cannonX;dummyY[0] = cannonY;
		dummyX[1] = (yuka[1][0] + yuka[1][1] / 2 - cannonX) / 2;
		dummyY[1] = util.random((320-yuka[1][2])/2)+10;
		dummyX[2] = yuka[1][0] + yuka[1][1] / 2;
		dummyY[2] = 320-yuka[1][2];

		// determinants of a curve through the three points above; the results are not used further
		float cal;
		float A,B,C;

		cal = -(dummyX[0] - dummyX[1]) * (dummyX[1] - dummyX[2]) * (dummyX[2] - dummyX[0]);
		A = (dummyY[0] * dummyX[1] + dummyY[1] * dummyX[2] + dummyY[2] * dummyX[0] - dummyX[1] * dummyY[2] - dummyX[2] * dummyY[0] - dummyX[0] * dummyY[1]);
		B = dummyX[0] * dummyX[0] * (dummyY[1] - dummyY[2]) + dummyX[1] * dummyX[1] * (dummyY[2] - dummyY[0]) + dummyX[2] * dummyX[2] * (dummyY[0] - dummyY[1]);
		C = dummyX[0] * dummyX[0] * dummyX[1] * dummyY[2] + dummyX[1] * dummyX[1] * dummyX[2] * dummyY[0] + dummyX[2] * dummyX[2] * dummyX[0] * dummyY[1]
				- (dummyX[0] * dummyX[1] * dummyX[1] * dummyY[2] + dummyX[1] * dummyX[2] * dummyX[2] * dummyY[0] + dummyX[2] * dummyX[0] * dummyX[0] * dummyY[1]);
		A /= cal;B /= cal;C /= cal;

		// Star count rules are applied in order and later ones win. Quest stages use 9, others 3
		// to 8; playMode 0 has none up to stage stgLong and none on every stgLong-th stage up to
		// stgLong*5; stages stgLong+1 to +5 get 1 to 5; other modes and stages 28 to 30 get all 9.
		starCt=0;

		if(hg.isQTStage){
			starCt = 9;
		}else{
			starCt = util.random(arrayLength(star)-3)+3;
		}

		if (HeroGlobal_V2.playMode == 0 && stgCt <= stgLong) {
			starCt = 0;
		}
		if (HeroGlobal_V2.playMode == 0 && stgCt%stgLong == 0 && stgCt <= stgLong*5) {
			starCt = 0;
		}
		// With stgLong 6, stage 7 has 1 star and stage 11 has 5, whatever was drawn above.
		if ((stgCt >= stgLong + 1 && stgCt <= stgLong + 5)) {
			starCt = stgCt - stgLong;
		}
		if(HeroGlobal_V2.playMode != 0 || (stgCt >= 28 && stgCt <= 30)){
			starCt = arrayLength(star);
		}

		{
			star[0][0] = 1;
			// Range for the first star: half the window minus rimitX minus the row length, at
			// least 1. With a 480 window, w 30 and 5 stars it is 10, so the row starts between x
			// 80 and 89.
			tmp = (int)((Global.windowSizeX/2.0f)-rimitX-w*starCt);
			if(tmp<1) tmp=1;
			star[0][1] = rimitX + util.random(tmp);
			star[0][2] = util.random((Global.windowSizeY / 3.0f)) + 30;
			star[0][3] = 30;
			star[0][4] = 3.14f;
			star[0][5] = (30+util.random(30+21))*.03f;
			star[0][6] = util.random(6);
			// Following stars go w apart and the row stops past the far end of floor 1 (floor 0 on
			// stages 11 and 18); slots after the stop stay empty although starCt still counts
			// them.
			for (int i = 1; i < starCt; i ++) {
				if(stgNo!=11 && stgNo!=18){
					if(yuka[1][0] + yuka[1][1] < star[0][1]+i*w) break;
				}else{
					if(yuka[0][0] + yuka[0][1] < star[0][1]+i*w) break;
				}
				star[i][0] = 1;
				star[i][1] = star[0][1] + i*w;
				star[i][2] = util.random((Global.windowSizeY / 3.0f)) + 30;
				star[i][3] = star[0][3];
				star[i][4] = star[0][4];
				star[i][5] = (30+util.random(30+21))*.03f;
				star[i][6] = util.random(6);
			}
			// Moves a star down if its first bob step would take it above y 0.
			for(int i=0;i<starCt;i++){
				if(star[i][2]-star[i][5]*cos(0)<0) star[i][2] += star[i][5]*cos(0);
			}
		}

		for (int i = 0; i < arrayLength(star); i++) {
			star[i][10] = 0;
		}

		// Quest stages have a 10 percent chance of one chance star.
		if(hg.isQTStage){
			int set = 10;
			if(util.random(100)<set){
				star[util.random(starCt)][10] = 1;
			}
		}

		// Event stages always get a chance star on stages 3 and 6; from stage 4 the chance is
		// stgCt+1 percent, capped at 35, so stage 10 has 11 percent.
		if(hg.isEVStage){
			boolean juuniFlag=false;
			if(stgCt==3) juuniFlag=true;
			if(stgCt==6) juuniFlag=true;
			if(stgCt>=4){
				tmp = stgCt-4+5;
				if(tmp>35) tmp=35;
				if(util.random(100)<tmp) juuniFlag=true;
			}
			if(juuniFlag==true){
				star[util.random(starCt)][10] = 1;
			}
		}

		if(hg.isSPStage){
			boolean juuniFlag=false;
			if(stgCt==3) juuniFlag=true;
			if(stgCt==6) juuniFlag=true;
			if(stgCt>=4){
				tmp = stgCt-4+5;
				if(tmp>35) tmp=35;
				if(util.random(100)<tmp) juuniFlag=true;
			}
			if(juuniFlag==true){
				star[util.random(starCt)][10] = 1;
			}
		}
	}

	/**
	 * Builds the ground line from the left screen edge: each point 100 to 199 further right and 50
	 * to 69 above the screen bottom, so 14 points span at least 1300 units.
	 */
	void create_ground() {
		{
			ground[0][0] = screenMinXZ;
			ground[0][1] = screenMaxYZ - 50 - util.random(20);
			ground[0][2] = 0;
			for (int i = 1; i < arrayLength(ground); i++) {
				ground[i][0] = ground[i - 1][0] + 100 + util.random(100);
				ground[i][1] = screenMaxYZ - 50 - util.random(20);
				// Adds the segment width to the previous phase modulo 20 so the spike texture has
				// no seam at the joint.
				ground[i][2] = (int) (ground[i][0] - ground[i - 1][0] + ground[i - 1][2]) % 20;
			}
		}
	}

	/**
	 * Picks 2 to 6 mountains, then 1 with a one-in-12 chance and 0 with a one-in-17 chance; the
	 * demo shows none.
	 */
	void create_mountain() {
		mountainCt = util.random(5)+2;
		if (util.random(12) == 0) mountainCt = 1;
		if (util.random(17) == 0) mountainCt = 0;
		if (demoFlag>0) mountainCt = 0;


		// Opacity 200 to 255 and scale 50 to 150 percent (200 one time in 50); y moves up by the
		// scale above 50 so larger mountains sit higher.
		mountain[0][0] = 200 + util.random(56);
		mountain[0][3] = 50 + util.random(101);
		if (util.random(50) == 0) {
			mountain[0][3] = 200;
		}
		mountain[0][1] = -50 + util.random(200);
		mountain[0][2] = Global.windowSizeY - 100 - (mountain[0][3] - 50);
		for (int i = 1; i < mountainCt;i++) {
			mountain[i][0] = 200 + util.random(56);
			mountain[i][3] = 50 + util.random(101);

			// Each mountain starts after the previous one's scaled width plus up to 199 more.
			mountain[i][1] = mountain[i - 1][1] + (rect[0][37][2] / 2) * (mountain[i - 1][3] / 100) + util.random(200);
			mountain[i][2] = Global.windowSizeY - 100 - (mountain[i][3] - 50);
		}
	}

	/**
	 * Builds the next stage: picks the layout row, cannon position, floors and their motion,
	 * rockets, wind, bonus and drift, then calls create_star, create_ground and create_mountain,
	 * which read what was set here.
	 */
	void create_stg(){
		int temp = 0;
		float tempF = 0;
		int courseFlag0 = 0;
		int courseFlag1 = 0;
		int courseFlag2 = 0;
		int courseFlag3 = 0;
		// Holds the real playMode until the look is decided further down.
		nowPlayMode = HeroGlobal_V2.playMode;
		gimicFlag = -1;
		// Quest stages read their layout row by the count before it is incremented, so the first
		// quest stage uses entry 0.
		if(hg.isQTStage){
			if(hg.isQTExStage){
				stgNo = QuestData.questDataEx[hg.playModeQT][stgCt];
			}else{
				stgNo = QuestData.questData[hg.playModeQT][stgCt];
			}
		}


		// Base cannon position; every mode adds an offset below.
		cannonX = 0.0f;
		cannonY = 190.0f;
		scaleNow = 1.0f;

		// Special stages zoom out to 1.40 to 1.50.
		if(hg.isSPStage){
			scaleNow = 1.4f + (0.01f * (float)util.random(11) );
		}
		if(hg.isQTStage){
			// スケール変更
			scaleNow = QuestStageDataMain.questStageDataMain[stgNo][3];
		}

		// スクリーン座標限界
		screenMinXZ = Global.windowSizeX / 2.0f - Global.orijinalScreenSizeX / 2.0f * scaleNow;
		screenMaxXZ = Global.windowSizeX / 2.0f + Global.orijinalScreenSizeX / 2.0f * scaleNow;
		screenMinYZ = Global.windowSizeY / 2.0f - Global.orijinalScreenSizeY / 2.0f  * scaleNow;
		screenMaxYZ = Global.windowSizeY / 2.0f + Global.orijinalScreenSizeY / 2.0f  * scaleNow;

		// Marks every rocket and smoke slot free before new ones are made.
		for(int i = 0;i < arrayLength(rocket); i++){
			rocket[i][3] = -1;
		}
		for(int i = 0;i < arrayLength(rocketSmoke); i++){
			rocketSmoke[i][0] = -1;
		}
		if(hg.isQTStage){
			cannonX += QuestStageDataMain.questStageDataMain[stgNo][4];
			cannonY += QuestStageDataMain.questStageDataMain[stgNo][5];
		}else{
			// In playMode 0, from stage 5 the cannon moves right 0 to 35 half the time; from stage
			// 10 (only if it stayed at x 0) and always from 15 it moves up to 50 down or 90 up
			// half the time.
			if(nowPlayMode == 0){
				if(stgCt >= 5){
					if(util.random(2) == 0){
						cannonX += util.random(36);
					}
				}
				if((stgCt >= 10 && stgCt < 15 && cannonX == 0) || stgCt >= 15){
					if(util.random(2) == 0){
						cannonY += 50 - util.random(141);
					}
				}
			}else if(hg.isEVStage){
				cannonX += util.random(36);
				if(stgCt < 10){
					cannonY += 50 - util.random(121);
				}else{
					cannonY += util.random(161) - 70;
				}
			}else if(hg.isSPStage){
				cannonX += util.random(36);
				if(stgCt < 10){
					cannonY += 50 - util.random(121);
				}else{
					cannonY += util.random(161) - 70;
				}
			}else{
				cannonX += util.random(36);
				cannonY += 50 - util.random(121);
			}
		}


		// The demo never advances the stage count.
		if(demoFlag == 0){
			stgCt++;
		}




		if(isDebugMode){
			if(HeroGlobal_V2.playMode == 0 && stgCt < 29){
				stgCt = 29;
			}
		}

		isOnlyFlag = false;

		// Special stages. rnd holds a single 0, so stgNoSP is 0 and stgDataSP1 row 0 gives random
		// floor motions; the layout row is any of stgData's 26 rows.
		if(hg.isSPStage){
			int rnd[] = new int[1];
			stgNoSP = rnd[util.random(arrayLength(rnd))];
			stgNo = util.random(arrayLength(stgData));
			// Rocket stages in special mode 0 escalate through four fixed setups, then draw: two
			// chances in four for 1 to 3 straight rockets, one for a row of 3 to 5 in order, one
			// for a shuffled row; from stage 10 a one-in-ten override gives one large rocket. The
			// next rocket stage is 1 to 5 stages later.
			if(stgCt == nextGimicStg){
				gimicCt++;
				gimicFlag = 0;
				if(hg.playModeSP == 0 && gimicCt == 1){
					rocketType = 0;
					rocketNum = 1;
					rocketScale = 1.0f;
					rocketReverseProbability = 0;
				}else if(hg.playModeSP == 0 && gimicCt == 2){
					rocketType = 0;
					rocketNum = 2;
					rocketScale = 1.0f;
					rocketReverseProbability = 50;
				}else if(hg.playModeSP == 0 && gimicCt == 3){
					rocketType = 1;
					rocketNum = 3;
					rocketScale = 0.5f;
					rocketReverseProbability = 10;
					rocketRandomY = false;
				}else if(hg.playModeSP == 0 && gimicCt == 4){
					rocketType = 1;
					rocketNum = 3;
					rocketScale = 0.5f;
					rocketReverseProbability = 20;
					rocketRandomY = true;
				}else{

					temp = util.random(4);
					if(temp <= 1){
						rocketType = 0;
						rocketNum = util.random(3) + 1;
						rocketScale = 1.0f;
						rocketReverseProbability = 50;
					}
					if(temp == 2){
						rocketType = 1;
						rocketNum = util.random(3) + 3;
						rocketScale = 0.5f;
						rocketReverseProbability = 50;
						rocketRandomY = false;
					}
					if(temp == 3){
						rocketType = 1;
						rocketNum = util.random(3) + 3;
						rocketScale = 0.5f;
						rocketReverseProbability = 50;
						rocketRandomY = true;
					}
					if(stgCt >= 10){
						if(util.random(10) == 0){
							rocketType = 0;
							rocketNum = 1;
							rocketScale = 1.5f;
							rocketReverseProbability = 50;
						}
					}
				}
				nextGimicStg += util.random(5) + 1;
				sound.play(50);
			}
			// Only-floor stage with a one-in-seven chance, never on a rocket stage or twice in a
			// row.
			if(gimicFlag == -1){
				if(isPrevOnlyFlag == false){
					if(util.random(7) == 0){
						isOnlyFlag = true;
					}
				}
			}
			isPrevOnlyFlag = isOnlyFlag;

			// Narrow fixed first floor with a one-in-seven chance, never twice in a row.
			if(isFirstYukaNormalPrev == false && util.random(7) == 0){
				isFirstYukaNormal = true;
			}else{
				isFirstYukaNormal = false;
			}
			isFirstYukaNormalPrev = isFirstYukaNormal;




		}else if(hg.isEVStage){

			// Event stages redraw the motion row until it differs from the previous one; when the
			// candidate list has one entry the loop stops after one draw, so a repeat is allowed
			// there.
			prevStgNumEV = stgNoEV;
			while(prevStgNumEV == stgNoEV){
				int listLength = 0;
				int rnd[];
				if(hg.playModeEV == 0){

					// The layout row depends on difficulty: 20 and 21 for difficulty 0, 22 and 23
					// for 1, 24 and 25 for 2, the lower one up to stage 7.
					stgNo = 21;
					if(stgCt <= 7){
						stgNo = 20;
					}

					// Each stage count has its own list of motion rows. At stage 3 of difficulty 0
					// the list is {1,2,3,4}; if the last stage used row 2 and 2 comes up again, it
					// draws again.
					if(stgCt == 2){
						rnd = new int[1];
						rnd[0] = 7;
						listLength = arrayLength(rnd);
						stgNoEV = rnd[util.random(listLength)];
					}else if(stgCt <= 4){
						rnd = new int[4];
						rnd[0] = 1;
						rnd[1] = 2;
						rnd[2] = 3;
						rnd[3] = 4;
						listLength = arrayLength(rnd);
						stgNoEV = rnd[util.random(listLength)];
					}else if(stgCt <= 5){
						rnd = new int[1];
						rnd[0] = 6;
						listLength = arrayLength(rnd);
						stgNoEV = rnd[util.random(listLength)];
					}else if(stgCt <= 6){
						rnd = new int[2];
						rnd[0] = 12;
						rnd[1] = 13;
						listLength = arrayLength(rnd);
						stgNoEV = rnd[util.random(listLength)];
					}else if(stgCt <= 7){
						rnd = new int[2];
						rnd[0] = 1;
						rnd[1] = 2;
						listLength = arrayLength(rnd);
						stgNoEV = rnd[util.random(listLength)];
					}else if(stgCt <= 8){
						rnd = new int[3];
						rnd[0] = 5;
						rnd[1] = 6;
						rnd[2] = 7;
						listLength = arrayLength(rnd);
						stgNoEV = rnd[util.random(listLength)];
					}else if(stgCt <= 9){
						rnd = new int[2];
						rnd[0] = 8;
						rnd[1] = 9;
						listLength = arrayLength(rnd);
						stgNoEV = rnd[util.random(listLength)];
					}else if(stgCt <= 11){
						rnd = new int[5];
						rnd[0] = 3;
						rnd[1] = 4;
						rnd[2] = 5;
						rnd[3] = 6;
						rnd[4] = 7;
						listLength = arrayLength(rnd);
						stgNoEV = rnd[util.random(listLength)];
					}else if(stgCt <= 12){
						rnd = new int[2];
						rnd[0] = 12;
						rnd[1] = 13;
						listLength = arrayLength(rnd);
						stgNoEV = rnd[util.random(listLength)];
					}else if(stgCt <= 13){
						rnd = new int[5];
						rnd[0] = 3;
						rnd[1] = 4;
						rnd[2] = 5;
						rnd[3] = 6;
						rnd[4] = 7;
						listLength = arrayLength(rnd);
						stgNoEV = rnd[util.random(listLength)];
					}else if(stgCt == 25){
						rnd = new int[4];
						rnd[0] = 1;
						rnd[1] = 2;
						rnd[2] = 3;
						rnd[3] = 4;
						listLength = arrayLength(rnd);
						stgNoEV = rnd[util.random(listLength)];
					}else if(stgCt <= 35){
						// Up to stage 35 any row of the table may be drawn, including row 0 for
						// random motions.
						listLength = arrayLength(stgDataEV1);
						stgNoEV = util.random(listLength);
					}else{
						// Past stage 35 rnd holds a single 0, so the motions are random.
						rnd = new int[1];
						listLength = arrayLength(rnd);
						stgNoEV = rnd[util.random(listLength)];
					}
				}
				if(hg.playModeEV == 1){

					stgNo = 23;
					if(stgCt <= 7){
						stgNo = 22;
					}

					if(stgCt == 1){
						rnd = new int[1];
						rnd[0] = 6;
						listLength = arrayLength(rnd);
						stgNoEV = rnd[util.random(listLength)];
					}else if(stgCt == 2){
						rnd = new int[1];
						rnd[0] = 5;
						listLength = arrayLength(rnd);
						stgNoEV = rnd[util.random(listLength)];
					}else if(stgCt == 3){
						rnd = new int[2];
						rnd[0] = 11;
						rnd[1] = 12;
						listLength = arrayLength(rnd);
						stgNoEV = rnd[util.random(listLength)];
					}else if(stgCt <= 4){
						rnd = new int[4];
						rnd[0] = 1;
						rnd[1] = 2;
						rnd[2] = 3;
						rnd[3] = 4;
						listLength = arrayLength(rnd);
						stgNoEV = rnd[util.random(listLength)];
					}else if(stgCt <= 5){
						rnd = new int[1];
						rnd[0] = 7;
						listLength = arrayLength(rnd);
						stgNoEV = rnd[util.random(listLength)];
					}else if(stgCt <= 6){
						rnd = new int[2];
						rnd[0] = 8;
						rnd[1] = 6;
						listLength = arrayLength(rnd);
						stgNoEV = rnd[util.random(listLength)];
					}else if(stgCt <= 7){
						rnd = new int[2];
						rnd[0] = 1;
						rnd[1] = 2;
						listLength = arrayLength(rnd);
						stgNoEV = rnd[util.random(listLength)];
					}else if(stgCt <= 9){
						rnd = new int[2];
						rnd[0] = 9;
						rnd[1] = 10;
						listLength = arrayLength(rnd);
						stgNoEV = rnd[util.random(listLength)];
					}else if(stgCt <= 17){
						rnd = new int[10];
						rnd[0] = 1;
						rnd[1] = 2;
						rnd[2] = 3;
						rnd[3] = 4;
						rnd[4] = 5;
						rnd[5] = 9;
						rnd[6] = 11;
						rnd[7] = 12;
						rnd[8] = 13;
						rnd[9] = 14;
						listLength = arrayLength(rnd);
						stgNoEV = rnd[util.random(listLength)];
					}else if(stgCt == 25){
						rnd = new int[4];
						rnd[0] = 1;
						rnd[1] = 2;
						rnd[2] = 3;
						rnd[3] = 4;
						listLength = arrayLength(rnd);
						stgNoEV = rnd[util.random(listLength)];
					}else if(stgCt <= 35){
						listLength = arrayLength(stgDataEV2);
						stgNoEV = util.random(listLength);
					}else{
						rnd = new int[1];
						listLength = arrayLength(rnd);
						stgNoEV = rnd[util.random(listLength)];
					}

				}

				if(hg.playModeEV == 2){

					stgNo = 25;
					if(stgCt <= 7){
						stgNo = 24;
					}

					if(stgCt == 1){
						rnd = new int[2];
						rnd[0] = 5;
						rnd[1] = 6;
						listLength = arrayLength(rnd);
						stgNoEV = rnd[util.random(listLength)];
					}else if(stgCt == 2){
						rnd = new int[2];
						rnd[0] = 8;
						rnd[1] = 9;
						listLength = arrayLength(rnd);
						stgNoEV = rnd[util.random(listLength)];
					}else if(stgCt <= 4){
						rnd = new int[4];
						rnd[0] = 1;
						rnd[1] = 2;
						rnd[2] = 3;
						rnd[3] = 4;
						listLength = arrayLength(rnd);
						stgNoEV = rnd[util.random(listLength)];
					}else if(stgCt <= 5){
						rnd = new int[1];
						rnd[0] = 7;
						listLength = arrayLength(rnd);
						stgNoEV = rnd[util.random(listLength)];
					}else if(stgCt <= 6){
						rnd = new int[2];
						rnd[0] = 8;
						rnd[1] = 9;
						listLength = arrayLength(rnd);
						stgNoEV = rnd[util.random(listLength)];
					}else if(stgCt <= 7){
						rnd = new int[2];
						rnd[0] = 1;
						rnd[1] = 2;
						listLength = arrayLength(rnd);
						stgNoEV = rnd[util.random(listLength)];
					}else if(stgCt <= 13){
						rnd = new int[5];
						rnd[0] = 3;
						rnd[1] = 4;
						rnd[2] = 10;
						rnd[3] = 11;
						rnd[4] = 12;
						listLength = arrayLength(rnd);
						stgNoEV = rnd[util.random(listLength)];
					}else if(stgCt <= 19){
						rnd = new int[5];
						rnd[0] = 1;
						rnd[1] = 2;
						rnd[2] = 8;
						rnd[3] = 13;
						rnd[4] = 14;
						listLength = arrayLength(rnd);
						stgNoEV = rnd[util.random(listLength)];
					}else if(stgCt == 25){
						rnd = new int[4];
						rnd[0] = 1;
						rnd[1] = 2;
						rnd[2] = 3;
						rnd[3] = 4;
						listLength = arrayLength(rnd);
						stgNoEV = rnd[util.random(listLength)];
					}else if(stgCt <= 35){
						listLength = arrayLength(stgDataEV3);
						stgNoEV = util.random(listLength);
					}else{
						rnd = new int[1];
						listLength = arrayLength(rnd);
						stgNoEV = rnd[util.random(listLength)];
					}
				}
				if(listLength <= 1){
					break;
				}
			}
			// Event rocket stages use fixed setups for the first three or four per difficulty,
			// then the same random choice as special mode. Starting from stage 4 they fall on 8,
			// 12 and 16, then every 2 or 3 stages.
			if(stgCt == nextGimicStg){
				gimicCt++;
				gimicFlag = 0;

				if(hg.playModeEV == 0 && gimicCt == 1){
					rocketType = 0;
					rocketNum = 1;
					rocketScale = 1.0f;
					rocketReverseProbability = 0;
				}else if(hg.playModeEV == 0 && gimicCt == 2){
					rocketType = 0;
					rocketNum = 2;
					rocketScale = 1.0f;
					rocketReverseProbability = 50;
				}else if(hg.playModeEV == 0 && gimicCt == 3){
					rocketType = 1;
					rocketNum = 3;
					rocketScale = 0.5f;
					rocketReverseProbability = 10;
					rocketRandomY = false;
				}else if(hg.playModeEV == 0 && gimicCt == 4){
					rocketType = 1;
					rocketNum = 3;
					rocketScale = 0.5f;
					rocketReverseProbability = 20;
					rocketRandomY = true;
				}else if(hg.playModeEV == 1 && gimicCt == 1){
					rocketType = 0;
					rocketNum = 1;
					rocketScale = 1.5f;
					rocketReverseProbability = 50;
				}else if(hg.playModeEV == 1 && gimicCt == 2){
					rocketType = 1;
					rocketNum = 3;
					rocketScale = 0.5f;
					rocketReverseProbability = 50;
					rocketRandomY = true;
				}else if(hg.playModeEV == 1 && gimicCt == 3){
					rocketType = 0;
					rocketNum = 2;
					rocketScale = 1.0f;
					rocketReverseProbability = 50;
				}else if(hg.playModeEV == 1 && gimicCt == 4){
					rocketType = 1;
					rocketNum = 4;
					rocketScale = 0.5f;
					rocketReverseProbability = 50;
					rocketRandomY = false;
				}else if(hg.playModeEV == 2 && gimicCt == 1){
					rocketType = 1;
					rocketNum = util.random(3) + 3;
					rocketScale = 0.5f;
					rocketReverseProbability = 10;
					rocketRandomY = false;
				}else if(hg.playModeEV == 2 && gimicCt == 2){
					rocketType = 0;
					rocketNum = util.random(2) + 2;
					rocketScale = 1.0f;
					rocketReverseProbability = 50;
				}else if(hg.playModeEV == 2 && gimicCt == 3){
					rocketType = 1;
					rocketNum = util.random(2) + 4;
					rocketScale = 0.5f;
					rocketReverseProbability = 50;
					rocketRandomY = true;
				}else{
					temp = util.random(4);
					if(temp <= 1){
						rocketType = 0;
						rocketNum = util.random(3) + 1;
						rocketScale = 1.0f;
						rocketReverseProbability = 50;
					}
					if(temp == 2){
						rocketType = 1;
						rocketNum = util.random(3) + 3;
						rocketScale = 0.5f;
						rocketReverseProbability = 50;
						rocketRandomY = false;
					}
					if(temp == 3){
						rocketType = 1;
						rocketNum = util.random(3) + 3;
						rocketScale = 0.5f;
						rocketReverseProbability = 50;
						rocketRandomY = true;
					}
					if(stgCt >= 10){
						if(util.random(10) == 0){
							rocketType = 0;
							rocketNum = 1;
							rocketScale = 1.5f;
							rocketReverseProbability = 50;
						}
					}
				}

				if(stgCt < 8){
					nextGimicStg = 8;
				}else if(stgCt < 12){
					nextGimicStg = 12;
				}else if(stgCt < 16){
					nextGimicStg = 16;
				}else{
					nextGimicStg += util.random(2) + 2;
				}
				sound.play(50);
			}
			// Stages 7, 10 and 25 are always only-floor; from 17 a one-in-seven chance adds more,
			// never on rocket stages or twice in a row.
			if(stgCt == 7){
				isOnlyFlag = true;
			}
			if(stgCt == 10){
				isOnlyFlag = true;
			}
			if(stgCt == 25){
				isOnlyFlag = true;
			}
			if(stgCt >= 17){
				if(gimicFlag == -1){
					if(isPrevOnlyFlag == false){
						if(util.random(7) == 0){
							isOnlyFlag = true;
						}
					}
				}
			}
			isPrevOnlyFlag = isOnlyFlag;

			// Narrow first floor forced on 6 and 13, off on 25; from 15 a one-in-seven chance that
			// never repeats.
			if(stgCt == 6){
				isFirstYukaNormal = true;
			}else if(stgCt == 13){
				isFirstYukaNormal = true;
			}else if(stgCt == 25){
				isFirstYukaNormal = false;
			}else{
				if(stgCt >= 15 && isFirstYukaNormalPrev == false && util.random(7) == 0){
					isFirstYukaNormal = true;
				}else{
					isFirstYukaNormal = false;
				}
			}
			isFirstYukaNormalPrev = isFirstYukaNormal;

		}else if(hg.isQTStage){

			// Quest rocket setup comes from the table; -1 means no rockets.
			rocketType = (int)QuestStageDataRocket.questStageDataRocket[stgNo][0];
			if(rocketType != -1){
				gimicFlag = 0;
				rocketNum = (int)QuestStageDataRocket.questStageDataRocket[stgNo][1];
				rocketScale = QuestStageDataRocket.questStageDataRocket[stgNo][2];
				rocketRandomY = false;
				if(QuestStageDataRocket.questStageDataRocket[stgNo][3] == 1){
					rocketRandomY = true;
				}
			}
		}else if(HeroGlobal_V2.playMode == 0 && onlyCt < 7
				 && stgCt == onlyStage[stgDebug][onlyCt]){
			// onlyCt < 7 is tested first so the onlyStage index stays in range. The count then
			// picks the layout: 1 and 3 use row 12, 2 and 4 row 13, 5 row 15, 6 row 14, 7 row 16.
			isOnlyFlag = true;
			onlyCt++;
			stgNo = 12;
			if(onlyCt == 2 || onlyCt == 4){
				stgNo = 13;
			}
			if(onlyCt == 5){
				stgNo = 15;
			}
			if(onlyCt == 6){
				stgNo = 14;
			}
			if(onlyCt == 7){
				stgNo = 16;
			}

		}else if(HeroGlobal_V2.playMode == 0 && stgCt >= (stgLong * 5) + 1){
			// playMode 0 past stage 30 uses row 9.
			stgNo = 9;
		}else if(HeroGlobal_V2.playMode == 1){
			stgNo = 8;
			if(stgCt >= 3 && util.random(12) == 0){
				stgNo = 18;
			}
			if(stgCt == 100 || (stgCt > 100 && util.random(10) == 0)){
				stgNo = 9;
			}
		}else if(HeroGlobal_V2.playMode == 2){
			stgNo = 9;
		}else if(stgCt >= 9 && util.random(10) == 0 && prevStgNum != 10){
			stgNo = 10;
		}else if(stgCt >= 10 && util.random(10) == 0 && prevStgNum != 11){
			stgNo = 11;
		}else{
			if(stgCt < 5){
				stgNo = 0;
			}else if(stgCt < 7){
				stgNo = 1;
			}else if(stgCt < 9){
				stgNo = 2;
			}else if(stgCt < 12){
				stgNo = 3;
			}else if(stgCt < 15){
				stgNo = 4;
			}else if(stgCt < 17){
				stgNo = 5;
			}else if(stgCt < 20){
				stgNo = 6;
			}else if(stgCt == 27){
				stgNo = 19;
			}else{
				stgNo = 7;
			}
		}
		// Stage 24 of playMode 0 always uses row 19, overriding the branches above.
		if(HeroGlobal_V2.playMode == 0 && stgCt == 24){
			stgNo = 19;
		}
		// The demo always uses row 17.
		if(demoFlag == 1){
			stgNo = 17;
		}


		prevStgNum = stgNo;
		isPrevOnlyFlag = isOnlyFlag;

		// Decides the look and tint. Rows 8 and 18 look like mode 1, row 9 like mode 2; only-floor
		// stages look like mode 1 up to stage 30 and mode 2 after. Other stages take tint
		// onlyCt+3, so after two only-floor stages it is row 5; stages 1 and 2 use tint 2.
		nowPlayMode = 0;
		if(hg.isEVStage || hg.isSPStage){
			nowPlayMode = HeroGlobal_V2.playMode;
		}else if(hg.isQTStage){
			backFilmNo = (int)QuestStageDataMain.questStageDataMain[stgNo][0];
			if(backFilmNo == -1){
				backFilmNo = -1;
			}
		}else{
			if(stgNo == 8 || stgNo == 18){
				backFilmNo = 0;
				nowPlayMode = 1;
			}else if(stgNo == 9){
				backFilmNo = 1;
				nowPlayMode = 2;
			}else{
				if(isOnlyFlag == false){
					backFilmNo = onlyCt + 3;
					if(stgCt <= 2){
						backFilmNo = 2;
					}

				}else{
					if(stgCt <= stgLong * 5){
						backFilmNo = 0;
						nowPlayMode = 1;
					}else{
						backFilmNo = 1;
						nowPlayMode = 2;
					}

					if(HeroGlobal_V2.playMode == 0 && stgCt >= 28 && stgCt <= 30){
					backFilmNo = 3;

					}
				}
			}
		}



		if(HeroGlobal_V2.playMode == 0){
			// 背景色変化
			for(int i = 0;i < arrayLength(HeroGlobal_V2.backSpiderColor[0]); i++){
				// In playMode 0 palette slot 0 is replaced by slot 2 after stage 30, by slot 1 for
				// look 1, and by the saved default otherwise.
				if(stgCt > 30){
					HeroGlobal_V2.backGroundColor[0][i] = HeroGlobal_V2.backGroundColor[2][i];
					HeroGlobal_V2.backSpiderColor[0][i] = HeroGlobal_V2.backSpiderColor[2][i];
				}else if(nowPlayMode == 1){
					HeroGlobal_V2.backGroundColor[0][i] = HeroGlobal_V2.backGroundColor[1][i];
					HeroGlobal_V2.backSpiderColor[0][i] = HeroGlobal_V2.backSpiderColor[1][i];
				}else{
					HeroGlobal_V2.backGroundColor[0][i] = backGroundColorDefault[0][i];
					HeroGlobal_V2.backSpiderColor[0][i] = backSpiderColorDefault[0][i];
				}
			}
		}

		// ステージ設定
		if(hg.isQTStage){

			// Quest floors come from the table; a motion type other than -1 makes the floor float.
			for(int i = 0;i < 2; i++){
				yuka[i][0] = QuestStageDataYuka.questStageDataYuka[i][stgNo][0];
				yuka[i][1] = QuestStageDataYuka.questStageDataYuka[i][stgNo][1];
				yuka[i][2] = QuestStageDataYuka.questStageDataYuka[i][stgNo][2];
				isYukaFloat[i] = false;
				if(QuestStageDataYuka.questStageDataYuka[i][stgNo][3] != -1){
					isYukaFloat[i] = true;
				}
			}

		}else{
			// yuka holds per floor [0] left x, [1] width, [2] height above the window bottom
			// (surface y is windowSizeY minus it), [3] texture crop, [4] to [6] last frame's x,
			// width and height. Event and special floors always float.
			for(int i = 0;i < 2; i++){
				isYukaFloat[i] = false;
				if(hg.isEVStage || hg.isSPStage){
					isYukaFloat[i] = true;
				}

				// stgData holds for floor i, starting at column i*6, x min and max, width min and
				// max and height min and max; floor 1's x and height are relative to floor 0.
				// Column 12 is the wind chance, 13 and 14 the wind power range, 15 a bit mask of
				// allowed wind directions.
				yuka[i][0] = stgData[stgNo][i * 6] + util.random(((int)(stgData[stgNo][i * 6 + 1] - stgData[stgNo][i * 6])) * scaleNow + 1);
				if(i == 1){
					yuka[i][0] += yuka[i-1][0] + yuka[i-1][1];
				}
				yuka[i][1] = stgData[stgNo][i * 6 + 2] + util.random(stgData[stgNo][i * 6 + 3] - stgData[stgNo][i * 6 + 2] + 1);
				// Past stage 20 of playMode 0 floors shrink by one percent a stage, at most by
				// half: stage 40 gives 0.8 of the width, stage 70 and beyond 0.5. On row 11 only
				// floor 0 shrinks.
				if(HeroGlobal_V2.playMode == 0 && (stgNo != 11 || i == 0)){
					tempF = 1-((stgCt-20)/100.0f);
					if(tempF < 0.5f){
						tempF = 0.5f;
					}
					if(stgCt > 20){
						yuka[i][1] *= tempF;

					}
				}
				// Keeps the right end, cannon offset included, at most 470: x 300, width 200 and
				// cannonX 20 reach 520, so x moves left by 50.
				if(yuka[i][0] + yuka[i][1] + cannonX > 470){
					yuka[i][0] -= yuka[i][0] + yuka[i][1] + cannonX - 470;
				}
				// Height is drawn in the row's range and raised by 50; floor 1 then stacks on
				// floor 0's height.
				yuka[i][2] = stgData[stgNo][i * 6 + 4] + util.random(((int)(stgData[stgNo][i * 6 + 5] - stgData[stgNo][i * 6 + 4])) * scaleNow + 1);
				yuka[i][2] += 50;
				if(i == 1){
					yuka[i][2] += yuka[i-1][2] - 50;
					// Past stage 20, when the gap between floors is under 100, floor 1 is lowered
					// by half the gap: a 60 gap lowers it by 30.
					if(HeroGlobal_V2.playMode == 0 && stgCt >= 20 && stgNo != 10){
						if(yuka[1][0] - (yuka[0][0] + yuka[0][1]) < 100){
						yuka[i][2] -= (yuka[1][0] - (yuka[0][0] + yuka[0][1]))/2;
						}
					}
				}
				// Heights are capped at 280.
				if(yuka[i][2] > 280){
					yuka[i][2] -= yuka[i][2] - 280;
				}
				// Random crop offset so floors of different widths show different parts of the
				// texture.
				yuka[i][3] = util.random(abs((rect[0][38][2] / 2) - yuka[i][1]) + 1);
				// Stages 1 and 2 of playMode 0 have a zero-width floor 1, which collision and
				// drawing skip.
				if(i == 1 && HeroGlobal_V2.playMode == 0 && stgCt <= 2){
					yuka[i][1] = 0;
				}

			}


		}

		// Event, special and quest floors: chance stars start large, and on event and special
		// stages floor 1's height is redrawn from columns 10 and 11.
		if(hg.isEVStage || hg.isSPStage || hg.isQTStage){
			chanceStarScale = 3.5f;
			if(hg.isEVStage || hg.isSPStage){
				yuka[1][2] = stgData[stgNo][10] + util.random(stgData[stgNo][11] - stgData[stgNo][10] + 1 ) + 50;
				if(hg.isEVStage){
					if(stgCt == 5 && hg.playModeEV == 0){
						yuka[0][1] = util.random(6) + 35;
						yuka[1][1] = util.random(8) + 13;
					}else if(stgCt == 5 && hg.playModeEV == 1){
						yuka[0][1] = util.random(6) + 35;
						yuka[1][1] = util.random(8) + 16;
					}else if(stgCt == 7 && hg.playModeEV == 2){
						yuka[1][1] = util.random(6) + 18;
					}else{
						// From event stage 10 each floor loses up to (stgCt-10)/2 percent of its
						// width, capped at half at stage 110: stage 30 loses up to 10 percent.
						if(stgCt >= 10){
							for(int i = 0; i < 2; i++){
								temp = stgCt - 10;
								if(temp > 100){
									temp = 100;
								}
								tempF = (0.5f * util.random(temp + 1) ) / 100;
								yuka[i][1] *= 1.0f - tempF;
							}
						}
					}
				}
				// Only-floor stages widen floor 1 by a quarter.
				if(isOnlyFlag == true){
					yuka[1][1] *= 1.25f;
				}
				// Before stage 10 floors are wider: 1.19 times on stage 1, 1.11 on stage 9.
				if(stgCt < 10){
					for(int i = 0; i < 2; i++){
						yuka[i][1] *= 1.2f - (stgCt*0.01f);
					}
				}

				// The narrow fixed first floor: width 10 to 15, height 150 to 250, not moving.
				if(isFirstYukaNormal){
					isYukaFloat[0] = false;
					yuka[0][1] = util.random(6) + 10;
					yuka[0][2] = util.random(101) + 150;
				}
			}
			// Triggers the trail refill on the next frame (see animationTimer).
			animationTimer = 0;

			for(int i = 0; i < 2; i++){
				if(isYukaFloat[i]){

					orijinalAnime = -1;
					// Picks a moveYukaData row. That table holds [0] motion type, [1] and [2] x
					// swing range, [3] and [4] y swing, [5] and [6] speed, [7] and [8] angle in
					// degrees, [9] and [10] flips.
					int moveYukaNo = 0;
					if(hg.isSPStage && hg.playModeSP == 0){
						moveYukaNo = stgDataSP1[stgNoSP][i];
					}
					if(hg.isEVStage){
						if(hg.playModeEV == 0){
							moveYukaNo = stgDataEV1[stgNoEV][i];
						}
						if(hg.playModeEV == 1){
							moveYukaNo = stgDataEV2[stgNoEV][i];
						}
						if(hg.playModeEV == 2){
							moveYukaNo = stgDataEV3[stgNoEV][i];
						}
					}
					if(hg.isQTStage){
						moveYukaNo = 1;
					}
					// Random rows when the table says -1: floor 0 never takes row 0, while floor 1
					// may, and row 0's type -1 makes floor 1 copy floor 0.
					if(moveYukaNo == -1){
						if(i == 0){
							moveYukaNo = util.random(arrayLength(moveYukaData) - 1) + 1;
						}
						if(i == 1){
							moveYukaNo = util.random(arrayLength(moveYukaData));
						}
					}
					int animeStat = moveYukaData[moveYukaNo][0];
					// The x swing takes a random sign; advanceCnt starts each floor at a random
					// phase so the two do not move in step.
					float xPow = (moveYukaData[moveYukaNo][1] + util.random(moveYukaData[moveYukaNo][2] - moveYukaData[moveYukaNo][1] + 1)) * randomPM();
					float yPow = moveYukaData[moveYukaNo][3] + util.random(moveYukaData[moveYukaNo][4] - moveYukaData[moveYukaNo][3] + 1);
					float speed = moveYukaData[moveYukaNo][5] + util.random(moveYukaData[moveYukaNo][6] - moveYukaData[moveYukaNo][5] + 1);
					float angle = moveYukaData[moveYukaNo][7] + util.random(moveYukaData[moveYukaNo][8] - moveYukaData[moveYukaNo][7] + 1);
					int xFlip = moveYukaData[moveYukaNo][9];
					int yFlip = moveYukaData[moveYukaNo][10];
					yukaAnime[i].advanceCnt(util.random(100));


					// Quest stages take every motion value from their table instead.
					if(hg.isQTStage){
						animeStat = QuestStageDataYuka.questStageDataYuka[i][stgNo][3];
						xPow = QuestStageDataYuka.questStageDataYuka[i][stgNo][4];
						yPow = QuestStageDataYuka.questStageDataYuka[i][stgNo][5];
						speed = QuestStageDataYuka.questStageDataYuka[i][stgNo][6];
						angle = QuestStageDataYuka.questStageDataYuka[i][stgNo][7];
						xFlip = QuestStageDataYuka.questStageDataYuka[i][stgNo][8];
						yFlip = QuestStageDataYuka.questStageDataYuka[i][stgNo][9];
						yukaAnime[i].advanceCnt(QuestStageDataYuka.questStageDataYuka[i][stgNo][10]);
					}



					// Motion types below 100 are scaled by difficulty and stage. Special and event
					// difficulty 0: stage 3 faster with smaller swings, 8 half speed, 10 one and a
					// half, from 5 speed 0.7 to 1.0 and swings up to 1.3 times.
					if(animeStat < 100){
						if(hg.isSPStage){
							if(stgCt == 3){
								speed *= 1.3f;
								xPow *= 0.7f;
								yPow *= 0.7f;
							}else if(stgCt == 8){
								speed *= 0.5f;
							}else if(stgCt == 10){
								speed *= 1.5f;
							}else if(stgCt >= 5){
								speed *= 0.7f + (0.01f * util.random(31));
								xPow *= 1.0f + (0.01f * util.random(31));
								yPow *= 1.0f + (0.01f * util.random(31));
							}
						}

						if(hg.isEVStage){
							if(hg.playModeEV == 0){
								if(stgCt == 3){
									speed *= 1.3f;
									xPow *= 0.7f;
									yPow *= 0.7f;
								}else if(stgCt == 8){
									speed *= 0.5f;
								}else if(stgCt == 10){
									speed *= 1.5f;
								}else if(stgCt >= 5){
									speed *= 0.7f + (0.01f * util.random(31));
									xPow *= 1.0f + (0.01f * util.random(31));
									yPow *= 1.0f + (0.01f * util.random(31));
								}
							}
							// Event difficulty 1: swings 1.1 to 1.3 times; speed about 0.91 on
							// stage 1, otherwise 85 percent of stages 0.7 to 0.8 and 5 percent of
							// the rest 0.5 to 0.7.
							if(hg.playModeEV == 1){
								if(stgCt == 3){
									speed *= 1.1f;
									xPow *= 0.7f;
									yPow *= 0.7f;
								}else{
									xPow *= 1.1f + (0.01f * util.random(21));
									yPow *= 1.1f + (0.01f * util.random(21));
									if(stgCt == 1){
										speed *= 0.9099999994039536;
									}else{
										if(util.random(100) < 85){
											speed *= 0.7f + (0.01f * util.random(11));
										}else{
											if(util.random(100) < 5){
												speed *= 0.5f + (0.01f * util.random(21));
											}
										}
									}

								}
							}

							// Event difficulty 2: swings 2.5 times on stage 3, one stage in 12
							// (not only-floor) 2.2 times, else 1 to 1.3; speed 0.8 on 55 percent,
							// 0.7 on 10 percent of the rest, else 0.9.
							if(hg.playModeEV == 2){
								if(stgCt == 3){
									xPow *= 2.5f;
									yPow *= 2.5f;
								}else{
									if(isOnlyFlag == false && util.random(12) == 0){
										xPow *= 2.2f;
										yPow *= 2.2f;
									}else{
										xPow *= 1.0f + (0.01f * util.random(31));
										yPow *= 1.0f + (0.01f * util.random(31));
									}
								}
								if(stgCt == 1){
									speed *= 1.0f;
								}else{
									if(util.random(100) < 55){
										speed *= 0.8f;
									}else{
										if(util.random(100) < 10){
											speed *= 0.7f;
										}else{
											speed *= 0.9f;
										}
									}
								}
							}
						}
					}
					// Type 100: the angle becomes a random multiple of itself below 360 (90 gives
					// 0, 90, 180 or 270), floor 0 is placed in the right half, and it is lifted so
					// its lowest point stays 20 above the bottom.
					if(animeStat == 100){
						orijinalAnime = 100;
						if(angle != 0){
							angle *= util.random(360 / angle);
						}
						yukaAnime[i].animationSet(1, xPow, yPow, speed, 3.1415927f * angle / 180,xFlip, yFlip);
						yuka[0][0] = Global.windowSizeX / 2.0f + util.random((Global.windowSizeX / 2.0f - yuka[0][1] - 10));
						if(yuka[0][2] < 20 + yPow){
							yuka[0][2] += (20 + yPow) - yuka[0][2];
						}
					}else if(animeStat == 101 || (animeStat == -1 && i == 1)){
						// Type 101 places floor 1 xPow right of floor 0 and yPow above or below
						// it, then moves both so floor 1's height stays between yPow/2+20 and 250.
						if(animeStat == 101){
							yuka[i][0] = yuka[0][0] + xPow;
							yuka[i][2] = yuka[0][2] + (randomPM() * yPow);
							if(yuka[1][2] < (yPow / 2) + 20){
							yuka[0][2] += ((yPow / 2) + 20) - yuka[1][2];
							yuka[1][2] += ((yPow / 2) + 20) - yuka[1][2];
							}
							if(yuka[1][2] > 250){
								yuka[0][2] -= yuka[1][2] - 250;
								yuka[1][2] -= yuka[1][2] - 250;
							}
						}
						// Floor 1 copies floor 0's motion settings so the two move together.
						yukaAnime[i].animationSet(
								yukaAnime[0].animeStat, yukaAnime[0].xPow, yukaAnime[0].yPow,
								yukaAnime[0].speed, yukaAnime[0].angle * 3.1415927f / 180,
								yukaAnime[0].xFlip, yukaAnime[0].yFlip);
					}else{
						// Type 2 has a one-in-five chance of moving on one axis only.
						if(animeStat == 2 && util.random(5) == 0){
							if(util.random(2) == 0){
								yPow = 0;
							}else{
								xPow = 0;
							}
						}
						// On an only-floor stage, type 8 stops floor 0's motion.
						if(animeStat == 8 && isOnlyFlag == true){
							yukaAnime[0].animationSet(-1, 0, 0, 0, 0,0,0);
						}

						yukaAnime[i].animationSet(animeStat, xPow, yPow, speed, 3.1415927f * angle / 180,xFlip, yFlip);
						// Lifts the floor so its lowest swing stays 20 above the bottom.
						if(yuka[i][2] < 20 + yPow){
							yuka[i][2] += (20 + yPow) - yuka[i][2];
						}
					}
				}
			}

			// 浮遊物格納
			for(int i = 0; i < 2; i++){
				// Stores each floating floor's anchor; main_ope adds the motion offset to it every
				// frame.
				if(isYukaFloat[i]){
					yukaFloat[i][0] = yuka[i][0];
					yukaFloat[i][1] = yuka[i][1];
					yukaFloat[i][2] = yuka[i][2];
					yukaFloat[i][3] = 0;
					yukaFloat[i][4] = 0;
					yukaFloat[i][5] = 0;
					yukaFloat[i][6] = randomPM()*1;
				}
			}

			// 残像の透明度
			int num = 3;
			// Only every third trail entry is visible, fading with age: entries 2, 5 and 8 get
			// 0.35, about 0.23 and about 0.12.
			float alpha = 0.350f;
			for(int i = 0;i < arrayLength(yukaBlur); i++){
				yukaBlur[i][4] = 0.0f;
				if(i % num == num - 1){
					yukaBlur[i][4] = alpha - ((alpha * (i / num)) / (arrayLength(yukaBlur) / num));
				}
			}

			// ロケット生成
			if(gimicFlag != -1){
				// A type 1 row gets an offset of half a slot plus up to another half; with zoom 1
				// and 3 rockets a slot is 96.7, so the offset is 48 to 97.
				rocketOffsetY = 0;
				if(rocketType == 1){
					if(hg.isQTStage){
						rocketOffsetY = (290.0f * scaleNow / rocketNum) / 2 + randomQT((290.0f * scaleNow / rocketNum) / 2);
					}else{
						rocketOffsetY = (290.0f * scaleNow / rocketNum) / 2 + util.random((290.0f * scaleNow / rocketNum) / 2);
					}
				}
				rocketColorNo = util.random(11);
				for(int i = 0;i < rocketNum; i++){
					rocket[i][0] = 0;
					// Heading 0 moves right, 180 moves left.
					if(util.random(100) < rocketReverseProbability){
						rocket[i][4] = 0;
					}else{
						rocket[i][4] = 180.0f;
					}
					int dir = 1; // 1左 -1右
					if(abs(rocket[i][4]) > 90){
						dir = -1;
					}
					// Quest flags in columns 4 to 8 make a type 1 rocket start on the right.
					if(hg.isQTStage){
						if(i == 0 && QuestStageDataRocket.questStageDataRocket[stgNo][4] == 1){
							dir = -1;
						}
						if(i == 1 && QuestStageDataRocket.questStageDataRocket[stgNo][5] == 1){
							dir = -1;
						}
						if(i == 2 && QuestStageDataRocket.questStageDataRocket[stgNo][6] == 1){
							dir = -1;
						}
						if(i == 3 && QuestStageDataRocket.questStageDataRocket[stgNo][7] == 1){
							dir = -1;
						}
						if(i == 4 && QuestStageDataRocket.questStageDataRocket[stgNo][8] == 1){
							dir = -1;
						}
					}
					// Random start for the smoke counter so rockets do not puff in step.
					rocket[i][6] = util.random(6);


					// Type 0: the first rocket starts inside the screen, the others may start just
					// outside. Rockets 2 and 3 get random speed changes, and [5] is the wait
					// before a rocket that left the screen returns: 3 + speed*(count+2), 31.4
					// frames for speed 7.1 with 2 rockets.
					if(rocketType == 0){
						if(i == 0){
							if(hg.isQTStage){
								rocket[i][1] = screenMinXZ + ((rect[1][0][2] / 2) * rocketScale) + randomQT(Global.orijinalScreenSizeX * scaleNow - ((rect[1][0][2] / 2) * 2) + 1);
							}else{
								rocket[i][1] = screenMinXZ + ((rect[1][0][2] / 2) * rocketScale) + util.random(Global.orijinalScreenSizeX * scaleNow - ((rect[1][0][2] / 2) * 2) + 1);
							}

							if(hg.isQTStage){
								rocket[i][2] = screenMinYZ + ((rect[1][0][2] / 2) * rocketScale) + 10 + randomQT(250 - (rect[1][0][2] / 2) - 10);
							}else{
								rocket[i][2] = screenMinYZ + ((rect[1][0][2] / 2) * rocketScale) + 10 + util.random(250 - (rect[1][0][2] / 2) - 10);
							}

							// クエストステージの場合
							if(hg.isQTStage){
								// A quest rocket of scale 1.5 or more is placed at the vertical
								// centre or above it, since randomQT(2)*-1 is 0 or -1.
								if(rocketScale >= 1.5f){
									rocket[i][2] = Global.windowSizeY / 2.0f + (randomQT(100) * (randomQT(2) * -1));
								}else if(rocketScale >= 1.5f){
									rocket[i][2] = Global.windowSizeY / 2.0f + (util.random(100) * (randomPM()));
								}
							}


						}else{
							if(hg.isQTStage){
								rocket[i][1] = screenMinXZ - ((rect[1][0][2] / 2) * rocketScale) + randomQT(Global.orijinalScreenSizeX * scaleNow + ((rect[1][0][2] / 2) * 2) + 1);
							}else{
								rocket[i][1] = screenMinXZ - ((rect[1][0][2] / 2) * rocketScale) + util.random(Global.orijinalScreenSizeX * scaleNow + ((rect[1][0][2] / 2) * 2) + 1);
							}
							if(hg.isQTStage){
								rocket[i][2] = screenMinYZ + randomQT(300);
							}else{
								rocket[i][2] = screenMinYZ + util.random(300);
							}
						}

						rocket[i][3] = 7.1000004f; // 速度

						if(i == 1){
							if(hg.isQTStage){
								if(randomQT(2) == 0){
									rocket[i][3] *= 2.0f;
								}else{
									rocket[i][3] *= 0.75f;
								}
							}else{
								if(util.random(2) == 0){
									rocket[i][3] *= 2.0f;
								}else{
									rocket[i][3] *= 0.75f;
								}
							}
						}
						if(i == 2){
							if(hg.isQTStage){
								temp = randomQT(3);
							}else{
								temp = util.random(3);
							}
							if(temp == 0){
								rocket[i][3] *= 1.5f;
							}else if(temp == 1){
								rocket[i][3] *= 0.75f;
							}
						}
						rocket[i][5] = 3 + (rocket[i][3] * (rocketNum + 2));
					}

					// Type 1: each rocket waits 20 frames times its card number before creeping
					// in; shuffled cards make the launch order random. Speed is 18 and [5] is the
					// reset time, 80 for 3 rockets.
					if(rocketType == 1){
						int cardNo[] = new int[rocketNum];
						if(rocketRandomY){
							if(hg.isQTStage){
								shuffleQT(cardNo, arrayLength(cardNo));
							}else{
								util.shuffle(cardNo, arrayLength(cardNo));
							}
						}else{

							for(int j = 0; j < arrayLength(cardNo); j++){
								cardNo[j] = j;
							}
						}
						rocket[i][0] = 0 - (cardNo[i] * 20);
						if(dir == 1){
							rocket[i][1] = screenMinXZ - ((rect[1][0][2] / 2) * rocketScale);
						}
						if(dir == -1){
							rocket[i][1] = screenMaxXZ + ((rect[1][0][2] / 2) * rocketScale);
						}
						rocket[i][2] = screenMinYZ + (i * (290.0f * scaleNow / rocketNum)) + rocketOffsetY;
						rocket[i][3] = 18.0f; // 速度
						rocket[i][5] = (rocketNum * 20) + 20;
					}
				}
				// Rocket stages paint the current mode's palette red.
				for(int i = 0; i < arrayLength(HeroGlobal_V2.backSpiderColor);i++){
					for(int j = 0; j < arrayLength(HeroGlobal_V2.backSpiderColor[i]);j++){
						if(hg.isSPStage){
							HeroGlobal_V2.backGroundColorSP[i][j] = backGroundDangerColor[j];
							HeroGlobal_V2.backSpiderColorSP[i][j] = backSpiderDangerColor[j];

						}
						else if(hg.isEVStage){
							HeroGlobal_V2.backGroundColorEV[i][j] = backGroundDangerColor[j];
							HeroGlobal_V2.backSpiderColorEV[i][j] = backSpiderDangerColor[j];
						}else{
							HeroGlobal_V2.backGroundColor[i][j] = backGroundDangerColor[j];
							HeroGlobal_V2.backSpiderColor[i][j] = backSpiderDangerColor[j];
						}
					}
				}

				if(hg.isQTStage){
					for(int j = 0; j < arrayLength(HeroGlobal_V2.backSpiderColorQT);j++){
						HeroGlobal_V2.backGroundColorQT[j] = backGroundDangerColor[j];
						HeroGlobal_V2.backSpiderColorQT[j] = backSpiderDangerColor[j];
					}
				}

			}else{
				// Stages without rockets restore the saved palettes, and quest stages get their
				// fixed colours.
				for(int i = 0; i < arrayLength(HeroGlobal_V2.backSpiderColor);i++){
					for(int j = 0; j < arrayLength(HeroGlobal_V2.backSpiderColor[i]);j++){
						if(hg.isSPStage){
							HeroGlobal_V2.backGroundColorSP[i][j] = backGroundColorSPDefault[i][j];
							HeroGlobal_V2.backSpiderColorSP[i][j] = backSpiderColorSPDefault[i][j];
						}
						else if(hg.isEVStage){
							HeroGlobal_V2.backGroundColorEV[i][j] = backGroundColorEVDefault[i][j];
							HeroGlobal_V2.backSpiderColorEV[i][j] = backSpiderColorEVDefault[i][j];
						}else{
							HeroGlobal_V2.backGroundColor[i][j] = backGroundColorDefault[i][j];
							HeroGlobal_V2.backSpiderColor[i][j] = backSpiderColorDefault[i][j];
						}
					}
				}

				if(hg.isQTStage){
					HeroGlobal_V2.backGroundColorQT[0] = 255;
					HeroGlobal_V2.backGroundColorQT[1] = 255;
					HeroGlobal_V2.backGroundColorQT[2] = 255;
					HeroGlobal_V2.backGroundColorQT[3] = 255;
					HeroGlobal_V2.backSpiderColorQT[0] = 0;
					HeroGlobal_V2.backSpiderColorQT[1] = 0;
					HeroGlobal_V2.backSpiderColorQT[2] = 255;
					HeroGlobal_V2.backSpiderColorQT[3] = 255;

				}
			}
		}


		// Rows 11 and 18 place floor 1 by absolute values from columns 6 to 11 instead of relative
		// to floor 0.
		if(stgNo == 11 || stgNo == 18){
			if(hg.isQTStage == false){
				yuka[1][0] = (stgData[stgNo][6] + util.random(stgData[stgNo][7] - stgData[stgNo][6] + 1 ) );
				yuka[1][1] = (stgData[stgNo][8] + util.random(stgData[stgNo][9] - stgData[stgNo][8] + 1 ) );
				yuka[1][2] = (stgData[stgNo][10] + util.random(stgData[stgNo][11] - stgData[stgNo][10] + 1 ) ) + 50;
			}
		}

		// Stages 1 and 2 of playMode 0 put floor 1 at height 0.
		if(HeroGlobal_V2.playMode == 0 && stgCt < 3 ){
			yuka[1][2] = 0;
		}


		// For normal modes with a darker look, or from stage 100, the widths are redrawn without
		// the shrink applied above.
		if( nowPlayMode != 0 || (nowPlayMode == 0 && stgCt >= 100)){

			if(hg.isEVStage == false && hg.isSPStage == false && hg.isQTStage == false){
				for(int i = 0;i < 2; i++){
					yuka[i][1] = stgData[stgNo][ i * 6 + 2] + util.random(stgData[stgNo][i * 6 + 3] - stgData[stgNo][i * 6 + 2] + 1);
				}
			}
		}


		// 風設定
		windPow = 0;
		// Quest stages take wind from their table.
		if(hg.isQTStage){
			windPow = QuestStageDataMain.questStageDataMain[stgNo][8];
			windCourse = (int)QuestStageDataMain.questStageDataMain[stgNo][9];
		}else{
			// Otherwise the row's wind chance. On row 9 it grows by 2 percent per stage past 40 in
			// playMode 0 and by 2*stgCt in playMode 2, capped at 50; stage 40 and the final stage
			// of playMode 0 are always windy.
			temp = (int)stgData[stgNo][12]; // 風の発生率
			if(stgNo == 9){
				if(HeroGlobal_V2.playMode == 0 && stgCt > 40){
					temp += (stgCt - 40) * 2;
				}
				if(HeroGlobal_V2.playMode == 2){
					temp += stgCt * 2;
				}
				if(temp > 50){
					temp = 50;
				}
				if(HeroGlobal_V2.playMode == 0 && (stgCt == 40 || stgCt == exStgNum)){
					temp = 100;
				}
			}
			// Wind also comes when forced: stage 20, playMode 0 stages 20 to 27 after 2 calm
			// stages, playMode 1 after 5 calm, playMode 2 on stage 7 or after 5 calm, or on a
			// narrow first floor 85 percent of the time. A chance of 50 wins when the draw from 0
			// to 100 is below it, 50 times out of 101.
			if(temp > util.random(100+1) || (nowPlayMode == 0 && stgCt == 20)
					|| (HeroGlobal_V2.playMode == 0 && stgCt >= 20 && stgCt <= 27 && noWindCt == 2) || (HeroGlobal_V2.playMode == 1 && noWindCt == 5)
					|| (HeroGlobal_V2.playMode == 2 && (stgCt == 7 || noWindCt == 5))
					|| (isFirstYukaNormal && util.random(100) < 85)){
				// Power from the row's range; stage 40 uses 10 to 13 and a final stage past 30
				// uses 13 to 15.
				windPow = stgData[stgNo][13] + util.random(stgData[stgNo][14] - stgData[stgNo][13] + 1 );
				if(HeroGlobal_V2.playMode == 0 && stgCt == 40){
					windPow = util.random(4)+10;
				}
				if(HeroGlobal_V2.playMode == 0 && stgCt > 30 && stgCt == exStgNum){
					windPow = util.random(3)+13;
				}
				// The mask is decoded into one flag per direction: 8 down, 4 up, 2 right, 1 left,
				// so 12 allows up and down and 15 allows all four.
				temp = (int)stgData[stgNo][15]; // 風のパターン
				courseFlag0 = 0;
				courseFlag1 = 0;
				courseFlag2 = 0;
				courseFlag3 = 0;
				if(temp >= 8){
					courseFlag3 = 1;
					temp -= 8;
				}
				if(temp >= 4){
					courseFlag2 = 1;
					temp -= 4;
				}
				if(temp >= 2){
					courseFlag1 = 1;
					temp -= 2;
				}
				if(temp >= 1){
					courseFlag0 = 1;
					temp -= 1;
				}
				// Draws until an allowed direction comes up; a final stage past 30 draws from 0 to
				// 2 only.
				while(true){
					windCourse = util.random(4);
					if(HeroGlobal_V2.playMode == 0
					&& stgCt > 30 && stgCt == exStgNum){
						windCourse = util.random(3);
					}
					if((windCourse == 0 && courseFlag0 == 1)
					|| (windCourse == 1 && courseFlag1 == 1)
					|| (windCourse == 2 && courseFlag2 == 1)
					|| (windCourse == 3 && courseFlag3 == 1)){
						break;
					}
				}
			}
			// Only-floor stages 1 and 6 are calm and 4 blows up; stage 27 blows 6 to 8 in
			// direction 0 to 2.
			if(HeroGlobal_V2.playMode == 0 ){
				if(isOnlyFlag){
					if(onlyCt == 1 || onlyCt == 6){
						windPow = 0;
					}
					if(onlyCt == 4){
						windCourse = 2;
					}
				}
				if(stgCt == 27){
					windPow = util.random(3)+6;
					windCourse = util.random(3);
				}
			}

			// Event difficulties 0 and 1: no wind up to stage 6, 30 percent power up to 14, 60
			// percent up to 21, truncated, so power 9 becomes 2 and then 5.
			if(hg.isEVStage){
				if(hg.playModeEV == 0 || hg.playModeEV == 1){
					if(stgCt <= 6){
						windPow = 0;
					}else if(stgCt <= 14){
						if(windPow > 0){
							windPow = (int)(windPow * 0.3f);
						}
					}else if(stgCt <= 21){
						if(windPow > 0){
							windPow = (int)(windPow * 0.6f);
						}
					}
				}
				// Difficulty 2: light wind 2 to 4 on stages 1 and 3, none up to 4, 75 percent up
				// to 14.
				if(hg.playModeEV == 2){
					if(stgCt == 1 || stgCt == 3){
						windPow = util.random(3)+2;
						windCourse = util.random(4);
					}else if(stgCt <= 4){
						windPow = 0;
					}else if(stgCt <= 14){
						if(windPow > 0){
							windPow = (int)(windPow * 0.75f);
						}
					}
				}


				// Fixed event wind on stages 5, 6, 10 and 25 for every difficulty.
				if(stgCt == 5){
					windPow = util.random(3)+2;
					windCourse = util.random(4);
				}else if(stgCt == 6){
					windPow = util.random(4)+4;
					windCourse = util.random(3);
				}else if(stgCt == 10){
					windPow = util.random(4)+9;
					windCourse = util.random(3);
				}else if(stgCt == 25){
					windPow = util.random(6)+7;
					windCourse = util.random(3);
				}
			}
			if((HeroGlobal_V2.playMode == 1 && stgCt == 5 )
				|| (HeroGlobal_V2.playMode == 2 && stgCt <= 6)){
				windPow = 0;
			}

			// Downward wind is capped at 4.
			if(windCourse == 3){
				if(windPow > 4){
					windPow = 4;
				}
			}

			// Tracks calm stages for the forced-wind rules above.
			if(windPow == 0){
				noWindCt++;
			}else{
				noWindCt = 0;
			}
		}

		// Floor 1 multiplier in playMode 0 (stgLong 6): below 6 gives 2, stage 6 gives 3; 7 to 11
		// gives 3 with (stgCt-11)*2+34 percent (26 on stage 7), else 2.
		if(HeroGlobal_V2.playMode == 0 && stgCt <= stgLong * 5){
			if(stgCt < stgLong){
				yukaBonus = 2;
			}else if(stgCt == stgLong){
				yukaBonus = 3;
			}else if(stgCt < stgLong * 2){
				temp = (stgCt - 11) * 2 + 34;
				if(util.random(100) < temp){
					yukaBonus = 3;
				}else{
					yukaBonus = 2;
				}
			}else if(stgCt == stgLong * 2){
				// Stage 12 gives 4; 13 to 17 gives 4 with (stgCt-21)*2+22 percent (6 on 13), else
				// 3 on 80 percent and 2 otherwise.
				yukaBonus = 4;
			}else if(stgCt < stgLong * 3){
				temp = (stgCt - 21) * 2 + 22;
				if(util.random(100) < temp){
					yukaBonus = 4;
				}else{
					if(util.random(100) < 80){
						yukaBonus = 3;
					}else{
						yukaBonus = 2;
					}
				}
			}else if(stgCt % stgLong == 0){
				// Stages 18, 24 and 30 give 5.
				yukaBonus = 5;
			}else{
				// Other stages give 5 with (stgCt-31)*2+10 percent, capped at 25; that is negative
				// up to stage 26, so those stages give 4 on 70 percent and 3 otherwise.
				temp = (stgCt - 31) * 2 + 10;
				if(temp > 25){
					temp = 25;
				}
				if(util.random(100) < temp){
					yukaBonus = 5;
				}else{
					if(util.random(100) < 70){
						yukaBonus = 4;
					}else{
						yukaBonus = 3;
					}
				}
			}
		}else if(HeroGlobal_V2.playMode == 1 && stgCt <= 100){

			// playMode 1 up to stage 100 chains the draws: 25 percent 5, 52.5 percent 4, 18
			// percent 3, 4.5 percent 2, and every tenth stage 5; all other cases use 5.
			if(util.random(100) < 25){
				yukaBonus = 5;
			}else if(util.random(100) < 70){
				yukaBonus = 4;
			}else if(util.random(100) < 80){
				yukaBonus = 3;
			}else{
				yukaBonus = 2;
			}
			if(stgCt % 10 == 0){
				yukaBonus = 5;
			}
		}else{
			yukaBonus = 5;
		}

		// Floor drift starts at rest each stage.
		yukaMoveTimer = 0;
		yukaMovePow = 0;

		// クエストステージ
		if(hg.isQTStage){
			yukaMovePow = QuestStageDataMain.questStageDataMain[stgNo][6];
		}else{
			if(HeroGlobal_V2.playMode == 0){
				if(isOnlyFlag){
					// playMode 0 only-floor stages: count 3 drifts 0.3 or 0.4 left, row 15 drifts
					// 1.8, count 7 drifts 4.5 left.
					if(onlyCt == 3){
						yukaMovePow = -(util.random(2)+3)/10.0f;
					}
					if(stgNo == 15){
						yukaMovePow = 1.8f;
					}
					if(onlyCt == 7){
						yukaMovePow = -4.5f;
					}
				}
			}
			else if(HeroGlobal_V2.playMode == 1){
				// playMode 1 drifts 0.3 or 0.4 left on stage 5 and one stage in seven after it.
				if( (util.random(7) == 0 && stgCt >= 5) || stgCt == 5){
					yukaMovePow = -(util.random(2)+3)/10.0f;
				}
				if( yukaMovePow != 0 ){
					if(util.random(3) == 0){
						// Adds 1.0 to 2.5. For example, -0.3 + 1.2 gives 0.9.
						yukaMovePow += (util.random(16)+10 ) / 10.0f;
					}
				}

			}else if(HeroGlobal_V2.playMode == 2){
				// playMode 2: from stage 11 a one-in-13 small drift; from 6 (and always on 5) a
				// one-in-13 strong drift of 0.6 per step for 1 to 4 steps, with floor 1 widened 5
				// times per step: 2 steps drift 1.2 and widen it 10 times.
				if(stgCt > 10 && util.random(13) == 0){
					yukaMovePow = -(util.random(2)+3)/10.0f;
				}
				if((stgCt > 5 && util.random(13) == 0) || stgCt == 5){
					temp = util.random(4)+1;
					yukaMovePow = (float)(-temp*0.6);
					yuka[1][1] *= temp*5;
				}
			}
		}


		// Blackout on event stages 10 and 25 and on one windy only-floor stage in five from 25, on
		// quest stages whose tint is -1, on the final stage of playMode 0, and in playMode 2 on
		// stage 7 or one windy stage in seven after it; special stages never black out.
		isShikkoku = false;
		if(hg.isSPStage == false){
			if(hg.isEVStage){
				if(stgCt == 10){isShikkoku = true;}
				if(stgCt == 25){isShikkoku = true;}
				if(isOnlyFlag){
					if(windPow != 0){
						if(stgCt >= 25){
							if(util.random(5) == 0){isShikkoku = true;}
						}
					}
				}
			}else if(hg.isQTStage){
				if(QuestStageDataMain.questStageDataMain[stgNo][0] == -1){
					isShikkoku = true;
				}
			}else{
				if(HeroGlobal_V2.playMode == 0 && stgCt > 30 && stgCt == exStgNum){isShikkoku = true;}
				if(HeroGlobal_V2.playMode == 2){
					if(stgCt == 7){
						isShikkoku = true;
					}else{
						if(windPow > 0)
							if(util.random(7) == 0)
								if(stgCt > 7)
							isShikkoku = true;
					}
				}
			}
		}


		// Clears per-stage effects; the star total is saved here so a continue can rewind to it.
		togeAnimeCt = 0;
		togePercent = 0;
		for(int i = 0; i < arrayLength(kemuri); i++){
			kemuri[i][0] = 0;
		}
		for(int i = 0; i < arrayLength(kirakira); i++){
			kirakira[i][0] = 0;
		}
		getScoreTotalAlpha = 0;
		prevGetStarTotal = getStarTotal;
		getScore2[0] = 0;

		exStageAlpha = 1.0f;
		// Special stages are mirrored, quest stages when their table says so.
		isMirror = false;
		if(hg.isSPStage){
			isMirror = true;
		}
		if(hg.isQTStage){
			if(QuestStageDataMain.questStageDataMain[stgNo][2] == 1){
				isMirror = true;
			}
		}

		isNoGround = false;
		if(hg.isEVStage || hg.isSPStage){
			isNoGround = true;
		}
		if(hg.isQTStage){
			if(QuestStageDataMain.questStageDataMain[stgNo][1] == 1){
				isNoGround = true;
			}
		}

		// Floor cogs sit at the bottom edge without ground, 60 above it with ground.
		for(int i = 0; i < 2; i++){
			if(isNoGround){
				cogWheelYukaY[i] = screenMaxYZ;
			}else{
				cogWheelYukaY[i] = screenMaxYZ - 60;
			}
		}

		// create_star reads the floors and cannon set above, so it must run after them.
		create_star();
		create_ground();
		create_mountain();

		stageByougaTimer = 0;
		if( yukaMovePow != 0){
			sound.play(7);
		}
		hg.addCheckScore();
	}

	/**
	 * Makes the caught stars of a failed or finished flight disappear while floating ones stay,
	 * and restores opacities for the next attempt.
	 */
	void getStar_reset(){
		getStarCt = 0;

		for(int i = 0; i < arrayLength(star); i++){
			if(star[i][0] >= 2){
				star[i][0] = star[i][9] = 0;
			}
		}
		for(int i = 0; i < arrayLength(star); i++){
			for(int j = 0; j < arrayLength(starEffects[0]); j++){
				starEffects[i][j][0] = 0;
			}
		}
		for(int i = 0; i < arrayLength(star); i++){
			starAlpha[i] = 255;
		}
		scoreAlpha2 = scoreAlpha = 255;
		getStarScore[0] = 0;
	}


	/**
	 * Prepares landing effects: an order of sparkle angles for the stars caught and a dust puff at
	 * the character's feet at three-quarter opacity.
	 */
	void makeLandingEffect(){
		starEffectsAngle = new int[getStarCt];
		util.shuffle(starEffectsAngle, getStarCt);
		kemuri[1][0] = 191.25F;
		kemuri[1][1] = chaX + cannonX;
		kemuri[1][2] = chaY + 15F;
		kemuri[1][4] = 70;
		kemuri[1][5] = 50;
	}

	/**
	 * Delegates the frame to the shared object once it exists.
	 */
	@Override
	public void mainloop(){
		if(hg != null){
			hg.mainLoop_hero();
		}
	}

	/**
	 * One frame of game logic; everything below reads and writes the fields shared with main_draw.
	 */
	@Override
	public void main_ope() {

		// Before the first normal play, the title scene runs the shared start setup.
		if(hg.playCountNormal==0 && HeroGlobal_V2.scene==0){
			hg.start_init();
		}




		// Recomputed each frame because scaleNow changes between stages.
		screenMinXZ=Global.windowSizeX/2f-Global.orijinalScreenSizeX/2f*scaleNow;
		screenMaxXZ=Global.windowSizeX/2f+Global.orijinalScreenSizeX/2f*scaleNow;
		screenMinYZ=Global.windowSizeY/2f-Global.orijinalScreenSizeY/2f*scaleNow;
		screenMaxYZ=Global.windowSizeY/2f+Global.orijinalScreenSizeY/2f*scaleNow;

		animationTimer++;

		// After a purchase flow, compares each product's recorded state with the store; a
		// difference gets an alert and grants the mode or adds a continue, then the record is
		// updated so it only happens once.
		if(hg.shopFlag>=3){ 
			checkPurchase();



			for(int i=0;i<hg.store.productNum;i++){


				if(hg.store.productIsBuy[i]!=hg.store.isProductPurchase[i]){
					String txt=null;

					if(i==0){
						txt=null;
					}
					if(i==1){
						txt=null;
					}
					if(i==2 || i==3|| i==4|| i==5){
						txt=str("コンティニューできる上限回数が\n１回増えました！");
					}


					util.createAlert(str(hg.shopTxtSP[i][0],"を手に入れました！"),txt );

					hg.store.productIsBuy[i]=hg.store.isProductPurchase[i];

					if(i==0){
						hg.getHell();
					}
					if(i==1){
						hg.getSHell();
					}
					if(i==2 || i==3|| i==4|| i==5){
						hg.continueNum++;
					}

				}
			}



		}

		boolean isOK=true;
		// No shop alerts while the mode picker is scrolling.
		if(hg.isScrollEVStage  || hg.isScrollSPStage || hg.playModeScrollCt!=0){isOK=false;}

		if( !util.isAlertOpen() && isOK && hg.shopFlag>0){


			// On the title or results screen, high scores open products 0, 1, 3, 4 and 5 at the
			// openProductScore thresholds, each only once.
			if( (HeroGlobal_V2.scene==0||HeroGlobal_V2.scene==3) && hg.HiScore1>=openProductScore[0] && !hg.store.productIsUse[0]){
				setProductUse(0);
			}
			if( (HeroGlobal_V2.scene==0||HeroGlobal_V2.scene==3) && hg.HiScore2>=openProductScore[1] && !hg.store.productIsUse[1]){
				setProductUse(1);
			}
			if( (HeroGlobal_V2.scene==0||HeroGlobal_V2.scene==3) && hg.HiScore1>=openProductScore[3] && !hg.store.productIsUse[3]){
				setProductUse(3);
			}
			if( (HeroGlobal_V2.scene==0||HeroGlobal_V2.scene==3) && hg.HiScore2>=openProductScore[4] && !hg.store.productIsUse[4]){
				setProductUse(4);
			}
			if( (HeroGlobal_V2.scene==0||HeroGlobal_V2.scene==3) && hg.HiScore3>=openProductScore[5] && !hg.store.productIsUse[5]){
				setProductUse(5);
			}

		}
		// A title visit with a playMode 0 high score of 3500 or more opens the shop once;
		// isNoNewProductAlert stops the generic new-product alert from showing on top of this one.
		if(!util.isAlertOpen() && isOK && HeroGlobal_V2.scene==0 && hg.HiScore1>=shopOpenScore && !hg.store.productIsUse[2] ){
			setProductUse(2);
			util.createAlert(str("【オミセ】が出現！"),str("ときどき便利なアイテムが\n追加されるので確認してみよう！") );

			hg.shopFlag=1;
			hg.isShopStrobe=true;
			hg.data_save();
			isNoNewProductAlert=true;

			sound.play(1108);
		}

		if(!util.isAlertOpen() && isOK && isNewProductAlert && hg.shopFlag>=1){
			isNewProductAlert=false;

			if(!isNoNewProductAlert){
				util.createAlert(str( "☆新しい商品が追加されました☆"), str("オミセを確認してみよう！") );
				sound.play(1108);
			}
			isNoNewProductAlert=false;
		}

		// Quest mode is unlocked on the title after stage 30 was cleared.
		if( !util.isAlertOpen() && isOK && HeroGlobal_V2.scene==0 && !hg.isReleaseQTStage && isClearStage30){
			hg.isReleaseQTStage=true;
		}




		// rainbow colour cycle
		if(rainbowCt==0){
			// Rainbow phases: green rises 12 a frame (0 to 255 in 22 frames), then blue rises
			// while green falls, green rises while red falls, blue drops 24 a frame, green falls
			// while red and blue climb to 128, red climbs back to 255.
			rainbowG+=rainbowSpd/2;
			if(rainbowG>=255){rainbowG=255;rainbowCt=1;}
		}else if(rainbowCt==1){
			rainbowB+=rainbowSpd/2;
			rainbowG-=rainbowSpd/2;
			if(rainbowB>=255){rainbowB=255;rainbowG=0;rainbowCt=2;}
		}else if(rainbowCt==2){
			rainbowG+=rainbowSpd/2;
			rainbowR-=rainbowSpd/2;
			if(rainbowG>=255){rainbowG=255;rainbowR=0;rainbowCt=3;}
		}else if(rainbowCt==3){
			rainbowB-=rainbowSpd;
			if(rainbowB<=0){rainbowB=0;rainbowCt=4;}
		}else if(rainbowCt==4){
			rainbowG-=rainbowSpd/2;
			rainbowR+=rainbowSpd/3;
			rainbowB+=rainbowSpd;
			if(rainbowR>=128){rainbowR=128;}
			if(rainbowB>=128){rainbowB=128;}
			if(rainbowG<=0){rainbowG=0;rainbowCt=5;}
		}else if(rainbowCt==5){
			rainbowR+=rainbowSpd/3;
			rainbowB-=rainbowSpd/3;
			if(rainbowB<=0){rainbowB=0;}
			if(rainbowR>=255){rainbowR=255;rainbowCt=0;}
		}

		if(HeroGlobal_V2.scene==3){



			// The softer rainbow only advances on the results screen and keeps each channel at 96
			// or more.
			if(rainbow2Ct==0){
				rainbow2G+=rainbow2Spd/2;
				if(rainbow2G>=255){rainbow2G=255;rainbow2Ct=1;}
			}else if(rainbow2Ct==1){
				rainbow2B+=rainbow2Spd/2;
				rainbow2G-=rainbow2Spd/2;

				if(rainbow2B>=255){rainbow2B=255;rainbow2G=96;rainbow2Ct=2;}
			}else if(rainbow2Ct==2){
				rainbow2G+=rainbow2Spd/2;
				rainbow2R-=rainbow2Spd/2;
				if(rainbow2G>=255){rainbow2G=255;rainbow2R=96;rainbow2Ct=3;}
			}else if(rainbow2Ct==3){
				rainbow2B-=rainbow2Spd;
				if(rainbow2B<=96){rainbow2B=96;rainbow2Ct=4;}
			}else if(rainbow2Ct==4){
				rainbow2G-=rainbow2Spd/2;
				rainbow2R+=rainbow2Spd/3;
				rainbow2B+=rainbow2Spd;
				if(rainbow2R>=128){rainbow2R=128;}
				if(rainbow2B>=128){rainbow2B=128;}
				if(rainbow2G<=96){rainbow2G=96;rainbow2Ct=5;}
			}else if(rainbow2Ct==5){
				rainbow2R+=rainbow2Spd/3;
				rainbow2B-=rainbow2Spd/3;
				if(rainbow2B<=96){rainbow2B=96;}
				if(rainbow2R>=255){rainbow2R=255;rainbow2Ct=0;}
			}
		}



		// Floor cogs turn with the drift, at most 0.3 radians a frame: drift 1.8 turns them 0.18.
		tmpf=yukaMovePow/10;
		if(tmpf>0.3f){tmpf=0.3f;}
		if(tmpf<-0.3f){tmpf=-0.3f;}
		cogYukaCanonA-=tmpf;

		if(cogYukaCanonA>3.14f){cogYukaCanonA-=6.28f;};
		if(cogYukaCanonA<3.14f){cogYukaCanonA+=6.28f;};

		cogWheelCanonA+=0.05f;
		if(cogWheelCanonA>3.14f){cogWheelCanonA-=6.28f;};

		// After stage 30 of playMode 0 the music climbs back up one step a frame.
		if(HeroGlobal_V2.playMode==0 && stgCt>=31){
			if(volume_bgm<100){volume_bgm++;}
			if(volume_bgm>100){volume_bgm=100;}
		}




		// During the landing both wind loops fade 4 a frame. Otherwise light wind (1 to 6) raises
		// the light loop 1 a frame and strong wind (7 and up) the strong loop, while the other
		// falls 2 a frame.
		if(scene2==30){
			if(volume_wind>0){volume_wind-=4;}
			if(volume_wind2>0){ volume_wind2-=4;}
		}else{
			if(windPow>0 && windPow<7){
				if(volume_wind2<100){volume_wind2++;}
				if(volume_wind>0){ volume_wind-=2;}
			}else{
				if(volume_wind2>0){ volume_wind2-=2;}
			}

			if(windPow>=7){
				if(volume_wind<100){volume_wind++;}
				if(volume_wind2>0){ volume_wind2-=2;}
			}else{
				if(volume_wind>0){ volume_wind-=2;}
			}
		}
		if(volume_wind>100){volume_wind=100;}
		if(volume_wind<0){volume_wind=0;}

		if(volume_wind2>100){volume_wind2=100;}
		if(volume_wind2<0){volume_wind2=0;}

		// Volumes are only pushed during play and not during a continue fade.
		if(HeroGlobal_V2.scene!=0 && HeroGlobal_V2.scene!=2 && HeroGlobal_V2.scene!=3 && !HeroGlobal_V2.isContinueFadeFlag){
			if(!hg.isQTStage){
				sound.setVolume(volume_bgm, 1000);
				sound.setVolume(volume_bgm, 1003);
			}
			sound.setVolume(volume_wind, 1001);
			sound.setVolume(volume_wind2, 1002);
		}



		// Outside the play scene the global fade clears 20 a frame.
		if(HeroGlobal_V2.scene!=1){
			if(HeroGlobal_V2.globalFadeAlpha>0){HeroGlobal_V2.globalFadeAlpha-=20;}
			if(HeroGlobal_V2.globalFadeAlpha<0){HeroGlobal_V2.globalFadeAlpha=0;}
		}


		if(totalStarAlpha>0){totalStarAlpha-=6;}
		if(totalStarAlpha<0){totalStarAlpha=0;}
		if(isChance){totalStarAlpha=255;}

		if(HeroGlobal_V2.scene==1){

			// Drift moves the character only while it stands on a floor, and both floors every
			// frame.
			if(landingYukaID!=-1){
				chaX+=yukaMovePow;
			}
			for(int i=0;i<2;i++){
				yuka[i][0]+=yukaMovePow;
			}
			yukaMoveTimer++;

			// The drift reverses after 105 frames (18 on the seventh only-floor stage, the table
			// value on quest stages): drift 0.3 moves 31.5 one way, then back.
			tmp=105;
			if(HeroGlobal_V2.playMode==0 &&  onlyCt==7){tmp=18;}
			if(hg.isQTStage){
				tmp=(int) QuestStageDataMain.questStageDataMain[stgNo][7];
			}

			if(yukaMoveTimer>tmp){
				yukaMoveTimer=0;
				yukaMovePow*=-1;
			}


			// Shifts the trail history one step and puts floor 1's current values in entry 0.
			if(hg.isEVStage  || hg.isSPStage || hg.isQTStage){
				for(int i=arrayLength(yukaBlur)-1;i>=0;i--){
					for(int j=0;j<4;j++){
						if(i==0){yukaBlur[i][j]=yuka[1][j];}
						else{yukaBlur[i][j]=yukaBlur[i-1][j];}
					}
				}

				Global.CGPoint pos;
				for(int i=0;i<2;i++){
					// Keeps last frame's floor so landing tests can sweep against both positions.
					yuka[i][4]=yuka[i][0];		
					yuka[i][5]=yuka[i][1];		
					yuka[i][6]=yuka[i][2];		


					if(isYukaFloat[i]){
						float beforeX=yuka[i][0];
						float beforeY=yuka[i][2];



						// Position is the anchor plus the controller's offset; with type 100,
						// floor 1 is centred on floor 0.
						pos=yukaAnime[i].getPos(1);
						yuka[i][0]=yukaFloat[i][0]+pos.x;
						yuka[i][2]=yukaFloat[i][2]+pos.y;

						if(orijinalAnime==100){if(i==1){
							yuka[1][0]=yuka[0][0]+yuka[0][1]/2-yuka[1][1]/2+pos.x;
							yuka[1][2]=yuka[0][2]+pos.y;
						}}



						// beforeX and beforeY become how far the floor moved this frame.
						beforeX-=yuka[i][0];
						beforeY-=yuka[i][2];

						// carry the character along with the floor it stands on
						if(i==landingYukaID){
							// Height grows upward while screen y grows downward, so a floor rising
							// from 100 to 103 gives beforeY -3 and moves the character 3 up.
							chaX-=beforeX;
							chaY+=beforeY;
						}

					}

				}
				// First frame of a stage: every trail entry is set to floor 1 so the trail starts
				// without old positions.
				if(animationTimer==1){
					for(int i=0;i<arrayLength(yukaBlur);i++){ 
						yukaBlur[i][0]=yuka[1][0];		
						yukaBlur[i][1]=yuka[1][1];		
						yukaBlur[i][2]=yuka[1][2];	
					}
				}


			}





			// Ages smoke, drifts and spins it, and frees it at the end of its lifetime.
			for(int i=0;i<arrayLength(rocketSmoke) ;i++){
				if(rocketSmoke[i][0]!=-1){

					rocketSmoke[i][0]+=1;
					rocketSmoke[i][1]+=rocketSmoke[i][4];
					rocketSmoke[i][3]+=rocketSmoke[i][5];
					if(rocketSmoke[i][0]>=rocketSmoke[i][6]){rocketSmoke[i][0]=-1;}

				}
			}

			for(int i=0;i<arrayLength(rocket);i++){
				if(rocket[i][3]!=-1){ 
					int addNum=1;

					if(abs(rocket[i][4])>90){
						addNum=-1;
					}



					// Type 0 moves along its heading in degrees.
					if(rocketType==0){

						rocket[i][1]+=rocket[i][3]*cos(rocket[i][4]*3.1415927f/180);
						rocket[i][2]+=rocket[i][3]*sin(rocket[i][4]*3.1415927f/180);
					}
					// Type 1 timer: frames 0 to 19 creep 3 units a frame onto the screen, 20 to 29
					// pause, from 30 the rocket dashes with a launch sound.
					if(rocketType==1){
						rocket[i][0]+=1;
						if(rocket[i][0]>=0 && rocket[i][0]<20){rocket[i][1]+=3*addNum;}
						if(rocket[i][0]>=30){rocket[i][1]+=rocket[i][3]*addNum;}

						if(rocket[i][0]==30){sound.play(50);}
					}

					// A rocket counts as gone once its centre is half an image width past the far
					// edge.
					boolean isReset=false;
					if(addNum==1 && rocket[i][1]-rect[1][0][2]/2>screenMaxXZ){
						isReset=true;
					}
					if(addNum==-1 && rocket[i][1]+rect[1][0][2]/2<screenMinXZ){
						isReset=true;
					}
					if(isReset){
						// Type 0 waits [5] frames off-screen, then reappears at the edge it
						// started from.
						if(rocketType==0){
							rocket[i][0]+=1;
							if(rocket[i][0]>=rocket[i][5])	{
								rocket[i][0]=0;

								if(addNum==1 ){rocket[i][1]=(screenMinXZ)-rect[1][0][2]/2*rocketScale;	}
								if(addNum==-1){rocket[i][1]=(screenMaxXZ)+rect[1][0][2]/2*rocketScale;	}



								sound.play(50);
							}

						}
						// Type 1 keeps counting and is put back at its start edge once the timer
						// reaches [5].
						if(rocketType==1){
							if(rocket[i][0]>=rocket[i][5]){rocket[i][0]=0;	

							if(addNum==1){rocket[i][1]=(screenMinXZ)-rect[1][0][2]/2*rocketScale;	}
							if(addNum==-1){rocket[i][1]=(screenMaxXZ)+rect[1][0][2]/2*rocketScale;	}
							}
						}
					}

					// Smoke every 10 - speed/2 frames: every 7th frame at speed 7.1, every frame
					// at 18.
					rocket[i][6]+=1;
					if(rocket[i][6]>=10-rocket[i][3]*0.5f){
						rocket[i][6]=0;							

						setSmoke(rocket[i][1],rocket[i][2],rocket[i][3],addNum);

					}

				}
			}

			for(int i=0;i<starCt;i++){
				if(star[i][0]==1){


					// Stars bob vertically with a speed that follows the cosine of their phase.
					star[i][2]+=star[i][5]*cos(star[i][6]);


					star[i][6]+=0.05;



				}
			}

			chanceStarScale+=((1f)-chanceStarScale)*(0.1f);

			// Sparkles fade 23 a frame.
			for(int i=0;i<arrayLength(kirakira);i++){
				if(kirakira[i][0]>0){kirakira[i][0]-=23;}

				if(kirakira[i][0]<0){kirakira[i][0]=0;}

				kirakira[i][3]+=1;
			}


			// A first-try flight leaves a sparkle every 4 frames, dimmer the longer it flies.
			if(scene2==20){
				if(zanki==2){

					if(HeroGlobal_V2.mainTimer%4==0){
						kirakiraCt++;
						if(kirakiraCt==arrayLength(kirakira)){kirakiraCt=0;}

						kirakira[kirakiraCt][0]=255-HeroGlobal_V2.mainTimer*2;
						if(kirakira[kirakiraCt][0]<0){kirakira[kirakiraCt][0]=0;}

						kirakira[kirakiraCt][1]=chaX;
						kirakira[kirakiraCt][2]=chaY;

						kirakira[kirakiraCt][3]=0;
						kirakira[kirakiraCt][4]=util.random(628)/100f;
					}

				}
			}


			if(getChanceStarRing[0]!=-1){
				getChanceStarRing[0]+=1;
			}

			// Once a retry starts, after frame 31 the spikes step through togeAnime; the sound
			// plays at 140, the seventh step.
			if(zanki==1 &&HeroGlobal_V2.mainTimer>31){

				if(togeAnimeCt<arrayLength(togeAnime)-1){
					togeAnimeCt++;
				}

				togePercent=togeAnime[togeAnimeCt];

				if(togePercent==140){sound.play(6);}
			}



			// Reload: the character falls 20 a frame into the cannon and hides once below
			// cannonY-20; the cannon squashes on frames 10 to 14.
			if(scene2==0){

				if(HeroGlobal_V2.isChaVisible){
					chaY=HeroGlobal_V2.mainTimer*20;

					if(chaY>cannonY-20 && HeroGlobal_V2.isChaVisible){
						HeroGlobal_V2.isChaVisible=false;
						sound.play(5);
					}

				}

				tmp=10;
				if(HeroGlobal_V2.mainTimer>=tmp && HeroGlobal_V2.mainTimer<tmp+arrayLength(cannonAnime)){
					cannonSizeX=cannonAnime[HeroGlobal_V2.mainTimer-tmp][0]/100f;
					cannonSizeY=cannonAnime[HeroGlobal_V2.mainTimer-tmp][1]/100f;
				}

				// After frame 15 the barrel lowers 0.3 a frame to exactly 0.5 (1.3, 1.0, 0.7,
				// 0.5), then aiming starts; the clamp makes the equality test below reliable.
				if(HeroGlobal_V2.mainTimer>tmp+5){
					if(cannonA>0.5f){cannonA-=0.3f;}	
					if(cannonA<0.5f){cannonA=0.5f;}
				}

				if(cannonA==0.5f){
					scene2=10;
					target=0;
				}
				// Caught stars from a previous attempt are cleared every reload frame.
				getStar_reset();

			}



			if(scene2==10){

				// With one try left the guide turns red.
				if(zanki==1 && !isRedLineFlag){
					isRedLineFlag=true;
				}
				if(lineAlpha>180){
					lineAlpha-=2;
				}

				idouPow=0;
				// Each pointer slot runs the same test, so one held finger counts once per slot.
				for(int i=0;i<local.multiTouchMaxCount;i++){



					if((hg.isTouch && demoFlag==0)|| demoTouch==1){

						if(demoTouch==1){
							targetX=demoX-cannonX;
							targetY=demoY-75;
						}else{
							// The touch is mapped into the zoomed world around the window centre
							// and mirrored if needed; the target sits 75 zoomed units above the
							// finger so it stays visible.
							float x1=Global.windowSizeX/2f+(hg.touchX-Global.windowSizeX/2f)*scaleNow;
							float y1=Global.windowSizeY/2f+(hg.touchY-Global.windowSizeY/2f)*scaleNow;

							targetX=mirrorPos( x1 )-cannonX;
							targetY=y1-75*scaleNow;
						}

						// Clamps the target: x between 80 and 930 so the path fits pointX, y
						// between the top edge plus 2 and 10 above the muzzle.
						if(targetX<rimitX){targetX=rimitX;}
						if(targetX>arrayLength(pointX)-30){targetX=arrayLength(pointX)-30;} 

						if(targetY<screenMinYZ+2){targetY=screenMinYZ+2;}
						if(targetY>cannonY-10){targetY=cannonY-10;}




						// The first aiming frame seeds the previous target so no click sounds at
						// once.
						if(target==0){
							prevTargetX=targetX;	
							prevTargetY=targetY;	
						}

						target=1;

						touchTimer++;

					}else{

						if(target==1){


							// released after aiming long enough: fire
							if(touchTimer>2){

								// A release after more than two touch frames fires; shorter taps
								// cancel. Speed grows with the target's x plus y: target (240,100)
								// with cannonY 190 gives 22*340/580*0.9, about 11.6.
								chaSpd=(float) (22*(targetX+targetY)/(480-rimitX+cannonY-10f)*0.9);

								nowPointX=0;

								HeroGlobal_V2.isChaVisible=true;

								chaPrevX=0;
								chaPrevY=cannonY;
								scene2=20;	
								HeroGlobal_V2.mainTimer=0;


								mutekiTimer=5;



								// Muzzle smoke 50 units along the barrel.
								kemuri[0][0]=125;		
								kemuri[0][1]=50*cos(cannonA);
								kemuri[0][2]=cannonY-50*sin(cannonA);
								kemuri[0][4]=100;		
								kemuri[0][5]=100;		

								// The path is only recorded for the guide when no missed path is
								// shown, so after a miss the guide keeps that miss.
								if(!isPrevLineFlag){
									missTargetX=targetX;
									missTargetY=targetY;

									for(int j=0;j<=missTargetX+seido;j++){
										prevPointX[j]=pointX[j];
										prevPointY[j]=pointY[j];
									}
								}
								sound.play(2);
								sound.stop(3);

							}else{
								// A tap too short to fire drops the aim and stops the click loop.
								target=0;

								chikichikiTimer=0;

								sound.stop(3);

							}

							touchTimer=0;
						}
					}
				}

				if(target==1){

					// Recomputes the parabola from the current target (see cannonPow) and samples
					// it into pointX and pointY.
					cannonPow=((cannonY-targetY)/-targetX/-targetX);
					int i=0;
					for(i=0;i<=targetX+seido;i++){					 													
						pointX[i]=(targetX-i + cannonX);	
						pointY[i]=(targetY+cannonPow*i*i); 
					}

					pointCt=i;	

					// The barrel points along the path near the cannon: index tmp from the end, 31
					// + 50*x/400, so x 200 samples 56 points back; atan2(-1,0) turns that by -pi/2
					// and a small lift is added for higher targets.
					tmp=(int) (31+50*targetX/(480-rimitX));

					cannonA=atan2(pointX[i-(tmp+1)]-pointX[i-tmp], pointY[i-(tmp+1)]-pointY[i-tmp]);

					cannonA+=(float) (atan2(-1f, 0f)+ 0.06*((cannonY-10-targetY)/(cannonY-10)));

					tmp1=(int) (targetX-rimitX);		
					tmp2=(int) (cannonY-targetY-10);		
					// 0 for the nearest aim and 1 for the farthest.
					distance=sqrt(tmp1*tmp1+tmp2*tmp2)/sqrt((480-rimitX)*(480-rimitX)+(cannonY-10)*(cannonY-10));



					// Clicks while the target moves and stops 2 frames after it rests.
					if(prevTargetX!=targetX || prevTargetY!=targetY){
						if(chikichikiTimer==0){
							sound.play(3);
						}
						chikichikiTimer=2;
					}
					if(chikichikiTimer>0){chikichikiTimer--;}


					if(chikichikiTimer==0){
						sound.stop(3);
					}

					prevTargetX=targetX;	
					prevTargetY=targetY;	

				}


			}
			if(scene2==20){

				boolean isMissFlag=false;

				// Counts down the grace period before rockets can hit.
				mutekiTimer--;


				nowPointX+=chaSpd;
				// The first flight frame moves three times as far so the character clears the
				// barrel.
				if(HeroGlobal_V2.mainTimer==0){nowPointX+=chaSpd*2;}


				// Wind adds a quarter of its power to the drift each frame, so the drift grows
				// linearly: power 4 adds 1 a frame and 30 after 30 frames.
				if(windCourse==0){windIdouX-=windPow*0.25f;}
				if(windCourse==1){windIdouX+=windPow*0.25f;}
				if(windCourse==2){windIdouY-=windPow*0.25f;} 
				if(windCourse==3){windIdouY+=windPow*0.25f;} 


				if(!isBlockFlag){
					chaX=nowPointX+windIdouX;
				}
				// Before the apex y is read from the sampled path; after it the parabola is
				// continued past the target.
				if(nowPointX<=targetX){
					chaY=pointY[pointCt-nowPointX-seido]+windIdouY+blockOffsetY;
				}else{
					chaY=(cannonPow*(nowPointX-targetX)*(nowPointX-targetX)+targetY)+windIdouY+blockOffsetY;
				}


				// Spins the character 0.7 radians a frame in flight.
				chaA-=0.7;


				if(HeroGlobal_V2.mainTimer>=0 && HeroGlobal_V2.mainTimer<arrayLength(cannonAnime2)+0){

					cannonSizeX=cannonAnime2[HeroGlobal_V2.mainTimer+0][0]/100f;
					cannonSizeY=cannonAnime2[HeroGlobal_V2.mainTimer+0][1]/100f;

				} 

				// Catch radius is chaHantei plus half the scaled star image; with rect[0][0][2] 90
				// and size 30 that is 8 + 13.5.
				for(int i=0;i<starCt;i++){
					if(star[i][0]==1){
						tmpf1=star[i][1]-chaX;
						tmpf2=star[i][2]-chaY;

						tmpf=sqrt(tmpf1*tmpf1+tmpf2*tmpf2);

						if(tmpf<chaHantei+rect[0][0][2]*star[i][3]/100f/2 || isChance){
							star[i][0]=2;
							// Records the catch order and where it happened, for the pull and
							// scoring after landing.
							getStarNum[getStarCt]=i;
							star[i][7]=star[i][1];
							star[i][8]=star[i][2];
							getStarCt++;	
							getStarTotal++;	



							if(totalStarAlpha!=255){
								totalStarAlpha=255;
							}
							// Chance catches collect silently; normal catches alternate two sound
							// ids.
							if(!isChance){
								if(soundCt[0]!=0){ 
									soundCt[0]=0;
								}else{ 
									soundCt[0]=1;
								}
								sound.play(10+soundCt[0]);
							}						 


							// chance star: restart the loop so every remaining star is collected
							if(star[i][10]==1){

								isChance=true;

								getChanceStarRing[0]=0;
								getChanceStarRing[1]=star[i][1];
								getChanceStarRing[2]=star[i][2];

								// Restarts the loop at 0 so stars checked earlier are collected
								// too.
								i=-1;

								sound.play(41);
							}


						}

					}

				}







				for(int i=0;i<arrayLength(rocket);i++){
					// Rockets hit through two shapes: a circle of radius 61*scale 8 units ahead
					// along the heading, and a box over the body.
					if(mutekiTimer<=-1){
						if(rocket[i][3]!=-1){

							tmpf1=rocket[i][1]+8*cos(rocket[i][4]*3.1415927f/180);
							tmpf2=rocket[i][2]+8*sin(rocket[i][4]*3.1415927f/180);


							if(judge.circle_circle(tmpf1,tmpf2,61f*rocketScale,chaX+cannonX,chaY,1)){
								// Setting zanki to 1 before the miss handling lowers it to 0, so a
								// rocket hit ends the game even on a first try.
								zanki=1;
								isMissFlag=true;
								hg.isFloatingGrave=true;
							}

							tmpf=0;
							if(abs(rocket[i][4])<90){
								tmpf=-rect[1][0][2]/2/2*rocketScale;
							}
							if(judge.box_circle(

									rocket[i][1]+tmpf				      ,
									rocket[i][2]-rect[1][0][3]/2/2*rocketScale ,
									68f*rocketScale  							  ,
									rect[1][0][3]/2*rocketScale						 ,
									chaX+cannonX										  ,
									chaY										  ,
									1 ) 										  ){
								zanki=1;
								isMissFlag=true;
								hg.isFloatingGrave=true;
							} 


						}

					}
				}






				// Floor 1 is tested first, so a landing there stops the loop before floor 0; floor
				// 0 on only-floor stages and zero-width floors are skipped.
				for(int i=1;i>=0;i--){
					if((isOnlyFlag && i==0)||yuka[i][1]==0){continue;}

					if(isMissFlag){continue;}




					// Landing is only possible while moving down: crossing the top surface between
					// last frame and this one, or crossing the right end from above.
					if(chaPrevY<chaY){
						if(chaX+chaHantei/2>=yuka[i][0] 				 && chaX-chaHantei/2<=yuka[i][0]+yuka[i][1] 					 && chaY>=(Global.windowSizeY)-yuka[i][2] 				 && chaPrevY<=(Global.windowSizeY)-yuka[i][2] 				 	  ){
							landingYukaID=i;
						}

						if(chaPrevX-chaHantei/2<yuka[i][0]+yuka[i][1]				 && chaPrevY<(Global.windowSizeY)-yuka[i][2] 	 && chaX+chaHantei/2>=yuka[i][0]+yuka[i][1]							&& chaY>(Global.windowSizeY)-yuka[i][2] 				 	  ){
							landingYukaID=i;
						}

						// Moving floors are also swept against their previous position on both
						// edges of the hit box, so a fast floor cannot pass through the character.
						if(isYukaFloat[i]){


							if(judge.line_line(chaPrevX-chaHantei/2,chaPrevY,chaX-chaHantei/2,chaY, yuka[i][0],(Global.windowSizeY)-yuka[i][2],yuka[i][0]+yuka[i][1],(Global.windowSizeY)-yuka[i][2]) ){
								landingYukaID=i;
							}else if(judge.line_line(chaPrevX+chaHantei/2,chaPrevY,chaX+chaHantei/2,chaY, yuka[i][0],(Global.windowSizeY)-yuka[i][2],yuka[i][0]+yuka[i][1],(Global.windowSizeY)-yuka[i][2]) ){
								landingYukaID=i;
							}else if(judge.line_line(chaPrevX-chaHantei/2,chaPrevY,chaX-chaHantei/2,chaY, yuka[i][4],(Global.windowSizeY)-yuka[i][6],yuka[i][4]+yuka[i][5],(Global.windowSizeY)-yuka[i][6]) ){
								landingYukaID=i;
							}else if(judge.line_line(chaPrevX+chaHantei/2,chaPrevY,chaX+chaHantei/2,chaY, yuka[i][4],(Global.windowSizeY)-yuka[i][6],yuka[i][4]+yuka[i][5],(Global.windowSizeY)-yuka[i][6]) ){
								landingYukaID=i;
							}

						}
					}

					if(landingYukaID!=-1){
						tmpf1=chaX-chaPrevX;
						tmpf2=chaY-chaPrevY;
						// Places the landing where the path crossed the surface. Previous
						// (100,180), now (112,200), surface 190: dy 20, overshoot 10, so x = 100 +
						// 12*0.5 = 106.
						tmpf3=chaY-((Global.windowSizeY)-yuka[i][2]);

						chaX=chaPrevX+tmpf1*((tmpf2-tmpf3)/tmpf2);
						// A landing past either end snaps to that end and starts a hop back:
						// positive from the left end, negative from the right.
						if(chaX<yuka[i][0]){
							chaX=yuka[i][0];
							chaJumpTimer=chaJumpTime+1;
						}
						if(chaX>yuka[i][0]+yuka[i][1]){
							chaX=yuka[i][0]+yuka[i][1];
							chaJumpTimer=(chaJumpTime+1)*-1;
						}

						chaY=((Global.windowSizeY)-yuka[i][2])-1;
						chaA=0;
						isBlockFlag=false;
						blockOffsetY=-1;

						// Floor 0 scores times 1, floor 1 times its bonus.
						if(i==0){
							scoreBonus=1;
						}else{
							scoreBonus=yukaBonus;
						}


						// Base points grow by 10 every three stages and per only-floor stage:
						// stage 10 with one only-floor stage gives 30 + (3+1)*10 = 70.
						getScore1=30+((stgCt-1)/3+onlyCt)*10;

						// Star j is worth a tenth of the base times j+1: 7, 14 and 21 for base 70.
						for(int j=0;j<getStarCt;j++){
							getScore2[j]=getScore1/10*(j+1);
						}

						// Each first-try landing raises the streak up to 5, worth 20 points a
						// level.
						if(zanki==2 && demoFlag==0){firstBonus++;};
						if(firstBonus>5){firstBonus=5;};
						getScore3=firstBonus*20;


						firstBonusScore[0]=chaX;
						firstBonusScore[1]=chaY+10;

						getScoreTotal=getScore1*scoreBonus+getScore3;
						for(int j=0;j<getStarCt;j++){
							getScoreTotal+=getScore2[j];
						}

						// Each label starts its slide-in offset at its own width.
						tmp=intLength(getScore1);
						scorePosX1=tmp*HeroGlobal_V2.rectG[6][0][2]/2+HeroGlobal_V2.rectG[6][10][2]/2;

						if(scoreBonus>=2){																																	
							scorePosX1+=HeroGlobal_V2.rectG[6][12][2]/2*2+2;																						
						}
						scorePosStartX1=scorePosX1;


						tmp=intLength(getScore1/10);
						for(int j=0;j<arrayLength(star);j++){
							scorePosX2[j]=(int) (tmp*HeroGlobal_V2.rectG[6][0][2]/2*0.8f+HeroGlobal_V2.rectG[6][10][2]/2*0.8f);
							scorePosStartX2[j]=scorePosX2[j];
						}

						tmp=intLength(getScore3);
						scorePosX3=(int) (tmp*HeroGlobal_V2.rectG[6][0][2]/2*0.75f+HeroGlobal_V2.rectG[6][10][2]/2*0.75f+2+HeroGlobal_V2.rectG[6][38][2]/2);				
						scorePosStartX3=scorePosX3;

						// Starts the landing scene; the wipe is parked so the move to the next
						// stage starts from the right.
						scene2=30;

						HeroGlobal_V2.mainTimer=0;
						chaAnimeTimer=0;

						fadeX=Global.screenMaxX;


						makeLandingEffect();																												

						sound.play(1);

						// A voice line for the streak plays on direct first-try landings; hops
						// play it when they end.
						if(zanki==2 && demoFlag==0 && chaJumpTimer==0){
							sound.play(30+firstBonus-1);
						}

						fadeStart=36+getStarCt*4;

						// Stage 30 of playMode 0 converts stars if there are any, else ends the
						// run; a final stage past 30 ends the run; the last quest stage ends the
						// quest.
						lastStgFlag=0;

						if(HeroGlobal_V2.playMode==0){


							if(stgCt==30){
								if(getStarTotal>0){
									lastStgFlag=1;
								}else{
									lastStgFlag=2;
								}
							}

							if(stgCt>30 && stgCt==exStgNum){
								lastStgFlag=2;
							}
						}

						if(hg.isQTStage){
							if(stgCt==QTStgNum){
								lastStgFlag=3;
							}
						}



						// Stops after a landing so floor 0 is not tested too.
						break;
					}

					// Solid floors block from the left: below the surface and overlapping or
					// crossing the left end puts the character just left of the floor and lets it
					// fall along the wall.
					if(!isYukaFloat[i]){
						if( 	  chaY>Global.windowSizeY-yuka[i][2]    && 			
								(	
										(chaX+chaHantei>=yuka[i][0] && chaX<yuka[i][0]+yuka[i][1] )

										||
										(chaPrevX<(yuka[i][0]+yuka[i][1])&&chaX>=yuka[i][0])

										)				

								){
							chaX=yuka[i][0]-chaHantei;
							isBlockFlag=true;
						}
					}else{

						// sloped edges of a floating floor
						float scaleX=(yuka[0][1]/(rect[1][1][2]/2));
						// Sloped ends of a floating floor: each slope runs from a floor end inward
						// and down by the scaled slope height, and crossing one pushes the
						// character out and records the vertical jump in blockOffsetY.
						tmpf=rect[1][1][3]/2;


						if(yukaFloat[i][6]==1){tmpf1=yuka[i][0]+cannonX+scroll+tmpf*scaleX;}
						else					 {tmpf1=(yuka[i][0]+yuka[i][1])+cannonX+scroll-tmpf*scaleX;}

						float hikisuu1[]={
								yuka[i][0],((320)-yuka[i][2]),tmpf1							,(320)-yuka[i][2]+tmpf*scaleX,
						};


						if( 

								judge.line_line(chaPrevX+chaHantei,chaPrevY,chaX+chaHantei,chaY, 
										hikisuu1[0],hikisuu1[1],hikisuu1[2],hikisuu1[3]		)


								){
							Global.CGPoint pos=judge.line_line_point(chaPrevX+chaHantei,chaPrevY,chaX+chaHantei,chaY, 
									hikisuu1[0],hikisuu1[1],hikisuu1[2],hikisuu1[3]	);

							chaX=pos.x-chaHantei-1;
							chaY=pos.y+1;
							isBlockFlag=true;
							blockOffsetY=chaY-chaPrevY;
						}


						float hikisuu2[]={
								(yuka[i][0]+yuka[i][1]),((320)-yuka[i][2]),tmpf1							,(320)-yuka[i][2]+tmpf*scaleX,
						};


						if( 

								judge.line_line(chaPrevX-chaHantei/2,chaPrevY,chaX-chaHantei/2,chaY, 
										hikisuu2[0],hikisuu2[1],hikisuu2[2],hikisuu2[3]		)


								){
							Global.CGPoint pos=judge.line_line_point(chaPrevX-chaHantei/2,chaPrevY,chaX-chaHantei/2,chaY, 
									hikisuu2[0],hikisuu2[1],hikisuu2[2],hikisuu2[3]	);

							chaX=pos.x+chaHantei/2+1;
							chaY=pos.y+1;
							isBlockFlag=true;
							blockOffsetY=chaY-chaPrevY;
						}


					}
				}




				// Without ground, the death line is the screen bottom, plus 25 on a first try,
				// lowered to just below any floor surface that sits lower; on the retry it is 10
				// above the bottom, where the spikes are raised.
				if(isNoGround){
					float groundBsY=screenMaxYZ;

					if(zanki==2){
						groundBsY=screenMaxYZ+25;
					}

					for(int i=0;i<arrayLength(yuka);i++){
						if(groundBsY<((320)-yuka[i][2])){
							groundBsY=((320)-yuka[i][2])-1;
						}


					}

					if(zanki==1){
						groundBsY=screenMaxYZ-10;
					}


					if(chaY>groundBsY){
						isMissFlag=true;
						hg.isFloatingGrave=false;
						chaY=groundBsY;

					}
				}else{

					// With ground, finds the segment under the character and interpolates its
					// height; reaching it is a miss and the character rests 2 above it.
					for(int i=0;i<arrayLength(ground)-1;i++){


						if(
								chaX>=ground[i][0] 	&& 			
								chaX< ground[i+1][0] 	


								)
						{


							if(
									chaY																							>=

									ground[i][1]+
									(
											((ground[i+1][1])-(ground[i][1]))
											*(chaX-ground[i][0])
											/
											(ground[i+1][0]-ground[i][0])
									)


							)
							{
								chaY=ground[i][1]+
										(
												((ground[i+1][1])-(ground[i][1]))
												*(chaX-ground[i][0])
												/
												(ground[i+1][0]-ground[i][0])
										)
										-2;	




								isMissFlag=true;
								hg.isFloatingGrave=false;
							}


							break;
						}
					} 
					// Also a miss when more than 50 below... the bottom edge line at
					// screenMaxYZ-50, whether or not a segment was found.
					if(chaY>screenMaxYZ-50){
						isMissFlag=true;
						hg.isFloatingGrave=false;
					}

				}


				// A miss costs a try and the streak; with a try left the retry scene starts,
				// otherwise the game ends.
				if(isMissFlag){
					zanki--;
					firstBonus=0;

					if(zanki>0){
						scene2=40;

						HeroGlobal_V2.mainTimer=0;
						chaA=0;
						chaAnimeTimer=0;
						sound.play(1);
					}else{
						HeroGlobal_V2.deadFlag=1;
						HeroGlobal_V2.mainTimer=0;

						totalStarAlpha=0;

						// The death point is mirrored and unzoomed for the global layer, which
						// draws outside the world scale.
						HeroGlobal_V2.deadX=mirrorPos(chaX)/scaleNow;
						HeroGlobal_V2.deadY=chaY;

						HeroGlobal_V2.deadX=Global.windowSizeX/2f+(HeroGlobal_V2.deadX-Global.windowSizeX/2f)/scaleNow;
						HeroGlobal_V2.deadY=Global.windowSizeY/2f+(HeroGlobal_V2.deadY-Global.windowSizeY/2f)/scaleNow;

						// Dying after stage 30 of playMode 0 still counts as clearing stage 30.
						if(HeroGlobal_V2.playMode==0 && stgCt>=31){
							isClearStage30=true;
						}
					}

				}


				// Saved for next frame's swept tests.
				chaPrevX=chaX;
				chaPrevY=chaY;
			}

			// The hop counts toward 0; its first two frames keep the landing pose, the rest spin a
			// full turn: 2*pi/10 per step.
			if(chaJumpTimer!=0){


				if(chaJumpTimer>0){

					chaJumpTimer--;
				}
				if(chaJumpTimer<0){chaJumpTimer++;}

				if(abs(chaJumpTimer)==chaJumpTime+1 || abs(chaJumpTimer)==chaJumpTime+0 ){
					chaA=0;

				}else{

					chaA=6.2831855f/chaJumpTime*chaJumpTimer;

				}	
				// Holding mainTimer at 0 delays the landing timings until the hop ends.
				HeroGlobal_V2.mainTimer=0;
				chaAnimeTimer=0;
				// The hop's end plays the landing sound and the streak voice.
				if(chaJumpTimer==0){

					sound.play(1);
					if(zanki==2 && demoFlag==0)
					sound.play(30+(firstBonus-1));			 			

					setFPS(30);
				}

			}else{

				if(scene2==30){

					// From fadeStart-4 the character leaps up 25 a frame with a jump sound, and
					// the score labels fade 40 a frame.
					if(HeroGlobal_V2.mainTimer>=fadeStart-4){

						chaY-=25;
						chaA=atan2(1, 0);

						if(HeroGlobal_V2.mainTimer==fadeStart-4){sound.play(4);}

						if(scoreAlpha2>0){ scoreAlpha2-=40;}
						if(scoreAlpha2<0){scoreAlpha2=0;}

					}else{
						if(chaY>0){	 		

							// An appearing total (opacity between 0 and 255) rises 50 a frame.
							if(getScoreTotalAlpha>0 && getScoreTotalAlpha<255){	
								getScoreTotalAlpha+=50;
							}
							if(getScoreTotalAlpha>255){	
								getScoreTotalAlpha=255;
							}

						}
					}

					if(HeroGlobal_V2.mainTimer>=fadeStart+2){
						if(scoreAlpha>0){ scoreAlpha-=40;getScoreTotalAlpha-=40;}
						if(scoreAlpha<0){scoreAlpha=0; getScoreTotalAlpha=0;}

					}


					// Points are added once when a label starts its slide, then the offset halves
					// each frame: 40, 20, 10, 5, 2, 1, 0.
					if(demoFlag==0){
						if(scorePosX1>0){
							if(scorePosX1==scorePosStartX1){
								hg.score+=getScore1*scoreBonus;

								sound.play(20);

								if(isDebugMode){
									if(HeroGlobal_V2.playMode==0){hg.score+=4000;}
								}
							}
							scorePosX1=scorePosX1/2;

							// With nothing else to show, the total appears at y 59 as soon as the
							// base label is in place.
							if(scorePosX1==0 && getScore3==0 && getScore2[0]==0){ getScoreTotalAlpha=10;getScoreTotalY=59;}
						}
						if(getScore3>0 && scorePosX3>0 && HeroGlobal_V2.mainTimer>2){
							if(scorePosX3==scorePosStartX3){
								hg.score+=getScore3;
								sound.play(20);
							}
							scorePosX3/=2;
							if(scorePosX3==0 &&  getScore2[0]==0){ getScoreTotalAlpha=10;getScoreTotalY=59+HeroGlobal_V2.rectG[6][0][3]/2+10;}		
						}
					}


					int fadeTimer=5;
					int fadeTime=3;

					if(chaY>0){
						// Scores one caught star every 3 frames from frame 8: star k (from 1) at
						// frame 5+3k, until all getStarCt are done.
						if( (HeroGlobal_V2.mainTimer-fadeTimer)%fadeTime==0 && HeroGlobal_V2.mainTimer-fadeTimer>0 && (HeroGlobal_V2.mainTimer-fadeTimer)/fadeTime<=getStarCt && HeroGlobal_V2.mainTimer-fadeTimer>=fadeTime ){

							getStarScore[0]=1;
							getStarScore[1]=chaX;
							getStarScore[2]=chaY-40;	

							if(getStarScore[2]<0){getStarScore[2]=0;}

							// Random colour for the star burst; 999 channels become 216 to 255.
							tmp=util.random(arrayLength(starColor));



							getStarScore[3]=starColor[tmp][0];
							getStarScore[4]=starColor[tmp][1];
							getStarScore[5]=starColor[tmp][2];


							if(getStarScore[3]==999){
								getStarScore[3]=util.random(40)+216;
							}
							if(getStarScore[4]==999){
								getStarScore[4]=util.random(40)+216;
							}
							if(getStarScore[5]==999){
								getStarScore[5]=util.random(40)+216;
							}							

							tmp=(HeroGlobal_V2.mainTimer-fadeTimer)/fadeTime-1;



							// Picks this star's angle from the row for the number of stars caught,
							// in shuffled order.
							tmpf=starEffectsAngleList[getStarCt-1][starEffectsAngle[tmp]]*3.1415927f/180;

							// Two sparkles fly 50 units apart along that angle, mirrored around
							// the character.
							for(int i=0;i<2;i++){
								landingStar[tmp][i][0]=26;
								landingStar[tmp][i][1]=chaX;
								landingStar[tmp][i][2]=chaY;



								float dis=50;


								if(i==0){
									landingStar[tmp][i][3]=chaX+							(dis  )*cos(  tmpf  );
								}else{
									landingStar[tmp][i][3]=chaX-							(dis  )*cos(  tmpf  );
								}
								if(i==0){
									landingStar[tmp][i][4]=chaY-				(dis  )*sin(  tmpf   ); 
								}else{
									landingStar[tmp][i][4]=landingStar[tmp][0][4];
								}


								landingStar[tmp][i][5]=0;	

							}
							// The star disappears and its points are added.
							star[getStarNum[getStarCt2]][0]=0;
							hg.score+=getScore2[getStarCt2];

							getStarCt2++;	
							sound.play(20);

						}

						for(int i=0;i<getStarCt2;i++){
							if(scorePosX2[i]>0){ 

								scorePosX2[i]/=2; 

								// When the latest star label has slid in, the total is placed
								// under the list, 18 units per star.
								if(scorePosX2[getStarCt2-1]==0){
									getScoreTotalAlpha=10;

									if(getScore3>0){
										tmp=90;
									}else{
										tmp=67;
									}

									getScoreTotalY=tmp+(i+1)*18;
								}
							}
						}


					}



					// Star i is pulled from frame 3(i+1); each frame it moves to the fraction in
					// starMove of the way from where it was caught, up to 0.9.
					for(int i=0;i<getStarCt;i++){
						if((HeroGlobal_V2.mainTimer)/fadeTime>i){


							tmp=(int)star[getStarNum[i]][9];

							if(tmp>starMove.length-1){tmp=starMove.length-1;}





							star[getStarNum[i]][1]=star[getStarNum[i]][7]+(chaX-star[getStarNum[i]][7])*(starMove[tmp]);
							star[getStarNum[i]][2]=star[getStarNum[i]][8]+(chaY-star[getStarNum[i]][8])*(starMove[tmp]);					

							star[getStarNum[i]][9]+=1;


						}
					}


					// Uncaught stars dim to 120 while the landing plays.
					for(int i=0;i<arrayLength(star);i++){
						if(star[i][0]==1 && HeroGlobal_V2.mainTimer<fadeStart){	
							if(starAlpha[i]>0){
								starAlpha[i]=120;
							}
						}
					}





					if(lastStgFlag==0 && HeroGlobal_V2.mainTimer>=fadeStart){


						// The demo loops back to reload 20 frames after fadeStart.
						if(demoFlag==1){
							if(HeroGlobal_V2.mainTimer>=fadeStart+20){
								scene2=0;
								HeroGlobal_V2.mainTimer=0;

								reset_init();
							}
						}else{



							// Slides the stage with scrollData and moves the wipe left by an
							// eighth of the screen width a frame.
							int tc=HeroGlobal_V2.mainTimer-fadeStart;
							if(tc<0){tc=0;}

							if(tc<scrollData.length){

								scroll=scrollData[tc];
							}else{

								scroll=scrollData[scrollData.length-1];
							}

							if(isMirror){scroll*=-1;}




							fadeX=Global.screenMaxX-HeroGlobal_V2.rectG[7][0][2]/2-(HeroGlobal_V2.mainTimer-fadeStart)*Global.orijinalScreenSizeX/8f;
							// The next stage is built on the frame where this sum is exactly 0,
							// while the wipe covers the screen; the first stage past 30 switches
							// the music.
							if((fadeX+(HeroGlobal_V2.rectG[7][0][2]/2)+Global.gapRetina4X)==0){								

								create_stg();
								reset_init();

								if(HeroGlobal_V2.playMode==0 && stgCt==31){
									hg.stopBGM(1000);
									hg.playBGM(1003);
								}

							}

							// Once the wipe has crossed the whole screen the new stage starts
							// reloading.
							if(fadeX<-(Global.orijinalScreenSizeX+Global.gapRetina4X+HeroGlobal_V2.rectG[7][0][2]/2*2)){
								scene2=0;
								HeroGlobal_V2.mainTimer=0;	
								scroll=0;	
							}
						}


					}


					// Stage 30 finale: floor drift decays 6 percent a frame to 0 and the guides
					// fade 0.03 a frame, about 34 frames.
					if(lastStgFlag==1){
						if(HeroGlobal_V2.mainTimer>=fadeStart){
							yukaMovePow*=0.94f;

							if(yukaMovePow>0 && yukaMovePow<0.001 || yukaMovePow<0 && yukaMovePow>-0.001){yukaMovePow=0;}

							if(exStageAlpha>0){exStageAlpha-=0.03f;}
							if(exStageAlpha<0){exStageAlpha=0;}
						}


						if(HeroGlobal_V2.mainTimer>=fadeStart+25){
							totalStarAlpha=255;
						}

						// convert the collected stars into extra stages
						if(HeroGlobal_V2.mainTimer>=fadeStart+25+40){

							if(HeroGlobal_V2.mainTimer%3==0){

								// From fadeStart+65, every 3 frames one star moves the goal one
								// stage further, so 12 stars make stage 42 the last; when none are
								// left the normal advance runs.
								if(getStarTotal>0){
									getStarTotal--;

									exStgNum++;



									if(soundCt[0]!=0){ 
										soundCt[0]=0;
									}else{ 
										soundCt[0]=1;
									}
									sound.play(10+soundCt[0]);

								}else{
									lastStgFlag=0;							
									HeroGlobal_V2.mainTimer=0;
								}
							}
						}

						// The music fades out during the conversion; main_ope brings it back after
						// stage 30.
						if(volume_bgm>0){ volume_bgm--;}
						if(volume_bgm<0){volume_bgm=0; }
					}


					if(lastStgFlag==2){ 
						// Ending: from fadeStart+40 the screen fades to white 4 a frame, about 64
						// frames.
						if(HeroGlobal_V2.mainTimer>=fadeStart+40){


							if(HeroGlobal_V2.globalFadeAlpha<255){ 
								HeroGlobal_V2.globalFadeAlpha+=4;

							}else{

								// Fully white: the result scene is flagged, looks are reset, other
								// sounds stop and the last stage reached is sent to the server.
								HeroGlobal_V2.deadFlag=2;
								isShikkoku=false;

								nowPlayMode=0;
								HeroGlobal_V2.globalFogAlpha=0;
								HeroGlobal_V2.playModeScrollX=0;
								backFilmNo=2;
								isClearStage30=true;

								sound.stopALLWithoutNum(35);
								sound.play(1107);

								HeroGlobal_V2.isMainVisible=false;

								util.userDataPostServerPlayerDataUPDATE("cong", ""+exStgNum);

							}


							if(HeroGlobal_V2.globalFadeAlpha>255){ 
								HeroGlobal_V2.globalFadeAlpha=255;

							}

							if(HeroGlobal_V2.mainTimer==fadeStart+40){sound.play(35);};



						}

					}


					// A quest ends 32 frames after fadeStart.
					if(lastStgFlag==3){
						if(HeroGlobal_V2.mainTimer==fadeStart+32){
							HeroGlobal_V2.deadFlag=3;
						}
					}




				}

			}




			if(scene2==40){

				// After frame 20 of a retry, caught stars fade 25 a frame.
				if(HeroGlobal_V2.mainTimer>20){
					for(int i=0;i<arrayLength(star);i++){
						if(star[i][0] >= 2){
							if(starAlpha[i]>0){starAlpha[i]-=25;}
							if(starAlpha[i]<0){starAlpha[i]=0;}
						}
					}
				}


				togeTimer=27;

				// After frame 27 the character leaps away; after 61 the barrel rises 0.15 a frame
				// back to 1.3.
				if(HeroGlobal_V2.mainTimer>togeTimer){

					chaY-=25;
					chaA=atan2(1, 0);
					if(HeroGlobal_V2.mainTimer-1==togeTimer){sound.play(4);}
				}
				if(HeroGlobal_V2.mainTimer>togeTimer+34){

					if(cannonA<1.3){cannonA+=0.15f;}	
					if(cannonA>1.3){cannonA=1.3f;}
				}



				// At frame 67 the retry restarts reload, keeping the missed path as a guide.
				if(HeroGlobal_V2.mainTimer==togeTimer+40){

					scene2=0;
					HeroGlobal_V2.mainTimer=0;

					chaX=8;
					chaA=atan2(1, 0);

					idouPow=0;
					windIdouX=0;
					windIdouY=0;
					scroll=0;
					scorePosX3=0;
					scorePosX1=0;
					cannonA=1.3f;
					target=0;
					targetX=0;
					targetY=0;

					cannonSizeX=1;
					cannonSizeY=1;	

					isBlockFlag=false;
					blockOffsetY=-1;

					isPrevLineFlag=true;
				}

				// touch skips the retry animation
				if(hg.isTouch && HeroGlobal_V2.isFirstTouch){
					// A touch skips the rest: aiming starts at once with the character hidden and
					// the spikes fully raised.
					scene2=10;
					HeroGlobal_V2.mainTimer=0;

					chaX=8;
					chaA=atan2(1, 0);

					idouPow=0;
					windIdouX=0;
					windIdouY=0;
					scroll=0;
					scorePosX3=0;
					scorePosX1=0;

					targetY=0;
					targetX=0;
					target=0;


					isBlockFlag=false;
					blockOffsetY=-1;

					isPrevLineFlag=true;

					cannonSizeY=1;	
					cannonSizeX=1;	

					HeroGlobal_V2.isChaVisible=false;


					HeroGlobal_V2.isFirstTouch=false;


					togePercent=100;
					togeAnimeCt=arrayLength(togeAnime)-1;

					getStar_reset();

				}



			}

			// Smoke frames 43 to 47 by mainTimer; from frame 14 it fades over 6 frames, 125 to 0
			// at frame 20.
			for(int i=0;i<arrayLength(kemuri);i++){
				if(kemuri[i][0]!=0){

					if(HeroGlobal_V2.mainTimer<2){
						kemuri[i][3]=43;
					}else if(HeroGlobal_V2.mainTimer<5){
						kemuri[i][3]=44;
					}else if(HeroGlobal_V2.mainTimer<9){
						kemuri[i][3]=45;
					}else if(HeroGlobal_V2.mainTimer<14){
						kemuri[i][3]=46;
					}else{

						kemuri[i][3]=47;
						kemuri[i][0]=125-(HeroGlobal_V2.mainTimer-14)*125/6; 
						if(kemuri[i][0]<0){kemuri[i][0]=0;}
					}
				}
			}


			if(windPow!=0){


				// Dust lives 90 to 120 frames; tmp is the off-screen margin, 24 units per wind
				// step.
				for(int i=0;i<arrayLength(dust);i++){
					dust[i][0]-=1;

					tmp=(int) (windPow*dustAppearTime*1.2F);

					// respawn dust that expired or blew off screen
					if(dust[i][0]<=0 
							|| dust[i][1]<-tmp  || dust[i][1]>Global.windowSizeX+tmp+Global.gapRetina4X

							|| dust[i][2]<-tmp  || dust[i][2]>Global.windowSizeY-50f+tmp
					){

						dust[i][5]=util.random(31)+90;
						dust[i][0]=dust[i][5];
						// Respawns across the screen, shifted upwind by up to the margin.
						dust[i][1]=	-(Global.gapRetina4X)+util.random(Global.orijinalScreenSizeX);


						if(windCourse==0){
							dust[i][1]+=util.random(tmp);
						}
						if(windCourse==1){
							dust[i][1]-=util.random(tmp);
						}

						dust[i][2]=util.random(Global.screenMaxY-50f);

						if(windCourse==2){
							dust[i][2]+=util.random(tmp);
						}
						if(windCourse==3){
							dust[i][2]-=util.random(tmp);
						}

						dust[i][3]=util.random(2)+1;
						dust[i][4]=util.random(2)+1;

						// Extra speed up to a fifth of the power, so power 5 moves dust 4.5 to 5.5
						// a frame.
						dust[i][6]=util.random(windPow*100*0.2F)/100f;


					}	

					if(windCourse==0){dust[i][1]-=windPow-windPow*0.1F+dust[i][6];}
					if(windCourse==1){dust[i][1]+=windPow-windPow*0.1F+dust[i][6];}
					if(windCourse==2){dust[i][2]-=windPow-windPow*0.1F+dust[i][6];}
					if(windCourse==3){dust[i][2]+=windPow-windPow*0.1F+dust[i][6];}

				}	

			}



		}





		// attract-mode demo
		if(HeroGlobal_V2.scene==1 && demoFlag>0){

			if(scene2<20){


				// Demo finger: presses at frame 30, sweeps 5 degrees a frame from 60 (360 to 0 by
				// frame 132) and releases at 155 with the angle back at 360; its path is an
				// ellipse around (240,160) with radii 60 and 30.
				if(HeroGlobal_V2.mainTimer==30){demoTouch=1;}
				if(HeroGlobal_V2.mainTimer>=60 && demoA>0){demoA-=5;}
				if(HeroGlobal_V2.mainTimer==155){demoTouch=0;demoA=360;}

				demoX=(int)(240-60*cos(demoA*3.1415927f/180));
				demoY=(int)(160+30*sin(demoA*3.1415927f/180));

			}


			// Saturates instead of overflowing.
			if(demoTimer<99999999){demoTimer++;}



			// A tap after frame 15 ends the demo: stgCt becomes 1 and demoFlag 2, so create_stg
			// neither increments the count nor uses the demo layout.
			if(demoTimer>15 && hg.isTouch && !isDemoScroll){
				HeroGlobal_V2.mainTimer=0;
				demoTimer=0;

				fadeStart=0;

				isDemoScroll=true;
				stgCt=1;demoFlag=2;

				sound.stop(3);

				sound.play(1105);

			}

			if(isDemoScroll){

				if(demoTimer<scrollData.length){
					scroll=scrollData[demoTimer];
				}else{
					scroll=scrollData[scrollData.length-1];
				}

				// The same wipe as a normal stage change; the first real stage is built while it
				// covers the screen.
				fadeX=Global.screenMaxX-HeroGlobal_V2.rectG[7][0][2]/2-(demoTimer)*Global.orijinalScreenSizeX/8f;
				if((fadeX+(HeroGlobal_V2.rectG[7][0][2]/2)+Global.gapRetina4X)==0){								
					create_stg();
					reset_init();

					scene2=10;
					target=0;
					demoTouch=0;

				}



				if(fadeX<-(Global.orijinalScreenSizeX+Global.gapRetina4X+HeroGlobal_V2.rectG[7][0][2]/2*2)){
					scene2=0;
					HeroGlobal_V2.mainTimer=0;	
					scroll=0;	

					// Once the wipe has passed, real play starts.
					demoFlag=0;
					isDemoScroll=false;

				}

			}


		}


		if(stageByougaTimer<40){		stageByougaTimer++;}


		if((HeroGlobal_V2.scene==1||HeroGlobal_V2.scene==2)&& demoFlag==0){
			// A tap on the back button area at the top left returns to the title and cancels a
			// hop.
			if(Global.touch.isTap && hg.touchX<=Global.screenMinX+HeroGlobal_V2.rectG[6][46][2]/2+10f && hg.touchY<=HeroGlobal_V2.rectG[6][46][3]/2+20+10 ){
				hg.scene_title();
				if(chaJumpTimer!=0){ chaJumpTimer=0; }
			}
		}


		// back on the title: restore the default background colours
		if(prevScene!=0 && HeroGlobal_V2.scene==0){
			// Also drops the rocket flag so the title starts without red colours.
			int j;
			for(int i=0;i<arrayLength(HeroGlobal_V2.backSpiderColor);i++){
				for(j=0;j<arrayLength(HeroGlobal_V2.backSpiderColor[i]);j++){
					HeroGlobal_V2.backGroundColor[i][j]=backGroundColorDefault[i][j];
					HeroGlobal_V2.backSpiderColor[i][j]=backSpiderColorDefault[i][j];
					HeroGlobal_V2.backGroundColorEV[i][j]=backGroundColorEVDefault[i][j];
					HeroGlobal_V2.backSpiderColorEV[i][j]=backSpiderColorEVDefault[i][j];
					HeroGlobal_V2.backGroundColorSP[i][j]=backGroundColorSPDefault[i][j];
					HeroGlobal_V2.backSpiderColorSP[i][j]=backSpiderColorSPDefault[i][j];
				}
			}
			for(j=0;j<arrayLength(HeroGlobal_V2.backGroundColorQT);j++){
				HeroGlobal_V2.backGroundColorQT[j]=backGroundColorQTDefault[j];
				HeroGlobal_V2.backSpiderColorQT[j]=backSpiderColorQTDefault[j];
			}
			gimicFlag=-1;
		}




		// On every third play, a results screen below 3500 with the shop still closed shows a
		// reminder once.
		if(isRemindShopAlert &&  HeroGlobal_V2.scene==3 && hg.shopFlag==0 &&   hg.playCountNormal>0 && hg.playCountNormal%3==0 && hg.score<shopOpenScore
				&& !util.isAlertOpen()

				){

			util.createAlert(str("☆めざせハイスコア！☆"), str("スコア",shopOpenScore,"で【オミセ】が出現！\n便利なアイテムを購入できます\n\n＊スマパスユーザー限定、すべて無料！") );

			isRemindShopAlert=false;
		}



		if(hg.reviewRemind==0 || hg.reviewRemind==2){
			if(!util.isAlertOpen()){



				// The first review prompt needs 20 plays and rank 2, or 50 plays and rank 1.
				if(hg.reviewRemind==0){
					if(hg.playCountTotal>=20 && hg.getRankCardNoRecent>=2){
						hg.review();
					}else{
						if(hg.playCountTotal>=50 && hg.getRankCardNoRecent>=1){
							hg.review();
						}
					}


					if(isDebugMode){if(hg.getRankCardNoRecent>=0){hg.review();}}


				}


				// A later prompt needs 30 more plays and a better rank than at the last prompt.
				if(hg.reviewRemind==2){
					if( (hg.playCountTotal-hg.playCountAtRemindReview)>=30 && hg.getRankCardNoRecent>hg.getRankCardNoPrevReview ){
						hg.review();
					}

				}

			}
		}







		// Remembers the scene so the title colour restore runs only on entering the title.
		prevScene=HeroGlobal_V2.scene;
		if(hg.playModeScrollCt==0){
			playModePrev=HeroGlobal_V2.playMode;
		}

	}

	/**
	 * Draws one frame from the state left by main_ope, back to front: fog, mountains, tint, world
	 * layer, HUD, wipe, spikes and score panel.
	 */
	@Override
	public void main_draw(){
		g.setColor(255,255,255,255);

		// Each block that changes render mode or colour returns to mode 5 and white, so the next
		// block starts from a known state.
		g.setRenderMode(5);
		float mirrRat = 1;
		if(isMirror)mirrRat = -1;
		int i;
		if(HeroGlobal_V2.scene != 0){
			// Blackout fills the whole screen before anything else.
			if(isShikkoku){
				g.setColor(0,0,0,255);
				g.fillRect(Global.screenMinX,Global.screenMinY,Global.screenMaxX+Global.gapRetina4X,Global.screenMaxY+Global.gapRetina4Y);
				g.setColor(255,255,255,255);
			}

			// Shared 100-frame blink timer.
			shikkokuAlphaTimer += 1;
			if(shikkokuAlphaTimer == 100)	shikkokuAlphaTimer = 0;

			// 霧描画 ///////////////////////////////////////////////////////
			if(nowPlayMode > 0 || HeroGlobal_V2.playMode > 0){
				// Fog is brighter by 150 in the harder modes.
				tmp = 0;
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
				// Mountains take the look's colour; event and special stages use light gray.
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
			// Builds the tint colour: on the title it mixes the unlocked modes by scroll position,
			// in play it uses the rocket, special, event or stage tint.
			float[] backFilm = {0,0,0,0};
			int backFilmPuls = 0;
			if(hg.isReleaseQTStage == true)	backFilmPuls = 1;

			for(i=0;i<arrayLength(backFilm);i++){
				if(HeroGlobal_V2.scene == 0){
					// タイトルではスクロール位置に応じて各モードの色を混ぜる
					colorSP[i] = colorEV[i] = colorQT[i] = color1[i] = color2[i] = color3[i] = 0;

					float tmpf;
					// Each mode's page sits a screen width further along the scroll, so its weight
					// comes from the scroll position plus its page offset.
					if(hg.isReleaseSPStage == true){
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

			// Tint 2 in the normal look is drawn faintly with render mode 1.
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
			// The tint image covers the four screen quarters with flips so it stays symmetric.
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
		// The ground band is tinted by mode and blacked out on blackout stages.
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
		drawImage(0,1,16,Global.screenMinX-50,210,100+Global.orijinalScreenSizeX,HeroGlobal_V2.rectG[1][16][3]/2);
		g.setRenderMode(5);
		g.setColor(255,255,255,255);

		// タイトル描画 //////////////////////////////////////////////////////////////////////////////////////////////////
		if(HeroGlobal_V2.scene == 0){
			float al = 0;

			int pos = 0;
			// al grows from 0 to 1 as the picker scrolls past the normal page, fading the title
			// art out and the mode panel in; with nothing unlocked it stays 0.
			if(hg.isReleaseQTStage == true && (HeroGlobal_V2.playMode == 0 || playModePrev == 0)) pos = 1;
			if(HeroGlobal_V2.playModeScrollX+pos*Global.orijinalScreenSizeX < 0)	al=-(HeroGlobal_V2.playModeScrollX+pos*Global.orijinalScreenSizeX)/Global.orijinalScreenSizeX;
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
				for(i=0;i<5;i++){
					// Five fading copies of the panel decoration trail behind it.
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
			// Dust is drawn unzoomed, mirrored with the world.
			g.setScale(Global.windowSizeX/2f,Global.windowSizeY/2f,100*mirrRat,100);
			// 風で舞う塵 /////////////////////////////////////////////
			if(windPow != 0){
				for(i=0;i<arrayLength(dust);i++){
					// Dust fades in and out over dustAppearTime at both ends of its life: 10
					// frames from either end gives 153*0.5.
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

			// World layer, zoomed out by scaleNow.
			g.setScale(Global.windowSizeX/2f,Global.windowSizeY/2f,100/scaleNow*mirrRat,100/scaleNow);	// 拡大率

			for(i=0;i<arrayLength(rocketSmoke);i++){
				if(rocketSmoke[i][0] != -1){
					// Smoke shrinks from 1.5 to 1 and fades over its life, and grows in over its
					// first 3 frames.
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
					// Right-moving rockets are flipped and every rocket is rotated to its heading.
					if(Math.abs(rocket[i][4]) < 90){
						g.setFlipMode(1);
					}
					drawImageCenter(img[1],rect[1][0],rocket[i][1],rocket[i][2],rocketScale,rocketScale,0,0,rocket[i][4]+180);
					g.setFlipMode(0);
				}
			}

			// 星（値が1のもの）//////////////////////////////////////////////////////////////////////////////////////////////////
			for(i=0;i<starCt;i++){
				// First pass draws floating stars only; caught stars are drawn after the floors.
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

					star[i][0]++;
					star[i][4] += 2;
					if(star[i][4] > 3.14f)star[i][4] -= 6.24f;
				}
				float angle = 0;
				// Chance stars are scaled and spun by chanceStarScale.
				if(star[i][10] == 1){
					size *= chanceStarScale;
					angle = chanceStarScale*6.24f;
				}
				tmp1 = 0;
				// The star image cycles through the first 24 rects of sheet 0.
				tmp2 = HeroGlobal_V2.mainTimer%24;
				tmpf = rect[tmp1][tmp2][2]*size*star[i][3] /100/2f;
				float[] figure2 = {star[i][1]-tmpf+scroll+cannonX,star[i][2]-tmpf,star[i][1]-tmpf+scroll+cannonX,star[i][2]+tmpf,star[i][1]+tmpf+scroll+cannonX,star[i][2]+tmpf,star[i][1]+tmpf+scroll+cannonX,star[i][2]-tmpf};
				HeroGlobal_V2.rotationPolygon_old(figure2,star[i][1]+scroll+cannonX,star[i][2],star[i][4] + angle);
				g.drawImage(img[tmp1],figure2
						,rect[tmp1][tmp2][0],rect[tmp1][tmp2][1],rect[tmp1][tmp2][2],rect[tmp1][tmp2][3]);	// 星
				g.setRenderMode(5);
				// Chance stars get a purple overlay, plus two expanding rings while nobody is
				// standing on a floor.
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
			// The collect ring grows and fades over 45 frames.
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
				// Arrow speed by power band: 0.3 for 1 to 3, 0.6 for 4 to 6, 0.9 for 7 to 9, 2
				// above.
				if(windPow >= 1 && windPow <= 3) tmpf = 0.3f;
				else if(windPow >= 4 && windPow <= 6) tmpf = 0.6f;
				else if(windPow >= 7 && windPow <= 9) tmpf = 0.9f;
				else tmpf = 2;

				float windCourseView = windCourse;
				// A mirrored world swaps left and right.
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
				// Centres the arrow and number together.
				tmp = (int)(Global.windowSizeX/2f-(rect[0][26][2]/2+HeroGlobal_V2.rectG[6][22][2]/2+HeroGlobal_V2.rectG[6][12][2]/2*tmp)/2);
				hg.setColor(153 * exStageAlpha);
				if(windCourseView == 0)					{g.setFlipMode(2);				}
				else if(windCourseView == 2) 			{g.setFlipMode(6);				}
				else if(windCourseView == 3) 			{g.setFlipMode(4);				}
				tmp1 = 0;
				// Light and strong winds use different arrow images.
				if(windPow <= 6) 					{tmp2 = 26;} 			else {tmp2 = 27;}
				g.drawImage(img[tmp1],tmp+windX,25+windY,rect[tmp1][tmp2][2]/4,rect[tmp1][tmp2][3]/4
						,rect[tmp1][tmp2][0],rect[tmp1][tmp2][1],rect[tmp1][tmp2][2],rect[tmp1][tmp2][3]);
				g.setFlipMode(0);
				// Blackout hides the number and blinks an icon instead.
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

			// Floor 1's trail is drawn oldest first in rainbow colour.
			if(isYukaFloat[1] == true){
				if(yukaFloat[1][6] == -1){
					g.setFlipMode(2);
				}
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
				// Floor 0 is skipped on only-floor stages and zero-width floors are skipped.
				if(isOnlyFlag == true && i == 0)	continue;
				if(yuka[i][1] == 0) continue;
				// Solid floors are drawn as two mirrored halves; floating floors as a thin strip
				// over the platform image, floor 1 in rainbow.
				if(isYukaFloat[i] == false){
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
			// Floor cogs show when floors drift, or on row 16 of playMode 0.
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
						if(3-yuka[i][1] > 0) tmpf -= (3-yuka[i][1])/10f;
						// A floor 0 at height 50 moves its cog under floor 1.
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
			// Stripes under solid floor 1, one per multiplier step: red for 2, blue 3, yellow 4,
			// rainbow 5.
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
				for(i=0; i<yukaBonus;i++){
					tmp1 = 0;
					tmp2 = 39;
					g.drawImage(img[tmp1],yuka[1][0]+scroll+cannonX,Global.windowSizeY-yuka[1][2]+(i*3*2)+5,yuka[1][1],3,
							rect[tmp1][tmp2][0]+rect[tmp1][tmp2][2]/2-yuka[1][1]/2f,rect[tmp1][tmp2][1],yuka[1][1],6);
				}
			}

			// 星（値が2以上のもの）//////////////////////////////////////////////////////////////////////////////////////////////////
			for(i=0;i<starCt;i++){
				// Second pass draws caught stars over the floors, growing then shrinking by state.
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
				// Stage 3 of playMode 0 blinks a bonus hint next to floor 1 until the shot flies.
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
				// The missed path is drawn as 10 dots at tenths of its length; since the path
				// index counts back from the target, dot i reads index round(x/10*(10-i)).
				float al = lineAlpha*exStageAlpha/255f;
				g.setColor(210*al,210*al,210*al,lineAlpha * exStageAlpha);
				tmpf = missTargetX/10f;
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
			// The live path uses the same dots; one dot per 30 frames grows by 5, so a pulse runs
			// along it.
			if(target == 1){
				g.setRenderMode(5);
				g.setColor(210*exStageAlpha,210*exStageAlpha,210*exStageAlpha,255 * exStageAlpha);
				// Red in the normal look, yellow on darker, rocket or blackout stages.
				if(isRedLineFlag){
					if(nowPlayMode == 0 && gimicFlag == -1 && isShikkoku == false) g.setColor(255*exStageAlpha,0,0,255 * exStageAlpha);
					else													   g.setColor(255*exStageAlpha,255*exStageAlpha,0,255 * exStageAlpha);
				}
				tmpf = targetX/10f;
				for(i=1;i<=10;i++){
					tmp = 0;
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
			// Picks the sprite by state: hop, flight, landing pose by try count and streak, or
			// leaping away.
			if(HeroGlobal_V2.isChaVisible){
				tmp1 = 0;
				tmp3 = 0;
				tmp4 = 0;
				float sub = 0;
				if(chaJumpTimer != 0){			// ジャンプ中 /////////////////////////////
					if(Math.abs(chaJumpTimer) == chaJumpTime + 1) 				{tmp2 = 30;tmp3 = 2;tmp4 = -11;	}
					else if(Math.abs(chaJumpTimer) == chaJumpTime+0) 			{tmp2 = 31;tmp3 = 2;tmp4 = -11;	}
					else 														{tmp2 = 28; tmp3 = -7;tmp4 = 1;	}

					if(Math.abs(chaJumpTimer) == chaJumpTime + 1 || Math.abs(chaJumpTimer) == chaJumpTime+0){
						sub = 0;
					}
					else if(Math.abs(chaJumpTimer) < chaJumpTime/2){
						// The hop rises 40 units and comes back down over its second half.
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
						// The pose index stays inside the chaAnime row.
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
				// First-try landings loop poses 6 to 13, or 6 to 9 with a full streak.
				if(zanki == 2){
				if(firstBonus < 5){
					if(chaAnimeTimer == 14)	chaAnimeTimer = 6;
				}else if(firstBonus == 5){
					if(chaAnimeTimer == 10)	chaAnimeTimer = 6;
				}}
				if( chaAnimeTimer > 9999 ) chaAnimeTimer = 9999 ;
				// The character is hidden while aiming.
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
					// Sparkles shrink with age and with mainTimer.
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
					if(landingStar[i][j][0] <= 0) continue;
					tmpf = rect[tmp1][tmp2][2]*0.08f;
					float[] polygon = {landingStar[i][j][1]-tmpf+scroll+cannonX,landingStar[i][j][2]-tmpf,
							landingStar[i][j][1]-tmpf+scroll+cannonX,landingStar[i][j][2]+tmpf,
							landingStar[i][j][1]+tmpf+scroll+cannonX,landingStar[i][j][2]+tmpf,
							landingStar[i][j][1]+tmpf+scroll+cannonX,landingStar[i][j][2]-tmpf};
					HeroGlobal_V2.rotationPolygon_old(polygon,landingStar[i][j][1]+scroll+cannonX,landingStar[i][j][2],landingStar[i][j][5]);
					g.drawImage(img[tmp1],polygon
							,rect[tmp1][tmp2][0],rect[tmp1][tmp2][1],rect[tmp1][tmp2][2],rect[tmp1][tmp2][3]);	// 星
					// Landing sparkles move 30 percent of the way to their target each frame and
					// spin in their last 10 frames.
					landingStar[i][j][0] -= 1;
					landingStar[i][j][1] += (landingStar[i][j][3]-landingStar[i][j][1])*0.3f;	// X
					landingStar[i][j][2] += (landingStar[i][j][4]-landingStar[i][j][2])*0.3f;	// Y
					if(landingStar[i][j][0] < 10)
						landingStar[i][j][5] += (-(10-landingStar[i][j][0])/10f);
				}
			}

			// 音符 ////////////////////////////////////////////////////////
			g.setScale(Global.windowSizeX/2f,Global.windowSizeY/2f,100/scaleNow,100/scaleNow);
			// The note shows during a landing with a streak.
			if(scene2== 30 && getScore3 > 0 && demoFlag == 0){
				int R,G,B;
				if(firstBonus == 5){													// 虹色
					R = rainbowR;
					G = rainbowG;
					B = rainbowB;
				}else{
					// getScore3 > 0 means firstBonus is at least 1, so the index is 0 to 3.
					R = noMissBonusColor[firstBonus-1][0];
					G = noMissBonusColor[firstBonus-1][1];
					B = noMissBonusColor[firstBonus-1][2];
				}
				// For 20 frames the note follows the character; then it fades 10 a frame, and with
				// a full streak it floats up and wobbles.
				if( scene2== 30 && HeroGlobal_V2.mainTimer < 20){
					ompuX = (int)(chaX+cannonX+10);
					if(mirrRat == -1)ompuX += (Global.windowSizeX/2f-ompuX)*2;
					ompuY = (int)(chaY-30);
					ompuAlpha = 255;
					ompuA = 0;
				}else{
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
			// The cannon body is drawn as two halves, the lower one flipped.
			tmp2 = 42;
			drawImage(tmp1,tmp2,cannonX-rect[tmp1][tmp2][2]/2/2+scroll,cannonY);
			g.setFlipMode(1);
			drawImage(tmp1,tmp2,cannonX-rect[tmp1][tmp2][2]/2/2+scroll,cannonY+rect[tmp1][tmp2][3]/2-1);
			g.setFlipMode(0);

			// CANON 歯車 ////////////////////////////////////////////////////
			tmp1 = 0;
			tmp2 = 40;
			// The two cogs turn in opposite directions.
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
			// The barrel quad is moved along its own angle by scroll and rotated around its pivot.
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
				// Smoke is hidden during a hop.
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
				// The stage label changes image past stage 30 (99 in playMode 1).
				if( (HeroGlobal_V2.playMode == 0 && stgCt <= stgLong*5)
						|| (HeroGlobal_V2.playMode == 1 && stgCt <= 99)
						|| hg.isQTStage						){
					tmp1 = 6;
					tmp2 = 42;
				}else{
					tmp1 = 6;
					tmp2 = 41;
				}
				// && binds tighter than ||, so past stage 30 in playMode 0 the label shows only
				// while stageByougaTimer is at most 40, for 5 frames out of 8.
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

			// playMode 0 also shows the goal stage after the count.
			if(HeroGlobal_V2.playMode == 0 && demoFlag == 0){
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
					// With a chance active a glow flashes every 13 frames.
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
			// Tiles the wipe edge image down the screen and fills behind it with black.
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
			g.fillRect(fadeX+HeroGlobal_V2.rectG[tmp1][tmp2][2]/2,0,Global.orijinalScreenSizeX,320);

			g.setColor(255,255,255,255);
			g.setScale(Global.windowSizeX/2f,Global.windowSizeY/2f,100,100);		// 大きさ

			// Demo finger image 44 when up, 45 when pressed.
			if(demoFlag == 1){
				drawImage(0,6,44+demoTouch,demoX-18,demoY-17);
			}
		}

		// トゲ部 /////////////////////////////////////////////////////////////////////
		if(HeroGlobal_V2.scene != 0){
			if(HeroGlobal_V2.scene == 1){
				togeGraphicTimer++;
			}
			if(togeGraphicTimer > 480)		togeGraphicTimer = 0;

			tmp1 = 1;
			tmp2 = 17;
			// Spike height follows togePercent.
			float tgSize = HeroGlobal_V2.rectG[tmp1][tmp2][3]/2 * togePercent/100f;	// トゲの表示範囲
			if(isNoGround == false){
				g.setScale(Global.windowSizeX/2f,Global.windowSizeY/2f,100/scaleNow,100/scaleNow);
				for(i=0;i<arrayLength(ground)-1;i++){
					// With ground, spikes run along each visible segment, their texture scrolling
					// with togeGraphicTimer.
					if(ground[i][0] > screenMaxXZ) break;
					g.setColor(0,0,0,255);
					float[] polygon = {ground[i][0]+scroll,ground[i][1]-1,ground[i][0]+scroll,ground[i][1]+200,
							ground[i+1][0]+scroll,ground[i+1][1]+200,ground[i+1][0]+scroll,ground[i+1][1]-1};
					g.fillPolygon(polygon, 4);											// 黒い部分

					float[] polygon2= {ground[i][0]+scroll,ground[i][1]-tgSize,ground[i][0]+scroll,ground[i][1]
							,ground[i+1][0]+scroll,ground[i+1][1]
							,ground[i+1][0]+scroll,ground[i+1][1]-tgSize};
					g.drawImage(hg.imgG[tmp1], polygon2
							,HeroGlobal_V2.rectG[tmp1][tmp2][0]+ground[i][2]*2+togeGraphicTimer%240,HeroGlobal_V2.rectG[tmp1][tmp2][1]
									,(ground[i+1][0]-ground[i][0])*2,HeroGlobal_V2.rectG[tmp1][tmp2][3]);
				}
				g.setScale(Global.windowSizeX/2f,Global.windowSizeY/2f,100,100);
			}else{
				// Without ground, a flat spike strip rises from the bottom edge.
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
			// Mirrored stages align the panel left and move it 25 down.
			if(isMirror){
				g.setOrigin(0,25);
			}

			String draw_pos = "1";
			if(isMirror){
				draw_pos = "0";
			}

			if(scene2 == 30 && chaJumpTimer == 0){
				// The panel shows until the wipe's edge passes it.
				if(fadeX+rect[0][27][2]/2 > 0 && demoFlag == 0){
					tmp5 = HeroGlobal_V2.rectG[6][0][3]/2+5;
					float size = 0.8f;
					// The multiplier takes space beside the base label.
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
					if(scoreBonus == 2){ tmp = 8;R=255;G=0;B=0;}
					if(scoreBonus == 3){ tmp = 7;R=0;G=0;B=255;}
					if(scoreBonus == 4){ tmp = 6;R=255;G=255;B=0;}
					if(scoreBonus == 5){ tmp = 5;R=rainbowR;G=rainbowG;B=rainbowB;}
					if(scoreBonus >= 2){
						// The multiplier blinks faster for higher bonuses: period 8 for 2 down to
						// 5 for 5, hidden for 2 frames of each period.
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
					if(getScore3 > 0){
						tmp3 = 60;
					}else{
						tmp3 = 37;
					}
					// Star scores list down the side, 18 apart, below the streak row if there is
					// one.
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
							// firstBonus is at least 1 here because getScore3 is positive.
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
					// Total of the landing under its label.
					drawStarScore(getScoreTotal,posX,getScoreTotalY+HeroGlobal_V2.rectG[6][36][3]/2+2,draw_pos,size,48,48,48,getScoreTotalAlpha);
				}
			}
			g.setOrigin(0,0);
			g.setColor(255,255,255,255);
		}
		// Scene 4 hides the world layer.
		if(HeroGlobal_V2.scene == 4){
			HeroGlobal_V2.isMainVisible = false;
		}

		// The ending badge pulses with a 30-frame sine in the softer rainbow.
		if(HeroGlobal_V2.scene == 3 && HeroGlobal_V2.deadFlag == 2 && hg.isQTStage == false){
			tmp1 = 0;
			tmp2 = 48;
			tmp = 30;
			tmp3 = 4;
			tmp4 = 2;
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

	@Override
	public void drawHeroGlobalUnderContinue() {
	}

	
	@Override
	public void upperDraw(){
		
	}
	
	/**
	 * In the ranking scene touches go to the base class; otherwise to the shared object.
	 */
	@Override
	public void appTouchesBegan(int pointerIndex, int x, int y){
		if(isRankingScene){
			super.appTouchesBegan(pointerIndex,x,y);
			return;
		}
		
		hg.appTouchesBeganGlogal(x,y);
	}
	
	@Override
	public void appTouchesMoved(int pointerIndex, int x, int y) {
		if(isRankingScene)
			return;
		
		hg.appTouchesMovedGlogal(x,y);
	}
	
	@Override
	public void appTouchesEnded(int pointerIndex, int x, int y){
		if(isRankingScene)
			return;
		
		hg.appTouchesEndedGlogal(x,y);
	}
	
	
	/**
	 * Builds the share text for the current mode from its high score.
	 */
	@Override
	public void setTwitterText(int modeNo){
		if(HeroGlobal_V2.playMode == 0){
			util.setTwitterText(str("とべぇぇ！ヒーロー for au\n[ﾊｲｽｺｱ ﾉｰﾏﾙ ",hg.HiScore1,"ﾖｹ]\n\n挑戦者求ム!!!! (｀((エ)´)｀(_)´)ゞ"));
		}
		if(HeroGlobal_V2.playMode == 1){
			util.setTwitterText(str("とべぇぇ！ヒーロー for au\n[ﾊｲｽｺｱ ｼﾞｺﾞｸ ",hg.HiScore2,"ﾖｹ]\n\n挑戦者求ム!!!! (｀((エ)´)｀(_)´)ゞ"));
		}
		if(HeroGlobal_V2.playMode == 2){
			util.setTwitterText(str("とべぇぇ！ヒーロー for au\n[ﾊｲｽｺｱ S.ｼﾞｺﾞｸ ",hg.HiScore3,"ﾖｹ]\n\n挑戦者求ム!!!! (｀((エ)´)｀(_)´)ゞ"));
		}
		
		if(HeroGlobal_V2.playMode == 3){
			util.setTwitterText(str("とべぇぇ！ヒーロー for au\nｲﾍﾞﾝﾄｽﾃｰｼﾞ[ﾊｲｽｺｱ ",hg.modeDataEV.HiScore[0],"ﾖｹ]\n\n挑戦者求ム!!!! (｀((エ)´)｀(_)´)ゞ\n【イベントタイム】限定ステージ！"));
		}
		if(HeroGlobal_V2.playMode == 4){
			util.setTwitterText(str("とべぇぇ！ヒーロー for au\nｲﾍﾞﾝﾄｽﾃｰｼﾞ[ﾊｲｽｺｱ ちょいムズ ",hg.modeDataEV.HiScore[1],"ﾖｹ]\n\n挑戦者求ム!!!! (｀((エ)´)｀(_)´)ゞ\n【イベントタイム】限定ステージ！"));
		}
		if(HeroGlobal_V2.playMode == 5){
			util.setTwitterText(str("とべぇぇ！ヒーロー for au\nｲﾍﾞﾝﾄｽﾃｰｼﾞ[ﾊｲｽｺｱ 激ムズ ",hg.modeDataEV.HiScore[2],"ﾖｹ]\n\n挑戦者求ム!!!! (｀((エ)´)｀(_)´)ゞ\n【イベントタイム】限定ステージ！"));
		}
		
		if(HeroGlobal_V2.playMode == 6){
			util.setTwitterText(str("とべぇぇ！ヒーロー for au\nｽﾏﾊﾟｽｽﾃｰｼﾞ[ﾊｲｽｺｱ ",hg.modeDataSP.HiScore[0],"ﾖｹ]\n\n挑戦者求ム!!!! (｀((エ)´)｀(_)´)ゞ\n【スマパスの日】限定ステージ！"));
		}
		
	}

	@Override
	public void closeShop(){

	}

	public void pushNotification(String No, String value){
		
	}
	
	/**
	 * Dropping the aim means a release after returning cannot fire.
	 */
	@Override
	public void applicationDidEnterBackground() {
		if(hg != null)
			hg.applicationDidEnterBackground_hero();
		
		target = 0;
	}
	@Override
	public void applicationWillEnterForeground(){
		if(hg != null)
			hg.applicationWillEnterForeground_hero();
	}
	
	@Override
	public void onDestroy(){
		if(hg != null)
			hg.onDestroy_hero();
	}
	
	/**
	 * Drawing helpers forward to the shared object.
	 */
	public void drawImage(int texNo, int imgNo, float x, float y, float width,float height){
		hg.drawImage(texNo, imgNo, x, y, width, height);
	}
	public void drawImage(int texNo, int imgNo, float x, float y){
		hg.drawImage(texNo, imgNo, x, y);
	}
	public void drawImage(int IMG_KIND, int texNo, int imgNo, float x, float y,float width, float height) {
		hg.drawImage(IMG_KIND,texNo, imgNo, x, y,width,height);
	}
	public void drawImage(int IMG_KIND, int texNo, int imgNo, float x, float y) {
		hg.drawImage(IMG_KIND,texNo, imgNo, x, y);
	}
	
	/**
	 * Message icons and cards are handled by the shared object.
	 */
	@Override
	public boolean onClickMsgIcon(String iconName,int No){
		return hg.onClickMsgIconHero(iconName, No);
	}
	
	@Override
	public boolean onGKCardClose(int scoreNo,boolean isCardGetScene){
		return hg.onGKCardClose(scoreNo, isCardGetScene);
	}
	
	@Override
	public void onRankingClose(int scoreNo ,boolean isOnGetCard){
		
	}
	
	@Override
	public void returnServerOtherValue(HashMap<String, String> result){
		
	}
	/**
	 * The overlay over dialogs is drawn by the shared object once it exists.
	 */
	@Override
	public void drawImageDialogOver(float alpha){
		if(hg != null)
			hg.drawImageDialogOver_hero(alpha);
	}
}
