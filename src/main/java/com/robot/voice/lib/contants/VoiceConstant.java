/*
 * Shared constants for record callback modes, init and connection status, send results, mic and
 * mute modes, error codes and message types. Several groups reuse the same small numbers, so a
 * value only has meaning together with the field it was read from. For example, SHUTUP and
 * MODE_NO_LEADER are both 0.
 */
package com.robot.voice.lib.contants;

public class VoiceConstant {

    //声音消息的录音回调方式
    //仅仅返回消息的地址
    public static final int RECORD_MODE_DEFAULT = 1;
    //返回消息的地址url
    public static final int RECORD_MODE_UPLOAD = 2;
    //返回消息的文本内容
    public static final int RECORD_MODE_UPLOAD_DISCERN = 3;


    //日志输出
    public static final String LogTag = "RealTimeVoice";
    public static final String LogPath = "Log";


    //当前初始化状态
    public static final int STATUS_INITED = 0;
    /**
     * Status values 0 to 7 form one sequence covering init, connection, format, permission and
     * network states, so each status value is unique within it.
     */
    public static final int STATUS_HAVE_NOT_INIT = 1;
    public static final int STATUS_INIT_FINISH = 2;
    //SDK连接的状态
    public static final int STATUS_CONNECTED_SUCCESS = 3;
    public static final int STATUS_CONNECTED_FAIL = 4;
    //接口调用格式错误
    public static final int STATUS_FORMAT_MIS_MATCH = 5;
    //没有录音权限
    public static final int STATUS_HAVE_NOT_RECORD_AUDIO_PERMISSION = 6;
    public static final int STATUS_NET_IS_NOT_CONNECTED = 7;

    //发送状态，是否成功
    public static final boolean SEND_SUCCESS = true;
    public static final boolean SEND_FAIL = false;

    //登录和退出的通知类型
    public static final int LOGIN_NOTIFY = 1;
    public static final int LOGOUT_NOTIFY = 2;

    //禁言模式
    public static final int MIC_MODE_FREE = 0;      // 自由发言
    public static final int MIC_MODE_ROBMIC = 1;    // 抢麦模式
    public static final int MIC_MODE_LEADER = 2;    // 主持人模式

    //是否全员禁言
    public static final byte SHUTUP = 0;
    /**
     * These reuse 0 and 1 from SHUTUP and CANCER_SHUTUP, so a mute flag and a leader flag can't be
     * told apart by value alone.
     */
    public static final byte MODE_NO_LEADER = 0;
    public static final byte MIC_HAVE_LEADER = 1;
    public static final byte CANCER_SHUTUP = 1;

    //音频播放的错误码
    public static final int ERROR_PLAY_ERROR = 0;

    //音频录制的错误码
    public static final int ERROR_RECORD_ERROR = 1;

    //音频文件传输的错误码
    public static final int ERROR_IP_ADDRESS_ERROR = 2;

    //发送的消息格式
    public static final byte MSG_TYPE_VOICE = 0;
    public static final byte MSG_TYPE_TEXT = 1;
    public static final byte MSG_TYPE_AUDIO_RECORD = 2;
    /**
     * Value 3 marks a message that carries both text and an audio record.
     */
    public static final byte MSG_TYPE_TEXT_AND_AUDIO_RECORD = 3;

    //消息接收方式
    public static final byte MIC_TYPE_UP = 1;
    public static final byte MIC_TYPE_DOWN = 0;

    public static final int MAX_MESSAGE_TEXT_LEN = 1024;

    public static final byte SHUTUP_TYPE_VOICE = 0;
    public static final byte SHUTUP_TYPE_TEXT = 1;
    /**
     * Value 2 mutes both voice and text, alongside 0 for voice only and 1 for text only.
     */
    public static final byte SHUTUP_TYPE_VOICE_AND_TEXT = 2;

}
