/*
 * Runs HTTP requests on a five-thread pool and delivers the body text or an error to an
 * HttpCallback. request wraps its arguments in a RequestTask, and the pool thread calls
 * performRequest, which then calls notifySuccess or notifyError. Those post a SuccessNotifier or
 * ErrorNotifier to handler when one is set, and otherwise call the callback directly on the pool
 * thread. With a null callback, results are dropped.
 */
package com.fenberix.im.sdk.lib.net;

import android.os.Handler;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class HttpClient {

	/**
	 * Milliseconds, used for both the connect and the read timeout.
	 */
	private int timeout = 10000;

	/** 执行请求任务的线程池 **/
	private Executor executor;
	private Handler handler;
	
	public HttpClient() {
		ensureExecutor();
	
	}
	

	/**
	 * Creates the pool only once; both the constructor and request call it, so the executor exists
	 * before any task is submitted.
	 */
	private void ensureExecutor() {
		if (executor == null) {
			executor = Executors.newScheduledThreadPool(5);
		}
	}
	
	/**
	 * 通知错误
	 * @param error
	 * @param callback
	 */
	private void notifyError(final Exception error,
			final HttpCallback callback) {
		if (null != callback) {
			if (null != handler) {
				handler.post(new ErrorNotifier(this, callback, error));
			} else {
				callback.onError(error);
			}
		}
	}
	
	/**
	 * 通知成功，通过回调接口返回数据
	 * @param response
	 * @param callback
	 */
	private void notifySuccess(final String response,
			final HttpCallback callback) {
		if (null != callback) {
			if (null != handler) {
				handler.post(new SuccessNotifier(this, callback, response));
			} else {
				callback.onSuccess(response);
			}
		}
	}
	
	/**
	 * Blocking; it is meant to run on a pool thread via RequestTask. A non-null postData selects
	 * POST with a form-encoded body, and null selects GET.
	 */
	final void performRequest(String url, byte[] postData, 
			HttpCallback callback) {
		
		BufferedReader reader = null;
		HttpURLConnection urlConnection = null;
		
		try {
			urlConnection = (HttpURLConnection) new URL(url).openConnection();
			urlConnection.setConnectTimeout(timeout);
			urlConnection.setReadTimeout(timeout);
			//如果写了postData就是POST方式，否则是GET方式
			if(null != postData) {
				urlConnection.setRequestMethod("POST");
				// 允许上传
				urlConnection.setDoOutput(true);
				urlConnection.setDoInput(true);
				// 不用缓存
				urlConnection.setUseCaches(false);
				// 自动处理重定向
				urlConnection.setInstanceFollowRedirects(true);
				urlConnection.setRequestProperty("Content-Type",
						"application/x-www-form-urlencoded");
				//write
				DataOutputStream wr = new DataOutputStream(urlConnection.getOutputStream());  
			    wr.write(postData);  
			    wr.flush();  
			   	wr.close(); 
			}else {
				urlConnection.setRequestMethod("GET");
			}
			
			
			// Any status other than 200, even 201 or 204, is reported as an error and the body is
			// never read.
			if (urlConnection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				notifyError(new Exception("Request ResponseCode != 200"), callback);
				return;
			}
			
			//read
			reader = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));
			StringBuilder content = new StringBuilder();
			String line;
			// readLine strips line breaks, so a body "a\nb" is delivered as "ab".
			while ((line = reader.readLine()) != null) {
				content.append(line);
			}
			String result = content.toString();
			//判断返回是否为空 
			if(null != result && !"".equals(result)) {
				notifySuccess(result, callback);
			}else {
				notifyError(new Exception("Received nothing"), callback);
			}
			
		} catch (MalformedURLException e) {
			e.printStackTrace();
			notifyError(e, callback);
		} catch (IOException e) {
			e.printStackTrace();
			notifyError(e, callback);
		}finally {
			if(reader != null) {
				try {
					reader.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (urlConnection != null) {
				urlConnection.disconnect();
			}
		}
	}
	

	public void request(String url, byte[] postData, HttpCallback callback) {
		ensureExecutor();
		executor.execute(new RequestTask( this, url, postData, callback));
	}
	
}
