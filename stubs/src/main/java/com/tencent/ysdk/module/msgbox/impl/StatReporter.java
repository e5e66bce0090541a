/*
 * Stand-in for YSDK's StatReporter (YSDK, a sign-in and billing SDK, cannot be had): the SDK's
 * event reports; there is no report server here, so each event is logged (tag "YSDK STAT").
 */
package com.tencent.ysdk.module.msgbox.impl;

import com.tencent.ysdk.libware.file.Logger;

public class StatReporter {
	public static void report(String event, int ret, String msg, String messageId) {
		Logger.info("YSDK STAT", event + " ret=" + ret + " msg=" + msg + " message_id=" + messageId);
	}
}
