/*
 * Holds a device's software and firmware version read from a byte record: three numeric bytes for
 * the software version and four character bytes for the firmware code, mapped to positions 1 to 7.
 * Both getters build their strings from these raw fields on every call and do not read the two
 * String fields.
 */
package com.garvatec.ble.toolbox.protocol.model;

import com.garvatec.convert.RkField;

public class FirmwareVersion {
	// 仪表模块的软件的主版本号
	@RkField(position = 1, length = 1)
	private byte softVersionCode1;
	private String softVersionCode;

	// 仪表模块的软件的次版本号
	@RkField(position = 2, length = 1)
	private byte softVersionCode2;

	// 仪表模块的软件的日期版本号
	@RkField(position = 3, length = 1)
	private byte softVersionCode3;

	// 仪表模块的固件的版本号 4位，由4个ASCII码组成
	@RkField(position = 4, length = 1)
	private char firmVersionCode1;
	// 仪表模块的固件的版本号 4位，由4个ASCII码组成
	@RkField(position = 5, length = 1)
	private char firmVersionCode2;

	// 仪表模块的固件的版本号 4位，由4个ASCII码组成
	@RkField(position = 6, length = 1)
	private char firmVersionCode3;

	// 仪表模块的固件的版本号 4位，由4个ASCII码组成
	@RkField(position = 7, length = 1)
	private char firmVersionCode4;

	private String firmVersionCode;

	public String getFirmVersionCode() {
		// Joins the four characters in position order, so 'A', '1', '0', '3' gives "A103".
		return String.valueOf(firmVersionCode1)
				+ String.valueOf(firmVersionCode2)
				+ String.valueOf(firmVersionCode3)
				+ String.valueOf(firmVersionCode4);
	}

	public String getSoftVersionCode() {
		// Pads each byte to two digits and puts a dot before the third, so 1, 2 and 23 give
		// "0102.23"; a negative byte prints with its minus sign.
		return String.format("%02d", softVersionCode1)
				+ String.format("%02d", softVersionCode2)
				+ "."
				+ String.format("%02d", softVersionCode3);
	}

	@Override
	public String toString() {
		return "FirmwareVersion{" +
				", softVersionCode='" + getSoftVersionCode() + '\'' +
				", firmVersionCode='" + getFirmVersionCode() + '\'' +
				'}';
	}
}
