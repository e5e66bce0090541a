package com.obnetra.share.sdk.media;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.obnetra.share.sdk.utils.MLog;
import com.pridarel.utils.ImageUtil;

import java.io.File;

/**
 * 分享图片: 网络图片只传地址(imageUrl), 其余压缩到 maxSize KB 以内传数据(imgByte)
 */
public class MImage {

    public byte[] imgByte;
    public String imageUrl;

    public MImage(Context context, String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public MImage(Context context, Bitmap bitmap, int maxSize) {
        imgByte = compress(bitmap, maxSize);
    }

    public MImage(Context context, int resId, int maxSize) {
        imgByte = compress(BitmapFactory.decodeResource(context.getResources(), resId), maxSize);
    }

    public MImage(Context context, File file, int maxSize) {
        imgByte = compress(BitmapFactory.decodeFile(file.getAbsolutePath()), maxSize);
    }

    private static byte[] compress(Bitmap bitmap, int maxSize) {
        if (bitmap == null) {
            MLog.e("无法读取分享图片");
            return null;
        }
        return ImageUtil.bmpToByteArray(bitmap, maxSize * 1024, false);
    }

}
