/*
 * Custom statistics event that adds its own keys to the common payload. One constructor takes a
 * session index, access id and a custom time that can replace the reported timestamp; the other
 * takes a key, a property object and a flag for the "kv2" key.
 */
package com.tencent.android.tpush.stat.event;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public class CustomEvent extends BaseEvent {
    protected EventData eventData = new EventData();
    /**
     * A value of -1 marks no duration, since only positive values are written as "du".
     */
    protected long duration = -1;

    public CustomEvent(Context ctx, int sessionIndex, String eventId,
                       long accessId, long customTime) {
        super(ctx, sessionIndex, accessId);
        eventData.eventId = eventId;
        this.customTime = customTime;
    }

    public CustomEvent(Context ctx, String eventId, JSONObject kv, String eventKey,
                       boolean userStandardActionTracker) {
        super(ctx, eventKey);
        eventData.eventId = eventId;
        eventData.properties = kv;
        eventData.useKv2 = userStandardActionTracker;
    }

    public EventData getEventData() {
        return eventData;
    }

    @Override
    public boolean writeParams(JSONObject json) throws JSONException {
        json.put("ei", eventData.eventId);
        if(duration>0) json.put("du",duration);
        // Arguments take precedence: when args is set, the properties are not written at all.
        if (eventData.args == null) {
            json.put(eventData.useKv2 ? "kv2" : "kv", eventData.properties);
        } else {
            json.put("ar", eventData.args);
        }
        return true;
    }

    @Override
    public EventType getEventType() {
        return EventType.CUSTOM;
    }
}
