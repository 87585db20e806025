/*
 * Schedules a one-shot local alarm from a stored year, month, day and hour, posts a notification
 * when it fires, and opens the app when that notification is tapped. Alarm time and notification
 * texts live in the SharedPreferences file named by saveFileName. The push switch, tracking id and
 * boot date live in the shared BASENAME file written by init. A subclass supplies the rules
 * through the four abstract hooks, which get a mutable Time they may change before it is stored.
 * onReceive dispatches on the broadcast action and ends by re-arming through alarmSet.
 */
package jp.obdeTia;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import java.util.Calendar;
import java.util.Locale;

public abstract class BaseAlarmUtility {

	protected Context context;
	protected String saveFileName;
	protected Class<?> AppActivity = null;
	protected Class<?> AlarmReceiver = null;


	private static final String MAIN_TEXT = "mainText";
	private static final String SUB_TEXT = "subText";
	private static final String ALARM_Y = "alarmY";
	private static final String ALARM_M = "alarmM";
	private static final String ALARM_D = "alarmD";
	private static final String ALARM_H = "alarmH";

	private static final String NOTIFICATION_NAME = "NOTIFICATION";
	private static final String INTENT_ACTION_NAME = "INTENT";
	private static final String BASENAME = "BaseAlarmUtility";

	/**
	 * Uses a do-nothing anonymous subclass whose saveFileName is BASENAME, so these plain setPref
	 * calls land in the same file that getTID, getBootY/M/D and the push switch read.
	 */
	static void init(Global g)
	{
		BaseAlarmUtility a = new BaseAlarmUtility(g.activity,null,null,BASENAME)
		{
			@Override
			public boolean checkAllowShowNotification(Time t) { return false; }
			@Override
			public void setNextAlarm(Time t) {  }
			@Override
			public void onStartAppWithNotification(){}
			@Override
			public void alarmSetOpe(Time t) {  }
		};

		a.setStringPref("TID",g.local.TRACKING_ID);
		a.setPref("BOOT_Y", Game.getYear());
		a.setPref("BOOT_M", Game.getMonth());
		a.setPref("BOOT_D", Game.getDay());
	}

	private String getTID()
	{
		return getAlarmPF(BASENAME).getString("TID", "");
	}

	public void setAllowMasterPush(boolean isAllow)
	{
		SharedPreferences.Editor e = getAlarmPF(BASENAME).edit();
		e.putInt("PUSH",isAllow ? 1 : 0);
		e.commit();
	}

	/**
	 * Defaults to -1 when unset, so push counts as off until setAllowMasterPush(true) has been
	 * called.
	 */
	public boolean getAllowMasterPush() { return getAlarmPF(BASENAME).getInt("PUSH", -1) == 1; }


	public int getBootY() { return getAlarmPF(BASENAME).getInt("BOOT_Y", -1); }

	public int getBootM() { return getAlarmPF(BASENAME).getInt("BOOT_M", -1); }

	public int getBootD() { return getAlarmPF(BASENAME).getInt("BOOT_D", -1); }



	private SharedPreferences getAlarmPF()
	{
		return getAlarmPF(saveFileName);
	}

	/**
	 * On Honeycomb and later, MODE_MULTI_PROCESS makes the file reload when the alarm receiver and
	 * the app run in different processes.
	 */
	private SharedPreferences getAlarmPF(String saveName)
	{
		int lev = Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB ? Context.MODE_MULTI_PROCESS :	Context.MODE_PRIVATE;
		SharedPreferences mSharedPreferences = context.getApplicationContext().getSharedPreferences(saveName, lev);
		return mSharedPreferences;
	}

	public void setPref(String key,int value)
	{
		SharedPreferences.Editor e = getAlarmPF().edit();
		e.putInt(key,value);
		e.commit();
	}
	
	public void setStringPref(String key,String value)
	{
		SharedPreferences.Editor e = getAlarmPF().edit();
		e.putString(key,value);
		e.commit();
	}
	
	public void setLongPref(String key,long value)
	{
		SharedPreferences.Editor e = getAlarmPF().edit();
		e.putLong(key,value);
		e.commit();
	}
	
	/**
	 * Each getter returns -1, or an empty string, for a missing key; the alarm code treats -1 as
	 * "no time stored".
	 */
	public int getPref(String key) { return getAlarmPF().getInt(key, -1); }
	public String getStringPref(String key) { return getAlarmPF().getString(key, ""); }
	public long getLongPref(String key) { return getAlarmPF().getLong(key, -1); }




	private void setAlarmY(int y) { setPref(ALARM_Y, y); }
	private void setAlarmM(int m) { setPref(ALARM_M, m); }
	private void setAlarmD(int d) { setPref(ALARM_D, d); }
	private void setAlarmH(int h) { setPref(ALARM_H, h); }
	public int getAlarmY() { return getPref(ALARM_Y); }
	public int getAlarmM() { return getPref(ALARM_M); }
	public int getAlarmD() { return getPref(ALARM_D); }
	public int getAlarmH() { return getPref(ALARM_H); }

	/**
	 * Both delegate to the master flag, so the per-utility switch and the master switch are one
	 * stored value.
	 */
	public void setAllowPush(boolean isAllow) { setAllowMasterPush(isAllow); }
	public boolean getAllowPush() { return getAllowMasterPush(); }

	public void setNotificationString(String main, String sub)
	{
		setStringPref(MAIN_TEXT, main);
		setStringPref(SUB_TEXT,  sub);
	}

	public String getNotificationMainText() { return getStringPref(MAIN_TEXT); }
	public String getNotificationSubText()  { return getStringPref(SUB_TEXT); 	}



	public abstract boolean checkAllowShowNotification(Time t);
	public abstract void setNextAlarm(Time t);
	public abstract void onStartAppWithNotification();
	public abstract void alarmSetOpe(Time t);


	/**
	 * Resets both locale flags before setting at most one, so a language other than ja or ko
	 * leaves both false.
	 */
	protected BaseAlarmUtility(Context c, Class<?> app, Class<?> alarm, String saveName)
	{
		Global.isLocation_Korea = false;
		Global.isLocation_Japan = false;
		Locale locale = c.getResources().getConfiguration().locale;
		String language = locale.getLanguage();
		if (language.equals("ja"))
		{
			Global.isLocation_Japan = true;
		}
		else if(language.equals("ko"))
		{
			Global.isLocation_Korea = true;
		}

		context = c;
		AppActivity = app;
		AlarmReceiver = alarm;
		saveFileName = saveName;
	}

	
	/**
	 * Handles three actions: device boot re-arms the stored alarm, saveFileName+"INTENT" is the
	 * alarm firing, and saveFileName+"NOTIFICATION" is a tap on the posted notification.
	 */
	public void onReceive(Intent intent, String action)
	{
		trace("AlarmUtility onReceive :" + saveFileName);
		
		if(action.equals(Intent.ACTION_BOOT_COMPLETED))
		{
			trace("再起動した");
			alarmSet(0);
		}
		else if (action.equals(saveFileName + INTENT_ACTION_NAME))
		{
			trace("通知を出す");
			Time t;
			t = new Time(
					getPref(ALARM_Y),
					getPref(ALARM_M),
					getPref(ALARM_D),
					getPref(ALARM_H)
				);
			// If any part was never stored, the current date and hour are used instead.
			if(t.y == -1 || t.m == -1 || t.d == -1 || t.h == -1)
			{
				t.y = Game.getYear();
				t.m = Game.getMonth();
				t.d = Game.getDay();
				t.h = Game.getHour();
			}

			// The hook decides whether to show, and setNextAlarm may move t forward; t is stored
			// either way, so a refused notification keeps the old time.
			if (checkAllowShowNotification(t))
			{
				makeNotification();
				setNextAlarm(t);
			}
			setAlarmY(t.y);
			setAlarmM(t.m);
			setAlarmD(t.d);
			setAlarmH(t.h);
			alarmSet(0);
		}
		else if (action.equals(saveFileName + NOTIFICATION_NAME))
		{
			trace("通知からアプリ起動");
			Bundle bundle = intent.getExtras();
			// The hour extra is put there by makeNotification; a missing bundle logs "hour0".
			Global.setTracker(context,getTID(),saveFileName,"boot","hour" + (bundle != null ? bundle.getInt("hour") : 0));
			onStartAppWithNotification();
			Intent new_intent = new Intent(context.getApplicationContext(), AppActivity);
			// NEW_TASK is needed because a receiver's context is not an Activity.
			new_intent.setFlags (Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(new_intent);
		}
	}
	
	/**
	 * Follows the same fallback and store-then-arm sequence as the alarm branch of onReceive,
	 * except that the subclass's alarmSetOpe hook adjusts the time first.
	 */
	public void alarmSetOpe(int y,int m,int d,int h)
	{
		if(y == -1 || m == -1 || d == -1 || h == -1)
		{
			y = Game.getYear();
			m = Game.getMonth();
			d = Game.getDay();
			h = Game.getHour();
		}

		Time t = new Time(y,m,d,h);
		alarmSetOpe(t);
		setAlarmY(t.y);
		setAlarmM(t.m);
		setAlarmD(t.d);
		setAlarmH(t.h);
		alarmSet(0);
	}
	
	public void debugAlarmSet(int time)
	{
		trace("何秒後に出るか " + time);
		alarmSet(time);
	}
	/**
	 * With 0, arms the stored time and does nothing while any part is -1. With a positive value,
	 * fires that many seconds from now whatever time is stored.
	 */
	private void alarmSet(int debugNumber)
	{
		if (debugNumber == 0 && (getPref(ALARM_Y) == -1 || getPref(ALARM_M) == -1 || getPref(ALARM_D) == -1 || getPref(ALARM_H) == -1)) { return; }

		Calendar calendar = Calendar.getInstance();
		// The stored month is 1-based, hence the -1 for Calendar. Minutes and seconds are zeroed,
		// while milliseconds keep their current value.
		calendar.set(getPref(ALARM_Y),getPref(ALARM_M)-1,getPref(ALARM_D),getPref(ALARM_H),0,0);
		long time = calendar.getTimeInMillis();
		// Fires 15 minutes early, so a stored hour of 20 gives 19:45 that day.
		time -= 1000 * 60 * 15; 
		
		if(debugNumber > 0) { time = System.currentTimeMillis() + debugNumber * 1000; }

		trace
		(
			"time"
				+"  " + time
				+"  " + System.currentTimeMillis()
				+"  " + (time <= System.currentTimeMillis())
		);
		
		// Past times are skipped, so nothing is armed once the 15-minute mark has gone by.
		if (time > System.currentTimeMillis())
		{
			Intent intent = new Intent(context.getApplicationContext(), AlarmReceiver );
			intent.setAction(saveFileName + INTENT_ACTION_NAME);
			// Uses the same component, action and request code 0 every time, so a new call
			// replaces the previously set alarm instead of adding another.
			PendingIntent pendingIntent = PendingIntent.getBroadcast(context.getApplicationContext(), 0, intent , 0 );
			AlarmManager am = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
			am.set( AlarmManager.RTC_WAKEUP , time, pendingIntent );

			time -= System.currentTimeMillis();

			trace("  あと秒:" + (time/1000) + "  あと分;" + (time/1000/60) + "  あと時;" + (time/1000/60/60) + "  あと日;" + (time/1000/60/60/24));
		}
	}


	/**
	 * Mutable holder handed to the subclass hooks; the month is 1-based, as alarmSet expects.
	 */
	public class Time
	{
		public int y;
		public int m;
		public int d;
		public int h;

		Time(int y,int m,int d,int h)
		{
			this.y = y;
			this.m = m;
			this.d = d;
			this.h = h;
		}
	}

	
	private void makeNotification()
	{
		trace("makeNotification " + getAllowPush() + "  " + getAllowMasterPush());
		// Since getAllowPush reads the master flag, this is a single check of the stored push
		// switch.
		if(getAllowPush() && getAllowMasterPush())
		{
			Global.setTracker(context,getTID(),saveFileName,"show","hour" + getPref(ALARM_H));
			
			// 通知をタップした時にBroadcastされるIntent
			Intent intent = new Intent(context.getApplicationContext(), AlarmReceiver );
			intent.setAction(saveFileName + NOTIFICATION_NAME);
			intent.putExtra("hour", getPref(ALARM_H));
			// FLAG_UPDATE_CURRENT refreshes the hour extra on an existing matching PendingIntent.
			PendingIntent contentIntent = PendingIntent.getBroadcast( context.getApplicationContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT );
		
			//Iconの読込み
			
			int iconID = context.getResources().getIdentifier("ic_launcher","drawable", context.getPackageName());
			Bitmap largeIcon = BitmapFactory.decodeResource( context.getResources() , iconID ); // 拡張領域アイコン
		
			// メッセージ
			NotificationCompat.Builder builder = new NotificationCompat.Builder(context.getApplicationContext());
		
			builder.setContentIntent( contentIntent );
			builder.setTicker( getNotificationMainText() );                    // 通知到達に表示される文言
			builder.setSmallIcon( iconID );                  // 縮小アイコンのID
			builder.setContentTitle( getNotificationMainText() );              // ステータス・バー引っ張った時に見える文言
			builder.setContentText( getNotificationSubText() );                     // ステータス・バー引っ張った時に見える文言
			builder.setLargeIcon( largeIcon );                        // 拡張領域アイコンの指定
			builder.setWhen( System.currentTimeMillis() );    // 通知の時刻を表示。現在より以前、以降の時間も指定可能。
			builder.setAutoCancel( true );                   // ステータス・バーをクリックしたら通知を消す。
			 
			// 通知
			NotificationManager manager = (NotificationManager)context.getSystemService( Context.NOTIFICATION_SERVICE );
			// The fixed id 111 makes each new notification replace the previous one, across all
			// BaseAlarmUtility instances.
			manager.notify( 111, builder.build() );
		}
	}
	
	
	
	

	// 0以上max-1以下のランダムな値を返す
	public static int random(int max)
	{
		// With max 6 and a random value of 0.5, 3.0 % 6 gives 3; with max 0 the modulo yields NaN,
		// which the cast turns into 0.
		return (int)(Math.random() * max % max);
	}

	public static void trace(String text)
	{
		Log.d("mydebug", text);
	}
}
