/*
 * Stand-in for the maker's utils library (see SpUtils).
 */
package com.weiyun.lib.utils;

public class StringUtils {

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }
}
