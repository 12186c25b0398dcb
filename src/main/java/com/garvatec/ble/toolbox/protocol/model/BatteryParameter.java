/*
 * Carries battery settings as a flat record whose @RkField annotations lay out fourteen bytes:
 * eight one-byte values at offsets 0 to 7, then three two-byte values at offsets 8, 10 and 12. The
 * accessors read and write the fields with no scaling, masking or range checks, so any unit or
 * limit for these numbers is applied elsewhere. toString prints every field in layout order for
 * logging.
 */
package com.garvatec.ble.toolbox.protocol.model;

import com.garvatec.convert.RkField;

/**
 * 电池参数
 **/
public class BatteryParameter {

    // 额定电压
    @RkField(position = 0, length = 1)
    private int ratedVoltage;

    // 串联节数
    @RkField(position = 1, length = 1)
    private int batteryNumber;

    // Ah数
    @RkField(position = 2, length = 1)
    private int ahAmount;

    // 放电系数
    @RkField(position = 3, length = 1)
    private int dischargeCoefficient;

    // 电池衰减系数
    @RkField(position = 4, length = 1)
    private int batteryAttenuationCoefficient;

    // 温度系数
    @RkField(position = 5, length = 1)
    private int temperatureCoefficient;

    // 默认续航里程
    @RkField(position = 6, length = 1)
    private int defaultMileage;

    // 里程计算参数
    @RkField(position = 7, length = 1)
    private int endurMileageCompParams;

    // 充电上限电压
    @RkField(position = 8, length = 2)
    private int upperLimitVoltage;

    // 充电下限电压
    @RkField(position = 10, length = 2)
    private int lowerLimitVoltage;

    // 告警电压
    @RkField(position = 12, length = 2)
    private int alarmVoltage;

    /**
     * Ah count occupies the single byte at offset 2.
     */
    public int getAhAmount() {
        return ahAmount;
    }

    /**
     * Alarm voltage spans offsets 12 and 13, the last two bytes of the layout.
     */
    public int getAlarmVoltage() {
        return alarmVoltage;
    }

    public int getBatteryAttenuationCoefficient() {
        return batteryAttenuationCoefficient;
    }

    public int getBatteryNumber() {
        return batteryNumber;
    }

    public int getDefaultMileage() {
        return defaultMileage;
    }

    public int getDischargeCoefficient() {
        return dischargeCoefficient;
    }

    /**
     * The last one-byte field, at offset 7; the two-byte fields start right after it at offset 8.
     */
    public int getEndurMileageCompParams() {
        return endurMileageCompParams;
    }

    /**
     * Lower charge voltage spans offsets 10 and 11; the int holds the whole two-byte value.
     */
    public int getLowerLimitVoltage() {
        return lowerLimitVoltage;
    }

    public int getRatedVoltage() {
        return ratedVoltage;
    }

    public int getTemperatureCoefficient() {
        return temperatureCoefficient;
    }

    /**
     * Upper charge voltage spans offsets 8 and 9, the first of the three two-byte fields.
     */
    public int getUpperLimitVoltage() {
        return upperLimitVoltage;
    }

    /**
     * Like every setter here, stores the int as given; nothing trims it to the width its field has
     * in the layout.
     */
    public void setAhAmount(int ahAmount) {
        this.ahAmount = ahAmount;
    }

    public void setAlarmVoltage(int alarmVoltage) {
        this.alarmVoltage = alarmVoltage;
    }

    public void setBatteryAttenuationCoefficient(int batteryAttenuationCoefficient) {
        this.batteryAttenuationCoefficient = batteryAttenuationCoefficient;
    }

    public void setBatteryNumber(int batteryNumber) {
        this.batteryNumber = batteryNumber;
    }

    public void setDefaultMileage(int defaultMileage) {
        this.defaultMileage = defaultMileage;
    }

    public void setDischargeCoefficient(int dischargeCoefficient) {
        this.dischargeCoefficient = dischargeCoefficient;
    }

    public void setEndurMileageCompParams(int endurMileageCompParams) {
        this.endurMileageCompParams = endurMileageCompParams;
    }

    public void setLowerLimitVoltage(int lowerLimitVoltage) {
        this.lowerLimitVoltage = lowerLimitVoltage;
    }

    public void setRatedVoltage(int ratedVoltage) {
        this.ratedVoltage = ratedVoltage;
    }

    public void setTemperatureCoefficient(int temperatureCoefficient) {
        this.temperatureCoefficient = temperatureCoefficient;
    }

    public void setUpperLimitVoltage(int upperLimitVoltage) {
        this.upperLimitVoltage = upperLimitVoltage;
    }

    @Override
    public String toString() {
        // Fields appear in ascending layout offset, from ratedVoltage at 0 to alarmVoltage at 12.
        return "BatteryParameter{" + "ratedVoltage=" + ratedVoltage + ", batteryNumber=" + batteryNumber + ", ahAmount=" + ahAmount + ", dischargeCoefficient=" + dischargeCoefficient + ", batteryAttenuationCoefficient=" + batteryAttenuationCoefficient + ", temperatureCoefficient=" + temperatureCoefficient + ", defaultMileage=" + defaultMileage + ", endurMileageCompParams=" + endurMileageCompParams + ", upperLimitVoltage=" + upperLimitVoltage + ", lowerLimitVoltage=" + lowerLimitVoltage + ", alarmVoltage=" + alarmVoltage + '}';
    }
}
