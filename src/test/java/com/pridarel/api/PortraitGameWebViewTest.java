package com.pridarel.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import pridarel.games.AppActivity;

// The portrait web page window, opened and closed from the game.
@RunWith(RobolectricTestRunner.class)
public class PortraitGameWebViewTest {
    private PortraitGameWebView web;
    private RelativeLayout header;
    private android.webkit.WebView page;

    @Before
    public void setUp() {
        AppActivity app = Robolectric.buildActivity(AppActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        NativeHelper.openPortraitWebView("http://127.0.0.1:8080/notice.html", "公告");
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(PortraitGameWebView.class.getName(), intent.getComponent().getClassName());
        web = Robolectric.buildActivity(PortraitGameWebView.class, intent).setup().get();
        header = find(web.getWindow().getDecorView(), RelativeLayout.class);
        page = find(web.getWindow().getDecorView(), android.webkit.WebView.class);
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    private TextView title() {
        return (TextView) header.getChildAt(1);
    }

    @Test
    public void opensWithTitleAndUrlAndClosesFromTheGame() {
        assertEquals("公告", title().getText().toString());
        assertEquals("http://127.0.0.1:8080/notice.html", shadowOf(page).getLastLoadedUrl());
        assertTrue(page.getSettings().getUserAgentString().endsWith(" pridarel_android"));
        assertSame(web, NativeHelper.curWebView);

        PortraitGameWebView.JsInteraction js = (PortraitGameWebView.JsInteraction) shadowOf(page).getJavascriptInterface("webviewController");
        js.refreshWebViewHeader("充值", "", "1");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("充值", title().getText().toString());

        NativeHelper.closePortraitWebView();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(web.isFinishing());
        assertNull(NativeHelper.curWebView);
    }

    @Test
    public void linksHeaderAndButtons() {
        ShadowWebView shadow = shadowOf(page);
        android.webkit.WebViewClient client = shadow.getWebViewClient();
        assertTrue(client.shouldOverrideUrlLoading(page, "weixin://wap/pay?prepayid=wx01&package=1"));
        Intent pay = shadowOf(web).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, pay.getAction());
        assertEquals(Uri.parse("weixin://wap/pay?prepayid=wx01&package=1"), pay.getData());

        shadowOf(web.getApplication()).checkActivities(true); // no WeChat to pay with
        assertTrue(client.shouldOverrideUrlLoading(page, "weixin://wap/pay?prepayid=wx02&package=1"));
        shadowOf(web.getApplication()).checkActivities(false);

        assertTrue(client.shouldOverrideUrlLoading(page, "http://127.0.0.1:8080/next.html")); // loaded once, by the page itself
        assertEquals("http://127.0.0.1:8080/next.html", shadow.getLastLoadedUrl());
        assertNull(shadowOf(web).getNextStartedActivity());

        // an empty title keeps the current one; the back button shows once the page can go back
        shadow.pushEntryToHistory("http://127.0.0.1:8080/notice.html");
        shadow.pushEntryToHistory("http://127.0.0.1:8080/next.html");
        View back = header.getChildAt(0);
        PortraitGameWebView.JsInteraction js = (PortraitGameWebView.JsInteraction) shadow.getJavascriptInterface("webviewController");
        js.refreshWebViewHeader("", "", "");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("公告", title().getText().toString());
        assertEquals(View.VISIBLE, back.getVisibility());

        back.performClick();
        assertEquals(1, shadow.getGoBackInvocations());

        header.getChildAt(2).performClick();
        assertTrue(web.isFinishing());
    }
}
