package com.fenberix.im.sdk.lib.net;

/**
 * 成功通知
 * 
 */
class SuccessNotifier implements Runnable {

	final HttpClient httpClient;
	final HttpCallback listener;
	final String obj;

	SuccessNotifier(HttpClient httpClient, HttpCallback listener, String obj) {
		this.httpClient = httpClient;
		this.listener = listener;
		this.obj = obj;
	}

	@Override
	public void run() {
		listener.onSuccess(obj);
	}

}
