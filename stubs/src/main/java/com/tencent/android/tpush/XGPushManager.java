/*
 * Stand-in for the XG push SDK's XGPushManager (the push SDK cannot be had): registration gives the
 * device one token per install and binds accounts, kept in SharedPreferences; results go to the
 * callback and, as the SDK does, to the app's XGPushBaseReceiver. A tapped notification opens the
 * app with its XGPushClickedResult in the intent extra EXTRA_CLICK, which onActivityStarted takes.
 * Push messages come from a server that is not here.
 */
package com.tencent.android.tpush;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public class XGPushManager {
	private static final String TAG = "XGPushManager";
	public static final String EXTRA_CLICK = "tpush.clicked_result";
	private static final Handler sHandler = new Handler(Looper.getMainLooper());

	static SharedPreferences prefs(Context context) {
		return context.getApplicationContext().getSharedPreferences("xg_push", Context.MODE_PRIVATE);
	}

	public static void registerPush(Context context, XGIOperateCallback callback) {
		register(context, "", callback);
	}

	public static void registerPush(Context context, String account, XGIOperateCallback callback) {
		register(context, account, callback);
	}

	private static void register(final Context context, final String account, final XGIOperateCallback callback) {
		SharedPreferences prefs = prefs(context);
		final String token = prefs.getString("token", UUID.randomUUID().toString().replace("-", ""));
		prefs.edit().putString("token", token).apply();
		if (!account.isEmpty()) {
			addAccount(context, account);
		}
		Log.i(TAG, "registerPush account=" + account);
		sHandler.post(new Runnable() {
			@Override
			public void run() {
				if (callback != null) {
					callback.onSuccess(token, 0);
				}
				feedback(context, new Intent().putExtra("type", "register").putExtra("code", 0)
						.putExtra("token", token).putExtra("account", account));
			}
		});
	}

	private static void feedback(Context context, Intent intent) {
		intent.setAction(XGPushBaseReceiver.ACTION_FEEDBACK).setPackage(context.getPackageName());
		context.sendBroadcast(intent);
	}

	private static void addAccount(Context context, String account) {
		Set<String> accounts = new HashSet<String>(prefs(context).getStringSet("accounts", new HashSet<String>()));
		accounts.add(account);
		prefs(context).edit().putStringSet("accounts", accounts).apply();
	}

	public static void bindAccount(Context context, String account) {
		addAccount(context, account);
		Log.i(TAG, "bindAccount " + account);
	}

	public static void delAllAccount(Context context) {
		prefs(context).edit().remove("accounts").apply();
		Log.i(TAG, "delAllAccount");
	}

	public static void unregisterPush(final Context context) {
		prefs(context).edit().remove("token").remove("accounts").apply();
		Log.i(TAG, "unregisterPush");
		sHandler.post(new Runnable() {
			@Override
			public void run() {
				feedback(context, new Intent().putExtra("type", "unregister").putExtra("code", 0));
			}
		});
	}

	public static XGPushClickedResult onActivityStarted(Activity activity) {
		Intent intent = activity.getIntent();
		if (intent == null || !intent.hasExtra(EXTRA_CLICK)) {
			return null;
		}
		XGPushClickedResult result = (XGPushClickedResult) intent.getSerializableExtra(EXTRA_CLICK);
		intent.removeExtra(EXTRA_CLICK); // a click is handed over once
		return result;
	}
}
