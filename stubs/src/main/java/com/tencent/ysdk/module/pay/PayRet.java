/*
 * Stand-in for YSDK's PayRet (YSDK, a sign-in and billing SDK, cannot be had): the answer to a
 * purchase. With ret 0, payState is 0 paid, -1 unknown, 1 cancelled, 2 failed.
 */
package com.tencent.ysdk.module.pay;

import com.tencent.ysdk.framework.common.BaseRet;

public class PayRet extends BaseRet {
	public static final int PAYSTATE_PAYUNKOWN = -1;
	public static final int PAYSTATE_PAYSUCC = 0;
	public static final int PAYSTATE_PAYCANCEL = 1;
	public static final int PAYSTATE_PAYERROR = 2;

	public int payState = PAYSTATE_PAYUNKOWN;
}
