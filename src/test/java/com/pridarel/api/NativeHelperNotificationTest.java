package com.pridarel.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

import pridarel.games.AppActivity;

// Local notifications, with the JSON keys README states.
@RunWith(RobolectricTestRunner.class)
public class NativeHelperNotificationTest {

    private static AppActivity start(Intent intent) {
        intent.setClassName("com.tencent.tmgp.pridarel.erqiwang", AppActivity.class.getName());
        AppActivity app = Robolectric.buildActivity(AppActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return app;
    }

    @Test
    public void scheduledNotificationShowsAndItsClickOpensTheApp() throws Exception {
        NativeHelper.clickNotifyMsg = "";
        AppActivity app = start(new Intent());
        assertEquals("error", NativeHelper.getLocalNotifyMsg());
        AlarmManager am = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

        long now = System.currentTimeMillis();
        NativeHelper.registLocalNotification("{\"type\":3,\"title\":\"Energy\",\"content\":\"Your energy is full\",\"delay\":600,\"msg\":\"energy_full\"}");
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(am).getNextScheduledAlarm();
        assertTrue(alarm.getTriggerAtMs() >= now + 600000 && alarm.getTriggerAtMs() < now + 610000);

        alarm.operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        Notification n = shadowOf(nm).getNotification(3);
        assertEquals("Energy", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Your energy is full", n.extras.getString(Notification.EXTRA_TEXT));

        n.contentIntent.send();
        Intent click = shadowOf(app.getApplication()).getNextStartedActivity();
        assertEquals(AppActivity.class.getName(), click.getComponent().getClassName());
        start(click);
        assertEquals("energy_full", NativeHelper.getLocalNotifyMsg());

        // cancel: a scheduled one is unscheduled, a shown one removed
        NativeHelper.registLocalNotification("{\"type\":4,\"title\":\"t\",\"content\":\"c\",\"delay\":60,\"msg\":\"m\"}");
        NativeHelper.cancelLocalNotification(4);
        NativeHelper.cancelLocalNotification(3);
        assertNull(shadowOf(am).getNextScheduledAlarm());
        assertNull(shadowOf(nm).getNotification(3));
    }

    @Test
    public void notificationPermissionAndSettings() {
        AppActivity app = start(new Intent());
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        shadowOf(nm).setNotificationsEnabled(true);
        assertTrue(NativeHelper.checkCanNotification());
        shadowOf(nm).setNotificationsEnabled(false);
        assertFalse(NativeHelper.checkCanNotification());

        NativeHelper.gotoNotificationSetting();
        Intent settings = shadowOf(app).getNextStartedActivity();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.getAction());
        assertEquals(app.getPackageName(), settings.getStringExtra(Settings.EXTRA_APP_PACKAGE));
    }
}
