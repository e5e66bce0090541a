/*
 * Runnable that HttpClient posts to its handler, so the callback's onError runs on that handler's
 * thread.
 */
package com.fenberix.im.sdk.lib.net;

/**
 * 失败通知
 * 
 */
class ErrorNotifier implements Runnable {
	final HttpClient httpClient;
	final HttpCallback listener;
	final Exception ex;

	ErrorNotifier(HttpClient httpClient, HttpCallback listener, Exception ex) {
		this.httpClient = httpClient;
		this.listener = listener;
		this.ex = ex;
	}

	@Override
	public void run() {
		listener.onError(ex);
	}

}
