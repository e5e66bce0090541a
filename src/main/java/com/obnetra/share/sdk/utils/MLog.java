package com.obnetra.share.sdk.utils;

import android.util.Log;

/**
 * 日志: 调试信息只在 DEBUG 时输出, 错误总是输出
 */
public class MLog {

    public static final String TAG = "MShareSDK";
    public static boolean DEBUG = false;

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        if (DEBUG) {
            Log.d(tag, msg);
        }
    }

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

}
