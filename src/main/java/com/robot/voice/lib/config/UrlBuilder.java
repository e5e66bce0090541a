/*
 * Builds the endpoint addresses the voice library uses, as one lazily created shared instance that
 * also implements UrlConfig. Most getters forward to the UrlConfig passed to init. The translator
 * request URLs append a fixed path and optional query parameters to getTranslatorHttpUrl. The
 * recognition URL, chat page, SDK id and SDK version are fixed strings that ignore the supplied
 * config. init must run before any forwarding getter, because the delegate is null until then.
 */
package com.robot.voice.lib.config;

import android.text.TextUtils;

public class UrlBuilder implements UrlConfig {
    /**
     * The shared instance, created by the first getInstance call.
     */
    private static UrlBuilder instance = null;
    /**
     * Delegate supplied by init. The unchecked forwarding getters throw NullPointerException while
     * it is null, and the translator URL builders throw RuntimeException("please config first")
     * instead.
     */
    private UrlConfig mUrlConfig = null;

    private UrlBuilder() {

    }

    /**
     * The first null check skips locking once the instance exists. The second check, inside the
     * lock, stops two threads that both saw null from each creating an instance.
     */
    public static UrlBuilder getInstance() {
        if (instance == null) {
            synchronized (UrlBuilder.class) {
                if (instance == null) {
                    instance = new UrlBuilder();
                }
            }
        }
        return instance;
    }

    @Override
    public String getAccessServer() {
        return mUrlConfig.getAccessServer();
    }

    public String getBaiduAsrUrl() {
        return "http://vop.baidu.com/open/asr";
    }

    @Override
    public String getPieceSpeech() {
        return mUrlConfig.getPieceSpeech();
    }

    @Override
    public String getPieceUploadVoiceUrl() {
        return mUrlConfig.getPieceUploadVoiceUrl();
    }

    public String getQuerySupportLanguageRequstUrl() {
        if (mUrlConfig == null) {
            throw new RuntimeException("please config first");
        }
        return mUrlConfig.getTranslatorHttpUrl() + "/voice/query/lang";
    }

    public String getQuerySupportLanguageRequstUrl(String appId, String userId, String type) {
        if (mUrlConfig == null) {
            throw new RuntimeException("please config first");
        }
        // Values are joined exactly as passed, with no URL encoding, so a null userId becomes the
        // text "userId=null".
        return mUrlConfig.getTranslatorHttpUrl() + "/voice/query/lang" + "?" +
                             "appId=" + appId + "&" +
                             "userId=" + userId + "&" +
                             "type=" + type;
    }

    public String getQueryVoiceRecognitionResultRequstUrl() {
        if (mUrlConfig == null) {
            throw new RuntimeException("please config first");
        }
        return mUrlConfig.getTranslatorHttpUrl() + "/voice/query/speech";
    }

    public String getQueryVoiceRecognitionResultRequstUrl(String appId, String userId, String key) {
        if (mUrlConfig == null) {
            throw new RuntimeException("please config first");
        }
        return mUrlConfig.getTranslatorHttpUrl() + "/voice/query/speech" + "?" +
                "appId=" + appId + "&" +
                "userId=" + userId + "&" +
                "key=" + key;
    }

    @Override
    public String getRobotChartWebviewUrl() {
        return "https://chat.example/index.html";
    }

    /**
     * Starts from the fixed chat page, not the delegate's. The contains("?") check picks the
     * separator: appId "a1" and uuid "u9" give "...index.html?appid=a1&uuid=u9", only uuid gives
     * "...index.html?uuid=u9", and two empty values return the bare page.
     */
    public String getRobotChartWebviewUrl(String appId, String uuid) {
        String url = getRobotChartWebviewUrl();

        if (!TextUtils.isEmpty(appId)) {
            url = url + "?appid=" + appId;
        }

        if (!TextUtils.isEmpty(uuid)) {
            url = url + (url.contains("?") ? "&" : "?") + "uuid=" + uuid;
        }

        return url;
    }

    public String getSdkAppId() {
        return "YOUR_SDK_APP_ID";
    }

    public String getSdkVersion() {
        return "250";
    }

    @Override
    public String getTcpHost() {
        return mUrlConfig.getTcpHost();
    }

    @Override
    public int getTcpPort() {
        return mUrlConfig.getTcpPort();
    }

    @Override
    public String getTranslatorHttpUrl() {
        return mUrlConfig.getTranslatorHttpUrl();
    }

    public String getVoiceRecognitionRequstUrl() {
        if (mUrlConfig == null) {
            throw new RuntimeException("please config first");
        }
        return mUrlConfig.getTranslatorHttpUrl() + "/voice/data/speech";
    }

    public String getVoiceRecognitionRequstUrl(String appId, String userId, String from, String to, String async) {
        if (mUrlConfig == null) {
            throw new RuntimeException("please config first");
        }
        // Parameters always appear in the order appId, userId, from, to, async, each joined
        // unencoded.
        return mUrlConfig.getTranslatorHttpUrl() + "/voice/data/speech" + "?" +
                "appId=" + appId + "&" +
                "userId=" + userId + "&" +
                "from=" + from + "&" +
                "to=" + to + "&" +
                "async=" + async;
    }

    @Override
    public String getVoiceStreamRecognitionConfigUrl() {
        return mUrlConfig.getVoiceStreamRecognitionConfigUrl();
    }

    /**
     * Replaces the delegate on every call, so a later init switches all forwarding getters.
     * Passing null returns the builder to its unconfigured state.
     */
    public void init(UrlConfig urlConfig) {
        this.mUrlConfig = urlConfig;
    }

}
