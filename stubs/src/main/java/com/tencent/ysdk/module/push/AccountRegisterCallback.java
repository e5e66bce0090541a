/*
 * Stand-in for YSDK's AccountRegisterCallback (YSDK, a sign-in and billing SDK, cannot be had):
 * logs the result of a push registration bound to an account.
 */
package com.tencent.ysdk.module.push;

import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.ysdk.libware.file.Logger;

public class AccountRegisterCallback implements XGIOperateCallback {
	@Override
	public void onSuccess(Object data, int flag) {
		Logger.info(XGPushModule.TAG, "register push with account success, token: " + data);
	}

	@Override
	public void onFail(Object data, int errCode, String msg) {
		Logger.error(XGPushModule.TAG, "register push with account failed: " + errCode + " " + msg);
	}
}
