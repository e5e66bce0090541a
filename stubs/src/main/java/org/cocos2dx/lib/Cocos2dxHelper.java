/*
 * Stand-in for the cocos2d-x engine's Cocos2dxHelper: there is no GL thread without the engine,
 * so both runners post to the main thread.
 */
package org.cocos2dx.lib;

import android.os.Handler;
import android.os.Looper;

public class Cocos2dxHelper {
	private static final Handler sMainHandler = new Handler(Looper.getMainLooper());

	public static void runOnUiThread(Runnable r) {
		sMainHandler.post(r);
	}

	public static void runOnGLThread(Runnable r) {
		sMainHandler.post(r);
	}
}
