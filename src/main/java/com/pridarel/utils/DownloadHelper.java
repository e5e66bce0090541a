/*
 * Downloads a URL to a local file with resume support and reports to a script listener with JSON
 * strings whose type is 0 for done, 1 for progress and 2 for failure. startDownload probes the
 * full length with a blocking request and compares it with the existing file's length. If bytes
 * remain, it sends an asynchronous ranged request whose body is written from the resume offset.
 * Each report is posted to the GL thread and reads the static jsListener only when it runs, so
 * registerListener must be called before reports are expected.
 */
package com.pridarel.utils;

import android.util.Log;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Protocol;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.pridarel.api.NativeHelper;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.util.Collections;

import org.cocos2dx.lib.Cocos2dxHelper;

/**
 * 下载工具
 */
public class DownloadHelper {

    /**
     * Created on first use and shared by every request; limited to HTTP/1.1.
     */
    private static OkHttpClient okHttpClient;
//    回调监听
    private static String jsListener;



    public static void registerListener(String jsListener){
        DownloadHelper.jsListener=jsListener;
    }

//    回调结果
    private static void invokeCallback(final String info){
        // Reports come from OkHttp worker threads, so they are moved onto the Cocos2d-x GL thread
        // before reaching script.
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                NativeHelper.callback2JS(jsListener,info);
            }
        });
    }

    private static OkHttpClient getHttpClient(){
        if(okHttpClient==null){
            okHttpClient=new OkHttpClient();
            okHttpClient.setProtocols(Collections.singletonList(Protocol.HTTP_1_1));
        }
        return okHttpClient;
    }

    /**
     * 获取资源大小
     */
    private static long getContentLength(String url){
        OkHttpClient client=getHttpClient();

        Request request=new Request.Builder().url(url).build();
        try{
            // execute blocks the calling thread until the response headers arrive.
            Response response=client.newCall(request).execute();
            if(response!=null&&response.isSuccessful()){
                long contentLength = response.body().contentLength();
                response.body().close();
                return contentLength;
            }
            if(response!=null) response.body().close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 开始下载（支持断点续传）
     */
    public static void startDownload(final String url, final String localPath){

        File localFile=new File(localPath);

        long startIndex=0;
        if(localFile.exists()){
            // The existing file length is taken as the number of bytes already downloaded.
            startIndex=localFile.length();
        }else{
            // checkDir creates the parent folders for a new file.
            if(!checkDir(localPath)){
                invokeCallback("{\"type\":2, \"msg\":\"下载失败，请手动清除缓存然后重试！\"}");
                return;
            }
        }
        long contentLength=getContentLength(url);

        // A length of 0 is reported as a network failure. If the length equals startIndex, for
        // example a 5000-byte file for a 5000-byte resource, the file is reported complete with no
        // second request.
        if(contentLength==0){
            invokeCallback("{\"type\":2, \"msg\":\"下载失败，请检查网络然后重试！\"}");
            return;
        }else if(contentLength==startIndex){
            invokeCallback("{\"type\":0, \"msg\":\"下载完成\"}");
            return;
        }

        final long finalStartIndex=startIndex;

        // Asks for everything from startIndex onward.
        Request request = new Request.Builder()
                .addHeader("RANGE", "bytes=" + startIndex + "-")
                .url(url)
                .build();

        getHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                e.printStackTrace();
                invokeCallback("{\"type\":2, \"msg\":\"下载失败！\"}");
            }

            @Override
            public void onResponse(Response response) throws IOException {

                InputStream inputStream=null;
                RandomAccessFile randomAccessFile=null;
                try {

                    inputStream=response.body().byteStream();
                    if (!response.isSuccessful()) throw new IOException("HTTP " + response.code());
                    // 服务器未按 RANGE 返回 (200) 时从头写
                    long offset = response.code() == HttpURLConnection.HTTP_PARTIAL ? finalStartIndex : 0;
                    // Mode "rw" creates the file if needed and does not truncate it, so existing
                    // bytes before the offset are kept.
                    randomAccessFile = new RandomAccessFile(new File(localPath), "rw");
                    randomAccessFile.seek(offset);
                    byte[] data = new byte[1024];
                    int len = -1;
                    // count covers only this response, so reported progress is the offset plus
                    // count.
                    int count = 0;
                    int i=0;
                    while ((len = inputStream.read(data)) != -1) {
                        count += len;
                        randomAccessFile.write(data, 0, len);

                        i++;
                        // A progress report goes out every 100 reads. For example, resuming at
                        // 2000 with 100 full 1024-byte reads reports downloadSize 104400. The 100
                        // ms sleep throttles writing between reports.
                        if (i == 100) {
                            String info=String.format("{\"type\":1, \"totalSize\":%d, \"downloadSize\":%d}",contentLength,offset+count);
                            Log.d("DownloadHelper",String.format("更新下载进度：%s",info));
                            invokeCallback(info);
                            i = 0;
                            Thread.sleep(100);
                        }
                    }
                    response.body().close();
                    Log.d("DownloadHelper","下载完成");
                    invokeCallback(" {\"type\":0, \"msg\":\"下载完成\"}");
                } catch (Exception e) {
                    e.printStackTrace();
                    invokeCallback(" {\"type\":2, \"msg\":\"下载失败！\"}");
                } finally {
                    // 关闭IO
                    if (inputStream != null) {
                        inputStream.close();
                    }

                    if (randomAccessFile != null) {
                        randomAccessFile.close();
                    }
                }
            }
        });



    }


    /**
     * 确保地址是可用的：已存在的文件先删除，再确保父目录存在
     */

    private static Boolean makeSureFile(String filePath){
        // If an existing file cannot be deleted, it returns false without touching the parent
        // folder.
        Boolean retFlag=true;
        File file=new File(filePath);
        if(file.exists()&&file.isFile()){
            retFlag=file.delete();
        }

        if(retFlag) {
            // The path must contain "/"; otherwise lastIndexOf gives -1 and substring throws.
            String parent=filePath.substring(0, filePath.lastIndexOf("/"));
            Log.d("Downloader","Check path "+parent);
            File dir=new File(parent);
            if(!dir.exists()||!dir.isDirectory()){
                retFlag =dir.mkdirs();
            }
        }
        return retFlag;
    }


    private static Boolean checkDir(String filePath){
        // Like makeSureFile but without the delete; true when the parent already exists or mkdirs
        // succeeds.
        Boolean retFlag=true;
        String parent=filePath.substring(0, filePath.lastIndexOf("/"));
        Log.d("Downloader","Check path "+parent);
        File dir=new File(parent);
        if(!dir.exists()||!dir.isDirectory()){
            retFlag =dir.mkdirs();
        }
        return retFlag;
    }
}
