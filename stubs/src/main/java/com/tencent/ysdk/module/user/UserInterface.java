/*
 * Stand-in for YSDK's UserInterface (YSDK, a sign-in and billing SDK, cannot be had): what UserApi
 * calls on the module registered as "user".
 */
package com.tencent.ysdk.module.user;

import android.app.Activity;
import android.content.Intent;

import com.tencent.ysdk.framework.common.ePlatform;

public interface UserInterface {
	boolean switchUser(boolean onlyWithStoredAccount);

	void queryUserInfo(ePlatform platform, UserRelationListener listener);

	void autoLogin();

	void login(ePlatform platform);

	void logout();

	void setUserListener(UserListener listener);

	UserLoginRet getLoginRecord();

	Object getPlatformObject(ePlatform platform);

	ePlatform getStartPlatform();

	String getRegisterChannelId();

	ePlatform getLoginPlatform();

	void onActivityResult(int requestCode, int resultCode, Intent data);

	void onPause(Activity activity);

	void onResume(Activity activity);

	void handleIntent(Intent intent);
}
