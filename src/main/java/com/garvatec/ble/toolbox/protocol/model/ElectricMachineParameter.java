/*
 * Carries motor settings in a nine-byte @RkField layout: one-byte values at offsets 0 to 4, then a
 * four-byte forward parameter at offsets 5 to 8. Every accessor passes the stored int through
 * unchanged, with no scaling or range check, and toString prints all six fields in layout order.
 */
package com.garvatec.ble.toolbox.protocol.model;

import com.garvatec.convert.RkField;

/**
 * 电机参数
 **/
public class ElectricMachineParameter {

    // 电机霍尔角
    @RkField(position = 0, length = 1)
    private int motorHolzerAngle;

    // 电机相位
    @RkField(position = 1, length = 1)
    private int motorPhase;

    // 最大限流
    @RkField(position = 2, length = 1)
    private int maximumCurrentLimit;

    // 电机极对数
    @RkField(position = 3, length = 1)
    private int motorPolePairs;

    // 电机轮径
    @RkField(position = 4, length = 1)
    private int motorWheelDiameter;

    // 电机前进参数
    @RkField(position = 5, length = 4)
    private int motorForwardParameter;

    public int getMaximumCurrentLimit() {
        return maximumCurrentLimit;
    }

    /**
     * The only multi-byte field: four bytes at offsets 5 to 8, the full width of an int.
     */
    public int getMotorForwardParameter() {
        return motorForwardParameter;
    }

    public int getMotorHolzerAngle() {
        return motorHolzerAngle;
    }

    public int getMotorPhase() {
        return motorPhase;
    }

    public int getMotorPolePairs() {
        return motorPolePairs;
    }

    /**
     * Wheel diameter is the single byte at offset 4, directly before the four-byte field.
     */
    public int getMotorWheelDiameter() {
        return motorWheelDiameter;
    }

    public void setMaximumCurrentLimit(int maximumCurrentLimit) {
        this.maximumCurrentLimit = maximumCurrentLimit;
    }

    /**
     * Stores the int as given; all four of its bytes have a place in the layout.
     */
    public void setMotorForwardParameter(int motorForwardParameter) {
        this.motorForwardParameter = motorForwardParameter;
    }

    public void setMotorHolzerAngle(int motorHolzerAngle) {
        this.motorHolzerAngle = motorHolzerAngle;
    }

    public void setMotorPhase(int motorPhase) {
        this.motorPhase = motorPhase;
    }

    public void setMotorPolePairs(int motorPolePairs) {
        this.motorPolePairs = motorPolePairs;
    }

    public void setMotorWheelDiameter(int motorWheelDiameter) {
        this.motorWheelDiameter = motorWheelDiameter;
    }

    @Override
    public String toString() {
        // Field order matches the layout offsets, so output reads from offset 0 up to the
        // four-byte field.
        return "ElectricMachineParameter{" + "motorHolzerAngle=" + motorHolzerAngle + ", motorPhase=" + motorPhase + ", maximumCurrentLimit=" + maximumCurrentLimit + ", motorPolePairs=" + motorPolePairs + ", motorWheelDiameter=" + motorWheelDiameter + ", motorForwardParameter=" + motorForwardParameter + '}';
    }
}
