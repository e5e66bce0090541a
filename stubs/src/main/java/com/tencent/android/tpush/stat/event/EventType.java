/*
 * Stand-in for the XG push SDK's EventType (the push SDK cannot be had): the kinds of stat event,
 * with the number reported as "et".
 */
package com.tencent.android.tpush.stat.event;

public enum EventType {
	SESSION_ENV(2), CUSTOM(1000), LBS(1001);

	private final int value;

	EventType(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}
}
