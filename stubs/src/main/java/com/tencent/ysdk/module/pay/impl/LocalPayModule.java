/*
 * Stand-in for YSDK's billing module (YSDK and its Midas billing cannot be had; no payment can be
 * made here): registered as "pay", it checks each purchase as the SDK does (missing parameters:
 * flag 4002; nobody signed in: flag 3100; pay disabled by the server's pay config: flag -1), logs
 * what it was asked for, and answers unpaid (ret 0, payState 2).
 */
package com.tencent.ysdk.module.pay.impl;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.ysdk.libware.file.Logger;
import com.tencent.ysdk.module.Module;
import com.tencent.ysdk.module.pay.PayBuyGoodsPara;
import com.tencent.ysdk.module.pay.PayInterface;
import com.tencent.ysdk.module.pay.PayItem;
import com.tencent.ysdk.module.pay.PayListener;
import com.tencent.ysdk.module.pay.PayRet;
import com.tencent.ysdk.module.user.UserApi;

public class LocalPayModule extends Module implements PayInterface {
	private static final String TAG = "YSDK PayModule";
	static final int FLAG_NOT_LOGGED_IN = 3100;
	static final int FLAG_PARAM_ERROR = 4002;
	static final int FLAG_PAY_DISABLED = -1;

	private final Handler handler = new Handler(Looper.getMainLooper());
	private String env = "release";
	private boolean payEnabled = true;
	private String payConfig = "";

	public LocalPayModule() {
		this.moduleName = "pay";
	}

	private void answer(boolean paramsOk, final PayListener listener) {
		final PayRet ret = new PayRet();
		if (!paramsOk) {
			ret.ret = 1;
			ret.flag = FLAG_PARAM_ERROR;
			ret.msg = "missing parameters";
		} else if (!payEnabled) {
			ret.ret = 1;
			ret.flag = FLAG_PAY_DISABLED;
			ret.msg = "pay is disabled: " + payConfig;
		} else if (UserApi.getInstance().getLoginRecord().flag != 0) {
			ret.ret = 1;
			ret.flag = FLAG_NOT_LOGGED_IN;
			ret.msg = "not logged in";
		} else {
			ret.payState = PayRet.PAYSTATE_PAYERROR;
			ret.msg = "no billing service";
		}
		Logger.info(TAG, "answer " + ret + "payState: " + ret.payState + " env: " + env);
		if (listener != null) {
			handler.post(new Runnable() {
				@Override
				public void run() {
					listener.OnPayNotify(ret);
				}
			});
		}
	}

	@Override
	public void buyGoods(PayBuyGoodsPara para, PayListener listener) {
		boolean ok = para != null && !TextUtils.isEmpty(para.zoneId) && !TextUtils.isEmpty(para.prodcutId);
		if (para != null) {
			Logger.info(TAG, "buyGoods zoneId=" + para.zoneId + " tokenType=" + para.tokenType
					+ " isCanChange=" + para.isCanChange + " ysdkExt=" + para.ysdkExt + " prodcutId=" + para.prodcutId);
		}
		answer(ok, listener);
	}

	@Override
	public void buyGoods(String zoneId, PayItem item, String appKey, byte[] appResData, boolean isCanChange, String midasExt, String ysdkExt, PayListener listener) {
		Logger.info(TAG, "buyGoods zoneId=" + zoneId + " ysdkExt=" + ysdkExt);
		answer(!TextUtils.isEmpty(zoneId) && item != null && !TextUtils.isEmpty(item.id), listener);
	}

	@Override
	public void bugGoods(String zoneId, String goodsTokenUrl, boolean isCanChange, byte[] appResData, String ysdkExt, PayListener listener) {
		Logger.info(TAG, "bugGoods zoneId=" + zoneId + " goodsTokenUrl=" + goodsTokenUrl + " ysdkExt=" + ysdkExt);
		answer(!TextUtils.isEmpty(zoneId) && !TextUtils.isEmpty(goodsTokenUrl), listener);
	}

	@Override
	public void recharge(String zoneId, String saveValue, boolean isCanChange, byte[] appResData, String ysdkExt, PayListener listener) {
		Logger.info(TAG, "recharge zoneId=" + zoneId + " saveValue=" + saveValue + " ysdkExt=" + ysdkExt);
		answer(!TextUtils.isEmpty(zoneId) && !TextUtils.isEmpty(saveValue), listener);
	}

	@Override
	public String getPayProductId(boolean isCanChange, PayItem item, String appKey, String appMetadata) {
		return "payitem=" + item.id + "*" + item.price + "*" + item.num
				+ "&goodsmeta=" + item.name + "*" + item.desc + "&app_metadata=" + appMetadata;
	}

	@Override
	public void setEnv(String env) {
		this.env = env;
	}

	@Override
	public void setLogEnable(boolean enable) {
		Logger.info(TAG, "setLogEnable " + enable);
	}

	@Override
	public void updatePayConfig(boolean payEnabled, String payConfig) {
		this.payEnabled = payEnabled;
		this.payConfig = payConfig;
		Logger.info(TAG, "updatePayConfig payEnabled=" + payEnabled + " payConfig=" + payConfig);
	}
}
