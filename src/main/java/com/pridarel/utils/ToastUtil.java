/*
 * Shows toasts and replaces the previous one through the shared static toast field: each show
 * method cancels the current toast before storing and showing a new one. showToast routes its work
 * through a short-lived thread that posts to a main-looper handler, so it can be called from any
 * thread, and it swaps the toast under synObj. showToastCenter and showImageToast run directly on
 * the caller's thread without that lock.
 */
package com.pridarel.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

public class ToastUtil {

    public static int LENGTH_LONG = Toast.LENGTH_LONG;
    private static int LENGTH_SHORT = Toast.LENGTH_SHORT;

    private static Handler handler = new Handler(Looper.getMainLooper());

    private static Toast toast = null;
    private static Object synObj = new Object();

    public static void showToastS(Context context, CharSequence msg) {
        showToast(context, msg, LENGTH_SHORT);
    }

    public static void showToast(Context context, CharSequence msg) {
        showToast(context, msg, LENGTH_LONG);
    }

    /**
     * Clearing the field after cancel makes a second call a no-op.
     */
    public static void cancelCurrentToast() {
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
    }

    /**
     * Returns before the toast appears, because creation and show happen later on the main thread.
     * The duration is passed straight to Toast.makeText.
     */
    public static void showToast(final Context context, final CharSequence msg, final int duration) {
        new Thread(new Runnable() {
            public void run() {
                handler.post(new Runnable() {
                    public void run() {
                        synchronized (synObj) {
                            cancelCurrentToast();
                            toast = Toast.makeText(context, msg, duration);
                            toast.show();
                        }
                    }
                });
            }
        }).start();
    }

    public static void showToastCenter(Context context, CharSequence message, int duration) {
        cancelCurrentToast();

        toast = Toast.makeText(context, message, duration);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public static void showImageToast(Context context, int resId, CharSequence message, int duration) {
        cancelCurrentToast();

        toast = Toast.makeText(context, message, duration);
        toast.setGravity(Gravity.CENTER, 0, 0);

        // getView may return null, in which case a plain TextView holding the message is used
        // instead.
        View textView = toast.getView();
        if (textView == null) {
            TextView text = new TextView(context);
            text.setText(message);
            textView = text;
        }

        ImageView imageView = new ImageView(context);
        imageView.setImageResource(resId);

        // A LinearLayout is horizontal by default, so the image sits to the left of the text.
        LinearLayout layout = new LinearLayout(context);
        layout.addView(imageView);
        layout.addView(textView);

        toast.setView(layout);
        toast.show();

    }
}
