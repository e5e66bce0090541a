/*
 * Fans out activity lifecycle events, analytics events and quit handling to a fixed list of
 * optional helper classes found by name at run time. Each forwarding method walks the list in
 * order and resolves each class. It looks up a public static method with the hook's own name and
 * parameter types and invokes it with a null receiver. Helpers that are absent or lack the method
 * are skipped. Apart from onMainCreate, which prints stack traces, missing methods, access errors
 * and exceptions thrown inside a helper are swallowed. exitGameProcess finishes the activity,
 * kills this package's main processes and exits the VM.
 */
package com.pridarel.thirdparty;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;
import android.content.Intent;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ThirdPartyHelper {

    // Helpers are resolved by reflection; classes or hooks that are absent are skipped.
    private static String[] thirdPartyHelperClasses = {
            "com.pridarel.thirdparty.weixin.WXShareHelper", 
            "com.pridarel.thirdparty.ysdk.YSDKHelper", 
            "com.pridarel.thirdparty.baidu.BaiduHelper", 
            "com.pridarel.thirdparty.qihoo.QihooHelper", 
            "com.pridarel.thirdparty.huawei.HWHelper", 
            "com.pridarel.thirdparty.trackingio.TrackingIOHelper", 
            "com.pridarel.thirdparty.xiaomi.XiaomiHelper", 
            "com.pridarel.thirdparty.vivo.VivoHelper", 
            "com.pridarel.thirdparty.oppo.OppoHelper", 
            "com.pridarel.thirdparty.toutiao.ToutiaoHelper", 
            "com.pridarel.thirdparty.gdt.GDTHelper", 
            "com.pridarel.thirdparty.push.PushHelper", 
            "com.pridarel.thirdparty.dordelor.DordeLorHelper",
            "com.pridarel.thirdparty.meizu.MeizuHelper",
            "com.pridarel.thirdparty.samsung.SamsungHelper"
    };
    
    /**
     * Unlike the login and pay versions, a lookup failure returns null without logging, because
     * most listed helpers are expected to be absent.
     */
    private static Class<?> getClass(String className) {
    	try {
        	return Class.forName(className);
        } catch (Exception e) {
        	return null;
        }
    }
    
    /**
     * Runs each present helper's static onLaunchCreate(Context). Because the exceptions are caught
     * inside the loop, one failing helper does not stop the ones after it.
     */
    public static void onLaunchCreate(Context context) {
    	for (String className : thirdPartyHelperClasses) {
    		Class<?> cls = getClass(className);
            if (null == cls) {
                continue;
            }
            try {
                cls.getMethod("onLaunchCreate", Context.class).invoke(null, context);
            } catch (NoSuchMethodException e) {
            } catch (InvocationTargetException e) {
            } catch (IllegalAccessException e) {
            }
        }
    }

    /**
     * Same fan-out as onLaunchCreate, but each failure is printed, including for every present
     * helper that has no onMainCreate.
     */
    public static void onMainCreate(Context context) {
        for (String className : thirdPartyHelperClasses) {
        	Class<?> cls = getClass(className);
            if (null == cls) {
                continue;
            }
            try {
                cls.getMethod("onMainCreate", Context.class).invoke(null, context);
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Forwards the resume event to each helper's static onResume(Context); failures are ignored.
     */
    public static void onResume(Context context) {
        for (String className : thirdPartyHelperClasses) {
        	Class<?> cls = getClass(className);
            if (null == cls) {
                continue;
            }
            try {
                cls.getMethod("onResume", Context.class).invoke(null, context);
            } catch (NoSuchMethodException e) {
            } catch (InvocationTargetException e) {
            } catch (IllegalAccessException e) {
            }
        }
    }

    /**
     * Forwards the pause event to each helper's static onPause(Context).
     */
    public static void onPause(Context context) {
        for (String className : thirdPartyHelperClasses) {
        	Class<?> cls = getClass(className);
            if (null == cls) {
                continue;
            }
            try {
                cls.getMethod("onPause", Context.class).invoke(null, context);
            } catch (NoSuchMethodException e) {
            } catch (InvocationTargetException e) {
            } catch (IllegalAccessException e) {
            }
        }
    }

    /**
     * Forwards the stop event to each helper's static onStop(Context).
     */
    public static void onStop(Context context) {
        for (String className : thirdPartyHelperClasses) {
        	Class<?> cls = getClass(className);
            if (null == cls) {
                continue;
            }
            try {
                cls.getMethod("onStop", Context.class).invoke(null, context);
            } catch (NoSuchMethodException e) {
            } catch (InvocationTargetException e) {
            } catch (IllegalAccessException e) {
            }
        }
    }

    /**
     * Forwards the destroy event to each helper's static onDestroy(Context).
     */
    public static void onDestroy(Context context) {
        for (String className : thirdPartyHelperClasses) {
        	Class<?> cls = getClass(className);
            if (null == cls) {
                continue;
            }
            try {
                cls.getMethod("onDestroy", Context.class).invoke(null, context);
            } catch (NoSuchMethodException e) {
            } catch (InvocationTargetException e) {
            } catch (IllegalAccessException e) {
            }
        }
    }

    /**
     * Forwards the restart event to each helper's static onRestart(Context).
     */
    public static void onRestart(Context context) {
        for (String className : thirdPartyHelperClasses) {
        	Class<?> cls = getClass(className);
            if (null == cls) {
                continue;
            }
            try {
                cls.getMethod("onRestart", Context.class).invoke(null, context);
            } catch (NoSuchMethodException e) {
            } catch (InvocationTargetException e) {
            } catch (IllegalAccessException e) {
            }
        }
    }

    /**
     * The helper method is matched by its Intent parameter, so an overload that takes another type
     * is not found.
     */
    public static void onNewIntent(Intent intent) {
        for (String className : thirdPartyHelperClasses) {
        	Class<?> cls = getClass(className);
            if (null == cls) {
                continue;
            }
            try {
                cls.getMethod("onNewIntent", Intent.class).invoke(null, intent);
            } catch (NoSuchMethodException e) {
            } catch (InvocationTargetException e) {
            } catch (IllegalAccessException e) {
            }
        }
    }

    /**
     * The lookup uses int.class, so the helper must declare primitive int parameters; invoke
     * unboxes the boxed arguments to match.
     */
    public static void onActivityResult(int requestCode, int resultCode, Intent intent) {
        for (String className : thirdPartyHelperClasses) {
        	Class<?> cls = getClass(className);
            if (null == cls) {
                continue;
            }
            try {
                cls.getMethod("onActivityResult", int.class, int.class, Intent.class).invoke(null, requestCode, resultCode, intent);
            } catch (NoSuchMethodException e) {
            } catch (InvocationTargetException e) {
            } catch (IllegalAccessException e) {
            }
        }
    }

    /**
     * Passes the device id to every helper that defines a static activeDevice(String).
     */
    public static void activeDevice(String deviceId) {
        for (String className : thirdPartyHelperClasses) {
        	Class<?> cls = getClass(className);
            if (null == cls) {
                continue;
            }
            try {
                cls.getMethod("activeDevice", String.class).invoke(null, deviceId);
            } catch (NoSuchMethodException e) {
            } catch (InvocationTargetException e) {
            } catch (IllegalAccessException e) {
            }
        }
    }

    /**
     * Passes the new account id to every helper that defines a static registerAccount(String).
     */
    public static void registerAccount(String accountId) {
        for (String className : thirdPartyHelperClasses) {
        	Class<?> cls = getClass(className);
            if (null == cls) {
                continue;
            }
            try {
                cls.getMethod("registerAccount", String.class).invoke(null, accountId);
            } catch (NoSuchMethodException e) {
            } catch (InvocationTargetException e) {
            } catch (IllegalAccessException e) {
            }
        }
    }

    /**
     * Passes the account id to every helper that defines a static loginSuccess(String).
     */
    public static void loginSuccess(String accountId) {
        for (String className : thirdPartyHelperClasses) {
        	Class<?> cls = getClass(className);
            if (null == cls) {
                continue;
            }
            try {
                cls.getMethod("loginSuccess", String.class).invoke(null, accountId);
            } catch (NoSuchMethodException e) {
            } catch (InvocationTargetException e) {
            } catch (IllegalAccessException e) {
            }
        }
    }

    /**
     * Passes the order id to every helper that defines a static startPay(String) before the
     * payment.
     */
    public static void startPay(String orderId) {
        for (String className : thirdPartyHelperClasses) {
        	Class<?> cls = getClass(className);
            if (null == cls) {
                continue;
            }
            try {
                cls.getMethod("startPay", String.class).invoke(null, orderId);
            } catch (NoSuchMethodException e) {
            } catch (InvocationTargetException e) {
            } catch (IllegalAccessException e) {
            }
        }
    }

    /**
     * Passes the order id to every helper that defines a static paySuccess(String).
     */
    public static void paySuccess(String orderId) {
        for (String className : thirdPartyHelperClasses) {
        	Class<?> cls = getClass(className);
            if (null == cls) {
                continue;
            }
            try {
                cls.getMethod("paySuccess", String.class).invoke(null, orderId);
            } catch (NoSuchMethodException e) {
            } catch (InvocationTargetException e) {
            } catch (IllegalAccessException e) {
            }
        }
    }
    
    /**
     * Asks the helpers in array order whether they will handle quitting; the first one that
     * returns true wins and the rest are not asked.
     */
    public static boolean handleQuitGame(String quitParam) {
    	for (String className : thirdPartyHelperClasses) {
    		Class<?> cls = getClass(className);
            if (null == cls) {
                continue;
            }
            try {
                // The helper must return a boolean, which is cast and unboxed here.
                boolean ret = (boolean) cls.getMethod("handleQuitGame", String.class).invoke(null, quitParam);
                if (ret) {
                	return true;
                }
            } catch (NoSuchMethodException e) {
            } catch (InvocationTargetException e) {
            } catch (IllegalAccessException e) {
            }
        }
    	// Reached when no present helper returned true.
    	return false;
    }
    
	public static void exitGameProcess(Activity context) {
		try {
			int pid = 0;
			ArrayList<Integer> killedPids = new ArrayList<Integer>();

			// A null iterator means the process list was null or empty, so no pids are collected.
			Iterator<RunningAppProcessInfo> appList = getRunningApp(context);
			if (appList != null) {
				String packageName = context.getPackageName();
				while (appList.hasNext()) {
					RunningAppProcessInfo runningAppInfo = appList.next();
					// When the package name is null, every entry is skipped.
					if (null == packageName) {
						continue;
					}

					// An exact name match picks only processes named after the package itself;
					// com.app matches, but a separate process such as com.app:push does not.
					if (runningAppInfo.processName.equals(packageName)) {
						pid = runningAppInfo.pid;
						killedPids.add(Integer.valueOf(pid));
					}
				}
			}

			// The activity is finished before any process is killed, and only if it is not already
			// finishing.
			if (!context.isFinishing()) {
				context.finish();
			}

			Iterator<Integer> iter = killedPids.iterator();

			while (iter.hasNext()) {
				pid = iter.next().intValue();
				// Zero is skipped as a pid.
				if (0 != pid) {
					android.os.Process.killProcess(pid);
				}
			}
			// Ends the VM after the kills; any exception along the way is swallowed, so the method
			// simply returns.
			System.exit(0);
		} catch (Exception e) {
		}
	}

	/**
	 * Returns null for a null or empty process list so that the caller can skip the scan.
	 */
	private static Iterator<RunningAppProcessInfo> getRunningApp(Context context) {
		ActivityManager activityManager = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		List<RunningAppProcessInfo> appList = activityManager
				.getRunningAppProcesses();
		if (appList == null || appList.isEmpty()) {
			return null;
		}
		return appList.iterator();
	}
    
}
