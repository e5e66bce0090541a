package com.fenberix.im.sdk.lib.net;

/**
 * Http请求回调类
 */
public interface HttpCallback {

	public void onSuccess(Object obj);
	
	public void onError(Exception error);
}
