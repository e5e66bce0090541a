package com.tencent.ysdk.module.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushRegisterResult;
import com.tencent.ysdk.api.YSDKApi;
import com.tencent.ysdk.framework.common.ePlatform;
import com.tencent.ysdk.module.msgbox.impl.DataSourceXGPush;
import com.tencent.ysdk.module.user.UserLoginRet;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import pridarel.games.AppActivity;

// XG push as the message box joins it; XG itself is a stand-in in stubs/.
@RunWith(RobolectricTestRunner.class)
public class XGPushTest {
    static String tpushLog() {
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowLog.getLogsForTag("TPush").toString();
    }

    @Test
    public void tappedNotificationReachesTheMessageBox() throws Exception {
        Application app = Robolectric.buildActivity(AppActivity.class).setup().get().getApplication();
        YSDKApi.login(ePlatform.QQ);
        String custom = new JSONObject().put("openid", "").put("extra_msg", "{\"show_type\":3,\"text\":\"tapped\"}").toString();
        new XGPushModule().onNotifactionClickedResult(app, new XGPushClickedResult(1, "t", "c", custom, 2)); // cleared
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowToast.getTextOfLatestToast());
        new XGPushModule().onNotifactionClickedResult(app, new XGPushClickedResult(1, "t", "c", custom, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("tapped", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void registerBindAndResultCodes() {
        Application app = Robolectric.buildActivity(AppActivity.class).setup().get().getApplication();
        ShadowLog.clear();
        XGPushModule.init(null);
        XGPushModule.init("O1");
        XGPushModule.bindAccount("");
        XGPushModule.bindAccount("O2");
        XGPushModule.unBindAccount();
        XGPushModule.unRegister();
        String log = tpushLog();
        assertTrue(log, log.contains("Reg openID ：empty") && log.contains("Reg openID ：O1"));
        assertTrue(log, log.contains("account=]注册成功") && log.contains("account=O1]注册成功"));
        assertTrue(log, log.contains("New OpenID Err") && log.contains("bindAccountO2") && log.contains("unBindAccount"));
        assertTrue(log, log.contains("反注册成功"));
        assertTrue(ShadowLog.getLogsForTag("XGPushManager").toString().contains("bindAccount O2"));

        XGPushModule receiver = new XGPushModule();
        receiver.onRegisterResult(app, 10004, new XGPushRegisterResult("tok", ""));
        receiver.onUnregisterResult(app, 3);
        receiver.onSetTagResult(app, 0, "vip");
        receiver.onSetTagResult(app, 2, "vip");
        receiver.onDeleteTagResult(app, 0, "vip");
        receiver.onDeleteTagResult(app, 5, "vip");
        log = tpushLog();
        assertTrue(log, log.contains("注册失败错误码：10004") && log.contains("反注册失败3"));
        assertTrue(log, log.contains("\"vip\"设置成功") && log.contains("\"vip\"设置失败,错误码：2"));
        assertTrue(log, log.contains("\"vip\"删除成功") && log.contains("\"vip\"删除失败,错误码：5"));

        UserLoginRet logout = new UserLoginRet(); // a successful logout unbinds the account
        logout.setLoginType(UserLoginRet.LOGIN_TYPE_LOGOUT);
        ShadowLog.clear();
        new DataSourceXGPush(null).onLoginNotify(logout);
        assertTrue(tpushLog().contains("unBindAccount"));
    }
}
