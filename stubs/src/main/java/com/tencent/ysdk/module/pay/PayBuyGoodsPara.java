/*
 * Stand-in for YSDK's PayBuyGoodsPara (YSDK, a sign-in and billing SDK, cannot be had): the
 * parameters of a goods purchase.
 */
package com.tencent.ysdk.module.pay;

public class PayBuyGoodsPara {
	public String zoneId = "";
	public String ysdkExt = "";
	public int tokenType = 0;
	public String prodcutId = "";
	public boolean isCanChange = true;
}
