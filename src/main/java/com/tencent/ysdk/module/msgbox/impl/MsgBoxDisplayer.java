/*
 * Puts a MsgBoxMessage on screen after its configured delay. display posts a MsgBoxDisplayTask on
 * a looper from AppContextHolder. The task sets currentMessage and calls one of the show methods,
 * which use the current activity for window views or the application context for the toast and the
 * web page. Window views are added through a WindowManager fetched fresh from the current activity
 * on every call.
 */
package com.tencent.ysdk.module.msgbox.impl;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.tencent.ysdk.framework.AppContextHolder;
import com.tencent.ysdk.framework.web.router.WebRouter;
import com.tencent.ysdk.libware.file.Logger;
import com.tencent.ysdk.libware.ui.UiUtil;

public class MsgBoxDisplayer implements MsgBoxContract.Displayer {
    private WindowManager windowManager;

    private MsgBoxContract.MsgBoxCallback callback;

    /**
     * Written by MsgBoxDisplayTask just before it calls a show method; each show method reads it
     * and has no other input.
     */
    MsgBoxMessage currentMessage;

    public MsgBoxDisplayer() {
    }

    final void showToast() {
        Toast.makeText(AppContextHolder.getInstance().getApplicationContext(), currentMessage.getText(),
                Toast.LENGTH_LONG).show();
    }

    final void showPopView() {
        try {
            // The view is added to the window first and given its content afterwards.
            MsgBoxPopView popView = new MsgBoxPopView(AppContextHolder.getInstance().getActivity());
            addToWindow(popView);
            popView.setMessage(currentMessage);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    final void showH5View() {
        WebRouter.openUrl(AppContextHolder.getInstance().getApplicationContext(), currentMessage.getH5Url());
    }

    final void showTipsView() {
        MsgBoxTipsView view = new MsgBoxTipsView(AppContextHolder.getInstance().getActivity());
        // The tips view spans the screen width, wraps its height and is anchored at the top.
        addToWindowAtTop(view, WindowManager.LayoutParams.WRAP_CONTENT, UiUtil.getScreenWidth(view.getContext()));
        view.setMessage(currentMessage);
    }

    /**
     * Fetched again on each call so views attach to the activity that is current at that moment,
     * not to one seen earlier.
     */
    private WindowManager getWindowManager() {
        windowManager = (WindowManager) AppContextHolder.getInstance().getActivity().getSystemService(Context.WINDOW_SERVICE);
        return windowManager;
    }

    public void addToWindow(final View view) {
        windowManager = getWindowManager();
        // A view that already has a parent is not added again.
        if (view.getParent() == null) {
            WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.TYPE_APPLICATION_PANEL
            );

            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.width = WindowManager.LayoutParams.WRAP_CONTENT;
            params.format = PixelFormat.TRANSLUCENT;
            windowManager.addView(view, params);
        }
    }

    public void addToWindowAtTop(final View view, int height, int width) {
        windowManager = getWindowManager();
        if (view.getParent() == null) {
            WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.TYPE_APPLICATION_PANEL
            );
            params.height = height;
            params.width = width;
            params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;

            // Not focusable and not touch modal, so the banner takes no key focus, and touches
            // outside it go to the window below.
            params.flags = WindowManager
                    .LayoutParams.FLAG_NOT_FOCUSABLE
                    | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
            ;

            params.format = PixelFormat.TRANSLUCENT;
            windowManager.addView(view, params);
        }
    }

    @Override
    public void setCallback(final MsgBoxContract.MsgBoxCallback callback) {
        this.callback = callback;
        // onAttach is called as soon as the callback is stored.
        this.callback.onAttach();
    }

    @Override
    public void display(MsgBoxMessage message) {
        if (message == null) {
            Logger.warn("YSDK MSGBOX", "Msg is null please check it");
            return;
        }

        Handler handler = new Handler(AppContextHolder.getInstance().getLooper(0));

        // The 1000L makes the product a long, so large delays do not overflow int. Example: 5 s
        // gives 5000 ms, while -2 gives -2000, which is clamped to 0 below and shows the message
        // at once.
        long showDelayMillisecond = message.getShowDelaySec() * 1000L;

        if (showDelayMillisecond < 0) {
            showDelayMillisecond = 0;
        }

        handler.postDelayed(new MsgBoxDisplayTask(MsgBoxDisplayer.this, message), showDelayMillisecond);
    }
}
