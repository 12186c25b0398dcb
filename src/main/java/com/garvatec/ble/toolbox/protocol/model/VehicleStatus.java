/*
 * Describes one decoded vehicle status frame as flat int fields, each tagged with RkField to place
 * it in the raw bytes: bytes 0-1 voltage, 2-3 current, 4-5 controller temperature, 6-7 speed, 8-11
 * total mileage, 12-13 a packed status word, 14 charge percentage and 15 remaining mileage. The
 * flag fields all share position 12 and length 2 and differ only in bitPosition and bitLength.
 * Declaration order is not byte order, and the getters, setters and toString add no logic or unit
 * conversion.
 */
package com.garvatec.ble.toolbox.protocol.model;

import com.garvatec.convert.RkField;

/**
 * Bits 12 to 14 of the two-byte status word at offset 12 are mapped by no field here.
 */
public class VehicleStatus {

    // 电压 V
    @RkField(position = 0, length = 2)
    private int voltage;

    // 电流 0.1A
    @RkField(position = 2, length = 2)
    private int electricCurrent;

    // 控制器温度 ℃
    @RkField(position = 4, length = 2)
    private int controllerTemperature;

    // 速度 0.1km / h
    @RkField(position = 6, length = 2)
    private int speed;

    // 总里程 0.1km
    @RkField(position = 8, length = 4)
    private int totalMileage;

    // 剩余电量百分比 0-100%
    @RkField(position = 14, length = 1)
    private int percentageOfCharge;

    // 剩余里程 km
    @RkField(position = 15, length = 1)
    private int remainingMileage;

    // 车身状态
    @RkField(position = 12, length = 2, bitPosition = 0, bitLength = 2)
    private int carStatus;

    // 0 --> 左转向灯关
    // 1 --> 左转向灯开
    @RkField(position = 12, length = 2, bitPosition = 2, bitLength = 1)
    private int leftTurnIndicator;

    // 0 --> 右转向灯关
    // 1 --> 右转向灯开
    @RkField(position = 12, length = 2, bitPosition = 3, bitLength = 1)
    private int rightTurnIndicator;

    // 0 --> 尾灯关
    // 1 --> 尾灯开
    @RkField(position = 12, length = 2, bitPosition = 4, bitLength = 1)
    private int taillightIndicator;

    // 0 --> 背景灯关
    // 1 --> 背景灯开
    @RkField(position = 12, length = 2, bitPosition = 5, bitLength = 1)
    private int backgroundLight;

    // 0 --> 远光灯关
    // 1 --> 远光灯开
    @RkField(position = 12, length = 2, bitPosition = 6, bitLength = 1)
    private int headlightBeam;

    // 0 --> 近光灯关
    // 1 --> 近光灯开
    @RkField(position = 12, length = 2, bitPosition = 7, bitLength = 1)
    private int headlightNearLight;

    // 0 --> 喇叭关
    // 1 --> 喇叭开
    @RkField(position = 12, length = 2, bitPosition = 8, bitLength = 1)
    private int horn;

    // 0 --> 未制动
    // 1 --> 制动状态
    @RkField(position = 12, length = 2, bitPosition = 9, bitLength = 1)
    private int brakeIndication;

    // 0 --> 电机无输出
    // 1 --> 电机有输出
    @RkField(position = 12, length = 2, bitPosition = 10, bitLength = 1)
    private int pstatus;

    // 0 --> 电门断电
    // 1 --> 电门上电
    @RkField(position = 12, length = 2, bitPosition = 11, bitLength = 1)
    private int ksistatus;

    // 0 --> 系统正常
    // 1 --> 系统故障
    @RkField(position = 12, length = 2, bitPosition = 15, bitLength = 1)
    private int faultIndication;

    public int getBackgroundLight() {
        return backgroundLight;
    }

    public int getBrakeIndication() {
        return brakeIndication;
    }

    /**
     * carStatus spans two bits (0 and 1) of the status word, so it ranges 0 to 3, unlike the
     * single-bit flags which are 0 or 1.
     */
    public int getCarStatus() {
        return carStatus;
    }

    /**
     * Whole degrees Celsius from bytes 4-5, with no scaling applied.
     */
    public int getControllerTemperature() {
        return controllerTemperature;
    }

    /**
     * Raw value in tenths of an ampere: 125 stands for 12.5 A, so divide by 10 for display.
     */
    public int getElectricCurrent() {
        return electricCurrent;
    }

    /**
     * Bit 15 is the top bit of the two-byte status word; 1 signals a system fault.
     */
    public int getFaultIndication() {
        return faultIndication;
    }

    public int getHeadlightBeam() {
        return headlightBeam;
    }

    public int getHeadlightNearLight() {
        return headlightNearLight;
    }

    public int getHorn() {
        return horn;
    }

    public int getKsistatus() {
        return ksistatus;
    }

    public int getLeftTurnIndicator() {
        return leftTurnIndicator;
    }

    /**
     * One byte at offset 14, expected in 0 to 100 per the field comment; nothing here clamps it.
     */
    public int getPercentageOfCharge() {
        return percentageOfCharge;
    }

    public int getPstatus() {
        return pstatus;
    }

    /**
     * One byte at offset 15 in whole kilometres, unlike totalMileage, which is in tenths.
     */
    public int getRemainingMileage() {
        return remainingMileage;
    }

    public int getRightTurnIndicator() {
        return rightTurnIndicator;
    }

    /**
     * Raw value in tenths of km/h: 253 stands for 25.3 km/h.
     */
    public int getSpeed() {
        return speed;
    }

    public int getTaillightIndicator() {
        return taillightIndicator;
    }

    /**
     * Four bytes at offsets 8-11 in tenths of a kilometre: 12345 stands for 1234.5 km.
     */
    public int getTotalMileage() {
        return totalMileage;
    }

    /**
     * Whole volts from bytes 0-1, unscaled, while current and speed are in tenths.
     */
    public int getVoltage() {
        return voltage;
    }

    /**
     * Setters store the value exactly as given with no range check, so a flag set to 2 stays 2.
     */
    public void setBackgroundLight(int backgroundLight) {
        this.backgroundLight = backgroundLight;
    }

    public void setBrakeIndication(int brakeIndication) {
        this.brakeIndication = brakeIndication;
    }

    public void setCarStatus(int carStatus) {
        this.carStatus = carStatus;
    }

    public void setControllerTemperature(int controllerTemperature) {
        this.controllerTemperature = controllerTemperature;
    }

    public void setElectricCurrent(int electricCurrent) {
        this.electricCurrent = electricCurrent;
    }

    public void setFaultIndication(int faultIndication) {
        this.faultIndication = faultIndication;
    }

    public void setHeadlightBeam(int headlightBeam) {
        this.headlightBeam = headlightBeam;
    }

    public void setHeadlightNearLight(int headlightNearLight) {
        this.headlightNearLight = headlightNearLight;
    }

    public void setHorn(int horn) {
        this.horn = horn;
    }

    public void setKsistatus(int ksistatus) {
        this.ksistatus = ksistatus;
    }

    public void setLeftTurnIndicator(int leftTurnIndicator) {
        this.leftTurnIndicator = leftTurnIndicator;
    }

    public void setPercentageOfCharge(int percentageOfCharge) {
        this.percentageOfCharge = percentageOfCharge;
    }

    public void setPstatus(int pstatus) {
        this.pstatus = pstatus;
    }

    public void setRemainingMileage(int remainingMileage) {
        this.remainingMileage = remainingMileage;
    }

    public void setRightTurnIndicator(int rightTurnIndicator) {
        this.rightTurnIndicator = rightTurnIndicator;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public void setTaillightIndicator(int taillightIndicator) {
        this.taillightIndicator = taillightIndicator;
    }

    public void setTotalMileage(int totalMileage) {
        this.totalMileage = totalMileage;
    }

    public void setVoltage(int voltage) {
        this.voltage = voltage;
    }
    
    /**
     * Prints the raw stored numbers in declaration order without units or scaling, for example
     * speed=253 rather than 25.3.
     */
    @Override
	public String toString() {
		return "VehicleStatus{" +
				"voltage=" + voltage +
				", electricCurrent=" + electricCurrent +
				", controllerTemperature=" + controllerTemperature +
				", speed=" + speed +
				", totalMileage=" + totalMileage +
				", percentageOfCharge=" + percentageOfCharge +
				", remainingMileage=" + remainingMileage +
				", carStatus=" + carStatus +
				", leftTurnIndicator=" + leftTurnIndicator +
				", rightTurnIndicator=" + rightTurnIndicator +
				", taillightIndicator=" + taillightIndicator +
				", backgroundLight=" + backgroundLight +
				", headlightBeam=" + headlightBeam +
				", headlightNearLight=" + headlightNearLight +
				", horn=" + horn +
				", brakeIndication=" + brakeIndication +
				", pstatus=" + pstatus +
				", ksistatus=" + ksistatus +
				", faultIndication=" + faultIndication +
				'}';
	}
}
