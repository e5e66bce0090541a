/*
 * Stand-in for YSDK's ShareRet (YSDK, a sign-in and billing SDK, cannot be had): the answer to a
 * share, with the platform it went to.
 */
package com.tencent.ysdk.module.share.impl;

import com.tencent.ysdk.framework.common.ePlatform;

public class ShareRet {
	public ePlatform shareType = ePlatform.None;
	public int retCode = 0;
	public String retMsg = "";
	public String extInfo = "";
}
