package com.pridarel.thirdparty.ysdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.pridarel.login.LoginApi;
import com.pridarel.pay.PayApi;
import com.tencent.ysdk.api.YSDKApi;
import com.tencent.ysdk.module.pay.PayRet;
import com.tencent.ysdk.module.user.PersonInfo;
import com.tencent.ysdk.module.user.UserApi;
import com.tencent.ysdk.module.user.UserLoginRet;
import com.tencent.ysdk.module.user.UserRelationRet;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.List;

import pridarel.games.AppActivity;
import pridarel.games.SplashActivity;

// YSDK sign-in and Midas pay as the game reaches them; YSDK is its stand-in in stubs/.
@RunWith(RobolectricTestRunner.class)
public class YSDKTest {
    static void setStatic(Class<?> cls, String field, Object value) throws Exception {
        java.lang.reflect.Field f = cls.getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, value);
    }

    static String lastScript() {
        shadowOf(Looper.getMainLooper()).idle();
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("Cocos2dxJavascriptJavaBridge");
        return logs.isEmpty() ? null : logs.get(logs.size() - 1).msg;
    }

    static String log(String tag) {
        StringBuilder sb = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            sb.append(item.msg).append('\n');
        }
        return sb.toString();
    }

    @Before
    public void freshSingletons() throws Exception {
        setStatic(UserApi.class, "instance", null);
        setStatic(YSDKLogin.class, "sInstance", null);
    }

    @Test
    public void lifecycleAndIntentsReachYSDK() {
        Intent launch = new Intent(Intent.ACTION_VIEW, Uri.parse("tencent1://wakeup"));
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class, launch).create();
        splash.newIntent(new Intent("second"));
        UserLoginRet ret = new UserLoginRet();
        YSDKApi.getLoginRecord(ret);
        assertEquals("YSDKApi.onResume hava not beed called", ret.msg);

        ActivityController<AppActivity> app = Robolectric.buildActivity(AppActivity.class).setup();
        YSDKApi.getLoginRecord(ret = new UserLoginRet());
        assertEquals(3100, ret.flag);
        assertEquals("not logged in", ret.msg);
        app.get().startActivityForResult(new Intent("pick"), 7);
        shadowOf(app.get()).receiveResult(new Intent("pick"), 0, null);
        app.pause().stop().restart().destroy();
        String user = log("YSDK UserModule");
        assertTrue(user, user.contains("handleIntent Intent { act=android.intent.action.VIEW dat=tencent1:"));
        assertTrue(user, user.contains("handleIntent Intent { act=second }"));
        assertTrue(user, user.contains("onResume pridarel.games.AppActivity"));
        assertTrue(user, user.contains("onActivityResult 7 0"));
        assertTrue(user, user.contains("onPause"));
        String api = log("YSDKApi");
        assertTrue(api, api.contains("onCreate pridarel.games.SplashActivity") && api.contains("onStop") && api.contains("onRestart") && api.contains("onDestroy"));
    }

    @Test
    public void signInOnQQAndWeChat() throws Exception {
        Robolectric.buildActivity(AppActivity.class).setup();
        LoginApi.doLogin("com.pridarel.thirdparty.ysdk.YSDKLogin", "not json", "onLogin");
        assertEquals(null, lastScript()); // nobody signed in, no platform: queryUserInfo answers 3100, nothing reported
        UserRelationRet relation = new UserRelationRet();
        PersonInfo person = new PersonInfo();
        person.nickName = "Tom \"T\" \\o/";
        person.gender = "男";
        relation.persons.add(person);
        YSDKLogin.getInstance().OnRelationNotify(relation);
        String json = lastScript().replaceAll("^onLogin\\('|'\\)$", "").replaceAll("\\\\(.)", "$1");
        assertEquals(person.nickName, new JSONObject(json).getString("nickname"));
        LoginApi.doLogin("com.pridarel.thirdparty.ysdk.YSDKLogin", "{\"from\":\"weibo\",\"forceAuth\":true}", "onLogin");
        assertEquals("onLogin('{ \"errcode\":-1, \"from\":\"weibo\", \"msg\":\"no sign-in on platform None\" }')", lastScript());

        LoginApi.doLogin("com.pridarel.thirdparty.ysdk.YSDKLogin", "{\"from\":\"qq\",\"forceAuth\":true}", "onLogin");
        String script = lastScript();
        String qqId = UserApi.getInstance().getLoginRecord().open_id;
        UserLoginRet reused = new UserLoginRet();
        YSDKApi.getLoginRecord(reused);
        assertEquals("onLogin('{\"errcode\":0, \"from\":\"qq\", \"gender\":\"0\", \"openid\":\"" + qqId
                + "\", \"nickname\":\"QQ_" + qqId.substring(0, 6) + "\", \"avatar\":\"\"}')", script);

        LoginApi.doLogin("com.pridarel.thirdparty.ysdk.YSDKLogin", "{\"from\":\"wechat\",\"forceAuth\":false}", "onLogin");
        script = lastScript();
        UserLoginRet wx = UserApi.getInstance().getLoginRecord();
        assertEquals(2, wx.platform);
        assertTrue(script.contains("\"from\":\"wechat\", \"gender\":\"0\", \"openid\":\"" + wx.open_id + "\""));
        assertTrue(!wx.open_id.equals(qqId) && !wx.getAccessToken().isEmpty());

        // already signed in on WX, no forceAuth: no new login, the user info is queried again
        int logins = log("YSDK UserModule").split("login WX").length;
        LoginApi.doLogin("com.pridarel.thirdparty.ysdk.YSDKLogin", "{\"from\":\"wechat\",\"forceAuth\":false}", "onLogin2");
        assertTrue(lastScript().startsWith("onLogin2('{\"errcode\":0, \"from\":\"wechat\""));
        assertEquals(logins, log("YSDK UserModule").split("login WX").length);
        // the account is kept: signing in on QQ again gives the same openid
        LoginApi.doLogin("com.pridarel.thirdparty.ysdk.YSDKLogin", "{\"from\":\"qq\",\"forceAuth\":true}", "onLogin");
        lastScript();
        assertEquals(qqId, UserApi.getInstance().getLoginRecord().open_id);
        // a reused UserLoginRet holds the current record alone
        reused.setLoginType(UserLoginRet.LOGIN_TYPE_LOGOUT);
        YSDKApi.getLoginRecord(reused);
        UserLoginRet qq = UserApi.getInstance().getLoginRecord();
        assertEquals(qq.getAccessToken() + qq.nick_name + qq.getLoginType(), reused.getAccessToken() + reused.nick_name + reused.getLoginType());
    }

    static final String ORDER = "{\"orderid\":\"O1\",\"goods\":\"g1\",\"subject\":\"Gold\",\"body\":\"100 gold\",\"money\":60,\"midasAppKey\":\"KEY\"}";

    @Test
    public void payBuildsBuyParametersAndAnswersUnpaid() throws Exception {
        Robolectric.buildActivity(AppActivity.class).setup();
        PayApi.addScriptListener("onPay");
        PayApi.doPay("com.pridarel.thirdparty.ysdk.YSDKPay", ORDER, "{}");
        assertEquals("onPay('{\"status\":-4, \"type\":\"midas\"}');", lastScript()); // nobody signed in

        LoginApi.doLogin("com.pridarel.thirdparty.ysdk.YSDKLogin", "{\"from\":\"qq\",\"forceAuth\":true}", "onLogin");
        lastScript();
        PayApi.addScriptListener("onPay");
        PayApi.doPay("com.pridarel.thirdparty.ysdk.YSDKPay", ORDER, "{}");
        assertEquals("onPay('{\"status\":-1, \"type\":\"midas\"}');", lastScript());
        String[] parts = {"g1*6*1", "Gold*100 gold", "O1|60", "KEY", "1"};
        Arrays.sort(parts);
        String sig = new SHA().Digest(parts[0] + parts[1] + parts[2] + parts[3] + parts[4]);
        assertTrue(log("YSDK PayModule"), log("YSDK PayModule").contains("buyGoods zoneId=1 tokenType=3 isCanChange=false ysdkExt=O1|60 "
                + "prodcutId=payitem=g1*6*1&goodsmeta=Gold*100 gold&app_metadata=O1|60&appmode=1&sig=" + sig));
    }

    @Test
    public void payAnswersMapToCodes() {
        Robolectric.buildActivity(AppActivity.class).setup();
        int[][] cases = { // ret, payState, flag, code
                {0, 0, 0, 0}, {0, -1, 0, -3}, {0, 1, 0, -2}, {0, 2, 0, -1},
                {1, 0, 3100, -4}, {1, 0, 4001, -2}, {1, 0, 4002, -5}, {1, 0, 9, -1}};
        for (int[] c : cases) {
            PayRet ret = new PayRet();
            ret.ret = c[0];
            ret.payState = c[1];
            ret.flag = c[2];
            PayApi.addScriptListener("onPay");
            new YSDKCallback().OnPayNotify(ret);
            assertEquals("onPay('{\"status\":" + c[3] + ", \"type\":\"midas\"}');", lastScript());
        }
    }
}
