/*
 * Turns text into a long without ever throwing.
 */
package com.f0208.mitevia.util;

public class NumberUtil {

    /**
     * The number in the text ("01" gives 1), or 0 when the text is not a number.
     */
    public static long toLong(String text) {
        try {
            return Long.parseLong(text.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
