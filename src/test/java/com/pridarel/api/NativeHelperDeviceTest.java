package com.pridarel.api;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Looper;
import android.os.Vibrator;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.widget.Toast;

import com.pridarel.utils.ToastUtil;
import com.tencent.tmgp.pridarel.erqiwang.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import pridarel.games.AppActivity;

// Device info, device events, GPS, clipboard, toast and vibrator, orientation.
@RunWith(RobolectricTestRunner.class)
public class NativeHelperDeviceTest {
    private ActivityController<AppActivity> controller;

    @Before
    public void resetStatics() throws Exception {
        NativeHelper.isEngineInit = false;
        Field f = GameBaseActivity.class.getDeclaredField("sHasGotPosition");
        f.setAccessible(true);
        f.setBoolean(null, false);
    }

    // AppActivity as the program starts it (SplashActivity's intent), with the manifest's orientation applied.
    private AppActivity start(Uri data) throws Exception {
        Intent intent = new Intent(Intent.ACTION_VIEW, data).setClassName("com.tencent.tmgp.pridarel.erqiwang", AppActivity.class.getName());
        controller = Robolectric.buildActivity(AppActivity.class, intent);
        controller.get().setRequestedOrientation(controller.get().getPackageManager()
                .getActivityInfo(intent.getComponent(), 0).screenOrientation);
        AppActivity app = controller.setup().get();
        idle();
        return app;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static List<String> scripts(String prefix) {
        List<String> out = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Cocos2dxJavascriptJavaBridge")) {
            if (item.msg.startsWith(prefix)) out.add(item.msg);
        }
        return out;
    }

    private static String last(List<String> l) {
        return l.isEmpty() ? null : l.get(l.size() - 1);
    }

    @Test
    public void deviceInfo() throws Exception {
        AppActivity plain = start(null);
        assertEquals("", NativeHelper.getUrlScheme());
        AppActivity app = start(Uri.parse("erqiwang://room?id=7"));
        assertEquals("erqiwang://room?id=7", NativeHelper.getUrlScheme());
        assertEquals(Build.MODEL, NativeHelper.getDeviceName());

        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        shadowOf(app.getApplication()).denyPermissions(Manifest.permission.READ_PHONE_STATE);
        assertTrue(NativeHelper.getDeviceCode().matches("[0-9a-f]{32}.*a1b2c3d4e5f60718"));
        shadowOf(app.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("860000000000001");
        String code = NativeHelper.getDeviceCode();
        assertTrue(code, code.startsWith("860000000000001") && code.endsWith("a1b2c3d4e5f60718"));

        app.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 74).putExtra(BatteryManager.EXTRA_SCALE, 200));
        idle();
        assertEquals(37, NativeHelper.getBatteryLevel());

        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        assertTrue(NativeHelper.isNetworkConnected());
        shadowOf(cm).setActiveNetworkInfo(null);
        assertFalse(NativeHelper.isNetworkConnected());

        String processes = NativeHelper.getRunningProcesses();
        assertTrue(processes, processes.startsWith("[") && processes.contains("\"" + app.getPackageName()));

        String dir = (String) NativeHelper.getExternalDirectory();
        assertTrue(dir, dir.endsWith("/wlgamecache/") && new File(dir).isDirectory());
    }

    @Test
    public void deviceEventsReachJsOnlyAfterEngineInit() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        AppActivity app = start(null);
        String ev = "DeviceExCallbackManager.dispatchCustomEventFromNative(";
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        TelephonyManager tm = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);

        app.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 20).putExtra(BatteryManager.EXTRA_SCALE, 100));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(tm).setCallState(TelephonyManager.CALL_STATE_RINGING);
        idle();
        assertEquals(0, scripts(ev).size());
        assertEquals(20, NativeHelper.getBatteryLevel());

        NativeHelper.setEngineInitSuccess();
        app.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 55).putExtra(BatteryManager.EXTRA_SCALE, 100));
        idle();
        assertEquals(ev + "'BATTERY_STATE_CHANGED_EVENT',55);", last(scripts(ev)));
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
        assertEquals(ev + "'NETWORK_STATE_CHANGED_EVENT',1);", last(scripts(ev)));
        shadowOf(cm).setActiveNetworkInfo(null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
        assertEquals(ev + "'NETWORK_STATE_CHANGED_EVENT',-1);", last(scripts(ev)));
        shadowOf(tm).setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
        idle();
        assertEquals(ev + "'PHONE_STATE_CHANGED_EVENT',2);", last(scripts(ev)));

        Configuration c = new Configuration(app.getResources().getConfiguration());
        c.orientation = Configuration.ORIENTATION_LANDSCAPE;
        controller.configurationChange(c);
        assertEquals("DeviceExCallbackManager.applicationScreenSizeChanged(1);", last(scripts("DeviceExCallbackManager.applicationScreenSizeChanged")));
        c.orientation = Configuration.ORIENTATION_PORTRAIT;
        controller.configurationChange(c);
        assertEquals("DeviceExCallbackManager.applicationScreenSizeChanged(0);", last(scripts("DeviceExCallbackManager.applicationScreenSizeChanged")));
    }

    private static Location fix(double lat, double lng) {
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lng);
        l.setTime(System.currentTimeMillis());
        return l;
    }

    @Test
    public void gps() throws Exception {
        AppActivity app = start(null);
        String cb = "DeviceExCallbackManager.getGPSPositionCallback(";
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setLocationEnabled(false);
        assertEquals(0, NativeHelper.getDeviceGpsEnable());
        NativeHelper.getDeviceGpsInfoAsync();
        idle();
        assertEquals(cb + "'{ \"enable\":false,\"latitude\":0.0,\"longitude\":0.0}');", last(scripts(cb)));

        // GPS on, no fix: the answer comes from the 5 s timeout
        shadowOf(lm).setLocationEnabled(true);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        assertEquals(1, NativeHelper.getDeviceGpsEnable());
        long t0 = System.currentTimeMillis();
        NativeHelper.getDeviceGpsInfoAsync();
        int before = scripts(cb).size();
        while (scripts(cb).size() == before && System.currentTimeMillis() - t0 < 8000) {
            Thread.sleep(100);
            idle();
        }
        assertTrue(System.currentTimeMillis() - t0 >= 5000);
        assertEquals(cb + "'{ \"enable\":true,\"latitude\":0.0,\"longitude\":0.0}');", last(scripts(cb)));

        shadowOf(lm).simulateLocation(fix(31.25, 121.5));
        NativeHelper.requestReGeocode();
        idle();
        assertEquals(cb + "'{ \"enable\":true,\"latitude\":31.25,\"longitude\":121.5}');", last(scripts(cb)));
        shadowOf(lm).simulateLocation(fix(39.75, 116.25));
        NativeHelper.startUpdatingLocation();
        idle();
        assertEquals(cb + "'{ \"enable\":true,\"latitude\":39.75,\"longitude\":116.25}');", last(scripts(cb)));
        NativeHelper.getDeviceGpsInfoAsync();
        idle();
        int n = scripts(cb).size();
        assertEquals(cb + "'{ \"enable\":true,\"latitude\":39.75,\"longitude\":116.25}');", last(scripts(cb)));

        NativeHelper.stopUpdatingLocation();
        idle();
        shadowOf(lm).simulateLocation(fix(22.5, 114.0));
        idle();
        assertEquals(n, scripts(cb).size());

        NativeHelper.openGpsSetting();
        idle();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
    }

    @Test
    public void clipboardRoundTripEscapesQuotes() throws Exception {
        start(null);
        NativeHelper.copyToClipboard("it's \"C:\\game\"");
        NativeHelper.getPasteboardString("onPaste");
        idle();
        assertEquals("DeviceExCallbackManager.callback('onPaste','it\\'s \"C:\\\\game\"');",
                last(scripts("DeviceExCallbackManager.callback(")));
    }

    @Test
    public void toastAndVibrator() throws Exception {
        AppActivity app = start(null);
        NativeHelper.showToast("Saved");
        long end = System.currentTimeMillis() + 3000;
        while (!"Saved".equals(ShadowToast.getTextOfLatestToast()) && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            idle();
        }
        assertEquals("Saved", ShadowToast.getTextOfLatestToast());
        ToastUtil.showImageToast(app, R.mipmap.ic_launcher, "Saved", Toast.LENGTH_SHORT);
        assertEquals(Toast.LENGTH_SHORT, ShadowToast.getLatestToast().getDuration());

        Vibrator vibrator = (Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE);
        NativeHelper.vibrate(300);
        assertEquals(300, shadowOf(vibrator).getMilliseconds());
        NativeHelper.vibrate(new long[]{0, 100, 50, 200}, 1);
        assertArrayEquals(new long[]{0, 100, 50, 200}, shadowOf(vibrator).getPattern());
        assertEquals(1, shadowOf(vibrator).getRepeat());
    }

    @Test
    public void orientationSwitches() throws Exception {
        AppActivity app = start(null);
        // AppActivity.onCreate: portrait (manifest) -> setIsLandscape(true)
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, app.getRequestedOrientation());
        int[][] steps = {
                // {0 = setIsAutoRotation / 1 = setIsLandscape, argument, expected}
                {0, 0, ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE},
                {0, 1, ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE},
                {1, 0, ActivityInfo.SCREEN_ORIENTATION_PORTRAIT},
                {0, 1, ActivityInfo.SCREEN_ORIENTATION_PORTRAIT},
                {1, 1, ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE},
        };
        for (int[] s : steps) {
            if (s[0] == 0) NativeHelper.setIsAutoRotation(s[1] == 1);
            else NativeHelper.setIsLandscape(s[1] == 1);
            idle();
            assertEquals(s[2], app.getRequestedOrientation());
        }
    }
}
