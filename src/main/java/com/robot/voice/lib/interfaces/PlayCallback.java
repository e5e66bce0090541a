/*
 * Playback callbacks for start, finish, errors with a code and message, and volume updates.
 */
package com.robot.voice.lib.interfaces;

public interface PlayCallback {
    void onStart();

    void onFinish();

    void onError(int errorCode, String errorMessage);

    //当前状态，当前音量
    void onVolume(int voiceIndex, float db);

}
