/*
 * Wraps the push SDK's PushManager singleton for the Cocos2d-x activity and keeps
 * click-notification text in static fields for the game to read. onMainCreate stores the activity
 * in ctx and initialises the SDK. Every later call passes ctx to PushManager or Toast, so
 * onMainCreate must run first. onResume copies a message from the launching intent into
 * clickNotifyMsg, and the getters return these fields as last stored.
 */
package com.pridarel.thirdparty.push;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.getui.CustomPushIntentService;
import com.getui.CustomPushService;
import com.igexin.sdk.PushManager;
import com.igexin.sdk.Tag;

import java.io.File;

public class PushHelper
{
    private static final String TAG = "PushHelper";

	/**
	 * Initialised to empty strings so the getters return "" rather than null before any message is
	 * stored.
	 */
	public static String notifyMsg = ""; // 离线推送消息
	public static String clickNotifyMsg = ""; // 点击通知栏打开程序的消息
	public static boolean isClickMsg = false; // 是否点击过通知栏打开应用，否则图标打开的
	/**
	 * Set only by onMainCreate and shared by every static and instance method here.
	 */
	private static Context ctx;
	@SuppressWarnings("unused")
	private static int clickNotifyCallbackHandle;
	@SuppressWarnings("rawtypes")
	private Class userPushService = CustomPushService.class;

	/**
	 * 主程序的 onCreate 中调用
	 * @param context Cocos2d-x Activity
	 */
	public static void onMainCreate(Context context) {
		isClickMsg = false;
		ctx = context;

		// The service and the intent service are registered with the application context, which
		// outlives the activity that was passed in.
		PushManager.getInstance().initialize(ctx.getApplicationContext(), CustomPushService.class);
		PushManager.getInstance().registerPushIntentService(ctx.getApplicationContext(), CustomPushIntentService.class);
		// Only logs whether the native extension library is in the app's native library directory;
		// initialisation goes ahead either way.
		File f = new File(ctx.getApplicationInfo().nativeLibraryDir + File.separator + "libgetuiext2.so");
		Log.e(TAG, "libgetuiext2.so exist = "+f.exists());
	}

	/**
	 * 此方法在 Cocos2d-x Activity OnResume 函数中调用
	 * @param context Cocos2d-x Activity
	 */
	public static void onResume(Context context) {
		// The cast requires the context to be an Activity; its current intent supplies the extras.
		Intent presentIntent = ((Activity) context).getIntent();
        String parm = presentIntent.getStringExtra("parm");
        String localParm = presentIntent.getStringExtra("push_click_msg");

        // A non-empty "parm" wins over "push_click_msg"; when both are null or empty,
        // clickNotifyMsg keeps its previous value instead of being cleared.
        if(parm != null && !parm.isEmpty()) {
        		clickNotifyMsg = parm;
        } else if(localParm != null && !localParm.isEmpty()) {
        		clickNotifyMsg = localParm;
        }

        Log.i(TAG, "parm=====" + parm + " localParm====" +localParm);
	}

	public static String getClickRemoteNotifyMsg() {
		return clickNotifyMsg;
	}

	public static String getOfflineNotifyMsg() {
		return notifyMsg;
	}

	/**
	 * 设置别名
	 *
	 * @param alias 别名
	 * @return 成功： true   失败: false
	 */
	public static boolean login(String alias) {
		// A null or empty alias is rejected with a toast before the SDK is called.
		if(TextUtils.isEmpty(alias)) {
			Toast.makeText(ctx, "推送设备绑定, 用户名不能为空", Toast.LENGTH_SHORT).show();
			return false;
		}
		return PushManager.getInstance().bindAlias(ctx, alias);
	}

    /**
     * 解除别名
     *
     * @param alias 别名
     * @return 成功： true   失败: false
     */
    public static boolean logout(String alias) {
        if(TextUtils.isEmpty(alias)) {
            Toast.makeText(ctx, "推送设备解绑, 用户名不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }
        return PushManager.getInstance().unBindAlias(ctx, alias, true);
    }

	/**
	 * 设置标签, 多个标签以 "|" 分隔
	 *
	 * @param tag 标签
	 * @return 成功： true   失败: false
	 */
	public static boolean setTag(String tag) {
		// Splits on a literal "|", escaped because split takes a regex: "vip|beta" gives two tags,
		// "vip||beta" gives three with an empty middle name, and a trailing "vip|" gives one.
		String[] tagNames = tag.split("\\|");
		Tag[] tags = new Tag[tagNames.length];
		for (int i = 0; i < tagNames.length; i++) {
			Tag t = new Tag();
			t.setName(tagNames[i]);
			tags[i] = t;
		}
		// The third argument is built from the current time in milliseconds, so each call sends a
		// different string.
		int result = PushManager.getInstance().setTag(ctx, tags, "" + System.currentTimeMillis());
		String errorString = "设置标签失败,未知异常";
		// Only 0 returns true; every other code logs a message and returns false, and unlisted
		// codes keep the generic message set above.
		switch (result) {
		//返回码成功
		case 0:
			return true;
		case 20001:
			errorString = "设置标签失败, tag数量过大, 最大不能超过200个";
			break;
		case 20002:
			errorString = "设置标签失败, 频率过快, 两次间隔应大于1s";
			break;
		case 20003:
			errorString = "设置标签失败, 标签重复";
			break;
		case 20004:
			errorString = "设置标签失败, 服务未初始化成功";
			break;
		case 20005:
			errorString = "设置标签失败, 未知异常";
			break;
		case 20006:
			errorString = "设置标签失败, tag 为空";
			break;
		case 20008:
			errorString = "还未登陆成功";
			Log.e(TAG, errorString);
			return false;
		case 20009:
			errorString = "该应用已经在黑名单中,请联系售后支持!";
			Log.e(TAG, errorString);
			return false;
		case 20010:
			errorString = "已存 tag 超过限制";
			Log.e(TAG, errorString);
			return false;
		default:
			break;
		}
		Log.e(TAG, errorString);
		return false;
	}

	/**
	 * 关闭或开启推送服务
	 */
	public static void setStopPushService(boolean stop) {
		// true turns push off; false turns it back on.
		if(stop) {
			PushManager.getInstance().turnOffPush(ctx);
		} else {
			PushManager.getInstance().turnOnPush(ctx);
		}
	}

	/**
	 * 设置静默时间
	 *
	 * @return 成功： true   失败: false
	 */
	public boolean setSilentTime(int startHour, int endHour) {
		// This is an instance method but still uses the static ctx, so onMainCreate must have run
		// even when it is called on a new PushHelper.
		return PushManager.getInstance().setSilentTime(ctx, startHour, endHour);
	}

	/**
	 * 发送消息反馈
	 *
	 * @param taskid
	 *            消息所属的 task 的 id
	 * @param mesageid
	 *            消息 id
	 * @param actionid
	 *            反馈动作 id
	 * @return 成功： true   失败: false
	 */
	public boolean sendFeedbackMessage(String taskid, String mesageid, int actionid) {
		return PushManager.getInstance().sendFeedbackMessage(ctx, taskid, mesageid, actionid);
	}

	/**
	 * 获取CID
	 */
	public String getClientid() {
		return PushManager.getInstance().getClientid(ctx);
	}

	/**
	 * 判断 push 服务是否开启
	 *
	 * @return  是否开启
	 */
	public boolean isPushTurnedOn() {
		return PushManager.getInstance().isPushTurnedOn(ctx);
	}

	/**
	 * 获取版本号
	 */
	public String getVersion() {
		return PushManager.getInstance().getVersion(ctx);
	}
}
