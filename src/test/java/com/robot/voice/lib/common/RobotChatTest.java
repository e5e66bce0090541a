package com.robot.voice.lib.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import com.robot.voice.lib.ImRobotLib;
import com.robot.voice.lib.config.UrlBuilder;
import com.robot.voice.lib.config.UrlConfig;
import com.robot.voice.lib.contants.VoiceConstant;
import com.robot.voice.lib.interfaces.RecordCallback;
import com.robot.voice.lib.model.RecordParam;
import com.robot.voice.lib.model.VoiceFileInfo;
import com.robot.voice.lib.robotchart.RobotChartJsInterfaces;
import com.robot.voice.lib.robotchart.RobotChartUiManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.Map;

import pridarel.games.AppActivity;

// The game activity loads libYvImSdk, whose stand-in holds RecFormc's two natives.
@RunWith(RobolectricTestRunner.class)
public class RobotChatTest {
    private Activity activity;
    private ImRobotLib lib;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        lib = ImRobotLib.getInstance();
        lib.setmContext(activity);
        lib.setAppId("app42");
    }

    @After
    public void tearDown() {
        RobotChartUiManager.getInstance().release();
    }

    private List<View> windows() {
        return ((ShadowWindowManagerImpl) Shadow.extract(activity.getWindowManager())).getViews();
    }

    private View topWindow() {
        List<View> views = windows();
        return views.get(views.size() - 1);
    }

    private WebView openChat() {
        lib.imRobotChartUi(activity);
        return (WebView) topWindow();
    }

    private static RobotChartJsInterfaces bridge(WebView chat) {
        return (RobotChartJsInterfaces) shadowOf(chat).getJavascriptInterface("voiceLibRobotChartV1");
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    // the inner browser's window: a toolbar, then its web view
    private static WebView browserWebView(View browser) {
        return (WebView) ((ViewGroup) browser).getChildAt(1);
    }

    private static WebResourceRequest request(final String url) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return null; }
        };
    }

    // A WebView hands its keys to the (here shadowed) Chromium provider, which calls the OnKeyListener first.
    private static boolean backKey(View view) {
        View.OnKeyListener listener = ReflectionHelpers.getField(ReflectionHelpers.getField(view, "mListenerInfo"), "mOnKeyListener");
        return listener.onKey(view, KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void chatWindowOpensWithDeviceUrlAndCloses() {
        int before = windows().size();
        WebView chat = openChat();
        assertEquals(before + 1, windows().size());
        Uri url = Uri.parse(shadowOf(chat).getLastLoadedUrl());
        assertEquals("chat.example", url.getHost());
        assertEquals("app42", url.getQueryParameter("appid"));
        assertEquals("android", url.getQueryParameter("ostype"));
        assertEquals(Build.MANUFACTURER, url.getQueryParameter("vendor"));
        assertEquals(Build.MODEL, url.getQueryParameter("model"));
        assertEquals(Build.VERSION.RELEASE, url.getQueryParameter("osversion"));
        assertTrue(url.getQueryParameterNames().contains("appversion"));
        String uuid = url.getQueryParameter("uuid");
        assertFalse(uuid.isEmpty());

        assertTrue(backKey(chat));
        assertEquals(before, windows().size());

        WebView chat2 = openChat();
        assertEquals(uuid, Uri.parse(shadowOf(chat2).getLastLoadedUrl()).getQueryParameter("uuid"));
        bridge(chat2).quitRobotChartUi();
        idle();
        assertEquals(before, windows().size());

        lib.intoRobotChartUi(activity);
        assertEquals(before, windows().size());
        assertEquals(0, RobotChartUiManager.getInstance().goRobotView());
        assertEquals(before + 1, windows().size());
    }

    @Test
    public void bridgeReportsNetworkAndJumps() {
        WebView chat = openChat();
        RobotChartJsInterfaces bridge = bridge(chat);
        ConnectivityManager cm = activity.getSystemService(ConnectivityManager.class);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        assertEquals("WiFi", bridge.currentNetworkStatus());
        assertEquals("true", bridge.getNetStatus());
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_LTE, true, NetworkInfo.State.CONNECTED));
        assertEquals("4G", bridge.currentNetworkStatus());
        shadowOf(cm).setActiveNetworkInfo(null);
        assertEquals("", bridge.currentNetworkStatus());
        assertEquals("false", bridge.getNetStatus());

        int chatWindows = windows().size();
        bridge.jumpTo("");
        bridge.jumpTo("{\"skipType\":\"1\"}");
        bridge.jumpTo("not json");
        idle();
        assertEquals(chatWindows, windows().size());
        assertNull(shadowOf(activity).getNextStartedActivity());

        bridge.jumpTo("{\"url\":\"https://news.example/a\",\"skipType\":2}");
        idle();
        Intent external = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, external.getAction());
        assertEquals("https://news.example/a", external.getDataString());

        bridge.jumpTo("{\"url\":\"https://news.example/b\",\"skipType\":\"1\"}");
        idle();
        assertEquals(chatWindows + 1, windows().size());
        WebView inner = browserWebView(topWindow());
        assertEquals("https://news.example/b", shadowOf(inner).getLastLoadedUrl());
        assertTrue(backKey(inner));
        assertEquals(chatWindows, windows().size());

        // links inside the chat stay in it; links off the chat host open the inner browser
        assertTrue(shadowOf(chat).getWebViewClient().shouldOverrideUrlLoading(chat, request("https://chat.example/faq")));
        assertEquals("https://chat.example/faq", shadowOf(chat).getLastLoadedUrl());
        assertEquals(chatWindows, windows().size());
        shadowOf(chat).getWebViewClient().shouldOverrideUrlLoading(chat, request("https://other.example/x"));
        assertEquals("https://other.example/x", shadowOf(browserWebView(topWindow())).getLastLoadedUrl());
    }

    @Test
    public void voiceRecordReportsToThePage() {
        WebView chat = openChat();
        RobotChartJsInterfaces bridge = bridge(chat);
        bridge.startVoiceRecord("");
        idle();
        assertEquals("javascript:onRecordStart()", shadowOf(chat).getLastEvaluatedJavascript());
        bridge.stopVoiceRecord();
        // what the native recogniser hands back
        new VoiceRecordUploadImpl().ChatRobotRecordCallBack(0, "hello robot".getBytes(), 11, "https://voice.example/v1.amr".getBytes(), 0);
        idle();
        String js = shadowOf(chat).getLastEvaluatedJavascript();
        assertTrue(js, js.startsWith("javascript:(onRecordFinish)('") && js.contains("\"text\":\"hello robot\""));
        assertTrue(js, js.contains("\"url\":\"https://voice.example/v1.amr\""));

        bridge.startVoiceRecord("{\"mode\":3}");
        idle();
        assertEquals("javascript:onRecordStart()", shadowOf(chat).getLastEvaluatedJavascript());
        bridge.startVoiceRecord("{mode");
        idle();
        assertEquals("javascript:(onRecordError)('{\"id\":1,\"idInfo\":\"param is null\"}')",
                shadowOf(chat).getLastEvaluatedJavascript());

        // a result arriving after the chat is quit reaches no page
        bridge.startVoiceRecord("");
        idle();
        bridge.quitRobotChartUi();
        idle();
        new VoiceRecordUploadImpl().ChatRobotRecordCallBack(0, "late".getBytes(), 4, new byte[0], 0);
        idle();
        assertEquals("javascript:onRecordStart()", shadowOf(chat).getLastEvaluatedJavascript());
    }

    @Test
    public void recordParamBuiltWithoutModeHasDefaultMode() {
        final RecordParam[] started = new RecordParam[1];
        lib.getVoiceFileService().startVoiceRecord(RecordParam.create().builder(), new RecordCallback() {
            public void onFinish(VoiceFileInfo info) { }
            public void onError(int error, String message, RecordParam recordParam) { }
            public void onStart(RecordParam recordParam) { started[0] = recordParam; }
            public void onVolume(int db, float decibel) { }
        });
        idle();
        assertEquals(VoiceConstant.RECORD_MODE_DEFAULT, started[0].getMode());
    }

    @Test
    public void fullscreenVideoIsToldWhenBackHidesIt() {
        final int[] hidden = {0};
        WebChromeClient.CustomViewCallback callback = () -> hidden[0]++;
        WebView chat = openChat();
        int chatWindows = windows().size();
        View video = new View(activity);
        shadowOf(chat).getWebChromeClient().onShowCustomView(video, callback);
        assertTrue(backKey(video));
        assertEquals(chatWindows, windows().size());
        assertEquals(1, hidden[0]);

        RobotChartUiManager.getInstance().intoBrowser("https://news.example/v");
        View browserVideo = new View(activity);
        shadowOf(browserWebView(topWindow())).getWebChromeClient().onShowCustomView(browserVideo, callback);
        assertTrue(backKey(browserVideo));
        assertEquals(chatWindows + 1, windows().size());
        assertEquals(2, hidden[0]);
    }

    @Test
    public void innerBrowserToolbar() {
        int before = windows().size();
        RobotChartUiManager.getInstance().intoRobotChartUi(activity, lib);
        RobotChartUiManager.getInstance().intoBrowser("https://news.example/1");
        View browser = topWindow();
        WebView web = browserWebView(browser);
        // the page's navigation history, as the browser engine would keep it
        shadowOf(web).pushEntryToHistory("https://news.example/1");
        shadowOf(web).pushEntryToHistory("https://news.example/2");

        browser.findViewWithTag("1").performClick();
        assertEquals("https://news.example/1", web.getUrl());
        browser.findViewWithTag("2").performClick();
        assertEquals("https://news.example/2", web.getUrl());
        browser.findViewWithTag("3").performClick();
        assertEquals(1, shadowOf(web).getReloadInvocations());
        browser.findViewWithTag("4").performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("https://news.example/2", send.getStringExtra(Intent.EXTRA_TEXT));
        browser.findViewWithTag("5").performClick();
        assertEquals(before, windows().size());

        // back with no history left quits
        RobotChartUiManager.getInstance().intoBrowser("https://news.example/3");
        idle();
        topWindow().findViewWithTag("1").performClick();
        assertEquals(before, windows().size());
    }

    @Test
    public void urlBuilderNeedsConfig() {
        UrlBuilder builder = UrlBuilder.getInstance();
        builder.init(null);
        try {
            builder.getVoiceRecognitionRequstUrl();
            throw new AssertionError("no config");
        } catch (RuntimeException e) {
            assertEquals("please config first", e.getMessage());
        }
        builder.init(new UrlConfig() {
            public String getAccessServer() { return null; }
            public String getPieceSpeech() { return null; }
            public String getPieceUploadVoiceUrl() { return null; }
            public String getRobotChartWebviewUrl() { return null; }
            public String getTcpHost() { return null; }
            public int getTcpPort() { return 0; }
            public String getTranslatorHttpUrl() { return "https://asr.example"; }
            public String getVoiceStreamRecognitionConfigUrl() { return null; }
        });
        assertEquals("https://asr.example/voice/query/lang?appId=a&userId=u&type=t",
                builder.getQuerySupportLanguageRequstUrl("a", "u", "t"));
        assertEquals("https://asr.example/voice/query/speech?appId=a&userId=u&key=k",
                builder.getQueryVoiceRecognitionResultRequstUrl("a", "u", "k"));
        assertEquals("https://asr.example/voice/data/speech?appId=a&userId=u&from=zh&to=en&async=1",
                builder.getVoiceRecognitionRequstUrl("a", "u", "zh", "en", "1"));
        builder.init(null);
    }
}
