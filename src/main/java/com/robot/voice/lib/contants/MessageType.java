/*
 * Integer codes for login, session, recording, playback, speech recognition, file transfer, cache
 * and text-to-voice messages, plus two result codes. Session codes sit in the 0x00011xxx block and
 * audio codes in 0x00019xxx. Most request codes are followed directly by their response, as with
 * IM_UPLOAD_FILE_REQ 0x00019010 and IM_UPLOAD_FILE_RESP 0x00019011. IM_SPEECH_STOP_REQ 0x00019007
 * and IM_SPEECH_STOP_RESP 0x00019009 are not adjacent.
 */
package com.robot.voice.lib.contants;

public class MessageType {
    public static final int RESP_CODE_SUCCESS = 0;
    public static final int RESP_CODE_FAILURE = 1;

    // SDK使用者登录
    public static final int IM_LOGIN_REQ                    = 0x00011000;
    public static final int IM_LOGIN_RESP                   = 0x00011001;
    // SDK使用者第三方登录
    public static final int IM_THIRD_LOGIN_REQ              = 0x00011002;
    public static final int IM_THIRD_LOGIN_RESP             = 0x00011003;
    // SDK使用者登出
    public static final int IM_LOGOUT_REQ                   = 0x00011004;
    // 设置设备信息
    public static int IM_DEVICE_SETINFO                     = 0x00011012;
    // 重连通知
    public static final int IM_RECONNECTION_NOTIFY          = 0x00011013;
    // 网络状态更新通知
    public static final int IM_NET_STATE_NOTIFY             = 0x00011016;

    // 录音控制
    // 开始录音请求
    public static final int IM_RECORD_STRART_REQ            = 0x00019000;
    // 停止录音请求 | 停止录音返回
    public static final int IM_RECORD_STOP_REQ              = 0x00019001;
    public static final int IM_RECORD_STOP_RESP             = 0x00019002;
    // 开始播放
    public static final int IM_RECORD_STARTPLAY_REQ         = 0x00019003;

    // 播放完毕
    public static final int IM_RECORD_FINISHPLAY_RESP       = 0x00019004;

    // 停止播放
    public static final int IM_RECORD_STOPPLAY_REQ          = 0x00019005;
    // 语音识别功能的开始请求
    public static final int IM_SPEECH_START_REQ             = 0x00019006;
    // 语音识别功能的停止请求
    public static final int IM_SPEECH_STOP_REQ              = 0x00019007;
    // 语音识别功能设置语言
    public static final int IM_SPEECH_SETLANGUAGE_REQ       = 0x00019008;
    // 语音识别功能的结果返回
    public static final int IM_SPEECH_STOP_RESP             = 0x00019009;


    // 上传录音文件的请求
    public static final int IM_UPLOAD_FILE_REQ              = 0x00019010;
    /**
     * The step from 0x00019009 to 0x00019010 skips 0x0001900A through 0x0001900F, which no code
     * here uses.
     */
    public static final int IM_UPLOAD_FILE_RESP             = 0x00019011;
    // 下载录音文件的请求
    public static final int IM_DOWNLOAD_FILE_REQ            = 0x00019012;
    public static final int IM_DOWNLOAD_FILE_RESP           = 0x00019013;

    // 设置录音信息
    public static final int IM_RECORD_SETINFO_REQ = 0x00019014;

    // 音量与播放进度回调
    public static final int IM_RECORD_VOLUME_NOTIFY         = 0x00019015;
    public static final int IM_RECORD_PLAY_PERCENT_NOTIFY   = 0x00019016;

    // 缓存控制
    public static final int IM_GET_CACHE_FILE_REQ           = 0x00019018;
    public static final int IM_GET_CACHE_FILE_RESP          = 0x00019019;
    /**
     * Numerically below the cache pair declared above it, so source order does not follow value
     * order in this group.
     */
    public static final int IM_TOOL_HAS_CACHE_FILE          = 0x00019017;
    // 清空缓存
    public static final int IM_CACHE_CLEAR                  = 0x00019020;

    /**
     * 0x00019021 and 0x00019022 are not assigned here, so this pair starts at 0x00019023.
     */
    public static final int IM_TEXT_TO_VOICE_REQ            = 0x00019023;
    public static final int IM_TEXT_TO_VOICE_RESP           = 0x00019024;
}
