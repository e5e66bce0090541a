/*
 * Event that pairs an integer code with a RespInfo. The RespInfo also becomes the EventObject
 * source, so a null message makes the constructor throw IllegalArgumentException. setMessage
 * changes only the message field, and getSource still returns the original object.
 */
package com.robot.voice.lib.model;

import java.util.EventObject;

public class MessageEvent extends EventObject {

    private int bCode;
    private RespInfo message;

    public MessageEvent(int bCode, RespInfo message) {
        super(message);
        this.bCode = bCode;
        this.message = message;
    }

    public RespInfo getMessage() {
        return message;
    }

    public int getbCode() {
        return bCode;
    }

    public void setMessage(RespInfo message) {
        this.message = message;
    }

    public void setbCode(int bCode) {
        this.bCode = bCode;
    }

    @Override
    public String toString() {
        return "MessageEvent{" +
                "bCode=" + bCode +
                ", message=" + message +
                '}';
    }
}
