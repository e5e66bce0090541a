/*
 * Stand-in for YSDK's ModuleManager (YSDK, a sign-in and billing SDK, cannot be had): holds the
 * SDK's modules by name ("user" the sign-in stand-in, "pay" the billing stand-in, "msgBox" the
 * message box) and initialises them once, on the first YSDKApi.onCreate.
 */
package com.tencent.ysdk.module;

import com.tencent.ysdk.module.msgbox.impl.MsgBoxModule;
import com.tencent.ysdk.module.pay.impl.LocalPayModule;
import com.tencent.ysdk.module.user.impl.LocalUserModule;

import java.util.LinkedHashMap;
import java.util.Map;

public class ModuleManager {
	private static volatile ModuleManager sInstance;

	private final Map<String, Module> modules = new LinkedHashMap<String, Module>();
	private boolean initialised = false;

	private ModuleManager() {
		register(new LocalUserModule());
		register(new LocalPayModule());
		register(new MsgBoxModule());
	}

	public static ModuleManager getInstance() {
		if (sInstance == null) {
			synchronized (ModuleManager.class) {
				if (sInstance == null) {
					sInstance = new ModuleManager();
				}
			}
		}
		return sInstance;
	}

	private void register(Module module) {
		modules.put(module.getName(), module);
	}

	public Module getModule(String name) {
		return modules.get(name);
	}

	public synchronized void init() {
		if (initialised) {
			return;
		}
		initialised = true;
		for (Module module : modules.values()) {
			module.init();
		}
	}
}
