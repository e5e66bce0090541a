/*
 * Stand-in for YSDK's BaseResponse (YSDK, a sign-in and billing SDK, cannot be had): the server's
 * common answer fields ("ret" into retCode, "msg"); a failed request keeps its error code there.
 */
package com.tencent.ysdk.framework.request;

import com.tencent.ysdk.libware.util.JsonWrapper;

public abstract class BaseResponse {
	public int ret = 0;
	public int retCode = -1;
	public String msg = "";

	public void parseResponse(int ret, JsonWrapper json) {
		this.ret = ret;
		parseBody(json);
	}

	public void parseError(int errCode, String errMsg) {
		this.ret = errCode;
		this.retCode = errCode;
		this.msg = errMsg;
	}

	protected void parseCommon(JsonWrapper json) {
		retCode = json.optInt("ret", -1);
		msg = json.optString("msg");
	}

	public abstract void parseBody(JsonWrapper json);
}
