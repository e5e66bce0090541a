/*
 * Stand-in for YSDK's UserToken (YSDK, a sign-in and billing SDK, cannot be had): one token of a
 * login (type 1 QQ access, 2 QQ pay, 3 WX access, 4 WX refresh, 5 guest pay).
 */
package com.tencent.ysdk.module.user;

public class UserToken {
	public int type = 0;
	public String value = "";
	public long expiration = 0;

	public UserToken() {
	}

	public UserToken(int type, String value, long expiration) {
		this.type = type;
		this.value = value;
		this.expiration = expiration;
	}

	public UserToken(UserToken other) {
		this(other.type, other.value, other.expiration);
	}
}
