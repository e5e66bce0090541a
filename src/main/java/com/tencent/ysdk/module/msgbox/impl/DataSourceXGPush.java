/*
 * Receives push click results and forwards their embedded message text to MsgBoxDataSource. The
 * constructor registers a local broadcast receiver, initializes the push module and subscribes to
 * login events. A click either arrives by broadcast and is shown at once, or waits in the static
 * clickResult and is shown after a login of type auth or auto. showMessage filters on the openid
 * in the payload, comparing it with the openId recorded at that login.
 */
package com.tencent.ysdk.module.msgbox.impl;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.ysdk.framework.AppContextHolder;
import com.tencent.ysdk.libware.file.Logger;
import com.tencent.ysdk.module.push.XGPushModule;
import com.tencent.ysdk.module.user.UserApi;
import com.tencent.ysdk.module.user.UserLoginListener;
import com.tencent.ysdk.module.user.UserLoginRet;

import org.json.JSONObject;

public class DataSourceXGPush extends BroadcastReceiver implements UserLoginListener {

    private String openId = null;
    private MsgBoxDataSource msgBoxDataSource;

    /**
     * Shared across instances. checkClickResult shows it once and then clears it, so the same
     * click is not replayed on the next login.
     */
    public static XGPushClickedResult clickResult = null;

    public DataSourceXGPush(MsgBoxDataSource msgBoxDataSource) {
        this.msgBoxDataSource = msgBoxDataSource;

        this.registerReceiver2();
        XGPushModule.init(null);
        UserApi.setUserInnerLoginListener(this);
    }

    private void checkClickResult() {
        Logger.info("TPush", "Check Click Result And Show");

        if (clickResult != null) {
            this.showMessage(clickResult);
            clickResult = null;
            Logger.info("TPush", "Find ClickResult And Show");
        } else {
            Logger.info("TPush", "Not Find ClickResult");
        }
    }

    protected void registerReceiver2() {
        Logger.info("TPush", "registerInnerXGBroadcast");

        LocalBroadcastManager.getInstance(AppContextHolder.getInstance().getApplicationContext()).registerReceiver(this,
                new IntentFilter("com.tencent.ysdk.Push_LOCAL_BROADCAST_NEW_MSG"));
    }

    public void showMessage(XGPushClickedResult clickedResult) {
        Logger.info("TPush", "showXGMsg");

        String custom = clickedResult.getCustomContent();
        try {
            JSONObject customJson = new JSONObject(custom);
            // getString throws when openid or extra_msg is absent, so such payloads end in the
            // catch and are not shown.
            String recieverOpenId = customJson.getString("openid");

            // A blank openid or the literal text null means the message is for any user. Otherwise
            // it must match the logged-in openId; before any login openId is null, so targeted
            // messages are dropped.
            if (!TextUtils.isEmpty(recieverOpenId) && !"null".equals(recieverOpenId)) {
                if (!recieverOpenId.equals(openId)) {
                    Logger.info("TPush", "Nothing to showXGMsg");
                    return;
                }
            }

            msgBoxDataSource.onMessageReceived(customJson.getString("extra_msg"));
        } catch (Exception e) {
            Logger.error("TPush", "showXGMsg Err");
        }
    }

    @Override
    public void onLoginNotify(UserLoginRet ret) {
        if (ret == null) {
            return;
        }

        // Only login types 0 and 1 set openId, bind the push account and flush a parked click.
        // Other successful types but 3 return early; type 3 (logout) unbinds, successful or not.
        if (ret.ret == 0 && ret.flag == 0 && UserLoginRet.LOGIN_TYPE_LOGOUT != ret.getLoginType()) {
            if (ret.getLoginType() == UserLoginRet.LOGIN_TYPE_AUTH || UserLoginRet.LOGIN_TYPE_AUTO == ret.getLoginType()) {
                openId = ret.open_id;
            } else {
                return;
            }

            XGPushModule.bindAccount(ret.open_id);

            // openId is assigned above, before this check runs, so a waiting click is compared
            // against the account that just logged in.
            this.checkClickResult();
        } else if (UserLoginRet.LOGIN_TYPE_LOGOUT == ret.getLoginType()) {
            XGPushModule.unBindAccount();
        } else {
            Logger.error("YSDK MSGBOX", "MsgBox login Fail");
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.info("TPush", "On Receive :" + intent.getAction());
        // Shown at once without waiting for a login, so the openid filter uses whatever openId the
        // last auth or auto login set.
        this.showMessage((XGPushClickedResult) intent.getSerializableExtra("Push_LOCAL_BROADCAST_NEW_MSG"));
    }
}
