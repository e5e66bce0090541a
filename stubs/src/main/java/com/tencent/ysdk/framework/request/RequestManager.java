/*
 * Stand-in for YSDK's RequestManager (YSDK, a sign-in and billing SDK, cannot be had): sends a
 * request's buildUrl() as an HTTP GET off the main thread and hands the answer back on the main
 * thread: a JSON object to handleResponse, anything else to handleError. The server's base URL is
 * the setting YSDK_SERVER_URL (the app's meta-data).
 */
package com.tencent.ysdk.framework.request;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.ysdk.framework.config.Config;
import com.tencent.ysdk.libware.file.Logger;
import com.tencent.ysdk.libware.util.JsonWrapper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

public class RequestManager {
	public static final int ERROR_NETWORK = -1;
	public static final int ERROR_BAD_ANSWER = -2;
	private static final int TIMEOUT_MS = 10000;
	private static final RequestManager sInstance = new RequestManager();

	private final ExecutorService executor = Executors.newSingleThreadExecutor();
	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	public static RequestManager getInstance() {
		return sInstance;
	}

	public String getBaseUrl() {
		return Config.getItem("YSDK_SERVER_URL", "");
	}

	public void sendRequest(final BaseRequest request) {
		executor.execute(new Runnable() {
			@Override
			public void run() {
				String url = request.buildUrl();
				try {
					if (TextUtils.isEmpty(url)) {
						throw new IllegalArgumentException("no url");
					}
					HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
					conn.setConnectTimeout(TIMEOUT_MS);
					conn.setReadTimeout(TIMEOUT_MS);
					int code = conn.getResponseCode();
					if (code != HttpURLConnection.HTTP_OK) {
						conn.disconnect();
						answerError(request, code, "HTTP " + code);
						return;
					}
					ByteArrayOutputStream body = new ByteArrayOutputStream();
					InputStream in = conn.getInputStream();
					byte[] buf = new byte[4096];
					for (int n; (n = in.read(buf)) > 0; ) {
						body.write(buf, 0, n);
					}
					in.close();
					conn.disconnect();
					final JSONObject json;
					try {
						json = new JSONObject(body.toString("UTF-8"));
					} catch (Exception e) {
						answerError(request, ERROR_BAD_ANSWER, "bad answer: " + e.getMessage());
						return;
					}
					mainHandler.post(new Runnable() {
						@Override
						public void run() {
							request.handleResponse(0, new JsonWrapper(json));
						}
					});
				} catch (Exception e) {
					answerError(request, ERROR_NETWORK, e.toString());
				}
			}
		});
	}

	private void answerError(final BaseRequest request, final int code, final String msg) {
		Logger.error("YSDK REQUEST", request.getClass().getSimpleName() + " failed: " + code + " " + msg);
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				request.handleError(code, msg);
			}
		});
	}
}
