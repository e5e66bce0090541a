/*
 * Stand-in for YSDK's WebRouter (YSDK, a sign-in and billing SDK, cannot be had): opens a web page
 * in the browser.
 */
package com.tencent.ysdk.framework.web.router;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.tencent.ysdk.libware.file.Logger;

public class WebRouter {
	public static void openUrl(Context context, String url) {
		if (TextUtils.isEmpty(url)) {
			Logger.warn("YSDK WEB", "no url to open");
			return;
		}
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try {
			context.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			Logger.error("YSDK WEB", "no browser for " + url);
		}
	}
}
