package com.pridarel.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.pridarel.pay.IPayInterface;
import com.pridarel.pay.OrderBean;
import com.pridarel.pay.PayApi;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import pridarel.games.AppActivity;

// LoginApi and PayApi as the game calls them, with sign-in and pay classes named by the game.
@RunWith(RobolectricTestRunner.class)
public class LoginPayApiTest {
    // A sign-in whose result comes back at once: the login arguments are the result.
    public static class EchoLogin extends ILoginInterface {
        @Override
        public void doLoginReq(String jsonArgs) {
            LoginApi.onLoginResult(jsonArgs);
        }

        @Override
        public String getType() {
            return "echo";
        }
    }

    // A pay class whose result comes back at once: status = the order's money.
    public static class EchoPay implements IPayInterface {
        public void initCfg(String jsonCfg) { }

        public void doPayReq(OrderBean order) {
            PayApi.onPayResult(getType(), order.getMoney());
        }

        public void onPayResult(String type, int code) { }

        public String getType() {
            return "echo";
        }
    }

    @Before
    public void setUp() {
        Robolectric.buildActivity(AppActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        LoginApi.removeScriptListener();
        PayApi.removeScriptListener();
        ShadowLog.clear();
    }

    private static List<String> scripts() {
        shadowOf(Looper.getMainLooper()).idle();
        List<String> list = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Cocos2dxJavascriptJavaBridge")) {
            list.add(item.msg);
        }
        return list;
    }

    // ToastUtil shows its toast from a thread of its own.
    private static String toast() throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (ShadowToast.getTextOfLatestToast() == null && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void loginAndLogoutCallTheCallbackWithTheResult() {
        LoginApi.doLogin(EchoLogin.class.getName(), "{\"openid\":\"o1\",\"nick\":\"it's\"}", "onLogin");
        assertEquals("[onLogin('{\"openid\":\"o1\",\"nick\":\"it\\'s\"}')]", scripts().toString());

        ShadowLog.clear();
        LoginApi.doLogout(EchoLogin.class.getName(), "{}", "onLogout");
        assertEquals("[onLogout('{\"errcode\":0, \"from\":\"echo\"}')]", scripts().toString());
    }

    @Test
    public void unknownLoginClass() throws Exception {
        LoginApi.doLogin("com.pridarel.thirdparty.none.NoLogin", "{}", "onLogin");
        assertEquals("不支持的登录方式：com.pridarel.thirdparty.none.NoLogin", toast());
        LoginApi.onLoginResult("{}");
        assertEquals(0, scripts().size());

        ShadowToast.reset();
        LoginApi.doLogout("com.pridarel.thirdparty.none.NoLogin", "{}", "onLogout");
        assertEquals(0, scripts().size());
        assertEquals(1, ShadowLog.getLogsForTag("onLogoutResult").size());
    }

    @Test
    public void payReportsToTheListenerOnce() throws Exception {
        PayApi.addScriptListener("onPay");
        PayApi.doPay(EchoPay.class.getName(), "{\"orderid\":\"A1\",\"money\":600}", "{}");
        assertEquals("[onPay('{\"status\":600, \"type\":\"echo\"}');]", scripts().toString());
        PayApi.onPayResult("echo", 0);
        assertEquals(1, scripts().size());

        PayApi.doPay("com.pridarel.thirdparty.none.NoPay", "{}", "{}");
        assertEquals("不支持的支付方式：com.pridarel.thirdparty.none.NoPay", toast());
        assertEquals(1, scripts().size());
    }
}
