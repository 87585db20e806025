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

import java.io.OutputStream;
import java.io.PrintStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import jp.obdeTia.Utility;
import jp.zendaLia.HeroGlobal_V2;

/**
 * The start: launches AppActivity under Robolectric, plays the input given in -Dplay (steps
 * separated by ';', in game coordinates: "wait S", "tap X Y", "drag X1 Y1 X2 Y2", "back", and
 * "answer yes|no" for an open Android dialog) and prints what the game shows whenever it changes.
 * Not a test: run it by name (see the README).
 */
@RunWith(RobolectricTestRunner.class)
public class Play {
	static final String[] SCENES = {"title", "play", "dead", "result"};
	static final String[] MODES = {"NORMAL", "HELL", "S.HELL", "EVENT1", "EVENT2", "EVENT3"};
	Host host;
	String shown = "";
	/** Where Play prints; the app's own logging is left out of the way. */
	final PrintStream out = System.out;

	@Test
	public void play() throws java.io.IOException {
		PrintStream err = System.err, none = new PrintStream(OutputStream.nullOutputStream());
		System.setOut(none);
		System.setErr(none);
		try {
			play(System.getProperty("play", "wait 5"));
		} finally {
			System.setOut(out);
			System.setErr(err);
		}
	}

	void play(String input) throws java.io.IOException {
		out.println("stand-in game server on 127.0.0.1:" + server.StubServer.start(0));
		host = new Host();
		show();
		for (String step : input.split(";")) {
			String[] w = step.trim().split("\\s+");
			if (w[0].isEmpty()) continue;
			out.println("> " + step.trim());
			float[] a = new float[w.length - 1];
			for (int i = 1; i < w.length && !w[0].equals("answer"); i++) a[i - 1] = Float.parseFloat(w[i]);
			switch (w[0]) {
				case "wait":
					for (int f = Math.round(a[0] * host.global.local.FPS); f > 0; f--) { host.frames(1); show(); }
					break;
				case "tap": host.tap(a[0], a[1]); break;
				case "drag": host.drag(a[0], a[1], a[2], a[3]); break;
				case "back": host.activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)); host.frames(1); break;
				case "answer": answer(w[1].equals("yes")); break;
				default: throw new IllegalArgumentException("unknown step: " + step);
			}
			show();
		}
	}

	/** Presses the open Android dialog's yes (positive) or no (negative, else neutral) button. */
	void answer(boolean yes) {
		AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
		View b = d.getButton(yes ? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEGATIVE);
		if (!yes && (b == null || b.getVisibility() != View.VISIBLE)) b = d.getButton(DialogInterface.BUTTON_NEUTRAL);
		b.performClick();
		host.frames(1);
	}

	/** Prints the game's state when it differs from what was last printed. */
	void show() {
		StringBuilder s = new StringBuilder();
		if (Moves.opening(host)) s.append("opening");
		else if (host.global.game.isRankingScene) s.append("ranking");
		else s.append(game());
		for (Utility.CreateAlertClass a = host.global.util.dialogList.headAddress; a != null; a = a.next == host.global.util.dialogList.headAddress ? null : a.next) {
			s.append("\n  alert:");
			for (String t : new String[] {a.title, a.mes}) if (t != null) s.append(' ').append(line(t));
			for (String b : a.button) if (b != null) s.append(" [").append(b).append(']');
			for (Utility.CreateAlertClass.Setting r = a.settingList.headAddress; r != null; r = r.next == a.settingList.headAddress ? null : r.next)
				if (!r.mes.trim().isEmpty()) s.append("\n    ").append(r.mes.trim());
		}
		Dialog d = ShadowDialog.getLatestDialog();
		if (d != null && d.isShowing()) s.append("\n  dialog:").append(texts(d.getWindow().getDecorView()));
		if (host.activity.isFinishing()) s.append("\n  the app has closed");
		if (!s.toString().equals(shown)) {
			shown = s.toString();
			out.printf("[%6.1fs] %s%n", host.frame / (float) host.global.local.FPS, shown);
		}
		for (Intent i; (i = shadowOf(host.activity).getNextStartedActivity()) != null; )
			out.println("  opens: " + i.getAction() + " " + (i.getPackage() != null ? i.getPackage() + " " : "")
				+ (i.getData() != null ? i.getData() + " " : "") + line(i.getStringExtra(Intent.EXTRA_TEXT)));
	}

	/** Scene, mode, stage, lives, score and high scores, as the game's screens show them. */
	String game() {
		Main m = (Main) host.global.game;
		HeroGlobal_V2 hg = m.hg;
		int scene = HeroGlobal_V2.scene, mode = HeroGlobal_V2.playMode;
		StringBuilder s = new StringBuilder(hg.shopFlag >= 2 ? "shop" : SCENES[scene]).append(' ').append(MODES[mode]);
		if (scene == 0) {
			s.append(" (open: NORMAL").append(hg.hellFlag >= 1 ? " HELL" : "").append(hg.hellFlag >= 2 ? " S.HELL" : "").append(')');
		} else {
			s.append(" stage ").append(m.stgCt).append(m.demoFlag != 0 ? " (demo)" : "");
			if (scene == 1) s.append(" lives ").append(m.zanki).append(' ').append(shot(m.scene2));
			s.append(" score ").append(hg.score);
		}
		s.append(" | high score ").append(hg.HiScore1).append('/').append(hg.HiScore2).append('/').append(hg.HiScore3);
		if (scene == 3) {
			int stars = 0;
			for (int need : hg.isEVStage ? hg.reviewStarScoreEV[hg.playModeEV] : HeroGlobal_V2.reviewStarScore[mode]) if (hg.score >= need) stars++;
			s.append(hg.HiScoreFlag ? " (new)" : "").append(" | stars ").append(stars).append("/5 | continues ").append(hg.continueNum);
		}
		if (HeroGlobal_V2.isContinueFadeFlag) s.append(" | continuing");
		return s.toString();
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
