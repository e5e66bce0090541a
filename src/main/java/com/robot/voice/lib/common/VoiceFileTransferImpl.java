/*
 * Downloads a URL to a local file on a single background thread and reports the outcome through an
 * optional callback. The body is written to savePath plus ".tmp" and renamed only after it has
 * been read to the end, so savePath never holds a partial download. On any failure the temporary
 * file is deleted and onError is called instead of onResult. Queued downloads run one after
 * another.
 */
package com.robot.voice.lib.common;

import com.robot.voice.lib.interfaces.HttpRequestCallback;
import com.robot.voice.lib.interfaces.IVoiceFileTransfer;
import com.robot.voice.lib.utils.MLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class VoiceFileTransferImpl implements IVoiceFileTransfer {
	/**
	 * Milliseconds, used both for connecting and for each read, so a stalled transfer fails after
	 * 15 seconds without data.
	 */
	private static final int TIMEOUT = 15000;
	private ExecutorService executorService = Executors.newSingleThreadExecutor();

	/**
	 * 在后台线程下载到 savePath（先写临时文件，完成后改名），
	 * 成功回调 onResult(savePath)，失败回调 onError
	 */
	@Override
	public void downloadFile(final String url, final String savePath,
			final HttpRequestCallback<String> callback) {
		executorService.submit(new Runnable() {

			@Override
			public void run() {
				File tmpFile = new File(savePath + ".tmp");
				try {
					download(url, tmpFile);
					File saveFile = new File(savePath);
					// renameTo reports failure by returning false instead of throwing, so it is
					// turned into an IOException to reach the shared error path.
					if (!tmpFile.renameTo(saveFile)) {
						throw new IOException("rename to " + savePath + " failed");
					}
				} catch (Exception e) {
					MLog.e("downloadFile error " + url, e);
					tmpFile.delete();
					if (callback != null) {
						callback.onError(e);
					}
					return;
				}
				// Callbacks run on the executor thread, not on the thread that called
				// downloadFile.
				MLog.i("downloadFile finish " + savePath);
				if (callback != null) {
					callback.onResult(savePath);
				}
			}
		});
	}

	private void download(String url, File file) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		connection.setConnectTimeout(TIMEOUT);
		connection.setReadTimeout(TIMEOUT);
		try {
			int code = connection.getResponseCode();
			// Any status other than 200 counts as failure before the output file is opened, so
			// nothing is written for such responses.
			if (code != HttpURLConnection.HTTP_OK) {
				throw new IOException("http code " + code);
			}
			InputStream in = connection.getInputStream();
			OutputStream out = new FileOutputStream(file);
			try {
				byte[] buffer = new byte[4096];
				int len;
				while ((len = in.read(buffer)) != -1) {
					out.write(buffer, 0, len);
				}
			} finally {
				out.close();
				in.close();
			}
		} finally {
			connection.disconnect();
		}
	}
}
