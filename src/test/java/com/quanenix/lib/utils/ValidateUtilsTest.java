/*
 * Plain JUnit tests with no Android runtime, run against the static mobile, phone and ID card
 * checks in ValidateUtils.
 */
package com.quanenix.lib.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The rules the register, login, phone-change and notice forms check their fields with.
 */
public class ValidateUtilsTest {

    @Test
    public void mobileIsElevenDigitsFrom13To19() {
        assertTrue(ValidateUtils.isMobile("13800138000"));
        assertTrue(ValidateUtils.isMobile("19912345678"));
        // A second digit of 2 fails. Ten or twelve digits fail too, and null returns false without
        // throwing.
        assertFalse(ValidateUtils.isMobile("12800138000"));
        assertFalse(ValidateUtils.isMobile("1380013800"));
        assertFalse(ValidateUtils.isMobile("138001380001"));
        assertFalse(ValidateUtils.isMobile(null));
    }

    @Test
    public void contactPhoneIsAMobileOrAFixedLine() {
        assertTrue(ValidateUtils.isPhone("13800138000"));
        assertTrue(ValidateUtils.isPhone("010-12345678"));
        // A fixed line passes with or without the dash after the area code, but "010-1234" has too
        // few digits after it.
        assertTrue(ValidateUtils.isPhone("05711234567"));
        assertFalse(ValidateUtils.isPhone("12345"));
        assertFalse(ValidateUtils.isPhone("010-1234"));
    }

    @Test
    public void idCardNeedsTheRightCheckCharacter() {
        // Upper and lower case x are both accepted as the last character, and the 15-character
        // form at the fourth assert also passes.
        assertTrue(ValidateUtils.isIdCard("11010519491231002X"));
        assertTrue(ValidateUtils.isIdCard("11010519491231002x"));
        assertTrue(ValidateUtils.isIdCard("440301199003071230"));
        assertTrue(ValidateUtils.isIdCard("110105491231002"));
        // This has the same first 17 characters as the first case but ends in 1, so it fails. The
        // same holds for the …1231 case beside …1230, which shows the last character is checked
        // against the rest.
        assertFalse(ValidateUtils.isIdCard("110105194912310021"));
        assertFalse(ValidateUtils.isIdCard("440301199003071231"));
        assertFalse(ValidateUtils.isIdCard("44030119900307123"));
        assertFalse(ValidateUtils.isIdCard(""));
    }
}
