// Stand-in for the data-transport SDK's logging helper.
package diagnostics;

import android.util.Log;

public final class TransportLog {
    public static String buildTag(String tag) {
        return "TRuntime." + tag;
    }

    public static void error(String tag, String message, Throwable error) {
        Log.e(buildTag(tag), message, error);
    }

    /**
     * Logs unconditionally; the SDK logger checks Log.isLoggable first.
     */
    public static void debug(String tag, Object arg, String format) {
        Log.d(buildTag(tag), String.format(format, arg));
    }

    private TransportLog() {}
}
