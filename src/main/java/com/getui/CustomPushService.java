package com.getui;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

// 推送服务进程, 由 PushManager.initialize 启动
public class CustomPushService extends Service {
	private static final String TAG = "CustomPushService";

	@Override
	public void onCreate() {
		super.onCreate();
		Log.i(TAG, "push service created");
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		return START_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
