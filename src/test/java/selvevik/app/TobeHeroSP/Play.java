package selvevik.app.TobeHeroSP;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import jp.obdeTia.Global;
import jp.obdeTia.Utility;
import jp.zendaLia.HeroGlobal_V2;

/**
 * The start: launches AppActivity under Robolectric on a device with Play services, plays the
 * player's steps, in game coordinates ("wait S", "tap X Y", "drag X1 Y1 X2 Y2", "back", and
 * "answer yes|no" for an open Android dialog), and prints what the game shows whenever it changes.
 * The steps come from -Dplay (separated by ';'), else from standard input, a line each, as the
 * game goes. -Dold=true hands the app over to the older version, as a build with the newer Main's
 * switch does. Not a test: run it by name (see the README).
 */
@RunWith(RobolectricTestRunner.class)
public class Play {
	static final String[] SCENES = {"title", "play", "dead", "result"};
	static final String[] MODES = {"NORMAL", "HELL", "S.HELL", "EVENT1", "EVENT2", "EVENT3"};
	static final Map<String, Integer> VALUES = Map.of("wait", 1, "tap", 2, "drag", 4, "back", 0, "answer", 1);
	Host host;
	String shown = "", aimShown = "";
	/** Whether anything was printed during the step being played. */
	boolean printed;
	/** The shot as last seen (Main.scene2, 40 also for the last life's miss; -1 off play and in the demo) and its flight's frames. */
	int shot = -1, flight;
	/** The "billing" log lines looked through so far. */
	int billed;
	/** Where Play prints; the app's own logging is left out of the way. */
	final PrintStream out = System.out;

	@Test
	public void play() throws java.io.IOException {
		PrintStream err = System.err, none = new PrintStream(OutputStream.nullOutputStream());
		System.setOut(none);
		System.setErr(none);
		String steps = System.getProperty("play");
		try {
			play(new BufferedReader(steps != null ? new StringReader(steps.replace(';', '\n')) : new InputStreamReader(System.in, StandardCharsets.UTF_8)));
		} finally {
			System.setOut(out);
			System.setErr(err);
		}
	}

	void play(BufferedReader steps) throws java.io.IOException {
		out.println("stand-in game server on 127.0.0.1:" + server.StubServer.start(0));
		ShopKit.installPlayServices();
		host = new Host();
		if (Boolean.getBoolean("old")) ((Main) host.global.game).isUseOldVersionOnly = true;
		host.onFrame = this::show;
		show();
		for (String step; (step = steps.readLine()) != null; ) {
			step = step.trim();
			if (step.isEmpty()) continue;
			out.println("> " + step);
			printed = false;
			String why = step(step.split("\\s+"));
			if (why != null) print("  not done: " + why);
			show();
			if (!printed) state();
			if (shot == 10 && !aimShown.equals(aim())) print(aimShown = aim());
		}
	}

	/** Plays one step; returns why it was not done, or null. */
	String step(String[] w) {
		Integer n = VALUES.get(w[0]);
		if (n == null) return "unknown step \"" + w[0] + "\" (steps: wait, tap, drag, back, answer)";
		if (w.length - 1 != n) return w[0] + " takes " + n + " value" + (n == 1 ? "" : "s") + ", got " + (w.length - 1);
		Dialog d = ShadowDialog.getLatestDialog();
		boolean open = d != null && d.isShowing();
		if (w[0].equals("answer")) {
			if (!w[1].equals("yes") && !w[1].equals("no")) return "answer takes yes or no";
			if (!open) return "no Android dialog is open";
			return answer((AlertDialog) d, w[1].equals("yes"));
		}
		if (open && !w[0].equals("wait") && !w[0].equals("back")) return "an Android dialog is open: answer it, or back";
		float[] a = new float[n];
		for (int i = 0; i < n; i++) {
			try {
				a[i] = Float.parseFloat(w[i + 1]);
			} catch (NumberFormatException e) {
				return "not a number: " + w[i + 1];
			}
		}
		// A touch lands only on the device's screen, which shows the game's screenMin..screenMax.
		for (int i = 0; i + 1 < n; i += 2)
			if (a[i] < Global.screenMinX || a[i] > Global.screenMaxX || a[i + 1] < Global.screenMinY || a[i + 1] > Global.screenMaxY)
				return point(a[i], a[i + 1]) + " is off the screen (x " + Math.round(Global.screenMinX) + " to " + Math.round(Global.screenMaxX)
					+ ", y " + Math.round(Global.screenMinY) + " to " + Math.round(Global.screenMaxY) + ")";
		switch (w[0]) {
			case "wait": host.seconds(a[0]); break;
			case "tap": host.tap(a[0], a[1]); break;
			case "drag": host.drag(a[0], a[1], a[2], a[3]); break;
			default:
				// The back key goes to an open dialog first, as on a device: it cancels it.
				if (open) d.onBackPressed();
				else host.activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
				host.frames(1);
		}
		return null;
	}

	/** Presses the dialog's yes (positive) or no (negative, else neutral) button; returns why not, or null. */
	String answer(AlertDialog d, boolean yes) {
		View b = d.getButton(yes ? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEGATIVE);
		if (!yes && (b == null || b.getVisibility() != View.VISIBLE)) b = d.getButton(DialogInterface.BUTTON_NEUTRAL);
		if (b == null || b.getVisibility() != View.VISIBLE) return "the dialog has no " + (yes ? "yes" : "no") + " button";
		b.performClick();
		host.frames(1);
		return null;
	}

	void print(String line) {
		out.println(line);
		printed = true;
	}

	/** Prints the game's state when it differs from what was last printed, and what the shot did; runs after every frame. */
	void show() {
		StringBuilder s = new StringBuilder();
		if (Moves.opening(host)) s.append("opening");
		else if (host.global.game.isRankingScene) s.append("ranking");
		else s.append(game());
		Utility.CreateAlertClass head = host.global.util.dialogList.headAddress;
		for (Utility.CreateAlertClass a = head; a != null; a = a.next == head ? null : a.next) if (a != head.prev || a.cnt > 0) s.append(alert(a, a == head.prev));
		Dialog d = ShadowDialog.getLatestDialog();
		if (d != null && d.isShowing()) s.append("\n  dialog:").append(texts(d.getWindow().getDecorView()));
		if (host.activity.isFinishing()) s.append("\n  the app has closed");
		if (!s.toString().equals(shown)) {
			shown = s.toString();
			state();
		}
		shot();
		// The billing stand-in logs each request and its answer under "billing", where the app logs too.
		List<ShadowLog.LogItem> billing = ShadowLog.getLogsForTag("billing");
		for (; billed < billing.size(); billed++)
			if (billing.get(billed).msg.matches("(requestPurchase|restoreTransactions).*")) print("  billing: " + billing.get(billed).msg);
		for (Intent i; (i = shadowOf(host.activity).getNextStartedActivity()) != null; )
			print("  opens: " + i.getAction() + " " + (i.getPackage() != null ? i.getPackage() + " " : "")
				+ (i.getData() != null ? i.getData() + " " : "") + line(i.getStringExtra(Intent.EXTRA_TEXT)));
	}

	void state() {
		print(String.format("[%6.1fs] %s", host.frame / (float) host.global.local.FPS, shown));
	}

	/** Scene, mode, stage, lives, score and high scores, as the game's screens show them (either version). */
	String game() {
		Object m = host.global.game, hg = get(m, "hg");
		Class<?> c = hg.getClass();
		int scene = (int) num(c, "scene"), mode = (int) num(c, "playMode"), hell = (int) num(hg, "hellFlag");
		boolean shop = num(hg, "shopFlag") >= 2 || !(m instanceof Main) && host.global.game.isShopScene;
		StringBuilder s = new StringBuilder(shop ? "shop" : SCENES[scene]).append(' ').append(MODES[mode]);
		if (scene == 0) {
			s.append(" (open: NORMAL").append(hell >= 1 ? " HELL" : "").append(hell >= 2 ? " S.HELL" : "").append(')');
		} else {
			s.append(" stage ").append((int) num(m, "stgCt")).append(num(m, "demoFlag") != 0 ? " (demo)" : "");
			if (scene == 1) s.append(" lives ").append((int) num(m, "zanki")).append(' ').append(shot((int) num(m, "scene2")));
			s.append(" score ").append((int) num(hg, "score"));
		}
		s.append(" | high score ").append((int) num(hg, "HiScore1")).append('/').append((int) num(hg, "HiScore2")).append('/').append((int) num(hg, "HiScore3"));
		if (scene == 3) {
			int stars = 0, score = (int) num(hg, "score");
			boolean ev = m instanceof Main && ((Main) m).hg.isEVStage;
			for (int need : ev ? ((Main) m).hg.reviewStarScoreEV[((Main) m).hg.playModeEV] : ((int[][]) get(c, "reviewStarScore"))[mode]) if (score >= need) stars++;
			s.append((boolean) get(hg, "HiScoreFlag") ? " (new)" : "").append(" | stars ").append(stars).append("/5 | continues ").append((int) num(hg, "continueNum"));
		}
		if ((boolean) get(c, "isContinueFadeFlag")) s.append(" | continuing");
		if (shop && m instanceof Main) s.append(product(((Main) m).hg));
		return s.toString();
	}

	/**
	 * The product the newer version's shop shows, as its shop draw does (shopTxt: name, price text,
	 * description; a product not yet open shows only when it opens), and where its buy button takes taps.
	 */
	static String product(HeroGlobal_V2 hg) {
		if (hg.shopFlag < 3) return "";
		String[] t = (String[]) get(hg, "shopTxt");
		int p = hg.shopSell[hg.shopSelect];
		boolean open = hg.store.productIsUse[p];
		StringBuilder s = new StringBuilder("\n  product ").append(hg.shopSelect + 1).append(" of ").append(hg.shopCount).append(": ");
		if (open) s.append(line(t[0])).append(t[1].isEmpty() ? " (no price text)" : " " + line(t[1])).append(" | ");
		s.append(line(open ? t[2] : hg.shopTxtSP[p][3]).trim());
		if (hg.shopFlag == 3 && open && !hg.isSoldOut)
			s.append(" | buy ").append(point(Global.windowSizeX / 2, HeroGlobal_V2.rectS[0][8][3] / 4f + 250 + hg.shopPortrait3 + Global.gapRetina4Y));
		return s.toString();
	}

	/**
	 * An alert's texts, buttons and rows; the one on top, once laid out, with the points to tap
	 * (OtherDraw.imageDialog: a button takes taps over its image, a row over the frame's width).
	 */
	String alert(Utility.CreateAlertClass a, boolean top) {
		StringBuilder s = new StringBuilder("\n  alert:");
		for (String t : new String[] {a.title, a.mes}) if (t != null) s.append(' ').append(line(t));
		int[][] r = host.global.util.dialogRect;
		for (int i = 0; i < 3; i++) {
			if (a.button[i] == null) continue;
			s.append(" [").append(a.button[i]);
			if (top) s.append(' ').append(point(a.buttonPosX[i] + r[a.imgNo[i]][2] / 4f, a.buttonPosY[i] + r[a.imgNo[i]][3] / 4f));
			s.append(']');
		}
		int titleLines = a.title == null ? 0 : a.title.split("\n", -1).length, space = a.title != null && a.mes != null ? 7 : 0, rows = 0;
		for (Utility.CreateAlertClass.Setting w = a.settingList.headAddress; w != null; w = w.next == a.settingList.headAddress ? null : w.next) rows++;
		int lines = titleLines + (a.mes == null ? 0 : a.mes.split("\n", -1).length) + rows;
		float frame = r[0][3] / 2f + lines * 20 + space + r[1][3] / 2f, middle = a.buttonPosY[0] - a.buttonOffsetY - frame / 2;
		int i = lines - rows;
		for (Utility.CreateAlertClass.Setting w = a.settingList.headAddress; w != null; w = w.next == a.settingList.headAddress ? null : w.next, i++) {
			if (w.mes.trim().isEmpty()) continue;
			s.append("\n    ").append(w.mes.trim());
			float y = middle + a.mesOffsetY + i * 20 - ((lines - 1) * 20 + space) / 2f + (i >= titleLines ? space : 0);
			if (top) s.append(' ').append(point(Global.windowSizeX / 2, y));
		}
		return s.toString();
	}

	static int onScreen(float v, float min, float max) {
		return Math.round(Math.max(min, Math.min(max, v)));
	}

	static String point(float x, float y) {
		return "(" + Math.round(x) + ", " + Math.round(y) + ")";
	}

	static String shot(int scene2) {
		switch (scene2) {
			case 0: return "loading";
			case 10: return "aim";
			case 20: return "flying";
			case 30: return "landed";
			case 40: return "missed";
			default: return "";
		}
	}

	/** Prints, outside the demo, the aim when the cannon takes it, the top when it fires, and where the shot came down. */
	void shot() {
		Object m = host.global.game;
		Class<?> c = Moves.opening(host) ? null : get(m, "hg").getClass();
		int now = c == null || num(m, "demoFlag") != 0 ? -1 : num(c, "deadFlag") == 1 ? 40 : num(c, "scene") != 1 ? -1 : (int) num(m, "scene2");
		if (now != shot) {
			if (now == 10) print(aimShown = aim());
			if (shot == 10 && now == 20)
				print("  fired: top " + at(num(m, "cannonX") + num(m, "targetX"), num(m, "targetY")));
			if (shot == 20 && now == 30) print(landed());
			if (shot == 20 && now == 40) print(missed());
		}
		flight = now == 20 ? flight + 1 : 0;
		shot = now;
	}

	/** What the screen shows for aiming, in tap coordinates. */
	String aim() {
		Object m = host.global.game;
		boolean v2 = m instanceof Main;
		float cx = num(m, "cannonX"), cy = num(m, "cannonY"), r = num(m, "rimitX"), s = zoom();
		float farX = v2 ? ((Main) m).pointX.length - 30 : 450, topY = v2 ? ((Main) m).screenMinYZ + 2 : 2;
		StringBuilder a = new StringBuilder("  aim: cannon ").append(at(cx, cy));
		// Only as far as a touch on the screen reaches: the top is where the finger lets go, 75 higher.
		a.append(" | top x ").append(onScreen(x(cx + r), Global.screenMinX, Global.screenMaxX)).append(" to ")
			.append(onScreen(x(cx + farX), Global.screenMinX, Global.screenMaxX)).append(", y ")
			.append(onScreen(y(topY), Global.screenMinY - 75, Global.screenMaxY - 75)).append(" to ")
			.append(onScreen(y(cy - 10), Global.screenMinY - 75, Global.screenMaxY - 75));
		float[][] yuka = (float[][]) get(m, "yuka");
		for (int i = 0; i < 2; i++) {
			if (!landable(m, yuka, i)) continue;
			float l = x(yuka[i][0] + num(m, "scroll") + cx), e = x(yuka[i][0] + yuka[i][1] + num(m, "scroll") + cx);
			a.append(" | floor ").append(i).append(": x ").append(Math.round(Math.min(l, e))).append(" to ")
				.append(Math.round(Math.max(l, e))).append(", top ").append(Math.round(y(Global.windowSizeY - yuka[i][2])));
		}
		float move = num(m, "yukaMovePow") / s;
		if (move != 0) a.append(String.format(" | floors move %s %.2f px a frame", move > 0 ^ mirror() ? "right" : "left", Math.abs(move)));
		float wind = num(m, "windPow");
		if (wind != 0) {
			int course = (int) num(m, "windCourse");
			boolean left = course == 0 ^ mirror();
			a.append(" | wind ").append(course >= 2 ? course == 2 ? "up" : "down" : left ? "left" : "right")
				.append(String.format(" %.2f px a frame", wind * 0.25f / s));
		}
		// Main.main_ope: chaSpd = 19.8 * (targetX + targetY) / (480 - rimitX + cannonY - 10), shown on the screen.
		a.append(String.format(" | speed (across + top y + %.1f) / %.2f", Global.windowSizeY / 2 / s - Global.windowSizeY / 2, (480 - r + cy - 10) / 19.8f));
		float[][] star = (float[][]) get(m, "star");
		StringBuilder stars = new StringBuilder();
		for (int i = 0; i < num(m, "starCt"); i++)
			if (star[i][0] == 1) stars.append(' ').append(at(star[i][1] + num(m, "scroll") + cx, star[i][2]));
		return a.append(stars.length() > 0 ? " | stars" + stars : "").toString();
	}

	String landed() {
		Object m = host.global.game;
		float[][] yuka = (float[][]) get(m, "yuka");
		float x = num(m, "chaX"), y = num(m, "chaY") + 1;
		int floor = 1;
		for (int i = 1; i >= 0; i--) if (y == Global.windowSizeY - yuka[i][2] && x >= yuka[i][0] && x <= yuka[i][0] + yuka[i][1]) floor = i;
		return "  landed on floor " + floor + " at " + at(x + num(m, "scroll") + num(m, "cannonX"), y - 1) + " after " + (flight + 1)
			+ " frames, stars " + (int) num(m, "getStarCt");
	}

	String missed() {
		Object m = host.global.game;
		float[][] yuka = (float[][]) get(m, "yuka");
		float x = num(m, "chaX");
		String where = "missed: came down at " + at(x + num(m, "scroll") + num(m, "cannonX"), num(m, "chaY")) + " after " + (flight + 1) + " frames";
		if (m instanceof Main && ((Main) m).hg.isFloatingGrave) return "  " + where + ", hit by a rocket";
		int near = -1, far = -1;
		for (int i = 0; i < 2; i++) {
			if (!landable(m, yuka, i)) continue;
			if (near < 0 || yuka[i][0] < yuka[near][0]) near = i;
			if (far < 0 || yuka[i][0] + yuka[i][1] > yuka[far][0] + yuka[far][1]) far = i;
		}
		boolean blocked = m instanceof Main ? ((Main) m).isBlockFlag : num(m, "blockFlag") != 0;
		if (blocked) return "  " + where + ", short: hit a floor's side";
		if (x < yuka[near][0]) return String.format("  %s, short of floor %d by %.0f", where, near, (yuka[near][0] - x) / zoom());
		if (x > yuka[far][0] + yuka[far][1]) return String.format("  %s, long past floor %d by %.0f", where, far, (x - yuka[far][0] - yuka[far][1]) / zoom());
		return "  " + where + ", between the floors";
	}

	/** Whether the hero can land on floor i: it has a width, and floor 0 only where the stage allows it (Main.main_ope). */
	static boolean landable(Object m, float[][] yuka, int i) {
		return yuka[i][1] != 0 && !((boolean) get(m, "isOnlyFlag") && i == 0);
	}

	float zoom() {
		return host.global.game instanceof Main ? ((Main) host.global.game).scaleNow : 1;
	}

	boolean mirror() {
		return host.global.game instanceof Main && ((Main) host.global.game).isMirror;
	}

	/** Where a point of the stage appears on the screen, in the version that runs (Moves.screen). */
	float x(float x) {
		return Moves.screen(x, Global.windowSizeX / 2, zoom(), mirror());
	}

	float y(float y) {
		return Moves.screen(y, Global.windowSizeY / 2, zoom(), false);
	}

	String at(float x, float y) {
		return point(x(x), y(y));
	}

	/** A field of the game's objects by name, as both versions name theirs alike; o is the object, or the class for a static one. */
	static Object get(Object o, String name) {
		return o instanceof Class ? Moves.field((Class<?>) o, name, null) : Moves.field(o.getClass(), name, o);
	}

	static float num(Object o, String name) {
		return ((Number) get(o, name)).floatValue();
	}

	static String line(String s) {
		return s == null ? "" : s.replace('\n', ' ');
	}

	static String texts(View v) {
		if (v.getVisibility() != View.VISIBLE) return "";
		if (v instanceof TextView) {
			String t = line(((TextView) v).getText().toString());
			return t.isEmpty() ? "" : " [" + (t.length() > 100 ? t.substring(0, 100) + "..." : t) + "]";
		}
		StringBuilder s = new StringBuilder();
		if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) s.append(texts(((ViewGroup) v).getChildAt(i)));
		return s.toString();
	}
}
