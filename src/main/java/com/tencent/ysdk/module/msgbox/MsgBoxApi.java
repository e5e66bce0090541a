/*
 * Lazily creates one MsgBoxApi that forwards showMessage to the module registered under msgBox in
 * ModuleManager. Creation uses double-checked locking on the volatile instance. If the module is
 * missing or of another type, the instance is still cached without an implementation, and the
 * lookup is not repeated.
 */
package com.tencent.ysdk.module.msgbox;

import com.tencent.ysdk.libware.file.Logger;
import com.tencent.ysdk.module.Module;
import com.tencent.ysdk.module.ModuleManager;
import com.tencent.ysdk.module.msgbox.impl.MsgBoxMessage;

public class MsgBoxApi {
    private static volatile MsgBoxApi instance = null;
    private MsgBoxService msgBoxImpl = null;

    private MsgBoxApi() {
    }

    public static MsgBoxApi getInstance() {
        if (instance == null) {
            synchronized (MsgBoxApi.class) {
                if (instance == null) {
                    MsgBoxApi msgBoxApi = new MsgBoxApi();
                    // 获取一个ModuleManager的实例
                    ModuleManager manager = ModuleManager.getInstance();

                    if (manager != null) {
                        Module tempModule = manager.getModule("msgBox");

                        if (tempModule != null && (tempModule instanceof MsgBoxService)) {
                            msgBoxApi.msgBoxImpl = (MsgBoxService) tempModule;
                            Logger.info("YSDK_DOCTOR", "MsgBoxAPI");
                        } else {
                            Logger.info("YSDK_DOCTOR", "MsgBoxAPI module is bad");
                        }
                    }

                    // Published only after msgBoxImpl is set, so threads that pass the first null
                    // check see a fully built object.
                    instance = msgBoxApi;
                }
            }
        }
        return instance;
    }

    public void showMessage(MsgBoxMessage message) {
        this.msgBoxImpl.showMessage(message);
    }

    public String getModuleName() {
        return "YSDK_MSGBOX_1";
    }
}
