package com.garvatec.ble.toolbox.protocol.model;

import com.garvatec.convert.RkField;

/**
 * The vehicle's answer to a parameter write or a restart: the command's operation and block id
 * again, then the result (0 = done).
 */
public class ConfigResult {
	//操作
	@RkField(position = 0, length = 1)
	private int operation;

	//参数块
	@RkField(position = 1, length = 1)
	private int block;

	//结果
	@RkField(position = 2, length = 1)
	private int result;

	/**
	 * Any nonzero result counts as failure; operation and block are not checked here.
	 */
	public boolean isSuccess() {
		return result == 0;
	}

	@Override
	public String toString() {
		return "ConfigResult{" +
				"operation=" + operation +
				", block=" + block +
				", result=" + result +
				'}';
	}
}
