/*
 * Stand-in for YSDK's UiUtil (YSDK, a sign-in and billing SDK, cannot be had): screen measures.
 */
package com.tencent.ysdk.libware.ui;

import android.content.Context;

public class UiUtil {
	public static int getScreenWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}
}
