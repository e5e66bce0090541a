package com.robot.voice.lib.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.robot.voice.lib.utils.MLog;

/**
 * 持有一个 WebView：创建（或接收）、设置、释放
 */
public class WebviewHolder {

    private WebView webView;

    public WebviewHolder(Activity activity) {
        this.webView = new WebView(activity);
    }

    public WebviewHolder(WebView webView) {
        this.webView = webView;
    }

    /**
     * 设置 WebView；webViewClient 为 null 时用默认的 WebViewClient（页面在本 WebView 里打开）
     */
    public void init(WebViewClient webViewClient) {
        initSetting();
        webView.setWebViewClient(webViewClient == null ? new WebViewClient() : webViewClient);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public void initSetting() {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setMediaPlaybackRequiresUserGesture(false);
        webView.setFocusable(true);
        webView.setFocusableInTouchMode(true);
        webView.requestFocus();
    }

    public WebView getWebView() {
        return webView;
    }

    /**
     * 停止加载并销毁 WebView；引用保留，调用方随后还要把它从窗口移除
     */
    public void release() {
        MLog.d("webview release");
        webView.stopLoading();
        webView.removeAllViews();
        webView.destroy();
    }
}
