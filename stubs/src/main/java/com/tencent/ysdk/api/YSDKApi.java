/*
 * Stand-in for YSDK's entry YSDKApi (YSDK, a sign-in and billing SDK, cannot be had): keeps the
 * current activity, initialises the SDK's modules on the first onCreate and forwards to the
 * UserApi facade, so the game's lifecycle reaches the sign-in module; onResume hands a push
 * notification that opened the activity to XGPushModule.
 */
package com.tencent.ysdk.api;

import android.app.Activity;
import android.content.Intent;

import com.tencent.ysdk.framework.AppContextHolder;
import com.tencent.ysdk.framework.common.ePlatform;
import com.tencent.ysdk.libware.file.Logger;
import com.tencent.ysdk.module.ModuleManager;
import com.tencent.ysdk.module.push.XGPushModule;
import com.tencent.ysdk.module.user.UserApi;
import com.tencent.ysdk.module.user.UserListener;
import com.tencent.ysdk.module.user.UserLoginRet;

public class YSDKApi {
	private static final String TAG = "YSDKApi";
	private static UserListener sUserListener;

	public static void onCreate(Activity activity) {
		Logger.info(TAG, "onCreate " + activity.getLocalClassName());
		AppContextHolder.getInstance().setActivity(activity);
		ModuleManager.getInstance().init();
	}

	public static void handleIntent(Intent intent) {
		UserApi.getInstance().handleIntent(intent);
	}

	public static void setUserListener(UserListener listener) {
		sUserListener = listener;
		UserApi.getInstance().setUserListener(listener);
	}

	public static void onResume(Activity activity) {
		Logger.info(TAG, "onResume " + activity.getLocalClassName());
		AppContextHolder.getInstance().setActivity(activity);
		UserApi.getInstance().onResume(activity);
		XGPushModule.handleXGIntent();
	}

	public static void onPause(Activity activity) {
		UserApi.getInstance().onPause(activity);
	}

	public static void onStop(Activity activity) {
		Logger.info(TAG, "onStop " + activity.getLocalClassName());
	}

	public static void onRestart(Activity activity) {
		Logger.info(TAG, "onRestart " + activity.getLocalClassName());
	}

	public static void onDestroy(Activity activity) {
		Logger.info(TAG, "onDestroy " + activity.getLocalClassName());
	}

	public static void onActivityResult(int requestCode, int resultCode, Intent data) {
		UserApi.getInstance().onActivityResult(requestCode, resultCode, data);
	}

	public static void login(ePlatform platform) {
		UserApi.getInstance().login(platform);
	}

	public static void queryUserInfo(ePlatform platform) {
		UserApi.getInstance().queryUserInfo(platform, sUserListener);
	}

	public static int getLoginRecord(UserLoginRet ret) {
		return UserApi.getInstance().getLoginRecord(ret);
	}
}
