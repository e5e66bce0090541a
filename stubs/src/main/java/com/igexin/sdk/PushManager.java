/*
 * Stand-in for the push SDK's PushManager (the SDK and its push server cannot be had): keeps the
 * state the app sets (service, alias, tags, on/off, silent time), answers with the SDK's result codes
 * and gives one client id per install. No message arrives, as there is no server.
 */
package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.text.TextUtils;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public class PushManager {
	public static final int TAG_SUCCESS = 0;
	public static final int TAG_TOO_MANY = 20001;
	public static final int TAG_TOO_FREQUENT = 20002;
	public static final int TAG_REPEATED = 20003;
	public static final int TAG_NOT_INITIALIZED = 20004;
	public static final int TAG_EMPTY = 20006;

	private static PushManager sInstance;

	private boolean initialized;
	private boolean pushOn = true;
	private Class<?> intentService;
	private String alias;
	private long lastTagTime = -1;

	public static synchronized PushManager getInstance() {
		if (sInstance == null) {
			sInstance = new PushManager();
		}
		return sInstance;
	}

	public void initialize(Context context, Class<?> serviceClass) {
		context.startService(new Intent(context, serviceClass));
		initialized = true;
	}

	public void registerPushIntentService(Context context, Class<?> serviceClass) {
		intentService = serviceClass;
	}

	public boolean bindAlias(Context context, String alias) {
		if (!initialized || TextUtils.isEmpty(alias)) {
			return false;
		}
		this.alias = alias;
		return true;
	}

	public boolean unBindAlias(Context context, String alias, boolean isSelf) {
		if (!initialized || TextUtils.isEmpty(alias) || !alias.equals(this.alias)) {
			return false;
		}
		this.alias = null;
		return true;
	}

	public int setTag(Context context, Tag[] tags, String sn) {
		if (!initialized) {
			return TAG_NOT_INITIALIZED;
		}
		if (tags == null || tags.length == 0) {
			return TAG_EMPTY;
		}
		if (tags.length > 200) {
			return TAG_TOO_MANY;
		}
		Set<String> names = new HashSet<>();
		for (Tag tag : tags) {
			if (TextUtils.isEmpty(tag.getName())) {
				return TAG_EMPTY;
			}
			if (!names.add(tag.getName())) {
				return TAG_REPEATED;
			}
		}
		long now = SystemClock.elapsedRealtime();
		if (lastTagTime >= 0 && now - lastTagTime < 1000) {
			return TAG_TOO_FREQUENT;
		}
		lastTagTime = now;
		return TAG_SUCCESS;
	}

	public void turnOffPush(Context context) {
		pushOn = false;
	}

	public void turnOnPush(Context context) {
		pushOn = true;
	}

	public boolean isPushTurnedOn(Context context) {
		return initialized && pushOn;
	}

	public boolean setSilentTime(Context context, int beginHour, int duration) {
		return beginHour >= 0 && beginHour <= 23 && duration >= 0 && duration <= 23;
	}

	public boolean sendFeedbackMessage(Context context, String taskid, String messageid, int actionid) {
		return initialized && !TextUtils.isEmpty(taskid) && !TextUtils.isEmpty(messageid);
	}

	public String getClientid(Context context) {
		SharedPreferences sp = context.getSharedPreferences("push_stand_in", Context.MODE_PRIVATE);
		String cid = sp.getString("cid", null);
		if (cid == null) {
			cid = UUID.randomUUID().toString().replace("-", "");
			sp.edit().putString("cid", cid).apply();
		}
		return cid;
	}

	public String getVersion(Context context) {
		return "stand-in-1.0";
	}
}
