/*
 * Describes a voice file: path, length, URL, recognized text and an extra string, plus duration,
 * id and MD5, which only the setters fill. create() returns a Builder that copies five fields into
 * a new object. The public no-arg constructor instead keeps filePath, url, text and ext1 as empty
 * strings, fileId and fileMd5 null, and both numbers 0.
 */
package com.robot.voice.lib.model;

public class VoiceFileInfo {

    private long duration;

    /**
     * These "" defaults apply only to the no-arg constructor, because the Builder constructor
     * overwrites them.
     */
    private String filePath = "";

    private String url = "";

    private String text = "";

    private String ext1 = "";

    private long fileLen;

    private String fileId;

    private String fileMd5;

    public VoiceFileInfo() {}

    /**
     * Unset Builder strings are null, so create().builder().getUrl() returns null while new
     * VoiceFileInfo().getUrl() returns "". duration, fileId and fileMd5 are not on the Builder and
     * stay 0, null and null.
     */
    VoiceFileInfo(Builder builder) {
        this.filePath = builder.filePath;
        this.fileLen = builder.fileLen;
        this.url = builder.url;
        this.text = builder.text;
        this.ext1 = builder.ext1;
    }

    public static Builder create() {
        return new Builder();
    }

    public long getDuration() {
        return duration;
    }

    public String getExt1() {
        return ext1;
    }

    public String getFileId() {
        return fileId;
    }

    public long getFileLen() {
        return fileLen;
    }

    public String getFileMd5() {
        return fileMd5;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getText() {
        return text;
    }

    public String getUrl() {
        return url;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setExt1(String ext1) {
        this.ext1 = ext1;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public void setFileLen(long fileLen) {
        this.fileLen = fileLen;
    }

    public void setFileMd5(String fileMd5) {
        this.fileMd5 = fileMd5;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public static class Builder {
        String filePath;

        long fileLen;

        String url;

        String text;

        String ext1;

        /**
         * Each call creates a separate VoiceFileInfo from the Builder's current values.
         */
        public VoiceFileInfo builder() {
            return new VoiceFileInfo(this);
        }

        public Builder setExt1(String ext1) {
            this.ext1 = ext1;
            return this;
        }

        public Builder setFileLen(long fileLen) {
            this.fileLen = fileLen;
            return this;
        }

        public Builder setFilePath(String filePath) {
            this.filePath = filePath;
            return this;
        }

        public Builder setText(String text) {
            this.text = text;
            return this;
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }
    }
}
