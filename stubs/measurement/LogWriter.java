// Stand-in for a measurement log level writer: the message comes last, the values before it are appended.
package measurement;

import android.util.Log;

public class LogWriter {
    public final int priority;

    public LogWriter(int priority) {
        this.priority = priority;
    }

    public void log(Object... parts) {
        StringBuilder text = new StringBuilder(String.valueOf(parts[parts.length - 1]));
        for (int i = 0; i < parts.length - 1; i++) {
            text.append(i == 0 ? ": " : ", ").append(parts[i]);
        }
        Log.println(priority, "FA", text.toString());
    }
}
