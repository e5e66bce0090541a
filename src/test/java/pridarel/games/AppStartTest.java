package pridarel.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;

import com.fenberix.im.sdk.lib.YvLoginInit;
import com.igexin.sdk.PushManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.concurrent.TimeUnit;

// The start as Android does it: the launcher intent opens SplashActivity, which opens AppActivity after 2 s.
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    public void launcherStartsSplashThenAppActivity() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage("com.tencent.tmgp.pridarel.erqiwang");
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class, launch).setup();
        System.out.println("started: " + splash.get().getClass().getName());

        Intent next = null;
        long end = System.currentTimeMillis() + 10000;
        while (next == null && System.currentTimeMillis() < end) {
            Thread.sleep(100);
            next = shadowOf(splash.get()).getNextStartedActivity();
        }
        assertNotNull("splash opens the game after its 2 s", next);
        assertEquals(AppActivity.class.getName(), next.getComponent().getClassName());

        // Android applies the manifest's orientation at launch; Robolectric leaves that to the test.
        ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class, next);
        int declared = controller.get().getPackageManager().getActivityInfo(next.getComponent(), 0).screenOrientation;
        controller.get().setRequestedOrientation(declared);
        AppActivity app = controller.setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("reached: " + app.getClass().getName());
        System.out.println("requested orientation: " + app.getRequestedOrientation());
        System.out.println("YvLoginInit app id: " + YvLoginInit.appId);
        System.out.println("push client id: " + PushManager.getInstance().getClientid(app));
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Cocos2dxJavascriptJavaBridge")) {
            System.out.println("script: " + item.msg);
        }
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, app.getRequestedOrientation());
        assertEquals(app.getString(com.tencent.tmgp.pridarel.erqiwang.R.string.yv_appid), YvLoginInit.appId);
        assertEquals(true, PushManager.getInstance().isPushTurnedOn(app));
    }
}
