package com.fenberix.im.sdk.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.fenberix.im.sdk.lib.location.LocationCallback;
import com.fenberix.im.sdk.lib.location.LocationCollector;
import com.fenberix.im.sdk.lib.net.HttpCallback;
import com.fenberix.im.sdk.lib.net.HttpClient;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import pridarel.games.AppActivity;

// The IM SDK library's HTTP client and location collector.
@RunWith(RobolectricTestRunner.class)
public class ImSdkLibTest {
    private final BlockingQueue<String> answers = new ArrayBlockingQueue<>(10);
    private final HttpCallback callback = new HttpCallback() {
        public void onSuccess(Object response) { answers.add("ok " + response); }
        public void onError(Exception error) { answers.add("error " + error.getMessage()); }
    };
    private final List<String> located = new ArrayList<>();
    private final LocationCallback locationCallback = new LocationCallback() {
        public void onStatus(int status, int requestId) { located.add(status + "/" + requestId); }
        public void onResult(int clientId, String info) { located.add(clientId + ":" + info); }
    };

    private String ask(HttpClient client, String url, byte[] data) throws InterruptedException {
        client.request(url, data, callback);
        return answers.poll(15, TimeUnit.SECONDS);
    }

    @Test
    public void requestGetPostAndErrors() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/echo", exchange -> {
            byte[] in = exchange.getRequestBody().readAllBytes();
            byte[] out = (exchange.getRequestMethod() + " " + exchange.getRequestURI().getQuery() + " "
                    + new String(in, StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, out.length);
            try (OutputStream os = exchange.getResponseBody()) { os.write(out); }
        });
        server.createContext("/empty", exchange -> { exchange.sendResponseHeaders(200, -1); exchange.close(); });
        server.createContext("/missing", exchange -> { exchange.sendResponseHeaders(404, -1); exchange.close(); });
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        try {
            HttpClient client = new HttpClient();
            assertEquals("ok GET a=1 ", ask(client, base + "/echo?a=1", null));
            assertEquals("ok POST null uid=7&msg=hi", ask(client, base + "/echo", "uid=7&msg=hi".getBytes()));
            assertEquals("error Request ResponseCode != 200", ask(client, base + "/missing", null));
            assertEquals("error Received nothing", ask(client, base + "/empty", "x=1".getBytes()));
        } finally {
            server.stop(0);
        }
        assertTrue(ask(new HttpClient(), base + "/echo", null).startsWith("error "));
    }

    private static Location at(String provider, double lat, double lng) {
        Location location = new Location(provider);
        location.setLatitude(lat);
        location.setLongitude(lng);
        return location;
    }

    @Test
    public void locateByProviderAndCollectWifiAndCells() {
        AppActivity app = Robolectric.buildActivity(AppActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        LocationCollector collector = new LocationCollector(app, locationCallback);

        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        assertFalse(collector.locateByGps());
        collector.locateByNetwork();
        collector.locate();
        assertEquals("[1943/1, 1946/32, 1946/64]", located.toString());

        located.clear();
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        assertFalse(collector.locateByGps());
        collector.locateByNetwork();
        shadowOf(lm).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, at(LocationManager.NETWORK_PROVIDER, 22.5, 114.0));
        collector.locateByNetwork();
        collector.locate();
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, at(LocationManager.GPS_PROVIDER, 39.9, 116.4));
        assertTrue(collector.locateByGps());
        collector.locate();
        assertEquals("[1949/1, 32:114.0_22.5, 64:114.0_22.5, 1:116.4_39.9, 64:116.4_39.9]", located.toString());

        located.clear();
        TelephonyManager tm = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(tm).setPhoneType(TelephonyManager.PHONE_TYPE_GSM);
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        shadowOf(wifi).setScanResults(Collections.<ScanResult>emptyList());
        collector.collectWifiInfo();
        ScanResult home = new ScanResult();
        home.BSSID = "aa:bb:cc:dd:ee:ff";
        home.level = -50;
        ScanResult hidden = new ScanResult();
        hidden.BSSID = "";
        hidden.level = -90;
        shadowOf(wifi).setScanResults(Arrays.asList(home, hidden));
        collector.collectWifiInfo();
        collector.collectCellInfo();
        shadowOf(tm).setNetworkOperator("46000");
        collector.collectCellInfo();
        assertEquals("[1940/2, 2:{aa:bb:cc:dd:ee:ff|4|}|1, 1946/4, 1946/4]", located.toString());
    }
}
