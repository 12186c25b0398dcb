/*
 * Reply to an upgrade request: a result byte at position 1, a two-byte package number at 2–3 and a
 * four-byte downloaded size at 4–7. No field is mapped to position 0.
 */
package com.garvatec.ble.toolbox.protocol.model;

import com.garvatec.convert.RkField;

public class UpgradeRequestResult {
	//结果
	@RkField(position = 1, length = 1)
	private byte result;

	//升级的包的编号
	@RkField(position = 2, length = 2)
	private short upgradePackageNo;

	//已经下载文件的大小
	@RkField(position = 4, length = 4)
	private int downloadedFileSize;

	/**
	 * Bytes of the file already downloaded, taken from the four bytes at positions 4 to 7.
	 */
	public int getDownloadedFileSize() {
		return downloadedFileSize;
	}

	/**
	 * Raw result byte; this class does not interpret its codes.
	 */
	public byte getResult() {
		return result;
	}

	/**
	 * The two-byte package number is held in a short.
	 */
	public short getUpgradePackageNo() {
		return upgradePackageNo;
	}

	public void setDownloadedFileSize(int downloadedFileSize) {
		this.downloadedFileSize = downloadedFileSize;
	}

	public void setResult(byte result) {
		this.result = result;
	}

	public void setUpgradePackageNo(short upgradePackageNo) {
		this.upgradePackageNo = upgradePackageNo;
	}

	@Override
	public String toString() {
		return "UpgradeRequestResult{" +
				"result=" + result +
				", upgradePackageNo=" + upgradePackageNo +
				", downloadedFileSize=" + downloadedFileSize +
				'}';
	}
}
