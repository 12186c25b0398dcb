/*
 * Holds the turbo throttle adjustment for low, mid and high gears, one byte each at positions 0, 1
 * and 2.
 */
package com.garvatec.ble.toolbox.protocol.model;

import com.garvatec.convert.RkField;

public class TurboParameter {
	// 低档位的涡轮调整油门
	@RkField(position = 0, length = 1)
	private int lowGear;

	// 中档位的涡轮调整油门
	@RkField(position = 1, length = 1)
	private int midGear;

	// 高档位的涡轮调整油门
	@RkField(position = 2, length = 1)
	private int highGear;


	public int getHighGear() {
		return highGear;
	}

	public int getLowGear() {
		return lowGear;
	}

	public int getMidGear() {
		return midGear;
	}

	/**
	 * The setters store values unchecked, although each field is mapped to a single byte.
	 */
	public void setHighGear(int highGear) {
		this.highGear = highGear;
	}

	public void setLowGear(int lowGear) {
		this.lowGear = lowGear;
	}

	public void setMidGear(int midGear) {
		this.midGear = midGear;
	}

	@Override
	public String toString() {
		return "TurboParameter{" +
				"lowGear=" + lowGear +
				", midGear=" + midGear +
				", highGear=" + highGear +
				'}';
	}
}
