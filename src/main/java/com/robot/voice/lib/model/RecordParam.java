/*
 * Recording parameters: output path, callback mode (a VoiceConstant RECORD_MODE value), a file id
 * and an extra string. Instances come from create(), whose Builder collects values through chained
 * setters; builder() then copies them into a new RecordParam. Setters on RecordParam can still
 * change a built instance.
 */
package com.robot.voice.lib.model;

import com.robot.voice.lib.contants.VoiceConstant;

public class RecordParam {
    private String filePath;

    private int mode = VoiceConstant.RECORD_MODE_DEFAULT;

    private String fileId;

    private String ext1;

    /**
     * Private, so code outside the class can only obtain an instance through the Builder path.
     */
    private RecordParam() {}

    /**
     * Copies all four fields, so later changes to the same Builder do not affect objects already
     * built.
     */
    RecordParam(Builder builder) {
        this.filePath = builder.filePath;
        this.mode = builder.mode;
        this.fileId = builder.fileId;
        this.ext1 = builder.ext1;
    }

    public static Builder create() {
        return new Builder();
    }

    public String getExt1() {
        return ext1;
    }

    public String getFileId() {
        return fileId;
    }

    public String getFilePath() {
        return filePath;
    }

    public int getMode() {
        return mode;
    }

    public void setExt1(String ext1) {
        this.ext1 = ext1;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public static class Builder {
        String filePath;

        /**
         * Matches the default in RecordParam, so a Builder that never calls setMode yields
         * RECORD_MODE_DEFAULT, which is 1.
         */
        int mode = VoiceConstant.RECORD_MODE_DEFAULT;

        String fileId;

        String ext1;

        /**
         * Each call builds a new, independent RecordParam from the current Builder values.
         */
        public RecordParam builder() {
            return new RecordParam(this);
        }

        public Builder setExt1(String ext1) {
            this.ext1 = ext1;
            return this;
        }

        public Builder setFileId(String fileId) {
            this.fileId = fileId;
            return this;
        }

        public Builder setFilePath(String filePath) {
            this.filePath = filePath;
            return this;
        }

        public Builder setMode(int mode) {
            this.mode = mode;
            return this;
        }
    }
}
