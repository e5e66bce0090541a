/*
 * Wraps one MediaPlayer held in a volatile field; play and stop requests are queued on the looper,
 * so they take effect in the order they were issued. Each play releases the previous player,
 * prepares the file synchronously, and reports start, finish or error through the callback.
 */
package com.robot.voice.lib.business2;

import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

import com.robot.voice.lib.contants.VoiceConstant;
import com.robot.voice.lib.interfaces.PlayCallback;
import com.robot.voice.lib.interfaces.VoicePlayService;
import com.robot.voice.lib.utils.MLog;

/**
 * 用 MediaPlayer 播放本地语音文件；播放在主线程进行，回调也在主线程
 */
public class VoicePlayServiceImpl implements  VoicePlayService {

    private Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Volatile so that isPlaying can read the current player from any thread.
     */
    private volatile MediaPlayer mediaPlayer;

    @Override
    public void startPlayVoice(final String filePath, final PlayCallback playCallback) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                play(filePath, playCallback);
            }
        });
    }

    private void play(String filePath, final PlayCallback playCallback) {
        // Releases any earlier player, so at most one is held by this service.
        releasePlayer();
        MLog.i("start play voice : " + filePath);
        final MediaPlayer player = new MediaPlayer();
        mediaPlayer = player;
        player.setAudioAttributes(new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                .build());
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                MLog.i("play voice finish");
                // Releases only if this player is still current, so a late event from a replaced
                // player cannot release its successor.
                if (mediaPlayer == player) {
                    releasePlayer();
                }
                if (playCallback != null) {
                    playCallback.onFinish();
                }
            }
        });
        player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                MLog.e("play voice error what " + what + " extra " + extra);
                if (mediaPlayer == player) {
                    releasePlayer();
                }
                if (playCallback != null) {
                    playCallback.onError(VoiceConstant.ERROR_PLAY_ERROR, "play error " + what + " " + extra);
                }
                // Returning true marks the error as handled, so MediaPlayer does not also call the
                // completion listener.
                return true;
            }
        });
        try {
            player.setDataSource(filePath);
            player.prepare();
            player.start();
        } catch (Exception e) {
            MLog.e("play voice error", e);
            releasePlayer();
            if (playCallback != null) {
                // String.valueOf turns a null exception message into the text null.
                playCallback.onError(VoiceConstant.ERROR_PLAY_ERROR, String.valueOf(e.getMessage()));
            }
            return;
        }
        // onStart is reported only once start has returned without throwing.
        if (playCallback != null) {
            playCallback.onStart();
        }
    }

    private void releasePlayer() {
        if (mediaPlayer != null) {
            MediaPlayer player = mediaPlayer;
            // The field is cleared before stopping, so later reads of it no longer see a player
            // that is being released.
            mediaPlayer = null;
            try {
                player.stop();
            } catch (IllegalStateException e) {
                MLog.i("stop player " + e);
            }
            player.release();
        }
    }

    @Override
    public void stopPlayVoice() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                releasePlayer();
            }
        });
    }

    @Override
    public boolean isPlaying() {
        // Reads the field once, since another thread may clear it between the null check and
        // isPlaying; a player in an invalid state counts as not playing.
        MediaPlayer player = mediaPlayer;
        try {
            return player != null && player.isPlaying();
        } catch (IllegalStateException e) {
            return false;
        }
    }
}
