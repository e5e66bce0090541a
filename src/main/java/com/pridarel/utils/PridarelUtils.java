/*
 * Looks up the user-visible label of the calling activity's own package through the
 * PackageManager, returning an empty string when the package info cannot be found.
 */
package com.pridarel.utils;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class PridarelUtils {

	public static String getApplicationName(Activity act) {
		String applicationName = "";
		PackageManager packageManager = null;
		ApplicationInfo applicationInfo = null;
		try {
			packageManager = act.getApplicationContext()
					.getPackageManager();
			applicationInfo = packageManager.getApplicationInfo(
					act.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			applicationInfo = null;
			e.printStackTrace();
		}
		// A failed lookup leaves applicationInfo null, so the empty default is returned instead of
		// a label.
		if (packageManager != null && applicationInfo != null) {
			return packageManager.getApplicationLabel(applicationInfo).toString();
		}
		return applicationName;
	}
}
