/*
 * Carries customer settings in a thirteen-byte @RkField layout: one-byte values at offsets 0 to 3,
 * a three-byte value at 4, one byte at 7, a four-byte value at 8 and one byte at 12. Every
 * accessor passes the stored int through unchanged, and toString prints all fields in layout
 * order.
 */
package com.garvatec.ble.toolbox.protocol.model;

import com.garvatec.convert.RkField;

/**
 * 客户参数
 **/
public class CustParameter {

    // 振动报警类型
    @RkField(position = 0, length = 1)
    private int vibrationType;

    // 自动锁车时间
    @RkField(position = 1, length = 1)
    private int autoLockTime;

    // 自动驻车时间
    @RkField(position = 2, length = 1)
    private int autoParkTime;

    // 喇叭音量
    @RkField(position = 3, length = 1)
    private int hornVolume;

    // 三色灯支持
    @RkField(position = 4, length = 3)
    private int threeColorLampSupport;

    // 延时关大灯
    @RkField(position = 7, length = 1)
    private int delayCloseLight;

    // 定时开机时间
    @RkField(position = 8, length = 4)
    private int timingOpenTime;

    // 档位类型
    @RkField(position = 12, length = 1)
    private int gearsType;

    public int getAutoLockTime() {
        return autoLockTime;
    }

    public int getAutoParkTime() {
        return autoParkTime;
    }

    public int getDelayCloseLight() {
        return delayCloseLight;
    }

    public int getGearsType() {
        return gearsType;
    }

    public int getHornVolume() {
        return hornVolume;
    }

    /**
     * The three-byte field at offsets 4 to 6, held in one int; unlike ECUParameter, no bytes are
     * reordered on get or set.
     */
    public int getThreeColorLampSupport() {
        return threeColorLampSupport;
    }

    /**
     * Spans offsets 8 to 11, the full width of an int.
     */
    public int getTimingOpenTime() {
        return timingOpenTime;
    }

    public int getVibrationType() {
        return vibrationType;
    }

    public void setAutoLockTime(int autoLockTime) {
        this.autoLockTime = autoLockTime;
    }

    public void setAutoParkTime(int autoParkTime) {
        this.autoParkTime = autoParkTime;
    }

    public void setDelayCloseLight(int delayCloseLight) {
        this.delayCloseLight = delayCloseLight;
    }

    public void setGearsType(int gearsType) {
        this.gearsType = gearsType;
    }

    public void setHornVolume(int hornVolume) {
        this.hornVolume = hornVolume;
    }

    public void setThreeColorLampSupport(int threeColorLampSupport) {
        this.threeColorLampSupport = threeColorLampSupport;
    }

    /**
     * Stores the value as given, with no range check.
     */
    public void setTimingOpenTime(int timingOpenTime) {
        this.timingOpenTime = timingOpenTime;
    }

    public void setVibrationType(int vibrationType) {
        this.vibrationType = vibrationType;
    }

    @Override
    public String toString() {
        // Order matches the layout offsets, ending with gearsType at offset 12.
        return "CustParameter{" + "vibrationType=" + vibrationType + ", autoLockTime=" + autoLockTime + ", autoParkTime=" + autoParkTime + ", hornVolume=" + hornVolume + ", threeColorLampSupport=" + threeColorLampSupport + ", delayCloseLight=" + delayCloseLight + ", timingOpenTime=" + timingOpenTime + ", gearsType=" + gearsType + '}';
    }
}
