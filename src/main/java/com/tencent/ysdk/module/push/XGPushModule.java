/*
 * Connects the app to the XG push service and receives its callbacks. init registers the device
 * anonymously when openID is null or empty, and bound to that account otherwise; bindAccount,
 * unBindAccount and unRegister make later changes, each using the context from AppContextHolder.
 * handleXGIntent passes the current activity to onActivityStarted and, when it returns a click
 * result, stores it in the static DataSourceXGPush.clickResult. The overridden receiver methods
 * are called by the push library and mostly log the outcome under TAG, with errorCode 0 meaning
 * success; a notification click is forwarded to NotificationClickHandler.
 */
package com.tencent.ysdk.module.push;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushConfig;
import com.tencent.android.tpush.XGPushManager;
import com.tencent.android.tpush.XGPushRegisterResult;
import com.tencent.android.tpush.XGPushShowedResult;
import com.tencent.android.tpush.XGPushTextMessage;
import com.tencent.ysdk.framework.AppContextHolder;
import com.tencent.ysdk.libware.file.Logger;
import com.tencent.ysdk.module.msgbox.impl.DataSourceXGPush;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 信鸽SDK 初始化以及回调
 * 的实现
 */
public class XGPushModule extends XGPushBaseReceiver {

    public static final String TAG = "TPush";


    /**
     * 初始化APP 推送SDK
     * 包括
     * init
     * bindAccount
     *
     * @param openID
     */
    public static void init(String openID) {
        Logger.info(TAG, "XGPushModule init start");
        Context context = AppContextHolder.getInstance().getContext();
        //关闭debug 开关
        XGPushConfig.enableDebug(context, false);
        // TextUtils.isEmpty treats null and "" alike, so both take the anonymous path; the two
        // branches also pass different callback objects, RegisterCallback and
        // AccountRegisterCallback.
        if (TextUtils.isEmpty(openID)) {
            Logger.info(TAG, "Reg openID ：empty");
            XGPushManager.registerPush(context, new RegisterCallback());

        } else {
            Logger.info(TAG, "Reg openID ：" + openID);

            XGPushManager.registerPush(context, openID, new AccountRegisterCallback());
        }


    }

    /**
     * 绑定openID
     *
     * @param openID
     */
    public static void bindAccount(String openID) {
        // A null or empty openID is dropped with a log line and nothing is sent to the push
        // library.
        if (TextUtils.isEmpty(openID)) {
            Logger.info(TAG, "New OpenID Err");
            return;
        }
        Logger.info(TAG, "bindAccount" + openID);
        XGPushManager.bindAccount(AppContextHolder.getInstance().getContext(), openID);
    }

    /**
     * 删除以前的openID
     */
    public static void unBindAccount() {

        Logger.info(TAG, "unBindAccount");

        // Removes bindings through delAllAccount rather than naming an account, so no openID is
        // needed here.
        XGPushManager.delAllAccount(AppContextHolder.getInstance().getContext());
    }

    /**
     * 解注册
     */
    public static void unRegister() {
        Logger.info(TAG, "unRegister push");
        XGPushManager.unregisterPush(AppContextHolder.getInstance().getContext());
    }


    /**
     * 信鸽处理通知
     */
    public static void handleXGIntent() {

        // The activity comes from AppContextHolder; when none is held, nothing is checked, and the
        // error log points the integrator at the YSDK lifecycle hookup.
        Activity activity = AppContextHolder.getInstance().getActivity();
        if (activity == null) {
            Logger.error(TAG, "XGPushModule handleXGIntent activity is null 检查YSDK生命周期接入");
            return;
        }
        Logger.info(TAG, "XGPushModule handleXGIntent" + activity.getLocalClassName());

        // A non-null result means the push library matched this activity's launch to a
        // notification click; the static field keeps only the latest result, so a later click
        // replaces an earlier one.
        XGPushClickedResult result = XGPushManager.onActivityStarted(activity);
        if (result != null) {
            Logger.info(TAG, "XGPushModule openBy XGPush Click");
            DataSourceXGPush.clickResult = result;
            Logger.info(TAG, result.toString());
        }

    }

    /**
     * 信鸽回调实现
     * onTextMessage 推送消息回调
     * onNotifactionShowedResult 通知栏弹出时的回调
     * onNotifactionClickedResult 通知栏点击时的回调
     * onUnregisterResult 解注册回调
     * onSetTagResult 设置标签回调
     * onDeleteTagResult 删除标签回调
     * onRegisterResult 注册回调
     */
    @Override
    public void onDeleteTagResult(Context context, int errorCode, String tagName) {

        // A null context ends the callback without logging; otherwise success and failure get
        // different texts, the failure text carrying the error code.
        if (context == null) {
            return;
        }
        String text = "";
        if (errorCode == 0) {
            text = "\"" + tagName + "\"删除成功";
        } else {
            text = "\"" + tagName + "\"删除失败,错误码：" + errorCode;
        }
        Logger.info(TAG, text);
    }

    @Override
    public void onNotifactionClickedResult(Context context,
                                           XGPushClickedResult clickedResult) {

        if (context == null || clickedResult == null) {
            return;
        }
        String text = "";
        // Action type 0 is a click on the notification and 2 is the notification being cleared;
        // only a click is forwarded to NotificationClickHandler, and any other type does nothing
        // further.
        if (clickedResult.getActionType() == 0) {
            // 通知在通知栏被点击
            text = "通知被打开 :" + clickedResult;
            NotificationClickHandler.handleClick(context, clickedResult);
        } else if (clickedResult.getActionType() == 2) {
            // 通知被清除
            text = "通知被清除 :" + clickedResult;
        }
    }

    @Override
    public void onNotifactionShowedResult(Context context,
                                          XGPushShowedResult showedResult) {
        if (context != null && showedResult == null) {
            return;
        }
    }

    @Override
    public void onRegisterResult(Context context, int errorCode,
                                 XGPushRegisterResult message) {
        // Nothing is logged when either argument is null; message enters the text through its
        // toString.
        if (context == null || message == null) {
            return;
        }
        String text = "";
        if (errorCode == 0) {
            text = message + "注册成功";
        } else {
            text = message + "注册失败错误码：" + errorCode;
        }
        Logger.info(TAG, text);


    }

    @Override
    public void onSetTagResult(Context context, int errorCode, String tagName) {
        if (context == null) {
            return;
        }
        String text = "";
        if (errorCode == 0) {
            text = "\"" + tagName + "\"设置成功";
        } else {
            text = "\"" + tagName + "\"设置失败,错误码：" + errorCode;
        }
        Logger.info(TAG, text);
    }


    @Override
    public void onTextMessage(Context context, XGPushTextMessage message) {
        // 获取自定义key-value
        String customContent = message.getCustomContent();
        // A null or empty custom content skips parsing; malformed JSON only prints a stack trace,
        // and a "key" field that is absent or JSON null is not read.
        if (customContent != null && customContent.length() != 0) {
            try {
                JSONObject customJson = new JSONObject(customContent);
                // 读取key对应的值
                if (!customJson.isNull("key")) {
                    String value = customJson.getString("key");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }


    @Override
    public void onUnregisterResult(Context context, int errorCode) {
        // A null context ends the callback; otherwise 0 logs success and any other code is
        // appended to the failure text.
        if (context == null) {
            return;
        }
        String text = "";
        if (errorCode == 0) {
            text = "反注册成功";
        } else {
            text = "反注册失败" + errorCode;
        }
        Logger.info(TAG, text);
    }
}
