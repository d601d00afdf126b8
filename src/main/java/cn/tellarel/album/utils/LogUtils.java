/*
 * Wraps android.util.Log, prefixing each tag with a fixed string and gating all output on a
 * constant flag.
 */
package cn.tellarel.album.utils;

import android.util.Log;

public class LogUtils {
    private final static String BASE_PREFIX = "DigitPhoto";
    private static final boolean ENABLE_LOGGING = true;

    public static void d(String tag, String log) {
        if (ENABLE_LOGGING) {
            // The prefix is joined with no separator, so the tag "Net" becomes "DigitPhotoNet".
            Log.d(BASE_PREFIX + tag, log);
        }
    }

    public static void i(String tag, String log) {
        if (ENABLE_LOGGING) {
            Log.i(BASE_PREFIX + tag, log);
        }
    }

    public static void e(String tag, String log) {
        if (ENABLE_LOGGING) {
            Log.e(BASE_PREFIX + tag, log);
        }
    }
}
