/*
 * Drives the title screen under Japanese resources through Host and Moves, using taps and drags
 * placed from the Global screen bounds. Each test gets a fresh Host from the field, and toTitle
 * ends the first launch's demo and waits for scene 0. The tests check that carousel swipes stop at
 * locked modes, that the settings dialog toggles notifications and shows the privacy text and
 * version, and that the result screen's share column starts Twitter, Facebook and LINE intents.
 */
package selvevik.app.TobeHeroSP;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.TextView;

import java.util.Scanner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;

import jp.obdeTia.Global;
import jp.obdeTia.Utility;
import jp.zendaLia.HeroGlobal_V2;

/** The title: the mode carousel, the settings dialog and sharing. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "ja")
public class TitleTest {
	/**
	 * As a field initializer this runs once per test method, so no Host state carries between
	 * tests.
	 */
	Host h = new Host();

	/** Ends the first launch's demo and quits to the title with the run's top-left button. */
	void toTitle() {
		Moves.endDemo(h);
		h.tap(10, 10);
		// Waits with limit 2 until the title scene's timer passes 5; openSettings checks the same
		// timer before it taps.
		Moves.until(h, 2, () -> HeroGlobal_V2.mainTimer > 5 && HeroGlobal_V2.scene == 0);
	}

	void swipe(float dx) {
		// Drags across the centre at a third of the height; dx = -150 starts 75 right of centre
		// and ends 75 left, then one second lets the carousel settle.
		h.drag(Global.windowSizeX / 2 - dx / 2, Global.windowSizeY / 3, Global.windowSizeX / 2 + dx / 2, Global.windowSizeY / 3);
		h.seconds(1);
	}

	/** Taps the settings button: the top-right corner in portrait, the first button of the column in landscape. */
	static void openSettings(Host h) {
		Moves.until(h, 2, () -> HeroGlobal_V2.mainTimer > 5);
		// In landscape this hits (screenMaxX - 16, 193), the middle of the first button in the row
		// at 180 that share() also uses.
		if (h.global.isPortrait) h.tap(Global.screenMaxX - 20, Global.screenMinY + 20);
		else h.tap(Global.screenMaxX - 29 + 13, 180 + 13);
	}

	@Test
	public void theCarouselMovesOnlyBetweenOpenModes() {
		toTitle();
		HeroGlobal_V2 hg = Moves.main(h).hg;
		// With only the normal mode open, a swipe either way leaves playMode at 0.
		swipe(-150);
		assertEquals(0, HeroGlobal_V2.playMode);
		swipe(150);
		assertEquals(0, HeroGlobal_V2.playMode);
		// What buying Hell grants (Main.main_ope): the title turns to it and announces it.
		hg.getHell();
		Moves.until(h, 3, () -> h.global.util.isAlertOpen());
		assertEquals(1, HeroGlobal_V2.playMode);
		assertEquals("【ヘル】", h.global.util.dialogList.headAddress.title);
		Moves.tapAlert(h, 0);
		swipe(-150);
		assertEquals(1, HeroGlobal_V2.playMode);
		swipe(150);
		assertEquals(0, HeroGlobal_V2.playMode);
		// A tap near the right edge, 39 above the vertical middle, also moves the carousel to mode
		// 1.
		h.tap(Global.screenMaxX - 20, Global.windowSizeY / 2 - 39);
		h.seconds(1);
		assertEquals(1, HeroGlobal_V2.playMode);
	}

	@Test
	public void settingsTurnNotificationsOffAndOnShowThePrivacyTextAndTheVersion() {
		toTitle();
		HeroGlobal_V2 hg = Moves.main(h).hg;
		openSettings(h);
		Utility.CreateAlertClass a = h.global.util.dialogList.headAddress;
		Utility.CreateAlertClass.Setting row = a.settingList.headAddress;
		assertEquals(" お知らせ機能：【ＯＮ】", row.mes);
		assertTrue(row.prev.mes.contains("アプリバージョン: 1.0"));
		// Row 0 switches push off at once; switching it back on goes through an alert whose OK
		// re-enables it, and the same row object shows the new label each time.
		Moves.tapSettingRow(h, 0, 5);
		assertFalse(hg.mEVDayAlarm.getAllowPush());
		assertEquals(" お知らせ機能：【ＯＦＦ】", row.mes);
		Moves.tapSettingRow(h, 0, 5);
		assertEquals("お知らせ機能", h.global.util.dialogList.headAddress.prev.title);
		Moves.tapAlert(h, 0);
		assertTrue(hg.mEVDayAlarm.getAllowPush());
		assertEquals(" お知らせ機能：【ＯＮ】", row.mes);
		// Row 2 opens a platform AlertDialog whose first child view holds the policy text,
		// starting with the raw file's first line and a newline.
		Moves.tapSettingRow(h, 2, 5);
		AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(d.isShowing());
		String text = ((TextView) ((android.view.ViewGroup) shadowOf(d).getView()).getChildAt(0)).getText().toString();
		String first = new Scanner(h.activity.getResources().openRawResource(Moves.raw(h, "privacy_policy_jp")), "UTF-8").nextLine();
		assertTrue(text.startsWith(first + "\n"));
		Moves.tapAlert(h, 0);
		assertFalse(h.global.util.isAlertOpen());
	}

	/** Taps share button i (1 Twitter, 2 Facebook, 3 LINE) of the column by the ranking button (HeroGlobal_V2.mainLoop_hero). */
	Intent share(int i) {
		// Portrait uses columns 0 to 2 at y 313, landscape columns 1 to 3 at y 180; landscape i =
		// 3 taps (screenMaxX - 175, 193), portrait i = 1 taps (screenMaxX - 16, 326).
		float column = h.global.isPortrait ? i - 1 : i, top = h.global.isPortrait ? 313 : 180;
		h.tap(Global.screenMaxX - 29 - column * 53 + 13, top + 13);
		h.frames(2);
		// getNextStartedActivity removes the intent it returns, so each later share() call sees
		// only its own.
		return shadowOf(h.activity).getNextStartedActivity();
	}

	@Test
	public void theResultsShareButtonsHandTheHighScoreToTwitterFacebookAndLine() {
		// LINE is on the device and opens line:// links.
		ComponentName line = new ComponentName("jp.naver.line.android", "jp.naver.line.android.Main");
		ShadowPackageManager pm = shadowOf(h.activity.getPackageManager());
		pm.addActivityIfNotPresent(line);
		IntentFilter links = new IntentFilter(Intent.ACTION_VIEW);
		links.addCategory(Intent.CATEGORY_DEFAULT);
		links.addDataScheme("line");
		pm.addIntentFilterForActivity(line, links);
		// The first Host is closed and a new one built after LINE is registered, so the new run
		// starts with LINE present.
		h.close();
		h = new Host();
		Moves.endDemo(h);
		Moves.land(h);
		Moves.die(h);
		Moves.until(h, 6, () -> HeroGlobal_V2.scene == 3);
		h.seconds(1);
		int hi = Moves.main(h).hg.HiScore1;
		Intent twitter = share(1);
		assertEquals(Intent.ACTION_SEND, twitter.getAction());
		assertEquals("com.twitter.android", twitter.getPackage());
		assertTrue(twitter.getStringExtra(Intent.EXTRA_TEXT).contains("[ﾊｲｽｺｱ ﾉｰﾏﾙ " + hi + "ﾖｹ]"));
		Intent facebook = share(2);
		assertEquals(Intent.ACTION_SEND, facebook.getAction());
		assertEquals("com.facebook.katana", facebook.getPackage());
		// Facebook gets only the redirect URL as its text, without the score that the Twitter text
		// carries.
		assertEquals(h.global.local.socialRedirectURL, facebook.getStringExtra(Intent.EXTRA_TEXT));
		Intent lineText = share(3);
		assertEquals(Intent.ACTION_VIEW, lineText.getAction());
		assertTrue(lineText.getData().toString().startsWith("line://msg/text/?"));
	}
}
