/*
 * Computes the MD5 digest of a file as a 32-character lowercase hex string. getMD5(File) reads the
 * whole file into memory, getMD5(byte[]) hashes it with MessageDigest, and byteToHexString renders
 * the 16 digest bytes. Failures are printed and yield null rather than throwing.
 */
package com.garvatec.upgrade.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5 {
	static char[] hexdigits = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };

	private static String byteToHexString(byte[] b) {
		char[] arr = new char[32];
		for(int i = 0, x = 0; i < 16; i++) {
			// The byte widens to a sign-extended int, but masking with 0x0f keeps only the high
			// nibble, so 0xA7 gives 'a' and then '7'.
			arr[x++] = hexdigits[b[i] >>> 4 & 0x0f];
			arr[x++] = hexdigits[b[i] & 0x0f];
		}
		return new String(arr);
	}

	public static String getMD5(File file) {
		FileInputStream in = null;
		String result = null;
		try {
			byte[] data = new byte[(int) file.length()];
			in = new FileInputStream(file);
			byte[] buffer = new byte[1024];
			int count = 0;
			int start = 0;
			while((count = in.read(buffer)) != -1) {
				for(int i = 0; i < count; i++) {
					data[start + i] = buffer[i];
				}
				start += count;
			}
			result = byteToHexString(getMD5(data));

		} catch(Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (in != null) {
					in.close();
				}
			} catch(IOException e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	/**
	 * 计算MD5
	 */
	public static byte[] getMD5(byte[] datas) {
		byte[] result = null;
		try {
			MessageDigest md5 = MessageDigest.getInstance("MD5");
			md5.update(datas, 0, datas.length);
			result = md5.digest();
		} catch(NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		return result;
	}
}
