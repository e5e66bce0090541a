/*
 * Stand-in for YSDK's MsgBoxResponse (YSDK, a sign-in and billing SDK, cannot be had): the server's
 * answer to MsgBoxRequest: {"ret":0, "msg":"", "pay_enabled":true, "pay_config":"..",
 * "msg_list":[{"message_id":.., "show_type":.., "show_frequency":.., "end_time":<s>, ..}]},
 * messages keyed by message_id; those past their end_time are dropped.
 */
package com.tencent.ysdk.module.msgbox.impl.request;

import com.tencent.ysdk.framework.request.BaseResponse;
import com.tencent.ysdk.libware.file.Logger;
import com.tencent.ysdk.libware.util.JsonWrapper;
import com.tencent.ysdk.module.msgbox.impl.MsgBoxMessage;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class MsgBoxResponse extends BaseResponse {
	public HashMap<String, MsgBoxMessage> messages = new HashMap<String, MsgBoxMessage>();
	public boolean payEnabled = true;
	public String payConfig = "";

	@Override
	public void parseBody(JsonWrapper json) {
		parseCommon(json);
		if (retCode != 0) {
			return;
		}
		payEnabled = json.optBoolean("pay_enabled", true);
		payConfig = json.optString("pay_config");
		JSONArray list = json.optJSONArray("msg_list");
		long now = System.currentTimeMillis() / 1000;
		for (int i = 0; list != null && i < list.length(); i++) {
			JSONObject o = list.optJSONObject(i);
			if (o == null) {
				continue;
			}
			MsgBoxMessage m = new MsgBoxMessage();
			m.setMessageId(o.optString("message_id"));
			m.setMessageType(o.optInt("message_type"));
			m.setShowType(o.optInt("show_type"));
			m.setShowFrequency(o.optInt("show_frequency", 1));
			m.setShowDelaySec(o.optInt("show_delay_sec"));
			m.setEndTime(o.optLong("end_time"));
			m.setTitle(o.optString("title"));
			m.setText(o.optString("text"));
			m.setH5Url(o.optString("h5_url"));
			m.setBgPicUrl(o.optString("bg_pic_url"));
			m.setPushButtonText(o.optString("push_button_text"));
			m.setPushButtonUrl(o.optString("push_button_url"));
			if (m.getEndTime() <= now) {
				Logger.info("YSDK MSGBOX", "message " + m.getMessageId() + " has expired");
				continue;
			}
			messages.put(m.getMessageId(), m);
		}
	}
}
