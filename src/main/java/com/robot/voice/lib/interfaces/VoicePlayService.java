/*
 * Minimal playback service: check whether playback is running, start a file path with a callback,
 * and stop.
 */
package com.robot.voice.lib.interfaces;

public interface VoicePlayService {
    boolean isPlaying();

    void startPlayVoice(String path, PlayCallback playCallback);

    void stopPlayVoice();
}
