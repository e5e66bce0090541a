package com.obnetra.share.sdk.model;

/**
 * 分享结果: 默往返回的 code 与 extra
 */
public class BeanMResp {

    public int resCode;
    public String resExtra = "";

}
