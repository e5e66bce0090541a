package com.robot.voice.lib.interfaces;

public interface IVoiceFileTransfer {

    /**
     * 下载文件
     * @param fileUrl 文件的地址
     * @param filePath 下载之后的文件路径
     * @param httpRequestCallback 回调
     */
    void downloadFile(String fileUrl, String filePath, HttpRequestCallback<String> httpRequestCallback);
}
