package com.robot.voice.lib.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

public class BitmapUtils {

    /**
     * base64 编码的图片转成 Bitmap，无法解码时返回 null
     */
    public static Bitmap convertStringToIcon(String base64Icon) {
        try {
            byte[] bitmapArray = Base64.decode(base64Icon, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.length);
        } catch (IllegalArgumentException e) {
            MLog.e("convertStringToIcon error " + e);
            return null;
        }
    }
}
