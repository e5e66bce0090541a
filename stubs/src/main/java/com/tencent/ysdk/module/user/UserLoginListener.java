/*
 * Stand-in for YSDK's UserLoginListener (YSDK, a sign-in and billing SDK, cannot be had): an inner
 * login listener of an SDK module.
 */
package com.tencent.ysdk.module.user;

public interface UserLoginListener extends InnerLoginListener {
}
