/*
 * Stand-in for YSDK's JsonWrapper (YSDK, a sign-in and billing SDK, cannot be had): a server
 * answer's JSON object.
 */
package com.tencent.ysdk.libware.util;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonWrapper {
	private final JSONObject json;

	public JsonWrapper(JSONObject json) {
		this.json = json;
	}

	public boolean has(String key) {
		return json.has(key);
	}

	public JSONObject getJSONObject(String key) throws JSONException {
		return json.getJSONObject(key);
	}

	public JSONArray optJSONArray(String key) {
		return json.optJSONArray(key);
	}

	public String getString(String key) throws JSONException {
		return json.getString(key);
	}

	public String optString(String key) {
		return json.optString(key);
	}

	public int optInt(String key, int defaultValue) {
		return json.optInt(key, defaultValue);
	}

	public boolean optBoolean(String key, boolean defaultValue) {
		return json.optBoolean(key, defaultValue);
	}

	@Override
	public String toString() {
		return json.toString();
	}
}
