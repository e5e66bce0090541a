/*
 * Stand-in for YSDK's ShareApi (YSDK, a sign-in and billing SDK, cannot be had): keeps the callback
 * that the answers of YSDK's shares go to.
 */
package com.tencent.ysdk.module.share;

public class ShareApi {
	private static final ShareApi sInstance = new ShareApi();

	private ShareCallBack callBack;

	public static ShareApi getInstance() {
		return sInstance;
	}

	public void regShareCallBack(ShareCallBack callBack) {
		this.callBack = callBack;
	}
}
