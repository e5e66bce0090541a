/*
 * Stand-in for YSDK's UserListener (YSDK, a sign-in and billing SDK, cannot be had): the game's
 * listener for login, wakeup and user-info answers.
 */
package com.tencent.ysdk.module.user;

public interface UserListener extends UserRelationListener {
	void OnLoginNotify(UserLoginRet ret);

	void OnWakeupNotify(WakeupRet ret);
}
