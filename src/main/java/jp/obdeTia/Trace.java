/*
 * Debug logging helpers that join their arguments with commas and write them to the Android log.
 * Each fixed-arity trace overload merges its first two arguments into one string and calls the
 * overload with one fewer argument, until the one-argument form logs under the "mydebug" tag.
 * Every level checks Local.isDebug. _trace and log build their text from varargs without that
 * check, and log writes under a tag the caller gives.
 */
package jp.obdeTia;

import android.util.Log;

public class Trace {

	public static void trace(Object trace) {
		if (Local.isDebug)
			Log.d("mydebug", "" + trace);
	}

	public static void trace(Object trace1, Object trace2) {
		if (Local.isDebug)
			trace(trace1 + "," + trace2);

	}

	public static void trace(Object trace1, Object trace2, Object trace3) {
		if (Local.isDebug)
			trace(trace1 + "," + trace2, trace3);

	}

	public static void trace(Object trace1, Object trace2, Object trace3,
			Object trace4) {
		if (Local.isDebug)
			trace(trace1 + "," + trace2, trace3, trace4);
	}

	public static void trace(Object trace1, Object trace2, Object trace3,
			Object trace4, Object trace5) {
		if (Local.isDebug)
			trace(trace1 + "," + trace2, trace3, trace4, trace5);
	}

	public static void trace(Object trace1, Object trace2, Object trace3,
			Object trace4, Object trace5, Object trace6) {
		if (Local.isDebug)
			trace(trace1 + "," + trace2, trace3, trace4, trace5, trace6);
	}

	public static void trace(Object trace1, Object trace2, Object trace3,
			Object trace4, Object trace5, Object trace6, Object trace7) {
		if (Local.isDebug)
			trace(trace1 + "," + trace2, trace3, trace4, trace5, trace6, trace7);
	}

	public static void trace(Object trace1, Object trace2, Object trace3,
			Object trace4, Object trace5, Object trace6, Object trace7,
			Object trace8) {
		if (Local.isDebug)
			trace(trace1 + "," + trace2, trace3, trace4, trace5, trace6,
					trace7, trace8);
	}

	public static void _trace(Object... obj) {
		String traceStr = "";
		// Every element gets a trailing comma, so ("a", 1) becomes "a,1,". An empty array logs an
		// empty string.
		for (int i = 0; i < obj.length; i++) {
			traceStr += obj[i] + ",";
		}
		Log.d("mydebug", traceStr);
	}

	public static void log(String key, Object... obj) {
		String traceStr = "";
		for (int i = 0; i < obj.length; i++) {
			traceStr += obj[i] + ",";
		}
		Log.d(key, traceStr);
	}

}
