package com.robot.voice.lib.utils;

import android.util.Log;

import com.robot.voice.lib.contants.VoiceConstant;

public class MLog {

    public static void d(String msg) {
        Log.d(VoiceConstant.LogTag, msg);
    }

    public static void i(String msg) {
        Log.i(VoiceConstant.LogTag, msg);
    }

    public static void e(String msg) {
        Log.e(VoiceConstant.LogTag, msg);
    }

    public static void e(String msg, Throwable tr) {
        Log.e(VoiceConstant.LogTag, msg, tr);
    }
}
