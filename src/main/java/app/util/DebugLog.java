/*
 * Debug log lines of the app (tag CCTV).
 */
package app.util;

import android.util.Log;

public final class DebugLog {
    public static void log(String message) {
        Log.v("CCTV", message);
    }

    public static void print(String message) {
        Log.d("CCTV", message);
    }
}
