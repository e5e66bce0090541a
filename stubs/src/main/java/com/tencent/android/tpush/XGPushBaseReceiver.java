/*
 * Stand-in for the XG push SDK's XGPushBaseReceiver (the push SDK cannot be had): the app's
 * receiver of the SDK's results, broadcast to it with the action FEEDBACK and the extra "type":
 * "register" (code, token, account), "unregister" (code) or "click" (the XGPushClickedResult).
 */
package com.tencent.android.tpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class XGPushBaseReceiver extends BroadcastReceiver {
	public static final String ACTION_FEEDBACK = "com.tencent.android.tpush.action.FEEDBACK";

	@Override
	public void onReceive(Context context, Intent intent) {
		if (!ACTION_FEEDBACK.equals(intent.getAction())) {
			return;
		}
		String type = intent.getStringExtra("type");
		int code = intent.getIntExtra("code", 0);
		if ("register".equals(type)) {
			onRegisterResult(context, code, new XGPushRegisterResult(intent.getStringExtra("token"), intent.getStringExtra("account")));
		} else if ("unregister".equals(type)) {
			onUnregisterResult(context, code);
		} else if ("click".equals(type)) {
			onNotifactionClickedResult(context, (XGPushClickedResult) intent.getSerializableExtra("result"));
		}
	}

	public abstract void onRegisterResult(Context context, int errorCode, XGPushRegisterResult message);

	public abstract void onUnregisterResult(Context context, int errorCode);

	public abstract void onSetTagResult(Context context, int errorCode, String tagName);

	public abstract void onDeleteTagResult(Context context, int errorCode, String tagName);

	public abstract void onTextMessage(Context context, XGPushTextMessage message);

	public abstract void onNotifactionClickedResult(Context context, XGPushClickedResult result);

	public abstract void onNotifactionShowedResult(Context context, XGPushShowedResult result);
}
