/*
 * Stand-in for YSDK's MsgBoxMessage (YSDK, a sign-in and billing SDK, cannot be had): one message
 * of the message box. Serializable, as CacheUtil keeps the shown ones per account.
 */
package com.tencent.ysdk.module.msgbox.impl;

import java.io.Serializable;

public class MsgBoxMessage implements Serializable {
	private static final long serialVersionUID = 1L;

	private String bgPicUrl = "";
	private String h5Url = "";
	private String messageId = "";
	private int messageType = 0;
	private String pushButtonText = "";
	private String pushButtonUrl = "";
	private int showDelaySec = 0;
	private int showFrequency = 1;
	/** seconds since the epoch */
	private long endTime = 0;
	private int showType = 0;
	private String text = "";
	private String title = "";

	public String getBgPicUrl() {
		return bgPicUrl;
	}

	public void setBgPicUrl(String bgPicUrl) {
		this.bgPicUrl = bgPicUrl;
	}

	public String getH5Url() {
		return h5Url;
	}

	public void setH5Url(String h5Url) {
		this.h5Url = h5Url;
	}

	public String getMessageId() {
		return messageId;
	}

	public void setMessageId(String messageId) {
		this.messageId = messageId;
	}

	public int getMessageType() {
		return messageType;
	}

	public void setMessageType(int messageType) {
		this.messageType = messageType;
	}

	public String getPushButtonText() {
		return pushButtonText;
	}

	public void setPushButtonText(String pushButtonText) {
		this.pushButtonText = pushButtonText;
	}

	public String getPushButtonUrl() {
		return pushButtonUrl;
	}

	public void setPushButtonUrl(String pushButtonUrl) {
		this.pushButtonUrl = pushButtonUrl;
	}

	public int getShowDelaySec() {
		return showDelaySec;
	}

	public void setShowDelaySec(int showDelaySec) {
		this.showDelaySec = showDelaySec;
	}

	public int getShowFrequency() {
		return showFrequency;
	}

	public void setShowFrequency(int showFrequency) {
		this.showFrequency = showFrequency;
	}

	public long getEndTime() {
		return endTime;
	}

	public void setEndTime(long endTime) {
		this.endTime = endTime;
	}

	public int getShowType() {
		return showType;
	}

	public void setShowType(int showType) {
		this.showType = showType;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
