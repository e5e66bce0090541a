/*
 * Contract for sending share content to the target app, handling its returned result intent, and
 * reporting failure to the caller.
 */
package com.obnetra.share.sdk;

import android.app.Activity;
import android.content.Intent;

/**
 * 接入分享程序的接口
 */
public interface IMShareApi {

    void share(Activity activity, ShareContent shareContent, MShareListener callBack);

    void handleIntent(Intent data,Activity activity);

    void setShareFail();

}
