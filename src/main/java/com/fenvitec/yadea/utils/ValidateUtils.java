/*
 * Input checks for form fields. checkMobile tests a phone pattern, checkPassword and checkName
 * only bound the length, and checkEmail bounds the length and then applies a pattern. All but
 * checkMobile return false for null or empty input.
 */
package com.fenvitec.yadea.utils;

import android.text.TextUtils;

public class ValidateUtils {
	
	public static boolean checkMobile(String mobile){
		// Matches an 11-digit number starting with 1. The second digit is 2 to 9. A null mobile
		// throws.
		if(mobile.matches("1[23456789]{1}\\d{9}")) {
			return true;
		} else {
			return false;
		}
	}
	
	public static boolean checkPassword(String password){
		// Any non-empty password of 1 to 20 characters passes; the content is not checked.
		if (TextUtils.isEmpty(password) || password.length() > 20) {
			return false;
		}
		return true;
	}

	public static boolean checkEmail(String email){
		if (TextUtils.isEmpty(email) || email.length() > 50) {
			return false;
		} else {
			// Example: "a.b@x-y.com" passes and "@x.com" fails. \w is ASCII letters, digits and
			// underscore only.
			return email.matches("\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*");
		}
	}
	
	public static boolean checkName(String name) {
		// The length counts UTF-16 units, so up to 15 of them pass.
		if (TextUtils.isEmpty(name) || name.length() > 15) {
			return false;
		}
		return true;
	}
}
