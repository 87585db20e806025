/*
 * Schedules a notification on a coming day at a random evening hour. When the app is opened from
 * it, a 24-hour window starts that checkChanceTime reports on.
 */
package jp.zendaLia;

import android.content.Context;

import jp.obdeTia.BaseAlarmUtility;
import jp.obdeTia.Game;

/** 日曜のランダム時刻の通知  */
public class SundayAlarm extends BaseAlarmUtility {

        static final String CHANCETIME = "chanceTime";

    public SundayAlarm(Context c, Class<?> cActivity,Class<?> cReceiver)
    {
        super(c, cActivity, cReceiver, "SundayAlarm");
    }

    @Override
    public boolean checkAllowShowNotification(Time t)
    {
        // A launch already recorded this month suppresses the notification and pushes t 14 days
        // ahead through setNextAlarm.
        if (t.m == getBootM())
        {
            trace("この月、既に起動済み");
            setNextAlarm(t);
                return false;
        }
       	return true;
    }
        
    @Override
    public void setNextAlarm(Time t)
    {
        int[] v1 = new int[3];
        v1[0] = t.y;
        v1[1] = t.m;
        v1[2] = t.d;
        Game.addYMD(v1, 0, 0, 14);
        t.y = v1[0];
        t.m = v1[1];
        t.d = v1[2];
        t.h = random(4)+17; // 17-20
    }
    
    @Override
    public void onStartAppWithNotification()
    {
    	setLongPref(CHANCETIME, System.currentTimeMillis());
    }

    @Override
    public void alarmSetOpe(Time t)
    {
    	int[] v = new int[3];
    	v[0] = t.y;
    	v[1] = t.m;
    	v[2] = t.d;
    	int w = Game.getWeek(v[0], v[1], v[2]);
    	// Moves 7 - w days, so 1 to 7 days ahead; w 0 lands a full week later and never on the
    	// same day.
    	Game.addYMD(v, 0, 0, 7 - w);
    	t.y = v[0];
    	t.m = v[1];
    	t.d = v[2];
        t.h = random(4)+17; // 17-20
    }
    
    public boolean checkChanceTime()
    {
    	// Returns true for 86,400,000 ms after the time saved by onStartAppWithNotification.
    	long lastTime = getLongPref(CHANCETIME);
    	trace("checkChanceTime " + (System.currentTimeMillis() - lastTime));
    	// 現在から24時間以内
    	return ((System.currentTimeMillis() - lastTime) < 86400 * 1000);
    }
    
    public void alarmSet()
    {
    	alarmSetOpe(-1,-1,-1,-1);
    }
}
