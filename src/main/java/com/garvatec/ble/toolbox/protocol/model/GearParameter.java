/*
 * Holds limits for three gears in a thirteen-byte record. Position 0 gives the number of gears
 * set. Each gear then takes four consecutive bytes: speed-limit percentage, current-limit
 * percentage, start acceleration factor and slowdown damping factor. Gear n starts at position 4n
 * − 3, so gear 2 spans positions 5 to 8 and gear 3 spans 9 to 12. The getters and setters copy
 * fields unchanged.
 */
package com.garvatec.ble.toolbox.protocol.model;

import com.garvatec.convert.RkField;

/**
 * All thirteen fields are int although each maps to one byte. The three gear groups are declared
 * whatever gearCount holds.
 */
public class GearParameter {
	//实际设置的挡位
	@RkField(position=0,length=1)
	private int gearCount;

	//第1档限速百分比
	@RkField(position=1,length=1)
	private int maxLimitSpeedPercentage1;

	//第1档限流百分比
	@RkField(position=2,length=1)
	private int maxLimitCurrentPercentage1;

	//第1档起步加速系数
	@RkField(position=3,length=1)
	private int speedUpFactor1;

	//第1档降速阻尼系数
	@RkField(position=4,length=1)
	private int speedDownFactor1;

	//第2档限速百分比
	@RkField(position=5,length=1)
	private int maxLimitSpeedPercentage2;

	//第2档限流百分比
	@RkField(position=6,length=1)
	private int maxLimitCurrentPercentage2;

	//第2档起步加速系数
	@RkField(position=7,length=1)
	private int speedUpFactor2;

	//第2档降速阻尼系数
	@RkField(position=8,length=1)
	private int speedDownFactor2;

	//第3档限速百分比
	@RkField(position=9,length=1)
	private int maxLimitSpeedPercentage3;

	//第3档限流百分比
	@RkField(position=10,length=1)
	private int maxLimitCurrentPercentage3;

	//第3档起步加速系数
	@RkField(position=11,length=1)
	private int speedUpFactor3;

	//第3档降速阻尼系数
	@RkField(position=12,length=1)
	private int speedDownFactor3;

	/**
	 * Number of gears actually configured, read from position 0 ahead of the gear groups.
	 */
	public int getGearCount() {
		return gearCount;
	}

	/**
	 * Current-limit percentages are second in each gear group, at positions 2, 6 and 10.
	 */
	public int getMaxLimitCurrentPercentage1() {
		return maxLimitCurrentPercentage1;
	}

	public int getMaxLimitCurrentPercentage2() {
		return maxLimitCurrentPercentage2;
	}

	public int getMaxLimitCurrentPercentage3() {
		return maxLimitCurrentPercentage3;
	}

	/**
	 * Speed-limit percentages lead each gear group, at positions 1, 5 and 9.
	 */
	public int getMaxLimitSpeedPercentage1() {
		return maxLimitSpeedPercentage1;
	}

	public int getMaxLimitSpeedPercentage2() {
		return maxLimitSpeedPercentage2;
	}

	public int getMaxLimitSpeedPercentage3() {
		return maxLimitSpeedPercentage3;
	}

	/**
	 * Slowdown damping factors close each group, at positions 4, 8 and 12.
	 */
	public int getSpeedDownFactor1() {
		return speedDownFactor1;
	}

	public int getSpeedDownFactor2() {
		return speedDownFactor2;
	}

	public int getSpeedDownFactor3() {
		return speedDownFactor3;
	}

	/**
	 * Start acceleration factors are third in each group, at positions 3, 7 and 11.
	 */
	public int getSpeedUpFactor1() {
		return speedUpFactor1;
	}

	public int getSpeedUpFactor2() {
		return speedUpFactor2;
	}

	public int getSpeedUpFactor3() {
		return speedUpFactor3;
	}

	/**
	 * Setters store the value as given, with no check against the one-byte width or the gear
	 * count.
	 */
	public void setGearCount(int gearCount) {
		this.gearCount = gearCount;
	}

	public void setMaxLimitCurrentPercentage1(int maxLimitCurrentPercentage1) {
		this.maxLimitCurrentPercentage1 = maxLimitCurrentPercentage1;
	}

	public void setMaxLimitCurrentPercentage2(int maxLimitCurrentPercentage2) {
		this.maxLimitCurrentPercentage2 = maxLimitCurrentPercentage2;
	}

	public void setMaxLimitCurrentPercentage3(int maxLimitCurrentPercentage3) {
		this.maxLimitCurrentPercentage3 = maxLimitCurrentPercentage3;
	}

	public void setMaxLimitSpeedPercentage1(int maxLimitSpeedPercentage1) {
		this.maxLimitSpeedPercentage1 = maxLimitSpeedPercentage1;
	}

	public void setMaxLimitSpeedPercentage2(int maxLimitSpeedPercentage2) {
		this.maxLimitSpeedPercentage2 = maxLimitSpeedPercentage2;
	}

	public void setMaxLimitSpeedPercentage3(int maxLimitSpeedPercentage3) {
		this.maxLimitSpeedPercentage3 = maxLimitSpeedPercentage3;
	}

	public void setSpeedDownFactor1(int speedDownFactor1) {
		this.speedDownFactor1 = speedDownFactor1;
	}

	public void setSpeedDownFactor2(int speedDownFactor2) {
		this.speedDownFactor2 = speedDownFactor2;
	}

	public void setSpeedDownFactor3(int speedDownFactor3) {
		this.speedDownFactor3 = speedDownFactor3;
	}

	public void setSpeedUpFactor1(int speedUpFactor1) {
		this.speedUpFactor1 = speedUpFactor1;
	}

	public void setSpeedUpFactor2(int speedUpFactor2) {
		this.speedUpFactor2 = speedUpFactor2;
	}

	public void setSpeedUpFactor3(int speedUpFactor3) {
		this.speedUpFactor3 = speedUpFactor3;
	}

	/**
	 * Lists gearCount first, then each gear's four values in the same order as their byte
	 * positions.
	 */
	@Override
	public String toString() {
		return "GearParameter{" +
				"gearCount=" + gearCount +
				", maxLimitSpeedPercentage1=" + maxLimitSpeedPercentage1 +
				", maxLimitCurrentPercentage1=" + maxLimitCurrentPercentage1 +
				", speedUpFactor1=" + speedUpFactor1 +
				", speedDownFactor1=" + speedDownFactor1 +
				", maxLimitSpeedPercentage2=" + maxLimitSpeedPercentage2 +
				", maxLimitCurrentPercentage2=" + maxLimitCurrentPercentage2 +
				", speedUpFactor2=" + speedUpFactor2 +
				", speedDownFactor2=" + speedDownFactor2 +
				", maxLimitSpeedPercentage3=" + maxLimitSpeedPercentage3 +
				", maxLimitCurrentPercentage3=" + maxLimitCurrentPercentage3 +
				", speedUpFactor3=" + speedUpFactor3 +
				", speedDownFactor3=" + speedDownFactor3 +
				'}';
	}
}
