/*
 * Stand-in for YSDK's MsgBoxRequest (YSDK, a sign-in and billing SDK, cannot be had): asks the
 * server for the account's messages, naming those already shown up (ids joined with "_").
 */
package com.tencent.ysdk.module.msgbox.impl.request;

import com.tencent.ysdk.framework.common.ePlatform;
import com.tencent.ysdk.framework.request.BaseRequest;
import com.tencent.ysdk.framework.request.RequestCallback;
import com.tencent.ysdk.libware.file.Logger;
import com.tencent.ysdk.libware.util.JsonWrapper;
import com.tencent.ysdk.libware.util.UrlUtil;

public class MsgBoxRequest extends BaseRequest {
	private final ePlatform platform;
	private final String openId;
	private final String token;
	private final String shownIds;
	private final RequestCallback<MsgBoxResponse> callback;

	public MsgBoxRequest(ePlatform platform, String openId, String token, String shownIds, RequestCallback<MsgBoxResponse> callback) {
		super("/msgbox/get_msg");
		this.platform = platform;
		this.openId = openId;
		this.token = token;
		this.shownIds = shownIds;
		this.callback = callback;
	}

	@Override
	protected String buildUrl() {
		String query = "access_token=" + UrlUtil.encode(token) + "&shown_msg_ids=" + UrlUtil.encode(shownIds)
				+ "&pf=" + platform.val();
		try {
			return getBaseUrl() + "?" + query + buildCommonParams(platform, openId);
		} catch (Exception e) {
			Logger.error("YSDK MSGBOX", "MsgBoxRequest common params: " + e);
			return "";
		}
	}

	@Override
	protected void handleResponse(int ret, JsonWrapper json) {
		MsgBoxResponse response = new MsgBoxResponse();
		response.parseResponse(ret, json);
		callback.onResponse(response);
	}

	@Override
	protected void handleError(int errCode, String errMsg) {
		MsgBoxResponse response = new MsgBoxResponse();
		response.parseError(errCode, errMsg);
		callback.onResponse(response);
	}
}
