package com.pridarel.utils;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.ByteArrayOutputStream;

public class ImageUtil {
    /**
     * 压缩为不大于 maxBytes 的 JPEG
     */
    public static byte[] bmpToByteArray(Bitmap bmp, int maxBytes, boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        Bitmap scaled = bmp;
        int quality = 100;
        scaled.compress(Bitmap.CompressFormat.JPEG, quality, output);
        while (output.size() > maxBytes && (quality > 10 || scaled.getWidth() > 1 || scaled.getHeight() > 1)) {
            output.reset();
            if (quality > 10) {
                quality -= 10;
            } else {
                scaled = Bitmap.createScaledBitmap(scaled, Math.max(1, scaled.getWidth() / 2), Math.max(1, scaled.getHeight() / 2), true);
            }
            scaled.compress(Bitmap.CompressFormat.JPEG, quality, output);
        }
        if (needRecycle) {
            bmp.recycle();
        }
        return output.toByteArray();
    }

    public static String getFilePathByContentResolver(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String path = null;
        Cursor c = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (c != null) {
            if (c.moveToFirst()) {
                path = c.getString(0);
            }
            c.close();
        }
        return path;
    }
}
