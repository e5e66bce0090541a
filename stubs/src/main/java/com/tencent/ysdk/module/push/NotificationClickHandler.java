/*
 * Stand-in for YSDK's NotificationClickHandler (YSDK, a sign-in and billing SDK, cannot be had):
 * hands a tapped push notification to the message box, as the local broadcast
 * com.tencent.ysdk.Push_LOCAL_BROADCAST_NEW_MSG carrying the click result.
 */
package com.tencent.ysdk.module.push;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.tencent.android.tpush.XGPushClickedResult;

public class NotificationClickHandler {
	public static final String ACTION = "com.tencent.ysdk.Push_LOCAL_BROADCAST_NEW_MSG";

	public static void handleClick(Context context, XGPushClickedResult result) {
		Intent intent = new Intent(ACTION);
		intent.putExtra("Push_LOCAL_BROADCAST_NEW_MSG", result);
		LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
	}
}
