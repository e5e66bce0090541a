package com.robot.voice.lib.interfaces;

public interface IAudioRecord {
    //开始录音
    void start();

    //暂停录音
    void pause();

    //恢复录音
    void resume();

    //结束录音
    void stop();

    //设置文件路径
    void setFilePath(String path);

    //获取文件路径
    String getFilePath();

    //是否开始录音
    boolean isWorking();

    //录制实时数据
    void addData(Object data);

}
