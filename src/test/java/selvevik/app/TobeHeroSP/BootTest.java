/*
 * Steps the game through Host from a cold start and checks HeroGlobal_V2's static scene and timers
 * alongside Main's state. It covers the opening, the demo that loops on its own until a touch,
 * what a second Host reads back from the first one's saves, and the back-key dialog. The ja
 * qualifier makes the dialog's text Japanese.
 */
package selvevik.app.TobeHeroSP;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import jp.zendaLia.HeroGlobal_V2;

/** The start: opening, first-launch demo, later launches on the title, saves, and the back key. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "ja")
public class BootTest {
	@Test
	public void theFirstLaunchOpensIntoTheDemoWhichATouchTurnsIntoStageOne() {
		Host h = new Host();
		assertTrue(Moves.opening(h));
		// 2.5 seconds carry the game past the opening.
		h.seconds(2.5f);
		assertFalse(Moves.opening(h));
		Main m = Moves.main(h);
		assertEquals(1, HeroGlobal_V2.scene);
		assertEquals(1, m.demoFlag);
		// The demo aims and fires by itself, lands, and starts over, until a touch.
		Moves.until(h, 8, () -> m.scene2 == 20);
		Moves.until(h, 5, () -> m.scene2 == 30);
		Moves.until(h, 5, () -> m.scene2 == 10);
		// The demo's own loop plays no stage and scores nothing; only the touch in endDemo starts
		// stage one.
		assertEquals(0, m.stgCt);
		assertEquals(0, m.hg.score);
		Moves.endDemo(h);
		assertEquals(1, m.stgCt);
		assertEquals(1, m.hg.playCountNormal);
	}

	@Test
	public void aLaterLaunchOpensOnTheNormalTitleWithTheSavedPlayAndSetting() {
		Host first = new Host();
		Moves.endDemo(first);
		first.tap(10, 10);
		TitleTest.openSettings(first);
		// A single tap on this row turns the push switch off.
		Moves.tapSettingRow(first, 0, 5);
		assertFalse(Moves.main(first).hg.mEVDayAlarm.getAllowPush());
		// The first Host is closed before the second starts, so the second one reads what the
		// first saved.
		first.close();
		Host h = new Host();
		h.seconds(2.5f);
		Main m = Moves.main(h);
		assertEquals(0, HeroGlobal_V2.scene);
		assertEquals(0, HeroGlobal_V2.playMode);
		assertEquals(1, m.hg.playCountNormal);
		assertEquals(1, m.hg.playCountTotal);
		assertFalse(m.hg.mEVDayAlarm.getAllowPush());
	}

	@Test
	public void backAsksWhetherToCloseNoCarriesOnAndYesFinishes() {
		Host h = new Host();
		h.seconds(3);
		h.activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		h.frames(1);
		AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(d.isShowing());
		assertEquals("アプリを終了しますか？", ((TextView) d.findViewById(android.R.id.message)).getText().toString());
		// mainTimer must not move while the dialog is showing: the game is held still.
		int t = HeroGlobal_V2.mainTimer;
		h.frames(5);
		assertEquals(t, HeroGlobal_V2.mainTimer);
		// The neutral button is the "no" answer; the game carries on and the activity keeps
		// running.
		d.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		h.frames(5);
		assertFalse(d.isShowing());
		assertTrue(HeroGlobal_V2.mainTimer > t);
		assertFalse(h.activity.isFinishing());
		h.activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		h.frames(1);
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling runs the queued main-looper work so the finish takes effect before the check.
		Host.idle();
		assertTrue(h.activity.isFinishing());
	}
}
