package com.pridarel.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.pridarel.api.NativeHelper;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;

import pridarel.games.AppActivity;

// The game's downloader (NativeHelper.setDownloadStateCallback / downloadFile) against a local server.
@RunWith(RobolectricTestRunner.class)
public class DownloadHelperTest {
    private final byte[] body = new byte[300000];
    private final List<String> ranges = new CopyOnWriteArrayList<>();
    private HttpServer server;
    private String base;
    private File dir;

    @Before
    public void setUp() throws Exception {
        new Random(7).nextBytes(body);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/game.zip", exchange -> {
            String range = exchange.getRequestHeaders().getFirst("Range");
            ranges.add(String.valueOf(range));
            int from = range == null || exchange.getRequestURI().getQuery() != null ? 0 : Integer.parseInt(range.replaceAll("bytes=(\\d+)-", "$1"));
            if (range != null && "refuse".equals(exchange.getRequestURI().getQuery())) {
                exchange.sendResponseHeaders(500, -1);
                exchange.close();
                return;
            }
            exchange.sendResponseHeaders(from == 0 ? 200 : 206, body.length - from);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body, from, body.length - from);
            }
        });
        server.createContext("/empty", exchange -> {
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        AppActivity app = Robolectric.buildActivity(AppActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        dir = new File(app.getFilesDir(), "update");
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    // Calls the downloader as the game does and returns the states reported to the callback, up to the last one.
    private List<String> download(String url, File file) throws Exception {
        ShadowLog.clear();
        NativeHelper.setDownloadStateCallback("onDownloadState");
        NativeHelper.downloadFile(url, file.getPath());
        List<String> states = new ArrayList<>();
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            states.clear();
            for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Cocos2dxJavascriptJavaBridge")) {
                assertTrue(item.msg, item.msg.startsWith("DeviceExCallbackManager.callback('onDownloadState','"));
                states.add(item.msg);
            }
            if (!states.isEmpty() && !states.get(states.size() - 1).contains("\"type\":1")) {
                return states;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("no final state: " + states);
    }

    @Test
    public void downloadReportsProgressThenDone() throws Exception {
        File file = new File(dir, "game.zip");
        List<String> states = download(base + "/game.zip", file);

        assertTrue(states.toString(), states.get(0).contains("{\"type\":1, \"totalSize\":300000, \"downloadSize\":"));
        assertTrue(states.get(states.size() - 1).contains("{\"type\":0, \"msg\":\"下载完成\"}"));
        assertArrayEquals(body, Files.readAllBytes(file.toPath()));
    }

    @Test
    public void partialFileResumesAndFailuresReportType2() throws Exception {
        File file = new File(dir, "part.zip");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(body, 0, 120000);
        }
        List<String> states = download(base + "/game.zip", file);
        assertTrue(states.get(states.size() - 1).contains("\"type\":0"));
        assertEquals("bytes=120000-", ranges.get(ranges.size() - 1));
        assertArrayEquals(body, Files.readAllBytes(file.toPath()));

        // a file already whole is done at once, with no second request
        ranges.clear();
        states = download(base + "/game.zip", file);
        assertEquals(1, states.size());
        assertTrue(states.get(0).contains("\"type\":0"));
        assertEquals(1, ranges.size());

        // resumed against a server that refuses Range (?refuse) or ignores it (?whole)
        try (RandomAccessFile part = new RandomAccessFile(file, "rw")) {
            part.setLength(120000);
        }
        states = download(base + "/game.zip?refuse", file);
        assertTrue(states.get(states.size() - 1).contains("{\"type\":2, \"msg\":"));
        assertEquals(120000, file.length());
        states = download(base + "/game.zip?whole", file);
        assertTrue(states.get(states.size() - 1).contains("\"type\":0"));
        assertArrayEquals(body, Files.readAllBytes(file.toPath()));

        states = download(base + "/empty", new File(dir, "empty.zip"));
        assertEquals(1, states.size());
        assertTrue(states.get(0).contains("{\"type\":2, \"msg\":"));

        int closedPort;
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        states = download("http://127.0.0.1:" + closedPort + "/game.zip", new File(dir, "gone.zip"));
        assertEquals(1, states.size());
        assertTrue(states.get(0).contains("{\"type\":2, \"msg\":"));
    }
}
