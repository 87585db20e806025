/*
 * Exercises the game's two local alarms, the weekend-event one and the Sunday one, through
 * Robolectric's shadow alarm and notification managers, while Offline points HTTP at a closed
 * local port. Helpers start the game with Host and Moves, find a scheduled alarm by its intent
 * action, deliver an action straight to AlarmReceiver and read what was posted. nextEventAlarm
 * recomputes the expected trigger from HeroGlobal_V2's hour table, so tests compare whole minutes.
 * The tests cover scheduling after a run and a restart, the settings switch, notification texts,
 * taps and language, and boot scheduling both again.
 */
package selvevik.app.TobeHeroSP;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

import jp.obdeTia.Global;
import jp.zendaLia.EVDayAlarm;
import jp.zendaLia.HeroGlobal_V2;

/** Weekend-event and Sunday-chance alarms, their notifications, the settings switch and boot. */
@RunWith(RobolectricTestRunner.class)
public class AlarmTest {
	/**
	 * Intent actions by which the scheduled alarms and the deliveries are matched.
	 */
	static final String EV = "EVDayAlarmINTENT", SUNDAY = "SundayAlarmINTENT";
	static final long MINUTE = 60000;
	final Application app = RuntimeEnvironment.getApplication();
	final AlarmManager am = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
	final ShadowAlarmManager alarms = shadowOf(am);

	@Rule
	public final Offline offline = new Offline();

	/** The game's servers are out of reach: its requests go to a closed local port, then as before. */
	static class Offline extends ExternalResource {
		/**
		 * Read when the rule is constructed, before before() overwrites them, so after() can put
		 * back the earlier values or clear them.
		 */
		final String host = System.getProperty("http.proxyHost"), port = System.getProperty("http.proxyPort");

		@Override
		protected void before() throws Exception {
			// Port 0 takes a free port, and closing the socket right away leaves nothing listening
			// there, so proxied requests are refused.
			ServerSocket s = new ServerSocket(0);
			System.setProperty("http.proxyHost", "127.0.0.1");
			System.setProperty("http.proxyPort", "" + s.getLocalPort());
			s.close();
		}

		@Override
		protected void after() {
			if (host == null) System.clearProperty("http.proxyHost"); else System.setProperty("http.proxyHost", host);
			if (port == null) System.clearProperty("http.proxyPort"); else System.setProperty("http.proxyPort", port);
		}
	}

	/** A first start: the opening demo ended into play, the top-left button back to the title. */
	static Host firstStart() {
		Host h = new Host();
		Moves.endDemo(h);
		toTitle(h);
		return h;
	}

	/** The run's top-left button quits to the title. */
	static void toTitle(Host h) {
		h.tap(Global.screenMinX + 10, 10);
		Moves.until(h, 2, () -> HeroGlobal_V2.mainTimer > 5 && HeroGlobal_V2.scene == 0);
	}

	/** A later start goes straight to the title. */
	static Host restart() {
		Host h = new Host();
		h.seconds(4);
		return h;
	}

	static HeroGlobal_V2 hg(Host h) {
		return ((Main) h.global.game).hg;
	}

	/** Starts a run from the title, the weekend event released (as it is once the shop opened). */
	static void startRun(Host h) {
		hg(h).isReleaseEVStage = true;
		Moves.start(h);
		assertEquals("playing", 1, HeroGlobal_V2.scene);
	}

	ScheduledAlarm alarm(String action) {
		for (ScheduledAlarm a : alarms.getScheduledAlarms())
			if (action.equals(shadowOf(a.operation).getSavedIntent().getAction())) return a;
		return null;
	}

	/** What an alarm of this action hands to the app. */
	void deliver(String action) {
		// An explicit receiver class hands the intent to AlarmReceiver directly, without waiting
		// for the alarm's time.
		app.sendBroadcast(new Intent(action).setClass(app, AlarmReceiver.class));
		Host.idle();
	}

	/** The last time the app was started fell in the month before. */
	void lastStartLastMonth() {
		int m = Calendar.getInstance().get(Calendar.MONTH);
		// Calendar.MONTH is zero-based, so m is last month in 1-based numbering: March gives MONTH
		// 2, stored as 2 (February); January gives 0, stored as 12.
		app.getSharedPreferences("BaseAlarmUtility", 0).edit().putInt("BOOT_M", m == 0 ? 12 : m).commit();
	}

	List<Notification> notifications() {
		return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
	}

	static String text(Notification n, String key) {
		// String.valueOf turns a missing extra into "null" instead of throwing.
		return String.valueOf(n.extras.getCharSequence(key));
	}

	/**
	 * The first weekend event hour after `from` by the game's own table, 15 minutes early (when the
	 * alarm fires); -1 when that is already past.
	 */
	static long nextEventAlarm(HeroGlobal_V2 hg, Calendar from) {
		Calendar d = (Calendar) from.clone();
		// The loop has no bound of its own, but a Saturday or Sunday comes within at most six
		// days.
		for (int day = 0; ; day++, d.add(Calendar.DATE, 1)) {
			int w = d.get(Calendar.DAY_OF_WEEK);
			if (w != Calendar.SATURDAY && w != Calendar.SUNDAY) continue;
			// Calendar months are zero-based, hence the +1 for the game's table.
			int hour = HeroGlobal_V2.getEVStageHour(hg.releaseYear, hg.releaseMonth, hg.releaseDay,
					d.get(Calendar.YEAR), d.get(Calendar.MONTH) + 1, d.get(Calendar.DATE), 0);
			assertTrue("event hour " + hour, hour >= 17 && hour <= 21);
			// On the starting day an hour already reached is skipped: from 18:00 with event hour
			// 17, the search moves to the next weekend day.
			if (day == 0 && from.get(Calendar.HOUR_OF_DAY) >= hour) continue;
			d.set(Calendar.HOUR_OF_DAY, hour);
			d.set(Calendar.MINUTE, 0);
			// The alarm rings 15 minutes early: event hour 19 gives 18:45.
			long t = d.getTimeInMillis() - 15 * MINUTE;
			// -1 tells assertAlarmAt that no alarm should stand, because the moment has passed.
			return t > System.currentTimeMillis() ? t : -1;
		}
	}

	void assertAlarmAt(String action, long at) {
		ScheduledAlarm a = alarm(action);
		if (at < 0) assertNull(a);
		else assertEquals(at / MINUTE, a.triggerAtTime / MINUTE);
	}

	/** The Sunday alarm stands on the next Sunday after today, 15 minutes before 17 to 20 o'clock. */
	void assertSundayAlarm() {
		Calendar now = Calendar.getInstance(), at = Calendar.getInstance();
		// Adding back the 15 minutes recovers the announced hour, which must fall on the hour.
		at.setTimeInMillis(alarm(SUNDAY).triggerAtTime + 15 * MINUTE);
		// DAY_OF_WEEK runs from Sunday 1 to Saturday 7, so 8 minus it reaches the next Sunday:
		// Wednesday (4) adds 4, and a Sunday adds 7, a week on.
		now.add(Calendar.DATE, 8 - now.get(Calendar.DAY_OF_WEEK));
		assertEquals(now.get(Calendar.DAY_OF_YEAR), at.get(Calendar.DAY_OF_YEAR));
		assertEquals(0, at.get(Calendar.MINUTE));
		assertTrue(at.get(Calendar.HOUR_OF_DAY) >= 17 && at.get(Calendar.HOUR_OF_DAY) <= 20);
	}

	@Test
	public void runSetsTheEventAlarmAndARestartAfterANormalPlayTheSundayAlarm() {
		Host h = firstStart();
		assertNull(alarm(EV));
		startRun(h);
		Calendar today = Calendar.getInstance();
		today.set(Calendar.HOUR_OF_DAY, 0); // a run hands the alarm today's date, at hour 0
		assertAlarmAt(EV, nextEventAlarm(hg(h), today));
		assertNull(alarm(SUNDAY));
		// The returned Host is not used; the restart is what must place the Sunday alarm.
		restart();
		assertSundayAlarm();
	}

	/** Delivers an alarm and answers the text of the notification it posts, or null. */
	String posted(String action) {
		((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
		deliver(action);
		// Only the notification posted by this delivery remains, because cancelAll cleared the
		// earlier ones first.
		return notifications().isEmpty() ? null : text(notifications().get(0), Notification.EXTRA_TEXT);
	}

	@Test
	public void settingsSwitchTurnsBothNotificationsOffAndOn() {
		Host h = firstStart();
		startRun(h);
		toTitle(h);
		lastStartLastMonth();
		TitleTest.openSettings(h);
		// One tap on this row turns the push switch off, as BootTest also checks through
		// getAllowPush.
		Moves.tapSettingRow(h, 0, 5);
		assertNull(posted(EV));
		assertNull(posted(SUNDAY));

		Moves.tapSettingRow(h, 0, 5);
		// Turning the switch back on raises an alert that must be confirmed before it takes
		// effect.
		Moves.tapAlert(h, 0);
		assertTrue(posted(EV).length() > 0);
		assertEquals("２４時間限定！【コンティニュー＋１】", posted(SUNDAY));
	}

	@Test
	public void eventAlarmPostsItsNotificationAndSetsTheNext() {
		Host h = firstStart();
		startRun(h);
		EVDayAlarm e = hg(h).mEVDayAlarm;
		Calendar fired = Calendar.getInstance();
		// Rebuilds the moment the alarm was set for; the month goes back to zero-based and the
		// minute is 0.
		fired.set(e.getAlarmY(), e.getAlarmM() - 1, e.getAlarmD(), e.getAlarmH(), 0);
		deliver(EV);
		Notification n = notifications().get(0);
		assertEquals("[EVENT STAGE] available now!", text(n, Notification.EXTRA_TITLE));
		assertTrue(Arrays.asList("New gimmick included in the limited mode!", "[LITTLE HARD MODE] is waiting you!",
				"Challenge to [HARDCORE MODE]!!").contains(text(n, Notification.EXTRA_TEXT)));
		// The next alarm is searched from the fired hour, so it lands on a later event hour.
		assertAlarmAt(EV, nextEventAlarm(hg(h), fired));
	}

	@Test
	public void eventNotificationSpeaksTheDevicesLanguage() {
		String[][] cases = {{"ja", "イベントステージ出現中！"}, {"ko", "【EVENT STAGE】출현중！"}, {"fr", "[EVENT STAGE] available now!"}};
		for (String[] c : cases) {
			// Each case builds a fresh EVDayAlarm after setting the locale, so its text is taken
			// in that language; French gets the English text.
			RuntimeEnvironment.setQualifiers(c[0]);
			EVDayAlarm a = new EVDayAlarm(app, AppActivity.class, AlarmReceiver.class);
			// Push must be allowed for the delivery to post anything.
			a.setAllowPush(true);
			a.setEVDayAlaramTxt();
			deliver(EV);
			assertEquals(c[1], text(notifications().get(0), Notification.EXTRA_TITLE));
		}
	}

	@Test
	public void tappingTheSundayNotificationOpensTheAppWithAnExtraContinueFor24Hours() throws Exception {
		Host h = firstStart();
		lastStartLastMonth();
		deliver(SUNDAY);
		Notification n = notifications().get(0);
		assertTrue(Arrays.asList(((Main) h.global.game).chanceTimeAlarmTxtList).contains(text(n, Notification.EXTRA_TITLE)));
		assertEquals("２４時間限定！【コンティニュー＋１】", text(n, Notification.EXTRA_TEXT));

		// Sending the content intent starts AppActivity, and the restart then shows the chance
		// dialog.
		n.contentIntent.send();
		Host.idle();
		Intent opened = shadowOf(app).getNextStartedActivity();
		assertEquals(AppActivity.class.getName(), opened.getComponent().getClassName());
		h = restart();
		assertEquals("☆CHANCE TIME☆", h.global.util.dialogList.headAddress.title);
		Moves.tapAlert(h, 0);
		startRun(h);
		// Within the chance window a run starts with one continue more than the maximum.
		assertEquals(hg(h).continueMax + 1, hg(h).continueNum);

		// Backdates chanceTime by 24 hours and one minute, just past the window, so the next run
		// gets no extra continue.
		app.getSharedPreferences("SundayAlarm", 0).edit()
				.putLong("chanceTime", System.currentTimeMillis() - 24 * 60 * MINUTE - MINUTE).commit();
		h = restart();
		startRun(h);
		assertEquals(hg(h).continueMax, hg(h).continueNum);
	}

	/** Each scheduled alarm's action and minute. */
	Map<String, Long> scheduled() {
		Map<String, Long> m = new HashMap<>();
		for (ScheduledAlarm a : alarms.getScheduledAlarms())
			m.put(shadowOf(a.operation).getSavedIntent().getAction(), a.triggerAtTime / MINUTE);
		return m;
	}

	@Test
	public void bootSetsBothAlarmsAgain() {
		startRun(firstStart());
		restart();
		Map<String, Long> before = scheduled();
		assertTrue(before.containsKey(SUNDAY));
		// Copied first because cancelling changes the shadow's list while it is being walked.
		for (ScheduledAlarm a : new ArrayList<>(alarms.getScheduledAlarms())) am.cancel(a.operation);
		assertTrue(scheduled().isEmpty());

		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		Host.idle();
		// Boot must bring back the same actions at the same minutes as before.
		assertEquals(before, scheduled());
	}
}
