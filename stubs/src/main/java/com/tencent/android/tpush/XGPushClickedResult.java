/*
 * Stand-in for the XG push SDK's XGPushClickedResult (the push SDK cannot be had): a notification
 * that was tapped (action type 0) or cleared (2), with its custom content.
 */
package com.tencent.android.tpush;

import java.io.Serializable;

public class XGPushClickedResult implements Serializable {
	private static final long serialVersionUID = 1L;

	private final long msgId;
	private final String title;
	private final String content;
	private final String customContent;
	private final int actionType;

	public XGPushClickedResult(long msgId, String title, String content, String customContent, int actionType) {
		this.msgId = msgId;
		this.title = title;
		this.content = content;
		this.customContent = customContent;
		this.actionType = actionType;
	}

	public String getCustomContent() {
		return customContent;
	}

	public int getActionType() {
		return actionType;
	}

	@Override
	public String toString() {
		return "XGPushClickedResult [msgId=" + msgId + ", title=" + title + ", content=" + content
				+ ", customContent=" + customContent + ", actionType=" + actionType + "]";
	}
}
