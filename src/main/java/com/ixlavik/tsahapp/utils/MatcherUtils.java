/*
 * Static regex checks using Pattern.matches, which must match the whole text and throws on null
 * input. \w covers only ASCII letters, digits and underscore.
 */
package com.ixlavik.tsahapp.utils;

import java.util.regex.Pattern;

/**
 * Format checks of what the user types on the account screens: each answers whether the text
 * may be sent.
 */
public class MatcherUtils {

    /**
     * name@domain.tld: letters, digits, '.', '_', '-' and '+' before the '@', and a domain of dot
     * separated parts ending in a part of two letters or more.
     */
    public static boolean checkEmail(String email) {
        return Pattern.matches("^[\\w.+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$", email);
    }

    /**
     * A mainland mobile number: 11 digits starting 13 to 19.
     */
    public static boolean isMobileNO(String mobiles) {
        // A number starting with 12, or one with 10 or 12 digits, fails.
        return Pattern.matches("^1[3-9]\\d{9}$", mobiles);
    }

    /**
     * 6 to 16 letters, digits or underscores.
     */
    public static boolean isPassword(String password) {
        // Length counts characters: five fails, sixteen passes and seventeen fails.
        return Pattern.matches("^\\w{6,16}$", password);
    }
}
