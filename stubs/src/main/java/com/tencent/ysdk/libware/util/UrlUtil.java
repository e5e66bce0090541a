/*
 * Stand-in for YSDK's UrlUtil (YSDK, a sign-in and billing SDK, cannot be had): URL-encodes a query
 * value (UTF-8; null gives "").
 */
package com.tencent.ysdk.libware.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class UrlUtil {
	public static String encode(String value) {
		if (value == null) {
			return "";
		}
		try {
			return URLEncoder.encode(value, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return "";
		}
	}
}
