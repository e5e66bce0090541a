/*
 * Stand-in for YSDK's AppContextHolder (YSDK, a sign-in and billing SDK, cannot be had): keeps the
 * activity YSDKApi was last given and its application context.
 */
package com.tencent.ysdk.framework;

import android.app.Activity;
import android.content.Context;

public class AppContextHolder {
	private static final AppContextHolder sInstance = new AppContextHolder();

	private Activity activity;
	private Context context;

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
}
