package com.robot.voice.lib.interfaces;

import com.robot.voice.lib.model.RecordParam;

/**
 * 语音文件的相关操作
 */
public interface VoiceFileService {

    /**
     * 获取当前是否在播放
     * @return 当前是否在播放
     */
    boolean isPlaying();

    /**
     * 获取当前是否在录制
     * @return 当前是否在录制
     */
    boolean isRecording();

    /**
     * 开始播放语音文件
     * @param path 路径
     * @param playCallback 回调
     */
    void startPlayVoice(final String path, final PlayCallback playCallback);

    /**
     * 开始根据地址播放声音
     * @param url 语音地址
     * @param path 录音保存的路径
     * @param voiceFileCallback 播放回调
     */
    void startPlayVoiceByUrl(final String url, final String path, final PlayCallback voiceFileCallback);

    /**
     * 开始录音
     * @param recordParam 录音参数
     * @param recordCallback 回调
     */
    void startVoiceRecord(RecordParam recordParam, final RecordCallback recordCallback);

    /**
     * 停止播放
     */
    void stopPlayVoice();

    /**
     * 停止录音
     */
    void stopVoiceRecord();
}
