/*
 * Stand-in for YSDK's PayInterface (YSDK, a sign-in and billing SDK, cannot be had): what PayApi
 * calls on the module registered as "pay".
 */
package com.tencent.ysdk.module.pay;

public interface PayInterface {
	void bugGoods(String zoneId, String goodsTokenUrl, boolean isCanChange, byte[] appResData, String ysdkExt, PayListener listener);

	void buyGoods(PayBuyGoodsPara para, PayListener listener);

	void buyGoods(String zoneId, PayItem item, String appKey, byte[] appResData, boolean isCanChange, String midasExt, String ysdkExt, PayListener listener);

	String getPayProductId(boolean isCanChange, PayItem item, String appKey, String appMetadata);

	void recharge(String zoneId, String saveValue, boolean isCanChange, byte[] appResData, String ysdkExt, PayListener listener);

	void setEnv(String env);

	void setLogEnable(boolean enable);

	void updatePayConfig(boolean payEnabled, String payConfig);
}
