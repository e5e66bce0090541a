/*
 * Stand-in for the cocos2d-x engine's JS bridge: there is no JS engine here, so each script is
 * logged (tag "Cocos2dxJavascriptJavaBridge") for a run to read what the game would receive.
 */
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {
	private static final String TAG = "Cocos2dxJavascriptJavaBridge";

	public static int evalString(String value) {
		Log.i(TAG, value);
		return 1;
	}
}
