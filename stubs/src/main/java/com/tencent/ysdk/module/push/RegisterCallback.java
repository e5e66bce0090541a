/*
 * Stand-in for YSDK's RegisterCallback (YSDK, a sign-in and billing SDK, cannot be had): logs the
 * result of a push registration with no account.
 */
package com.tencent.ysdk.module.push;

import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.ysdk.libware.file.Logger;

public class RegisterCallback implements XGIOperateCallback {
	@Override
	public void onSuccess(Object data, int flag) {
		Logger.info(XGPushModule.TAG, "register push success, token: " + data);
	}

	@Override
	public void onFail(Object data, int errCode, String msg) {
		Logger.error(XGPushModule.TAG, "register push failed: " + errCode + " " + msg);
	}
}
