/*
 * Bridges script-side login and logout requests to a provider class chosen by name at run time,
 * then sends the provider's result back to script. doLogin and doLogout switch to the UI thread,
 * build the provider by reflection, and store the script callback name in the shared mListener
 * field before they issue the request. The provider later calls onLoginResult or onLogoutResult.
 * These post to the GL thread and evaluate a call of that callback, passing the escaped result as
 * a single-quoted string. Only one callback is held at a time, so a newer request replaces a
 * pending one.
 */
package com.pridarel.login;

import android.util.Log;

import com.pridarel.utils.ToastUtil;

import java.lang.reflect.InvocationTargetException;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class LoginApi {
    private static Class<?> getClass(String className) {
        Class<?> cls;
        try {
            // Any Exception, such as a class-not-found, is logged and turned into null, which
            // create and its callers treat as an unsupported provider.
            cls = Class.forName(className);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return cls;
    }

    // Prefers a static getInstance() singleton, otherwise falls back to the no-arg constructor.
    private static ILoginInterface create(String className) {
        Class<?> cls = getClass(className);
        if (cls == null) {
            return null;
        }
    
        Object obj = null;
        try {
            // The class is passed as the receiver, which a static getInstance ignores; if the
            // method is missing or throws, the exception is logged and obj stays null.
            obj = cls.getMethod("getInstance").invoke(cls);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        // A getInstance that returns null also falls through to the no-arg constructor.
        if (obj == null) {
            try {
                obj = cls.newInstance();
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        // The cast assumes the named class implements ILoginInterface.
        return (ILoginInterface)obj;
    }

    // Escapes a value for use inside a single-quoted script string literal.
    private static String escapeScript(String value) {
        if (value == null) {
            return null;
        }
        // Backslashes are doubled first so the backslashes added by the later replacements are not
        // doubled again; for example it's becomes it\'s and a newline becomes \n.
        return value.replace("\\", "\\\\").replace("'", "\\'")
                .replace("\n", "\\n").replace("\r", "\\r");
    }

    public static void doLogin(final String clsName, final String jsonArgs, final String callback) {
        Cocos2dxHelper.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ILoginInterface impl = create(clsName);
                if (impl != null) {
                    // The callback is stored before the request, so a provider that reports its
                    // result synchronously still finds it.
                    mListener = callback;
                    impl.doLoginReq(jsonArgs);
                } else {
                    ToastUtil.showToast(Cocos2dxActivity.getContext(), "不支持的登录方式：" + clsName);
                }
            }
        });
    }

    /**
     * Holds the name of the one pending script callback; doLogin, doLogout and addScriptListener
     * overwrite it.
     */
    private static String mListener = null;
    public static void onLoginResult(final String jsRet) {
        if (mListener != null) {
            // Copies the callback and then clears it, so the result is delivered once and later
            // results are dropped until a callback is stored again.
            final String listener = mListener;
            mListener = null;
            Cocos2dxHelper.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    // With listener onLogin and result ok, this evaluates onLogin('ok').
                    String cmd = String.format("%s('%s')", listener, escapeScript(jsRet));
                    int ret = Cocos2dxJavascriptJavaBridge.evalString(cmd);
                    if (ret < 0) {
                        Log.e("", "call lua ret " + ret);
                        ToastUtil.showToast(Cocos2dxActivity.getContext(), "未知授权结果！");
                    }
                }
            });
        }
    }

    public static void doLogout(final String clsName, final String jsonArgs, final String callback) {
        Cocos2dxHelper.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ILoginInterface impl = create(clsName);
                if (impl != null) {
                    mListener = callback;
                    impl.doLogoutReq(jsonArgs);
                } else {
                    Log.e("onLogoutResult", "登出类查找失败 clsName=" + clsName);
                }
            }
        });
    }

    public static void onLogoutResult(final String jsRet) {
        if (mListener != null) {
            Cocos2dxHelper.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    // mListener is read when the runnable runs on the GL thread, and it is not
                    // cleared, so the callback stays registered after a logout result.
                    String cmd = String.format("%s('%s')", mListener, escapeScript(jsRet));
                    int ret = Cocos2dxJavascriptJavaBridge.evalString(cmd);
                    if (ret < 0) {
                        Log.e("", "call lua ret " + ret);
                        ToastUtil.showToast(Cocos2dxActivity.getContext(), "登出失败请重试！");
                    }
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
