// Stand-in for Crashlytics' logger: writes to the device log.
package logging;

import android.util.Log;

public class Logger {
    public static final Logger instance = new Logger();

    public void debug(String message) {
        Log.d("FirebaseCrashlytics", message);
    }

    public void warn(String message, Throwable error) {
        Log.w("FirebaseCrashlytics", message, error);
    }
}
