/*
 * Endpoint settings supplied to UrlBuilder.init, which forwards most of its getters to these
 * methods.
 */
package com.robot.voice.lib.config;

public interface UrlConfig {

    String getAccessServer();

    String getPieceSpeech();

    String getPieceUploadVoiceUrl();

    String getRobotChartWebviewUrl();

    String getTcpHost();

    int getTcpPort();

    String getTranslatorHttpUrl();

    String getVoiceStreamRecognitionConfigUrl();

}
