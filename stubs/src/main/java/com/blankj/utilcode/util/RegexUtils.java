/*
 * Replaces RegexUtils of com.blankj:utilcode 1.30.7, the only utilcode served, which is built on
 * AndroidX: its class initializer needs androidx.collection.SimpleArrayMap, which the support
 * library doesn't have. Only the member this app calls.
 */
package com.blankj.utilcode.util;

import java.util.regex.Pattern;

public final class RegexUtils {

    /** A mobile number, simply: "1" and ten more digits. */
    private static final String REGEX_MOBILE_SIMPLE = "^[1]\\d{10}$";

    private RegexUtils() {
    }

    public static boolean isMobileSimple(CharSequence input) {
        return input != null && input.length() > 0 && Pattern.matches(REGEX_MOBILE_SIMPLE, input);
    }
}
