package com.tencent.ysdk.module.msgbox.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushManager;
import com.tencent.ysdk.api.YSDKApi;
import com.tencent.ysdk.framework.AppContextHolder;
import com.tencent.ysdk.framework.common.ePlatform;
import com.tencent.ysdk.module.msgbox.MsgBoxApi;
import com.tencent.ysdk.module.user.UserApi;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import pridarel.games.AppActivity;

// The message box, on the module ModuleManager registers as "msgBox" (the manifest turns YSDK_MSG_BOX_SWITCH on).
@RunWith(RobolectricTestRunner.class)
public class MsgBoxTest {
    Application app;

    AppActivity start(Intent intent) {
        AppActivity activity = Robolectric.buildActivity(AppActivity.class, intent).setup().get();
        app = activity.getApplication();
        return activity;
    }

    String login(ePlatform platform) {
        YSDKApi.login(platform);
        idle(0);
        return UserApi.getInstance().getLoginRecord().open_id;
    }

    static void idle(long seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    static Bundle metaData(Context app) {
        ApplicationInfo ai = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo;
        return ai.metaData;
    }

    static XGPushClickedResult click(String openid, String message) throws Exception {
        return new XGPushClickedResult(1, "t", "c", new JSONObject().put("openid", openid).put("extra_msg", message).toString(), 0);
    }

    void broadcast(String openid, String message) throws Exception {
        LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent("com.tencent.ysdk.Push_LOCAL_BROADCAST_NEW_MSG")
                .putExtra("Push_LOCAL_BROADCAST_NEW_MSG", click(openid, message)));
        idle(0);
    }

    static String msg(int showType, String text) {
        return "{\"message_id\":\"p" + showType + "\",\"show_type\":" + showType + ",\"title\":\"Hi\",\"text\":\"" + text
                + "\",\"h5_url\":\"http://game/h5\",\"show_delay_sec\":2}";
    }

    static List<View> windowViews(Context activity) {
        ShadowWindowManagerImpl wm = Shadow.extract(activity.getSystemService(Context.WINDOW_SERVICE));
        return wm.getViews();
    }

    @Test
    public void pushClickShowsTheMessageByShowType() throws Exception {
        AppActivity activity = start(null);
        String openid = login(ePlatform.QQ);

        broadcast(openid, msg(3, "toast text"));
        assertNull(ShadowToast.getTextOfLatestToast()); // show_delay_sec 2
        idle(2);
        assertEquals("toast text", ShadowToast.getTextOfLatestToast());
        broadcast("", msg(1, "pop text")); // no openid: for anyone
        idle(2);
        View pop = windowViews(activity).get(windowViews(activity).size() - 1);
        assertEquals("pop text", ((TextView) ((MsgBoxPopView) pop).getChildAt(1)).getText().toString());
        broadcast(openid, msg(2, "tips text"));
        idle(2);
        View tips = windowViews(activity).get(windowViews(activity).size() - 1);
        assertEquals("tips text", ((TextView) ((MsgBoxTipsView) tips).getChildAt(1)).getText().toString());
        broadcast(openid, msg(4, ""));
        idle(2);
        assertEquals("http://game/h5", shadowOf(app).getNextStartedActivity().getDataString());
        broadcast("someone else", msg(3, "not mine"));
        idle(2);
        assertEquals("toast text", ShadowToast.getTextOfLatestToast());

        // a tap that opened the activity is parked until the next login
        start(new Intent().putExtra(XGPushManager.EXTRA_CLICK, click(openid, msg(3, "parked"))));
        idle(2);
        assertEquals("toast text", ShadowToast.getTextOfLatestToast());
        login(ePlatform.QQ);
        idle(2);
        assertEquals("parked", ShadowToast.getTextOfLatestToast());

        MsgBoxMessage m = new MsgBoxMessage();
        m.setShowType(3);
        m.setText("from the api");
        MsgBoxApi.getInstance().showMessage(m);
        idle(0);
        assertEquals("from the api", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void switchOffBuildsNothing() throws Exception {
        start(null);
        metaData(app).putBoolean("YSDK_MSG_BOX_SWITCH", false);
        MsgBoxModule module = new MsgBoxModule();
        ShadowLog.clear();
        module.init();
        assertEquals("MsgBox is closed", ShadowLog.getLogsForTag("YSDK MSGBOX").get(0).msg);
        for (String field : new String[] {"displayer", "controller", "dataSource"}) {
            java.lang.reflect.Field f = MsgBoxModule.class.getDeclaredField(field);
            f.setAccessible(true);
            assertNull(f.get(module));
        }
        module.showMessage(new MsgBoxMessage()); // nothing to show it on
    }

    @Test
    public void serverMessagesAfterLogin() throws Exception {
        long future = System.currentTimeMillis() / 1000 + 3600;
        final LinkedBlockingQueue<String> queries = new LinkedBlockingQueue<>();
        final LinkedBlockingQueue<String> answers = new LinkedBlockingQueue<>();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/msgbox/get_msg", ex -> {
            queries.add(ex.getRequestURI().getQuery());
            byte[] body = answers.poll().getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        server.start();
        try {
            start(null);
            metaData(app).putString("YSDK_SERVER_URL", "http://127.0.0.1:" + server.getAddress().getPort());
            answers.add("{\"ret\":0,\"msg_list\":[{\"message_id\":\"m1\",\"show_type\":3,\"text\":\"from server\",\"show_frequency\":1,\"end_time\":" + future
                    + "},{\"message_id\":\"m2\",\"show_type\":3,\"text\":\"expired\",\"end_time\":1}]}");
            String qq = login(ePlatform.QQ);
            String query = load(queries);
            assertTrue(query, query.contains("shown_msg_ids=&") && query.contains("openid=" + qq));
            assertEquals("from server", ShadowToast.getTextOfLatestToast());
            HashMap<?, ?> shown = (HashMap<?, ?>) CacheUtil.read("YSDK MSGBOX" + qq);
            assertEquals("[m1]", shown.keySet().toString());
            assertEquals(0, ((MsgBoxMessage) shown.get("m1")).getShowFrequency());

            // another account keeps its own counts; its answer disables pay
            answers.add("{\"ret\":0,\"pay_enabled\":false,\"pay_config\":\"closed for upkeep\"}");
            login(ePlatform.WX);
            load(queries);
            assertTrue(ShadowLog.getLogsForTag("YSDK PayModule").toString().contains("updatePayConfig payEnabled=false payConfig=closed for upkeep"));

            // back on QQ: m1 is named as shown up; an expired cached entry is dropped
            MsgBoxMessage old = new MsgBoxMessage();
            old.setMessageId("m0");
            old.setShowFrequency(0);
            old.setEndTime(1);
            HashMap<String, MsgBoxMessage> cached = new HashMap<>((HashMap<String, MsgBoxMessage>) shown);
            cached.put("m0", old);
            CacheUtil.write("YSDK MSGBOX" + qq, cached);
            answers.add("{\"ret\":7}");
            login(ePlatform.QQ);
            query = load(queries);
            assertTrue(query, query.contains("shown_msg_ids=m1&"));
            assertTrue(ShadowLog.getLogsForTag("YSDK MSGBOX").toString().contains("get bad response"));
            answers.add("{\"ret\":0,\"pay_enabled\":true,\"pay_config\":\"open\"}"); // WX's next answer enables pay again
            login(ePlatform.WX);
            load(queries);
            assertTrue(ShadowLog.getLogsForTag("YSDK PayModule").toString().contains("updatePayConfig payEnabled=true payConfig=open"));
        } finally {
            server.stop(0);
        }
    }

    /** the load runs 3 s after login on the worker looper; then the answer is handled on the main looper */
    static String load(LinkedBlockingQueue<String> queries) throws Exception {
        idle(3);
        shadowOf(AppContextHolder.getInstance().getLooper(1)).idle();
        String query = queries.poll(10, TimeUnit.SECONDS);
        for (int i = 0; i < 50; i++) {
            Thread.sleep(20);
            idle(0);
        }
        return query;
    }
}
