package com.ixlavik.tsahapp.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class MatcherUtilsTest {

    @Test
    public void emailNeedsNameAtDomainWithTopLevelPart() {
        assertTrue(MatcherUtils.checkEmail("li.ming+tsah@mail.example.cn"));
        assertFalse(MatcherUtils.checkEmail("li.ming@example"));
        assertFalse(MatcherUtils.checkEmail("li ming@example.cn"));
        assertFalse(MatcherUtils.checkEmail("@example.cn"));
    }

    @Test
    public void mobileIsElevenDigitsFrom13To19() {
        assertTrue(MatcherUtils.isMobileNO("13912345678"));
        assertFalse(MatcherUtils.isMobileNO("12912345678"));
        assertFalse(MatcherUtils.isMobileNO("1391234567"));
    }

    @Test
    public void passwordIsSixToSixteenWordCharacters() {
        assertTrue(MatcherUtils.isPassword("abc_123"));
        assertFalse(MatcherUtils.isPassword("abc12"));
        assertFalse(MatcherUtils.isPassword("abcdefgh123456789"));
        assertFalse(MatcherUtils.isPassword("abc 1234"));
    }
}
