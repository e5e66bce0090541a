package com.obnetra.share.sdk;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import java.util.List;

public class MShareTool {

    public static final String MLIFE_SHARE_URI = "mostone://life.com/share";

    /**
     * 是否装有能接收 mostone://life.com/share 的默往 App
     */
    public static boolean checkMLifeApp(Activity activity) {
        List<ResolveInfo> list = activity.getPackageManager().queryIntentActivities(new Intent(Intent.ACTION_VIEW, Uri.parse(MLIFE_SHARE_URI)), 0);
        return list != null && !list.isEmpty();
    }

    public static String getAppPackageName(Activity activity) {
        return activity.getPackageName();
    }

}
