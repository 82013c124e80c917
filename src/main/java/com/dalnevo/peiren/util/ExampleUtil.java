/*
 * A single static test of whether a string has any visible content.
 */
package com.dalnevo.peiren.util;

public class ExampleUtil {

    /**
     * True for null, "" or only spaces.
     */
    public static boolean isEmpty(String s) {
        // trim() drops every char up to the space character, so "\t\n" also counts as empty.
        return s == null || s.trim().length() == 0;
    }
}
