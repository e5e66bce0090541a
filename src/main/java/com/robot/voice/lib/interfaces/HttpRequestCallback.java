package com.robot.voice.lib.interfaces;

public interface HttpRequestCallback<T> {

    void onResult(T obj);

    void onError(Exception e);
}
