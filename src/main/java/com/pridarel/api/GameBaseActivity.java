package com.pridarel.api;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Bundle;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.fenberix.im.sdk.lib.location.LocationCallback;
import com.fenberix.im.sdk.lib.location.LocationCollector;
import com.pridarel.utils.GpsUtil;
import com.pridarel.utils.ImagePackHelper;
import com.pridarel.utils.PermissionHelper;

import org.cocos2dx.lib.Cocos2dxActivity;

public class GameBaseActivity extends Cocos2dxActivity implements LocationCallback {
    private static final String TAG = "GameBaseActivity";

    private static int sBatteryValue = 0;
    private static boolean sHasGotPosition = false;
    private static double sLatitude = 0.0;
    private static double sLongitude = 0.0;

    private LocationCollector mLocationCollector;
    private boolean mLocationEnabled = false;

    private final BroadcastReceiver mBatteryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
            int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
            sBatteryValue = scale > 0 ? level * 100 / scale : level;
            NativeHelper.handleOnBatteryChangeNotify(sBatteryValue);
        }
    };

    private final BroadcastReceiver mNetworkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm.getActiveNetworkInfo();
            NativeHelper.handleOnNetworkChangeNotify(info != null && info.isConnected() ? info.getType() : -1);
        }
    };

    private final PhoneStateListener mPhoneStateListener = new PhoneStateListener() {
        @Override
        public void onCallStateChanged(int state, String phoneNumber) {
            NativeHelper.handleOnPhoneStateChangeNotify(state);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NativeHelper.init(this);
        readClickNotifyMsg(getIntent());

        registerReceiver(mBatteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        registerReceiver(mNetworkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        if (PermissionHelper.checkPermission(this, Manifest.permission.READ_PHONE_STATE)) {
            ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).listen(mPhoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        readClickNotifyMsg(intent);
    }

    private void readClickNotifyMsg(Intent intent) {
        String msg = intent.getStringExtra("push_click_msg");
        if (msg != null && !msg.isEmpty()) {
            NativeHelper.clickNotifyMsg = msg;
        }
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(mBatteryReceiver);
        unregisterReceiver(mNetworkReceiver);
        ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).listen(mPhoneStateListener, PhoneStateListener.LISTEN_NONE);
        disableLocationService();
        super.onDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        NativeHelper.nativeOnScreenSizeChangeNotify(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ImagePackHelper.onActivityResult(requestCode, resultCode, data);
    }

    public static int getBatteryValue() {
        return sBatteryValue;
    }

    public String getScheme() {
        Uri data = getIntent().getData();
        return data == null ? "" : data.toString();
    }

    public void enableLocationService() {
        mLocationEnabled = true;
        if (mLocationCollector == null) {
            mLocationCollector = new LocationCollector(this, this);
        }
        mLocationCollector.locate();
    }

    public void disableLocationService() {
        mLocationEnabled = false;
    }

    public static boolean hasGotPosition() {
        return sHasGotPosition;
    }

    public static String getLocationValue() {
        return "{ \"enable\":" + GpsUtil.isOpen(getContext()) + "," + "\"latitude\":" + sLatitude + "," + "\"longitude\":" + sLongitude + "}";
    }

    @Override
    public void onStatus(int status, int requestId) {
        Log.w(TAG, "location status=" + status + " requestId=" + requestId);
    }

    @Override
    public void onResult(int clientId, String info) {
        String[] lngLat = info.split("_");
        sLongitude = Double.parseDouble(lngLat[0]);
        sLatitude = Double.parseDouble(lngLat[1]);
        sHasGotPosition = true;
        if (mLocationEnabled) {
            NativeHelper.handleOnPositionChangeNotify(getLocationValue());
        }
    }
}
