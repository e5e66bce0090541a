/*
 * Stand-in for YSDK's Logger (YSDK, a sign-in and billing SDK, cannot be had): writes to
 * android.util.Log, under the given tag or "YSDK".
 */
package com.tencent.ysdk.libware.file;

import android.util.Log;

public class Logger {
	private static final String TAG = "YSDK";

	public static void debug(String msg) {
		Log.d(TAG, msg);
	}

	public static void debug(String tag, String msg) {
		Log.d(tag, msg);
	}

	public static void info(String tag, String msg) {
		Log.i(tag, msg);
	}

	public static void log(String tag, String msg) {
		Log.i(tag, msg);
	}

	public static void warn(String tag, String msg) {
		Log.w(tag, msg);
	}

	public static void error(String tag, String msg) {
		Log.e(tag, msg);
	}

	public static void logError(String msg) {
		Log.e(TAG, msg);
	}
}
