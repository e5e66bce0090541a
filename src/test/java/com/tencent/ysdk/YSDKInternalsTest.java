package com.tencent.ysdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.tencent.android.tpush.stat.event.CustomEvent;
import com.tencent.android.tpush.stat.event.LbsEvent;
import com.tencent.ysdk.framework.common.ePlatform;
import com.tencent.ysdk.framework.request.RequestCallback;
import com.tencent.ysdk.framework.request.RequestManager;
import com.tencent.ysdk.module.immersiveicon.impl.ImmersiveIconItem;
import com.tencent.ysdk.module.immersiveicon.impl.request.GameMenuRequest;
import com.tencent.ysdk.module.immersiveicon.impl.request.MenuListResponse;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.LinkedBlockingQueue;

import pridarel.games.AppActivity;

// Game menu request and XG stat events.
@RunWith(RobolectricTestRunner.class)
public class YSDKInternalsTest {
    final LinkedBlockingQueue<MenuListResponse> responses = new LinkedBlockingQueue<>();

    MenuListResponse menu(String openId) throws Exception {
        RequestManager.getInstance().sendRequest(new GameMenuRequest(ePlatform.QQ, openId, "t/k n", new RequestCallback() {
            @Override
            public void onResponse(Object response) {
                responses.add((MenuListResponse) response);
            }
        }));
        for (int i = 0; i < 500 && responses.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return responses.poll();
    }

    @Test
    public void gameMenuRequestAndResponse() throws Exception {
        final LinkedBlockingQueue<String> queries = new LinkedBlockingQueue<>();
        final LinkedBlockingQueue<String> answers = new LinkedBlockingQueue<>();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/icon/myapp_game_assist_menu", ex -> {
            queries.add(ex.getRequestURI().getRawQuery());
            byte[] body = answers.poll().getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        server.start();
        try {
            Application app = Robolectric.buildActivity(AppActivity.class).setup().get().getApplication();
            android.os.Bundle meta = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData;
            meta.putString("YSDK_SERVER_URL", "http://127.0.0.1:" + server.getAddress().getPort());
            meta.putString("QQ_APP_ID", "1101");
            answers.add("{\"ret\":0,\"data\":{\"menu_list\":[{\"desc\":\"Gift\",\"jmp_url\":\"http://g/1\",\"red_point\":{\"has_red\":1,\"id\":\"r1\",\"last_ts\":\"99\"}},"
                    + "{\"desc\":\"Forum\",\"red_point\":{\"has_red\":0,\"id\":\"r2\",\"last_ts\":\"5\"}}]}}");
            MenuListResponse r = menu("O1");
            String own = "cmd=get_game_menu&pkg_name=com.tencent.tmgp.pridarel.erqiwang&access_token=t%2Fk+n&icon_version=0&openappid=1101&pf=1";
            String query = queries.poll();
            assertTrue(query, query.startsWith(own + "&appid=1101&openid=O1&platform=1&version=1.0&os=android&timestamp="));
            assertEquals(own.replace("t%2Fk+n", "***"), ShadowLog.getLogsForTag("YSDK").get(0).msg);
            assertEquals(2, r.menuList.size());
            ImmersiveIconItem gift = (ImmersiveIconItem) r.menuList.get(0);
            ImmersiveIconItem forum = (ImmersiveIconItem) r.menuList.get(1);
            assertEquals("Gift http://g/1 true r1 99", gift.getDesc() + " " + gift.getJumpUrl() + " " + gift.hasRed() + " " + gift.getRedPointId() + " " + gift.getLastTs());
            assertEquals("Forum  false  ", forum.getDesc() + " " + forum.getJumpUrl() + " " + forum.hasRed() + " " + forum.getRedPointId() + " " + forum.getLastTs());

            answers.add("{\"ret\":5,\"data\":{\"menu_list\":[{\"desc\":\"Gift\"}]}}");
            r = menu("O1");
            assertEquals(5, r.retCode);
            assertTrue(r.menuList.isEmpty());
            queries.clear();

            r = menu(null); // no common params: no URL, the error comes back as a response
            assertEquals(RequestManager.ERROR_NETWORK, r.retCode);
            assertTrue(r.menuList.isEmpty());
            assertTrue(queries.isEmpty());
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void statEventsToJson() throws Exception {
        Application app = Robolectric.buildActivity(AppActivity.class).setup().get().getApplication();
        JSONObject timed = new JSONObject(new CustomEvent(app, 3, "ev", 42, 1000).toJsonString());
        assertEquals("Axg42", timed.getString("ky"));
        assertEquals(1000, timed.getLong("ts")); // the custom time stands for the timestamp
        assertTrue(Math.abs(timed.getLong("cts") - System.currentTimeMillis() / 1000) < 5);
        for (String key : new String[] {"et", "ui", "ut", "av", "ch", "mid", "si", "sv", "guid", "dts", "ei"}) {
            assertTrue(key + " in " + timed, timed.has(key));
        }

        CustomEvent kv2 = new CustomEvent(app, "ev2", new JSONObject("{\"a\":1}"), "key2", true);
        JSONObject json = new JSONObject(kv2.toJsonString());
        assertEquals("{\"a\":1}", json.getJSONObject("kv2").toString());
        assertEquals(json.getLong("cts"), json.getLong("ts"));
        assertFalse(json.has("kv") || json.has("ar"));
        kv2.getEventData().args = new JSONArray("[\"x\"]");
        json = new JSONObject(kv2.toJsonString());
        assertEquals("[\"x\"]", json.getJSONArray("ar").toString());
        assertFalse(json.has("kv2"));
        assertEquals("{\"a\":1}", new JSONObject(new CustomEvent(app, "ev3", new JSONObject("{\"a\":1}"), "k", false).toJsonString()).getJSONObject("kv").toString());

        json = new JSONObject(new LbsEvent(app, "loc", new JSONObject("{\"lat\":1}"), "k3", false).toJsonString());
        assertEquals("{\"lat\":1}", json.getJSONObject("lbs").toString());
        assertEquals("loc", json.getString("ei"));
        assertFalse(json.has("cts") || json.has("kv"));
    }
}
