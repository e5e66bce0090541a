/*
 * Builds the JSON payload for push statistics events. Each event captures its context, creation
 * time in seconds, session index and app version when constructed, and all events share the cached
 * device token and guid held in static fields. populateJson writes the common keys, then calls the
 * subclass's writeParams for event-specific keys. toJsonString and toString build a fresh JSON
 * object through populateJson on each call.
 */
package com.tencent.android.tpush.stat.event;

import android.content.Context;

import com.tencent.android.tpush.XGPushConfig;
import com.tencent.android.tpush.service.cache.CacheManager;
import com.tencent.android.tpush.stat.common.StatHelper;
import com.tencent.android.tpush.stat.common.StatUtil;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseEvent {
    /**
     * Shared by every event and fetched again only while it is null or under 40 characters after
     * trimming; an invalid token is stored as "0".
     */
    protected static String token = null;

    public static String channel = "xgsdk";
    protected Context context;
    protected String eventKey = null;
    protected long accessId = 0;
    protected String appVersion = null;

    protected long eventTime;
    protected int sessionIndex;
    protected long customTime = 0l;
    protected static long guid;

    /**
     * The event key is derived from the access id, so an access id of 123 gives the key "Axg123".
     */
    BaseEvent(Context ctx, int sessionIndex, long accessId) {
        this.eventKey = "Axg" + accessId;
        init(ctx, sessionIndex, accessId);
    }

    public BaseEvent(Context ctx, String eventKey) {
        this.eventKey = eventKey;
        // this.accessId still holds its initial 0 here, so events built through this constructor
        // carry access id 0.
        init(ctx, 0, this.accessId);
    }

    private void init(Context ctx, int sessionIndex, long accessId) {
        context = ctx;
        this.accessId = accessId;
        // Stored in seconds, not milliseconds, and written as "ts" or "cts".
        eventTime = System.currentTimeMillis() / 1000;
        this.sessionIndex = sessionIndex;
        appVersion = StatUtil.getAppVersion(ctx, accessId);
        if (token == null || token.trim().length() < 40) {
            token = XGPushConfig.getToken(ctx);
            if (!StatUtil.isValid(token))
                token = "0";
        }
        // Zero means the guid is not loaded yet, so the cache lookup is repeated for each new
        // event while it keeps returning 0.
        if (guid == 0) {
            guid = CacheManager.getGuid(getContext());
        }
    }

    public abstract boolean writeParams(JSONObject json) throws JSONException;

    /**
     * 事件类型
     */
    public abstract EventType getEventType();

    /**
     * Returns the result of writeParams, or false if any step throws; the object may then hold
     * only some of the keys.
     */
    public boolean populateJson(JSONObject json) {
        try {
            StatHelper.jsonPut(json, "ky", eventKey);
            json.put("et", getEventType().getValue());
            json.put("ui", StatHelper.getDeviceId(context));
            StatHelper.jsonPut(json, "mc", StatHelper.getMac(context));
            json.put("ut", 1);
            // Session environment events leave out the app version and channel keys.
            if (getEventType() != EventType.SESSION_ENV) {
                StatHelper.jsonPut(json, "av", appVersion);
                StatHelper.jsonPut(json, "ch", channel);
            }
            StatHelper.jsonPut(json, "mid", token);
            json.put("si", sessionIndex);

            long timestamp = eventTime;
            if ((getEventType() == EventType.CUSTOM)) {
                // custom events report the creation time separately and may override the timestamp
                json.put("cts", timestamp);
                // With eventTime 1000 and customTime 0, "ts" stays 1000; with customTime 500, "ts"
                // becomes 500 while "cts" still reports 1000.
                if ((customTime != 0 || timestamp == 0)) {
                    timestamp = customTime;
                }
            }
            json.put("ts", timestamp);
            // An SDK version of "0" for this access id is replaced by the default SDK version.
            json.put(
                    "sv",
                    "0".equals(StatUtil.getSdkVersion(context, accessId)) ? StatUtil
                            .getDefaultSdkVersion(context) : StatUtil.getSdkVersion(context, accessId));
            json.put("guid", guid);
            json.put("dts", StatUtil.getDts(context, false));
            return writeParams(json);
        } catch (Throwable t) {
            return false;
        }
    }

    public Context getContext() {
        return context;
    }

    /**
     * The boolean from populateJson is ignored, so a failed event still yields whatever keys were
     * written before the failure.
     */
    public String toJsonString() {
        try {
            JSONObject json = new JSONObject();
            populateJson(json);
            return json.toString();
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return "";
    }

    public String toString() {
        return toJsonString();
    }
}
