/*
 * Produces a per-device identifier and keeps it in a hidden file so later calls return the same
 * value. getDeviceId returns the stored id when present. Otherwise it joins the IMEI (only with
 * READ_PHONE_STATE granted) and the MAC address without colons, uses a random UUID when both are
 * empty, hashes the result to 32 lowercase hex characters with MD5, and saves it. getDeviceFile
 * picks the external storage root when it is mounted and the app files dir otherwise, so the
 * stored id depends on which location is current.
 */
package com.pridarel.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.security.MessageDigest;
import java.util.UUID;

/**
 * 获取唯一设备编号工具
 * 获取规则：IMIE+Mac地址组成
 * 获取 不为空字符串，则保存到本地。
 * 首先从本地获取，若本地为空，根据规则重新获取后并保存到本地。
 * 本地保存的根路径——/sdcard/.pridarel/.data/.DEVICE
 */

public class DeviceCodeHelper {
    private static final String DEVICE_FILE_NAME = ".DEVICE";
    private static final String CACHE_DIR = ".pridarel/.data";

    /**
     * 获取设备id
     */
    public static   String getDeviceId(Context context) {

        String deviceId = readDeviceID(context);
        // An empty stored line counts as absent and causes a new id to be built.
        if (deviceId != null && !"".equals(deviceId)) {
            return deviceId;
        }
        StringBuffer sbDeviceId = new StringBuffer();
        try {
            // Each source has its own try, so an exception from one still lets the other
            // contribute.
            sbDeviceId.append(getImei(context));
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            sbDeviceId.append(getLocalMac(context).replace(":", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (sbDeviceId == null || sbDeviceId.length() < 1) {
            // With the UUID fallback the id is random, so it stays stable only through the saved
            // file.
            sbDeviceId.append(UUID.randomUUID().toString().replace("-", ""));
        }
        // The inputs are hashed, so the stored id always has the same 32-character form whatever
        // they were.
        String id = getMD5(sbDeviceId.toString(), false);

        if (sbDeviceId != null && sbDeviceId.length() > 0) {
            saveDeviceID(id, context);
        }

        return id;
    }

    /**
     * 保存设备id to 本地
     */
    public static void saveDeviceID(String id, Context context) {
        File file = getDeviceFile(context);

        try {
            FileOutputStream fos = new FileOutputStream(file);
            Writer out = new OutputStreamWriter(fos, "UTF-8");
            // Only the id is written, with no line break; readDeviceID reads it back as the first
            // line.
            out.write(id);
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * MD5加密
     * @param strIn 输入
     * @param upCase 是否大写
     */
    public static String getMD5(String strIn, boolean upCase) {
        String strOut = "";
        try {
            // MD5 gives 16 bytes, which bytesToHex turns into 32 characters. getBytes uses the
            // platform default charset. On any exception the result stays the initial empty
            // string.
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            byte[] digest = md5.digest(strIn.getBytes());
            strOut = bytesToHex(digest, upCase);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strOut;
    }

    /**
     * 字节数组转十六进制字符串
     */
    public static String bytesToHex(byte[] bytes, boolean upCase) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < bytes.length; i++) {
            // Java bytes are signed, so adding 256 maps -128..-1 to 128..255. For example, -85
            // becomes 171 and prints "ab", and 5 is padded to "05".
            int value = bytes[i];
            if (value < 0)
                value += 256;
            if (value < 16)
                sb.append("0");
            sb.append(Integer.toHexString(value));
        }
        if (upCase)
            return sb.toString().toUpperCase();
        return sb.toString().toLowerCase();
    }

    /**
     * 获取IMIE码（需要权限）
     */
    private static String getImei(Context context) {

        // Without the permission an empty string is returned instead of an exception being thrown.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            return tm.getDeviceId();
        } else {
            // 无权限
            return "";
        }
    }

    /**
     * 获取mac地址
     */
    private static String getLocalMac(Context context) {
        StringBuffer sb = new StringBuffer();
        try {
            // Tries eth1 first, then wlan0. Each byte is written as two uppercase hex digits plus
            // a colon, and the last colon is removed, so six bytes give 17 characters.
            NetworkInterface networkInterface = NetworkInterface.getByName("eth1");
            if (networkInterface == null)
                networkInterface = NetworkInterface.getByName("wlan0");
            if (networkInterface == null)
                return "";
            byte[] mac = networkInterface.getHardwareAddress();
            // If getHardwareAddress returns null, this loop throws, and getDeviceId's catch
            // absorbs it.
            for (byte b : mac) {
                sb.append(String.format("%02X:", b));
            }
            if (sb.length() > 0)
                sb.deleteCharAt(sb.length() - 1);
            return sb.toString();
        } catch (SocketException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 读取本地保存的设备id, 没有时返回null
     */
    public static String readDeviceID(Context context) {
        File file = getDeviceFile(context);
        // A missing file gives null; an empty file also gives null, because readLine returns null.
        if (!file.exists()) {
            return null;
        }
        try {
            BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(file), "UTF-8"));
            String id = in.readLine();
            in.close();
            return id;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 获取设备存储文件
     */
    private static File getDeviceFile(Context context) {
        File file = null;
        // The location is chosen again on every call from the current mount state, and its folder
        // is created if absent.
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            File path = new File(Environment.getExternalStorageDirectory(),
                    CACHE_DIR);
            if (!path.exists()) {
                path.mkdirs();
            }
            file = new File(path,
                    DEVICE_FILE_NAME);
        } else {
            File path = new File(context.getFilesDir(),
                    CACHE_DIR);
            if (!path.exists()) {
                path.mkdirs();
            }
            file = new File(path,
                    DEVICE_FILE_NAME);
        }
        return file;
    }

}
