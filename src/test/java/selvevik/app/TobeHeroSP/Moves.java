package selvevik.app.TobeHeroSP;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.media.SoundPool;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowSoundPool;

import jp.obdeTia.Game;
import jp.obdeTia.Global;
import jp.obdeTia.Sound;
import jp.obdeTia.Utility;
import jp.zendaLia.HeroGlobal_V2;

/** The player's moves for the tests, in game coordinates worked out from the game's own state. */
class Moves {
	/** Runs frames until the condition holds, failing after the given seconds. */
	static void until(Host h, float seconds, BooleanSupplier condition) {
		for (int f = Math.round(seconds * h.global.local.FPS); !condition.getAsBoolean(); f--) {
			assertTrue("not reached in " + seconds + "s", f > 0);
			h.frames(1);
		}
	}

	static Main main(Host h) {
		return (Main) h.global.game;
	}

	/** A touch after the demo's first 15 frames ends it; the stage wipe then leads to stage 1. */
	static void endDemo(Host h) {
		Main m = main(h);
		until(h, 5, () -> HeroGlobal_V2.scene == 1 && m.demoTimer > 15);
		h.tap(Global.windowSizeX / 2, Global.windowSizeY / 2);
		ready(h);
	}

	/** Waits until the cannon takes aim (scene2 10) with the alert layer closed. */
	static void ready(Host h) {
		Main m = main(h);
		until(h, 8, () -> m.demoFlag == 0 && m.scene2 == 10 && !h.global.util.isAlertOpen());
	}

	/** Taps the bottom strip's left half (start on the title, back to the title on the result) once it takes touches. */
	static void tapStart(Host h) {
		until(h, 2, () -> HeroGlobal_V2.mainTimer > 5 && !h.global.util.isAlertOpen());
		h.tap(Global.screenMinX + 20, Global.screenMaxY - 87);
	}

	/** From the title: starts a run and ends the demo if one comes. */
	static void start(Host h) {
		tapStart(h);
		if (main(h).demoFlag == 1) endDemo(h);
		else ready(h);
	}

	/**
	 * Drags to the point that makes the flight's apex (the aim point) carry the hero onto the
	 * middle of floor i: the fall from the apex (t, a) meets the floor's top at t + t*sqrt((top-a)/(cannonY-a)).
	 */
	static float[] aimAtFloor(Host h, int i) {
		Main m = main(h);
		float x = m.yuka[i][0] + m.yuka[i][1] / 2, top = Global.windowSizeY - m.yuka[i][2];
		float a = Math.max(Math.min(top, m.cannonY) - 120, m.screenMinYZ + 20);
		float t = (float) (x / (1 + Math.sqrt((top - a) / (m.cannonY - a))));
		fireAt(h, t, a);
		return new float[] {t, a};
	}

	/** Lands on the stage's floor and waits for the next stage; the landing adds to the score. */
	static void land(Host h) {
		Main m = main(h);
		int score = m.hg.score, stage = m.stgCt;
		aimAtFloor(h, m.isOnlyFlag ? 1 : 0);
		until(h, 5, () -> m.scene2 == 30);
		until(h, 5, () -> m.stgCt == stage + 1);
		ready(h);
		assertTrue(m.hg.score > score);
	}

	/** Two shots that fall short end the run. */
	static void die(Host h) {
		Main m = main(h);
		for (int lives = 2; lives > 0; lives--) {
			ready(h);
			assertEquals(lives, m.zanki);
			shootShort(h);
			until(h, 5, () -> m.scene2 == 40 || HeroGlobal_V2.deadFlag == 1);
		}
		assertEquals(2, HeroGlobal_V2.scene);
	}

	/** A shot with its apex just past the nearest aim the cannon allows, low over it: it falls short. */
	static void shootShort(Host h) {
		Main m = main(h);
		fireAt(h, m.rimitX, m.cannonY - 10);
	}

	/** Releases the drag where the cannon's aim becomes (targetX, targetY) (see Main.main_ope, scene2 10). */
	static void fireAt(Host h, float targetX, float targetY) {
		Main m = main(h);
		float x = screen(targetX + m.cannonX, Global.windowSizeX / 2, m.scaleNow, m.isMirror);
		float y = screen(targetY + 75 * m.scaleNow, Global.windowSizeY / 2, m.scaleNow, false);
		h.drag(x + 20, y + 20, x, y);
	}

	/** Where a stage coordinate appears on the screen: zoomed out by scaleNow about the centre, and mirrored (Main.main_draw). */
	static float screen(float v, float centre, float zoom, boolean mirror) {
		float d = (v - centre) / zoom;
		return centre + (mirror ? -d : d);
	}

	/** Taps button b (0 = first) of the alert on top, once its buttons have their places. */
	static void tapAlert(Host h, int b) {
		h.frames(10);
		Utility.CreateAlertClass a = h.global.util.dialogList.headAddress.prev;
		int[] r = h.global.util.dialogRect[a.imgNo[b]];
		h.tap(a.buttonPosX[b] + r[2] / 4f, a.buttonPosY[b] + r[3] / 4f);
		h.frames(10);
	}

	/** Taps row i of the alert's setting rows (OtherDraw.imageDialog lays them out 20 apart above the buttons). */
	static void tapSettingRow(Host h, int i, int rows) {
		h.frames(10);
		Utility.CreateAlertClass a = h.global.util.dialogList.headAddress.prev;
		int[][] r = h.global.util.dialogRect;
		float frame = r[0][3] / 2 + rows * 20 + r[1][3] / 2;
		float top = a.buttonPosY[0] - frame - a.buttonOffsetY;
		h.tap(Global.windowSizeX / 2, top + frame / 2 + a.mesOffsetY + i * 20 - (rows - 1) * 10);
		h.frames(10);
	}

	static boolean opening(Host h) {
		return (Boolean) field(Game.class, "isOpening", h.global.game);
	}

	/** Times the SoundPool played the raw sound of that name. */
	static int played(Host h, String name) {
		ShadowSoundPool pool = shadowOf((SoundPool) field(Sound.class, "se_player", h.global.sound));
		return pool.getResourcePlaybacks(raw(h, name)).size();
	}

	/** The MediaPlayer holding the BGM loaded under that number. */
	static MediaPlayer bgm(Host h, int no) {
		return ((Map<Integer, MediaPlayer>) field(Sound.class, "bgmDataMap", h.global.sound)).get(no);
	}

	static int raw(Host h, String name) {
		return h.activity.getResources().getIdentifier(name, "raw", h.activity.getPackageName());
	}

	static Object field(Class<?> c, String name, Object o) {
		try {
			Field f = c.getDeclaredField(name);
			f.setAccessible(true);
			return f.get(o);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}
}
