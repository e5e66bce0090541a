/*
 * Stand-in for the IM SDK's entry point (its native library and server cannot be had):
 * keeps the application context and the app id it is initialised with.
 */
package com.fenberix.im.sdk.lib;

import android.app.Application;
import android.content.Context;

public class YvLoginInit {
	public static Context context;
	public static String appId;

	public static void initApplicationOnCreate(Application application, String id) {
		context = application;
		appId = id;
	}
}
