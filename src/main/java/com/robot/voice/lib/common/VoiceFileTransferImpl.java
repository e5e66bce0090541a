package com.robot.voice.lib.common;

import com.robot.voice.lib.interfaces.HttpRequestCallback;
import com.robot.voice.lib.interfaces.IVoiceFileTransfer;

public class VoiceFileTransferImpl implements IVoiceFileTransfer {
	@Override
	public void downloadFile(String url, String savePath,
			HttpRequestCallback callback) {
	}
}
