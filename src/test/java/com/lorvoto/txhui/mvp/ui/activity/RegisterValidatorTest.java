package com.lorvoto.txhui.mvp.ui.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The rule ValidateActivity combines the register form's fields with: it enables the register button
 * only when phone, both passwords and the SMS code are long enough.
 */
public class RegisterValidatorTest {

    @Test
    public void rejectsShortFieldsAndAcceptsAFullForm() throws Exception {
        RegisterValidator rule = RegisterValidator.INSTANCE;
        assertTrue(rule.apply("13800138000", "secret", "secret", "1234"));
        assertFalse(rule.apply("1380013800", "secret", "secret", "1234"));
        assertFalse(rule.apply("13800138000", "short", "secret", "1234"));
        assertFalse(rule.apply("13800138000", "secret", "short", "1234"));
        assertFalse(rule.apply("13800138000", "secret", "secret", "123"));
    }
}
