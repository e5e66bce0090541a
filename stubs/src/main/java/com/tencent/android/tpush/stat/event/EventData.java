/*
 * Stand-in for the XG push SDK's EventData (the push SDK cannot be had): a custom event's id and
 * either its properties (kv, or kv2 for the standard action tracker) or its argument list (ar).
 */
package com.tencent.android.tpush.stat.event;

import org.json.JSONArray;
import org.json.JSONObject;

public class EventData {
	public String eventId;
	public JSONObject properties;
	public boolean useKv2 = false;
	public JSONArray args;
}
