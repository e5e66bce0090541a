/*
 * Bridges a Cocos2d-x JavaScript game to Android device services: JS calls these static methods,
 * which either delegate to helper classes or post work to the UI thread, and results go back to JS
 * by evaluating call strings on the GL thread against a global DeviceExCallbackManager object.
 * Shared static state includes the host activity from init, the engine-ready flag, a pending GPS
 * timeout task and the current web view. init must run before any method that uses mActivity, and
 * setEngineInitSuccess must run before device events are forwarded to JS. Location requests answer
 * at once from the activity's cached value or later through handleOnPositionChangeNotify, with a
 * five-second fallback.
 */
package com.pridarel.api;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v4.content.FileProvider;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.pridarel.utils.AudioHelper;
import com.pridarel.utils.CacheDirUtil;
import com.pridarel.utils.DeviceCodeHelper;
import com.pridarel.utils.DownloadHelper;
import com.pridarel.utils.GpsUtil;
import com.pridarel.utils.ImagePackHelper;
import com.pridarel.utils.ImageUtil;
import com.pridarel.utils.LocalNotificationUtil;
import com.pridarel.utils.NetworkUtil;
import com.pridarel.utils.PermissionHelper;
import com.pridarel.utils.ProcessManager;
import com.pridarel.utils.ShareBySystemUtil;
import com.pridarel.utils.ToastUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class NativeHelper {
    private static final String TAG = "NativeHelper";
    /**
     * Set only by init. Location, scheme and orientation methods cast it to GameBaseActivity or
     * call it without a null check, so init must receive a GameBaseActivity before those methods
     * run.
     */
    private static Activity mActivity;

    // GPS Listener List
    private static Vector<Integer> sGPSListeners = new Vector<>();

    /**
     * Read and cleared on the UI thread by closePortraitWebView; no method in this class assigns
     * it a non-null value.
     */
    public static PortraitGameWebView curWebView = null;
    /**
     * Stored by setWebViewJSCallback; nothing in this class reads it.
     */
    public static String webViewJSCallbackFunc;

    public static void init(Activity activity) {

        mActivity = activity;
    }

    /**
     * Gate for dispatchCustomEventToJS. Once set to true it is never reset here.
     */
    public static Boolean isEngineInit = false;

    public static void setEngineInitSuccess() {
        isEngineInit = true;
    }

    /**
     * 获取系统Gps是否开启
     *
     * @return 0:关闭 1:开启
     */
    public static int getDeviceGpsEnable() {
        // Returns an int rather than a boolean so the JS side receives 1 or 0.
        return GpsUtil.isOpen(Cocos2dxActivity.getContext()) ? 1 : 0;
    }

    /**
     * 请求逆地理编码
     */
    public static void requestReGeocode() {
        // If the activity already holds a position, the cached JSON goes back to JS at once;
        // otherwise the location service is started on the UI thread and this branch sends no
        // answer.
        if (!GameBaseActivity.hasGotPosition())
            Cocos2dxHelper.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mActivity != null)
                        ((GameBaseActivity) mActivity).enableLocationService();
                }
            });
        else {
            getGPSPositionCallback(GameBaseActivity.getLocationValue());
        }
    }

    /**
     * 启动位置更新服务; 调用Native定位方法
     */
    public static void startUpdatingLocation() {
        Cocos2dxHelper.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mActivity != null)
                    ((GameBaseActivity) mActivity).enableLocationService();
            }
        });
    }

    /**
     * 禁用原生的定位服务
     */
    public static void stopUpdatingLocation() {
        // The listener list is emptied on the calling thread before the service is disabled on the
        // UI thread.
        sGPSListeners.clear();
        Cocos2dxHelper.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mActivity != null)
                    ((GameBaseActivity) mActivity).disableLocationService();
            }
        });
    }

    /**
     * 获取scheme
     */
    public static String getUrlScheme() {
        // No null or type check, so calling this before init with a GameBaseActivity throws.
        return ((GameBaseActivity) mActivity).getScheme();
    }

    /**
     * 获取定位结果[同步]
     *
     * @return 定位信息字符串
     */
    public static String getDeviceGpsInfo() {
        return GameBaseActivity.getLocationValue();
    }

    /**
     * Non-null while a fallback timeout is armed; doOnPositionChangeNotify cancels it and sets it
     * back to null.
     */
    private static TimerTask gpsTimeoutTask;
    /**
     * The Timer runs its tasks on its own background thread, not on the UI or GL thread.
     */
    private static Timer gpsTimeoutTimer = new Timer();

    /**
     * 获取定位结果[异步]
     */
    public static void getDeviceGpsInfoAsync() {
        // There are three outcomes. GPS off gives an immediate result with enable:false and zero
        // coordinates. GPS on with a cached position gives the cached value. GPS on without a
        // position arms a 5000 ms fallback that reports zero coordinates unless a real position
        // arrives first.
        if (GpsUtil.isOpen(GameBaseActivity.getContext())) {
            if (!GameBaseActivity.hasGotPosition()) {
                // A second call while a timeout is pending schedules nothing new; the single
                // pending task serves both calls.
                if (gpsTimeoutTask == null) {
                    gpsTimeoutTask = new TimerTask() {
                        @Override
                        public void run() {
                            // Routed through handleOnPositionChangeNotify so the callback and the
                            // clearing of gpsTimeoutTask happen on the GL thread. The boolean
                            // concatenates as true or false, e.g. {
                            // "enable":true,"latitude":0.0,"longitude":0.0}.
                            handleOnPositionChangeNotify("{ \"enable\":" + GpsUtil.isOpen(GameBaseActivity.getContext()) + "," + "\"latitude\":0.0," + "\"longitude\":0.0}");
                        }
                    };
                    gpsTimeoutTimer.schedule(gpsTimeoutTask, 5000);
                }
            } else {
                getGPSPositionCallback(GameBaseActivity.getLocationValue());
            }
        } else {
            getGPSPositionCallback("{ \"enable\":false," + "\"latitude\":0.0," + "\"longitude\":0.0}");
        }
    }

    /**
     * strJson is placed between single quotes in the JS call. JSON built here uses double quotes,
     * so the evaluated line reads DeviceExCallbackManager.getGPSPositionCallback('{
     * "enable":false,...}');.
     */
    private static void getGPSPositionCallback(final String strJson) {
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString(String.format("DeviceExCallbackManager.getGPSPositionCallback('%s');", strJson));
            }
        });
    }

    /**
     * Entry point for location results from any thread; it hops to the GL thread before touching
     * the timeout state or calling JS.
     */
    public static void handleOnPositionChangeNotify(final String gpsInfoStr) {
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                doOnPositionChangeNotify(gpsInfoStr);
            }
        });
    }

    private static void doOnPositionChangeNotify(String gpsInfo) {
        // Cancelling first ensures a real result is not followed by the zero-coordinate fallback
        // five seconds later.
        if (gpsTimeoutTask != null) {
            gpsTimeoutTask.cancel();
            gpsTimeoutTask = null;
        }
        getGPSPositionCallback(gpsInfo);
    }

    /**
     * 打开设置界面，GPS设置
     */
    public static void openGpsSetting() {
        Cocos2dxHelper.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GpsUtil.openGPSSetting();
            }
        });
    }

    /**
     * @return 获取APP外部目录
     */
    public static Object getExternalDirectory() {
        // Declared as Object and passes CacheDirUtil's value through unchanged.
        return CacheDirUtil.getExternalDirectory();
    }

    /**
     * Events that arrive before the engine is ready are dropped with a warning, not queued.
     * evalString returning 1 counts as success; any other value is logged. For example,
     * handleOnNetworkChangeNotify(2) evaluates
     * DeviceExCallbackManager.dispatchCustomEventFromNative('NETWORK_STATE_CHANGED_EVENT',2);.
     */
    private static void dispatchCustomEventToJS(final String key, final int value) {
        if (!isEngineInit) {
            Log.w(TAG, "JS Engine is not init，key=" + key);
            return;
        }
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                if (Cocos2dxJavascriptJavaBridge.evalString(String.format("DeviceExCallbackManager.dispatchCustomEventFromNative('%s',%d);", key, value)) != 1) {
                    Log.e(TAG, key + " can not found DeviceExCallbackManager.dispatchCustomEventFromNative function");
                }
            }
        });
    }

    /**
     * The three notify methods differ only in the event key; the state integer reaches JS
     * unchanged.
     */
    public static void handleOnNetworkChangeNotify(int state) {
        dispatchCustomEventToJS("NETWORK_STATE_CHANGED_EVENT", state);
    }

    public static void handleOnBatteryChangeNotify(int state) {
        dispatchCustomEventToJS("BATTERY_STATE_CHANGED_EVENT", state);
    }

    public static void handleOnPhoneStateChangeNotify(int state) {
        dispatchCustomEventToJS("PHONE_STATE_CHANGED_EVENT", state);
    }

    /**
     * Each posted runnable has an empty body, so these three lifecycle hooks only queue a no-op on
     * the UI thread.
     */
    public static void onApplicationDidFinishLaunching() {
        Cocos2dxHelper.runOnUiThread(new Runnable() {
            @Override
            public void run() {

            }
        });
    }

    public static void onApplicationDidEnterBackground() {
        Cocos2dxHelper.runOnUiThread(new Runnable() {
            @Override
            public void run() {

            }
        });
    }

    public static void onApplicationWillEnterForeground() {
        Cocos2dxHelper.runOnUiThread(new Runnable() {
            @Override
            public void run() {

            }
        });
    }

    /**
     * 选择图片
     *
     * @param type      图片来源类型
     * @param callback  回调函数名，必须是有效的js函数
     * @param allowEdit 是否允许编辑
     */
    public static void callImagePicker(final String type, final String callback, final boolean allowEdit) {
        // The picker is launched from the UI thread. callback is the JS function name that
        // ImagePackHelper receives.
        Cocos2dxHelper.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ImagePackHelper.callImagePicker(type, callback, allowEdit);
            }
        });
    }

    /**
     * Returns true only when PackageManager can parse an archive at cachepath; a null result or
     * any exception gives false. The path is logged at error level on every call.
     */
    public static boolean verifyUninatllApkInfo(Context context, String cachepath) {
        try {
            PackageManager pm = context.getPackageManager();
            Log.e("verifyUninatllApkInfo", cachepath);
            PackageInfo info = pm.getPackageArchiveInfo(cachepath, PackageManager.GET_ACTIVITIES);
            if (info != null) {
                return true;
            } else {
                return false;
            }

        } catch (Exception e) {
            return false;
        }
    }

    public static void installApk(String path) {
        // If the archive cannot be parsed, no installer is started and the caller gets no signal.
        if (verifyUninatllApkInfo(Cocos2dxActivity.getContext(), path)) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//如果在Android7.0以上,使用FileProvider获取Uri
                Uri contentUri = FileProvider.getUriForFile(Cocos2dxActivity.getContext(), Cocos2dxActivity.getContext().getPackageName() + ".fileprovider", new File(path));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
            } else {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setDataAndType(Uri.fromFile(new File(path)), "application/vnd.android.package-archive");
            }
            Cocos2dxActivity.getContext().startActivity(intent);
        }
    }

    /**
     * Does nothing when there is no callback name. A null msg stays null and String.format writes
     * it as the text null inside the quotes.
     */
    public static void callback2JS(final String callback, final String msg) {
        if (callback == null || callback.isEmpty()) return;

        // msg is embedded in a single-quoted JS string literal
        final String safeMsg = msg == null ? null : msg.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r");
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                int state = Cocos2dxJavascriptJavaBridge.evalString(String.format("DeviceExCallbackManager.callback('%s','%s');", callback, safeMsg));
                // The log shows the unescaped msg and the evalString result.
                Log.i(TAG, "call js state=" + state + "  listener==" + callback + " msg==" + msg);
            }
        });
    }

    /**
     * Runs on the UI thread and reports through callback2JS with the text { state:0 } on success
     * or { state:1 } on failure.
     */
    public static void saveImageToPhotosAlbum(final String imgFile, final String callback) {
        Cocos2dxHelper.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    String url = MediaStore.Images.Media.insertImage(Cocos2dxActivity.getContext().getContentResolver(), imgFile, "title", "description");
                    // insertImage returns null when the image cannot be stored, so that case joins
                    // the FileNotFoundException failure path.
                    if (url == null) throw new FileNotFoundException(imgFile);
                    // The content URI is resolved to a file path because
                    // MediaScannerConnection.scanFile takes paths, not URIs.
                    String path = ImageUtil.getFilePathByContentResolver(Cocos2dxActivity.getContext(), Uri.parse(url));
                    Log.e("saveImageToPhotosAlbum", "lua  saveImageToPhotosAlbum:" + path);
                    // The scan-completion listener has an empty body, so success is reported
                    // before the scan finishes.
                    MediaScannerConnection.scanFile(Cocos2dxActivity.getContext(), new String[]{path}, null, new MediaScannerConnection.OnScanCompletedListener() {
                        @Override
                        public void onScanCompleted(String path, Uri uri) {

                        }
                    });
                    callback2JS(callback, "{ state:0 }");
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    callback2JS(callback, "{ state:1 }");
                }
            }
        });

    }

    public static void copyToClipboard(final String content) {
        Cocos2dxHelper.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ClipboardManager clipboard = (ClipboardManager) Cocos2dxActivity.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                // The clip carries a null label; only the plain text matters.
                ClipData clipData = ClipData.newPlainText(null, content);
                clipboard.setPrimaryClip(clipData);
            }
        });

    }

    /**
     * Sends an empty string when the clipboard has no clip, no items, or a first item without
     * text. callback2JS escapes quotes and newlines in the pasted text.
     */
    public static void getPasteboardString(final String callback) {
        Cocos2dxHelper.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ClipboardManager clipboard = (ClipboardManager) Cocos2dxActivity.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                String text = "";
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
                    text = clipboard.getText().toString();
                } else {
                    ClipData clipData = clipboard.getPrimaryClip();
                    if (clipData != null && clipData.getItemCount() > 0 && clipData.getItemAt(0) != null) {
                        CharSequence itemText = clipData.getItemAt(0).getText();
                        if (itemText != null) {
                            text = itemText.toString();
                        }
                    }
                }
                callback2JS(callback, text);
            }
        });

    }

    public static void shareBySystemPlatform(final int type, final String title, final String content, final String thumbPath) {
        // Runs on the calling thread, unlike most methods here, and uses mActivity as set by init.
        ShareBySystemUtil.shareBySystem(mActivity, type, title, content, thumbPath);
    }

    /**
     * 检测是否可以发送通知
     */
    public static boolean checkCanNotification() {
        return LocalNotificationUtil.checkCanNotification(mActivity);
    }

    public static void gotoNotificationSetting() {
        LocalNotificationUtil.gotoNotificationSetting(mActivity);
    }

    public static void registLocalNotification(String notificationJson) {
        LocalNotificationUtil.registLocalNotification(mActivity, notificationJson);
    }

    public static void cancelLocalNotification(int type) {
        LocalNotificationUtil.cancelLocalNotification(mActivity, type);
    }

    public static String clickNotifyMsg = "";

    /**
     * Returns the literal "error" when clickNotifyMsg is null or empty, so JS gets a non-empty
     * marker instead of a blank string.
     */
    public static String getLocalNotifyMsg() {
        if (clickNotifyMsg != null && !clickNotifyMsg.equals("")) {
            return clickNotifyMsg;
        }
        return "error";
    }


    /**
     * A missing vibrator service returns quietly, and any exception is printed rather than thrown
     * to the caller.
     */
    public static void vibrate(int millisecond) {
        try {
            Vibrator vibrator = (Vibrator) Cocos2dxActivity.getContext().getSystemService(Context.VIBRATOR_SERVICE);
            if (vibrator == null) {
                return;
            } else {
                vibrator.vibrate(millisecond);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
    }

    /**
     * repeat is the index in pattern where the vibration loops, or -1 to play it once, as defined
     * by Vibrator.
     */
    public static void vibrate(long[] pattern, int repeat) {
        try {
            Vibrator vibrator = (Vibrator) Cocos2dxActivity.getContext().getSystemService(Context.VIBRATOR_SERVICE);
            if (vibrator == null) {
                return;
            } else {
                vibrator.vibrate(pattern, repeat);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
    }


    public static String getDeviceName() {
        return Build.MODEL;
    }

    /**
     * Joins up to three parts without separators: the telephony device ID when READ_PHONE_STATE is
     * granted, otherwise DeviceCodeHelper's ID; then Build.SERIAL; then ANDROID_ID. For example,
     * parts "A" and "S" with no usable ANDROID_ID give "AS". The Wi-Fi MAC is used only if all
     * three are empty, and the result can still be an empty string.
     */
    public static String getDeviceCode() {
        String deviceId = "";

        if (PermissionHelper.checkPermission(mActivity, Manifest.permission.READ_PHONE_STATE)) {
            TelephonyManager tm = (TelephonyManager) mActivity.getSystemService(Context.TELEPHONY_SERVICE);
            String tmDevice = tm.getDeviceId();
            if (!TextUtils.isEmpty(tmDevice)) {
                deviceId += tmDevice;
            }
        } else {
            deviceId += DeviceCodeHelper.getDeviceId(mActivity);
        }

        String sn = Build.SERIAL;
        // A serial equal to Build.UNKNOWN is skipped like an empty one.
        if (!TextUtils.isEmpty(sn) && !Build.UNKNOWN.equals(sn)) {
            deviceId += sn;
        }

        String androidId = Settings.Secure.getString(mActivity.getContentResolver(), Settings.Secure.ANDROID_ID);
        // The single literal value compared here is skipped in the same way as an empty
        // ANDROID_ID.
        if (!TextUtils.isEmpty(androidId) && !"9774d56d682e549c".equals(androidId)) {
            deviceId += androidId;
        }

        try {
            if (TextUtils.isEmpty(deviceId)) {
                // Any failure in this chain, such as a null service or connection info, is caught
                // and leaves deviceId empty.
                String mac = ((WifiManager) mActivity.getApplication().getSystemService(Context.WIFI_SERVICE)).getConnectionInfo().getMacAddress();
                if (!TextUtils.isEmpty(mac)) {
                    deviceId = mac;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return deviceId;
    }


    /**
     * 开始录音
     */
    public static void startRecord(final String filepath) {
        // Recording starts on the UI thread, but stopRecord calls AudioHelper on whatever thread
        // invokes it.
        Cocos2dxHelper.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AudioHelper.startRecord(filepath);
            }
        });

    }

    public static int getBatteryLevel() {
        // Returns whatever level GameBaseActivity last cached; nothing is queried from the system
        // here.
        return GameBaseActivity.getBatteryValue();
    }

    /**
     * 结束录音
     */
    public static void stopRecord() {
        AudioHelper.stopRecord();
    }

    public static void showToast(final String text) {
        Cocos2dxHelper.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtil.showToast(Cocos2dxActivity.getContext(), text);
            }
        });

    }

    public static void openSettingActivity() {
        // Opens the system security settings from the Cocos2d-x context on the calling thread.
        Intent intent = new Intent(Settings.ACTION_SECURITY_SETTINGS);
        Cocos2dxActivity.getContext().startActivity(intent);
    }

    public static boolean isNetworkConnected() {
        return NetworkUtil.isNetworkAvailable(Cocos2dxActivity.getContext());
    }

    /**
     * 打开网页
     */
    public static void openPortraitWebView(final String url, final String content) {
        // Does nothing if init was never called. The content argument travels under the extra key
        // "title".
        if (mActivity == null) return;

        Intent intent = new Intent(mActivity, PortraitGameWebView.class);
        intent.putExtra("url", url);
        intent.putExtra("title", content);
        mActivity.startActivity(intent);

    }

    public static void closePortraitWebView() {
        Cocos2dxHelper.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (curWebView != null) {
                    curWebView.finish();
                    // Clearing the field after finish makes a second close call do nothing.
                    curWebView = null;
                }
            }
        });
    }

    public static String getAvmpSignString(String value) {
        // A null or empty input is replaced by the device code, so something is always signed.
        if (TextUtils.isEmpty(value))
            value = getDeviceCode();
        return AVMPHelper.avmpSign(value);
    }

    /**
     * 通过打开应用市场，打开指定应用的详情界面
     *
     * @param packageName 应用市场包名
     */
    public static void openAppDetailByMarket(final String packageName) {
        Cocos2dxHelper.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The market URI always names this app's own package; the packageName argument
                    // only restricts which store app may handle it.
                    String webUrl = "market://details?id=" + mActivity.getPackageName();
                    Uri uri = Uri.parse(webUrl);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    if (packageName != null && !packageName.isEmpty())
                        intent.setPackage(packageName);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mActivity.startActivity(intent);
                } catch (Exception e) {
                    // When the chosen store is missing, the request is retried through
                    // openAppDetail without a package restriction, so any market handler may open
                    // it.
                    Log.i(TAG, "market not found ==" + packageName);
                    openAppDetail();
                }
            }
        });

    }

    public static void openAppDetail() {
        Cocos2dxHelper.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    String otherMarketUri = "market://details?id=" + mActivity.getPackageName();
                    Uri uri = Uri.parse(otherMarketUri);
                    Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                    goToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mActivity.startActivity(goToMarket);
                } catch (Exception e) {
                    // If no handler exists at all, the failure is logged and nothing is shown.
                    Log.e(TAG, e.toString());
                }
            }
        });
    }

    public static void gotoSettingView() {
        // Checked before posting so a missing activity never reaches the UI-thread runnable.
        if (mActivity == null) return;
        Cocos2dxHelper.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                PermissionHelper.getInstance().gotoPermissionPage(mActivity);
            }
        });
    }

    public static void setIsAutoRotation(final boolean isAutoRotation){
        Cocos2dxHelper.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only switches between fixed landscape and sensor landscape. For example,
                // LANDSCAPE with true becomes SENSOR_LANDSCAPE, while PORTRAIT with true is left
                // unchanged.
                int cur = mActivity.getRequestedOrientation();
                if(isAutoRotation){
                    if(cur == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
                        mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                }else{
                    if(cur == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE)
                        mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

                }

            }
        });
    }

    public static void setIsLandscape(final boolean isLandscape){
        Cocos2dxHelper.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Landscape is applied only from PORTRAIT, and portrait only from either landscape
                // mode. Any other requested orientation, such as unspecified, is left as it is.
                int cur = mActivity.getRequestedOrientation();
                if(isLandscape){
                    if(cur == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                        mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                }else{
                    if(cur == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE ||
                            cur == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE)
                        mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

                }

            }
        });
    }

    public static void nativeOnScreenSizeChangeNotify(boolean isLandScape){
        // Evaluated directly on the calling thread, without posting to the GL thread. true
        // produces applicationScreenSizeChanged(1) and false produces
        // applicationScreenSizeChanged(0).
        if(Cocos2dxJavascriptJavaBridge.evalString(String.format("DeviceExCallbackManager.applicationScreenSizeChanged(%d);", (isLandScape ? 1 : 0))) != 1 ){
            Log.e(TAG, "nativeOnScreenSizeChangeNotify can not found DeviceExCallbackManager.applicationScreenSizeChanged function");
        }
    }

    public static void setWebViewJSCallback(String funcName){
        webViewJSCallbackFunc = funcName;

    }

    /**
     * Empty body, so calls from JS have no effect.
     */
    public static void hideLoading(){

    }

    public static void setDownloadStateCallback(String funcName){
        // The JS function name is handed to DownloadHelper, which owns download state reporting;
        // downloadFile below starts the transfer.
        DownloadHelper.registerListener(funcName);
    }

    public static void downloadFile(String url, String path){
        DownloadHelper.startDownload(url, path);
    }

    public static String getRunningProcesses(){
        // Uses mActivity, so init must have run first.
        return ProcessManager.getProcessesStr(mActivity);
    }

}
