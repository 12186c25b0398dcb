package com.garvatec.ble.toolbox.protocol.model;

import com.garvatec.convert.RkField;

/**
 * The vehicle's answer to a key function (lock, unlock, find, power, open box): the command again,
 * then the result (0 = done).
 */
public class RemoteControlResult {
	//指令
	@RkField(position = 0, length = 1)
	private int command;

	//结果
	@RkField(position = 1, length = 1)
	private int result;

	/**
	 * Only a result of 0 counts as done; every other code is a failure, whatever the command was.
	 */
	public boolean isSuccess() {
		return result == 0;
	}

	@Override
	public String toString() {
		return "RemoteControlResult{" +
				"command=" + command +
				", result=" + result +
				'}';
	}
}
