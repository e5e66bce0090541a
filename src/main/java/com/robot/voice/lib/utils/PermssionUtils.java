package com.robot.voice.lib.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Process;

public class PermssionUtils {

    public static boolean checkPermision(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid()) == PackageManager.PERMISSION_GRANTED;
    }
}
