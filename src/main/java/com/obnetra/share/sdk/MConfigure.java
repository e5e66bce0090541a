/*
 * Keeps the Application context in a static field set by init, which share only checks for null
 * and logs about, and switches the logging utility's debug flag on or off.
 */
package com.obnetra.share.sdk;

import android.app.Application;
import android.content.Context;

import com.obnetra.share.sdk.utils.MLog;

/**
 * 配置类
 */
public class MConfigure {

    private static Context context;

    /***
     * 初始化
     * @param application
     */
    public static void init(Application application){
        context = application;
    }

    /****
     * 调试模式
     * @param isDebug
     */
    public static void debug(boolean isDebug){
        MLog.DEBUG = isDebug;
    }

    public static Context getContext(){
        return context;
    }


}
