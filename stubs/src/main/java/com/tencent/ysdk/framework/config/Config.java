/*
 * Stand-in for YSDK's Config (YSDK, a sign-in and billing SDK, cannot be had): the SDK's settings,
 * read from the app's meta-data (AndroidManifest.xml), else the default.
 */
package com.tencent.ysdk.framework.config;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.tencent.ysdk.framework.AppContextHolder;

public class Config {
	private static Bundle metaData() {
		Context context = AppContextHolder.getInstance().getApplicationContext();
		if (context == null) {
			return null;
		}
		try {
			return context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}

	public static boolean isSwitchEnabled(String key, boolean defaultValue) {
		Bundle metaData = metaData();
		Object value = metaData == null ? null : metaData.get(key);
		if (value instanceof Boolean) {
			return (Boolean) value;
		} else if (value instanceof Integer) {
			return (Integer) value != 0;
		} else if (value != null) {
			return Boolean.parseBoolean(value.toString());
		}
		return defaultValue;
	}

	public static String getItem(String key, String defaultValue) {
		Bundle metaData = metaData();
		Object value = metaData == null ? null : metaData.get(key);
		return value == null ? defaultValue : value.toString();
	}
}
