/*
 * Singleton facade over the "user" module: getInstance looks the module up once through
 * ModuleManager and keeps it if it implements UserInterface. Every instance method then forwards
 * to that module, or returns a neutral result (false, None, an empty string, a record with ret 1)
 * or does nothing when no module was found. onResume must reach the module before
 * getLoginRecord(UserLoginRet) reports a real record, because only that call sets the resumed
 * flag. Inner login listeners live in a separate static list shared by all callers.
 */
package com.tencent.ysdk.module.user;

import android.app.Activity;
import android.content.Intent;

import com.tencent.ysdk.framework.common.ePlatform;
import com.tencent.ysdk.libware.file.Logger;
import com.tencent.ysdk.module.Module;
import com.tencent.ysdk.module.ModuleManager;

import java.util.ArrayList;

public class UserApi
{

	public static final String LOG_TAG = "YSDK UserAPI";
	/**
	 * Volatile so a thread that sees a non-null instance in the unlocked check also sees its
	 * userInterface already set.
	 */
	private static volatile UserApi instance = null;
	private UserInterface userInterface = null;
	private boolean resumed = false;
	/**
	 * Returned as-is by getInnerLoginListener, so any holder can read or change the registered
	 * listeners; it is a plain ArrayList with no locking of its own.
	 */
	private static volatile ArrayList innerLoginListeners = new ArrayList();

	public static ArrayList getInnerLoginListener()
	{
		return innerLoginListeners;
	}

	private UserApi()
	{
	}

	public static UserApi getInstance()
	{
		if (instance == null)
		{

			synchronized (UserApi.class)
			{
				if (instance == null)
				{
					// Built in a local and published only after userInterface is assigned, so
					// other threads do not see a half-set singleton. The lookup runs once: if the
					// "user" module is absent or is not a UserInterface, userInterface stays null
					// for the life of this singleton and every forwarding call takes its fallback.
					UserApi tempInstance = new UserApi();

					ModuleManager moduleManager = ModuleManager.getInstance();
					if (moduleManager != null)
					{
						Module module = moduleManager.getModule("user");
						if (module != null)
						{
							if (module instanceof UserInterface)
							{
								tempInstance.userInterface = (UserInterface) module;
								Logger.info("YSDK_DOCTOR", "UserApi");
							}
						}
					}
					instance = tempInstance;
				}
			}
		}
		return instance;
	}

	public boolean switchUser(boolean onlyWithStoredAccount)
	{
		if (userInterface != null)
		{
			return userInterface.switchUser(onlyWithStoredAccount);
		}
		return false;
	}

	public void queryUserInfo(ePlatform platform, UserRelationListener listener)
	{
		if (userInterface != null)
		{
			userInterface.queryUserInfo(platform, listener);
		}
	}

	public void autoLogin()
	{
		if (userInterface != null)
		{
			userInterface.autoLogin();
		}
	}

	public void login(ePlatform platform)
	{
		Logger.info("YSDK_DOCTOR", "login");
		if (userInterface != null)
		{
			userInterface.login(platform);
		}
	}

	public void logout()
	{
		if (userInterface != null)
		{
			userInterface.logout();
		}
	}

	public void setUserListener(UserListener listener)
	{
		Logger.info("YSDK_DOCTOR", "setUserListener");
		if (userInterface != null)
		{
			userInterface.setUserListener(listener);
		}
	}

	public UserLoginRet getLoginRecord()
	{
		UserLoginRet ret;

		if (userInterface != null)
		{
			ret = userInterface.getLoginRecord();
		}
		else
		{
			// With no module, a fresh record with ret 1 is returned instead of null, so callers
			// need no null check.
			ret = new UserLoginRet();
			ret.ret = 1;
		}

		return ret;
	}

	/**
	 * Fills the caller's ret, which must not be null, and returns its platform value. Until
	 * onResume has reached the module, ret gets ret 1, flag 3100, platform None and a message, so
	 * the return value is ePlatform.None.val().
	 */
	public int getLoginRecord(UserLoginRet ret)
	{
		if (resumed)
		{
			if (userInterface != null)
			{
				// Copies into ret instead of handing back the module's object, so changes to ret's
				// fields or token list do not reach the record the module returned.
				ret.copy(userInterface.getLoginRecord());
			}
			else
			{
				ret.platform = ePlatform.None.val();
				ret.ret = 1;
				ret.flag = 3100;
			}
		}
		else
		{
			Logger.error(LOG_TAG, "YSDKApi.onResume hava not beed called");
			ret.ret = 1;
			ret.flag = 3100;
			ret.platform = ePlatform.None.val();
			ret.msg = "YSDKApi.onResume hava not beed called";
		}
		return ret.platform;
	}

	public Object getPlatformObject(ePlatform platform)
	{
		Object result = null;
		if (userInterface != null)
		{
			result = userInterface.getPlatformObject(platform);
		}
		else
		{
			Logger.error(LOG_TAG, "getPlatformObject userInterfaceImp is null");
		}

		return result;
	}

	public ePlatform getStartPlatform()
	{
		if (userInterface != null)
		{
			return userInterface.getStartPlatform();
		}

		return ePlatform.None;
	}

	public String getRegisterChannelId()
	{
		String result = "";

		if (userInterface != null)
		{
			result = userInterface.getRegisterChannelId();
		}

		return result;
	}

	public ePlatform getLoginPlatform()
	{
		if (userInterface != null)
		{
			return userInterface.getLoginPlatform();
		}
		return ePlatform.None;
	}

	public void onActivityResult(final int requestCode, final int resultCode, final Intent data)
	{
		if (userInterface != null)
		{
			userInterface.onActivityResult(requestCode, resultCode, data);
		}
	}

	public void onPause(Activity activity)
	{
		if (userInterface != null)
		{
			userInterface.onPause(activity);
		}
	}

	public void onResume(Activity activity)
	{
		if (userInterface != null)
		{
			userInterface.onResume(activity);
			// Set only when a module exists and has received onResume;
			// getLoginRecord(UserLoginRet) refuses to report a record until then.
			resumed = true;
		}
	}

	public void handleIntent(Intent intent)
	{
		if (userInterface != null)
		{
			userInterface.handleIntent(intent);
		}
	}

	/**
	 * Returns true only when a new listener is added; a null listener or one already in the list
	 * (contains uses equals) gives false. The do/while(false) lets each case break out to the
	 * single debug log call.
	 */
	public static boolean setUserInnerLoginListener(InnerLoginListener innerListener)
	{
		String logText = "";
		boolean result = false;
		do
		{
			if (innerListener == null || innerLoginListeners == null)
			{
				logText = "mInnerListener or innerListener is null";
				break;
			}

			if (!innerLoginListeners.contains(innerListener))
			{
				logText = "add innerListener";
				innerLoginListeners.add(innerListener);
				result = true;
			}
			else
			{
				logText = "add innerListener again";
			}
		}
		while (false);
		Logger.debug(LOG_TAG, logText);

		return result;
	}

}
