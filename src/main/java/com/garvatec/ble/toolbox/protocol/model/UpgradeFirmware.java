/*
 * Describes a firmware upgrade offer in eleven bytes: a four-byte version at 0–3, a three-byte
 * file length at 4–6, a one-byte packet length at 7, a two-byte frame length at 8–9 and a one-byte
 * force flag at 10. The version exists as a mapped byte array and as an unmapped int, and only
 * setFirmwareVersion writes both.
 */
package com.garvatec.ble.toolbox.protocol.model;

import com.garvatec.convert.RkField;

public class UpgradeFirmware {
	//固件升级的软件版本号
	@RkField(position = 0, length = 4)
	private byte[] firmwareVersionBytes;
	/**
	 * Only setFirmwareVersion writes this field, so it stays 0 when only the bytes are filled.
	 */
	private int firmwareVersion;

	//文件长度
	@RkField(position = 4, length = 3)
	private int fileLength;

	//每次发送的包的长度
	@RkField(position = 7, length = 1)
	private int singlePackageLength;

	//每包里的帧的长度
	@RkField(position = 8, length = 2)
	private int singleFrameLength;

	//是否强制升级
	@RkField(position = 10, length = 1)
	private int forceUpgradeFlag;

	public int getFileLength() {
		return fileLength;
	}

	public int getFirmwareVersion() {
		return firmwareVersion;
	}

	public int getForceUpgradeFlag() {
		return forceUpgradeFlag;
	}

	public int getSingleFrameLength() {
		return singleFrameLength;
	}

	public int getSinglePackageLength() {
		return singlePackageLength;
	}

	public void setFileLength(int fileLength) {
		this.fileLength = fileLength;
	}

	/**
	 * Splits the first six decimal digits into pairs, so 210305 gives bytes 21, 3 and 5, plus 0xFF
	 * as the fourth byte. A value with fewer than six digits makes substring throw
	 * StringIndexOutOfBoundsException.
	 */
	public void setFirmwareVersion(int firmwareVersion) {
		this.firmwareVersion = firmwareVersion;

		this.firmwareVersionBytes = new byte[4];
		this.firmwareVersionBytes[0] = (byte) Integer.parseInt(String.valueOf(firmwareVersion).substring(0, 2));
		this.firmwareVersionBytes[1] = (byte)Integer.parseInt(String.valueOf(firmwareVersion).substring(2, 4));
		this.firmwareVersionBytes[2] = (byte)Integer.parseInt(String.valueOf(firmwareVersion).substring(4, 6));
		this.firmwareVersionBytes[3] = (byte)0xFF;
	}

	public void setForceUpgradeFlag(int forceUpgradeFlag) {
		this.forceUpgradeFlag = forceUpgradeFlag;
	}

	public void setSingleFrameLength(int singleFrameLength) {
		this.singleFrameLength = singleFrameLength;
	}

	public void setSinglePackageLength(int singlePackageLength) {
		this.singlePackageLength = singlePackageLength;
	}

	@Override
	public String toString() {
		return "UpgradeFirmware{" +
				"firmwareVersion=" + firmwareVersion +
				", fileLength=" + fileLength +
				", singlePackageLength=" + singlePackageLength +
				", singleFrameLength=" + singleFrameLength +
				", forceUpgradeFlag=" + forceUpgradeFlag +
				'}';
	}



}
