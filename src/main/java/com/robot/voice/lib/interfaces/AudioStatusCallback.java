package com.robot.voice.lib.interfaces;

public interface AudioStatusCallback {
    /**
     * @param status 状态
     * @param moduleName 接口的名称
     * @param log 日志内容
     */
    void onStatus(int status, String moduleName, String log);

}
