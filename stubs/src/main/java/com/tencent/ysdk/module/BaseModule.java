/*
 * Stand-in for YSDK's BaseModule (YSDK, a sign-in and billing SDK, cannot be had): the manifest
 * checks its modules use (tag YSDK_CHECK), each logging what is wrong.
 */
package com.tencent.ysdk.module;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;

import com.tencent.ysdk.framework.AppContextHolder;
import com.tencent.ysdk.libware.file.Logger;

public abstract class BaseModule {
	private static final String TAG = "YSDK_CHECK";
	private static final int CONFIG_CHANGES = ActivityInfo.CONFIG_ORIENTATION | ActivityInfo.CONFIG_KEYBOARD_HIDDEN
			| ActivityInfo.CONFIG_SCREEN_SIZE;

	protected static void logError(String msg) {
		Logger.error(TAG, msg);
	}

	/** android:configChanges holds orientation|keyboardHidden|screenSize */
	protected static boolean isActivityConfigValid(ActivityInfo info, String name) {
		if ((info.configChanges & CONFIG_CHANGES) != CONFIG_CHANGES) {
			logError("AndroidMainfest: the configChanges of " + name + " must hold orientation|keyboardHidden|screenSize");
			return false;
		}
		return true;
	}

	/** android:theme is @android:style/Theme.Translucent.NoTitleBar */
	protected static void checkActivityConfig(ActivityInfo info, String name) {
		if (info.getThemeResource() != android.R.style.Theme_Translucent_NoTitleBar) {
			logError("AndroidMainfest: the theme of " + name + " must be @android:style/Theme.Translucent.NoTitleBar");
		}
	}

	/** enabled, in the app's own process */
	protected static boolean isActivityAttributeValid(ActivityInfo info, String name) {
		ApplicationInfo app = AppContextHolder.getInstance().getContext().getApplicationInfo();
		String appProcess = app.processName != null ? app.processName : app.packageName;
		if (!info.enabled || (info.processName != null && !info.processName.equals(appProcess))) {
			logError("AndroidMainfest: " + name + " must be enabled and run in the app's process");
			return false;
		}
		return true;
	}

	protected static boolean isIntentHandledBy(Intent intent, String name) {
		Intent query = new Intent(intent).setPackage(AppContextHolder.getInstance().getContext().getPackageName());
		for (ResolveInfo info : AppContextHolder.getInstance().getContext().getPackageManager().queryIntentActivities(query, 0)) {
			if (info.activityInfo != null && name.equals(info.activityInfo.name)) {
				return true;
			}
		}
		return false;
	}
}
