/*
 * Carries the outcome of one firmware upgrade step: a SUCCESS or FAILURE state, progress, time
 * figures, the size of the chunk just sent and a message.
 */
package com.garvatec.upgrade.model;

public class UeUpgradeResult {

    public static final int SUCCESS = 0;

    public static final int FAILURE = 1;

    private int updateTime;
    private int leftTime;
    /**
     * Stored as a double with no fixed scale; nothing here bounds it to 0-1 or 0-100.
     */
    private double progress;
    /**
     * Starts as SUCCESS, so a result reports success unless setState(FAILURE) is called.
     */
    private int state = SUCCESS;
    // 本次发送固件数据包大小
    private int uploadedDataSize;
    private String message;

    public int getLeftTime() {
        return leftTime;
    }

    public String getMessage() {
        return message;
    }

    public double getProgress() {
        return progress;
    }

    public int getState() {
        return state;
    }

    public int getUpdateTime() {
        return updateTime;
    }

    public int getUploadedDataSize() {
        return uploadedDataSize;
    }

    public void setLeftTime(int leftTime) {
        this.leftTime = leftTime;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setProgress(double progress) {
        this.progress = progress;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setUpdateTime(int updateTime) {
        this.updateTime = updateTime;
    }

    public void setUploadedDataSize(int uploadedDataSize) {
        this.uploadedDataSize = uploadedDataSize;
    }

}
