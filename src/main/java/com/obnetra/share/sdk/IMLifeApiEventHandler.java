package com.obnetra.share.sdk;

import com.obnetra.share.sdk.model.BeanMResp;

/**
 * 经由 SDK 转发/回调第三方 App 请求/响应的接口
 */
public interface IMLifeApiEventHandler {

    void onResp(BeanMResp mResp);

}
