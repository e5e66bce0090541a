/*
 * Mutable response holder: an integer result code, 0 until set, and an untyped body that callers
 * must cast. toString includes both, printing the body through its own toString.
 */
package com.robot.voice.lib.model;

public class RespInfo {

    private int resultCode;
    private Object resultBody;

    public Object getResultBody() {
        return resultBody;
    }

    public int getResultCode() {
        return resultCode;
    }

    public void setResultBody(Object resultBody) {
        this.resultBody = resultBody;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    @Override
    public String toString() {
        return "RespInfo{" +
                "resultCode=" + resultCode +
                ", resultBody=" + resultBody +
                '}';
    }
}
