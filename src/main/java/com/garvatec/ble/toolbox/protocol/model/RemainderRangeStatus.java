/*
 * Wraps a single flag byte at position 0 as a boolean. isDisplay() reads the byte rather than the
 * boolean field, so it reflects values written by setDisplay or loaded into the byte.
 */
package com.garvatec.ble.toolbox.protocol.model;

import com.garvatec.convert.RkField;

public class RemainderRangeStatus {
	@RkField(position = 0, length = 1)
	private byte isDisplayVal;
	private boolean isDisplay;

	/**
	 * Only the byte value 1 reads as true; 0, 2 or any other value gives false.
	 */
	public boolean isDisplay() {
		return isDisplayVal == 1;
	}


	public void setDisplay(boolean display) {
		isDisplay = display;
		if (display){
			isDisplayVal = 1;
		}else {
			isDisplayVal = 0;
		}

	}

	@Override
	public String toString() {
		return "RemainderRangeStatus{" +
				"isDisplay=" + isDisplay() +
				'}';
	}
}
