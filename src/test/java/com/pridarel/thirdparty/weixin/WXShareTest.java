package com.pridarel.thirdparty.weixin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.os.Looper;

import com.tencent.ysdk.module.share.ShareApi;
import com.tencent.ysdk.module.share.ShareCallBack;
import com.tencent.ysdk.module.share.impl.ShareRet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import pridarel.games.AppActivity;

// WeChat share through the served WeChat SDK; "installed" = a com.tencent.mm package on the package manager.
@RunWith(RobolectricTestRunner.class)
public class WXShareTest {
    static final String WEB = "{\"appid\":\"wx1\",\"listener\":\"onShare\",\"title\":\"T\",\"desc\":\"D\",\"weburl\":\"http://game/s\",";

    Application app;

    ActivityController<AppActivity> start(boolean wechat) {
        ActivityController<AppActivity> activity = Robolectric.buildActivity(AppActivity.class).setup();
        app = activity.get().getApplication();
        if (wechat) {
            PackageInfo pi = new PackageInfo();
            pi.packageName = "com.tencent.mm";
            shadowOf(app.getPackageManager()).installPackage(pi);
            ComponentName main = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
            IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
            launcher.addCategory(Intent.CATEGORY_LAUNCHER);
            shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
            shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, launcher);
        }
        return activity;
    }

    String lastScript() {
        shadowOf(Looper.getMainLooper()).idle();
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("Cocos2dxJavascriptJavaBridge");
        return logs.isEmpty() ? null : logs.get(logs.size() - 1).msg;
    }

    static String toast() throws InterruptedException {
        for (int i = 0; i < 100 && ShadowToast.shownToastCount() == 0; i++) {
            Thread.sleep(20); // ToastUtil posts from a thread of its own
            shadowOf(Looper.getMainLooper()).idle();
        }
        String text = ShadowToast.getTextOfLatestToast();
        ShadowToast.reset();
        return text;
    }

    File png(String name) throws Exception {
        File f = new File(app.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    @Test
    public void sharesWebAppWebAndImageToWeChat() throws Exception {
        start(true);
        WXShareHelper.doShareToWX(WEB + "\"sharetype\":\"web\",\"wxscene\":0,\"imgurl\":\"" + png("icon.png").toURI() + "\"}");
        shadowOf(Looper.getMainLooper()).idle();
        Intent req = shadowOf(app).getNextStartedActivity();
        assertEquals("com.tencent.mm", req.getComponent().getPackageName());
        assertEquals("T", req.getStringExtra("_wxobject_title"));
        assertEquals("D", req.getStringExtra("_wxobject_description"));
        assertEquals("http://game/s", req.getStringExtra("_wxwebpageobject_webpageUrl"));
        assertEquals(0, req.getIntExtra("_wxapi_sendmessagetowx_req_scene", -1));
        byte[] thumb = req.getByteArrayExtra("_wxobject_thumbdata");
        assertTrue(thumb.length > 0 && thumb.length <= 32768);
        ShadowBitmapFactory.setAllowInvalidImageData(false); // decoding a non-image gives null, as on a device
        File text = new File(app.getCacheDir(), "icon.txt");
        java.nio.file.Files.write(text.toPath(), "not an image".getBytes());
        WXShareHelper.doShareToWX(WEB + "\"sharetype\":\"web\",\"wxscene\":0,\"imgurl\":\"" + text.toURI() + "\"}");
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("error io !"));
        assertNull(shadowOf(app).getNextStartedActivity());

        WXShareHelper.doShareToWX(WEB + "\"sharetype\":\"appweb\",\"wxscene\":1}");
        req = shadowOf(app).getNextStartedActivity();
        assertEquals("http://game/s", req.getStringExtra("_wxwebpageobject_webpageUrl"));
        assertEquals(1, req.getIntExtra("_wxapi_sendmessagetowx_req_scene", -1));
        assertTrue(req.getByteArrayExtra("_wxobject_thumbdata").length > 0); // the launcher icon

        String image = png("shot.png").getPath();
        WXShareHelper.doShareToWX("{\"appid\":\"wx1\",\"listener\":\"onShare\",\"sharetype\":\"image\",\"wxscene\":1,\"imgpath\":\"" + image + "\"}");
        req = shadowOf(app).getNextStartedActivity();
        assertTrue(req.getExtras().toString(), req.getExtras().toString().contains(image));
        WXShareHelper.doShareToWX("{\"appid\":\"wx1\",\"listener\":\"onShare\",\"sharetype\":\"image\",\"wxscene\":1,\"imgpath\":\"/no/such.png\"}");
        assertEquals("图片不存在 path = /no/such.png", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());

        WXShareHelper.doOpenWX("wx1");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("com.tencent.mm.ui.LauncherUI", shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void shareAnswersReachTheListener() throws Exception {
        ActivityController<AppActivity> game = start(true);
        WXShareHelper.doShareToWX(WEB + "\"sharetype\":\"appweb\",\"wxscene\":1}");
        game.pause().stop().restart().start().resume(); // back from WeChat with no answer
        assertEquals("onShare(2, 'wechat')", lastScript());
        WXShareHelper.doShareToWX("");
        assertEquals("onShare(-1, 'wechat')", lastScript());
        WXShareHelper.doShareToWX("{}");
        assertEquals("onShare(-1, 'wechat')", lastScript());
        WXShareHelper.doShareToWX("{bad");
        assertTrue(ShadowLog.getLogsForTag("doShareToWX config").get(0).msg.startsWith("doShareToWX 配置解析失败:"));

        WXShareHelper.init();
        java.lang.reflect.Field f = ShareApi.class.getDeclaredField("callBack");
        f.setAccessible(true);
        ShareCallBack cb = (ShareCallBack) f.get(ShareApi.getInstance());
        ShareRet ret = new ShareRet();
        cb.onSuccess(ret);
        assertEquals("onShare(0, 'wechat')", lastScript());
        ret.retCode = -7;
        cb.onError(ret);
        assertEquals("onShare(-7, 'wechat')", lastScript());
        ret.retCode = -2;
        cb.onCancel(ret);
        assertEquals("onShare(-2, 'wechat')", lastScript());
        WXShareHelper.doShareToWX("{\"appid\":\"wx1\",\"listener\":\"onShare\",\"wxscene\":1}"); // no sharetype
        assertEquals("onShare(-1, 'wechat')", lastScript());

        shadowOf(app.getPackageManager()).removePackage("com.tencent.mm");
        WXShareHelper.doShareToWX(WEB + "\"sharetype\":\"appweb\",\"wxscene\":1,\"appid\":\"wx2\",\"listener\":\"onShare2\"}");
        assertEquals("请安装微信！", toast());
        assertEquals("onShare2(1, 'wechat')", lastScript());
        WXShareHelper.doOpenWX("wx1");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请安装微信！", toast());
    }
}
