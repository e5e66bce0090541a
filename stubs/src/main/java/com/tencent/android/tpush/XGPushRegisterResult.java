/*
 * Stand-in for the XG push SDK's XGPushRegisterResult (the push SDK cannot be had): the device
 * token and account of a registration.
 */
package com.tencent.android.tpush;

public class XGPushRegisterResult {
	private final String token;
	private final String account;

	public XGPushRegisterResult(String token, String account) {
		this.token = token;
		this.account = account;
	}

	public String getToken() {
		return token;
	}

	@Override
	public String toString() {
		return "XGPushRegisterResult [token=" + token + ", account=" + account + "]";
	}
}
