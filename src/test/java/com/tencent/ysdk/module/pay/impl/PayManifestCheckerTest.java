package com.tencent.ysdk.module.pay.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import pridarel.games.AppActivity;

// The Midas manifest check against the app's manifest and Midas activities declared wrongly.
@RunWith(RobolectricTestRunner.class)
public class PayManifestCheckerTest {
    static List<String> errors() {
        List<String> out = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("YSDK_CHECK")) {
            out.add(item.msg);
        }
        ShadowLog.clear();
        return out;
    }

    static void declare(PackageManager pm, String name, int configChanges, boolean exported, int launchMode, int softInputMode) {
        ActivityInfo info = new ActivityInfo();
        info.name = name;
        info.packageName = "com.tencent.tmgp.pridarel.erqiwang";
        info.enabled = true;
        info.configChanges = configChanges;
        info.exported = exported;
        info.launchMode = launchMode;
        info.softInputMode = softInputMode;
        shadowOf(pm).addOrUpdateActivity(info);
    }

    @Test
    public void reportsMissingPermissionsAndMisdeclaredActivities() throws Exception {
        PackageManager pm = Robolectric.buildActivity(AppActivity.class).setup().get().getPackageManager();
        ShadowLog.clear();
        PayManifestChecker.checkPermissions();
        List<String> log = errors();
        String[] missing = {"CHANGE_WIFI_STATE", "RESTART_PACKAGES", "GET_TASKS", "READ_SMS", "SEND_SMS", "WRITE_SETTINGS", "MOUNT_UNMOUNT_FILESYSTEMS"};
        assertEquals(log.toString(), missing.length * 3, log.size()); // each with the two lines of help
        for (int i = 0; i < missing.length; i++) {
            assertEquals("Missing Android Permission android.permission." + missing[i], log.get(i * 3));
            assertTrue(log.get(i * 3 + 2).startsWith("* http://wiki.open.qq.com/"));
        }

        PayManifestChecker.checkActivities();
        log = errors();
        assertEquals(4 * 3, log.size());
        assertTrue(log.get(0).endsWith("APMidasPayProxyActivityhas not been declared in AndroidMainfest.xml !"));

        int config = ActivityInfo.CONFIG_ORIENTATION | ActivityInfo.CONFIG_KEYBOARD_HIDDEN | ActivityInfo.CONFIG_SCREEN_SIZE;
        declare(pm, "com.tencent.midas.proxyactivity.APMidasPayProxyActivity", ActivityInfo.CONFIG_ORIENTATION, false, 0, 0);
        declare(pm, "com.tencent.midas.wx.APMidasWXPayActivity", config, false, 0, 0);
        ComponentName wallet = new ComponentName("com.tencent.tmgp.pridarel.erqiwang", "com.tencent.midas.qq.APMidasQQWalletActivity");
        declare(pm, wallet.getClassName(), config, true, ActivityInfo.LAUNCH_SINGLE_TOP, 0);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addDataScheme("qwalletQQ_APP_ID");
        shadowOf(pm).addIntentFilterForActivity(wallet, filter); // no DEFAULT and BROWSABLE categories
        declare(pm, "com.tencent.midas.jsbridge.APWebJSBridgeActivity", config, false, 0, 0);
        PayManifestChecker.checkActivities();
        String all = errors().toString();
        assertTrue(all, all.contains("the configChanges of com.tencent.midas.proxyactivity.APMidasPayProxyActivity must hold"));
        assertTrue(all, all.contains("the theme of com.tencent.midas.proxyactivity.APMidasPayProxyActivity must be"));
        assertTrue(all, all.contains("the exported of com.tencent.midas.wx.APMidasWXPayActivity must be true"));
        assertTrue(all, !all.contains("QQWalletActivity must") && !all.contains("launchMode") && !all.contains("android:scheme"));
        assertTrue(all, !all.contains("enabled and run in"));
        assertTrue(all, all.contains("com.tencent.midas.qq.APMidasQQWalletActivity Category Error"));
        assertTrue(all, all.contains("the windowSoftInputMode of com.tencent.midas.jsbridge.APWebJSBridgeActivity must be :stateAlwaysHidden"));
    }
}
