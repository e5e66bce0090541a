/*
 * Registers under the name msgBox, which is the name MsgBoxApi looks up. init builds the
 * message-box chain only when the YSDK_MSG_BOX_SWITCH config switch is on, and the switch defaults
 * to off. The chain is a displayer, then a controller wrapping it, then a data source that reports
 * to that controller.
 */
package com.tencent.ysdk.module.msgbox.impl;

import com.tencent.ysdk.framework.config.Config;
import com.tencent.ysdk.libware.file.Logger;
import com.tencent.ysdk.module.Module;
import com.tencent.ysdk.module.msgbox.MsgBoxService;

public class MsgBoxModule extends Module implements MsgBoxService {
    public static final String TAG = "YSDK MSGBOX";
    private MsgBoxDataSource dataSource;
    private MsgBoxDisplayer displayer;
    private MsgBoxController controller;

    public MsgBoxModule() {
        this.moduleName = "msgBox";
    }

    @Override
    public void init() {
        super.init();

        if (Config.isSwitchEnabled("YSDK_MSG_BOX_SWITCH", false)) {
            displayer = new MsgBoxDisplayer();
            controller = new MsgBoxController(displayer);
            dataSource = new MsgBoxDataSource(controller);
        } else {
            Logger.warn(TAG, "MsgBox is closed");
        }
    }

    @Override
    public void showMessage(MsgBoxMessage message) {
        // With the switch off, controller stays null and messages are ignored without any log.
        if (controller == null) {
            return;
        }
        controller.display(message);
    }
}
