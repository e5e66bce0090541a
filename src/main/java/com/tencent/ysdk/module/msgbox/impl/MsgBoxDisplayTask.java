/*
 * A Runnable posted by MsgBoxDisplayer that shows one message in the form chosen by its show type
 * and reports a stat event for it. Types 1 to 4 map to the pop view, tips view, toast and H5 page;
 * any other type shows nothing and reports nothing.
 */
package com.tencent.ysdk.module.msgbox.impl;

class MsgBoxDisplayTask implements Runnable {
    final MsgBoxMessage message;
    final MsgBoxDisplayer displayer;

    MsgBoxDisplayTask(final MsgBoxDisplayer displayer, final MsgBoxMessage message) {
        this.displayer = displayer;
        this.message = message;
    }

    @Override
    public void run() {

        try {
            // Set first because every show method on the displayer reads currentMessage rather
            // than taking a parameter.
            displayer.currentMessage = message;
            switch (message.getShowType()) {
                case 1:
                    displayer.showPopView();
                    StatReporter.report("YSDK_MsgBox_POP", 0, "showPopView", message.getMessageId());
                    break;
                case 2:
                    displayer.showTipsView();
                    StatReporter.report("YSDK_MsgBox_SHOW_TIPS", 0, "showTipsView", message.getMessageId());
                    break;
                case 3:
                    // pop toast
                    displayer.showToast();
                    StatReporter.report("YSDK_MsgBox_SHOW_TOAST", 0, "showToast", message.getMessageId());
                    break;
                case 4:
                    displayer.showH5View();
                    StatReporter.report("YSDK_MsgBox_SHOW_H5", 0, "showH5View", message.getMessageId());
                    break;
                default:
                    return;
            }
        } catch (Exception e) {
            // A failure while showing is printed and swallowed. When a show call throws, its stat
            // report is skipped.
            e.printStackTrace();
        }
    }
}
