package com.robot.voice.lib.model;

/**
 * 聊天页面 jumpTo 的参数：url 和跳转方式 skipType（"1" 内置浏览器，"2" 外部浏览器）
 */
public class JumpParam {

    private String url;

    private String skipType;

    public String getSkipType() {
        return skipType;
    }

    public String getUrl() {
        return url;
    }

    public void setSkipType(String skipType) {
        this.skipType = skipType;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
