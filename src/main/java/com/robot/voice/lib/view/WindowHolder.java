package com.robot.voice.lib.view;

import android.app.Activity;
import android.graphics.PixelFormat;
import android.view.View;
import android.view.WindowManager;

import com.robot.voice.lib.utils.MLog;

/**
 * 把 View 作为一个窗口加在 Activity 之上（同一个 Activity 的窗口）
 */
public class WindowHolder {

    private WindowManager windowManager;

    public void init(Activity activity) {
        windowManager = activity.getWindowManager();
    }

    /**
     * @param params 为 null 时用 createWindowLayoutParams()
     */
    public void addView(View view, WindowManager.LayoutParams params) {
        if (view.getParent() != null) {
            MLog.i("window view already added");
            return;
        }
        windowManager.addView(view, params == null ? createWindowLayoutParams() : params);
    }

    public void removeView(View view) {
        windowManager.removeView(view);
    }

    public WindowManager.LayoutParams createWindowLayoutParams() {
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.format = PixelFormat.TRANSLUCENT;
        params.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE;
        return params;
    }
}
