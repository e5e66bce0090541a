/*
 * Process-wide entry point that holds the app id and Android context, lazily builds the voice file
 * service, and forwards chart screen requests to the RobotChartUiManager singleton, passing itself
 * along. The context must be set through setmContext before the first getVoiceFileService call,
 * because the service constructor resolves its storage directory from it.
 */
package com.robot.voice.lib;

import android.app.Activity;
import android.content.Context;

import com.robot.voice.lib.business2.VoiceFileServiceImpl;
import com.robot.voice.lib.interfaces.VoiceFileService;
import com.robot.voice.lib.robotchart.RobotChartUiManager;

public class ImRobotLib {

    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully built instance
     * to other threads.
     */
    private volatile static ImRobotLib instance;
    private RobotChartUiManager robotChartUiManager;
    private boolean initFlag = true;
    private String appId = "";
    private VoiceFileService voiceFileService;
    private Context mContext;

    public static ImRobotLib getInstance() {
        if (instance == null) {
            synchronized (ImRobotLib.class) {
                if (instance == null) {
                    instance = new ImRobotLib();
                }
            }
        }
        return instance;
    }

    public String getAppId() {
        // setAppId accepts null, so callers get an empty string instead.
        if (appId == null) {
            return "";
        }
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public VoiceFileService getVoiceFileService() {
        if (!initFlag) {
            throw new RuntimeException("voice service have not config");
        }
        // Created on first use without locking; the constructor reads the stored context and trims
        // the file cache.
        if (voiceFileService == null) {
            voiceFileService = new VoiceFileServiceImpl();
        }

        return voiceFileService;
    }

    public void intoRobotChartUi(Activity activity) {
        if (!initFlag) {
            return;
        }
        if (robotChartUiManager == null) {
            robotChartUiManager = RobotChartUiManager.getInstance();
        }
        robotChartUiManager.intoRobotChartUi(activity, this);
    }

    public void imRobotChartUi(Activity activity) {
        if (!initFlag) {
            return;
        }
        if (robotChartUiManager == null) {
            robotChartUiManager = RobotChartUiManager.getInstance();
        }
        robotChartUiManager.imRobotChartUi(activity, this);
    }

    public void setmContext(Context mContext) {
        this.mContext = mContext;
    }

    public Context getmContext() {
        return mContext;
    }
}
