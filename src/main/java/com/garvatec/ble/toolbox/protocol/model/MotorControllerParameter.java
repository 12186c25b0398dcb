/*
 * Carries two one-byte motor controller settings at positions 0 and 1, with plain accessors and a
 * toString that lists both.
 */
package com.garvatec.ble.toolbox.protocol.model;

import com.garvatec.convert.RkField;

public class MotorControllerParameter {
	/**
	 * Stored as int although it is mapped to a single byte.
	 */
	@RkField(position = 0, length = 1)
	private int reusableParams;

	@RkField(position = 1, length = 1)
	private int pwmDeadTime;

	public int getPwmDeadTime() {
		return pwmDeadTime;
	}

	public int getReusableParams() {
		return reusableParams;
	}

	public void setPwmDeadTime(int pwmDeadTime) {
		this.pwmDeadTime = pwmDeadTime;
	}

	public void setReusableParams(int reusableParams) {
		this.reusableParams = reusableParams;
	}

	@Override
	public String toString() {
		return "MotorControllerParameter{" +
				"reusableParams=" + reusableParams +
				", pwmDeadTime=" + pwmDeadTime +
				'}';
	}
}
