package com.obnetra.share.sdk.model;

/**
 * 分享类型, getType() 为分享参数 st 的值
 */
public enum ShareType {

    IMAGE(1),
    WEB(2),
    WEBLINK(3);

    private final int type;

    ShareType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

}
