/*
 * Turns a ShareContent into a JSON payload, URL-encodes it into a custom-scheme ACTION_VIEW URI
 * and launches it, then parses the result intent later passed to handleIntent into a BeanMResp for
 * the listener. share first checks whether the target app is installed: if it is, it starts an
 * entry activity, fills defaults and sends the URI, otherwise it opens a web activity. The
 * listener is held in a field between share and handleIntent. Launch errors, parse errors and
 * missing handleIntent arguments all go through setShareFail.
 */
package com.obnetra.share.sdk;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.obnetra.share.sdk.model.BeanMResp;
import com.obnetra.share.sdk.model.ShareType;
import com.obnetra.share.sdk.ui.MLifeEntryActivity;
import com.obnetra.share.sdk.ui.MLifeWebActivity;
import com.obnetra.share.sdk.utils.MLog;
import com.obnetra.share.sdk.utils.MTextUtils;

import java.net.URLEncoder;

import org.json.JSONObject;

public class MShareApiImpl implements IMShareApi {

    public static final String TAG = "默往分享Share";

    /**
     * Set by share and read by handleIntent and setShareFail; each share call replaces it, so only
     * the latest callback receives results.
     */
    private MShareListener mListener;

    @Override
    public void share(Activity activity, ShareContent shareContent, MShareListener callBack) {
        mListener = callBack;
        // Only logs; sharing goes on even when init was never called.
        if(MConfigure.getContext() == null){
            MLog.e("无法获取到Application 请检查 MConfigure.init 初始化");
        }
        if(activity == null){
            MLog.e("activity is null");
        }else{
            if(MShareTool.checkMLifeApp(activity)){
                try {
                    // The entry activity is started and isStartShare is set before any defaults or
                    // validation run.
                    activity.startActivity(new Intent(activity,MLifeEntryActivity.class));
                    MApiFactory.getInstance().isStartShare = true;
                    // Defaults are written into the caller's ShareContent in place: an empty
                    // package becomes this app's package, and a null type becomes WEB.
                    if(MTextUtils.ckIsEmpty(shareContent.mAndroidPackage)){
                        MLog.d(TAG, "未设置Android应用包名,使用当前应用包名");
                        shareContent.mAndroidPackage = MShareTool.getAppPackageName(activity);
                    }
                    if(shareContent.mShareType == null){
                        MLog.d(TAG, "未设置分享类型ShareType,默认使用ShareType.WEB类型");
                        shareContent.mShareType = ShareType.WEB;
                    }
                    // Only WEB shares require a title; this return exits without calling
                    // setShareFail, so no callback fires.
                    if(MTextUtils.ckIsEmpty(shareContent.mTitle) && shareContent.mShareType == ShareType.WEB){
                        MLog.e(TAG, "标题不能为空,未设置分享标题withTitle方法,请设置withTitle");
                        return;
                    }
                    Intent shareIntent = new Intent(Intent.ACTION_VIEW);
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("ai",shareContent.mAppIcon);
                    jsonObject.put("an",shareContent.mAppName);
                    jsonObject.put("mt",shareContent.mTitle);
                    jsonObject.put("mc",shareContent.mContent);
                    jsonObject.put("ap",shareContent.mAndroidPackage);
                    jsonObject.put("st",shareContent.mShareType.getType());

                    // Raw image bytes travel as an intent extra, not in the JSON, while an image
                    // URL goes into the JSON under mi; both are sent when both are set.
                    if(shareContent.mMImage != null && shareContent.mMImage.imgByte != null){
                        shareIntent.putExtra("img_data",shareContent.mMImage.imgByte);
                        MLog.e("分享的图片大小为--" + shareContent.mMImage.imgByte.length);
                    }
                    if(shareContent.mMImage != null && shareContent.mMImage.imageUrl != null){
                        jsonObject.put("mi",shareContent.mMImage.imageUrl);
                    }
                    // WEB adds the download paths, jump parameters and extra, WEBLINK adds only
                    // the link, and any other type sends just the common keys.
                    if(shareContent.mShareType == ShareType.WEB){
                        jsonObject.put("da",shareContent.mAndroidDownPath);
                        jsonObject.put("di",shareContent.miOSDownPath);
                        jsonObject.put("ja",shareContent.mAndroidJumpParam);
                        jsonObject.put("ji",shareContent.miOSJumpParam);
                        jsonObject.put("oe",shareContent.mOtherExtra);
                    }else if(shareContent.mShareType  == ShareType.WEBLINK){
                        jsonObject.put("web",shareContent.mWebLink);
                    }
                    // The whole JSON text is URL-encoded as UTF-8 into the p parameter, e.g.
                    // {"mt":"a b"} becomes %7B%22mt%22%3A%22a+b%22%7D.
                    String mlifeUrl = String.format("mostone://life.com/share?p=%s",URLEncoder.encode(jsonObject.toString(),"UTF-8"));
                    MLog.d(mlifeUrl);
                    shareIntent.setData(Uri.parse(mlifeUrl));
                    activity.startActivity(shareIntent);
                }catch (Exception e){
                    // Any exception above, including JSON errors or no activity handling the URI,
                    // is reported to the listener as a failure.
                    MLog.e("默往打开失败,请检查app是否安装");
                    e.printStackTrace();
                    setShareFail();
                }
            }else{
                try {
                    // When the app is not installed, a web activity opens instead, and only its
                    // launch failure, such as an activity not declared in the manifest, is
                    // reported here.
                    activity.startActivity(new Intent(activity,MLifeWebActivity.class));
                }catch (Exception e){
                    MLog.e( "无法跳转默往下载MLifeWebActivity ,请检查AndroidManifest.xml是否配置");
                    e.printStackTrace();
                    setShareFail();
                }
            }
        }
    }

    @Override
    public void setShareFail() {
        // Delivers code -3 only if a listener is still stored, and leaves the stored listener in
        // place.
        BeanMResp mResp = new BeanMResp();
        mResp.resCode = -3;
        if(mListener != null){
            mListener.onResult(mResp);
        }
    }

    @Override
    public void handleIntent(Intent data, Activity activity) {
        if(data != null && activity != null){
            // The res extra must hold a JSON object with an int code and an optional extra.
            String shareResult = data.getStringExtra("res");
            try {
                // Malformed JSON or a missing int code throws here and is reported through
                // setShareFail.
                JSONObject jsonObject = new JSONObject(shareResult);
                BeanMResp mResp = new BeanMResp();
                mResp.resCode = jsonObject.getInt("code");
                // A missing or JSON-null extra becomes an empty string, so resExtra is never null
                // on this path.
                mResp.resExtra =  (!jsonObject.isNull("extra"))?jsonObject.getString("extra"):"";
                if(mListener != null){
                    mListener.onResult(mResp);
                }
                // Cleared after delivery, so a later setShareFail cannot report a second result
                // for the same share.
                mListener = null;
            }catch (Exception e){
                e.printStackTrace();
                MLog.e("解析分享结果失败");
                setShareFail();
            }
        }else{
            MLog.e("初始化 handleIntent 异常");
            setShareFail();
        }
    }
}
