/*
 * Recording callbacks: onStart and onError receive the RecordParam in use, onFinish receives the
 * resulting VoiceFileInfo, and onVolume reports level updates.
 */
package com.robot.voice.lib.interfaces;

import com.robot.voice.lib.model.RecordParam;
import com.robot.voice.lib.model.VoiceFileInfo;

public interface RecordCallback {

    void onStart(RecordParam recordParam);

    void onFinish(VoiceFileInfo voiceFileInfo);

    void onError(int errorCode, String errorMessage, RecordParam recordParam);

    //当前状态，当前音量
    void onVolume(int voiceIndex, float db);

}
