/*
 * Contract for a voice file store with a directory, a file limit and trimming.
 */
package com.robot.voice.lib.base;

/**
 * 语音存储类
 */
public interface VoiceFileCache {

    void setCacheMaxNum(int maxNum);

    void setFilePath(String path);

    String getFilePath();

    void addFile(String filePath);

    void trim();
}
