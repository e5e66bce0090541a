/*
 * Exposes native methods to a WebView page as a JavaScript bridge, and reports results back by
 * evaluating script in that page. config must run first, because the bridge methods read the
 * WebView, library and UI manager fields that it sets. A page call either answers at once with
 * network state, posts UI work to the main looper, or starts a voice recording. The recording's
 * start, finish and error callbacks become calls of page functions with the same names, made
 * through callbackJsFuction. release drops the WebView, so later callbacks are only logged, and
 * stops any recording.
 */
package com.robot.voice.lib.robotchart;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.robot.voice.lib.ImRobotLib;
import com.robot.voice.lib.contants.VoiceConstant;
import com.robot.voice.lib.interfaces.RecordCallback;
import com.robot.voice.lib.model.Info;
import com.robot.voice.lib.model.JumpParam;
import com.robot.voice.lib.model.RecordParam;
import com.robot.voice.lib.model.VoiceFileInfo;
import com.robot.voice.lib.utils.DataJsonTranslation;
import com.robot.voice.lib.utils.MLog;
import com.robot.voice.lib.utils.network.NetworkUtil;

public class RobotChartJsInterfaces {
	private WebView mWebView;
	private ImRobotLib imRobotLib;
	/**
	 * Bound to the main looper so that bridge calls, which WebView delivers off the main thread,
	 * can hand UI work to it.
	 */
	private Handler handler = new Handler(Looper.getMainLooper());
	RobotChartUiManager robotChartUiManager;

	/**
	 * Calls a global page function by name. Without data it runs, for example, onRecordStart();
	 * with data {"a":1} it runs (onRecordError)('{"a":1}'). The script's result is ignored.
	 */
	private void callbackJsFuction(String jsFuction, String data) {
		if (mWebView != null) {
			if (data == null) {
				mWebView.evaluateJavascript("javascript:" + jsFuction + "()",
						new ValueCallback<String>() {

							@Override
							public void onReceiveValue(String value) {
							}
						});
			} else {
				// escape so the data stays inside the single-quoted JS string literal
				String escapedData = data.replace("\\", "\\\\").replace("'", "\\'");
				mWebView.evaluateJavascript("javascript:(" + jsFuction + ")" + "('" + escapedData + "')",
						new ValueCallback<String>() {

							@Override
							public void onReceiveValue(String value) {
							}
						});
			}

		} else {
			MLog.d("mWebView  null");
		}
	}

	public void config(WebView webView, ImRobotLib imRobotLib,
					   RobotChartUiManager robotChartUiManager) {
		MLog.d("config webview");
		this.mWebView = webView;
		this.imRobotLib = imRobotLib;
		this.robotChartUiManager = robotChartUiManager;
	}

	/**
	 * Maps the helper's network type to page labels: "WIFI" becomes "WiFi", "4G" passes through
	 * unchanged, and any other value gives an empty string.
	 */
	@JavascriptInterface
	public String currentNetworkStatus() {
		String networkType = NetworkUtil.getNetworkType(ImRobotLib.getInstance().getmContext());
		if ("4G".equals(networkType)) {
			return "4G";
		} else if ("WIFI".equals(networkType)) {
			return "WiFi";
		} else {
			return "";
		}
	}

	/**
	 * Returns the connection flag as the text "true" or "false".
	 */
	@JavascriptInterface
	public String getNetStatus() {
		return String.valueOf(NetworkUtil.isNetworkConnected(ImRobotLib
				.getInstance().getmContext()));
	}

	@JavascriptInterface
	public void jumpTo(String jsonJumpParam) {

		MLog.i("jsonJumpParam : " + jsonJumpParam);

		// A null or empty argument is only logged; otherwise the parsed param is handed to the UI
		// manager on the main thread.
		if (!TextUtils.isEmpty(jsonJumpParam)) {
			final JumpParam param = (JumpParam) DataJsonTranslation.jsonToObject(jsonJumpParam, JumpParam.class);
			handler.post(new Runnable() {

				@Override
				public void run() {
					robotChartUiManager.intoBrowser(param);
				}
			});
		} else {
			MLog.i("jsonJumpParam cannot be null");
		}

	}

	@JavascriptInterface
	public void startVoiceRecord(String jsonRecordParam) {

		MLog.d("jsonRecordParam : " + jsonRecordParam);

		RecordParam recordParam;

		// A null or empty argument falls back to RECORD_MODE_UPLOAD_DISCERN, and volume updates
		// are not forwarded to the page.
		if (TextUtils.isEmpty(jsonRecordParam)) {
			recordParam = RecordParam.create().setMode(VoiceConstant.RECORD_MODE_UPLOAD_DISCERN).builder();
		} else {
			recordParam = (RecordParam) DataJsonTranslation.jsonToObject(jsonRecordParam, RecordParam.class);
		}

		imRobotLib.getVoiceFileService().startVoiceRecord(recordParam,
				new RecordCallback() {

					@Override
					public void onFinish(VoiceFileInfo info) {
						onRecordFinish(info);
					}

					@Override
					public void onError(int error, String message,
										RecordParam recordParam) {
						onRecordError(error, message);
					}

					@Override
					public void onStart(RecordParam recordParam) {
						onRecordStart();
					}

					@Override
					public void onVolume(int voiceIndex, float db) {
					}
				});
	}

	void onRecordFinish(VoiceFileInfo info) {
		callbackJsFuction("onRecordFinish", DataJsonTranslation.objectToJson(info));
	}

	void onRecordError(int error, String message) {
		callbackJsFuction("onRecordError", DataJsonTranslation.objectToJson(new Info(error, message)));
	}

	void onRecordStart() {
		callbackJsFuction("onRecordStart", null);
	}

	@JavascriptInterface
	public void stopVoiceRecord() {
		imRobotLib.getVoiceFileService().stopVoiceRecord();
	}

	@JavascriptInterface
	public void quitRobotChartUi() {
		handler.post(new Runnable() {

			@Override
			public void run() {
				MLog.i("robot chart ui quit");
				robotChartUiManager.quitRobotChartUi();
			}
		});
	}

	public void release() {
		// After this, record callbacks reach the null branch of callbackJsFuction and are only
		// logged.
		mWebView = null;
		if (imRobotLib != null) {
			imRobotLib.getVoiceFileService().stopVoiceRecord();
		}
	}
}
