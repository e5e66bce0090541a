/*
 * Forwards Activity lifecycle events, new intents and activity results to YSDKApi as static calls.
 * onLaunchCreate also passes the launching Activity's Intent to handleIntent. onMainCreate
 * registers the one shared YSDKCallback as user listener, so login notifications reach YSDKLogin
 * only after onMainCreate has run.
 */
package com.pridarel.thirdparty.ysdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tencent.ysdk.api.YSDKApi;

public class YSDKHelper {
    /**
     * One instance for the process. Payment requests create their own YSDKCallback rather than
     * using this one.
     */
    private static YSDKCallback userListener = new YSDKCallback();

    public static void onLaunchCreate(Context context) {
        // A null Context casts to null and is skipped, while a non-Activity Context throws
        // ClassCastException. The other lifecycle methods below follow the same pattern.
        Activity activity = (Activity) context;
        if (activity != null) {
            YSDKApi.onCreate(activity);
            YSDKApi.handleIntent(activity.getIntent());
        }
    }

    public static void onMainCreate(Context context) {
        Activity activity = (Activity) context;
        if (activity != null) {
            YSDKApi.onCreate(activity);
            YSDKApi.setUserListener(userListener);
        }
    }
    public static void onResume(Context context) {
        Activity activity = (Activity) context;
        if (activity != null) {
            YSDKApi.onResume(activity);
        }
    }

    public static void onPause(Context context) {
        Activity activity = (Activity) context;
        if (activity != null) {
            YSDKApi.onPause(activity);
        }
    }

    public static void onStop(Context context) {
        Activity activity = (Activity) context;
        if (activity != null) {
            YSDKApi.onStop(activity);
        }
    }

    public static void onDestroy(Context context) {
        Activity activity = (Activity) context;
        if (activity != null) {
            YSDKApi.onDestroy(activity);
        }
    }

    public static void onRestart(Context context) {
        Activity activity = (Activity) context;
        if (activity != null) {
            YSDKApi.onRestart(activity);
        }
    }

    public static void onNewIntent(Intent intent) {
        YSDKApi.handleIntent(intent);
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        YSDKApi.onActivityResult(requestCode, resultCode, data);
    }
}
