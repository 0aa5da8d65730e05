package app.net;

import android.util.Log;

import java.util.Locale;

/**
 * Logging for the request queue under the tag "app.net". DEBUG switches on the per-response log.
 */
public final class VolleyLog {
    public static final String TAG = "app.net";
    public static boolean DEBUG = false;

    private VolleyLog() {
    }

    public static void log(String format, Object... args) {
        Log.d(TAG, buildMessage(format, args));
    }

    public static void logError(String format, Object... args) {
        Log.e(TAG, buildMessage(format, args));
    }

    public static void wtf(String format, Object... args) {
        Log.wtf(TAG, buildMessage(format, args));
    }

    /** Formats the message and prefixes the id of the calling thread. */
    private static String buildMessage(String format, Object... args) {
        String msg = args == null || args.length == 0 ? format : String.format(Locale.US, format, args);
        return String.format(Locale.US, "[%d] %s", Thread.currentThread().getId(), msg);
    }
}
