/*
 * Carries one request's arguments from HttpClient.request to a pool thread, where run calls
 * performRequest. A null postData selects GET, and the callback may be null.
 */
package com.fenberix.im.sdk.lib.net;

/**
 * 请求任务类
 * 
 */
class RequestTask implements Runnable {

	final HttpClient httpClient;
	final HttpCallback callback;
	final String url;
	final byte[] postData;



	RequestTask(HttpClient httpClient, String url, byte[] postData,
			HttpCallback callback) {
		this.httpClient = httpClient;
		this.url = url;
		this.postData = postData;
		this.callback = callback;
	}

	@Override
	public void run() {
		httpClient.performRequest(url,postData, callback);
	}

}
