/*
 * Stand-in for YSDK's InnerLoginListener (YSDK, a sign-in and billing SDK, cannot be had): the SDK's
 * own modules kept in UserApi's inner login listeners, told of every login answer.
 */
package com.tencent.ysdk.module.user;

public interface InnerLoginListener {
	void onLoginNotify(UserLoginRet ret);
}
