/*
 * Stand-in for YSDK's AppContextHolder (YSDK, a sign-in and billing SDK, cannot be had): keeps the
 * activity YSDKApi was last given and its application context, the SDK's loopers (0 the main
 * thread, 1 a worker thread) and the app's QQ app id (meta-data QQ_APP_ID).
 */
package com.tencent.ysdk.framework;

import android.app.Activity;
import android.content.Context;
import android.os.HandlerThread;
import android.os.Looper;

import com.tencent.ysdk.framework.config.Config;

public class AppContextHolder {
	private static final AppContextHolder sInstance = new AppContextHolder();

	private Activity activity;
	private Context context;
	private HandlerThread worker;

	public static AppContextHolder getInstance() {
		return sInstance;
	}

	public void setActivity(Activity activity) {
		this.activity = activity;
		this.context = activity.getApplicationContext();
	}

	public Activity getActivity() {
		return activity;
	}

	public Context getContext() {
		return context;
	}

	public Context getApplicationContext() {
		return context;
	}

	public synchronized Looper getLooper(int id) {
		if (id == 0) {
			return Looper.getMainLooper();
		}
		if (worker == null || !worker.isAlive()) {
			worker = new HandlerThread("YSDK worker");
			worker.start();
		}
		return worker.getLooper();
	}

	public String getOpenAppId() {
		return Config.getItem("QQ_APP_ID", "");
	}
}
