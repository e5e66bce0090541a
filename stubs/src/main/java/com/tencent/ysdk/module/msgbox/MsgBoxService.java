/*
 * Stand-in for YSDK's MsgBoxService (YSDK, a sign-in and billing SDK, cannot be had): what
 * MsgBoxApi calls on the module registered as "msgBox".
 */
package com.tencent.ysdk.module.msgbox;

import com.tencent.ysdk.module.msgbox.impl.MsgBoxMessage;

public interface MsgBoxService {
	void showMessage(MsgBoxMessage message);
}
