package com.robot.voice.lib.utils;

import android.content.Context;
import android.media.AudioManager;

public class VoiceUtil {

    /**
     * 录音时暂停其他应用的声音（申请音频焦点），bMute 为 false 时归还焦点
     * @return 是否成功
     */
    public static boolean muteAudioFocus(Context context, boolean bMute) {
        if (context == null) {
            MLog.i("muteAudioFocus context is null");
            return false;
        }
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        int result;
        if (bMute) {
            result = am.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        } else {
            result = am.abandonAudioFocus(null);
        }
        return result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
    }
}
