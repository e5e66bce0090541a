/*
 * Stand-in for YSDK's MsgBoxContract (YSDK, a sign-in and billing SDK, cannot be had): the
 * displayer of the message box and the callback it reports to.
 */
package com.tencent.ysdk.module.msgbox.impl;

public interface MsgBoxContract {
	interface Displayer {
		void setCallback(MsgBoxCallback callback);

		void display(MsgBoxMessage message);
	}

	interface MsgBoxCallback {
		void onAttach();
	}
}
