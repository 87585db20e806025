package selvevik.app.TobeHeroSP;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import jp.zendaLia.EVDayAlarm;
import jp.zendaLia.SundayAlarm;

/**
 * Hands each alarm action to the alarm it belongs to: "EVDayAlarm..." to EVDayAlarm,
 * "SundayAlarm..." to SundayAlarm, and a boot to both, so both set their alarms again.
 */
public class AlarmReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if (action == null) return;
		boolean isBoot = action.equals(Intent.ACTION_BOOT_COMPLETED);
		if (isBoot || action.startsWith("EVDayAlarm"))
			new EVDayAlarm(context, AppActivity.class, AlarmReceiver.class).onReceive(intent, action);
		if (isBoot || action.startsWith("SundayAlarm"))
			new SundayAlarm(context, AppActivity.class, AlarmReceiver.class).onReceive(intent, action);
	}
}
