package com.pridarel.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import pridarel.games.AppActivity;

// installApk, the settings and market pages, getAvmpSignString.
@RunWith(RobolectricTestRunner.class)
public class NativeHelperIntentsTest {
    private static final String PKG = "com.tencent.tmgp.pridarel.erqiwang";
    private AppActivity app;

    @Before
    public void setUp() {
        app = Robolectric.buildActivity(AppActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Intent next() {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void installApkStartsThePackageInstallerForAValidApkOnly() throws Exception {
        // the app's own resource package, as aapt built it for this run, is a valid APK
        File apk = new File(app.getExternalFilesDir(null), "update.apk");
        Files.copy(new File("target/resources.ap_").toPath(), apk.toPath(), StandardCopyOption.REPLACE_EXISTING);
        NativeHelper.installApk(apk.getPath());
        Intent intent = next();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("application/vnd.android.package-archive", intent.getType());
        assertEquals("content", intent.getData().getScheme());
        assertEquals(PKG + ".fileprovider", intent.getData().getAuthority());
        assertTrue(intent.getData().getPath(), intent.getData().getPath().endsWith("/update.apk"));
        assertTrue((intent.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);

        File junk = new File(app.getFilesDir(), "junk.apk");
        try (FileOutputStream out = new FileOutputStream(junk)) {
            out.write("not an apk".getBytes());
        }
        NativeHelper.installApk(junk.getPath());
        NativeHelper.installApk(new File(app.getFilesDir(), "missing.apk").getPath());
        assertNull(next());
    }

    @Test
    public void settingsAndMarketPagesOpen() {
        NativeHelper.openSettingActivity();
        assertEquals(Settings.ACTION_SECURITY_SETTINGS, next().getAction());

        NativeHelper.gotoSettingView();
        Intent details = next();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, details.getAction());
        assertEquals(Uri.parse("package:" + PKG), details.getData());

        NativeHelper.openAppDetailByMarket("com.tencent.android.qqdownloader");
        Intent market = next();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals(Uri.parse("market://details?id=" + PKG), market.getData());
        assertEquals("com.tencent.android.qqdownloader", market.getPackage());

        NativeHelper.openAppDetail();
        market = next();
        assertEquals(Uri.parse("market://details?id=" + PKG), market.getData());
        assertNull(market.getPackage());
    }

    @Test
    public void missingMarketFallsBackToAnyMarket() {
        Intent anyMarket = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + PKG));
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "com.other.market";
        info.activityInfo.name = "com.other.market.Details";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(anyMarket, info);
        shadowOf(app.getApplication()).checkActivities(true);

        NativeHelper.openAppDetailByMarket("com.missing.market");
        Intent market = next();
        assertEquals(Uri.parse("market://details?id=" + PKG), market.getData());
        assertNull(market.getPackage());
        assertNull(next());
    }

    @Test
    public void avmpSignSignsTheValueOrTheDeviceCode() {
        assertEquals(AVMPHelper.avmpSign("uid=42&t=1"), NativeHelper.getAvmpSignString("uid=42&t=1"));

        shadowOf(app.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf(app.getSystemService(TelephonyManager.class)).setDeviceId("864000000000001");
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        String code = NativeHelper.getDeviceCode();
        assertTrue(code, code.startsWith("864000000000001") && code.endsWith("a1b2c3d4e5f60718"));
        assertEquals(AVMPHelper.avmpSign(code), NativeHelper.getAvmpSignString(""));
        assertEquals(AVMPHelper.avmpSign(code), NativeHelper.getAvmpSignString(null));
        assertNotEquals(AVMPHelper.avmpSign(""), NativeHelper.getAvmpSignString(""));
    }
}
