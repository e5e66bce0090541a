/*
 * Runnable that HttpClient posts to its handler, so onSuccess receives the response body on that
 * handler's thread.
 */
package com.fenberix.im.sdk.lib.net;

/**
 * 成功通知
 * 
 */
class SuccessNotifier implements Runnable {

	final HttpClient httpClient;
	final HttpCallback listener;
	final String response;

	SuccessNotifier(HttpClient httpClient, HttpCallback listener, String response) {
		this.httpClient = httpClient;
		this.listener = listener;
		this.response = response;
	}

	@Override
	public void run() {
		listener.onSuccess(response);
	}

}
