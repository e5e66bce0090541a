/*
 * Stand-in for the XG push SDK's XGPushConfig (the push SDK cannot be had): its debug switch and
 * the device token of the last registration (null before one).
 */
package com.tencent.android.tpush;

import android.content.Context;

public class XGPushConfig {
	public static void enableDebug(Context context, boolean debug) {
		XGPushManager.prefs(context).edit().putBoolean("debug", debug).apply();
	}

	public static String getToken(Context context) {
		return XGPushManager.prefs(context).getString("token", null);
	}
}
