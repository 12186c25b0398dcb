/*
 * Header for one upgrade packet, ten bytes in all: a two-byte package number at 0–1, a four-byte
 * size of the current packet at 2–5 and a four-byte total download size at 6–9.
 */
package com.garvatec.ble.toolbox.protocol.model;

import com.garvatec.convert.RkField;

/**
 * 开始包
 */
public class UpgradeStartPackage {
	//升级的包的编号
	@RkField(position = 0, length = 2)
	private int packageNo;

	/**
	 * The annotation sits above the comment but still applies to the next declared field,
	 * curPackageSize.
	 */
	@RkField(position = 2, length = 4)
	//当前包的大小
	private int curPackageSize;

	//下载文件大小
	@RkField(position = 6, length = 4)
	private int downloadFileSize;


	/**
	 * Size of this packet only, as opposed to the total file size in downloadFileSize.
	 */
	public int getCurPackageSize() {
		return curPackageSize;
	}

	public int getDownloadFileSize() {
		return downloadFileSize;
	}

	public int getPackageNo() {
		return packageNo;
	}

	public void setCurPackageSize(int curPackageSize) {
		this.curPackageSize = curPackageSize;
	}

	public void setDownloadFileSize(int downloadFileSize) {
		this.downloadFileSize = downloadFileSize;
	}

	public void setPackageNo(int packageNo) {
		this.packageNo = packageNo;
	}

	@Override
	public String toString() {
		return "UpgradeStartPackage{" +
				"packageNo=" + packageNo +
				", curPackageSize=" + curPackageSize +
				", downloadFileSize=" + downloadFileSize +
				'}';
	}
}
