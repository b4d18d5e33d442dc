/*
 * Both checks treat null and whitespace-only text alike, and isInteger uses isBlank before it
 * tries to parse.
 */
package com.bellemex.internal.util;

/** Text checks used across the SDK. */
public final class StringUtils {
    private StringUtils() {
    }

    /** True for null, empty or whitespace-only text. */
    public static boolean isBlank(String text) {
        return text == null || text.trim().length() == 0;
    }

    /** True when the text is a whole number that fits an int. */
    public static boolean isInteger(String text) {
        if (isBlank(text)) {
            return false;
        }
        try {
            // Trimming first makes " 42 " count as an integer, while "2147483648" overflows int,
            // throws, and gives false.
            Integer.parseInt(text.trim());
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
