package com.obnetra.share.sdk.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.obnetra.share.sdk.MApiFactory;

/**
 * 透明页: 分享时垫在默往下面, 从默往返回时创建, 把带回的结果 "res" 交给 handleIntent;
 * 没有结果而分享仍在进行时报告分享失败
 */
public class MLifeEntryActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().hasExtra("res")) {
            handleResult(getIntent());
        } else {
            if (MApiFactory.getInstance().isStartShare) {
                MApiFactory.getInstance().isStartShare = false;
                MApiFactory.getInstance().createMShareApi().setShareFail();
            }
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        if (intent.hasExtra("res")) {
            handleResult(intent);
        }
    }

    private void handleResult(Intent data) {
        MApiFactory.getInstance().isStartShare = false;
        MApiFactory.getInstance().createMShareApi().handleIntent(data, this);
        finish();
    }

}
