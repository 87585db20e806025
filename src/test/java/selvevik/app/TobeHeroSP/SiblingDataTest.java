/*
 * Tests how the app gets, keeps and shares its user id with sibling apps, with the
 * AlarmTest.Offline rule in place. The ask helper acts as a sibling: it sends an ordered broadcast
 * to the app's DataBroadcastReceiver by class name and returns the result extras that receiver
 * leaves. One test boots twice with no sibling and checks that the id survives and is served. The
 * other installs a sibling package with its own stored id and runs the receiver in the sibling's
 * context, so the app's first start takes that id.
 */
package selvevik.app.TobeHeroSP;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.Calendar;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import jp.obdeTia.DataBroadcastReceiver;

/** The user id and start month the app shares with its sibling "selvevik." apps. */
@RunWith(RobolectricTestRunner.class)
public class SiblingDataTest {
	/**
	 * The receiver is named by string, as an app outside this package must address it.
	 */
	static final String RECEIVER = "jp.obdeTia.DataBroadcastReceiver", SIBLING = "selvevik.app.sibling";
	final Application app = RuntimeEnvironment.getApplication();
	/**
	 * Calendar.MONTH counts from zero, so June gives 5 and month holds 6; the BootM answers are
	 * compared with this one-based value.
	 */
	final int month = Calendar.getInstance().get(Calendar.MONTH) + 1;

	@Rule
	public final AlarmTest.Offline offline = new AlarmTest.Offline();

	/** Asks the app's receiver by name, as a sibling app does, and answers what it returns. */
	Bundle ask() {
		Intent i = new Intent().setComponent(new ComponentName(app.getPackageName(), RECEIVER))
				.putExtra("id", "-1").putExtra("ID", "-1").putExtra("BootM", -1);
		Bundle[] answer = new Bundle[1];
		// As the final receiver of an ordered broadcast this runs after the app's receiver, so
		// getResultExtras(false) returns the bundle that receiver set, or null if it set none.
		app.sendOrderedBroadcast(i, null, new BroadcastReceiver() {
			public void onReceive(Context c, Intent in) { answer[0] = getResultExtras(false); }
		}, null, Activity.RESULT_OK, null, null);
		// Delivery is queued, so answer[0] is read only after Host.idle().
		Host.idle();
		return answer[0];
	}

	@Test
	public void firstStartMakesItsOwnIdKeepsItAndAnswersOtherApps() {
		Host h = new Host();
		String uuid = h.global.uuid;
		assertTrue(h.global.isUserIDInit);
		assertTrue(uuid.length() >= 32);
		Bundle answer = ask();
		String id = answer.getString("id");
		// The shared id is 36 characters, while the uuid needs only 32 or more; the second test
		// shows the uuid is this id without its hyphens.
		assertEquals(36, id.length());
		assertEquals(month, answer.getInt("BootM"));
		assertEquals(app.getPackageName(), answer.getString("PackageName"));

		// A second Host acts as a restart: the same uuid shows the id was kept, and the answer now
		// carries it under "ID" as well.
		h = new Host();
		assertEquals(uuid, h.global.uuid);
		assertEquals(id, ask().getString("ID"));
	}

	@Test
	public void firstStartTakesTheSiblingsIdAndNotesItsStartMonth() {
		PackageInfo p = new PackageInfo();
		p.packageName = SIBLING;
		p.applicationInfo = new ApplicationInfo();
		p.applicationInfo.packageName = SIBLING;
		shadowOf(app.getPackageManager()).installPackage(p);
		// The sibling runs its own copy of the receiver, in its own package with its own data.
		Context sibling = new ContextWrapper(app) {
			@Override
			public String getPackageName() { return SIBLING; }
		};
		// The sibling's file is named after its own package plus ".id", the same pattern as the
		// app's own file read at the end of the next test.
		sibling.getSharedPreferences(SIBLING + ".id", 0).edit()
				.putString("id", "12345678-1234-1234-1234-123456789012").putInt("BootM", month).commit();
		// Robolectric hands a receiver the sender's context: run it in the sibling's instead.
		for (ShadowApplication.Wrapper w : shadowOf(app).getRegisteredReceivers())
			if (w.broadcastReceiver instanceof DataBroadcastReceiver) w.scheduler = new Handler(Looper.getMainLooper()) {
				@Override
				public void dispatchMessage(Message m) {
					// Each dispatch replays the most recent broadcast intent to the receiver with
					// the sibling context, so the receiver reads the sibling's preferences rather
					// than the app's.
					List<Intent> sent = shadowOf(app).getBroadcastIntents();
					shadowOf(w.broadcastReceiver).onReceive(sibling, sent.get(sent.size() - 1), new AtomicBoolean());
				}
			};

		Host h = new Host();
		// The sibling's 36-character id with its four hyphens dropped gives this 32-character
		// uuid.
		assertEquals("12345678123412341234123456789012", h.global.uuid);
		assertEquals("12345678-1234-1234-1234-123456789012",
				app.getSharedPreferences(app.getPackageName() + ".id", 0).getString("id", null));
		assertTrue(DataBroadcastReceiver.isBoot(app, SIBLING));
	}
}
