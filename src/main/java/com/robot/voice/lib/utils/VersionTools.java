package com.robot.voice.lib.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class VersionTools {

    /**
     * 应用的 versionName，取不到时为 ""
     */
    public static String getAppVersion(Context context) {
        try {
            String versionName = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionName;
            return versionName == null ? "" : versionName;
        } catch (PackageManager.NameNotFoundException e) {
            MLog.e("getAppVersion error " + e);
            return "";
        }
    }
}
