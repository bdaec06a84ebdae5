package com.oblevik.util;

/**
 * Number parsing that falls back to a default instead of throwing.
 */
public class NumberUtils {

    public static int parseInt(String text, int def) {
        try {
            // null, blank and non-numeric text all give def. trim allows surrounding spaces.
            return Integer.parseInt(text.trim());
        } catch (Exception e) {
            return def;
        }
    }

    public static float parseFloat(String text, float def) {
        try {
            return Float.parseFloat(text.trim());
        } catch (Exception e) {
            return def;
        }
    }
}
