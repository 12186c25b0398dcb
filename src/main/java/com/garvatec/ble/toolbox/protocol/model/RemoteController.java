/*
 * Represents a paired remote controller as an index byte at position 0 and a six-byte MAC address
 * at positions 1 to 6.
 */
package com.garvatec.ble.toolbox.protocol.model;

import com.garvatec.ble.HexUtils;
import com.garvatec.convert.RkField;

public class RemoteController {

	@RkField(position = 0, length = 1)
	private int index;

	@RkField(position = 1, length = 6)
	private byte[] macAddressBytes;
	private String macAddress;

	public int getIndex() {
		return index;
	}

	/**
	 * Rebuilds the hex string from the bytes on each call, so it works even when setMacAddress was
	 * never called.
	 */
	public String getMacAddress() {
		return HexUtils.bytesToHex(macAddressBytes);
	}

	public void setIndex(int index) {
		this.index = index;
	}

	/**
	 * Strips colons first, so "AA:BB:CC:DD:EE:FF" becomes "AABBCCDDEEFF" before conversion. A null
	 * argument throws NullPointerException.
	 */
	public void setMacAddress(String macAddress) {
		this.macAddress = macAddress.replace(":","");
		this.macAddressBytes = HexUtils.hexToBytes(this.macAddress);
	}

	@Override
	public String toString() {
		return "RemoteController{" +
				"index=" + index +
				", macAddress='" + getMacAddress() + '\'' +
				'}';
	}
}
