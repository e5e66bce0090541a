/*
 * Stand-in for YSDK's BaseRequest (YSDK, a sign-in and billing SDK, cannot be had): a GET request
 * to a path under the SDK's server (RequestManager's base URL); RequestManager hands it the JSON
 * answer or the failure.
 */
package com.tencent.ysdk.framework.request;

import android.content.Context;

import com.tencent.ysdk.framework.AppContextHolder;
import com.tencent.ysdk.framework.common.ePlatform;
import com.tencent.ysdk.libware.util.JsonWrapper;

import java.net.URLEncoder;

public abstract class BaseRequest {
	private final String path;

	protected BaseRequest(String path) {
		this.path = path;
	}

	protected String getBaseUrl() {
		return RequestManager.getInstance().getBaseUrl() + path;
	}

	/** "&appid=..&openid=..&platform=..&version=..&os=android&timestamp=..", throws when they cannot be had */
	protected String buildCommonParams(ePlatform platform, String openId) throws Exception {
		Context context = AppContextHolder.getInstance().getApplicationContext();
		String version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		return "&appid=" + URLEncoder.encode(AppContextHolder.getInstance().getOpenAppId(), "UTF-8")
				+ "&openid=" + URLEncoder.encode(openId, "UTF-8")
				+ "&platform=" + platform.val()
				+ "&version=" + URLEncoder.encode(String.valueOf(version), "UTF-8")
				+ "&os=android"
				+ "&timestamp=" + System.currentTimeMillis() / 1000;
	}

	protected abstract String buildUrl();

	protected abstract void handleResponse(int ret, JsonWrapper json);

	protected abstract void handleError(int errCode, String errMsg);
}
