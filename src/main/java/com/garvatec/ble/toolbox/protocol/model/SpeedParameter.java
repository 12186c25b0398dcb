/*
 * Groups four one-byte speed settings: maximum, push, back and repair speed, at positions 0 to 3
 * in that order.
 */
package com.garvatec.ble.toolbox.protocol.model;

import com.garvatec.convert.RkField;

public class SpeedParameter {
	/**
	 * Each field is an int although it is mapped to one byte, and the setters store values
	 * unchecked.
	 */
	@RkField(position = 0, length = 1)
	private int maxSpeed;

	@RkField(position = 1, length = 1)
	private int pushSpeed;

	@RkField(position = 2, length = 1)
	private int backSpeed;

	@RkField(position = 3, length = 1)
	private int repairSpeed;

	public int getBackSpeed() {
		return backSpeed;
	}

	public int getMaxSpeed() {
		return maxSpeed;
	}

	public int getPushSpeed() {
		return pushSpeed;
	}

	public int getRepairSpeed() {
		return repairSpeed;
	}

	public void setBackSpeed(int backSpeed) {
		this.backSpeed = backSpeed;
	}

	public void setMaxSpeed(int maxSpeed) {
		this.maxSpeed = maxSpeed;
	}

	public void setPushSpeed(int pushSpeed) {
		this.pushSpeed = pushSpeed;
	}

	public void setRepairSpeed(int repairSpeed) {
		this.repairSpeed = repairSpeed;
	}

	/**
	 * Prints the fields in the same order as their byte positions.
	 */
	@Override
	public String toString() {
		return "SpeedParameter{" +
				"maxSpeed=" + maxSpeed +
				", pushSpeed=" + pushSpeed +
				", backSpeed=" + backSpeed +
				", repairSpeed=" + repairSpeed +
				'}';
	}
}
