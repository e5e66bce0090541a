package com.robot.voice.lib.business2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.robot.voice.lib.ImRobotLib;
import com.robot.voice.lib.interfaces.PlayCallback;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class VoiceFileTest {

    static class Events implements PlayCallback {
        final List<String> list = new ArrayList<>();
        public void onStart() { list.add("start"); }
        public void onFinish() { list.add("finish"); }
        public void onError(int errorCode, String errorMessage) { list.add("error " + errorMessage); }
        public void onVolume(int voiceIndex, float db) { }
    }

    private static void waitFor(Events events, int count) throws InterruptedException {
        for (int i = 0; i < 500 && events.list.size() < count; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    private static int amrFiles(File dir) {
        return dir.list((d, name) -> name.endsWith(".amr")).length;
    }

    @Test
    public void playsLocalAndDownloadedVoiceFiles() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ImRobotLib.getInstance().setmContext(activity);
        VoiceFileServiceImpl service = (VoiceFileServiceImpl) ImRobotLib.getInstance().getVoiceFileService();
        ShadowMediaPlayer.setMediaInfoProvider((DataSource ds) -> new ShadowMediaPlayer.MediaInfo(100, 0));

        File local = new File(activity.getCacheDir(), "local.amr");
        try (OutputStream out = new FileOutputStream(local)) {
            out.write("#!AMR\n".getBytes());
        }
        Events events = new Events();
        service.startPlayVoice(local.getPath(), events);
        waitFor(events, 1);
        assertEquals("[start]", events.list.toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals("[start, finish]", events.list.toString());

        events = new Events();
        service.startPlayVoice("", events);
        service.startPlayVoice(new File(activity.getCacheDir(), "missing.amr").getPath(), events);
        waitFor(events, 2);
        assertEquals("[error filePath is null, error file is not exist]", events.list.toString());

        final AtomicInteger requests = new AtomicInteger();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/voice/", new HttpHandler() {
            public void handle(HttpExchange exchange) throws IOException {
                requests.incrementAndGet();
                byte[] body = ("#!AMR\n" + exchange.getRequestURI()).getBytes();
                exchange.sendResponseHeaders(200, body.length);
                exchange.getResponseBody().write(body);
                exchange.close();
            }
        });
        server.start();
        try {
            String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/voice/";
            File cacheDir = new File(service.voiceFileCache.getFilePath());
            events = new Events();
            service.startPlayVoiceByUrl(base + "v0.amr", null, events);
            waitFor(events, 1);
            assertEquals("[start]", events.list.toString());
            assertTrue(new File(cacheDir, "v0.amr").exists());
            service.startPlayVoiceByUrl(base + "v0.amr", null, events);
            waitFor(events, 2);
            assertEquals("start", events.list.get(1));
            assertEquals(1, requests.get());

            for (int i = 1; i <= 11; i++) {
                service.startPlayVoiceByUrl(base + "v" + i + ".amr", null, events);
                waitFor(events, 2 + i);
            }
            assertEquals(13, events.list.size());
            for (int i = 0; i < 500 && amrFiles(cacheDir) > 10; i++) {
                Thread.sleep(10);
            }
            assertEquals(10, amrFiles(cacheDir));
            assertFalse(new File(cacheDir, "v0.amr").exists());
            assertTrue(new File(cacheDir, "v11.amr").exists());

            events = new Events();
            service.startPlayVoiceByUrl(base.replace("/voice/", "/none/") + "v12.amr", null, events);
            waitFor(events, 1);
            assertEquals("[error download error]", events.list.toString());
        } finally {
            server.stop(0);
        }
    }
}
