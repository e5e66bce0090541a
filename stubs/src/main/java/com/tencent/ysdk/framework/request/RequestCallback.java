/*
 * Stand-in for YSDK's RequestCallback (YSDK, a sign-in and billing SDK, cannot be had): gets the
 * parsed answer of a request.
 */
package com.tencent.ysdk.framework.request;

public interface RequestCallback<T> {
	void onResponse(T response);
}
