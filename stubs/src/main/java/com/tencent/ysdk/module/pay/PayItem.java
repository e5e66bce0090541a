/*
 * Stand-in for YSDK's PayItem (YSDK, a sign-in and billing SDK, cannot be had): one goods item of
 * a purchase.
 */
package com.tencent.ysdk.module.pay;

public class PayItem {
	public String id = "";
	public String name = "";
	public String desc = "";
	public int price = 0;
	public int num = 0;
}
