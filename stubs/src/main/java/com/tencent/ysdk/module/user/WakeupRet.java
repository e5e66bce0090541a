/*
 * Stand-in for YSDK's WakeupRet (YSDK, a sign-in and billing SDK, cannot be had): the answer to a
 * launch from a platform app.
 */
package com.tencent.ysdk.module.user;

import com.tencent.ysdk.framework.common.BaseRet;

public class WakeupRet extends BaseRet {
}
