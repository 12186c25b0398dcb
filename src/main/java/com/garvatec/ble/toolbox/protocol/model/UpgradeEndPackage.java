/*
 * Describes the closing packet of a firmware upgrade: a two-byte package number at positions 0 and
 * 1, then a two-byte file CRC at positions 2 and 3.
 */
package com.garvatec.ble.toolbox.protocol.model;

import com.garvatec.convert.RkField;

/**
 * 结束包
 */
public class UpgradeEndPackage {
	//包编号
	@RkField(position = 0, length = 2)
	private int packageNo;

	//文件CRC
	@RkField(position = 2, length = 2)
	private int packageCRC;

	public int getPackageCRC() {
		return packageCRC;
	}

	public int getPackageNo() {
		return packageNo;
	}

	/**
	 * The CRC is declared as two bytes, although it is stored in an int.
	 */
	public void setPackageCRC(int packageCRC) {
		this.packageCRC = packageCRC;
	}

	public void setPackageNo(int packageNo) {
		this.packageNo = packageNo;
	}

	@Override
	public String toString() {
		return "UpgradeEndPackage{" +
				"packageNo=" + packageNo +
				", packageCRC=" + packageCRC +
				'}';
	}
}
