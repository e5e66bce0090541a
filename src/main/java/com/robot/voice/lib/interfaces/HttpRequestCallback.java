/*
 * Callback for a request: onResult receives the typed result, and onError receives the exception
 * that ended it.
 */
package com.robot.voice.lib.interfaces;

public interface HttpRequestCallback<T> {

    void onResult(T result);

    void onError(Exception e);
}
