package com.pridarel.utils;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 本地通知: registLocalNotification 的 JSON 为
 * {"type":通知编号, "title":标题, "content":内容, "delay":几秒后通知, "msg":点击通知后 getLocalNotifyMsg 返回的消息}
 */
public class LocalNotificationUtil {
    private static final String TAG = "LocalNotificationUtil";
    private static final String CHANNEL_ID = "local_notification";

    public static boolean checkCanNotification(Activity activity) {
        NotificationManager nm = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        return nm.areNotificationsEnabled();
    }

    public static void gotoNotificationSetting(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
        activity.startActivity(intent);
    }

    private static PendingIntent getAlarmIntent(Context context, int type, Intent intent) {
        return PendingIntent.getBroadcast(context, type, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    public static void registLocalNotification(Activity activity, String notificationJson) {
        try {
            JSONObject json = new JSONObject(notificationJson);
            int type = json.getInt("type");
            Intent intent = new Intent(activity, NotificationReceiver.class);
            intent.putExtra("type", type);
            intent.putExtra("title", json.optString("title"));
            intent.putExtra("content", json.optString("content"));
            intent.putExtra("msg", json.optString("msg"));
            intent.putExtra("activity", activity.getClass().getName());
            long triggerAt = System.currentTimeMillis() + json.optLong("delay") * 1000;
            AlarmManager am = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
            am.set(AlarmManager.RTC_WAKEUP, triggerAt, getAlarmIntent(activity, type, intent));
        } catch (JSONException e) {
            Log.e(TAG, "bad notification: " + notificationJson, e);
        }
    }

    public static void cancelLocalNotification(Activity activity, int type) {
        AlarmManager am = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
        am.cancel(getAlarmIntent(activity, type, new Intent(activity, NotificationReceiver.class)));
        ((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(type);
    }

    // 定时到达时显示通知, 点击打开应用并带上 push_click_msg
    public static class NotificationReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            int type = intent.getIntExtra("type", 0);
            Intent click = new Intent();
            click.setClassName(context, intent.getStringExtra("activity"));
            click.putExtra("push_click_msg", intent.getStringExtra("msg"));
            click.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            PendingIntent contentIntent = PendingIntent.getActivity(context, type, click, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

            NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            Notification.Builder builder;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                nm.createNotificationChannel(new NotificationChannel(CHANNEL_ID, CHANNEL_ID, NotificationManager.IMPORTANCE_DEFAULT));
                builder = new Notification.Builder(context, CHANNEL_ID);
            } else {
                builder = new Notification.Builder(context);
            }
            builder.setSmallIcon(context.getApplicationInfo().icon)
                    .setContentTitle(intent.getStringExtra("title"))
                    .setContentText(intent.getStringExtra("content"))
                    .setContentIntent(contentIntent)
                    .setAutoCancel(true);
            nm.notify(type, builder.build());
        }
    }
}
