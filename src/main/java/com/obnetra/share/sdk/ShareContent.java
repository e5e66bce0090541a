/*
 * Mutable holder filled by ShareAction's builder methods and read by the share implementation. Its
 * string fields start empty rather than null, while the share type and image start null and are
 * defaulted or checked during share.
 */
package com.obnetra.share.sdk;

import com.obnetra.share.sdk.media.MImage;
import com.obnetra.share.sdk.model.ShareType;

/**
 * 分享数据Bean
 */
public class ShareContent {

    public String mAppIcon = "";
    public String mAppName = "";
    public String mTitle = "";
    public String mContent = "";
    public String mAndroidPackage = "";
    public String miOSDownPath = "";
    public String mAndroidDownPath = "";
    public String mOtherExtra = "";
    public String miOSJumpParam = "";
    public String mAndroidJumpParam = "";
    public String mWebLink = "";

    public ShareType mShareType;
    public MImage mMImage = null;

}
