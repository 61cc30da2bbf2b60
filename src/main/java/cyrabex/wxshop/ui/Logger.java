/*
 * Wraps android.util.Log under the tag "wd". Each method writes only when debugEnabled is true,
 * and it starts false. logException logs just the exception's toString, with no stack trace.
 */
package cyrabex.wxshop.ui;

import android.util.Log;

public final class Logger {
	static String tag = "wd";
	static Boolean debugEnabled = false;
	
	public static void logException (Exception e) {
		if (debugEnabled) {
		    Log.e(tag, e.toString());
		}
	}
	
	public static void logInfo (String log) {
		if (debugEnabled) {
	        Log.i(tag, log);
		}
	}
	
	public static void logError (String log) {
		if (debugEnabled) {
	        Log.e(tag, log);
		}
	}
	
	public static void logDebug (String log) {
		if (debugEnabled) {
	        Log.d(tag, log);
		}
	}
}
