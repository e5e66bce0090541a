/*
 * Location event that writes the same keys as its parent but puts the properties under "lbs".
 * Because its type is LBS rather than CUSTOM, populateJson writes no "cts" key and never applies
 * the custom-time override to "ts".
 */
package com.tencent.android.tpush.stat.event;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public class LbsEvent extends CustomEvent {

    public LbsEvent(Context ctx, String eventId, JSONObject kv, String eventKey,
                       boolean userStandardActionTracker) {
        super(ctx, eventId, kv, eventKey, userStandardActionTracker);
    }

    @Override
    public boolean writeParams(JSONObject json) throws JSONException {
        json.put("ei", eventData.eventId);
        if(duration>0) json.put("du",duration);
        if (eventData.args == null) {
            // Properties go under "lbs" whatever the value of the "kv2" flag.
            json.put("lbs", eventData.properties);
        } else {
            json.put("ar", eventData.args);
        }
        return true;
    }

    @Override
    public EventType getEventType() {
        return EventType.LBS;
    }
}
