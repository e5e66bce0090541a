/*
 * Checks at run time that the host app's manifest declares what the Midas payment library needs.
 * checkPermissions compares a fixed list of permission names against the package's requested
 * permissions. checkActivities looks up four Midas activities by component name and tests their
 * settings. Every explicit failure goes through reportError, which logs the message followed by
 * the shared help text; some failed helper checks log only the help text. Both entry points read
 * the context from AppContextHolder, so it must already hold one, and they report only by logging
 * and return nothing.
 */
package com.tencent.ysdk.module.pay.impl;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.net.Uri;
import android.view.WindowManager;

import com.tencent.ysdk.framework.AppContextHolder;
import com.tencent.ysdk.libware.file.Logger;
import com.tencent.ysdk.module.BaseModule;

import java.util.Arrays;
import java.util.List;

/**
 * 检查接入Midas时AndroidMainfest.xml中需要的权限和Activity配置是否正确
 */
public class PayManifestChecker extends BaseModule{
	/**
	 * Log tag used for every line this checker writes, so all manifest complaints can be filtered
	 * together.
	 */
	private static final String TIPS = "YSDK_CHECK";
	
	// 检查Midas需要的权限是否已声明
	protected static void checkPermissions() {

		// Each name absent from the manifest is reported on its own, so a manifest lacking three
		// of these logs three errors, each followed by the help text.
		String permissions[] = { "android.permission.INTERNET",
				"android.permission.ACCESS_NETWORK_STATE",
				"android.permission.WRITE_EXTERNAL_STORAGE",
				"android.permission.READ_PHONE_STATE",
				"android.permission.ACCESS_WIFI_STATE",
				"android.permission.CHANGE_WIFI_STATE",
				"android.permission.RESTART_PACKAGES",
				"android.permission.GET_TASKS",
				"android.permission.READ_SMS", "android.permission.SEND_SMS",
				"android.permission.WRITE_SETTINGS",
				"android.permission.MOUNT_UNMOUNT_FILESYSTEMS" };

		PackageManager pm = AppContextHolder.getInstance().getContext().getPackageManager();
		String packageName = AppContextHolder.getInstance().getContext().getPackageName();

		try {
			// GET_PERMISSIONS is what makes requestedPermissions filled in on the returned
			// PackageInfo; the catch below handles a failed lookup of the app's own package.
			PackageInfo pi = pm.getPackageInfo(packageName,
					PackageManager.GET_PERMISSIONS);
			// Wrapping the array as a List allows contains(), which compares with equals, so
			// matching is exact and case-sensitive.
			List<?> permission_list = Arrays.asList(pi.requestedPermissions);
			for (int i = 0; i < permissions.length; i++) {

				if (!permission_list.contains(permissions[i])) {
					reportError("Missing Android Permission " + permissions[i]);

				}
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			reportError("Parse Android Permission error");
		}
	}
	
	/**
	 * Runs four independent blocks, one per activity, each with its own try, so an undeclared
	 * activity is reported and the remaining activities are still checked.
	 */
	protected static void checkActivities() {
		Context context = AppContextHolder.getInstance().getContext();
		String packageName = context.getPackageName();

		// 支付模块ProxyActivity配置检查
		try {
			// getActivityInfo throws NameNotFoundException when no activity of that class is
			// declared under this package, which lands in the catch below; GET_META_DATA asks for
			// the activity's meta-data to be included in the result.
			ActivityInfo info = context.getPackageManager()
					.getActivityInfo(
							new ComponentName(packageName,
									"com.tencent.midas.proxyactivity.APMidasPayProxyActivity"),
							PackageManager.GET_META_DATA);
			
			// When this helper returns false, only the help text is logged here; any more specific
			// message is left to the helper.
			if (!isActivityConfigValid(info, "com.tencent.midas.proxyactivity.APMidasPayProxyActivity")) {
				logConfigHelp();
			}
			
			checkActivityConfig(info, "com.tencent.midas.proxyactivity.APMidasPayProxyActivity");

			if (!isActivityAttributeValid(info, "com.tencent.midas.proxyactivity.APMidasPayProxyActivity")) {
				logConfigHelp();
			}

		} catch (NameNotFoundException e) {
			e.printStackTrace();
			reportError("AndroidMainfest: activity: "
					+ "com.tencent.midas.proxyactivity.APMidasPayProxyActivity"
					+ "has not been declared in AndroidMainfest.xml !");
		}
		// 微信支付回调检查
		try {
			ActivityInfo info = context.getPackageManager()
					.getActivityInfo(
							new ComponentName(packageName,
									"com.tencent.midas.wx.APMidasWXPayActivity"),
							PackageManager.GET_META_DATA);

			if(!isActivityAttributeValid(info, "com.tencent.midas.wx.APMidasWXPayActivity")){
				logConfigHelp();
			}
			
			// exported reflects android:exported, or the platform default when the attribute is
			// absent, so both explicit and implied values are tested.
			if (!info.exported) {
				reportError("AndroidMainfest: the exported of "
						+ "com.tencent.midas.wx.APMidasWXPayActivity"
						+ " must be true");
			}

		} catch (NameNotFoundException e) {
			e.printStackTrace();
			reportError("AndroidMainfest: activity: "
					+ "com.tencent.midas.wx.APMidasWXPayActivity"
					+ "has not been declared in AndroidMainfest.xml !");
		}
		// QQ钱包支付回调检查
		try {
			ActivityInfo info = context
					.getPackageManager()
					.getActivityInfo(
							new ComponentName(packageName,
									"com.tencent.midas.qq.APMidasQQWalletActivity"),
							PackageManager.GET_META_DATA);

			if(!isActivityConfigValid(info, "com.tencent.midas.qq.APMidasQQWalletActivity")){
				logConfigHelp();
			}
			if(!isActivityAttributeValid(info, "com.tencent.midas.qq.APMidasQQWalletActivity")){
				logConfigHelp();
			}
			
			// Any launch mode other than singleTop is reported, including the default standard
			// mode when the attribute is omitted.
			if (info.launchMode != ActivityInfo.LAUNCH_SINGLE_TOP) {
				reportError("AndroidMainfest: the launchMode of "
						+ "com.tencent.midas.qq.APMidasQQWalletActivity"
						+ " must be singleTop");
			}

			if (!info.exported) {
				reportError("AndroidMainfest: the exported of "
						+ "com.tencent.midas.qq.APMidasQQWalletActivity"
						+ " must be true");
			}

			// The first query carries only a data URI with the scheme qwalletQQ_APP_ID, so it
			// tests whether the activity's intent filter declares that scheme.
			Intent intent = new Intent();
			intent.setData(Uri.parse("qwalletQQ_APP_ID://"));
			if (!isIntentHandledBy(intent, "com.tencent.midas.qq.APMidasQQWalletActivity")) {
				reportError("AndroidMainfest: android:scheme of "
						+ "com.tencent.midas.qq.APMidasQQWalletActivity"
						+ "  must be the same as qwalletQQ_APP_ID");
			}

			// The same intent is reused with VIEW plus the DEFAULT and BROWSABLE categories added,
			// so if the scheme query passed, a failure here points at the filter's action or
			// categories.
			intent.setAction(Intent.ACTION_VIEW);
			intent.addCategory(Intent.CATEGORY_DEFAULT);
			intent.addCategory(Intent.CATEGORY_BROWSABLE);

			if (!isIntentHandledBy(intent, "com.tencent.midas.qq.APMidasQQWalletActivity")) {
				reportError("AndroidMainfest: "
						+ "com.tencent.midas.qq.APMidasQQWalletActivity"
						+ " Category Error");
			}


		} catch (NameNotFoundException e) {
			e.printStackTrace();
			reportError("AndroidMainfest: activity: "
					+ "com.tencent.midas.qq.APMidasQQWalletActivity"
					+ "has not been declared in AndroidMainfest.xml !");
		}
		
		// JsBridge回调检查
		try {
			ActivityInfo info = context
					.getPackageManager()
					.getActivityInfo(
							new ComponentName(packageName,
									"com.tencent.midas.jsbridge.APWebJSBridgeActivity"),
							PackageManager.GET_META_DATA);
			if(!isActivityAttributeValid(info, "com.tencent.midas.jsbridge.APWebJSBridgeActivity")){
				logConfigHelp();
			}
			// softInputMode packs state and adjust flags together; masking with
			// SOFT_INPUT_MASK_STATE keeps only the state part, so adjustResize alongside
			// stateAlwaysHidden still passes.
			if ((info.softInputMode & WindowManager.LayoutParams.SOFT_INPUT_MASK_STATE) != WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN) {
				reportError("AndroidMainfest: the windowSoftInputMode of "
						+ "com.tencent.midas.jsbridge.APWebJSBridgeActivity"
						+ " must be :stateAlwaysHidden");
				return;
			}

		} catch (NameNotFoundException e) {
			e.printStackTrace();
			reportError("AndroidMainfest: activity: "
					+ "com.tencent.midas.jsbridge.APWebJSBridgeActivity"
					+ "has not been declared in AndroidMainfest.xml !");
		}
	}
	
	/**
	 * Logs the message through logError, then the help text, so each reported error is followed by
	 * the two help lines.
	 */
	private static void reportError(String msg) {
		logError(msg);
		logConfigHelp();
	}
	
	/**
	 * Writes two error-level lines under TIPS: a notice that the payment configuration is wrong
	 * and a reference page for the manifest setup. It can run several times in one check,
	 * repeating the lines each time.
	 */
	private static void logConfigHelp(){
		Logger.error(TIPS, "* 注意：YSDK配置检测模块检测到您支付接入相关配置错误,请通过下面的链接检查确认：");
		Logger.error(TIPS, "* http://wiki.open.qq.com/wiki/%E6%94%AF%E4%BB%98%EF%BC%88Midas%EF%BC%89%E6%8E%A5%E5%85%A5#2.1_Midas.E6.8E.A5.E5.85.A5AndroidMainfest.E4.BF.AE.E6.94.B9");
	}
}
