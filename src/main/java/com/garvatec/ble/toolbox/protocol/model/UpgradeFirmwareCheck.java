/*
 * Carries a file MD5 for the upgrade check. setMd5 stores both the hex text and its bytes, and the
 * bytes are mapped as 16 bytes at position 0.
 */
package com.garvatec.ble.toolbox.protocol.model;

import com.garvatec.ble.HexUtils;
import com.garvatec.convert.RkField;

public class UpgradeFirmwareCheck {
	@RkField(position = 0, length = 16)
	private byte[] md5Bytes;

	private String md5;

	/**
	 * Returns only the string stored by setMd5, not a value built from the bytes.
	 */
	public String getMd5() {
		return md5;
	}

	public void setMd5(String md5) {
		this.md5 = md5;
		this.md5Bytes = HexUtils.hexToBytes(md5);
	}

	@Override
	public String toString() {
		return "UpgradeFirmwareCheck{" +
				"md5='" + md5 + '\'' +
				'}';
	}
}
