package selvevik.app.TobeHeroSP;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import com.amoad.amoadsdk.AMoAdSdkWallActivity;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Clock;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;

import jp.maru.mrd.IconCell;
import jp.obdeTia.Game;
import jp.obdeTia.GameCenter;
import jp.obdeTia.Global;
import jp.obdeTia.Utility;
import jp.zendaLia.HeroGlobal_V2;
import net.nend.android.NendAdView;
import server.StubServer;

/** The app against the stand-in game server (stubs/server), reached as the HTTP proxy. */
@RunWith(RobolectricTestRunner.class)
public class ServerTest {
	Host host;
	Main main;

	@Before
	public void up() throws Exception {
		StubServer.start(0);
	}

	@After
	public void down() throws Exception {
		StubServer.stop();
		// Statics outlive the app between tests: the server's clock offset and time zone, and the
		// title's mode (the weekend event scrolls it to the event page).
		set(Game.class, "unixEpochSecondsDiff", 0L);
		set(Game.class, "checkLocationTimezone", null);
		HeroGlobal_V2.playMode = 0;
		HeroGlobal_V2.playModeScrollX = 0;
	}

	static void set(Class<?> c, String name, Object value) throws Exception {
		Field f = c.getDeclaredField(name);
		f.setAccessible(true);
		f.set(null, value);
	}

	void boot() {
		host = new Host();
		main = (Main) host.global.game;
	}

	/** Runs frames, letting the network threads answer, until c holds. */
	void until(BooleanSupplier c) throws InterruptedException {
		for (int i = 0; i < 1800 && !c.getAsBoolean(); i++) {
			host.frames(1);
			Thread.sleep(5);
		}
		assertTrue("timed out", c.getAsBoolean());
	}

	/** Another player's request, as that player's app would send it. */
	static String ask(String url, String... kv) {
		Map<String, String> form = new LinkedHashMap<>();
		form.put("appName", "TobeHeroSP");
		for (int i = 0; i < kv.length; i += 2) form.put(kv[i], kv[i + 1]);
		return StubServer.answer(url, form);
	}

	static int count(String url) {
		synchronized (StubServer.requests) {
			return (int) StubServer.requests.stream().filter(r -> r.get("").equals(url)).count();
		}
	}

	static Map<String, String> player(String uuid) {
		return StubServer.players.get("TobeHeroSP/" + uuid);
	}

	/** The alert on show: the last one opened. */
	Utility.CreateAlertClass alert() {
		Utility.CreateAlertClass head = host.global.util.dialogList.headAddress;
		return head == null ? null : head.prev;
	}

	/** From the first start's demo: one run that lands once, then misses twice; ends on the result screen. */
	void playRun() throws InterruptedException {
		Moves.endDemo(host);
		Moves.land(host);
		Moves.die(host);
		until(() -> HeroGlobal_V2.scene == 3);
		host.seconds(3);
		until(() -> {
			if (alert() != null) Moves.tapAlert(host, 0);
			return alert() == null;
		});
	}

	/** Taps the ranking button, 53 and, in landscape, 75 above the share column's row at 180 (HeroGlobal_V2.mainLoop_hero). */
	void tapRankingButton() {
		int[] r = HeroGlobal_V2.rectG[0][25];
		host.tap(Global.screenMaxX - 67 + r[2] / 4f, 180 - 53 - 75 + Global.gapRetina4Y + r[3] / 4f);
	}

	/** The result screen's ranking button; waits for the rank the server sends back. */
	void tapRanking() throws InterruptedException {
		int asked = count("ap.appmaker.example/php/rankingOnlyMyRank.php");
		tapRankingButton();
		until(() -> count("ap.appmaker.example/php/rankingOnlyMyRank.php") > asked && alert() != null);
	}

	/** Installs an app whose activity views links of the given scheme. */
	static void installViewer(String pkg, String scheme) throws Exception {
		ComponentName c = new ComponentName(pkg, pkg + ".Main");
		ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
		pm.addActivityIfNotPresent(c);
		IntentFilter f = new IntentFilter(Intent.ACTION_VIEW);
		f.addDataScheme(scheme);
		pm.addIntentFilterForActivity(c, f);
	}

	@Test
	public void runEndsScorePostedRankingShowsRank() throws Exception {
		for (int i = 1; i <= 4; i++)
			ask("ap.appmaker.example/php/rankingOnlyMyRank.php", "UUID", "p" + i, "scoreNo", "score1", "score", "" + i * 1000);
		ask("ap.appmaker.example/php/rankingOnlyMyRank.php", "UUID", "p5", "scoreNo", "score1", "score", "10");
		boot();
		playRun();
		int score = main.hg.HiScore1;
		assertTrue(score > 0 && score < 1000);
		String uuid = host.global.uuid;
		until(() -> player(uuid) != null && ("" + score).equals(player(uuid).get("score1")));
		assertEquals("1", player(uuid).get("pc1"));

		tapRanking();
		// 4 of 6 players score higher: rank 5, top 83%
		assertEquals(score, (long) StubServer.boards.get("TobeHeroSP/score1").get(uuid));
		assertTrue(alert().mes, alert().mes.contains(" 83"));
		Moves.tapAlert(host, 0);
		assertEquals(-1, host.global.gameCenter.GKgetCardRank[0]);

		ask("ap.appmaker.example/php/rankingOnlyMyRank.php", "UUID", "p6", "scoreNo", "score1", "score", "" + (score + 1));
		until(() -> alert() == null);
		tapRanking();
		// rank 6 of 7: top 85%
		assertTrue(alert().mes, alert().mes.contains(" 85"));

		// rank 6 of 70000: top 0.0086%, shown in thousandths of a percent
		Moves.tapAlert(host, 0);
		for (int i = 7; i < 70000; i++) StubServer.boards.get("TobeHeroSP/score1").put("f" + i, 0L);
		tapRanking();
		assertTrue(alert().mes, alert().mes.contains(" 0.008%"));
	}

	/** Taps the card scene's button centred at ninths of the width, under the card (GameCenter in landscape, LINE installed). */
	void tapCardButton(float ninths, int[] button) {
		float top = Global.windowSizeY / 2 + GameCenter.GKcardRect[0][3] / 4 + 10 - 30;
		host.tap(Global.windowSizeX * ninths / 9, top + button[3] / 4f);
	}

	@Test
	public void goodRankEarnsCardSharedOnTwitterAndLine() throws Exception {
		// LINE installed, taking line: links
		installViewer("jp.naver.line.android", "line");
		for (int i = 1; i <= 3; i++)
			ask("ap.appmaker.example/php/rankingOnlyMyRank.php", "UUID", "p" + i, "scoreNo", "score1", "score", "" + i);
		boot();
		playRun();
		tapRanking();
		// rank 1 of 4: top 25%, the "top 30%" card
		assertTrue(alert().mes, alert().mes.contains(" 25"));
		Moves.tapAlert(host, 0);
		GameCenter gc = host.global.gameCenter;
		assertEquals(1, gc.GKscene);
		assertEquals(1, gc.GKgetCardRank[0]);
		host.frames(10);

		tapCardButton(3.5f, Game.buttonRect[0]);
		Intent tweet = shadowOf(host.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, tweet.getAction());
		assertEquals("com.twitter.android", tweet.getPackage());
		assertEquals("image/png", tweet.getType());
		assertTrue(tweet.getStringExtra(Intent.EXTRA_TEXT).contains("30%"));
		File card = new File(host.activity.getFilesDir(), "gkc0.png");
		assertEquals(card.getPath(), tweet.getParcelableExtra(Intent.EXTRA_STREAM).toString());
		assertTrue(card.length() > 0);

		tapCardButton(5.5f, Game.buttonRect[6]);
		Intent lineImage = shadowOf(host.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, lineImage.getAction());
		assertEquals("line://msg/image" + card.getPath(), lineImage.getDataString());

		// closed, and the same score asked again: no new card, and the saved one keeps its score to share
		host.tap(Global.windowSizeX / 2 + GameCenter.GKcardRect[0][2] / 4 - 10 + Game.buttonRect[2][2] / 4f,
				Global.windowSizeY / 2 - GameCenter.GKcardRect[0][3] / 4 - Game.buttonRect[2][3] / 4f - 30);
		until(() -> gc.GKscene < 0);
		tapRanking();
		Moves.tapAlert(host, 0);
		assertEquals(1, gc.GKgetCardRank[0]);
		Field saved = GameCenter.class.getDeclaredField("GKgetCardScore");
		saved.setAccessible(true);
		assertEquals(StubServer.boards.get("TobeHeroSP/score1").get(host.global.uuid).longValue(), ((long[]) saved.get(gc))[0]);
	}

	@Test
	@Config(qualifiers = "ja")
	public void serverTimeAndZoneReachGameAndWeekendEvent() throws Exception {
		// Saturday 1 June 2024, 01:30 in Tokyo: still Friday in UTC
		StubServer.clock = Clock.fixed(ZonedDateTime.of(2024, 6, 1, 1, 30, 0, 0, ZoneId.of("Asia/Tokyo")).toInstant(), ZoneOffset.UTC);
		// the sixth start, the first that asks the server for the time zone
		RuntimeEnvironment.getApplication().getSharedPreferences("pref_checkL", 0).edit().putInt("playCount", 5).commit();
		boot();
		until(() -> main.checkTimeUnixEpochStat == 1 && main.hg != null
				&& "Asia/Tokyo".equals(host.global.util.openFileForReadOneString("checkLocationTimezone")));
		int[] now = new int[6];
		Game.getYMDHMW(now);
		assertArrayEquals(new int[] {2024, 6, 1, 1, 30, 6}, now);

		// the weekend event, opened as for a player whose shop is open, offers its trial of the
		// event the server's date picks
		main.hg.isReleaseEVStage = true;
		until(() -> main.hg.isAppearEVStageTrial);
		HeroGlobal_V2 hg = main.hg;
		assertEquals(HeroGlobal_V2.getPlayModeEV(hg.releaseYear, hg.releaseMonth, hg.releaseDay, 2024, 6, 1, 0), hg._playModeEV);
	}

	/** The views of a type in the activity's window. */
	List<View> views(Class<?> type) {
		List<View> found = new ArrayList<>();
		ArrayDeque<View> todo = new ArrayDeque<>(List.of(host.activity.getWindow().getDecorView()));
		while (!todo.isEmpty()) {
			View v = todo.pop();
			if (type.isInstance(v)) found.add(v);
			if (v instanceof ViewGroup)
				for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) todo.push(((ViewGroup) v).getChildAt(i));
		}
		return found;
	}

	@Test
	public void adWeightsPickNetworksAndCsvListsApps() throws Exception {
		// nend banners, AMoAd walls, i-mobile cut-ins at every run, Asterisk icons; no own-app ads
		StubServer.data.put("adServerDataLoad.php", List.of("used=1", "jishaAd=0", "adMob=0", "nend=1", "iMobile=0",
				"adfuri=0", "wallAMOAD=1", "wallADFURI=0", "wallIMOBILE=0", "PRadmob=0", "cutADFURI=0", "cutADMOB=0",
				"cutIMOBILE=1", "cutDTAP=0", "CUTinGAME=1", "iconAST=1", "iconIMOBILE=0", "iconDTAP=0"));
		boot();
		until(() -> !views(NendAdView.class).isEmpty());
		List<?> apps = host.global.allAppDataArray;
		assertEquals(List.of("YoketeHeroSP", "IaigiriHeroSP", "KonohoshiwokesuSP"),
				apps.stream().map(a -> Moves.field(a.getClass(), "name", a)).collect(Collectors.toList()));
		// the session's third game ends: its result shows four icons, and its right button the wall
		main.hg.gameOverCount = 2;
		Moves.endDemo(host);
		Moves.die(host);
		until(() -> HeroGlobal_V2.scene == 3);
		until(() -> views(IconCell.class).size() == 4);
		host.seconds(1);
		host.tap(Global.windowSizeX * 3 / 4, Global.screenMaxY - 87);
		until(() -> shadowOf(host.activity).peekNextStartedActivity() != null);
		assertEquals(AMoAdSdkWallActivity.class.getName(), shadowOf(host.activity).getNextStartedActivity().getComponent().getClassName());
		// back on the title, a cut-in shows before the start button answers again
		host.seconds(1);
		Moves.tapStart(host);
		assertTrue(main.hg.cutinAdAppearTimer > 0);
	}

	boolean made() {
		Number n = host.global.util.openFileForReadOneValue("testdaze");
		return n != null && n.intValue() == 1;
	}

	@Test
	public void firstStartPostsPlayerDataOnce() throws Exception {
		boot();
		String uuid = host.global.uuid;
		until(this::made);
		assertEquals("android", player(uuid).get("platform"));
		assertEquals("" + Build.VERSION.SDK_INT, player(uuid).get("os"));
		int posts = count("ap.gamestudio.example/php/playerDataMake.php");
		int starts = count("ap.appmaker.example/php/getTimeFromUnixEpoch.php");

		host.controller.pause().stop().destroy();
		boot();
		until(() -> count("ap.appmaker.example/php/getTimeFromUnixEpoch.php") > starts);
		host.seconds(3);
		assertEquals(uuid, host.global.uuid);
		assertEquals(posts, count("ap.gamestudio.example/php/playerDataMake.php"));
	}

	@Test
	public void newerVersionOnServerBringsUpdateAlertAndNews() throws Exception {
		StubServer.data.put("otherValueSet.php", List.of("versionNumber=2", "versionDisc=New stages!@nPlay now",
				"serverInformation=Maintenance on Monday@n10:00-12:00"));
		installViewer("com.android.browser", "http");
		boot();
		until(() -> alert() != null && alert().mes.startsWith("Maintenance"));
		assertEquals("Maintenance on Monday\n10:00-12:00", alert().mes);
		// touches wait for the opening to end
		until(() -> !Moves.opening(host));
		Moves.tapAlert(host, 0);
		assertEquals("New stages!\nPlay now", alert().mes);
		Moves.tapAlert(host, 1);
		Intent store = shadowOf(host.activity).getNextStartedActivity();
		assertEquals("http://pass.auone.jp/app/detail?app_id=1088900000003", store.getDataString());
	}

	@Test
	public void serverDownLeavesTheCodesFallbacks() throws Exception {
		StubServer.stop();
		RuntimeEnvironment.getApplication().getSharedPreferences("pref_checkL", 0).edit().putInt("playCount", 5).commit();
		boot();
		until(() -> main.checkTimeUnixEpochStat == -1 && main.hg != null);
		// no server values: the default ad weights (AdMob banners here), no apps, no event
		until(() -> !views(AdView.class).isEmpty());
		main.hg.isReleaseEVStage = true;
		playRun();
		assertTrue(host.global.allAppDataArray.isEmpty());
		assertFalse(main.hg.isAppearEVStageTrial);
		assertNull(host.global.util.openFileForReadOneString("checkLocationTimezone"));
		assertFalse(made());
		// the ranking: the spinner comes and goes, no rank, no card
		tapRankingButton();
		until(() -> ShadowDialog.getLatestDialog() instanceof ProgressDialog && !ShadowDialog.getLatestDialog().isShowing());
		host.seconds(2);
		assertNull(alert());
		assertEquals(-1, host.global.gameCenter.GKgetCardRank[0]);
	}
}
