/*
 * Mutable holder for a recognition response: error id and message, result text, an extra string
 * and a URL. The only constructor takes all five values, so every instance starts fully assigned,
 * and the setters can replace any field afterwards. toString prints all five fields on one
 * bracketed line.
 */
package com.robot.voice.lib.model;

public class ImAudioRecognizeResp {
    private int errId;
    private String errMsg;
    private String resultInfo;
    private String ext;
    private String url;

    public ImAudioRecognizeResp(int errId, String errMsg, String resultInfo, String ext, String url) {
        super();
        this.errId = errId;
        this.errMsg = errMsg;
        this.resultInfo = resultInfo;
        this.ext = ext;
        this.url = url;
    }

    public int getErrId() {
        return errId;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public String getExt() {
        return ext;
    }

    public String getResultInfo() {
        return resultInfo;
    }

    public String getUrl() {
        return url;
    }

    public void setErrId(int errId) {
        this.errId = errId;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public void setResultInfo(String resultInfo) {
        this.resultInfo = resultInfo;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        return "ImAudioRecognizeResp [errId=" + errId + ", errMsg=" + errMsg + ", resultInfo=" + resultInfo
                + ", ext=" + ext + ", url=" + url + "]";
    }

}
