package com.pridarel.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.util.Log;

import com.pridarel.api.NativeHelper;

import java.io.File;

import org.cocos2dx.lib.Cocos2dxActivity;

// 拍照或相册选图, 可裁剪, 图片路径回调给 JS
public class ImagePackHelper {
    private static final String TAG = "ImagePackHelper";
    public static final String TYPE_CAMERA = "camera";

    public static final int REQUEST_CAMERA = 0x3001;
    public static final int REQUEST_ALBUM = 0x3002;
    public static final int REQUEST_CROP = 0x3003;

    private static String sCallback;
    private static boolean sAllowEdit;
    private static File sCameraFile;
    private static File sCropFile;

    /**
     * @param type      "camera" 拍照, 其他为相册
     * @param callback  回调函数名
     * @param allowEdit 是否裁剪
     */
    public static void callImagePicker(String type, String callback, boolean allowEdit) {
        Activity activity = (Activity) Cocos2dxActivity.getContext();
        sCallback = callback;
        sAllowEdit = allowEdit;
        if (TYPE_CAMERA.equals(type)) {
            sCameraFile = new File(activity.getExternalCacheDir(), "camera_" + System.currentTimeMillis() + ".jpg");
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, getUri(activity, sCameraFile));
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            activity.startActivityForResult(intent, REQUEST_CAMERA);
        } else {
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            activity.startActivityForResult(intent, REQUEST_ALBUM);
        }
    }

    private static Uri getUri(Activity activity, File file) {
        return FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
    }

    private static boolean startCrop(Activity activity, Uri src) {
        sCropFile = new File(activity.getExternalCacheDir(), "crop_" + System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(src, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(sCropFile));
        intent.putExtra("outputFormat", "JPEG");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            activity.startActivityForResult(intent, REQUEST_CROP);
            return true;
        } catch (ActivityNotFoundException e) {
            Log.i(TAG, "no app answers the crop intent, going on without crop");
            return false;
        }
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CAMERA && requestCode != REQUEST_ALBUM && requestCode != REQUEST_CROP) {
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            Log.i(TAG, "image picker canceled, requestCode=" + requestCode);
            NativeHelper.callback2JS(sCallback, "");
            return;
        }
        Activity activity = (Activity) Cocos2dxActivity.getContext();
        String path;
        if (requestCode == REQUEST_CROP) {
            path = sCropFile.getAbsolutePath();
        } else if (requestCode == REQUEST_CAMERA) {
            if (sAllowEdit && startCrop(activity, getUri(activity, sCameraFile))) {
                return;
            }
            path = sCameraFile.getAbsolutePath();
        } else {
            Uri uri = data == null ? null : data.getData();
            if (sAllowEdit && uri != null && startCrop(activity, uri)) {
                return;
            }
            path = ImageUtil.getFilePathByContentResolver(activity, uri);
        }
        NativeHelper.callback2JS(sCallback, path == null ? "" : path);
    }
}
