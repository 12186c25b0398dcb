/*
 * Checks mobile-number validation: 11 digits, a 1 followed by a digit from 2 to 9, with a comma, a
 * second digit of 1 or only ten digits refused.
 */
package com.fenvitec.yadea.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ValidateUtilsTest {

    @Test
    public void mobileNumberIsElevenDigitsFromOneAndTwoToNine() {
        assertTrue(ValidateUtils.checkMobile("13800000001"));
        assertFalse(ValidateUtils.checkMobile("1,123456789"));
        assertFalse(ValidateUtils.checkMobile("11800000001"));
        assertFalse(ValidateUtils.checkMobile("1380000001"));
    }
}
