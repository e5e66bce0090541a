/*
 * Lazily builds one process-wide factory that keeps a single cached share implementation, so every
 * caller of createMShareApi reaches the same instance and the listener it stored.
 */
package com.obnetra.share.sdk;

/**
 * 分享Api 创建工厂
 */
public class MApiFactory {

    public boolean isStartShare = false;
    private static MApiFactory instance;
    private MShareApiImpl mMShareApi;

    public static MApiFactory getInstance(){
        if(instance == null){
            synchronized (MApiFactory.class){
                if(instance == null){
                    instance = new MApiFactory();
                }
            }
        }
        return instance;
    }

    public IMShareApi createMShareApi(){
        if(mMShareApi == null){
            mMShareApi = new MShareApiImpl();
        }
        return mMShareApi;
    }

}
