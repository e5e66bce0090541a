package com.pridarel.thirdparty.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.getui.CustomPushIntentService;
import com.getui.CustomPushService;
import com.igexin.sdk.PushManager;
import com.pridarel.thirdparty.ThirdPartyHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import pridarel.games.AppActivity;

// ThirdPartyHelper's hooks reaching the helpers present (PushHelper), and PushHelper's jobs.
@RunWith(RobolectricTestRunner.class)
public class PushHelperTest {
    private ActivityController<AppActivity> controller;
    private AppActivity app;

    @Before
    public void setUp() {
        // a fresh push SDK, as after install
        ReflectionHelpers.setStaticField(PushManager.class, "sInstance", null);
        PushHelper.notifyMsg = "";
        PushHelper.clickNotifyMsg = "";
    }

    private void start(Intent intent) {
        controller = Robolectric.buildActivity(AppActivity.class, intent).setup();
        app = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<String> pushLog() {
        List<String> list = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("PushHelper")) {
            if (item.type == android.util.Log.ERROR) list.add(item.msg);
        }
        return list;
    }

    @Test
    public void hooksReachPushHelperAndAbsentHelpersAreSkipped() {
        start(new Intent().putExtra("parm", "{\"room\":7}"));
        assertEquals(CustomPushService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertTrue(PushManager.getInstance().isPushTurnedOn(app));
        assertEquals("{\"room\":7}", PushHelper.getClickRemoteNotifyMsg());

        ThirdPartyHelper.onLaunchCreate(app);
        ThirdPartyHelper.onNewIntent(new Intent());
        ThirdPartyHelper.activeDevice("dev1");
        ThirdPartyHelper.registerAccount("u1");
        ThirdPartyHelper.loginSuccess("u1");
        ThirdPartyHelper.startPay("A1");
        ThirdPartyHelper.paySuccess("A1");
        assertFalse(ThirdPartyHelper.handleQuitGame("{}"));
        controller.pause().stop().restart().resume().pause().stop().destroy();
    }

    @Test
    public void aliasTagsAndService() {
        start(new Intent());
        assertFalse(PushHelper.login(""));
        assertEquals("推送设备绑定, 用户名不能为空", ShadowToast.getTextOfLatestToast());
        assertTrue(PushHelper.login("player1"));
        assertFalse(PushHelper.logout(""));
        assertEquals("推送设备解绑, 用户名不能为空", ShadowToast.getTextOfLatestToast());
        assertTrue(PushHelper.logout("player1"));

        assertTrue(PushHelper.setTag("vip|lv10"));
        ShadowLog.clear();
        assertFalse(PushHelper.setTag("lv11"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1001));
        assertFalse(PushHelper.setTag("vip|vip"));
        assertFalse(PushHelper.setTag(""));
        StringBuilder many = new StringBuilder("t0");
        for (int i = 1; i <= 200; i++) many.append("|t").append(i);
        assertFalse(PushHelper.setTag(many.toString()));
        assertTrue(PushHelper.setTag("lv11"));
        ReflectionHelpers.setStaticField(PushManager.class, "sInstance", null);
        assertFalse(PushHelper.setTag("lv12"));
        assertEquals("[设置标签失败, 频率过快, 两次间隔应大于1s, 设置标签失败, 标签重复, 设置标签失败, tag 为空, "
                + "设置标签失败, tag数量过大, 最大不能超过200个, 设置标签失败, 服务未初始化成功]", pushLog().toString());

        PushHelper.onMainCreate(app);
        PushHelper.setStopPushService(true);
        assertFalse(PushManager.getInstance().isPushTurnedOn(app));
        PushHelper.setStopPushService(false);
        assertTrue(PushManager.getInstance().isPushTurnedOn(app));
    }

    @Test
    public void clickedAndOfflineMessages() {
        start(new Intent().putExtra("push_click_msg", "daily-reward"));
        assertEquals("daily-reward", PushHelper.getClickRemoteNotifyMsg());
        // a later intent to the running game (singleTask: paused, new intent, resumed); the push SDK's "parm" comes first
        controller.pause().newIntent(new Intent().putExtra("parm", "remote").putExtra("push_click_msg", "local")).resume();
        assertEquals("remote", PushHelper.getClickRemoteNotifyMsg());

        assertEquals("", PushHelper.getOfflineNotifyMsg());
        Intent message = new Intent(app, CustomPushIntentService.class).putExtra(CustomPushIntentService.EXTRA_PAYLOAD, "{\"mail\":3}");
        Robolectric.buildIntentService(CustomPushIntentService.class, message).create().handleIntent();
        assertEquals("{\"mail\":3}", PushHelper.getOfflineNotifyMsg());
    }
}
