package com.getui;

import android.app.IntentService;
import android.content.Intent;
import android.util.Log;

import com.pridarel.thirdparty.push.PushHelper;

// 接收推送透传消息, 作为离线消息交给游戏 (PushHelper.getOfflineNotifyMsg)
public class CustomPushIntentService extends IntentService {
	private static final String TAG = "CustomPushIntentService";
	public static final String EXTRA_PAYLOAD = "payload";

	public CustomPushIntentService() {
		super(TAG);
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		String msg = intent == null ? null : intent.getStringExtra(EXTRA_PAYLOAD);
		Log.i(TAG, "receive message: " + msg);
		if (msg != null) {
			PushHelper.notifyMsg = msg;
		}
	}
}
