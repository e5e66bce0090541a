/*
 * Handles the reply to the message-box request sent by LoginMessageHandler.loadMessages. On
 * retCode 0 it stores the messages on the handler, passes any pay config to PayApi and asks the
 * main handler to run dispatchMessages; other codes are only logged.
 */
package com.tencent.ysdk.module.msgbox.impl;

import com.tencent.ysdk.framework.request.RequestCallback;
import com.tencent.ysdk.libware.file.Logger;
import com.tencent.ysdk.module.msgbox.impl.request.MsgBoxResponse;
import com.tencent.ysdk.module.pay.PayApi;

class MsgBoxRequestCallback implements RequestCallback<MsgBoxResponse> {
    final MsgBoxDataSource.LoginMessageHandler owner;

    MsgBoxRequestCallback(final MsgBoxDataSource.LoginMessageHandler handler) {
        this.owner = handler;
    }

    @Override
    public void onResponse(MsgBoxResponse response) {

        if (response.retCode == 0) {
            owner.messages = response.messages;

            // The pay config is pushed whether the response says pay is enabled or disabled.
            if (response.payConfig != null) {
                PayApi.getInstance().getPayInterfaceImp().updatePayConfig(response.payEnabled, response.payConfig);
            }

            // 2 is MSG_REPORT in MsgBoxDataSource, whose main handler runs dispatchMessages.
            // messages is assigned above first so that this run sees the current reply.
            owner.getOuter().mainHandler.sendEmptyMessage(2);
        } else {
            Logger.warn("YSDK MSGBOX", "get bad response");
        }
    }
}
