/*
 * Stand-in for the XG push SDK's StatUtil (the push SDK cannot be had): the app's version, the
 * SDK version an access id reported (kept in SharedPreferences, "0" before) and the device's time
 * difference to the stat server (0: no stat server is reached here).
 */
package com.tencent.android.tpush.stat.common;

import android.content.Context;
import android.content.pm.PackageManager;

public class StatUtil {
	private static final String SDK_VERSION = "4.0";

	public static String getAppVersion(Context context, long accessId) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}

	public static boolean isValid(String value) {
		return value != null && value.trim().length() > 0;
	}

	public static String getSdkVersion(Context context, long accessId) {
		return context.getSharedPreferences("xg_push", Context.MODE_PRIVATE).getString("sdk_version_" + accessId, "0");
	}

	public static String getDefaultSdkVersion(Context context) {
		return SDK_VERSION;
	}

	public static long getDts(Context context, boolean refresh) {
		return context.getSharedPreferences("xg_push", Context.MODE_PRIVATE).getLong("dts", 0);
	}
}
