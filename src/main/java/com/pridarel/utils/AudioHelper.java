/*
 * Records microphone audio as 8 kHz, 16-bit mono PCM and saves it as a WAV file. startRecord opens
 * an AudioRecord and keeps the target path and start time in static fields. stopRecord uses the
 * elapsed time to size a single read of the buffered samples, releases the recorder, and writes a
 * 44-byte header from buildWavHeader followed by the samples. The recorder is one shared static,
 * so stopRecord only has an effect after a successful startRecord, and a repeated startRecord
 * stops and releases the previous recorder first.
 */
package com.pridarel.utils;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * 需要权限
 */
public class AudioHelper {
    /**
     * Wall-clock millisecond time when recording started; stopRecord turns the elapsed time into a
     * byte count.
     */
    private static long recordStartTime;
    private static String mFilename;

    private static AudioRecord audioRecorder;

    /**
     * 开始录音
     */
    public static void startRecord(String filename) {
        try {
            if (audioRecorder!=null) {
                audioRecorder.stop();
                audioRecorder.release();
            }
            // 8000 × 3 × 20 = 480000 bytes. At 16000 bytes per second for 8 kHz 16-bit mono this
            // buffers 30 seconds, the same cap stopRecord applies.
            int bufferSize = 8000*3*20;
            audioRecorder = new AudioRecord(
                    MediaRecorder.AudioSource.MIC,
                    8000,
                    AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, bufferSize);

            mFilename = filename;
            if (audioRecorder != null) {
                audioRecorder.startRecording();
                recordStartTime = System.currentTimeMillis();
            }
        }
        catch(IllegalStateException e)
        {
            // Clearing the recorder makes a later stopRecord return at once.
            audioRecorder = null;
            ToastUtil.showToast(Cocos2dxActivity.getContext(), "录音失败可能未开启权限！");
        }
        catch (Exception e){
            ToastUtil.showToast(Cocos2dxActivity.getContext(), "录音失败可能未开启权限！");
        }
    }

    /**
     * 结束录音
     */
    public static void stopRecord() {
        if (audioRecorder == null) {
            return;
        }
        try {
            // For example, 2500 ms requests 40000 bytes; anything over 30000 ms is clamped to
            // 480000, the recorder's buffer size.
            long duration = (System.currentTimeMillis() - recordStartTime);

            // 8000Hz、16位单声道，每毫秒16字节，最长30秒
            byte[] bytes = new byte[(int)((duration<=30000?duration:30000)*16)];
            // read may return fewer bytes than requested or a negative error code, so only this
            // count is used for the header and the write.
            int bufferReadResult = audioRecorder.read(bytes, 0, bytes.length);
            audioRecorder.stop();
            audioRecorder.release();
            audioRecorder = null;
            // With zero or an error code, nothing is written and any existing file is left
            // untouched.
            if(bufferReadResult <= 0)
                return;

            byte[] wavHeader = buildWavHeader(bufferReadResult);
            File wav = new File(mFilename);

            if (wav.exists() || wav.createNewFile()) {
                // FileOutputStream truncates an existing file, so a previous recording at the same
                // path is replaced.
                FileOutputStream fos = new FileOutputStream(wav);

                BufferedOutputStream bos = new BufferedOutputStream(fos);

                // 写入头
                bos.write(wavHeader);

                // 写入数据
                bos.write(bytes, 0, bufferReadResult);

                bos.flush();
                bos.close();
                fos.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        catch (IllegalStateException  e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Stores the low byte of each char, which suits the four-letter ASCII chunk tags.
     */
    private static void FillString2Data(byte[] data, int begin, String text)
    {
        for(int i = 0; i < text.length(); ++i) {
            data[begin + i] = (byte)text.charAt(i);
        }
    }

    /**
     * Writes a little-endian 16-bit value; for example 16 becomes 0x10, 0x00.
     */
    private  static void FillWord2Data(byte[] data, int begin, short value)
    {
        data[begin + 0] = (byte)( value & (short)0xff);
        data[begin + 1] = (byte)(value / (short)256);
    }

    /**
     * Writes a little-endian 32-bit value; for example 40036 (0x24 + 40000) becomes 0x64, 0x9C,
     * 0x00, 0x00.
     */
    private static void FillInt2Data(byte[] data, int begin, int value)
    {
        data[begin + 0] = (byte)(value % 256);
        data[begin + 1] = (byte)(value/256 % 256);
        data[begin + 2] = (byte)(value/65536 % 256);
        data[begin + 3] = (byte)(value >> 24);
    }

    /**
     * 生成wav文件头
     * @param byteLength 音频数据长度
     * @return 44字节的wav文件头
     */
    private static byte[] buildWavHeader(int byteLength)
    {
        byte[] data = new byte[0x2c];

        FillString2Data(data, 0, "RIFF");

        // The RIFF size is the file length minus 8: the 36 header bytes after this field plus the
        // audio data.
        FillInt2Data(data, 4, 0x24 + byteLength);

        FillString2Data(data, 8, "WAVE");

        FillString2Data(data, 12, "fmt ");

        // 16-byte fmt chunk, format 1 (PCM), one channel.
        FillInt2Data(data, 16, 16);

        FillWord2Data(data, 20,(short) 1);

        FillWord2Data(data, 22,(short) 1);

        FillInt2Data(data, 24, 8000);

        // Byte rate is the sample rate times block align; block align 2 is one 16-bit mono sample.
        FillInt2Data(data, 28, 8000 * 2);

        FillWord2Data(data, 32, (short)2);

        FillWord2Data(data, 34, (short)16);

        FillString2Data(data, 36, "data");

        // The data chunk length must equal the byte count stopRecord writes after the header.
        FillInt2Data(data, 40, byteLength);

        return data;
    }
}
