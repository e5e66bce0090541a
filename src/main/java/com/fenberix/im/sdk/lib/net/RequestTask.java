package com.fenberix.im.sdk.lib.net;

/**
 * 请求任务类
 * 
 */
class RequestTask implements Runnable {

	final HttpClient httpClient;
	final HttpCallback callback;
	final String url;
	final byte[] bytes;



	RequestTask(HttpClient httpClient, String url, byte[] bytes,
			HttpCallback callback) {
		this.httpClient = httpClient;
		this.url = url;
		this.bytes = bytes;
		this.callback = callback;
	}

	@Override
	public void run() {
		httpClient.performRequest(url,bytes, callback);
	}

}
