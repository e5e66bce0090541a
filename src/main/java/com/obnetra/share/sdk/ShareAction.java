package com.obnetra.share.sdk;

import android.app.Activity;
import android.graphics.Bitmap;

import com.obnetra.share.sdk.media.MImage;
import com.obnetra.share.sdk.model.ShareType;

import java.io.File;

public class ShareAction {

    private final Activity mActivity;
    private ShareContent mShareContent = new ShareContent();
    private MShareListener mListener;
    private int maxSize = 450;

    /**
     * 构造方法
     *
     * @param activity 上下文activity对象
     */
    public ShareAction(Activity activity) {
        this.mActivity = activity;
    }

    /**
     * 设置 App Icon
     *
     * @param appIcon ico地址
     * @return 设置完成之后的ShareAction 对象，用以链式调用
     */
    public ShareAction withAppIcon(String appIcon) {
        mShareContent.mAppIcon = appIcon;
        return this;
    }


    /**
     * 设置 App Name
     *
     * @param appName app 名字
     * @return 设置完成之后的ShareAction 对象，用以链式调用
     */
    public ShareAction withAppName(String appName) {
        mShareContent.mAppName = appName;
        return this;
    }

    /**
     * 设置 标题
     *
     * @param title 标题 not null
     * @return 设置完成之后的ShareAction 对象，用以链式调用
     */
    public ShareAction withTitle(String title) {
        mShareContent.mTitle = title;
        return this;
    }

    /**
     * 设置 内容
     *
     * @param content 内容
     * @return 设置完成之后的ShareAction 对象，用以链式调用
     */
    public ShareAction withContent(String content) {
        mShareContent.mContent = content;
        return this;
    }

    /**
     * 设置 图片
     *
     * @param imagePath 图片地址
     * @return 设置完成之后的ShareAction 对象，用以链式调用
     */
    public ShareAction withImage(String imagePath) {
        mShareContent.mMImage = new MImage(mActivity, imagePath);
        return this;
    }



    /**
     * 设置 图片
     * @param bitmap 图片
     * @return 设置完成之后的ShareAction 对象，用以链式调用
     */
    public ShareAction withImage(Bitmap bitmap) {
        return withImage(bitmap, maxSize);
    }

    private ShareAction withImage(Bitmap bitmap, int maxSize) {
        mShareContent.mMImage = new MImage(mActivity, bitmap, maxSize);
        return this;
    }

    /**
     * 设置 图片
     *
     * @param resID 图片资源文件的ID
     * @return  设置完成之后的ShareAction 对象，用以链式调用
     */
    public ShareAction withImage(int resID) {
        return withImage(resID, maxSize);
    }


    /**
     * 设置 图片
     * @param resId 图片资源文件的ID
     * @param maxSize 图片的大小，超过 maxSize 将会被压缩到 限定大小内
     * @return 设置完成之后的ShareAction 对象，用以链式调用
     */
    private ShareAction withImage(int resId, int maxSize) {
         mShareContent.mMImage = new MImage(mActivity, resId, maxSize);
        return this;
    }

    /**
     * 设置 图片
     * @param file 图片文件
     * @return 设置完成之后的ShareAction 对象，用以链式调用
     */
    public ShareAction withImage(File file) {
        return withImage(file, maxSize);
    }

    private ShareAction withImage(File file, int maxSize) {
         mShareContent.mMImage = new MImage(mActivity, file, maxSize);
        return this;
    }


    /**
     * 设置 ios下载页
     *
     * @param iOSDownPath ios下载页地址
     * @return  设置完成之后的ShareAction 对象，用以链式调用
     */
    public ShareAction withiOSDownPath(String iOSDownPath) {
        mShareContent.miOSDownPath = iOSDownPath;
        return this;
    }


    /**
     * 设置 android下载页
     * @param androidDownPath android 下载页地址
     * @return 设置完成之后的ShareAction 对象，用以链式调用
     */
    public ShareAction withAndroidDownPath(String androidDownPath) {
        mShareContent.mAndroidDownPath = androidDownPath;
        return this;
    }

    /**
     * 设置 Android 应用包名
     *
     * @param androidPackage android 应用包名
     * @return 设置完成之后的ShareAction 对象，用以链式调用
     */
    public ShareAction withAndroidPackage(String androidPackage) {
        mShareContent.mAndroidPackage = androidPackage;
        return this;
    }

    /**
     * 设置 iOS跳转参数
     *
     * @param iOSJumpParam iOS跳转参数
     * @return  设置完成之后的ShareAction 对象，用以链式调用
     */
    public ShareAction withiOSJumpParam(String iOSJumpParam) {
        mShareContent.miOSJumpParam = iOSJumpParam;
        return this;
    }

    /**
     * 设置 Android 跳转参数
     *
     * @param androidJumpParam Android 跳转参数
     * @return  设置完成之后的ShareAction 对象，用以链式调用
     */
    public ShareAction withAndroidJumpParam(String androidJumpParam) {
        mShareContent.mAndroidJumpParam = androidJumpParam;
        return this;
    }


    /**
     * 设置链接
     *
     * @param linkUrl 需要分享链接地址
     * @return  设置完成之后的ShareAction 对象，用以链式调用
     */
    public ShareAction withWebLink(String linkUrl) {
        mShareContent.mWebLink = linkUrl;

        return this;
    }

    /**
     * 设置 分享类型
     *
     * @param shareType shareType 分享类型
     * @return  设置完成之后的ShareAction 对象，用以链式调用
     */
    public ShareAction withShareType(ShareType shareType) {
        mShareContent.mShareType = shareType;
        return this;
    }

    /**
     * 设置 其他扩展字段
     *
     * @param otherExtra 其他扩展字段
     * @return  设置完成之后的ShareAction 对象，用以链式调用
     */
    public ShareAction withOtherExtra(String otherExtra) {
        mShareContent.mOtherExtra = otherExtra;
        return this;
    }


    /**
     * 回调
     *
     * @param listener mListener
     * @return  设置完成之后的ShareAction 对象，用以链式调用
     */
    public ShareAction setCallBack(MShareListener listener){
        mListener = listener;
        return this;
    }

    public void share(){
        MApiFactory.getInstance().createMShareApi().share(mActivity,mShareContent,mListener);
    }
}
