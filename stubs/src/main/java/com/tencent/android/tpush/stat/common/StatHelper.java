/*
 * Stand-in for the XG push SDK's StatHelper (the push SDK cannot be had): device facts for its
 * stat events.
 */
package com.tencent.android.tpush.stat.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.wifi.WifiManager;
import android.provider.Settings;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class StatHelper {
	/** puts the value unless it is null or empty */
	public static void jsonPut(JSONObject json, String key, String value) throws JSONException {
		if (value != null && value.length() > 0) {
			json.put(key, value);
		}
	}

	/** ANDROID_ID, else an id made once per install */
	public static String getDeviceId(Context context) {
		String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		if (id == null || id.length() == 0) {
			SharedPreferences prefs = context.getApplicationContext().getSharedPreferences("xg_push", Context.MODE_PRIVATE);
			id = prefs.getString("device_id", UUID.randomUUID().toString().replace("-", ""));
			prefs.edit().putString("device_id", id).apply();
		}
		return id;
	}

	public static String getMac(Context context) {
		try {
			WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
			return wifi.getConnectionInfo().getMacAddress();
		} catch (Exception e) {
			return null;
		}
	}
}
