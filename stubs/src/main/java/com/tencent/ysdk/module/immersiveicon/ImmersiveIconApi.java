/*
 * Stand-in for YSDK's ImmersiveIconApi (YSDK, a sign-in and billing SDK, cannot be had): the
 * floating game-menu icon; no icon resources are held here, so their version is 0.
 */
package com.tencent.ysdk.module.immersiveicon;

public class ImmersiveIconApi {
	private static final ImmersiveIconApi sInstance = new ImmersiveIconApi();

	private int iconVersion = 0;

	public static ImmersiveIconApi getInstance() {
		return sInstance;
	}

	public int getIconVersion() {
		return iconVersion;
	}
}
