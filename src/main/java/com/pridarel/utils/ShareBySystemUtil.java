/*
 * Builds share intents aimed at the WeChat app's friend-share and timeline-share screens, then
 * reports the outcome to script code through a callback. shareBySystem parses a JSON array of
 * image file paths and turns each into a compressed copy inserted into the media store. It then
 * picks an intent by type. The shared errorCode field is reset to 0 on each call and set to 101 by
 * any image that fails, and its value is embedded in the success status.
 */
package com.pridarel.utils;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import com.pridarel.api.NativeHelper;

import java.util.ArrayList;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.json.JSONArray;
import org.json.JSONException;

public class ShareBySystemUtil {
    private static final String TAG = "ShareBySystemUtil";

    private static final String SHARE_TYPE_TEXT = "text/*";
    private static final String SHARE_TYPE_IMAGE = "image/*";

    // Reset per share; set to 101 when an image could not be prepared
    private static int errorCode = -1;

    /**
     * Decodes the file, re-encodes it through ImageUtil.bmpToByteArray with a 32 * 1024 (32768)
     * argument, decodes those bytes again and inserts the result into the media store, returning
     * the parsed content URI. Any exception is caught, sets errorCode to 101 and yields null.
     */
    public static Uri getShareUriByPath(Context context, String imgPath){
        try {
            Bitmap bmp = BitmapFactory.decodeFile(imgPath);
            byte[] imgByte = ImageUtil.bmpToByteArray(bmp, 32 * 1024, true);
            Bitmap compressedBmp = BitmapFactory.decodeByteArray(imgByte, 0, imgByte.length);
            bmp.recycle();
            return Uri.parse(MediaStore.Images.Media.insertImage(context.getContentResolver(), compressedBmp, null, null));
        } catch (Exception e){
            e.printStackTrace();
            errorCode = 101;
        }

        return null;
    }

    /**
     * Null or empty JSON yields an empty list. Images that fail are dropped, so the list can be
     * shorter than the array. A JSON parse error ends the loop and returns whatever was collected
     * so far. Each element is cast to String.
     */
    private static ArrayList<Uri> getImgPathsByJson(Activity activity, String imgPathJson){
        ArrayList<Uri> imgList = new ArrayList<>();
        if (imgPathJson == null || "".equals(imgPathJson)){
            return imgList;
        }
        try {
            Log.i("zqdebug","imgPathJson===="+imgPathJson);
            JSONArray json = new JSONArray(imgPathJson);
            for (int i = 0; i < json.length(); i ++){
                Uri uri = ShareBySystemUtil.getShareUriByPath(activity, (String) json.get(i));
                if (uri != null){
                    imgList.add(uri);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return imgList;
    }

    private static Intent getShareWechatFriendIntent(final Activity activity, String content, Uri uri){
        Intent intent = new Intent(Intent.ACTION_SEND);
        ComponentName comp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI");
        intent.setClassName(comp.getPackageName(), comp.getClassName());
        if (content != null && !"".equals(content)) {
            intent.setType(SHARE_TYPE_TEXT);
            intent.putExtra(Intent.EXTRA_TEXT, content);
            intent.putExtra("Kdescription", content);
        } else {
            intent.setType(SHARE_TYPE_IMAGE);
            if (uri != null) {
                intent.putExtra(Intent.EXTRA_STREAM, uri);
            }else {
                return null;
            }
        }

        return intent;
    }

    private static Intent getShareWechatLineIntent(final Activity activity, String content, ArrayList<Uri> imgs){
        if (imgs == null || imgs.size() < 1){
            Log.e(TAG, "ShareWechatLineIntent imgs size < 1");
            return null;
        }
        Intent intent;
        if (imgs.size() > 1) {
            intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imgs);
        } else {
            intent = new Intent(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_STREAM, imgs.get(0));
        }
        if (content != null && !"".equals(content)) {
            intent.putExtra(Intent.EXTRA_TEXT, content);
            intent.putExtra("Kdescription", content);
        }
        ComponentName comp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareToTimeLineUI");
        intent.setClassName(comp.getPackageName(), comp.getClassName());
        intent.setType(SHARE_TYPE_IMAGE);
        return intent;
    }

    public static void shareBySystem(final Activity activity, int type, String content, String imgPathJson, final String callback){
        // Reset before parsing so the status reflects only this call's images. For example, with
        // type 1 and paths [a, b] where b fails, one image is shared with ACTION_SEND and the
        // status string becomes "{ status:+101}".
        errorCode = 0;
        ArrayList<Uri> imgs = ShareBySystemUtil.getImgPathsByJson(activity, imgPathJson);

        Intent intent = null;
        // Type 0 shares to a friend using only the first image. Type 1 shares to the timeline with
        // all images. Any other type leaves intent null and reports status -1.
        switch (type) {
            case 0:
                Uri img = null;
                if(imgs != null && imgs.size() > 0){
                    img = imgs.get(0);
                }
                intent = ShareBySystemUtil.getShareWechatFriendIntent(activity, content, img);
                break;
            case 1:
                intent = ShareBySystemUtil.getShareWechatLineIntent(activity, content, imgs);
                break;
            default:
                break;
        }
        if (intent != null) {
            activity.startActivity(intent);
            // Built before the thread starts, so a later call resetting errorCode does not change
            // this call's reported status; a clean run gives "{ status:+0}".
            final String retStr = "{ status:+" + errorCode + "}";
            // Report back to JS on the GL thread after a short delay
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // startActivity does not wait for the share, so the status only means the
                        // intent was launched. An interrupt during this 2000 ms sleep means no
                        // callback is sent.
                        Thread.sleep(2000);
                        Cocos2dxHelper.runOnGLThread(new Runnable() {
                            @Override
                            public void run() {
                                NativeHelper.callback2JS(callback, retStr);
                            }
                        });
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        } else {
            // When no intent could be built, the callback runs at once on the calling thread.
            NativeHelper.callback2JS(callback, "{ status:-1 }");
        }
    }

}
