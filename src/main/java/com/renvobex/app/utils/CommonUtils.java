/*
 * Treats a click as a fast double click when it comes under 500 ms after the last accepted one.
 */
package com.renvobex.app.utils;

public class CommonUtils {
    private static long lastClickTime;

    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        if (time - lastClickTime < 500) {
            return true;
        }
        // Only accepted clicks move the timestamp: taps at 0, 300 and 600 ms give false, true and
        // false.
        lastClickTime = time;
        return false;
    }
}
