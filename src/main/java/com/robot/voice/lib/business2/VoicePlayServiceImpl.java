package com.robot.voice.lib.business2;

import com.robot.voice.lib.interfaces.PlayCallback;
import com.robot.voice.lib.interfaces.VoicePlayService;

public class VoicePlayServiceImpl implements  VoicePlayService {

    @Override
    public void startPlayVoice(String filePath, PlayCallback playCallback) {

    }

    @Override
    public void stopPlayVoice() {

    }

    @Override
    public boolean isPlaying() {
        return false;
    }
}
