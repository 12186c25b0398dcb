/*
 * Final upgrade outcome: a result byte at position 1 and a failure-reason byte at position 2. No
 * field is mapped to position 0.
 */
package com.garvatec.ble.toolbox.protocol.model;

import com.garvatec.convert.RkField;

public class UpgradeResult {
	//结果
	@RkField(position = 1, length = 1)
	private byte result;

	//失败原因
	@RkField(position = 2, length = 1)
	private byte reason;

	/**
	 * Both values stay raw bytes; no codes are interpreted here.
	 */
	public byte getReason() {
		return reason;
	}

	public byte getResult() {
		return result;
	}

	public void setReason(byte reason) {
		this.reason = reason;
	}

	public void setResult(byte result) {
		this.result = result;
	}


	@Override
	public String toString() {
		return "UpgradeResult{" +
				"result=" + result +
				", reason=" + reason +
				'}';
	}
}
