/*
 * Main-thread posting helpers (the context only names the caller) and the Set-Cookie parser:
 * parse gives the header's name=value pairs in order, attributes included.
 */
package v2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.LinkedHashMap;

public final class CookieParser {
    /**
     * All methods share one main-looper handler, so runnables run on the UI thread in the order
     * they were posted.
     */
    private static final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * The post and runOnUi variants are identical; the context is not used.
     */
    public static void post(Context context, Runnable runnable) {
        handler.post(runnable);
    }

    public static void runOnUi(Context context, Runnable runnable) {
        handler.post(runnable);
    }

    public static void runOnUiThread(Context context, Runnable runnable) {
        handler.post(runnable);
    }

    public static void runOnUiDelayed(Context context, long delayMs, Runnable runnable) {
        // The delay in milliseconds counts from the moment of posting.
        handler.postDelayed(runnable, delayMs);
    }

    public static void runDelayed(Context context, long delayMs, Runnable runnable) {
        handler.postDelayed(runnable, delayMs);
    }

    public static LinkedHashMap parse(String header) {
        LinkedHashMap<String, String> cookies = new LinkedHashMap<>();
        // Attributes are returned as pairs too. "a=1; Path=/; HttpOnly" gives a→1, Path→/,
        // HttpOnly→"".
        for (String part : header.split(";")) {
            int eq = part.indexOf('=');
            String name = (eq < 0 ? part : part.substring(0, eq)).trim();
            if (!name.isEmpty()) {
                // Only the first '=' splits, so a value can contain '='. A repeated name keeps its
                // first position but takes the last value.
                cookies.put(name, eq < 0 ? "" : part.substring(eq + 1).trim());
            }
        }
        return cookies;
    }
}
