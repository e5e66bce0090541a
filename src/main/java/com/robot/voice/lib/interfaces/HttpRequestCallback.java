package com.robot.voice.lib.interfaces;

public interface HttpRequestCallback {

    void onResult(Object obj);

    void onError(Exception e);
}
