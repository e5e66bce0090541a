/*
 * Stand-in for YSDK's UserRelationListener (YSDK, a sign-in and billing SDK, cannot be had): gets
 * the answer of queryUserInfo.
 */
package com.tencent.ysdk.module.user;

public interface UserRelationListener {
	void OnRelationNotify(UserRelationRet ret);
}
