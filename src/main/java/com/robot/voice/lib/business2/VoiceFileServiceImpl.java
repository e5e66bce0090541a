/*
 * Implements the voice file service by sending playback to VoicePlayServiceImpl, recording to
 * VoiceRecordUploadImpl, and remote files through a transfer object into a local cache directory.
 * Playback by URL maps the URL's last path segment to a file in that directory, reusing the file
 * when present and otherwise downloading it first. Recording fills in missing id, path and ext1
 * defaults before starting. Each started recording path and each successfully downloaded file is
 * registered with the cache, which is trimmed once on construction. Input errors reach the
 * callback through the main-thread handler.
 */
package com.robot.voice.lib.business2;

import android.Manifest;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.robot.voice.lib.ImRobotLib;
import com.robot.voice.lib.base.VoiceFileCache;
import com.robot.voice.lib.common.VoiceFileCacheImpl;
import com.robot.voice.lib.common.VoiceFileTransferImpl;
import com.robot.voice.lib.common.VoiceRecordUploadImpl;
import com.robot.voice.lib.contants.VoiceConstant;
import com.robot.voice.lib.interfaces.HttpRequestCallback;
import com.robot.voice.lib.interfaces.IVoiceFileTransfer;
import com.robot.voice.lib.interfaces.PlayCallback;
import com.robot.voice.lib.interfaces.RecordCallback;
import com.robot.voice.lib.interfaces.VoiceFileService;
import com.robot.voice.lib.interfaces.VoicePlayService;
import com.robot.voice.lib.model.RecordParam;
import com.robot.voice.lib.utils.MLog;
import com.robot.voice.lib.utils.PermssionUtils;

import java.io.File;

public class VoiceFileServiceImpl implements VoiceFileService {

    VoiceFileCache voiceFileCache = new VoiceFileCacheImpl();
    private IVoiceFileTransfer voiceFileTransfer = new VoiceFileTransferImpl();
    private VoiceRecordUploadImpl voiceRecordUpload = new VoiceRecordUploadImpl();
    /**
     * Main-looper handler, so error callbacks raised here reach the caller on the UI thread.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    private VoicePlayService voicePlayService;
    /**
     * Memoised storage directory; generatePath computes it once per instance.
     */
    private String filePath;

    public VoiceFileServiceImpl() {
        voicePlayService = new VoicePlayServiceImpl();
        // Needs ImRobotLib's context to be set already, because generatePath reads it here.
        voiceFileCache.setFilePath(generatePath());
        voiceFileCache.trim();
    }

    private void callBackPlayError(final int code, final String error, final PlayCallback playCallback) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (playCallback != null) {
                    playCallback.onError(code, error);
                }
            }
        });
    }

    private String generatePath() {
        if (filePath != null) {
            return filePath;
        }
        File pathFile;
        // Uses the app-specific external files directory only when external storage is mounted and
        // write permission is granted; otherwise it falls back to internal app storage.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) &&
                PermssionUtils.checkPermision(ImRobotLib.getInstance().getmContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            MLog.i("had WRITE_EXTERNAL_STORAGE permission");
            pathFile = ImRobotLib.getInstance().getmContext().getExternalFilesDir(null);
        } else {
            MLog.i("had not WRITE_EXTERNAL_STORAGE permission");
            pathFile = ImRobotLib.getInstance().getmContext().getFilesDir();
        }
        filePath = pathFile.getPath();

        MLog.i("voice path : " + filePath);
        return filePath;
    }

    @Override
    public void startPlayVoice(String filePath, PlayCallback playCallback) {

        if (TextUtils.isEmpty(filePath)) {
            callBackPlayError(VoiceConstant.ERROR_PLAY_ERROR, "filePath is null", playCallback);
            return;
        }
        // Stops a voice that is already playing; that stop is queued on the main thread ahead of
        // the new play request.
        if (voicePlayService.isPlaying()) {
            voicePlayService.stopPlayVoice();
        }
        File file = new File(filePath);
        if (!file.exists()) {
            callBackPlayError(VoiceConstant.ERROR_PLAY_ERROR, "file is not exist", playCallback);
            return;
        }
        voicePlayService.startPlayVoice(filePath, playCallback);
    }

    @Override
    public void startPlayVoiceByUrl(final String url, String id, final PlayCallback playCallback) {

        if (TextUtils.isEmpty(url)) {
            callBackPlayError(VoiceConstant.ERROR_PLAY_ERROR, "url is null", playCallback);
            return;
        }
        if (!url.contains("/")) {
            callBackPlayError(VoiceConstant.ERROR_PLAY_ERROR, "url is error 1", playCallback);
            return;
        }
        // lastIndexOf keeps the slash, so for the url x/y/b.amr the local file is the cache
        // directory followed by /b.amr.
        final String fileAbPath = voiceFileCache.getFilePath() + url.substring(url.lastIndexOf("/"));
        MLog.i("play voice file : " + fileAbPath);
        File file = new File(fileAbPath);
        if (file.exists()) {
            startPlayVoice(fileAbPath, playCallback);
        } else {
            MLog.i("download voice file : " + fileAbPath);
            voiceFileTransfer.downloadFile(url, fileAbPath, new HttpRequestCallback<String>() {
                @Override
                public void onResult(String result) {
                    // Registers the new file with the cache before playing; startPlayVoice repeats
                    // the empty and existence checks.
                    voiceFileCache.addFile(fileAbPath);
                    startPlayVoice(fileAbPath, playCallback);
                }

                @Override
                public void onError(Exception e) {
                    callBackPlayError(VoiceConstant.ERROR_PLAY_ERROR, "download error", playCallback);
                }
            });
        }
    }

    @Override
    public void startVoiceRecord(RecordParam recordParam, final RecordCallback recordCallback) {
        if (recordParam == null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (recordCallback != null) {
                        recordCallback.onError(VoiceConstant.ERROR_RECORD_ERROR, "param is null", null);
                    }
                }
            });

            return;
        }
        // A missing id defaults to the current time in milliseconds, as a string.
        if (recordParam.getFileId() == null) {
            recordParam.setFileId(String.valueOf(System.currentTimeMillis()));
        }
        if (recordParam.getFilePath() == null) {
            // Default file name: for example, time 12345 gives the directory plus /voice12345.amr.
            // This reads the clock again, so it can differ from the default id.
            recordParam.setFilePath(generatePath() + "/voice" + String.valueOf(System.currentTimeMillis()) + ".amr");
        }
        if (recordParam.getExt1() == null) {
            recordParam.setExt1("");
        }
        voiceRecordUpload.startVoiceRecord(recordParam, recordCallback);
        // The path is registered in the cache as soon as recording has been started, not when it
        // stops.
        voiceFileCache.addFile(recordParam.getFilePath());
    }

    @Override
    public void stopPlayVoice() {
        voicePlayService.stopPlayVoice();
    }

    @Override
    public void stopVoiceRecord() {
        voiceRecordUpload.stopVoiceRecord();
    }

    @Override
    public boolean isPlaying() {
        return voicePlayService.isPlaying();
    }

    @Override
    public boolean isRecording() {
        return voiceRecordUpload.isRecording();
    }
}
