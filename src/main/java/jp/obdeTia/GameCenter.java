/*
 * Awards rank cards for leaderboard placement and runs the in-game leaderboard screen. A player's
 * rank divided by the player count gives a percentile. That percentile picks one of seven card
 * tiers, and GKcheckRanking saves the tier and score per board, renders the card with
 * GKrankingCardMake and starts a card scene. mainOpe advances that scene each frame and mainDraw
 * renders it, both keyed on GKscene and the selected or earned board number. showLeaderboard posts
 * to ranking2.php and fills rankData; createRankingView then draws the background every frame and
 * has the UI thread build the ListView and ad overlays. On exit, backToGameFromRankingScene queues
 * the player's rank through GKcheckGetCard so the next mainOpe can award a card.
 */
package jp.obdeTia;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Per-board arrays are indexed by board number, from 0 to local.GKcardNum - 1. They are read both
 * by the game-loop methods (mainOpe, mainDraw, createRankingView) and by runnables, adapters and
 * click listeners that run on the UI thread.
 */
public class GameCenter {
	private Global global;
	private Local local;
	private Utility util;
	private GraphicsUtil graphics;
	private Game game;
	private AdController adCtr;
	private Sound sound;

	/**
	 * Must run before showLeaderboard, checkRankingNonShowLeaderboard or createRankingView,
	 * because it allocates every per-board leaderboard array those methods index. rankViewCount
	 * and rankCardDiscAlertStat come back from the "game_count" preferences, with 0 when nothing
	 * was saved.
	 */
	public void init(Global _global) {
		this.global = _global;
		local = global.local;
		util = global.util;
		graphics = global.g;
		game = global.game;
		sound = global.sound;
		adCtr = global.adCtr;

		myRanking = new int[local.GKcardNum];
		myHiScore = new long[local.GKcardNum];
		prevMyHiScore = new long[local.GKcardNum];
		allUserNum = new int[local.GKcardNum];

		rankingView = new FrameLayout[local.GKcardNum];
		rankingViewData = new RankingViewData[local.GKcardNum][];
		rankingLastAdNum = new int[local.GKcardNum];
		isGetRankingData = new boolean[local.GKcardNum];
		isGetRankingMissing = new boolean[local.GKcardNum];
		isGetRankingDataLoad = new boolean[local.GKcardNum];

		// Every board starts with no request in flight, no failed request and no loaded list.
		for (int i = 0; i < local.GKcardNum; i++) {
			isGetRankingDataLoad[i] = isGetRankingMissing[i] = isGetRankingData[i] = false;
		}

		rankViewCount = util.getPreferencesInt("game_count",
				"rankViewCount", 0);
		rankCardDiscAlertStat = util.getPreferencesInt("game_count",
				"rankCardDiscAlertStat", 0);

		// rankingImg is registered here; showLeaderboard loads it with game.loadTexture and
		// backToGameFromRankingScene unloads it again.
		game.setTexture(rankingImg, 1, "l");

	}

	/**
	 * myHiScore is the score sent to the server for each board, and a successful ranking reply
	 * overwrites it with the server's value. prevMyHiScore keeps the last value received, so a
	 * changed local score forces showLeaderboard to refetch even inside the ten-minute window.
	 */
	public long[] myHiScore;
	public long[] prevMyHiScore;

	/**
	 * Board number whose rank alert is open, or -1 when none is open.
	 */
	public int showNonShowLeaderboardAlertNo = -1;

	/**
	 * Only the card arrays are allocated here; the Global references stay null until init(Global)
	 * runs.
	 */
	public GameCenter(Local local) {
		GKcardTex = new Texture2D[local.GKcardNum];
		GKcardPos = new float[local.GKcardNum][3];
		GKgetCardRank = new int[local.GKcardNum];
		GKgetCardRanking = new int[local.GKcardNum];
		GKgetCardScore = new long[local.GKcardNum];
		GKgetCardRange = new int[local.GKcardNum];
	}

	/**
	 * Stores the score as the board's high score, then posts it to rankingOnlyMyRank.php without
	 * opening the leaderboard screen. A valid reply shows the player's top-percent alert, and
	 * pressing OK runs directCheckGetCard so a card can be earned at once.
	 */
	public void checkRankingNonShowLeaderboard(final long score,
			final int scoreNo) {
		myHiScore[scoreNo] = score;

		final int indicatorId = util.createIndicatorView();
		showNonShowLeaderboardAlertNo = -1;

		Game.postDataUtilityMake(global,
				new Game.PostDataUtility("rankingOnlyMyRank.php") {
					@Override
					public void SUCCESS() {
						util.indicatorViewDismiss(indicatorId);

						// Reply fields are read by position: field 0 is the total number of
						// players (range) and field 1 is the player's rank.
						final int range = pd.getInt("~", 0);
						final int rank = pd.getInt("~", 1);
						System.out
								.println("checkRankingNonShowLeaderboard "
										+ range + "  " + rank);
						// A rank or range of zero or below is treated as a network failure, and no
						// card check runs.
						if (rank <= 0 || range <= 0) {
							if (Global.isLocation_Japan) {
								util.createAlert("エラー",
										"ネットワークに接続できませんでした\nしばらく時間をあけてお試しください");
							} else {
								util.createAlert("error",
										"Could not connect to the Network");
							}
						} else {
							// w is the rank as a percent of all players; rank 30 of 200 gives
							// 15.0. The loop picks the tier i for which list[i+1] < w <= list[i],
							// so 15.0 falls in (10, 15] and gives tier 2, and any w above 50
							// leaves cardRank at -1.
							final float w = (float) rank * 100f / range;
							float list[] = new float[] { 50.0f, 30.0f, 15.0f,
									10.0f, 5.0f, 1.0f, 0.1f, 0.0f };
							int cardRank = -1;
							for (int i = 0; i < list.length - 1; i++) {
								if (w <= list[i] && list[i + 1] < w) {
									cardRank = i;
									break;
								}
							}

							String ratio = "";
							// Tiers 0 to 4, and w above 50, show the whole percent. It is pushed
							// one above the tier's lower bound when truncation lands on it: w =
							// 10.4 is tier 2, p truncates to 10, which equals the bound list[3],
							// so "11" is shown.
							if (cardRank <= 4) {
								int p = (int) w;
								if (p <= list[cardRank + 1]) {
									p = (int) (list[cardRank + 1] + 1);
								}
								ratio += "" + p;
							} else if (cardRank == 5) {
								// Tier 5 covers (0.1, 1] and shows hundredths of a percent. w =
								// 1.0 shows "1", w = 0.5 gives 50 and then "0.5", and anything at
								// or below 10 hundredths is raised to 11 so the text never reads
								// "0.1" in this tier.
								int p = (int) (w * 100);
								if (p == 100) {
									ratio = "1";
								} else {
									p = p <= 10 ? 11 : p;
									if (p % 10 == 0) {
										p /= 10;
									}
									ratio = "0." + p;
								}
							} else if (cardRank == 6) {
								int p = (int) (w * 1000);
								if (p == 100) {
									ratio = "0.1";
								} else {
									p = p <= 0 ? 1 : p;
									// p is in thousandths of a percent: 8 shows "0.008".
									String zeros = p < 10 ? "0.00" : "0.0";
									// zeros is chosen before the trailing zero is dropped, so 50
									// thousandths keeps the "0.0" prefix and reads "0.05".
									if (p % 10 == 0) {
										p /= 10;
									}
									ratio = zeros + p;
								}
							}

							// The hint about earning cards is added only while this board has no
							// saved card (GKgetCardRank is -1).
							String t = "あなたのランキング";
							String mes = "★★★ 上位 " + ratio + "％ ★★★";
							String tips = "";
							if (GKgetCardRank[scoreNo] == -1) {
								tips = "\n\nランキング TOP 50％ 以上で\nいろんなカードがもらえるよ!";
							}
							if (!Global.isLocation_Japan) {
								t = "YOUR RANK";
								mes = "****** Top Ranking " + ratio
										+ "% ******";
								if (GKgetCardRank[scoreNo] == -1) {
									tips = "\n\nIf you Just Top Ranking 50% Over \nyou will be get the RANK CARD!!";
								}
							}

							// Stays set while the alert is open. ACTION1 clears it and runs the
							// card check; in Local.isDebug builds rank 1 is passed instead of the
							// server rank.
							showNonShowLeaderboardAlertNo = scoreNo;
							util.createAlert(new Utility.CreateAlertClass(t, (mes
									+ tips), "ＯＫ", null, null) {
								@Override
								public void ACTION1() {
									showNonShowLeaderboardAlertNo = -1;
									if (Local.isDebug) {
										directCheckGetCard(1, range, score,
												scoreNo);
									} else {
										directCheckGetCard(rank, range, score,
												scoreNo);
									}
								}
							});
						}
					}

					@Override
					public void FAIL() {
						util.indicatorViewDismiss(indicatorId);
					}
				}).set("scoreNo", "score" + (scoreNo + 1)).set("score", "" +
						score).post();
	}

	/**
	 * When this is not null, mainDraw shows the text blinking under the card while a card view is
	 * open.
	 */
	public void setCardDisc(String disc) {
		this.GKCardDisc = disc;
	}


	/**
	 * GKcardTex holds one texture per board and stays null until that board has a card.
	 * GKgetCardRank is the saved tier from 0 to 6, or -1. The Ranking, Score and Range arrays hold
	 * the pending check data that GKcheckGetCard records.
	 */
	public Texture2D GKcardTex[];
	public int GKgetCardRank[];
	int GKgetCardRanking[];
	long GKgetCardScore[];
	int GKgetCardRange[];
	/**
	 * Source rectangles {x, y, w, h} are laid out so that entry 0 is the full card face, entry 6 a
	 * sparkle sprite and entry 7 the ray strip of the light texture. This class reads only entries
	 * 0, 6 and 7.
	 */
	public static final int GKcardRect[][] = { { 1, 1, 494, 317 },
			{}, {}, {}, {}, {},
			{ 1, 388, 70, 68 }, { 1, 319, 489, 68 },
	};
	/**
	 * GKscene is -1 when idle, 1 while a newly earned card is revealed, 2 while that card flies
	 * back to its slot, and 3 while the player views an owned card picked by tapping.
	 * GKgetCardBordNo and GKselectCardBordNo name the board in the earned and picked cases, or
	 * hold -1.
	 */
	public int GKscene = -1;
	int GKgetCardBordNo = -1;
	public int GKselectCardBordNo = -1;
	boolean GKisTouchScene = false;
	float[][] GKcardPos;
	/**
	 * GKpos is the last touch-down point and GKposUp the last release. -999 marks them as used, so
	 * the tap test's distance check fails until a new touch arrives.
	 */
	Global.CGPoint GKpos = new Global.CGPoint(0, 0);
	Global.CGPoint GKposUp = new Global.CGPoint(-999, -999);
	public boolean GKisCardShow = false;
	public boolean GKisNewAppIconShow = false;
	boolean GKisGetCard = false;
	int GKgetSoundNo = -1;
	/**
	 * Press feedback for each button. A press sets the counter to 1, mainOpe counts it up and
	 * returns it to 0 once it passes 5, and mainDraw greys the button while the counter is
	 * non-zero.
	 */
	private int buttonCnt[] = new int[3];
	String GKCardDisc = null;

	/**
	 * rankViewCount counts leaderboard openings. rankCardDiscAlertStat counts tips shown; it
	 * becomes -1 for good once any card is rendered or the player picks "no more show".
	 */
	public int rankViewCount = 0;
	public int rankCardDiscAlertStat = 0;

	/**
	 * Only image 0 has rectangles, so imgNo must be 0. Entry 0 is the header tile, entries 1 to 5
	 * are row stripes (5 also serves as the band around ad rows), and entry 6's width is used to
	 * centre the bands.
	 */
	private static final int[][][] rankingRect = {
			{
					{ 2, 2, 252, 58 }, { 2, 63, 252, 58 }, { 2, 124, 252, 58 },
					{ 257, 2, 252, 58 }, { 257, 63, 252, 58 },
					{ 257, 124, 252, 46 },
					{ 1, 184, 480, 195 },
					{ 1, 380, 367, 28 } } };
	private Texture2D rankingImg[] = new Texture2D[2];

	/**
	 * A short sparkle in the reveal scene. t is -1 while the slot is free and otherwise counts
	 * frames from 0 to 10 while the sparkle fades; col indexes mainDraw's colour list and s is the
	 * size in percent.
	 */
	static class GKLight {
		int t = -1;
		int col;
		float x;
		float y;
		float s;
	}

	GKLight GKlight[] = new GKLight[10];

	/**
	 * A rotating light ray behind the revealed card: ts is its speed, d its direction, r its angle
	 * in degrees, sw and sh its width and height factors, and a its base alpha.
	 */
	static class GKLight2 {
		int t = 0;
		int ts = 0;
		int d = 0;
		float r;
		float sw;
		float sh;
		float a;
	}

	GKLight2 GKlight2[] = new GKLight2[30];
	Texture2D GKlightTex = null;

	/**
	 * Scratch quad as four x,y corner pairs, in the order left-top, left-bottom, right-bottom,
	 * right-top. mainDraw fills it, rotates it with rotatPolygon and passes it to drawImage,
	 * reusing it for every card and ray.
	 */
	float f[] = new float[8];

	/**
	 * Sets the centre of a board's card slot and its rotation in degrees. mainDraw draws the small
	 * card there, the tap test in mainOpe measures from it, and the fly-back animation ends at it.
	 */
	public void cardPos(int No, float x, float y, float r) {
		GKcardPos[No][0] = x;
		GKcardPos[No][1] = y;
		GKcardPos[No][2] = r;
	}

	public void cardShow(boolean isShow) {
		GKisCardShow = isShow;
	}

	/**
	 * Loads the sound into slot No; GKcheckRanking plays it when a new card is earned.
	 */
	public void setGetSound(String seName, int No) {
		global.sound.loadSE(seName, No);
		GKgetSoundNo = No;
	}

	/**
	 * True only while cards are shown and a scene is running.
	 */
	public boolean isGKscene() {
		return (GKisCardShow && GKscene != -1);
	}

	/**
	 * The number of leaderboard pages the arrow buttons can reach: one past the highest
	 * rankingOrder value among boards with a positive high score. It is raised whenever cntRanking
	 * is 0 and is never lowered.
	 */
	private int tmpGKcardNum;

	/**
	 * rankingDataNum counts the rows received per board; rankData holds those rows, with up to 110
	 * slots per board.
	 */
	private int[] rankingDataNum;

	private RankingData[][] rankData;

	/**
	 * 0 means no list build is pending, 1 means a build is wanted, and 2 means a build was posted
	 * to the UI thread and has not finished; createRankingView blanks the screen while it is 2.
	 */
	private int isDoMakeListView = 0;

	int test = 0;

	/**
	 * Counts mainOpe frames since the name dialog last opened; createTextBox needs at least 30. It
	 * starts at 100 so the first tap opens the dialog at once.
	 */
	private int cntShowTextBox = 100;

	/**
	 * The name at the moment the dialog opened. When it differs from global.userName, mainOpe
	 * rebuilds every card texture, because the name is printed on the cards.
	 */
	private String prevName = null;
	/**
	 * When true, the ranking request sends global.uuid as "stat" instead of 0.
	 */
	public boolean isNGScore = false;

	private static class RankingData {
		public long value;
		public String name;
		public int rank;

		RankingData(long v, String n, int r) {
			value = v;
			name = n;
			rank = r;
		}
	}

	/**
	 * One row of the list. stat is 0 for the title, a banner id (100 and up) for an ad row, and -1
	 * for a ranking row that carries rankData. height and totalHeiight are in game units;
	 * totalHeiight is the sum of the heights of all rows above and is filled in by getView.
	 */
	private class RankingViewData {
		int stat = -1;

		RankingData rankData;

		RankingViewData(int _stat) {
			stat = _stat;
		}

		RankingViewData(RankingData data) {
			rankData = data;
		}

		int height;

		int totalHeiight;
	}

	/**
	 * Reloads each board's saved card and rebuilds the textures. mainOpe calls this after a
	 * rename, once it has freed the old textures.
	 */
	public void init() {
		for (int i = 0; i < GKcardTex.length; i++) {
			GKcardTex[i] = null;
			loadSaveData(i);
		}
		makeTexture();
	}

	/**
	 * A texture is made only for boards whose saved tier and score are both non-negative; other
	 * boards keep null and are not drawn.
	 */
	public void makeTexture() {
		for (int i = 0; i < GKcardTex.length; i++) {
			Trace.trace("makeTexture", i, GKgetCardRank[i], GKgetCardScore[i]);
			if (GKgetCardRank[i] >= 0 && GKgetCardScore[i] >= 0) {
				GKcardTex[i] = new Texture2D(graphics,
						GKrankingCardMake(GKgetCardScore[i], GKgetCardRank[i],
								i));
			}
		}
		if (GKlightTex != null) {
			Context context = global.activity.getApplicationContext();
			GKlightTex = new Texture2D(graphics, context, "r" + "" + "000");
		}
	}

	/**
	 * Clears the board's card to -1, then reads it from files prefixed with local.APPIDENTIFIER.
	 * Before that, a one-time step copies older unprefixed rcR/rcS files to the prefixed names. It
	 * runs only when APPIDENTIFIER equals AD_APPIDENTIFIER or AD_APPIDENTIFIER is empty, and is
	 * marked done per board by the preference checkGKoldDataToNew = 1.
	 */
	private void loadSaveData(int i) {
		GKgetCardRank[i] = -1;
		GKgetCardScore[i] = -1;
		boolean ok = true;
		if ((local.APPIDENTIFIER.equals(local.AD_APPIDENTIFIER) || local.AD_APPIDENTIFIER.length() == 0)
				&& util.getPreferencesInt(local.APPIDENTIFIER,
						"checkGKoldDataToNew" + i) != 1) {
			Number n = util.openFileForReadOneValue("rcR" + i);
			if (n != null) {
				util.openFileForWriteOneInt(local.APPIDENTIFIER + "rcR" + i, n
						.intValue());
			}
			Number m = util.openFileForReadOneValue("rcS" + i);
			if (m != null) {
				util.openFileForWriteOneString(local.APPIDENTIFIER + "rcS" + i,
						"" + m.intValue());
			}
			// The string score file is copied after the numeric one, so when both exist the string
			// value is what ends up stored.
			String s = util.openFileForReadOneString("rcS" + i + "_string");
			if (s != null) {
				util.openFileForWriteOneString(local.APPIDENTIFIER + "rcS" + i,
						s);
			}
			util.setPreferencesInt(local.APPIDENTIFIER, "checkGKoldDataToNew"
					+ i, 1);
		}
		// The saved card is accepted only if the rank is non-negative and the score parses as a
		// non-negative number. Otherwise both stay -1, which everywhere means the board has no
		// card.
		final Number rank = util.openFileForReadOneValue(local.APPIDENTIFIER
				+ "rcR" + i);
		final String score = util.openFileForReadOneString(local.APPIDENTIFIER
				+ "rcS" + i);

		if (ok) {
			if (rank != null && rank.intValue() >= 0 && score != null
					&& Game.isNumber(score) && Long.parseLong(score) >= 0) {
				GKgetCardRank[i] = rank.intValue();
				GKgetCardScore[i] = Long.parseLong(score);
			}
		}
	}

	/**
	 * Decodes the tier's card drawable ("r00" followed by the tier) and crops the card face. It
	 * then draws three lines on it: the app name, the player's name, and the board title with the
	 * score. Rendering any card also turns off the rank-card tips alert for good.
	 */
	private Bitmap GKrankingCardMake(long score, int cardRank, int bordNo) {

		if (rankCardDiscAlertStat >= 0) {
			rankCardDiscAlertStat = -1;
			util.setPreferencesInt("game_count",
					"rankCardDiscAlertStat", -1);
		}

		// The decode is downsampled by textuerScaleValue * 2, and the crop rectangle below is
		// divided by the same factor. With textuerScaleValue 1 the 494x317 face becomes 247x158.
		BitmapFactory.Options opt = new BitmapFactory.Options();
		opt.inScaled = false;
		if (graphics.textuerScaleValue > 0) {
			opt.inSampleSize = graphics.textuerScaleValue * 2;
		}
		Context context = global.activity.getApplicationContext();
		Bitmap org = BitmapFactory.decodeResource(context.getResources(),
				context.getResources().getIdentifier("r00" + cardRank,
						"drawable", context.getPackageName()), opt);
		int scale = 1;
		if (graphics.textuerScaleValue > 0) {
			scale = graphics.textuerScaleValue * 2;
		}
		int tx = GKcardRect[0][0] / scale;
		int ty = GKcardRect[0][1] / scale;
		int tw = GKcardRect[0][2] / scale;
		int th = GKcardRect[0][3] / scale;

		Bitmap wrapper = Bitmap.createBitmap(tw, th, Bitmap.Config.ARGB_8888);

		Canvas offScreen = new Canvas(wrapper);
		offScreen.drawBitmap(org, new Rect(tx, ty, tx + tw, ty + th), new Rect(
				0, 0, tw, th), null);
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setTypeface(graphics.getTypeFace(null));
		paint.setARGB(255, 255, 0, 0);

		// str1 is a single space when the player has no name, so the line stays blank.
		final String str0 = "" + (Global.isLocation_Japan ? local.appliNameJP
				: local.appliNameEN);
		final String str1 = ""
				+ (global.userName.equals("") ? (Global.isLocation_Japan ? " "
						: " ") : ("Name:" + global.userName));
		float f = 20 / scale;
		final String str2 = local.rankingTitle[Global.isLocation_Japan ? 0 : 1][bordNo]
				+ ":" + score;
		// 7 / scale is an integer division, so at scale 2 the factor is 3.
		paint.setTextSize(graphics.i_to_a_scale * (7 / scale));
		float strSizeWith = paint.measureText(str2);
		float strSizeHeight = -paint.ascent() + paint.descent();
		// Top-left position of each of the three lines. The third line is right-aligned, with its
		// right edge at 470 / scale and its bottom at 310 / scale, which is why its measured width
		// and height are subtracted.
		final float strOffewt[][] = {
				{ 154 / scale, 170 / scale },
				{ 164 / scale, 215 / scale },
				{ 470 / scale - strSizeWith, 310 / scale - strSizeHeight }
		};

		// Text style per tier and line: 0 means a light face with a dark shadow and 1 a dark face
		// with a light shadow. Only tiers 4 and 6 use dark faces.
		int col[][] = new int[7][];
		col[0] = new int[] { 0, 0, 0 };
		col[1] = new int[] { 0, 0, 0 };
		col[2] = new int[] { 0, 0, 0 };
		col[3] = new int[] { 0, 0, 0 };
		col[4] = new int[] { 1, 1, 1 };
		col[5] = new int[] { 0, 0, 1 };
		col[6] = new int[] { 1, 1, 1 };

		int[][] plist = new int[][] { { -1, -1 }, { -1, 1 }, { 1, -1 },
				{ 1, 1 }, { 1, 0 }, { 0, 1 }, { -1, 0 }, { 0, -1 }, { 0, 0 },
		};
		// Each line is drawn in up to three passes: an outline (tier 6 only, nine copies offset by
		// half a pixel), a shadow offset by one pixel, and the face. The colour for each pass
		// depends on the tier and on col.
		for (int i = 0; i < 3; i++) {
			for (int j = 0; j < plist.length; j++) {
				if (cardRank != 6) {
					break;
				}

				if (col[cardRank][i] == 0) {
					paint.setARGB(153, 255, 0, 0);
				} else {
					paint.setARGB(255, 0, 0, 0);
				}

				offScreen.drawText(i == 0 ? str0 : (i == 1 ? str1 : str2),
						strOffewt[i][0] + plist[j][0] * 0.5f, strOffewt[i][1]
								+ plist[j][1] * 0.5f + (int) -paint.ascent(),
						paint);
			}

			if (col[cardRank][i] == 0) {
				if (cardRank != 6) {
					paint.setARGB(255, 255, 255, 255);
				} else {
					paint.setARGB(255, 255, 0, 0);
				}

			} else {
				if (cardRank != 6) {
					paint.setARGB(255, 0, 0, 0);

				} else {
					paint.setARGB(255, 0, 0, 0);
				}
			}
			offScreen.drawText(i == 0 ? str0 : (i == 1 ? str1 : str2),
					strOffewt[i][0] + 1f,
					strOffewt[i][1] + 1f + (int) -paint.ascent(), paint);

			if (col[cardRank][i] == 0) {
				if (cardRank != 6) {
					paint.setARGB(255, 0, 0, 0);
				} else {
					paint.setARGB(255, 255, 255, 0);
				}
			} else {
				if (cardRank != 6) {
					paint.setARGB(255, 255, 255, 255);
				} else {
					paint.setARGB(255, 255, 255, 255);
				}
			}

			offScreen.drawText(i == 0 ? str0 : (i == 1 ? str1 : str2),
					strOffewt[i][0], +strOffewt[i][1] + (int) -paint.ascent(),
					paint);

		}

		// The decoded sheet is freed. The returned bitmap belongs to the caller, which either
		// wraps it in a Texture2D or writes it out as a PNG.
		if (org != null)
			org.recycle();
		return wrapper;

	}

	/**
	 * The last percentile computed, or 100 when the rank or range was invalid; directCheckGetCard
	 * returns it.
	 */
	private float scoreRatio = 100;

	/**
	 * Returns true and starts the reveal scene only when the percentile reaches a tier and,
	 * outside debug builds, the saved card does not beat it. A saved tier with a lower number than
	 * the new one, or a saved score at least as high, rejects the new card. Callers must set
	 * GKgetCardBordNo and GKgetCardScore for this board first, because the bitmap is built from
	 * those fields.
	 */
	private boolean GKcheckRanking(int rank, int range, long score, int bordNo) {
		scoreRatio = 100;
		if (rank > 0 && range > 0) {

			final float w = (float) rank * 100f / range;
			float list[] = new float[] { 50.0f, 30.0f, 15.0f, 10.0f, 5.0f,
					1.0f, 0.1f, 0.0f };
			int cardRank = -1;
			for (int i = 0; i < list.length - 1; i++) {
				if (w <= list[i] && list[i + 1] < w) {
					cardRank = i;
					break;
				}
			}
			scoreRatio = w;

			if (cardRank >= 0) {

				{
					if (cardRank > 6) {
						cardRank = 6;
					}

					{
						{
							final Number n = util
									.openFileForReadOneValue(local.APPIDENTIFIER
											+ "rcR" + bordNo);
							if (n != null && n.intValue() > cardRank) {
								System.out.println("cardRank cardRank "
										+ n.intValue());
								if (!Local.isDebug) {
									return false;
								}
							}
							final String m = util
									.openFileForReadOneString(local.APPIDENTIFIER
											+ "rcS" + bordNo);
							if (m != null && Game.isNumber(m)
									&& Long.parseLong(m) >= score) {
								System.out.println("cardRank cardRank "
										+ Long.parseLong(m));
								if (!Local.isDebug) {
									return false;
								}
							}
						}

						// The new tier and score are saved before the scene starts, so the card
						// survives even if the scene is interrupted.
						util.openFileForWriteOneInt(local.APPIDENTIFIER
								+ "rcR" + bordNo, cardRank);
						util.openFileForWriteOneString(local.APPIDENTIFIER
								+ "rcS" + bordNo, "" + score);
					}

					// Every sparkle slot is freed and every ray gets a fresh random speed,
					// direction, angle, alpha and size for this reveal.
					GKcntTimer = 0;
					this.GKgetCardRank[bordNo] = cardRank;
					GKscene = 1;
					GKisTouchScene = false;
					for (int i = 0; i < GKlight.length; i++) {
						GKlight[i] = new GKLight();
						GKlight[i].t = -1;
					}
					for (int i = 0; i < GKlight2.length; i++) {
						GKlight2[i] = new GKLight2();
						GKlight2[i].ts = util.random(10);
						GKlight2[i].d = 1 - util.random(2) * 2;
						GKlight2[i].r = util.random(360);
						GKlight2[i].a = 20 + util.random(65);
						GKlight2[i].sw = (60f + util.random(20)) / 100f;
						GKlight2[i].sh = (30f + util.random(100)) / 100f;
					}

					// The bitmap comes from the pending fields: GKgetCardScore was set by
					// GKcheckGetCard, and GKgetCardRank was just updated to the new tier.
					Bitmap bmp = GKrankingCardMake(
							GKgetCardScore[GKgetCardBordNo],
							GKgetCardRank[GKgetCardBordNo], GKgetCardBordNo);
					Context context = global.activity.getApplicationContext();
					// The light texture is loaded on demand for the reveal; endCardScene deletes
					// it again.
					if (GKlightTex == null) {
						GKlightTex = new Texture2D(graphics, context, "r"
								+ "000");
					}
					GKcardTex[GKgetCardBordNo] = new Texture2D(graphics, bmp);
					if (GKgetSoundNo != -1) {
						global.sound.play(GKgetSoundNo);
					}

					return true;
				}
			} else {
				return false;

			}
		} else {
			return false;
		}
	}

	/**
	 * Only records the pending check and raises the flags. The check itself runs in the next
	 * mainOpe frame while GKisCardShow is true.
	 */
	public void GKcheckGetCard(int rank, int range, long score, int bordNo,
			boolean isTitle) {

		GKgetCardBordNo = bordNo;
		this.GKgetCardRanking[bordNo] = rank;
		this.GKgetCardScore[bordNo] = score;
		this.GKgetCardRange[bordNo] = range;
		GKisGetCard = true;
		GKisCardShow = true;
	}

	/**
	 * Runs the card check at once instead of on the next mainOpe frame. When no card scene
	 * started, it clears the pending data, reloads the board's saved card and closes the ranking.
	 */
	public float directCheckGetCard(int rank, int range, long score, int bordNo) {
		GKcheckGetCard(rank, range, score, bordNo, false);
		// Clearing the flag keeps mainOpe from running the same check a second time.
		GKisGetCard = false;
		GKcheckRanking(rank, range, score, bordNo);
		if (GKscene != 1) {
			GKgetCardRanking[bordNo] = -1;
			loadSaveData(bordNo);
			GKgetCardRange[bordNo] = -1;
			GKgetCardBordNo = -1;
			game.onRankingClose(bordNo, false);
			adCtr.showCutinAdinRank();
		}
		return scoreRatio;
	}

	/**
	 * Builds the share text from the board's tier percent, so the board must own a card (tier 0 to
	 * 6). It then saves the card as gkc<board>.png and passes that name to
	 * util.addTwitterWithImage.
	 */
	public void addTwitter(int cardNo) {
		int d = GKgetCardRank[cardNo];
		String[] list2 = { "50", "30", "15", "10", "5", "1", "0.1" };
		if (Global.isLocation_Japan) {
			global.tweetText = local.appliNameJP + "\nランク上位" + list2[d]
					+ "%認定カード!\n\n" + global.local.socialRedirectURL
					+ "\n↑↑↑↑おもしろゲーム!";
		} else if (Global.isLocation_Korea) {
			global.tweetText = local.appliNameEN + "\n순위 상위" + list2[d]
					+ "%인증 CARD!\n\n" + global.local.socialRedirectURL
					+ "\n↑↑↑↑무료 게임!";
		} else {
			global.tweetText = local.appliNameEN + "\nRank Top " + list2[d]
					+ "%CARD!\n\n" + global.local.socialRedirectURL
					+ "\n*** FreeGame! ***";
		}
		saveBitmap("gkc" + cardNo, GKrankingCardMake(GKgetCardScore[cardNo],
				GKgetCardRank[cardNo], cardNo));
		util.addTwitterWithImage("gkc" + cardNo);
	}

	public int GKcntTimer;

	int showRankGuideNum = -1;
	int showRankGuideHiscoreNum;

	/**
	 * Counts calls and shows the ranking hint on every 20th call, or on every 10th high-score
	 * call, but only while no alert is open and the board has no card. Starting from -1, the first
	 * call gives 0 and shows. showLeaderboard resets the count to -20, so 20 calls pass before the
	 * next hint.
	 */
	public boolean showRankGuide(int modeNo, String mes, boolean isHiscoreRenew) {
		showRankGuideNum++;
		if (isHiscoreRenew) {
			showRankGuideHiscoreNum++;
		}
		if (!util.isAlertOpen()
				&& showRankGuideNum >= 0
				&& ((showRankGuideNum % 20 == 0) || (isHiscoreRenew && showRankGuideHiscoreNum % 10 == 0))
				&& GKgetCardRank[modeNo] == -1) {
			String s = "You get Hi-SCORE !!";
			String m = "Go <RANKING> !!\nVarious [rank cards] will be given\nas a reward for top 50%!";
			if (Global.isLocation_Japan) {
				s = "☆ ハイスコアおめでとう ☆";
				m = "＜ランキング＞で\nあなたの世界ランクを見てみよう！\nTOP50％以上の入賞から\nいろんな【ランクカード】が\nもらえるよ！";
			}
			if (Global.isLocation_Korea) {
				m = "<RANKING>에서\n당신의 순위를 확인해 볼까요!\nTOP 50% 이상이 되면\n여러가지 【랭킹 카드】도\n받을 수 있어요!";
			}
			if (mes != null) {
				m += "\n" + mes;
			}
			util.createAlert(isHiscoreRenew ? s : null, m);
			return true;
		}
		return false;
	}

	/**
	 * Works as a small state machine on rankCardDiscAlertStat. A negative value plays a cut-in ad;
	 * 0 shows the plain tips alert; a multiple of 5 shows the alert with a "no more show" button
	 * that sets -1; any other value plays an ad when isAd is true. While the count is non-negative
	 * it goes up and is saved, so calls 2 to 5 show ads and the 6th offers the opt-out.
	 */
	void showTipsAlert(boolean isAd) {
		String t = "TIPS";
		String m = "If you Just Top Ranking 50% Over \nyou will be get the RANK CARD!!";
		String ok = "close";
		String ng = "no more show";

		if (Global.isLocation_Japan) {
			t = "ランクカード";
			m = "ランキング TOP 50％ 以上で\nいろんなカードがもらえるよ!\n\nランキング上位で\n目指せッ豪華フェニックスカード!!";

			ok = "とじる";
			ng = "もう表示しない";
		}
		if (rankCardDiscAlertStat < 0) {
			global.adCtr.showCutinAdinRank();
		} else {
			if (rankCardDiscAlertStat == 0) {
				util.createAlert(t, m);
			} else if (rankCardDiscAlertStat % 5 == 0) {
				util.createAlert(new Utility.CreateAlertClass(t, m, ok, ng, null) {
					@Override
					public void ACTION2() {
						rankCardDiscAlertStat = -1;
						util.setPreferencesInt("game_count",
								"rankCardDiscAlertStat", rankCardDiscAlertStat);
					}
				});
			} else {
				if (isAd) {
					global.adCtr.showCutinAdinRank();
				}
			}
		}

		if (rankCardDiscAlertStat >= 0) {
			util.setPreferencesInt("game_count",
					"rankCardDiscAlertStat", ++rankCardDiscAlertStat);
		}
	}

	/**
	 * Records touch positions for mainOpe. The pointer index comes from the action's index bits,
	 * and pointers at or beyond multiTouchMaxCount are ignored. A touch-down during a scene sets
	 * GKisTouchScene, so only touches that start inside the scene can press its buttons.
	 */
	public void GKTouches(Global.mMotionEvent event) {
		int pointerIndex = (event.action & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
		if (pointerIndex < local.multiTouchMaxCount) {
			switch (event.action & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_DOWN:
			case MotionEvent.ACTION_POINTER_DOWN:
				if (GKscene > 0 || GKselectCardBordNo >= 0) {
					GKisTouchScene = true;
				}
				float px = event.point.get(pointerIndex).x;
				float py = event.point.get(pointerIndex).y;
				GKpos.x = px;
				GKpos.y = py;
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_POINTER_UP:
				px = event.point.get(pointerIndex).x;
				py = event.point.get(pointerIndex).y;
				GKposUp.x = px;
				GKposUp.y = py;

				break;
			default:
				break;
			}
		}
	}

	/**
	 * Writes the bitmap to app-private storage as fileName.png and records the file in the
	 * "cardBitmap_MODE_WORLD_READABLE" preferences. An IOException is logged and not rethrown, so
	 * the share call that follows still runs.
	 */
	private void saveBitmap(String fileName, Bitmap bmp) {

		try {
			Context context = global.activity.getApplicationContext();
			OutputStream out = context.openFileOutput(fileName + ".png",
					Context.MODE_WORLD_READABLE);
			bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.flush();
			out.close();
			util.setPreferencesInt("cardBitmap_MODE_WORLD_READABLE",
					fileName, 1);
			Trace.trace("saveBitmap", fileName);
		} catch (IOException e) {
			e.printStackTrace();
			Trace.trace("saveBitmap MISS", fileName, e);
		}
	}

	/**
	 * Closes the open card view. A newly earned card moves on to scene 2, its fly-back, which
	 * mainOpe finishes after 7 frames. A card picked from its slot closes at once through
	 * game.onGKCardClose. Either way the light texture is freed.
	 */
	public void endCardScene() {
		GKcntTimer = 0;
		if (global.adCtr.isAdStop) {
			global.adCtr.setAdUseNonServerLoading();
		}
		if (GKisNewAppIconShow) {
			util.showNewAppIcon();
			GKisNewAppIconShow = false;
		}

		if (GKgetCardBordNo >= 0) {
			GKscene = 2;
		} else {
			int tmp = GKselectCardBordNo;
			GKscene = -1;
			GKselectCardBordNo = -1;
			game.onGKCardClose(tmp, false);
		}
		if (GKlightTex != null) {
			GKlightTex.deleteTexture();
			GKlightTex = null;
		}

		global.sound.play(game.okSENo);

	}

	/**
	 * Runs once per game frame. In order it runs any pending card check, rebuilds the textures
	 * after a rename, handles button taps in an open card view, picks a card from a tap, and steps
	 * the fly-back and the light effects.
	 */
	public void mainOpe() {
		if (GKisCardShow)
		{
			if (GKisGetCard) {

				if (GKcheckRanking(GKgetCardRanking[GKgetCardBordNo],
						GKgetCardRange[GKgetCardBordNo],
						GKgetCardScore[GKgetCardBordNo], GKgetCardBordNo)) {

				} else {
					// Failure path: the pending data is dropped and the board's saved card is
					// reloaded, replacing the tier GKcheckRanking did not write. Then the ad icon
					// returns and the tips or an ad is shown.
					GKgetCardRanking[GKgetCardBordNo] = -1;
					loadSaveData(GKgetCardBordNo);
					GKgetCardRange[GKgetCardBordNo] = -1;
					GKgetCardBordNo = -1;
					if (global.adCtr.isAdStop) {
						global.adCtr.setAdUseNonServerLoading();
					}
					global.adCtr.showAdIcon();
					showTipsAlert(true);
				}
				GKisGetCard = false;
			}

			cntShowTextBox++;
			if (prevName != null && !prevName.equals(global.userName)) {
				prevName = null;
				// The textures live in the current GL context, so they are freed here; a new
				// surface's init has no old textures to free.
				for (int i = 0; i < GKcardTex.length; i++) {
					if (GKcardTex[i] != null) GKcardTex[i].deleteTexture();
				}
				if (GKlightTex != null) GKlightTex.deleteTexture();
				init();
			}

			// ofy matches the vertical offset in mainDraw, so these hit boxes line up with the
			// drawn buttons.
			int ofy = 0;
			if (global.isLandScape) {
				ofy = -30;
			} else {
				ofy = -50;
			}
			for (int i = 0; i < buttonCnt.length; i++) {
				if (buttonCnt[i] > 0) {
					if (buttonCnt[i]++ > 5) {
						buttonCnt[i] = 0;
					}
				}
			}

			GKcntTimer++;
			if (GKselectCardBordNo >= 0 || (GKgetCardBordNo >= 0 && GKscene == 1)) {

				if (!game.isRankingScene) {
					if (global.adCtr.isAdBannerUse()) {
						global.adCtr.stopAdsense(true);
					}
				}
				int c = GKselectCardBordNo >= 0 ? GKselectCardBordNo
						: GKgetCardBordNo;
				// Buttons respond only after 7 frames of the scene and only to a touch that began
				// inside it.
				if (GKcntTimer > 7 && GKisTouchScene) {

					// Share button box. Buttons are drawn at half their source size, so the width
					// and height are halved and a quarter of the width centres the box. When the
					// second share button exists, this one moves left to 3/9 (portrait) or 3.5/9
					// (landscape) of the screen width.
					int buttonX = (int) (Global.windowSizeX / 2 - Game.buttonRect[0][2] / 4);
					int buttonY = (int) (Global.windowSizeY / 2 + GKcardRect[0][3]
							/ 4 + 10 + ofy);
					if (global.isLineInstall) {
						if (global.isLandScape) {
							buttonX = (int) (Global.windowSizeX * 3.5f / 9 - Game.buttonRect[0][2] / 4);
						} else {
							buttonX = (int) (Global.windowSizeX * 3 / 9 - Game.buttonRect[0][2] / 4);
						}
					}

					int w = Game.buttonRect[0][2] / 2;
					int h = Game.buttonRect[0][3] / 2;

					if ((buttonX <= GKpos.x && GKpos.x <= buttonX + w)
							&& buttonY <= GKpos.y && GKpos.y <= buttonY + h) {
						sound.play(game.okSENo);
						if (global.local.isAP) {
							final int i1 = c;
							util.createAlert(new Utility.CreateAlertClass("外部サイトへの接続",
									"App Pass外サイトへ接続します。\nよろしいですか？", "はい", "いいえ",
									null) {
								@Override
								public void ACTION1() {
									addTwitter(i1);
								}
							});
						} else {
							addTwitter(c);
						}

						// GKpos is cleared after a hit so the same touch is not handled again on
						// the next frame.
						buttonCnt[0] = 1;
						GKpos.x = GKpos.y = 0;
					}

					// Box for the second share button, which is active only when
					// global.isLineInstall.
					buttonX = (int) (Global.windowSizeX
							* (global.isLandScape ? 5.5f : 6) / 9 - Game.buttonRect[6][2] / 4);
					buttonY = (int) (Global.windowSizeY / 2 + GKcardRect[0][3]
							/ 4 + 10 + ofy);

					w = Game.buttonRect[6][2] / 2;
					h = Game.buttonRect[6][3] / 2;

					if (global.isLineInstall) {
						if ((buttonX <= GKpos.x && GKpos.x <= buttonX + w)
								&& buttonY <= GKpos.y && GKpos.y <= buttonY + h) {
							Trace.trace("cardBitmap_MODE_WORLD_READABLE??",
									util.getPreferencesInt(
											"cardBitmap_MODE_WORLD_READABLE",
											"gkc" + c, 0));
							sound.play(game.okSENo);
							if (global.local.isAP) {
								final int i1 = c;
								util.createAlert(new Utility.CreateAlertClass("外部サイトへの接続",
										"App Pass外サイトへ接続します。\nよろしいですか？",
										"はい", "いいえ", null) {
									@Override
									public void ACTION1() {
										saveBitmap("gkc" + i1,
												GKrankingCardMake(
														GKgetCardScore[i1],
														GKgetCardRank[i1], i1));
										util.addLineImage("gkc" + i1);
									}
								});
							} else {
								saveBitmap("gkc" + c, GKrankingCardMake(
										GKgetCardScore[c], GKgetCardRank[c], c));
								util.addLineImage("gkc" + c);
							}

							buttonCnt[2] = 1;
							GKpos.x = GKpos.y = 0;
						}
					}

					// Close button box at the top-right corner of the enlarged card; moving GKpos
					// to -999 afterwards keeps the card-tap test below from firing too.
					buttonX = (int) (Global.windowSizeX / 2 + GKcardRect[0][2]
							/ 4 - 10);
					buttonY = (int) (Global.windowSizeY / 2 - GKcardRect[0][3]
							/ 4 - Game.buttonRect[2][3] / 2 + ofy);
					w = Game.buttonRect[2][2] / 2;
					h = Game.buttonRect[2][3] / 2;
					if ((buttonX <= GKpos.x && GKpos.x <= buttonX + w)
							&& buttonY <= GKpos.y && GKpos.y <= buttonY + h) {
						endCardScene();
						GKpos.x = -999;
						GKpos.y = -999;
					}


					// A tap on the enlarged card opens the name dialog; createTextBox limits it to
					// once every 30 frames.
					if (global.judge.point_box(
							GKpos.x,
							GKpos.y,
							Global.windowSizeX / 2 - GKcardRect[0][2] / 4,
							(Global.windowSizeY) / 2 - GKcardRect[0][3] / 4
									+ ofy, GKcardRect[0][2] / 2,
							GKcardRect[0][3] / 2)) {
						createTextBox();
					}

				}

			} else {
				// A card is picked only when nothing is open and the press and release are less
				// than 10 pixels apart, so drags are ignored.
				if (GKscene < 0 && GKselectCardBordNo < 0 && GKgetCardBordNo < 0
						&& GKisCardShow && util.distance(GKposUp, GKpos) < 10) {
					GKselectCardBordNo = -1;
					for (int i = 0; i < GKcardTex.length; i++) {
						float dx = GKcardPos[i][0] - GKpos.x;
						float dy = GKcardPos[i][1] - GKpos.y;
						// a tap within 30 px of an owned card opens it
						if (GKgetCardRank[i] >= 0 && dx * dx + dy * dy < 900) {
							global.sound.play(game.okSENo);
							GKselectCardBordNo = i;
							GKcntTimer = 0;
							GKscene = 3;
							GKisTouchScene = false;
							if (global.titleUpperView.isShowIconView()
									|| global.titleUpperView.isShow()) {
								GKisNewAppIconShow = true;
								util.hideNewAppIcon();
							}
							break;
						}
					}
					// The release is used up so the same tap cannot pick a card again.
					GKposUp.x = -999;
					GKposUp.y = -999;
				}
			}

			// Scene 2 ends after 7 frames. It closes the card view and then the ranking, and shows
			// a cut-in ad when onGKCardClose returns false.
			if (GKgetCardBordNo >= 0) {
				if (GKscene > 1) {
					if (GKscene == 2 && GKcntTimer > 7) {
						int tmp = GKgetCardBordNo;
						GKscene = -1;
						GKgetCardBordNo = -1;
						if (!game.onGKCardClose(tmp, true)) {
							global.adCtr.showCutinAd();
						}
						game.onRankingClose(tmp, true);
					}
				} else {
					// The sparkle rate rises with the tier: one every 10 - tier/2 frames, so tier
					// 0 spawns every 10 frames and tier 6 every 7. Each new sparkle takes the
					// first free slot, inside a box 1.2 times the card's drawn size. Its size is
					// 100 plus a random amount and its colour index is random, both capped by the
					// tier.
					if (GKcntTimer % (10 - this.GKgetCardRank[GKgetCardBordNo] / 2) == 0) {
						for (int i = 0; i < GKlight.length; i++) {
							if (GKlight[i].t == -1) {
								GKlight[i].t = 0;
								GKlight[i].x = Global.windowSizeX / 2
										+ GKcardRect[0][2] * 1.2f / 4
										- util.random(GKcardRect[0][2]
												* 1.2f / 2);
								GKlight[i].y = Global.windowSizeY / 2
										+ GKcardRect[0][3] * 1.2f / 4
										- util.random(GKcardRect[0][3]
												* 1.2f / 2);
								GKlight[i].s = 100 + util
										.random(this.GKgetCardRank[GKgetCardBordNo] * 20 + 50);
								GKlight[i].col = util
										.random(this.GKgetCardRank[GKgetCardBordNo] + 1);
								break;
							}
						}

					}
					// Each ray turns ts * d * 0.01 degrees per frame.
					for (int i = 0; i < GKlight2.length; i++) {
						GKlight2[i].r += GKlight2[i].ts * GKlight2[i].d
								* 0.01f;

					}
					// A sparkle lives 11 frames (t from 0 to 10) before its slot is freed.
					for (int i = 0; i < GKlight.length; i++) {
						if (GKlight[i].t >= 0) {
							GKlight[i].t++;
							if (GKlight[i].t > 10) {
								GKlight[i].t = -1;
							}
						}
					}
				}
			}

		}
	}

	/**
	 * Draws with a height of half the source rectangle's height; the overload below takes an
	 * explicit height. Both draw nothing while the ranking texture is not loaded.
	 */
	private void drawRankingImage(int imgNo, int rectNo, float screenX,
			float screenY, float scaleX) {
		if (rankingImg[imgNo] != null) {
			graphics.drawImage(rankingImg[imgNo], screenX, screenY,
					scaleX, rankingRect[imgNo][rectNo][3] / 2,
					rankingRect[imgNo][rectNo][0], rankingRect[imgNo][rectNo][1],
					rankingRect[imgNo][rectNo][2], rankingRect[imgNo][rectNo][3]);
		}

	}

	private void drawRankingImage(int imgNo, int rectNo, float screenX,
			float screenY, float scaleX, float scaleY) {
		if (rankingImg[imgNo] != null) {
			graphics.drawImage(rankingImg[imgNo], screenX, screenY,
					scaleX, scaleY, rankingRect[imgNo][rectNo][0],
					rankingRect[imgNo][rectNo][1], rankingRect[imgNo][rectNo][2],
					rankingRect[imgNo][rectNo][3]);
		}
	}

	/**
	 * Draws the small cards in their slots, then any open card view on top of them: a picked card,
	 * the reveal or the fly-back, followed by that view's buttons and labels.
	 */
	public void mainDraw() {
		if (GKisCardShow)
		{
			graphics.setOrigin(0, 0);
			graphics.setScale(0, 0, 100, 100);
			graphics.setColor(255, 255, 255, 255);
			float scale;
			{
				scale = 0.13f;
			}
			int ofy = 0;
			if (global.isLandScape) {
				ofy = -30;
			} else {
				ofy = -50;
			}
			for (int i = 0; i < GKcardTex.length; i++) {
				// The card being revealed, or the one being viewed, is skipped in its slot because
				// it is drawn enlarged below.
				if (GKscene > 0 && i == GKgetCardBordNo || i == GKselectCardBordNo) {
					continue;
				}
				// Builds the slot quad for a card at 13% size: the half-size of the 494x317 face
				// times 0.13, about 32x20 on each side of the slot centre. It is then rotated by
				// the slot angle.
				f[0] = f[2] = GKcardPos[i][0] - GKcardRect[0][2] / 2 * scale;
				f[1] = f[7] = GKcardPos[i][1] - GKcardRect[0][3] / 2 * scale;
				f[4] = f[6] = GKcardPos[i][0] + GKcardRect[0][2] / 2 * scale;
				f[3] = f[5] = GKcardPos[i][1] + GKcardRect[0][3] / 2 * scale;

				util.rotatPolygon(f, GKcardPos[i][0], GKcardPos[i][1],
						(float) (GKcardPos[i][2] * Math.PI) / 180f);

				if (GKcardTex[i] != null) {
					graphics.drawImage(GKcardTex[i], f, 0, 0,
							GKcardRect[0][2], GKcardRect[0][3]);
				}

			}

			// The picked card is drawn over a dark overlay that reaches 44 pixels past each screen
			// edge. Its top-left corner matches the box mainOpe tests for taps.
			if (GKselectCardBordNo >= 0) {
				graphics.setColor(0, 0, 0, 205);
				graphics.fillRect(0 - 44, 0 - 44, Global.windowSizeX + 88,
						Global.windowSizeY + 88);
				graphics.setColor(255.0f, 255.0f, 255.0f, 255.0f);

				scale = 50;
				graphics.drawImageScale(GKcardTex[GKselectCardBordNo],
						Global.windowSizeX / 2 - GKcardRect[0][2] / 4,
						(Global.windowSizeY) / 2 - GKcardRect[0][3] / 4 + ofy,
						scale, scale);

			} else if (GKgetCardBordNo >= 0 && GKscene > 0) {
				if (GKscene > 1) {

					if (GKscene == 2) {
						if (GKcntTimer < 155) {
							graphics.setColor(0, 0, 0, 205 / (GKcntTimer + 1));
							graphics.fillRect(0 - 44, 0 - 44, Global.windowSizeX + 88,
									Global.windowSizeY + 88);
						}

						graphics.setColor(255.0f, 255.0f, 255.0f, 255.0f);
						// Fly-back over 8 frames with t = GKcntTimer. The size falls from 50 by 5
						// a frame to a floor of 13, matching the 0.13 slot scale. tmp1 = 10 - 10
						// sin(pi t / 16) moves the card from the centre (t = 0) to its slot (t =
						// 8). The angle eases in as sin(t^2 pi / 128), reaching the full slot
						// angle when t = 8.
						float tmp = 50 - GKcntTimer * 5;
						float tmp1 = GKcntTimer;
						if (tmp < 13) {
							tmp = 13;
						}
						if (tmp1 > 8) {
							tmp1 = 8;
						}

						float tmp4 = (float) (Math.sin(tmp1 * tmp1 * Math.PI / 128) * GKcardPos[GKgetCardBordNo][2]);
						tmp1 = (float) (10 - Math.sin(Math.PI * tmp1 / 16) * 10);
						float px = (Global.windowSizeX / 2 - GKcardPos[GKgetCardBordNo][0])
								* tmp1 / 10
								+ GKcardPos[GKgetCardBordNo][0];
						float py = (Global.windowSizeY / 2
								- GKcardPos[GKgetCardBordNo][1] + ofy) * tmp1
								/ 10 + GKcardPos[GKgetCardBordNo][1];

						f[0] = f[2] = px - GKcardRect[0][2] / 2 * tmp
								/ 100f;
						f[1] = f[7] = py - GKcardRect[0][3] / 2 * tmp
								/ 100f;
						f[4] = f[6] = GKcardRect[0][2] / 2 * tmp / 100f
								+ px;
						f[3] = f[5] = GKcardRect[0][3] / 2 * tmp / 100f
								+ py;
						util.rotatPolygon(f, px, py, (float) (Math.PI * tmp4)
								/ 180);

						graphics.drawImage(GKcardTex[GKgetCardBordNo], f, 0, 0,
								GKcardRect[0][2], GKcardRect[0][3]);
					}

				} else {
					// Reveal scene: a dark overlay, then the rotating rays, the card, a pulsing
					// glow, the congratulation text and the sparkles. Render mode 1 is used for
					// the light layers and 0 for the card and the text.
					graphics.setColor(0, 0, 0, 205);
					graphics.fillRect(0 - 44, 0 - 44, Global.windowSizeX + 88,
							Global.windowSizeY + 88);

					graphics.setRenderMode(1);

					for (int i = 0; i < GKlight2.length; i++) {
						graphics.setColor(255, 255, 255,
								(int) (GKlight2[i].a + util
										.random(1 + GKlight2[i].a / 8)));
						// Each ray is a strip from the screen centre reaching right by the strip
						// width times sw, with a height scaled by sh. It is rotated by r around
						// the centre and its alpha jitters above the ray's base alpha every frame.
						f[0] = f[2] = Global.windowSizeX / 2;
						f[1] = f[7] = Global.windowSizeY / 2
								- this.GKcardRect[7][3] / 4 * GKlight2[i].sh + ofy;
						f[4] = f[6] = Global.windowSizeX / 2
								+ this.GKcardRect[7][2] / 2 * GKlight2[i].sw;
						f[3] = f[5] = Global.windowSizeY / 2
								+ this.GKcardRect[7][3] / 4 * GKlight2[i].sh + ofy;
						util.rotatPolygon(f, Global.windowSizeX / 2,
								Global.windowSizeY / 2 + ofy,
								(float) (GKlight2[i].r * Math.PI) / 180);
						graphics.drawImage(GKlightTex, f, this.GKcardRect[7][0],
								this.GKcardRect[7][1], this.GKcardRect[7][2],
								this.GKcardRect[7][3]);
					}

					graphics.setRenderMode(0);
					graphics.setColor(255.0f, 255.0f, 255.0f, 255.0f);
					scale = 50;
					graphics.drawImageScale(GKcardTex[GKgetCardBordNo],
							Global.windowSizeX
									/ 2
									- GKcardRect[0][2]
									/ 4,
							(Global.windowSizeY) / 2
									- GKcardRect[0][3] / 4 + ofy, scale, scale);
					graphics.setRenderMode(1);
					// The glow alpha follows sin over an 80-frame cycle, peaking at 5, and is
					// drawn as six layers from 105% down to 80% of the card size.
					graphics.setColor(100.0f, 255.0f, 255.0f,
							(int) (Math.sin((GKcntTimer % 80) * Math.PI / 80) * 5));
					float shareSize[] = new float[] { 105, 102, 101, 95, 92, 80 };

					for (int i = 0; i < 6; i++) {
						scale = shareSize[i] / 100f;
						graphics.drawImage(GKlightTex, Global.windowSizeX / 2
								- GKcardRect[0][2] * scale / 4, (Global.windowSizeY)
								/ 2 - GKcardRect[0][3] * scale / 4 + ofy,
								GKcardRect[0][2] / 2 * scale,
								GKcardRect[0][3] / 2 * scale,
								GKcardRect[0][0], GKcardRect[0][1],
								GKcardRect[0][2], GKcardRect[0][3]);
					}

					graphics.setRenderMode(0);
					graphics.font_size = 16;

					// Outlined text: eight black copies offset by one pixel in each direction,
					// then the white face at the centre.
					int[][] plist = new int[][] { { -1, -1 }, { -1, 1 },
							{ 1, -1 }, { 1, 1 }, { 1, 0 }, { 0, 1 }, { -1, 0 },
							{ 0, -1 }, { 0, 0 } };
					int titleOfy = 0;
					if (global.isLandScape) {
						titleOfy = -70;
					}
					for (int i = 0; i < plist.length; i++) {
						if (i == plist.length - 1) {
							graphics.setColor(255, 255, 255, 255);
						} else {
							graphics.setColor(0, 0, 0, 255);
						}

						if (Global.isLocation_Japan) {
							graphics.drawString("ランキング上位入選",
									Global.windowSizeX / 2 + plist[i][0], 110
											+ plist[i][1] + titleOfy + ofy, 1, null);
							graphics.drawString("おめでとうございます！",
									Global.windowSizeX / 2 + plist[i][0], 130
											+ plist[i][1] + titleOfy + ofy, 1, null);
						} else if (Global.isLocation_Korea) {
							graphics.drawString("랭킹 상위 진입",
									Global.windowSizeX / 2 + plist[i][0], 110
											+ plist[i][1] + titleOfy + ofy, 1, null);
							graphics.drawString("축하드립니다!!",
									Global.windowSizeX / 2 + plist[i][0], 130
											+ plist[i][1] + titleOfy + ofy, 1, null);
						} else {
							graphics.drawString("Congratulations!",
									Global.windowSizeX / 2 + plist[i][0], 110
											+ plist[i][1] + titleOfy + ofy, 1, null);
							graphics.drawString("High score ranking!!",
									Global.windowSizeX / 2 + plist[i][0], 130
											+ plist[i][1] + titleOfy + ofy, 1, null);
						}

					}
					graphics.setRenderMode(1);
					int[][] colList = new int[][] { { 255, 255, 255 },
							{ 255, 255, 0 }, { 255, 0, 255 }, { 0, 255, 255 },
							{ 0, 255, 0 }, { 0, 0, 255 }, { 255, 0, 0 } };

					// Sparkle alpha falls from 255 by t * 255 / 10; at t = 5 it is 255 - 127 =
					// 128.
					for (int i = 0; i < GKlight.length; i++) {
						if (GKlight[i].t >= 0) {
							graphics.setColor(colList[GKlight[i].col][0],
									colList[GKlight[i].col][1],
									colList[GKlight[i].col][2], 255 - GKlight[i].t
											* 255 / 10);
							graphics.drawImage(GKlightTex, GKlight[i].x
									- GKcardRect[6][2] / 2 * GKlight[i].s / 100
									/ 2, GKlight[i].y - GKcardRect[6][3] / 2
									* GKlight[i].s / 100f / 2 + ofy,
									GKcardRect[6][2] / 2 * GKlight[i].s / 100,
									GKcardRect[6][3] / 2 * GKlight[i].s / 100,
									GKcardRect[6][0], GKcardRect[6][1],
									GKcardRect[6][2], GKcardRect[6][3]);
						}
					}
					graphics.setRenderMode(0);
				}

			}
			// Labels and buttons for the open card view, drawn while a picked card is viewed or a
			// new card is being revealed.
			if ((GKselectCardBordNo >= 0 || (GKgetCardBordNo >= 0 && GKscene == 1))) {

				float tmpf = 0.5f;
				int[][] plist = new int[][] { { -1, -1 }, { -1, 1 },
						{ 1, -1 }, { 1, 1 }, { 1, 0 }, { 0, 1 }, { -1, 0 },
						{ 0, -1 }, { 0, 0 } };
				for (int i = 0; i < plist.length; i++) {
					graphics.font_size = 12;
					if (i == plist.length - 1) {
						graphics.setColor(255, 255, 255, 255);
					} else {
						graphics.setColor(0, 0, 0, 255);
					}

					if (Global.isLocation_Japan) {
						graphics.drawString(
								global.isLineInstall ? "(カードの画像を送れます)"
										: "(カードの画像でつぶやきます)", Global.windowSizeX
										/ 2 + plist[i][0],
								(Global.windowSizeY) / 2 + GKcardRect[0][3]
										/ 4 + 10 + ofy + Game.buttonRect[0][3]
										/ 2 + 5, 1);
					} else if (Global.isLocation_Korea) {
						graphics.drawString("(이미지 첨부해서 Tweet하기)",
								Global.windowSizeX
										* tmpf
										+ -70.0f
										+ plist[i][0],
								(Global.windowSizeY) / 2 + GKcardRect[0][3]
										/ 4 + 10 + ofy + Game.buttonRect[0][3]
										/ 2 + 5);
					} else {
						graphics.drawString("<Tweet with the picture>",
								Global.windowSizeX * tmpf + -67.0f
										+ plist[i][0],
								(Global.windowSizeY) / 2 + GKcardRect[0][3]
										/ 4 + 10 + ofy + Game.buttonRect[0][3]
										/ 2 + 5);
					}

					// Alpha is set only on the final, face pass; the outline passes keep the black
					// set above. Over a 60-frame cycle the alpha falls from 255 to 55 during the
					// first 40 frames (255 - 200 sin(t pi / 80)). It rises back to 255 over the
					// last 20 frames (55 + 200 sin((t - 40) pi / 40)), so the blink has no jump.
					if (GKCardDisc != null) {
						if (i == plist.length - 1) {
							if (GKcntTimer % 60 < 40) {
								graphics.setColor(
										255f,
										255f,
										255f,
										(255. - 200. * Math
												.sin(GKcntTimer % 60 * Math.PI / 80)));
							} else {
								graphics.setColor(
										255f,
										255f,
										255f,
										(55. + 200. * Math
												.sin((GKcntTimer % 60 - 40)
														* Math.PI / 40)));
							}
						}
						graphics.font_size = 16;
						game.drawString(
								GKCardDisc,
								Global.windowSizeX * 1 / 2 + plist[i][0],
								(Global.windowSizeY) / 2 + GKcardRect[0][3]
										/ 4 + 10 + ofy + Game.buttonRect[0][3]
										/ 2 + 5 + 20, "Arial-BoldMT", "2");
					}

					// With no name set, the input prompt is drawn on 40 of every 60 frames.
					if (global.userName == null
							|| global.userName.length() == 0) {
						graphics.font_size = 14;
						if (GKcntTimer % 60 < 40) {
							game.drawString(
									Global.isLocation_Japan ? "タップで名前入力"
											: "imput your name",
									Global.windowSizeX * 1 / 2
											+ plist[i][0] + 30,
									(Global.windowSizeY) / 2 + 28 + ofy
											+ +plist[i][1], null, "2");
						}

					}
				}

				// The share button sits at half the screen width unless the second share button is
				// shown, in which case it moves to the same 3/9 or 3.5/9 position that mainOpe
				// tests.
				if (global.isLineInstall) {
					if (global.isLandScape) {
						tmpf = 3.5f / 9;
					} else {
						tmpf = 3f / 9;
					}

				}

				if (buttonCnt[0] == 0) {
					graphics.setColor(255, 255, 255, 255);
				} else {
					graphics.setColor(155, 155, 155, 255);
				}
				if (Global.isLocation_Japan) {
					graphics.drawImage(game.buttonImg, (Global.windowSizeX)
							* tmpf - Game.buttonRect[0][2] / 4,
							(Global.windowSizeY) / 2 + GKcardRect[0][3] / 4 + 10
									+ ofy, Game.buttonRect[0][2] / 2,
							Game.buttonRect[0][3] / 2, Game.buttonRect[0][0],
							Game.buttonRect[0][1], Game.buttonRect[0][2],
							Game.buttonRect[0][3]);

				} else {
					graphics.drawImage(game.buttonImg, (Global.windowSizeX)
							* tmpf - Game.buttonRect[1][2] / 4,
							(Global.windowSizeY) / 2 + GKcardRect[0][3] / 4 + 10
									+ ofy, Game.buttonRect[1][2] / 2,
							Game.buttonRect[1][3] / 2, Game.buttonRect[1][0],
							Game.buttonRect[1][1], Game.buttonRect[1][2],
							Game.buttonRect[1][3]);

				}

				if (buttonCnt[2] == 0) {
					graphics.setColor(255, 255, 255, 255);
				} else {
					graphics.setColor(155, 155, 155, 255);
				}
				if (global.isLineInstall) {
					graphics.drawImage(game.buttonImg, (global.isLandScape ? Global.windowSizeX
							* 5.5f / 9
							: Global.windowSizeX * 6f / 9) - Game.buttonRect[6][2]
							/ 4,
							(Global.windowSizeY) / 2 + GKcardRect[0][3] / 4 + 10
									+ ofy, Game.buttonRect[6][2] / 2,
							Game.buttonRect[6][3] / 2, Game.buttonRect[6][0],
							Game.buttonRect[6][1], Game.buttonRect[6][2],
							Game.buttonRect[6][3]);

				}

				graphics.setColor(255, 255, 255, 255);
				graphics.drawImage(game.buttonImg,
						Global.windowSizeX / 2 + GKcardRect[0][2] / 4 - 10,
						(Global.windowSizeY) / 2 - GKcardRect[0][3] / 4
								- Game.buttonRect[2][3] / 2 + ofy,
						Game.buttonRect[2][2] / 2, Game.buttonRect[2][3] / 2,
						Game.buttonRect[2][0], Game.buttonRect[2][1],
						Game.buttonRect[2][2], Game.buttonRect[2][3]);
			}

		}
	}


	/**
	 * Frames since the ranking screen opened. Frames 1 to 3 are blank, and frame 1 posts the
	 * overlay build to the UI thread.
	 */
	private int cntRanking;

	private FrameLayout[] rankingView;


	private int myRanking[];
	private int allUserNum[];

	private boolean isSceneFromTitle;

	private RankingViewData[][] rankingViewData;

	/**
	 * List indices that hold ad rows. Each index counts the title row and the ad rows before it,
	 * so the ads follow ranks 10, 30 and 50. The last entry is replaced in makeListView2 with
	 * rankingLastAdNum + 4, which is 104 (after rank 100) by default.
	 */
	private int[] rankingAdPosition = new int[] { 10 + 1, 30 + 2, 50 + 3,
			100 + 4 };
	/**
	 * Banner ids are 100 + i; getView returns the banner for each id as an ad row.
	 */
	private int[] rankingAdbannerNo = new int[rankingAdPosition.length];
	private int rankingAdNum;
	private ImageView adBackImage;
	private BaseAdapter adapter;
	private int[] rankingLastAdNum;

	/**
	 * Overall list scroll offset in game units, set by onScroll; it is negative when scrolled down
	 * and shifts the background drawn by createRankingView.
	 */
	private float scrollY;
	private int bordNo;
	private boolean isGetRankingData[];
	private boolean isGetRankingMissing[];
	private boolean isGetRankingDataLoad[];


	private long rankingViewTime = 0;

	/**
	 * scrollStat is 1 after an arrow press until createRankingView switches boards. scrollVX is -1
	 * for the left arrow and +1 for the right.
	 */
	private int scrollStat = 0;

	private int scrollVX = 0;

	private FrameLayout[] buttonLayout = new FrameLayout[2];

	private FrameLayout backButtonLayout;

	private ImageView adBackImage2;

	/**
	 * The board the screen was opened on. It is the one checked for a card on exit and the one the
	 * getTopRank methods report.
	 */
	private int orijinalBordNo;

	/**
	 * Called from createRankingView on the game thread. When the server gave a valid rank for the
	 * opened board, a card check is queued through GKcheckGetCard; otherwise the app icon and ads
	 * are restored. The views are removed, and isRankingScene cleared, on the UI thread.
	 */
	private void backToGameFromRankingScene() {
		sound.play(game.okSENo);

		adCtr.showAllBanner();
		global.adCtr.setAdIconStop(false);
		graphics.debug_release();
		game.unLoadTexture(rankingImg);

		if (myRanking[orijinalBordNo] >= 0 && allUserNum[orijinalBordNo] > 0) {
			GKcheckGetCard(myRanking[orijinalBordNo],
					allUserNum[orijinalBordNo], myHiScore[orijinalBordNo],
					orijinalBordNo, isSceneFromTitle);

		} else {
			if (isSceneFromTitle) {
				util.showNewAppIcon();
			}
			if (adCtr.isAdStop) {
				// The ad reload is started on its own thread, so this method does not wait for it.
				new Thread(new Runnable() {
					@Override
					public void run() {
						adCtr.setAdUseNonServerLoading();
					}
				}).start();
			}

			global.adCtr.showAdIcon();
		}
		global.activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				deleteRankingView();
				game.isRankingScene = false;
			}
		});
		graphics.font_size = 20;
	}

	/**
	 * Runs on the UI thread. It restores the banner's normal position, destroys the list's ad
	 * banners, detaches every list, overlay and button view, and resets the counters for the next
	 * opening.
	 */
	private void deleteRankingView() {
		if (local.adPositionY_BackRanking == -1) {
			adCtr.setBannerRelativePositionY(0, local.adPositionY0or1);
		} else {
			adCtr.setBannerPositionY(0, local.adPositionY_BackRanking);
		}
		for (int i = 0; i < rankingAdNum; i++) {
			adCtr.destroyBanner(rankingAdbannerNo[i]);
		}

		for (int i = 0; i < rankingView.length; i++) {
			if (rankingView[i] != null) {
				rankingView[i].removeAllViews();
				if (rankingView[i].getParent() != null) {
					((FrameLayout) rankingView[i].getParent())
							.removeView(rankingView[i]);
				}
				rankingView[i] = null;
				adapter = null;
			}
			if (rankingViewData[i] != null) {
				rankingViewData[i] = null;
			}
		}
		if (adBackImage != null) {
			global.fLayout.removeView(adBackImage);
			adBackImage = null;
		}

		for (int i = 0; i < 2; i++) {
			if (buttonLayout[i] != null) {
				buttonLayout[i].getChildAt(0).clearAnimation();
				buttonLayout[i].getChildAt(1).clearAnimation();
				buttonLayout[i].removeAllViews();
				global.fLayout.removeView(buttonLayout[i]);
				buttonLayout[i] = null;
			}
		}
		if (backButtonLayout != null) {
			backButtonLayout.removeAllViews();
			global.fLayout.removeView(backButtonLayout);
			backButtonLayout = null;
		}

		rankingAdNum = 0;
		scrollY = 0;
		scrollVX = 0;
	}

	/**
	 * Builds the Android views laid over the game screen: the frame image, the left and right page
	 * arrows with their labels, and the back button. cameraPadding is the margin left of the game
	 * area; with an Android width of 1080, windowSizeX 320 and scale 3 it is (1080 - 960) / 2 =
	 * 60, and the right edge is (1080 + 960) / 2 = 1020.
	 */
	private void makeAdImage() {
		int cameraPadding = (int) (Global.android_windowSizeX - Global.windowSizeX
				* graphics.i_to_a_scale)
				/ 2;
		int adBackImagePaddingRight = (int) (Global.android_windowSizeX + Global.windowSizeX
				* graphics.i_to_a_scale) / 2;

		float dip = global.android_dip;
		float dipScale = global.g.i_to_a_scale / global.android_dip;
		Context context = global.activity.getApplicationContext();
		adBackImage = new ImageView(global.activity);
		adBackImage.setImageResource(context.getResources().getIdentifier(
				"ad_back", "drawable", context.getPackageName()));
		adBackImage
				.setPadding(
						(int) (Global.android_windowSizeX - (480f)
								* graphics.i_to_a_scale) / 2,
						(int) (((global.isLandScape ? -44 : -16) + 80)
								* graphics.i_to_a_scale + graphics.viewOffsetY),
						0, 0);
		adBackImage.setScaleType(ImageView.ScaleType.MATRIX);
		Matrix m = new Matrix();
		// Scaling by 0.5 * i_to_a_scale / android_dip undoes the density scaling of the drawable,
		// so the half-size artwork matches the game's scale.
		m.preScale(0.5f * global.g.i_to_a_scale / global.android_dip, 0.5f
				* global.g.i_to_a_scale / global.android_dip);
		adBackImage.setImageMatrix(m);

		global.fLayout.addView(adBackImage);

		adBackImage2 = new ImageView(global.activity);

		adBackImage2.setImageResource(context.getResources().getIdentifier(
				"ad_back2", "drawable", context.getPackageName()));
		adBackImage2.setLayoutParams(new FrameLayout.LayoutParams(
				(int) (960f * graphics.i_to_a_scale / 2),
				(int) (106f * graphics.i_to_a_scale / 2)
		));

		// adBackImage2 is only prepared here. getView moves it into a placeholder ad row in isUUUM
		// or isSP builds.
		adBackImage2.setPadding(
				(int) ((Global.windowSizeX / 2f - 240f) * graphics.i_to_a_scale), 0, 0, 0);
		adBackImage2.setScaleType(ImageView.ScaleType.MATRIX);
		Matrix m1 = new Matrix();
		m1.preScale(0.5f * global.g.i_to_a_scale / global.android_dip, 0.5f
				* global.g.i_to_a_scale / global.android_dip);
		adBackImage2.setImageMatrix(m1);



		{
			for (int i = 0; i < 2; i++) {
				float scale = 0.4f * dipScale;
				if (global.isPortrait) {
					scale = 0.28f * dipScale;
				}

				buttonLayout[i] = new FrameLayout(context);
				if (i == 0) {
					buttonLayout[i]
							.setPadding(
									cameraPadding,
									(int) ((global.isLandScape ? 160 : 220) * graphics.i_to_a_scale - 57 * dip
											* (1 - scale)) + graphics.viewOffsetY,
									0, 0);
				} else {
					buttonLayout[i]
							.setPadding(
									(int) (adBackImagePaddingRight - 109 * dip),
									(int) ((global.isLandScape ? 160 : 220) * graphics.i_to_a_scale - 57
											* dip * (1 - scale)) + graphics.viewOffsetY,
									0, 0);
				}


				ImageView prImage = new ImageView(global.activity);
				prImage.setImageResource(context.getResources()
						.getIdentifier("ad_pr", "drawable",
								context.getPackageName()));
				prImage.setLayoutParams(new FrameLayout.LayoutParams(-2, -2));
				prImage.setPadding((int) ((i == 0 ? 10 : 30) * dip),
						(int) ((84) * dip), 0, 0);

				Global.setAlpha(prImage, 170);

				ImageView buttonImage = new ImageView(global.activity);
				buttonImage.setImageResource(context.getResources()
						.getIdentifier(
								"ad_button" + (i == 0 ? "" : "2"),
								"drawable", context.getPackageName()));
				buttonImage.setLayoutParams(new FrameLayout.LayoutParams(-2, -2));
				Global.setAlpha(buttonImage, 170);

				buttonLayout[i].addView(buttonImage);
				buttonLayout[i].addView(prImage);

				global.fLayout.addView(buttonLayout[i]);
				// The arrow and its label pulse between 0.8 and 1.0 of the button scale, reversing
				// every 800 ms forever. The pivot is on the button's inner edge (0 or 109 dp) and
				// 57 dp down.
				ScaleAnimation translate = new ScaleAnimation(0.8f * scale,
						1.0f * scale, 0.8f * scale, 1.0f * scale,
						(i == 0 ? 0 : 109) * dip, 57 * dip);

				translate.setDuration(800);
				translate.setRepeatMode(Animation.REVERSE);
				translate.setRepeatCount(Animation.INFINITE);
				buttonImage.startAnimation(translate);
				prImage.startAnimation(translate);

				// Gives -1 for the left arrow (i = 0) and +1 for the right (i = 1).
				final int dir = (i - 1 + i);
				buttonImage.setClickable(true);

				buttonImage.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						// rankingOrder[No] is the current board's page; indexing rankingOrder with
						// the next page number gives the board to show. The move is accepted only
						// when that board's page is below tmpGKcardNum; otherwise the arrow opens
						// a wall ad when one is available. Arrows do nothing in isSP builds or
						// while a switch is pending.
						if (!global.local.isSP && scrollStat == 0) {
							int No = bordNo;
							scrollVX = dir;


							int nextNo = -1;
							if (local.rankingOrder[No] + scrollVX >= 0
									&& local.rankingOrder[No] + scrollVX < local.rankingOrder.length) {
								nextNo = local.rankingOrder[local.rankingOrder[No]
										+ scrollVX];
							}
							Trace.trace("nextNo,tmpGKcardNum", No, scrollVX,
									nextNo, tmpGKcardNum);
							if (nextNo >= 0
									&& local.rankingOrder[nextNo] < tmpGKcardNum) {
								if (rankingView[No] != null) {
									rankingView[No].removeAllViews();
								}
								// The current list is cleared here, and the next createRankingView
								// frame switches bordNo and loads or rebuilds the list.
								setAlphaAdImage(nextNo);
								scrollStat = 1;

								sound.play(game.okSENo);
							} else {
								if (adCtr.isShowWallAd()) {
									adCtr.showWallAd();
									sound.play(game.okSENo);
								}
							}

						}


					}
				});

			}

			Trace.trace("global.g.i_to_a_scale", global.g.i_to_a_scale,
					global.android_dip);
			// The back button only raises isRankingSceneEnd; the next createRankingView frame
			// exits the screen on the game thread.
			float scale = 0.6f * dipScale;
			backButtonLayout = new FrameLayout(global.activity);
			backButtonLayout.setPadding(
					adBackImagePaddingRight + (int) (-54 * dip + 27 * dip
							* (1 - scale)),
					(int) ((5) * graphics.i_to_a_scale - 27 * dip
							* (1 - scale) + graphics.viewOffsetY), 0, 0);
			ImageView backButton = new ImageView(global.activity);
			backButton.setImageResource(context.getResources().getIdentifier(
					"ad_backbutton", "drawable", context.getPackageName()));

			Global.setAlpha(backButton, 200);
			backButton.setLayoutParams(new FrameLayout.LayoutParams(-2, -2));
			ScaleAnimation translate = new ScaleAnimation(0.8f * scale,
					1.0f * scale, 0.8f * scale, 1.0f * scale,
					27 * dip, 27 * dip);

			translate.setDuration(800);
			translate.setRepeatMode(Animation.REVERSE);
			translate.setRepeatCount(Animation.INFINITE);
			backButton.startAnimation(translate);

			backButtonLayout.addView(backButton);
			global.fLayout.addView(backButtonLayout);

			backButton.setClickable(true);

			backButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					game.isRankingSceneEnd = true;
				}
			});
		}

		setPositionAdImage();
		setAlphaAdImage(bordNo);

	}

	/**
	 * The overlays are raised again after the list is built, because the newly added list view
	 * would otherwise cover them.
	 */
	private void makeListView() {
		makeListView2();



		if (adBackImage != null && backButtonLayout != null
				&& buttonLayout[0] != null && buttonLayout[1] != null) {
			setPositionAdImage();
			setAlphaAdImage(bordNo);
		}

	}

	/**
	 * Each bringToFront puts a view above the earlier ones, so banner 0 ends on top, moved just
	 * under the header.
	 */
	private void setPositionAdImage() {
		adBackImage.bringToFront();
		backButtonLayout.bringToFront();
		buttonLayout[0].bringToFront();
		buttonLayout[1].bringToFront();

		adCtr.setBannerPositionY(0,
				(global.isLandScape ? -42 : -12) + 113);


		if (this.adCtr.getBannerAdLayout(0) != null) {
			this.adCtr.getBannerAdLayout(0).bringToFront();

		}

	}

	/**
	 * Alpha 0 hides a view and 170 shows it. Child 0 of each arrow layout is the button and child
	 * 1 its label. The left label shows only on the first page and the right label only on the
	 * last, where the arrow leads to a wall ad. Without a wall ad, the arrow at an end is hidden
	 * entirely, and isSP builds hide all four.
	 */
	private void setAlphaAdImage(int No) {

		if (global.local.isSP) {
			Global.setAlpha((ImageView) buttonLayout[0].getChildAt(0), 0);
			Global.setAlpha((ImageView) buttonLayout[0].getChildAt(1), 0);
			Global.setAlpha((ImageView) buttonLayout[1].getChildAt(0), 0);
			Global.setAlpha((ImageView) buttonLayout[1].getChildAt(1), 0);
		} else {
			Global.setAlpha((ImageView) buttonLayout[0].getChildAt(0), 170);
			Global.setAlpha((ImageView) buttonLayout[1].getChildAt(0), 170);

			if (local.rankingOrder[No] == 0) {
				Global.setAlpha((ImageView) buttonLayout[0].getChildAt(1), 170);
			} else {
				Global.setAlpha((ImageView) buttonLayout[0].getChildAt(1), 0);
			}
			if (local.rankingOrder[No] >= tmpGKcardNum - 1) {
				Global.setAlpha((ImageView) buttonLayout[1].getChildAt(1), 170);
			} else {
				Global.setAlpha((ImageView) buttonLayout[1].getChildAt(1), 0);
			}

			if (!adCtr.isShowWallAd()) {
				if (local.rankingOrder[No] == 0) {
					Global.setAlpha((ImageView) buttonLayout[0].getChildAt(0), 0);
					Global.setAlpha((ImageView) buttonLayout[0].getChildAt(1), 0);
				}
				if (local.rankingOrder[No] + 0 >= tmpGKcardNum - 1) {
					Global.setAlpha((ImageView) buttonLayout[1].getChildAt(0), 0);
					Global.setAlpha((ImageView) buttonLayout[1].getChildAt(1), 0);
				}
			}
		}

	}

	/**
	 * Runs on the UI thread. It plans the rows (title at 0, ad rows at the positions that fit,
	 * ranking rows in rank order elsewhere), creates the board's container once, and attaches a
	 * new ListView with its adapter.
	 */
	private void makeListView2() {
		int No = bordNo;

		final int bordNo = No;

		final Context context = global.activity;

		rankingAdNum = 0;
		rankingAdPosition[rankingAdPosition.length - 1] = rankingLastAdNum[bordNo]
				+ rankingAdPosition.length;

		// An ad position counts when it is at most the row count plus the title plus the ads
		// already counted. With 45 rows, 11 <= 46 and 32 <= 47 count, while 53 > 48 and 104 do
		// not, giving two ads and 48 list rows.
		for (int i = 0; i < rankingAdPosition.length; i++) {
			if (rankingAdPosition[i] <= rankingDataNum[bordNo] + 1
					+ rankingAdNum) {
				rankingAdNum++;
			}
		}

		for (int i = 0; i < rankingAdNum; i++) {
			rankingAdbannerNo[i] = 100 + (i);

			// Real banners are created only when the build is neither isUUUM nor isSP; those
			// builds show a placeholder image in the ad rows instead.
			if (!local.isUUUM && !local.isSP) {
				adCtr.addBanner(rankingAdbannerNo[i], -1, -1, 50,
						false);
				adCtr.setBannerFixImg(rankingAdbannerNo[i], "ad_back2",
						(int) (Global.windowSizeX / 2 - 160f), 0);

			}

		}

		rankingViewData[bordNo] = new RankingViewData[rankingDataNum[bordNo] + 1
				+ rankingAdNum];
		rankingViewData[bordNo][0] = new RankingViewData(0);
		for (int i = 0; i < rankingAdNum; i++) {
			rankingViewData[bordNo][rankingAdPosition[i]] = new RankingViewData(
					rankingAdbannerNo[i]);
		}
		// t walks rankData in rank order and fills each row not taken by the title or an ad.
		int t = 0;
		for (int i = 1; i < rankingViewData[bordNo].length; i++) {
			if (rankingViewData[bordNo][i] == null) {
				rankingViewData[bordNo][i] = new RankingViewData(
						rankData[bordNo][t]);

				t++;

			}

		}

		// The container is made once per board, padded to the game area below the header (112 or
		// 144 game units down), and kept until deleteRankingView.
		if (rankingView[bordNo] == null) {

			rankingView[bordNo] = new FrameLayout(context);

			int cameraPadding = (int) (Global.android_windowSizeX - Global.windowSizeX
					* graphics.i_to_a_scale)
					/ 2;
			rankingView[bordNo].setPadding(cameraPadding, (int) ((global.isLandScape ? 112
					: 144) * graphics.i_to_a_scale + graphics.viewOffsetY),
					cameraPadding,
					graphics.viewOffsetY);


			global.fLayout.addView(rankingView[bordNo]);
		}
		scrollY = 0;
		final ListView listView = new ListView(context);
		listView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView arg0, int arg1) {

			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {

				// scrollY is the top of the first visible row, in game units, minus that row's
				// totalHeiight. If the row with totalHeiight 92 sits 10 units above the top,
				// scrollY is -102.
				if (listView.getChildAt(0) != null
						&& rankingViewData != null
						&& rankingViewData[bordNo] != null
						&& rankingViewData[bordNo][firstVisibleItem] != null) {
					scrollY = (listView.getChildAt(0).getTop() / (graphics.i_to_a_scale))
							- rankingViewData[bordNo][firstVisibleItem].totalHeiight;
				}
			}

		});
		// Row 0 shows the board title in yellow; getView returns this same view for it.
		final LinearLayout title = new LinearLayout(context);
		{
			RelativeLayout title2 = new RelativeLayout(context);
			TextView tv = new TextView(context);
			tv.setText(local.rankingTitle[Global.isLocation_Japan ? 0 : 1][bordNo]);
			tv.setTextColor(Color.rgb(255, 255, 0));
			tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, 22
					* graphics.i_to_a_scale);
			tv.setTypeface(graphics.getTypeFace(null));
			int ofy = 0;
			if (global.isPortrait) {
				ofy = 5;
			}
			tv.setPadding(0, (int) ((20 + ofy) * graphics.i_to_a_scale), 0,
					0);

			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
					(int) (Global.orijinalScreenSizeX * graphics.i_to_a_scale),
					-2);

			tv.setGravity(Gravity.CENTER);
			title2.addView(tv, lp);
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					-1, (int) (50 * graphics.i_to_a_scale));
			title.addView(title2, params);

		}

		// Only the second row of sizes is used: it gives the text size for view ids 2 to 5 (name
		// 15, score 20, unit 13, rank 22), times the scale.
		final int[][] texSizeList = new int[][] { { 18, 22, 13, 25 },
				{ 15, 20, 13, 22 },
				{ 12, 16, 10, 18 } };

		{


			listView.setDividerHeight(0);
			listView.setVerticalScrollBarEnabled(false);
			listView.setScrollingCacheEnabled(false);
			listView.setCacheColorHint(0);
			listView.setAdapter(adapter = new BaseAdapter() {

				@Override
				public int getCount() {
					return rankingViewData[bordNo].length;
				}

				@Override
				public Object getItem(int i) {
					return null;
				}

				@Override
				public long getItemId(int arg0) {
					return 0;
				}

				@Override
				public boolean isEnabled(int position) {
					return false;
				}

				@Override
				public View getView(int i, View view, ViewGroup viewGroup) {
					final int stat = rankingViewData[bordNo][i].stat;
					View v;
					if (stat == 0) {
						rankingViewData[bordNo][i].height = 50;
						v = title;
					} else if (stat < 0) {
						// a recycled ad row cannot be reused as a ranking row
						if ((local.isUUUM || local.isSP) && view != null
								&& view.getId() == 99999) {
							view = null;
						}
						// A recycled banner view from an ad row cannot be reused as a ranking row
						// either.
						for (int j = 0; j < rankingAdNum; j++) {
							if (!local.isUUUM && !local.isSP
									&& view == global.adCtr.getBannerAdLayout(rankingAdbannerNo[j])) {
								view = null;
							}
						}

						FrameLayout layout12 = new FrameLayout(context);
						v = layout12;
						if (view == title) {
							view = null;
						}

						// View ids are used by findViewById below. A new ranking row holds a black
						// background (child 0) and layout1 (id 8). layout1 holds rankView (id 1)
						// with the rank text (id 5), the name (id 2), the score (id 3) and the
						// unit (id 4).
						if (view == null) {
							{
								FrameLayout backGround = new FrameLayout(context);
								backGround.setBackgroundColor(Color.argb(
										150, 0, 0, 0));
								RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
										-1,
										(int) ((global.isLandScape ? 24 : 42) * graphics.i_to_a_scale));
								backGround.setLayoutParams(params);
								layout12.addView(backGround);

								RelativeLayout layout1 = new RelativeLayout(context);

								if (global.isLandScape) {
									params = new RelativeLayout.LayoutParams(
											-1,
											(int) ((global.isLandScape ? 24
													: 42) * graphics.i_to_a_scale));
									layout1.setLayoutParams(params);
								}
								ShapeDrawable mBackground;
								mBackground = new ShapeDrawable(
										new RoundRectShape(
												new float[] { 0, 0, 0, 0, 0, 0,
														0, 0 },
												new RectF(
														1 * graphics.i_to_a_scale,
														0.5f
																* graphics.i_to_a_scale,
														1 * graphics.i_to_a_scale,
														0.5f
																* graphics.i_to_a_scale),
												null));
								mBackground.getPaint().setColor(
										Color.rgb(255, 255, 0));
								Global.setBackgroundDrawable(layout1,
										mBackground);

								{
									RelativeLayout rankView = new RelativeLayout(
											context);
									rankView.setId(1);
									TextView rankText = new TextView(context);
									rankText.setId(5);
									rankText.setTypeface(graphics.getTypeFace(null));
									rankText.setPadding(0,
											(int) (-3 * graphics.i_to_a_scale), 0, 0);
									RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
											ViewGroup.LayoutParams.WRAP_CONTENT,
											ViewGroup.LayoutParams.WRAP_CONTENT);

									lp.addRule(RelativeLayout.CENTER_IN_PARENT);
									rankView.addView(rankText, lp);

									if (global.isLandScape) {
										params = new RelativeLayout.LayoutParams(
												(int) (45 * graphics.i_to_a_scale),
												(int) (24 * graphics.i_to_a_scale));
									} else {
										params = new RelativeLayout.LayoutParams(
												(int) (40 * graphics.i_to_a_scale),
												(int) (42 * graphics.i_to_a_scale));
									}
									params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
									params.addRule(RelativeLayout.CENTER_VERTICAL);
									mBackground = new ShapeDrawable(
											new RoundRectShape(
													new float[] { 0, 0, 0, 0,
															0, 0, 0, 0 },
													new RectF(
															0.01f,
															0.01f,
															1 * graphics.i_to_a_scale,
															0.01f), null));
									mBackground.getPaint().setColor(
											Color.rgb(255, 255, 0));
									mBackground.setPadding(0, 0, 0, 0);
									Global.setBackgroundDrawable(rankView,
											mBackground);
									layout1.addView(rankView, params);
								}
								{
									TextView layrank2 = new TextView(context);
									layrank2.setId(2);
									layrank2.setTypeface(graphics.getTypeFace(null));
									if (global.isLandScape) {
										layrank2.setPadding(0, 0, 0, 0);
									} else {
										layrank2.setPadding(
												(int) (0 * graphics.i_to_a_scale),
												(int) (0 * graphics.i_to_a_scale),
												0, 0);
									}
									params = new RelativeLayout.LayoutParams(-2,
											-2);
									if (global.isLandScape) {
										params.addRule(RelativeLayout.CENTER_VERTICAL);
										params.addRule(RelativeLayout.RIGHT_OF, 1);
									} else {
										params.addRule(RelativeLayout.RIGHT_OF, 1);
									}
									layout1.addView(layrank2, params);
								}

								{
									TextView layrank2 = new TextView(context);
									layrank2.setId(3);
									layrank2.setTypeface(graphics.getTypeFace(null));
									layrank2.setTextColor(Color.rgb(255, 255, 0));
									if (global.isLandScape) {
										layrank2.setPadding(
												(int) (12 * graphics.i_to_a_scale),
												(int) (0 - 2 * graphics.i_to_a_scale),
												0, 0);
									} else {
										layrank2.setPadding(0,
												(int) (15 * graphics.i_to_a_scale),
												0, 0);
									}
									params = new RelativeLayout.LayoutParams(-2,
											-2);
									if (global.isLandScape) {
										params.addRule(RelativeLayout.CENTER_VERTICAL);
										params.addRule(RelativeLayout.LEFT_OF, 4);
									} else {
										params.addRule(RelativeLayout.LEFT_OF, 4);
									}
									layout1.addView(layrank2, params);
								}
								{
									TextView layrank2 = new TextView(context);
									layrank2.setId(4);
									layrank2.setTypeface(graphics.getTypeFace(null));
									layrank2.setText((Global.isLocation_Japan ? local.SCORE_UNIT_JP
											: local.SCORE_UNIT_EN) + "  ");
									layrank2.setTextColor(Color.rgb(255, 255, 0));
									params = new RelativeLayout.LayoutParams(-2,
											-2);
									params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
									params.addRule(RelativeLayout.ALIGN_BASELINE, 3);
									layout1.addView(layrank2, params);
								}
								layout1.setId(8);
								layout12.addView(layout1);

								if (global.isLandScape) {
									layout12.setPadding(
											(int) (40 * graphics.i_to_a_scale),
											0,
											(int) (40 * graphics.i_to_a_scale), 0);
								} else {
									layout12.setPadding(
											(int) (28 * graphics.i_to_a_scale),
											0,
											(int) (28 * graphics.i_to_a_scale), 0);
								}
							}
						} else {
							layout12 = (FrameLayout) view;
							v = layout12;

						}

						// Whether new or reused, every text, colour and size is set again below
						// from this row's data.
						layout12.setBackgroundColor(0);

						RankingData data = rankingViewData[bordNo][i].rankData;
						final int rank = data.rank;
						((TextView) layout12.findViewById(5)).setText("" + rank);
						((TextView) layout12.findViewById(3)).setText(""
								+ rankingViewData[bordNo][i].rankData.value);
						for (int j = 2; j <= 5; j++) {
							((TextView) layout12.findViewById(j))
									.setTextSize(
											TypedValue.COMPLEX_UNIT_PX,
											texSizeList[1][j - 2]
													* graphics.i_to_a_scale);
						}
						if (rank > 100) {
							// shrink the rank text until it fits its box
							TextView textV = ((TextView) layout12.findViewById(5));
							// A row not yet laid out has width 0, so w is negative and the size
							// stays as set above. Otherwise the size drops one pixel at a time,
							// stopping at 5, until the rank fits.
							int w = (int) (((RelativeLayout) layout12.findViewById(1))
									.getWidth()
									- 5 * graphics.i_to_a_scale);

							float size = textV.getTextSize() + 1;

							Paint p = new Paint();

							p.setTypeface(graphics.getTypeFace(null));
							float nextSize;
							while (true) {
								nextSize = size - 1;
								p.setTextSize(size);

								Trace.trace("measureText", w, p
										.measureText(textV.getText().toString()),
										nextSize, 22 * graphics.i_to_a_scale);

								if (w < 0 || nextSize < 5
										|| !(w < p.measureText(textV.getText()
												.toString()))) {
									break;
								}
								size = nextSize;
							}

							textV.setTextSize(TypedValue.COMPLEX_UNIT_PX, nextSize);
						}

						// The player's own row is tinted and shows the local name with "(you)"
						// instead of the server name.
						if (myRanking[bordNo] == rank) {
							layout12.getChildAt(0)
									.setBackgroundColor(Color.argb(30, 255, 255, 0));
							((TextView) layout12.findViewById(5)).setTextColor(Color
									.rgb(255, 255, 255));
							((TextView) layout12.findViewById(2)).setTextColor(Color
									.rgb(255, 255, 255));
							((TextView) layout12.findViewById(2)).setText("  "
									+ global.userName
									+ (Global.isLocation_Japan ? "(あなた)"
											: "(you)"));
						} else {
							layout12.getChildAt(0).setBackgroundColor(
									Color.argb(150, 0, 0, 0));
							((TextView) layout12.findViewById(5)).setTextColor(Color
									.rgb(255, 255, 0));
							((TextView) layout12.findViewById(2)).setTextColor(Color
									.rgb(255, 255, 255));
							((TextView) layout12.findViewById(2))
									.setText("  "
											+ rankingViewData[bordNo][i].rankData.name);

						}
						// A rank of -1 marks a gap in the list: two dot images (ids 6 and 7)
						// replace the texts. They are removed when the view is reused for a normal
						// row.
						if (rank == -1) {
							for (int j = 0; j < 2; j++) {
								ImageView pointImage = new ImageView(
										global.activity);
								pointImage.setId(j + 6);
								pointImage.setImageResource(context
										.getResources().getIdentifier(
												"ad_point", "drawable",
												context.getPackageName()));
								pointImage
										.setLayoutParams(new FrameLayout.LayoutParams(
												-1,
												((RelativeLayout) layout12
														.findViewById(1))
														.getHeight()));

								pointImage.setScaleType(ImageView.ScaleType.MATRIX);
								Matrix m = new Matrix();
								m.preScale(0.5f * global.g.i_to_a_scale
										/ global.android_dip, 0.5f
										* global.g.i_to_a_scale
										/ global.android_dip);
								pointImage.setImageMatrix(m);

								if (j == 0) {
									pointImage
											.setPadding(
													(int) ((((RelativeLayout) layout12
															.findViewById(1))
															.getWidth()) / 2 - (3f / 2f)
															* graphics.i_to_a_scale),
													(int) ((((RelativeLayout) layout12
															.findViewById(1))
															.getHeight()) / 2 - (7f)
															* graphics.i_to_a_scale),
													0, 0);
								} else {
									pointImage
											.setPadding(
													((RelativeLayout) layout12
															.findViewById(8))
															.getWidth()
															- ((RelativeLayout) layout12
																	.findViewById(1))
																	.getWidth(),
													(int) ((((RelativeLayout) layout12
															.findViewById(1))
															.getHeight()) / 2 - 7 * graphics.i_to_a_scale),
													0, 0);
								}
								layout12.addView(pointImage);
							}
							((TextView) layout12.findViewById(2)).setText("");
							((TextView) layout12.findViewById(3)).setText("");
							((TextView) layout12.findViewById(4)).setTextColor(Color
									.argb(0, 255, 255, 0));
							((TextView) layout12.findViewById(5)).setText("");
						} else {
							((TextView) layout12.findViewById(4)).setTextColor(Color
									.argb(255, 255, 255, 0));

							ImageView likeV = (ImageView) layout12.findViewById(6);
							if (likeV != null) {
								layout12.removeView(likeV);
								layout12.removeView((ImageView) layout12.findViewById(7));
							}


						}

						// Depends on row i-1 having its height set by an earlier getView call;
						// until then that height reads 0.
						rankingViewData[bordNo][i].totalHeiight = rankingViewData[bordNo][i - 1].totalHeiight
								+ rankingViewData[bordNo][i - 1].height;
						// The row height is 24 units in landscape and 42 in portrait, whatever the
						// rank.
						if (global.isLandScape) {
							if (rank > 10) {
								rankingViewData[bordNo][i].height = 24;
							} else {
								rankingViewData[bordNo][i].height = 24;
							}
						} else {
							if (rank > 5) {
								rankingViewData[bordNo][i].height = 42;
							} else {
								rankingViewData[bordNo][i].height = 42;
							}
						}


					} else {
						// Ad rows are 52 units tall; createRankingView uses their totalHeiight to
						// place the bands around them.
						rankingViewData[bordNo][i].totalHeiight = rankingViewData[bordNo][i - 1].totalHeiight
								+ rankingViewData[bordNo][i - 1].height;
						rankingViewData[bordNo][i].height = 52;
						// adBackImage2 is a single shared view, so it is detached from its
						// previous row before it joins this one.
						FrameLayout p = (FrameLayout) adBackImage2.getParent();
						if (p != null) {
							p.removeView(adBackImage2);
						}
						if (!local.isUUUM && !local.isSP) {
							v = global.adCtr.getBannerAdLayout(stat);

						} else {

							v = new FrameLayout(context);
							((ViewGroup) v).addView(adBackImage2);
							v.setId(99999);


						}
					}
					return v;
				}

			});


			rankingView[bordNo].addView(listView);

		}

	}

	/**
	 * Runs every frame while the ranking screen is open. It handles the exit request, builds the
	 * views across the first frames, applies arrow page switches, posts pending list builds, and
	 * draws the background, the header, the player panel and any failure message.
	 */
	public void createRankingView() {
		if (cntRanking == 0) {
			for (int i = 0; i < local.GKcardNum; i++) {
				if (i < Game.arrayLength(local.rankingOrder) && myHiScore[i] > 0
						&& tmpGKcardNum < local.rankingOrder[i] + 1) {
					tmpGKcardNum = local.rankingOrder[i] + 1;
				}
			}
		}
		// The exit request from the back button is handled here so the teardown starts on the game
		// thread.
		if (game.isRankingSceneEnd) {
			game.isRankingSceneEnd = false;
			backToGameFromRankingScene();
			return;
		}
		graphics.setRenderMode(0);
		graphics.setColor(0, 0, 0, 255);
		graphics.fillRect(-100f - Global.gapRetina4X, -100f - Global.gapRetina4Y,
				Global.orijinalScreenSizeX + 200f, Global.orijinalScreenSizeY + 200f);
		// Only the black fill is drawn when the current board is not on a reachable page.
		if (bordNo < 0 || local.rankingOrder[bordNo] >= tmpGKcardNum) {
			return;
		}
		// The first three frames draw only black. Frame 1 posts the overlay build and, if data was
		// already loaded (isDoMakeListView was 1), the list build. The flag is copied and cleared
		// first so the check below does not post a second build.
		if (++cntRanking < 4) {
			if (cntRanking == 1) {
				final int b = isDoMakeListView;
				isDoMakeListView = 0;
				global.activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						makeAdImage();
						adCtr.showAllBanner();
						if (b == 1) {
							makeListView();
						}
					}
				});
			}
			graphics.setColor(0, 0, 0, 255);
			graphics.fillRect(0, 0, Global.windowSizeX, Global.windowSizeY);
			return;
		}

		// Applies an arrow press: moves to the neighbouring page's board, then either requests
		// data or rebuilds from what is cached.
		if (scrollStat == 1) {
			if (local.rankingOrder[bordNo] + scrollVX >= 0
					&& local.rankingOrder[bordNo] + scrollVX < local.rankingOrder.length) {
				bordNo = local.rankingOrder[local.rankingOrder[bordNo] + scrollVX];
			}
			if (bordNo >= 0 && local.rankingOrder[bordNo] < tmpGKcardNum) {
				if (!isGetRankingDataLoad[bordNo]) {
					showLeaderboard(bordNo, isSceneFromTitle, true);
				} else {
					isDoMakeListView = 1;
				}
			}
			scrollStat = 0;
		}
		// Setting 2 before posting means only one build is posted; the UI thread sets 0 when it
		// finishes, and these frames stay black until then.
		if (isDoMakeListView == 1) {
			isDoMakeListView = 2;
			global.activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					makeListView();
					isDoMakeListView = 0;
				}
			});
		}
		if (isDoMakeListView == 2) {
			graphics.setColor(0, 0, 0, 255);
			graphics.fillRect(0, 0, Global.windowSizeX, Global.windowSizeY);
			return;
		}

		graphics.setOrigin(0, -Global.gapRetina4Y);
		graphics.setColor(255, 255, 255, 255);
		int offsetY;
		if (global.isLandScape) {
			offsetY = 112;
		} else {
			offsetY = 150;
		}
		// background stripes; the rect used switches after each ad row
		int tmp = 1;
		// Stripes repeat every half stripe height, starting at offsetY + scrollY. Each is drawn as
		// two mirrored halves scaled to fill the width. With a source width of 252 and windowSizeX
		// 320, s = 160 / 126.
		for (float tmpf = offsetY + scrollY; tmpf < Global.orijinalScreenSizeY; tmpf += rankingRect[0][1][3] / 2) {
			if (offsetY - 60 < tmpf) {
				float s = Global.windowSizeX / 2f * 1f / (rankingRect[0][1][2] / 2);
				graphics.setFlipMode(2);
				drawRankingImage(0, tmp, rankingRect[0][1][2] / 2 * s, tmpf,
						rankingRect[0][1][2] / 2 * s);
				graphics.setFlipMode(0);
				drawRankingImage(0, tmp, 0, tmpf, rankingRect[0][1][2] / 2 * s);
			}
			if (rankingViewData[bordNo] != null) {
				// Once the stripe passes the j-th ad row, tmp becomes j + 2. The sections above
				// the first ad use stripe 1, those after the first ad stripe 2, and so on.
				for (int j = 0; j < rankingAdNum; j++) {
					if (rankingViewData[bordNo][rankingAdPosition[j]] != null
							&& rankingViewData[bordNo][rankingAdPosition[j]].height != 0
							&& offsetY + scrollY + rankingViewData[bordNo][rankingAdPosition[j]].totalHeiight
							< rankingRect[0][1][3] / 2 + tmpf) {
						tmp = j + 2;
					}
				}
			}
		}
		// Band images are drawn just above and below each ad row that is on screen, with flip mode
		// 1 on the upper copy; the widths differ between landscape and portrait.
		for (int j = 0; j < rankingAdNum; j++) {
			if (rankingViewData[bordNo] != null
					&& rankingViewData[bordNo][rankingAdPosition[j]] != null
					&& rankingViewData[bordNo][rankingAdPosition[j]].height != 0
					&& scrollY + rankingViewData[bordNo][rankingAdPosition[j]].totalHeiight >= -20) {
				float s = Global.windowSizeX / 2f * 1f / (rankingRect[0][1][2] / 2);
				if (global.isLandScape) {
					graphics.setFlipMode(1);
					drawRankingImage(0, 5, Global.windowSizeX / 2f - rankingRect[0][6][2] / 2,
							offsetY + scrollY
									+ rankingViewData[bordNo][rankingAdPosition[j]].totalHeiight - 24f - 20f,
							rankingRect[0][1][2] / 2 * s * 2f, rankingRect[0][1][3] / 2 * s + 10f);
					graphics.setFlipMode(0);
					drawRankingImage(0, 5, Global.windowSizeX / 2f - rankingRect[0][6][2] / 2,
							offsetY + scrollY
									+ rankingViewData[bordNo][rankingAdPosition[j]].totalHeiight + 50f - 10f
									- 20f, rankingRect[0][1][2] / 2 * s * 2f,
							rankingRect[0][1][3] / 2 * s + 10f);
				} else {
					graphics.setFlipMode(1);
					drawRankingImage(0, 5, 0,
							offsetY + scrollY
									+ rankingViewData[bordNo][rankingAdPosition[j]].totalHeiight - 24f - 25f,
							rankingRect[0][1][2] / 2 * s * 2f, rankingRect[0][1][3] / 2 * s + 50f);
					graphics.setFlipMode(0);
					drawRankingImage(0, 5, 0,
							offsetY + scrollY
									+ rankingViewData[bordNo][rankingAdPosition[j]].totalHeiight + 50f - 25f,
							rankingRect[0][1][2] / 2 * s * 2f, rankingRect[0][1][3] / 2 * s + 50f);
				}
			}
		}
		graphics.setColor(255, 255, 255, 255);
		// The header is 4 (landscape) or 5 (portrait) rows of two mirrored tiles.
		for (int i = 0; i < (global.isLandScape ? 4 : 5) * 2; i++) {
			float s = Global.windowSizeX / 2f * 1f / (rankingRect[0][1][2] / 2);
			if (i % 2 == 1) {
				graphics.setFlipMode(2);
			} else {
				graphics.setFlipMode(0);
			}
			drawRankingImage(0, 0, i % 2 * rankingRect[0][0][2] / 2 * s,
					i / 2 * rankingRect[0][0][3] / 2, rankingRect[0][1][2] / 2 * s);
		}
		graphics.setFlipMode(0);
		graphics.setColor(255, 255, 255, 150);
		drawRankingImage(0, 5, 0, 0, Global.windowSizeX);
		graphics.setColor(255, 255, 255, 255);
		graphics.setScale(0, Global.orijinalScreenSizeY - Global.gapRetina4Y, 100, 200);
		graphics.setFlipMode(1);
		drawRankingImage(0, 5, 0, Global.orijinalScreenSizeY - rankingRect[0][5][3] / 2 + 5f,
				Global.windowSizeX);
		graphics.setFlipMode(0);
		graphics.setScale(0, 0, 100, 100);
		graphics.setOrigin(0, (global.isLandScape ? 2 : 4) - Global.gapRetina4Y);
		int offsetW;
		if (global.isLandScape) {
			offsetW = 400;
		} else {
			offsetW = 270;
		}
		// The player panel is 54 or 75 units tall with a 1-unit yellow outline; the line at 30
		// splits the rank line from the name field.
		graphics.setColor(0, 0, 0, 105);
		graphics.fillRect(Global.windowSizeX / 2f - offsetW / 2, 0, offsetW,
				global.isLandScape ? 54 : 75);
		graphics.setColor(255, 255, 0, 255);
		float h = 1;
		graphics.fillRect(Global.windowSizeX / 2f - offsetW / 2, 0, offsetW, h);
		graphics.fillRect(Global.windowSizeX / 2f - offsetW / 2, 0, h, 30);
		graphics.fillRect(Global.windowSizeX / 2f - offsetW / 2, 30 - h, offsetW, h);
		graphics.fillRect(Global.windowSizeX / 2f - offsetW / 2 + offsetW - h, 0, h, 30);
		graphics.fillRect(Global.windowSizeX / 2f - offsetW / 2, 30 - h, offsetW, h);
		graphics.fillRect(Global.windowSizeX / 2f - offsetW / 2, 30 - h, h,
				(global.isLandScape ? 54 : 75) - 30 + h);
		graphics.fillRect(Global.windowSizeX / 2f - offsetW / 2, (global.isLandScape ? 54 : 75) - h,
				offsetW, h);
		graphics.fillRect(Global.windowSizeX / 2f - offsetW / 2 + offsetW - h, 30 - h, h,
				(global.isLandScape ? 54 : 75) - 30 + h);
		// The rank line and the name field appear only after the server has returned this board's
		// rank.
		if (myRanking[bordNo] >= 0) {
			graphics.font_size = 20;
			graphics.setColor(255, 255, 0, 255);
			float x = graphics.drawString("" + myRanking[bordNo],
					(global.isLandScape ? 40 : 25) + 5, 5f);
			graphics.font_size = 15;
			graphics.setColor(255, 255, 0, 155);
			x = graphics.drawString("/" + allUserNum[bordNo], x, 10f);
			graphics.drawString(Global.isLocation_Japan ? " ランク" : " RANK", x, 10f);
			graphics.setColor(255, 255, 0, 255);
			// measure the score width off screen to right-align it
			x = graphics.drawString(Global.isLocation_Japan ? local.SCORE_UNIT_JP : local.SCORE_UNIT_EN,
					graphics.drawNumber(myHiScore[bordNo], 0f, -200f), -200f);
			// x is now the width of the score and its unit, because the off-screen pass started at
			// 0. The score therefore starts that far, plus 6, left of 440 or 295, which
			// right-aligns it.
			x = graphics.drawNumber(myHiScore[bordNo], (global.isLandScape ? 440 : 295) - x - 6f,
					global.isLandScape ? 5 : 51);
			graphics.drawString(Global.isLocation_Japan ? local.SCORE_UNIT_JP : local.SCORE_UNIT_EN, x,
					global.isLandScape ? 10 : 54);
			offsetW = (global.isLandScape ? 400 : 270) - 40;
			graphics.setColor(255, 255, 255, 155);
			graphics.fillRect(Global.windowSizeX / 2f - offsetW / 2, 31, offsetW, 22);
			graphics.setColor(0, 0, 0, 255);
			graphics.drawRect(Global.windowSizeX / 2f - offsetW / 2, 31, offsetW, 22);
			graphics.setColor(0, 0, 0, 255);
			if (global.userName.length() != 0) {
				graphics.drawString(global.userName, Global.windowSizeX / 2f - offsetW / 2 + 10f, 35f);
			} else {
				graphics.setColor(0, 0, 0, 120);
				graphics.drawString(Global.isLocation_Japan ? "ここに名前を入力してください"
						: Global.isLocation_Korea ? "터치해서 자기 이름을 입력"
								: "touch here and imput your name",
						Global.windowSizeX / 2f, 35f, 1);
			}
		}
		graphics.setOrigin(0, -Global.gapRetina4Y);
		// The failure message shows only when the last request failed and no request for this
		// board is in flight.
		if (isGetRankingMissing[bordNo] && !isGetRankingData[bordNo]) {
			graphics.setColor(0, 0, 0, 200);
			graphics.fillRect(0, 160, Global.windowSizeX, 50);
			graphics.setColor(255, 255, 255, 255);
			if (global.isLandScape) {
				if (Global.isLocation_Japan) {
					graphics.drawString("データ取得に失敗しました", Global.windowSizeX / 2f, 170f, 1);
				} else if (Global.isLocation_Korea) {
					graphics.drawString("데이터 취득에 실패하였습니다", Global.windowSizeX / 2f, 170f, 1);
				} else {
					graphics.drawString("cannot conect network", Global.windowSizeX / 2f, 170f, 1);
				}
				graphics.setColor(0, 0, 0, 155);
				if (Global.isLocation_Japan) {
					graphics.drawString("申し訳ございません", Global.windowSizeX / 2f, 220f, 1);
					graphics.drawString("しばらく時間をあけてお試しください", Global.windowSizeX / 2f, 240f, 1);
				}
			} else {
				if (Global.isLocation_Japan) {
					graphics.drawString("データ取得に失敗しました", Global.windowSizeX / 2f, 170f, 1);
				} else if (Global.isLocation_Korea) {
					graphics.drawString("데이터 취득에 실패하였습니다", Global.windowSizeX / 2f, 170f, 1);
				} else {
					graphics.drawString("cannot conect network", Global.windowSizeX / 2f, 170f, 1);
				}
				graphics.setColor(0, 0, 0, 155);
				if (Global.isLocation_Japan) {
					graphics.drawString("申し訳ございません", Global.windowSizeX / 2f, 220f, 1);
					graphics.drawString("しばらく時間をあけて", Global.windowSizeX / 2f, 240f, 1);
					graphics.drawString("お試しください", Global.windowSizeX / 2f, 270f, 1);
				}
			}
		}
		graphics.setOrigin(0, 0);
	}

	/**
	 * Opens at most once per 30 mainOpe frames and records the current name, so mainOpe rebuilds
	 * the card textures if the name changes. The dialog itself is built on the UI thread.
	 */
	public void createTextBox() {
		if (cntShowTextBox >= 30) {
			cntShowTextBox = 0;
			prevName = global.userName;
			global.activity.runOnUiThread(new Runnable() {
				public EditText edtInput;

				@Override
				public void run() {
					edtInput = new EditText(global.activity);
					if (global.userName != null) {
						edtInput.setText(global.userName);
					}
					new AlertDialog.Builder(global.activity)
							.setTitle(Global.isLocation_Japan ? "あなたの名前" : "your name")
							.setView(edtInput)
							.setPositiveButton("OK", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int whichButton) {
									// An empty entry clears the name. Otherwise the cleaned name
									// is saved to the "userName" file and sent to the server under
									// all three language keys. The list is then refreshed so the
									// player's row shows it.
									global.userName = edtInput.getText().toString();
									if (global.userName != null && !global.userName.equals("")
											&& global.userName.length() != 0) {
										// control characters become spaces
										char[] c = global.userName.toCharArray();
										for (int j = 0; j < c.length; j++) {
											if (c[j] < ' ') {
												c[j] = ' ';
											}
										}
										global.userName = String.valueOf(c);
										util.openFileForWriteOneString("userName", global.userName);
										util.userDataPostServerPlayerDataUPDATE("userNameJP",
												global.userName, "userNameKR", global.userName,
												"userNameEN", global.userName);
									} else {
										global.userName = "";
									}
									if (adapter != null) {
										adapter.notifyDataSetChanged();
									}
								}
							})
							.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int whichButton) {
								}
							}).show();
				}
			});
		}
	}

	/**
	 * Returns the top row's score for the board the screen was opened on, cast to int, or -1 when
	 * no rows were loaded; getTopRankName returns that row's name, or null.
	 */
	public int getTopRankData() {
		int t = -1;
		if (rankData != null && rankData[orijinalBordNo] != null
				&& rankData[orijinalBordNo][0] != null) {
			t = (int) rankData[orijinalBordNo][0].value;
		}
		return t;

	}

	public String getTopRankName() {
		String tn = null;
		if (rankData != null && rankData[orijinalBordNo] != null
				&& rankData[orijinalBordNo][0] != null) {
			tn = rankData[orijinalBordNo][0].name;
		}
		return tn;
	}

	/**
	 * Opens the screen (isLoadFlick false) or switches to another page (true). Data for a board
	 * loaded within the last 10 minutes (600000 ms) is reused without a request, unless the score
	 * changed or this is a debug build. A successful request sets isDoMakeListView to 1 so the
	 * next frame builds the list.
	 */
	public void showLeaderboard(final int scoreBordNo,
			final boolean _isSceneFromTitle, boolean isLoadFlick) {
		showRankGuideNum = -20;
		if (global.titleUpperView.isShowIconView()
				|| global.titleUpperView.isShow()) {
			GKisNewAppIconShow = true;
			util.hideNewAppIcon();
		}
		adCtr.hideAdIcon();
		global.adCtr.setAdIconStop(true);
		this.bordNo = scoreBordNo;

		// Reopening the same board 5 minutes later with an unchanged score leaves isTimeOK false,
		// so the list is rebuilt from rankData.
		boolean isTimeOK = true;
		if (!Local.isDebug
				&& System.currentTimeMillis() - rankingViewTime < 60 * 10 * 1000
				&& isGetRankingDataLoad[scoreBordNo]) {
			isTimeOK = false;
		}
		if (prevMyHiScore[scoreBordNo] != myHiScore[scoreBordNo]) {
			isTimeOK = true;
		}
		rankingViewTime = System.currentTimeMillis();

		final int indicatorId;
		// No indicator is shown when data is reused or a request for this board is already
		// running; in those cases indicatorId is -1.
		if (global.isServerDown || !isTimeOK || isGetRankingData[scoreBordNo]) {
			indicatorId = -1;
		} else {
			indicatorId = util.createIndicatorView();
		}

		// On a full open: banners are hidden, the frame counter and exit flag are reset, the
		// ranking texture is loaded and the opening is counted and tracked.
		if (!isLoadFlick) {
			adCtr.stopAllBanner();
			adCtr.setBannerPositionY(0, 9999);
			isDoMakeListView = 0;

			cntRanking = 0;
			game.isRankingScene = true;
			game.isRankingSceneEnd = false;
			this.isSceneFromTitle = _isSceneFromTitle;

			// When refetching, every board forgets its rank and loaded state, so later page
			// switches fetch fresh data too.
			for (int i = 0; isTimeOK && i < myRanking.length; i++) {
				myRanking[i] = -1;
				isGetRankingDataLoad[i] = false;
			}
			orijinalBordNo = scoreBordNo;

			graphics.debug_release();

			game.loadTexture(rankingImg);

			util.setPreferencesInt("game_count", "rankViewCount",
					++rankViewCount);
			Global.setTracker(global.activity, local.TRACKING_ID, "system",
					"rankView", "mode" + scoreBordNo,
					myHiScore[scoreBordNo]);
			Global.setTracker(global.activity, "UA-00000000-0", "ranking", "[a]"
					+ local.appliNameJP, "mode"
					+ scoreBordNo);

		}

		if (!isTimeOK) {
			isDoMakeListView = 1;
		} else {
			// isGetRankingData is set while a request for this board is in flight, which blocks a
			// second request for it.
			if (!isGetRankingData[scoreBordNo]) {
				isGetRankingData[scoreBordNo] = true;
				isGetRankingMissing[scoreBordNo] = false;


				if (!isLoadFlick) {
					// rankData is reallocated only on a full open that refetches; page switches
					// keep other boards' rows.
					rankData = new RankingData[local.GKcardNum][110];

					for (int j = 0; j < rankData.length; j++) {
						for (int i = 0; i < rankData[0].length; i++) {
							rankData[j][i] = null;
						}
					}


					rankingDataNum = new int[local.GKcardNum];

				}

				// With the server marked down, no request is made and the failure message appears
				// on the next frame.
				if (global.isServerDown) {
					util.indicatorViewDismiss(indicatorId);
					isGetRankingMissing[scoreBordNo] = true;
					isGetRankingData[scoreBordNo] = false;
					isGetRankingDataLoad[scoreBordNo] = false;

				} else {

					final int i1 = indicatorId;
					Game.postDataUtilityMake(global, new Game.PostDataUtility(
							"ranking2.php") {

						@Override
						public void SUCCESS() {
							System.out.println("getRanking res=" + pd.data);
							// A reply that arrives after the player left the screen is dropped.
							if (!game.isRankingScene) {
								util.indicatorViewDismiss(i1);
								isGetRankingData[scoreBordNo] = false;
							} else {
								// The failure flag is set first, so each early return below leaves
								// the failure message showing.
								isGetRankingMissing[scoreBordNo] = true;
								// Reply fields by position: 0 is the player's score, 1 the player
								// count, 2 the player's rank. From field 3 come triples of score,
								// name and rank, so row 2 reads fields 9, 10 and 11.
								String s = pd.getString("~", 0);
								Trace.trace("myHiScore", s);
								if (s == null || s.length() == 0) {
									util.indicatorViewDismiss(i1);
									isGetRankingData[scoreBordNo] = false;
									return;
								}
								myHiScore[scoreBordNo] = Long.parseLong(s);
								prevMyHiScore[scoreBordNo] = myHiScore[scoreBordNo];

								s = pd.getString("~", 1);
								Trace.trace("allUserNum", s);
								if (s == null || s.length() == 0) {
									util.indicatorViewDismiss(i1);
									isGetRankingData[scoreBordNo] = false;
									return;
								}

								allUserNum[scoreBordNo] = Integer.parseInt(s);



								s = pd.getString("~", 2);
								Trace.trace("myRanking", s);
								if (s == null || s.length() == 0) {
									util.indicatorViewDismiss(i1);
									isGetRankingData[scoreBordNo] = false;
									return;
								}
								myRanking[scoreBordNo] = Integer.parseInt(s);



								// A rank above the player count, or a player count of zero, is
								// rejected as a bad reply.
								if (myRanking[scoreBordNo] > allUserNum[scoreBordNo]) {
									util.indicatorViewDismiss(i1);
									isGetRankingData[scoreBordNo] = false;
									return;
								}

								if (allUserNum[scoreBordNo] == 0) {
									util.indicatorViewDismiss(i1);
									isGetRankingData[scoreBordNo] = false;
									return;
								}
								for (int i = 0; i < rankData.length; i++) {

									rankData[scoreBordNo][i] = null;
								}
								rankingDataNum[scoreBordNo] = 0;
								// The last ad follows row 100 unless more than 100 rows arrived,
								// in which case it follows the last row.
								rankingLastAdNum[scoreBordNo] = 100;
								for (int i = 0; i < rankData[scoreBordNo].length; i++) {
									if (allUserNum[scoreBordNo] <= i) {
										break;
									}

									s = pd.getString("~", 3 + i * 3);
									if (s == null) {
										break;
									}
									String name = pd.getString("~", 3 + i * 3 + 1);
									int rank = pd.getInt("~", 3 + i * 3 + 2);

									Trace.trace(i + " " + s + "  " + name + " " + rank);
									// A blank name becomes the default name, and control
									// characters become spaces so they cannot break the row's
									// text.
									if (name == null || name.length() == 0) {
										name = "ななしさん";
									}
									char[] c = name.toCharArray();
									for (int j = 0; j < c.length; j++) {
										if (c[j] < ' ')
											c[j] = ' ';
									}
									name = String.valueOf(c);

									rankData[scoreBordNo][i] = new RankingData(
											Long.parseLong(s), name, rank);

									rankingDataNum[scoreBordNo]++;
								}

								if (rankingDataNum[scoreBordNo] > 100) {
									rankingLastAdNum[scoreBordNo] = rankingDataNum[scoreBordNo];
								}

								isDoMakeListView = 1;
								util.indicatorViewDismiss(i1);
								isGetRankingData[scoreBordNo] = false;
								isGetRankingMissing[scoreBordNo] = false;
								isGetRankingDataLoad[scoreBordNo] = true;

								return;

							}
						}

						@Override
						public void FAIL() {

							System.out.println("getRanking resMISS = "
									+ pd.data);
							isGetRankingData[scoreBordNo] = false;

							isGetRankingMissing[scoreBordNo] = true;

							util.indicatorViewDismiss(i1);
						}
					}).set("score", "" + myHiScore[scoreBordNo])
							.set("scoreNo", "score" + (scoreBordNo + 1))
							.set("nameLanguage",
									Global.isLocation_Japan ? "userNameJP"
											: Global.isLocation_Korea ? "userNameKR"
													: "userNameEN")
							.set("rankingNum", "100").set("stat", "" +(isNGScore?global.uuid:0)).post();
				}
			}
		}
	}
}
