/*
 * Stand-in for the XG push SDK's CacheManager (the push SDK cannot be had): the device's guid, made
 * once per install.
 */
package com.tencent.android.tpush.service.cache;

import android.content.Context;
import android.content.SharedPreferences;

import java.security.SecureRandom;

public class CacheManager {
	public static long getGuid(Context context) {
		SharedPreferences prefs = context.getApplicationContext().getSharedPreferences("xg_push", Context.MODE_PRIVATE);
		long guid = prefs.getLong("guid", 0);
		if (guid == 0) {
			guid = new SecureRandom().nextLong() & Long.MAX_VALUE;
			prefs.edit().putLong("guid", guid).apply();
		}
		return guid;
	}
}
