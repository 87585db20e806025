package selvevik.app.flyyyHero;

import static org.junit.Assert.*;

import android.view.KeyEvent;
import android.view.MotionEvent;


import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import jp.obdeTia.Game;
import jp.obdeTia.Global;
import jp.obdeTia.Utility;
import jp.pelmeLor.HeroGlobal;
import selvevik.app.TobeHeroSP.Host;
import selvevik.app.TobeHeroSP.ShopKit;
import server.StubServer;

/**
 * The older version's jobs, each through AppActivity with the newer Main's own switch
 * (isUseOldVersionOnly) set before its opening calls first_init. Web calls go to a local server.
 */
@RunWith(RobolectricTestRunner.class)
public class OldVersionTest {
	static final int TITLE = 0, PLAY = 1, DEAD = 2, RESULT = 3;
	Host h;
	Main m;
	HeroGlobal hg;

	/** The device has Google Play services (the shop opens only then); the server is the stand-in. */
	@Before
	public void server() throws Exception {
		ShopKit.installPlayServices();
		StubServer.start(0);
	}

	@After
	public void stop() {
		StubServer.stop();
	}

	/** Starts the app with the switch set and lets the opening end. */
	void boot() throws Exception {
		h = new Host();
		java.lang.reflect.Field f = selvevik.app.TobeHeroSP.Main.class.getDeclaredField("isUseOldVersionOnly");
		f.setAccessible(true);
		f.setBoolean(h.global.game, true);
		until(() -> h.global.game instanceof Main, 5);
		m = (Main) h.global.game;
		h.seconds(2.5f);
		hg = m.hg;
	}

	void until(BooleanSupplier done, int frames) throws InterruptedException {
		for (int i = 0; i < frames && !done.getAsBoolean(); i++) {
			h.frames(1);
			if (i > 100) Thread.sleep(5);
		}
		assertTrue("waited " + frames + " frames", done.getAsBoolean());
	}

	Utility.CreateAlertClass alert() {
		return h.global.util.dialogList.headAddress == null ? null : h.global.util.dialogList.headAddress.prev;
	}

	/** Taps a button of the alert on top, where OtherDraw placed it, and waits until it is gone. */
	void answer(int button) throws InterruptedException {
		Utility.CreateAlertClass a = alert();
		h.frames(20);
		h.tap(a.buttonPosX[button] + 10, a.buttonPosY[button] + 5);
		until(() -> alert() != a, 60);
	}

	void swipe(float fromX, float toX) throws InterruptedException {
		h.drag(fromX, 100, toX, 100);
		h.frames(20);
	}

	/** Presses the start button, skips the first-run demo and waits for the cannon to be ready. */
	void start() throws InterruptedException {
		h.tap(120, 244);
		until(() -> HeroGlobal.scene == PLAY, 10);
		h.frames(20);
		if (m.demoFlag == 1) h.tap(240, 100);
		ready();
	}

	void ready() throws InterruptedException {
		until(() -> m.scene2 == 10 && m.demoFlag == 0, 200);
	}

	/** Aims at game point (x, y) and lets go: the hero leaves the cannon on the sixth frame. */
	void fire(int x, int y) {
		h.touch(MotionEvent.ACTION_DOWN, x, y);
		h.frames(4);
		h.touch(MotionEvent.ACTION_UP, x, y);
		h.frames(2);
	}

	/** A shot far past every floor: the hero comes down on the ground. */
	void miss() throws InterruptedException {
		fire(470, 77);
		until(() -> m.scene2 != 20 || HeroGlobal.scene != PLAY, 200);
	}

	/**
	 * Where to aim so that the hero lands on a floor (taking a star on the way when star is set):
	 * each aim is flown through main_ope's flight rules, from the state as it is now.
	 */
	int[] aim(boolean star) {
		float cy = m.cannonY, top = Global.windowSizeY;
		for (int ty = 2; ty < cy - 10; ty++)
			for (int tx = m.rimitX; tx <= 450; tx++) {
				float pow = (cy - ty) / -tx / -tx, spd = (float) (22.0F * (tx + ty) / (480 - m.rimitX + cy - 10.0F) * 0.9);
				float wx = 0, wy = 0, px = 0, py = cy;
				float[][] s = new float[m.star.length][];
				for (int i = 0; i < s.length; i++) s[i] = m.star[i].clone();
				boolean got = false;
				for (int t = 0, x = 0; t < 300; t++) {
					for (float[] st : s) if (st[0] == 1) for (int k = t == 0 ? 6 : 1; k > 0; k--) { st[2] += st[5] * Game.cos(st[6]); st[6] += 0.05; }
					x = (int) (x + spd);
					if (t == 0) x = (int) (x + spd * 2.0F);
					if (m.windCourse == 0) wx -= m.windPow * 0.25; if (m.windCourse == 1) wx += m.windPow * 0.25;
					if (m.windCourse == 2) wy -= m.windPow * 0.25; if (m.windCourse == 3) wy += m.windPow * 0.25;
					float chx = x + wx, chy = (x <= tx ? ty + pow * (tx + 1 - x) * (tx + 1 - x) : pow * (x - tx) * (x - tx) + ty) + wy;
					for (float[] st : s) if (st[0] == 1 && Math.hypot(st[1] - chx, st[2] - chy) < 14) got = true;
					boolean in = false;
					for (float[] y : m.yuka) {
						if (chy >= top - y[2] && py <= top - y[2] && py < chy && chx >= y[0] + 3 && chx <= y[0] + y[1] - 3) {
							if (got || !star) return new int[]{(int) (tx + m.cannonX), ty + 75};
							in = true;
						}
						if (chy > top - y[2] && chx + 12 >= y[0] && px < y[0] + y[1] + 4) in = true;
					}
					for (int i = 0; i < m.ground.length - 1; i++) {
						float[] g0 = m.ground[i], g1 = m.ground[i + 1];
						if (chx >= g0[0] && chx < g1[0] && chy >= g0[1] + (g1[1] - g0[1]) * (chx - g0[0]) / (g1[0] - g0[0]) - 3) in = true;
					}
					if (in || chy > top - 53 || chx > 470) break;
					px = chx;
					py = chy;
				}
			}
		return null;
	}

	/**
	 * Fires the aim a and waits for the next stage; returns the
	 * points and stars the landing is worth, as main_ope counts them when the hero lands.
	 */
	int[] land(int[] a) throws InterruptedException {
		assertNotNull("no shot lands", a);
		int stage = m.stgCt;
		fire(a[0], a[1]);
		until(() -> m.scene2 == 30, 200);
		int points = m.getScore1 * m.scoreBonus + m.getScore3;
		for (int i = 0; i < m.getStarCt; i++) points += m.getScore2[i];
		int stars = m.getStarCt;
		until(() -> m.stgCt > stage, 300);
		return new int[]{points, stars};
	}

	/** Lands once, then misses twice: the run ends with a score. */
	void die() throws InterruptedException {
		land(aim(false));
		ready();
		miss();
		ready();
		miss();
		until(() -> HeroGlobal.scene == DEAD, 100);
		h.frames(30);
		h.tap(240, 100);
		until(() -> HeroGlobal.scene == RESULT, 20);
	}

	@Test
	public void handsOverToTheOlderVersion() throws Exception {
		boot();
		assertEquals(480, Global.windowSizeX, 0);
		assertEquals(320, Global.windowSizeY, 0);
		assertSame(hg.store, h.activity.store);
		for (Object holder : new Object[]{h.global.render, h.global.gameCenter, h.global.otherDraw}) {
			java.lang.reflect.Field f = holder.getClass().getDeclaredField("game");
			f.setAccessible(true);
			assertSame(m, f.get(holder));
		}
		assertEquals("ノーマルモード", hg.modeName[0]);
		int timer = HeroGlobal.mainTimer;
		h.frames(10);
		assertEquals(TITLE, HeroGlobal.scene);
		assertEquals(timer + 10, HeroGlobal.mainTimer);
	}

	@Test
	public void titleCarouselOpensModesAsTheyAreUnlocked() throws Exception {
		boot();
		swipe(400, 100);
		assertEquals("HELL is locked", 0, HeroGlobal.playMode);
		hg.HiScore1 = hg.HellOpenScore;
		until(() -> alert() != null, 5);
		assertEquals(1, hg.hellFlag);
		while (alert() != null) answer(0);
		until(() -> HeroGlobal.playMode == 1, 60);
		h.frames(30);
		swipe(400, 100);
		assertEquals("S.HELL is locked", 1, HeroGlobal.playMode);
		hg.HiScore2 = hg.SHellOpenScore;
		until(() -> alert() != null, 5);
		assertEquals("スコア5000p達成!!", h.global.util.dialogList.headAddress.title);
		while (alert() != null) answer(0);
		until(() -> HeroGlobal.playMode == 2, 60);
		h.frames(30);
		swipe(100, 400);
		swipe(100, 400);
		assertEquals(0, HeroGlobal.playMode);
		assertEquals(0, HeroGlobal.playModeScrollX);
	}

	@Test
	public void runLandsAndScoresStars() throws Exception {
		boot();
		hg.HiScore1 = hg.HellOpenScore;
		until(() -> alert() != null, 5);
		while (alert() != null) answer(0);
		until(() -> HeroGlobal.playMode == 1, 60);
		h.frames(30);
		start();
		int[] a;
		for (int i = 0; (a = aim(true)) == null && i < 3; i++) {
			land(aim(false));
			ready();
		}
		int score = hg.score, total = m.getStarTotal;
		int[] got = land(a);
		assertTrue(got[1] > 0);
		assertEquals(total + got[1], m.getStarTotal);
		assertTrue(got[0] > 0);
		assertEquals(score + got[0], hg.score);
		assertEquals(PLAY, HeroGlobal.scene);
	}

	@Test
	public void deathShowsTheResultAndKeepsTheHighScore() throws Exception {
		boot();
		start();
		die();
		assertTrue(hg.score > 0);
		assertEquals(hg.score, hg.HiScore1);
		assertTrue(hg.HiScoreFlag);
		assertEquals(1, hg.playCountNormal);
	}

	@Test
	public void continueSpendsAHeart() throws Exception {
		boot();
		start();
		assertEquals(1, hg.continueNum);
		die();
		int score = hg.score, stage = m.stgCt;
		h.tap(240, 130);
		until(() -> HeroGlobal.scene == PLAY, 40);
		assertEquals(0, hg.continueNum);
		assertEquals(score, hg.score);
		assertEquals(stage, m.stgCt);
		ready();
		miss();
		ready();
		miss();
		until(() -> HeroGlobal.scene == RESULT, 200);
		h.tap(240, 130);
		h.frames(30);
		assertEquals("no heart left", RESULT, HeroGlobal.scene);
	}

	@Test
	public void shopListsItsProductsAndCloses() throws Exception {
		boot();
		h.tap(360, 244);
		until(() -> hg.shopFlag == 3, 30);
		assertTrue(m.isShopScene);
		assertEquals(16, hg.shopCount);
		for (int i = 0; i < 16; i++) assertEquals(i, hg.shopSell[i]);
		h.touch(MotionEvent.ACTION_DOWN, 300, 150);
		h.frames(2);
		h.touch(MotionEvent.ACTION_MOVE, 270, 150);
		h.frames(1);
		h.touch(MotionEvent.ACTION_UP, 270, 150);
		h.frames(20);
		assertEquals(1, hg.shopSelect);
		h.tap(240, HeroGlobal.rectS[0][8][3] / 4f + 250);
		// SP build (Local.isSP): the offer alert stands in for the store; cancelling grants nothing.
		h.frames(5);
		assertEquals("《S.ジゴク!!モード》", alert().title);
		answer(1);
		assertFalse(hg.store.isProductPurchase[1]);
		h.activity.onKeyDown(KeyEvent.KEYCODE_BACK, null);
		h.frames(3);
		assertFalse(m.isShopScene);
		assertEquals(1, hg.shopFlag);
		h.frames(10);
		h.tap(360, 244);
		until(() -> hg.shopFlag == 3, 30);
		h.tap(470, 10);
		h.frames(3);
		assertFalse(m.isShopScene);
		assertEquals(1, hg.shopFlag);
	}

	@Test
	public void rankingOpensFromTheResult() throws Exception {
		boot();
		start();
		die();
		h.frames(30);
		int[] r = HeroGlobal.rectG[0][25];
		h.tap(Global.screenMaxX - 67 + r[2] / 4f, 180 - 53 - 75 + r[3] / 4f);
		until(() -> alert() != null, 400);
		assertEquals("あなたのランキング", alert().title);
		assertEquals("★★★ 上位 100％ ★★★", alert().mes.split("\n")[0]);
		assertEquals(hg.HiScore1, (long) StubServer.boards.get("TobeHeroSP/score1").values().iterator().next());
	}

	@Test
	public void aFloorOfNoWidthIsNoFloor() throws Exception {
		boot();
		start();
		// floor 0 as stage data rows 9 and 12 to 16 make it, no width at the bottom band's top (y 270), over flat ground at 270
		m.yuka[0][1] = 0;
		m.yuka[0][2] = m.koukoku;
		for (float[] g : m.ground) g[1] = 270;
		float[] x = new float[1];
		fire(100, 250);
		until(() -> { if (m.scene2 == 20) x[0] = m.chaX; return m.scene2 != 20; }, 200);
		// the same shot again, with the floor where it came down
		m.yuka[0][0] = x[0];
		ready();
		fire(100, 250);
		until(() -> HeroGlobal.scene == DEAD || m.scene2 == 30, 200);
		assertEquals(DEAD, HeroGlobal.scene);
	}

	@Test
	public void savesSurviveARestart() throws Exception {
		boot();
		start();
		die();
		int hi = hg.HiScore1;
		h.controller.pause().stop().destroy();
		boot();
		assertEquals(hi, hg.HiScore1);
		assertEquals(1, hg.playCountNormal);
	}
}
