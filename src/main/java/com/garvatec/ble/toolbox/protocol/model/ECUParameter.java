/*
 * Carries ECU settings in a seventeen-byte @RkField layout: single-byte values at offsets 0 to 12,
 * a three-byte lamp-support value at 13 to 15 and one byte at 16. Most accessors pass the stored
 * int through unchanged. Only the lamp-support getter and setter rearrange bytes, splitting the
 * int with ByteConvert.intToBytes and rejoining it with ByteConvert.bytesToInt. As a result, the
 * getter's result can differ from the raw stored field that the converter and toString see.
 */
package com.garvatec.ble.toolbox.protocol.model;

import com.garvatec.convert.RkField;
import com.garvatec.convert.util.ByteConvert;

/**
 * ECU参数
 **/
public class ECUParameter {

    // 振动等级
    @RkField(position = 0, length = 1)
    private int vibrationLevel;

    // 振动报警方式
    @RkField(position = 1, length = 1)
    private int vibrationAlarmMode;

    // LCD屏显示方式
    @RkField(position = 2, length = 1)
    private int lcdDisplayMode;

    // 换挡方式
    @RkField(position = 3, length = 1)
    private int gearSwitchMode;

    // 自动锁车时间
    @RkField(position = 4, length = 1)
    private int autoLockTime;

    // 锁车开关
    @RkField(position = 5, length = 1)
    private int lockSwitch;

    // 助力限速开关
    @RkField(position = 6, length = 1)
    private int nsSpeedLimitSwitch;

    // 助力限速PWM值
    @RkField(position = 7, length = 1)
    private int nsSpeedLimitPWMValue;

    // 喇叭音量
    @RkField(position = 8, length = 1)
    private int hornVolume;

    // 儿童锁开关
    @RkField(position = 9, length = 1)
    private int childLockSwitch;

    // LCD屏代码
    @RkField(position = 10, length = 1)
    private int lcdScreenCode;

    // 遥控开关
    @RkField(position = 11, length = 1)
    private int traRemoteControlSwitch;

    // 背景光效
    @RkField(position = 12, length = 1)
    private int backgroundLightEffect;

    // 三色灯支持，3字节，字节序与设备端相反
    @RkField(position = 13, length = 3)
    private int threeColorLampSupport;

    // 延时关大灯
    @RkField(position = 16, length = 1)
    private int delayCloseLight;

    public int getAutoLockTime() {
        return autoLockTime;
    }

    public int getBackgroundLightEffect() {
        return backgroundLightEffect;
    }

    public int getChildLockSwitch() {
        return childLockSwitch;
    }

    public int getDelayCloseLight() {
        return delayCloseLight;
    }

    public int getGearSwitchMode() {
        return gearSwitchMode;
    }

    public int getHornVolume() {
        return hornVolume;
    }

    public int getLcdDisplayMode() {
        return lcdDisplayMode;
    }

    public int getLcdScreenCode() {
        return lcdScreenCode;
    }

    public int getLockSwitch() {
        return lockSwitch;
    }

    public int getNsSpeedLimitPWMValue() {
        return nsSpeedLimitPWMValue;
    }

    public int getNsSpeedLimitSwitch() {
        return nsSpeedLimitSwitch;
    }

    /**
     * If intToBytes gives {b0, b1, b2, b3}, bytesToInt receives {b0, b3, b2, b1}: the first byte
     * stays and the other three are reversed, matching the reversed byte order noted on the field.
     * Applying the same reordering twice yields the original four bytes.
     */
    public int getThreeColorLampSupport() {
        var lampSupportBytes = ByteConvert.intToBytes(threeColorLampSupport);
        return ByteConvert.bytesToInt(new byte[]{lampSupportBytes[0], lampSupportBytes[3], lampSupportBytes[2], lampSupportBytes[1]});
    }

    public int getTraRemoteControlSwitch() {
        return traRemoteControlSwitch;
    }

    public int getVibrationAlarmMode() {
        return vibrationAlarmMode;
    }

    public int getVibrationLevel() {
        return vibrationLevel;
    }

    public void setAutoLockTime(int autoLockTime) {
        this.autoLockTime = autoLockTime;
    }

    public void setBackgroundLightEffect(int backgroundLightEffect) {
        this.backgroundLightEffect = backgroundLightEffect;
    }

    public void setChildLockSwitch(int childLockSwitch) {
        this.childLockSwitch = childLockSwitch;
    }

    public void setDelayCloseLight(int delayCloseLight) {
        this.delayCloseLight = delayCloseLight;
    }

    public void setGearSwitchMode(int gearSwitchMode) {
        this.gearSwitchMode = gearSwitchMode;
    }

    public void setHornVolume(int hornVolume) {
        this.hornVolume = hornVolume;
    }

    public void setLcdDisplayMode(int lcdDisplayMode) {
        this.lcdDisplayMode = lcdDisplayMode;
    }

    public void setLcdScreenCode(int lcdScreenCode) {
        this.lcdScreenCode = lcdScreenCode;
    }

    public void setLockSwitch(int lockSwitch) {
        this.lockSwitch = lockSwitch;
    }

    public void setNsSpeedLimitPWMValue(int nsSpeedLimitPWMValue) {
        this.nsSpeedLimitPWMValue = nsSpeedLimitPWMValue;
    }

    public void setNsSpeedLimitSwitch(int nsSpeedLimitSwitch) {
        this.nsSpeedLimitSwitch = nsSpeedLimitSwitch;
    }

    /**
     * Rebuilds the stored int in the same b0, b3, b2, b1 order as the getter. Each of the three
     * moved bytes is first paired with a leading zero byte, passed through bytesToShort, then
     * narrowed back to a byte before being placed.
     */
    public void setThreeColorLampSupport(int threeColorLampSupport) {
        var lampSupportBytes = ByteConvert.intToBytes(threeColorLampSupport);
        short t1 = ByteConvert.bytesToShort(new byte[]{0, lampSupportBytes[3]});
        short t2 = ByteConvert.bytesToShort(new byte[]{0, lampSupportBytes[2]});
        short t3 = ByteConvert.bytesToShort(new byte[]{0, lampSupportBytes[1]});
        this.threeColorLampSupport = ByteConvert.bytesToInt(new byte[]{lampSupportBytes[0], (byte) t1, (byte) t2, (byte) t3});
    }

    public void setTraRemoteControlSwitch(int traRemoteControlSwitch) {
        this.traRemoteControlSwitch = traRemoteControlSwitch;
    }

    public void setVibrationAlarmMode(int vibrationAlarmMode) {
        this.vibrationAlarmMode = vibrationAlarmMode;
    }

    public void setVibrationLevel(int vibrationLevel) {
        this.vibrationLevel = vibrationLevel;
    }

    @Override
    public String toString() {
        // Prints the raw stored threeColorLampSupport, not the reordered value returned by its
        // getter.
        return "ECUParameter{" + "vibrationLevel=" + vibrationLevel + ", vibrationAlarmMode=" + vibrationAlarmMode + ", lcdDisplayMode=" + lcdDisplayMode + ", gearSwitchMode=" + gearSwitchMode + ", autoLockTime=" + autoLockTime + ", lockSwitch=" + lockSwitch + ", nsSpeedLimitSwitch=" + nsSpeedLimitSwitch + ", nsSpeedLimitPWMValue=" + nsSpeedLimitPWMValue + ", hornVolume=" + hornVolume + ", childLockSwitch=" + childLockSwitch + ", lcdScreenCode=" + lcdScreenCode + ", traRemoteControlSwitch=" + traRemoteControlSwitch + ", backgroundLightEffect=" + backgroundLightEffect + ", threeColorLampSupport=" + threeColorLampSupport + ", delayCloseLight=" + delayCloseLight + '}';
    }
}
