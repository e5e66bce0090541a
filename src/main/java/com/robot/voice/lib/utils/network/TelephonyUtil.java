package com.robot.voice.lib.utils.network;

import android.os.Build;

/**
 * 设备信息，拼在聊天页面的地址里
 */
public class TelephonyUtil {

    public static String getOsType() {
        return "android";
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public static String getTelephonyModel() {
        return Build.MODEL;
    }

    public static String getSystemVersionName() {
        return Build.VERSION.RELEASE;
    }
}
