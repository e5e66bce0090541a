/*
 * Stand-in for YSDK's ePlatform (YSDK, a sign-in and billing SDK, cannot be had): the account
 * platforms with the numbers UserLoginRet keeps in its platform field.
 */
package com.tencent.ysdk.framework.common;

public enum ePlatform {
	None(0), QQ(1), WX(2), Guest(7);

	private final int value;

	ePlatform(int value) {
		this.value = value;
	}

	public int val() {
		return value;
	}

	public static ePlatform getEnum(int value) {
		for (ePlatform platform : values()) {
			if (platform.value == value) {
				return platform;
			}
		}
		return None;
	}
}
