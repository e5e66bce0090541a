package com.pridarel.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;

import org.json.JSONArray;

import java.util.List;

public class ProcessManager {
    /**
     * @return 正在运行的进程名, JSON 数组
     */
    public static String getProcessesStr(Activity activity) {
        ActivityManager am = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        JSONArray names = new JSONArray();
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                names.put(info.processName);
            }
        }
        return names.toString();
    }
}
