/*
 * Connects voice recording through RecFormc to an app-supplied RecordCallback, and posts every
 * callback to the main thread. startVoiceRecord starts recording, posts onStart and installs an
 * AudioStatusCallback for the result. The result arrives when ChatRobotRecordCallBack packs the
 * recognised text and URL into a RespInfo and publishes it on MessageEventSource under id 10086,
 * the id this object registers for in its constructor. handleMessageEvent then passes it on as
 * STATUS_FINISH, which fills a VoiceFileInfo and posts onFinish.
 */
package com.robot.voice.lib.common;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.robot.voice.lib.RecFormc;
import com.robot.voice.lib.interfaces.AudioStatusCallback;
import com.robot.voice.lib.interfaces.MessageEventListener;
import com.robot.voice.lib.interfaces.RecordCallback;
import com.robot.voice.lib.model.MessageEvent;
import com.robot.voice.lib.model.RecordParam;
import com.robot.voice.lib.model.RespInfo;
import com.robot.voice.lib.model.VoiceFileInfo;
import com.robot.voice.lib.robotchart.RobotChartUiManager;
import com.robot.voice.lib.utils.VoiceUtil;
import com.fenberix.im.sdk.lib.YvLoginInit;

public class VoiceRecordUploadImpl implements MessageEventListener {
	// 录音状态变化

	public final static int STATUS_START = 0;
	/**
	 * Status codes given to AudioStatusCallback.onStatus; the callback installed by
	 * startVoiceRecord acts only on START and FINISH and ignores every other value.
	 */
	public final static int STATUS_FINISH = 1;
	public final static int STATUS_START_ERROR = 2;

	/** 录音状态回调 */
	private AudioStatusCallback audioStatusCallback;
	// 录音callback
	private RecordCallback mRecordCallback;
	/**
	 * Main-looper handler; the callback helpers post through it so RecordCallback methods run on
	 * the UI thread whatever thread produced the event.
	 */
	private Handler mainHandler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
		}
	};

	/**
	 * JSON object with ext and tag keys, passed unchanged to RecFormc.StartRobotRecord on every
	 * recording.
	 */
	private String EXT_STR = "{\"ext\":\"/data/user/0/com.yunva.simpleimsdkdemo/cache/im_sdk.amr\",\"tag\":\"WebActivity\"}";


	public VoiceRecordUploadImpl() {
		// 10086 is the event id that ChatRobotRecordCallBack publishes results under, tying the
		// two ends together.
		MessageEventSource.getSingleton().addLinstener(10086, this);
	}

	private int Authpath = 0;

	private static final int SEND_VOICE_ONLY = 0;
	private static final int SEND_VOICE_TEXT_RETURN_URL = 1;
	private static final int SEND_VOICE_TEXT = 2;

	private int send_type = SEND_VOICE_TEXT_RETURN_URL;

	/**
	 * The null check runs inside the posted runnable, so a null callback is simply skipped on the
	 * main thread.
	 */
	private void callBackError(final int error, final String msg,
							  final RecordParam recordParam,
							  final RecordCallback callback){
		mainHandler.post(new Runnable() {

			@Override
			public void run() {
				if (callback != null) {
					callback.onError(error, msg, recordParam);
				}
			}
		});
	}


	final void callBackRecordFinish(final VoiceFileInfo voiceFileInfo,
									final RecordCallback callback) {
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				if (callback != null) {
					callback.onFinish(voiceFileInfo);
				}
			}
		});
	}

	final void callRecordBackStart(final RecordParam recordParam,
								   final RecordCallback callback) {
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				if (callback != null) {
					callback.onStart(recordParam);
				}
			}
		});
	}

	private void callbackVolume(final int status, final float volume,
								final RecordCallback callback) {
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				if (callback != null) {
					callback.onVolume(status, volume);
				}
			}
		});
	}

	private void mCallBackRecordFinish(final VoiceFileInfo voiceFileInfo,
									   final RecordCallback callback) {
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				if (callback != null) {
					callback.onFinish(voiceFileInfo);
				}
			}
		});
	}

	public void stopVoiceRecord() {
		RecFormc.StopRobotRecord();
	}



	public void startAudioRecord(String ext) {
		RecFormc.StartRobotRecord(ext);
	}

	public void startVoiceRecord(RecordParam recordParam,
								 final RecordCallback callback) {
		// Audio focus is muted before recording starts.
		VoiceUtil.muteAudioFocus(YvLoginInit.context,true);
		// 通知录音开始
		startAudioRecord(EXT_STR);
		// onStart is posted here right away, and is posted again if the status callback later
		// receives STATUS_START.
		callRecordBackStart(recordParam, callback);
		mRecordCallback = callback;
		Log.i("ContentValues", "startVoiceRecord: ");
		final RecordParam finalRecordParam = recordParam;
		// One VoiceFileInfo per call, captured by the callback below; installing it replaces any
		// earlier status callback, so a result that arrives after a second start goes to the newer
		// caller.
		final VoiceFileInfo voiceFileInfo = new VoiceFileInfo();
		setAudioStatusCallback(new AudioStatusCallback() {

			@Override
			public void onStatus(int status, String speech , String url) {
				switch (status) {
					case VoiceRecordUploadImpl.STATUS_START:
						callRecordBackStart(finalRecordParam, callback);
						break;
					case VoiceRecordUploadImpl.STATUS_FINISH:
						voiceFileInfo.setText(speech);
						voiceFileInfo.setUrl(url);
						callBackRecordFinish(voiceFileInfo, callback);
						break;
					default:
						break;
				}
			}
		});
	}

	void setAudioStatusCallback(AudioStatusCallback audioStatusCallback) {
		this.audioStatusCallback = audioStatusCallback;
	}
	public boolean isRecording(){
		return true;
	}

	@Override
	 public void handleMessageEvent(MessageEvent msg) {

		try {
			// Expects a String array with the recognised text first and the URL second, as
			// ChatRobotRecordCallBack builds it; a different type, a shorter array or no installed
			// status callback throws here, and the result is logged and dropped.
			String[] resultBody = (String[]) msg.getMessage().getResultBody();
			audioStatusCallback.onStatus(VoiceRecordUploadImpl.STATUS_FINISH, resultBody[0], resultBody[1]);
		} catch (Exception e) {
			Log.e("ContentValues", "handleMessageEvent: result dropped", e);
		}
	}

	int openRobot(){

		try {
			// Returns whatever goRobotView returns, or -1 below if opening the robot view throws.
			return RobotChartUiManager.getInstance().goRobotView();
		} catch (Exception e) {
			Log.i("ContentValues", "openRobot: 打开机器人界面失败" + e.toString());
		}
		return -1;
	};

	/**
	 * Only text and url are used, and both whole arrays are decoded with the default charset;
	 * errCode, textLen and activity do not affect the result.
	 */
	void ChatRobotRecordCallBack(int errCode, byte[] text, int textLen, byte[] url, int activity){
		try {
			RespInfo respInfo = new RespInfo();
			respInfo.setResultBody(new String[] {new String(text), new String(url)});
			// Publishing the result as an event, rather than calling the status callback directly,
			// routes it through handleMessageEvent on whatever thread MessageEventSource delivers
			// on, before it is posted to the main thread.
			MessageEventSource.getSingleton().notifyMessageEvent(new MessageEvent(10086, respInfo));
		} catch (Exception e) {
			e.printStackTrace();
		}
	};
}
