/*
 * Holds ECU settings in seven bytes: five one-byte fields at positions 0 to 4, then a two-byte
 * paging cycle at positions 5 and 6. The class only stores and returns these values, and its
 * setters do no range checks.
 */
package com.garvatec.ble.toolbox.protocol.model;

import com.garvatec.convert.RkField;

/**
 * Every field is an int, whether it is mapped to one byte or two.
 */
public class RK4102ECUParameter {
	// 振动强度
	@RkField(position = 0, length = 1)
	private int vibrationLevel;

	// LCD屏幕选项
	@RkField(position = 1, length = 1)
	private int lcdScreenCode;

	// 手把能控开关设置
	@RkField(position = 2, length = 1)
	private int traRemoteControlSwitch;

	// 电池类型
	@RkField(position = 3, length = 1)
	private int batteryType;

	// gps 类型
	@RkField(position = 4, length = 1)
	private int gpsType;

	// 寻呼系统心跳时间
	@RkField(position = 5, length = 2)
	private int pagingCycle;

	public int getBatteryType() {
		return batteryType;
	}

	public int getGpsType() {
		return gpsType;
	}

	public int getLcdScreenCode() {
		return lcdScreenCode;
	}

	/**
	 * Heartbeat interval of the paging system, and the only field here that is mapped to two
	 * bytes.
	 */
	public int getPagingCycle() {
		return pagingCycle;
	}

	public int getTraRemoteControlSwitch() {
		return traRemoteControlSwitch;
	}

	public int getVibrationLevel() {
		return vibrationLevel;
	}

	public void setBatteryType(int batteryType) {
		this.batteryType = batteryType;
	}

	public void setGpsType(int gpsType) {
		this.gpsType = gpsType;
	}

	public void setLcdScreenCode(int lcdScreenCode) {
		this.lcdScreenCode = lcdScreenCode;
	}

	public void setPagingCycle(int pagingCycle) {
		this.pagingCycle = pagingCycle;
	}

	public void setTraRemoteControlSwitch(int traRemoteControlSwitch) {
		this.traRemoteControlSwitch = traRemoteControlSwitch;
	}

	public void setVibrationLevel(int vibrationLevel) {
		this.vibrationLevel = vibrationLevel;
	}

	/**
	 * Lists the fields in the same order as their byte positions.
	 */
	@Override
	public String toString() {
		return "RK4102ECUParameter{" +
				"vibrationLevel=" + vibrationLevel +
				", lcdScreenCode=" + lcdScreenCode +
				", traRemoteControlSwitch=" + traRemoteControlSwitch +
				", batteryType=" + batteryType +
				", gpsType=" + gpsType +
				", pagingCycle=" + pagingCycle +
				'}';
	}
}
