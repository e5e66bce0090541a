package com.robot.voice.lib.common;

import com.robot.voice.lib.interfaces.MessageEventListener;
import com.robot.voice.lib.model.MessageEvent;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 按消息码分发 MessageEvent 给登记的监听者
 */
public class MessageEventSource {

	private static final MessageEventSource singleton = new MessageEventSource();

	private final Map<Integer, CopyOnWriteArrayList<MessageEventListener>> listeners = new ConcurrentHashMap<Integer, CopyOnWriteArrayList<MessageEventListener>>();

	public static MessageEventSource getSingleton() {
		return singleton;
	}

	public synchronized void addLinstener(int code, MessageEventListener listener) {
		CopyOnWriteArrayList<MessageEventListener> list = listeners.get(code);
		if (list == null) {
			list = new CopyOnWriteArrayList<MessageEventListener>();
			listeners.put(code, list);
		}
		list.addIfAbsent(listener);
	}

	public void notifyMessageEvent(MessageEvent event) {
		List<MessageEventListener> list = listeners.get(event.getbCode());
		if (list == null) {
			return;
		}
		for (MessageEventListener listener : list) {
			listener.handleMessageEvent(event);
		}
	}
}
