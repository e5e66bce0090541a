/*
 * Shows a URL in a WebView inside a window managed by WindowHolder over the given activity, with a
 * bottom toolbar of five icon buttons for back, forward, reload, share and quit. intoBrowser
 * builds the view tree once through initUi, adds it to the window and loads the URL; quit tears it
 * down and nulls the holders, so a later intoBrowser rebuilds everything. Toolbar clicks arrive in
 * onClick and are dispatched by each button's string tag, while the WebView's back key quits
 * outright. The inner chrome client moves a page's custom view into a separate landscape window,
 * keeping it in fullScreenView and customViewCallback; onHideCustomView reverses that, and quit
 * calls it before releasing the WebView.
 */
package com.robot.voice.lib.robotchart;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.net.http.SslError;
import android.os.Build;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.robot.voice.lib.utils.BitmapUtils;
import com.robot.voice.lib.utils.MLog;
import com.robot.voice.lib.utils.WindowUtils;
import com.robot.voice.lib.view.WebviewHolder;
import com.robot.voice.lib.view.WindowHolder;

/**
 * One instance serves as the click listener for every toolbar button and as the key listener for
 * the WebView.
 */
public class SimpleBrowser implements View.OnClickListener,View.OnKeyListener {

    /**
     * Root RelativeLayout holding the toolbar and the WebView; it is null whenever the browser is
     * closed.
     */
    private ViewGroup viewGroup;
    /**
     * Non-null only while a page's custom view is shown in its own window; onShowCustomView checks
     * it to refuse a second custom view.
     */
    View fullScreenView;
    /**
     * Callback from the latest onShowCustomView, told in onHideCustomView that the custom view is
     * gone.
     */
    WebChromeClient.CustomViewCallback customViewCallback;
    WindowHolder windowHolder;
    /**
     * Acts as the open flag: intoBrowser builds only when it is null, and quit tears down only
     * when it is non-null.
     */
    WebviewHolder webviewHolder;
    private Activity activity;
    /**
     * Last URL passed to intoBrowser; it is stored even when the browser is already open, where it
     * is not loaded.
     */
    private String url;

    public SimpleBrowser(Activity activity){
        this.activity=activity;
    }

    private void initUi() {
        viewGroup = new RelativeLayout(activity);
        viewGroup.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        WebView webView = new WebView(activity);
        webView.setId(View.generateViewId());
        webView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        webviewHolder = new WebviewHolder(webView);
        webviewHolder.initSetting();
        // The back key on the WebView reaches onKey, which closes the browser instead of walking
        // the page history.
        webView.setOnKeyListener(this);
        // Logs page events, cancels every page with a certificate error, and keeps every link
        // inside this same WebView.
        webviewHolder.getWebView().setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                MLog.i("onPageFinished : " + url);

            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // WebResourceError.getDescription needs API 23, so on older devices only the super
                // call runs and nothing is logged.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    MLog.i("onReceivedError : " + error.getDescription());
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                MLog.i("onReceivedSslError : " + error.getPrimaryError());
                // Pages with certificate errors are never loaded.
                handler.cancel();
                super.onReceivedSslError(view, handler, error);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {

                MLog.i("shouldOverrideUrlLoading");
                String requestUrl;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    MLog.i("shouldOverrideUrlLoading 1 : " + request.getUrl().toString());
                    requestUrl = request.getUrl().toString();
                } else {
                    MLog.i("shouldOverrideUrlLoading 2 : " + request.toString());
                    requestUrl = request.toString();
                }
                // Loading the URL here and returning true keeps navigation in this view, so no
                // external app is asked to open the link.
                view.loadUrl(requestUrl);
                return true;
            }
        });
        // The chrome client keeps a reference to this browser so it can read and change
        // fullScreenView, customViewCallback and the holders.
        webviewHolder.getWebView().setWebChromeClient(new BrowserWebChromeClient(this));


        // Bottom toolbar; each button's tag selects its action in onClick.
        LinearLayout linearLayout = new LinearLayout(activity.getApplicationContext());
        linearLayout.setId(View.generateViewId());
        // These params are replaced by the RelativeLayout params passed to addView below, so the
        // 41.3dp bar height that takes effect is the one set there.
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,WindowUtils.dip2px(activity,41.3f)));
        linearLayout.setBackgroundColor(Color.parseColor("#ff000000"));
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);

        ImageView backImageView = new ImageView(activity.getApplicationContext());
        // Tag "1" maps to goback in onClick; tags are parsed with Integer.valueOf, so they must
        // stay numeric strings.
        backImageView.setTag("1");
        backImageView.setId(View.generateViewId());
        backImageView.setImageBitmap(BitmapUtils.convertStringToIcon(BrowserIconString.leftIcon));
        // Weight 1 on each of the five buttons splits the toolbar's leftover width equally; the
        // 18.6dp icon height is centred vertically in the 41.3dp bar.
        LinearLayout.LayoutParams backLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,WindowUtils.dip2px(activity,18.6f));
        backLayoutParams.weight = 1f;
        backLayoutParams.gravity= Gravity.CENTER_VERTICAL;
        backImageView.setLayoutParams(backLayoutParams);
        linearLayout.addView(backImageView);
        backImageView.setOnClickListener(this);

        ImageView forwardImageView = new ImageView(activity.getApplicationContext());
        // Tag "2" maps to goForward in onClick.
        forwardImageView.setTag("2");
        forwardImageView.setId(View.generateViewId());
        // The icon bitmap is built from the embedded string by BitmapUtils.convertStringToIcon.
        forwardImageView.setImageBitmap(BitmapUtils.convertStringToIcon("iVBORw0KGgoAAAANSUhEUgAAABAAAAAcCAYAAABoMT8aAAAABHNCSVQICAgIfAhkiAAAAQNJREFU\n                                                                     OI2d0zFLwlEUhvFDZI6B0FroIARCUBA0hdAsugSNhX4Ca2pxFekLRLS1SltT1ODgJmSbS5FriE7B\n                                                                     f3haLvjm1Dlnusvzu1zuvQY8ASOgbJFhOQvgIALU+DvHEeQI+BHkLILsAnNBWhFkG/gQ5DqCFICh\n                                                                     IDduJEHPgjxEkb4gj1HkVpABkI8gHUEmwFYEaQsyBUoR5FyQb+AwguwDnwnJ1tyC2cTMsrRe9+5e\n                                                                     BTI5xqknrkuYAVVP3JR4AVQ88dXK9e144p7EY6Dgie8kfgE2PLF+or4nzAGvEt974k3gXeKuJy7K\n                                                                     8wS49MR7wEzii3/HCdBpuOIEvAFfwIk7NrNfDB7Qfe3PQD8AAAAASUVORK5CYII="));
        LinearLayout.LayoutParams forwardLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,WindowUtils.dip2px(activity,18.6f));
        forwardLayoutParams.weight = 1f;
        forwardLayoutParams.gravity= Gravity.CENTER_VERTICAL;
        forwardImageView.setLayoutParams(forwardLayoutParams);
        linearLayout.addView(forwardImageView);
        forwardImageView.setOnClickListener(this);

        ImageView reloadImageView = new ImageView(activity.getApplicationContext());
        // Tag "3" maps to reload in onClick.
        reloadImageView.setTag("3");
        reloadImageView.setId(View.generateViewId());
        reloadImageView.setImageBitmap(BitmapUtils.convertStringToIcon("iVBORw0KGgoAAAANSUhEUgAAABsAAAAeCAYAAADdGWXmAAAABHNCSVQICAgIfAhkiAAAAgtJREFU\n                                                                     SIm9ljFrFFEUhc/bKMQ1iEo2JNhYCDEW2U7UJo1NEEERFBErRVAQDYFA0hksLMQfIAgRxNZgIQii\n                                                                     ElFUBLEQI2ggCgHJapEljZJ8FrkPLuvMZic744HlzZx77/neg92ZlTIIeAC8A7qyzG1IwCJr+gJs\n                                                                     /x/AJwacBbqzzG5qETAgaUhSr6Q/ZvdLeg+cCiG8yrTjFMg5YIbmutUu5ADwtiH0KTDa4N8Ggps7\n                                                                     DYxmAY24sAW7r1jtoHkANxNmV632EtixHmjMgaaAckM96kbK/GGgZj1zpP1EgGMubCyhHoCLwNV1\n                                                                     NtwDzFvOm6SGLgeabBbWioBeYMXyrjUW71vhdbsgl3nEHWB3NPc4c29eMMt+Zrl3ojFuxos8QZZ9\n                                                                     yLKXgM0CPphxIm+YAb9a/nBJ0qD5M0XAJD22tVqyi2VJtYJgC7b2RdhiCIGCYHVbt0ZYOa0zB0UG\n                                                                     8aICdBYEq9haK0lakhQkDRQEq9o6L+CefTWv500BysBvy98n4Kjd/CoANmHZH6PRAfxMe9q3CVu2\n                                                                     3LPePO6ej7tyAk1b3uekYvzXNAdsaxM07jY/mNTQAXyzhlmgf4OgSQe60Kyxz04WNZIBMgQ8d7NX\n                                                                     WhnaAjx0Q5+Ay8B+oMf17QSqwBngkeuvAydb3WQMuwT84F/V7ZOku35DWYGdwHk76feE8Bprb+MJ\n                                                                     4qu/if4C2bkInc54PFgAAAAASUVORK5CYII="));
        // This icon and the share icon are 20dp tall, against 18.6dp for the back, forward and
        // quit icons.
        LinearLayout.LayoutParams reloadLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,WindowUtils.dip2px(activity,20f));
        reloadLayoutParams.weight = 1f;
        reloadLayoutParams.gravity= Gravity.CENTER_VERTICAL;
        reloadImageView.setLayoutParams(reloadLayoutParams);
        linearLayout.addView(reloadImageView);
        reloadImageView.setOnClickListener(this);


        ImageView shareImageView = new ImageView(activity.getApplicationContext());
        // Tag "4" maps to share in onClick, which is called with null.
        shareImageView.setTag("4");
        shareImageView.setId(View.generateViewId());
        shareImageView.setImageBitmap(BitmapUtils.convertStringToIcon("iVBORw0KGgoAAAANSUhEUgAAABwAAAAeCAYAAAA/xX6fAAAABHNCSVQICAgIfAhkiAAAAoRJREFU\n                                                                     SImtlktIVUEcxr+5amGKJGkLNwlBqKiZQgSSEC56uQgutAipMAhcaG2CoKBtkBAoUkGtokW0apFQ\n                                                                     RNGiJ1ZEBJlUPspSCgqx0shfizOHhuGca3jnv5nH/7vfb15n5hoFDGCDpEOSmiSVS5qWNCzpgjHm\n                                                                     c0iWgH2kxyzQLkkmEKxN0j3bXJDUL2lCUr2kw460LgRPwJidyThQ7eVagJ82/yQEbJuzdK0pmgOx\n                                                                     IASw13qlHgqgNAZm8iZKU7YszKEpiCshgDFoDbA9RdOZNwWoAAaBOWcPZ4AGT9cO/LH5u8ZLFknq\n                                                                     kFQtaVHSpKQbxph5T9ct6bSkspTxXJL0XtImSVnbtyCpxjXpBD4kfLRTwF6ryQJvvPwwsBloBqaT\n                                                                     v3teA3UurNsTPAIee33PvfY00OvNvBQ4AVwDbgNXgSP+XqxzTEaJbo04twV4ljDiAaA8ZTlzB3DG\n                                                                     mvwC1ibkVwHfrOYF0LIskI2MpGZb7zfGzPgCY8wPSX22OWqMeZovsMjWX+XQjdiyNh9YDPxu69kc\n                                                                     ug5bjucLFNDjHIadCflWJ98VArgS+OqYngLqgQbguHc6HwA7/sOzCqgBKtME64HJhOOfFjeBpgSf\n                                                                     LuA+sGh188AQsCsJWgacJ7pZ4vgEnAMagb4E8CBQbH8/sMQgT6bNtoBoSRuBQi+3EbjuGY0Bl532\n                                                                     QzvTNqK38q2T273UdqQNag8wkjCLOwnaYqIbDGD5pxzIAEeBd9bsN1CVot0aj2jZQMfsoPWayKEp\n                                                                     iYEhXvzYY3UOTUkAThRArbOHPSmas8GW1BoOOdD9Xu6Yk7sYClgBfHSMvxC98rNO30tgRRCghVYC\n                                                                     t/j3LzuOOeAK9oL4CwBo6sWbYuAzAAAAAElFTkSuQmCC"));
        LinearLayout.LayoutParams shareLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,WindowUtils.dip2px(activity,20f));
        shareLayoutParams.weight = 1f;
        shareLayoutParams.gravity= Gravity.CENTER_VERTICAL;
        shareImageView.setLayoutParams(shareLayoutParams);
        linearLayout.addView(shareImageView);
        shareImageView.setOnClickListener(this);

        ImageView quitImageView = new ImageView(activity.getApplicationContext());
        // Tag "5" maps to quit in onClick.
        quitImageView.setTag("5");
        quitImageView.setId(View.generateViewId());
        quitImageView.setImageBitmap(BitmapUtils.convertStringToIcon(BrowserIconString.offIcon));
        LinearLayout.LayoutParams quitLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,WindowUtils.dip2px(activity,18.6f));
        quitLayoutParams.weight = 1f;
        quitLayoutParams.gravity= Gravity.CENTER_VERTICAL;
        quitImageView.setLayoutParams(quitLayoutParams);
        linearLayout.addView(quitImageView);
        quitImageView.setOnClickListener(this);

        RelativeLayout.LayoutParams linearLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,WindowUtils.dip2px(activity,41.3f));
        // Pins the toolbar to the bottom edge of the root layout.
        linearLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        viewGroup.addView(linearLayout,linearLayoutParams);

        RelativeLayout.LayoutParams webViewParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The ABOVE rule needs the toolbar's generated id, so the WebView fills only the space
        // over the toolbar instead of running under it.
        webViewParams.addRule(RelativeLayout.ABOVE, linearLayout.getId());
        viewGroup.addView(webView, webViewParams);

    }

    /**
     * Does nothing when there is no forward history.
     */
    public void goForward() {
        if (webviewHolder.getWebView().canGoForward()) {
            MLog.d("simple browser goForward");
            webviewHolder.getWebView().goForward();
        }
    }

    @Override
    public void onClick(View v) {
        // The tag string becomes the action number, for example tag "3" gives 3 and runs reload;
        // only the five buttons from initUi register this listener, each tagged "1" to "5".
        int buttonTag = Integer.valueOf((String) v.getTag());
        switch (buttonTag) {
            case 1:
                goback();
                break;
            case 2:
                goForward();
                break;
            case 3:
                reload();
                break;
            case 4:
                share(null);
                break;
            case 5:
                quit();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Other keys return false so the WebView handles them as usual.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return false;
        }
        MLog.i("SimpleBrowser webview on key back");
        // An OnKeyListener can receive both the down and the up event of the back key; if quit
        // runs a second time, it finds webviewHolder null and does nothing.
        quit();
        return true;
    }

    /**
     * With history it steps back one page; on the first page it closes the browser.
     */
    public void goback() {
        MLog.d("simple browser goback");
        if (webviewHolder.getWebView().canGoBack()) {
            webviewHolder.getWebView().goBack();
        } else {
            quit();
        }
    }

    /**
     * Builds and shows the browser only when it is closed; initUi must run before
     * windowHolder.addView because it creates viewGroup, and the URL loads after the view is in
     * its window.
     */
    public void intoBrowser(String url) {
        this.url = url;
        if (webviewHolder == null) {
            MLog.i("intoBrowser  url : " + url);
            // initUi sets webviewHolder, so later calls skip this block until quit clears it.
            initUi();
            windowHolder=new WindowHolder();
            windowHolder.init(activity);
            windowHolder.addView(viewGroup,null);
            webviewHolder.getWebView().loadUrl(url);

        }
    }

    /**
     * Order matters: the custom view is hidden first because onHideCustomView still needs
     * windowHolder and webviewHolder, then the WebView is released and the root view removed
     * before the references are cleared.
     */
    public void quit() {
        MLog.d("simple browser quit");
        if(webviewHolder!=null){
            // A fresh client instance works here because onHideCustomView acts only on this
            // browser's fields; when no custom view is shown it does nothing.
            new BrowserWebChromeClient(this).onHideCustomView();
            webviewHolder.release();
            windowHolder.removeView(viewGroup);
            viewGroup=null;
            windowHolder=null;
            webviewHolder=null;
        }
    }

    /**
     * Closes the browser and then drops the activity reference.
     */
    public void quitBrowser(){
        MLog.i("quitBrowser");
        quit();
        activity=null;
    }

    /**
     * Call only while the browser is open, because webviewHolder is null after quit.
     */
    public void reload() {
        MLog.d("simple browser reload");
        webviewHolder.getWebView().reload();
    }

    /**
     * The shared text is the WebView's current URL, sent as plain text through the system chooser
     * with a fixed title string.
     */
    public void share(String url) {
        MLog.d("simple browser share cur url : " + webviewHolder.getWebView().getUrl());
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_TEXT, webviewHolder.getWebView().getUrl());
        activity.startActivity(Intent.createChooser(shareIntent, "分享"));

    }
    /**
     * Handles a page's request to show or hide a custom view, such as fullscreen video, by moving
     * it between the page and a separate window.
     */
    class BrowserWebChromeClient extends WebChromeClient{

        /**
         * The browser whose fields this client reads and updates; quit builds a separate instance
         * over the same browser.
         */
        final SimpleBrowser browser;
        BrowserWebChromeClient(SimpleBrowser browser) {
            this.browser=browser;
        }

        @Override
        public void onHideCustomView() {
            MLog.i("onHideCustomView");
            // Does nothing when no custom view is shown, so quit can call it unconditionally.
            if (browser.fullScreenView != null) {
                MLog.i("onHideCustomView  removeView");
                browser.fullScreenView.setVisibility(View.GONE);
                // The custom view is removed and the field cleared before the callback is
                // notified, and then the WebView hidden in onShowCustomView becomes visible again.
                browser.windowHolder.removeView(browser.fullScreenView);
                browser.fullScreenView = null;
                browser.customViewCallback.onCustomViewHidden();
                browser.webviewHolder.getWebView().setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            MLog.i("onShowCustomView");
            // Only one custom view is shown at a time.
            if (browser.fullScreenView == null) {
                // Show the custom (e.g. fullscreen video) view in its own landscape window.
                browser.webviewHolder.getWebView().setVisibility(View.INVISIBLE);
                // Window params come from WindowHolder with landscape orientation forced while the
                // custom view is up.
                WindowManager.LayoutParams layoutParams = browser.windowHolder.createWindowLayoutParams();
                layoutParams.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                browser.windowHolder.addView(view,layoutParams);
                view.setBackgroundColor(Color.parseColor("#ff000000"));
                browser.fullScreenView = view;
                browser.customViewCallback = callback;
                // Back on the custom view hides it and returns to the page instead of closing the
                // browser.
                view.setOnKeyListener(new View.OnKeyListener() {
                    @Override
                    public boolean onKey(View v, int keyCode, KeyEvent event) {
                        if (keyCode != KeyEvent.KEYCODE_BACK) {
                            return false;
                        }
                        MLog.i("onShowCustomView view on key back");
                        onHideCustomView();
                        return true;
                    }
                });
                return;
            }
            MLog.i("onShowCustomView  onCustomViewHidden");
            // A request arriving while a custom view is already shown is refused at once by
            // telling its callback the view is hidden.
            callback.onCustomViewHidden();
        }
    }
}
