/*
 * Starts a payment through a provider class named at run time and reports the outcome to a script
 * callback. doPay runs on the UI thread, builds the provider by reflection, passes it the
 * configuration JSON, and then passes an OrderBean built from the order JSON. The callback is
 * registered separately through addScriptListener. onPayResult consumes it once and, on the GL
 * thread, evaluates a call that carries a small JSON status object.
 */
package com.pridarel.pay;

import android.util.Log;

import com.pridarel.utils.ToastUtil;

import java.lang.reflect.InvocationTargetException;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class PayApi {
    private static Class<?> getClass(String className) {
        Class<?> cls;
        try {
            cls = Class.forName(className);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return cls;
    }

    // Prefers a static getInstance() singleton, otherwise falls back to the no-arg constructor.
    private static IPayInterface create(String className) {
        Class<?> cls = getClass(className);
        if (cls == null) {
            return null;
        }
        Object obj = null;
        try {
            // The class is passed as the receiver, which a static getInstance ignores; a missing
            // or failing getInstance leaves obj null, which triggers the no-arg constructor below.
            obj = cls.getMethod("getInstance").invoke(cls);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        if (obj == null) {
            try {
                obj = cls.newInstance();
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        return (IPayInterface) obj;
    }

    public static void doPay(final String clsName, final String jsonArgs, final String jsonCfg) {
        Cocos2dxHelper.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                IPayInterface impl = (IPayInterface) create(clsName);
                if (impl != null) {
                    // Configuration is applied before the order request is made.
                    impl.initCfg(jsonCfg);
                    impl.doPayReq(OrderBean.create(jsonArgs));
                } else {
                    ToastUtil.showToast(Cocos2dxActivity.getContext(), "不支持的支付方式：" + clsName);
                }
            }
        });
    }

    private static String mListener = null;
    public static void onPayResult(final String type, final int status) {
        Log.i("PayApi", "onPayResult type=" + type + "  status=" + status);
        if (mListener != null) {
            // The listener is copied before it is cleared, so the posted runnable still has the
            // name and any repeat result finds no listener.
            final String tListener = mListener;
            removeScriptListener();
            Cocos2dxHelper.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    // With status 0 and type wx, param is {"status":0, "type":"wx"} and cmd
                    // becomes cb('{"status":0, "type":"wx"}'); for a listener named cb.
                    String param = String.format("{\"status\":%d, \"type\":\"%s\"}", status, type);
                    String cmd = String.format("%s('%s');", tListener, param);
                    int state = Cocos2dxJavascriptJavaBridge.evalString(cmd);
                    Log.i("PayApi", "onPayResult callback state=" + state);
                }
            });
        }
    }

    public static void addScriptListener(String listener) {
        mListener = listener;
    }

    public static void removeScriptListener() {
        if (mListener != null) {
            mListener = null;
        }
    }
}
