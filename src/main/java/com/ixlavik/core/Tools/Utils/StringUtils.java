/*
 * Empty-text test; whitespace-only text such as " " counts as present.
 */
package com.ixlavik.core.Tools.Utils;

/**
 * Description: 字符串工具
 */
public class StringUtils {

    /**
     * True for null and "". The text "null" is not null here.
     */
    public static boolean isNull(String str) {
        return str == null || str.length() == 0;
    }
}
