/*
 * Shows a chat page in a WebView placed in its own window over an activity, and routes the links
 * that page opens either back into that WebView or to an in-app or external browser. A caller
 * first hands over the activity and library through imRobotChartUi, which also opens the view, or
 * intoRobotChartUi, which only stores them. goRobotView then builds the WebView and window
 * holders, registers the JavaScript bridge and clients, and loads a URL carrying app and device
 * parameters. The back key, quitRobotChartUi and release tear this down and clear the stored
 * activity, so an activity must be handed over again before reopening.
 */
package com.robot.voice.lib.robotchart;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.robot.voice.lib.ImRobotLib;
import com.robot.voice.lib.config.UrlBuilder;
import com.robot.voice.lib.model.JumpParam;
import com.robot.voice.lib.utils.MLog;
import com.robot.voice.lib.utils.UUIDGenerator;
import com.robot.voice.lib.utils.VersionTools;
import com.robot.voice.lib.utils.network.TelephonyUtil;
import com.robot.voice.lib.view.WebviewHolder;
import com.robot.voice.lib.view.WindowHolder;

public class RobotChartUiManager {

    private Activity mActivity;

    /**
     * Full-screen video view and its callback are kept on the outer class, so any chrome client
     * instance, including the temporary one built during teardown, sees and clears the same state.
     */
    View fullScreenView;
    WebChromeClient.CustomViewCallback customViewCallback;


    WebviewHolder webviewHolder;
    WindowHolder windowHolder;


    private RobotChartJsInterfaces robotChartJsInterfaces = new RobotChartJsInterfaces();

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built instance to
     * other threads.
     */
    private volatile static RobotChartUiManager instance;

    private ImRobotLib voiceLib;
    private SimpleBrowser simpleBrowser;

    /**
     * Lazily creates one shared manager; the second null check inside the lock stops two racing
     * threads from each creating one.
     */
    public static RobotChartUiManager getInstance() {
        if (instance == null) {
            synchronized (RobotChartUiManager.class) {
                if (instance == null) {
                    instance = new RobotChartUiManager();
                }
            }
        }
        return instance;
    }

    public RobotChartUiManager() {

    }

    /**
     * Stores the context and opens the chat view at once; goRobotView returns -1 and shows nothing
     * if either argument is null.
     */
    public void imRobotChartUi(Activity activity, ImRobotLib voiceLib) {
        this.mActivity = activity;
        this.voiceLib = voiceLib;
        goRobotView();
    }

    /**
     * Only stores the references, so later calls such as intoBrowser can use the activity without
     * the chat view being opened.
     */
    public void intoRobotChartUi(Activity activity, ImRobotLib voiceLib) {
        this.mActivity = activity;
        this.voiceLib = voiceLib;
    }

    /**
     * Drops the references without removing any view, so goRobotView returns -1 until new ones are
     * stored.
     */
    public void ReleaseRobotChartUi() {
        voiceLib = null;
        mActivity = null;
    }

    /**
     * Builds the page URL as base plus query parameters, assuming the configured base carries no
     * query of its own, since "?" is always appended.
     */
    private String buildUrl() {
        StringBuilder urlBuilder = new StringBuilder(UrlBuilder.getInstance().getRobotChartWebviewUrl());


        urlBuilder.append("?");

        urlBuilder.append("appid=").append(ImRobotLib.getInstance().getAppId());
        urlBuilder.append("&uuid=").append(UUIDGenerator.getUUID(mActivity));
        urlBuilder.append("&appversion=").append(VersionTools.getAppVersion(mActivity));

        urlBuilder.append("&ostype=").append(TelephonyUtil.getOsType());
        urlBuilder.append("&vendor=").append(TelephonyUtil.getManufacturer());
        urlBuilder.append("&model=").append(TelephonyUtil.getTelephonyModel());
        urlBuilder.append("&osversion=").append(TelephonyUtil.getSystemVersionName());


        MLog.i("url : " + urlBuilder.toString());

        return urlBuilder.toString();
    }

    /**
     * Treats a URL as part of the chat site when scheme and host match the configured base
     * ignoring case and the ports are equal; the path is not compared, and an empty URL is never a
     * match.
     */
    private boolean isRobotChartUrl(String url) {
        if (TextUtils.isEmpty(url)) return false;
        Uri base = Uri.parse(UrlBuilder.getInstance().getRobotChartWebviewUrl());
        Uri target = Uri.parse(url);
        // Uri.getPort gives -1 when no port is written, so two URLs that both omit the port still
        // match.
        return base.getScheme() != null && base.getScheme().equalsIgnoreCase(target.getScheme())
                && base.getHost() != null && base.getHost().equalsIgnoreCase(target.getHost())
                && base.getPort() == target.getPort();
    }

    /**
     * Returns 0 after starting the load, or -1 when the activity or library is missing.
     */
    public int goRobotView() {
        if(null == mActivity) return -1;
        if(null == voiceLib) return -1;
        // The WebView, its JavaScript bridge and the window are only set up when no holder exists;
        // quitRobotChartUi nulls both holders, so reopening after a quit builds them again.
        if (webviewHolder == null) {
            MLog.i("intoRobotChar");
            webviewHolder = new WebviewHolder(mActivity);
            webviewHolder.init(null);
            // The page reaches the bridge object under this JavaScript name, and the bridge gets
            // the WebView, library and this manager so it can call back.
            webviewHolder.getWebView().addJavascriptInterface(robotChartJsInterfaces, "voiceLibRobotChartV1");
            robotChartJsInterfaces.config(webviewHolder.getWebView(), voiceLib, this);
            if (windowHolder == null) {
                windowHolder = new WindowHolder();
            }
            windowHolder.init(mActivity);
        }
        windowHolder.addView(webviewHolder.getWebView(), null);

        // Back on the chat view closes the whole chat UI rather than navigating back in WebView
        // history.
        webviewHolder.getWebView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keycode, KeyEvent event) {
                switch (keycode) {
                    case KeyEvent.KEYCODE_BACK:
                        MLog.i("webview on key back");
                        quitRobotChartUi();
                        return true;
                }
                return false;
            }

        });

        webviewHolder.getWebView().setWebChromeClient(new RobotWebChromeClient());
        webviewHolder.getWebView().setWebViewClient(new RobotWebViewClient());

        webviewHolder.getWebView().loadUrl(buildUrl());
        return 0;
    }

    class RobotWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            MLog.i("onPageFinished : " + url);
        }

        /**
         * Always returns true, so the WebView never follows a link on its own: chat-site links are
         * reloaded here and all others go to the in-app browser.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            MLog.i("shouldOverrideUrlLoading");
            String url;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                MLog.i("shouldOverrideUrlLoading 1 : " + request.getUrl().toString());
                url = request.getUrl().toString();
            } else {
                MLog.i("shouldOverrideUrlLoading 2 : " + request.toString());
                url = request.toString();
            }
            if (isRobotChartUrl(url)) {
                view.loadUrl(url);
            } else {
                intoBrowser(url);
            }
            return true;
        }

        @TargetApi(Build.VERSION_CODES.M)
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                MLog.i("onReceivedError : " + error.getDescription());
            }
        }

        /**
         * The handler is cancelled before the call to super.
         */
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            MLog.i("onReceivedSslError : " + error.getPrimaryError());

            // Never load a page whose certificate failed validation
            handler.cancel();
            super.onReceivedSslError(view, handler, error);
        }

    }


    class RobotWebChromeClient extends WebChromeClient {
        private int previousOritation;

        /**
         * Runs only while a full-screen view is shown; it removes that view, clears the field
         * before notifying the page through the stored callback, then shows the WebView again.
         */
        @Override
        public void onHideCustomView() {
            MLog.i("onHideCustomView");
            if (fullScreenView != null) {
                MLog.i("onHideCustomView  removeView");
                fullScreenView.setVisibility(View.GONE);
                windowHolder.removeView(fullScreenView);
                fullScreenView = null;
                customViewCallback.onCustomViewHidden();
                webviewHolder.getWebView().setVisibility(View.VISIBLE);


                super.onHideCustomView();
            }
        }

        // 视频播放全屏
        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            // Hides the WebView and shows the player's view in its own landscape window with a
            // black background, keeping the view and callback so back or teardown can undo it.
            MLog.i("onShowCustomView");
            super.onShowCustomView(view, callback);
            if (fullScreenView == null) {
                webviewHolder.getWebView().setVisibility(View.INVISIBLE);
                WindowManager.LayoutParams params = windowHolder.createWindowLayoutParams();
                params.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                windowHolder.addView(view, params);
                view.setBackgroundColor(Color.parseColor("#ff000000"));

                fullScreenView = view;
                customViewCallback = callback;
                view.setOnKeyListener(new View.OnKeyListener() {
                    @Override
                    public boolean onKey(View view, int keycode, KeyEvent event) {
                        switch (keycode) {
                            case KeyEvent.KEYCODE_BACK:
                                MLog.i("onShowCustomView view on key back");
                                onHideCustomView();
                                return true;
                        }
                        return false;
                    }

                });
            } else {
                // Only one full-screen view is allowed, so a second request is declined at once by
                // reporting it hidden.
                MLog.i("onShowCustomView  onCustomViewHidden");
                callback.onCustomViewHidden();
            }

        }
    }


    /**
     * Closes the browser and chat UI, then clears the window and full-screen references even when
     * no chat view was open.
     */
    public void release() {
        quitBrowser();
        quitRobotChartUi();
        windowHolder = null;
        fullScreenView = null;
    }

    /**
     * Skip type "1" opens the in-app browser and "2" an external one; any other value, or a
     * missing URL, does nothing.
     */
    public void intoBrowser(JumpParam jumpParam) {
        if (jumpParam == null || TextUtils.isEmpty(jumpParam.getUrl())) {
            MLog.i("jumpParam is empty");
            return;
        }
        if ("1".equals(jumpParam.getSkipType())) {  // 内置浏览器
            intoBrowser(jumpParam.getUrl());
        } else if ("2".equals(jumpParam.getSkipType())) {  // 外部浏览器
            Uri uri = Uri.parse(jumpParam.getUrl());
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(uri);
            // First tries the stock browser component by name; if that activity is absent, the
            // fallback below sends a generic VIEW intent for any browsable HTML handler, and a
            // second failure is only logged.
            intent.setClassName("com.android.browser", "com.android.browser.BrowserActivity");
            // Without a stored activity no intent is started.
            if (mActivity != null) {
                try {
                    mActivity.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                    MLog.e("ActivityNotFoundException e", e);
                    Intent anyBrowserIntent = new Intent();
                    anyBrowserIntent.setAction(Intent.ACTION_VIEW);
                    anyBrowserIntent.setDataAndType(uri, "text/html");
                    anyBrowserIntent.addCategory(Intent.CATEGORY_BROWSABLE);
                    try {
                        mActivity.startActivity(anyBrowserIntent);
                    } catch (Exception e1) {
                        MLog.e("no browser for " + uri, e1);
                    }
                }
            }
        }
    }

    /**
     * The in-app browser is created once with the activity current at that time and reused until
     * quitBrowser drops it.
     */
    public void intoBrowser(String linkUrl) {
        if (simpleBrowser == null)
            simpleBrowser = new SimpleBrowser(mActivity);
        simpleBrowser.intoBrowser(linkUrl);
    }

    public void quitRobotChartUi() {
        quitBrowser();
        if (webviewHolder != null) {
            MLog.i("quitRobotChartUi");
            // A fresh chrome client can close full-screen video here because the view and callback
            // live on the outer class.
            new RobotWebChromeClient().onHideCustomView();
            robotChartJsInterfaces.release();
            webviewHolder.release();
            windowHolder.removeView(webviewHolder.getWebView());
            webviewHolder = null;
            windowHolder = null;
        }
        // Cleared even when no chat view was open, so goRobotView returns -1 until an activity is
        // stored again.
        mActivity = null;
    }

    /**
     * Dropping the browser means the next intoBrowser call builds a new one bound to the current
     * activity.
     */
    public void quitBrowser(){
        if (simpleBrowser != null) {
            simpleBrowser.quitBrowser();
            simpleBrowser = null;
        }
    }
}
