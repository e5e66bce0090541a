/*
 * Callback contract with one method for a response object and another for an exception.
 */
package com.fenberix.im.sdk.lib.net;

/**
 * Http请求回调类
 */
public interface HttpCallback {

	/**
	 * Response is typed as Object, so implementers must cast it themselves.
	 */
	public void onSuccess(Object response);
	
	public void onError(Exception error);
}
