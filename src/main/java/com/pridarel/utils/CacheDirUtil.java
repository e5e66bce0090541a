/*
 * Builds directory paths for cached files, preferring external storage and falling back to
 * app-internal storage. getCacheDirectory asks getExternalCacheDirectory first and calls
 * getInternalCacheDirectory only when that returns null, then creates the chosen folder if it is
 * missing. Failures are only logged, and the File is still returned. getExternalDirectory works on
 * its own, returning the path of a fixed folder under the external storage root as a string.
 */
package com.pridarel.utils;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.IOException;

/**
 * 缓存路径获取工具
 */
public class CacheDirUtil {


    /**
     * 获得扩展存储
     */
    public static String getExternalDirectory(){
        String cache = "";
        if (Environment.getExternalStorageState().equals( Environment.MEDIA_MOUNTED)) { // 判断是否有SD卡
            try {
                // Canonical resolution can throw IOException; then cache keeps its initial value.
                cache=Environment.getExternalStorageDirectory().getCanonicalPath()+ File.separator + "wlgamecache/";
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            // When storage is not mounted, the same folder path is still built, from the absolute
            // path.
            cache= Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "wlgamecache/";
        }

        File file=new File(cache);
        // mkdir creates only the last path level, and its result is not checked, so the returned
        // path may not exist.
        if(!file.exists())
            file.mkdir();

        return cache;
    }

    /** 获取默认的文件存储根路径（首先判断外部存储，无效则取内部存储）
     * @param ctx 上下文
     * @param cacheFileName 缓存文件名称
     */
    public static File getCacheDirectory(Context ctx, String cacheFileName) {
        File cacheFile= null;
        cacheFile = getExternalCacheDirectory(ctx, cacheFileName);
        if (cacheFile ==null) {
            cacheFile = getInternalCacheDirectory(ctx, cacheFileName);
        }
        // A null result is logged. Otherwise the folder is created with all its parents, and a
        // failure there is also only logged.
        if (cacheFile == null) {
            Log.e("getCacheDirectory", "getCacheDirectory fail ,the reason is mobile phone unknown exception !");
        } else {
            if (!cacheFile.exists()) {
                if (!cacheFile.mkdirs()) {
                    Log.e("getCacheDirectory", "getCacheDirectory fail ,the reason is make directory fail !");
                }
            }
        }
        return cacheFile;
    }

    /**
     *  获取外部存储文件路径（context.getExternalCacheDir()）
     * @param ctx 上下文
     * @param cacheFileName 缓存文件名称
     */
    public static File getExternalCacheDirectory(Context ctx, String cacheFileName) {
        File externalDir = null;

        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {

            // A null or empty name selects the app's external cache dir. Any other name selects an
            // app-specific external files subfolder with that name.
            if (TextUtils.isEmpty(cacheFileName)) {
                externalDir = ctx.getExternalCacheDir();
            } else {
                externalDir = ctx.getExternalFilesDir(cacheFileName);
            }

            if (externalDir == null) {
                // If the platform call returns null, the path is built by hand under
                // Android/data/<package>/cache/ with the name appended.
                externalDir = new File(Environment.getExternalStorageDirectory(), "Android/data/" + ctx.getPackageName() + "/cache/" + cacheFileName);
            }
            if (externalDir == null) {
                Log.e("getExternalDirectory", "getExternalDirectory fail ,the reason is sdCard unknown exception !");
            } else {
                if (!externalDir.exists()) {
                    if (!externalDir.mkdirs()) {
                        Log.e("getExternalDirectory", "getExternalDirectory fail ,the reason is make directory fail !");
                    }
                }
            }
        } else {
            // An unmounted state returns null, which makes getCacheDirectory use internal storage.
            Log.e("getExternalDirectory", "getExternalDirectory fail ,the reason is sdCard nonexistence or sdCard mount fail !");
        }
        return externalDir;
    }

    /** 获取内部存储文件路径根据cacheFileName拼接文件路径（context.getFilesDir()）
     * @param ctx 上下文
     * @param cacheFileName 缓存文件夹名称
     */
    public static File getInternalCacheDirectory(Context ctx, String cacheFileName) {
        File internalFile;
        // A null or empty name gives the app cache dir. Otherwise the name becomes a subfolder of
        // the app files dir.
        if(TextUtils.isEmpty(cacheFileName)) {
            internalFile = ctx.getCacheDir();
        }else{
            internalFile = new File(ctx.getFilesDir(), cacheFileName);
        }
        // A failed mkdirs is only logged, and the File is returned anyway.
        if (!internalFile.exists() && !internalFile.mkdirs()) {
            Log.e("getInternalDirectory", "getInternalDirectory fail ,the reason is make directory fail !");
        }
        return internalFile;
    }

}
