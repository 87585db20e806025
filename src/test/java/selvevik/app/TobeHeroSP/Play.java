package selvevik.app.TobeHeroSP;

import android.app.Dialog;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import jp.obdeTia.Utility;
import jp.zendaLia.HeroGlobal_V2;

/**
 * The start: launches AppActivity under Robolectric, plays the input given in -Dplay
 * ("wait S; tap X Y; drag X1 Y1 X2 Y2; back", in game coordinates, separated by ';') and prints
 * what the game shows whenever it changes. Not a test: run it by name (see the README).
 */
@RunWith(RobolectricTestRunner.class)
public class Play {
	static final String[] SCENES = {"title", "play", "dead", "result"};
	static final String[] MODES = {"NORMAL", "HELL", "S.HELL", "EVENT1", "EVENT2", "EVENT3"};
	Host host;
	String shown = "";

	@Test
	public void play() {
		host = new Host();
		show();
		for (String step : System.getProperty("play", "wait 5").split(";")) {
			String[] w = step.trim().split("\\s+");
			if (w[0].isEmpty()) continue;
			System.out.println("> " + step.trim());
			float[] a = new float[w.length - 1];
			for (int i = 1; i < w.length; i++) a[i - 1] = Float.parseFloat(w[i]);
			switch (w[0]) {
				case "wait":
					for (int f = Math.round(a[0] * host.global.local.FPS); f > 0; f--) { host.frames(1); show(); }
					break;
				case "tap": host.tap(a[0], a[1]); break;
				case "drag": host.drag(a[0], a[1], a[2], a[3]); break;
				case "back": host.activity.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, null); host.frames(1); break;
				default: throw new IllegalArgumentException("unknown step: " + step);
			}
			show();
		}
	}

	boolean isOpening() {
		try {
			java.lang.reflect.Field f = jp.obdeTia.Game.class.getDeclaredField("isOpening");
			f.setAccessible(true);
			return f.getBoolean(host.global.game);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	/** Prints the game's state when it differs from what was last printed. */
	void show() {
		StringBuilder s = new StringBuilder();
		if (isOpening()) {
			s.append("opening");
		} else if (host.global.game instanceof Main) {
			Main main = (Main) host.global.game;
			HeroGlobal_V2 hg = main.hg;
			s.append("scene=").append(SCENES[HeroGlobal_V2.scene])
				.append(" mode=").append(MODES[HeroGlobal_V2.playMode])
				.append(main.demoFlag == 1 ? " (demo)" : "")
				.append(main.isShopScene ? " shop" : "")
				.append(main.isRankingScene ? " ranking" : "")
				.append(" stage=").append(main.stgCt)
				.append(" score=").append(hg.score)
				.append(" hiscore=").append(hg.HiScore1).append('/').append(hg.HiScore2).append('/').append(hg.HiScore3);
		}
		Utility.CreateAlertClass alert = host.global.util.dialogList.headAddress;
		if (alert != null) s.append("\n  alert: ").append(alert.title).append(" | ").append(alert.mes);
		Dialog d = ShadowDialog.getLatestDialog();
		if (d != null && d.isShowing()) {
			TextView m = d.findViewById(android.R.id.message);
			s.append("\n  dialog: ").append(m != null ? m.getText() : d.toString());
		}
		if (!s.toString().equals(shown)) {
			shown = s.toString();
			System.out.printf("[%6.1fs] %s%n", host.frame / (float) host.global.local.FPS, shown);
		}
	}
}
