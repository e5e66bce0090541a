/*
 * Receives location outcomes: a status code with a request id, or a result string.
 */
package com.fenberix.im.sdk.lib.location;

public interface LocationCallback {

	void onStatus(int status, int requestId);

	void onResult(int clientId, String info);

}
