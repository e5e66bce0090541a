/*
 * Listener that receives MessageEvent objects, each pairing a message code with its RespInfo.
 */
package com.robot.voice.lib.interfaces;

import com.robot.voice.lib.model.MessageEvent;

import java.util.EventListener;

public interface MessageEventListener extends EventListener {
    void handleMessageEvent(MessageEvent event);
}
