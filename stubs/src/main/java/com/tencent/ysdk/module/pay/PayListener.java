/*
 * Stand-in for YSDK's PayListener (YSDK, a sign-in and billing SDK, cannot be had): gets the
 * answer of a purchase.
 */
package com.tencent.ysdk.module.pay;

public interface PayListener {
	void OnPayNotify(PayRet ret);
}
