/*
 * Stand-in for YSDK's Module (YSDK, a sign-in and billing SDK, cannot be had): a part of the SDK
 * that ModuleManager keeps under its moduleName and initialises once.
 */
package com.tencent.ysdk.module;

public abstract class Module {
	protected String moduleName;

	public String getName() {
		return moduleName;
	}

	public void init() {
	}
}
