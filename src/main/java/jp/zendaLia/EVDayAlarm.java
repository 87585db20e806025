/*
 * Schedules a weekend event-stage notification and sets its text. The difficulty mode and the
 * start hour come from two tables, indexed by the days elapsed since a release date that
 * setReleaseDay stores in preferences. alarmSetOpe keeps today's date and hour when it is a
 * weekend day before that hour; otherwise it moves to the next weekend day and uses that day's
 * hour. setEVDayAlaramTxt makes the same choice to pick localized text. Showing is allowed only
 * when main text exists, and within this class only setEVDayAlaramTxt sets it.
 */
package jp.zendaLia;

import android.app.Activity;
import android.content.Context;

import jp.obdeTia.BaseAlarmUtility;
import jp.obdeTia.Game;
import jp.obdeTia.Global;

public class EVDayAlarm extends BaseAlarmUtility {

    private static final String RELEASE_YEAR = "app_release_year";;
    private static final String RELEASE_MONTH = "app_release_month";
    private static final String RELEASE_DAY = "app_release_day";

    // 0:通常 1:ちょいムズ 2:激ムズ
    private static final int[] playModeEVSeed =
    {
    	0,	0,	0,	0,	0,	0,	1,
    	2,	0,	0,	0,	0,	0,	0,
    	1,	0,	0,	0,	0,	0,	0,
    	2,	0,	0,	0,	0,	0,	1,
    	0,	0,	0,	0,	0,	0,	2,
    	0,	0,	0,	0,	0,	0,	2,
    	1,	0,	0,	0,	0,	0,	2,
    	0,	0,	0,	0,	0,	0,	1,
    	2,	0,	0,	0,	0,	0,	1,
    	0,	0,	0,	0,	0,	0,	2,
    	1,	0,	0,	0,	0,	0,	0,
    	2,	0,	0,	0,	0,	0,	0,
    	1,	0,	0,	0,	0,	0,	0,
    	2,	0,	0,	0,	0,	0,	1,
    	0,	0,	0,	0,	0,	0,	1,
    	2,	0,	0,	0,	0,	0,	0,
    	1,	0,	0,	0,	0,	0,	2,
    	1,	0,	0,	0,	0,	0,	2,
    };
    
	/**
	 * Holds the start hour for each day index and has 140 entries, while the mode table has 126,
	 * so the two tables wrap at different day counts. Nonzero hours sit only in the first and last
	 * column of each seven-entry row.
	 */
	private static final int[] playModeEVHourSeed =
	{
		20,	0,	0,	0,	0,	0,	17,
		18,	0,	0,	0,	0,	0,	19,
		21,	0,	0,	0,	0,	0,	20,
		19,	0,	0,	0,	0,	0,	17,
		21,	0,	0,	0,	0,	0,	18,
		20,	0,	0,	0,	0,	0,	19,
		17,	0,	0,	0,	0,	0,	21,
		18,	0,	0,	0,	0,	0,	20,
		21,	0,	0,	0,	0,	0,	19,
		18,	0,	0,	0,	0,	0,	17,
		20,	0,	0,	0,	0,	0,	21,
		19,	0,	0,	0,	0,	0,	18,
		17,	0,	0,	0,	0,	0,	20,
		18,	0,	0,	0,	0,	0,	21,
		17,	0,	0,	0,	0,	0,	19,
		20,	0,	0,	0,	0,	0,	18,
		21,	0,	0,	0,	0,	0,	17,
		19,	0,	0,	0,	0,	0,	20,
		17,	0,	0,	0,	0,	0,	18,
		19,	0,	0,	0,	0,	0,	21,
	};    
        
    public EVDayAlarm(Context c, Class<?> cActivity, Class<?> cReceiver)
    {
        super(c, cActivity, cReceiver, "EVDayAlarm");
    }

    /**
     * Ignores t; it only checks that a main notification text is present.
     */
    @Override
    public boolean checkAllowShowNotification(Time t)
    {
   		return (getNotificationMainText().length() != 0);
    }
        
    @Override
    public void setNextAlarm(Time t)
    {
        alarmSetOpe(t);
    }
    
    @Override
    public void onStartAppWithNotification()
    {
    }

    /**
     * Rewrites t in place to the next event start. The date stays when t falls on weekend day 0 or
     * 6 before that day's hour; otherwise it moves to the next such day, and t.h becomes the table
     * hour for the chosen day.
     */
    @Override
    public void alarmSetOpe(Time t)
    {
    	int[] v1 = new int[3];
    	v1[0] = t.y;
    	v1[1] = t.m;
    	v1[2] = t.d;
    	int w = Game.getWeek(v1[0], v1[1], v1[2]);
    	int EVStartHour = 0;
    	if (w == 0 || w == 6) {
    		EVStartHour = getEVStageHour(
    				getPref(RELEASE_YEAR),
    				getPref(RELEASE_MONTH),
    				getPref(RELEASE_DAY),
    				t.y, t.m, t.d, 0);
    	}
    	if (w == 0 || w == 6) {
    		// Before today's start hour the date is kept, and EVStartHour already holds today's
    		// hour.
    		if (t.h < EVStartHour) {
	  		} else {
    			// befAft 1 adds the same day offset that the date shift below uses, so the hour
    			// and the date refer to the same day.
    			EVStartHour = getEVStageHour(
		   				getPref(RELEASE_YEAR),
		   				getPref(RELEASE_MONTH),
		   				getPref(RELEASE_DAY),
		   				t.y, t.m, t.d, 1);
        		// This is the offset to the next weekend day: w 6 moves 1 day and any other w
        		// moves 6 - w days, so w 0 moves 6 and w 3 moves 3.
        		int tmp = 6 - w;
        		if (w == 6) {
        			tmp = 1;
        		}
        		Game.addYMD(v1, 0, 0, tmp);
    			t.y = v1[0];
    			t.m = v1[1];
    			t.d = v1[2];
	      	}
    	} else {
    		// Trace: 10 days after release with w 3 gives index 13, playModeEVHourSeed[13] is 19,
    		// and the date then moves 3 days ahead.
    		EVStartHour = getEVStageHour(
    				getPref(RELEASE_YEAR),
    				getPref(RELEASE_MONTH),
    				getPref(RELEASE_DAY),
    				t.y, t.m, t.d, 1);
    		
    		int tmp = 6 - w;
    		if (w == 6) {
    			tmp = 1;
    		}
    		Game.addYMD(v1, 0, 0, tmp);
    		t.y = v1[0];
    		t.m = v1[1];
    		t.d = v1[2];
	    }
    	t.h = EVStartHour;
    	
        trace(Game.str("alarmSetEV ", 
			t.y, "年 ",
			t.m, "月 ",
			t.d, "日 ",
			t.h, "時"
		));
    }
    
    /**
     * Skips when the stored alarm month already equals m. Otherwise it schedules through the
     * four-argument alarmSetOpe on the UI thread, which needs context to be an Activity or the
     * cast throws ClassCastException.
     */
    public void alarmSet(int y, int m, int d)
    {
		// -------------------------------------------------------
		// すでに設定済みならはじく。
		// -------------------------------------------------------
		if (getAlarmM() == m)
		{
		} else {
		((Activity)(context)).runOnUiThread(
			new Runnable() {
		        @Override
		        public void run()
		        {
		        	alarmSetOpe(y, m, d, 0);
		        }
			}
		);}
    }
    
    /** リリース時の年月日を設定しておく  */
    public void setReleaseDay(int year, int month, int day)
    {
	    // Every date computation below reads the release date back from these three keys.
	    setPref(RELEASE_YEAR, year);
	    setPref(RELEASE_MONTH, month);
	    setPref(RELEASE_DAY, day);
    }

    /**
     * Describes today's mode on a weekend day before today's event hour, else the next weekend day's.
     */
    public void setEVDayAlaramTxt()
    {
    	int release_year = getPref(RELEASE_YEAR);
    	int release_month = getPref(RELEASE_MONTH);
    	int release_day = getPref(RELEASE_DAY);
    	int today_year = Game.getYear();
    	int today_month = Game.getMonth();
    	int today_day = Game.getDay();
    	int today_week = Game.getWeek(today_year, today_month, today_day);
    	int befAft = 1; // 次の土日を見る
    	if ((today_week == 0 || today_week == 6)
    			&& Game.getHour() < getEVStageHour(
    					release_year, release_month, release_day,
    					today_year, today_month, today_day, 0)) {
    		befAft = 0; // 本日分
    	}

    	// value is always 0, 1 or 2, because those are the only entries in playModeEVSeed; each
    	// language branch below sets the title and body for that value.
    	int value = getPlayModeEV(
    			release_year, release_month, release_day, 
    			today_year, today_month, today_day, 
    			befAft);
    	
    	if (Global.isLocation_Japan) {
	    		if (value == 0) {
	    			setNotificationString(
	    					Game.str("イベントステージ出現中！")
	    				,	Game.str("新ギミック盛りだくさん！")
	    			);
	    		}
	    		if (value == 1) {
	    			setNotificationString(
	    					Game.str("イベントステージ出現中！")
	    				,	Game.str("今日は【ちょいムズ】だよッ")
	    			);
		      	}
	    		if (value == 2) {
	    			setNotificationString(
	    					Game.str("イベントステージ出現中！")
	    				,	Game.str("猛者求ムッ！今日は【激ムズ】だ！！")
	    			);
	    		}
    	} else if (Global.isLocation_Korea) {
	    		if (value == 0) {
	    			setNotificationString(
	    					Game.str("【EVENT STAGE】출현중！")
	    				,	Game.str("새로운 효과가 풍성해요!")
	    			);
	    		}
	    		if (value == 1) {
	    			setNotificationString(
	    					Game.str("【EVENT STAGE】출현중！")
	    				,	Game.str("오늘은【LITTLE HARD MODE】에요")
	    			);
		      	}
	    		if (value == 2) {
	    			setNotificationString(
	    					Game.str("【EVENT STAGE】출현중！")
	    				,	Game.str("최강자 모집!오늘은【HARDCORE MODE】에요")
	    			);
	    		}
    	} else { // その他の国→英語
	    		if (value == 0) {
	    			setNotificationString(
	    					Game.str("[EVENT STAGE] available now!")
	    				,	Game.str("New gimmick included in the limited mode!")
	    			);
	    		}
	    		if (value == 1) {
	    			setNotificationString(
	    					Game.str("[EVENT STAGE] available now!")
	    				,	Game.str("[LITTLE HARD MODE] is waiting you!")
	    			);
		      	}
	    		if (value == 2) {
	    			setNotificationString(
	    					Game.str("[EVENT STAGE] available now!")
	    				,	Game.str("Challenge to [HARDCORE MODE]!!")
	    			);
	    		}
    	}
    }

    /**
     * The index is the number of days from release to today, with negatives clamped to 0. When
     * befAft is not 0 it also adds the offset to the next weekend day, and the result is taken
     * modulo the 126-entry table. For example, 130 days with befAft 0 gives index 4 and mode 0.
     */
    private int getPlayModeEV(
    	int release_year, int release_month, int release_day,
    	int today_year, int today_month, int today_day, int befAft)
    {
        int tmp = Game.getDifferentDay(
        	release_year, release_month, release_day,
	    	today_year, today_month, today_day
	    );
		if (tmp < 0)
        {// 負の日数は0として扱う
            tmp = 0;
        }
		int tmp2;
		if (befAft == 0) { // 本日分
        	tmp%= Game.arrayLength(playModeEVSeed);
			tmp2= playModeEVSeed[tmp];
		} 
		else { // 次の土日分
			int today_week = Game.getWeek(today_year, today_month, today_day);
		 	int aftTmp;
			if (today_week == 6) {
				aftTmp = 1;
			} else {
				aftTmp = 6-today_week;
			}
			tmp =  (tmp + aftTmp);
        	tmp%= Game.arrayLength(playModeEVSeed);
			tmp2= playModeEVSeed[tmp];
		}
    	
	    return tmp2;
    }
    
    /**
     * Uses the same index rule as getPlayModeEV, but wraps modulo the 140-entry hour table.
     */
    private int getEVStageHour(
        	int release_year, int release_month, int release_day,
        	int today_year, int today_month, int today_day, int befAft)
    {
        int tmp = Game.getDifferentDay(
        	release_year, release_month, release_day,
	    	today_year, today_month, today_day
	    );
		if (tmp < 0)
        {// 負の日数は0として扱う
            tmp = 0;
        }
		int tmp2;
		if (befAft == 0) { // 本日分
        	tmp%= Game.arrayLength(playModeEVHourSeed);
			tmp2= playModeEVHourSeed[tmp];
		} 
		else { // 次の土日分
			int today_week = Game.getWeek(today_year, today_month, today_day);
		 	int aftTmp;
			if (today_week == 6) {
				aftTmp = 1;
			} else {
				aftTmp = 6-today_week;
			}
			tmp =  (tmp + aftTmp);
        	tmp%= Game.arrayLength(playModeEVHourSeed);
			tmp2= playModeEVHourSeed[tmp];
		}
    	
	    return tmp2;
    }

}
